package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPDataTool;
import com.peldara.mxstudio.platform.devicepanel.DevicePanelInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

import uk.co.westhawk.snmp.util.SnmpUtilities;

public class mainFrame extends javax.swing.JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE, MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {

    private static CommandManager cmdManager = null;
    private int count = 0;
    private int unknown_device_count = 0;
    
    private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    private MXconfigGroupTreeNode AllDeviceNode;
    private DeviceHashtable devHashtable;
    private DeviceSortedTable deviceTable;
    private WaitDialog wdialog = null;    
    private DefaultTableModel lldpInfoTableModel;
    private MXSTUDIO_DEVICE LastSelectedDev= null;
    
    /**
     * Positions 0 to 3 are read below as chassis-id subtype, chassis id, system name and
     * description.
     */
    private static final String[] lldpLocOIDs = {"1.0.8802.1.1.2.1.3.1.0", 
                                                 "1.0.8802.1.1.2.1.3.2.0", 
                                                 "1.0.8802.1.1.2.1.3.3.0", 
                                                 "1.0.8802.1.1.2.1.3.4.0"};
    
    /**
     * Five column prefixes in the order subtype, chassis id, port-id subtype, port id, system
     * name. The walk reads the positions by these indexes, so the order must stay.
     */
    private static final String[] lldpRemOIDs = {"1.0.8802.1.1.2.1.4.1.1.4", 
                                                 "1.0.8802.1.1.2.1.4.1.1.5", 
                                                 "1.0.8802.1.1.2.1.4.1.1.7", 
                                                 "1.0.8802.1.1.2.1.4.1.1.8", 
                                                 "1.0.8802.1.1.2.1.4.1.1.9"};
    
    /**
     * Holds the IP and MAC of one device while a group's children are being sorted.
     */
    class DeviceSortedInfor{
        String dev_ip;
        String dev_MAC;
        
        public DeviceSortedInfor(){
            
        }
    }
    private ResourceBundle mainFrameResourceBundle;
    private DevicePanelInterface currentPanel = null;
    private JTextArea DeviceInfoTextArea;
    private JLabel Label_LocChassisId_Value;
    private JLabel Label_LocDescription_Value;
    private JLabel Label_LocSysName_Value;
    private JButton MenuBroadcastSearchButton;
    private JButton MenuIPListSearchButton;
    private JButton MenuIPSearchButton;
    private JTabbedPane devicePanel;
    
