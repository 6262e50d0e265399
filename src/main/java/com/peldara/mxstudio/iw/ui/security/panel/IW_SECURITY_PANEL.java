/*
 * Abstract base for package-local security setting panels that supplies each instance with a
 * resource bundle of interface text.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

public abstract class IW_SECURITY_PANEL extends MXSTUDIO_SETTING_PANEL {
	IW_SECURITY_PANEL(String title){
		super(title);
	}
	IW_SECURITY_PANEL(){}
	/**
	 * Initialized only after the superclass constructor returns, so code running inside that
	 * constructor still sees this field as null.
	 */
	protected ResourceBundle languageResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
}
