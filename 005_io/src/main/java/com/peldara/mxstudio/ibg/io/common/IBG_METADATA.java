/*
 * Holds metadata IDs as public static String constants whose values equal their own names, and
 * checks by reflection whether a given ID equals the value of any public field.
 */
package com.peldara.mxstudio.ibg.io.common;

import java.lang.reflect.Field;

/**
 * IBG Metadata stored in setting files
 *
 */
public class IBG_METADATA {

	final static public String IBG_PASSWORD_OLD_PASSWORD = "IBG_PASSWORD_OLD_PASSWORD";
	final static public String IBG_PASSWORD_NEW_PASSWORD = "IBG_PASSWORD_NEW_PASSWORD";
	final static public String IDC_NRACK_LOCATOR_SETTINGS ="IDC_NRACK_LOCATOR_SETTINGS";

	
	/*
	 * Search for ID in all the metadata
	 */
	public static boolean isMetaDataExist(String MetaDataID){
		
		Field[] fs = IBG_METADATA.class.getFields();
		for(int i=0;i<fs.length;i++){
			
			try {
				// get(null) reads a static field's value, so every public field here must stay
				// static; a null MetaDataID matches nothing.
				if(fs[i].get(null).equals(MetaDataID)){
					return true;
				}
			} catch (IllegalAccessException e) {
				return false;
			}
		}
		
		return false;
	}
}
