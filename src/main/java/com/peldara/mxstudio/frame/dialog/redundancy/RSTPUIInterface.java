/*
 * Declares a single no-argument callback, disableAutoEdge, for implementing classes to provide.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

public interface RSTPUIInterface {	
	
	public void disableAutoEdge();

}
