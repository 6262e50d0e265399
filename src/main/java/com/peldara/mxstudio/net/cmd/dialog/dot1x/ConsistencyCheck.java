/*
 * Checks, on a worker thread, that a template device and a list of other devices can be configured
 * together. run() first requires firmware of major version 3 or later on the template. It then
 * reads the template's port-enable metadata into the static templatePortVector. Next it checks
 * each other device in the list for the same firmware rule and for port entries at the same
 * positions. Progress and descriptions go to registered listeners by row index, with 0 for the
 * template. The run ends with either onJobDone and startConfigure set to true, or onJobSuspended
 * and an error dialog; both remove every listener.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import net.percederberg.mibble.browser.SnmpSetVariable;

/**
 * A thread to retrieve port-number from template. Compare with other devices
 * and take actions according to the comparing result.
 * 
 */

public class ConsistencyCheck implements Runnable,
		CHECKPORT_CONSISTENCY_THREAD {

	/**
	 * Localized texts for the row descriptions and dialogs; loaded in both constructors before any
	 * check runs.
	 */
	private ResourceBundle mainFrameResourceBundle = null;

	private MXSTUDIO_DEVICE templateDevice;
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	private Vector<MXSTUDIO_DEVICE> vector;
	private static final String ifDescr = ".1.22.2.2.7.1.1";
	private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
	/**
	 * Static, so every instance shares it: position i holds port i's info or null. It is written
	 * by getPortInfoOfTemplateDevice, read by compareAnotherDevices and getPortVector, and reset
	 * by cleanStaticData or clearPortVector.
	 */
	static Vector<PORT_INFO_DATA> templatePortVector;
	/**
	 * Static flag that becomes true only after the whole check passes; callers read it through
	 * canStartConfigure.
	 */
	static boolean startConfigure = false;

	/**
	 * Every access synchronizes on this list itself, so listeners can register while run() is
	 * notifying from another thread.
	 */
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

	/**
	 * Leaves the template null and the device list empty, so setTemplateDevice and setDeviceList
	 * must be called before run(). It also resets the static startConfigure for all instances.
	 */
	public ConsistencyCheck() {

		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

		templateDevice = null;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();

		// init data
		vector = new Vector<MXSTUDIO_DEVICE>();

		startConfigure = false;
	}

	/**
	 * The device list is held by reference, not copied, so when run() fails and clears it, the
	 * caller's list is emptied too.
	 */
	public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice,
			Vector<MXSTUDIO_DEVICE> devlist) {

		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();

		// init data
		vector = devlist;

		startConfigure = false;
	}

	/**
	 * Returns 0 if the version matches V followed by 3–9 or two digits not starting with 0. "V3.2"
	 * and "V12.0" pass; "V2.8" gives -1 after a modal dialog. It also gives -1 when dev is null or
	 * retrieval fails, and -2 when the retrieved value is null.
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {

		if (dev == null)
			return -1;

		String FirmwareVersion;

		MXSTUDIO_METADATA firmwareMetadata = new MXSTUDIO_METADATA(
				"COMMON.FIRMWAREVERSION", "Firmware Version");

		if (dev.getCommandHandler().retrieveDataValue(dev, firmwareMetadata)) {
			FirmwareVersion = (String) firmwareMetadata.getValue();
			if (FirmwareVersion == null)
				return -2;

			// only support firmware version V3.X and above

			if (!FirmwareVersion.matches("V([3-9]|[1-9][0-9]).*")) {
				JOptionPane
						.showMessageDialog(
								null,
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION")
										+ " "
										+ FirmwareVersion
										+ " "
										+ mainFrameResourceBundle
												.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
								JOptionPane.INFORMATION_MESSAGE);

				return -1;
			} else
				return 0;
		} else {
			JOptionPane
					.showMessageDialog(
							null,
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
							JOptionPane.INFORMATION_MESSAGE);
			return -1;
		}
	}

	/**
	 * Stores the result in the shared static field rather than returning it; false means no
	 * template or no readable port data.
	 */
	private boolean getPortInfoOfTemplateDevice() {

		// 1. get templatePortVector
		if (templateDevice == null)
			return false;

		templatePortVector = getPortInfoOfDevice(templateDevice);
		if (templatePortVector == null)
			return false;

		return true;
	}

	/**
	 * Null when retrieval left no MetadataValue; a null value also fails instanceof, so failed
	 * retrievals land here.
	 */
	protected Vector<PORT_INFO_DATA> getPortInfoOfDevice(MXSTUDIO_DEVICE dev) {

		MXSTUDIO_METADATA portData;

		portData = getDot1xPortInfo(dev);

		if (portData.getValue() instanceof MetadataValue)
			return setPortData(dev, (MetadataValue) portData.getValue());

		return null;
	}

	/**
	 * Builds a vector indexed by port number from the "Port Enable" column; non-null array slots
	 * become entries whose descriptor is the slot's string.
	 */
	private Vector<PORT_INFO_DATA> setPortData(MXSTUDIO_DEVICE dev,
			MetadataValue portValue) {

		Vector<PORT_INFO_DATA> portVector;
		PORT_INFO_DATA portinfo;
		Object portDataArray[] = null;

		portDataArray = portValue.getMetaValue("Port Enable");
		if (portDataArray == null)
			return null;

		portVector = new Vector<PORT_INFO_DATA>();
		for (int i = 0; i < portDataArray.length; i++) {

			// A null slot means the device reports nothing at that position, which later counts as
			// "no port" in the comparison.
			if (portDataArray[i] != null) { // has port-info data

				portinfo = new PORT_INFO_DATA();
				portinfo.if_index = i;
				portinfo.if_descr = (String) portDataArray[i];

				// make sure the vector has enough length
				while (portVector.size() <= i)
					portVector.add(null);

				// test port enable attribute
				if (!testPortAvailability(dev, i, portinfo.if_descr))
					continue;

				portVector.add(i, portinfo);
			}
		}
		return portVector;
	}

	/**
	 * Submit the same value to dot1x settings of ports for testing
	 * 
	 * @return true if the new value is legal
	 */
	private boolean testPortAvailability(MXSTUDIO_DEVICE dev, int port,
			String value) {

		// Wait times in milliseconds handed to SnmpPackAndSend for its retries.
		int[] retryInterval = new int[] { 1000, 5000 };
		int ret;

		Vector<SnmpSetVariable> setVariables = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		String deviceOID = NetCmd.retrieveSysObjectID(dev);

		if (deviceOID == null)
			return false;

		MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("NET.DOT1X.PORT.ENABLE",
				"Port Enable");
		// The OID is the device's sysObjectID, then the metadata OID, then "." and the port, so
		// port 3 ends in ".3". The value written back is the descriptor just read, which tests
		// writability without changing the setting.
		String portEnableOID = deviceOID + handler.getOID(dev, mdata) + "."
				+ String.valueOf(port);

		setVariables.add(new SnmpSetVariable(portEnableOID, 0, value));

		if (!setVariables.isEmpty()) {
			ret = CmdProcessor.getInstance(dev).SnmpPackAndSend(SnmpOperSet,
					setVariables, retryInterval);

			// Only a positive result from SnmpPackAndSend counts as available; zero or negative
			// gives false.
			if (ret > 0)
				return true;
			else if (ret == 0)
				return false;
		}
		return false;
	}

	// using NET get command
	private MXSTUDIO_METADATA getDot1xPortInfo(MXSTUDIO_DEVICE dev) {

		// The boolean result of retrieveDataValue is ignored; callers inspect the metadata's value
		// instead.
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA(
				"NET.DOT1X.PORT.ENABLE", "Port Enable");
		dev.getCommandHandler().retrieveDataValue(dev, portData);

		return portData;
	}

	/**
	 * index is the row in the listener's table: 0 for the template, otherwise the position in the
	 * device list.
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
	 * Each listener is notified once and then removed, so a later jobDone or jobSuspended reaches
	 * nobody unless listeners register again.
	 */
	private void jobDone() {

		synchronized (listenerList) {
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList
					.iterator();
			while (iter.hasNext()) {
				iter.next().onJobDone();

				// remove from list
				iter.remove();
			}
		}
	}

	private void jobSuspended() {

		synchronized (listenerList) {

			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList
					.iterator();
			while (iter.hasNext()) {
				iter.next().onJobSuspended(null, null);

				// remove from list
				iter.remove();
			}
		}
	}

	/**
	 * Stops at the first failing device, marks its row 100% with a reason, and returns false. On
	 * success it sets startConfigure and calls jobDone itself.
	 */
	private boolean compareAnotherDevices() {

		MXSTUDIO_DEVICE dev;
		Vector<PORT_INFO_DATA> portData;
		int ret = 0;

		// An empty template port table gives false before any device is contacted.
		if (templatePortVector.isEmpty())
			return false;

		// start from index 1 (devices only)
		for (int index = 1; index < vector.size(); index++) {
			// Index 0 is skipped and reported as the template row, so only entries from 1 on are
			// compared.
			dev = vector.elementAt(index);

			if (dev == null)
				continue;

			// -1 and -2 get different row messages, but both end the whole check.
			if ((ret = hasValidFirmwareVersion(dev)) != 0) {
				if (ret == -1)
					showInvalidFirmwareVersionMsg(index);
				else if (ret == -2)
					showCannotRetrieveFirmwareVersionMsg(index);

				return false;
			}

			portData = getPortInfoOfDevice(dev);
			if (portData == null) {
				// can't get sysOID, port info etc.
				setDescription(index, mainFrameResourceBundle
						.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.UNABLE"));
				setProgress(index, 100);
				return false;
			}
			// Padding with nulls lets every template position be indexed. Device entries beyond
			// the template's size are never compared.
			while (portData.size() < templatePortVector.size())
				portData.add(null);
			for (int i = 0; i < templatePortVector.size(); i++) {

				// Positions match when both are null, or both present with equal if_index. For
				// example, if the template has port 2 and the device has null there, the check
				// fails.
				if (templatePortVector.elementAt(i) != null
						&& portData.elementAt(i) != null) {
					if (templatePortVector.elementAt(i).if_index != portData
							.elementAt(i).if_index) {
						setDescription(
								index,
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
						setProgress(index, 100);
						return false; // consistency error found
					}
				} else if ((templatePortVector.elementAt(i) != null && portData
						.elementAt(i) == null)
						|| (templatePortVector.elementAt(i) == null && portData
								.elementAt(i) != null)) {
					setDescription(
							index,
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
					setProgress(index, 100);
					return false;
				}
			}
		}
		startConfigure = true;
		jobDone();
		return true;
	}

	public boolean canStartConfigure() {
		return startConfigure;
	}

	/**
	 * Removes nulls in place from the shared static vector, so positions no longer equal port
	 * numbers afterwards. It throws NullPointerException if the vector was cleared.
	 */
	public Vector getPortVector() {

		// clean up null data
		templatePortVector.removeAll(Collections.singleton(null));
		return templatePortVector;
	}

	/**
	 * Resets both static fields that instances share; instance state such as listeners and the
	 * device list is untouched.
	 */
	public static void cleanStaticData() {
		startConfigure = false;
		templatePortVector = null;
	}

	@Override
	public void run()
	{
		int ret = 0;

		// Template failures are reported on row 0 and suspend the job before any port data is
		// read.
		if ((ret = hasValidFirmwareVersion(templateDevice)) != 0) {
			if (ret == -1)
				showInvalidFirmwareVersionMsg(0);
			else if (ret == -2)
				showCannotRetrieveFirmwareVersionMsg(0);

			jobSuspended();
			return;
		}

		// A false result here covers both a missing template and unreadable port data; the row is
		// marked done with the "unable" text.
		if (!getPortInfoOfTemplateDevice()) {
			setProgress(0, 100);
			setDescription(
					0,
					mainFrameResourceBundle
							.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();

			JOptionPane
					.showMessageDialog(
							null,
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.NOTSUPPORTED"),
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
							JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			setProgress(0, 100);
			setDescription(
					0,
					mainFrameResourceBundle
							.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.TEMPLATE.READY"));
		}

		// The template answered but no port entry survived, so there is nothing to compare
		// against.
		if (templatePortVector.isEmpty()) {
			jobSuspended();

			JOptionPane
					.showMessageDialog(
							null,
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.NO"),
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
							JOptionPane.ERROR_MESSAGE);

			// Clearing the held list empties the caller's device list as well.
			vector.clear();
			return;
		}

		// With one entry or fewer there are no other devices, so the template alone decides
		// success.
		if (vector.size() > 1) {
			if (!compareAnotherDevices()) {
				jobSuspended();

				JOptionPane
						.showMessageDialog(
								null,
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.RESULT.ERRORMSG"),
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
								JOptionPane.ERROR_MESSAGE);

				vector.clear();
				return;
			}
		}

		// When compareAnotherDevices succeeded, its own jobDone has already emptied the listener
		// list, so this second call notifies nobody.
		startConfigure = true;
		jobDone();
	}

	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(
				index,
				mainFrameResourceBundle
						.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}

	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(
				index,
				mainFrameResourceBundle
						.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}

	/**
	 * Called by UI to register listener to get notify.
	 * 
	 * @param checkportUI
	 */
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
		// Registering the same listener twice has no effect, so it is notified once per event.
		synchronized (listenerList) {
			if (!listenerList.contains(checkportUI))
				listenerList.add(checkportUI);
		}
	}

	public void setTemplateDevice(MXSTUDIO_DEVICE device) {
		this.templateDevice = device;
	}

	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	/**
	 * Writes the static flag, so the value is seen by every instance.
	 */
	public void setStartConfigure(boolean configure) {
		startConfigure = configure;
	}

	/**
	 * Only clears the shared template table; startConfigure keeps its value, unlike
	 * cleanStaticData.
	 */
	public void clearPortVector() {
		templatePortVector = null;
	}
}
