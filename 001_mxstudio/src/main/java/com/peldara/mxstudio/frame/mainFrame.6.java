package com.peldara.mxstudio.frame;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import java.util.ResourceBundle;
import javax.swing.JFrame;
import javax.swing.event.MenuEvent;

/**
 * This is the main window. It also implements the broadcast-search, unicast-search and
 * UI-update-requester callback interfaces, so the frame itself can be registered for those
 * callbacks. Swing components should be touched only on the event dispatch thread, so callbacks
 * arriving on other threads must hand off to it before updating anything built here.
 */
public class mainFrame extends JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE,
                                                 UNICAST_SEARCH_CALLBACK_INTERFACE,
                                                 MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE
{

    /**
     * This must be assigned before initComponents runs, because every toolbar tooltip is read from
     * it. If it is null, construction stops with a NullPointerException. If a key is absent,
     * ResourceBundle.getString throws MissingResourceException and the frame is never built.
     */
    private ResourceBundle mainFrameResourceBundle;

    /**
     * This method builds the whole widget tree in a fixed order: components, toolbar, split panes
     * and tabs, menus, content layout, then pack. Each listener only forwards to a handler method
     * on this class, so behavior lives in those handlers, not here.
     */
    private void initComponents() {

        // Every component is created before any is configured, because later sections refer to
        // ones set up further down. For example, the LLDP panel layout uses ScrollPane_LLDPInfo,
        // which is never configured otherwise. Moving a constructor below its first use would
        // leave a null in a layout.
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
        // The redundancy and VLAN buttons are assigned to JButton fields, so these classes must
        // extend JButton. Anything specific to them needs a cast at the point of use.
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

        // Clicking the window's close box does nothing by itself. Closing has to be handled by a
        // window listener or the exit actions, and removing this line would fall back to JFrame's
        // default of hiding the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // A style value of 0 is Font.PLAIN. Plain 12 pt Dialog is used for most menu text, and 10
        // pt for toolbar buttons.
        setFont(new java.awt.Font("Dialog", 0, 12));
        BottomPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        CountLabel.setFont(new java.awt.Font("Dialog", 0, 12));

        // GroupLayout checks its host. It must be installed on the same container passed to its
        // constructor, and it can only lay out that container's children.
        javax.swing.GroupLayout BottomPanelLayout = new javax.swing.GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        // The count label is held at 105 px wide. The trailing gap, which runs from 0 to
        // unbounded, absorbs the rest of the status row.
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(BottomPanelLayout.createSequentialGroup()
                .addComponent(CountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // The label's preferred height of 28 px sets the status row's height, because the frame
        // layout keeps BottomPanel at its preferred size.
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(CountLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
        );

        // The toolbar cannot be dragged out into its own window. Rollover draws button borders
        // only under the mouse.
        MainToolBar.setFloatable(false);
        MainToolBar.setRollover(true);
        NewProfileButton.setFont(new java.awt.Font("Dialog", 0, 10));
        // The leading slash makes getResource search from the classpath root rather than this
        // class's package. A missing image returns null, and the ImageIcon URL constructor then
        // throws a NullPointerException instead of showing a blank button. The same applies to
        // every icon below.
        NewProfileButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/NewProfile.png")));
        // Tooltip text comes from the bundle under a fixed key. Renaming a key in the properties
        // files without changing it here breaks construction.
        NewProfileButton.setToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.NEW_PROFILE"));
        NewProfileButton.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Toolbar buttons do not take keyboard focus, so clicking one leaves focus on the tree or
        // device list the user was working in.
        NewProfileButton.setFocusable(false);
        // The text positions only matter if text is set. In this method the buttons get only an
        // icon and a tooltip.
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

        // The separator is 12 px wide, and its maximum height of 32767 lets it stretch to the
        // toolbar's full height. Its preferred height of 0 keeps it from making the toolbar
        // taller.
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
        // The help button asks for 36 by 36 px, while every other toolbar button asks for 32 by
        // 32.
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

        // The trailing separator keeps its default size and closes off the Exit button at the
        // right end of the toolbar.
        MainToolBar.add(jSeparator5);

        // A resize weight of 1.0 gives all extra width to the left component, MainSplitPane.
        // One-touch expand adds arrows on the 6 px divider that collapse either side.
        BaseSplitPane.setDividerLocation(150);
        BaseSplitPane.setDividerSize(6);
        BaseSplitPane.setResizeWeight(1.0);
        // A 1 by 1 minimum lets the frame layout shrink the split pane freely. Otherwise its
        // minimum would be derived from its children's minimums.
        BaseSplitPane.setMinimumSize(new java.awt.Dimension(1, 1));
        BaseSplitPane.setOneTouchExpandable(true);
        // A resize weight of 0.3 gives the left side 30% of any size change. If the pane grows by
        // 100 px, the left side gains 30 and the right side gains 70. The last divider location is
        // also set to 300, so restoring the divider returns it to the same place as the initial
        // one.
        MainSplitPane.setDividerLocation(300);
        MainSplitPane.setDividerSize(1);
        MainSplitPane.setResizeWeight(0.3);
        MainSplitPane.setLastDividerLocation(300);
        MainSplitPane.setMinimumSize(new java.awt.Dimension(1, 2));
        // If Arial is not installed, java.awt.Font falls back to the Dialog family, so the tree
        // still renders, only in a different face.
        jDeviceGroupTree.setFont(new java.awt.Font("Arial", 0, 12));
        jscrollPanelDeviceGroupTree.setViewportView(jDeviceGroupTree);

        // The tree's scroll pane fills MainPanel, asking for 146 by 647 px and growing in both
        // directions.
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

        // This is a vertical split: the left component is the top one and the right component is
        // the bottom one. A resize weight of 1.0 gives all extra height to the device list on top,
        // so the tabbed detail area keeps its height. A window 100 px taller moves the divider
        // from 500 to 600.
        BottomSplitPane.setDividerLocation(500);
        BottomSplitPane.setDividerSize(10);
        BottomSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        BottomSplitPane.setResizeWeight(1.0);
        BottomSplitPane.setMinimumSize(new java.awt.Dimension(1, 2));
        // Tabs are placed on the right edge of the detail area, which keeps the short tab strip
        // from using up the vertical space left by the divider.
        devicePanel.setTabPlacement(javax.swing.JTabbedPane.RIGHT);
        // The tab titles below are fixed English strings, unlike the toolbar tooltips, so they do
        // not change with the resource bundle.
        devicePanel.setFont(new java.awt.Font("Dialog", 0, 12));
        devicePanel.setMinimumSize(new java.awt.Dimension(2, 1));
        // The change listener is attached before the first addTab call. Adding the first tab to an
        // empty JTabbedPane selects it, so devicePanelStateChanged runs once while this method is
        // still running. At that point the menu bar and the frame layout are not built yet, so the
        // handler must cope with that state.
        devicePanel.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                devicePanelStateChanged(evt);
            }
        });

        DeviceInfoScrollPane.setAutoscrolls(true);
        // The information area is read-only for the user, and code fills it. The 20 columns and 5
        // rows only seed its preferred size, since the split pane decides the real size.
        DeviceInfoTextArea.setEditable(false);
        DeviceInfoTextArea.setColumns(20);
        DeviceInfoTextArea.setRows(5);
        DeviceInfoScrollPane.setViewportView(DeviceInfoTextArea);

        // Tab indices follow the addTab order: Information 0, LLDP 1, Forwarding 2, Interface 3.
        // Any code that selects or tests tabs by index depends on this order.
        devicePanel.addTab("Information", DeviceInfoScrollPane);

        Label_LocChassisId.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocChassisId.setText("Local ChassisId:");

        Label_LocSysName.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocSysName.setText("Local SysName:");

        Label_LocChassisId_Value.setFont(new java.awt.Font("Dialog", 0, 12));
        // The single space gives each value label a real font height and a baseline before any
        // value is filled in. An empty label would collapse to zero height, and its BASELINE row
        // would shift when text first arrives.
        Label_LocChassisId_Value.setText(" ");

        Label_LocSysName_Value.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocSysName_Value.setText(" ");

        Label_LocDescription_Value.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocDescription_Value.setText(" ");

        Label_LocDescription.setFont(new java.awt.Font("Dialog", 0, 12));
        Label_LocDescription.setText("Local SysDescription:");

        javax.swing.GroupLayout DeviceLLDPPanelLayout = new javax.swing.GroupLayout(DeviceLLDPPanel);
        DeviceLLDPPanel.setLayout(DeviceLLDPPanelLayout);
        // The inner parallel group is created with resizable false, so the chassis value stretches
        // only to match the width of the sysname row: 98 + gap + 300. Minimum width of the whole
        // row: 98 + 300 + 18 + 120 + 231 = 767 px plus two related gaps. The trailing gap adds 3
        // at preferred size and takes any extra width. ScrollPane_LLDPInfo spans the full width
        // below.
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
        // The chassis row sits alone. The sysname and description labels share the second row,
        // aligned on their baselines. The LLDP table below asks for 71 px and absorbs all extra
        // height.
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

        devicePanel.addTab("Forwarding", forwardingPanel);
        devicePanel.addTab("Interface", interfacePanel);
        BottomSplitPane.setRightComponent(devicePanel);

        // The device list asks for 800 by 600 px, but its 2 by 1 minimum lets the vertical divider
        // move almost to the top. Its viewport is empty at this point.
        DevicesScrollPane.setMinimumSize(new java.awt.Dimension(2, 1));
        DevicesScrollPane.setPreferredSize(new java.awt.Dimension(800, 600));
        BottomSplitPane.setLeftComponent(DevicesScrollPane);

        BaseSplitPane.setRightComponent(BottomSplitPane);

        jMenu_File.setText("File");
        jMenu_File.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenu_File.addMenuListener(new javax.swing.event.MenuListener() {
            // MenuListener requires all three methods. Only selection is handled, so cancel and
            // deselect are left empty on purpose.
            public void menuCanceled(MenuEvent evt) {
            }
            public void menuDeselected(MenuEvent evt) {
            }
            // This runs each time the File menu is opened, before its items are shown, so item
            // state can be refreshed there instead of being tracked continuously.
            public void menuSelected(MenuEvent evt) {
                jMenu_FileMenuSelected(evt);
            }
        });
        jMenu_File.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenu_FileActionPerformed(evt);
            }
        });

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
            // Same as for File: this runs on every opening of the Edit menu, before its items
            // appear.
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

        // The menu bar sits in the root pane, outside the content pane, so the content layout
        // below does not include it.
        setJMenuBar(MainMenuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All three rows span the full width. The toolbar's minimum is its preferred size, and its
        // preferred width is 1024, so pack makes the frame at least 1024 px wide. BaseSplitPane
        // asks for 0 and simply takes whatever width the toolbar sets.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(BottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(MainToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 1024, Short.MAX_VALUE)
            .addComponent(BaseSplitPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        // Vertically, the toolbar and BottomPanel stay at their preferred heights with zero gaps
        // between rows. All extra height goes to BaseSplitPane, which asks for 651 px. For
        // example, a window 100 px taller gives the split pane 100 px more and leaves the toolbar
        // and status row unchanged.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(MainToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(BaseSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 651, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(BottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame from the preferred sizes computed above, including the menu bar. It
        // has to come last, because anything added afterwards is not counted until the next layout
        // pass.
        pack();
    }

    private javax.swing.JSplitPane BaseSplitPane;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JSplitPane BottomSplitPane;
    private javax.swing.JLabel CountLabel;
    private javax.swing.JScrollPane DeviceInfoScrollPane;
    private javax.swing.JTextArea DeviceInfoTextArea;
    private javax.swing.JPanel DeviceLLDPPanel;
    private javax.swing.JScrollPane DevicesScrollPane;
    private javax.swing.JLabel Label_LocChassisId;
    private javax.swing.JLabel Label_LocChassisId_Value;
    private javax.swing.JLabel Label_LocDescription;
    private javax.swing.JLabel Label_LocDescription_Value;
    private javax.swing.JLabel Label_LocSysName;
    private javax.swing.JLabel Label_LocSysName_Value;
    private javax.swing.JMenuBar MainMenuBar;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JSplitPane MainSplitPane;
    private javax.swing.JToolBar MainToolBar;
    private javax.swing.JButton Menu8021QVlanButton;
    private javax.swing.JButton MenuBroadcastSearchButton;
    private javax.swing.JButton MenuCLIConfigureButton;
    private javax.swing.JButton MenuConfigureNetworkButton;
    private javax.swing.JButton MenuConfigureOthersButton;
    private javax.swing.JButton MenuConfigureRedundancyButton;
    private javax.swing.JButton MenuCopyConfigurationButton;
    private javax.swing.JButton MenuExitButton;
    private javax.swing.JButton MenuExportConfigurationButton;
    private javax.swing.JButton MenuHelpButton;
    private javax.swing.JButton MenuIPListSearchButton;
    private javax.swing.JButton MenuIPSearchButton;
    private javax.swing.JButton MenuImportConfigurationButton;
    private javax.swing.JButton MenuTelnetConsoleButton;
    private javax.swing.JButton MenuUnlockButton;
    private javax.swing.JButton MenuUpgradeFirmwareButton;
    private javax.swing.JButton MenuWebConsoleButton;
    private javax.swing.JButton NewProfileButton;
    private javax.swing.JButton OpenProfileButton;
    private javax.swing.JButton SaveProfileButton;
    private javax.swing.JScrollPane ScrollPane_LLDPInfo;
    /**
     * Despite its name, devicePanel is the JTabbedPane that holds the detail tabs. forwardingPanel
     * and interfacePanel are scroll panes with no view set in this method.
     */
    private javax.swing.JTabbedPane devicePanel;
    private javax.swing.JScrollPane forwardingPanel;
    private javax.swing.JScrollPane interfacePanel;
    private javax.swing.JTree jDeviceGroupTree;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItemCloseProfile;
    private javax.swing.JMenuItem jMenuItemNewProfile;
    private javax.swing.JMenuItem jMenuItemOpenProfile;
    private javax.swing.JMenuItem jMenuItemSaveProfile;
    private javax.swing.JMenuItem jMenuItem_ExportDeviceInformation;
    private javax.swing.JMenuItem jMenuItem_ExportUnlockFile;
    private javax.swing.JMenuItem jMenuItem_ImportDeviceInformation;
    private javax.swing.JMenuItem jMenuItem_about;
    private javax.swing.JMenuItem jMenuItem_account;
    private javax.swing.JMenuItem jMenuItem_copy;
    private javax.swing.JMenuItem jMenuItem_copyDeviceInformation;
    private javax.swing.JMenuItem jMenuItem_delete;
    private javax.swing.JMenuItem jMenuItem_deselectall;
    private javax.swing.JMenuItem jMenuItem_exit;
    private javax.swing.JMenuItem jMenuItem_find;
    private javax.swing.JMenuItem jMenuItem_help;
    private javax.swing.JMenuItem jMenuItem_pasteDeviceInformation;
    private javax.swing.JMenuItem jMenuItem_preference;
    private javax.swing.JMenuItem jMenuItem_selectall;
    private javax.swing.JMenu jMenu_Edit;
    private javax.swing.JMenu jMenu_File;
    private javax.swing.JMenu jMenu_Help;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator10;
    private javax.swing.JToolBar.Separator jSeparator11;
    private javax.swing.JToolBar.Separator jSeparator12;
    private javax.swing.JPopupMenu.Separator jSeparator13;
    private javax.swing.JPopupMenu.Separator jSeparator14;
    private javax.swing.JToolBar.Separator jSeparator15;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JToolBar.Separator jSeparator5;
    private javax.swing.JPopupMenu.Separator jSeparator6;
    private javax.swing.JPopupMenu.Separator jSeparator7;
    private javax.swing.JPopupMenu.Separator jSeparator8;
    private javax.swing.JPopupMenu.Separator jSeparator9;
    private javax.swing.JScrollPane jscrollPanelDeviceGroupTree;

}
