/*
 * Shows a device's lock status as an icon centred in a white cell. The four icons are static: the
 * first constructor loads them and all instances share them. Each render maps the cell's Integer
 * status to one of the four.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.frame.DefaultFont;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class LockStatusIconRenderer extends JLabel implements
		TableCellRenderer {
	private static ImageIcon lockIcon = null;
	private static ImageIcon unlockIcon = null;
	private static ImageIcon lockUnknownIcon = null;
	private static ImageIcon lockInaccessibleIcon = null;

	public LockStatusIconRenderer() {
		setFont(DefaultFont.font);
		setOpaque(true);
		setBackground(Color.WHITE);
		setHorizontalAlignment(JLabel.CENTER);

		// getResource returns null for a missing image, and ImageIcon then throws. The catch skips
		// the remaining loads, and any icon still null is tried again the next time a renderer is
		// constructed.
		try {
			if(lockIcon == null)
				lockIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/lock-yellow.png"));
			
			if(unlockIcon == null)
				unlockIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/unlock-green-small.png"));
			
			if(lockUnknownIcon == null)
				lockUnknownIcon =  new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/lock_unknown.png"));
			
			if(lockInaccessibleIcon == null)
				lockInaccessibleIcon =  new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/lock_inaccssible.png"));
		} catch (Exception e) {
			e.fillInStackTrace();
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable jtable, Object obj,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null or non-Integer value throws on the cast or the unboxing; the label is then
		// returned as it was, still showing the previous cell's icon.
		int locked = 0;
		try {
			locked = (Integer) obj;
		} catch (Exception e) {
			return this;
		}

		// Any status other than locked, free or unknown gets the inaccessible icon.
		if (locked == MXSTUDIO_DEVICE.LOCK_STATUS_LOCKED)
			setIcon(lockIcon);
		else if(locked == MXSTUDIO_DEVICE.LOCK_STATUS_FREE)  
			setIcon(unlockIcon);
		else if(locked == MXSTUDIO_DEVICE.LOCK_STATUS_UNKNOWN)
			setIcon(lockUnknownIcon);
		else
			setIcon( lockInaccessibleIcon);
		return this;
	}
}
