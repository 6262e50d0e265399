/*
 * Builds a Swing settings panel that edits two industrial-protocol switches: an Ethernet/IP entry
 * chosen by a pair of radio buttons and a Modbus entry set by a checkbox. Construction creates the
 * layout, then replaces placeholder texts with localized ones and groups the radio buttons so that
 * at most one is selected. getConfigurationData turns the widget states into integer entries under
 * the same keys that getMetadataDefinitions lists with value 0. cleanDataItems restores the
 * disabled state, and BeforeExec accepts any input.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class IndustrialProtocolSettingPanel extends MXSTUDIO_SETTING_PANEL {

    private static final String PANEL_ID_NET_INDUSTRIALPROTOCOL_SETTING = "PANEL.NET.INDUSTRIALPROTOCOL";
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private JRadioButton disable_RadioButton;
    private JRadioButton enable_RadioButton;
    private JLabel ethernet_Label;
    private JLabel jLabel1;
    private JCheckBox modbus_CheckBox;
    private JLabel modbus_Label;

    // End of variables declaration//GEN-END:variables
    public IndustrialProtocolSettingPanel(String title) {
        super(title);

        this.id = IndustrialProtocolSettingPanel.PANEL_ID_NET_INDUSTRIALPROTOCOL_SETTING;
        this.title = title;

        // Texts and grouping must come after initComponents, because the widgets do not exist
        // before it runs.
        initComponents();

        initIndustrialProtocolSettingPanel();
    }

    public IndustrialProtocolSettingPanel() {
        super();

        initComponents();

        this.id = IndustrialProtocolSettingPanel.PANEL_ID_NET_INDUSTRIALPROTOCOL_SETTING;
        // This form takes its title from the bundle rather than from a caller.
        this.title = mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.TITLE");

        initIndustrialProtocolSettingPanel();
    }

    private void initIndustrialProtocolSettingPanel() {
        ethernet_Label.setText(mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.ETHERNET"));
        modbus_Label.setText(mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.MODBUS"));
        disable_RadioButton.setText(mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.DISABLE"));
        enable_RadioButton.setText(mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.ENABLE"));
        modbus_CheckBox.setText(mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.ENABLE"));

        // Adding both buttons makes selecting one clear the other. Neither is selected yet, so
        // until cleanDataItems runs or the user clicks, getConfigurationData sees neither.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(disable_RadioButton);
        buttonGroup.add(enable_RadioButton);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        // Integer 0 for both keys. getConfigurationData reuses the same keys and descriptions with
        // the live values.
        v.add(new MXSTUDIO_METADATA("NET.INDUSTRIALPROTOCOL.ENABLEETHERNETIP", "Ethernet/IP", 0));
        v.add(new MXSTUDIO_METADATA("NET.INDUSTRIALPROTOCOL.MODBUS", "ModBus", 0));
        return v;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
        // Stays -1 when neither radio button is selected, and the entry then carries -1; otherwise
        // disable maps to 0 and enable to 1.
        int ethernet_enable = -1;
        int modbus_enable = -1;
        if (disable_RadioButton.isSelected()) {
            ethernet_enable = 0;
        } else if (enable_RadioButton.isSelected()) {
            ethernet_enable = 1;
        }

        // A checked box gives 1 and an unchecked one gives 0.
        if (modbus_CheckBox.isSelected()) {
            modbus_enable = 1;
        } else {
            modbus_enable = 0;
        }

        v.add(new MXSTUDIO_METADATA("NET.INDUSTRIALPROTOCOL.ENABLEETHERNETIP", "Ethernet/IP", ethernet_enable));
        v.add(new MXSTUDIO_METADATA("NET.INDUSTRIALPROTOCOL.MODBUS", "ModBus", modbus_enable));
        return v;
    }

    @Override
    public boolean BeforeExec() {
        // There is nothing to check, since the widgets can only produce 0, 1 or -1.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Selecting the disable button through the group already clears enable, so the next line
        // leaves that state as it is.
        disable_RadioButton.setSelected(true);
        enable_RadioButton.setSelected(false);
        modbus_CheckBox.setSelected(false);
        
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The English texts set below are placeholders replaced in
        // initIndustrialProtocolSettingPanel, except for jLabel1, whose hint is read here from the
        // static bundle.
        ethernet_Label = new javax.swing.JLabel();
        modbus_Label = new javax.swing.JLabel();
        disable_RadioButton = new javax.swing.JRadioButton();
        enable_RadioButton = new javax.swing.JRadioButton();
        modbus_CheckBox = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();

        ethernet_Label.setFont(new java.awt.Font("Dialog", 0, 12));
        ethernet_Label.setText("jLabel1");

        modbus_Label.setFont(new java.awt.Font("Dialog", 0, 12));
        modbus_Label.setText("jLabel2");

        disable_RadioButton.setFont(new java.awt.Font("Dialog", 0, 12));
        disable_RadioButton.setText("jRadioButton1");

        enable_RadioButton.setFont(new java.awt.Font("Dialog", 0, 12));
        enable_RadioButton.setText("jRadioButton2");

        modbus_CheckBox.setFont(new java.awt.Font("Dialog", 0, 12));
        modbus_CheckBox.setText("jCheckBox1");

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText(mainFrameResourceBundle.getString("PANEL.INDUSTRIALPROTOCOL.HINT"));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Forms one column set 48 pixels in, with the radio buttons and checkbox indented a
        // further 22 pixels under their labels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(ethernet_Label)
                    .addComponent(modbus_Label)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(enable_RadioButton)
                            .addComponent(disable_RadioButton)
                            .addComponent(modbus_CheckBox))))
                .addContainerGap(155, Short.MAX_VALUE))
        );
        // Top to bottom: the Ethernet label, disable, enable, the Modbus label, the checkbox, then
        // the hint, with a stretchable gap below.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(ethernet_Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(disable_RadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enable_RadioButton)
                .addGap(18, 18, 18)
                .addComponent(modbus_Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(modbus_CheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addContainerGap(91, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
}
