/*
 * Empty table model whose three columns, port, MAC and IP, are named from the localized bundle;
 * ForwardingTable uses the same strings as identifiers to find columns.
 */
package com.peldara.mxstudio.frame.table.forwarding;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

public class ForwardingTableModel extends DefaultTableModel {
    /**
     * Must stay above the column constants, since static fields initialize in textual order and
     * they read this bundle.
     */
    private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    public final static String COLUMN_PORTNUM = mainFrameResourceBundle
            .getString("TABLE.FORWARDING.PORT");
    final public static String COLUMN_IP = mainFrameResourceBundle.getString("TABLE.FORWARDING.IP");
    final public static String COLUMN_MAC = mainFrameResourceBundle
            .getString("TABLE.FORWARDING.MAC");

    public ForwardingTableModel() {
        super();

        addColumn(COLUMN_PORTNUM);
        addColumn(COLUMN_MAC);
        addColumn(COLUMN_IP);
    }

}
