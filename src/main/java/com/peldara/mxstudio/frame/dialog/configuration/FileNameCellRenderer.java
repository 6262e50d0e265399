package com.peldara.mxstudio.frame.dialog.configuration;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the file mapped to a device; a name that is empty or not found in the folder is drawn red.
 */
class FileNameCellRenderer extends DefaultTableCellRenderer
{
	private String folder;

	public FileNameCellRenderer(String folder)
	{
		this.folder = folder;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String name = (value == null) ? "" : value.toString();
		if (!isSelected)
		{
			if (name.isEmpty() || !new File(folder, name).isFile())
				setForeground(Color.RED);
			else
				setForeground(table.getForeground());
		}
		return this;
	}
}
