package com.peldara.mxstudio.idc.panels.security;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Panel that chooses, for the system, network, config and opmode logs, whether each is kept
 * locally and sent to the syslog server, and that sets the syslog server, facility and severity.
 * The security wizard accepts it only when all four local logs are selected.
 */
public class LogManagementPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{
    private ResourceBundle idcFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    /**
     * Position equals the value sent to the device; the handler reads the facility back as
     * "local use N" and the severity by name.
     */
    private static final String[] facility = {"local use 0", "local use 1", "local use 2", "local use 3",
        "local use 4", "local use 5", "local use 6", "local use 7"};
    private static final String[] severity = {"Emergency", "Alert", "Critical", "Error", "Warning", "Notice",
        "Informational", "Debug"};

    private static final String[] LOCAL_TAGS = {"IDC_SYSTEM_LOG_LOCAL", "IDC_NETWORK_LOG_LOCAL", "IDC_CONFIG_LOG_LOCAL", "IDC_OPMODE_LOG_LOCAL"};
    private static final String[] REMOTE_TAGS = {"IDC_SYSTEM_LOG_REMOTE", "IDC_NETWORK_LOG_REMOTE", "IDC_CONFIG_LOG_REMOTE", "IDC_OPMODE_LOG_REMOTE"};

    private JCheckBox[] ChkLocal = new JCheckBox[4];
    private JCheckBox[] ChkRemote = new JCheckBox[4];
    private JLabel[] LogLabel = new JLabel[4];
    private JLabel SyslogServerLabel;
    private JTextField SyslogServerTextField;
    private JLabel FacilityLabel;
    private JComboBox<String> FacilityComboBox;
    private JLabel SeverityLabel;
    private JComboBox<String> SeverityComboBox;
    private JLabel validationMessageLabel;

    public LogManagementPanel()
    {
        initComponents();
        this.id = "PANEL_ID_IDC_NPORT_LOG_MANAGEMENT";
        this.title = idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.TITLE");
        SyslogServerLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.SYSLOG_SERVER"));
        FacilityLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.FACILITY"));
        SeverityLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.SEVERITY"));
        validationMessageLabel.setVisible(true);
        validationMessageLabel.setText("");
    }

