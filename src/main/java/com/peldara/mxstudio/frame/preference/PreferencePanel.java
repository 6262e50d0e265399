package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import javax.swing.JPanel;

/**
 * One page of the preference dialog. The dialog lists the pages by title, applies the shown page
 * with DoPreferenceUpdate, restores it with cleanUpItems, and disables its inputs when the
 * logged-in user lacks the page's privilege.
 */
public abstract class PreferencePanel extends JPanel {

	public abstract String getPanelTitle();

	/**
	 * Checks and stores the page's settings; false keeps the dialog on the page.
	 */
	public abstract boolean DoPreferenceUpdate();

	/**
	 * Puts the last stored settings back into the page's inputs.
	 */
	public abstract void cleanUpItems();

	public abstract PrivilegeDefinitions getPreferencePrivilege();

	public abstract void disableUIComponent();

	public abstract void enableUIComponent();
}
