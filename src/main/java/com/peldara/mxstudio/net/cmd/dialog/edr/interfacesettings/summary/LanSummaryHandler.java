/*
 * Keeps one record of LAN interface settings per device, fills it from tagged metadata, shows it
 * as one table row per device and turns it back into metadata. A record's IP and netmask are
 * seeded from the device and a shared device table when the record is made. After that they change
 * only through table edits. retrieveConfiguration must run for a device before fillDataOfDevice or
 * getMetadataVector, which read the record without a null check. As with the other handlers, only
 * models built by clearTableModel get the write-back listener.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary;

import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.LanSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class LanSummaryHandler implements SummaryHandlerInterface {

	private LanSettingsTableModel lanSettingsTableModel = new LanSettingsTableModel();
	/**
	 * Keyed by device; Hashtable throws on a null key.
	 */
	private Hashtable<MXSTUDIO_DEVICE, LanConfigurationData> deviceLANDataTable = new Hashtable<MXSTUDIO_DEVICE, LanConfigurationData>();
	public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {
		LanConfigurationData lanData = deviceLANDataTable.get(dev);
		// Column 3 is always "1" and is not stored. Columns 4 and 5 show the stored lanData.ip and
		// lanData.netmask, so an edited IP or netmask is shown again on a refill.
		lanSettingsTableModel.addRow(new Object[] { dev, lanData.name,
				lanData.enable, "1", lanData.ip,
				lanData.netmask, lanData.directedBroadcast,
				lanData.sourceIPOverwrite });
	}

	public void retrieveConfiguration(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		LanConfigurationData lanData = getOrCreateLanConfigurationData(dev);

		// Only the name and the three flags come from metadata. IPADDR and SUBMASK tags fall
		// through and are ignored here.
		switch (metadata.getTag()) {
		case "NET.EDR.INTERFACE.LAN.NAME":
			lanData.name = metadata.getValue().toString();
			break;
		case "NET.EDR.INTERFACE.LAN.ENABLE":
			lanData.enable = (Boolean) metadata.getValue();
			break;
		case "NET.EDR.INTERFACE.LAN.DIRECTEDBROADCAST":
			lanData.directedBroadcast = (Boolean) metadata.getValue();
			break;
		case "NET.EDR.INTERFACE.LAN.SOURCEIPOVERWRITE":
			lanData.sourceIPOverwrite = (Boolean) metadata.getValue();
			break;
		}
	}

	private LanConfigurationData getOrCreateLanConfigurationData(
			MXSTUDIO_DEVICE dev) {

		LanConfigurationData lanData = deviceLANDataTable.get(dev);
		if (lanData == null) {
			// The IEIDeviceHashTable entry for the device's MAC must exist, or reading its netmask
			// throws. The entry is read once, on the first tag for the device.
			lanData = new LanConfigurationData(dev.ip, IEIDeviceHashTable.getInstance().get(dev.mac).netmask);
			deviceLANDataTable.put(dev, lanData);
		}
		return lanData;
	}

	private class LanConfigurationData {

		public String name;
		public Boolean enable;
		public Boolean directedBroadcast;
		public Boolean sourceIPOverwrite;
		public String ip;
		public String netmask;
		
		public LanConfigurationData(String ip, String netmask)
		{
			this.ip = ip;
			this.netmask = netmask;
		}
		/**
		 * Yields six entries. The ip and netmask held in the record go out under the IPADDR and
		 * SUBMASK tags.
		 */
		public Vector<MXSTUDIO_METADATA> toMetadataVector() {
			Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.LAN.NAME", "", name));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.LAN.ENABLE", "", enable));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.LAN.DIRECTEDBROADCAST", "", directedBroadcast));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.LAN.SOURCEIPOVERWRITE", "", sourceIPOverwrite));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.LAN.IPADDR", "", ip));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.LAN.SUBMASK", "", netmask));
			return vector;
		}
	}
	
	@Override
	public DefaultTableModel getTableModel() {
		return lanSettingsTableModel;
	}

	@Override
	public void clearTableModel() {
		lanSettingsTableModel = new LanSettingsTableModel();
		// Each new model gets its own listener. The listener looks up records through this
		// handler's shared table.
		lanSettingsTableModel.addTableModelListener(new LanTableModelListener());
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
		return deviceLANDataTable.get(dev).toMetadataVector();
	}
	
	class LanTableModelListener implements TableModelListener{
		@Override
		public void tableChanged(TableModelEvent e) {
			DefaultTableModel model = (DefaultTableModel)e.getSource();
			// Column 0 of the changed row holds the device that keys the stored record.
			MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) model.getDataVector().get(e.getFirstRow()).get(0);
			updateLanConfiguration(e, dev, model);
		}
		private void updateLanConfiguration(TableModelEvent e, MXSTUDIO_DEVICE dev, DefaultTableModel model){
			int row = e.getFirstRow();
		    int col = e.getColumn();

		    // A row insert reports column ALL_COLUMNS (-1), so it matches none of these cases
		    // unless an index constant equals -1. Only single-cell edits update a field.
		    switch(col){
		    case LanSettingsTableModel.TABLE_COLUMN_NAME_INDEX:
		    	deviceLANDataTable.get(dev).name = (String)model.getValueAt(row, col);
		    	break;
		    case LanSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX:
		    	deviceLANDataTable.get(dev).enable = (Boolean)model.getValueAt(row, col);
		    	break;
		    case LanSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX:
		    	deviceLANDataTable.get(dev).ip = (String)model.getValueAt(row, col);
		    	break;
		    case LanSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX:
		    	deviceLANDataTable.get(dev).netmask = (String)model.getValueAt(row, col);
		    	break;
		    case LanSettingsTableModel.TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
		    	deviceLANDataTable.get(dev).directedBroadcast = (Boolean)model.getValueAt(row, col);
		    	break;
		    case LanSettingsTableModel.TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
		    	deviceLANDataTable.get(dev).sourceIPOverwrite = (Boolean)model.getValueAt(row, col);
		    }
		}
	}
}
