/*
 * Supplies the security wizard with items, profiles and settings panels for a device selection.
 * Each query first classifies the devices through getDeviceSeries: if any device is of the
 * unsupported series, only the basic items and profile are offered and, for the item list, a
 * message names the unsupported models. Panels come from SecurityItemTagPanelTable by item tag.
 * Before the wizard runs, areDevicesSupportingSecurityWizard shows a consistency check dialog over
 * all devices and allows the wizard only when that check succeeds.
 */
package com.peldara.mxstudio.iw.cmd.security;

import com.peldara.mxstudio.iw.cmd.security.profiles.BasicSecurityProfile;
import com.peldara.mxstudio.iw.cmd.security.profiles.IEC62443Level1;
import com.peldara.mxstudio.iw.cmd.security.profiles.IEC62443Level2;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckConsistencyDialog;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_ITEM_TYPE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class SecurityWizard implements MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE {

	SecurityItemTagPanelTable tagPaneltable;
	private static final int DEVICE_SERIES_NOT_SUPPORT_SECURITY = 0;
	private static final int DEVICE_SERIES_SUPPORT_SECURITY = 1;
	/**
	 * Keyed by model name, so several devices of one model give one entry; nothing removes
	 * entries, so models from earlier calls on this instance stay listed.
	 */
	private Map<String,String> notsupportMap = new HashMap<String,String>();
	
	public SecurityWizard() {
		tagPaneltable = new SecurityItemTagPanelTable();
	}

	public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] devices) {
		
		int supportSecurity = getDeviceSeries(devices);
		// 0 is DEVICE_SERIES_NOT_SUPPORT_SECURITY; the message lists each unsupported model on its
		// own line, in HashMap order.
		if(supportSecurity == 0){
			String notSupportModelName = "";
			Iterator entries = notsupportMap.keySet().iterator();
			while(entries.hasNext()){						
				String key = (String)entries.next();
				notSupportModelName += key;
				notSupportModelName += "\n";
			}
			JOptionPane.showMessageDialog(null,"Some devices do not support L1 or L2\n"+ notSupportModelName , "Security Wizard" ,JOptionPane.INFORMATION_MESSAGE);
		}
		// With an unsupported device the list is auto logout, syslog, trap and default password,
		// four items; with every device supported it holds twelve.
		List<SecurityItem> items = new ArrayList<>();
		items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT", "Auto Logout"));
		if (supportSecurity == DEVICE_SERIES_SUPPORT_SECURITY){
			items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLE_IP", "Accessible IP"));
		}
		items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSLOGSERVER", "Syslog Server"));
		items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER", "Trap Server"));
		if (supportSecurity == DEVICE_SERIES_SUPPORT_SECURITY){
			items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.LOCKOUT", "Account Lockout"));
			items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.POLICY", "Password Policy"));
			items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSTEM.NOTIFICATION", "System Notifications"));
			items.add(new SecurityItem("SECURITY.ITEM.AWK.CONFIG.ENCRYPTION", "Config Encryption"));
			items.add(new SecurityItem("SECURITY.ITEM.AWK.MANAGEMENT_INTERFACE", "Management Interface", MXSTUDIO_SECURITY_ITEM_TYPE.COMMUNICATION_PROTOCOLS));
			items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.VALID", "Account valid"));
			items.add(new SecurityItem("SECURITY.ITEM.AWK.FIREWALL.WHITE.LIST", "Firewall White List"));
		}
		items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.DEFAULT", "Default Password"));
		return items.toArray(new SecurityItem[0]);
	}

	public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] devices) {
		int deviceSeries = getDeviceSeries(devices);
		 List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
		profiles.add(new BasicSecurityProfile());
		// The IEC 62443 level profiles are offered only when no device is of the unsupported
		// series.
		if (deviceSeries == DEVICE_SERIES_SUPPORT_SECURITY){
			profiles.add(new IEC62443Level1());
			profiles.add(new IEC62443Level2());
		}	
		return profiles.toArray(new SecurityProfile[0]);
	}

	public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem securityItem) {
		return tagPaneltable.getPanelByTag(securityItem.getTag());
	}

	/**
	 * Any series-0 device makes the whole selection unsupported and adds its model to
	 * notsupportMap; otherwise the result is 1 even when no device has series 1, an empty array
	 * included.
	 */
	private int getDeviceSeries(MXSTUDIO_DEVICE[] devices){
		int series;
		boolean supportSecurity = false;
		boolean notSupportSecurity = false;
		for(MXSTUDIO_DEVICE dev : devices){
			series = DeviceUtils.getDeviceSeries(dev);
			if (series == DEVICE_SERIES_SUPPORT_SECURITY){
				supportSecurity = true;
			}
			if (series == DEVICE_SERIES_NOT_SUPPORT_SECURITY){
				notsupportMap.put(dev.model, "Not support");
				notSupportSecurity = true;
			}
		}
		
		if (notSupportSecurity){
			return DEVICE_SERIES_NOT_SUPPORT_SECURITY;
		}else{
			return DEVICE_SERIES_SUPPORT_SECURITY;
		}
	}
	
	@Override
	public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] devices) {
		int deviceSeries = getDeviceSeries(devices);
		
		//Check account and communication protocols
		if (deviceSeries >= 0){
			// Created with no template or list of its own; the selected devices are handed to the
			// dialog instead.
			CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
			CheckConsistencyDialog checkDlg = new CheckConsistencyDialog(null, true, consistencyCheck);
			checkDlg.setSelectedDevices(new Vector<MXSTUDIO_DEVICE>(Arrays.asList(devices)));
			checkDlg.setLocationRelativeTo(null);
			checkDlg.exec();
			checkDlg.setVisible(true);

			// The outcome is read from the dialog once it has been shown; false here keeps the
			// wizard from starting.
			if (!checkDlg.canStartConfigure()) {
				checkDlg.cleanStaticData();
				return false;
			}
			return true;
		}else
			return false;
	}

	public void finishSecurityWizard(MXSTUDIO_DEVICE[] devices) {
	}
	
	@Override
	public boolean shouldApplyAllConfigurationAtOnce() {
		return true;
	}
	
}
