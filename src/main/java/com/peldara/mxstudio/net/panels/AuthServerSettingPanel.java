/*
 * A Swing settings panel with two sections of authentication-server inputs, one headed by a
 * checkbox whose text comes from the TACACS key and one from the RADIUS key. Each section has a
 * server name, port, shared key, auth type and timeout. Construction builds the widgets, then
 * init() fills their text and combo items from the resource bundle. Each checkbox enables or
 * disables its section, and BeforeExec, getConfigurationData and getMetadataDefinitions skip a
 * section whose checkbox is cleared. Key-release handlers cut four of the text fields back to a
 * 15-byte UTF-8 length as the user types.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.StringTools;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AuthServerSettingPanel extends MXSTUDIO_SETTING_PANEL{
	/**
	 * Field initializers run after the superclass constructor but before any constructor body
	 * here, so the bundle is ready for init(), the default constructor's title lookup and every
	 * later message and label lookup.
	 */
	private ResourceBundle netResourceBundle=ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	/**
	 * Limit in UTF-8 bytes, not characters. All four key-release handlers use it, including the
	 * two shared-key fields.
	 */
	final int ServerNameCharLimit=15;
    /**
     * Creates new form AuthServerSettingPanel
     */
    public AuthServerSettingPanel() {
        // initComponents must come first: it creates every widget that init() and the handlers
        // touch, and calling init() earlier would hit null fields.
        initComponents();
        this.id="PANEL.NET.AUTHSERVERSETTING";
        // Only this constructor takes the title from the bundle; the other passes its argument to
        // the superclass instead.
        title=netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TITLE");
        // init() runs last so its bundle text replaces the placeholder label text and combo items
        // that initComponents set.
        init();
    }
    public AuthServerSettingPanel(String title) {
    	// The caller-supplied title goes to the superclass constructor, and the widget setup then
    	// matches the default constructor.
    	super(title);
        initComponents();
        this.id="PANEL.NET.AUTHSERVERSETTING";
        init();
    }

	/**
	 * Overwrites the placeholder texts from initComponents with bundle strings. Both sections
	 * reuse the same label keys, so their matching rows show identical captions.
	 */
	private void init(){
		jCheckBoxTarcas.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TACACS"));
		jlblServerName.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"));
		jlblServerPort.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"));
		jlblServerShareKey.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"));
		jlblAuthType.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"));
		jlblServerTimeout.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"));
		// Clears the four placeholder items first, so the combo holds only the entries below.
		// Their order fixes the indexes that getConfigurationData maps: ASCII 0, PAP 1, CHAP 2,
		// MSCHAP 3.
		jComboBoxTacasAuthType.removeAllItems();
		jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.ASCII"));
		jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PAP"));
		jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.CHAP"));
		jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.MSCHAP"));
		
		jCheckBoxRadicus.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.RADIUS"));
		jlblRadiusServerName.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"));
		jlblRadiusPort.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"));
		jlblRadiusShareKey.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"));
		jlblRadiusAuthType.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"));
		jlblRadiusServerTimeout.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"));
		// Cleared in the same way. It then gets a single entry, and because DefaultComboBoxModel
		// selects the first item added to an empty model, the selected index here is 0.
		jComboBoxRadiusAuthType.removeAllItems();
		jComboBoxRadiusAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.EAP"));
	}
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds all 22 widgets before any of them is configured, because the layout code below
        // refers to every one.
        jSeparator1 = new javax.swing.JSeparator();
        jlblServerName = new javax.swing.JLabel();
        jTextFieldTacasServerName = new javax.swing.JTextField();
        jlblServerPort = new javax.swing.JLabel();
        jTextFieldTacasPort = new javax.swing.JTextField();
        jlblServerShareKey = new javax.swing.JLabel();
        jTextFieldTacasShareKey = new javax.swing.JTextField();
        jlblAuthType = new javax.swing.JLabel();
        jComboBoxTacasAuthType = new javax.swing.JComboBox();
        jlblServerTimeout = new javax.swing.JLabel();
        jTextFieldTacasServerTimeout = new javax.swing.JTextField();
        jlblRadiusServerName = new javax.swing.JLabel();
        jTextFieldRadiusServerName = new javax.swing.JTextField();
        jlblRadiusPort = new javax.swing.JLabel();
        jTextFieldRadiusPort = new javax.swing.JTextField();
        jlblRadiusShareKey = new javax.swing.JLabel();
        jTextFieldRadiusKey = new javax.swing.JTextField();
        jlblRadiusAuthType = new javax.swing.JLabel();
        jComboBoxRadiusAuthType = new javax.swing.JComboBox();
        jlblRadiusServerTimeout = new javax.swing.JLabel();
        jTextFieldRadiusServerTimeout = new javax.swing.JTextField();
        jCheckBoxTarcas = new javax.swing.JCheckBox();
        jCheckBoxRadicus = new javax.swing.JCheckBox();

        // Placeholder text; init() replaces it after this method returns.
        jlblServerName.setText("jLabel1");

        jTextFieldTacasServerName.setText("jTextField1");
        // keyReleased fires after the typed character is already in the field, so the handler
        // trims text that has just gone over the limit rather than blocking the key.
        jTextFieldTacasServerName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldTacasServerNameKeyReleased(evt);
            }
        });

        jlblServerPort.setText("jLabel1");

        jTextFieldTacasPort.setText("jTextField1");

        jlblServerShareKey.setText("jLabel1");

        jTextFieldTacasShareKey.setText("jTextField2");
        jTextFieldTacasShareKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldTacasShareKeyKeyReleased(evt);
            }
        });

        jlblAuthType.setText("jLabel1");

        // Placeholder model; init() empties it and adds the real auth types.
        jComboBoxTacasAuthType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jlblServerTimeout.setText("jLabel1");

        jTextFieldTacasServerTimeout.setText("jTextField3");

        jlblRadiusServerName.setText("jLabel1");

        jTextFieldRadiusServerName.setText("jTextField4");
        jTextFieldRadiusServerName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRadiusServerNameKeyReleased(evt);
            }
        });

        jlblRadiusPort.setText("jLabel1");

        jTextFieldRadiusPort.setText("jTextField4");

        jlblRadiusShareKey.setText("jLabel1");

        jTextFieldRadiusKey.setText("jTextField5");
        jTextFieldRadiusKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRadiusKeyKeyReleased(evt);
            }
        });

        jlblRadiusAuthType.setText("jLabel1");

        jComboBoxRadiusAuthType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jlblRadiusServerTimeout.setText("jLabel1");

        jTextFieldRadiusServerTimeout.setText("jTextField5");

        // Both sections start checked. The item listener is attached only after setSelected(true),
        // so no state-change event fires here; the inputs keep Swing's default enabled state,
        // which matches the checked box.
        jCheckBoxTarcas.setSelected(true);
        jCheckBoxTarcas.setText("Enabled");
        jCheckBoxTarcas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxTarcasItemStateChanged(evt);
            }
        });
        // Also registered, but its handler has an empty body; the enable and disable work happens
        // only in the item listener.
        jCheckBoxTarcas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxTarcasActionPerformed(evt);
            }
        });

        jCheckBoxRadicus.setSelected(true);
        jCheckBoxRadicus.setText("Enabled");
        jCheckBoxRadicus.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxRadicusItemStateChanged(evt);
            }
        });

        // Horizontal rows each place a 120-pixel label, an 11-pixel gap and the input. Checkboxes
        // sit 22 pixels in and input rows 49 pixels in, so the rows appear indented under their
        // checkbox.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(jCheckBoxTarcas, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblServerName, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldTacasServerName, javax.swing.GroupLayout.PREFERRED_SIZE, 212, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblServerPort, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldTacasPort, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblServerShareKey, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldTacasShareKey, javax.swing.GroupLayout.PREFERRED_SIZE, 212, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jComboBoxTacasAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblServerTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldTacasServerTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 402, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(jCheckBoxRadicus, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblRadiusServerName, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldRadiusServerName, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblRadiusPort, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldRadiusPort, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblRadiusShareKey, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldRadiusKey, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblRadiusAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jComboBoxRadiusAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jlblRadiusServerTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jTextFieldRadiusServerTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        // One sequential column from top to bottom: the first checkbox, its five rows, the
        // separator, the RADIUS checkbox, then its five rows. Label and input share each row
        // through a leading-aligned parallel group.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jCheckBoxTarcas)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblServerName)
                    .addComponent(jTextFieldTacasServerName, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblServerPort)
                    .addComponent(jTextFieldTacasPort, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblServerShareKey)
                    .addComponent(jTextFieldTacasShareKey, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblAuthType)
                    .addComponent(jComboBoxTacasAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblServerTimeout)
                    .addComponent(jTextFieldTacasServerTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(jCheckBoxRadicus)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblRadiusServerName)
                    .addComponent(jTextFieldRadiusServerName, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblRadiusPort)
                    .addComponent(jTextFieldRadiusPort, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblRadiusShareKey)
                    .addComponent(jTextFieldRadiusKey, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblRadiusAuthType)
                    .addComponent(jComboBoxRadiusAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblRadiusServerTimeout)
                    .addComponent(jTextFieldRadiusServerTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Measures the text as UTF-8 bytes, so a multibyte character counts more than once. For
     * example, 15 ASCII characters (15 bytes) are kept, a 16th triggers the cut, and six 3-byte
     * characters (18 bytes) also exceed 15. The cut point comes from stringClipper.getCharIndex
     * for the 15-byte limit. Any exception is printed to standard output and leaves the text as
     * typed.
     */
    private void jTextFieldTacasServerNameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldTacasServerNameKeyReleased
    	
    	try{
	    	if(jTextFieldTacasServerName.getText().getBytes(java.nio.charset.Charset.forName("UTF-8")).length>ServerNameCharLimit){
	    		jTextFieldTacasServerName.setText(jTextFieldTacasServerName.getText().substring(0, 
	    			stringClipper.getCharIndex(jTextFieldTacasServerName.getText(), ServerNameCharLimit)));
	    	}
    	}catch(Exception e){
    		System.out.println(e);
    	}
    }//GEN-LAST:event_jTextFieldTacasServerNameKeyReleased

    /**
     * Same 15-byte UTF-8 clipping as the server-name handler, applied to the first section's
     * shared key. BeforeExec separately requires this key to be ASCII, where one byte equals one
     * character.
     */
    private void jTextFieldTacasShareKeyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldTacasShareKeyKeyReleased
    	try{
	    	if(jTextFieldTacasShareKey.getText().getBytes(java.nio.charset.Charset.forName("UTF-8")).length>ServerNameCharLimit){
	    		jTextFieldTacasShareKey.setText(jTextFieldTacasShareKey.getText().substring(0, 
	    			stringClipper.getCharIndex(jTextFieldTacasShareKey.getText(), ServerNameCharLimit)));
	    	}
    	}catch(Exception e){
    		System.out.println(e);
    	}
    }//GEN-LAST:event_jTextFieldTacasShareKeyKeyReleased

    /**
     * Same 15-byte clipping, applied to the RADIUS server name.
     */
    private void jTextFieldRadiusServerNameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRadiusServerNameKeyReleased
    	try{
	    	if(jTextFieldRadiusServerName.getText().getBytes(java.nio.charset.Charset.forName("UTF-8")).length>ServerNameCharLimit){
	    		jTextFieldRadiusServerName.setText(jTextFieldRadiusServerName.getText().substring(0, 
	    			stringClipper.getCharIndex(jTextFieldRadiusServerName.getText(), ServerNameCharLimit)));
	    	}
    	}catch(Exception e){
    		System.out.println(e);
    	}
    }//GEN-LAST:event_jTextFieldRadiusServerNameKeyReleased

    /**
     * Same 15-byte clipping, applied to the RADIUS shared key.
     */
    private void jTextFieldRadiusKeyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRadiusKeyKeyReleased
    	try{
	    	if(jTextFieldRadiusKey.getText().getBytes(java.nio.charset.Charset.forName("UTF-8")).length>ServerNameCharLimit){
	    		jTextFieldRadiusKey.setText(jTextFieldRadiusKey.getText().substring(0, 
	    			stringClipper.getCharIndex(jTextFieldRadiusKey.getText(), ServerNameCharLimit)));
	    	}
    	}catch(Exception e){
    		System.out.println(e);
    	}
    }//GEN-LAST:event_jTextFieldRadiusKeyKeyReleased

    /**
     * Empty; section toggling is handled by jCheckBoxTarcasItemStateChanged.
     */
    private void jCheckBoxTarcasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxTarcasActionPerformed
    	
    }//GEN-LAST:event_jCheckBoxTarcasActionPerformed

    /**
     * Reads the checkbox state rather than the event, and sets the five inputs of the first
     * section to match it; the labels stay enabled. A disabled field keeps its text, but
     * BeforeExec and both metadata getters skip the section while it is unchecked.
     */
    private void jCheckBoxTarcasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxTarcasItemStateChanged
	if(this.jCheckBoxTarcas.isSelected()){
		this.jTextFieldTacasServerName.setEnabled(true);
		this.jTextFieldTacasPort.setEnabled(true);
		this.jTextFieldTacasShareKey.setEnabled(true);
		this.jComboBoxTacasAuthType.setEnabled(true);
		this.jTextFieldTacasServerTimeout.setEnabled(true);
	}else{
		this.jTextFieldTacasServerName.setEnabled(false);
		this.jTextFieldTacasPort.setEnabled(false);
		this.jTextFieldTacasShareKey.setEnabled(false);
		this.jComboBoxTacasAuthType.setEnabled(false);
		this.jTextFieldTacasServerTimeout.setEnabled(false);		
	}
    }//GEN-LAST:event_jCheckBoxTarcasItemStateChanged

    /**
     * Mirrors the first section's handler for the five RADIUS inputs.
     */
    private void jCheckBoxRadicusItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxRadicusItemStateChanged
		if(this.jCheckBoxRadicus.isSelected()){
			this.jTextFieldRadiusServerName.setEnabled(true);
			this.jTextFieldRadiusPort.setEnabled(true);
			this.jTextFieldRadiusKey.setEnabled(true);
			this.jComboBoxRadiusAuthType.setEnabled(true);
			this.jTextFieldRadiusServerTimeout.setEnabled(true);
		}else{
			this.jTextFieldRadiusServerName.setEnabled(false);
			this.jTextFieldRadiusPort.setEnabled(false);
			this.jTextFieldRadiusKey.setEnabled(false);
			this.jComboBoxRadiusAuthType.setEnabled(false);
			this.jTextFieldRadiusServerTimeout.setEnabled(false);		
		}
	    
	    
    }//GEN-LAST:event_jCheckBoxRadicusItemStateChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox jCheckBoxRadicus;
    private javax.swing.JCheckBox jCheckBoxTarcas;
    private javax.swing.JComboBox jComboBoxRadiusAuthType;
    private javax.swing.JComboBox jComboBoxTacasAuthType;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextField jTextFieldRadiusKey;
    private javax.swing.JTextField jTextFieldRadiusPort;
    private javax.swing.JTextField jTextFieldRadiusServerName;
    private javax.swing.JTextField jTextFieldRadiusServerTimeout;
    private javax.swing.JTextField jTextFieldTacasPort;
    private javax.swing.JTextField jTextFieldTacasServerName;
    private javax.swing.JTextField jTextFieldTacasServerTimeout;
    private javax.swing.JTextField jTextFieldTacasShareKey;
    private javax.swing.JLabel jlblAuthType;
    private javax.swing.JLabel jlblRadiusAuthType;
    private javax.swing.JLabel jlblRadiusPort;
    private javax.swing.JLabel jlblRadiusServerName;
    private javax.swing.JLabel jlblRadiusServerTimeout;
    private javax.swing.JLabel jlblRadiusShareKey;
    private javax.swing.JLabel jlblServerName;
    private javax.swing.JLabel jlblServerPort;
    private javax.swing.JLabel jlblServerShareKey;
    private javax.swing.JLabel jlblServerTimeout;
    // End of variables declaration//GEN-END:variables

	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// Adds five entries per checked section, first section before RADIUS, each with a key
		// string, a bundle label and the field's value. The result holds 10, 5 or 0 entries, and
		// with both boxes cleared it is an empty vector, not null. Port and timeout go out as raw
		// text; BeforeExec is where they are checked.
		Vector<MXSTUDIO_METADATA> metadataVector=new Vector<MXSTUDIO_METADATA>();		
		int mappingindex;
		if(jCheckBoxTarcas.isSelected()){
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSERVER", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"), jTextFieldTacasServerName.getText()));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINPORT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"), jTextFieldTacasPort.getText()));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSHAREKEY", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"), jTextFieldTacasShareKey.getText()));
			// Remaps the combo index before storing it: 0, 1 and 2 pass through unchanged, while
			// index 3 (MSCHAP) becomes 4. The value 3 is therefore never produced for this key.
			if(jComboBoxTacasAuthType.getSelectedIndex()==3)
				mappingindex=jComboBoxTacasAuthType.getSelectedIndex()+1;
			else
				mappingindex=jComboBoxTacasAuthType.getSelectedIndex();
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASAUTHTYPE", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"), mappingindex));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASAUTHTIMEOUT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"), jTextFieldTacasServerTimeout.getText()));
		}
		if(jCheckBoxRadicus.isSelected()){
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSERVER", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"), jTextFieldRadiusServerName.getText()));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINPORT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"), jTextFieldRadiusPort.getText()));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSHAREKEY", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"), jTextFieldRadiusKey.getText()));
			// With its single entry the RADIUS combo yields index 0, stored without any remapping.
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSAUTHTYPE", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"), jComboBoxRadiusAuthType.getSelectedIndex()));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSAUTHTIMEOUT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"), jTextFieldRadiusServerTimeout.getText()));
		}
		return metadataVector;
	}

	/**
	 * Emits the same keys and labels, in the same order and under the same checkbox tests, as
	 * getConfigurationData, with 0 as the value. The two lists line up entry for entry only while
	 * neither checkbox changes between the calls.
	 */
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		Vector<MXSTUDIO_METADATA> metadataVector=new Vector<MXSTUDIO_METADATA>();
		if(jCheckBoxTarcas.isSelected()){
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSERVER", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINPORT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSHAREKEY", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASAUTHTYPE", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASAUTHTIMEOUT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"), 0));
		}
		if(jCheckBoxRadicus.isSelected()){
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSERVER", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINPORT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSHAREKEY", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSAUTHTYPE", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"), 0));
			metadataVector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSAUTHTIMEOUT", 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"), 0));
		}
		return metadataVector;
	}

	/**
	 * Checks run in a fixed order: the first section's port and timeout, then RADIUS port and
	 * timeout, then the shared keys. The first check that fails shows its own dialog and returns
	 * false, so a user sees at most one message per call.
	 */
	public boolean BeforeExec() {
		if(jCheckBoxTarcas.isSelected()){
			if(isPortInvaild(jTextFieldTacasPort.getText()))
				return false;
			if(isTimeoutInvaild(jTextFieldTacasServerTimeout.getText()))
				return false;
		}
		if(jCheckBoxRadicus.isSelected()){
			if(isPortInvaild(jTextFieldRadiusPort.getText()))
				return false;
			if(isTimeoutInvaild(jTextFieldRadiusServerTimeout.getText()))
				return false;
		}

		// This ASCII test covers both shared-key fields whether or not their sections are checked.
		// Only when both pass does the method return true.
		if(StringTools.isAscii(this.jTextFieldTacasShareKey.getText())&&StringTools.isAscii(this.jTextFieldRadiusKey.getText()))
			return true;
		else{
			JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.INVALIDPASSWORD"), 
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.INVALIDPASSWORD.TITLE"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Returns true for every menu item name; the argument is not read.
	 */
	public boolean enableMenuItem(String MenuItemName) {
		return true;
	}

	/**
	 * Clears only the eight text fields; checkbox states and combo selections stay as they are.
	 */
	public void cleanDataItems() {
		jTextFieldTacasServerName.setText("");
		jTextFieldTacasPort.setText("");
		jTextFieldTacasShareKey.setText("");
		jTextFieldTacasServerTimeout.setText("");
		jTextFieldRadiusServerName.setText("");
		jTextFieldRadiusPort.setText("");
		jTextFieldRadiusKey.setText("");
		jTextFieldRadiusServerTimeout.setText("");		
	}

	/**
	 * Returns true when the value is rejected. Accepted values parse as an int from 0 to 255
	 * inclusive: "0" and "255" pass, while "256", "-1" and empty text fail with the same timeout
	 * message.
	 */
	private boolean isTimeoutInvaild(String value){
		int ivalue=0;
		try{
			// Integer.parseInt accepts a leading "+" but rejects surrounding spaces, so "+30"
			// passes and " 30" shows the error.
			ivalue=Integer.parseInt(value);
		}catch(NumberFormatException ex){
			JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERTIMEOUTERROR"));
			return true;
		}
		if(ivalue<0||ivalue>255){
			JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERTIMEOUTERROR"));
			return true;
		}
		return false;
	}
	/**
	 * Returns true when the value is rejected. The value is accepted only if it parses as an int
	 * in 1..65535 inclusive, so "65535" passes and "0" fails. Empty or non-numeric text shows
	 * the same message as an out-of-range number.
	 */
	private boolean isPortInvaild(String value){
		int ivalue=0;
		try{
			// Same parsing rules as the timeout check: "+80" is accepted and "80 " with a trailing
			// space is not.
			ivalue=Integer.parseInt(value);
		}catch(NumberFormatException ex){
			JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PORTFORMATERROR"));
			return true;
		}
		
		if(ivalue<1||ivalue>65535){
			JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PORTFORMATERROR"));
			return true;
		}
		return false;
	}
}
