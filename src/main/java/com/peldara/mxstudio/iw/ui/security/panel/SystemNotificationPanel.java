/*
 * Edits two device notification texts, the web login message and the login fail message, and keeps
 * each within 240 bytes when encoded as UTF-8. onLoadSettings copies the device's cached read
 * values into the two text areas, reloading the section when the cache entry is missing or
 * expired. Key-release handlers clip over-long text and refresh the byte counters. BeforeExec and
 * validatePanelSettingForSecurityWizard gate the values, and getConfigurationData hands them out
 * as tagged metadata. The two tag strings recur in createInformationOverviewMetadata,
 * getConfigurationData and the switch in onLoadSettings, so a renamed tag must be changed in all
 * three places.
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
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SystemNotificationPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    //resource
    private final static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * Creates new form SystemNotificationPanel
     */
    public SystemNotificationPanel() {
        // Must run first: it creates the labels and text areas that the following lines write to,
        // which would otherwise still be null.
        initComponents();
        id = "PANEL.IW.LOGIN.NOTIFICATION.SETTING";
        title = mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.TITLE");
        loginMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINMESSAGE"));
        loginFailMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINFAILMESSAGE"));
        // Counters show bytes, not characters, and start at zero because both text areas begin
        // empty.
        loginMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        loginFailMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.VALIDATION.MESSAGE"));
        // Kept hidden until onValidationFailed shows it.
        this.validationMessageLabel.setVisible(false);
    }

    /**
     * The limit is in UTF-8 bytes, so 80 characters that each take three bytes already fill it.
     */
    private static final int MAX_NOTIFICATION_STRING_LENGTH = 240;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel loginFailMessageLabel;
    private javax.swing.JLabel loginFailMessageTextCountLabel;
    private javax.swing.JTextArea loginFailTextArea;
    private javax.swing.JLabel loginMessageLabel;
    private javax.swing.JTextArea loginMessageTextArea;
    private javax.swing.JLabel loginMessageTextCountLabel;
    private javax.swing.JLabel validationMessageLabel;

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        loginMessageLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        loginMessageTextArea = new javax.swing.JTextArea();
        loginFailMessageLabel = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        loginFailTextArea = new javax.swing.JTextArea();
        loginMessageTextCountLabel = new javax.swing.JLabel();
        loginFailMessageTextCountLabel = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();

        // The designer captions set here are replaced by bundle strings in the constructor.
        loginMessageLabel.setText("Web Login Message");

        loginMessageTextArea.setColumns(20);
        loginMessageTextArea.setLineWrap(true);
        loginMessageTextArea.setRows(5);
        // Only keyboard releases reach the clipping code; setText fires no key event, so code that
        // sets text itself must update the counter too.
        loginMessageTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                loginMessageTextAreaKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(loginMessageTextArea);

        loginFailMessageLabel.setText("Login Fail Message");

        loginFailTextArea.setColumns(20);
        loginFailTextArea.setLineWrap(true);
        loginFailTextArea.setRows(5);
        loginFailTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                loginFailTextAreaKeyReleased(evt);
            }
        });
        jScrollPane2.setViewportView(loginFailTextArea);

        // Placeholder text, overwritten with "0/240" in the constructor.
        loginMessageTextCountLabel.setText("jLabel1");

        loginFailMessageTextCountLabel.setText("jLabel1");

        // Red, and hidden by the constructor right after creation.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("System notification messages must be set.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationMessageLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loginMessageLabel)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 377, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 377, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(loginFailMessageLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loginMessageTextCountLabel)
                            .addComponent(loginFailMessageTextCountLabel)))
                    .addComponent(jSeparator1))
                .addGap(70, 70, 70))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(loginMessageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loginMessageTextCountLabel))
                .addGap(18, 18, 18)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(loginFailMessageLabel)
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loginFailMessageTextCountLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                .addComponent(validationMessageLabel)
                .addGap(56, 56, 56))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void loginMessageTextAreaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_loginMessageTextAreaKeyReleased
        countAndModifyLoginMessageLength();
    }//GEN-LAST:event_loginMessageTextAreaKeyReleased

    /**
     * Encodes the whole text as UTF-8, clips it at the character index stringClipper.getCharIndex
     * gives for the byte limit when it is too long, then counts again so the label shows the size
     * after clipping. For example, "héllo" is 6 bytes because é takes two, so the label reads
     * 6/240.
     */
    private void countAndModifyLoginMessageLength() {
        try {
            // UTF-8 must exist on every Java platform; the catch is there only because getBytes
            // declares the checked exception.
            if (this.loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                this.loginMessageTextArea.setText(this.loginMessageTextArea.getText().substring(0, stringClipper.getCharIndex(this.loginMessageTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
            }
            // Recounted here rather than reusing the earlier count, because the text may just have
            // been shortened.
            this.loginMessageTextCountLabel.setText(this.loginMessageTextArea.getText().getBytes("UTF8").length + "/" + MAX_NOTIFICATION_STRING_LENGTH);
        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
        }
    }

    private void loginFailTextAreaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_loginFailTextAreaKeyReleased
        countAndModifyLoginFailMessageLength();
    }//GEN-LAST:event_loginFailTextAreaKeyReleased

    /**
     * Mirrors countAndModifyLoginMessageLength for the fail-message area; a change to one should
     * be made to the other.
     */
    private void countAndModifyLoginFailMessageLength() {
        try {
            if (this.loginFailTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                this.loginFailTextArea.setText(this.loginFailTextArea.getText().substring(0, stringClipper.getCharIndex(this.loginFailTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
            }
            this.loginFailMessageTextCountLabel.setText(this.loginFailTextArea.getText().getBytes("UTF8").length + "/" + MAX_NOTIFICATION_STRING_LENGTH);

        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Each entry carries tag, display name and the raw text-area content. No length check happens
     * here; BeforeExec does that.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();

        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginMessage", "Web Login Message", loginMessageTextArea.getText()));
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginFailMessage", "Login Fail Message", loginFailTextArea.getText()));

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Static, so the tag list is available without a panel; onLoadSettings passes it to
     * loadSectionItem when reloading.
     */
    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds a new Vector on every call, holding tag and display name but no value.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();

        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginMessage", "Web Login Message"));
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginFailMessage", "Login Fail Message"));

        return metadata;
    }

    /**
     * True only when both texts are at most 240 bytes: 240 passes and 241 fails. Empty texts pass.
     * An encoding failure falls through to false.
     */
    public boolean BeforeExec() {

        try {
            return this.loginMessageTextArea.getText().getBytes("UTF8").length <= MAX_NOTIFICATION_STRING_LENGTH &&
                    this.loginFailTextArea.getText().getBytes("UTF8").length <= MAX_NOTIFICATION_STRING_LENGTH;
        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
        }
        return false;
    }

    /**
     * Every menu item is enabled for this panel.
     */
    public boolean enableMenuItem(String menuItem) {
        return true;
    }

    /**
     * Resets text and counters directly, since setText triggers no key listener and the counters
     * would keep their old values.
     */
    public void cleanDataItems() {
        loginFailMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        loginFailTextArea.setText("");
        loginMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        loginMessageTextArea.setText("");
    }

    /**
     * Left empty: this panel applies no defaults for a security profile.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * Unlike BeforeExec, this checks only that each text is non-empty, so a single space passes;
     * the profile is not consulted.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // validate login message and login fail message must be set
        return !loginFailTextArea.getText().isEmpty() && !loginMessageTextArea.getText().isEmpty();
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // The shared handler maps the platform device to its wireless device record, which holds
        // the cached read values.
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        // One pass per tag; any failure returns false at once, so the first text area may already
        // hold a new value while the second keeps its old one.
        for (MXSTUDIO_METADATA meta : metadata) {

            String tagName = meta.getTag();
            // The device cache is keyed by section item name, not by metadata tag.
            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);

            ConfigValueData config = device.getReadConfigRet(sectionItem);

            // A missing or expired cache entry triggers a reload of the full tag list, not just
            // this tag, and the entry is then read again from the refreshed cache.
            if (config == null || config.isConfigExpire())
            {
                if (wirelessCmdHandler.loadSectionItem(dev, getMetadata()) == -1 /*load failed*/) {
                    return false;
                }

                //Update configValue handler
                config = device.getReadConfigRet(sectionItem);
            }

            // retrieveDataValue must succeed for loading to continue, although the text shown
            // below comes from config, not from meta.
            boolean ok = dev.getCommandHandler().retrieveDataValue(dev, meta);

            if (!ok) {
                return false;
            }

            // The cases must match the tags built in createInformationOverviewMetadata; a tag that
            // matches no case is skipped silently.
            switch (meta.getTag()) {
                case "PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginMessage":
                    loginMessageTextArea.setText(config.getValue());
                    // Device text longer than 240 bytes is clipped here, and the counter is
                    // refreshed, since setText fired no key event.
                    countAndModifyLoginMessageLength();
                    break;

                case "PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginFailMessage":
                    loginFailTextArea.setText(config.getValue());
                    countAndModifyLoginFailMessageLength();
                    break;
            }
        }//end for

        // Reached only after both tags have loaded and been shown.
        return true;
    }

    /**
     * Shows the red message whose text the constructor took from the bundle; the profile argument
     * is unused.
     */
    public void onValidationFailed(SecurityProfile sp) {
        this.validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the message again, reversing onValidationFailed.
     */
    public void onValidationSucceeded(SecurityProfile sp) {
        this.validationMessageLabel.setVisible(false);
    }
}
