/*
 * Contract for a security wizard settings panel that fills defaults from a profile, validates its
 * settings against a profile, and receives a success or failure callback.
 */
package com.peldara.mxstudio.platform.security;

public interface MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
    public void setUiSecurityWizardDefault(SecurityProfile securityConfiguration);
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile securityConfiguration);
    public void onValidationFailed(SecurityProfile securityConfiguration);
    public void onValidationSucceeded(SecurityProfile securityConfiguration);
}
