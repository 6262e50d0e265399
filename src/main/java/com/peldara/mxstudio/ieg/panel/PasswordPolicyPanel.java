/*
 * Swing settings panel for a password policy: a minimum length bounded by the constants 4 and 16,
 * three character-class options, and a master complexity box that follows those options. The
 * constructor builds the components and then replaces their placeholder text with strings from the
 * resource bundle. Item listeners on the three options keep the master box in step through
 * subItemStateChange. onLoadSettings fills the controls from a device using the same tags that
 * getMetadataDefinitions lists, and getConfigurationData reads them back. BeforeExec and
 * validatePanelSettingForSecurityWizard both decide through validateInput, and
 * setUiSecurityWizardDefault switches the instance into wizard mode, which changes what unchecking
 * options does to the master box.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PasswordPolicyPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Loaded in the field initializer, so it is ready before the constructor body runs
     * initComponents and then reads label texts from it.
     */
    private java.util.ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
    /**
     * Positive result code of validateInput. BeforeExec treats any value above zero as success, -1
     * as a bad length and -2 as no option chosen.
     */
    private static final int PASSWORD_POLICY_INPUT_OK = 1;
    /**
     * cleanDataItems writes this value back into the length field; initComponents puts the same
     * number in as literal text.
     */
    private static final int DEFAULT_PASSWORD_LENGTH = 4;
    /**
     * Passed as bounds to NumberChecker.isIntegerInRange in validateInput, so a length such as 3
     * or 17 makes validateInput return -1.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 4;
    private static final int MAXIMUM_PASSWORD_LENGTH = 16;
    /**
     * Per instance, so once setUiSecurityWizardDefault sets it to 1 it applies only to this
     * PasswordPolicyPanel instance, and nothing shown resets it to 0.
     */
    private int isWizard =0;
    /**
     * Master flag. No code in this class enables it, so the user changes it only through the three
     * option boxes below.
     */
    private JCheckBox complexityCheckBox;
    private JLabel minimumLengthLabel;
    private JTextField minimumLengthTextField;
    private JCheckBox mixedCasesCheckBox;
    private JCheckBox oneDigitCheckBox;
    private JCheckBox specialCharCheckBox;
    private JLabel validationMessageLabel;

    public PasswordPolicyPanel() {
        // initComponents must run first, because every statement below dereferences a component it
        // creates.
        initComponents();

        this.id = "PANEL.IEG.PASSWORD.POLICY.SETTING";
        this.title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.TITLE");

        // These bundle strings replace the English placeholder texts set in initComponents.
        minimumLengthLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MINIMUM.LENGTH"));
        complexityCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.COMPLEXITY.CHECK"));
        oneDigitCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.ONE.DIGIT"));
        mixedCasesCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MIXED.CASES"));
        specialCharCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.SPECIAL.CHARACTERS"));
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.VALIDATION.MESSAGE"));
        // Stays hidden until onValidationFailed shows it.
        validationMessageLabel.setVisible(false);
        // Disabled, so the master box changes only through subItemStateChange or through code that
        // sets it directly.
        complexityCheckBox.setEnabled(false);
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

        minimumLengthTextField.setText("4");

        complexityCheckBox.setText("Enable Password Complexity Check");

        oneDigitCheckBox.setText("At least one digit (0~9)");
        // Each listener ignores the event and recomputes the master box. Programmatic setSelected
        // calls on an option therefore trigger it too, whenever the state actually changes.
        oneDigitCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                oneDigitCheckBoxItemStateChanged(evt);
            }
        });

        specialCharCheckBox.setText("At least one special characters  (~!@#$%^&*-_|;:,.<>[]{}())");
        specialCharCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                specialCharCheckBoxItemStateChanged(evt);
            }
        });

        mixedCasesCheckBox.setText("Mixed upper and lower case letters ( A~Z, a~z) ");
        mixedCasesCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                mixedCasesCheckBoxItemStateChanged(evt);
            }
        });

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one option of Password Complexity Check must be enabled.");

        // Horizontally, the length row and the master box start 27 pixels in, while the three
        // options and the warning label start 48 pixels in, so they sit nested under the master
        // box.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(27, 27, 27)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(complexityCheckBox)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(minimumLengthLabel)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(minimumLengthTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(48, 48, 48)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(specialCharCheckBox)
                                                        .addComponent(mixedCasesCheckBox)
                                                        .addComponent(oneDigitCheckBox)
                                                        .addComponent(validationMessageLabel))))
                                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Vertical order, top to bottom: length row, master box, digit, mixed case, special
        // characters, then the warning label.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(27, 27, 27)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(minimumLengthLabel)
                                        .addComponent(minimumLengthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(complexityCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(oneDigitCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(mixedCasesCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(specialCharCheckBox)
                                .addGap(18, 18, 18)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(103, Short.MAX_VALUE))
        );
    }

    /**
     * Selects the master box when any option is checked. When none is checked, it clears the
     * master box only outside wizard mode. With isWizard at 1, unchecking all three leaves the
     * master box selected, and validateInput then returns -2.
     */
    private void subItemStateChange() {
        if (oneDigitCheckBox.isSelected() || mixedCasesCheckBox.isSelected() || specialCharCheckBox.isSelected()) {
            complexityCheckBox.setSelected(true);
        } else {
            if(isWizard == 0) {
                complexityCheckBox.setSelected(false);
            }
        }
    }

    private void oneDigitCheckBoxItemStateChanged(ItemEvent evt) {
        subItemStateChange();
    }

    private void mixedCasesCheckBoxItemStateChanged(ItemEvent evt) {
        subItemStateChange();
    }

    private void specialCharCheckBoxItemStateChanged(ItemEvent evt) {
        subItemStateChange();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Values are the raw length text and four booleans. The tags match those in
        // createInformationOverviewMetadata, so a load and a save use the same keys.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.MINIMUM.LENGTH", "Minimum Length", minimumLengthTextField.getText()));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK", "Enable Password Complexity Check", complexityCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.ONE.DIGIT", "At Least One Digit", oneDigitCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.MIXED.CASES", "Mixed Upper and Lower Cases", mixedCasesCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.SPECIAL.CHARS", "Have Special Characters", specialCharCheckBox.isSelected()));
        return metadata;

    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Holds tags and labels only, with no values. onLoadSettings fills each one from the device,
     * and getMetadataDefinitions hands out the same list.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.MINIMUM.LENGTH", "Minimum Length"));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK", "Enable Password Complexity Check"));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.ONE.DIGIT", "At Least One Digit"));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.MIXED.CASES", "Mixed Upper and Lower Cases"));
        metadata.add(new MXSTUDIO_METADATA("IEG.PASSWORDPOLICY.SPECIAL.CHARS", "Have Special Characters"));
        return metadata;
    }

    
    /**
     * Returns true only for a positive validateInput result. For -1 or -2 it shows a modal error
     * dialog with the matching bundle message and returns false.
     */
    public boolean BeforeExec() {
        boolean valid = false;
        int ret = validateInput();
        if (ret > 0) {
            valid = true;
        } else if (ret == -1) {
            JOptionPane.showMessageDialog(
                    this,
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH"),
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        } else if (ret == -2) {
            JOptionPane.showMessageDialog(
                    this,
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE"),
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }

        return valid;
    }

    /**
     * Starts at -1, so text that NumberChecker does not accept as an integer reports a bad length
     * without being parsed. For example, "8" with the master box checked and no option checked
     * gives -2, "8" with mixed case checked gives 1, and "20" gives -1.
     */
    private int validateInput() throws HeadlessException, NumberFormatException {

        int re = -1;
        if (NumberChecker.isInteger(minimumLengthTextField.getText())) {
            int length = Integer.parseInt(minimumLengthTextField.getText());
            if (NumberChecker.isIntegerInRange(length, MINIMUM_PASSWORD_LENGTH, MAXIMUM_PASSWORD_LENGTH)) {
                re = PASSWORD_POLICY_INPUT_OK;
                if (complexityCheckBox.isSelected() &&
                        !oneDigitCheckBox.isSelected() &&
                        !mixedCasesCheckBox.isSelected() &&
                        !specialCharCheckBox.isSelected()) {
                    re = -2;
                }
            } else {
                re = -1;
            }
        }
        return re;
    }

    @Override
    public boolean enableMenuItem(String menuItemName) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Restores the defaults: length 4 and every box cleared. The master box is cleared first,
        // then each option in turn. Unchecking an option while another is still checked selects
        // the master box again, and the final uncheck clears it only outside wizard mode.
        this.minimumLengthTextField.setText(String.valueOf(DEFAULT_PASSWORD_LENGTH));
        this.complexityCheckBox.setSelected(false);
        this.oneDigitCheckBox.setSelected(false);
        this.mixedCasesCheckBox.setSelected(false);
        this.specialCharCheckBox.setSelected(false);
    }

    /**
     * The profile argument is not read. It forces the complexity check on, keeps the box disabled
     * and switches this panel into wizard mode.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
        complexityCheckBox.setSelected(true);
        complexityCheckBox.setEnabled(false);
        isWizard=1;
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        // The profile is not read. Unlike BeforeExec, this shows no dialog, and it also fails
        // whenever the master box is off, even if the length is valid.
        if (!complexityCheckBox.isSelected() || validateInput() <= 0) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        boolean retOK = true;
        // Reuses the definition list, so each tag requested from the device matches one case in
        // the switch below.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata) {
            // Stops at the first tag the command handler fails to retrieve and returns false;
            // controls set by earlier tags keep their new values.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "IEG.PASSWORDPOLICY.MINIMUM.LENGTH":
                        // The value is cast to String and put into the field unchecked;
                        // validateInput checks it later.
                        minimumLengthTextField.setText((String) meta.getValue());
                        break;
                    case "IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                        // Any value other than "Enable" clears the box. The master tag is loaded
                        // before the options, and their listeners run afterwards. So an option
                        // that changes to Enable reselects the master box, and outside wizard mode
                        // the last option changing to unchecked clears it, whatever master value
                        // was stored.
                        if (meta.getValue().equals("Enable")) {
                            complexityCheckBox.setSelected(true);
                        } else {
                            complexityCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.PASSWORDPOLICY.ONE.DIGIT":
                        if (meta.getValue().equals("Enable")) {
                            oneDigitCheckBox.setSelected(true);
                        } else {
                            oneDigitCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.PASSWORDPOLICY.MIXED.CASES":
                        if (meta.getValue().equals("Enable")) {
                            mixedCasesCheckBox.setSelected(true);
                        } else {
                            mixedCasesCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.PASSWORDPOLICY.SPECIAL.CHARS":
                        if (meta.getValue().equals("Enable")) {
                            specialCharCheckBox.setSelected(true);
                        } else {
                            specialCharCheckBox.setSelected(false);
                        }
                        break;
                }
            } else {
                retOK = false;
                break;
            }
        }

        return retOK;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Shows the bundle text asking the user to enable at least one complexity option;
        // onValidationSucceeded hides it again.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
}
