/*
 * Tests whether a host answers SNMP by sending a synchronous GET for sysObjectID, the standard
 * MIB-II object. A call returns true only when a response arrives with error index 0. The public
 * field ret starts at 1 and becomes TIMEOUT when the exception message is exactly "Timed out". No
 * call sets it back.
 */
package com.peldara.mxstudio.tool;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class SNMPTestTool {	
	     
    private static SNMPTestTool _instance = null;
    
    public int ret = 1;
        
    public static final int TIMEOUT = -1;
  
    private SNMPTestTool()
    {    					
    }
    
    public static SNMPTestTool getInstance()
    {
        if ( _instance == null )
            _instance = new SNMPTestTool();
        
        return _instance;
    }
    
    public boolean askSysOID( String ip )
    {    	
    	return sendSNMPGetRequest( ip, ".1.3.6.1.2.1.1.2.0" );
    }      
    
    private boolean sendSNMPGetRequest( String ip, String oid )
    {    	
    	String sysObjectID = null;
    	SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
    	// Builds a GET operation for the target IP through the shared PDU generator.
    	SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation( ip );
    	
    	SnmpResponse response;
		try {
			response = snmpOperation.sync_get_response( oid );

		} catch (SnmpException ex) {
			// Only an exact, case-sensitive "Timed out" message marks a timeout; any other SNMP
			// failure returns false and leaves ret unchanged.
			if ( ex.getMessage().equals( "Timed out" ) )
				ret = TIMEOUT;
			
			return false;		
		}
			    	
    	if ( response != null )
        {
    		// Error index 0 means the agent flagged no variable binding as an error.
    		if( response.errorIndex == 0 )
    		{
    			sysObjectID = response.getValue( 0 );
    			return true;
    		}
    		else
    		{
    			return false;
    		}    		        		                    		
        }
    	else
    	{
    		return false;
    	}	
    }      
}
