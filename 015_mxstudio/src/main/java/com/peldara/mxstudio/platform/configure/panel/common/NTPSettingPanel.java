/*
 * Builds a Swing settings panel for NTP time sync, with one enable checkbox and two server text
 * fields, and turns its contents into configuration metadata. getMetadataDefinitions describes
 * three keys with their defaults, and getConfigurationData reads the same three keys from the live
 * widgets. Both constructors must run initComponents before initialialPanel, because initialPanel
 * writes localized text onto widgets that initComponents creates. Key-release listeners on the
 * server fields keep each entry within a 30-byte UTF-8 limit as the user types. cleanDataItems
 * resets the widgets to an unchecked, empty state.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Component;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * 
 * NTP Settings
 */
public class NTPSettingPanel extends MXSTUDIO_SETTING_PANEL {

	/**
	 * Field initializers run before any constructor body, so this bundle is already loaded when
	 * the no-argument constructor reads the title from it and when initialPanel reads label text.
	 */
	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.platform.language.platform");

    /**
     * Constructs a new NTPSettingPanel.  
     * 
     * @param title NTPSettingPanel title
     */
	public NTPSettingPanel(String title) {
		// The title is passed to the superclass and also stored in the title field here, so both
		// hold the caller's string.
		super(title);
		this.id = "PANEL.COMMON.NTPSETTING";
		this.title = title;
		initComponents();
		initialPanel();
	}

	/**
	 * Constructs a new NTPSettingPanel.  
	 * 
	 */
    public NTPSettingPanel() {
		// This constructor has no title argument, so it takes the title from the bundle key
		// COMMON.PANEL.NTP.TITLE instead.
		this.id = "PANEL.COMMON.NTPSETTING";
		this.title = mainFrameResourceBundle
				.getString("COMMON.PANEL.NTP.TITLE");
		initComponents();
		initialPanel();
	}

	/**
	 * Replaces the fixed English text that initComponents sets with text from the bundle, so it
	 * only works after initComponents has created these widgets.
	 */
	public void initialPanel() {

		jchkBoxNTPEnabled.setText(mainFrameResourceBundle
				.getString("COMMON.PANEL.NTP.ENABLE"));
		jlbl1stTimeServer.setText(mainFrameResourceBundle
				.getString("COMMON.PANEL.NTP.1STSERVER"));
		jlbl2ndTimeServer.setText(mainFrameResourceBundle
				.getString("COMMON.PANEL.NTP.2NDSERVER"));

	}

	/**
	 * Gives the default shape of the data: NTP enabled ("1") and both servers empty. The keys must
	 * match the ones in getConfigurationData so the two lists line up entry by entry.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {

		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
		MXSTUDIO_METADATA NTPENABLED = new MXSTUDIO_METADATA(
				"COMMON.NTP.ENABLED", "NTP Enabled", "1");
		vector.add(NTPENABLED);

		MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA(
				"COMMON.NTP.1STNTPSERVER", "1st NTP Server", "");
		vector.add(NTPSERVER1);

		MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA(
				"COMMON.NTP.2NDNTPSERVER", "2nd NTP Server", "");
		vector.add(NTPSERVER2);

		return vector;
	
	}

	/**
	 * Builds the same three keys as getMetadataDefinitions in the same order, but fills them from
	 * the current widget state. The server entries are taken as typed and are not checked here.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

		// The starting "1" is always replaced, because both branches below assign the value.
		String enabled = "1";
		// A checked box maps to "1" and an unchecked box to "0". After cleanDataItems this panel
		// reports "0", even though the definition default is "1".
		if (jchkBoxNTPEnabled.isSelected()) {
			enabled = "1";
		} else {
			enabled = "0";

		}
		MXSTUDIO_METADATA NTPENABLED = new MXSTUDIO_METADATA(
				"COMMON.NTP.ENABLED", "NTP Enabled", enabled);
		vector.add(NTPENABLED);

		MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA(
				"COMMON.NTP.1STNTPSERVER", "1st NTP Server", jTxtField1stServerIP.getText());
		vector.add(NTPSERVER1);

		MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA(
				"COMMON.NTP.2NDNTPSERVER", "2nd NTP Server", jTxtField2ndServerIP.getText());
		vector.add(NTPSERVER2);

		return vector;

	}

	/**
	 * No cross-field validation is done, so the panel never blocks the action.
	 */
	@Override
	public boolean BeforeExec() {
		return true;
	}

	/**
	 * Unchecks the checkbox and empties both fields, which makes a later getConfigurationData
	 * report enabled "0" with two empty servers.
	 */
	@Override
	public void cleanDataItems() {
		jchkBoxNTPEnabled.setSelected(false);
		jTxtField1stServerIP.setText("");
		jTxtField2ndServerIP.setText("");

	}

	/**
	 * The panel enables every menu item, whatever the ID.
	 */
	@Override
	public boolean enableMenuItem(String itemID) {
		return true;
	}

	/**
	 * Only initComponents creates these widgets, so they are null until it has run.
	 */
	private JTextField jTxtField1stServerIP;
	private JTextField jTxtField2ndServerIP;
	private JCheckBox jchkBoxNTPEnabled;
	private JLabel jlbl1stTimeServer;
	private JLabel jlbl2ndTimeServer;

