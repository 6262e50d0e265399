/*
 * Lets a user edit two trap destinations, each with a version (V1 or V2), a server address or
 * name, and a community string. A device's stored values are loaded into the widgets by
 * onLoadSettings, and the current widget values are read back out by getConfigurationData. Both
 * methods, and the metadata builder, use the same six tag strings, so the three must stay in step.
 * Key-release handlers cut any text field longer than 30 UTF-8 bytes. The security wizard calls
 * validatePanelSettingForSecurityWizard, then onValidationFailed or onValidationSucceeded to show
 * or hide the red message label.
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
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class TRAPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE{
  
    /**
     * Byte limit, counted in UTF-8, that the key handlers enforce on all four text fields, the two
     * server fields as well as the two community fields.
     */
    private static final int COMMUNITYSTRINGLENLIMIT = 30;
    /**
     * Bundle that supplies the panel title, the field labels and the validation message; each
     * constructor loads it before anything looks up a key in it.
     */
    private ResourceBundle mainFrameResourceBundle;
    private static final int TRAP_SETTING_INVALID_TIMEOUT = -2;
    private static final int TRAP_SETTING_INVALID_RETRY_VALUE = -1;
    private static final int TRAP_SETTING_INPUT_OK = 1;    
    
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    
    /**
     * Both version combos hold "V1" at index 0 and "V2" at index 1; onLoadSettings and
     * cleanDataItems select by these indexes.
     */
    private JComboBox<String> jComboBox1stVer;
    private JComboBox<String> jComboBox2ndVer;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JTextField jTxt1ndTrapCommunity;
    private JTextField jTxt2ndTrapCommunity;
    private JTextField jTxtField1stTrapServerIP;
    private JTextField jTxtField2ndTrapServerIP;
    private JLabel jlbl1stTrapServerIP;
    private JLabel jlbl1stTrapServerIP1;
    private JLabel jlbl2ndTrapCommunity;
    private JLabel jlbl2ndTrapIServerIP;
    private JLabel jlbl2ndTrapIServerIP1;
    private JLabel jlblTrapCommunity;
    /**
     * Red message, hidden after construction and shown only through onValidationFailed.
     */
    private JLabel validationMessageLabel;    
   
    /**
     * initComponents must run before the label calls below, because it is what creates
     * validationMessageLabel.
     */
    public TRAPSettingPanel(String title) {
        super(title);
        id = "PANEL.IW.TRAP.SETTING";
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform"); 
        initComponents();
        // Replaces the English text set in initComponents with the text from the bundle.
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));            
        
        validationMessageLabel.setVisible(false);
    }
    /**
     * The bundle is loaded first because the default title is looked up in it.
     */
    public TRAPSettingPanel() {
        id = "PANEL.IW.TRAP.SETTING";    
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform"); 
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TITLE");
        initComponents();
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));            
        
        validationMessageLabel.setVisible(false);
    }
           
    /**
     * Relabels only the four server and community labels from the bundle; the two version labels
     * keep the text set in initComponents.
     */
    public void initialPanel() {     
        this.jlbl1stTrapServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STSERVERNAME"));
        this.jlblTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STCOMMUNITY"));
        this.jlbl2ndTrapIServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDSERVERNAME"));
        this.jlbl2ndTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDTCOMMUNITY"));                
    }
  
    /**
     * The instance and static getters share one builder, so both return identical tags and
     * defaults.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }
    
    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        
        return createInformationOverviewMetadata();
    }

    /**
     * Builds six entries in a fixed order, version then server then community, first for
     * destination 1 and then for destination 2. Versions default to "V1" and the other entries to
     * empty strings. onLoadSettings iterates this list to decide which device values to fetch.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA iw_trapSnmp_firstTrapVer = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer", "1st Trap Version", "V1");
        metadataList.add(iw_trapSnmp_firstTrapVer);
        MXSTUDIO_METADATA iw_trapSnmp_firstTrapSrv = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv", "1st Trap Server", "");
        metadataList.add(iw_trapSnmp_firstTrapSrv);
        MXSTUDIO_METADATA iw_trapSnmp_firstTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity", "1st Trap Community", "");
        metadataList.add(iw_trapSnmp_firstTrapCommunity);
        MXSTUDIO_METADATA iw_trapSnmp_secondTrapVer = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer", "2nd Trap Version", "V1");
        metadataList.add(iw_trapSnmp_secondTrapVer);
        MXSTUDIO_METADATA iw_trapSnmp_secondTrapSrv = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv", "2nd Trap Server", "");
        metadataList.add(iw_trapSnmp_secondTrapSrv);
        MXSTUDIO_METADATA iw_trapSnmp_secondTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity", "2nd Trap Community", "");
        metadataList.add(iw_trapSnmp_secondTrapCommunity);
                
        return metadataList;
    }

    /**
     * Snapshot of the widgets, under the same six tags and in the same order as the metadata
     * definitions, so a consumer can match entries by tag. Combo values are the selected "V1" or
     * "V2" strings.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> configList = new Vector<MXSTUDIO_METADATA>();     
        
        MXSTUDIO_METADATA iw_trapSnmp_firstTrapVer = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer", "1st Trap version", (String) this.jComboBox1stVer.getSelectedItem());
        configList.add(iw_trapSnmp_firstTrapVer);     
        MXSTUDIO_METADATA iw_trapSnmp_firstTrapSrv = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv", "1st Trap Server", this.jTxtField1stTrapServerIP.getText());
        configList.add(iw_trapSnmp_firstTrapSrv);     
         MXSTUDIO_METADATA iw_trapSnmp_firstTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity", "1st Trap Community", this.jTxt1ndTrapCommunity.getText());
        configList.add(iw_trapSnmp_firstTrapCommunity);         
        MXSTUDIO_METADATA iw_trapSnmp_secondTrapVer = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer", "2nd Trap version", (String) this.jComboBox2ndVer.getSelectedItem());
        configList.add(iw_trapSnmp_secondTrapVer);     
        MXSTUDIO_METADATA iw_trapSnmp_secondTrapSrv = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv", "2nd Trap Server", this.jTxtField2ndTrapServerIP.getText());
        configList.add(iw_trapSnmp_secondTrapSrv);     
         MXSTUDIO_METADATA iw_trapSnmp_secondTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity", "2nd Trap Community", this.jTxt2ndTrapCommunity.getText());
        configList.add(iw_trapSnmp_secondTrapCommunity);

        return configList;
    }
   
    /**
     * Performs no pre-execution checks; the panel always reports ready.
     */
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Resets both versions to V1 (index 0) and empties all four fields, so the communities become
     * empty rather than the "public" default that initComponents sets.
     */
    public void cleanDataItems() {
        this.jComboBox1stVer.setSelectedIndex(0);
        this.jTxtField1stTrapServerIP.setText("");
        this.jTxt1ndTrapCommunity.setText("");
        this.jComboBox2ndVer.setSelectedIndex(0);
        this.jTxtField2ndTrapServerIP.setText("");
        this.jTxt2ndTrapCommunity.setText("");
    }
 
    /**
     * Every menu item ID is reported enabled.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * An empty string counts as valid, meaning "not set"; any other value must match IP_REGEX, so
     * host names fail. ip must be non-null, since equals is called on it.
     */
    private boolean isIPVaild(String ip) {
        
        boolean retValue = false;
        if((ip.equals("") || Pattern.matches(IP_REGEX, ip) )) {
            retValue = true;
        }else{
            System.out.println("Invalid IP Format:" + ip + "\n");
        }
               
        return retValue;
    }
    
    /**
     * Creates every widget and lays it out; must run before any method that touches the fields.
     * Both community fields start as "public".
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.jlbl1stTrapServerIP = new javax.swing.JLabel();
        this.jlblTrapCommunity = new javax.swing.JLabel();
        this.jlbl2ndTrapIServerIP = new javax.swing.JLabel();
        this.jlbl2ndTrapCommunity = new javax.swing.JLabel();
        this.jTxtField1stTrapServerIP = new javax.swing.JTextField();
        this.jTxt1ndTrapCommunity = new javax.swing.JTextField();
        this.jTxtField2ndTrapServerIP = new javax.swing.JTextField();
        this.jTxt2ndTrapCommunity = new javax.swing.JTextField();
        this.jSeparator1 = new javax.swing.JSeparator();
        this.jSeparator2 = new javax.swing.JSeparator();
        this.validationMessageLabel = new javax.swing.JLabel();
        this.jComboBox1stVer = new javax.swing.JComboBox<>();
        this.jlbl1stTrapServerIP1 = new javax.swing.JLabel();
        this.jComboBox2ndVer = new javax.swing.JComboBox<>();
        this.jlbl2ndTrapIServerIP1 = new javax.swing.JLabel();

        // Style 0 is Font.PLAIN, so each label and field uses plain 12-point Dialog.
        this.jlbl1stTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jlbl1stTrapServerIP.setText("1st Trap Server IP / Name");

        this.jlblTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jlblTrapCommunity.setText("1st Trap Community");

        this.jlbl2ndTrapIServerIP.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jlbl2ndTrapIServerIP.setText("2nd Trap Server IP / Name");

        this.jlbl2ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jlbl2ndTrapCommunity.setText("2nd Trap Community");

        this.jTxtField1stTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12));

        // Each text field gets a key-release listener that forwards to its own trimming handler
        // below.
        this.jTxtField1stTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TRAPSettingPanel.this.jTxtField1stTrapServerIPKeyReleased(evt);
            }
        });

        this.jTxt1ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jTxt1ndTrapCommunity.setText("public");

        this.jTxt1ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TRAPSettingPanel.this.jTxt1ndTrapCommunityKeyReleased(evt);
            }
        });

        this.jTxtField2ndTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12));

        this.jTxtField2ndTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TRAPSettingPanel.this.jTxtField2ndTrapServerIPKeyReleased(evt);
            }
        });

        this.jTxt2ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jTxt2ndTrapCommunity.setText("public");

        this.jTxt2ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TRAPSettingPanel.this.jTxt2ndTrapCommunityKeyReleased(evt);
            }
        });

        // Pure red, RGB 255, 0, 0.
        this.validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));

         this.validationMessageLabel.setText("At least one trap server and community must be set");

        // Model order defines the index mapping used elsewhere: 0 is "V1" and 1 is "V2".
        this.jComboBox1stVer.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"V1", "V2"}));

        this.jlbl1stTrapServerIP1.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jlbl1stTrapServerIP1.setText("1st Trap Version");

        this.jComboBox2ndVer.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"V1", "V2"}));

        this.jlbl2ndTrapIServerIP1.setFont(new java.awt.Font("Dialog", 0, 12));

         this.jlbl2ndTrapIServerIP1.setText("2nd Trap Version");

        // Horizontally, a 70-pixel indent comes first, then a label column, a gap (22 for the
        // first block, 18 for the second), and a field column; both version combos are fixed at
        // 200 pixels wide.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(this.jlbl1stTrapServerIP)
                            .addComponent(this.jlblTrapCommunity)
                            .addComponent(this.jlbl1stTrapServerIP1))
                        .addGap(22, 22, 22)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(this.jTxtField1stTrapServerIP)
                            .addComponent(this.jTxt1ndTrapCommunity)
                            .addComponent(this.jComboBox1stVer, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(this.jlbl2ndTrapIServerIP1)
                            .addComponent(this.jlbl2ndTrapIServerIP)
                            .addComponent(this.jlbl2ndTrapCommunity))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(this.jTxtField2ndTrapServerIP)
                            .addComponent(this.jTxt2ndTrapCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .addComponent(this.jComboBox2ndVer, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(this.jSeparator2)
                    .addComponent(this.validationMessageLabel)
                    .addComponent(this.jSeparator1, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap(69, Short.MAX_VALUE))
        );

        // Forces the four text fields to share one width, so the two blocks line up despite their
        // different label gaps.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {this.jTxt1ndTrapCommunity, this.jTxt2ndTrapCommunity, this.jTxtField1stTrapServerIP, this.jTxtField2ndTrapServerIP});

        // Vertically, the order runs separator, version, server, community for destination 1, then
        // a second separator and the same three rows for destination 2, then the validation
        // message at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(this.jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jComboBox1stVer, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jlbl1stTrapServerIP1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jTxtField1stTrapServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jlbl1stTrapServerIP))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jTxt1ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jlblTrapCommunity))
                .addGap(18, 18, 18)
                .addComponent(this.jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jComboBox2ndVer, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jlbl2ndTrapIServerIP1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(this.jTxtField2ndTrapServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.jlbl2ndTrapIServerIP))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(this.jlbl2ndTrapCommunity)
                    .addComponent(this.jTxt2ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(this.validationMessageLabel)
                .addContainerGap(82, Short.MAX_VALUE))
        );

        // Gives the four text fields one common height as well.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {this.jTxt1ndTrapCommunity, this.jTxt2ndTrapCommunity, this.jTxtField1stTrapServerIP, this.jTxtField2ndTrapServerIP});

    }//GEN-END:initComponents

    /**
     * On each key release, measures the field's text in UTF-8 bytes and trims it only when it
     * exceeds 30. For example, 31 ASCII characters make 31 bytes and get cut, while 10 three-byte
     * CJK characters make exactly 30 bytes and stay. The cut point comes from
     * stringClipper.getCharIndex, used as the exclusive end index of substring.
     */
    private void jTxt1ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxt1ndTrapCommunityKeyReleased
        
        try {
            
            // Empty branch: text within the limit is left alone.
            if(jTxt1ndTrapCommunity.getText().getBytes("UTF-8" ).length <= COMMUNITYSTRINGLENLIMIT) {
               
            }else{
                jTxt1ndTrapCommunity.setText(jTxt1ndTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jTxt1ndTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        
            
        } catch (UnsupportedEncodingException UEE) {
            // The checked exception is only printed; Java requires every platform to support
            // UTF-8.
            System.out.println(UEE);  
        }
               
    }//GEN-LAST:event_jTxt1ndTrapCommunityKeyReleased

    /**
     * Returns true when Integer.parseInt accepts the text, for example "65536". Text such as
     * "12a", "" or null, or a value beyond int range like "99999999999", throws
     * NumberFormatException, which prints a stack trace and yields false.
     */
    private boolean isNumbericString(String checkString) {
        boolean retValue = true;
        
        try {
            Integer.parseInt(checkString);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            retValue = false;
        }
        return retValue;
    }
    
    /**
     * Applies the same 30-byte trim to the first server field. Charset.forName avoids the checked
     * exception, and the broad catch prints any runtime failure instead of letting it reach the
     * event thread.
     */
    private void jTxtField1stTrapServerIPKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxtField1stTrapServerIPKeyReleased
        try {
            
            if(this.jTxtField1stTrapServerIP.getText().getBytes(Charset.forName("UTF-8") ).length <= COMMUNITYSTRINGLENLIMIT) {
               
            }else{
                jTxtField1stTrapServerIP.setText(jTxtField1stTrapServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField1stTrapServerIP.getText(), COMMUNITYSTRINGLENLIMIT)));
            } 
        } catch (Exception e) {
            System.out.println(e);
        } 
        
      } 
    
