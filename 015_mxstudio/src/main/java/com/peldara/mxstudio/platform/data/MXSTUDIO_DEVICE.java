/*
 * Holds what is known about one discovered device: its address, identity strings, login
 * credentials, lock state and ICMP reachability, plus an optional command handler that checks
 * passwords. unLock passes a clone of the device to the handler's verifyPassword. Whatever the
 * result, it stores the given credentials and sets the lock state to free or locked. updateData
 * copies the editable fields from another instance onto this one and leaves model, mac, serial,
 * firmwareVersion and src as they were. The handler is transient, so a deserialized device has
 * none and unLock on it returns false.
 */
package com.peldara.mxstudio.platform.data;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;

import java.io.Serializable;

/**
 * The object of this class will include the complete data of a device
 * 
 */
public class MXSTUDIO_DEVICE implements Cloneable, Serializable
{
    private transient MXSTUDIO_COMMAND_HANDLER cmdHandler   = null;

    public static final int                    SRC_UNKNOWN  = -1;
    public static final int                    SRC_BCASTSEARCH = 0;
    public static final int                    SRC_UCASTSEARCH = 1;

    public static final int                    LOCK_STATUS_FREE        = 0;
    public static final int                    LOCK_STATUS_LOCKED      = 1;
    public static final int                    LOCK_STATUS_UNKNOWN     = 4;
    public static final int                    LOCK_STATUS_INACCESSIBLE = 2;                     // Device was found but cannot be accessed

    /**
     * One of the SRC_ codes; both constructors start it at SRC_UNKNOWN.
     */
    public int                                 src;
    public String                              ip;
    public String                              model;
    public String                              mac;
    public String                              serial;
    public String                              firmwareVersion;
    public String                              name;
    public String                              location;
    public Object                              userData;

    public String                              username;
    private String                             password;
    /**
     * Starts at LOCK_STATUS_LOCKED, so a new device counts as locked until unLock succeeds.
     */
    private int                                locked;                                           // 0: Free, 1: Locked, 2: Can't
                                                                                                 // be
                                                                                                 // accessed

    /*
     * This variable is define for check device ICMP reachable or not
     */
    private boolean							   icmpReachable = true;
	/**
	 * The handler given here is the one unLock uses, so passing null makes unLock return false.
	 * Unlike the other constructor, this one also sets userData to an empty string.
	 * firmwareVersion stays null in both constructors.
	 */
	public MXSTUDIO_DEVICE(MXSTUDIO_COMMAND_HANDLER cmdHandler)
    {
        this.cmdHandler = cmdHandler;

        src = SRC_UNKNOWN;
        ip = "";
        model = "";
        mac = "";
        serial = "";
        name = "";
        location = "";

        locked = LOCK_STATUS_LOCKED;

        username = "admin";
        password = "";

        userData = "";
    }

    /**
     * Leaves userData and firmwareVersion null and has no handler, so unLock on such a device
     * returns false.
     */
    public MXSTUDIO_DEVICE()
    {
        cmdHandler = null;

        src = SRC_UNKNOWN;
        ip = "";
        model = "";
        mac = "";
        serial = "";
        name = "";
        location = "";

        locked = LOCK_STATUS_LOCKED;

        username = "admin";
        password = "";
    }

    public MXSTUDIO_COMMAND_HANDLER getCommandHandler()
    {
        return cmdHandler;
    }

    /**
     * Stores any int as given, with no check against the LOCK_STATUS_ codes.
     */
    public void setLockStatus(int status)
    {
        locked = status;
    }

    public int getLockStatus()
    {
        return locked;
    }

    /**
     * Returns whether the device is locked.
     * 
     * @return true if the device is locked, false otherwise.
     */
    public boolean isLocked()
    {
        // Any state other than FREE counts as locked, so INACCESSIBLE and UNKNOWN also return
        // true.
        if (locked == LOCK_STATUS_FREE)
            return false;
        else
            return true;
    }

    public boolean isInaccessible()
    {
        if(locked == LOCK_STATUS_INACCESSIBLE)
        	return true;
        else
        	return false;
    }
    
    /**
     * Attempts to unlock the device.
     * 
     * @param username
     *            The username to use to authenticate.
     * @param password
     *            The password to use to authenticate
     * @return True if the device was unlocked, false otherwise.
     */
    public boolean unLock(String username, String password)
    {
        // With no handler, nothing is verified and the stored credentials and lock state are left
        // untouched.
        if ( null == cmdHandler ) return false;
        
        MXSTUDIO_DEVICE dev = null;
        // Verify against a copy of this device when possible
		try
		{
			// Object.clone makes a shallow copy, so the clone shares the handler and userData with
			// this device. If cloning fails, the device itself is passed instead.
			dev = (MXSTUDIO_DEVICE) this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			dev = this;
		}
        if (cmdHandler.verifyPassword(dev, username, password))
        {
            this.username = username;
            this.password = password;
            locked = LOCK_STATUS_FREE;
            return true;
        }
        else
        {
            // A failed attempt still replaces the stored credentials. It also moves an
            // INACCESSIBLE or UNKNOWN device to LOCKED.
            this.username = username;
            this.password = password;
            locked = LOCK_STATUS_LOCKED;
            return false;
        }
    }

    public String getPassword()
    {
        return password;
    }

    public void updateData(MXSTUDIO_DEVICE dev)
    {
        // dev must not be null. The identity fields and icmpReachable keep their current values.
        this.ip = dev.ip;
        this.password = dev.password;
        this.name = dev.name;
        this.username = dev.username;
        this.location = dev.location;

        this.locked = dev.locked;
        this.userData = dev.userData;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	// The class implements Cloneable, so Object.clone returns a shallow field-by-field copy
    	// rather than throwing.
    	return super.clone();
    }

	public boolean isIcmpReachable() 
	{
		return icmpReachable;
	}

	public void setIcmpReachable(boolean icmpReachable) 
	{
		this.icmpReachable = icmpReachable;
	}
}
