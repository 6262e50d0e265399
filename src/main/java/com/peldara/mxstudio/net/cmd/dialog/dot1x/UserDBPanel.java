/*
 * Swing panel where user entries (username, password, description) are typed in, listed in a table
 * with a checkbox per row, and written to devices. Add checks the input and appends a row to the
 * UserDBTableModel, while Remove drops every checked row. On apply, activeConfiguration opens a
 * progress dialog over the inherited device list. For one device, execOperation first deletes
 * every username the device reports and then sends the whole table as
 * username/password/description triples, so the table replaces the device's list rather than
 * adding to it. The constructor must run initComponents before initTable, because initTable swaps
 * the placeholder table for a UserDBTable inside the scroll pane that initComponents creates.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.StringTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.text.BadLocationException;

public class UserDBPanel extends Dot1xPanel{

    /**
     * Same bundle as UserDBTableModel; supplies every message, dialog title and hint string shown
     * by this panel.
     */
    private static ResourceBundle netResourceBundle=ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private JButton addButton;
    private JLabel addUserLabel;
    private JLabel decsrLabel;
    private JTextField descrTextField;
    private JLabel hintLabel;
    private JScrollPane jScrollPane1;
    private JPasswordField passwordField;
    private JLabel passwordLabel;
    private JButton removeButton;
    private JTable userTable;
    private JLabel usernameLabel;
    private JTextField usernameTextField;

    /**
     * Order matters: the components must exist before the hint text is set and before initTable
     * replaces the table in the scroll pane.
     */
    public UserDBPanel() {
        initComponents();
        // Overwrites the "jLabel1" placeholder text set in initComponents.
        hintLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.INVALIDUSERNAME"));
        initTable();
        clearUserInput();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        userTable = new JTable();
        addUserLabel = new JLabel();
        usernameLabel = new JLabel();
        passwordLabel = new JLabel();
        decsrLabel = new JLabel();
        usernameTextField = new JTextField();
        descrTextField = new JTextField();
        addButton = new JButton();
        removeButton = new JButton();
        passwordField = new JPasswordField();
        hintLabel = new JLabel();

        // Placeholder model with four empty rows and no columns; initTable later discards this
        // table and its model.
        userTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(userTable);

        addUserLabel.setFont(new java.awt.Font("Dialog", 0, 18));
        addUserLabel.setForeground(new java.awt.Color(255, 153, 51));
        addUserLabel.setText("Add New User");

        usernameLabel.setText("Username");

        passwordLabel.setText("Password");

        decsrLabel.setText("Description");

        // Each of the three key listeners trims its field after a key is released, keeping input
        // within the length limits enforced below.
        usernameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                usernameTextFieldKeyReleased(evt);
            }
        });

        descrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                descrTextFieldKeyReleased(evt);
            }
        });

        addButton.setText("Add");
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        removeButton.setText("Remove");
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        passwordField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                passwordFieldKeyReleased(evt);
            }
        });

        // Placeholder text only; the constructor replaces it with the localized hint.
        hintLabel.setText("jLabel1");

        // Table on top, Remove under it, then the "Add New User" heading with the hint, the three
        // labelled inputs, and Add at the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(addUserLabel)
                                .addGap(18, 18, 18)
                                .addComponent(hintLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(decsrLabel)
                                            .addComponent(passwordLabel)
                                            .addComponent(usernameLabel))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(descrTextField)
                                            .addComponent(usernameTextField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(passwordField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)))
                                    .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(removeButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addUserLabel)
                    .addComponent(hintLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(usernameLabel)
                    .addComponent(usernameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(decsrLabel)
                    .addComponent(descrTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(addButton)
                .addContainerGap())
        );
    }

    /**
     * Validates the form and, when it passes, appends one unchecked row and empties the inputs; on
     * failure the inputs are kept so they can be corrected.
     */
    private void addButtonActionPerformed(ActionEvent evt) {

        String username = usernameTextField.getText();
        // The password is read from the char array returned by getPassword; an empty field gives
        // "" and is rejected below.
        String password = new String(passwordField.getPassword());
        String description = descrTextField.getText();

        // Both username and password are required, but the description may be empty; only the
        // description is checked with StringTools.isAscii.
        if (username.isEmpty() || password.isEmpty()) {

            JOptionPane.showMessageDialog(
                    this,
                    netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.INVALIDUSERNAMEANDPASSWORD"),
                    netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.ERROR.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
            
        } else if (StringTools.isAscii(description)) {

            ((UserDBTableModel) userTable.getModel()).addRow(username, password, description);
            clearUserInput();
        } else {

            JOptionPane.showMessageDialog(
                    this,
                    netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.INVALIDDESCRIPTION"),
                    netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.ERROR.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Also called by the constructor so the form starts empty.
     */
    void clearUserInput() {

        usernameTextField.setText("");
        passwordField.setText("");
        descrTextField.setText("");
    }

    /**
     * Removes every row whose Select checkbox (column 0) holds true.
     */
    private void removeButtonActionPerformed(ActionEvent evt) {

        for (int i = 0; i < userTable.getRowCount(); i++) {
            if (userTable.getValueAt(i, 0).equals(true)) {

                ((DefaultTableModel) userTable.getModel()).removeRow(i);
                // Steps back so the row that slid into slot i gets checked too: with rows 0 and 1
                // both checked, i=0 removes row 0, i goes to -1 and then 0, and the old row 1 is
                // removed next.
                i--;
            }
        }
    }

    /**
     * Keeps at most 29 characters: 31 pasted characters are cut back to the first 29 once the key
     * is released.
     */
    private void descrTextFieldKeyReleased(KeyEvent evt) {

        if (descrTextField.getText().length() > 29) {
            try {
                // getText(0, 29) returns the first 29 characters; a BadLocationException is
                // ignored and the text stays as it is.
                descrTextField.setText(descrTextField.getText(0, 29));
            } catch (BadLocationException ex) {

            }
        }
    }

    /**
     * Keeps at most 14 password characters by rebuilding the text from the first 14 chars of
     * getPassword.
     */
    private void passwordFieldKeyReleased(KeyEvent evt) {
        if (passwordField.getPassword().length > 14) {

            passwordField.setText(new String(passwordField.getPassword()).substring(0, 14));
        }
    }

    /**
     * Same 29-character cap as the description field.
     */
    private void usernameTextFieldKeyReleased(KeyEvent evt) {

        if (usernameTextField.getText().length() > 29) {
            try {
                usernameTextField.setText(usernameTextField.getText(0, 29));
            } catch (BadLocationException ex) {

            }
        }
    }

    @Override
    protected boolean activeConfiguration() {
        // The value returned by the progress dialog call is ignored; this method reports true
        // whatever happens on the devices.
        ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devlist, this, netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE"));
        return true;
    }

    /**
     * Returns -1 without writing anything when clearing fails; otherwise returns the result of the
     * USERDB write for the table contents.
     */
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        // Clearing runs before the write so entries deleted from the table also disappear from the
        // device.
        if(!clearLocalUserDB(dev))
                return -1;
        return dev.getCommandHandler().activeConfiguration("NET.DOT1X.USERDB", dev, createMetadata(),null);
    }

    // Removes every user currently stored on the device
    boolean clearLocalUserDB(MXSTUDIO_DEVICE dev) {
        // Retrieve request; on success its value holds the device's usernames as a List<String>.
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("NET.DOT1X.USERDB.USERNAME", "Username");
        if (dev.getCommandHandler().retrieveDataValue(dev, mdata)) {

            Vector<MXSTUDIO_METADATA> vec = new Vector();
            List<String> userlist = (List<String>) mdata.getValue();
            // Each stored user is sent as a username entry followed by an empty description entry,
            // so N users give 2N entries in the REMOVE request.
            for (String username : userlist) {
                MXSTUDIO_METADATA userMeta = new MXSTUDIO_METADATA("NET.DOT1X.USERDB.USERNAME", "Username", username);
                MXSTUDIO_METADATA descrMeta = new MXSTUDIO_METADATA("NET.DOT1X.USERDB.DESCR", "Description", "");
                vec.add(userMeta);
                vec.add(descrMeta);
            }
            // Only -1 counts as failure here; any other result is treated as success.
            if(dev.getCommandHandler().activeConfiguration("NET.DOT1X.USERDB.REMOVE", dev,vec, null)==-1)
                return false;
            return true;
        }else return false;      
    }

    /**
     * Builds three entries per table row, in the order username, password, description; two rows
     * give six entries.
     */
    private Vector<MXSTUDIO_METADATA> createMetadata() {

        Vector<MXSTUDIO_METADATA> vec = new Vector();
        for (int i = 0; i < userTable.getRowCount(); i++) {

            // Columns 2 to 4 match COLUMN_INDEX_USERNAME, COLUMN_INDEX_PASSWORD and
            // COLUMN_INDEX_DESCRIPTION in UserDBTableModel.
            String username = (String) userTable.getValueAt(i, 2);
            String password = (String) userTable.getValueAt(i, 3);
            String descr = (String) userTable.getValueAt(i, 4);

            MXSTUDIO_METADATA userMeta = new MXSTUDIO_METADATA("NET.DOT1X.USERDB.USERNAME", "Username", username);
            MXSTUDIO_METADATA passwordMeta = new MXSTUDIO_METADATA("NET.DOT1X.USERDB.PASSWORD", "Password", password);
            MXSTUDIO_METADATA descrMeta = new MXSTUDIO_METADATA("NET.DOT1X.USERDB.DESCR", "Description", descr);

            vec.add(userMeta);
            vec.add(passwordMeta);
            vec.add(descrMeta);
        }

        return vec;
    }

    /**
     * Replaces the GUI-built table with a UserDBTable, which brings its own five-column model and
     * password renderer, and shows it in the existing scroll pane.
     */
    private void initTable() {
        userTable = new UserDBTable();

        initTableHeader(userTable.getTableHeader());
        this.jScrollPane1.setViewportView(userTable);

    }

    private void initTableHeader(JTableHeader tHeader) {

        tHeader.setOpaque(false);
        
        // The cast assumes the look and feel's default header renderer is a
        // DefaultTableCellRenderer.
        DefaultTableCellRenderer headerRenderer = (DefaultTableCellRenderer) tHeader.getDefaultRenderer();
 
           headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);        
        
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        // Column widths are fixed for the user.
        tHeader.setResizingAllowed(false);
    }

    @Override
    protected boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.ONLOAD"), netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.ERROR.TITLE"), JOptionPane.ERROR_MESSAGE);

        return false;

    }
    
    void clearTable(){
    
        // Walks from the last row down, so each removal leaves the rows still to be visited at
        // their old indexes.
        for (int i=userTable.getRowCount()-1;i>=0;i--){
        
            DefaultTableModel model=(DefaultTableModel) userTable.getModel();
            model.removeRow(i);
        }
    
    }

    @Override
    protected Vector<MXSTUDIO_METADATA> getPanelMetadata() {
        return new Vector<MXSTUDIO_METADATA>();
    }
}
