/*
 * Builds a Swing panel with two rows, SysName and SysLocation, each a check box beside a text
 * field, and turns the checked rows into metadata entries. Both constructors set a fixed panel id
 * and a title, then call initComponents, which creates the four components and lays them out.
 * getMetadataDefinitions declares the two keys, getConfigurationData reads the current text of
 * each checked row, and cleanDataItems resets both rows. The component fields are null until
 * initComponents runs, so the data methods rely on construction having finished.
 */
package com.peldara.mxstudio.idc.panels.multiple;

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
     * Field initializers run before the constructor body, so the bundle is already loaded when the
     * no-argument constructor reads the title from it.
     */
    private ResourceBundle idcResourceBundle = com.peldara.mxstudio.platform.tool.ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    public SystemSettingPanel() {
        // Both constructors use this same id, so either form of the panel is identified the same
        // way.
        id = "PANEL_ID_IDC_NPORT_SYSTEM";
        title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.TITLE");
        initComponents();
    }

    /**
     * The caller's title is passed to the superclass and also assigned here; the bundle is still
     * loaded, but its title text is not used.
     */
    public SystemSettingPanel(String title) {
        super(title);
        id = "PANEL_ID_IDC_NPORT_SYSTEM";
        this.title = title;
        initComponents();
    }

    /**
     * Only the reference is stored; nothing in this class reads settingItem.
     */
    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // The keys and labels are the same as in getConfigurationData, in the same order (SysName,
        // then SysLocation), so definitions and data match entry for entry.
        Vector<MXSTUDIO_METADATA> returnItems = new Vector();
        MXSTUDIO_METADATA item = new MXSTUDIO_METADATA("IDC_NPORT_SYSTEM_SYSNAME", "SysName");
        returnItems.add(item);
        item = new MXSTUDIO_METADATA("IDC_NPORT_SYSTEM_SYSLOCATION", "SysLocation");
        returnItems.add(item);
        return returnItems;
    }

    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> returnItems = new Vector();
        // Only checked items are included.
        MXSTUDIO_METADATA item = new MXSTUDIO_METADATA("IDC_NPORT_SYSTEM_SYSNAME", "SysName", SysNameTextField.getText());
        // Each entry is built whether or not its box is checked, and only added when it is; the
        // text goes in as typed, even if empty. Example: only SysLocation checked gives a
        // one-entry vector; nothing checked gives an empty vector, not null.
        if (SysNameCheckBox.isSelected()) {
            returnItems.add(item);
        }
        item = new MXSTUDIO_METADATA("IDC_NPORT_SYSTEM_SYSLOCATION", "SysLocation", SysLocationTextField.getText());
        if (SysLocationCheckBox.isSelected()) {
            returnItems.add(item);
        }
        return returnItems;
    }

    /**
     * No check is made before execution; this always returns true.
     */
    public boolean BeforeExec() {
        return true;
    }

    /**
     * The ID is ignored and every menu item is reported as enabled.
     */
    public boolean enableMenuItem(String ID) {
        return true;
    }

    /**
     * After this call, getConfigurationData returns an empty vector until the user checks a row
     * again.
     */
    public void cleanDataItems() {
        SysLocationCheckBox.setSelected(false);
        SysLocationTextField.setText("");
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
    }

    //----------------------------------------------------------------------------------------------------------//
    // Source Generator                                                                                                     //
    //----------------------------------------------------------------------------------------------------------//
    private JCheckBox SysLocationCheckBox;
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;

    private void initComponents() {//GEN-BEGIN:initComponents
        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();

        // Style 0 is Font.PLAIN, so both labels use plain 12-point Dialog.
        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");

        SysLocationCheckBox.setFont(new Font("Dialog", 0, 12));
        SysLocationCheckBox.setText("SysLocation");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there is a 28-pixel left margin, then each row is a check box, an
        // unrelated-size gap and a 358-pixel text field. The inner group passes false, so it does
        // not resize. The SysName box has a fixed width of 101, while the SysLocation box may
        // stretch up to Short.MAX_VALUE.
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
                                                .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)))
                        )
        );
        // Linking the two text fields horizontally gives them one shared width, so the fields line
        // up in a column.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{SysLocationTextField, SysNameTextField});

        // Vertically there is a 35-pixel top gap, the SysName row, an 18-pixel gap, the
        // SysLocation row and a 45-pixel bottom gap. Each text field sits 1 pixel below its check
        // box.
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
                                .addGap(45, 45, 45))
        );
        // The vertical link makes both text fields the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{SysLocationTextField, SysNameTextField});
    }//GEN-END:initComponents
}
