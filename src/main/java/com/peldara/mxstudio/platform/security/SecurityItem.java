/*
 * Describes one security setting as metadata with a tag and a name, plus a security item type and
 * an optional flag; it holds no value of its own, so the inherited value accessors throw
 * UnsupportedOperationException.
 */
package com.peldara.mxstudio.platform.security;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

public class SecurityItem extends MXSTUDIO_METADATA{
	private MXSTUDIO_SECURITY_ITEM_TYPE type;
	/**
	 * Stays true unless a constructor with a boolean argument sets it; the constructors that take
	 * no type argument set the type to GENERAL.
	 */
	private boolean optional=true;

	public SecurityItem(final String tag, final String name) {
		super(tag, name);
		this.type=MXSTUDIO_SECURITY_ITEM_TYPE.GENERAL;
	}
	public SecurityItem(final String tag, final String name,MXSTUDIO_SECURITY_ITEM_TYPE type  ) {
		super(tag, name);
		this.type=type;
	}
	public SecurityItem(final String tag, final String name,boolean optional) {
		super(tag, name);
		this.type=MXSTUDIO_SECURITY_ITEM_TYPE.GENERAL;
		this.optional=optional;
	}
	public SecurityItem(final String tag, final String name,MXSTUDIO_SECURITY_ITEM_TYPE type ,boolean optional  ) {
		super(tag, name);
		this.type=type;
		this.optional=optional;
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

	public MXSTUDIO_SECURITY_ITEM_TYPE getSecurityItemType() {
		return this.type;
	}
	public boolean isOptional() {
		return this.optional;
	}
	
}