    private void initComponents()
    {
        String[] names = {"System Log", "Network Log", "Config Log", "OpMode Log"};
        for (int i = 0; i < 4; i++)
        {
            LogLabel[i] = new JLabel(names[i]);
            ChkLocal[i] = new JCheckBox("Local");
            ChkRemote[i] = new JCheckBox("Syslog");
        }
        SyslogServerLabel = new JLabel("Syslog Server");
        SyslogServerTextField = new JTextField();
        FacilityLabel = new JLabel("Facility");
        FacilityComboBox = new JComboBox<String>(facility);
        SeverityLabel = new JLabel("Severity");
        SeverityComboBox = new JComboBox<String>(severity);
        validationMessageLabel = new JLabel();
        validationMessageLabel.setForeground(new Color(255, 0, 0));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup locals = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup remotes = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup().addGap(25, 25, 25);
        for (int i = 0; i < 4; i++)
        {
            labels.addComponent(LogLabel[i]);
            locals.addComponent(ChkLocal[i]);
            remotes.addComponent(ChkRemote[i]);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(LogLabel[i]).addComponent(ChkLocal[i]).addComponent(ChkRemote[i]))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        }
        labels.addComponent(SyslogServerLabel).addComponent(FacilityLabel).addComponent(SeverityLabel);
        locals.addComponent(SyslogServerTextField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
            .addComponent(FacilityComboBox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
            .addComponent(SeverityComboBox, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE);
        rows.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(SyslogServerLabel).addComponent(SyslogServerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(FacilityLabel).addComponent(FacilityComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(SeverityLabel).addComponent(SeverityComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(validationMessageLabel)
            .addContainerGap(30, Short.MAX_VALUE);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(labels)
                        .addGap(30, 30, 30)
                        .addGroup(locals)
                        .addGap(18, 18, 18)
                        .addGroup(remotes))
                    .addComponent(validationMessageLabel))
                .addContainerGap(42, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rows));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        // Each log setting is sent as the integer 1 when checked and 0 when not.
        for (int i = 0; i < 4; i++)
        {
            metadata.add(new MXSTUDIO_METADATA(LOCAL_TAGS[i], LogLabel[i].getText() + " Local", ChkLocal[i].isSelected() ? 1 : 0));
            metadata.add(new MXSTUDIO_METADATA(REMOTE_TAGS[i], LogLabel[i].getText() + " Syslog", ChkRemote[i].isSelected() ? 1 : 0));
        }
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSLOG_SERVER", "Syslog Server", SyslogServerTextField.getText()));
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSLOG_FACILITY", "Facility", FacilityComboBox.getSelectedIndex()));
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSLOG_SEVERITY", "Severity", SeverityComboBox.getSelectedIndex()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        return createInformationOverviewMetadata();
    }

    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < 4; i++)
        {
            metadata.add(new MXSTUDIO_METADATA(LOCAL_TAGS[i], LogLabel[i].getText() + " Local", ""));
            metadata.add(new MXSTUDIO_METADATA(REMOTE_TAGS[i], LogLabel[i].getText() + " Syslog", ""));
        }
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSLOG_SERVER", "Syslog Server", ""));
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSLOG_FACILITY", "Facility", ""));
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSLOG_SEVERITY", "Severity", ""));
        return metadata;
    }

    @Override
    public boolean BeforeExec()
    {
        // A log sent to the syslog server needs a server address.
        for (int i = 0; i < 4; i++)
        {
            if (ChkRemote[i].isSelected() && SyslogServerTextField.getText().trim().equals(""))
            {
                JOptionPane.showMessageDialog(LogManagementPanel.this, idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.SYSLOG_SERVER_EMPTY"));
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    @Override
    public void cleanDataItems()
    {
        for (int i = 0; i < 4; i++)
        {
            ChkLocal[i].setSelected(false);
            ChkRemote[i].setSelected(false);
        }
        SyslogServerTextField.setText("");
        FacilityComboBox.setSelectedIndex(0);
        SeverityComboBox.setSelectedIndex(0);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile)
    {
        for (int i = 0; i < 4; i++)
        {
            ChkLocal[i].setSelected(true);
            ChkLocal[i].setEnabled(false);
        }
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile)
    {
        for (int i = 0; i < 4; i++)
        {
            if (!ChkLocal[i].isSelected())
            {
                validationMessageLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.SECURE_WARNING"));
                return false;
            }
        }
        validationMessageLabel.setText("");
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        for (MXSTUDIO_METADATA meta : createInformationOverviewMetadata())
        {
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta) || meta.getValue() == null)
            {
                continue;
            }
            for (int i = 0; i < 4; i++)
            {
                if (meta.getTag().equals(LOCAL_TAGS[i]))
                {
                    ChkLocal[i].setSelected("Enable".equals(meta.getValue()));
                }
                if (meta.getTag().equals(REMOTE_TAGS[i]))
                {
                    ChkRemote[i].setSelected("Enable".equals(meta.getValue()));
                }
            }
            switch (meta.getTag())
            {
                case "IDC_SYSLOG_SERVER":
                    SyslogServerTextField.setText(meta.getValue().toString());
                    break;
                case "IDC_SYSLOG_FACILITY":
                    FacilityComboBox.setSelectedItem(meta.getValue().toString());
                    break;
                case "IDC_SYSLOG_SEVERITY":
                    SeverityComboBox.setSelectedItem(meta.getValue().toString());
                    break;
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp)
    {
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp)
    {
        validationMessageLabel.setVisible(false);
    }
}
