/*
 * Holds one device's identity and network settings in public fields and fills them from a UTF-8
 * XML reply. The constructor gives every string an empty value except sysObjid, which starts null,
 * and sets security_lvl to -1. parseByteArray then overwrites only the fields whose tags come back
 * from BasicXMLParser, so an instance that is parsed twice keeps older values for tags missing
 * from the second reply.
 */
package com.peldara.mxstudio.idc.cmd.datas;

import com.peldara.mxstudio.idc.cmd.utilities.xml.BasicXMLParser;
import com.peldara.mxstudio.idc.cmd.utilities.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class MOXA_IDC_DEVICE_T {
	public String ip;
	public String modelname;
	public String mac;
	public String serial;
	public String status;
	public String netmask;
	public String gateway;
	public String dns1;
	public String dns2;
	public String name;
	public String location;
	public String host;
	public String sysObjid;
	public int locked;
	public int security_lvl;
	public String firm_version;

	public static final int NP6000_SECURITY_LVL2 = 0;
	public static final int NP5000_SECURITY_LVL1 = 1;
	public static final int NP5000_SECURITY_BASELINE = 2;
	
	
	/**
	 * Tag names given to the parser; "model" is stored in modelname and "svrflag" in locked.
	 */
	private String[] TagArray;
	
	public MOXA_IDC_DEVICE_T()
	{
		locked = 1;//lock by default
		
		TagArray = new String[] {
				"ip",
				"model",
				"mac",
				"host",
				"serial",
				"status",
				"svrflag",
				"name",
				"location",
				"security_lvl",
				"firm_version"
		};
		
		
		ip = "";
		modelname = "";
		mac = "";
		serial = "";
		status = "";
		netmask = "";
		gateway = "";
		dns1 = "";
		dns2 = "";
		name = "";
		location = "";
		host = "";
		sysObjid = null;
		security_lvl = -1;
		firm_version = "";
		
	}
	
	/**
	 * parseByteArray never assigns sysObjid, so this stays false unless the field is set from
	 * outside.
	 */
	public boolean hasSysObjid()
	{
		if( sysObjid == null )
			return false;
		if( sysObjid.isEmpty() )
			return false;
		return true;
	}
	
	/**
	 * Returns false when decoding or parsing throws, leaving the result null, or when no items
	 * come back; otherwise true unless a serial fails to parse. A repeated tag overwrites the
	 * earlier value.
	 */
	public boolean parseByteArray( byte[] data )
	{
		Vector<XMLItem> XMLParseResult = null;
		
		try {
			String str = new String( data, "UTF-8");
			
			System.err.println(str);
			
			
			StringReader strReader = new StringReader( str );
			InputSource XMLSource = new InputSource( strReader );

			BasicXMLParser CoreParser = new BasicXMLParser( TagArray, XMLSource );
			
			XMLParseResult = CoreParser.doParse();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if( XMLParseResult == null )
			return false;
		
		if( XMLParseResult.isEmpty() )
			return false;
		
		boolean parsed = true;
		for( int i = 0; i< XMLParseResult.size(); i++ )
		{
			XMLItem item = XMLParseResult.elementAt(i);
			switch( item.getTagName() )
			{
			case "ip"		: ip = item.getValue(); break;
			case "model"	: modelname = item.getValue(); break;
			case "mac"		: mac = item.getValue(); break;
			case "host"		: host = item.getValue();break;
			// Pads to at least five digits, so "42" becomes "00042". A non-numeric serial keeps the
			// previous value and makes the method return false.
			case "serial"	:
				try{
					serial = String.format("%05d", Integer.parseInt( item.getValue()));
				} catch( Exception e ) {
					e.printStackTrace();
					parsed = false;
				}
				break;
			case "status"	: status = item.getValue(); break;
			case "svrflag"	: 
				
				int svrflag ;
				
				try{
					svrflag = Integer.parseInt( item.getValue() );
				} catch( Exception e )
				{
					e.printStackTrace();
					// A non-numeric svrflag stores 0x04 in locked and, unlike serial, does not
					// make the method return false.
					svrflag = 0x04;
				}
				locked = svrflag;
				break;
			case "name" : name = item.getValue(); break;
			case "location" : location = item.getValue(); break;
			case "security_lvl" : 	
				try{
					security_lvl = Integer.parseInt(item.getValue()); 
				} catch ( Exception e ) {
					e.printStackTrace();
					// Falls back to the constructor's -1 without changing the return value.
					security_lvl = -1;
				}
				
				break;
			case "firm_version" : firm_version = item.getValue(); break;
			default :break;
			}
		}
		return parsed;
	}
}
