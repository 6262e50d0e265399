/*
 * Holds the per-port VLAN settings grid of seven columns, whose edit rights depend on the row's
 * type label and bridge-group flag. Rows must come in through addRow(Object[]) so that pvids stays
 * aligned with row indexes. The two listeners share the bridgeVlanId slots. Checking a
 * bridge-group cell writes a free bridge-range id into PVID. That write fires a PVID cell update,
 * through which the PVID listener frees the row's old slot and claims the new one.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class EDRVlanTableModel extends DefaultTableModel
{
	private static final ResourceBundle netResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	protected static final int COLUMN_INDEX_PORT = 0;
	protected static final int COLUMN_INDEX_DESCR = 1;
	protected static final int COLUMN_INDEX_TYPE = 2;
	protected static final int COLUMN_INDEX_PVID = COLUMN_INDEX_TYPE + 1;
	protected static final int COLUMN_INDEX_TAGGED = COLUMN_INDEX_PVID + 1;
	protected static final int COLUMN_INDEX_UNTAGGED = COLUMN_INDEX_TAGGED + 1;
	protected static final int COLUMN_INDEX_BRIDGEGROUP = COLUMN_INDEX_UNTAGGED + 1;
	protected static final String COLUMN_PORT = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.PORT");
	protected static final String COLUMN_DESCR = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.PORTDESCR");
	protected static final String COLUMN_TYPE = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.TYPE");
	protected static final String COLUMN_PVID = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.PVID");
	protected static final String COLUMN_TAGGED = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.TAGGED");
	protected static final String COLUMN_UNTAGGED = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.UNTAGGED");
	protected static final String COLUMN_BRIDGEGROUP = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.BRIDGEGROUP");

	private Vector<Integer> pvids = new Vector<Integer>();
	/**
	 * In-use flag for each bridge-range id; slot i stands for bridgeVlanIdOffset + i, so the 18
	 * slots cover 4040 to 4057.
	 */
	private boolean[] bridgeVlanId = { false, false, false, false, false,
			false, false, false,false, false, false, false,false, false, false,
			false,false, false };
	private final int bridgeVlanIdOffset = 4040;
	public EDRVlanTableModel()
	{
		addColumn(COLUMN_PORT);
		addColumn(COLUMN_DESCR);
		addColumn(COLUMN_TYPE);
		addColumn(COLUMN_PVID);
		addColumn(COLUMN_TAGGED);
		addColumn(COLUMN_UNTAGGED);
		addColumn(COLUMN_BRIDGEGROUP);
		// Both listeners act only on updates of a single column; row inserts report all columns
		// and pass them by.
		this.addTableModelListener(new BridgeGroupColumnListener());
		this.addTableModelListener(new PVIDColumnListener());
	}

	/**
	 * The PVID cell must parse as an int; otherwise NumberFormatException is thrown after the row
	 * is already in the table, leaving pvids one entry short.
	 */
	public void addRow(Object[] data)
	{
		super.addRow(data);
		pvids.add(Integer.parseInt(data[COLUMN_INDEX_PVID].toString()));
	}

	/**
	 * A bridge-grouped row locks type, PVID, tagged and untagged; tagged also needs a type other
	 * than the access label, and untagged needs exactly the hybrid label. Only a Boolean true
	 * counts as grouped, and a null cell read here throws NullPointerException.
	 */
	public boolean isCellEditable(int row, int col)
	{
		switch (col)
		{
		case COLUMN_INDEX_PORT:
		case COLUMN_INDEX_DESCR:
			return false;
		case COLUMN_INDEX_TYPE:
		case COLUMN_INDEX_PVID:
			if (getValueAt(row, COLUMN_INDEX_BRIDGEGROUP).equals(true))
				return false;
			return true;
		case COLUMN_INDEX_TAGGED:
			if (!(getValueAt(row, COLUMN_INDEX_TYPE).toString().equals(
					netResourceBundle
							.getString("DIALOG.EDR.VLAN.CONFIGURE.PORT.ACCESS"))))
			{
				if (getValueAt(row, COLUMN_INDEX_BRIDGEGROUP).equals(true))
				{
					return false;
				}
				else
					return true;

			}
			else
				return false;
		case COLUMN_INDEX_UNTAGGED:
			if ((getValueAt(row, COLUMN_INDEX_TYPE).toString().equals(
					netResourceBundle
							.getString("DIALOG.EDR.VLAN.CONFIGURE.PORT.HYBRID")))
					&& !(getValueAt(row, COLUMN_INDEX_BRIDGEGROUP).equals(true)))
				return true;
			else
				return false;
		case COLUMN_INDEX_BRIDGEGROUP:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Half-open range: with offset 4040 and 18 slots, 4040 and 4057 are inside, while 4039 and
	 * 4058 are not.
	 */
	private boolean isVlanIdWithinBrigeGroupRange(int vlanId)
	{
		return (vlanId >= bridgeVlanIdOffset && vlanId < bridgeVlanIdOffset
				+ bridgeVlanId.length);
	}

	/**
	 * Choosing VLANTypeStr[0] as the type blanks the tagged and untagged cells before the type is
	 * stored; each super.setValueAt fires its own update, and a null type value throws
	 * NullPointerException.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		switch (col)
		{
		case COLUMN_INDEX_TYPE:
			if (value.equals(EDRVlanTable.VLANTypeStr[0]))
			{
				super.setValueAt("", row, COLUMN_INDEX_TAGGED);
				super.setValueAt("", row, COLUMN_INDEX_UNTAGGED);
			}
			break;
		default:
		}
		
		super.setValueAt(value, row, col);
	}

	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
		case COLUMN_INDEX_PORT:
		case COLUMN_INDEX_DESCR:
			return String.class;
		case COLUMN_INDEX_TYPE:
			return Integer.class;
		case COLUMN_INDEX_PVID:
		case COLUMN_INDEX_TAGGED:
		case COLUMN_INDEX_UNTAGGED:
			return String.class;
		case COLUMN_INDEX_BRIDGEGROUP:
			return Boolean.class;
		}
		return Object.class;
	}

	class PVIDColumnListener implements TableModelListener
	{
		public void tableChanged(TableModelEvent e)
		{
			// Handles PVID edits and keeps pvids[] up to date for the
			// bridge group port vlan id assignment
			if (e.getColumn() == COLUMN_INDEX_PVID)
			{
				int row = e.getFirstRow();
				int value = Integer.parseInt(getValueAt(row, COLUMN_INDEX_PVID)
						.toString());
				// Freeing before claiming keeps an unchanged id marked. Row 2 going from 4041 to
				// 4045 frees slot 1 and takes slot 5, re-entering 4041 frees and retakes slot 1,
				// and going from 1 to 100 touches no slot.
				if (isVlanIdWithinBrigeGroupRange(pvids.get(row)))
					bridgeVlanId[pvids.get(row) - bridgeVlanIdOffset] = false;
				if (isVlanIdWithinBrigeGroupRange(value))
					bridgeVlanId[value - bridgeVlanIdOffset] = true;
				pvids.setElementAt(value, row);
			}
		}
	}

	/**
	 * Acts only when a bridge-group cell turns true; unchecking leaves the PVID and its slot as
	 * they are.
	 */
	class BridgeGroupColumnListener implements TableModelListener
	{
		public void tableChanged(TableModelEvent e)
		{
			if (e.getColumn() == COLUMN_INDEX_BRIDGEGROUP)
			{
				int row = e.getFirstRow();
				if (getValueAt(row, COLUMN_INDEX_BRIDGEGROUP).equals(true))
				{
					assignVlanIdForBridgePort(row);
				}
			}
		}

		/**
		 * Get VLAN ID in PVID column. If it is inside the bridge group range,
		 * set the corresponding bit to false to indicate availability.
		 * Finally reset the PVID column to 1.
		 */
		private void revokeVlanIdForBridgePort(int row)
				throws NumberFormatException
		{
			int dutVlanId = Integer.parseInt(getValueAt(row, COLUMN_INDEX_PVID)
					.toString());
			int index = dutVlanId - bridgeVlanIdOffset;
			if (isVlanIdWithinBrigeGroupRange(dutVlanId))
			{
				bridgeVlanId[index] = false;
			}
			// This write fires a PVID update, so PVIDColumnListener frees the slot for pvids[row]
			// and records 1, which lies outside the bridge range.
			setValueAt((Object) 1, row, COLUMN_INDEX_PVID);
		}

		/**
		 * Try to assign a unique vlan id for a bridge port. Current bridge range
		 * is between 4040 and 4057, so there are 18 ids available.
		 * The first id not yet in use is written to the PVID column.
		 */
		
		private void assignVlanIdForBridgePort(int row)
		{

			int dutVlanId = Integer.parseInt(getValueAt(row, COLUMN_INDEX_PVID)
					.toString());
			// If True, it means PVID is already within bridge range,
			// and we don't need to change the vlanId from PVID column
			if (isVlanIdWithinBrigeGroupRange(dutVlanId))
				return;

			// Find an available vlanId for the purpose of bridging
			for (int vlanId = 0; vlanId < bridgeVlanId.length; vlanId++)
			{
				// First free slot wins: with slots 0 and 1 taken, index 2 gives PVID 4042, and the
				// write's PVID update marks slot 2 used before the break. With all 18 taken the
				// PVID stays unchanged.
				if (!bridgeVlanId[vlanId])
				{
					setValueAt(
							(Object) (vlanId + bridgeVlanIdOffset),
							row,
							COLUMN_INDEX_PVID);
					break;
				}
			}
		}
	}
}
