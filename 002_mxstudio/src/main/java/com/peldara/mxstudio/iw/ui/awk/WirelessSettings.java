/*
 * Swing container for one radio's wireless settings: an operation-mode combo above a tabbed pane
 * holding Basic, Security and Advanced sub-panels. The constructor maps the panel id to a WLAN
 * section name and RF index, builds the components, then creates the sub-panels and removes the
 * tabs it does not use. Framework calls such as load, save, BeforeExec, metadata queries and
 * refresh are passed on to every sub-panel in subPanelVector order, while apply goes only to the
 * panel in the selected tab. Shared state lives in the UiResource singleton and its statics: the
 * operation mode per RF index, the CAN_APPLY flag and the saved config set.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.interfaces.WirelessMultipleSettingsPanelInterface;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class WirelessSettings extends MXSTUDIO_IW_SETTING_PANEL implements WirelessMultipleSettingsPanelInterface {

    public static final String ENABLE_SETTINGS = "ENABLE";
    /**
     * Scroll panes whose enabled state follows the operation mode; filled in initSubPanels with
     * the Basic, Security and Advanced tabs.
     */
    private Vector<JScrollPane> tabVector = new Vector<JScrollPane>();
    /**
     * Sub-panels in creation order: basic, security, advanced, advanced. Every fan-out method
     * walks this order, and BeforeExec and saveAllSubPanelData stop at the first failure.
     */
    private Vector<MXSTUDIO_SETTING_PANEL> subPanelVector = new Vector<MXSTUDIO_SETTING_PANEL>();

    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    public static final String[] BAISC_SUPPORT_MODEL = {"AWK3121", "TAP-6226"};
    public static final String[] SECURITY_SUPPORT_MODEL = {"AWK3121", "TAP-6226"};
    public static final String[] WAC_SECURITY_SUPPORT_MODEL = {"WAC-2004"};
    public static final String[] ADVANCED_SUPPORT_MODEL = {"AWK3121", "TAP-6226"};
    public static final String[] WAC_AP_SUPPORT_MODEL = {"AWK3121", "TAP-6226"};

    //<editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * Constructor
     */
    public WirelessSettings() {
        // This constructor does not call setCurrentWLanSectionName, so currentWlanSectionName and
        // currentRfIndex keep whatever values the superclass gives them.
        this.id = "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID";
        this.title = UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE");

        initComponents();
        // refreshUI runs here before initSubPanels, while both vectors are still empty, so only
        // the operation-mode sync has any effect; initSubPanels refreshes again once the
        // sub-panels exist.
        refreshUI();
        initSubPanels();

    }

    public WirelessSettings(String title, String id) {
        this.id = id;
        this.title = title;
        // This must run before initSubPanels, because each sub-panel is built with
        // currentWlanSectionName.
        setCurrentWLanSectionName(id);

        initComponents();
        refreshUI();
        initSubPanels();
    }

    //</editor-fold>
    private void setCurrentWLanSectionName(String id) {
        // Only the RF1 and RF2 ids are recognised; any other id leaves currentWlanSectionName
        // unchanged, and the RF index below is still derived from it. A null id makes the string
        // switch throw NullPointerException.
        switch (id) {
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID":
                currentWlanSectionName = "wlanDevWIFI0";
                break;
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID":
                currentWlanSectionName = "wlanDevWIFI1";
                break;
            default:
                break;
        }

        // Every later lookup of operation mode and section name is keyed by this index, so it must
        // match the section name above.
        currentRfIndex = UiResource.getCurrentRfIndexViaSectionName(currentWlanSectionName);

    }
    // <editor-fold defaultstate="collapsed" desc="Function">

    private void initSubPanels() {
        // The VAP selector is hidden for this panel, but its listener and layout slot stay in
        // place.
        vapLabel.setVisible(false);
        VapCombobox.setVisible(false);

        BasicSettingPanel basicPanel = new BasicSettingPanel(currentWlanSectionName);
        WirelessBasicTab.setViewportView(basicPanel);
        subPanelVector.add(basicPanel);

        SecuritySettingPanel securityPanel = new SecuritySettingPanel(currentWlanSectionName);
        WirelessSecurityTab.setViewportView(securityPanel);
        subPanelVector.add(securityPanel);

        AdvancedSettingPanel advancePanel = new AdvancedSettingPanel(currentWlanSectionName);
        WirelessAdvanceTab.setViewportView(advancePanel);
        subPanelVector.add(advancePanel);

        // A second advanced panel replaces the first as the Advanced tab's view. Both stay in
        // subPanelVector, so both are refreshed, saved and queried, but mouse-click refresh and
        // apply reach only this visible one.
        AdvancedSettingPanel advancePanel2 = new AdvancedSettingPanel(currentWlanSectionName);
        WirelessAdvanceTab.setViewportView(advancePanel2);
        subPanelVector.add(advancePanel2);
        
        // drop the certificate and WAC setting tabs
        mainTabPanel.removeTabAt(4);
        // initComponents adds tabs in the order Basic 0, Security 1, Advance 2, WAC 3, Certificate
        // 4. Removing index 4 first keeps index 3 pointing at WAC. In the reverse order the first
        // removal would drop Certificate, leaving four tabs, and removeTabAt(4) would throw
        // IndexOutOfBoundsException.
        mainTabPanel.removeTabAt(3);
        tabVector.add(WirelessBasicTab);
        tabVector.add(WirelessSecurityTab);
        tabVector.add(WirelessAdvanceTab);
        refreshUI();
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Implements for MXSTUDIO_IW_SETTING_PANEL">
    @Override
    public void disableSavedLabel() {
        // With no sub-panels there is nothing to forward to.
        if (subPanelVector.size() <= 0) {
            return;
        }

        Iterator<MXSTUDIO_SETTING_PANEL> iterPanel = subPanelVector.iterator();
        while (iterPanel.hasNext()) {
            Object panelObj = iterPanel.next();
            // Only IW setting panels have a saved label to clear; other panel types are skipped.
            if (!(panelObj instanceof MXSTUDIO_IW_SETTING_PANEL)) {
                continue;
            }

            ((MXSTUDIO_IW_SETTING_PANEL) panelObj).disableSavedLabel();
        }
    }

    /**
     * Returns only this panel's own id and title entry, unlike getMetadataDefinitions, which also
     * appends the sub-panels' entries.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        //<editor-fold defaultstate="collapsed" desc="MapData to panelID">
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA(this.id,
                UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"),
                "");
        vector.add(panelID);
        //</editor-fold>

        return vector;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Override WirelessPanelInterface ABSTRACT functions">
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        //<editor-fold defaultstate="collapsed" desc="MapData to panelID">
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // This panel's own entry always comes first, ahead of any sub-panel entries.
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA(this.id,
                UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"),
                "");

        vector.add(panelID);

        if (this.subPanelVector.size() <= 0) {
            return vector;
        }

        for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
            // This local name hides the field of the same name. The for-each already holds the
            // field's iterator, so the iteration itself is not affected.
            Vector<MXSTUDIO_METADATA> subPanelVector = panel.getMetadataDefinitions();
            // Sub-panels that return null or no definitions add nothing.
            if (subPanelVector == null || subPanelVector.size() <= 0) {
                continue;
            }

            vector.addAll(subPanelVector);
        }
        //</editor-fold>
        return vector;
    }

    @Override
    public boolean BeforeExec() {
        // When save labels are enabled, an empty config set in UiResource means no tab has been
        // saved yet, so execution is refused after a prompt.
        if (ConfigManager.ENABLE_SAVE_LABEL) {
            if (UiResource.getInstance().getConfigSet().size() <= 0) {
                JOptionPane.showMessageDialog(null,
                        "Do you forget to press the \"Save\" button(inside the Tab)?",
                        "Notice",
                        JOptionPane.QUESTION_MESSAGE);
                return false;
            }
        }

        // CAN_APPLY is a shared static, reset to true on each call and then lowered by the first
        // sub-panel whose saveOK is false.
        UiResource.CAN_APPLY = true;
        // The scan stops at the first unsaved panel. For example, if basic is saved but security
        // is not, CAN_APPLY becomes false, the advanced panels are never checked, and the conflict
        // dialog below is shown.
        for (int index = 0; index < subPanelVector.size(); ++index) {
            MXSTUDIO_SETTING_PANEL subPanel = subPanelVector.elementAt(index);
            if (subPanel instanceof BasicSettingPanel) {
                BasicSettingPanel basicPanel = (BasicSettingPanel) subPanel;
                if (!basicPanel.saveOK) {
                    UiResource.CAN_APPLY = basicPanel.saveOK;
                    break;
                }
            } else if (subPanel instanceof SecuritySettingPanel) {
                SecuritySettingPanel securityPanel = (SecuritySettingPanel) subPanel;
                if (!securityPanel.saveOK) {
                    UiResource.CAN_APPLY = securityPanel.saveOK;
                    break;
                }

            } else if (subPanel instanceof AdvancedSettingPanel) {
                AdvancedSettingPanel advancePanel = (AdvancedSettingPanel) subPanel;
                if (!advancePanel.saveOK) {
                    UiResource.CAN_APPLY = advancePanel.saveOK;
                    break;
                }

            } else if (subPanel instanceof WACSettingPanel) {
                WACSettingPanel wacSettings = (WACSettingPanel) subPanel;
                if (!wacSettings.saveOK) {
                    UiResource.CAN_APPLY = wacSettings.saveOK;
                    break;
                }
            }
        }

        // Any sub-panel with saveOK false blocks execution with this notice.
        if (!UiResource.CAN_APPLY) {
            JOptionPane.showMessageDialog(null,
                    "Some configurations is conflict or not in proper settings?",
                    "Notice",
                    JOptionPane.QUESTION_MESSAGE);
            return false;
        }

        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Every menu item is reported as enabled, whatever its id.
        return true;
    }

    @Override
    public void cleanDataItems() {
    }

    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Form field">
    private javax.swing.JComboBox VapCombobox;
    /**
     * Tab scroll panes; after initSubPanels each of the kept tabs has a setting panel as its
     * viewport view.
     */
    private javax.swing.JScrollPane WirelessAdvanceTab;
    private javax.swing.JScrollPane WirelessBasicTab;
    private javax.swing.JScrollPane WirelessCertificareTab;
    private javax.swing.JScrollPane WirelessSecurityTab;
    private javax.swing.JScrollPane WirelessWacSettingTab;
    /**
     * Tab container whose selected component is always treated as a JScrollPane by the click and
     * apply handlers.
     */
    private javax.swing.JTabbedPane mainTabPanel;
    private javax.swing.JComboBox opModeCombo;
    private javax.swing.JLabel opModeLabel;
    private javax.swing.JLabel vapLabel;

    private void initComponents() {

        // Creates all controls before any are configured or laid out, since the listeners and the
        // layout refer to them.
        opModeCombo = new javax.swing.JComboBox<>();
        opModeLabel = new javax.swing.JLabel();
        VapCombobox = new javax.swing.JComboBox<>();
        vapLabel = new javax.swing.JLabel();
        mainTabPanel = new javax.swing.JTabbedPane();
        WirelessBasicTab = new javax.swing.JScrollPane();
        WirelessSecurityTab = new javax.swing.JScrollPane();
        WirelessAdvanceTab = new javax.swing.JScrollPane();
        WirelessWacSettingTab = new javax.swing.JScrollPane();
        WirelessCertificareTab = new javax.swing.JScrollPane();

        setPreferredSize(new java.awt.Dimension(543, 520));
        // Only removal from the component hierarchy triggers a refresh; move and add events are
        // ignored.
        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }

            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
            }

            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                formAncestorRemoved(evt);
            }
        });

        // Operation-mode labels; checkOpmodeSettings matches these display strings against the
        // values in UiResource.AWK_OPMODE_STR_MAP, and implementRefreshUI treats any entry other
        // than "AP" as disabling.
        opModeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"AP", "Client"}));
        opModeCombo.setToolTipText("");
        // A change of operation mode refreshes the whole panel, which also pushes the new mode
        // into UiResource.
        opModeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                opModeComboActionPerformed(evt);
            }
        });

        opModeLabel.setText(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));

        // Index 0 is "WLAN", so selecting index 1 starts on "VAP1". The combo is also disabled,
        // and initSubPanels later hides it.
        VapCombobox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"WLAN", "VAP1", "VAP2", "VAP3", "VAP4", "VAP5", "VAP6", "VAP7"}));
        VapCombobox.setSelectedIndex(1);
        VapCombobox.setToolTipText("");
        VapCombobox.setEnabled(false);
        VapCombobox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                VapComboboxActionPerformed(evt);
            }
        });

        vapLabel.setText("VAP Settings");

        mainTabPanel.setName("");
        // A mouse click on the tabbed pane refreshes only the sub-panel shown in the selected tab.
        mainTabPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mainTabPanelMouseClicked(evt);
            }
        });

        // Tab order matters: initSubPanels removes tabs by index 4 and 3.
        mainTabPanel.addTab(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.TAB_TITLE_BASIC"), WirelessBasicTab);
        mainTabPanel.addTab(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.TAB_TITLE_SECURITY"), WirelessSecurityTab);

        WirelessAdvanceTab.setName("AdvanceWirelessTab"); // NOI18N
        mainTabPanel.addTab(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.TAB_TITLE_ADVANCE"), WirelessAdvanceTab);
        mainTabPanel.addTab(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.TAB_TITLE_WAC_SETTING"), WirelessWacSettingTab);

        // The certificate tab is disabled and unfocusable here and removed later in initSubPanels.
        WirelessCertificareTab.setEnabled(false);
        WirelessCertificareTab.setFocusable(false);
        mainTabPanel.addTab(UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.TAB_TITLE_CERTIFICATE"), WirelessCertificareTab);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: 20 px margins; the tab pane stretches from a 503 px default; the mode
        // and VAP controls share one row with fixed widths 96, 110, 82 and 110 separated by 20 px
        // gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(mainTabPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
                                                .addGap(20, 20, 20))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(opModeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(20, 20, 20)
                                                .addComponent(opModeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(20, 20, 20)
                                                .addComponent(vapLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(20, 20, 20)
                                                .addComponent(VapCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        )
        );
        // Vertical layout: the control row is baseline-aligned, followed by the tab pane at a
        // fixed preferred height of 402 px, with 20 px gaps around each.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(opModeLabel)
                                        .addComponent(opModeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(vapLabel)
                                        .addComponent(VapCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(20, 20, 20)
                                .addComponent(mainTabPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 402, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(20, 20, 20))
        );
    }

    /**
     * Reverse lookup from the combo's display string to an operation-mode enum. The first map
     * entry whose mapping value equals the selection wins.
     */
    private void checkOpmodeSettings() {
        //<editor-fold defaultstate="collapsed" desc="update opmode">
        String opmode = (String) this.opModeCombo.getSelectedItem();
        UiResource.AWK_OPMODE_TYPE currOpmode = null;
        for (Map.Entry<UiResource.AWK_OPMODE_TYPE, UiResource.OPMODE_MAPPING> entry : UiResource.AWK_OPMODE_STR_MAP.entrySet()) {
            // This fetches the same mapping already held in entry.getValue().
            UiResource.OPMODE_MAPPING mpmodeMappingObj = UiResource.AWK_OPMODE_STR_MAP.get(entry.getKey());
            if (mpmodeMappingObj.getValue().equals(opmode)) {
                currOpmode = entry.getKey();
                break;
            }
        }

        // If no mapping matches, the stored mode for this RF index stays unchanged.
        if (currOpmode != null) {
            UiResource.getInstance().setCurrentOperationMode(currentRfIndex, currOpmode);
        }
        //</editor-fold>
    }

    private void opModeComboActionPerformed(java.awt.event.ActionEvent evt) {
        refreshUI();
    }

    /**
     * Any VAP change simply refreshes the panel; the selected VAP name is read but not passed on.
     */
    private void VapComboboxActionPerformed(java.awt.event.ActionEvent evt) {
        JComboBox vapCombobox = (JComboBox) evt.getSource();
        String vapName = (String) vapCombobox.getSelectedItem();
        refreshUI();
    }

    private MXSTUDIO_IW_SETTING_PANEL getCurrentSelectedTabPanel() {

        // Assumes the selected tab is a JScrollPane whose viewport has a child; with no selection
        // or an empty viewport this throws rather than returning null.
        JScrollPane selectedPanel = (JScrollPane) mainTabPanel.getSelectedComponent();
        Component subPanel = selectedPanel.getViewport().getComponent(0);
        // Returns null when the visible component is not an IW setting panel; callers must check
        // for it.
        if (subPanel instanceof MXSTUDIO_IW_SETTING_PANEL) {
            return ((MXSTUDIO_IW_SETTING_PANEL) subPanel);
        }

        return null;
    }

    private void mainTabPanelMouseClicked(java.awt.event.MouseEvent evt) {
        JTabbedPane mainPanel = (JTabbedPane) evt.getSource();
        JScrollPane selectedPanel = (JScrollPane) mainPanel.getSelectedComponent();
        // The viewport's first child is the sub-panel set by setViewportView in initSubPanels.
        Component subPanel = selectedPanel.getViewport().getComponent(0);
        if (!(subPanel instanceof MXSTUDIO_SETTING_PANEL)) {
            return;
        }

        Iterator<MXSTUDIO_SETTING_PANEL> iterPanel = subPanelVector.iterator();
        while (iterPanel.hasNext()) {
            Object panelObj = iterPanel.next();
            if (!(panelObj instanceof MXSTUDIO_IW_SETTING_PANEL)) {
                continue;
            }

            // Identity match against the visible instance, so only the displayed sub-panel is
            // refreshed, even though two advanced panels are registered.
            if (subPanel == panelObj) {
                ((MXSTUDIO_IW_SETTING_PANEL) panelObj).refreshUI();
            }
        }

    }

    private void formAncestorRemoved(javax.swing.event.AncestorEvent evt) {
        refreshUI();
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Refresh UI">
    /**
     * Refresh UI Interface
     */
    @Override
    protected void implementRefreshUI() {
        // The operation mode is synced to UiResource first, so the sub-panel refreshes below see
        // the current mode for this RF index.
        checkOpmodeSettings();

        Boolean enableComponent = true;
        String selectedOpmode = this.opModeCombo.getSelectedItem().toString();
        // "AP" enables the tab scroll panes and any other mode, such as "Client", disables them.
        if (selectedOpmode.equals("AP")) {
            enableComponent = true;
        } else {
            enableComponent = false;
        }

        Iterator it = tabVector.iterator();
        JScrollPane panel = null;
        while (it.hasNext()) {
            panel = (JScrollPane) it.next();
            panel.setEnabled(enableComponent);
        }

        // Refreshes each sub-panel through its concrete type; both advanced panels match the
        // AdvancedSettingPanel branch.
        for (int index = 0; index < subPanelVector.size(); ++index) {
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
            } else if (subPanel instanceof WACSettingPanel) {
                WACSettingPanel wacSettings = (WACSettingPanel) subPanel;
                wacSettings.refreshUI();
            }
        }
    }

    /**
     * Saves sub-panels in vector order by calling onSaveActionTrigger with a null device list. It
     * stops and returns false at the first failure, leaving earlier panels already saved, and
     * returns true when every implementing panel succeeds or none implements the interface.
     */
    public boolean saveAllSubPanelData() {

        boolean ret = false;
        for (int index = 0; index < subPanelVector.size(); ++index) {
            MXSTUDIO_SETTING_PANEL subPanel = subPanelVector.elementAt(index);
            // Sub-panels without the multi-settings interface are not saved here.
            if (!(subPanel instanceof WirelessMultipleSettingsPanelInterface)) {
                continue;
            }

            WirelessMultipleSettingsPanelInterface subMultiPanel = (WirelessMultipleSettingsPanelInterface) subPanel;
            ret = subMultiPanel.onSaveActionTrigger(null);
            if (!ret) {
                return false;
            }
        }

        return true;
    }

    //</editor-fold>
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        // Reports lack of support for any device list, including an empty one.
        return false;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        // Builds the operation-mode overview entry first, then appends each IW sub-panel's entries
        // in vector order.
        Vector<MXSTUDIO_METADATA> metaTag = new Vector<MXSTUDIO_METADATA>();

        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        // For example, a section name of wlanDevWIFI0 gives
        // PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_wlanDevWIFI0_operationMode. The same
        // tag form is used by onLoadSettings and loadDeviceConfigProperties.
        String tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_"
                + rfSectionName + "_"
                + "operationMode";

        metaTag.add(new MXSTUDIO_METADATA(tagName,
                UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"),
                ""));

        for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
            if (!(panel instanceof MXSTUDIO_IW_SETTING_PANEL)) {
                continue;
            }

            Vector<MXSTUDIO_METADATA> subMetaTag = ((MXSTUDIO_IW_SETTING_PANEL) panel).createInformationOverviewMetadata();
            // Sub-panels returning null contribute nothing.
            if (subMetaTag == null) {
                continue;
            }

            metaTag.addAll(subMetaTag);
        }

        return metaTag;
    }

    //<editor-fold defaultstate="collapsed" desc="Implement WirelessPanelInterface Interface">
    /**
     * Load settings from a device.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Loading order: read this RF's operation mode from the device's cached config, show it in
        // the combo, then let every sub-panel load its own settings.
        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

        String tagName = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_"
                + rfSectionName + "_"
                + "operationMode";

        String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
        // A null config means the mode item is missing for this device; the method returns false
        // before any sub-panel is loaded.
        ConfigValueData config = device.getDeviceConfig(sectionItem);
        if (config == null) {
            // can not get device information!!
            return false;
        }

        String opmodeConfigKeyStr = config.getValue();
        // Converts the device's config key into the display string that the combo holds, such as
        // "AP" or "Client".
        String opmodeViewString = UiResource.getOpmodeViewStringByConfigKey(opmodeConfigKeyStr);
        // Selecting an item can fire the combo's action listener and so refresh the whole panel
        // before the sub-panels load.
        this.opModeCombo.setSelectedItem(opmodeViewString);

        for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
            if (!(panel instanceof MXSTUDIO_SETTING_PANEL)) {
                continue;
            }

            // Each sub-panel's load result is ignored; once the mode has been read, this method
            // returns true.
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

    //</editor-fold>
    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Apply goes only to the sub-panel in the selected tab, not to all sub-panels.
        JScrollPane selectedPanel = (JScrollPane) mainTabPanel.getSelectedComponent();
        MXSTUDIO_IW_SETTING_PANEL currentPanel = getCurrentSelectedTabPanel();
        if (currentPanel == null) {
            // A selected tab without an IW setting panel is treated as an error rather than a
            // false result.
            throw new UnsupportedOperationException("Panel is not selected");
        }

        if (!(currentPanel instanceof WirelessMultipleSettingsPanelInterface)) {
            // A visible panel without the multi-settings interface cannot apply and returns false.
            return false;
        }

        return ((WirelessMultipleSettingsPanelInterface) currentPanel).onApplyActionTrigger(devlist);
    }

    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Saving always covers every sub-panel, whichever tab is selected.
        return saveAllSubPanelData();
    }

    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {

        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> list) {
        // The device list is stored in UiResource before the exception is thrown, so callers see
        // the exception but the shared list has already changed.
        UiResource.getInstance().setOperationDeviceList(list);
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev) {

        // Two rounds of queries: first the operation mode and RF type for this RF section, then
        // the sub-panels' own items. Returns 1 on full success and -1 on any failure.
        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(currentRfIndex);
        int ret = 1;
        Vector<String> configXmlVector = new Vector<String>();
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_"
                + rfSectionName + "_"
                + "operationMode", UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
        wirelessCmdHandler.generateXmlConfigVector(metadata, configXmlVector);

        metadata = new MXSTUDIO_METADATA(
                "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType".replace("wlanDevWIFI#",
                        rfSectionName), UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_RFTYPE"));
        wirelessCmdHandler.generateXmlConfigVector(metadata, configXmlVector);

        // If the first round fails, the method returns -1 at once and no sub-panel queries are
        // sent.
        if (!UiResource.getInstance().getWirelssCmdHandler().retrieveDeviceConfigs(dev, configXmlVector)) {
            return -1;
        }

        // Clearing is needed so the mode and RF-type queries are not sent again with the sub-panel
        // batch.
        configXmlVector.clear();
        for (MXSTUDIO_SETTING_PANEL panel : subPanelVector) {
            if (!(panel instanceof MultiConfigurationProcess)) {
                continue;
            }

            // A sub-panel that cannot add its queries marks the result as failed, but the
            // remaining panels are still collected and the batch is still sent.
            if (!((MultiConfigurationProcess) panel).addXmlConfig2QueryVector(configXmlVector)) {
                ret = -1;
            }
        }

        // A failed second round also yields -1 and is logged to standard output.
        if (!UiResource.getInstance().getWirelssCmdHandler().retrieveDeviceConfigs(dev, configXmlVector)) {
            ret = -1;
            System.out.println("WirelessCmd: Retrieve Device Config failed!!");
        }

        return ret;
    }

    //</editor-fold>

}
