/*
 * Checks that a template device and the other devices in a list run firmware V3.8 or later and
 * report identical sets of firewall interface names, and reports the outcome to registered
 * progress listeners. run drives the sequence: a firmware check of the template, fetching and
 * sorting its interface names into the static templatePortVector, then compareAnotherDevices for
 * list entries from index 1 on. A per-device failure sets that row's progress to 100 with a
 * message, after which jobSuspended notifies and drops every listener; success sets the static
 * startConfigure flag and calls jobDone. Because templatePortVector and startConfigure are static,
 * every instance shares them, and each constructor resets startConfigure to false.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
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

/**
 * 
 * An class of check all firewall interfaces name and count are the same.
 *
 */
public class FirewallConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {

	/**
	 * Key passed to getMetaValue to pull the name column out of the interface metadata, matching
	 * the label used in getAllInterfaces.
	 */
	private static final String INTERFACE_NAME = "Interface Name";
	
	private ResourceBundle mainFrameResourceBundle = null;
	private MXSTUDIO_DEVICE templateDevice;
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	private Vector<MXSTUDIO_DEVICE> vector;
	
	// interface names of the template device, shared statically
	static Vector<String> templatePortVector;
	
	/**
	 * Read by canStartConfigure; it becomes true only after a run succeeds or when
	 * setStartConfigure sets it.
	 */
	static boolean startConfigure = false;
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

	public FirewallConsistencyCheck() {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		templateDevice = null;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = new Vector<MXSTUDIO_DEVICE>();
		startConfigure = false;
	}

