package com.peldara.mxstudio.platform.menu;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import javax.swing.JButton;

/**
 * Each subclass sets its own enable state and lists the metadata that describes it.
 */
public abstract class MXSTUDIO_BUTTON extends JButton
{
	/* If this item has to enable or not */
    public abstract void setAccessRight();
    /* Metadata definition for its description (visible, enable, ) for device type */
    public abstract MXSTUDIO_METADATA[] getMetadataDefinition();
}
