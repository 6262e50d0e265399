/*
 * Builds a settings panel with three small tables (system power events, DI events and port link
 * events), each edited through drop-down choices whose texts come from a resource bundle, and
 * turns the chosen texts into integer metadata values. Construction runs initComponents to create
 * the widgets and the layout, then initRelayWarningSettingsPanel to replace the placeholder
 * models, attach combo box renderers and editors, and add the starting rows. getConfigurationData
 * reads fixed cells back by row and column and matches their text against the same bundle strings.
 * getMetadataDefinitions lists the same eight keys in the same order, each with 0. The choice
 * arrays are the shared link: their texts fill the rows, feed the combo boxes and are compared on
 * export.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class RelayWarningEventsSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Every header, label and choice text in this class is looked up here while the class
     * initializes, so a key absent from the bundle fails class loading rather than a later call.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle(
            "com.peldara.mxstudio.net.frame.language.net");

    private static final String PANEL_ID_NET_EDR_RELAY_WARNING_SETTING = "PANEL.NET.EDR.RELAYWARNINGSETTING";

    private final static String TABLE_COLUMN_RELAY_INDEX = mainFrameResourceBundle.getString(
            "PANEL.RELAYWARNING.RELAYINDEX");
    private final static String TABLE_COLUMN_OVERRIDE = mainFrameResourceBundle
            .getString("PANEL.RELAYWARNING.OVERRIDE");
    private final static String TABLE_COLUMN_POWER1OFF = mainFrameResourceBundle
            .getString("PANEL.RELAYWARNING.POWER1LABEL");
    private final static String TABLE_COLUMN_POWER2OFF = mainFrameResourceBundle
            .getString("PANEL.RELAYWARNING.POWER2LABEL");

    /**
     * Uses the same bundle key as the relay index header, so the DI table's first header shows the
     * same text as the system table's first header.
     */
    private final static String TABLE_COLUMN_DI_INDEX = mainFrameResourceBundle
            .getString("PANEL.RELAYWARNING.RELAYINDEX");

    private final static String TABLE_COLUMN_DION = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DI_ON");

    private final static String TABLE_COLUMN_DIOFF = mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DI_OFF");

    private final static String TABLE_COLUMN_PORT_INDEX = mainFrameResourceBundle
            .getString("PANEL.RELAYWARNING.PORT.PORTINDEX");

    private final static String TABLE_COLUMN_LINKCHANGED = mainFrameResourceBundle
            .getString("PANEL.RELAYWARNING.PORT.LINKCHANGED");

    /**
     * Index 0 is the text placed in new rows. getConfigurationData exports 1 only when a cell
     * holds the second text, so any other value gives 0.
     */
    private final static String[] TABLE_COLUMN_SYSTEM_OVERRIDE = {
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OVERRIDE.NO"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OVERRIDE.YES")
    };

    /**
     * Shared by both power columns and both DI columns. Index 0 is the starting value, and only
     * index 1 counts as 1 on export.
     */
    private final static String[] TABLE_COLUMN_DISABLE_ENABLE = {
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DISABLE"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE")
    };

    /**
     * The array order does not match the exported codes. The second entry (OFF) exports 2, the
     * third (ON) exports 1, and the first (IGNORE) or any unmatched text exports 0.
     */
    private final static String[] TABLE_COLUMN_IGNORE_ON_OFF = {
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.IGNORE"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OFF"),
            mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ON")
    };

    /**
     * Both constructors must call initComponents before initRelayWarningSettingsPanel, because the
     * second one configures the tables and labels that the first one creates.
     */
    public RelayWarningEventsSettingPanel(String panelTitle) {
        super(panelTitle);
        id = PANEL_ID_NET_EDR_RELAY_WARNING_SETTING;
        title = panelTitle;
        initComponents();
        initRelayWarningSettingsPanel();
    }

    /**
     * Relies on the superclass no-argument constructor and sets a fixed English title instead of a
     * bundle text.
     */
    public RelayWarningEventsSettingPanel() {
        id = PANEL_ID_NET_EDR_RELAY_WARNING_SETTING;
        title = "Relay Warning Setting";
        initComponents();
        initRelayWarningSettingsPanel();
    }

    /**
     * Reads only fixed cells: row 0 of the system table (columns 1 to 3), row 0 of the DI table
     * (columns 1 and 2) and rows 0 to 2 of the port table. These rows exist only after
     * initRelayWarningSettingsPanel has added them, and the second system row is never read. For
     * example, a port table holding OFF, ON, IGNORE exports WAN1=2, WAN2=1, LAN1=0.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

        int override = 0;
        int power1 = 0;
        int power2 = 0;
        int dioff = 0;
        int dion = 0;
        // One slot per port row, in row order WAN 1, WAN 2, LAN 1. A slot stays 0 when its cell
        // text matches neither ON nor OFF.
        int[] link = new int[3];

        // Text is matched against freshly loaded bundle strings, so it only matches if a cell
        // holds exactly the same text as the combo choice array.
        if (systemRelayWarningTable.getModel().getValueAt(0, 1).toString()
                .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OVERRIDE.YES"))) {
            override = 1;
        }
        if (systemRelayWarningTable.getModel().getValueAt(0, 2).toString()
                .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE"))) {
            power1 = 1;
        }
        if (systemRelayWarningTable.getModel().getValueAt(0, 3).toString()
                .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE"))) {
            power2 = 1;
        }
        // Column 1 of the DI model carries the DI OFF header, which is why it feeds dioff.
        if (diRelayWarningTable.getModel().getValueAt(0, 1).toString()
                .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE"))) {
            dioff = 1;
        }
        if (diRelayWarningTable.getModel().getValueAt(0, 2).toString()
                .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ENABLE"))) {
            dion = 1;
        }
        // The bound of 3 matches the three rows that initRelayWarningSettingsPanel adds to the
        // port table. With fewer rows, getValueAt would throw.
        for (int i = 0; i < 3; i++) {
            if (portRelayWarningTable.getModel().getValueAt(i, 1).toString()
                    .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.ON"))) {
                link[i] = 1;
            } else if (portRelayWarningTable.getModel().getValueAt(i, 1).toString()
                    .equals(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.OFF"))) {
                link[i] = 2;
            }
        }

        // The keys and order here must match getMetadataDefinitions, because both methods describe
        // the same eight settings.
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.OVERRIDERELAYWARNINGSETTING",
                "Override Relay Warning Setting", Integer.valueOf(override)));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER1OFF", "Power 1 OFF", Integer.valueOf(power1)));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER2OFF", "Power 2 OFF", Integer.valueOf(power2)));

        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED.OFF", "DI OFF", Integer.valueOf(dioff)));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED.ON", "DI ON", Integer.valueOf(dion)));

        v.add(new MXSTUDIO_METADATA("NET.EDR.RELAYWARNING.PORT.WAN1.LINKCHANGED", "Wan1 Link Changed",
                Integer.valueOf(link[0])));
        v.add(new MXSTUDIO_METADATA("NET.EDR.RELAYWARNING.PORT.WAN2.LINKCHANGED", "Wan2 Link Changed",
                Integer.valueOf(link[1])));
        v.add(new MXSTUDIO_METADATA("NET.EDR.RELAYWARNING.PORT.LAN1.LINKCHANGED", "Lan1 Link Changed",
                Integer.valueOf(link[2])));

        return v;
    }

    /**
     * Returns the same eight keys as getConfigurationData, each with value 0. Every setting
     * therefore defaults to not overridden, disabled or ignored.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        // System event setting
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.OVERRIDERELAYWARNINGSETTING",
                "Override Relay Warning Setting", Integer.valueOf(0)));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER1OFF", "Power 1 OFF", Integer.valueOf(0)));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.RELAYWARNINGPOWER2OFF", "Power 2 OFF", Integer.valueOf(0)));
        // DI event setting
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED.OFF", "DI OFF", Integer.valueOf(0)));
        v.add(new MXSTUDIO_METADATA("NET.RELAYWARNING.DIINPUTCHANGED.ON", "DI ON", Integer.valueOf(0)));
        // Port event setting
        v.add(new MXSTUDIO_METADATA("NET.EDR.RELAYWARNING.PORT.WAN1.LINKCHANGED", "Wan1 Link Changed",
                Integer.valueOf(0)));
        v.add(new MXSTUDIO_METADATA("NET.EDR.RELAYWARNING.PORT.WAN2.LINKCHANGED", "Wan2 Link Changed",
                Integer.valueOf(0)));
        v.add(new MXSTUDIO_METADATA("NET.EDR.RELAYWARNING.PORT.LAN1.LINKCHANGED", "Lan1 Link Changed",
                Integer.valueOf(0)));
        return v;
    }

    /**
     * Always returns true, so this panel never blocks execution.
     */
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Every menu item is reported as enabled, whatever ID is passed.
     */
    public boolean enableMenuItem(String menuItemID) {
        return true;
    }

    /**
     * Leaves the tables untouched, so their contents survive a clean request.
     */
    public void cleanDataItems() {
    }

    /**
     * Creates the widgets and a GroupLayout with placeholder content. The table models and label
     * texts set here are replaced later by initRelayWarningSettingsPanel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The two DI labels and combo boxes are created here but are not added to the layout
        // below.
        diOff_Label = new JLabel();
        diOff_ComboBox = new JComboBox<String>();
        diOn_Label = new JLabel();
        diOn_ComboBox = new JComboBox<String>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        portRelayWarningTable = new JTable();
        jScrollPane2 = new JScrollPane();
        systemRelayWarningTable = new JTable();
        jLabel3 = new JLabel();
        jScrollPane3 = new JScrollPane();
        diRelayWarningTable = new JTable();

        diOff_Label.setFont(new Font("Dialog", Font.PLAIN, 12));
        diOff_Label.setText("jLabel3");

        diOff_ComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        diOff_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"
        }));

        diOn_Label.setFont(new Font("Dialog", Font.PLAIN, 12));
        diOn_Label.setText("jLabel3");

        diOn_ComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        diOn_ComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"
        }));

        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 18));
        jLabel1.setText("System Event");

        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 18));
        jLabel2.setText("Port Event");

        portRelayWarningTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        // A placeholder with four empty rows and no column names. setModel later discards it,
        // together with its rows.
        portRelayWarningTable.setModel(new DefaultTableModel(new Object[][]{{null, null
                }, {null, null
                }, {null, null
                }, {null, null
        }
        }, new String[]{

        }));
        jScrollPane1.setViewportView(portRelayWarningTable);

        systemRelayWarningTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        systemRelayWarningTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null
                }, {null, null, null, null
                }, {null, null, null, null
                }, {null, null, null, null
        }
        }, new String[]{

        }));
        jScrollPane2.setViewportView(systemRelayWarningTable);

        jLabel3.setFont(new Font("Dialog", Font.PLAIN, 18));
        jLabel3.setText("DI Event");

        diRelayWarningTable.setFont(new Font("Dialog", Font.PLAIN, 12));
        diRelayWarningTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null
                }, {null, null, null
                }, {null, null, null
                }, {null, null, null
        }
        }, new String[]{

        }));
        jScrollPane3.setViewportView(diRelayWarningTable);

        // Horizontally, all three scroll panes and labels stretch to the container width.
        // Vertically they are stacked system, DI, port, with fixed heights of 76, 58 and 94 that
        // fit the few rows added later at a row height of 20.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(jLabel1))
                .addComponent(jLabel2)
                .addComponent(jLabel3))
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(8, 8, 8)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
                );
    }

    /**
     * The models must be installed before columns are looked up by index, because each model's
     * constructor creates the columns that getColumn(1) to getColumn(3) refer to.
     */
    private void initRelayWarningSettingsPanel() {
        jLabel1.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.SYSTEMEVENT"));
        jLabel2.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.PORTEVENT"));
        jLabel3.setText(mainFrameResourceBundle.getString("PANEL.RELAYWARNING.DIINDEX"));
        SystemRelayTableModel systemRelayTableModel = new SystemRelayTableModel();
        systemRelayWarningTable.setModel(systemRelayTableModel);
        systemRelayWarningTable.setRowHeight(20);

        PortRelayTableModel portRelayTableModel = new PortRelayTableModel();
        portRelayWarningTable.setModel(portRelayTableModel);
        portRelayWarningTable.setRowHeight(20);

        DiRelayTableModel diRelayTableModel = new DiRelayTableModel();
        diRelayWarningTable.setModel(diRelayTableModel);
        diRelayWarningTable.setRowHeight(20);

        // One centered renderer instance is shared by the index column of all three tables.
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        systemRelayWarningTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        portRelayWarningTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        diRelayWarningTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        // Each combo column gets a renderer and an editor built from the same array. The editor
        // therefore writes back exactly the texts that getConfigurationData compares against.
        TableColumn overrideColumn = systemRelayWarningTable.getColumnModel().getColumn(1);
        overrideColumn.setCellRenderer(new ComboBoxRenderer(TABLE_COLUMN_SYSTEM_OVERRIDE));
        overrideColumn.setCellEditor(new ComboBoxEditor(TABLE_COLUMN_SYSTEM_OVERRIDE));

        TableColumn power1OffColumn = systemRelayWarningTable.getColumnModel().getColumn(2);
        power1OffColumn.setCellRenderer(new ComboBoxRenderer(TABLE_COLUMN_DISABLE_ENABLE));
        power1OffColumn.setCellEditor(new ComboBoxEditor(TABLE_COLUMN_DISABLE_ENABLE));

        TableColumn power2OffColumn = systemRelayWarningTable.getColumnModel().getColumn(3);
        power2OffColumn.setCellRenderer(new ComboBoxRenderer(TABLE_COLUMN_DISABLE_ENABLE));
        power2OffColumn.setCellEditor(new ComboBoxEditor(TABLE_COLUMN_DISABLE_ENABLE));

        // In the DI model, column 1 carries the DI OFF header and column 2 the DI ON header. Both
        // columns use the same disable/enable choices, so the local variable names do not change
        // behavior.
        TableColumn diOnColumn = diRelayWarningTable.getColumnModel().getColumn(1);
        diOnColumn.setCellRenderer(new ComboBoxRenderer(TABLE_COLUMN_DISABLE_ENABLE));
        diOnColumn.setCellEditor(new ComboBoxEditor(TABLE_COLUMN_DISABLE_ENABLE));

        TableColumn diOffColumn = diRelayWarningTable.getColumnModel().getColumn(2);
        diOffColumn.setCellRenderer(new ComboBoxRenderer(TABLE_COLUMN_DISABLE_ENABLE));
        diOffColumn.setCellEditor(new ComboBoxEditor(TABLE_COLUMN_DISABLE_ENABLE));

        TableColumn linkColumn = portRelayWarningTable.getColumnModel().getColumn(1);
        linkColumn.setCellRenderer(new ComboBoxRenderer(TABLE_COLUMN_IGNORE_ON_OFF));
        linkColumn.setCellEditor(new ComboBoxEditor(TABLE_COLUMN_IGNORE_ON_OFF));
        // The header styling is repeated for each table. Column resizing is turned off so the
        // fixed layout widths hold.
        JTableHeader tHeader = systemRelayWarningTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
        tHeader = portRelayWarningTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
        tHeader = diRelayWarningTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);

        // DefaultTableModel.addRow fits each row to the model's column count, so trailing values
        // beyond the four columns are dropped.
        systemRelayTableModel
                .addRow(new Object[]{"POWER 1", TABLE_COLUMN_SYSTEM_OVERRIDE[0], TABLE_COLUMN_DISABLE_ENABLE[0],
                    TABLE_COLUMN_DISABLE_ENABLE[0], TABLE_COLUMN_DISABLE_ENABLE[0],
                    TABLE_COLUMN_DISABLE_ENABLE[0],});

        systemRelayTableModel
                .addRow(new Object[]{"POWER 2", TABLE_COLUMN_SYSTEM_OVERRIDE[0], TABLE_COLUMN_DISABLE_ENABLE[0],
                    TABLE_COLUMN_DISABLE_ENABLE[0],});

        diRelayTableModel.addRow(
                new Object[]{"Di 1", TABLE_COLUMN_DISABLE_ENABLE[0], TABLE_COLUMN_DISABLE_ENABLE[0],});

        // The port rows are added in the order that link[0], link[1] and link[2] are read.
        portRelayTableModel.addRow(new Object[]{"WAN 1", TABLE_COLUMN_IGNORE_ON_OFF[0],});

        portRelayTableModel.addRow(new Object[]{"WAN 2", TABLE_COLUMN_IGNORE_ON_OFF[0],});

        portRelayTableModel.addRow(new Object[]{"LAN 1", TABLE_COLUMN_IGNORE_ON_OFF[0],});

        jScrollPane1.getViewport().setBackground(Color.WHITE);
        jScrollPane2.getViewport().setBackground(Color.WHITE);
        jScrollPane3.getViewport().setBackground(Color.WHITE);

    }

    /**
     * Columns are created in the constructor, so the model has four columns before any row is
     * added. setValueAt only delegates to the default behavior.
     */
    private class SystemRelayTableModel extends DefaultTableModel {

        public SystemRelayTableModel() {
            super();
            addColumn(TABLE_COLUMN_RELAY_INDEX);
            addColumn(TABLE_COLUMN_OVERRIDE);
            addColumn(TABLE_COLUMN_POWER1OFF);
            addColumn(TABLE_COLUMN_POWER2OFF);

        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

            super.setValueAt(aValue, rowIndex, columnIndex);
        }
    }

    /**
     * Two columns: the port name and its link-change choice. Edits are stored as given.
     */
    private class PortRelayTableModel extends DefaultTableModel {

        public PortRelayTableModel() {
            super();
            addColumn(TABLE_COLUMN_PORT_INDEX);
            addColumn(TABLE_COLUMN_LINKCHANGED);
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

            super.setValueAt(aValue, rowIndex, columnIndex);
        }

    }

    /**
     * Column order is index, DI OFF, DI ON. getConfigurationData reads column 1 as DI OFF and
     * column 2 as DI ON.
     */
    private class DiRelayTableModel extends DefaultTableModel {

        public DiRelayTableModel() {
            super();
            addColumn(TABLE_COLUMN_DI_INDEX);
            addColumn(TABLE_COLUMN_DIOFF);
            addColumn(TABLE_COLUMN_DION);
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // The new value is stored first, and then the other DI column is set to Disable when
            // needed. Only a value whose text is exactly the enable choice text triggers this, and
            // the cleared cell gets the disable choice text. Calling super.setValueAt for the clearing step
            // stops this override from running again, so one change never sets off another.
            super.setValueAt(aValue, rowIndex, columnIndex);
            // DI OFF and DI ON cannot both be enabled
            if (aValue.toString().equals(TABLE_COLUMN_DISABLE_ENABLE[1])) {
                if (columnIndex == 1) {
                    super.setValueAt(TABLE_COLUMN_DISABLE_ENABLE[0], rowIndex, 2);
                } else if (columnIndex == 2) {
                    super.setValueAt(TABLE_COLUMN_DISABLE_ENABLE[0], rowIndex, 1);
                }
            }
        }

    }

    /**
     * One combo box instance paints every cell of its column. Each paint first moves its selection
     * to the cell's value and then returns the same component.
     */
    private class ComboBoxRenderer extends JComboBox<String> implements TableCellRenderer {

        public ComboBoxRenderer(String[] items) {
            super(items);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Wraps a new combo box built from the given choices, so the value committed to the model is
     * the selected choice text.
     */
    private class ComboBoxEditor extends DefaultCellEditor {

        public ComboBoxEditor(String[] items) {
            super(new JComboBox<String>(items));
        }
    }
    /**
     * Raw JComboBox types, hence the unchecked suppression on initComponents.
     */
    private JComboBox diOff_ComboBox;
    private JLabel diOff_Label;
    private JComboBox diOn_ComboBox;
    private JLabel diOn_Label;
    /**
     * The three tables are assigned in initComponents and given their real models in
     * initRelayWarningSettingsPanel. getConfigurationData reads them directly.
     */
    private JTable diRelayWarningTable;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTable portRelayWarningTable;
    private JTable systemRelayWarningTable;
}
