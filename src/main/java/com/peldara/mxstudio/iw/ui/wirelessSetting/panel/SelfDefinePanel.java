/*
 * Builds a form at runtime from the named component defaults that AutoConfigParser yields, with
 * one grid row per entry: a label on the left and a combo box or text field on the right. init
 * parses, stores the resulting map in OriginalDefault and then calls createComponentVector, which
 * wraps each entry in an AutoConfig and records it in AutoConfigSet under the same key. When a
 * combo box selection changes, its listener finds the box in AutoConfigSet by the box's name and
 * updates each related entry. For combo boxes it shows or hides the entry and swaps in a model
 * chosen from the new value, keeping the old selection where its key still exists.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.autoConfig.AutoConfigCommonObject;
import com.peldara.mxstudio.iw.ui.autoConfig.AutoConfigParser;
import com.peldara.mxstudio.iw.ui.autoConfig.ComponentComboBox;
import com.peldara.mxstudio.iw.ui.autoConfig.ComponentDefault;
import com.peldara.mxstudio.iw.ui.autoConfig.ComponentTextBox;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SelfDefinePanel extends MXSTUDIO_IW_SETTING_PANEL {

    /**
     * Pairs one parsed entry with its Swing label and input component, and uses the entry key as
     * the label text. Component is assigned only for the combo box and text box kinds.
     */
    private class AutoConfig
    {
        /**
         * The widgets are built here, so getLabel and getComponent are ready as soon as
         * construction returns.
         */
        public AutoConfig(String key, ComponentDefault component)
        {
            this.key = key;
            this.autoComponent = component;
            init();
        }

        private void init()
        {
            Label = new JLabel();
            Label.setPreferredSize(new Dimension(200,20)); 
            Label.setText(key);
            
            AutoConfigCommonObject compObject = autoComponent.getComponentObject();
            
            if(autoComponent instanceof ComponentComboBox)
            {
                JComboBox comboBox = new JComboBox();
                comboBox.setPreferredSize(new Dimension(200,20)); 
                // Passes an empty key and value, unlike the listener, which passes the changed key
                // and its newly selected value.
                comboBox.setModel(autoComponent.getDisplaySettingCombobox("",""));
                // Preselects the first item whose value equals the entry's current display value;
                // if none matches, the model's own selection is left in place. Every element must
                // be a ComboItem for the cast to succeed.
                for(int i=0; i<comboBox.getModel().getSize(); i++)
                {
                    ComboItem item = (ComboItem)comboBox.getModel().getElementAt(i);
                    if(item.getValue().equals(compObject.getCurrentDisplayValue()))
                    {
                        comboBox.setSelectedItem(item);
                        break;
                    }
                }
                // The name carries the key, so actionPerformedComboBox can find this entry in
                // AutoConfigSet from the event source alone. Text fields get no name because no
                // listener is attached to them.
                comboBox.setName(key);
                Component = comboBox;
            }
            else if (autoComponent instanceof ComponentTextBox)
            {
                JTextField textBox = new JTextField();
                textBox.setPreferredSize(new Dimension(200,20)); 
                textBox.setText(compObject.getCurrentDisplayValue());
                Component = textBox;
            }
        }
        
        public JLabel getLabel()
        {
            return Label;
        }
        
        public JComponent getComponent()
        {
            return Component;
        }
        
        public ComponentDefault getAutoComponent()
        {
            return autoComponent;
        }
        
        /**
         * Label and input are always toggled together, and isVisible reports true only when both
         * are visible.
         */
        public void setEnable(boolean isEnable)
        {
            Label.setEnabled(isEnable);
            Component.setEnabled(isEnable);
        }
        
        public void setVisible(boolean isVisible)
        {
            Label.setVisible(isVisible);
            Component.setVisible(isVisible);
        }
        
        public boolean isVisible()
        {
            return (Label.isVisible() && Component.isVisible());
        }
        
        private final String key;
        private final ComponentDefault autoComponent;
        private JLabel Label;
        private JComponent Component;
        
    }
    
    public SelfDefinePanel(String title,String currentWlanSectionName) {
        super(title);
        this.title = title;
        initComponents();
        init(currentWlanSectionName);
     }

    public SelfDefinePanel(String currentWlanSectionName)
    {
        title = "Self defined demo page";
        initComponents();
        init(currentWlanSectionName);
    }
    
    private void init(String currentWlanSectionName)
    {
        id = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID";
        this.currentWlanSectionName = currentWlanSectionName;

        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;      
        
        AutoConfigParser.getInstance().parser();
        
        
        OriginalDefault = AutoConfigParser.getInstance().getSelfDefineComponent();
        
        createComponentVector();
    }

    @Override
    protected void initComboModel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void cleanDataItems() {
    }

    /**
     * Row order follows the HashMap iteration order of OriginalDefault, which is unspecified, so
     * rows need not appear in parse order. Rows count from 0, with the label in column 0 and the
     * input in column 1.
     */
    @Override
    public void createComponentVector() {
        setLayout(new GridBagLayout());
        int index = 0;
        for(String key : OriginalDefault.keySet())
        {
            ComponentDefault component = OriginalDefault.get(key);
            AutoConfig autoConfig = new AutoConfig(key,component);
            AutoConfigSet.put(key,autoConfig);
            
            add(autoConfig.getLabel(), generateConstraints(0, index, false));
            add(autoConfig.getComponent(), generateConstraints(1, index, false));
            
            // The listener is attached after AutoConfig has already made its initial selection, so
            // building the panel does not trigger propagation.
            if (autoConfig.getComponent() instanceof JComboBox)
            {
                ((JComboBox)autoConfig.getComponent()).addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        actionPerformedComboBox(evt);
                    }
                });
            }
       
            index++;
        }

        //Alignment component to upside
        JLabel AlignmentLabel = new JLabel();
        AlignmentLabel.setEnabled(false);
        // The empty filler takes the row after the last entry and carries both weights, absorbing
        // leftover space; with three entries it sits in row 3.
        add(AlignmentLabel, generateConstraints(0, index, true));    
        
        System.out.println("123");
    }

    /**
     * For each key in the changed entry's relation list that exists in AutoConfigSet, the target
     * is updated only if it is currently visible or it locks on the changed key; a hidden target
     * without that lock is left alone. Example: when A is set to v and B's model for (A, v) starts
     * with an "N/A" key, B is hidden. Later changes to A reach B again only if B locks on A.
     */
    private void actionPerformedComboBox(ActionEvent evt)
    {
        JComboBox comboBox = (JComboBox)evt.getSource();
        String key = comboBox.getName();
        ComboItem selectValue = (ComboItem)comboBox.getSelectedItem();
        
        ComponentDefault component = AutoConfigSet.get(key).getAutoComponent();
        List<String> relationToList = component.getRelationToList();
        for (String relationTo : relationToList)
        {
            if(AutoConfigSet.containsKey(relationTo))
            {
                AutoConfig change = AutoConfigSet.get(relationTo);
                ComponentDefault changeAutoComponent = change.getAutoComponent();
                if(change.isVisible() || changeAutoComponent.isLockRelationKey(key))
                {
                    // The target is shown first, then hidden again below if its new model starts
                    // with N/A.
                    change.setVisible(true);
                    Object changeComponent = change.getComponent();
                    if(changeComponent instanceof JComboBox)
                    {
                        DefaultComboBoxModel comboModel = changeAutoComponent.getDisplaySettingCombobox(key, selectValue.getValue()); 
                        // Only the first element is checked for the N/A marker, and the comparison
                        // ignores case.
                        if(((ComboItem)comboModel.getElementAt(0)).getKey().equalsIgnoreCase("N/A"))
                        {
                            change.setVisible(false);
                        }
                        else
                        {
                            // Every relation key must name a combo box entry in AutoConfigSet,
                            // because of the cast below. The loop stops at the first relation key
                            // whose model is not "N/A"; otherwise the model applied is the one from
                            // the last relation key, or the one for this key when the list is empty.
                            List<String> relationKeyList = changeAutoComponent.getRelationKeyList();
                            for(String relationKey : relationKeyList)
                            {
                                JComboBox relationComboBox = (JComboBox)AutoConfigSet.get(relationKey).Component;
                                ComboItem relationItem = (ComboItem)relationComboBox.getSelectedItem();
                                comboModel = changeAutoComponent.getDisplaySettingCombobox(relationKey, relationItem.getValue());
                                if(((ComboItem)comboModel.getElementAt(0)).getKey().equalsIgnoreCase("N/A"))
                                {
                                    continue;
                                }
                                else
                                {
                                    break;
                                }
                            }
                            changeComboBoxValue((JComboBox)changeComponent, comboModel);
                        }
                    }
                    else if (changeComponent instanceof JTextField)
                    {
                        // For text fields the model serves only as a presence test: null hides the
                        // field and anything else shows it. The text itself is not changed.
                        DefaultComboBoxModel comboModel = changeAutoComponent.getDisplaySettingCombobox(key, selectValue.getValue());
                        if(comboModel == null)
                        {
                            change.setVisible(false);
                        }
                        else
                        {
                            change.setVisible(true);
                        }
                    }
                }
            }
        }
        
    }
    
    /**
     * Swaps the model, then reselects the item whose key equals the previously selected item's
     * key; matching is by key because the new model holds different item objects. If nothing
     * matches or nothing was selected, the new model's own selection stands. setSelectedItem fires
     * this box's action listeners, so the change can cascade to the entries related to this box.
     */
    private void changeComboBoxValue(JComboBox changeComboBox, DefaultComboBoxModel comboModel)
    {
        ComboItem selectItem = (ComboItem)changeComboBox.getSelectedItem();
        
        changeComboBox.setModel(comboModel);
        
        if(selectItem!=null)
        {
            for(int i=0;i<comboModel.getSize();i++)
            {
                ComboItem tmpItem = (ComboItem)comboModel.getElementAt(i);
                if(tmpItem.getKey().equals(selectItem.getKey()))
                {
                    changeComboBox.setSelectedItem(tmpItem);
                    break;
                }
            }
         }
    }
    
    /**
     * Ordinary cells go at (x, y). The filler starts in column 0, and a width and height of 0
     * equal GridBagConstraints.REMAINDER, so it spans the rest of the grid and takes all extra
     * space. Every cell anchors at the line start with a 10-pixel inset on each side.
     */
    private GridBagConstraints generateConstraints(int x, int y, boolean isAlignment) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        if (isAlignment) {
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = y;
            gridBagConstraints.gridwidth = 0;
            gridBagConstraints.gridheight = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
        } 
        else {
            gridBagConstraints.gridx = x;
            gridBagConstraints.gridy = y;
        }
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        return gridBagConstraints;
    }
    
    @Override
    protected void implementRefreshUI() {
    }

    private void initComponents() {
        setLayout(new java.awt.GridBagLayout());
    }

    /**
     * Parsed entries by key, set once in init before any row is built.
     */
    private HashMap<String,ComponentDefault> OriginalDefault;
    
    /**
     * One AutoConfig per key, filled by createComponentVector; listener and relation lookups rely
     * on these keys matching the combo box names.
     */
    private HashMap<String,AutoConfig> AutoConfigSet = new HashMap<String, AutoConfig>();
}
