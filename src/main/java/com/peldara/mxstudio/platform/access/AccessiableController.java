/*
 * Keeps a list of Swing components, each registered with a required privilege, a lock level and
 * three device-status requirements. initComponents only disables components whose privilege the
 * user lacks. switchToAccessMode recomputes each component's enabled state from privilege, lock
 * level and current device status. Each status is packed into its own hex digit of one int and
 * compared digit by digit.
 */
package com.peldara.mxstudio.platform.access;

import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Component;
import java.util.Vector;

public class AccessiableController {
	/**
	 * Each status owns one hex digit. A component's requirement passes when it is less than or
	 * equal to the current digit, so 0 or _OK always passes and _NO passes only when the status is
	 * _NO.
	 */
	private static final int IPCONFLICT_MASK = 0x000f;
	public static final int IPCONFLICT_OK = 0x0001;
	public static final int IPCONFLICT_NO = 0x0002;
	
	private static final int MULTIPLEDEVICE_MASK = 0x00f0;
	public static final int MULTIPLEDEVICE_OK = 0x0010;
	public static final int MULTIPLEDEVICE_NO = 0x0020;
	
	private static final int DIFFERENTMODEL_MASK = 0x0f00;
	public static final int DIFFERENTMODEL_OK = 0x0100;
	public static final int DIFFERENTMODEL_NO = 0x0200;
	
	// singleton:
	private static AccessiableController _instance = null;

	/**
	 * Static, so every registration made through the singleton lands in one shared list.
	 */
	private final static Vector<ACCESSLEVEL_COMPONENT> compVector = 
		new Vector<ACCESSLEVEL_COMPONENT>();

	private class ACCESSLEVEL_COMPONENT {
		private Component comp = null;
		private PrivilegeDefinitions privilege;
		private UnlockAccessDefinitions locklevel;
		private int ip_conflict;
		private int multiple_devices;	// multiple devices with the same ip address
		/**
		 * This has no getter; switchToAccessMode reads it directly, as it does the other status
		 * fields.
		 */
		private int different_model;

		public ACCESSLEVEL_COMPONENT(Component comp,
				PrivilegeDefinitions privilege,
				UnlockAccessDefinitions locklevel, int ip_conflict,
				int multiple_devices, int different_model) {
			super();
			this.comp = comp;
			this.privilege = privilege;
			this.locklevel = locklevel;
			this.ip_conflict = ip_conflict;
			this.multiple_devices = multiple_devices;
			this.different_model = different_model;
		}

		public Component getComponent() {
			return comp;
		}

		public PrivilegeDefinitions getPrivilege() {
			return privilege;
		}

		public UnlockAccessDefinitions getLocklevel() {
			return locklevel;
		}

		public int getIPConflictStatus() {
			return ip_conflict;
		}
		
		public int getMultiDevicesStatus() {
			return multiple_devices;
		}
	}

	private AccessiableController() {
		;
	}

	public static AccessiableController getInstance() {
		if (_instance == null) {
			_instance = new AccessiableController();
		}
		return _instance;
	}

	/**
	 * Rejects a null component, privilege or lock level. The status ints are stored as given, and
	 * the same component may be added more than once.
	 */
	public boolean addComponent(Component comp, PrivilegeDefinitions privilege,
			UnlockAccessDefinitions locklevel, int ip_conflict,
			int multiple_devices, int different_model) {
		
		if (comp == null)
			return false;
		if (privilege == null)
			return false;
		if (locklevel == null)
			return false;
		compVector.add(new ACCESSLEVEL_COMPONENT(comp, privilege, locklevel,
				ip_conflict, multiple_devices, different_model));
		return true;
	}

	/**
	 * Removes only the first entry whose component equals comp; returning right after the remove
	 * ends the for-each before the changed Vector could throw ConcurrentModificationException.
	 */
	public boolean removeComponent(Component comp) {
		if (comp == null)
			return false;

		for (ACCESSLEVEL_COMPONENT a_comp : compVector) {
			if ((a_comp == null) || (!a_comp.getComponent().equals(comp)))
				continue;

			compVector.remove(a_comp);
			return true;
		}

		return false;
	}

	/**
	 * Disables every registered component whose privilege the current user lacks.
	 */
	public void initComponents() {
		// Never enables anything, so components only move from enabled to disabled here.
		for (ACCESSLEVEL_COMPONENT a_comp : compVector) {
			if (a_comp == null)
				continue;

			if (!(UserPrivilegeManager.getInstance().valid(a_comp.getPrivilege())))	// current user doesn't have that privilege
				a_comp.getComponent().setEnabled(false);
		}
	}

	/**
	 * Enables or disables every registered component according to the user's
	 * privilege, the given lock level and the current device status.
	 */
	public void switchToAccessMode(UnlockAccessDefinitions locklevel,
			boolean ipconflict, boolean multi_devices, boolean different_model) {
		
		if (locklevel == null)
			return;
		
		// For example, ipconflict=false, multi_devices=true and different_model=false give
		// 0x0002|0x0010|0x0200 = 0x0212.
		int access_status = 0x0000;
		if (ipconflict)
			access_status |= IPCONFLICT_OK;
		else
			access_status |= IPCONFLICT_NO;
		
		if (multi_devices)
			access_status |= MULTIPLEDEVICE_OK;
		else
			access_status |= MULTIPLEDEVICE_NO;
		
		if (different_model)
			access_status |= DIFFERENTMODEL_OK;
		else
			access_status |= DIFFERENTMODEL_NO;
		
		for (ACCESSLEVEL_COMPONENT a_comp : compVector) {
			if (a_comp == null)
				continue;

			// A missing privilege wins over every lock and status rule.
			if (!(UserPrivilegeManager.getInstance().valid(a_comp.getPrivilege()))) { // current
				// user doesn't have that privilege
				a_comp.getComponent().setEnabled(false);
				continue;
			}
			
			// Entries with ACCESS_DONTCARE_UNLOCK or the given lock level get the status test; all
			// other entries are disabled.
			if (a_comp.getLocklevel() == UnlockAccessDefinitions.ACCESS_DONTCARE_UNLOCK) {
				// With status 0x0212, an IP requirement of 0x1 or 0x2 passes (≤0x2), but a
				// MULTIPLEDEVICE_NO requirement of 0x20 fails against 0x10.
				if ((a_comp.ip_conflict <= (access_status & IPCONFLICT_MASK)) &&
					(a_comp.multiple_devices <= (access_status & MULTIPLEDEVICE_MASK)) &&
					(a_comp.different_model <= (access_status & DIFFERENTMODEL_MASK))) {
					
					a_comp.getComponent().setEnabled(true);
				}
				else {
					a_comp.getComponent().setEnabled(false);
				}
			} else if (a_comp.getLocklevel() == locklevel) {
				if ((a_comp.ip_conflict <= (access_status & IPCONFLICT_MASK)) &&
					(a_comp.multiple_devices <= (access_status & MULTIPLEDEVICE_MASK)) &&
					(a_comp.different_model <= (access_status & DIFFERENTMODEL_MASK))) {
					
					a_comp.getComponent().setEnabled(true);
				}
				else {
					a_comp.getComponent().setEnabled(false);
				}
			}
			else
				a_comp.getComponent().setEnabled(false);
		}
	}
}
