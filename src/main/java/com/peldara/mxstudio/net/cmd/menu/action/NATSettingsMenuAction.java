/*
 * Shows the EDR NAT settings dialog for the selected devices once its panel confirms that every
 * one of them supports the function.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.NATSettingMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class NATSettingsMenuAction implements MXSTUDIO_MENUACTION
{
    /**
     * Final, so the localized bundle is fixed for the action's lifetime.
     */
    private final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    @Override
    public void doAction(Vector<MXSTUDIO_DEVICE> vector, Object... objects)
    {
        // An empty selection creates no dialog.
        if(!vector.isEmpty())
        {
            MultipleSettingsDialog dialog = new MultipleSettingsDialog(null, true,netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.TITLE"));
            // The panel is built with a reference to its dialog.
            NATSettingMainPanel natPanel = new NATSettingMainPanel(dialog);
            
            dialog.setSelectedDevices(vector);
            dialog.setContentPanel(natPanel);
            // The panel and devices are already attached, and a false result leaves the dialog
            // unshown.
            if(natPanel.ifAllDevicesSupportThisFunction(vector))
            {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }
}
