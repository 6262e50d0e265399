/*
 * Opens a one-item context menu for the device under a right-click in a device table, passing the
 * dialog and that device to DialogDeviceTablePopupMenu.
 */
package com.peldara.mxstudio.platform.menu.dialog.devicetable;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class DialogDeviceTableMouseListener implements MouseListener {

	Component source;
	DIALOG_DEVICETABLE_LOADSETTING dialog;
        Vector<MXSTUDIO_DEVICE> devlist;

    /**
     * Fields are assigned before the null check, and a null argument of any of the three,
     * including devlist, raises IllegalArgumentException.
     */
    public DialogDeviceTableMouseListener(Component source, DIALOG_DEVICETABLE_LOADSETTING target, Vector<MXSTUDIO_DEVICE> devlist) {
		this.source = source;
		this.dialog = target;
                this.devlist = devlist;

		if (source == null || target == null || devlist == null) {
			throw new IllegalArgumentException("Source and dialog cannot be null");
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			// Clicks on a source that is not a JTable are ignored.
			if (source instanceof JTable) {
				MXSTUDIO_DEVICE device = getSelectedDevice(e);
				if (device != null) {
					DialogDeviceTablePopupMenu popupMenu = new DialogDeviceTablePopupMenu(dialog,device);
					popupMenu.show(source, e.getPoint().x, e.getPoint().y);
				}
			}
		}
	}

	/**
	 * The view row under the pointer is used directly as an index into devlist, so table rows must
	 * appear in the same order as the list. rowAtPoint gives -1 below the last row, so such a
	 * click yields null and no menu.
	 */
	private MXSTUDIO_DEVICE getSelectedDevice(MouseEvent e) {
		JTable table = (JTable) source;
		int row = table.rowAtPoint(e.getPoint());
		// no device row under the pointer
		if (row < 0 || row >= devlist.size()) {
			return null;
		}
		return devlist.elementAt(row);
	}

	/**
	 * Only clicks matter; the other mouse events do nothing.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
