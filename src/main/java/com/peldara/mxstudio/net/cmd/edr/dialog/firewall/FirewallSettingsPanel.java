/*
 * Defines the common base for the firewall wizard's step panels. The device list is stored here,
 * and data retrieval, validation, loading and overview are left to subclasses. endEditing and
 * setParameter do nothing by default, and execOperation returns 0.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class FirewallSettingsPanel extends JPanel implements EXECUTE_OPERATION_INTERFACE {

    protected Vector<MXSTUDIO_DEVICE> devlist;

    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        this.devlist = devlist;
    }

    public abstract Vector<MXSTUDIO_METADATA> retrieveData();

    public abstract boolean validateUserInputs();

    public abstract boolean onLoadSettings(MXSTUDIO_DEVICE dev);

    public abstract Vector<MXSTUDIO_METADATA> onInformationOverview();

    public void endEditing() {
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exe) {
        return 0;
    }

    /**
     * Accepts any object. The main panel passes the Vector returned by the policy panel's
     * retrieveData.
     */
    public void setParameter(Object data) {

    }
}
