/*
 * Builds a Swing settings panel that shows a two-column, read-only table of account names and
 * groups, with Add, Edit and Delete buttons and a hidden red validation label below it. Both
 * constructors set the panel id and a title, which is either passed in or read from the language
 * bundle. They then call initComponents to create and lay out the widgets, and
 * initAccountManagementPanel to style them. That order matters because the styling step uses the
 * table created by the first call. The metadata, configuration and pre-execution hooks return
 * empty vectors or true. The two validation callbacks only show or hide the label.
 */
package com.peldara.mxstudio.ieg.panel;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class AccountManagementSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	/**
	 * Column indices into the table model built in initComponents: 0 is the account-name column
	 * and 1 the group column.
	 */
	private static final int colIdxName = 0;
    private static final int colIdxGroup = 1;
	/**
	 * the resource bundle for IEG Panel
	 */
	private static final ResourceBundle iegFrameResourceBundle =
			ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");

	/**
	 * Passes the title to the superclass and also stores it in the inherited title field. The
	 * widgets are built before styling so that the table exists when initAccountManagementPanel
	 * runs.
	 */
	public AccountManagementSettingPanel(String title) {
		super(title);
		id = "PANEL.IEG.ACCOUNTMANAGEMENT.SETTING";
		this.title = title;
		initComponents();
		initAccountManagementPanel();
	}

	/**
	 * Uses the superclass default constructor and reads the title from the language bundle. A
	 * missing key makes ResourceBundle.getString throw MissingResourceException.
	 */
	public AccountManagementSettingPanel() {
		id = "PANEL.IEG.ACCOUNTMANAGEMENT.SETTING";
		title = iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.ACCOUNTMANAGEMENT.TITLE");
		initComponents();
		initAccountManagementPanel();
	}

	private void initAccountManagementPanel() {
		// The header gets white text on a teal background (0, 160, 160). Resizing is also switched
		// off at header level, on top of the per-column setting in initComponents.
		Account_Table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
		JTableHeader tHeader = Account_Table.getTableHeader();
		tHeader.setOpaque(false);
		tHeader.setForeground(Color.WHITE);
		tHeader.setBackground(new Color(0, 160, 160));
		tHeader.setResizingAllowed(false);
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        // Only the name column is centred; the group column keeps the default renderer's
        // alignment.
        Account_Table.getColumnModel().getColumn(colIdxName).setCellRenderer(centerRenderer);
		// The label starts hidden, and onValidationFailed is the only method here that shows it.
		// Its designer text is replaced with the localized message from the bundle.
		validationMessageLabel.setVisible(false);
		validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCESSIBLEIP.VALIDATION.MESSAGE"));
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		// Returns a new empty vector on each call, so this panel defines no metadata tags.
		return createInformationOverviewMetadata();
	}

	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		return metadata;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// Returns a new empty vector on each call, so this panel contributes no configuration
		// values.
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		return metadata;
	}

	@Override
	public boolean BeforeExec() {
		// Reports success unconditionally, so nothing on this panel can stop execution.
		return true;
	}

	@Override
	public void cleanDataItems() {
	}

	private void clearAccessibleIpTable() {
	}

	private void fillIndexToAccessibleIPTable() {
	}

	@Override
	public boolean enableMenuItem(String itemID) {
		// Every menu item id is reported as enabled.
		return true; 
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        Account_Table = new JTable();
        validationMessageLabel = new JLabel();
        jButtonAdd = new JButton();
        jButtonEdit = new JButton();
        jButtonDelete = new JButton();

        Account_Table.setFont(new Font("Dialog", 0, 12)); 
        // The model starts with 16 rows whose cells are all null, so the table shows blank rows
        // until data is placed in the model.
        Account_Table.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Account Name", "Group"
            }
        ) {
            // getColumnClass indexes this array by column number, so it needs one entry per column
            // (two here). A column index of 2 or more would throw ArrayIndexOutOfBoundsException.
            Class[] types = new Class [] {
                String.class, String.class
            };
            // Both entries are false, so isCellEditable makes every cell read-only whatever the
            // row.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        Account_Table.setRowHeight(20);
        // Column reordering is disabled, so view column 0 stays the name column that colIdxName
        // refers to in initAccountManagementPanel.
        Account_Table.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(Account_Table);
        // The guard skips the per-column settings if the model produced no columns. With the
        // two-column model above, both columns get fixed widths.
        if (Account_Table.getColumnModel().getColumnCount() > 0) {
            Account_Table.getColumnModel().getColumn(0).setResizable(false);
            Account_Table.getColumnModel().getColumn(1).setResizable(false);
        }

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        // initAccountManagementPanel replaces this text with the bundle message during
        // construction.
        validationMessageLabel.setText("At least one IP must be set.");

        jButtonAdd.setText("Add");
        jButtonAdd.setPreferredSize(new Dimension(80, 30));

        jButtonEdit.setText("Edit");
        jButtonEdit.setPreferredSize(new Dimension(80, 30));

        jButtonDelete.setText("Delete");
        jButtonDelete.setPreferredSize(new Dimension(80, 30));

        // Horizontally, the scroll pane starts at 589 pixels wide and stretches with the panel.
        // The buttons sit right-aligned with fixed gaps of 87 and 94 pixels between them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationMessageLabel)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(87, 87, 87)
                .addComponent(jButtonEdit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(94, 94, 94)
                .addComponent(jButtonDelete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(94, 94, 94))
        );
        // Vertically, the scroll pane has a fixed height of 356 pixels. The three buttons share a
        // baseline below it, then a stretchable gap of at least 83 pixels leads to the label, with
        // 76 pixels beneath it.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 356, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButtonEdit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonDelete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 83, Short.MAX_VALUE)
                .addComponent(validationMessageLabel)
                .addGap(76, 76, 76))
        );
    }

	/**
	 * Greys the table and blocks user interaction; enableAccessibleIpTable reverses both by
	 * restoring a white background and enabling the table.
	 */
	private void disableAccessibleIpTable() {
		Account_Table.setEnabled(false);
		Account_Table.setBackground(Color.LIGHT_GRAY);
	}

	private void enableAccessibleIpTable() {
		Account_Table.setEnabled(true);
		Account_Table.setBackground(Color.WHITE);
	}

	public void setUiSecurityWizardDefault(SecurityProfile profile) {
	}

	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		return false;
	}


	private boolean hasAccessibleIpEntries() {
		return false;
	}

	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		return true;
	}

	/**
	 * Shows the red label; the profile argument is not read.
	 */
	public void onValidationFailed(SecurityProfile sp) {
		validationMessageLabel.setVisible(true);
	}

	/**
	 * Hides the label again; the profile argument is not read.
	 */
	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
	}
    private JTable Account_Table;
    private ButtonGroup buttonGroup1;
    private JButton jButtonAdd;
    private JButton jButtonDelete;
    private JButton jButtonEdit;
    private JScrollPane jScrollPane1;
    private JLabel validationMessageLabel;
}
