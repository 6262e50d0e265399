package com.peldara.mxstudio.frame.account;

import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Account dialog: the administrator chooses which account level (Admin, Supervisor, Operator)
 * each function of the main window needs. The choice is kept by UserPrivilegeManager in its
 * privilege file and takes effect at the next login.
 */
public class AccountDialog extends JDialog {

    /**
     * The function handle IDs the window registers, with the level each needs by default.
     */
    private static final Object[][] FUNCTIONS = {
        {"MENU.BROADCASTSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.IPSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.UNLOCKT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.CONFIGURENETWORK", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN},
        {"MENU.CONFIGUREREDUNDANCY", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN},
        {"MENU.CONFIGURE8021QVLAN", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN},
        {"MENU.CONFIGUREOTHERS", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENU.CLICONFIGURE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENU.UPGRADEFIRMWARE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENUEXPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENU.IMPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENU.COPYCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENU.WEB", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.TELNET", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.CONNTEST", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MENU.QRCODE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.REBOOT", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR},
        {"MenuID.CHANGEGROUP", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MenuID.REMOVEDEVICE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.HELP", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
        {"MENU.EXIT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR},
    };

    private static final PrivilegeDefinitions[] LEVELS = {
        PrivilegeDefinitions.ACCESS_LEVEL_ADMIN,
        PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR,
        PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR};

    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    private DefaultTableModel functionTableModel;

    public AccountDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        setTitle(mainFrameResourceBundle.getString("DIALOG.ACCOUNT.TITLE"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        UserPrivilegeManager UM = UserPrivilegeManager.getInstance();
        functionTableModel = new DefaultTableModel(new Object[] {
                mainFrameResourceBundle.getString("DIALOG.ACCOUNT.FUNCTION"),
                mainFrameResourceBundle.getString("DIALOG.ACCOUNT.PRIVILEGE")}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 1;
            }
        };
        for (Object[] function : FUNCTIONS) {
            functionTableModel.addRow(new Object[] {function[0],
                    UM.getFunctionPrivilege((String) function[0], (PrivilegeDefinitions) function[1])});
        }
        JTable functionTable = new JTable(functionTableModel);
        functionTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox<PrivilegeDefinitions>(LEVELS)));

        JButton okButton = new JButton(mainFrameResourceBundle.getString("DIALOG.ACCOUNT.OK"));
        okButton.addActionListener(evt -> {
            if (saveFunctionPrivileges()) {
                dispose();
            }
        });
        JButton cancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.ACCOUNT.CANCEL"));
        cancelButton.addActionListener(evt -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(functionTable), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Hands every row's level to UserPrivilegeManager and saves its file.
     */
    boolean saveFunctionPrivileges() {
        UserPrivilegeManager UM = UserPrivilegeManager.getInstance();
        for (int i = 0; i < functionTableModel.getRowCount(); i++) {
            UM.setFunctionPrivilege((String) functionTableModel.getValueAt(i, 0),
                    (PrivilegeDefinitions) functionTableModel.getValueAt(i, 1));
        }
        if (UM.save()) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.ACCOUNT.SAVED"));
            return true;
        }
        JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.ACCOUNT.SAVEFAILED"),
                getTitle(), JOptionPane.ERROR_MESSAGE);
        return false;
    }
}
