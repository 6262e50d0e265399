/*
 * Edits RSTP settings for a group of devices: four bridge values in fields at the top, and
 * per-port rules in a table of port index, enable flag, edge mode, port priority and port cost.
 * onLoadSettingFromDevice fetches values from one device through its command handler into shared
 * static metadata objects and copies them into the form. activeConfiguration validates the fields,
 * flattens the form into metaVector and hands this panel to an ExecuteProgressDialog as its
 * operator. execOperation sends that metaVector to a device with activeRedundancy while
 * exeProgress relays status. setTargetDevices has to supply the device vector before
 * activeConfiguration or the port chooser runs.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ComboBoxEditor;
import com.peldara.mxstudio.platform.ui.components.ComboBoxRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * RSTP page of the redundancy configuration framework set by its base class. It passes itself to
 * PortChooserDialog together with the device vector and the table.
 */
public class RSTPConfigurationPanel extends MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL implements PortChooserListener, RSTPUIInterface {

    /**
     * Source of every visible label and message. activeConfiguration compares the edge labels
     * taken from it by their text, so the three edge strings need to differ from one another.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.
            getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    /**
     * Order matters here. activeConfiguration sends a label's position in AllEdgePort (0 Auto,
     * 1 Force Edge, 2 False), and loadPortColumn reads a device code as an index into this panel's
     * EdgePort: AllEdgePort, or EdrEdgePort (0 False, 1 Force Edge) once disableAutoEdge replaces it.
     */
    private static final String[] AllEdgePort = {mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.AUTO"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FORCEEDGE"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FALSE")};
    /**
     * Starts as the shared three-entry list. initRSTPPortTable builds the edge column's renderer
     * and editor from it, and addNewRow takes each new row's default edge label from its first
     * entry.
     */
    private String[] EdgePort = AllEdgePort;
    /**
     * Holds the same bundle strings as the matching AllEdgePort entries, so activeConfiguration
     * still finds these labels with indexOf on AllEdgePort: the False label maps to 2 and Force
     * Edge maps to 1.
     */
    private static final String[] EdrEdgePort = {mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FALSE"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FORCEEDGE")};
    /**
     * Sixteen port priorities in steps of 16. The table stores the text, but activeConfiguration
     * sends the position: "128" is PortPriority[8], so it is sent as 8. It is also the default for
     * every new row.
     */
    private static final String[] PortPriority = {"0", "16", "32", "48", "64", "80", "96", "112", "128", "144", "160", "176", "192", "208", "224", "240"};

    /**
     * Header texts. RSTPTableModel adds them in this order, and the index constants below follow
     * the same order.
     */
    private static final String TABLE_COLUMN_PORT_INDEX = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.PORTINDEX");
    private static final String TABLE_COLUMN_ENABLE_RSTP = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.ENABLERSTP");
    private static final String TABLE_COLUMN_EDGE_PORT = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.EDGEPORT");
    private static final String TABLE_COLUMN_PORT_PRIORITY = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.PORTPRIORITY");
    private static final String TABLE_COLUMN_PORT_COST = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.PORTCOST");
    /**
     * Column positions used with getValueAt and setValueAt. They have to match the addColumn order
     * in RSTPTableModel and the types array in initRSTPPortTable, which types these five columns
     * as Integer, Boolean, String, String and Integer.
     */
    private static final int TABLE_COLUMN_PORT_INDEX_INDEX = 0;
    private static final int TABLE_COLUMN_ENABLE_RSTP_INDEX = 1;
    private static final int TABLE_COLUMN_EDGE_PORT_INDEX = 2;
    private static final int TABLE_COLUMN_PORT_PRIORITY_INDEX = 3;
    private static final int TABLE_COLUMN_PORT_COST_INDEX = 4;

    /**
     * Status items offered only through getMetadataVector; this panel never fetches them itself.
     */
    private static final MXSTUDIO_METADATA mdata_RSTPRoot = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.RSTP.ROOT", "Root", null);
    private static final MXSTUDIO_METADATA mdata_RSTPPort = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.RSTP.PORT", "RSTP Port", null);

