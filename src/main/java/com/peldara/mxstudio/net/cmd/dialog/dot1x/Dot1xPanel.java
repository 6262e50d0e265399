package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Base of the pages of the 802.1X dialog (settings, local user database, RADIUS servers). The
 * dialog hands every page the selected devices; only the settings page uses the port list. Each
 * page writes the devices itself, as the operation of the progress dialog.
 */
public abstract class Dot1xPanel extends JPanel implements EXECUTE_OPERATION_INTERFACE {

    protected Vector<MXSTUDIO_DEVICE> devlist;

    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        this.devlist = devlist;
    }

    public void setAvailablePorts(List<PORT_INFO_DATA> availablePorts) {
    }

    /** Sends the page's settings to every device of the device list. */
    protected abstract boolean activeConfiguration();

    /** The metadata the page configures, for the information overview. */
    protected abstract Vector<MXSTUDIO_METADATA> getPanelMetadata();

    /** Fills the page with the settings read from the device. */
    protected abstract boolean onLoadSettings(MXSTUDIO_DEVICE dev);
}
