/*
 * Keeps the WAN settings of many devices for one WAN index and moves them between device metadata,
 * an editable Swing table and back into metadata. retrieveConfiguration builds a per-device record
 * one tag at a time, fillDataOfDevice turns a record into a table row, and edits to that row flow
 * back through WanTableModelListener into the same record. getMetadataVector then turns the record
 * into tagged metadata for the device. The record map is the shared state, so a device must pass
 * through retrieveConfiguration before it is filled or exported; neither of those creates a
 * record.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.WanConnectionTypeListener;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.WanSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Handles WAN configuration of devices for one WAN index
 */
public class WanSummaryHandler implements SummaryHandlerInterface {

    /**
     * Not stored in the per-device record; every row gets this value in its third cell, and edits
     * to that cell are not written back.
     */
    private static final String DEFAULT_WAN_VLANID = "2";

    /**
     * Values 1 and 2 select the indexed tag sets in retrieveConfiguration; any positive value is
     * also appended to every outgoing tag by toMetadataVector.
     */
    private int wanIndex;
    /**
     * Handed to each new WanSettingsTableModel that clearTableModel builds.
     */
    private boolean hasDMZ;
    private boolean useIndexedMetadata;
    /**
     * Holds one listener; a later registration replaces the earlier one.
     */
    private WanConnectionTypeListener wanConnectionTypeListener;

    /**
     * Replaced as a whole by clearTableModel, so a reference taken from getTableModel earlier
     * keeps pointing at the old model.
     */
    private WanSettingsTableModel wanSettingsTableModel;
    /**
     * Hashtable of WAN configuration data
     * key: device, value: WAN configuration data of the device
     */
    private Hashtable<MXSTUDIO_DEVICE, WanConfigurationData> deviceWANDataTable =
            new Hashtable<MXSTUDIO_DEVICE, WanConfigurationData>();

    /**
     * Building the model here means getTableModel never returns null, even before any device is
     * added.
     */
    public WanSummaryHandler(int wanIndex, boolean hasDMZ, boolean useIndexedMetadata) {
        this.wanIndex = wanIndex;
        this.hasDMZ = hasDMZ;
        this.useIndexedMetadata = useIndexedMetadata;
        clearTableModel();
    }

    /**
     * Fills data of device into table
     *
     * @param dev device
     */
    public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {

        // The device must already have a record from retrieveConfiguration; the lookup returns
        // null otherwise and the field access throws. A record whose connection type was never set
        // also throws, since a switch on a null String does.
        WanConfigurationData wanData = deviceWANDataTable.get(dev);

        // Row cells are device, enable, VLAN, type, broadcast, overwrite, IP, mask, gateway, PPPoE
        // user, password, host, DNS1 to DNS3, DMZ. Each type blanks the cells it does not use with
        // "": for "Dynamic IP" cells 6 to 11 are all empty. Any other type string adds no row at
        // all.
        switch (wanData.connectionType) {
        case "PPPoE":
            wanSettingsTableModel.addRow(new Object[]{dev,
                wanData.enable,
                DEFAULT_WAN_VLANID,
                wanData.connectionType,
                wanData.directedBroadcast,
                wanData.sourceIPOverwrite,
                "",
                "",
                "",
                wanData.pppoeUsername,
                wanData.pppoePassword,
                wanData.pppoeHostname,
                wanData.dns1,
                wanData.dns2,
                wanData.dns3,
                wanData.isDMZ});
            break;
        case "Dynamic IP":
            wanSettingsTableModel.addRow(new Object[]{dev,
                wanData.enable,
                DEFAULT_WAN_VLANID,
                wanData.connectionType,
                wanData.directedBroadcast,
                wanData.sourceIPOverwrite,
                "",
                "",
                "",
                "",
                "",
                "",
                wanData.dns1,
                wanData.dns2,
                wanData.dns3,
                wanData.isDMZ});
            break;
        case "Static IP":
            wanSettingsTableModel.addRow(new Object[]{dev,
                wanData.enable,
                DEFAULT_WAN_VLANID,
                wanData.connectionType,
                wanData.directedBroadcast,
                wanData.sourceIPOverwrite,
                wanData.ipAddr,
                wanData.submask,
                wanData.gateway,
                "",
                "",
                "",
                wanData.dns1,
                wanData.dns2,
                wanData.dns3,
                wanData.isDMZ});
            break;
        default:
            break;
        }
    }

    /**
     * Find configuration data for specific device, creating it if absent
     *
     * @param dev device
     */
    private WanConfigurationData getOrCreateConfigurationData(MXSTUDIO_DEVICE dev) {
        // Hashtable rejects null keys, so dev must not be null.
        WanConfigurationData wanData = deviceWANDataTable.get(dev);

        if (wanData == null) {
            wanData = new WanConfigurationData();
            deviceWANDataTable.put(dev, wanData);
        }

        return wanData;
    }

    public void registerWanConnectionTypeListener(WanConnectionTypeListener listener) {
        wanConnectionTypeListener = listener;
    }

    private void notifyWanConnectionTypeListener(String connectionType, int wanIndex) {
        if (wanConnectionTypeListener != null) {
            wanConnectionTypeListener.onWanConnectionTypeChanged(connectionType, wanIndex);
        }
    }

