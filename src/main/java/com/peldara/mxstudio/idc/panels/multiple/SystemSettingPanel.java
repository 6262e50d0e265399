/*
 * Offers two optional system fields, SysName and SysLocation, each a check box paired with a text
 * field, on a settings panel built on MXSTUDIO_SETTING_PANEL. Either constructor sets the panel id
 * from Common, builds the Swing components and then relabels the check boxes from the np6000
 * resource bundle. getMetadataDefinitions describes both fields unconditionally, while
 * getConfigurationData returns only the ticked fields with their current text. cleanDataItems
 * clears the ticks and the text.
 */
package com.peldara.mxstudio.idc.panels.multiple;

import com.peldara.mxstudio.idc.global.Common;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class SystemSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Initialized per instance before either constructor body runs, after the super call, so the
     * no-argument constructor can already read its title from it. getString throws
     * MissingResourceException if a key is absent.
     */
    private ResourceBundle idcResourceBundle
            = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    /**
     * Creates new form SystemSettingPanel
     *
     * @param title
     */
    public SystemSettingPanel(String title) {
        super(title);
        this.id = Common.PANEL_ID_IDC_NPORT_SYSTEM;
        this.title = title;
        // initComponents must run first, because initSystem calls setText on the check boxes it
        // creates, and those are null before then.
        initComponents();
        initSystem();
    }

    public SystemSettingPanel() {
        this.id = Common.PANEL_ID_IDC_NPORT_SYSTEM;
        this.title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.TITLE");
        initComponents();
        initSystem();
    }

    /**
     * Overwrites the fixed English labels set in initComponents with localized ones from the
     * bundle.
     */
    private void initSystem() {
        SysNameCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.SYSNAME"));
        SysLocationCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.SYSLOCATION"));
    }

    @Override
    public void setSettingItem(SettingItem sItem) {
        // Stores the item in the inherited settingItem field; getSettingItem returns whatever this
        // last stored.
        settingItem = sItem;
    }

    @Override
    public SettingItem getSettingItem() {
        return settingItem;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Lists both field definitions whatever the check boxes show, using the same ids and names
        // that getConfigurationData uses.
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();

        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA(
                "IDC_NPORT_SYSTEM_SYSNAME", "SysName");
        vector.add(sysNameData);

        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA(
                "IDC_NPORT_SYSTEM_SYSLOCATION", "SysLocation");
        vector.add(sysLocationData);

        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Builds both entries but adds each one only when its check box is ticked, taking the text
        // as typed, including empty text. For example, if only SysLocation is ticked with the text
        // Lab, the result is one entry, IDC_NPORT_SYSTEM_SYSLOCATION with the value Lab. If
        // nothing is ticked, the result is an empty vector.
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();

        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA(
                "IDC_NPORT_SYSTEM_SYSNAME", "SysName",
                SysNameTextField.getText());
        if (SysNameCheckBox.isSelected()) {
            vector.add(sysNameData);
        }

        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA(
                "IDC_NPORT_SYSTEM_SYSLOCATION", "SysLocation",
                SysLocationTextField.getText());
        if (SysLocationCheckBox.isSelected()) {
            vector.add(sysLocationData);
        }

        return vector;
    }

    @Override
    public boolean BeforeExec() {
        // Returns true without checking the fields.
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Reports any menu item id as enabled.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Unticks both check boxes and empties both text fields, so a following
        // getConfigurationData call returns an empty vector.
        SysLocationCheckBox.setSelected(false);
        SysLocationTextField.setText("");
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
    }


    // Variables declaration - do not modify
    private JCheckBox SysLocationCheckBox;
    /**
     * These stay null until initComponents assigns them, and both constructors call it before
     * anything else reads them.
     */
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;

    // End of variables declaration
    private void initComponents() {

        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();

        // Style 0 is Font.PLAIN. The label set just below is later replaced by initSystem.
        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");

        SysLocationCheckBox.setFont(new Font("Dialog", 0, 12));
        SysLocationCheckBox.setText("SysLocation");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, there is a 28-pixel left margin, then each check box followed by a
        // 358-pixel text field. The SysName box is fixed at 101 pixels, while the SysLocation box
        // may stretch.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(SysLocationCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(SysNameCheckBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)))));

        // Forces the two text fields to share one width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{SysLocationTextField, SysNameTextField});

        // Vertically, there are 35 pixels above the SysName row, 18 between the rows and 45 below,
        // with each text field set 1 pixel lower than its check box.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(SysNameCheckBox)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(1, 1, 1)
                                        .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(SysLocationCheckBox)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(1, 1, 1)
                                        .addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(45, 45, 45)));

        // Gives both text fields the same height as well.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{SysLocationTextField, SysNameTextField});

    }
}
