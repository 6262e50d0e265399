/*
 * A modal Swing dialog that unlocks a set of devices. Credentials come from one of two places: the
 * fields the user types in, or a properties file whose keys are device IPs and whose values hold
 * an encrypted username and password separated by a comma. When Unlock is pressed, the dialog
 * passes the vector given to setSelectedDevices to an ExecuteProgressDialog and registers itself
 * as that dialog's operator. The operator's execOperation handles a single device: it gets the
 * credentials, decrypts file entries with EncryptionHelper, calls dev.unLock, reports progress and
 * refreshes the main frame. setSelectedDevices must therefore be called before Unlock.
 */
package com.peldara.mxstudio.frame.dialog.password;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.EncryptionHelper;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PasswordUnlockDialog extends JDialog implements EXECUTE_OPERATION_INTERFACE{

    /**
     * Set only through setSelectedDevices; while it is null, Unlock shows an error instead of
     * starting any work.
     */
    private Vector<MXSTUDIO_DEVICE> devVector = null;
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Loaded by the file chooser and loaded again on Unlock in file mode; each value is read as
     * "encryptedUser,encryptedPassword" under the device's ip.
     */
    private Properties passwordDataProperties = new Properties();
    /**
     * One chooser is kept for the life of the dialog, so its current directory is kept between
     * uses.
     */
    private final JFileChooser fc = new JFileChooser();
    /** Creates new form PasswordUnlockDialog */
    public PasswordUnlockDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        
        // Must run before the setText calls below, because the components are created there and
        // are null until then.
        initComponents();
        setTitle(mainFrameResourceBundle.getString("DIALOG.UNLOCK.CAPTION"));
        jLabel_Title.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.DESCR"));
        jRadioButton_Password.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.BYPASSWORD"));
        jRadioButton_File.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.BYFILE"));
        jButton_FileChooser.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.FILECHOOSER"));
        UnlockButton.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.UNLOCK"));
        CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.CANCEL"));
        usernameLabel.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.USERNAME"));
        passwordLabel.setText(mainFrameResourceBundle.getString("DIALOG.UNLOCK.PASSWORD"));
        
        // Pressing Enter anywhere in the dialog triggers Unlock.
        getRootPane().setDefaultButton(UnlockButton);
        UnlockPasswordField.requestFocus();
        
        // The group makes the two modes exclusive; password mode starts selected because
        // initComponents selects that button.
        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(jRadioButton_Password);
        bgroup.add(jRadioButton_File);
    }

    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        String username, passwordStr;
        char[] password;
        int ret = 0;
        // In typed mode the username comes from the text field (prefilled with "admin"), and the
        // password array may be empty; it is still sent to the device.
        if(jRadioButton_Password.isSelected())
        {
            username = usernameTextField.getText();
            password = UnlockPasswordField.getPassword();
        }
        else
        {
                
            // File mode looks up the entry by the device's ip string; a device with no entry fails
            // at once, with no progress message and no pause.
            String tmp = passwordDataProperties.getProperty(dev.ip);
            if(tmp == null)
                return -1;
            else
            {
                
                // String.split drops trailing empty strings, so "U," gives one part and fails
                // here, while "U,P,X" passes and the third part is ignored.
                if(tmp.split(",").length < 2)
                    return -1;
                String encryptedUsername = tmp.split(",")[0];
                String encryptedPasswod = tmp.split(",")[1];
    
                EncryptionHelper eH = new EncryptionHelper();
                // Decrypt the stored credentials; if either fails the device is reported as failed.
                tmp = eH.decrypt(encryptedPasswod);
                // tmp now holds the decrypted password instead of the raw file entry.
                username = eH.decrypt(encryptedUsername);
                if( (tmp != null) && (username != null))
                {
                    password = tmp.toCharArray();
                }
                else
                {
                    // A null password makes the unlock block below be skipped, but the call still
                    // pauses and returns -1.
                    ret = -1;
                    password = null;
                }
            }
        }
        if(password != null)
        {
            passwordStr = new String(password);
            if(passwordStr != null)
            {
                // A device without a command handler returns -1 and shows no progress text.
                MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
                if(cmdHandler != null)
                {
                    // Reports progress 50 with the "unlocking" text before the attempt, then 100
                    // with a success or failure text after it.
                    exeProgress.showExecProgress(dev, 0, 50, mainFrameResourceBundle.getString("DIALOG.UNLOCK.PROGRESSUNLOCK"));
                    if(dev.unLock(username, passwordStr))
                    {
                        exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.UNLOCK.UNLOCKSUCCESS"));
                        ret = 0;
                        // Only a successful unlock pushes the device back into the main frame,
                        // through its singleton, so the shown data matches the new state.
                        mainFrame frame = mainFrame.getInstance();
                        frame.updateDeviceData(dev);
                    }
                    else
                    {
                        exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.UNLOCK.UNLOCKFAIL"));
                        ret = -1;
                    }
                }
                else
                {
                    ret = -1;
                }
            }
        }

        try {
            // Every call that gets past the early returns waits 500 ms before returning; if the
            // sleep is interrupted, the trace is printed and ret is still returned.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Returns 0 when the device unlocked and -1 on any failure.
        return ret;
    }

    /**
     * Stores the caller's vector itself, so later changes the caller makes to it are seen when
     * Unlock is pressed.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> v)
    {
        devVector = v;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        CancelButton = new JButton();
        UnlockButton = new JButton();
        jRadioButton_Password = new JRadioButton();
        UnlockPasswordField = new JPasswordField();
        jRadioButton_File = new JRadioButton();
        jTextField_PasswordFile = new JTextField();
        jButton_FileChooser = new JButton();
        usernameLabel = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel_Title = new JLabel();
        passwordLabel = new JLabel();
        usernameTextField = new JTextField();

        // Closing the window disposes the dialog, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Font style 0 is plain and 1 (used for the title) is bold, as in java.awt.Font.
        CancelButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        UnlockButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        UnlockButton.setText("Unlock");
        UnlockButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                UnlockButtonActionPerformed(evt);
            }
        });

        jRadioButton_Password.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jRadioButton_Password.setSelected(true);
        // Placeholder texts such as this are replaced by localized strings in the constructor.
        jRadioButton_Password.setText("jRadioButton1");
        jRadioButton_Password.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jRadioButton_PasswordStateChanged(evt);
            }
        });

        UnlockPasswordField.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jRadioButton_File.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jRadioButton_File.setText("jRadioButton2");
        jRadioButton_File.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jRadioButton_FileStateChanged(evt);
            }
        });

        jTextField_PasswordFile.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // The file path field and the chooser button start disabled to match the initially
        // selected password mode.
        jTextField_PasswordFile.setEnabled(false);

        jButton_FileChooser.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jButton_FileChooser.setText("jButton1");
        jButton_FileChooser.setEnabled(false);
        jButton_FileChooser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_FileChooserActionPerformed(evt);
            }
        });

        usernameLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
        usernameLabel.setText("Username");

        jLabel_Title.setFont(new Font("Dialog", 1, 14)); // NOI18N
        jLabel_Title.setText("jLabel1");

        passwordLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
        passwordLabel.setText("Password");

        // Default username for typed mode; file mode ignores this field.
        usernameTextField.setText("admin");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jSeparator1)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 154, Short.MAX_VALUE)
                                .addComponent(UnlockButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jTextField_PasswordFile)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jButton_FileChooser, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(usernameLabel)
                                            .addComponent(passwordLabel))
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(UnlockPasswordField)
                                            .addComponent(usernameTextField))))))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jRadioButton_File)
                            .addComponent(jRadioButton_Password)
                            .addComponent(jLabel_Title))
                        .addGap(0, 0, Short.MAX_VALUE)))
            )
        );

        // Linked sizes give Unlock and Cancel the same width, and give both radio buttons the same
        // width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {CancelButton, UnlockButton});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jRadioButton_File, jRadioButton_Password});
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(jLabel_Title)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jRadioButton_Password)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(usernameLabel)
                    .addComponent(usernameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(UnlockPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(passwordLabel))
                .addGap(10, 10, 10)
                .addComponent(jRadioButton_File)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextField_PasswordFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton_FileChooser))
                .addGap(22, 22, 22)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(UnlockButton)
                    .addComponent(CancelButton))
                .addGap(6, 6, 6))
        );

        // Vertical linking gives the path field and its button, both action buttons, and both
        // radio buttons matching heights.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButton_FileChooser, jTextField_PasswordFile});
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {CancelButton, UnlockButton});
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jRadioButton_File, jRadioButton_Password});
        // Sizes the dialog to the layout's preferred size.
        pack();
    }

    private void CancelButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void UnlockButtonActionPerformed(ActionEvent evt) {

        // In file mode the file is loaded again from the path in the text field, which is editable
        // in that mode, so a path typed by hand is also honoured.
        if(jRadioButton_File.isSelected())
        {
            // An empty path shows the not-found message and leaves the dialog open so the user can
            // correct it.
            if(jTextField_PasswordFile.getText().length() == 0)
            {
                JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("DIALOG.UNLOCK.FILENOTFOUND"), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            try
            {
                FileInputStream FIS = new FileInputStream(jTextField_PasswordFile.getText());
                // Clearing after the stream opens means a missing file leaves the earlier entries
                // in place, while a successful open drops entries from any earlier file.
                passwordDataProperties.clear();
                passwordDataProperties.load(FIS);
                FIS.close();
            }
            catch(FileNotFoundException ex)
            {
                JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("DIALOG.UNLOCK.FILENOTFOUND"), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            catch(IOException ex)
            {
                JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("DIALOG.UNLOCK.FAILEDTOOPENFILE"), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        if(devVector != null)
        {
            // The progress dialog is modal and owned by the main frame;
            // setLocationRelativeTo(null) centres it on the screen.
            ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
            execProgressDialog.setExecutionTargetDevices(devVector);
            execProgressDialog.setExecuteOperator(this);
            execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.UNLOCK.PROGRESSTITLE"));
            execProgressDialog.setLocationRelativeTo(null);
            // Only when exec() returns true is this dialog hidden and the progress dialog shown;
            // being modal, setVisible(true) blocks until it closes.
            if(execProgressDialog.exec())
            {
                setVisible(false);
                execProgressDialog.setVisible(true);
            }
            // This dialog is disposed whether or not exec() succeeded.
            dispose();
            return;
        }
        else
        {
            // This message is fixed English text, unlike the other messages, which come from the
            // bundle.
            JOptionPane.showMessageDialog(this, "Error: Device information is missed", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void jRadioButton_FileStateChanged(ChangeEvent evt) {
        // ChangeListener also fires on rollover and press, so this handler only sets enabled
        // states and can run repeatedly.
        if(jRadioButton_File.isSelected())
        {
            jTextField_PasswordFile.setEnabled(true);
            jButton_FileChooser.setEnabled(true);
            UnlockPasswordField.setEnabled(false);
        }
        else
        {
            jTextField_PasswordFile.setEnabled(false);
            jButton_FileChooser.setEnabled(false);
            UnlockPasswordField.setEnabled(true);
        }
    }

    private void jRadioButton_PasswordStateChanged(ChangeEvent evt) {
    }

    private void jButton_FileChooserActionPerformed(ActionEvent evt) {
        //Handle open button action.
        int returnVal = fc.showOpenDialog(this);

        // A chosen file is loaded right away and its path shown; on a load error the path is
        // cleared, so a later Unlock in file mode stops at the empty-path check.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            try
            {
                FileInputStream FIS = new FileInputStream(file);
                passwordDataProperties.clear();
                passwordDataProperties.load(FIS);
                jTextField_PasswordFile.setText(file.toString());
FIS.close();
            }
            catch(FileNotFoundException ex)
            {
                JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("DIALOG.UNLOCK.FILENOTFOUND"), "Error", JOptionPane.ERROR_MESSAGE);
                jTextField_PasswordFile.setText("");
            }
            catch(IOException ex)
            {
                JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("DIALOG.UNLOCK.FAILEDTOOPENFILE"), "Error", JOptionPane.ERROR_MESSAGE);
                jTextField_PasswordFile.setText("");
            }
        } else {
            // Cancelling clears the shown path even if a file was loaded earlier; the loaded
            // entries stay, but Unlock in file mode now reports file not found.
            jTextField_PasswordFile.setText("");
        }
    }

    // Variables declaration
    private JButton CancelButton;
    private JButton UnlockButton;
    /**
     * Read only in typed mode; it is disabled while file mode is selected.
     */
    private JPasswordField UnlockPasswordField;
    private JButton jButton_FileChooser;
    private JLabel jLabel_Title;
    private JRadioButton jRadioButton_File;
    private JRadioButton jRadioButton_Password;
    private JSeparator jSeparator1;
    private JTextField jTextField_PasswordFile;
    private JLabel passwordLabel;
    private JLabel usernameLabel;
    /**
     * Read only in typed mode; in file mode the username is decrypted from the file entry, even
     * though this field stays enabled.
     */
    private JTextField usernameTextField;
    // End of variables declaration
    
}
