/*
 * Records which VLANs one device has joined, with the ports in each, plus its management VID, and
 * tests two records for an exact match. Entries stay in the order they were added and are compared
 * by position, so the same VLANs in a different order count as inconsistent. The compared-status
 * code is only stored here; the comparison never sets it.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

public class DEVICE_VLAN_STATUS {

    public static final int VLAN_COMPARED_UNKNOWN = -1;
    public static final int VLAN_COMPARED_GET = 0;
    public static final int VLAN_COMPARED_CONSISTENT = 1;
    public static final int VLAN_COMPARED_INCONSISTENT = 2;

    private MXSTUDIO_DEVICE dev;
    private String managementVID;
    private int compared_status;
    private Vector<VLANJoined> vlanJoinedVector;

    public DEVICE_VLAN_STATUS(MXSTUDIO_DEVICE dev) {
        this.dev = dev;
        this.managementVID = "";
        this.compared_status = VLAN_COMPARED_UNKNOWN;
        this.vlanJoinedVector = new Vector<VLANJoined>();
    }

    /**
     * No duplicate check: adding "10" twice gives two entries.
     */
    public void addVLANJoined(String VID) {
        VLANJoined vlanJoined = new VLANJoined(VID);
        getVlanJoinedVector().add(vlanJoined);
    }

    public void addVLANJoined(VLANJoined vlanJoined) {
        getVlanJoinedVector().add(vlanJoined);
    }

    /**
     * True only if the management VIDs are equal and each VLANJoined matches its counterpart at
     * the same index by VID and by its access, trunk and hybrid port arrays, element by element
     * with !=. A null argument gives false; this record's managementVID must not be null. The
     * device is not compared. Example: [10, 20] against [20, 10] fails at index 0.
     */
    public boolean isVLANConsistent(DEVICE_VLAN_STATUS devVLAN) {
        if (devVLAN == null) {
            return false;
        }
        if (!managementVID.equals(devVLAN.managementVID)) {
            return false;
        }
        if (getVlanJoinedVector().size() != devVLAN.getVlanJoinedVector().size()) {
            return false;
        }
        for (int index = 0; index < getVlanJoinedVector().size(); index++) {
            VLANJoined devJoined1 = getVlanJoinedVector().elementAt(index);
            VLANJoined devJoined2 = devVLAN.getVlanJoinedVector().elementAt(index);
            // Lengths are compared first so the loops below can index both arrays up to
            // devJoined1's length.
            if (!devJoined1.getVID().equals(devJoined2.getVID()) ||
                    devJoined1.getJoinedAccessPorts().length != devJoined2.getJoinedAccessPorts().length ||
                    devJoined1.getJoinedTrunkPorts().length != devJoined2.getJoinedTrunkPorts().length ||
                    devJoined1.getJoinedHybridPorts().length != devJoined2.getJoinedHybridPorts().length) {
                return false;
            }
            for (int a_index = 0; a_index < devJoined1.getJoinedAccessPorts().length; a_index++) {
                if (devJoined1.getJoinedAccessPorts()[a_index] != devJoined2.getJoinedAccessPorts()[a_index]) {
                    return false;
                }
            }
            for (int a_index = 0; a_index < devJoined1.getJoinedTrunkPorts().length; a_index++) {
                if (devJoined1.getJoinedTrunkPorts()[a_index] != devJoined2.getJoinedTrunkPorts()[a_index]) {
                    return false;
                }
            }
            for (int a_index = 0; a_index < devJoined1.getJoinedHybridPorts().length; a_index++) {
                if (devJoined1.getJoinedHybridPorts()[a_index] != devJoined2.getJoinedHybridPorts()[a_index]) {
                    return false;
                }
            }
        }
        return true;
    }

    public MXSTUDIO_DEVICE getDev() {
        return dev;
    }

    public void setDev(MXSTUDIO_DEVICE dev) {
        this.dev = dev;
    }

    public String getManagementVID() {
        return managementVID;
    }

    public void setManagementVID(String managementVID) {
        this.managementVID = managementVID;
    }

    public int getCompared_status() {
        return compared_status;
    }

    public void setCompared_status(int compared_status) {
        this.compared_status = compared_status;
    }

    /**
     * Returns the live vector, so changes made by callers alter this record.
     */
    public Vector<VLANJoined> getVlanJoinedVector() {
        return vlanJoinedVector;
    }

    public void setVlanJoinedVector(Vector<VLANJoined> vlanJoinedVector) {
        this.vlanJoinedVector = vlanJoinedVector;
    }
}
