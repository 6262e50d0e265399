package com.peldara.mxstudio.frame.dialog.vlan.information;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

/**
 * Holds the VLAN data read from one device plus its comparison status against other devices.
 * compared_status is only stored here; isVLANConsistent does not change it.
 */
public class DEVICE_VLAN_STATUS
{
    /**
     * Compared Status of VLAN information between devices on the canvas
     */
    // Initial state, before the VLAN information is retrieved
    public final static int VLAN_COMPARED_UNKNOWN = -1;
    // After GET, the VLAN information will be set GET
    public final static int VLAN_COMPARED_GET = 0;
    // After COMPARED, the VLAN information will be set CONSISTENT
    public final static int VLAN_COMPARED_CONSISTENT = 1;
    // After COMPARED, the VLAN information will be set INCONSISTENT
    public final static int VLAN_COMPARED_INCONSISTENT = 2;

    // The device this VLAN information belongs to
    private MXSTUDIO_DEVICE dev;
    // Management VID in String
    private String managementVID;
    // Compared status
    private int compared_status;
    /* Indexer of VLANJoined list.
     * ex. device's VLAN information:
     * VID  = 10,   Access Ports = 1,   Trunk Ports = 3,    Hybrid Ports = 5
     * VID  = 20,   Access Ports = 2,   Trunk Ports = 4,    Hybrid Ports = 6
     *
     * So that the vector: [[10,1,3,5], [20,2,4,6]]
     */
    private Vector<VLANJoined> vlanJoinedVector;

    /* ************************************************************************
     * Method: Constructor
     * Purpose: It will initialize basic information of the class.
     *
     * Incoming: MXSTUDIO_DEVICE Object
     *
     * Outgoing: none
     *************************************************************************/
    public DEVICE_VLAN_STATUS(MXSTUDIO_DEVICE dev)
    {
        // managementVID starts as "" rather than null, so isVLANConsistent can call equals on it
        // before any query has set a value.
        this.dev = dev;
        // Initial Management VID
        this.managementVID = "";
        // Initial compared status
        this.compared_status = VLAN_COMPARED_UNKNOWN;
        // New VLAN Vector
        this.vlanJoinedVector = new Vector<>();
    }

    /* ************************************************************************
     * Method: addVLANJoined
     * Purpose: It will add a joined VLAN to VLAN Vector.
     *
     * Incoming: String - VID
     *
     * Outgoing: none
     *************************************************************************/
    public void addVLANJoined(String VID)
    {
        // The new entry has null port arrays until its setters are called. isVLANConsistent reads
        // their lengths, so they must be set before a comparison.
        VLANJoined vlanJoined = new VLANJoined(VID);
        this.getVlanJoinedVector().add(vlanJoined);
    }

    /* ************************************************************************
     * Method: addVLANJoined
     * Purpose: It will add a joined VLAN to VLAN Vector.
     *
     * Incoming: VLANJoined vlanJoined
     *
     * Outgoing: none
     *************************************************************************/
    public void addVLANJoined(VLANJoined vlanJoined)
    {
        // Add to vector
        this.getVlanJoinedVector().add(vlanJoined);
    }

    /* ************************************************************************
     * Method: isVLANConsistent
     * Purpose: It will compare every part of VLAN properties.
     *
     * Incoming: DEVICE_VLAN_STATUS devVLAN
     *
     * Outgoing: boolean
     *************************************************************************/
    public boolean isVLANConsistent(DEVICE_VLAN_STATUS devVLAN)
    {
        // Failed
        if(devVLAN == null)
            return false;

        // Consistent means the same management VID and the same VLANs in the same order, with
        // identical bitmaps. VIDs compare as strings and entries compare by index, so equal sets
        // in a different order count as inconsistent.
        VLANJoined devJoined1, devJoined2;

        // compare management VID
        if( !this.managementVID.equals(devVLAN.getManagementVID()) )
            return false;

        // compare VLAN Vector size
        if(this.getVlanJoinedVector().size() != devVLAN.getVlanJoinedVector().size())
            return false;

        // all size of loop is the same because we compare its size in above.
        for(int index = 0; index < this.getVlanJoinedVector().size(); index ++)
        {
            // The earlier size check keeps elementAt within the bounds of both vectors.
            devJoined1 = this.getVlanJoinedVector().elementAt(index);
            devJoined2 = devVLAN.getVlanJoinedVector().elementAt(index);

            // check VID
            if(!devJoined1.getVID().equals(devJoined2.getVID()))
                return false;

            // Compare byte array length (Compare joined ports)
            if( (devJoined1.getJoinedAccessPorts().length    != devJoined2.getJoinedAccessPorts().length) ||
                (devJoined1.getJoinedTrunkPorts().length     != devJoined2.getJoinedTrunkPorts().length) ||
                (devJoined1.getJoinedHybridPorts().length    != devJoined2.getJoinedHybridPorts().length)    )
                return false;

            // Access Port loop
            for(int a_index=0; a_index <  devJoined1.getJoinedAccessPorts().length; a_index++)
            {
                if(devJoined1.getJoinedAccessPorts()[a_index] != devJoined2.getJoinedAccessPorts()[a_index])
                    return false;
            }

            // Trunk Port loop
            for(int a_index=0; a_index <  devJoined1.getJoinedTrunkPorts().length; a_index++)
            {
                if(devJoined1.getJoinedTrunkPorts()[a_index] != devJoined2.getJoinedTrunkPorts()[a_index])
                    return false;
            }

            // Hybrid Port loop
            for(int a_index=0; a_index <  devJoined1.getJoinedHybridPorts().length; a_index++)
            {
                if(devJoined1.getJoinedHybridPorts()[a_index] != devJoined2.getJoinedHybridPorts()[a_index])
                    return false;
            }

        }

        return true;
    }

    /*************************************************************************
     * Field: Get / Set
     *************************************************************************/
    public MXSTUDIO_DEVICE getDev()
    {
        return dev;
    }

    public void setDev(MXSTUDIO_DEVICE dev)
    {
        this.dev = dev;
    }

    public String getManagementVID()
    {
        return managementVID;
    }

    public void setManagementVID(String managementVID)
    {
        this.managementVID = managementVID;
    }

    public int getCompared_status()
    {
        return compared_status;
    }

    public void setCompared_status(int compared_status)
    {
        this.compared_status = compared_status;
    }

    public Vector<VLANJoined> getVlanJoinedVector()
    {
        // Returns the live vector, not a copy, so changes made through it change this status.
        return vlanJoinedVector;
    }

    public void setVlanJoinedVector(Vector<VLANJoined> vlanJoinedVector)
    {
        // Stores the given reference, so the caller's vector and this status are then shared.
        this.vlanJoinedVector = vlanJoinedVector;
    }
}
