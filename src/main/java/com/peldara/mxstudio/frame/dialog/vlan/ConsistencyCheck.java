/*
 * Checks over SNMP whether devices have consistent ports before VLAN configuration. run() first
 * checks the template device's firmware, then walks its interface descriptions into portVector. It
 * then checks each other device's firmware and compares that device's descriptions against the
 * template's. Progress and status go to registered listeners, keyed by a device index: 0 is the
 * template and list positions are the others. portVector and startConfigure are static, so every
 * instance shares them until cleanStaticData, clearPortVector or setStartConfigure resets them.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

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
	 * Base OID of the interface description column. An instance OID is this plus "." and the
	 * interface index.
	 */
	private static final String ifDescr = "1.3.6.1.2.1.2.2.1.2";
	private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
	/**
	 * Static, so it is shared across instances. It is replaced on each template walk and read
	 * later through getPortVector.
	 */
	static Vector<PORT_INFO_DATA> portVector;
	/**
	 * Static success flag. It is set only when the check finishes without a failure.
	 */
	static boolean startConfigure = false;
	/**
	 * Every access is synchronized on this list, because run() normally executes on its own thread
	 * while the UI registers.
	 */
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

	public ConsistencyCheck() {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		this.templateDevice = null;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = new Vector<MXSTUDIO_DEVICE>();
	}

	/**
	 * devlist is expected to hold the template at position 0, since the comparison starts at
	 * position 1.
	 */
	public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = devlist;
	}

	/**
	 * check the firmware version , if it < V3.0 is invalid.
	 * 
	 * @param dev
	 *            the device
	 * @return -1 -> invalid firmware version , -2 -> cannot retrieve firmware
	 *         version , 0 - > valid firmware version
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
		// Returns 0 only when a firmware string was read and matched. It shows its own dialogs
		// before returning -1 or -2. -2 is returned only when the sysObjectID could not be read or
		// the value is null. Other SNMP failures give -1.
		if (dev == null)
			return -1;
		SnmpPDUGenerator snmpPduGenerator = SnmpPDUGenerator.getInstance();
		if (snmpPduGenerator == null)
			return -1;
		String sysObjectID = retrieveSysObjectID(dev);
		if (sysObjectID == null) {
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle
					.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
					mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return -2;
		}
		String oid_postfix_firmwareVersion = ".1.4.0";
		// The firmware OID is built under the device's own enterprise subtree, for example
		// sysObjectID X becomes X.1.4.0.
		String oid_firmwareVersion = sysObjectID + oid_postfix_firmwareVersion;
		SnmpOperation operation = snmpPduGenerator.createGetOperation(dev.ip);
		if (operation == null)
			return -1;
		try {
			SnmpResponse response = operation.sync_get_response(oid_firmwareVersion);
			if (response != null) {
				if (response.errorIndex == 0) {
					String FirmwareVersion = response.getValue(0);
					if (FirmwareVersion == null) {
						return -2;
					} else if (!FirmwareVersion.matches("V([3-9]|[1-9][0-9])[0-9]{0,1}.*")) {
						JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION")
								+ " " + FirmwareVersion + " "
								+ mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
								mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
								JOptionPane.INFORMATION_MESSAGE);
						return -1;
					}

				} else {
					JOptionPane.showMessageDialog(null, mainFrameResourceBundle
							.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle
							.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
					return -1;
				}
			} else {
				JOptionPane.showMessageDialog(null, mainFrameResourceBundle
						.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle
						.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
				return -1;
			}
		} catch (SnmpException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
					mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
		return 0;
	}

	/**
	 * Walks ifDescr with getNext requests, feeding each returned OID back as the next request. The
	 * walk ends on a null or error response, on an OID outside the column, or when an index of 129
	 * or more appears.
	 */
	private boolean getPortInfoOfTemplateDevice() {
		if (templateDevice == null) {
			return false;
		}
		// Reset before walking, so a failed walk leaves only the entries read so far.
		portVector = new Vector<PORT_INFO_DATA>();
		String requestOID = ifDescr;
		int progress = 10;
		// Template progress starts at 10 and rises by one per interface, capped at 90. The final
		// 100 is set by run().
		setProgress(0, progress);
		try {
			while (true) {
				SnmpOperation operation = snmpPDUGenerator.createGetOperation(templateDevice.ip);
				if (operation == null) {
					return false;
				}
				SnmpResponse response = operation.sync_getNext_response(requestOID);
				if (response != null && response.errorIndex == 0 && response.getOid(0).startsWith(ifDescr)) {
					PORT_INFO_DATA portInfo = new PORT_INFO_DATA();
					String[] oids = response.getOid(0).split("\\.");
					// The index is the last OID component, for example "...2.2.1.2.5" gives 5. A
					// non-numeric component throws, and the catch below then reports failure.
					portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
					if (portInfo.if_index >= 129) {
						break;
					}
					portInfo.if_descr = response.getValue(0);
					portVector.add(portInfo);
					requestOID = response.getOid(0);
				} else {
					break;
				}
				progress++;
				if (progress > 90) {
					progress = 90;
				}
				setProgress(0, progress);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private void setProgress(int index, int progress) {
		synchronized (listenerList) {
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
				ui.onSetProgress(index, progress);
			}
		}
	}

	private void setDescription(int index, String description) {
		synchronized (listenerList) {
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
				ui.onSetDescription(index, description);
			}
		}
	}

	/**
	 * Notifies each listener and then removes it. After the first call, later jobDone or
	 * jobSuspended calls reach nobody.
	 */
	private void jobDone() {
		synchronized (listenerList) {
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
			while (iter.hasNext()) {
				iter.next().onJobDone();
				iter.remove();
			}
		}
	}

	private void jobSuspended() {
		synchronized (listenerList) {
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
			while (iter.hasNext()) {
				iter.next().onJobSuspended(null, null);
				iter.remove();
			}
		}
	}

	/**
	 * compare another devices with the template device.
	 * 
	 * @return true - start configure , false - disable configure
	 */
	private boolean compareAnotherDevices() {
		// Returns false at the first failing device, so devices after it are never queried.
		if (portVector.isEmpty()) {
			return false;
		}
		// Requests are built from the template's exact indexes. A device must answer each one, not
		// merely have the same number of ports.
		String requestOIDs[] = new String[portVector.size()];
		/* "1.3.6.1.2.1.2.2.1.2" + if_index */
		for (int index = 0; index < portVector.size(); index++) {
			PORT_INFO_DATA portInfo = portVector.elementAt(index);
			if (portInfo == null) {
				return false;
			}
			requestOIDs[index] = ifDescr + "." + portInfo.if_index;
		}
		// Starts at 1 to skip the template at position 0. Null entries are skipped without any
		// status update.
		for (int index = 1; index < vector.size(); index++) {
			MXSTUDIO_DEVICE dev = vector.elementAt(index);
			if (dev != null) {
				int ret = 0;
				// A firmware failure ends the whole comparison. The device's row gets a message
				// chosen by the return code.
				if ((ret = hasValidFirmwareVersion(dev)) != 0) {
					if (ret == -1) {		// below V3.0
						showInvalidFirmwareVersionMsg(index);
					} else if (ret == -2) {	// cannot retrieve firmware version
						showCannotRetrieveFirmwareVersionMsg(index);
					}
					return false;
				}
				// Each device row shows 50 while its ports are being queried and 100 once it has a
				// result.
				int progress = 50;
				setProgress(index, progress);
				try {
					for (int i = 0; i < requestOIDs.length; i++) {
						SnmpOperation operation = snmpPDUGenerator.createGetOperation(dev.ip);
						if (operation == null) {
							return false;
						}
						SnmpResponse response = operation.sync_get_response(requestOIDs[i]);
						// A missing response means the device could not be read. An SNMP error
						// means the port is absent on the device. A differing description reports
						// the template interface index.
						if (response == null) { 
							setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
							setProgress(index, 100);
							return false;
						} else if (response.errorIndex != 0) {
							setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT"));
							setProgress(index, 100);
							return false;
						} else if (!response.getValue(0).equals(portVector.elementAt(i).if_descr)) {
							setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT")
									+ ": " + portVector.elementAt(i).if_index);
							setProgress(index, 100);
							return false;
						}
					}
				} catch (Exception e) {
					System.err.println("e");
					setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
					setProgress(index, 100);
					return false;
				}
				setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.CONSISTENT"));
				setProgress(index, 100);
			}
		}
		// Sets success and releases listeners here, so the jobDone that follows in run() finds no
		// listeners left.
		startConfigure = true;
		jobDone();
		return true;
	}

	public boolean canStartConfigure() {
		return startConfigure;
	}

	public Vector getPortVector() {
		return portVector;
	}

	public static void cleanStaticData() {
		startConfigure = false;
		portVector = null;
	}

	/**
	 * Fixed order: template firmware, template port walk, a port list that must not be empty, then
	 * the other devices. Every failure path calls jobSuspended. Where a dialog follows, it comes
	 * after the listeners have been notified.
	 */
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
			setDescription(0, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			return;
		}
		setProgress(0, 100);
		setDescription(0, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TEMPLATE.READY"));
		if (portVector.isEmpty()) {
			jobSuspended();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.NO"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// With only the template in the list, no comparison runs and the check succeeds directly.
		if (vector.size() > 1 && !compareAnotherDevices()) {
			jobSuspended();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.RESULT.ERRORMSG"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		startConfigure = true;
		jobDone();
		return;
	}
	
	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}
	
	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}
	
	/**
	 * Returns the raw sysObjectID value, or null if no operation could be created, the request
	 * threw, there was no response or the error index was nonzero.
	 */
	private String retrieveSysObjectID(MXSTUDIO_DEVICE dev) {
		String sysObjectID = null;
		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
		if (snmpOperation == null)
			return null;
		SnmpResponse response;
		try {
			response = snmpOperation.sync_get_response(oid_sysObjectID);
		} catch (SnmpException ex) {
			return null;
		}
		if (response != null) {
			if (response.errorIndex == 0) {
				sysObjectID = response.getValue(0);
				return sysObjectID;
			}	
		}
		return null;
	}

	/**
	 * Duplicate registrations are ignored. Listeners must register before run() starts to see its
	 * progress calls.
	 */
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
		synchronized (listenerList) {
			if (!listenerList.contains(checkportUI)) {
				listenerList.add(checkportUI);
			}
		}
	}

	public void setTemplateDevice(MXSTUDIO_DEVICE m) {
		templateDevice = m;
	}

	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	public void setStartConfigure(boolean bln) {
		// Writes the shared static flag through the instance, so it affects every instance.
		this.startConfigure = bln;
	}

	public void clearPortVector() {
		this.portVector = null;
	}
}
