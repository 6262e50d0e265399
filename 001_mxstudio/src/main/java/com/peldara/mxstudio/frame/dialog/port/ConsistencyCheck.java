/*
 * Checks, on a worker thread, that a set of devices share a template device's port layout before
 * configuration may start. run validates the template's firmware over SNMP, walks its ifDescr
 * column with GetNext into the static portVector, then checks each further device's firmware and
 * requests the same ifDescr entries, requiring every description to match. Progress and status
 * text go to registered listeners by row index, with 0 for the template. On success the static
 * startConfigure flag is set and listeners get onJobDone; otherwise they get onJobSuspended.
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
	private static final String ifDescr = "1.3.6.1.2.1.2.2.1.2";
	private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
	/**
	 * Static, so the port list and the flag below are shared by every ConsistencyCheck instance
	 * and outlive it; cleanStaticData and clearPortVector set them back.
	 */
	static Vector<PORT_INFO_DATA> portVector;
	static boolean startConfigure = false;
	/**
	 * Every access to this list synchronizes on the list itself.
	 */
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

	public ConsistencyCheck() {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		templateDevice = null;
		listenerList = new Vector();
		vector = new Vector();
		// Resets the shared flag and port list, so building an instance discards the results of
		// any earlier check.
		startConfigure = false;
		portVector = new Vector();
	}

	public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		this.templateDevice = templateDevice;
		listenerList = new Vector();
		// devlist is kept by reference; compareAnotherDevices reads it from position 1 onward.
		vector = devlist;
		startConfigure = false;
		portVector = new Vector();
	}

	/*
	 * Checks whether the device runs a valid firmware version.
	 * Returns 0 if valid, -1 if invalid or the check failed, -2 if the version could not be retrieved.
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
		if (dev == null)
			return - 1;

		SnmpPDUGenerator snmpPduGenerator = SnmpPDUGenerator.getInstance();
		if (snmpPduGenerator == null)
			return - 1;

		String sysObjectID = retrieveSysObjectID(dev);
		if (sysObjectID == null)
		{
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return - 2;
		}

		// The firmware OID sits under the device's own sysObjectID: a sysObjectID value S gives
		// the request S.1.4.0.
		String oid_postfix_firmwareVersion = ".1.4.0";
		String oid_firmwareVersion = sysObjectID + oid_postfix_firmwareVersion;

		SnmpOperation operation = snmpPduGenerator.createGetOperation(dev.ip);
		if (operation == null)
			return - 1;

		try {
			SnmpResponse response = operation.sync_get_response(oid_firmwareVersion);
			if (response != null) {
				if (response.errorIndex != 0)
				{
					JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
					return - 1;
				} else
				{
					String FirmwareVersion = response.getValue(0);
					// A null value returns -2 with no dialog, which callers report as "cannot
					// retrieve".
					if (FirmwareVersion == null)
						return - 2;

					// Accepts a value that starts with "V" and a major version from 3 to 99, so "V3.1"
					// and "V10.0" pass and "V2.9" is rejected.
					if (! FirmwareVersion.matches("V([3-9]|[1-9][0-9]).*"))
					{
						JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION") + " " + FirmwareVersion + " " + mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
						return - 1;
					}
					return 0;
				}
			} else
			{
				JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
				return - 1;
			}
		} catch (SnmpException e)
		{
			e.printStackTrace();
			// After this the method falls through to the final return, so an SNMP exception counts
			// as -1, the same code as an invalid version, not -2.
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
		}
		return - 1; // failed to retrieve firmware version
	}

	/**
	 * Each GetNext starts from the last OID returned. The method returns false for no template, no
	 * operation or any exception. A response that is null, has an error or falls outside the
	 * column only ends the walk and returns true, possibly with an empty list.
	 */
	private boolean getPortInfoOfTemplateDevice() {
		if (templateDevice == null)
			return false;
		
		portVector = new Vector();
		String requestOID = ifDescr;
		// The template row starts at 10 and rises by one per port, capped at 90: 5 ports leave it
		// at 15, and 100 ports at 90.
		int progress = 10;
		setProgress(0, progress);
		do {
			try {
				SnmpOperation operation = snmpPDUGenerator.createGetOperation(templateDevice.ip);
				if (operation == null)
					return false;

				SnmpResponse response = operation.sync_getNext_response(requestOID);
				if (response == null || response.errorIndex != 0 || !response.getOid(0).startsWith(ifDescr)) {
					break;
				}
				PORT_INFO_DATA portInfo = new PORT_INFO_DATA();
				// 1.3.6.1.2.1.2.2.1.2.XX
				String[] oids = response.getOid(0).split("\\.");
				// The last OID component is the interface index, so an OID ending in .2.7 gives 7.
				portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
				// only port indexes below 129 are collected
				if (portInfo.if_index >= 129) {
					break;
				}
				portInfo.if_descr = response.getValue(0);
				portVector.add(portInfo);
				// Advancing requestOID to the returned OID is what moves the walk forward. Without
				// it the same entry would be fetched forever.
				requestOID = response.getOid(0);
				if ((++ progress) > 90)
					progress = 90;
				setProgress(0, progress);
			} catch (Exception e) {
				return false;
			}
		} while (true);
		return true;
	}

	/**
	 * Listener callbacks run on the calling thread while it holds the list's lock.
	 */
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
	 * Notifies each listener once and removes it. After jobDone or jobSuspended the list is empty,
	 * and later progress or completion calls reach no one until listeners register again.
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
	 * Stops with false at the first device that fails its firmware check, gives no response,
	 * returns an error or has a different description. Rows already checked keep their status.
	 * Position 0 of the device list is skipped and null entries are passed over.
	 */
	private boolean compareAnotherDevices() {
		if (portVector.isEmpty()) {
			return false;
		}
		String[] requestOIDs = new String[portVector.size()];
		for (int index = 0; index < portVector.size(); ++index) {
			final PORT_INFO_DATA portInfo = portVector.elementAt(index);
			if (portInfo == null)
				return false;
			// Builds exact OIDs from the template's ports, for example index 7 gives ifDescr.7.
			// These are fetched with plain Get, so each device must answer at the same indexes.
			requestOIDs[index] = ifDescr + "." + portInfo.if_index;
		}
		for (int index = 1; index < vector.size(); index++) {
			final MXSTUDIO_DEVICE dev = vector.elementAt(index);
			if(dev != null)
			{
				int ret = 0;
				// The firmware result is shown on this device's row; -1 and -2 choose the message.
				if ((ret = hasValidFirmwareVersion(dev)) != 0)
				{
					if (ret == -1)
					{// device firmware version is invalid.
						showInvalidFirmwareVersionMsg(index);
					}

					else if (ret == -2)
					{// could not retrieve the firmware version.
						showCannotRetrieveFirmwareVersionMsg(index);
					}
					return false;
				}

				int progress = 50;
				setProgress(index, progress);

				try {
					for (int i = 0; i < requestOIDs.length; i++) {

						// A new Get operation is created for each requested OID.
						SnmpOperation operation = snmpPDUGenerator.createGetOperation(dev.ip);
						if (operation == null)
							return false;

						SnmpResponse response = operation.sync_get_response(requestOIDs[i]);
						if (response == null) {
							setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
							setProgress(index, 100);
							return false;
						}
						if (response.errorIndex != 0) {
							setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT"));
							setProgress(index, 100);
							return false;
						} else if (!response.getValue(0).equals(portVector.elementAt(i).if_descr)) {
							// The message names the template's interface index, so the user sees
							// which port differs.
							setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT") + ": " + portVector.elementAt(i).if_index);
							setProgress(index, 100);
							return false;
						}
					}
				} catch (Exception e) {
					setDescription(index, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.UNABLE"));
					setProgress(index, 100);
					return false;
				}
				setDescription(index, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
				setProgress(index, 100);
			}
		}
		// Sets the flag and notifies listeners here. run repeats both after a true return, but by
		// then the listener list is already empty.
		startConfigure = true;
		jobDone();
		return true;
	}

	public boolean canStartConfigure()
	{
		return startConfigure;
	}

	public Vector getPortVector() {
		return portVector;
	}

	/**
	 * Afterwards getPortVector returns null until a new instance is built or a check runs.
	 */
	public static void cleanStaticData() {
		startConfigure = false;
		portVector = null;
	}

	public void run() {
		int ret = 0;
		// The template uses row index 0. Any non-zero code suspends the job before any port is
		// read.
		if ((ret = hasValidFirmwareVersion(templateDevice)) != 0)
		{
			if (ret == -1)
			{// device firmware version is invalid.
				showInvalidFirmwareVersionMsg(0);
			}

			else if (ret == -2)
			{// could not retrieve the firmware version.
				showCannotRetrieveFirmwareVersionMsg(0);
			}

			jobSuspended();
			return;
		}

		if (!getPortInfoOfTemplateDevice()) {
			setProgress(0, 100);
			setDescription(0, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			return;
		}
		setProgress(0, 100);
		setDescription(0, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.TEMPLATE.READY"));
		if (portVector.isEmpty()) {
			// Listeners are suspended before the modal dialog, which blocks this worker thread
			// until it is dismissed.
			jobSuspended();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.PORT.NO"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// With one device or fewer in the list, no comparison runs and the template's port list
		// alone allows configuration.
		if (vector.size() > 1 && !compareAnotherDevices()) {
			jobSuspended();
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.RESULT.ERRORMSG"), mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		startConfigure = true;
		jobDone();
	}

	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}

	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}

	/**
	 * Returns the device's sysObjectID value, or null when no operation can be created, the
	 * request throws, no response arrives or the response has an error index.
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
		if(response != null)
		{
			if(response.errorIndex == 0)
				sysObjectID = response.getValue(0);
			else
				return null;
		}
		else
			return null;

		return sysObjectID;
	}

	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
		synchronized (listenerList) {
			// Duplicates, judged by equals through contains, are ignored, so each listener is
			// notified once per event.
			if (!listenerList.contains(checkportUI)) {
				listenerList.add(checkportUI);
			}
		}
	}

	/**
	 * @param m the m to set
	 */
	public void setTemplateDevice(MXSTUDIO_DEVICE m) {
		this.templateDevice = m;
	}

	/**
	 * @param vector the vector to set
	 */
	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	public void setStartConfigure(boolean bln) {
		startConfigure = bln;
	}

	public void clearPortVector() {
		portVector = null;
	}

}
