/*
 * Checks, on a worker thread, that a set of devices can share one NAT configuration. The template
 * device must run accepted firmware and report an interface list, and each non-null device after
 * index 0 must run accepted firmware and report the same list in the same order. run drives the
 * sequence and reports per-device progress and text to registered UI listeners by row index, with
 * row 0 for the template. The template's interface list and the go-ahead flag sit in static
 * fields, so they outlive the instance and are shared by all instances until cleanStaticData or
 * clearPortVector resets them.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class NATConsistencyCheck implements Runnable,CHECKPORT_CONSISTENCY_THREAD{

	/**
	 * Labels under which the retrieved metadata values expose their arrays; the same strings build
	 * the requests and read the results, so both uses must stay in step.
	 */
	private static final String LAN_INTERFACE = "Lan Interface";
	private static final String INTERFACE_NAME = "Interface Name";
	private static final String INTERFACE_ID = "Interface ID";
	
	private java.util.ResourceBundle mainFrameResourceBundle =  null;
	
	private MXSTUDIO_DEVICE templateDevice;
	
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	
	/**
	 * Devices to check; the comparison loop skips index 0 and its progress row is used for the
	 * template.
	 */
	private Vector<MXSTUDIO_DEVICE> vector;
	/**
	 * Interface list read from the template by the latest run; null before a successful read or
	 * after a reset, and shared across instances because it is static.
	 */
	static Vector<String> templatePortVector;
	/**
	 * Set true only when every check in run passes; reset by each constructor and by
	 * cleanStaticData.
	 */
	static boolean startConfigure = false;
	
			
	/**
	 * Starts with no template and an empty device list; setTemplateDevice and setDeviceList must
	 * supply them before run, since a null template makes hasValidFirmwareVersion return -1 and
	 * the run suspends.
	 */
	public NATConsistencyCheck(){
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		templateDevice = null;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = new Vector<MXSTUDIO_DEVICE>();
		startConfigure = false;
	}
	
	public NATConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		this.vector = devlist;
		startConfigure = false;
	}
	
	/**
	 * Returns 0 for an accepted version, -1 for a null device or a rejected version, and -2 when
	 * the version cannot be read. It shows its own message box for a rejected or unreadable
	 * version, but not when the read succeeds with a null value; the caller updates the listener
	 * row. Accepted are V3.8 through V3.99 and any major version from 4 up: "V3.9" or "V4.1" give
	 * 0, while "V3.7" fails all three patterns and gives -1.
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
		if (dev == null) {
			return -1;
		}
		MXSTUDIO_METADATA dataMetadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version");
				
		boolean canGetData = dev.getCommandHandler().retrieveDataValue(dev,dataMetadata);
		if (canGetData) {
			String FirmwareVersion = (String)dataMetadata.getValue();
			if (FirmwareVersion == null) {
				return -2;// Cannot retrieve FirmwareVersion
			}
			if (FirmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*") || FirmwareVersion.matches("V[4-9].*") || FirmwareVersion.matches("V[1-9][0-9].*") ) {
				return 0;
			} else {
				JOptionPane.showMessageDialog(null,mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION")+" " + FirmwareVersion + " " +  mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
						                   mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"), JOptionPane.INFORMATION_MESSAGE);
				return -1;
			}
		} else {
			JOptionPane.showMessageDialog(null,mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
                                    mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"), JOptionPane.INFORMATION_MESSAGE);
			return -2; // Cannot retrieve FirmwareVersion
		}
	}
	
	/**
	 * Reads and stores the template's interface list in the static field; false when there is no
	 * template or the device did not return all three values as MetadataValue.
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
	 * Used both for the template and, in compareAnotherDevices, for every other device: fetches
	 * the three interface metadata values and builds a name list only when each arrived as a
	 * MetadataValue, otherwise returns null.
	 */
	private Vector<String> getAllInterfacesOfTemplateDevice(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA lanData = getLanInterfaces(dev);
		MXSTUDIO_METADATA interfaceData = getInterfacesName(dev);
		MXSTUDIO_METADATA interfaceIDData = getInterfacesID(dev);
		
		if ((lanData.getValue() instanceof MetadataValue) && (interfaceData.getValue() instanceof MetadataValue) && (interfaceIDData.getValue() instanceof MetadataValue)) {
			return (setInterfaceName(dev,(MetadataValue)lanData.getValue(),(MetadataValue)interfaceData.getValue(),(MetadataValue)interfaceIDData.getValue()));
		}
		return null;
	}
	
	
	/**
	 * Builds the ordered name list that devices are compared on. When a LAN interface array is
	 * present, the list is WAN followed by each LAN entry. Otherwise names and IDs are paired by
	 * position, returning null if there are fewer IDs than names. A name other than an expected
	 * WAN number ends the loop early and returns the list built so far.
	 */
	private Vector<String> setInterfaceName(MXSTUDIO_DEVICE dev,MetadataValue lanValue,MetadataValue interfaceValue,MetadataValue interfaceIDValue){
		Object[] lanInterfaceArray = lanValue.getMetaValue(LAN_INTERFACE);
		Object[] interfaceNameArray = interfaceValue.getMetaValue(INTERFACE_NAME);
		Object[] interfaceIDArray = interfaceIDValue.getMetaValue(INTERFACE_ID);
		Vector<String> nameVector = new Vector<String>();
		
		// devices reporting LAN interfaces: WAN followed by each LAN interface
		if (lanInterfaceArray != null) {
			nameVector.add("WAN");   
			for(int i = 0 ; i < lanInterfaceArray.length;i++){
				String lanInterface = (String) lanInterfaceArray[i];
				nameVector.add(lanInterface);
			}
		}
		else if ((interfaceNameArray != null) && (interfaceIDArray != null)) {
			if (interfaceIDArray.length < interfaceNameArray.length) return null;
			// a last interface name of "3" marks a device with two WAN ports (WAN1, WAN2);
			// otherwise there is a single WAN port
			if (interfaceNameArray[interfaceNameArray.length-1].equals("3")) {
				nameVector.add("WAN1");
				nameVector.add("WAN2");
				String interfaceName = "";
				for(int i = 0 ; i < interfaceNameArray.length;i++){
					interfaceName = "";
					if (((String) interfaceNameArray[i]).equals("1")) {
						interfaceName = "WAN1" + "." + (String) interfaceIDArray[i]; 
					}
					else if (((String) interfaceNameArray[i]).equals("2")) {
						interfaceName = "WAN2" + "." + (String) interfaceIDArray[i];
					}
					else {
						return nameVector;
					}
					nameVector.add(interfaceName);
				}
			}
			else {
				// Example: names ["1","1"] with IDs ["a","b"] give WAN, WAN.a, WAN.b; any name
				// other than "1" stops the loop at that point.
				nameVector.add("WAN");
				String interfaceName = "";
				for(int i = 0 ; i < interfaceNameArray.length;i++){
					interfaceName = "";
					if (((String) interfaceNameArray[i]).equals("1")) {
						interfaceName = "WAN" + "." + (String) interfaceIDArray[i];
					}
					else {
						return nameVector;
					}
	
					nameVector.add(interfaceName);
				}
			}
		}
		// With no LAN array and no name/ID pair this is an empty list, which run reports as having
		// no ports.
		return nameVector;
	}
	
	/**
	 * The three getters ignore the retrieval result; the caller relies only on the type check of
	 * the returned value.
	 */
	private MXSTUDIO_METADATA getLanInterfaces(MXSTUDIO_DEVICE dev){
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.LAN.INTERFACES", LAN_INTERFACE);
		dev.getCommandHandler().retrieveDataValue(dev,portData);
		return portData;
	}
	
	private MXSTUDIO_METADATA getInterfacesName(MXSTUDIO_DEVICE dev){
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.INTERFACES.NAME", INTERFACE_NAME);
		dev.getCommandHandler().retrieveDataValue(dev,portData);
		return portData;
	}
	
	private MXSTUDIO_METADATA getInterfacesID(MXSTUDIO_DEVICE dev){
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.INTERFACES.ID", INTERFACE_ID);
		dev.getCommandHandler().retrieveDataValue(dev,portData);
		return portData;
	}

	/**
	 * Listener calls are made while holding the list's lock, so registerListener cannot change the
	 * list mid-loop.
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
	 * Notifies each listener once and removes it, so after a run finishes no listener receives
	 * further updates.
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

	/**
	 * Same pattern as jobDone for the failure outcome; listeners receive null arguments.
	 */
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
	 * Stops at the first failing device after marking its row with a reason and 100 progress; when
	 * every device passes, it sets the flag and notifies the listeners.
	 */
	private boolean compareAnotherDevices() {
		if (templatePortVector.isEmpty()) {
			return false;
		}
		
		// Index 0 is not compared, because run has already handled the template on row 0.
		for (int index = 1; index < vector.size(); index++) {
			MXSTUDIO_DEVICE dev = vector.elementAt(index);
			
			if (dev == null) {
				continue;
			}
			
			int ret = 0;
			if ((ret = hasValidFirmwareVersion(dev)) != 0 )
			{
				if (ret == -1) {
					showInvalidFirmwareVersionMsg(index);
				} else if (ret == -2) {
					showCannotRetrieveFirmwareVersionMsg(index);
				}
				return false;
			} 
			
			Vector<String> interfaceNames = getAllInterfacesOfTemplateDevice(dev);
			
			if (interfaceNames == null) {
				unableToRetrieveInterfaceData(index);
				return false;
			}
			
			if (templatePortVector.size() != interfaceNames.size()) {
				interfaceInconsistent(index);
				return false;
			}
			
			// Position-by-position equality: two nulls at the same position count as a match,
			// while a single null counts as a mismatch.
			for (int i = 0; i < templatePortVector.size(); i++) {
				if ((templatePortVector.elementAt(i)!=null) && (interfaceNames.elementAt(i)!=null)) {
					if (!templatePortVector.elementAt(i).equals(interfaceNames.elementAt(i))) {
						interfaceInconsistent(index);
						return false;
					}
				} else if (((templatePortVector.elementAt(i)!=null) && (interfaceNames.elementAt(i)==null))
						||((templatePortVector.elementAt(i)==null) && (interfaceNames.elementAt(i)!=null))) {
					interfaceInconsistent(index);
					return false;
				}
			}
		}
		
		startConfigure = true;
		jobDone();
		
		return true;
	}
	
	private void unableToRetrieveInterfaceData(int index) {
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.PORT.UNABLE"));
		setProgress(index, 100);
	}

	private void interfaceInconsistent(int index) {
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.INTERFACE.CONSISTENT"));
		setProgress(index, 100);
	}
	
	public boolean canStartConfigure() {
		return startConfigure;
	}
	
	public Vector getPortVector() {
		return templatePortVector;
	}
	
	/**
	 * Resets both static fields, which is needed between runs because their values are shared by
	 * all instances.
	 */
	public static void cleanStaticData() {
		
		startConfigure = false;
		templatePortVector = null;
	}
	

	/**
	 * Runs the checks in a fixed order: template firmware, template interfaces, a non-empty list,
	 * then the other devices. It stops at the first failure with jobSuspended and, past the
	 * firmware step, an error dialog. startConfigure is set and jobDone called only when all of
	 * them pass.
	 */
	public void run() {		
		int ret = 0;
		if ((ret = hasValidFirmwareVersion(templateDevice)) != 0 ) {
			if (ret == -1) {
				showInvalidFirmwareVersionMsg(0);
			} else if (ret == -2) {
				showCannotRetrieveFirmwareVersionMsg(0);
			}
			jobSuspended();
			return;
		} 
		
		
		if (!canGetAllInterfacesOfTemplateDevice()) {
			setProgress(0, 100);
			setDescription(0, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			JOptionPane.showMessageDialog(null,mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.NOTSUPPORTED")
                    ,mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.ERROR"),JOptionPane.ERROR_MESSAGE);
			return;
		}	
		
		setProgress(0, 100);
		setDescription(0, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.TEMPLATE.READY"));
		
		if (templatePortVector.isEmpty()) {
			jobSuspended();
			JOptionPane.showMessageDialog(null,mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.PORT.NO")
                    ,mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.ERROR"),JOptionPane.ERROR_MESSAGE);
			// Failures after the template was read clear the device list, but the static interface
			// list stays until it is reset.
			vector.clear();
			return;
		}
		
		// With only the template in the list there is nothing to compare, and the run succeeds.
		if (vector.size() > 1) {
			if (!compareAnotherDevices()) {
				jobSuspended();
				JOptionPane.showMessageDialog(null,mainFrameResourceBundle.getString("DIALOG.EDR.NAT.CHECKCONSISTENT.RESULT.ERRORMSG")
                        ,mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.ERROR"),JOptionPane.ERROR_MESSAGE);
				vector.clear();
				return;
			}
		}
		startConfigure = true;
		jobDone();
	}

	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.EDR.NAT.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}
	
	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}

	/**
	 * Progress listeners; each is added at most once and is removed after the run's final
	 * notification.
	 */
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;
	
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
		synchronized (listenerList) {
			if (!listenerList.contains(checkportUI)) {
				listenerList.add(checkportUI);
			}
		}
	}

	public void setTemplateDevice(MXSTUDIO_DEVICE m) {
		this.templateDevice = m;
	}

	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}

	public void setStartConfigure(boolean bln) {
		startConfigure = bln;
	}

	public void clearPortVector() {
		templatePortVector = null;
	}

}
