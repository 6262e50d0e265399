/*
 * Shows eight device accounts in an editable table, loads them from a wireless device, checks them
 * for the security wizard and turns them back into configuration metadata. Each account has four
 * tags of the form PANEL.IW.ACCOUNT.VALID.SETTING.iw_account{n}_{field}, where n runs from 1 to 8.
 * Table row n-1 holds account n. onLoadSettings fills the table from the device's cached config
 * values. validatePanelSettingForSecurityWizard and getConfigurationData both read the same cells
 * back. The number, active and group cells must hold non-null values before any read, and
 * clearAccountTable runs first in both the constructors and the load path to make sure of this.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.PasswordCellRenderer;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.verifyers.PasswordPolicyVerify;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ComboBoxEditor;
import com.peldara.mxstudio.platform.ui.components.ComboBoxRenderer;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class AccountValidSettingPanel extends MXSTUDIO_SETTING_PANEL
        implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * Column positions in the table model; they must match the order of the column names given in
     * initComponents.
     */
    private final int INDEX_NUMBER = 0;
    private final int INDEX_ACTIVE = 1;
    private final int INDEX_GROUP = 2;
    private final int INDEX_NAME = 3;
    private final int INDEX_PASSWORD = 4;
    private final int INDEX_CONFIRM_PASSWORD = 5;

    /**
     * Stays -1 until onLoadSettings has run the device check; any result other than 1 makes the
     * validation label visible.
     */
    private int loadDeviceResult = -1;
    private PasswordPolicyVerify passwordVerify = new PasswordPolicyVerify();

    /**
     * initComponents must run before init, because init styles and fills the table and labels that
     * initComponents creates.
     */
    public AccountValidSettingPanel(String title) {
        super(title);
        this.id = "PANEL.IW.ACCOUNT.VALID.SETTING";
        this.title = title;
        initComponents();
        init();
    }

    public AccountValidSettingPanel() {
        this.id = "PANEL.IW.ACCOUNT.VALID.SETTING";
        this.id = "PANEL.IW.ACCOUNT.VALID.SETTING";
        this.title = "Account valid setting";
        initComponents();
        init();
    }


    /**
     * Styles the header, centres the row-number column and blanks every row. It also puts the
     * two-value group editor on column 2. The label text set here replaces the text given in
     * initComponents, so this is the message that onLoadSettings shows.
     */
    private void init() {
        account_Table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        JTableHeader tHeader = this.account_Table.getTableHeader();
        tHeader.setOpaque(false);// make the header transparent
        tHeader.setForeground(Color.WHITE);// reset the foreground
        tHeader.setBackground(new Color(0, 160, 160));// set the background
        tHeader.setResizingAllowed(false);// columns cannot be resized

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        account_Table.setValueAt(false, 1, 1);
        account_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText("Must disable expired account or change this password");
        clearAccountTable();

        setUpGroupColumn(account_Table, account_Table.getColumnModel().getColumn(2));
        // With this Swing client property the table ends an edit in progress when it loses focus,
        // so a typed value reaches the model even if the user never presses Enter.
        account_Table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds 32 entries, four per account, in the order username, active, group, password, each
     * with an empty value. For example, i = 2 gives
     * PANEL.IW.ACCOUNT.VALID.SETTING.iw_account2_username first. onLoadSettings relies on this
     * order, since each username comes before the password for its row.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        final int MAX_USER = 8;
        for (int i = 1; i <= MAX_USER; i++) {
            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + i + "_" + "username",
                    "Account name" + i, ""));
            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + i + "_" + "active",
                    "Account active" + i, ""));

            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + i + "_" + "group",
                    "Account group" + i, ""));

            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + i + "_" + "password",
                    "Account password" + i, ""));
        }


        return v;
    }

    /**
     * Emits four entries per table row in the order active, username, password, group, with
     * account numbers starting at 1. For example, row 0, active, named ops, gives
     * iw_account1_active=ENABLE and then iw_account1_username=ops. The casts assume
     * clearAccountTable or a load has already put non-null values in every cell.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < account_Table.getRowCount(); i++) {
            boolean active = (Boolean) account_Table.getValueAt(i, INDEX_ACTIVE);
            String name = (String) account_Table.getValueAt(i, INDEX_NAME);
            String password = (String) account_Table.getValueAt(i, INDEX_PASSWORD);
            String group = (String) account_Table.getValueAt(i, INDEX_GROUP);
            // An empty group is sent as Admin, so a row without a group selected still carries a
            // group value.
            if (group.isEmpty()) {
                group = "Admin";
            }
            int index = i + 1;
            if (active) {
                v.add(new MXSTUDIO_METADATA(
                        "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + index + "_" + "active",
                        "Account active" + index, "ENABLE"));
            } else {
                v.add(new MXSTUDIO_METADATA(
                        "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + index + "_" + "active",
                        "Account active" + index, "DISABLE"));
            }

            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + index + "_" + "username",
                    "Account name" + index, name));
            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + index + "_" + "password",
                    "Account password" + index, password));
            v.add(new MXSTUDIO_METADATA(
                    "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account" + index + "_" + "group",
                    "Account group" + index, group));
        }
        return v;
    }

    /**
     * Commits any cell still being edited, so the value the user typed is in the model before the
     * caller reads it.
     */
    public boolean BeforeExec() {
        if (account_Table.isEditing())
            account_Table.getCellEditor().stopCellEditing();

        return true;
    }

    public void cleanDataItems() {
        clearAccountTable();
    }

    /**
     * Numbers the rows 1 to 8, marks each one inactive, sets its group to Admin and puts empty
     * strings in the name, password and confirm cells. Every cell that the validation and export
     * casts read then holds a non-null value.
     */
    private void clearAccountTable() {
        for (int i = 0; i < account_Table.getRowCount(); i++) {
            this.account_Table.setValueAt(i + 1, i, INDEX_NUMBER);
            this.account_Table.setValueAt(false, i, INDEX_ACTIVE);
            this.account_Table.setValueAt("Admin", i, INDEX_GROUP);
            for (int j = INDEX_NAME; j < account_Table.getColumnCount(); j++) {
                this.account_Table.setValueAt("", i, j);
            }
        }
    }

    public boolean enableMenuItem(String itemID) {
        return true;
    }

    private void initComponents() {
        buttonGroup2 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        account_Table = new javax.swing.JTable();
        expiredLabel = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();

        // The seed rows are partly null and are overwritten by clearAccountTable. Only column 0,
        // the row number, is read-only.
        account_Table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{{null, new Boolean(false), null, null, null, null},
                        {null, new Boolean(false), null, null, null, null},
                        {null, null, null, null, null, null},
                        {null, new Boolean(false), null, null, null, null},
                        {null, null, null, null, null, null},
                        {null, null, null, null, null, null},
                        {null, null, null, null, null, null},
                        {null, null, null, null, null, null}},

                new String[]{" ", "Active", "Group", "Name", "Password", "Confirm Password"}) {
            Class[] types = new Class[]{java.lang.Object.class, java.lang.Boolean.class,
                    java.lang.Object.class, java.lang.String.class,
                    java.lang.Object.class, java.lang.Object.class};
            boolean[] canEdit = new boolean[]{false, true, true, true, true, true};

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        account_Table.setAutoscrolls(false);
        account_Table.setColumnSelectionAllowed(true);
        account_Table.setRowHeight(20);
        account_Table.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(account_Table);
        account_Table.getColumnModel().getSelectionModel()
                .setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        if (account_Table.getColumnModel().getColumnCount() > 0) {
            account_Table.getColumnModel().getColumn(0).setPreferredWidth(20);
            account_Table.getColumnModel().getColumn(1).setPreferredWidth(50);
            account_Table.getColumnModel().getColumn(2).setResizable(false);
            account_Table.getColumnModel().getColumn(4).setResizable(false);
            account_Table.getColumnModel().getColumn(4).setPreferredWidth(100);
            // The password and confirm columns edit through a JPasswordField and draw with
            // PasswordCellRenderer, so the typed text is not shown as plain text.
            account_Table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(new JPasswordField("placeholder")));
            account_Table.getColumnModel().getColumn(4).setCellRenderer(new PasswordCellRenderer());
            account_Table.getColumnModel().getColumn(5).setResizable(false);
            account_Table.getColumnModel().getColumn(5).setPreferredWidth(150);
            account_Table.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(new JPasswordField("placeholder")));
            account_Table.getColumnModel().getColumn(5).setCellRenderer(new PasswordCellRenderer());
        }
        account_Table.getAccessibleContext().setAccessibleParent(this);

        expiredLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        expiredLabel.setText("Change account password which expired or deactive account.");
        expiredLabel.setName("");
        // Every property change on the label, including a change to its enabled state, copies that
        // state to the table. So enabling or disabling the label also turns editing of the
        // accounts on or off.
        expiredLabel.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                expiredLabelPropertyChange(evt);
            }
        });

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("At least one IP must be set.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(70).addGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(expiredLabel).addComponent(jScrollPane1,
                                javax.swing.GroupLayout.PREFERRED_SIZE, 437,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(validationMessageLabel))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
                .createSequentialGroup().addGap(40).addComponent(expiredLabel).addGap(39)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                .addGap(18).addComponent(validationMessageLabel).addContainerGap(59, Short.MAX_VALUE)));
    }


    /**
     * A disabled label disables the table and greys its background; an enabled label restores
     * editing and a white background.
     */
    private void expiredLabelPropertyChange(java.beans.PropertyChangeEvent evt) {
        account_Table.setEnabled(expiredLabel.isEnabled());
        if (expiredLabel.isEnabled())
            account_Table.setBackground(Color.WHITE);
        else
            account_Table.setBackground(Color.LIGHT_GRAY);
    }

    /**
     * Called when security wizard starts. Set UI component value according to security profile
     *
     * @param profile a security profile which will be set value
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {

    }

    /**
     * Holds the names already seen among active rows during one validation pass; only the keys are
     * used. It is cleared at the start of each pass.
     */
    private Map<String, String> dulicateNameSet = new HashMap<String, String>();

    /**
     * Validate securty profile. If return false, it should set a message in message label.
     *
     * @param profile a security profile which need to be validated
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        boolean ret = true;// if ret false ,wizard can not work
        // Account 1 is always made active and set to Admin before checking, so the wizard always
        // produces at least one admin account.
        account_Table.setValueAt(true, 0, INDEX_ACTIVE);
        account_Table.setValueAt("Admin", 0, INDEX_GROUP);

        dulicateNameSet.clear();
        // Inactive rows are skipped entirely. Each active row is checked in turn: empty name,
        // duplicate name, name over 32 characters, empty password or confirm, password policy,
        // password over 8 characters, and finally a mismatch. All but the last return false at
        // once.
        for (int i = 0; i < account_Table.getRowCount(); i++) {
            Boolean active = (Boolean) account_Table.getValueAt(i, INDEX_ACTIVE);
            if (active) {
                String accountName = ((String) account_Table.getValueAt(i, INDEX_NAME));
                // An empty name returns false without setting a new message, so the label keeps
                // whatever text it held before.
                if (accountName.isEmpty()) {
                    ret = false;
                    return ret;
                }
                if (dulicateNameSet.containsKey(accountName)) {
                    validationMessageLabel.setText("Can not exist duplicate user name.");
                    ret = false;
                    return ret;
                }
                dulicateNameSet.put(accountName, "");

                String messageGrater = "[%s]Text length must less than %s!!";
                if (accountName.length() > 32) {
                    messageGrater = String.format(messageGrater, "Account name", "32");
                    validationMessageLabel.setText(messageGrater);
                    ret = false;
                    return ret;
                }

                final String accountPassword = ((String) account_Table.getValueAt(i, INDEX_PASSWORD));
                final String accountConfirmPassword = ((String) account_Table.getValueAt(i, INDEX_CONFIRM_PASSWORD));
                if (accountPassword.isEmpty() || accountConfirmPassword.isEmpty()) {
                    validationMessageLabel.setText("Password can not be empty!");
                    ret = false;
                    return ret;
                }

                if(!passwordVerify.validate(accountPassword,false)){
                    validationMessageLabel.setText("The password must match password policy");
                    ret = false;
                    return ret;
                }

                // This length check runs only after the policy check has passed, so a password
                // that fails the policy reports the policy message, not the length message.
                if (accountPassword.length() > 8) {
                    validationMessageLabel.setText("Password Text length must less than 8!!");
                    ret = false;
                    return ret;
                }

                // A mismatch clears ret but does not stop the loop. A later active row that fails
                // an early-return check replaces this message with its own.
                if (!accountPassword.equals(accountConfirmPassword)) {
                    validationMessageLabel.setText("Password and confirm password must be the same!");
                }
                ret &= accountPassword.equals(accountConfirmPassword);
            }
        }
        return ret;
    }


    /**
     * For each of the 32 tags, the method maps the tag to a device section item and reads the
     * cached config value. If that value is missing or expired, it reloads all of this panel's
     * items once and reads it again. Any reload result of -1, or a false result from
     * retrieveDataValue, ends the load with false, and the table may then be only partly filled.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        // Blanking the table first ensures that the name cell read below is an empty string, not
        // null, for rows the device has not yet named.
        cleanDataItems();
        for (MXSTUDIO_METADATA meta : metadata) {
            String tagName = meta.getTag();
            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            ConfigValueData config = device.getReadConfigRet(sectionItem);
            //receive data from device
            if (config == null || config.isConfigExpire()) {
                if (wirelessCmdHandler.loadSectionItem(dev, AccountValidSettingPanel.getMetadata()) == -1)
                    return false;
                config = device.getReadConfigRet(sectionItem);//refresh
            }
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                // Takes the single character after the prefix as the account number. For example,
                // iw_account3_group gives "3", which becomes row_index 2. This works only because
                // account numbers stay in the range 1 to 8.
                String row = meta.getTag().substring("PANEL.IW.ACCOUNT.VALID.SETTING.iw_account".length(), "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account".length() + 1);
                int row_index = Integer.parseInt(row) - 1;
                if (meta.getTag().contains("active")) {
                    // The cell values come from the cached config entry for the section item, not
                    // from meta.
                    if (config.getValue().equals("ENABLE")) {
                        account_Table.getModel().setValueAt(true, row_index, INDEX_ACTIVE);
                    } else {
                        account_Table.getModel().setValueAt(false, row_index, INDEX_ACTIVE);
                    }
                }

                if (meta.getTag().contains("username")) {
                    account_Table.getModel().setValueAt(config.getValue(), row_index, INDEX_NAME);
                }

                // A password is copied only when the row already has a name. Because username
                // comes before password in the metadata order, an account with no name on the
                // device keeps an empty password cell.
                if (!account_Table.getModel().getValueAt(row_index, INDEX_NAME).toString().isEmpty()) {
                    if (meta.getTag().contains("password")) {
                        account_Table.getModel().setValueAt(config.getValue(), row_index, INDEX_PASSWORD);
                    }
                }

                if (meta.getTag().contains("group")) {
                    account_Table.getModel().setValueAt(config.getValue(), row_index, INDEX_GROUP);
                }
            } else {
                return false;
            }
        }

        // After all the accounts are loaded, the device is checked with its stored MAC and
        // credentials. Any result other than 1 reveals the label text set in init, but the load
        // still returns true.
        loadDeviceResult = wirelessCmdHandler.send_RESTFUL_Check(device.mac, device.userName, device.password,1);
        if (loadDeviceResult != 1) {
            validationMessageLabel.setVisible(true);
        }
        return true;
    }

    /**
     * Limits the group column to Admin or User; the same value list feeds both the combo-box
     * editor and the renderer.
     */
    public void setUpGroupColumn(JTable table, TableColumn groupColumn) {
        String[] values = {"Admin", "User"};
        groupColumn.setCellEditor(new ComboBoxEditor(values));
        groupColumn.setCellRenderer(new ComboBoxRenderer(values));
    }

    /**
     * This method call when security profile validate fail.
     * For override, {@link #validatePanelSettingForSecurityWizard(SecurityProfile)} return false
     *
     * @param sp security profile
     */
    public void onValidationFailed(SecurityProfile sp) {
        // Only shows the label; its text was already set by validatePanelSettingForSecurityWizard,
        // or is the text left from an earlier step.
        validationMessageLabel.setVisible(true);

    }

    /**
     * This method call when security profile validate success.
     * For override, {@link #validatePanelSettingForSecurityWizard(SecurityProfile)} return true
     *
     * @param sp security profile
     */
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }

    /**
     * Created in initComponents; the model behind it holds eight rows and six columns.
     */
    private javax.swing.JTable account_Table;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JLabel expiredLabel;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel validationMessageLabel;

}
