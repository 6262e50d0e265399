/*
 * Ties the Swing widgets for one setting into a group: a value component, an optional label and an
 * optional enabling check box. The group reads and writes the setting as a string and keeps the
 * widgets' visibility and enabled state in step. Construction runs init, which qualifies the
 * metadata tag with the parent panel's WLAN section, names the value component and check box after
 * it, may restore the check box from ConfigManager, and binds render events. The addListen...
 * methods wire this group's value or check component to targets through two static
 * EvnetOperationClass operators that every group shares; when a target belongs to another group on
 * the same settings panel, the binding also reaches that group's check box, label and listeners.
 * Visibility goes through setComponmentGroupVisible, which obeys alwaysHide, and initailEffect
 * sets that flag from the only-support and not-support lists.
 */
package com.peldara.mxstudio.iw.ui.component;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.handler.ComponentGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.ComponentSetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.CustomValueChecker;
import com.peldara.mxstudio.iw.ui.verifyers.IW_VerifyMsgInterface;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ComponentGroup {
    /**
     * Prefix of every check box name that init builds, followed by the dotted section name and the
     * qualified tag.
     */
    public static final String Visible_CHECK_BOX_PREFIX = "iw.VisibleCheckBox.";
    /**
     * When false, getComponentValue returns null, setComponmentValue returns false, setGroupEffect
     * only toggles the value component, and getLocationY returns 0.
     */
    private boolean isValueComponent = true;
    /**
     * Set to true only by the visible-component constructor or the setter; nothing in this class
     * reads it except its getter.
     */
    private boolean isCheckVisibleComponent = false;
    private JComponent valueComponent;                  // Value component
    /**
     * Keeps the tag exactly as passed to init, while metadataTag receives the section-qualified
     * form.
     */
    private String orginalMetadataTag = "";
    private String metadataTag = "";               // Metadata Tag
    private MXSTUDIO_METADATA metadataObject = null;    // Metadata object
    private JComponent labelObject = null;
    private JComponent checkComponent = null;
    private JComponent parenetComponent = null;
    private String label = "";                          // Label String
    /**
     * Only read and written through getEnable and setEnable; isEnabled works from visibility and
     * the check box instead.
     */
    private Boolean enable = true;                         // Enable
    /**
     * Written by setVisible; isVisible ignores it and asks the value component and alwaysHide.
     */
    private Boolean Visible = true;                         // Visible
    /**
     * While true, setComponmentGroupVisible forces every part hidden and setVisible refuses to
     * run. applyOnlySupportFlag sets it, and initailEffect(mode, model) may clear it.
     */
    private Boolean alwaysHide = false;                    // Always hide
    /**
     * Holds String model fragments, matched as substrings, and AWK_OPMODE_TYPE values, matched by
     * identity. Any match hides the group.
     */
    private List<Object> notSupportFlag = new ArrayList<Object>();
    /**
     * Same element kinds as notSupportFlag, but here a match is required for the group to stay
     * shown.
     */
    private List<Object> onlySupportFlag = new ArrayList<Object>();
    // Static event operation
    public static EvnetOperationClass<MouseListener> mouseEventOperator = new EvnetOperationClass<>();
    /**
     * Shared operator for ActionListener-based bindings, used by addInEventListener and the
     * trigger and visibility helpers.
     */
    public static EvnetOperationClass<ActionListener> actionEventOperator = new EvnetOperationClass<>();

    // constant value
    public static final Byte CHECKBOX_ACTION_TYPE = ComponentBindEventHandler.ENABLE_OP;

    // Part Component
    protected HashMap<String, ComponmentRelation> componmentRelation = new HashMap<String, ComponmentRelation>();
    // Depeneded ComponentList
    protected ArrayList<JComponent> triggerComponentList = new ArrayList<JComponent>();

    // Custom model
    protected ComponmentValueAssignModel customerAssignModel = null;


    /**
     * Public hooks for custom value writing and reading. Install them through applySetValueHandler
     * and applyGetValueHandler so that each handler gets a back-reference to this group.
     */
    public ComponentSetValueHandler setValueHnadler = null;
    public ComponentGetValueHandler getValueHandler = null;

    /**
     * Optional checker queried by isCustomValueEnable and isCustomValueVisible.
     */
    protected CustomValueChecker customValueChecker = null;

    /**
     * Groups that carry no value report 0 instead of a position.
     */
    public int getLocationY() {
        if (!isValueComponent) {
            return 0;
        }
        return valueComponent.getY();
    }


    /**
     * Replaces any earlier checker; passing null removes it.
     */
    public void applyCustomValueChecker(CustomValueChecker customChecker) {
        this.customValueChecker = customChecker;
    }

    public void getCustomValueChecker(CustomValueChecker customChecker) {
        this.customValueChecker = customChecker;
    }

    public boolean hasCustomValueChecker() {
        return this.customValueChecker != null;
    }


    /**
     * The checker must already be set; call hasCustomValueChecker first, otherwise this
     * dereferences null.
     */
    public boolean isCustomValueEnable() {
        return this.customValueChecker.isEnable();
    }

    public boolean isCustomValueVisible() {
        return this.customValueChecker.isVisible();
    }


    /**
     * The handler must be non-null because it is told which group owns it. Returns this so that
     * calls can be chained.
     */
    public ComponentGroup applySetValueHandler(ComponentSetValueHandler handler) {
        this.setValueHnadler = handler;
        handler.setComponentGroup(this);
        return this;
    }

    public ComponentGroup applyGetValueHandler(ComponentGetValueHandler handler) {
        this.getValueHandler = handler;
        handler.setComponentGroup(this);
        return this;
    }

    public boolean haveSetValueHandler() {
        if (this.setValueHnadler != null) {
            return true;
        }
        return false;
    }

    public boolean haveGetValueHandler() {
        if (this.getValueHandler != null) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the check component is a JCheckBox, so groups without a check box ignore
     * the call.
     */
    public void setCheckBoxSelectedStatus(boolean isChecked) {
        if (!(this.checkComponent instanceof JCheckBox)) {
            return;
        }
        ((JCheckBox) this.checkComponent).setSelected(isChecked);
    }

    public boolean ExceptionHandler(String tagName, String value) {
        if (tagName.contains("channel#")) {
        }
        return false;
    }

    /**
     * Returns the caller's default when there is no JCheckBox or the check box is hidden. A hidden
     * box therefore never counts as unchecked.
     */
    public boolean isCheckBoxChecked(boolean defaultReturn) {
        // Not check result
        if (!(this.checkComponent instanceof JCheckBox)) {
            return defaultReturn;
        }
        if (!this.checkComponent.isVisible()) {
            return defaultReturn;
        }
        return ((JCheckBox) this.checkComponent).isSelected();
    }

    /**
     * Full constructor; the tag is wrapped in a metadata object named "N/A" by the compatible
     * init.
     */
    public ComponentGroup(JComponent parent, JComponent valueComponent, String metaDataTag, JComponent labelObj, JComponent checkComponent) {
        this.init(parent, valueComponent, metaDataTag, labelObj, checkComponent);
    }

    /**
     * Has no parent and an empty tag, so init only runs bindRenderEvent, and the select-all
     * listener is skipped because there is no settings panel.
     */
    public ComponentGroup(JComponent valueComponent, JComponent labelObj, JComponent checkComponent) {
        this.init(null, valueComponent, "", labelObj, checkComponent);
    }

    /**
     * Because metadataObject is already set here, init updates this same object with the
     * section-qualified tag instead of creating a new one.
     */
    public ComponentGroup(JComponent parent, JComponent valueComponent, String metaDataTag, String metaDataName, JComponent labelObj, JComponent checkComponent) {
        // new metadata object
        this.metadataObject = new MXSTUDIO_METADATA(metaDataTag, metaDataName, "N/A");
        // Init
        this.init(parent, valueComponent, this.metadataObject, labelObj, checkComponent);
    }

    /**
     * The caller's metadata object is kept and mutated by init, which overwrites its name and tag.
     */
    public ComponentGroup(JComponent parent, JComponent valueComponent, MXSTUDIO_METADATA metaDataObject, JComponent labelObj, JComponent checkComponent) {
        this.metadataObject = metaDataObject;
        // Init
        this.init(parent, valueComponent, metaDataObject, labelObj, checkComponent);
    }

    /**
     * For a component whose visibility alone is managed: no label, no check box and no tag, so
     * init only binds render events.
     */
    public ComponentGroup(JComponent parent, JComponent VisibleComponent) {
        this.isValueComponent = false;
        this.setCheckVisibleComponent(true);
        this.init(parent, VisibleComponent, "", null, null);
    }

    /**
     * The first component creates a group as a non-value group. Each later component flips that
     * group to non-value again and binds the shared check box to it with CHECKBOX_ACTION_TYPE. The
     * group object is dropped, so its effect lives only in the listeners.
     */
    public static void GenerationRelationGroup(JComponent parent, JComponent valueComponents[], JComponent labelObj, JComponent checkComponent) {
        ComponentGroup grp1 = null;
        for (JComponent comp : valueComponents) {
            if (grp1 == null) {
                grp1 = new ComponentGroup(parent, comp, labelObj, checkComponent);
            } else {
                grp1.isValueComponent = false;
                grp1.addInEventListener(ComponentGroup.CHECKBOX_ACTION_TYPE, checkComponent, comp);
            }
        }
    }

    /**
     * Marks the group as non-value before init, so value reads and writes are refused.
     */
    public ComponentGroup(JComponent parent, JComponent valueComponent, JComponent labelObj, JComponent checkComponent) {
        this.isValueComponent = false;
        this.init(parent, valueComponent, "", labelObj, checkComponent);
    }

    // Compatible
    public void init(JComponent parent, JComponent valueComponent, String metaDataTag, JComponent labelObj, JComponent checkComponent) {
        // The "N/A" name is treated as no name by the main init, so the label text is left
        // unchanged.
        this.init(parent, valueComponent, new MXSTUDIO_METADATA(metaDataTag, "N/A", "N/A"), labelObj, checkComponent);
    }

    // main
    public void init(JComponent parent, JComponent valueComponent, MXSTUDIO_METADATA metaData, JComponent labelObj, JComponent checkComponent) {
        this.valueComponent = valueComponent;
        this.labelObject = labelObj;
        this.checkComponent = checkComponent;
        this.parenetComponent = parent;
        boolean isDoubleBuffer = true;
        boolean isRelationComponent = false;    // Control visible
        // With an empty tag, no double buffering, naming or check box configuration happens, and
        // only events are bound.
        if (metaData.getTag().length() <= 0) {
            this.bindRenderEvent();
            return;
        }

        // Set double buffer
        if (this.checkComponent != null) {
            this.checkComponent.setDoubleBuffered(isDoubleBuffer);
        }
        if (this.parenetComponent != null) {
            this.parenetComponent.setDoubleBuffered(isDoubleBuffer);
        }
        if (this.valueComponent != null) {
            this.valueComponent.setDoubleBuffered(isDoubleBuffer);
        }
        if (this.labelObject != null) {
            this.labelObject.setDoubleBuffered(isDoubleBuffer);
            // Storage label value
            if (this.labelObject instanceof JRadioButton) {
                this.setLabelString(((JRadioButton) this.labelObject).getText());
            } else {
                this.setLabelString(((JLabel) this.labelObject).getText());
            }
            // Not relation component
            if (!isRelationComponent) {
                // Setting label
                if (this.labelObject instanceof JLabel
                        && metaData.getName() != null && !metaData.getName().isEmpty() && !metaData.getName().equals("N/A")) {
                    JLabel panelObj = (JLabel) this.labelObject;
                    panelObj.setText(metaData.getName());
                }
            }
        }


        // Storage  group metadata tag
        this.orginalMetadataTag = metaData.getTag();
        // metadataTag holds the raw tag only for a moment and is replaced below by the qualified
        // form.
        this.metadataTag = metaData.getTag();
        // Get wlan section name
        String parentSectionName = "";
        // Only a settings panel supplies a section name; any other parent leaves it empty.
        if (parent != null
                && parent instanceof MXSTUDIO_IW_SETTING_PANEL) {
            parentSectionName = ((MXSTUDIO_IW_SETTING_PANEL) parent).getCurrentWlanSectionName();
        }

        String moreInfoMetaDataTag = "";
        // Example: section "S1" and tag "tx" give "S1@wlanIdxTkn@tx". With no section the
        // qualified tag stays empty.
        if (parentSectionName.length() > 0) {
            moreInfoMetaDataTag = parentSectionName + "@wlanIdxTkn@" + metaData.getTag();
        }
        // An empty qualified tag makes applyMetadataTag2ComponentName return early, so the value
        // component keeps its name.
        this.metadataTag = moreInfoMetaDataTag;
        // apply component name
        this.applyMetadataTag2ComponentName();
        // The metadata object always carries the qualified tag, even when it is empty.
        if (this.metadataObject == null) {
            this.metadataObject = new MXSTUDIO_METADATA(moreInfoMetaDataTag, metaData.getName());
        } else {
            this.metadataObject.setName(metaData.getName());
            this.metadataObject.setTag(moreInfoMetaDataTag);
        }
        // Building check box name
        String checkBoxSectionName = "";
        // With section "S1" this gives ".S1.", so the check box name becomes
        // "iw.VisibleCheckBox..S1.S1@wlanIdxTkn@tx".
        if (parentSectionName.length() > 0) {
            checkBoxSectionName = "." + parentSectionName + ".";
        }

        // Without a check box the method ends here, and bindRenderEvent is not called on this
        // path.
        if (this.checkComponent == null) return;
        // Set tag to name
        if (metaData.getTag().length() > 0) {
            if (this.checkComponent != null) {
                this.checkComponent.setName(Visible_CHECK_BOX_PREFIX + checkBoxSectionName + moreInfoMetaDataTag);
            }
        }

        // When check boxes are turned off in the configuration, the box is hidden and the method
        // returns before any binding. The check component must already have a parent for validate.
        if (!ConfigManager.getInstance().isEnableCheckBox()) {
            // Hide check box
            if (this.checkComponent != null) {
                this.checkComponent.setVisible(false);
                this.checkComponent.getParent().validate();
            }
            return;
        }

        // The fixed action type decides the mode: with the Visible_OP bit the box is shown,
        // otherwise it is enabled.
        if ((ComponentGroup.CHECKBOX_ACTION_TYPE & ComponentBindEventHandler.Visible_OP) == ComponentBindEventHandler.Visible_OP) {
            this.checkComponent.setVisible(true);
        } else {
            this.checkComponent.setEnabled(true);
        }
        // load config
        if (this.checkComponent == null) return;
        // The saved state is looked up by the check box name built above. The box comes up checked
        // only if both the saved state and the WirelessCmd load toggle allow it.
        boolean checked = ConfigManager.getInstance().isCheckBoxConfigChecked(this.checkComponent.getName());
        checked = checked && WirelessCmd.isLoadCheckBoxStatus; /* Check toggle */
        if (this.checkComponent instanceof JCheckBox) {
            ((JCheckBox) this.checkComponent).setSelected(checked);
        }

        // Re-validates the parent so that layout follows the visibility change, then wires the
        // render events.
        this.checkComponent.getParent().validate();
        this.bindRenderEvent();
    }

    /**
     * Appends "<tag>" to any existing name. Example: name "rate" and tag "S1@wlanIdxTkn@tx" give
     * "rate<S1@wlanIdxTkn@tx>". Each call appends again, so repeated calls grow the name.
     */
    protected void applyMetadataTag2ComponentName() {
        if (this.valueComponent == null) return;
        if (this.metadataTag.length() == 0) return;
        // Build relation string
        String configTag = "<%s>";
        configTag = String.format(configTag, this.metadataTag);
        if (this.valueComponent.getName() != null) {
            this.valueComponent.setName(this.valueComponent.getName() + configTag);
        } else {
            this.valueComponent.setName(configTag);
        }
    }


    /**
     * Returns false and binds nothing if either component is null or the type is 0. The bindings
     * go into the shared static operators together with the source's current listeners and this
     * group.
     */
    public boolean addInEventListener(Byte operationType, JComponent sourceComponent, JComponent targetComponent) {
        if (sourceComponent == null || targetComponent == null) return false;
        // Invalid operate
        if (operationType == 0) return false;
        // The check box trigger bit goes through the mouse operator and takes priority over every
        // other bit.
        if ((operationType & ComponentBindEventHandler.TRIGGET_CHECKBOX_OP) > 0) {
            MouseListener mouseEvnetListenerList[] = sourceComponent.getListeners(MouseListener.class);
            this.mouseEventOperator.addEventOperation(ComponentBindEventHandler.TRIGGET_CHECKBOX_OP, sourceComponent, targetComponent, mouseEvnetListenerList, this);
            // Combo not bind mouse event, therefore combo effect cannot trigger mouse event
        } else if ((operationType & ComponentBindEventHandler.ENABLE_VALUE_ACTION) > 0) {
            // Any type that contains the value-action bit is passed whole to the action operator
            // as one binding.
            ActionListener actionEvnetListenerList[] = sourceComponent.getListeners(ActionListener.class);
            this.actionEventOperator.addEventOperation(operationType, sourceComponent, targetComponent, actionEvnetListenerList, this);
        } else {
            // Bind each operation bit separately
            for (int i = 0; i < 32; i++) {
                byte checkType = (byte) (1 << i);
                if ((operationType & checkType) != 0) {
                    ActionListener actionEvnetListenerList[] = sourceComponent.getListeners(ActionListener.class);
                    this.actionEventOperator.addEventOperation(checkType, sourceComponent, targetComponent, actionEvnetListenerList, this);
                }
            }
        }
        return true;
    }


    /**
     * Every addListen... helper uses this group as the source and returns this. They differ only
     * in the operation bits passed to addListenRenderEventComponent.
     */
    public ComponentGroup addListenComboValueToVisibleTarget(JComponent target) {
        this.addListenRenderEventComponent((byte) (ComponentBindEventHandler.ENABLE_VALUE_ACTION | ComponentBindEventHandler.Visible_OP), this, target);
        return this;
    }

    /**
     * A null checker leaves any existing checker in place; the binding is made either way.
     */
    public ComponentGroup addCustomValueToVisible(CustomValueChecker valueChecker, JComponent target) {
        if (valueChecker != null) {
            this.applyCustomValueChecker(valueChecker);
        }
        this.addListenRenderEventComponent((byte) (ComponentBindEventHandler.ENABLE_VALUE_ACTION | ComponentBindEventHandler.Visible_OP), this, target);
        return this;
    }

    public ComponentGroup addListenComboValueToEnableVisibleTarget(JComponent target) {
        this.addListenRenderEventComponent((byte) (ComponentBindEventHandler.ENABLE_OP | ComponentBindEventHandler.ENABLE_VALUE_ACTION | ComponentBindEventHandler.Visible_OP), this, target);
        return this;
    }

    public ComponentGroup addListenComboValueToEnableTarget(JComponent target) {
        this.addListenRenderEventComponent((byte) (ComponentBindEventHandler.ENABLE_OP | ComponentBindEventHandler.ENABLE_VALUE_ACTION), this, target);
        return this;
    }

    /**
     * Has no value-action bit, so only the check component is bound to the target.
     */
    public ComponentGroup addListenCheckEvnetToEnableAndVisibleTarget(JComponent target) {
        this.addListenRenderEventComponent((byte) (ComponentBindEventHandler.ENABLE_OP | ComponentBindEventHandler.Visible_OP), this, target);
        return this;
    }

    public ComponentGroup addListenCheckEventToVisibleTarget(JComponent target) {
        this.addListenRenderEventComponent((ComponentBindEventHandler.Visible_OP), this, target);
        return this;
    }

    public ComponentGroup addListenCheckEventToEnableTarget(JComponent target) {
        this.addListenRenderEventComponent((ComponentBindEventHandler.ENABLE_OP), this, target);
        return this;
    }

    /**
     * Binds the value and check components of the source group to the target.
     *
     * @param operationType
     * @param sourceGrp
     * @param target
     */
    public ComponentGroup addListenRenderEventComponent(Byte operationType, ComponentGroup sourceGrp, JComponent target) {
        // Invalid operate
        if (target == null || sourceGrp == null) {
            return this;
        }
        // Equal hash codes are treated as the same component, so a check box is never bound to
        // hide itself. The source group must have a check component for this comparison.
        if (sourceGrp.getCheckComponent().hashCode() == target.hashCode()) {
            // this judge avioding all components hidden.
            return this;
        }

        // Starts as true, so the check box binding below still runs when the type has no
        // value-action bit.
        boolean ret = true;
        // bind hide and show action
        if ((operationType & (ComponentBindEventHandler.ENABLE_VALUE_ACTION)) != 0) {
            // Binds the source's value component to the target. The result decides whether the
            // check box binding is attempted at all.
            ret = sourceGrp.addInEventListener(operationType, sourceGrp.getValueComponent(), target);
        }
        if (!ret) {
            // The exception is created only so that the logger records a stack trace with the
            // failed type and target name.
            try {
                throw new Exception("Bind failed: type=" + operationType.toString() + ", com=" + target.getName());
            } catch (Exception ex) {
                Logger.getLogger(ComponentGroup.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // bind checkbox
        if (ret) {
            // The mask is ENABLE_VALUE_ACTION with its lowest bit flipped; ANDing it with the type
            // picks the bits that the check component binds. A result of 0 makes
            // addInEventListener return false.
            int testType = ComponentBindEventHandler.ENABLE_VALUE_ACTION ^ 1;
            ret = sourceGrp.addInEventListener((byte) (operationType & (testType)), sourceGrp.getCheckComponent(), target);
        }
        // A source that is always hidden hides its target right away, whether or not the binding
        // succeeded.
        if (sourceGrp.isAlwaysHide()) {
            target.setVisible(false);
        }
        if (!ret) {
            try {
                throw new Exception("Bind failed: type=" + operationType.toString() + ", com=" + target.getName());
            } catch (Exception ex) {
                Logger.getLogger(ComponentGroup.class.getName()).log(Level.INFO, null, ex);
            }
        }
        //Storage show and hide relation to ComponentGroup List.
        if (sourceGrp.getParentComponent() == null) return this;
        // The rest of the method only applies when the target is the value component of another
        // group on the same settings panel.
        if (!(sourceGrp.getParentComponent() instanceof MXSTUDIO_IW_SETTING_PANEL)) {
            return this;
        }
        // Looks up the group that owns the target, so that its check box and label follow the same
        // rule as its value component.
        ComponentGroup findGrp = ((MXSTUDIO_IW_SETTING_PANEL) sourceGrp.getParentComponent()).getComponentGroupViaValueComponment(target);
        if (findGrp == null) return this;
        // Always-hidden status spreads to the dependent group, so later setVisible calls on that
        // group are refused.
        if (sourceGrp.isAlwaysHide()) {
            findGrp.setAlwaysHide(true);
        }
        // Bind value action
        if ((operationType & (ComponentBindEventHandler.ENABLE_VALUE_ACTION)) != 0) {
            // The value binding is repeated for the dependent group's check box and label; null
            // ones are skipped by addInEventListener.
            sourceGrp.addInEventListener(operationType, sourceGrp.getValueComponent(), findGrp.getCheckComponent());
            sourceGrp.addInEventListener(operationType, sourceGrp.getValueComponent(), findGrp.getLabelObject());
        }
        // bind check action
        int testType = ComponentBindEventHandler.ENABLE_VALUE_ACTION ^ 1;
        // The check component is bound to the dependent check box and label with the same masked
        // type.
        sourceGrp.addInEventListener((byte) (operationType & (testType)), sourceGrp.getCheckComponent(), findGrp.getCheckComponent());
        sourceGrp.addInEventListener((byte) (operationType & (testType)), sourceGrp.getCheckComponent(), findGrp.getLabelObject());

        // bind other card component event
        JComponent checkComponent = findGrp.getCheckComponent();
        if (checkComponent == null) return this;
        // The dependent check box's existing action listeners are reused, so targets that already
        // depend on it get bound to this source too and the chain cascades.
        ActionListener actionEvnetListenerList[] = checkComponent.getListeners(ActionListener.class);
        if (actionEvnetListenerList == null) {
            return this;
        }
        if (actionEvnetListenerList.length == 0) {
            return this;
        }
        sourceGrp.bindedEventByListenerList(operationType, actionEvnetListenerList);
        return this;
    }

    /**
     * Binds this group's check component to each target in the map. Null targets, and any target
     * whose hash code matches this group's check, label or value component, are skipped. This
     * needs all three components to be non-null.
     */
    public void bindedEventByTargetList(Byte operationType, HashMap<Integer, JComponent> componentList) {
        for (Map.Entry<Integer, JComponent> entry : componentList.entrySet()) {
            JComponent target = entry.getValue();
            if (target == null) {
                continue;
            }
            if (this.getCheckComponent().hashCode() == target.hashCode() || this.getLabelObject().hashCode() == target.hashCode() || this.getValueComponent().hashCode() == target.hashCode()) {
                continue;
            }
            addInEventListener(operationType, this.getCheckComponent(), target);
        }
    }

    /**
     * Only ComponentBindEventHandler listeners are used. Each contributes its own operation bits,
     * ORed with the given type, for all of its targets.
     */
    public void bindedEventByListenerList(Byte operationType, ActionListener ListenerList[]) {
        for (int i = 0; i < ListenerList.length; ++i) {
            ActionListener listener = ListenerList[i];
            if (listener == null) {
                continue;
            }
            // check type is correct
            if (listener instanceof ComponentBindEventHandler) {

                ComponentBindEventHandler handler = (ComponentBindEventHandler) listener;
                if (handler == null) {
                    continue;
                }
                // Handlers that trigger a check box are skipped, so label-to-check-box mouse links
                // are not copied onward.
                if ((handler.getOperation() & (ComponentBindEventHandler.TRIGGET_CHECKBOX_OP)) > 0) {
                    // Don't trigger checkbox
                } else {
                    HashMap<Integer, JComponent> targetList = handler.getTargetComponmentList();
                    if (targetList == null) {
                        continue;
                    }
                    this.bindedEventByTargetList((byte) (operationType | handler.getOperation()), targetList);
                }
            }
        }
    }

    /**
     * Needs a check component. A JCheckBox on a settings panel gets a listener that refreshes the
     * panel's select-all state. Each call adds another such listener, so calling it twice
     * refreshes twice per change.
     */
    public void bindRenderEvent() {
        if (this.checkComponent == null) {
            return;
        }
        // Bind group select event handler
        if (this.checkComponent instanceof JCheckBox
                && this.parenetComponent instanceof MXSTUDIO_IW_SETTING_PANEL
                && this.parenetComponent != null) {
            JCheckBox checkBox = (JCheckBox) this.checkComponent;

            checkBox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    ((MXSTUDIO_IW_SETTING_PANEL) ComponentGroup.this.parenetComponent).refreashSelectAllStatus();
                }
            });

        }
        // Value component
        this.addInEventListener(ComponentGroup.CHECKBOX_ACTION_TYPE, this.checkComponent, this.valueComponent);
        // The check box then drives the value component and the label with CHECKBOX_ACTION_TYPE,
        // and the label is registered as a mouse source targeting the check box.
        this.addInEventListener(ComponentGroup.CHECKBOX_ACTION_TYPE, this.checkComponent, this.labelObject);
        // This label bind checkbox
        this.addInEventListener(ComponentBindEventHandler.TRIGGET_CHECKBOX_OP, this.labelObject, this.checkComponent);
    }

    /**
     * A hidden group is never enabled. A group with a JCheckBox is enabled exactly when the box is
     * selected, and one without a check box is enabled whenever it is visible.
     */
    public boolean isEnabled() {
        if (!isVisible()) {
            return false;
        }
        if (this.checkComponent instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox) this.checkComponent;
            return checkBox.isSelected();
        }
        return true;
    }

    public JComponent getValueComponent() {
        return valueComponent;
    }

    public void setValueComponent(JComponent valueComponent) {
        this.valueComponent = valueComponent;
    }

    public String getOrignalMetadataTag() {
        return orginalMetadataTag;
    }

    public String getMetadataTag() {
        return metadataTag;
    }

    public void setMetadataTag(String metadataTag) {
        this.metadataTag = metadataTag;
    }

    public JComponent getLabelObject() {
        return labelObject;
    }

    public void setLabelObject(JComponent labelObject) {
        this.labelObject = labelObject;
    }

    public JComponent getCheckComponent() {
        return checkComponent;
    }

    /**
     * The new state is the AND of the current state and the argument, so this can clear a box but
     * never check one. Example: selected and false gives unselected; unselected and true stays
     * unselected.
     */
    public void resetCheckComponent(boolean checked) {
        if (!(this.checkComponent instanceof JCheckBox)) {
            return;
        }
        JCheckBox checkBox = (JCheckBox) this.checkComponent;
        bindComponentSet:
        {
            boolean isChecked = checkBox.isSelected() && checked ;
            checkBox.setSelected(isChecked);
        }

    }

    public void setCheckComponent(JComponent checkComponent) {
        this.checkComponent = checkComponent;
    }

    /**
     * @return the label
     */
    public String getLabelString() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabelString(String label) {
        this.label = label;
    }

    public java.lang.Boolean getEnable() {
        return enable;
    }

    public void setEnable(java.lang.Boolean enable) {
        this.enable = enable;
    }

    /**
     * Needs a non-null value component. The non-short-circuit & still gives false whenever
     * alwaysHide is set.
     */
    public java.lang.Boolean isVisible() {
        return (this.valueComponent.isVisible() & !this.alwaysHide);
    }

    /**
     * An always-hidden group prints a stack trace and returns false, leaving its components and
     * the Visible field unchanged.
     */
    public boolean setVisible(java.lang.Boolean visible) {

        if (this.alwaysHide) {
            try {
                throw new Exception("This group is always hidden: " + getMetadataTag());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        this.setComponmentGroupVisible(visible);
        this.Visible = visible;
        return true;
    }


    /**
     * Applies at once: true hides every part, and false shows them again through the normal
     * visibility path.
     */
    public ComponentGroup setAlwaysHide(boolean alwaysHide) {
        this.alwaysHide = alwaysHide;
        this.setComponmentGroupVisible(!alwaysHide);
        return this;
    }

    public boolean isAlwaysHide() {
        return this.alwaysHide;
    }

    public MXSTUDIO_METADATA getMetadataObject() {
        return metadataObject;
    }

    public void setMetadataObject(MXSTUDIO_METADATA metadataObj) {
        this.metadataObject = metadataObj;
    }

    public boolean isValueComponent() {
        return this.isValueComponent;
    }

    public ComponentGroup setCheckVisibleComponent(boolean value) {
        this.isCheckVisibleComponent = value;
        return this;
    }

    public boolean isCheckVisibleComponent() {
        return this.isCheckVisibleComponent;
    }

    public JComponent setValueComponent(boolean isValueComponent) {
        this.isValueComponent = isValueComponent;
        return this.valueComponent;
    }


    public JComponent getParentComponent() {
        return parenetComponent;
    }

    /**
     * Shows or hides the label, check box and value component, then passes the state to the
     * components they are bound to. alwaysHide overrides a true argument. Always returns true.
     */
    private boolean setComponmentGroupVisible(boolean bool) {
        if (alwaysHide) {
            bool = false;
        }
        if (this.labelObject != null) {
            this.labelObject.setVisible(bool);
        }
        if (this.checkComponent != null) {
            bindComponentSetVisible:
            {
                // The check box is shown only if check boxes are also enabled in the
                // configuration.
                this.checkComponent.setVisible(bool && ConfigManager.getInstance().isEnableCheckBox());
            }
        }
        if (this.valueComponent != null) {
            this.valueComponent.setVisible(bool);
        }

        // A radio button sits in its own panel, so that panel is toggled too.
        if (this.valueComponent instanceof JRadioButton) {
            Container parent = this.valueComponent.getParent();
            if (parent instanceof JPanel) {
                parent.setVisible(bool);
            }
        }


        // The state is passed on through the shared operators to every listener bound on the check
        // and value components.
        if (this.checkComponent != null) {
            this.setBindComponentsVisible(this.checkComponent, bool);
        }
        if (this.valueComponent != null) {
            this.setBindComponentsVisible(this.valueComponent, bool);
        }
        return true;
    }

    /**
     * Chooses between hiding for good and the normal show path.
     */
    public boolean initailEffect() {
        if (alwaysHide) {
            return setComponmentGroupVisible(false);
        }
        return triggerShowEffect();
    }

    /**
     * With any only-support entries, the model must match for alwaysHide to be cleared and the
     * mode must match for the group to show. A list holding only model strings therefore always
     * reaches the hide path. Example: entries "X1" and mode M, with model "X1-pro" and mode M,
     * show the group.
     */
    public boolean initailEffect(UiResource.AWK_OPMODE_TYPE currentMode, String currentModel) {
        if (this.onlySupportFlag.size() > 0) {
            if (this.checkOnlySupportFlag(currentModel)) {
                alwaysHide = false;
            } else {
                alwaysHide = true;
            }
            if (checkOnlySupportFlag(currentMode)) {
                return initailEffect();
            }
            return triggerHideEffect();

        } else {
            // Without only-support entries, a matching model fragment sets alwaysHide for good. A
            // non-matching model leaves the flag as it was, and a matching mode hides the group
            // without setting the flag.
            if (checkNotSupportFlag(currentModel)) {
                alwaysHide = true;
            } else {
                alwaysHide = alwaysHide | false;
            }
            if (checkNotSupportFlag(currentMode)) {
                return triggerHideEffect();
            }
            return initailEffect();
        }
    }

    /**
     * Both entry points go through setGroupEffect, which, unlike setVisible, also runs the bound
     * effects when showing.
     */
    public boolean triggerHideEffect() {
        return setGroupEffect(false);
    }

    public boolean triggerShowEffect() {
        return setGroupEffect(true);
    }

    /**
     * Strings match when the current model contains the entry. Modes match only the same enum
     * constant. A current value of any other type never matches.
     */
    private boolean checkNotSupportFlag(Object currentFlag) {
        for (Object notsupport : notSupportFlag) {
            if (notsupport instanceof String) {
                if (currentFlag instanceof String) {
                    if (((String) currentFlag).contains((String) notsupport)) {
                        return true;
                    }
                }
            }
            if (notsupport instanceof UiResource.AWK_OPMODE_TYPE) {
                if (currentFlag instanceof UiResource.AWK_OPMODE_TYPE) {
                    if (((UiResource.AWK_OPMODE_TYPE) notsupport) == ((UiResource.AWK_OPMODE_TYPE) currentFlag)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private boolean checkOnlySupportFlag(Object currentFlag) {
        for (Object onlysupport : onlySupportFlag) {
            if (onlysupport instanceof String) {
                if (currentFlag instanceof String) {
                    if (((String) currentFlag).contains((String) onlysupport)) {
                        return true;
                    }
                }
            }
            if (onlysupport instanceof UiResource.AWK_OPMODE_TYPE) {
                if (currentFlag instanceof UiResource.AWK_OPMODE_TYPE) {
                    if (((UiResource.AWK_OPMODE_TYPE) onlysupport) == ((UiResource.AWK_OPMODE_TYPE) currentFlag)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false when a value group lacks a value component or a usable JCheckBox. Non-value
     * groups only toggle their component.
     */
    private boolean setGroupEffect(boolean bool) {
        if (this.valueComponent == null && this.isValueComponent) {
            return false;
        }

        if (!this.isValueComponent) {
            this.valueComponent.setVisible(bool);
            return true;
        }
        // With check boxes turned off, the effect is plain visibility with no triggered bindings.
        if (!ConfigManager.getInstance().isEnableCheckBox()) {
            return setComponmentGroupVisible(bool);
        }
        // Just visible the current meta data.
        setComponmentGroupVisible(bool);
        // Can skip. Current hidden
        if (!bool) {
            // When hiding there is nothing to recompute; the bound components were already hidden
            // above.
            return true;
        }

        if (this.checkComponent == null) {
            return false;
        }

        JCheckBox checkBox;
        // A check component that is not a JCheckBox cannot drive effects, so the result is false
        // even though visibility was applied.
        if (!(this.checkComponent instanceof JCheckBox)) {
            return false;
        }
        checkBox = (JCheckBox) this.checkComponent;
        bool = checkBox.isSelected() && checkBox.isVisible() && checkBox.isEnabled();
        // Forces the check box visible, then replays the bound effects so dependent components
        // follow the box's current state.
        checkBox.setVisible(true);
        this.triggerBindComponentsEffect(this.checkComponent);
        return true;
    }

    /**
     * Replays bindings from the check component and then from the value component; both must be
     * non-null.
     */
    public void triggerBindComponentsEffect() {
        this.triggerBindComponentsEffect(this.getCheckComponent());
        this.triggerBindComponentsEffect(this.getValueComponent());

    }

    /**
     * Each operator is asked only when the source actually has listeners of its kind.
     */
    public void triggerBindComponentsEffect(JComponent sourceComponent) {
        // Binded listener list
        MouseListener mouseEventListener[] = sourceComponent.getListeners(MouseListener.class);
        if (mouseEventListener.length > 0) {
            this.mouseEventOperator.triggerListenersEffect(mouseEventListener);
        }

        // Binded listener list
        ActionListener actionEvnetListenerList[] = sourceComponent.getListeners(ActionListener.class);
        if (actionEvnetListenerList.length > 0) {
            this.actionEventOperator.triggerListenersEffect(actionEvnetListenerList);
        }

    }

    /**
     * Unlike the trigger method, this passes even empty listener arrays to both operators,
     * together with this group and the state.
     */
    public void setBindComponentsVisible(JComponent sourceComponent, boolean bool) {
        // Binded listener list
        MouseListener mouseEventListener[] = sourceComponent.getListeners(MouseListener.class);
        this.mouseEventOperator.setListenersVisible(this, mouseEventListener, bool);

        // Binded listener list
        ActionListener actionEvnetListenerList[] = sourceComponent.getListeners(ActionListener.class);
        this.actionEventOperator.setListenersVisible(this, actionEvnetListenerList, bool);
    }


    public void setBindComponentsEffect(JComponent sourceComponent, boolean bool) {
        // Binded listener list
        MouseListener mouseEventListener[] = sourceComponent.getListeners(MouseListener.class);
        this.mouseEventOperator.setListenersEffect(this, mouseEventListener, bool);

        // Binded listener list
        ActionListener actionEvnetListenerList[] = sourceComponent.getListeners(ActionListener.class);
        this.actionEventOperator.setListenersEffect(this, actionEvnetListenerList, bool);
    }


    /**
     * Returns false for missing or non-value components without logging. A failed write is always
     * printed, and in develop mode it throws instead of returning.
     */
    public boolean setComponmentValue(String value) {
        boolean ret = false;
        if (this.valueComponent == null) {
            return ret;
        }
        if (!this.isValueComponent) {
            return ret;
        }
        ret = setComponmentValue(this.valueComponent, value);
        if (ret) {
            if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                System.out.println("IW.ComGrp: applied config: " + this.getMetadataTag() + ", value: " + value);
            }

        } else {
            System.out.println("IW.ComGrp: apply val failed: " + this.getMetadataTag() + ", value: " + value);
            if (WirelessCmd.isDevelop) {
                throw new UnsupportedOperationException("Not supported UI type: " + this.getMetadataTag());
            }
        }
        return ret;
    }

    /**
     * set component value function
     *
     * @param component
     * @param value
     */
    public static boolean setComponmentValue(JComponent component, String value) {
        String retValue = null;
        try {
            // For combo boxes, true means the value was applied. Any model other than
            // DefaultComboBoxModel, or a model with no current selection, gives false. A null
            // value throws NullPointerException here, which the catch turns into false.
            if (component instanceof JComboBox) {
                JComboBox comboBox = (JComboBox) component;
                // check combo model type
                Object selectModel = comboBox.getModel();
                if (selectModel == null) return false;
                // An empty value resets the combo to its first entry but reports false.
                if (value.isEmpty() || value == "") {
                    comboBox.setSelectedIndex(0);
                    return false;
                }
                // name list combo
                if (selectModel instanceof String) {
                    comboBox.setSelectedItem(value);
                    return false;
                }
                if (selectModel instanceof Integer) {
                    comboBox.setSelectedItem(Integer.valueOf(value));
                    return false;
                }
                // The item type is inferred from the current selection, so the model needs a
                // selected item for this branch to work.
                if (selectModel instanceof DefaultComboBoxModel) {
                    DefaultComboBoxModel comboModel = (DefaultComboBoxModel) selectModel;
                    Object selectObj = comboModel.getSelectedItem();
                    if (selectObj != null) {
                        // combo item list
                        if (selectObj instanceof ComboItem) {
                            return ComboItem.setSelectdComboItemValue(comboBox, value);
                        }
                        // name list combo
                        if (selectObj instanceof String) {
                            comboBox.setSelectedItem(value);
                            return true;
                        }
                        // name list combo
                        if (selectObj instanceof Integer) {
                            // A non-numeric value throws NumberFormatException, which is caught
                            // below and returns false.
                            comboBox.setSelectedItem(Integer.valueOf(value));
                            return true;
                        }
                        // Thrown inside the try, so it is caught below and the call returns false.
                        throw new UnsupportedOperationException("Not supported combo type: " + component.getName());

                    }

                }
                return false;
            }
            // Text fields accept any value and always report success.
            if (component instanceof JTextField) {
                JTextField textField = (JTextField) component;
                textField.setText(value);
                retValue = textField.getText();
                return true;
            }
            if (component instanceof JRadioButton) {
                JRadioButton radioButton = (JRadioButton) component;
                // Compares the accessible name with the value, ignoring case and surrounding
                // spaces. Example: value " enable " selects a button named "Enable". A
                // non-matching button is left as it is but still reports true.
                if (radioButton.getAccessibleContext().getAccessibleName().trim().toUpperCase().equals(value.trim().toUpperCase())) {
                    if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                        System.out.println("IW.ComGrp: JRadioButton: selected " + component.getName() + "value:" + value);
                    }
                    radioButton.setSelected(true);
                    return true;
                }
                if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                    System.out.println("IW.ComGrp: JRadioButton: " + component.getName() + "value:" + value);
                }
                return true;
            } else if (component instanceof JCheckBox) {

                JCheckBox checkBox = (JCheckBox) component;
                // Exactly "ENABLE" checks the box; any other value, including "enable", unchecks
                // it.
                checkBox.setSelected(value.equals("ENABLE"));
                return true;

            } else if (component instanceof JPasswordField) {

                JPasswordField passwordField = (JPasswordField) component;
                passwordField.setText(value);
                return true;

            }
        } catch (RuntimeException e) {
            // Every runtime failure in the branches above ends here as false, after its stack
            // trace and the component name are printed.
            e.printStackTrace();
            System.out.println("IW.setComponmentValue failed: component: " + component.getName() + ", value:" + value);
            return false;
        }
        return false;
    }

    /**
     * Returns null for missing or non-value components; otherwise the static reader decides.
     */
    public String getComponentValue() {
        if (this.valueComponent == null) {
            return null;
        }
        if (!this.isValueComponent) {
            return null;
        }
        return getComponentValue(this.valueComponent);
    }

    /**
     * get component value function
     *
     * @param component
     */
    public static String getComponentValue(JComponent component) {
        String retValue = null;

        // Combo results: a String item as is, an Integer as its decimal text, a ComboItem as its
        // key. Any other selection, or none, gives null.
        if (component instanceof JComboBox) {

            JComboBox comboBox = (JComboBox) component;
            Object selectItem = comboBox.getSelectedItem();
            if (selectItem instanceof String) {
                retValue = comboBox.getSelectedItem().toString();
            } else if (selectItem instanceof Integer) {
                int selValue = (Integer) comboBox.getSelectedItem();
                retValue = String.valueOf(selValue);
            } else if (selectItem instanceof ComboItem) {
                ComboItem item = (ComboItem) comboBox.getSelectedItem();
                retValue = item.getKey();
            }
            return retValue;
        } else if (component instanceof JTextField) {

            JTextField textField = (JTextField) component;
            retValue = textField.getText();
            return retValue;

        } else if (component instanceof JRadioButton) {

            JRadioButton radioButton = (JRadioButton) component;
            // An unselected radio button yields null. A selected one yields its accessible name in
            // upper case, which setComponmentValue matches back without regard to case.
            if (radioButton.isSelected()) {
                retValue = radioButton.getAccessibleContext().getAccessibleName().toUpperCase();
                // The name "Signal Strength" is returned with its original case instead of in
                // upper case.
                if (radioButton.getAccessibleContext().getAccessibleName().equals("Signal Strength")) {
                    retValue = radioButton.getAccessibleContext().getAccessibleName();
                }

            }
            return retValue;

        } else if (component instanceof JCheckBox) {

            JCheckBox checkBox = (JCheckBox) component;
            // Uses the same "ENABLE"/"DISABLE" words that setComponmentValue reads.
            retValue = checkBox.isSelected() ? "ENABLE" : "DISABLE";
            return retValue;

        } else if (component instanceof JPasswordField) {

            JPasswordField passwordField = (JPasswordField) component;
            retValue = new String(passwordField.getPassword());
            return retValue;

        } else {
            // Any other component type throws, so callers must hold one of the handled types.
            throw new UnsupportedOperationException("Not supported UI type.");
        }
    }

    /**
     * A List argument adds its elements one by one; anything else is added as one entry.
     * Duplicates are kept, and entries accumulate across calls.
     */
    public ComponentGroup applyNotSupportFlag(Object Flag) {
        if (Flag instanceof List) {
            List<Object> notSupportList = (List) Flag;
            this.notSupportFlag.addAll(notSupportList);
        } else {
            this.notSupportFlag.add(Flag);
        }
        return this;
    }


    /**
     * Also sets alwaysHide, so the group stays hidden until initailEffect(mode, model) finds a
     * matching model.
     */
    public ComponentGroup applyOnlySupportFlag(Object Flag) {
        this.alwaysHide = true;
        if (Flag instanceof List) {
            List<Object> onlySupportList = (List) Flag;
            this.onlySupportFlag.addAll(onlySupportList);
        } else {
            this.onlySupportFlag.add(Flag);
        }
        return this;
    }


    /*CALR TEST CODE*/
    public static String fillValueFromVerifyer(JComponent jcomp, String defaultValue) {
        // Uses the verifier's default string only when the verifier implements
        // IW_VerifyMsgInterface; otherwise the caller's default is returned.
        InputVerifier verifyer = jcomp.getInputVerifier();
        if (verifyer instanceof IW_VerifyMsgInterface) {
            return ((IW_VerifyMsgInterface) verifyer).defaultValueString();
        }
        return defaultValue;
    }

    /**
     * A fixed-colour line border marks the focused group. The normal border is saved per group so
     * it can be restored.
     */
    Border TestFocusBorder = BorderFactory.createLineBorder(new Color(0xff, 0xaa, 0x35));
    Border TestNormalBorder = null;

    public void focusEnter() {
        if (this.valueComponent == null) {
            return;
        }
        Border oldBorder = this.valueComponent.getBorder();
        // The current border is saved only when it is not already the focus border, so repeated
        // focusEnter calls keep the first saved border.
        if (oldBorder != TestFocusBorder) {
            TestNormalBorder = this.valueComponent.getBorder();
        }
        this.valueComponent.setBorder(TestFocusBorder);
        this.valueComponent.requestFocus();
    }

    /**
     * Restores the saved border; if focusEnter never ran, the border is set to null.
     */
    public void focusLeave() {
        this.valueComponent.setBorder(TestNormalBorder);
    }

    /**
     * Sets the value component to a starting value for stepping through values.
     */
    public boolean Test_initailComponmentValueListValue() {
        return Test_initailComponmentValueListValue(this.valueComponent);
    }


    public static boolean Test_initailComponmentValueListValue(JComponent component) {
        String retValue = null;
        try {
            if (component instanceof JComboBox) {
                JComboBox comboBox = (JComboBox) component;
                // check combo model type
                if (comboBox.getModel() == MXSTUDIO_IW_SETTING_PANEL.basicEnableDisableComboItems) {
                    // A combo that shares the panel's enable/disable model, compared by identity,
                    // starts at "ENABLE". Other combos start at index 0, and an empty combo throws
                    // there and returns false.
                    ComboItem.setSelectdComboItemValue(comboBox, "ENABLE");
                    return true;
                }
                comboBox.setSelectedIndex(0);
                return true;
            }
            // A text field that already has text keeps it, so only empty fields are filled.
            if (component instanceof JTextField) {
                JTextField textComp = (JTextField) component;
                // Existing text is kept. Empty fields get the verifier default, or the given one.
                if (textComp.getText().length() > 0) {
                    return true;
                }
                textComp.setText(fillValueFromVerifyer(textComp, "123456789,CALR_TEST"));
                return true;
            }
            // Only a radio button named "ENABLE" is selected; the others are left as they are.
            // Either way the result is true.
            if (component instanceof JRadioButton) {
                JRadioButton radioButton = (JRadioButton) component;
                if (radioButton.getAccessibleContext().getAccessibleName().trim().toUpperCase().equals("ENABLE")) {
                    radioButton.setSelected(true);
                }
                return true;
            } else if (component instanceof JCheckBox) {

                // Check boxes start unchecked, so the next step checks them.
                JCheckBox checkBox = (JCheckBox) component;
                checkBox.setSelected(false);
                return true;

            } else if (component instanceof JPasswordField) {

                JPasswordField passwordField = (JPasswordField) component;
                if (passwordField.getPassword().length <= 0) {
                    passwordField.setText(fillValueFromVerifyer(passwordField, "123456789,CALR_TEST"));
                    return false;
                }
                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            System.out.println("IW.setComponmentValue failed: component: " + component.getName() + ", value:");
            return false;
        }
        return false;
    }


    /**
     * Advances the value component one step; true means a new value was set.
     */
    public boolean Test_setNextComponmentValueList() {
        return Test_setNextComponmentValueList(this.valueComponent);
    }


    public static boolean Test_setNextComponmentValueList(JComponent component) {
        String retValue = null;
        try {
            if (component instanceof JComboBox) {
                JComboBox comboBox = (JComboBox) component;
                int index = 0;
                // Moves to the next index only when the list has at least one entry beyond it.
                // Example: size 5 with index 2 selected selects 3 and returns true; with index 3
                // selected, 5 > 5 fails and the result is false.
                index = comboBox.getSelectedIndex();
                index += 1;
                // Full channel
                if (comboBox.getModel().getSize() > index + 1) {


                    // A combo whose name contains "channel" advances only when the new index is
                    // the second to last. Example: size 5 with index 1 selected returns false
                    // without moving; with index 2 selected it selects 3.
                    if (component.getName() != null && component.getName().contains("channel")
                            && comboBox.getModel().getSize() > index + 2) {
                        return false;
                    }
                    comboBox.setSelectedIndex(index);
                    return true;
                } else {
                    return false;
                }
            }
            if (component instanceof JTextField) {

                // A non-empty text field returns false and an empty one returns true; the text is
                // never changed.
                if (((JTextField) component).getText().length() > 0) {
                    // CALR_Test.
                    return false;
                }
                if (((JTextField) component).getText().contains("CALR_TEST")) {
                    // CALR_Test.
                    return false;
                }

                return true;
            }
            // A radio button is flipped to the other state and the result is false both ways.
            if (component instanceof JRadioButton) {
                JRadioButton radioButton = (JRadioButton) component;
                if (radioButton.isSelected()) {
                    radioButton.setSelected(false);
                } else {
                    radioButton.setSelected(true);
                    return false;
                }
                return false;
            } else if (component instanceof JCheckBox) {

                JCheckBox checkBox = (JCheckBox) component;

                // The result is true only when the box was unchecked and has just been checked.
                // Unchecking it again returns false, which ends a two-step cycle.
                if (checkBox.isSelected()) {
                    checkBox.setSelected(false);
                } else {
                    checkBox.setSelected(true);
                    return true;
                }
                return false;

            } else if (component instanceof JPasswordField) {

                JPasswordField passwordField = (JPasswordField) component;
                // Invalid count
                if (((JPasswordField) component).getPassword().length > 0) {
                    return false;
                }
                if (passwordField.getPassword().toString().contains("CALR_TEST")) {
                    return false;
                }

                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            System.out.println("IW.setComponmentValue failed: component: " + component.getName() + ", value:");
            return false;
        }
        return false;

    }
}
