/*
 * Shows one table row per PoE port with an enable flag and an output mode, fills it from a
 * device's metadata, and turns the edited rows into port power and output-mode metadata that an
 * ExecuteProgressDialog applies to each target device. setTargetDevices must run before loading or
 * applying, because both read the first entry of devlist to decide whether the device's sysObjid
 * is in TN_DEVICE_SYSOJID_LIST. For those devices the middle output mode is dropped, so the table
 * offers two choices while the device still uses codes 0 to 2, and the code remaps between them in
 * both directions. activeConfiguration builds metaVector once. execOperation then reuses it for
 * every device and sets exeProgress only while a device is being configured, so
 * exec_status_callback can forward progress during that time.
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
import com.peldara.mxstudio.platform.ui.components.ComboBoxRenderer;
import com.peldara.mxstudio.tool.BooleanParser;

import java.awt.Color;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class PoEPortSettingPanel extends MXSTUDIO_POE_CONFIGURE_PANEL {

    // ////////////////////////////////////////////// Static Field
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
                                                                       .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Single shared editor for the output-mode column; its items must stay in step with
     * output_modes, which handleNoHighpowerDevices keeps by trimming both together.
     */
    JComboBox                           outputModeComboBox     = new JComboBox();

    private static final Color          TABLECOLUMN_COLOR_FOREGROUND = Color.WHITE;
    private static final Color          TABLECOLUMN_COLOR_BACKGROUND = new Color( 0, 160, 160);

    // ////////////////////////////////////////////// Instance Field
    private Vector<MXSTUDIO_METADATA>   metaVector        = null;
    private EXECUTE_PROGRESS_INTERFACE  exeProgress       = null;
    /**
     * Set of sysObjid strings whose devices get only two output modes; being a HashSet, the
     * repeated fills from initPoEPortTable add no duplicates.
     */
    Set<String>                         TN_DEVICE_SYSOJID_LIST = new HashSet<String>();
    Vector<MXSTUDIO_DEVICE>             devlist;
    /**
     * Passed to the table model; initRows overwrites it, and initPoEPortTable pushes the current
     * value into each new model.
     */
    int                                 poeType           = 0;
    /**
     * Display strings whose array position is the table-side mode index that addRow takes and
     * activeConfiguration compares against; reassigned to two entries for devices in
     * TN_DEVICE_SYSOJID_LIST.
     */
    String[]                            output_modes      = {mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.8023"),
                                                                 mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.HIGHPOWER"),
                                                                 mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.FORCE") };

    private JScrollPane                 jScrollPane1;
    private JTable                      poePortTable;

    // ////////////////////////////////////////////// Public Method
    public PoEPortSettingPanel() {
        // The table must exist before initPoEPortTable installs its model and column settings, so
        // initComponents runs first.
        initComponents();
        initOutputModeComboBox();
        initPoEPortTable();
        // Starts empty, so initRows adds no rows until setTargetDevices supplies devices.
        devlist = new Vector<MXSTUDIO_DEVICE> ();
    
    }

    /**
     * Fills the set with fixed sysObjid strings that handleNoHighpowerDevices, activeConfiguration
     * and onLoadSettings match against.
     */
    private void initTNDeviceSysOjId() {
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.125");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.128");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.129");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.134");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.135");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.136");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.137");
        TN_DEVICE_SYSOJID_LIST.add("1.3.6.1.4.1.8691.7.138");
    }

    /** This method is called from within the constructor to 
     * initialize the form.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        poePortTable = new JTable();

        poePortTable.setModel( new DefaultTableModel( new Object[][] {}, new String[] {
        
        }));
        jScrollPane1.setViewportView(poePortTable);

        // The scroll pane fills the panel inside the default container gaps, with a preferred
        // width of 554 that can grow without limit.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout( this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING)
                                         .addGroup( layout.createSequentialGroup().addContainerGap().addComponent( jScrollPane1,
                                                                                                                   javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                                   554, Short.MAX_VALUE)
                                                                                  .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING)
                                       .addGroup( layout.createSequentialGroup().addContainerGap().addComponent( jScrollPane1)
                                                                                .addContainerGap()));
    }

    /**
     * Installs a fresh, empty model, so calling this again also clears every row; the column
     * settings below are redone each time because they belong to the columns the new model
     * creates.
     */
    private void initPoEPortTable() {
        initTNDeviceSysOjId();
        PoEPortSettingTableModel model = new PoEPortSettingTableModel();
        poePortTable.setModel( model);
        model.setPoeType(poeType);
        
        // Columns are found by the model's column identifiers, so these constants must match the
        // names the model reports.
        poePortTable.getColumn(PoEPortSettingTableModel.TABLE_COLUMN_PORT_INDEX).setMaxWidth(60);
        poePortTable.getColumn(PoEPortSettingTableModel.TABLE_COLUMN_PORT_POWER).setMaxWidth(180);
        poePortTable.getColumnModel().getColumn( 0).setCellRenderer( new CenterCellRenderer());

        poePortTable.getTableHeader().setOpaque(false);
        poePortTable.getTableHeader().setForeground(TABLECOLUMN_COLOR_FOREGROUND);
        poePortTable.getTableHeader().setBackground(TABLECOLUMN_COLOR_BACKGROUND);
        poePortTable.setBorder(null);
        poePortTable.setRowHeight(25);
        // Repaints on any model change so that cells added through addRow show at once.
        poePortTable.getModel().addTableModelListener( new TableModelListener() {
            @Override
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
     * Adds one enabled row with the first output mode for every port index each device reports,
     * then stores poeType in the model. Returns false as soon as a retrieval fails or a value has
     * an unexpected type; rows added before that point stay in the table.
     */
    public boolean initRows( int poeType) {
        for (MXSTUDIO_DEVICE dev : devlist) {
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA( "NET.POE.PORT.INDEX", "Index");
            if( !dev.getCommandHandler().retrieveDataValue(dev, metadata)){
                return false;
            }

            try{
                MetadataValue portIndices = (MetadataValue) metadata.getValue();
                // Port indices come grouped under metadata keys; every value under every key
                // becomes its own row.
                for( Object key: portIndices.getMetaKeys()){
                    Object[] objArray = portIndices.getMetaValue( (String) key);
                    for( Object obj : objArray){
                        String portIndex = (String) obj;
                        addRow( portIndex, true, 0);
                    }
                }
            }catch(ClassCastException e){
                return false;
            }
        }
        this.poeType = poeType;
        if (poeType != -1 && poeType != 0) {
            PoEPortSettingTableModel model = (PoEPortSettingTableModel) poePortTable.getModel();
            model.setPoeType(poeType);
        } else {
            PoEPortSettingTableModel model = (PoEPortSettingTableModel) poePortTable.getModel();
            model.setPoeType(poeType);
        }
        return true;
    }

    /**
     * outputModeIndex selects from output_modes, so it must be below its current length: 0 to 2,
     * or only 0 to 1 after handleNoHighpowerDevices has trimmed it.
     */
    private void addRow( String portIndex, boolean isEnabled, int outputModeIndex) {
        ( (DefaultTableModel) poePortTable.getModel()).addRow( new Object[] { portIndex, Boolean.valueOf( isEnabled),
         output_modes[outputModeIndex] });
    }

    // ////////////////////////////////////////////// Override Method
    @Override
    protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> v) {
        devlist = v;
        // Must run before the editor and renderer are built so that the renderer receives the
        // trimmed output_modes array.
        handleNoHighpowerDevices();
        initPoePortTableComboBox();
    }

    private void initPoePortTableComboBox() {
        poePortTable.getColumnModel().getColumn(2).setCellEditor(new ComboBoxEditor(outputModeComboBox));
        poePortTable.getColumnModel().getColumn(2).setCellRenderer(new ComboBoxRenderer(output_modes));
    }

    /**
     * Only the first device's sysObjid is checked, so the whole list is treated like that device.
     * On a match, item 1 leaves the combo box and output_modes becomes two entries, and index 1
     * now shows the third mode.
     */
    private void handleNoHighpowerDevices() {
        if (TN_DEVICE_SYSOJID_LIST.contains(devlist.get( 0).getCommandHandler().getSysObjid(devlist.get( 0)))) {
            outputModeComboBox.removeItemAt(1);
            output_modes = new String[] { mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.8023"),
                                         mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.FORCE") };
        }
    }

    @Override
    protected boolean activeConfiguration() {
        // With no target devices there is nothing to apply; the user is told so and false is
        // returned.
        if (devlist.isEmpty()) {
            JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"),
                                          mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                                          JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        metaVector = new Vector<MXSTUDIO_METADATA> ();
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA();
        mdata.setTag( "NET.POE.PORT.POWER");

        // Every row yields a pair of port index and "1" or "0"; for example, enabled port 1 and
        // disabled port 2 give [1,1] and [2,0].
        Vector<String[]> enable_vec = new Vector<String[]> ();
        for( int i = 0; i < poePortTable.getRowCount(); i++){
            Boolean enabled = (Boolean) ( (DefaultTableModel) poePortTable.getModel()).getValueAt( i, 1);
            if( !enabled)
                enable_vec.add( new String[] {
                        (String) ( (DefaultTableModel) poePortTable.getModel()).getValueAt( i, 0),
                        "0" });
            else
                enable_vec.add( new String[] {
                        (String) ( (DefaultTableModel) poePortTable.getModel()).getValueAt( i, 0),
                        "1" });

        }
        mdata.setValue( enable_vec);
        metaVector.add( mdata);

        mdata = new MXSTUDIO_METADATA();
        mdata.setTag( "NET.POE.PORT.OUTPUTMODE");
        Vector<String[]> output_vec = new Vector<String[]> ();
        // Only enabled rows send an output mode, so a disabled port keeps whatever mode the device
        // already has.
        for (int i = 0; i < poePortTable.getRowCount(); i++) {
            Boolean enabled = (Boolean) ( (DefaultTableModel) poePortTable.getModel()).getValueAt(i, 1);
            if (enabled) {
                String outputMode = (String) ( (DefaultTableModel) poePortTable.getModel()).getValueAt(i, 2);
                int index = 0;
                if (outputMode.equals(output_modes[0])) {
                    index = 0;
                } else if (outputMode.equals(output_modes[1])) {
                    // With the trimmed array, output_modes[1] holds the third mode's text, so it
                    // maps back to device code 2. For example, when a matching device has its
                    // second choice selected, the code sent is 2, not 1.
                    if (TN_DEVICE_SYSOJID_LIST.contains(devlist.get( 0).getCommandHandler().getSysObjid(devlist.get( 0)))) {
                        index = 2;
                    } else {
                        index = 1;
                    }
                } else if (outputMode.equals(output_modes[2])) {
                    index = 2;
                }

                output_vec.add(new String[] { (String) ( (DefaultTableModel) poePortTable.getModel()).getValueAt(i, 0),
                                             String.valueOf(index) });
            }
        }

        mdata.setValue(output_vec);
        metaVector.add(mdata);
        // Mode 0 is passed to setExecutionMode, and the dialog receives this panel as the
        // operator, whose execOperation it calls back for the device list set just above.
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog( mainFrame.getInstance(), true);
        execProgressDialog.setExecutionTargetDevices( devlist);
        execProgressDialog.setExecuteOperator( this);
        execProgressDialog.setExecutionMode( 0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.POESETTING.POEPORTSETTING.TITLE"));
        execProgressDialog.setLocationRelativeTo(null);
        // The dialog is shown only when exec() returns true; either way this method returns true
        // once it has got this far.
        if( execProgressDialog.exec()) {
            execProgressDialog.setModal(true);
            execProgressDialog.setVisible(true);
        }

        return true;
    }

    /**
     * Forwards progress only while execOperation has a progress sink set; at other times the call
     * is ignored.
     */
    public void exec_status_callback( MXSTUDIO_DEVICE dev, int status, int progress, String description) {
        if( exeProgress == null)
            return;
        exeProgress.showExecProgress( dev, status, progress, description);
    }

    /**
     * Applies the shared metaVector to one device and maps the handler's result: 1 becomes 0, -2
     * becomes 3, and anything else, or a device with no command handler, becomes -1.
     */
    @Override
    public int execOperation( MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {

        int ret = -1;
        int cret = -1;
        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
        if( cmdHandler != null){
            this.exeProgress = exeProgress;
            exeProgress.showExecProgress( dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE"));
            MXSTUDIO_DEVICE cloned;

            // Works on a copy of the device when cloning is supported, and falls back to the
            // device itself otherwise.
            try{
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            }catch( CloneNotSupportedException ex){
                cloned = dev;
            }

            // The panel itself is handed to the command handler along with the metadata built by
            // activeConfiguration.
            cret = cmdHandler.activeConfiguration( "PANEL.NET.POE.PORT", cloned, metaVector, this);

            if( cret == 1){
                ret = 0;
            }else if( cret == -2){
                ret = 3;
            }else {
                ret = -1;
            }
            exeProgress.showExecProgress( dev, 0, 100,
                                         mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE.FINISHED"));
        }

        // Cleared after each device so that later status callbacks are dropped.
        this.exeProgress = null;
        return ret;
    }

    @Override
    public void onLoadSettings( MXSTUDIO_DEVICE dev) {
        // The three requests stop at the first failed retrieval, and a single error dialog covers
        // any failure.
        MXSTUDIO_METADATA portIndexMetadata = new MXSTUDIO_METADATA( "NET.POE.PORT.INDEX", "Port", (Integer) 0);
        MXSTUDIO_METADATA portEnableMetadata = new MXSTUDIO_METADATA( "NET.POE.PORT.POWER", "Power", (Integer) 0);
        MXSTUDIO_METADATA portOutputModeMetadata = new MXSTUDIO_METADATA( "NET.POE.PORT.OUTPUTMODE", "Output Mode", (Integer) 0 );

        if( !dev.getCommandHandler().retrieveDataValue(dev, portIndexMetadata) 
                || !dev.getCommandHandler().retrieveDataValue(dev, portEnableMetadata)
                   || !dev.getCommandHandler().retrieveDataValue(dev, portOutputModeMetadata)){
            JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"),
                                          mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        Object[] portIndices = getPoEData( portIndexMetadata);
        Object[] portEnables = getPoEData( portEnableMetadata);
        Object[] portOutputModes = getPoEData( portOutputModeMetadata);
        // The lists are used only when their lengths agree; in that case the table is rebuilt
        // empty before any rows are added.
        if (allPoEDataAreRetrieved( portIndices, portEnables, portOutputModes)) {
            initPoEPortTable();
            // A new model brings new columns, so the output-mode editor and renderer have to be
            // installed again.
            initPoePortTableComboBox();
            for( int i = 0; i < portIndices.length; i++){

                if( portOutputModes != null){
                    int mode = parseOutputMode(( String) portOutputModes[ i]);
                    // A device code of 2 on a matching device becomes table index 1, the position
                    // of the third mode in the trimmed array; without this, addRow would index
                    // past the two-entry array.
                    if (TN_DEVICE_SYSOJID_LIST.contains(devlist.get( 0).getCommandHandler().getSysObjid(devlist.get( 0))) &&
                        mode == 2) {
                        mode = 1;
                    }
                    addRow( portIndices[ i].toString(), BooleanParser.translateIntegerStringToBoolean(( String) portEnables[ i]), mode);
                }else{
                    addRow( portIndices[ i].toString(), BooleanParser.translateIntegerStringToBoolean(( String) portEnables[ i]), 0);
                }
            }

        } else {
            JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"),
                                          mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Expects a decimal string; any other text makes Integer.parseInt throw NumberFormatException.
     */
    int parseOutputMode( String outputModeStr) {
        return Integer.parseInt( outputModeStr);
    }

    /**
     * A null output-mode list is allowed, as long as indices and enable flags have the same count;
     * otherwise all three counts must match.
     */
    private static boolean allPoEDataAreRetrieved( Object[] portIndices, Object[] portEnables, Object[] portOutputModes) {
        if( portOutputModes == null && portIndices.length == portEnables.length){
            return true;
        }else if( portIndices.length == portEnables.length && portOutputModes.length == portIndices.length){
            return true;
        }
        return false;
    }

    /**
     * Reads the values stored under the metadata's own name ("Port", "Power" or "Output Mode"),
     * and returns null when the metadata holds no value.
     */
    private Object[] getPoEData( MXSTUDIO_METADATA metadata) {
        Object[] objArray = null;
        if( metadata.getValue() != null){
            objArray = ((MetadataValue) metadata.getValue()).getMetaValue( metadata.getName());
        }
        return objArray;
    }
}
