/*
 * Binds one setting's Swing widgets (a value component, an optional label and an optional check
 * box) into a group that names, shows, hides, enables, reads and writes them together. init builds
 * a tag from the parent panel's wlan section name and the metadata tag, appends it to the value
 * component's name, names the check box and restores its selection from ConfigManager, then
 * registers listeners through two static operators shared by every group. Visibility changes go
 * through setComponmentGroupVisable, where alwaysHide and the global check-box switch override the
 * requested state. Values cross the UI as strings through the static setComponmentValue and
 * getComponentValue, which switch on the widget type; a custom assign model, when present, takes
 * over assignment.
 */
package com.peldara.mxstudio.iw.ui.component;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.awk.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.iw.ui.component.handler.ComponentGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.ComponentSetValueHandler;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ComponentGroup {
	/**
	 * Full check-box name is this prefix, then "." + section + ".", then the qualified tag, e.g.
	 * section "s" and tag "t" give "iw.visableCheckBox..s.s@wlanIdxTkn@t"; init also uses that
	 * name as the ConfigManager key for the saved selection.
	 */
	public final static String VISABLE_CHECK_BOX_PREFIX = "iw.visableCheckBox.";

	/**
	 * Cleared by the four-argument constructor or setValueComponent(boolean); while false,
	 * setComponmentValue returns false and getComponentValue returns null without touching the
	 * widget.
	 */
	private boolean isValueComponent = true;
	private JComponent valueComponent;

	/**
	 * After init with a non-empty tag this holds the section-qualified tag, or "" when the parent
	 * supplies no section name.
	 */
	private String metadataTag = "";
	private MXSTUDIO_METADATA metadataObject = null;

	private JComponent labelObject = null;
	private JComponent checkComponent = null;
	private JComponent parenetComponent = null;
	private String label = "";
	/**
	 * Only stored and returned by its accessors; isEnable derives its answer from visibility and
	 * the check box instead.
	 */
	private Boolean enable = true;
	private Boolean visable = true;
	private Boolean alwaysHide = false;
	/**
	 * Static, so listener bindings made by every group accumulate in the same two operators.
	 */
	public static EvnetOperationClass<MouseListener> mouseEventOperator = new EvnetOperationClass<MouseListener>();
	public static EvnetOperationClass<ActionListener> actionEventOperator = new EvnetOperationClass<ActionListener>();

	/**
	 * Bit flags: the ENABLE_OP and VISABLE_OP bits decide whether the check box drives the value
	 * component's enabled state, its visibility, or both.
	 */
	private static Byte CHECKBOX_ACTION_TYPE = ComponentBindEventHandler.ENABLE_OP;

	/**
	 * Keyed by each relation's source key.
	 */
	protected HashMap<String, ComponmentRelation> componmentRelation = new HashMap<String, ComponmentRelation>();
	protected ComponmentValueAssignModel customerAssignModel = null;
	public ComponentSetValueHandler setValueHnadler = null;
	public ComponentGetValueHandler getValueHandler = null;

	/**
	 * The handler gets a back-reference to this group, so it must not be null.
	 */
	public void applySetValueHandler(ComponentSetValueHandler handler) {
		this.setValueHnadler = handler;
		handler.setComponentGroup(this);
	}

	public void applyGetValueHandler(ComponentGetValueHandler handler) {
		this.getValueHandler = handler;
		handler.setComponentGroup(this);
	}

	public boolean haveSetValueHandler() {
		if (setValueHnadler != null) {
			return true;
		}
		return false;
	}

	public boolean haveGetValueHandler() {
		if (getValueHandler != null) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing unless the check component is a real JCheckBox.
	 */
	public void setCheckBoxSelectedStatus(boolean isChecked) {
		if (!(checkComponent instanceof JCheckBox)) {
			return;
		}

		JCheckBox checkBox = (JCheckBox) checkComponent;
		checkBox.setSelected(isChecked);
	}

	public boolean ExceptionHandler(String tagName, String value) {
		if (tagName.contains("channel#")) {

		}

		return false;
	}

	/**
	 * Falls back to defaultReturn both when there is no JCheckBox and when the box is hidden (init
	 * hides it when ConfigManager disables check boxes), so callers decide what a missing box
	 * means.
	 */
	public boolean isCheckBoxChecked(boolean defaultReturn) {
		if (!(checkComponent  instanceof JCheckBox)) {
			return defaultReturn;			
		}

		if (checkComponent.isVisible() == false) {
			return defaultReturn;
		}

		return ((JCheckBox) checkComponent).isSelected();
	}

	/**
	 * The tag is wrapped in metadata named "N/A", so init leaves the label text as it is.
	 */
	public ComponentGroup(JComponent parent, JComponent valueComponent, String metaDataTag, JComponent labelObj, JComponent checkComponent) {
		init(parent, valueComponent, metaDataTag, labelObj, checkComponent);
	}
	
	/**
	 * With an empty tag init only binds events: no double buffering, naming or check-box restore.
	 */
	public ComponentGroup(JComponent valueComponent, JComponent labelObj, JComponent checkComponent) {
		init(null, valueComponent, "", labelObj, checkComponent);
	}

	/**
	 * Using Component Relation， it's for dependence or mutual exclusion
	 * component
	 */
	public ComponentGroup(JComponent parent, JComponent valueComponent, String metaDataTag, JComponent labelObj, JComponent checkComponent, ComponmentRelation relation) {
		// If the key already exists the new relation is appended to the existing one's list,
		// otherwise it becomes the entry for that key.
		if (this.componmentRelation.containsKey(relation.getRelationSourceKey())) {
			ComponmentRelation relationold = componmentRelation.get(relation.getRelationSourceKey());
			relationold.AddComponmentRelation(relation);
		}
		else {
			this.componmentRelation.put(relation.getRelationSourceKey(), relation);
		}

		init(parent, valueComponent, metaDataTag, labelObj, checkComponent);
	}

	/**
	 * metadataObject is set before init, so init updates this same object in place instead of
	 * building a new one.
	 */
	public ComponentGroup(JComponent parent, JComponent valueComponent, String metaDataTag, String metaDataName, JComponent labelObj, JComponent checkComponent) {

		this.metadataObject = new MXSTUDIO_METADATA(metaDataTag, metaDataName, "N/A");
		init(parent, valueComponent, this.metadataObject, labelObj, checkComponent);
	}

	/**
	 * The caller's object is modified by init: its name is reassigned and its tag is replaced by
	 * the section-qualified tag.
	 */
	public ComponentGroup(JComponent parent, JComponent valueComponent, MXSTUDIO_METADATA metaDataObject, JComponent labelObj, JComponent checkComponent) {

		this.metadataObject = metaDataObject;
		init(parent, valueComponent, metaDataObject, labelObj, checkComponent);
	}

	/**
	 * Marks the group as holding no value; the empty tag makes init only bind events.
	 */
	public ComponentGroup(JComponent parent, JComponent valueComponent, JComponent labelObj, JComponent checkComponent) {

		this.isValueComponent = false;
		init(parent, valueComponent, "", labelObj, checkComponent);
	}

	/**
	 * The "N/A" name keeps init from overwriting the label text.
	 */
	public void init(JComponent parent, JComponent valueComponent, String metaDataTag, JComponent labelObj, JComponent checkComponent) {
		init(parent, valueComponent, new MXSTUDIO_METADATA(metaDataTag, "N/A", "N/A"), labelObj, checkComponent);
	}

	public void init(final JComponent parent, JComponent valueComponent, MXSTUDIO_METADATA metaData, JComponent labelObj, JComponent checkComponent) {
		// Assign Panel
		this.valueComponent = valueComponent;
		this.labelObject = labelObj;
		this.checkComponent = checkComponent;
		this.parenetComponent = parent;
		boolean isDoubleBuffer = true;
		boolean isRelationComponment = false;

		// 只註冊一般的元件跟事件關係
		if (metaData.getTag().length() <= 0) {
			this.bindRenderEvent();
			return;
		}

		if (checkComponent != null) {
			this.checkComponent.setDoubleBuffered(isDoubleBuffer);
		}
		if (this.parenetComponent != null) {
			this.parenetComponent.setDoubleBuffered(isDoubleBuffer);
		}
		if (this.valueComponent != null) {
			this.valueComponent.setDoubleBuffered(isDoubleBuffer);
		}
		if (labelObject != null) {
			this.labelObject.setDoubleBuffered(isDoubleBuffer);			
		}

		if (isRelationComponment == false && labelObject != null) {
			if ((labelObject instanceof JLabel)) {

				// The label text is replaced only by a real name: not null, not empty and not the
				// "N/A" placeholder used by the tag-only overloads.
				if (metaData.getName() != null && metaData.getName().isEmpty() == false && metaData.getName().equals("N/A") == false) {
					JLabel panelObj = (JLabel) labelObject;
					panelObj.setText(metaData.getName());
				}
			}
		} // if (isRelationComponment==false)

		// metadata object相關設定
		this.metadataTag = metaData.getTag();
		String parentSectionName = "";
		if (parent != null && parent instanceof MXSTUDIO_IW_SETTING_PANEL) {
			parentSectionName = ((MXSTUDIO_IW_SETTING_PANEL) parent).getCurrentWlanSectionName();
		}

		String moreInfoMetaDataTag = "";
		if (parentSectionName.length() > 0) {
			// Example: section "s" and tag "t" give "s@wlanIdxTkn@t".
			moreInfoMetaDataTag = parentSectionName + "@wlanIdxTkn@" + metaData.getTag();
		}
		// Assigned even when empty, so without a section name the group's tag is "" and
		// applyMetadataTag2ComponentName names nothing.
		this.metadataTag = moreInfoMetaDataTag;

		// Must follow the assignment above because it reads metadataTag.
		this.applyMetadataTag2ComponentName();
		if (this.metadataObject == null) {
			this.metadataObject = new MXSTUDIO_METADATA(moreInfoMetaDataTag, metaData.getName());
		}
		else {
			this.metadataObject.setName(metaData.getName());;
			this.metadataObject.setTag(moreInfoMetaDataTag);
		}

		// Assign Check box
		String checkBoxSectionName = "";
		if (parentSectionName.length() > 0) {
			checkBoxSectionName = "." + parentSectionName + ".";
		}

		// A group without a check box stops here, before any event binding.
		if (this.checkComponent == null) {
			return;
		}

		if (metaData.getTag().length() > 0 && this.checkComponent != null) {
			// The name has to be set before the ConfigManager lookup below, which uses it as the
			// key.
			this.checkComponent.setName(VISABLE_CHECK_BOX_PREFIX + checkBoxSectionName + moreInfoMetaDataTag);
		}

		// With check boxes switched off globally the box is hidden and no events are bound; the
		// check box must already sit in a container, because its parent is validated.
		if (ConfigManager.getInstance().isEnableCheckBox() == false) {
			if (this.checkComponent != null) {
				this.checkComponent.setVisible(false);
				this.checkComponent.getParent().validate();
			}

			return;
		}

		// 設為visable, enable到時候依存CHECKBOX
		if ((CHECKBOX_ACTION_TYPE & ComponentBindEventHandler.VISABLE_OP) == ComponentBindEventHandler.VISABLE_OP) {
			this.checkComponent.setVisible(true);
		}
		else {
			this.checkComponent.setEnabled(true);
		}

		// Restores the saved selection under the name assigned above; it only takes effect on a
		// JCheckBox.
		boolean checked = ConfigManager.getInstance().isCheckBoxConfigChecked(checkComponent.getName());
		if (this.checkComponent instanceof JCheckBox) {
			((JCheckBox) this.checkComponent).setSelected(checked);
		}

		this.checkComponent.getParent().validate();

		// Reached only when check boxes are enabled and one exists.
		this.bindRenderEvent();
	}

	/**
	 * Appends "<tag>" to any existing name, e.g. "IW.X" with tag "s@wlanIdxTkn@t" becomes
	 * "IW.X<s@wlanIdxTkn@t>"; each call appends again.
	 */
	protected void applyMetadataTag2ComponentName() {
		if (this.valueComponent == null) {
			return;
		}

		if (this.metadataTag.length() == 0) {
			return;
		}

		String configTag = "<%s>";
		configTag = String.format(configTag, this.metadataTag);

		if (this.valueComponent.getName() != null) {
			this.valueComponent.setName(this.valueComponent.getName() + configTag);
		}
		else {
			this.valueComponent.setName(configTag);
		}
	}

	public void triggerActionPerformed() {
		ComponentBindEventHandler.triggerTargetListenListAction(null, checkComponent);
	}

	/**
	 * Takes a snapshot of the source's current listeners of one type and hands it to the shared
	 * operator: mouse listeners when the TRIGGET_CHECKBOX_OP bit is set, action listeners
	 * otherwise; returns true once handed off, whatever the operator does.
	 */
	public boolean addInEventListener(Byte operationType, JComponent sourceComponent, JComponent targetComponent) {
		if (sourceComponent == null || targetComponent == null) {
			return false;
		}

		// Unboxes the Byte, so a null type throws here; zero means no operation bits.
		if (operationType == 0) {
			return false;
		}

		if ((operationType & ComponentBindEventHandler.TRIGGET_CHECKBOX_OP) > 0) {
			MouseListener[] mouseEvnetListenerList = (MouseListener[]) sourceComponent.getListeners(MouseListener.class);
			mouseEventOperator.addBindEventListener(operationType, sourceComponent, targetComponent, mouseEvnetListenerList);
		}
		else {
			ActionListener[] actionEvnetListenerList = (ActionListener[]) sourceComponent.getListeners(ActionListener.class);
			actionEventOperator.addBindEventListener(operationType, sourceComponent, targetComponent, actionEvnetListenerList);
		}

		return true;
	}

	public void bindRenderEvent() {
		if (this.checkComponent == null) {
			return;
		}


		// Binds the check box to the value component using the class-wide action type; a null
		// value component makes this a no-op.
		addInEventListener(CHECKBOX_ACTION_TYPE, this.checkComponent, this.valueComponent);

		// Binds the label to the check box through the mouse operator; skipped by the null check
		// when there is no label.
		addInEventListener(ComponentBindEventHandler.TRIGGET_CHECKBOX_OP, this.labelObject, this.checkComponent);
	}

	/**
	 * @return the isEnable
	 */
	public boolean isEnable() {
		// 如果不可視就無法啟用
		if (this.isVisable() == false) {
			// A hidden group counts as disabled whatever the check box says; with a JCheckBox the
			// answer is its selection, without one it is true.
			return false;
		}

		if (this.checkComponent instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) this.checkComponent;
			return checkBox.isSelected();
		}

		return true;
	}

	/**
	 * @return the valueComponent
	 */
	public JComponent getValueComponent() {
		return valueComponent;
	}

	/**
	 * @param valueComponent
	 *            the valueComponent to set
	 */
	public void setValueComponent(JComponent valueComponent) {
		this.valueComponent = valueComponent;
	}

	/**
	 * @return the metadataTag
	 */
	public String getMetadataTag() {
		return metadataTag;
	}

	/**
	 * @param metadataTag
	 *            the metadataTag to set
	 */
	public void setMetadataTag(String metadataTag) {
		this.metadataTag = metadataTag;
	}

	/**
	 * @return the labelObject
	 */
	public JComponent getLabelObject() {
		return this.labelObject;
	}

	/**
	 * @param labelObject
	 *            the labelObject to set
	 */
	public void setLabelObject(JComponent labelObject) {
		this.labelObject = labelObject;
	}

	/**
	 * @return the checkComponent
	 */
	public JComponent getCheckComponent() {
		return checkComponent;
	}

	/**
	 * @param checkComponent
	 *            the checkComponent to set
	 */
	public void setCheckComponent(JComponent checkComponent) {
		this.checkComponent = checkComponent;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the enable
	 */
	public Boolean getEnable() {
		return enable;
	}

	/**
	 * @param enable
	 *            the enable to set
	 */
	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	/**
	 * @return the visable
	 */
	public Boolean isVisable() {
		return visable;
	}

	/**
	 * @return true if applied, false if the group is always hidden
	 */
	public boolean setVisable(Boolean visable) {
		// The exception is thrown and caught at once only to print a stack trace showing the
		// caller; visable stays unchanged.
		if (this.isAlwaysHide()) {
			try {
				throw new Exception("This group is always hidden: " + this.getMetadataTag());
			}
			catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		// Widgets are updated before the field, and always-hidden groups never reach this point.
		this.setComponmentGroupVisable(visable);
		this.visable = visable;

		return true;
	}

	/**
	 * Set the component group is always hide
	 * 
	 * @param alwaysHide
	 */
	public void setAlwaysHide(boolean alwaysHide) {
		// Clearing alwaysHide shows the widgets at once even if visable was false; the visable
		// field itself is not touched.
		this.alwaysHide = alwaysHide;
		this.setComponmentGroupVisable(!alwaysHide);
	}

	/**
	 * @return the alwaysHide
	 */
	public boolean isAlwaysHide() {
		return alwaysHide;
	}

	/**
	 * @return the metadataObject
	 */
	public MXSTUDIO_METADATA getMetadataObject() {
		return metadataObject;
	}

	/**
	 * @param metadataObj
	 *            the metadataObject to set
	 */
	public void setMetadataObject(MXSTUDIO_METADATA metadataObj) {
		this.metadataObject = metadataObj;
	}

	/**
	 * @return the isValueComponent
	 */
	public boolean isValueComponent() {
		return isValueComponent;
	}

	/**
	 * @param isValueComponent
	 *            the isValueComponent to set
	 * @return the valueComponent
	 */
	public JComponent setValueComponent(boolean isValueComponent) {
		// Sets the flag and returns the current value component; the component itself is not
		// changed.
		this.isValueComponent = isValueComponent;
		return valueComponent;
	}

	/**
	 * Every path returns true; alwaysHide forces hiding, and the check box is shown only when both
	 * the request and the global check-box switch allow it.
	 */
	private boolean setComponmentGroupVisable(boolean bool) {
		if (this.isAlwaysHide()) {
			bool = false;
		}

		if (labelObject != null) {
			labelObject.setVisible(bool);
		}

		if (checkComponent != null) {
			checkComponent.setVisible(bool && ConfigManager.getInstance().isEnableCheckBox());
		}

		if (valueComponent != null) {
			valueComponent.setVisible(bool);
		}
		
		// A radio button's enclosing JPanel is shown or hidden together with it.
		if (valueComponent instanceof JRadioButton) {
			Container parent=valueComponent.getParent();
			if (parent instanceof JPanel) {
				parent.setVisible(bool);
			}			
		}

		return true;
	}

	/**
	 * Always-hidden groups are hidden; all others get the show effect, which the check box may
	 * modify.
	 */
	public boolean initailEffect() {
		if (this.isAlwaysHide()) {
			return setComponmentGroupVisable(false);
		}

		return triggerShowEffect();
	}

	public boolean triggerHideEffect() {
		return setValueComponmentEffect(false);
	}

	public boolean triggerShowEffect() {
		return setValueComponmentEffect(true);
	}

	/**
	 * Hiding is unconditional; showing depends on the check box whenever check boxes are globally
	 * on.
	 */
	private boolean setValueComponmentEffect(boolean bool) {
		if (valueComponent == null) {
			return false;
		}
		if (bool == false) {
			return setComponmentGroupVisable(false);
		}

		// With check boxes off globally, showing is plain visibility.
		if (ConfigManager.getInstance().isEnableCheckBox() == false) {
			return setComponmentGroupVisable(bool);
		}

		if (this.checkComponent == null) {
			return false;
		}

		// 如果不是使用CHECK BOX,就返回
		if (!(checkComponent instanceof JCheckBox)) {
			// With check boxes on but no JCheckBox the group is left as it is and false is
			// returned.
			return false;
		}

		JCheckBox checkBox = (JCheckBox) checkComponent;
		checkBox.setVisible(true);
		// The box's selection replaces the requested true, so an unchecked box leads to a disabled
		// or hidden value.
		bool = checkBox.isSelected();

		// enable處理
		if ((CHECKBOX_ACTION_TYPE & ComponentBindEventHandler.ENABLE_OP) > 0) {
			valueComponent.setEnabled(bool);
			valueComponent.setVisible(true);

			if (labelObject != null) {
				labelObject.setEnabled(bool);
				labelObject.setVisible(true);
			}

			// 有必要再開enable才開啟visable
			if (bool) {
				this.setVisable(true);
			}
		}

		// visable處理
		if ((CHECKBOX_ACTION_TYPE & ComponentBindEventHandler.VISABLE_OP) > 0) {
			valueComponent.setVisible(bool);

			if (labelObject != null) {
				labelObject.setVisible(true);
			}
		}

		return true;
	}

	public boolean setValueComponmentEnable(boolean enable) {
		if (valueComponent == null) {
			return false;
		}

		valueComponent.setEnabled(enable);

		return true;
	}

	/**
	 * A custom assign model replaces the default per-widget assignment completely.
	 */
	public boolean assignComponmentValue(String value) {
		if (this.valueComponent == null) {
			return false;
		}

		if (this.customerAssignModel != null) {
			return this.customerAssignModel.assignValue(value);
		}

		return this.setComponmentValue(value);
	}

	/**
	 * A failed apply is logged, and it throws only in develop mode; otherwise true is returned
	 * whether or not the widget accepted the value.
	 */
	public boolean setComponmentValue(String value) {
		if (this.valueComponent == null) {
			return false;
		}

		if (this.isValueComponent == false) {
			return false;
		}

		boolean ret = setComponmentValue(this.valueComponent, value);
		if (ret == false) {
			System.out.println("IW.ComGrp: apply val failed: " + this.getMetadataTag() + ", value: " + value);
			if (WirelessCmd.isDevelop) {
				throw new UnsupportedOperationException("Not supported UI type: " + this.getMetadataTag());
			}
		}
		else {
			if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
				System.out.println("IW.ComGrp: applied config: " + this.getMetadataTag() + ", value: " + value);
			}
		}

		return true;
	}

	/**
	 * Set component's value with string type
	 * 
	 * @param component
	 *            component to assign value
	 * @param value
	 *            string type value
	 * @return true if the value was applied
	 */
	public static boolean setComponmentValue(JComponent component, String value) {
		String retValue = null;

		if (component instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) component;

			// String combo
			Object selectModel = comboBox.getModel();
			if (selectModel instanceof String) {
				comboBox.setSelectedItem(value);
			}
			else if (selectModel instanceof Integer) {
				comboBox.setSelectedItem(Integer.valueOf(value));
			}
			else if (selectModel instanceof DefaultComboBoxModel) {
				DefaultComboBoxModel comboModel = (DefaultComboBoxModel) selectModel;
				Object selectObj = comboModel.getSelectedItem();
				if (component.getName() != null && component.getName().contains("IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channel#")) {
					int a = 10;
				}

				if (selectObj == null) {
					return false;
				}

				if (selectObj instanceof ComboItem) {
					return ComboItem.setSelectdComboItemValue(comboBox, value);
				}
				else if (selectObj instanceof String) {
					comboBox.setSelectedItem(value);
					return true;
				}
				else if (selectObj instanceof Integer) {
					comboBox.setSelectedItem(Integer.valueOf(value));
					return true;
				}
				else {
					throw new UnsupportedOperationException("Not supported combo type: " + component.getName());
				}
			}

			return false;
		}
		else if (component instanceof JTextField) {
			JTextField textField = (JTextField) component;
			textField.setText(value);
		}
		else if (component instanceof JRadioButton) {
			JRadioButton radioButton = (JRadioButton) component;
			// Selects the button only when its upper-cased accessible name equals the value
			// exactly, e.g. name "Auto" matches "AUTO" but not "auto"; a mismatch leaves the
			// button as it is and still returns true.
			if (radioButton.getAccessibleContext().getAccessibleName().toUpperCase().equals(value)) {
				if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
					System.out.println("IW.ComGrp: JRadioButton: selected " + component.getName() + "value:" + value);
				}

				radioButton.setSelected(true);
			}
			else {
				if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
					System.out.println("IW.ComGrp: JRadioButton: " + component.getName() + "value:" + value);
				}
			}
		}
		else if (component instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) component;
			// Only the exact string "ENABLE" selects the box; any other value, including "enable",
			// clears it.
			checkBox.setSelected(value.equals("ENABLE"));
		}
		else if (component instanceof JPasswordField) {
			JPasswordField passwordField = (JPasswordField) component;
			String text = value;
			passwordField.setText(text);
		}
		else {
			return false;
		}

		return true;
	}

	/**
	 * Get this component group's UI value with string type
	 * 
	 * @return string type value, null for no value
	 */
	public String getComponentValue() {
		// Null both when there is no widget and when the group is marked as holding no value.
		if (this.valueComponent == null) {
			return null;
		}

		if (!this.isValueComponent) {
			return null;
		}

		return getComponentValue(this.valueComponent);
	}

	/**
	 * Get component's value with string type
	 * 
	 * @param component
	 *            component to get value
	 * @return string type value, null for no value
	 */
	public static String getComponentValue(JComponent component) {
		// Mirrors setComponmentValue: combo boxes give the String, the Integer as text or the
		// ComboItem key (null for any other or empty selection); radio buttons give their
		// upper-cased accessible name only when selected; check boxes give "ENABLE" or "DISABLE";
		// unknown widget types throw instead of returning null.
		String retValue = null;
		if (component instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) component;
			Object selectItem = comboBox.getSelectedItem();
			if (selectItem instanceof String) {
				retValue = comboBox.getSelectedItem().toString();
			}
			else if (selectItem instanceof Integer) {
				int selValue = (Integer) comboBox.getSelectedItem();
				retValue = String.valueOf(selValue);
			}
			else if (selectItem instanceof ComboItem) {
				ComboItem item = (ComboItem) comboBox.getSelectedItem();
				retValue = item.getKey();
			}

			return retValue;
		}

		if (component instanceof JTextField) {
			JTextField textField = (JTextField) component;
			retValue = textField.getText();

			return retValue;
		}

		if (component instanceof JRadioButton) {
			JRadioButton radioButton = (JRadioButton) component;
			if (radioButton.isSelected() == true) {
				retValue = radioButton.getAccessibleContext().getAccessibleName().toUpperCase();
			}

			return retValue;
		}

		if (component instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) component;
			retValue = checkBox.isSelected() ? "ENABLE" : "DISABLE";

			return retValue;
		}

		if (component instanceof JPasswordField) {
			JPasswordField passwordField = (JPasswordField) component;
			retValue = new String(passwordField.getPassword());

			return retValue;
		}

		throw new UnsupportedOperationException("Not supported UI type.");

	}

}
