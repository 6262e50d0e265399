/*
 * Builds a settings panel for the log capacity warning: a percentage threshold, two warning
 * channels (SNMP trap and email) and an action for when the event log is full. The constructor
 * runs initComponents to create and lay out the widgets, then replaces their English placeholder
 * text with strings from the net language bundle and fills the oversize combo box.
 * getConfigurationData reads the current widget state into four tagged metadata entries.
 * getMetadataDefinitions returns the same four tags and labels without values, so the two lists
 * must be changed together. BeforeExec rejects a bad threshold with an error dialog, and
 * cleanDataItems restores the defaults that initComponents sets.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Log Management Setting Modification MXSTUDIO framework UI.
 */
public class LogManagementPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * The net frame language bundle.
     */
    private ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    private JLabel disableLabel;
    private JCheckBox emailCheckBox;
    private JLabel enableLabel;
    private JLabel enableLogCapacityWarningLabel;
    /**
     * The selected index is what gets stored as the oversize action, so its meaning depends on the
     * order of addItem calls in the constructor.
     */
    private JComboBox eventLogOversizeComboBox;
    private JLabel eventLogOversizeLabel;
    private JLabel jLabel1;
    /**
     * Holds the warning threshold as free text; nothing restricts typing, so BeforeExec is the
     * only place its value is checked.
     */
    private JTextField logCapacityTextField;
    private JCheckBox snmpTrapCheckBox;
    private JLabel warningByLabel;

    /**
     * Constructor
     */
    public LogManagementPanel() {
        // Must come first, because every widget field below is null until initComponents creates
        // it and the setText calls would throw NullPointerException.
        initComponents();
        // id and title are fields of MXSTUDIO_SETTING_PANEL that this constructor fills in.
        id = "PANEL.NET.LOG.MANAGEMENT.SETTING";
        title = netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.TITLE");
        warningByLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.WARNINGBY"));
        enableLogCapacityWarningLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.ENABLE"));
        snmpTrapCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.WARNINGBY.SNMP"));
        emailCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.WARNINGBY.EMAIL"));
        eventLogOversizeLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.OVERSIZE"));
        // Insertion order fixes the indices: overwrite is 0 and stop is 1. getConfigurationData
        // stores that index and cleanDataItems selects index 0, so swapping these lines changes
        // what a stored value means.
        eventLogOversizeComboBox.addItem(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.OVERSIZE.OVERWRITE"));
        eventLogOversizeComboBox.addItem(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.OVERSIZE.STOP"));
        disableLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.DISABLE.MESSAGE"));
        enableLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.ENABLE.MESSAGE"));
    }

    /**
     * Creates every widget, gives it placeholder text and arranges it with GroupLayout; the
     * constructor overwrites the visible text afterwards.
     */
    private void initComponents() {
        logCapacityTextField = new JTextField();
        jLabel1 = new JLabel();
        warningByLabel = new JLabel();
        snmpTrapCheckBox = new JCheckBox();
        emailCheckBox = new JCheckBox();
        eventLogOversizeLabel = new JLabel();
        // Created empty; until the constructor adds its two items getSelectedIndex would return
        // -1.
        eventLogOversizeComboBox = new JComboBox<>();
        enableLogCapacityWarningLabel = new JLabel();
        disableLabel = new JLabel();
        enableLabel = new JLabel();

        // Starts at "0", which BeforeExec accepts as warning disabled.
        logCapacityTextField.setText("0");
        logCapacityTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                logCapacityTextFieldKeyReleased(evt);
            }
        });

        jLabel1.setText("(%)");

        warningByLabel.setText("Warning By");

        snmpTrapCheckBox.setText("SNMP Trap");

        emailCheckBox.setText("Email");

        eventLogOversizeLabel.setText("Event Log Oversize Action");

        enableLogCapacityWarningLabel.setText("Enable Log Capacity Warning At");

        disableLabel.setText("* Disable Log Capacity Warning by setting threshold to 0.");

        enableLabel.setText("* Enable Log Capacity Warning by setting threshold to 50-100");

        // GroupLayout needs each component placed in both the horizontal and the vertical group; a
        // widget added to only one of them fails when the panel is laid out.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The threshold row, the oversize row and the two hint labels share an indent of 30, while
        // the warning-by row is indented 51 so it reads as part of the threshold setting; the text
        // field is fixed at 28 px and the combo box at 210 px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(enableLogCapacityWarningLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(logCapacityTextField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel1))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(eventLogOversizeLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(eventLogOversizeComboBox, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE))
                            .addComponent(disableLabel)
                            .addComponent(enableLabel)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(51, 51, 51)
                        .addComponent(warningByLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(snmpTrapCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(emailCheckBox)))
                .addContainerGap(95, Short.MAX_VALUE))
        );
        // Stacks the rows top to bottom as threshold, warning-by, oversize, then the two hints;
        // BASELINE groups line up the text of labels and inputs on each row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(logCapacityTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(enableLogCapacityWarningLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(warningByLabel)
                    .addComponent(snmpTrapCheckBox)
                    .addComponent(emailCheckBox))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(eventLogOversizeLabel)
                    .addComponent(eventLogOversizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(disableLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enableLabel)
                .addContainerGap(134, Short.MAX_VALUE))
        );
    }

    private void logCapacityTextFieldKeyReleased(KeyEvent evt) {
    }


    /**
     * Method to return the data metadata
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Stores the oversize action as an integer index, the two channels as booleans and the
        // threshold as the raw string. For example, "80" with SNMP checked and stop selected gives
        // 1, true, false, "80".
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.OVERSIZEACTION", "Oversize action", eventLogOversizeComboBox.getSelectedIndex()));
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYTRAP", "Warning By Trap", snmpTrapCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYEMAIL", "Warning By Email", emailCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGPERCENTAGE", "Warning At", logCapacityTextField.getText()));
        return metadata;
    }

    /**
     * Method to return the metadata definitions
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Same tags and labels in the same order as getConfigurationData, with no values attached.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.OVERSIZEACTION", "Oversize action"));
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYTRAP", "Warning By Trap"));
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGBYEMAIL", "Warning By Email"));
        metadata.add(new MXSTUDIO_METADATA("NET.LOGMANAGEMENT.WARNINGPERCENTAGE", "Warning At"));
        return metadata;
    }


    /**
     * Tells whether the menu item is enabled; always true for this panel.
     */
    public boolean enableMenuItem(String menuName) {
        return true;
    }

    /**
     * Validates the log capacity threshold (0 or 50-100) before execution.
     */
    public boolean BeforeExec() {
        // The text is parsed only after NumberChecker accepts it as an integer, so letters or an
        // empty field skip straight to the error dialog.
        if (NumberChecker.isInteger(logCapacityTextField.getText())) {
            int capacity = Integer.parseInt(logCapacityTextField.getText());
            // 0 means warning off; otherwise the value must pass the range check against 50 and
            // 100. For example, "75" is accepted, while "30" falls through to the dialog.
            if (NumberChecker.isIntegerInRange(capacity, 50, 100) || capacity == 0) {
                return true;
            }
        }
        // Every rejected input ends here: a modal error dialog is shown and false is returned.
        JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.INVALID.CAPACITY")
                , netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.LOGMANAGEMENT.INVALID.CAPACITY.TITLE"),
                JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * Resets the inputs to their default values.
     */
    public void cleanDataItems() {
        // Restores the same state initComponents sets up: both channels off, threshold "0" and the
        // first oversize entry, overwrite.
        snmpTrapCheckBox.setSelected(false);
        emailCheckBox.setSelected(false);
        logCapacityTextField.setText("0");
        eventLogOversizeComboBox.setSelectedIndex(0);
    }

}
