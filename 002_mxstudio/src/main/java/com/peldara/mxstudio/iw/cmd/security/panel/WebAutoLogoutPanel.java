/*
 * Provides a Swing panel for viewing and editing a device's web auto-logout timeout in minutes,
 * both as a device setting and as a security wizard step. The text field is the shared state.
 * Device loading and the default setters write to it. getConfigurationData reports it. BeforeExec
 * and the wizard validation parse it through isQueryIntervalInVaild. The red validation label
 * stays hidden until onValidationFailed shows it and onValidationSucceeded hides it again.
 */
package com.peldara.mxstudio.iw.cmd.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class WebAutoLogoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Loaded once when the class initializes and shared by all instances; it supplies the title,
     * the label texts and the dialog messages.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    private JLabel validationMessageLabel;
    /**
     * The only editable value, kept as raw text; nothing restricts typing, so every check happens
     * later when the text is parsed.
     */
    private JTextField jTxtFieldInterval;
    private JLabel jlblIGMPInterval;
    private JLabel jlblSecond;

    public WebAutoLogoutPanel() {
        // Must run first: the lines below dereference the labels it creates and would throw
        // NullPointerException before it.
        initComponents();
        this.id = "PANEL.IW.AUTOLOGOUT.SETTING";
        // Only this constructor takes the title from the bundle; the other one passes its argument
        // to the superclass instead.
        this.title = mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.TITLE");

        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MIN"));

        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIGWEBAUTOLOGOUT.VALIDATION.MESSAGE"));
    }

    public WebAutoLogoutPanel(String title) {
        super(title);
        initComponents();
        this.id = "PANEL.IW.AUTOLOGOUT.SETTING";

        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MIN"));
        
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIGWEBAUTOLOGOUT.VALIDATION.MESSAGE"));
    }

    /**
     * Produces one entry whose value is the unvalidated field text, e.g. "15", under the tag
     * "PANEL.IW.AUTOLOGOUT.SETTING.iw_misc_autoLogoutTimeout".
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        // The concatenated tag must stay equal to the literal in the switch of onLoadSettings, or
        // loaded values are never copied into the field.
        metadata.add(new MXSTUDIO_METADATA(
                "PANEL.IW.AUTOLOGOUT.SETTING" + ".iw_" + "misc" + "_" + "autoLogoutTimeout",
                mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"),
                jTxtFieldInterval.getText()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * The definitions carry "10" as their value; onLoadSettings also walks this list to decide
     * which tags to fetch from the device.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.AUTOLOGOUT.SETTING" + ".iw_" + "misc" + "_" + "autoLogoutTimeout", mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"), "10"));
        return metadata;
    }

    public boolean BeforeExec() {

        // Traces: "abc" gives -1 and the not-numeric dialog, "2000" gives -2 and the range dialog,
        // and "0" gives 1 and passes.
        int ret = isQueryIntervalInVaild(jTxtFieldInterval.getText());
        // The helper's only non-positive results are -1 and -2, so every rejection shows exactly
        // one dialog before returning false.
        if (ret <= 0) {
            if (ret == -1) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL.NOTNUMBERIC"));
            } else if (ret == -2) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MESSAGEINTERVAL"));
            }
            return false;
        }
        return true;
    }

    public boolean enableMenuItem(String menuItemName) {
        return true;
    }

    public void cleanDataItems() {
        // Resets to 5, the same value the wizard default uses, not the "10" in the metadata
        // definitions.
        this.jTxtFieldInterval.setText("5");
    }

    /**
     * Returns 1 for an integer from 0 to 1440 inclusive, -1 for text Integer.parseInt rejects such
     * as "7.5" or " 5", and -2 for any other integer.
     */
    private int isQueryIntervalInVaild(String interval) {
        int value = 0;
        try {
            value = Integer.parseInt(interval);
        } catch (NumberFormatException err) {
            return -1;
        }

        // Both bounds are inclusive: 1440 returns 1, while 1441 and -1 return -2.
        if (value > 1440 || value < 0) {
            return -2;

        }
        return 1;
    }

    /**
     * Builds the four components and their GroupLayout; the English texts set here are replaced by
     * bundle strings in both constructors.
     */
    private void initComponents() {

        jlblIGMPInterval = new javax.swing.JLabel();
        jTxtFieldInterval = new javax.swing.JTextField();
        jlblSecond = new javax.swing.JLabel();
        validationMessageLabel = new JLabel();

        jlblIGMPInterval.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblIGMPInterval.setText("Web Auto Logout");

        jTxtFieldInterval.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jlblSecond.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblSecond.setText("Min.");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Web Auto Logout must be between 0 ~ 1440 minutes.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal: a 70 px indent, then the label, an 18 px gap, the field fixed at 74 px wide,
        // an unrelated gap and the unit label; the message label is a separate row at the same
        // indent.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(validationMessageLabel)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jlblIGMPInterval)
                .addGap(18, 18, 18)
                .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlblSecond))).addContainerGap(70, Short.MAX_VALUE)));

        // Vertical: a 40 px top gap, the input row centered on one line, an 18 px gap, then the
        // message label.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jlblSecond)
                .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblIGMPInterval)).addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(66, Short.MAX_VALUE)));
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        // Maps the platform device to its wireless device object so stored section values can be
        // read.
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        boolean getConfigAction;
        for (MXSTUDIO_METADATA meta : metadata) {
            String tagName = meta.getTag();
            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            ConfigValueData config = device.getDeviceConfig(sectionItem);

            // On a miss, the security section is loaded from the device and the lookup is retried
            // once.
            if (config == null) {
                wirelessCmdHandler.loadSecuritySectionItem(dev);
                config = device.getDeviceConfig(sectionItem);
            }

            // The handler's success flag only decides whether the field gets updated; the text
            // written comes from config, not from meta.
            getConfigAction = dev.getCommandHandler().retrieveDataValue(dev, meta);
            if (getConfigAction) {
                switch (meta.getTag()) {
                    case "PANEL.IW.AUTOLOGOUT.SETTING.iw_misc_autoLogoutTimeout":
                        jTxtFieldInterval.setText(config.getValue());//set autologout (min)
                        // Returns on the first matching tag; false comes back only when no
                        // retrieval succeeds for a matching tag.
                        return true;
                }
            }
        }
        return false;
    }

    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // The profile argument is ignored; every profile gets 5 minutes.
        jTxtFieldInterval.setText("5");
    }

    /**
     * Validates the panel setting for security wizard
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        // Stricter than BeforeExec: zero is rejected by checking the parsed value, since the range
        // check alone accepts 0.
        return (isQueryIntervalInVaild(jTxtFieldInterval.getText()) > 0 && Integer.parseInt(jTxtFieldInterval.getText()) != 0);
    }

    public void onValidationFailed(SecurityProfile sp) {
        // Only reveals the label; its text was set in the constructor.
        validationMessageLabel.setVisible(true);
    }

    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
}
