/*
 * Builds a settings panel with one checkbox that turns broadcast storm protection on or off, plus
 * two notice labels, and takes part in the security wizard. The constructor that takes a device
 * array checks each device's model name. If any model starts with PT-G7828 or PT-G7728, it shows
 * the red wizard warning and sets a flag, and that flag later makes wizard validation fail.
 * onLoadSettings fills the checkbox from a device's stored value. getConfigurationData reads the
 * checkbox back as one boolean entry, under the same tag that getMetadataDefinitions declares, and
 * cleanDataItems clears it.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class BroadcastStormPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Field initialisers run before either constructor body, so the constructors can read
     * localised strings right after initComponents.
     */
    private ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * Only the device-array constructor sets this, when a model prefix matches. It stays false for
     * the no-argument constructor, so wizard validation then passes.
     */
    private boolean hasPTG7828 = false;

    /**
     * Builds the panel without devices, so the wizard warning stays hidden and hasPTG7828 stays
     * false.
     */
    public BroadcastStormPanel() {
        initComponents();
        this.id = "PANEL.NET.BROADCAST.STORM.SETTING";
        this.title = netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.TITLE");
        // The localised texts overwrite the texts set in initComponents, so these calls must come
        // after it.
        enableBsProtectionCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.ENABLEPROTECTION"));

        // Hidden by default. Only a matching device model in the other constructor makes it
        // visible.
        securityWizardWarningLabel.setVisible(false);
        securityWizardWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828.SECURITY.WIZARD"));

        // Nothing here hides this label, so it shows whatever devices are passed.
        noBroadcastStormWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828"));
    }

    public BroadcastStormPanel(MXSTUDIO_DEVICE device[]) {
        initComponents();
        this.id = "PANEL.NET.BROADCAST.STORM.SETTING";
        this.title = netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.TITLE");
        enableBsProtectionCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.ENABLEPROTECTION"));

        securityWizardWarningLabel.setVisible(false);
        securityWizardWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828.SECURITY.WIZARD"));

        noBroadcastStormWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828"));

        // One match is enough. For models PT-G7728-A and XYZ, the first entry shows the warning
        // and sets the flag, and the second changes nothing. An empty array leaves the panel as
        // the no-argument constructor builds it.
        for (MXSTUDIO_DEVICE dev : device) {
            if (dev.model.startsWith("PT-G7828") || dev.model.startsWith("PT-G7728")) {
                securityWizardWarningLabel.setVisible(true);
                hasPTG7828 = true;
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        enableBsProtectionCheckBox = new javax.swing.JCheckBox();
        noBroadcastStormWarningLabel = new javax.swing.JLabel();
        securityWizardWarningLabel = new javax.swing.JLabel();

        enableBsProtectionCheckBox.setText("Enable Broadcast Storm Protection");
        enableBsProtectionCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableBsProtectionCheckBoxActionPerformed(evt);
            }
        });

        noBroadcastStormWarningLabel.setText("<html>PT-G7728 does not support Broadcast Storm Protection. <br>To protect from DoS, please configure the Rate Limiting in the devices' web page.</html>");

        // Red text marks the wizard warning apart from the plain notice above it.
        securityWizardWarningLabel.setForeground(new java.awt.Color(255, 0, 0));
        securityWizardWarningLabel.setText("Please skip this settings or the configuration would fail");

        // Stacks the checkbox, the model notice and the wizard warning top to bottom, each 30
        // pixels in from the left, below a 30-pixel top gap.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(securityWizardWarningLabel)
                    .addComponent(noBroadcastStormWarningLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(enableBsProtectionCheckBox))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(enableBsProtectionCheckBox)
                .addGap(18, 18, 18)
                .addComponent(noBroadcastStormWarningLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(securityWizardWarningLabel)
                .addContainerGap(174, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void enableBsProtectionCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enableBsProtectionCheckBoxActionPerformed
    }//GEN-LAST:event_enableBsProtectionCheckBoxActionPerformed


    /**
     * Returns a single entry holding the checkbox state as a boolean. Its tag matches the one
     * createInformationOverviewMetadata declares, so saved and loaded values refer to the same
     * setting.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vSettingData = new Vector<MXSTUDIO_METADATA>();
        vSettingData.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.PROTECTION", "Enable Broadcast Storm Protection", enableBsProtectionCheckBox.isSelected()));
        return vSettingData;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Shared by getMetadataDefinitions and onLoadSettings. Each call builds a new Vector with new
     * entries, so filling values during loading does not touch the definitions returned elsewhere.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vMetaData = new Vector<MXSTUDIO_METADATA>();
        vMetaData.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.PROTECTION", "Enable Broadcast Storm Protection"));
        return vMetaData;
    }

    /**
     * The panel has no free-form input to check, so it always lets execution proceed.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String menuItemName) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        enableBsProtectionCheckBox.setSelected(false);
    }

    /**
     * Asks the device's command handler to fill each declared entry, and applies only the entries
     * it reports as retrieved. An entry that fails leaves the checkbox as it was. The method
     * returns true even when nothing was retrieved.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        Vector<MXSTUDIO_METADATA> vMetadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA it : vMetadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, it)) {
                switch (it.getTag()) {
                    case "NET.BROADCAST.STORM.PROTECTION":
                        // Only the exact string "1" selects the box. "0", "true" or any other
                        // value clears it.
                        if (it.getValue().equals("1")) {
                            enableBsProtectionCheckBox.setSelected(true);
                        } else {
                            enableBsProtectionCheckBox.setSelected(false);
                        }
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Forces protection on and disables the checkbox so the user cannot turn it off in the wizard.
     * The profile argument is not read.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
        enableBsProtectionCheckBox.setEnabled(false);
        enableBsProtectionCheckBox.setSelected(true);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        // Fails whenever the device-array constructor matched a PT-G7828 or PT-G7728 model, which
        // is the same case in which the red warning is shown. The profile argument is not read.
        if (hasPTG7828) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox enableBsProtectionCheckBox;
    private javax.swing.JLabel noBroadcastStormWarningLabel;
    private javax.swing.JLabel securityWizardWarningLabel;
    // End of variables declaration//GEN-END:variables

}
