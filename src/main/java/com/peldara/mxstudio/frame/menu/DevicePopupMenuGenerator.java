/*
 * Builds a device context popup menu once, in the constructor, and hands out that single instance.
 * Menu items contributed by every command handler in CommandManager are first grouped by their
 * section. Then the built-in items are added in six separator-divided sections. After each
 * section, its contributed items are placed either at the end or at an offset from that section's
 * first slot. A running start index tracks where each section begins so those offsets land
 * correctly. Finally most built-in items are registered with AccessiableController, each with a
 * privilege lookup, an unlock rule and IP conflict, multiple device and model flags.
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
     * The single menu built by initializeMenu; the getter returns this same instance every time,
     * so its items and listeners are shared by every caller that shows it.
     */
    private JPopupMenu popupMenu;

    /**
     * Built-in items are kept as fields but are only read inside initializeMenu.
     */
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
     * All menu building happens here, so each new generator queries CommandManager,
     * UserPrivilegeManager and AccessiableController again and registers a fresh set of items with
     * the controller.
     */
    public DevicePopupMenuGenerator() {
        initializeMenu();
    }

    public JPopupMenu getDevicePopupMenu() {
        return popupMenu;
    }

    private void initializeMenu() {
        // Used only at the end, for the privilege lookups passed to AccessiableController.
        UserPrivilegeManager UM = UserPrivilegeManager.getInstance();

        popupMenu = new JPopupMenu();

        // Groups contributed items by section so each section's items can be placed right after
        // its built-in items. Hashtable rejects null keys, so every contributed item must report a
        // non-null section. Within a section, handler iteration order and each handler's item
        // order are kept, which matters because indexed items are inserted one after another.
        Hashtable<MENUITEM_SECTION, Vector<MXSTUDIO_MENUITEM>> proprietaryMenuitem = new Hashtable<MENUITEM_SECTION, Vector<MXSTUDIO_MENUITEM>>();
        for (MXSTUDIO_COMMAND_HANDLER handler : CommandManager.getInstance().values()) {
            Vector<MXSTUDIO_MENUITEM> menuitems = handler.getMenuItems();
            for (int i = 0; i < menuitems.size(); i++) {
                Vector<MXSTUDIO_MENUITEM> vec;
                // A section seen for the first time yields null and gets a new vector; the put
                // afterwards stores it, and storing an existing vector again changes nothing.
                if ((vec = proprietaryMenuitem.get(menuitems.get(i).getSection())) == null) {
                    vec = new Vector<MXSTUDIO_MENUITEM>();
                }
                vec.add(menuitems.get(i));
                proprietaryMenuitem.put(menuitems.get(i).getSection(), vec);
                // setAccessRight is called on every contributed item once here, before any item is
                // placed in the menu.
                menuitems.get(i).setAccessRight();
            }
        }

        // common menu item
        mItem_network = new JMenuItem(MenuID.CONFIGURE_NETWORK);
        // getResource returns null for a missing image and ImageIcon would then fail, so each icon
        // path must exist on the classpath.
        mItem_network.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/configure_network.png")));
        // Each item gets its own new MenuActionListener instance.
        mItem_network.addActionListener(new MenuActionListener());
        mItem_network.setFont(new Font("Dialog", Font.PLAIN, 12));

        // The MXSTUDIO_MENUITEM subclasses take their section in the constructor; no icon, font or
        // listener is set on them here.
        mItem_redundancy = new RedundancyMenuItem(MenuID.CONFIGURE_REDUNDANCY, MENUITEM_SECTION.SECTION1);

        mItem_tagbasedvlan = new VlanMenuItem(MenuID.CONFIGURE_8021QVLAN, MENUITEM_SECTION.SECTION1);

        mItem_PortSetting = new PortMenuItem(MenuID.PORT, MENUITEM_SECTION.SECTION1);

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

        mItem_cliconfigure = new CliMenuItem(MenuID.CLI_CONFIGURE, MENUITEM_SECTION.SECTION1);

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

        // startIndex advances by the custom items plus the built-in items and separator of each section
        int startIndex = 0;
        popupMenu.add(mItem_network);
        popupMenu.add(mItem_redundancy);
        popupMenu.add(mItem_tagbasedvlan);
        popupMenu.add(mItem_PortSetting);
        popupMenu.add(mItem_PoESetting);
        popupMenu.add(mItem_configure);
        popupMenu.add(mItem_cliconfigure);
        popupMenu.add(mItem_SecurityWizard);
        popupMenu.add(mItem_UserManagement);

        // Section 1 custom items are positioned from index 0. The 10 added afterwards is the nine
        // built-ins above plus separator 1. For example, with 2 custom items the menu holds
        // indices 0 to 10, the separator lands at 11, and startIndex becomes 12, the first slot of
        // section 2. Adding or removing a built-in item in any section means changing that
        // section's constant.
        int customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION1));
        startIndex += customMenuItemCount + 10;

        // Each separator is added only after its section's custom items, so items appended with
        // index -1 stay inside their section; reordering these calls would move them and break the
        // startIndex sums.
        popupMenu.addSeparator();//1
        popupMenu.add(mItem_firmware_upgrade);
        popupMenu.add(mItem_config_export);
        popupMenu.add(mItem_config_import);
        popupMenu.add(mItem_config_copy);
        popupMenu.add(mItem_GenerateQRCode);
        customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION2));

        // Section 2 has five built-ins, so with separator 2 the base grows by 6 plus its custom
        // count.
        startIndex += customMenuItemCount + 6;

        popupMenu.addSeparator();//2
        popupMenu.add(mItem_unlock);
        customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION3));

        // 2 is the unlock item plus separator 3.
        startIndex += customMenuItemCount + 2;

        popupMenu.addSeparator();//3
        popupMenu.add(mItem_web);
        popupMenu.add(mItem_telnet);
        popupMenu.add(mItem_connectivity_test);
        popupMenu.add(mItem_locator);
        customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION4));

        // 5 is web, telnet, connectivity test, locator and separator 4.
        startIndex += customMenuItemCount + 5;

        popupMenu.addSeparator();//4
        popupMenu.add(mItem_reboot);
        popupMenu.add(mItem_factorydefault);

        customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION5));

        // 3 is reboot, factory default and separator 5.
        startIndex += customMenuItemCount + 3;

        popupMenu.addSeparator();//5
        popupMenu.add(m_Item_changegroup);
        popupMenu.add(m_Item_removedevice);

        // Section 6 has no separator after it, so its items with index -1 end up last in the whole
        // menu.
        customMenuItemCount = appendMenuItems(startIndex, proprietaryMenuitem.get(MENUITEM_SECTION.SECTION6));
        startIndex += customMenuItemCount + 3;

        // Each registration pairs a privilege looked up by key and access level with an unlock
        // rule and IP conflict, multiple device and model flags.
        AccessiableController accessiableController = AccessiableController.getInstance();
        accessiableController.addComponent(mItem_network, UM.getFunctionPrivilege("MENU.CONFIGURENETWORK", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_configure, UM.getFunctionPrivilege("MENU.CONFIGUREOTHERS", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_GenerateQRCode, UM.getFunctionPrivilege("MENU.QRCODE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_cliconfigure, UM.getFunctionPrivilege("MENU.CLICONFIGURE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_firmware_upgrade, UM.getFunctionPrivilege("MENU.UPGRADEFIRMWARE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_config_export, UM.getFunctionPrivilege("MENUEXPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_config_import, UM.getFunctionPrivilege("MENU.IMPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        // Unlock is the only item registered with ACCESS_BEFORE_UNLOCK; the others use
        // ACCESS_AFTER_UNLOCK or ACCESS_DONTCARE_UNLOCK.
        accessiableController.addComponent(mItem_unlock, UM.getFunctionPrivilege("MENU.UNLOCKT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_BEFORE_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        // Web, telnet and connectivity test are the only items registered with MULTIPLEDEVICE_NO.
        // Together with configure and CLI configure, they are also the ones registered with
        // IPCONFLICT_NO.
        accessiableController.addComponent(mItem_web, UM.getFunctionPrivilege("MENU.WEB", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_telnet, UM.getFunctionPrivilege("MENU.TELNET", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(mItem_connectivity_test, UM.getFunctionPrivilege("MENU.CONNTEST", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(m_Item_changegroup, UM.getFunctionPrivilege("MenuID.CHANGEGROUP", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
        accessiableController.addComponent(m_Item_removedevice, UM.getFunctionPrivilege("MenuID.REMOVEDEVICE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR), UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
    }

    /**
     * Places one section's contributed items and returns how many were added, which the caller
     * adds to startIndex; a null vector means the section has no contributions and yields 0. An
     * item whose getIndex is -1 is appended at the current end, which is still inside this section
     * because the next separator is not yet added. Any other index is an offset from startIndex.
     * Items are placed in vector order, so two items both with index 0 end up with the second one
     * first.
     */
    private int appendMenuItems(int startIndex, Vector<MXSTUDIO_MENUITEM> vec) {
        if (vec != null) {
            for (int i = 0; i < vec.size(); i++) {
                MXSTUDIO_MENUITEM menuitem = vec.get(i);

                if (menuitem.getIndex() == -1) {
                    popupMenu.add(menuitem);
                } else {
                    popupMenu.add(menuitem, startIndex + menuitem.getIndex());
                }

                // Contributed items get their listener here rather than at construction, one new
                // instance per item.
                menuitem.addActionListener(new MenuActionListener());
            }
            // The count covers both appended and inserted items, since each one pushes every later
            // position down by one.
            return vec.size();
        } else {
            return 0;
        }
    }

}
