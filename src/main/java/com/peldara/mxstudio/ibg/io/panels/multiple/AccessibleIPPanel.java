package com.peldara.mxstudio.ibg.io.panels.multiple;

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

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Accessible IP list of the io devices that have one: ten rows of active flag, IP address and netmask. Only
 * hosts on an active row may reach the device.
 */
public class AccessibleIPPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private ResourceBundle ibgResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");

    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    /**
     * The device keeps exactly ten rows, and the DLL processor sends and reads ten.
     */
    private static final int ip_count = 10;
    private JTable accessibleIP_Table;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel validationMessageLabel;

    public AccessibleIPPanel() {
        this.id = "PANEL_ID_IBG_IO_ACCESSIBLE_IP";
        this.title = ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
        initComponents();
        initAccessibleIPPanel();
    }

    private void initAccessibleIPPanel() {
        jLabel1.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC"));
        accessibleIP_Table.getTableHeader().setFont(new Font("Dialog", 0, 12));
        JTableHeader tHeader = accessibleIP_Table.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        accessibleIP_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        fillIndexToAccessibleIPTable();

        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();
        metadataList.add(new MXSTUDIO_METADATA("IBG_ACCESSIBLEIPTABLE_ACTIVE", "Active", 0));
        metadataList.add(new MXSTUDIO_METADATA("IBG_ACCESSIBLEIPTABLE_IPADDR", "IP Address", 0));
        metadataList.add(new MXSTUDIO_METADATA("IBG_ACCESSIBLEIPTABLE_NETMASK", "Netmask", 0));
        return metadataList;
    }

    /**
     * One active, IP and netmask item per row, rows in order. An empty row goes out as 0.0.0.0.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();

        for (int i = 0; i < ip_count; i++) {
            String key = String.valueOf(i + 1);
            Object active = accessibleIP_Table.getValueAt(i, 1);
            String ip = (String) accessibleIP_Table.getValueAt(i, 2);
            String netmask = (String) accessibleIP_Table.getValueAt(i, 3);

            if (ip == null || ip.equals("")) {
                ip = "0.0.0.0";
                netmask = "0.0.0.0";
            } else if (netmask == null || netmask.equals("")) {
                // an empty netmask means a single host
                netmask = "255.255.255.255";
            }
            metadataList.add(new MXSTUDIO_METADATA("IBG_ACCESSIBLEIPTABLE_ACTIVE", key, active == Boolean.TRUE ? 1 : 0));
            metadataList.add(new MXSTUDIO_METADATA("IBG_ACCESSIBLEIPTABLE_IPADDR", key, ip));
            metadataList.add(new MXSTUDIO_METADATA("IBG_ACCESSIBLEIPTABLE_NETMASK", key, netmask));
        }
        return metadataList;
    }

    @Override
    public boolean BeforeExec() {
        if (accessibleIP_Table.isEditing()) {
            accessibleIP_Table.getCellEditor().stopCellEditing();
        }
        for (int i = 0; i < ip_count; i++) {
            String ip = (String) accessibleIP_Table.getValueAt(i, 2);
            String netmask = (String) accessibleIP_Table.getValueAt(i, 3);
            if (!(ip == null || ip.equals("")) || !(netmask == null || netmask.equals(""))) {
                if (ip == null || !Pattern.matches(IP_REGEX, ip)) {
                    JOptionPane.showMessageDialog(this, ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"), ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                if (netmask != null && !netmask.isEmpty() && !Pattern.matches(IP_REGEX, netmask)) {
                    JOptionPane.showMessageDialog(this, ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"), ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void cleanDataItems() {
        for (int i = 0; i < ip_count; i++) {
            for (int j = 1; j < 4; j++) {
                accessibleIP_Table.setValueAt(null, i, j);
            }
        }
        fillIndexToAccessibleIPTable();
    }

    private void fillIndexToAccessibleIPTable() {
        for (int i = 0; i < ip_count; i++) {
            accessibleIP_Table.setValueAt(i + 1, i, 0);
        }
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        accessibleIP_Table = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();

        accessibleIP_Table.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        accessibleIP_Table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[ip_count][4],
                new String[]{
                    "Index", "Active", "IP", "Netmask"
                }
        ) {
            Class[] types = new Class[]{
                java.lang.Object.class, java.lang.Boolean.class, java.lang.Object.class, java.lang.Object.class
            };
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
        accessibleIP_Table.setRowHeight(20);
        accessibleIP_Table.setRowSelectionAllowed(false);
        jScrollPane1.setViewportView(accessibleIP_Table);
        accessibleIP_Table.getColumnModel().getColumn(0).setPreferredWidth(25);
        accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(25);
        accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(125);
        accessibleIP_Table.getColumnModel().getColumn(3).setPreferredWidth(125);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel1.setText("jLabel1");

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("At least one IP must be set.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addComponent(jScrollPane1)
                                        .addComponent(validationMessageLabel))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 225, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(validationMessageLabel)
                                .addContainerGap())
        );
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile securityProfile) {
        fillIndexToAccessibleIPTable();
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile securityProfile) {
        // The wizard needs at least one active row with an IP.
        for (int i = 0; i < ip_count; i++) {
            Object active = accessibleIP_Table.getValueAt(i, 1);
            Object ip = accessibleIP_Table.getValueAt(i, 2);
            if (active == Boolean.TRUE && ip != null && !ip.equals("")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        for (MXSTUDIO_METADATA meta : createInformationOverviewMetadata()) {
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                return false;
            }
            MetadataValue value = (MetadataValue) meta.getValue();
            int column = meta.getTag().equals("IBG_ACCESSIBLEIPTABLE_ACTIVE") ? 1
                    : meta.getTag().equals("IBG_ACCESSIBLEIPTABLE_IPADDR") ? 2 : 3;
            for (Object key : value.getMetaKeys()) {
                Object[] values = value.getMetaValue(key.toString());
                for (int i = 0; i < values.length && i < ip_count; i++) {
                    accessibleIP_Table.getModel().setValueAt(column == 1 ? (Object) "Enable".equals(values[i]) : values[i], i, column);
                }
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
