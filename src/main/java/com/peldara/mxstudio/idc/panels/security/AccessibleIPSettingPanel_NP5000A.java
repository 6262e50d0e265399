/*
 * Swing settings panel that edits a device's accessible IP list: a main on/off switch, an
 * extra-restriction switch that only counts while the main one is on, and a 16-row table of active
 * flag, IP and netmask. onLoadSettings pulls values from the device through its command handler
 * into the checkboxes and table. BeforeExec checks and completes the rows, and
 * getConfigurationData turns the widgets back into tagged metadata numbered by row. The same five
 * tags link the metadata definitions, loading and output. For the security wizard,
 * setUiSecurityWizardDefault forces the list on, and the validation hooks show or hide a red
 * message depending on whether an active row has an IP.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Panel state lives only in the Swing widgets: apart from constants there are no fields but
 * components, so every method reads or writes the table and checkboxes directly.
 */
public class AccessibleIPSettingPanel_NP5000A extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
	/**
	 * Source of every localized label, title and error message in this panel; a key missing from
	 * the bundle makes getString throw at the point of use.
	 */
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
	private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."	+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
	/**
	 * Number of rows the clear and index-fill loops walk; it must equal the 16 rows built into the
	 * table model, or those loops skip rows or index past the model.
	 */
	private static final int ip_count=16;
	
	/**
	 * Both constructors set the panel id and then build the widgets before localizing them,
	 * because initAccessibleIPPanel dereferences the components that initComponents creates.
	 */
	public AccessibleIPSettingPanel_NP5000A(String title) {
		super(title);
		id="PANEL_ID_IDC_NPORT_ACCESSIBLE_IP_NP5000A";
		this.title = title;
		initComponents();
		initAccessibleIPPanel();
	}	
	
	/**
	 * Same setup as the other constructor, but the title comes from the resource bundle instead of
	 * the caller.
	 */
	public AccessibleIPSettingPanel_NP5000A() {
		id="PANEL_ID_IDC_NPORT_ACCESSIBLE_IP_NP5000A";
		title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP");
        initComponents();										
        initAccessibleIPPanel();
    }

	private void initAccessibleIPPanel()
	{
		// Replaces the placeholder texts set by initComponents with localized strings.
		enable_Checkbox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"));
		enable_plus_Checkbox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE.PLUS"));
		jLabel1.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1"));
		jLabel4.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC1.1"));
		jLabel2.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC2"));
		jLabel3.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.DESC3"));
        accessibleIP_Table.getTableHeader().setFont(new Font("Dialog", 0, 12));
        // Starts with the list off: the extra-restriction box and the table stay disabled and
        // greyed until the main box is checked, or is loaded as on.
        disableEnablePlusCheckbox();
        disableAccessibleIpTable();
        
        JTableHeader tHeader = accessibleIP_Table.getTableHeader();
        tHeader.setOpaque(false);
    	tHeader.setForeground(Color.WHITE);
    	tHeader.setBackground(new Color(0,160,160));
    	tHeader.setResizingAllowed(false);
    	
    	// Centers the row numbers in the Index column.
    	DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
    	centerRenderer.setHorizontalAlignment( JLabel.CENTER );
    	accessibleIP_Table.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);

        // Hidden until the security wizard reports a failed validation through onValidationFailed.
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
	}
	
	/**
	 * These are the same five tags that onLoadSettings requests from the device.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		return createInformationOverviewMetadata();
	}

	/**
	 * Five tags, all with placeholder value 0: the two switches, then the active flags, IPs and
	 * netmasks held in the table columns.
	 */
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A",
				mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE"), 0));
		
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A",
				mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ENABLE.PLUS"), 0));
		
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A",
				"Active", 0));
		
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.IPADDR_NP5000A",
				"IP Address", 0));
		
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.NETMASK_NP5000A",
				"Netmask", 0));
		
		return v;
	}
	

	// Apply all the values set by user, return values set to MXStudio Core
	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// Output order is the two switch entries first, then, for each row, its IP, netmask and
		// active entries.
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		
		int enabled = 0;
		int enabled_plus = 0;
		if(enable_Checkbox.isSelected()) 
			enabled = 1;
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A",
				"Activate the accessible IP list (Operation modes are NOT allowed for the IPs NOT on the list)",
				enabled));
		
		// The extra restriction is sent as 1 only when the main list is also on. Disabling its
		// checkbox keeps the tick, so this masking is what stops a leftover tick from being sent
		// as 1.
		if(enable_plus_Checkbox.isSelected() && enabled == 1)
			enabled_plus = 1;
		v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A",
				"Apply additional restrictions (All device services are NOT allowed for the IPs NOT on the list)",
				enabled_plus));
		
		// update IP and Netmask
		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
			// Each row gives entries keyed by its 1-based row number as a string, so table row 0
			// is sent under key "1".
			Object active = accessibleIP_Table.getValueAt(i, 1);
			// A null Active cell counts as unticked.
			active = (active == null) ? false : active;
			String ip = (String) accessibleIP_Table.getValueAt(i, 2);
			String netmask = (String) accessibleIP_Table.getValueAt(i, 3);
			
			if(ip == null || ip.equals("")){
				v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.IPADDR_NP5000A",
						String.valueOf(i+1), "0.0.0.0"));
				
				v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.NETMASK_NP5000A",
						String.valueOf(i+1), "0.0.0.0"));
			}
			else {
				// A malformed IP drops the whole row, including its active flag.
				boolean result = Pattern.matches(IP_REGEX, ip);				
				if (!result) {
					System.err.println("Invalid IP string.");
					continue;
				}
				v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.IPADDR_NP5000A",
						String.valueOf(i+1), ip));
				
				if(netmask == null || netmask.equals("")){
					netmask = "255.255.255.255";
				}
				else{
					result = Pattern.matches(IP_REGEX, netmask);
					// A malformed netmask leaves the IP entry already added, but skips that row's
					// netmask and active entries.
					if (!result) {
						System.err.println("Invalid Netmask string.");
						continue;
					}
				}
				v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIP.NETMASK_NP5000A",
						String.valueOf(i+1), netmask));
			}
			
			// The flag is 1 only when the cell holds Boolean.TRUE; null and false are sent as 0.
			v.add(new MXSTUDIO_METADATA("IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A",
					String.valueOf(i+1), (active == Boolean.TRUE) ? 1 : 0));
		}
		
		return v;
	}

	@Override
	public boolean BeforeExec() {
		// Commits a cell that is still being edited, so the last value typed is in the model
		// before the rows are read; without this, that value would be ignored.
		if(accessibleIP_Table.isEditing())
			accessibleIP_Table.getCellEditor().stopCellEditing();
		
		for (int i = 0; i < accessibleIP_Table.getRowCount(); i++) {
			String ip = (String) accessibleIP_Table.getValueAt(i, 2);			
			String netmask = (String) accessibleIP_Table.getValueAt(i, 3);
			
			// Rows with neither an IP nor a netmask are unused and pass.
			if((ip == null || ip.equals("")) && (netmask == null || netmask.equals("")))
				continue;
			
			// a netmask without an IP counts as an invalid IP
			boolean result = ip != null && Pattern.matches(IP_REGEX, ip);			
			
			// Stops at the first bad row with an error dialog and returns false; rows checked
			// before it may already have had their netmask filled in.
			if (!result) {
				JOptionPane.showMessageDialog(
						this,
						mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.IP"),
						mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"),
						JOptionPane.ERROR_MESSAGE);
				System.err.println("Invalid IP string.");
				return false;
			}
			// Writes the single-host default into the table itself, so later reads of this row,
			// such as getConfigurationData, find a value.
			if(netmask == null || netmask.isEmpty()) 
				accessibleIP_Table.setValueAt("255.255.255.255", i, 3);
			else {
				boolean result2 = Pattern.matches(IP_REGEX, netmask);
				if (!result2) {
					JOptionPane.showMessageDialog(
							this,
							mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP.ERROR.NETMASK"),
							mainFrameResourceBundle.getString("PANEL.MULTICONFIG.ACCESSIBLEIP"),
							JOptionPane.ERROR_MESSAGE);
					System.err.println("Invalid Netmask string.");
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void cleanDataItems() {
		// Reset order: blank the data columns, rewrite the row numbers, untick both switches, then
		// grey out the table.
		clearAccessibleIpTable();
		fillIndexToAccessibleIPTable();
		
		enable_Checkbox.setSelected(false);
		enable_plus_Checkbox.setSelected(false);
		disableAccessibleIpTable();
	}
	
	/**
	 * Sets columns 1-3 of the first ip_count rows to null, leaving the row numbers in column 0.
	 */
	private void clearAccessibleIpTable() {
		for (int i=0 ; i < ip_count; i++) {
			for (int j=0; j < 4; j++) {
				if (j==0) {
					continue; //Index
				}
				accessibleIP_Table.setValueAt(null, i, j);
			}
		}
	}
	
	/**
	 * Writes 1 to 16 into the Index column; only j == 0 does anything in the inner loop.
	 */
	private void fillIndexToAccessibleIPTable(){
		for (int i=0 ; i < ip_count; i++) {
			for (int j=0; j < 4; j++) {
				if (j==0) {
					accessibleIP_Table.setValueAt(i+1, i, j);
				}
			}
		}
	}
	
	@Override
	public boolean enableMenuItem(String itemID) {
		// Every menu item is allowed on this panel, whatever its id.
		return true;
	}
	
  /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        accessibleIP_Table = new javax.swing.JTable();
        enable_Checkbox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();
        enable_plus_Checkbox = new javax.swing.JCheckBox();

        accessibleIP_Table.setFont(new java.awt.Font("Dialog", 0, 12));
        // The model holds 16 blank rows, matching ip_count; the Index column is filled later by
        // fillIndexToAccessibleIPTable.
        accessibleIP_Table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Index", "Active", "IP", "Netmask"
                    }
                ) {
                    // Declaring Active as Boolean makes JTable render and edit it as a checkbox;
                    // the other columns use the default Object handling.
                    Class[] types = new Class[]{
                        java.lang.Object.class, java.lang.Boolean.class, java.lang.Object.class, java.lang.Object.class
                    };
                    // Index is read-only; Active, IP and Netmask can be edited.
                    boolean[] canEdit = new boolean[]{
                        false, true, true, true
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                });
        accessibleIP_Table.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        accessibleIP_Table.setDoubleBuffered(true);
        accessibleIP_Table.setRowHeight(20);
        accessibleIP_Table.setRowSelectionAllowed(false);
        jScrollPane1.setViewportView(accessibleIP_Table);
        // Fixed, non-resizable widths: narrow Index and Active columns, wider IP and Netmask
        // columns.
        accessibleIP_Table.getColumnModel().getColumn(0).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(0).setPreferredWidth(25);
        accessibleIP_Table.getColumnModel().getColumn(1).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(1).setPreferredWidth(25);
        accessibleIP_Table.getColumnModel().getColumn(2).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(2).setPreferredWidth(125);
        accessibleIP_Table.getColumnModel().getColumn(3).setResizable(false);
        accessibleIP_Table.getColumnModel().getColumn(3).setPreferredWidth(125);

        enable_Checkbox.setFont(new java.awt.Font("Dialog", 0, 12));
        enable_Checkbox.setText("Activate the accessible IP list (Operation modes are NOT allowed for the IPs NOT on the list)");
        // Wires the main checkbox to enable_CheckboxActionPerformed, which toggles the table and
        // the second checkbox.
        enable_Checkbox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enable_CheckboxActionPerformed(evt);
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

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("At least one IP must be set.");

        enable_plus_Checkbox.setText("Apply additional restrictions (All device services are NOT allowed for the IPs NOT on the list)");
        enable_plus_Checkbox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enable_plus_CheckboxActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(enable_plus_Checkbox)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationMessageLabel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel4)
                            .addComponent(enable_Checkbox)
                            .addComponent(jScrollPane1)
                            .addComponent(jLabel3)
                            .addComponent(jLabel2))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Top-to-bottom order: two descriptions, the two checkboxes, the table fixed at 349 pixels
        // high, two more descriptions, then the hidden validation message.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enable_Checkbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enable_plus_Checkbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(7, 7, 7)
                .addComponent(validationMessageLabel)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void enable_CheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enable_CheckboxActionPerformed
		// Keeps the table and the extra-restriction checkbox usable only while the list is on;
		// turning the list off clears neither the table values nor the second box's tick.
		if (enable_Checkbox.isSelected()) {
			enableAccessibleIpTable();
			enableEnablePlusCheckbox();
		} else {
			disableAccessibleIpTable();
			disableEnablePlusCheckbox();
		}
    }//GEN-LAST:event_enable_CheckboxActionPerformed

    private void enable_plus_CheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enable_plus_CheckboxActionPerformed
    }//GEN-LAST:event_enable_plus_CheckboxActionPerformed
    private void disableEnablePlusCheckbox(){
    	enable_plus_Checkbox.setEnabled(false);
    }
    private void enableEnablePlusCheckbox(){
    	enable_plus_Checkbox.setEnabled(true);
    }
    /**
     * Disabling also greys the background so the off state shows; enableAccessibleIpTable restores
     * white.
     */
    private void disableAccessibleIpTable(){
    	accessibleIP_Table.setEnabled(false);
		accessibleIP_Table.setBackground(Color.LIGHT_GRAY);
    }
    private void enableAccessibleIpTable(){
    	accessibleIP_Table.setEnabled(true);
		accessibleIP_Table.setBackground(Color.WHITE);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTable accessibleIP_Table;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox enable_Checkbox;
    private javax.swing.JCheckBox enable_plus_Checkbox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel validationMessageLabel;
    // End of variables declaration//GEN-END:variables

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		// Wizard defaults: number the rows, force the list on and lock the main checkbox so it
		// cannot be turned off, and open the table and second checkbox for editing. Existing table
		// values are kept.
		fillIndexToAccessibleIPTable();
		
		enable_Checkbox.setEnabled(false);
		enable_Checkbox.setSelected(true);
		
		enable_plus_Checkbox.setEnabled(true);
		enableAccessibleIpTable();
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		// Passes only when the list is on and at least one active row has an IP. The IP's format
		// is not checked here, and the profile is not consulted.
		if (enable_Checkbox.isSelected() && hasAccessibleIpEntries()) {
			return true;
		}
		return false;
	}
	
	private boolean hasAccessibleIpEntries() {
		for (int i=0 ; i < accessibleIP_Table.getRowCount(); i++){
			// A row counts when its Active cell is neither null nor Boolean.FALSE and its IP cell
			// is non-empty; the first such row ends the search.
			Object active = accessibleIP_Table.getValueAt(i, 1);
			if (active == null || active == Boolean.FALSE){
				continue;
			}
			Object ip = accessibleIP_Table.getValueAt(i, 2);
			if (ip == null || ip.equals("")) {
				continue;
			}
			else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// Builds a fresh set of the five tags and asks the device's command handler to fill each
		// one. The first tag it cannot retrieve makes the method return false, with tags handled
		// earlier already applied to the widgets.
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA meta : metadata) {
			if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
				MetadataValue value;
				switch (meta.getTag()) {
				case "IDC.ACCESSIBLEIP.NETMASK_NP5000A":
					// Table tags come back as MetadataValue. Each key's array is written to rows
					// by position from row 0, straight into the model, so it should hold at most
					// 16 entries, and a later key overwrites the rows of an earlier one.
					value = ((MetadataValue) meta.getValue());
					for (Object key : value.getMetaKeys()) {
						Object netmasks[] = value.getMetaValue(key.toString());
						for (int i = 0; i < netmasks.length; i++) {
							accessibleIP_Table.getModel().setValueAt(netmasks[i], i, 3);
						}
					}
					break;

				case "IDC.ACCESSIBLEIP.IPADDR_NP5000A":
					value = ((MetadataValue) meta.getValue());
					for (Object key : value.getMetaKeys()) {
						Object ips[] = value.getMetaValue(key.toString());
						for (int i = 0; i < ips.length; i++) {
							accessibleIP_Table.getModel().setValueAt(ips[i], i, 2);
						}
					}
					break;

				case "IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A":
					value = ((MetadataValue) meta.getValue());
					for (Object key : value.getMetaKeys()) {
						Object activeAarry[] = value.getMetaValue(key.toString());
						for (int i = 0; i < activeAarry.length; i++) {
							// The device reports the active flag as the string "Enable"; any other
							// value unticks the row.
							accessibleIP_Table.getModel().setValueAt("Enable".equals(activeAarry[i]), i, 1);
						}
					}
					break;

				case "IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A":
					// Any value other than "Enable" unticks the box.
					if (meta.getValue().equals("Enable"))
						enable_plus_Checkbox.setSelected(true);
					else
						enable_plus_Checkbox.setSelected(false);
					break;

				case "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A":
					// Besides the tick, this sets the enabled state of the table and the second
					// checkbox, as the checkbox listener does.
					if (meta.getValue().equals("Enable")) {
						enable_Checkbox.setSelected(true);
						enableAccessibleIpTable();
						enableEnablePlusCheckbox();
					} else {
						enable_Checkbox.setSelected(false);
						disableAccessibleIpTable();
						disableEnablePlusCheckbox();
					}
					break;

				default:
					break;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onValidationFailed(SecurityProfile sp) {
		// Shows the red message hidden at start; onValidationSucceeded hides it again.
		validationMessageLabel.setVisible(true);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
	}
	
}
