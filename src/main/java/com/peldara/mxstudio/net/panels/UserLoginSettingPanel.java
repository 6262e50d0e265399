package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Settings panel for the login authentication of the switch (TACACS+ or RADIUS). The device value is
 * the 1-based position of the chosen item. The firmware 5 panel (tp3) is this panel with its own id,
 * metadata tag and options.
 */
public class UserLoginSettingPanel extends MXSTUDIO_SETTING_PANEL {

    private ResourceBundle netResourceBundle;
    protected JComboBox<String> optionComboBox;
    private final String tag;
    private final String[] optionKeys;

    public UserLoginSettingPanel() {
        this("PANEL.NET.USERLOGINSETTING", "NET.USERLOGIN.OPTION", OPTION_KEYS);
    }

    protected UserLoginSettingPanel(String id, String tag, String[] optionKeys) {
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.id = id;
        this.tag = tag;
        this.optionKeys = optionKeys;
        this.title = netResourceBundle.getString("PANEL.MULTICONFIG.USERLOGIN.TITLE");
        initComponents();
    }

    private void initComponents() {
        optionComboBox = new JComboBox<String>();
        for (String key : optionKeys) {
            optionComboBox.addItem(netResourceBundle.getString(key));
        }
        optionComboBox.setFont(new Font("Dialog", 0, 12));
        JLabel optionLabel = new JLabel(netResourceBundle.getString("PANEL.MULTICONFIG.USERLOGIN.OPTION"));
        optionLabel.setFont(new Font("Dialog", 0, 12));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 18, 36));
        row.add(optionLabel);
        row.add(optionComboBox);
        setLayout(new FlowLayout(FlowLayout.LEFT, 30, 0));
        add(row);
    }

    private static final String[] OPTION_KEYS = { "PANEL.MULTICONFIG.USERLOGIN.OPTION.TACACS", "PANEL.MULTICONFIG.USERLOGIN.OPTION.RADIUS" };

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA(tag, netResourceBundle.getString("PANEL.MULTICONFIG.USERLOGIN.OPTION"), String.valueOf(optionComboBox.getSelectedIndex() + 1)));
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA(tag, netResourceBundle.getString("PANEL.MULTICONFIG.USERLOGIN.OPTION"), "1"));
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
        optionComboBox.setSelectedIndex(0);
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA(tag, netResourceBundle.getString("PANEL.MULTICONFIG.USERLOGIN.OPTION"));
        if (!dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
            return false;
        }
        try {
            int index = Integer.parseInt(metadata.getValue().toString().trim()) - 1;
            if (index < 0 || index >= optionComboBox.getItemCount()) {
                return false;
            }
            optionComboBox.setSelectedIndex(index);
        } catch (NumberFormatException ex) {
            return false;
        }
        return true;
    }
}
