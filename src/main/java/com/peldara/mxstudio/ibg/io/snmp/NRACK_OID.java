/*
 * Maps tags to sub-OIDs for the model whose sysObjectID equals modelID, returning the stored
 * string or null.
 */
package com.peldara.mxstudio.ibg.io.snmp;

import java.util.Hashtable;

/**
 * OID Definitions
 */
public class NRACK_OID extends Abstract_OID {
	public final static String modelID = "1.3.6.1.4.1.8691.24.1";
	
	private Hashtable dict;
	
	public NRACK_OID () {
		dict = new Hashtable();
	}

	@Override
	public String GetOID(String tag) {
		Object key = dict.get(tag);
		if(key == null)
			return null;
		else
			return key.toString();
	}

}
