package com.peldara.mxstudio.platform.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

/**
 * Provide security wizard feature in MXstudio.
 * SecurityItems and SecurityProfiles specify the behavior and configuration of Secure Item.
 * @see SecurityItem
 * @see SecurityProfile
 */
public interface MXSTUDIO_SECURITY_WIZARD_INTERFACE {

    /**
     * Get all secure items that the devices support.
     * @param devices all get the required device in the secure wizard.
     * @return all supported secure items.
     */
    public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] devices);

    /**
     * Get all security profiles that the devices support.
     * @param devices all get the required device in the secure wizard.
     * @return all supported security profiles.
     */
    public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] devices);
    
    /**
     * Get the setting panel of the secure item that the devices support.
     * @param item one kind of secure item in the secure wizard device support.
     * @return according security panel.
     */
    public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem item);
    
    /**
     * Valid that the devices support the security wizard or not.
     * @param devices all get the required device in the secure wizard.
     * @return If the devices support it or not.
     */
    public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] devices);
    
    /**
     * Finish the secure event.
     * @param devices all get the required device in the secure wizard.
     */
    public void finishSecurityWizard(MXSTUDIO_DEVICE[] devices);
}
