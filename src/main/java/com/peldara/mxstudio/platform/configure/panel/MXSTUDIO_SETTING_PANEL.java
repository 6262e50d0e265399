package com.peldara.mxstudio.platform.configure.panel;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Base class for setting panels. Each panel is identified by id.
 */
public abstract class MXSTUDIO_SETTING_PANEL extends JPanel {
	public static final String PANEL_ID_COMMON_SYSTEM = "PANEL.COMMON.SYSTEM";
	public static final String PANEL_ID_COMMON_SYSLOG = "PANEL.COMMON.SYSLOG";
	public static final String PANEL_ID_COMMON_PASSWORD = "PANEL.COMMON.PASSWORD";
	public static final String PANEL_ID_COMMON_TIME = "PANEL.COMMON.TIME";
	public static final String PANEL_ID_COMMON_NTP = "PANEL.COMMON.NTPSETTING";
	public static final String PANEL_ID_COMMON_REBOOT = "PANEL.COMMON.REBOOT";
	public static final String PANEL_ID_COMMON_TRAP = "PANEL.COMMON.TRAP";
	public static final String PANEL_ID_COMMON_LLDP = "PANEL.COMMON.LLDP";
	public static final String PANEL_ID_COMMON_DAYLIGHT = "PANEL.COMMON.DAYLIGHTSAVING";
	public static final String PANEL_ID_COMMON_SNMP_SETTING = "PANEL.COMMON.SNMP";
	
	public static final String DISABLE_OVERVIEW_MENUITEM = "MENUITEM.OVERVIEW";
	public static final String DIALOG_ID_COMMON_REBOOT_DEVICE = "DIALOG.COMMON.REBOOT";
	public static final String DIALOG_ID_COMMON_FACTORY_DEFAULT = "DIALOG.COMMON.FACTORYDEFAULT";
	public static final String DIALOG_ID_COMMON_LOCATOR = "DIALOG.COMMON.LOCATOR";
	
	/**
	 * Stays "PANEL.UNDEFINED" unless a subclass assigns its own id. The id is also the key used
	 * for privilege lookup.
	 */
	protected String id = "PANEL.UNDEFINED";
	protected String title; // setting panel's title
	protected SettingItem settingItem = null;
	/**
	 * Supervisor level applies until initialAccessPrivilege runs.
	 */
	protected PrivilegeDefinitions PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR;

	public MXSTUDIO_SETTING_PANEL(String title) {
		this.title = title;
	}

	/**
	 * Title becomes an empty string, never null.
	 */
	public MXSTUDIO_SETTING_PANEL() {
		this.title = "";
	}

	public String getID() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	 public void setSettingItem(SettingItem sItem) {
		settingItem = sItem; 
	}
	 
	 public SettingItem getSettingItem(){
		 return settingItem;
	 }

	/**
	 * abstract function that derived children classes MUST implement.
	 * retrieves configuration data from the GUI panel.
	 */
	public abstract Vector<MXSTUDIO_METADATA> getConfigurationData();

	/**
	 * abstract function that derived children classes MUST implement. Gets
	 * metadata definitions.
	 */
	public abstract Vector<MXSTUDIO_METADATA> getMetadataDefinitions();

	/**
	 * Called just before the execution of the panel.
	 * 
	 * @return true to continue the execution, false to stop it
	 */
	public abstract boolean BeforeExec();

	/**
	 * Initializes the access privilege of this panel from the user privilege manager.
	 */
	public void initialAccessPrivilege()
	{
		// Looks up by id and passes the current level along. Call it only after the subclass has
		// set id, or the lookup uses "PANEL.UNDEFINED".
		PanelPrivilege = UserPrivilegeManager.getInstance().getFunctionPrivilege(id, PanelPrivilege);
	}
	
	public PrivilegeDefinitions getAccessPrivilege()
	{
		return PanelPrivilege;
	}
	
	public abstract boolean enableMenuItem(String itemID);

	public abstract void cleanDataItems();

	/*
	 * You CAN override this function to load data from the device to settingItem.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// By default nothing is loaded, so it returns false.
		return false;
	}
}
