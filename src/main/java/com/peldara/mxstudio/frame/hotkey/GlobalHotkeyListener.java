/*
 * Watches AWT events and opens the main frame's help when F1 is pressed; events that are not key
 * events fail the cast and are ignored.
 */
package com.peldara.mxstudio.frame.hotkey;

import com.peldara.mxstudio.frame.mainFrame;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

public class GlobalHotkeyListener implements AWTEventListener {
		
	public void eventDispatched(AWTEvent event) {
		try {
			KeyEvent kEvent = (KeyEvent)event;
			if(kEvent.getID() == KeyEvent.KEY_PRESSED && kEvent.getKeyCode() == KeyEvent.VK_F1){
				mainFrame.getInstance().showHelp();
			}
		}
		catch(ClassCastException e){/*ignore*/}
	}
}
