/*
 * Models one discovered device: its address and identity, its login credentials and a lock status
 * that gates access. A device can carry a command handler, and unLock delegates password checks to
 * it. unLock works on a shallow copy and takes the copy's data back only on success; afterUnlock
 * on the handler is called after the status becomes free. The class is cloneable and serializable,
 * but the handler is transient and is not kept through serialization.
 */
package com.peldara.mxstudio.platform.data;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE;

import java.io.Serializable;

public class MXSTUDIO_DEVICE implements Cloneable, Serializable {
	// data members
	private transient MXSTUDIO_COMMAND_HANDLER	cmdHandler					= null;
	/**
	 * Values for src, telling how the device was found.
	 */
	public static final int						SRC_UNKNOWN					= -1;
	public static final int						SRC_BCASTSEARCH				= 0;
	public static final int						SRC_UCASTSEARCH				= 1;
	public static final int						LOCK_STATUS_FREE			= 0;
	public static final int						LOCK_STATUS_LOCKED			= 1;
	/**
	 * Lock codes are not in numeric order: UNKNOWN is 4 and INACCESSIBLE is 2.
	 */
	public static final int						LOCK_STATUS_UNKNOWN			= 4;
	public static final int						LOCK_STATUS_INACCESSIBLE	= 2;
	public int									src;
	public String								ip;
	public String								model;
	public String								mac;
	public String								serial;
	public String								name;
	public String								location;
	public Object								userData;
	public String								username;
	public String								firmwareVersion;

	// password for device
	private String								password;

	// lock status refer to LOCK_STATUS_ value.
	private int									locked;

	// device is reachable by ICMP
	private boolean								icmpReachable				= true;

	/**
	 * Constructor
	 */
	public MXSTUDIO_DEVICE(MXSTUDIO_COMMAND_HANDLER cmdHandler) {
		this.cmdHandler = cmdHandler;
		src = SRC_UNKNOWN;
		ip = "";
		model = "";
		mac = "";
		serial = "";
		name = "";
		location = "";
		// Starts as 1, LOCK_STATUS_LOCKED, so a new device needs unLock before it counts as free.
		locked = 1;
		username = "admin";
		password = "";
		// Only this constructor sets userData; the no-argument one leaves userData and
		// firmwareVersion null.
		userData = "";
	}

	/**
	 * Constructor
	 */
	public MXSTUDIO_DEVICE() {
		cmdHandler = null;
		src = SRC_UNKNOWN;
		ip = "";
		model = "";
		mac = "";
		serial = "";
		name = "";
		location = "";
		locked = 1;
		username = "admin";
		password = "";
	}

	/**
	 * get Command Handler
	 */
	public MXSTUDIO_COMMAND_HANDLER getCommandHandler() {
		return cmdHandler;
	}

	// lock/unlock device
	/**
	 * setLockStatus
	 * 
	 * @param status
	 *            status set the the lock/unlock of device
	 */
	public void setLockStatus(int status) {
		locked = status;
	}

	/**
	 * getLockStatus
	 * 
	 * @return int lock status
	 */
	public int getLockStatus() {
		return this.locked;
	}

	/**
	 * isLocked device locked
	 * 
	 * @return boolean
	 */
	public boolean isLocked() {
		// Any status other than FREE counts as locked, so UNKNOWN and INACCESSIBLE also return
		// true.
		if (locked == LOCK_STATUS_FREE)
			return false;
		return true;
	}

	/**
	 * isInaccessible device is inAccessible
	 * 
	 * @return boolean
	 */
	public boolean isInaccessible() {
		if (locked == LOCK_STATUS_INACCESSIBLE)
			return true;
		return false;
	}

	/**
	 * unLock the device with username and password
	 * 
	 * @param username
	 *            username
	 * @param password
	 *            password
	 * @return boolean
	 */
	public boolean unLock(String username, String password) {
		// Without a handler nothing can be verified, so the status and credentials stay as they
		// are.
		if (cmdHandler == null) {
			return false;
		}

		// verify against a copy; its data is taken over only on success
		MXSTUDIO_DEVICE tmpDev;
		try {
			// Object.clone gives a field-by-field copy, so the handler can change the copy's
			// fields without touching this device until verification succeeds. If cloning fails,
			// the check runs against this device itself.
			tmpDev = (MXSTUDIO_DEVICE) clone();
		} catch (CloneNotSupportedException ex) {
			tmpDev = this;
		}

		// A handler of this type also refreshes the device data during the check, so model,
		// serial, location, name and firmware are copied back from the copy.
		if (cmdHandler instanceof MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE) {
			boolean ret = ((MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE) cmdHandler).verifyPasswordUpdateDevice(tmpDev, username, password);
			if (ret) {
				this.username = username;
				this.password = password;
				model = tmpDev.model;
				serial = tmpDev.serial;
				location = tmpDev.location;
				name = tmpDev.name;
				firmwareVersion = tmpDev.firmwareVersion;

				locked = LOCK_STATUS_FREE;
				getCommandHandler().afterUnlock(this);
				return true;
			} else {
				// The credentials tried are kept even when the check fails.
				this.username = username;
				this.password = password;
				if (this.password.length() >= 0)
				{
					locked = LOCK_STATUS_LOCKED;

				} else {
					locked = LOCK_STATUS_FREE;
					getCommandHandler().afterUnlock(this);
				}
			}
		} else {
			// A plain handler only checks the password, so only the credentials and the lock
			// status are taken over, not the copy's other fields.
			if (cmdHandler.verifyPassword(tmpDev, username, password)) {
				this.username = username;
				this.password = password;
				locked = LOCK_STATUS_FREE;
				getCommandHandler().afterUnlock(this);
				return true;
			} else {
				this.username = username;
				this.password = password;
				if (this.password.length() >= 0)
				{
					locked = LOCK_STATUS_LOCKED;

				} else {
					locked = LOCK_STATUS_FREE;
					getCommandHandler().afterUnlock(this);
				}
			}
		}

		// Reached only after a failed check.
		return false;
	}

	/**
	 * Get password for device
	 * 
	 * @return the password of device
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Copies the listed fields from dev, including the lock status. The model, MAC, src, ICMP flag
	 * and handler of this device are left unchanged.
	 */
	public void updateData(MXSTUDIO_DEVICE dev) {
		this.ip = dev.ip;
		this.password = dev.password;
		this.name = dev.name;
		this.serial = dev.serial;
		this.username = dev.username;
		this.location = dev.location;
		this.locked = dev.locked;
		this.userData = dev.userData;
		this.firmwareVersion = dev.firmwareVersion;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares string and userData references and the same command
		// handler.
		return super.clone();
	}

	public boolean isIcmpReachable() {
		return icmpReachable;
	}

	public void setIcmpReachable(boolean icmpReachable) {
		this.icmpReachable = icmpReachable;
	}

}
