/*
 * Shows the EDR interface settings dialog for the chosen devices, as long as the panel reports
 * that each of them supports the function.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.InterfaceSettingsMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class InterfaceSettingsMenuAction implements MXSTUDIO_MENUACTION
{
    /**
     * Resolved when the action is created and used only for the dialog title.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    @Override
    public void doAction(Vector<MXSTUDIO_DEVICE> vector, Object... objects)
    {
        // An empty device list returns without building a dialog.
        if(!vector.isEmpty())
        {
            MultipleSettingsDialog dialog = new MultipleSettingsDialog(null, true,netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE"));
            InterfaceSettingsMainPanel interfacePanel = new InterfaceSettingsMainPanel(dialog);
            
            dialog.setSelectedDevices(vector);
            dialog.setContentPanel(interfacePanel);
            // The dialog is fully populated first, and when this check fails it is simply never
            // made visible.
            if(interfacePanel.ifAllDevicesSupportThisFunction(vector))
            {
                // Centred on screen, since setLocationRelativeTo(null) has no reference component.
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }
}
