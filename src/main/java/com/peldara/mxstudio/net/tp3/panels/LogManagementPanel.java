/*
 * Builds a log-management settings panel with three parts: a capacity-warning threshold in
 * percent, SNMP trap and email checkboxes choosing how that warning is sent, and a combo box
 * choosing the action when the event log is oversize. getConfigurationData emits four tagged
 * entries, with the same tags and in the same order as getMetadataDefinitions. BeforeExec checks
 * the threshold text, accepts 0 or a value in the 50 to 100 range, and otherwise shows an error
 * dialog and returns false. cleanDataItems resets the controls, but unlike initComponents it
 * leaves both warning checkboxes cleared.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LogManagementPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Field initialisers run before the constructor body, so the bundle is ready when the
     * constructor sets texts after initComponents.
     */
    private ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public LogManagementPanel() {
        initComponents();
        this.id = "PANEL.NET.LOG.MANAGEMENT.SETTING";
        this.title = netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.TITLE");

        // These localised texts replace the ones initComponents set, so they must follow that
        // call.
        warningByLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.WARNINGBY"));
        enableLogCapacityWarningLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.ENABLE"));
        snmpTrapCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.WARNINGBY.SNMP"));
        emailCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.WARNINGBY.EMAIL"));
        eventLogOversizeLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.OVERSIZE"));
        // Combo items are added only here. Their order fixes the saved index: 0 is the overwrite
        // entry and 1 is the stop entry.
        eventLogOversizeComboBox.addItem(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.OVERSIZE.OVERWRITE"));
        eventLogOversizeComboBox.addItem(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.OVERSIZE.STOP"));

        disableLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.DISABLE.MESSAGE"));
        enableLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.ENABLE.MESSAGE"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        logCapacityTextField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        warningByLabel = new javax.swing.JLabel();
        snmpTrapCheckBox = new javax.swing.JCheckBox();
        emailCheckBox = new javax.swing.JCheckBox();
        eventLogOversizeLabel = new javax.swing.JLabel();
        eventLogOversizeComboBox = new javax.swing.JComboBox<>();
        enableLogCapacityWarningLabel = new javax.swing.JLabel();
        disableLabel = new javax.swing.JLabel();
        enableLabel = new javax.swing.JLabel();

        // Starts at 0, which turns the warning off and already passes BeforeExec.
        logCapacityTextField.setText("0");
        // Typing is not checked as it happens. The threshold is parsed and range-checked only in
        // BeforeExec.
        logCapacityTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                logCapacityTextFieldKeyReleased(evt);
            }
        });

        jLabel1.setText("(%)");

        warningByLabel.setText("Warning By");

        // Both channels start selected here. After cleanDataItems they are cleared instead.
        snmpTrapCheckBox.setSelected(true);
        snmpTrapCheckBox.setText("SNMP Trap");

        emailCheckBox.setSelected(true);
        emailCheckBox.setText("Email");

        eventLogOversizeLabel.setText("Event Log Oversize Action");

        enableLogCapacityWarningLabel.setText("Enable Log Capacity Warning At");

        disableLabel.setText("* Disable Log Capacity Warning by setting threshold to 0.");

        enableLabel.setText("* Enable Log Capacity Warning by setting threshold to 50-100");

        // The threshold field is fixed at 28 pixels wide and the combo box at 210. The Warning By
        // row is indented 51 pixels, while the other rows sit 30 pixels in.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(enableLogCapacityWarningLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(logCapacityTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel1))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(eventLogOversizeLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(eventLogOversizeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 210, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(disableLabel)
                            .addComponent(enableLabel)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(51, 51, 51)
                        .addComponent(warningByLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(snmpTrapCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(emailCheckBox)))
                .addContainerGap(95, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(logCapacityTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(enableLogCapacityWarningLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(warningByLabel)
                    .addComponent(snmpTrapCheckBox)
                    .addComponent(emailCheckBox))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(eventLogOversizeLabel)
                    .addComponent(eventLogOversizeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(disableLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enableLabel)
                .addContainerGap(134, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void logCapacityTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_logCapacityTextFieldKeyReleased
    }//GEN-LAST:event_logCapacityTextFieldKeyReleased


    /**
     * Emits values in three forms: the combo index as an int, the checkboxes as booleans and the
     * threshold as its raw text. The threshold is not parsed here, so only BeforeExec constrains
     * it.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vSettingData = new Vector<MXSTUDIO_METADATA>();

        // Yields 0 for overwrite and 1 for stop, following the order of the addItem calls in the
        // constructor.
        vSettingData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.OVERSIZEACTION", "Oversize action", eventLogOversizeComboBox.getSelectedIndex()));
        vSettingData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYTRAP", "Warning By Trap", snmpTrapCheckBox.isSelected()));
        vSettingData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYEMAIL", "Warning By Email", emailCheckBox.isSelected()));

        vSettingData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGPERCENTAGE", "Warning At", logCapacityTextField.getText()));

        return vSettingData;
    }

    /**
     * Declares the same four tags, in the same order, as getConfigurationData but without values.
     * When adding a setting, keep both lists in step.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vMetaData = new Vector<MXSTUDIO_METADATA>();

        vMetaData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.OVERSIZEACTION", "Oversize action"));
        vMetaData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYTRAP", "Warning By Trap"));
        vMetaData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYEMAIL", "Warning By Email"));

        vMetaData.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGPERCENTAGE", "Warning At"));

        return vMetaData;
    }

    @Override
    public boolean BeforeExec() {
        // parseInt runs only after isInteger accepts the text. With text 75, the range check
        // passes. With 0, the explicit zero test passes. With 30 or 101, neither test holds, so
        // control falls through to the dialog.
        if (NumberChecker.isInteger(logCapacityTextField.getText())) {
            int inputVal = Integer.parseInt(logCapacityTextField.getText());
            // Zero is tested separately because it lies outside the 50 to 100 range yet means the
            // warning is disabled.
            if (NumberChecker.isIntegerInRange(inputVal, 50, 100) || inputVal == 0) {
                return true;
            }
        }
        // Reached for any text isInteger rejects or any number outside the accepted set. The
        // dialog is modal over this panel, and the method returns false once it closes.
        JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.INVALID.CAPACITY"), netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.INVALID.CAPACITY.TITLE"), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    @Override
    public boolean enableMenuItem(String menuItemName) {
        return true;
    }

    /**
     * Resets to threshold 0 with the warning off, no warning channels and the first oversize
     * action. setSelectedIndex(0) works because the constructor always adds two items before this
     * can run.
     */
    @Override
    public void cleanDataItems() {
        snmpTrapCheckBox.setSelected(false);
        emailCheckBox.setSelected(false);
        logCapacityTextField.setText("0");
        eventLogOversizeComboBox.setSelectedIndex(0);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel disableLabel;
    private javax.swing.JCheckBox emailCheckBox;
    private javax.swing.JLabel enableLabel;
    private javax.swing.JLabel enableLogCapacityWarningLabel;
    private javax.swing.JComboBox eventLogOversizeComboBox;
    private javax.swing.JLabel eventLogOversizeLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField logCapacityTextField;
    private javax.swing.JCheckBox snmpTrapCheckBox;
    private javax.swing.JLabel warningByLabel;
    // End of variables declaration//GEN-END:variables
}
