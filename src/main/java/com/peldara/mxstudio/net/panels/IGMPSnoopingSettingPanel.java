/*
 * Provides a settings panel for IGMP snooping with three inputs: an enable checkbox, a query
 * interval in seconds, and an enhanced-mode checkbox. Each constructor loads the language bundle,
 * builds the widgets in initComponents and then relabels and wires them in initialPanel. The
 * enable checkbox drives two listeners: one toggles the interval field and the other toggles the
 * enhanced-mode checkbox. getMetadataDefinitions supplies the keys and defaults,
 * getConfigurationData reads the current widget state under the same keys, and BeforeExec rejects
 * an interval outside 20 to 600.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IGMPSnoopingSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Assigned to the inherited id field by both constructors, so either way of constructing the
     * panel reports the same identifier.
     */
    private static final String PANEL_ID_NET_IGMPSNOOPING = "PANEL.NET.IGMPSNOOPING";
    
    private ResourceBundle mainFrameResourceBundle;
    
    private javax.swing.JCheckBox jChkBoxEnhanceMode;
    private javax.swing.JCheckBox jChkBoxIGMPEnabled;
    private javax.swing.JTextField jTxtFieldInterval;
    private javax.swing.JLabel jlblIGMPInterval;
    private javax.swing.JLabel jlblSecond;
    
    /**
     * Uses the caller's title; the no-argument constructor below takes its title from the language
     * bundle instead.
     */
    public IGMPSnoopingSettingPanel(String title) {
        super(title);
        
        id = PANEL_ID_NET_IGMPSNOOPING;
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        // initComponents must run before initialPanel, because initialPanel dereferences the
        // widgets that initComponents creates.
        initComponents();
        initialPanel();       
    }
    
    public IGMPSnoopingSettingPanel() {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        id = PANEL_ID_NET_IGMPSNOOPING;
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.TITLE");
        initComponents();
        initialPanel(); 
    }
    
    /**
     * Replaces the fixed English texts set in initComponents with bundle strings, so those earlier
     * texts only show if this method is never called.
     */
    public void initialPanel(){ 
        jChkBoxIGMPEnabled.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.ENABLE"));
        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.QUERYINTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.LIMITSEC"));
        jChkBoxEnhanceMode.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.ENHANCEDMODE"));
        // Starts disabled even if the enable checkbox were already selected; only a later change
        // on the enable checkbox re-enables it.
        jChkBoxEnhanceMode.setEnabled(false);
               
        // Enhanced mode is only selectable while IGMP snooping is enabled
        ChangeListener changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent changeEvent) {
                // A ChangeListener fires on every model change, such as rollover or press, not
                // only on selection, so the selected state is re-read from the model each time.
                AbstractButton abstractButton = 
                        (AbstractButton)changeEvent.getSource();
                ButtonModel buttonModel = abstractButton.getModel();
                boolean selected = buttonModel.isSelected();
                
                jChkBoxEnhanceMode.setEnabled(selected);
            }
        };
            
        jChkBoxIGMPEnabled.addChangeListener(changeListener);
        // Brings the interval field into line with the enable checkbox at construction, because
        // the ItemListener only reacts to later state changes.
        jTxtFieldInterval.setEnabled(jChkBoxIGMPEnabled.isSelected());
    }
    
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // The defaults are enabled "1", interval "125" and enhanced mode "0", all given as
        // strings.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", "1");
        vector.add(IGMPSNOOPINGENABLED);
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA ("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", "125");
        vector.add(IGMPQUERYINTERVAL);
        
        MXSTUDIO_METADATA IGMPENHANCEDMODE = new MXSTUDIO_METADATA("NET.IGMP.ENHANCEDMODE", "IGMP Enhanced Mode", "0");
        vector.add(IGMPENHANCEDMODE);
        return vector;
    }
    
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        
        // Booleans are encoded as "1" or "0", matching the default values in
        // getMetadataDefinitions.
        String strEnabled = jChkBoxIGMPEnabled.isSelected() ? "1" : "0";
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", strEnabled);
        // The interval is passed as raw text with no parsing here; range checking happens only in
        // BeforeExec.
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", jTxtFieldInterval.getText());        
        // The resulting order is interval, enhanced mode, enabled, which differs from the order in
        // getMetadataDefinitions.
        vector.add(IGMPQUERYINTERVAL);
        
        // strEnabled is reused for the enhanced-mode flag; the enable item has already captured
        // the earlier value.
        strEnabled = jChkBoxEnhanceMode.isSelected() ? "1" : "0";
        MXSTUDIO_METADATA IGMPENHANCEDMODE = new MXSTUDIO_METADATA("NET.IGMP.ENHANCEDMODE", "IGMP Enhanced Mode", strEnabled);     
        vector.add(IGMPENHANCEDMODE);
        
        vector.add(IGMPSNOOPINGENABLED);
        return vector;
    }
    
    @Override
    public boolean BeforeExec() {
        
        // A false result stops the operation after isQueryIntervalValid has already shown the user
        // a message.
        if(!isQueryIntervalValid(jTxtFieldInterval.getText()))
            return false;
        return true;
    }

    @Override
    public void cleanDataItems() {
        // If the checkbox was selected, unselecting it fires both listeners, which disables the
        // interval field and the enhanced-mode checkbox.
        jChkBoxIGMPEnabled.setSelected(false);
        jChkBoxEnhanceMode.setSelected(false);
        // Resets to the same 125 that getMetadataDefinitions gives as the default.
        jTxtFieldInterval.setText("125");
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Returns true for every item id, so this panel never disables a menu item.
        return true;
    }
    
    private boolean isQueryIntervalValid(String interval) {
        
        int value=0;
        try {
            // parseInt accepts no surrounding spaces or decimals, so input such as "125 ", "12.5"
            // or an empty field ends up in the catch block.
            value = Integer.parseInt(interval);
        }catch(NumberFormatException ex) { 
            
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.NOTNUMBERIC"));
            return false;
        }
        // Both bounds are inclusive: 20 and 600 pass, while 19 and 601 show the range message and
        // return false.
        if (value > 600  || value < 20)
        {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.MESSAGEINTERVAL"));
            return false;
        }
        return true;
    }
    
    
    private void initComponents() {

        jChkBoxIGMPEnabled = new javax.swing.JCheckBox();
        jlblIGMPInterval = new javax.swing.JLabel();
        jTxtFieldInterval = new javax.swing.JTextField();
        jChkBoxEnhanceMode = new javax.swing.JCheckBox();
        jlblSecond = new javax.swing.JLabel();

        // Font style 0 is Font.PLAIN.
        jChkBoxIGMPEnabled.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jChkBoxIGMPEnabled.setText("IGMP Snooping Enable");
        jChkBoxIGMPEnabled.addItemListener(new ItemListener () {
            public void itemStateChanged(ItemEvent evt) {
                jChkBoxIGMPEnabledItemStateChanged(evt);
            }
        }); 

        jlblIGMPInterval.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblIGMPInterval.setText("Query Interval");

        jTxtFieldInterval.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jChkBoxEnhanceMode.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jChkBoxEnhanceMode.setText("IGMP Enhanced Mode");

        jlblSecond.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblSecond.setText("Sec (20 ~ 600)");

        // Horizontally, the two checkboxes share a left column followed by the interval label, a
        // text field fixed at 74 pixels wide, and the seconds label.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jChkBoxEnhanceMode)
                    .addComponent(jChkBoxIGMPEnabled))
                .addGap(51, 51, 51)
                .addComponent(jlblIGMPInterval)
                .addGap(18, 18, 18)
                .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlblSecond)
                .addContainerGap(82, Short.MAX_VALUE))
        );
        // Vertically, the enable checkbox, the interval label, the field and the seconds label are
        // centred on one row, with the enhanced-mode checkbox 18 pixels below.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblSecond)
                    .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblIGMPInterval)
                    .addComponent(jChkBoxIGMPEnabled))
                .addGap(18, 18, 18)
                .addComponent(jChkBoxEnhanceMode)
                .addContainerGap(412, Short.MAX_VALUE))
        );
    }
    /**
     * Invoked by the ItemListener from initComponents; it keeps the interval field editable only
     * while snooping is enabled.
     */
    private void jChkBoxIGMPEnabledItemStateChanged(java.awt.event.ItemEvent evt) {
        if (jChkBoxIGMPEnabled.isSelected())
            jTxtFieldInterval.setEnabled(true);
        else
            jTxtFieldInterval.setEnabled(false);
    }    
}
