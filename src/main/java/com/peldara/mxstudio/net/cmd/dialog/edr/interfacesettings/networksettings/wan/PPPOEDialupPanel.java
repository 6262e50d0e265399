/*
 * Edits PPPoE dialup credentials (a username, a password and a hostname), each in its own field
 * under a bold heading. retrieveData packs the three field values into metadata entries in a fixed
 * order. onLoadSettings takes a single metadata entry per call, fills at most one field chosen by
 * the entry's name, and always clears the password. validateUserInputs checks all three fields
 * through PPPOEValidator.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PPPOEDialupPanel extends DialupPanel {
    private ResourceBundle _resource_net = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    /**
     * Names compared in onLoadSettings against metadata.getName(); an entry matching neither
     * leaves the username and hostname fields unchanged.
     */
    private static final String PPPOE_USERNAME_STRING = "PPPOE Username";
    private static final String PPPOE_HOSTNAME_STRING = "PPPOE Hostname";
    private JTextField hostnameTextfield;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JPasswordField passwordTextfield;
    private JTextField usernameTextfield;

    /**
     * Creates new form PPPOEDialupPanel
     */
    public PPPOEDialupPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel10 = new JLabel();
        jLabel12 = new JLabel();
        hostnameTextfield = new JTextField();
        passwordTextfield = new JPasswordField();
        jLabel14 = new JLabel();
        usernameTextfield = new JTextField();
        jLabel13 = new JLabel();

        jLabel10.setFont(new Font("Dialog", Font.BOLD, 14));
        jLabel10.setForeground(new Color(0, 135, 135));
        jLabel10.setText("PPPoE Dialup");

        // jLabel13, jLabel12 and jLabel14 caption the username, hostname and password fields
        // respectively, as their texts show.
        jLabel12.setText("Hostname");

        jLabel14.setText("Password");

        jLabel13.setText("Username");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the heading, username row and hostname row share a column that does not
        // resize (the false flag), followed by the password label and field at 18-pixel gaps;
        // username and password fields are 125 pixels wide, hostname 126.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel10)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(usernameTextfield, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(hostnameTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(jLabel14)
                .addGap(18, 18, 18)
                .addComponent(passwordTextfield, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(48, Short.MAX_VALUE))
        );
        // Vertically the heading comes first, then the password and username rows on one line,
        // then the hostname row below; any surplus height goes to the bottom gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel14)
                        .addComponent(passwordTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel13)
                        .addComponent(usernameTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(hostnameTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData() {
        // Each entry gets its key, an empty second argument and the current field text; the
        // password char array becomes a String so it is stored like the others. Example: username
        // "u1", empty password and hostname "h1" give three entries in username, password,
        // hostname order, the password value being "".
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.USERNAME", "", usernameTextfield.getText()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD", "", new String(passwordTextfield.getPassword())));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME", "", hostnameTextfield.getText()));
        
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
       throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        
        // A switch on a String compares with equals, so matching is exact and case sensitive; a
        // null name throws NullPointerException.
        switch (metadata.getName()) {
            case PPPOE_USERNAME_STRING:
                // The value is turned into text with toString(), so a null value throws
                // NullPointerException here.
                usernameTextfield.setText(metadata.getValue().toString());
                break;
            case PPPOE_HOSTNAME_STRING:
                hostnameTextfield.setText(metadata.getValue().toString());
                break;
            default:
        }
        // Emptied on every load, whichever entry was passed, so validateUserInputs returns false
        // until a password is typed again.
        passwordTextfield.setText("");
    }

    @Override
    public boolean validateUserInputs() {
        // Checks run username, password, hostname and stop at the first failure; the caller learns
        // only false, not which field failed.
        if (!PPPOEValidator.validateUsername(usernameTextfield.getText())) {
            return false;
        }
        if (!PPPOEValidator.validatePassword(new String(passwordTextfield.getPassword()))) {
            return false;
        }
        if (!PPPOEValidator.validateHostname(hostnameTextfield.getText())) {
            return false;
        }
        return true;
    }
    
}
