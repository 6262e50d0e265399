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

public class mainFrame extends JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE, MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE
{

    private static mainFrame _instance = null;
    private static CommandManager cmdManager = null;
    private static ICMPTool icmpTool = null;
    private static JHelp helpViewer = null;
    /**
     * These indices must match the order of the tabs in devicePanel. Adding or reordering a tab
     * means changing them.
     */
    private static final int TABBED_SELECTED_INDEX_INFORMATION = 0;
    private static final int TABBED_SELECTED_INDEX_LLDP = 1;
    private static final int TABBED_SELECTED_INDEX_FORWARDING = 2;
    private static final int TABBED_SELECTED_INDEX_INTERFACE = 3;

    /**
     * Group id of the all-devices group.
     */
    public static final String ALLGROUPID = "0";

    private int count = 0;
    private int unknown_device_count = 0;

    /**
     * These tables are keyed by group id, device key and IP address in turn.
     */
    private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    private Hashtable<String, MXconfigDeviceTreeNode> deviceNodeTable;
    private Hashtable<String, ProfileDeviceInformation> IPToDeviceProfileTable;

    private String selected_GroupID;
    private Vector<String> selected_GroupsID;

    private ProfileInformation profileData;
    private MXconfigGroupTreeNode AllDeviceNode;
    private DefaultMutableTreeNode RootNode;
    private Vector<MXconfigDeviceTreeNode> g_selectedNodes;

    private MXconfigTreeMouseAdapter mainFrameTreeMouseAdapter;

    private DeviceHashtable devHashtable;
    private DeviceSortedTable deviceTable;
    private WaitDialog wdialog = null;
    private LLDPInfoTable lldpInfoTable;
    private DefaultTableModel lldpInfoTableModel;
    private MXSTUDIO_DEVICE LastSelectedDev = null;

    private MainFrameDeviceTableSelectionListener	dashboardSelectionListener;

    /**
     * LLDP-MIB objects for the local system. Each ends in .0, the instance suffix of a scalar, so
     * it can be read with a single GET.
     */
    private static final String[] lldpLocOIDs =
    {
        "1.0.8802.1.1.2.1.3.1.0", "1.0.8802.1.1.2.1.3.2.0", "1.0.8802.1.1.2.1.3.3.0", "1.0.8802.1.1.2.1.3.4.0",
    };
    /**
     * LLDP-MIB columns of the remote systems table, given without a row index. They name whole
     * columns, so they have to be walked rather than read with a single GET.
     */
    private static final String[] lldpRemOIDs =
    {
        "1.0.8802.1.1.2.1.4.1.1.4", "1.0.8802.1.1.2.1.4.1.1.5", "1.0.8802.1.1.2.1.4.1.1.7", "1.0.8802.1.1.2.1.4.1.1.8", "1.0.8802.1.1.2.1.4.1.1.9"
    };
    private static final String ProfileExtensionName = ".MXC";
    private ResourceBundle mainFrameResourceBundle;
    private DevicePanelInterface currentPanel = null;

    private static ConfigurationOrderGenerator SequenceGenerator;
    private static Vector<MXSTUDIO_DEVICE> deviceSequenceList = null;
    private static boolean initialSequenceGeneratorOK = true;

    private boolean isHelpOpened = false;

    private Hashtable<String, String> pendingPingIPMACTable;

