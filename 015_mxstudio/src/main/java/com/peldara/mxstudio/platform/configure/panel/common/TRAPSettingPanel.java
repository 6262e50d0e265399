/*
 * Swing settings panel for sending traps to two servers, each given by an address or name plus a
 * community string, with a choice between Trap and Inform mode; retry and timeout values apply
 * only in Inform mode. getMetadataDefinitions gives the keys, labels and defaults, and
 * getConfigurationData reads the live widget values under the same keys. BeforeExec checks the
 * Inform values against their ranges and shows a dialog on the first value out of range.
 * Key-release handlers trim each server and community field to 30 UTF-8 bytes and clamp the
 * numeric fields while the user types. The combo listener enables the retry and timeout fields
 * only while Inform is selected.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Sets the inherited id and title fields and keeps one resource bundle for localized labels and
 * warning texts.
 */
public class TRAPSettingPanel extends MXSTUDIO_SETTING_PANEL {
    /**
     * Panel identifier assigned to the inherited id by both constructors.
     */
    private final static String PANEL_ID_COMMON_TRAP = "PANEL.COMMON.TRAP";    
    /**
     * Limit in UTF-8 bytes, not characters, applied to both community fields and both server
     * fields.
     */
    private final static int COMMUNITYSTRINGLENLIMIT = 30;    
    /**
     * Read by initialPanel, BeforeExec and the no-argument constructor, so every constructor must
     * load it before any of those run.
     */
    private ResourceBundle mainFrameResourceBundle;
    
    /**
     * Creates new form TrapSettingPanel
     */
    public TRAPSettingPanel(String title) {
        super(title);

        // The title is passed to super and also assigned to the inherited field directly.
        this.id = PANEL_ID_COMMON_TRAP;   
        this.title = title;  
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // Creates every widget field; until this runs, initialPanel, cleanDataItems and the data
        // getters would find those fields null.
        initComponents();
    }
    
    public TRAPSettingPanel() {        
        this.id = PANEL_ID_COMMON_TRAP;   
        // Must come before the next line, which takes the panel title from this bundle.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TITLE");
        System.out.println("TRAP SETTING PANEL");        
        initComponents();
    }

    /**
     * Replaces the hard-coded English texts of the six row labels with bundle text, so it only
     * works after initComponents has created them; a missing key makes ResourceBundle.getString
     * throw MissingResourceException.
     */
    public void initialPanel() {
        jlbl1stTrapServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STSERVERNAME"));
        jlblTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STCOMMUNITY"));
        jlbl2ndTrapIServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDSERVERNAME"));
        jlbl2ndTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDTCOMMUNITY"));
        jlblTrapRetry.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.RETRY"));
        jlblTimeout.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TIMEOUT"));
    }
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        
        // Builds seven key, label and default-value entries; the keys and labels match those in
        // getConfigurationData, so a stored value lines up with its definition.
        Vector<MXSTUDIO_METADATA> md = new Vector();
        MXSTUDIO_METADATA firstTrapServerIP = new MXSTUDIO_METADATA ("COMMON.TRAP.1ST_SERVER","1st Trap Server","");
        md.add(firstTrapServerIP);
        MXSTUDIO_METADATA firstTrapCommunity = new MXSTUDIO_METADATA ("COMMON.TRAP.1ST_TRAPCOMMUNITY","1st Trap Community","");
        md.add(firstTrapCommunity);
        
        MXSTUDIO_METADATA secondTrapServerIP = new MXSTUDIO_METADATA ("COMMON.TRAP.2ND_SERVER","2nd Trap Server","");
        md.add(secondTrapServerIP);
        MXSTUDIO_METADATA secondTrapCommunity = new MXSTUDIO_METADATA ("COMMON.TRAP.2ND_TRAPCOMMUNITY","2nd Trap Community","");
        md.add(secondTrapCommunity);
        
        // Default "0" is the combo index of "Trap", the first item in the mode list.
        MXSTUDIO_METADATA TrapMode = new MXSTUDIO_METADATA ("COMMON.TRAP.MODE","Trap Mode","0");
        md.add(TrapMode);
        
        // Defaults 3 and 10 match the start text of the retry and timeout fields and the values
        // cleanDataItems restores.
        MXSTUDIO_METADATA InformRetries = new MXSTUDIO_METADATA ("COMMON.TRAP.INFORM_RETRIES","Trap Inform Retries","3");
        md.add(InformRetries);
        
