/*
 * Builds a Swing settings panel with one checkbox and one text field that edit two configuration
 * entries: an on/off flag and a query interval in seconds. Construction lays out the widgets, then
 * loads their captions from the net resource bundle and ties the text field's enabled state to the
 * checkbox. The framework reads fixed entries through getMetadataDefinitions and current widget
 * values through getConfigurationData. It calls BeforeExec, which rejects an interval outside 20
 * to 600 with a dialog, and cleanDataItems resets the widgets.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ItemEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IGMPSnoopingSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Assigned in each constructor before initialPanel runs, because initialPanel and the interval
     * check both read captions and messages from it.
     */
    private ResourceBundle mainFrameResourceBundle;
    private static final String PANEL_ID_NET_IGMPSNOOPING = "PANEL.NET.IGMPSNOOPING";

    // Variables declaration - do not modify
    private javax.swing.JCheckBox jChkBoxIGMPEnabled;
    private javax.swing.JTextField jTxtFieldInterval;
    private javax.swing.JLabel jlblIGMPInterval;
    private javax.swing.JLabel jlblSecond;

    // End of variables declaration
    public IGMPSnoopingSettingPanel(String title) {
        super(title);
        this.id = IGMPSnoopingSettingPanel.PANEL_ID_NET_IGMPSNOOPING;
        this.title = title;

        // Must be loaded before initialPanel fetches the three captions; this form takes its title
        // from the caller.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

        initComponents();
        initialPanel();
    }

    public IGMPSnoopingSettingPanel() {
        super();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.id = IGMPSnoopingSettingPanel.PANEL_ID_NET_IGMPSNOOPING;
        // The no-argument form takes its title from the bundle, so the bundle has to be loaded
        // first.
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.TITLE");

        initComponents();
        initialPanel();
    }

    /**
     * Replaces the English placeholder captions set in initComponents with localized ones, so it
     * must run after initComponents has created the widgets.
     */
    public void initialPanel() {

        jChkBoxIGMPEnabled.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.ENABLE"));
        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.QUERYINTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.LIMITSEC"));

        ChangeListener changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent changeEvent) {
                AbstractButton abstractButton = (AbstractButton) changeEvent.getSource();
                ButtonModel buttonModel = abstractButton.getModel();
                boolean enableJTextField = buttonModel.isSelected();
            }
        };
        jChkBoxIGMPEnabled.addChangeListener(changeListener);
        // The item listener fires only on a change, so the field's starting state is synced here;
        // a new checkbox is unselected, which leaves the field disabled.
        jTxtFieldInterval.setEnabled(jChkBoxIGMPEnabled.isSelected());
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> newMetadata = new Vector<MXSTUDIO_METADATA>();
        // Both values are strings: "1" for the flag and "125" seconds for the interval.
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", "1");
        newMetadata.add(IGMPSNOOPINGENABLED);
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", "125");
        newMetadata.add(IGMPQUERYINTERVAL);

        return newMetadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        String strEnabled;
        Vector<MXSTUDIO_METADATA> newMetadata = new Vector<MXSTUDIO_METADATA>();

        // The flag is encoded as "1" or "0"; the interval goes out as the raw text, so BeforeExec
        // is where its format and range are checked.
        strEnabled = jChkBoxIGMPEnabled.isSelected() ? "1" : "0";
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", strEnabled);
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", jTxtFieldInterval.getText());
        // The interval entry is added before the flag, the reverse of the order in
        // getMetadataDefinitions.
        newMetadata.add(IGMPQUERYINTERVAL);
        newMetadata.add(IGMPSNOOPINGENABLED);

        return newMetadata;
    }

    @Override
    public boolean BeforeExec() {
        // Gives false when the text is not a whole number from 20 to 600; the helper has already
        // shown the matching dialog by then.
        if (!isQueryIntervalInVaild(jTxtFieldInterval.getText())) {
            return false;
        }
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Setting the box to false fires the item listener only if it was checked, and that
        // listener then disables the field.
        jChkBoxIGMPEnabled.setSelected(false);
        jTxtFieldInterval.setText("125");
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Returns true only for a usable interval. Integer.parseInt rejects empty text, surrounding
     * spaces and decimals such as "30.5", and that case shows its own message.
     */
    private boolean isQueryIntervalInVaild(String interval) {
        int iInterval = 0;
        try {
            iInterval = Integer.parseInt(interval);

        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.NOTNUMBERIC"));
            return false;
        }
        // Bounds are inclusive: 20 and 600 pass, while 19 and 601 fail, as does "-5", which parses
        // but is below 20.
        if (iInterval > 600 || iInterval < 20) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.MESSAGEINTERVAL"));
            return false;
        }
        return true;
    }

    private void initComponents() {

        jChkBoxIGMPEnabled = new javax.swing.JCheckBox();
        jlblIGMPInterval = new javax.swing.JLabel();
        jTxtFieldInterval = new javax.swing.JTextField();
        jlblSecond = new javax.swing.JLabel();

        // Style 0 is plain. The English texts set in this method are placeholders that
        // initialPanel overwrites.
        jChkBoxIGMPEnabled.setFont(new java.awt.Font("Dialog", 0, 12));
        jChkBoxIGMPEnabled.setText("IGMP Snooping Enable");
        // Keeps the interval field enabled only while the box is checked.
        jChkBoxIGMPEnabled.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jChkBoxIGMPEnabledItemStateChanged(evt);
            }
        });

        jlblIGMPInterval.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblIGMPInterval.setText("Query Interval");

        jTxtFieldInterval.setFont(new java.awt.Font("Dialog", 0, 12));

        jlblSecond.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblSecond.setText("Sec (20 ~ 600)");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All four widgets sit in one row: the checkbox, the label, a 74-pixel text field and the
        // seconds label, followed by a stretchable trailing gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblSecond)
                    .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblIGMPInterval)
                    .addComponent(jChkBoxIGMPEnabled))
                .addContainerGap(457, Short.MAX_VALUE))
        );
    }

    private void jChkBoxIGMPEnabledItemStateChanged(ItemEvent evt) {
        // Amounts to setting the field's enabled flag to the checkbox's selected state.
        if(jChkBoxIGMPEnabled.isSelected()){
            jTxtFieldInterval.setEnabled(true);
        }else{
            jTxtFieldInterval.setEnabled(false);
        }
    }
}
