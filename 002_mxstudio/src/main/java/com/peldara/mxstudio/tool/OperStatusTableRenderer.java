/*
 * Renders an operational-status table cell as a traffic light: "UP" in any letter case shows the
 * green icon, "NOT AVAILABLE" shows plain text, and any other string shows the red icon. The
 * superclass renders first, but the method returns its own single JLabel, which every cell shares,
 * so each call must reset both text and icon.
 */
package com.peldara.mxstudio.tool;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class OperStatusTableRenderer extends DefaultTableCellRenderer {
	
	private JLabel  lbl;
	/**
	 * Both icons are loaded from the classpath once per renderer instance, and the red icon's
	 * dimensions size the label in both icon branches.
	 */
	private ImageIcon icon_Red     = new ImageIcon( getClass().getResource( "/com/peldara/mxstudio/frame/images/RedLight.png" ));
	private ImageIcon icon_Green   = new ImageIcon( getClass().getResource( "/com/peldara/mxstudio/frame/images/GreenLight.png" ));

	public OperStatusTableRenderer( int TABLE_INDEX_IP, HashSet<String> failedIP) {
		super();
		lbl = new JLabel();		
		this.setHorizontalAlignment(CENTER);		
	}

	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int column) {
        JLabel l;
        l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
		table.getModel();
		if(value==null)
			return null;
		
		int phyRow = 0;
		// With a row sorter installed, the view row is mapped to its model row; for example, under
		// a reversed sort of ten rows, view row 0 maps to model row 9.
		try{
			if(table.getRowSorter()!=null)
				phyRow = table.getRowSorter().convertRowIndexToModel(row);	
			else phyRow = row;
		}catch(NullPointerException e){
			System.out.println("View Row Count="+table.getRowSorter().getViewRowCount()+" row="+row);
			return null;
		}
		
		// The cell value must be a String; any other type throws ClassCastException here.
		if(((String)value).equalsIgnoreCase("UP")){
			lbl.setSize(new Dimension(icon_Red.getIconWidth(), icon_Red.getIconHeight()));
			lbl.setPreferredSize(new Dimension(icon_Red.getIconWidth(), icon_Red.getIconHeight()));
			lbl .setOpaque(true);
			// The text is cleared because the shared label may still hold "Not Available" from an
			// earlier cell.
			lbl.setText(null);
			lbl.setIcon(icon_Green);			
		}else if(((String)value).equalsIgnoreCase("NOT AVAILABLE")){
			lbl.setText("Not Available");
			// The icon is cleared because the shared label may still show a light from an earlier
			// cell.
			lbl.setIcon(null);
		}else{
			lbl.setPreferredSize(new Dimension(icon_Red.getIconWidth(), icon_Red.getIconHeight()));
			lbl.setText(null);
			lbl.setIcon(icon_Red);
		}
		return lbl;
	}

}
