/*
 * Serves as the common base for NAT settings panels. It is a Swing panel that doubles as an
 * execute operation, keeps the device list handed to it and leaves data retrieval, input checks,
 * settings loading and the information overview to subclasses. The default endEditing,
 * setParameter and execOperation do nothing, and execOperation returns 0.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class NATSettingsPanel extends JPanel implements
        EXECUTE_OPERATION_INTERFACE {

    /**
     * Stays null until setDeviceList is called, and the caller's vector is stored as is rather
     * than copied.
     */
    protected Vector<MXSTUDIO_DEVICE> devlist;

    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        this.devlist = devlist;
    }


    public abstract Vector<MXSTUDIO_METADATA> retrieveData();
//    取得table data

    public abstract boolean validateUserInputs();
//    輸入驗正

    public abstract boolean onLoadSettings(MXSTUDIO_DEVICE dev);

    public abstract Vector<MXSTUDIO_METADATA> onInformationOverview();

    public void endEditing() {
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exe) {
        return 0;
    }

    public void setParameter(Object obj) {

    }

}
