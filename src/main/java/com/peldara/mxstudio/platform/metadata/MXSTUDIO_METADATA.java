package com.peldara.mxstudio.platform.metadata;

/**
 * One metadata item: a tag (the key the handlers look up), a display name and a value.
 */
public class MXSTUDIO_METADATA {
	protected String tag;
	protected String name;
	protected Object value;

	public MXSTUDIO_METADATA() {
	}

	public MXSTUDIO_METADATA(String tag, String name) {
		this.tag = tag;
		this.name = name;
	}

	public MXSTUDIO_METADATA(String tag, String name, Object value) {
		this.tag = tag;
		this.name = name;
		this.value = value;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
