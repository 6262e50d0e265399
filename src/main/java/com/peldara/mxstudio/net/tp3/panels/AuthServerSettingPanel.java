/*
 * Builds a Swing settings panel for two authentication servers: a TACACS group and a RADIUS group,
 * named after their resource keys, each turned on or off by its own checkbox. initComponents
 * creates the widgets and the GroupLayout, and init then swaps the placeholder texts and combo
 * items for resource-bundle strings, so every constructor has to call them in that order. Key
 * listeners clip the server-name and share-key fields once they pass 15 UTF-8 bytes, and the
 * checkboxes enable or disable their group's inputs. BeforeExec checks port, timeout, enablement
 * and ASCII keys, getConfigurationData turns the enabled groups into MXSTUDIO_METADATA entries,
 * and getMetadataDefinitions lists all ten keys with placeholder values.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.StringTools;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class AuthServerSettingPanel extends MXSTUDIO_SETTING_PANEL {

	/**
	 * Field initializers run before the constructor bodies, so this bundle is already loaded when
	 * init and the constructors read strings from it.
	 */
	private ResourceBundle netResourceBundle =
            ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	/**
	 * Creates new form AuthServerSettingPanel
	 */
	public AuthServerSettingPanel() {
		// initComponents has to run before init, because init writes labels and combo items into
		// components that only exist after this call.
		initComponents();
		id = "PANEL.NET.TP3.AUTHSERVERSETTING";
		title = netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TITLE");
		init();
	}
	
	/**
	 * This constructor hands the given title to the superclass instead of reading it from the
	 * bundle, and it sets an id without the TP3 segment that the no-argument constructor uses.
	 */
	public AuthServerSettingPanel(String title) {
		super(title);
		initComponents();
		id = "PANEL.NET.AUTHSERVERSETTING";
		init();
	}
	
	/**
	 * Replaces the placeholder texts set in initComponents with localized strings. The order of
	 * the combo items matters, because getConfigurationData stores the selected index rather than
	 * the text.
	 */
	private void init() {
		jCheckBoxTarcas.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TACACS"));
        this.jlblServerName.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"));
        this.jlblServerPort.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"));
        this.jlblServerShareKey.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"));
        this.jlblAuthType.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"));
        jlblServerTimeout.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"));
        // Clearing first drops the four "Item" placeholders from initComponents. Without it the
        // localized entries would sit behind them and every stored index would be off by four.
        jComboBoxTacasAuthType.removeAllItems();
        // TACACS auth types end up at indices 0 to 3: ASCII, PAP, CHAP, MSCHAP.
        this.jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.ASCII") );
    	this.jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PAP")  );
    	this.jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.CHAP") );
    	this.jComboBoxTacasAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.MSCHAP")  );
    	
        jCheckBoxRadicus.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.RADIUS"));
        this.jlblRadiusServerName.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"));
        this.jlblRadiusPort.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"));
        this.jlblRadiusShareKey.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"));
        this.jlblRadiusAuthType.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"));
        jlblRadiusServerTimeout.setText(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"));
        
        // The RADIUS combo gets only two entries, PAP at index 0 and CHAP at index 1, and
        // getConfigurationData stores these indices unchanged.
        jComboBoxRadiusAuthType.removeAllItems();
        this.jComboBoxRadiusAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PAP")  );
    	this.jComboBoxRadiusAuthType.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.CHAP") );
    	
	}
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Generated form setup: it creates every component, gives them placeholder texts, wires
		// the listeners to the handler methods below and then lays them out.
		jSeparator1 = new JSeparator();
		jlblServerName = new JLabel();
		jTextFieldTacasServerName = new JTextField();
		jlblServerPort = new JLabel();
		jTextFieldTacasPort = new JTextField();
		jlblServerShareKey = new JLabel();
		jTextFieldTacasShareKey = new JTextField();
		jlblAuthType = new JLabel();
		jComboBoxTacasAuthType = new JComboBox<String>();
		jlblServerTimeout = new JLabel();
		jTextFieldTacasServerTimeout = new JTextField();
		jlblRadiusServerName = new JLabel();
		jTextFieldRadiusServerName = new JTextField();
		jlblRadiusPort = new JLabel();
		jTextFieldRadiusPort = new JTextField();
		jlblRadiusShareKey = new JLabel();
		jTextFieldRadiusKey = new JTextField();
		jlblRadiusAuthType = new JLabel();
		jComboBoxRadiusAuthType = new JComboBox<String>();
		jlblRadiusServerTimeout = new JLabel();
		jTextFieldRadiusServerTimeout = new JTextField();
		jCheckBoxTarcas = new JCheckBox();
		jCheckBoxRadicus = new JCheckBox();

		// Placeholder texts like this one are overwritten by init.
		jlblServerName.setText("jLabel1");

		jTextFieldTacasServerName.setText("jTextField1");
		// The check runs on key release, after the typed character is already in the field, so the
		// handler can measure the full text and clip it.
		jTextFieldTacasServerName.addKeyListener(new KeyAdapter() {
			@Override
            public void keyReleased(KeyEvent evt) {
				jTextFieldTacasServerNameKeyReleased(evt);
			}
		});

		jlblServerPort.setText("jLabel1");

		jTextFieldTacasPort.setText("jTextField1");

		jlblServerShareKey.setText("jLabel1");

		jTextFieldTacasShareKey.setText("jTextField2");
		jTextFieldTacasShareKey.addKeyListener(new KeyAdapter() {
			@Override
            public void keyReleased(KeyEvent evt) {
				jTextFieldTacasShareKeyKeyReleased(evt);
			}
		});

		jlblAuthType.setText("jLabel1");

		// This four-item placeholder model is emptied and refilled by init.
		jComboBoxTacasAuthType.setModel(new DefaultComboBoxModel<String>(
			new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}
		));

		jlblServerTimeout.setText("jLabel1");

		jTextFieldTacasServerTimeout.setText("jTextField3");

		jlblRadiusServerName.setText("jLabel1");

		jTextFieldRadiusServerName.setText("jTextField4");
		jTextFieldRadiusServerName.addKeyListener(new KeyAdapter() {
			@Override
            public void keyReleased(KeyEvent evt) {
				jTextFieldRadiusServerNameKeyReleased(evt);
			}
		});

		jlblRadiusPort.setText("jLabel1");

		jTextFieldRadiusPort.setText("jTextField4");

		jlblRadiusShareKey.setText("jLabel1");

		jTextFieldRadiusKey.setText("jTextField5");
		jTextFieldRadiusKey.addKeyListener(new KeyAdapter() {
			@Override
            public void keyReleased(KeyEvent evt) {
				jTextFieldRadiusKeyKeyReleased(evt);
			}
		});

		jlblRadiusAuthType.setText("jLabel1");

		jComboBoxRadiusAuthType.setModel(new DefaultComboBoxModel<String>(
			new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}
		));

		jlblRadiusServerTimeout.setText("jLabel1");

		jTextFieldRadiusServerTimeout.setText("jTextField5");

		// Both groups start enabled. setSelected runs before the item listener is added, so no
		// item event fires here, and the fields are enabled by default anyway.
		jCheckBoxTarcas.setSelected(true);
		jCheckBoxTarcas.setText("Enabled");
		jCheckBoxTarcas.addItemListener(new ItemListener() {
			@Override
            public void itemStateChanged(ItemEvent evt) {
				jCheckBoxTarcasItemStateChanged(evt);
			}
		});
		// The action listener forwards to an empty handler; enabling and disabling the group
		// happens only through the item listener.
		jCheckBoxTarcas.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
				jCheckBoxTarcasActionPerformed(evt);
			}
		});

		jCheckBoxRadicus.setSelected(true);
		jCheckBoxRadicus.setText("Enabled");
		jCheckBoxRadicus.addItemListener(new ItemListener() {
			@Override
            public void itemStateChanged(ItemEvent evt) {
				jCheckBoxRadicusItemStateChanged(evt);
			}
		});

		// Horizontal layout: each input row is a sequential group with a 49-pixel indent, a
		// 120-pixel label, an 11-pixel gap and a fixed-width field. Checkboxes sit at 22 pixels
		// and the separator at 40.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(22, 22, 22)
				.addComponent(jCheckBoxTarcas, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblServerName, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldTacasServerName, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblServerPort, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldTacasPort, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblServerShareKey, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldTacasShareKey, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblAuthType, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jComboBoxTacasAuthType, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblServerTimeout, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldTacasServerTimeout, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(40, 40, 40)
				.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 402, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(22, 22, 22)
				.addComponent(jCheckBoxRadicus, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblRadiusServerName, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldRadiusServerName, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblRadiusPort, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldRadiusPort, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblRadiusShareKey, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldRadiusKey, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblRadiusAuthType, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jComboBoxRadiusAuthType, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(jlblRadiusServerTimeout, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jTextFieldRadiusServerTimeout, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
		);
		// Vertical layout: one sequential column, checkbox first, then rows 9 pixels apart, with
		// 19 pixels above the separator and 11 below it before the RADIUS checkbox.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(6, 6, 6)
				.addComponent(jCheckBoxTarcas)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblServerName)
					.addComponent(jTextFieldTacasServerName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblServerPort)
					.addComponent(jTextFieldTacasPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblServerShareKey)
					.addComponent(jTextFieldTacasShareKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblAuthType)
					.addComponent(jComboBoxTacasAuthType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblServerTimeout)
					.addComponent(jTextFieldTacasServerTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(19, 19, 19)
				.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(11, 11, 11)
				.addComponent(jCheckBoxRadicus)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblRadiusServerName)
					.addComponent(jTextFieldRadiusServerName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblRadiusPort)
					.addComponent(jTextFieldRadiusPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblRadiusShareKey)
					.addComponent(jTextFieldRadiusKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblRadiusAuthType)
					.addComponent(jComboBoxRadiusAuthType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(9, 9, 9)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jlblRadiusServerTimeout)
					.addComponent(jTextFieldRadiusServerTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			)
		);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Measures the text in UTF-8 bytes, not characters, so multi-byte characters reach the limit
	 * sooner. Past 15 bytes, the text is cut at the character index that
	 * stringClipper.getCharIndex returns for ServerNameCharLimit (also 15). For example, 16 ASCII
	 * letters trigger a clip. Any exception, such as substring rejecting the index, is printed and
	 * swallowed, and the field keeps its text.
	 */
	private void jTextFieldTacasServerNameKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldTacasServerNameKeyReleased
		try {
			if(jTextFieldTacasServerName.getText().getBytes(Charset.forName("UTF-8")).length > 15)
				jTextFieldTacasServerName.setText(
										jTextFieldTacasServerName.getText().substring(0,
										stringClipper.getCharIndex(jTextFieldTacasServerName.getText(),
										ServerNameCharLimit)));
		}
		catch (Exception e) {
			System.out.println(e);
		}

	}//GEN-LAST:event_jTextFieldTacasServerNameKeyReleased

	/**
	 * The share key uses the same 15-byte test and the same ServerNameCharLimit as the server name
	 * fields.
	 */
	private void jTextFieldTacasShareKeyKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldTacasShareKeyKeyReleased
		try {
			if(jTextFieldTacasShareKey.getText().getBytes(Charset.forName("UTF-8")).length > 15)
				jTextFieldTacasShareKey.setText(
										jTextFieldTacasShareKey.getText().substring(0,
										stringClipper.getCharIndex(jTextFieldTacasShareKey.getText(),
										ServerNameCharLimit)));
		}
		catch (Exception e) {
			System.out.println(e);
		}
	}//GEN-LAST:event_jTextFieldTacasShareKeyKeyReleased

	/**
	 * Same clipping rule as the TACACS server name, applied to the RADIUS server name field.
	 */
	private void jTextFieldRadiusServerNameKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldRadiusServerNameKeyReleased
		try {
			if(jTextFieldRadiusServerName.getText().getBytes(Charset.forName("UTF-8")).length > 15)
				jTextFieldRadiusServerName.setText(
										jTextFieldRadiusServerName.getText().substring(0,
										stringClipper.getCharIndex(jTextFieldRadiusServerName.getText(),
										ServerNameCharLimit)));
		}
		catch (Exception e) {
			System.out.println(e);
		}
	}//GEN-LAST:event_jTextFieldRadiusServerNameKeyReleased

	/**
	 * Same clipping rule, applied to the RADIUS share key.
	 */
	private void jTextFieldRadiusKeyKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldRadiusKeyKeyReleased
		try {
			if(jTextFieldRadiusKey.getText().getBytes(Charset.forName("UTF-8")).length > 15)
				jTextFieldRadiusKey.setText(
										jTextFieldRadiusKey.getText().substring(0,
										stringClipper.getCharIndex(jTextFieldRadiusKey.getText(),
										ServerNameCharLimit)));
		}
		catch (Exception e) {
			System.out.println(e);
		}
	}//GEN-LAST:event_jTextFieldRadiusKeyKeyReleased

	/**
	 * Empty handler for the checkbox's action event; the group is toggled in the item-state
	 * handler instead.
	 */
	private void jCheckBoxTarcasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxTarcasActionPerformed
	}//GEN-LAST:event_jCheckBoxTarcasActionPerformed

	/**
	 * Sets the enabled state of all five TACACS inputs to match the checkbox. Labels stay enabled,
	 * and disabled fields keep their text, which getConfigurationData then skips because it tests
	 * the checkbox.
	 */
	private void jCheckBoxTarcasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxTarcasItemStateChanged
		if(jCheckBoxTarcas.isSelected()) {
			jTextFieldTacasServerName.setEnabled(true);
			jTextFieldTacasPort.setEnabled(true);
			jTextFieldTacasShareKey.setEnabled(true);
			jComboBoxTacasAuthType.setEnabled(true);
			jTextFieldTacasServerTimeout.setEnabled(true);
		}
		else {
			jTextFieldTacasServerName.setEnabled(false);
			jTextFieldTacasPort.setEnabled(false);
			jTextFieldTacasShareKey.setEnabled(false);
			jComboBoxTacasAuthType.setEnabled(false);
			jTextFieldTacasServerTimeout.setEnabled(false);

		}
	}//GEN-LAST:event_jCheckBoxTarcasItemStateChanged

	/**
	 * Same toggle for the five RADIUS inputs, driven by the RADIUS checkbox.
	 */
	private void jCheckBoxRadicusItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jCheckBoxRadicusItemStateChanged
		if(jCheckBoxRadicus.isSelected()) {
			jTextFieldRadiusServerName.setEnabled(true);
			jTextFieldRadiusPort.setEnabled(true);
			jTextFieldRadiusKey.setEnabled(true);
			jComboBoxRadiusAuthType.setEnabled(true);
			jTextFieldRadiusServerTimeout.setEnabled(true);
		}
		else {
			jTextFieldRadiusServerName.setEnabled(false);
			jTextFieldRadiusPort.setEnabled(false);
			jTextFieldRadiusKey.setEnabled(false);
			jComboBoxRadiusAuthType.setEnabled(false);
			jTextFieldRadiusServerTimeout.setEnabled(false);

		}
	}//GEN-LAST:event_jCheckBoxRadicusItemStateChanged

	// Variables declaration//GEN-BEGIN:variables
	private JCheckBox jCheckBoxRadicus;
	private JCheckBox jCheckBoxTarcas;
	/**
	 * Declared as a raw JComboBox even though initComponents creates a JComboBox<String>; only its
	 * selected index is read when data is collected.
	 */
	private JComboBox jComboBoxRadiusAuthType;
	private JComboBox jComboBoxTacasAuthType;
	private JSeparator jSeparator1;
	private JTextField jTextFieldRadiusKey;
	private JTextField jTextFieldRadiusPort;
	private JTextField jTextFieldRadiusServerName;
	private JTextField jTextFieldRadiusServerTimeout;
	private JTextField jTextFieldTacasPort;
	private JTextField jTextFieldTacasServerName;
	private JTextField jTextFieldTacasServerTimeout;
	private JTextField jTextFieldTacasShareKey;
	private JLabel jlblAuthType;
	private JLabel jlblRadiusAuthType;
	private JLabel jlblRadiusPort;
	private JLabel jlblRadiusServerName;
	private JLabel jlblRadiusServerTimeout;
	private JLabel jlblRadiusShareKey;
	private JLabel jlblServerName;
	private JLabel jlblServerPort;
	private JLabel jlblServerShareKey;
	private JLabel jlblServerTimeout;
	// End of variables declaration//GEN-END:variables
	final int ServerNameCharLimit = 15;

	@SuppressWarnings("unchecked")
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// Entries are added in a fixed order, five TACACS entries followed by five RADIUS entries,
		// and each group only when its checkbox is selected. With both unchecked the vector is
		// empty.
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
		// Holds the TACACS auth-type value after remapping; the RADIUS index is passed directly.
		int mappingindex;
		if(jCheckBoxTarcas.isSelected()) {
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSERVER",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"),
					jTextFieldTacasServerName.getText()) );
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINPORT",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"),
					jTextFieldTacasPort.getText()) );
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSHAREKEY",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"),
					jTextFieldTacasShareKey.getText()) );
			
			// Remaps the combo index to the stored code: ASCII 0, PAP 1 and CHAP 2 pass unchanged,
			// while MSCHAP at index 3 becomes 4. For example, selecting MSCHAP stores 4, so the
			// value 3 is never produced.
			if(jComboBoxTacasAuthType.getSelectedIndex() == 3 )
				mappingindex = jComboBoxTacasAuthType.getSelectedIndex() + 1;
			else
				mappingindex = jComboBoxTacasAuthType.getSelectedIndex();
			
			// Passes the int index as the value, while the other entries pass field text.
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TP3.TACACSAUTHTYPE",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"),
					mappingindex ));
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASAUTHTIMEOUT",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"),
					jTextFieldTacasServerTimeout.getText()) );
		}
		if(this.jCheckBoxRadicus.isSelected()) {
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSERVER",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"),
					jTextFieldRadiusServerName.getText()) );
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINPORT",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"),
					jTextFieldRadiusPort.getText()) );
			vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSHAREKEY",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"),
					jTextFieldRadiusKey.getText()) );
			 // Stores the raw RADIUS index, 0 for PAP and 1 for CHAP, with no remapping.
			 vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TP3.RADIUSAUTHTYPE",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"),
							jComboBoxRadiusAuthType.getSelectedIndex()) );

			 vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSAUTHTIMEOUT",
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"),
					jTextFieldRadiusServerTimeout.getText() ));
		}
		return vector;
	}

	/**
	 * Lists all ten keys whatever the checkbox states, in the same order as getConfigurationData,
	 * with the same label keys and 0 as every value.
	 */
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSERVER",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINPORT",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASLOGINSHAREKEY",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TP3.TACACSAUTHTYPE",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TACASAUTHTIMEOUT",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSERVER",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERNAME"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINPORT",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERPORT"),
				0) );
		vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSLOGINSHAREKEY",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERKEY"),
				0) );
		 vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.TP3.RADIUSAUTHTYPE",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.AUTHTYPE"),
				0) );
		 vector.add(new MXSTUDIO_METADATA("NET.AUTHSERVER.RADIUSAUTHTIMEOUT",
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.TIMEOUT"),
				0 ));

		return vector;
	}

	// Validates the enabled server settings and the share keys
	public boolean BeforeExec() {
		// Checks stop at the first failure: TACACS port, then TACACS timeout, then the same two
		// for RADIUS. The helpers show their own dialogs, so this method does not add another.
		if(jCheckBoxTarcas.isSelected()) {
			if(isPortInvaild(jTextFieldTacasPort.getText()) )
				return false;
			if(isTimeoutInvaild(jTextFieldTacasServerTimeout.getText()))
				return false;
		}
		if(this.jCheckBoxRadicus.isSelected()) {
			if(isPortInvaild(jTextFieldRadiusPort.getText()) )
				return false;
			if(isTimeoutInvaild(jTextFieldRadiusServerTimeout.getText()))
				return false;
		}
		
		// This runs after the port and timeout checks, so with both groups unchecked those checks
		// are skipped and only this dialog appears. The dialog title reuses the password-error
		// title key.
		if(!jCheckBoxRadicus.isSelected() && !jCheckBoxTarcas.isSelected() ) {
			JOptionPane.showMessageDialog(this,
	                netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.BOTHDISABLED"),
	                netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.INVALIDPASSWORD.TITLE"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// Both key fields are tested with StringTools.isAscii whether or not their group is
		// enabled.
		if(!StringTools.isAscii(jTextFieldTacasShareKey.getText()) ||
				!StringTools.isAscii(jTextFieldRadiusKey.getText()) ) {
			
			JOptionPane.showMessageDialog(this,
	                netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.INVALIDPASSWORD"),
	                netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.INVALIDPASSWORD.TITLE"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		return true;
	}

	/**
	 * You could disable some menu item when setting the onlinemode.
	 */
	@Override
    public boolean enableMenuItem(String item) {
		// Returns true for every item name, so this panel never asks for a menu item to be
		// disabled.
		return true;
	}

	/**
	 * Cleans the data items of this panel.
	 */
	@Override
    public void cleanDataItems() {
		// Reselects both checkboxes, which fires the item handlers if they were unchecked and
		// re-enables the fields, then empties the text fields. The combo selections are left as
		// they were. Afterwards the empty port and timeout fields would fail BeforeExec's number
		// parsing.
		this.jCheckBoxRadicus.setSelected(true);
		this.jTextFieldTacasServerName.setText("");
		this.jTextFieldTacasPort.setText("");
		this.jTextFieldTacasShareKey.setText("");
		this.jTextFieldTacasServerTimeout.setText("");
		
		jCheckBoxTarcas.setSelected(true);
		jTextFieldRadiusServerName.setText("");
		jTextFieldRadiusPort.setText("");
		jTextFieldRadiusKey.setText("");
		jTextFieldRadiusServerTimeout.setText("");
	}
	
	/**
	 * Returns true for an invalid value and shows the timeout error dialog itself.
	 * Integer.parseInt rejects empty text, spaces and numbers beyond int range, all giving the
	 * same dialog; for example "" and "256" are invalid, while "0" and "255" pass.
	 */
	private boolean isTimeoutInvaild(String value) {
		int ivalue=0;
		try {
			ivalue = Integer.parseInt(value);
		}
		catch(NumberFormatException ex) {
			JOptionPane.showMessageDialog( this,  
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERTIMEOUTERROR"));
			return true;
		}
		
		// Passes when the value lies within 0 to 255 inclusive; any other value falls through to
		// the error dialog.
		if( !(ivalue <0 || ivalue > 255)  )
			return false;
		
		JOptionPane.showMessageDialog( this,  
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.SERVERTIMEOUTERROR"));
		return true;
	}
	
	/**
	 * Returns true for an invalid port and shows the port format error dialog itself, for both
	 * non-numeric text (including empty text or values beyond int range) and out-of-range numbers.
	 */
	private boolean isPortInvaild(String value) {
		int ivalue=0;
		try {
			ivalue = Integer.parseInt(value);
		}
		catch(NumberFormatException ex) {
			JOptionPane.showMessageDialog( this,  
					netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PORTFORMATERROR"));
			return true;
		}
		
		// Accepts 1 through 65535 inclusive, so "0" is reported as a format error and "65535"
		// passes.
		if( !(ivalue <1 || ivalue > 65535)  )
			return false;
		
		JOptionPane.showMessageDialog( this,  
				netResourceBundle.getString("PANEL.MULTICONFIG.AUTHSERVER.PORTFORMATERROR"));
		return true;
	}

}
