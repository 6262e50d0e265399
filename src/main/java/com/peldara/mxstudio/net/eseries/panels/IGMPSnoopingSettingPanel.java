/*
 * Provides a settings panel for IGMP snooping: a check box turns snooping on, and a text field
 * holds the query interval in seconds. An item listener on the check box enables the text field
 * only while the box is ticked. BeforeExec parses the interval and rejects it with a message
 * dialog unless it is a whole number from 20 to 600. getConfigurationData reports the interval and
 * an on/off flag as "1" or "0". getMetadataDefinitions lists those two items with defaults plus a
 * third, hidden item. Both constructors build the widgets first and then call initialPanel, which
 * needs them.
 */
package com.peldara.mxstudio.net.eseries.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IGMPSnoopingSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Both constructors assign this id, so either form of the panel identifies itself the same
     * way.
     */
    private static final String PANEL_ID_NET_ESERIES_IGMPSNOOPING = "PANEL.NET.ESERIES.IGMPSNOOPING";
    /**
     * Set at the start of each constructor, before initialPanel reads label texts and before any
     * validation message is shown.
     */
    private ResourceBundle mainFrameResourceBundle;

    /**
     * Creates a new IGMP Settings panel
     */
    public IGMPSnoopingSettingPanel(String title) {
        // initComponents must run before initialPanel, because initialPanel sets texts on widgets
        // that initComponents creates.
        super(title);
        id = PANEL_ID_NET_ESERIES_IGMPSNOOPING;
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        initComponents();
        initialPanel();

    }

    /**
     * This constructor reads its title from the bundle, so the bundle is assigned first.
     */
    public IGMPSnoopingSettingPanel() {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        id = PANEL_ID_NET_ESERIES_IGMPSNOOPING;
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.TITLE");
        initComponents();
        initialPanel();
    }

    /**
     * Replaces the fixed captions set in initComponents with bundle strings.
     */
    public void initialPanel() {
        jChkBoxIGMPEnabled.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.ENABLE"));
        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.QUERYINTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.LIMITSEC"));

        ChangeListener changeListener = new ChangeListener() {

            public void stateChanged(ChangeEvent changeEvent) {
                AbstractButton abstractButton = (AbstractButton) changeEvent.getSource();
                ButtonModel buttonModel = abstractButton.getModel();
                boolean selected = buttonModel.isSelected();
            }
        };
        jChkBoxIGMPEnabled.addChangeListener(changeListener);
        // The item listener reacts only to later changes, so the field's state is synced here
        // once. A freshly built check box is unticked, so the interval field starts disabled.
        jTxtFieldInterval.setEnabled(jChkBoxIGMPEnabled.isSelected());

    }

    /**
     * Defaults are enabled "1", interval "125" and a NET.IGMP.ESERIES item of "0" labelled "NO
     * DISPLAY". getConfigurationData never emits that third key.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", "1");
        vector.add(IGMPSNOOPINGENABLED);
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", "125");
        vector.add(IGMPQUERYINTERVAL);
        MXSTUDIO_METADATA ESERIES = new MXSTUDIO_METADATA("NET.IGMP.ESERIES", "NO DISPLAY", "0");
        vector.add(ESERIES);
        return vector;
    }

    /**
     * The interval text is sent as typed. The vector holds the interval first and the enabled flag
     * second, which is the reverse of the definition order.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        String strEnabled = jChkBoxIGMPEnabled.isSelected() ? "1" : "0";
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", strEnabled);
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", jTxtFieldInterval.getText());
        vector.add(IGMPQUERYINTERVAL);
        vector.add(IGMPSNOOPINGENABLED);
        return vector;
    }

    /**
     * Validation runs whether or not snooping is ticked, so the disabled interval field must still
     * hold a valid number.
     */
    public boolean BeforeExec() {
        //Check that the query interval is a number within range
        if(!isQueryIntervalValid(jTxtFieldInterval.getText())){
            return false;
        }
        return true;
    }

    /**
     * If the box was ticked, unticking it fires the item listener, which disables the interval
     * field. The interval returns to 125, the same value as its metadata default.
     */
    public void cleanDataItems() {
        jChkBoxIGMPEnabled.setSelected(false);
        jTxtFieldInterval.setText("125");
    }

    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Integer.parseInt throws for an empty string, surrounding spaces, decimals or a value beyond
     * int range, and each of those cases gets the non-numeric message.
     */
    private boolean isQueryIntervalValid(String interval) {
        int value = 0;

        try {
            value = Integer.parseInt(interval);
        } catch (NumberFormatException num) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.NOTNUMBERIC"));
            return false;
        }

        // Both bounds are inclusive: 20 and 600 pass, while 19 and 601 show the range message and
        // fail.
        if (value > 600 || value < 20) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.MESSAGEINTERVAL"));
            return false;
        }

        return true;
    }
   
    private void initComponents() {
        jChkBoxIGMPEnabled = new JCheckBox();
        jlblIGMPInterval = new JLabel();
        jTxtFieldInterval = new JTextField();
        jlblSecond = new JLabel();

        jChkBoxIGMPEnabled.setFont(new java.awt.Font("Dialog", 0, 12));
        jChkBoxIGMPEnabled.setText("IGMP Snooping Enable");
        // Routes every tick or untick to jChkBoxIGMPEnabledItemStateChanged, which keeps the
        // interval field's enabled state in step with the box.
        jChkBoxIGMPEnabled.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                jChkBoxIGMPEnabledItemStateChanged(evt);
            }
        });

        jlblIGMPInterval.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblIGMPInterval.setText("Query Interval");

        jTxtFieldInterval.setFont(new java.awt.Font("Dialog", 0, 12));

        jlblSecond.setFont(new java.awt.Font("Dialog", 0, 12));
        // Placeholder text that initialPanel overwrites. The range shown to the user should match
        // the 20 to 600 bounds in isQueryIntervalValid.
        jlblSecond.setText("Sec (20 ~ 600)");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All controls sit in one row: the text field is fixed at 74 pixels, and a trailing
        // container gap of at least 82 pixels absorbs the extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addComponent(jChkBoxIGMPEnabled)
                .addGap(51, 51, 51)
                .addComponent(jlblIGMPInterval)
                .addGap(18, 18, 18)
                .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlblSecond)
                .addContainerGap(82, Short.MAX_VALUE))
        );
        // The row is centre-aligned 36 pixels from the top; the trailing gap, with a preferred
        // size of 457 pixels, takes any extra height and keeps the row at the top.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                .addComponent(jlblSecond)
                .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblIGMPInterval)
                .addComponent(jChkBoxIGMPEnabled)
                )
                .addContainerGap(457, Short.MAX_VALUE))
        );
    }

    /**
     * The interval field is editable exactly when snooping is ticked.
     */
    private void jChkBoxIGMPEnabledItemStateChanged(ItemEvent evt) {
        if (jChkBoxIGMPEnabled.isSelected()) {
            jTxtFieldInterval.setEnabled(true);
        } else {
            jTxtFieldInterval.setEnabled(false);
        }
    }
// Variables declaration - do not modify
    private JCheckBox jChkBoxIGMPEnabled;
    private JLabel jlblIGMPInterval;
    private JTextField jTxtFieldInterval;
    private JLabel jlblSecond;
// End of variables declaration
}
