/*
 * Builds a Swing panel with three check box and text field pairs for a device's SysName,
 * SysLocation and SysContact, and reports the checked values as MXSTUDIO_METADATA. Construction
 * first creates and lays out the widgets in initComponents, then initialPanel replaces their
 * placeholder labels with localized text from the resource bundle. Key-release handlers clip each
 * field to a UTF-8 byte limit as the user types. getMetadataDefinitions lists all three entries,
 * getConfigurationData includes only the checked ones with their current text, and cleanDataItems
 * unchecks and empties every row.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * <p>Title: SystemSettingPanel.java</p>
 * <p>Description: Setting the general SysName, SysContact, and SysLocation for the device. </p>
 */
public class SystemSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Initialized before either constructor body runs, so the no-argument constructor can already
     * read its title from it.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");

    /**
     * Limits are counted in UTF-8 bytes, not characters, by the key-release handlers below.
     */
    private final static int MAXLEN_NAME = 35;
    private final static int MAXLEN_LOCATION = 80;
    private final static int MAXLEN_CONTACT = 30;

    private JCheckBox SysContactCheckBox;

    private JTextField SysContactTextField;
    private JCheckBox SysLocationCheckBox;
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;

    public SystemSettingPanel(String title) {
        super(title);
id = "PANEL.COMMON.SYSTEM";
        this.title = title;
        // initComponents must run first, because initialPanel dereferences the check boxes it
        // creates and would throw NullPointerException otherwise.
        initComponents();
        initialPanel();
    }

    public SystemSettingPanel() {
        id = "PANEL.COMMON.SYSTEM";
        this.title = mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.TITLE");

        initComponents();
        initialPanel();
    }

    public void initialPanel() {

        // Overwrites the fixed English placeholder labels set in initComponents; a missing key
        // makes getString throw MissingResourceException.
        this.SysContactCheckBox.setText(mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.CONTACT"));
        this.SysLocationCheckBox.setText(mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.LOCATION"));
        this.SysNameCheckBox.setText(mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.NAME"));
    }

    @Override
    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }

    @Override
    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Lists all three entries without values, in the same order as getConfigurationData,
        // whether or not they are checked.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSNAME", "SysName");
        vector.add(sysNameData);

        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSLOCATION", "SysLocation");
        vector.add(sysLocationData);

        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSCONTACT", "SysContact");
        vector.add(sysContactData);

        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        /*******************************************************************************
         * Comment: It needs to be improved, may lose sync if there are new data added.
         ******************************************************************************/
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // Each entry is built with the field's current text but added only when its check box is
        // selected; a checked empty field still yields an entry with an empty value, and with
        // nothing checked the result is an empty vector.
        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSNAME", "SysName", SysNameTextField.getText());
        if (SysNameCheckBox.isSelected()) {
            vector.add(sysNameData);
        }

        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSLOCATION", "SysLocation", SysLocationTextField.getText());
        if (SysLocationCheckBox.isSelected()) {
            vector.add(sysLocationData);
        }

        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSCONTACT", "SysContact", SysContactTextField.getText());
        if (SysContactCheckBox.isSelected()) {
            vector.add(sysContactData);
        }

        return vector;
    }

    @Override
    public boolean BeforeExec() {
        // Always allows execution; no field validation happens here.
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Every menu item ID is enabled.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // After this, getConfigurationData returns an empty vector until a box is checked again.
        this.SysContactCheckBox.setSelected(false);
        this.SysContactTextField.setText("");
        this.SysLocationCheckBox.setSelected(false);
        this.SysLocationTextField.setText("");
        this.SysNameCheckBox.setSelected(false);
        this.SysNameTextField.setText("");
    }

    private void initComponents() {

        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();
        SysContactCheckBox = new JCheckBox();
        SysContactTextField = new JTextField();

        // Style 0 is Font.PLAIN.
        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");

        // Only keyReleased has an effect; the pressed and typed handlers are empty.
        SysNameTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                SysNameTextFieldKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                SysNameTextFieldKeyReleased(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                SysNameTextFieldKeyTyped(evt);
            }
        });
        SysLocationCheckBox.setFont(new Font("Dialog", 0, 12));
        SysLocationCheckBox.setText("SysLocation");

        SysLocationTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                SysLocationTextFieldKeyReleased(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                SysLocationTextFieldKeyTyped(evt);
            }
        });

        SysContactCheckBox.setFont(new Font("Dialog", 0, 12));
        SysContactCheckBox.setText("SysContact");

        SysContactTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                SysContactTextFieldKeyReleased(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                SysContactTextFieldKeyTyped(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // -1 and -2 are GroupLayout.DEFAULT_SIZE and PREFERRED_SIZE, and 32767 is Short.MAX_VALUE:
        // the contact and location check boxes may stretch while the name check box keeps a
        // preferred width of 101, and each text field prefers 358 pixels, all after a 48-pixel
        // left margin.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                        .addGap(48, 48, 48).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(layout.createSequentialGroup().addComponent(SysContactCheckBox, -1, -1, 32767)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(SysContactTextField, -2, 358, -2))
                                .addGroup(layout.createSequentialGroup().addComponent(SysLocationCheckBox, -1, -1, 32767)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(SysLocationTextField, -2, 358, -2))
                                .addGroup(layout.createSequentialGroup().addComponent(SysNameCheckBox, -2, 101, -2)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(SysNameTextField, -2, 358, -2)))));

        // Axis 0 is SwingConstants.HORIZONTAL, giving the three text fields one shared width.
        layout.linkSize(0, new Component[]{SysContactTextField, SysLocationTextField, SysNameTextField});

        // Rows run name, location, contact below a 36-pixel top gap with 18 pixels between rows,
        // and each field sits 1 pixel lower than its check box.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addGap(36, 36, 36).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(SysNameCheckBox)
                        .addGroup(layout.createSequentialGroup().addGap(1, 1, 1).addComponent(SysNameTextField, -2, -1, -2)))
                        .addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(SysLocationCheckBox)
                                .addGroup(layout.createSequentialGroup().addGap(1, 1, 1).addComponent(SysLocationTextField, -2, -1, -2)))
                        .addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(SysContactCheckBox)
                                .addGroup(layout.createSequentialGroup().addGap(1, 1, 1).addComponent(SysContactTextField, -2, -1, -2)))));

        // Axis 1 is SwingConstants.VERTICAL, so the three fields also share one height.
        layout.linkSize(1, new Component[]{SysContactTextField, SysLocationTextField, SysNameTextField});

    }

    private void SysNameTextFieldKeyPressed(KeyEvent evt) {
    }

    private void SysNameTextFieldKeyTyped(KeyEvent evt) {
    }

    private void SysLocationTextFieldKeyTyped(KeyEvent evt) {
    }

    private void SysContactTextFieldKeyTyped(KeyEvent evt) {
    }

    private void SysNameTextFieldKeyReleased(KeyEvent evt) {

        // Checking on release means the text already holds the key's edit, so a keyboard paste is
        // clipped here too.
        try {
            // Counts UTF-8 bytes: 35 ASCII letters pass, but 12 three-byte characters make 36
            // bytes and trigger the cut, which keeps the text up to the character index
            // stringClipper.getCharIndex returns for the 35-byte limit.
            if (this.SysNameTextField.getText().getBytes(Charset.forName("UTF-8")).length > MAXLEN_NAME) {
                this.SysNameTextField.setText(this.SysNameTextField.getText().substring(0, stringClipper.getCharIndex(this.SysNameTextField.getText(), MAXLEN_NAME)));
            }

        } catch (Exception e) {
            // On any exception the text stays as it was and the error is only printed to standard
            // output.
            System.out.println(e);
        }
    }

    private void SysLocationTextFieldKeyReleased(KeyEvent evt) {
        try {
            // Same byte check with an 80-byte limit; 30 two-byte characters make 60 bytes and are
            // kept unchanged.
            if (this.SysLocationTextField.getText().getBytes(Charset.forName("UTF-8")).length > MAXLEN_LOCATION) {
                this.SysLocationTextField.setText(this.SysLocationTextField.getText().substring(0, stringClipper.getCharIndex(this.SysLocationTextField.getText(), MAXLEN_LOCATION)));
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private void SysContactTextFieldKeyReleased(KeyEvent evt) {
        try {
            // 30-byte limit: 11 three-byte characters make 33 bytes and get cut, while 30 ASCII
            // characters are kept.
            if (this.SysContactTextField.getText().getBytes(Charset.forName("UTF-8")).length > MAXLEN_CONTACT) {
                this.SysContactTextField.setText(this.SysContactTextField.getText().substring(0, stringClipper.getCharIndex(this.SysContactTextField.getText(), MAXLEN_CONTACT)));
            }

        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
