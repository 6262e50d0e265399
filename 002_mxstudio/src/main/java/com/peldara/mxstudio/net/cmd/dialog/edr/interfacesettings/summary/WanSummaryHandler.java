/*
 * Keeps one WAN configuration record per device and moves it between three forms: tagged metadata
 * received for a device, a row in a WanSettingsTableModel for editing, and a metadata vector built
 * back from the record. retrieveConfiguration fills the record tag by tag, creating it the first
 * time a device appears, and reports each connection type to the registered listener.
 * fillDataOfDevice then adds one row per device, and a listener on the table copies each edited
 * cell back into the same record, so getMetadataVector returns the edited values. The record table
 * outlives clearTableModel, which only swaps in an empty table.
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

public class WanSummaryHandler implements SummaryHandlerInterface {

    /**
     * Written into column 2 of every row by fillDataOfDevice; edits to that column are not copied
     * back to the record, and it never appears in the metadata vector.
     */
    private static final String DEFAULT_WAN_VLANID = "2";

    /**
     * Holds one device's WAN values; each field stays null until a matching tag arrives or its
     * table cell is edited.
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

        /**
         * Builds the vector in a fixed order: the four common tags, then the fields of the chosen
         * connection type, then the three DNS tags, which are added for every type. Static IP and
         * PPPoE give 10 entries each, Dynamic IP gives 7, and an unrecognised type also gives 7,
         * the common and DNS entries only.
         */
        public Vector<MXSTUDIO_METADATA> toMetadataVector() {
            Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", this.enable));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", "", this.connectionType));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST", "", this.directedBroadcast));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE", "", this.sourceIPOverwrite));

            // connectionType must be set before this runs, because a switch on a null String
            // throws NullPointerException.
            switch (connectionType) {
                case "PPPoE":
                    vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.USERNAME", "", this.pppoeUsername));
                    vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD", "", this.pppoePassword));
                    vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME", "", this.pppoeHostname));
                    break;
                case "Dynamic IP":
                    break;
                case "Static IP":
                    vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", "", this.ipAddr));
                    vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", "", this.submask));
                    vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", "", this.gateway));
                    break;
                default:
                    break;
            }
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1", "", this.dns1));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2", "", this.dns2));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3", "", this.dns3));
            return vector;
        }
    }

    /**
     * Keyed by device. Entries are created only in retrieveConfiguration and are looked up
     * elsewhere without a null check, so each device must have had at least one tag retrieved
     * before it is filled, exported or edited.
     */
    private Hashtable<MXSTUDIO_DEVICE, WanConfigurationData> deviceWANDataTable = new Hashtable<MXSTUDIO_DEVICE, WanConfigurationData>();
    private WanSettingsTableModel wanSettingsTableModel;
    private WanConnectionTypeListener wanConnectionTypeListener;

    public WanSummaryHandler() {
        clearTableModel();
    }

    @Override
    public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {
        // The row layout is positional and must match the column indices in WanTableModelListener:
        // 0 device, 1 enable, 2 VLAN ID, 3 connection type, 4 and 5 the two flags, 6 to 8 static
        // IP fields, 9 to 11 PPPoE fields, 12 to 14 DNS. Fields that do not belong to the
        // connection type are shown as empty strings, and a type other than the three known names
        // adds no row.
        final WanConfigurationData wanData = deviceWANDataTable.get(dev);
        switch (wanData.connectionType) {
            case "PPPoE":
                wanSettingsTableModel.addRow(new Object[] { dev, wanData.enable, DEFAULT_WAN_VLANID, wanData.connectionType, wanData.directedBroadcast,
                        wanData.sourceIPOverwrite, "", "", "", wanData.pppoeUsername, wanData.pppoePassword,
                        wanData.pppoeHostname, wanData.dns1, wanData.dns2, wanData.dns3 });
                break;
            case "Dynamic IP":
                wanSettingsTableModel.addRow(new Object[] { dev, wanData.enable, DEFAULT_WAN_VLANID, wanData.connectionType, wanData.directedBroadcast,
                        wanData.sourceIPOverwrite, "", "", "", "", "", "",
                        wanData.dns1, wanData.dns2, wanData.dns3 });
                break;
            case "Static IP":
                wanSettingsTableModel.addRow(new Object[] { dev, wanData.enable, DEFAULT_WAN_VLANID, wanData.connectionType, wanData.directedBroadcast,
                        wanData.sourceIPOverwrite, wanData.ipAddr, wanData.submask, wanData.gateway, "", "", "", wanData.dns1,
                        wanData.dns2, wanData.dns3 });
                break;
            default:
                break;
        }
    }

    /**
     * Creates the record on first use, so tags for a new device may arrive in any order.
     */
    private WanConfigurationData getOrCreateConfigurationData(MXSTUDIO_DEVICE dev) {
        WanConfigurationData wanData = deviceWANDataTable.get(dev);
        if (wanData == null) {
            wanData = new WanConfigurationData();
            deviceWANDataTable.put(dev, wanData);
        }
        return wanData;
    }

    /**
     * Holds a single listener; a later registration replaces the earlier one.
     */
    public void registerWanConnectionTypeListener(WanConnectionTypeListener l) {
        wanConnectionTypeListener = l;
    }

    private void notifyWanConnectionTypeListener(String connectionType) {
        if (wanConnectionTypeListener != null) wanConnectionTypeListener.onWanConnectionTypeChanged(connectionType);
    }

    @Override
    public void retrieveConfiguration(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        // Every call creates the record if needed, even for a tag the switch ignores. Values are
        // cast to Boolean or String as the tag requires, so a value of another type throws
        // ClassCastException; only the connection type goes through toString and accepts any
        // non-null value.
        final WanConfigurationData wanData = getOrCreateConfigurationData(dev);
        switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
                wanData.enable = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
                String connectionType = metadata.getValue().toString();
                wanData.connectionType = connectionType;
                // Fires on every received connection-type tag, even when the value is unchanged.
                notifyWanConnectionTypeListener(connectionType);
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

    @Override
    public DefaultTableModel getTableModel() {
        return wanSettingsTableModel;
    }

    @Override
    public void clearTableModel() {
        // Replaces the model rather than emptying it: callers holding the old model keep seeing
        // the old rows and must fetch the new one with getTableModel. The per-device records are
        // kept, so rows can be refilled from them.
        wanSettingsTableModel = new WanSettingsTableModel();
        wanSettingsTableModel.addTableModelListener(new WanTableModelListener());
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
        return deviceWANDataTable.get(dev).toMetadataVector();
    }

    /**
     * Copies single-cell edits back into the device's record. addRow fires an insert event whose
     * column is TableModelEvent.ALL_COLUMNS (-1), which falls to the default branch, so filling
     * rows does not overwrite the record.
     */
    class WanTableModelListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            final DefaultTableModel model = (DefaultTableModel) e.getSource();
            // Reads the raw data vector instead of getValueAt and takes element 0, which
            // fillDataOfDevice fills with the device object used as the record key.
            final MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) ((Vector<?>) model.getDataVector().get(e.getFirstRow())).get(0);
            updateWanConfiguration(e, dev, model);
        }

        private void updateWanConfiguration(TableModelEvent e, MXSTUDIO_DEVICE dev, final DefaultTableModel model) {
            int row = e.getFirstRow();
            int col = e.getColumn();
            // Column indices follow the row layout built in fillDataOfDevice
            switch (col) {
                case 1:
                    deviceWANDataTable.get(dev).enable = (Boolean) model.getValueAt(row, col);
                    break;
                case 4:
                    deviceWANDataTable.get(dev).directedBroadcast = (Boolean) model.getValueAt(row, col);
                    break;
                case 5:
                    deviceWANDataTable.get(dev).sourceIPOverwrite = (Boolean) model.getValueAt(row, col);
                    break;
                case 6:
                    deviceWANDataTable.get(dev).ipAddr = (String) model.getValueAt(row, col);
                    break;
                case 7:
                    deviceWANDataTable.get(dev).submask = (String) model.getValueAt(row, col);
                    break;
                case 8:
                    deviceWANDataTable.get(dev).gateway = (String) model.getValueAt(row, col);
                    break;
                case 9:
                    deviceWANDataTable.get(dev).pppoeUsername = (String) model.getValueAt(row, col);
                    break;
                case 10:
                    deviceWANDataTable.get(dev).pppoePassword = (String) model.getValueAt(row, col);
                    break;
                case 11:
                    deviceWANDataTable.get(dev).pppoeHostname = (String) model.getValueAt(row, col);
                    break;
                case 12:
                    deviceWANDataTable.get(dev).dns1 = (String) model.getValueAt(row, col);
                    break;
                case 13:
                    deviceWANDataTable.get(dev).dns2 = (String) model.getValueAt(row, col);
                    break;
                case 14:
                    deviceWANDataTable.get(dev).dns3 = (String) model.getValueAt(row, col);
                    break;
                // Columns 0, 2 and 3 (device, VLAN ID, connection type) and whole-row events end
                // here and change nothing.
                default:
                    break;
            }
        }
    }
}
