/*
 * Callback for a menu command, given a vector of devices plus any extra varargs.
 */
package com.peldara.mxstudio.platform.menu;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

public interface MXSTUDIO_MENUACTION {
	public void doAction(Vector<MXSTUDIO_DEVICE> device, Object ... arg);
}
