/*
 * A Swing settings panel holding an enable checkbox and a fixed ten-row table of IP address and
 * netmask pairs; clearing the checkbox greys out and disables the table. onLoadSettings asks the
 * device's command handler to fill the three metadata items from createInformationOverviewMetadata
 * and copies the results into the checkbox and table cells. getConfigurationData turns the
 * checkbox and each valid row back into metadata keyed by zero-based row index. BeforeExec commits
 * any open cell edit and checks every row, and the security wizard hooks force the feature on and
 * show or hide a red message depending on whether an address is present.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class AccessibleIPSettingPanel
        extends MXSTUDIO_SETTING_PANEL
        implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Shared by every instance for all label, title and error texts; a key missing from the bundle
     * makes getString throw during construction.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private static final String PANEL_ID_NET_ACCESSIBLEIP_SETTING = "PANEL.NET.ACCESSIBLEIP";
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    private JTable accessibleIP_Table;
    private ButtonGroup buttonGroup1;
    private JCheckBox enable_Checkbox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JLabel validationMessageLabel;

    /**
     * initComponents must run before initAccessibleIPPanel, because the latter dereferences the
     * table, labels and checkbox that initComponents creates.
     */
    public AccessibleIPSettingPanel(String title) {
        super(title);
        this.id = PANEL_ID_NET_ACCESSIBLEIP_SETTING;
        this.title = title;
        this.initComponents();
        this.initAccessibleIPPanel();
    }

    /**
     * Same setup as the titled constructor, but the title comes from the resource bundle.
     */
    public AccessibleIPSettingPanel() {
        this.id = PANEL_ID_NET_ACCESSIBLEIP_SETTING;
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
        this.initComponents();
        this.initAccessibleIPPanel();
    }

    /**
     * Replaces the placeholder texts set in initComponents with bundle strings and starts with the
     * table disabled, matching the unchecked checkbox.
     */
    private void initAccessibleIPPanel() {
        this.enable_Checkbox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
        this.jLabel1.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
        this.jLabel4.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
        this.jLabel2.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
        this.jLabel3.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));
        this.accessibleIP_Table.getTableHeader().setFont(new Font("Dialog", 0, 12));
        // disable the accessibleIP_Table by default
        this.disableAccessibleIpTable();

        JTableHeader tHeader = accessibleIP_Table.getTableHeader();
        //*************Set Header UI***************
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);//Set header text color as white
        tHeader.setBackground(new Color(0, 160, 160));//Set header color as teal
        tHeader.setResizingAllowed(false);
        //**************First Column*****************
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);

        // Column 0 holds the 1-based row number written by fillIndexToAccessibleIPTable, shown
        // centred.
        TableColumn firstColumn = this.accessibleIP_Table.getColumnModel().getColumn(0);
        firstColumn.setCellRenderer(centerRenderer);
        // Hidden until onValidationFailed makes it visible.
        this.validationMessageLabel.setVisible(false);
        this.validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds three items (enable flag, IP address, netmask), each created with 0. The same list
     * serves as the published definitions and as the template that onLoadSettings asks the device
     * to fill.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> items = new Vector<>();
        MXSTUDIO_METADATA mxeMetaData;
        mxeMetaData = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP",
                mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"), 0);
        items.add(mxeMetaData);
        mxeMetaData = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.IPADDR", "IP Address", 0);
        items.add(mxeMetaData);
        mxeMetaData = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.NETMASK", "Netmask", 0);
        items.add(mxeMetaData);
        return items;
    }
    
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> items = new Vector<>();
        MXSTUDIO_METADATA mxeMetaData;

        int enabled = 0;
        if (this.enable_Checkbox.isSelected()) {
            enabled = 1;
        }
        mxeMetaData = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", "Enable AccessibleIP", enabled);
        items.add(mxeMetaData);

        String ip, netmask;
        for (int i = 0; i < this.accessibleIP_Table.getRowCount(); i++) {
            ip = (String) this.accessibleIP_Table.getValueAt(i, 1);
            netmask = (String) this.accessibleIP_Table.getValueAt(i, 2);

            // A null IP skips the row silently, while an empty string reaches the pattern, fails
            // and prints the invalid IP message.
            if (ip != null) {
                if (Pattern.matches(IP_REGEX, ip)) {
                    mxeMetaData = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.IPADDR", Integer.valueOf(i).toString(), ip);
                    items.add(mxeMetaData);

                    if (netmask == null) {
                        netmask = "255.255.255.255";
                    } else if (!Pattern.matches(IP_REGEX, netmask)) {
                        System.err.println("Invalid Netmask string.");
                        continue;
                    }
                    mxeMetaData = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.NETMASK", Integer.valueOf(i).toString(), netmask);
                    items.add(mxeMetaData);
                } else {
                    System.err.println("Invalid IP string.");
                }
            }
        }
        return items;
    }

    /**
     * Returns false at the first bad row after showing an error dialog; rows below it are not
     * examined.
     */
    @Override
    public boolean BeforeExec() {
        // should stopCellEditing() first if cell is in editing mode
        if (this.accessibleIP_Table.isEditing()) {
            // Text still in an open cell editor is not yet in the model, so without this step
            // getValueAt would return the value from before the edit.
            this.accessibleIP_Table.getCellEditor().stopCellEditing();
        }

        String ip, netmask;
        for (int i = 0; i < this.accessibleIP_Table.getRowCount(); i++) {
            ip = (String) this.accessibleIP_Table.getValueAt(i, 1);
            netmask = (String) this.accessibleIP_Table.getValueAt(i, 2);

            // A row whose IP and netmask are both null or empty counts as unused and is skipped. A
            // row with only a netmask falls through to the IP check and is rejected.
            if ((ip == null || ip.equals("")) && (netmask == null || netmask.equals(""))) {
                continue;
            } else if (ip == null || !Pattern.matches(IP_REGEX, ip)) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"),
                        mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"),
                        JOptionPane.ERROR_MESSAGE);
                System.err.println("Invalid IP string.");
                return false;
            } else {
                if (netmask == null || netmask.isEmpty()) {
                    // Writes the default host mask back into the table, so the row keeps a mask
                    // even if the user never entered one.
                    this.accessibleIP_Table.setValueAt("255.255.255.255", i, 2);
                } else if (!Pattern.matches(IP_REGEX, netmask)) {
                    JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"),
                            mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"),
                            JOptionPane.ERROR_MESSAGE);
                    System.err.println("Invalid Netmask string.");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Resets the panel to ten empty, numbered rows with the feature unchecked and the table
     * disabled.
     */
    @Override
    public void cleanDataItems() {
        this.clearAccessibleIpTable();
        this.fillIndexToAccessibleIPTable();

        // set enable checkbox as disabled
        this.enable_Checkbox.setSelected(false);
        this.disableAccessibleIpTable();
    }

    /**
     * The limits of 10 rows and 3 columns match the model built in initComponents. Column 0 is
     * skipped so the row numbers survive.
     */
    private void clearAccessibleIpTable() {
        for (int k = 0; k < 10; k++) {
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    continue;
                }
                this.accessibleIP_Table.setValueAt(null, k, i);
            }
        }
    }

    /**
     * Stores Integer values i + 1, so row 0 shows 1 and row 9 shows 10. Only the j == 0 pass of
     * the inner loop writes anything.
     */
    private void fillIndexToAccessibleIPTable() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 3; j++) {
                if (j == 0) {
                    this.accessibleIP_Table.setValueAt(i + 1, i, j);
                }
            }
        }
    }

    /**
     * Every item ID is reported as enabled.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Returns a 1×4×3 array. Entry [0][r][0] holds an OID string; entries [0][r][1] and [0][r][2]
     * hold the label and a "true"/"false" flag for r = 1 to 3. Row 0 holds only the OID, so its
     * other two cells stay null.
     */
    public static String[][][] setAccessibleIPTableSpecialOIDArray() {
        String[][][] special_oid_array = new String[1][4][3];
        special_oid_array[0][0][0] = ".1.30.2";
        special_oid_array[0][1][0] = ".1.30.2.1.1";
        special_oid_array[0][2][0] = ".1.30.2.1.2";
        special_oid_array[0][3][0] = ".1.30.2.1.3";

        special_oid_array[0][1][1] = "IP Address";
        special_oid_array[0][2][1] = "Netmask";
        special_oid_array[0][3][1] = "Status";

        special_oid_array[0][1][2] = "true";	//IP Address
        special_oid_array[0][2][2] = "true";	//Netmask
        special_oid_array[0][3][2] = "false";	//Status
        return special_oid_array;
    }

    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        accessibleIP_Table = new JTable();
        enable_Checkbox = new JCheckBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        validationMessageLabel = new JLabel();

        accessibleIP_Table.setFont(new Font("Dialog", 0, 12));
        // Ten rows with three columns: Index, IP and Netmask. All cells start null until
        // fillIndexToAccessibleIPTable numbers column 0.
        accessibleIP_Table.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}},
                new String[]{"Index", "IP", "Netmask"}) {
            // Indexed by column: the index column is read-only and the IP and netmask columns are
            // editable.
            boolean[] canEdit = new boolean[]{false, true, true};

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        accessibleIP_Table.setRowHeight(20);
        jScrollPane1.setViewportView(accessibleIP_Table);
        // The model above always has three columns, so this block runs every time.
        if (accessibleIP_Table.getColumnModel().getColumnCount() > 0) {
            accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(0).setPreferredWidth(16);
            accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(150);
            accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(150);
        }

        enable_Checkbox.setFont(new Font("Dialog", 0, 12));
        enable_Checkbox.setText("Enable AccessibleIP");
        enable_Checkbox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                enable_CheckboxActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Dialog", 0, 12));
        // Placeholder text; initAccessibleIPPanel replaces it for all four labels.
        jLabel1.setText("jLabel1");

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("jLabel1");

        jLabel3.setFont(new Font("Dialog", 0, 12));
        jLabel3.setText("jLabel1");

        jLabel4.setFont(new Font("Dialog", 0, 12));
        jLabel4.setText("jLabel1");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        // Replaced by the bundle text in initAccessibleIPPanel.
        validationMessageLabel.setText("At least one IP must be set.");

        // Vertical order: the two description labels, the checkbox, the table at a fixed height of
        // 230, the two hint labels, then the validation message, all indented 30 from the left.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(validationMessageLabel)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel1)
                                                .addComponent(jLabel4)
                                                .addComponent(enable_Checkbox)
                                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE)
                                                .addComponent(jLabel3)
                                                .addComponent(jLabel2))
                                        .addContainerGap(20, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(enable_Checkbox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addGap(7, 7, 7)
                        .addComponent(validationMessageLabel)
                        .addContainerGap())
        );
    }

    /**
     * Keeps the table's enabled state and colour in step with the checkbox after each click.
     */
    private void enable_CheckboxActionPerformed(ActionEvent evt) {
        if (this.enable_Checkbox.isSelected()) {
            this.enableAccessibleIpTable();
        } else {
            this.disableAccessibleIpTable();
        }
    }

    /**
     * A disabled JTable does not start cell editing, and the grey background shows that the rows
     * are inactive.
     */
    private void disableAccessibleIpTable() {
        this.accessibleIP_Table.setEnabled(false);
        this.accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
    }

    private void enableAccessibleIpTable() {
        this.accessibleIP_Table.setEnabled(true);
        this.accessibleIP_Table.setBackground(Color.WHITE);
    }

    /**
     * Numbers the rows, then forces the feature on and locks the checkbox so the user cannot turn
     * it off within the wizard. Existing IP and mask cells are left as they are.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        this.fillIndexToAccessibleIPTable();

        this.enable_Checkbox.setEnabled(false);
        this.enable_Checkbox.setSelected(true);
        this.enableAccessibleIpTable();

    }

    /**
     * Passes only when the checkbox is selected and at least one IP cell is non-empty. Address
     * format is not checked here; BeforeExec does that.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        if (this.enable_Checkbox.isSelected() && hasAccessibleIpEntries()) {
            return true;
        }
        return false;
    }

    /**
     * Any non-null, non-empty IP cell counts, so a cell holding only a space passes.
     */
    private boolean hasAccessibleIpEntries() {
        for (int i = 0; i < this.accessibleIP_Table.getRowCount(); i++) {
            final Object value = this.accessibleIP_Table.getValueAt(i, 1);
            if (value != null && !value.equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as any item cannot be retrieved, leaving fields handled earlier
     * already updated. The table is not cleared first, so rows not covered by the device data keep
     * their old contents.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = this.createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                return false;
            }
            switch (meta.getTag()) {
                case "NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                    // Matches only when the retrieved value equals the String "1"; any other value
                    // unchecks the box and disables the table.
                    if (meta.getValue().equals("1")) {
                        this.enable_Checkbox.setSelected(true);
                        this.enableAccessibleIpTable();
                    } else {
                        this.enable_Checkbox.setSelected(false);
                        this.disableAccessibleIpTable();
                    }
                    break;
                case "NET.ACCESSIBLEIP.IPADDR": {
                    MetadataValue value = (MetadataValue) meta.getValue();
                    // Values are written into rows 0 to n-1 of the model in order. With several
                    // keys, each later key overwrites the same rows. More than ten values would
                    // exceed the model's rows and throw.
                    for (Object key : value.getMetaKeys()) {
                        Object[] ips = value.getMetaValue(key.toString());
                        for (int i = 0; i < ips.length; i++) {
                            this.accessibleIP_Table.getModel().setValueAt(ips[i], i, 1);
                        }
                    }
                    break;
                }
                case "NET.ACCESSIBLEIP.NETMASK": {
                    MetadataValue value = (MetadataValue) meta.getValue();
                    for (Object key : value.getMetaKeys()) {
                        Object[] netmasks = value.getMetaValue(key.toString());
                        for (int i = 0; i < netmasks.length; i++) {
                            this.accessibleIP_Table.getModel().setValueAt(netmasks[i], i, 2);
                        }
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Shows the red message placed below the table by initComponents.
     */
    @Override
    public void onValidationFailed(SecurityProfile profile) {
        this.validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile profile) {
        this.validationMessageLabel.setVisible(false);
    }

}
