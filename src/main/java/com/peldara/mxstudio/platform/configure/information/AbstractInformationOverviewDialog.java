/*
 * Base for dialogs that show information about a set of devices and metadata. Callers hand in the
 * target vectors, and subclasses supply initialize and exec.
 */
package com.peldara.mxstudio.platform.configure.information;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.JDialog;

public abstract class AbstractInformationOverviewDialog extends JDialog {
	protected Vector<MXSTUDIO_DEVICE> devVector = null;
	protected Vector<MXSTUDIO_METADATA> metaVector = null;
	
	public AbstractInformationOverviewDialog(JDialog parent, boolean modal){
		super(parent, modal);
	}
	
	public abstract boolean initialize();
	
	/**
	 * Replacing an already set vector only prints a warning to stderr; the new vector is stored
	 * anyway.
	 */
	public  void setTargetDevices(Vector<MXSTUDIO_DEVICE> devVector) {
		if(this.devVector != null)
			System.err.println("WARNING: You are trying to replace devVector...");
		
		this.devVector = devVector;
	}
	
	public  void setTargetMetadatas(Vector<MXSTUDIO_METADATA> metaVector) {
		if(this.metaVector != null)
			System.err.println("WARNING: You are trying to replace metaVector...");
		
		this.metaVector = metaVector;
	}
	
	public abstract void exec();
	
}
