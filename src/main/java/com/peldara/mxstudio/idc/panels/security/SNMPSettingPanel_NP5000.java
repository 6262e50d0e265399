/*
 * Swing form for SNMP settings: a v1 checkbox, a read community field, contact and location
 * fields, and a red warning label underneath. getConfigurationData turns the current widget values
 * into keyed metadata entries. The security wizard hooks, setUiSecurityWizardDefault and
 * validatePanelSettingForSecurityWizard, drive the same widgets and show any message in the
 * warning label rather than in a dialog. Each constructor loads the language bundle, builds the
 * widgets, then sets the localized labels, in that order, because the label step reads both. Every
 * key release in a text field clears the warning and clips each field to its UTF-8 byte limit.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Serves both as a plain setting panel and as a security wizard page; chkSNMPVersion is the shared
 * step that clears the warning label for both roles and for the key handler.
 */
public class SNMPSettingPanel_NP5000 extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Source of every label and warning string; it must be assigned before initSNMPSettingPanel or
     * chkSecurityInput runs, or their getString calls fail on a null bundle.
     */
    private ResourceBundle idcResourceBundle;
    
    private static final int COMMUNITY_ACCOUNT_PASS_MAX_LEN = 32;
    private static final int V3_PASS_MIN_LEN = 8;
    
    /**
     * Equals the 40-byte limit that jtxtKeyReleased applies to the contact and location text.
     */
    public static final int CONTACT_LOCATION_MAX_LEN = 40;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel JLabelWarning;
    /**
     * Reported as 1 when selected and 0 when not under IDC_SNMP_VERSION1; it starts selected and
     * has no listener of its own.
     */
    private javax.swing.JCheckBox jCheckBoxSNMPv1;
    private javax.swing.JLabel jlblContact;
    private javax.swing.JLabel jlblLocation;
    private javax.swing.JLabel jlblReadCommunity;
    private javax.swing.JLabel jlblVersion;
    private javax.swing.JTextField jtxtContact;
    private javax.swing.JTextField jtxtLocation;
    /**
     * Compared against the exact text public by chkSecurityInput, and clipped to 32 UTF-8 bytes on
     * each key release.
     */
    private javax.swing.JTextField jtxtReadCommunity;
    // End of variables declaration//GEN-END:variables

    /** Creates new form SNMPSettingPanel_NP5000 */
    public SNMPSettingPanel_NP5000(String n) {
        // The given name is used both for the superclass and as the panel title, unlike the
        // no-argument constructor, which takes its title from the bundle.
        super(n);
        id = "PANEL_ID_IDC_NPORT_SNMP_NP5000";
        title = n;
        // Loaded before initComponents and initSNMPSettingPanel, because initSNMPSettingPanel
        // reads it to set the label texts.
        idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        initComponents();
        // Must follow initComponents, since it calls setText on labels that initComponents
        // creates.
        initSNMPSettingPanel();
    }

    public SNMPSettingPanel_NP5000() {
        id = "PANEL_ID_IDC_NPORT_SNMP_NP5000";

        idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        // The bundle has to be assigned on the line above first, or this lookup throws on a null
        // bundle.
        title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.TITLE");

        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Sets the localized label texts.
     */
    private void initSNMPSettingPanel() {
        jlblVersion.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.SNMPVERSION"));
        jlblReadCommunity.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.READCOMMUNITY"));
        jlblContact.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.CONTACTNAME"));
        jlblLocation.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.LOCATION"));
        // Replaces the placeholder text JLabelWarning that initComponents puts in the warning
        // label.
        chkSNMPVersion();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Lists the same five keys in the same order as getConfigurationData, so a new field needs
        // an entry in both; the leading IDC_NPORT5000 entry has empty name and value in each.
        Vector<MXSTUDIO_METADATA> vec = new Vector<MXSTUDIO_METADATA>(); 
        vec.add(new MXSTUDIO_METADATA("IDC_NPORT5000", "", ""));
        vec.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1",  "Snmp Version 1",""));
        vec.add(new MXSTUDIO_METADATA("IDC_SNMP_RCOMMUNITY",  "Read Community",""));
        vec.add(new MXSTUDIO_METADATA("IDC_SNMP_CONTACT", "Contact Name",""));
        vec.add(new MXSTUDIO_METADATA("IDC_SNMP_LOCATION", "Location",""));
        return vec;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> ret = new Vector<MXSTUDIO_METADATA>();
        ret.add(new MXSTUDIO_METADATA("IDC_NPORT5000", "", ""));
        // A checked box becomes 1 and an unchecked one 0; the three text fields below are passed
        // on exactly as typed.
        ret.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1",  "Snmp Version 1",jCheckBoxSNMPv1.isSelected() ? 1: 0));
        ret.add(new MXSTUDIO_METADATA("IDC_SNMP_RCOMMUNITY",  "Read Community",jtxtReadCommunity.getText()));
        ret.add(new MXSTUDIO_METADATA("IDC_SNMP_CONTACT",  "Contact Name",jtxtContact.getText()));
        ret.add(new MXSTUDIO_METADATA("IDC_SNMP_LOCATION",  "Location",jtxtLocation.getText()));
        return ret;
    }

    @Override
    public boolean BeforeExec() {
        // chkInput as written returns an empty string, so this returns true and the dialog is
        // skipped; any rule added there shows its message in a dialog and blocks execution.
        String msg = chkInput();
        if (msg.equals("")){
            return true;
        }
        javax.swing.JOptionPane.showMessageDialog(this, msg);
        return false;
    }

    private String chkInput() {
        String msg = "";
        return msg;
    }

    private String chkSecurityInput() {
        String msg = "";

        // Exact, case-sensitive match: public returns the warning, while Public or public with a
        // trailing space passes with an empty message.
        if(jtxtReadCommunity.getText().equals("public")) {
            return idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_DEFAULT_COMM");
        }

        return msg;
    }

    @Override
    public void cleanDataItems() {
        // Restores the same values initComponents starts with, so after a reset the community is
        // public again and wizard validation will warn about it.
        jCheckBoxSNMPv1.setSelected(true);
        jtxtReadCommunity.setText("public");
        jtxtContact.setText("");
        jtxtLocation.setText("");
        chkSNMPVersion();
    }

    @Override
    public boolean enableMenuItem(String strMenuItemID) {
        // Exact string match: only MENUITEM.OVERVIEW is disabled and every other ID, including
        // unknown ones, is enabled; a null ID throws here.
        if (strMenuItemID.equals("MENUITEM.OVERVIEW")) {
          return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Returns true without reading the device, so loading leaves the current widget values as
        // they are.
        return true;
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
        // Only the LEVEL1 tag changes the checkbox, selecting and enabling it; any other profile
        // leaves its state alone, and a null profile or tag throws here.
        if(sp.getTag().equals("SECURITY.PROFILE.LEVEL1")) {
            jCheckBoxSNMPv1.setSelected(true);
            jCheckBoxSNMPv1.setEnabled(true);
        }
        
        chkSNMPVersion();
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        String msg = "";
        // General input checks run first and the security check only when they pass, so at most
        // one message reaches the warning label.
        msg = chkInput();
        if (msg.equals("")) {
            msg = chkSecurityInput();
            if(msg.equals(""))
            {
            	JLabelWarning.setText("");
            	return true;
            }
        }
        // Reached when either check returns text; the message stays in the label until the next
        // key release or chkSNMPVersion call clears it.
        JLabelWarning.setText(msg);
        return false;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        
    }
    
    public void chkSNMPVersion() {
        String strWarning = "";
        // Clears any warning, including one left by validatePanelSettingForSecurityWizard, each
        // time a text field gets a key release.
        JLabelWarning.setText(strWarning);
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        jlblVersion = new javax.swing.JLabel();
        jlblReadCommunity = new javax.swing.JLabel();
        jtxtReadCommunity = new javax.swing.JTextField();
        jCheckBoxSNMPv1 = new javax.swing.JCheckBox();
        jtxtContact = new javax.swing.JTextField();
        jlblLocation = new javax.swing.JLabel();
        jlblContact = new javax.swing.JLabel();
        jtxtLocation = new javax.swing.JTextField();
        JLabelWarning = new javax.swing.JLabel();

        setFont(new java.awt.Font("Dialog", 0, 12));

        jlblVersion.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblVersion.setText("SNMP Version");

        jlblReadCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblReadCommunity.setText("Read Community");

        jtxtReadCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtReadCommunity.setText("public");
        // All three text fields share jtxtKeyReleased, so a key in any one of them rechecks and
        // clips all three.
        jtxtReadCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jCheckBoxSNMPv1.setSelected(true);
        jCheckBoxSNMPv1.setText("v1");

        jtxtContact.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtContact.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jlblLocation.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblLocation.setText("Location");

        jlblContact.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblContact.setText("Contact Name");

        jtxtLocation.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        jtxtLocation.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        JLabelWarning.setFont(new java.awt.Font("Dialog", 0, 12));
        JLabelWarning.setForeground(new java.awt.Color(255, 0, 0));
        // Placeholder text only; initSNMPSettingPanel clears it before the panel is shown.
        JLabelWarning.setText("JLabelWarning");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The warning label spans the full width across the top of the horizontal group, while the
        // two label and field pairs sit below it, with labels up to 180 wide, a 26-pixel gap and
        // 162-wide fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(JLabelWarning, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(2, 2, 2))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jlblReadCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                    .addComponent(jlblVersion, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(26, 26, 26)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBoxSNMPv1)
                                    .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jlblLocation, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jlblContact, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                                .addGap(26, 26, 26)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jtxtContact, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                                    .addComponent(jtxtLocation))))
                        .addGap(9, 9, 9)))
                .addContainerGap(52, Short.MAX_VALUE))
        );
        // Rows stack from the top as version, read community, contact and location, with the
        // warning label last after a wider, unrelated gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblVersion)
                    .addComponent(jCheckBoxSNMPv1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblReadCommunity))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtContact, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblContact))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtLocation, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblLocation, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(JLabelWarning)
                .addContainerGap(33, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

private void jtxtKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtKeyReleased
	// Clears the warning before clipping, so typing in any field removes a message left by wizard
	// validation.
	chkSNMPVersion();
    try {
    	// Limits count UTF-8 bytes, not characters: 32 ASCII letters make 32 bytes and are kept,
    	// while 11 three-byte characters make 33 bytes and are cut at the index
    	// stringClipper.getCharIndex returns for 32.
    	if(jtxtReadCommunity.getText().getBytes("UTF-8").length>32)
    		jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0,stringClipper.getCharIndex(jtxtReadCommunity.getText(), 32)));
    	if(jtxtContact.getText().getBytes("UTF-8").length>40)
    		jtxtContact.setText(jtxtContact.getText().substring(0,stringClipper.getCharIndex(jtxtContact.getText(), 40)));
    	if(jtxtLocation.getText().getBytes("UTF-8").length>40)
    		jtxtLocation.setText(jtxtLocation.getText().substring(0,stringClipper.getCharIndex(jtxtLocation.getText(), 40)));    	
    } catch (UnsupportedEncodingException UEE) {
		// Every Java platform must support UTF-8, so this catch exists only to satisfy the checked
		// exception from getBytes.
		System.out.println(UEE);
	}
}//GEN-LAST:event_jtxtKeyReleased

        
}
