/*
 * Preference page that lets the user choose between automatic language detection and a manually
 * picked language, backed by the UserPreference singleton. The constructor loads the main-frame
 * resource bundle, builds the widgets, labels the two radio buttons from that bundle and fills the
 * combo box from LanguageType. cleanUpItems copies the stored language mode and locale into the
 * widgets. DoPreferenceUpdate writes the chosen mode and locale back, and saves and shows a
 * warning only when something changed. disableUIComponent and enableUIComponent switch all three
 * input widgets together.
 */
package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.platform.preference.LanguageSettingDefinitions;
import com.peldara.mxstudio.platform.preference.LanguageType;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 *
 * Language Panel of the preference dialog
 * 
 */
public class LanguagePanel extends PreferencePanel {

	// Panel initialization
	private void Initialization() {
		// Must run before any getString call: the constructor's label loop, and later
		// getPanelTitle and showWarningMessage, all read this field and would hit a null bundle
		// otherwise.
		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	}

	@Override
	public String getPanelTitle() {
		return mainFrameResourceBundle.getString("PREFERENCE.LANGUAGE.TITLE");
	}

	// Do preference update while clicking on the update button
	@Override
	public boolean DoPreferenceUpdate() {
		// Tracks whether any stored value differs from the widgets, so the preference is saved and
		// the warning shown at most once per call, and not at all when nothing changed.
		boolean isModified = false;
		UserPreference pref = UserPreference.getInstance();
		if (jRadioButton_AutoDetect.isSelected()) {
			if (!pref.getLanguageSetting().equals(
					LanguageSettingDefinitions.AUTO_DETECTION)) {
				isModified = true;
				pref.setLanguageSetting(LanguageSettingDefinitions.AUTO_DETECTION);
			}
			// Auto-detection still stores a concrete locale. The JVM's user.language property, for
			// example "de", becomes a Locale and is compared with the stored one, and when they
			// differ the LanguageType matching it is stored.
			Locale systemLocale = Locale.forLanguageTag(
					System.getProperty("user.language"));
			if (!systemLocale
				.equals(pref.getLocaleSetting())) {
				isModified = true;
				pref.setLocalSetting(LanguageType.getEnum(systemLocale));
			}
		} else if (jRadioButton_ManualSetting.isSelected()) {
			// Enum constants are singletons, so an identity check is enough to tell whether manual
			// mode is already stored.
			if (pref.getLanguageSetting() != LanguageSettingDefinitions.MANUAL_SETTING) {
				isModified = true;
				pref.setLanguageSetting(LanguageSettingDefinitions.MANUAL_SETTING);
			}
			// Both sides are mapped to LanguageType so that the stored Locale and the combo's
			// display string are compared in the same form. The selected item is a String because
			// the constructor fills the combo from LanguageType.getLanguageTypeList.
			if (!LanguageType.getEnum(pref.getLocaleSetting()).equals(LanguageType.getEnum((String)jComboBox_Language.getSelectedItem()))) {
				isModified = true;
				pref.setLocalSetting(LanguageType.getEnum((String)jComboBox_Language.getSelectedItem()));
			}
		}

		// Save user preference if modified
		if (isModified) {
			pref.saveUserPreference();
			showWarningMessage();
		}
		// Returns true on every path, including when neither radio button is selected and nothing
		// is written.
		return true;
	}

	/**
	 * Resets the widgets to the stored preference and discards unsaved edits. When either stored
	 * value is null it selects auto-detection and leaves the combo as it is.
	 */
	@Override
	public void cleanUpItems() {
		// Get last settings
		if (getLastSettings()) {
			if (languageSetting.equals(LanguageSettingDefinitions.AUTO_DETECTION)) {
				jRadioButton_AutoDetect.setSelected(true);
			} else if (languageSetting.equals(LanguageSettingDefinitions.MANUAL_SETTING)) {
				jRadioButton_ManualSetting.setSelected(true);
				// Making the combo editable for this call lets setSelectedItem show the stored
				// language's string even if it is not among the list items. Editing is turned off
				// again straight after, so the user can only pick from the list.
				jComboBox_Language.setEditable(true);
				jComboBox_Language.setSelectedItem(LanguageType.getEnum(locale).getString());
				jComboBox_Language.setEditable(false);
			}
		} else {
			jRadioButton_AutoDetect.setSelected(true);
			
		}
	}

	/**
	 * Returns the operator level as the privilege this page reports.
	 */
	@Override
	public PrivilegeDefinitions getPreferencePrivilege() {
		return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
	}

