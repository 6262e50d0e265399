/*
 * Builds the interface settings dialog for the selected devices and shows it only when every
 * device supports the function.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings.InterfaceSettingsMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class RouterInterfaceSettingsMenuAction implements MXSTUDIO_MENUACTION {
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public void doAction(Vector<MXSTUDIO_DEVICE> devices, Object... args) {
        // An empty selection does nothing at all; no dialog is created.
        if (!devices.isEmpty()) {
            MultipleSettingsDialog dialog = new MultipleSettingsDialog(null, true, netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE"));
            InterfaceSettingsMainPanel interfacePanel = new InterfaceSettingsMainPanel(dialog);

            dialog.setSelectedDevices(devices);
            dialog.setContentPanel(interfacePanel);

            // The dialog is fully built and filled before this check. If any device lacks support,
            // it is never made visible.
            if (interfacePanel.ifAllDevicesSupportThisFunction(devices)) {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }
}
