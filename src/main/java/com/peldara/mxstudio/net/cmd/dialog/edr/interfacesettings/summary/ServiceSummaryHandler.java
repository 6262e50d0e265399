/*
 * Keeps DHCP and NAT service settings per device, filled from tagged metadata. They are shown as
 * one table row per device, with cell edits written back through a listener. getMetadataVector
 * turns a device's record back into metadata. retrieveConfiguration must run for a device before
 * fillDataOfDevice or getMetadataVector, which read the record without a null check. The listener
 * is attached to the first model and to each replacement model, so edits reach the records from
 * construction on.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.ServiceConfigurationTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class ServiceSummaryHandler implements SummaryHandlerInterface{

	private ServiceConfigurationTableModel serviceTableModel = new ServiceConfigurationTableModel();
	/**
	 * Keyed by device; a null device throws in Hashtable lookups.
	 */
	private Hashtable<MXSTUDIO_DEVICE, ServiceConfigurationData> deviceServiceDataTable = new Hashtable<MXSTUDIO_DEVICE, ServiceConfigurationData>();

	{
		// Instance initializer: it runs before any constructor body, so the initial model is
		// listened to as well.
		serviceTableModel.addTableModelListener(new ServiceTableModelListener());
	}
	
	@Override
	public DefaultTableModel getTableModel() {
		return serviceTableModel;
	}

	@Override
	public void clearTableModel() {
		serviceTableModel = new ServiceConfigurationTableModel();
		serviceTableModel.addTableModelListener(new ServiceTableModelListener());
	}

	@Override
	public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {
		ServiceConfigurationData serviceData = deviceServiceDataTable.get(dev);
		// Row order is device, DHCP enable, DHCP start, DHCP end, NAT enable, NAT start, NAT end.
		// The listener's index constants must match these positions, and column 0 must stay the
		// device.
		serviceTableModel.addRow(new Object[]{ dev, 
				serviceData.dhcpEnable, 
				serviceData.dhcpStartIP, 
				serviceData.dhcpEndIP, 
				serviceData.natEnable, 
				serviceData.natStartIP, 
				serviceData.natEndIP});
	}

	private ServiceConfigurationData getOrCreateServiceConfigurationData(
			MXSTUDIO_DEVICE dev) {
		ServiceConfigurationData serviceData = deviceServiceDataTable.get(dev);
		
		// The record is created on the first tag for a device. Its flags start false and its
		// addresses start null.
		if(serviceData==null){
			serviceData = new ServiceConfigurationData();
			deviceServiceDataTable.put(dev, serviceData);
		}
		return serviceData;
	}
	
	@Override
	public void retrieveConfiguration(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		ServiceConfigurationData serviceData = getOrCreateServiceConfigurationData(dev);

		// The Boolean casts unbox into primitive fields, so a null enable value throws
		// NullPointerException. Unknown tags are ignored.
		switch (metadata.getTag()) {
		case "NET.EDR.DHCP.ENABLE":
			serviceData.dhcpEnable = (Boolean) metadata.getValue();
			break;
		case "NET.EDR.DHCP.END.IP":
			serviceData.dhcpEndIP = (String) metadata.getValue();
			break;
		case "NET.EDR.DHCP.START.IP":
			serviceData.dhcpStartIP = (String) metadata.getValue();
			break;
		case "NET.EDR.NAT.ENABLE":
			serviceData.natEnable = (Boolean) metadata.getValue();
			break;
		case "NET.EDR.NAT.END.IP":
			serviceData.natEndIP = (String) metadata.getValue();
			break;
		case "NET.EDR.NAT.START.IP":
			serviceData.natStartIP = (String) metadata.getValue();
			break;
		}
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
		return deviceServiceDataTable.get(dev).toMetadataVector();
	}

	private class ServiceConfigurationData {
		/**
		 * Primitive flags default to false, so a device that sent no DHCP or NAT enable tag still
		 * sends false for both.
		 */
		public boolean dhcpEnable;
		public boolean natEnable;
		public String dhcpStartIP;
		public String dhcpEndIP;
		public String natStartIP;
		public String natEndIP;

		public Vector<MXSTUDIO_METADATA> toMetadataVector() {
			Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.DHCP.ENABLE", "", dhcpEnable));
			
			// With dhcpEnable true the vector holds seven entries, with DHCP.GLOBAL.ENABLE second.
			// With it false the vector holds six, and the global flag is left out rather than sent
			// as false.
			if (dhcpEnable)
			{
				vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.GLOBAL.ENABLE", "", true));	
			}
			
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.DHCP.START.IP", "", dhcpStartIP));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.DHCP.END.IP", "", dhcpEndIP));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.NAT.ENABLE", "", natEnable));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.NAT.START.IP", "", natStartIP));
			vector.add(new MXSTUDIO_METADATA(
					"NET.EDR.NAT.END.IP", "", natEndIP));
			return vector;
		}
	}
	
	class ServiceTableModelListener implements TableModelListener{
		@Override
		public void tableChanged(TableModelEvent e) {
			DefaultTableModel model = (DefaultTableModel)e.getSource();
			MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) model.getDataVector().get(e.getFirstRow()).get(0);
			updateServiceConfiguration(e, dev, model);
		}
		private void updateServiceConfiguration(TableModelEvent e, MXSTUDIO_DEVICE dev, DefaultTableModel model){
			int row = e.getFirstRow();
		    int col = e.getColumn();

		    // An insert from addRow reports column ALL_COLUMNS (-1), so it matches no case unless
		    // an index constant is -1.
		    switch(col){
		    case ServiceConfigurationTableModel.TABLE_COLUMN_DHCP_ENABLE_INDEX:
		    	deviceServiceDataTable.get(dev).dhcpEnable = (Boolean)model.getValueAt(row, col);
		    	break;
		    case ServiceConfigurationTableModel.TABLE_COLUMN_DHCP_START_IP_INDEX:
		    	deviceServiceDataTable.get(dev).dhcpStartIP = (String)model.getValueAt(row, col);
		    	break;
		    case ServiceConfigurationTableModel.TABLE_COLUMN_DHCP_END_IP_INDEX:
		    	deviceServiceDataTable.get(dev).dhcpEndIP = (String)model.getValueAt(row, col);
		    	break;
		    case ServiceConfigurationTableModel.TABLE_COLUMN_NAT_ENABLE_INDEX:
		    	deviceServiceDataTable.get(dev).natEnable = (Boolean)model.getValueAt(row, col);
		    	break;
		    case ServiceConfigurationTableModel.TABLE_COLUMN_NAT_START_IP_INDEX:
		    	deviceServiceDataTable.get(dev).natStartIP = (String)model.getValueAt(row, col);
		    	break;
		    case ServiceConfigurationTableModel.TABLE_COLUMN_NAT_END_IP_INDEX:
		    	deviceServiceDataTable.get(dev).natEndIP = (String)model.getValueAt(row, col);
		    }
		}
	}
}
