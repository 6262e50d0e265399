package com.peldara.mxstudio.iw.ui.security.panel;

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

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class AccessibleIPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?"
			+ "|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

	public AccessibleIPSettingPanel(String title) {
		super(title);
		this.id = "PANEL.IW.ACCESSIBLE.IP.SETTING";
		this.title = title;
		initComponents();
		initAccessibleIPPanel();
	}

	public AccessibleIPSettingPanel() {
		this.id = "PANEL.IW.ACCESSIBLE.IP.SETTING";
		this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
		initComponents();
		initAccessibleIPPanel();
	}

	private void initAccessibleIPPanel() {
		enable_Checkbox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
		jLabel1.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
		jLabel4.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
		jLabel2.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
		jLabel3.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));
		accessibleIP_Table.getTableHeader().setFont(new java.awt.Font("Dialog", 0, 12));

		// The checkbox starts unchecked, so the policy buttons and the table start disabled to
		// match.
		disableAccessibleIpTable();

		JTableHeader tHeader = accessibleIP_Table.getTableHeader();
		tHeader.setOpaque(false);
		tHeader.setForeground(Color.WHITE);
		tHeader.setBackground(new Color(0, 160, 160));
		tHeader.setResizingAllowed(false);
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		accessibleIP_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

		validationMessageLabel.setVisible(false);
		validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));

		buttonGroup2.add(acceptRadioButton);
		buttonGroup2.add(dropRadioButton);
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		return createInformationOverviewMetadata();
	}

	public static Vector<MXSTUDIO_METADATA> getMetadata() {
		return createInformationOverviewMetadata();
	}

	/**
	 * Builds 18 items in a fixed order: enable, policy, then an IP and netmask tag for each slot 1
	 * to 8. onLoadSettings walks this same list.
	 */
	private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNet", "Accessible IP enable", ""));
		v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetPolicy", "Accessible IP policy", ""));
		for (int i = 1; i <= 8; i++) {
			v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcIP" + i, "IP Address", ""));
			v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcMask" + i, "Netmask", ""));
		}
		return v;
	}

	/**
	 * Emits the enable state, the selected policy, and an IP/netmask pair for each row whose IP
	 * matches IP_REGEX.
	 */
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

		int enabled = 0;

		if (enable_Checkbox.isSelected()) {
			v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNet", "Enable AccessibleIP", "ENABLE"));
		}
		else {
			v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNet", "Enable AccessibleIP", "DISABLE"));
		}
		// The button group lets at most one policy be selected; with neither selected, no policy
		// item is added.
		if (acceptRadioButton.isSelected()) {
			v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetPolicy", "Accessible IP policy", "ACCEPT"));
		}
		if (dropRadioButton.isSelected()) {
			v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetPolicy", "Accessible IP policy", "DROP"));
		}

		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {

			String ip = (String) accessibleIP_Table.getValueAt(i, 1);
			String netmask = (String) accessibleIP_Table.getValueAt(i, 2);

			// Rows with a null IP are skipped; an empty or malformed IP only logs and adds nothing
			// for that row.
			if (ip != null) {
				if (Pattern.matches(IP_REGEX, ip)) {
					// Table row i maps to tag suffix i + 1 (slots 1 to 8, as in
					// createInformationOverviewMetadata), while the label carries the 0-based
					// index.
					v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcIP" + (i + 1), Integer.valueOf(i)
							.toString(), ip));
					// A missing netmask defaults to a single-host mask.
					if (netmask == null) {
						netmask = "255.255.255.255";
					}
					else {
						if (Pattern.matches(IP_REGEX, netmask)) {
						}
						else {
							System.err.println("Invalid Netmask string.");
							continue;
						}
					}
					v.add(new MXSTUDIO_METADATA("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcMask" + (i + 1), Integer.valueOf(i)
							.toString(), netmask));
				}
				else {
					System.err.println("Invalid IP string.");
				}
			}
		}

		return v;
	}

	/**
	 * Returns false and shows an error dialog at the first row whose IP or netmask is malformed;
	 * rows with both cells empty are ignored.
	 */
	public boolean BeforeExec() {
		// Ends an active edit so the value typed in the open cell reaches the model before the
		// rows are checked.
		if (accessibleIP_Table.isEditing()) { // stop cell editing to avoid loss of current data
			accessibleIP_Table.getCellEditor().stopCellEditing();
		}

		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {

			String ip = (String) accessibleIP_Table.getValueAt(i, 1);
			String netmask = (String) accessibleIP_Table.getValueAt(i, 2);

			// && binds tighter than ||, so a row is checked when either cell has text; a row with
			// only a netmask fails the IP check below.
			if (ip != null && !ip.equals("") || netmask != null && !netmask.equals("")) {
				if (ip != null && Pattern.matches(IP_REGEX, ip)) {
					if ((netmask == null) || netmask.isEmpty()) {
						// An empty netmask becomes a single-host mask, written back into the table
						// so getConfigurationData reads it.
						accessibleIP_Table.setValueAt("255.255.255.255", i, 2);
					}
					else {
						if (Pattern.matches(IP_REGEX, netmask)) {
						}
						else {
							JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"),
									mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
							System.err.println("Invalid Netmask string.");
							return false;
						}
					}
				}
				else {
					JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"), mainFrameResourceBundle
							.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"), JOptionPane.ERROR_MESSAGE);
					System.err.println("Invalid IP string.");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Resets the panel to its unloaded state: empty rows with indexes, feature unchecked, controls
	 * disabled.
	 */
	public void cleanDataItems() {
		clearAccessibleIpTable();
		fillIndexToAccessibleIPTable();

		enable_Checkbox.setSelected(false);
		disableAccessibleIpTable();
	}

	/**
	 * Column 0 holds the row index and is left untouched; only the IP and netmask cells are set to
	 * null.
	 */
	private void clearAccessibleIpTable() {
		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
			for (int j = 0; j < 3; j++) {
				if (j == 0) {
					continue;
				}
				accessibleIP_Table.setValueAt(null, i, j);
			}
		}
	}

	/**
	 * Writes the 1-based row number into the Index column of every row.
	 */
	private void fillIndexToAccessibleIPTable() {
		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
			for (int j = 0; j < 3; j++) {
				if (j == 0) {
					accessibleIP_Table.setValueAt(i + 1, i, j);
					continue;
				}
			}
		}
	}

	public boolean enableMenuItem(String itemID) {
		return true;
	}

	/** Creates and lays out the form components; called from the constructors. */
	private void initComponents() {
		buttonGroup2 = new javax.swing.ButtonGroup();
		jScrollPane1 = new javax.swing.JScrollPane();
		accessibleIP_Table = new javax.swing.JTable();
		enable_Checkbox = new javax.swing.JCheckBox();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		validationMessageLabel = new javax.swing.JLabel();
		acceptRadioButton = new javax.swing.JRadioButton();
		dropRadioButton = new javax.swing.JRadioButton();
		jLabel5 = new javax.swing.JLabel();

		accessibleIP_Table.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		// Exactly eight rows, one per IP slot in the metadata; the Index column is read-only.
		accessibleIP_Table.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null }, { null, null, null } }, new String[] { "Index", "IP", "Netmask" }) {
			Class[] types = new Class[] { java.lang.String.class, java.lang.String.class, java.lang.String.class };
			boolean[] canEdit = new boolean[] { false, true, true };

			@Override
			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		accessibleIP_Table.setRowHeight(20);
		jScrollPane1.setViewportView(accessibleIP_Table);
		if (accessibleIP_Table.getColumnModel().getColumnCount() > 0) {
			accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
			accessibleIP_Table.getColumnModel().getColumn(0).setPreferredWidth(16);
			accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
			accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(150);
			accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
			accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(150);
		}

		enable_Checkbox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		enable_Checkbox.setText("Enable AccessibleIP");
		enable_Checkbox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				enable_CheckboxActionPerformed(evt);
			}
		});

		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel1.setText("jLabel1");

		jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel2.setText("jLabel1");

		jLabel3.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel3.setText("jLabel1");

		jLabel4.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel4.setText("jLabel1");

		validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
		validationMessageLabel.setText("At least one IP must be set.");

		acceptRadioButton.setText("Accept");
		acceptRadioButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				acceptRadioButtonActionPerformed(evt);
			}
		});

		dropRadioButton.setText("Drop");
		dropRadioButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dropRadioButtonActionPerformed(evt);
			}
		});

		jLabel5.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel5.setText("Policy");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(70, 70, 70).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								layout.createSequentialGroup().addComponent(jLabel5).addGap(18, 18, 18).addComponent(acceptRadioButton).addGap(18,
										18, 18).addComponent(dropRadioButton).addGap(0, 0, Short.MAX_VALUE)).addGroup(
								layout.createSequentialGroup().addComponent(validationMessageLabel).addContainerGap(-1, Short.MAX_VALUE)).addGroup(
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(
												jLabel4).addComponent(enable_Checkbox).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE,
												397, Short.MAX_VALUE).addComponent(jLabel3).addComponent(jLabel2)).addContainerGap(70, Short.MAX_VALUE)))));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(40, 40, 40).addComponent(jLabel1).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(enable_Checkbox).addGap(20, 20, 20).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(acceptRadioButton,
								javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(dropRadioButton)
								.addComponent(jLabel5)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1,
						javax.swing.GroupLayout.PREFERRED_SIZE, 189, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(10, 10, 10).addComponent(jLabel3)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2).addGap(7, 7, 7).addComponent(
								validationMessageLabel).addGap(70, 70, 70)));
	}

	private void enable_CheckboxActionPerformed(ActionEvent evt) {
		if (enable_Checkbox.isSelected()) {
			enableAccessibleIpTable();
			// Picks Accept when no policy is chosen yet, so enabling always leaves a policy for
			// getConfigurationData to emit.
			if (buttonGroup2.getSelection() == null) {
				acceptRadioButton.setSelected(true);
			}
		}
		else {
			disableAccessibleIpTable();
		}
	}

	private void acceptRadioButtonActionPerformed(ActionEvent evt) {
	}

	private void dropRadioButtonActionPerformed(ActionEvent evt) {
	}

	private void disableAccessibleIpTable() {

		acceptRadioButton.setEnabled(false);
		dropRadioButton.setEnabled(false);

		accessibleIP_Table.setEnabled(false);
		accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
	}

	private void enableAccessibleIpTable() {
		acceptRadioButton.setEnabled(true);
		dropRadioButton.setEnabled(true);

		accessibleIP_Table.setEnabled(true);
		accessibleIP_Table.setBackground(Color.WHITE);
	}

	private javax.swing.JRadioButton acceptRadioButton;
	private javax.swing.JTable accessibleIP_Table;
	private javax.swing.ButtonGroup buttonGroup2;
	private javax.swing.JRadioButton dropRadioButton;
	private javax.swing.JCheckBox enable_Checkbox;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JLabel validationMessageLabel;

	/**
	 * Only fills the index column and enables the checkbox; it does not check the box or add any
	 * IP rows.
	 */
	public void setUiSecurityWizardDefault(SecurityProfile securityProfile) {
		fillIndexToAccessibleIPTable();
		enable_Checkbox.setEnabled(true);
	}

	public boolean validatePanelSettingForSecurityWizard(SecurityProfile securityProfile) {
		// Passes only when the feature is enabled and at least one IP cell is non-empty; the IP
		// format is not checked here.
		if (enable_Checkbox.isSelected() && hasAccessibleIpEntries()) {
			return true;
		}
		return false;
	}

	private boolean hasAccessibleIpEntries() {
		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
			Object value = accessibleIP_Table.getValueAt(i, 1);
			// Only the IP column counts; a row with just a netmask is treated as empty.
			if (value != null && !value.equals("")) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

		Vector<MXSTUDIO_METADATA> metadata = AccessibleIPSettingPanel.createInformationOverviewMetadata();
		// Clearing first resets all eight rows, unchecks the checkbox and disables the controls,
		// so slots the device leaves blank stay empty and the enable tag below decides the final
		// state.
		cleanDataItems();
		for (MXSTUDIO_METADATA meta : metadata) {

			String tagName = meta.getTag();
			String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
			ConfigValueData config = device.getReadConfigRet(sectionItem);

			// When the item is not cached yet (or expired), this panel's items are loaded once
			// and read again.
			if (config == null || config.isConfigExpire()) {
				if (wirelessCmdHandler.loadSectionItem(dev, AccessibleIPSettingPanel.getMetadata()) == -1)
					return false;
				config = device.getReadConfigRet(sectionItem);
			}

			boolean retrieveStatus = dev.getCommandHandler().retrieveDataValue(dev, meta);

			if (retrieveStatus) {
				switch (meta.getTag()) {
					case "PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetPolicy":
						// Any policy value other than "ACCEPT" selects Drop.
						if (config.getValue().equals("ACCEPT")) {
							acceptRadioButton.setSelected(true);
						}
						else {
							dropRadioButton.setSelected(true);
						}
						break;
					case "PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNet":
						if (config.getValue().equals("ENABLE")) {
							enable_Checkbox.setSelected(true);
							enableAccessibleIpTable();
						}
						else {
							enable_Checkbox.setSelected(false);
							disableAccessibleIpTable();
						}
						break;
					default:
						// A single space marks an unused slot on the device; this continue moves
						// on to the next metadata item and leaves the cleared cell empty.
						if (config.getValue().equals(" ")) {
							continue;
						}
						else if (meta.getTag().contains("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcIP")) {
							// The suffix after the SrcIP prefix is the 1-based slot number, so
							// "...SrcIP3" gives "3" and fills table row 2; SrcMask tags are parsed
							// the same way into column 2.
							String row = meta.getTag().substring("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcIP".length());
							accessibleIP_Table.getModel().setValueAt(config.getValue(), Integer.parseInt(row) - 1, 1);
						}
						else if (meta.getTag().contains("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcMask")) {
							String row = meta.getTag().substring("PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consoles_accessibleNetSrcMask".length());
							accessibleIP_Table.getModel().setValueAt(config.getValue(), Integer.parseInt(row) - 1, 2);
						}
						break;
				}

			}
			else {
				// A failed retrieve stops loading at once, leaving the rows filled so far in
				// place.
				return false;
			}
		}
		return true;
	}

	public void onValidationFailed(SecurityProfile sp) {
		validationMessageLabel.setVisible(true);
	}

	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
	}
}
