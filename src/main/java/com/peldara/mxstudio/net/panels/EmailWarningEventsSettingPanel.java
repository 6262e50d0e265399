/*
 * Builds a Swing settings panel with seven event checkboxes and an editable table of per-port
 * rules, and turns the current choices into a vector of MXSTUDIO_METADATA key/label/value entries.
 * Each constructor runs initComponents to create the widgets, then initEmailPortWarningTable to
 * build the six-column table and its model, then relabels the widgets from the resource bundle and
 * puts the table in the scroll pane. The table's editability rule, its model and the two renderers
 * share one rule: the rx-threshold and duration columns are editable, and drawn white, only while
 * the traffic-overload column of that row is true. BeforeExec validates the rows,
 * getConfigurationData exports them, and cleanDataItems resets everything.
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
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Both constructors set the inherited id and title fields. Table columns are addressed by position
 * throughout: 0 port index, 1 link on, 2 link off, 3 traffic overload, 4 rx threshold, 5 traffic
 * duration.
 */
public class EmailWarningEventsSettingPanel extends MXSTUDIO_SETTING_PANEL {
    
    /**
     * Identifier that both constructors assign to the inherited id field.
     */
    private static final String PANEL_ID_NET_EMAIL_WARNING_SETTING = "PANEL.NET.EMAILWARNINGSETTING";
    /**
     * Loaded when the class is initialised. The static header strings below read from it in
     * declaration order, so it must stay declared above them. A missing key makes
     * ResourceBundle.getString throw during class initialisation.
     */
    private static final ResourceBundle mainFrameResourceBundle =
            ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * Upper bound on table rows. Only the add button handler checks it, and a click past the limit
     * does nothing.
     */
    private static final int MAX_PORT_RULE_COUNT = 64;
    /**
     * Preferred width of each column as a percentage of the table's preferred viewport width, one
     * entry per column position. Its length must match the six model columns, because the width
     * loop indexes it by column.
     */
    private static int[] defaultColumnWidthRatio = {20, 10, 10, 20, 25, 25};
    private JTable EmailPortWarningTable;
    private DefaultTableModel EmailPortWarningTableModel;
    /**
     * The six header strings are both the visible titles and the column identifiers that
     * JTable.getColumn looks up. Two equal translations would send a renderer lookup to the first
     * matching column.
     */
    private static final String TABLE_COLUMN_PORT_INDEX = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTINDEX");
    private static final String TABLE_COLUMN_LINK_ON = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.LINKON");
    private static final String TABLE_COLUMN_LINK_OFF = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.LINKOFF");
    private static final String TABLE_COLUMN_TRAFFICOVERLOAD = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.TRAFFICOVERLOAD");
    private static final String TABLE_COLUMN_RXTHRESHOLD = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.RXTHRESHOLD");
    private static final String TABLE_COLUMN_TRAFFICDURATION = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.TRAFFICDURATION");
    
    /**
     * Creates new form EmailWarningEventsSettingPanel
     *
     * @param title panel title
     */
    public EmailWarningEventsSettingPanel (String title) {
        super(title);
        id = PANEL_ID_NET_EMAIL_WARNING_SETTING;
        this.title = title;
        // initComponents must run first because it creates the checkboxes, labels and scroll pane
        // that the next three calls relabel and fill.
        initComponents();
        
        initEmailPortWarningTable();
        initEmailWarningSettingPanel();
        // The table is built in code rather than by initComponents, so it can only be placed into
        // the generated scroll pane after initEmailPortWarningTable has created it.
        jScrollPaneEmailWaring.setViewportView(EmailPortWarningTable);
    }
    
    /**
     * Creates new form EmailWarningEventsSettingPanel
     */
    public EmailWarningEventsSettingPanel () {
        // Same setup as the titled constructor, except that the title comes from the resource
        // bundle and the superclass is built through its no-argument constructor.
        id = PANEL_ID_NET_EMAIL_WARNING_SETTING;
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.EVENTSETUP.TITLE");
        initComponents();
        
        initEmailPortWarningTable();
        initEmailWarningSettingPanel();
        jScrollPaneEmailWaring.setViewportView(EmailPortWarningTable);
    }
    
