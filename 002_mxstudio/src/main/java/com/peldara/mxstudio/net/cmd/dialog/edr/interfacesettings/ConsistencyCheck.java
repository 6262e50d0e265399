/*
 * Checks, on a worker thread, that a template device and each later device in a shared list run
 * supported firmware and have matching port layouts before interface configuration may start. run
 * validates the template's firmware, reads its port descriptions into the static
 * templatePortVector, then compareAnotherDevices checks every non-null device from list index 1
 * onward. Progress and text go to registered listeners by device index, where index 0 is the
 * template. On success the static startConfigure becomes true and listeners get onJobDone; on
 * failure they get onJobSuspended. Either way each listener is removed after one notification.
 * Both static fields are shared across instances: constructors reset startConfigure, and
 * cleanStaticData resets both.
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
    private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
    private Vector<MXSTUDIO_DEVICE> vector;
    /**
     * Shared by every instance and read back through getPortVector after run finishes; position i
     * holds the port whose description came from array slot i.
     */
    static Vector<PORT_INFO_DATA> templatePortVector;
    static boolean startConfigure = false;
    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;
    
    public ConsistencyCheck(){
        this.mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        templateDevice = null;
        listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        vector = new Vector<MXSTUDIO_DEVICE>();
    	startConfigure = false;
    }
    
    public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist){
    	this.mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.templateDevice = templateDevice;
        listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        vector = devlist;
    	startConfigure = false;
    }
    
    /**
     * Returns 0 for supported firmware, -1 for a null device or an unsupported version, and -2
     * when the version cannot be read; callers map -1 and -2 to different listener texts.
     */
    private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
    	if(dev == null)
    	{
    		return -1;
    	}
    	MXSTUDIO_METADATA firmwareMetadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version");
    	if(dev.getCommandHandler().retrieveDataValue(dev, firmwareMetadata)){
    		String firmwareVersion = (String)firmwareMetadata.getValue();
    		// The three patterns accept V3.8 and V3.9, two-digit minors such as V3.12, V4 through
    		// V9, and two-digit majors. V3.7 and V3.1 fail and get a dialog. A null value returns
    		// -2 without a dialog.
    		if(firmwareVersion == null) {
    			return -2;
    		}
    		else if(!firmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*") && !firmwareVersion.matches("V[4-9].*") && !firmwareVersion.matches("V[1-9][0-9].*"))
    		{
    			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION") + " " + firmwareVersion + " " + 
    					mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"), 
    					mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),	
    					JOptionPane.INFORMATION_MESSAGE);
    			return -1;
    		}
    		else
    			return 0;
    	}
    	else {
			JOptionPane.showMessageDialog(null, 
					mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
					mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),	
					JOptionPane.INFORMATION_MESSAGE);
			return -2;
    	}
    }
    
    /**
     * Stores the result in the static field before testing it, so a failed read leaves
     * templatePortVector null for every instance.
     */
    private boolean getPortInfoOfTemplateDevice(){
    	
    	if(templateDevice == null)
    		return false;
    	templatePortVector = getPortInfoOfDevice(templateDevice);	
    	if(templatePortVector == null)
    		return false;
    	else
    		return true;
    	
    }
    
	
	/**
	 * Whether the read succeeded is judged only by the value's type: anything other than a
	 * MetadataValue, including no value at all, yields null.
	 */
	protected Vector<PORT_INFO_DATA> getPortInfoOfDevice(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA portData = getVLANPortInfo(dev);
		if (portData.getValue() instanceof MetadataValue)
			return setPortData(dev, (MetadataValue) portData.getValue());

		return null;
	}

	private Vector<PORT_INFO_DATA> setPortData(MXSTUDIO_DEVICE dev,
			MetadataValue portValue) {
		// Ports are taken from the "Port Description" column; a missing column means the device
		// cannot be compared.
		Object[] portDataArray = portValue.getMetaValue(PORT_DESCRIPTION);
		if (portDataArray == null)
			return null;

		Vector<PORT_INFO_DATA> portVector = new Vector<PORT_INFO_DATA>();
		PORT_INFO_DATA portinfo;
		
		// Caps scanning at 128 slots, so ports beyond that are never compared.
		int maxPortIndex = Math.min(128, portDataArray.length);
		for (int i = 0; i < maxPortIndex; i++) {
			if (portDataArray[i] == null)
				continue;

			portinfo = new PORT_INFO_DATA();
			portinfo.if_index = i;
			portinfo.if_descr = (String) portDataArray[i];
			// Pads with nulls so that insert-at-i lands at position i. For descriptions [p0, null,
			// p2]: i=0 gives [p0, null], the null slot is skipped, and i=2 gives [p0, null, p2,
			// null]. A missing description therefore leaves a null gap, and one null follows the
			// last entry.
			while (portVector.size() <= i)
				portVector.add(null);
			portVector.add(i, portinfo);
		}

		return portVector;
	}

	private MXSTUDIO_METADATA getVLANPortInfo(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA(
				"INTERFACETABLE.PORTDESC", PORT_DESCRIPTION);
		// The boolean result is ignored; getPortInfoOfDevice checks the value's type instead.
		dev.getCommandHandler().retrieveDataValue(dev, portData);
		return portData;
	}
	
	private void setProgress(int index, int progress){
    	// Synchronizes on the same list that registerListener locks, so listeners cannot be added
    	// during a broadcast.
    	synchronized(listenerList){
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while(iter.hasNext()){
                ((CHECKPORT_CONSISTENCY_UI_INTERFACE)iter.next()).onSetProgress(index, progress);
            }
    	}	
    }
    
    private void setDescription(int index, String description){
    	synchronized(listenerList){
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while(iter.hasNext()){
                ((CHECKPORT_CONSISTENCY_UI_INTERFACE)iter.next()).onSetDescription(index, description);
            }
    	}	
    }
    
    private void jobDone(){
        synchronized(listenerList){
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while(iter.hasNext()){
                ((CHECKPORT_CONSISTENCY_UI_INTERFACE)iter.next()).onJobDone();
                // Removal through the iterator makes completion one-shot; a later jobDone or
                // jobSuspended finds the list empty.
                iter.remove();
            }
        }	
    }
    
    private void jobSuspended(){
        synchronized(listenerList){
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while(iter.hasNext()){
                ((CHECKPORT_CONSISTENCY_UI_INTERFACE)iter.next()).onJobSuspended(null, null);
                iter.remove();
            }
        }  
    }
    
    /**
     * Requires templatePortVector to be non-null, since run calls this only after a successful
     * template read. The first failing device stops the whole check with its row set to 100% and
     * an explanatory text.
     */
    private boolean compareAnotherDevices(){
    	if (((Vector<?>) this.templatePortVector).isEmpty())
            return false;
    	
    	// Starts at index 1, skipping list element 0, and skips null entries.
    	for(int index = 1; index < vector.size(); index ++){
    		MXSTUDIO_DEVICE dev = vector.elementAt(index);
    		if(dev == null)
    			continue;
    		int ret = 0;
    		if((ret = hasValidFirmwareVersion(dev)) != 0)
    		{
    			if(ret == -1)
    				showInvalidFirmwareVersionMsg(index);
    			else if(ret == -2)
    				showCannotRetrieveFirmwareVersionMsg(index);
        		return false;
    		}
    		
    		Vector<PORT_INFO_DATA> portData = getPortInfoOfDevice(dev);
    		if(portData == null)
    		{
    			setDescription(index, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.UNABLE"));
    			setProgress(index, 100);
    			return false;
    		}
    		
    		// Compares only up to the template's length, so a device with extra trailing ports
    		// still passes. A template [p0, null, p2, null] against a device [p0, null, null]
    		// fails at i=2, where the template has a port and the device does not.
    		for(int i = 0; i < templatePortVector.size(); i++){
    			PORT_INFO_DATA devPort = i < portData.size() ? portData.elementAt(i) : null;
    			if(templatePortVector.elementAt(i) != null && devPort != null)
    			{
    				if(templatePortVector.elementAt(i).if_index != devPort.if_index)
    				{
            			setDescription(index, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
            			setProgress(index, 100);
    					return false;
    				}
    			}
    			else if((templatePortVector.elementAt(i) != null && devPort == null) || 
    					(templatePortVector.elementAt(i) == null && devPort != null))
    			{
        			setDescription(index, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.CONSISTENT"));
        			setProgress(index, 100);
        			return false;
    			}
    		}
    	}
    	// run repeats these two steps after this returns true. Its jobDone then reaches no
    	// listeners because they were already removed here.
    	startConfigure = true;
    	jobDone();
    	return true;
    }
    
    /**
     * Reads the static flag, so it reflects whichever instance last set or reset it.
     */
    public boolean canStartConfigure(){
    	return startConfigure;
    }
    
    public Vector getPortVector(){
    	return templatePortVector;
    }
    
    public static void cleanStaticData(){
    	startConfigure = false;
    	templatePortVector = null;
    }
    
	public void run() {
    	int ret = 0;
		if((ret = hasValidFirmwareVersion(templateDevice)) != 0)
		{
			if(ret == -1)
				showInvalidFirmwareVersionMsg(0);
			else if(ret == -2)
				showCannotRetrieveFirmwareVersionMsg(0);
    		// Listeners are released before returning so the UI stops waiting for a result.
    		jobSuspended();
        	return;
		}
		
    	if(!getPortInfoOfTemplateDevice())
    	{
    		setProgress(0, 100);
			setDescription(0, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			// The dialog comes after jobSuspended, so listeners are already notified while this
			// modal message blocks the worker thread.
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.INTERFACESETTINGS.CHECKCONSISTENT.NOTSUPPORTED"), 
					mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"), JOptionPane.OK_OPTION);
			return;
    	}
    	
    	setProgress(0, 100);
    	setDescription(0, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.TEMPLATE.READY"));
    	// A template whose descriptions are all null yields an empty vector and is treated as
    	// having no ports.
    	if (((Vector<?>) this.templatePortVector).isEmpty()) {
    		jobSuspended();
        	JOptionPane.showMessageDialog(null, 
        			mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.PORT.NO"), 
        			mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),	
        			JOptionPane.OK_OPTION);
			// Clears the caller's own list object, since the constructor and setDeviceList keep
			// the reference rather than a copy.
			vector.clear();
            return;
        }
    	
    	// With zero or one device there is nothing to compare, and the template alone is enough to
    	// start.
    	if(vector.size() > 1)
    	{
        	if (!compareAnotherDevices()) {
        		jobSuspended();
        		JOptionPane.showMessageDialog(null, 
        				mainFrameResourceBundle.getString("DIALOG.INTERFACESETTINGS.CHECKCONSISTENT.RESULT.ERRORMSG"), 
        				mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.ERROR"),	
        				JOptionPane.OK_OPTION);
        		vector.clear();
        		return;
        	}
    	}
    	startConfigure = true;
        jobDone();
    }
    
    /**
     * Marks the row finished (100%) and shows that only certain firmware versions are supported.
     */
    private void showInvalidFirmwareVersionMsg(int index) {
		this.setProgress(index, 100);
        this.setDescription(index, mainFrameResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
    }
    
    /**
     * 
     * @param index: index 0 is template device
     */
    private void showCannotRetrieveFirmwareVersionMsg(int index) {
		this.setProgress(index, 100);
        this.setDescription(index, mainFrameResourceBundle.getString("DIALOG.DOT1XSETTING.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
    }
    
    /**
     * Ignores duplicates, so each listener receives every callback once.
     */
    public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI){
    	synchronized (listenerList) {
    		if(listenerList.contains(checkportUI) == false)
    			listenerList.add(checkportUI);
		}
    }
    
    public void setTemplateDevice(MXSTUDIO_DEVICE templateDevice){
    	this.templateDevice = templateDevice;
    }
    
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> list){
    	vector = list;
    }
    
    /**
     * Writes the static flag through an instance, affecting all instances.
     */
    public void setStartConfigure(boolean configure) {
    	this.startConfigure = configure;
    }
    
    public void clearPortVector(){
    	templatePortVector = null;
    }
}
