/*
 * Abstract Swing panel that a settings screen extends; it carries an id string, a display title,
 * an attached SettingItem and an access privilege. Subclasses supply configuration data, metadata
 * definitions, a pre-execution check and menu item enablement. The privilege starts at supervisor
 * level and changes only when initialAccessPrivilege asks the privilege manager for the entry
 * matching the panel id.
 */
package com.peldara.mxstudio.platform.configure.panel;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class MXSTUDIO_SETTING_PANEL extends JPanel
{
    public static final String PANEL_ID_COMMON_SYSTEM      = "PANEL.COMMON.SYSTEM"; 
    public static final String PANEL_ID_COMMON_SYSLOG      = "PANEL.COMMON.SYSLOG"; 
	public static final String PANEL_ID_COMMON_PASSWORD    = "PANEL.COMMON.PASSWORD";
    public static final String PANEL_ID_COMMON_TIME        = "PANEL.COMMON.TIME";
    public static final String PANEL_ID_COMMON_NTP 	       = "PANEL.COMMON.NTPSETTING"; 
    public static final String PANEL_ID_COMMON_REBOOT      = "PANEL.COMMON.REBOOT";
    public static final String PANEL_ID_COMMON_TRAP        = "PANEL.COMMON.TRAP";
    public static final String PANEL_ID_COMMON_LLDP        = "PANEL.COMMON.LLDP";
    public static final String PANEL_ID_COMMON_DAYLIGHT    = "PANEL.COMMON.DAYLIGHTSAVING";
    public static final String PANEL_ID_COMMON_SNMP_SETTING= "PANEL.COMMON.SNMP";
    
    public static final String DISABLE_OVERVIEW_MENUITEM = "MENUITEM.OVERVIEW";
    public static final String DIALOG_ID_COMMON_REBOOT_DEVICE = "DIALOG.COMMON.REBOOT";
    public static final String DIALOG_ID_COMMON_FACTORY_DEFAULT = "DIALOG.COMMON.FACTORYDEFAULT";
    public static final String DIALOG_ID_COMMON_LOCATOR = "DIALOG.COMMON.LOCATOR";

	/**
	 * Stays PANEL.UNDEFINED unless a subclass assigns an id such as those above, since there is no
	 * setter; initialAccessPrivilege looks up privileges by this value, so assign it before
	 * calling that method.
	 */
	protected String id = "PANEL.UNDEFINED";
	protected String title = null;
	protected SettingItem settingItem = null;
	/**
	 * Passed to the privilege manager lookup, and returned by getAccessPrivilege until
	 * initialAccessPrivilege runs.
	 */
	protected PrivilegeDefinitions PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR;

    public MXSTUDIO_SETTING_PANEL(String title) {
        this.title = title;
    }
    
    /**
     * Uses an empty title rather than null, unlike the field's initial value or the other
     * constructor when it is given null.
     */
    public MXSTUDIO_SETTING_PANEL(){
    	this.title = "";
    }

    public String getID() {
        return this.id;
    }
    
    public String getTitle() {
    	return this.title;
    }
    
    public void setSettingItem(SettingItem sItem) {
    	this.settingItem = sItem;
    }
    
    public SettingItem getSettingItem()
    {
    	return this.settingItem;
    }
    
	public abstract Vector<MXSTUDIO_METADATA> getConfigurationData();
	public abstract Vector<MXSTUDIO_METADATA> getMetadataDefinitions();
    public abstract boolean BeforeExec();

    public void initialAccessPrivilege(){
		this.PanelPrivilege = UserPrivilegeManager.getInstance().getFunctionPrivilege(this.id, PanelPrivilege);
	}
	
	public PrivilegeDefinitions getAccessPrivilege()
	{
		return this.PanelPrivilege;
	}
	
    public abstract boolean enableMenuItem(String MenuItem_ID);
	public abstract void cleanDataItems();
}
