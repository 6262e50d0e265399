/*
 * Shows an undecorated, always-on-top login dialog that lets the user pick an account from
 * UserPrivilegeManager's list and enter a password. The constructor first builds the widgets with
 * placeholder texts. It then scales a logo image into the title label and replaces the
 * placeholders with strings from the mainframe language bundle. OK passes the chosen account and
 * the password to UserPrivilegeManager.Login: on success the dialog is disposed, and on failure an
 * error box is shown and the dialog stays open for another try. Cancel ends the whole application.
 */
package com.peldara.mxstudio.frame.authentication;

import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class AuthenticatingFrame extends JDialog {
    /**
     * Kept as a field because the OK handler reads the login-failure strings from it long after
     * the constructor has finished.
     */
    private ResourceBundle languageResourceBundle;

    public AuthenticatingFrame(Frame parent, boolean modal) {
        super(parent, modal);
        // Must run first, because every widget field is still null until initComponents creates
        // it. Its closing pack() also gives the title label its fixed 310 by 110 size, which the
        // scaling below reads.
        initComponents();
        Icon icon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/authentication/LOGO.PNG"));
        BufferedImage bi =
                new BufferedImage(jLabel_TitleImage.getWidth(), jLabel_TitleImage.getHeight(),
                        BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();
        // Scales the logo on each axis to fill the label exactly. For example, a 620 by 220 image
        // gives factors 0.5 and 0.5, so painting at 0,0 covers the 310 by 110 buffer. The aspect
        // ratio is not preserved.
        g.scale(((double) jLabel_TitleImage.getWidth()) / icon.getIconWidth(),
                ((double) jLabel_TitleImage.getHeight()) / icon.getIconHeight());
        icon.paintIcon(null, g, 0, 0);
        // The Graphics2D is disposed only after painting. The finished buffer is then wrapped as
        // the label's icon.
        g.dispose();
        jLabel_TitleImage.setIcon(new ImageIcon(bi));

        languageResourceBundle =
                ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

        // These texts overwrite the "jButton" and "jLabel" placeholders set in initComponents, so
        // each key must be present in the bundle.
        jButton_OK.setText(languageResourceBundle.getString("LOGIN.LOGIN_BUTTON"));
        jButton_Cancel.setText(languageResourceBundle.getString("LOGIN.CANCEL_BUTTON"));
        hintLabel.setText(languageResourceBundle.getString("LOGIN.INTERFACEHINT"));
        jLabel_ID.setText(languageResourceBundle.getString("LOGIN.ID_LABEL"));
        jLabel_Password.setText(languageResourceBundle.getString("LOGIN.PASSWORD_LABEL"));

        Vector<String> accountVector = UserPrivilegeManager.getInstance().getAccountList();

        // Accounts are added in the order the manager returns them, and the first one becomes the
        // initial selection. An empty list leaves the combo box without a selection.
        for (int i = 0; i < accountVector.size(); i++) {
            jComboBox_ID.addItem(accountVector.elementAt(i));
        }

        // Pressing Enter in any field triggers OK, so the user can log in straight from the
        // password field.
        getRootPane().setDefaultButton(jButton_OK);
        jPasswordField_PWD.requestFocus();
    }

    private void initComponents() {
        jButton_OK = new JButton();
        jButton_Cancel = new JButton();
        jLabel_ID = new JLabel();
        jLabel_Password = new JLabel();
        jPasswordField_PWD = new JPasswordField();
        jComboBox_ID = new JComboBox<String>();
        jLabel_TitleImage = new JLabel();
        hintLabel = new JLabel();

        // Closing the window only disposes the dialog. Because it is undecorated there is no
        // title-bar close button, so in practice only OK or Cancel ends it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setUndecorated(true);
        setResizable(false);

        // A style of 0 is Font.PLAIN. Every widget gets the same 12-point Dialog font.
        jButton_OK.setFont(new Font("Dialog", 0, 12));
        jButton_OK.setText("jButton2");
        jButton_OK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_OKActionPerformed(evt);
            }
        });

        jButton_Cancel.setFont(new Font("Dialog", 0, 12));
        jButton_Cancel.setText("jButton1");
        jButton_Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton_CancelActionPerformed(evt);
            }
        });

        jLabel_ID.setFont(new Font("Dialog", 0, 12));
        jLabel_ID.setText("jLabel1");

        jLabel_Password.setFont(new Font("Dialog", 0, 12));
        jLabel_Password.setText("jLabel2");

        jPasswordField_PWD.setFont(new Font("Dialog", 0, 12));

        jComboBox_ID.setFont(new Font("Dialog", 0, 12));

        hintLabel.setFont(new Font("Dialog", 0, 12));
        hintLabel.setForeground(new Color(0, 135, 135));
        hintLabel.setText("jLabel1");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally there is one leading column. It holds a row with the labels, right-aligned,
        // next to a column with the buttons above the input fields. Below that sit the title
        // image, fixed at 310 wide, and the hint label, indented by 1 pixel and stretching to fill
        // the rest. The combo box prefers a width of 194.
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(
                                                        layout.createSequentialGroup()
                                                                .addGroup(
                                                                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jLabel_ID, GroupLayout.Alignment.TRAILING,
                                                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE)
                                                                                .addComponent(jLabel_Password, GroupLayout.Alignment.TRAILING,
                                                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(
                                                                        layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                .addGroup(
                                                                                        layout.createSequentialGroup()
                                                                                                .addComponent(jButton_OK)
                                                                                                .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                .addComponent(jButton_Cancel))
                                                                                .addGroup(
                                                                                        layout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                                                                false)
                                                                                                .addComponent(jPasswordField_PWD)
                                                                                                .addComponent(jComboBox_ID,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        194,
                                                                                                        GroupLayout.PREFERRED_SIZE))))
                                                .addComponent(jLabel_TitleImage, GroupLayout.PREFERRED_SIZE, 310,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addGroup(
                                                        layout.createSequentialGroup().addGap(1, 1, 1)
                                                                .addComponent(hintLabel, GroupLayout.DEFAULT_SIZE,
                                                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Ties the combo box and password field to the same width, so the password field takes the
        // combo box's 194 width rather than its own narrower preferred size.
        layout
                .linkSize(SwingConstants.HORIZONTAL, new Component[] {jComboBox_ID, jPasswordField_PWD});

        // Vertically the order is the title image (fixed at 110 high), then the hint label (52
        // preferred, able to grow), then the ID row, the password row and the button row. Each row
        // is aligned on the text baseline and separated by unrelated gaps.
        layout
                .setVerticalGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                GroupLayout.Alignment.TRAILING,
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jLabel_TitleImage, GroupLayout.PREFERRED_SIZE, 110,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(hintLabel, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel_ID).addComponent(jComboBox_ID,
                                                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                layout
                                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel_Password)
                                                        .addComponent(jPasswordField_PWD, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jButton_Cancel).addComponent(jButton_OK))
                                        .addContainerGap()));

        // Gives the combo box and password field the same height, so the two input rows line up
        // evenly.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jComboBox_ID, jPasswordField_PWD});

        // Sizes the dialog to the preferred layout. Because the dialog is not resizable, this
        // stays its final size.
        pack();
    }

    private void jButton_CancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Exits the entire JVM with status 0, not just this dialog. Declining to log in therefore
        // ends the program.
        System.exit(0);
    }

    private void jButton_OKActionPerformed(java.awt.event.ActionEvent evt) {
        UserPrivilegeManager iUPM = UserPrivilegeManager.getInstance();

        // The selected account is cast to String and is null when the combo box holds no accounts.
        // The password characters are copied into a String for the Login call.
        if (iUPM.Login((String) jComboBox_ID.getSelectedItem(), new String(jPasswordField_PWD.getPassword()))) {
            // Only a successful login disposes the dialog. If it was shown modally, this also
            // releases the caller blocked in setVisible(true).
            dispose();
        } else {
            // On failure the error box is parented to this dialog and the fields keep their
            // contents, so the user can correct them and press OK again.
            JOptionPane.showMessageDialog(AuthenticatingFrame.this,
                    languageResourceBundle.getString("LOGIN.LOGIN_FAILED_MSG"),
                    languageResourceBundle.getString("LOGIN.LOGIN_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * All widget fields are assigned in initComponents and read by the constructor and the two
     * button handlers.
     */
    private JLabel hintLabel;
    private javax.swing.JButton jButton_Cancel;
    private javax.swing.JButton jButton_OK;
    private javax.swing.JComboBox<String> jComboBox_ID;
    private javax.swing.JLabel jLabel_ID;
    private javax.swing.JLabel jLabel_Password;
    private javax.swing.JLabel jLabel_TitleImage;
    private javax.swing.JPasswordField jPasswordField_PWD;
}
