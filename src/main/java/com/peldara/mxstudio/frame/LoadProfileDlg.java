package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.table.search.ExcuteSearchProgressTableModel;
import com.peldara.mxstudio.frame.table.search.ExecSearchProgressTable;
import com.peldara.mxstudio.frame.table.search.IndetermineProgressBarCellRenderer;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Loads an opened profile into the main window: rebuilds the profile's groups, then searches the
 * profile's devices by unicast, one command handler after another, and unlocks each device found
 * with the account saved for it. The found devices join their saved groups as they are shown.
 * The dialog shows each handler's progress and closes itself when the loading is done.
 */
public class LoadProfileDlg extends JDialog {

    private static final int SEARCH_TIMEOUT = 500;
    private static final int SEARCH_RETRY = 3;

    private mainFrame frame;
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    private ExecSearchProgressTable execSearchTalbe;
    private JButton CloseButton;
    private Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
    private Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer> cmdHandlerIndexHashtable = new Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer>();
    private Hashtable<Integer, updateIndetermineProgressBarTask> updateProgressTasktable = new Hashtable<Integer, updateIndetermineProgressBarTask>();
    private Timer updateTableProgresstimer = new Timer();
    private Vector<ProfileDeviceInformation> groupList = new Vector<ProfileDeviceInformation>();
    private Hashtable<String, ProfileDeviceInformation> IPToDeviceProfileTable = new Hashtable<String, ProfileDeviceInformation>();
    private Thread executeSearchThread;

    public LoadProfileDlg(mainFrame parent, boolean modal) {
        super(parent, modal);
        this.frame = parent;
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        execSearchTalbe = new ExecSearchProgressTable();
        execSearchTalbe.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        execSearchTalbe.initialize();
        execSearchTalbe.setEnabled(false);
        JScrollPane tableScrollPane = new JScrollPane(execSearchTalbe);
        tableScrollPane.setPreferredSize(new Dimension(560, 140));

        CloseButton = new JButton(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.CANCEL"));
        CloseButton.setEnabled(false);
        CloseButton.addActionListener(evt -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(CloseButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tableScrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * One progress row for each handler that owns devices of the profile.
     */
    public void setExecutionTargetcmdHanders(Vector<MXSTUDIO_COMMAND_HANDLER> v) {
        cmdvector = v;
        for (MXSTUDIO_COMMAND_HANDLER cmdhandler : cmdvector) {
            Integer rowIndex = execSearchTalbe.getRowCount();
            ((ExcuteSearchProgressTableModel) execSearchTalbe.getModel()).addRow(cmdhandler, true);
            cmdHandlerIndexHashtable.put(cmdhandler, rowIndex);
        }
    }

    /**
     * Splits the profile's entries into its groups and its devices (keyed by IP).
     */
    public void setIPList(Vector<ProfileDeviceInformation> list) {
        groupList.clear();
        IPToDeviceProfileTable.clear();
        for (ProfileDeviceInformation info : list) {
            if (info.DataType == ProfileDeviceInformation.MXCONFIG_GROUP) {
                groupList.add(info);
            } else if (info.DataType == ProfileDeviceInformation.MXCONFIG_DEVICE) {
                IPToDeviceProfileTable.put(info.Name, info);
            }
        }
    }

    /**
     * Rebuilds the groups, hands the IP-to-profile mapping to the main window (which places each
     * found device into its groups) and starts the search on its own thread.
     */
    public void loadAndSearchProfileDevice() {
        for (ProfileDeviceInformation group : groupList) {
            frame.addDeviceGroupToTree(group.GroupID.elementAt(0), group.Name, group.Description);
        }
        frame.refreshDeviceGroupTree();
        frame.setDeviceProfileMappingTalbe(IPToDeviceProfileTable);
        frame.switchToSearchMode(true, false);

        executeSearchThread = new Thread() {
            public void run() {
                for (MXSTUDIO_COMMAND_HANDLER cmdHandler : cmdvector) {
                    showSearchExecProgress(cmdHandler, 1, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.SEARCH"));
                    Vector<String> ips = new Vector<String>();
                    for (ProfileDeviceInformation info : IPToDeviceProfileTable.values()) {
                        if (cmdHandler.getCmdHandlerPackageName().equals(info.CmdHandlerPackageName)) {
                            ips.add(info.Name);
                        }
                    }
                    cmdHandler.search_unicast(ips.toArray(new String[0]), SEARCH_RETRY, SEARCH_TIMEOUT);
                    showSearchExecProgress(cmdHandler, 2, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.FINISH"));
                    // unlock the found devices with the accounts saved in the profile
                    for (MXSTUDIO_DEVICE dev : frame.getDevicesVector()) {
                        ProfileDeviceInformation info = IPToDeviceProfileTable.get(dev.ip);
                        if (dev.getCommandHandler() == cmdHandler && info != null) {
                            String username = (info.username == null) ? dev.username : info.username;
                            String pwd = (info.Password == null) ? "" : info.Password;
                            if (!dev.unLock(username, pwd)) {
                                dev.setLockStatus(MXSTUDIO_DEVICE.LOCK_STATUS_LOCKED);
                            }
                            frame.updateDeviceData(dev);
                        }
                    }
                }
                for (MXSTUDIO_COMMAND_HANDLER cmdHandler : cmdvector) {
                    showSearchExecProgress(cmdHandler, 3, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.FINISH"));
                }
                SwingUtilities.invokeLater(updateTableProgresstimer::cancel);
                frame.sortAllTreeAfterSearch();
                frame.expandDeviceGroupTree();
                frame.switchToSearchMode(false, false);
                frame.enableSaveAndCloseMenu();
                SwingUtilities.invokeLater(() -> {
                    CloseButton.setEnabled(true);
                    dispose();
                });
            }
        };
        executeSearchThread.start();
    }

    // progress: 1 starts the row's progress animation, 2 stops it, 3 turns off the indeterminate renderer
    private void showSearchExecProgress(MXSTUDIO_COMMAND_HANDLER cmdHandler, int progress, String description) {
        Integer rowIndex = cmdHandlerIndexHashtable.get(cmdHandler);
        if (rowIndex == null) {
            return;
        }
        // the table is updated on the event thread, so that the search thread holds no lock the event thread needs
        SwingUtilities.invokeLater(() -> showSearchExecProgress(rowIndex, progress, description));
    }

    private void showSearchExecProgress(Integer rowIndex, int progress, String description) {
        IndetermineProgressBarCellRenderer progressCellRender = execSearchTalbe.getProgressBarCellRenderer();
        if (progress == 1) {
            progressCellRender.setIndeterminate(true);
            updateProgressTasktable.put(rowIndex, new updateIndetermineProgressBarTask(execSearchTalbe, rowIndex));
            updateTableProgresstimer.schedule(updateProgressTasktable.get(rowIndex), 100);
        } else if (progress == 2) {
            updateProgressTasktable.get(rowIndex).stopUpdateProgressBar();
            updateProgressTasktable.remove(rowIndex).cancel();
        } else if (progress == 3) {
            progressCellRender.setIndeterminate(false);
        }
        execSearchTalbe.setValueAt(description, rowIndex, ExcuteSearchProgressTableModel.COLUMN_STATUS_INDEX);
    }
}
