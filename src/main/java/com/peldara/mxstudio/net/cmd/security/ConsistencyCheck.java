/*
 * Tests, on a background thread, whether a template device and a list of further devices can all
 * be reached and managed before configuration starts. run tests the template first and records its
 * model group, then compareAnotherDevices tests each list entry from index 1 on, and every test
 * reports a progress value and a localized result line per index to the registered listeners. The
 * outcome is left in the static startConfigure flag, which canStartConfigure returns. Each
 * registered listener receives one end notification, done or suspended, and is then dropped. The
 * template and device list must be set, by constructor or setters, before run.
 */
package com.peldara.mxstudio.net.cmd.security;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.PortTestTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {

    private static final String                         PORT_DESCRIPTION                = "Port Description";
    private ResourceBundle                              mainFrameResourceBundle         = null;
    private MXSTUDIO_DEVICE                             templateDevice;
    private SnmpPDUGenerator                            snmpPDUGenerator                = SnmpPDUGenerator.getInstance();
    private Vector<MXSTUDIO_DEVICE>                     vector;
    /**
     * Static, so every instance reads and writes the same flag; both constructors reset it to
     * false, and it becomes true only when all checks pass or through setStartConfigure.
     */
    static boolean                                      startConfigure                  = false;
    /**
     * Every access synchronizes on the list itself, so registering a listener cannot interleave
     * with a notification loop.
     */
    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>  listenerList;
    /**
     * Return codes of testSNMPConnection: zero means the read and the write-back both worked, and
     * any negative value is a failure.
     */
    private static final int                            TEST_OK                         = 0;
    private static final int                            TEST_SNMP_ERROR_READ            = -1;
    private static final int                            TEST_SNMP_ERROR_WRITE           = -2;
    /**
     * run sets this to 1 when the template's userData is "45" or "46", and to 0 otherwise.
     * testModelConformance compares each other device against it.
     */
    private int                                         conformance                     = 0;

    /**
     * Leaves templateDevice null and the device list empty, so setTemplateDevice and setDeviceList
     * must supply them before run.
     */
    public ConsistencyCheck() {

        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        templateDevice = null;
        listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        vector = new Vector<MXSTUDIO_DEVICE>();
        startConfigure = false;
    }

    /**
     * Keeps the caller's list reference, so the clear that run does on failure empties that same
     * list.
     */
    public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {

        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.templateDevice = templateDevice;
        listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
        vector = devlist;
        startConfigure = false;
    }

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
     * Listeners are removed through the iterator as they are notified, so when run calls jobDone
     * after compareAnotherDevices already has, the second call notifies nobody.
     */
    private void jobDone() {

        synchronized (listenerList) {
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while (iter.hasNext()) {
                iter.next().onJobDone();
                iter.remove();
            }
        }

    }

    /**
     * Same one-shot removal as jobDone, passing a localized error message and its title.
     */
    private void jobSuspended() {

        synchronized (listenerList) {
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while (iter.hasNext()) {
                iter.next().onJobSuspended(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG"), mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.TITLE"));
                iter.remove();
            }
        }
    }

    /**
     * Starts at index 1 because index 0 carries the template's results from run; null entries are
     * skipped, and the first failing device stops the loop, leaving later indices without a
     * result.
     */
    private boolean compareAnotherDevices() {

        for (int index = 1; index < vector.size(); index++) {
            MXSTUDIO_DEVICE dev = vector.elementAt(index);
            if (dev != null) {
                if (!testCommunicationProtocols(index, dev))
                    return false;
                // The model group is checked only once the device has passed every protocol test.
                if (!testModelConformance(index, dev)) {
                    setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.MODEL.NOT.CONFORM"));
                    return false;
                }
            }
        }
        startConfigure = true;
        jobDone();
        return true;
    }
    
    // A device must be in the same model group (userData 45/46 or other) as the template device
    private boolean testModelConformance(final int index, final MXSTUDIO_DEVICE device) {
    	
        // Example: a template with userData "45" sets conformance to 1, so a device with "46"
        // passes and one with "30" fails.
        if (String.valueOf(device.userData).equals("45") || String.valueOf(device.userData).equals("46")) {
            if (conformance == 0)
                return false;
        } else {
            if (conformance == 1)
                return false;
        }
        
        return true;
    }

    /**
     * Tests run in order SNMP, account, CLI, web, and the first failure sets progress to 100,
     * writes its message and returns false without running the rest.
     */
    private boolean testCommunicationProtocols(final int index, final MXSTUDIO_DEVICE device) {

        int snmpResult = testSNMPConnection(device);
        int webResult = 0;
        if (snmpResult < 0) {
            setProgress(index, 100);
            // testSNMPConnection returns -1 when the read fails and -2 when the write-back fails.
            if (snmpResult == TEST_SNMP_ERROR_READ) {
                setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.SNMP.READFAIL"));
            } else if (snmpResult == TEST_SNMP_ERROR_WRITE) {
                setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.SNMP.WRITEFAIL"));
            } else {
                setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.SNMP"));
            }

            return false;
        }

        // Logs in with the device's own stored username and password.
        if (!testUsernamePassword(device)) {
            setProgress(index, 100);
            setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.ACCOUNT"));
            return false;
        }

        if (!testCliConnection(device)) {
            setProgress(index, 100);
            setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.CLI"));
            return false;
        }

        // Example: HTTP -1 and HTTPS -4 give -4, which selects the HTTPS-closed message.
        if ((webResult = testWebConnection(device)) < 0) {
            setProgress(index, 100);
            switch (webResult) {
                case -5:
                case -4:
                case -3:
                    setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.WEB.HTTPSPROTOCOL.CLOSED"));
                    break;
                case -2:
                case -1:
                    setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.WEB"));
                    break;
                default:
                    setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.WEB"));
                    break;
            }
        } else {

            // The only path that returns true: every test passed.
            setProgress(index, 100);
            setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.SUCCEEDED"));
            return true;
        }
        return false;
    }

    @Override
    public boolean canStartConfigure() {

        return startConfigure;
    }

    /**
     * No port list is kept here, so this returns null and clearPortVector does nothing.
     */
    @Override
    public Vector<Object> getPortVector() {

        return null;
    }

    @Override
    public void clearPortVector() {

    }

    @Override
    public void run() {

        // A failing template stops the run before any other device is tested or the model group is
        // recorded.
        if (!testCommunicationProtocols(0, templateDevice)) {
            jobSuspended();
            return;
        }
        // Reset on each run so a previous template's group does not carry over.
        conformance = 0;
        if (String.valueOf(templateDevice.userData).equals("45")
                || String.valueOf(templateDevice.userData).equals("46")) {
            conformance = 1;
        }
        // With one entry or none there are no further devices to compare.
        if (vector.size() > 1) {
            if (!compareAnotherDevices()) {
                jobSuspended();
                vector.clear();
                return;
            }
        }
        startConfigure = true;
        jobDone();
    }

    public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {

        synchronized (listenerList) {
            if (!listenerList.contains(checkportUI))
                listenerList.add(checkportUI);
        }
    }

    public void setTemplateDevice(MXSTUDIO_DEVICE device) {

        this.templateDevice = device;
    }

    public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {

        this.vector = vector;
    }

    public void setStartConfigure(boolean started) {

        startConfigure = started;
    }

    /**
     * Resets the shared flag for all instances, since it is static.
     */
    public static void cleanStaticData() {

        startConfigure = false;
    }

    /**
     * Reads NET.LINESWAP, then writes the just-read value back through activeConfiguration,
     * exercising both SNMP read and write; the write counts as successful only when
     * activeConfiguration returns 1.
     */
    private int testSNMPConnection(MXSTUDIO_DEVICE templateDevice) {

        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.LINESWAP", "");

        if (templateDevice.getCommandHandler().retrieveDataValue(templateDevice, metadata)) {
            Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
            vector.add(metadata);
            if (templateDevice.getCommandHandler().activeConfiguration("PANEL.NET.LINESWAP", templateDevice, vector, null) != 1) {
                return TEST_SNMP_ERROR_WRITE;
            }
        } else {
            return TEST_SNMP_ERROR_READ;
        }

        return TEST_OK;
    }

    private boolean testUsernamePassword(MXSTUDIO_DEVICE templateDevice) {

        boolean result = templateDevice.unLock(templateDevice.username, templateDevice.getPassword());
        return result;
    }
    
    /**
     * Series 0 devices are tested only on the protocol the user preference selects, while other
     * series pass if either Telnet or SSH answers.
     */
    private boolean testCliConnection(MXSTUDIO_DEVICE templateDevice) {

        if (DeviceUtils.getDeviceSeries(templateDevice) == 0) {

            boolean cliType = UserPreference.getInstance().isSecureCLI();
            if (!cliType) {
                return PortTestTool.getInstance().testTelnetConnection(templateDevice.ip);
            } else {
                return PortTestTool.getInstance().testSSHConnection(templateDevice.ip);
            }
        } else {
            return PortTestTool.getInstance().testTelnetConnection(templateDevice.ip) || PortTestTool.getInstance().testSSHConnection(templateDevice.ip);
        }
    }

    /**
     * Both probes always run; the test fails only when both are negative and then returns the
     * HTTPS code, so the caller can tell the HTTPS-specific codes -3 to -5 apart.
     */
    private int testWebConnection(MXSTUDIO_DEVICE templateDevice) {

        int resultHTTP = PortTestTool.getInstance().testHttpConnection(templateDevice.ip);
        int resultHTTPS = PortTestTool.getInstance().testHttpsConnection(templateDevice.ip);
        if (resultHTTP < 0 && resultHTTPS < 0)
            return resultHTTPS;

        return TEST_OK;
    }

}
