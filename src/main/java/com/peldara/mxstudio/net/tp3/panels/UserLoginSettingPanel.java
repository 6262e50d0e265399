package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;

/**
 * Settings panel for the login authentication of the switch (TACACS+ or RADIUS, with or without the local accounts, or local only). The device value is
 * the 1-based position of the chosen item.
 */
public class UserLoginSettingPanel extends com.peldara.mxstudio.net.panels.UserLoginSettingPanel implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private static final String[] OPTION_KEYS = { "PANEL.MULTICONFIG.USERLOGIN.OPTION.TACACS.LOCAL", "PANEL.MULTICONFIG.USERLOGIN.OPTION.RADIUS.LOCAL", "PANEL.MULTICONFIG.USERLOGIN.OPTION.TACACS", "PANEL.MULTICONFIG.USERLOGIN.OPTION.RADIUS", "PANEL.MULTICONFIG.USERLOGIN.OPTION.LOCAL" };

    public UserLoginSettingPanel() {
        super("PANEL.NET.USERLOGIN.TP3.SETTING", "NET.USERLOGIN.TP3.OPTION", OPTION_KEYS);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return optionComboBox.getSelectedIndex() >= 0;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
    }
}
