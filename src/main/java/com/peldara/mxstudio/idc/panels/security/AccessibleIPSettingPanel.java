/*
 * Swing panel that edits a fixed list of 16 accessible-IP rows (Index, Active, IP, Netmask), with
 * a checkbox that turns the whole list on or off, and converts between that table and
 * MXSTUDIO_METADATA entries. onLoadSettings asks the device's command handler for each tag and
 * writes the results into the table. BeforeExec checks the rows and fills blank netmasks before
 * getConfigurationData turns the rows into metadata keyed by 1-based row number. The
 * security-wizard methods force the list on, require at least one active row with an IP, and show
 * or hide a red warning label. The checkbox and the table model are the state that all of these
 * methods share.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class AccessibleIPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Loaded once in the static block and shared by every instance; it supplies the default title,
     * all label texts and the error dialog texts.
     */
    private static final ResourceBundle mainFrameResourceBundle;

    static {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
    }

    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    /**
     * Must equal the 16 rows built in initComponents, because the clear and fill loops address
     * rows 0..ip_count-1 directly on the model.
     */
    private static final int ip_count = 16;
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
     * initComponents must run before initAccessibleIPPanel, because the second sets texts and
     * renderers on components the first creates.
     */
    public AccessibleIPSettingPanel(String title) {
        super(title);
        this.id = "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP";
        this.title = title;
        initComponents();

        initAccessibleIPPanel();
    }

    /**
     * Takes its title from the resource bundle instead of from a caller; the panel id is the same
     * in both constructors.
     */
    public AccessibleIPSettingPanel() {
        this.id = "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP";
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
        initComponents();

        initAccessibleIPPanel();
    }

    /**
     * Replaces the "jLabel1" placeholder texts with localized strings and styles the header. The
     * table starts greyed and disabled until the checkbox is ticked, and the validation label
     * stays hidden until onValidationFailed.
     */
    private void initAccessibleIPPanel() {


        enable_Checkbox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
        jLabel1.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
        jLabel4.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
        jLabel2.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
        jLabel3.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));


        accessibleIP_Table.getTableHeader().setFont(new Font("Dialog", 0, 12));
        disableAccessibleIpTable();

        JTableHeader tHeader = accessibleIP_Table.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        // Only the Index column is centred; the other columns keep their default renderers.
        accessibleIP_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds the four tags that onLoadSettings asks the device to fill; the 0 values here are only
     * initial values before retrieval. getMetadataDefinitions returns a fresh copy of this list.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();

        metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"), 0));
        metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIPTABLE.ACTIVE", "Active", 0));
        metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.IPADDR", "IP Address", 0));
        metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.NETMASK", "Netmask", 0));

        return metadataList;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();

        int enabled = 0;
        if (enable_Checkbox.isSelected()) {
            enabled = 1;
        }
        metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", "Enable AccessibleIP", enabled));

        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
            int key;

            // Column 1 holds the Active checkbox; an untouched row holds null there, which is
            // turned into false below.
            Object active = accessibleIP_Table.getValueAt(i, 1);
            String ip;
            String netmask;

            if (active == null) {
                active = false;
            }

            ip = (String) accessibleIP_Table.getValueAt(i, 2);
            netmask = (String) accessibleIP_Table.getValueAt(i, 3);

            if (ip != null && !ip.equals("")) {
                key = i + 1;
                // A row whose IP fails the pattern is logged and skipped, so no IPADDR, NETMASK or
                // ACTIVE entry is added for that key.
                if (!Pattern.matches(IP_REGEX, ip)) {
                    System.err.println("Invalid IP string.");
                    continue;
                }
                metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.IPADDR", String.valueOf(key), ip));
                if (netmask != null && !netmask.equals("")) {
                    if (!Pattern.matches(IP_REGEX, netmask)) {
                        System.err.println("Invalid Netmask string.");
                        continue;
                    }
                } else {
                    // an empty netmask means a single host
                    netmask = "255.255.255.255";
                }
                metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.NETMASK", String.valueOf(key), netmask));
            } else {
                key = i + 1;
                metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.IPADDR", String.valueOf(key), "0.0.0.0"));
                metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.NETMASK", String.valueOf(key), "0.0.0.0"));
            }
            // Gives 1 only when the cell holds Boolean.TRUE; a null cell was already replaced with
            // false.
            metadataList.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIPTABLE.ACTIVE", String.valueOf(i + 1), active == Boolean.TRUE ? 1 : 0));
        }

        return metadataList;
    }

    @Override
    public boolean BeforeExec() {
        if (accessibleIP_Table.isEditing()) {
            accessibleIP_Table.getCellEditor().stopCellEditing();
        }

        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
            String ip;
            String netmask;
            ip = (String) accessibleIP_Table.getValueAt(i, 2);
            netmask = (String) accessibleIP_Table.getValueAt(i, 3);
            if (!(ip == null || ip.equals("")) || !(netmask == null || netmask.equals(""))) {
                if (ip == null || !Pattern.matches(IP_REGEX, ip)) {
                    JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"), mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    System.err.println("Invalid IP string.");
                    return false;
                }
                // A blank netmask is written back into the table as the host mask, so the table
                // shows what getConfigurationData will send. Checking stops at the first bad row.
                if (netmask == null || netmask.isEmpty()) {
                    accessibleIP_Table.setValueAt("255.255.255.255", i, 3);
                } else if (!Pattern.matches(IP_REGEX, netmask)) {
                    JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"), mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    System.err.println("Invalid Netmask string.");
                    return false;
                }

            }
        }
        return true;
    }

    @Override
    public void cleanDataItems() {
        clearAccessibleIpTable();
        fillIndexToAccessibleIPTable();
        enable_Checkbox.setSelected(false);
        disableAccessibleIpTable();
    }

    private void clearAccessibleIpTable() {
        // Column 0 is skipped so the index numbers survive the clear.
        for (int i = 0; i < ip_count; i++) {
            for (int j = 0; j < 4; j++) {
                if (j != 0) {
                    accessibleIP_Table.setValueAt(null, i, j);
                }
            }
        }
    }

    /**
     * Writes Integer values 1..16 into the Index column, so row i gets i+1.
     */
    private void fillIndexToAccessibleIPTable() {
        for (int i = 0; i < ip_count; i++) {
            for (int j = 0; j < 4; j++) {
                if (j == 0) {
                    accessibleIP_Table.setValueAt(i + 1, i, j);
                }
            }
        }
    }

    /**
     * Returns true for every item ID.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Creates the 16-row, four-column model, the checkbox and the labels, and lays them out in one
     * vertical column.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        accessibleIP_Table = new javax.swing.JTable();
        enable_Checkbox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();

        accessibleIP_Table.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        accessibleIP_Table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Index", "Active", "IP", "Netmask"
                }
        ) {
            // Declaring the Active column as Boolean makes JTable render and edit it as a
            // checkbox; the Object columns are edited as plain text.
            Class[] types = new Class[]{
                java.lang.Object.class, java.lang.Boolean.class, java.lang.Object.class, java.lang.Object.class
            };
            // The Index column is read-only; the other three columns can be edited whenever the
            // table is enabled.
            boolean[] canEdit = new boolean[]{
                false, true, true, true
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        accessibleIP_Table.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        accessibleIP_Table.setDoubleBuffered(true);
        accessibleIP_Table.setRowHeight(20);
        accessibleIP_Table.setRowSelectionAllowed(false);
        jScrollPane1.setViewportView(accessibleIP_Table);
        accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(0).setPreferredWidth(25);
        accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(25);
        accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(125);
        accessibleIP_Table.getColumnModel().getColumn(3).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(3).setPreferredWidth(125);

        enable_Checkbox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        enable_Checkbox.setText("Activate the accessible IP list (Operation modes are NOT allowed for the IPs NOT on the list)");
        enable_Checkbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enable_CheckboxActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel1.setText("jLabel1");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("jLabel1");

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel3.setText("jLabel1");

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel4.setText("jLabel1");

        // The default English text below is replaced by the localized message in
        // initAccessibleIPPanel.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("At least one IP must be set.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(validationMessageLabel)
                                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel4)
                                                        .addComponent(enable_Checkbox)
                                                        .addComponent(jScrollPane1)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel2))
                                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel4)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(enable_Checkbox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addGap(7, 7, 7)
                                .addComponent(validationMessageLabel)
                                .addContainerGap())
        );
    }

    /**
     * Only user clicks reach this handler. Code that calls setSelected itself also enables or
     * disables the table directly.
     */
    private void enable_CheckboxActionPerformed(java.awt.event.ActionEvent evt) {
        if (enable_Checkbox.isSelected()) {
            enableAccessibleIpTable();
        } else {
            disableAccessibleIpTable();
        }
    }

    /**
     * setEnabled(false) blocks editing, and the grey background shows that the list is switched
     * off.
     */
    private void disableAccessibleIpTable() {
        accessibleIP_Table.setEnabled(false);
        accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
    }

    private void enableAccessibleIpTable() {
        accessibleIP_Table.setEnabled(true);
        accessibleIP_Table.setBackground(Color.WHITE);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile securityProfile) {
        fillIndexToAccessibleIPTable();
        enable_Checkbox.setEnabled(false);
        enable_Checkbox.setSelected(true);
        enableAccessibleIpTable();
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile securityProfile) {
        if (enable_Checkbox.isSelected() && hasAccessibleIpEntries()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasAccessibleIpEntries() {

        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {

            Object active = accessibleIP_Table.getValueAt(i, 1);
            // A cell counts as active when it is non-null and not Boolean.FALSE; an untouched row
            // holds null and is skipped.
            if (active != null && active != Boolean.FALSE) {
                Object ip = accessibleIP_Table.getValueAt(i, 2);
                if (ip != null && !ip.equals("")) {
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        Vector<MXSTUDIO_METADATA> _metadataList = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : _metadataList) {

            if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                return false;
            }
            MetadataValue value;

            switch (meta.getTag()) {


                case "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                    if (meta.getValue().equals("Enable")) {
                        enable_Checkbox.setSelected(true);
                        enableAccessibleIpTable();
                    } else {
                        enable_Checkbox.setSelected(false);
                        disableAccessibleIpTable();
                    }

                    break;
                case "IDC.ACCESSIBLEIP.NETMASK":
                    value = (MetadataValue) meta.getValue();

                    // For the list tags the value is a MetadataValue. Each key's array is written
                    // from row 0 onward, so element i lands in row i. If there is more than one
                    // key, later keys overwrite the same rows.
                    for (Object key : value.getMetaKeys()) {
                        Object[] netmasks = value.getMetaValue(key.toString());
                        for (int i = 0; i < netmasks.length; i++) {
                            accessibleIP_Table.getModel().setValueAt(netmasks[i], i, 3);
                        }

                    }
                    break;
                case "IDC.ACCESSIBLEIP.IPADDR":
                    value = (MetadataValue) meta.getValue();
                
                    for (Object key : value.getMetaKeys()) {
                        Object[] ips = value.getMetaValue(key.toString());
                        for (int i = 0; i < ips.length; i++) {
                            accessibleIP_Table.getModel().setValueAt(ips[i], i, 2);
                        }

                    }
                    break;
                case "IDC.ACCESSIBLEIPTABLE.ACTIVE":
                    value = (MetadataValue) meta.getValue();
                    for (Object key : value.getMetaKeys()) {
                        Object[] actives = value.getMetaValue(key.toString());
                        for (int i = 0; i < actives.length; i++) {
                            // Converts each entry to a Boolean for the checkbox column: exactly
                            // "Enable" gives true, and anything else, null included, gives false.
                            accessibleIP_Table.getModel().setValueAt("Enable".equals(actives[i]), i, 1);
                        }
                    }
                    break;
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile securityProfile) {
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile securityProfile) {
        validationMessageLabel.setVisible(false);
    }


}
