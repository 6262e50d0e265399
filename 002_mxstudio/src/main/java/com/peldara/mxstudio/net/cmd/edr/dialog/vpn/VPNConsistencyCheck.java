/*
 * Checks, on a worker thread, whether a template device and a list of further devices can take
 * part in a VPN settings configuration. run() first validates the template's firmware version,
 * then reads and sorts the template's interface names into the shared static templatePortVector,
 * then checks firmware and model name of each other device in the list. Progress and status text
 * go to registered UI listeners by device index, with index 0 meaning the template, while modal
 * dialogs report failures. On success the static startConfigure flag is set, which callers read
 * through canStartConfigure() alongside getPortVector().
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class VPNConsistencyCheck implements java.lang.Runnable, CHECKPORT_CONSISTENCY_THREAD {

    private ResourceBundle mainFrameResourceBundle;
    private MXSTUDIO_DEVICE templateDevice;
    private SnmpPDUGenerator snmpPDUGenerator;
    // devices to check; index 0 is the template device
    private Vector<MXSTUDIO_DEVICE> vector;
    /**
     * Static, so the last run of any instance leaves its sorted template interface names here;
     * null until a run reads them, and reset to null by cleanStaticData() or clearPortVector().
     */
    static Vector<String> templatePortVector;
    /**
     * Also static and shared across instances; each constructor resets it to false, and a run
     * whose checks all pass sets it to true.
     */
    static boolean startConfigure = false;
    // used for registing UI
    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;
    /**
     * Used both as the label of the interface metadata request and as the key that pulls the names
     * out of the returned MetadataValue.
     */
    private static final String INTERFACE_NAME = "Interface Name";

    public VPNConsistencyCheck() {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        this.templateDevice = null;
        this.listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        this.vector = new Vector<MXSTUDIO_DEVICE>();
        this.startConfigure = false;
    }

    public VPNConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        this.templateDevice = templateDevice;
        this.listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        // The caller's Vector is stored by reference, so the clear() calls in run() on failure
        // empty the caller's own list.
        this.vector = devlist;
        this.startConfigure = false;
    }

    /**
     * Returns 0 when the model string contains "VPN" or "G90" anywhere, otherwise -1; unlike the
     * firmware check it shows no dialog of its own.
     */
    private int hasValidModelName(MXSTUDIO_DEVICE dev) {
        if(!dev.model.contains("VPN") && !dev.model.contains("G90")) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns 0 for an accepted version, -1 for a null device (no dialog) or a version outside the
     * accepted range (with dialog), and -2 when the version value is null (no dialog) or cannot be
     * retrieved (with dialog); callers map -1 and -2 to different row messages.
     */
    private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
        if(dev == null) {
            return -1;
        }
        MXSTUDIO_METADATA firmwareMetadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION","Firmware Version");
        // retrieveDataValue fills firmwareMetadata in place, and its boolean result chooses
        // between the version check and the cannot-retrieve dialog.
        if (dev.getCommandHandler().retrieveDataValue(dev, firmwareMetadata)) {
            String FirmwareVersion = (String) firmwareMetadata.getValue();
            if (FirmwareVersion == null) {
                return -2;
            } else if(FirmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*") && !FirmwareVersion.matches("V[4-9].*")
                    && !FirmwareVersion.matches("V[1-9][0-9].*")){
                // matches() needs the whole string to fit and the dot after V3 accepts any
                // character, so "V3.8", "V3.9.2" and "V3.12" reach here while "V3.7" or "V4.0"
                // fall through to the dialog and -1.
                return 0;
            }
            JOptionPane.showMessageDialog(null, String.format("%s %s %s",
                    mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION"),
                    FirmwareVersion,
                    mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT.FIRMWAREVERSION.ERROR")),
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
                    JOptionPane.INFORMATION_MESSAGE);
            return -1;
        } else {
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
                    JOptionPane.INFORMATION_MESSAGE);
            return -2;
        }
    }
    private boolean canGetAllInterfacesOfTemplateDevice() {
        if (this.templateDevice == null) {
            return false;
        }
        // Writes the static field, so the result is seen by every instance and by getPortVector()
        // until cleared.
        this.templatePortVector = getAllInterfacesOfTemplateDevice(this.templateDevice);
        if (this.templatePortVector == null) {
            return false;
        }
        return true;
    }

    private Vector<String> getAllInterfacesOfTemplateDevice(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA portData = getAllInterfaces(dev);
        // Only a MetadataValue result yields names; any other value, including null, gives null,
        // which run() reports as not supported.
        if (portData.getValue() instanceof MetadataValue) {
            return setInterfaceName(dev, (MetadataValue) portData.getValue());
        } else {
            return null;
        }
    }

    // returns the sorted interface names, or null if the value holds none
    private Vector<String> setInterfaceName(MXSTUDIO_DEVICE dev, MetadataValue portValue) {
        // Each element of the returned array is cast to String, so the value must hold only
        // strings under this key.
        Object[] interfaceNameArray = portValue.getMetaValue(INTERFACE_NAME);
        if (interfaceNameArray == null) {
            return null;
        } else {
            Vector<String> nameVector = new Vector<String>();
            for (int i = 0; i < interfaceNameArray.length; i++) {
                nameVector.add((String) interfaceNameArray[i]);
            }
            // Natural String order, e.g. {"WAN1", "LAN"} becomes [LAN, WAN1], so the list no
            // longer depends on the order the device reported.
            Collections.sort(nameVector);
            return nameVector;
        }
    }

    private MXSTUDIO_METADATA getAllInterfaces(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.ALL.INTERFACES", INTERFACE_NAME);
        dev.getCommandHandler().retrieveDataValue(dev, portData);
        return portData;
    }

    /**
     * index is the position in the device list, 0 being the template; locking listenerList keeps
     * registerListener from changing it during notification.
     */
    private void setProgress(int index, int progress) {
        synchronized (this.listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : this.listenerList) {
                ui.onSetProgress(index, progress);
            }
        }
    }

    private void setDescription(int index, String description) {
        synchronized (this.listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : this.listenerList) {
                ui.onSetDescription(index, description);
            }
        }
    }

    /**
     * Notifies each listener once and then unregisters it, so later notifications reach nobody
     * until listeners register again.
     */
    private void jobDone() {
        synchronized (this.listenerList) {
            for (Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = this.listenerList.iterator(); iter.hasNext();) {
                CHECKPORT_CONSISTENCY_UI_INTERFACE ui = iter.next();
                ui.onJobDone();
                iter.remove();
            }
        }
    }

    /**
     * Like jobDone but calls onJobSuspended(null, null); it also empties the listener list.
     */
    private void jobSuspended() {
        synchronized (this.listenerList) {
            for (Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = this.listenerList.iterator(); iter.hasNext();) {
                CHECKPORT_CONSISTENCY_UI_INTERFACE ui = iter.next();
                ui.onJobSuspended(null, null);
                iter.remove();
            }
        }
    }

    /**
     * Returns false at once if the template has no interfaces. Devices from index 1 on are checked
     * in order, firmware before model name, and the first failure marks that row and returns
     * false; null entries are skipped and no interface lists are read here. On success it sets
     * startConfigure and calls jobDone itself, so the jobDone that follows in run() finds no
     * listeners left.
     */
    private boolean compareAnotherDevices() {
        if (this.templatePortVector.isEmpty()) {
            return false;
        }
        for (int index = 1; index < this.vector.size(); index++) {

            MXSTUDIO_DEVICE dev = this.vector.elementAt(index);
            if (dev != null) {
                int ret = 0;
                if((ret = this.hasValidFirmwareVersion(dev)) != 0) {
                    if(ret == -1) {
                        this.showInvalidFirmwareVersionMsg(index);
                    } else if(ret == -2) {
                        this.showCannotRetrieveFirmwareVersionMsg(index);
                    }
                    return false;
                }
                if((ret = this.hasValidModelName(dev)) != 0) {
                    showInvaildVPNModelNameMsg(index);
                    return false;
                }
            }
        }
        this.startConfigure = true;
        jobDone();
        return true;
    }

    public boolean canStartConfigure() {
        return this.startConfigure;
    }

    /**
     * Returns the shared static list, which is null before a successful interface read or after
     * cleanStaticData() or clearPortVector().
     */
    public Vector getPortVector() {
        return templatePortVector;
    }
    
    /**
     * Resets the shared static state between checks, since constructors reset only startConfigure.
     */
    public static void cleanStaticData() {
        startConfigure = false;
        templatePortVector = null;
    }

    @Override
    public void run() {
        int ret = 0;
        // The template must pass the firmware check before its interfaces are read; a null
        // template gives -1 and the invalid-version row message.
        if ((ret = this.hasValidFirmwareVersion(this.templateDevice)) != 0) {
            if(ret == -1) {
                this.showInvalidFirmwareVersionMsg(0);
            } else if (ret == -2) {
                this.showCannotRetrieveFirmwareVersionMsg(0);
            }
            jobSuspended();
            return;
        }

        if (canGetAllInterfacesOfTemplateDevice() == false) {
            setProgress(0, 100);

            setDescription(0, mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.PORT.UNABLE"));

            // Listeners are suspended before the modal dialog, which blocks this thread until it
            // is dismissed.
            jobSuspended();
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.NOTSUPPORTED"),
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            setProgress(0, 100);
            setDescription(0, mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.TEMPLATE.READY"));
        }

        // A template whose interface value holds an empty name list is rejected here, and the
        // device list is cleared.
        if (this.templatePortVector.isEmpty()) {
            jobSuspended();
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.PORT.NO"),
                    mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            vector.clear();
            return;
        }

        // With only the template in the list there is nothing else to check, so the run goes
        // straight to success.
        if (vector.size() > 1) {
            if (compareAnotherDevices() == false) {
                this.jobSuspended();
                JOptionPane.showMessageDialog(null,
                        mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.RESULT.ERRORMSG"),
                        mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                this.vector.clear();
                return;
            }
        }
        this.startConfigure = true;
        jobDone();
    }

    private void showInvalidFirmwareVersionMsg(int index) {
        setProgress(index, 100);
        setDescription(index,
                mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
    }
    private void showInvaildVPNModelNameMsg(int index) {
        setProgress(index, 100);
        setDescription(index,
                mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.VPNMODEL.INCONSISTENCY"));
    }
    private void showCannotRetrieveFirmwareVersionMsg(int index) {
        setProgress(index, 100);
        setDescription(index,
                mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"));
    }

    /**
     * Duplicates are skipped by contains(), which uses equals(); a listener registered after run()
     * starts misses earlier events, and a finished or suspended run removes all of them.
     */
    public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
        synchronized (listenerList) {
            if (this.listenerList.contains(checkportUI) == false) {
                this.listenerList.add(checkportUI);
            }
        }
    }

    public void setTemplateDevice(MXSTUDIO_DEVICE device) {
        this.templateDevice = device;
    }

    public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
        this.vector = vector;
    }

    /**
     * Writes the static flag, so the change is seen through canStartConfigure() on every instance.
     */
    public void setStartConfigure(boolean configure) {
        this.startConfigure = configure;
    }

    public void clearPortVector() {
        this.templatePortVector = null;
    }
}
