package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

/**
 * The VLAN table of the quick (main panel) EDR VLAN setting: the same table as EDRVlanTable.
 */
@SuppressWarnings("serial")
public class QuickEDRVlanTable extends EDRVlanTable
{
	public QuickEDRVlanTable(EDRVlanTableModel model)
	{
		super(model);
	}
}
