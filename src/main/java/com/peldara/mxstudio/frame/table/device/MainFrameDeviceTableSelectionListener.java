/*
 * Reacts to selection changes in the main device table by telling the main frame which device was
 * picked. Once the selection settles, it refreshes the frame's controls. If the tree is not
 * multi-selected, it then records the lead row's device as the last one selected, and shows that
 * device's details while updates are enabled.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MainFrameDeviceTableSelectionListener implements ListSelectionListener
{
	private static DeviceHashtable devHashtable = DeviceHashtable.getInstance();
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	
	/**
	 * False until enableUpdateDeviceInformation(true) is called; until then the selected device is
	 * recorded but its details are not shown.
	 */
	private boolean isEnabled;
	private DeviceSortedTable table;
	
	public MainFrameDeviceTableSelectionListener(DeviceSortedTable t)
	{
		this.table = t;
	}
	
	public void enableUpdateDeviceInformation(boolean enable){
		isEnabled = enable;
	}
	
	public void valueChanged(ListSelectionEvent lse)
	{
		ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
		if (lsm == null) {
			System.err.println("MainFrameDeviceTableSelectionListener null lsm");
			return;
		}
		
		// Ignores the intermediate events fired while a drag selection is still changing.
		if(lse.getValueIsAdjusting())
			return;
		
		mainFrame frame = mainFrame.getInstance();
		// when a row is selected, show the information of the selected device
		if (lsm.getLeadSelectionIndex() >= 0 || lsm.getMaxSelectionIndex() >= 0) {
			frame.refreshaccessiableController();
			
			if (frame.isTreeMultiSelected())
				return;

			// The lead index can stay set after rows are deselected, so the actual count of
			// selected rows is checked as well.
			if (table.getSelectedRowCount() <= 0)
				return;

			MXSTUDIO_DEVICE dev;
			// The lead index is a view row, which getDeviceAtRow converts through the sorter; when
			// there is no lead, the lowest selected row is used.
			if (lsm.getLeadSelectionIndex() >= 0)
				dev = table.getDeviceAtRow(lsm.getLeadSelectionIndex());
			else
				dev = table.getDeviceAtRow(lsm.getMinSelectionIndex());

			if (dev != null) {
				frame.setLastSelectedDev(dev);
				if(isEnabled)
					frame.showDeviceInformation(dev);
			}
		}
	}
}
