/*
 * Checks, as a Runnable, that the template device and each further device in the list run an
 * accepted firmware version and expose the same set of port positions. run validates the template,
 * caches its port layout in the static templatePortVector, then has compareAnotherDevices read and
 * compare each other device. Progress and descriptions go to listeners by list position, with 0
 * for the template. The outcome is the static startConfigure flag plus a final onJobDone or
 * onJobSuspended to each listener, after which the listeners are dropped. Both fields are static,
 * so the cached layout and flag are shared by all instances.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {

	private static final String PORT_DESCRIPTION = "Port Description";
	private ResourceBundle mainFrameResourceBundle = null;
	private MXSTUDIO_DEVICE templateDevice;
	private SnmpPDUGenerator snmpPDUGenerator;
	private Vector<MXSTUDIO_DEVICE> vector;
	/**
	 * Static: written by any instance and read through getPortVector; the constructors do not
	 * reset it, only cleanStaticData and clearPortVector do.
	 */
	static Vector<PORT_INFO_DATA> templatePortVector;
	/**
	 * Static; both constructors reset it to false, and it becomes true only on the success paths
	 * of run and compareAnotherDevices or through setStartConfigure.
	 */
	static boolean startConfigure = false;
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

	public ConsistencyCheck() {
		mainFrameResourceBundle = ResourceBundleSelector
		.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		this.templateDevice = null;
		this.listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		this.vector = new Vector<MXSTUDIO_DEVICE>();
		startConfigure = false;
	}

	public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> DeviceList) {
		mainFrameResourceBundle = ResourceBundleSelector
		.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		this.snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		this.templateDevice = templateDevice;
		this.listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		this.vector = DeviceList;
		startConfigure = false;
	}

	/**
	 * Returns 0 when accepted, -1 for a null device or a rejected version, -2 when the version
	 * cannot be read or is null. Only a retrieval failure or a rejected version shows a dialog;
	 * the two null cases return silently.
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE device) {
		
		if(device == null)
			return -1;
	
		MXSTUDIO_METADATA Data = new MXSTUDIO_METADATA(
				"COMMON.FIRMWAREVERSION", "Firmware Version");
		if (device.getCommandHandler().retrieveDataValue(device, Data)) {
			String FirmwareVersion = (String) Data.getValue();
			
			if(FirmwareVersion == null)
				return -2;
			
			// Examples: V3.7 and V3.1 are rejected, while V3.8, V3.12, V4.0 and V10.1 are
			// accepted.
			if (!FirmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*")
					&& !(FirmwareVersion.matches("V[4-9].*"))
					&& !(FirmwareVersion.matches("V[1-9][0-9].*"))) {
				JOptionPane
						.showMessageDialog(
								null,
								mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION")
										+ " "
										+ FirmwareVersion
										+ " "
										+ mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
								JOptionPane.INFORMATION_MESSAGE);
				return -1;
			}
			else
				return 0;
		}
		else {
			JOptionPane.showMessageDialog(
					null,
					mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
					mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
					JOptionPane.INFORMATION_MESSAGE);
			return -2;
		}
	}
	
	private boolean getPortInfoOfTemplateDevice() {
		if (this.templateDevice == null)
			return false;
		// Assigns the static field, so the layout is visible to every instance.
		this.templatePortVector = getPortInfoOfDevice(this.templateDevice); 
		if (this.templatePortVector == null)
			return false;
		else
			return true;
	}

	protected Vector<PORT_INFO_DATA> getPortInfoOfDevice(MXSTUDIO_DEVICE dev) {
		Vector<PORT_INFO_DATA> templatePortVector;
		MXSTUDIO_METADATA portData = getVLANPortInfo(dev);

		// A failed retrieval leaves a value that is not a MetadataValue (null fails instanceof),
		// which yields null.
		if (portData.getValue() instanceof MetadataValue) {

			templatePortVector = setPortData(dev, (MetadataValue) (portData
					.getValue()));
			if (templatePortVector == null)
				return null;
		} else {
			return null;
		}
		return templatePortVector;
	}

	private Vector<PORT_INFO_DATA> setPortData(MXSTUDIO_DEVICE dev,
			MetadataValue portValue) {
		// using "Port Description" as data retrieving target
		Object portDataArray[] = portValue.getMetaValue(PORT_DESCRIPTION);
		if (portDataArray == null)
			return null;

		PORT_INFO_DATA portinfo;
		Vector<PORT_INFO_DATA> portVector = new Vector<PORT_INFO_DATA>();

		// At most the first 128 positions are read.
		int max_port_index = Math
				.min(128, portDataArray.length);
		for (int i = 0; i < max_port_index; i++) {
			if (portDataArray[i] != null) {
				portinfo = new PORT_INFO_DATA();
				portinfo.if_index = i;
				portinfo.if_descr = (String) portDataArray[i];
				// Pads with nulls so that position i exists, then inserts the port at i, which
				// pushes the padding one place right. Trace for [a, null, b]: [a, null], then [a,
				// null, null] and inserting b gives [a, null, b, null]. A port at position i thus
				// lands at index i with if_index i, and one trailing null follows the last port.
				while (portVector.size() <= i)
					portVector.add(null);
				portVector.add(i, portinfo);
			}
		}
		return portVector;
	}

	private MXSTUDIO_METADATA getVLANPortInfo(MXSTUDIO_DEVICE dev) {

		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA(
				"EDR.INTERFACETABLE.PORTDESC", PORT_DESCRIPTION);

		// The boolean result is ignored; getPortInfoOfDevice judges success from the value's type.
		dev.getCommandHandler().retrieveDataValue(dev, portData);

		return portData;
	}
	
	/**
	 * idx is the device's list position, 0 for the template; every caller passes 100 for p.
	 */
	private void setProgress(int idx, int p) {
		synchronized (listenerList) {

			for (CHECKPORT_CONSISTENCY_UI_INTERFACE l : listenerList) {
				l.onSetProgress(idx, p);
			}
		}
	}

	private void setDescription(int idx, String s) {
		synchronized (listenerList) {
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE l : listenerList) {
				l.onSetDescription(idx, s);
			}
		}
	}

	/**
	 * Each listener is notified once and then removed, so a second call reaches nobody and a new
	 * run needs its listeners registered again.
	 */
	private void jobDone() {
		synchronized (listenerList) {
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList
					.iterator();
			while (iter.hasNext()) {
				CHECKPORT_CONSISTENCY_UI_INTERFACE l = iter.next();
				l.onJobDone();
				iter.remove();
			}
		}
	}

	/**
	 * Listeners receive onJobSuspended with null arguments and are removed, as in jobDone.
	 */
	private void jobSuspended() {
		synchronized (listenerList) {
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList
					.iterator();
			while (iter.hasNext()) {
				CHECKPORT_CONSISTENCY_UI_INTERFACE l = iter.next();
				l.onJobSuspended(null, null);
				iter.remove();
			}
		}

	}

	/**
	 * check whether the port information of the other devices differs from
	 * the *TEMPLATE* device
	 * 
	 * @return true if no device's port information differs from the
	 *         *TEMPLATE* device
	 */
	private boolean compareAnotherDevices() {

		if (templatePortVector.isEmpty())
			return false;
		
		// Starts at 1 because position 0 is the template's slot; null entries are skipped.
		for (int index = 1; index < vector.size(); index++) {
			MXSTUDIO_DEVICE dev = vector.elementAt(index);
			if (dev != null) {

				//-1 invalid firmware version, -2 cannot retrieve version
				int ret = 0;
				// The first device with a firmware failure ends the whole comparison, and later
				// devices stay unchecked.
				if((ret = hasValidFirmwareVersion(dev))!= 0) {
					if(ret == -1)
						showInvalidFirmwareVersionMsg(index);
					else if(ret == -2)
						showCannotRetrieveFirmwareVersionMsg(index);
					return false;
				}

				Vector<PORT_INFO_DATA> portData = getPortInfoOfDevice(dev);
				if (portData == null) {
					setDescription(
							index,
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.UNABLE"));
					setProgress(index, 100);
					return false;
				}
				
				// Padding lets a device with fewer ports fail at the template's extra positions.
				// Example: template [p0, p1, p2, null] against device [p0, p1, null], padded to
				// four, fails at slot 2. A device with more ports fails where the template slot is
				// null or missing.
				while (portData.size() < templatePortVector.size())
					portData.add(null);
				// After the padding, portData is at least as long as the template.
				for (int i = 0; i < portData.size(); i++) {
					PORT_INFO_DATA templatePort = i < templatePortVector.size() ? templatePortVector.elementAt(i) : null;
					PORT_INFO_DATA port = portData.elementAt(i);
					if (templatePort != null && port != null) {
						if (templatePort.if_index != port.if_index) {
							setDescription(
									index,
									mainFrameResourceBundle
											.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
							setProgress(index, 100);
							return false;
						}
					}
					else if ((templatePort != null && port == null)
							|| (templatePort == null && port != null)) {
						setDescription(
								index,
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
						setProgress(index, 100);
						return false;
					}
				}
			}
		}
		// Listeners are notified and removed here, so the jobDone that follows in run reaches
		// nobody.
		startConfigure = true;
		jobDone();
		return true;
	}

	public boolean canStartConfigure() {
		return startConfigure;
	}

	/**
	 * Returns the static template layout, which is null before a successful read or after a clear.
	 */
	public Vector getPortVector() {
		return templatePortVector;
	}

	public static void cleanStaticData() {
		startConfigure = false;
		templatePortVector = null;
	}

	@Override
	public void run() {
		
		int ret = 0;
		// A null template device also returns -1 and is reported as an invalid version.
		if((ret = hasValidFirmwareVersion(templateDevice))!= 0) {
			if(ret == -1)
				showInvalidFirmwareVersionMsg(0);
			else if(ret == -2)
				showCannotRetrieveFirmwareVersionMsg(0);
			jobSuspended();
			return;
		}
		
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
							mainFrameResourceBundle.getString("DIALOG.INTERFACESETTINGS.CHECKCONSISTENT.NOTSUPPORTED"),
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		setProgress(0, 100);
		setDescription(
				0,
				mainFrameResourceBundle
						.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.TEMPLATE.READY"));

		if (templatePortVector.isEmpty()) {
			jobSuspended();
			JOptionPane
					.showMessageDialog(
							null,
							mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.NO"),
							mainFrameResourceBundle
									.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
							JOptionPane.ERROR_MESSAGE);
			// Clears the caller's device list, which this object holds by reference from the
			// constructor or setDeviceList.
			vector.clear();
			return;
		}

		// With only the template in the list there is nothing to compare, and the check succeeds.
		if (vector.size() > 1) {
			if (!compareAnotherDevices()) {
				jobSuspended();
				JOptionPane
						.showMessageDialog(
								null,
								mainFrameResourceBundle
										.getString("DIALOG.INTERFACESETTINGS.CHECKCONSISTENT.RESULT.ERRORMSG"),
								mainFrameResourceBundle
										.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),
								JOptionPane.ERROR_MESSAGE);
				vector.clear();
				return;
			}
		}
		startConfigure = true;
		jobDone();
	}

	private void showInvalidFirmwareVersionMsg(int i) {
		setProgress(i, 100);
		setDescription(
				i,
				mainFrameResourceBundle 
						.getString("DIALOG.EDR.INTERFACESETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}
	
	private void showCannotRetrieveFirmwareVersionMsg(int i) {
		setProgress(i, 100);
		setDescription(
				i,
				mainFrameResourceBundle
						.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}
	
	/**
	 * A listener already present is not added twice; it must be registered before the outcome is
	 * reported to receive it.
	 */
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE l) {
		synchronized (listenerList) {
			if (!listenerList.contains(l)) {
				listenerList.add(l);
			}
		}
	}

	public void setTemplateDevice(MXSTUDIO_DEVICE m) {
		this.templateDevice = m;
	}

	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	/**
	 * Writes the static flag through the instance, which affects all instances.
	 */
	public void setStartConfigure(boolean startConfigure) {
		this.startConfigure = startConfigure;
	}

	public void clearPortVector() {
		this.templatePortVector = null;
	}
}