        MXSTUDIO_METADATA InformTimeout = new MXSTUDIO_METADATA ("COMMON.TRAP.INFORM_TIMEOUT","Trap Inform Timeout","10");
        md.add(InformTimeout);
        return md;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
       
        // Filled in the same key order as getMetadataDefinitions, but the retry and timeout
        // entries are added only in Inform mode.
        Vector<MXSTUDIO_METADATA> metadataDefinitions = new Vector();
        MXSTUDIO_METADATA firstTrapServerIP = new MXSTUDIO_METADATA ("COMMON.TRAP.1ST_SERVER","1st Trap Server",jTxtField1stTrapServerIP.getText());
        metadataDefinitions.add(firstTrapServerIP);
        MXSTUDIO_METADATA firstTrapCommunity = new MXSTUDIO_METADATA ("COMMON.TRAP.1ST_TRAPCOMMUNITY","1st Trap Community",jTxt1ndTrapCommunity.getText());
        metadataDefinitions.add(firstTrapCommunity);
        
        MXSTUDIO_METADATA secondTrapServerIP = new MXSTUDIO_METADATA ("COMMON.TRAP.2ND_SERVER","2nd Trap Server",jTxtField2ndTrapServerIP.getText());
        metadataDefinitions.add(secondTrapServerIP);
        MXSTUDIO_METADATA secondTrapCommunity = new MXSTUDIO_METADATA ("COMMON.TRAP.2ND_TRAPCOMMUNITY","2nd Trap Community",jTxt2ndTrapCommunity.getText());
        metadataDefinitions.add(secondTrapCommunity);
        
        // The mode is stored as the combo index in text form: "0" for Trap, "1" for Inform.
        MXSTUDIO_METADATA TrapMode = new MXSTUDIO_METADATA ("COMMON.TRAP.MODE","Trap Mode",Integer.toString(jcmbTrapMode.getSelectedIndex()));
        metadataDefinitions.add(TrapMode);
        
