/*
 * Shows up to eight device accounts in a table of eight fixed rows with Index, Active, Name,
 * Expired and Password columns, where only Active and Password are user-editable. onLoadSettings
 * resets the table. Then, for each of the 24 metadata tags (username, active and expired for
 * accounts 1 to 8), it fetches the device's config value and writes it into the row named by the
 * digit in the tag. getConfigurationData reads back only the Active state of rows that have a
 * name. validatePanelSettingForSecurityWizard rejects any named account that is marked EXPIRED and
 * still has Active checked. The INDEX_ constants give shared column positions in the table model,
 * and column 0 holds the row number.
 */
package com.peldara.mxstudio.iw.cmd.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class AccountValidSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private static final java.util.ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * Model column positions; column 0, the 1-based row number, has no constant and is addressed
     * as 0 directly.
     */
    private final int INDEX_ACTIVE= 1;
    private final int INDEX_NAME= 2;
    private final int INDEX_EXPIRED = 3;
    private final int INDEX_PASSWORD = 4;
    private JTable account_Table;
    private ButtonGroup buttonGroup2;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel validationMessageLabel;

    /**
     * Creates new form AccountValidSettingPanel
     * @param Title
     */
    public AccountValidSettingPanel(String Title) {
        // initComponents must run before initAvalidAccount, which styles and fills the table that
        // initComponents creates.
        super(Title);
        this.id = "PANEL.IW.ACCOUNT.VALID.SETTING";
        this.title = Title;
        initComponents();
        // set account table
        initAvalidAccount();
    }

    /**
     * Creates new form AccountValidSettingPanel
     */
    public AccountValidSettingPanel() {
        this.id = "PANEL.IW.ACCOUNT.VALID.SETTING";
        this.id = "PANEL.IW.ACCOUNT.VALID.SETTING";
        this.title = "Account valid setting";
        initComponents();
        // set account table
        initAvalidAccount();
    }

    /**
     * Styles the header with white text on a teal background, stops the user from resizing
     * columns, centers the index column and unchecks Active in the second row.
     */
    private void initAvalidAccount() {
        // header style
        this.account_Table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        JTableHeader  tHeader   =   this.account_Table.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);  
        tHeader.setBackground(new Color(0,160,160));  
        tHeader.setResizingAllowed(false);
        
        // center set
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        // Row 1, column 1 is the Active cell of the second account, so that account starts
        // unchecked.
        this.account_Table.setValueAt(false, 1, 1);
        this.account_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        validationMessageLabel.setVisible(false);
        // Replaces the placeholder text that initComponents set.
        validationMessageLabel.setText("Must disable expired account or change this password");
    }
    
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }
    
    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }
    
    /**
     * Builds 24 entries, three per account, with the account number after "account" in the tag,
     * e.g. ...account3_active. onLoadSettings reads that number back as a single character, so
     * MAX_USER must stay at 9 or below.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        int MAX_USER=8;
        for(int i=1;i<=MAX_USER;i++){
            v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.VALID.SETTING.account" + i+ "_"+"username","Account name"+i,""));
            v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.VALID.SETTING.account" + i+ "_"+"active","Account active"+i,""));
            v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.VALID.SETTING.account" + i+ "_"+"expired","Account expired"+i,""));
        }
        return v;
    }

    /**
     * Emits only the active flag, ENABLE or DISABLE, for each row with a non-null name, numbered
     * row index plus one. A null Active cell gives DISABLE because Boolean.TRUE.equals(null) is
     * false. Names, expiry states and passwords are not emitted.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        String name;
        boolean active;
        for (int i=0;i<account_Table.getRowCount();i++)
        {
            active=Boolean.TRUE.equals(account_Table.getValueAt(i, INDEX_ACTIVE));
            name=(String) account_Table.getValueAt(i, INDEX_NAME);
            if(name!=null){
                // account tags are numbered from 1
                if(active){
                    v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.VALID.SETTING.account" + (i + 1)+ "_"+"active","Account active"+(i + 1),"ENABLE"));
                }else{
                    v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.VALID.SETTING.account" + (i + 1)+ "_"+"active","Account active"+(i + 1),"DISABLE"));
                }
            }
        }        
        return v;
    }

    /**
     * Ends any open cell edit so that a toggled checkbox or a typed password is stored in the
     * model before the table is read; otherwise that value would still be held only by the editor.
     */
    public boolean BeforeExec() {
        if(this.account_Table.isEditing())
            this.account_Table.getCellEditor().stopCellEditing();
        return true;
    }

    /**
     * Clears every cell except the index column, then writes the default rows.
     */
    public void cleanDataItems() {
        clearAccountTable();
        fillIndexToAccountTable();
    }
    
    private void clearAccountTable(){
        for(int i=0;i<account_Table.getRowCount();i++)
        {
            for(int j=0;j<account_Table.getColumnCount();j++)
            {
                // Column 0 is skipped, so the index numbers survive the clear.
                if(j!=0){
                    account_Table.setValueAt(null, i,j);
                }
            }
        }        
    }
    /**
     * Row 0 gets Active checked, a name and PASS; row 1 gets a name and EXPIRED, and its Active
     * cell is left as it was. Column 0 is then numbered 1 to 8 down every row.
     */
    private void fillIndexToAccountTable(){
        account_Table.setValueAt(true,0, 1);
        account_Table.setValueAt("Alex",0, 2);
        account_Table.setValueAt("PASS",0, 3);
        account_Table.setValueAt("Robin",1, 2);
        account_Table.setValueAt("EXPIRED",1, 3);

        for(int i=0;i<account_Table.getRowCount();i++)
        {
            account_Table.setValueAt(i+1, i,0);
        }  
    }

    /**
     * Every menu item id is allowed.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    private void initComponents() {

        buttonGroup2 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        account_Table = new JTable();
        jLabel1 = new JLabel();
        validationMessageLabel = new JLabel();

        account_Table.setFont(new Font("Dialog", 0, 12));
        // Eight fixed rows; getConfigurationData, clearAccountTable and the validator each loop
        // over this row count.
        account_Table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, ""},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null}
            },
            new String [] {
                "Index", "Active", "Name", "Expired", "Password"
            }
        ) {
            // Boolean.class for Active makes JTable render and edit that column as a checkbox; the
            // other columns get plain object rendering.
            Class[] types = new Class [] {
                Object.class, Boolean.class, Object.class, Object.class, Object.class
            };
            // Only Active and Password can be edited by the user; names and expiry states are
            // written only by code.
            boolean[] canEdit = new boolean [] {
                false, true, false, false, true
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
        account_Table.setRowHeight(20);
        jScrollPane1.setViewportView(account_Table);
        // Column 4 is edited through a JPasswordField, so typed characters are masked while the
        // cell is being edited.
        if (account_Table.getColumnModel().getColumnCount() > 0) {
            account_Table.getColumnModel().getColumn(0).setResizable(false);
            account_Table.getColumnModel().getColumn(2).setPreferredWidth(150);
            account_Table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(new JPasswordField()));
        }

        jLabel1.setFont(new Font("Dialog", 0, 12));
        jLabel1.setText("Account password expired");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        // Placeholder text; initAvalidAccount replaces it before the label is ever shown.
        validationMessageLabel.setText("At least one IP must be set.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a 70 pixel left inset, with the caption, the table scroll pane (at least
        // 397 pixels wide) and the validation label sharing one left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(70, 70, 70)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(validationMessageLabel)
                            .addContainerGap(-1, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE))
                            .addContainerGap(70, Short.MAX_VALUE)))
                )
        );
        // Vertically: the caption 40 pixels down, the 189 pixel high table 44 pixels below it, and
        // the validation label 94 pixels under the table.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(40, 40, 40)
                    .addComponent(jLabel1)
                    .addGap(44, 44, 44)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                    .addGap(94, 94, 94)
                    .addComponent(validationMessageLabel)
                    .addGap(70, 70, 70))
        );
    }

    /**
     * The profile is not read; the default rows are rewritten without clearing the table first.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        fillIndexToAccountTable();
    }

    /**
     * Returns false at the first row that has a name, is marked EXPIRED and has Active checked;
     * a row whose Active or Expired value is null passes. As a side effect, every row without a
     * name is set inactive and its password cleared.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        this.account_Table.setCellSelectionEnabled(true);
        Boolean active;
        String accountName, accountExpired;
        for (int i=0;i<this.account_Table.getRowCount();i++) {
            active = (Boolean) this.account_Table.getValueAt(i, INDEX_ACTIVE);
            accountName = (String) this.account_Table.getValueAt(i, INDEX_NAME);
            accountExpired = (String) this.account_Table.getValueAt(i, INDEX_EXPIRED);
            if (accountName != null && !accountName.equals("")) {
                if (accountExpired != null && active != null) {
                    // active == true unboxes the Boolean; the null check above keeps the unboxing
                    // from throwing.
                    if (accountExpired.equals("EXPIRED") && active == true) {
                        return false;
                    }
                }
            } else {
                this.account_Table.setValueAt(false, i, INDEX_ACTIVE);
                this.account_Table.setValueAt("", i, INDEX_PASSWORD);
            }
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {        
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();        
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector<MXSTUDIO_METADATA> metadata = this.createInformationOverviewMetadata();
        ConfigValueData config;        
        String tagName;
        String sectionItem;
        
        // Resets the table to the default rows before any device values are written.
        cleanDataItems();
        
        for (MXSTUDIO_METADATA meta : metadata) {
            // get String section item name
            tagName = meta.getTag();
            sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);

            config = device.getDeviceConfig(sectionItem);
            // When the item is missing, the device's security section is loaded and the item is
            // looked up once more.
            if (config == null) {
                wirelessCmdHandler.loadSecuritySectionItem(dev);
                config = device.getDeviceConfig(sectionItem);
            }             
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                // Takes the single character after the "account" prefix as the account number: for
                // ...account3_expired it is "3", which gives model row 2.
                String row=meta.getTag().substring("PANEL.IW.ACCOUNT.VALID.SETTING.account".length(), "PANEL.IW.ACCOUNT.VALID.SETTING.account".length()+1);
                if(meta.getTag().contains("active")){
                    // Any value other than ENABLE, including DISABLE, unchecks Active.
                    if(config.getValue().equals("ENABLE")){
                        // Writes through the model, so the INDEX_ constants address model columns
                        // even if the view columns are moved.
                        account_Table.getModel().setValueAt(true, Integer.valueOf(row)-1, INDEX_ACTIVE);
                    }else{
                        account_Table.getModel().setValueAt(false, Integer.valueOf(row)-1, INDEX_ACTIVE);
                    }
                }
                if(meta.getTag().contains("username")){
                    account_Table.getModel().setValueAt(config.getValue(), Integer.valueOf(row)-1, INDEX_NAME);
                }
                if(meta.getTag().contains("expired")){
                    account_Table.getModel().setValueAt(config.getValue(), Integer.valueOf(row)-1, INDEX_EXPIRED);
                }
            }
            else{
                // Stops at the first tag the command handler cannot retrieve; rows not yet reached
                // keep the defaults from cleanDataItems.
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the red message about expired accounts that initAvalidAccount set.
     */
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
}
