/*
 * Lets the user edit two notification texts, a web login message and a login failure message, and
 * keeps each within 240 UTF-8 bytes. A key release in either text area trims an oversized text and
 * refreshes a "bytes/240" counter beside it. onLoadSettings runs the same trim after filling the
 * areas from a device. Both texts are exported under fixed metadata tags that
 * getMetadataDefinitions and onLoadSettings share, and BeforeExec rejects any text still over the
 * limit. For the security wizard both texts must be non-empty, and the wizard's callbacks show or
 * hide the red validation label.
 */
package com.peldara.mxstudio.net.tp3.panels;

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

    /**
     * Resolved during field initialization, before the constructor body runs, so the constructor
     * can already read its label texts from it.
     */
    private ResourceBundle netResourceBundle =
            ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /** Maximum length of each notification message, in UTF-8 bytes. */
    private static final int MAX_NOTIFICATION_STRING_LENGTH = 240;

    /**
     * initComponents has to run first because every label set below is created there. The
     * placeholder texts are then replaced by bundle texts, and both counters start at "0/240". The
     * validation label starts hidden until onValidationFailed shows it.
     */
    public SystemNotificationPanel() {
        initComponents();
        // id and title are fields inherited from MXSTUDIO_SETTING_PANEL.
        id = "PANEL.NET.SYSTEMNOTIFICATION.SETTING";
        title = netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.TITLE");
        loginMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINMESSAGE"));
        loginFailMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINFAILMESSAGE"));
        loginMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        loginFailMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        validationMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">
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

        loginMessageLabel.setText("Web Login Message");

        loginMessageTextArea.setColumns(20);
        loginMessageTextArea.setLineWrap(true);
        loginMessageTextArea.setRows(5);
        // Only a key release triggers the byte check. Text put in with setText, as in
        // onLoadSettings, does not fire this listener, so those callers run the check themselves.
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

        loginMessageTextCountLabel.setText("jLabel1");

        loginFailMessageTextCountLabel.setText("jLabel1");

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("System notification messages must be set.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(validationMessageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loginFailMessageLabel)
                            .addComponent(loginMessageLabel))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
                            .addComponent(jScrollPane2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loginMessageTextCountLabel)
                            .addComponent(loginFailMessageTextCountLabel))))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(loginMessageLabel)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(166, 166, 166)
                        .addComponent(loginMessageTextCountLabel)))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(loginFailMessageLabel)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(loginFailMessageTextCountLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(80, Short.MAX_VALUE))
        );
    }

    private void loginMessageTextAreaKeyReleased(java.awt.event.KeyEvent evt) {
        countAndModifyLoginMessageLength();
    }

    /**
     * Measures the text in UTF-8 bytes, not characters, so the limit depends on content. 240 ASCII
     * letters fit exactly, while a two-byte letter such as é counts twice, so 121 of them (242
     * bytes) exceed it. An oversized text is replaced by its prefix up to the character index that
     * stringClipper.getCharIndex returns for the 240-byte limit. The counter is then recomputed
     * from the text as it now stands, so it shows the trimmed value.
     */
    private void countAndModifyLoginMessageLength() {
        try {
            if (loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                loginMessageTextArea.setText(loginMessageTextArea.getText().substring(0, stringClipper.getCharIndex(loginMessageTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
            }
            loginMessageTextCountLabel.setText(loginMessageTextArea.getText().getBytes("UTF8").length + "/" + MAX_NOTIFICATION_STRING_LENGTH);
        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
        }
    }

    private void loginFailTextAreaKeyReleased(java.awt.event.KeyEvent evt) {
        countAndModifyLoginFailMessageLength();
    }

    /**
     * Same trim-and-count steps as countAndModifyLoginMessageLength, applied to the login failure
     * area and its counter.
     */
    private void countAndModifyLoginFailMessageLength() {
        try {
            if (loginFailTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                loginFailTextArea.setText(loginFailTextArea.getText().substring(0, stringClipper.getCharIndex(loginFailTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
            }
            loginFailMessageTextCountLabel.setText(loginFailTextArea.getText().getBytes("UTF8").length + "/" + MAX_NOTIFICATION_STRING_LENGTH);
        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
        }
    }

    // </editor-fold>                        
    // Variables declaration - do not modify
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel loginFailMessageLabel;
    /**
     * Shows the failure text's UTF-8 byte count against the limit, for example "12/240".
     */
    private javax.swing.JLabel loginFailMessageTextCountLabel;
    private javax.swing.JTextArea loginFailTextArea;
    private javax.swing.JLabel loginMessageLabel;
    private javax.swing.JTextArea loginMessageTextArea;
    private javax.swing.JLabel loginMessageTextCountLabel;
    private javax.swing.JLabel validationMessageLabel;

    // End of variables declaration                   

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Both entries are always included, even when a text is empty; emptiness is checked only
        // by validatePanelSettingForSecurityWizard. These tags must stay identical to those in
        // createInformationOverviewMetadata, which onLoadSettings uses to read the same values
        // back.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE", "Web Login Message", loginMessageTextArea.getText()));
        metadata.add(new MXSTUDIO_METADATA("NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE", "Login Fail Message", loginFailTextArea.getText()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds value-less metadata for the two tags in a fixed order, login message first.
     * onLoadSettings uses this list to decide which values to fetch from the device.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE", "Web Login Message"));
        metadata.add(new MXSTUDIO_METADATA("NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE", "Login Fail Message"));
        return metadata;
    }

    /**
     * Returns false when either text is over 240 UTF-8 bytes, which can still happen if the text
     * arrived without a key release, or when encoding fails. Empty texts pass here.
     */
    @Override
    public boolean BeforeExec() {
        try {
            if (loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH ||
                    loginFailTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                return false;
            }
        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
            return false;
        }
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Empties both areas and resets their counters to "0/240" directly, without running the count
     * methods. The validation label's visibility is left unchanged.
     */
    @Override
    public void cleanDataItems() {
        loginFailMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        loginFailTextArea.setText("");
        loginMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        loginMessageTextArea.setText("");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile securityProfile) {
    }

    /**
     * Requires both texts to be non-empty; a single space counts as set, and byte length is not
     * checked here. The security profile argument is not used.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile securityProfile) {
        if (loginFailTextArea.getText().isEmpty() ||
                loginMessageTextArea.getText().isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Walks the definitions in order and asks the device's command handler to fill each
        // entry's value.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata) {
            // Stops at the first failed retrieval and returns false. A login message already
            // loaded before the failure stays in its area.
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                return false;
            }

            // Tags matching neither case are ignored; with the current definitions, each case is
            // hit once.
            switch (meta.getTag()) {
                case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                    // The value is cast to String, so the handler must store a String for this
                    // tag. setText does not fire the key listener, so the count method is called
                    // here to trim a device text over 240 bytes and refresh the counter.
                    loginMessageTextArea.setText((String)meta.getValue());
                    countAndModifyLoginMessageLength();
                    break;
                case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                    loginFailTextArea.setText((String)meta.getValue());
                    countAndModifyLoginFailMessageLength();
                    break;
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Shows the red notice that both messages must be set; onValidationSucceeded hides it
        // again.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }

}
