/*
 * Builds a settings panel for three system values, SysName, SysLocation and SysContact, each shown
 * as a checkbox beside a text field. Both constructors set the panel id and title and then call
 * initComponents, so every widget exists before any other method runs. getMetadataDefinitions
 * lists the three keys under the "IEG_System_setting" group, and getConfigurationData reads the
 * current text only for the rows whose checkbox is ticked. cleanDataItems clears every row, and
 * the id, title and settingItem fields are inherited from MXSTUDIO_SETTING_PANEL.
 */
package com.peldara.mxstudio.ieg.panel;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class SystemSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Java initializes this field after the superclass constructor returns and before either
     * constructor body runs, so the no-argument constructor can read its title from the bundle.
     */
    private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * Hands the title to the superclass and also assigns it directly; the id is the same string
     * used as the group name in every metadata entry below.
     */
    public SystemSettingPanel(String title) {
        super(title);
        id = "IEG_System_setting";
        this.title = title;
        initComponents();
    }

    public SystemSettingPanel() {
        id = "IEG_System_setting";
        // ResourceBundle.getString throws MissingResourceException if this key is absent, so
        // construction would fail.
        title = iegFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SYSTEM.TITLE");
        initComponents();
    }

    public void setSettingItem(SettingItem sItem) {
        // Keeps the reference as given; nothing in this class reads it back except the getter.
        this.settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Returns a new vector on each call holding keys without values, always three entries in
        // the order SysName, SysLocation, SysContact.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA metadata;

        metadata = new MXSTUDIO_METADATA("IEG_System_setting", "SysName");
        vector.add(metadata);

        metadata = new MXSTUDIO_METADATA("IEG_System_setting", "SysLocation");
        vector.add(metadata);

        metadata = new MXSTUDIO_METADATA("IEG_System_setting", "SysContact");
        vector.add(metadata);

        return vector;
    }

    /**
     * Get configuration data would like to set into device
     *
     * @return Configuration data
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA metadata;

        // An entry is built for every row, but only ticked rows are added. For example, if only
        // SysLocation is ticked, the result holds one entry carrying the location text; with
        // nothing ticked it is empty. Text is passed as typed, so a ticked empty field yields an
        // empty value.
        metadata = new MXSTUDIO_METADATA("IEG_System_setting", "SysName", SysNameTextField.getText());
        if (this.SysNameCheckBox.isSelected()) {
            vector.add(metadata);
        }
        metadata = new MXSTUDIO_METADATA("IEG_System_setting", "SysLocation", SysLocationTextField.getText());
        if (this.SysLocationCheckBox.isSelected()) {
            vector.add(metadata);
        }
        metadata = new MXSTUDIO_METADATA("IEG_System_setting", "SysContact", SysContactTextField.getText());
        if (this.SysContactCheckBox.isSelected()) {
            vector.add(metadata);
        }
        return vector;

    }

    /**
     * Called before exec this panel
     *
     * @return Returned boolean can be used for checking some requisites before display this panel. Retrun true if everything works fine, false
     * otherwise.
     */
    public boolean BeforeExec() {
        // Checks no prerequisites, so display is never blocked.
        return true;
    }

    /**
     * Determinate if this panel can be item enabled
     *
     * @param itemID Item id
     * @return True if the item id is available
     */
    public boolean enableMenuItem(String itemID) {
        // Returns true for any itemID, null included.
        return true;
    }

    /**
     * Clean all data items
     */
    public void cleanDataItems() {
        // After this, getConfigurationData returns an empty vector until a box is ticked again.
        SysContactCheckBox.setSelected(false);
        SysContactTextField.setText("");
        SysLocationCheckBox.setSelected(false);
        SysLocationTextField.setText("");
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
    }

    /**
     * Initial all UI components
     *
     */
    private void initComponents() {
        // The widgets must exist before the GroupLayout below refers to them.
        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();
        SysContactCheckBox = new JCheckBox();
        SysContactTextField = new JTextField();

        // Style 0 is Font.PLAIN.
        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");

        SysLocationCheckBox.setFont(new Font("Dialog", 0, 12));
        SysLocationCheckBox.setText("SysLocation");
        SysContactCheckBox.setFont(new Font("Dialog", 0, 12));
        SysContactCheckBox.setText("SysContact");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Places a 28-pixel left margin, then one row per value with its checkbox, an
        // unrelated-gap spacer and a 358-pixel text field. The SysName checkbox is fixed at 101
        // pixels while the other two may stretch, and the false flag keeps the group from
        // resizing.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(28, 28, 28).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addComponent(SysContactCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(SysContactTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(SysLocationCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(SysNameCheckBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)))));
        // Gives all three text fields the width of the widest one.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{SysContactTextField, SysLocationTextField, SysNameTextField});

        // Adds a 35-pixel top margin and 18 pixels between rows, and drops each text field 1 pixel
        // below the top of its checkbox.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(35, 35, 35).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(SysNameCheckBox).addGroup(layout.createSequentialGroup().addGap(1, 1, 1).addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(SysLocationCheckBox).addGroup(layout.createSequentialGroup().addGap(1, 1, 1).addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(SysContactCheckBox).addGroup(layout.createSequentialGroup().addGap(1, 1, 1).addComponent(SysContactTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))));
        // Gives all three text fields the height of the tallest one.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{SysContactTextField, SysLocationTextField, SysNameTextField});

    }

    // Variables declaration - do not modify
    private JCheckBox SysContactCheckBox;
    /**
     * Each checkbox and text field pair is read together in getConfigurationData and reset
     * together in cleanDataItems.
     */
    private JTextField SysContactTextField;
    private JCheckBox SysLocationCheckBox;
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;
    // End of variables declaration
}
