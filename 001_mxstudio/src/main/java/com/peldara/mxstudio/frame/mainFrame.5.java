package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.search.MultiSearchRangeTableModel;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_BUTTON;
import com.peldara.mxstudio.platform.tool.IPRange;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class mainFrame extends JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE,
        MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {
    private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    private Hashtable<String, MXconfigDeviceTreeNode> deviceNodeTable;
    private Hashtable<String, ProfileDeviceInformation> IPToDeviceProfileTable;
    private String selected_GroupID;
    private MXconfigGroupTreeNode AllDeviceNode;
    private DefaultMutableTreeNode RootNode;
    private DeviceHashtable devHashtable;
    private DeviceSortedTable deviceTable;
    private static Vector<MXSTUDIO_DEVICE> deviceSequenceList = null;
    private static boolean initialSequenceGeneratorOK = true;
    private int groupIDCount = 0;
    private JTextArea DeviceInfoTextArea;
    private JTree jDeviceGroupTree;

    public synchronized void resetByIP_Range() {
        DeviceInfoTextArea.setText("");
        deviceTable.clearSelection();
        // Null sort keys return the table to its unsorted model order.
        deviceTable.getRowSorter().setSortKeys(null);
    }

    /**
     * Empties every group and the all-devices node but keeps the group nodes themselves in the
     * tree.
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
        this.resetByIP_Range();
        this.clearDeviceLLDPInformation();
        DeviceInfoTextArea.setText("");
        this.clearDeviceForwardingInformation();
        this.clearDeviceInterfaceInformation();
        // A return of 1 means success. It is also the result when no enabled range matches any
        // device.
        int ret = 1;
        for (int Count = 0; Count < RangeTableModel.getRowCount(); Count++) {
            // Column 0 holds the enabled flag and must be a non-null Boolean. Columns 1 and 2 are
            // the range's start and end addresses.
            if (((Boolean) RangeTableModel.getValueAt(Count, 0)) == true) {
                MXconfigDeviceTreeNode Node;
                IPRange tmpRange;
                for (int i = 0; i < AllDeviceNode.getChildCount(); i++) {
                    Node = (MXconfigDeviceTreeNode) AllDeviceNode.getChildAt(i);
                    tmpRange = new IPRange(RangeTableModel.getValueAt(Count, 1).toString(),
                            RangeTableModel.getValueAt(Count, 2).toString());
                    if (tmpRange.isIPWithinRange(Node.get_IP())) {
                        // Every table row whose IP equals the node's IP is removed, not only the
                        // first match.
                        for (int j = 0; j < deviceTable.getRowCount(); j++) {
                            MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow(j);
                            if (dev.ip.equals(Node.get_IP())) {
                                List<MXSTUDIO_DEVICE> list = new ArrayList<MXSTUDIO_DEVICE>();
                                list.add(dev);
                                // Order: the table entry goes first, then the entry in the
                                // all-devices node, then the handler copy. The devHashtable entry
                                // is dropped only after the handler reports success.
                                this.remove_Device(list);
                                AllDeviceNode.removeDevice(Node.getDevice_MAC());
                                // The handler's delete code is returned at once when it is not 1.
                                // Devices removed earlier in this pass stay removed, this device
                                // keeps its devHashtable entry, and the tree is not reloaded.
                                ret = dev.getCommandHandler().deleteDeviceByMac(Node.getDevice_MAC());
                                if (ret != 1) {
                                    return ret;
                                }
                                // Holding the devHashtable monitor keeps this removal from
                                // interleaving with other code that locks the same object.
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
     * Groups must be emptied while deviceGroupTable still lists them, so the table is cleared only
     * afterwards. The all-devices node is then the root's only child and the selected group, and
     * group IDs start again from 0.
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

    public boolean canUseSequenceGenerator() {
        return initialSequenceGeneratorOK;
    }

    public void clearTableSelection_for_FIND_function() {

        deviceTable.clearSelection();
    }

    public void clearTableSelection() {

    }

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
        // With nothing selected, the access mode and button states are left as they were.
        if (sRows.length == 0) {
            return;
        }
        if (sRows.length > 1) {
            hasMultiDevice = true;
        }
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
                // The first non-empty model becomes the reference. Once a difference is seen, no
                // further models are compared.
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
        if (someNoIP == false && someoneInaccessible == false) {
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
        // The whole component tree is walked on every refresh. A button stays enabled only if
        // every selected device supports its settings panel. The loop stops at the first device
        // that does not.
        List<Component> allComp = this.getAllComponents(this);
        for (int i = 0; i < allComp.size(); i++) {
            if (allComp.get(i) instanceof MXSTUDIO_BUTTON) {
                MXSTUDIO_BUTTON button = (MXSTUDIO_BUTTON) allComp.get(i);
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
     * A null or empty IP both count as having no IP.
     */
    private static boolean isIPInvalid(MXSTUDIO_DEVICE t_dev) {
        return (t_dev.ip == null || t_dev.ip.equals(""));
    }

    /**
     * Depth first, with each container listed before its descendants.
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
        // Updates for a MAC not already in devHashtable are ignored.
        MXSTUDIO_DEVICE o_dev = devHashtable.get(dev.mac);
        if (o_dev != null) {
            o_dev.updateData(dev);
            deviceTable.repaint();
            //check if set IP device had been changed IP
            devHashtable.refreshIPConflictState();
            jDeviceGroupTree.repaint();
            // This only ever sets the flag back to true, and only once no IP conflict remains.
            if (!devHashtable.checkIfAnyIPConflict()) {
                initialSequenceGeneratorOK = true;
            }
            // The access refresh is queued on the Swing event thread so it runs after the pending
            // repaints.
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
        // Returns the shared static vector itself, which is null until assigned.
        return deviceSequenceList;
    }
}
