/*
 * Checks on a worker thread that a list of devices can share one VLAN setup. It reads the template
 * device's firmware version over SNMP and walks its interface description column. It then fetches
 * the same entries from each later device in the list and compares the text. Progress and status
 * go to registered UI listeners by row: row 0 is the template, and row i is element i of the
 * device list. The port table and the go-ahead flag are static, so every instance shares them
 * until cleanStaticData or clearPortVector resets them.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class ConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {

    private ResourceBundle mainFrameResourceBundle = null;
    private MXSTUDIO_DEVICE templateDevice;
    private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
    private Vector<MXSTUDIO_DEVICE> vector;
    /**
     * Written without a leading dot. It is the walk's start OID, the startsWith test that ends the
     * walk, and the base for each per-port OID.
     */
    private final static String ifDescr = "1.3.6.1.2.1.2.2.1.2";     // MIB,find port description
    private final static String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
    /**
     * Static and replaced by each template walk, so the latest walk from any instance is the one
     * that getPortVector returns.
     */
    static Vector<PORT_INFO_DATA> portVector;
    /**
     * Static: set true by a successful run and read by canStartConfigure on any instance until
     * reset.
     */
    static boolean startConfigure = false;

    /**
     * Leaves the template null and the device list empty. If setTemplateDevice is not called, run
     * reports an invalid firmware version on row 0 and suspends.
     */
    public ConsistencyCheck() {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        templateDevice = null;
        // Each constructor must create the listener list, since its declaration has no initializer
        // and every notify method synchronizes on it.
        listenerList = new Vector();
        vector = new Vector();
    }

    public ConsistencyCheck(MXSTUDIO_DEVICE m, Vector<MXSTUDIO_DEVICE> devlist) {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        templateDevice = m;
        listenerList = new Vector();
        vector = devlist;
    }

    /**
     *
     * @param dev
     * @return <pre>
     * -1 : invalid firmware version
     *  0 : vaild firmware version
     * -2 : no firmware version
     * </pre>
     */
    private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
        if (dev == null) {
            return -1;
        }

        SnmpPDUGenerator snmpPduGenerator = SnmpPDUGenerator.getInstance();
        if (snmpPduGenerator == null) {
            return -1;
        }

        // The firmware OID is built under the device's own sysObjectID, so a failed lookup gives
        // -2 ("cannot retrieve") rather than -1.
        String sysObjectID = retrieveSysObjectID(dev);
        if(sysObjectID == null){
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
                    mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
                    JOptionPane.INFORMATION_MESSAGE);
            return -2;
        }
        
        String oid_postfix_firmwareVersion = ".1.4.0";          //<oid_sysObjectID> + <oid_postfix_firmwareVersion> 
        // For example, a sysObjectID of X gives the OID X.1.4.0.
        String oid_firmwareVersion = sysObjectID + oid_postfix_firmwareVersion;
        SnmpOperation operation = snmpPduGenerator.createGetOperation(dev.ip);
        if (operation == null) {
            return -1;
        }

        try {
            SnmpResponse response = operation.sync_get_response(oid_firmwareVersion);
            if (response == null) {
                JOptionPane.showMessageDialog(null,
                        mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
                        mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return -2;
            } else if (response.errorIndex == 0) {
                //response.getValue(0) : Firmware Version, eg, "V3.1"
                String FirmwareVersion = response.getValue(0);
                // A null value returns -2 without a dialog, unlike the other -2 paths. Each of
                // those shows a modal dialog that blocks this thread until it is dismissed.
                if (FirmwareVersion == null) {
                    return -2;
                } else if (!FirmwareVersion.matches("V([3-9]|[1-9][0-9]).*")) {      //if Firmware Version < V3.0
                    JOptionPane.showMessageDialog(null,
                            mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION") + " " + FirmwareVersion + " " + mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
                            mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                    return -1;
                }
            } else {
                // A non-zero errorIndex is treated as unreadable, giving -2, not as an old
                // version.
                JOptionPane.showMessageDialog(null,
                        mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
                        mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return -2;
            }
        } catch (SnmpException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
                    mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return -2;
        }

        // Reached only when a non-null version string matched the pattern.
        return 0;
    }

    /*
     * Retrieve SysObjectID, and this SysObjectID + FW-Version OID
     */
    private String retrieveSysObjectID(MXSTUDIO_DEVICE dev) {
        //checkFirmwareVersion (Pre-Step)
        String sysObjectID = null;
        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        // An exception, a null response or a non-zero errorIndex all yield null.
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        if (snmpOperation == null)
            return null;
        SnmpResponse response;
        try {
            response = snmpOperation.sync_get_response(oid_sysObjectID); //oid_sysObjectID = .1.3.6.1.2.1.1.2.0
        } catch (SnmpException ex) {
            return null;
        }
        if (response != null) {
            if (response.errorIndex == 0) {
                sysObjectID = response.getValue(0);
            } else {
                return null;
            }
        } else {
            return null;
        }
        return sysObjectID;
    }

    /**
     * @return <b> true </b>Successful to record information of Port of template
     * device <p>
     * <b> false</b> Failed to record information of Port of template device</p>
     */
    private boolean getPortInfoOfTemplateDevice() {
        if (templateDevice == null) {
            return false;
        }
        // The old static table is dropped before the walk starts, so a failed walk still replaces
        // it with a partial or empty one.
        portVector = new Vector();

        String requestOID = ifDescr;                      //"1.3.6.1.2.1.2.2.1.2";
        // Progress starts at 10 and rises by one per port, capped at 90. For example, 85 ports
        // would reach 95 but are shown as 90.
        int progress = 10;
        setProgress(0, progress);

        try {
            // A getNext walk: each request uses the OID just returned. It stops on a null
            // response, an error, an OID outside the column, or an index of 129 or more.
            while (true) {
                SnmpOperation operation = snmpPDUGenerator.createGetOperation(templateDevice.ip);
                if (operation == null) {
                    return false;
                }

                SnmpResponse response = operation.sync_getNext_response(requestOID);
                if (response == null) {
                    break;
                } else if (response.errorIndex == 0 && response.getOid(0).startsWith(ifDescr)) {
                    PORT_INFO_DATA portInfo = new PORT_INFO_DATA();
                    // The interface index is the last OID component: "1.3.6.1.2.1.2.2.1.2.5" gives
                    // 5.
                    String[] oids = response.getOid(0).split("\\.");
                    portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
                    // The entry that trips this limit is not stored, and no later entries are
                    // read.
                    if (portInfo.if_index >= 129) {          //assume that the total port count does not exceed 128
                        break;
                    }
                    portInfo.if_descr = response.getValue(0);

                    portVector.add(portInfo);
                    requestOID = response.getOid(0);
                    progress++;
                    if (progress > 90) {
                        progress = 90;
                    }
                    setProgress(0, progress);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            return false;
        }

        // True even when no ports were read; run checks for an empty table separately.
        return true;
    }

    /**
     * Holding the list lock keeps registerListener from changing the list during the loop.
     */
    private void setProgress(int index, int progress) {
        synchronized (listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
                ui.onSetProgress(index, progress);
            }
        }
    }

    private void setDescription(int index, String description) {
        synchronized (listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
                ui.onSetDescription(index, description);
            }
        }
    }

    /**
     * Each listener is notified and then removed, so a second call before anyone re-registers does
     * nothing. Listeners must register again for the next run.
     */
    private void jobDone() {
        synchronized (listenerList) {
            for (Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator(); iter.hasNext();) {
                iter.next().onJobDone();
                iter.remove();
            }
        }
    }

    private void jobSuspended() {
        synchronized (listenerList) {
            for (Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator(); iter.hasNext();) {
                // Listeners receive null for both arguments.
                iter.next().onJobSuspended(null, null);
                iter.remove();
            }
        }
    }

    /**
     * precondition: successful to record information of Port of template device
     * 
     * @return <b> true </b> every port's description of another devices is the
     * same as to template device
     * <p>
     * <b> false</b> there is one port's description of hitting another devices
     * is not the same as to template devices</p>
     */
    private boolean compareAnotherDevices() {
        // An empty template table cannot prove consistency, so it counts as a failure.
        if (portVector.isEmpty()) {
            return false;                                       //Cannot compare to Ohters by Template Size is 0 
        }


        // OIDs are built in table order, so response value r_index pairs with table element
        // r_index. For example, port 5 gives "1.3.6.1.2.1.2.2.1.2.5".
        String[] requestOIDs = new String[portVector.size()];
        for (int index = 0; index < portVector.size(); index++) {
            PORT_INFO_DATA portInfo = portVector.elementAt(index);
            if (portInfo == null) {
                return false;
            }
            requestOIDs[index] = ifDescr + "." + portInfo.if_index;
        }

        // Starts at 1: element 0 is never queried, and row 0 shows the template's status.
        for (int index = 1; index < vector.size(); index++) {
            MXSTUDIO_DEVICE dev = vector.elementAt(index);
            if (dev == null) {
                // A null device is skipped and its row is never updated.
                continue;
            }

            //checkFirmwareVersion
            int ret = 0;
            // The first device that fails the firmware check stops the whole comparison; later
            // devices are not checked.
            if ((ret = hasValidFirmwareVersion(dev)) != 0) {
                if (ret == -1) {
                    showInvalidFirmwareVersionMsg(index);
                } else if (ret == -2) {
                    showCannotRetrieveFirmwareVersionMsg(index);
                }
                return false;
            }

            int progress = 50;
            setProgress(index, progress);
            try {
                SnmpOperation operation = snmpPDUGenerator.createGetOperation(dev.ip);
                if (operation == null) {
                    return false;
                }

                // One get request asks for every template port at once.
                SnmpResponse response = operation.sync_get_response(requestOIDs);
                if (response == null) {
                    setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
                    setProgress(index, 100);
                    return false;
                } else if (response.errorIndex == 0) {

                    // The first mismatch reports the interface index of that port. A null value
                    // throws inside the try and is reported as "unable".
                    for (int r_index = 0; r_index < response.getCount(); r_index++) {
                        if (!response.getValue(r_index).equals(portVector.elementAt(r_index).if_descr)) {
                            setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT") + ": " + portVector.elementAt(r_index).if_index);
                            setProgress(index, 100);
                            return false;
                        }
                    }
                } else {
                    // Any non-zero errorIndex is reported as inconsistent, with no port number.
                    setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT"));
                    setProgress(index, 100);
                    return false;
                }
            } catch (Exception e) {
                setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
                setProgress(index, 100);
                return false;
            }

            setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.CONSISTENT"));
            setProgress(index, 100);
        }
        // run sets the flag and calls jobDone again after this, but the listener list is already
        // empty by then.
        startConfigure = true;
        jobDone();
        return true;
    }

    /**
     * Reads the static flag, so it reflects the latest run from any instance.
     */
    public boolean canStartConfigure() {
        return startConfigure;
    }

    /**
     * Returns the shared static vector, which is null after cleanStaticData or clearPortVector.
     */
    public Vector getPortVector() {
        return portVector;
    }

    public static void cleanStaticData() {
        startConfigure = false;
        portVector = null;
    }

    @Override
    public void run() {
        //checkFirmwareVersion (Check Tempalte); Cause: <dev> is the template device
        int ret = 0;
        // The template is checked first, and its failures are shown on row 0.
        if ((ret = hasValidFirmwareVersion(templateDevice)) != 0) {
            if (ret == -1) {
                showInvalidFirmwareVersionMsg(0);
            } else if (ret == -2) {
                showCannotRetrieveFirmwareVersionMsg(0);
            }
            jobSuspended();
            return;
        }
        
        if (!getPortInfoOfTemplateDevice()) {
            setProgress(0, 100);
            setDescription(0, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"));
            jobSuspended();
            return;
        }

        setProgress(0, 100);
        setDescription(0, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TEMPLATE.READY"));

        // Listeners are suspended before the modal dialog, so the UI is told before this thread
        // blocks.
        if (portVector.isEmpty()) {                                           //cannot get any valid Port Description
            jobSuspended();
            JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.NO"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;

        } else if (vector.size() > 1) {                //i.e. there are target devices besides the template
            if (!compareAnotherDevices()) {
                jobSuspended();
                JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.RESULT.ERRORMSG"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        startConfigure = true;

        jobDone();
    }

    private void showInvalidFirmwareVersionMsg(int index) {
        setProgress(index, 100);
        setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
    }

    private void showCannotRetrieveFirmwareVersionMsg(int index) {
        setProgress(index, 100);
        setDescription(index, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
    }

    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

    /**
     * A listener that is already registered is not added twice.
     */
    public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
        synchronized (listenerList) {
            if (listenerList.contains(checkportUI) == false) {
                listenerList.add(checkportUI);
            }
        }
    }

    public void setTemplateDevice(MXSTUDIO_DEVICE m) {
        this.templateDevice = m;
    }

    /**
     * Element 0 of this list is never compared; only elements from index 1 on are queried.
     */
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
        this.vector = vector;
    }

    /**
     * Writes the static flag shared by all instances.
     */
    public void setStartConfigure(boolean bln) {
        startConfigure = bln;
    }

    public void clearPortVector() {
        portVector = null;
    }
}
