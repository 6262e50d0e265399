/*
 * JTable for the port settings panel, with a teal header, 25-pixel rows, custom renderers for the
 * description, enable and media type columns, and a text editor for descriptions. initUI must run
 * after setModel, because it finds columns by the model's column names.
 */
package com.peldara.mxstudio.frame.dialog.port;

import com.peldara.mxstudio.platform.data.port.PORT_FLOWCTRL;
import com.peldara.mxstudio.platform.data.port.PORT_MDI;
import com.peldara.mxstudio.platform.data.port.PORT_SPEED;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class PortSettingTable extends JTable {

    private static final PORT_SPEED[] speedOptions = PORT_SPEED.getOptions();

    private static final PORT_FLOWCTRL[] flowctrlOptions = PORT_FLOWCTRL.getOptions();

    private static final PORT_MDI[] mdiOptions = PORT_MDI.getOptions();

    public PortSettingTable() {
        super();
        setRowHeight(25);
        JTableHeader tHeader = getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        ((javax.swing.table.DefaultTableCellRenderer) getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void initUI() {
        initTableCell();
    }

    private void initTableCell() {

        TableColumn tc;
        JTextField jtf = new JTextField();
        // Description edits go through a LimitedPlainDocument built with 63.
        jtf.setDocument(new LimitedPlainDocument(63));
        // JTable.getColumn matches the column identifier and throws IllegalArgumentException when
        // no column has it.
        tc = getColumn(PortSettingTableModel.TABLE_COLUMN_DESCRIPTION);
        tc.setCellEditor(new DefaultCellEditor(jtf));
        tc.setCellRenderer(new PortDecriptionCellRenderer());
        tc = getColumn(PortSettingTableModel.TABLE_COLUMN_ENABLE);
        tc.setCellRenderer(new PortEnableCellRenderer());
        tc = getColumn(PortSettingTableModel.TABLE_COLUMN_MEDIATYPE);
        tc.setCellRenderer(new PortMediaTypeCellRenderer());
    }
}
