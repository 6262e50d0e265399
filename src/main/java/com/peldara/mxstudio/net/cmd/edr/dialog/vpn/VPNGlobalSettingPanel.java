/*
 * Shows six IPSec global settings as two Disable/Enable combos and four checkboxes, and moves them
 * to and from a device as tagged metadata entries. retrieveData reads the controls into entries
 * holding their current on/off state. onLoadSettings takes the value-less entries from
 * createInformationOverviewMetadata and asks the device's command handler to fill each one. It
 * passes every filled entry to parseSnmpData, which sets the matching control. The constructor
 * must run initComponents before it applies the resource bundle texts.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Panel for the IPSec global settings. It reads and writes six values whose tags must stay the
 * same in retrieveData and createInformationOverviewMetadata.
 */
public class VPNGlobalSettingPanel extends VPNSettingsPanel {

    /**
     * Field initializers run before the constructor body, so the bundle is loaded before any
     * getString call; a key missing from the bundle makes ResourceBundle.getString throw
     * MissingResourceException.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox jCmbVPNGlocal;
    private javax.swing.JCheckBox jChkIPSecNATT;
    private javax.swing.JComboBox jcmbVPNLog;
    private javax.swing.JLabel jlblAllIPSecConnection;
    private javax.swing.JLabel jlblVPNEventLog;
    private javax.swing.JLabel jlblVPNGlobalSetting_Title;
    private javax.swing.JCheckBox jchkFlashEnabled;
    private javax.swing.JCheckBox jchkSyslogEnabled;
    private javax.swing.JCheckBox jchkSNMPTrapEnabled;
    // End of variables declaration//GEN-END:variables

    public VPNGlobalSettingPanel() {
        // The controls stay null until initComponents creates them, so the setText calls below
        // would throw NullPointerException if they came first.
        initComponents();
        this.jlblVPNGlobalSetting_Title.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.LABEL.GLOBALSETTING"));
        this.jlblAllIPSecConnection.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.LABEL.ALLIPSECCONNECTION"));
        this.jChkIPSecNATT.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.LABEL.IPSECNATTENABLE"));
        this.jlblVPNEventLog.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.LABEL.VPNEVENTLOG"));
    }

    /**
     * Index 0 is "Disable" in the combo model, so any other index counts as enabled.
     */
    private boolean isVPNGlobalEnabled() {
        if (this.jCmbVPNGlocal.getSelectedIndex() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mirrors the checkbox directly, with no index mapping as the combos need.
     */
    private boolean isIPSecNATTEnabled() {
        if (this.jChkIPSecNATT.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same index rule as the global combo, so any index other than 0 reads as enabled,
     * including -1 when parseSnmpData has cleared the selection.
     */
    private boolean isVPNEventlogEnabled() {
        if (this.jcmbVPNLog.getSelectedIndex() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData() {
        // The entries are added in the same order and under the same tags and labels as
        // createInformationOverviewMetadata, with the current control state as the third argument.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        // The two combos go through their index helpers, while the four checkboxes further down
        // are read straight from isSelected.
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.ENABLE", "All IPSec Connection", isVPNGlobalEnabled()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.IPSECNATT", "IPSec NAT-T Enable", isIPSecNATTEnabled()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.LOG.ENABLE", "VPN Event Log Enable", isVPNEventlogEnabled()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.FLASH.LOG.ENABLE", "VPN Flash Enable", jchkFlashEnabled.isSelected()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.SYSLOG.LOG.ENABLE", "VPN Syslog Enable", jchkSyslogEnabled.isSelected()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TRAP.LOG.ENABLE", "VPN Trap log Enable", jchkSNMPTrapEnabled.isSelected()));
        return vector;
    }

    @Override
    public boolean validateUserInputs() {
        // Every control is a combo or a checkbox, so there is no free input to reject.
        return true;
    }

    /**
     * The entries carry no value. onLoadSettings fills them through retrieveDataValue, and
     * onInformationOverview returns them as they are.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.ENABLE", "All IPSec Connection"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.IPSECNATT", "IPSec NAT-T Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.LOG.ENABLE", "VPN Event Log Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.FLASH.LOG.ENABLE", "VPN Flash Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.SYSLOG.LOG.ENABLE", "VPN Syslog Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TRAP.LOG.ENABLE", "VPN Trap log Enable"));
        return vector;
    }

    // shows a retrieved value in the matching control
    private void parseSnmpData(MXSTUDIO_METADATA metadata) throws NumberFormatException {
        // One variable is shared by the four checkbox cases. Any value other than 0 or 1, for
        // example 5, leaves that checkbox as it was.
        int value = 0;
        // The switch has no default, so an entry with any other tag changes nothing.
        switch (metadata.getTag()) {
            case "NET.EDR.VPN.GLOBAL.ENABLE":
                // If NumberChecker rejects the text, the combo keeps its current selection and no
                // exception is raised.
                if (NumberChecker.isInteger(metadata.getValue().toString())) {
                    // The number is used directly as the index: 0 selects Disable, 1 selects
                    // Enable, -1 clears the selection, and 2 or more makes JComboBox throw
                    // IllegalArgumentException.
                    this.jCmbVPNGlocal.setSelectedIndex(Integer.parseInt(metadata.getValue().toString()));
                }
                break;
            case "NET.EDR.VPN.GLOBAL.IPSECNATT":
                // Unlike the combo cases, a value such as "abc" throws NumberFormatException out
                // through onLoadSettings.
                value = Integer.parseInt(metadata.getValue().toString());
                // Only 0 and 1 change the checkbox. A value of 2 is parsed without error and then
                // ignored.
                if (value == 0) {
                    this.jChkIPSecNATT.setSelected(false);
                } else if (value == 1) {
                    this.jChkIPSecNATT.setSelected(true);
                }
                break;
            case "NET.EDR.VPN.LOG.ENABLE":
                if (NumberChecker.isInteger(metadata.getValue().toString())) {
                    // The event log combo follows the same rule as the global combo: the number
                    // becomes the selected index directly.
                    this.jcmbVPNLog.setSelectedIndex(Integer.parseInt(metadata.getValue().toString()));
                }
                break;
            case "NET.EDR.VPN.FLASH.LOG.ENABLE":
                // The Flash, Syslog and Trap cases parse without a NumberChecker guard, just like
                // NAT-T.
                value = Integer.parseInt(metadata.getValue().toString());
                if (value == 0) {
                    this.jchkFlashEnabled.setSelected(false);
                } else if (value == 1) {
                    this.jchkFlashEnabled.setSelected(true);
                }
                break;
            case "NET.EDR.VPN.SYSLOG.LOG.ENABLE":
                value = Integer.parseInt(metadata.getValue().toString());
                if (value == 0) {
                    this.jchkSyslogEnabled.setSelected(false);
                } else if (value == 1) {
                    this.jchkSyslogEnabled.setSelected(true);
                }
                break;
            case "NET.EDR.VPN.TRAP.LOG.ENABLE":
                value = Integer.parseInt(metadata.getValue().toString());
                if (value == 0) {
                    this.jchkSNMPTrapEnabled.setSelected(false);
                } else if (value == 1) {
                    this.jchkSNMPTrapEnabled.setSelected(true);
                }
                break;
        }
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // A fresh list is built on every load, and each entry is filled in place by
        // retrieveDataValue before its value is read back. The entries are handled in order:
        // global, NAT-T, event log, Flash, Syslog, Trap.
        Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA metadata : vector) {
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
            // A null value ends the load at once. For example, if the event log entry comes back
            // null, the global and NAT-T controls have already been updated, and the Flash, Syslog
            // and Trap entries are never requested.
            if (metadata.getValue() != null) {
                parseSnmpData(metadata);
            } else {
                return false;
            }
        }
        // Reached only when all six entries got a non-null value and were applied to the controls.
        return true;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Each call returns new entries with no values, so the caller has to fill them itself.
        return createInformationOverviewMetadata();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first, so the property calls and the layout groups below can
        // refer to them.
        jlblVPNGlobalSetting_Title = new javax.swing.JLabel();
        jlblAllIPSecConnection = new javax.swing.JLabel();
        jlblVPNEventLog = new javax.swing.JLabel();
        jChkIPSecNATT = new javax.swing.JCheckBox();
        jCmbVPNGlocal = new javax.swing.JComboBox<>();
        jcmbVPNLog = new javax.swing.JComboBox<>();
        jchkFlashEnabled = new javax.swing.JCheckBox();
        jchkSyslogEnabled = new javax.swing.JCheckBox();
        jchkSNMPTrapEnabled = new javax.swing.JCheckBox();

        // Style 1 is Font.BOLD, so the title uses a bold 14-point Dialog font.
        jlblVPNGlobalSetting_Title.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jlblVPNGlobalSetting_Title.setForeground(new java.awt.Color(0, 135, 135));
        jlblVPNGlobalSetting_Title.setText("IPSec Global Setting");

        // The constructor replaces this text and the title, NAT-T and event log texts with
        // resource bundle strings. The Flash, Syslog and SNMP Trap texts stay as written here.
        jlblAllIPSecConnection.setText("IPSec Global Setting");

        jlblVPNEventLog.setText("VPN Event Log");

        jChkIPSecNATT.setText("IPSec NAT-T Enable");

        // The item order fixes the index mapping that isVPNGlobalEnabled, isVPNEventlogEnabled and
        // parseSnmpData rely on: 0 is Disable and 1 is Enable.
        jCmbVPNGlocal.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Disable", "Enable" }));

        jcmbVPNLog.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Disable", "Enable" }));

        jchkFlashEnabled.setText("Flash");

        jchkSyslogEnabled.setText("Syslog");

        jchkSNMPTrapEnabled.setText("SNMP Trap");

        // The layout belongs to the panel itself, so every component added to a group becomes a
        // child of this panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the two row labels form one column and the controls another, with a fixed
        // 69-pixel gap between them. The event log combo (minimum 0, preferred 119) is followed by
        // the Flash, Syslog and SNMP Trap checkboxes. The trailing 0 to 32767 gap takes up extra
        // width. The title and the NAT-T checkbox sit in a separate leading-aligned group.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jlblAllIPSecConnection)
                                                        .addComponent(jlblVPNEventLog))
                                                .addGap(69, 69, 69)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jcmbVPNLog, 0, 119, 32767)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(jchkFlashEnabled)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(jchkSyslogEnabled)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jchkSNMPTrapEnabled))
                                                        .addComponent(jCmbVPNGlocal, 0, javax.swing.GroupLayout.DEFAULT_SIZE, 32767))
                                                .addGap(0, 8, 32767))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jChkIPSecNATT)
                                                        .addComponent(jlblVPNGlobalSetting_Title))
                                                .addGap(133, 133, 133)))));
        // Gives the two combos the same width. The vertical linkSize below does the same for their
        // height.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] { jCmbVPNGlocal, jcmbVPNLog });
        // Vertically, the order is: title, the baseline-aligned global row, the NAT-T checkbox,
        // then the event log row with its combo and three checkboxes on one baseline. A bottom gap
        // with a preferred size of 181 stretches to fill the remaining height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jlblVPNGlobalSetting_Title)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlblAllIPSecConnection)
                                        .addComponent(jCmbVPNGlocal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jChkIPSecNATT)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlblVPNEventLog)
                                        .addComponent(jcmbVPNLog, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jchkFlashEnabled)
                                        .addComponent(jchkSyslogEnabled)
                                        .addComponent(jchkSNMPTrapEnabled))
                                .addContainerGap(181, 32767)));
        // The two combos end up the same height as well as the same width, even though they sit in
        // different rows.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { jCmbVPNGlocal, jcmbVPNLog });
    }// </editor-fold>//GEN-END:initComponents
}
