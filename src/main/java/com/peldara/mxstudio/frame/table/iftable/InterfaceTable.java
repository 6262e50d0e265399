/*
 * Read-only table of interface rows with port, description, status, speed and duplex columns, a
 * custom header renderer and a right-click popup. The constructor installs InterfaceTableModel
 * first, because the renderers and widths are then attached by looking up each column by its
 * localized header name. addRow normalizes very large numeric speeds before storing a row, and the
 * mouse listener selects the clicked row so the popup opens for it.
 */
package com.peldara.mxstudio.frame.table.iftable;

import com.peldara.mxstudio.frame.DefaultFont;
import com.peldara.mxstudio.frame.table.popup.DevicePanelPopupMenu;
import com.peldara.mxstudio.tool.OperStatusTableRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class InterfaceTable extends JTable {
    public InterfaceTable() {
        super();

        setFont(DefaultFont.font);
        setRowSelectionAllowed(false);
        JTableHeader tHeader = getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setReorderingAllowed(false);
        // Unlike the column order, widths stay user-adjustable, within the maximum widths set
        // below.
        tHeader.setResizingAllowed(true);
        tHeader.setDefaultRenderer(new HeaderRenderer());
        setModel(new InterfaceTableModel());

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

        TableColumn tc;
        tc = getColumn(InterfaceTableModel.COLUMN_PORTNUM);
        tc.setCellRenderer(centerRenderer);
        tc.setMaxWidth(60);

        tc = getColumn(InterfaceTableModel.COLUMN_PORTDESC);
        tc.setPreferredWidth(100);

        tc = getColumn(InterfaceTableModel.COLUMN_STATUS);
        tc.setCellRenderer(new OperStatusTableRenderer(0, null));
        tc.setMaxWidth(20);

        tc = getColumn(InterfaceTableModel.COLUMN_SPEED);
        tc.setCellRenderer(rightRenderer);

        tc = getColumn(InterfaceTableModel.COLUMN_DUPLEX);
        tc.setCellRenderer(rightRenderer);

        addMouseListener(new MouseAdapter() {
            // Some platforms signal the popup trigger on the press rather than the release.
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger())
                    mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // rowAtPoint gives -1 below the last row, which clears the selection and makes the
                // method return without a popup.
                int r = rowAtPoint(e.getPoint());
                if ((r >= 0) && (r < getRowCount())) {
                    setRowSelectionInterval(r, r);
                } else {
                    clearSelection();
                }

                int rowindex = getSelectedRow();
                if (rowindex < 0)
                    return;

                // This runs for both press and release, so whichever event the platform flags as
                // the popup trigger opens the menu; the other event falls through here.
                if (e.isPopupTrigger() && e.getComponent() instanceof JTable) {
                    JPopupMenu popup = new DevicePanelPopupMenu((JTable) e.getComponent());
                    popup.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        return false;
    }

    private class HeaderRenderer extends DefaultTableCellRenderer {

        public HeaderRenderer() {
            super();
            setFont(DefaultFont.font);
            setHorizontalAlignment(SwingConstants.CENTER);
            setForeground(Color.WHITE);
            setBackground(new Color(0, 160, 160));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int col) {

            // Returns itself after the superclass sets the text and its stored colors, so every
            // header cell shares the colors fixed in the constructor.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            return this;
        }

    }

    public void addNotAvailableRow() {
        InterfaceTableModel model = (InterfaceTableModel) getModel();
        // Four values for five columns; DefaultTableModel pads the row to the column count, so the
        // duplex cell stays null.
        model.addRow(new Object[] { "N/A", "Not Available", "Not Available", "Not Available" });
    }

    public void addRow(String port, String portDesc, String status, String speed, String duplex) {
        InterfaceTableModel model = (InterfaceTableModel) getModel();
        try {
            // Speeds at or above 4,294,967,295 (the 32-bit counter maximum) are shown as "10G".
            // Smaller values and non-numeric text are kept as given.
            long longSpeed = Long.parseLong(speed);
            if (longSpeed >= 4294967295L)
                speed = "10G";
        } catch (NumberFormatException ne) {
        }

        // Values are stored in the same order as the model's columns, unlike ForwardingTable,
        // which reorders its arguments.
        model.addRow(new Object[] { port, portDesc, status, speed, duplex });
    }
}
