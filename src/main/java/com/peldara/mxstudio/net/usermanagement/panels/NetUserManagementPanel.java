/*
 * Provides a Swing panel where device user accounts are edited in a table and turned into metadata
 * for the device. onLoadSettings fills the table from the device's account list, selecting a row
 * copies it into the edit fields, and the add button writes those fields back into the matching
 * row or a new one marked for create or modify. Each row holds an action picked from a combo box
 * cell; validateInput checks the rows and createMetadata emits bracketed entries for each
 * create/modify or delete row. The localized action strings are shared state: cells store them and
 * both methods compare against them.
 */
package com.peldara.mxstudio.net.usermanagement.panels;

import com.peldara.mxstudio.net.usermanagement.panels.tables.UserAccountTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.usermanagement.MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE;

import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class NetUserManagementPanel extends JPanel implements MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE {
    /**
     * Loaded once per class; the three action constants below are read from it, so the action
     * cells hold localized text, and comparisons elsewhere only match values taken from these same
     * constants.
     */
    private static ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    private static final String ACTION_NONE=netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION.NONE");
    private static final String ACTION_CREATE_MODIFY=netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION.ADDMODIFY");
    private static final String ACTION_DELETE=netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION.DELETE");
    public NetUserManagementPanel() {
        initComponents();
        this.activeLabel.setText (netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTIVE"));
        this.authorityLabel.setText (netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.AUTHORITY"));
        this.usernameLabel.setText (netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.USERNAME"));
        this.passwordLabel.setText (netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.PASSWORD"));
        this.confirmLabel.setText (netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.CONFIRM"));
        
        initAddUserTable();
    }
     
    private void initAddUserTable()
    { 
        // Replaces the empty placeholder model set in initComponents; the casts to
        // DefaultTableModel in createMetadata and onLoadSettings rely on this model being one.
        userTable.setModel(new UserAccountTableModel());
        userTable.setRowHeight(25);
        // Column 0 is taken to be the action column; the renderer shows the value in a combo box,
        // while the editor below uses its own separate combo box with the same three choices.
        userTable.getColumn(userTable.getColumnName(0))
                .setCellRenderer(new ComboBoxRenderer(new String[]{ACTION_NONE,ACTION_CREATE_MODIFY,ACTION_DELETE}));

        userTable.getColumn(userTable.getColumnName(0))
                .setCellEditor(new ComboBoxEditor(new String[]{ACTION_NONE,ACTION_CREATE_MODIFY,ACTION_DELETE}));
         
        // Removes the password column from the view only, so it stays in the model and is still
        // read by model index in the selection listener, createMetadata and validateInput.
        userTable.removeColumn(userTable.getColumn(UserAccountTableModel.TABLE_COLUMN_PASSWORD));
        // copy the selected row into the edit fields
        userTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Adjusting events are skipped so the fields are filled once the selection settles
                // rather than on every intermediate change.
                if (!e.getValueIsAdjusting()) {
                    // The selected view row is used directly as a model row, which holds because
                    // no sorter or filter is set on this table.
                    if (userTable.getSelectedRow() >= 0) {
                        String username = userTable.getModel().getValueAt(userTable.getSelectedRow(), UserAccountTableModel.TABLE_COLUMN_USERNAME_INDEX).toString();
                        String authority = userTable.getModel().getValueAt(userTable.getSelectedRow(), UserAccountTableModel.TABLE_COLUMN_AUTHORITY_INDEX).toString();
                        // The cast unboxes the cell value, so the active column must hold a
                        // Boolean here.
                        boolean active = (boolean) userTable.getModel().getValueAt(userTable.getSelectedRow(), UserAccountTableModel.TABLE_COLUMN_ACTIVE_INDEX);
                        String password = userTable.getModel().getValueAt(userTable.getSelectedRow(), UserAccountTableModel.TABLE_COLUMN_PASSWORD_INDEX).toString();

                        usernameTextField.setText(username);
                        authorityComboBox.setSelectedItem(authority);
                        activeCheckBox.setSelected(active);

                        passwordField.setText(password);
                        // Confirm is cleared, so pressing add right after a selection fails the
                        // match check until the password is retyped; for example a row with
                        // password abc leaves abc against an empty confirm field.
                        confirmPasswordField.setText("");
                    }
                }
            }
        });

    } 

    private void initComponents() {

        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        userTable = new JTable();
        jSeparator1 = new JSeparator();
        activeCheckBox = new JCheckBox();
        authorityLabel = new JLabel();
        usernameLabel = new JLabel();
        passwordLabel = new JLabel();
        confirmLabel = new JLabel();
        activeLabel = new JLabel();
        authorityComboBox = new JComboBox<>();
        usernameTextField = new JTextField();
        passwordField = new JPasswordField();
        confirmPasswordField = new JPasswordField();
        addUserButton = new JButton();
        removeUserButton = new JButton();

        jLabel4.setText("jLabel4");

        // A temporary model with four empty rows and no columns; initAddUserTable replaces it once
        // the constructor has run.
        userTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(userTable);

        // New entries default to active until a row selection changes the check box.
        activeCheckBox.setSelected(true);

        // These label texts are overwritten with bundle strings in the constructor right after
        // this method returns.
        authorityLabel.setText("Authority");

        usernameLabel.setText("Username");

        passwordLabel.setText("Password");

        confirmLabel.setText("Confirm Password");

        activeLabel.setText("Active");

        // The authority choices are fixed here; a loaded authority that is not in this list will
        // not be selected when a row is picked.
        authorityComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Admin", "User" }));

        usernameTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                usernameTextFieldKeyReleased(evt);
            }
        });

        passwordField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                passwordFieldKeyReleased(evt);
            }
        });

        confirmPasswordField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                confirmPasswordFieldKeyReleased(evt);
            }
        });

        // Style 0 is Font.PLAIN.
        addUserButton.setFont(new Font("Dialog", 0, 12));
        addUserButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/usermanagement/panels/images/rstp_plus.png")));
        addUserButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addUserButtonActionPerformed(evt);
            }
        });

        removeUserButton.setFont(new Font("Dialog", 0, 12));
        removeUserButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/usermanagement/panels/images/rstp_minus.png")));
        removeUserButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeUserButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a 30-pixel left margin, a table that stretches with the panel, a label
        // column 18 pixels from a non-resizable field column sized by the 151-pixel combo box, and
        // an elastic gap that pushes both 34-pixel buttons to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                    .addComponent(jSeparator1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(usernameLabel)
                            .addComponent(confirmLabel)
                            .addComponent(passwordLabel)
                            .addComponent(activeLabel)
                            .addComponent(authorityLabel))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(passwordField, Alignment.LEADING)
                            .addComponent(activeCheckBox, Alignment.LEADING)
                            .addComponent(authorityComboBox, Alignment.LEADING, 0, 151, Short.MAX_VALUE)
                            .addComponent(confirmPasswordField)
                            .addComponent(usernameTextField, Alignment.LEADING))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(addUserButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(removeUserButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the form rows run top down (active, authority, username, password, confirm),
        // then the separator, the 25-pixel buttons, and the table, which starts at 220 pixels and
        // takes any spare height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(activeLabel)
                    .addComponent(activeCheckBox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(authorityLabel)
                    .addComponent(authorityComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(usernameLabel)
                    .addComponent(usernameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(confirmLabel)
                    .addComponent(confirmPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(removeUserButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addUserButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private void addUserButtonActionPerformed(ActionEvent evt){
        // The checks short-circuit left to right, so at most one error dialog appears: an empty
        // username stops first, then a mismatch, then an empty password; two empty password fields
        // pass the match check and fail only on the emptiness check.
        if (!isUsernameEmpty()&&isPasswordMatching()&&!isPasswordEmpty()) {
                
            // Usernames are compared with equals, so matching is exact and case-sensitive; a match
            // updates that row in place and returns, so the username never appears in two rows
            // through this path.
            for(int i=0;i<userTable.getModel().getRowCount();i++){
                if(userTable.getModel().getValueAt(i, UserAccountTableModel.TABLE_COLUMN_USERNAME_INDEX).equals(usernameTextField.getText())){
                    // An existing row is always re-marked as create/modify, even if its action was
                    // previously none or delete.
                    userTable.getModel().setValueAt(ACTION_CREATE_MODIFY, i, UserAccountTableModel.TABLE_COLUMN_ACTION_INDEX);
                    userTable.getModel().setValueAt(activeCheckBox.isSelected(), i, UserAccountTableModel.TABLE_COLUMN_ACTIVE_INDEX);
                    userTable.getModel().setValueAt(authorityComboBox.getSelectedItem(), i, UserAccountTableModel.TABLE_COLUMN_AUTHORITY_INDEX);
                    userTable.getModel().setValueAt(usernameTextField.getText(), i, UserAccountTableModel.TABLE_COLUMN_USERNAME_INDEX);
                    userTable.getModel().setValueAt(new String(passwordField.getPassword()), i, UserAccountTableModel.TABLE_COLUMN_PASSWORD_INDEX);
                    return ;
                }
            }
            ((UserAccountTableModel)userTable.getModel()).addRow(
                    new Object[]{
                        ACTION_CREATE_MODIFY,
                        activeCheckBox.isSelected(),
                        authorityComboBox.getSelectedItem(),
                        usernameTextField.getText(),
                        new String (passwordField.getPassword())
                        
                    });
        }
    }
    
    //check user password
    private boolean isPasswordEmpty(){
        // Returns true when empty and shows the error dialog as a side effect, so the caller only
        // has to test the result.
        if(passwordField.getPassword().length ==0 ){
            JOptionPane.showMessageDialog(this, 
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.PASSWORD.EMPTY"), 
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ERROR"), 
                    JOptionPane.ERROR_MESSAGE);
            return true;
        }
        return false;
    }
    
    //check username
    private boolean isUsernameEmpty() {
        if (usernameTextField.getText().isEmpty()) {
            JOptionPane.showMessageDialog(this, 
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.USERNAME.EMPTY"), 
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ERROR"), 
                    JOptionPane.ERROR_MESSAGE);
            return true;
        }
        return false;
    }

    //check user password
    private boolean isPasswordMatching() throws HeadlessException {
        // Both fields are turned into Strings for equals; an empty pair counts as matching.
        if (new String(passwordField.getPassword()).equals(new String(confirmPasswordField.getPassword()))) {
            return true;
        }
        // JOptionPane throws HeadlessException when no display is available, which is why it is
        // declared here.
        JOptionPane.showMessageDialog(this, 
                netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.PASSWORD.MISMATCH"), 
                netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ERROR"), 
                JOptionPane.ERROR_MESSAGE);
        return false;
    }
    
    //remove a user button 
    private void removeUserButtonActionPerformed(ActionEvent evt){    
        // Removing a row only drops it from the table, so no delete entry is produced for it; a
        // delete reaches the device only through the delete action in the row's combo box.
        if(userTable.getSelectedRow() >= 0){
            ((UserAccountTableModel)userTable.getModel()).removeRow(userTable.getSelectedRow());
        }
    }

    //check user name length 
    private void usernameTextFieldKeyReleased(KeyEvent evt)
    {
        // Runs after every key release, so a 17th typed character is cut back to the first 16;
        // text pasted in is trimmed on the next key release.
        if (usernameTextField.getText().length() > 16) {
            usernameTextField.setText(usernameTextField.getText().substring(0, 16));
        }
    }

    //check pwd length
    private void passwordFieldKeyReleased(KeyEvent evt)
    {
        // Same 16-character cap applied to the password; the confirm field has its own identical
        // cap so both can still match.
        if (passwordField.getPassword().length > 16) {
            passwordField.setText(new String(passwordField.getPassword()).substring(0, 16));
        }
    }

    //check pwd length
    private void confirmPasswordFieldKeyReleased(KeyEvent evt)
    {
        if (confirmPasswordField.getPassword().length > 16) {
            confirmPasswordField.setText(new String(confirmPasswordField.getPassword()).substring(0, 16));
        }
    }

    @Override
    public String getTitle() {
        return netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ADD.ACCOUNT");
    }

    //metadata for the users to create, modify or delete
    @Override
    public java.util.Vector<MXSTUDIO_METADATA> createMetadata() {
        // Rows are visited in table order, so the entries come out grouped per user in that order;
        // rows whose action is none add nothing.
        DefaultTableModel tableModel = (DefaultTableModel) userTable.getModel();
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            if(tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_ACTION_INDEX).equals(ACTION_CREATE_MODIFY))
            {
                // A create/modify row emits six entries framed by START and END; for example a
                // table with one create/modify row, one none row and one delete row yields 6 + 0 +
                // 3 = 9 entries.
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.NEWUSER.START", ""));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.ACTIVE", "", tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_ACTIVE_INDEX)));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.AUTHORITY", "", tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_AUTHORITY_INDEX)));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.USERNAME", "", tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_USERNAME_INDEX)));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.PASSWORD", "", tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_PASSWORD_INDEX)));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.NEWUSER.END", ""));
            }
            else if(tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_ACTION_INDEX).equals(ACTION_DELETE))
            {
                // A delete row carries only the username between its START and END markers.
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.DELETEUSER.START", ""));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.USERNAME", "", tableModel.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_USERNAME_INDEX)));
                metadata.add(new MXSTUDIO_METADATA("NET.USERMANAGEMENT.DELETEUSER.END", ""));
            }         
        }
        return metadata;
    }

    @Override
    public boolean validateInput() {
        TableModel model=userTable.getModel();
        // An empty table is rejected with the no-configuration dialog before the row loop.
        if(model.getRowCount()==0)
        {
            JOptionPane.showMessageDialog(this,
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.NO.CONFIGURATION"),
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        int noActionCount=0;
        for(int i=0;i<userTable.getModel().getRowCount();i++){
            if(model.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_ACTION_INDEX).equals(ACTION_CREATE_MODIFY))
            {
                // Only create/modify rows need a password; delete and none rows are not checked,
                // and the first failing row stops validation with a dialog.
                if(model.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_PASSWORD_INDEX).equals(""))
                {
                    JOptionPane.showMessageDialog(this,
                        netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.PASSWORD.EMPTY"), 
                        netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ERROR"), 
                        JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            else if(model.getValueAt(i, UserAccountTableModel.TABLE_COLUMN_ACTION_INDEX).equals(ACTION_NONE))
            {
                noActionCount++;
            }
        }
        // If every row is none there is nothing to send; for example three rows all set to none
        // give a count of 3, equal to the row count, so validation fails.
        if(noActionCount==model.getRowCount())
        {
            JOptionPane.showMessageDialog(this,
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.NO.CONFIGURATION"),
                    netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public String getPanelId() {
        // A fixed identifier, independent of the localized title returned by getTitle.
        return "COMMON.USER.MANAGEMENT.ADD.ACCOUNT";
    }

    
    /**
     * Commits whichever of the given items is chosen in the combo box into the edited cell.
     */
    class ComboBoxEditor extends DefaultCellEditor {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public ComboBoxEditor(String[] items) {
            super(new JComboBox(items));
        }
    }

    /**
     * One instance renders every action cell: each call resets the colors and selects the cell's
     * value before the component is painted, and isSelected and hasFocus are ignored, so selected
     * rows are drawn with the table's normal colors.
     */
    class ComboBoxRenderer extends JComboBox<String> implements TableCellRenderer{

        public ComboBoxRenderer(String[] items){
            super(items);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
            setSelectedItem(value);
            return this;
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox activeCheckBox;
    private JLabel activeLabel;
    private JButton addUserButton;
    private JComboBox authorityComboBox;
    private JLabel authorityLabel;
    private JLabel confirmLabel;
    private JPasswordField confirmPasswordField;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JPasswordField passwordField;
    private JLabel passwordLabel;
    private JButton removeUserButton;
    private JTable userTable;
    private JLabel usernameLabel;
    private JTextField usernameTextField;
	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// The device is asked to fill this entry with the account list; nothing in the table
		// changes when the request returns false.
		MXSTUDIO_METADATA meta = new MXSTUDIO_METADATA("COMMON.USER.MANAGEMENT.ACCOUNT.LIST","User list");
        if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
        	((DefaultTableModel)userTable.getModel()).setRowCount(0);
    		// The value is read after the request, keyed by column name, with one array of entries
    		// per key.
    		MetadataValue metaValue=(MetadataValue)meta.getValue();
    		for(Object key : metaValue.getMetaKeys())
    		{
    			// The counter restarts for each key, so every column's values are written from row
    			// 0 downward; Authority and Active entries land on rows only if the Username key
    			// was handled first and created them.
    			int row=0;
    			switch (key.toString()) 
    			{
				case "Username":
					Object[] usernames=metaValue.getMetaValue(key.toString());
					for (Object ob : usernames) 
					{
						((UserAccountTableModel)userTable.getModel()).addDefaultRow(ob.toString());
					}
					break;
				case "Authority":
					Object[] authorities=metaValue.getMetaValue(key.toString());
					for (Object ob : authorities)
					{
						((UserAccountTableModel)userTable.getModel()).setValueAt(ob.toString(), row++, UserAccountTableModel.TABLE_COLUMN_AUTHORITY_INDEX);
					}
					break;
				case "Active":
					Object[] actives = metaValue.getMetaValue(key.toString());
					for(Object ob:actives)
					{
						// Only the exact string Active becomes true; any other value is stored as
						// false.
						if(ob.equals("Active"))
						{
							((UserAccountTableModel)userTable.getModel()).setValueAt(true,row++,UserAccountTableModel.TABLE_COLUMN_ACTIVE_INDEX);
						}
						else 
						{
							((UserAccountTableModel)userTable.getModel()).setValueAt(false,row++,UserAccountTableModel.TABLE_COLUMN_ACTIVE_INDEX);
						}
					}
					break;
				}
    		}
    		return true;
        }
		return false;
	}
	// End of variables declaration//GEN-END:variables
}
