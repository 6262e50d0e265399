/*
 * Represents one device in the group tree, holding the group IDs added to it and a MAC address,
 * and orders device nodes by the long value their IP string converts to.
 */
package com.peldara.mxstudio.frame.tree;

import com.peldara.mxstudio.platform.data.tool.IPDataTool;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node for one device. The same string is both the displayed user object and the IP used for
 * ordering.
 */
public class MXconfigDeviceTreeNode extends DefaultMutableTreeNode
	implements Comparable
{	
	/**
	 * IDs are appended with no duplicate check, and getgroupIDlist returns this same vector, so
	 * caller changes show here.
	 */
	public Vector<String> groupIDlist = new Vector<String>();
	private String device_ip; 
	private String dev_MAC="";
	
	public MXconfigDeviceTreeNode(boolean allowsChildren, String strName){
		super(strName,allowsChildren);
		this.device_ip = strName;
	}
		
	public String get_IP() {
		return device_ip;
	}
	
	public void putGroupToDevice(String groupid){
		this.groupIDlist.add(groupid);
	}
		
	public Vector<String> getgroupIDlist(){
		return this.groupIDlist;
	}

	public void setDevice_MAC(String MAC) {
		dev_MAC = MAC;
	}
		
	public String getDevice_MAC() {
		return dev_MAC;
	}

	@Override
	public int compareTo(Object o) {
		// Each key stays 0 when its conversion throws, so such a node sorts before any node with a
		// positive key.
		long comparedKey1 = 0; 
		long comparedKey2 = 0;	

		if( o instanceof MXconfigDeviceTreeNode) {
			try {
				comparedKey1 = IPDataTool.IPv4StrinToLong(this.device_ip);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			try {
				comparedKey2 = IPDataTool.IPv4StrinToLong(((MXconfigDeviceTreeNode) o).device_ip);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			return (comparedKey1 > comparedKey2) ? 1 : (comparedKey1 < comparedKey2) ? -1 : 0;
		}

		// Objects of any other type compare as equal.
		return 0;
	}
}