    public void switchToSearchMode(boolean nowSearch, boolean isIPSearch){
        if(nowSearch == true){

            // The count starts at zero for each search so the end-of-search check covers only this
            // search.
            unknown_device_count = 0;
            MenuBroadcastSearchButton.setEnabled(false);
            MenuIPSearchButton.setEnabled(false);
            MenuIPListSearchButton.setEnabled(false);
            
            // temporal disable, need to call thread to enable
            if(isIPSearch == true){
                // A modal dialog's setVisible(true) blocks until it is hidden, so it runs on its
                // own thread to keep the search caller going.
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
                javax.swing.JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.BROADCAST.FIREWALL"), mainFrameResourceBundle.getString("MAIN_FRAME.BROADCAST.INFORMATION"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }        
            
            MenuBroadcastSearchButton.setEnabled(true);
            MenuIPSearchButton.setEnabled(true);
            MenuIPListSearchButton.setEnabled(true);
            
            // Hiding the dialog here releases the thread blocked in setVisible(true) above.
            if(isIPSearch == true){
                if(wdialog != null){
                    // unblock input
                    wdialog.setModal(false);
                    wdialog.setVisible(false);
                }                
            }
        }
    }
    
    public void setLastSelectedDev(MXSTUDIO_DEVICE dev) {
        this.LastSelectedDev = dev;
    }
    
    public void showDeviceInformation(MXSTUDIO_DEVICE dev) {
        
        if (dev == null) {
            return;
        }
        
        // Tab 0 holds general info, tab 1 LLDP, tab 2 forwarding and tab 3 interfaces. Any other
        // index shows nothing new but still switches the device panel.
        int s_index = devicePanel.getSelectedIndex();
        
        // content depends on the selected tab
        switch (s_index) {
            case 0:
                MXSTUDIO_COMMAND_HANDLER cmdHandler = null;
                cmdHandler = dev.getCommandHandler();
                
                if (cmdHandler != null) {
                    
                    MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL get_info_panel_Handler;
                    
                    // info panel
                    if (cmdHandler instanceof MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL) {
                        get_info_panel_Handler = (MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL) cmdHandler;

                        Object panel = get_info_panel_Handler.get_info_object(dev.ip, dev.mac, 2000);

                        // A handler-supplied panel replaces the text area, and the break skips the
                        // text query.
                        if (panel != null) {
                            devicePanel.setComponentAt(0, (JPanel) panel);
                            break;                               
                        }
                    }
                    devicePanel.setComponentAt(0, DeviceInfoTextArea);
                    // try to get information
                    String info = cmdHandler.get_info(dev.ip, dev.mac, 2000);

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
                // With an IP conflict the LLDP data is only cleared, because the SNMP query is
                // addressed by IP alone.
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
        // When no pair could be parsed, the raw text is shown as it is, and an empty string leaves
        // the area empty.
        if(DeviceInfoTextArea.getText().length() == 0) {
            DeviceInfoTextArea.append(info);
        }
        // Scrolls the area back to the top after appending.
        DeviceInfoTextArea.setCaretPosition(0);
    }
    
    private void clearDeviceLLDPInformation(){
        Label_LocChassisId_Value.setText("");
        Label_LocSysName_Value.setText("");
        Label_LocDescription_Value.setText("");
        
        // Removes row 0 until the model is empty.
        while(lldpInfoTableModel.getRowCount() > 0){
            lldpInfoTableModel.removeRow(0);
        }
    }
    /**
     * Reads the local LLDP values with one GET, then walks the remote table row by row on the
     * calling thread. Every outcome is written into the labels and the table model.
     */
    private void dsiplayDeviceLLDPInformation(MXSTUDIO_DEVICE dev) {
        clearDeviceLLDPInformation();

        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance ();
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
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
            // Index 0 is the chassis-id subtype and decides whether index 1 is shown as hex bytes
            // or as UTF-8 text.
            int locChassisIdSubtype = Integer.parseInt(response.getValue(0));
            
            switch(locChassisIdSubtype){
                case 4: // mac address
                    LocChassisId_Value = SnmpUtilities.toHexString(response.getValueByte(1));
                    break;
                default:
                    LocChassisId_Value = new String(response.getValueByte(1),"UTF-8");
                    break;
            }
            
            byte[] LocSysName_Value_Byte = response.getValueByte(2);
            // A null byte form falls back to the response's string form of the same value.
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
        String[] lldpRemGetOIDs = lldpRemOIDs.clone();
        // Each pass sends one GETNEXT for all five columns and adds at most one table row. The
        // loop only ends through a return.
        while(true){
            SnmpOperation snmpNextOperation = snmpPDUGenerator.createGetOperation(dev.ip);
            snmpNextOperation.setRetryIntervals(new int[] {750});    
            response = null;
            try{
                response = snmpNextOperation.sync_getNext_response(lldpRemGetOIDs);
            }catch(SnmpException ex){   
                // Any failure during the walk also wipes the local labels already filled in,
                // because clearDeviceLLDPInformation resets them too.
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
                // A returned OID shorter than the column prefix cannot belong to the remote table,
                // so it is treated as a failed walk rather than as the end of the table.
                if(response.getOid(0).length() < lldpRemOIDs[0].length()){
                    clearDeviceLLDPInformation();
                    return;
                }
                GetNextCount++;
                // GETNEXT leaves the remote table once the first column's OID no longer starts
                // with its prefix; that response ends the walk.
                if(response.getOid(0).startsWith(lldpRemOIDs[0])){
                    String[] oids = response.getOid(0).split("\\.");
                    
                    // The row index sits at the end of the OID and the local port number is its
                    // second-to-last part, e.g. "1.0.8802.1.1.2.1.4.1.1.4.0.3.1" gives "3".
                    String LocPortNum = oids[oids.length - 2];
                    
                    String RemChassisId_Value;
                    String RemSysName_Value;
                    try{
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
                    
                    // Feeding the five returned OIDs back as the next request moves every column
                    // forward one row in step.
                    lldpRemGetOIDs[0] = response.getOid(0);
                    lldpRemGetOIDs[1] = response.getOid(1);
                    lldpRemGetOIDs[2] = response.getOid(2);
                    lldpRemGetOIDs[3] = response.getOid(3);
                    lldpRemGetOIDs[4] = response.getOid(4);
                    
                }
                else{
                    get_more = false;
                    // Leaving the table on the first GETNEXT means no neighbour rows exist, and
                    // the local labels are blanked as well.
                    if(GetNextCount <= 1){
                        clearDeviceLLDPInformation();
                        return;        
                    }
                }
            }
            if(get_more == false){
                return;
            }
        }
        
    }
    
    public void showDevicePanel(MXSTUDIO_DEVICE dev) {    
        MXSTUDIO_DEVICE cloned;
        
        // The panel gets its own copy of the device; if cloning is not supported it shares the
        // original.
        try {
            cloned = (MXSTUDIO_DEVICE)dev.clone();
        } catch (CloneNotSupportedException ex) {
            cloned = dev;
        }
       
        // The new panel is fetched before the previous one is stopped, so currentPanel is never
        // left null between the two steps.
        DevicePanelInterface panelInterface = dev.getCommandHandler().retrieveDevicePanel(cloned);
        
        if(currentPanel != null) {
            currentPanel.stop();
        }
        currentPanel = panelInterface;
    }
    
    public Vector<MXSTUDIO_DEVICE> getSelectedDevicesVector() {
        // Returns copies so callers can change devices without touching the table's entries. Rows
        // with no device are skipped, and the order is the selection order.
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
     * Matches the MAC against column 3 and adds every matching row to the current selection
     * without clearing it.
     */
    public void addSelectedDevice(String mac) {
        for (int i = 0; i < deviceTable.getRowCount(); i++) {
            if(deviceTable.getValueAt(i, 3).equals(mac)) {
                deviceTable.addRowSelectionInterval(i, i);
            }
        }
    }
    
    /**
     * Sorts the all-devices node first, then each group node.
     */
    public void sortAllTreeAfterSearch(){
        
        // all device node
        sortDeviceTreeByIP(AllDeviceNode);
        
        // group device node
        Enumeration GroupTableKeys = deviceGroupTable.keys();
        while(GroupTableKeys.hasMoreElements() == true) {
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
                        comparedKey1 = IPDataTool.IPv4StrinToLong(obj1.dev_ip);
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.dev_ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });
        
        sortedGroupNode.removeAllChildren();
        
        for (DeviceSortedInfor devInfo : device_sorted_list) {
            MXconfigDeviceTreeNode DeviceNode = new MXconfigDeviceTreeNode(false, devInfo.dev_ip);
            DeviceNode.setDevice_MAC(devInfo.dev_MAC);
            sortedGroupNode.add(DeviceNode);
        }
    }
    
    public Vector<MXSTUDIO_DEVICE> getDevicesVector() {
        // Copies of every known device in hashtable enumeration order, unsorted.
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
        
        // Sorts the copies by numeric IPv4 value instead of selection order.
        Collections.sort(vector, new Comparator<MXSTUDIO_DEVICE>() {
                @Override
                public int compare(MXSTUDIO_DEVICE obj1, MXSTUDIO_DEVICE obj2) {
                    long comparedKey1 = 0;
                    long comparedKey2 = 0;
                    try {
                        comparedKey1 = IPDataTool.IPv4StrinToLong(obj1.ip);
                        comparedKey2 = IPDataTool.IPv4StrinToLong(obj2.ip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
                }
            });

        return vector;
    }    
    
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
     * Returns null when the key is unknown, and otherwise a copy.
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
     * Returns the live table, not a copy, unlike the getters above.
     */
    public DeviceHashtable getDeviceHashTable() {
        return devHashtable;
    }
    
    /**
     * The selection and sort keys are cleared before the rows go, so neither refers to rows that
     * no longer exist.
     */
    public synchronized void resetToDefault() {
        count = 0;
        DeviceInfoTextArea.setText("");
        deviceTable.clearSelection();
        deviceTable.getRowSorter().setSortKeys(null);
        deviceTable.clear();
        cmdManager.reset();
        // Cleared under the table's own lock, matching other code that synchronizes on
        // devHashtable.
        synchronized (devHashtable) {
            devHashtable.clear();
        }
    }
}
