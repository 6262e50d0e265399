/*
 * Shows a one-row Swing table of LAN settings and converts it to and from device metadata.
 * onLoadSettings fetches seven value lists from the device's command handler, plus the management
 * VLAN ID. It finds that ID's position in the VLAN ID list, stores the position in mgmtVlanIndex,
 * adds the row, and then fills each cell from the element at that position in the matching list.
 * retrieveData sends back only name, enable, directed broadcast and source IP overwrite for each
 * row. The VLAN ID, IP address and subnet mask stay in model columns that the view hides.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.LanSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class LanSettingsPanel extends NetworkSettingsPanel {
    
    /**
     * Not part of createInformationOverviewMetadata; this label is used only for the separate
     * management VLAN request in onLoadSettings.
     */
    private static final String MGMT_VLANID_STRING = "Mgmt Vlan ID";
    /**
     * These labels are the second argument in createInformationOverviewMetadata and the case keys
     * in parseMetadata, so the two must stay in step.
     */
    private static final String VLANID_STRING = "Vlan ID";
    private static final String ENABLE_STRING = "Enable";
    private static final String NAME_STRING = "Name";
    private static final String DIRECTED_BROADCAST_STRING = "Directed Broadcast";
    private static final String SOURCEIP_OVERWRITE_STRING = "Source IP Overwrite";
    private static final String IP_ADDRESS_STRING = "IP Address";
    private static final String SUBNET_MASK_STRING = "Subnet Mask";
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 32;
    
    private JScrollPane jScrollPane1;
    private JTable lanSettingsTable;

    /* 
     * When added, LAN network setting table only has LAN name, mgmtVlanID, enable, directed broadcast, 
     * source IP overwrite. */
    public LanSettingsPanel() {
        initComponents();
        // initTable adds no row, so the constructor adds the single default row itself. That row
        // carries eight values, one for each model column, including the hidden ones.
        initTable();
        ((LanSettingsTableModel) lanSettingsTable.getModel()).addRow(
                new Object[]{null, "LAN", true, "1", "", "", false, false});
    }

    /*
     * GUI initialization
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        lanSettingsTable = new JTable();
        // Placeholder model with four empty rows and no columns; initTable replaces it immediately
        // after construction.
        lanSettingsTable.setModel(new DefaultTableModel(
                new Object[][]{
                    {},{},{},{}
                },
                new String[]{
                }));
        
        jScrollPane1.setViewportView(lanSettingsTable);
        
        GroupLayout layout = new GroupLayout(this);
        
        this.setLayout(layout);
        
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE));
    }

    
    /*
     * Initialize LAN Network setting table.
     */
    private void initTable() {
        // Commits a pending cell edit when the table loses focus, so typed values are in the model
        // when retrieveData reads it.
        lanSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // A new model replaces the previous one and its rows. It leaves the table with no rows
        // until a caller adds one.
        LanSettingsTableModel model = new LanSettingsTableModel();
        lanSettingsTable.setModel(model);
        // These four columns are hidden from the view only, so parseMetadata can still write IP
        // and mask by model index. The header names must match the model's column names exactly,
        // or getColumn throws IllegalArgumentException.
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("Target Device"));
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("VLAN ID"));
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("IP address"));
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("Subnet Mask"));
        lanSettingsTable.setRowHeight(LanSettingsPanel.DEFAULT_TABLE_ROW_HEIGHT);
        lanSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(lanSettingsTable.getTableHeader()));
    }

    /*
     * Only need to handle the specified metadata.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        // For each row, four entries are added; VLAN ID, IP address and subnet mask are not sent.
        Vector<MXSTUDIO_METADATA> metadataVector = new java.util.Vector<MXSTUDIO_METADATA>();
        //only one LAN
        for (int i = 0; i < this.lanSettingsTable.getModel().getRowCount(); i++) {
            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.LAN.NAME",
                    "",
                    this.lanSettingsTable.getModel().getValueAt(i, LanSettingsTableModel.TABLE_COLUMN_NAME_INDEX)));
            
            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.LAN.ENABLE",
                    "",
                    this.lanSettingsTable.getModel().getValueAt(i, LanSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX)));
            
            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.LAN.DIRECTEDBROADCAST",
                    "",
                    this.lanSettingsTable.getModel().getValueAt(i, LanSettingsTableModel.TABLE_COLUMN_DIRECTED_BROADCAST_INDEX)));
            
            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.LAN.SOURCEIPOVERWRITE",
                    "",
                    this.lanSettingsTable.getModel().getValueAt(i, LanSettingsTableModel.TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX)));
        }
        return metadataVector;
    }
    /**
     * Position of the management VLAN within the per-VLAN arrays returned by the device. It starts
     * at 0, is reset to 0 at each load, and stays 0 when no entry matches.
     */
    private int mgmtVlanIndex = 0;

    
    /*
     * Load the LAN settings to GUI, parse the metadata.
     */
    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {
        // The table is reset to a model with no rows, and the index is reset to 0, so nothing from
        // an earlier load carries over.
        initTable();
        mgmtVlanIndex = 0;
        Vector<MXSTUDIO_METADATA> vector = this.createInformationOverviewMetadata();
        // All seven lists are requested first; each result is stored in its metadata object.
        for (MXSTUDIO_METADATA metadata : vector) {
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
        }
        MXSTUDIO_METADATA mgmtVlanIDMetadata = new MXSTUDIO_METADATA("VLAN.MANAGEMENT.VID", MGMT_VLANID_STRING);
        // If the management VLAN ID cannot be read, the method returns and leaves the table with
        // no rows, so a following retrieveData yields an empty vector.
        if (!dev.getCommandHandler().retrieveDataValue(dev, mgmtVlanIDMetadata)) {
            return;
        }
        // The value is treated as non-null whenever retrieval reports success.
        String mgmtVlanID = mgmtVlanIDMetadata.getValue().toString();
        // This must run before parseMetadata, because every cell value is picked by mgmtVlanIndex.
        // If no VLAN ID list came back, the index stays 0.
        for (MXSTUDIO_METADATA metadata : vector) {
            if (metadata.getName().equals(VLANID_STRING) && metadata.getValue() != null)
                parseVlanId(metadata, mgmtVlanID);
        }
        ((LanSettingsTableModel) lanSettingsTable.getModel()).addRow(
                new Object[]{null, "LAN", true, mgmtVlanID, "", "", false, false});
        // The row is added before this loop because every parse writes to row 0. The VLAN ID
        // metadata also reaches parseMetadata, but it matches no case.
        for (MXSTUDIO_METADATA metadata : vector) {
            if(metadata.getValue() != null){
                this.parseMetadata(metadata, dev);
            }
        }
    }

    //traverse the vlan id list from device
    private void parseVlanId(MXSTUDIO_METADATA metadata, String mgmtVlanIDString) {
        MetadataValue value = (MetadataValue) metadata.getValue();
        // The device returns one list per setting, with one element per VLAN. The lists are
        // parallel, so a single index selects the same VLAN in each of them.
        Object[] resultArray = value.getMetaValue(metadata.getName());
        // The first match wins. For example, ["1","2","10"] with management ID "10" sets the index
        // to 2; with no match, the index keeps its earlier value.
        for (int i = 0; i < resultArray.length; i++) {
            if (resultArray[i].equals(mgmtVlanIDString)) {
                mgmtVlanIndex = i;
                break;
            }
        }
    }

    @Override
    public void onEndEditing() {
    }

    
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.VLANID",
                VLANID_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.ENABLE",
                ENABLE_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.NAME",
                NAME_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.IPADDR",
                IP_ADDRESS_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.SUBMASK",
                SUBNET_MASK_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.DIRECTEDBROADCAST",
                DIRECTED_BROADCAST_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.LAN.SOURCEIPOVERWRITE",
                SOURCEIP_OVERWRITE_STRING));
        return vector;
    }

    //Use the index of the management vlan ID to pick the values for the table
    private void parseMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev) {
        
        if(metadata.getValue() != null){
            MetadataValue value = (MetadataValue) metadata.getValue();
            Object[] resultArray = value.getMetaValue(metadata.getName());
            // Each list is read at mgmtVlanIndex and must therefore hold at least mgmtVlanIndex+1
            // elements. For example, with index 2, the names ["LAN","A","B"] put "B" in the name
            // cell.
            switch (metadata.getName()) {
                case ENABLE_STRING:
                    parseEnableString(resultArray);
                    break;
                case NAME_STRING:
                    lanSettingsTable.getModel().setValueAt(resultArray[mgmtVlanIndex], 0, LanSettingsTableModel.TABLE_COLUMN_NAME_INDEX);
                    break;
                case IP_ADDRESS_STRING:
                    // Writes to a hidden model column. IP and mask are kept in the model even
                    // though they are not shown.
                    lanSettingsTable.getModel().setValueAt(resultArray[mgmtVlanIndex], 0, LanSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX);
                    break;
                case SUBNET_MASK_STRING:
                    lanSettingsTable.getModel().setValueAt(resultArray[mgmtVlanIndex], 0, LanSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX);
                    break;
                case DIRECTED_BROADCAST_STRING:
                    parseDirectedBroadcast(resultArray);
                    break;
                case SOURCEIP_OVERWRITE_STRING:
                    parseSourceIPOverwrite(resultArray);
                    break;
            }
        }
    }

    private void parseEnableString(Object[] resultArray) {
        // Only "1" checks the box; any other value clears it. This is the reverse of the bridge
        // panel, where only "0" clears.
        if (resultArray[mgmtVlanIndex].equals("1")) {
            lanSettingsTable.getModel().setValueAt(true, 0, LanSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX);
        } else {
            lanSettingsTable.getModel().setValueAt(false, 0, LanSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX);
        }
    }

    private void parseDirectedBroadcast(Object[] resultArray) {
        // Same rule: "1" sets directed broadcast, and anything else clears it.
        if (resultArray[mgmtVlanIndex].equals("1")) {
            lanSettingsTable.getModel().setValueAt(true, 0, LanSettingsTableModel.TABLE_COLUMN_DIRECTED_BROADCAST_INDEX);
        } else {
            lanSettingsTable.getModel().setValueAt(false, 0, LanSettingsTableModel.TABLE_COLUMN_DIRECTED_BROADCAST_INDEX);
        }
    }

    private void parseSourceIPOverwrite(Object[] resultArray) {
        // Same rule: "1" sets source IP overwrite, and anything else clears it.
        if (resultArray[mgmtVlanIndex].equals("1")) {
            lanSettingsTable.getModel().setValueAt(true, 0, LanSettingsTableModel.TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX);
        } else {
            lanSettingsTable.getModel().setValueAt(false, 0, LanSettingsTableModel.TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX);
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Returns the seven requests with no values. The management VLAN request is not included,
        // because onLoadSettings creates it separately.
        return this.createInformationOverviewMetadata();
    }
}
