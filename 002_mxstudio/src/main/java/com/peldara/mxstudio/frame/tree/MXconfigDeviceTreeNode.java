/*
 * A tree node for one device, keyed by the IP string that is also its user object, that carries a
 * MAC string and a list of group IDs. compareTo orders these nodes by the numeric value of their
 * IPs, which MXconfigGroupTreeNode.insert uses when it sorts its children.
 */
package com.peldara.mxstudio.frame.tree;

import com.peldara.mxstudio.platform.data.tool.IPDataTool;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * @Comment: This Class will define a Tree Node structure  
 */

public class MXconfigDeviceTreeNode extends DefaultMutableTreeNode implements Comparable {
	/**
	 * Public and handed out by getgroupIDlist, so callers share and can change this same vector;
	 * putGroupToDevice appends without checking, so one ID can appear twice.
	 */
	public Vector <String> groupIDlist = new Vector <String> ();
	private String device_ip;
	private String dev_MAC = "";
	
	public MXconfigDeviceTreeNode(boolean allowsChildren, String strName)
	{
		super(strName, allowsChildren);
		this.device_ip	= strName;
		
	}
	
	public String getName()
	{
		return device_ip;
	}
	
	/* 
	 * This function add group ID to the this device node */
	
	public void putGroupToDevice(String groupid)
	{
	    groupIDlist.add(groupid);
	}
	
	public Vector <String> getgroupIDlist()
	{
	    return groupIDlist;
	}
	
	/* MAC utility API */
	public void setDevice_MAC(String MAC)
	{
	    this.dev_MAC = MAC;
	}
	
	public String getDevice_MAC()
	{
	    return this.dev_MAC;
	}
	
    public int compareTo(Object o)
    {
        // A key stays 0 when its IP cannot be converted, with only a stack trace printed, so such
        // a node compares as address 0.
        long comparedKey1 = 0;
        long comparedKey2 = 0;

        if (o instanceof MXconfigDeviceTreeNode)
        {
            try
            {
                comparedKey1 = IPDataTool.IPv4StrinToLong(this.device_ip);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                comparedKey2 = IPDataTool.IPv4StrinToLong(((MXconfigDeviceTreeNode)o).device_ip);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The two longs are compared directly and never subtracted, so large keys cannot
            // overflow into the wrong sign; equal IPs give 0.
            return comparedKey1 > comparedKey2 ? 1 : comparedKey1 < comparedKey2 ? -1 : 0;
        }
        // Any object that is not a device node compares equal to this one.
        return 0;
    }	

}
