/*
 * Groups SecurityItem objects under a tag and a name by passing the array to the superclass as its
 * value, then reads it back through getSecurityItems, while the generic value accessors throw.
 */
package com.peldara.mxstudio.platform.security;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

public class SecurityProfile extends MXSTUDIO_METADATA {
	public static final String SECURITY_LEVEL_GENERAL_BASELINE="SECURITY.PROFILE.NET.GENERAL.SUGGESTION";
	public static final String SECURITY_LEVEL_ONE="SECURITY.PROFILE.NET.IEC62443.LV1";
	public static final String SECURITY_LEVEL_TWO="SECURITY.PROFILE.NET.IEC62443.LV2";
	public SecurityProfile(final String tag, final String name,final SecurityItem[] securityItems) {
		super(tag, name,securityItems);
	}
	public SecurityItem[] getSecurityItems() {
		// Casts the inherited value back to the array that was given to the constructor.
		return (SecurityItem[])(this.value);
	}
	@Override
	@Deprecated
	public Object getValue() {
		throw new UnsupportedOperationException("not supported");
	}

	@Override
	@Deprecated
	public void setValue(Object value) {
		throw new UnsupportedOperationException("not supported");
	}

}
