/*
 * Keeps one vertical scrollbar in step with another by copying the source's value onto the target
 * for every unit, block or track adjustment.
 */
package com.peldara.mxstudio.frame.ui.components;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

public class VerticalScollbarPositionListener implements AdjustmentListener
{
	/**
	 * Scrollbar that follows the source; when null, every event is ignored.
	 */
	private JScrollBar syncVerticalScrollBar = null;
	
	public VerticalScollbarPositionListener(JScrollBar syncVerticalScrollBar)
	{
		this.syncVerticalScrollBar = syncVerticalScrollBar;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent evt) 
	{
		if(this.syncVerticalScrollBar == null)
			return;
		
	
		Adjustable source = evt.getAdjustable();
		boolean isVertical = false;
		int orient = source.getOrientation();
		if(orient == Adjustable.VERTICAL )
		    isVertical = true;
		
		// Horizontal adjustments leave the target untouched.
		if(!isVertical)
			return;
		
		int type = evt.getAdjustmentType();
		switch(type)
		{
				case AdjustmentEvent.UNIT_INCREMENT:
				case AdjustmentEvent.UNIT_DECREMENT:
					// The absolute value is copied, not a proportion, so a source value of 120
					// sets the target to 120.
					syncVerticalScrollBar.setValue(evt.getValue());
					break;
				case AdjustmentEvent.BLOCK_INCREMENT:
				case AdjustmentEvent.BLOCK_DECREMENT:
					syncVerticalScrollBar.setValue(evt.getValue());
					break;
				// TRACK events also copy the source's scroll position to the target bar.
				case AdjustmentEvent.TRACK:
					syncVerticalScrollBar.setValue(evt.getValue());
					break;
				// Any other adjustment type leaves the target where it is.
				default:
					break;
		}
	}
}
