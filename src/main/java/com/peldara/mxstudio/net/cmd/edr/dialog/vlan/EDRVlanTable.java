package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 *         This class implements the function of outward appearance for the setting layout of VLAN
 */

public class EDRVlanTable extends JTable {
    /**
     * Static fields are set up in text order, so this must stay above VLANTypeStr. A missing key
     * makes getString throw while the class loads.
     */
    private static final ResourceBundle netResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * Shared by the type renderer and editor, so both show the same labels in the order Access,
     * Trunk, Hybrid.
     */
    public static final String[] VLANTypeStr = { netResourceBundle.getString("DIALOG.EDR.VLAN.CONFIGURE.PORT.ACCESS"),
            netResourceBundle.getString("DIALOG.EDR.VLAN.CONFIGURE.PORT.TRUNK"),
            netResourceBundle.getString("DIALOG.EDR.VLAN.CONFIGURE.PORT.HYBRID") };

    protected EDRVlanTable() {
        super();
        initialize();
    }

    /**
     * This method is the construction method, which will reset the contents of the table with the default tablemodel.
     * 
     * @param tablemodel
     *            tablemodel for the layout of the prepared table
     */
    protected EDRVlanTable(TableModel tablemodel) {
        super(tablemodel);
        initialize();
    }

    /**
     * This method is used to initialize the common display settings of the table
     */
    protected void initialize() {
        // Fixed headers keep view column positions equal to model positions, which
        // init_Tablecolumns depends on when it uses indexes 0 to 5.
        this.setBorder(null);
        this.setRowHeight(25);
        this.setRowSelectionAllowed(false);
        JTableHeader tHeader = this.getTableHeader();
        // turn off column reordering
        tHeader.setReorderingAllowed(false);
        // turn off column resizing
        tHeader.setResizingAllowed(false);
    }

    /**
     * This method is used to set the foreground&background color of the table header. Set the transparency of table
     * header false in order to show background color
     * 
     * @param foreground
     *            Foreground color of the table header
     * @param background
     *            Background color of the table header
     */
    public void setHeaderColor(Color foreground, Color background) {
        JTableHeader tHeader = this.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(foreground);
        tHeader.setBackground(background);
    }

    // Initialize the table columns with different cell editor and cell renderer
    protected void init_Tablecolumns() {
        DefaultTableModel model;
        if (getModel() != null)
            model = (DefaultTableModel) getModel();
        else
            return;
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();

        centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        TableColumn portColumn = this.getColumnModel().getColumn(0);
        portColumn.setCellRenderer(centerRenderer);
        // Preferred width equals the max width, so the column opens at its widest.
        portColumn.setPreferredWidth(35);
        portColumn.setMinWidth(30);
        portColumn.setMaxWidth(35);

        // A new renderer per column keeps each column's settings separate.
        centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        TableColumn descrColumn = this.getColumnModel().getColumn(1);
        descrColumn.setCellRenderer(centerRenderer);
        descrColumn.setPreferredWidth(145);
        descrColumn.setMinWidth(60);
        descrColumn.setMaxWidth(145);

        TableColumn typeColumn = this.getColumnModel().getColumn(2);
        typeColumn.setCellRenderer(new ComboBoxRenderer(VLANTypeStr));
        typeColumn.setCellEditor(new ComboBoxEditor(VLANTypeStr));
        typeColumn.setPreferredWidth(70);
        typeColumn.setMinWidth(60);
        typeColumn.setMaxWidth(70);

        TableColumn pvidColumn = this.getColumnModel().getColumn(3);
        TextFieldRenderer textFieldRenderer = new TextFieldRenderer("1");
        textFieldRenderer.setHorizontalAlignment(TextFieldRenderer.CENTER);
        pvidColumn.setCellRenderer(textFieldRenderer);
        pvidColumn.setCellEditor(new TextFieldEditor("1"));
        pvidColumn.setPreferredWidth(45);
        pvidColumn.setMinWidth(45);
        pvidColumn.setMaxWidth(60);

        // No width limits are set here for the tagged and untagged columns.
        TableColumn TaggedColumn = this.getColumnModel().getColumn(4);
        TaggedColumn.setCellRenderer(new TextFieldRenderer("", model));
        TaggedColumn.setCellEditor(new TextFieldEditor(""));

        TableColumn UntaggedColumn = this.getColumnModel().getColumn(5);
        UntaggedColumn.setCellRenderer(new TextFieldRenderer("", model));
        UntaggedColumn.setCellEditor(new TextFieldEditor(""));
    }
}