    /**
     * Replaces the generated English texts with localised ones, including hint1Label's placeholder
     * text. The "Port Events" label is not relabelled and keeps its generated text.
     */
    private void initEmailWarningSettingPanel () {
        jchkBoxColdStart.setText(
            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.COLDSTART"));
        jchkBoxWarmStart.setText(
            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.WARMSTART"));
        jchkBoxPowerOnOff.setText(
            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.POWERONOFF"));
        jchkBoxPowerOffOn.setText(
            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.POWEROFFON"));
        jchkBoxConfigChange.setText(
            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.CONFIGCHANGE"));
        jchkBoxAuthFailed.setText(
            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.AUTHFAIL"));
        jchkBoxTopologyChange
            .setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDS.EMAILWARNING.TOPOLOGYCHANGE"));
        hint1Label.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDS.EMAILWARNING.HINT1"));
        hint2Lanel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDS.EMAILWARNING.HINT2"));
    }
    
    /**
     * Creates the JTable with per-column classes and an editability rule, attaches the model,
     * installs the two shaded renderers and sizes the columns. The model must be set before
     * getColumn is called, because the column identifiers come from the model's headers.
     */
    private void initEmailPortWarningTable () {
        EmailPortWarningTable = new JTable() {
            
            // Column classes decide JTable's default renderers and editors. Boolean columns show
            // checkboxes and Integer columns get a number editor, so edited numbers reach the
            // model as Integer objects, which setValueAt and getConfigurationData cast to.
            Class[] types = new Class[] {Integer.class, Boolean.class, Boolean.class, Boolean.class, Integer.class,
                    Integer.class};
                
            @Override
            public Class getColumnClass (int columnIndex) {
                return types[columnIndex];
            }
            
            @Override
            public boolean isCellEditable (int row, int column) {
                // The cast assumes column 3 holds a Boolean in every row, which is true for rows
                // added by addNewRow. Example: a row with traffic overload false makes columns 4
                // and 5 read-only while columns 0 to 3 stay editable.
                if (column == 4 || column == 5) {
                    // editable only while traffic-overload is enabled
                    Object o = getValueAt(row, 3);
                    boolean value = ((Boolean) o).booleanValue();
                    if (value)
                        return true;
                    else
                        return false;
                }
                
                return true;
            }
        };
        // Inner-class instance, so its setValueAt can reach EmailPortWarningTable. The table field
        // is already assigned at this point, which that method relies on.
        EmailPortWarningTableModel = this.new EmailPortWarningTableModel();
        EmailPortWarningTable.setModel(EmailPortWarningTableModel);
        EmailPortWarningTable.setRowHeight(20);
        // Multiple-interval selection lets the delete button remove several non-adjacent rows in
        // one click.
        EmailPortWarningTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Renders the threshold cell white when column 3 of the same row is true and light gray
        // otherwise. This matches isCellEditable, so gray cells are exactly the ones that cannot
        // be edited.
        EmailPortWarningTable.getColumn(TABLE_COLUMN_RXTHRESHOLD).setCellRenderer(new DefaultTableCellRenderer() {
            
            @Override
            public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                setValue(value);
                if ((Boolean) EmailPortWarningTable.getValueAt(row, 3)) {
                    setBackground(Color.WHITE);
                } else {
                    setBackground(Color.LIGHT_GRAY);
                }
                EmailPortWarningTable.repaint();
                return this;
            }
            
        });
        
        // Same shading rule as the threshold renderer, applied to the duration column.
        EmailPortWarningTable.getColumn(TABLE_COLUMN_TRAFFICDURATION).setCellRenderer(new DefaultTableCellRenderer() {
            
            @Override
            public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                setValue(value);
                if ((Boolean) EmailPortWarningTable.getValueAt(row, 3)) {
                    setBackground(Color.WHITE);
                } else {
                    setBackground(Color.LIGHT_GRAY);
                }
                EmailPortWarningTable.repaint();
                return this;
            }
            
        });
        // Fixed header colours and no column resizing, so the widths set below stay as computed.
        JTableHeader tHeader = EmailPortWarningTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
        
        // Widths scale from the table's preferred viewport width, not from the scroll pane's final
        // size. Example: with a width of 450, ratio 20 gives 90 and ratio 25 gives 112 (112.5
        // truncated by the int cast).
        int TableWidth = EmailPortWarningTable.getPreferredScrollableViewportSize().width;
        for (int i = 0; i < EmailPortWarningTable.getColumnCount(); i++) {
            double columnWidth = (double) TableWidth * defaultColumnWidthRatio[i] / 100;
            TableColumn tColumn = EmailPortWarningTable.getColumnModel().getColumn(i);
            tColumn.setPreferredWidth((int) columnWidth);
        }
    }
    
    /**
     * Appends a row whose port index is the smallest positive integer not already in column 0. All
     * three flags start false, and threshold and duration start at 1, the lowest values BeforeExec
     * accepts.
     */
    private void addNewRow () {
        if (EmailPortWarningTableModel == null)
            return;
        int index = 1;
        boolean index_ok = false;
        // Each pass compares every row with the current candidate. A hit bumps the candidate and
        // forces another full pass, and the loop ends after a pass with no hit. Example: indices
        // 1, 3, 2 give candidate 2 after row 0 and 3 after row 2, then 4 in the second pass, and 4
        // is kept after a clean third pass.
        while (!index_ok) {
            index_ok = true; // 先假設有效
            for (int row_index = 0; row_index < EmailPortWarningTableModel.getRowCount(); row_index++) {
                int usedIndex;
                try {
                    usedIndex = Integer.parseInt(EmailPortWarningTableModel.getValueAt(row_index, 0).toString());
                } catch (Exception e) {
                    // A row whose index cannot be parsed ends the current pass, so rows after it
                    // are not compared in that pass.
                    break;
                }
                if (index == usedIndex) {
                    // repeat
                    index++;
                    index_ok = false;
                }
            }
        }
        // addRow does not go through setValueAt, so these values skip its numeric check.
        EmailPortWarningTableModel.addRow(new Object[] {new Integer(index), new Boolean(false), new Boolean(false),
                new Boolean(false), new Integer(1), new Integer(1)});
        
    }
    /**
     * Model with the six fixed columns. It filters numeric edits and refreshes the shading when
     * traffic overload is toggled.
     */
    private class EmailPortWarningTableModel extends DefaultTableModel {
        
        public EmailPortWarningTableModel () {
            addColumn(TABLE_COLUMN_PORT_INDEX);
            addColumn(TABLE_COLUMN_LINK_ON);
            addColumn(TABLE_COLUMN_LINK_OFF);
            addColumn(TABLE_COLUMN_TRAFFICOVERLOAD);
            addColumn(TABLE_COLUMN_RXTHRESHOLD);
            addColumn(TABLE_COLUMN_TRAFFICDURATION);
        }
        
        /**
         * Only the numeric columns are filtered. A negative value, or anything that is not an
         * Integer, is dropped without notice and the old value stays. A value of 0 passes here;
         * BeforeExec rejects it later for columns 4 and 5 but not for the index.
         */
        @Override
        public void setValueAt (Object aValue, int rowIndex, int columnIndex) {
            // reject negative or non-integer values in the numeric columns
            if (columnIndex == 0 || columnIndex == 4 || columnIndex == 5) {
                try {
                    int value = ((Integer) aValue).intValue();
                    if (value < 0)
                        return;
                } catch (Exception e) {
                    return;
                }
            }
            super.setValueAt(aValue, rowIndex, columnIndex);
            // Calls the renderers of columns 4 and 5 for the same row after the flag has been
            // stored, so their background follows the new value of column 3.
            if (columnIndex == 3) {
                EmailPortWarningTable.getCellRenderer(rowIndex, 4).getTableCellRendererComponent(EmailPortWarningTable,
                        getValueAt(rowIndex, 4), true, true, rowIndex, 4);
                EmailPortWarningTable.getCellRenderer(rowIndex, 5).getTableCellRendererComponent(EmailPortWarningTable,
                        getValueAt(rowIndex, 5), true, true, rowIndex, 5);
            }
        }
    }
    
    /**
     * Seven checkbox keys, each with default "0". Keys and labels match the first seven entries of
     * getConfigurationData.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions () {
        Vector<MXSTUDIO_METADATA> vector = new Vector();
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.COLDSTART_ENABLED", "Cold Start Enabled", "0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.WARMSTART_ENABLED", "Warm Start Enabled", "0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWERON2OFF_ENABLED", "Power on to off", "0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWEROFF2ON_ENABLED", "Power off to on", "0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.CONFIGCHANGE_ENABLED", "Configuration changed", "0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.AUTHFAIL_ENABLED", "Auth Failed", "0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.TOPOLOGYCHANGED_ENABLED", "Topology changed", "0"));
        return vector;
    }
    
    /**
     * Emits the seven checkbox entries as "1" or "0", then a SENDPACKET1 marker. Each row then
     * adds its link-on, link-off and traffic-overload flags labelled with the row's port index,
     * plus threshold and duration when traffic overload is on, and a SENDPACKET2 marker. Example:
     * an empty table gives eight entries. A row with index 3, overload on and values 50 and 10
     * adds six entries, ending with threshold "50", duration "10" and the marker.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData () {
        Vector<MXSTUDIO_METADATA> vector = new Vector();
        {
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.COLDSTART_ENABLED", "Cold Start Enabled",
                    jchkBoxColdStart.isSelected() ? "1" : "0"));
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.WARMSTART_ENABLED", "Warm Start Enabled",
                    jchkBoxWarmStart.isSelected() ? "1" : "0"));
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWERON2OFF_ENABLED", "Power on to off",
                    jchkBoxPowerOnOff.isSelected() ? "1" : "0"));
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWEROFF2ON_ENABLED", "Power off to on",
                    jchkBoxPowerOffOn.isSelected() ? "1" : "0"));
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.CONFIGCHANGE_ENABLED", "Configuration changed",
                    jchkBoxConfigChange.isSelected() ? "1" : "0"));
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.AUTHFAIL_ENABLED", "Auth Failed",
                    jchkBoxAuthFailed.isSelected() ? "1" : "0"));
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.TOPOLOGYCHANGED_ENABLED", "Topology changed",
                    jchkBoxTopologyChange.isSelected() ? "1" : "0"));
        }
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.SENDPACKET1", "Send Packet1", new Integer(0)));
        // The casts to Boolean and Integer depend on the column classes and on the Integer and
        // Boolean values that addNewRow stores.
        for (int i = 0; i < EmailPortWarningTableModel.getRowCount(); i++) {
            boolean Enabled;
            Enabled = ((Boolean) EmailPortWarningTableModel.getValueAt(i, 1)).booleanValue();
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.LINKON.ENABLED",
                    ((Integer) EmailPortWarningTableModel.getValueAt(i, 0)).intValue() + "", Enabled ? "1" : "0"));
            
            Enabled = ((Boolean) EmailPortWarningTableModel.getValueAt(i, 2)).booleanValue();
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.LINKOFF.ENABLED",
                    ((Integer) EmailPortWarningTableModel.getValueAt(i, 0)).intValue() + "", Enabled ? "1" : "0"));
            
            Enabled = ((Boolean) EmailPortWarningTableModel.getValueAt(i, 3)).booleanValue();
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.TRAFFICOVERLOAD.ENABLED",
                    ((Integer) EmailPortWarningTableModel.getValueAt(i, 0)).intValue() + "", Enabled ? "1" : "0"));
            
            // Enabled still holds the traffic-overload flag here, so threshold and duration are
            // left out for rows with overload off, although BeforeExec still range-checks them.
            if (Enabled) {
                vector
                        .add(new MXSTUDIO_METADATA("NET.EMAILWARNING.RXTRAFFIC_THRESHOLD.ENABLED",
                                ((Integer) EmailPortWarningTableModel.getValueAt(i, 0)).intValue() + "",
                                ((Integer) EmailPortWarningTableModel.getValueAt(i, 4)).intValue() + ""));
                vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.TRAFFICDURATION.ENABLED",
                        ((Integer) EmailPortWarningTableModel.getValueAt(i, 0)).intValue() + "",
                        ((Integer) EmailPortWarningTableModel.getValueAt(i, 5)).intValue() + ""));
            }
            // One marker per row, so a row with overload off contributes four entries and a row
            // with overload on contributes six.
            vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.SENDPACKET2", "Send Packet2", new Integer(0)));
        }
        return vector;
    }
    
    /**
     * Commits any open cell edit, then walks the rows in order and stops at the first failing row.
     * A row fails on a duplicate port index, a threshold outside 1 to 100, or a duration outside 1
     * to 300. On failure it shows the matching localised message and returns false; otherwise it
     * returns true. Example: indices 1, 2, 1 fail on the third row.
     */
    public boolean BeforeExec () {
        // Without stopping the editor, text still in an open cell would not be in the model and
        // would escape validation. stopCellEditing may refuse an invalid entry, which leaves the
        // model's previous value in place.
        if (EmailPortWarningTable.isEditing())
            EmailPortWarningTable.getCellEditor().stopCellEditing();
        // check index
        HashSet<Integer> indexSet = new HashSet<Integer>();
        for (int row = 0; row < EmailPortWarningTableModel.getRowCount(); row++) {
            int index = Integer.parseInt(EmailPortWarningTableModel.getValueAt(row, 0).toString());
            if (indexSet.contains(index)) {
                JOptionPane.showMessageDialog(this,
                        mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.INDEXREPEAT"));
                return false;
            }
            int threshold = Integer.parseInt(EmailPortWarningTableModel.getValueAt(row, 4).toString());
            if (threshold < 1 || threshold > 100) {
                JOptionPane.showMessageDialog(this,
                        mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.INVALIDTHRESHOLD"));
                return false;
            }
            int duration = Integer.parseInt(EmailPortWarningTableModel.getValueAt(row, 5).toString());
            if (duration < 1 || duration > 300) {
                JOptionPane.showMessageDialog(this,
                        mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.INVALIDDURATION"));
                return false;
            }
            
            // An index joins the set only after its row passes all checks, since any failure
            // returns first.
            indexSet.add(index);
        }
        return true;
    }
    
    /**
     * Unticks all seven checkboxes and empties the table by removing row 0 until no rows remain.
     */
    public void cleanDataItems () {
        
        jchkBoxColdStart.setSelected(false);
        jchkBoxWarmStart.setSelected(false);
        jchkBoxPowerOnOff.setSelected(false);
        jchkBoxPowerOffOn.setSelected(false);
        jchkBoxConfigChange.setSelected(false);
        jchkBoxAuthFailed.setSelected(false);
        jchkBoxTopologyChange.setSelected(false);
        while (EmailPortWarningTableModel.getRowCount() > 0) {
            EmailPortWarningTableModel.removeRow(0);
        }
        
    }
    
    /**
     * Returns true for every item ID.
     */
    public boolean enableMenuItem (String itemID) {
        return true;
    }
    
    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code.
     * The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings ("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents () {
        
        jScrollPaneEmailWaring = new JScrollPane();
        jlblPortEvnets = new JLabel();
        jchkBoxColdStart = new JCheckBox();
        jchkBoxConfigChange = new JCheckBox();
        jchkBoxWarmStart = new JCheckBox();
        jchkBoxAuthFailed = new JCheckBox();
        jchkBoxPowerOnOff = new JCheckBox();
        jchkBoxTopologyChange = new JCheckBox();
        jchkBoxPowerOffOn = new JCheckBox();
        AddRowButton = new JButton();
        DeleteRowButton = new JButton();
        hint2Lanel = new JLabel();
        hint1Label = new JLabel();
        
        jScrollPaneEmailWaring.setFont(new Font("Dialog", 0, 12));
        
        jlblPortEvnets.setFont(new Font("Dialog", 0, 14));
        jlblPortEvnets.setText("Port Events");
        
        jchkBoxColdStart.setFont(new Font("Dialog", 0, 12));
        jchkBoxColdStart.setText("Switch Cold Start");
        
        jchkBoxConfigChange.setFont(new Font("Dialog", 0, 12));
        jchkBoxConfigChange.setText("Config. Change");
        
        jchkBoxWarmStart.setFont(new Font("Dialog", 0, 12));
        jchkBoxWarmStart.setText("Switch Warm Start");
        
        jchkBoxAuthFailed.setFont(new Font("Dialog", 0, 12));
        jchkBoxAuthFailed.setText("Auth. Failure");
        
        jchkBoxPowerOnOff.setFont(new Font("Dialog", 0, 12));
        jchkBoxPowerOnOff.setText("Power Transition (On->Off)");
        
        jchkBoxTopologyChange.setFont(new Font("Dialog", 0, 12));
        jchkBoxTopologyChange.setText("Comm. Redundancy Topology Change");
        
        jchkBoxPowerOffOn.setFont(new Font("Dialog", 0, 12));
        jchkBoxPowerOffOn.setText("Power Transition (Off->On)");
        
        AddRowButton.setFont(new Font("Dialog", 0, 12));
        // Both button icons are loaded from classpath resources in the panels images folder.
        AddRowButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/panels/images/plus.png")));
        AddRowButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed (ActionEvent evt) {
                AddRowButtonActionPerformed(evt);
            }
        });
        
        DeleteRowButton.setFont(new Font("Dialog", 0, 12));
        DeleteRowButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/panels/images/minus.png")));
        DeleteRowButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed (ActionEvent evt) {
                DeleteRowButtonActionPerformed(evt);
            }
        });
        
        hint2Lanel.setFont(new Font("Dialog", 0, 12));
        hint2Lanel
                .setText("*Hint : You have to enable Traffic-Overload before you input Rx-Threshold(%) , Traffic-Duration(s)");
        
        hint1Label.setFont(new Font("Dialog", 0, 12));
        hint1Label.setText("hint1Label");
        
        // Horizontally, the checkboxes sit in three columns, and the add and delete buttons, 34
        // wide, sit left of the scroll pane, which is preferred at 545 and can grow. Vertically,
        // content starts 36 below the top, the buttons sit 128 below the "Port Events" label, and
        // the scroll pane is fixed at 300 high.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                        layout
                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jlblPortEvnets)
                                .addGroup(
                                        layout
                                                .createSequentialGroup()
                                                .addGroup(
                                                        layout
                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jchkBoxColdStart)
                                                                .addComponent(jchkBoxConfigChange))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(
                                                        layout
                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jchkBoxWarmStart)
                                                                .addComponent(jchkBoxAuthFailed))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(
                                                        layout
                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(
                                                                        layout
                                                                                .createSequentialGroup()
                                                                                .addComponent(jchkBoxPowerOnOff)
                                                                                .addPreferredGap(
                                                                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(jchkBoxPowerOffOn))
                                                                .addComponent(jchkBoxTopologyChange)))
                                .addGroup(
                                        layout
                                                .createSequentialGroup()
                                                .addGroup(
                                                        layout
                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(AddRowButton, GroupLayout.PREFERRED_SIZE,
                                                                        34, GroupLayout.PREFERRED_SIZE).addComponent(
                                                                        DeleteRowButton, GroupLayout.PREFERRED_SIZE, 34,
                                                                        GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                                                        jScrollPaneEmailWaring, GroupLayout.DEFAULT_SIZE, 545,
                                                        Short.MAX_VALUE).addGap(11, 11, 11)).addComponent(hint1Label)
                                .addComponent(hint2Lanel)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(36, 36, 36).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                                layout.createSequentialGroup().addComponent(jchkBoxColdStart).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jchkBoxConfigChange)).addGroup(
                                layout.createSequentialGroup().addComponent(jchkBoxWarmStart).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                jchkBoxAuthFailed).addComponent(jchkBoxTopologyChange))).addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                        jchkBoxPowerOnOff).addComponent(jchkBoxPowerOffOn))).addGap(6, 6, 6).addComponent(
                        jlblPortEvnets).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                                layout.createSequentialGroup().addGap(128, 128, 128).addComponent(AddRowButton,
                                        GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(DeleteRowButton,
                                        GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addGroup(
                                layout.createSequentialGroup().addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPaneEmailWaring,
                                        GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))).addGap(18, 18,
                        18).addComponent(hint1Label).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                        hint2Lanel).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents
    
    /**
     * Ignores the click once the table holds MAX_PORT_RULE_COUNT rows, so the button can add at
     * most 64 rows.
     */
    private void AddRowButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_AddRowButtonActionPerformed
        if (EmailPortWarningTable.getRowCount() >= MAX_PORT_RULE_COUNT) {
            // not allowed to add rule list
            return;
        }
        addNewRow();
    }//GEN-LAST:event_AddRowButtonActionPerformed
    
    /**
     * With no selection, the last row is removed. With a selection, rows are removed from the
     * highest selected index downward, because removing a lower row first would shift the later
     * indices. Example: selecting rows 1 and 3 removes row 3, then row 1; forward order would
     * remove row 1 and then the row that was at 4. No sorter is set, so view and model indices
     * match.
     */
    private void DeleteRowButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_DeleteRowButtonActionPerformed
        int[] s_rows = EmailPortWarningTable.getSelectedRows();
        if (s_rows.length == 0) {
            // An empty table with no selection is left unchanged.
            if (EmailPortWarningTable.getRowCount() > 0)
                EmailPortWarningTableModel.removeRow(EmailPortWarningTable.getRowCount() - 1);
        } else {
            for (int index = s_rows.length - 1; index >= 0; index--) {
                EmailPortWarningTableModel.removeRow(s_rows[index]);
            }
        }
        
    }//GEN-LAST:event_DeleteRowButtonActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton AddRowButton;
    private JButton DeleteRowButton;
    private JLabel hint1Label;
    private JLabel hint2Lanel;
    private JScrollPane jScrollPaneEmailWaring;
    private JCheckBox jchkBoxAuthFailed;
    private JCheckBox jchkBoxColdStart;
    private JCheckBox jchkBoxConfigChange;
    private JCheckBox jchkBoxPowerOffOn;
    private JCheckBox jchkBoxPowerOnOff;
    private JCheckBox jchkBoxTopologyChange;
    private JCheckBox jchkBoxWarmStart;
    private JLabel jlblPortEvnets;
    // End of variables declaration//GEN-END:variables
    
}
