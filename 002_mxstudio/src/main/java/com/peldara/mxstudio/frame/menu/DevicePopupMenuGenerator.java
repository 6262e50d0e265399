/*
 * Builds the device right-click popup menu once, when the generator is constructed, and hands the
 * same JPopupMenu to every caller. Built-in items are created with an icon, a 12-point plain
 * Dialog font and a MenuActionListener, then added in six groups with separators between them.
 * Items contributed by each command handler in CommandManager are first grouped by section. They
 * are then merged into the matching group, either appended at the group's end or inserted at an
 * offset counted from the group's first position. Finally each item built with new JMenuItem is
 * registered with AccessiableController under a privilege key, access level and unlock condition.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.menu.MENUITEM_SECTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DevicePopupMenuGenerator {

	/**
	 * The one popup this generator fills; it is assigned and populated only inside initializeMenu.
	 */
	private JPopupMenu popupMenu;
	
	private JMenuItem mItem_network;
	private MXSTUDIO_MENUITEM mItem_redundancy;
	
	private MXSTUDIO_MENUITEM mItem_tagbasedvlan;
	private JMenuItem mItem_configure;
	private JMenuItem mItem_firmware_upgrade;

	private JMenuItem mItem_config_export;
	private JMenuItem mItem_config_import;
	private CopyConfigMenuItem mItem_config_copy;
	private JMenuItem mItem_unlock;

	private JMenuItem mItem_web;
	private JMenuItem mItem_telnet;
	private JMenuItem mItem_connectivity_test;

	private MXSTUDIO_MENUITEM mItem_cliconfigure;

	private MXSTUDIO_MENUITEM mItem_reboot;
	private MXSTUDIO_MENUITEM mItem_factorydefault;

	private MXSTUDIO_MENUITEM mItem_locator;

	private JMenuItem m_Item_changegroup;
	private JMenuItem m_Item_removedevice;
	
	private MXSTUDIO_MENUITEM mItem_PoESetting;
	private MXSTUDIO_MENUITEM mItem_PortSetting;
	private JMenuItem mItem_GenerateQRCode;
	private MXSTUDIO_MENUITEM mItem_UserManagement;
	private JMenuItem mItem_SecurityWizard;
	
	/**
	 * Builds the whole menu from the handlers CommandManager holds at this moment, so a handler
	 * registered later adds nothing to this instance.
	 */
	public DevicePopupMenuGenerator()
	{
		initializeMenu();
	}
	
	/**
	 * Returns the same popup on every call; no code here adds or removes items after construction.
	 */
	public JPopupMenu getDevicePopupMenu()
	{
		return popupMenu;
	}
	
	private void initializeMenu()
	{
		UserPrivilegeManager UM = UserPrivilegeManager.getInstance();
	
		popupMenu = new JPopupMenu();

		// Maps each section to the handler items that belong to it, so each group below can merge
		// its own. A section no handler uses has no key, and get returns null for it.
		Hashtable<MENUITEM_SECTION, Vector<MXSTUDIO_MENUITEM>> proprietaryMenuitem = new Hashtable<MENUITEM_SECTION, Vector<MXSTUDIO_MENUITEM>>();
		for (MXSTUDIO_COMMAND_HANDLER handler : CommandManager.getInstance().values()) {
			Vector<MXSTUDIO_MENUITEM> vec, menuitems = handler.getMenuItems();
			for (int i = 0 ; i < menuitems.size() ; i++) {
				// The vector is created on the first item of a section. put is repeated for
				// existing vectors, which just maps the key to the same vector again. getSection
				// must not return null, since Hashtable rejects null keys.
				if ((vec = proprietaryMenuitem.get(menuitems.get(i).getSection())) == null) 
					vec = new Vector<MXSTUDIO_MENUITEM>();
				vec.add(menuitems.get(i));
				proprietaryMenuitem.put(menuitems.get(i).getSection(), vec);
				// Each handler item gets its access rule before it is placed in the menu.
				menuitems.get(i).setAccessRight();
			}
		}

		// getResource returns null when the image is not on the classpath, and the ImageIcon
		// constructor then fails, so every icon path here must exist.
		mItem_network = new JMenuItem(MenuID.CONFIGURE_NETWORK);
		mItem_network.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/configure_network.png")));
		mItem_network.addActionListener(new MenuActionListener());
		mItem_network.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		

		// The section given to these item classes is not read in this class; their position comes
		// only from the add calls below.
		mItem_redundancy = new RedundancyMenuItem(MenuID.CONFIGURE_REDUNDANCY, MENUITEM_SECTION.SECTION1);
		
		mItem_tagbasedvlan = new VlanMenuItem(MenuID.CONFIGURE_8021QVLAN, MENUITEM_SECTION.SECTION1);
		
		{
			mItem_PortSetting = new PortMenuItem(MenuID.PORT, MENUITEM_SECTION.SECTION1);
		}

		mItem_configure = new JMenuItem(MenuID.CONFIGURE_OTHERS);
		mItem_configure.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/configure.png")));
		mItem_configure.addActionListener(new MenuActionListener());
		mItem_configure.setFont(new Font("Dialog", Font.PLAIN, 12));

		mItem_firmware_upgrade = new JMenuItem(MenuID.FIRMWARE_UPGRADE);
		mItem_firmware_upgrade.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/firmware_upgrade.png")));
		mItem_firmware_upgrade.addActionListener(new MenuActionListener());
		mItem_firmware_upgrade.setFont(new Font("Dialog", Font.PLAIN, 12));

		mItem_config_export = new JMenuItem(MenuID.CONFIGURATION_EXPORT);
		mItem_config_export.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/config_export.png")));
		mItem_config_export.addActionListener(new MenuActionListener());
		mItem_config_export.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		mItem_config_import = new JMenuItem(MenuID.CONFIGURATION_IMPORT);
		mItem_config_import.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/config_import.png")));
		mItem_config_import.addActionListener(new MenuActionListener());
		mItem_config_import.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		mItem_config_copy = new CopyConfigMenuItem(MenuID.CONFIGURATION_COPY, MENUITEM_SECTION.SECTION2);
		
		mItem_GenerateQRCode = new JMenuItem(MenuID.QRCODE);
		mItem_GenerateQRCode.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/QRCode.png")));
		mItem_GenerateQRCode.addActionListener(new MenuActionListener());
		mItem_GenerateQRCode.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		mItem_unlock = new JMenuItem(MenuID.UNLOCK);
		mItem_unlock.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/unlock-green.png")));
		mItem_unlock.addActionListener(new MenuActionListener());
		mItem_unlock.setFont(new Font("Dialog", Font.PLAIN, 12));

		mItem_web = new JMenuItem(MenuID.CONSOLE_WEB);
		mItem_web.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/web_console.png")));
		mItem_web.addActionListener(new MenuActionListener());
		mItem_web.setFont(new Font("Dialog", Font.PLAIN, 12));

		mItem_telnet = new JMenuItem(MenuID.CONSOLE_TELNET);
		mItem_telnet.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/telnet_console.png")));
		mItem_telnet.addActionListener(new MenuActionListener());
		mItem_telnet.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		mItem_connectivity_test = new JMenuItem(MenuID.CONNECTIVITY_TEST);
		mItem_connectivity_test.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/conn_test.png")));
		mItem_connectivity_test.addActionListener(new MenuActionListener());
		mItem_connectivity_test.setFont(new Font("Dialog", Font.PLAIN, 12));
			
		mItem_reboot = new RebootMenuItem(MenuID.REBOOT, MENUITEM_SECTION.SECTION5);
		mItem_factorydefault = new FactoryDefaultMenuItem(MenuID.FACTORYDEFAULT, MENUITEM_SECTION.SECTION5);

		mItem_locator = new DeviceLocatorMenuItem(MenuID.LOCATOR, MENUITEM_SECTION.SECTION4);


		mItem_cliconfigure = new CliMenuItem(MenuID.CLI_CONFIGURE , MENUITEM_SECTION.SECTION1);

		m_Item_changegroup = new JMenuItem(MenuID.CHANGEGROUP);
		m_Item_changegroup.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/Change_Group.png")));
		m_Item_changegroup.addActionListener(new MenuActionListener());
		m_Item_changegroup.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		m_Item_removedevice = new JMenuItem(MenuID.REMOVEDEVICE);
		m_Item_removedevice.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/Delete_Device.png")));
		m_Item_removedevice.addActionListener(new MenuActionListener());
		m_Item_removedevice.setFont(new Font("Dialog", Font.PLAIN, 12));
		
		mItem_PoESetting = new PoEMenuItem(MenuID.POE, MENUITEM_SECTION.SECTION1);
		
		mItem_SecurityWizard = new SecurityWizardMenuItem(MenuID.SECURITYWIZARD, MENUITEM_SECTION.SECTION1);
		
		mItem_UserManagement = new UserManagementMenuItem(MenuID.USERMANAGEMENT, MENUITEM_SECTION.SECTION1);
		
		// startIndex advances past each section's items plus its separator
		int startIndex = 0;
		/*CONFIGURATION SECTION*/
        popupMenu.add(mItem_network);
		popupMenu.add(mItem_redundancy);
		popupMenu.add(mItem_tagbasedvlan);
		popupMenu.add(mItem_PortSetting);
		popupMenu.add(mItem_PoESetting);
	    popupMenu.add(mItem_configure);
		popupMenu.add(mItem_cliconfigure);
		popupMenu.add(mItem_SecurityWizard);
		popupMenu.add(mItem_UserManagement);
		// With startIndex 0, a handler item of index 2 is inserted at position 2 and pushes the
		// fixed items after it down. An item of index -1 lands after the ninth fixed item, ahead
		// of the separator added next.
		int customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION1));
		// 10 is the nine fixed items plus the separator. With one handler item, startIndex becomes
		// 11, the position of mItem_firmware_upgrade. Each such constant must stay equal to its
		// group's fixed item count plus one whenever an item is added to or removed from a group.
		startIndex +=  10 + customMenuItemCount;
        popupMenu.addSeparator();
		
		/*IMPORT/EXPORT SECTION*/
		popupMenu.add(mItem_firmware_upgrade);
        popupMenu.add(mItem_config_export);
		popupMenu.add(mItem_config_import);
		popupMenu.add(mItem_config_copy);
		popupMenu.add(mItem_GenerateQRCode);
		customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION2));
		// The same rule gives 6 here: five fixed items and the separator.
		startIndex +=  6 + customMenuItemCount;
        popupMenu.addSeparator();

		/*UnLock SECTION*/
        popupMenu.add(mItem_unlock);
		customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION3));
        // One fixed item plus the separator.
        startIndex +=  2 + customMenuItemCount;
        popupMenu.addSeparator();

		/*NETWORK SECTION*/
		popupMenu.add(mItem_web);
		popupMenu.add(mItem_telnet);
		popupMenu.add(mItem_connectivity_test);
		popupMenu.add(mItem_locator);
		customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION4));
		// Four fixed items plus the separator; mItem_locator counts as a fixed item even though it
		// was built with SECTION4.
		startIndex +=  5 + customMenuItemCount;
        popupMenu.addSeparator();

		/*DEVICE SECTION*/
        popupMenu.add(mItem_reboot);
		popupMenu.add(mItem_factorydefault);
		customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION5));
		startIndex +=  3 + customMenuItemCount;
        popupMenu.addSeparator();
		
		/*Group SECTION*/
		popupMenu.add(m_Item_changegroup);
		popupMenu.add(m_Item_removedevice);
		customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION6));
		startIndex +=  3 + customMenuItemCount;
		
		AccessiableController accessiableController = AccessiableController.getInstance();
		// These calls give the items built with new JMenuItem their only access rule; the
		// MXSTUDIO_MENUITEM subclasses shown call setAccessRight from their own constructors. The
		// last three arguments are raw numbers in the places where those subclasses pass the named
		// IPCONFLICT, MULTIPLEDEVICE and DIFFERENTMODEL constants. mItem_unlock alone uses
		// ACCESS_BEFORE_UNLOCK. The console, connectivity test and group items use
		// ACCESS_DONTCARE_UNLOCK, and the rest use ACCESS_AFTER_UNLOCK.
		accessiableController.addComponent(mItem_network, UM.getFunctionPrivilege("MENU.CONFIGURENETWORK", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256 );		
		accessiableController.addComponent(mItem_configure, UM.getFunctionPrivilege("MENU.CONFIGUREOTHERS", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16, 256);
		accessiableController.addComponent(mItem_GenerateQRCode, UM.getFunctionPrivilege("MENU.QRCODE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256);
		accessiableController.addComponent(mItem_cliconfigure, UM.getFunctionPrivilege("MENU.CLICONFIGURE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16, 256 );	
		accessiableController.addComponent(mItem_firmware_upgrade, UM.getFunctionPrivilege("MENU.UPGRADEFIRMWARE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256 );	
		accessiableController.addComponent(mItem_config_export, UM.getFunctionPrivilege("MENUEXPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256 );	
		accessiableController.addComponent(mItem_config_import, UM.getFunctionPrivilege("MENU.IMPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256 );	
		accessiableController.addComponent(mItem_unlock, UM.getFunctionPrivilege("MENU.UNLOCKT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_BEFORE_UNLOCK, 1, 16, 256 );	
		accessiableController.addComponent(mItem_web, UM.getFunctionPrivilege("MENU.WEB", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, 1, 32, 256 );		
		accessiableController.addComponent(mItem_telnet, UM.getFunctionPrivilege("MENU.TELNET", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, 1, 32, 256 );		
		accessiableController.addComponent(mItem_connectivity_test, UM.getFunctionPrivilege("MENU.CONNTEST", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, 1, 32, 256 );	
		accessiableController.addComponent(m_Item_changegroup, UM.getFunctionPrivilege("MenuID.CHANGEGROUP", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, 1, 16, 256 );	
		accessiableController.addComponent(m_Item_removedevice, UM.getFunctionPrivilege("MenuID.REMOVEDEVICE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, 1, 16, 256 );	
	}

	/**
	 * Merges one section's handler items into the popup and returns how many it handled, which the
	 * caller adds to startIndex. Items are processed in vector order, so an earlier insertion
	 * shifts where later positions fall. startIndex plus an item's index must not exceed the
	 * current item count, or Container.add throws IllegalArgumentException. Each item also gets a
	 * new MenuActionListener here.
	 */
	private int appendMenuItems(int startIndex, Vector<MXSTUDIO_MENUITEM> vec) {
		// A section without handler items has no map entry, so nothing is added and startIndex
		// advances by the fixed count only.
		if (vec == null)
			return 0;
		for (int i = 0 ; i < vec.size() ; i++) {
			MXSTUDIO_MENUITEM menuitem = vec.get(i);
			// -1 appends at the current end, which is the end of this group because the caller
			// adds the separator only after this method returns.
			if(menuitem.getIndex() == -1)
				popupMenu.add(menuitem);
			else
				popupMenu.add(menuitem, startIndex + menuitem.getIndex());
			menuitem.addActionListener(new MenuActionListener());
		}
		return vec.size();
	}

}
