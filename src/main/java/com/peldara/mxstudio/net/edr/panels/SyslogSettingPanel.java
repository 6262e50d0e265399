/*
 * Builds a Swing settings panel with three identical syslog destination groups and turns what the
 * user entered into key/value metadata for the panel framework. Each group has a selection
 * checkbox that decides whether the group is exported at all, an enable checkbox exported as 1 or
 * 0, a server address field and a port field pre-filled with 514. getMetadataDefinitions lists the
 * nine keys with zero values. getConfigurationData reads the widgets, checks each selected group's
 * address and port with the two validators, and returns an empty vector as soon as one check
 * fails. initComponents must run before any other method touches the widgets, which is why both
 * constructors call it.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Settings panel for three syslog destinations; every widget field below is assigned only in
 * initComponents, so each stays null until a constructor has run it.
 */
public class SyslogSettingPanel extends MXSTUDIO_SETTING_PANEL {
    /**
     * Bundle for the translated labels and the default title; getString throws
     * MissingResourceException for an absent key, so a missing key stops construction of the
     * panel.
     */
    private static final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." //NOI18N
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." //NOI18N
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." //NOI18N
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$"; //NOI18N

    /**
     * Passes the caller's title to the superclass constructor and also stores it in the inherited
     * title field, then builds the widgets.
     */
    public SyslogSettingPanel(String title)
    {
        super(title);
        this.title = title;
        initComponents();
    }

    /**
     * The implicit superclass no-argument constructor runs first, so the title from the resource
     * bundle is set only afterwards, before the widgets are built.
     */
    public SyslogSettingPanel()
    {
        title = netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.TITLE");

        initComponents();
    }

