package com.peldara.mxstudio.idc.panels.multiple;

import com.peldara.mxstudio.idc.global.Common;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Multi-device panel for the SysName alone (security level 1 and 2 devices, whose location is not
 * set through the handler). The name is sent only when its check box is ticked.
 */
public class SystemSettingPanel_NP5000A extends MXSTUDIO_SETTING_PANEL {

    private ResourceBundle idcResourceBundle
            = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    public SystemSettingPanel_NP5000A() {
        this.id = Common.PANEL_ID_IDC_NPORT_SYSTEM_NP5000A;
        this.title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.TITLE");
        initComponents();
        SysNameCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.SYSNAME"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        vector.add(new MXSTUDIO_METADATA("IDC_NPORT_SYSTEM_SYSNAME_NP5000A", "SysName"));
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        if (SysNameCheckBox.isSelected()) {
            vector.add(new MXSTUDIO_METADATA("IDC_NPORT_SYSTEM_SYSNAME_NP5000A", "SysName", SysNameTextField.getText()));
        }
        return vector;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
    }

    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;

    private void initComponents() {
        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();

        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(SysNameCheckBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(SysNameCheckBox)
                                .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(45, 45, 45)));
    }
}