	/**
	 * The list is kept by reference, so the vector.clear calls in run empty the caller's own
	 * Vector.
	 */
	public FirewallConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		
		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		this.vector = devlist;
		startConfigure = false;
		
	}

	/**
	 * check the firmware version is valid or not
	 * @param dev
	 * @return ret = 0 , valid (V3.8 or later)
	 * 		   ret = -1, no device or unsupported firmware version
	 * 		   ret = -2, Cannot retrive firmware version from device.
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
		// A null device yields -1 without a dialog; the other nonzero results below show a message
		// dialog first, except a null version string, which returns -2 silently.
		if (dev == null) {
			return -1;
		}

		MXSTUDIO_METADATA firmwareMetadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version");
		if (dev.getCommandHandler().retrieveDataValue(dev, firmwareMetadata)) {
			String FirmwareVersion = (String) firmwareMetadata.getValue();
			if (FirmwareVersion == null) {
				return -2;
			}

			// firmware V3.8 or later is required
			if (FirmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*") || FirmwareVersion.matches("V[4-9].*")
					|| FirmwareVersion.matches("V[1-9][0-9].*")) {

				// Reached when one of the three patterns matches: "V3.9" matches the first,
				// "V3.10" matches the first through its two-digit branch, "V4.0" the second and
				// "V12.1" the third, while "V3.7" and "V3.1" match none.
				return 0;

			} else {

				JOptionPane.showMessageDialog(null,
						mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION") + " "
								+ FirmwareVersion + " "
								+ mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
						mainFrameResourceBundle.getString("DIALOG.EDR.FIREWALL.CHECKCONSISTENT.ERROR"),
						JOptionPane.INFORMATION_MESSAGE);

				return -1;
			}

		} else {

			JOptionPane.showMessageDialog(null, mainFrameResourceBundle
					.getString("DIALOG.EDR.FIREWALL.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
					mainFrameResourceBundle.getString("DIALOG.EDR.FIREWALL.CHECKCONSISTENT.ERROR"),
					JOptionPane.INFORMATION_MESSAGE);

			return -2;
		}

	}

	/**
	 * Fills the static templatePortVector as a side effect; false means there is no template
	 * device or its interface names could not be read.
	 */
	private boolean canGetAllInterfacesOfTemplateDevice() {

		if (templateDevice == null) {

			return false;
		}

		templatePortVector = getAllInterfacesOfTemplateDevice(templateDevice);

		if (templatePortVector == null) {

			return false;
		}

		return true;
	}

	/**
	 * 
	 * @param dev
	 * @return the sorted interface names of the device, or null
	 */
	private Vector<String> getAllInterfacesOfTemplateDevice(MXSTUDIO_DEVICE dev) {
		// Used for the other devices in compareAnotherDevices as well as for the template; a null
		// return means the retrieved value was not a MetadataValue or held no name column.
		MXSTUDIO_METADATA portData = getAllInterfaces(dev);
		
		if (portData.getValue() instanceof MetadataValue) {
			return setInterfaceName(dev, ((MetadataValue) portData.getValue()));
		} else
			return null;
	}

	private Vector<String> setInterfaceName(MXSTUDIO_DEVICE dev, MetadataValue portValue) {
		
		Object[] interfaceNameArray = portValue.getMetaValue(INTERFACE_NAME);
		if (interfaceNameArray == null) {
			return null;
		}
		Vector<String> nameVector = new Vector<String>();
		for (int i = 0; i < interfaceNameArray.length; i++) {
			nameVector.add( (String)interfaceNameArray[i]);
		}
		// Sorting both the template list and each device's list lets compareAnotherDevices match
		// names position by position, so the same names in a different order still count as
		// consistent.
		Collections.sort(nameVector );
		
		return nameVector;
	}

	private MXSTUDIO_METADATA getAllInterfaces(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.ALL.INTERFACES","Interface Name");
		// The boolean result is ignored; the caller judges success from the type of
		// portData.getValue().
		dev.getCommandHandler().retrieveDataValue(dev, portData);		
		return portData;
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
	 * Each listener gets onJobDone and is then removed, so a second call finds the list empty and
	 * notifies nobody; jobSuspended does the same with onJobSuspended.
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
	 * The progress index equals the device's position in vector, so index 0 is the template row
	 * and is not compared, and null entries are skipped. The first failing device stops the loop
	 * and leaves the later ones unchecked.
	 */
	private boolean compareAnotherDevices() {

		if (templatePortVector.isEmpty()) {

			return false;
		}

		for (int index = 1; index < vector.size(); index++) {

			MXSTUDIO_DEVICE dev = vector.elementAt(index);

			if (dev != null) {
				
				int ret = 0;

				if((ret = hasValidFirmwareVersion(dev))!=0){

					if (ret == -1) {
						showInvalidFirmwareVersionMsg(index);

					} else if (ret == -2) {
						showCannotRetrieveFirmwareVersionMsg(index);
					}

					return false;
				}
				
				Vector<String> interfaceNames = getAllInterfacesOfTemplateDevice(dev);
				if(interfaceNames == null) {
					unableToRetrieveInterfaceData (index);
					return false;
				}
				
				// Example: a template with 4 names against a device with 5 fails here before any
				// name is compared.
				if(templatePortVector.size() != interfaceNames.size()){
					interfaceInconsistent(index);
					return false;
				}
				
				// Two null names at the same position count as a match, while a null against a
				// non-null name counts as inconsistent.
				for(int i=0;i< templatePortVector.size();i++){					
					if(templatePortVector.elementAt(i) != null 
							&& interfaceNames.elementAt(i)!= null){
						if(!templatePortVector.elementAt(i).equals( interfaceNames.elementAt(i))){
							interfaceInconsistent(index);
							return false;
						}	

					}else if(templatePortVector.elementAt(i) != null 
							&& interfaceNames.elementAt(i)== null
							|| templatePortVector.elementAt(i) == null 
							&& interfaceNames.elementAt(i)!= null){
						interfaceInconsistent(index);
						return false;
					}	
				}				
			}
		}

		// jobDone here already removes the listeners, so the jobDone call that follows in run
		// reaches no one.
		startConfigure = true;
		jobDone();
		return true;
	}
	
	private void unableToRetrieveInterfaceData(int index) {
		setDescription(index, mainFrameResourceBundle
						.getString("DIALOG.FIREWALL.CHECKCONSISTENT.PORT.UNABLE"));		
		setProgress(index, 100);	
	}

	private void interfaceInconsistent(int index) {
	
		setDescription(index,
				mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.INTERFACE.INCONSISTENT"));
		setProgress(index, 100);
	}

	public boolean canStartConfigure(){
		return startConfigure ;
	}
	
	/**
	 * Returns the shared static vector, which is null before a successful template fetch and after
	 * cleanStaticData or clearPortVector.
	 */
	public Vector getPortVector(){
		return templatePortVector;
	}
	  
	public static void cleanStaticData(){
		startConfigure = false;
		templatePortVector = null;
	}
	
	@Override
	public void run() {

		int ret = 0;

		if((ret = hasValidFirmwareVersion(templateDevice))!=0){

			if (ret == -1) {
				showInvalidFirmwareVersionMsg(0);

			} else if (ret == -2) {
				showCannotRetrieveFirmwareVersionMsg(0);
			}

			jobSuspended();
			return;
		}
		
		// Fails when the template is null or its interface names cannot be read; the template row
		// is then marked finished with an "unable" message.
		if (!canGetAllInterfacesOfTemplateDevice()) {

			setProgress(0, 100);
			setDescription(0, mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			JOptionPane.showMessageDialog(null,
					mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.NOTSUPPORTED"),
					mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		setProgress(0, 100);
		setDescription(0, mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.TEMPLATE.READY"));
		
		// A template with zero interfaces stops here, so within a run compareAnotherDevices never
		// sees an empty template list.
		if (templatePortVector.isEmpty()) {

			jobSuspended();
			JOptionPane.showMessageDialog(null,
					mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.PORT.NO"),
					mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.ERROR"),					
					JOptionPane.ERROR_MESSAGE);
			vector.clear();
			return;
		}

		// compare the interfaces of the other devices with the template device
		if (vector.size() > 1 && !compareAnotherDevices()) {

			jobSuspended();
			JOptionPane.showMessageDialog(null,
					mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.RESULT.ERRORMSG"),
					mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.ERROR"),
					JOptionPane.ERROR_MESSAGE);
			vector.clear();
			return;
		}
		

		// Reached when the list holds at most one device, or when every other device matched the
		// template.
		startConfigure = true;
		jobDone();
	}

	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.EDR.FIREWALL.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}

	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.EDR.FIREWALL.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}

	/**
	 * Duplicates are ignored. Listeners stay registered only until the next jobDone or
	 * jobSuspended removes them, so a new run needs fresh registration.
	 */
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {

		synchronized (listenerList) {

			if (!listenerList.contains(checkportUI)) {

				listenerList.add(checkportUI);
			}
		}
	}
	
	public void setTemplateDevice (MXSTUDIO_DEVICE device) {
		templateDevice = device;
	}
	
	public void setDeviceList (Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	public void setStartConfigure (boolean configure) {
		startConfigure = configure;
	}
	
	// clear the template interface names
	public void clearPortVector () {
		templatePortVector = null;
	}
}
