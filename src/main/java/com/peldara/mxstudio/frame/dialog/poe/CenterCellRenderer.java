package com.peldara.mxstudio.frame.dialog.poe;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that centres the cell text.
 */
class CenterCellRenderer extends DefaultTableCellRenderer {
	public CenterCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
