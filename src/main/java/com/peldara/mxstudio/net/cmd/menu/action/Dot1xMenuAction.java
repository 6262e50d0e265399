/*
 * Opens the Dot1x settings dialog for the selected devices from a menu. The dialog is built and
 * filled first, then shown only if the panel confirms that every selected device supports the
 * function.
 */
package com.peldara.mxstudio.net.cmd.menu.action;

import com.peldara.mxstudio.net.cmd.dialog.dot1x.Dot1xMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class Dot1xMenuAction implements MXSTUDIO_MENUACTION
{
	/**
	 * Resolved once per action instance and supplies the localized dialog title.
	 */
	private final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

	@Override
	public void doAction(Vector<MXSTUDIO_DEVICE> devices, Object... objects)
	{
		// An empty selection does nothing, and no dialog is created.
		if(!devices.isEmpty())
		{
            MultipleSettingsDialog dialog = new MultipleSettingsDialog(null, true,netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE"));
			Dot1xMainPanel dot1xPanel = new Dot1xMainPanel(dialog);
            dialog.setSelectedDevices(devices);
            dialog.setContentPanel(dot1xPanel);
            // If the check returns false, the dialog that was already built is never made visible.
            if(dot1xPanel.ifAllDevicesSupportThisFunction(devices))
            {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
		}
	}
}