    private ForwardingTable forwardingTable;
    private InterfaceTable interfaceTable;
    private String CurrentProfileName = "";
    private static final String ProfileextendName = ".MXC";
    private static final String AutoGroupingFileNamePrefix = "AutoGrouping";
    private int groupIDCount = 0;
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
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        //Global Font Setting
        Font font = new Font("Dialog", Font.PLAIN, 12);
        // Every look-and-feel default that holds a Font is replaced with Dialog 12. This must run
        // before initComponents, because components read these defaults when they are created.
        Enumeration keys = UIManager.getLookAndFeelDefaults().keys();
        while (keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            if (UIManager.get(key) instanceof Font)
            {
                UIManager.put(key, font);
            }
        }
        initComponents();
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
                    // JFrame applies its default close operation only after window listeners
                    // return, so switching to EXIT_ON_CLOSE here makes this same close event end
                    // the program; on Cancel the operation is left as it was.
                    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    // The LLDP agent is stopped before exit, but only if a sequence generator was
                    // ever created; the field can still be null here.
                    if (SequenceGenerator != null)
                    {
                        SequenceGenerator.stopLLDPAgent();
                    }
                }
            }
        });
        DeviceInfoTextArea.setFont(new Font("Monospaced", Font.PLAIN, 13));
        // The command manager, ICMP tool and device table are shared singletons. The per-frame
        // tables and vectors are created fresh here, before initDeviceTable, whose listener uses
        // them.
        cmdManager = CommandManager.getInstance();
        icmpTool = ICMPTool.getInstance();
        this.wdialog = new WaitDialog(this, false);
        selected_GroupsID = new Vector<>();
        devHashtable = DeviceHashtable.getInstance();
        deviceGroupTable = new Hashtable<>();
        deviceNodeTable = new Hashtable<>();
        deviceTable = initDeviceTable();
        DevicesScrollPane.setViewportView(deviceTable);
        profileData = new ProfileInformation();
        g_selectedNodes = new Vector<>();
        // The right side of the main split pane starts hidden.
        MainSplitPane.getRightComponent().setVisible(false);
        this.initMenuItems();
        Image icon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/peldara/mxstudio/frame/images/MXConfig.png"));
        // lldpInfoTable is created by init_LLDPInfoTable, so this call must come before it is
        // placed in the scroll pane.
        init_LLDPInfoTable();
        ScrollPane_LLDPInfo.setViewportView(lldpInfoTable);
        clearDeviceForwardingInformation();
        clearDeviceInterfaceInformation();
        this.init_Components_AccessLevel();

        UserPreference.getInstance().getBroadcastSearchEnabledTable(cmdManager.getCmdHandlerPackageName());
        //include setting hotkey listener
        Toolkit.getDefaultToolkit().addAWTEventListener(new GlobalHotkeyListener(), AWTEvent.KEY_EVENT_MASK);
        // The icon loaded earlier is applied only now, after all components are set up.
        this.setIconImage(icon);
        setTitle(this.mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
        this.BaseSplitPane.setDividerLocation(180);
        // Both threads start as soon as the frame is built, before it is shown.
        Thread pingThread = new Thread(PingEngine.getInstance());
        pingThread.start();
        Thread t = new Thread(new PingListener());
        t.start();
    }

    private void initMenuItems()
    {
        // Every label comes from the resource bundle. A missing key throws
        // MissingResourceException and stops construction of the frame.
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

    private DeviceSortedTable initDeviceTable()
    {
        // The field is assigned here as well as returned, so the key listener below and the
        // constructor both refer to the same table.
        deviceTable = new DeviceSortedTable();
        deviceTable.setRowHeight(20);
        deviceTable.setModel(new MainDeviceTableModel());
        deviceTable.setDeviceKeyColumn(3);
        // getColumn looks columns up by header name and throws if none matches, so these strings
        // must equal the model's column names exactly, including the spelling "IP Adddress".
        deviceTable.getColumn(" ").setCellRenderer(new LockStatusIconRenderer());
        // The lock icon column is fixed at 30 pixels by setting max, min and preferred width to
        // the same value.
        deviceTable.getColumn(" ").setMaxWidth(30);
        deviceTable.getColumn(" ").setMinWidth(30);
        deviceTable.getColumn(" ").setPreferredWidth(30);
        deviceTable.getColumn("Model").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("IP Adddress").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("MAC Address").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Serial").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Firmware Version").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Name").setCellRenderer(new DeviceStatusRenderer());
        deviceTable.getColumn("Location").setCellRenderer(new DeviceStatusRenderer());

        // The listener is registered before updates are enabled, so device information is
        // refreshed from the first selection change.
        dashboardSelectionListener = new MainFrameDeviceTableSelectionListener(deviceTable);
        deviceTable.getSelectionModel().addListSelectionListener(dashboardSelectionListener);
        dashboardSelectionListener.enableUpdateDeviceInformation(true);

        deviceTable.addMouseListener(new MousePopupMenuListener());
        deviceTable.setSelectionForeground(Color.lightGray);
        deviceTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));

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
                // Ctrl+A is handled here so that, after the table selects everything, the same
                // selection is mirrored into the group tree.
                if (e.getKeyCode() == KeyEvent.VK_A && (e.getModifiers() & InputEvent.CTRL_MASK) != 0)
                {
                    // On an empty table setRowSelectionInterval(0, -1) would throw, so the
                    // selection is only set when there is at least one row.
                    if (deviceTable.getRowCount() > 0)
                    {
                        deviceTable.setRowSelectionInterval(0, deviceTable.getRowCount() - 1);
                    }
                    Vector<MXSTUDIO_DEVICE> selectedDevices = getSelectedDevicesVector();
                    // getSelectedDevicesVector may return null, and then the tree is left
                    // untouched.
                    if (selectedDevices != null)
                    {
                        mappingTableSelectionToTree(selectedDevices);
                    }
                }

                // Checked on key release because the table has already extended the selection on
                // key press, so the selection read here includes the new row.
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

    public void setTreeSplitPanLocation()
    {
        this.addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                // A proportional divider location only works once the pane has a size, so it is
                // applied on each resize: 0.15 of a 1200-pixel width puts the divider at 180. This
                // replaces the fixed 180 pixels set in the constructor. Each call to this method
                // adds one more listener.
                BaseSplitPane.setDividerLocation(0.15);
            }
        });
    }

}
