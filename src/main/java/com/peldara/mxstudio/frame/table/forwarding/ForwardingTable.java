/*
 * Read-only three-column table of port, MAC and IP entries with a custom colored header and a
 * right-click popup. Columns are looked up by the localized header names that ForwardingTableModel
 * creates, so the constructor installs the model before setting renderers and widths. Rows come in
 * through addRow or addNotAvailableRow, and the mouse listener selects the row under the pointer
 * before showing the popup for it.
 */
package com.peldara.mxstudio.frame.table.forwarding;

import com.peldara.mxstudio.frame.DefaultFont;
import com.peldara.mxstudio.frame.table.popup.DevicePanelPopupMenu;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ForwardingTable extends JTable {
    /**
     * Loaded once per class; the TABLE.* keys read by addNotAvailableRow must exist in it, or
     * getString throws MissingResourceException.
     */
    private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    public ForwardingTable() {
        super();

        setFont(DefaultFont.font);
        setRowSelectionAllowed(false);
        JTableHeader tHeader = getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setReorderingAllowed(false);
        tHeader.setResizingAllowed(false);
        tHeader.setDefaultRenderer(new HeaderRenderer());
        setModel(new ForwardingTableModel());

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

        getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        TableColumn tc;
        // getColumn matches the header identifier, which is the localized string, and throws
        // IllegalArgumentException if no column carries it.
        tc = getColumn(ForwardingTableModel.COLUMN_PORTNUM);
        tc.setCellRenderer(centerRenderer);
        tc.setMaxWidth(45);

        tc = getColumn(ForwardingTableModel.COLUMN_IP);
        tc.setCellRenderer(rightRenderer);

        tc = getColumn(ForwardingTableModel.COLUMN_MAC);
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
                // A click below the last row makes rowAtPoint return -1, which clears the
                // selection so no popup appears for empty space.
                int r = rowAtPoint(e.getPoint());
                if ((r >= 0) && (r < getRowCount())) {
                    // Even with row selection display turned off, this still records the row in
                    // the selection model, which getSelectedRow reads back below.
                    setRowSelectionInterval(r, r);
                } else {
                    clearSelection();
                }

                int rowindex = getSelectedRow();
                if (rowindex < 0)
                    return;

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

            // The superclass call sets the text from value and applies the colors stored by
            // setForeground and setBackground; the same component is reused for every header cell.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            return this;
        }

    }

    public void addNotAvailableRow() {
        ForwardingTableModel model = (ForwardingTableModel) getModel();
        // Fills all three columns with localized placeholders: TABLE.NA in the port column and
        // TABLE.NOTAVAILABLE for MAC and IP.
        model.addRow(new Object[] { mainFrameResourceBundle.getString("TABLE.NA"),
                mainFrameResourceBundle.getString("TABLE.NOTAVAILABLE"),
                mainFrameResourceBundle.getString("TABLE.NOTAVAILABLE") });
    }

    public void addRow(String port, String ip, String mac) {
        ForwardingTableModel model = (ForwardingTableModel) getModel();
        // The arguments arrive as port, ip, mac but are stored as port, mac, ip to match the
        // model's column order, so the ip argument lands in the third column under the IP header.
        model.addRow(new Object[] { port, mac, ip });
    }
}
