/*
 * Edits two free-text notices, the web login message and the login-failure message, each capped at
 * 240 bytes of UTF-8, and maps them to and from tagged metadata records. Key releases in either
 * text area run a count-and-trim routine that cuts the text back under the cap using stringClipper
 * and refreshes an "n/240" byte counter. onLoadSettings reuses the same routines after loading
 * device values. BeforeExec refuses to proceed while either text exceeds the cap, and the
 * security-wizard check requires both texts to be non-empty, with the onValidation callbacks
 * showing or hiding the red message. The constructor builds the widgets first and only then writes
 * localised texts and counters into them.
 */
package com.peldara.mxstudio.idc.panels.security;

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

    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
    /**
     * The cap counts UTF-8 bytes, not characters. 240 ASCII letters fit, but only 120 two-byte
     * characters such as "é", and 100 ASCII letters plus 70 "é" reach exactly 240.
     */
    private static final int MAX_NOTIFICATION_STRING_LENGTH = 240; 
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel loginFailMessageLabel;
    private javax.swing.JLabel loginFailMessageTextCountLabel;
    private javax.swing.JTextArea loginFailTextArea;
    private javax.swing.JLabel loginMessageLabel;
    private javax.swing.JTextArea loginMessageTextArea;
    private javax.swing.JLabel loginMessageTextCountLabel;
    private javax.swing.JLabel validationMessageLabel;
    /**
     * Creates new form SystemNotificationPanel
     */
    public SystemNotificationPanel() {
        // Must come first because every label set below is created inside initComponents. The
        // title lookup below relies on the bundle field, which its initialiser has already set.
        initComponents();
        this.id = "PANEL_ID_IDC_NPORT_SYSTEM_NOTIFICATION";
        this.title = netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.TITLE");
        this.loginMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINMESSAGE"));
        this.loginFailMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINFAILMESSAGE"));
        // Counters start at 0/240 to match the empty text areas.
        this.loginMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        this.loginFailMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        this.validationMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.VALIDATION.MESSAGE"));
        this.validationMessageLabel.setVisible(false);
      
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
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

        // Line wrap keeps long messages inside the 20-column area. The layout below fixes each
        // scroll pane at 150 px high regardless of the 5 rows.
        loginMessageTextArea.setColumns(20);
        loginMessageTextArea.setLineWrap(true);
        loginMessageTextArea.setRows(5);
        // Counting runs on key release, after the typed character is already in the document, so
        // the measured byte length includes it.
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

        // The constructor overwrites this text with 0/240 right after initComponents returns.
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
        // The first scroll pane starts 30 px down and is 150 px tall. The 166 px gap therefore
        // places the first counter near that pane's bottom edge, while the second counter is
        // trailing-aligned within the second row.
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
        countAndModifyLoginMessageLength() ;
    }

    /**
     * Measures the text as UTF-8 bytes. If it is over 240, it keeps the prefix up to the index
     * that stringClipper.getCharIndex returns for the 240-byte limit. The counter is then
     * re-measured from the resulting text, so "abc" shows 3/240 and a lone "é" shows 2/240.
     */
    private void countAndModifyLoginMessageLength() {
        try {
            if (this.loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                this.loginMessageTextArea.setText(this.loginMessageTextArea.getText().substring(0, stringClipper.getCharIndex(this.loginMessageTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
            }
            this.loginMessageTextCountLabel.setText(this.loginMessageTextArea.getText().getBytes("UTF8").length + "/" + MAX_NOTIFICATION_STRING_LENGTH);
        } catch (UnsupportedEncodingException ex) {
            // On an encoding error the exception is only printed, and whatever text and counter
            // were current stay as they are.
            System.err.println(ex);
        }        
    }
    
    private void loginFailTextAreaKeyReleased(java.awt.event.KeyEvent evt) {
        countAndModifyLoginFailMessageLength() ;
    }
    
    /**
     * Same count-and-trim routine as for the login message, applied to the failure-message area
     * and its counter.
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
    
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Sends the raw texts, including an empty string when an area is blank. Nothing is trimmed
        // here, so the cap depends on the key handlers or on BeforeExec.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE", "Web Login Message", this.loginMessageTextArea.getText()));
        metadata.add(new MXSTUDIO_METADATA("IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE", "Login Fail Message", this.loginFailTextArea.getText()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Definitions carry a tag and display name but no value, and onLoadSettings fills them from
     * the device. A new list per call keeps one load's values from carrying into the next.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE", "Web Login Message"));
        metadata.add(new MXSTUDIO_METADATA("IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE", "Login Fail Message"));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        try {
            // Rejects when either text is over 240 bytes, so 241 ASCII characters fail while 240
            // pass. Empty texts pass here; emptiness is checked only by the wizard validation.
            if (this.loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH || this.loginFailTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH) {
                return false;
            } else {
                return true;
            }
        } catch (UnsupportedEncodingException ex) {
            System.err.println(ex);
            // An encoding error is treated as not ready to proceed.
            return false;
        }
    }

    @Override
    public boolean enableMenuItem(String menuItem) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Counters are set straight to 0/240 instead of being recounted, which matches the cleared
        // texts.
        this.loginFailMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        this.loginFailTextArea.setText("");
        this.loginMessageTextCountLabel.setText("0/" + MAX_NOTIFICATION_STRING_LENGTH);
        this.loginMessageTextArea.setText("");
    }

    /**
     * The messages have no wizard default, so both areas keep their current text and stay
     * editable.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * isEmpty checks only for zero length, so a message made of spaces counts as filled in.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // both notification messages must be filled in
        if (this.loginFailTextArea.getText().isEmpty() || this.loginMessageTextArea.getText().isEmpty()) {
            return false;
        }
        return true;
}
    
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata) {
            // Tags are fetched in order, login message first, and a failed retrieval returns false
            // at once. If the login message fails, the failure message is never fetched; if the
            // second fails, the first is already loaded.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
               switch (meta.getTag()) {
                   case "IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                      // Loaded text goes through the same trim, so an over-long device value is
                      // cut to 240 bytes and the counter shows its real size. The cast expects the
                      // handler to store a String value.
                      this.loginMessageTextArea.setText((String)meta.getValue());
                      countAndModifyLoginMessageLength();
                      break;
                   case "IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                      this.loginFailTextArea.setText((String)meta.getValue());
                      countAndModifyLoginFailMessageLength();
                      break;
               } 
            } else {
               return false;
            }
        }

        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // These callbacks only toggle the red validation text and leave the entered messages
        // untouched.
        this.validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        this.validationMessageLabel.setVisible(false);
    }
}
