/*
 * A Swing settings panel that shows one telnet-console checkbox and reports its state to the
 * configuration framework as metadata. Both constructors load the language bundle first, then
 * build the widgets, then run init to localize them, because init reads both the bundle and the
 * widgets. Web-access controls are laid out but hidden, so only the checkbox is visible: a label,
 * a combo box with three localized choices, a description label and a separator.
 * getMetadataDefinitions declares the telnet key with default 0, getConfigurationData reports the
 * checkbox under that same key, and cleanDataItems unchecks it.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

public class ConsoleSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Language bundle read by init and by both metadata methods, so it must be loaded before init
     * runs.
     */
    private ResourceBundle netResourceBundle;
    private JCheckBox enableTelnetChkBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JSeparator jSeparator1;
    private JComboBox<String> webComboBox;
    
    /**
     * Takes the panel title from the bundle. The id is the same fixed string in both constructors.
     */
    public ConsoleSettingPanel(){
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        initComponents();
        this.id = "PANEL.NET.CONSOLESETTING";
        this.title = netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.TITLE");
        init();
    }
    
    /**
     * Passes the caller's title to the superclass and, unlike the no-argument constructor, never
     * assigns this.title from the bundle.
     */
    public ConsoleSettingPanel(String title) {
        super(title);
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        initComponents();
        this.id = "PANEL.NET.CONSOLESETTING";
        init();
    }
    
    /**
     * Replaces the placeholder texts set in initComponents with localized ones. It also
     * pre-selects the checkbox, so a freshly built panel reports 1 for telnet until cleanDataItems
     * runs.
     */
    private void init(){
        jLabel1.setText(netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.WEBSETTING"));
        enableTelnetChkBox.setText(netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.TELNETCONSOLE"));
        enableTelnetChkBox.setSelected(true);
        // Clearing first drops the four placeholder items, which leaves exactly three choices in
        // order: disable, HTTP/HTTPS, HTTPS only.
        webComboBox.removeAllItems();
        webComboBox.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.WEBSETTING.DISABLE"));
        webComboBox.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.WEBSETTING.HTTPHTTPS"));
        webComboBox.addItem(netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.WEBSETTING.HTTPSONLY"));
        jLabel2.setText(netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.DESC"));
        
        // These widgets keep their layout slots but are never shown, and getConfigurationData
        // never reads webComboBox, so its selection is not reported.
        jLabel1.setVisible(false);
        jLabel2.setVisible(false);
        webComboBox.setVisible(false);
        jSeparator1.setVisible(false);
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {
        enableTelnetChkBox = new JCheckBox();
        webComboBox = new JComboBox<String>();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();

        enableTelnetChkBox.setFont(new Font("Dialog", 0, 12));  
        enableTelnetChkBox.setText("jCheckBox1");

        webComboBox.setFont(new Font("Dialog", 0, 12));  
        webComboBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      

        jLabel1.setFont(new Font("Dialog", 0, 12));  
        jLabel1.setText("jLabel1");

        jLabel2.setFont(new Font("Dialog", 0, 12));  
        jLabel2.setText("jLabel2");

        // Horizontally, the checkbox, the description and the label-plus-combo row share a
        // 48-pixel indent, with the combo fixed at 122 wide. The separator stretches between the
        // container gaps.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jSeparator1)
                    .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                    .addGap(48, 48, 48)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addGap(18, 18, 18)
                            .addComponent(webComboBox, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                        .addComponent(enableTelnetChkBox))
                    .addContainerGap(171, Short.MAX_VALUE))
        );
        // Top to bottom: a 36-pixel gap, the checkbox, the separator fixed at 10 high, the
        // description, then the label and combo aligned on their text baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(36, 36, 36)
                    .addComponent(enableTelnetChkBox)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabel2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(webComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1))
                    .addContainerGap(169, Short.MAX_VALUE))
        );
    
    }
    /**
     * Encodes the checkbox as the integer 1 when selected and 0 otherwise, with the localized
     * telnet text as the display label. The key must match the one in getMetadataDefinitions.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        
        vector.add(new MXSTUDIO_METADATA("NET.CONSOLE.ENABLETELNET", netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.TELNETCONSOLE"), enableTelnetChkBox.isSelected() ? 1 : 0 ));
        
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.CONSOLE.ENABLETELNET", netResourceBundle.getString("PANEL.MULTICONFIG.CONSOLESETTIING.TELNETCONSOLE"), 0));
        return vector;
    }
    
    /**
     * Performs no validation, so execution is always allowed.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }
    
    public boolean enableMenuItem(String itemID){
        return true;
    }
    
    /**
     * After this, getConfigurationData yields 0, which matches the declared default.
     */
    @Override
    public void cleanDataItems() {
        enableTelnetChkBox.setSelected(false);
    }
    
}
