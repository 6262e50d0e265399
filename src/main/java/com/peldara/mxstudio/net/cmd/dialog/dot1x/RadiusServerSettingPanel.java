/*
 * Swing panel for the RADIUS server part of a dot1x settings dialog. It shows a same-as-auth check
 * box plus IP, port and key fields for two servers, loads five values from a device and sends the
 * current fields back. Key-release handlers clean input as it is typed: a port that fails
 * isValidPort reverts to 1812, and keys are cut to 15 characters and stripped of double quotes.
 * Ticking the check box disables all six fields through the item listener, and createMetadata then
 * sends only the flag. activeConfiguration checks both keys for ASCII before opening the progress
 * dialog over the inherited device list, and execOperation builds fresh metadata from the fields
 * for the device it is given.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.StringTools;

import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

public class RadiusServerSettingPanel extends Dot1xPanel{

    /**
     * Loaded once when the class initializes and shared by every instance; initText and the error
     * dialog in activeConfiguration read their strings from it, and ResourceBundle.getString
     * throws MissingResourceException for a key the bundle lacks.
     */
    private static ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * initComponents must run first because initText calls setText on the labels it creates; in
     * the other order those fields are still null and the constructor throws.
     */
    public RadiusServerSettingPanel() {
        initComponents();
        initText();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox sameAsAuthServerChkBox;
    private javax.swing.JLabel sameAsAuthServerLabel;
    private javax.swing.JLabel server1IPLabel;
    /**
     * The text fields hold the only copy of the panel's state: createMetadata reads them directly,
     * onLoadSettings writes IPs and ports into them, and the check box decides whether they are
     * sent at all.
     */
    private javax.swing.JTextField server1IPTextField;
    private javax.swing.JLabel server1KeyLabel;
    private javax.swing.JTextField server1KeyTextField;
    private javax.swing.JLabel server1PortLabel;
    private javax.swing.JTextField server1PortTextField;
    private javax.swing.JLabel server2IPLabel;
    private javax.swing.JTextField server2IPTextField;
    private javax.swing.JLabel server2KeyLabel;
    private javax.swing.JTextField server2KeyTextField;
    private javax.swing.JLabel server2PortLabel;
    private javax.swing.JTextField server2PortTextField;
    // End of variables declaration//GEN-END:variables

    @SuppressWarnings("unchecked")
    // //GEN-BEGIN:initComponents
    private void initComponents() {

        sameAsAuthServerLabel = new javax.swing.JLabel();
        server1IPLabel = new javax.swing.JLabel();
        server1PortLabel = new javax.swing.JLabel();
        server1KeyLabel = new javax.swing.JLabel();
        server2IPLabel = new javax.swing.JLabel();
        server2PortLabel = new javax.swing.JLabel();
        server2KeyLabel = new javax.swing.JLabel();
        server1IPTextField = new javax.swing.JTextField();
        server1PortTextField = new javax.swing.JTextField();
        server1KeyTextField = new javax.swing.JTextField();
        server2IPTextField = new javax.swing.JTextField();
        server2PortTextField = new javax.swing.JTextField();
        server2KeyTextField = new javax.swing.JTextField();
        sameAsAuthServerChkBox = new javax.swing.JCheckBox();

        // Placeholder label texts; initText replaces all seven right after construction.
        sameAsAuthServerLabel.setText("jLabel1");

        server1IPLabel.setText("jLabel2");

        server1PortLabel.setText("jLabel2");

        server1KeyLabel.setText("jLabel2");

        server2IPLabel.setText("jLabel2");

        server2PortLabel.setText("jLabel2");

        server2KeyLabel.setText("jLabel2");

        server1IPTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                server1IPTextFieldKeyReleased(evt);
            }
        });

        // 1812 is both the initial port text and the value the key-release handler restores, so
        // the two must stay the same.
        server1PortTextField.setText("1812");
        server1PortTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                server1PortTextFieldKeyReleased(evt);
            }
        });

        server1KeyTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                server1KeyTextFieldKeyReleased(evt);
            }
        });

        server2IPTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                server2IPTextFieldKeyReleased(evt);
            }
        });

        server2PortTextField.setText("1812");
        server2PortTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                server2PortTextFieldActionPerformed(evt);
            }
        });
        server2PortTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                server2PortTextFieldKeyReleased(evt);
            }
        });

        server2KeyTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                server2KeyTextFieldKeyReleased(evt);
            }
        });

        // Only the item listener does work. Swing fires it on user clicks and also when
        // setSelected changes the state programmatically, which keeps field enablement in step
        // with a value loaded by setSameAsAuthServerChkBox.
        sameAsAuthServerChkBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                sameAsAuthServerChkBoxItemStateChanged(evt);
            }
        });
        sameAsAuthServerChkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sameAsAuthServerChkBoxActionPerformed(evt);
            }
        });

        // Horizontal layout: a label column 30 pixels from the left edge, an 18-pixel gap, then a
        // column of fields 150 pixels wide. The vertical group pairs each label with its field on
        // a shared baseline, with the check box row first.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sameAsAuthServerLabel)
                    .addComponent(server2PortLabel)
                    .addComponent(server2KeyLabel)
                    .addComponent(server1IPLabel)
                    .addComponent(server2IPLabel)
                    .addComponent(server1PortLabel)
                    .addComponent(server1KeyLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(server1IPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(server1PortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(server2PortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(server2KeyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(server1KeyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(server2IPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sameAsAuthServerChkBox))
                .addContainerGap(241, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sameAsAuthServerLabel)
                    .addComponent(sameAsAuthServerChkBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(server1IPLabel)
                    .addComponent(server1IPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(server1PortLabel)
                    .addComponent(server1PortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(server1KeyLabel)
                    .addComponent(server1KeyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(server2IPLabel)
                    .addComponent(server2IPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(server2PortLabel)
                    .addComponent(server2PortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(server2KeyLabel)
                    .addComponent(server2KeyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(125, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs after every released key, so the check sees partial input. For example, typing 70000 is
     * accepted up to 7000, but the fifth digit puts it outside 1 to 65535 and the text becomes
     * 1812 at once.
     */
    private void server2PortTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        if (!isValidPort(server2PortTextField.getText())) {
            server2PortTextField.setText("1812");
        }
    }

    /**
     * Same rule as the second port field: any text isValidPort rejects is replaced by 1812 on key
     * release.
     */
    private void server1PortTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        if (!isValidPort(server1PortTextField.getText())) {
            server1PortTextField.setText("1812");
        }
    }

    /**
     * Returns true only when NumberChecker.isInteger accepts the text and
     * NumberChecker.isIntegerInRange accepts the parsed value against the bounds 1 and 65535.
     */
    private boolean isValidPort(String portString) {
        if (!NumberChecker.isInteger(portString)) {
            return false;
        }

        // The integer check comes first so parseInt is not reached with text such as "abc", which
        // would throw NumberFormatException.
        int port = Integer.parseInt(portString);

        if (!NumberChecker.isIntegerInRange(port, 1, 65535)) {
            return false;
        }

        return true;
    }

    private void server1IPTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void server2IPTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
    }

    private void sameAsAuthServerChkBoxActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Both branches touch all six text fields, so each check box state maps to one enablement of
     * the whole group. Text in disabled fields is kept, but createMetadata leaves it out while the
     * box is ticked.
     */
    void onSameAsAuthServerCheckboxChanged() {
        if (sameAsAuthServerChkBox.isSelected()) {
            //should not set ip and port field
            server1IPTextField.setEnabled(false);
            server1KeyTextField.setEnabled(false);
            server1PortTextField.setEnabled(false);
            server2IPTextField.setEnabled(false);
            server2KeyTextField.setEnabled(false);
            server2PortTextField.setEnabled(false);
        } else {
            // should enable ip and port 
            server1IPTextField.setEnabled(true);
            server1KeyTextField.setEnabled(true);
            server1PortTextField.setEnabled(true);
            server2IPTextField.setEnabled(true);
            server2KeyTextField.setEnabled(true);
            server2PortTextField.setEnabled(true);
        }
    }

    /**
     * Truncation happens before quote removal. For example, a pasted 18-character key is cut to
     * its first 15 characters, and if one of those is a double quote the field ends with 14.
     */
    private void server1KeyTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        if (!StringTools.lengthLessThan(server1KeyTextField.getText(), 15)) {
            try {
                // getText(0, 15) reads 15 characters from the start of the document and throws
                // BadLocationException if it holds fewer; in that case the exception is logged and
                // the text is left unchanged.
                server1KeyTextField.setText(server1KeyTextField.getText(0, 15));
            } catch (BadLocationException ex) {
                Logger.getLogger(RadiusServerSettingPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // The field is rewritten only when stripping changed something, so a key release that
        // needs no cleaning leaves the text as it is.
        String cleanKey1 = removeInvalidChars(server1KeyTextField.getText());
        if (!cleanKey1.equals(server1KeyTextField.getText())) {
            server1KeyTextField.setText(cleanKey1);
        }
    }

    /**
     * Same 15-character cut and quote stripping as the first key field, in the same order.
     */
    private void server2KeyTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
        if (!StringTools.lengthLessThan(server2KeyTextField.getText(), 15)) {
            try {
                server2KeyTextField.setText(server2KeyTextField.getText(0, 15));
            } catch (BadLocationException ex) {
                Logger.getLogger(RadiusServerSettingPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        String cleanKey2 = removeInvalidChars(server2KeyTextField.getText());
        if (!cleanKey2.equals(server2KeyTextField.getText())) {
            server2KeyTextField.setText(cleanKey2);
        }
    }

    /**
     * The whole enable or disable decision lives in onSameAsAuthServerCheckboxChanged, so item
     * events from clicks and from setSelected share one path.
     */
    private void sameAsAuthServerChkBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_sameAsAuthServerChkBoxItemStateChanged
        onSameAsAuthServerCheckboxChanged();
    }//GEN-LAST:event_sameAsAuthServerChkBoxItemStateChanged

    private void server2PortTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_server2PortTextFieldActionPerformed
    }//GEN-LAST:event_server2PortTextFieldActionPerformed

    /**
     * Removes every double-quote character and leaves all other characters, including non-ASCII
     * ones, which activeConfiguration rejects later. For example, ab"c"d becomes abcd.
     */
    private String removeInvalidChars(String keyString) {
        if (keyString.contains("\"")) {
            keyString = keyString.replace("\"", "");
        }

        return keyString;
    }

    /**
     * Seven resource keys, one per label; the check box itself has no text and relies on
     * sameAsAuthServerLabel beside it.
     */
    private void initText() {
        sameAsAuthServerLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SAMEASAUTH"));
        server1IPLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SERVER1IP"));
        server2IPLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SERVER2IP"));
        server1PortLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SERVER1PORT"));
        server2PortLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SERVER2PORT"));
        server1KeyLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SERVER1KEY"));
        server2KeyLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.SERVER2KEY"));
    }

    /**
     * Only the keys are checked here. If StringTools.isAscii rejects either one, an error dialog
     * is shown, no progress dialog opens and false is returned, so nothing is sent to any device.
     */
    @Override
    protected boolean activeConfiguration() {
        if (!(StringTools.isAscii(server1KeyTextField.getText())
                && StringTools.isAscii(server2KeyTextField.getText()))) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.RADIUS.ASCIIONLY"),
                    netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.ERROR.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The panel passes itself together with the inherited devlist. Fields are read later, when
        // execOperation calls createMetadata, so edits made before that point are what gets sent.
        ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(this.devlist, this,
              netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE"));
        return true;
    }

    /**
     * Builds a new metadata list on each call and sends it to the device's command handler under
     * NET.DOT1X.RADIUS.SERVER, with null as the last argument.
     */
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        Vector<MXSTUDIO_METADATA> metadataList;
        metadataList = createMetadata();

        int ret = dev.getCommandHandler().activeConfiguration("NET.DOT1X.RADIUS.SERVER", dev, metadataList, null);
        
        // Maps the command handler result to a progress level
        switch(ret) {
            // For example, a handler result of 1 yields 0, 0 yields 2 and -2 yields 3; -1 and any
            // unlisted value, such as 5, yield -1.
            case -2:
                return 3;
            case -1:
                return -1;
            case 0:
                return 2;
            case 1:
                return 0;
            default: 
                return -1;
        }
    }

    /**
     * Order of entries: the flag always comes first. IP, port and key for both servers follow only
     * when the flag is 0. Keys are neither read by onLoadSettings nor listed by getPanelMetadata,
     * so an empty key field is left out rather than sent, which would wipe the key on the device.
     */
    private Vector<MXSTUDIO_METADATA> createMetadata() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector();

        // Computed once and used both as the sent value and as the branch test below, so the flag
        // and the list contents always agree.
        int sameAsAuthSnmpValue = getSameAsAuthServerSnmpValue();

        MXSTUDIO_METADATA sameAsAuthMeta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.SAMEASAUTH",
                "Same as Auth Server", String.valueOf(sameAsAuthSnmpValue));
        metadataList.add(sameAsAuthMeta);
        // With the box ticked the list holds only the flag. Otherwise it holds, in order, IP1,
        // IP2, PORT1 and PORT2, then KEY1 and KEY2 when present, which is five to seven entries.
        // IP and port text is sent as it stands, with no further checks here.
        if(sameAsAuthSnmpValue == 0){
            MXSTUDIO_METADATA ip1Meta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.IP1",
                    "IP 1", server1IPTextField.getText());
            metadataList.add(ip1Meta);
            MXSTUDIO_METADATA ip2Meta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.IP2",
                    "IP 2", server2IPTextField.getText());
            metadataList.add(ip2Meta);
            MXSTUDIO_METADATA port1Meta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.PORT1",
                    "Port 1", server1PortTextField.getText());
            metadataList.add(port1Meta);
            MXSTUDIO_METADATA port2Meta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.PORT2",
                    "Port 2", server2PortTextField.getText());
            metadataList.add(port2Meta);
            // A key left empty by quote stripping, such as one typed only as quotes, is also left
            // out under this test.
            if (!server1KeyTextField.getText().isEmpty()) {
                MXSTUDIO_METADATA key1Meta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.KEY1",
                        "IP 1", server1KeyTextField.getText());
                metadataList.add(key1Meta);
            }
            if (!server2KeyTextField.getText().isEmpty()) {
                MXSTUDIO_METADATA key2Meta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.KEY2",
                        "IP 2", server2KeyTextField.getText());
                metadataList.add(key2Meta);
            }
        }
        
        
        return metadataList;
    }

    /**
     * 1 for ticked and 0 for unticked; createMetadata compares against 0, so any change to these
     * values must change that test too.
     */
    private int getSameAsAuthServerSnmpValue() {
        if (sameAsAuthServerChkBox.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * Keys are not loaded, so whatever the key fields already hold stays there after a successful
     * load.
     */
    @Override
    protected boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA sameAsAuthServerMeta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.SAMEASAUTH",
                "Same as Auth Server");
        MXSTUDIO_METADATA server1IPMeta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.IP1", "1st Server IP");
        MXSTUDIO_METADATA server2IPMeta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.IP2", "2nd Server IP");
        MXSTUDIO_METADATA server1PortMeta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.PORT1", "1st Server Port");
        MXSTUDIO_METADATA server2PortMeta = new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.PORT2", "2nd Server Port");

        // The && chain stops at the first value the handler fails to retrieve. No field is changed
        // unless all five succeed, and false is returned otherwise.
        if (dev.getCommandHandler().retrieveDataValue(dev, sameAsAuthServerMeta)
                && dev.getCommandHandler().retrieveDataValue(dev, server1IPMeta)
                && dev.getCommandHandler().retrieveDataValue(dev, server2IPMeta)
                && dev.getCommandHandler().retrieveDataValue(dev, server1PortMeta)
                && dev.getCommandHandler().retrieveDataValue(dev, server2PortMeta)) {
            
            // The flag is applied first. A change in selection fires the item listener and enables
            // or disables the fields; setText still works on disabled fields. Each getValue result
            // is cast to String, so a value of another type throws ClassCastException.
            setSameAsAuthServerChkBox((String)sameAsAuthServerMeta.getValue());
            server1IPTextField.setText((String) server1IPMeta.getValue());
            server2IPTextField.setText((String) server2IPMeta.getValue());
            server1PortTextField.setText((String) server1PortMeta.getValue());
            server2PortTextField.setText((String) server2PortMeta.getValue());

            return true;
        }
        return false;
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric text, and that propagates out
     * of onLoadSettings. Only 1 ticks the box; any other number, for example 0 or 2, clears it.
     */
    void setSameAsAuthServerChkBox(String sameAsAuthStr) {
        int same = Integer.parseInt(sameAsAuthStr);
        if (1 == same) {
            sameAsAuthServerChkBox.setSelected(true);
        } else {
            sameAsAuthServerChkBox.setSelected(false);
        }
    }

    /**
     * Lists the same five keys and labels that onLoadSettings reads, so a key added to one should
     * be added to the other.
     */
    @Override
    protected Vector<MXSTUDIO_METADATA> getPanelMetadata() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector();
        metadataList.add(new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.SAMEASAUTH", "Same as Auth Server"));
        metadataList.add(new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.IP1", "1st Server IP"));
        metadataList.add(new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.IP2", "2nd Server IP"));
        metadataList.add(new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.PORT1", "1st Server Port"));
        metadataList.add(new MXSTUDIO_METADATA("NET.DOT1X.RADIUS.SERVER.PORT2", "2nd Server Port"));
        return metadataList;
    }
}
