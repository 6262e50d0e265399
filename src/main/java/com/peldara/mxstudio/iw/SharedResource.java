/*
 * Lazily created singleton whose only lookup is handed on to the IWUIResource singleton.
 */
package com.peldara.mxstudio.iw;

import com.peldara.mxstudio.iw.ui.IWUIResource;

public class SharedResource {
	
	private static SharedResource instance=null;
	
	protected SharedResource(){}
	
	public static SharedResource getInstance(){
		if(instance==null){
			synchronized (SharedResource.class){
				if(instance==null)
					instance=new SharedResource();
			}
		}
		return instance;
	}
	
	/**
	 * Returns null for IDs the UI resource map lacks.
	 */
	public String getUIstring(String uiID){
		return IWUIResource.getInstance().getUIstring(uiID);
	}

}
