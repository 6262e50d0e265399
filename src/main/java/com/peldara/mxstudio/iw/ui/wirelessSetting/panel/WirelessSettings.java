/*
 * Hosts the wireless settings panel for one RF section: an operation-mode combo box above a tabbed
 * pane of sub panels, which are collected in subPanelVector. Construction lays out the components,
 * fills the op-mode list for the current model, and builds the tabs: WAC models get a basic tab
 * and a WAC security tab, all other models get basic, security and advanced tabs plus a roaming
 * tab whose view swaps between a client panel and an AP panel. refreshUI, reached from the
 * constructors and from combo, tab and ancestor events, lets implementRefreshUI push the chosen op
 * mode into UiResource for currentRfIndex, then refresh the sub panels. loadDeviceConfigProperties
 * queries the device in two rounds (op mode and RF type first, then every sub panel's items), and
 * onLoadSettings reads the cached values back and fans out to each sub panel. Save, apply,
 * validation and metadata calls are either answered here or forwarded to the sub panels.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.interfaces.WirelessMultipleSettingsPanelInterface;
import com.peldara.mxstudio.iw.test.TEST_PROCESS_COMPONENT_IF;
import com.peldara.mxstudio.iw.ui.IWScrollpane;
import com.peldara.mxstudio.iw.ui.OpModeReference;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.Component;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class WirelessSettings extends MXSTUDIO_IW_SETTING_PANEL implements
        WirelessMultipleSettingsPanelInterface, TEST_PROCESS_COMPONENT_IF {

    public static final String ENABLE_SETTINGS = "ENABLE";
    /**
     * Scroll panes whose enabled state implementRefreshUI sets on each refresh: enabled when the
     * selected op-mode text contains "AP", disabled otherwise.
     */
    private Vector<JScrollPane> tabVector = new Vector<>();

    /**
     * Model names grouped by feature; these are plain public arrays, so their elements can be
     * changed by any caller.
     */
    public static final String[] BAISC_SUPPORT_MODEL = {"AWK3121", "TAP-6226"};
	/**
	 * support models of security
	 */
	public static final String[] SECURITY_SUPPORT_MODEL = { "AWK3121","TAP-6226"};
    /**
     * support models of WAC Security
     */
    public static final String[] WAC_SECURITY_SUPPORT_MODEL = { "WAC-2004"};
	/**
	 * support models of Advanced
	 */
	public static final String[] ADVANCED_SUPPORT_MODEL = { "AWK3121","TAP-6226"};
	/**
     * support models of Profile table
     */
    public static final String[] WAC_AP_SUPPORT_MODEL = {"AWK3121","TAP-6226"};

    /**
     * Builds the RF1 panel under the fixed RF1 id; unlike the two-argument constructor it does not
     * run setCurrentWLanSectionName, so the sub panels receive whatever currentWlanSectionName the
     * superclass holds.
     */
    public WirelessSettings() {
        
        id = "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID";
        title = UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE");

        // Components must exist before initComponmentValue installs the combo model, and the combo
        // needs that model before any refresh, because implementRefreshUI calls toString on its
        // selected item.
        initComponents();
        initComponmentValue();
        refreshUI();
        // Both branches build the same tabs; the flag only selects which copy of the construction
        // code runs, so a change to the tab layout has to be made in both.
        if (WirelessCmd.isEnableWirelessSelfTest) {
            Test_initSubPanels();
        } else {
            initSubPanels();
        }

    }
    
    /**
     * Section name, RF index and RF type are derived from id first, because every sub panel built
     * afterwards is handed currentWlanSectionName.
     */
    public WirelessSettings(String title,String id) {
        this.id = id;
        this.title=title;
        setCurrentWLanSectionName(id);
        initComponents();
        initComponmentValue();
        if (WirelessCmd.isEnableWirelessSelfTest) {
            Test_initSubPanels();
        } else {
            initSubPanels();
        }

    }

    /**
     * Rebuilds the op-mode list from scratch; the new model starts with its first entry selected,
     * so any earlier choice is dropped.
     */
    public void refreshAll() {
        initComponmentValue();
    }
    
    /**
     * Builds the op-mode list shown to the user from the model-to-op-mode table, falling back to
     * the default list when no key matches.
     */
    private void initComponmentValue() {
        Vector<String> opmodeComboboxValue = new Vector<>();

        // default opmode array, if model is not inside the metioned, it will
        // show these opmodes
        UiResource.AWK_OPMODE_TYPE[] opmodeArray = UiResource.DEFAULT_OP_MODE;
        // when model name is specified, then it will change to specified array.
        for( Map.Entry<String, UiResource.AWK_OPMODE_TYPE[]> entry: UiResource.MODEL_OPMODE_MAPPING.entrySet()) {
            // The loop does not stop at a match, so when the model name contains several keys the
            // entry iterated last wins, and that depends on the map's iteration order.
            if (UiResource.getInstance().getModelName().contains(entry.getKey()))
                opmodeArray = entry.getValue();
        }

        // construct the combobox.
        for (UiResource.AWK_OPMODE_TYPE opmode : opmodeArray) {
            // An op mode without a view mapping is reported on stderr and skipped, and a mapping
            // with an empty view string is skipped too, so only displayable entries reach the
            // combo.
            OpModeReference modeMapping = UiResource.AWK_OPMODE_STR_MAP.get(opmode);
            if (modeMapping == null) {
                System.err.println("Null opmode:" + opmode);
            } else {
                String value = modeMapping.getValue();
                if (!value.isEmpty()) {
                    opmodeComboboxValue.add(value);
                }
            }
        }

        // DefaultComboBoxModel selects the first element of a non-empty vector; an empty list
        // leaves no selection, which implementRefreshUI cannot handle.
        opModeCombo.setModel(new DefaultComboBoxModel<>(opmodeComboboxValue));
    }
    
    /**
     * Maps the panel id to its WLAN section: the RF1 id gives "wlanDevWIFI0" and the RF2 id gives
     * "wlanDevWIFI1".
     */
    private void setCurrentWLanSectionName(String id){
        switch (id) {
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID":
                currentWlanSectionName="wlanDevWIFI0";
                break;
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID":
                currentWlanSectionName="wlanDevWIFI1";
                break;
            // Any other id leaves currentWlanSectionName as it was, and the RF index and type
            // below are still derived from that value.
            default:
                break;
        }
 
        // The index is resolved first because the RF type is looked up by that index.
        this.currentRfIndex = UiResource.getCurrentRfIndexViaSectionName(currentWlanSectionName);
        this.currentRfType = UiResource.getInstance().getCurrentRfType(currentRfIndex);
    } 
    
    private void Test_initSubPanels() {
        // The VAP selector is hidden for every model.
        vapLabel.setVisible(false);
        VapCombobox.setVisible(false);
        // Clears the tabs so they can be rebuilt in a fixed order; subPanelVector is only appended
        // to here.
        mainTabPanel.removeAll();        
        
        // "WAC" model needs to add the WAC Paenl instead of the normal one
        if (UiResource.getInstance().getModelName().contains("WAC")) {

            // WAC models get exactly two tabs and no roaming tab.
            WACBasicPanel wacBasicPanel = new WACBasicPanel();
            mainTabPanel.addTab(wacBasicPanel.getTitle(), new IWScrollpane(wacBasicPanel));
            subPanelVector.add(wacBasicPanel);
            WACSecuritySettingPanel wacSecurity = new WACSecuritySettingPanel();
            mainTabPanel.addTab(wacSecurity.getTitle(), new IWScrollpane(wacSecurity));
            subPanelVector.add(wacSecurity);

            // WAC opmode can't be edited.
            opModeCombo.setVisible(false);
            opModeLabel.setVisible(false);
        } else { // Common model
 
            BasicSettingPanel basicPanel = new BasicSettingPanel(currentWlanSectionName);
            mainTabPanel.addTab(basicPanel.getTitle(), new IWScrollpane(basicPanel));
            subPanelVector.add(basicPanel);

            SecuritySettingPanel securityPanel = new SecuritySettingPanel(currentWlanSectionName);
            mainTabPanel.addTab(securityPanel.getTitle(), new IWScrollpane(securityPanel));
            subPanelVector.add(securityPanel);

            AdvancedSettingPanel advancePanel = new AdvancedSettingPanel(currentWlanSectionName);
            mainTabPanel.addTab(advancePanel.getTitle(), new IWScrollpane(advancePanel));
            subPanelVector.add(advancePanel);

            // One scroll pane serves as the roaming tab; implementRefreshUI later replaces its
            // view with whichever roaming panel fits the current op mode.
            WirelessRoamingTab = new IWScrollpane();

            // The client roaming panel is registered for every non-WAC model, so it can take over
            // the roaming tab whenever the op mode is not in the AP group.
            RoamingClientSettingPanel clientRoamingPanel = new RoamingClientSettingPanel(currentWlanSectionName);
            subPanelVector.add(clientRoamingPanel);

            // client roaming panel is always added in tab
            if (UiResource.getInstance().isOnlyClientMode()) {
                // In client-only mode the AP roaming panel is never created, so implementRefreshUI
                // only ever finds the client panel.
                WirelessRoamingTab.setViewportView(clientRoamingPanel);
            } else {
                RoamingApSettingPanel apRoamingPanel = new RoamingApSettingPanel(currentWlanSectionName);
                subPanelVector.add(apRoamingPanel);

                // The AP panel becomes the initial view; the first refresh keeps it or replaces it
                // depending on the current op mode.
                WirelessRoamingTab.setViewportView(apRoamingPanel);

            }

            mainTabPanel
                    .addTab(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.TAB_TITLE_ROAMING"), WirelessRoamingTab);
        }
        // The refresh runs only after the tabs exist, so the first pass covers every new sub
        // panel.
        refreshUI();
    }
    /**
     * Builds the same tabs as Test_initSubPanels and is used whenever the wireless self-test flag
     * is off.
     */
    private void initSubPanels() {
        vapLabel.setVisible(false);
        VapCombobox.setVisible(false);
        mainTabPanel.removeAll();        
        
        // "WAC" model needs to add the WAC Paenl instead of the normal one
        if (UiResource.getInstance().getModelName().contains("WAC")) {

            WACBasicPanel wacBasicPanel = new WACBasicPanel();
            mainTabPanel.addTab(wacBasicPanel.getTitle(), new IWScrollpane(wacBasicPanel));
            subPanelVector.add(wacBasicPanel);
            WACSecuritySettingPanel wacSecurity = new WACSecuritySettingPanel();
            mainTabPanel.addTab(wacSecurity.getTitle(), new IWScrollpane(wacSecurity));
            subPanelVector.add(wacSecurity);

            // WAC opmode can't be edited.
            opModeCombo.setVisible(false);
            opModeLabel.setVisible(false);
        } else { // Common model
 
            BasicSettingPanel basicPanel = new BasicSettingPanel(currentWlanSectionName);
            mainTabPanel.addTab(basicPanel.getTitle(), new IWScrollpane(basicPanel));
            subPanelVector.add(basicPanel);

            SecuritySettingPanel securityPanel = new SecuritySettingPanel(currentWlanSectionName);
            mainTabPanel.addTab(securityPanel.getTitle(), new IWScrollpane(securityPanel));
            subPanelVector.add(securityPanel);

            AdvancedSettingPanel advancePanel = new AdvancedSettingPanel(currentWlanSectionName);
            mainTabPanel.addTab(advancePanel.getTitle(), new IWScrollpane(advancePanel));
            subPanelVector.add(advancePanel);

            WirelessRoamingTab = new IWScrollpane();

            RoamingClientSettingPanel clientRoamingPanel = new RoamingClientSettingPanel(currentWlanSectionName);
            subPanelVector.add(clientRoamingPanel);

            // client roaming panel is always added in tab
            if (UiResource.getInstance().isOnlyClientMode()) {
                WirelessRoamingTab.setViewportView(clientRoamingPanel);
            } else {
                RoamingApSettingPanel apRoamingPanel = new RoamingApSettingPanel(currentWlanSectionName);
                subPanelVector.add(apRoamingPanel);

                WirelessRoamingTab.setViewportView(apRoamingPanel);

            }

            mainTabPanel
                    .addTab(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.TAB_TITLE_ROAMING"), WirelessRoamingTab);
        }
        refreshUI();
    }

    /**
     * Returns one header entry (this panel's id and title, empty third field); sub panel data is
     * not included here, unlike getMetadataDefinitions.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA(this.id, UiResource
                .getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"), "");
        vector.add(panelID);

        return vector;
    }
    
    /**
     * Returns this panel's header entry followed by the definitions of each sub panel in
     * subPanelVector order, skipping sub panels that return null or an empty vector.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA(this.id, UiResource
                .getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"), "");
        vector.add(panelID);
        
        // append the metadata of all sub panels
        if(this.subPanelVector.size()>0){
            for (MXSTUDIO_SETTING_PANEL panel : subPanelVector){
                // This local shadows the subPanelVector field, but only inside the loop body.
                Vector<MXSTUDIO_METADATA> subPanelVector = panel.getMetadataDefinitions();
                if(subPanelVector != null && subPanelVector.size()>0){
                    vector.addAll(subPanelVector);
                }
            }
        }
       return vector;
    }

    /**
     * Gates execution in two steps: first the save-label check, then each sub panel's saveOK flag;
     * either failure shows a notice and returns false.
     */
    @Override
    public boolean BeforeExec() {

        // When save labels are enabled and UiResource holds no saved configuration, execution
        // stops at once with a reminder to press Save.
        if(ConfigManager.ENABLE_SAVE_LABEL && UiResource.getInstance().getConfigSet().size()<=0){

            JOptionPane.showMessageDialog(null, "Do you forget to press the \"Save\" button(inside the Tab)?",
                                          "Notice", JOptionPane.QUESTION_MESSAGE);
            return false;
        }


        // CAN_APPLY is a static flag shared through UiResource; setting it to true first keeps a
        // false left by an earlier check from carrying over.
        UiResource.CAN_APPLY = true;
        MXSTUDIO_SETTING_PANEL subPanel = null;
        for (int index = 0; index < subPanelVector.size(); index++) {

            subPanel = subPanelVector.elementAt(index);
            // MXSTUDIO_IW_SETTING_PANEL is tested first, so the later branches only see panels
            // that are not of that type; the first panel with saveOK false clears CAN_APPLY and
            // ends the loop.
            if (subPanel instanceof MXSTUDIO_IW_SETTING_PANEL) {
                
                MXSTUDIO_IW_SETTING_PANEL basicPanel = (MXSTUDIO_IW_SETTING_PANEL) subPanel;
                if(!basicPanel.saveOK){
                    UiResource.CAN_APPLY = basicPanel.saveOK;
                    break;
                    
                }
            } else if (subPanel instanceof BasicSettingPanel) {
                BasicSettingPanel basicPanel = (BasicSettingPanel) subPanel;
                if(!basicPanel.saveOK){
                    UiResource.CAN_APPLY = basicPanel.saveOK;
                    break;
                    
                }
            } else if (subPanel instanceof SecuritySettingPanel) {
                SecuritySettingPanel securityPanel = (SecuritySettingPanel) subPanel;
                if(!securityPanel.saveOK){
                    UiResource.CAN_APPLY = securityPanel.saveOK;
                    break;
                    
                }
            } else if (subPanel instanceof AdvancedSettingPanel) {
                AdvancedSettingPanel advancePanel = (AdvancedSettingPanel) subPanel;
                if(!advancePanel.saveOK){
                    UiResource.CAN_APPLY = advancePanel.saveOK;
                    break;
                    
                }
            }
        }
        
        // A single unsaved or invalid sub panel is enough to block execution.
        if(!UiResource.CAN_APPLY){
            JOptionPane.showMessageDialog(null,
                    "Some configurations is conflict or not in proper settings?", "Notice",
                    JOptionPane.QUESTION_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Every menu item id is reported as enabled.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
    }

    /**
     * Builds the form components and their layout.
     */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// Layout grid: row 0 holds the op-mode label and combo, row 1 the VAP label and combo, row
		// 2 the tab pane across two columns, and row 3 a 1x1 label that takes the spare space.
		opModeCombo = new javax.swing.JComboBox();
		opModeLabel = new javax.swing.JLabel();
		VapCombobox = new javax.swing.JComboBox();
		vapLabel = new javax.swing.JLabel();
		mainTabPanel = new javax.swing.JTabbedPane();
		AlignmentLabel = new java.awt.Label();

		setMaximumSize(new java.awt.Dimension(9999, 9999));
		setMinimumSize(new java.awt.Dimension(780, 600));
		setName("");
		setPreferredSize(new java.awt.Dimension(830, 650));
		// Only removal from the component hierarchy has an effect: it runs a refresh.
		addAncestorListener(new javax.swing.event.AncestorListener() {
			public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
			}

			public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
			}

			public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
				formAncestorRemoved(evt);
			}
		});
		setLayout(new java.awt.GridBagLayout());

		opModeCombo.setToolTipText("");
		opModeCombo.setDoubleBuffered(true);
		opModeCombo.setMaximumSize(new java.awt.Dimension(100, 21));
		opModeCombo.setMinimumSize(new java.awt.Dimension(100, 21));
		opModeCombo.setPreferredSize(new java.awt.Dimension(100, 21));
		// Choosing an op mode goes through refreshUI, which is where the selection is written back
		// to UiResource for this RF.
		opModeCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				opModeComboActionPerformed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
		add(opModeCombo, gridBagConstraints);

		opModeLabel.setText(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(12, 20, 10, 10);
		add(opModeLabel, gridBagConstraints);

		// Index 1 preselects "VAP1"; the combo is disabled here, and initSubPanels later hides it
		// along with its label.
		VapCombobox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "WLAN", "VAP1", "VAP2",
				"VAP3", "VAP4", "VAP5", "VAP6", "VAP7" }));
		VapCombobox.setSelectedIndex(1);
		VapCombobox.setToolTipText("");
		VapCombobox.setEnabled(false);
		VapCombobox.setMaximumSize(new java.awt.Dimension(100, 21));
		VapCombobox.setMinimumSize(new java.awt.Dimension(100, 21));
		VapCombobox.setPreferredSize(new java.awt.Dimension(100, 21));
		VapCombobox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				VapComboboxActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
		add(VapCombobox, gridBagConstraints);

		vapLabel.setText("VAP Settings");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(12, 20, 10, 10);
		add(vapLabel, gridBagConstraints);

		mainTabPanel.setMaximumSize(new java.awt.Dimension(800, 800));
		mainTabPanel.setMinimumSize(new java.awt.Dimension(750, 500));
		mainTabPanel.setName("");
		mainTabPanel.setOpaque(true);
		mainTabPanel.setPreferredSize(new java.awt.Dimension(800, 600));
		// The handler runs on mouse press, not on a full click, and for a press anywhere on the
		// tab pane.
		mainTabPanel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				mainTabPanelMouseClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
		add(mainTabPanel, gridBagConstraints);

		AlignmentLabel.setAlignment(java.awt.Label.CENTER);
		AlignmentLabel.setBackground(java.awt.SystemColor.control);
		AlignmentLabel.setEnabled(false);
		AlignmentLabel.setForeground(java.awt.SystemColor.control);
		AlignmentLabel.setMaximumSize(new java.awt.Dimension(1, 1));
		AlignmentLabel.setMinimumSize(new java.awt.Dimension(1, 1));
		AlignmentLabel.setName("");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		// A width and height of 0 equal GridBagConstraints.REMAINDER, and with weights of 1.0 this
		// label absorbs all extra space, so the real controls stay anchored at the top left.
		gridBagConstraints.gridwidth = 0;
		gridBagConstraints.gridheight = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(AlignmentLabel, gridBagConstraints);

	}

    
    /**
     * Turns the combo's view string back into an op-mode enum by scanning the mapping and taking
     * the first entry whose view string equals the selection.
     */
    private void checkOpmodeSettings() {
        String opmode = (String) opModeCombo.getSelectedItem();
        UiResource.AWK_OPMODE_TYPE currOpmode = null;
        for (Map.Entry<UiResource.AWK_OPMODE_TYPE, OpModeReference> entry : UiResource.AWK_OPMODE_STR_MAP.entrySet()) {
            OpModeReference mpmodeMappingObj = UiResource.AWK_OPMODE_STR_MAP.get(entry.getKey());
            // A null selection matches no entry, since String.equals(null) is false.
            if (mpmodeMappingObj.getValue().equals(opmode)) {
                currOpmode = entry.getKey();
                break;
            }
        }

        // With no match, the op mode stored in UiResource for this RF stays unchanged.
        if (currOpmode != null) {
            UiResource.getInstance().setCurrentOperationMode(currentRfIndex, currOpmode);
        }
    }

    private void opModeComboActionPerformed(java.awt.event.ActionEvent evt) {
        refreshUI();
    }

    /**
     * Only refreshes; the selected VAP name has no effect on any state.
     */
    private void VapComboboxActionPerformed(java.awt.event.ActionEvent evt) {
        JComboBox vapCombobox = (JComboBox) evt.getSource();
        String vapName = (String) vapCombobox.getSelectedItem();

        refreshUI();

    }
    
    /**
     * Returns the view of the selected tab when it is an IW settings panel, else null; this
     * requires a selected tab whose component is a JScrollPane with a view in its viewport.
     */
    private MXSTUDIO_IW_SETTING_PANEL getCurrentSelectedTabPanel() {
        JScrollPane selectedPanel = (JScrollPane) mainTabPanel.getSelectedComponent();
        Component subPanel = selectedPanel.getViewport().getComponent(0);

        if (subPanel instanceof MXSTUDIO_IW_SETTING_PANEL) {
            return (MXSTUDIO_IW_SETTING_PANEL) subPanel;
        }
        return null;
    }


    private void formAncestorRemoved(javax.swing.event.AncestorEvent evt) {
        refreshUI();
    }

    /**
     * Refreshes only the sub panel shown in the selected tab, found in subPanelVector by identity,
     * and only when it is an IW settings panel.
     */
    private void mainTabPanelMouseClicked(java.awt.event.MouseEvent evt) {
        JTabbedPane mainPanel = (JTabbedPane) evt.getSource();
        JScrollPane selectedPanel = (JScrollPane) mainPanel.getSelectedComponent();
        Component subPanel = selectedPanel.getViewport().getComponent(0);

        if (!(subPanel instanceof MXSTUDIO_SETTING_PANEL))
            return;

        Iterator<MXSTUDIO_SETTING_PANEL> iterPanel = subPanelVector.iterator();

        while (iterPanel.hasNext()) {
            Object panelObj = iterPanel.next();

            if (panelObj instanceof MXSTUDIO_IW_SETTING_PANEL){
                if(subPanel == panelObj)
                    ((MXSTUDIO_IW_SETTING_PANEL) panelObj).refreshUI();
            }
        }

    }

    /**
     * Syncs the op mode first so that getCurrentOperationMode below returns the user's current
     * choice, then updates tab enablement and refreshes each sub panel according to its type.
     */
    @Override
    protected void implementRefreshUI() {

        checkOpmodeSettings();
        
        // Requires a selected item; an empty combo would fail here.
        String selectedOpmode = opModeCombo.getSelectedItem().toString();

        // refresh all tabs
        Boolean enableComponent = selectedOpmode.contains("AP");
        for (JScrollPane panel : tabVector) {
            panel.setEnabled(enableComponent);
        }

        UiResource.AWK_OPMODE_TYPE currentOpmode = UiResource.getInstance().getCurrentOperationMode(currentRfIndex);

        // Sub panels that match none of the tested types get no refresh from this loop.
        for (int index = 0; index < subPanelVector.size(); index++) {
            MXSTUDIO_SETTING_PANEL subPanel = subPanelVector.elementAt(index);
            if (subPanel instanceof BasicSettingPanel) {
                BasicSettingPanel basicPanel = (BasicSettingPanel) subPanel;
                basicPanel.refreshUI();
            } else if (subPanel instanceof SecuritySettingPanel) {
                SecuritySettingPanel securityPanel = (SecuritySettingPanel) subPanel;
                securityPanel.refreshUI();
            } else if (subPanel instanceof AdvancedSettingPanel) {
                AdvancedSettingPanel advancePanel = (AdvancedSettingPanel) subPanel;
                advancePanel.refreshUI();
            } else if (subPanel instanceof RoamingApSettingPanel) {
                // check if it is AP opmode

                if (!UiResource.getInstance().isWiFiApModeGroup(currentOpmode)) {
                    subPanel.setVisible(false);
                } else { // AP mode enabled.
                    subPanel.setVisible(true);
                    // setViewportView replaces the tab's previous view, so the roaming panel that
                    // is hidden is also detached from the tab.
                    WirelessRoamingTab.setViewportView(subPanel);

                    RoamingApSettingPanel roamingPanel = (RoamingApSettingPanel) subPanel;
                    roamingPanel.refreshUI();
                }
            } else if (subPanel instanceof RoamingClientSettingPanel) {

                // the roaming tab shows either the client or the AP panel,
                // only 1 panel at a time
                if (UiResource.getInstance().isWiFiApModeGroup(currentOpmode)) {
                    subPanel.setVisible(false);
                } else { // Client mode enabled
                    subPanel.setVisible(true);
                    WirelessRoamingTab.setViewportView(subPanel);

                    RoamingClientSettingPanel roamingPanel = (RoamingClientSettingPanel) subPanel;
                    roamingPanel.refreshUI();
                }

            }
        }
    }

    /**
     * Saves every sub panel that supports saving, stopping at the first
     * failure.
     */
    public boolean saveAllSubPanelData() {

        // Starts as false, so the method also returns false when no sub panel implements the
        // interface. Example: with three savable panels where the second fails, the third is never
        // saved and false is returned.
        boolean ret = false;

        for (MXSTUDIO_SETTING_PANEL subPanel : subPanelVector) {

            if (!(subPanel instanceof WirelessMultipleSettingsPanelInterface)) {
                continue;
            }

            WirelessMultipleSettingsPanelInterface subMultiPanel = (WirelessMultipleSettingsPanelInterface) subPanel;
            // A null device list is passed on to each sub panel's save.
            ret = subMultiPanel.onSaveActionTrigger(null);
            if (!ret) {
                break;
            }
        }

        return ret;
    }

    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * Builds the overview tags: first this RF's op-mode tag, then the overview entries of each IW
     * sub panel in order, skipping null results. Example: a section name "wlanDevWIFI0" yields
     * "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_wlanDevWIFI0_operationMode".
     */
    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metaTag = new Vector<>();

        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);
        String tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_" + rfSectionName + "_operationMode";

        metaTag.add(new MXSTUDIO_METADATA(tagName, UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"),
                ""));


        for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
            if (!(panel instanceof MXSTUDIO_IW_SETTING_PANEL)) {
                continue;
            }

            Vector<MXSTUDIO_METADATA> subMetaTag = ((MXSTUDIO_IW_SETTING_PANEL) panel)
                    .createInformationOverviewMetadata();

            if (subMetaTag == null) {
                continue;
            }

            metaTag.addAll(subMetaTag);
        }

        return metaTag;
    }

    /**
     * Returns only the op-mode tag for the current RF section, so onLoadSettings can fetch that
     * single item when its cache is stale.
     */
    private Vector<MXSTUDIO_METADATA> createOperationMetadata() {
        Vector<MXSTUDIO_METADATA> metaTag = new Vector<>();

        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);
        String tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_" + rfSectionName + "_operationMode";

        metaTag.add(new MXSTUDIO_METADATA(tagName, UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"),
                ""));


        return metaTag;
    }
    
    /**
     * Same as createOperationMetadata but fixed to the wlanDevWIFI0 section, for the board
     * fallback in onLoadSettings.
     */
    private Vector<MXSTUDIO_METADATA> createOperationMetadataWlanWifi0() {
        Vector<MXSTUDIO_METADATA> metaTag = new Vector<>();

        String tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_wlanDevWIFI0_operationMode";

        metaTag.add(new MXSTUDIO_METADATA(tagName, UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"), ""));

        return metaTag;
    }


    /**
     * Shows the device's op mode from the cache, loading it from the device when it is missing or
     * expired, then lets each sub panel load its own settings from the same device; it returns
     * true in every case that does not throw.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);

        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

        String tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_" + rfSectionName + "_operationMode";
        // The meta tag is converted to the device's section item name, which is the key for the
        // per-device config cache.
        String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);

        // After a load, config is used without a further null check, so loadSectionItem must leave
        // a cached result for sectionItem.
        ConfigValueData config = device.getReadConfigRet(sectionItem);

        // if the data is not initially fetched yet, then get the config value
        // from device via xml cmd
        if (config == null || config.isConfigExpire()) {
            wirelessCmdHandler.loadSectionItem(dev, createOperationMetadata());
            config = device.getReadConfigRet(sectionItem);
        }

        // board section: when its opmode reports an error, use the
        // wlanDevWIFI0 opmode instead
        if (rfSectionName.contains("board")) {
            if (!config.getError().isEmpty()) {
                tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_wlanDevWIFI0_operationMode";
                sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
                config = device.getReadConfigRet(sectionItem);
                
                // load the config when it is null or expire.
                if (config == null || config.isConfigExpire()) {
                    wirelessCmdHandler.loadSectionItem(dev, createOperationMetadataWlanWifi0());
                    config = device.getReadConfigRet(sectionItem);
                }
                
            }
        }

        // Converts the device's config key to the combo's view string; for a non-editable
        // JComboBox, a string that is not in the list leaves the selection unchanged.
        String opmodeViewString = UiResource.getOpmodeViewStringByConfigKey(config.getValue());
        opModeCombo.setSelectedItem(opmodeViewString);


        // Sub panels load in tab order, each from the same device.
        for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
            if (!(panel instanceof MXSTUDIO_SETTING_PANEL)) {
                continue;
            }

            panel.onLoadSettings(dev);
        }

        return true;
    }

    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        return true;

    }

    @Override
    public boolean onCancelButtonClicked() {
        return true;
    }

    /**
     * Applies only the panel in the selected tab; other tabs are not applied by this call.
     */
    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {

     	 JScrollPane selectedPanel = (JScrollPane) mainTabPanel.getSelectedComponent();
         MXSTUDIO_IW_SETTING_PANEL currentPanel = getCurrentSelectedTabPanel(); 
         // A selected tab whose view is not an IW settings panel raises an exception, not a false
         // return.
         if (currentPanel == null) {
             throw new UnsupportedOperationException("Panel is not selected");
         }
         
         // A selected panel without the multi-settings interface cannot apply, so false is
         // returned.
         if(!(currentPanel instanceof WirelessMultipleSettingsPanelInterface))
            return false;
         
         return ((WirelessMultipleSettingsPanelInterface) currentPanel).onApplyActionTrigger(devlist);
    }

    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        return saveAllSubPanelData();
    }

    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Rebooting through this panel always throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private java.awt.Label AlignmentLabel;
    private javax.swing.JComboBox VapCombobox;
    private javax.swing.JTabbedPane mainTabPanel;
    private javax.swing.JComboBox opModeCombo;
    private javax.swing.JLabel opModeLabel;
    private javax.swing.JLabel vapLabel;

    /**
     * Shared roaming tab; its viewport holds whichever roaming panel implementRefreshUI last
     * installed.
     */
    private JScrollPane WirelessRoamingTab;




    /**
     * Queries the device in two rounds: first the op mode (and for a board section also the
     * wlanDevWIFI0 op mode) plus the RF type; only when that round returns 1 is the vector
     * cleared, refilled by each sub panel and sent again. The result of the last round is
     * returned, so a first-round failure means sub panel items are never requested.
     */
    @Override
    public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev) {
        int ret = 0;

        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);
        Vector<String> configXmlVector = new Vector<>();
        MXSTUDIO_METADATA metadata = null;
        
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        
        metadata = new MXSTUDIO_METADATA(
                "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_" + rfSectionName + "_operationMode",
                        UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
        wirelessCmdHandler.generateXmlConfigVector(metadata, configXmlVector);
        
        
        // board section also queries the wlanDevWIFI0 opmode
        if (rfSectionName.contains("board")) {
            MXSTUDIO_METADATA metadataOpmode = new MXSTUDIO_METADATA(
                    "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_wlanDevWIFI0_operationMode",
                    UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
            wirelessCmdHandler.generateXmlConfigVector(metadataOpmode, configXmlVector);
         }

            // The template's "wlanDevWIFI#" is replaced with the section name; for "wlanDevWIFI1"
            // the tag becomes "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI1_rfType".
            metadata = new MXSTUDIO_METADATA(
                    "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType".replace(
                            "wlanDevWIFI#", rfSectionName),
                    UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_RFTYPE"));
            wirelessCmdHandler.generateXmlConfigVector(metadata, configXmlVector);
            
            ret = UiResource.getInstance().getWirelssCmdHandler()
                    .retrieveDeviceConfigs(dev, configXmlVector);
            
            // when return success from server of device
            if (ret == 1) {
                // Round-one items are removed so the second request holds only the items the sub
                // panels add.
                configXmlVector.clear();

                for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
                    if (!(panel instanceof MultiConfigurationProcess))
                        continue;

                    // insert the config item to vector
                    if (!((MultiConfigurationProcess) panel).addXmlConfig2QueryVector(configXmlVector))
                        continue;
                }

                // The second result overwrites ret, so a success in round one followed by a
                // failure here is returned as that failure.
                ret = UiResource.getInstance().getWirelssCmdHandler().retrieveDeviceConfigs(dev, configXmlVector);
            }

        return ret;
    }

    @Override
    public void Test_initial() {
        // Puts the op-mode combo at the start of its test value sequence, then refreshes so the
        // sub panels match it.
        ComponentGroup.Test_initailComponmentValueListValue(opModeCombo);
        refreshUI();
    }

    @Override
    public boolean Test_doNext() {
        // Moves the combo to its next test value and refreshes; the result from ComponentGroup is
        // returned unchanged.
        boolean ret = ComponentGroup.Test_setNextComponmentValueList(opModeCombo);
        refreshUI();
        return ret;
    }

}
