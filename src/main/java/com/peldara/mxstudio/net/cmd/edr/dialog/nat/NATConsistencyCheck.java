/*
 * Checks that a template device and every other device in a list run accepted firmware and report
 * the same ordered list of interface names, so that a NAT configuration step may start. run()
 * validates the template, builds its name list into the static templatePortVector, then
 * compareAnotherDevices rebuilds the list for each device from index 1 onward and compares it.
 * Per-device progress and status text go to registered listeners by list index. On success
 * startConfigure is set and listeners get onJobDone; on failure they get onJobSuspended; either
 * way each notified listener is removed. Both static fields are shared by all instances until
 * cleanStaticData or clearPortVector resets them.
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
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class NATConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {

    /**
     * Column keys passed to MetadataValue.getMetaValue; each matches the display name given to the
     * matching MXSTUDIO_METADATA below.
     */
    private static final String LAN_INTERFACE = "Lan Interface";
    private static final String INTERFACE_NAME = "Interface Name";
    private static final String INTERFACE_ID = "Interface ID";
    private static final String ALL_INTERFACES = "Interfaces";

    private ResourceBundle mainFrameResourceBundle = null;
    
    private MXSTUDIO_DEVICE _templateDevice;
    private SnmpPDUGenerator _snmpPDUGenerator =  SnmpPDUGenerator.getInstance();
    private Vector<MXSTUDIO_DEVICE> _vector;

	/**
	 * Static, so the template's interface list built by one instance is what getPortVector returns
	 * on any instance; null until a template has been read or after a reset.
	 */
	static Vector<String> templatePortVector;
    /**
     * Static flag read through canStartConfigure; each constructor resets it to false, so creating
     * a new checker clears a previous success.
     */
    static boolean startConfigure = false;
    /**
     * Guarded by synchronizing on the vector itself in every notify method and in
     * registerListener.
     */
    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> _listenerList;

    public NATConsistencyCheck() {
    	mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        _templateDevice = null;
        _listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        _vector = new Vector<MXSTUDIO_DEVICE>();
        startConfigure = false;
    }

    public NATConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
    	mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        _templateDevice = templateDevice;
        _listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        _vector = devlist;
        startConfigure = false;
    }

    /**
     * Returns 0 for an accepted version, -1 for a null device or a rejected version, and -2 when
     * the version can't be read or is null. Callers map -1 and -2 to different status texts.
     */
    private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev){
        if(dev == null)
            return -1;
        MXSTUDIO_METADATA firmwareMetadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version");
        if(dev.getCommandHandler().retrieveDataValue(dev, firmwareMetadata)) {
            String FirmwareVersion = (String) firmwareMetadata.getValue();
            if(FirmwareVersion == null)
                return -2;
            
            // Only firmware V3.8 and later is accepted
            if(!(FirmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*") ||
            		FirmwareVersion.matches("V[4-9].*") ||
            		FirmwareVersion.matches("V[1-9][0-9].*"))){
            	// The dialog is modal, so the checking thread waits here until the user closes it.
            	JOptionPane.showMessageDialog(null,
                        mainFrameResourceBundle
                            .getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION") + " " + FirmwareVersion + " " 
                            + mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
                        mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"), JOptionPane.INFORMATION_MESSAGE);
                return -1;
            }
            return 0;
        }
        // Reached only when retrieveDataValue returns false; a null value after a successful read
        // returns -2 with no dialog.
        JOptionPane.showMessageDialog(null,
                mainFrameResourceBundle
                            .getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
                mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"), JOptionPane.INFORMATION_MESSAGE);
        return -2;
    }
    
    /**
     * Fills the static templatePortVector as a side effect; false means the template is missing or
     * its interface data was incomplete.
     */
    private boolean canGetAllInterfacesOfTemplateDevice(){
        if(_templateDevice == null)
            return false;
        templatePortVector = getAllInterfacesOfTemplateDevice(_templateDevice);
        if(templatePortVector == null){
            return false;
        } 
        return true;
    }

    private Vector<String> getAllInterfacesOfTemplateDevice(MXSTUDIO_DEVICE dev){
    	MXSTUDIO_METADATA lanData = getLanInterfaces(dev);
    	MXSTUDIO_METADATA interfaceData = get1qVlanName(dev);
    	MXSTUDIO_METADATA interfaceIDData = get1qVlanId(dev);
    	MXSTUDIO_METADATA allInterfaces = getAllInterfaces(dev);

        // All four reads are made on every call, even though LAN interface data alone decides the
        // result when present.
        return setInterfaceName(dev, lanData, interfaceData, interfaceIDData, allInterfaces);
    }
    
    /**
     * Each non-null metadata value is cast to MetadataValue. Only the count of entries in
     * allInterfaces is used, never their contents.
     */
    private Vector<String> setInterfaceName(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA lanValue, MXSTUDIO_METADATA interfaceValue, MXSTUDIO_METADATA interfaceIDValue, MXSTUDIO_METADATA allInterfaces){
    	Object[] lanInterfaceArray = null;
    	Object[] interfaceNameArray = null;
    	Object[] interfaceIDArray = null;
    	Object[] allInterfacesArray = null;
    	
    	if (lanValue.getValue() != null)
    		lanInterfaceArray = ((MetadataValue) lanValue.getValue()).getMetaValue(LAN_INTERFACE);
    	if (interfaceValue.getValue() != null)
    		interfaceNameArray = ((MetadataValue) interfaceValue.getValue()).getMetaValue(INTERFACE_NAME);
    	if (interfaceIDValue.getValue() != null)
    		interfaceIDArray = ((MetadataValue) interfaceIDValue.getValue()).getMetaValue(INTERFACE_ID);
    	if (allInterfaces.getValue() != null)
    		allInterfacesArray = ((MetadataValue) allInterfaces.getValue()).getMetaValue(ALL_INTERFACES);
        Vector<String> nameVector = new Vector<String>();
        
        // When LAN interfaces are reported the list is "WAN" followed by those names in order, and
        // the other three sources are ignored.
        if (lanInterfaceArray != null) {
            nameVector.add("WAN");
	        for (int i = 0; i < lanInterfaceArray.length; i++) {
	        	String lanInterface = (String)lanInterfaceArray[i];
	        	nameVector.add(lanInterface);
	        }
        } else {
        	// Without the interface count, or with fewer IDs than names, the list can't be built.
        	if (allInterfacesArray == null || (interfaceNameArray != null
        			&& (interfaceIDArray == null || interfaceIDArray.length < interfaceNameArray.length)))
        		return null;
        	// Three interfaces mean two WAN ports. Example: names ["1","2","3"] with IDs
        	// ["10","20","30"] give [WAN1, WAN2, WAN1.10, WAN2.20, LAN]; the loop stops at the
        	// first name that is neither "1" nor "2".
        	if (allInterfacesArray.length == 3) {
        		nameVector.add("WAN1");
        		nameVector.add("WAN2");
        		if (interfaceNameArray != null) {
        			for(int i = 0; i < interfaceNameArray.length; i++) {
        				String interfaceName = "";
        				if (((String)interfaceNameArray[i]).equals("1"))
        					interfaceName = "WAN1." + (String)interfaceIDArray[i];
        				else if (((String)interfaceNameArray[i]).equals("2"))
        					interfaceName = "WAN2." + (String)interfaceIDArray[i];
        				else
        					break;
        				nameVector.add(interfaceName);
        			}
        		} 
        		
				nameVector.add("LAN");
        	} else {
        		// Any count other than three means one WAN port; names equal to "1" become "WAN."
        		// plus the matching ID, and the first other name ends the loop.
        		nameVector.add("WAN");
        		if (interfaceNameArray != null) {
        			for(int i = 0; i < interfaceNameArray.length; i++) {
        				String interfaceName = "";
        				if (((String)interfaceNameArray[i]).equals("1"))
        					interfaceName = "WAN." + (String)interfaceIDArray[i];
        				else
        					break;
        				nameVector.add(interfaceName);
        			}
        		} 
        		
				nameVector.add("LAN");
        	}
        }
		
		return nameVector;
    }

    /**
     * The boolean from retrieveDataValue is ignored here; setInterfaceName treats a null value as
     * absent data.
     */
    private MXSTUDIO_METADATA getLanInterfaces(MXSTUDIO_DEVICE dev){
        MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.LAN.INTERFACES", "Lan Interface");
        dev.getCommandHandler().retrieveDataValue(dev, portData);

        return portData;
    }
    
    private MXSTUDIO_METADATA get1qVlanName(MXSTUDIO_DEVICE dev){
        MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.INTERFACES.NAME", "Interface Name");
        dev.getCommandHandler().retrieveDataValue(dev, portData);

        return portData;
    }
    
    private MXSTUDIO_METADATA get1qVlanId(MXSTUDIO_DEVICE dev){
        MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.INTERFACES.ID", "Interface ID");
        dev.getCommandHandler().retrieveDataValue(dev, portData);

        return portData;
    }
    
    private MXSTUDIO_METADATA getAllInterfaces(MXSTUDIO_DEVICE dev){
        MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.ALL.INTERFACES", "Interfaces");
        dev.getCommandHandler().retrieveDataValue(dev, portData);

        return portData;
    }

    private void setProgress(int index, int progress) {
        synchronized (_listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : _listenerList) {
                ui.onSetProgress(index, progress);
            }
        }
    }

    private void setDescription(int index, String description) {
        synchronized (_listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : _listenerList) {
                ui.onSetDescription(index, description);
            }
        }
    }

    /**
     * Removing each listener after onJobDone means a later jobDone or jobSuspended call reaches
     * only listeners registered since.
     */
    private void jobDone() {
        synchronized (_listenerList) {
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = _listenerList.iterator();
            while (iter.hasNext()) {
                iter.next().onJobDone();
                iter.remove();
            }
        }
    }

    private void jobSuspended() {
        synchronized (_listenerList) {
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = _listenerList.iterator();
            while (iter.hasNext()) {
                iter.next().onJobSuspended(null, null);
                iter.remove();
            }
        }
    }

    /**
     * Assumes index 0 of the device list is the template, so comparison starts at index 1 and
     * status indexes match list positions. Null devices are skipped, and the first failing device
     * ends the check without reaching later ones.
     */
    private boolean compareAnotherDevices(){
        if (templatePortVector.isEmpty())
            return false;
        for (int index = 1; index < _vector.size(); index++) {
            MXSTUDIO_DEVICE dev = _vector.elementAt(index);
            if (dev == null)
                continue;
            
            int ret = 0;
            if((ret = hasValidFirmwareVersion(dev)) != 0) {
            	if(ret == -1)
            		showInvalidFirmwareVersionMsg(index);
            	else if(ret == -2)
            		showCannotRetrieveFirmwareVersionMsg(index);
            	
                return false;
            }
            
            // Builds the device's list with the same rules as the template's, so a matching order
            // is needed for the element-by-element test below.
            Vector<String> interfaceNames = getAllInterfacesOfTemplateDevice(dev);
            if(interfaceNames == null){
                unableToRetrieveInterfaceData(index);
                return false;
            }
            // A size mismatch fails at once, which also keeps the element loop from running past
            // the shorter list.
            if (templatePortVector.size() != interfaceNames.size()) {
                interfaceInconsistent(index);
                return false;
            }
            for(int i = 0; i < templatePortVector.size(); i++){
               	// Two null entries count as a match; one null against a non-null entry is an
               	// inconsistency.
               	if (templatePortVector.elementAt(i) == null || interfaceNames.elementAt(i) == null) {
            		if ((templatePortVector.elementAt(i) != null && interfaceNames.elementAt(i) == null) || 
            			(templatePortVector.elementAt(i) == null && interfaceNames.elementAt(i) != null)) {
            			interfaceInconsistent(index);
                        return false;
            		}
            	} else if (!templatePortVector.elementAt(i).equals(interfaceNames.elementAt(i))) {
            		interfaceInconsistent(index);
                    return false;
            	}
            }
        }
        // Success here already notifies and removes all listeners, so the jobDone later in run
        // reaches only listeners added afterwards.
        startConfigure = true;
        jobDone();
        return true;
    }

    private void unableToRetrieveInterfaceData(int index){
        setDescription(index, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.PORT.UNABLE"));
        setProgress(index, 100);
    }

    private void interfaceInconsistent(int index){
        setDescription(index, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.INTERFACE.CONSISTENT"));
        setProgress(index, 100);
    }

    public boolean canStartConfigure() {
        return startConfigure;
    }
    
    /**
     * Returns the shared static vector itself, so a reset through cleanStaticData or
     * clearPortVector makes later calls return null.
     */
    public Vector getPortVector() {
        return templatePortVector;
    }

    public static void cleanStaticData() {
        startConfigure = false;
        templatePortVector = null;
    }
    
    public void run() {
    	int ret = 0;
    	// Template problems are reported at index 0; this path suspends without clearing the
    	// device list.
    	if((ret = hasValidFirmwareVersion(_templateDevice)) != 0) {
        	if(ret == -1)
        		showInvalidFirmwareVersionMsg(0);
        	else if(ret == -2)
        		showCannotRetrieveFirmwareVersionMsg(0);
        	
           // On this path the firmware dialog, if any, was already shown inside
           // hasValidFirmwareVersion.
           jobSuspended();
           return;
        }
    	
        if (!canGetAllInterfacesOfTemplateDevice()) {
            setProgress(0, 100);
            setDescription(0, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.PORT.UNABLE"));
            // Listeners are told before the modal dialog opens, so the UI shows the suspended
            // state while the dialog waits for the user.
            jobSuspended();
            JOptionPane.showMessageDialog(null, 
		            			mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.NOTSUPPORTED"), 
		            			mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.ERROR"), 
		            			JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        setProgress(0, 100);
        setDescription(0, mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.TEMPLATE.READY"));

        if(templatePortVector.isEmpty()) {
            jobSuspended();
            JOptionPane.showMessageDialog(null, 
	        			mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.PORT.NO"), 
	        			mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.ERROR"), 
	        			JOptionPane.ERROR_MESSAGE);
            // Clears the list object handed to the constructor or setDeviceList, so the caller's
            // own list is emptied too.
            _vector.clear();
            return;
        }

        // With only the template in the list there is nothing to compare, so configuration may
        // start straight away.
        if (_vector.size() > 1) {
            if (!compareAnotherDevices()) {
                jobSuspended();
                 JOptionPane.showMessageDialog(null, 
  	        			mainFrameResourceBundle.getString("DIALOG.EDR.NAT.CHECKCONSISTENT.RESULT.ERRORMSG"), 
  	        			mainFrameResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.ERROR"), 
  	        			JOptionPane.ERROR_MESSAGE);
                _vector.clear();
                return;
            }
        }
        // Reached with one device, or after compareAnotherDevices has already set this flag.
        startConfigure = true;
        jobDone();
    }

	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
        setDescription(index, mainFrameResourceBundle
            		.getString("DIALOG.EDR.NAT.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}
	
	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
        setDescription(index, mainFrameResourceBundle
            		.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
	}

    /**
     * Duplicates are skipped by equals, so one listener gets each callback at most once per call.
     */
    @Override
    public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
        synchronized (_listenerList) {
            if (!_listenerList.contains(checkportUI))
                _listenerList.add(checkportUI);
        }
    }

    public void setTemplateDevice(MXSTUDIO_DEVICE m) {
        _templateDevice = m;
    }

    public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
        _vector = vector;
    }
    
    /**
     * Writes the static flag, so the change is seen by every instance.
     */
    public void setStartConfigure(boolean configure) {
        startConfigure = configure;
    }
    
    public void clearPortVector(){
        templatePortVector = null;
    }

}
