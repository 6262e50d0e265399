/*
 * Edits three device system values (name, location and contact), each as a text field paired with
 * a checkbox that decides whether the value is sent. A key release in a field trims its text to a
 * per-field UTF-8 byte limit of 35, 255 or 30 bytes. getConfigurationData emits tagged metadata
 * only for checked fields, while getMetadataDefinitions always lists all three tags without
 * values. Each constructor sets id and title, builds the components, and then runs initialPanel to
 * relabel the checkboxes from the bundle.
 */
package com.peldara.mxstudio.net.tp3.panels;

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
import javax.swing.SwingConstants;

public class SystemSettingPanel extends MXSTUDIO_SETTING_PANEL {



    /**
     * Platform-wide language bundle that supplies the default title and the three checkbox labels.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle(
            "com.peldara.mxstudio.platform.language.platform");

    /**
     * These are byte limits, not character limits: each key-release handler compares its field's
     * UTF-8 length against its constant.
     */
    private static final int MAXLEN_NAME = 35;
    private static final int MAXLEN_LOCATION = 255;
    private static final int MAXLEN_CONTACT = 30;

    /**
     * Takes the panel title from the caller and also passes the name to the superclass.
     * initComponents must come before initialPanel, because initialPanel sets text on checkboxes
     * created there and would throw a NullPointerException on the still-null fields otherwise.
     */
    public SystemSettingPanel(String pName) {
        super(pName);
        this.id = "PANEL.NET.TP3.SYSTEM";
        this.title = pName;
        initComponents();
        initialPanel();
    }

    /**
     * Same setup as the named constructor, except that the title comes from the bundle.
     */
    public SystemSettingPanel() {

        this.id = "PANEL.NET.TP3.SYSTEM";
        this.title = mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.TITLE");
        initComponents();
        initialPanel();
    }

    /**
     * Touches only the three checkbox labels, replacing their placeholder texts with bundle texts.
     * initComponents must already have run.
     */
    public void initialPanel() {

        SysContactCheckBox.setText(mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.CONTACT"));
        SysLocationCheckBox.setText(mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.LOCATION"));
        SysNameCheckBox.setText(mainFrameResourceBundle.getString("COMMON.PANEL.SYSTEM.NAME"));
    }

    @Override
    public void setSettingItem(SettingItem sItem) {
        // Stores the item in the inherited settingItem field; getSettingItem returns the same
        // reference.
        this.settingItem = sItem;
    }

    @Override
    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Lists all three tags without values, regardless of the checkboxes, in the order name,
        // location, contact.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("NET.TP3.SYSTEM.SYSNAME", "SysName");
        vector.add(sysNameData);

        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("NET.TP3.SYSTEM.LOCATION", "SysLocation");
        vector.add(sysLocationData);

        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("NET.TP3.SYSTEM.SYSCONTACT", "SysContact");
        vector.add(sysContactData);

        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Every entry is built from its field's text, but only checked fields are added, so the
        // result may be empty. A checked field with empty text is still sent, as an empty value.
        // For example, with only Location checked the vector holds one entry, tagged
        // NET.TP3.SYSTEM.LOCATION.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("NET.TP3.SYSTEM.SYSNAME", "SysName", SysNameTextField.
                getText());
        if (SysNameCheckBox.isSelected()) {
            vector.add(sysNameData);
        }

        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("NET.TP3.SYSTEM.LOCATION", "SysLocation",
                SysLocationTextField.getText());
        if (SysLocationCheckBox.isSelected()) {
            vector.add(sysLocationData);
        }

        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("NET.TP3.SYSTEM.SYSCONTACT", "SysContact",
                SysContactTextField.getText());
        if (SysContactCheckBox.isSelected()) {
            vector.add(sysContactData);
        }

        return vector;
    }

