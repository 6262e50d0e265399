/*
 * Edits a device's accessible-IP list through an enable checkbox and a fixed sixteen-row table of
 * Index, Active, IP and Netmask columns. onLoadSettings pulls four tagged values from the device's
 * command handler into the table. BeforeExec checks each filled row and supplies a default
 * netmask, and getConfigurationData turns the checkbox and valid rows into metadata labelled by
 * zero-based row number. The table is editable only while the checkbox is ticked, and each
 * programmatic setSelected is followed by an explicit table toggle. Security-wizard hooks force
 * the checkbox on and require an active row with an IP.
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

public class AccessibleIPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{

    /**
     * Uses the caller's title for both the superclass and the title field; initComponents must run
     * first because initAccessibleIPPanel sets text on the fields it creates.
     */
    public AccessibleIPSettingPanel(String title)
    {
        super(title);
        id = "PANEL.IEG.ACCESSIBLEIP";
        this.title = title;

        initComponents();
        initAccessibleIPPanel();
    }

    /**
     * Takes its title from the language bundle instead of an argument, then builds and localizes
     * the components in the same order as the other constructor.
     */
    public AccessibleIPSettingPanel()
    {
        String title = "accessibleIP";
        id = "PANEL.IEG.ACCESSIBLEIP";
        this.title = iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");

        initComponents();
        initAccessibleIPPanel();
    }

    /**
     * Replaces placeholder label texts with localized ones, styles the header in white on
     * blue-green with column resizing off, centers the Index column, and starts with the table
     * disabled and the validation message hidden.
     */
    private void initAccessibleIPPanel()
    {
        enable_Checkbox.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
        jLabel1.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
        jLabel4.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
        jLabel2.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
        jLabel3.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));

        accessibleIP_Table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        disableAccessibleIpTable();

        JTableHeader tHeader = accessibleIP_Table.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        tHeader.setResizingAllowed(false);

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        accessibleIP_Table.getColumnModel().getColumn(colIdxIndex).setCellRenderer(centerRenderer);

        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        return createInformationOverviewMetadata();
    }

    /**
     * Defines the four tags used both for the definition list and by onLoadSettings, whose case
     * labels match them; getConfigurationData emits the same tag strings.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"), 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ACTIVE", iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ACTIVE"), 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.IPADDR", "IP Address", 0));
        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.NETMASK", "Netmask", 0));

        return v;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        int enabled = 0;

        if (enable_Checkbox.isSelected())
        {
            enabled = 1;
        }

        v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", "Enable AccessibleIP", enabled));

        // Rows with a null IP are skipped without a message, so cleared rows produce no entries.
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            Boolean active = (Boolean) accessibleIP_Table.getValueAt(i, colIdxActive);
            String ip = (String) accessibleIP_Table.getValueAt(i, colIdxIp);
            String netmask = (String) accessibleIP_Table.getValueAt(i, colIdxMask);

            if (ip != null)
            {
                // An empty IP string is not null, so it fails here and is only logged.
                if (Pattern.matches(IP_REGEX, ip))
                {
                    // A null Active cell counts as unticked, since Boolean.TRUE.equals(null) is
                    // false.
                    v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.ACTIVE", String.valueOf(i), Boolean.TRUE.equals(active) ? 1
                            : 0));
                    v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.IPADDR", String.valueOf(i), ip));
                    if (netmask == null)
                    {
                        netmask = "255.255.255.255";
                    }
                    else if (!Pattern.matches(IP_REGEX, netmask))
                    {
                        System.err.println("Invalid Netmask string.");
                        continue;
                    }
                    v.add(new MXSTUDIO_METADATA("IEG.ACCESSIBLEIP.NETMASK", String.valueOf(i), netmask));
                }
                else
                {
                    System.err.println("Invalid IP string.");
                }
            }
        }

        return v;
    }

    /**
     * Checks each row and returns false at the first failing one after a localized error dialog;
     * earlier rows may already have had a blank netmask filled in by then.
     */
    @Override
    public boolean BeforeExec()
    {
        // Commits a cell still being typed into, so the loop reads the new value rather than the
        // one from before the edit.
        if (accessibleIP_Table.isEditing())
        {
            accessibleIP_Table.getCellEditor().stopCellEditing();
        }

        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            String ip = (String) accessibleIP_Table.getValueAt(i, colIdxIp);
            String netmask = (String) accessibleIP_Table.getValueAt(i, colIdxMask);
            if (((ip != null && !(ip.equals(""))) || (netmask != null && !netmask.equals(""))))
            {
                // A netmask without an IP is reported as an IP error.
                if (ip == null || !Pattern.matches(IP_REGEX, ip))
                {
                    JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"),
                        iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    System.err.println("Invalid IP string.");
                    return false;
                }

                // Writes the default into the table itself, so getConfigurationData reading this
                // row afterwards finds a valid netmask instead of an empty string.
                if (netmask == null || netmask.isEmpty())
                {
                    accessibleIP_Table.setValueAt("255.255.255.255", i, colIdxMask);
                }
                else if (!Pattern.matches(IP_REGEX, netmask))
                {
                    JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"),
                        iegFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
                    System.err.println("Invalid Netmask string.");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Clears every cell except Index, renumbers Index 1 to 16, unticks the checkbox and disables
     * the table explicitly, because setSelected fires no ActionEvent to reach
     * enable_CheckboxActionPerformed.
     */
    @Override
    public void cleanDataItems()
    {
        clearAccessibleIpTable();
        fillIndexToAccessibleIPTable();
        enable_Checkbox.setSelected(false);
        disableAccessibleIpTable();
    }

    /**
     * Writes null through JTable.setValueAt to every Active, IP and Netmask cell of all rows.
     */
    private void clearAccessibleIpTable()
    {
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            for (int j = 0; j < accessibleIP_Table.getColumnCount(); j++)
            {
                // do not clear index column
                if (j != colIdxIndex)
                {
                    accessibleIP_Table.setValueAt(null, i, j);
                }
            }
        }
    }

    /**
     * Shows one-based numbers, row 0 as 1, whereas getConfigurationData labels entries with the
     * zero-based row number.
     */
    private void fillIndexToAccessibleIPTable()
    {
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            // set index
            accessibleIP_Table.setValueAt(i + 1, i, colIdxIndex);
        }
    }

    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    private void initComponents()
    {

        buttonGroup1 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        accessibleIP_Table = new JTable();
        enable_Checkbox = new JCheckBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        validationMessageLabel = new JLabel();

        accessibleIP_Table.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Sixteen rows of four null cells give the table its fixed capacity; nothing in this class
        // adds or removes rows, so each loop over getRowCount covers these sixteen.
        accessibleIP_Table.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
            { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
            { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
            { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
            { null, null, null, null }, { null, null, null, null } }, new String[] { "Index", "Active", "IP", "Netmask" })
        {

            // Declaring Active as Boolean makes JTable render and edit it as a checkbox; the other
            // columns use the plain Object renderer.
            Class[] types = new Class[] { Object.class, Boolean.class, Object.class, Object.class };
            // Index is read-only so the numbers from fillIndexToAccessibleIPTable cannot be edited
            // in place.
            boolean[] canEdit = new boolean[] { false, true, true, true };

            @Override
            public Class getColumnClass(int columnIndex)
            {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
                return canEdit[columnIndex];
            }
        });

        accessibleIP_Table.setRowHeight(20);
        jScrollPane1.setViewportView(accessibleIP_Table);
        if (accessibleIP_Table.getColumnModel().getColumnCount() > 0)
        {
            accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(50);
            accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(150);
            accessibleIP_Table.getColumnModel().getColumn(3).setResizable(false);
            accessibleIP_Table.getColumnModel().getColumn(3).setPreferredWidth(150);
        }

        enable_Checkbox.setFont(new Font("Dialog", Font.PLAIN, 12));
        enable_Checkbox.setText("Enable AccessibleIP");
        enable_Checkbox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                enable_CheckboxActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("jLabel1");

        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel2.setText("jLabel1");

        jLabel3.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel3.setText("jLabel1");

        jLabel4.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel4.setText("jLabel1");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one IP must be set.");

        // The scroll pane is fixed at 353 pixels high and prefers 432 wide but can widen; the
        // validation label sits in its own row beneath the descriptive labels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                        layout.createSequentialGroup().addComponent(validationMessageLabel)
                                                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(
                                                        layout.createSequentialGroup()
                                                                .addGroup(
                                                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jLabel1).addComponent(jLabel4).addComponent(enable_Checkbox)
                                                                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE)
                                                                                .addComponent(jLabel3).addComponent(jLabel2))
                                                                .addContainerGap(20, Short.MAX_VALUE)))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(enable_Checkbox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2).addGap(7, 7, 7).addComponent(validationMessageLabel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    private void enable_CheckboxActionPerformed(ActionEvent evt)
    {
        if (enable_Checkbox.isSelected())
        {
            enableAccessibleIpTable();
        }
        else
        {
            disableAccessibleIpTable();
        }
    }

    /**
     * A disabled JTable ignores mouse presses, so cells cannot be clicked into; the grey
     * background shows the state.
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
     * Numbers the rows, ticks the checkbox and disables it so the user cannot untick it, then
     * enables the table directly since setSelected fires no ActionEvent.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile)
    {
        fillIndexToAccessibleIPTable();
        enable_Checkbox.setEnabled(false);
        enable_Checkbox.setSelected(true);
        enableAccessibleIpTable();
    }

    /**
     * Passes only when the checkbox is ticked and at least one row is active with an IP; the IP's
     * format is not checked here but in BeforeExec.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile)
    {
        if (enable_Checkbox.isSelected() && hasAccessibleIpEntries())
        {
            return true;
        }

        return false;
    }

    private boolean hasAccessibleIpEntries()
    {
        for (int i = 0; i < accessibleIP_Table.getRowCount(); i++)
        {
            Object ipValue = accessibleIP_Table.getValueAt(i, colIdxIp);
            Boolean activeValue = (Boolean) accessibleIP_Table.getValueAt(i, colIdxActive);
            if (ipValue != null && !ipValue.equals("") && Boolean.TRUE.equals(activeValue))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches each of the four tagged values from the device into the checkbox or table, returning
     * false at the first value the command handler cannot retrieve and leaving whatever was
     * already written in place.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        Vector<MXSTUDIO_METADATA> metadata = this.createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata)
        {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta))
            {
                MetadataValue value;
                switch (meta.getTag())
                {
                case "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                    // Only the value string Enable ticks the box; anything else unticks it and
                    // disables the table, which is switched explicitly because setSelected fires
                    // no ActionEvent.
                    if (meta.getValue().equals("Enable"))
                    {
                        this.enable_Checkbox.setSelected(true);
                        this.enableAccessibleIpTable();
                    }
                    else
                    {
                        this.enable_Checkbox.setSelected(false);
                        this.disableAccessibleIpTable();
                    }
                    break;
                // For each key the returned array is written from row 0, element i into row i of
                // the model; NETMASK and IPADDR below follow the same pattern, so with several
                // keys a later key's array overwrites the rows an earlier one filled.
                case "IEG.ACCESSIBLEIP.ACTIVE":
                    value = (MetadataValue) meta.getValue();
                    for (Object key : value.getMetaKeys())
                    {
                        Object[] active = value.getMetaValue(key.toString());
                        for (int i = 0; i < active.length; i++)
                        {
                            // Only the exact string Enable ticks Active; anything else unticks it.
                            if (active[i].equals("Enable"))
                            {
                                this.accessibleIP_Table.getModel().setValueAt(true, i, colIdxActive);
                            }
                            else
                            {
                                this.accessibleIP_Table.getModel().setValueAt(false, i, colIdxActive);
                            }
                        }
                    }
                    break;

                case "IEG.ACCESSIBLEIP.NETMASK":
                    value = (MetadataValue) meta.getValue();
                    for (Object key : value.getMetaKeys())
                    {
                        Object[] netmasks = value.getMetaValue(key.toString());
                        for (int i = 0; i < netmasks.length; i++)
                        {
                            this.accessibleIP_Table.getModel().setValueAt(netmasks[i], i, colIdxMask);
                        }
                    }
                    break;

                case "IEG.ACCESSIBLEIP.IPADDR":
                    value = (MetadataValue) meta.getValue();
                    for (Object key : value.getMetaKeys())
                    {
                        Object[] ips = value.getMetaValue(key.toString());
                        for (int i = 0; i < ips.length; i++)
                        {
                            this.accessibleIP_Table.getModel().setValueAt(ips[i], i, colIdxIp);
                        }
                    }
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

    @Override
    public void onValidationFailed(SecurityProfile sp)
    {
        this.validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp)
    {
        this.validationMessageLabel.setVisible(false);
    }

    /**
     * Column positions in the model; they must match the column order Index, Active, IP, Netmask
     * and the types and canEdit arrays in initComponents.
     */
    private static final int colIdxIndex = 0;
    private static final int colIdxActive = 1;
    private static final int colIdxIp = 2;
    private static final int colIdxMask = 3;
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
     * Static, so it is loaded before any constructor reads the title and labels from it.
     */
    private static final ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");

    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
}
