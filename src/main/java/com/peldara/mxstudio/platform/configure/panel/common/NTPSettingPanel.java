/*
 * Swing panel for three NTP settings: an enable checkbox and two time-server IP or name fields,
 * exchanged with the configuration framework as tagged metadata. createInformationOverviewMetadata
 * builds the tag list with its defaults. getMetadataDefinitions returns that list directly, while
 * onLoadSettings uses a fresh copy as the set of values to fetch from a device and copies the
 * results into the widgets. getConfigurationData reads the widgets back into the same tags. For
 * the security wizard, the panel forces NTP on and accepts the settings only when at least one
 * server is filled in, and key-release handlers keep each server entry within 30 UTF-8 bytes.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;

public class NTPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Initialized at declaration, which runs after the superclass constructor returns and before
     * either constructor body, so both bodies can use it.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");

    public NTPSettingPanel(String title) {
        super(title);
        // Both construction paths set the same id. This titled form passes the title to the
        // superclass and also stores it in the inherited field.
        id = "PANEL.COMMON.NTPSETTING";
        this.title = title;
        // Components must exist before initialPanel sets their localized text.
        initComponents();
        initialPanel();
    }

    public NTPSettingPanel() {
        id = "PANEL.COMMON.NTPSETTING";
        title = mainFrameResourceBundle.getString("COMMON.PANEL.NTP.TITLE");
        initComponents();
        initialPanel();
    }

    /**
     * Replaces the design-time English texts of the checkbox and both labels with localized
     * strings.
     */
    public void initialPanel() {
        jchkBoxNTPEnabled.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.ENABLE"));
        jlbl1stTimeServer.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.1STSERVER"));
        jlbl2ndTimeServer.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.2NDSERVER"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds new metadata objects on every call, so values read into them during onLoadSettings
     * stay in that call's copies. The defaults are enabled "1" and two empty server strings.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA NTPENABLED = new MXSTUDIO_METADATA("COMMON.NTP.ENABLED",
                "NTP Enabled",
                "1");
        vector.add(NTPENABLED);
        MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA("COMMON.NTP.1STNTPSERVER",
                "1st NTP Server",
                "");
        vector.add(NTPSERVER1);
        MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA("COMMON.NTP.2NDNTPSERVER",
                "2nd NTP Server",
                "");
        vector.add(NTPSERVER2);
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // The enabled flag becomes "1" when the checkbox is ticked and "0" otherwise. Server texts
        // are passed exactly as typed, empty included, with no format check, since BeforeExec
        // always returns true.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        String enabled = "1";
        if (jchkBoxNTPEnabled.isSelected()) {
            enabled = "1";
        }
        else {
            enabled = "0";
        }
        MXSTUDIO_METADATA NTPENABLED = new MXSTUDIO_METADATA("COMMON.NTP.ENABLED",
                "NTP Enabled",
                enabled);
        vector.add(NTPENABLED);
        MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA("COMMON.NTP.1STNTPSERVER",
                "1st NTP Server",
                jTxtField1stServerIP.getText());
        vector.add(NTPSERVER1);
        MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA("COMMON.NTP.2NDNTPSERVER",
                "2nd NTP Server",
                jTxtField2ndServerIP.getText());
        vector.add(NTPSERVER2);
        return vector;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public void cleanDataItems() {
        jchkBoxNTPEnabled.setSelected(false);
        jTxtField1stServerIP.setText("");
        jTxtField2ndServerIP.setText("");
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlbl1stTimeServer = new javax.swing.JLabel();
        jchkBoxNTPEnabled = new javax.swing.JCheckBox();
        jlbl2ndTimeServer = new javax.swing.JLabel();
        jTxtField1stServerIP = new javax.swing.JTextField();
        jTxtField2ndServerIP = new javax.swing.JTextField();

        jlbl1stTimeServer.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl1stTimeServer.setText("1st Time Server IP / Name");

        jchkBoxNTPEnabled.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jchkBoxNTPEnabled.setText("Enable NTP/SNTP Server");

        jlbl2ndTimeServer.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl2ndTimeServer.setText("2nd Time Server IP / Name");

        jTxtField1stServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField1stServerIP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTxtField1stServerIPActionPerformed(evt);
            }
        });
        // Clipping runs on key release, so only text changed by keystrokes in this field is
        // checked.
        jTxtField1stServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField1stServerIPKeyReleased(evt);
            }
        });

        jTxtField2ndServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField2ndServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField2ndServerIPKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(48, 48, 48)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jchkBoxNTPEnabled)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jlbl1stTimeServer)
                                                        .addComponent(jlbl2ndTimeServer))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(jTxtField1stServerIP)
                                                        .addComponent(jTxtField2ndServerIP, javax.swing.GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)))
                                )
                                .addContainerGap(174, Short.MAX_VALUE))
        );

        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{jTxtField1stServerIP, jTxtField2ndServerIP});

        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]{jlbl1stTimeServer, jlbl2ndTimeServer});

        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(36, 36, 36)
                                .addComponent(jchkBoxNTPEnabled)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlbl1stTimeServer)
                                        .addComponent(jTxtField1stServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jTxtField2ndServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlbl2ndTimeServer))
                                .addContainerGap(381, Short.MAX_VALUE))
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{jTxtField1stServerIP, jTxtField2ndServerIP});

    }// </editor-fold>//GEN-END:initComponents

    private void jTxtField1stServerIPActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTxtField1stServerIPActionPerformed
    }//GEN-LAST:event_jTxtField1stServerIPActionPerformed

    // Clips the text so that its UTF-8 form stays within 30 bytes
    private void jTxtField1stServerIPKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxtField1stServerIPKeyReleased
        try {
            // Example: 31 ASCII characters encode to 31 bytes, which is over the limit, so the
            // text is cut at the character index stringClipper.getCharIndex returns for the text
            // and 30. Multi-byte characters reach the limit with fewer characters.
            if (jTxtField1stServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField1stServerIP.setText(jTxtField1stServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField1stServerIP.getText(), 30)));
            }
        }
        catch (Exception e) {
            // Any exception, such as from substring if the returned index is out of range, is
            // printed and the field keeps its text.
            System.out.println(e);
        }
    }//GEN-LAST:event_jTxtField1stServerIPKeyReleased

    // Clips the text so that its UTF-8 form stays within 30 bytes
    private void jTxtField2ndServerIPKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxtField2ndServerIPKeyReleased
        try {
            // Same 30-byte rule as the first field, applied to the second server entry.
            if (jTxtField2ndServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField2ndServerIP.setText(jTxtField2ndServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField2ndServerIP.getText(), 30)));
            }
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }//GEN-LAST:event_jTxtField2ndServerIPKeyReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField jTxtField1stServerIP;
    private javax.swing.JTextField jTxtField2ndServerIP;
    private javax.swing.JCheckBox jchkBoxNTPEnabled;
    private javax.swing.JLabel jlbl1stTimeServer;
    private javax.swing.JLabel jlbl2ndTimeServer;
    // End of variables declaration//GEN-END:variables

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // The profile is ignored: NTP is ticked and the checkbox disabled so the user cannot turn
        // it off in the wizard. A later onLoadSettings can still change the tick, because it sets
        // the selection, not the enabled state.
        jchkBoxNTPEnabled.setSelected(true);
        jchkBoxNTPEnabled.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // Passes only when NTP is ticked and at least one server field is non-empty. Ticked with
        // two empty fields fails, ticked with one name passes, and unticked always fails. A field
        // holding only spaces counts as non-empty.
        if (jchkBoxNTPEnabled.isSelected()) {
            if (jTxtField1stServerIP.getText().isEmpty() && jTxtField2ndServerIP.getText().isEmpty()) {
                return false;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // A fresh tag list serves as the set of values to fetch. Each meta's value is read after a
        // successful retrieveDataValue, so that call is relied on to have stored the device's
        // value in meta.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // Stops at the first failed retrieval and returns false. Widgets already set for
            // earlier tags keep their new values, and those for later tags keep their old ones.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "COMMON.NTP.ENABLED":
                        // Only the exact string "1" ticks the box; any other value, "0" or
                        // otherwise, unticks it.
                        if (meta.getValue().equals("1")) {
                            jchkBoxNTPEnabled.setSelected(true);
                        }
                        else {
                            jchkBoxNTPEnabled.setSelected(false);
                        }
                        break;
                    case "COMMON.NTP.1STNTPSERVER":
                        jTxtField1stServerIP.setText((String) meta.getValue());
                        break;
                    case "COMMON.NTP.2NDNTPSERVER":
                        jTxtField2ndServerIP.setText((String) meta.getValue());
                        break;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile profile) {
    }

    @Override
    public void onValidationSucceeded(SecurityProfile profile) {
    }
}
