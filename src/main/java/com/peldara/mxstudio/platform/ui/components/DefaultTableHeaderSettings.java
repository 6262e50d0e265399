/*
 * Styles a given table header in place with centered white text on a teal background, with column
 * dragging and resizing off. It returns the same header object so the call can be chained.
 */
package com.peldara.mxstudio.platform.ui.components;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class DefaultTableHeaderSettings {
    public JTableHeader createDefaultInterfaceTableHeader(JTableHeader header)
    {
        /*Set colour,shape etc for column header*/
        header.setOpaque(false);
        header.setReorderingAllowed(false);
        // The cast holds only when the look and feel's default header renderer is a
        // DefaultTableCellRenderer; otherwise it throws ClassCastException.
        DefaultTableCellRenderer headerRenderer =(DefaultTableCellRenderer) header.getDefaultRenderer();
        headerRenderer.setHorizontalAlignment(JLabel.CENTER);
        header.setForeground(Color.WHITE);
        header.setBackground(new Color(0, 160, 160));
        header.setResizingAllowed(false);
        return header;

    }

}
