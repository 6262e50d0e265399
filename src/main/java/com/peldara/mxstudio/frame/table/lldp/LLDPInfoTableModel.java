/*
 * A table model with five LLDP neighbor columns and no rows at the start; callers fill it through
 * DefaultTableModel's row methods.
 */
package com.peldara.mxstudio.frame.table.lldp;

import javax.swing.table.DefaultTableModel;

public class LLDPInfoTableModel extends DefaultTableModel
{
    /**
     * These indexes must match the order of the addColumn calls in the constructor, so change both
     * together.
     */
    public final static int COLUMN_PORT_INDEX = 0;
    public final static int COLUMN_NEIGHBORID_INDEX = 1;
    public final static int COLUMN_NEIGHBORPORT_INDEX = 2;
    public final static int COLUMN_NEIGHBORPORTDESC_INDEX = 3;
    public final static int COLUMN_NEIGHBORSYSTEM_INDEX = 4;

    public final static String COLUMN_PORT_NAME = "PORT";
    public final static String COLUMN_NEIGHBORID_NAME = "Neighbor ID";
    public final static String COLUMN_NEIGHBORPORT_NAME = "Neighbor Port";
    public final static String COLUMN_NEIGHBORPORTDESC_NAME = "Neighbor Port Description";
    public final static String COLUMN_NEIGHBORSYSTEM_NAME = "Neighbor System";

    /**
     * The model allows editing, but LLDPInfoTable makes every cell read-only.
     */
    public LLDPInfoTableModel()
    {
        addColumn(COLUMN_PORT_NAME);
        addColumn(COLUMN_NEIGHBORID_NAME);
        addColumn(COLUMN_NEIGHBORPORT_NAME);
        addColumn(COLUMN_NEIGHBORPORTDESC_NAME);
        addColumn(COLUMN_NEIGHBORSYSTEM_NAME);
    }
}
