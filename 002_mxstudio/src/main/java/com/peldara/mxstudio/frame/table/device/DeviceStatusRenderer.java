/*
 * Paints each cell of a device table in colours that flag the device's network state, as looked up
 * in the shared DeviceHashtable. The renderer gets the row's MXSTUDIO_DEVICE through
 * DeviceSortedTable.getDeviceAtRow. It asks the hashtable whether that device has an IP conflict
 * or is ICMP-unreachable, and picks the background and foreground from that answer and the
 * selection state. One label is reused for every cell it paints, so each call sets its colours
 * again.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.frame.DefaultFont;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class DeviceStatusRenderer extends JLabel implements TableCellRenderer {
	/**
	 * Static and assigned in the constructor, so it stays null until a renderer has been built,
	 * and the null check below then gives a plain white cell.
	 */
	private static DeviceHashtable devHashtable = null;
	private static Color IPConflictColor = new Color(255, 210, 210);
	private static Color IPConflictSelectedColor = new Color(255, 110, 110);
	private static Color ICMPUnreachableColor = new Color(255, 0, 0);
	private static Color ICMPUnreachableSelectedColor = new Color(140, 0, 26);

	public DeviceStatusRenderer() {
		super();
		setFont(DefaultFont.font);
		setOpaque(true);

		devHashtable = DeviceHashtable.getInstance();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setText(value == null ? "" : value.toString());
		if (devHashtable == null) {
			setBackground(Color.WHITE);
			return this;
		}

		// A table that is not a DeviceSortedTable fails the cast and gets a white cell; a null
		// table passes the cast and is caught by the check that follows.
		DeviceSortedTable devTable = null;
		try {
			devTable = (DeviceSortedTable) table;
		} catch (Exception ex) {
			setBackground(Color.WHITE);
			return this;
		}
		if (devTable == null) {
			setBackground(Color.WHITE);
			return this;
		}
		// The row is a view row; getDeviceAtRow maps it through the table's sorter to the matching
		// model row.
		MXSTUDIO_DEVICE dev = devTable.getDeviceAtRow(row);
		if (dev != null) {
			if (isSelected) {
				// The IP conflict test comes first, so a device that is both conflicting and
				// unreachable shows the conflict colour.
				if (devHashtable.isIPConflict(dev)) {
					setForeground(SystemColor.textHighlightText);
					setBackground(IPConflictSelectedColor);
				} else if (devHashtable.isDevICMPUnreachable(dev)) {
					setForeground(SystemColor.textHighlightText);
					setBackground(ICMPUnreachableSelectedColor);
				} else {
					setForeground(SystemColor.textHighlightText);
					setBackground(SystemColor.textHighlight);
				}
			} else {
				if (devHashtable.isIPConflict(dev)) {
					setForeground(SystemColor.textText);
					setBackground(IPConflictColor);
				} else if (devHashtable.isDevICMPUnreachable(dev)) {
					setForeground(SystemColor.textHighlightText);
					setBackground(ICMPUnreachableColor);
				} else {
					setForeground(SystemColor.textText);
					setBackground(SystemColor.text);
				}
			}
		} else {
			// Rows with no device object, such as rows of models other than DeviceTableModel or
			// MainDeviceTableModel, use the system text and highlight colours.
			if (isSelected) {
				setForeground(SystemColor.textHighlightText);
				setBackground(SystemColor.textHighlight);
			} else {
				setForeground(SystemColor.textText);
				setBackground(SystemColor.text);
			}
		}
		return this;
	}

}
