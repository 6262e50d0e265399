/*
 * Renders a Boolean table cell as a centred checkbox, greyed when the cell isn't editable and
 * highlighted when selected; one instance is reused for every cell, so each call resets its
 * colours.
 */
package com.peldara.mxstudio.frame.dialog.port;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class PortEnableCellRenderer extends JCheckBox implements TableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent( JTable table,
     													Object value,
     													boolean isSelected,
     													boolean hasFocus,
     													int row,
     													int column)
    {
    	if( !table.isCellEditable(row, column) ){
    		setForeground(UIManager.getColor("CheckBoxMenuItem.disabledForeground"));
    		setBackground(new Color(214,217,223)); 
    	} else {
    		setForeground(table.getForeground());
        	setBackground(table.getBackground());
    	}

        // Selection colours are applied after the editability colours, so a selected non-editable
        // cell still shows as selected.
        if(isSelected){    		
       		setForeground(UIManager.getColor("CheckBox.foreground"));
       		setBackground(UIManager.getColor("Table.selectionBackground"));
    	}

    	this.setHorizontalAlignment(SwingConstants.CENTER);
    	// The value must be a non-null Boolean; anything else throws.
    	this.setSelected(((Boolean) value).booleanValue());
    	return this;
    }

}
