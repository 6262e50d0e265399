/*
 * A Swing settings panel for a device's SNMP options: two version checkboxes (v1, v2), a read
 * community string, a contact name and a location. Each constructor loads the idc resource bundle,
 * builds the widgets in initComponents, and then swaps in localized label text in
 * initSNMPSettingPanel. getConfigurationData turns the current widget state into a metadata vector
 * whose keys match getMetadataDefinitions one for one. A key listener on each text field cuts the
 * three texts down to their UTF-8 byte limits. Normal saving goes through BeforeExec, which
 * reports problems in a dialog. The security-wizard hooks report their problems in the red warning
 * label instead.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class SNMPSettingPanel_NP5000A extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{

    private ResourceBundle mainFrameResourceBundle;
    /**
     * Loaded by both constructors before any widget text is set. It supplies the title (no-arg
     * constructor), the localized labels and the warning for the default community.
     */
    private ResourceBundle idcResourceBundle;
    /**
     * Limit in UTF-8 bytes, not characters, for the read community text. jtxtKeyReleased enforces
     * it: 33 ASCII characters (33 bytes) would be cut back.
     */
    private static final int COMMUNITY_ACCOUNT_PASS_MAX_LEN = 32;
    private static final int V3_PASS_MIN_LEN = 8;
    
    /**
     * UTF-8 byte limit shared by the contact and location fields. jtxtKeyReleased enforces it.
     */
    public static final int CONTACT_LOCATION_MAX_LEN =40;
    /**
     * Red label where wizard validation messages appear. initComponents fills it with the
     * placeholder "JLabelWarning", so the chkSNMPVersion call at the end of initSNMPSettingPanel
     * is what blanks it before the panel is shown.
     */
    private JLabel JLabelWarning;
    private JCheckBox jCheckBoxSNMPv1;
    private JCheckBox jCheckBoxSNMPv2;
    private JLabel jlblContact;
    private JLabel jlblLocation;
    private JLabel jlblReadCommunity;
    private JLabel jlblVersion;
    private JTextField jtxtContact;
    private JTextField jtxtLocation;
    private JTextField jtxtReadCommunity;

    /**
     * Passes the caller's title to the superclass and also stores it in the title field. The
     * bundle has to be loaded before initSNMPSettingPanel runs, because that method reads label
     * text from it.
     */
    public SNMPSettingPanel_NP5000A(String title){
        super(title);

        id = "PANEL_ID_IDC_NPORT_SNMP_NP5000A";
        this.title = title;
        idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        initComponents();
        initSNMPSettingPanel();
        
    }
    /**
     * Takes its title from the bundle, so the bundle lookup has to come first. The rest follows
     * the same order as the titled constructor.
     */
    public SNMPSettingPanel_NP5000A(){
        id = "PANEL_ID_IDC_NPORT_SNMP_NP5000A";
        idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");        
        title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Must run after initComponents: the labels must already exist. It overwrites the English
     * texts set there with localized ones.
     */
    private void initSNMPSettingPanel() {

        jlblVersion.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.SNMPVERSION"));
        jlblReadCommunity.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.READCOMMUNITY"));
        jlblContact.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.CONTACTNAME"));
        jlblLocation.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.LOCATION"));
        chkSNMPVersion();
    }

    /**
     * Same keys and display names as getConfigurationData, but with empty values. It describes the
     * fields without reading the widgets.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("IDC_NPORT5000A", "", ""));
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "Snmp Version 1",""));  
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "Snmp Version 2",""));  
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_RCOMMUNITY", "Read Community",""));  
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_CONTACT", "Contact Name",""));  
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_LOCATION", "Location",""));
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        // The leading IDC_NPORT5000A entry carries no value, as in getMetadataDefinitions.
        // Checkbox states are stored as 1 (selected) or 0. The three text fields are stored as
        // their current text, already trimmed to byte limits by the key listener.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("IDC_NPORT5000A", "", ""));
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "Snmp Version 1",jCheckBoxSNMPv1.isSelected()?1:0)); 
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "Snmp Version 2",jCheckBoxSNMPv2.isSelected()?1:0)); 
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_RCOMMUNITY", "Read Community",jtxtReadCommunity.getText()));  
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_CONTACT", "Contact Name",jtxtContact.getText()));  
        vector.add(new MXSTUDIO_METADATA("IDC_SNMP_LOCATION", "Location",jtxtLocation.getText()));        
        return vector;
    }
    
    /**
     * Uses only chkInput. An empty string means success and returns true. Any other text is shown
     * in a modal dialog parented to this panel, and false is returned.
     */
    @Override public boolean BeforeExec(){
        
        String validationMsg="";
        validationMsg=chkInput();
        if(validationMsg.equals("")){
            return true;
        }
        else{
            JOptionPane.showMessageDialog(this, validationMsg);
            return false;
        }
    }

    private String chkInput(){
        String output="";
        
        return output;

    }
    /**
     * Case-sensitive exact match: "public" yields the localized warning, while "Public" or "public
     * " yields an empty string. Only validatePanelSettingForSecurityWizard calls it, so BeforeExec
     * does not block the default community.
     */
    private String chkSecurityInput(){
        String output="";
        if(jtxtReadCommunity.getText().equals("public")){
            output=idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_DEFAULT_COMM");
        }     
        return output;

    }    
    /**
     * Restores the same values initComponents starts with: both versions checked, community
     * "public", contact and location empty. It then clears the warning label.
     */
    @Override public void cleanDataItems() {
        jCheckBoxSNMPv1.setSelected(true);
        jCheckBoxSNMPv2.setSelected(true);
        jtxtReadCommunity.setText("public");
        jtxtContact.setText("");
        jtxtLocation.setText("");
        
        chkSNMPVersion();        
    }
    
    /**
     * Disables only the item with the exact ID MENUITEM.OVERVIEW. Every other ID returns true.
     */
    public boolean enableMenuItem(String itemID) {
        if(itemID.equals("MENUITEM.OVERVIEW")){
            return false;
        }
        
        return true;
    }
    public void onValidationSucceeded(SecurityProfile sp)
    {
    }

    public void onValidationFailed(SecurityProfile sp)
    {
    }

    /**
     * Only the SECURITY.PROFILE.LEVEL1 tag changes the checkboxes: it selects and enables both
     * versions. For any other tag, the only effect is clearing the warning label through
     * chkSNMPVersion.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile)
    {
        if (profile.getTag().equals("SECURITY.PROFILE.LEVEL1"))
        {
            jCheckBoxSNMPv1.setSelected(true);
            jCheckBoxSNMPv2.setSelected(true);     
            jCheckBoxSNMPv1.setEnabled(true);
            jCheckBoxSNMPv2.setEnabled(true);
        }
        chkSNMPVersion();
    }

    /**
     * Two stages that stop at the first message: first chkInput, then chkSecurityInput. The result
     * goes to JLabelWarning rather than a dialog, and the label is blanked on success so an
     * earlier message does not linger. Example: community "public" passes chkInput, fails the
     * second stage, shows the warning and returns false.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile)
    {        
        String validationMsg = "";
        validationMsg = chkInput();
        if (validationMsg.equals("")) {
          
            validationMsg=chkSecurityInput();

            if(validationMsg.equals("")){
                JLabelWarning.setText("");
                return true;
            }      
            else{
                JLabelWarning.setText(validationMsg);
                return false;
            }
        }
        else {
            JLabelWarning.setText(validationMsg);
            return false;
        }
        
    }


    /**
     * Reports success without reading anything from the device.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
       return true;
    }
    /**
     * Its only effect is clearing the warning label. Because each text-field key release calls it,
     * a wizard warning disappears as soon as the user types in any of the three fields.
     */
    public void chkSNMPVersion(){

        JLabelWarning.setText("");

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jlblVersion = new JLabel();
        jlblReadCommunity = new JLabel();
        jtxtReadCommunity = new JTextField();
        jCheckBoxSNMPv1 = new JCheckBox();
        jCheckBoxSNMPv2 = new JCheckBox();
        jtxtContact = new JTextField();
        jlblLocation = new JLabel();
        jlblContact = new JLabel();
        jtxtLocation = new JTextField();
        JLabelWarning = new JLabel();

        // Style 0 is Font.PLAIN, so all labels and fields use plain 12-point text.
        setFont(new Font("Dialog", 0, 12));

        jlblVersion.setFont(new Font("Dialog", 0, 12));
        jlblVersion.setText("SNMP Version");

        jlblReadCommunity.setFont(new Font("Dialog", 0, 12));
        jlblReadCommunity.setText("Read Community");

        jtxtReadCommunity.setFont(new Font("Arial", 0, 12));
        jtxtReadCommunity.setText("public");
        jtxtReadCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jCheckBoxSNMPv1.setSelected(true);
        jCheckBoxSNMPv1.setText("v1");

        jCheckBoxSNMPv2.setSelected(true);
        jCheckBoxSNMPv2.setText("v2");

        jtxtContact.setFont(new Font("Arial", 0, 12));
        jtxtContact.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jlblLocation.setFont(new Font("Dialog", 0, 12));
        jlblLocation.setText("Location");

        jlblContact.setFont(new Font("Dialog", 0, 12));
        jlblContact.setText("Contact Name");

        jtxtLocation.setFont(new Font("Arial", 0, 12));
        jtxtLocation.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        JLabelWarning.setFont(new Font("Dialog", 0, 12));
        JLabelWarning.setForeground(new Color(255, 0, 0));
        JLabelWarning.setText("JLabelWarning");

        // Two columns: labels on the left (up to 180 px wide) and inputs on the right (text fields
        // 162 px preferred). The warning label spans the width of both columns below.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(JLabelWarning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(2, 2, 2))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jlblReadCommunity, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                    .addComponent(jlblVersion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(26, 26, 26)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jCheckBoxSNMPv1)
                                        .addGap(24, 24, 24)
                                        .addComponent(jCheckBoxSNMPv2))
                                    .addComponent(jtxtReadCommunity, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jlblLocation, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jlblContact, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                                .addGap(26, 26, 26)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jtxtContact, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                                    .addComponent(jtxtLocation))))
                        .addGap(9, 9, 9)))
                .addContainerGap(52, Short.MAX_VALUE))
        );
        // Rows from top to bottom: version, read community, contact, location, then a wider gap
        // before the warning label.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblVersion)
                    .addComponent(jCheckBoxSNMPv1)
                    .addComponent(jCheckBoxSNMPv2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtReadCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblReadCommunity))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtContact, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblContact))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblLocation, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(JLabelWarning)
                .addContainerGap(33, Short.MAX_VALUE))
        );
    }// </editor-fold>  





    /**
     * Runs on every key release in any of the three text fields and checks all three, not only the
     * field being typed in. Text pasted into a field is trimmed on the next key release.
     */
    private void jtxtKeyReleased(KeyEvent evt) {
        chkSNMPVersion();

        try{
            // Measures UTF-8 bytes, so non-ASCII characters count more than once. For example, 11
            // three-byte characters make 33 bytes, which exceeds 32. The cut point comes from
            // stringClipper.getCharIndex with the byte limit, and setText then replaces the
            // field's text with the prefix up to that index.
            if (jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtReadCommunity.getText(),COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }           
            
            // Same trimming with the 40-byte limit. A contact of 40 ASCII characters stays; 41 is
            // cut.
            if (jtxtContact.getText().getBytes("UTF-8").length > CONTACT_LOCATION_MAX_LEN) {
                jtxtContact.setText((jtxtContact.getText().substring(0, stringClipper.getCharIndex(jtxtContact.getText(),CONTACT_LOCATION_MAX_LEN))));

            }
            
            // Location uses the same 40-byte limit as contact.
            if (jtxtLocation.getText().getBytes("UTF-8").length > CONTACT_LOCATION_MAX_LEN) {
                jtxtLocation.setText((jtxtLocation.getText().substring(0, stringClipper.getCharIndex(jtxtLocation.getText(), CONTACT_LOCATION_MAX_LEN))));
            }            

        }catch(UnsupportedEncodingException UEE){
            // Every JVM supports UTF-8, so this handler only prints to standard output and leaves
            // all three fields as they were.
            System.out.println(UEE);
        }

    }

    

}
