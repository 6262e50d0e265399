package com.peldara.mxstudio.iw.cmd.data;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

/**
 *  Save one configuration information.
 */
public class ConfigValueData{

	public String section_item = "";
	private String value = "";
	public String getValue() {
		return value;
	}

	private void setValue(String value) {
		if (metadata != null) metadata.setValue(value);
		this.value = value;
	}

	/**
	 * Metadata instance
	 */
	public MXSTUDIO_METADATA metadata = null;

	/**
	 * Last update time
	 */
	public long lastUpdateTime = System.currentTimeMillis();
	
	/**
	 * Configuration expiration period
	 */
	public static long CONFIG_EXPIRE_TIME = 20 * 1000;

	/**
	 * Constructor
	 */
	public ConfigValueData(MXSTUDIO_METADATA meta, String section_item){
		this.metadata = meta;
		this.section_item = section_item;
	}
	
	/**
	 * Determine the expiration of the configuration.
	 */
	public boolean isConfigExpire(){
		// Expired only when strictly more than CONFIG_EXPIRE_TIME ms (20 * 1000 = 20 s) have
		// passed since lastUpdateTime; exactly 20 s still counts as fresh.
		if (System.currentTimeMillis() - lastUpdateTime > CONFIG_EXPIRE_TIME )
			return true;
		else
			return false;
	}
	
	/**
	 * Sets the configuration value and passes it to the metadata.
	 */
	public boolean setConfigValue(String value){

		// The local value is stored even when no metadata is attached; false then tells the caller
		// nothing reached the metadata.
		setValue(value);
		if (metadata == null){
			return false;
		}
		metadata.setValue(value);
		return true;
	}
	
	/**
	 * Update time to the last update time. 
	 */
	public void resetExpireTime(){
		// Call after a successful read or write so isConfigExpire counts the next 20 s from now.
		lastUpdateTime = System.currentTimeMillis();
	}
}
