/*
 * Swing settings panel that shows ten checkboxes, one per management service a device can expose,
 * and moves their on/off state between the device and the configuration framework. onLoadSettings
 * reads each tag through the device's command handler and ticks a box when the value is "Enable".
 * It then applies the exclusion rules in interfaceCheckboxStatusCheck, which also runs from every
 * checkbox's item listener. getConfigurationData reports each box as 1 or 0 under the same ten
 * tags. cleanDataItems restores the defaults, and the security-wizard methods all throw
 * UnsupportedOperationException.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class ManagementInterfacePanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_INTERFACE {

    /**
     * Loaded when the instance is created; the shown code reads it only in the no-argument
     * constructor, to get the panel title.
     */
    private ResourceBundle ibgResourceBundle = ResourceBundleSelector.getResourceBundle(
        "com.peldara.mxstudio.ibg.io.frame.language.io");

    private JCheckBox jCheckBoxHttp;
    private JCheckBox jCheckBoxHttps;
    private JCheckBox jCheckBoxLLDP;
    private JCheckBox jCheckBoxMqtt;
    private JCheckBox jCheckBoxRestfulHttp;
    private JCheckBox jCheckBoxRestfulHttps;
    private JCheckBox jCheckBoxRtuMaster;
    private JCheckBox jCheckBoxSNMP;
    private JCheckBox jCheckBoxTcpSlave;
    private JCheckBox jCheckBoxUtility;
    /**
     * Drawn in red beneath the utility checkbox, offset to the right; initComponents gives it a
     * text of three spaces.
     */
    private JLabel validationMessageLabel;

    /**
     * Creates new form ManagementInterfacePanel
     *
     * @param title the panel title
     */
    public ManagementInterfacePanel(String title) {
        // Sets the same panel id as the no-argument constructor, so either form is identified the
        // same way by the framework. initComponents must run before any other method here, since
        // every method dereferences the checkbox fields.
        super(title);
        id = "PANEL_ID_IBG_IO_MANAGEMENT_INTERFACE";
        this.title = title;
        initComponents();
    }

    public ManagementInterfacePanel() {
        id = "PANEL_ID_IBG_IO_MANAGEMENT_INTERFACE";
        // ResourceBundle.getString throws MissingResourceException if this key is absent from the
        // bundle, so construction would fail.
        title = ibgResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENT.INTERFACE.TITLE");
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jCheckBoxHttp = new JCheckBox();
        jCheckBoxHttps = new JCheckBox();
        jCheckBoxRestfulHttp = new JCheckBox();
        jCheckBoxRestfulHttps = new JCheckBox();
        jCheckBoxSNMP = new JCheckBox();
        jCheckBoxTcpSlave = new JCheckBox();
        jCheckBoxRtuMaster = new JCheckBox();
        jCheckBoxMqtt = new JCheckBox();
        jCheckBoxUtility = new JCheckBox();
        validationMessageLabel = new JLabel();
        jCheckBoxLLDP = new JCheckBox();

        // HTTP starts checked, as does the utility box below, matching the defaults cleanDataItems
        // restores. The listener is attached after setSelected, so this initial tick fires no
        // event and runs no exclusion check.
        jCheckBoxHttp.setSelected(true);
        jCheckBoxHttp.setText("Web Service via HTTP (TCP: port 80)");
        jCheckBoxHttp.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxHttps.setText("Web Service via HTTPS (TCP: port443)");
        jCheckBoxHttps.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxRestfulHttp.setText("RESTful API via HTTP (TCP: port 80)");
        jCheckBoxRestfulHttp.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxRestfulHttps.setText("RESTful API via HTTPS (TCP: port 443)");
        jCheckBoxRestfulHttps.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxSNMP.setText("SNMP Agent/Trap/Inform (UDP: port 161)");
        jCheckBoxSNMP.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxTcpSlave.setText("Modbus/TCP Slave (TCP: port 502)");
        jCheckBoxTcpSlave.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxRtuMaster.setText("Modbus/RTU Master ( -: port -)");
        jCheckBoxRtuMaster.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        jCheckBoxMqtt.setText("MQTT Client (TCP: port -)");
        jCheckBoxMqtt.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        // Second default-on service; no rule in interfaceCheckboxStatusCheck ever disables it or
        // the HTTP box.
        jCheckBoxUtility.setSelected(true);
        jCheckBoxUtility.setText("IOxpress/MCC Tool/MXIO (TCP/UDP: port 10124/4800)");
        jCheckBoxUtility.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("   ");

        jCheckBoxLLDP.setText("LLDP (UDP: port -)");
        jCheckBoxLLDP.addItemListener(new ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                checkboxActionPerformed(evt);
            }
        });

        // Horizontally every component sits in one column indented 35 pixels, with the validation
        // label pushed a further 295 pixels right. Vertically the boxes stack in the order HTTP,
        // HTTPS, RESTful HTTP, RESTful HTTPS, SNMP, Modbus slave, Modbus master, MQTT, LLDP,
        // utility, then the label.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                                  .addGroup(layout.createSequentialGroup().addGap(35, 35, 35).addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                                       .addComponent(jCheckBoxLLDP)
                                                                                                       .addComponent(jCheckBoxMqtt)
                                                                                                       .addComponent(jCheckBoxHttp).addComponent(jCheckBoxHttps).addComponent(jCheckBoxRestfulHttp).addComponent(jCheckBoxRestfulHttps).addComponent(jCheckBoxSNMP).addComponent(jCheckBoxTcpSlave).addComponent(jCheckBoxRtuMaster)
                                                                                                       .addGroup(layout.createSequentialGroup().addGap(295, 295, 295).addComponent(validationMessageLabel)).addComponent(jCheckBoxUtility)).addContainerGap(107, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup().addGap(26, 26, 26).addComponent(jCheckBoxHttp).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxHttps).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxRestfulHttp).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxRestfulHttps).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxSNMP).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxTcpSlave).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxRtuMaster).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxMqtt).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxLLDP).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCheckBoxUtility).addGap(6, 6, 6).addComponent(validationMessageLabel).addContainerGap(49, Short.MAX_VALUE)));
    } // </editor-fold>//GEN-END:initComponents

    /**
     * Works in two passes: first every box is enabled, then each selected service disables the
     * boxes it conflicts with. Because the rules only ever disable, their order does not change
     * the result, and a box disabled by any rule stays disabled. Disabling never clears a
     * selection. For example, with HTTPS ticked, the RESTful pair, SNMP, both Modbus boxes, MQTT
     * and LLDP are greyed out, while HTTP and utility stay usable. If a device load ticks both
     * SNMP and MQTT, each disables the other, and both remain checked but locked.
     */
    private void interfaceCheckboxStatusCheck() {
        jCheckBoxHttp.setEnabled(true);
        jCheckBoxHttps.setEnabled(true);
        jCheckBoxRestfulHttp.setEnabled(true);
        jCheckBoxRestfulHttps.setEnabled(true);
        jCheckBoxSNMP.setEnabled(true);
        jCheckBoxTcpSlave.setEnabled(true);
        jCheckBoxRtuMaster.setEnabled(true);
        jCheckBoxMqtt.setEnabled(true);
        jCheckBoxUtility.setEnabled(true);
        jCheckBoxLLDP.setEnabled(true);

        // HTTPS is the widest rule, excluding every service except plain HTTP and the utility.
        if (jCheckBoxHttps.isSelected()) {
            jCheckBoxRestfulHttp.setEnabled(false);
            jCheckBoxRestfulHttps.setEnabled(false);
            jCheckBoxSNMP.setEnabled(false);
            jCheckBoxTcpSlave.setEnabled(false);
            jCheckBoxRtuMaster.setEnabled(false);
            jCheckBoxMqtt.setEnabled(false);
            jCheckBoxLLDP.setEnabled(false);
        }

        // Either RESTful variant blocks HTTPS, SNMP and MQTT, but leaves the other RESTful box,
        // both Modbus boxes and LLDP enabled.
        if (jCheckBoxRestfulHttp.isSelected() || jCheckBoxRestfulHttps.isSelected()) {
            jCheckBoxHttps.setEnabled(false);
            jCheckBoxSNMP.setEnabled(false);
            jCheckBoxMqtt.setEnabled(false);
        }

        if (jCheckBoxSNMP.isSelected()) {
            jCheckBoxHttps.setEnabled(false);
            jCheckBoxRestfulHttp.setEnabled(false);
            jCheckBoxRestfulHttps.setEnabled(false);
            jCheckBoxMqtt.setEnabled(false);
        }

        // The Modbus boxes and LLDP below conflict only with HTTPS, so they can be combined with
        // any other selection.
        if (jCheckBoxTcpSlave.isSelected() || jCheckBoxRtuMaster.isSelected()) {
            jCheckBoxHttps.setEnabled(false);
        }

        if (jCheckBoxMqtt.isSelected()) {
            jCheckBoxHttps.setEnabled(false);
            jCheckBoxRestfulHttp.setEnabled(false);
            jCheckBoxRestfulHttps.setEnabled(false);
            jCheckBoxSNMP.setEnabled(false);
        }

        if (jCheckBoxLLDP.isSelected()) {
            jCheckBoxHttps.setEnabled(false);
        }
    }

    /**
     * Ignores the event itself, so ticking and unticking both recompute every box's enabled state
     * from scratch.
     */
    private void checkboxActionPerformed(ItemEvent evt) {
        interfaceCheckboxStatusCheck();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Produces one entry per checkbox with value 1 when checked and 0 otherwise, under the
        // same tags and in the same order as createInformationOverviewMetadata.
        // Disabled-but-selected boxes still report 1, because only isSelected is read.
        Vector<MXSTUDIO_METADATA> v = new Vector<>();
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_WEB_HTTP", "Web Service via HTTP", jCheckBoxHttp.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_WEB_HTTPS", "Web Service via HTTPS", jCheckBoxHttps.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP", "RESTful API via HTTP", jCheckBoxRestfulHttp.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS", "RESTful API via HTTPS", jCheckBoxRestfulHttps.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_SNMP", "SNMP Agent/Trap/Inform", jCheckBoxSNMP.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE", "Modbus/TCP Slave", jCheckBoxTcpSlave.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER", "Modbus/RTU Master", jCheckBoxRtuMaster.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_MQTT_CLI", "MQTT Client", jCheckBoxMqtt.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_UTILITY", "IOxpress/MCC Tool/MXIO", jCheckBoxUtility.isSelected() ? 1 : 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_LLDP", "LLDP", jCheckBoxLLDP.isSelected() ? 1 : 0));

        return v;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Returns a freshly built vector on each call, so callers can modify it without affecting
        // later calls.
        return createInformationOverviewMetadata();
    }

    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        // Lists the ten tags, each with a display name and a placeholder value of 0.
        // onLoadSettings iterates this list to decide which values to fetch from the device.
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_WEB_HTTP", "Web Service via HTTP", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_WEB_HTTPS", "Web Service via HTTPS", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP", "RESTful API via HTTP", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS", "RESTful API via HTTPS", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_SNMP", "SNMP Agent/Trap/Inform", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE", "Modbus/TCP Slave", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER", "Modbus/RTU Master", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_MQTT_CLI", "MQTT Client", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_UTILITY", "IOxpress/MCC Tool/MXIO", 0));
        v.add(new MXSTUDIO_METADATA("IBG_MANAGEMENT_INTERFACE_LLDP", "LLDP", 0));
        return v;
    }

    /**
     * Always returns true, so this panel never blocks execution.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // setSelected fires the item listeners for every box whose state actually changes, so the
        // exclusion rules run during the reset. The explicit enabling below also covers the case
        // where no box changed and no listener fired. With only HTTP and utility selected, no rule
        // disables anything, so the result matches the rules.
        jCheckBoxHttp.setSelected(true);
        jCheckBoxHttps.setSelected(false);
        jCheckBoxRestfulHttp.setSelected(false);
        jCheckBoxRestfulHttps.setSelected(false);
        jCheckBoxSNMP.setSelected(false);
        jCheckBoxTcpSlave.setSelected(false);
        jCheckBoxRtuMaster.setSelected(false);
        jCheckBoxMqtt.setSelected(false);
        jCheckBoxUtility.setSelected(true);
        jCheckBoxLLDP.setSelected(false);

        // With the defaults above no exclusion rule applies, so making every box enabled is
        // consistent with interfaceCheckboxStatusCheck.
        jCheckBoxHttp.setEnabled(true);
        jCheckBoxHttps.setEnabled(true);
        jCheckBoxRestfulHttp.setEnabled(true);
        jCheckBoxRestfulHttps.setEnabled(true);
        jCheckBoxSNMP.setEnabled(true);
        jCheckBoxTcpSlave.setEnabled(true);
        jCheckBoxRtuMaster.setEnabled(true);
        jCheckBoxMqtt.setEnabled(true);
        jCheckBoxUtility.setEnabled(true);
        jCheckBoxLLDP.setEnabled(true);
    }

    /**
     * Each security-wizard method throws UnsupportedOperationException, so callers must not route
     * this panel through the security wizard.
     */
    @Override
    public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] ms) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] ms) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem si) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] ms) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void finishSecurityWizard(MXSTUDIO_DEVICE[] ms) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Uses the metadata definitions as a request list: each entry is passed to the command
        // handler to be filled with the device's value.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // When retrieval reports false, the tag is skipped and its checkbox keeps whatever
            // state it had before the load.
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                continue;
            }

            // Each case matches a value only on the exact string "Enable". Any other string,
            // including a different letter case, unticks the box. Each setSelected that changes
            // state fires the box's listener, so the exclusion rules run repeatedly while loading.
            switch (meta.getTag()) {
                case "IBG_MANAGEMENT_INTERFACE_WEB_HTTP":
                    // For example, a value of "Enable" ticks HTTP, while "Disable" or "enable"
                    // both untick it.
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxHttp.setSelected(true);
                    } else {
                        jCheckBoxHttp.setSelected(false);
                    }
                    break;
                // If HTTPS loads as enabled, the listener immediately greys out the services it
                // excludes, even before their own tags are read.
                case "IBG_MANAGEMENT_INTERFACE_WEB_HTTPS":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxHttps.setSelected(true);
                    } else {
                        jCheckBoxHttps.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxRestfulHttp.setSelected(true);
                    } else {
                        jCheckBoxRestfulHttp.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxRestfulHttps.setSelected(true);
                    } else {
                        jCheckBoxRestfulHttps.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_SNMP":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxSNMP.setSelected(true);
                    } else {
                        jCheckBoxSNMP.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxTcpSlave.setSelected(true);
                    } else {
                        jCheckBoxTcpSlave.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxRtuMaster.setSelected(true);
                    } else {
                        jCheckBoxRtuMaster.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_MQTT_CLI":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxMqtt.setSelected(true);
                    } else {
                        jCheckBoxMqtt.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_UTILITY":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxUtility.setSelected(true);
                    } else {
                        jCheckBoxUtility.setSelected(false);
                    }
                    break;
                case "IBG_MANAGEMENT_INTERFACE_LLDP":
                    if (meta.getValue().equals("Enable")) {
                        jCheckBoxLLDP.setSelected(true);
                    } else {
                        jCheckBoxLLDP.setSelected(false);
                    }
                    break;
                // Tags outside the ten handled above are ignored and change no checkbox.
                default:
                    break;
            }
        }

        // Runs once more after every tag is processed, so the enabled states reflect the final
        // combination. This also covers a load where no box changed state and no listener fired.
        interfaceCheckboxStatusCheck();
        // Returns true even when some or all retrievals failed, so callers cannot detect a partial
        // load from this result.
        return true;
    }

}
