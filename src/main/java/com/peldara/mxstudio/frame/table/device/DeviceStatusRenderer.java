/*
 * Renders a device table cell as an opaque label whose colors show the status of the device in
 * that row. IP conflict is checked before ICMP unreachability, so a device with both gets the
 * conflict colors; selected rows use darker variants. A white background is used when no
 * DeviceHashtable is available or the table is not a DeviceSortedTable, and rows with no device
 * get the plain system text colors.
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
	private static DeviceHashtable devHashtable = null;
	/**
	 * Light fills for unselected rows and stronger fills for selected rows, one pair for IP
	 * conflicts and one for ICMP unreachable devices.
	 */
	private static Color IPConflictColor = new Color(255,210,210);
	private static Color IPConflictSelectedColor = new Color(255,110,110);
	private static Color ICMPUnreachableColor = new Color(255,0,0);
	private static Color ICMPUnreachableSelectedColor = new Color(140,0,26);

	public DeviceStatusRenderer() {
		this.setFont(DefaultFont.font);
		// A JLabel does not paint its background unless opaque, so the status colors would not
		// show without this.
		this.setOpaque(true);
		// The field is static, so every renderer shares the one DeviceHashtable instance assigned
		// here.
		this.devHashtable = DeviceHashtable.getInstance();
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value renders an empty cell in the row's colors.
		this.setText(value == null ? "" : value.toString()); 
		
		if(this.devHashtable==null) {
			this.setBackground(java.awt.Color.WHITE);
			return this;
		}
		
		DeviceSortedTable devTable = null;
				
		// A table of any other type throws ClassCastException here, and the cell falls back to a
		// white background.
		try {
			devTable = (DeviceSortedTable) table;
		}
		catch(Exception ex) {
			this.setBackground(java.awt.Color.WHITE);
			return this;
		}
		
		if(devTable==null) {
			this.setBackground(java.awt.Color.WHITE);
			return this;
		}
		
		// The row index is resolved through the DeviceSortedTable, which maps it to its device.
		MXSTUDIO_DEVICE dev = devTable.getDeviceAtRow(row);
		
		if(dev!=null) {        			
			if(isSelected) {
				// Checked before ICMP unreachability, so an IP conflict takes precedence when both
				// hold.
				if(this.devHashtable.isIPConflict(dev)) { 
					this.setForeground(SystemColor.textHighlightText);
					this.setBackground(this.IPConflictSelectedColor);
				}
				else if(this.devHashtable.isDevICMPUnreachable(dev)) {
					this.setForeground(SystemColor.textHighlightText);
					this.setBackground(this.ICMPUnreachableSelectedColor);
				}
                else { 
                	this.setForeground(SystemColor.textHighlightText);
                	this.setBackground(SystemColor.textHighlight);
                }
			}
			else {
				if(this.devHashtable.isIPConflict(dev)){ 
					this.setForeground(SystemColor.textText);
					this.setBackground(this.IPConflictColor);
				}
				else if(this.devHashtable.isDevICMPUnreachable(dev)) {
					this.setForeground(SystemColor.textHighlightText);
					this.setBackground(this.ICMPUnreachableColor);
				}
                else { 
                	this.setForeground(SystemColor.textText);
                	this.setBackground(SystemColor.text);
                }
			}	        			
		}
		else {
			// A row with no device uses the default system selection or text colors.
			if(isSelected) {
            	this.setForeground(SystemColor.textHighlightText);
            	this.setBackground(SystemColor.textHighlight);
            }
            else { 
            	this.setForeground(SystemColor.textText);
            	this.setBackground(SystemColor.text);
            }
		}

		return this;	
	}
}
