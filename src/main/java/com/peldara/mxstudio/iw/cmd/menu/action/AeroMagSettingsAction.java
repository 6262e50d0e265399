/*
 * Runs one lock, unlock or refresh operation, chosen at construction, on the selected devices.
 * doAction builds a single metadata entry in vMeta for that operation and asks the user to confirm
 * with a Yes/No dialog. On Yes, it passes the device list and this object to the platform progress
 * dialog as the operation to run. execOperation reads the entry doAction stored, so doAction must
 * fill vMeta before execOperation is called.
 */
package com.peldara.mxstudio.iw.cmd.menu.action;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.menu.MenuID;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AeroMagSettingsAction implements MXSTUDIO_MENUACTION, EXECUTE_OPERATION_INTERFACE  {
	MXSTUDIO_COMMAND_HANDLER commandHandler = null;
	private final ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

	public static  enum AERO_OP_TYPE {
		AEROMAG_LOCK,
		AEROMAG_UNLOCK,
		AEROMAG_REFRESH,	
	};
	
	/**
	 * Default only; the constructor always overwrites it.
	 */
	private AERO_OP_TYPE type = AERO_OP_TYPE.AEROMAG_REFRESH;
	
	public AeroMagSettingsAction(MXSTUDIO_COMMAND_HANDLER handler,AERO_OP_TYPE type){
		this.commandHandler = handler;
		// The handler must be a WirelessCmd, or this cast throws ClassCastException. It is also
		// stored in the UiResource singleton, where DeviceUtils and the settings dialog read it.
		UiResource.getInstance().setWirelssCmdHandler((WirelessCmd)this.commandHandler);
		this.type=type;
	}
	private String configXml = "";
	/**
	 * Shared between doAction, which rebuilds it, and execOperation, which reads its first entry.
	 */
	Vector<MXSTUDIO_METADATA> vMeta = new Vector<MXSTUDIO_METADATA>();

	@Override
	public void doAction(Vector<MXSTUDIO_DEVICE> devVector, Object... params) {
		if (devVector.isEmpty()) {
			return;
		}
		if (this.commandHandler == null) {
			return;
		}
		
		String questionMsg = "";
		configXml = "";
		
		if(vMeta!= null){
			// Clearing keeps only this run's entry, so the get(0) in execOperation sees the
			// current operation and not an earlier one.
			vMeta.clear();
		}
		int timeout = 5000;
		
		WirelessCmd wcmd = (WirelessCmd)commandHandler;
		timeout = wcmd.transferTimeout2Sec(timeout);
		// With the fake-config flag set, the metadata value changes. The marker "fake_aeroMag"
		// selects the matching menu ID constant; any other fake value is used as given.
		boolean debug = WirelessCmd.isFakeAeroMagConfig;
		
		
		// Sent unchanged whenever the fake-config flag is off.
		String meteValue = "enable";
		switch (type) {				
		case AEROMAG_REFRESH:{
			questionMsg += iwResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_QUESTION_REFRESH.TITLE");
			if(debug){
				meteValue = (WirelessCmd.fakeAeroMagConfigValue.equals("fake_aeroMag") ? MenuID.MENU_AEROMAG_REFRESH : WirelessCmd.fakeAeroMagConfigValue);
			}
			vMeta.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_TOPOLOGY_REFRESH,"MENU_PANEL.IW.AEROMAG_REFRESH.ID",meteValue));
			break;	
		}
		
		case AEROMAG_LOCK: {
			questionMsg += iwResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_QUESTION_LOCK.TITLE");
			if(debug){
				meteValue = (WirelessCmd.fakeAeroMagConfigValue.equals("fake_aeroMag") ?  (meteValue =  MenuID.MENU_AEROMAG_LOCK):WirelessCmd.fakeAeroMagConfigValue);
			}
						
			vMeta.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_TOPOLOGY_LOCK,"MENU_PANEL.IW.AEROMAG_LOCK.ID",meteValue));
			break;
		}
		case AEROMAG_UNLOCK: {
			questionMsg += iwResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_QUESTION_UNLOCK.TITLE");
			if(debug){
				meteValue = (WirelessCmd.fakeAeroMagConfigValue.equals("fake_aeroMag") ? (meteValue =  MenuID.MENU_AEROMAG_UNLOCK):WirelessCmd.fakeAeroMagConfigValue);
			}
		
			vMeta.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_TOPOLOGY_UNLOCK,"MENU_PANEL.IW.AEROMAG_UNLOCK.ID",meteValue));
			break;
		}
			
		// All three enum values are handled above, so this branch adds no entry.
		default:
			break;			
			
		}
		
		
		String[] options = {iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.YES_BUTTON"),iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.NO_BUTTON") };
		// The result is the index of the chosen option, so 0 means Yes. No returns 1 and closing
		// the window returns -1, and both abort. No has the initial focus.
		int ret = JOptionPane.showOptionDialog(null, questionMsg, iwResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_SETTINGS.TITLE"), JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE, null, options, options[1]);
		
		if(ret != 0)
			return;
		
		
		ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devVector, this, iwResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_SETTINGS.TITLE"));		
		
		
	}
	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
		

		// The first entry's name is the configuration identifier. A handler result of 1 maps to 0
		// and anything else maps to -1.
		int ret = this.commandHandler.activeConfiguration(this.vMeta.get(0).getName(), dev, vMeta, null);			
		if(1 == ret){
			return 0;
		}else {
			return -1;
		}			
			
	}
	
}
