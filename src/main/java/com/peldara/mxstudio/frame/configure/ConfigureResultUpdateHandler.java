/*
 * Applies the values from a successful configuration back onto the in-memory device object and
 * tells the main frame to redraw it. Each returned metadata item is matched by tag, and the
 * matching device field is updated.
 */
package com.peldara.mxstudio.frame.configure;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class ConfigureResultUpdateHandler {
	private static ConfigureResultUpdateHandler _instance=null;
	
	private ConfigureResultUpdateHandler(){
		
	}
	
	public static ConfigureResultUpdateHandler getInstance(){
		if(_instance==null)
			_instance=new ConfigureResultUpdateHandler();
		return _instance;
	}
	
	public void handleConfigureSuccessResult(MXSTUDIO_DEVICE dev , Vector<MXSTUDIO_METADATA> metadataList){
		mainFrame frame=mainFrame.getInstance();
		for(MXSTUDIO_METADATA mdata:metadataList){
			// Tags not listed here are ignored. The frame is refreshed once for each matching
			// item, so a list with three known tags triggers three updates.
			switch(mdata.getTag()){
			case "COMMON.PASSWORD.NEW_PASSWORD":
				dev.unLock(dev.username, mdata.getValue().toString());
				frame.updateDeviceData(dev);
				break;
			case "COMMON.SYSTEM.SYSNAME":
				dev.name = mdata.getValue().toString();
				frame.updateDeviceData(dev);
				break;
			case "COMMON.SYSTEM.SYSLOCATION":
				dev.location = mdata.getValue().toString();
				frame.updateDeviceData(dev);
				break;
			default:
				break;
			}
		}
	}
}
