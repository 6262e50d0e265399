/*
 * Attaches a ComponentBindEventHandler to a source component for an operation bit mask, reusing a
 * handler already in the listener array where it can. addBindEventListener looks for handlers on
 * the same source that share an operation bit. If one already lists the target it refuses. If one
 * shares the operation but lacks the target, the target is added to it. Otherwise it builds a new
 * handler, which componentAddAction attaches to the component.
 */
package com.peldara.mxstudio.iw.ui.component;

import java.awt.Cursor;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

class EvnetOperationClass<T>
{
	/**
	 * Uses a mouse listener with a hand cursor when the checkbox-trigger bit is set, else an
	 * action listener on a JCheckBox; for any other component it attaches nothing and returns
	 * false.
	 */
	private boolean componentAddAction(Byte operationType,JComponent srcComponent,ComponentBindEventHandler handler)
	{
		if((ComponentBindEventHandler.TRIGGET_CHECKBOX_OP & operationType) > 0)
		{
			srcComponent.addMouseListener(handler);
			srcComponent.setCursor(new Cursor(Cursor.HAND_CURSOR));
			return true;
		}
		else if(srcComponent instanceof JCheckBox)
		{
			JCheckBox checkBox = (JCheckBox)srcComponent;
			checkBox.addActionListener(handler);
			return true;
		}

		return false;
	}

	public boolean addBindEventListener(Byte operationType,JComponent sourceComponent,JComponent targetComponent,T[] listener)
	{
		boolean isSameTarget = false;
		boolean isSameOperation = false;
		ComponentBindEventHandler handler = null,sameTargethandler = null,sameOperationhandler = null;
		for(int i = 0 ; listener.length > i ; i ++)
		{
			if(listener[i] instanceof ComponentBindEventHandler)
			{
				handler = (ComponentBindEventHandler)listener[i];
				// Sources are matched by hashCode, not by reference.
				if((handler != null) && (handler.getSourceComponent().hashCode() == sourceComponent.hashCode()))
				{//check if have the same operation or the same target
					if((handler.getOperation() & operationType) > 0)
					{
						isSameOperation = true;
						sameOperationhandler = handler;
					}

					if(((handler.getOperation() & operationType) > 0) && handler.isInTargetComponmentList(targetComponent))
					{
						isSameTarget = true;
						sameTargethandler = handler;
					}
					
					// isSameTarget is set only by a handler that also has the operation.
					if(isSameTarget && isSameOperation)
					{
						return false;
					}
				}
			}
		}

		// If several handlers share the operation, the last one found in the array gets the
		// target.
		if(!isSameTarget && isSameOperation)
		{
			sameOperationhandler.addTargetComponentIntoList(targetComponent);
			return true;
		}

		// Reached only when no handler on this source shares an operation bit.
		handler = new ComponentBindEventHandler(operationType,sourceComponent,targetComponent);
		return componentAddAction(operationType,sourceComponent,handler);
	}
}
