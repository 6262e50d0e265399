package com.peldara.mxstudio.platform.suggestionlist.data;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * DeviceData is the data structure class that designed to store device related data 
 *
 */
public class DeviceData {
	
	/**
	 * Device sysObjectID
	 */
	public String sysobjectID = "";
	/**
	 * Device Local Chassis ID
	 */
	public String localChessisid = "";
	/**
	 * Device IP
	 */
	public String IPAddr = "";
	/**
	 * Device MAC address
	 */
	public String MACAddr = "";
	/**
	 * Device Model name
	 */
	public String ModelName = "";
	/**
	 * A flag which indicates whether the device has been found
	 */
	public int alreadyFound = 0;
	/**
	 * Storage space which store redundancy data, including STP, Turbo-Ring v1, Turbo-Ring v2
	 */
	public Redundancy_info device_redundancySetting = null;
	
	/**
	 * Storage space which store CAM table, including Port number and MAC address
	 */
	public Hashtable<String, Cam_PortInfor> CAMTable;
	/**
	 * Storage space which store LLDP like Remote device ID, Remote port ID...
	 */
	public LinkedList<LLDP_PortInfor> LLDPTable;
	/**
	 * Store local port information
	 */
	public LinkedList<localPort_infor> LocalPortList;
	
	/**
	 * Configuration_Order defaults to 0 because no constructor assigns it.
	 */
	public int Configuration_Order;
	/**
	 * Device ID
	 */
	public int device_id = 1;
	
	/**
	 * Default Constructor
	 */
	public DeviceData(){
		// The constructor creates every collection, so these fields are never null right after
		// construction.
		CAMTable = new Hashtable<String, Cam_PortInfor>();
		LLDPTable = new LinkedList<LLDP_PortInfor>();
		LocalPortList = new LinkedList<localPort_infor>();
		// This replaces the null from the field initializer.
		device_redundancySetting = new Redundancy_info();
		// Only the spanning tree and Turbo Ring v1 vectors are created here. The int fields of
		// Redundancy_info keep their default of 0.
		device_redundancySetting.spanningTreeInformation = new Vector<spanningTreeInfo>(); 
		device_redundancySetting.turboRingV1 = new Vector<turboRingV1Info>();
	}
}