        // Index 1 is "Inform"; in Trap mode the result ends here with five entries, whatever the
        // disabled retry and timeout fields hold.
        if(jcmbTrapMode.getSelectedIndex() == 1) {
            MXSTUDIO_METADATA InformRetries = new MXSTUDIO_METADATA ("COMMON.TRAP.INFORM_RETRIES","Trap Inform Retries",jTxtFieldRetry.getText());
            //check data is empty
            if(jTxtFieldRetry.getText().isEmpty()){
                // An empty field clears everything already gathered, so the caller gets an empty
                // vector instead of a partial one; for example, Inform mode with an empty retry
                // field returns size 0.
                metadataDefinitions.clear();
                return metadataDefinitions;                   
            }       
            // Checks only that the text parses as an int, so "0" or "500" pass here; range checks
            // happen in BeforeExec. A value such as "abc" clears the result.
            if(!isNumbericString(jTxtFieldRetry.getText())){
                metadataDefinitions.clear();
                return metadataDefinitions;                   
            }
            // Added only after both checks pass, so the vector never holds an invalid retry entry.
            metadataDefinitions.add(InformRetries);

            MXSTUDIO_METADATA InformTimeout = new MXSTUDIO_METADATA ("COMMON.TRAP.INFORM_TIMEOUT","Trap Inform Timeout",jTxtFieldTimeout.getText());
            // Same empty-then-numeric checks as for retries; with both valid, Inform mode yields
            // all seven entries.
            if(jTxtFieldTimeout.getText().isEmpty()){
                metadataDefinitions.clear();
                return metadataDefinitions;                   
            }
            if(!isNumbericString(jTxtFieldTimeout.getText())){
                metadataDefinitions.clear();
                return metadataDefinitions;                   
            }
            metadataDefinitions.add(InformTimeout);            
        }
        return metadataDefinitions;       
    }

    @Override
    public boolean BeforeExec() {
        // Only Inform mode is checked; in Trap mode this returns true and the server and community
        // fields are not checked at all.
        if(jcmbTrapMode.getSelectedIndex() == 1){
           // For example "0" or "100" fails the 1 to 99 check, shows the localized retry warning
           // and stops here.
           if(isRetryValueVaild(jTxtFieldRetry.getText()) == false){
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.RETRYVALUEWARNING"));
                return false;
            }
            // Reached only when retries passed, so at most one dialog appears per call.
            if(isTimeoutVaild(jTxtFieldTimeout.getText()) == false){
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TIMEOUTVALUEWARNING"));
                return false;
            }
        }
        return true;
    }

    @Override
    public void cleanDataItems() {

        // Server and community fields are emptied here, whereas initComponents starts both
        // community fields at "public".
        jTxtField1stTrapServerIP.setText("");
        jTxt1ndTrapCommunity.setText("");
        jTxtField2ndTrapServerIP.setText("");
        jTxt2ndTrapCommunity.setText("");
        jTxtFieldRetry.setText("3");
        jTxtFieldTimeout.setText("10");
        
        // If the index is already 0 no item event fires, so the next two lines disable the Inform
        // fields directly instead of relying on the listener.
        jcmbTrapMode.setSelectedIndex(0);
        jTxtFieldRetry.setEnabled(false);
        jTxtFieldTimeout.setEnabled(false);
    }

    @Override
    public boolean enableMenuItem(String itemID) {
// Returns true for any item ID.
return true;

    }
    
    private boolean isIPVaild(String ip){
        //ip maybe is a IP, an Empty String 
        String ipFormat = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
    		          "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
    		          "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
    		          "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
        if ((!ip.equals("")) && (!Pattern.matches(ipFormat, ip))){
            System.out.println("Invalid IP Format:" + ip + "\n");
            return false;
        }
        return true;       
    }    
    /**
     * Same octet pattern as the local one in isIPVaild, kept as a class constant.
     */
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."    // 0-255, with leading 0's allowed
        + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."  // 0-255, with leading 0's allowed
        + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."  // 0-255, with leading 0's allowed
        + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";   // 0-255, with leading 0's allowed    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    /**
     * Holds the first community string, paired with jTxtField1stTrapServerIP.
     */
    private javax.swing.JTextField jTxt1ndTrapCommunity;
    private javax.swing.JTextField jTxt2ndTrapCommunity;
    private javax.swing.JTextField jTxtField1stTrapServerIP;
    private javax.swing.JTextField jTxtField2ndTrapServerIP;
    /**
     * Enabled only while Inform is selected; its text is clamped to 1 to 99 as the user types.
     */
    private javax.swing.JTextField jTxtFieldRetry;
    private javax.swing.JTextField jTxtFieldTimeout;
    /**
     * Item order "Trap", "Inform" fixes indices 0 and 1, which getConfigurationData, BeforeExec,
     * cleanDataItems and the item listener all compare against.
     */
    private javax.swing.JComboBox jcmbTrapMode;
    private javax.swing.JLabel jlbl1stTrapServerIP;
    private javax.swing.JLabel jlbl2ndTrapCommunity;
    private javax.swing.JLabel jlbl2ndTrapIServerIP;
    private javax.swing.JLabel jlblTimeout;
    private javax.swing.JLabel jlblTrapCommunity;
    private javax.swing.JLabel jlblTrapRetry;
    private javax.swing.JLabel jlblTrapSetting;
    // End of variables declaration//GEN-END:variables
