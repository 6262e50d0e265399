package com.peldara.mxstudio.tool;

/**
 * File chooser filter for a set of extensions; the same filter as the platform one.
 */
public class ExtensionFileFilter extends com.peldara.mxstudio.platform.tool.ExtensionFileFilter {

	public ExtensionFileFilter(String description, String[] extensions) {
		super(description, extensions);
	}
}