    /**
     * Always allows execution. The byte limits are enforced only by the key-release handlers and
     * are not checked again here.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Unchecks every box and clears every field, so a following getConfigurationData returns an
     * empty vector.
     */
    @Override
    public void cleanDataItems() {
        SysContactCheckBox.setSelected(false);
        SysContactTextField.setText("");
        SysLocationCheckBox.setSelected(false);
        SysLocationTextField.setText("");
        SysNameCheckBox.setSelected(false);
        SysNameTextField.setText("");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        SysNameCheckBox = new JCheckBox();
        SysNameTextField = new JTextField();
        SysLocationCheckBox = new JCheckBox();
        SysLocationTextField = new JTextField();
        SysContactCheckBox = new JCheckBox();
        SysContactTextField = new JTextField();

        // Style 0 is Font.PLAIN.
        SysNameCheckBox.setFont(new Font("Dialog", 0, 12));
        SysNameCheckBox.setText("SysName");
        // keyPressed and keyTyped route to empty handlers. Only keyReleased does any work, and it
        // runs after the keystroke has already changed the text.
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
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(48, 48, 48)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(SysContactCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(SysContactTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(SysLocationCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(SysNameCheckBox, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE))))
        );

        // Forces the three text fields to one common width, so they line up even though their
        // checkboxes differ in width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {SysContactTextField, SysLocationTextField, SysNameTextField});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(36, 36, 36)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(SysNameCheckBox)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(1, 1, 1)
                            .addComponent(SysNameTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(SysLocationCheckBox)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(1, 1, 1)
                            .addComponent(SysLocationTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(SysContactCheckBox)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(1, 1, 1)
                            .addComponent(SysContactTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                )
        );

        // Gives the three text fields a common height as well.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {SysContactTextField, SysLocationTextField, SysNameTextField});

    }//GEN-END:initComponents

    private void SysNameTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_SysNameTextFieldKeyPressed
    }//GEN-LAST:event_SysNameTextFieldKeyPressed

    private void SysNameTextFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_SysNameTextFieldKeyTyped
    }//GEN-LAST:event_SysNameTextFieldKeyTyped

    private void SysLocationTextFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_SysLocationTextFieldKeyTyped
    }//GEN-LAST:event_SysLocationTextFieldKeyTyped

    private void SysContactTextFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_SysContactTextFieldKeyTyped
    }//GEN-LAST:event_SysContactTextFieldKeyTyped

    /**
     * Once the name's UTF-8 length exceeds 35, the name is cut to the prefix ending at the index
     * that stringClipper.getCharIndex gives for 35 bytes. For example, 36 ASCII characters make 36
     * bytes and are cut, and so are 12 three-byte characters (also 36 bytes), while 35 ASCII
     * characters are left alone. Any exception is printed to standard output, and the text stays
     * as it was.
     */
    private void SysNameTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_SysNameTextFieldKeyReleased
        try {
            if (SysNameTextField.getText().getBytes(Charset.forName("UTF-8")).length > MAXLEN_NAME) {
                SysNameTextField.
                        setText(SysNameTextField.getText().
                        substring(0, stringClipper.getCharIndex(SysNameTextField.getText(), MAXLEN_NAME)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }//GEN-LAST:event_SysNameTextFieldKeyReleased

    /**
     * Same trim as the name handler, using the 255-byte location limit.
     */
    private void SysLocationTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_SysLocationTextFieldKeyReleased
        try {
            if (SysLocationTextField.getText().getBytes(Charset.forName("UTF-8")).length > MAXLEN_LOCATION) {
                SysLocationTextField.
                        setText(SysLocationTextField.getText().
                        substring(0, stringClipper.getCharIndex(SysLocationTextField.getText(), MAXLEN_LOCATION)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }//GEN-LAST:event_SysLocationTextFieldKeyReleased

    /**
     * Same trim, using the 30-byte contact limit: 31 ASCII characters exceed it, 30 do not.
     */
    private void SysContactTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_SysContactTextFieldKeyReleased
        try {
            if (SysContactTextField.getText().getBytes(Charset.forName("UTF-8")).length > MAXLEN_CONTACT) {
                SysContactTextField.
                        setText(SysContactTextField.getText().
                        substring(0, stringClipper.getCharIndex(SysContactTextField.getText(), MAXLEN_CONTACT)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }//GEN-LAST:event_SysContactTextFieldKeyReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox SysContactCheckBox;
    private JTextField SysContactTextField;
    private JCheckBox SysLocationCheckBox;
    private JTextField SysLocationTextField;
    private JCheckBox SysNameCheckBox;
    private JTextField SysNameTextField;
    // End of variables declaration//GEN-END:variables
    
}