    /**
     * Declares the nine keys this panel can write, three per group in enable, address, port order,
     * each with the value Integer 0. The order and key names match those used by
     * getConfigurationData.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA enable_server1Data = new MXSTUDIO_METADATA("NET.EDR.SYSLOG.SERVER1.ENABLE", "Syslog Server 1 Enable", Integer.valueOf(0));
        vector.add(enable_server1Data);

        MXSTUDIO_METADATA server1Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER1", "Syslog Server 1", Integer.valueOf(0));
        vector.add(server1Data);

        MXSTUDIO_METADATA port1Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT1", "Server Port 1", Integer.valueOf(0));
        vector.add(port1Data);

        MXSTUDIO_METADATA enable_server2Data = new MXSTUDIO_METADATA("NET.EDR.SYSLOG.SERVER2.ENABLE", "Syslog Server 2 Enable", Integer.valueOf(0));
        vector.add(enable_server2Data);

        MXSTUDIO_METADATA server2Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER2", "Syslog Server 2", Integer.valueOf(0));
        vector.add(server2Data);

        MXSTUDIO_METADATA port2Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT2", "Server Port 2", Integer.valueOf(0));
        vector.add(port2Data);

        MXSTUDIO_METADATA enable_server3Data = new MXSTUDIO_METADATA("NET.EDR.SYSLOG.SERVER3.ENABLE", "Syslog Server 3 Enable", Integer.valueOf(0));
        vector.add(enable_server3Data);

        MXSTUDIO_METADATA server3Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER3", "Syslog Server 3", Integer.valueOf(0));
        vector.add(server3Data);

        MXSTUDIO_METADATA port3Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT3", "Server Port 3", Integer.valueOf(0));
        vector.add(port3Data);

        return vector;
    }

    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        // Shared by the three groups; each group overwrites it before use, so no value carries
        // over from one group into the next.
        int selected = 0;
        // The enable flag is written only for a selected group, so an unticked group leaves out
        // all three of its keys, not just the address and port.
        if (syslogServer1_CheckBox.isSelected()) {
            if (enable_CheckBox1.isSelected()) {
                selected = 1;
            } else {
                selected = 0;
            }

            vector.add(new MXSTUDIO_METADATA("NET.EDR.SYSLOG.SERVER1.ENABLE", "Syslog Server 1 Enable", Integer.valueOf(selected)));
        }

        // The entry is built even when group 1 is not selected, but it is added only after the
        // address passes inputIPisValid, which also lets an empty address through.
        MXSTUDIO_METADATA server1Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER1", "Syslog Server 1", SyslogServer1TextField.getText());
        if (syslogServer1_CheckBox.isSelected()) {
            if (!inputIPisValid(SyslogServer1TextField.getText())) {
                // Clearing instead of returning the partial vector means an invalid group also
                // drops the entries of groups already accepted.
                vector.clear();
                return vector;
            } else {
                vector.add(server1Data);
            }
        }

        // The port text is exported as typed; validation only checks that it is empty or a whole
        // number from 1 to 65535.
        MXSTUDIO_METADATA port1Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT1", "Server Port 1", SyslogPort1TextField.getText());
        if (syslogServer1_CheckBox.isSelected()) {
            if (!inputPortisValid(SyslogPort1TextField.getText())) {
                vector.clear();
                return vector;
            } else {
                vector.add(port1Data);
            }
        }

        // Group 2 repeats group 1's steps with its own widgets; group 1's accepted entries are
        // already in the vector at this point.
        if (syslogServer2_CheckBox.isSelected()) {
            if (enable_CheckBox2.isSelected()) {
                selected = 1;
            } else {
                selected = 0;
            }

            vector.add(new MXSTUDIO_METADATA("NET.EDR.SYSLOG.SERVER2.ENABLE", "Syslog Server 2 Enable", Integer.valueOf(selected)));
        }

        MXSTUDIO_METADATA server2Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER2", "Syslog Server 2", SyslogServer2TextField.getText());
        if (syslogServer2_CheckBox.isSelected()) {
            if (!inputIPisValid(SyslogServer2TextField.getText())) {
                vector.clear();
                return vector;
            } else {
                vector.add(server2Data);
            }
        }

        MXSTUDIO_METADATA port2Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT2", "Server Port 2", SyslogPort2TextField.getText());
        if (syslogServer2_CheckBox.isSelected()) {
            if (!inputPortisValid(SyslogPort2TextField.getText())) {
                vector.clear();
                return vector;
            } else {
                vector.add(port2Data);
            }
        }

        // Group 3 follows the same order; after it a fully valid run holds three entries per
        // selected group, up to nine.
        if (syslogServer3_CheckBox.isSelected()) {
            if (enable_CheckBox3.isSelected()) {
                selected = 1;
            } else {
                selected = 0;
            }

            vector.add(new MXSTUDIO_METADATA("NET.EDR.SYSLOG.SERVER3.ENABLE", "Syslog Server 3 Enable", Integer.valueOf(selected)));
        }

        MXSTUDIO_METADATA server3Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER3", "Syslog Server 3", SyslogServer3TextField.getText());
        if (syslogServer3_CheckBox.isSelected()) {
            if (!inputIPisValid(SyslogServer3TextField.getText())) {
                vector.clear();
                return vector;
            } else {
                vector.add(server3Data);
            }
        }

        MXSTUDIO_METADATA port3Data = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT3", "Server Port 3", SyslogPort3TextField.getText());
        if (syslogServer3_CheckBox.isSelected()) {
            if (!inputPortisValid(SyslogPort3TextField.getText())) {
                vector.clear();
                return vector;
            } else {
                vector.add(port3Data);
            }
        }

        // Reached only when every selected group passed both checks; with no group selected the
        // vector is still empty here.
        return vector;
    }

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
        syslogServer1_CheckBox.setText("");
        syslogServer2_CheckBox.setText("");
        syslogServer3_CheckBox.setText("");
        syslogServer1_CheckBox.setSelected(false);
        syslogServer2_CheckBox.setSelected(false);
        syslogServer3_CheckBox.setSelected(false);
        SyslogPort1TextField.setText("");
        SyslogPort2TextField.setText("");
        SyslogPort3TextField.setText("");
        SyslogServer1TextField.setText("");
        SyslogServer2TextField.setText("");
        SyslogServer3TextField.setText("");
    }

    /**
     * Creates every widget and lays out three group panels, each with its own GroupLayout, stacked
     * top to bottom in this panel's GridBagLayout at rows 0, 1 and 2. All widgets use the 12-point
     * plain Dialog font; server labels are 97 wide, address fields 277, port fields 150 and range
     * hints 123, with an 18-pixel gap after each label.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        enable_CheckBox1 = new JCheckBox();
        SyslogServer1Label = new JLabel();
        SyslogPort1Label = new JLabel();
        SyslogServer1TextField = new JTextField();
        SyslogPortDescr1Label = new JLabel();
        syslogServer1_CheckBox = new JCheckBox();
        SyslogPort1TextField = new JTextField();
        jPanel2 = new JPanel();
        SyslogServer2Label = new JLabel();
        SyslogPortDescrLabel = new JLabel();
        SyslogPort2Label = new JLabel();
        enable_CheckBox2 = new JCheckBox();
        SyslogServer2TextField = new JTextField();
        SyslogPort2TextField = new JTextField();
        syslogServer2_CheckBox = new JCheckBox();
        jPanel3 = new JPanel();
        SyslogPort3Label = new JLabel();
        SyslogServer3Label = new JLabel();
        SyslogServer3TextField = new JTextField();
        SyslogPortDescr3Label = new JLabel();
        SyslogPort3TextField = new JTextField();
        enable_CheckBox3 = new JCheckBox();
        syslogServer3_CheckBox = new JCheckBox();

        // The outer GridBagLayout only places the three group panels; their inner arrangement
        // comes from each panel's GroupLayout.
        setLayout(new GridBagLayout());

        enable_CheckBox1.setFont(new Font("Dialog", Font.PLAIN, 12));
        enable_CheckBox1.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.ENABLE"));

        SyslogServer1Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        // The group number is appended to the translated text, so the three server labels end in
        // 1, 2 and 3.
        SyslogServer1Label.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.SYSLOGSERVER") + "1");

        SyslogPort1Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPort1Label.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.PORT"));

        SyslogServer1TextField.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N

        SyslogPortDescr1Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        // Hint text matching the range that inputPortisValid accepts.
        SyslogPortDescr1Label.setText("(1 ~ 65535)");

        syslogServer1_CheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        // This caption stays until cleanDataItems sets the checkbox text to an empty string.
        syslogServer1_CheckBox.setText("jCheckBox1");

        SyslogPort1TextField.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        // The port field starts at 514; cleanDataItems empties it.
        SyslogPort1TextField.setText("514");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the selection checkbox sits left of a column holding the enable checkbox
        // above a label column and a field column; the port field and range hint share a row under
        // the address field, and the port label takes the width of the 97-wide server label.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(syslogServer1_CheckBox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(enable_CheckBox1)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(SyslogPort1Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(SyslogServer1Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(SyslogServer1TextField, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                                .addComponent(SyslogPort1TextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(SyslogPortDescr1Label, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))))
                                )
                                .addContainerGap(20, Short.MAX_VALUE))
        );
        // Vertically: a 15-pixel top gap, the enable checkbox, then the address row and the port
        // row, each aligned on its baselines.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addComponent(enable_CheckBox1)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(SyslogServer1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(syslogServer1_CheckBox))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(SyslogPort1Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(SyslogPort1TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(SyslogPortDescr1Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(7, 7, 7)
                                        )
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(SyslogServer1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // Forces the address label and the address field to the same height so their row lines up.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[]{SyslogServer1Label, SyslogServer1TextField});

        // Row 0 of the outer grid, anchored top-left, with 10 pixels of extra width and insets of
        // 10 at the top and right.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 10);
        add(jPanel1, gridBagConstraints);

        SyslogServer2Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogServer2Label.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.SYSLOGSERVER") + "2");

        SyslogPortDescrLabel.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPortDescrLabel.setText("(1 ~ 65535)");

        SyslogPort2Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPort2Label.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.PORT"));

        enable_CheckBox2.setFont(new Font("Dialog", Font.PLAIN, 12));
        enable_CheckBox2.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.ENABLE"));

        SyslogServer2TextField.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        // Pressing Enter in this field fires an ActionEvent that is passed to the handler method
        // below.
        SyslogServer2TextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SyslogServer2TextFieldActionPerformed(evt);
            }
        });

        SyslogPort2TextField.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPort2TextField.setText("514");
        SyslogPort2TextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SyslogPort2TextFieldActionPerformed(evt);
            }
        });

        syslogServer2_CheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        syslogServer2_CheckBox.setText("jCheckBox1");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Panel 2 arranges its columns differently from panels 1 and 3: the port row is its own
        // sequence of label, field and hint, right-aligned with the end of the
        // checkbox-and-address row instead of sharing columns with it.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addComponent(SyslogPort2Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(SyslogPort2TextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(SyslogPortDescrLabel, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addComponent(syslogServer2_CheckBox)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(enable_CheckBox2)
                                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                                .addComponent(SyslogServer2Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(SyslogServer2TextField, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)))))
                                .addContainerGap(20, Short.MAX_VALUE))
        );
        // Vertically, the address row is aligned on baselines and the port row on leading edges,
        // with a stretchable gap at the bottom.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addComponent(enable_CheckBox2)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(SyslogServer2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(SyslogServer2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(syslogServer2_CheckBox))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(SyslogPort2TextField)
                                        .addComponent(SyslogPortDescrLabel)
                                        .addComponent(SyslogPort2Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // A fresh constraints object for row 1, otherwise the same as row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 0, 10);
        add(jPanel2, gridBagConstraints);

        SyslogPort3Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPort3Label.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.PORT"));

        SyslogServer3Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogServer3Label.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.SYSLOGSERVER") + "3");

        SyslogServer3TextField.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N

        SyslogPortDescr3Label.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPortDescr3Label.setText("(1 ~ 65535)");

        SyslogPort3TextField.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        SyslogPort3TextField.setText("514");

        enable_CheckBox3.setFont(new Font("Dialog", Font.PLAIN, 12));
        enable_CheckBox3.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSLOG.ENABLE"));

        syslogServer3_CheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));     // NOI18N
        syslogServer3_CheckBox.setText("jCheckBox1");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Panel 3 uses the same horizontal arrangement as panel 1.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(syslogServer3_CheckBox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(enable_CheckBox3)
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(SyslogPort3Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(SyslogServer3Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(SyslogServer3TextField, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                .addComponent(SyslogPort3TextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(SyslogPortDescr3Label, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)))))
                                .addContainerGap(20, Short.MAX_VALUE))
        );
        // Vertically like panel 1, except the range hint is trailing-aligned in its row and a
        // fixed 20-pixel gap closes the panel.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addComponent(enable_CheckBox3)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(SyslogServer3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(SyslogServer3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(syslogServer3_CheckBox))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(SyslogPortDescr3Label, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(SyslogPort3TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(SyslogPort3Label))
                                .addGap(20, 20, 20))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the last row adds a bottom inset of 10, which leaves space between the stack and
        // the panel's lower edge.
        gridBagConstraints.insets = new Insets(10, 0, 10, 10);
        add(jPanel3, gridBagConstraints);

    }

    private void SyslogServer2TextFieldActionPerformed(ActionEvent evt) {
    }

    private void SyslogPort2TextFieldActionPerformed(ActionEvent evt) {
    }

    /**
     * Accepts an empty string, so a selected group may be exported with no address; otherwise the
     * whole text must match IP_REGEX, so leading or trailing spaces also fail it. A failure is
     * reported only on standard output.
     */
    private boolean inputIPisValid(String IP) {
        if (!IP.equals("")) {
            if (!Pattern.matches(IP_REGEX, IP)) {
                System.out.println("Invalid IP Format:" + IP + "\n");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Accepts an empty string, or a decimal integer from 1 to 65535. Out-of-range numbers throw a
     * NumberFormatException so they reach the same catch branch as non-numeric text; for example
     * 0, 65536, 514a and 99999999999 all return false, the last because parseInt overflows int.
     */
    private boolean inputPortisValid(String port) {
        try {
            if (!port.equals("")) {
                // parseInt runs twice on the same text; the first call already throws for text
                // that is not an int, so the second is reached only with a parsable number.
                if (Integer.parseInt(port) > 65535 || Integer.parseInt(port) <= 0) {
                    throw new NumberFormatException();
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            System.out.println("Invalid Port Format:" + port + "\n");
            return false;
        }
    }
    /**
     * Widgets of the three groups, all assigned in initComponents. Each group's selection checkbox
     * decides whether that group is exported, its enable checkbox supplies the 1 or 0 flag, and
     * its two text fields supply the address and port strings.
     */
    private JLabel SyslogPort1Label;
    private JTextField SyslogPort1TextField;
    private JLabel SyslogPort2Label;
    private JTextField SyslogPort2TextField;
    private JLabel SyslogPort3Label;
    private JTextField SyslogPort3TextField;
    private JLabel SyslogPortDescr1Label;
    private JLabel SyslogPortDescr3Label;
    /**
     * Range hint of group 2; groups 1 and 3 use the numbered hint labels above.
     */
    private JLabel SyslogPortDescrLabel;
    private JLabel SyslogServer1Label;
    private JTextField SyslogServer1TextField;
    private JLabel SyslogServer2Label;
    private JTextField SyslogServer2TextField;
    private JLabel SyslogServer3Label;
    private JTextField SyslogServer3TextField;
    private JCheckBox enable_CheckBox1;
    private JCheckBox enable_CheckBox2;
    private JCheckBox enable_CheckBox3;
    /**
     * Containers for groups 1, 2 and 3, placed in rows 0, 1 and 2 of the outer grid.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JCheckBox syslogServer1_CheckBox;
    private JCheckBox syslogServer2_CheckBox;
    private JCheckBox syslogServer3_CheckBox;

}
