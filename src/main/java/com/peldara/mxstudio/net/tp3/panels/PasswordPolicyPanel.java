/*
 * Builds a password policy panel with a minimum length field and a complexity check made of three
 * sub-options, and serves both as a plain setting panel and as a security wizard page. The
 * constructor runs initComponents, localizes the texts and hides the red validation label.
 * validateInput holds the rules and returns a code. BeforeExec turns that code into an error
 * dialog, and validatePanelSettingForSecurityWizard turns it into a boolean that also requires
 * complexity to be on. onValidationFailed and onValidationSucceeded only show or hide the red
 * label. onLoadSettings fills the widgets from a device using the same tag list that
 * getMetadataDefinitions returns, so the tags and the switch cases there must match.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.HeadlessException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Password Policy Setting MXSTUDIO framework UI class.
 */
public class PasswordPolicyPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * The net frame language bundle.
     */
    private ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    /**
     * Success code from validateInput; BeforeExec and the wizard check only that the result is
     * positive, so any positive value would pass.
     */
    private static final int PASSWORD_POLICY_INPUT_OK = 1;
    /**
     * Initial text of the length field; cleanDataItems resets with MINIMUM_PASSWORD_LENGTH
     * instead, and both are 4 here.
     */
    private static final int DEFAULT_PASSWORD_LENGTH = 4;
    /**
     * Lower and upper bounds passed to NumberChecker.isIntegerInRange when the length is
     * validated.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 4;
    private static final int MAXIMUM_PASSWORD_LENGTH = 16;
    
    private JCheckBox complexityCheckBox;
    private JLabel minimumLengthLabel;
    private JTextField minimumLengthTextField;
    private JCheckBox mixedCasesCheckBox;
    private JCheckBox oneDigitCheckBox;
    private JCheckBox specialCharCheckBox;
    /**
     * Red hint shown only through onValidationFailed; the constructor hides it.
     */
    private JLabel validationMessageLabel;

    public PasswordPolicyPanel() {
        // Must run before the setText calls below, since the widget fields are null until
        // initComponents assigns them.
        initComponents();
        id = "PANEL.NET.PASSWORD.POLICY.SETTING";
        title = netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.TITLE");
        minimumLengthLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MINIMUM.LENGTH"));
        complexityCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.COMPLEXITY.CHECK"));
        oneDigitCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.ONE.DIGIT"));
        mixedCasesCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MIXED.CASES"));
        specialCharCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.SPECIAL.CHARACTERS"));
        validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.VALIDATION.MESSAGE"));
        // Hidden at start, so the hint appears only after a failed wizard validation.
        validationMessageLabel.setVisible(false);
    }

    private void initComponents() {
        minimumLengthLabel = new JLabel();
        minimumLengthTextField = new JTextField();
        complexityCheckBox = new JCheckBox();
        oneDigitCheckBox = new JCheckBox();
        specialCharCheckBox = new JCheckBox();
        mixedCasesCheckBox = new JCheckBox();
        validationMessageLabel = new JLabel();
        minimumLengthLabel.setText("Minimum Length");
        minimumLengthTextField.setText(String.valueOf(DEFAULT_PASSWORD_LENGTH));
        complexityCheckBox.setText("Enable Password Complexity Check");
        oneDigitCheckBox.setText("At least one digit (0~9)");
        specialCharCheckBox.setText("At least one special characters  (~!@#$%^&*-_|;:,.<>[]{}())");
        mixedCasesCheckBox.setText("Mixed upper and lower case letters ( A~Z, a~z) ");
        // Pure red foreground marks the label as an error message.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one option of Password Complexity Check must be enabled.");
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The length row and the complexity checkbox sit at an indent of 27, while the three
        // options and the red message sit at 48 so they read as sub-items of the complexity check;
        // the length field is fixed at 80 px wide.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(27, 27, 27).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(complexityCheckBox).addGroup(layout.createSequentialGroup().addComponent(minimumLengthLabel).addGap(18, 18, 18).addComponent(minimumLengthTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))).addGroup(layout.createSequentialGroup().addGap(48, 48, 48).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(specialCharCheckBox).addComponent(mixedCasesCheckBox).addComponent(oneDigitCheckBox).addComponent(validationMessageLabel)))).addContainerGap(34, Short.MAX_VALUE)));
        // Stacks length, complexity, digit, mixed case, special characters and the message top to
        // bottom; the label and field of the length row share a baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(27, 27, 27).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(minimumLengthLabel).addComponent(minimumLengthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(complexityCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(oneDigitCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(mixedCasesCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(specialCharCheckBox).addGap(18, 18, 18).addComponent(validationMessageLabel).addContainerGap(103, Short.MAX_VALUE)));
    }


    /**
     * Method to return the data metadata
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        // The length goes out as the raw field text and the four checkboxes as booleans; call
        // BeforeExec first if the text must be a valid integer.
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.MINIMUM.LENGTH", "Minimum Length", minimumLengthTextField.getText()));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK", "Enable Password Complexity Check", complexityCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.ONE.DIGIT", "At Least One Digit", oneDigitCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.MIXED.CASES", "Mixed Upper and Lower Cases", mixedCasesCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.SPECIAL.CHARS", "Have Special Characters", specialCharCheckBox.isSelected()));

        return metadata;
    }

    /**
     * Method to return the metadata definitions
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Shares one tag list with onLoadSettings, so a tag added there is also reported here.
        return createInformationOverviewMetadata();
    }

    /**
     * Each tag here needs a matching case in the onLoadSettings switch; a tag without one is
     * fetched from the device but its value is dropped.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata(){
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.MINIMUM.LENGTH", "Minimum Length"));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK", "Enable Password Complexity Check"));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.ONE.DIGIT", "At Least One Digit"));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.MIXED.CASES", "Mixed Upper and Lower Cases"));
        metadata.add(new MXSTUDIO_METADATA("NET.PASSWORDPOLICY.SPECIAL.CHARS", "Have Special Characters"));
        
        return metadata;
    }
    
    /**
     * Validates the input data before execution and reports any error.
     */
    public boolean BeforeExec() {
        // validateInput itself shows nothing; all messages come from the branches below.
        int ret = validateInput();
        if (ret > 0) {
            return true;
        } else if (ret == -1) {
            JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH")
                    , netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        } else if(ret == -2) {
            // -2 means complexity is on but none of the three options is checked.
            JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE")
                    , netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }
        // Reached after either dialog, so any non-positive code blocks execution.
        return false;
    }
 
    /**
     * Returns 1 if the input is valid, -1 for an invalid minimum length,
     * -2 if complexity check is enabled without any option selected.
     */
    private int validateInput() throws HeadlessException, NumberFormatException {
        // Non-integer text such as "" or "abc" returns -1 without parsing.
        if (NumberChecker.isInteger(minimumLengthTextField.getText())) {
                int length = Integer.parseInt(minimumLengthTextField.getText());
                // Example: "3" or "20" returns -1, while "8" goes on to the complexity check.
                if (NumberChecker.isIntegerInRange(length, MINIMUM_PASSWORD_LENGTH, MAXIMUM_PASSWORD_LENGTH)) {
                    // The options are checked only when complexity is enabled; with complexity
                    // off, the result is OK whatever the options are. For example, length 8 with
                    // complexity on and only digit checked returns 1.
                    if(complexityCheckBox.isSelected() && !oneDigitCheckBox.isSelected() && !mixedCasesCheckBox.isSelected() && !specialCharCheckBox.isSelected())
                        return -2;
                    else
                        return PASSWORD_POLICY_INPUT_OK;
                } else {
                    return -1;
                }
            } else
                return -1;
    }
    
    /**
     * Tells whether the menu item is enabled; always true for this panel.
     */
    public boolean enableMenuItem(String menuName) {
        return true;
    }

    /**
     * Resets the inputs to their default values.
     */
    public void cleanDataItems() {
        minimumLengthTextField.setText(String.valueOf(MINIMUM_PASSWORD_LENGTH));
        complexityCheckBox.setSelected(false);
        oneDigitCheckBox.setSelected(false);
        mixedCasesCheckBox.setSelected(false);
        specialCharCheckBox.setSelected(false);
    }

    /**
     * Forces complexity on and disables its checkbox so the wizard user cannot turn it off; the
     * profile argument is not read.
     */
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
        complexityCheckBox.setSelected(true);
        complexityCheckBox.setEnabled(false);
        
    }

    /**
     * True only when complexity is selected and validateInput succeeds; a valid length with
     * complexity off still returns false.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        //Is the password complexity option enabled
        if (complexityCheckBox.isSelected()) { //yes
            //Is the inputted data okay
            if(validateInput() > 0)  //yes
                return true;
            else //no
                return false;
        }
        return false;
    }

    /**
     * Walks the five tags in order and asks the device's command handler for each value. The first
     * failed retrieval returns false at once, leaving widgets set by earlier tags already updated.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for(MXSTUDIO_METADATA meta : metadata) {
            // When this returns true, the switch reads the retrieved value from meta.getValue().
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch(meta.getTag()) {
                    case "NET.PASSWORDPOLICY.MINIMUM.LENGTH":
                        // Assumes the device returns the length as a String; the cast is unchecked
                        // here.
                        minimumLengthTextField.setText((String)meta.getValue());
                        break;
                    case "NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                        // Only a value equal to the string "1" selects the box; any other value,
                        // including a non-String 1, clears it.
                        if (meta.getValue().equals("1")) {
                            complexityCheckBox.setSelected(true);
                        } else {
                            complexityCheckBox.setSelected(false);
                        }
                        break;
                    case "NET.PASSWORDPOLICY.ONE.DIGIT":
                        if (meta.getValue().equals("1")) {
                            oneDigitCheckBox.setSelected(true);
                        } else {
                            oneDigitCheckBox.setSelected(false);
                        }
                        break;
                    case "NET.PASSWORDPOLICY.MIXED.CASES":
                        if (meta.getValue().equals("1")) {
                            mixedCasesCheckBox.setSelected(true);
                        } else {
                            mixedCasesCheckBox.setSelected(false);
                        }
                        break;
                    case "NET.PASSWORDPOLICY.SPECIAL.CHARS":
                        if (meta.getValue().equals("1")) {
                            specialCharCheckBox.setSelected(true);
                        } else {
                            specialCharCheckBox.setSelected(false);
                        }
                        break;
                }
            } else {
                // Stops on the first tag the device cannot supply.
                return false;
            }
        }
        
        // Reached only after all five tags were retrieved.
        return true;

    }

    /**
     * Only shows the red hint; the cause is not checked here.
     */
    public void onValidationFailed(SecurityProfile sp) {
        //User should have to choose at least one option when the password complexity check is enabled
        validationMessageLabel.setVisible(true);
    }

    public void onValidationSucceeded(SecurityProfile sp) {
        // Hides the hint again after a later validation passes.
        validationMessageLabel.setVisible(false);
    }
}
