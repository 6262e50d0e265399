/*
 * Provides a Swing settings panel for two SNMP trap destinations on a wireless device, each with a
 * version, a server address or name, and a community string. The constructors build the widgets,
 * and onLoadSettings fills them from the device's cached or freshly loaded configuration.
 * getConfigurationData reads them back as metadata under the same six tags that
 * createInformationOverviewMetadata defines. For the security wizard,
 * validatePanelSettingForSecurityWizard checks the fields, and the wizard's onValidationFailed and
 * onValidationSucceeded calls show or hide the red warning label. All state lives in the widget
 * fields, which initComponents must create before any other method touches them.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Serves both as a configuration panel, through the base class, and as a security-wizard step,
 * through the interface methods near the end.
 */
public class TRAPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Platform-wide language bundle; both constructors load it before anything else, because the
     * title, the warning text and initialPanel read their strings from it.
     */
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Maximum number of characters kept in each of the four text fields; checkInputLength enforces
     * it after every key release.
     */
    private static final int INPUT_LENGTH = 39;

    /**
     * Takes its title from the caller, while the no-argument constructor looks the title up in the
     * bundle; otherwise the two build the panel the same way.
     */
    public TRAPSettingPanel(String title) {
        super(title);
        id = "PANEL.IW.TRAP.SETTING";
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        initComponents();
        // Must run after initComponents, because the label does not exist before then; the bundle
        // text replaces the English text that initComponents wrote.
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));

        // The warning stays hidden until the wizard reports a failed validation through
        // onValidationFailed.
        validationMessageLabel.setVisible(false);

    }

    /**
     * Uses the same panel id as the titled constructor, so both forms are treated as one panel by
     * id.
     */
    public TRAPSettingPanel() {
        id = "PANEL.IW.TRAP.SETTING";
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // The title comes from the bundle here because no title is passed in.
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TITLE");
        initComponents();
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));

        validationMessageLabel.setVisible(false);
    }

    /**
     * Replaces the hard-coded English text of the two server labels and the two community labels
     * with bundle strings; the two version labels keep their English text.
     */
    public void initialPanel() {
        jlbl1stTrapServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STSERVERNAME"));
        jlblTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STCOMMUNITY"));
        jlbl2ndTrapIServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDSERVERNAME"));
        jlbl2ndTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDTCOMMUNITY"));

    }

    /**
     * Returns a new vector on every call, built by the shared static builder, so callers may
     * change it without affecting later calls.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Static form of the same definitions, also passed to loadSectionItem in onLoadSettings, so
     * the device load and the panel agree on the six tags.
     */
    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds the six definitions in a fixed order: first version, server and community, then the
     * same three for the second trap; onLoadSettings walks them in this order.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        // The default "V1" matches combo index 0, which cleanDataItems and onLoadSettings also
        // treat as the fallback version.
        MXSTUDIO_METADATA firstTrapVersion = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer", "1st Trap Version", "V1");
        vector.add(firstTrapVersion);

        // Servers and communities default to empty, so with defaults only, the wizard check fails
        // until at least one server is entered.
        MXSTUDIO_METADATA firstTrapServerIP = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv", "1st Trap Server", "");
        vector.add(firstTrapServerIP);

        MXSTUDIO_METADATA firstTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity", "1st Trap Community", "");
        vector.add(firstTrapCommunity);

        MXSTUDIO_METADATA secondTrapVersion = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer", "2nd Trap Version", "V1");
        vector.add(secondTrapVersion);

        MXSTUDIO_METADATA secondTrapServerIP = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv", "2nd Trap Server", "");
        vector.add(secondTrapServerIP);

        MXSTUDIO_METADATA secondTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity", "2nd Trap Community", "");
        vector.add(secondTrapCommunity);

        return vector;
    }

    /**
     * Takes a snapshot of the current widget values, using the same tags and order as the
     * definitions, so each value pairs with its definition by tag.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        // The cast holds because both combos are filled with String items only in initComponents.
        MXSTUDIO_METADATA firstTrapVersion = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer", "1st Trap version", (String) jComboBox1stVer.getSelectedItem());
        vector.add(firstTrapVersion);

        MXSTUDIO_METADATA firstTrapServerIP = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv", "1st Trap Server", jTxtField1stTrapServerIP.getText());
        vector.add(firstTrapServerIP);

        MXSTUDIO_METADATA firstTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity", "1st Trap Community", jTxt1ndTrapCommunity.getText());
        vector.add(firstTrapCommunity);

        MXSTUDIO_METADATA secondTrapVersion = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer", "2nd Trap version", (String) jComboBox2ndVer.getSelectedItem());
        vector.add(secondTrapVersion);

        MXSTUDIO_METADATA secondTrapServerIP = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv", "2nd Trap Server", jTxtField2ndTrapServerIP.getText());
        vector.add(secondTrapServerIP);

        MXSTUDIO_METADATA secondTrapCommunity = new MXSTUDIO_METADATA("PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity", "2nd Trap Community", jTxt2ndTrapCommunity.getText());
        vector.add(secondTrapCommunity);

        return vector;
    }

    /**
     * Never blocks execution; this panel adds no pre-run check of its own.
     */
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Resets both versions to index 0 ("V1") and clears all four fields, including the
     * communities, which initComponents fills with "public" at start-up.
     */
    public void cleanDataItems() {
        jComboBox1stVer.setSelectedIndex(0);
        jTxtField1stTrapServerIP.setText("");
        jTxt1ndTrapCommunity.setText("");

        jComboBox2ndVer.setSelectedIndex(0);
        jTxtField2ndTrapServerIP.setText("");
        jTxt2ndTrapCommunity.setText("");
    }

    /**
     * Enables every menu item whatever the id.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Labels whose names end in 1 are the version labels, going by the text set in initComponents,
     * not server labels.
     */
    private JLabel jlbl1stTrapServerIP1;
    private JLabel jlbl1stTrapServerIP;
    private JLabel jlblTrapCommunity;
    private JLabel jlbl2ndTrapIServerIP1;
    private JLabel jlbl2ndTrapIServerIP;
    private JLabel jlbl2ndTrapCommunity;

    /**
     * Each combo holds exactly "V1" at index 0 and "V2" at index 1, and onLoadSettings and
     * cleanDataItems select by those indexes.
     */
    private JComboBox<String> jComboBox1stVer;
    private JTextField jTxtField1stTrapServerIP;
    private JTextField jTxt1ndTrapCommunity;

    private JComboBox<String> jComboBox2ndVer;
    private JTextField jTxtField2ndTrapServerIP;
    private JTextField jTxt2ndTrapCommunity;
    private JSeparator jSeparator2;
    private JLabel validationMessageLabel;

    /**
     * Creates every widget, sets its default text, wires the key listeners that trim input, and
     * lays out two stacked groups of label, field and combo rows, then a separator and the warning
     * label.
     */
    private void initComponents() {
        jlbl1stTrapServerIP1 = new JLabel();
        jlbl1stTrapServerIP = new JLabel();
        jlblTrapCommunity = new JLabel();
        jlbl2ndTrapIServerIP1 = new JLabel();
        jlbl2ndTrapIServerIP = new JLabel();
        jlbl2ndTrapCommunity = new JLabel();
        jTxtField1stTrapServerIP = new JTextField();
        jTxt1ndTrapCommunity = new JTextField();
        jTxtField2ndTrapServerIP = new JTextField();
        jTxt2ndTrapCommunity = new JTextField();
        jSeparator2 = new JSeparator();
        validationMessageLabel = new JLabel();
        jComboBox1stVer = new JComboBox<>();
        jComboBox2ndVer = new JComboBox<>();

        // Font style 0 is Font.PLAIN.
        jlbl1stTrapServerIP1.setFont(new Font("Dialog", 0, 12));
        jlbl1stTrapServerIP1.setText("1st Trap Version");

        jlbl1stTrapServerIP.setFont(new Font("Dialog", 0, 12));
        jlbl1stTrapServerIP.setText("1st Trap Server IP / Name");

        jlblTrapCommunity.setFont(new Font("Dialog", 0, 12));
        jlblTrapCommunity.setText("1st Trap Community");

        jlbl2ndTrapIServerIP1.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTrapIServerIP1.setText("2nd Trap Version");

        jlbl2ndTrapIServerIP.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTrapIServerIP.setText("2nd Trap Server IP / Name");

        jlbl2ndTrapCommunity.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTrapCommunity.setText("2nd Trap Community");

        jTxtField1stTrapServerIP.setAutoscrolls(false);
        // Enter in this field calls an empty handler, so nothing happens beyond Swing's default
        // handling.
        jTxtField1stTrapServerIP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTxtField1stTrapServerIPActionPerformed(evt);
            }
        });

        // Trimming runs on key release, so only typed or pasted-by-key text is cut; text set by
        // code, as in onLoadSettings, is not trimmed.
        jTxtField1stTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField1stTrapServerIPKeyReleased(evt);
            }
        });

        // Both communities start as "public" when the panel is built, until onLoadSettings or
        // cleanDataItems overwrites them.
        jTxt1ndTrapCommunity.setText("public");
        jTxt1ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxt1ndTrapCommunityKeyReleased(evt);
            }
        });

        jTxtField2ndTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField2ndTrapServerIPKeyReleased(evt);
            }
        });

        jTxt2ndTrapCommunity.setText("public");
        jTxt2ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxt2ndTrapCommunityKeyReleased(evt);
            }
        });

        // Pure red; the bundle text set by the constructors replaces this English default.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one trap server and community must be set");

        // The item order fixes the index mapping that onLoadSettings relies on: anything other
        // than "V2" selects index 0.
        jComboBox1stVer.setModel(new DefaultComboBoxModel<String>(new String[]{"V1", "V2"}));

        jComboBox2ndVer.setModel(new DefaultComboBoxModel<String>(new String[]{"V1", "V2"}));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(70, 70, 70)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jlbl1stTrapServerIP)
                                                .addComponent(jlblTrapCommunity)
                                                .addComponent(jlbl1stTrapServerIP1))
                                        .addGap(22, 22, 22)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jTxtField1stTrapServerIP)
                                                .addComponent(jTxt1ndTrapCommunity)
                                                .addComponent(jComboBox1stVer, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jlbl2ndTrapIServerIP1)
                                                .addComponent(jlbl2ndTrapIServerIP)
                                                .addComponent(jlbl2ndTrapCommunity))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jTxtField2ndTrapServerIP)
                                                .addComponent(jTxt2ndTrapCommunity, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                                                .addComponent(jComboBox2ndVer, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(jSeparator2)
                                .addComponent(validationMessageLabel))
                        .addContainerGap(69, Short.MAX_VALUE))
        );

        // Gives the four text fields one shared width, so the first and second groups line up even
        // though their label-to-field gaps differ (22 and 18).
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jComboBox1stVer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlbl1stTrapServerIP1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jTxtField1stTrapServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlbl1stTrapServerIP))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jTxt1ndTrapCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlblTrapCommunity))
                        .addGap(18, 18, 18)
                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jComboBox2ndVer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlbl2ndTrapIServerIP1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jTxtField2ndTrapServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jlbl2ndTrapIServerIP))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(jlbl2ndTrapCommunity)
                                .addComponent(jTxt2ndTrapCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(31, 31, 31)
                        .addComponent(validationMessageLabel)
                        .addContainerGap(188, Short.MAX_VALUE))
        );

        // Also gives the four text fields one shared height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP});
    }

    /**
     * Each of the four key handlers only trims its own field to INPUT_LENGTH.
     */
    private void jTxt1ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt) {
        checkInputLength(jTxt1ndTrapCommunity);
    }

    private void jTxtField1stTrapServerIPKeyReleased(java.awt.event.KeyEvent evt) {
        checkInputLength(jTxtField1stTrapServerIP);
    }

    private void jTxtField2ndTrapServerIPKeyReleased(java.awt.event.KeyEvent evt) {
        checkInputLength(jTxtField2ndTrapServerIP);
    }

    private void jTxt2ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt) {
        checkInputLength(jTxt2ndTrapCommunity);
    }

    // Cuts the field's text down to INPUT_LENGTH characters.
    private void checkInputLength(JTextField community) {
        // For example, a 45-character paste becomes its first 39 characters, while text of exactly
        // 39 characters is set back to the same value.
        if (community.getText().length() >= INPUT_LENGTH) {
            String text = community.getText().substring(0, INPUT_LENGTH);
            community.setText(text);
        }

    }

    private void jTxtField1stTrapServerIPActionPerformed(java.awt.event.ActionEvent evt) {
    }

    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * Passes when at least one server is filled in and every filled server has a community; the
     * profile is not read, and a field holding only spaces counts as filled.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {

        if (jTxtField1stTrapServerIP.getText().isEmpty() && jTxtField2ndTrapServerIP.getText().isEmpty()) {
            // Example: both server fields empty means failure, whatever the communities hold.
            return false;
        } else if (!jTxtField1stTrapServerIP.getText().isEmpty() && jTxt1ndTrapCommunity.getText().isEmpty()) {
            return false;
        } else if (!jTxtField2ndTrapServerIP.getText().isEmpty() && jTxt2ndTrapCommunity.getText().isEmpty()) {
            // Example: first server empty, second server set with community "public" passes this
            // branch and reaches true.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fills the widgets from device configuration, one metadata tag at a time, and returns false
     * as soon as a reload or a value retrieval fails; fields updated before that point keep their
     * new values.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        String sectionItem;
        // index is reset at the top of every pass, so a version other than "V2" always falls back
        // to combo index 0.
        int index = 0;
        String value = "";
        String tagName;
        for (MXSTUDIO_METADATA meta : metadata) {
            index = 0;
            tagName = meta.getTag();
            // Maps each panel tag to the device's section item name, which is the key used into
            // the device's read-config cache.
            sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            ConfigValueData config = device.getReadConfigRet(sectionItem);
            // A missing or expired cache entry triggers a reload of all six items at once, not
            // just the current one, and the entry is then read again.
            if (config == null || config.isConfigExpire()) {
                // -1 from loadSectionItem is treated as a failed load and stops the whole load.
                if (wirelessCmdHandler.loadSectionItem(dev, getMetadata()) == -1) {
                    return false;
                }
                config = device.getReadConfigRet(sectionItem);
            }
            // The command handler must also accept this metadata before any widget is changed; a
            // refusal ends the load with false.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer":
                        value = config.getValue();
                        // The match is exact and case-sensitive, so "v2" or "V2 " selects "V1".
                        if (value.equals("V2")) {
                            index = 1;
                        }
                        jComboBox1stVer.setSelectedIndex(index);
                        break;
                    case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv":
                        jTxtField1stTrapServerIP.setText(config.getValue());
                        break;
                    case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity":
                        jTxt1ndTrapCommunity.setText(config.getValue());
                        break;
                    case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer":
                        value = config.getValue();
                        if (value.equals("V2")) {
                            index = 1;
                        }
                        jComboBox2ndVer.setSelectedIndex(index);
                        break;
                    case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv":
                        jTxtField2ndTrapServerIP.setText(config.getValue());
                        break;
                    case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity":
                        jTxt2ndTrapCommunity.setText(config.getValue());
                        break;
                }
            } else {
                // Ends the load at the first refused tag, leaving the later tags' widgets
                // unchanged.
                return false;
            }
        }
        // Reached only when all six tags loaded and were applied.
        return true;
    }

    /**
     * Shows the warning set by the constructor; the profile is not used.
     */
    public void onValidationFailed(SecurityProfile profile) {
        validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the warning again once the wizard's check passes.
     */
    public void onValidationSucceeded(SecurityProfile profile) {
        validationMessageLabel.setVisible(false);
    }
}