    /**
     * Bridge settings filled by retrieveDataValue. Because these objects are static, every
     * instance of the panel shares them, and loadBridgeSettings reads their values straight after
     * the four fetches succeed.
     */
    private static final MXSTUDIO_METADATA mdata_RSTPBridgePrio = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.BRIDGEPRIORITY", "Bridge Priority", null);
    private static final MXSTUDIO_METADATA mdata_RSTPHelloTime = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.HELLOTIME", "Bridge Hello Time", null);
    private static final MXSTUDIO_METADATA mdata_RSTPMaxAge = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.MAXAGE", "Bridge MaxAge", null);
    private static final MXSTUDIO_METADATA mdata_RSTPFDelay = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.FDELAY", "Bridge Forwarding Delay", null);

    /**
     * Per-port settings. After a fetch, loadPortColumn reads each value as a MetadataValue whose
     * keys each map to an array of per-port entries; it skips null entries.
     */
    private static final MXSTUDIO_METADATA mdata_PortEnable = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.ENABLESPTREE", "Port Enable", null);
    private static final MXSTUDIO_METADATA mdata_PortPriority = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.PORTPRIORITY", "Port Priority", null);
    private static final MXSTUDIO_METADATA mdata_PortCost = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.PORTSPEED", "Port Cost", null);
    private static final MXSTUDIO_METADATA mdata_PortEdge = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.PORTEDGE", "Port Edge", null);

    /**
     * Upper limit on table rows, checked only by the Add button handler.
     */
    private static final int MAX_RSTP_PORT_RULE_COUNT = 64;

    /**
     * Target devices from setTargetDevices. activeConfiguration and the port chooser both read it,
     * and it is null until that call.
     */
    private Vector<MXSTUDIO_DEVICE> vector = null;
    private JTable RSTPTable;
    private DefaultTableModel RSTPTableModel;
    /**
     * Rebuilt on each activeConfiguration and read by execOperation, so it holds the form as it
     * stood when the user last applied it.
     */
    private Vector<MXSTUDIO_METADATA> metaVector = null;
    /**
     * Non-null only while execOperation runs, so exec_status_callback forwards status during that
     * window and drops it at any other time.
     */
    private EXECUTE_PROGRESS_INTERFACE exeProgress = null;
    /**
     * Result of the model check in setTargetDevices, which decides whether the port chooser button
     * is enabled.
     */
    private boolean consistentModel = false;

    /**
     * Builds the widgets, swaps their placeholder texts for bundle strings, then creates the
     * table. initRSTPPortTable has to run before addNewRow, because addNewRow returns without
     * adding anything while RSTPTableModel is still null.
     */
    public RSTPConfigurationPanel() {
        initComponents();

        Label_Hint.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.HINT"));
        Label_BridgePriority.setText(mainFrameResourceBundle.
                getString("DIALOG.REDUNDANCY.PANEL.RSTP.BRIDGEPRIORITY"));
        Label_HelloTime.setText(mainFrameResourceBundle.
                getString("DIALOG.REDUNDANCY.PANEL.RSTP.HELLOTIME"));
        Label_ForwardingDelay.setText(mainFrameResourceBundle.
                getString("DIALOG.REDUNDANCY.PANEL.RSTP.FORWARDDELAY"));
        Label_MaxAge.setText(mainFrameResourceBundle.
                getString("DIALOG.REDUNDANCY.PANEL.RSTP.MAXAGE"));

        initRSTPPortTable();
        // On the empty table these two calls add rows with port indexes 1 and 2. Each row is
        // disabled and has the first edge label, priority 128 and cost 200000.
        addNewRow();
        addNewRow();
        // The table appears only once it is placed in the scroll pane that initComponents built.
        RSTPPortScrollPane.setViewportView(RSTPTable);
    }

    private void initRSTPPortTable() {
        // Column classes drive JTable's default renderers and editors. The Boolean column shows a
        // check box, and the Integer columns edit numbers and yield Integer values, the type
        // RSTPTableModel.setValueAt accepts for those columns. The edge and priority columns get
        // combo boxes below instead.
        RSTPTable = new JTable() {
            @SuppressWarnings("rawtypes")
            Class[] types = new Class[]{Integer.class, Boolean.class, String.class, String.class, Integer.class};

            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        };

        // The model must be set before the column model is queried, because the five columns come
        // from the model's addColumn calls.
        RSTPTableModel = new RSTPTableModel();
        RSTPTable.setModel(RSTPTableModel);
        RSTPTable.setRowHeight(20);
        RSTPTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Built from EdgePort as it stands now, which is the full list. disableAutoEdge replaces
        // this renderer and editor when it switches lists.
        TableColumn edgePortColumn = RSTPTable.getColumnModel().getColumn(TABLE_COLUMN_EDGE_PORT_INDEX);
        edgePortColumn.setCellRenderer(new ComboBoxRenderer(EdgePort));
        edgePortColumn.setCellEditor(new ComboBoxEditor(EdgePort));

        TableColumn portPriorityColumn = RSTPTable.getColumnModel().getColumn(TABLE_COLUMN_PORT_PRIORITY_INDEX);
        portPriorityColumn.setCellRenderer(new ComboBoxRenderer(PortPriority));
        portPriorityColumn.setCellEditor(new ComboBoxEditor(PortPriority));

        // Only the two Integer columns are centred; the combo box and check box columns keep their
        // own renderers.
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        RSTPTable.getColumnModel().getColumn(TABLE_COLUMN_PORT_INDEX_INDEX).setCellRenderer(centerRenderer);
        RSTPTable.getColumnModel().getColumn(TABLE_COLUMN_PORT_COST_INDEX).setCellRenderer(centerRenderer);

        // White header text on a teal background, with column resizing turned off.
        JTableHeader tHeader = RSTPTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
    }

