/*
 * Backs the port settings table: rows are added per port with addRow, then setPortTableByMetadata
 * overwrites the enable, media-type or description column in place, with array position i mapped
 * to row i. getColumnClass tells a JTable which renderer and editor to use for each column.
 * isCellEditable locks a cell based on other cells of the same row, so whether a description can
 * be edited depends on the enable and media-type values already stored. The TABLE_COLUMN_INDEX
 * constants tie together the column switches, addRow's array order and the metadata setters.
 */
package com.peldara.mxstudio.frame.dialog.port;

import com.peldara.mxstudio.platform.data.port.PORT_FLOWCTRL;
import com.peldara.mxstudio.platform.data.port.PORT_MDI;
import com.peldara.mxstudio.platform.data.port.PORT_SPEED;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class PortSettingTableModel extends DefaultTableModel {

    /**
     * Loaded once at class initialisation; the header constants below read from it, so a missing
     * key makes getString throw and class initialisation fail.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    /**
     * Positions 0 to 3 match the constructor's header array, and all seven match addRow's value
     * array and the switches below.
     */
    public static final int   TABLE_COLUMN_INDEX_PORT        = 0;
    public static final int   TABLE_COLUMN_INDEX_ENABLE      = 1;
    public static final int   TABLE_COLUMN_INDEX_MEDIATYPE   = 2;
    public static final int   TABLE_COLUMN_INDEX_DESCRIPTION = 3;
    public static final int   TABLE_COLUMN_INDEX_SPEED       = 4;
    public static final int   TABLE_COLUMN_INDEX_FLOWCTRL    = 5;
    public static final int   TABLE_COLUMN_INDEX_MDI         = 6;

    public static final String TABLE_COLUMN_PORT              = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.PORT");
    public static final String TABLE_COLUMN_ENABLE            = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.ENABLE");
    public static final String TABLE_COLUMN_MEDIATYPE         = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MEDIATYPE");
    public static final String TABLE_COLUMN_DESCRIPTION       = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.DESCRIPTION");
    public static final String TABLE_COLUMN_SPEED             = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.SPEED");
    public static final String TABLE_COLUMN_FLOWCTRL          = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.FLOWCTRL");
    public static final String TABLE_COLUMN_MDI               = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MDI");

    public PortSettingTableModel() {
        // Starts with zero rows, and rows come only from addRow; the metadata setters need those
        // rows to exist, because setValueAt on a missing row throws.
        super(new Object[] { TABLE_COLUMN_PORT, TABLE_COLUMN_ENABLE, TABLE_COLUMN_MEDIATYPE, TABLE_COLUMN_DESCRIPTION }, 0);
    }

    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case TABLE_COLUMN_INDEX_PORT:
                return String.class;
            case TABLE_COLUMN_INDEX_ENABLE:
                return Boolean.class;
            case TABLE_COLUMN_INDEX_MEDIATYPE:
                return String.class;
            case TABLE_COLUMN_INDEX_DESCRIPTION:
                return String.class;
            case TABLE_COLUMN_INDEX_SPEED:
                return PORT_SPEED.class;
            case TABLE_COLUMN_INDEX_FLOWCTRL:
                return PORT_FLOWCTRL.class;
            case TABLE_COLUMN_INDEX_MDI:
                return PORT_MDI.class;
            default:
                return Object.class;
        }
    }

    /**
     * A column not named in any branch stays editable, and a branch whose lock conditions don't
     * match falls through to the final true. Example: a description cell whose row has the media
     * type "No Interface Module Installed" is locked even when enable is true.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        //port & mediatype
        if (column == TABLE_COLUMN_INDEX_PORT || column == TABLE_COLUMN_INDEX_MEDIATYPE) {
            return false;
        } else if (column == TABLE_COLUMN_INDEX_MDI) {
            // Only the NA value locks an MDI cell; any other PORT_MDI value leaves it editable.
            if (getValueAt(row, column).equals(PORT_MDI.NA)) {
                return false;
            }
        } else if (column == TABLE_COLUMN_INDEX_ENABLE) {
            // Both checks read the port name from column 0 of the same row and cast it, so that
            // column must hold Strings.
            if (PortChecker.isTrunkPort((String) getValueAt(row, TABLE_COLUMN_INDEX_PORT))) { //Trunk port
                return false;
            } else if (PortChecker.noInterfaceIsInstalled((String) getValueAt(row, TABLE_COLUMN_INDEX_PORT))) { //No Interface Module Installed
                return false;
            }
        } else if (column == TABLE_COLUMN_INDEX_DESCRIPTION) {
            //No Interface Module Installed
            if (getValueAt(row, TABLE_COLUMN_INDEX_MEDIATYPE).equals("No Interface Module Installed")) {
                return false;
            } else if (getValueAt(row, TABLE_COLUMN_INDEX_ENABLE).equals(false)) {
                // Reached when the row's enable cell holds Boolean false, so a disabled port's
                // description can't be edited.
                return false;
            }
        } else {
            return true;
        }

        return true;
    }

    public void addRow(String portName, boolean enable, String mediaType, String description, PORT_SPEED speed,
            PORT_FLOWCTRL flowctrl, PORT_MDI mdi) {
        // Values are stored by position, so their order here must follow the TABLE_COLUMN_INDEX
        // constants.
        this.addRow(new Object[] { portName,
            enable,
            mediaType,
            description,
            speed,
            flowctrl,
            mdi });
    }

    public void setPortTableByMetadata(MXSTUDIO_METADATA m) {
        // Tags other than these three are ignored and leave the table unchanged.
        switch (m.getTag()) {
            case "COMMON.PORTSETTING.ENABLE":
                setPortEnabled(m);
                break;
            case "COMMON.PORTSETTING.MEDIATYPE":
                setMediaType(m);
                break;
            case "COMMON.PORTSETTING.DESCRIPTION":
                setDescription(m);
                break;
        }
    }

    /**
     * Writes the metadata values into the description column, value[i] into row i.
     */
    private void setDescription(MXSTUDIO_METADATA m) {
        // Each key is applied in turn, so when several keys carry arrays, a later key overwrites
        // the rows an earlier one set.
        MetadataValue metadataValue = (MetadataValue) m.getValue();

        for (Object key : metadataValue.getMetaKeys()) {
            Object[] value = metadataValue.getMetaValue((String) key);

            // The array length decides how many rows change: a three-element array rewrites rows 0
            // to 2 and leaves later rows as they were.
            for (int i = 0; i < value.length; i++) {
                setValueAt(value[i], i, TABLE_COLUMN_INDEX_DESCRIPTION);
            }
        }
    }

    private void setMediaType(MXSTUDIO_METADATA m) {
        MetadataValue metadataValue = (MetadataValue) m.getValue();

        for (Object key : metadataValue.getMetaKeys()) {
            Object[] value = metadataValue.getMetaValue((String) key);

            for (int i = 0; i < value.length; i++) {
                setValueAt(value[i], i, TABLE_COLUMN_INDEX_MEDIATYPE);
            }
        }
    }

    private void setPortEnabled(MXSTUDIO_METADATA m) {
        MetadataValue metadataValue = (MetadataValue) m.getValue();

        for (Object key : metadataValue.getMetaKeys()) {
            Object[] value = metadataValue.getMetaValue((String) key);

            // Only "0" and "1" change a cell: values {"1","0","x"} set row 0 to true and row 1 to
            // false, and leave row 2 untouched.
            for (int i = 0; i < value.length; i++) {
                if (value[i].equals("0")) {
                    setPortEnableAt(i, false);
                } else if (value[i].equals("1")) {
                    setPortEnableAt(i, true);
                }
            }
        }
    }

    private void setPortEnableAt(int row, boolean enabled) {
        // The flag is boxed into a Boolean, which matches getColumnClass for this column, so it
        // renders as a checkbox.
        this.setValueAt(enabled, row, TABLE_COLUMN_INDEX_ENABLE);
    }
}
