/*
 * Base for handlers that add the XML query entries a UI component group needs before a device
 * read. Each handler keeps the RF index it serves and an optional component group. Subclasses
 * implement addXmlConfig2QueryVector to expand one metadata tag into entries in the caller's
 * vector.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public abstract class ComponentGetValueHandler {

    /**
     * Stays null until setComponentGroup is called.
     */
    protected ComponentGroup componentGrp = null;
    protected UiResource.WIFI_RF_INDEX currentRfIndex = UiResource.WIFI_RF_INDEX.RF1;

    public ComponentGetValueHandler(UiResource.WIFI_RF_INDEX index) {
        setCurrentRfIndex(index);
    }

    public void setCurrentRfIndex(UiResource.WIFI_RF_INDEX index) {
        currentRfIndex = index;
    }

    public void setComponentGroup(ComponentGroup componentGrp) {
        this.componentGrp = componentGrp;
    }

    /**
     * Subclasses return false when they append nothing because required reference data is missing.
     */
    public abstract boolean addXmlConfig2QueryVector(MXSTUDIO_METADATA metaData, Vector<String> configXmlVector);
}
