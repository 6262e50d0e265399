package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class AccessibleIPSettingPanel extends MXSTUDIO_SETTING_PANEL {

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	private static final String PANEL_ID_NET_ACCESSIBLEIP_SETTING = "PANEL.NET.ACCESSIBLEIP";
	private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

	private JTable accessibleIP_Table;
	private ButtonGroup buttonGroup1;
	private JCheckBox enable_Checkbox;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JRadioButton radioButton_Add;
	private JRadioButton radioButton_Clean;

	public AccessibleIPSettingPanel(String title) {
		super(title);
		this.id = PANEL_ID_NET_ACCESSIBLEIP_SETTING;
		this.title = title;
		initComponents();
		this.initAccessibleIPPanel();
	}

	public AccessibleIPSettingPanel() {
		this.id = PANEL_ID_NET_ACCESSIBLEIP_SETTING;
		this.title = mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
		initComponents();
		this.initAccessibleIPPanel();
	}

	/* one panel field's initialization */
	private void initAccessibleIPPanel() {

		enable_Checkbox.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
		radioButton_Add.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ADD"));
		radioButton_Clean.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.CLEAR"));
		jLabel1.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
		jLabel4.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
		jLabel2.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
		jLabel3.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));

		buttonGroup1.add(radioButton_Add);
		buttonGroup1.add(radioButton_Clean);
		radioButton_Add.setSelected(true);

		accessibleIP_Table.getTableHeader().setFont(
				new java.awt.Font("Dialog", 0, 12)); // NOI18N
		accessibleIP_Table.setEnabled(false);
		accessibleIP_Table.setBackground(Color.LIGHT_GRAY);

		// table header
		JTableHeader tHeader = accessibleIP_Table.getTableHeader();
		tHeader.setOpaque(false);
		tHeader.setForeground(Color.WHITE);
		tHeader.setBackground(new Color(0, 160, 160));
		tHeader.setResizingAllowed(false);

		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);
		accessibleIP_Table.getColumnModel().getColumn(0)
				.setCellRenderer(centerRenderer);

	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP",
				mainFrameResourceBundle
						.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"), 0));
		v.add(new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.IPADDR", "IP Address", 0));
		v.add(new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.NETMASK", "Netmask", 0));

		return v;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

		int i = 0;
		int enabled = 0;
		String ip, netmask;
		MXSTUDIO_METADATA m;
		if (radioButton_Clean.isSelected()) // if Clean Accessible IP List is
											// selected
			return v;
		if (enable_Checkbox.isSelected())
			enabled = 1;
		m = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP",
				"Enable AccessibleIP", enabled);
		v.add(m);
		for (i = 0; i < accessibleIP_Table.getRowCount(); i++) {

			ip = (String) accessibleIP_Table.getValueAt(i, 1);
			netmask = (String) accessibleIP_Table.getValueAt(i, 2);
			// if there are empty items
			if (ip == null)
				continue;
			// if ip & netmask is invalid, continue and try next one
			if (!java.util.regex.Pattern.matches(IP_REGEX, ip)) {
				System.err.println("Invalid IP string.");
				continue;
			}
			v.add(new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.IPADDR", Integer
					.valueOf(i).toString(), ip));

			if (netmask == null)
				netmask = "255.255.255.255";
			else if (!java.util.regex.Pattern.matches(IP_REGEX, netmask)) {
				System.err.println("Invalid Netmask string.");
				continue;
			}

			v.add(new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.NETMASK", Integer
					.valueOf(i).toString(), netmask));
		}

		return v;
	}

	/* give me ability to validate data */
	@Override
	public boolean BeforeExec() {
		if (accessibleIP_Table.isEditing()) {
			accessibleIP_Table.getCellEditor().stopCellEditing();
		}

		String ip, netmask;

		if (!radioButton_Clean.isSelected()) {
			for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
				ip = (String) accessibleIP_Table.getValueAt(i, 1);
				netmask = (String) accessibleIP_Table.getValueAt(i, 2);
				if ((ip != null && !ip.equals(""))
						|| (netmask != null && !netmask.equals(""))) {
					if (ip == null || !java.util.regex.Pattern.matches(IP_REGEX, ip)) {
						JOptionPane
								.showMessageDialog(
										this,
										mainFrameResourceBundle
												.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"));
						System.err.println("Invalid IP string.");
						return false;
					}
					if (netmask != null && !netmask.isEmpty()) {
						if (!java.util.regex.Pattern.matches(IP_REGEX, netmask)) {
							JOptionPane
									.showMessageDialog(
											this,
											mainFrameResourceBundle
													.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"));
							System.err.println("Invalid Netmask string.");
							return false;
						}
					} else {
						accessibleIP_Table.setValueAt("255.255.255.255", i, 2);
					}
				}
			}

		}
		return true;
	}

	public void cleanDataItems() {
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 3; j++) {
				if (j == 0) {
					accessibleIP_Table.setValueAt((i + 1), i, j);
				} else {
					accessibleIP_Table.setValueAt(null, i, j);
				}
			}
		}
		enable_Checkbox.setSelected(false);
		enable_Checkbox.setEnabled(true);
		accessibleIP_Table.setEnabled(false);
		accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
		radioButton_Add.setSelected(true);
	}

	@Override
	public boolean enableMenuItem(String itemID) {
		return true;
	}

	public static String[][][] setAccessibleIPTableSpecialOIDArray() {
		String[][][] special_oid_array = new String[1][4][3];

		// special_oid_array[0] stands for the whole table (1 set)
		special_oid_array[0][0][0] = ".1.30.2"; // table OID

		// table columns
		special_oid_array[0][1][0] = ".1.30.2.1.1"; // IP Address
		special_oid_array[0][2][0] = ".1.30.2.1.2"; // Netmask
		special_oid_array[0][3][0] = ".1.30.2.1.3"; // Status

		special_oid_array[0][1][1] = "IP Address";
		special_oid_array[0][2][1] = "Netmask";
		special_oid_array[0][3][1] = "Status";

		special_oid_array[0][1][2] = "true";
		special_oid_array[0][2][2] = "true";
		special_oid_array[0][3][2] = "false";

		return special_oid_array;
	}

	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code: DO NOT EDIT!">
	private void initComponents() {

		buttonGroup1 = new javax.swing.ButtonGroup();
		jScrollPane1 = new javax.swing.JScrollPane();
		accessibleIP_Table = new javax.swing.JTable();
		enable_Checkbox = new javax.swing.JCheckBox();
		radioButton_Clean = new javax.swing.JRadioButton();
		radioButton_Add = new javax.swing.JRadioButton();
		jSeparator1 = new javax.swing.JSeparator();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();

		accessibleIP_Table.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		accessibleIP_Table.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null },
						{ null, null, null } }, new String[] { "Index", "IP",
						"Netmask" }) {
			boolean[] canEdit = new boolean[] { false, true, true };

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		accessibleIP_Table.setRowHeight(20);
		jScrollPane1.setViewportView(accessibleIP_Table);
		accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
		accessibleIP_Table.getColumnModel().getColumn(0)
				.setPreferredWidth(16);
		accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
		accessibleIP_Table.getColumnModel().getColumn(1)
				.setPreferredWidth(150);
		accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
		accessibleIP_Table.getColumnModel().getColumn(2)
				.setPreferredWidth(150);

		enable_Checkbox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		enable_Checkbox.setText("Enable AccessibleIP");
		enable_Checkbox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				enable_CheckboxActionPerformed(evt);
			}
		});

		radioButton_Clean.setFont(new java.awt.Font("Dialog", 0, 12));
		radioButton_Clean.setText("Clean Accessible IP List");
		radioButton_Clean
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						radioButton_CleanActionPerformed(evt);
					}
				});

		radioButton_Add.setFont(new java.awt.Font("Dialog", 0, 12));
		radioButton_Add.setText("Add New IP to Accessible IP List");
		radioButton_Add.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				radioButton_AddActionPerformed(evt);
			}
		});

		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setText("jLabel1");

		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel2.setText("jLabel1");

		jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel3.setText("jLabel1");

		jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel4.setText("jLabel1");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.TRAILING)
												.addGroup(
														layout.createSequentialGroup()
																.addContainerGap()
																.addComponent(
																		jSeparator1))
												.addGroup(
														layout.createSequentialGroup()
																.addGap(48, 48,
																		48)
																.addGroup(
																		layout.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING)
																				.addComponent(
																						jScrollPane1,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						404,
																						Short.MAX_VALUE)
																				.addGroup(
																						layout.createSequentialGroup()
																								.addGroup(
																										layout.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.LEADING)
																												.addComponent(
																														radioButton_Add)
																												.addComponent(
																														radioButton_Clean)
																												.addComponent(
																														jLabel1)
																												.addComponent(
																														jLabel4)
																												.addComponent(
																														enable_Checkbox)
																												.addComponent(
																														jLabel3)
																												.addComponent(
																														jLabel2))
																								.addGap(0,
																										0,
																										Short.MAX_VALUE)))))
								.addGap(20, 20, 20)));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(36, 36, 36)
								.addComponent(radioButton_Clean)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(radioButton_Add)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jSeparator1,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										10,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel1)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel4)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(enable_Checkbox)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(jScrollPane1,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										238,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel3)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jLabel2).addGap(22, 22, 22)));
	}// </editor-fold>

	private void radioButton_CleanActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_radioButton_CleanActionPerformed
		// When a click event occurs on Clean Accessible IP List
		if (radioButton_Clean.isSelected()) {
			accessibleIP_Table.setEnabled(false);
			accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
			enable_Checkbox.setEnabled(false);
		}
	}// GEN-LAST:event_radioButton_CleanActionPerformed

	private void radioButton_AddActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_radioButton_AddActionPerformed
		// When a click event occurs on Add New IP to Accessible IP List
		if (radioButton_Add.isSelected()) {
			enable_Checkbox.setEnabled(true);
			if (enable_Checkbox.isSelected()) {
				accessibleIP_Table.setEnabled(true);
				accessibleIP_Table.setBackground(Color.WHITE);
			}
		}
	}// GEN-LAST:event_radioButton_AddActionPerformed

	private void enable_CheckboxActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_enable_CheckboxActionPerformed
		// Enable or disable accessibleIP_Table
		if (radioButton_Add.isSelected() && enable_Checkbox.isSelected()) {
			accessibleIP_Table.setEnabled(true);
			accessibleIP_Table.setBackground(Color.WHITE);
		} else {
			accessibleIP_Table.setEnabled(false);
			accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
		}
	}// GEN-LAST:event_enable_CheckboxActionPerformed

}
