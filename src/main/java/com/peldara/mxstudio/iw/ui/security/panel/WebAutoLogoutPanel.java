/*
 * Edits one device setting, the web auto-logout timeout in minutes, as a Swing panel that also
 * takes part in the security wizard. onLoadSettings reads the current value through the
 * WirelessCmd handler, reloading when the stored result is missing or expired, and writes it into
 * the text field. BeforeExec and the wizard check both run the field through checkQueryInterval,
 * and getConfigurationData returns the text under the same tag the metadata declares.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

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
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class WebAutoLogoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * initComponents must run first because the lines that follow set text on the labels it
     * creates; the validation label starts hidden until onValidationFailed shows it.
     */
    public WebAutoLogoutPanel() {
        initComponents();
        this.id = "PANEL.IW.AUTOLOGOUT.SETTING";
        this.title = mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.TITLE");

        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MIN"));
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIGWEBAUTOLOGOUT.VALIDATION.MESSAGE"));
    }

    /**
     * Unlike the no-argument constructor, this one does not assign this.title from the bundle and
     * leaves the title to the value passed to the superclass.
     */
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
     * Returns the field text as typed, without parsing or range checks; BeforeExec or the wizard
     * check is what rejects bad input.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();
        data.add(new MXSTUDIO_METADATA("PANEL.IW.AUTOLOGOUT.SETTING.iw_misc_autoLogoutTimeout", mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"), jTxtFieldInterval.getText()));

        return data;
    }


    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();

        // Declares the single setting with a default of "10". cleanDataItems resets the field to
        // the same value.
        data.add(new MXSTUDIO_METADATA("PANEL.IW.AUTOLOGOUT.SETTING.iw_misc_autoLogoutTimeout", mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"), "10"));

        return data;
    }


    /**
     * Only -1 (not a whole number) and -2 (outside 1 to 60) come back as non-positive; either
     * shows a dialog and returns false.
     */
    public boolean BeforeExec() {
        int ret = checkQueryInterval(jTxtFieldInterval.getText());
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

    /**
     * Allows every menu item, whatever the id.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    public void cleanDataItems() {
        jTxtFieldInterval.setText("10");
    }

    /**
     * Returns 1 when the text parses as an int in 1..60, -2 when it parses but falls outside, and
     * -1 when parsing fails: "30" gives 1, "75" and "0" give -2, and "abc", "" or " 5" give -1
     * because Integer.parseInt rejects them.
     */
    private int checkQueryInterval(String strQueryInterval) {
        int intQueryInterval;
        try {

            intQueryInterval = Integer.parseInt(strQueryInterval);
            if (intQueryInterval > 60 || intQueryInterval < 1) {
                return -2;
            }

        } catch (NumberFormatException e) {
            return -1;
        }

        return 1;
    }

    /**
     * The literal label texts set below are placeholders; both constructors replace all three with
     * bundle strings.
     */
    private void initComponents() {
        jlblIGMPInterval = new JLabel();
        jTxtFieldInterval = new JTextField();
        jlblSecond = new JLabel();
        validationMessageLabel = new JLabel();

        jlblIGMPInterval.setFont(new Font("Dialog", 0, 12));
        jlblIGMPInterval.setText("Web Auto Logout");

        jlblSecond.setFont(new Font("Dialog", 0, 12));
        jlblSecond.setText("Min.");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Web Auto Logout must be between 0 ~ 1440 minutes.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Places the row 70 pixels from the left: caption, an 18-pixel gap, the text field fixed
        // at 74 pixels wide, then the unit label, with the validation label left-aligned beneath.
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
                                                .addComponent(jlblSecond))
                                )
                                .addContainerGap(70, Short.MAX_VALUE))
        );
        // The row's three components are centred on one another 40 pixels from the top, and the
        // validation label sits 18 pixels below the row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(40, 40, 40)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(jlblSecond)
                                        .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlblIGMPInterval)
                                )
                                .addGap(18, 18, 18)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(66, Short.MAX_VALUE))
        );
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        // Finds the wireless-side device record, which is then asked for the last read result of
        // each section item.
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector< MXSTUDIO_METADATA> metadata = WebAutoLogoutPanel.createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            //if meta's tag is equal to exec section tag, read it.
            String tagName = meta.getTag();

            // Translates the metadata tag into the section item name under which the device record
            // keeps its read result.
            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            ConfigValueData config = device.getReadConfigRet(sectionItem);
            // check this configuration is loaded or not.
            if (config == null || config.isConfigExpire()) {
                if (wirelessCmdHandler.loadSectionItem(dev, WebAutoLogoutPanel.getMetadata()) == -1) {
                    return false;
                }
                config = device.getReadConfigRet(sectionItem);
            }
            // The field is filled only when the command handler reports success; the matching case
            // returns true at once, so later metadata entries would not be visited.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {

                switch (meta.getTag()) {

                    case "PANEL.IW.AUTOLOGOUT.SETTING.iw_misc_autoLogoutTimeout":
                        jTxtFieldInterval.setText(config.getValue());
                        return true;

                    default:
                        break;
                }

            }
        }
        // Reached when retrieveDataValue fails or no tag matches, so the caller sees the load as
        // unsuccessful.
        return false;
    }

    /**
     * Leaves the field unchanged; the profile is not used.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * Accepts the same 1..60 range as BeforeExec but shows no dialog; "0", for example, yields -2
     * from checkQueryInterval and fails here.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return checkQueryInterval(jTxtFieldInterval.getText()) > 0 && !jTxtFieldInterval.getText().equals("0");
    }

    /**
     * These two hooks only toggle the red message beneath the field; its text is set in the
     * constructors.
     */
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }

    private JLabel jlblIGMPInterval;
    private JTextField jTxtFieldInterval;
    private JLabel jlblSecond;
    private JLabel validationMessageLabel;
}
