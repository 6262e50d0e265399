package com.peldara.mxstudio.frame.dialog.security;

import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a security profile in the profile combo box by its name.
 */
class SecurityProfileComboboxRenderer extends DefaultListCellRenderer
{
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		if (value instanceof SecurityProfile)
			value = ((SecurityProfile) value).getName();
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
