/*
 * Keeps one WAN interface's settings for each device, reads them in from metadata tags, shows them
 * as rows of a Swing table and turns them back into metadata. retrieveConfiguration fills a
 * per-device record held in deviceWANDataTable. fillDataOfDevice then copies that record into a
 * table row. Cell edits flow back into the same record through WanTableModelListener.
 * getMetadataVector reads the record and emits tags, suffixed with the WAN index when it is above
 * zero. The per-device record must exist before a row is filled or metadata is requested, because
 * those paths look the device up directly and do not create it.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings.summary;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.WanConnectionTypeListener;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.WanSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.WanSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings.tablemodel.RouterWanSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class RouterWanSummaryHandler extends WanSummaryHandler {
    /**
     * fillDataOfDevice puts this value into the third column of every row, whatever the device
     * data holds. It is not kept in the per-device record and getMetadataVector never emits it.
     */
    private static final String DEFAULT_WAN_VLANID = "2";

    /**
     * Holds one record per device, created lazily by retrieveConfiguration. fillDataOfDevice, the
     * table listener and getMetadataVector read it with a plain get, so each of them needs
     * retrieveConfiguration to have run for that device first.
     */
    private Hashtable<MXSTUDIO_DEVICE, WanConfigurationData> deviceWANDataTable = new Hashtable<MXSTUDIO_DEVICE, WanConfigurationData>();
    private WanSettingsTableModel wanSettingsTableModel;
    /**
     * Only one listener is kept, so a later registration replaces the earlier one.
     */
    private WanConnectionTypeListener wanConnectionTypeListener;

    /**
     * Chooses which tag set retrieveConfiguration accepts (only 1 and 2 are handled) and which
     * suffix getMetadataVector appends.
     */
    private int wanIndex;
    private boolean hasDMZ;
    private boolean useIndexedMetadata;

    public RouterWanSummaryHandler(int wanIndex, boolean hasDMZ, boolean useIndexedMetadata) {
        super(wanIndex, hasDMZ, useIndexedMetadata);

        this.wanIndex = wanIndex;
        this.hasDMZ = hasDMZ;
        this.useIndexedMetadata = useIndexedMetadata;

        // hasDMZ must be assigned before this call because clearTableModel builds the new table
        // model from it.
        clearTableModel();
    }

    @Override
    public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {
        // Builds one 16-column row from the stored record. A switch on a String throws
        // NullPointerException when connectionType is null, so a connection-type tag must have
        // been retrieved first. A type other than the three cases adds no row at all.
        WanConfigurationData wanData = deviceWANDataTable.get(dev);

        switch (wanData.connectionType) {
            // PPPoE rows leave the three address columns blank and fill username, password and
            // hostname.
            case "PPPoE":
                wanSettingsTableModel.addRow(new Object[] { dev,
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
            // Dynamic IP rows blank both the address group and the PPPoE group; only the common
            // columns and DNS carry data.
            case "Dynamic IP":
                wanSettingsTableModel.addRow(new Object[] { dev,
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
            // Static IP rows fill address, mask and gateway and leave the PPPoE columns blank.
            case "Static IP":
                wanSettingsTableModel.addRow(new Object[] { dev,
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
        }
    }

    /**
     * Repeated calls for the same device return the same record, so fields from successive tags
     * build up in one place.
     */
    private WanConfigurationData getOrCreateConfigurationData(MXSTUDIO_DEVICE dev) {
        WanConfigurationData wanData = deviceWANDataTable.get(dev);
        if (null == wanData) {
            wanData = new WanConfigurationData();
            deviceWANDataTable.put(dev, wanData);
        }

        return wanData;
    }

    @Override
    public void registerWanConnectionTypeListener(WanConnectionTypeListener listener) {
        this.wanConnectionTypeListener = listener;
    }

    /**
     * Does nothing until a listener is registered, so connection types read before registration
     * are stored but never announced.
     */
    private void notifyWanConnectionTypeListener(String connectionType, int wanIndex) {
        if (null != wanConnectionTypeListener) {
            wanConnectionTypeListener.onWanConnectionTypeChanged(connectionType, wanIndex);
        }
    }

    @Override
    public void retrieveConfiguration(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        // The record is created even when wanIndex is neither 1 nor 2; in that case no branch
        // below matches and the record stays empty.
        WanConfigurationData wanData = getOrCreateConfigurationData(dev);

        // WAN 1 accepts both the plain and the ".1" form for most fields. Directed broadcast,
        // source IP overwrite and the DNS servers are read only in plain form, and DMZ only with
        // ".1".
        if (wanIndex == 1) {
            switch (metadata.getTag()) {
                case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
                case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.1":
                    // The Boolean is mapped onto the int enable field, so true is stored as 1 and
                    // false as 0, the same form the enable column is cast to in the listener.
                    boolean isEnable = (Boolean) metadata.getValue();
                    if (isEnable)
                        wanData.enable = 1;
                    else
                        wanData.enable = 0;
                    break;
                case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
                case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.1":
                    // toString accepts any value type here. The listener is told the fixed index 1
                    // rather than the field value.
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
                    wanData .ipAddr = (String) metadata.getValue();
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
                case "NET.EDR.INTERFACE.WAN.DMZ.1":
                    wanData.isDMZ = (Boolean) metadata.getValue();
                    break;
            }
        } else if (wanIndex == 2) {
            // Mirrors the WAN 1 branch with ".2" suffixes, except for how the suffixed mode tag is
            // read.
            switch (metadata.getTag()) {
                case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
                    boolean isEnable = (Boolean) metadata.getValue();
                    if (isEnable)
                        wanData.enable = 1;
                    else
                        wanData.enable = 0;
                    break;
                // The suffixed mode tag carries an Integer that is stored as is, while the plain
                // tag above carries a Boolean that is converted.
                case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.2":
                    wanData.enable = (Integer) metadata.getValue();
                    break;
                case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
                case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.2":
                    String connectionType = metadata.getValue().toString();
                    wanData.connectionType = connectionType;
                    // The listener receives the fixed index 2 here.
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
            }
        }
    }

    /**
     * Writes cell edits back into the record of the device stored in column 0 of the edited row.
     */
    class WanTableModelListener implements TableModelListener {
        @Override
        public void tableChanged(TableModelEvent e) {
            DefaultTableModel model = (DefaultTableModel) e.getSource();
            // Only the event's first row is used, so an event that spans several rows updates the
            // record of the first row's device.
            MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE)model.getDataVector().get(e.getFirstRow()).get(0);
            updateWanConfiguration(e, dev, model);
        }

        private void updateWanConfiguration(TableModelEvent e, MXSTUDIO_DEVICE dev, DefaultTableModel model) {
            int row = e.getFirstRow(), col = e.getColumn();

            // Rows added by addRow raise an event with column TableModelEvent.ALL_COLUMNS (-1),
            // which matches no case, so filling the table never overwrites records. The VLAN,
            // connection type and DMZ columns have no case, so edits to them are not copied back.
            switch (col) {
                case RouterWanSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX:
                    // The cell must hold an Integer to match the int enable field; any other type
                    // fails this cast.
                    deviceWANDataTable.get(dev).enable = (Integer) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
                    deviceWANDataTable.get(dev).directedBroadcast = (Boolean) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
                    deviceWANDataTable.get(dev).sourceIPOverwrite = (Boolean) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX:
                    deviceWANDataTable.get(dev).ipAddr = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX:
                    deviceWANDataTable.get(dev).submask = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_GATEWAY_INDEX:
                    deviceWANDataTable.get(dev).gateway = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_PPPOE_USERNAME_INDEX:
                    deviceWANDataTable.get(dev).pppoeUsername = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_PPPOE_PASSWORD_INDEX:
                    deviceWANDataTable.get(dev).pppoePassword = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_PPPOE_HOSTNAME_INDEX:
                    deviceWANDataTable.get(dev).pppoeHostname = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_DNS1_INDEX:
                    deviceWANDataTable.get(dev).dns1 = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_DNS2_INDEX:
                    deviceWANDataTable.get(dev).dns2 = (String) model.getValueAt(row, col);
                    break;
                case RouterWanSettingsTableModel.TABLE_COLUMN_DNS3_INDEX:
                    deviceWANDataTable.get(dev).dns3 = (String) model.getValueAt(row, col);
                    break;
            }
        }
    }

    @Override
    public DefaultTableModel getTableModel() {
        return wanSettingsTableModel;
    }

    @Override
    public void clearTableModel() {
        // Replaces the model rather than emptying it; a caller still holding the model returned
        // earlier by getTableModel keeps the old instance. Records in deviceWANDataTable are left
        // as they are.
        wanSettingsTableModel = new RouterWanSettingsTableModel(hasDMZ);
        // Each fresh model needs its own listener, otherwise edits in it would never reach the
        // records.
        wanSettingsTableModel.addTableModelListener(new WanTableModelListener());
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
        // The result reflects the current record, including any table edits made since retrieval.
        return deviceWANDataTable.get(dev).toMetadataVector(wanIndex);
    }

    /**
     * Fields start as 0 or null and change only through retrieved tags or table edits. Boolean
     * fields that were never set are emitted as null values.
     */
    private class WanConfigurationData {
        /**
         * Holds 1 or 0 from the Boolean mode tags, or the Integer taken from WAN 2's suffixed mode
         * tag or from the table.
         */
        public int enable;
        public Boolean directedBroadcast, sourceIPOverwrite;
        public String connectionType, ipAddr, submask, gateway;
        public String pppoeUsername, pppoePassword, pppoeHostname;
        public String dns1, dns2, dns3;
        public Boolean isDMZ;

        public Vector<MXSTUDIO_METADATA> toMetadataVector(int wanIndex) {
            Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", enable));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", "", connectionType));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST", "", directedBroadcast));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE", "", sourceIPOverwrite));

            // PPPoE and Static IP each add three entries, giving 11 in total. Dynamic IP and any
            // other type add none, giving 8. A null connectionType throws here, as it does in
            // fillDataOfDevice.
            switch(connectionType) {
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
            }

            // DNS and DMZ are emitted for every connection type, after the type-specific entries.
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1", "", dns1));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2", "", dns2));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3", "", dns3));
            vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DMZ", "", isDMZ));

            // Indexed WANs get their tags suffixed with ".<index>"
            if (wanIndex > 0)
                for (MXSTUDIO_METADATA metadata : vector)
                    metadata.setTag(metadata.getTag() + '.' + wanIndex);

            // For wanIndex 2, "NET.EDR.INTERFACE.WAN.DMZ" has become
            // "NET.EDR.INTERFACE.WAN.DMZ.2", the tag that retrieveConfiguration reads for WAN 2's
            // DMZ flag. With wanIndex 0 the tags are returned without any suffix.
            return vector;
        }
    }
}
