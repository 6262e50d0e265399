package com.peldara.mxstudio.net.eseries.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Settings panel for the consoles a switch accepts: HTTP, HTTPS, Telnet and SSH, each sent as
 * "1" (enabled) or "0".
 */
public class SecurityConsoleSettingPanel extends MXSTUDIO_SETTING_PANEL {

    private static final String[] TAGS = { "NET.SECURITYCONSOLE.HTTP", "NET.SECURITYCONSOLE.HTTPS", "NET.SECURITYCONSOLE.TELNET", "NET.SECURITYCONSOLE.SSH" };
    private static final String[] KEYS = { "PANEL.MULTICONFIG.SECURITYCONSOLE.HTTP", "PANEL.MULTICONFIG.SECURITYCONSOLE.HTTPS", "PANEL.MULTICONFIG.SECURITYCONSOLE.TELNET", "PANEL.MULTICONFIG.SECURITYCONSOLE.SSH" };

    private ResourceBundle netResourceBundle;
    private JCheckBox[] checkBoxes = new JCheckBox[TAGS.length];

    public SecurityConsoleSettingPanel() {
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.id = "PANEL.NET.SECURITYCONSOLESETTING";
        this.title = netResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TITLE");
        JPanel boxes = new JPanel(new GridLayout(TAGS.length, 1));
        boxes.setBorder(BorderFactory.createEmptyBorder(36, 48, 0, 0));
        for (int i = 0; i < TAGS.length; i++) {
            checkBoxes[i] = new JCheckBox(netResourceBundle.getString(KEYS[i]), true);
            checkBoxes[i].setFont(new Font("Dialog", 0, 12));
            boxes.add(checkBoxes[i]);
        }
        add(boxes);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < TAGS.length; i++) {
            vector.add(new MXSTUDIO_METADATA(TAGS[i], netResourceBundle.getString(KEYS[i]), checkBoxes[i].isSelected() ? "1" : "0"));
        }
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < TAGS.length; i++) {
            vector.add(new MXSTUDIO_METADATA(TAGS[i], netResourceBundle.getString(KEYS[i]), "1"));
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
        for (JCheckBox box : checkBoxes) {
            box.setSelected(false);
        }
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        for (int i = 0; i < TAGS.length; i++) {
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA(TAGS[i], netResourceBundle.getString(KEYS[i]));
            if (!dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
                return false;
            }
            checkBoxes[i].setSelected("1".equals(metadata.getValue().toString().trim()));
        }
        return true;
    }
}
