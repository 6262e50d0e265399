package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.BridgeSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.LanSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.PortTypeSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.ServiceSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.SummaryHandlerInterface;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.WanSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.BridgeSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.LanSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.ServiceConfigurationTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.WanSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * The ConfigurationSummaryHandler class wraps the different summary handler and
 * the code for executing operation.
 * 
 * @see SummaryHandlerInterface
 */
public class ConfigurationSummaryHandler {

	/**
	 * Each handler type is fixed here, and the getters and listener registration cast to these
	 * concrete classes. A different handler class would make those casts throw ClassCastException.
	 */
	private SummaryHandlerInterface portTypeSummaryHandler;
	private SummaryHandlerInterface wanSummaryHandler;
	private SummaryHandlerInterface lanSummaryHandler;
	private SummaryHandlerInterface bridgeSummaryHandler;
	private SummaryHandlerInterface serviceSummaryHandler;
	private Vector<MXSTUDIO_DEVICE> devlist;
	private Vector<InterfaceSettingsPanel> settingPanels;
	/**
	 * All four sections start enabled. A setter switching one off affects both filling and
	 * sending.
	 */
	private boolean hasLan = true;		//set default value
	private boolean hasWan = true;		//set default value
	private boolean hasBridge = true;	//set default value
	private boolean hasService = true;	//set default value
	
	ConfigurationSummaryHandler(){
		portTypeSummaryHandler = new PortTypeSummaryHandler();
		wanSummaryHandler = new WanSummaryHandler();
		lanSummaryHandler = new LanSummaryHandler();
		bridgeSummaryHandler = new BridgeSummaryHandler();
		serviceSummaryHandler = new ServiceSummaryHandler();
	}
	
	
	/**
	 * Execute operation which sends all the data collected to the device.
	 * 
	 * @param dev target device
	 * @return result of execute
	 */
	public int execOperation(MXSTUDIO_DEVICE dev){
		// collect all the data
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
		// Only enabled sections contribute metadata to what is sent.
		if(hasLan)
			vector.addAll(lanSummaryHandler.getMetadataVector(dev));
		if(hasWan)
			vector.addAll(wanSummaryHandler.getMetadataVector(dev));
		if(hasBridge)
			vector.addAll(bridgeSummaryHandler.getMetadataVector(dev));
		if(hasService)
			vector.addAll(serviceSummaryHandler.getMetadataVector(dev));
		
		// Port type metadata is always appended, last and regardless of the has* flags.
		vector.addAll(portTypeSummaryHandler.getMetadataVector(dev));
				
		// send data
		return dev.getCommandHandler().activeConfiguration("NET.EDR.INTERFACE", dev, vector, null);	
	}
	
	// fill data retrieved from device to the summary handler
	
	private void fillSummaryData(){
	for(MXSTUDIO_DEVICE dev : devlist)
			fillSummaryOfDevice(dev);
	}
	
	private void fillSummaryOfDevice(MXSTUDIO_DEVICE dev){
		// Port type data is filled for every device, whatever the flags.
		portTypeSummaryHandler.fillDataOfDevice(dev);
		if(hasLan)
			lanSummaryHandler.fillDataOfDevice(dev);
		// The bridge IP and mask are editable only when the LAN section is present.
		if(hasBridge){
			bridgeSummaryHandler.fillDataOfDevice(dev);
			((BridgeSummaryHandler)bridgeSummaryHandler).setCanModifyIPMask(hasLan);
		}
		if(hasWan)
			wanSummaryHandler.fillDataOfDevice(dev);
		if(hasService)
			serviceSummaryHandler.fillDataOfDevice(dev);
	}
	
	/**
	 * Retrieve all data from the different panels
	 */
	public void retrieveAllData(){
		// Precondition: setSettingPanels and setDeviceList must have been called first, or these
		// loops throw NullPointerException.
		for(InterfaceSettingsPanel panel : settingPanels)
			retrievePanelData(panel);
		// This runs only after every panel has been collected, so each handler fills from the
		// complete set of metadata.
		fillSummaryData();
	}
	
	private void retrievePanelData(InterfaceSettingsPanel panel){
		for( MXSTUDIO_DEVICE dev : devlist)
			retrieveDeviceData(panel, dev);
	}
	
	private void retrieveDeviceData(InterfaceSettingsPanel panel, MXSTUDIO_DEVICE dev){
		Vector<MXSTUDIO_METADATA> deviceMetadata = panel.retrieveData(dev);
		// Every metadata item goes to all five handlers regardless of the has* flags. The flags
		// are applied only when filling and sending.
		for(MXSTUDIO_METADATA metadata : deviceMetadata){
			portTypeSummaryHandler.retrieveConfiguration(dev, metadata);
			lanSummaryHandler.retrieveConfiguration(dev, metadata);
			bridgeSummaryHandler.retrieveConfiguration(dev, metadata);
			wanSummaryHandler.retrieveConfiguration(dev, metadata);
			serviceSummaryHandler.retrieveConfiguration(dev, metadata);
		}
	}
	
	// get the table model of all the device
	
	public WanSettingsTableModel getWanSettingsTableModel(){
		// The cast holds because the constructor creates a WanSummaryHandler. The same applies to
		// the getters below.
		return (WanSettingsTableModel) wanSummaryHandler.getTableModel();
	}
	
	public LanSettingsTableModel getLanSettingsTableModel(){
		return (LanSettingsTableModel) lanSummaryHandler.getTableModel();
	}
	
	public BridgeSettingsTableModel getBridgeSettingsTableModel(){
		return (BridgeSettingsTableModel) bridgeSummaryHandler.getTableModel();
	}
	
	public ServiceConfigurationTableModel getServiceTableModel() {
		return (ServiceConfigurationTableModel) serviceSummaryHandler.getTableModel();
	}
	
	/**
	 * Set has lan or not
	 * @param hasLan
	 */
	public void setHasLan(boolean hasLan){
		this.hasLan = hasLan;
	}
	
	/**
	 * Set has wan or not
	 * @param hasWan
	 */
	public void setHasWan(boolean hasWan){
		this.hasWan = hasWan;
	}
	
	/**
	 * Set has bridge or not
	 * @param hasBridge
	 */
	public void setHasBridge(boolean hasBridge){
		this.hasBridge = hasBridge;
	}
	
	
	/**
	 * Register listener that handles the event when connection type is changed
	 * @param listener
	 */
	public void registerWanConnectionTypeListener(WanConnectionTypeListener listener){
		((WanSummaryHandler) wanSummaryHandler).registerWanConnectionTypeListener(listener);
	}
	
	/**
	 * Clear all data in the table models
	 */
	public void clearTableModels(){
		// The port type handler is not cleared here.
		wanSummaryHandler.clearTableModel();
		lanSummaryHandler.clearTableModel();
		bridgeSummaryHandler.clearTableModel();
		serviceSummaryHandler.clearTableModel();
	}
	
	public void setSettingPanels(Vector<InterfaceSettingsPanel> settingPanels) {
		this.settingPanels = settingPanels;
	}
	
	void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
		this.devlist = devlist;
	}
	
	public void setHasService(boolean hasService) {
		this.hasService = hasService;
	}
}
