package com.peldara.mxstudio.platform.ui.components;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/*
 *	VerticalScollbarPositionListener monitors one vertical JScrollBar
 * and informs the other about it's position
 */
public class VerticalScollbarPositionListener implements AdjustmentListener {

	private JScrollBar syncVerticalScrollBar = null; //The vertical scrollBar to be synced with

	/*
	 * keep an internal reference to sync verticalScrollBar
	 */
	public VerticalScollbarPositionListener(JScrollBar syncVerticalScrollBar) {
		this.syncVerticalScrollBar = syncVerticalScrollBar;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent evt) {
		//One cannot sync without having a syncVerticalScrollBar
		if (syncVerticalScrollBar == null) {
			return;
		}
		// Get the event source.
		Adjustable source = evt.getAdjustable();
		boolean isVertical = false;

		// Is it a vertical source?
		int orient = source.getOrientation();
		if (orient == Adjustable.VERTICAL) {
			isVertical = true;
		}
		//We need a vertical source
		if(!isVertical){
			return;
		}

		int type = evt.getAdjustmentType();
		switch (type) {

			case AdjustmentEvent.UNIT_DECREMENT:
				syncVerticalScrollBar.setValue(evt.getValue());
				break;
			case AdjustmentEvent.UNIT_INCREMENT:
				syncVerticalScrollBar.setValue(evt.getValue());
				break;
			case AdjustmentEvent.BLOCK_DECREMENT:
				syncVerticalScrollBar.setValue(evt.getValue());
				break;
			case AdjustmentEvent.BLOCK_INCREMENT:
				syncVerticalScrollBar.setValue(evt.getValue());
				break;
			case AdjustmentEvent.TRACK:
				syncVerticalScrollBar.setValue(evt.getValue());
				break;
		}
	}
}
