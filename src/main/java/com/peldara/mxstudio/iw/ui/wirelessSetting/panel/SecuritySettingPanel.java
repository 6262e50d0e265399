package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.verifyers.IpAddressVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.NumberLenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.TextRangeVerifyer;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Wireless security settings of one WLAN section: authentication type, WPA type and encryption,
 * the passphrase for WPA personal, and for WPA enterprise the RADIUS servers (AP modes) or the
 * EAP login (client modes). Rows that do not apply to the current choices are hidden, so they are
 * neither sent nor checked.
 */
public class SecuritySettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

    private static final String AUTH_OPEN = "OPEN";
    private static final String WPA_ENTERPRISE = "ENTERPRISE";
    private static final String EAP_TTLS = "TTLS";

    public SecuritySettingPanel(String currentWlanSectionName) {
        this.title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY.TITLE");
        initComponents();
        init(currentWlanSectionName);
    }

    private void init(String currentWlanSectionName) {
        this.id = UiResource.PANEL_ID_WIRELESS_SECURITY;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        this.currentWlanSectionName = currentWlanSectionName;
        createComponentVector();
        refreshUI();
        cleanDataItems();
    }

    private static DefaultComboBoxModel model(String... keyValuePairs) {
        Vector<ComboItem> items = new Vector<ComboItem>();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            items.addElement(new ComboItem(keyValuePairs[i], keyValuePairs[i + 1]));
        }
        return new DefaultComboBoxModel(items);
    }

    public void createComponentVector() {
        setSelectedAllCheckBox(selectAllPanel, selectedAllCheckBox);

        authTypeComboBox.setModel(model(AUTH_OPEN, "Open", "WPA", "WPA", "WPA2", "WPA2"));
        wpaTypeComboBox.setModel(model("PERSONAL", "Personal", WPA_ENTERPRISE, "Enterprise"));
        wpaEncryptComboBox.setModel(model("AES", "AES", "TKIP", "TKIP", "MIXED", "TKIP/AES Mixed"));
        eapolVersionComboBox.setModel(model("v1", "v1", "v2", "v2"));
        eapProtoComboBox.setModel(model("TLS", "TLS", EAP_TTLS, "TTLS", "PEAP", "PEAP"));
        eapInnerComboBox.setModel(model("PAP", "PAP", "CHAP", "CHAP", "MSCHAP", "MS-CHAP", "MSCHAPV2", "MS-CHAP-V2"));

        storeComponentGroup(new ComponentGroup(this, authTypeComboBox, METADATA_IW.SECURITY_AUTH_TYPE, authTypeLabel, authTypeCheckBox));
        storeComponentGroup(new ComponentGroup(this, wpaTypeComboBox, METADATA_IW.SECURITY_WPA_TYPE, wpaTypeLabel, wpaTypeCheckBox));
        storeComponentGroup(new ComponentGroup(this, wpaEncryptComboBox, METADATA_IW.SECURITY_WPA_ENCRYPT, wpaEncryptLabel, wpaEncryptCheckBox));
        storeComponentGroup(new ComponentGroup(this, pskText, METADATA_IW.SECURITY_PSK, pskLabel, pskCheckBox));
        storeComponentGroup(new ComponentGroup(this, rekeyText, METADATA_IW.SECURITY_RE_KEY, rekeyLabel, rekeyCheckBox));
        storeComponentGroup(new ComponentGroup(this, eapolVersionComboBox, METADATA_IW.SECURITY_EAPOL_VERSION, eapolVersionLabel, eapolVersionCheckBox));
        storeComponentGroup(new ComponentGroup(this, firstAuthSrvText, METADATA_IW.SECURITY_FIRST_AUTH_SRV, firstAuthSrvLabel, firstAuthSrvCheckBox));
        storeComponentGroup(new ComponentGroup(this, firstAuthPortText, METADATA_IW.SECURITY_FIRST_AUTH_PORT, firstAuthPortLabel, firstAuthPortCheckBox));
        storeComponentGroup(new ComponentGroup(this, firstAuthKeyText, METADATA_IW.SECURITY_FIRST_AUTH_KEY, firstAuthKeyLabel, firstAuthKeyCheckBox));
        storeComponentGroup(new ComponentGroup(this, secondAuthSrvText, METADATA_IW.SECURITY_SECOND_AUTH_SRV, secondAuthSrvLabel, secondAuthSrvCheckBox));
        storeComponentGroup(new ComponentGroup(this, secondAuthPortText, METADATA_IW.SECURITY_SECOND_AUTH_PORT, secondAuthPortLabel, secondAuthPortCheckBox));
        storeComponentGroup(new ComponentGroup(this, secondAuthKeyText, METADATA_IW.SECURITY_SECOND_AUTH_KEY, secondAuthKeyLabel, secondAuthKeyCheckBox));
        storeComponentGroup(new ComponentGroup(this, eapProtoComboBox, METADATA_IW.SECURITY_EAP_PROCOTOL, eapProtoLabel, eapProtoCheckBox));
        storeComponentGroup(new ComponentGroup(this, eapAnonymousText, METADATA_IW.SECURITY_EAP_ANONYMOUS, eapAnonymousLabel, eapAnonymousCheckBox));
        storeComponentGroup(new ComponentGroup(this, eapInnerComboBox, METADATA_IW.SECURITY_EAP_INNER, eapInnerLabel, eapInnerCheckBox));
        storeComponentGroup(new ComponentGroup(this, eapUserText, METADATA_IW.SECURITY_EAP_USER, eapUserLabel, eapUserCheckBox));
        storeComponentGroup(new ComponentGroup(this, eapPassText, METADATA_IW.SECURITY_EAP_PWD, eapPassLabel, eapPassCheckBox));
    }

    /**
     * Shows the rows that apply to the chosen authentication: nothing more for Open; WPA type,
     * encryption and rekey for WPA/WPA2; the passphrase for personal; for enterprise the EAPOL
     * version and, by op mode, the RADIUS servers (AP) or the EAP login (client).
     */
    @Override
    protected void implementRefreshUI() {
        String auth = selectedKey(authTypeComboBox);
        boolean wpa = auth != null && !AUTH_OPEN.equals(auth);
        boolean enterprise = wpa && WPA_ENTERPRISE.equals(selectedKey(wpaTypeComboBox));
        boolean client = UiResource.CLIENT_OP_MODE_LIST.contains(currentOPMode);

        setVisible(wpa, wpaTypeComboBox, wpaEncryptComboBox, rekeyText);
        setVisible(wpa && !enterprise, pskText);
        setVisible(enterprise, eapolVersionComboBox);
        setVisible(enterprise && !client, firstAuthSrvText, firstAuthPortText, firstAuthKeyText,
                secondAuthSrvText, secondAuthPortText, secondAuthKeyText);
        setVisible(enterprise && client, eapProtoComboBox, eapUserText, eapPassText);
        boolean ttls = enterprise && client && EAP_TTLS.equals(selectedKey(eapProtoComboBox));
        setVisible(ttls, eapAnonymousText, eapInnerComboBox);
    }

    private void setVisible(boolean visible, JComponent... valueComponents) {
        for (JComponent comp : valueComponents) {
            ComponentGroup group = getComponentGroupViaValueComponment(comp);
            if (group == null) {
                continue;
            }
            if (visible) {
                group.triggerShowEffect();
            } else {
                group.triggerHideEffect();
            }
        }
    }

    private static String selectedKey(JComboBox comboBox) {
        Object item = comboBox.getSelectedItem();
        return (item instanceof ComboItem) ? ((ComboItem) item).getKey() : null;
    }

    @Override
    public void cleanDataItems() {
        authTypeComboBox.setSelectedIndex(0);
        wpaTypeComboBox.setSelectedIndex(0);
        wpaEncryptComboBox.setSelectedIndex(0);
        eapolVersionComboBox.setSelectedIndex(0);
        eapProtoComboBox.setSelectedIndex(0);
        eapInnerComboBox.setSelectedIndex(0);
        pskText.setText("");
        rekeyText.setText("3600");
        firstAuthSrvText.setText("");
        firstAuthPortText.setText("1812");
        firstAuthKeyText.setText("");
        secondAuthSrvText.setText("");
        secondAuthPortText.setText("1812");
        secondAuthKeyText.setText("");
        eapAnonymousText.setText("");
        eapUserText.setText("");
        eapPassText.setText("");
    }

    private int row = 1;

    private void addRow(JCheckBox checkBox, JLabel label, String text, JComponent value) {
        label.setText(text);
        label.setPreferredSize(new Dimension(200, 25));
        checkBox.setPreferredSize(new Dimension(21, 25));
        value.setPreferredSize(new Dimension(200, 25));
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(6, 10, 6, 10);
        c.gridx = 0;
        add(checkBox, c);
        c.gridx = 1;
        add(label, c);
        c.gridx = 2;
        add(value, c);
        if (value instanceof JComboBox) {
            ((JComboBox) value).addActionListener(evt -> refreshUI());
        }
    }

    private void initComponents() {
        setLayout(new GridBagLayout());

        selectAllPanel.add(selectedAllCheckBox);
        selectAllPanel.add(new JLabel("Selected All"));
        selectedAllCheckBox.addActionListener(evt -> selectedAllActionPerformed((JComponent) evt.getSource()));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.LINE_START;
        add(selectAllPanel, c);

        pskText.setDocument(new LenghtLimitedDoc(63));
        pskText.setInputVerifier(new TextLengthVerifyer(8, 63));
        rekeyText.setDocument(new NumberLenghtLimitedDoc(5));
        rekeyText.setInputVerifier(new TextRangeVerifyer(60, 86400));
        firstAuthSrvText.setDocument(new LenghtLimitedDoc(15));
        firstAuthSrvText.setInputVerifier(new IpAddressVerifyer(false));
        secondAuthSrvText.setDocument(new LenghtLimitedDoc(15));
        secondAuthSrvText.setInputVerifier(new IpAddressVerifyer(true));
        firstAuthPortText.setDocument(new NumberLenghtLimitedDoc(5));
        firstAuthPortText.setInputVerifier(new TextRangeVerifyer(1, 65535));
        secondAuthPortText.setDocument(new NumberLenghtLimitedDoc(5));
        secondAuthPortText.setInputVerifier(new TextRangeVerifyer(1, 65535));
        firstAuthKeyText.setDocument(new LenghtLimitedDoc(128));
        secondAuthKeyText.setDocument(new LenghtLimitedDoc(128));
        eapAnonymousText.setDocument(new LenghtLimitedDoc(31));
        eapUserText.setDocument(new LenghtLimitedDoc(31));
        eapPassText.setDocument(new LenghtLimitedDoc(31));

        addRow(authTypeCheckBox, authTypeLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_AUTH_TYPE"), authTypeComboBox);
        addRow(wpaTypeCheckBox, wpaTypeLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_WPA_TYPE"), wpaTypeComboBox);
        addRow(wpaEncryptCheckBox, wpaEncryptLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_WPA_ENCRYPT"), wpaEncryptComboBox);
        addRow(pskCheckBox, pskLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_PSK"), pskText);
        addRow(rekeyCheckBox, rekeyLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_RE_KEY"), rekeyText);
        addRow(eapolVersionCheckBox, eapolVersionLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_EAPOL_VERSION"), eapolVersionComboBox);
        addRow(firstAuthSrvCheckBox, firstAuthSrvLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_FIRST_AUTH_SRV"), firstAuthSrvText);
        addRow(firstAuthPortCheckBox, firstAuthPortLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_FIRST_AUTH_PORT"), firstAuthPortText);
        addRow(firstAuthKeyCheckBox, firstAuthKeyLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_FIRST_AUTH_KEY"), firstAuthKeyText);
        addRow(secondAuthSrvCheckBox, secondAuthSrvLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_SECOND_AUTH_SRV"), secondAuthSrvText);
        addRow(secondAuthPortCheckBox, secondAuthPortLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_SECOND_AUTH_PORT"), secondAuthPortText);
        addRow(secondAuthKeyCheckBox, secondAuthKeyLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_SECOND_AUTH_KEY"), secondAuthKeyText);
        addRow(eapProtoCheckBox, eapProtoLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_EAP_PROTOCOL"), eapProtoComboBox);
        addRow(eapAnonymousCheckBox, eapAnonymousLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_EAP_ANONYMOUS"), eapAnonymousText);
        addRow(eapInnerCheckBox, eapInnerLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_EAP_INNER"), eapInnerComboBox);
        addRow(eapUserCheckBox, eapUserLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_EAP_USER"), eapUserText);
        addRow(eapPassCheckBox, eapPassLabel, languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_EAP_PWD"), eapPassText);

        // Filler row keeps the rows at the top left.
        c = new GridBagConstraints();
        c.gridx = 3;
        c.gridy = row;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new JLabel(), c);
    }

    private final JPanel selectAllPanel = new JPanel();
    private final JCheckBox selectedAllCheckBox = new JCheckBox();

    private final JComboBox authTypeComboBox = new JComboBox();
    private final JComboBox wpaTypeComboBox = new JComboBox();
    private final JComboBox wpaEncryptComboBox = new JComboBox();
    private final JPasswordField pskText = new JPasswordField();
    private final JTextField rekeyText = new JTextField();
    private final JComboBox eapolVersionComboBox = new JComboBox();
    private final JTextField firstAuthSrvText = new JTextField();
    private final JTextField firstAuthPortText = new JTextField();
    private final JPasswordField firstAuthKeyText = new JPasswordField();
    private final JTextField secondAuthSrvText = new JTextField();
    private final JTextField secondAuthPortText = new JTextField();
    private final JPasswordField secondAuthKeyText = new JPasswordField();
    private final JComboBox eapProtoComboBox = new JComboBox();
    private final JTextField eapAnonymousText = new JTextField();
    private final JComboBox eapInnerComboBox = new JComboBox();
    private final JTextField eapUserText = new JTextField();
    private final JPasswordField eapPassText = new JPasswordField();

    private final JLabel authTypeLabel = new JLabel(), wpaTypeLabel = new JLabel(), wpaEncryptLabel = new JLabel(),
            pskLabel = new JLabel(), rekeyLabel = new JLabel(), eapolVersionLabel = new JLabel(),
            firstAuthSrvLabel = new JLabel(), firstAuthPortLabel = new JLabel(), firstAuthKeyLabel = new JLabel(),
            secondAuthSrvLabel = new JLabel(), secondAuthPortLabel = new JLabel(), secondAuthKeyLabel = new JLabel(),
            eapProtoLabel = new JLabel(), eapAnonymousLabel = new JLabel(), eapInnerLabel = new JLabel(),
            eapUserLabel = new JLabel(), eapPassLabel = new JLabel();
    private final JCheckBox authTypeCheckBox = new JCheckBox(), wpaTypeCheckBox = new JCheckBox(), wpaEncryptCheckBox = new JCheckBox(),
            pskCheckBox = new JCheckBox(), rekeyCheckBox = new JCheckBox(), eapolVersionCheckBox = new JCheckBox(),
            firstAuthSrvCheckBox = new JCheckBox(), firstAuthPortCheckBox = new JCheckBox(), firstAuthKeyCheckBox = new JCheckBox(),
            secondAuthSrvCheckBox = new JCheckBox(), secondAuthPortCheckBox = new JCheckBox(), secondAuthKeyCheckBox = new JCheckBox(),
            eapProtoCheckBox = new JCheckBox(), eapAnonymousCheckBox = new JCheckBox(), eapInnerCheckBox = new JCheckBox(),
            eapUserCheckBox = new JCheckBox(), eapPassCheckBox = new JCheckBox();
}
