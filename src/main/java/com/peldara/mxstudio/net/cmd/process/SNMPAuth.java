/*
 * Holds one SNMP user's authentication settings and renders them as a single switch CLI line. The
 * numeric auth type is mapped to the keywords no-auth, md5 or sha, and the command version picks
 * the "authority" (0) or "user" (1) form.
 */
package com.peldara.mxstudio.net.cmd.process;

import java.util.HashMap;

class SNMPAuth {
	private String name;
	/**
	 * Starts at -1, which has no mapping, so it should be set before toString is used.
	 */
	private int authType = -1;
	private String encKey = "";
	private Boolean enabled = false;
	private HashMap<Integer, String> authTypeMappings; 
	private int cliCommandVersion = 0;
	private int setCount = 0;
	
	public SNMPAuth(String snmpName) {
		name = snmpName;
		authTypeMappings = new HashMap<Integer,String>();
		authTypeMappings.put(0, "no-auth");
		authTypeMappings.put(1, "md5");
		authTypeMappings.put(2, "sha");
	}
	
	public SNMPAuth(String snmpName,int cliCommandVersion) {
		name = snmpName;
		authTypeMappings = new HashMap<Integer,String>();
		authTypeMappings.put(0, "no-auth");
		authTypeMappings.put(1, "md5");
		authTypeMappings.put(2, "sha");
		this.cliCommandVersion = cliCommandVersion;
	}
	
	public int getAuthType() {
		return authType;
	}
	
	public void setAuthType(int value) {
		authType = value;
		setCount++;
	}
	
	public String getEncKey() {
		return encKey;
	}
	
	public void setEncKey(String value) {
		encKey = value;
		setCount++;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(Boolean value) {
		enabled = value;
		setCount++;
	}
	
	@Override
	public String toString() {
		// Example: name "admin", type 1, key "k", enabled, version 0 gives "snmp-server authority
		// admin auth md5 k"; when not enabled, the key is left off.
		if (enabled) {
			if(cliCommandVersion == 0)
				return "snmp-server authority " + name + " auth " + authTypeMappings.get(authType) + " " + encKey; 	
			else if(cliCommandVersion == 1)
				return "snmp-server user " + name + " auth " + authTypeMappings.get(authType) + " " + encKey; 	
		} else {
			if(cliCommandVersion == 0)
				return "snmp-server authority " + name + " auth " + authTypeMappings.get(authType);
			else if(cliCommandVersion == 1)
				return "snmp-server user " + name + " auth " + authTypeMappings.get(authType);
		}
		// Any command version other than 0 or 1 yields no line.
		return null;
	}
}
