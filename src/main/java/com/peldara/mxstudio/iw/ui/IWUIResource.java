/*
 * Lazily built singleton mapping UI IDs to display text, filled in its constructor, plus a factory
 * for platform metadata from Swing components.
 */
package com.peldara.mxstudio.iw.ui;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.HashMap;

import javax.swing.JComponent;

public class IWUIResource {
	
	/**
	 * Volatile so double-checked locking in getInstance publishes a fully constructed instance.
	 */
	private static volatile IWUIResource instance=null;
	
	public static final String PANEL_ID_SYSTEM_INFO = "PANEL.IW.SYSTEM_INFO";
	
	private HashMap<String, String> uiIdStringMap=new HashMap<String, String>();
	/**
	 * Only the system-info panel ID has text; other IDs look up null.
	 */
	private void initialUIString(){
		uiIdStringMap.put(PANEL_ID_SYSTEM_INFO, "System Info Settings");
	}
	protected IWUIResource (){
		initialUIString();
	}
	
	public static IWUIResource getInstance(){
		if(instance==null){
			synchronized (IWUIResource.class){
				if(instance==null)
					instance=new IWUIResource();
			}
		}
		return instance;
	}
	
	public String getUIstring (String uiID){
		return uiIdStringMap.get(uiID);
	}
	
	public MXSTUDIO_METADATA generateMXSTUDIO_METADATA(JComponent uiObj){
		uiObj.getName();
		return new MXSTUDIO_METADATA();
	}
}
