/*
 * Shows the EDR firewall settings dialog for the selected devices when its panel confirms that
 * they all support the function.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.FirewallSettingMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class FirewallSettingsMenuAction implements MXSTUDIO_MENUACTION
{
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    @Override
    public void doAction(Vector<MXSTUDIO_DEVICE> vector, Object... objects)
    {
        // Nothing is created for an empty selection.
        if(!vector.isEmpty())
        {
            MultipleSettingsDialog dialog = new MultipleSettingsDialog(null, true,netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.TITLE"));
            // The panel receives the dialog it will sit in.
            FirewallSettingMainPanel firewallPanel = new FirewallSettingMainPanel(dialog);
            
            dialog.setSelectedDevices(vector);
            dialog.setContentPanel(firewallPanel);
            // The selection and panel are set on the dialog before this check. If it returns
            // false, the dialog stays hidden and nothing else happens.
            if(firewallPanel.ifAllDevicesSupportThisFunction(vector))
            {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }
}
