package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Panel with one checkbox that turns the SSL/TLS high secure mode on or off. The security wizard
 * accepts it only when the mode is on.
 */
public class HighSecureModePanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private ResourceBundle idcFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    private JCheckBox ChkHighSecure;
    private JLabel DescLabel;
    private JLabel validationMessageLabel;

    public HighSecureModePanel() {
        initComponents();
        this.id = "PANEL_ID_IDC_NPORT_HIGH_SECURE_MODE";
        this.title = idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.HIGHSECUREMODE.TITLE");
        ChkHighSecure.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.HIGHSECUREMODE.ENABLE"));
        DescLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.HIGHSECUREMODE.DESC"));
        validationMessageLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.HIGHSECUREMODE.SECURE_WARNING"));
        validationMessageLabel.setVisible(false);
    }

    private void initComponents() {
        ChkHighSecure = new JCheckBox();
        DescLabel = new JLabel();
        validationMessageLabel = new JLabel();

        ChkHighSecure.setFont(new Font("Dialog", 0, 12));
        ChkHighSecure.setText("Enable SSL/TLS High Secure Mode");
        DescLabel.setFont(new Font("Dialog", 0, 12));
        DescLabel.setText("Only strong SSL/TLS versions and ciphers are accepted by the web console.");
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("High secure mode should be enabled.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ChkHighSecure)
                    .addComponent(DescLabel)
                    .addComponent(validationMessageLabel))
                .addContainerGap(42, Short.MAX_VALUE)));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(ChkHighSecure)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(DescLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(validationMessageLabel)
                .addContainerGap(30, Short.MAX_VALUE)));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        // The handler sends 1 only for Boolean.TRUE, so the value must stay a Boolean.
        metadata.add(new MXSTUDIO_METADATA("IDC.HIGH.SECURE.MODE", "High Secure Mode", Boolean.valueOf(ChkHighSecure.isSelected())));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IDC.HIGH.SECURE.MODE", "High Secure Mode", ""));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        ChkHighSecure.setSelected(false);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        ChkHighSecure.setSelected(true);
        ChkHighSecure.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return ChkHighSecure.isSelected();
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        for (MXSTUDIO_METADATA meta : createInformationOverviewMetadata()) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                ChkHighSecure.setSelected("Enable".equals(meta.getValue()));
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
}
