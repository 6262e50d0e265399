/*
 * Turns a raw value for a tag into display text: tags with a lookup table in MIB_DESC_CONVERTION
 * map through it, the interface speed tag gets a K, M or G suffix, and every other case returns
 * the value unchanged.
 */
package com.peldara.mxstudio.net.cmd.metadata;

import java.util.Hashtable;

public class MIB_DESC_CONVERTER {
	static MIB_DESC_CONVERTER _instance = null;
	
	private MIB_DESC_CONVERTER() {
		
	}
	
	public static MIB_DESC_CONVERTER getInstance() {
		if(_instance != null)
			return _instance;
		    return new MIB_DESC_CONVERTER();	
	}
	
	public String convert(String tag, String value) {
		
		Hashtable<String, String> tagTable = null;
		// A value that is absent from the tag's table is returned as given, not as null.
		if((tagTable = MIB_DESC_CONVERTION.getInstance().mibDescTable.get(tag)) != null) { 
			String converted_value = MIB_DESC_CONVERTION.getInstance().mibDescTable.get(tag).get(value);
			if(converted_value == null)
			    return value;
			else
		    	return converted_value;		
		} else if(tag.equals("INTERFACETABLE.SPEED")) {
		    // format the speed into readable string
	    	try {
		    	long tmpValue = Long.parseLong(value);
		    	// Only exact multiples get a suffix: 100000000 gives "100M", while 1500000 matches
		    	// no branch and stays unchanged.
		    	if(tmpValue < 1000)	    		
		    		return value;
		    	else if(tmpValue < 1000000 && (tmpValue % 1000 == 0)) 
		    		return (tmpValue / 1000) + "K";
		    	else if(tmpValue < 1000000000 && (tmpValue % 1000000 == 0))
		    		return (tmpValue / 1000000) + "M";
		    	else if(tmpValue < 1000000000000L && (tmpValue % 1000000000 == 0))
		    		return (tmpValue / 1000000000) + "G";
		    	else
		    		return value;
	    	} catch(Exception e) {
	    		// not a number, return the value unchanged
	    		return value;
	    	}
		} else 
			return value;
	}
}
