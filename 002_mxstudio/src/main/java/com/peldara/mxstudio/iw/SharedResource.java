/*
 * A lazily created singleton that forwards UI string lookups by ID to UiResource's instance and
 * holds no state of its own.
 */
package com.peldara.mxstudio.iw;

import com.peldara.mxstudio.iw.ui.UiResource;

public class SharedResource {
	
	private static SharedResource instance = null;

	/**
	 * Being protected rather than private, it lets subclasses construct it.
	 */
	protected SharedResource() {

	}

	public static SharedResource getInstance() {
		if (instance == null) {
			synchronized (SharedResource.class) {
				if (instance == null) {
					instance = new SharedResource();
				}
			}
		}
		return instance;
	}
	
	public String getUIstring(String uiID){
		return UiResource.getInstance().getUIstring(uiID);
	}
	
}
