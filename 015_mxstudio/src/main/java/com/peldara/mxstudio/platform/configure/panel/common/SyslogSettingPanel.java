/*
 * Swing settings panel for up to three syslog destinations; each has a check box, an IPv4 address
 * field and a port field that starts at 514. getMetadataDefinitions lists six keys, a server and a
 * port for each slot, in slot order. getConfigurationData emits those keys only for checked slots,
 * and returns an empty vector as soon as a checked slot's address fails the IPv4 pattern.
 * BeforeExec separately checks that each non-empty port field is an integer from 1 to 65535, and
 * shows a dialog on the first failure. Key-release handlers keep each server field within 30 UTF-8
 * bytes, and both constructors load the resource bundle before initComponents because the labels
 * read their text from it.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class SyslogSettingPanel extends MXSTUDIO_SETTING_PANEL {
    /**
     * Localized UI strings; it must be set before initComponents runs, since label texts and the
     * invalid-port message are read from it with getString.
     */
    private ResourceBundle interfaceResourceBundle;
    
    /**
     * The caller's title is passed to super and also stored in the title field.
     */
    public SyslogSettingPanel(String title) {
        super(title);
        // Loaded ahead of initComponents, which calls getString on it for every label.
        interfaceResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // Same id as the no-argument constructor, so both forms carry one panel id.
        this.id = "PANEL.COMMON.SYSLOG";
        this.title = title;
        initComponents();
    }
    
    /**
     * The title comes from the bundle here, so the bundle must be loaded first, as in the order of
     * these two lines.
     */
    public SyslogSettingPanel() {
        this.id = "PANEL.COMMON.SYSLOG";
        interfaceResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        this.title = interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.TITLE");
        initComponents();
    }
    // IP Address format check
    private static final String IP_REGEX =
            "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    
    /**
     * Declares the six keys this panel can emit, ordered server then port for slots 1 to 3. Every
     * entry carries 0 as its value, whereas getConfigurationData passes field text under the same
     * keys.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {

        Vector<MXSTUDIO_METADATA> bridgeCommonSettings = new Vector<MXSTUDIO_METADATA>();


        // These key strings must match the ones built in getConfigurationData for the same slot.
        MXSTUDIO_METADATA syslog_Server1 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER1", "Syslog Server 1", 0);
        bridgeCommonSettings.add(syslog_Server1);
        MXSTUDIO_METADATA serverport_1 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT1", "Server Port 1", 0);
        bridgeCommonSettings.add(serverport_1);
        
        MXSTUDIO_METADATA syslog_Server2 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER2", "Syslog Server 2", 0);
        bridgeCommonSettings.add(syslog_Server2);
        MXSTUDIO_METADATA serverport_2 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT2", "Server Port 2", 0);
        bridgeCommonSettings.add(serverport_2);
        
        MXSTUDIO_METADATA syslog_Server3 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER3", "Syslog Server 3", 0);
        bridgeCommonSettings.add(syslog_Server3);
        MXSTUDIO_METADATA serverport_3 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT3", "Server Port 3", 0);
        bridgeCommonSettings.add(serverport_3);
        
        return bridgeCommonSettings;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> bridgeCommonSettings = new Vector<MXSTUDIO_METADATA>();
        // The item is built from the field text before the check box is read, so an unchecked
        // slot's text is read but never added.
        MXSTUDIO_METADATA syslog_Server1 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER1", "Syslog Server 1", SyslogServer1TextField.getText());
        if(syslogServer1_CheckBox.isSelected()){
            if(!inputIPisValid(SyslogServer1TextField.getText())){
                bridgeCommonSettings.clear();
                return bridgeCommonSettings;
            }
            bridgeCommonSettings.add(syslog_Server1);
        }
        
        MXSTUDIO_METADATA serverport_1 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT1", "Server Port 1", SyslogPort1TextField.getText());
        // Same check box as the server item, so a port is present exactly when its server item is.
        if(syslogServer1_CheckBox.isSelected()){
            bridgeCommonSettings.add(serverport_1);
        }
        
        MXSTUDIO_METADATA syslog_Server2 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER2", "Syslog Server 2", SyslogServer2TextField.getText());
        if(syslogServer2_CheckBox.isSelected()){
            // Same rule as slot 1: a failure here also discards slot 1's already-added pair.
            if(!inputIPisValid(SyslogServer2TextField.getText())){
                bridgeCommonSettings.clear();
                return bridgeCommonSettings;
            }
            bridgeCommonSettings.add(syslog_Server2);
        }
        MXSTUDIO_METADATA serverport_2 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT2", "Server Port 2", SyslogPort2TextField.getText());
        if(syslogServer2_CheckBox.isSelected()){
            bridgeCommonSettings.add(serverport_2);
        }
        
        MXSTUDIO_METADATA syslog_Server3 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER3", "Syslog Server 3", SyslogServer3TextField.getText());
        if(syslogServer3_CheckBox.isSelected()){
            // Reached only if slots 1 and 2 passed; a failure here empties the whole result.
            if(!inputIPisValid(SyslogServer3TextField.getText())){
                bridgeCommonSettings.clear();
                return bridgeCommonSettings;
            }
            bridgeCommonSettings.add(syslog_Server3);
        }
        MXSTUDIO_METADATA serverport_3 = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT3", "Server Port 3", SyslogPort3TextField.getText());
        if(syslogServer3_CheckBox.isSelected()){
            bridgeCommonSettings.add(serverport_3);
        }
        return bridgeCommonSettings;
    }

    /**
     * Checks all three port fields whatever the check boxes say; an empty field is skipped, so ""
     * passes while "0" or "abc" fails. It stops at the first bad port, so at most one error dialog
     * appears. It returns true only when every non-empty port is an integer from 1 to 65535.
     */
    @Override
    public boolean BeforeExec() {
        if(SyslogPort1TextField.getText().length()!=0){
            if(!isPortNoInvaild(SyslogPort1TextField.getText()))
                return false;
        }
        
        if(SyslogPort2TextField.getText().length()!=0){
            if(!isPortNoInvaild(SyslogPort2TextField.getText()))
                return false;
        }
        
        if(SyslogPort3TextField.getText().length()!=0){
            if(!isPortNoInvaild(SyslogPort3TextField.getText()))
                return false;
        }
        return true;
    }

    /**
     * Returns true for every itemID.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Unchecks all three slots and blanks their server fields and check box labels. The port
     * fields keep their current text, for example the initial 514.
     */
    @Override
    public void cleanDataItems() {
        syslogServer1_CheckBox.setText("");
        syslogServer2_CheckBox.setText("");
        syslogServer3_CheckBox.setText("");
        
        syslogServer1_CheckBox.setSelected(false);
        syslogServer2_CheckBox.setSelected(false);
        syslogServer3_CheckBox.setSelected(false);
        SyslogServer1TextField.setText("");
        SyslogServer2TextField.setText("");
        SyslogServer3TextField.setText("");
    }
    
    

    // <editor-fold defaultstate="collapsed" desc="initComponents">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any property or layout call touches them.
        SyslogServer1Label = new JLabel();
        SyslogServer1TextField = new JTextField();
        SyslogPort1Label = new JLabel();
        SyslogPort1TextField = new JTextField();
        SyslogPortDescr1Label = new JLabel();
        SyslogServer2Label = new JLabel();
        SyslogPort2Label = new JLabel();
        SyslogServer2TextField = new JTextField();
        SyslogPort2TextField = new JTextField();
        SyslogPortDescrLabel = new JLabel();
        SyslogServer3Label = new JLabel();
        SyslogPort3Label = new JLabel();
        SyslogServer3TextField = new JTextField();
        SyslogPort3TextField = new JTextField();
        SyslogPortDescr3Label = new JLabel();
        syslogServer3_CheckBox = new JCheckBox();
        syslogServer1_CheckBox = new JCheckBox();
        syslogServer2_CheckBox = new JCheckBox();

        // Style 0 is Font.PLAIN; every component on the panel uses 12-point Dialog.
        SyslogServer1Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogServer1Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER")+" 1:");

        SyslogServer1TextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Each server field gets a keyReleased listener that enforces the 30-byte limit after
        // every keystroke.
        SyslogServer1TextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                SyslogServer1TextFieldKeyReleased(evt);
            }
        });

        SyslogPort1Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPort1Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogPort1TextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Each port field starts at 514, which lies inside the "(1 ~ 65535)" range shown beside
        // it.
        SyslogPort1TextField.setText("514");

        SyslogPortDescr1Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPortDescr1Label.setText("(1 ~ 65535)");

        SyslogServer2Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogServer2Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER")+" 2:");

        SyslogPort2Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPort2Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogServer2TextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogServer2TextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                SyslogServer2TextFieldKeyReleased(evt);
            }
        });

        SyslogPort2TextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPort2TextField.setText("514");

        SyslogPortDescrLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPortDescrLabel.setText("(1 ~ 65535)");

        SyslogServer3Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogServer3Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER")+" 3:");

        SyslogPort3Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPort3Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogServer3TextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogServer3TextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                SyslogServer3TextFieldKeyReleased(evt);
            }
        });

        SyslogPort3TextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPort3TextField.setText("514");

        SyslogPortDescr3Label.setFont(new Font("Dialog", 0, 12)); // NOI18N
        SyslogPortDescr3Label.setText("(1 ~ 65535)");

        syslogServer3_CheckBox.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Placeholder label text; cleanDataItems later replaces it with an empty string.
        syslogServer3_CheckBox.setText("jCheckBox1");

        syslogServer1_CheckBox.setFont(new Font("Dialog", 0, 12)); // NOI18N
        syslogServer1_CheckBox.setText("jCheckBox1");

        syslogServer2_CheckBox.setFont(new Font("Dialog", 0, 12)); // NOI18N
        syslogServer2_CheckBox.setText("jCheckBox1");

        // Horizontal layout in three columns: check boxes after a 48-pixel left gap, then the
        // labels, then the fields. Each port field is followed by its range hint.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(syslogServer2_CheckBox)
                        .addComponent(syslogServer3_CheckBox, Alignment.TRAILING))
                    .addComponent(syslogServer1_CheckBox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(SyslogServer3Label, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                    .addComponent(SyslogServer2Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(SyslogPort3Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogPort2Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogPort1Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer1Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(SyslogServer3TextField, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(SyslogPort3TextField, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(SyslogPortDescr3Label))
                    .addComponent(SyslogServer2TextField, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(SyslogPort2TextField, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(SyslogPortDescrLabel))
                    .addComponent(SyslogServer1TextField, GroupLayout.PREFERRED_SIZE, 277, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(SyslogPort1TextField, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(SyslogPortDescr1Label)))
                .addContainerGap(70, Short.MAX_VALUE))
        );
        // Vertically, each slot is a server row (label, field and check box on one baseline)
        // followed by a port row. Gaps of at least 18 pixels, which may stretch, separate the
        // slots.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(SyslogServer1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(syslogServer1_CheckBox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(SyslogPort1Label, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(SyslogPort1TextField, Alignment.LEADING)
                    .addComponent(SyslogPortDescr1Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(SyslogServer2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(syslogServer2_CheckBox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(SyslogPort2Label, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(SyslogPort2TextField)
                        .addComponent(SyslogPortDescrLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(18, 18, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(SyslogServer3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(syslogServer3_CheckBox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(SyslogPort3Label)
                    .addComponent(SyslogPort3TextField)
                    .addComponent(SyslogPortDescr3Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(246, Short.MAX_VALUE))
        );

        // linkSize gives these components one shared height, so the server and port rows line up
        // across all slots.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {SyslogPort1TextField, SyslogPort2TextField, SyslogPort3TextField, SyslogServer1Label, SyslogServer1TextField, SyslogServer2TextField, SyslogServer3TextField});

    }// </editor-fold>//GEN-END:initComponents

    /**
     * After each key release, this measures the text in UTF-8 bytes, not characters. Over 30
     * bytes, it keeps the prefix up to the index that stringClipper.getCharIndex returns for 30.
     * Example: 31 ASCII characters are 31 bytes and get cut, while ten 3-byte characters are
     * exactly 30 bytes and are left alone. Any exception is printed to standard output and the
     * text stays as it was.
     */
    private void SyslogServer1TextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_SyslogServer1TextFieldKeyReleased
        try {
            if(SyslogServer1TextField.getText().getBytes(Charset.forName("UTF-8")).length > 30){
                SyslogServer1TextField.setText(SyslogServer1TextField.getText().substring(0, stringClipper.getCharIndex(SyslogServer1TextField.getText(), 30))); 
            }
        } catch (Exception e) {
            System.out.println(e); 
        }
    }//GEN-LAST:event_SyslogServer1TextFieldKeyReleased

    /**
     * Same 30-byte rule as slot 1, applied to the slot 2 server field.
     */
    private void SyslogServer2TextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_SyslogServer2TextFieldKeyReleased
        try {
            if(SyslogServer2TextField.getText().getBytes(Charset.forName("UTF-8")).length > 30){
                SyslogServer2TextField.setText(SyslogServer2TextField.getText().substring(0, stringClipper.getCharIndex(SyslogServer2TextField.getText(), 30))); 
            }
        } catch (Exception e) {
            System.out.println(e); 
        }
    }//GEN-LAST:event_SyslogServer2TextFieldKeyReleased

    /**
     * Same 30-byte rule as slot 1, applied to the slot 3 server field.
     */
    private void SyslogServer3TextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_SyslogServer3TextFieldKeyReleased
        try {
            if(SyslogServer3TextField.getText().getBytes(Charset.forName("UTF-8")).length > 30){
                SyslogServer3TextField.setText(SyslogServer3TextField.getText().substring(0, stringClipper.getCharIndex(SyslogServer3TextField.getText(), 30))); 
            }
        } catch (Exception e) {
            System.out.println(e); 
        }
    }//GEN-LAST:event_SyslogServer3TextFieldKeyReleased
    
    /**
     * Returns true when PortNo parses as an int from 1 to 65535, and false otherwise. Both kinds
     * of failure show the same localized message dialog first. Example: "65535" gives true,
     * "65536" fails the range test, and " 514" fails because Integer.parseInt does not trim
     * spaces.
     */
    private boolean isPortNoInvaild(String PortNo)
    {
        int value;
        try
        {
            value = Integer.parseInt(PortNo);
        } catch (NumberFormatException ex)
        {            
            JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.INVALIDPORTMESSAGE"));
            return false;
        }
        // Both bounds are inclusive: 1 and 65535 pass, 0 fails.
        if(value < 1 || value > 65535){
            JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.INVALIDPORTMESSAGE"));
            return false;
        }
        else{
            return true;
        }
    }
    
    private boolean inputIPisValid(String text) {
        if(!text.equals("")){
            if (Pattern.matches(IP_REGEX, text) == false)
            {
                // Failure is only printed to standard output; unlike the port check, no dialog is
                // shown.
                System.out.println("Invalid IP Format:"+text+"\n");
                return false;
            }
        }
        return true;
    }
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel SyslogPort1Label;
    /**
     * Slots 1 to 3 each own a server label and field, a port label and field, a range hint and a
     * check box; SyslogPortDescrLabel is the range hint for slot 2.
     */
    private JTextField SyslogPort1TextField;
    private JLabel SyslogPort2Label;
    private JTextField SyslogPort2TextField;
    private JLabel SyslogPort3Label;
    private JTextField SyslogPort3TextField;
    private JLabel SyslogPortDescr1Label;
    private JLabel SyslogPortDescr3Label;
    private JLabel SyslogPortDescrLabel;
    private JLabel SyslogServer1Label;
    private JTextField SyslogServer1TextField;
    private JLabel SyslogServer2Label;
    private JTextField SyslogServer2TextField;
    private JLabel SyslogServer3Label;
    private JTextField SyslogServer3TextField;
    private JCheckBox syslogServer1_CheckBox;
    private JCheckBox syslogServer2_CheckBox;
    private JCheckBox syslogServer3_CheckBox;
    // End of variables declaration//GEN-END:variables
}
