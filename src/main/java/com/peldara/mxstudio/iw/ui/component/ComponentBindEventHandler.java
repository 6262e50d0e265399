/*
 * Binds one source Swing component to a set of target components and, on each action or mouse
 * click, sets the targets' visibility and enabled state from the source's on/off state, according
 * to bit flags in operation. Mouse clicks are turned into ActionEvents carrying MOUSE_EVENT_CMD so
 * that customAction, the single entry point, can tell them apart. Only such clicks let handlers
 * with the checkbox-toggle bit flip target checkboxes and fire those checkboxes' own bind
 * handlers. Results are recorded through ConfigManager under the source's name, and the group,
 * when set, re-applies bindings hanging off each target.
 */
package com.peldara.mxstudio.iw.ui.component;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ComponentBindEventHandler extends MouseAdapter implements ActionListener{
	/**
	 * Flags are bits and may be combined, e.g. ENABLE_OP|ENABLE_VALUE_ACTION = 0x11; each is
	 * tested with & against operation.
	 */
	public final static Byte ENABLE_OP=0x1;
	public final static Byte Visible_OP=0x2;
	public final static Byte TRIGGET_CHECKBOX_OP=0x4;
	public final static Byte FORWARD_OP=0x8;
	//action by checkbox click status 
	public final static Byte ENABLE_VALUE_ACTION=0x10;
	
	public final static int MAX_TRIGGER_TYPE_LENGTH=32;
	public final static String MOUSE_EVENT_CMD="mouse_click";
	
	private JComponent sourceComponent=null;
	private ComponentGroup sourceComponentGroup=null;
	/**
	 * Keyed by hashCode(), so two components with equal hash codes count as one target; iteration
	 * follows HashMap order.
	 */
	private HashMap<Integer,JComponent> targetComponentList=new HashMap<Integer,JComponent>();
	private Byte operation=ENABLE_OP;
	
	protected boolean inAction=false;
	protected boolean inMouseAction=false;
	
	/*
	 * dependent operation 
	 * 0x01:set the target Component as enable=true when source Component is selected
	 * 0x02:set the target Component as visible=true when source Component is selected
	 * */
	public ComponentBindEventHandler(Byte operationType,ComponentGroup group,JComponent srcComponent,JComponent ... effectArrays){
		// Null or empty arguments, or a zero operation, leave sourceComponent null, so
		// customAction returns at once.
		if(srcComponent==null||effectArrays==null)
			return;
		if(effectArrays.length<=0)
			return;
		
		//check operation legal or not
		if(operationType==0x00)
			return;
		
		//init
		sourceComponent=srcComponent;
		sourceComponentGroup=group;
		operation=operationType;
		
		//fill target Component List
		if(effectArrays.length>0){
			for(JComponent component:effectArrays){
				if(!targetComponentList.containsKey(component.hashCode()))
					targetComponentList.put(component.hashCode(),component);
			}
		}
	}
	
	/**
	 * A JCheckBox must be selected, enabled and visible at once; a source flagged
	 * ENABLE_VALUE_ACTION is judged through its group; any other source counts as on.
	 */
	private boolean isSourceSelected(){
		if(sourceComponent instanceof JCheckBox){
			JCheckBox checkBox=(JCheckBox)sourceComponent;
			return checkBox.isSelected()&&checkBox.isEnabled()&&checkBox.isVisible();
		}
		else if((operation&ComponentBindEventHandler.ENABLE_VALUE_ACTION)>0){
			if(sourceComponentGroup!=null){
				if(sourceComponentGroup.customValueChecker!=null){
					return sourceComponentGroup.isEnabled();
				}
				else{
					// Without a custom checker the value must equal the string ENABLE and the
					// value component must be enabled and visible; the non-short-circuit & runs
					// every call.
					boolean isTrigger=sourceComponentGroup.getComponentValue().equals("ENABLE");
					isTrigger=isTrigger&sourceComponentGroup.getValueComponent().isEnabled()&sourceComponentGroup.getValueComponent().isVisible();
					return isTrigger;
				}
			}
			else{
				try {
					throw new Exception("Empty component group!!");
				} catch (Exception ex) {
					Logger.getLogger(ComponentBindEventHandler.class.getName()).log(Level.SEVERE, null, ex);
				}
				// Without a group the failure is logged at SEVERE and the source is treated as on.
				return true;
			}
		}
		return true;
	}
	
	@Override
	public void mouseClicked(MouseEvent evt){
		// MOUSE_EVENT_CMD is the only command that lets customAction toggle target checkboxes.
		ActionEvent e=new ActionEvent(evt.getSource(), evt.getID(), ComponentBindEventHandler.MOUSE_EVENT_CMD);
		actionPerformed(e);
	}
	
	/**
	 * e may be null (see triggerListenersEffect), which skips only the toggle step.
	 */
	public void customAction(ActionEvent e){
		
		if(sourceComponent==null||targetComponentList==null){
			return;
		}
		
		boolean sourceVisible=sourceComponent.isVisible();
		if(targetComponentList==null){
			return;
		}
		
		if(targetComponentList.size()<=0){
			return;
		}
		
		//check operation legal or not
		if(operation==0x00)
			return;
		
		boolean sourceIsCheckbox=false;
		if(sourceComponent instanceof JCheckBox)
			sourceIsCheckbox=true;
		//get source component selected status
		boolean isSourceSelected=isSourceSelected();
		
		// sourceIsCheckbox means the source acts as a switch: a JCheckBox or any
		// ENABLE_VALUE_ACTION source. When false, the visible and enable branches are skipped.
		if((operation&ComponentBindEventHandler.ENABLE_VALUE_ACTION)>0)
			sourceIsCheckbox=true;
		
		//source visible = false
		if(!sourceVisible&&sourceIsCheckbox){
			// A hidden switch source hides every target and returns before any config is saved or
			// checkbox toggled.
			for(Map.Entry<Integer, JComponent> targetEntry:targetComponentList.entrySet()){
				JComponent target=targetEntry.getValue();
				if(target==null)
					continue;
				target.setVisible(false);
				
			}
			return;
		}
		
		for(Map.Entry<Integer, JComponent> targetEntry:targetComponentList.entrySet()){
			JComponent target=targetEntry.getValue();
			if(target==null)
				continue;
			//set the visible effect by source component selected state
			if((operation&ComponentBindEventHandler.Visible_OP)>0&&sourceIsCheckbox){
				// The stored value is the source state, keyed by the source's name.
				target.setVisible(isSourceSelected);
				ConfigManager.getInstance().setCheckConfig2File(sourceComponent.getName(),isSourceSelected);
				//trigger target bind events if visible
				if(sourceComponentGroup!=null)
					sourceComponentGroup.triggerBindComponentsEffect(target);
				repaintParentPanel(target);
			}
			if((operation&ComponentBindEventHandler.ENABLE_OP)>0&&sourceIsCheckbox){
				
				//target visible=true
				if(sourceVisible){
					target.setVisible(true);
				}
				// A hidden switch source already returned, so the target was just made visible and
				// releation equals isSourceSelected. Example: visible, unchecked checkbox gives a
				// shown, disabled target and saves false.
				boolean releation=target.isVisible()&&isSourceSelected;
				target.setEnabled(releation);
				//trigger target bind events if visible
				if(sourceComponentGroup!=null)
					sourceComponentGroup.triggerBindComponentsEffect(target);
				// only save the config when the source is a checkbox
				if(sourceComponent instanceof JCheckBox){
					
					ConfigManager.getInstance().setCheckConfig2File(sourceComponent.getName(),releation);
				}
				repaintParentPanel(target);
			}
			
			// The toggle runs only for mouse clicks on handlers carrying TRIGGET_CHECKBOX_OP.
			if(e!=null&&e.getActionCommand().equals(ComponentBindEventHandler.MOUSE_EVENT_CMD)&&((operation&TRIGGET_CHECKBOX_OP)>0)){
				triggerChangeCheckBoxStatusOperation(target);
			}
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e){
		customAction(e);
	}

	/**
	 * setSelected fires no ActionEvent, so the flip is dispatched by hand with command childLevel,
	 * which cannot trigger a further toggle.
	 */
	private void triggerChangeCheckBoxStatusOperation(JComponent target){
		if(!target.isEnabled())
			return;
		
		if(!target.isVisible())
			return;
		
		if(!(target instanceof JCheckBox))
			return;
		JCheckBox checkBox=(JCheckBox)target;
		checkBox.setSelected(!checkBox.isSelected());
		
		ActionEvent e=new ActionEvent(target,ActionEvent.ACTION_PERFORMED,"childLevel");
		triggerTargetListenListAction(e,target);
	}
	
	/**
	 * Only bind handlers without the toggle bit receive e; other ActionListeners on the target are
	 * not called.
	 */
	public static void triggerTargetListenListAction(ActionEvent e,JComponent target){
    	ActionListener[] listener=target.getListeners(ActionListener.class);
    	if(listener==null)
    		return;
    	
    	//only bind handlers that do not toggle checkboxes are triggered
    	for(int i=0;listener.length>i;i++){
    		if(listener[i] instanceof ComponentBindEventHandler&&(((ComponentBindEventHandler)listener[i]).operation&TRIGGET_CHECKBOX_OP)<=0)
    			listener[i].actionPerformed(e);
    		
    	}
    }
	
	/**
	 * Revalidates the target's parent so layout follows visibility changes.
	 */
	private void repaintParentPanel(JComponent target){
		if((operation&TRIGGET_CHECKBOX_OP)==TRIGGET_CHECKBOX_OP)
			return;
		
		if(target==null)
			return;
		
		Container parentComponent=target.getParent();
		if(parentComponent==null)
			return;
		if(!(parentComponent instanceof Container)){
			System.out.println("IW###wrong parent node!!!!");
			return;
		}
		
		parentComponent.revalidate();
	}
	
	/**
	 * Starts from the first target in HashMap order and climbs to the nearest
	 * MXSTUDIO_IW_SETTING_PANEL ancestor; the climb stops at an ancestor with no parent.
	 */
	private void refreashParentUI(){
		if((operation&TRIGGET_CHECKBOX_OP)==TRIGGET_CHECKBOX_OP)
			return;
		
		JComponent target=null;
		Iterator it=targetComponentList.keySet().iterator();
		if(it.hasNext()){
			Integer key=(Integer) it.next();
			target=targetComponentList.get(key);
		}
		if(target==null)
			return;
		
		JComponent parentComponent=(JComponent) target.getParent();
		while(parentComponent!=null){
			if(parentComponent instanceof MXSTUDIO_IW_SETTING_PANEL){
				MXSTUDIO_IW_SETTING_PANEL settingPanel=(MXSTUDIO_IW_SETTING_PANEL)parentComponent;
				settingPanel.refreshUI();
				break;
			}
			
			if(parentComponent.getParent()!=null&&parentComponent instanceof JComponent){
				parentComponent=(JComponent) parentComponent.getParent();
			}
			else{
				break;
			}
		}
	}
	
	/**
	 * Tests the TRIGGET_CHECKBOX_OP bit; FORWARD_OP is not consulted.
	 */
	public boolean isForwardEvent(){
		return (operation&TRIGGET_CHECKBOX_OP)>0;
	}
	public Byte getOperation() {
		return operation;
	}
	public void setOperation(Byte operation) {
		this.operation = operation;
	}
	public JComponent getSourceComponent() {
		return sourceComponent;
	}
	public void setSourceComponent(JComponent sourceComponent) {
		this.sourceComponent = sourceComponent;
	}
	public HashMap<Integer,JComponent> getTargetComponmentList() {
		return targetComponentList;
	}
	public void setTargetComponmentList(HashMap<Integer,JComponent> targetComponmentList) {
		this.targetComponentList = targetComponmentList;
	}
	
	public boolean addTargetComponentIntoList(JComponent targetComponent){
    	if(targetComponentList.containsKey(targetComponent.hashCode()))
    		return false;
    	
		targetComponentList.put(targetComponent.hashCode(), targetComponent);
		return true; 
	}

	public boolean isInTargetComponmentList(JComponent targetComponment){
		return targetComponentList.containsKey(targetComponment.hashCode());
	}

	/**
	 * Compares hash codes only and needs a source to have been set.
	 */
	public boolean isSameSourceComponent(JComponent sourceComponent){
		return this.sourceComponent.hashCode()==sourceComponent.hashCode();
	}
	
	
}
