/*
 * Shows a read-only table of devices that can receive a copied configuration from a source device.
 * The constructor builds the Swing components. setDeviceTable then drops locked devices, and
 * initDeviceTable installs a DeviceTableModel that keeps only devices of the source's model with a
 * different MAC address. Each device shown is added to model_devlist in the same order as its
 * table row. getSelectedDevices uses that order to map selected rows back to device objects.
 */
package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ConfigurationCopyDeviceSelectionPanel extends ConfigurationCopyPanel 
{
	
	public static ConfigurationCopyDeviceSelectionPanel _instance = null;
	
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private static final String TABLE_COLUMN_MACADDR = mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.MACADDR");
	
	private static final String TABLE_COLUMN_MODEL = mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.MODEL");
	private static final String TABLE_COLUMN_SERIAL = mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.SERIAL");
	private static final String TABLE_COLUMN_IP = mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.IP");
	private static final String TABLE_COLUMN_NAME = mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.NAME");
	private static final String TABLE_COLUMN_LOCATION = mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.LOCATION");
	MXSTUDIO_DEVICE dev = null;
	Vector<MXSTUDIO_DEVICE> devlist = null;
	/**
	 * Holds the devices actually shown in the table, so index i here is the device on row i.
	 */
	Vector<MXSTUDIO_DEVICE> model_devlist = new Vector<MXSTUDIO_DEVICE>();
	/**
	 * Refilled on each getSelectedDevices call, so every caller gets this same Vector object back.
	 */
	Vector<MXSTUDIO_DEVICE> selected_devlist = new Vector<MXSTUDIO_DEVICE>();
	
	/**
	 * Creates new form ConfigurationCopyDeviceSelectionPanel
	 */
	public ConfigurationCopyDeviceSelectionPanel(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_DEVICE> devlist) 
	{
		// Must run before setDeviceTable, because initDeviceTable reads deviceTable and it would
		// still be null.
		initComponents();
		
		// Must be set before setDeviceTable, because the table model filters by dev.model and
		// dev.mac, so dev must be non-null.
		this.dev = dev;
		setDeviceTable(devlist); 
	}
	
	void initDeviceTable() 
	{
		this.deviceTable.removeAll();
		// Replaces the placeholder model from initComponents with the filtered device rows.
		this.deviceTable.setModel(new DeviceTableModel(this.dev,this.devlist));
		this.deviceTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
	}
	
	/**
	 * Builds six columns and one row per eligible device, adding each kept device to model_devlist
	 * as its row is added.
	 */
	private class DeviceTableModel extends DefaultTableModel
	{
		public DeviceTableModel(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_DEVICE> devlist) 
		{
			this.addColumn(TABLE_COLUMN_MACADDR);
			this.addColumn(TABLE_COLUMN_MODEL);
			this.addColumn(TABLE_COLUMN_SERIAL);
			this.addColumn(TABLE_COLUMN_IP);
			this.addColumn(TABLE_COLUMN_NAME);
			this.addColumn(TABLE_COLUMN_LOCATION);
			// Example: source is model X with MAC A, and the list holds (X,A), (X,B) and (Y,C);
			// only (X,B) becomes a row, since (Y,C) fails the model check and (X,A) the MAC check.
			for(MXSTUDIO_DEVICE d : devlist) 
			{
				if(!d.model.equals(dev.model))continue; //It can copy configuration to same model device only.
				if(d.mac.equals(dev.mac))continue; //It can not copy configuration to same MAC address device.
				this.addRow( new Object[] {d.mac, d.model, d.serial, d.ip, d.name, d.location} );
				model_devlist.add(d);
			}
		}
		
		/**
		 * Returning false for every cell keeps the table read-only, so rows stay in step with
		 * model_devlist.
		 */
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() 
	{

		jPanel1 = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		deviceTable = new javax.swing.JTable();

		// These sizes match the 729 and 538 defaults given to the scroll pane in the group layout
		// below.
		setPreferredSize(new java.awt.Dimension(729, 538));

		jScrollPane1.setBorder(null);

		deviceTable.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		// This four-by-four placeholder is shown only until initDeviceTable sets the real model.
		deviceTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] {
						{ null, null, null, null },
						{ null, null, null, null },
						{ null, null, null, null },
						{ null, null, null, null }
				},
				new String[] {
						"Title 1", "Title 2", "Title 3", "Title 4"
				}));
		jScrollPane1.setViewportView(deviceTable);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 729, Short.MAX_VALUE)
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE)
				);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
	}
	
	@Override
	public Vector<MXSTUDIO_DEVICE> getSelectedDevices() 
	{
		selected_devlist.clear();
		// Table row indices are used directly as indices into model_devlist; with no rows selected
		// the result is empty.
		for(int i : this.deviceTable.getSelectedRows())
			selected_devlist.add(model_devlist.elementAt(i));
		
		return selected_devlist;
	}
	
	@Override
	void setDeviceTable(Vector<MXSTUDIO_DEVICE> devlist)
	{
		// Filling a new Vector leaves the caller's list unchanged; locked devices never reach the
		// table.
		this.devlist = new Vector<MXSTUDIO_DEVICE>();
		for(MXSTUDIO_DEVICE dev : devlist)
		{
			if(dev.isLocked())continue;
			this.devlist.add(dev);
		}
		this.initDeviceTable();
	}
	
	@Override
	public JTable getDeviceTable() {
		// Returns the live table, so changes made by the caller affect this panel.
		return this.deviceTable;
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JTable deviceTable;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;

	// End of variables declaration//GEN-END:variables
}
