/*
 * Links one Swing source component to a set of target components so that an action or mouse click
 * on the source changes the targets. With the enable or visible bit set, every target takes the
 * source checkbox's selected state (true for any other source type), that state is written through
 * ConfigManager under the source's name, and the target's parent is revalidated. With the checkbox
 * bit set, each enabled, visible checkbox target is flipped and the non-toggling handlers of this
 * type on it are run with a synthetic event. actionPerformed wraps all of this in a per-instance
 * re-entrancy flag, and mouseClicked goes through it with a null event.
 */
package com.peldara.mxstudio.iw.ui.component;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.ui.awk.MXSTUDIO_IW_SETTING_PANEL;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class ComponentBindEventHandler extends MouseAdapter implements
		ActionListener {
	// operation bit flags, may be combined
	public static final Byte ENABLE_OP = Byte.parseByte("00000001", 2);
	public static final Byte VISABLE_OP = Byte.parseByte("00000010", 2);
	public static final Byte TRIGGET_CHECKBOX_OP = Byte.parseByte("00000100", 2);
	
	public static final Byte FORWARD_OP = Byte.parseByte("00001000", 2);
	
	private JComponent sourceComponent = null;
	/**
	 * Targets are keyed by hashCode, so two components with equal hash codes collapse into one
	 * entry and the first one added is kept.
	 */
	private HashMap<Integer, JComponent> targetComponentList = new HashMap<Integer, JComponent>();
	/**
	 * Stays ENABLE_OP when the constructor returns early.
	 */
	private Byte operation = ENABLE_OP; // default
	protected boolean inAction = false;
	protected boolean inMouseAction = false;

	public ComponentBindEventHandler(Byte operationType,
			JComponent sourceComponent, JComponent... effectArrays) {

		// Any early return leaves the source null and the map empty, so customerAction later
		// returns at its first check.
		if (sourceComponent == null || effectArrays == null)
			return;
		if (effectArrays.length <= 0)
			return;
		if (operationType == 0)
			return;

		this.sourceComponent = sourceComponent;
		this.operation = operationType;
		
		if (effectArrays.length > 0) {
			
			for (JComponent comp : effectArrays) {
				if (targetComponentList.containsKey(comp.hashCode()) == false) {
					targetComponentList.put(comp.hashCode(), comp);
				}
			}
		}
	}



	/**
	 * Only a checkbox source can yield false; for example, a button source always makes its
	 * targets enabled or visible.
	 */
	private boolean isEnableComponent() {
		if (sourceComponent instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) sourceComponent;
			return checkBox.isSelected() == true;
		}
		return true;
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		actionPerformed(null);
	}

	public void customerAction(ActionEvent e) {
		if (sourceComponent == null || targetComponentList == null) {
			return;
		}
		if (sourceComponent.isVisible() == false) {
			return;
		}
		if (sourceComponent.isEnabled() == false) {
			return;
		}

		if (targetComponentList == null) {
			return;
		}
		if (targetComponentList.size() <= 0) {
			return;
		}
		if (operation == 0) {
			return;
		}

		boolean statusValue = true;
		JComponent target = null;
		// Read once before the loop, so every target receives the same value.
		boolean enableComponent = isEnableComponent();
		for (Map.Entry<Integer, JComponent> entry : targetComponentList
				.entrySet()) {
			target = entry.getValue();
			if (target == null) {
				continue;
			}

			if ((operation & ENABLE_OP) > 0) {
				// A target is enabled exactly when the source allows it.
				statusValue =   enableComponent;
				target.setEnabled(statusValue);
				// The same key and value are written once per target.
				ConfigManager.getInstance().setCheckConfig2File(
						sourceComponent.getName(), statusValue);
				
				// Only real action events refresh the settings panel; mouseClicked passes null, so
				// clicks only revalidate the parent.
				if(e != null && e.getID() == ActionEvent.ACTION_PERFORMED)
				{
					this.refreashParentUI();
				}
				
				
				repaintParentPanel(target);
			}

			if ((operation & VISABLE_OP) > 0)
			{
				statusValue =  enableComponent;
				target.setVisible(statusValue);
				ConfigManager.getInstance().setCheckConfig2File(
						sourceComponent.getName(), statusValue);
				
				if(e != null && e.getID() == ActionEvent.ACTION_PERFORMED)
				{
					this.refreashParentUI();
				}
				
				
				repaintParentPanel(target);
			}

			
			// Unlike the bits above, this flips each target's state instead of copying the
			// source's state.
			if ((operation & TRIGGET_CHECKBOX_OP) > 0)
			{
				triggerChangeCheckBoxStatusOperation(target);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// guards against re-entrant events triggered by our own changes
		if (inAction == true)
		{
			return;
		}
		
		inAction = true;
		
		
		try {
			this.customerAction(e);
		} finally {
			inAction = false;
		}
	}

	private void triggerChangeCheckBoxStatusOperation(JComponent target) {
		if (false == target.isEnabled())
			return;
		if (false == target.isVisible())
			return;
		if ((target instanceof JCheckBox) == false)
			return;

		JCheckBox checkBox = (JCheckBox) target;

		checkBox.setSelected(!checkBox.isSelected());
		ActionEvent e = null;
		// Using ACTION_PERFORMED means the receiving handlers also call refreashParentUI.
		e = new ActionEvent(target, ActionEvent.ACTION_PERFORMED, "childLevel");
		triggerTargetListenListAction(e, target);
	}

	public static void triggerTargetListenListAction(ActionEvent e,
			JComponent target) {
		ActionListener[] listener = target
				.getListeners(ActionListener.class);
		if (listener == null)
			return;

		for (int i = 0; (listener.length > i); i++) {
			// Listeners of other types are not called. Handlers with the checkbox bit are skipped,
			// so a toggle never starts another toggle; for example, a handler with operation
			// 00000101 is skipped.
			if (listener[i] instanceof ComponentBindEventHandler == true) {
				if ((((ComponentBindEventHandler) listener[i]).operation & TRIGGET_CHECKBOX_OP) <= 0)
					listener[i].actionPerformed(e);
			}
		}
	}

	private void repaintParentPanel(JComponent target)
	{
		
		// Any operation that includes the checkbox bit skips revalidation, even when it is
		// combined with ENABLE_OP.
		if((operation & TRIGGET_CHECKBOX_OP) == TRIGGET_CHECKBOX_OP)
			return;
		
		if(target == null)
			return;

		Container parentComponent = target.getParent();
		if (parentComponent == null)
			return;
		if ((parentComponent instanceof Container) == false) {
			System.out.println("IW###wrong parent node!!!!");
			return;
		}
		
		parentComponent.revalidate();
	}

	private void refreashParentUI()
	{
		if((operation & TRIGGET_CHECKBOX_OP) == TRIGGET_CHECKBOX_OP)
			return;

		JComponent target = null ;
		// Takes whichever entry HashMap iteration yields first, on the assumption that all targets
		// share the same settings panel.
		for(Integer key : targetComponentList.keySet())
		{
			target = targetComponentList.get(key);
			break;
		}
		
		if(target == null)
			return;
		
		
		JComponent par =(JComponent) target.getParent();
		while(par != null)
		{
			// Stops at the nearest settings-panel ancestor. If none is found, the walk ends at the
			// root and nothing is refreshed.
			if(par instanceof MXSTUDIO_IW_SETTING_PANEL)
			{
				MXSTUDIO_IW_SETTING_PANEL panel = (MXSTUDIO_IW_SETTING_PANEL) par;
				panel.refreshUI();
				break;
			}
			
			if(par.getParent() != null)
			{
				if((par instanceof JComponent) == true)
				{
					par = (JComponent) par.getParent();
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
				
		}
	}
	

	public boolean isForwardEvent() {
		// Tests the checkbox-toggle bit, not FORWARD_OP.
		return (this.operation & TRIGGET_CHECKBOX_OP) > 0;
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

	public HashMap<Integer, JComponent> getTargetComponmentList() {
		return targetComponentList;
	}

	public void setTargetComponmentList(
			HashMap<Integer, JComponent> targetComponmentList) {
		// Keeps the caller's map itself, so later changes made through either reference affect
		// this handler.
		this.targetComponentList = targetComponmentList;
	}

	public boolean addTargetComponentIntoList(JComponent targetComponent) {
		// A component whose hashCode is already present is rejected and the stored component stays
		// in place.
		if (targetComponentList.containsKey(targetComponent.hashCode()) == true)
			return false;

		targetComponentList.put(targetComponent.hashCode(), targetComponent);
		
		
		return true;
	}

	public boolean isInTargetComponmentList(JComponent targetComponment) {
		return targetComponentList.containsKey(targetComponment.hashCode());
	}

	public boolean isSameSourceComponent(JComponent sourceComponent) {
		// Compares hash codes only, not object identity.
		return this.sourceComponent.hashCode() == sourceComponent.hashCode();
	}

}
