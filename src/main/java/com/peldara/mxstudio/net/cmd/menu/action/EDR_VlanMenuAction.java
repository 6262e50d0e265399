/*
 * Opens the EDR VLAN settings dialog for the selected devices, shown only when the panel reports
 * that all of them support the function. A VLAN overview dialog is attached just before it is
 * shown.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.edr.dialog.vlan.EDR_VlanMainPanel;
import com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information.View8021QVLANDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;

public class EDR_VlanMenuAction implements MXSTUDIO_MENUACTION{
    /**
     * Localized strings that provide the dialog title.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    
    @Override
    public void doAction(Vector<MXSTUDIO_DEVICE> devices, Object... oa) {
        if(!devices.isEmpty()) {
            MultipleSettingsDialog dialog =  new MultipleSettingsDialog(null, true,netResourceBundle.getString("DIALOG.EDR.VLAN.TITLE"));
            // The panel is held through its settings interface, which the support check uses,
            // while the dialog needs the JPanel cast below. That cast throws ClassCastException
            // unless EDR_VlanMainPanel is a JPanel.
            MultipleSettingsPanelInterface panel =new EDR_VlanMainPanel();
            
            dialog.setSelectedDevices(devices);
            dialog.setContentPanel((JPanel) panel);

            if (panel.ifAllDevicesSupportThisFunction(devices)) {
               
                // The overview dialog is owned by the settings dialog and is created only once the
                // selection passes the check.
                dialog.setInformationOverviewDialog(new View8021QVLANDialog(dialog,true));
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }
}
