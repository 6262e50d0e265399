/*
 * Runs connectivity checks on a template device and a device list, reporting per-device progress
 * and result text to registered listeners. run tests the template as index 0, then list entries
 * from index 1 on; each device must pass an account unlock, a CLI port test and a web port test,
 * in that order, and the first failure ends the run with a suspended notice. A full pass sets the
 * static startConfigure flag that canStartConfigure reads. Listener calls happen while holding the
 * listener list's lock, and listeners are dropped after a done or suspended notice.
 */
package com.peldara.mxstudio.iw.ui.security.wizard;

import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.PortTestTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {
    private static final String PORT_DESCRIPTION = "Port Description";
    
    private ResourceBundle mainFrameResourceBundle = null;
    
    private MXSTUDIO_DEVICE templateDevice;
    private Vector<MXSTUDIO_DEVICE> vector;
    /**
     * Static, so every instance shares one flag; each constructor and cleanStaticData reset it to
     * false, and only a fully passing run sets it true.
     */
    static boolean startConfigure = false;
    /**
     * Iteration happens inside synchronized blocks on this list, so registration from another
     * thread waits while notifications are sent.
     */
    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;

    /**
     * Leaves the template device null, so setTemplateDevice is needed before run, which calls
     * unLock on it.
     */
    public ConsistencyCheck() {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net"); //$NON-NLS-1$
        templateDevice = null;
        listenerList = new Vector<>();
        vector = new Vector<>();
        startConfigure = false;
    }

    public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net"); //$NON-NLS-1$
        this.templateDevice = templateDevice;
        listenerList = new Vector<>();
        vector = devlist;
        startConfigure = false;
    }

    private void setProgress(int index, int progress) {
        synchronized (this.listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
                ui.onSetProgress(index, progress);
            }
        }
    }

    private void setDescription(int index, String description) {
        synchronized (this.listenerList) {
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
                ui.onSetDescription(index, description);
            }
        }
    }

    /**
     * Removing each listener after onJobDone means a registration receives at most one terminal
     * notice.
     */
    private void jobDone() {
        synchronized (this.listenerList) {
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while (iter.hasNext()) {
                CHECKPORT_CONSISTENCY_UI_INTERFACE ui = iter.next();
                ui.onJobDone();
                iter.remove();
            }
        }
    }

    private void jobSuspended() {
        synchronized (this.listenerList) {
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while (iter.hasNext()) {
                CHECKPORT_CONSISTENCY_UI_INTERFACE ui = iter.next();
                ui.onJobSuspended(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG"), //$NON-NLS-1$
                        mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.TITLE"));//$NON-NLS-1$
                iter.remove();
            }
        }
    }

    
    /**
     * Element 0 is skipped; index 0 progress comes from the template test in run. Null entries are
     * passed over, and the first failing device stops the loop without testing the rest.
     */
    private boolean compareAnotherDevices() {
        for (int index = 1; index < vector.size(); ++index) {
            MXSTUDIO_DEVICE dev = vector.elementAt(index);
            if (dev == null) {
                continue;
            }
            if (!testCommunicationProtocols(index, dev)) {
                return false;
            }
        }
        jobDone();
        return true;
    }

    /**
     * Checks run in the order account, CLI, web; a failure sets the row to 100 percent with a
     * message naming the failed step, and later checks are skipped.
     */
    private boolean testCommunicationProtocols(int index, MXSTUDIO_DEVICE device) {
        if (!testUsernamePassword(device)) {
            setProgress(index, 100);
            setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.ACCOUNT")); //$NON-NLS-1$
            return false;
        }
        if (!testCliConnection(device)) {
            setProgress(index, 100);
            setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.CLI")); //$NON-NLS-1$
            return false;
        }
        if (!testWebConnection(device)) {
            setProgress(index, 100);
            setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.WEB")); //$NON-NLS-1$
            return false;
        }
        setProgress(index, 100);
        setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.SUCCEEDED")); //$NON-NLS-1$
        return true;
    }

    public boolean canStartConfigure() {
        return startConfigure;
    }

    public static void cleanStaticData() {
        startConfigure = false;
    }

    @Override
    public void run() {
        //test current selected device
        if (!testCommunicationProtocols(0, templateDevice)) {
            jobSuspended();
            return;
        }
        //test other devices
        if( vector.size() > 1 ){
            // On failure the device list is emptied after the suspended notice is sent.
            if (!compareAnotherDevices()) {
                jobSuspended();
                vector.clear();
                return;
            }
        }
        startConfigure = true;
        // When compareAnotherDevices succeeded, its jobDone already removed every listener, so
        // this call notifies someone only when the list had one device or fewer.
        jobDone();
    }

    public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
        synchronized (this.listenerList) {
            if (!this.listenerList.contains(checkportUI)) {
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

    public void setStartConfigure(boolean configure) {
        ConsistencyCheck.startConfigure = configure;
    }

    public void clearPortVector() {

    }

    public Vector<Object> getPortVector() {
        return null;
    }

    private boolean testUsernamePassword(MXSTUDIO_DEVICE templateDevice) {
        // Passes the device's username field and getPassword() to unLock; a false result counts as
        // an account failure.
        return templateDevice.unLock(templateDevice.username, templateDevice.getPassword());
    }

    /**
     * Security-capable devices test only telnet or SSH, chosen by the secure-CLI user preference;
     * other devices pass if port 23 or port 22 accepts a connection.
     */
    private boolean testCliConnection(MXSTUDIO_DEVICE templateDevice) {
        if (DeviceUtils.isDeviceSupportSecurity(templateDevice)) {
            boolean cliType = UserPreference.getInstance().isSecureCLI();
            if (!cliType) {
                return PortTestTool.getInstance().testTelnetConnection(templateDevice.ip);
            } else {
                return PortTestTool.getInstance().testSSHConnection(templateDevice.ip);
            }
        }else{
            return PortTestTool.getInstance().testOtherProtocolConnection(templateDevice.ip, 23) ||
                    PortTestTool.getInstance().testOtherProtocolConnection(templateDevice.ip, 22);
        }
    }

    /**
     * Passes when either the HTTP or HTTPS test returns a non-negative value; both are tried only
     * if HTTP fails.
     */
    private boolean testWebConnection(MXSTUDIO_DEVICE templateDevice) {
        return PortTestTool.getInstance().testHttpConnection(templateDevice.ip) >= 0 ||
                PortTestTool.getInstance().testHttpsConnection(templateDevice.ip) >= 0;
    }
}
