/*
 * Checks over SNMP that a list of devices shares a template device's port layout before a port
 * configuration may start. run, meant for a worker thread, first requires the template's firmware
 * version to match the accepted pattern. It then walks the template's ifDescr column into the
 * static portVector, and asks each further device in the list for the same ifDescr entries,
 * comparing descriptions by position. Progress and status text go to registered listeners per row:
 * row 0 for the template, row n for list element n. The static startConfigure and portVector hold
 * the results, are shared by all instances, and are reset by each constructor or cleanStaticData.
 */
package com.peldara.mxstudio.frame.dialog.port;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class ConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {
	private ResourceBundle mainFrameResourceBundle = null;
	private MXSTUDIO_DEVICE templateDevice;
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	private Vector<MXSTUDIO_DEVICE> vector;
	/**
	 * ifDescr column of the standard interfaces table; the walk uses it as a prefix, and the
	 * comparison appends an ifIndex to it.
	 */
	private static final String ifDescr = "1.3.6.1.2.1.2.2.1.2";
	/**
	 * sysObjectID.0; its value is the base to which the firmware suffix is appended.
	 */
	private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
	/**
	 * Static, so a result from one instance is visible through every instance's getPortVector.
	 */
	static Vector<PORT_INFO_DATA> portVector;
	static boolean startConfigure = false;
	/**
	 * Listeners are dropped once notified of done or suspended, so they must register again for
	 * another run.
	 */
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

	public ConsistencyCheck() {
		mainFrameResourceBundle =
		    ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		templateDevice = null;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = new Vector<MXSTUDIO_DEVICE>();
		// Each constructor resets the shared static results, discarding a previous run's ports and
		// approval.
		startConfigure = false;
		portVector = new Vector<PORT_INFO_DATA>();
	}

	public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
		mainFrameResourceBundle =
		    ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = devlist;
		startConfigure = false;
		portVector = new Vector<PORT_INFO_DATA>();
	}

	/**
	 * return -1 if the device's firmware version does not match V3..V99 or the query fails
	 * return -2 if cannot retrieve firmware version
	 * return 0 if the device's firmware version is valid
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
		if (dev == null)
			return -1;
		SnmpPDUGenerator snmpPduGenerator = SnmpPDUGenerator.getInstance();
		if (snmpPduGenerator == null)
			return -1;
		String sysObjectID = retrieveSysObjectID(dev);
		if (sysObjectID == null) {
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle
		    .getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle
		    .getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return -2;
		}
		String oid_postfix_firmwareVersion = ".1.4.0";
		// For example, a sysObjectID of 1.2.3 gives the firmware OID 1.2.3.1.4.0.
		String oid_firmwareVersion = sysObjectID + oid_postfix_firmwareVersion;
		SnmpOperation operation = snmpPduGenerator.createGetOperation(dev.ip);
		if (operation == null)
			return -1;
		try {
			SnmpResponse response = operation.sync_get_response(oid_firmwareVersion);
			if (response != null && response.errorIndex == 0) {
				String firmwareVersion = response.getValue(0);
				if (firmwareVersion == null) {
					return -2;
				}
				// Accepts V followed by 3 to 9 or by a two-digit number starting 1 to 9, then
				// anything: V3.1 and V12 pass, while V2.0 and 3.1 fail.
				if (!firmwareVersion.matches("V([3-9]|[1-9][0-9]).*")) {
					JOptionPane.showMessageDialog(null,
					    mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION") +
					        " " + firmwareVersion + " " +
					        mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
					    mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"),
					    JOptionPane.INFORMATION_MESSAGE);
					return -1;
				}
				return 0;
			}
			// A null response or a nonzero error index counts as invalid (-1) rather than
			// unreadable (-2).
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle
		    .getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle
		    .getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return -1;
		} catch (SnmpException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle
	        .getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle
	        .getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
	}

	/**
	 * Collects the template's ports by repeated GET-NEXT, feeding each reply's OID back as the
	 * next request. It returns true when replies leave the ifDescr column, when a reply is null or
	 * has an error, or when an ifIndex reaches 129. It returns false with no template, no SNMP
	 * operation, or any exception, such as a non-numeric last arc.
	 */
	private boolean getPortInfoOfTemplateDevice() {
		if (templateDevice == null) {
			return false;
		}

		// A fresh vector here replaces whatever an earlier run or cleanStaticData left.
		portVector = new Vector<PORT_INFO_DATA>();
		// get all ports from the template device.
		String requestOID = ifDescr;
		int progress = 10;
		setProgress(0, progress);
		try {
			while (true) {
			  SnmpOperation operation = snmpPDUGenerator.createGetOperation(templateDevice.ip);
			  if (operation == null) {
				  return false;
			  }

		    SnmpResponse response = operation.sync_getNext_response(requestOID);
			  if (response != null && response.errorIndex == 0) {
			    if (!response.getOid(0).startsWith(ifDescr)) {
			    	return true;
			    }

			    PORT_INFO_DATA portInfo = new PORT_INFO_DATA();
			    String[] oids = response.getOid(0).split("\\.");
			    // The ifIndex is the last arc: a reply OID 1.3.6.1.2.1.2.2.1.2.5 yields 5.
			    portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
			    // This port is not stored and the walk ends.
			    if(portInfo.if_index >= 129) {
			    	break;
			    }
			    portInfo.if_descr = response.getValue(0);
			    portVector.add(portInfo);
			    requestOID = response.getOid(0);

			    // Progress starts at 10 and rises by one per port, held at 90 so that only run
			    // sets the final 100; the 80th port reaches 90.
			    ++progress;
			    if(progress > 90) {
			    	progress = 90;
			    }
			    setProgress(0, progress);
			  } else {
				  return true;
			  }
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Locking the listener list keeps registerListener from changing it during notification.
	 */
	private void setProgress(int index, int progress) {
		synchronized(listenerList) {
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
				ui.onSetProgress(index, progress);
			}
		}
	}

	private void setDescription(int index, String description) {
		synchronized(listenerList) {
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
				ui.onSetDescription(index, description);
			}
		}
	}

	/**
	 * Each listener is removed after its callback, so a later call notifies no one until listeners
	 * register again.
	 */
	private void jobDone() {
		synchronized(listenerList) {
			for (Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator(); iter.hasNext();) {
				CHECKPORT_CONSISTENCY_UI_INTERFACE ui = iter.next();
				ui.onJobDone();
				iter.remove();
			}
		}
	}

	private void jobSuspended() {
		synchronized(listenerList) {
			for (Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator(); iter.hasNext();) {
				CHECKPORT_CONSISTENCY_UI_INTERFACE ui = iter.next();
				ui.onJobSuspended(null, null);
				iter.remove();
			}
		}
	}

	/**
	 * Builds one ifDescr OID per template port, then, for each device from list element 1 onward,
	 * checks firmware and sends a single GET for all those OIDs. The first device that fails any
	 * step ends the comparison with false; only a full pass sets startConfigure and calls jobDone.
	 */
	private boolean compareAnotherDevices() {
		if (portVector.isEmpty()) {
			return false;
		}

		String[] requestOIDs = new String[portVector.size()];
		for (int index = 0; index < portVector.size(); ++index) {
			PORT_INFO_DATA portInfo = portVector.elementAt(index);
			if (portInfo == null)
				return false;
			// A template port with ifIndex 5 yields the request OID ifDescr.5.
			requestOIDs[index] = ifDescr + "." + portInfo.if_index;
		}

		// Element 0 is not compared; row 0 carries the template's status.
		for (int index = 1; index < vector.size(); ++index) {
			MXSTUDIO_DEVICE dev = vector.elementAt(index);
			// A null entry is passed over with no status on its row.
			if (dev == null) {
				continue;
			}

			int ret = 0;
			if ((ret = hasValidFirmwareVersion(dev)) != 0) {
				if (ret == -1) {
					showInvalidFirmwareVersionMsg(index);

				} else if (ret == -2) {
					showCannotRetrieveFirmwareVersionMsg(index);

				}
				return false;
			}
			int progress = 50;
			setProgress(index, progress);

			try {
				SnmpOperation operation = snmpPDUGenerator.createGetOperation(dev.ip);
				if (operation == null)
					return false;
				SnmpResponse response = operation.sync_get_response(requestOIDs);
				if (response == null) {
					setDescription(index, mainFrameResourceBundle.getString(
					    "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.UNABLE"));
					setProgress(index, 100);
					return false;
				}

				if (response.errorIndex == 0) {
					for (int r_index = 0; r_index < response.getCount(); ++r_index) {
						// Values are matched to template ports by position, so the reply must list
						// them in request order; ports are compared by description only.
						if (!response.getValue(r_index).equals(portVector.elementAt(r_index).if_descr)) {
							setDescription(index, mainFrameResourceBundle.getString(
							    "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.INCONSISTENT") +
							    ": " + portVector.elementAt(r_index).if_index);
							setProgress(index, 100);
							return false;
						}
					}
				} else {
					// A nonzero error index marks the device inconsistent without naming a port.
					setDescription(index, mainFrameResourceBundle.getString(
		  			  "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.INCONSISTENT"));
					setProgress(index, 100);
					return false;
				}

			} catch (Exception e) {
				setDescription(index, mainFrameResourceBundle.getString(
				    "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.UNABLE"));
				setProgress(index, 100);
				return false;
			}

			setDescription(index, mainFrameResourceBundle.getString(
			    "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
			setProgress(index, 100);
		}
		startConfigure = true;
		jobDone();
		return true;
	}

	/**
	 * True only after a full check passes or after setStartConfigure(true).
	 */
	public boolean canStartConfigure() {
		return ConsistencyCheck.startConfigure;
	}

	public Vector getPortVector() {
		return ConsistencyCheck.portVector;
	}

	/**
	 * After this, getPortVector returns null until a constructor or a template walk creates a new
	 * vector.
	 */
	public static void cleanStaticData() {
		ConsistencyCheck.startConfigure = false;
		ConsistencyCheck.portVector = null;
	}

	@Override
	public void run() {
		int ret = 0;
		if ((ret = hasValidFirmwareVersion(templateDevice)) != 0) {
			if (ret == -1) {
				showInvalidFirmwareVersionMsg(0);

			} else if (ret == -2) {
				showCannotRetrieveFirmwareVersionMsg(0);

			}
			jobSuspended();
			return;
		}

		if (!getPortInfoOfTemplateDevice()) {
			setProgress(0, 100);
			setDescription(0, mainFrameResourceBundle.getString(
				  "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			return;
		}

		setProgress(0, 100);
		setDescription(0, mainFrameResourceBundle.getString(
	    "DIALOG.PORTSETTING.CHECKCONSISTENT.TEMPLATE.READY"));

		if (portVector.isEmpty()) {
			jobSuspended();
			// Listeners learn of the suspension before the modal dialog blocks this thread.
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString(
			        "DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.NO"), mainFrameResourceBundle.getString(
			            "DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"),
			            JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		if (vector.size() > 1 && !compareAnotherDevices()) {
			jobSuspended();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString(
			        "DIALOG.PORTSETTING.CHECKCONSISTENT.RESULT.ERRORMSG"), mainFrameResourceBundle.getString(
			           "DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"),
			           JOptionPane.INFORMATION_MESSAGE);
			return;
		} else {
			startConfigure = true;
			jobDone();
		}
		return;
	}

	/**
	 * Both helpers close the row at 100 with a firmware message; the caller decides whether to
	 * suspend or stop.
	 */
	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index,
	      mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}

	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index,
	      mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}

	/**
	 * Returns null when no operation can be made, when the GET throws, or when the reply is null
	 * or carries an error; dev must be non-null.
	 */
	private String retrieveSysObjectID(MXSTUDIO_DEVICE dev) {

		String sysObjectID = null;
		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();

		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
		if (snmpOperation == null)
			return null;
		SnmpResponse response;
		try {
			response = snmpOperation.sync_get_response(ConsistencyCheck.oid_sysObjectID);
		} catch (SnmpException ex) {
			return null;
		}

		if (response != null) {
			if (response.errorIndex == 0) {
				sysObjectID = response.getValue(0);
			} else {
				return null;
			}
		} else {
			return null;
		}
		return sysObjectID;
	}

	/**
	 * contains uses equals, so an equal listener is added only once.
	 */
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {

		synchronized(listenerList) {
			if(!listenerList.contains(checkportUI)) {
				listenerList.add(checkportUI);
			}
		}
	}

	public void setTemplateDevice(MXSTUDIO_DEVICE device) {
		this.templateDevice = device;
	}

	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	/**
	 * Writes the static flag, so it changes the result seen through every instance.
	 */
	public void setStartConfigure(boolean configure) {
		this.startConfigure = configure;
	}

	public void clearPortVector() {
		this.portVector = null;
	}

}