    /**
     * Retrieve configuration from device
     *
     * @param dev device
     * @param metadata metadata to store into the configuration data
     */
    public void retrieveConfiguration(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        // Creating the record on the first tag lets the calls for one device, one tag each, add up
        // into one record.
        WanConfigurationData wanData = getOrCreateConfigurationData(dev);


        // Switch metadata tag, and set wan configuration data accordingly
        if (wanIndex == 1) {
            switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.1":
                // The value must be a Boolean here; any other type throws ClassCastException.
                wanData.enable = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.1":
                // toString accepts any value type for the connection type. The listener is called
                // on every such tag, even when the type is unchanged.
                String connectionType = metadata.getValue().toString();
                wanData.connectionType = connectionType;
                notifyWanConnectionTypeListener(connectionType, 1);
                break;
            case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST":
                wanData.directedBroadcast = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1":
                wanData.dns1 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2":
                wanData.dns2 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3":
                wanData.dns3 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.GATEWAY":
            case "NET.EDR.INTERFACE.WAN.GATEWAY.1":
                wanData.gateway = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.IPADDR":
            case "NET.EDR.INTERFACE.WAN.IPADDR.1":
                wanData.ipAddr = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME":
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME.1":
                wanData.pppoeHostname = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD":
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD.1":
                wanData.pppoePassword = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME":
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME.1":
                wanData.pppoeUsername = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE":
                wanData.sourceIPOverwrite = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.SUBMASK":
            case "NET.EDR.INTERFACE.WAN.SUBMASK.1":
                wanData.submask = (String) metadata.getValue();
                break;
            default:
                break;
            }
        } else if (wanIndex == 2) {
            switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.2":
                wanData.enable = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.2":
                String connectionType = metadata.getValue().toString();
                wanData.connectionType = connectionType;
                notifyWanConnectionTypeListener(connectionType, 2);
                break;
            case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST":
                wanData.directedBroadcast = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1":
                wanData.dns1 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2":
                wanData.dns2 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3":
                wanData.dns3 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.GATEWAY":
            case "NET.EDR.INTERFACE.WAN.GATEWAY.2":
                wanData.gateway = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.IPADDR":
            case "NET.EDR.INTERFACE.WAN.IPADDR.2":
                wanData.ipAddr = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME":
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME.2":
                wanData.pppoeHostname = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD":
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD.2":
                wanData.pppoePassword = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME":
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME.2":
                wanData.pppoeUsername = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE":
                wanData.sourceIPOverwrite = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.SUBMASK":
            case "NET.EDR.INTERFACE.WAN.SUBMASK.2":
                wanData.submask = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.DMZ.2":
                wanData.isDMZ = (Boolean) metadata.getValue();
                break;
            default:
                break;
            }
        } else {
            // Any other index accepts plain tags only and reports its connection type as index 0.
            switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
                wanData.enable = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
                String connectionType = metadata.getValue().toString();
                wanData.connectionType = connectionType;
                notifyWanConnectionTypeListener(connectionType, 0);
                break;
            case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST":
                wanData.directedBroadcast = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1":
                wanData.dns1 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2":
                wanData.dns2 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3":
                wanData.dns3 = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.GATEWAY":
                wanData.gateway = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.IPADDR":
                wanData.ipAddr = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME":
                wanData.pppoeHostname = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD":
                wanData.pppoePassword = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME":
                wanData.pppoeUsername = (String) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE":
                wanData.sourceIPOverwrite = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.SUBMASK":
                wanData.submask = (String) metadata.getValue();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Get table model
     */
    public DefaultTableModel getTableModel() {
        // Returned as the declared DefaultTableModel; edits made through it reach the records only
        // via the listener added in clearTableModel.
        return wanSettingsTableModel;
    }

    /**
     * Clear table model and create a new one
     */
    public void clearTableModel() {
        // The new model starts without rows, so every device must be filled again with
        // fillDataOfDevice after a clear.
        wanSettingsTableModel = new WanSettingsTableModel(hasDMZ);
        // Without this listener, cell edits in the new model would never reach deviceWANDataTable
        // or the exported metadata.
        wanSettingsTableModel.addTableModelListener(new WanTableModelListener());
    }

    /**
     * Get metadata vector
     */
    public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
        // Like fillDataOfDevice, this needs a stored record for dev, and the record needs enable
        // and connectionType set, or toMetadataVector throws.
        return deviceWANDataTable.get(dev).toMetadataVector(wanIndex);
    }

    /**
     * TableModelListener for the WAN settings table
     */
    class WanTableModelListener implements TableModelListener {

        /**
         * Identify the changed configuration and update to deviceWANDataTable.
         *
         * @param e TableModelEvent
         */
        @Override
        @SuppressWarnings("unchecked")
        public void tableChanged(TableModelEvent e) {
            // Reads the raw data vector of the model that fired the event, whose row cell 0 is the
            // device placed there by fillDataOfDevice.
            DefaultTableModel model = ((DefaultTableModel) e.getSource());
            // Only the first row of the event is used; addRow from fillDataOfDevice also fires
            // here, with the new row as first row.
            MXSTUDIO_DEVICE dev =
                    (MXSTUDIO_DEVICE) ((Vector<Object>) model.getDataVector().get(e.getFirstRow())).get(0);

            // The device is looked up before the column is known; the column choice is left to
            // updateWanConfiguration.
            updateWanConfiguration(e, dev, model);
        }

        /**
         * Update the field in data table
         */
        private void updateWanConfiguration(TableModelEvent e, MXSTUDIO_DEVICE dev, DefaultTableModel model) {
            // For multi-row events only the first row's value is copied.
            int row = e.getFirstRow();
            int col = e.getColumn();
            // Columns without a case, such as device, VLAN, connection type and DMZ, are not
            // written back. An insert from addRow arrives with column TableModelEvent.ALL_COLUMNS
            // and also falls to default, so filling a row changes no record.
            switch (col) {
            case WanSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX:
                // A record always exists here for rows made by fillDataOfDevice, since that method
                // reads the same record. The cast requires the cell to hold a Boolean.
                deviceWANDataTable.get(dev).enable = (Boolean) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
                deviceWANDataTable.get(dev).directedBroadcast = (Boolean) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
                deviceWANDataTable.get(dev).sourceIPOverwrite = (Boolean) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX:
                // Text columns must hold String values, as fillDataOfDevice and the table editor
                // supply.
                deviceWANDataTable.get(dev).ipAddr = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX:
                deviceWANDataTable.get(dev).submask = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_GATEWAY_INDEX:
                deviceWANDataTable.get(dev).gateway = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_PPPOE_USERNAME_INDEX:
                deviceWANDataTable.get(dev).pppoeUsername = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_PPPOE_PASSWORD_INDEX:
                deviceWANDataTable.get(dev).pppoePassword = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_PPPOE_HOSTNAME_INDEX:
                deviceWANDataTable.get(dev).pppoeHostname = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_DNS1_INDEX:
                deviceWANDataTable.get(dev).dns1 = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_DNS2_INDEX:
                deviceWANDataTable.get(dev).dns2 = (String) model.getValueAt(row, col);
                break;
            case WanSettingsTableModel.TABLE_COLUMN_DNS3_INDEX:
                deviceWANDataTable.get(dev).dns3 = (String) model.getValueAt(row, col);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Wrapper fields start as null and stay so until a matching tag or edit sets them.
     */
    private class WanConfigurationData {
        public Boolean enable;
        public Boolean directedBroadcast;
        public Boolean sourceIPOverwrite;
        public String connectionType;
        public String ipAddr;
        public String submask;
        public String gateway;
        public String pppoeUsername;
        public String pppoePassword;
        public String pppoeHostname;
        public String dns1;
        public String dns2;
        public String dns3;
        public Boolean isDMZ;

        /**
         * Convert this object to metadata vector
         *
         * @param wanIndex wan index of current wan; tags get this index appended when it is positive
         */
        public Vector<MXSTUDIO_METADATA> toMetadataVector(int wanIndex) {
            // Export order is mode, type, broadcast, overwrite, type-specific fields, then DNS1 to
            // DNS3.
            Vector<MXSTUDIO_METADATA> vector = new Vector<>();

            // Unboxing means enable must be set. The Boolean read from the device goes out as
            // Integer 1 or 0.
            if (enable) {
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", Integer.valueOf(1)));
            } else {
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", Integer.valueOf(0)));
            }

            // directedBroadcast and sourceIPOverwrite are added as they are, null included, if no
            // tag or edit set them.
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", "", connectionType));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST", "", directedBroadcast));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE", "", sourceIPOverwrite));

            // Only fields matching the current type are exported, so PPPoE credentials kept from
            // an earlier type are left out after switching to "Static IP".
            switch (connectionType) {
            case "PPPoE":
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.USERNAME", "", pppoeUsername));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD", "", pppoePassword));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME", "", pppoeHostname));
                break;
            case "Static IP":
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", "", ipAddr));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", "", submask));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", "", gateway));
                break;
            // Dynamic IP exports nothing beyond the common and DNS tags, the same as an unknown
            // type.
            case "Dynamic IP":
            default:
                break;
            }

            // DNS tags are added for every connection type, not only PPPoE.
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1", "", dns1));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2", "", dns2));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3", "", dns3));

            // The suffix is appended to every tag, DNS ones included. With wanIndex 2,
            // "NET.EDR.INTERFACE.WAN.IPADDR" becomes "NET.EDR.INTERFACE.WAN.IPADDR.2" and
            // "NET.EDR.INTERFACE.WAN.PPPOE.DNS1" becomes "NET.EDR.INTERFACE.WAN.PPPOE.DNS1.2";
            // with 0 or below all tags stay plain.
            if (wanIndex > 0) {
                for (MXSTUDIO_METADATA metadata : vector) {
                    // Tags are changed in place on objects this method just built, so nothing else
                    // shares them.
                    metadata.setTag(metadata.getTag() + '.' + wanIndex);
                }
            }

            return vector;
        }
    }
}
