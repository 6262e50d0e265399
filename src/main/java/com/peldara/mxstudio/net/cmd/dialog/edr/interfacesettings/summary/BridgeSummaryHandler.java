/*
 * Keeps one record of bridge settings per device, fills it from tagged metadata, shows it as one
 * table row per device and turns it back into metadata. retrieveConfiguration must run for a
 * device before fillDataOfDevice or getMetadataVector, since both read the stored record without a
 * null check. A listener copies cell edits from the table back into the record. Only models made
 * by clearTableModel carry that listener, so edits are written back only after that call.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.BridgeSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class BridgeSummaryHandler implements SummaryHandlerInterface {

	/**
	 * Hashtable rejects null keys, so any lookup here with a null device throws.
	 */
	private Hashtable<MXSTUDIO_DEVICE, BridgeConfigurationData> deviceBridgeDataTable = new Hashtable<MXSTUDIO_DEVICE, BridgeConfigurationData>();
	private BridgeSettingsTableModel bridgeSettingsTableModel = new BridgeSettingsTableModel();

	public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {
		BridgeConfigurationData bridgeData = deviceBridgeDataTable.get(dev);
		// Column 0 must stay the device, because the listener reads it back from there. The
		// listener's column constants must match these positions.
		bridgeSettingsTableModel.addRow(new Object[] { dev, bridgeData.name,
				bridgeData.enable, bridgeData.ipAddr, bridgeData.subMask });
	}

	public void setCanModifyIPMask(boolean canModify) {
		bridgeSettingsTableModel.setCanModifyIPMask(canModify);
	}

	private BridgeConfigurationData getOrCreateBridgeConfigurationData(
			MXSTUDIO_DEVICE dev) {
		BridgeConfigurationData bridgeData = deviceBridgeDataTable.get(dev);

		// On the first tag for a device, this creates its record with every field null until that
		// field's tag arrives.
		if (bridgeData == null) {
			bridgeData = new BridgeConfigurationData();
			deviceBridgeDataTable.put(dev, bridgeData);
		}
		return bridgeData;
	}

	public void retrieveConfiguration(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		BridgeConfigurationData bridgeData = getOrCreateBridgeConfigurationData(dev);

		// Unknown tags are ignored, but the record is still created. A null value makes toString
		// throw, and a non-Boolean enable value throws ClassCastException.
		switch (metadata.getTag()) {
		case "NET.EDR.INTERFACE.BRIDGE.NAME":
			bridgeData.name = metadata.getValue().toString();
			break;
		case "NET.EDR.INTERFACE.BRIDGE.ENABLE":
			bridgeData.enable = (Boolean) metadata.getValue();
			break;
		case "NET.EDR.INTERFACE.BRIDGE.IPADDR":
			bridgeData.ipAddr = metadata.getValue().toString();
			break;
		case "NET.EDR.INTERFACE.BRIDGE.SUBMASK":
			bridgeData.subMask = metadata.getValue().toString();
			break;
		}
	}

	private class BridgeConfigurationData {
		public String name;
		public Boolean enable;
		public String subMask;
		public String ipAddr;

		public Vector<MXSTUDIO_METADATA> toMetadataVector() {
			Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.BRIDGE.NAME", "", name));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.BRIDGE.ENABLE", "", enable));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.BRIDGE.IPADDR", "", ipAddr));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.INTERFACE.BRIDGE.SUBMASK", "", subMask));
			return vector;
		}
	}

	@Override
	public DefaultTableModel getTableModel() {
		return bridgeSettingsTableModel;
	}

	@Override
	public void clearTableModel() {
		// This replaces the model rather than emptying it, so a caller still holding the old model
		// keeps the old rows. The stored records are kept.
		bridgeSettingsTableModel = new BridgeSettingsTableModel();
		bridgeSettingsTableModel.addTableModelListener(new BridgeTableModelListener());
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
		return deviceBridgeDataTable.get(dev).toMetadataVector();
	}

	class BridgeTableModelListener implements TableModelListener{
		@Override
		public void tableChanged(TableModelEvent e) {
			DefaultTableModel model = (DefaultTableModel)e.getSource();
			MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) model.getDataVector().get(e.getFirstRow()).get(0);
			updateBridgeConfiguration(e, dev, model);
		}
		private void updateBridgeConfiguration(TableModelEvent e, MXSTUDIO_DEVICE dev, DefaultTableModel model){
			int row = e.getFirstRow();
		    int col = e.getColumn();

		    // An insert from addRow reports column ALL_COLUMNS (-1), which matches none of these
		    // cases unless an index constant is -1.
		    switch(col){
		    case BridgeSettingsTableModel.TABLE_COLUMN_NAME_INDEX:
		    	deviceBridgeDataTable.get(dev).name = (String)model.getValueAt(row, col);
		    	break;
		    case BridgeSettingsTableModel.TABLE_COLUMN_ENABLE_INDEX:
		    	deviceBridgeDataTable.get(dev).enable = (Boolean)model.getValueAt(row, col);
		    	break;
		    case BridgeSettingsTableModel.TABLE_COLUMN_IPADDRESS_INDEX:
		    	deviceBridgeDataTable.get(dev).ipAddr = (String)model.getValueAt(row, col);
		    	break;
		    case BridgeSettingsTableModel.TABLE_COLUMN_SUBNETMASK_INDEX:
		    	deviceBridgeDataTable.get(dev).subMask = (String)model.getValueAt(row, col);
		    }
		}
	}
}
