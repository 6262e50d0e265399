/*
 * Handles a router-type device by extending CmdProcessor_edr. NAT and interface settings are
 * turned into CLI command lists by producer classes and sent in one PartialConfig call, whose
 * result is returned unchanged. Network settings are read over SNMP with a get-next on the switch
 * IP address and mask columns under the device's sysObjectID. One instance is created lazily by
 * getInstance, and execution results passed to showExecResult are discarded.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.PartialConfig;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.net.cmd.process.edr.NATSettingRouterCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.routers.ServiceSettingsCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.routers.WanSettingsCliCommandProducer;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class CmdProcessor_etbn extends CmdProcessor_edr implements Execute_Result_interface{
	private static CmdProcessor_etbn _instance = null;
	
	/**
	 * Private, so getInstance is the only way to obtain the shared instance.
	 */
	private CmdProcessor_etbn() {
		
	}
	
	/**
	 * Synchronized lazy creation; every call after the first returns the same object.
	 */
	protected synchronized static CmdProcessor_etbn getInstance() {
		if (_instance == null ) {
			_instance = new CmdProcessor_etbn();
		}
		return _instance;
	}

	@Override
	public int set_NATSettings(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> v) {
		Vector<String> cliCommands = new Vector<String>();
		
		cliCommands.addAll(new NATSettingRouterCliCommandProducer().createCliCommands(dev, v));
		
		return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
	}
	
	@Override
	public MXSTUDIO_NETWORK_SETTING get_NetworkSetting(MXSTUDIO_DEVICE dev) {
		// Returns null for a null device, a failed read or missing values; only a device without a
		// sysObjectID gets a fallback setting.
		MXSTUDIO_NETWORK_SETTING network_setting = null;
		if (dev == null) {
			return null;
		}
					
		String sysObjectID = NetCmd.retrieveSysObjectID(dev);
		if (sysObjectID == null) {
			network_setting = new MXSTUDIO_NETWORK_SETTING();
			
			network_setting.AutoIPFlag = 0;
			network_setting.IPAddress = dev.ip;
			network_setting.Netmask = "255.255.255.0";
			return network_setting;
		}
		
		final String oid_switchIpAddr  = sysObjectID + ".4.1.1.3.1.1.4";
		final String oid_switchIpMask  = sysObjectID + ".4.1.1.3.1.1.5";
				
		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		String[] networkConfigOIDS = new String[]{oid_switchIpAddr,oid_switchIpMask};
		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
		
		SnmpResponse response = null;
		try {
			// Get-next returns the variable that follows each OID, so the first row of each column
			// is read; index 0 is the address and index 1 the mask.
			response = snmpOperation.sync_getNext_response(networkConfigOIDS);
		} catch (SnmpException ex) {
			// network_setting is still null here, so an SNMP failure returns null.
			return network_setting;
		}
		
		if ( response.errorIndex==0 ) {
		    
		    network_setting = new MXSTUDIO_NETWORK_SETTING();
		    try {
            	network_setting.AutoIPFlag = 0;
				network_setting.IPAddress = response.getValue(0);
				network_setting.Netmask = response.getValue(1);
                // Gateway and primary DNS are not read from the device and are fixed at 0.0.0.0.
                network_setting.Gateway = "0.0.0.0";
                network_setting.DNS1 = "0.0.0.0";
                if(network_setting.IPAddress == null || network_setting.Netmask == null)
                	return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}
		return network_setting;
	}
	
	@Override
	public int set_InterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		Vector<String> cliCommands = new Vector<String>();
		// Sent ahead of the WAN commands and then the service commands, all in one PartialConfig
		// call.
		cliCommands.add("topple wan");
		
		
		cliCommands
				.addAll(new WanSettingsCliCommandProducer().createCliCommands(
						dev, v));
		cliCommands.addAll(new ServiceSettingsCliCommandProducer()
				.createCliCommands(dev, v));
		
		return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
	}

	/**
	 * Has an empty body, so results reported through Execute_Result_interface are ignored.
	 */
	@Override
	public void showExecResult(String devIP, int result, String description) {
		
	}
	
	

	/**
	 * Routers of this type use an empty default password.
	 */
	@Override
	public String getDefaultPassword(MXSTUDIO_DEVICE dev) {
		/* Router Default Password*/
		return "";
	}
}