private void initComponents() {

        jlbl1stTrapServerIP = new javax.swing.JLabel();
        jlblTrapCommunity = new javax.swing.JLabel();
        jlbl2ndTrapIServerIP = new javax.swing.JLabel();
        jlbl2ndTrapCommunity = new javax.swing.JLabel();
        jTxtField1stTrapServerIP = new javax.swing.JTextField();
        jTxt1ndTrapCommunity = new javax.swing.JTextField();
        jTxtField2ndTrapServerIP = new javax.swing.JTextField();
        jTxt2ndTrapCommunity = new javax.swing.JTextField();
        jlblTrapSetting = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jlblTrapRetry = new javax.swing.JLabel();
        jcmbTrapMode = new javax.swing.JComboBox<>();
        jTxtFieldRetry = new javax.swing.JTextField();
        jlblTimeout = new javax.swing.JLabel();
        jTxtFieldTimeout = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();

        jlbl1stTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl1stTrapServerIP.setText("1st Trap Server IP / Name");

        jlblTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTrapCommunity.setText("1st Trap Community");

        jlbl2ndTrapIServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl2ndTrapIServerIP.setText("2nd Trap Server IP / Name");

        jlbl2ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl2ndTrapCommunity.setText("2nd Trap Community");

        jTxtField1stTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Key-released fires after the keystroke has changed the text, so the handler can see and
        // trim any overflow.
        jTxtField1stTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField1stTrapServerIPKeyReleased(evt);
            }
        });

        jTxt1ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Default community shown for a new panel; cleanDataItems later empties it rather than
        // restoring this value.
        jTxt1ndTrapCommunity.setText("public");
        jTxt1ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxt1ndTrapCommunityKeyReleased(evt);
            }
        });

        jTxtField2ndTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField2ndTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField2ndTrapServerIPKeyReleased(evt);
            }
        });

        jTxt2ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxt2ndTrapCommunity.setText("public");
        jTxt2ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxt2ndTrapCommunityKeyReleased(evt);
            }
        });

        jlblTrapSetting.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        jlblTrapSetting.setText("Trap Setting");

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        jLabel1.setText("Trap Mode");

        jlblTrapRetry.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTrapRetry.setText("Retries(1~99)");

        jcmbTrapMode.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Changing or reordering these items shifts the indices that the stored mode value and the
        // enable logic depend on.
        jcmbTrapMode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Trap", "Inform" }));
        jcmbTrapMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbTrapModeItemStateChanged(evt);
            }
        });

        jTxtFieldRetry.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldRetry.setText("3");
        // Starts disabled because the combo starts at index 0, Trap.
        jTxtFieldRetry.setEnabled(false);
        jTxtFieldRetry.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldRetryKeyReleased(evt);
            }
        });

        jlblTimeout.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTimeout.setText("Timeout(1~300s)");

        jTxtFieldTimeout.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldTimeout.setText("10");
        jTxtFieldTimeout.setEnabled(false);
        jTxtFieldTimeout.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldTimeoutKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Two column groups: section headings with separators at gap 48, and label and field rows
        // at gap 72.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jlblTrapSetting)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 268, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 282, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(72, 72, 72)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jlbl1stTrapServerIP)
                            .addComponent(jlblTrapCommunity)
                            .addComponent(jlbl2ndTrapIServerIP)
                            .addComponent(jlbl2ndTrapCommunity)
                            .addComponent(jlblTimeout)
                            .addComponent(jlblTrapRetry))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(jTxtField2ndTrapServerIP)
                                .addComponent(jTxtField1stTrapServerIP)
                                .addComponent(jTxt1ndTrapCommunity)
                                .addComponent(jcmbTrapMode, 0, 200, Short.MAX_VALUE))
                            .addComponent(jTxt2ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtFieldTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtFieldRetry, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(112, Short.MAX_VALUE))
        );

        // Gives the four text fields and the mode combo one shared width so the field column lines
        // up.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP, jcmbTrapMode});

        // Retry and timeout fields share a smaller width, 92 as set for the retry field.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jTxtFieldRetry, jTxtFieldTimeout});

        // Stacks the rows top to bottom: trap heading, four server rows, mode heading, combo, then
        // retry and timeout.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jlblTrapSetting)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtField1stTrapServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl1stTrapServerIP))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxt1ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblTrapCommunity))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlbl2ndTrapIServerIP)
                    .addComponent(jTxtField2ndTrapServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlbl2ndTrapCommunity)
                    .addComponent(jTxt2ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jcmbTrapMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblTrapRetry)
                    .addComponent(jTxtFieldRetry, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblTimeout)
                    .addComponent(jTxtFieldTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(163, Short.MAX_VALUE))
        );

        // Also makes the linked fields the same height so each label and field row has equal
        // spacing.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP, jcmbTrapMode});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jTxtFieldRetry, jTxtFieldTimeout});

    }

   /**
    * Trims the text only when its UTF-8 form is over 30 bytes, for example 31 ASCII characters, or
    * 11 characters of three bytes each (33 bytes); the prefix kept ends at the index
    * stringClipper.getCharIndex returns for the limit.
    */
   private void jTxt1ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt) {
        // check data correct
        try{
         // The charset-name overload of getBytes declares UnsupportedEncodingException, which is
         // why this handler catches that type while the others use Charset.forName.
         if(jTxt1ndTrapCommunity.getText().getBytes("UTF-8").length> COMMUNITYSTRINGLENLIMIT) {
            jTxt1ndTrapCommunity.setText(jTxt1ndTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jTxt1ndTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
        }
        }catch(UnsupportedEncodingException UEE ){
            System.out.println(UEE);
        }
    }

    /**
     * Valid only for an int from 1 to 99: "1" and "99" pass, "0" and "100" fail, and text that
     * fails to parse, such as "", " 5" or a number past the int range, returns false.
     */
    private boolean isRetryValueVaild(String value){
            //check retry value is in range 1-99
            try{
                int retries = Integer.parseInt(value);//retry has converted to int
                if((retries > 99) || (retries < 1)){
                    return false;
                }
            }
            catch(Exception e){// retry has converted to int fail.
               return false; 
            }
            return true;            
        }
    
    /**
     * Same scheme as the retry check with the range 1 to 300: "300" passes and "301" fails.
     */
    private boolean isTimeoutVaild(String value){
            //check timeout value is in range 1-300
            try{
                // The local is named retries but holds the timeout value.
                int retries = Integer.parseInt(value);//timeout has converted to int
                if((retries > 300) || (retries < 1)){
                    return false;
                }
            }
            catch(Exception e){// timeout has converted to int fail.
               return false; 
            }
            return true;            
        }
    /**
     * True for any text Integer.parseInt accepts, including "0" and negatives such as "-5"; on
     * failure the stack trace is printed and false returned.
     */
    private boolean isNumbericString(String checkString){
        try{
            Integer.parseInt(checkString); 
        }
        catch(NumberFormatException ex){
            ex.printStackTrace();
            return false;
        }
  
        return true;
    }

    /**
     * Clamps the retry text on each key release: "150" becomes "99", "0" becomes "1", and text
     * that does not parse, such as "-" or "abc", is reset to "3".
     */
    private void jTxtFieldRetryKeyReleased(java.awt.event.KeyEvent evt) {
        // check data correct
        if(jTxtFieldRetry.getText().isEmpty()){
            // An empty field is left alone so the user can delete the value and type a new one;
            // getConfigurationData turns an empty value into an empty result.
            return;
        }
        try
        {
            // Values beyond the int range throw NumberFormatException here and also fall back to
            // "3".
            int retry = Integer.parseInt(jTxtFieldRetry.getText()) ;
            if(retry > 99) {          
                jTxtFieldRetry.setText("99");
            }else if(retry < 1){
                jTxtFieldRetry.setText("1");
            }
        }
        catch (Exception e)
        {
            jTxtFieldRetry.setText("3");   
            return;
        }
        
    }

    /**
     * Reads the current selection rather than the event's item, so each item event for a change
     * gives the same enabled state.
     */
    private void jcmbTrapModeItemStateChanged(java.awt.event.ItemEvent evt) {
        //1. if select trap , set field disable
        if(jcmbTrapMode.getSelectedIndex() == 0) {
            jTxtFieldRetry.setEnabled(false);//set to disable 
            jTxtFieldTimeout.setEnabled(false);//set to disable
        }else if(jcmbTrapMode.getSelectedIndex() == 1) {
            jTxtFieldRetry.setEnabled(true);//set to enable 
            jTxtFieldTimeout.setEnabled(true);//set to enable
        }
    }
    

    /**
     * Clamps the timeout text to 1 to 300 on each key release: "500" becomes "300", "0" becomes
     * "1", and text that does not parse is reset to "10"; an empty field is left as is.
     */
    private void jTxtFieldTimeoutKeyReleased(java.awt.event.KeyEvent evt) {
        // check data correct
        if(jTxtFieldTimeout.getText().isEmpty()){
            return;
        }
        try
        {
           int retry = Integer.parseInt(jTxtFieldTimeout.getText()) ;
            if(retry > 300) {          
                jTxtFieldTimeout.setText("300");
            }else if(retry < 1){
                jTxtFieldTimeout.setText("1");
            }
        }
        catch (Exception e)
        {
            jTxtFieldTimeout.setText("10");   
            return;
        } 
        
    }

    /**
     * Server addresses or names use the same 30-byte limit and trimming as the community fields;
     * no address format is checked here.
     */
    private void jTxtField1stTrapServerIPKeyReleased(java.awt.event.KeyEvent evt) {
        try{
            if(jTxtField1stTrapServerIP.getText().getBytes(Charset.forName("UTF-8")).length> COMMUNITYSTRINGLENLIMIT) {
                jTxtField1stTrapServerIP.setText(jTxtField1stTrapServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField1stTrapServerIP.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(Exception e){
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte trimming, applied to the second server field.
     */
    private void jTxtField2ndTrapServerIPKeyReleased(java.awt.event.KeyEvent evt) {
        try{
            if(jTxtField2ndTrapServerIP.getText().getBytes(Charset.forName("UTF-8")).length> COMMUNITYSTRINGLENLIMIT) {
                jTxtField2ndTrapServerIP.setText(jTxtField2ndTrapServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField2ndTrapServerIP.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(Exception e){
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte trimming as the first community field, using the Charset overload, which throws
     * no checked exception.
     */
    private void jTxt2ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt) {
        try{
            if(jTxt2ndTrapCommunity.getText().getBytes(Charset.forName("UTF-8")).length> COMMUNITYSTRINGLENLIMIT) {
                jTxt2ndTrapCommunity.setText(jTxt2ndTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jTxt2ndTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(Exception e){
            System.out.println(e);
        }
    }
}
