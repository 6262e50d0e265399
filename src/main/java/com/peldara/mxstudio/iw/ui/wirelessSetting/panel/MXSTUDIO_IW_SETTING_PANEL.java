/*
 * Abstract base for the wireless setting panels: subclasses register ComponentGroup objects
 * through storeComponentGroup, which files them in lookup maps, a display list and a
 * tag-to-metadata map that every later step shares. refreshUI re-reads the RF index, RF type,
 * operation mode and channel width for the panel's WLAN section, reapplies each group's effects
 * and lets the subclass redraw, with a guard against re-entry. Loading walks the display list to
 * fill each group from a device's read configuration. Saving checks the groups, turns each enabled
 * and visible value into a section-item key through findSectionItem_s, and adds the ordered result
 * to the shared config set. The Test_ methods drive a self test that steps each value group
 * through its value list in top-to-bottom order and sends the configuration after each change.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.interfaces.PanelValueAccessInterface;
import com.peldara.mxstudio.iw.interfaces.WirelessMultipleSettingsPanelInterface;
import com.peldara.mxstudio.iw.test.TEST_PROCESS_COMPONENT_IF;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.IWScrollpane;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.SharePanelData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;

public abstract class MXSTUDIO_IW_SETTING_PANEL extends MXSTUDIO_SETTING_PANEL implements MultiConfigurationProcess, WirelessMultipleSettingsPanelInterface{

	private static final long serialVersionUID = 2440928608634560513L;
	/**
	 * Groups shown by this panel, in registration order; loading, saving, select-all and the self
	 * test all walk this list, so a group missing from it is skipped by all of them.
	 */
	protected Vector <ComponentGroup>displayComponentGroupVector = new Vector <ComponentGroup>();
	/**
	 * Metadata objects keyed by metadata tag; saving and loading find a group's metadata here by
	 * the tag parsed from its value component's name, and a later group with the same tag replaces
	 * the earlier entry.
	 */
	protected HashMap<String, MXSTUDIO_METADATA> metaHashMap = new HashMap<String, MXSTUDIO_METADATA>();
	/**
	 * Metadata saved by the latest saveUiValue2SaveMap pass; each pass clears it first, and
	 * getConfigurationData returns it.
	 */
	protected Vector<MXSTUDIO_METADATA> metaVector = new Vector <MXSTUDIO_METADATA>();
    protected String modelName = "";
	/**
	 * Section name used to fill the "wlanDevWIFI#" placeholder and to derive the RF index; it
	 * starts on the first RF and init_sub replaces it.
	 */
	protected String currentWlanSectionName = UiResource.WIFI_RF_INDEX_STR.get(UiResource.WIFI_RF_INDEX.RF1);
	protected UiResource.WIFI_RF_INDEX currentRfIndex = UiResource.WIFI_RF_INDEX.RF1;
	protected UiResource.AWK_RF_TYPE currentRfType = UiResource.AWK_RF_TYPE.A;
	/**
	 * The before* fields keep the values of the last completed refreshUI, so during
	 * implementRefreshUI a subclass can compare them with the current* fields to see what changed.
	 */
	protected UiResource.AWK_RF_TYPE beforeRfType = UiResource.AWK_RF_TYPE.A;
	protected String currentChannelWidth = "20MHz";
	protected String beforeChannelWidth = "20MHz";
	protected UiResource.AWK_OPMODE_TYPE currentOPMode = UiResource.AWK_OPMODE_TYPE.AP;
	protected UiResource.AWK_OPMODE_TYPE beforeOPMode = UiResource.AWK_OPMODE_TYPE.AP;
	
	
		
	protected ResourceBundle languageResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");


	/**
	 * Keyed by the group's hashCode; resetAllCheckBox walks it to reset every registered check
	 * box.
	 */
	protected HashMap<Integer, ComponentGroup> componentHashMap = new HashMap<Integer, ComponentGroup>();
	/**
	 * Keyed by the value component's hashCode so a Swing component can be mapped back to its
	 * group; the first group stored for a component keeps the slot.
	 */
	protected HashMap<Integer, ComponentGroup> componentValueHashMap = new HashMap<Integer, ComponentGroup>();
    /**
     * Read once per instance from the configuration with "yes" as the default, so only an explicit
     * other value turns it off.
     */
    protected boolean VisibleCheckBox = (ConfigManager.getInstance().getConfig("com.peldara.iw.isVisibleCheckBox" , "yes")).equals("yes");

    /** * set visible the mulit-config checkbox
     * 
     * @param Visible
     *            checkbox's visible button
     */
    public void setVisibleCheckBox(boolean Visible) {
        VisibleCheckBox = Visible;
    }
	/**
	 *@return checkbox's visible button
	 */
    public boolean isVisibleCheckBox() {
        return VisibleCheckBox;
    }
	/**
	 * Re-entry guard shared by refreshUI and refreashUiNoTriggerEvent; listeners fired while a
	 * subclass updates its fields can call refresh again, and the guard turns those nested calls
	 * into no-ops.
	 */
	private boolean inRefreashUiAction = false;
	protected JCheckBox selectedAllCheckBoxCommon = null;
 	protected JPanel selectedAllPanel = null;
	/**
	 * True until the first refreshUI has finished.
	 */
	protected boolean isInialize = true;
	public boolean saveOK = false;
	
    /**
     * Child panels handled together with this one by resetAllCheckBox and by the sub-panel
     * self-test steps.
     */
    protected Vector<MXSTUDIO_SETTING_PANEL> subPanelVector = new Vector<MXSTUDIO_SETTING_PANEL>();

	
	protected UiResource uiResource = UiResource.getInstance();
	PANEL_EXEC_STATUS_CALLBACK Test_exeProgress = null; 

	/**
	 * Default self-test hooks that report success without doing anything.
	 */
	public boolean Test_save(PANEL_EXEC_STATUS_CALLBACK exeProgress){return true;};
	public boolean Test_apply(PANEL_EXEC_STATUS_CALLBACK exeProgress){return true;};

	/**
	 * The panel's visibility follows the configuration switch at the time of the call; the check
	 * box is kept so that refreshUI can set it from the state of the groups.
	 */
	public void setSelectedAllCheckBox(JPanel selectAllPanel ,JCheckBox selectedAllCheckBox){
	    selectedAllPanel = selectAllPanel;
	    selectedAllPanel.setVisible(ConfigManager.getInstance().isEnableCheckBox());
        selectedAllCheckBoxCommon = selectedAllCheckBox;
	}
    /**
     * Shared Enable/Disable choices, filled once in the static block; the vector is static and
     * mutable, so any change to it is seen by every panel.
     */
    public static Vector<ComboItem> basicEnableDisableComboItems = new Vector<ComboItem>();    
	static{
        // init Common list
        basicEnableDisableComboItems.addElement(new ComboItem("ENABLE", "Enable"));
        basicEnableDisableComboItems.addElement(new ComboItem("DISABLE", "Disable"));
    }
	public static Vector<String> notSupportComponmentArray = new Vector<String>();
	abstract public void cleanDataItems();
	public MXSTUDIO_IW_SETTING_PANEL(String title) {
		super(title);
	}
	public MXSTUDIO_IW_SETTING_PANEL() {
		super();
	}
	public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
	}
	public SettingItem getSettingItem() {
		return this.settingItem;
	}

	/**
	 * to ensure each panel before exec if something don't need to do.
	 * 
	 * @return true if each panel will to exec config the device false not to
	 *         exec. default is true.
	 */
	public boolean BeforeExec() {
		// Default hooks let every panel execute and leave every menu item enabled.
		return true;
	}

	public boolean enableMenuItem(String menuID) {
		return true;
	}
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		// Builds a new vector from metaHashMap, so its order follows the hash map rather than the
		// order of registration.
		return this.getMetaDataVectorByMetaHash();
	}
	/**
	 * @return get all the changed item in thw hashmap
	 */
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// A save pass runs first so the vector reflects the current field values; it comes back
		// empty when the panel is hidden.
		this.saveUiValue2SaveMap();
		return metaVector;
	}
	abstract protected void implementRefreshUI();
	/**
	 * Builds the panel's combo models; called by init_sub before createComponentVector.
	 */
	protected void initComboModel() {
	}
	/**
	 * Stores the panel's component groups; called by init_sub.
	 */
	public void createComponentVector() {
	}
	/**
	 * Common set-up of a panel for one WLAN section: the models and component groups are built
	 * before the first refresh, and the fields then get their default values.
	 */
	protected void init_sub(String currentWlanSectionName) {
		// Panels set up here require the administrator access level.
		PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
		// Set before refreshUI, which derives the RF index from this name.
		this.currentWlanSectionName = currentWlanSectionName;
		initComboModel();
		createComponentVector();
		refreshUI();
		cleanDataItems();
	}
	public final void resetDefault() {
	}
	public final void refreshUI(){
		if (this.inRefreashUiAction) return;
 		this.inRefreashUiAction =true;
 		// Upper-cased before it is passed to the groups' effects.
 		this.modelName = UiResource.getInstance().getModelName().toUpperCase();
		// RF state is read again on every call, so a change made elsewhere is picked up; the RF
		// index comes from the section name, and type, mode and width then come from that index.
		this.currentRfIndex = UiResource
				.getCurrentRfIndexViaSectionName(currentWlanSectionName);
		this.currentRfType = UiResource.getInstance().getCurrentRfType(
				currentRfIndex);
		this.currentOPMode = UiResource.getInstance().getCurrentOperationMode(
				currentRfIndex);		
		this.currentChannelWidth = UiResource.getInstance().getChannelWidth(currentRfIndex);
		// Effects are applied before the subclass refresh, so implementRefreshUI sees each group's
		// enabled and visible state for the current mode and model.
		initialComponentEffect(currentOPMode,modelName);
		this.implementRefreshUI();
		// The select-all box is ticked only when every visible group's check box is ticked.
		this.refreashSelectAllStatus();
		// The guard is released before the before* fields are updated, so those fields change only
		// after implementRefreshUI has run against the old values.
		this.inRefreashUiAction = false;
		this.beforeRfType = currentRfType;
		this.beforeOPMode = currentOPMode;
		this.beforeChannelWidth = currentChannelWidth;
		// The display groups then go through the shared check with true and are handed to
		// SharePanelData.
		UiResource.getInstance().doCheckComponmentGroupVectorForRececive(displayComponentGroupVector, true);
		SharePanelData.getInstance().setAllPanelValue(displayComponentGroupVector);
 		if (this.isInialize){
			this.isInialize = false;
		}
	}
	public void resetAllCheckBox(){
		setSelectAllCheckboxStatus(false);	
		// Sub-panels are reset first and each refreshes itself; the state each group's check box
		// returns to comes from WirelessCmd.isLoadCheckBoxStatus rather than a fixed false.
		if (this.subPanelVector.size() > 0){
			for (int index =0 ; index < this.subPanelVector.size();index++ ){
				MXSTUDIO_SETTING_PANEL subPanel = subPanelVector.elementAt(index);
				if (subPanel instanceof MXSTUDIO_IW_SETTING_PANEL){
					((MXSTUDIO_IW_SETTING_PANEL)subPanel).resetAllCheckBox();
				}
			}
		}	
		// With nothing registered there is nothing to reset, and no refresh happens.
		if (componentHashMap.size()<=0)return;				
		for (Map.Entry<Integer, ComponentGroup> groupEntry: componentHashMap.entrySet()) {
			ComponentGroup group = groupEntry.getValue();
			if (null == group) continue;
			if (null == group.getCheckComponent()) continue;				
			group.resetCheckComponent(WirelessCmd.isLoadCheckBoxStatus);
		}
		refreshUI();
	}
	final public void setSelectAllCheckboxStatus(boolean isChecked ){
		// Does nothing until a select-all check box has been attached through
		// setSelectedAllCheckBox.
		if (this.selectedAllCheckBoxCommon == null)return ;
		if (!(this.selectedAllCheckBoxCommon instanceof JCheckBox))return;
		selectedAllCheckBoxCommon.setSelected(isChecked);
		selectedAllCheckBoxCommon.repaint();
	}	
	final public boolean getSelectAllCheckboxStatus(){
		// Reports false when no select-all check box is attached.
		if (this.selectedAllCheckBoxCommon == null)return false;
		if (!(this.selectedAllCheckBoxCommon instanceof JCheckBox))return false;
		return selectedAllCheckBoxCommon.isSelected();
	}

	final public void refreashSelectAllStatus(){
		this.setSelectAllCheckboxStatus(this.isAllSelectedBoxChecked());
	}
	/**
	 * refresh the ui without end trigger the event.  
	 */
	final public void refreashUiNoTriggerEvent(){
		// Runs only the subclass refresh: no RF state reload, no effects, no select-all update,
		// and no before* or shared-data update.
		if (this.inRefreashUiAction) return;
 		this.inRefreashUiAction =true;
 		this.implementRefreshUI();
 		this.inRefreashUiAction = false;
	}

	protected ComponentGroup storeComponentGroup(boolean isDisplay ,ComponentGroup componentGroup){
		// Hidden groups still get their initial effect but are not registered, so loading, saving
		// and the self test skip them.
		componentGroup.setAlwaysHide(!isDisplay);
		return storeComponentGroup(componentGroup);
	}
	public ComponentGroup getComponentGroupViaValueComponment( JComponent componment){
		// The lookup is by hashCode, so it finds a group only for a component stored through
		// storeComponentGroup.
		if (!componentValueHashMap.containsKey( componment.hashCode() ))
			return null;
		return componentValueHashMap.get(componment.hashCode());
	}
	public String getComponentValueViaJComponent( JComponent componment){
		// null means the component is not registered; an empty string means it maps to a null
		// group.
		if (!componentValueHashMap.containsKey( componment.hashCode() ))
			return null;
		ComponentGroup grp = componentValueHashMap.get(componment.hashCode());
		if (grp == null) return "";
		return grp.getComponentValue();
	}
	protected ComponentGroup storeComponentGroup(ComponentGroup componentGroup){
		// Mode and model are read again so the group's initial effect matches the device at the
		// moment of registration.
		this.modelName = UiResource.getInstance().getModelName().toUpperCase();
		currentOPMode = UiResource.getInstance().getCurrentOperationMode(
				currentRfIndex);
		componentGroup.initailEffect(currentOPMode,modelName);
		if (componentGroup.isAlwaysHide()) return componentGroup;
		if ((componentGroup.getValueComponent() != null) &&
			(!componentValueHashMap.containsKey(componentGroup.getValueComponent().hashCode()))) {
			componentValueHashMap.put(componentGroup.getValueComponent().hashCode(), componentGroup);
		}
		if (!componentHashMap.containsKey(componentGroup.hashCode())) {
			componentHashMap.put(componentGroup.hashCode(), componentGroup);
		}
		if (componentGroup.isValueComponent()||componentGroup.isCheckVisibleComponent()){
			this.displayComponentGroupVector.add(componentGroup);
		}
		// Check-visible groups are kept out of the tag map, so saving and loading never look them
		// up.
		if (!componentGroup.isCheckVisibleComponent()){
			this.metaHashMap.put(componentGroup.getMetadataTag(), componentGroup.getMetadataObject());
		}
		return componentGroup;
	}
	/**
	 * Returns the text between the first '<' and the first '>' of data, for example "name<TAG>"
	 * gives "TAG"; a null input gives null.
	 */
	protected String getMetadataTag(String data){
		String metaData = null ;
		char startToken ='<';
		char endToken ='>';
		if (data == null) return metaData;				
		// Without '<' the start index is -1, so "ab>c" gives "ab"; without '>' substring throws,
		// the exception is printed and null is returned.
		int startIndex = data.indexOf(startToken);
		int endIndex = data.indexOf(endToken);
		try{metaData = data.substring(startIndex+1, endIndex);
		}catch (Exception e){
			e.printStackTrace();
		}
		return metaData;
	}

   	protected String findSectionItem(String fullString) {

   		// Resolves placeholders with this panel's RF index and section name.
   		return findSectionItem_s(fullString ,currentRfIndex ,currentWlanSectionName);
	}

	/**
	 * Returns the part after the first "iw_", so "X.ID.iw_wlanDevWIFI#_ssid" gives
	 * "wlanDevWIFI#_ssid"; without "iw_" it returns "", which findSectionItem_s treats as having
	 * no section item.
	 */
	public static String getSectionItemString(String fullString){
		String cutToken="iw_";
		if (!fullString.contains(cutToken)) return "";
		String sectionItemString = fullString;
		int tokenIndex = sectionItemString.indexOf(cutToken);
		// Moves the index past the three characters of "iw_".
		tokenIndex = tokenIndex += 3;
		sectionItemString = sectionItemString.substring(tokenIndex);
		return sectionItemString;
	}
	/**
	 * Turns a metadata tag into a section item name by replacing placeholders in a fixed order:
	 * WLAN section, TurboRoaming section, rate item, channel item, VAP number and band.
	 */
	public static String findSectionItem_s(String fullString ,UiResource.WIFI_RF_INDEX  currentRfIndex ,String currentWlanSectionName  ) {
		
		String sectionItemString = getSectionItemString(fullString);
		if (sectionItemString.length() <= 0) return "";
		// Only the whole text "wlanDevWIFI#" is replaced; with section name S, "wlanDevWIFI#_ssid"
		// becomes "S_ssid".
		if (sectionItemString.contains("WIFI#")) {
			sectionItemString = sectionItemString.replaceAll("wlanDevWIFI#", currentWlanSectionName);
		}
		if (sectionItemString.contains("turboRoaming#")) {
			// The second RF uses the "turboRoaming1" section, and every other index uses
			// "turboRoaming".
			String sectionName = (currentRfIndex ==  UiResource.WIFI_RF_INDEX.RF2) ? "turboRoaming1" : "turboRoaming";
			sectionItemString = sectionItemString.replaceAll("turboRoaming#", sectionName);
		}
		// RF type, reference data and channel width are read from UiResource for the given index,
		// not from any panel's fields.
		UiResource.AWK_RF_TYPE rfType = UiResource.getInstance().getCurrentRfType(currentRfIndex);
		RfReferenceData rfRefData = UiResource.getInstance().getCurrentRfTypeReferenceData(currentRfIndex);
		String channelWidthRF1 = UiResource.getInstance().getChannelWidth(currentRfIndex);
		// With reference data, the rate item is its base name plus a suffix chosen by RF type and
		// channel width; without it, the fixed name "txRateA" is used.
		if (fullString.contains("txRate#")) {
			String txRateItemString = "txRateA";
			if (rfRefData != null){
				String suffix = rfRefData.getRateItemSuffix(rfType, channelWidthRF1);
				txRateItemString = rfRefData.txRateConfigString + suffix ;
			}
			
			sectionItemString = sectionItemString.replaceAll("txRate#", txRateItemString);
		}
		if (fullString.contains("channel#")) {
			if (rfRefData != null) {
				String channelItemString = "";
	            channelItemString = rfRefData.channelConfigName;
	            // In B/G mixed mode, items under the WLAN section use the "g" channel item, so
	            // "channel#" becomes "channel_g"; otherwise it becomes "channel_" plus the
	            // reference data's channel name, and without reference data it is left unchanged.
	            if ((rfType ==  UiResource.AWK_RF_TYPE.B_G_Mixed) &&
	                    fullString.contains("wlanDevWIFI#")) {
	            	channelItemString = "g";
	                }
	            sectionItemString = sectionItemString.replaceAll("channel#", "channel_"+ channelItemString);
	        }
		}		
		if (fullString.contains("Vap#")) {
			// The VAP number is the text after the first 'p' of the current VAP section name, so
			// "vap2" gives "2"; it replaces every '#' still left, so this step must stay after the
			// named placeholder replacements.
			String vapNumber = UiResource.getInstance().getCurrentVapSectionName(currentRfIndex);
			vapNumber = vapNumber.substring(vapNumber.indexOf("p")+1);
			sectionItemString = sectionItemString.replace("#", vapNumber);
		}
		// Resolved only when reference data exists; otherwise the placeholder stays in the string.
		if (fullString.contains("@freqency#") && rfRefData != null) {

        	WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        	MOXA_IW_DEVICE_T iwDev = cmdHandler.getIwDeviceByMoxaDevice(UiResource.getInstance().getCurrentDevice());
        	boolean needWorkArround=false;
        	// AWK-3131A and AWK-4131A with FW 1.6 Build use different item names
        	if  (DeviceUtils.isPassVersion(iwDev,"3131A", "1.6 Build") || DeviceUtils.isPassVersion(iwDev,"4131A", "1.6 Build"))
        	{
    			needWorkArround =true;
        	}
        	// Under the workaround, SNR items take "Nmode" or "Legacy", signal items take
        	// "Nmode5G", "Nmode24G" or "Legacy", and all other items keep the usual band names.
        	if (needWorkArround)
        	{
        		if (sectionItemString.contains("_SNR")){
            		if (rfRefData.isNmode)
            			sectionItemString = sectionItemString.replaceAll("@freqency#", "Nmode");
            		else
            			sectionItemString = sectionItemString.replaceAll("@freqency#", "Legacy");    		
        		}
        		else
        			if (sectionItemString.contains("_Signal")){
            		if (rfRefData.isNmode)
                    {
            			if (rfRefData.is5G)
            				sectionItemString = sectionItemString.replaceAll("@freqency#", "Nmode5G");
            			else
                			sectionItemString = sectionItemString.replaceAll("@freqency#", "Nmode24G");
                    }

            		else
            			sectionItemString = sectionItemString.replaceAll("@freqency#", "Legacy");    		
        		}
        		else
        		{
    	        	if (rfRefData.is5G)
    	    			sectionItemString = sectionItemString.replaceAll("@freqency#", "5G");    	        	    
    	        	else
    	        		sectionItemString = sectionItemString.replaceAll("@freqency#", "2G");
    	        	
        		}
        	}
        	else
        	{
	        	// Band name only: "5G" for 5 GHz reference data, "2G" otherwise.
	        	if (rfRefData.is5G)
	    			sectionItemString = sectionItemString.replaceAll("@freqency#", "5G");    	        	    
	        	else
	        		sectionItemString = sectionItemString.replaceAll("@freqency#", "2G");
        	}

		}
		return sectionItemString;
	}

	/**
	 * Collects the panel's current values into a map keyed by section item and appends it to the
	 * shared config set; returns false when the panel is hidden, otherwise the extension hook's
	 * result or true.
	 */
	@SuppressWarnings("unchecked")
	protected boolean saveUiValue2SaveMap() {
		boolean checkSave=true;
		// Cleared before the visibility check, so a hidden panel leaves no stale metadata from an
		// earlier pass.
		metaVector.clear();
		if (!this.isVisible()) return false;
		// The LinkedHashMap keeps display order, which dataExceptionHandler needs when it copies a
		// value saved earlier in the same pass.
		LinkedHashMap<String,MXSTUDIO_METADATA> saveMap = new LinkedHashMap<String,MXSTUDIO_METADATA>();
		for (int index=0 ; index < this.displayComponentGroupVector.size();index ++) {
			ComponentGroup componentGrp = this.displayComponentGroupVector.elementAt(index);
			// Groups that are hidden, disabled, check-visible-only or always hidden contribute
			// nothing.
			if ((componentGrp.isAlwaysHide()) || (componentGrp.isCheckVisibleComponent()) || (!componentGrp.isEnabled())  || (!componentGrp.isVisible()) )continue;						
			JComponent component = componentGrp.getValueComponent();
    	   	String metaTag = this.getMetadataTag(component.getName());
    	   	
    	   	// Groups whose component name carries no tag are skipped.
    	   	if ((metaTag ==null) ||(metaTag.compareToIgnoreCase("") == 0))continue;
			MXSTUDIO_METADATA metaData = this.metaHashMap.get(metaTag);
			String getData = componentGrp.getComponentValue();
			String sectionItem = this.findSectionItem(metaTag);
			// The value is adjusted before the component-level enabled and visible check, using
			// entries already in saveMap.
			getData = this.dataExceptionHandler(saveMap, metaData, getData);
			if (component.isEnabled() && component.isVisible()) {				
				if (getData != null){
					metaData.setValue(getData);
					saveMap.put(sectionItem, metaData);
					metaVector.add(metaData);
					// extension hook
					if (this instanceof PanelValueAccessInterface) 
						((PanelValueAccessInterface)this).refValueHandle(metaData, saveMap);
				}			
			}
			else {	
				// A disabled or hidden component removes any entry that another group stored
				// earlier in this pass under the same section item.
				saveMap.remove(sectionItem);				
			}
			
		}
		// extension hook
		if (this instanceof PanelValueAccessInterface) 
			checkSave = ((PanelValueAccessInterface)this).saveConfigExtension(saveMap);
		
		// An empty map is not added, so a pass with nothing to save leaves the shared config set
		// unchanged.
		if (saveMap.size() > 0) {	
		    UiResource.getInstance().getConfigSet().add(saveMap);
		}
		return checkSave;
	}


	public Vector<MXSTUDIO_METADATA> getMetaDataVectorByMetaHash() {

		Vector<MXSTUDIO_METADATA> metaVectorTmp = new Vector<MXSTUDIO_METADATA>();
		for (Map.Entry<String, MXSTUDIO_METADATA> entry : this.metaHashMap.entrySet()){
			// Null entries are skipped.
			if (entry.getValue() == null)continue;
			metaVectorTmp.add(entry.getValue());
		}
		return metaVectorTmp;
	}

	/**
	 * For the TurboRoaming channel_1 and channel_2 items, -1 is replaced by the previous channel's
	 * value from saveMap, found through findSectionItem under the same key format; if that channel
	 * is not saved yet, the literal "36" is returned. Example: channel_0 saved as "149", then
	 * channel_1 and channel_2 both -1 give "149" each, because channel_2 copies channel_1's
	 * already substituted value. Other tags return data unchanged; for these two tags, non-numeric
	 * data makes parseInt throw NumberFormatException.
	 */
	public String dataExceptionHandler(LinkedHashMap<String, MXSTUDIO_METADATA> saveMap, MXSTUDIO_METADATA refMetaData, String data) {
		// force set TurboRoaming channel 1~2 value by channel 0~1.
        MXSTUDIO_METADATA refMeta = null;
		if (refMetaData.getTag().contains("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_1" )){
			if (Integer.parseInt(data) == -1){
                refMeta = saveMap.get(this.findSectionItem("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_0"));
                if (refMeta != null) {
                return refMeta.getValue().toString();
                }
                else return "36";
			}
            return data;
		}
		else if (refMetaData.getTag().contains("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_2" )){
			if (Integer.parseInt(data) == -1){
                refMeta = saveMap.get(this.findSectionItem("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_1"));
                if (refMeta != null) {
                    return refMeta.getValue().toString();
                    }
                    else return "36";
			}
		}
	
		return data;
	}

	/**
	 * Shows or hides the effects of the group that owns the component; components not registered
	 * through storeComponentGroup are ignored.
	 */
	public void setChildComponentsEffect(JComponent parent,boolean enable) {
		if (!(parent instanceof JComponent)) return;
		ComponentGroup componentGrp = getComponentGroupViaValueComponment(parent);			
		if (componentGrp == null) return;
		if (enable) 
			componentGrp.triggerShowEffect();
		else componentGrp.triggerHideEffect();	
	}

	public void setAllChildComponentsVisible(JPanel parent, boolean enable){
		this.setAllChildComponentsVisible( parent,  enable,  false);

	}

	/**
	 * Walks the panel tree depth first, applies the group effect to each non-panel component, and
	 * then sets the panel's own visibility.
	 */
	public void setAllChildComponentsVisible(JPanel parent, boolean enable, boolean checkBox){
		parent.getComponents();
		for (  Component c : parent.getComponents()){
			if (c instanceof JPanel){
				this.setAllChildComponentsVisible((JPanel)c, enable);
			}else if (c instanceof JComponent) {
				setChildComponentsEffect((JComponent) c, enable);
			}
		}
		parent.setVisible(enable);
	}

	public String getCurrentWlanSectionName() {
		return this.currentWlanSectionName;
	}

	protected void initialComponentEffect() {
		if (this.displayComponentGroupVector == null ) return ;
		for (ComponentGroup componentGrp : this.displayComponentGroupVector) {
			if (componentGrp == null)
				continue;
			componentGrp.initailEffect();
		}
	}
	/**
	 * The overload used by refreshUI; the one without arguments applies each group's default
	 * initial effect.
	 */
	protected void initialComponentEffect(UiResource.AWK_OPMODE_TYPE currentMode, String currentModel) {
		if (this.displayComponentGroupVector == null ) return ;
		for (ComponentGroup componentGrp : this.displayComponentGroupVector) {
			if (componentGrp == null)
				continue;
			componentGrp.initailEffect(currentMode,currentModel);
		}
	}
    /**
     * Applies the select-all box's state to every display group and re-runs its effect; the
     * closing refreshUI then recomputes the select-all box from the groups.
     */
    protected void selectedAllActionPerformed(JComponent componment) {
		if (!(componment instanceof JCheckBox))return;
		JCheckBox checkBox = (JCheckBox)componment;
		boolean selected = checkBox.isSelected();
		for ( ComponentGroup componmentGrp :	this.displayComponentGroupVector){
			componmentGrp.setCheckBoxSelectedStatus(selected);
			componmentGrp.initailEffect();		
		}
		this.refreshUI();
	}
    /**
     * Invisible groups don't count, so an empty or fully hidden list counts as all checked.
     */
    protected boolean isAllSelectedBoxChecked() {

		for ( ComponentGroup componmentGrp :	this.displayComponentGroupVector){
    			if (!componmentGrp.isVisible()) continue;
				if (!componmentGrp.isCheckBoxChecked(true))return false;
		}

		return true;
	}
    /**
     * Asks the command handler to retrieve a value for each non-hidden group's metadata, found by
     * the tag in its value component's name; always returns 1.
     */
    @Override
    public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev) {
            
       
        for (ComponentGroup compGrp: displayComponentGroupVector) {
            if(compGrp.isAlwaysHide()) continue;
            String metaTag = getMetadataTag(compGrp.getValueComponent().getName());
            if ((metaTag == null) || (metaTag.compareToIgnoreCase("") == 0)) 
                continue;
            MXSTUDIO_METADATA metaData=metaHashMap.get(metaTag);
            UiResource.getInstance().getWirelssCmdHandler().retrieveDataValue(dev, metaData);
        }
        return 1;
    }

    /**
     * load device's settings and show in the ui.
     * 
     * @param dev
     *            the device , which selected item, that want to load setting.
     * @return return true if the device setting loaded successfully
     *         false is others condition
     */
	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
		// Returns false without touching the UI when the device has no wireless counterpart.
		if (device == null)return false;
		// This first refresh makes the effects match the current RF and mode before any value is
		// set.
		this.refreshUI();
		for (ComponentGroup compGrp: this.displayComponentGroupVector) {
			if ((compGrp.isAlwaysHide()) || (compGrp.isCheckVisibleComponent())) continue;
			// A group's own set-value handler takes precedence; otherwise the value is read from
			// the device's read configuration under the section item mapped from the group's tag,
			// and groups with no mapping keep their current value.
			if (compGrp.haveSetValueHandler()){
				compGrp.setValueHnadler.doSetValue(device);
			} else{
				String metaDataTag = compGrp.getMetadataTag();
				String section_item = wirelessCmdHandler.getSectionItemNameByMetaTag(metaDataTag);
				if ((section_item == null) || (section_item.isEmpty()))continue;
				String configValue =device.getReadConfigValue(section_item);
				compGrp.setComponmentValue(configValue);				
			}

		}
		
		// The shared check runs with false, then a second refresh lets dependent fields react to
		// the loaded values.
		UiResource.getInstance().doCheckComponmentGroupVectorForRececive(displayComponentGroupVector, false);
		this.refreshUI();

		return true;
	}
    /**to add the getConfig standard config into the Active XML.*/
	@Override
	public boolean addXmlConfig2QueryVector(Vector<String> xmlVector) {
		// Each group adds its query lines through its own get-value handler if it has one,
		// otherwise through the command handler; always returns true.
		for (ComponentGroup compGrp: this.displayComponentGroupVector) {
			if ((compGrp.isCheckVisibleComponent()) || (compGrp.isAlwaysHide())) continue;					
			JComponent component = compGrp.getValueComponent();
    	   	String metaTag = this.getMetadataTag(component.getName());
    	   	
    	   	if ((metaTag ==null) ||(metaTag.compareToIgnoreCase("") == 0))continue;
			
    	   	MXSTUDIO_METADATA metaData = this.metaHashMap.get(metaTag);
			if (compGrp.haveGetValueHandler()){
				compGrp.getValueHandler.addXmlConfig2QueryVector(metaData, xmlVector);
			}else{
				UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(metaData, xmlVector);
			}

			
		}
		return true;
	}
    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metaVec = new Vector<MXSTUDIO_METADATA>();
        // Hidden groups, and groups whose metadata has an empty tag, an empty name or the name
        // "N/A", are left out of the overview.
        for (ComponentGroup compGrp: this.displayComponentGroupVector) {
            MXSTUDIO_METADATA meta = compGrp.getMetadataObject();
            if (compGrp.isAlwaysHide()) continue;
            if(meta == null || (meta.getTag().isEmpty()))continue;
            if (meta.getName().isEmpty())continue;
            if (meta.getName().equals("N/A"))
                continue;
            metaVec.add(meta);
        }
        return metaVec;
    }
    /********************************* Self Test..*************************************/
    public JTabbedPane Test_focusSelectedTabPanel (JComponent child ,JComponent parent){
    	if (parent == null)  return null;
    	if (parent instanceof JTabbedPane) {
    		((JTabbedPane)parent).setSelectedComponent(child);
    		return (JTabbedPane)parent;
    	}
    	if (parent.getParent() == null)  return null;
     	return Test_focusSelectedTabPanel(parent , (JComponent) parent.getParent());
    }
    /**
     * Refreshes self, then every other setting panel shown in an IWScrollpane tab of the same
     * tabbed pane, and finally selects self's tab again; errors are printed and true is still
     * returned.
     */
    public boolean Test_refreshAllTabPanelUI (JComponent self ){    	
    	if (!this.isVisible()) return true;
		if (self instanceof MXSTUDIO_IW_SETTING_PANEL) {
			((MXSTUDIO_IW_SETTING_PANEL)self).refreshUI();    		    		
		}    	
    	try {
        	JTabbedPane selectedPanel = Test_focusSelectedTabPanel( self  , (JComponent) self.getParent());
         	if (selectedPanel == null)return false;
        	if (!(selectedPanel instanceof JTabbedPane)) return false;
       	    int selectIndex = selectedPanel.getSelectedIndex();
        	int count = selectedPanel.getComponentCount();
        	if (selectIndex >= count) return false;
        	int countTb = selectedPanel.getTabCount();
        	for (int i=0 ; i < countTb ;i++){
        		selectedPanel.getTitleAt(i);
        		selectedPanel.getIconAt(i);
        		selectedPanel.getToolTipTextAt(i);
        		selectedPanel.isEnabledAt(i);
        		selectedPanel.getMnemonicAt(i);
        		Component comp = selectedPanel.getComponentAt(i);
        		//check subPanel
            	if (comp instanceof IWScrollpane) {
            		JViewport scPaneView = ((IWScrollpane) comp).getViewport();
            		Component[] components = scPaneView.getComponents();
            		for (int componentIndex = 0;componentIndex <components.length;componentIndex++) {
            			if (self != components[componentIndex] && components[componentIndex] instanceof MXSTUDIO_IW_SETTING_PANEL ) {
            				((MXSTUDIO_IW_SETTING_PANEL)components[componentIndex] ).refreshUI();
            			}               				
            		}           		            			
            	}
        	}
        	Test_focusSelectedTabPanel( self  , (JComponent) self.getParent());
     		return true;
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	return true;
    }    
    /**
     * Selects the tab that holds child again and, when the selected component is a setting panel,
     * runs a full self test on it with this panel's stored device, action panel and progress.
     */
    public boolean Test_NextTabPanel (JComponent child){
       	if (!this.isVisible()) return true;
    	try {
        	JTabbedPane selectedPanel = Test_focusSelectedTabPanel( child  , (JComponent) child.getParent());
         	if (selectedPanel == null)return false;
        	if (!(selectedPanel instanceof JTabbedPane)) return false;
       	    int selectIndex = selectedPanel.getSelectedIndex();
        	int count = selectedPanel.getComponentCount();
        	if (selectIndex >= count) return false;
        	selectedPanel.setSelectedIndex(selectIndex);
        	JComponent selectedNow = (JComponent) selectedPanel.getSelectedComponent();
        	if (selectedNow instanceof MXSTUDIO_IW_SETTING_PANEL) {
				((MXSTUDIO_IW_SETTING_PANEL)selectedNow).Test_doSelfTest(targetDev,configActionPanel,progress);
			}
    		return true;
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	return true;
    }
    /**
     *Initial self Test sub Panel when each step  progress .
     */
    public boolean Test_init_subPanel_SelfTest(){
    	// Refreshes each sub-panel and starts its initial self test with the device, action panel
    	// and progress stored by the last Test_do*SelfTest call.
    	if (this.subPanelVector.size() > 0){
			for (int index =0 ; index < this.subPanelVector.size();index++ ){
				MXSTUDIO_SETTING_PANEL subPanel = subPanelVector.elementAt(index);
				if (subPanel instanceof MXSTUDIO_IW_SETTING_PANEL){
					((MXSTUDIO_IW_SETTING_PANEL)subPanel).refreshUI();
					((MXSTUDIO_IW_SETTING_PANEL)subPanel).Test_doInitialSelfTest(targetDev,configActionPanel,progress);
				}
			}
		}
    	return true;
    }

    /**
     *Next self Test sub Panel when each step  progress .
     */
    public boolean Test_next_subPanel_SelfTest(){
    	// Same as the initial step, but starts each sub-panel's stepping pass instead.
    	if (this.subPanelVector.size() > 0){
			for (int index =0 ; index < this.subPanelVector.size();index++ ){
				MXSTUDIO_SETTING_PANEL subPanel = subPanelVector.elementAt(index);
				if (subPanel instanceof MXSTUDIO_IW_SETTING_PANEL){
					((MXSTUDIO_IW_SETTING_PANEL)subPanel).refreshUI();
					((MXSTUDIO_IW_SETTING_PANEL)subPanel).Test_doNextSelfTest(targetDev,configActionPanel,progress);
				}
			}
		}
    	return true;
    }

    /**
     * Goes through the value groups from top to bottom: each one gets its check box ticked and its
     * first test value loaded, and the configuration is sent if the group ends up enabled and
     * visible. A panel with no groups instead runs its own TEST_PROCESS_COMPONENT_IF setup, if it
     * implements that interface, and then its sub-panels.
     */
    public boolean Test_initial_selfTest() {
    	if (!this.isVisible()) return true;
    	if (displayComponentGroupVector.size() == 0) {
    		   			
    		//for special case, Advanced 
    		if (this instanceof TEST_PROCESS_COMPONENT_IF) {
    			((TEST_PROCESS_COMPONENT_IF)this).Test_initial();
    			Test_doSetConfigAction();
    		}    		
    		return Test_init_subPanel_SelfTest();    		
		}
		Test_focusSelectedTabPanel(this , (JComponent) this.getParent());
		 Vector<ComponentGroup> sortedVector = new Vector<ComponentGroup>();
		 sortedVector = getSortedVector(sortedVector); 
		for (ComponentGroup compGrp : sortedVector) {
			if (compGrp.isAlwaysHide()  || !compGrp.isValueComponent() ) continue;
			compGrp.setCheckBoxSelectedStatus(true);
			compGrp.focusEnter();
			compGrp.initailEffect();	
			compGrp.Test_initailComponmentValueListValue();
			// The refresh after setting the value lets that value's effects decide whether the
			// group is still enabled and visible.
			refreshUI();
			if (compGrp.isEnabled()  && compGrp.isVisible()) {
				Test_focusSelectedTabPanel(this , (JComponent) this.getParent());
				Test_doSetConfigAction();
			}
			compGrp.focusLeave();
		}		
    	return true;
    }
	public boolean ifAllDevicesSupportThisFunction(
		Vector<MXSTUDIO_DEVICE> vector) {
		return true;
	}
    /**
     * A container panel repeats its own Test_doNext steps while they report more work, sending the
     * configuration and testing sub-panels each time, and returns true; a panel with groups runs
     * the initial pass, then steps every value group through its value list, and returns false.
     */
    public boolean Test_doNext_selfTest(){
    	
    	if (!this.isVisible()) return true;
    	if (displayComponentGroupVector.size() == 0) {
    		if (this instanceof TEST_PROCESS_COMPONENT_IF) {
    			if (this instanceof TEST_PROCESS_COMPONENT_IF) {
					((TEST_PROCESS_COMPONENT_IF)this).Test_initial();
	    			Test_doSetConfigAction();
	    			Test_init_subPanel_SelfTest();
    			}
				while (((TEST_PROCESS_COMPONENT_IF)this).Test_doNext()){
					Test_doSetConfigAction();
	    			Test_init_subPanel_SelfTest();
					Test_next_subPanel_SelfTest();
				}
			}else {
				Test_init_subPanel_SelfTest();
				Test_next_subPanel_SelfTest();	
			}
            return true;
		}

    	Test_focusSelectedTabPanel(this , (JComponent) this.getParent());
    	Test_initial_selfTest();
		 Vector<ComponentGroup> sortedVector = new Vector<ComponentGroup>();
		 sortedVector = getSortedVector(sortedVector); 
		for (ComponentGroup compGrp: sortedVector) {
			if (compGrp.isAlwaysHide()  || !compGrp.isValueComponent() ) continue;
			Test_doComponmentGroupTest (compGrp);					
		}
		return false;
    }
    /**
     * Insertion sort of the value groups by getLocationY into the given vector, which callers pass
     * empty; equal Y keeps display order. Example: Ys 30, 10, 20 give [30], then [10, 30], then
     * [10, 20, 30].
     */
    public Vector<ComponentGroup> getSortedVector (Vector<ComponentGroup> vector ){
    	for (ComponentGroup compGrp: this.displayComponentGroupVector) {
			if (compGrp.isAlwaysHide() || !compGrp.isValueComponent())continue;    		
    		if (vector.size() == 0 ) {
    			vector.add(compGrp);
    			continue;
    		}
    		for (int i= 0 ; i < vector.size() ; i++ ) {
    			ComponentGroup find =  vector.get(i);
    			if (compGrp.getLocationY() < find.getLocationY()) {
    				vector.insertElementAt(compGrp, i);
    				break;
    			}
    			if (i == (vector.size()-1)) {
    				vector.add(compGrp); 
    				break;
    			}
    		}
    	}
    	return vector;
    }
    /**
     * For each next value that leaves the group enabled and visible, every later group is first
     * stepped through its own values, then sub-panels and the current tab are tested and the
     * configuration is sent; the tests therefore nest one level per later group.
     */
    public boolean Test_doComponmentGroupTest(ComponentGroup compGrp){
    	if (!this.isVisible()) return true;
    	compGrp.setCheckBoxSelectedStatus(true);
		compGrp.initailEffect();		
		compGrp.focusEnter();
		while (compGrp.Test_setNextComponmentValueList() ) {
			compGrp.setCheckBoxSelectedStatus(true);
			compGrp.initailEffect();
			refreshUI();
			if (compGrp.isEnabled()  && compGrp.isVisible()) {
				Test_FindNextComponmentGroup(compGrp);
				Test_next_subPanel_SelfTest();
			    Test_NextTabPanel(this);			    
				Test_doSetConfigAction();
			}			
		}
		compGrp.focusLeave();
    	return true;
    }
    /**
     * Restarts each enabled and visible value group that comes after grp in vertical order from
     * its first test value and tests it; groups before grp are skipped, and false is always
     * returned.
     */
    public boolean Test_FindNextComponmentGroup(ComponentGroup grp){
    	if (!this.isVisible()) return true;
    	boolean startCheck =false;
		 Vector<ComponentGroup> sortedVector = new Vector<ComponentGroup>();
		 sortedVector = getSortedVector(sortedVector); 
    	for (ComponentGroup nextGrp: sortedVector) {
			if (nextGrp == null || nextGrp.isAlwaysHide() || !nextGrp.isValueComponent() || !nextGrp.isEnabled()  || !nextGrp.isVisible() ) continue;
			if (nextGrp == grp) {
				startCheck = true;
				continue;				
			}	
			if (!startCheck) continue;
			nextGrp.Test_initailComponmentValueListValue();
			Test_doComponmentGroupTest(nextGrp);
		}    		    		
    	return false;
    }
    /**
     * Needs a Test_do*SelfTest entry point to have stored the action panel, device and progress,
     * and the action panel must be a MXSTUDIO_IW_SETTING_PANEL because it is cast to one; it saves
     * on that panel for the single test device and then runs the operation.
     */
    public void Test_doSetConfigAction (){
    	Test_refreshAllTabPanelUI(this);
		 ((MXSTUDIO_IW_SETTING_PANEL)this.configActionPanel).onSaveActionTrigger(testDevList);
		 this.configActionPanel.execOperation( this.targetDev, progress);	
    }
     	/**
     	 * Set by the three Test_do*SelfTest entry points and read by the self-test steps;
     	 * testDevList holds only the target device.
     	 */
     	private MXSTUDIO_DEVICE targetDev = null;
    	private EXECUTE_OPERATION_INTERFACE configActionPanel = null;
    	private EXECUTE_PROGRESS_INTERFACE progress = null;
    	private Vector<MXSTUDIO_DEVICE> testDevList =  null;   	
        public boolean Test_doInitialSelfTest(MXSTUDIO_DEVICE dev ,EXECUTE_OPERATION_INTERFACE triggerPanel , EXECUTE_PROGRESS_INTERFACE progress ) {
        	if (!this.isVisible()) return true;
        	this.targetDev =dev;
        	this.configActionPanel = triggerPanel;
        	this.progress = progress;
        	this.testDevList = new Vector<MXSTUDIO_DEVICE>();
        	testDevList.add(dev);
        	return Test_initial_selfTest();
        }
        public boolean Test_doNextSelfTest(MXSTUDIO_DEVICE dev ,EXECUTE_OPERATION_INTERFACE triggerPanel , EXECUTE_PROGRESS_INTERFACE progress ) {
        	if (!this.isVisible()) return true;
        	this.targetDev =dev;
        	this.configActionPanel = triggerPanel;
        	this.progress = progress;
        	this.testDevList = new Vector<MXSTUDIO_DEVICE>();
        	testDevList.add(dev);
        	return Test_doNext_selfTest();
        }
        /**
         * Unlike the other two entry points, stores the test context before the visibility check,
         * then runs the initial pass followed by the stepping pass.
         */
        public boolean Test_doSelfTest( MXSTUDIO_DEVICE dev ,EXECUTE_OPERATION_INTERFACE triggerPanel , EXECUTE_PROGRESS_INTERFACE progress ){
        	this.targetDev =dev;
        	this.configActionPanel = triggerPanel;
        	this.progress = progress;
        	this.testDevList = new Vector<MXSTUDIO_DEVICE>();
        	testDevList.add(dev);
        	if (!this.isVisible()) return true;
        	Test_initial_selfTest();
        	Test_doNext_selfTest();
            return true;
        }
	@Override
	public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		return false;
	}
	@Override
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
		return false;
	}
	@Override
	public boolean onCancelButtonClicked() {
		return false;
	}
	@Override
	public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		return false;
	}
	/**
	 * to ensure that can save to device or not.
	 * And Added to the meta data.
	 */
	@Override
	public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
	    // Refreshes first so the shared check sees current visibility; values are saved only when
	    // that check passes, and its result is returned.
	    this.refreshUI();
		boolean ret = UiResource.doCheckComponmentGroupVectorForSend(this.displayComponentGroupVector);
		if (ret) saveUiValue2SaveMap();
        return ret;
	}
}
