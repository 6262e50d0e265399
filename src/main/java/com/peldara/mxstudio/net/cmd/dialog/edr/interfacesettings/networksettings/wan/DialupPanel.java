package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.JPanel;

/**
 *
 * DialupPanel is the base class of the custom panels for the different dialup types, e.g. PPPoE.
 * 
 */
public abstract class DialupPanel extends JPanel {
    
    /**
     * Unlike NetworkSettingsPanel.retrieveData, this takes no device argument.
     */
    public abstract Vector<MXSTUDIO_METADATA> retrieveData();
    
    public abstract Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata();
    
    /**
     * Each call supplies one metadata entry, so a subclass may update only the field that entry
     * names.
     */
    public abstract void onLoadSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);

    public abstract boolean validateUserInputs();
}
