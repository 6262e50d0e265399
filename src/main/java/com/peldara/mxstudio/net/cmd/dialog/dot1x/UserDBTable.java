/*
 * Table built on a UserDBTableModel, with 20-pixel rows, fixed column order, and column 3 drawn by
 * PasswordFieldRenderer.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import javax.swing.JTable;

public class UserDBTable extends JTable {

    UserDBTableModel model = new UserDBTableModel();

    public UserDBTable() {
        super();
        setModel(model);
        setRowHeight(20);
        getTableHeader().setReorderingAllowed(false);

        getColumnModel().getColumn(3).setCellRenderer(new PasswordFieldRenderer());

    }
}
