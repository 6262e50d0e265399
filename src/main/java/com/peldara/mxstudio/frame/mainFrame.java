/*
 * Runs the single main window of a Swing tool that finds network devices, lists them in a table,
 * groups them in a tree and opens per-device detail tabs and actions. Search callbacks store each
 * found device in the shared DeviceHashtable keyed by MAC. showSearchResult then adds a table row
 * and a node under the ALL group node, and places the device in saved groups when a loaded profile
 * maps its IP. Table and tree selections are mirrored into each other, and the selection drives
 * the detail tabs and which toolbar buttons are enabled. A ping thread and the PingListener
 * re-ping known devices every ten seconds; reachability changes go through updateDeviceData, which
 * repaints and recomputes button access. Profiles are stored as a serialized ProfileInformation,
 * device credentials travel as encrypted Base64 serialized arrays through the clipboard or a file,
 * and getInstance must build the frame before the tree and callbacks are wired.
 */
package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.hotkey.GlobalHotkeyListener;
import com.peldara.mxstudio.frame.menu.MousePopupMenuListener;
import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.profile.ProfileInformation;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.DeviceStatusRenderer;
import com.peldara.mxstudio.frame.table.device.LockStatusIconRenderer;
import com.peldara.mxstudio.frame.table.device.MainDeviceTableModel;
import com.peldara.mxstudio.frame.table.device.MainFrameDeviceTableSelectionListener;
import com.peldara.mxstudio.frame.table.forwarding.ForwardingTable;
import com.peldara.mxstudio.frame.table.iftable.InterfaceTable;
import com.peldara.mxstudio.frame.table.lldp.LLDPInfoTable;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigTreeMouseAdapter;
import com.peldara.mxstudio.pingengine.PingEngine;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.devicepanel.DevicePanelInterface;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.ICMPTool;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.help.JHelp;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import java.awt.Component;
import java.awt.Dimension;
import javax.swing.ImageIcon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.table.lldp.LLDPInfoTableModel;
import com.peldara.mxstudio.library.snmp.SNMP_SETTING;
import com.peldara.mxstudio.library.snmp.SnmpSettingManager;
import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.preference.LanguageSettingDefinitions;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.tool.SortedProperties;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import javax.swing.text.Position;
import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL;
import com.peldara.mxstudio.platform.data.tool.IPDataTool;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import uk.co.westhawk.snmp.util.SnmpUtilities;
import com.peldara.mxstudio.frame.table.search.MultiSearchRangeTableModel;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_BUTTON;
import com.peldara.mxstudio.platform.tool.IPRange;
import java.awt.Container;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import com.peldara.mxstudio.frame.account.AccountDialog;
import com.peldara.mxstudio.frame.dialog.about.aboutDlg;
import com.peldara.mxstudio.frame.dialog.find.FindDialog;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.interoperate.DeviceInformationExchange;
import com.peldara.mxstudio.platform.tool.EncryptionHelper;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import javax.help.HelpSet;
import javax.swing.JFileChooser;
import javax.xml.bind.DatatypeConverter;
import com.peldara.mxstudio.tool.FileFilter;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.ObjectOutputStream;
import com.jidesoft.tree.TreeUtils;
import com.peldara.mxstudio.frame.dialog.ipsearch.LoadIPListDlg;
import com.peldara.mxstudio.frame.profile.IPRangeInformation;
import com.peldara.mxstudio.pingengine.PING_JOB;
import com.peldara.mxstudio.pingengine.PingEngineCallBackUnit;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_INTERFACE_TABLE;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Acts as the broadcast-search, unicast-search and UI-update callback target for the command
 * manager and ICMP tool; getInstance registers this one instance with them, so results from every
 * search path end in handle_bcast_search_result, handle_unicast_search_result or updateUI.
 */
public class mainFrame extends JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE, MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE
{

    /**
     * The single frame, created lazily by getInstance; the constructor is private, so code
     * elsewhere reaches the frame through getInstance and the callbacks registered there point at
     * this object.
     */
    private static mainFrame _instance = null;
    /**
     * Set in the constructor from CommandManager.getInstance(); getInstance reads it right after
     * construction to register the callbacks, so it must be assigned before the constructor
     * returns.
     */
    private static CommandManager cmdManager = null;
    private static ICMPTool icmpTool = null;
    /**
     * Holds the help viewer built by showHelp; it is replaced each time a new help window is
     * opened.
     */
    private static JHelp helpViewer = null;
    /**
     * These four indexes follow the order in which initComponents adds the Information, LLDP,
     * Forwarding and Interface tabs; showDeviceInformation switches on the same values written as
     * literals 0 to 3.
     */
    private static final int TABBED_SELECTED_INDEX_INFORMATION = 0;
    private static final int TABBED_SELECTED_INDEX_LLDP = 1;
    private static final int TABBED_SELECTED_INDEX_FORWARDING = 2;
    private static final int TABBED_SELECTED_INDEX_INTERFACE = 3;

    /**
     * The ALL node receives groupIDCount formatted as text while the counter is still 0, so its id
     * is "0"; showSearchResult and refreshDeviceTableUI compare against this same literal.
     */
    public static final String ALLGROUPID = "0";

    /**
     * Number of rows shown in the device table and in the total label; showSearchResult adds one
     * per result, remove_Device subtracts one per removed row, and refreshDeviceTableUI recounts
     * it when the table is refilled for a group.
     */
    private int count = 0;
    /**
     * Reset when a search starts and compared with the size of devHashtable when it ends; if every
     * stored device reported an unknown lock status, switchToSearchMode shows the firewall
     * message.
     */
    private int unknown_device_count = 0;

    /**
     * User-created groups keyed by group id; the ALL node is held in AllDeviceNode and is not put
     * in this table, so loops over it see user groups only.
     */
    private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    /**
     * MAC to the device node under ALL whose group id list records group membership; SaveProfile
     * reads that list to write each device's groups.
     */
    private Hashtable<String, MXconfigDeviceTreeNode> deviceNodeTable;
    /**
     * IP to saved profile entry, set from a loaded profile; showSearchResult uses it to place
     * newly found devices into their saved groups. It stays null until
     * setDeviceProfileMappingTalbe is called.
     */
    private Hashtable<String, ProfileDeviceInformation> IPToDeviceProfileTable;

    /**
     * Id of the group whose devices currently fill the table; getSelectedGroupNode limits its
     * search to this group and refreshDeviceTableUI skips a refill when asked for the same id.
     */
    private String selected_GroupID;
    /**
     * Ids of groups queued for deletion; addSelectedGroupID fills it, deleteGroupsFromTree
     * consumes it, and clearSelectedGroupID empties it.
     */
    private Vector<String> selected_GroupsID;

    /**
     * In-memory profile: saved group and device entries plus the IP search ranges; SaveProfile
     * rebuilds its device list from the current state before writing it.
     */
    private ProfileInformation profileData;
    /**
     * Top-level group node that holds one child per found device; user groups hold clones of these
     * children.
     */
    private MXconfigGroupTreeNode AllDeviceNode;
    private DefaultMutableTreeNode RootNode;
    /**
     * Device nodes in the current tree selection, rebuilt from scratch by the tree selection
     * listener; remove_Device uses it to tell whether a device was picked under ALL or under a
     * user group.
     */
    private Vector<MXconfigDeviceTreeNode> g_selectedNodes;

    private MXconfigTreeMouseAdapter mainFrameTreeMouseAdapter;

    private DeviceHashtable devHashtable;
    private DeviceSortedTable deviceTable;
    /**
     * Wait dialog shown modally during an IP search to block input; switchToSearchMode toggles its
     * modality and visibility.
     */
    private WaitDialog wdialog = null;
    private LLDPInfoTable lldpInfoTable;
    private DefaultTableModel lldpInfoTableModel;
    /**
     * Device last picked in the table; tab changes and the find dialog use it to refresh the
     * detail tabs.
     */
    private MXSTUDIO_DEVICE LastSelectedDev = null;

    /**
     * Table selection listener; code that removes or bulk-selects rows turns its information
     * updates off and back on around the change so no device detail fetch runs mid-change.
     */
    private MainFrameDeviceTableSelectionListener	dashboardSelectionListener;

    /**
     * Fetched together in one GET; dsiplayDeviceLLDPInformation reads index 0 as the chassis id
     * subtype, 1 as the chassis id, 2 as the system name and 3 as the description.
     */
    private static final String[] lldpLocOIDs =
    {
        "1.0.8802.1.1.2.1.3.1.0", "1.0.8802.1.1.2.1.3.2.0", "1.0.8802.1.1.2.1.3.3.0", "1.0.8802.1.1.2.1.3.4.0",
    };
    /**
     * Walked together with repeated GETNEXT requests; the code reads index 0 as the remote chassis
     * id subtype, 1 as the chassis id, 2 and 3 as the port id subtype and port id, and 4 as the
     * system name.
     */
    private static final String[] lldpRemOIDs =
    {
        "1.0.8802.1.1.2.1.4.1.1.4", "1.0.8802.1.1.2.1.4.1.1.5", "1.0.8802.1.1.2.1.4.1.1.7", "1.0.8802.1.1.2.1.4.1.1.8", "1.0.8802.1.1.2.1.4.1.1.9"
    };
    private static final String ProfileExtensionName = ".MXC";
    private ResourceBundle mainFrameResourceBundle;
    private DevicePanelInterface currentPanel = null;

    /**
     * Shared across the class; getInstance creates it and starts its LLDP agent, and both exit
     * paths stop that agent before the process ends.
     */
    private static ConfigurationOrderGenerator SequenceGenerator;
    private static Vector<MXSTUDIO_DEVICE> deviceSequenceList = null;
    /**
     * Starts true, becomes false when the sequence generator cannot start, and is set back to true
     * by updateDeviceData once no IP conflict remains; canUseSequenceGenerator reports it.
     */
    private static boolean initialSequenceGeneratorOK = true;

    /**
     * Guards showHelp so that at most one help window is open; set when a window is shown and
     * cleared by that window's closing listener.
     */
    private boolean isHelpOpened = false;

    /**
     * IP to MAC for pings that have been queued; created on the first ping and read by checkPing
     * to map a ping reply back to a stored device.
     */
    private Hashtable<String, String> pendingPingIPMACTable;

    /**
     * Replaced by a fresh table each time clearDeviceForwardingInformation runs, so old rows
     * disappear with the old instance.
     */
    private ForwardingTable forwardingTable;
    private InterfaceTable interfaceTable;
    /**
     * Absolute path of the open profile file; an empty string means no profile is open, and
     * SaveProfile does nothing while it is empty.
     */
    private String CurrentProfileName = "";
    private static final String ProfileextendName = ".MXC";
    private static final String AutoGroupingFileNamePrefix = "AutoGrouping";
    /**
     * Last group id handed out; the ALL node takes 0, so the first new group gets "1", and
     * setTreeToDefault resets it to 0.
     */
    private int groupIDCount = 0;
    /**
     * Set while mappingTreeSelectionToTable adds several table rows one by one, so listeners can
     * ask isTreeMultiSelected whether a multi-row mapping is in progress.
     */
    private boolean bMultiSelect = false;

    private JSplitPane BaseSplitPane;
    private JPanel BottomPanel;
    private JSplitPane BottomSplitPane;
    private JLabel CountLabel;
    private JScrollPane DeviceInfoScrollPane;
    private JTextArea DeviceInfoTextArea;
    private JPanel DeviceLLDPPanel;
    private JScrollPane DevicesScrollPane;
    private JLabel Label_LocChassisId;
    private JLabel Label_LocChassisId_Value;
    private JLabel Label_LocDescription;
    private JLabel Label_LocDescription_Value;
    private JLabel Label_LocSysName;
    private JLabel Label_LocSysName_Value;
    private JMenuBar MainMenuBar;
    private JPanel MainPanel;
    private JSplitPane MainSplitPane;
    private JToolBar MainToolBar;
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
    private JButton NewProfileButton;
    private JButton OpenProfileButton;
    private JButton SaveProfileButton;
    private JScrollPane ScrollPane_LLDPInfo;
    private JTabbedPane devicePanel;
    private JScrollPane forwardingPanel;
    private JScrollPane interfacePanel;
    private JTree jDeviceGroupTree;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItemCloseProfile;
    private JMenuItem jMenuItemNewProfile;
    private JMenuItem jMenuItemOpenProfile;
    private JMenuItem jMenuItemSaveProfile;
    private JMenuItem jMenuItem_ExportDeviceInformation;
    private JMenuItem jMenuItem_ExportUnlockFile;
    private JMenuItem jMenuItem_ImportDeviceInformation;
    private JMenuItem jMenuItem_about;
    private JMenuItem jMenuItem_account;
    private JMenuItem jMenuItem_copy;
    private JMenuItem jMenuItem_copyDeviceInformation;
    private JMenuItem jMenuItem_delete;
    private JMenuItem jMenuItem_deselectall;
    private JMenuItem jMenuItem_exit;
    private JMenuItem jMenuItem_find;
    private JMenuItem jMenuItem_help;
    private JMenuItem jMenuItem_pasteDeviceInformation;
    private JMenuItem jMenuItem_preference;
    private JMenuItem jMenuItem_selectall;
    private JMenu jMenu_Edit;
    private JMenu jMenu_File;
    private JMenu jMenu_Help;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator10;
    private JToolBar.Separator jSeparator11;
    private JToolBar.Separator jSeparator12;
    private JPopupMenu.Separator jSeparator13;
    private JPopupMenu.Separator jSeparator14;
    private JToolBar.Separator jSeparator15;
    private JToolBar.Separator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    private JToolBar.Separator jSeparator4;
    private JToolBar.Separator jSeparator5;
    private JPopupMenu.Separator jSeparator6;
    private JPopupMenu.Separator jSeparator7;
    private JPopupMenu.Separator jSeparator8;
    private JPopupMenu.Separator jSeparator9;
    private JScrollPane jscrollPanelDeviceGroupTree;

    /**
     * Creates new form mainFrame
     */
    private mainFrame()
    {
        // The resource bundle must be loaded before initComponents, because initComponents reads
        // every toolbar tooltip from it.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        //Global Font Setting
        Font font = new Font("Dialog", Font.PLAIN, 12);
        // Swaps every Font entry in the look-and-feel defaults for Dialog plain 12 before any
        // component is built, so components created afterwards pick up that font.
        Enumeration keys = UIManager.getLookAndFeelDefaults().keys();
        while (keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            if (UIManager.get(key) instanceof Font)
            {
                UIManager.put(key, font);
            }
        }
        // Builds every Swing field; the rest of the constructor configures those components, so it
        // must come first.
        initComponents();
        // initComponents sets DO_NOTHING_ON_CLOSE, so closing the window only shows this
        // confirmation; on OK the listener switches to EXIT_ON_CLOSE, and JFrame applies that
        // operation after the listeners for this same closing event, which ends the process.
        this.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                JFrame frame = (JFrame) e.getSource();
                int result = JOptionPane.showConfirmDialog(frame, mainFrameResourceBundle.getString("MAIN_FRAME.CLOSE.MESSAGE"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.CLOSE.TITLE"),
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                if (result == JOptionPane.OK_OPTION)
                {
                    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    if (SequenceGenerator != null)
                    {
                        SequenceGenerator.stopLLDPAgent();
                    }
                }
            }
        });
        // The monospaced font keeps the tab-aligned name and value columns written by
        // displayDeviceInformation lined up.
        DeviceInfoTextArea.setFont(new Font("Monospaced", Font.PLAIN, 13));
        cmdManager = CommandManager.getInstance();
        icmpTool = ICMPTool.getInstance();
        // Created non-modal; switchToSearchMode makes it modal only while an IP search runs.
        this.wdialog = new WaitDialog(this, false);
        selected_GroupsID = new Vector<>();
        devHashtable = DeviceHashtable.getInstance();
        deviceGroupTable = new Hashtable<>();
        deviceNodeTable = new Hashtable<>();
        // initDeviceTable assigns deviceTable itself and returns it; the table goes into its
        // scroll pane on the next line.
        deviceTable = initDeviceTable();
        DevicesScrollPane.setViewportView(deviceTable);
        profileData = new ProfileInformation();
        g_selectedNodes = new Vector<>();
        // Only the tree panel is placed on the left of MainSplitPane, so its right side is hidden
        // and the tree fills the pane.
        MainSplitPane.getRightComponent().setVisible(false);
        this.initMenuItems();
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/peldara/mxstudio/frame/images/MXConfig.png"));
        // The LLDP table must exist before it is placed in its scroll pane, and the two clear
        // calls create the initial empty forwarding and interface tables.
        init_LLDPInfoTable();
        ScrollPane_LLDPInfo.setViewportView(lldpInfoTable);
        clearDeviceForwardingInformation();
        clearDeviceInterfaceInformation();
        // Registers the buttons with the access controller; this needs the components from
        // initComponents.
        this.init_Components_AccessLevel();

        UserPreference.getInstance().getBroadcastSearchEnabledTable(cmdManager.getCmdHandlerPackageName());
        //include setting hotkey listener
        Toolkit.getDefaultToolkit().addAWTEventListener(new GlobalHotkeyListener(), AWTEvent.KEY_EVENT_MASK);
        this.setIconImage(icon);
        setTitle(this.mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
        // Overrides the 150-pixel divider position set in initComponents.
        this.BaseSplitPane.setDividerLocation(180);
        // The ping engine runs on its own thread, and PingListener queues jobs to it and polls it
        // for results; both start here, after devHashtable has been assigned, because the listener
        // reads that table.
        Thread pingThread = new Thread(PingEngine.getInstance());
        pingThread.start();
        Thread t = new Thread(new PingListener());
        t.start();
    }

    /**
     * Replaces the placeholder texts set in initComponents with localized labels, so it must run
     * after initComponents.
     */
    private void initMenuItems()
    {
        jMenu_File.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.FILE"));
        jMenuItemNewProfile.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.NEW_PROFILE"));
        jMenuItemOpenProfile.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.OPEN_PROFILE"));
        jMenuItemSaveProfile.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.SAVE_PROFILE"));
        jMenuItemCloseProfile.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.CLOSE_PROFILE"));
        jMenuItem_ExportUnlockFile.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT_UNLOCK_FILE"));
        jMenuItem_ImportDeviceInformation.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFORMATION"));
        jMenuItem_ExportDeviceInformation.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFORMATION"));
        jMenuItem_account.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.ACCOUNT"));
        jMenuItem_preference.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PREFERENCE"));
        jMenuItem_exit.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXIT"));
        jMenu_Edit.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EDIT"));
        jMenuItem_copy.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.COPY"));
        jMenuItem_delete.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.DELETE"));
        jMenuItem_copyDeviceInformation.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.COPYDEVICE"));
        jMenuItem_pasteDeviceInformation.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTEDEVICE"));
        jMenuItem_selectall.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.SELECTALL"));
        jMenuItem_deselectall.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.DESELECTALL"));
        jMenuItem_find.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.FIND"));
        jMenu_Help.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.HELP"));
        jMenuItem_help.setText(mainFrameResourceBundle.getString("MAIN_FRAME.HELP.TITLE"));
        jMenuItem_about.setText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.ABOUT"));

        //save and close profile start disabled
        SaveProfileButton.setEnabled(false);
        jMenuItemSaveProfile.setEnabled(false);
        jMenuItemCloseProfile.setEnabled(false);
    }

