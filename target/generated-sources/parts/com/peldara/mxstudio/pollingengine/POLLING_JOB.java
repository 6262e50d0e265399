package com.peldara.mxstudio.pollingengine;

import java.util.Vector;

import uk.co.westhawk.snmp.util.SnmpUtilities;

public class POLLING_JOB{
	
	public String ip;
	public int port;
	public String communitystring;
	public Vector<pollingItem> oid_list;
	public int job_id;

	public int snmpversion;
	//User-Based Secure Model
	public String userName;
	// authentication SNMPv3 parameter	
	public boolean useAuth;
	public String authPassword;
	public int authProtocol;
	public byte[] engineId;
	public String contextName;
	// privacy SNMPv3 parameter
	public boolean usePrivacy;
	public String prviPassword;
	
	public POLLING_JOB(String ip, int port, int snmpversion, String communitystring, Vector<pollingItem> oid_list, int job_id) {
		super();
		// new String throws NullPointerException on a null ip or communitystring.
		this.ip = new String(ip);
		this.port = port;
		this.communitystring = new String(communitystring);
		this.snmpversion = snmpversion;
		this.job_id = job_id;
		// The job gets its own Vector, and each element is passed through pollingItem's
		// constructor.
		this.oid_list = new Vector<pollingItem>();
		for(int i=0; i<oid_list.size(); i++)
			this.oid_list.add(new pollingItem(oid_list.elementAt(i)));
		
	}
	
	//for snmp v3 protocol
	public void setV3Parameters(
			String userName,            		
			int authProtocol,             		
			String authPassword,           		
			String contextName,					
			int privProtocol,             		
			String prviPassword)  				
	{						
		boolean bUsePriv;
		boolean authFlag;
		int authProt = 0;
		byte[] engineId = new byte[0];
		String context = "";
		engineId = SnmpUtilities.toBytes(context);
		
		if( authProtocol == 0 )				        
		{   
			authFlag = false;
		}
		else
		{
			authFlag = true;
			// 1 = MD5, 2 = SHA
			switch( authProtocol )
			{
			// The stored authProtocol is 0 for input 1 and 1 for input 2.
			case 1:
				authProt = 0;
				break;
			case 2:
				authProt = 1;
				break;
			// For any code other than 0, 1 or 2, authentication is turned off and authProt stays
			// 0.
			default:
				authFlag = false;
				break;
			}
		}
		// Only zero versus nonzero matters here. The privProtocol value itself is not stored.
		if( privProtocol == 0 )		
			bUsePriv = false;
		else
			bUsePriv = true;
		// Setup Authentication 
		this.userName = new String(userName);           
		this.useAuth = authFlag;
		this.authPassword = new String(authPassword); 
		this.authProtocol = authProt;

		this.engineId = engineId;            
		this.contextName = new String(contextName);       
		this.usePrivacy = bUsePriv;           
		this.prviPassword = new String(prviPassword);            				
	}

	public POLLING_JOB(POLLING_JOB md) {
		this.ip = new String(md.ip);
		this.port = md.port;
		this.communitystring = new String(md.communitystring);
		this.snmpversion = md.snmpversion;
		this.job_id = md.job_id;
		this.oid_list = new Vector<pollingItem>();
		for(int i=0; i<md.oid_list.size(); i++)
			oid_list.add(new pollingItem(md.oid_list.elementAt(i)));
		this.userName = md.userName;
		this.useAuth = md.useAuth;
		this.authPassword = md.authPassword;
		this.authProtocol = md.authProtocol;
		// The SNMPv3 fields are assigned, not copied, so both jobs share the same engineId array.
		this.engineId = md.engineId;
		this.contextName = md.contextName;
		this.usePrivacy = md.usePrivacy;
		this.prviPassword = md.prviPassword;
	}

}
