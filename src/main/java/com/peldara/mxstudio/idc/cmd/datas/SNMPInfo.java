/*
 * Holds SNMP settings for a device: an enable flag, community, contact, location and trap host,
 * each read and written through a getter and setter pair.
 */
package com.peldara.mxstudio.idc.cmd.datas;

public class SNMPInfo
{
	int is_enable; 
	String community;
	String contact;
	String location;
	String trap_host;
	public SNMPInfo() {
		// Starts disabled with every string empty, so a fresh object has no null fields.
		is_enable = 0;
		community = "";
		contact = "";
		location = "";
		trap_host = "";
	}
	public int getEnable() {
		return is_enable;
	}
	public void setEnable(int is_enable) {
		this.is_enable = is_enable;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getTrapHost() {
		return trap_host;
	}
	public void setTrapHost(String trap_host) {
		this.trap_host = trap_host;
	}
	
	
}
