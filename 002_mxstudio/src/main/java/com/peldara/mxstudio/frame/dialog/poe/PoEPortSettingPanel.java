/*
 * Shows one table row per PoE port, with its index, a power on/off check box and an output mode
 * chosen from three localized labels, and turns the edited rows into settings for a set of target
 * devices. Rows come either from initRows, which asks each target device for its port indices and
 * adds them powered on in the first mode, or from onLoadSettings, which rebuilds the table from
 * one device's index, power and output mode data. activeConfiguration packs the table into two
 * metadata entries kept in metaVector and opens a progress dialog with this panel as its operator.
 * execOperation sends that stored metaVector through a device's command handler, so
 * activeConfiguration must have built it first. The exeProgress field is set only while
 * execOperation runs, so status callbacks reach a progress view only during that time.
 */
package com.peldara.mxstudio.frame.dialog.poe;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.BooleanParser;

import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class PoEPortSettingPanel extends MXSTUDIO_POE_CONFIGURE_PANEL {

    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    /**
     * Holds the same three mode labels as output_modes, in the same order, and is the editor for
     * column 2 of every row.
     */
    JComboBox outputModeComboBox = new JComboBox();

    private static final Color TABLECOLUMN_COLOR_FOREGROUND = Color.WHITE;

    private static final Color TABLECOLUMN_COLOR_BACKGROUND = new Color(0, 160, 160);

    /**
     * Built by activeConfiguration as one power entry followed by one output mode entry, then
     * passed unchanged to the command handler for each device in execOperation.
     */
    private Vector<MXSTUDIO_METADATA> metaVector = null;

    private EXECUTE_PROGRESS_INTERFACE exeProgress = null;

    Vector<MXSTUDIO_DEVICE> devlist;
    /**
     * Last PoE type passed to initRows. A value of 0 makes the model lock the output mode column,
     * and initPoEPortTable copies this value into each new model it creates.
     */
    int poeType = 0;

    /**
     * A label's array position is the output mode number used on the device: positions 0, 1 and 2
     * are sent and read back as "0", "1" and "2".
     */
    String[] output_modes = {
        mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.8023"),
        mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.HIGHPOWER"),
        mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.FORCE") };

    /**
     * Creates new form PoEPortSettingPanel
     */
    public PoEPortSettingPanel() {

        // initComponents must run first so that poePortTable exists before initPoEPortTable
        // replaces its model.
        initComponents();

        initOutputModeComboBox();

        initPoEPortTable();

        // Starts empty so that activeConfiguration can report that there are no devices if
        // setTargetDevices has not been called.
        devlist = new Vector<MXSTUDIO_DEVICE>();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        poePortTable = new javax.swing.JTable();

        // Placeholder model with no columns; initPoEPortTable replaces it as soon as the
        // constructor continues.
        poePortTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {

                },
                new String [] {

                }
                ));
        jScrollPane1.setViewportView(poePortTable);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1)
                .addContainerGap())
                );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Installs a fresh PoEPortSettingTableModel, which drops any existing rows. onLoadSettings
     * calls it again for this reason, to clear the table before refilling it.
     */
    private void initPoEPortTable() {

        PoEPortSettingTableModel model = new PoEPortSettingTableModel();

        poePortTable.setModel(model);

        // A new model starts at type 0, so the current poeType is copied in to keep the output
        // mode column's editability.
        model.setPoeType(poeType);

        // Columns are looked up by their localized header text, which is the identifier a column
        // gets from DefaultTableModel.addColumn.
        poePortTable.getColumn(PoEPortSettingTableModel.TABLE_COLUMN_PORT_INDEX).setMaxWidth(60);

        poePortTable.getColumn(PoEPortSettingTableModel.TABLE_COLUMN_PORT_POWER).setMaxWidth(180);

        // The editor and renderers are bound by column position, so they rely on the model keeping
        // the order index, power, output mode.
        poePortTable.getColumnModel().getColumn(2).setCellEditor(new ComboBoxEditor(outputModeComboBox));

        poePortTable.getColumnModel().getColumn(2).setCellRenderer(new ComboBoxRenderer(output_modes));
        poePortTable.getColumnModel().getColumn(0).setCellRenderer(new CenterCellRenderer());

        poePortTable.getTableHeader().setOpaque(false);
        poePortTable.getTableHeader().setForeground(TABLECOLUMN_COLOR_FOREGROUND);
        poePortTable.getTableHeader().setBackground(TABLECOLUMN_COLOR_BACKGROUND);

        poePortTable.setBorder(null);
        poePortTable.setRowHeight(25);

        // Any data change, such as toggling a power check box, triggers a repaint of the whole
        // table rather than of the changed cell only.
        poePortTable.getModel().addTableModelListener(new TableModelListener() {

            public void tableChanged(TableModelEvent e) {
                poePortTable.repaint();
            }
        });

        poePortTable.setOpaque(true);

        poePortTable.setRowSelectionAllowed(false);
    }

    private void initOutputModeComboBox() {

        outputModeComboBox.addItem(output_modes[0]);
        outputModeComboBox.addItem(output_modes[1]);
        outputModeComboBox.addItem(output_modes[2]);
    }

    /**
     * Appends a row for every port index each target device reports, all powered on and in the
     * first output mode; rows from several devices are appended one after another. Returns false
     * as soon as a device fails to answer or returns values of an unexpected type, which leaves
     * rows added so far in place and poeType unchanged.
     */
    public boolean initRows(int poeType) {

        for (MXSTUDIO_DEVICE dev : devlist) {
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.POE.PORT.INDEX", "Index");

            if (!dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
                return false;
            }

            try {
                // The value maps keys to arrays of port index strings, and each element becomes
                // one row. For example, a key holding {"1","2"} adds two rows.
                MetadataValue portIndices = (MetadataValue) metadata.getValue();
                for (Object key : portIndices.getMetaKeys()) {
                    Object objArray[] = portIndices.getMetaValue((String) key);
                    for (Object obj : objArray) {
                        String portIndex = (String) obj;
                        addRow(portIndex, true, 0);
                    }
                }
            } catch (ClassCastException e) {
                return false;
            }
        }

        // Stored so that a model rebuilt later by initPoEPortTable gets the same type, then
        // applied to the current model.
        this.poeType = poeType;
        if ((poeType == 0)
                || (poeType == -1)) {
            PoEPortSettingTableModel model = (PoEPortSettingTableModel) poePortTable.getModel();
            model.setPoeType(poeType);
        } else {
            PoEPortSettingTableModel model = (PoEPortSettingTableModel) poePortTable.getModel();
            model.setPoeType(poeType);
        }
        return true;
    }

    /**
     * outputModeIndex must be 0, 1 or 2 because it picks a label from output_modes. The row stores
     * the label text, not the number.
     */
    private void addRow(String portIndex, boolean isEnabled, int outputModeIndex) {
        ((DefaultTableModel) poePortTable.getModel()).addRow(new Object[] { portIndex, isEnabled, output_modes[outputModeIndex] });
    }

    /**
     * The panel keeps the caller's vector itself, so later changes the caller makes to it show up
     * here.
     */
    @Override
    protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> v) {
        devlist = v;
    }

    /**
     * Builds metaVector from the table, then opens the progress dialog over devlist. Returns false
     * only when there are no target devices, and otherwise returns true whether or not the dialog
     * is shown.
     */
    @Override
    protected boolean activeConfiguration() {

        if (devlist.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"),
                    mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        metaVector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA();
        mdata.setTag("NET.POE.PORT.POWER");
        Vector<String[]> enable_vec = new Vector<String[]>();

        // Every row contributes a {portIndex, "0" or "1"} pair, so ports that are turned off are
        // sent too. For example, port 1 on and port 2 off give {"1","1"} and {"2","0"}.
        for (int i = 0; i < poePortTable.getRowCount(); i++) {
            Boolean enabled = (Boolean) ((DefaultTableModel) poePortTable.getModel()).getValueAt(i, 1);
            if (enabled == false) {
                enable_vec.add(new String[] { (String) ((DefaultTableModel) poePortTable.getModel()).getValueAt(i, 0), "0" });
            } else {
                enable_vec.add(new String[] { (String) ((DefaultTableModel) poePortTable.getModel()).getValueAt(i, 0), "1" });
            }
        }
        mdata.setValue(enable_vec);
        metaVector.add(mdata);

        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("NET.POE.PORT.OUTPUTMODE");
        Vector<String[]> output_vec = new Vector<String[]>();

        // Only powered rows get an output mode entry, so this list can be shorter than the power
        // list. The stored label is mapped back to its position in output_modes, and a label that
        // matches none stays 0.
        for (int i = 0; i < poePortTable.getRowCount(); i++) {
            Boolean enabled = (Boolean) ((DefaultTableModel) poePortTable.getModel()).getValueAt(i, 1);
            if (enabled == true) {
                String outputMode = (String) ((DefaultTableModel) poePortTable.getModel()).getValueAt(i, 2);

                int index = 0;
                if (outputMode.equals(output_modes[0])) {
                    index = 0;
                } else if (outputMode.equals(output_modes[1])) {
                    index = 1;
                } else if (outputMode.equals(output_modes[2])) {
                    index = 2;
                }
                output_vec.add(new String[] { (String) ((DefaultTableModel) poePortTable.getModel()).getValueAt(i, 0), String.valueOf(index) });
            }
        }

        mdata.setValue(output_vec);
        metaVector.add(mdata);

        // Modal dialog owned by the main frame, with this panel registered as the operator for
        // every device in devlist.
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
        execProgressDialog.setExecutionTargetDevices(devlist);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setExecutionMode(0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.POESETTING.POEPORTSETTING.TITLE"));
        execProgressDialog.setLocationRelativeTo(null);

        // The dialog is shown only when exec() returns true.
        if (execProgressDialog.exec()) {
            execProgressDialog.setModal(true);
            execProgressDialog.setVisible(true);
        }

        return true;
    }

    /**
     * Forwards a status update to the progress view of the running execOperation, and ignores it
     * when none is running.
     */
    public void exec_status_callback(MXSTUDIO_DEVICE dev, int type, int progress, String text) {

        if (exeProgress == null) {
            return;
        }
        exeProgress.showExecProgress(dev, type, progress, text);
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {

        int ret = -1;

        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

        if (cmdHandler != null) {
            // Stored so that status callbacks passed back through this panel during the handler
            // call reach the same progress view; it is cleared again before returning.
            this.exeProgress = exeProgress;
            exeProgress.showExecProgress(dev, 0, 0,
                    mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE"));

            MXSTUDIO_DEVICE cloned;
            // The handler works on a copy of the device when it can be cloned, and on the original
            // device otherwise.
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            int cret = cmdHandler.activeConfiguration(
                    "PANEL.NET.POE.PORT",
                    cloned,
                    metaVector,
                    this);

            if (cret == 1) {
                ret = 0;
            } else if (cret == -2) {
                ret = 3;
            } else {
                ret = -1;
            }

            exeProgress.showExecProgress(dev, 0, 100,
                    mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE.FINISHED"));
        }

        this.exeProgress = null;
        return ret;
    }

    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {

        MXSTUDIO_METADATA portIndexMetadata = new MXSTUDIO_METADATA(
                "NET.POE.PORT.INDEX", "Port", 0);

        MXSTUDIO_METADATA portEnableMetadata = new MXSTUDIO_METADATA(
                "NET.POE.PORT.POWER", "Power", 0);

        MXSTUDIO_METADATA portOutputModeMetadata = new MXSTUDIO_METADATA(
                "NET.POE.PORT.OUTPUTMODE", "Output Mode", 0);


        // The && chain stops at the first failed retrieval, so the later metadata is not
        // requested.
        if (dev.getCommandHandler().retrieveDataValue(dev, portIndexMetadata) &&
                dev.getCommandHandler().retrieveDataValue(dev, portEnableMetadata) &&
                dev.getCommandHandler().retrieveDataValue(dev, portOutputModeMetadata))
        {
            Object[] portIndices = getPoEData(portIndexMetadata);
            Object[] portEnables = getPoEData(portEnableMetadata);
            Object[] portOutputModes = getPoEData(portOutputModeMetadata);
            if (allPoEDataAreRetrieved(portIndices, portEnables, portOutputModes)) {
                initPoEPortTable();
                for (int i = 0; i < portIndices.length; i++) {
                    if (portOutputModes != null) {
                        // Position i in each array describes the same port, which is why
                        // allPoEDataAreRetrieved compares the lengths first.
                        addRow(portIndices[i].toString(), BooleanParser.translateIntegerStringToBoolean((String) portEnables[i]), parseOutputMode((String) portOutputModes[i]));
                    } else {
                        addRow(portIndices[i].toString(), BooleanParser.translateIntegerStringToBoolean((String) portEnables[i]), 0);
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"), mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
            }

        } else {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"), mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Device output modes arrive as decimal strings such as "2", which become the index into
     * output_modes; a non-numeric string throws NumberFormatException.
     */
    int parseOutputMode(String outputModeStr) {
        return Integer.parseInt(outputModeStr);
    }

    /**
     * For example, 8 indices, 8 power values and no output modes give true, while 8, 8 and 7 give
     * false.
     */
    private static boolean allPoEDataAreRetrieved(Object[] portIndices, Object[] portEnables, Object[] portOutputModes) {
        if (portOutputModes == null) {
            if (portIndices.length == portEnables.length) {
                return true;
            }
        } else if ((portIndices.length == portEnables.length)
                && (portOutputModes.length == portIndices.length))
        {
            return true;
        }
        return false;
    }

    /**
     * Reads the array stored under the metadata's own name in its MetadataValue, or returns null
     * when the device returned no value.
     */
    private Object[] getPoEData(MXSTUDIO_METADATA metadata) {

        Object[] objArray = null;
        if (metadata.getValue() != null) {
            objArray = ((MetadataValue) metadata.getValue()).getMetaValue(metadata.getName());
        }
        return objArray;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable poePortTable;
    // End of variables declaration//GEN-END:variables
}
