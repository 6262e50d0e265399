/*
 * Attaches ComponentBindEventHandler instances to source components and applies state to their
 * targets in bulk. addEventOperation looks in the listener array passed in for a handler on the
 * same source with an overlapping operation bit, merging the target into it or else creating a
 * handler that addHandler registers. The other methods walk such arrays and re-run each handler or
 * force its targets' state; entries of other types are ignored.
 */
package com.peldara.mxstudio.iw.ui.component;

import java.awt.Cursor;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

class EvnetOperationClass<T>{
	
	/**
	 * Toggle handlers become mouse listeners with a hand cursor on any component type; otherwise
	 * only JCheckBox and JComboBox take an action listener, and other types return false.
	 */
	public boolean addHandler(Byte operationType,JComponent srcComponent,ComponentBindEventHandler handler){
		//add an action listener for source component
		if((ComponentBindEventHandler.TRIGGET_CHECKBOX_OP&operationType)>0){
			srcComponent.addMouseListener(handler);
			srcComponent.setCursor(new Cursor(Cursor.HAND_CURSOR));
			return true;
		}
		else if(srcComponent instanceof JCheckBox){
			JCheckBox checkBox=(JCheckBox)srcComponent;
			checkBox.addActionListener(handler);
			return true;
		}
		else if(srcComponent instanceof JComboBox){
			JComboBox comboBox=(JComboBox)srcComponent;
			comboBox.addActionListener(handler);
			return true;
		}
		else{
			return false;
		}
	}

	public boolean addEventOperation(Byte operationType,JComponent sourceComponent,JComponent targetComponent,T[] listener,ComponentGroup componentGroup){
		ComponentBindEventHandler handler=null;
		ComponentBindEventHandler sameOperationhandler=null;
		boolean isSameTarget=false;
		boolean isSameOperation=false;
		for(int i=0;listener.length>i;i++){
			if(listener[i] instanceof ComponentBindEventHandler){
				handler=(ComponentBindEventHandler)listener[i];
				if(handler!=null&&handler.getSourceComponent().hashCode()==sourceComponent.hashCode()){
					// Sharing any bit is a match: an existing 0x11 handler matches a new 0x1
					// request.
					if((handler.getOperation()&operationType)>0){
						isSameOperation=true;
						sameOperationhandler=handler;
					}
					// An existing target returns false; otherwise the first match ends the scan.
					if(isSameOperation&&handler.isInTargetComponmentList(targetComponent))
						isSameTarget=true;
					/*******duplicate detect begin***********/
					if(isSameTarget&&isSameOperation)
						return false;
					else if(isSameOperation)
						break;
					/*******duplicate detect  end ***********/
				}
			}
		}//end for
		/*******if has already dependent with target,do nothing *************/
		/********else add target component into exist ONE operation**********/
		if(isSameOperation){
			// The merged handler keeps its own operation bits; bits of operationType it lacks are
			// not added.
			sameOperationhandler.addTargetComponentIntoList(targetComponent);
			return true;
		}
		else{
			// If addHandler rejects the source type, this handler is never registered.
			handler=new ComponentBindEventHandler(operationType,componentGroup,sourceComponent,targetComponent);
			return addHandler(operationType,sourceComponent,handler);
		}
	}
	
	public void triggerListenersEffect(T[] listener){
		for(int i=0;listener.length>i;i++){
			if(listener[i] instanceof ComponentBindEventHandler){
				ComponentBindEventHandler handler=(ComponentBindEventHandler)listener[i];
				if(handler!=null){
					// A null event re-evaluates the source's current state and never toggles
					// checkboxes.
					handler.actionPerformed(null);
				}
			}
		}
	}
	
	protected void setComponentsEffect(ComponentGroup sourceGrp,Byte operationType, HashMap<Integer,JComponent> componentList, boolean action){
		boolean isAlwaysHide=false;
		if(sourceGrp!=null)
			isAlwaysHide=sourceGrp.isAlwaysHide();
		
		for(Map.Entry<Integer, JComponent> entry:componentList.entrySet()){
			JComponent component = entry.getValue();
			// Example: ENABLE_OP only, a hidden component and action=true end enabled but still
			// hidden; with Visible_OP it is shown; isAlwaysHide overrides both.
			boolean previousVisible=component.isVisible();
			//make visible temporarily while the enable state changes
			component.setVisible(true);
			
			if((operationType&ComponentBindEventHandler.ENABLE_OP)>0)
				component.setEnabled(action);

			component.setVisible(previousVisible);
			
			if((operationType&ComponentBindEventHandler.Visible_OP)>0)
				component.setVisible(action);
			
			if(isAlwaysHide)
				component.setVisible(false);
		}
	}
	
	public void setListenersEffect(ComponentGroup sourceGrp, T[] listener, boolean bool){
		for(int i=0;listener.length>i;i++){
			if(listener[i] instanceof ComponentBindEventHandler){
				ComponentBindEventHandler handler=(ComponentBindEventHandler)listener[i];
				if(handler!=null){
					Byte operationType=handler.getOperation();
					setComponentsEffect(sourceGrp,operationType,handler.getTargetComponmentList(),bool);
				}
			}
		}
	}
	
/**
 * operationType is not consulted: each target gets action unless the group is always hidden.
 */
public void setComponentsVisible(ComponentGroup sourceGrp,Byte operationType, HashMap<Integer,JComponent> componentList, boolean action){
		
		boolean isAlwaysHide=false;
		if(sourceGrp!=null)
			isAlwaysHide=sourceGrp.isAlwaysHide();
		
		for(Map.Entry<Integer, JComponent> entry:componentList.entrySet()){
			JComponent component = entry.getValue();
			component.setVisible(action);
			
			if(isAlwaysHide)
				component.setVisible(false);
		}
	}
	
	public void setListenersVisible(ComponentGroup sourceGrp, T[] listener, boolean bool){
		for(int i=0;listener.length>i;i++){
			if(listener[i] instanceof ComponentBindEventHandler){
				ComponentBindEventHandler handler=(ComponentBindEventHandler)listener[i];
				if(handler!=null){
					Byte operationType=handler.getOperation();
					setComponentsVisible(sourceGrp,operationType,handler.getTargetComponmentList(),bool);
				}
			}
		}
	}
}
