/*
 * Provides router-specific handling for a device command processor. NAT and interface settings are
 * turned into CLI command lists by producer objects and sent to the device as a partial-config
 * push, and the push's int result is returned unchanged. Network settings are read with one
 * synchronous SNMP get of four OIDs built under the device's sysObjectID, and the replies are
 * copied into a network setting object. The only state is the lazily created shared instance.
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

/**
 * Singleton registered under key "9". It overrides NAT, network and interface settings, and
 * inherits everything else from CmdProcessor_edr.
 */
public class CmdProcessor_edr_router extends CmdProcessor_edr implements Execute_Result_interface {

	/**
	 * Created on the first getInstance call; the class-level lock keeps two callers from each
	 * building an instance.
	 */
	private static CmdProcessor_edr_router _instance;

	private CmdProcessor_edr_router() {}

	/**
	 * Protected, so only the registry in this package creates the instance.
	 */
	protected synchronized static CmdProcessor_edr_router getInstance() {
		if (_instance == null) {
			_instance = new CmdProcessor_edr_router();
		}
		return _instance;
	}

	@Override
	public int set_NATSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		Vector<String> cliCommands = new Vector<String>();
		// The NAT producer's output is the whole command list, with no fixed lines added around
		// it.
		cliCommands.addAll(new NATSettingRouterCliCommandProducer().createCliCommands(dev, v));
		
		return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
	}

	@Override
	public MXSTUDIO_NETWORK_SETTING get_NetworkSetting(MXSTUDIO_DEVICE dev) {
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

		// These OIDs use a different layout from the base class, and no gateway or auto-IP OID is
		// queried.
		String oid_switchIpAddr = sysObjectID + ".1.3.1.3.1.0";
		String oid_switchIpMask = sysObjectID + ".1.3.1.3.2.0";
		String oid_switchIpDns1 = sysObjectID + ".1.3.1.1.13.0";
		String oid_switchIpDns2 = sysObjectID + ".1.3.1.1.14.0";

		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		String[] networkConfigOIDS = new String[]{
		oid_switchIpAddr,
		oid_switchIpMask,
		oid_switchIpDns1,
		oid_switchIpDns2
		};
		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

		SnmpResponse response;
		try {
			// All four OIDs go in one request, and an SnmpException makes the whole method return
			// null.
			response = snmpOperation.sync_get_response(networkConfigOIDS);
		} catch (SnmpException ex) {
			return null;
		}

		// A nonzero errorIndex means the agent rejected one of the requested OIDs, so null is
		// returned rather than a partial setting.
		if (response.errorIndex == 0) {
			network_setting = new MXSTUDIO_NETWORK_SETTING();
			try {
				network_setting.AutoIPFlag = 0;
				network_setting.IPAddress = response.getValue(oid_switchIpAddr);
				network_setting.Netmask = response.getValue(oid_switchIpMask);
				network_setting.Gateway = "0.0.0.0";
				byte ipDNS1[] = response.getValueByte(oid_switchIpDns1);
				// DNS is read as raw bytes, and only exactly four bytes form an address; any other
				// length is reported as 0.0.0.0.
				if(ipDNS1.length != 4)
					network_setting.DNS1 = "0.0.0.0";
				else{
					long b1 = ipDNS1[0] & 0xFF;
					long b2 = ipDNS1[1] & 0xFF;
					long b3 = ipDNS1[2] & 0xFF;
					long b4 = ipDNS1[3] & 0xFF;
					network_setting.DNS1 = b1 + "." + b2 + "." + b3 + "." + b4;
				}
				byte ipDNS2[] = response.getValueByte(oid_switchIpDns2);
				// The second DNS server follows the same four-byte rule and conversion as the
				// first.
				if(ipDNS2.length != 4)
					network_setting.DNS2 = "0.0.0.0";
				else{
					long b1 = ipDNS2[0] & 0xFF;
					long b2 = ipDNS2[1] & 0xFF;
					long b3 = ipDNS2[2] & 0xFF;
					long b4 = ipDNS2[3] & 0xFF;
					network_setting.DNS2 = b1 + "." + b2 + "." + b3 + "." + b4;
				}
			} catch (Exception e) {
				// Any exception while reading values discards the half-filled setting and returns
				// null.
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
		return network_setting;
	}
	
	
	@Override
	public int set_InterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
		Vector<String> cliCommands = new Vector<String>();
		// Command order is kept in the vector. The fixed "topple wan" line is sent first, then the
		// WAN commands, then the service commands.
		cliCommands.add("topple wan");
		cliCommands.addAll(new WanSettingsCliCommandProducer().createCliCommands(dev, v));
		cliCommands.addAll(new ServiceSettingsCliCommandProducer().createCliCommands(dev, v));
		// The command list is sent in its built order, and the push's result code is returned as
		// is.
		return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
	}
	
	

	/**
	 * Execution results passed to this callback are ignored.
	 */
	@Override
	public void showExecResult(String devIP, int result, String description) {
	}
}
