/*
 * Provides a settings panel for three SNMP-style system values (SysName, SysLocation, SysContact),
 * each shown as a check box paired with a text field. getMetadataDefinitions describes the three
 * items by key and label only, while getConfigurationData reads the live widgets and returns only
 * the items whose box is ticked. cleanDataItems returns every row to unticked and empty. Both
 * constructors set the same panel id and then build the widgets through initComponents, so no
 * getter may be called before construction finishes.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class SystemSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * A field initializer runs before the constructor body, so the bundle is already loaded when
     * the no-argument constructor reads its title key from it.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * Creates a new Multi-Configuration panel
     */
    public SystemSettingPanel(String title) {
        // The caller's title goes both to the superclass constructor and to the title field; the
        // id is the same fixed string the no-argument constructor uses, so either form identifies
        // the same panel.
        super(title);
        id = "PANEL.NET.EDR.SYSTEM";
        this.title = title;
        initComponents();

    }

    /**
     * Unlike the other constructor, this one takes its title from the language bundle rather than
     * from the caller.
     */
    public SystemSettingPanel() {
        id = "PANEL.NET.EDR.SYSTEM";
        this.title = netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSTEM.TITLE");
        initComponents();
    }

    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return settingItem;
    }

    /**
     * Returns three definitions without values, always in the order name, location, contact; their
     * keys match the ones getConfigurationData emits, so both lists describe the same items.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA SysNameData = new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSNAME", "SysName");
        vector.add(SysNameData);
        MXSTUDIO_METADATA SysLocationData = new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSLOCATION", "SysLocation");
        vector.add(SysLocationData);
        MXSTUDIO_METADATA SysContactData = new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSCONTACT", "SysContact");
        vector.add(SysContactData);
        return vector;
    }

    /**
     * Each item carries the field's current text, but it is added only when its check box is
     * ticked; the text is passed on as typed, without validation. For example, if only SysLocation
     * is ticked and its field holds "Lab 3", the vector holds that single item. With no box
     * ticked, it is empty.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA SysNameData = new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSNAME", "SysName", SysNameTextField.getText());
        if(SysNameCheckBox.isSelected())
            vector.add(SysNameData);
        MXSTUDIO_METADATA SysLocationData = new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSLOCATION", "SysLocation", SysLocationTextField.getText());
        if(SysLocationCheckBox.isSelected())
            vector.add(SysLocationData);
        MXSTUDIO_METADATA SysContactData = new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSCONTACT", "SysContact", SysContactTextField.getText());
        if(SysContactCheckBox.isSelected())
            vector.add(SysContactData);
        return vector;
    }

    public boolean BeforeExec() {
        return true;
    }

    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * After this call every box is unticked, so getConfigurationData returns an empty vector until
     * the user ticks a row again.
     */
    public void cleanDataItems() {
        SysContactCheckBox.setSelected(false);
        SysContactTextField.setText("");
        SysLocationCheckBox.setSelected(false);
        SysLocationTextField.setText("");
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
    }

    /**
     * The check box captions are fixed strings set here rather than read from the resource bundle.
     */
    private void initComponents() {
        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();
        SysContactCheckBox = new JCheckBox();
        SysContactTextField = new JTextField();
        SysNameCheckBox.setFont(new java.awt.Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");
        SysLocationCheckBox.setFont(new java.awt.Font("Dialog", 0, 12));
        SysLocationCheckBox.setText("SysLocation");
        SysContactCheckBox.setFont(new java.awt.Font("Dialog", 0, 12));
        SysContactCheckBox.setText("SysContact");


        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The inner parallel group is created non-resizable, so all three rows share one width.
        // The SysName box is fixed at 101 pixels, the other two boxes stretch, and each text field
        // prefers 358 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup()
                .addComponent(SysContactCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(SysContactTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(SysLocationCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(SysNameCheckBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))))
        );
        // Linking the widths keeps the three text fields equally wide even if the layout gives one
        // of them a different size.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {SysContactTextField, SysLocationTextField, SysNameTextField});

        // The first row starts 35 pixels from the top and rows are 18 pixels apart; each text
        // field sits 1 pixel below its check box's top edge.
        layout.setVerticalGroup(
               layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(SysNameCheckBox)
                .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               )
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(SysLocationCheckBox)
                .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               )
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(SysContactCheckBox)
                .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(SysContactTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               ))
        );
        // Linking the heights gives all three text fields the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {SysContactTextField, SysLocationTextField, SysNameTextField});
    }
// Variables declaration - do not modify
    private JCheckBox SysContactCheckBox;
    /**
     * Each text field is read only through its matching check box in getConfigurationData; its
     * text matters only when that box is ticked.
     */
    private JTextField SysContactTextField;
    private JCheckBox SysLocationCheckBox;
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;
// End of variables declaration
}
