package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.MainDeviceTableModel;
import com.peldara.mxstudio.frame.table.lldp.LLDPInfoTable;
import com.peldara.mxstudio.frame.table.lldp.LLDPInfoTableModel;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.library.snmp.SnmpSettingManager;
import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.preference.LanguageSettingDefinitions;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.ICMPTool;
import com.peldara.mxstudio.tool.SortedProperties;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class mainFrame extends JFrame implements
        BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE,
        MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {
    private static mainFrame _instance = null;
    private static CommandManager cmdManager = null;
    private static ICMPTool icmpTool = null;

    private int count = 0;
    private int unknown_device_count = 0;

    private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    private Hashtable<String, MXconfigDeviceTreeNode> deviceNodeTable;
    private Hashtable<String, ProfileDeviceInformation> IPToDeviceProfileTable;
    private MXconfigGroupTreeNode AllDeviceNode;
    private DefaultMutableTreeNode RootNode;

    private DeviceHashtable devHashtable;

    private DeviceSortedTable deviceTable;

    private LLDPInfoTable lldpInfoTable;
    private DefaultTableModel lldpInfoTableModel;

    private ResourceBundle mainFrameResourceBundle;

    private static ConfigurationOrderGenerator SequenceGenerator;
    private static Vector<MXSTUDIO_DEVICE> deviceSequenceList = null;
    private static boolean initialSequenceGeneratorOK = true;

    private JLabel CountLabel;
    private JButton Menu8021QVlanButton;
    private JButton MenuBroadcastSearchButton;
    private JButton MenuCLIConfigureButton;
    private JButton MenuConfigureNetworkButton;
    private JButton MenuConfigureOthersButton;
    private JButton MenuConfigureRedundancyButton;
    private JButton MenuCopyConfigurationButton;
    private JButton MenuExitButton;
    private JButton MenuExportConfigurationButton;
    private JButton MenuHelpButton;
    private JButton MenuIPListSearchButton;
    private JButton MenuIPSearchButton;
    private JButton MenuImportConfigurationButton;
    private JButton MenuTelnetConsoleButton;
    private JButton MenuUnlockButton;
    private JButton MenuUpgradeFirmwareButton;
    private JButton MenuWebConsoleButton;
    private JTree jDeviceGroupTree;
    private JMenuItem jMenuItem_account;
    private JMenuItem jMenuItem_preference;

    private String getProductTypeFileName()
    {
        String Grouping_FILE="";
        String Lang="";
        String Region="";

        // AUTO_DETECTION takes the language and country from the JVM default locale. Any other
        // setting uses the locale stored in the user preferences.
        if (UserPreference.getInstance().getLanguageSetting().equals(LanguageSettingDefinitions.AUTO_DETECTION) )
        {
             Lang= java.util.Locale.getDefault().getLanguage() ;
             Region= java.util.Locale.getDefault().getCountry() ;
        }
        else
        {
             Lang= UserPreference.getInstance().getLocaleSetting().getLanguage();
             Region= UserPreference.getInstance().getLocaleSetting().getCountry();
        }

        // Example: language "de" and country "DE" give "AutoGrouping_de_DE.properties", looked up
        // relative to the working directory.
        Grouping_FILE = "AutoGrouping_"+ Lang+ "_" + Region +".properties";
        File f = new File(Grouping_FILE);
        // A missing locale file falls back to the en_US file. The fallback's existence is not
        // checked here, so a missing fallback surfaces as the IOException in
        // autoGroupingBySBUProduct.
        if(!f.exists())
        {
            Grouping_FILE = "AutoGrouping_en_US.properties";
        }

        return Grouping_FILE;
    }

    /**
     * Builds groups from the product-type file, then places every searched device into each group
     * whose product types include its model.
     */
    public void  autoGroupingBySBUProduct() {

        String Grouping_FILE="";

        // With no devices found yet, only an information message is shown. The file is not read
        // and the tree is left untouched.
        if (devHashtable.size() <=0 )
        {
            JOptionPane.showMessageDialog(this,
                   mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.AUTOGROUPING.WARNING"),
                   mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.AUTOGROUPING.WARNINGTITLE"),
                   JOptionPane.INFORMATION_MESSAGE );
            return;
        }

        Grouping_FILE = getProductTypeFileName();

        Vector<MXconfigDeviceTreeNode> targetDeviceNode= new Vector<MXconfigDeviceTreeNode>();
        SortedProperties pProperties = new SortedProperties();
        try
        {
            // Reading through a UTF-8 reader lets group names in the file use non-Latin text
            // directly.
            pProperties.load(new InputStreamReader(new FileInputStream(Grouping_FILE), Charset.forName("UTF-8")));
            Enumeration keyslist = pProperties.keys();
            while (keyslist.hasMoreElements())
            {
                String key = (String) keyslist.nextElement();
                String propertyValue = pProperties.getProperty(key);

                // strip a leading UTF-8 byte order mark from the key
                byte[] checkUTF8Code = key.getBytes();
                if( checkUTF8Code.length >= 3 && (checkUTF8Code[0]==(byte)0xef) && (checkUTF8Code[1]==(byte)0xbb) && (checkUTF8Code[2]==(byte)0xbf))
                {
                    char[] strByteArry = new char[(key.getBytes().length-3)];
                    key.getChars(1, (strByteArry.length+1), strByteArry, 0);
                    String tempString = new String (strByteArry) ;
                    // Each property becomes one group. The value is passed twice and the key,
                    // without the mark, is passed last.
                    addDeviceGroupToTree( "", propertyValue, propertyValue, tempString );
                }
                else{
                    addDeviceGroupToTree( "", propertyValue, propertyValue , key );


                }
            }//while
            // Every device is tested against every group, so a model listed under several groups
            // joins all of them.
            Enumeration keys = devHashtable.keys();
                    while (keys.hasMoreElements()) {
                    Object aKey = keys.nextElement();
                    MXSTUDIO_DEVICE dev = devHashtable.get(aKey);



                    if(dev != null)
                    {
                                        Enumeration GroupTableKeys = deviceGroupTable.keys();

                                        while (GroupTableKeys.hasMoreElements()) {

                                        Object groupKey = GroupTableKeys.nextElement();
                                        MXconfigGroupTreeNode groupnode = deviceGroupTable.get(groupKey);

                                        if (groupnode != null )
                                        {
                                            if(    groupnode.checkIfProudctTypeInThisGroup(dev.model) )
                                            {
                                                MXconfigDeviceTreeNode  targetNode=getDeviceTreeNode(dev.mac);

                                                // When the device has no tree node, the vector stays
                                                // empty and the call below only refreshes the tree.
                                                if (targetNode!=null)
                                                   targetDeviceNode.add(targetNode);
                                                // The one-element vector is cleared after each call
                                                // so the next matching group does not receive this
                                                // device again.
                                                assignDevicesToGroup(groupnode.getGroupID(), targetDeviceNode);
                                                targetDeviceNode.clear();


                                            }//if
                                        }
                                        }//while
                    }//if
                    }//while
                    }//try

            catch (IOException e)
        {
            // A missing or unreadable file only prints a message. Groups already added before the
            // failure remain, and the tree is still expanded below.
            System.out.println("PREFERENCE File Not Found.");
        }

        // getRowCount() is re-read every pass, and it grows as rows expand, so nested rows
        // revealed by earlier expansions are expanded too.
        for (int i = 0; i < jDeviceGroupTree.getRowCount(); i++)
        {
            jDeviceGroupTree.expandRow(i);
        }
       // The first row whose text starts with "ALL" is collapsed again after the full expansion.
       jDeviceGroupTree.collapsePath( jDeviceGroupTree.getNextMatch("ALL", 0, Position.Bias.Forward) );

    }

    public void refreshDeviceGroupTree() {
        //force to repaint
        jDeviceGroupTree.repaint();
        jDeviceGroupTree.validate();
        // reload(RootNode) tells the tree the structure changed, which is needed because nodes are
        // added with add() rather than through the model.
        DefaultTreeModel DeviceGroupTreeModel = (DefaultTreeModel) jDeviceGroupTree
                .getModel();
        if (DeviceGroupTreeModel != null)
            DeviceGroupTreeModel.reload(RootNode);
    }

    /**
     * Adds each device to the group with the given id. An unknown id skips every device and only
     * refreshes the tree.
     */
    public void assignDevicesToGroup(String groupid,
                                     Vector<MXconfigDeviceTreeNode> selectedDevices) {
        // put  select devices  into the group

        MXconfigGroupTreeNode targetGroupNode = deviceGroupTable.get(groupid);
        DefaultTreeModel DeviceGroupTreeModel = (DefaultTreeModel) jDeviceGroupTree
                .getModel();
        for (MXconfigDeviceTreeNode devNode : selectedDevices) {
            boolean isAlreadyExitInGroup = false;

            if (targetGroupNode == null)
                continue;

            // Group membership by MAC is recorded before the duplicate check, so it also runs for
            // devices already in the group.
            targetGroupNode.addDeviceToGroup(devNode.getDevice_MAC());
            Vector<String> containGrouplist = devNode.getgroupIDlist();

            // Membership is decided by the group id list kept on the device node, not by the
            // group's children.
            for (String eachgroupid : containGrouplist) {
                if (groupid.equals(eachgroupid)) {
                    isAlreadyExitInGroup = true;
                    break;
                }
            }
            if (!isAlreadyExitInGroup) {
                // The group gets a clone, while the original node keeps the updated group list and
                // stays the entry in deviceNodeTable. Later calls therefore see the membership.
                MXconfigDeviceTreeNode newNode = (MXconfigDeviceTreeNode) devNode
                        .clone();
                // Without a tree model, nothing is added and the device's group list stays
                // unchanged.
                if (DeviceGroupTreeModel != null) {
                    targetGroupNode.add(newNode);
                    devNode.putGroupToDevice(groupid);
                    deviceNodeTable.put(devNode.getDevice_MAC(), devNode);
                }
            }
        }

        refreshDeviceGroupTree();
    }



     /**
      * Lazily creates the single frame. cmdManager and icmpTool must already be non-null at the
      * first call.
      */
     public static synchronized mainFrame getInstance() {

        if (_instance == null) {
            _instance = new mainFrame();
            _instance.InitializeDeviceGroupTree();

            // Callbacks are registered only after construction and group-tree initialization, so
            // results delivered through them reach a fully built frame.
            cmdManager.register_bcast_search_callback(_instance);
            cmdManager.register_unicast_search_callback(_instance);
            cmdManager.register_ui_update_callback(_instance);

            icmpTool.register_unicast_search_callback(_instance);
            ExecuteProgressDialogFactory.getInstance().setExecuteProgressDialog( new ExecuteProgressDialog( _instance , true));


            try{
                    SequenceGenerator = ConfigurationOrderGenerator.getInstance();
                    if( SequenceGenerator!=null ){
                        // A return of -1 marks failure. SNMP settings and the LLDP agent are then
                        // skipped.
                        if( SequenceGenerator.getWinpcapEnabled() == -1 )
                            initialSequenceGeneratorOK = false;
                        else{
                            //set SNMP Configuration Setting
                            SnmpSettingManager snmpSettingManager = SnmpSettingManager.getInstance();
                            SequenceGenerator.setSNMPSetting(snmpSettingManager.getSNMPSetting());
                            int ret = SequenceGenerator.startLLDPAgent();
                            // An LLDP agent start failure still leaves deviceSequenceList created.
                            if( ret == -1 )
                                initialSequenceGeneratorOK = false;

                            if (deviceSequenceList == null)
                                deviceSequenceList = new Vector<MXSTUDIO_DEVICE>();

                        }
                    }
            } catch ( Exception ex ) {
                System.out.append("initial sequence generator error");
            initialSequenceGeneratorOK = false;
            }

            // The message appears only while the first instance is being built. The flag starts
            // true and is never set back, and the frame is returned either way.
            if( initialSequenceGeneratorOK == false ){
                ResourceBundle resourceHandler = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
                JOptionPane.showMessageDialog(_instance, resourceHandler.getString("PANEL.MULTICONFIG.SEQUENCELIST.INITIALFAIL"), resourceHandler.getString("PANEL.MULTICONFIG.SEQUENCELIST.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return _instance;
    }

    private void init_Components_AccessLevel() {

        //Accessable controller settings
        AccessiableController accessiableController = AccessiableController
                .getInstance();
        UserPrivilegeManager UM = UserPrivilegeManager.getInstance();

        // Components registered here are handled by initComponents() at the end, so every
        // addComponent call must come before it.
        accessiableController
                .addComponent(
                        MenuBroadcastSearchButton,
                        UM.getFunctionPrivilege("MENU.BROADCASTSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);

        // The IP list search and IP search buttons share the "MENU.IPSEARCH" privilege key.
        accessiableController
                .addComponent(
                        MenuIPListSearchButton,
                        UM.getFunctionPrivilege("MENU.IPSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);

        accessiableController
                .addComponent(
                        MenuIPSearchButton,
                        UM.getFunctionPrivilege("MENU.IPSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);

        accessiableController
                .addComponent(
                        MenuConfigureNetworkButton,
                        UM.getFunctionPrivilege("MENU.CONFIGURENETWORK", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256);

        accessiableController
                .addComponent(
                        Menu8021QVlanButton,
                        UM.getFunctionPrivilege("MENU.CONFIGURE8021QVLAN", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16, 256);

        accessiableController
                .addComponent(
                        MenuConfigureRedundancyButton,
                        UM.getFunctionPrivilege("MENU.CONFIGUREREDUNDANCY", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16, 256);

        accessiableController
                .addComponent(
                        MenuConfigureOthersButton,
                        UM.getFunctionPrivilege("MENU.CONFIGUREOTHERS", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16, 256);

        accessiableController
                .addComponent(
                        MenuCLIConfigureButton,
                        UM.getFunctionPrivilege("MENU.CLICONFIGURE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16, 256);

        accessiableController
                .addComponent(
                        MenuUpgradeFirmwareButton,
                        UM.getFunctionPrivilege("MENU.UPGRADEFIRMWARE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256);

        accessiableController
                .addComponent(
                        MenuExportConfigurationButton,
                        UM.getFunctionPrivilege("MENUEXPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256);

        accessiableController
                .addComponent(
                        MenuImportConfigurationButton,
                        UM.getFunctionPrivilege("MENU.IMPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 16, 256);

        accessiableController
                .addComponent(
                        MenuCopyConfigurationButton,
                        UM.getFunctionPrivilege("MENU.COPYCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 1, 32, 512);

        accessiableController
                .addComponent(
                        MenuUnlockButton,
                        UM.getFunctionPrivilege("MENU.UNLOCKT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_BEFORE_UNLOCK, 1, 16, 256);

        accessiableController
                .addComponent(
                        MenuWebConsoleButton,
                        UM.getFunctionPrivilege("MENU.WEB", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 32, 256);

        accessiableController
                .addComponent(
                        MenuTelnetConsoleButton,
                        UM.getFunctionPrivilege("MENU.TELNET", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 32, 256);

        accessiableController
                .addComponent(
                        Menu8021QVlanButton,
                        UM.getFunctionPrivilege("MENU.CONFIGURE8021QVLAN", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 2, 16,
                        512);

        accessiableController
                .addComponent(
                        MenuExitButton,
                        UM.getFunctionPrivilege("MENU.EXIT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);

        // The account item uses the same "MENU.PREFERENCE" key as the preference item, with a
        // different level passed.
        accessiableController
                .addComponent(
                        jMenuItem_account,
                        UM.getFunctionPrivilege("MENU.PREFERENCE", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);

        accessiableController
                .addComponent(
                        jMenuItem_preference,
                        UM.getFunctionPrivilege("MENU.PREFERENCE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);


        accessiableController
                .addComponent(
                        MenuHelpButton,
                        UM.getFunctionPrivilege("MENU.HELP", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        1, 16, 256);

        accessiableController.initComponents();
    }

    private void init_LLDPInfoTable() {
        lldpInfoTable = new LLDPInfoTable();
        lldpInfoTableModel = new LLDPInfoTableModel();
        lldpInfoTable.setModel(lldpInfoTableModel);
    }

    /**
     * Devices reporting lock status 0x04 are counted in unknown_device_count. Unicast results are
     * never counted there.
     */
    public synchronized void handle_bcast_search_result(MXSTUDIO_DEVICE dev) {
        if(dev.getLockStatus() == 0x04)
            unknown_device_count++;

        // The map is locked on its own besides this method's lock on the frame, so other code
        // locking devHashtable is excluded while the entry is written.
        synchronized (devHashtable){
            // Entries are keyed by MAC, so a repeated result replaces the entry. showSearchResult
            // still appends another row and node and increments count.
            devHashtable.put(dev.mac, dev);
        }
        showSearchResult(dev);
    }

    @Override
    public synchronized void handle_unicast_search_result(MXSTUDIO_DEVICE dev) {
        synchronized (devHashtable){
            devHashtable.put(dev.mac, dev);
        }
        showSearchResult(dev);
    }

    /**
     * Adds the device to the table, to the all-devices node and to the groups listed for its IP in
     * the loaded profile, then updates the total label.
     */
    public void showSearchResult(MXSTUDIO_DEVICE dev) {
        ((MainDeviceTableModel) (deviceTable.getModel())).addRow(dev);

        //display in tree control
        MXconfigDeviceTreeNode DeviceNode = new MXconfigDeviceTreeNode(
                false, dev.ip);
        DeviceNode.setDevice_MAC(dev.mac);
        AllDeviceNode.add(DeviceNode);
        AllDeviceNode.addDeviceToGroup(dev.mac);

        //assign device to group from preference
        if (IPToDeviceProfileTable != null
                && IPToDeviceProfileTable.get(dev.ip) != null) {

            Vector<String> deviceGroupID = IPToDeviceProfileTable
                    .get(dev.ip).GroupID;

            if (deviceGroupID != null) {
                for (String groupid : deviceGroupID) {
                    // Group id "0" is skipped. The device already joined AllDeviceNode above.
                    if (groupid.equals("0"))
                        continue;
                    // Every other group id from the profile must exist in deviceGroupTable, or
                    // get() returns null here.
                    deviceGroupTable.get(groupid).addDeviceToGroup(dev.mac);
                    DeviceNode.putGroupToDevice(groupid);
                    // Each group receives its own clone, while the original node stays under
                    // AllDeviceNode and becomes the deviceNodeTable entry.
                    MXconfigDeviceTreeNode DeviceNodeTemp = (MXconfigDeviceTreeNode) DeviceNode
                            .clone();
                    deviceGroupTable.get(groupid).add(DeviceNodeTemp);
                }
            }
        }
        // Keyed by MAC, so a later result for the same device replaces this node in the table.
        deviceNodeTable.put(dev.mac, DeviceNode);

        // count grows on every result, including repeated MACs, and feeds the total label.
        count += 1;

        CountLabel.setText(mainFrameResourceBundle
                .getString("MAIN_FRAME.TOTALCOUNT") + count);

        this.repaint();

    }


}
