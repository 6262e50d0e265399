/*
 * Contract for panels to save and load their settings through a string-keyed ordered metadata map,
 * and to handle one value against referenced metadata.
 */
package com.peldara.mxstudio.iw.interfaces;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface PanelValueAccessInterface {
	
	public boolean saveConfigExtension(LinkedHashMap<String, MXSTUDIO_METADATA> metadataMap);
	
	public boolean loadConfigExtension(LinkedHashMap<String, MXSTUDIO_METADATA> metadataMap);;
	
	public void refValueHandle(MXSTUDIO_METADATA metadata, HashMap<String, MXSTUDIO_METADATA> refMetadataMap);
}
