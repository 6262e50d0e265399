/*
 * Empty five-column model for interface rows whose headers come from the localized bundle.
 * InterfaceTable uses these same strings as identifiers to look up and style each column, so
 * renaming a bundle entry changes both the header text and the lookup key.
 */
package com.peldara.mxstudio.frame.table.iftable;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

public class InterfaceTableModel extends DefaultTableModel {
    /**
     * Declared before the column constants because static initializers run in textual order and
     * each constant reads this bundle.
     */
    private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    public final static String COLUMN_PORTNUM = mainFrameResourceBundle
            .getString("TABLE.INTERFACE.PORT");
    final public static String COLUMN_PORTDESC = mainFrameResourceBundle
            .getString("TABLE.INTERFACE.PORTDESC");
    final public static String COLUMN_STATUS = mainFrameResourceBundle
            .getString("TABLE.INTERFACE.STATUS");
    final public static String COLUMN_SPEED = mainFrameResourceBundle
            .getString("TABLE.INTERFACE.SPEED");
    final public static String COLUMN_DUPLEX = mainFrameResourceBundle
            .getString("TABLE.INTERFACE.DUPLEX");

    public InterfaceTableModel() {
        super();
        addColumn(COLUMN_PORTNUM);
        addColumn(COLUMN_PORTDESC);
        addColumn(COLUMN_STATUS);
        addColumn(COLUMN_SPEED);
        addColumn(COLUMN_DUPLEX);
    }

}
