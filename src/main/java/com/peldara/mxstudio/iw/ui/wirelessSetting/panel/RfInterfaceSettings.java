/*
 * Builds a settings panel that shows one or two WirelessSettings sub-panels in a scroll pane,
 * chosen with a combo box, plus an optional AeroMag section that hides the RF sub-panels while it
 * is ticked. The constructor always creates the RF1 panel and creates the RF2 panel only when
 * UiResource reports a dual-RF model; each panel is added to subPanelVector. Saving, loading and
 * overview metadata are passed on to the sub-panels. execOperation sends each device's
 * configuration through the shared WirelessCmd handler: AeroMag first, then RF1, then RF2. Two
 * cancel flags are cleared when an active run starts and raised by onCancelButtonClicked, so the
 * run can stop between device commands.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.ui.SharePanelData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

public class RfInterfaceSettings extends MXSTUDIO_IW_SETTING_PANEL implements EXECUTE_OPERATION_INTERFACE, MultiConfigurationProcess {

    /**
     * Created in the constructor; wirelessRF2Panel stays null on single-RF models, so its uses are
     * guarded by isDualRF() or a null check.
     */
    WirelessSettings wirelessRF1Panel = null;
    WirelessSettings wirelessRF2Panel = null;
    /**
     * Put in the scroll pane instead of an RF panel while AeroMag is ticked, so the pane shows
     * nothing.
     */
    JPanel emptyPanel = null;

    public RfInterfaceSettings() {
        initComponents();
        UiResource.getInstance().resetDefault();
        // This panel ID string is the one execOperation and onApplyActionTrigger pass to
        // activeConfigWithCallback for RF1, so the strings must match.
        wirelessRF1Panel = new WirelessSettings("Wireless Settings RF1", "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID");
        emptyPanel = new JPanel();
        subPanelVector.add(wirelessRF1Panel);
        wirelessRF1Panel.initialAccessPrivilege();
        RFPanel.setViewportView(wirelessRF1Panel);
        RFPanel.repaint();

        // On single-RF models the combo box stays disabled, so the view stays on RF1 and the RF2
        // panel is never built.
        if (UiResource.getInstance().isDualRF()) {
            RFInterfaceComboBox.setEnabled(true);
            wirelessRF2Panel = new WirelessSettings("Wireless Settings RF2", "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID");
            wirelessRF2Panel.initialAccessPrivilege();
            subPanelVector.add(wirelessRF2Panel);
        } else {
            RFInterfaceComboBox.setEnabled(false);
        }

        // Models whose name contains "WAC" hide the RF selector; the RF1 panel is still shown.
        if (UiResource.getInstance().getModelName().contains("WAC")) {
            RFInterfaceLabel.setVisible(false);
            RFInterfaceComboBox.setVisible(false);
        }
        boolean isSupportedAeroMag = UiResource.getInstance().isSupportAeroMag();
        // setAeroMagVisible also ticks the checkbox when it shows the row, so
        // isEnableAeroMag(false) is needed right after to untick it and bring RF1 back into view.
        setAeroMagVisible(isSupportedAeroMag);
        if (isSupportedAeroMag) {
            isEnableAeroMag(false);
        }
        SharePanelData.getInstance().cleanAllPanelValue();
    }

    /**
     * Shows or hides the AeroMag row and its config section together, and sets the checkbox's
     * selected state to the same flag. Callers that show the row must follow with isEnableAeroMag
     * to set the real state.
     */
    private void setAeroMagVisible(boolean visible) {
        AeroMagCheckBox.setVisible(visible);
        AeroMagLabel.setVisible(visible);
        AeroMagCheckBox.setSelected(visible);
        AeroMagConfig.setVisible(visible);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Grid rows: row 0 holds the RF label and combo, row 1 the AeroMag label and checkbox, row
        // 2 the AeroMagConfig section across both columns, and row 3 the RF scroll pane across
        // both columns, taking all extra space.
        buttonGroup1 = new javax.swing.ButtonGroup();
        RFInterfaceComboBox = new javax.swing.JComboBox<String>();
        RFPanel = new javax.swing.JScrollPane();
        RFInterfaceLabel = new javax.swing.JLabel();
        AeroMagLabel = new javax.swing.JLabel();
        AeroMagCheckBox = new javax.swing.JCheckBox();
        AeroMagConfig = new javax.swing.JPanel();
        AeroMagLabel1 = new javax.swing.JLabel();
        AeroMagResetCheckBox = new javax.swing.JCheckBox();

        setToolTipText("");
        setMaximumSize(new java.awt.Dimension(9999, 9999));
        setMinimumSize(new java.awt.Dimension(930, 700));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(930, 700));
        setLayout(new java.awt.GridBagLayout());

        // The item order matters: the combo handler maps index 0 to RF1 and any other index to
        // RF2.
        RFInterfaceComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "RF1", "RF2" }));
        RFInterfaceComboBox.setToolTipText("");
        RFInterfaceComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        RFInterfaceComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        RFInterfaceComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        RFInterfaceComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RFInterfaceComboBoxActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(30, 20, 10, 10);
        add(RFInterfaceComboBox, gridBagConstraints);

        RFPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        RFPanel.setMaximumSize(new java.awt.Dimension(900, 700));
        RFPanel.setMinimumSize(new java.awt.Dimension(900, 700));
        RFPanel.setPreferredSize(new java.awt.Dimension(900, 700));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
        add(RFPanel, gridBagConstraints);

        RFInterfaceLabel.setText("RF Interface");
        RFInterfaceLabel.setMaximumSize(new java.awt.Dimension(221, 18));
        RFInterfaceLabel.setMinimumSize(new java.awt.Dimension(221, 18));
        RFInterfaceLabel.setPreferredSize(new java.awt.Dimension(221, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(30, 20, 10, 10);
        add(RFInterfaceLabel, gridBagConstraints);

        AeroMagLabel.setText("AeroMag");
        AeroMagLabel.setMaximumSize(new java.awt.Dimension(221, 18));
        AeroMagLabel.setMinimumSize(new java.awt.Dimension(221, 18));
        AeroMagLabel.setPreferredSize(new java.awt.Dimension(221, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
        add(AeroMagLabel, gridBagConstraints);

        AeroMagCheckBox.setText("Enable");
        AeroMagCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        AeroMagCheckBox.setMaximumSize(new java.awt.Dimension(100, 21));
        AeroMagCheckBox.setMinimumSize(new java.awt.Dimension(100, 21));
        AeroMagCheckBox.setPreferredSize(new java.awt.Dimension(100, 21));
        AeroMagCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AeroMagCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
        add(AeroMagCheckBox, gridBagConstraints);

        // Starts disabled; isEnableAeroMag shows it only while AeroMag is ticked.
        AeroMagConfig.setEnabled(false);
        AeroMagConfig.setMaximumSize(new java.awt.Dimension(782, 39));
        AeroMagConfig.setName("aeroMagConfig"); // NOI18N
        AeroMagConfig.setLayout(new java.awt.GridBagLayout());

        AeroMagLabel1.setText("Generate a new AeroMag configuration");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 20, 10, 10);
        AeroMagConfig.add(AeroMagLabel1, gridBagConstraints);

        AeroMagResetCheckBox.setText("Enable");
        AeroMagResetCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        AeroMagResetCheckBox.setMaximumSize(new java.awt.Dimension(100, 21));
        AeroMagResetCheckBox.setMinimumSize(new java.awt.Dimension(100, 21));
        AeroMagResetCheckBox.setPreferredSize(new java.awt.Dimension(100, 21));
        AeroMagResetCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AeroMagResetCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 29, 10, 10);
        AeroMagConfig.add(AeroMagResetCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(AeroMagConfig, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void RFInterfaceComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_RFInterfaceComboBoxActionPerformed
        // Any index other than 0 shows RF2, which exists only on dual-RF models, where the combo
        // is enabled.
        if (RFInterfaceComboBox.getSelectedIndex() == 0) {
            RFPanel.setViewportView(wirelessRF1Panel);
        } else {
            RFPanel.setViewportView(wirelessRF2Panel);
        }
    }//GEN-LAST:event_RFInterfaceComboBoxActionPerformed

    private void AeroMagCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AeroMagCheckBoxActionPerformed

        // isEnableAeroMag also reloads the RF panels from the last loaded device, so a click can
        // trigger a settings reload.
        isEnableAeroMag(AeroMagCheckBox.isSelected());
    }//GEN-LAST:event_AeroMagCheckBoxActionPerformed

    private void AeroMagResetCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AeroMagResetCheckBoxActionPerformed
    }//GEN-LAST:event_AeroMagResetCheckBoxActionPerformed

    /**
     * Switches between AeroMag mode and RF mode. Enabling locks the combo, swaps the pane to the
     * empty panel with no border and shows AeroMagConfig. Disabling always puts RF1 back with a
     * gray border. In both cases each existing RF panel is shown or hidden to match and reloaded
     * from the last loaded device, if there is one.
     */
    private void isEnableAeroMag(boolean enable) {
        if (enable) {
            RFInterfaceComboBox.setEnabled(false);
            RFPanel.setViewportView(emptyPanel);
            RFPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder());
        } else {
            // The combo box is enabled again only on dual-RF models, as in the constructor.
            RFInterfaceComboBox.setEnabled(UiResource.getInstance().isDualRF());
            RFPanel.setViewportView(wirelessRF1Panel);
            RFPanel.setBorder(javax.swing.BorderFactory.createLineBorder(Color.GRAY));
        }
        RFPanel.repaint();
        // Keeps the checkbox in step when the mode is changed from code rather than by a click, as
        // loadAreoMagConfig and implementRefreshUI do.
        AeroMagCheckBox.setSelected(enable);

        AeroMagConfig.setVisible(enable);
        // This is the device the command handler last loaded configuration for. When there is
        // none, the panels are only shown or hidden, not reloaded.
        MOXA_IW_DEVICE_T device = UiResource.getInstance().getWirelssCmdHandler().getLatestLoadConfigDevice();
        MXSTUDIO_DEVICE mxstudioDevice = null;
        if (device != null) {
            mxstudioDevice = device.getMxstudioDevice();
        }
        if (wirelessRF1Panel != null) {
            wirelessRF1Panel.setVisible(!enable);
            if (mxstudioDevice != null) {
                wirelessRF1Panel.onLoadSettings(mxstudioDevice);
            }
        }
        // Both checks are needed: on single-RF models wirelessRF2Panel is null.
        if (UiResource.getInstance().isDualRF() && wirelessRF2Panel != null) {
            wirelessRF2Panel.setVisible(!enable);
            if (mxstudioDevice != null) {
                wirelessRF2Panel.onLoadSettings(mxstudioDevice);
            }
        }
    }

    @Override
    public boolean BeforeExec() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void cleanDataItems() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean enableMenuItem(String menuItem) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Re-checks AeroMag support, which puts the section back to the unticked RF1 view, then
     * refreshes whichever RF panels exist.
     */
    @Override
    protected void implementRefreshUI() {
        boolean isSupportedAeroMag = UiResource.getInstance().isSupportAeroMag();
        setAeroMagVisible(isSupportedAeroMag);
        if (isSupportedAeroMag) {
            isEnableAeroMag(false);
        }
        if (wirelessRF1Panel != null) {
            wirelessRF1Panel.refreshAll();
        }
        if (wirelessRF2Panel != null) {
            wirelessRF2Panel.refreshAll();
        }
    }


    // <editor-fold defaultstate="collapsed" desc="Variable declaration">//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Its visible and selected states together pick the mode in onSaveActionTrigger, execOperation
     * and loadDeviceConfigProperties; a hidden checkbox means RF mode.
     */
    private javax.swing.JCheckBox AeroMagCheckBox;
    private javax.swing.JPanel AeroMagConfig;
    private javax.swing.JLabel AeroMagLabel;
    private javax.swing.JLabel AeroMagLabel1;
    private javax.swing.JCheckBox AeroMagResetCheckBox;
    private javax.swing.JComboBox<String> RFInterfaceComboBox;
    private javax.swing.JLabel RFInterfaceLabel;
    private javax.swing.JScrollPane RFPanel;
    // End of variables declaration//GEN-END:variables
    boolean cancelConfigProcess = false;
    boolean isCanceledProcess = false;

    /**
     * Clears both flags; onActiveButtonClicked calls it first so a cancel from an earlier run does
     * not stop a new one.
     */
    private void initalConfigCancelProcess() {
        cancelConfigProcess = false;
        isCanceledProcess = false;
    }

    private void setConfigCancelProcessFlag() {
        cancelConfigProcess = true;
    }

    /**
     * Reports the cancel request and, when it is set, also sets isCanceledProcess to mark that the
     * run stopped early.
     */
    private boolean isConfigCancelProecss() {
        //If cancel process, then return true
        if (cancelConfigProcess) {
            isCanceledProcess = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the callback in Test_exeProgress and returns true; the device list is not read.
     */
    public boolean Test_save(Vector<MXSTUDIO_DEVICE> devlist, PANEL_EXEC_STATUS_CALLBACK test) {
        Test_exeProgress = test;
        return true;
    }

    public boolean Test_apply(Vector<MXSTUDIO_DEVICE> devlist, PANEL_EXEC_STATUS_CALLBACK test) {

        Test_exeProgress = test;
        return true;

    }

    /**
     * Sends the RF1 configuration to the devices in list order. It returns false as soon as a
     * cancel is seen or a device gives a result other than 1. It returns true only when every
     * device gives 1, so an empty list also gives true.
     */
    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        EXECUTE_PROGRESS_INTERFACE exeProgress = null;

        // The flags are reset inline here instead of through initalConfigCancelProcess, with the
        // same effect.
        cancelConfigProcess = false;
        isCanceledProcess = false;
        //If apply failed, return false, which means apply is not ALL_SUCCESS
        //If apply success, return true

        int ret = 0;
        WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        for (MXSTUDIO_DEVICE dev : devlist) {
            // The cancel is checked before each device, so the device already being sent finishes
            // first.
            if (isConfigCancelProecss()) {
                return false;
            }
            //call RF1 active config with callback
            ret = cmdHandler.activeConfigWithCallback("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID", dev, null, exeProgress);
            if (ret != 1) {
                return false;
            }
        }


        return true;
    }

    /**
     * Passes the save to the RF panels unless AeroMag is both visible and ticked; in that case
     * nothing is saved and true is returned. &= runs both panels even after RF1 fails, and one
     * false makes the whole result false.
     */
    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {

        boolean ret = true;

        // Save RF settings unless AeroMag is enabled
        if (!AeroMagCheckBox.isVisible() || !AeroMagCheckBox.isSelected()) {
            ret &= wirelessRF1Panel.onSaveActionTrigger(devlist);
            if (UiResource.getInstance().isDualRF()) {
                ret &= wirelessRF2Panel.onSaveActionTrigger(devlist);
            }
        }

        return ret;
    }


    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Lists the two AeroMag tags with empty values; it serves as the read list for loading and for
     * the information overview.
     */
    private Vector<MXSTUDIO_METADATA> getAeroMagMetadata(){
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_SETTING_ENABLE, "AeroMag Enable", ""));
        metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_RESET_CONFIG, "AeroMag config", ""));
        return metadata;
    }

    /**
     * Builds the AeroMag write list. The enable tag always carries value; the reset tag is added
     * only when value does not contain "DISABLE", taken from AeroMagResetCheckBox. Example:
     * "Client" with the reset box ticked gives two entries, the second "ENABLE"; "DISABLE" gives
     * the enable entry alone.
     */
    private Vector<MXSTUDIO_METADATA> getAeroMagMetadata(String value){
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_SETTING_ENABLE, "AeroMag Enable", value));
        if(! value.contains("DISABLE")){
            if ( AeroMagResetCheckBox.isSelected()) {
                metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_RESET_CONFIG, "AeroMag config", "ENABLE"));
            } else {
                metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_RESET_CONFIG, "AeroMag config", "DISABLE"));
            }
        }
        return metadata;
    }

    /**
     * Joins the lists in a fixed order: the AeroMag tags (only when supported), then RF1, then RF2
     * (dual-RF only). Null or empty sub-lists are skipped.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metaVec = new Vector<MXSTUDIO_METADATA>();
        Vector<MXSTUDIO_METADATA> subMetaVec = null;
        if (UiResource.getInstance().isSupportAeroMag()) {
            subMetaVec = getAeroMagMetadata();
            if (subMetaVec != null && subMetaVec.size() > 0) {
                metaVec.addAll(subMetaVec);
            }
        }
        subMetaVec = wirelessRF1Panel.createInformationOverviewMetadata();
        if (subMetaVec != null && subMetaVec.size() > 0) {
            metaVec.addAll(subMetaVec);
        }
        if (UiResource.getInstance().isDualRF()) {
            subMetaVec = wirelessRF2Panel.createInformationOverviewMetadata();
            if (subMetaVec != null && subMetaVec.size() > 0) {
                metaVec.addAll(subMetaVec);
            }
        }
        return metaVec;
    }

    /**
     * Returns false for any device list, including an empty one.
     */
    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        // clear previous settings, save the panels, then build the config list for the devices

        initalConfigCancelProcess();
        // The handler's settings and the UiResource config set are cleared before the save;
        // initConfigList runs after it whether or not the save returned true.
        WirelessCmd wirelssCmd = UiResource.getInstance().getWirelssCmdHandler();
        wirelssCmd.clearConfigSettings();
        UiResource.getInstance().clearConfigSet();
        boolean ret = onSaveActionTrigger(devlist);
        wirelssCmd.initConfigList(devlist);
        
        return ret;
        
    }

    /**
     * Only raises the flag; a running loop sees it at its next isConfigCancelProecss check, so a
     * command already in progress completes.
     */
    @Override
    public boolean onCancelButtonClicked() {
        //stop active
        setConfigCancelProcessFlag();
        return true;
    }

    /**
     * Configures one device. If AeroMag is visible and ticked, only the AeroMag command is sent,
     * with "Client" or "AP" chosen by isAeroMagCleint, and its result is returned without the RF
     * commands. If AeroMag is visible but unticked, a "DISABLE" command is sent first. RF1
     * follows, then RF2 on dual-RF models unless a cancel is seen, which returns 0.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        int ret = 0;
        if (AeroMagCheckBox.isVisible()) {
            if (AeroMagCheckBox.isSelected()) {
                if(UiResource.getInstance().isAeroMagCleint()){
                    ret = cmdHandler.activeConfigWithCallback("PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID", dev, getAeroMagMetadata("Client"), exeProgress);
                }else{
                    ret = cmdHandler.activeConfigWithCallback("PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID", dev, getAeroMagMetadata("AP"), exeProgress);
                }
                return ret;
            } else {
                // Sent before the RF commands; only the RF results decide the value returned.
                cmdHandler.activeConfigWithCallback("PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID", dev, getAeroMagMetadata("DISABLE"), exeProgress);
            }
        }
        // On dual RF the RF2 result is returned only when RF1 succeeded, so an RF1 failure is
        // kept.
        ret = cmdHandler.activeConfigWithCallback("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID", dev, null, exeProgress);
        if (UiResource.getInstance().isDualRF()) {
            // The cancel is checked after RF1 and before RF2, so RF1 may already have been applied
            // when 0 is returned.
            if (isConfigCancelProecss()) {
                return 0;
            }
            int rf2Ret = cmdHandler.activeConfigWithCallback("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID", dev, null, exeProgress);
            // Example: RF1 gives 0 and RF2 gives 1, so 0 is returned; RF1 gives 1 and RF2 gives 0,
            // so 0 is returned; both give 1, so 1 is returned.
            if (ret == 1) {
                ret = rf2Ret;
            }
        }

        return ret;
    }

    /**
     * Loads the AeroMag state first when its row is visible, then RF1, then RF2 on dual-RF models.
     * The value returned is the one from the last panel loaded.
     */
    @Override
    public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev) {
        if (AeroMagCheckBox.isVisible()) {
            loadAreoMagConfig(dev);
        }
        int ret = wirelessRF1Panel.loadDeviceConfigProperties(dev);
        if (UiResource.getInstance().isDualRF()) {
            ret = wirelessRF2Panel.loadDeviceConfigProperties(dev);
        }
        return ret;
    }

    /**
     * For each AeroMag tag, looks up the cached read result by section item name. If the entry is
     * missing or expired, both tags are reloaded from the device and read again, and the tag is
     * skipped if still missing. If retrieveDataValue fails, the row is hidden and RF mode
     * restored, so later loadDeviceConfigProperties calls skip this method until
     * implementRefreshUI shows it again.
     */
    private void loadAreoMagConfig(MXSTUDIO_DEVICE dev) {
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector<MXSTUDIO_METADATA> metadata = getAeroMagMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            String tagName = meta.getTag();
            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            ConfigValueData config = device.getReadConfigRet(sectionItem);
            if (config == null || config.isConfigExpire()) {
                // Asks for both tags in one load, not just the current one.
                wirelessCmdHandler.loadSectionItem(dev, getAeroMagMetadata());
                config = device.getReadConfigRet(sectionItem);
                if(config == null)
                    continue;
            }
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                if (meta.getTag().equals(METADATA_IW.AEROMAG_SETTING_ENABLE)) {
                    // The cached ConfigValueData is tested, not meta: "Disable" in any case or an
                    // empty string counts as off; anything else, such as "AP", turns AeroMag mode
                    // on.
                    if (config.getValue().toLowerCase().equals("disable") ||  config.getValue().isEmpty()) {
                        isEnableAeroMag(false);
                    } else {
                        isEnableAeroMag(true);
                    }
                }
                if (meta.getTag().equals(METADATA_IW.AEROMAG_RESET_CONFIG)) {
                    // The same off test sets the reset checkbox, which getAeroMagMetadata(String)
                    // later reads back when writing.
                    if (config.getValue().toLowerCase().equals("disable") ||  config.getValue().isEmpty()) {
                        AeroMagResetCheckBox.setSelected(false);
                    } else {
                        AeroMagResetCheckBox.setSelected(true);
                    }
                }
            } else {
                setAeroMagVisible(false);
                isEnableAeroMag(false);
            }
        }
    }

    /**
     * Reloads RF1 and, on dual-RF models, RF2 from dev; returns true whatever the sub-panels
     * report.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
          wirelessRF1Panel.onLoadSettings(dev);
         if (!UiResource.getInstance().isDualRF()) {
             return true;
         }
        wirelessRF2Panel.onLoadSettings(dev);
        return true;
    }


}