    /**
     * Lists the status items this page exposes, each wrapped with a flag: false for the root item
     * and true for the port item.
     */
    protected static Vector<MULTIROWS_MXSTUDIO_METADATA> getMetadataVector() {
        Vector<MULTIROWS_MXSTUDIO_METADATA> mVector = new Vector<>();
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_RSTPRoot, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_RSTPPort, true));
        return mVector;
    }

    /**
     * Adds one row with the lowest port index not yet in the table, by the same path the Add
     * button uses.
     */
    @Override
    public void NewRowNeeded() {
        addNewRow();
    }

    /**
     * Reloads the form from one device. It returns true only when both the port fetch and the
     * bridge fetch succeed.
     */
    @Override
    protected boolean onLoadSettingFromDevice(MXSTUDIO_DEVICE dev) {
        // Clearing first means the table holds only the device's rows. If the port fetch fails,
        // the table stays empty.
        removeAllRows();
        // Short-circuit order: when the port settings fail, the bridge settings are not fetched at
        // all, and the bridge fields keep their previous text.
        if (loadPortSettings(dev) && loadBridgeSettings(dev)) {
            return true;
        } else {
            return false;
        }
    }

    private void removeAllRows() {
        // Counting down keeps each index i valid while rows are removed. Counting up would skip
        // rows as the later rows shift up.
        for (int i = RSTPTableModel.getRowCount() - 1; i >= 0; i--) {
            RSTPTableModel.removeRow(i);
        }
    }

    /**
     * Fetches all four port tags and stops at the first failure. It fills the table only when
     * every fetch reports success, and returns that success.
     */
    private boolean loadPortSettings(MXSTUDIO_DEVICE dev) {
        boolean successful = false;
        if (dev.getCommandHandler().retrieveDataValue(dev, mdata_PortEnable)
                && dev.getCommandHandler().retrieveDataValue(dev, mdata_PortPriority)
                && dev.getCommandHandler().retrieveDataValue(dev, mdata_PortCost)
                && dev.getCommandHandler().retrieveDataValue(dev, mdata_PortEdge)) {
            successful = true;
            // The enable tag goes first because only its case creates rows. The three later tags
            // then write into rows 0, 1, 2 and so on, which already exist.
            loadPortColumn(mdata_PortEnable);

            loadPortColumn(mdata_PortEdge);
            loadPortColumn(mdata_PortPriority);
            loadPortColumn(mdata_PortCost);
        }
        return successful;
    }

    /**
     * Copies one fetched port tag into the table. For each key, the non-null entries of its array
     * are written to rows counted from 0, so the n-th non-null entry of every port tag lands in
     * the same row. For the enable tag, a row is created for each such entry, with the entry's
     * array position as its port index.
     */
    private void loadPortColumn(MXSTUDIO_METADATA metadata) {
        Object value;
        // A null value leaves the table as it is.
        MetadataValue metaValue = (MetadataValue) metadata.getValue();
        if (metaValue != null) {
            int count;
            for (Object k : metaValue.getMetaKeys()) {
                String key = (String) k;
                Object[] valueArray = metaValue.getMetaValue(key);
                // Example for the enable tag: the array ["1", null, "0"] adds row 0 with port
                // index 0 and enable true, then row 1 with port index 2 and enable false. At the
                // end count is 2, while i has reached 3.
                count = 0;
                for (int i = 0; i < valueArray.length; i++) {
                    value = valueArray[i];
                    if (value != null) {     
                        boolean isEnabled;
                        
                        switch (metadata.getTag()) {
                            case "REDUNDANCY.SETTINGS.RSTP.ENABLESPTREE":
                                isEnabled = parsePortEnabled(value);
                                addNewRow(i);
                                RSTPTableModel.setValueAt(isEnabled, count, TABLE_COLUMN_ENABLE_RSTP_INDEX);
                                break;
                                
                            case "REDUNDANCY.SETTINGS.RSTP.PORTPRIORITY":
                                // The device text is stored as it is. The combo renderer shows it,
                                // and activeConfiguration later matches it against PortPriority by
                                // text.
                                RSTPTableModel.setValueAt(value, count, TABLE_COLUMN_PORT_PRIORITY_INDEX);
                                break;
                            case "REDUNDANCY.SETTINGS.RSTP.PORTSPEED":
                                // Converted to Integer first because, in the cost column,
                                // RSTPTableModel.setValueAt silently drops anything that cannot be
                                // cast to int, such as the String "200000".
                                RSTPTableModel.setValueAt(Integer.valueOf((String) value), count,
                                        TABLE_COLUMN_PORT_COST_INDEX);
                                
                                break;
                            case "REDUNDANCY.SETTINGS.RSTP.PORTEDGE":
                                // The device value is an index into EdgePort: with the full list,
                                // 0, 1 and 2 pick the three labels in order; a router's 0 and 1
                                // pick False and Force Edge.
                                RSTPTableModel.setValueAt(EdgePort[Integer.parseInt((String) value)], count,
                                        TABLE_COLUMN_EDGE_PORT_INDEX);
                                break;
                        }
                        
                        count++;
                    }
                }
            }
        }
    }

    /**
     * Only the exact String "1" means enabled. "0", any other text, or a non-String such as
     * Integer 1 gives false.
     */
    private boolean parsePortEnabled(Object value) {
        boolean isEnabled = false;
        if (value.equals("1")) {
            isEnabled = true;
        } 
        return isEnabled;
    }

    /**
     * Fetches the four bridge tags and copies them into the bridge widgets. It returns false and
     * leaves the widgets unchanged if any fetch fails or any value comes back null.
     */
    private boolean loadBridgeSettings(MXSTUDIO_DEVICE dev) {
        String bridgePrio;
        String helloTime;
        String maxAge;
        String fDelay;

        if (dev.getCommandHandler().retrieveDataValue(dev, mdata_RSTPBridgePrio)
                && dev.getCommandHandler().retrieveDataValue(dev, mdata_RSTPHelloTime)
                && dev.getCommandHandler().retrieveDataValue(dev, mdata_RSTPMaxAge)
                && dev.getCommandHandler().retrieveDataValue(dev, mdata_RSTPFDelay)) {
            if (mdata_RSTPBridgePrio.getValue() != null
                    && mdata_RSTPHelloTime.getValue() != null
                    && mdata_RSTPMaxAge.getValue() != null
                    && mdata_RSTPFDelay.getValue() != null) {
                // The values are cast to String, so the handler is expected to store them as text.
                bridgePrio = ((String) mdata_RSTPBridgePrio.getValue());
                helloTime = ((String) mdata_RSTPHelloTime.getValue());
                maxAge = ((String) mdata_RSTPMaxAge.getValue());
                fDelay = ((String) mdata_RSTPFDelay.getValue());
                // For this uneditable combo box, text that is not in its list leaves the current
                // selection unchanged, while "32768" selects index 8.
                ComboBox_BridgePriority.setSelectedItem(bridgePrio);
                TextField_HelloTime.setText(helloTime);
                TextField_MaxAge.setText(maxAge);
                TextField_ForwardingDelay.setText(fDelay);
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Switches the edge column to the two-entry list. Cells already in the table keep the label
     * text they hold.
     */
    @Override
    public void disableAutoEdge() {
        TableColumn edgePortColumn = RSTPTable.getColumnModel().getColumn(TABLE_COLUMN_EDGE_PORT_INDEX);
        // This changes the edge choices of this panel only, and of its rows added afterwards.
        // Their default EdgePort[0] becomes the False label, and loadPortColumn then indexes
        // into this two-entry list.
        this.EdgePort = this.EdrEdgePort;
        // Both the renderer and the editor are rebuilt, because initRSTPPortTable created them
        // with the previous array.
        edgePortColumn.setCellRenderer(new ComboBoxRenderer(EdrEdgePort));
        edgePortColumn.setCellEditor(new ComboBoxEditor(EdrEdgePort));
    }

    /**
     * Table model with the five columns in the order the index constants expect, plus an input
     * filter for the two numeric columns.
     */
    @SuppressWarnings("serial")
    private class RSTPTableModel extends DefaultTableModel {

        public RSTPTableModel() {
            addColumn(TABLE_COLUMN_PORT_INDEX);
            addColumn(TABLE_COLUMN_ENABLE_RSTP);
            addColumn(TABLE_COLUMN_EDGE_PORT); //combo box
            addColumn(TABLE_COLUMN_PORT_PRIORITY); //combo box
            addColumn(TABLE_COLUMN_PORT_COST);
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // The port index and cost columns accept only values that unbox to a non-negative int.
            // Integer 7 is stored and Integer -5 is dropped. A String such as "7" fails the cast,
            // which is caught, and the value is dropped. The other three columns store whatever
            // they are given.
            if (columnIndex == TABLE_COLUMN_PORT_INDEX_INDEX
                    || columnIndex == TABLE_COLUMN_PORT_COST_INDEX) {
                try {
                    int value = (int) aValue;
                    if (value < 0) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            super.setValueAt(aValue, rowIndex, columnIndex);
        }
    }

    private class RSTPTableListSelectionlistener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent lse) {
            if (!lse.getValueIsAdjusting()) {
                if (lse.getFirstIndex() >= 0) {
                    DeleteRowButton.setEnabled(true);
                } else {
                    DeleteRowButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Appends a row with the given port index and the defaults: disabled, the first label of the
     * current EdgePort, priority 128 and cost 200000. Unlike addNewRow(), it does not compare the
     * index with existing rows.
     */
    private void addNewRow(int index) {
        if (RSTPTableModel == null) {
            return;
        }

        RSTPTableModel.addRow(new Object[]{index, false, EdgePort[0], PortPriority[8], 200000});
    }
    
    /**
     * Appends a default row whose port index is the lowest positive number that no row uses. Each
     * pass over the rows bumps the candidate whenever a row holds it, and passes repeat until one
     * finds no match. Example with indexes 2 and 1: the first pass bumps 1 to 2 at the second row,
     * the next pass bumps 2 to 3 at the first row, and the third pass accepts 3.
     */
    private void addNewRow() {
        if (RSTPTableModel == null) {
            return;
        }
        
        int index = 1;
        int o_index;
        int row_index;
        boolean index_ok = false;

        while (!index_ok) {
            index_ok = true;
            for (row_index = 0; row_index < RSTPTableModel.getRowCount(); row_index++) {
                try {
                    o_index = Integer.parseInt(RSTPTableModel.getValueAt(row_index, TABLE_COLUMN_PORT_INDEX_INDEX).toString());
                    if (index == o_index) {
                        index++;
                        index_ok = false;
                    }
                } catch (Exception e) {
                    // A port index cell whose text does not parse as an int ends the current pass,
                    // so the rows after it are not compared in that pass.
                    break;
                }
            }
        }

        RSTPTableModel.addRow(new Object[]{index, false, EdgePort[0], PortPriority[8], 200000});
    }


    /**
     * Stores the devices to configure, and enables the port chooser button only when
     * ConfigureCommRedundancyDialog.CheckModel accepts the set.
     */
    @Override
    protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> vector) {
        this.vector = vector;
        consistentModel = ConfigureCommRedundancyDialog.CheckModel(vector);
        if (!consistentModel) {
            jButton1.setEnabled(false);
        } else {
            jButton1.setEnabled(true);
        }
    }

    /**
     * Forwards one device's status and progress to the progress display that execOperation has
     * set; any call made while none is set is ignored.
     */
    public void exec_status_callback(MXSTUDIO_DEVICE dev, int status, int progress, String description) {
        if (exeProgress == null) {
            return;
        }
        exeProgress.showExecProgress(dev, status, progress, description);
    }

    /**
     * Applies the metaVector from the last activeConfiguration to one device. It returns 0 when
     * activeRedundancy reports 1, 3 when it reports -2, and -1 for any other result. It also
     * returns -1 when the device has no command handler, and then no progress is shown.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        int ret = -1;
        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
        if (cmdHandler != null) {
            // Kept in a field so exec_status_callback can reach the same display while
            // activeRedundancy runs.
            this.exeProgress = exeProgress;
            exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.RSTP.ACTIVE"));

            MXSTUDIO_DEVICE cloned = null;
            try {
                // The command runs on a clone when the device supports cloning, and on the device
                // itself when cloning throws.
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            int cret = cmdHandler.activeRedundancy(1, cloned, metaVector, this);
            if (cret == 1) {
                ret = 0;
            } else if (cret == -2) {
                ret = 3;
            } else {
                ret = -1;
            }

            // The finished message at progress 100 is shown whatever activeRedundancy returned.
            exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle
                    .getString("DIALOG.REDUNDANCY.PANEL.RSTP.ACTIVE.FINISHED"));
        }

        // Cleared on every path, so callbacks that arrive after this call returns are dropped.
        this.exeProgress = null;
        return ret;
    }

    /**
     * Validates the form, packs it into metaVector and runs the apply dialog. The checks run in
     * this order, each showing its own message and returning false: no table rows, no target
     * devices, an empty bridge field, a non-integer bridge field, then the three ranges and the
     * timing relation.
     */
    @Override
    protected boolean activeConfiguration() {
        if (RSTPTable.getRowCount() <= 0) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.NORULES"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        if (vector.isEmpty()) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        if (TextField_HelloTime.getText().isEmpty() || TextField_ForwardingDelay.getText().isEmpty() || TextField_MaxAge.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.NOSETTINGS"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // Text that is not a whole number gets the range warning, before the range checks parse it.
        try {
            Integer.parseInt(TextField_HelloTime.getText());
            Integer.parseInt(TextField_ForwardingDelay.getText());
            Integer.parseInt(TextField_MaxAge.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.WARNING"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.WARNING"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Allowed ranges are hello time 1 to 2, max age 6 to 40 and forwarding delay 4 to 30, all
        // inclusive. All three checks show the same warning text.
        if (!(Integer.parseInt(TextField_HelloTime.getText()) <= 2 && Integer.parseInt(TextField_HelloTime.getText()) >= 1)) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.WARNING"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.WARNING"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (!(Integer.parseInt(TextField_MaxAge.getText()) <= 40 && Integer.parseInt(TextField_MaxAge.getText()) >= 6)) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.WARNING"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.WARNING"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (!(Integer.parseInt(TextField_ForwardingDelay.getText()) <= 30 && Integer.parseInt(TextField_ForwardingDelay.getText()) >= 4)) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.WARNING"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.WARNING"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // Timing relation: 2 * (forwarding delay - 1) >= max age >= 2 * (hello time + 1). The
        // defaults pass, since 2 * 14 = 28 >= 20 >= 2 * 3 = 6. Forwarding delay 4 with max age 20
        // fails, because 2 * 3 = 6 is below 20.
        if (!((2 * (Integer.parseInt(TextField_ForwardingDelay.getText()) - 1) >= Integer.parseInt(TextField_MaxAge.getText()))
                && (Integer.parseInt(TextField_MaxAge.getText()) >= 2 * (Integer.parseInt(TextField_HelloTime.getText()) + 1)))) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.
                    getString("DIALOG.REDUNDANCY.PANEL.RSTP.WARNING"), mainFrameResourceBundle.
                            getString("DIALOG.REDUNDANCY.PANEL.WARNING"), JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // The bridge entries come first, in the order priority, hello time, forwarding delay and
        // max age. After them come four entries for each enabled row.
        this.metaVector = new Vector<>();
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA();

        mdata.setTag("REDUNDANCY.RSTP.BRIDGE_PRIORITY");
        // The combo box's position is sent, not its text, so 32768 is sent as 8.
        mdata.setValue(ComboBox_BridgePriority.getSelectedIndex());
        metaVector.add(mdata);
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.RSTP.HELLO_TIME");
        // The timing values go as the raw field text, which has already been checked to parse as
        // integers.
        mdata.setValue(TextField_HelloTime.getText().toString());
        metaVector.add(mdata);
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.RSTP.FORWARDING_DELAY");
        mdata.setValue(TextField_ForwardingDelay.getText().toString());
        metaVector.add(mdata);
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.RSTP.MAX_AGE");
        mdata.setValue(TextField_MaxAge.getText().toString());
        metaVector.add(mdata);

        boolean enable; //Enable Spanning Tree
        // Rows whose enable box is clear add nothing. Each enabled row adds, in order, its port
        // index, edge code, priority position and cost. Example: an enabled row with port index 3,
        // Force Edge, priority 128 and cost 200000 adds "3", "1", 8 and "200000".
        for (int i = 0; i < RSTPTable.getRowCount(); i++) {
            enable = (boolean) RSTPTable.getValueAt(i, TABLE_COLUMN_ENABLE_RSTP_INDEX);
            if (enable) {
                mdata = new MXSTUDIO_METADATA();
                mdata.setTag("REDUNDANCY.RSTP.PORT_INDEX");
                mdata.setValue(RSTPTable.getValueAt(i, TABLE_COLUMN_PORT_INDEX_INDEX).toString());
                metaVector.add(mdata);
                
                mdata = new MXSTUDIO_METADATA();
                mdata.setTag("REDUNDANCY.RSTP.EDGE_PORT");
                String edgePort = (RSTPTable.getValueAt(i, TABLE_COLUMN_EDGE_PORT_INDEX).toString());
                // Edge labels map to codes 0, 1 and 2, their positions in AllEdgePort. Any other
                // text is sent as "0".
                switch (Arrays.asList(AllEdgePort).indexOf(edgePort)) {
                    case 0:
                        mdata.setValue("0");
                        break;
                    case 1:
                        mdata.setValue("1");
                        break;
                    case 2:
                        mdata.setValue("2");
                        break;
                    default:
                        mdata.setValue("0");
                }
                
                metaVector.add(mdata);
                
                mdata = new MXSTUDIO_METADATA();
                mdata.setTag("REDUNDANCY.RSTP.PORT_PRIORITY");               
                // Looks up the cell text in PortPriority and sends its position. With no match,
                // the entry is added without a value being set here.
                for (int k=0;k<PortPriority.length;k++) {
                    if ((RSTPTable.getValueAt(i, TABLE_COLUMN_PORT_PRIORITY_INDEX).toString()).equals(PortPriority[k])) {
                        mdata.setValue(k);
                        break;
                    }
                }
                metaVector.add(mdata);
                
                mdata = new MXSTUDIO_METADATA();
                mdata.setTag("REDUNDANCY.RSTP.PORT_COST");
                // Cost is sent as text, so Integer 200000 becomes "200000".
                mdata.setValue(RSTPTable.getValueAt(i, TABLE_COLUMN_PORT_COST_INDEX).toString());
                metaVector.add(mdata);
            }
        }

        // The dialog gets the target devices and this panel as its operator, with execution mode
        // 0, and is centred on the screen. It is shown modally only when exec() returns true;
        // otherwise it is disposed without being shown.
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
        execProgressDialog.setExecutionTargetDevices(vector);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setExecutionMode(0);
        execProgressDialog.setTitle(mainFrameResourceBundle.
                getString("DIALOG.REDUNDANCY.TITLE"));
        execProgressDialog.setLocationRelativeTo(null);
        if (execProgressDialog.exec()) {
            execProgressDialog.setModal(true);
            execProgressDialog.setVisible(true);
        } else {
            execProgressDialog.dispose();
        }

        // Returns true once the form has passed validation, whatever the dialog's outcome.
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates the bridge widgets, the table's scroll pane and the three buttons; the
        // constructor adds the table itself.
        Label_BridgePriority = new JLabel();
        ComboBox_BridgePriority = new JComboBox<>();
        Label_HelloTime = new JLabel();
        TextField_HelloTime = new JTextField();
        Label_ForwardingDelay = new JLabel();
        TextField_ForwardingDelay = new JTextField();
        Label_MaxAge = new JLabel();
        TextField_MaxAge = new JTextField();
        RSTPPortScrollPane = new JScrollPane();
        AddRowButton = new JButton();
        Label_Hint = new JLabel();
        DeleteRowButton = new JButton();
        jButton1 = new JButton();

        setPreferredSize(new Dimension(600, 475));

        Label_BridgePriority.setText("Bridge Priority");

        // Sixteen bridge priorities, each a multiple of 4096 from 0 to 61440. Index k stands for k
        // * 4096, and index 8 (32768) is the default.
        ComboBox_BridgePriority.setModel(new DefaultComboBoxModel<>(new String[]{"0", "4096", "8192", "12288", "16384", "20480", "24576", "28672", "32768", "36864", "40960", "45056", "49152", "53248", "57344", "61440"}));
        ComboBox_BridgePriority.setSelectedIndex(8);

        Label_HelloTime.setText("Hello Time");

        // The default timing values 2, 15 and 20 satisfy every range and the relation that
        // activeConfiguration checks.
        TextField_HelloTime.setText("2");

        Label_ForwardingDelay.setText("Forwarding Delay");

        TextField_ForwardingDelay.setText("15");

        Label_MaxAge.setText("Max Age");

        TextField_MaxAge.setText("20");

        RSTPPortScrollPane.setBorder(BorderFactory.createEtchedBorder());

        // The add and delete buttons carry only icons: plus adds a row and minus deletes rows.
        AddRowButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        AddRowButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/redundancy/images/rstp_plus.png"))); // NOI18N
        AddRowButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                AddRowButtonActionPerformed(evt);
            }
        });

        // Placeholder text, which the constructor replaces with the bundle's hint.
        Label_Hint.setText("*Hint : Double click \"Port Index\" & \"Port Cost\" to modify and type \"Enter\" to finish the modification.");

        DeleteRowButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        DeleteRowButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/redundancy/images/rstp_minus.png"))); // NOI18N
        DeleteRowButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                DeleteRowButtonActionPerformed(evt);
            }
        });

        // The port chooser button, which setTargetDevices enables or disables.
        jButton1.setText("...");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The add, delete and chooser buttons sit in a narrow left column. The bridge fields form
        // two rows of label and input pairs, the port table lies below them at 320 pixels high,
        // and the hint is at the bottom.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(AddRowButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                .addComponent(DeleteRowButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jButton1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(45, 45, 45)
                                        .addComponent(Label_Hint, GroupLayout.DEFAULT_SIZE, 501, Short.MAX_VALUE))
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                .addComponent(Label_ForwardingDelay, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(Label_BridgePriority, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(18, 18, 18)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(ComboBox_BridgePriority, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(TextField_ForwardingDelay, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(91, 91, 91)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(Label_HelloTime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(Label_MaxAge, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(18, 18, 18)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(TextField_HelloTime)
                                                                .addComponent(TextField_MaxAge, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                .addComponent(RSTPPortScrollPane))))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(147, 147, 147)
                                        .addComponent(AddRowButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(DeleteRowButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addGap(39, 39, 39)
                                        .addComponent(jButton1)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(48, 48, 48)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(Label_BridgePriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(ComboBox_BridgePriority, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(Label_HelloTime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(TextField_HelloTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(Label_ForwardingDelay)
                                                .addComponent(TextField_ForwardingDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(Label_MaxAge)
                                                .addComponent(TextField_MaxAge, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addGap(18, 18, 18)
                                        .addComponent(RSTPPortScrollPane, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Label_Hint)
                        .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds a row with the lowest free port index, unless the table already holds 64 rows.
     */
    private void AddRowButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AddRowButtonActionPerformed
        if (RSTPTable.getRowCount() >= MAX_RSTP_PORT_RULE_COUNT) {
            return;
        }
        addNewRow();
    }//GEN-LAST:event_AddRowButtonActionPerformed

    /**
     * With no selection, removes the last row if there is one; otherwise removes every selected
     * row.
     */
    private void DeleteRowButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DeleteRowButtonActionPerformed
        int[] s_rows = RSTPTable.getSelectedRows();
        if (s_rows.length == 0) {
            if (RSTPTable.getRowCount() > 0) {
                RSTPTableModel.removeRow(RSTPTable.getRowCount() - 1);
            }
        } else {
            // Removes from the highest selected row down, because removing a lower row first would
            // shift the higher ones. For selected rows 1 and 3, row 3 goes before row 1.
            for (int index = s_rows.length - 1; index >= 0; index--) {
                RSTPTableModel.removeRow(s_rows[index]);
            }
        }
    }//GEN-LAST:event_DeleteRowButtonActionPerformed

    /**
     * Opens the port chooser modally with the device vector, the table and this panel. An
     * IOException while building the dialog is logged, and nothing opens.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
            PortChooserDialog dialog = new PortChooserDialog(null, true, vector, RSTPTable, this);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton AddRowButton;
    private JComboBox ComboBox_BridgePriority;
    private JButton DeleteRowButton;
    private JLabel Label_BridgePriority;
    private JLabel Label_ForwardingDelay;
    private JLabel Label_HelloTime;
    private JLabel Label_Hint;
    private JLabel Label_MaxAge;
    private JScrollPane RSTPPortScrollPane;
    private JTextField TextField_ForwardingDelay;
    private JTextField TextField_HelloTime;
    private JTextField TextField_MaxAge;
    private JButton jButton1;
    // End of variables declaration//GEN-END:variables

}
