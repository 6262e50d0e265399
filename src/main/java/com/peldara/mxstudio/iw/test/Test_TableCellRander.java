/*
 * Subclasses DefaultTableCellRenderer without adding or changing any behavior.
 */
package com.peldara.mxstudio.iw.test;

import javax.swing.table.DefaultTableCellRenderer;

public class Test_TableCellRander extends DefaultTableCellRenderer{
    
}
