/*
 * Settings panel that lets a user tie system events (two power inputs, a ring break, digital input
 * changes) and per-port link or traffic conditions to one of two relays, then exports the choices
 * as a metadata list. The two relay check boxes set enableRelay1 and enableRelay2, and refresh
 * rebuilds every choice list and the port table from those flags. Combo handlers turn the selected
 * position into a stored code where 0 is disabled, 1 is relay 1 and 2 is relay 2. BeforeExec
 * checks the input and commits any open table edit, and getConfigurationData then reads the check
 * boxes, stored codes and table rows.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class RelayWarningEventsSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Loaded once for the class. Every label, header and combo entry below comes from it, and
     * getConfigurationData finds a table cell's code by comparing the cell text against strings
     * from this bundle, so the shown text and the exported codes rely on the same bundle.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * Assigned to the inherited id field by both constructors.
     */
    private static final String PANEL_ID_NET_RELAY_WARNING_SETTING = "PANEL.NET.RELAYWARNINGSETTING";

    /**
     * These headers also act as keys: PortRelayTableModel.setValueAt picks which range check to
     * apply by comparing a column's name with these strings.
     */
    private static final String TABLE_COLUMN_PORT_INDEX = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORT.PORTINDEX");
    private static final String TABLE_COLUMN_LINK = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORT.LINK");
    private static final String TABLE_COLUMN_TRAFFIC_OVERLOAD = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORT.TRAFFICOVERLOAD");
    private static final String TABLE_COLUMN_RX_THRESHOLD = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORT.RXTHRESHOLD");
    private static final String TABLE_COLUMN_TRAFFIC_DURATION = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORT.TRAFFICDURATION");
    /**
     * Positions matter: index 0 is the ignore entry, 1 and 2 are the relay 1 entries, and 3 and 4
     * are the relay 2 entries; initPortRelayWarningTable copies slices of this array by these
     * positions.
     */
    private static final String[] TABLE_COLUMN_LINK_COMBOBOX_ITEMS = new String[]{
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.IGNORE"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ON.RELAY1"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OFF.RELAY1"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ON.RELAY2"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OFF.RELAY2")};

    /**
     * Index 0 disables, 1 selects relay 1 and 2 selects relay 2; the Traffic Overload column
     * offers only the entries whose relay is enabled.
     */
    private static final String[] TABLE_COLUMN_TRAFFICOVERLOAD_COMBOBOX_ITEMS = new String[]{
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2")};

    /**
     * Caps both the number of rows AddRowButtonActionPerformed allows and the highest port index
     * setValueAt accepts, so a full table of 64 rows can hold every index from 1 to 64 exactly
     * once.
     */
    private static int MAX_RELAYWARNING_PORT_RULE_COUNT = 64;

    /**
     * Mirrors setRelay1_CheckBox (and the next field mirrors setRelay2_CheckBox). The check box
     * handlers set them and cleanDataItems clears them. They are read by refresh, the table setup,
     * BeforeExec and the combo handlers.
     */
    private boolean enableRelay1 = false;
    private boolean enableRelay2 = false;

    /**
     * Codes that getConfigurationData exports, written only by the combo handlers: 0 disabled, 1
     * relay 1, 2 relay 2. The code does not always equal the entry's position in its combo,
     * because a disabled relay 1 removes an entry from the list.
     */
    int power1_index = 0;
    int power2_index = 0;
    int turboring_index = 0;
    int diOff_index = 0;
    int diOn_index = 0;
    /**
     * -1 stands for no entry; the DI combo handlers write these two fields.
     */
    int diOnDisableIndex = -1;
    int diOffDisableIndex = -1;

    /**
     * Replaced on every call to initPortRelayWarningTable, so any rows held by an earlier model
     * are gone from the table once it is replaced.
     */
    PortRelayTableModel portRelayTableModel;

    /**
     * The order of calls matters: initComponents creates the widgets, and the two init calls after
     * it label and configure those widgets. Both relay flags are still false here, so the port
     * table's choice lists start empty.
     */
    public RelayWarningEventsSettingPanel(String title) {
        super(title);
        id = PANEL_ID_NET_RELAY_WARNING_SETTING;
        this.title = title;
        initComponents();
        initRelayWarningSettingsPanel();
        initPortRelayWarningTable();
    }

    /**
     * Same setup as the titled constructor, with a fixed English title in place of a caller's one.
     */
    public RelayWarningEventsSettingPanel() {
        id = PANEL_ID_NET_RELAY_WARNING_SETTING;
        title = "Relay Warning Setting";
        initComponents();
        initRelayWarningSettingsPanel();
        initPortRelayWarningTable();
    }

    /**
     * Replaces the placeholder texts set in initComponents with bundle strings. The override boxes
     * start disabled, and refresh later enables each one only when its relay is on.
     */
    private void initRelayWarningSettingsPanel() {
        jLabel1.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.SYSTEMEVENT"));
        jLabel2.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORTEVENT"));

        label_Warning.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.WARNINGMSG"));
        label_Warning1.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.WARNINGMSG1"));

        override1_CheckBox.setEnabled(false);
        override2_CheckBox.setEnabled(false);

        override1_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OVERRIDE1"));
        override2_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OVERRIDE2"));
        power1_Label.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.POWER1LABEL"));
        power2_Label.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.POWER2LABEL"));
        turboRing_Label.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.TURBORINGBREAKLABLE"));
        diOff_Label.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DI_OFF"));
        diOn_Label.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DI_ON"));
        // The two DI box labels are the bundle's DI text with the input number appended, so they
        // differ only in the trailing "1" or "2".
        di1_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DI") + "1");
        di2_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DI") + "2");

        setRelay1_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.SETRELAY1"));
        setRelay2_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.SETRELAY2"));

        jLabel3.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.HINT2"));
    }

    /**
     * Builds a new, empty five-column model, so every call drops the existing port rows; refresh
     * calls this after each relay toggle. The Link and Traffic Overload columns get choice lists
     * built from the relay flags. With only relay 2 enabled, Link offers ignore, on relay 2 and
     * off relay 2, and Traffic Overload offers disable and enable relay 2.
     */
    private void initPortRelayWarningTable() {
        portRelayTableModel = new PortRelayTableModel();

        portRelayWarningTable.setModel(portRelayTableModel);
        portRelayWarningTable.setRowHeight(20);

        // Column positions follow the addColumn order in PortRelayTableModel's constructor: column
        // 1 is Link and column 2 is Traffic Overload.
        TableColumn linkColumn = portRelayWarningTable.getColumnModel().getColumn(1);
        Vector<String> availLinkComboBoxItems = new Vector<String>();
        Vector<String> availTrafficOverloadComboBoxItems = new Vector<String>();
        if (enableRelay1) {
            // Copies positions 1 and 2 of the link items, the two relay 1 entries; the relay 2
            // loop below copies positions 3 and 4.
            for (int i = 1; i < 3; i++) {
                availLinkComboBoxItems.add(TABLE_COLUMN_LINK_COMBOBOX_ITEMS[i]);
            }
            availTrafficOverloadComboBoxItems.add(TABLE_COLUMN_TRAFFICOVERLOAD_COMBOBOX_ITEMS[1]);
        }

        if (enableRelay2) {
            for (int i = 3; i < 5; i++) {
                availLinkComboBoxItems.add(TABLE_COLUMN_LINK_COMBOBOX_ITEMS[i]);
            }
            availTrafficOverloadComboBoxItems.add(TABLE_COLUMN_TRAFFICOVERLOAD_COMBOBOX_ITEMS[2]);
        }


        // The ignore and disable entries are put first only when at least one relay is enabled.
        // With both flags false, both lists stay empty and the two columns offer no choices.
        if (availLinkComboBoxItems.size() > 0) {
            availLinkComboBoxItems.insertElementAt(TABLE_COLUMN_LINK_COMBOBOX_ITEMS[0], 0);
            availTrafficOverloadComboBoxItems.insertElementAt(TABLE_COLUMN_TRAFFICOVERLOAD_COMBOBOX_ITEMS[0], 0);
        }

        // toArray gives the renderer and the editor separate arrays holding the same entries.
        linkColumn.setCellRenderer(new ComboBoxRenderer(availLinkComboBoxItems.toArray()));
        linkColumn.setCellEditor(new ComboBoxEditor(availLinkComboBoxItems.toArray()));

        TableColumn trafficOverloadColumn = portRelayWarningTable.getColumnModel().getColumn(2);
        trafficOverloadColumn.setCellRenderer(new ComboBoxRenderer(availTrafficOverloadComboBoxItems.toArray()));
        trafficOverloadColumn.setCellEditor(new ComboBoxEditor(availTrafficOverloadComboBoxItems.toArray()));

        // The header gets its own colors, and dragging its edges no longer resizes columns.
        JTableHeader tHeader = portRelayWarningTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);

        // Only the index column is centered; the two combo columns keep the renderers set above,
        // and the last two columns keep the table's default renderers.
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        portRelayWarningTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
    }

    /**
     * Returns the same fixed list of eight keys, each with value 0, whatever state the panel is
     * in.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGRELAYCONTACT", "Relay Contact", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.OVERRIDERELAYWARNINGSETTING", "Override Relay Warning Setting", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER1OFF", "Power 1 OFF", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER1OFFSTATUS", "Power 1 OFF Status", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER2OFF", "Power 2 OFF", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER2OFFSTATUS", "Power 2 OFF Status", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.TURBORINGBREAK", "Turbo Ring Break", 0));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.TURBORINGBREAKSTATUS", "Turbo Ring Break Status", 0));
        return v;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        // Entries are added in a fixed order: relay selections, override flags, system event
        // codes, DI entries, then one group for each table row in row order.
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();


        // A relay entry is added only when its box is checked; an unchecked relay adds nothing,
        // not a 0 entry.
        if (setRelay1_CheckBox.isSelected()) {
            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAY1","Relay 1",1));
        }
        if (setRelay2_CheckBox.isSelected()) {
            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAY2","Relay 2",1));
        }

        // The override flags are passed as the strings "1" and "0", while the other entries here
        // use int values.
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING1.OVERRIDERELAYWARNINGSETTING", "Override Relay 1 Warning Setting", override1_CheckBox.isSelected() ? "1" : "0"));         /*1 or 0*/

        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING2.OVERRIDERELAYWARNINGSETTING", "Override Relay 2 Warning Setting", override2_CheckBox.isSelected() ? "1" : "0"));         /*1 or 0*/
        // Uses the code stored by the combo handler, not the combo's current position. With only
        // relay 2 enabled, the second entry in the power 1 combo therefore exports 2.
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER1OFF", "Power1 Off", power1_index));        /* 0 : disable  1: relay01 2: relay 2*/


        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER2OFF", "Power2 Off", power2_index));       /* 0 : disable  1: relay01 2: relay 2*/
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.TURBORINGBREAK", "Turbo Ring Break", turboring_index));      /* 0 : disable  1: relay01 2: relay 2*/

        // The DI entries and both DI codes are added only when at least one DI box is checked.
        // When neither is checked, diOff_index and diOn_index are not exported at all.
        if (di1_CheckBox.isSelected() || di2_CheckBox.isSelected()) {


            if (di1_CheckBox.isSelected())

                v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DI_1", "DI 1", 1));
            if (di2_CheckBox.isSelected())
                v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DI_2", "DI 2", 1));

            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED.OFF", "DIOFF", diOff_index));    /*0 : disable 1: relay01  2: relay 2*/
            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED.ON", "DION", diOn_index));      /*0 : disable 1: relay01  2: relay 2 */
        }

        // Reads cells from the model and matches their text exactly against bundle strings, so
        // text that matches none leaves the code at -1. The Link codes do not follow list order:
        // ignore is 0, on relay 1 is 1, on relay 2 is 2, off relay 1 is 3, off relay 2 is 4.
        // Example: a row showing off relay 2 exports link 4.
        for (int row = 0; row < portRelayWarningTable.getRowCount(); row++) {
            int link = -1;
            int trafficOverload = -1;
            if (portRelayWarningTable.getModel().getValueAt(row, 1).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.IGNORE"))) {
                link = 0;
            } else if (portRelayWarningTable.getModel().getValueAt(row, 1).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ON.RELAY1"))) {
                link = 1;
            } else if (portRelayWarningTable.getModel().getValueAt(row, 1).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OFF.RELAY1"))) {
                link = 3;
            } else if (portRelayWarningTable.getModel().getValueAt(row, 1).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ON.RELAY2"))) {
                link = 2;
            } else if (portRelayWarningTable.getModel().getValueAt(row, 1).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OFF.RELAY2"))) {
                link = 4;
            }

            // The overload codes do follow list order: disable is 0, relay 1 is 1 and relay 2 is
            // 2.
            if (portRelayWarningTable.getModel().getValueAt(row, 2).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"))) {
                trafficOverload = 0;
            } else if (portRelayWarningTable.getModel().getValueAt(row, 2).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"))) {
                trafficOverload = 1;
            } else if (portRelayWarningTable.getModel().getValueAt(row, 2).toString().equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2"))) {
                trafficOverload = 2;
            }

            // The index cell is passed in as it is stored in the model, not parsed.
            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.PORT.PORTINDEX", "Index", portRelayWarningTable.getModel().getValueAt(row, 0)));
            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.PORT.LINK", "Link", link));
            v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.PORT.TRAFFICOVERLOAD", "Traffic Overload", trafficOverload));
            // Threshold and duration are added only for rows whose overload selects a relay. A row
            // that is disabled (0) or unmatched (-1) exports only index, link and overload.
            if (trafficOverload > 0) {
                v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.PORT.RXTHRESHOLD", "Rx-Threshold", portRelayWarningTable.getModel().getValueAt(row, 3)));
                v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.PORT.TRAFFICDURATION", "Traffic Duration", portRelayWarningTable.getModel().getValueAt(row, 4)));
            }
        }
        return v;
    }


    /**
     * Runs before the settings are applied. It shows a message and returns false at the first
     * failed check, and returns true when all checks pass. The checks run in this order: at least
     * one relay is enabled, DI off and DI on do not pick the same relay, each row index is unique,
     * and each duration lies within 1..300.
     */
    @Override
    public boolean BeforeExec() {
        int index, duration;
        // With neither relay enabled there is nothing to assign, so the help message is shown and
        // the apply stops here.
        if (enableRelay1 || enableRelay2) {
            ;
        } else {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.RELAYWARNING.HELP"));
            return false;
        }

        // Compares combo positions rather than stored codes. refresh fills both DI combos with the
        // same entries, so equal non-zero positions mean the same relay. Both at position 0
        // (disabled) is allowed.
        if (diOff_ComboBox.getSelectedIndex() == diOn_ComboBox.getSelectedIndex() && diOff_ComboBox.getSelectedIndex() != 0) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.RELAYWARNING.SAMEDI"));
            return false;

        }
        // Commits an open cell edit so the rows checked below, and the configuration read after,
        // hold the typed value.
        if (portRelayWarningTable.isEditing()) {
            portRelayWarningTable.getCellEditor().stopCellEditing();
        }
        // Holds the indices of rows that passed so far. Example: with rows indexed 3, 5, 3, the
        // third row fails the repeat check. For each row the repeat check comes before the
        // duration check, so a row is refused for whichever problem is found first.
        Set<Integer> indexSet = new HashSet<Integer>();
        for (int row = 0; row < portRelayWarningTable.getRowCount(); row++) {
            index = Integer.parseInt(portRelayWarningTable.getModel().getValueAt(row, 0).toString());
            if (indexSet.contains(index)) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.RELAYWARNING.INDEXREPEAT"));
                return false;
            }
            duration = Integer.parseInt(portRelayWarningTable.getModel().getValueAt(row, 4).toString());

            // Requires 1..300 inclusive. setValueAt lets 0 into a duration cell, so a row holding
            // 0 is only refused here.
            if (duration < 1 || duration > 300) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.RELAYWARNING.INVALIDDURATION"));
                return false;
            }
            // An index is recorded only after its row passes both checks.
            indexSet.add(index);
        }

        return true;
    }

    /**
     * Rebuilds every system-event combo from the relay flags, resets the override and DI boxes,
     * then rebuilds the port table, which drops its rows. Each combo starts with the disable
     * entry, then adds relay 1 and relay 2 entries when they are enabled. With only relay 2
     * enabled, a combo holds disable followed by relay 2.
     */
    private void refresh() {
        // Emptying and refilling a combo changes its selection, which fires the action handler
        // attached in initComponents. The stored code briefly reads -1 while the combo is empty,
        // and returns to 0 once the disable entry is added and selected.
        power1_ComboBox.removeAllItems();
        power2_ComboBox.removeAllItems();
        turboRing_ComboBox.removeAllItems();
        diOff_ComboBox.removeAllItems();
        diOn_ComboBox.removeAllItems();

        power1_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"));
        power2_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"));

        if (enableRelay1) {
            power1_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"));
            power2_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"));
        }

        if (enableRelay2) {
            power1_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2"));
            power2_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2"));
        }

        turboRing_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"));

        if (enableRelay1) {
            turboRing_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"));
        }

        if (enableRelay2) {
            turboRing_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2"));
        }

        diOff_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"));
        if (enableRelay1) {
            diOff_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"));
        }

        if (enableRelay2) {
            diOff_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2"));
        }

        diOn_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"));

        if (enableRelay1) {
            diOn_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY1"));
        }

        if (enableRelay2) {
            diOn_ComboBox.addItem(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE.RELAY2"));
        }

        // The override boxes are cleared, then enabled only for relays that are on, so an override
        // can be checked only for an enabled relay.
        override1_CheckBox.setSelected(false);
        override2_CheckBox.setSelected(false);
        di1_CheckBox.setSelected(false);
        di2_CheckBox.setSelected(false);
        override1_CheckBox.setEnabled(enableRelay1);
        override2_CheckBox.setEnabled(enableRelay2);

        // Runs last, after the flags have shaped the combos, so the table's choice lists match the
        // same flags.
        initPortRelayWarningTable();
    }

    /**
     * Clears the flags and relay boxes before calling refresh. The rebuilt combos then hold only
     * the disable entry, and the port table is left empty with empty choice lists.
     */
    @Override
    public void cleanDataItems() {
        enableRelay2 = false;
        enableRelay1 = false;
        setRelay1_CheckBox.setSelected(false);
        setRelay2_CheckBox.setSelected(false);
        refresh();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        portRelayWarningTable = new JTable();
        label_Warning = new JLabel();
        AddRowButton = new JButton();
        DeleteRowButton = new JButton();
        jSeparator1 = new JSeparator();
        label_Warning1 = new JLabel();
        setRelay1_CheckBox = new JCheckBox();
        setRelay2_CheckBox = new JCheckBox();
        override1_CheckBox = new JCheckBox();
        override2_CheckBox = new JCheckBox();
        diOn_Label = new JLabel();
        diOn_ComboBox = new JComboBox<String>();
        power1_ComboBox = new JComboBox<String>();
        power1_Label = new JLabel();
        power2_Label = new JLabel();
        power2_ComboBox = new JComboBox<String>();
        turboRing_Label = new JLabel();
        turboRing_ComboBox = new JComboBox<String>();
        diOff_Label = new JLabel();
        diOff_ComboBox = new JComboBox<String>();
        di1_CheckBox = new JCheckBox();
        di2_CheckBox = new JCheckBox();
        jLabel3 = new JLabel();

        jLabel1.setFont(new Font("Dialog", 0, 18));
        jLabel1.setText("System Event");

        jLabel2.setFont(new Font("Dialog", 0, 18));
        jLabel2.setText("Port Event");

        portRelayWarningTable.setFont(new Font("Dialog", 0, 12));
        // A placeholder model with four empty rows and no columns; both constructors replace it
        // through initPortRelayWarningTable.
        portRelayWarningTable.setModel(new DefaultTableModel(
                new Object[][]{
                        {},
                        {},
                        {},
                        {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(portRelayWarningTable);

        label_Warning.setFont(new Font("Dialog", 0, 12));
        label_Warning.setText("jLabel3");

        AddRowButton.setFont(new Font("Dialog", 0, 12));
        // The image path is resolved against the root of the class path because it starts with a
        // slash.
        AddRowButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/panels/images/plus.png")));
        // Each listener only forwards the event to a private handler below; the listeners keep no
        // state of their own.
        AddRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRowButtonActionPerformed(evt);
            }
        });

        DeleteRowButton.setFont(new Font("Dialog", 0, 12));
        DeleteRowButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/panels/images/minus.png")));
        DeleteRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteRowButtonActionPerformed(evt);
            }
        });

        label_Warning1.setFont(new Font("Dialog", 0, 12));
        label_Warning1.setText("jLabel3");

        setRelay1_CheckBox.setFont(new Font("Dialog", 0, 12));
        setRelay1_CheckBox.setText("jCheckBox1");
        setRelay1_CheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setRelay1_CheckBoxActionPerformed(evt);
            }
        });

        setRelay2_CheckBox.setFont(new Font("Dialog", 0, 12));
        setRelay2_CheckBox.setText("jCheckBox2");
        setRelay2_CheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setRelay2_CheckBoxActionPerformed(evt);
            }
        });

        override1_CheckBox.setFont(new Font("Dialog", 0, 12));
        override1_CheckBox.setText("Override Relay Warning Settings");

        override2_CheckBox.setFont(new Font("Dialog", 0, 12));
        override2_CheckBox.setText("Override Relay Warning Settings");

        diOn_Label.setFont(new Font("Dialog", 0, 12));
        diOn_Label.setText("jLabel3");

        diOn_ComboBox.setFont(new Font("Dialog", 0, 12));
        // These placeholder entries stay until refresh rebuilds the list; until then, the handler
        // stores positions taken from this four-item list.
        diOn_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        diOn_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                diOn_ComboBoxActionPerformed(evt);
            }
        });

        power1_ComboBox.setFont(new Font("Dialog", 0, 12));
        power1_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        power1_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                power1_ComboBoxActionPerformed(evt);
            }
        });

        power1_Label.setFont(new Font("Dialog", 0, 12));
        power1_Label.setText("jLabel3");

        power2_Label.setFont(new Font("Dialog", 0, 12));
        power2_Label.setText("jLabel5");

        power2_ComboBox.setFont(new Font("Dialog", 0, 12));
        power2_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        power2_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                power2_ComboBoxActionPerformed(evt);
            }
        });

        turboRing_Label.setFont(new Font("Dialog", 0, 12));
        turboRing_Label.setText("jLabel4");

        turboRing_ComboBox.setFont(new Font("Dialog", 0, 12));
        turboRing_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        turboRing_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                turboRing_ComboBoxActionPerformed(evt);
            }
        });

        diOff_Label.setFont(new Font("Dialog", 0, 12));
        diOff_Label.setText("jLabel3");

        diOff_ComboBox.setFont(new Font("Dialog", 0, 12));
        diOff_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        diOff_ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                diOff_ComboBoxActionPerformed(evt);
            }
        });

        di1_CheckBox.setFont(new Font("Dialog", 0, 12));
        di1_CheckBox.setText("jCheckBox1");

        di2_CheckBox.setFont(new Font("Dialog", 0, 12));
        di2_CheckBox.setText("jCheckBox2");

        jLabel3.setText("jLabel3");

        // GroupLayout stacks the relay boxes, the system event combos and the DI row above the
        // separator, and the port labels and the table with its add and delete buttons below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(DeleteRowButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(AddRowButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                                                .addGap(10, 10, 10)
                                                .addComponent(jScrollPane1)
                                                .addGap(12, 12, 12))
                                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(jSeparator1)
                                                .addContainerGap())
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel2)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                        .addComponent(label_Warning)
                                                                        .addComponent(label_Warning1)
                                                                        .addComponent(jLabel3)))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(1, 1, 1)
                                                                .addComponent(jLabel1)
                                                                .addGap(34, 34, 34)
                                                                .addComponent(setRelay1_CheckBox)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(setRelay2_CheckBox))
                                                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                        .addComponent(power1_Label)
                                                                                        .addComponent(power2_Label)
                                                                                        .addComponent(turboRing_Label)
                                                                                        .addComponent(diOff_Label))
                                                                                .addGap(18, 18, 18)
                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                        .addComponent(turboRing_ComboBox, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(power2_ComboBox, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(power1_ComboBox, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(diOff_ComboBox, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)))
                                                                        .addComponent(di1_CheckBox))
                                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                        .addComponent(di2_CheckBox)
                                                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                                                .addComponent(override2_CheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                        .addComponent(diOn_Label)
                                                                                        .addGap(18, 18, 18)
                                                                                        .addComponent(diOn_ComboBox, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                                                                                .addComponent(override1_CheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );

        // Gives the four left-hand combos the same width as one another.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{diOff_ComboBox, power1_ComboBox, power2_ComboBox, turboRing_ComboBox});

        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(setRelay1_CheckBox)
                                        .addComponent(setRelay2_CheckBox))
                                .addGap(14, 14, 14)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(override1_CheckBox)
                                                        .addComponent(power1_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(power1_Label))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(override2_CheckBox))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(34, 34, 34)
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(power2_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(power2_Label))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(turboRing_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(turboRing_Label))))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(di1_CheckBox)
                                        .addComponent(di2_CheckBox))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(diOff_Label)
                                        .addComponent(diOff_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(diOn_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(diOn_Label))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel2)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(label_Warning)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(label_Warning1)))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(AddRowButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(DeleteRowButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
    }

    /**
     * Removes the selected rows, or the last row when nothing is selected; an empty table is left
     * unchanged. No sorter is set on the table, so the selected row numbers are also model row
     * numbers.
     */
    private void DeleteRowButtonActionPerformed(ActionEvent evt) {
        int s_rows[] = portRelayWarningTable.getSelectedRows();

        if (s_rows.length == 0) {
            if (portRelayWarningTable.getRowCount() == 0) {
                return;
            }
            s_rows = new int[]{portRelayWarningTable.getRowCount() - 1};
        }

        // getSelectedRows lists rows in ascending order, so removing them from the highest down
        // keeps the lower row numbers valid. Example: a selection of rows 1 and 3 removes row 3
        // first, then row 1.
        for (int index = s_rows.length - 1; index >= 0; index--) {
            portRelayTableModel.removeRow(s_rows[index]);
        }
    }

    /**
     * Adds nothing once the table holds 64 rows. With at most 63 rows present, at most 63 indices
     * are in use, so the smallest unused index addNewRow picks is never above 64.
     */
    private void AddRowButtonActionPerformed(ActionEvent evt) {
        if (portRelayWarningTable.getRowCount() >= MAX_RELAYWARNING_PORT_RULE_COUNT) {
            return;
        }
        addNewRow();
    }

    /**
     * Copies the box state into enableRelay1, then calls refresh. refresh rebuilds every list and
     * clears the port table, so toggling a relay discards the current system and port choices.
     */
    private void setRelay1_CheckBoxActionPerformed(ActionEvent evt) {

        if (setRelay1_CheckBox.isSelected()) {
            enableRelay1 = true;
        } else {
            enableRelay1 = false;
        }

        refresh();
    }

    /**
     * Same as the relay 1 handler, for enableRelay2.
     */
    private void setRelay2_CheckBoxActionPerformed(ActionEvent evt) {


        if (setRelay2_CheckBox.isSelected()) {
            enableRelay2 = true;
        } else {
            enableRelay2 = false;
        }

        refresh();
    }

    private void diOn_ComboBoxActionPerformed(ActionEvent evt) {

        // Stores the DI-on code. Position 0 clears diOffDisableIndex to -1, and any other position
        // copies that position into it.
        diOn_index = diOn_ComboBox.getSelectedIndex();
        if (diOn_index > 0) {
            diOffDisableIndex = diOn_index;
        } else {
            diOffDisableIndex = -1;
        }

        // Turns the combo position into a relay code. With only relay 2 enabled, the list is
        // disable then relay 2, so position 1 is raised to code 2. With relay 1 enabled, positions
        // already equal codes: disable 0, relay 1 1, relay 2 2.
        if (!enableRelay1 && enableRelay2) {
            if (diOn_ComboBox.getSelectedIndex() > 0) {
                diOn_index++;
            }
        }

    }

    private void diOff_ComboBoxActionPerformed(ActionEvent evt) {
        // Stores the DI-off code from the combo position, and applies the same position-to-code
        // shift as the DI-on handler.
        diOff_index = diOff_ComboBox.getSelectedIndex();
        if (diOn_index > 0) {
            diOnDisableIndex = diOff_index;
        } else {
            diOffDisableIndex = -1;
        }

        if (!enableRelay1 && enableRelay2) {
            if (diOff_ComboBox.getSelectedIndex() > 0) {
                diOff_index++;
            }
        }


    }

    private void power1_ComboBoxActionPerformed(ActionEvent evt) {

        // While refresh has the combo emptied, the position is -1 and is stored as is, because the
        // shift below applies only to positions above 0.
        power1_index = power1_ComboBox.getSelectedIndex();
        // With only relay 2 enabled, position 1 becomes code 2; the turbo ring and power 2
        // handlers below use the same mapping.
        if (!enableRelay1 && enableRelay2) {
            if (power1_ComboBox.getSelectedIndex() > 0) {
                power1_index++;
            }
        }

    }

    private void turboRing_ComboBoxActionPerformed(ActionEvent evt) {
        turboring_index = turboRing_ComboBox.getSelectedIndex();

        if (!enableRelay1 && enableRelay2) {
            if (turboRing_ComboBox.getSelectedIndex() > 0) {
                turboring_index++;
            }
        }

    }

    private void power2_ComboBoxActionPerformed(ActionEvent evt) {
        power2_index = power2_ComboBox.getSelectedIndex();

        if (!enableRelay1 && enableRelay2) {
            if (power2_ComboBox.getSelectedIndex() > 0) {
                power2_index++;
            }
        }
    }

    /**
     * Appends a row holding the smallest positive index that no row uses, with link set to ignore,
     * overload set to disable, threshold 1 and duration 1. Adds nothing if the model has not been
     * created yet.
     */
    private void addNewRow() {
        if (portRelayTableModel == null) {
            return;
        }
        // Repeats the scan until a full pass finds no clash. Example: with indices 1, 3, 2, the
        // first pass moves from 1 to 2 at row 0, then from 2 to 3 at row 2. The second pass moves
        // from 3 to 4 at row 1. The third pass finds no clash, so the new row gets 4.
        int index = 1;
        boolean index_ok = false;

        // find the smallest index not used by any row
        while (!index_ok) {
            index_ok = true;
            for (int row_index = 0; row_index < portRelayTableModel.getRowCount(); row_index++) {
                try {
                    int usedIndex = Integer.parseInt(portRelayTableModel.getValueAt(row_index, 0).toString());
                    if (index == usedIndex) {
                        index++;
                        index_ok = false;
                    }
                } catch (Exception e) {
                    break;
                }
            }
        }
        // addRow stores values directly without going through setValueAt, so these defaults skip
        // the range checks; they lie within those ranges anyway.
        portRelayTableModel.addRow(new Object[]{index, TABLE_COLUMN_LINK_COMBOBOX_ITEMS[0], TABLE_COLUMN_TRAFFICOVERLOAD_COMBOBOX_ITEMS[0], 1, 1});
    }

    /**
     * Created in initComponents; their labels and choice lists are set later by
     * initRelayWarningSettingsPanel and refresh.
     */
    private JButton AddRowButton;
    private JButton DeleteRowButton;
    private ButtonGroup buttonGroup1;
    private JCheckBox di1_CheckBox;
    private JCheckBox di2_CheckBox;
    private JComboBox<String> diOff_ComboBox;
    private JLabel diOff_Label;
    private JComboBox<String> diOn_ComboBox;
    private JLabel diOn_Label;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JLabel label_Warning;
    private JLabel label_Warning1;
    private JCheckBox override1_CheckBox;
    private JCheckBox override2_CheckBox;
    private JTable portRelayWarningTable;
    private JComboBox<String> power1_ComboBox;
    private JLabel power1_Label;
    private JComboBox<String> power2_ComboBox;
    private JLabel power2_Label;
    private JCheckBox setRelay1_CheckBox;
    private JCheckBox setRelay2_CheckBox;
    private JComboBox<String> turboRing_ComboBox;
    private JLabel turboRing_Label;

    /**
     * A five-column model whose setValueAt checks values in three columns and drops any value
     * outside the range; the Link and Traffic Overload columns store whatever they are given.
     */
    private class PortRelayTableModel extends DefaultTableModel {

        /**
         * This column order sets the positions used elsewhere: 0 is the index, 1 link, 2 overload,
         * 3 rx threshold, 4 duration.
         */
        public PortRelayTableModel() {
            addColumn(TABLE_COLUMN_PORT_INDEX);
            addColumn(TABLE_COLUMN_LINK);
            addColumn(TABLE_COLUMN_TRAFFIC_OVERLOAD);
            addColumn(TABLE_COLUMN_RX_THRESHOLD);
            addColumn(TABLE_COLUMN_TRAFFIC_DURATION);
        }

        /**
         * The accepted ranges are index 1..64, rx threshold 1..100 and duration 0..300. A value
         * that is out of range, not an integer or null is dropped without notice, and the cell
         * keeps its old value. Example: entering 65 in the index column leaves the previous index
         * in place.
         */
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            if (this.getColumnName(columnIndex).equals(TABLE_COLUMN_PORT_INDEX)) {
                try {
                    int value = Integer.parseInt(aValue.toString());
                    if (value < 1 || value > MAX_RELAYWARNING_PORT_RULE_COUNT) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }

            // This check and the duration check form one chain, because a column name can match
            // only one of the two headers.
            if (this.getColumnName(columnIndex).equals(TABLE_COLUMN_RX_THRESHOLD)) {
                try {
                    int value = Integer.parseInt(aValue.toString());
                    if (value < 1 || value > 100) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (this.getColumnName(columnIndex).equals(TABLE_COLUMN_TRAFFIC_DURATION)) {
                try {
                    int value = Integer.parseInt(aValue.toString());
                    if (value < 0 || value > 300) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            // Reached only when the column has no check or the value passed it. DefaultTableModel
            // then stores the value and fires a cell-updated event to the table.
            super.setValueAt(aValue, rowIndex, columnIndex);
        }
    }


	/**
	 * Returns true for every item ID; the argument is not examined.
	 */
	@Override
	public boolean enableMenuItem(String itemID) {
		return true;
	}
}
