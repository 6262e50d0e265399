package com.peldara.mxstudio.ieg.panel;

import com.peldara.mxstudio.iw.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Settings panel for the gateway's syslog: which event groups (system, network, configuration) go
 * to the syslog server and to the local log, and the syslog server address and port. Its values
 * reach the device through the IEG_SYSLOG_* metadata tags of panel "PANEL.IEG.SYSLOG".
 */
public class IEGSyslogSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");

    /** Creates new form IEGSyslogSettingPanel */
    public IEGSyslogSettingPanel() {
        // Must run first, because it creates the components that the following lines relabel.
        initComponents();
        id = "PANEL.IEG.SYSLOG";
        title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.TITLE");
        syslogLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.SYSLOG"));
        localLogLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.LOCALLOG"));
        syslogSystemCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.SYSTEM"));
        syslogNetworkCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.NETWORK"));
        syslogConfigCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.CONFIG"));
        localLogSystemCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.SYSTEM"));
        localLogNetworkCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.NETWORK"));
        localLogConfigCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.CONFIG"));
        serverLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.SERVER"));
        portLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.PORT"));
        // Stays hidden until onValidationFailed shows it.
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.VALIDATION.MESSAGE"));
    }

    private void initComponents() {

        syslogLabel = new JLabel();
        syslogSystemCheckBox = new JCheckBox();
        syslogNetworkCheckBox = new JCheckBox();
        syslogConfigCheckBox = new JCheckBox();
        localLogLabel = new JLabel();
        localLogSystemCheckBox = new JCheckBox();
        localLogNetworkCheckBox = new JCheckBox();
        localLogConfigCheckBox = new JCheckBox();
        serverLabel = new JLabel();
        serverTextField = new JTextField();
        portLabel = new JLabel();
        portTextField = new JTextField();
        portRangeLabel = new JLabel();
        validationMessageLabel = new JLabel();

        syslogLabel.setText("Syslog");
        localLogLabel.setText("Local Log");
        portTextField.setText("514");
        portRangeLabel.setText("(1~65535)");
        validationMessageLabel.setForeground(new Color(255, 0, 0));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(validationMessageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(syslogLabel)
                            .addComponent(localLogLabel)
                            .addComponent(serverLabel)
                            .addComponent(portLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(syslogSystemCheckBox)
                                .addComponent(syslogNetworkCheckBox)
                                .addComponent(syslogConfigCheckBox))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(localLogSystemCheckBox)
                                .addComponent(localLogNetworkCheckBox)
                                .addComponent(localLogConfigCheckBox))
                            .addComponent(serverTextField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(portRangeLabel)))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(syslogLabel)
                    .addComponent(syslogSystemCheckBox)
                    .addComponent(syslogNetworkCheckBox)
                    .addComponent(syslogConfigCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(localLogLabel)
                    .addComponent(localLogSystemCheckBox)
                    .addComponent(localLogNetworkCheckBox)
                    .addComponent(localLogConfigCheckBox))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(serverLabel)
                    .addComponent(serverTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(portLabel)
                    .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(portRangeLabel))
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(150, Short.MAX_VALUE))
        );
    }

    /**
     * The six event groups go as Boolean values, which is how the handler reads them; server and
     * port go as the raw field text.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SYSLOG_SYSTEM", "Syslog System", Boolean.valueOf(syslogSystemCheckBox.isSelected())));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SYSLOG_NETWORK", "Syslog Network", Boolean.valueOf(syslogNetworkCheckBox.isSelected())));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SYSLOG_CONFIG", "Syslog Config", Boolean.valueOf(syslogConfigCheckBox.isSelected())));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_LOCALLOG_SYSTEM", "Local Log System", Boolean.valueOf(localLogSystemCheckBox.isSelected())));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_LOCALLOG_NETWORK", "Local Log Network", Boolean.valueOf(localLogNetworkCheckBox.isSelected())));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_LOCALLOG_CONFIG", "Local Log Config", Boolean.valueOf(localLogConfigCheckBox.isSelected())));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SERVER", "Syslog Server", serverTextField.getText()));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_PORT", "Syslog Port", portTextField.getText()));
        return metadata;
    }

    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SYSLOG_SYSTEM", "Syslog System"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SYSLOG_NETWORK", "Syslog Network"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SYSLOG_CONFIG", "Syslog Config"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_LOCALLOG_SYSTEM", "Local Log System"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_LOCALLOG_NETWORK", "Local Log Network"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_LOCALLOG_CONFIG", "Local Log Config"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_SERVER", "Syslog Server"));
        metadata.add(new MXSTUDIO_METADATA("IEG_SYSLOG_PORT", "Syslog Port"));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        if (isPortValid()) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this,
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.INVALID.PARAMETER"),
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSLOG.INVALID.PARAMETER.TITLE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /** The port must be a whole number from 1 to 65535, as the "(1~65535)" hint says. */
    private boolean isPortValid() {
        return NumberChecker.isInteger(portTextField.getText())
                && NumberChecker.isIntegerInRange(Integer.parseInt(portTextField.getText()), 1, 65535);
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        syslogSystemCheckBox.setSelected(false);
        syslogNetworkCheckBox.setSelected(false);
        syslogConfigCheckBox.setSelected(false);
        localLogSystemCheckBox.setSelected(false);
        localLogNetworkCheckBox.setSelected(false);
        localLogConfigCheckBox.setSelected(false);
        serverTextField.setText("");
        portTextField.setText("514");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // The wizard sends every event group to the syslog server.
        syslogSystemCheckBox.setSelected(true);
        syslogNetworkCheckBox.setSelected(true);
        syslogConfigCheckBox.setSelected(true);
    }

    /** For the wizard a syslog server must be given, with a valid port. */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return !serverTextField.getText().trim().isEmpty() && isPortValid();
    }

    /**
     * Asks the device for each defined tag. The event groups come back as "1" (on) or "0" (off),
     * server and port as text. A field changes only when retrieval returns true.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                String value = String.valueOf(meta.getValue());
                switch (meta.getTag()) {
                    case "IEG_SYSLOG_SYSLOG_SYSTEM":
                        syslogSystemCheckBox.setSelected("1".equals(value));
                        break;
                    case "IEG_SYSLOG_SYSLOG_NETWORK":
                        syslogNetworkCheckBox.setSelected("1".equals(value));
                        break;
                    case "IEG_SYSLOG_SYSLOG_CONFIG":
                        syslogConfigCheckBox.setSelected("1".equals(value));
                        break;
                    case "IEG_SYSLOG_LOCALLOG_SYSTEM":
                        localLogSystemCheckBox.setSelected("1".equals(value));
                        break;
                    case "IEG_SYSLOG_LOCALLOG_NETWORK":
                        localLogNetworkCheckBox.setSelected("1".equals(value));
                        break;
                    case "IEG_SYSLOG_LOCALLOG_CONFIG":
                        localLogConfigCheckBox.setSelected("1".equals(value));
                        break;
                    case "IEG_SYSLOG_SERVER":
                        serverTextField.setText(value);
                        break;
                    case "IEG_SYSLOG_PORT":
                        portTextField.setText(value);
                        break;
                }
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

    private JLabel syslogLabel;
    private JCheckBox syslogSystemCheckBox;
    private JCheckBox syslogNetworkCheckBox;
    private JCheckBox syslogConfigCheckBox;
    private JLabel localLogLabel;
    private JCheckBox localLogSystemCheckBox;
    private JCheckBox localLogNetworkCheckBox;
    private JCheckBox localLogConfigCheckBox;
    private JLabel serverLabel;
    private JTextField serverTextField;
    private JLabel portLabel;
    private JTextField portTextField;
    private JLabel portRangeLabel;
    private JLabel validationMessageLabel;
}
