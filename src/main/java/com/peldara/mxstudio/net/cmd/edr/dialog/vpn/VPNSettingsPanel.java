/*
 * Abstract base for VPN settings wizard pages. It holds the device list, declares the data,
 * validation, load and overview hooks that subclasses implement, and gives no-op defaults for
 * setParameter and endEditing. Its execOperation returns 0.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class VPNSettingsPanel extends JPanel implements EXECUTE_OPERATION_INTERFACE
{
    /**
     * Stored by reference and null until setDeviceList is called, so subclasses must allow for
     * null.
     */
    protected Vector<MXSTUDIO_DEVICE> devlist;

    public VPNSettingsPanel()
    {
        super();
    }
    
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist){
      this.devlist=devlist;
    }
    
    public abstract Vector<MXSTUDIO_METADATA> retrieveData();
    
    public abstract boolean validateUserInputs();

    public abstract boolean onLoadSettings(MXSTUDIO_DEVICE dev);

    public abstract Vector<MXSTUDIO_METADATA> onInformationOverview();

    public void setParameter(Object obj) {};
    
    public void endEditing() {};

    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e)
    {
        // The default does not contact the device and always returns 0.
        return 0;
    };

}
