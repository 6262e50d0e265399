/*
 * Shows the EDR VPN settings dialog for the selected devices when the panel reports that they all
 * support the function, and otherwise keeps it hidden.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.VPNSettingMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class VPNSettingsMenuAction implements MXSTUDIO_MENUACTION
{
    /**
     * Localized strings used for the dialog title.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    @Override
    public void doAction(Vector<MXSTUDIO_DEVICE> vector, Object... objects)
    {
        // An empty selection creates no dialog.
        if(!vector.isEmpty())
        {
            MultipleSettingsDialog dialog = new MultipleSettingsDialog(null, true,netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.TITLE"));
            VPNSettingMainPanel vpnSettingPanel = new VPNSettingMainPanel(dialog);

            dialog.setSelectedDevices(vector);
            dialog.setContentPanel(vpnSettingPanel);
            // Positioning happens before the support check, so it applies whether or not the
            // dialog is later shown, and it is repeated inside the branch.
            dialog.setLocationRelativeTo(null);

            // On false, the else branch calls setVisible(false), keeping the already built dialog
            // off screen.
            if(vpnSettingPanel.ifAllDevicesSupportThisFunction(vector))
            {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
            else
                dialog.setVisible(false);
        }
    }
}