    /**
     * Builds the device table: model, renderers, selection listener, popup menu and the keyboard
     * shortcuts that mirror the table selection into the tree.
     */
    private DeviceSortedTable initDeviceTable()
    {
        deviceTable = new DeviceSortedTable();
        deviceTable.setRowHeight(20);
        deviceTable.setModel(new MainDeviceTableModel());
        // Column 3 holds the MAC; addSelectedDevice and the copy header use the same index for the
        // MAC column.
        deviceTable.setDeviceKeyColumn(3);
        // Columns are looked up by header text; JTable.getColumn throws IllegalArgumentException
        // when no column has that identifier, so these strings must match the model's column names
        // exactly.
        deviceTable.getColumn(" ").setCellRenderer(new LockStatusIconRenderer());
        deviceTable.getColumn(" ").setMaxWidth(30);
        deviceTable.getColumn(" ").setMinWidth(30);
        deviceTable.getColumn(" ").setPreferredWidth(30);
        // Applies the status renderer to the text columns.
        deviceTable.getColumn("Model").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("IP Adddress").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("MAC Address").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Serial").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Firmware Version").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Name").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Location").setCellRenderer(new DeviceStatusRenderer());

        // The listener keeps a reference to the table and later calls
        // enableUpdateDeviceInformation; remove_Device and the find dialog turn it off while they
        // change rows.
        dashboardSelectionListener = new MainFrameDeviceTableSelectionListener(deviceTable);
        deviceTable.getSelectionModel().addListSelectionListener(dashboardSelectionListener);
        dashboardSelectionListener.enableUpdateDeviceInformation(true);

        // Right-clicks on the table open the device popup menu through this listener.
        deviceTable.addMouseListener(new MousePopupMenuListener());
        deviceTable.setSelectionForeground(Color.lightGray);
        deviceTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));

        // Only keyReleased does work; by then the table's own key handling for the key press has
        // already changed the selection, so the selection read here is the new one.
        deviceTable.addKeyListener(new KeyListener()
        {
            @Override
            public void keyTyped(KeyEvent e)
            {

            }

            @Override
            public void keyPressed(KeyEvent e)
            {

            }

            @Override
            public void keyReleased(KeyEvent e)
            {
                // Ctrl+A selects every row when there are rows and then mirrors the selection into
                // the tree.
                if (e.getKeyCode() == KeyEvent.VK_A && (e.getModifiers() & InputEvent.CTRL_MASK) != 0)
                {
                    if (deviceTable.getRowCount() > 0)
                    {
                        deviceTable.setRowSelectionInterval(0, deviceTable.getRowCount() - 1);
                    }
                    Vector<MXSTUDIO_DEVICE> selectedDevices = getSelectedDevicesVector();
                    if (selectedDevices != null)
                    {
                        mappingTableSelectionToTree(selectedDevices);
                    }
                }

                // Shift+Up or Shift+Down extends the table selection; reading it on release picks
                // up the extended range before it is mirrored into the tree.
                if ((e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) && (e.getModifiers() & InputEvent.SHIFT_MASK) != 0)
                {
                    Vector<MXSTUDIO_DEVICE> selectedDevices = getSelectedDevicesVector();
                    if (selectedDevices != null)
                    {
                        mappingTableSelectionToTree(selectedDevices);
                    }
                }
            }
        });

        return deviceTable;
    }

    /**
     * Each call adds another resize listener; on every resize the divider moves to 15 percent of
     * the split pane's size, overriding any position the user dragged it to.
     */
    public void setTreeSplitPanLocation()
    {
        this.addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                BaseSplitPane.setDividerLocation(0.15);
            }
        });
    }


    /**
     * Called from getInstance after the constructor, not from the constructor, so the tree model,
     * renderer and listeners are set up only once the frame exists.
     */
    void InitializeDeviceGroupTree()
	{
        // Creates the ALL node and root; AllDeviceNode and RootNode are assigned inside this call.
        jDeviceGroupTree.setModel(createDeviceGroupTreeModel());
        // The renderer is one shared instance; setting its open and closed icons while painting a
        // group row also changes them for rows painted after it.
        jDeviceGroupTree.setCellRenderer(new DefaultTreeCellRenderer() {
				@Override
				public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

					// super fills in text, selection colours and default icons first; the icon and
					// width overrides below then replace them.
					JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

                    ImageIcon TreeIcon = null;
                    ImageIcon GroupClose = null;
                    this.setTextSelectionColor( Color.white);
                    this.setTextNonSelectionColor(Color.BLACK);
					// Group rows use the group icons, and a group with no children gets the open
					// icon so it does not look like a collapsed folder.
					if (value instanceof MXconfigGroupTreeNode)
					{
						MXconfigGroupTreeNode   SettingGroupNode = (MXconfigGroupTreeNode   )value;
                        TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/Group17x15.gif"));
                        GroupClose = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/GroupClose.gif"));

                        this.setClosedIcon(GroupClose);
                        this.setOpenIcon(TreeIcon);
                        if ( SettingGroupNode.getChildCount() == 0 )
                            this.setIcon(TreeIcon);
				        // Preferred width is the text width plus 20 pixels, so longer names are
				        // not cut off after a rename.
				        Dimension iD = label.getPreferredSize();
		                iD.width = label.getFontMetrics(label.getFont()).stringWidth(SettingGroupNode.toString()) + 20;
                        label.setPreferredSize(iD);

					}
					else if (value instanceof MXconfigDeviceTreeNode)
					{
						// Device rows: the node's text is rewritten with the device's current IP
						// on each paint, so an IP change from updateDeviceData shows up after a
						// repaint.
						MXconfigDeviceTreeNode targetNode = (MXconfigDeviceTreeNode)value;

				         // Returns a clone, or null when the MAC is not in devHashtable; a missing
				         // device keeps its old label and default icon.
				         MXSTUDIO_DEVICE dev = getSpecificDevice(targetNode.getDevice_MAC());

				    	if ( dev != null)
				        {
				            targetNode.setUserObject( dev.ip) ;
           					// A device that failed its last ping gets the red icon; the other
           					// branches set the green icon.
           					if ( devHashtable.isDevICMPUnreachable(dev))
           					{
                        		TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/RedLight.png"));
           					}
			 	        	else if (devHashtable.isIPConflict(dev) )
				            {
                        		TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/GreenLight.png"));

							}
				            else
							{

                        		TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/GreenLight.png"));

							}
                            if ( TreeIcon != null)
                            {
                                this.setIcon(TreeIcon);
                            }
				        }
				        Dimension iD = label.getPreferredSize();
		                iD.width = label.getFontMetrics(label.getFont()).stringWidth(targetNode.toString()) + 20;
                        label.setPreferredSize(iD);

					}

					return this;
				}
			});


        // Hides the artificial root, so ALL and the user groups appear as top-level rows.
        jDeviceGroupTree.setRootVisible(false);

        // Right-clicks on the tree go to this adapter.
        mainFrameTreeMouseAdapter =  new MXconfigTreeMouseAdapter(jDeviceGroupTree);
        jDeviceGroupTree.addMouseListener(mainFrameTreeMouseAdapter);

        jDeviceGroupTree.addKeyListener( new KeyListener() {

                    public void keyTyped(KeyEvent e) {
                         }

                    public void keyPressed(KeyEvent e) {
                         }

                    public void keyReleased(KeyEvent e)
                    {
                        // Shift+Up/Down extends the tree selection; mirror it into the device table
                        if ( ( e.getKeyCode() == KeyEvent.VK_DOWN  ||  e.getKeyCode() == KeyEvent.VK_UP)
                                && (e.getModifiers()&InputEvent.SHIFT_MASK) > 0
                            )
                        {
                            mainFrame.getInstance().mappingTreeSelectionToTable();
                        }
                    }
         });

        // Rebuilds g_selectedNodes from the current selection paths; group nodes are left out, and
        // a device node reached through two paths is added once.
        jDeviceGroupTree.addTreeSelectionListener(new TreeSelectionListener() {

              public void valueChanged(TreeSelectionEvent e) {


                  TreePath[] selectedPaths  = jDeviceGroupTree.getSelectionPaths();

                  g_selectedNodes.clear();

                  if ( selectedPaths != null )
                  {
                      for ( int i = 0 ; i < selectedPaths.length ; i++)
                      {
                          if ( selectedPaths[i].getLastPathComponent() instanceof MXconfigDeviceTreeNode)
                            {
                                MXconfigDeviceTreeNode    selectedNode = (MXconfigDeviceTreeNode)selectedPaths[i].getLastPathComponent();
                                if (! g_selectedNodes.contains(selectedNode))
                                    g_selectedNodes.add(selectedNode);


                            }


                      }
                  }

              }
          });
    }


    /**
     * Mirrors the tree selection into the table. With several paths it clears the table selection
     * and adds the row of each selected device node; with one path on a device node it replaces
     * the table selection with that row. A single selected group changes nothing.
     */
    public void mappingTreeSelectionToTable()
    {
        TreeSelectionModel    selectedTreeModel  = jDeviceGroupTree.getSelectionModel();
        TreePath[] selectedPath  = selectedTreeModel.getSelectionPaths();
        if ( selectedPath != null)
        {
            if ( selectedPath.length > 1 )
            {
                // Set around the loop so listeners reacting to each added row can see through
                // isTreeMultiSelected that a multi-row mapping is under way; it is cleared once
                // the loop ends.
                setTreeMultiSelectFlag(true);
                clearTableSelection_for_FIND_function();

                for (int i = 0 ; i < selectedPath.length ; i++)
                {
                    if ( selectedPath[i].getLastPathComponent() instanceof MXconfigDeviceTreeNode)
                    {

                        MXconfigDeviceTreeNode    selectedNode = (MXconfigDeviceTreeNode)selectedPath[i].getLastPathComponent();
                        setSelectedRows(selectedNode.getDevice_MAC());
                    }
                }
                setTreeMultiSelectFlag(false);
            }
            else if ( selectedPath.length == 1 && selectedPath[0].getLastPathComponent() instanceof MXconfigDeviceTreeNode)
            {
                        MXconfigDeviceTreeNode    StartselectedNode = (MXconfigDeviceTreeNode)selectedPath[0].getLastPathComponent();
                setSelectedRow(StartselectedNode.getDevice_MAC());

            }

        }

    }

    /**
     * For each device, scans the ALL subtree breadth first and collects every node whose MAC
     * matches, keeping the order of the input devices; the cost grows with devices times nodes.
     */
    public Vector<MXconfigDeviceTreeNode > getSelectedNodesfromDeviceTable(Vector<MXSTUDIO_DEVICE> selectedDevices)
	{
	    Vector<MXconfigDeviceTreeNode> selectedTreeNodes = new Vector<MXconfigDeviceTreeNode> ();
	    for (MXSTUDIO_DEVICE dev : selectedDevices)
	    {
            Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
			while (eE.hasMoreElements())
			{
				Object element = eE.nextElement();
	            if (element instanceof MXconfigDeviceTreeNode )
	            {
	                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
	                if ( searchNode.getDevice_MAC().equals(dev.mac))
		                selectedTreeNodes.add(searchNode);
	            }
			}


		}
		return 	selectedTreeNodes;
	}



    /**
     * Collects the nodes for MAC inside the selected group: the ALL subtree when ALL is selected,
     * and the user group whose id equals selected_GroupID; an unmatched id gives an empty vector.
     */
    public Vector<MXconfigDeviceTreeNode > getSelectedGroupNode(String MAC)
	{
	    Vector<MXconfigDeviceTreeNode> selectedNodes = new Vector<MXconfigDeviceTreeNode> ();

        if ( AllDeviceNode.getGroupID().equals(selected_GroupID))
        {
            Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
    		while (eE.hasMoreElements())
    		{
    			Object element = eE.nextElement();
    	        if (element instanceof MXconfigDeviceTreeNode )
    	        {
    	            MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
    	            if ( searchNode.getDevice_MAC().equals(MAC))
    	                selectedNodes.add(searchNode);
    	        }
    		}
		}

	      // User groups are searched here because ALL is not in deviceGroupTable and was handled
	      // above.
	      Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = deviceGroupTable.get(aKey);
               if (checkgroupNode.getGroupID().equals(selected_GroupID))
               {
                       Enumeration e = checkgroupNode.breadthFirstEnumeration();
        			while (e.hasMoreElements())
        			{
        				Object element = e.nextElement();
        	            if (element instanceof MXconfigDeviceTreeNode )
        	            {
        	                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
        	                if ( searchNode.getDevice_MAC().equals(MAC))
        	                    selectedNodes.add(searchNode);
        	            }
        			}
                }
           }
		return 	selectedNodes;
	}


    /**
     * Collects every node for MAC in the ALL subtree and in every user group, printing each device
     * node visited to standard output; deleteDeviceNodeInAllGroup uses the result to remove all
     * copies of a device.
     */
    public Vector<MXconfigDeviceTreeNode > searchNode( String MAC)
	{
	    Vector<MXconfigDeviceTreeNode> selectedNodes = new Vector<MXconfigDeviceTreeNode> ();
            Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
    		while (eE.hasMoreElements())
    		{
    			Object element = eE.nextElement();
    	        if (element instanceof MXconfigDeviceTreeNode )
    	        {
    	            MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
                    System.out.println("IP=" +searchNode.get_IP() +" MAC="+ searchNode.getDevice_MAC());
    	            if ( searchNode.getDevice_MAC().equals(MAC))
    	                selectedNodes.add(searchNode);
    	        }
    		}

	      // Groups are visited in the Hashtable's own key order, so the order of the returned
	      // nodes is not fixed.
	      Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = deviceGroupTable.get(aKey);

                       Enumeration e = checkgroupNode.breadthFirstEnumeration();
        			   while (e.hasMoreElements())
        			   {
			       				Object element = e.nextElement();
        	            if (element instanceof MXconfigDeviceTreeNode )
        	            {
         	                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
                            System.out.println("IP=" +searchNode.get_IP() +" MAC="+ searchNode.getDevice_MAC());
         	                if ( searchNode.getDevice_MAC().equals(MAC))
         	                    selectedNodes.add(searchNode);
        	            }
        			   }
           }
		return 	selectedNodes;
	}

	/**
	 * Counts selected table rows.
	 */
	public int getSelectedDeviceCount()
	{
		return deviceTable.getSelectedRowCount();
	}

    /**
     * Mirrors table selection into the tree. Multi_Selected becomes true when more than one device
     * is selected or when a device has several nodes in the selected group; then paths are added,
     * otherwise the one path replaces the selection. Example: one device with a single node gives
     * setSelectionPath; two devices give two addSelectionPath calls.
     */
    public void mappingTableSelectionToTree(Vector<MXSTUDIO_DEVICE> selectedDevices)
    {
          boolean Multi_Selected = false;
          if ( selectedDevices.size() > 1)
          {
                Multi_Selected = true;
          }
          // Clearing first means that paths added below make up the whole new tree selection.
          jDeviceGroupTree.clearSelection();


            for (MXSTUDIO_DEVICE dev: selectedDevices)
            {
                    // Only nodes in the currently selected group are picked, so selecting in the
                    // table does not jump to copies in other groups.
                    Vector<MXconfigDeviceTreeNode> selectedNodeslist = getSelectedGroupNode(dev.mac);
                    if ( selectedNodeslist.size() > 1 )
                        Multi_Selected = true;

                    for (MXconfigDeviceTreeNode selectedNode : selectedNodeslist)
                    {

                        TreePath    SelectedPath = new TreePath(selectedNode.getPath());

                          if ( Multi_Selected )
                                        jDeviceGroupTree.addSelectionPath(SelectedPath);
                            else
                                jDeviceGroupTree.setSelectionPath(SelectedPath);

                    }
            }

    }


    /**
     * Builds a fresh root and ALL node; the ALL node gets groupIDCount as its id, which is 0 on
     * the call from InitializeDeviceGroupTree, and becomes the selected group.
     */
    private TreeModel createDeviceGroupTreeModel() {

        RootNode = new DefaultMutableTreeNode("root");
        DefaultTreeModel DeviceGroupTreeModel = new DefaultTreeModel(RootNode);

        AllDeviceNode = new MXconfigGroupTreeNode(true , "ALL");
        AllDeviceNode.initialize(Integer.toString(groupIDCount));
        RootNode.add(AllDeviceNode);

        selected_GroupID=   AllDeviceNode.getGroupID();


       return DeviceGroupTreeModel;
    }

    public void setDeviceProfileMappingTalbe(Hashtable<String,ProfileDeviceInformation> mappingTable)
    {
        // Hashtable.clone is a shallow copy of the map, so the clear in clearAllChildrenNode
        // empties this copy and not the caller's table, while the entries themselves stay shared.
        IPToDeviceProfileTable = (Hashtable<String , ProfileDeviceInformation>)mappingTable.clone();
    }


	/**
	 * Renames and re-describes a user group. The name conflict check runs only when the name
	 * changes, so saving the same name with a new description succeeds. Returns false with nothing
	 * changed on a conflict.
	 */
	public boolean modifyDeviceGroup(String grouid ,String orignalName ,  String GroupName, String GroupDescription)
	{

        if ( ! orignalName.equals(GroupName) )
        {
            boolean isConflict = checkGroupNameConflict(GroupName);
            if (isConflict)
            {
                return false;
            }
        }


        MXconfigGroupTreeNode   modifyGroupNode = deviceGroupTable.get(grouid);
        if ( modifyGroupNode != null )
        {
            modifyGroupNode.setName(GroupName);
            modifyGroupNode.setDescription(GroupDescription);
            // The tree shows the user object, so it must be updated too for the new name to
            // appear.
            modifyGroupNode.setUserObject(GroupName);

        }
        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        if ( DeviceGroupTreeModel != null)
        {

            DeviceGroupTreeModel.nodeChanged(modifyGroupNode);

        }

        // nodeChanged repaints the row, and the reload refreshes the whole tree structure.
        refreshDeviceGroupTree();
		return true;
	}



    /**
     * True when the tree selection holds this MAC's node directly under ALL. remove_Device then
     * removes the device everywhere; otherwise it removes only the copy picked in a user group.
     */
    public boolean checkifSelectedNodeInAllGroup(String dev_mac)
    {


        for( MXconfigDeviceTreeNode selectedNode : g_selectedNodes)
	    {

            if (selectedNode.getDevice_MAC().equals(dev_mac) && selectedNode.getParent().equals(AllDeviceNode))
                return true;


        }


        return false;
    }

    /**
     * First node for MAC found breadth first under ALL, or null; auto-grouping uses it as the
     * source node to clone into groups.
     */
    public MXconfigDeviceTreeNode   getDeviceTreeNode(String mac)
    {

        Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
		while (eE.hasMoreElements())
		{
			Object element = eE.nextElement();
            if (element instanceof MXconfigDeviceTreeNode )
            {
                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
                if ( searchNode.getDevice_MAC().equals(mac))
	                return searchNode;
            }
		}

		return null;

    }

    /**
     * Linear search of the current tree selection; null when the device is not selected in the
     * tree.
     */
    public MXconfigDeviceTreeNode getSelectedTreeNode(String mac)
    {
        for( MXconfigDeviceTreeNode selectedNode : g_selectedNodes)
	    {
	        if ( selectedNode.getDevice_MAC().equals(mac))
	            return selectedNode;
	    }
	    return null;
    }

	/**
	 * Removes a device from the tree: every node copy found by searchNode is dropped from the
	 * groups listed in its group id list and then removed from its parent through the model, so
	 * the tree gets removal events.
	 */
	public void deleteDeviceNodeInAllGroup(String device_MAC)
	{


	    Vector<MXconfigDeviceTreeNode> selectedNodes = searchNode(device_MAC);

        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        if ( DeviceGroupTreeModel != null)
        {
            for( MXconfigDeviceTreeNode removeNode : selectedNodes)
    	    {
                Vector<String> groupid_list = removeNode.getgroupIDlist();

                // Iterates over a copy because the loop removes ids from the node's live list; the
                // break ends the loop once that list is empty.
                for (String groupid : new Vector<String>(groupid_list))
                {
                 	MXconfigGroupTreeNode   belongGroup = deviceGroupTable.get(groupid) ;
                	belongGroup.removeDevice(device_MAC);
                	groupid_list.remove(groupid);
                    if (groupid_list.size() == 0)
                        break;

                }
                DeviceGroupTreeModel.removeNodeFromParent(removeNode);

    	    }
        }

	}



	/**
	 * Removes one node from its parent user group and drops that group from the node's list; the
	 * device stays in ALL, in devHashtable and in any other group.
	 */
	public void deleteDeviceFromTree(MXconfigDeviceTreeNode selectedNode)
	{
            DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();

            MXconfigGroupTreeNode   parentnode   = (MXconfigGroupTreeNode)selectedNode.getParent();
            MXconfigGroupTreeNode   belongGroup = deviceGroupTable.get(parentnode.getGroupID());

            belongGroup.removeDevice(selectedNode.getDevice_MAC());
            Vector<String> grouplist = selectedNode.getgroupIDlist();
        	grouplist.remove(parentnode.getGroupID());
            DeviceGroupTreeModel.removeNodeFromParent(selectedNode);

	}

	/**
	 * Empties the queue of groups picked for deletion.
	 */
	public void clearSelectedGroupID()
	{
		selected_GroupsID.clear();
	}

    /**
     * Deletes every queued group: clears its id from member devices, removes the node, reloads the
     * tree, drops the group from deviceGroupTable and clears the table and info area. The queue
     * itself is left for clearSelectedGroupID.
     */
    public void deleteGroupsFromTree()
    {
            DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
            for( String groupid: selected_GroupsID)
            {
            	if ( DeviceGroupTreeModel != null)
            	{

	            		MXconfigGroupTreeNode   GroupNode = deviceGroupTable.get(groupid);
	            		if ( GroupNode != null)
	            		{
	            			// Member devices lose this group id before the node disappears, so
	            			// their group lists and the removed group stay consistent.
	            			deletegroup_FromDeviceGroupList(groupid ,  GroupNode.getDeviceList() );
	                		DeviceGroupTreeModel.removeNodeFromParent(GroupNode);
	                    	refreshDeviceGroupTree();
	    	                deviceGroupTable.remove(groupid);

	    	                DeviceInfoTextArea.setText("");
							deviceTable.clearSelection();
			                deviceTable.getRowSorter().setSortKeys(null);
			                deviceTable.clear();

	                	}

            	}
            }
    }


	/**
	 * For each member MAC, removes the group id from the device node's list and also removes the
	 * device's entry from deviceNodeTable. SaveProfile then finds no node for that device and
	 * writes it with the ALL id only.
	 */
	private void deletegroup_FromDeviceGroupList(String groupid ,  Vector<String> devicelist )
	{
        MXconfigDeviceTreeNode devNode;
        Vector<String> grouplist;
        for ( String mac : devicelist)
        {
        	devNode = deviceNodeTable.get(mac);
            if ( devNode != null)
            {
               	grouplist = devNode.getgroupIDlist();
            	grouplist.remove(groupid);
        		deviceNodeTable.remove(mac);
            }
        }
	}


   /**
    * Reports a name clash with an existing group and, on a clash, records ProductName in that
    * group. Auto-grouping relies on this: two keys mapped to the same group name end in one group
    * that lists both products.
    */
   private boolean checkGroupNameConflict(String groupName ,String ProductName)
    {
           Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = deviceGroupTable.get(aKey);
               if (checkgroupNode.getName().equals(groupName))
               {
            		checkgroupNode.addProductString(ProductName);
            		return true;
               }
           }

        return false;
    }

    /**
     * Plain name clash check used for user-created groups; unlike the overload above it changes
     * nothing.
     */
    private boolean checkGroupNameConflict(String groupName)
    {
           Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = deviceGroupTable.get(aKey);
               if (checkgroupNode.getName().equals(groupName))
               {
            		return true;
               }
           }

        return false;
    }




   /**
    * Adds a group that also carries a product string. An empty id gets a new one, ++groupIDCount,
    * so with the counter at 2 the group is "3". A given id is used as is and the counter still
    * moves up by one. A name clash returns false and only adds the product to the existing group.
    */
   public boolean addDeviceGroupToTree(String grouid ,String GroupName , String GroupDescription , String ItemName)
   {
        boolean isConflict = checkGroupNameConflict(GroupName, ItemName);
        if (isConflict)
        {
            return false;
        }

        if ( grouid.length() == 0 )//new add
        	grouid = Integer.toString(++groupIDCount);
        else
        	groupIDCount++;

        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        MXconfigGroupTreeNode GroupNode = new MXconfigGroupTreeNode(true,GroupName);
        GroupNode.initialize(grouid);
        GroupNode.setDescription(GroupDescription);
        GroupNode.addProductString(ItemName);
        if ( DeviceGroupTreeModel != null)
        {
            // The group is appended after the existing top-level rows and recorded under its id;
            // both steps depend on the tree already having a model.
            DeviceGroupTreeModel.insertNodeInto(GroupNode, RootNode, RootNode.getChildCount());
            deviceGroupTable.put(grouid, GroupNode);
        }

	    return true;
   }


   /**
    * Same as the overload above without a product string, and the name clash check here changes
    * nothing.
    */
   public boolean addDeviceGroupToTree(String grouid ,String GroupName , String GroupDescription )
   {
        boolean isConflict = checkGroupNameConflict(GroupName);
        if (isConflict)
        {
            return false;
        }

        if ( grouid.length() == 0 )//new add
        	grouid = Integer.toString(++groupIDCount);
        else
        	groupIDCount++;

        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        MXconfigGroupTreeNode GroupNode = new MXconfigGroupTreeNode(true,GroupName);
        GroupNode.initialize(grouid);
        GroupNode.setDescription(GroupDescription);
        if ( DeviceGroupTreeModel != null)
        {
            DeviceGroupTreeModel.insertNodeInto(GroupNode, RootNode, RootNode.getChildCount());
            deviceGroupTable.put(grouid, GroupNode);
        }
        return true;
   }

    /**
     * Picks the auto-grouping file name in the working directory from the user's language setting
     * or the system locale. Example: language de and region DE give
     * "AutoGrouping_de_DE.properties"; when that file is missing the name falls back to the en_US
     * file, whose existence is not checked here.
     */
    private String getProductTypeFileName()
    {
        String Grouping_FILE="";
        String Lang="";
        String Region="";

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

        Grouping_FILE = "AutoGrouping_"+ Lang+ "_" + Region +".properties";
        File f = new File(Grouping_FILE);
        if(!f.exists())
        {
            Grouping_FILE = "AutoGrouping_en_US.properties";
        }

        return Grouping_FILE;
    }

    /**
     * Groups found devices by model. Each property key is a product and its value a group name,
     * used as both name and description. A group is created per distinct name, and then every
     * device whose model a group lists is cloned into that group.
     */
    public void  autoGroupingBySBUProduct() {

        String Grouping_FILE="";

        // With no devices there is nothing to group, so the user is told and the tree is left as
        // it is.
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
            // Read as UTF-8 so non-ASCII group names in the file survive.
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
                    // This call passes the key without its first character as the product string.
                    addDeviceGroupToTree( "", propertyValue, propertyValue, tempString );
                }
                else{
                    addDeviceGroupToTree( "", propertyValue, propertyValue , key );


                }
            }//while
            // Second pass: for each stored device, every group (including ones made before this
            // run) is checked for the device's model.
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

                                                if (targetNode!=null)
                                                   targetDeviceNode.add(targetNode);
                                                // The vector carries at most one node per call and
                                                // is cleared right after, so the device is assigned
                                                // to each matching group separately.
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
            // A missing or unreadable file is only logged; the tree is still expanded below.
            System.out.println("PREFERENCE File Not Found.");
        }

        // getRowCount is read on every pass, so rows that appear as groups expand are also visited
        // and expanded.
        for (int i = 0; i < jDeviceGroupTree.getRowCount(); i++)
        {
            jDeviceGroupTree.expandRow(i);
        }
       // getNextMatch finds the first row whose text starts with "ALL", so the long ALL list is
       // collapsed while the groups stay open.
       jDeviceGroupTree.collapsePath( jDeviceGroupTree.getNextMatch("ALL", 0, Position.Bias.Forward) );

    }

    /**
     * Repaints and revalidates the tree, then reloads from the root so structural edits made
     * directly on nodes become visible.
     */
    public void refreshDeviceGroupTree() {
        //force to repaint
        jDeviceGroupTree.repaint();
        jDeviceGroupTree.validate();
        DefaultTreeModel DeviceGroupTreeModel = (DefaultTreeModel) jDeviceGroupTree
                .getModel();
        // reload sends a structure-changed event for the whole tree; callers that want groups open
        // again call expandDeviceGroupTree.
        if (DeviceGroupTreeModel != null)
            DeviceGroupTreeModel.reload(RootNode);
    }

    /**
     * Places device nodes into a group. An unknown group id skips every device but the tree is
     * still refreshed. A device already listing the group id is not cloned again; otherwise a
     * clone goes under the group and the source node records the group id.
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

            // The group's MAC list is updated before the duplicate check, for devices already in
            // the group too.
            targetGroupNode.addDeviceToGroup(devNode.getDevice_MAC());
            Vector<String> containGrouplist = devNode.getgroupIDlist();

            for (String eachgroupid : containGrouplist) {
                if (groupid.equals(eachgroupid)) {
                    isAlreadyExitInGroup = true;
                    break;
                }
            }
            if (!isAlreadyExitInGroup) {
                // The clone, not the source node, goes under the group, so the source stays under
                // ALL and the group gets its own copy.
                MXconfigDeviceTreeNode newNode = (MXconfigDeviceTreeNode) devNode
                        .clone();
                if (DeviceGroupTreeModel != null) {
                    targetGroupNode.add(newNode);
                    // The source node carries the membership list, and deviceNodeTable points at
                    // it; SaveProfile reads the groups from there.
                    devNode.putGroupToDevice(groupid);
                    deviceNodeTable.put(devNode.getDevice_MAC(), devNode);
                }
            }
        }

        refreshDeviceGroupTree();
    }



     /**
      * Synchronized lazy creation. The order matters: construct the frame, build the tree,
      * register this instance with the command manager and ICMP tool, install the progress dialog,
      * then start the sequence generator. A startup failure shows one information dialog while the
      * frame is being created.
      */
     public static synchronized mainFrame getInstance() {

        if (_instance == null) {
            _instance = new mainFrame();
            _instance.InitializeDeviceGroupTree();

            // Registration needs _instance to be assigned, which is why it happens here and not in
            // the constructor.
            cmdManager.register_bcast_search_callback(_instance);
            cmdManager.register_unicast_search_callback(_instance);
            cmdManager.register_ui_update_callback(_instance);

            icmpTool.register_unicast_search_callback(_instance);
            ExecuteProgressDialogFactory.getInstance().setExecuteProgressDialog( new ExecuteProgressDialog( _instance , true));


            try{
                    SequenceGenerator = ConfigurationOrderGenerator.getInstance();
                    if( SequenceGenerator!=null ){
                        // A return of -1 from the capture check marks the generator unusable and
                        // skips the SNMP setup and LLDP agent start.
                        if( SequenceGenerator.getWinpcapEnabled() == -1 )
                            initialSequenceGeneratorOK = false;
                        else{
                            //set SNMP Configuration Setting
                            SnmpSettingManager snmpSettingManager = SnmpSettingManager.getInstance();
                            // The generator gets the current SNMP settings before its LLDP agent
                            // starts.
                            SequenceGenerator.setSNMPSetting(snmpSettingManager.getSNMPSetting());
                            // A return of -1 from the agent start also marks the generator
                            // unusable, but the sequence list is still created.
                            int ret = SequenceGenerator.startLLDPAgent();
                            if( ret == -1 )
                                initialSequenceGeneratorOK = false;

                            if (deviceSequenceList == null)
                                deviceSequenceList = new Vector<MXSTUDIO_DEVICE>();

                        }
                    }
            } catch ( Exception ex ) {
                // Any exception during setup marks the generator unusable and is reported to the
                // user below.
                System.out.append("initial sequence generator error");
            initialSequenceGeneratorOK = false;
            }

            // One dialog per process, shown only when the frame is first created.
            if( !initialSequenceGeneratorOK ){
                ResourceBundle resourceHandler = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
                JOptionPane.showMessageDialog(_instance, resourceHandler.getString("PANEL.MULTICONFIG.SEQUENCELIST.INITIALFAIL"), resourceHandler.getString("PANEL.MULTICONFIG.SEQUENCELIST.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return _instance;
    }

    /**
     * Registers toolbar buttons and menu items with the access controller. Each gets a privilege
     * (function key with a default level), a lock condition, and flags saying whether IP
     * conflicts, several devices or mixed models are accepted; refreshaccessiableController later
     * reports the same conditions for the current selection.
     */
    private void init_Components_AccessLevel() {

        //Accessable controller settings
        AccessiableController accessiableController = AccessiableController
                .getInstance();
        UserPrivilegeManager UM = UserPrivilegeManager.getInstance();

        // Search buttons ignore lock state, so they stay usable when nothing is selected or
        // devices are locked.
        accessiableController
                .addComponent(
                        MenuBroadcastSearchButton,
                        UM.getFunctionPrivilege("MENU.BROADCASTSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuIPListSearchButton,
                        UM.getFunctionPrivilege("MENU.IPSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuIPSearchButton,
                        UM.getFunctionPrivilege("MENU.IPSEARCH", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuConfigureNetworkButton,
                        UM.getFunctionPrivilege("MENU.CONFIGURENETWORK", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        Menu8021QVlanButton,
                        UM.getFunctionPrivilege("MENU.CONFIGURE8021QVLAN", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuConfigureRedundancyButton,
                        UM.getFunctionPrivilege("MENU.CONFIGUREREDUNDANCY", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuConfigureOthersButton,
                        UM.getFunctionPrivilege("MENU.CONFIGUREOTHERS", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuCLIConfigureButton,
                        UM.getFunctionPrivilege("MENU.CLICONFIGURE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuUpgradeFirmwareButton,
                        UM.getFunctionPrivilege("MENU.UPGRADEFIRMWARE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuExportConfigurationButton,
                        UM.getFunctionPrivilege("MENUEXPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuImportConfigurationButton,
                        UM.getFunctionPrivilege("MENU.IMPORTCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        // Copy configuration is flagged against multiple devices and mixed models, unlike most
        // configuration buttons.
        accessiableController
                .addComponent(
                        MenuCopyConfigurationButton,
                        UM.getFunctionPrivilege("MENU.COPYCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_NO);

        // The unlock button is tied to the before-unlock condition, the opposite of the
        // configuration buttons.
        accessiableController
                .addComponent(
                        MenuUnlockButton,
                        UM.getFunctionPrivilege("MENU.UNLOCKT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_BEFORE_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuWebConsoleButton,
                        UM.getFunctionPrivilege("MENU.WEB", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        MenuTelnetConsoleButton,
                        UM.getFunctionPrivilege("MENU.TELNET", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        Menu8021QVlanButton,
                        UM.getFunctionPrivilege("MENU.CONFIGURE8021QVLAN", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK,
                        AccessiableController.DIFFERENTMODEL_NO);

        accessiableController
                .addComponent(
                        MenuExitButton,
                        UM.getFunctionPrivilege("MENU.EXIT", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        jMenuItem_account,
                        UM.getFunctionPrivilege("MENU.PREFERENCE", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        accessiableController
                .addComponent(
                        jMenuItem_preference,
                        UM.getFunctionPrivilege("MENU.PREFERENCE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);


        accessiableController
                .addComponent(
                        MenuHelpButton,
                        UM.getFunctionPrivilege("MENU.HELP", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR),
                        UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK, // don't care for lock condition
                        AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);

        // Applies the registrations made above to the components.
        accessiableController.initComponents();
    }

    /**
     * The LLDP table gets a default table model so dsiplayDeviceLLDPInformation can add and remove
     * rows directly.
     */
    private void init_LLDPInfoTable() {
        lldpInfoTable = new LLDPInfoTable();
        lldpInfoTableModel = new LLDPInfoTableModel();
        lldpInfoTable.setModel(lldpInfoTableModel);
    }

    /**
     * Devices reporting LOCK_STATUS_UNKNOWN are counted in unknown_device_count. Unicast results are
     * never counted there.
     */
    public synchronized void handle_bcast_search_result(MXSTUDIO_DEVICE dev) {
        // The count is compared with the number of stored devices when the search ends to decide
        // on the firewall message.
        if(dev.getLockStatus() == MXSTUDIO_DEVICE.LOCK_STATUS_UNKNOWN)
            unknown_device_count++;

        // Puts by MAC under the table's lock because ping threads iterate the same table; a device
        // with a MAC already stored replaces the entry, and showSearchResult still adds a row and
        // a node for it.
        synchronized (devHashtable){
            devHashtable.put(dev.mac, dev);
        }
        showSearchResult(dev);
    }

    /**
     * Same as the broadcast path, except unknown lock states are not counted.
     */
    @Override
    public synchronized void handle_unicast_search_result(MXSTUDIO_DEVICE dev) {
        synchronized (devHashtable){
            devHashtable.put(dev.mac, dev);
        }
        showSearchResult(dev);
    }

    /**
     * Shows one search result: adds a table row, adds a node named by IP under ALL with the MAC
     * recorded in ALL's list, copies the node into saved groups when the profile maps this IP,
     * records the node, and updates the count label.
     */
    public void showSearchResult(MXSTUDIO_DEVICE dev) {
        ((MainDeviceTableModel) (deviceTable.getModel())).addRow(dev);

        //display in tree control
        MXconfigDeviceTreeNode DeviceNode = new MXconfigDeviceTreeNode(
                false, dev.ip);
        DeviceNode.setDevice_MAC(dev.mac);
        // The ALL node's child list and its MAC list are updated together; refreshDeviceTableUI
        // reads the MAC list, and the tree shows the children.
        AllDeviceNode.add(DeviceNode);
        AllDeviceNode.addDeviceToGroup(dev.mac);

        //assign device to group from preference
        if (IPToDeviceProfileTable != null
                && IPToDeviceProfileTable.get(dev.ip) != null) {

            // Example: a profile entry for this IP with group ids "0" and "2" leaves the device
            // under ALL and adds a clone to group 2, and the ALL node's id list gains "2".
            Vector<String> deviceGroupID = IPToDeviceProfileTable
                    .get(dev.ip).GroupID;

            if (deviceGroupID != null) {
                for (String groupid : deviceGroupID) {
                    // "0" is the ALL group, which the device already joined above.
                    if (groupid.equals("0"))
                        continue;
                    // The group must already be in deviceGroupTable; profile loading creates the
                    // saved groups before devices are searched.
                    deviceGroupTable.get(groupid).addDeviceToGroup(dev.mac);
                    DeviceNode.putGroupToDevice(groupid);
                    // Cloned after putGroupToDevice, so the clone is taken from a node that
                    // already lists this group.
                    MXconfigDeviceTreeNode DeviceNodeTemp = (MXconfigDeviceTreeNode) DeviceNode
                            .clone();
                    deviceGroupTable.get(groupid).add(DeviceNodeTemp);
                }
            }
        }
        // Maps MAC to the ALL node, which carries the membership list that SaveProfile later
        // writes.
        deviceNodeTable.put(dev.mac, DeviceNode);

        count += 1;

        CountLabel.setText(mainFrameResourceBundle
                .getString("MAIN_FRAME.TOTALCOUNT") + count);

        this.repaint();

    }
    
    /**
     * IP and MAC pair used to sort devices by numeric IP before rows or nodes are rebuilt.
     */
    class DeviceSortedInfor{
        String dev_ip;
        String dev_MAC;
        
        public DeviceSortedInfor(){
            
        }
    }
    
    /**
     * Brackets a search. Starting resets the unknown counter, disables the three search buttons
     * and, for an IP search, shows the wait dialog modally. Ending warns when every stored device
     * has an unknown lock state, re-enables the buttons and hides the wait dialog.
     */
    public void switchToSearchMode(boolean nowSearch, boolean isIPSearch){
        if(nowSearch){

            unknown_device_count = 0;
            MenuBroadcastSearchButton.setEnabled(false);
            MenuIPSearchButton.setEnabled(false);
            MenuIPListSearchButton.setEnabled(false);
            
            // temporal disable, need to call thread to enable
            if(isIPSearch){
                // A modal setVisible blocks the calling thread until the dialog closes, so it runs
                // on its own thread and the caller can go on with the search.
                Thread wThread = new Thread(new Runnable(){

                    @Override
                    public void run() {
                        // block input
                        if(wdialog != null){
                            wdialog.setLocationRelativeTo(null);
                            wdialog.setModal(true);
                            wdialog.setVisible(true);
                        }
                    }

                });        
                wThread.start();
            }
        }else{
            // alert (if all devices are unknown)
            if((devHashtable.values().size() > 0) && (unknown_device_count >= devHashtable.values().size())) {
                // The test uses every stored device, including ones from earlier searches.
                // Example: 5 stored and 5 unknown shows the message; 5 stored and 4 unknown does
                // not.
                javax.swing.JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.BROADCAST.FIREWALL"), mainFrameResourceBundle.getString("MAIN_FRAME.BROADCAST.INFORMATION"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }        
            
            MenuBroadcastSearchButton.setEnabled(true);
            MenuIPSearchButton.setEnabled(true);
            MenuIPListSearchButton.setEnabled(true);
            
            if(isIPSearch){
                if(wdialog != null){
                    // unblock input
                    wdialog.setModal(false);
                    // Making the dialog non-modal before hiding it releases the thread blocked in
                    // setVisible(true).
                    wdialog.setVisible(false);
                }                
            }
        }
    }
    
    /**
     * Set by the table selection listener; tab changes and the find dialog read it back.
     */
    public void setLastSelectedDev(MXSTUDIO_DEVICE dev) {
        this.LastSelectedDev = dev;
    }
    
    /**
     * Fills the selected detail tab for dev and then hands the device to showDevicePanel; a null
     * device returns at once. Tab 0 shows a handler panel or parsed text, tab 1 LLDP neighbours,
     * tab 2 the forwarding table and tab 3 the interface table.
     */
    public void showDeviceInformation(MXSTUDIO_DEVICE dev) {
        
        if (dev == null) {
            return;
        }
        
        int s_index = devicePanel.getSelectedIndex();
        
        // content depends on the selected tab
        switch (s_index) {
            case 0:
                MXSTUDIO_COMMAND_HANDLER cmdHandler = null;
                // Without a command handler the Information tab is left unchanged.
                cmdHandler = dev.getCommandHandler();
                
                if (cmdHandler != null) {
                    
                    MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL get_info_panel_Handler;
                    
                    // info panel
                    if (cmdHandler instanceof MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL) {
                        get_info_panel_Handler = (MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL) cmdHandler;

                        // The value 2000 is passed to the handler as its timeout; a null result
                        // falls through to the text path below.
                        Object panel = get_info_panel_Handler.get_info_object(dev.ip, dev.mac, 2000);

                        if (panel != null) {
                            devicePanel.setComponentAt(0, (JPanel) panel);
                            // Leaves the switch so the text area is not put back over the panel
                            // just installed.
                            break;                               
                        }
                    }
                    // Puts the text area back in case an earlier device had replaced it with a
                    // panel.
                    devicePanel.setComponentAt(0, DeviceInfoTextArea);
                    // try to get information
                    String info = cmdHandler.get_info(dev.ip, dev.mac, 2000);

                    // A null reply shows an error message and leaves the area empty; a non-null
                    // reply is parsed into aligned lines.
                    if (info != null) {
                        // need to deal with string first
                        displayDeviceInformation(info);
                    } else {
                        javax.swing.JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("MAIN_FRAME.ERRORMSG.GETINFOFAIL"),mainFrameResourceBundle.getString("MAIN_FRAME.ERRORMSG.INFORMATION"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
                        // set string
                        displayDeviceInformation("");
                    }
                    
                }
                break;
            case 1:
                // For a device flagged with an IP conflict, SNMP requests to that IP could reach
                // another device, so the tab is cleared instead of queried.
                if(devHashtable.isIPConflict(dev)){
                    clearDeviceLLDPInformation();
                }
                else{
                    dsiplayDeviceLLDPInformation(dev);
                }
                break;
            case 2:
                displayDeviceForwardingInformation(dev);
                break;
            case 3:
                displayDeviceInterfaceInformation(dev);
                break;
            default:
                break;
        }
        // Runs for whichever tab is selected.
        showDevicePanel(dev);
    }
    
    private void displayDeviceInformation(String info){
        DeviceInfoTextArea.setText("");
        int index;
        int pindex = 0;
        while((index = info.indexOf("\t", pindex)) != -1) {
            String name = info.substring(pindex,index);
            pindex = index + 1;
            if((index = info.indexOf("\n", pindex)) == -1) {
                break;
            }
            
            String value = info.substring(pindex,index);
            pindex = index + 1;
            
            if(name.length() < 8) {
                DeviceInfoTextArea.append(name + "\t\t" + value + "\n");
            } else {
                DeviceInfoTextArea.append(name + "\t" + value + "\n");
            }
        }
        // When no pair was found, for example text without tabs, the raw reply is shown as it is.
        if(DeviceInfoTextArea.getText().length() == 0) {
            DeviceInfoTextArea.append(info);
        }
        // Moves the caret to the start so the view opens at the first line instead of the last
        // appended one.
        DeviceInfoTextArea.setCaretPosition(0);
    }
    
    /**
     * Blanks the three local labels and removes every neighbour row; it is also the error path of
     * the LLDP walk, so a failed walk blanks the local values shown before it.
     */
    private void clearDeviceLLDPInformation(){
        Label_LocChassisId_Value.setText("");
        Label_LocSysName_Value.setText("");
        Label_LocDescription_Value.setText("");
        
        while(lldpInfoTableModel.getRowCount() > 0){
            lldpInfoTableModel.removeRow(0);
        }
    }
    /**
     * Reads the device's local LLDP values with one GET, then walks the remote neighbour columns
     * with GETNEXT, adding one row per neighbour until the returned OIDs leave the first column's
     * subtree.
     */
    private void dsiplayDeviceLLDPInformation(MXSTUDIO_DEVICE dev) {
        clearDeviceLLDPInformation();

        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance ();
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        // Two retries, with the intervals 750 and 800 given to the SNMP operation.
        snmpOperation.setRetryIntervals(new int[]{750,800});
        SnmpResponse response = null;
        try{
            response = snmpOperation.sync_get_response(lldpLocOIDs);
        }catch(SnmpException ex){
            Label_LocChassisId_Value.setText("Not Available");
            Label_LocSysName_Value.setText("Not Available");
            Label_LocDescription_Value.setText("Not Available");
            return;
        }
                
        // Exception, null reply and SNMP error index are all shown as "Not Available", and the
        // neighbour walk is skipped.
        if((response == null)){
            Label_LocChassisId_Value.setText("Not Available");
            Label_LocSysName_Value.setText("Not Available");
            Label_LocDescription_Value.setText("Not Available");  
            return;
        } else if(response.errorIndex != 0){
            Label_LocChassisId_Value.setText("Not Available");
            Label_LocSysName_Value.setText("Not Available");
            Label_LocDescription_Value.setText("Not Available");            
            return;
        }
        
        String LocChassisId_Value;        
        String LocSysName_Value;
        String LocDescription_Value;
        
        try{
            // Subtype 4 is treated as a MAC address and shown as hex; any other subtype is decoded
            // as UTF-8 text.
            int locChassisIdSubtype = Integer.parseInt(response.getValue(0));
            
            switch(locChassisIdSubtype){
                case 4: // mac address
                    LocChassisId_Value = SnmpUtilities.toHexString(response.getValueByte(1));
                    break;
                default:
                    LocChassisId_Value = new String(response.getValueByte(1),"UTF-8");
                    break;
            }
            
            // System name and description prefer the raw bytes decoded as UTF-8 and fall back to
            // the library's string form when no bytes come back.
            byte[] LocSysName_Value_Byte = response.getValueByte(2);
            if(LocSysName_Value_Byte != null){
                LocSysName_Value = new String(LocSysName_Value_Byte,"UTF-8");
            }
            else{
                LocSysName_Value = response.getValue(2);
            }
            
            byte[] LocDescription_Value_Byte = response.getValueByte(3);
            if(LocDescription_Value_Byte != null){
                LocDescription_Value = new String(LocDescription_Value_Byte,"UTF-8");
            }
            else{
                LocDescription_Value = response.getValue(3);
            }
                
        }catch(Exception e){
            // A value that cannot be parsed or decoded stops the method with "Unknown Format" and
            // no neighbour rows.
            Label_LocChassisId_Value.setText("Unknown Format");
            Label_LocSysName_Value.setText("");
            Label_LocDescription_Value.setText("");            
            return;
        }    
        
        Label_LocChassisId_Value.setText(LocChassisId_Value);
        Label_LocSysName_Value.setText(LocSysName_Value);
        Label_LocDescription_Value.setText(LocDescription_Value);    
        
        
        boolean get_more = true;
        int GetNextCount = 0;
        // Working copy of the column OIDs; after each reply it is overwritten with the returned
        // OIDs, so the next GETNEXT continues after them.
        String[] lldpRemGetOIDs = lldpRemOIDs.clone();
        while(true){
            SnmpOperation snmpNextOperation = snmpPDUGenerator.createGetOperation(dev.ip);
            // One retry per step, shorter than the local GET.
            snmpNextOperation.setRetryIntervals(new int[] {750});    
            response = null;
            try{
                response = snmpNextOperation.sync_getNext_response(lldpRemGetOIDs);
            }catch(SnmpException ex){   
                clearDeviceLLDPInformation();
                return;
            }
            
            if((response == null)){
                clearDeviceLLDPInformation();
                return;       
            } else if(response.errorIndex != 0){
                clearDeviceLLDPInformation();
                return;    
            } else{
                // A returned OID shorter than the first column's base cannot belong to it, so the
                // walk ends with everything cleared.
                if(response.getOid(0).length() < lldpRemOIDs[0].length()){
                    clearDeviceLLDPInformation();
                    return;
                }
                // Counts replies, including the first one that leaves the subtree; a count of 1 at
                // that point means no neighbour was found.
                GetNextCount++;
                if(response.getOid(0).startsWith(lldpRemOIDs[0])){
                    // The local port is the second-to-last dotted part of the returned OID.
                    // Example: an OID ending in ".0.3.1" splits into parts ending "0", "3", "1",
                    // which gives port "3".
                    String[] oids = response.getOid(0).split("\\.");
                    
                    String LocPortNum = oids[oids.length - 2];
                    
                    String RemChassisId_Value;
                    String RemSysName_Value;
                    try{
                        // Same decoding as the local chassis id; if parsing fails, the library's
                        // string values are used instead of dropping the row.
                        int remChassisIdSubtype = Integer.parseInt(response.getValue(0));
                        switch(remChassisIdSubtype){
                            case 4: // mac address
                                RemChassisId_Value = SnmpUtilities.toHexString(response.getValueByte(1));
                                break;
                            default:
                                RemChassisId_Value = new String(response.getValueByte(1),"UTF-8");
                                break;
                        }
                        
                        byte[] RemSysName_Value_Byte = response.getValueByte(4);
                        if(RemSysName_Value_Byte != null){
                            RemSysName_Value = new String(RemSysName_Value_Byte,"UTF-8");
                        }
                        else{
                            RemSysName_Value = response.getValue(4);
                        }
                        
                    }catch(Exception e){
                        RemChassisId_Value = response.getValue(1);
                        RemSysName_Value = response.getValue(4);
                    }                    
                    
                    lldpInfoTableModel.addRow(new Object[]{
                            LocPortNum,
                            RemChassisId_Value, // remChassisId
                            response.getValue(2), // remPortIdSubtype
                            response.getValue(3), // remPortId
                            RemSysName_Value// remSysName
                        });
                    
                    // The next request starts after the OIDs just returned, walking the five
                    // columns in step.
                    lldpRemGetOIDs[0] = response.getOid(0);
                    lldpRemGetOIDs[1] = response.getOid(1);
                    lldpRemGetOIDs[2] = response.getOid(2);
                    lldpRemGetOIDs[3] = response.getOid(3);
                    lldpRemGetOIDs[4] = response.getOid(4);
                    
                }
                else{
                    get_more = false;
                    // Leaving the subtree on the first reply means no neighbour rows; the clear
                    // also blanks the local labels set above.
                    if(GetNextCount <= 1){
                        clearDeviceLLDPInformation();
                        return;        
                    }
                }
            }
            // The loop ends only through a return; this one is taken once at least one neighbour
            // row was added.
            if(!get_more){
                return;
            }
        }
        
    }
    
    /**
     * Builds the device's panel through its command handler from a clone, so the panel does not
     * change the stored device, falling back to the original when cloning fails. The previous
     * panel is stopped before the new one replaces it, so only the latest one keeps running.
     */
    public void showDevicePanel(MXSTUDIO_DEVICE dev) {    
        MXSTUDIO_DEVICE cloned;
        
        try {
            cloned = (MXSTUDIO_DEVICE)dev.clone();
        } catch (CloneNotSupportedException ex) {
            cloned = dev;
        }
       
        DevicePanelInterface panelInterface = dev.getCommandHandler().retrieveDevicePanel(cloned);
        
        if(currentPanel != null) {
            currentPanel.stop();
        }
        currentPanel = panelInterface;
    }
    
    /**
     * Selected table rows as devices, each a clone when cloning succeeds, in table view order; an
     * empty selection gives an empty vector rather than null.
     */
    public Vector<MXSTUDIO_DEVICE> getSelectedDevicesVector() {
        Vector<MXSTUDIO_DEVICE> vector = new Vector<MXSTUDIO_DEVICE>();
        MXSTUDIO_DEVICE n_dev;
        int sRows[] = deviceTable.getSelectedRows();
        
        for (int i = 0; i < sRows.length; i++) {
            MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow(sRows[i]);

            if (dev != null) {
                n_dev = null;
                
                try {
                    n_dev = (MXSTUDIO_DEVICE)dev.clone();
                } catch (Exception e) {
                    n_dev = dev;
                }

                vector.add(n_dev);
            }            
        }

        return vector;
    }
    
    /**
     * Adds to the selection each row whose MAC column equals mac, so a MAC shown in several rows
     * selects all of them.
     */
    public void addSelectedDevice(String mac) {
        for (int i = 0; i < deviceTable.getRowCount(); i++) {
            if(deviceTable.getValueAt(i, 3).equals(mac)) {
                deviceTable.addRowSelectionInterval(i, i);
            }
        }
    }
    
    /**
     * Re-sorts the children of ALL and of every user group by IP once a search finishes.
     */
    public void sortAllTreeAfterSearch(){
        
        // all device node
        sortDeviceTreeByIP(AllDeviceNode);
        
        // group device node
        Enumeration GroupTableKeys = deviceGroupTable.keys();
        while(GroupTableKeys.hasMoreElements()) {
            Object aKey = GroupTableKeys.nextElement();
            MXconfigGroupTreeNode groupnode = deviceGroupTable.get(aKey);
            sortDeviceTreeByIP(groupnode);
        }
    }
    
    private void sortDeviceTreeByIP(MXconfigGroupTreeNode sortedGroupNode){
        Vector<String> devMAC_list = sortedGroupNode.getDeviceList();
        
        Vector<DeviceSortedInfor> device_sorted_list = new Vector<DeviceSortedInfor>();
        
        for(String devMAC : devMAC_list){
            MXSTUDIO_DEVICE dev = devHashtable.get(devMAC);
            
            DeviceSortedInfor devInfo = new DeviceSortedInfor();
            devInfo.dev_ip = dev.ip;
            devInfo.dev_MAC = dev.mac;
            
            device_sorted_list.add(devInfo);
        }
                
        Collections.sort(device_sorted_list, new Comparator<DeviceSortedInfor>() {
                @Override
                public int compare(DeviceSortedInfor obj1, DeviceSortedInfor obj2) {
                    long comparedKey1 = 0;
                    long comparedKey2 = 0;
                    try {
                        // An IP that cannot be parsed keeps the key 0 and sorts before valid
                        // addresses.
                        comparedKey1 = IPDataTool.IPv4StrinToLong(obj1.dev_ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.dev_ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });
        
        // The old nodes are dropped; the new ones carry only IP and MAC, are not put in
        // deviceNodeTable, and no tree model event is sent here.
        sortedGroupNode.removeAllChildren();
        
        for (DeviceSortedInfor devInfo : device_sorted_list) {
            MXconfigDeviceTreeNode DeviceNode = new MXconfigDeviceTreeNode(false, devInfo.dev_ip);
            DeviceNode.setDevice_MAC(devInfo.dev_MAC);
            sortedGroupNode.add(DeviceNode);
        }
    }
    
    /**
     * Every stored device, cloned when possible, in the Hashtable's key order, which is not
     * sorted.
     */
    public Vector<MXSTUDIO_DEVICE> getDevicesVector() {
        Vector<MXSTUDIO_DEVICE> vector = new Vector<MXSTUDIO_DEVICE>();
        MXSTUDIO_DEVICE n_dev;
        Enumeration keys = devHashtable.keys();

        while (keys.hasMoreElements()) {
            Object aKey = keys.nextElement();
            MXSTUDIO_DEVICE dev = devHashtable.get(aKey);
            
            if (dev != null) {
                n_dev = null;
                
                try {
                    n_dev = (MXSTUDIO_DEVICE)dev.clone();
                } catch (Exception e) {
                    n_dev = dev;
                }

                vector.add(n_dev);
            }
        }

        return vector;
    }

    /**
     * Like getSelectedDevicesVector, then sorted by numeric IP; toolbar actions use this order.
     * Collections.sort is stable, so devices with equal keys keep their table order.
     */
    public Vector<MXSTUDIO_DEVICE> getSelectedDevicesVectorWithSortedIP() {
        Vector<MXSTUDIO_DEVICE> vector = new Vector<MXSTUDIO_DEVICE>();
        MXSTUDIO_DEVICE n_dev;
        int sRows[] = deviceTable.getSelectedRows();
        
        for (int i = 0; i < sRows.length; i++) {
            MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow(sRows[i]);

            if (dev != null) {
                n_dev = null;
                
                try {
                    n_dev = (MXSTUDIO_DEVICE)dev.clone();
                } catch (Exception e) {
                    n_dev = dev;
                }

                vector.add(n_dev);
            }            
        }
        
        Collections.sort(vector, new Comparator<MXSTUDIO_DEVICE>() {
                @Override
                public int compare(MXSTUDIO_DEVICE obj1, MXSTUDIO_DEVICE obj2) {
                    long comparedKey1 = 0;
                    long comparedKey2 = 0;
                    try {
                        comparedKey1 = IPDataTool.IPv4StrinToLong(obj1.ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });

        return vector;
    }    
    
    /**
     * Selected devices as a list, cloned when possible, in table view order.
     */
    public List<MXSTUDIO_DEVICE> getSelectedDevicesList() {
        List<MXSTUDIO_DEVICE> list = new ArrayList<MXSTUDIO_DEVICE>();
        MXSTUDIO_DEVICE n_dev;
        
        int sRows[] = deviceTable.getSelectedRows();
        
        for(int i = 0; i < sRows.length; i++) {
            MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow(sRows[i]);
            
            if(dev != null) {
                n_dev = null;

                try {
                    n_dev = (MXSTUDIO_DEVICE)dev.clone();
                } catch (Exception e) {
                    n_dev = dev;
                }
                list.add(n_dev);
            }
        }
        
        return list;
    }
    
    /**
     * List form of the IP-sorted selection, with the same unparsable-IP rule of key 0.
     */
    public List<MXSTUDIO_DEVICE> getSelectedDevicesListWithSortedIP() {
        List<MXSTUDIO_DEVICE> list = new ArrayList<MXSTUDIO_DEVICE>();
        MXSTUDIO_DEVICE n_dev;
        
        int sRows[] = deviceTable.getSelectedRows();
        
        for(int i = 0; i < sRows.length; i++) {
            MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow(sRows[i]);
            
            if(dev != null) {
                n_dev = null;
                
                try {
                    n_dev = (MXSTUDIO_DEVICE)dev.clone();
                } catch (Exception e) {
                    n_dev = dev;
                }

                list.add(n_dev);
            }            
        }
        
        Collections.sort(list, new Comparator<MXSTUDIO_DEVICE>() {
                @Override
                public int compare(MXSTUDIO_DEVICE obj1, MXSTUDIO_DEVICE obj2) {
                    long comparedKey1 = 0;
                    long comparedKey2 = 0;
                    try {
                        comparedKey1 = IPDataTool.IPv4StrinToLong(obj1.ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });
        
        return list;
    }    
    
    /**
     * Clone of the stored device, so changes made through the result do not reach the shared
     * entry; when cloning fails the stored object itself is returned, and an unknown MAC gives
     * null.
     */
    public MXSTUDIO_DEVICE getSpecificDevice(String key) {
        MXSTUDIO_DEVICE dev = devHashtable.get(key);
        MXSTUDIO_DEVICE n_dev = null;
        
        if (dev != null) {
            try {
                n_dev = (MXSTUDIO_DEVICE)dev.clone();
            } catch (Exception e) {
                n_dev = dev;
            }
        }
        
        return n_dev;
    }
    
    /**
     * Returns the shared table itself; code that changes it should synchronize on it as this class
     * does, because the ping threads iterate it.
     */
    public DeviceHashtable getDeviceHashTable() {
        return devHashtable;
    }
    
    /**
     * Clears the device list side: counter, info text, table selection, sort keys, rows, command
     * manager state and stored devices. The tree is left alone; clearAllChildrenNode calls this
     * and then clears the tree.
     */
    public synchronized void resetToDefault() {
        count = 0;
        DeviceInfoTextArea.setText("");
        deviceTable.clearSelection();
        // Sort keys are removed before the rows, so later rows are not re-sorted under an old
        // column order.
        deviceTable.getRowSorter().setSortKeys(null);
        deviceTable.clear();
        cmdManager.reset();
        // Cleared under the table lock because the ping thread may be iterating it.
        synchronized (devHashtable) {
            devHashtable.clear();
        }
    }

    /**
     * Only clears the info text, selection and sort; rows and stored devices stay, so
     * clearAllChildrenNode can then remove devices range by range.
     */
    public synchronized void resetByIP_Range() {
        DeviceInfoTextArea.setText("");
        deviceTable.clearSelection();
        deviceTable.getRowSorter().setSortKeys(null);
    }

    /**
     * Removes every device from table, table store and tree, and every group's members, while the
     * group nodes themselves stay; the profile mapping copy is cleared too, so later results are
     * no longer placed into saved groups.
     */
    public void clearAllChildrenNode() {
        this.resetToDefault();
        this.clearDeviceLLDPInformation();
        DeviceInfoTextArea.setText("");
        this.clearDeviceForwardingInformation();
        this.clearDeviceInterfaceInformation();
        AllDeviceNode.removeAllChildren();
        AllDeviceNode.clearDeviceList();

        Enumeration GroupTableKeys = deviceGroupTable.keys();
        while (GroupTableKeys.hasMoreElements()) {
            Object aKey = GroupTableKeys.nextElement();
            MXconfigGroupTreeNode groupnode = deviceGroupTable.get(aKey);
            groupnode.removeAllChildren();
            groupnode.clearDeviceList();
        }
        // Without this, SaveProfile would still find nodes of removed devices.
        deviceNodeTable.clear();
        if (IPToDeviceProfileTable != null) {
            IPToDeviceProfileTable.clear();
        }
        ((DefaultTreeModel) jDeviceGroupTree.getModel()).reload();
        jDeviceGroupTree.repaint();
    }

    /**
     * removes the devices whose IP lies within an enabled range
     *
     * @param RangeTableModel
     * @param cmdHandlerSearchEnabledtable
     * @return error Code
     */
    public int clearAllChildrenNode(MultiSearchRangeTableModel RangeTableModel, Hashtable<String, Boolean> cmdHandlerSearchEnabledtable) {
        // For each active range row, each ALL child whose IP lies in the range is matched to table
        // rows with the same IP; the device is removed through remove_Device, its handler and the
        // device table. The first handler code other than 1 is returned at once; 1 means nothing
        // failed.
        this.resetByIP_Range();
        this.clearDeviceLLDPInformation();
        DeviceInfoTextArea.setText("");
        this.clearDeviceForwardingInformation();
        this.clearDeviceInterfaceInformation();
        int ret = 1;
        for (int Count = 0; Count < RangeTableModel.getRowCount(); Count++) {
            // Column 0 is the active flag, and columns 1 and 2 are the range's from and to
            // addresses.
            if ((Boolean) RangeTableModel.getValueAt(Count, 0)) {
                MXconfigDeviceTreeNode Node;
                IPRange tmpRange;
                for (int i = 0; i < AllDeviceNode.getChildCount(); i++) {
                    Node = (MXconfigDeviceTreeNode) AllDeviceNode.getChildAt(i);
                    tmpRange = new IPRange(RangeTableModel.getValueAt(Count, 1).toString(),
                            RangeTableModel.getValueAt(Count, 2).toString());
                    if (tmpRange.isIPWithinRange(Node.get_IP())) {
                        for (int j = 0; j < deviceTable.getRowCount(); j++) {
                            MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow(j);
                            if (dev.ip.equals(Node.get_IP())) {
                                List<MXSTUDIO_DEVICE> list = new ArrayList<MXSTUDIO_DEVICE>();
                                list.add(dev);
                                this.remove_Device(list);
                                AllDeviceNode.removeDevice(Node.getDevice_MAC());
                                // The handler's result decides whether the loop goes on; any value
                                // other than 1 stops the whole method before the device leaves
                                // devHashtable.
                                ret = dev.getCommandHandler().deleteDeviceByMac(Node.getDevice_MAC());
                                if (ret != 1) {
                                    return ret;
                                }
                                synchronized (devHashtable) {
                                    devHashtable.remove(Node.getDevice_MAC());
                                }
                            }
                        }
                    }
                }

            }
        }
        ((DefaultTreeModel) jDeviceGroupTree.getModel()).reload();
        jDeviceGroupTree.repaint();
        return ret;
    }

    /**
     * Clears every device, drops all user groups, resets the group counter to 0 and puts the same
     * ALL node back under the root, so ALL keeps the id "0" and becomes the selected group again.
     */
    public void setTreeToDefault() {
        this.clearAllChildrenNode();
        RootNode.removeAllChildren();
        groupIDCount = 0;
        deviceGroupTable.clear();
        RootNode.add(AllDeviceNode);
        selected_GroupID = AllDeviceNode.getGroupID();
        ((DefaultTreeModel) jDeviceGroupTree.getModel()).reload();
        jDeviceGroupTree.repaint();
    }

    /**
     * Reports whether the sequence generator came up, or was marked usable again by
     * updateDeviceData.
     */
    public boolean canUseSequenceGenerator() {
        return initialSequenceGeneratorOK;
    }

    /**
     * Clears the table selection; the find dialog and mappingTreeSelectionToTable call it before
     * adding rows.
     */
    public void clearTableSelection_for_FIND_function() {

        deviceTable.clearSelection();
    }

    public void clearTableSelection() {

    }

    /**
     * Recomputes which buttons are usable from the selected devices. With nothing selected it
     * returns and the previous modes stay. Otherwise it collects lock, accessibility, missing IP,
     * model and conflict flags, picks an access mode, then turns off special buttons that a
     * selected device's handler cannot serve.
     */
    public void refreshaccessiableController() {
        int[] sRows = deviceTable.getSelectedRows();
        //part of lock state of selected devices
        boolean someoneLocked = false;
        boolean someoneFree = false;
        boolean someoneInaccessible = false;
        boolean someoneIPConflict = false;
        boolean hasMultiDevice = false;
        boolean hasDifferentModel = false;
        boolean someNoIP = false;
        AccessiableController accessiableController = AccessiableController.getInstance();
        if (sRows.length == 0) {
            return;
        }
        if (sRows.length > 1) {
            hasMultiDevice = true;
        }
        // The first model seen is the reference. Example: models A, A, B set hasDifferentModel at
        // the third row, and later rows are not compared.
        String dev_model = "";
        //check accessible mode
        for (int row : sRows) {
            MXSTUDIO_DEVICE t_dev = deviceTable.getDeviceAtRow(row);
            //检查lock状态
            if (t_dev.isLocked()) {
                someoneLocked = true;
            } else {
                someoneFree = true;
            }
            //check inaccessible
            if (t_dev.isInaccessible()) {
                someoneInaccessible = true;
            }
            //check ip
            if (isIPInvalid(t_dev)) {
                someNoIP = true;
            }
            //check type
            if (!hasDifferentModel) {
                if (dev_model.isEmpty()) {
                    dev_model = t_dev.model;
                } else {
                    if (!dev_model.equals(t_dev.model)) {
                        hasDifferentModel = true;
                    }
                }
            }
            //check IP Conflict
            if (devHashtable.isIPConflict(t_dev)) {
                someoneIPConflict = true;
            }
        }
        //------convert state to accessible mode---------
        //Order : Inaccessible > No IP > Lock status  ===>> Check inaccessible, No IP, lock status
        if (!someNoIP && !someoneInaccessible) {
            //第一: Lock Case
            if (someoneLocked && someoneFree) {
                //有lock有Unlock
                accessiableController.switchToAccessMode(UnlockAccessDefinitions.ACCESS_NONE, someoneIPConflict, hasMultiDevice, hasDifferentModel);
            } else if (someoneLocked && !someoneIPConflict) {
                //only 有lock, 無IPConflict
                accessiableController.switchToAccessMode(UnlockAccessDefinitions.ACCESS_BEFORE_UNLOCK, false, hasMultiDevice, hasDifferentModel);
            } else if (someoneLocked && someoneIPConflict) {
                //only 有lock, 有IPConflict
                accessiableController.switchToAccessMode(UnlockAccessDefinitions.ACCESS_BEFORE_UNLOCK, true, hasMultiDevice, hasDifferentModel);
            } else if (!someoneLocked && someoneIPConflict) {
                //only 有unlocked, 有IPConflict
                accessiableController.switchToAccessMode(UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, true, hasMultiDevice, hasDifferentModel);
            } else if (!someoneLocked && !someoneIPConflict) {
                //only 有unlocked, 無IPConflict
                accessiableController.switchToAccessMode(UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, false, hasMultiDevice, hasDifferentModel);
            }
        } else {
            //Order : Inaccessible > No IP > Lock status
            accessiableController.switchToAccessMode(UnlockAccessDefinitions.ACCESS_NONE, someoneIPConflict, hasMultiDevice, hasDifferentModel);
        }
        // This pass runs after switchToAccessMode, so its setEnabled calls are the last ones
        // applied to these buttons.
        List<Component> allComp = this.getAllComponents(this);
        for (int i = 0; i < allComp.size(); i++) {
            if (allComp.get(i) instanceof MXSTUDIO_BUTTON) {
                MXSTUDIO_BUTTON button = (MXSTUDIO_BUTTON) allComp.get(i);
                // A button stays enabled only if every selected device's handler supports its
                // metadata; the first device that does not disables it and ends the loop.
                for (MXSTUDIO_DEVICE dev : mainFrame.getInstance().getSelectedDevicesList()) {
                    if (!dev.getCommandHandler().isSettingPanelSupported(null, dev, new Vector<>(Arrays.asList(button.getMetadataDefinition())))) {
                        button.setEnabled(false);
                        break;
                    } else {
                        button.setEnabled(true);
                    }
                }

            }
        }
    }

    /**
     * A null or empty IP counts as missing.
     */
    private static boolean isIPInvalid(MXSTUDIO_DEVICE t_dev) {
        return (t_dev.ip == null || t_dev.ip.equals(""));
    }

    /**
     * Opens an object stream that resolves only classes of this application, java.util and the
     * basic java.lang value types.
     */
    private static ObjectInputStream openRestrictedObjectStream(InputStream in) throws IOException {
        // Checks each class name in the stream before it is loaded and throws
        // InvalidClassException for anything outside the allowed set, so the read fails before an
        // object of that class is built.
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Strips array brackets and the L...; wrapper. Example: "[Ljava.lang.String;"
                // becomes "java.lang.String", "[[Lcom.x.Y;" becomes "com.x.Y", and "[I" becomes
                // the one-letter "I".
                String name = desc.getName().replaceAll("^\\[+(L(.*);)?", "$2");
                // A one-letter name left from an array name marks a primitive array such as int[]
                // or byte[], which is allowed.
                boolean primitiveArray = desc.getName().startsWith("[") && name.length() == 1;
                // Allowed: this application's own package, java.util, primitive arrays and the
                // listed java.lang value types; arrays of allowed classes pass because their
                // element name is checked.
                if (!primitiveArray && !name.startsWith("com.peldara.mxstudio.") && !name.startsWith("java.util.")
                        && !Arrays.asList("java.lang.String", "java.lang.Object", "java.lang.Number", "java.lang.Integer",
                                "java.lang.Long", "java.lang.Short", "java.lang.Byte", "java.lang.Boolean",
                                "java.lang.Character", "java.lang.Double", "java.lang.Float", "java.lang.Enum").contains(name)) {
                    throw new InvalidClassException(name, "class not allowed");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                // Any proxy class descriptor ends the read.
                throw new InvalidClassException("proxy classes not allowed");
            }
        };
    }

    /**
     * Depth-first list of every component in the container, each parent before its children.
     */
    private List<Component> getAllComponents(final Container c) {
        Component[] comps = c.getComponents();
        List<Component> compList = new ArrayList<Component>();
        for (Component comp : comps) {
            compList.add(comp);
            if (comp instanceof Container) {
                compList.addAll(getAllComponents((Container) comp));
            }
        }
        return compList;
    }

    /**
     * the callback when device data has been update
     * @param dev
     */
    public void updateDeviceData(MXSTUDIO_DEVICE dev) {
        // Merges the update into the stored device with the same MAC; an unknown MAC is ignored.
        MXSTUDIO_DEVICE o_dev = devHashtable.get(dev.mac);
        if (o_dev != null) {
            o_dev.updateData(dev);
            deviceTable.repaint();
            //check if set IP device had been changed IP
            devHashtable.refreshIPConflictState();
            // Repaint so the tree renderer picks up the new IP and reachability icon.
            jDeviceGroupTree.repaint();
            // Once no IP conflict remains, the sequence generator is marked usable again.
            if (!devHashtable.checkIfAnyIPConflict()) {
                initialSequenceGeneratorOK = true;
            }
            // Called from ping and callback threads, so the access refresh is handed to the event
            // dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    refreshaccessiableController();
                }
            });
        }
    }

    /**
     * get the already sorted sequence list
     * @return the sequence list
     */
    public Vector<MXSTUDIO_DEVICE> getAlreadySortedSequenceList() {
        // Returns the shared vector itself; it stays null unless getInstance got past the capture
        // check.
        return deviceSequenceList;
    }

    /**
     * Builds every component, the toolbar, split panes, detail tabs and menus; it runs from the
     * constructor before any field set up here is used, and the constructor later overrides some
     * values such as the divider position.
     */
    private void initComponents() {

        jMenuItem1 = new javax.swing.JMenuItem();
        BottomPanel = new javax.swing.JPanel();
        CountLabel = new javax.swing.JLabel();
        MainToolBar = new javax.swing.JToolBar();
        NewProfileButton = new javax.swing.JButton();
        OpenProfileButton = new javax.swing.JButton();
        SaveProfileButton = new javax.swing.JButton();
        jSeparator15 = new javax.swing.JToolBar.Separator();
        MenuBroadcastSearchButton = new javax.swing.JButton();
        MenuIPSearchButton = new javax.swing.JButton();
        MenuIPListSearchButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        MenuUnlockButton = new javax.swing.JButton();
        jSeparator12 = new javax.swing.JToolBar.Separator();
        MenuConfigureNetworkButton = new javax.swing.JButton();
        // The redundancy and VLAN buttons use their own button subclasses.
        MenuConfigureRedundancyButton = new com.peldara.mxstudio.frame.menu.RedundancyMenuButton();
        Menu8021QVlanButton = new com.peldara.mxstudio.frame.menu.VlanMenuButton();
        MenuConfigureOthersButton = new javax.swing.JButton();
        MenuCLIConfigureButton = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        MenuUpgradeFirmwareButton = new javax.swing.JButton();
        MenuExportConfigurationButton = new javax.swing.JButton();
        MenuImportConfigurationButton = new javax.swing.JButton();
        MenuCopyConfigurationButton = new javax.swing.JButton();
        jSeparator10 = new javax.swing.JToolBar.Separator();
        MenuWebConsoleButton = new javax.swing.JButton();
        MenuTelnetConsoleButton = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        MenuHelpButton = new javax.swing.JButton();
        jSeparator11 = new javax.swing.JToolBar.Separator();
        MenuExitButton = new javax.swing.JButton();
        jSeparator5 = new javax.swing.JToolBar.Separator();
        BaseSplitPane = new javax.swing.JSplitPane();
        MainSplitPane = new javax.swing.JSplitPane();
        MainPanel = new javax.swing.JPanel();
        jscrollPanelDeviceGroupTree = new javax.swing.JScrollPane();
        jDeviceGroupTree = new javax.swing.JTree();
        BottomSplitPane = new javax.swing.JSplitPane();
        devicePanel = new javax.swing.JTabbedPane();
        DeviceInfoScrollPane = new javax.swing.JScrollPane();
        DeviceInfoTextArea = new javax.swing.JTextArea();
        DeviceLLDPPanel = new javax.swing.JPanel();
        Label_LocChassisId = new javax.swing.JLabel();
        Label_LocSysName = new javax.swing.JLabel();
        Label_LocChassisId_Value = new javax.swing.JLabel();
        Label_LocSysName_Value = new javax.swing.JLabel();
        Label_LocDescription_Value = new javax.swing.JLabel();
        Label_LocDescription = new javax.swing.JLabel();
        ScrollPane_LLDPInfo = new javax.swing.JScrollPane();
        forwardingPanel = new javax.swing.JScrollPane();
        interfacePanel = new javax.swing.JScrollPane();
        DevicesScrollPane = new javax.swing.JScrollPane();
        MainMenuBar = new javax.swing.JMenuBar();
        jMenu_File = new javax.swing.JMenu();
        jMenuItemNewProfile = new javax.swing.JMenuItem();
        jMenuItemOpenProfile = new javax.swing.JMenuItem();
        jMenuItemSaveProfile = new javax.swing.JMenuItem();
        jMenuItemCloseProfile = new javax.swing.JMenuItem();
        jSeparator14 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_ExportUnlockFile = new javax.swing.JMenuItem();
        jSeparator9 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_ImportDeviceInformation = new javax.swing.JMenuItem();
        jMenuItem_ExportDeviceInformation = new javax.swing.JMenuItem();
        jSeparator13 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_account = new javax.swing.JMenuItem();
        jMenuItem_preference = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_exit = new javax.swing.JMenuItem();
        jMenu_Edit = new javax.swing.JMenu();
        jMenuItem_copy = new javax.swing.JMenuItem();
        jMenuItem_delete = new javax.swing.JMenuItem();
        jSeparator8 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_copyDeviceInformation = new javax.swing.JMenuItem();
        jMenuItem_pasteDeviceInformation = new javax.swing.JMenuItem();
        jSeparator7 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_selectall = new javax.swing.JMenuItem();
        jMenuItem_deselectall = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_find = new javax.swing.JMenuItem();
        jMenu_Help = new javax.swing.JMenu();
        jMenuItem_help = new javax.swing.JMenuItem();
        jMenuItem_about = new javax.swing.JMenuItem();

        jMenuItem1.setText("jMenuItem1");

        // Closing is left to the window listener added in the constructor, which asks for
        // confirmation first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setFont(new java.awt.Font("Dialog", 0, 12));
        BottomPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        CountLabel.setFont(new java.awt.Font("Dialog", 0, 12));

        javax.swing.GroupLayout BottomPanelLayout = new javax.swing.GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(BottomPanelLayout.createSequentialGroup()
                .addComponent(CountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(CountLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
        );

        // Every toolbar button below gets the same font, bevel border and 32 by 32 size, a tooltip
        // from the resource bundle, and a listener that forwards to its ...ActionPerformed method.
        MainToolBar.setFloatable(false);
        MainToolBar.setRollover(true);
        NewProfileButton.setFont(new java.awt.Font("Dialog", 0, 10));
        NewProfileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/NewProfile.png")));
        NewProfileButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.NEW_PROFILE"));
        NewProfileButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        NewProfileButton.setFocusable(false);
        NewProfileButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        NewProfileButton.setMaximumSize(new java.awt.Dimension(32, 32));
        NewProfileButton.setMinimumSize(new java.awt.Dimension(60, 50));
        NewProfileButton.setPreferredSize(new java.awt.Dimension(32, 32));
        NewProfileButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        NewProfileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NewProfileButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(NewProfileButton);

        OpenProfileButton.setFont(new java.awt.Font("Dialog", 0, 10));
        OpenProfileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/folder-opened.png")));
        OpenProfileButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.OPEN_PROFILE"));
        OpenProfileButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        OpenProfileButton.setFocusable(false);
        OpenProfileButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        OpenProfileButton.setMaximumSize(new java.awt.Dimension(32, 32));
        OpenProfileButton.setMinimumSize(new java.awt.Dimension(60, 50));
        OpenProfileButton.setPreferredSize(new java.awt.Dimension(32, 32));
        OpenProfileButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        OpenProfileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OpenProfileButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(OpenProfileButton);

        SaveProfileButton.setFont(new java.awt.Font("Dialog", 0, 10));
        SaveProfileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/SaveProfile.png")));
        SaveProfileButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.SAVE_PROFILE"));
        SaveProfileButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        SaveProfileButton.setFocusable(false);
        SaveProfileButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        SaveProfileButton.setMaximumSize(new java.awt.Dimension(32, 32));
        SaveProfileButton.setMinimumSize(new java.awt.Dimension(60, 50));
        SaveProfileButton.setPreferredSize(new java.awt.Dimension(32, 32));
        SaveProfileButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        SaveProfileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SaveProfileButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(SaveProfileButton);

        jSeparator15.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator15.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator15);

        MenuBroadcastSearchButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuBroadcastSearchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/bcast_search.png")));
        MenuBroadcastSearchButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.BCAST_SEARCH.TOOLTIP"));
        MenuBroadcastSearchButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuBroadcastSearchButton.setFocusable(false);
        MenuBroadcastSearchButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuBroadcastSearchButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuBroadcastSearchButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuBroadcastSearchButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuBroadcastSearchButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuBroadcastSearchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuBroadcastSearchButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuBroadcastSearchButton);

        MenuIPSearchButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuIPSearchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/ip_search.png")));
        MenuIPSearchButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.IP_SEARCH.TOOLTIP"));
        MenuIPSearchButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuIPSearchButton.setFocusable(false);
        MenuIPSearchButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuIPSearchButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuIPSearchButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuIPSearchButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuIPSearchButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuIPSearchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuIPSearchButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuIPSearchButton);

        MenuIPListSearchButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuIPListSearchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/loadfromlist.png")));
        MenuIPListSearchButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.IPLIST_SEARCH.TOOLTIP"));
        MenuIPListSearchButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuIPListSearchButton.setFocusable(false);
        MenuIPListSearchButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuIPListSearchButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuIPListSearchButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuIPListSearchButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuIPListSearchButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuIPListSearchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuIPListSearchButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuIPListSearchButton);

        jSeparator1.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator1.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator1);

        MenuUnlockButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuUnlockButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/unlock-green.png")));
        MenuUnlockButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.UNLOCK.TOOLTIP"));
        MenuUnlockButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuUnlockButton.setFocusable(false);
        MenuUnlockButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuUnlockButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuUnlockButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuUnlockButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuUnlockButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuUnlockButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuUnlockButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuUnlockButton);

        jSeparator12.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator12.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator12);

        MenuConfigureNetworkButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuConfigureNetworkButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/configure_network.png")));
        MenuConfigureNetworkButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.NETWORK.TOOLTIP"));
        MenuConfigureNetworkButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuConfigureNetworkButton.setFocusable(false);
        MenuConfigureNetworkButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuConfigureNetworkButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuConfigureNetworkButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuConfigureNetworkButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuConfigureNetworkButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuConfigureNetworkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuConfigureNetworkButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuConfigureNetworkButton);

        MenuConfigureRedundancyButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuConfigureRedundancyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/configure_redundancy.png")));
        MenuConfigureRedundancyButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.REDUNDANCY.TOOLTIP"));
        MenuConfigureRedundancyButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuConfigureRedundancyButton.setFocusable(false);
        MenuConfigureRedundancyButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuConfigureRedundancyButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuConfigureRedundancyButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuConfigureRedundancyButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuConfigureRedundancyButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuConfigureRedundancyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuConfigureRedundancyButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuConfigureRedundancyButton);

        Menu8021QVlanButton.setFont(new java.awt.Font("Dialog", 0, 10));
        Menu8021QVlanButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/802.1Q.png")));
        Menu8021QVlanButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.VLAN.TOOLTIP"));
        Menu8021QVlanButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        Menu8021QVlanButton.setFocusable(false);
        Menu8021QVlanButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        Menu8021QVlanButton.setMaximumSize(new java.awt.Dimension(32, 32));
        Menu8021QVlanButton.setMinimumSize(new java.awt.Dimension(60, 50));
        Menu8021QVlanButton.setPreferredSize(new java.awt.Dimension(32, 32));
        Menu8021QVlanButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        Menu8021QVlanButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Menu8021QVlanButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(Menu8021QVlanButton);

        MenuConfigureOthersButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuConfigureOthersButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/configure.png")));
        MenuConfigureOthersButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.MULTISETTINGS.TOOLTIP"));
        MenuConfigureOthersButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuConfigureOthersButton.setFocusable(false);
        MenuConfigureOthersButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuConfigureOthersButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuConfigureOthersButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuConfigureOthersButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuConfigureOthersButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuConfigureOthersButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuConfigureOthersButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuConfigureOthersButton);

        MenuCLIConfigureButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuCLIConfigureButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/CLI.png")));
        MenuCLIConfigureButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.CLI.TOOLTIP"));
        MenuCLIConfigureButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuCLIConfigureButton.setFocusable(false);
        MenuCLIConfigureButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuCLIConfigureButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuCLIConfigureButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuCLIConfigureButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuCLIConfigureButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuCLIConfigureButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuCLIConfigureButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuCLIConfigureButton);

        jSeparator4.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator4.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator4);

        MenuUpgradeFirmwareButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuUpgradeFirmwareButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/firmware_upgrade.png")));
        MenuUpgradeFirmwareButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.FIRMWARE.TOOLTIP"));
        MenuUpgradeFirmwareButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuUpgradeFirmwareButton.setFocusable(false);
        MenuUpgradeFirmwareButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuUpgradeFirmwareButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuUpgradeFirmwareButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuUpgradeFirmwareButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuUpgradeFirmwareButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuUpgradeFirmwareButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuUpgradeFirmwareButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuUpgradeFirmwareButton);

        MenuExportConfigurationButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuExportConfigurationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/config_file_export.png")));
        MenuExportConfigurationButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.EXPORT.TOOLTIP"));
        MenuExportConfigurationButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuExportConfigurationButton.setFocusable(false);
        MenuExportConfigurationButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuExportConfigurationButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuExportConfigurationButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuExportConfigurationButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuExportConfigurationButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuExportConfigurationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuExportConfigurationButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuExportConfigurationButton);

        MenuImportConfigurationButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuImportConfigurationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/config_file_import.png")));
        MenuImportConfigurationButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.IMPORT.TOOLTIP"));
        MenuImportConfigurationButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuImportConfigurationButton.setFocusable(false);
        MenuImportConfigurationButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuImportConfigurationButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuImportConfigurationButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuImportConfigurationButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuImportConfigurationButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuImportConfigurationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuImportConfigurationButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuImportConfigurationButton);

        MenuCopyConfigurationButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuCopyConfigurationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/config_copy.png")));
        MenuCopyConfigurationButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.COPY.TOOLTIP"));
        MenuCopyConfigurationButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuCopyConfigurationButton.setFocusable(false);
        MenuCopyConfigurationButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuCopyConfigurationButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuCopyConfigurationButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuCopyConfigurationButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuCopyConfigurationButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuCopyConfigurationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuCopyConfigurationButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuCopyConfigurationButton);

        jSeparator10.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator10.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator10);

        MenuWebConsoleButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuWebConsoleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/web_console.png")));
        MenuWebConsoleButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.WEB.TOOLTIP"));
        MenuWebConsoleButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuWebConsoleButton.setFocusable(false);
        MenuWebConsoleButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuWebConsoleButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuWebConsoleButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuWebConsoleButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuWebConsoleButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuWebConsoleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuWebConsoleButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuWebConsoleButton);

        MenuTelnetConsoleButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuTelnetConsoleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/telnet_console.png")));
        MenuTelnetConsoleButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.TELNET.TOOLTIP"));
        MenuTelnetConsoleButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuTelnetConsoleButton.setFocusable(false);
        MenuTelnetConsoleButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuTelnetConsoleButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuTelnetConsoleButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuTelnetConsoleButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuTelnetConsoleButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuTelnetConsoleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuTelnetConsoleButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuTelnetConsoleButton);

        jSeparator2.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator2.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator2);

        MenuHelpButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuHelpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/help.png")));
        MenuHelpButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.HELP.TOOLTIP"));
        MenuHelpButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuHelpButton.setFocusable(false);
        MenuHelpButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuHelpButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuHelpButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuHelpButton.setPreferredSize(new java.awt.Dimension(36, 36));
        MenuHelpButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuHelpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuHelpButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuHelpButton);

        jSeparator11.setMaximumSize(new java.awt.Dimension(12, 32767));
        jSeparator11.setPreferredSize(new java.awt.Dimension(12, 0));
        MainToolBar.add(jSeparator11);

        MenuExitButton.setFont(new java.awt.Font("Dialog", 0, 10));
        MenuExitButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/Exit.png")));
        MenuExitButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.BUTTON.EXIT.TOOLTIP"));
        MenuExitButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        MenuExitButton.setFocusable(false);
        MenuExitButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        MenuExitButton.setMaximumSize(new java.awt.Dimension(32, 32));
        MenuExitButton.setMinimumSize(new java.awt.Dimension(60, 50));
        MenuExitButton.setPreferredSize(new java.awt.Dimension(32, 32));
        MenuExitButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MenuExitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuExitButtonActionPerformed(evt);
            }
        });

        MainToolBar.add(MenuExitButton);

        MainToolBar.add(jSeparator5);

        // The constructor later moves this divider to 180 pixels.
        BaseSplitPane.setDividerLocation(150);
        BaseSplitPane.setDividerSize(6);
        // Weight 1.0 gives extra width to the left side, the tree pane.
        BaseSplitPane.setResizeWeight(1.0);
        BaseSplitPane.setMinimumSize(new java.awt.Dimension(1, 1));
        BaseSplitPane.setOneTouchExpandable(true);
        MainSplitPane.setDividerLocation(300);
        MainSplitPane.setDividerSize(1);
        // Weight 0.3 gives 30 percent of extra width to the left side.
        MainSplitPane.setResizeWeight(0.3);
        MainSplitPane.setLastDividerLocation(300);
        MainSplitPane.setMinimumSize(new java.awt.Dimension(1, 2));
        jDeviceGroupTree.setFont(new java.awt.Font("Arial", 0, 12));
        jscrollPanelDeviceGroupTree.setViewportView(jDeviceGroupTree);

        javax.swing.GroupLayout MainPanelLayout = new javax.swing.GroupLayout(MainPanel);
        MainPanel.setLayout(MainPanelLayout);
        MainPanelLayout.setHorizontalGroup(
            MainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jscrollPanelDeviceGroupTree, javax.swing.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
        );
        MainPanelLayout.setVerticalGroup(
            MainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jscrollPanelDeviceGroupTree, javax.swing.GroupLayout.DEFAULT_SIZE, 647, Short.MAX_VALUE)
        );

        MainSplitPane.setLeftComponent(MainPanel);

        BaseSplitPane.setLeftComponent(MainSplitPane);

        BottomSplitPane.setDividerLocation(500);
        BottomSplitPane.setDividerSize(10);
        // Vertical split: the device table on top and the detail tabs below.
        BottomSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        // Weight 1.0 gives extra height to the device table.
        BottomSplitPane.setResizeWeight(1.0);
        BottomSplitPane.setMinimumSize(new java.awt.Dimension(1, 2));
        // Tabs are placed down the right edge of the detail area.
        devicePanel.setTabPlacement(javax.swing.JTabbedPane.RIGHT);
        devicePanel.setFont(new java.awt.Font("Dialog", 0, 12));
        devicePanel.setMinimumSize(new java.awt.Dimension(2, 1));
        // Switching tabs fills the new tab for the last picked device.
        devicePanel.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                devicePanelStateChanged(evt);
            }
        });

        DeviceInfoScrollPane.setAutoscrolls(true);
        DeviceInfoTextArea.setEditable(false);
        DeviceInfoTextArea.setColumns(20);
        DeviceInfoTextArea.setRows(5);
        DeviceInfoScrollPane.setViewportView(DeviceInfoTextArea);

        // Tab order here (Information, LLDP, Forwarding, Interface) is the index order
        // showDeviceInformation switches on.
        devicePanel.addTab("Information", DeviceInfoScrollPane);

        Label_LocChassisId.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocChassisId.setText("Local ChassisId:");

        Label_LocSysName.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocSysName.setText("Local SysName:");

        Label_LocChassisId_Value.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocChassisId_Value.setText(" ");

        Label_LocSysName_Value.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocSysName_Value.setText(" ");

        Label_LocDescription_Value.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocDescription_Value.setText(" ");

        Label_LocDescription.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocDescription.setText("Local SysDescription:");

        javax.swing.GroupLayout DeviceLLDPPanelLayout = new javax.swing.GroupLayout(DeviceLLDPPanel);
        DeviceLLDPPanel.setLayout(DeviceLLDPPanelLayout);
        DeviceLLDPPanelLayout.setHorizontalGroup(
            DeviceLLDPPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(DeviceLLDPPanelLayout.createSequentialGroup()
                .addGroup(DeviceLLDPPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(DeviceLLDPPanelLayout.createSequentialGroup()
                        .addComponent(Label_LocChassisId, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Label_LocChassisId_Value, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(DeviceLLDPPanelLayout.createSequentialGroup()
                        .addComponent(Label_LocSysName, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Label_LocSysName_Value, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(Label_LocDescription, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Label_LocDescription_Value, javax.swing.GroupLayout.PREFERRED_SIZE, 231, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 3, Short.MAX_VALUE))
            .addComponent(ScrollPane_LLDPInfo)
        );
        DeviceLLDPPanelLayout.setVerticalGroup(
            DeviceLLDPPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, DeviceLLDPPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(DeviceLLDPPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_LocChassisId)
                    .addComponent(Label_LocChassisId_Value))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(DeviceLLDPPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_LocSysName)
                    .addComponent(Label_LocSysName_Value)
                    .addComponent(Label_LocDescription)
                    .addComponent(Label_LocDescription_Value))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ScrollPane_LLDPInfo, javax.swing.GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
        );

        devicePanel.addTab("LLDP", DeviceLLDPPanel);

        // These scroll panes get their tables from clearDeviceForwardingInformation and
        // clearDeviceInterfaceInformation.
        devicePanel.addTab("Forwarding", forwardingPanel);
        devicePanel.addTab("Interface", interfacePanel);
        BottomSplitPane.setRightComponent(devicePanel);

        DevicesScrollPane.setMinimumSize(new java.awt.Dimension(2, 1));
        DevicesScrollPane.setPreferredSize(new java.awt.Dimension(800, 600));
        BottomSplitPane.setLeftComponent(DevicesScrollPane);

        BaseSplitPane.setRightComponent(BottomSplitPane);

        jMenu_File.setText("File");
        jMenu_File.setFont(new java.awt.Font("Dialog", 0, 12));
        // Opening the File menu re-evaluates which export items are enabled.
        jMenu_File.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuCanceled(MenuEvent evt) {
            }
            public void menuDeselected(MenuEvent evt) {
            }
            public void menuSelected(MenuEvent evt) {
                jMenu_FileMenuSelected(evt);
            }
        });
        jMenu_File.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu_FileActionPerformed(evt);
            }
        });

        // Placeholder texts like this are replaced by localized ones in initMenuItems.
        jMenuItemNewProfile.setText("jMenuItem2");
        jMenuItemNewProfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewProfileActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItemNewProfile);

        jMenuItemOpenProfile.setText("jMenuItem4");
        jMenuItemOpenProfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemOpenProfileActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItemOpenProfile);

        jMenuItemSaveProfile.setText("jMenuItem2");
        jMenuItemSaveProfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveProfileActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItemSaveProfile);

        jMenuItemCloseProfile.setText("jMenuItem3");
        jMenuItemCloseProfile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemCloseProfileActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItemCloseProfile);

        jMenu_File.add(jSeparator14);

        jMenuItem_ExportUnlockFile.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_ExportUnlockFile.setText("Export Unlock File");
        jMenuItem_ExportUnlockFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ExportUnlockFileActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItem_ExportUnlockFile);

        jMenu_File.add(jSeparator9);

        jMenuItem_ImportDeviceInformation.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_ImportDeviceInformation.setText("jMenuItem1");
        jMenuItem_ImportDeviceInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ImportDeviceInformationActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItem_ImportDeviceInformation);

        jMenuItem_ExportDeviceInformation.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_ExportDeviceInformation.setText("jMenuItem2");
        jMenuItem_ExportDeviceInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ExportDeviceInformationActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItem_ExportDeviceInformation);

        jMenu_File.add(jSeparator13);

        jMenuItem_account.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_account.setText("Account");
        jMenuItem_account.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_accountActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItem_account);

        jMenuItem_preference.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_preference.setText("Preference");
        jMenuItem_preference.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_preferenceActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItem_preference);

        jMenu_File.add(jSeparator6);

        jMenuItem_exit.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_exit.setText("Exit");
        jMenuItem_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_exitActionPerformed(evt);
            }
        });

        jMenu_File.add(jMenuItem_exit);

        MainMenuBar.add(jMenu_File);

        jMenu_Edit.setText("Edit");
        jMenu_Edit.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenu_Edit.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuCanceled(MenuEvent evt) {
            }
            public void menuDeselected(MenuEvent evt) {
            }
            public void menuSelected(MenuEvent evt) {
                jMenu_EditMenuSelected(evt);
            }
        });
        jMenu_Edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu_EditActionPerformed(evt);
            }
        });

        jMenuItem_copy.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_copy.setText("jMenuItem1");
        jMenuItem_copy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_copyActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_copy);

        jMenuItem_delete.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_delete.setText("jMenuItem2");
        jMenuItem_delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_deleteActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_delete);

        jMenu_Edit.add(jSeparator8);

        jMenuItem_copyDeviceInformation.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_copyDeviceInformation.setText("jMenuItem1");
        jMenuItem_copyDeviceInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_copyDeviceInformationActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_copyDeviceInformation);

        jMenuItem_pasteDeviceInformation.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_pasteDeviceInformation.setText("jMenuItem1");
        jMenuItem_pasteDeviceInformation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_pasteDeviceInformationActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_pasteDeviceInformation);

        jMenu_Edit.add(jSeparator7);

        jMenuItem_selectall.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_selectall.setText("jMenuItem3");
        jMenuItem_selectall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_selectallActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_selectall);

        jMenuItem_deselectall.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_deselectall.setText("jMenuItem4");
        jMenuItem_deselectall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_deselectallActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_deselectall);

        jMenu_Edit.add(jSeparator3);

        jMenuItem_find.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_find.setText("jMenuItem5");
        jMenuItem_find.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_findActionPerformed(evt);
            }
        });

        jMenu_Edit.add(jMenuItem_find);

        MainMenuBar.add(jMenu_Edit);

        jMenu_Help.setText("Help");
        jMenu_Help.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_help.setText("Help");
        jMenuItem_help.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_helpActionPerformed(evt);
            }
        });

        jMenu_Help.add(jMenuItem_help);

        jMenuItem_about.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_about.setText("About");
        jMenuItem_about.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_aboutActionPerformed(evt);
            }
        });

        jMenu_Help.add(jMenuItem_about);

        MainMenuBar.add(jMenu_Help);

        setJMenuBar(MainMenuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(BottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(MainToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 1024, Short.MAX_VALUE)
            .addComponent(BaseSplitPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(MainToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(BaseSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 651, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(BottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame from the preferred sizes above.
        pack();
    }


    /**
     * Runs the broadcast search on a worker thread so the event thread is free while the search
     * runs; results come back through handle_bcast_search_result.
     */
    private void MenuBroadcastSearchButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Thread cmdThread = new Thread(new Runnable() {

            public void run() {
                switchToSearchMode(true,false);
                // The value 8000 is passed to the command manager's search call;
                // switchToSearchMode runs before and after on the same thread.
                cmdManager.search(8000);
                switchToSearchMode(false,false);
            }
        });
        cmdThread.start();
    }

    /**
     * Enables saving and closing once devices are stored; it never disables them.
     */
    public void enableSaveAndCloseMenu()
    {
        if(devHashtable.size()>0)
        {
            SaveProfileButton.setEnabled(true);
            jMenuItemSaveProfile.setEnabled(true);
            jMenuItemCloseProfile.setEnabled(true);
        }
    }
    /**
     * Shows the modal IP range search dialog with every registered command handler; setVisible
     * blocks until it closes, and then saving is enabled if devices were found.
     */
    private void MenuIPSearchButtonActionPerformed(java.awt.event.ActionEvent evt) {
        IPRangeSearchDialog searchDlg = new IPRangeSearchDialog(this, true);
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = cmdManager.elements();
        MXSTUDIO_COMMAND_HANDLER cmdHandler;
        while (e.hasMoreElements()) {
            cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdvector.add(cmdHandler);
            }
        }
        //Initial Command Vector of Ipsearchdialog to enumulate search process.
        searchDlg.initialTable();
        searchDlg.setExecutionTargetDevices(cmdvector);
        searchDlg.setLocationRelativeTo(null);
        searchDlg.setVisible(true);
        enableSaveAndCloseMenu();
    }
    /**
     * Asks before exiting and stops the LLDP agent so it does not keep running after the process
     * ends.
     */
    private void MenuExitButtonActionPerformed(java.awt.event.ActionEvent evt) {

        int ret = JOptionPane.showConfirmDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.CLOSE.MESSAGE"), mainFrameResourceBundle.getString("MAIN_FRAME.CLOSE.TITLE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (ret == JOptionPane.OK_OPTION) {
            if(SequenceGenerator != null )
            {
                SequenceGenerator.stopLLDPAgent();
            }

            System.exit(0);
        }
    }

    /**
     * The menu exit item quits without a confirmation, after stopping the LLDP agent.
     */
    private void jMenuItem_exitActionPerformed(java.awt.event.ActionEvent evt) {
        if(SequenceGenerator != null )
        {
            SequenceGenerator.stopLLDPAgent();
        }

        System.exit(0);
    }

    /**
     * Centers the dialog on the screen using its current size.
     */
    private void jMenuItem_preferenceActionPerformed(java.awt.event.ActionEvent evt) {
        PreferenceDlg pD = new PreferenceDlg(null, true);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        pD.setLocation((screenSize.width - pD.getWidth()) / 2, (screenSize.height - pD.getHeight()) / 2);
        pD.setVisible(true);
    }

    /**
     * Copies the selected devices as tab-separated text with one header line. The header takes
     * columns 2, 7, 3, 1, 5, 6 and 4 so that it matches the field order of the rows: IP, location,
     * MAC, model, firmware, name, serial.
     */
    private void jMenuItem_copyActionPerformed(java.awt.event.ActionEvent evt) {
        List<MXSTUDIO_DEVICE> selectItems = getSelectedDevicesList();

        Iterator itr = selectItems.iterator();
        StringBuffer selection = new StringBuffer();
        // The header is written once, before the first device; an empty selection copies an empty
        // buffer.
        boolean flag = false;
        while (itr.hasNext()) {
            MXSTUDIO_DEVICE item = (MXSTUDIO_DEVICE) itr.next();
            if (!flag) {
                selection.append(deviceTable.getColumnName(2)).append("\t").append(deviceTable.getColumnName(7)).append("\t").append(deviceTable.getColumnName(3)).append("\t").append(deviceTable.getColumnName(1)).append("\t").append(deviceTable.getColumnName(5)).append("\t").append(deviceTable.getColumnName(6)).append("\t").append(deviceTable.getColumnName(4)).append("\n");
                flag = true;
            }

            // The firmware version is trimmed so stray spaces do not reach the pasted text.
            selection.append(item.ip).append("\t").append(item.location).append("\t").append(item.mac).append("\t").append(item.model).append("\t").append(item.firmwareVersion.trim()).append("\t").append(item.name).append("\t").append(item.serial).append("\n");
        }
        JTableCopyAndExport.copy_Table(selection);
    }
    /**
     * Removes each listed device. If its node was selected under ALL, the device leaves
     * devHashtable, every group and the table. Otherwise only the selected group copy and the
     * table row go, and the device stays stored and under ALL.
     */
    public void remove_Device(List<MXSTUDIO_DEVICE> selectItems)
    {

        boolean isNotInAllGroup = true;
        Iterator itr = selectItems.iterator();
        while (itr.hasNext()) {
            isNotInAllGroup = true;
            MXSTUDIO_DEVICE item = (MXSTUDIO_DEVICE) itr.next();
            if (checkifSelectedNodeInAllGroup(item.mac)) {
                synchronized (devHashtable) {
                    devHashtable.remove(item);
                }
                count--;
                deleteDeviceNodeInAllGroup(item.mac);
                isNotInAllGroup = false;
                // Updates are paused around the row deletion so the selection change does not
                // trigger a device information fetch.
                dashboardSelectionListener.enableUpdateDeviceInformation(false);
                ((MainDeviceTableModel) deviceTable.getModel()).deleteRow(item);
                dashboardSelectionListener.enableUpdateDeviceInformation(true);
            }
            if (isNotInAllGroup) {
                // A device not picked in the tree has no selected node; only its table row is
                // removed.
                MXconfigDeviceTreeNode snode = getSelectedTreeNode(item.mac);
                if (snode != null) {
                    deleteDeviceFromTree(snode);
                }
                count--;
                dashboardSelectionListener.enableUpdateDeviceInformation(false);
                ((MainDeviceTableModel) deviceTable.getModel()).deleteRow(item);
                dashboardSelectionListener.enableUpdateDeviceInformation(true);
            }

        }
        CountLabel.setText(mainFrameResourceBundle.getString("MAIN_FRAME.TOTALCOUNT") + count);
        // Deferred to the event thread after the removals.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                refreshaccessiableController();
            }
        });
        // Selection and info text are cleared because they may refer to removed devices.
        deviceTable.clearSelection();
        g_selectedNodes.clear();
        DeviceInfoTextArea.setText("");
    }

    /**
     * Deletes the selected devices.
     */
    private void jMenuItem_deleteActionPerformed(java.awt.event.ActionEvent evt) {
        remove_Device(getSelectedDevicesList());
    }

    private void jMenuItem_selectallActionPerformed(java.awt.event.ActionEvent evt) {
        deviceTable.selectAll();
    }

    private void jMenuItem_deselectallActionPerformed(java.awt.event.ActionEvent evt) {
        deviceTable.clearSelection();

    }

    /**
     * Shows the modal find dialog with detail updates paused while it selects rows; afterwards, if
     * exactly one row is selected, its details are shown for the last picked device.
     */
    private void jMenuItem_findActionPerformed(java.awt.event.ActionEvent evt) {
        FindDialog iFindDialog = new FindDialog(this, true);
        iFindDialog.setLocationRelativeTo(null);
        dashboardSelectionListener.enableUpdateDeviceInformation(false);
        iFindDialog.setVisible(true);
        dashboardSelectionListener.enableUpdateDeviceInformation(true);
        if (getSelectedDeviceCount() == 1) {
            MXSTUDIO_DEVICE dev = getLastSelectedDev();
            showDeviceInformation(dev);
        }

    }

    /**
     * Writes a properties file mapping IP to the encrypted user name and encrypted password, comma
     * separated. Devices without a password or whose lock status is not FREE are left out.
     */
    private void jMenuItem_ExportUnlockFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);

        int returnVal = fc.showSaveDialog(this);


        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // try-with-resources closes the stream also when writing fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                Properties properties = new Properties();

                Enumeration keys = devHashtable.keys();
                while (keys.hasMoreElements())
                {
                    Object aKey = keys.nextElement();
                    MXSTUDIO_DEVICE dev = devHashtable.get(aKey);
                    if ( dev == null  ||
                         dev.getPassword() == null ||
                         dev.getPassword().length() == 0 ||
                         dev.getLockStatus() != MXSTUDIO_DEVICE.LOCK_STATUS_FREE)
                        continue;

                    EncryptionHelper eH;
                    eH = new EncryptionHelper();
                    properties.setProperty(dev.ip,eH.encrypt(dev.username)+","+eH.encrypt(dev.getPassword()));
                }
                properties.store(fos, null);
                fos.close();

                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.SUCCESS"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Export items need at least one stored device and a selected row.
     */
    private void jMenu_FileMenuSelected(javax.swing.event.MenuEvent evt)
    {
        if( devHashtable.size() == 0 )
        {
            jMenuItem_ExportUnlockFile.setEnabled(false);
            jMenuItem_ExportDeviceInformation.setEnabled(false);
        }
        else
        {
            if( deviceTable.getSelectedRowCount() == 0 ) {
                jMenuItem_ExportUnlockFile.setEnabled(false);
                jMenuItem_ExportDeviceInformation.setEnabled(false);
            }
            else
            {
                jMenuItem_ExportUnlockFile.setEnabled(true);
                jMenuItem_ExportDeviceInformation.setEnabled(true);
            }
        }
    }


    /**
     * Each toolbar action passes the selection sorted by numeric IP to MenuActionListener, so
     * dialogs list devices in address order.
     */
    private void MenuUnlockButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_UNLOCK(v);
        clearTableSelection();
    }

    private void MenuConfigureNetworkButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_NETWORK(v);
        clearTableSelection();
    }

    private void MenuConfigureRedundancyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_REDUNDANCY(v);
        clearTableSelection();
    }

    private void MenuConfigureOthersButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_OTHERS(v);
        clearTableSelection();
    }

    private void MenuUpgradeFirmwareButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_FIRMWARE_UPGRADE(v);
        clearTableSelection();
    }

    private void MenuExportConfigurationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURATION_EXPORT(v);
        clearTableSelection();
    }

    private void MenuImportConfigurationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURATION_IMPORT(v);
        clearTableSelection();
    }

    private void MenuWebConsoleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONSOLE_WEB(v);
        clearTableSelection();
    }

    private void MenuTelnetConsoleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONSOLE_TELNET(v);
        clearTableSelection();
    }

    private void Menu8021QVlanButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_8021QVLAN(v);
        clearTableSelection();
    }

    /**
     * Copy configuration also receives every stored device as the set to pick from.
     */
    private void MenuCopyConfigurationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURATION_COPY(v, this.getDevicesVector());
        clearTableSelection();
    }

    private void MenuCLIConfigureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_EXEC_CLI_RESULT(v);
    }

    private void MenuHelpButtonActionPerformed(java.awt.event.ActionEvent evt) {
        showHelp();
    }

    private void jMenuItem_aboutActionPerformed(java.awt.event.ActionEvent evt) {

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        aboutDlg aD = new aboutDlg(this, true);
        aD.setLocation((screenSize.width - aD.getWidth()) / 2, (screenSize.height - aD.getHeight()) / 2);
        aD.setVisible(true);
        return;
    }

    /**
     * Opens the help window unless one is already open. The help set "help.hs" is looked up
     * through the class loader, and on failure the method logs and returns with the flag still
     * false.
     */
    public void showHelp() {
        // show help here

        if (isHelpOpened) {
            return;
        }


        try {
            ClassLoader cl = mainFrame.class.getClassLoader();
            // A missing help set ends up in the catch below.
            URL url = HelpSet.findHelpSet(cl, "help.hs");

            HelpSet helpSet = new HelpSet(cl, url);
            helpViewer = new JHelp(helpSet);
            helpViewer.setCurrentID("top");

        } catch (Exception e) {
            System.err.println("API Help Set not found");
            return;
        }


        JFrame frame = new JFrame();
        // The help window is the main frame's size divided by 1.2. Example: 1200 by 900 gives 1000
        // by 750, centered on the screen.
        frame.setSize((int) (this.getWidth() / 1.2), (int) (this.getHeight() / 1.2));
        Toolkit toolkit = Toolkit.getDefaultToolkit ();
        Dimension screenSize = toolkit.getScreenSize();
        frame.setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.HELP.TITLE"));
        frame.setLocation((screenSize.width-frame.getWidth())/2, (screenSize.height-frame.getHeight())/2);
        frame.getContentPane().add(helpViewer);

        // Dispose on close frees the window, and the listener below clears the flag so help can
        // open again.
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/peldara/mxstudio/frame/images/MXConfig.png"));
        frame.setIconImage(icon);

        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                isHelpOpened = false;
            }
        });

        // Set just before showing the window, after the viewer was built successfully.
        isHelpOpened = true;
        frame.setVisible(true);
    }

    private void jMenuItem_helpActionPerformed(java.awt.event.ActionEvent evt) {
        showHelp();
    }

    private void jMenuItem_accountActionPerformed(java.awt.event.ActionEvent evt) {
        AccountDialog accountDlg = new AccountDialog(this, true);
        accountDlg.setLocationRelativeTo(null);
        accountDlg.setVisible(true);
    }

    /**
     * Refreshes the newly chosen tab for the last picked device.
     */
    private void devicePanelStateChanged(javax.swing.event.ChangeEvent evt) {
        if (getLastSelectedDev() != null) {
            showDeviceInformation(getLastSelectedDev());
        }
    }

    private void jMenuItem_pasteDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {
        paste_device_list();
    }
    /**
     * Reverses jMenuItem_copyDeviceInformation: the clipboard text is decrypted, Base64 decoded,
     * and read as an array through the restricted stream, then handed to the import dialog with
     * every registered command handler.
     */
    public void paste_device_list()
    {

        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = cmdManager.elements();
        MXSTUDIO_COMMAND_HANDLER cmdHandler;
        while (e.hasMoreElements()) {
            cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null)
            {
                cmdvector.add(cmdHandler);
            }
        }

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        new DeviceInformationExchange();
        Transferable contents = clipboard.getContents(null);
        // Clipboard content that is not plain text goes straight to the failure message.
        boolean hasTransferableText = contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if (hasTransferableText) {
            try {
                String result = (String) contents.getTransferData(DataFlavor.stringFlavor);

                EncryptionHelper eH = new EncryptionHelper();
                String decString = eH.decrypt(result);
                // The decrypted text is Base64; the decoded bytes are the serialized array.
                byte[] buffer = DatatypeConverter.parseBase64Binary(decString);
                // The restricted stream refuses classes outside the allowed set, and that refusal
                // arrives as an exception handled below.
                ObjectInputStream ois = openRestrictedObjectStream(new ByteArrayInputStream(buffer));
                Object o = ois.readObject();
                ois.close();

                if (o instanceof DeviceInformationExchange[]) {


                    DeviceInformationExchange[] tmparray = (DeviceInformationExchange[]) o;
                    Vector<DeviceInformationExchange> array = new Vector<DeviceInformationExchange >();
                    array.addAll(Arrays.asList(tmparray));
                    // Pasted plus already stored devices may total at most 256. Example: 200
                    // stored and 60 pasted makes 260, which shows the limit warning.
                    if((array.size() + DeviceHashtable.getInstance().size() <= 256))
                    {
                        ImportAndPasteDlg searchDlg = new ImportAndPasteDlg(this, true);                        
                        searchDlg.initialSearchDeviceTypeTable();
                        searchDlg.setExecutionTargetDevices(cmdvector);
                        searchDlg.setLocationRelativeTo(null);
                        searchDlg.setIPList(array);
                        searchDlg.setVisible(true);
                    }
                    else
                    {

                        JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM.TITLE"), JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception ex) {

                // A decryption, decoding or class failure shows the same message as a wrong object
                // type.
                JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
                System.out.println(ex);
                ex.printStackTrace();
            }
        } else {
            JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Packs each selected device's IP, user name and password with the current SNMP settings into
     * an array, serializes it, Base64 encodes it, encrypts the text and puts it on the clipboard.
     * Nothing happens when no row is selected.
     */
    private void jMenuItem_copyDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_copyDeviceInformationActionPerformed
        List<MXSTUDIO_DEVICE> selectItems = getSelectedDevicesList();
        Iterator itr = selectItems.iterator();
        MXSTUDIO_DEVICE item;
        int i = 0;
        SnmpSettingManager snmpSettingManager = SnmpSettingManager.getInstance();
        if (selectItems.size() == 0) {
            return;
        }
        DeviceInformationExchange[] array = new DeviceInformationExchange[selectItems.size()];
        while (itr.hasNext()) {
            item = (MXSTUDIO_DEVICE) itr.next();
            array[i] = new DeviceInformationExchange();
            array[i].ip = new String(item.ip);
            array[i].username = item.username;
            array[i].password = new String(item.getPassword());
            // Every entry gets the same global SNMP settings; without a settings manager, SNMPv1
            // with port 161 and fixed defaults are written.
            if (snmpSettingManager != null) {
                array[i].snmp_authentication_password = new String(snmpSettingManager.getSNMPSetting().snmp_authentication_password);
                array[i].snmp_authentication_type = snmpSettingManager.getSNMPSetting().snmp_authentication_type;
                array[i].snmp_port = snmpSettingManager.getSNMPSetting().snmp_port;
                array[i].snmp_privacy_password = new String(snmpSettingManager.getSNMPSetting().snmp_privacy_password);
                array[i].snmp_privacy_type = snmpSettingManager.getSNMPSetting().snmp_privacy_type;
                array[i].snmp_read_community = new String(snmpSettingManager.getSNMPSetting().snmp_read_community);
                array[i].snmp_username = new String(snmpSettingManager.getSNMPSetting().snmp_username);
                array[i].snmp_version = snmpSettingManager.getSNMPSetting().snmp_version;
                array[i].snmp_write_community = (snmpSettingManager.getSNMPSetting().snmp_write_community);
            } else {
                array[i].snmp_authentication_password = "";
                array[i].snmp_authentication_type = SNMP_SETTING.AUTH_NONE;
                array[i].snmp_port = 161;
                array[i].snmp_privacy_password = "";
                array[i].snmp_privacy_type = SNMP_SETTING.PRIV_NONE;
                array[i].snmp_read_community = "public";
                array[i].snmp_username = "admin";
                array[i].snmp_version = SNMP_SETTING.SNMP_VERSION_1;
                array[i].snmp_write_community = "private";
            }
            i++;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(array);
            oos.close();
            String content;
            content = DatatypeConverter.printBase64Binary(baos.toByteArray());
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            StringSelection data = new StringSelection(new EncryptionHelper().encrypt(content));
            // The data object is also the clipboard owner.
            clipboard.setContents(data, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItem_copyDeviceInformationActionPerformed

    private void jMenu_EditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenu_EditActionPerformed
    }//GEN-LAST:event_jMenu_EditActionPerformed

    /**
     * Copy, delete and copy-device items need a selection; select, deselect and find need at least
     * one stored device.
     */
    private void jMenu_EditMenuSelected(javax.swing.event.MenuEvent evt) {//GEN-FIRST:event_jMenu_EditMenuSelected
        if (devHashtable.size() == 0) {
            jMenuItem_copyDeviceInformation.setEnabled(false);
            jMenuItem_copy.setEnabled(false);
            jMenuItem_delete.setEnabled(false);
            jMenuItem_selectall.setEnabled(false);
            jMenuItem_deselectall.setEnabled(false);
            jMenuItem_find.setEnabled(false);
        } else {
            if (deviceTable.getSelectedRowCount() == 0) {
                jMenuItem_copyDeviceInformation.setEnabled(false);
                jMenuItem_copy.setEnabled(false);
                jMenuItem_delete.setEnabled(false);
            } else {
                jMenuItem_copyDeviceInformation.setEnabled(true);
                jMenuItem_copy.setEnabled(true);
                jMenuItem_delete.setEnabled(true);
            }
            jMenuItem_selectall.setEnabled(true);
            jMenuItem_deselectall.setEnabled(true);
            jMenuItem_find.setEnabled(true);
        }
    }//GEN-LAST:event_jMenu_EditMenuSelected

    /**
     * Reads an exported device file, decrypts and decodes it like a paste, checks the 256-device
     * limit and opens the import dialog with every registered command handler.
     */
    private void jMenuItem_ImportDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_ImportDeviceInformationActionPerformed
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = cmdManager.elements();
        MXSTUDIO_COMMAND_HANDLER cmdHandler;
        while (e.hasMoreElements()) {
            cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdvector.add(cmdHandler);
            }
        }
        StringBuffer sb = new StringBuffer();
        FileReader fr;
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.OPEN_DIALOG);
        int returnVal = fc.showOpenDialog(this);
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            if (fc.getSelectedFile().length() >= 2048000) { // reject files of 2048000 bytes or more
                JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);

                return;
            }
            fr = new FileReader(fc.getSelectedFile().getAbsolutePath());
            BufferedReader br = new BufferedReader(fr);
            String sCurrentLine;
            // Lines are joined without their line breaks, so a file wrapped over several lines is
            // read as one string before decryption.
            while ((sCurrentLine = br.readLine()) != null) {
                sb.append(sCurrentLine);
            }
            br.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            String result;
            result = sb.toString();
            String decString = new EncryptionHelper().decrypt(result);
            byte[] buffer = DatatypeConverter.parseBase64Binary(decString);
            // A refused class raises InvalidClassException, which is an IOException, so it lands
            // in the catch below and shows the failure message.
            ObjectInputStream ois = openRestrictedObjectStream(new ByteArrayInputStream(buffer));
            Object o = ois.readObject();
            ois.close();
            if (o instanceof DeviceInformationExchange[]) {
                DeviceInformationExchange[] tmparray = (DeviceInformationExchange[]) o;
                Vector<DeviceInformationExchange> array = new Vector<>();
                array.addAll(Arrays.asList(tmparray));
                // Same limit as paste: the file's devices plus stored devices may total at most
                // 256.
                if ((array.size() + DeviceHashtable.getInstance().size()) > 256) {
                    JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM"),
                            mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM.TITLE"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
                ImportAndPasteDlg searchDlg = new ImportAndPasteDlg(this, true);
                searchDlg.initialSearchDeviceTypeTable();
                searchDlg.setExecutionTargetDevices(cmdvector);
                searchDlg.setLocationRelativeTo(null);
                searchDlg.setIPList(array);
                searchDlg.setVisible(true);
            } else {
                JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
            }
        } catch (IOException | ClassNotFoundException | NullPointerException ex) {
            JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
            System.out.println(ex);
            ex.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItem_ImportDeviceInformationActionPerformed

    /**
     * Writes the same encrypted payload as copy-device-information to a chosen file; an empty
     * selection shows a message before any file chooser opens.
     */
    private void jMenuItem_ExportDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_ExportDeviceInformationActionPerformed
        List<MXSTUDIO_DEVICE> selectItems = getSelectedDevicesList();
        Iterator itr = selectItems.iterator();
        MXSTUDIO_DEVICE item;
        FileOutputStream fos;
        SnmpSettingManager snmpSettingManager = SnmpSettingManager.getInstance();
        if (selectItems.size() == 0) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.FAILED"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                fos = out;
                int i = 0;
                DeviceInformationExchange[] array = new DeviceInformationExchange[selectItems.size()];
                while (itr.hasNext()) {
                    item = (MXSTUDIO_DEVICE) itr.next();
                    array[i] = new DeviceInformationExchange();
                    array[i].ip = new String(item.ip);
                    array[i].username = item.username;
                    array[i].password = new String(item.getPassword());
                    if (snmpSettingManager != null) {
                        array[i].snmp_authentication_password = new String(snmpSettingManager.getSNMPSetting().snmp_authentication_password);
                        array[i].snmp_authentication_type = snmpSettingManager.getSNMPSetting().snmp_authentication_type;
                        array[i].snmp_port = snmpSettingManager.getSNMPSetting().snmp_port;
                        array[i].snmp_privacy_password = new String(snmpSettingManager.getSNMPSetting().snmp_privacy_password);
                        array[i].snmp_privacy_type = snmpSettingManager.getSNMPSetting().snmp_privacy_type;
                        array[i].snmp_read_community = new String(snmpSettingManager.getSNMPSetting().snmp_read_community);
                        array[i].snmp_username = new String(snmpSettingManager.getSNMPSetting().snmp_username);
                        array[i].snmp_version = snmpSettingManager.getSNMPSetting().snmp_version;
                        array[i].snmp_write_community = snmpSettingManager.getSNMPSetting().snmp_write_community;
                    } else {
                        array[i].snmp_authentication_password = "";
                        array[i].snmp_authentication_type = SNMP_SETTING.AUTH_NONE;
                        array[i].snmp_port = 161;
                        array[i].snmp_privacy_password = "";
                        array[i].snmp_privacy_type = SNMP_SETTING.PRIV_NONE;
                        array[i].snmp_read_community = "public";
                        array[i].snmp_username = "admin";
                        array[i].snmp_version = SNMP_SETTING.SNMP_VERSION_1;
                        array[i].snmp_write_community = "private";
                    }
                    i++;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(array);
                oos.close();

                String content = DatatypeConverter.printBase64Binary(baos.toByteArray());
                String EncryptContent = new EncryptionHelper().encrypt(content);
                // The encrypted text is written with the platform's default charset.
                byte[] contentInBytes = EncryptContent.getBytes();
                fos.write(contentInBytes);
                fos.flush();
                fos.close();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.SUCCESS"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.FAILED"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
            }
        }
    }//GEN-LAST:event_jMenuItem_ExportDeviceInformationActionPerformed

    /**
     * Starts a new profile. If one is open the user must confirm, and then devices, tree and title
     * are reset. The chosen path becomes the profile name and saving is enabled; nothing is
     * written until SaveProfile runs.
     */
    private void NewMXconfigProfile() {
        if (CurrentProfileName.length() > 0) {
            int result = JOptionPane.showConfirmDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.NEWPROFILE.CLOSEANDSAVEMESSAGE"), mainFrameResourceBundle.getString("MAIN_FRAME.NEWPFOFILE.TITLE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (result != JOptionPane.OK_OPTION) {
                return;
            }

            resetToDefault();
            setTreeToDefault();

            CurrentProfileName = "";
            setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
            SaveProfileButton.setEnabled(false);
            jMenuItemSaveProfile.setEnabled(false);
            jMenuItemCloseProfile.setEnabled(false);
        }

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileFilter(".MXC"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        fileChooser.setDialogTitle(mainFrameResourceBundle.getString("MAIN_FRAME.NEWPFOFILE.TITLE"));
        fileChooser.setApproveButtonToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.NEWPROFILE.HINT"));

        if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            // A path containing ".MXC" anywhere is kept; otherwise the suffix is added. Example:
            // "/home/u/site" becomes "/home/u/site.MXC".
            if (fileChooser.getSelectedFile().getAbsolutePath().contains(".MXC")) {
                CurrentProfileName = fileChooser.getSelectedFile().getAbsolutePath();
            } else {
                CurrentProfileName = fileChooser.getSelectedFile().getAbsolutePath() + ".MXC";
            }
            // The title shows the name as chosen, without any added suffix.
            setTitle(fileChooser.getSelectedFile().getName() + " - MXconfig");
            SaveProfileButton.setEnabled(true);
            jMenuItemSaveProfile.setEnabled(true);
            jMenuItemCloseProfile.setEnabled(true);
        }
    }

    private void NewProfileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NewProfileButtonActionPerformed
        NewMXconfigProfile();
    }//GEN-LAST:event_NewProfileButtonActionPerformed

    /**
     * Opens a profile: confirms closing the current one, wipes devices and tree, reads a
     * ProfileInformation through the restricted stream, picks the command handlers named in it,
     * and lets LoadProfileDlg rebuild groups and search the saved devices.
     */
    private void OpenProfile() {
        if (CurrentProfileName.length() > 0) {
            int result = JOptionPane.showConfirmDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.NEWPROFILE.CLOSEANDSAVEMESSAGE"), mainFrameResourceBundle.getString("MAIN_FRAME.NEWPFOFILE.TITLE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (result != JOptionPane.OK_OPTION) {
                return;
            }

            resetToDefault();
            setTreeToDefault();

            CurrentProfileName = "";
            setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
            SaveProfileButton.setEnabled(false);
            jMenuItemSaveProfile.setEnabled(false);
        }

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileFilter(".MXC"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setApproveButtonToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.OPENPFOFILE.HINT"));

        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            CurrentProfileName = fileChooser.getSelectedFile().getAbsolutePath();
            File f = new File(CurrentProfileName);
            if (f.exists()) {
                // Clear the current devices and tree
                resetToDefault();
                setTreeToDefault();
                setTitle(fileChooser.getSelectedFile().getName() + " - " + mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
                if (f != null) {
                    try {

                        // Free old information
                        if (profileData != null) {
                            // The old profile's list is emptied and the reference dropped before
                            // the new file is read.
                            profileData.devSerializablelist.clear();
                            profileData = null;
                        }

                        FileInputStream fis = new FileInputStream(CurrentProfileName);
                        // A profile with classes outside the allowed set ends in the catch below,
                        // which resets everything.
                        ObjectInputStream ois = openRestrictedObjectStream(fis);
                        profileData = (ProfileInformation) ois.readObject();
                        ois.close();
                        fis.close();
                        if (profileData != null) {
                            Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<>();
                            Enumeration e = cmdManager.elements();
                            MXSTUDIO_COMMAND_HANDLER cmdHandler;
                            while (e.hasMoreElements()) {
                                cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
                                if (cmdHandler != null) {
                                    // A handler is added once if at least one saved entry names
                                    // its package, so each handler appears at most once in
                                    // cmdvector.
                                    for (ProfileDeviceInformation devInfor : profileData.devSerializablelist) {
                                        if (devInfor.CmdHandlerPackageName.equals(cmdHandler.getCmdHandlerPackageName())) {
                                            System.out.println("devInfor.CmdHandlerPackageName = " + devInfor.CmdHandlerPackageName);
                                            cmdvector.add(cmdHandler);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (cmdvector.size() > 0) {
                                LoadProfileDlg loadingProfileDlg = new LoadProfileDlg(this, true);
                                loadingProfileDlg.setExecutionTargetcmdHanders(cmdvector);
                                loadingProfileDlg.setLocationRelativeTo(null);
                                loadingProfileDlg.setIPList(profileData.devSerializablelist);
                                loadingProfileDlg.setTitle(fileChooser.getSelectedFile().getName() + " -" + mainFrameResourceBundle.getString("MAIN_FRAME.OPENPFOFILE.LOAD"));
                                // Loading and searching start before the modal dialog is shown and
                                // blocks this method.
                                loadingProfileDlg.loadAndSearchProfileDevice();
                                loadingProfileDlg.setVisible(true);
                            } else {
                                System.out.println("No Command Handler is exist");
                            }
                        } else {
                            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.OPENERROR"), mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"), JOptionPane.WARNING_MESSAGE);
                        }
                    } catch (Exception ex) {
                        // Any failure while reading or loading leaves no profile open and an empty
                        // tree.
                        resetToDefault();
                        setTreeToDefault();
                        CurrentProfileName = "";
                        setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
                        SaveProfileButton.setEnabled(false);
                        jMenuItemSaveProfile.setEnabled(false);
                        JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.OPENERROR"), mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.OPEN.FILENOTEXIST"), mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private void OpenProfileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OpenProfileButtonActionPerformed
        OpenProfile();
    }

    /**
     * Repaints and then expands every tree row, for example after a reload has collapsed the
     * groups.
     */
    public void expandDeviceGroupTree() {
        jDeviceGroupTree.repaint();
        jDeviceGroupTree.validate();
        TreeUtils.expandAll(jDeviceGroupTree, true);
    }

    /**
     * Writes the current groups and devices into profileData and serializes it to
     * CurrentProfileName; the profile's IP search ranges are written with it. Without a profile
     * name or profile object it does nothing.
     */
    private void SaveProfile() {
        // save to file
        if ((CurrentProfileName.length() > 0) && (profileData != null)) {
            profileData.devSerializablelist.clear();
            if (devHashtable != null) {
                // write all group detailed information of controller's group table to file
                String[] keyslist = deviceGroupTable.keySet().toArray(new String[0]);
                // Group ids are sorted as text. Example: "1", "10", "2" are written in that order.
                Arrays.sort(keyslist);
                for (String key : keyslist) {
                    MXconfigGroupTreeNode groupnode = deviceGroupTable.get(key);
                    if (groupnode != null) {
                        ProfileDeviceInformation DeviceGroup = new ProfileDeviceInformation();
                        DeviceGroup.Name = groupnode.toString();
                        DeviceGroup.CmdHandlerPackageName = "";
                        // Type 1 marks a group entry, and its GroupID list holds the group's own
                        // id.
                        DeviceGroup.DataType = 1;
                        DeviceGroup.username = "";
                        DeviceGroup.Password = "";
                        DeviceGroup.GroupID.add(groupnode.getGroupID());
                        DeviceGroup.Description = groupnode.getDescription();
                        profileData.devSerializablelist.add(DeviceGroup);
                    }
                }

                Enumeration keys = devHashtable.keys();
                while (keys.hasMoreElements()) {
                    Object aKey = keys.nextElement();
                    MXSTUDIO_DEVICE dev = devHashtable.get(aKey);
                    if (dev == null) {
                        continue;
                    }
                    ProfileDeviceInformation saveDevData = new ProfileDeviceInformation();
                    saveDevData.Name = dev.ip;
                    saveDevData.CmdHandlerPackageName = dev.getCommandHandler()
                            .getCmdHandlerPackageName();
                    saveDevData.Password = dev.getPassword();
                    saveDevData.username = dev.username;
                    // Type 2 marks a device entry, named by IP; its groups are ALL plus the ids on
                    // its node in deviceNodeTable.
                    saveDevData.DataType = 2;
                    saveDevData.GroupID.add(AllDeviceNode.getGroupID());
                    MXconfigDeviceTreeNode devNode = deviceNodeTable.get(dev.mac);
                    if (devNode != null) {
                        Vector<String> grouplist = devNode.getgroupIDlist();
                        if (grouplist != null) {
                            for (String groupid : grouplist) {
                                saveDevData.GroupID.add(groupid);
                            }
                        }
                    }
                    saveDevData.Description = "";
                    profileData.devSerializablelist.add(saveDevData);
                }
                // A write failure shows a warning; the file may then be partly written.
                try (FileOutputStream fos = new FileOutputStream(CurrentProfileName);
                     ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    oos.writeObject(profileData);
                    oos.flush();
                    oos.close();
                    fos.close();
                } catch (Exception ex) {
                    JOptionPane
                            .showMessageDialog(
                                    this,
                                    mainFrameResourceBundle
                                            .getString("MAIN_FRAME.PROFILE.SAVE.SAVEFILEERROR"),
                                    mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"),
                                    JOptionPane.WARNING_MESSAGE);
                }
            }
        }
    }


    /**
     * Refuses to save while any IP conflict exists. Without an open profile it first asks for a
     * file name, and if that is cancelled, SaveProfile finds no name and writes nothing.
     */
    private void SaveProfileButtonActionPerformed(ActionEvent evt) {
        if (profileData == null)
            profileData = new ProfileInformation();
        if (devHashtable.checkIfAnyIPConflict()) {
            JOptionPane.showMessageDialog(
                    this,
                    mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.SAVE.IPCONFLICT"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (CurrentProfileName.length() > 0) {
            SaveProfile();
        } else {
            NewMXconfigProfile();
            SaveProfile();
        }
    }

    private void jMenuItemOpenProfileActionPerformed(ActionEvent evt) {
        OpenProfile();
    }

    private void jMenuItemNewProfileActionPerformed(ActionEvent evt) {
        NewMXconfigProfile();
    }

    /**
     * Same as the toolbar save, with a plain message dialog for the conflict warning.
     */
    private void jMenuItemSaveProfileActionPerformed(ActionEvent evt) {
        if (profileData == null)
            profileData = new ProfileInformation();
        if (devHashtable.checkIfAnyIPConflict()) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle
                    .getString("MAIN_FRAME.PROFILE.SAVE.IPCONFLICT"));
            return;
        }
        if (CurrentProfileName.length() > 0) {
            SaveProfile();
        } else {
            NewMXconfigProfile();
            SaveProfile();
        }
    }


    /**
     * Removes the first range with matching addresses and returns at once, so the loop never
     * continues over the vector it has just changed.
     */
    public void removeIPRangeFromProfile(String FromIP, String ToIP) {
        if (profileData == null) {
            return;
        }
        if (profileData.profileIPSearch.size() > 0) {
            for (IPRangeInformation ipRange : profileData.profileIPSearch) {
                if (ipRange.From_IPAddr.equals(FromIP) && ipRange.To_IPAddr.equals(ToIP)) {
                    profileData.profileIPSearch.remove(ipRange);
                    return;
                }
            }
        }
    }

    /**
     * Updates the active flag of an existing range with the same addresses, or appends a new
     * range; pairs are matched by exact string equality.
     */
    public void addIPRangeToProfile(boolean Actived, String FromIP, String ToIP) {
        boolean isNotExist = true;
        if (profileData == null) {
            return;
        }
        for (IPRangeInformation ipRange : profileData.profileIPSearch) {
            if (ipRange.From_IPAddr.equals(FromIP) && ipRange.To_IPAddr.equals(ToIP)) {
                isNotExist = false;
                ipRange.isActived = Actived;
                ipRange.From_IPAddr = FromIP;
                ipRange.To_IPAddr = ToIP;
                break;
            }
        }
        if (isNotExist) {
            IPRangeInformation SearchIPRange = new IPRangeInformation();
            SearchIPRange.isActived = Actived;
            SearchIPRange.From_IPAddr = FromIP;
            SearchIPRange.To_IPAddr = ToIP;
            profileData.profileIPSearch.add(SearchIPRange);
        }
    }


    /**
     * Returns the profile's live vector, or null without profile data.
     */
    public Vector<IPRangeInformation> getProfileIPRange() {
        if (profileData != null) {
            return profileData.profileIPSearch;
        }
        return null;
    }

    /**
     * Closes the profile without saving, removing every device and group from the view and
     * disabling save and close.
     */
    private void jMenuItemCloseProfileActionPerformed(ActionEvent evt) {
        setTreeToDefault();
        CurrentProfileName = "";
        setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
        SaveProfileButton.setEnabled(false);
        jMenuItemSaveProfile.setEnabled(false);
        jMenuItemCloseProfile.setEnabled(false);
    }

    /**
     * Returns the live group table, which callers can change directly.
     */
    public Hashtable<String, MXconfigGroupTreeNode> getDeviceGroupTable() {
        return deviceGroupTable;
    }

    /**
     * Adds the row for the MAC to the selection. The model index is turned into a view index
     * because sorting reorders rows; -1 means the device has no row.
     */
    public void setSelectedRows(String selectedDevice_MAC) {
        int SelectedRowIndex = ((MainDeviceTableModel) deviceTable.getModel())
                .getRowIndexeOfMAC(selectedDevice_MAC);
        if (SelectedRowIndex != -1) {
            SelectedRowIndex = deviceTable.getRowSorter().convertRowIndexToView(SelectedRowIndex);
            if (SelectedRowIndex != -1) {
                deviceTable.addRowSelectionInterval(SelectedRowIndex, SelectedRowIndex);
            }
        }
    }

    /**
     * Same lookup, but the selection is replaced by this one row.
     */
    public void setSelectedRow(String dev_MAC) {
        int rowIndex = ((MainDeviceTableModel) deviceTable.getModel())
                .getRowIndexeOfMAC(dev_MAC);
        if (rowIndex != -1) {
            rowIndex = deviceTable.getRowSorter().convertRowIndexToView(rowIndex);
            if (rowIndex != -1) {
                deviceTable.setRowSelectionInterval(rowIndex, rowIndex);
            }

        }
    }

    public boolean isTreeMultiSelected() {
        return bMultiSelect;
    }

    public void setTreeMultiSelectFlag(boolean flag) {
        bMultiSelect = flag;
    }

    /**
     * Fills the table with the devices of group groupid ("0" is ALL) in numeric IP order and
     * recounts. Nothing happens when that group is already selected or the id is unknown;
     * selected_GroupID is not changed here, so callers set it through setSelectedGroupID.
     */
    public void refreshDeviceTableUI(String groupid) {
        MXconfigGroupTreeNode Selectedgroupnode;
        if (groupid.equals("0")) {
            Selectedgroupnode = AllDeviceNode;
        } else {
            Selectedgroupnode = deviceGroupTable.get(groupid);
        }
        if (Selectedgroupnode != null && selected_GroupID.equals(Selectedgroupnode.getGroupID())) {
            return;
        }
        if (Selectedgroupnode != null) {
            // The counter restarts so the label shows this group's size only.
            count = 0;
            DeviceInfoTextArea.setText("");
            deviceTable.clearSelection();
            deviceTable.getRowSorter().setSortKeys(null);
            deviceTable.clear();
            // MACs no longer in devHashtable are skipped.
            Vector<String> dev_macList = Selectedgroupnode.getDeviceList();
            Vector<DeviceSortedInfor> device_sorted_list = new Vector<DeviceSortedInfor>();
            for (String devMAC: dev_macList) {
                MXSTUDIO_DEVICE dev = devHashtable.get(devMAC);
                if (dev != null) {
                    DeviceSortedInfor devInfo = new DeviceSortedInfor();
                    devInfo.dev_ip = dev.ip;
                    devInfo.dev_MAC = dev.mac;
                    device_sorted_list.add(devInfo);
                }
            }
            // order the rows by numeric IPv4 address
            Collections.sort(device_sorted_list, new Comparator<DeviceSortedInfor>() {
                public int compare(DeviceSortedInfor obj1, DeviceSortedInfor obj2){
                    long comparedKey1 = 0;
                    long comparedKey2 = 0;
                    try {
                        comparedKey1 = IPDataTool.IPv4StrinToLong(obj1.dev_ip);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.dev_ip);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });

            for (DeviceSortedInfor deviceInfo: device_sorted_list) {
                MXSTUDIO_DEVICE refrehDev = devHashtable.get(deviceInfo.dev_MAC);
                if (refrehDev != null) {
                    ((MainDeviceTableModel)deviceTable.getModel()).addRow(refrehDev);
                    count++;
                }
            }
            CountLabel.setText(mainFrameResourceBundle.getString("MAIN_FRAME.TOTALCOUNT") + count);
        }
    }

    public int getSelectedGroupidListCount() {
        return selected_GroupsID.size();
    }

    public void setSelectedGroupID(String groupid) {
        selected_GroupID = groupid;
    }

    public void addSelectedGroupID(String id) {
        selected_GroupsID.add(id);
    }

    private void jMenu_FileActionPerformed(ActionEvent evt) {
    }

    /**
     * Same flow as the IP range search, with the IP-list dialog.
     */
    private void MenuIPListSearchButtonActionPerformed(ActionEvent evt) {
        LoadIPListDlg searchDlg = new LoadIPListDlg(this, true);
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<>();
        Enumeration e = cmdManager.elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdvector.add(cmdHandler);
            }
        }
        searchDlg.initialSearchDeviceTypeTable();
        searchDlg.setExecutionTargetDevices(cmdvector);
        searchDlg.setLocationRelativeTo(null);
        searchDlg.setVisible(true);
        enableSaveAndCloseMenu();
    }


    /**
     * Fills the forwarding tab from the device's handler. A missing table, an empty one, or port
     * and MAC lists of different lengths give a single not-available row.
     */
    public void displayDeviceForwardingInformation(MXSTUDIO_DEVICE dev) {
        clearDeviceForwardingInformation();
        MXSTUDIO_FORWARDING_TABLE table = dev.getCommandHandler()
                .retrieveDeviceForwardingTable(dev);
        if ((table == null) || (table.mac.size() == 0) || (table.port.size() != table.mac.size())) {
            forwardingTable.addNotAvailableRow();
        } else {
            table.sort();
            for (int i = 0; i < table.mac.size(); i++) {
                // Stored keys are MACs without colons. Example: "AA:BB:CC:DD:EE:FF" is looked up
                // as "AABBCCDDEEFF"; an unknown MAC leaves the IP column empty.
                MXSTUDIO_DEVICE device = devHashtable.get(table.mac.get(i)
                        .replaceAll(":", ""));
                String ip = "";
                if (device != null)
                    ip = device.ip;
                forwardingTable.addRow(table.port.get(i), ip, table.mac.get(i));
            }
        }
    }

    /**
     * Fills the interface tab. Interface, status, speed and description lists must be non-empty
     * and equal in length, or a not-available row is shown; the duplex list may be shorter.
     */
    public void displayDeviceInterfaceInformation(MXSTUDIO_DEVICE dev) {
        clearDeviceInterfaceInformation();
        MXSTUDIO_INTERFACE_TABLE table = dev.getCommandHandler()
                .retrieveDeviceInterfaceTable(dev);
        if ((table == null) || (table.Interface.size() == 0)
                || (table.Interface.size() != table.operStatus.size())
                || (table.Interface.size() != table.speed.size())
                || (table.Interface.size() != table.InterfaceDesc.size())) {
            interfaceTable.addNotAvailableRow();
        } else {
            for (int i = 0; i < table.Interface.size(); i++) {
                try {
                    // Example: eight interfaces and six duplex values give rows 7 and 8 an empty
                    // duplex cell.
                    if (table.duplex.size() > i)
                        interfaceTable.addRow(table.Interface.get(i),
                                table.InterfaceDesc.get(i),
                                table.operStatus.get(i),
                                table.speed.get(i),
                                table.duplex.get(i));
                    else
                        interfaceTable.addRow(table.Interface.get(i),
                                table.InterfaceDesc.get(i),
                                table.operStatus.get(i),
                                table.speed.get(i),
                                "");
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        }
    }

    /**
     * A new table replaces the old one, so earlier rows disappear without being removed one by
     * one.
     */
    private void clearDeviceForwardingInformation() {
        forwardingTable = new ForwardingTable();
        forwardingPanel.setViewportView(forwardingTable);
    }

    private void clearDeviceInterfaceInformation() {
        interfaceTable = new InterfaceTable();
        interfacePanel.setViewportView(interfaceTable);
    }

    public MXSTUDIO_DEVICE getLastSelectedDev() {
        return LastSelectedDev;
    }

    /**
     * Keeps each device's reachability flag current: one thread queues pings for stored devices
     * every ten seconds while this thread polls the ping engine for results every 10 ms.
     */
    class PingListener implements Runnable {

        /**
         * Passed to each ping job as its count and timeout values.
         */
        private final static int PING_TIME = 4;
        private final static int PING_TIMEOUT = 1000;

        public void run() {
            new Thread(){
                @Override
                public void run() {
                    int taskid = 0;
                    // Queuing holds the devHashtable lock so the loop does not run while the table
                    // is being changed; devices flagged with an IP conflict are not pinged.
                    while(true){
                        synchronized(devHashtable){
                            for(MXSTUDIO_DEVICE dev: devHashtable.values()){
                                if(!devHashtable.isIPConflict(dev)){
                                    // Task ids count up from "0" across rounds.
                                    ping(dev, PING_TIME, PING_TIMEOUT, String.valueOf(taskid++));
                                }
                            }
                        }
                        try {
                            // Ten-second pause between rounds.
                            Thread.sleep(10*1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(mainFrame.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }.start();

            // Polls continuously; each pass handles at most one result.
            while(true){
                checkPing();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    Logger.getLogger(mainFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        }

        /**
         * Records which MAC the IP belongs to, then queues the job; a second device with the same
         * IP would overwrite the mapping.
         */
        private void ping(MXSTUDIO_DEVICE dev, int ping_time, int timeout, String taskId){
            if(pendingPingIPMACTable == null){
                pendingPingIPMACTable = new Hashtable<String, String>();
            }

            pendingPingIPMACTable.put(dev.ip, dev.mac);
            PingEngine.getInstance().addJob(new PING_JOB(dev.ip, ping_time, timeout, 0, taskId));
        }

        private void checkPing(){

            // No pending result, or a reply for an IP not recorded, ends this pass.
            PingEngineCallBackUnit callback = PingEngine.getInstance().getUpgateMessage();
            if(callback == null) return;
            String mac = pendingPingIPMACTable.get(callback.ip);
            if(mac == null) return;

            // Zero replies means the ping failed. Only a change of state, reachable to unreachable
            // or back, calls updateDeviceData, so steady devices cause no repaint.
            if(callback.recvTimes == 0){
                //Fail
                synchronized(devHashtable){
                    MXSTUDIO_DEVICE dev = devHashtable.get(mac);
                    if(dev != null){
                        if(dev.isIcmpReachable()){
                            //ok -> fail
                            dev.setIcmpReachable(false);
                            mainFrame.this.updateDeviceData(dev);
                        }
                    }
                }
            }else{
                //OK
                synchronized(devHashtable){
                    MXSTUDIO_DEVICE dev = devHashtable.get(mac);
                    if(dev != null){
                        if(!dev.isIcmpReachable()){
                            //fail -> ok
                            dev.setIcmpReachable(true);
                            mainFrame.this.updateDeviceData(dev);
                        }
                    }
                }
            }

        }

    }

    /**
     * Update requests from the command layer take the same path as ping results.
     */
    public void updateUI(MXSTUDIO_DEVICE m) {
        updateDeviceData(m);
    }
}
