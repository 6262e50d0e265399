/*
 * Contract for a user-management panel that names itself, validates input, builds metadata from
 * it, and loads settings from one selected device.
 */
package com.peldara.mxstudio.platform.usermanagement;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public interface MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE {
    
    public String getTitle();
    
    public String getPanelId();
    
    public  boolean validateInput();
    
    public Vector<MXSTUDIO_METADATA> createMetadata();
    
    public boolean onLoadSettings(MXSTUDIO_DEVICE selectedDevice);
}
