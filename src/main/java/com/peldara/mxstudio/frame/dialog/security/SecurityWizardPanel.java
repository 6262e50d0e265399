/*
 * Declares the hooks that a Swing panel in the security wizard must supply: setup, next, previous
 * and cancel navigation, taking parameters, loading settings for one device, and building overview
 * metadata.
 */
package com.peldara.mxstudio.frame.dialog.security;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public abstract class SecurityWizardPanel extends javax.swing.JPanel
{
	protected abstract void onInitialize();
	
	protected abstract boolean onNext(MXSTUDIO_DEVICE[] device,SecurityWizardPanel profilePanel);
	
	protected abstract void onPrevious();
	
	protected abstract void onCancel();
	
	protected abstract void setParameters(Object... paramaters);

	protected abstract boolean onLoadSettings_2(MXSTUDIO_DEVICE dev);
	
	protected abstract Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata();	
}