	// Constructor
	public LanguagePanel() {
		Initialization();
		initComponents();
		// Labels are matched by the definition names as plain strings, so a radio button keeps its
		// placeholder text if the list holds no entry with that exact name.
		for(final String languageSettingString : LanguageSettingDefinitions.getLanguageSettingDefinitionList()) {
			if (languageSettingString.equals("AUTO_DETECTION")) {
				jRadioButton_AutoDetect.setText(mainFrameResourceBundle.getString("PREFERENCE.LANGUAGE.LANGUAGESETTING.AUTO_DETECT"));
			} else if (languageSettingString.equals("MANUAL_SETTING")) {
				jRadioButton_ManualSetting.setText(mainFrameResourceBundle.getString("PREFERENCE.LANGUAGE.LANGUAGESETTING.MANUAL_SETTING"));
			}
		}
		// Grouping makes the two radio buttons mutually exclusive, so DoPreferenceUpdate sees at
		// most one of them selected.
		buttonGroup_Selection.add(jRadioButton_AutoDetect);
		buttonGroup_Selection.add(jRadioButton_ManualSetting);
		// Drops the four placeholder items set in initComponents before adding one entry per
		// LanguageType string.
		jComboBox_Language.removeAllItems();
		for(final String languageString : LanguageType.getLanguageTypeList()) {
			jComboBox_Language.addItem(languageString);
		}
		
		setVisible(true);
	}

	// Variables definition
	private ResourceBundle mainFrameResourceBundle;
	/**
	 * This field and locale are filled by getLastSettings and read by cleanUpItems right after;
	 * null means the preference held no value.
	 */
	private LanguageSettingDefinitions languageSetting;
	private Locale locale;

	// Show warning message to user after the changes are saved
	private void showWarningMessage() {
		// Shown only after a save; the text comes from the bundle loaded in Initialization.
		JOptionPane.showMessageDialog(this,
				mainFrameResourceBundle
						.getString("PREFERENCE.LANGUAGE.WARNING_MESSAGE"));
	}

	// Load user preference to GUI
	private boolean getLastSettings() {

		// Load user preference
		UserPreference pref = UserPreference.getInstance();
		// Both values are cached in fields for cleanUpItems. The result is false when either one
		// is null, so the caller can fall back to auto-detection.
		languageSetting = pref.getLanguageSetting();
		locale = pref.getLocaleSetting();

		// Check if reference is null
		if ((languageSetting != null) && (locale != null)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Disables both radio buttons and the combo together; enableUIComponent reverses exactly these
	 * three.
	 */
	@Override
	public void disableUIComponent() {
		jRadioButton_ManualSetting.setEnabled(false);
		jRadioButton_AutoDetect.setEnabled(false);
		jComboBox_Language.setEnabled(false);

	}

	@Override
	public void enableUIComponent() {
		jRadioButton_ManualSetting.setEnabled(true);
		jRadioButton_AutoDetect.setEnabled(true);
		jComboBox_Language.setEnabled(true);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// Widget texts and combo items set here are placeholders that the constructor replaces
		// after this method returns.
		buttonGroup_Selection = new javax.swing.ButtonGroup();
		jComboBox_Language = new javax.swing.JComboBox<>();
		jRadioButton_AutoDetect = new javax.swing.JRadioButton();
		jRadioButton_ManualSetting = new javax.swing.JRadioButton();

		setPreferredSize(new java.awt.Dimension(349, 300));

		jComboBox_Language.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jComboBox_Language
				.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {
						"Item 1", "Item 2", "Item 3", "Item 4" }));

		jRadioButton_AutoDetect.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jRadioButton_AutoDetect.setText("jRadioButton1");

		jRadioButton_ManualSetting.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jRadioButton_ManualSetting.setText("jRadioButton2");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The combo is pinned at 160 pixels wide to the right of the manual-setting button, with a
		// stretchable gap between them. The auto-detect button sits alone on the row above.
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		jRadioButton_ManualSetting)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																		8,
																		Short.MAX_VALUE)
																.addComponent(
																		jComboBox_Language,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		160,
																		javax.swing.GroupLayout.PREFERRED_SIZE))
												.addComponent(
														jRadioButton_AutoDetect))
								.addGap(72, 72, 72)));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(32, 32, 32)
								.addComponent(jRadioButton_AutoDetect)
								.addGap(18, 18, 18)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(
														jComboBox_Language,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(
														jRadioButton_ManualSetting))
								.addContainerGap(196, Short.MAX_VALUE)));
	}

	// Variables declaration
	private javax.swing.ButtonGroup buttonGroup_Selection;
	private javax.swing.JComboBox<String> jComboBox_Language;
	private javax.swing.JRadioButton jRadioButton_AutoDetect;
	private javax.swing.JRadioButton jRadioButton_ManualSetting;
	// End of variables declaration
}
