package com.peldara.mxstudio.frame;

import com.jidesoft.tree.TreeUtils;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.dialog.ipsearch.LoadIPListDlg;
import com.peldara.mxstudio.frame.profile.IPRangeInformation;
import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.profile.ProfileInformation;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.MainDeviceTableModel;
import com.peldara.mxstudio.frame.table.forwarding.ForwardingTable;
import com.peldara.mxstudio.frame.table.iftable.InterfaceTable;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.pingengine.PING_JOB;
import com.peldara.mxstudio.pingengine.PingEngine;
import com.peldara.mxstudio.pingengine.PingEngineCallBackUnit;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_INTERFACE_TABLE;
import com.peldara.mxstudio.platform.data.tool.IPDataTool;
import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;

/**
 * Main window: it keeps the group tree, the device table and the profile file in step, and it
 * receives search callbacks and UI update requests.
 */
public class mainFrame extends JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE,
        UNICAST_SEARCH_CALLBACK_INTERFACE,
        MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {
    private static CommandManager cmdManager = null;
    private int count = 0;
    private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    private Hashtable<String, MXconfigDeviceTreeNode> deviceNodeTable;
    private String selected_GroupID;
    private Vector<String> selected_GroupsID;
    private ProfileInformation profileData;
    private MXconfigGroupTreeNode AllDeviceNode;
    private DeviceHashtable devHashtable;
    private DeviceSortedTable deviceTable;
    private MXSTUDIO_DEVICE LastSelectedDev = null;
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Maps a pinged IP to its device MAC, so that ping results, which carry only an IP, can find
     * the device. It is created on the first ping, and a later ping to the same IP overwrites the
     * entry.
     */
    private Hashtable<String, String> pendingPingIPMACTable;
    private ForwardingTable forwardingTable;
    private InterfaceTable interfaceTable;
    private String CurrentProfileName = "";
    private boolean bMultiSelect = false;
    private JTextArea DeviceInfoTextArea;
    private JButton SaveProfileButton;
    private JScrollPane forwardingPanel;
    private JScrollPane interfacePanel;
    private JTree jDeviceGroupTree;
    private JMenuItem jMenuItemCloseProfile;
    private JMenuItem jMenuItemSaveProfile;

    public void expandDeviceGroupTree() {
        // Repaint and validate run before expanding, so nodes added since the last layout get
        // expanded too.
        jDeviceGroupTree.repaint();
        jDeviceGroupTree.validate();
        TreeUtils.expandAll(jDeviceGroupTree, true);
    }

    /**
     * Writes nothing unless a profile name is set, profileData exists and devHashtable is not
     * null.
     */
    private void SaveProfile() {
        // save to file
        if ((CurrentProfileName.length() > 0) && (profileData != null)) {
            // The list is rebuilt from scratch on every save, so saving twice does not duplicate
            // entries.
            profileData.devSerializablelist.clear();
            if (devHashtable != null) {
                // write all group detailed information of controller's group table to file
                String[] keyslist = deviceGroupTable.keySet().toArray(new String[0]);
                // Keys are sorted so groups are always written in the same order.
                Arrays.sort(keyslist);
                for (String key : keyslist) {
                    MXconfigGroupTreeNode groupnode = (MXconfigGroupTreeNode) deviceGroupTable.get(key);
                    if (groupnode != null) {
                        ProfileDeviceInformation DeviceGroup = new ProfileDeviceInformation();
                        DeviceGroup.Name = groupnode.toString();
                        DeviceGroup.CmdHandlerPackageName = "";
                        // DataType 1 marks a group entry and 2 marks a device entry. Group entries
                        // carry no handler or credentials.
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
                    MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) devHashtable.get(aKey);
                    if (dev == null) {
                        continue;
                    }
                    ProfileDeviceInformation saveDevData = new ProfileDeviceInformation();
                    saveDevData.Name = dev.ip;
                    saveDevData.CmdHandlerPackageName = dev.getCommandHandler()
                            .getCmdHandlerPackageName();
                    saveDevData.Password = dev.getPassword();
                    saveDevData.username = dev.username;
                    saveDevData.DataType = 2;
                    // Every device is saved under the all-devices group first, then under any
                    // groups its tree node lists. A device with no tree node keeps only the
                    // all-devices group.
                    saveDevData.GroupID.add(AllDeviceNode.getGroupID());
                    // The tree node table is keyed by MAC.
                    MXconfigDeviceTreeNode devNode = (MXconfigDeviceTreeNode) deviceNodeTable.get(dev.mac);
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
                try {
                    FileOutputStream fos = new FileOutputStream(CurrentProfileName);
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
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


    private void SaveProfileButtonActionPerformed(ActionEvent evt) {
        if (profileData == null)
            profileData = new ProfileInformation();
        // A profile with duplicate IPs is never saved.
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
            // If the new-profile step leaves the name empty, the SaveProfile call after it writes
            // nothing.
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


    public void removeIPRangeFromProfile(String FromIP, String ToIP) {
        if (profileData == null) {
            return;
        }
        if (profileData.profileIPSearch.size() > 0) {
            for (IPRangeInformation ipRange : profileData.profileIPSearch) {
                if (ipRange.From_IPAddr.equals(FromIP) && ipRange.To_IPAddr.equals(ToIP)) {
                    // The loop returns right after the removal. Continuing to iterate the Vector
                    // after remove() would throw ConcurrentModificationException.
                    profileData.profileIPSearch.remove(ipRange);
                    return;
                }
            }
        }
    }

    /**
     * Ranges are matched on the exact From/To string pair. On a match only isActived changes, so
     * the list never holds two entries for the same pair. Does nothing when no profile is loaded.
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
     * Returns the profile's own Vector, not a copy, and null when no profile is loaded.
     */
    public Vector<IPRangeInformation> getProfileIPRange() {
        if (profileData != null) {
            return profileData.profileIPSearch;
        }
        return null;
    }

    private void jMenuItemCloseProfileActionPerformed(ActionEvent evt) {
        setTreeToDefault();
        // With the name cleared, saves do nothing until a new profile is named.
        CurrentProfileName = "";
        setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
        SaveProfileButton.setEnabled(false);
        jMenuItemSaveProfile.setEnabled(false);
        jMenuItemCloseProfile.setEnabled(false);
    }

    public Hashtable<String, MXconfigGroupTreeNode> getDeviceGroupTable() {
        return deviceGroupTable;
    }

    public void setSelectedRows(String selectedDevice_MAC) {
        // The model gives a model row index. The sorter converts it to a view index, because the
        // table may be sorted.
        int SelectedRowIndex = ((MainDeviceTableModel) deviceTable.getModel())
                .getRowIndexeOfMAC(selectedDevice_MAC);
        if (SelectedRowIndex != -1) {
            SelectedRowIndex = deviceTable.getRowSorter().convertRowIndexToView(SelectedRowIndex);
            if (SelectedRowIndex != -1) {
                // Adds to the current selection; setSelectedRow replaces it.
                deviceTable.addRowSelectionInterval(SelectedRowIndex, SelectedRowIndex);
            }
        }
    }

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

    class DeviceSortedInfor{
        String dev_ip;
        String dev_MAC;
        public DeviceSortedInfor() {}
    }

    public void refreshDeviceTableUI(String groupid) {
        MXconfigGroupTreeNode Selectedgroupnode;
        // Group id "0" selects the all-devices node. An unknown id leaves the table untouched.
        if (groupid.equals("0")) {
            Selectedgroupnode = AllDeviceNode;
        } else {
            Selectedgroupnode = deviceGroupTable.get(groupid);
        }
        // Skips the rebuild when this group is already shown. This method doesn't update
        // selected_GroupID; callers do that through setSelectedGroupID.
        if (Selectedgroupnode != null && selected_GroupID.equals(Selectedgroupnode.getGroupID())) {
            return;
        }
        if (Selectedgroupnode != null) {
            count = 0;
            DeviceInfoTextArea.setText("");
            deviceTable.clearSelection();
            // Sort keys are cleared before rows are added, so the rows stay in the IP order
            // computed below rather than a column sort.
            deviceTable.getRowSorter().setSortKeys(null);
            deviceTable.clear();
            Vector<String> dev_macList = Selectedgroupnode.getDeviceList();
            Vector<DeviceSortedInfor> device_sorted_list = new Vector<DeviceSortedInfor>();
            for (String devMAC: dev_macList) {
                // MACs that have no entry in devHashtable are left out.
                MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) devHashtable.get(devMAC);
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
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.dev_ip);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });

            for (DeviceSortedInfor deviceInfo: device_sorted_list) {
                MXSTUDIO_DEVICE refrehDev = (MXSTUDIO_DEVICE) devHashtable.get(deviceInfo.dev_MAC);
                if (refrehDev != null) {
                    ((MainDeviceTableModel)deviceTable.getModel()).addRow(refrehDev);
                }
            }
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

    private void MenuIPListSearchButtonActionPerformed(ActionEvent evt) {
        LoadIPListDlg searchDlg = new LoadIPListDlg(this, true);
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<>();
        // Only non-null command handlers are passed to the search dialog.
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
        // Save and close are enabled once the dialog's setVisible call returns.
        enableSaveAndCloseMenu();
    }


    public void displayDeviceForwardingInformation(MXSTUDIO_DEVICE dev) {
        clearDeviceForwardingInformation();
        MXSTUDIO_FORWARDING_TABLE table = (MXSTUDIO_FORWARDING_TABLE) dev.getCommandHandler()
                .retrieveDeviceForwardingTable(dev);
        // Falls back to a not-available row when the table is missing, empty, or has port and MAC
        // lists of different lengths.
        if ((table == null) || (table.mac.size() == 0) || (table.port.size() != table.mac.size())) {
            forwardingTable.addNotAvailableRow();
        } else {
            table.sort();
            for (int i = 0; i < table.mac.size(); i++) {
                // The device map is keyed by MAC without colons, e.g. "00:90:E8:01:02:03" is
                // looked up as "0090E8010203". Unknown MACs are shown with an empty IP.
                MXSTUDIO_DEVICE device = (MXSTUDIO_DEVICE) devHashtable.get(table.mac.get(i)
                        .replaceAll(":", ""));
                String ip = "";
                if (device != null)
                    ip = device.ip;
                forwardingTable.addRow(table.port.get(i), ip, table.mac.get(i));
            }
        }
    }

    public void displayDeviceInterfaceInformation(MXSTUDIO_DEVICE dev) {
        clearDeviceInterfaceInformation();
        MXSTUDIO_INTERFACE_TABLE table = (MXSTUDIO_INTERFACE_TABLE) dev.getCommandHandler()
                .retrieveDeviceInterfaceTable(dev);
        // Interface, status, speed and description lists must be non-empty and the same length.
        // Duplex may be shorter, and missing entries show as "".
        if ((table == null) || (table.Interface.size() == 0)
                || (table.Interface.size() != table.operStatus.size())
                || (table.Interface.size() != table.speed.size())
                || (table.Interface.size() != table.InterfaceDesc.size())) {
            interfaceTable.addNotAvailableRow();
        } else {
            for (int i = 0; i < table.Interface.size(); i++) {
                try {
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

    private void clearDeviceForwardingInformation() {
        // A new table replaces the old one in the scroll pane instead of clearing its rows.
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

    class PingListener implements Runnable {

        /**
         * Every ping job asks for 4 echoes with a timeout of 1000 each.
         */
        private final static int PING_TIME = 4;
        private final static int PING_TIMEOUT = 1000;

        /**
         * Never returns. A separate thread queues pings for all devices every 10 s, while this
         * thread polls for results every 10 ms.
         */
        public void run() {
            new Thread(){
                @Override
                public void run() {
                    int taskid = 0;
                    while(true){
                        // The lock is held for the whole pass, so the device map can't change
                        // while jobs are queued. Devices in an IP conflict are skipped, because an
                        // IP-keyed reply could belong to either device.
                        synchronized(devHashtable){
                            for(MXSTUDIO_DEVICE dev: devHashtable.values()){
                                if(!devHashtable.isIPConflict(dev)){
                                    // Task ids grow by one per ping and are unique within a run of
                                    // this thread.
                                    ping(dev, PING_TIME, PING_TIMEOUT, String.valueOf(taskid++));
                                }
                            }
                        }
                        try {
                            Thread.sleep(10*1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(mainFrame.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }.start();

            while(true){
                checkPing();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    Logger.getLogger(mainFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        }

        private void ping(MXSTUDIO_DEVICE dev, int ping_time, int timeout, String taskId){
            if(pendingPingIPMACTable == null){
                pendingPingIPMACTable = new Hashtable<String, String>();
            }

            pendingPingIPMACTable.put(dev.ip, dev.mac);
            PingEngine.getInstance().addJob(new PING_JOB(dev.ip, ping_time, timeout, 0, taskId));
        }

        /**
         * Handles at most one result per call. The UI is updated only when reachability changes
         * state, never on a repeated result.
         */
        private void checkPing(){

            PingEngineCallBackUnit callback = PingEngine.getInstance().getUpgateMessage();
            if(callback == null) return;
            String mac = pendingPingIPMACTable.get(callback.ip);
            if(mac == null) return;

            // A result with zero replies counts as unreachable, whatever the number of echoes
            // sent.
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

    public void updateUI(MXSTUDIO_DEVICE m) {
        updateDeviceData(m);
    }

}
