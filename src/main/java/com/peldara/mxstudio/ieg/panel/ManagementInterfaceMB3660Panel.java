/*
 * Presents a device's management-interface settings as a Swing form. It has checkboxes for HTTP,
 * HTTPS, serial/telnet, the reset button and a service option, plus a text field for the maximum
 * number of web login users. The constructor builds the controls and replaces their hard-coded
 * English with bundle text. onLoadSettings asks the device's command handler for each tagged value
 * and copies it into a control, and getConfigurationData turns the controls back into tagged
 * metadata. BeforeExec and the security-wizard hooks both rely on validateInput's 1 to 10 check,
 * and the wizard hooks also lock the HTTP and serial/telnet boxes and show or hide a red warning.
 */
package com.peldara.mxstudio.ieg.panel;

import com.peldara.mxstudio.iw.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ManagementInterfaceMB3660Panel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE{
    
    /**
     * Field initializers run before the constructor body, so this bundle is ready for the setText
     * calls there; a key missing from the bundle makes getString throw MissingResourceException.
     */
    private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
    
    /**
     * Status codes from validateInput; callers test ret > 0, so only the positive INPUT_OK counts
     * as success and any negative code is a failure.
     */
    private static final int MANAGEMENT_INTERFACE_INVALID_MAXUSER = -2;
    private static final int MANAGEMENT_INTERFACE_INVALID_PORT = -1;
    private static final int MANAGEMENT_INTERFACE_INPUT_OK = 1;
    /**
     * Creates new form ManagementInterfaceMB3660Panel
     */
    public ManagementInterfaceMB3660Panel() {
        // Must come first: the lines below call setText on controls that initComponents creates,
        // and would throw NullPointerException on the still-null fields otherwise.
        this.initComponents();
        this.id = "PANEL.IEG.MANAGEMENTINTERFACE.SETTING.MB3660";                        
        // These localized texts replace the English placeholders set in initComponents, so the
        // visible wording comes from the bundle.
        this.title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");
        this.enableHttpCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTP"));
        this.enableHttpsCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTPS"));
        this.enableSerialTelnetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLESERIALTELNET"));               
        this.enableResetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLERESET"));        
        this.enableMoxaCommandCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEMOXASERVICE"));   
        this.maxWebUserLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXWEBUSERS"));
        this.validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));
        // Hidden until onValidationFailed shows it; onValidationSucceeded hides it again.
        this.validationMessageLabel.setVisible(false);
                
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Initial state set below: HTTPS and service boxes checked, HTTP, serial/telnet and reset
        // unchecked, and max users "5". cleanDataItems uses different defaults.
        enableHttpCheckBox = new javax.swing.JCheckBox();
        enableResetCheckBox = new javax.swing.JCheckBox();
        enableHttpsCheckBox = new javax.swing.JCheckBox();
        enableMoxaCommandCheckBox = new javax.swing.JCheckBox();
        maxWebUserLabel = new javax.swing.JLabel();
        maxWebUsersTextField = new javax.swing.JTextField();
        maxHttpUserCountLabel = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();
        enableSerialTelnetCheckBox = new javax.swing.JCheckBox();

        enableHttpCheckBox.setText("Enable HTTP");

        enableResetCheckBox.setText("Always Enable Reset Button");
        enableResetCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableResetCheckBoxActionPerformed(evt);
            }
        });

        enableHttpsCheckBox.setSelected(true);
        enableHttpsCheckBox.setText("Enable HTTPS");

        enableMoxaCommandCheckBox.setSelected(true);
        enableMoxaCommandCheckBox.setText("Enable Moxa Service");

        maxWebUserLabel.setText("Max Login Users for HTTP + HTTPS");

        maxWebUsersTextField.setText("5");

        maxHttpUserCountLabel.setText("(1~10)");

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("Unencrypted interfaces must be closed.");

        // setLabel is the older alias of setText, so this sets the same caption as the other
        // boxes.
        enableSerialTelnetCheckBox.setLabel("Enable Serial/Telnet");

        // Horizontally every control sits in one left-aligned column indented 30 px, with the
        // max-users field fixed at 50 px between its label and the range hint.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(enableSerialTelnetCheckBox)
                    .addComponent(enableMoxaCommandCheckBox)
                    .addComponent(enableResetCheckBox)
                    .addComponent(validationMessageLabel)
                    .addComponent(enableHttpsCheckBox)
                    .addComponent(enableHttpCheckBox)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(maxWebUserLabel)
                        .addGap(34, 34, 34)
                        .addComponent(maxWebUsersTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(maxHttpUserCountLabel)))
                .addContainerGap(50, Short.MAX_VALUE))
        );
        // Vertically the boxes stack HTTP, HTTPS, serial/telnet, reset, service; then the
        // max-users row aligned on text baseline, then the warning label.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(enableHttpCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableHttpsCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableSerialTelnetCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableResetCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableMoxaCommandCheckBox)
                .addGap(46, 46, 46)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(maxWebUserLabel)
                    .addComponent(maxWebUsersTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(maxHttpUserCountLabel))
                .addGap(93, 93, 93)
                .addComponent(validationMessageLabel)
                .addContainerGap(42, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void enableResetCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enableResetCheckBoxActionPerformed
    }//GEN-LAST:event_enableResetCheckBoxActionPerformed

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        
        // Values follow the same tag order as createInformationOverviewMetadata minus its header
        // tag; checkboxes give Boolean values, the user count an Integer.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP",this.enableHttpCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS",this.enableHttpsCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL.TELNET", "Enable Serial/Telnet",this.enableSerialTelnetCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset",this.enableResetCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service",this.enableMoxaCommandCheckBox.isSelected()));
        // No check here: text such as "abc" or " 5" makes Integer.valueOf throw
        // NumberFormatException, so the field is only safe to read after validateInput has passed.
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users",Integer.valueOf(this.maxWebUsersTextField.getText())));

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Unlike getConfigurationData, the definitions start with the extra MB3660 header tag.
        return createInformationOverviewMetadata();
    }
    
    /**
     * Builds a new list of tag and display-name pairs on each call; onLoadSettings fills these
     * same objects through the command handler.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata(){

        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MB3660", "Management MB3660"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL.TELNET", "Enable Serial/Telnet"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset"));        
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users"));

        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        // Any positive code passes; with the current codes only INPUT_OK does.
        int ret = validateInput();
        
        if(ret > 0)
            return true;
            
         // Only the max-user failure gets a dialog; any other negative code returns false with no
         // message.
         if(ret == MANAGEMENT_INTERFACE_INVALID_MAXUSER)
         {
             // Modal error dialog parented on this panel; it blocks until the user closes it, then
             // false is returned.
             JOptionPane.showMessageDialog(this,iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.MAXUSER"),iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"),JOptionPane.ERROR_MESSAGE);
         }

         return false;
    }

    /**
     * Checks that the max web users field holds an integer from 1 to 10.
     *
     * @return MANAGEMENT_INTERFACE_INPUT_OK if valid, otherwise MANAGEMENT_INTERFACE_INVALID_MAXUSER
     */
    private int validateInput() throws NumberFormatException, HeadlessException {
        // Two stages: text that isInteger rejects never reaches parseInt, and accepted text is
        // then range-checked. "7" gives INPUT_OK; "12" parses but fails the range and gives
        // INVALID_MAXUSER.
        if(NumberChecker.isInteger(this.maxWebUsersTextField.getText())){
            // The declared NumberFormatException would reach callers if parseInt rejects text that
            // isInteger accepted.
            int maxWebUsers = Integer.parseInt(this.maxWebUsersTextField.getText());
            if(NumberChecker.isIntegerInRange(maxWebUsers, 1, 10)){
                return MANAGEMENT_INTERFACE_INPUT_OK;
            }
            return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
        }
        return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Every menu item is reported enabled, whatever itemID is.
        return true;
    }

    @Override
    public void cleanDataItems() {    
    
        // Resets every box to checked and the user count to "5". It does not call setEnabled, so
        // boxes disabled by setUiSecurityWizardDefault stay disabled.
        this.enableHttpCheckBox.setSelected(true);
        this.enableHttpsCheckBox.setSelected(true);
        this.enableSerialTelnetCheckBox.setSelected(true);
        this.enableResetCheckBox.setSelected(true);
        this.enableMoxaCommandCheckBox.setSelected(true);
        this.maxWebUsersTextField.setText("5");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile securityProfile) {
        // Both the HTTP and serial/telnet boxes are unchecked and disabled, so the user cannot
        // turn them back on here; the profile argument is not read.
        this.enableHttpCheckBox.setEnabled(false);
        this.enableHttpCheckBox.setSelected(false);
        this.enableSerialTelnetCheckBox.setEnabled(false);
        this.enableSerialTelnetCheckBox.setSelected(false);      
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        // Same check as BeforeExec but with no dialog; the wizard shows failure through
        // onValidationFailed instead, and the profile is not read.
        int ret = this.validateInput();
        if(ret > 0 )
            return true;
        
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        
        // The header tag is fetched too; it has no case in the switch, so success only lets the
        // loop go on.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {            
            // Stops at the first failed retrieval and returns false. Controls set from earlier
            // tags keep their new values, so the form can be partly loaded; e.g. if the HTTPS
            // fetch fails, HTTP is already updated.
            if(dev.getCommandHandler().retrieveDataValue(dev, meta)){
                switch(meta.getTag()){
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                    // Exact, case-sensitive match: only "Enable" checks the box, and any other
                    // value such as "enable" or "Disable" unchecks it. The cases below use the
                    // same rule.
                    if (meta.getValue().equals("Enable"))
                        this.enableHttpCheckBox.setSelected(true);
                    else
                        this.enableHttpCheckBox.setSelected(false);
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                    if (meta.getValue().equals("Enable"))
                        this.enableHttpsCheckBox.setSelected(true);
                    else
                        this.enableHttpsCheckBox.setSelected(false);
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL.TELNET":
                    if (meta.getValue().equals("Enable"))
                        this.enableSerialTelnetCheckBox.setSelected(true);
                    else
                        this.enableSerialTelnetCheckBox.setSelected(false);
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                    if (meta.getValue().equals("Enable"))
                        this.enableResetCheckBox.setSelected(true);
                    else
                        this.enableResetCheckBox.setSelected(false);
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                    if (meta.getValue().equals("Enable"))
                        this.enableMoxaCommandCheckBox.setSelected(true);
                    else
                        this.enableMoxaCommandCheckBox.setSelected(false);
                    break;
                case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                    // The value is cast to String and copied as is; a non-String value throws
                    // ClassCastException, and the text is not range-checked until validateInput
                    // runs.
                    this.maxWebUsersTextField.setText((String) meta.getValue());
                    break;
                }
               
            }
            else{
                // Commands executing failed.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Shows the warning and turns the "(1~10)" hint red so the user sees which limit applies.
        this.validationMessageLabel.setVisible(true);
        this.maxHttpUserCountLabel.setForeground(Color.red);
        
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        // Undoes onValidationFailed: hides the warning and sets the hint back to black.
        this.validationMessageLabel.setVisible(false);
        this.maxHttpUserCountLabel.setForeground(Color.black);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox enableHttpCheckBox;
    private javax.swing.JCheckBox enableHttpsCheckBox;
    private javax.swing.JCheckBox enableMoxaCommandCheckBox;
    private javax.swing.JCheckBox enableResetCheckBox;
    private javax.swing.JCheckBox enableSerialTelnetCheckBox;
    /**
     * The "(1~10)" range hint, recolored by the validation callbacks.
     */
    private javax.swing.JLabel maxHttpUserCountLabel;
    private javax.swing.JLabel maxWebUserLabel;
    /**
     * Holds the user count as free text; every reader must parse it, and only validateInput checks
     * it first.
     */
    private javax.swing.JTextField maxWebUsersTextField;
    private javax.swing.JLabel validationMessageLabel;
    // End of variables declaration//GEN-END:variables
}
