/*
 * Implements one command set of CmdProcessor, turning MXSTUDIO_METADATA items into SNMP get and
 * set requests, CLI command batches and web form POSTs for a device. Most setters follow one
 * pattern: look up the device's sysObjectID with NetCmd, append the per-tag OID from
 * MetadataHandler, collect SnmpSetVariable entries in a Vector and hand them to SnmpPackAndSend.
 * SnmpPackAndSend maps the reply to 1, 0 or a negative code, which the callers fold into 1, -2 or
 * -1. Getters use single gets or getNext walks and store the result back into the metadata item
 * they were given. The singleton keeps only constant static fields, so each call builds its own
 * operations. Several setters depend on the order of items in the vector or send several requests
 * in a fixed sequence.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.net.cmd.connection.HttpConnectionGenerator;
import com.peldara.mxstudio.net.cmd.data.port.NET_PORT_SETTING;
import com.peldara.mxstudio.net.cmd.dialog.dot1x.Dot1xUserDBParser;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.port.PORT_FLOWCTRL;
import com.peldara.mxstudio.platform.data.port.PORT_MDI;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

public class CmdProcessor_eds extends CmdProcessor {
	/**
	 * Lazily created by getInstance; null until the first call.
	 */
	private static CmdProcessor_eds _instance = null;
	/**
	 * Identifier handed out by getCmdSet for this processor's command set.
	 */
	private static String cmdSet_id = "1";
	/**
	 * Timeout passed to HttpConnectionGenerator for each web form connection in
	 * createAndSendHttpRequest and set_poe_warning_event.
	 */
	static final int HTTPCONNECTIONTIMEOUT = 10000;

	protected CmdProcessor_eds() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances; every later call
	 * returns the same object.
	 */
	protected static synchronized CmdProcessor_eds getInstance() {
		if (_instance == null) {
			_instance = new CmdProcessor_eds();
		}

		return _instance;
	}

	@Override
	public String getCmdSet() {
		return cmdSet_id;
	}

	/**
	 * Sends location, contact and name in one SNMP set. Unlike the other setters, the OID comes
	 * straight from MetadataHandler with no sysObjectID prefix. Any of the three tags with a
	 * non-String value or with no OID ends the call with -1 before anything is sent; other tags
	 * are ignored. Returns 1 on success, -2 when SnmpPackAndSend reports 0 (rejected retry list or
	 * timeout), and -1 otherwise, including when no item matched.
	 */
	@Override
	public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
		// Two retries at 2000 and 3000; checkRetryInterval accepts at most five entries of up to
		// 100000 each.
		int retryInterval[] = new int[] { 2000, 3000 };
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOper = SnmpGen.createSetOperation(dev.ip);
		for (int i = 0; i < v.size(); i++) {
			MXSTUDIO_METADATA item = v.elementAt(i);
			SnmpSetVariable variable = null;
			switch (item.getTag()) {
			case "COMMON.SYSTEM.SYSLOCATION":
			case "COMMON.SYSTEM.SYSCONTACT":
			case "COMMON.SYSTEM.SYSNAME":
				if (item.getValue() instanceof String) {
					String OID = MetadataHandler.getInstance().getOID(dev, item);
					if (OID != null) {
						System.out.println(item.getTag() + ":" + OID + " --> " + (String) item.getValue());
						// The value goes as UTF-8 bytes with type code 11, so multibyte characters
						// are sent as their UTF-8 byte sequence; if building that variable throws,
						// the plain string with type code 1 is used instead.
						try {
							variable = new SnmpSetVariable(OID,
									11, ((String) item.getValue()).getBytes("UTF-8"));
						} catch (Exception e) {
							variable = new SnmpSetVariable(OID, 1,
									(String) item.getValue());
						}

					} else {
						System.out.println("set_System::OID not Found#" + item.getTag());
						return -1;
					}
				} else {
					System.out.println("set_System::CmdProcessor incorrect param type#" + item.getTag());
					return -1;
				}
				break;
			default:
				break;
			}

			if (variable != null) {
				buffer.addElement(variable);
			}
		}

		// With an empty buffer nothing is sent and the method falls through to -1.
		if (!buffer.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOper, buffer, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0) {
				return -2;
			}
		}
		return -1;
	}

	/**
	 * Reads one syslog setting with a single get at sysObjectID plus the metadata OID and stores
	 * the reply text in metadata. Returns false when either OID is missing, when the device
	 * answers with a non-zero errorIndex, or when the get throws SnmpException. One retry is made
	 * after 1000 ms.
	 */
	@Override
	public boolean get_syslog(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		boolean success = false;
		MetadataHandler handler = MetadataHandler.getInstance();

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		String metaOID = handler.getOID(dev, metadata);
		if (metaOID == null) {
			System.out.println("No such metadata");
			return false;
		}

		// The full OID is the device's sysObjectID with the per-tag suffix appended; a suffix of
		// .1.5.0 lands at sysObjectID.1.5.0.
		String oid = deviceOID + metaOID;

		if (oid != null) {
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			final int[] retry_interval = new int[] { 1000 }; // milliseconds
			snmpOperation.setRetryIntervals(retry_interval);
			try {
				SnmpResponse response = snmpOperation.sync_get_response(oid);

				// Only errorIndex is checked; on success the first varbind's text becomes the
				// metadata value.
				if (response.errorIndex == 0) {
					metadata.setValue(response.getValue(0));
					success = true;

				} else {
					System.err.println("err response index:" + response.errorIndex + " - "
							+ response.errorStatusString);
				}
			} catch (SnmpException ex) {
				System.err.println("NULL Response");
			}
		}
		return success;
	}

	/**
	 * Collects the three server addresses (type code 1) and their ports (type code 0) into one set
	 * request; tags outside these six are ignored. Returns 1, -2 when SnmpPackAndSend gives 0, and
	 * -1 otherwise, including for a null vector, a missing sysObjectID or no matching items.
	 */
	@Override
	public int set_Syslog(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {

		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			// The OID is built before the tag is checked, so getOID runs for every item, matched
			// or not.
			String syslog_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "COMMON.SYSLOG.SERVER1":
			case "COMMON.SYSLOG.SERVER2":
			case "COMMON.SYSLOG.SERVER3":
				var.add(new SnmpSetVariable(syslog_oid, 1, (String) mdata.getValue()));
				break;
			case "COMMON.SYSLOG.SERVERPORT1":
			case "COMMON.SYSLOG.SERVERPORT2":
			case "COMMON.SYSLOG.SERVERPORT3":
				String port = (String) mdata.getValue();
				// An empty port string is replaced by 514, the standard syslog port, before
				// sending.
				if (port.equals(""))
					port = "514";
				var.add(new SnmpSetVariable(syslog_oid, 0, port));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Reads the device clock with one get and reformats it. The reply is expected as at least 14
	 * hex digits: four for the year and two each for month, day, hour, minute and second.
	 */
	@Override
	public boolean get_SystemTime(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		boolean success = false;

		MetadataHandler handler = MetadataHandler.getInstance();

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		String metaOID = handler.getOID(dev, metadata);
		if (metaOID == null) {
			System.out.println("No such metadata");
			return false;
		}

		String oid = deviceOID + metaOID;

		if (oid != null) {
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			final int[] retry_interval = new int[] { 1000 }; // milliseconds
			snmpOperation.setRetryIntervals(retry_interval);
			try {
				SnmpResponse response = snmpOperation.sync_get_response(oid);

				if (response != null) {
					if (response.errorIndex == 0) {

						// Each slice is decoded as hex: month 0C gives 12, day 1F gives 31, minute
						// 05 gives 5. The format has no zero padding, so minute 5 prints as 5, not
						// 05.
						try {
							String year = "0x" + response.getValue(0).substring(0, 4);
							String Month = "0x" + response.getValue(0).substring(4, 6);
							String Day = "0x" + response.getValue(0).substring(6, 8);
							String Hour = "0x" + response.getValue(0).substring(8, 10);
							String Min = "0x" + response.getValue(0).substring(10, 12);
							String Sec = "0x" + response.getValue(0).substring(12, 14);

							int iyear = Integer.decode(year);
							int iMonth = Integer.decode(Month);
							int iDay = Integer.decode(Day);
							int iHour = Integer.decode(Hour);
							int iMin = Integer.decode(Min);
							int iSec = Integer.decode(Sec);

							final String systime = String.format("%d/%d/%d %d:%d:%d", iyear, iMonth, iDay, iHour, iMin,
									iSec);
							metadata.setValue(systime);
						} catch (Exception ex) {
							metadata.setValue(response.getValue(0));
						}

						success = true;

					} else {
						System.err.println("err response index:" + response.errorIndex + " - "
								+ response.errorStatusString);
					}
				} else {
					System.err.println("get common setting reponse is null)");
					success = false;
				}
			} catch (SnmpException ex) {
				ex.printStackTrace();
				System.err.println("NULL Response");
			}
		}
		return success;
	}

	/**
	 * Generic single-value get for settings that need no post-processing. The OID rules and the
	 * false cases match get_syslog, plus false for a null response.
	 */
	@Override
	public boolean get_CommonSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		boolean success = false;

		MetadataHandler handler = MetadataHandler.getInstance();

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		String metaOID = handler.getOID(dev, metadata);
		if (metaOID == null) {
			System.out.println("No such metadata");
			return false;
		}

		String oid = deviceOID + metaOID;

		if (oid != null) {
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			final int[] retry_interval = new int[] { 1000 }; // milliseconds
			snmpOperation.setRetryIntervals(retry_interval);
			try {
				SnmpResponse response = snmpOperation.sync_get_response(oid);

				if (response != null) {
					if (response.errorIndex == 0) {

						// The two login message tags are decoded from the raw reply bytes as UTF-8
						// so multibyte text survives; every other tag takes the library's text
						// form of the value.
						switch (metadata.getTag()) {
						case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
						case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
							metadata.setValue(new String(response.getValueByte(0), Charset.forName("UTF-8")));
							break;
						default:
							metadata.setValue(response.getValue(0));
							break;
						}

						success = true;

					} else {
						System.err.println("err response index:" + response.errorIndex + " - "
								+ response.errorStatusString);
					}
				} else {
					System.err.println("get common setting reponse is null)");
					success = false;
				}
			} catch (SnmpException ex) {
				ex.printStackTrace();
				System.err.println("NULL Response");
			}
		}
		return success;
	}

	/**
	 * Builds one set request: server addresses and community strings with type code 1, mode,
	 * inform retries and inform timeout with type code 0. Each value is cast to String, so callers
	 * must pass Strings. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_TrapServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String trapServer_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "COMMON.TRAP.1ST_SERVER":
			case "COMMON.TRAP.2ND_SERVER":
				var.add(new SnmpSetVariable(trapServer_oid, 1, (String) mdata.getValue()));
				break;
			case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
			case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
				var.add(new SnmpSetVariable(trapServer_oid, 1, (String) mdata.getValue()));
				break;
			case "COMMON.TRAP.MODE":
			case "COMMON.TRAP.INFORM_RETRIES":
			case "COMMON.TRAP.INFORM_TIMEOUT":
				String value = (String) mdata.getValue();
				var.add(new SnmpSetVariable(trapServer_oid, 0, value));
				break;

			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Needs both the enable item and the interval item in v; if either is missing nothing is sent
	 * and the result is -1. The write takes two requests: first enable is forced to 1, then the
	 * interval and the requested enable value go together.
	 */
	@Override
	public int set_LLDPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		boolean EnableItem = false;
		boolean IntervalItem = false;
		MXSTUDIO_METADATA EnableItem_ref = null;
		MXSTUDIO_METADATA IntervalItem_ref = null;
		String LLDP_oid_EnableValue = "";
		String LLDP_oid_IntervalValue = "";
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpLLDPIntervalSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		// Only the last item of each tag is kept, since a later match overwrites the stored
		// reference and OID.
		for (MXSTUDIO_METADATA mdata : v) {

			switch (mdata.getTag()) {
			case "COMMON.LLDP.ENABLED":
				EnableItem = true;
				EnableItem_ref = mdata;
				LLDP_oid_EnableValue = deviceOID + handler.getOID(dev, mdata);
				break;
			case "COMMON.LLDP.MESSAGENTERVAL":
				IntervalItem = true;
				IntervalItem_ref = mdata;
				LLDP_oid_IntervalValue = deviceOID + handler.getOID(dev, mdata);
				break;
			default:
				continue;
			}

		}

		// Any non-positive result of the first request, including a 0 timeout, returns -1 rather
		// than -2.
		if (IntervalItem && EnableItem) {
			// first enable LLDP
			var.add(new SnmpSetVariable(LLDP_oid_EnableValue, 0, "1"));
			if (!var.isEmpty()) {
				int ret = this.SnmpPackAndSend(SnmpLLDPIntervalSet, var, retryInterval);
				if (ret <= 0)
					return -1;
			}

			try {
				// A 20 ms pause between the two requests; an interrupt only prints and does not
				// stop the second request.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				System.out.println(e.toString());
			}

			// Second time to set
			SnmpLLDPIntervalSet = SnmpGen.createSetOperation(dev.ip);
			// The second request uses a fresh set operation and a cleared buffer, so the forced
			// value is not sent again. Example: enable 0 with interval 30 first writes 1, then
			// writes 30 and 0 together.
			var.clear();
			var.add(new SnmpSetVariable(LLDP_oid_IntervalValue, 0, (String) IntervalItem_ref.getValue()));
			var.add(new SnmpSetVariable(LLDP_oid_EnableValue, 0, (String) EnableItem_ref.getValue()));

			if (!var.isEmpty()) {
				int ret = this.SnmpPackAndSend(SnmpLLDPIntervalSet, var, retryInterval);
				if (ret > 0)
					return 1;
				else if (ret == 0)
					return -2;
			}
		}

		return -1;
	}

	/**
	 * Server names go with type code 1; enable, query period and time protocol go with type code
	 * 0. The protocol value may be any object since toString is used, while the others are cast to
	 * String. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String NTPServer_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.EDS.NTP.1STNTPSERVER":
			case "NET.EDS.NTP.2STNTPSERVER":
				var.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));
				break;
			case "NET.EDS.NTP.ENABLE":
				var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
				break;
			case "NET.EDS.NTP.TIMEPSERVERQUERYPERIOD":
				var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
				break;
			case "NET.EDS.NTP.TIMEPROROCOL":
				var.add(new SnmpSetVariable(NTPServer_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Replaces the whole accessible IP table in a fixed order: disable the feature, delete every
	 * existing row, write the rows from v, then send the enable item. Rows are written one at a
	 * time, each once its address and netmask items have both been seen. The enable request is
	 * sent even after a failed row; the call returns -1 if that request fails or any row failed,
	 * otherwise 1.
	 */
	@Override
	public int set_AccessibleIP(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		String oidIndex = null, index = null;
		MetadataHandler handler = MetadataHandler.getInstance();
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		Vector<SnmpSetVariable> enableip = new Vector<SnmpSetVariable>();
		boolean enable_ip = false, ip_flag = false, netmask_flag = false;
		boolean fail = false;
		int retryInterval[] = new int[] { 1000, 5000 };
		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return -1;
		}
		
		// Base OID of the whole table; the deletion walk stops once any column's next OID leaves
		// it.
		String oid_prefix = deviceOID
				+ handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP", "ACCESS Table", 0));
		
		/*First, disable ACL function, then retrieve current ACL, deleting all exist ACL*/
		if(!disable_accessibleIP(deviceOID, dev))
			return -1;

		/* Remove original ACL */
		String[] oid_array = new String[3];
		// Column OIDs for address, netmask and status; a getNext on all three together advances
		// through the table one row per round.
		oid_array[0] = deviceOID
				+ handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.IPADDR", "IP Addr", 0));
		oid_array[1] = deviceOID
				+ handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.NETMASK", "Netmask", 0));
		oid_array[2] = deviceOID
				+ handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS", "Status", 0));
		// Deletion loop: each round fetches the next row and, while all three OIDs stay inside the
		// table, sets that row's status column to 6 to remove it. The walk resumes from the OIDs
		// just returned, so it ends once the table is passed. Only a negative result stops it with
		// -1; a 0 timeout lets the walk go on.
		while (true) {
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			int[] retry_interval = { 1000, 5000 }; // milliseconds
			snmpOperation.setRetryIntervals(retry_interval);
			try {
				SnmpResponse response = snmpOperation.sync_getNext_response(oid_array);
				oid_array[0] = response.getOid(0);
				oid_array[1] = response.getOid(1);
				oid_array[2] = response.getOid(2);
				if (oid_isSubtree(oid_array[0], oid_prefix) 
						&& oid_isSubtree(oid_array[1], oid_prefix) 
						&& oid_isSubtree(oid_array[2], oid_prefix)) {
					snmpPDUGenerator = SnmpPDUGenerator.getInstance();
					snmpOperation = snmpPDUGenerator.createSetOperation(dev.ip);
					snmpOperation.setRetryIntervals(retry_interval);
					Vector<SnmpSetVariable> deleteVariables = new Vector<SnmpSetVariable>();
					deleteVariables.add(new SnmpSetVariable(oid_array[2], 0, String.valueOf(6)));
					
					int ret = this.SnmpPackAndSend(snmpOperation, deleteVariables, retryInterval);
					if(ret < 0){
						System.out.println("Unable to remove ACL");
						return -1;
					}
					
				} else {
					break;
				}
			} catch (SnmpException ex) {
				return -1;
			}
		}
		

		for (MXSTUDIO_METADATA mdata : v) {
			if(fail)
				break;
			
			switch (mdata.getTag()) {
			case "NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
				enableip.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, mdata.getValue()
						.toString()));
				enable_ip = true;
				break;
			// The address text itself is the row index: the OID gets a dot and the address
			// appended, so a four-octet address adds four sub-identifiers. The netmask of the same
			// row reuses this index, so each IPADDR item must come before its NETMASK item in v.
			case "NET.ACCESSIBLEIP.IPADDR":
				oidIndex = (String) mdata.getValue();
				var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + oidIndex,
						3, (String) mdata.getValue()));
				ip_flag = true;
				break;
			case "NET.ACCESSIBLEIP.NETMASK":
				var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + oidIndex,
						3, (String) mdata.getValue()));
				netmask_flag = true;
				break;
			}
			
			// Once both halves of a row are queued, a status variable with value 4 is added at the
			// same index. The name of the item that completes the pair, normally NETMASK, must
			// parse as an integer; otherwise the call returns -1 at once, after the old rows are
			// gone and before enable is sent.
			if (ip_flag && netmask_flag) {
				ip_flag = false;
				netmask_flag = false;
				boolean set = false;
				int secondChance;
				try {
					index = Integer.valueOf(mdata.getName()).toString();
					var.add(new SnmpSetVariable(deviceOID
						+ handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS", index, 0))
						+ "." + oidIndex, 0, "4"));
					secondChance = 2;
				} catch (NumberFormatException e) {
					System.out.println("Invalid index");
					return -1;
				}
				
				// Retry loop for one row: success ends it, while -14, which SnmpPackAndSend
				// returns for a commit-failed error, deletes the row and retries the same
				// variables up to two more times, so at most three attempts; any other result
				// marks the call failed.
				while(!set && !fail){
					SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
					SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
					int ret;
					if((ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval)) > 0){
						set = true;
					} else if(ret == -14){
						if( secondChance == 0){
							fail = true;
							break;
						}
						// The row's variables are saved so the buffer can carry the single delete
						// request and then be restored for the retry.
						Vector<SnmpSetVariable> backup = new Vector<SnmpSetVariable>(var);
						var.clear();
						MXSTUDIO_METADATA m = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS", mdata.getName(), 0);
						// remove the entry, then retry the original request
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, m) + "." + oidIndex, 0,
								String.valueOf(6)));
						if(this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0){
							System.out.println("Unable to remove accessible IP.");
							fail = true;
							break;
						}
						var = backup;
						secondChance--;
						continue;
					} else {
						/*All other failures*/
						fail = true;
						break;
					}
				}
				// Cleared after each row so the next row starts empty; once fail is set, the outer
				// loop breaks on its next item.
				var.clear();
			}
		}
		// Sent even when a row failed or v held no enable item, in which case the request carries
		// no variables.
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		
		if (this.SnmpPackAndSend(SnmpOperSet, enableip, retryInterval) <= 0)
			return -1;
		
		if (fail)
			return -1;
		else
			return 1;
	}
	
	/**
	 * Walks one table column with repeated getNext from the metadata OID and collects every row
	 * into a MetadataValue, which becomes the metadata value once the walk leaves the subtree. The
	 * tag decides how each row is added: UTF-8 text for port descriptions, an indexed form for the
	 * listed dot1x and RSTP tags, plain text otherwise. Returns true on a normal end and false if
	 * sysObjectID is missing or any getNext throws, in which case the rows already read are
	 * dropped.
	 */
	@Override
	public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		MetadataHandler handler = MetadataHandler.getInstance();
		String deviceOID = NetCmd.retrieveSysObjectID(dev), metaOID;
		MetadataValue metaValue = new MetadataValue();
		boolean isNotSubtree = false;

		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		metaOID = handler.getOID(dev, metadata);
		String oid = deviceOID + metaOID;
		String tmp_oid = oid;

		// Each round continues from the last returned OID; the first OID outside the base subtree
		// ends the walk, so a column with no rows still returns true with an empty MetadataValue.
		while (true) {
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			final int[] retry_interval = { 1000, 5000 }; // milliseconds

			snmpOperation.setRetryIntervals(retry_interval);

			isNotSubtree = false;
			try {
				SnmpResponse response = snmpOperation.sync_getNext_response(tmp_oid);

				if (!oid_isSubtree(response.getOid(0), oid)) {
					isNotSubtree = true;
				} else {
					tmp_oid = response.getOid(0);
					if (!isNotSubtree) {
						switch (metadata.getTag()) {
						case "COMMON.PORTSETTING.DESCRIPTION":
							insertUTF8StringToMetaValue(metaValue, metadata, response);
							break;
						case "NET.DOT1X.PORT.ENABLE":
						case "REDUNDANCY.SETTINGS.RSTP.ENABLESPTREE":
						case "REDUNDANCY.SETTINGS.RSTP.PORTPRIORITY":
						case "REDUNDANCY.SETTINGS.RSTP.PORTSPEED":
						case "REDUNDANCY.SETTINGS.RSTP.PORTEDGE":
							insertIndexedPlainStringToMetaValue(metaValue, metadata, response);
							break;
						default:
							insertPlainStringToMetaValue(metaValue, metadata, response);
							break;
						}
						continue;
					}
				}

				metadata.setValue(metaValue);
				return true;

			} catch (SnmpException ex) {
				return false;
			}
		}
	}

	/**
	 * special_oid_array layout: [i][0][0] is the table's metadata OID to match, and rows [i][1..]
	 * hold {column OID suffix, column name, display flag as "true" or "false"}. A match walks all
	 * columns together; otherwise a match in normal_oid_array does a single get. Returns false
	 * when the item has no OID; otherwise true whenever a walk ends normally or no walk is done,
	 * even if the single get fails or nothing matched.
	 */
	@Override
	public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata,
			String[] normal_oid_array, String[][][] special_oid_array) {
		MetadataHandler handler = MetadataHandler.getInstance();
		String deviceOID = null, metaOID = null;
		boolean isNormalOID = false, isSpecialOID = false, isNotSubtree = false;
		int special_oid_index = -1;
		deviceOID = NetCmd.retrieveSysObjectID(dev);
		MetadataValue metaValue = new MetadataValue();

		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		metaOID = handler.getOID(dev, metadata);
		if (metaOID == null) {
			System.out.println("No such metadata");
			return false;
		}

		String oid = deviceOID + metaOID;

		// The match compares the per-tag OID suffix, not the full OID with the sysObjectID prefix.
		if (normal_oid_array != null) {
			for (int i = 0; i < normal_oid_array.length; i++) {
				if (metaOID.equals(normal_oid_array[i])) {
					isNormalOID = true;
					break;
				}
			}
		}

		if (special_oid_array != null) {
			for (int i = 0; i < special_oid_array.length; i++) {
				if (metaOID.equals(special_oid_array[i][0][0])) {
					isSpecialOID = true;
					special_oid_index = i;
					break;
				}
			}
		}

		// A matched special table always returns from inside this branch, so the normal get never
		// runs for it.
		if (isSpecialOID) {
			// One column OID per row after the header: an entry with a header and three column
			// rows gives three columns walked in parallel.
			String[] oid_array = new String[special_oid_array[special_oid_index].length - 1];

			for (int i = 1; i < special_oid_array[special_oid_index].length; i++) {
				oid_array[i - 1] = deviceOID + special_oid_array[special_oid_index][i][0];
			}

			while (true) {
				SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
				SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
				final int[] retry_interval = { 1000, 5000 }; // milliseconds

				snmpOperation.setRetryIntervals(retry_interval);

				isNotSubtree = false;
				try {

					SnmpResponse response = snmpOperation.sync_getNext_response(oid_array);

					// The walk ends as soon as any one column leaves the table's subtree; the
					// remaining columns of that round are not copied.
					for (int i = 0; i < special_oid_array[special_oid_index].length - 1; i++) {
						oid_array[i] = response.getOid(i);
						if (!oid_isSubtree(oid_array[i], oid)) {
							isNotSubtree = true;
							break;
						}
					}

					if (!isNotSubtree) {
						// Values are stored under the column name; when insertMetaValue returns
						// false, that column's display flag is set from the third string, and
						// Boolean.parseBoolean gives false for anything but true in any case.
						for (int i = 0; i < special_oid_array[special_oid_index].length - 1; i++) {
							if (!metaValue.insertMetaValue(
									special_oid_array[special_oid_index][i + 1][1], response.getValue(i))) {
								metaValue
										.setDisplay(special_oid_array[special_oid_index][i + 1][1], Boolean
												.parseBoolean(special_oid_array[special_oid_index][i + 1][2]));
							}
						}
						continue;
					}

					metadata.setValue(metaValue);
					return true;

				} catch (SnmpException ex) {
					return false;
				}
			}
		}

		// A single get; errors only print, and the method still returns true with the metadata
		// unchanged.
		if (isNormalOID) {
			if (oid != null) {
				SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
				SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
				final int[] retry_interval = { 1000, 5000 }; // milliseconds

				snmpOperation.setRetryIntervals(retry_interval);

				try {
					SnmpResponse response = snmpOperation.sync_get_response(oid);
					if (response.errorIndex == 0) {
						metadata.setValue(response.getValue(0));
					} else {
						System.err.println("err response index:" + response.errorIndex + " - "
								+ response.errorStatusString);
					}

				} catch (SnmpException ex) {
					System.err.println("NULL Response");
				}
			}
		}

		return true;
	}
	
	/**
	 * Writes 0 to the accessible IP enable OID in its own request. Any non-positive result,
	 * including a timeout, returns false, so set_AccessibleIP stops before deleting any rows.
	 */
	private boolean disable_accessibleIP(String deviceOID, MXSTUDIO_DEVICE dev){
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		int retryInterval[] = new int[] { 1000, 5000 };
		MetadataHandler handler = MetadataHandler.getInstance();
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", 
				"Enable AccessibleIP", 0);
		
		var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0 , 
				String.valueOf(0)));
		
		if(this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0){
			System.out.println("Unable to disable accessible IP");
			return false;
		}
		var.clear();
		return true;
	}

	/**
	 * Sends all daylight saving fields in one request with type code 0; each value is cast to
	 * String. Uses three retries at 1000, 6000 and 18000. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_DayLightSaving(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 6000,18000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String DayLightSaving_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "COMMON.DAYLIGHT.STARTMONTH":
			case "COMMON.DAYLIGHT.STARTWEEK":
			case "COMMON.DAYLIGHT.STARTDAY":
			case "COMMON.DAYLIGHT.STARTHOUR":
			case "COMMON.DAYLIGHT.ENDMONTH":
			case "COMMON.DAYLIGHT.ENDWEEK":
			case "COMMON.DAYLIGHT.DAY":
			case "COMMON.DAYLIGHT.HOUR":
			case "COMMON.DAYLIGHT.OFFSETHOUR":
				var.add(new SnmpSetVariable(DayLightSaving_oid, 0, (String) mdata.getValue()));
				break;

			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Enable, query interval and enhanced mode go in one request with type code 0; other tags are
	 * ignored. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_IGMPSnooping(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String IGMPSnooping_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.IGMP.ENABLED":
			case "NET.IGMP.QUERYINTERVAL":
			case "NET.IGMP.ENHANCEDMODE":
				var.add(new SnmpSetVariable(IGMPSnooping_oid, 0, (String) mdata.getValue()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Server and the four addresses go with type code 1, the SMTP port with type code 0, in one
	 * request retried at 3000 and 5000. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_EMailServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 3000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String EmailServer_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.EMAILWARNING.EMAILSERVER":
			case "NET.EMAILWARNING.FIRSTEMAILADDR":
			case "NET.EMAILWARNING.SECONDEMAILADDR":
			case "NET.EMAILWARNING.THIRDEMAILADDR":
			case "NET.EMAILWARNING.FOURTHEMAILADDR":
				var.add(new SnmpSetVariable(EmailServer_oid, 1, (String) mdata.getValue()));
				break;
			case "NET.EMAILWARNING.SMTPPORT":
				var.add(new SnmpSetVariable(EmailServer_oid, 0, (String) mdata.getValue()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Reads one value into v with a single get, retried at 3000 and 5000. It returns false only
	 * for a null v or a missing sysObjectID; a failed get only prints and still returns true with
	 * v unchanged.
	 */
	@Override
	public boolean get_firmware_version(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA v) {
		int retryInterval[] = new int[] { 3000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return false;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null)
			return false;

		SnmpOperSet.setRetryIntervals(retryInterval);
		try {
			SnmpResponse response = SnmpOperSet.sync_get_response(deviceOID + handler.getOID(dev, v));
			if (response != null) {
				if (response.errorIndex == 0) {
					v.setValue(response.getValue(0));
				} else {
					System.err.println("err response index:" + response.errorIndex + " - "
							+ response.errorStatusString);
				}
			} else {
				System.err.println("get common setting reponse is null)");
			}
		} catch (SnmpException ex) {
			ex.printStackTrace();
			System.err.println("NULL Response");
		}
		return true;
	}

	/**
	 * Two passes over v with long retries at 15000 and 16000. The first pass sends each
	 * traffic-overload item in its own request and ignores failures. The second pass queues the
	 * other items and treats SENDPACKET1 and SENDPACKET2 as flush markers; whatever remains is
	 * sent at the end. Any failed send in the second pass returns -1, otherwise 1.
	 */
	@Override
	public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 15000, 16000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGenTraffic = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSetTraffic = SnmpGenTraffic.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}
		
		/*First set network traffic overload first */
		for (MXSTUDIO_METADATA mdata : v) {
			switch (mdata.getTag()) {
				/*for traffic overload*/
				case "NET.EMAILWARNING.TRAFFICOVERLOAD.ENABLED":
					// Per-port OIDs append the item's name as the index, so a name of 3 adds .3.
					String EmailWarning_oid = deviceOID + handler.getOID(dev, mdata) + "." + mdata.getName();
					var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
					break;
				default:
					break;
			}
			
			// Checked after every item, but only items that queued a variable reach the send, so
			// each overload setting is its own request.
			if (!var.isEmpty()) {
				SnmpGenTraffic = SnmpPDUGenerator.getInstance();
				SnmpOperSetTraffic = SnmpGenTraffic.createSetOperation(dev.ip);
				if (this.SnmpPackAndSend(SnmpOperSetTraffic, var, retryInterval ) > 0) {
					System.out.println("set traffic overload enabled");
				} 
				var.clear();
			}
		}

		for (MXSTUDIO_METADATA mdata : v) {
			switch (mdata.getTag()) {
			case "NET.EMAILWARNING.COLDSTART_ENABLED":
			case "NET.EMAILWARNING.WARMSTART_ENABLED":
			case "NET.EMAILWARNING.POWERON2OFF_ENABLED":
			case "NET.EMAILWARNING.POWEROFF2ON_ENABLED":
			case "NET.EMAILWARNING.CONFIGCHANGE_ENABLED":
			case "NET.EMAILWARNING.AUTHFAIL_ENABLED":
			case "NET.EMAILWARNING.TOPOLOGYCHANGED_ENABLED":
				String EmailWarning_oid = deviceOID + handler.getOID(dev, mdata);
				var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
				break;

			/*for network traffic, link on*/
			case "NET.EMAILWARNING.LINKON.ENABLED":
				EmailWarning_oid = deviceOID + handler.getOID(dev, mdata) + "." + mdata.getName();
				var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
				break;
			case "NET.EMAILWARNING.LINKOFF.ENABLED":
				EmailWarning_oid = deviceOID + handler.getOID(dev, mdata) + "." + mdata.getName();
				var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
				break;

			case "NET.EMAILWARNING.RXTRAFFIC_THRESHOLD.ENABLED":
				EmailWarning_oid = deviceOID + handler.getOID(dev, mdata) + "." + mdata.getName();
				var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
				break;
			case "NET.EMAILWARNING.TRAFFICDURATION.ENABLED":
				EmailWarning_oid = deviceOID + handler.getOID(dev, mdata) + "." + mdata.getName();
				var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
				break;
			/*for network traffic and traffic overload*/
			case "NET.EMAILWARNING.SENDPACKET1":
				// A marker item adds nothing itself; it sends what was queued since the last
				// flush. Example: COLDSTART, LINKON, SENDPACKET1, AUTHFAIL sends the first two
				// together, then AUTHFAIL in the final request.
				if (!var.isEmpty())
				{
					SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
					SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
					int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
					if (ret <= 0)
						return -1;
					var.clear();
				}
				break;
			case "NET.EMAILWARNING.SENDPACKET2":
				if (!var.isEmpty())
				{
					SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
					SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
					int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);

					if (ret <= 0 )
						return -1;
					var.clear();
				}
				break;
			default:
				break;
			}
		}

		// Items after the last marker, or all of them when v has no marker, go in this last
		// request.
		if (!var.isEmpty()) {
			SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
			SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret <= 0)
				return -1;
			var.clear();
		}

		return 1;
	}

	/**
	 * Reads one value per port: it asks the device for its port count, then gets the metadata OID
	 * with .1 through .N appended and stores each reply under the metadata's name in one
	 * MetadataValue. Integer.parseInt throws NumberFormatException if the port count reply is not
	 * a decimal number.
	 */
	@Override
	public boolean get_EMailWarningSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		boolean success = false;
		MetadataHandler handler = MetadataHandler.getInstance();

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		MetadataValue metaValue = new MetadataValue();
		if (deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		String numberOfPorts = GetNumberofPorts(dev, deviceOID);
		if (numberOfPorts == null) {
			System.out.println("Cannot get numberOfPorts");
			return false;
		}
		metaValue.createMetaValue(metadata.getName(), true);

		for (int i = 0; i < Integer.parseInt(numberOfPorts); i++) {
			String metaOID = handler.getOID(dev, metadata);
			if (metaOID == null) {
				System.out.println("No such metadata");
				return false;
			}

			String oid = deviceOID + metaOID + "." + (i + 1);

			if (oid != null) {
				SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
				SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
				final int[] retry_interval = { 1000 }; // milliseconds
				snmpOperation.setRetryIntervals(retry_interval);
				try {
					SnmpResponse response = snmpOperation.sync_get_response(oid);
					if (response != null) {
						if (response.errorIndex == 0) {
							// success follows the last outcome that touches it: true on a good
							// read, false on a null response, unchanged on an error index or an
							// exception. With four ports where only the fourth reply is null, the
							// result is false even though three values were read.
							metaValue.insertMetaValue(metadata.getName(), response.getValue(0));
							success = true;

						} else {
							System.err.println("err response index:" + response.errorIndex + " - "
									+ response.errorStatusString);
						}
					} else {
						System.err.println("get common setting reponse is null)");
						success = false;
					}

				} catch (SnmpException ex) {
					ex.printStackTrace();
					System.err.println("NULL Response");
				}
			}
		}

		// The MetadataValue is stored even when some or all port reads failed.
		metadata.setValue(metaValue);

		return success;
	}

	/**
	 * Items are handled in the order of v, and several carry state into later ones. RELAY1,
	 * RELAY2, DI_1 and DI_2 only raise flags, PORTINDEX sets the port suffix, and each group is
	 * sent at its own flush point below. LINK and TRAFFICOVERLOAD values are overwritten in the
	 * caller's metadata, Integer to String. Returns -1 on the first failed send or DI read,
	 * otherwise 1.
	 */
	@Override
	public int set_relayWarningSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 8000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		// Flags for items already seen in the current group; the flush checks at the end of the
		// loop read and reset them.
		boolean power1 = false, power2 = false, turboring = false, override1 = false, override2 = false, link = false, to = false, td = false, rt = false;
		// Starts true so link settings alone do not flush; a TRAFFICOVERLOAD value of 0 turns it
		// false.
		boolean to_enable = true;
		boolean disable = false;
		boolean relay1 = false, relay2 = false, di = false, di1 = false, di2 = false;
		boolean diOn = false, diOff = false;
		// The index from the last PORTINDEX item; LINK and TRAFFICOVERLOAD reset portIndex from it
		// before appending their own suffix, so every port group must start with PORTINDEX.
		String old_portIndex = null;

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		String portIndex = null;

		for (MXSTUDIO_METADATA mdata : v) {
			switch (mdata.getTag()) {
			case "NET.RELAYWARNING.RELAY1":
				relay1 = true;
				break;
			case "NET.RELAYWARNING.RELAY2":
				relay2 = true;
				break;
			case "NET.RELAYWARNING.DI":
				di = true;
				break;

			case "NET.RELAYWARNING.RELAYWARNINGPOWER1OFF":
				power1 = true;
				break;
			case "NET.RELAYWARNING.RELAYWARNINGPOWER2OFF":
				power2 = true;
				break;
			case "NET.RELAYWARNING.TURBORINGBREAK":
				turboring = true;
				break;
			case "NET.RELAYWARNING.DI_1":
				di1 = true;
				break;
			case "NET.RELAYWARNING.DI_2":
				di2 = true;
				break;
			case "NET.RELAYWARNING1.OVERRIDERELAYWARNINGSETTING":
				override1 = true;
				break;
			case "NET.RELAYWARNING2.OVERRIDERELAYWARNINGSETTING":
				override2 = true;
				break;

			case "NET.RELAYWARNING.PORT.PORTINDEX":
				portIndex = "." + mdata.getValue().toString();
				old_portIndex = portIndex;
				break;
			case "NET.RELAYWARNING.PORT.LINK":
				portIndex = old_portIndex;
				// Link values map to a written value and a suffix: 1 gives 2 at .1, 3 gives 1 at
				// .1, 2 gives 2 at .2, 4 gives 1 at .2. Example: port index 5 with value 3 writes
				// 1 at base.5.1. Any other value sets disable instead.
				if ((Integer) mdata.getValue() == 1) {
					mdata.setValue("2");
					portIndex += ".1";
				} else if ((Integer) mdata.getValue() == 3) {
					mdata.setValue("1");
					portIndex += ".1";
				} else if ((Integer) mdata.getValue() == 2) {
					mdata.setValue("2");
					portIndex += ".2";
				} else if ((Integer) mdata.getValue() == 4) {
					mdata.setValue("1");
					portIndex += ".2";
				} else
					disable = true;
				link = true;
				break;
			case "NET.RELAYWARNING.PORT.RXTHRESHOLD":
				rt = true;
				break;
			case "NET.RELAYWARNING.PORT.TRAFFICDURATION":
				td = true;
				break;
			case "NET.RELAYWARNING.PORT.TRAFFICOVERLOAD":
				portIndex = old_portIndex;
				to = true;
				// Overload 0 disables and lets the group flush with LINK alone; 1 and 2 write 1 at
				// suffix .1 or .2. Other values leave portIndex at the port and the value as an
				// Integer.
				if ((Integer) mdata.getValue() == 0) {
					disable = true;
					to_enable = false;
				} else if ((Integer) mdata.getValue() == 1) {
					mdata.setValue("1");
					portIndex += ".1";
					to_enable = true;
				} else if ((Integer) mdata.getValue() == 2) {
					mdata.setValue("1");
					portIndex += ".2";
					to_enable = true;
				}
				break;
			case "NET.RELAYWARNING.DIINPUTCHANGED.OFF":
				break;
			case "NET.RELAYWARNING.DIINPUTCHANGED.ON":
				break;
			default:
				break;
			}

			// The second switch turns the flags and values into variables in the same iteration
			// that set them.
			switch (mdata.getTag()) {
			case "NET.RELAYWARNING.RELAYWARNINGPOWER1OFF":
			case "NET.RELAYWARNING.RELAYWARNINGPOWER2OFF":
			case "NET.RELAYWARNING.TURBORINGBREAK":
				// Value 0 writes 0 at .1 and/or .2 for the relays flagged so far, so RELAY1 and
				// RELAY2 items must come earlier in v; values 1 and 2 write 1 at that suffix only.
				switch (mdata.getValue().toString()) {
				case "0":
					if (relay1)
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + ".1", 0, "0"));
					if (relay2)
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + ".2", 0, "0"));
					break;
				case "1":
					var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + ".1", 0, "1"));
					break;
				case "2":
					var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + ".2", 0, "1"));
					break;
				}
				break;

			// Only written when RELAY1 was seen earlier; the flush below sends it at once together
			// with anything else still queued.
			case "NET.RELAYWARNING1.OVERRIDERELAYWARNINGSETTING":
				if (relay1) {
					switch (mdata.getValue().toString()) {
					case "0":
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, "0"));
						break;
					case "1":
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, "1"));
						break;
					}
				}
				break;

			case "NET.RELAYWARNING2.OVERRIDERELAYWARNINGSETTING":
				if (relay2) {
					switch (mdata.getValue().toString()) {
					case "0":
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, "0"));
						break;
					case "1":
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, "1"));
						break;
					}
				}
				break;

			case "NET.RELAYWARNING.DIINPUTCHANGED.OFF":
				if (di1) {
					// DI change to off: a value of 1 or 2 writes 1 at that index. Any other value
					// reads both current entries with GetDIInput and writes 0 to each one that
					// currently holds 1; a current pair of 1 and 2 clears only index 1.
					if (mdata.getValue().toString().equals("1") || mdata.getValue().toString().equals("2")) {

						var.add(new SnmpSetVariable(deviceOID
								+ handler.getOID(dev, new MXSTUDIO_METADATA(
										"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".1."
								+ mdata.getValue().toString(), 0, "1"));

					} else {
						// A null from GetDIInput ends the call with -1, after earlier groups may
						// already have been sent.
						String[] diValue = GetDIInput(dev, 1);
						if (diValue == null)
							return -1;
						for (int i = 0; i < diValue.length; i++) {
							if (diValue[i].equals("1"))
								var.add(new SnmpSetVariable(deviceOID
										+ handler.getOID(dev, new MXSTUDIO_METADATA(
												"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".1."
										+ String.valueOf(i + 1), 0, "0"));
						}

					}
					diOff = true;
				}

				if (di2) {

					if (mdata.getValue().toString().equals("1") || mdata.getValue().toString().equals("2")) {
						var.add(new SnmpSetVariable(deviceOID
								+ handler.getOID(dev, new MXSTUDIO_METADATA(
										"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".2."
								+ mdata.getValue().toString(), 0, "1"));
					} else {
						String[] diValue = GetDIInput(dev, 2);
						if (diValue == null)
							return -1;
						for (int i = 0; i < diValue.length; i++) {
							if (diValue[i].equals("1"))
								var.add(new SnmpSetVariable(deviceOID
										+ handler.getOID(dev, new MXSTUDIO_METADATA(
												"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".2."
										+ String.valueOf(i + 1), 0, "0"));
						}

					}
					diOff = true;
				}
				break;
			case "NET.RELAYWARNING.DIINPUTCHANGED.ON":
				// The on case mirrors the off case with 2 in place of 1: index 1 or 2 writes 2,
				// otherwise entries currently holding 2 are cleared to 0.
				if (di1) {
					if (mdata.getValue().toString().equals("1") || mdata.getValue().toString().equals("2")) {
						var.add(new SnmpSetVariable(deviceOID
								+ handler.getOID(dev, new MXSTUDIO_METADATA(
										"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".1."
								+ mdata.getValue().toString(), 0, "2"));
					} else {
						String[] diValue = GetDIInput(dev, 1);
						if (diValue == null)
							return -1;
						for (int i = 0; i < diValue.length; i++) {
							if (diValue[i].equals("2"))
								var.add(new SnmpSetVariable(deviceOID
										+ handler.getOID(dev, new MXSTUDIO_METADATA(
												"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".1."
										+ String.valueOf(i + 1), 0, "0"));
						}
					}

					diOn = true;
				}

				if (di2) {
					if (mdata.getValue().toString().equals("1") || mdata.getValue().toString().equals("2")) {
						var.add(new SnmpSetVariable(deviceOID
								+ handler.getOID(dev, new MXSTUDIO_METADATA(
										"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".2."
								+ mdata.getValue().toString(), 0, "2"));
					} else {
						String[] diValue = GetDIInput(dev, 2);
						if (diValue == null)
							return -1;
						for (int i = 0; i < diValue.length; i++) {
							if (diValue[i].equals("2"))
								var.add(new SnmpSetVariable(deviceOID
										+ handler.getOID(dev, new MXSTUDIO_METADATA(
												"NET.RELAYWARNING.DIINPUTCHANGED", "di", 0)) + ".2."
										+ String.valueOf(i + 1), 0, "0"));
						}

					}
					diOn = true;
				}
				break;
			case "NET.RELAYWARNING.PORT.LINK":
			case "NET.RELAYWARNING.PORT.TRAFFICOVERLOAD":
				// A pending disable writes 0 at .1 and/or .2 under the port for each relay seen,
				// then clears the flag; otherwise the converted value goes at the port suffix
				// built above.
				if (disable) {
					if (relay1)
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + portIndex + ".1", 0, "0"));
					if (relay2)
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + portIndex + ".2", 0, "0"));
					disable = false;
				} else {
					var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + portIndex, 0, mdata
							.getValue().toString()));
				}

				break;

			case "NET.RELAYWARNING.PORT.RXTHRESHOLD":
			case "NET.RELAYWARNING.PORT.TRAFFICDURATION":
				if (disable) {
					if (relay1)
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + portIndex + ".1", 0, "1"));
					if (relay2)
						var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + portIndex + ".2", 0, "1"));
					disable = false;
				} else {
					var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + portIndex, 0, mdata
							.getValue().toString()));
				}
				break;
			default:
				break;
			}

			// Flush points, checked after every item: each sends everything queued so far in a
			// fresh request and returns -1 on a non-positive result.
			if (override1) {
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				override1 = false;
				if (this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
					return -1;
				var.clear();
			}

			if (override2) {
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				override2 = false;
				if (this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
					return -1;
				var.clear();
			}

			// The power and ring group is sent only after all three items have appeared.
			if (power1 && power2 && turboring) {
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				turboring = power2 = power1 = false;
				if (this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
					return -1;
				var.clear();
			}

			// Each DI item is flushed in the same iteration that queued it.
			if (diOff || diOn) {
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				if (diOff)
					diOff = false;
				else if (diOn)
					diOn = false;
				if (this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
					return -1;
				var.clear();
			}

			// The port group flushes when link, overload, threshold and duration have all
			// appeared, or as soon as link and a disabled overload have both been seen. A disabled
			// overload with threshold or duration already seen returns -1. The flags are reset so
			// the next port starts a new group.
			if ((link && to && td && rt) || (!to_enable && link)) {
				if (!to_enable && (td || rt)) {
					System.out.println("td and rt should not be set...");
					return -1;
				}
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				link = to = td = rt = false;
				to_enable = true;
				if (this.SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
					return -1;
				var.clear();
			}

		}

		return 1;
	}

	/**
	 * Reads the two entries of one DI in a single get, at the DI OID plus .diNum.1 and .diNum.2,
	 * and returns their text in that order. Returns null for a missing sysObjectID, a null
	 * response, a non-zero errorStatus or an SnmpException; one retry after 1000 ms.
	 */
	private String[] GetDIInput(MXSTUDIO_DEVICE dev, int diNum) {
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperGet = SnmpGen.createGetOperation(dev.ip);
		int[] retry_interval = { 1000 }; // milliseconds
		SnmpOperGet.setRetryIntervals(retry_interval);
		MXSTUDIO_METADATA diMeta = new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED", "DI Input",
				".1.17.13.1.1");
		SnmpResponse response = null;
		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null)
			return null;

		String oid = deviceOID + handler.getOID(dev, diMeta) + "." + diNum;

		try {
			response = SnmpOperGet.sync_get_response(new String[] { oid + ".1", oid + ".2" });
			if (response == null) {
				System.out.println("response is null");
				return null;
			}
			if (response.errorStatus != 0) {
				System.out.println(response.errorStatusString);
				return null;
			}
		} catch (SnmpException ex) {
			System.out.println("Get Device OID timeout");
			return null;
		}
		return new String[] { response.getValue(0), response.getValue(1) };
	}

	/**
	 * One variable from the line swap item with type code 0, its value taken through toString.
	 * Return mapping as in set_Syslog.
	 */
	@Override
	public int set_LineSwapFastRecovery(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String lineSwap_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.LINESWAP":
				var.add(new SnmpSetVariable(lineSwap_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * The two industrial protocol switches go in one request with type code 0; values pass through
	 * toString, so they need not be Strings. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_IndustrialProtocol(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String industrialProtocol_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.INDUSTRIALPROTOCOL.ENABLEETHERNETIP":
			case "NET.INDUSTRIALPROTOCOL.MODBUS":
				var.add(new SnmpSetVariable(industrialProtocol_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Writes the date and time with type code 10, building and sending the same request twice on
	 * fresh operations. Any tag other than SYSDATETIME returns -1 at once, on the first pass
	 * before anything is sent. Any non-positive send result, including a timeout, returns -1; 1
	 * follows two good passes, and an empty v sends nothing and returns 1.
	 */
	@Override
	public int set_SystemTime(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}
		
		for (int operTimes = 0; operTimes < 2; operTimes++) {
			Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
			MetadataHandler handler = MetadataHandler.getInstance();
			SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
			SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
			
			for (MXSTUDIO_METADATA mdata : v) {
				String SystemTime_oid = deviceOID + handler.getOID(dev, mdata);
				switch (mdata.getTag()) {
				case "COMMON.TIME.SYSDATETIME":
					var.add(new SnmpSetVariable(SystemTime_oid, 10, mdata.getValue().toString()));
					break;
				default:
					System.err.println("eds set_SystemTime: unknown metadata - " + mdata.getTag());
					return -1;
				}		
			}
			if (!var.isEmpty()) {
				int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
				if (ret <= 0) return -1;
			}
		}
		return 1;
	}

	/**
	 * Reads the port count at the given sysObjectID plus the NUMBEROFPORT OID and returns the
	 * reply text unparsed; null on a null response, a non-zero errorStatus or an SnmpException.
	 */
	protected String GetNumberofPorts(MXSTUDIO_DEVICE dev, String oid) {
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperGet = SnmpGen.createGetOperation(dev.ip);
		int[] retry_interval = { 1000 }; // milliseconds
		SnmpOperGet.setRetryIntervals(retry_interval);
		MXSTUDIO_METADATA numberOfPorts = new MXSTUDIO_METADATA("NET.NUMBEROFPORT", "NumberOfPorts", ".1.1.0");
		SnmpResponse response = null;

		try {
			response = SnmpOperGet.sync_get_response(oid + handler.getOID(dev, numberOfPorts));
			if (response == null) {
				System.out.println("response is null");
				return null;
			}
			if (response.errorStatus != 0) {
				System.out.println(response.errorStatusString);
				return null;
			}
		} catch (SnmpException ex) {
			System.out.println("Get Device OID timeout");
			return null;
		}
		return response.getValue(0);
	}

	/**
	 * A single enable value with type code 0. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_GVRPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };

		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String gvrp_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.GVRP.ENABLEGVRP":
				var.add(new SnmpSetVariable(gvrp_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	@Override
	public int set_WebAutoLogoutSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };

		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String web_auto_logout_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.WEB.AUTO.LOGOUT":

				// The value is read as minutes and sent as seconds: 5 becomes 300. A non-integer
				// value throws NumberFormatException out of this method.
				int timeout = Integer.parseInt(mdata.getValue().toString()) * 60;
				var.add(new SnmpSetVariable(web_auto_logout_oid, 0, Integer.toString(timeout)));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Any REBOOTDEVICE item queues the value 1 whatever its own value; with no such item nothing
	 * is sent and -1 is returned.
	 */
	@Override
	public int device_reboot(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {

		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String reboot_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "COMMON.REBOOTDEVICE":
				var.add(new SnmpSetVariable(reboot_oid, 0, "1"));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Same shape as device_reboot: a FACTORYDEFAULT item writes 1 whatever its value, and a v
	 * without one returns -1.
	 */
	@Override
	public int factory_default(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {

		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String reboot_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "COMMON.FACTORYDEFAULT":
				var.add(new SnmpSetVariable(reboot_oid, 0, "1"));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Server addresses and shared keys go with type code 1; ports, auth types and timeouts with
	 * type code 0, all in one request retried at 1000, 9000 and 15000. Return mapping as in
	 * set_Syslog.
	 */
	@Override
	public int set_AuthServerSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 9000, 15000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String Auth_ServerSetting_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.AUTHSERVER.TACASLOGINSERVER":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue()
						.toString()));
				break;
			case "NET.AUTHSERVER.TACASLOGINPORT":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
				break;
			case "NET.AUTHSERVER.TACASLOGINSHAREKEY":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue()
						.toString()));
				break;
			case "NET.AUTHSERVER.TACASAUTHTYPE":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
				break;
			case "NET.AUTHSERVER.TACASAUTHTIMEOUT":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
				break;

			case "NET.AUTHSERVER.RADIUSLOGINSERVER":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue()
						.toString()));
				break;
			case "NET.AUTHSERVER.RADIUSLOGINPORT":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
				break;
			case "NET.AUTHSERVER.RADIUSLOGINSHAREKEY":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue()
						.toString()));
				break;
			case "NET.AUTHSERVER.RADIUSAUTHTYPE":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
				break;
			case "NET.AUTHSERVER.RADIUSAUTHTIMEOUT":
				var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Both login option tags are written the same way; if both are present, both variables go in
	 * the same request.
	 */
	@Override
	public int set_UserLoginSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String userlogin_option_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.USERLOGIN.OPTION":
			case "NET.USERLOGIN.TP3.OPTION":
				var.add(new SnmpSetVariable(userlogin_option_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Telnet and web console switches go in one request with type code 0. Return mapping as in
	 * set_Syslog.
	 */
	@Override
	public int set_TelnetSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		for (MXSTUDIO_METADATA mdata : v) {
			String telnet_oid = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.CONSOLE.ENABLETELNET":
				var.add(new SnmpSetVariable(telnet_oid, 0, mdata.getValue().toString()));
				break;

			case "NET.CONSOLE.ENABLEWEB":
				var.add(new SnmpSetVariable(telnet_oid, 0, mdata.getValue().toString()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Not supported by this command set; always false.
	 */
	@Override
	public boolean get_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}

	/**
	 * Not supported by this command set; always -1.
	 */
	@Override
	public int set_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return -1;
	}

	/**
	 * Not supported by this command set; always -1.
	 */
	@Override
	public int set_PortEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return -1;
	}

	/**
	 * Not supported by this command set; always -1.
	 */
	@Override
	public int set_switch_locator(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return -1;
	}

	/**
	 * Writes port settings in three stages: first every port being enabled, then one request per
	 * description, flow control or MDI item, and last every port being disabled. With this order,
	 * a port that is being disabled has its other settings written before the disable request. The
	 * first two stages return -1 only on a negative result, so a 0 timeout is tolerated. The final
	 * result comes from the disable request, or is 1 when there is nothing to disable.
	 */
	@Override
	public int set_PortSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}

		enablePort(v, deviceOID, handler, dev, var);
		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret >= 0)
				var.clear();
			else
				return -1;
		}
		for (MXSTUDIO_METADATA m : v) {
			// A fresh operation per item, so each setting is its own request; items with no
			// matching tag send nothing.
			SnmpOperSet = this.initSnmpPdu(dev);
			String oid = deviceOID + handler.getOID(dev, m);
			switch (m.getTag()) {
			case "COMMON.PORTSETTING.DESCRIPTION":
				try {
					// Description goes as UTF-8 bytes with type code 11, falling back to a plain
					// string with type code 1, at the OID indexed by the item's name.
					var.add(new SnmpSetVariable(oid + "." + m.getName(), 11, m.getValue().toString()
							.getBytes("UTF-8")));
				} catch (Exception e) {
					var.add(new SnmpSetVariable(oid + "." + m.getName(), 1, m.getValue().toString()));
				}
				break;
			case "COMMON.PORTSETTING.FLOWCTRL":
				// Flow control and MDI enums are converted to device numbers by NET_PORT_SETTING;
				// an MDI of NA is skipped.
				Integer flowCtrl = NET_PORT_SETTING.flowCtrlToSnmpValue((PORT_FLOWCTRL) m.getValue());
				var.add(new SnmpSetVariable(oid + "." + m.getName(), 0, flowCtrl.toString()));
				break;
			case "COMMON.PORTSETTING.MDI":
				if ((PORT_MDI) m.getValue() != PORT_MDI.NA) {
					Integer mdi = NET_PORT_SETTING.mdiToSnmpValue((PORT_MDI) m.getValue());
					var.add(new SnmpSetVariable(oid + "." + m.getName(), 0, mdi.toString()));
				}
				break;
			default:
				break;
			}

			if (!var.isEmpty()) {
				int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
				if (ret >= 0)
					var.clear();
				else
					return -1;
			}
		}

		SnmpOperSet = this.initSnmpPdu(dev);
		this.disablePort(v, deviceOID, handler, dev, var);
		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
			else
				return -1;
		} else {
			return 1;
		}
	}

	/**
	 * Returns a new set operation for the device, so each request in set_PortSettings starts on
	 * its own operation.
	 */
	private SnmpOperation initSnmpPdu(MXSTUDIO_DEVICE dev) {
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		return SnmpGen.createSetOperation(dev.ip);
	}

	/**
	 * Queues a 0 for each enable item that maps to 0, indexed by the item's name. Together with
	 * enablePort it splits the enable items so set_PortSettings can send enables first and
	 * disables last.
	 */
	private void disablePort(Vector<MXSTUDIO_METADATA> v, String deviceOID, MetadataHandler handler,
			MXSTUDIO_DEVICE dev, Vector<SnmpSetVariable> var) {
		for (MXSTUDIO_METADATA m : v) {
			String oid = deviceOID + handler.getOID(dev, m);
			switch (m.getTag()) {
			case "COMMON.PORTSETTING.ENABLE":
				Integer enable = NET_PORT_SETTING.enableToSnmpValue((Boolean) m.getValue());
				if (enable == 0) {
					var.add(new SnmpSetVariable(oid + "." + m.getName(), 0, enable.toString()));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Counterpart of disablePort for enable items that map to 1.
	 */
	private void enablePort(Vector<MXSTUDIO_METADATA> v, String deviceOID, MetadataHandler handler,
			MXSTUDIO_DEVICE dev, Vector<SnmpSetVariable> var) {
		for (MXSTUDIO_METADATA m : v) {
			String oid = deviceOID + handler.getOID(dev, m);
			switch (m.getTag()) {
			case "COMMON.PORTSETTING.ENABLE":
				Integer enable = NET_PORT_SETTING.enableToSnmpValue((Boolean) m.getValue());
				if (enable == 1) {
					var.add(new SnmpSetVariable(oid + "." + m.getName(), 0, enable.toString()));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Always true for this command set.
	 */
	@Override
	public boolean isConfigModifiable(MXSTUDIO_DEVICE dev) {
		return true;
	}

	/**
	 * Returns the first run of decimal digits in the firmware string, such as 3 from V3.10. If the
	 * string has no digits, matcher.group() throws IllegalStateException.
	 */
	private static int getFirmwareMajorVersion(final String firmStr) throws NumberFormatException {
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(firmStr);
		matcher.find();
		return Integer.parseInt(matcher.group());
	}

	/**
	 * Returns the second run of decimal digits, such as 10 from V3.10. With only one run, the
	 * second find fails and group() throws IllegalStateException.
	 */
	private static int getFirmwareMinorVersion(final String firmStr) throws NumberFormatException {
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(firmStr);
		matcher.find();
		matcher.find();
		return Integer.parseInt(matcher.group());
	}

	/**
	 * Firmware 3.10 or newer goes through the CLI; everything else goes through
	 * the web form. For example, V3.10 uses the CLI and V3.9 the web form.
	 */
	@Override
	public int set_SNMPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int major = getFirmwareMajorVersion(dev.firmwareVersion);
		// A major version above 3 uses the CLI without reading the minor part, so V4.0 goes
		// through the CLI.
		if (major > 3 || (major == 3 && getFirmwareMinorVersion(dev.firmwareVersion) >= 10)) {
			// support CLI configuration
			return set_SNMPConfigurationCLI(dev, v);
		} else {
			return createAndSendHttpRequest(dev, v, "/goform/SwitchSNMPSetting");
		}
	}

	/**
	 * Builds one CLI session: configure, then one command per version or community item in the
	 * order of v, and the admin and user auth lines last when the version includes v3. Auth type,
	 * policy switch and key items only adjust the two SNMPAuth objects, which start with auth type
	 * 1. Only agent results 2 and 4 count as success; anything else, or a version value that does
	 * not parse as an integer, returns -1.
	 */
	public int set_SNMPConfigurationCLI(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		SNMPAuth adminAuth = new SNMPAuth("admin", 1);
		SNMPAuth userAuth = new SNMPAuth("user", 1);
		HashMap<Integer, String> snmpVersionMappings = new HashMap<Integer, String>();
		// Version codes map to the CLI keyword: 1 is v1-v2c-v3, 2 is v1-v2c and 3 is v3; codes 1
		// and 3 set hasV3.
		snmpVersionMappings.put(1, "v1-v2c-v3");
		snmpVersionMappings.put(2, "v1-v2c");
		snmpVersionMappings.put(3, "v3");
		boolean hasV3 = false;

		CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(
				get_CLI_type(dev),
				dev.ip,
				UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)),
				UserPreference.getInstance().getTelnetTimeout(), dev.username, dev.getPassword());

		Vector<String> commands = new Vector<String>();
		commands.add("configure");

		for (MXSTUDIO_METADATA mdata : v) {
			if (mdata == null) {
				continue;
			}
			switch (mdata.getTag()) {
			case "COMMON.SNMP.VERSION":
				try {
					int ver = Integer.parseInt(mdata.getValue().toString());
					commands.add("snmp-server version " + snmpVersionMappings.get(ver));
					if (ver == 1 || ver == 3) {
						hasV3 = true;
					}
				} catch (Exception err) {
					return -1;
				}
				break;
			case "COMMON.SNMP.READCOMMUNITY":
				// Community strings are inserted into the command line as given, followed by ro or
				// rw.
				commands.add("snmp-server community " + mdata.getValue().toString() + " ro");
				break;

			case "COMMON.SNMP.WRITECOMMUNITY":
				commands.add("snmp-server community " + mdata.getValue().toString() + " rw");
				break;

			case "COMMON.SNMP.ADMIN_AUTHTYPE":
				adminAuth.setAuthType(Integer.parseInt(mdata.getValue().toString()));
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED":
				// Only the exact string on enables the policy; any other value disables it.
				if (mdata.getValue().toString().equals("on")) {
					adminAuth.setEnabled(true);
				} else {
					adminAuth.setEnabled(false);
				}
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY":
				adminAuth.setEncKey((String) mdata.getValue());
				break;
			case "COMMON.SNMP.USER_AUTHTYPE":
				userAuth.setAuthType(Integer.parseInt(mdata.getValue().toString()));
				break;
			case "COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED":
				if (mdata.getValue().toString().equals("on")) {
					userAuth.setEnabled(true);
				} else {
					userAuth.setEnabled(false);
				}
				break;
			case "COMMON.SNMP.USER_AUTHTYPEPOLICY":
				userAuth.setEncKey(mdata.getValue().toString());
				break;
			}
		}
		// Without v3 in the version, the auth items are collected but not sent; a v with no
		// version item also leaves hasV3 false.
		if (hasV3) {
			commands.add(adminAuth.toString());
			commands.add(userAuth.toString());
		}
		int ret = agent.sendCommand(commands);
		if (ret == 2 || ret == 4) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Posts a form to the device's web server and judges success from the response. The body is
	 * chosen by URL, SNMP or dot1x form, and any other URL posts an empty body. The web config
	 * value read over SNMP picks the scheme: 0 refuses with -1, 1 uses http, 2 uses https, and an
	 * unreadable value or missing sysObjectID falls back to https. Returns 1 when the response
	 * body has no Warning text, -1 on any HTTP error or exception.
	 */
	private int createAndSendHttpRequest(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, String URL_GOFORMString) {
		String oid_WebConfig = ".1.5.0";
		int WebConfig_Disable = 0;
		int WebConfig_Enable = 1;
		int WebConfig_HttpsOnly = 2;
		String POSTString = "";
		if (dev == null || v == null) {
			return -1;
		}

		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		String sysObjectID = NetCmd.retrieveSysObjectID(dev);
		switch (URL_GOFORMString) {
		case "/goform/SwitchSNMPSetting":
			POSTString = createSnmpSettingPostString(v);
			break;
		case "/goform/dot1xSetting":
			POSTString = createDot1XSettingPostString(v);
			break;
		default:
			break;
		}

		// The default when the status cannot be read; a failed get or parse is swallowed so the
		// https path is tried.
		int WebConfigStatus = WebConfig_HttpsOnly;
		// Check web config status
		if (sysObjectID != null) {
			String oidWebConfig = sysObjectID + oid_WebConfig;
			SnmpOperation operation = SnmpGen.createGetOperation(dev.ip);
			if (operation != null) {
				operation.setRetryIntervals(new int[] { 3000 });
				try {
					SnmpResponse response = operation.sync_get_response(oidWebConfig);
					if (response != null) {
						if (response.errorIndex == 0) {
							WebConfigStatus = Integer.parseInt(response.getValue(0));
						}
					}
				} catch (Exception e) {

				}
			}
			if (WebConfigStatus == WebConfig_Disable) {
				return -1;
			}
		}

		HttpURLConnection httpConnection = null;
		// Force create http/https connection
		if (WebConfigStatus == WebConfig_Enable) {
			httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, URL_GOFORMString,
					HTTPCONNECTIONTIMEOUT);
		} else if (WebConfigStatus == WebConfig_HttpsOnly) {
			httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, URL_GOFORMString,
					HTTPCONNECTIONTIMEOUT);
		}

		// A status value other than 1 or 2 leaves no connection, which returns -1 here.
		if (httpConnection == null) {
			System.err.println("Create http connection fail.");
			return -1;
		}

		try {
			httpConnection.connect();

			OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
			wr.write(POSTString);
			wr.flush();

			int responseCode = httpConnection.getResponseCode();
			// A code of 200 or -1, the latter meaning HttpURLConnection found no valid status
			// line, is accepted; anything else fails.
			if (responseCode != 200 && responseCode != -1) {
				System.err.println("Http Error: " + responseCode);
				httpConnection.disconnect();
				return -1;
			}

			DataInputStream response = new DataInputStream(httpConnection.getInputStream());

			byte[] temp = new byte[1024];
			int recvlength = 0;
			ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();

			// Reads until read returns -1, so the whole body is buffered before it is checked.
			while (recvlength >= 0) {
				recvlength = response.read(temp);
				if (recvlength > 0) {
					responseBuf.write(temp, 0, recvlength);
				}
			}

			response.close();
			httpConnection.disconnect();

			// Decoded with the platform default charset.
			String responseString = responseBuf.toString();

			if (!responseString.contains("Warning")) {
				return 1;
			} else {
				System.err.println("Setting Snmp Warning:\n" + responseString);
				return -1;
			}

		} catch (IOException ioe) {
			// An IOException whose message is exactly Invalid Http response is treated as success.
			if ("Invalid Http response".equals(ioe.getMessage())) {
				httpConnection.disconnect();
				return 1;
			} else {
				System.err.println(ioe.getMessage());
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			return -1;
		} finally {
			// Runs on every exit path, so the connection is disconnected even after the earlier
			// explicit disconnects.
			httpConnection.disconnect();
		}
	}

	/**
	 * Builds name=value pairs, each followed by &, for database type, reauth switch and period,
	 * and one enableN=on per port whose value is 1, where N is the item's name; ports with any
	 * other value are left out. Example: type 1 and port 2 enabled give dboption=1&enable2=on. The
	 * last character is cut off, so at least one pair must be present; an empty body makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	private String createDot1XSettingPostString(Vector<MXSTUDIO_METADATA> v) {
		String POSTString = "";
		int index = 1;
		for (MXSTUDIO_METADATA mdata : v) {
			switch (mdata.getTag()) {
			case "NET.DOT1X.DATABASE.TYPE":
				POSTString += "dboption=" + mdata.getValue().toString() + "&";
				break;
			case "NET.DOT1X.REAUTH.ENABLED":
				POSTString += "reauth_enable=" + mdata.getValue().toString() + "&";
				break;
			case "NET.DOT1X.REAUTH.PERIOD":
				POSTString += "reauth_period=" + mdata.getValue().toString() + "&";
				break;
			case "NET.DOT1X.PORT.ENABLE":
				if (mdata.getValue().toString().equals("1")) {
					POSTString += "enable" + mdata.getName() + "=on&";
				}
				index++;
				break;
			default:
				break;
			}
		}
		return POSTString.substring(0, POSTString.length() - 1);
	}

	/**
	 * Appends one form field per SNMP item in the order of v; only the version field has no
	 * leading &, so the body reads correctly when the version item comes first. Community strings
	 * and the two policy keys are form-encoded, the rest appended as text; version 2 with read
	 * community a b gives Snmp_ver=2&snmp_rocomm=a+b. The fixed SNMPSubmit coordinates are added
	 * at the end.
	 */
	private String createSnmpSettingPostString(Vector<MXSTUDIO_METADATA> v) {
		String POSTString = "";
		for (MXSTUDIO_METADATA mdata : v) {
			if (mdata == null) {
				continue;
			}
			switch (mdata.getTag()) {
			case "COMMON.SNMP.VERSION":
				POSTString += "Snmp_ver=" + mdata.getValue().toString();
				break;
			case "COMMON.SNMP.READCOMMUNITY":
				POSTString += "&snmp_rocomm=" + formEncode(mdata.getValue().toString());
				break;
			case "COMMON.SNMP.WRITECOMMUNITY":
				POSTString += "&snmp_rwcomm=" + formEncode(mdata.getValue().toString());
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPE":
				POSTString += "&Snmpv3_admin_authtype=" + mdata.getValue().toString();
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED":
				POSTString += "&snmp_admin_pvcy_checkbox=" + mdata.getValue().toString();
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY":
				POSTString += "&snmp_admin_dpvcy=" + formEncode(mdata.getValue().toString());
				break;
			case "COMMON.SNMP.USER_AUTHTYPE":
				POSTString += "&Snmpv3_user_authtype=" + mdata.getValue().toString();
				break;
			case "COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED":
				POSTString += "&snmp_user_pvcy_checkbox=" + mdata.getValue().toString();
				break;
			case "COMMON.SNMP.USER_AUTHTYPEPOLICY":
				POSTString += "&snmp_user_dpvcy=" + formEncode(mdata.getValue().toString());
				break;
			default:
				break;
			}
		}
		POSTString += "&SNMPSubmit.x=51&SNMPSubmit.y=12";
		return POSTString;
	}

	/**
	 * Encodes a form field value as UTF-8 for the posted form.
	 */
	private static String formEncode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	@Override
	public int SnmpPackAndSend(SnmpOperation SnmpOper, Vector<SnmpSetVariable> buffer, int[] retryInterval) {
		// Returns 1 on success, 0 on an invalid retry interval or a timeout,
		// otherwise the negated SNMP error status or a negative error code.

		SnmpSetVariable[] tmp = new SnmpSetVariable[buffer.size()];

		// The retry list is checked before anything is sent; a rejected list returns 0, the same
		// code as a timeout.
		if (!this.checkRetryInterval(retryInterval)) {
			System.out.println("Invalid SNMP set request retry interval.");
			return 0;
		}

		// The library call takes an array, so the vector is copied in order.
		for (int i = 0; i < buffer.size(); i++) {
			tmp[i] = buffer.elementAt(i);
		}

		// The operation's retry intervals are replaced by the list given here.
		SnmpOper.setRetryIntervals(retryInterval);
		SnmpResponse response = null;
		try {
			response = SnmpOper.sync_set_request(tmp);

			if (response != null) {
				if (response.errorStatus == 0)
					return 1;
				else {
					System.out.println(response.errorStatusString + ":" + response.errorStatus);
					// A device error status is returned negated, so status 14 becomes -14, the
					// value set_AccessibleIP retries on.
					return -response.errorStatus;
				}
			} else {
				System.out.println("response is null");
				return -1;
			}
		} catch (SnmpException ex) {
			if (response != null) {
				System.out.println(response.errorStatusString + ":" + response.errorStatus);
			} else {
				// Without a response, the exception message picks the code: General error gives
				// -5, Commit failed error -14, NoCreation -11, a message containing Timed gives 0,
				// and anything else -1.
				if (ex.getMessage().contains("General error")) {
					return -5;
				} else if (ex.getMessage().contains("Commit failed error")) {
					return -14;
				} else if (ex.getMessage().contains("NoCreation")) {
					return -11;
				} else {
					if (ex.getMessage().contains("Timed")) {
						System.out.println("Snmp set request timeout");
						return 0;
					}
				}
			}
			return -1;
		}
	}

	/**
	 * Accepts at most five intervals, none above 100000: {1000, 50000} passes, while six entries
	 * or a single 150000 fail. An empty list passes.
	 */
	protected boolean checkRetryInterval(int[] retryInterval) {
		if (retryInterval.length > 5) {
			System.out.println("Too many set-request retries.");
			return false;
		}

		for (int t : retryInterval) {
			if (t > 100000) {
				System.out.println("SNMP retry interval too long.");
				return false;
			}
		}

		return true;
	}

	/**
	 * Each item is sent as its own request. Its value is a Vector of {port index, value} pairs;
	 * the unchecked cast only fails when elements are read, and any ClassCastException returns -1.
	 * A POWER or OUTPUTMODE request that fails ends the call, with -2 for a result of 0 and -1
	 * otherwise.
	 */
	@Override
	public int set_poe(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 5000 };

		if (v == null) return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) return -1;
		
		
		try {
			for (MXSTUDIO_METADATA metadata : v)
			{
				Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
				MetadataHandler handler = MetadataHandler.getInstance();
				SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
				SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
				
				String poe_oid = deviceOID + handler.getOID(dev, metadata);
				switch (metadata.getTag())
				{
				case "NET.POE.PORT.POWER":

						Vector<String[]> enable_vec = (Vector<String[]>) metadata.getValue();
						for (String[] enabled : enable_vec)
						{
							// Each pair writes its value at the port OID, so {3, 1} writes 1 at
							// poe_oid.3.
							var.add(new SnmpSetVariable(poe_oid + "." +
									 enabled[0], 0, enabled[1]));
						}
						if (!var.isEmpty()) 
						{
							int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
							if (ret == 0) return -2;
							else if (ret < 0) return -1;
						}
						break;
					case "NET.POE.PORT.OUTPUTMODE":
						
						Vector<String[]> output_vec = (Vector<String[]>) metadata.getValue();
						for (String[] output : output_vec)
						{
							var.add(new SnmpSetVariable(poe_oid + "." +
									String.valueOf(output[0]), 0, output[1]));
						}
						if (!var.isEmpty())
						{
							int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
							// A positive result moves on to the next item, the same as the break
							// below.
							if (ret > 0) continue;
							else if (ret == 0) return -2;
							else return -1;
						}
						break;
					default:
						break;
				}
			}
		} catch (ClassCastException e) { return -1; }
		
		return 1;
	}
	
	/**
	 * Posts the PoE warning event form over http or https, with one field set to on for each event
	 * type present in v; absent types are left out of the body. The body starts with & because
	 * every field carries one. It follows createAndSendHttpRequest with two differences: an
	 * unreadable web config status falls back to http, and only HTTP 200 is accepted.
	 */
	@Override
	public int set_poe_warning_event(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		String oid_WebConfig = ".1.5.0";
		int WebConfig_Disable = 0;
		int WebConfig_Enable = 1;
		int WebConfig_HttpsOnly = 2;
		String URL_POEWARNINGEVENT = "/goform/SwebForm_POEWarningEventConfig";
		String POSTString = "";
		if (dev == null || v == null) return -1;

		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		String sysObjectID = NetCmd.retrieveSysObjectID(dev);
		
		for (MXSTUDIO_METADATA mdata : v)
		{
			if (mdata == null) continue;
			
			switch (mdata.getTag())
			{
				case "NET.POE.EVENT.TYPE.POWERON":
					POSTString += "&poeWarningEventPDonEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.POWEROFF":
					POSTString += "&poeWarningEventPDoffEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.PDFAILCHECK":
					POSTString += "&poeWarningEventPDcheckFailEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.PSEOVERTEMP":
					POSTString += "&poeWarningEventPSEoverTemperatureEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.EXCEEDTHRESHOLD":
					POSTString += "&poeWarningEventOverPoeSystemThresholdEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.FETFAILED":
					POSTString += "&poeWarningEventFETbadEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.SHORTCIRCUIT":
					POSTString += "&poeWarningEventPDoverCurrentEnable=on";
					break;
				case "NET.POE.EVENT.TYPE.VEEUNDERLOCKOUT":
					POSTString += "&poeWarningEventVEEuvloEnable=on";
					break;
				default:
					continue;
			}
		}
		
		POSTString += "&PoeWarningTypeSubmit.x=62&PoeWarningTypeSubmit.y=11";
		
		// The default when the status cannot be read or sysObjectID is missing: plain http.
		int WebConfigStatus = WebConfig_Enable;
		// Check web config status
		if (sysObjectID != null) {
			String oidWebConfig = sysObjectID + oid_WebConfig;
			SnmpOperation operation = SnmpGen.createGetOperation(dev.ip);
			if (operation != null) 
			{
				operation.setRetryIntervals(new int[] { 1000 });
				try {
					SnmpResponse response = operation.sync_get_response(oidWebConfig);
					if (response != null) {
						if (response.errorIndex == 0)
						{
							WebConfigStatus = Integer.parseInt(response.getValue(0));
						}
					}
				} catch (Exception e) { }
			}
			if (WebConfigStatus == WebConfig_Disable) return -1;
		}

		HttpURLConnection httpConnection = null;
		// Force create http/https connection
		if (WebConfigStatus == WebConfig_Enable)
			httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection( dev, URL_POEWARNINGEVENT, HTTPCONNECTIONTIMEOUT);
		else if (WebConfigStatus == WebConfig_HttpsOnly)
			httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection( dev, URL_POEWARNINGEVENT, HTTPCONNECTIONTIMEOUT);
		if (httpConnection == null) 
		{
			System.err.println("Create http connection fail.");
			return -1;
		}

		try
		{
			httpConnection.connect();
			OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
			wr.write(POSTString);
			wr.flush();
			
			int responseCode = httpConnection.getResponseCode();
			if (httpConnection.getResponseCode() != 200) 
			{
				System.err.println("Http Error: " + responseCode);
				httpConnection.disconnect();
				return -1;
			}

			DataInputStream response = new DataInputStream(httpConnection.getInputStream());
			byte[] temp = new byte[1024];
			int recvlength = 0;
			ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
			while (recvlength >= 0) 
			{
				recvlength = response.read(temp);
				if (recvlength > 0) {
					responseBuf.write(temp, 0, recvlength);
				}
			}
			
			response.close();
			httpConnection.disconnect();
			String responseString = responseBuf.toString();
			if (!responseString.contains("Warning")) return 1;
			
			System.err.println("Setting PoE Warning:\n" + responseString);
			return -1;

		} catch (IOException ioe) {
			// As in createAndSendHttpRequest, this exact message counts as success.
			if ("Invalid Http response".equals(ioe.getMessage())) 
			{
				httpConnection.disconnect();
				return 1;
			} else
				return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			httpConnection.disconnect();
		}
	}
	
	/**
	 * Writes the warning types and the per-event switches in one request with type code 0, retried
	 * at 1000 and 8000. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_poe_warning_type(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 8000 };
		if (v == null) return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) return -1;
		
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		
		for (MXSTUDIO_METADATA metadata : v)
		{
			String poe_oid = deviceOID + handler.getOID(dev, metadata);
			switch (metadata.getTag())
			{
				case "NET.POE.WARNING.TYPE.SNMP":
				case "NET.POE.WARNING.TYPE.RELAY":
				case "NET.POE.WARNING.TYPE.EMAIL":
					// String.valueOf gives "null" for a null value rather than throwing.
					var.add(new SnmpSetVariable(poe_oid, 0, String.valueOf(metadata.getValue())));
					break;
				case "NET.POE.EVENT.TYPE.POWERON":
				case "NET.POE.EVENT.TYPE.POWEROFF":
				case "NET.POE.EVENT.TYPE.PDFAILCHECK":
				case "NET.POE.EVENT.TYPE.PSEOVERTEMP":
				case "NET.POE.EVENT.TYPE.EXCEEDTHRESHOLD":
				case "NET.POE.EVENT.TYPE.FETFAILED":
				case "NET.POE.EVENT.TYPE.SHORTCIRCUIT":
				case "NET.POE.EVENT.TYPE.VEEUNDERLOCKOUT":
				case "NET.POE.EVENT.TYPE.EXCEEDBUDGET":
					var.add(new SnmpSetVariable(poe_oid, 0, String.valueOf(metadata.getValue())));
					break;
					
				default:
					break;
			}
		}
		
		if (!var.isEmpty())
		{
			int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0) return 1;
			else if (ret == 0) return -2;
		}
		
		return -1;
	}

	/**
	 * Posts the dot1x form through createAndSendHttpRequest, with its web config and response
	 * rules.
	 */
	@Override
	public int set_Dot1xSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return createAndSendHttpRequest(dev, v, "/goform/dot1xSetting");
	}

	@Override
	public int set_LocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return modifyLocalUserDB(dev, v, "dot1x local-userdb username ");
	}

	@Override
	public int remove_LocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return modifyLocalUserDB(dev, v, "no dot1x local-userdb username ");
	}

	/**
	 * Runs one CLI session that enters config, issues one command per user and ends with save.
	 * Items must come per user as USERNAME, then PASSWORD, then DESCR: USERNAME starts a new
	 * command with the given prefix, PASSWORD appends, and DESCR appends a non-empty description
	 * and then adds the command, so a user without a DESCR item is never sent. A PASSWORD before
	 * any USERNAME has no builder and throws NullPointerException. Only agent results 2 and 4
	 * count as success.
	 */
	int modifyLocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, String defaultString) {
		CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(
				CmdProcessor.getInstance(dev).get_CLI_type(dev),
				dev.ip,
				UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)), 10000, dev.username, dev.getPassword());
		Vector<String> commands = new Vector<String>();
		commands.add("config");
		StringBuilder cliCommand = null;
		for (MXSTUDIO_METADATA mdata : v) {
			switch (mdata.getTag()) {
			case "NET.DOT1X.USERDB.USERNAME":
				cliCommand = new StringBuilder();
				cliCommand.append(defaultString).append((String) mdata.getValue()).append(" ");
				break;
			case "NET.DOT1X.USERDB.PASSWORD":
				cliCommand.append("password ").append((String) mdata.getValue()).append(" ");
				break;
			case "NET.DOT1X.USERDB.DESCR":
				// Example: user u1 with an empty description gives dot1x local-userdb username u1
				// password, then the password and a trailing space.
				if (!mdata.getValue().equals("")) {
					cliCommand.append("desc ").append((String) mdata.getValue()).append(" ");
				}
				commands.add(cliCommand.toString());
				break;
			}
		}
		commands.add("save");
		int ret = agent.sendCommand(commands);
		if (ret == 2 || ret == 4) {
			return 1;
		}
		else {
			return -1;
		}
	}

	/**
	 * Runs show dot1x local-userdb with a Dot1xUserDBParser as the response callback, then copies
	 * the parsed rows into a MetadataValue under Username, Password and Description. The three
	 * lists are read by the same index up to the user count, so they are expected to have equal
	 * length. Returns false for any agent result other than 2 or 4.
	 */
	@Override
	public boolean get_LocalUserDB(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		Dot1xUserDBParser parser = new Dot1xUserDBParser();
		CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(
				CmdProcessor.getInstance(dev).get_CLI_type(dev),
				dev.ip,
				UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)), 10000, dev.username, dev.getPassword());
		Vector<String> commands = new Vector<String>();
		commands.add("show dot1x local-userdb");
		agent.setCommandResponseCallback(parser);
		int ret = agent.sendCommand(commands);
		if (ret == 2 || ret == 4) {
			List<String> userlist = parser.getUserList();
			List<String> passwordList = parser.getPasswordList();
			List<String> descList = parser.getDescList();
			MetadataValue metaValue = new MetadataValue();
			for (int i = 0; i < userlist.size(); i++) {
				metaValue.insertMetaValue("Username", userlist.get(i));
				metaValue.insertMetaValue("Password", passwordList.get(i));
				metaValue.insertMetaValue("Description", descList.get(i));
			}
			metadata.setValue(metaValue);
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Same CLI query as get_LocalUserDB, but stores only the list of user names as the metadata
	 * value.
	 */
	@Override
	public boolean get_LocalUserDB_Username(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		Dot1xUserDBParser parser = new Dot1xUserDBParser();
		CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(
				CmdProcessor.getInstance(dev).get_CLI_type(dev),
				dev.ip,
				UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)), 10000, dev.username, dev.getPassword());
		Vector<String> commands = new Vector<String>();
		commands.add("show dot1x local-userdb");
		agent.setCommandResponseCallback(parser);
		int ret = agent.sendCommand(commands);
		if (ret == 2 || ret == 4) {
			List<String> userlist = parser.getUserList();
			metadata.setValue(userlist);
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * The same-as-auth switch and ports go with type code 0, addresses and keys with type code 1,
	 * in one request retried at 3000 and 10000. Return mapping as in set_Syslog.
	 */
	@Override
	public int set_RadiusServer(MXSTUDIO_DEVICE dev, 
			Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 3000, 10000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

		if (v == null)
			return -1;

		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null)
			return -1;

		for (MXSTUDIO_METADATA mdata : v) {
			String dot1xOID = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.DOT1X.RADIUS.SERVER.SAMEASAUTH":
			case "NET.DOT1X.RADIUS.SERVER.PORT1":
			case "NET.DOT1X.RADIUS.SERVER.PORT2":
				var.add(new SnmpSetVariable(dot1xOID, 0, (String) mdata
						.getValue()));
				break;
			case "NET.DOT1X.RADIUS.SERVER.IP1":
			case "NET.DOT1X.RADIUS.SERVER.IP2":
			case "NET.DOT1X.RADIUS.SERVER.KEY1":
			case "NET.DOT1X.RADIUS.SERVER.KEY2":
				var.add(new SnmpSetVariable(dot1xOID, 1,
						(String) mdata.getValue()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}

	/**
	 * Runs in order: the IGMP enable must succeed first, then each querier item walks and sets the
	 * querier table at once, then fast forwarding, query interval and enhanced mode go in one
	 * final request. A v without NET.IGMP.ENABLED returns -1 before anything else; with nothing
	 * left to queue the result is 1.
	 */
	@Override
	public int set_MulticastFastForwarding(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		int retryInterval[] = new int[] { 1000, 50000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		int ret;
		if (v == null) {
			return -1;
		}
		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		if (deviceOID == null) {
			return -1;
		}
		
		if( (ret = setIgmpEnable(dev, v, deviceOID)) != 1){
			return ret;
		}
		
		for (MXSTUDIO_METADATA mdata : v) {
			String multicastOID = deviceOID + handler.getOID(dev, mdata);
			switch (mdata.getTag()) {
			case "NET.MULTICAST.FASTFORWARDING.ENABLE":
				var.add(new SnmpSetVariable(multicastOID, 0, (String) mdata.getValue()));
				break;
			case "NET.IGMP.QUERIER.ENABLE":
				// The querier value is written to every entry under this OID before the remaining
				// variables are sent; any result other than 1 ends the call with that code.
				if((ret = setAllMulticastQuerierSetting(dev, multicastOID, (String) mdata.getValue()) )!= 1){
					return ret;
				}
				break;
			case "NET.IGMP.QUERYINTERVAL":
			case "NET.IGMP.ENHANCEDMODE":
				var.add(new SnmpSetVariable(multicastOID, 0, (String) mdata.getValue()));
				break;
			default:
				break;
			}
		}

		if (!var.isEmpty()) {
			ret = this.SnmpPackAndSend(SnmpOperSet,
					var, retryInterval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
			else
				return -1;
		}
		return 1;
	}
	
	/**
	 * Returns whatever retrieveDataValue reports for a fresh fast forwarding item read through the
	 * device's command handler.
	 */
	private boolean testIfMulticastFastForwardingExists(MXSTUDIO_DEVICE dev, 
			Vector<MXSTUDIO_METADATA> v, String value) {
		int retryInterval[] = new int[] { 1000, 50000 };
		MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.MULTICAST.FASTFORWARDING.ENABLE", "");
		if(!dev.getCommandHandler().retrieveDataValue(dev, metadata) ){
			return false;
		}
		return true;
	}
	
	/**
	 * Sends the first NET.IGMP.ENABLED item alone and returns 1, -2 for a 0 result or -1 for a
	 * negative one; later items with that tag are not sent. Returns -1 when v has no such item.
	 */
	private int setIgmpEnable(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, String value) {
		int retryInterval[] = new int[] { 1000, 50000 };
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		for (MXSTUDIO_METADATA mdata : v) {
			if (mdata.getTag().equals("NET.IGMP.ENABLED")) {
				String oid = NetCmd.retrieveSysObjectID(dev) + handler.getOID(dev, mdata);
				var.add(new SnmpSetVariable(oid, 0, (String) mdata.getValue()));
				if (!var.isEmpty()) {
					int ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
					if (ret == 0)
						return -2;
					else if(ret < 0)
						return -1;
				}
				return 1;
			}
		}
		return -1;
	}

	/**
	 * Stops at the first entry whose set does not return 1 and passes that result on. Leaving the
	 * subtree or an SnmpException after the first entry ends the walk with 1; an SnmpException on
	 * the first request returns -2.
	 */
	private int setAllMulticastQuerierSetting(MXSTUDIO_DEVICE dev, String oid, String value) {
		/* Walk the querier subtree and set every entry */
		String tmp_oid = oid;
		boolean isNotSubtree = false;
		while(true){

			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			final int[] retry_interval = { 1000, 5000 }; // milliseconds

			snmpOperation.setRetryIntervals(retry_interval);

			isNotSubtree = false;
			try {
				SnmpResponse response = snmpOperation.sync_getNext_response(tmp_oid);

				if (!oid_isSubtree(response.getOid(0), oid)) {
					isNotSubtree = true;
				} else {
					// Each found entry is set through its own request, and the walk resumes from
					// that entry's OID.
					tmp_oid = response.getOid(0);
					if (!isNotSubtree) {
						int ret = setMulticastQuerierOfDevice(dev, retry_interval, tmp_oid, value);
						if(ret == 1)
							continue;
						return ret;
					}
				}
				return 1;

			} catch (SnmpException ex) {
				isNotSubtree = true;
				if (tmp_oid.equals(oid))
					return -2;
				return 1;
			}
		}
	}

	/**
	 * Writes one value with type code 0 at the given OID; returns 1, -2 when SnmpPackAndSend gives
	 * 0, otherwise -1.
	 */
	private int setMulticastQuerierOfDevice(MXSTUDIO_DEVICE dev, int retry_interval[], String oid , String querierEnabled) {
		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		SnmpOperation snmpOperation = snmpPDUGenerator.createSetOperation(dev.ip);
		
		snmpOperation.setRetryIntervals(retry_interval);
		
		Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		var.add(new SnmpSetVariable(oid, 0, querierEnabled));
		
		if (!var.isEmpty()) {
			int ret = this.SnmpPackAndSend(snmpOperation, var, retry_interval);
			if (ret > 0)
				return 1;
			else if (ret == 0)
				return -2;
		}
		return -1;
	}
}
