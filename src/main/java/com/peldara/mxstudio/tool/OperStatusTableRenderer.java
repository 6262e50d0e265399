/*
 * Shows a table cell's status text as a coloured light icon: "UP" gives the green image, "NOT
 * AVAILABLE" the black one, and any other text the red one. Each call takes colours and border
 * from the default renderer, copies them onto one shared label, clears its text and sets the icon.
 */
package com.peldara.mxstudio.tool;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class OperStatusTableRenderer extends DefaultTableCellRenderer{

	/**
	 * One label serves every cell, so anything not reset on a call keeps its value from the
	 * previous cell.
	 */
	private JLabel lbl = new JLabel();
	
	/**
	 * The three icons are loaded from the classpath when the renderer is constructed.
	 */
	private ImageIcon icon_Red = new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/frame/images/RedLight.png"));
	private ImageIcon icon_Green = new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/frame/images/GreenLight.png"));
	private ImageIcon icon_Black = new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/frame/images/BlackLight.png"));

	public OperStatusTableRenderer(int TABLE_INDEX_IP,
			HashSet<String> failedIP) {

		lbl.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The superclass call yields the selection-aware colours and border that are copied onto
		// the shared label.
		JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);		
		table.getModel();
		if (value == null)
			return null;

		
		lbl.setOpaque(true);
		lbl.setBackground(l.getBackground());
		lbl.setForeground(l.getForeground());
		lbl.setBorder(l.getBorder());
		int phyRow = 0;
		try{
			if(table.getRowSorter() != null)
				phyRow = table.getRowSorter().convertRowIndexToModel(row);
			else
				phyRow = row;
		}catch (NullPointerException e){
			
			System.out.println("View Row Count=" + table.getRowSorter().getViewRowCount() + " row=" + row);			
			return null;
		}		
		
		// Matching ignores case, so "up" also shows green.
		if(((String) value).equalsIgnoreCase("UP")){
			// The label is sized from the red icon's dimensions here.
			lbl.setSize(new Dimension(icon_Red.getIconWidth(), icon_Red.getIconHeight()));
			lbl.setPreferredSize(new Dimension(icon_Red.getIconWidth(), icon_Red.getIconHeight()));
			lbl.setOpaque(true);
			lbl.setText(null);
			lbl.setIcon(icon_Green);	
		}else if(((String) value).equalsIgnoreCase("NOT AVAILABLE")){
			lbl.setSize(new Dimension(icon_Black.getIconWidth(), icon_Black.getIconHeight()));
			lbl.setPreferredSize(new Dimension(icon_Black.getIconWidth(), icon_Black.getIconHeight()));
			lbl.setOpaque(true);
			lbl.setText(null);
			lbl.setIcon(icon_Black);	
		}else{
			// Any other text, including an empty string, shows the red light.
			lbl.setPreferredSize(new Dimension(icon_Red.getIconWidth(), icon_Red.getIconHeight()));
			lbl.setText(null);
			lbl.setIcon(icon_Red);
		}
		
		// The shared label is returned rather than the superclass component.
		return lbl;
	}

}
