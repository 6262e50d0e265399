/*
 * JTable for 802.1x ports with 20-pixel rows and fixed column order.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import javax.swing.JTable;

public class Dot1xPortTable extends JTable {

    Dot1xPortTableModel model;

    public Dot1xPortTable() {
        setRowHeight(20);
        getTableHeader().setReorderingAllowed(false);
    }
}
