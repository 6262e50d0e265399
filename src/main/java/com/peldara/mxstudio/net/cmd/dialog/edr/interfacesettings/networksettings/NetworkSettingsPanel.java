/*
 * Abstract base for the WAN, LAN and bridge panels: it keeps the device list it is handed and
 * accepts all input by default, leaving data retrieval, loading, end of editing and the overview
 * to subclasses.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class NetworkSettingsPanel extends JPanel {
    
    protected Vector<MXSTUDIO_DEVICE> devlist;
    
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        this.devlist = devlist;
    }
    
    public abstract Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev);

    public boolean validateUserInputs() {
        return true;
    }
    
    public abstract void onLoadSettings(MXSTUDIO_DEVICE dev);
    public abstract void onEndEditing();

    public abstract Vector<MXSTUDIO_METADATA> onInformationOverview();
}
