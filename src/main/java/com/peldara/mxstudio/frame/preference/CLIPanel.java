/*
 * Preference panel for the command-line session's timeout, in milliseconds, and its connection
 * type, Telnet or SSH. cleanUpItems fills the fields from UserPreference, or with 1000 and Telnet
 * when no usable settings are stored. DoPreferenceUpdate validates the timeout, writes only the
 * values that differ from the stored ones, and saves and confirms only when something changed.
 * Combo box indexes equal the CLITYPE constants because InitialPanel adds the Telnet item before
 * the SSH item.
 */
package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Dimension;
import java.awt.Font;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class CLIPanel extends PreferencePanel {

    /**
     * Combo box indexes; they must stay in step with the order of the addItem calls in
     * InitialPanel.
     */
    private static final int CLITYPE_TELNET = 0;
    private static final int CLITYPE_SSH = 1;
    /**
     * Timeout read by getLastSettings; 1000 is also the default that cleanUpItems writes.
     */
    private int telnet_timeout = 1000;
    /**
     * Starts at 0, which is Telnet, until getLastSettings reads the stored flag.
     */
    private int cliType;
    private ResourceBundle mainFrameResourceBundle;
    private String username;
    private JComboBox connTypeComboBox;
    private JLabel connTypeLabel;
    private JFormattedTextField jTxFTimeout;
    private JLabel jlblTimeout;
    private JLabel jlblms;

    public CLIPanel() {
        initComponents();
        // initComponents must run first, since InitialPanel sets text on the components it
        // creates.
        this.InitialPanel();
    }

    @Override
    public String getPanelTitle() {
        return mainFrameResourceBundle.getString("PREFERENCE.CLI.TITLE");
    }

    private void InitialPanel() {
        // The bundle is loaded here, so getPanelTitle relies on the constructor having run
        // InitialPanel.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        jlblTimeout.setText(mainFrameResourceBundle.getString("PREFERENCE.CLI.TIMEOUT"));
        jTxFTimeout.setSize(41, 24);
        connTypeLabel.setText(mainFrameResourceBundle.getString("PREFERENCE.CLI.CLITYPE"));

        connTypeComboBox.addItem(mainFrameResourceBundle.getString("PREFERENCE.CLI.CLITYPE.TELNET"));
        connTypeComboBox.addItem(mainFrameResourceBundle.getString("PREFERENCE.CLI.CLITYPE.SSH"));
        // At construction cliType is still 0, so Telnet is selected until cleanUpItems runs.
        connTypeComboBox.setSelectedIndex(cliType);

    }

    /**
     * Returns true and copies the timeout and type only when both the stored port and the stored
     * timeout are non-zero; otherwise the fields are left unchanged.
     */
    private boolean getLastSettings() {
        boolean result = false;
        UserPreference pref = UserPreference.getInstance();
        if ((pref.getCLIPort() != 0) && (pref.getTelnetTimeout() != 0)) {
            telnet_timeout = pref.getTelnetTimeout();
            if (pref.isSecureCLI()) {
                cliType = CLITYPE_SSH;
            } else {
                cliType = CLITYPE_TELNET;
            }
            result = true;
        }
        return result;
    }

    /**
     * Accepts any integer of 1 or more; 0 is rejected. Empty or non-numeric text, such as "1 2", is
     * rejected.
     */
    private boolean isVaildTimeout(String strtimeout) {
        int timeout;

        try {
            // Integer.parseInt also throws for values outside the int range, so those are rejected
            // as well.
            timeout = Integer.parseInt(strtimeout);
        } catch (Exception ex) {
            return false;
        }

        if (timeout <= 0) {
            return false;
        }

        return true;
    }

    @Override
    public boolean DoPreferenceUpdate() {
        String inputTimeout;
        boolean isModified = false;
        UserPreference pref = UserPreference.getInstance();

        // trim removes the mask's placeholder spaces; typing 500 into the five-character field
        // gives "500  ", which trims to "500".
        inputTimeout = jTxFTimeout.getText().trim();

        if (isVaildTimeout(inputTimeout)) {
            int timeout = Integer.parseInt(inputTimeout);
            // The timeout is written only when it differs from the stored one.
            if (pref.getTelnetTimeout() != timeout) {
                isModified = true;
                pref.setTelentTimeout(timeout);
            }
            if (isConnectionTypeChanged(pref)) {
                isModified = true;
                // Index 0 (Telnet) stores false and index 1 (SSH) stores true, so the flag means a
                // secure session.
                if (connTypeComboBox.getSelectedIndex() == CLITYPE_TELNET) {
                    pref.setCLIType(false);
                } else {
                    pref.setCLIType(true);
                }
            }
            // A valid but unchanged form returns true with no save and no dialog.
            if (isModified) {
                pref.saveUserPreference();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PREFERENCE.CLI.SETTINGOK"));
            }
            return true;
        } else {
            // An invalid timeout stores nothing, not even a changed connection type, and returns
            // false.
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PREFERENCE.CLI.SETTINGFAIL"));
        }

        return false;
    }

    /**
     * True when SSH is stored but Telnet is selected, or Telnet is stored but SSH is selected.
     */
    protected boolean isConnectionTypeChanged(UserPreference pref) {
        return ((pref.isSecureCLI()) && (connTypeComboBox.getSelectedIndex() == CLITYPE_TELNET))
                || ((!pref.isSecureCLI()) && (connTypeComboBox.getSelectedIndex() == CLITYPE_SSH));
    }

    @Override
    public void cleanUpItems() {
        if (this.getLastSettings()) {
            jTxFTimeout.setText(Integer.toString(telnet_timeout));
            connTypeComboBox.setSelectedIndex(cliType);
        } else {
            // Defaults used when getLastSettings finds no usable stored values.
            jTxFTimeout.setText("1000");
            connTypeComboBox.setSelectedIndex(CLITYPE_TELNET);
        }

    }

    @Override
    public PrivilegeDefinitions getPreferencePrivilege() {
        return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
    }

    @Override
    public void disableUIComponent() {
        // Only the timeout field is toggled; the connection-type combo box stays enabled.
        jTxFTimeout.setEnabled(false);
    }

    @Override
    public void enableUIComponent() {
        jTxFTimeout.setEnabled(true);
    }

    private void initComponents() {

        jlblTimeout = new JLabel();
        jTxFTimeout = new JFormattedTextField();
        jlblms = new JLabel();
        connTypeLabel = new JLabel();
        connTypeComboBox = new JComboBox<>();

        setPreferredSize(new Dimension(369, 300));

        jlblTimeout.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblTimeout.setText("Timeout");

        try {
            // Each '*' in the mask accepts any one character, so the field holds five characters
            // and the largest timeout it can hold is 99999.
            jTxFTimeout.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("*****")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jTxFTimeout.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jlblms.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblms.setText("ms");

        connTypeLabel.setText("Type");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, a 32-pixel indent comes first, then the label column, a 31-pixel gap, and
        // the column holding the timeout field, "ms" and the combo box.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jlblTimeout)
                                .addComponent(connTypeLabel))
                        .addGap(31, 31, 31)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jTxFTimeout, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jlblms))
                                .addComponent(connTypeComboBox, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(141, Short.MAX_VALUE))
        );
        // Vertically, the timeout row and the type row are each baseline-aligned, with an 18-pixel
        // gap between them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jlblTimeout)
                                .addComponent(jTxFTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlblms))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(connTypeLabel)
                                .addComponent(connTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(207, Short.MAX_VALUE))
        );
    }

}