//GEN-LAST:event_jTxtField1stTrapServerIPKeyReleased

    private void jTxtField2ndTrapServerIPKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxtField2ndTrapServerIPKeyReleased
        // Same 30-byte trim for the second server field.
        try {
            
            if(this.jTxtField2ndTrapServerIP.getText().getBytes(Charset.forName("UTF-8") ).length <= COMMUNITYSTRINGLENLIMIT) {
               
            }else{
                jTxtField2ndTrapServerIP.setText(jTxtField2ndTrapServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField2ndTrapServerIP.getText(), COMMUNITYSTRINGLENLIMIT)));
            } 
        } catch (Exception e) {
            System.out.println(e);
        } 
     }//GEN-LAST:event_jTxtField2ndTrapServerIPKeyReleased

    /**
     * Same 30-byte trim for the second community field.
     */
    private void jTxt2ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxt2ndTrapCommunityKeyReleased
        try {
            
            if(this.jTxt2ndTrapCommunity.getText().getBytes(Charset.forName("UTF-8") ).length <= COMMUNITYSTRINGLENLIMIT) {
               
            }else{
                jTxt2ndTrapCommunity.setText(jTxt2ndTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jTxt2ndTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            } 
        } catch (Exception e) {
            System.out.println(e);
        } 
     }//GEN-LAST:event_jTxt2ndTrapCommunityKeyReleased

    /**
     * Applies no defaults; the profile is ignored.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {     
                
    }

    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
                
        if(jTxtField1stTrapServerIP.getText().isEmpty() && jTxtField2ndTrapServerIP.getText().isEmpty()) {
            return false;
        }

        if(!jTxtField1stTrapServerIP.getText().isEmpty() && jTxt1ndTrapCommunity.getText().isEmpty()) {          
            return false;
        }
        
        if(!jTxtField2ndTrapServerIP.getText().isEmpty() && jTxt2ndTrapCommunity.getText().isEmpty()) {           
            return false;
        }

        return true;
    }
    /**
     * For each of the six metadata tags, maps the tag to a section item name, reads that item from
     * the device's config, and puts the value into the matching widget. Returns false as soon as
     * retrieveDataValue fails for a tag; widgets filled before that keep their new values, and
     * later ones keep their old ones.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev){
        MOXA_IW_DEVICE_T device;
       
        
        java.lang.String tagName = "";
        java.lang.String sectionItem = "";
        
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        
        ConfigValueData returnCfgVlaueData;
        
        device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        
        
        Vector<MXSTUDIO_METADATA> metaList = createInformationOverviewMetadata();
        
        int index = 0;
        String stringValue = "";
         for (MXSTUDIO_METADATA meta1 : metaList) {

            tagName= meta1.getTag();
            sectionItem= wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            returnCfgVlaueData = device.getDeviceConfig(sectionItem);

            // A missing item triggers loading the security section for the device, followed by a
            // second lookup whose result is used as is.
            if (returnCfgVlaueData == null) {
               wirelessCmdHandler.loadSecuritySectionItem(dev );  
               returnCfgVlaueData = device.getDeviceConfig(sectionItem);
            }

            // The command handler must accept each tag; a single refusal aborts the whole load.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta1) != true) {
               return false;
            }

            // The case strings are the same tags that createInformationOverviewMetadata builds.
            switch (meta1.getTag())
            {
               case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer":

                 // Only the exact string "V2" selects index 1; any other value, such as "v2" or
                 // "", falls back to V1 at index 0.
                 index = 0;
                 stringValue = returnCfgVlaueData.getValue();
                  if (stringValue.equals("V2")) {
                        index = 1;
                  } 
                 this.jComboBox1stVer.setSelectedIndex(index);
                  break;
               case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv":

                 // setText fires no key events, so values loaded from the device skip the 30-byte
                 // trim until the user next types in the field.
                 this.jTxtField1stTrapServerIP.setText(returnCfgVlaueData.getValue());
                  break;
               case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity":

                 this.jTxt1ndTrapCommunity.setText(returnCfgVlaueData.getValue());
                  break;

               case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer":

                 // Same V2-or-V1 mapping for the second version combo.
                 index = 0;
                 stringValue = returnCfgVlaueData.getValue();
                 if (stringValue.equals("V2")) {
                    index = 1;
                 } 
                 this.jComboBox2ndVer.setSelectedIndex(index);
                  break;
               case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv":

                 this.jTxtField2ndTrapServerIP.setText(returnCfgVlaueData.getValue());
                  break;
               case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity":

                 this.jTxt2ndTrapCommunity.setText(returnCfgVlaueData.getValue());
                  break;
               // Tags outside the six are ignored; the list built above contains only these six.
               default:
             }
         }
           // Reached only after all six tags were retrieved and applied.
           return true;
        
        
    }
    
    /**
     * Shows the red message; the profile is unused.
     */
    public void onValidationFailed(SecurityProfile profile) {
        validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the message again once validation passes.
     */
    public void onValidationSucceeded(SecurityProfile profile) {
        validationMessageLabel.setVisible(false);
    }    
}
