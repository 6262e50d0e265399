/*
 * Defines a settings panel with one checkbox and one text field and reports them to the platform
 * as two metadata items keyed by SAMPLE_CHECK and SAMPLE_TEXT. The constructor sets the panel's id
 * and title, then builds and lays out the widgets, so both widget fields are non-null before any
 * override is called. getConfigurationData returns the two keys with empty values, while
 * getMetadataDefinitions reads the widgets' state at call time. The execution and menu hooks
 * accept everything.
 */
package com.peldara.mxstudio.ivn.panel;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class IVNPanel extends MXSTUDIO_SETTING_PANEL
{                   
    private JCheckBox CheckBox_Sample;
    private JTextField TextField_Sample;
    
    /**
     * Keys shared by both metadata lists, so entries from either method can be matched by key.
     */
    public static final String SAMPLE_CHECK = "SAMPLE.CHECK";
    public static final String SAMPLE_TEXT = "SAMPLE.TEXT";
    
    public IVNPanel()
    {
        // id and title are inherited fields, set before the widgets are built.
        id = "PANEL.SAMPLE";
        title = "Sample Panel";
        
        initComponents();
    }

    /**
     * Builds a new two-item list on each call; the values are empty strings and do not depend on
     * the widgets.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> DataItems = new Vector<>();
        
        MXSTUDIO_METADATA META;
        
        META = new MXSTUDIO_METADATA(SAMPLE_CHECK, "Sample Checkbox", "");            
        DataItems.add(META);
        
        META = new MXSTUDIO_METADATA(SAMPLE_TEXT, "Sample Textfield", "");            
        DataItems.add(META);
        
        return DataItems;
    }
    
    /**
     * Reads the widgets each time it is called, so the result reflects current edits; the checkbox
     * entry holds a boolean and the text entry a String, e.g. false and "Sample TextField" right
     * after construction.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        Vector<MXSTUDIO_METADATA> DataItems = new Vector<>();
        
        MXSTUDIO_METADATA META;
        
        META = new MXSTUDIO_METADATA(SAMPLE_CHECK, "Sample Checkbox", CheckBox_Sample.isSelected());            
        DataItems.add(META);
        
        META = new MXSTUDIO_METADATA(SAMPLE_TEXT, "Sample Textfield", TextField_Sample.getText());            
        DataItems.add(META);
        
        return DataItems;
    }    
    
    /**
     * Always returns true, so nothing is checked before execution.
     */
    @Override
    public boolean BeforeExec()
    {
        return true;
    }

    /**
     * Returns true for every itemID, including null.
     */
    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    /**
     * Has no body, so calling it leaves both widgets unchanged.
     */
    public void cleanDataItems()
    {
        
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        CheckBox_Sample = new JCheckBox();
        TextField_Sample = new JTextField();

        // Initial widget text; getMetadataDefinitions reports "Sample TextField" for the text
        // entry until the user edits it.
        CheckBox_Sample.setText("Sample Check Box");

        TextField_Sample.setText("Sample TextField");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally both widgets share a left edge 31 px in; the text field is fixed at 480 px
        // wide and the trailing gap is at least 33 px, stretching to absorb extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                                                                                          .addGap(31, 31, 31)
                                                                                          .addGroup(layout.createParallelGroup(
                                                                                                  GroupLayout.Alignment.LEADING)
                                                                                                            .addComponent(
                                                                                                                    CheckBox_Sample)
                                                                                                            .addComponent(
                                                                                                                    TextField_Sample,
                                                                                                                    GroupLayout.PREFERRED_SIZE,
                                                                                                                    480,
                                                                                                                    GroupLayout.PREFERRED_SIZE))
                                                                                          .addContainerGap(33, Short.MAX_VALUE)));
        // Vertically: a 29 px top gap, the checkbox, a look-and-feel unrelated-component gap, the
        // text field at preferred height, then a bottom gap of at least 441 px that absorbs extra
        // height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                                                                                          .addGap(29, 29, 29)
                                                                                          .addComponent(CheckBox_Sample)
                                                                                          .addPreferredGap(
                                                                                                  LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                          .addComponent(TextField_Sample,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                          .addContainerGap(441, Short.MAX_VALUE)));
    }
}
