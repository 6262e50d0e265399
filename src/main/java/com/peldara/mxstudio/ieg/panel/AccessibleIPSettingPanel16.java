/*
 * Shows and edits a fixed 16-row accessible-IP list for a device, with one check box that turns
 * the list on and a second "Plus" check box that only becomes usable once the first is ticked. The
 * panel loads its values from the device through onLoadSettings, checks what the user typed in
 * BeforeExec and turns the table back into tagged metadata in getConfigurationData. The check
 * boxes and the table's enabled or grey state are kept in step by hand in several places. The
 * security wizard path locks the list on and asks for at least one active, non-empty row before it
 * accepts the panel.
 */
package com.peldara.mxstudio.ieg.panel;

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

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class AccessibleIPSettingPanel16 extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{
    /**
     * Column positions in the table model built in initComponents ("Index", "Active", "IP",
     * "Netmask"); these must keep the same order as that model.
     */
    private static final int colIdxIndex = 0;
    private static final int colIdxActive = 1;
    private static final int colIdxIp = 2;
    private static final int colIdxMask = 3; 

    private static final ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    
    private javax.swing.JTable accessibleIP_Table;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox enablePlus_Checkbox;
    private javax.swing.JCheckBox enable_Checkbox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private JLabel validationMessageLabel;
    
    /**
     * Both constructors build the widgets before initAccessibleIPPanel, because that method sets
     * texts and styles on those widgets.
     */
    public AccessibleIPSettingPanel16(String title)
    {
        super(title);
        id = "PANEL.IEG.ACCESSIBLEIP16" ;
        this.title = title;
        initComponents();
        initAccessibleIPPanel();
    }
    
    /**
     * Without an argument the title comes from the resource bundle, not from the caller.
     */
    public AccessibleIPSettingPanel16()
    {
        id = "PANEL.IEG.ACCESSIBLEIP16" ;
        title = iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
        initComponents();
        initAccessibleIPPanel();
    }

    /**
     * Replaces the builder's placeholder texts with localized ones and styles the header and the
     * index column. It starts with the table grey and disabled, and with the red validation label
     * hidden until onValidationFailed shows it.
     */
    private void initAccessibleIPPanel()
    {
        enable_Checkbox.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
        enablePlus_Checkbox.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLEPLUS"));
        jLabel1.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
        jLabel4.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
        jLabel2.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
        jLabel3.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));
        accessibleIP_Table.getTableHeader().setFont(new Font("Dialog", 0, 12));
        disableAccessibleIpTable();
        
        JTableHeader tHeader = accessibleIP_Table.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);
        
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        accessibleIP_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
        
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
    }

    /**
     * The metadata definitions come from createInformationOverviewMetadata, which onLoadSettings
     * also uses to choose which tags to request from the device.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() 
    {
        return createInformationOverviewMetadata();
    }

    /**
     * The five tags each carry the value 0 and only name what is stored. onLoadSettings works
     * through them in this order, so the Enable flag is always applied before the Plus flag.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP16", iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"), 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ENABLEPLUS_ACCESSIBLEIP16", iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLEPLUS"), 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ACTIVE16", iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ACTIVE"), 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.IPADDR16", "IP Address", 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.NETMASK16", "Netmask", 0));
        return v;
    }
    
    /**
     * Each check box turns into a 0/1 flag, followed by entries for each table row whose IP is
     * present and matches IP_REGEX. Row entries are keyed by the 0-based row number as a string,
     * so the row whose Index column shows 1 is sent as "0". Rows with a null IP add nothing.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        
        int enabled = 0;
        int enabledPlus = 0;
        if (enable_Checkbox.isSelected())
        {
            enabled = 1;
        }
        else
        {
            enabled = 0;
        }
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP16", "Enable AccessibleIP", enabled));
        
        if (enablePlus_Checkbox.isSelected())
            enabledPlus = 1;
        else
            enabledPlus = 0;
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ENABLEPLUS_ACCESSIBLEIP16", "Enable Accessible IP Plus(All TCP/IP function.)", enabledPlus));
            
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            // An unchecked cell that was never touched holds null, not false, so null is read as
            // inactive.
            Boolean active = (Boolean)accessibleIP_Table.getValueAt(i, colIdxActive);
            if (active == null)
            {
                active = false;
            }
            String ip = (String)accessibleIP_Table.getValueAt(i, colIdxIp);
            String netmask = (String)accessibleIP_Table.getValueAt(i, colIdxMask);
            if (ip != null)
            {
                if (Pattern.matches(IP_REGEX, ip))
                {
                    v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ACTIVE16", Integer.valueOf(i).toString(), active ? 1 : 0));
                    v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.IPADDR16", Integer.valueOf(i).toString(), ip));
                    if (netmask == null)
                    {
                        netmask = "255.255.255.255";
                    }
                    else if (!Pattern.matches(IP_REGEX, netmask))
                    {
                        System.err.println("Invalid Netmask string.");
                        continue;
                    }
                    v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.NETMASK16", Integer.valueOf(i).toString(), netmask));
                }
                else
                {
                    System.err.println("Invalid IP string.");
                }
            }
        }
        
        return v;
    }
    
    public boolean BeforeExec()
    {
        // A cell still being edited has not stored its text in the model yet. Ending the edit
        // first makes getValueAt see what the user typed.
        if (accessibleIP_Table.isEditing())
        {
            accessibleIP_Table.getCellEditor().stopCellEditing();
        }
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            String ip = (String)accessibleIP_Table.getValueAt(i, colIdxIp);
            String netmask = (String)accessibleIP_Table.getValueAt(i, colIdxMask);
            if ((ip == null || ip.equals("")) && (netmask == null || netmask.equals("")))
            {
                continue;
            }
            if (ip != null && Pattern.matches(IP_REGEX, ip))
            {
                if (netmask == null || netmask.isEmpty()) 
                {
                    accessibleIP_Table.setValueAt("255.255.255.255", i, colIdxMask);
                }
                else if (!Pattern.matches(IP_REGEX, netmask))
                {
                    JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"), iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    System.err.println("Invalid Netmask string.");
                    return false;
                }
            }
            else
            {
                JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"), iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                System.err.println("Invalid IP string.");
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns the panel to an empty state: data cells cleared, index numbers rewritten, both boxes
     * unticked, Plus unusable and the table grey.
     */
    public void cleanDataItems()
    {
        clearAccessibleIpTable();
        fillIndexToAccessibleIPTable();
        enable_Checkbox.setSelected(false);
        enablePlus_Checkbox.setSelected(false);
        enablePlus_Checkbox.setEnabled(false);
        disableAccessibleIpTable();
    }
    
    /**
     * Only the Index column is kept. Every other cell, the Active check boxes included, is set
     * back to null.
     */
    private void clearAccessibleIpTable()
    {
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            for (int j = 0; j < accessibleIP_Table.getColumnCount(); j++)
            {
                if (j != colIdxIndex)
                {
                    accessibleIP_Table.setValueAt(null, i, j);
                }
            }
        }
    }
    
    /**
     * Writes the 1-based row numbers 1 to 16 shown to the user. The metadata keys in
     * getConfigurationData stay 0-based.
     */
    private void fillIndexToAccessibleIPTable()
    {
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            accessibleIP_Table.setValueAt(i + 1, i, colIdxIndex);
        } 
    }
    
    @Override
    public boolean enableMenuItem(String itemID) 
    {
        return true;
    } 
    
    /**
     * Builds the widgets and the layout. All placeholder texts set here are later replaced by
     * initAccessibleIPPanel, except the column headers.
     */
    private void initComponents()
    {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        accessibleIP_Table = new javax.swing.JTable();
        enable_Checkbox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();
        enablePlus_Checkbox = new javax.swing.JCheckBox();

        accessibleIP_Table.setFont(new java.awt.Font("Dialog", 0, 12)); 
        // Sixteen rows are fixed here and rows are never added or removed, so the number of rows
        // caps the list at 16 entries.
        accessibleIP_Table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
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
            new String [] {
                "Index", "Active", "IP", "Netmask"
            }
        ) {
            // Declaring the Active column as Boolean makes JTable draw and edit it as a check box,
            // and that is why getValueAt can be cast to Boolean elsewhere.
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.Boolean.class, java.lang.Object.class, java.lang.Object.class
            };
            // Only the Index column is read-only, because fillIndexToAccessibleIPTable owns its
            // numbers.
            boolean[] canEdit = new boolean [] {
                false, true, true, true
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        accessibleIP_Table.setRowHeight(20);
        jScrollPane1.setViewportView(accessibleIP_Table);
        // Widths go only to columns that exist; all four must be present for the indexes 0 to 3
        // below.
        if(accessibleIP_Table.getColumnModel().getColumnCount() > 0)
        {
            accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(50);
            accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(150);
            accessibleIP_Table.getColumnModel().getColumn(3).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(3).setPreferredWidth(150);
        }

        enable_Checkbox.setFont(new java.awt.Font("Dialog", 0, 12)); 
        enable_Checkbox.setText("Activate the accessible IP list (Protocol communications are NOT allowed for the IPs NOT on the list)");
        // Only a user click reaches this listener. Code that calls setSelected must update the
        // table and Plus itself, as onLoadSettings and setUiSecurityWizardDefault do.
        enable_Checkbox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                enable_CheckboxActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12)); 
        jLabel1.setText("jLabel1");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); 
        jLabel2.setText("jLabel1");

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 12)); 
        jLabel3.setText("jLabel1");

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12)); 
        jLabel4.setText("jLabel1");

        validationMessageLabel.setForeground(new Color(255,0,0));
        validationMessageLabel.setText("At least one IP must be set.");

        enablePlus_Checkbox.setFont(new java.awt.Font("Dialog", 0, 12)); 
        enablePlus_Checkbox.setText("Apply additional restrictions (All device services are NOT allowed for the IPs NOT on the list)");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(enablePlus_Checkbox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationMessageLabel)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel4)
                            .addComponent(enable_Checkbox)
                            .addComponent(jScrollPane1)
                            .addComponent(jLabel3)
                            .addComponent(jLabel2))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));
        // Stacks from top to bottom: two description labels, the two check boxes, the table at a
        // fixed height of 353, two more labels, and the validation message.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enable_Checkbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enablePlus_Checkbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(7, 7, 7)
                .addComponent(validationMessageLabel)
                .addContainerGap())
        );
    }

    /**
     * Plus can only be used while the main box is ticked. Unticking the main box disables Plus but
     * leaves its ticked or unticked state as it was.
     */
    private void enable_CheckboxActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (enable_Checkbox.isSelected())
        {
            enableAccessibleIpTable();
            enablePlus_Checkbox.setEnabled(true);
        }
        else
        {
            disableAccessibleIpTable();
            enablePlus_Checkbox.setEnabled(false);
        }
    }
    
    /**
     * Disabling stops editing, and the grey background shows that the list is off.
     */
    private void disableAccessibleIpTable()
    {
        accessibleIP_Table.setEnabled(false);
        accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
    }
    
    private void enableAccessibleIpTable()
    {
        accessibleIP_Table.setEnabled(true);
        accessibleIP_Table.setBackground(Color.WHITE);
    }

    /**
     * The wizard forces the list on: the main box is ticked and then disabled so the user can't
     * untick it. The Index column is refilled because a fresh table has no numbers.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile)
    {
        fillIndexToAccessibleIPTable();
        // Plus follows the main box, which is switched on here, so Plus is enabled as well.
        enablePlus_Checkbox.setEnabled(true);
        enable_Checkbox.setEnabled(false);
        enable_Checkbox.setSelected(true);
        enableAccessibleIpTable();
    }

    /**
     * The panel passes only when the list is switched on and hasAccessibleIpEntries finds a usable
     * row.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile)
    {
        if (!enable_Checkbox.isSelected() || !hasAccessibleIpEntries())
        {
            return false;
        }
        
        return true; 
    }
    
    /**
     * Looks for one row with Active ticked and a non-empty IP. The IP is not checked against
     * IP_REGEX here; that is done in BeforeExec.
     */
    private boolean hasAccessibleIpEntries()
    {
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) 
        {
            Object ipValue = accessibleIP_Table.getValueAt(i, colIdxIp);
            Boolean activeValue = (Boolean) accessibleIP_Table.getValueAt(i, colIdxActive);
            if(ipValue != null && !ipValue.equals("") && Boolean.TRUE.equals(activeValue))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests each tag from the device in definition order and applies each answer as soon as it
     * arrives. The first failed request returns false, and fields already filled by earlier tags
     * stay in place. Flags are compared with the string "Enable"; any other value counts as off.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata)
        {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta))
            {
                switch (meta.getTag())
                {
                    case "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP16": 
                        if (meta.getValue().equals("Enable"))
                        {
                            enable_Checkbox.setSelected(true);
                            // setSelected does not fire an ActionEvent, so the table and Plus states are set
                            // here instead of through enable_CheckboxActionPerformed.
                            enableAccessibleIpTable();
                            enablePlus_Checkbox.setEnabled(true);
                        }
                        else
                        {
                            enable_Checkbox.setSelected(false);
                            disableAccessibleIpTable();
                            enablePlus_Checkbox.setEnabled(false);
                        }
                        break;
                    case "IEG.ACCESSIBLEIP.ENABLEPLUS_ACCESSIBLEIP16":
                        if (meta.getValue().equals("Enable"))
                        {
                            enablePlus_Checkbox.setSelected(true);
                        }
                        else
                        {
                            enablePlus_Checkbox.setSelected(false);
                        }
                        break;
                    // For each key, element i of the returned array goes to row i, starting again
                    // at row 0 for every key. An array with fewer than 16 elements leaves the
                    // later rows as they were.
                    case "IEG.ACCESSIBLEIP.ACTIVE16":
                        // The same local is reused by the NETMASK16 and IPADDR16 cases below,
                        // because it is declared in the scope of the switch.
                        MetadataValue value = (MetadataValue)meta.getValue();
                        for (Object key : value.getMetaKeys())
                        {
                            Object[] active = value.getMetaValue(key.toString());
                            for (int i = 0; i < active.length; i++)
                            {
                                if (active[i].equals("Enable"))
                                {
                                    accessibleIP_Table.getModel().setValueAt(true, i, colIdxActive);
                                }
                                else
                                {
                                    accessibleIP_Table.getModel().setValueAt(false, i, colIdxActive);
                                }
                            }
                        }
                        break;
                    case "IEG.ACCESSIBLEIP.NETMASK16":
                        value = (MetadataValue)meta.getValue();
                        for (Object key : value.getMetaKeys())
                        {
                            Object[] netmasks = value.getMetaValue(key.toString());
                            for (int i = 0; i < netmasks.length; i++)
                            {
                                // Values are written to the model without checks; a device netmask
                                // that fails IP_REGEX is only caught later by BeforeExec.
                                accessibleIP_Table.getModel().setValueAt(netmasks[i], i, colIdxMask);
                            }
                        }
                        break;
                    case "IEG.ACCESSIBLEIP.IPADDR16":
                        value = (MetadataValue)meta.getValue();
                        for (Object key : value.getMetaKeys())
                        {
                            Object[] ips = value.getMetaValue(key.toString());
                            for (int i = 0; i < ips.length; i++)
                            {
                                accessibleIP_Table.getModel().setValueAt(ips[i], i, colIdxIp);
                            }
                        }
                        break;
                    default: 
                        break;
                }
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the red "at least one IP" message after a failed wizard check; onValidationSucceeded
     * hides it again.
     */
    @Override
    public void onValidationFailed(SecurityProfile sp)
    {
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp)
    {
        validationMessageLabel.setVisible(false);     
    }

}