	private void initComponents() {

		jlbl1stTimeServer = new JLabel();
		jchkBoxNTPEnabled = new JCheckBox();
		jlbl2ndTimeServer = new JLabel();
		jTxtField1stServerIP = new JTextField();
		jTxtField2ndServerIP = new JTextField();

		// The font arguments are family "Dialog", style 0 (plain) and size 12. The same values are
		// used for all five widgets.
		jlbl1stTimeServer.setFont(new java.awt.Font("Dialog", 0, 12));
		jlbl1stTimeServer.setText("1st Time Server IP / Name");

		jchkBoxNTPEnabled.setFont(new java.awt.Font("Dialog", 0, 12));
		jchkBoxNTPEnabled.setText("Enable NTP/SNTP Server");

		jlbl2ndTimeServer.setFont(new java.awt.Font("Dialog", 0, 12));
		jlbl2ndTimeServer.setText("2nd Time Server IP / Name");

		jTxtField1stServerIP.setFont(new java.awt.Font("Dialog", 0, 12));
		// Only the first server field gets an action listener (fired by Enter). Both fields share
		// the length-limit key listener.
		jTxtField1stServerIP
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jTxtField1stServerIPActionPerformed(evt);
					}
				});
		jTxtField1stServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTxtField1stServerIPKeyReleased(evt);
			}
		});

		jTxtField2ndServerIP.setFont(new java.awt.Font("Dialog", 0, 12));
		jTxtField2ndServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				jTxtField2ndServerIPKeyReleased(evt);
			}
		});

		// Horizontally, the layout indents 48 px and puts the checkbox above a row with two
		// columns: labels aligned on the right edge, and then, after an unrelated-size gap, text
		// fields aligned on the left. The field column is not resizable (false), and the second
		// field may stretch from a preferred width of 165 px.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(48, 48, 48).addGroup(
						layout
								.createParallelGroup(
										GroupLayout.Alignment.LEADING)
								.addComponent(jchkBoxNTPEnabled)
								.addGroup(layout.createSequentialGroup().addGroup(
										layout
												.createParallelGroup(
														GroupLayout.Alignment.TRAILING)
												.addComponent(jlbl1stTimeServer).addComponent(
														jlbl2ndTimeServer))
												.addPreferredGap(
														LayoutStyle.ComponentPlacement.UNRELATED)
												.addGroup(
														layout
																.createParallelGroup(
																		GroupLayout.Alignment.LEADING,
																		false)
																.addComponent(
																		jTxtField1stServerIP)
																.addComponent(
																		jTxtField2ndServerIP,
																		GroupLayout.DEFAULT_SIZE,
																		165,
																		Short.MAX_VALUE))))
						.addContainerGap(174, Short.MAX_VALUE)));

		// Linking sizes gives both text fields the same width, and the next call does the same for
		// both labels, so the two rows stay aligned.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] { jTxtField1stServerIP,
				jTxtField2ndServerIP });

		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] { jlbl1stTimeServer,
				jlbl2ndTimeServer });

		// Vertically, the order is a 36 px top gap, the checkbox, an 18 px gap, and then one
		// baseline-aligned label/field row per server. A trailing gap of at least 381 px pushes
		// the content to the top.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(36, 36, 36).addComponent(
						jchkBoxNTPEnabled).addGap(18, 18, 18).addGroup(
						layout
								.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
								.addComponent(jlbl1stTimeServer).addComponent(
										jTxtField1stServerIP,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						layout
								.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
								.addComponent(jTxtField2ndServerIP,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).addComponent(
										jlbl2ndTimeServer)).addContainerGap(381,
						Short.MAX_VALUE)));

		// Both fields get the same height, so the two rows match.
		layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] { jTxtField1stServerIP,
				jTxtField2ndServerIP });
	}

	private void jTxtField1stServerIPActionPerformed(
			java.awt.event.ActionEvent evt) {

	}

	// Trims the entry so its UTF-8 form stays within 30 bytes
	private void jTxtField1stServerIPKeyReleased(java.awt.event.KeyEvent evt) {

		try {

			// The check counts UTF-8 bytes, not characters. For example, 30 ASCII characters are
			// 30 bytes and pass, but 11 three-byte characters are 33 bytes and trigger the trim.
			if (jTxtField1stServerIP.getText().getBytes(
					Charset.forName("UTF-8")).length > 30) {
				// The text is cut at the character index that stringClipper.getCharIndex returns
				// for a 30-byte limit. Because this runs on every key release, each keystroke that
				// pushes the text over the limit is undone at once.
				jTxtField1stServerIP.setText(jTxtField1stServerIP.getText()
						.substring(
								0,
								stringClipper.getCharIndex(jTxtField1stServerIP
										.getText(), 30)));

			}
		} catch (Exception e) {
			// Any exception thrown while measuring or cutting is printed to standard output. The
			// text is not changed when setText is not reached.
			System.out.println(e);
		}

	}

	/**
	 * This is the same byte-limit trim as for the first server field, applied to the second field.
	 */
	private void jTxtField2ndServerIPKeyReleased(java.awt.event.KeyEvent evt) {
		try {

			if (jTxtField2ndServerIP.getText().getBytes(
					Charset.forName("UTF-8")).length > 30) {
				jTxtField2ndServerIP.setText(jTxtField2ndServerIP.getText()
						.substring(
								0,
								stringClipper.getCharIndex(jTxtField2ndServerIP
										.getText(), 30)));

			}
		} catch (Exception e) {
			System.out.println(e);
		}

	}

}
