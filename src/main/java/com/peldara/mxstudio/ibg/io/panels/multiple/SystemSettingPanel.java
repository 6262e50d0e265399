/*
 * Shows two checkbox-and-text-field rows for a system name and a system location, with checkbox
 * captions taken from the IO language bundle. Typing in either field runs one shared handler that
 * keeps both fields within STRING_MAX_LEN bytes when encoded as UTF-8. cleanDataItems unchecks
 * both boxes and empties both fields. The panel supplies no metadata keys or configuration values,
 * passes BeforeExec unconditionally and leaves every menu item enabled.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class SystemSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Initialized before either constructor body runs, so initSystem can read captions from it.
     */
    private ResourceBundle idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");

    /**
     * Counted in UTF-8 bytes, not characters. Forty ASCII letters fit, but 14 characters of three
     * bytes each make 42 bytes and trigger clipping.
     */
    private static int STRING_MAX_LEN = 40;
        
    /** Creates new form SystemSettingPanel */
    public SystemSettingPanel(String title) {
        super(title);
        this.title = title;
        initComponents();
        // Must follow initComponents, which creates the checkboxes and gives them placeholder
        // captions that initSystem then replaces.
        initSystem();
    }

    public SystemSettingPanel() {
            // Relies on the implicit super() and takes the title from the bundle instead of from a
            // caller.
            title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.TITLE");
            initComponents();
            initSystem();
    }

    private void initSystem() {
        SysNameCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.SYSNAME"));
        SysLocationCheckBox.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.DS.SYSTEM.SYSLOCATION"));
    }

    @Override
    public void setSettingItem(SettingItem sItem) {
        // Stores the item in the inherited settingItem field, which getSettingItem returns.
        this.settingItem = sItem;
    }

    @Override
    public SettingItem getSettingItem() {
         return settingItem;
    }

    /**
     * Returns a new empty vector on each call, so this panel declares no metadata keys.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();        
        return vector;
    }

    /**
     * Also returns an empty vector, so the checkbox states and text field contents are not
     * returned here.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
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
        SysLocationCheckBox.setSelected(false);
        SysLocationTextField.setText("");
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
        
        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();

        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");

        // Both fields share jtxtKeyReleased, which rechecks both fields on every key release in
        // either one.
        SysNameTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        SysLocationCheckBox.setFont(new Font("Dialog", 0, 12));
        SysLocationCheckBox.setText("SysLocation");

        SysLocationTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Each row places its checkbox ahead of a text field preferred at 358 pixels, starting 28
        // pixels from the left edge.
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
                        .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))))
        );

        // Keeps the two text fields the same width. The vertical call after the next group does
        // the same for their height.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {SysLocationTextField, SysNameTextField});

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

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {SysLocationTextField, SysNameTextField});

    }

    // Clips both fields to STRING_MAX_LEN bytes of UTF-8
    private void jtxtKeyReleased(KeyEvent evt) {
        // Encodes each field on every key release. When the byte count exceeds the limit,
        // stringClipper.getCharIndex supplies the end index passed to substring, and the clipped
        // text replaces the field content.
        try {
            if(SysNameTextField.getText().getBytes("UTF-8").length > STRING_MAX_LEN){
                SysNameTextField.setText(SysNameTextField.getText().substring(0, stringClipper.getCharIndex(SysNameTextField.getText(), STRING_MAX_LEN)));
            }
    
            if(SysLocationTextField.getText().getBytes("UTF-8").length > STRING_MAX_LEN){
                SysLocationTextField.setText(SysLocationTextField.getText().substring(0, stringClipper.getCharIndex(SysLocationTextField.getText(), STRING_MAX_LEN)));
            }
    
        } catch(UnsupportedEncodingException UEE) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // It only prints the exception.
            System.out.println(UEE);
        }
    }



        
    // Form components
    private JCheckBox SysLocationCheckBox;
    /**
     * Created in initComponents, which each constructor calls before anything else touches these
     * fields, so listeners and cleanDataItems find them set.
     */
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;
    
}
