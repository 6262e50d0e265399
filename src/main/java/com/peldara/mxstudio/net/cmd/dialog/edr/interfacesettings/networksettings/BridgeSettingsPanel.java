/*
 * Shows a one-row Swing table for a bridge interface's name, enable flag, IP address and subnet
 * mask, and converts it to and from device metadata. onLoadSettings rebuilds the table with a
 * default row, asks the device's command handler for four values and writes each returned value
 * into row 0. retrieveData reads the rows back into a metadata vector that starts with the
 * canModifyIPMask flag. The canModifyIPMask field is shared by the default-value helpers,
 * enableIPMaskModification and retrieveData. When it is false, the IP and mask cells hold empty
 * strings, and retrieveData substitutes the device's current address and netmask.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.BridgeSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class BridgeSettingsPanel extends NetworkSettingsPanel {
    /**
     * Localized strings for the validation error dialog, loaded once per panel instance.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * These four labels serve twice: as the second argument in createInformationOverviewMetadata
     * and as the case keys in parseMetadata. A change here must keep both in step.
     */
    private static final String NAME_STRING = "Name";
    private static final String ENABLE_STRING = "Enable";
    private static final String IP_ADDRESS_STRING = "IP Address";
    private static final String SUBNET_MASK_STRING = "Subnet Mask";
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 32;

    /**
     * Starts true. getDefaultIP and getDefaultSubnetmask read it when a row is built, and
     * retrieveData sends it as the first metadata entry.
     */
    private boolean canModifyIPMask = true;

    private JTable bridgeSettingsTable;
    private JScrollPane jScrollPane1;

    /*
     * When added, bridge network setting table only has LAN name, enable, IP
     * and subMask.
     */
    public BridgeSettingsPanel() {
        // initComponents must run first because initTable works on the JTable that it creates.
        initComponents();
        initTable();
    }

    /*
     * if user can modify IP and subnet Mask is false, then fill in table with empty string
     */
    public void enableIPMaskModification(boolean enable) {
        boolean lastState = canModifyIPMask;
        canModifyIPMask = enable;
        // The table is rebuilt only on a false-to-true change, which brings back the default IP
        // and mask that were blanked while modification was off. The field is assigned before
        // initTable so the default helpers see true and return non-empty values.
        if (!lastState && enable) {
            initTable();
        }
        // The model is fetched after any rebuild so the flag reaches the current model and not a
        // replaced one.
        BridgeSettingsTableModel model = ((BridgeSettingsTableModel) this.bridgeSettingsTable.getModel());
        model.setCanModifyIPMask(enable);
        // Blanking these two columns makes retrieveData fall back to the device's current IP and
        // netmask.
        if (!canModifyIPMask) {
            for (int i = 0; i < this.bridgeSettingsTable.getRowCount(); i++) {
                this.bridgeSettingsTable.getModel().setValueAt("", i, BridgeSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX);
                this.bridgeSettingsTable.getModel().setValueAt("", i, BridgeSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX);
            }
        }
    }

    /*
     * GUI initialization
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        bridgeSettingsTable = new JTable();

        // Placeholder model with four empty rows and no columns; initTable replaces it immediately
        // after construction.
        bridgeSettingsTable.setModel(new DefaultTableModel(new Object[][]{
                    {},
                    {},
                    {},
                    {}
                }, new String[]{
                }));
        jScrollPane1.setViewportView(bridgeSettingsTable);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 621, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE));
    }

    private void initTable() {
        // Commits a pending cell edit when the table loses focus, so typed but unconfirmed values
        // are in the model when validation or retrieveData reads it.
        bridgeSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // A new model replaces the previous one along with its rows, and then exactly one default
        // row is added to it.
        BridgeSettingsTableModel model = new BridgeSettingsTableModel();
        bridgeSettingsTable.setModel(model);
        this.createDefaultRow(model);
        bridgeSettingsTable.setRowHeight(BridgeSettingsPanel.DEFAULT_TABLE_ROW_HEIGHT);
        bridgeSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(bridgeSettingsTable.getTableHeader()));
        // removeColumn hides the column from the view only. The model column remains, so reads and
        // writes by model index are unaffected.
        bridgeSettingsTable.removeColumn(bridgeSettingsTable.getColumn("Target Device"));
    }

    /*
     * when first added, table is filled with default settings, for example, ip, subnetMask
     */
    private void createDefaultRow(BridgeSettingsTableModel model) {
        String defaultIP = getDefaultIP();
        String defaultMask = getDefaultSubnetmask();
        // Values follow model column order. With canModifyIPMask false, the row becomes {null,
        // "BRG_LAN", true, "", ""}.
        model.addRow(new Object[]{null, "BRG_LAN", true, defaultIP, defaultMask});
    }

    /**
     * Returns the fixed default mask, or an empty string when modification is off, so that
     * getSubMask later falls back to the device's stored netmask.
     */
    private String getDefaultSubnetmask() {
        String defaultMask = "255.255.255.0";
        if (!canModifyIPMask) {
            defaultMask = "";
        }
        return defaultMask;
    }

    /**
     * Returns the fixed default address, or an empty string when modification is off, so that
     * getDeviceIP later falls back to dev.ip.
     */
    private String getDefaultIP() {
        String defaultIP = "192.168.126.254";
        if (!canModifyIPMask) {
            defaultIP = "";
        }
        return defaultIP;
    }

    /**
     * Entirely override the super class method. Retrieve names and values each
     * table row.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadataVector = new Vector<MXSTUDIO_METADATA>();
        // The flag entry is added once, before and regardless of the rows, so a one-row table
        // yields five entries.
        metadataVector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.BRIDGE.CANMODIFYIPMASK",
                "",
                canModifyIPMask));

        /*
         * There is only one LAN line in the LAN table
         */
        for (int i = 0; i < bridgeSettingsTable.getModel().getRowCount(); i++) {
            // For each row, four entries are added in a fixed order: name, enable, IP, mask. Name
            // and enable pass the cell values as stored, while IP and mask go through the fallback
            // helpers.
            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.BRIDGE.NAME",
                    "",
                    this.bridgeSettingsTable.getModel().getValueAt(i, BridgeSettingsTableModel.TABLE_COLUMN_NAME_INDEX)));

            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.BRIDGE.ENABLE",
                    "",
                    this.bridgeSettingsTable.getModel().getValueAt(i, BridgeSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX)));

            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.BRIDGE.IPADDR",
                    "",
                    this.getDeviceIP(i, dev)));

            metadataVector.add(new MXSTUDIO_METADATA(
                    "NET.EDR.INTERFACE.BRIDGE.SUBMASK",
                    "",
                    this.getSubMask(i, dev)));
        }

        return metadataVector;
    }

    private String getSubMask(int row, MXSTUDIO_DEVICE dev) {
        // The cell is cast to String. An empty value is replaced by the netmask held for the
        // device's MAC in the IEIDeviceHashTable singleton.
        String subMask = (String) this.bridgeSettingsTable.getModel().getValueAt(row, BridgeSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX);
        if (subMask.equals("")) {
            subMask = IEIDeviceHashTable.getInstance().get(dev.mac).netmask;
        }
        return subMask;
    }

    private String getDeviceIP(int row, MXSTUDIO_DEVICE dev) {
        String ip = (String) this.bridgeSettingsTable.getModel().getValueAt(row, BridgeSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX);
        if (ip.equals("")) {
            ip = dev.ip;
        }
        return ip;
    }

    /**
     * Load settings and parse each metadata.
     */
    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Resetting first means that any value the device does not return leaves the default in
        // row 0.
        initTable();
        Vector<MXSTUDIO_METADATA> vector = this.createInformationOverviewMetadata();
        // All four values are requested before any is parsed; retrieveDataValue stores each result
        // in its metadata object.
        for (MXSTUDIO_METADATA metadata : vector) {
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
        }
        for (MXSTUDIO_METADATA metadata : vector) {
            // A null value means nothing was retrieved, and the default in the cell is kept.
            if (metadata.getValue() != null) {
                this.parseMetadata(metadata, dev);
            }
        }
    }

    /**
     * Entirely override the super class to validate the data. In the Bridge settings table, there is only one row, only
     * one row need to be validated
     */
    @Override
    public boolean validateUserInputs() {
        // The validation rules live in the model's validateTableData; this panel only reports the
        // result. It returns false after the dialog so the caller can stop.
        if (!((BridgeSettingsTableModel) this.bridgeSettingsTable.getModel()).validateTableData()) {
            JOptionPane.showMessageDialog(this,
                    "Bridge: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.BRIDGE"),
                    netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public void onEndEditing() {
    }

    /**
     * Each request pairs a device key with a short label, and parseMetadata routes the returned
     * value by that label.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.BRIDGE.ENABLE",
                ENABLE_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.BRIDGE.NAME",
                NAME_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.BRIDGE.IPADDR",
                IP_ADDRESS_STRING));
        vector.add(new MXSTUDIO_METADATA(
                "NET.EDR.INTERFACE.BRIDGE.SUBMASK",
                SUBNET_MASK_STRING));
        return vector;
    }

    private void parseMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev) {
        // The switch matches the label, not the device key, and ignores any other label. Every
        // write goes to row 0, which initTable always creates.
        switch (metadata.getName()) {
            case ENABLE_STRING:
                this.parseEnableMetadata(metadata);
                break;
            case NAME_STRING:
                this.bridgeSettingsTable.getModel().setValueAt(metadata.getValue().toString(), 0, BridgeSettingsTableModel.TABLE_COLUMN_NAME_INDEX);
                break;
            case IP_ADDRESS_STRING:
                this.bridgeSettingsTable.getModel().setValueAt(metadata.getValue().toString(), 0, BridgeSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX);
                break;
            case SUBNET_MASK_STRING:
                this.bridgeSettingsTable.getModel().setValueAt(metadata.getValue().toString(), 0, BridgeSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX);
                break;
        }
    }

    private void parseEnableMetadata(MXSTUDIO_METADATA metadata) {
        // Only a value equal to "0" clears the checkbox; any other value, such as "1", sets it.
        if (metadata.getValue().equals("0")) {
            this.bridgeSettingsTable.getModel().setValueAt(false, 0, BridgeSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX);
        } else {
            this.bridgeSettingsTable.getModel().setValueAt(true, 0, BridgeSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX);
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Returns new requests with no values, holding the same four entries that onLoadSettings
        // fetches.
        return this.createInformationOverviewMetadata();
    }
}
