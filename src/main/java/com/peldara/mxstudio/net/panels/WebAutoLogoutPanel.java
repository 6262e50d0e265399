package com.peldara.mxstudio.net.panels;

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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Settings panel for the web auto logout of the switches, in minutes (0 to 1440). The device
 * keeps the value in seconds: the command processor multiplies by 60 and the loaded value is
 * divided by 60.
 */
public class WebAutoLogoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private ResourceBundle netResourceBundle;
    private JLabel intervalLabel;
    private JTextField intervalTextField;
    private JLabel minuteLabel;
    private JLabel validationMessageLabel;

    public WebAutoLogoutPanel() {
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        initComponents();
        this.id = "PANEL.NET.WEB.AUTO.LOGOUT";
        this.title = netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.TITLE");
    }

    private void initComponents() {
        intervalLabel = new JLabel(netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.INTERVAL"));
        intervalTextField = new JTextField("5");
        minuteLabel = new JLabel(netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.MIN"));
        validationMessageLabel = new JLabel(netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.VALIDATION.MESSAGE"));
        validationMessageLabel.setForeground(Color.RED);
        validationMessageLabel.setVisible(false);
        intervalLabel.setFont(new Font("Dialog", 0, 12));
        intervalTextField.setFont(new Font("Dialog", 0, 12));
        minuteLabel.setFont(new Font("Dialog", 0, 12));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(validationMessageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(intervalLabel)
                        .addGap(18, 18, 18)
                        .addComponent(intervalTextField, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(minuteLabel)))
                .addContainerGap(290, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(minuteLabel)
                    .addComponent(intervalTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(intervalLabel))
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(300, Short.MAX_VALUE))
        );
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.WEB.AUTO.LOGOUT", netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.INTERVAL"), intervalTextField.getText()));
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.WEB.AUTO.LOGOUT", netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.INTERVAL"), "5"));
        return vector;
    }

    @Override
    public boolean BeforeExec() {
        int ret = checkInterval(intervalTextField.getText());
        if (ret == -1) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.NOTNUMERIC"));
        } else if (ret == -2) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.VALIDATION.MESSAGE"));
        }
        return ret > 0;
    }

    /** 1 for 0..1440 minutes, -1 when not a number, -2 when out of range. */
    private int checkInterval(String interval) {
        int value;
        try {
            value = Integer.parseInt(interval);
        } catch (NumberFormatException ex) {
            return -1;
        }
        return (value >= 0 && value <= 1440) ? 1 : -2;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        intervalTextField.setText("5");
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.WEB.AUTO.LOGOUT", netResourceBundle.getString("PANEL.MULTICONFIG.WEBAUTOLOGOUT.INTERVAL"));
        if (!dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
            return false;
        }
        try {
            intervalTextField.setText(String.valueOf(Integer.parseInt(metadata.getValue().toString().trim()) / 60));
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /** The wizard needs a logout: 0 (never) is refused. */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return checkInterval(intervalTextField.getText()) > 0 && Integer.parseInt(intervalTextField.getText()) != 0;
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
