/*
 * Pushes configuration to one device family over SNMP and CLI, overriding CmdProcessor_eds and
 * reporting 1 for success, -1 for failure and -2 when the SNMP send returns 0. Each SNMP setter
 * reads the device's sysObjectID and appends the per-metadata OID from MetadataHandler. It then
 * collects SnmpSetVariable entries by metadata tag and hands them to SnmpPackAndSend. System and
 * port warning settings are sent in four batches, the other setters in one. Syslog is written
 * instead as a CLI command script through a CLIAgent, and one shared instance is created lazily by
 * getInstance.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.util.Collection;
import java.util.Vector;

import net.percederberg.mibble.browser.SnmpSetVariable;

public class CmdProcessor_eds_e extends CmdProcessor_eds {
	
	/**
	 * Created lazily by getInstance and then shared by every caller.
	 */
	private static CmdProcessor_eds_e _instance = null;
	
	/**
	 * Command set identifier reported by getCmdSet.
	 */
	private static String cmdSet_id = "17";
	
	/**
	 * Passed as the connection timeout to the CLI agent in set_Syslog.
	 */
	final static int HTTPCONNECTIONTIMEOUT = 10000;
	
	//locator enabled
	private final static String ENABLE_LOCATOR = "1";
	
	//Locator duration
	private final static String LOCATOR_DURATION = "30";
	
	
	/**
	 * Protected, so instances come from getInstance, subclasses or this package.
	 */
	protected CmdProcessor_eds_e() {		
	}
	
	@Override
	public String getCmdSet() {
		return cmdSet_id;
	}
	
	/**
	 * Synchronized so concurrent first calls cannot create two instances; every later call returns
	 * the same object.
	 */
	protected synchronized static CmdProcessor_eds_e getInstance() {
		if (_instance == null ) {
			_instance = new CmdProcessor_eds_e();
		}
		return _instance;
	}
	
	/*System Warning Event*/
	@Override
	public int set_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		// Tags other than NET.SYSTEMEVENT are ignored; each matching entry adds three variables
		// keyed by the event type parsed from the metadata name, so a non-numeric name throws
		// NumberFormatException out of this method.
		int ret = 0;
		// Retry intervals handed to SnmpPackAndSend for every batch in this method.
		int[] retryInterval = new int[]{5000, 15000};
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		String deviceOID = null;
		
		if (v == null)
			return -1;
		deviceOID = NetCmd.retrieveSysObjectID(dev);
		if(deviceOID == null)
			return -1;
		for(MXSTUDIO_METADATA mdata : v) {
			final String system_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
				case "NET.SYSTEMEVENT":
					var.addAll(systemWarningPackPacket(dev, deviceOID, mdata, Integer.parseInt(mdata.getName())));
					break;
			}
		}
		
		// Send the variables in four batches
		if (!var.isEmpty()) {
			int size = var.size();
			// Batch size rounds up: 10 variables give quarter 3 and batches of 3, 3, 3 and 1, so
			// the last batch takes the remainder.
			int quarter = (int) Math.ceil(size/4.0);
			int i=0,j=0;
			for(i=0;i<4;++i) {
				int out_size = quarter;
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				// A fresh set operation is created for each batch.
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				Vector<SnmpSetVariable> out = new Vector<SnmpSetVariable>();
				// The bound out_size*i+j < size stops the last batch at the end of the list.
				for(j=0;j<out_size && out_size*i+j < size;++j)
					out.add(var.get(out_size*i+j));
				ret = SnmpPackAndSend(SnmpOperSet, out, retryInterval);
				// Each batch must return a positive result for the loop to continue; 0 from any
				// batch returns -2 at once and a negative result returns -1, so 1 comes back only
				// after the fourth batch succeeds.
				if (i==3 && ret > 0)
					return 1;
				else if (ret == 0)
					return -2;
				else if (ret < 0)
					return -1;
			}
		}
		// Reached only when no variable was collected, because every pass of the batch loop
		// returns by the fourth batch.
		return -1;
	}

	/*Port Warning Event*/
	@Override
	public int set_PortEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		// Follows the same flow as set_SystemWarningEventSetting, but only NET.PORTEVENT entries
		// are used and each adds six per-port variables.
		int ret = 0;
		int[] retryInterval = new int[]{5000, 15000};
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		String deviceOID = null;
		
		if (v == null)
			return -1;
		deviceOID = NetCmd.retrieveSysObjectID(dev);
		if(deviceOID == null)
			return -1;
		for(MXSTUDIO_METADATA mdata : v) {
			final String system_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
				case "NET.PORTEVENT":
					var.addAll(portWarningPackPacket(dev, deviceOID, mdata));
					break;
		}
		}
		
		// Send the variables in four batches
		if (!var.isEmpty()) {
			int size = var.size();
			// Uses the same round-up split; for example, 12 variables from two ports give four
			// batches of 3.
			int quarter = (int) Math.ceil(size/4.0);
			int i=0,j=0;
			for(i=0;i<4;++i) {
				int out_size = quarter;
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				Vector<SnmpSetVariable> out = new Vector<SnmpSetVariable>();
				for(j=0;j<out_size && out_size*i+j < size;++j)
					out.add(var.get(out_size*i+j));
				ret = SnmpPackAndSend(SnmpOperSet, out, retryInterval);
				// Uses the same result mapping as the system warning method: 1 only after the
				// fourth batch, -2 on a zero result, -1 on a negative one.
				if (i==3 && ret > 0)
					return 1;
				else if (ret == 0)
					return -2;
				else if (ret < 0)
					return -1;
			}
		}
		// Reached only when no NET.PORTEVENT entry produced variables.
		return -1;
	}

	/*Email Warning Event*/
	@Override
	public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return -1;
	}

	/*Relay Warning Event*/
	@Override
	public int set_relayWarningSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return -1;
	}
	
	/**
	 * Builds three set variables under the metadata's OID at columns 2, 5 and 6, each indexed by
	 * event_type, taking values from elements 0, 1 and 2 of the metadata value in order; with base
	 * B and event type 3, element 0 goes to B.2.3 and element 2 to B.6.3. A value that is not a
	 * Vector prints its stack trace and yields null.
	 */
	private Vector<SnmpSetVariable> systemWarningPackPacket(MXSTUDIO_DEVICE dev, String deviceOID, MXSTUDIO_METADATA mdata, int event_type) {
		try{
			Vector<SnmpSetVariable> vars = new Vector<SnmpSetVariable>();
			Vector<Integer> valueVector = (Vector<Integer>)mdata.getValue();
			MetadataHandler handler = MetadataHandler.getInstance();
			SnmpSetVariable var = null;
			
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(2) + "." + String.valueOf(event_type), 0, String.valueOf(valueVector.get(0)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(5) + "." + String.valueOf(event_type), 0, String.valueOf(valueVector.get(1)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(6) + "." + String.valueOf(event_type), 0, String.valueOf(valueVector.get(2)));
			vars.add(var);
			return vars;
		}catch(ClassCastException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public int set_switch_locator(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		// Collects all locator variables and sends them in one set operation, with shorter retry
		// intervals than the warning setters.
		int ret = 0;
		int[] retryInterval = new int[]{1000, 5000};
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		String deviceOID = null;
		
		if (v == null)
			return -1;
		deviceOID = NetCmd.retrieveSysObjectID(dev);
		if(deviceOID == null)
			return -1;
		
		for(MXSTUDIO_METADATA mdata : v) {			
			String switch_locator_oid = deviceOID + handler.getOID(dev, mdata);
			
			//fall back to the default locator OID when the metadata has none
			if(switch_locator_oid.contains("null")){
				// A null OID from the handler is concatenated as the text null, which is what the
				// contains check detects.
				switch_locator_oid = deviceOID + ".1.64";
			}
			
			switch (mdata.getTag()) {
			
				case "NET.SWITCHLOCATOR.DURATION":
					var.add(new SnmpSetVariable(switch_locator_oid, 0, mdata.getValue().toString()));
					break;
				case "NET.SWITCHLOCATOR.ENABLE":
					// Only the exact strings true and false map to 1 and 0; any other value
					// returns -1 before anything is sent, even for entries already collected.
					int value = -1;
					if(mdata.getValue().toString().equals("false")){
						value = 0;
					}else  if(mdata.getValue().toString().equals("true")){
						value = 1;
					}
					else{
						return -1;
					}
					var.add(new SnmpSetVariable(switch_locator_oid,
							0, String.valueOf(value)));
					break;
				case "COMMON.LOCTE":
					// COMMON.LOCTE expects an int array with at least two elements, sent to the
					// .1.0 and .2.0 instances under the locator OID.
					int[] locatorValue = (int[]) mdata.getValue();
					var.add(new SnmpSetVariable(switch_locator_oid+".1.0", 0, String.valueOf(locatorValue[0])));
					var.add(new SnmpSetVariable(switch_locator_oid+".2.0", 0, String.valueOf(locatorValue[1])));
					break;

			}
		}
		
		if (!var.isEmpty()) {
			// A positive result returns 1 and 0 returns -2; a negative result, like an empty
			// variable list, falls through to -1.
			ret = SnmpPackAndSend(SnmpOperSet,var,retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		
		return -1;
		
	}
	
	/**
	 * Builds six set variables for one port: element 1 of the value vector is the port index used
	 * as the instance suffix, and elements 0, 2, 3, 4, 5 and 6 go to columns 3 through 8 in that
	 * order. For port 4, element 0 is set at base.3.4 and element 6 at base.8.4. A value with
	 * fewer than seven elements throws IndexOutOfBoundsException, which is not caught here.
	 */
	private Collection<? extends SnmpSetVariable> portWarningPackPacket(
			MXSTUDIO_DEVICE dev, String deviceOID, MXSTUDIO_METADATA mdata) {
		try{
			Vector<SnmpSetVariable> vars = new Vector<SnmpSetVariable>();
			Vector<Integer> valueVector = (Vector<Integer>)mdata.getValue();
			MetadataHandler handler = MetadataHandler.getInstance();
			SnmpSetVariable var = null;
			String portIndex = String.valueOf(valueVector.get(1));
			
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(3) + "." + portIndex, 0, String.valueOf(valueVector.get(0)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(4) + "." + portIndex, 0, String.valueOf(valueVector.get(2)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(5) + "." + portIndex, 0, String.valueOf(valueVector.get(3)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(6) + "." + portIndex, 0, String.valueOf(valueVector.get(4)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(7) + "." + portIndex, 0, String.valueOf(valueVector.get(5)));
			vars.add(var);
			var = new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + Integer.toString(8) + "." + portIndex, 0, String.valueOf(valueVector.get(6)));
			vars.add(var);
			
			return vars;
		}catch(ClassCastException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int set_SecurityConsoleSetting(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> v) {
		// Each of the four console tags sends its value's string form to the OID resolved for that
		// entry; other tags are skipped.
		int ret = 0;
		int[] retryInterval = new int[]{1000, 6000};
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();	
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		String deviceOID = null;
		
		if (v == null)
			return -1;
		deviceOID = NetCmd.retrieveSysObjectID(dev);
		if(deviceOID == null)
			return -1;
		
		for(MXSTUDIO_METADATA mdata : v) {			
			final String SecurityConsole_oid = deviceOID + handler.getOID(dev, mdata);	
			switch (mdata.getTag()) {
				case "NET.SECURITYCONSOLE.HTTP":
					var.add(new SnmpSetVariable(SecurityConsole_oid, 0, mdata.getValue().toString()));
					break;
				case "NET.SECURITYCONSOLE.HTTPS":
					var.add(new SnmpSetVariable(SecurityConsole_oid, 0, mdata.getValue().toString()));
					break;
				case "NET.SECURITYCONSOLE.SSH":
					var.add(new SnmpSetVariable(SecurityConsole_oid, 0, mdata.getValue().toString()));
					break;
				case "NET.SECURITYCONSOLE.TELNET":
					var.add(new SnmpSetVariable(SecurityConsole_oid, 0, mdata.getValue().toString()));
					break;
			}
		}
		
		if (!var.isEmpty()) {
			ret = SnmpPackAndSend(SnmpOperSet,var,retryInterval);
			// Uses the same mapping as the locator setter: 1 on a positive result, -2 on 0,
			// otherwise -1.
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		
		return -1;
	}

	@Override
	public int set_WebAutoLogoutSetting(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> v) {
		// Only NET.WEB.AUTO.LOGOUT entries are sent, in a single set operation; with none present
		// the method returns -1 without sending.
		int ret = 0;
		int[] retryInterval = new int[]{1000, 5000};
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();	
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		String deviceOID = null;
		
		if (v == null)
			return -1;
		deviceOID = NetCmd.retrieveSysObjectID(dev);
		if(deviceOID == null)
			return -1;
		
		for(MXSTUDIO_METADATA mdata : v) {			
			final String web_auto_logout_oid = deviceOID + handler.getOID(dev, mdata);	
			switch (mdata.getTag()) {
			case "NET.WEB.AUTO.LOGOUT":
				var.add(new SnmpSetVariable(web_auto_logout_oid, 0, mdata.getValue().toString()));
				break;
			}
		}
		
		if (!var.isEmpty()) {
			ret = SnmpPackAndSend(SnmpOperSet,var,retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		
		return -1;
	}

	@Override
	public String getDefaultPassword(MXSTUDIO_DEVICE dev) {
		// Returns a fixed default password for every device of this family, whatever dev is.
		return "moxa";
	}	
	
	@Override
	public int set_Syslog(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {

		// The CLI type selects both the agent implementation and the user-configured CLI port; the
		// device's stored username and password are used to log in.
		String cli_type = CmdProcessor.getInstance(dev).get_CLI_type(dev);
		CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(cli_type, dev.ip,
			UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)), HTTPCONNECTIONTIMEOUT, dev.username, dev.getPassword());

		Vector<String> commands = new Vector<String>();
		// The script enters config mode first, and save is appended last, after all logging lines.
		commands.add("config");
		//clear the existing logging servers first
		commands.add("no logging");
		
		StringBuilder cli = null;
		
		// ip keeps the most recent server address across iterations, so each SERVERPORT entry must
		// follow its SERVER entry in v; a port whose server entry is absent reuses the previous
		// server's address.
		String ip = "";
		String port = "";
		boolean hasAnyEmptyIP = false;
		for (MXSTUDIO_METADATA mdata : v)
		{			
			switch (mdata.getTag())
			{
				case "COMMON.SYSLOG.SERVER1":
				case "COMMON.SYSLOG.SERVER2":
				case "COMMON.SYSLOG.SERVER3":
					ip = (String)mdata.getValue();
					
					System.out.println("---------COMMON_SYSLOG_SERVER ip = " + ip);
					
					cli = new StringBuilder();
					cli.append("logging ").append((String)mdata.getValue()).append(":");
					break;
				case "COMMON.SYSLOG.SERVERPORT1":
				case "COMMON.SYSLOG.SERVERPORT2":
				case "COMMON.SYSLOG.SERVERPORT3":
					// An empty server address adds a placeholder logging entry with an empty
					// quoted host and sets the flag, so the placeholder is removed after the loop.
					if(ip.equals("")){
						commands.add("logging \"\"");
						hasAnyEmptyIP = true;
					}else{
						port = (String)mdata.getValue();
						
						System.out.println("---------COMMON_SYSLOG_SERVERPORT port = " + port);
						
						if (port != null && port.equals("")) {
							port = "514";
						}
						cli = new StringBuilder();
						cli.append("logging ").append(ip).append(":");
						cli.append(port);
						commands.add(cli.toString());
					}
				
					break;
			}
		}
		if(hasAnyEmptyIP){
			// Removes the placeholder entries added for empty server addresses, before save runs.
			commands.add("no logging \"\"");
		}
		
		commands.add("save");		
		
		// Results 2 and 4 both count as success and map to 1; every other result maps to -1.
		int ret = agent.sendCommand(commands);
		if (ret == 2 
				|| ret == 4) {
			return 1;
		}
		
		return -1;
	}
	

}
