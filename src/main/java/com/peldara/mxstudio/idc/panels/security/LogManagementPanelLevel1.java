/*
 * Shows four checkboxes that switch local storage on or off for the system, network, config and
 * operation-mode logs of a device. onLoadSettings reads the four tags through the device's command
 * handler and checks a box when its value is the string "Enable"; getConfigurationData writes each
 * box back as 1 or 0 under the same tags. For the security wizard, setUiSecurityWizardDefault
 * checks and locks all four boxes, and validatePanelSettingForSecurityWizard accepts the panel
 * only when all four are checked, writing its message into the red label that onValidationFailed
 * and onValidationSucceeded show or hide.
 */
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class LogManagementPanelLevel1 extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{
    /**
     * Supplies the panel title and the secure warning text used by the wizard check.
     */
    private ResourceBundle idcFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    /**
     * One checkbox per log, each captioned Local; the labels next to them carry the log names.
     */
    private JCheckBox ChkConfigLocal;
    private JCheckBox ChkNetworkLocal;
    private JCheckBox ChkOpmodeLocal;
    private JCheckBox ChkSystemLocal;
    private JLabel ConfigLogLabel;
    private JLabel NetworkLogLabel;
    private JLabel OpModeLabel;
    private JLabel SystemLogLabel;
    /**
     * Red label whose text is written by validatePanelSettingForSecurityWizard and whose
     * visibility is switched by onValidationFailed and onValidationSucceeded.
     */
    private JLabel validationMessageLabel;

    public LogManagementPanelLevel1()
    {
        initComponents();
        this.id = "PANEL_ID_IDC_NPORT_LOG_MANAGEMENT";
        this.title = idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.TITLE");
        // Left visible but with empty text, so nothing appears until a wizard check writes a
        // message; the English placeholder from initComponents is replaced here.
        validationMessageLabel.setVisible(true);
        validationMessageLabel.setText("");
    }

    /**
     * Creates the four checkboxes and their log captions and lays them out with GroupLayout:
     * captions in a left column after a 24-pixel gap, checkboxes in a column 131 pixels further
     * right, one baseline-aligned row per log, and the red label beneath. Short.MAX_VALUE on the
     * trailing gaps lets them take up any extra space.
     */
    private void initComponents()
    {

        ChkSystemLocal = new JCheckBox();
        validationMessageLabel = new JLabel();
        SystemLogLabel = new JLabel();
        ChkNetworkLocal = new JCheckBox();
        NetworkLogLabel = new JLabel();
        ChkConfigLocal = new JCheckBox();
        ConfigLogLabel = new JLabel();
        ChkOpmodeLocal = new JCheckBox();
        OpModeLabel = new JLabel();

        ChkSystemLocal.setText("Local");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("System log or auto warning should be set.");

        SystemLogLabel.setText("System Log");

        ChkNetworkLocal.setText("Local");

        NetworkLogLabel.setText("Network Log");

        ChkConfigLocal.setText("Local");

        ConfigLogLabel.setText("Config Log");

        ChkOpmodeLocal.setText("Local");

        OpModeLabel.setText("OpMode Log");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(OpModeLabel)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(SystemLogLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(ConfigLogLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(NetworkLogLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(131, 131, 131)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ChkConfigLocal)
                            .addComponent(ChkOpmodeLocal)
                            .addComponent(ChkNetworkLocal)
                            .addComponent(ChkSystemLocal)))
                            .addComponent(validationMessageLabel)
                            )
                            .addContainerGap(42, Short.MAX_VALUE))
                        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SystemLogLabel)
                    .addComponent(ChkSystemLocal))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(NetworkLogLabel)
                        .addComponent(ChkNetworkLocal))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(ConfigLogLabel)
                            .addComponent(ChkConfigLocal))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(OpModeLabel)
                                .addComponent(ChkOpmodeLocal))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(30, Short.MAX_VALUE))
                            );
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        // Each box is stored as 1 when checked and 0 otherwise, under the same tags that
        // onLoadSettings queries, in the same order as the rows on the panel.
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSTEM_LOG_LOCAL", "System Log Local", ChkSystemLocal.isSelected() ? 1 : 0));
        metadata.add(new MXSTUDIO_METADATA("IDC_NETWORK_LOG_LOCAL", "Network Log Local", ChkNetworkLocal.isSelected() ? 1 : 0));
        metadata.add(new MXSTUDIO_METADATA("IDC_CONFIG_LOG_LOCAL", "Config Log Local", ChkConfigLocal.isSelected() ? 1 : 0));
        metadata.add(new MXSTUDIO_METADATA("IDC_OPMODE_LOG_LOCAL", "OpMode Log Local", ChkOpmodeLocal.isSelected() ? 1 : 0));

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        return createInformationOverviewMetadata();
    }

    /**
     * Template entries carry a tag, a description and an empty value; a new Vector with new
     * entries is made on each call, so onLoadSettings can have them filled without changing the
     * list getMetadataDefinitions hands out.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IDC_SYSTEM_LOG_LOCAL", "System Log Local", ""));
        metadata.add(new MXSTUDIO_METADATA("IDC_NETWORK_LOG_LOCAL", "Network Log Local", ""));
        metadata.add(new MXSTUDIO_METADATA("IDC_CONFIG_LOG_LOCAL", "Config Log Local", ""));
        metadata.add(new MXSTUDIO_METADATA("IDC_OPMODE_LOG_LOCAL", "OpMode Log Local", ""));
        return metadata;
    }

    @Override
    public boolean BeforeExec()
    {
        // An empty string means the input passed; any other text is taken as the error message and
        // shown to the user.
        String result = validateInput();

        if (result.equals(""))
        {
            return true;
        }
        else
        {
            // Plain message dialog with the returned text as its message and the default title,
            // after which the caller is refused by returning false.
            JOptionPane.showMessageDialog(LogManagementPanelLevel1.this, result);
            return false;
        }
    }

    private String validateInput()
    {
        return "";
    }

    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    @Override
    public void cleanDataItems()
    {
        // Clears all four boxes and leaves each box's enabled state as it is.
        ChkSystemLocal.setSelected(false);
        ChkConfigLocal.setSelected(false);
        ChkNetworkLocal.setSelected(false);
        ChkOpmodeLocal.setSelected(false);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile)
    {
        // Checks and then disables all four boxes, so under the wizard defaults none can be
        // unchecked and the all-four condition in validatePanelSettingForSecurityWizard holds. The
        // profile argument is not read.
        ChkSystemLocal.setSelected(true);
        ChkConfigLocal.setSelected(true);
        ChkNetworkLocal.setSelected(true);
        ChkOpmodeLocal.setSelected(true);
        ChkSystemLocal.setEnabled(false);
        ChkConfigLocal.setEnabled(false);
        ChkNetworkLocal.setEnabled(false);
        ChkOpmodeLocal.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile)
    {
        // Every box must be checked; if any one is clear, for example the OpMode log, the bundle's
        // secure warning is written into the label and false is returned. When all are checked the
        // label is set to validateInput's text, so a passing check leaves it empty.
        if (ChkSystemLocal.isSelected() && ChkNetworkLocal.isSelected() && ChkConfigLocal.isSelected() && ChkOpmodeLocal.isSelected())
        {
            String result = validateInput();
            validationMessageLabel.setText(result);
            if (result.equals(""))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            validationMessageLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.SECURE_WARNING"));
            return false;
        }
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        // Each template entry is passed to the device's command handler; only when
        // retrieveDataValue returns true is its value read back and routed by tag, so a failed tag
        // keeps its box as it was, and the method returns true regardless.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata)
        {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta))
            {
                switch (meta.getTag())
                {
                    case "IDC_SYSTEM_LOG_LOCAL":
                        // A box is checked only when the retrieved value equals the string
                        // "Enable"; any other value clears it.
                        if (meta.getValue().equals("Enable"))
                        {
                            ChkSystemLocal.setSelected(true);
                        }
                        else
                        {
                            ChkSystemLocal.setSelected(false);
                        }
                        break;

                    case "IDC_NETWORK_LOG_LOCAL":
                        if (meta.getValue().equals("Enable"))
                        {
                            ChkNetworkLocal.setSelected(true);
                        }
                        else
                        {
                            ChkNetworkLocal.setSelected(false);
                        }
                        break;

                    case "IDC_CONFIG_LOG_LOCAL":
                        if (meta.getValue().equals("Enable"))
                        {
                            ChkConfigLocal.setSelected(true);
                        }
                        else
                        {
                            ChkConfigLocal.setSelected(false);
                        }
                        break;

                    case "IDC_OPMODE_LOG_LOCAL":
                        if (meta.getValue().equals("Enable"))
                        {
                            ChkOpmodeLocal.setSelected(true);
                        }
                        else
                        {
                            ChkOpmodeLocal.setSelected(false);
                        }
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp)
    {
        // Only visibility changes; the text shown is whatever the last
        // validatePanelSettingForSecurityWizard call wrote.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp)
    {
        validationMessageLabel.setVisible(false);
    }
}
