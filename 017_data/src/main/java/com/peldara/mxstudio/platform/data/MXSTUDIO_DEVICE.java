/*
 * Models one networked device found by search: its address, identity, credentials and lock state.
 * A command handler, passed in at construction, checks credentials during unLock and is told
 * through afterUnlock once the device becomes free. The lock state decides isLocked and
 * isInaccessible, and updateData refreshes most fields from a newer copy of the same device.
 */
package com.peldara.mxstudio.platform.data;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE;

import java.io.Serializable;

public class MXSTUDIO_DEVICE implements Cloneable, Serializable {

    /**
     * Transient, so a deserialized instance holds null here, and unLock then returns false until a
     * handler-built instance replaces it.
     */
    private transient MXSTUDIO_COMMAND_HANDLER cmdHandler = null;

    public MXSTUDIO_DEVICE(MXSTUDIO_COMMAND_HANDLER cmdHandler) {
        super();
        this.cmdHandler = cmdHandler;
        src = MXSTUDIO_DEVICE.SRC_UNKNOWN;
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
     * With no handler, unLock on this instance always returns false.
     */
    public MXSTUDIO_DEVICE() {
        super();
        cmdHandler = null;
        src = MXSTUDIO_DEVICE.SRC_UNKNOWN;
        ip = "";
        model = "";
        mac = "";
        serial = "";
        name = "";
        location = "";
        locked = MXSTUDIO_DEVICE.LOCK_STATUS_LOCKED;
        username = "admin";
        password = "";
    }

    public MXSTUDIO_COMMAND_HANDLER getCommandHandler() {
        return cmdHandler;
    }

    public void setLockStatus(int status) {
        locked = status;
    }

    public int getLockStatus() {
        return locked;
    }

    /**
     * Only LOCK_STATUS_FREE counts as unlocked, so the unknown (4) and inaccessible (2) states
     * both report locked.
     */
    public boolean isLocked() {
        if (locked == LOCK_STATUS_FREE)
            return false;
        return true;
    }

    public boolean isInaccessible() {
        if (locked == LOCK_STATUS_INACCESSIBLE)
            return true;
        return false;
    }

    /**
     * Returns true only when the handler accepts the credentials; the given username and password
     * are stored in either case.
     */
    public boolean unLock(String username, String password) {
        if (cmdHandler == null)
            return false;

        MXSTUDIO_DEVICE cloned;
        // The handler works on a shallow copy, so anything it writes reaches this device only
        // through the explicit copy-back below.
        try {
            cloned = (MXSTUDIO_DEVICE) clone();
        } catch (CloneNotSupportedException ex) {
            cloned = this;
        }
        // This handler type may also fill in model, serial, location, name and firmware on the
        // copy, and only those fields are copied back on success.
        if (cmdHandler instanceof MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE) {
            boolean ret = ((MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE) cmdHandler)
                    .verifyPasswordUpdateDevice(cloned, username, password);
            if (ret) {
                this.username = username;
                this.password = password;
                this.model = cloned.model;
                this.serial = cloned.serial;
                this.location = cloned.location;
                this.name = cloned.name;
                this.firmwareVersion = cloned.firmwareVersion;
                locked = LOCK_STATUS_FREE;
                this.getCommandHandler().afterUnlock(this);
                return true;
            }
            // On rejection, a non-empty password leaves the device locked, while an empty one
            // marks it free and still runs afterUnlock, even though the call returns false.
            this.username = username;
            this.password = password;
            if (this.password.length() > 0)
                locked = LOCK_STATUS_LOCKED;
            else {
                locked = LOCK_STATUS_FREE;
                this.getCommandHandler().afterUnlock(this);
            }
        } else {
            // The plain check only decides the lock state, so no device data is copied back from
            // the clone.
            boolean ret = cmdHandler.verifyPassword(cloned, username, password);
            if (ret) {
                this.username = username;
                this.password = password;
                locked = LOCK_STATUS_FREE;
                this.getCommandHandler().afterUnlock(this);
                return true;
            }
            this.username = username;
            this.password = password;
            if (this.password.length() > 0)
                locked = LOCK_STATUS_LOCKED;
            else {
                locked = LOCK_STATUS_FREE;
                this.getCommandHandler().afterUnlock(this);
            }
        }
        return false;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Copies every field except src, model, mac, the handler and the reachability flag, including
     * the raw lock state without calling afterUnlock.
     */
    public void updateData(MXSTUDIO_DEVICE dev) {
        ip = dev.ip;
        password = dev.password;
        name = dev.name;
        serial = dev.serial;
        username = dev.username;
        location = dev.location;
        locked = dev.locked;
        userData = dev.userData;
        firmwareVersion = dev.firmwareVersion;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isIcmpReachable() {
        return icmpReachable;
    }

    public void setIcmpReachable(boolean icmpReachable) {
        this.icmpReachable = icmpReachable;
    }

    public static final int SRC_UNKNOWN = -1;
    public static final int SRC_BCASTSEARCH = 0;
    public static final int SRC_UCASTSEARCH = 1;

    public int src;
    public String ip;
    public String model;
    public String mac;
    public String serial;
    public String name;
    public String firmwareVersion;
    public String location;

    /**
     * Lock codes are not contiguous: free 0, locked 1, inaccessible 2, unknown 4.
     */
    public static final int LOCK_STATUS_FREE = 0;
    public static final int LOCK_STATUS_LOCKED = 1;
    public static final int LOCK_STATUS_UNKNOWN = 4;
    public static final int LOCK_STATUS_INACCESSIBLE = 2;

    /* 0: free, 1: locked, 2: inaccessible */
    private int locked;
    /**
     * Starts true, so a device counts as reachable until setIcmpReachable(false) is called.
     */
    private boolean icmpReachable = true;
    public String username;
    private String password;
    public Object userData;
}
