/*
 * Wizard page where the user picks a security profile and sees, or edits, which security items it
 * enables. onInitialize fills the table with one unchecked row per item, in array order, and fills
 * the combo box with the given profiles. Selecting a profile clears every checkbox and then
 * re-checks the rows whose tags match that profile's items. A custom profile makes the checkboxes
 * editable, and each toggle then adds or removes the row's item on that profile; it is built from
 * the current profile by the Custom button or from a tag file by Load. onNext hands the checked
 * items and the selected profile to the next panel.
 */
package com.peldara.mxstudio.frame.dialog.security;

import com.peldara.mxstudio.frame.dialog.security.profile.CustomProfile;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class SecurityProfilePanel extends SecurityWizardPanel
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private final MXSTUDIO_SECURITY_WIZARD_INTERFACE securityWizardInterface;
	private final SecurityProfile[] profiles;
	private final SecurityItem[] securityItems;
	private SecurityItemTableModel model;
	/**
	 * Starts as a profile that is not in the combo box; the Custom and Load actions replace it,
	 * and the combo listeners compare the selection against whichever instance is current.
	 */
	private SecurityProfile customProfile = new CustomProfile();
	private SecurityProfile selectedProfile;
	/**
	 * Set while the table is cleared in code, so the table listener does not treat those unchecks
	 * as edits of the custom profile.
	 */
	private boolean disableTableChangeEvents = false;
	private static final int DEFAULT_TABLE_ROW_HEIGHT = 32;
		
	private JButton customButton;
	private JLabel jLabel1;
	private JScrollPane jScrollPane1;
	private JButton loadButton;
	private JComboBox profileCombobox;
	private JPanel profileLabel;
	private JButton saveButton;
	private JTable settingItemTable;
	
	public SecurityProfilePanel(MXSTUDIO_SECURITY_WIZARD_INTERFACE securityWizardInterface, SecurityProfile[] profiles, SecurityItem[] securityItems) {
		// Must run first, because the text setup and initTable below use the components it
		// creates.
		initComponents();
		
		this.securityItems = securityItems;
		this.securityWizardInterface = securityWizardInterface;
		this.profiles = profiles;
		
		// These bundle strings replace the fixed labels set in initComponents.
		jLabel1.setText(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE"));
		customButton.setText(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.CUSTOM"));
		saveButton.setText(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.SAVE.BUTTON"));
		loadButton.setText(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.LOAD.BUTTON"));
			
		initTable();
		// Second listener on the combo box. The one added in initComponents only enables and
		// disables buttons; this one syncs the checkboxes with the chosen profile.
		this.profileCombobox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				
				// DESELECTED events are ignored, so switching profiles runs this once, for the
				// newly chosen profile.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					selectedProfile = (SecurityProfile) e.getItem();
					enableOrDisableTableCell();
					resetSettingItemTable();
					if (selectedProfile.getSecurityItems() != null) {
						for (SecurityItem item : selectedProfile.getSecurityItems()) {
							// Matches by tag, not by identity: a profile item with tag T checks
							// every row whose item also has tag T. These setValueAt calls fire
							// table events while the flag is off, so the table listener sees them.
							for (int i = 0; i < settingItemTable.getModel().getRowCount(); i++) {
								SecurityItem tableItem = (SecurityItem) settingItemTable.getModel().getValueAt(i, 1);
								if (tableItem.getTag().equals(item.getTag())) {
									settingItemTable.getModel().setValueAt(true, i, 0);
								}
							}
						}
					}
				}
			}
			
			private void enableOrDisableTableCell() {
				// Compares against the current customProfile field, so only the latest custom
				// instance unlocks the checkboxes; other profiles leave them read-only.
				if (profileCombobox.getSelectedItem() != null && profileCombobox.getSelectedItem().equals(customProfile)) {
					model.enableCell(true);
				} else {
					model.enableCell(false);
				}	
			}
			
			private void resetSettingItemTable() {
				disableTableChangeEvents = true;
				for (int i = 0; i < settingItemTable.getModel().getRowCount(); i++) {
					settingItemTable.getModel().setValueAt(false, i, 0);
				}
				disableTableChangeEvents = false;
			}
		});
	}
	
	/**
	 * Installs a SecurityItemTableModel in place of the placeholder model from initComponents, so
	 * the widths, renderers and listener set here apply to the model actually used. The 80-pixel
	 * enable column set here supersedes the 60 pixels set earlier.
	 */
	private void initTable() {
		model = new SecurityItemTableModel();
		settingItemTable.setModel(model);
		settingItemTable.getColumn(settingItemTable.getColumnName(0)).setPreferredWidth(80);
		settingItemTable.getColumn(settingItemTable.getColumnName(0)).setMaxWidth(80);
		settingItemTable.getColumn(settingItemTable.getColumnName(0)).setCellRenderer(new SecurityItemEnableTableCellRenderer());
		settingItemTable.getColumn(settingItemTable.getColumnName(1)).setCellRenderer(new SecurityItemTableCellRenderer());
		settingItemTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
		settingItemTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(settingItemTable.getTableHeader()));
		settingItemTable.getModel().addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {
				if (!disableTableChangeEvents) {
					// Only enable-column changes count, and only while a custom profile is
					// selected. The row index goes straight into securityItems, which relies on
					// onInitialize adding rows in the same order as that array.
					if (e.getColumn() == 0 && selectedProfile instanceof CustomProfile) {
						CustomProfile profile = (CustomProfile) selectedProfile;
						if (settingItemTable.getValueAt(e.getFirstRow(), e.getColumn()).equals(true)) {
							profile.addSecurityItem(securityItems[e.getFirstRow()]);
						} else {
							profile.removeSecurityItem(securityItems[e.getFirstRow()]);
						}
						// Save stays available only while the custom profile holds at least one
						// item; for example, unchecking the last checked row disables it.
						if (profile.getSecurityItems().length == 0) {
							saveButton.setEnabled(false);
						} else {
							saveButton.setEnabled(true);
						}
					}
				}
				
			}
			
		});
		
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
   private void initComponents() {

	        profileLabel = new JPanel();
	        jLabel1 = new JLabel();
	        profileCombobox = new JComboBox<>();
	        loadButton = new JButton();
	        saveButton = new JButton();
	        customButton = new JButton();
	        jScrollPane1 = new JScrollPane();
	        settingItemTable = new JTable();

	        profileLabel.setBorder(BorderFactory.createEtchedBorder());

	        jLabel1.setText("Profile");

	        profileCombobox.addItemListener(new ItemListener() {
	            public void itemStateChanged(ItemEvent evt) {
	                profileComboboxItemStateChanged(evt);
	            }
	        });

	        loadButton.setText("Load");
	        loadButton.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent evt) {
	                loadButtonActionPerformed(evt);
	            }
	        });

	        saveButton.setText("Save");
	        saveButton.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent evt) {
	                saveButtonActionPerformed(evt);
	            }
	        });

	        customButton.setText("Custom");
	        customButton.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent evt) {
	                customButtonActionPerformed(evt);
	            }
	        });

	        GroupLayout profileLabelLayout = new GroupLayout(profileLabel);
	        profileLabel.setLayout(profileLabelLayout);
	        profileLabelLayout.setHorizontalGroup(
	            profileLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(profileLabelLayout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addComponent(profileCombobox, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
	                .addGap(119, 119, 119)
	                .addComponent(customButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(loadButton, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap())
	        );
	        profileLabelLayout.setVerticalGroup(
	            profileLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(profileLabelLayout.createSequentialGroup()
	                .addGap(24, 24, 24)
	                .addGroup(profileLabelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(jLabel1)
	                    .addComponent(profileCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(loadButton)
	                    .addComponent(saveButton)
	                    .addComponent(customButton))
	                .addContainerGap(24, Short.MAX_VALUE))
	        );

	        // Placeholder two-column model; initTable replaces it, so its column classes and the
	        // 60-pixel widths below are superseded there.
	        settingItemTable.setModel(new DefaultTableModel(
	            new Object [][] {

	            },
	            new String [] {
	                "Enable", "Name"
	            }
	        ) {
	            Class[] types = new Class [] {
	                Boolean.class, String.class
	            };

	            public Class getColumnClass(int columnIndex) {
	                return types [columnIndex];
	            }
	        });
	        jScrollPane1.setViewportView(settingItemTable);
	        if (settingItemTable.getColumnModel().getColumnCount() > 0) {
	            settingItemTable.getColumnModel().getColumn(0).setMinWidth(60);
	            settingItemTable.getColumnModel().getColumn(0).setPreferredWidth(60);
	            settingItemTable.getColumnModel().getColumn(0).setMaxWidth(60);
	        }

	        GroupLayout layout = new GroupLayout(this);
	        this.setLayout(layout);
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addContainerGap()
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(profileLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jScrollPane1))
	                .addContainerGap())
	        );
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(profileLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
	                .addContainerGap())
	        );
	    }

	private void customButtonActionPerformed(ActionEvent evt) {
		model.enableCell(true);
		// Copies the selected profile's items into a new custom profile, so editing starts from
		// that profile's selection.
		customProfile = new CustomProfile(((SecurityProfile)profileCombobox.getSelectedItem()).getSecurityItems());
		showCustomProfileInComboBox();
	}
	private void showCustomProfileInComboBox() {
		DefaultComboBoxModel model = (DefaultComboBoxModel) profileCombobox.getModel();
		
		// Removes the first entry tagged CUSTOM.PROFILE so that only one custom entry is listed;
		// the break ends the loop right after the removal shifts the later indices.
		for (int i = 0; i < model.getSize(); i++) {
			if (((SecurityProfile)model.getElementAt(i)).getTag().equals("CUSTOM.PROFILE")) {
				model.removeElementAt(i);
				break;
			}
		}
		
		// Adding and then selecting the new instance fires the combo listeners, which check its
		// rows, turn Custom off and turn Save on.
		profileCombobox.addItem(customProfile);
		profileCombobox.setSelectedItem(customProfile);
	}
	private void saveButtonActionPerformed(ActionEvent evt) {
		// The checked rows are read before the file dialog opens.
		List<SecurityItem> selectedSecurityItems = getSelectedSecurityItems();
		File selectedFile = getSaveFile();
		// If the chooser is cancelled, nothing is written and no dialog appears. Opening the
		// FileWriter truncates an existing file.
		if (selectedFile != null) {
			try (FileWriter fw = new FileWriter(selectedFile)) {
				writeTagsToFile(selectedSecurityItems, fw);
				// The writer is closed before the confirmation; a failed write shows the error dialog instead.
				fw.close();
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.SAVE.OK"), mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.SAVE.OK.TITLE"), JOptionPane.INFORMATION_MESSAGE);
			} catch (IOException ex) {
				System.err.println(ex);
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.SAVE.ERROR"), mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.SAVE.ERROR.TITLE"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private File getSaveFile() throws HeadlessException {
		JFileChooser fileChooser = new JFileChooser();
		int ret = fileChooser.showSaveDialog(this);
		if (ret == JFileChooser.APPROVE_OPTION) {
			return fileChooser.getSelectedFile();
		}
		return null;
	}

	private void writeTagsToFile(List<SecurityItem> securityItems,
			FileWriter fw) throws IOException {
		// Writes one tag per line with a bare newline. For example, checked items tagged X and Y
		// give the content X, newline, Y, newline, which Load reads back line by line.
		for (SecurityItem item : securityItems) {
			fw.write(item.getTag() + "\n");
		}
	}

	private void loadButtonActionPerformed(ActionEvent evt) {
		JFileChooser fileChooser = new JFileChooser();
		int ret = fileChooser.showOpenDialog(this);
		if (ret == JFileChooser.APPROVE_OPTION) {
			try (FileReader fr = new FileReader(fileChooser.getSelectedFile());
					BufferedReader br = new BufferedReader(fr)) {
				List<SecurityItem> itemList = new ArrayList<SecurityItem>();
				String tag = null;
				// Each line is compared with every known item's tag. Unknown lines are skipped, a
				// line that appears twice adds its item twice, and the list follows the file's
				// line order.
				while ((tag = br.readLine()) != null) {
					for (SecurityItem item : securityItems) {
						if (tag.equals(item.getTag())) {
							itemList.add(item);
						}
					}
				}
				// A file with no known tag is treated like a read failure, so the same load-error
				// dialog appears and customProfile and the combo box are left as they were.
				if (itemList.size() == 0) {
					throw new IOException();
				}
				customProfile = new CustomProfile(itemList.toArray(new SecurityItem[0]));
				showCustomProfileInComboBox();
				
			} catch (IOException ex) {
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.LOAD.ERROR"), mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.LOAD.ERROR.TITLE"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Runs for both DESELECTED and SELECTED events and reads the current selection, so the buttons
	 * reflect the final choice. With the custom profile selected, Custom is off and Save is on;
	 * otherwise, including when nothing is selected, the reverse.
	 */
	private void profileComboboxItemStateChanged(ItemEvent evt) {
		if (profileCombobox.getSelectedItem() != null) {
			if (profileCombobox.getSelectedItem().equals(customProfile)) {
				customButton.setEnabled(false);
				saveButton.setEnabled(true);
			} else {
				customButton.setEnabled(true);
				saveButton.setEnabled(false);
			}
		} else {
			customButton.setEnabled(true);
			saveButton.setEnabled(false);
		}
	}

	@Override
	protected boolean onNext(MXSTUDIO_DEVICE[] devices, SecurityWizardPanel nextPanel) {
		// An empty selection shows an error and returns false without calling the next panel.
		if (getSelectedSecurityItems().isEmpty()) {
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.APPLY.EMPTY.SELECTIONS"), mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.APPLY.ERROR.TITLE"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		List<SecurityItem> itemsToBeSet = getSelectedSecurityItems();

		// The next panel receives the selected profile object and the checked items in table-row
		// order.
		nextPanel.setParameters(profileCombobox.getSelectedItem(), itemsToBeSet);
		return true;
	}

	private List<SecurityItem> getSelectedSecurityItems()
	{
		List<SecurityItem> itemsToBeSet = new ArrayList<SecurityItem>();
		for (int i = 0; i < settingItemTable.getRowCount(); i++)
		{
			// Reads the model at the view's row index and count; the two agree as long as no
			// sorting or filtering is set on the table.
			if (settingItemTable.getModel().getValueAt(i, 0).equals(true))
				itemsToBeSet.add((SecurityItem) settingItemTable.getModel().getValueAt(i, 1));
		}
		return itemsToBeSet;
	}
	
	@Override
	protected void onPrevious()
	{

	}

	@Override
	protected void onCancel()
	{

	}

	/**
	 * Ignores any parameters; this page gets its data through the constructor.
	 */
	@Override
	protected void setParameters(Object... params)
	{
		// do nothing
	}

	@Override
	protected void onInitialize() {
		((DefaultTableModel) settingItemTable.getModel()).setRowCount(0);
		profileCombobox.removeAllItems();
		
		// Rows are added in securityItems order, which the table listener relies on when it maps a
		// row index into securityItems.
		for (SecurityItem item : securityItems) {
			Object [] row = new Object[] {false, item};
			((DefaultTableModel) settingItemTable.getModel()).addRow(row);
		}
		
		for (SecurityProfile profile : profiles) {
			profileCombobox.addItem(profile);
		}
		// Requires at least one profile. Selecting index 0 fires the listeners that check that
		// profile's rows and set the buttons.
		profileCombobox.setSelectedIndex(0);
		profileCombobox.setRenderer(new SecurityProfileComboboxRenderer());
	}

	@Override
	protected boolean onLoadSettings_2(MXSTUDIO_DEVICE dev) {
		return false;
	}
	
	@Override
	protected Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        // Adds no overview metadata and returns a new empty vector on each call.
        return new Vector<MXSTUDIO_METADATA>();
    }
}
