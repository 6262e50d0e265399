/*
 * A Swing settings panel for IGMP snooping, its querier and multicast fast forwarding, which turns
 * the widget states into configuration metadata. The constructors build the components, load the
 * language bundle, set the title and then run initialize to localise the texts and start every
 * dependent control disabled. The IGMP checkbox and the querier checkbox both route through
 * shouldEnableQuerierSettings, which enables or disables the controls beneath them.
 * getConfigurationData returns only the items the checkboxes make relevant, and BeforeExec blocks
 * execution unless the query interval is an integer from 20 to 600.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Function: Setting the multicast fast forwarding function
 */
public class MulticastFastForwardingSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Loaded in each constructor after initComponents and before initialize, which reads it for
     * every label. isQueryIntervalValid also reads it for its error dialogs.
     */
    private ResourceBundle mainFrameResourceBundle = null;
    /**
     * Gates the querier radio buttons and the fast forwarding checkbox, and decides whether
     * getConfigurationData includes those two items.
     */
    private JCheckBox enableCheckBox;
    /**
     * Master switch: while cleared, the interval field and everything below it are disabled.
     */
    private JCheckBox jChkBoxIGMPEnabled;
    private JTextField jTxtFieldInterval;
    private JLabel jlblIGMPInterval;
    private JLabel jlblSecond;
    private JCheckBox multicastFastForwardingCheckBox;
    private JRadioButton querierDisableRadioButton;
    private JLabel querierSettingLabel;
    private JRadioButton querierV1V2RadioButton;
    private JRadioButton querierV3RadioButton;

    /**
     * initComponents must run first, because initialize calls setText on the components it creates
     * and would otherwise hit null fields.
     */
    public MulticastFastForwardingSettingPanel() {
        initComponents();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.FAST.FORWARDING.TITLE");
        initialize();
    }
    
    /**
     * Same sequence as the default constructor, but the caller's title replaces the one from the
     * bundle.
     */
    public MulticastFastForwardingSettingPanel(String title) {
        initComponents();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.title = title;
        initialize();
    }

    /**
     * The localised texts replace the English placeholders set in initComponents. disableUI runs
     * last because the IGMP checkbox starts cleared, so the dependent controls must start disabled
     * to match it.
     */
    private void initialize() {
        id = "PANEL.NET.MULTICAST.FAST.FORWARDING.SETTING";

        multicastFastForwardingCheckBox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.FAST.FORWARDING.CHECKBOX"));
        jChkBoxIGMPEnabled.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.ENABLE"));
        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.QUERYINTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMP.LIMITSEC"));
        querierSettingLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.FAST.FORWARDING.LABEL.QUERIERENABLE"));
        querierDisableRadioButton.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.FAST.FORWARDING.RADIOBUTTON.DISABLEQUERIER"));
        querierV1V2RadioButton.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.FAST.FORWARDING.RADIOBUTTON.V1V2QUERIER"));
        querierV3RadioButton.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.FAST.FORWARDING.RADIOBUTTON.V3QUERIER"));
        enableCheckBox.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.MULTICAST.QUERIERSETTING.ENABLE"));

        initQuerierRadioButtons();
        disableUI();
    }

    /**
     * The group makes the three buttons mutually exclusive. Preselecting V1/V2 means
     * createQuerierEnabledValue yields "1" until the user picks another button.
     */
    private void initQuerierRadioButtons() {
        ButtonGroup bg = new ButtonGroup();
        bg.add(querierDisableRadioButton);
        bg.add(querierV1V2RadioButton);
        bg.add(querierV3RadioButton);
        querierV1V2RadioButton.setSelected(true);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        multicastFastForwardingCheckBox = new JCheckBox();
        jChkBoxIGMPEnabled = new JCheckBox();
        jlblIGMPInterval = new JLabel();
        jTxtFieldInterval = new JTextField();
        jlblSecond = new JLabel();
        querierSettingLabel = new JLabel();
        querierDisableRadioButton = new JRadioButton();
        querierV1V2RadioButton = new JRadioButton();
        querierV3RadioButton = new JRadioButton();
        enableCheckBox = new JCheckBox();

        // Placeholder texts in this method are overwritten by initialize with the bundle strings.
        multicastFastForwardingCheckBox.setText("Enable Multicast fast forwarding mode");

        jChkBoxIGMPEnabled.setFont(new Font("Dialog", 0, 12));
        jChkBoxIGMPEnabled.setText("IGMP Snooping Enable");
        // An ItemListener also fires on programmatic setSelected changes, so clearing this box in
        // cleanDataItems re-syncs the enabled states.
        jChkBoxIGMPEnabled.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jChkBoxIGMPEnabledItemStateChanged(evt);
            }
        });

        jlblIGMPInterval.setFont(new Font("Dialog", 0, 12));
        jlblIGMPInterval.setText("Query Interval");

        jTxtFieldInterval.setFont(new Font("Dialog", 0, 12));
        jTxtFieldInterval.setText("125");

        jlblSecond.setFont(new Font("Dialog", 0, 12));
        // The range in this label must stay in step with the 20 and 600 bounds in
        // isQueryIntervalValid.
        jlblSecond.setText("Sec (20 ~ 600)");

        querierSettingLabel.setText("Querier Setting");

        querierDisableRadioButton.setText("Disable");

        querierV1V2RadioButton.setText("V1/V2");

        querierV3RadioButton.setText("V3");

        enableCheckBox.setText("Enable Querier Settings");
        // An ActionListener fires on user clicks or doClick but not on setSelected, so changing
        // this box in code does not update the querier controls.
        enableCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                enableCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the querier label, radio buttons and fast forwarding checkbox sit 21 px to
        // the right of the checkbox column. The interval label, a 74 px field and the seconds
        // label follow the checkboxes on the same row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(48, 48, 48)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(21, 21, 21)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(querierV3RadioButton)
                                                        .addComponent(multicastFastForwardingCheckBox)
                                                        .addComponent(querierSettingLabel)
                                                        .addComponent(querierDisableRadioButton)
                                                        .addComponent(querierV1V2RadioButton)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jChkBoxIGMPEnabled)
                                                        .addComponent(enableCheckBox))
                                                .addGap(52, 52, 52)
                                                .addComponent(jlblIGMPInterval)
                                                .addGap(18, 18, 18)
                                                .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jlblSecond)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the IGMP checkbox is centred with the interval controls on the top row, and
        // the remaining controls are stacked below it.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(36, 36, 36)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(jlblSecond)
                                        .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlblIGMPInterval)
                                        .addComponent(jChkBoxIGMPEnabled))
                                .addGap(18, 18, 18)
                                .addComponent(enableCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(querierSettingLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(querierDisableRadioButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(querierV1V2RadioButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(querierV3RadioButton)
                                .addGap(18, 18, 18)
                                .addComponent(multicastFastForwardingCheckBox)
                                .addContainerGap(194, Short.MAX_VALUE))
        );
    }

    private void jChkBoxIGMPEnabledItemStateChanged(ItemEvent evt) {
        shouldEnableQuerierSettings();
    }

    /**
     * Decision table: IGMP cleared gives disableUI. IGMP set enables the interval field and the
     * querier checkbox, and the querier group then follows enableCheckBox. Only the enabled flags
     * change, so radio and checkbox selections survive being disabled.
     */
    private void shouldEnableQuerierSettings() {
        if (jChkBoxIGMPEnabled.isSelected()) {
            enableIGMP();
            if (enableCheckBox.isSelected()) {
                enableQuerier();
            } else {
                disableQuerier();
            }
        } else {
            disableUI();
        }

    }

    private void enableCheckBoxActionPerformed(ActionEvent evt) {
        shouldEnableQuerierSettings();

    }

    /**
     * Clears the enabled state of everything dependent on the IGMP checkbox but leaves selections
     * and the interval text as they are.
     */
    private void disableUI() {
        jTxtFieldInterval.setEnabled(false);
        enableCheckBox.setEnabled(false);
        disableQuerier();
    }

    /**
     * The fast forwarding checkbox is disabled with the querier group because its value is only
     * reported when the querier settings are enabled.
     */
    private void disableQuerier() {
        querierDisableRadioButton.setEnabled(false);
        querierV1V2RadioButton.setEnabled(false);
        querierV3RadioButton.setEnabled(false);
        multicastFastForwardingCheckBox.setEnabled(false);
        querierSettingLabel.setEnabled(false);

    }

    private void enableQuerier() {
        querierDisableRadioButton.setEnabled(true);
        querierV1V2RadioButton.setEnabled(true);
        querierV3RadioButton.setEnabled(true);
        multicastFastForwardingCheckBox.setEnabled(true);
        querierSettingLabel.setEnabled(true);
    }

    private void enableIGMP() {
        enableCheckBox.setEnabled(true);
        jTxtFieldInterval.setEnabled(true);
    }

    /**
     * 要用到那些metadata就在這邊撰寫回傳
     *
     * @return 回傳要對映的metadata
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        // All four items are built from the current widget states up front, even those the checks
        // below leave out of the list.
        MXSTUDIO_METADATA metadata = createMulticastFastForwardigMetadata();
        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = createIGMPSnoopingEnabledMetadata();
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = createIGMPQueryIntervalMetadata();
        MXSTUDIO_METADATA igmpQuerierEnabled = createIGMPQuerierEnabledMetadata();


        Vector<MXSTUDIO_METADATA> list = new Vector<MXSTUDIO_METADATA>();
        list.add(IGMPSNOOPINGENABLED);

        
        // Example: IGMP set and querier cleared gives [NET.IGMP.ENABLED=1,
        // NET.IGMP.QUERYINTERVAL=text]. IGMP cleared gives only [NET.IGMP.ENABLED=0]. Both set add
        // the fast forwarding and querier items, in that order, for four entries.
        if (IGMPSNOOPINGENABLED.getValue().equals("1")) {
            list.add(IGMPQUERYINTERVAL);
            
            if(enableCheckBox.isSelected())
            {
                list.add(metadata);
                
                list.add(igmpQuerierEnabled);
            }
        }
        return list;
    }

    private MXSTUDIO_METADATA createIGMPQuerierEnabledMetadata() {
        //ID: NET.IGMP.QUERIER.ENABLE

        String value = createQuerierEnabledValue();
        return new MXSTUDIO_METADATA("NET.IGMP.QUERIER.ENABLE", "IGMP SNOOPING Querier Enabled", value);
    }

    /**
     * The value of ID:NET.IGMP.QUERIER.ENABLE, 0: disable, 1: V1/V2, 2: V3
     *
     * @return the querier value for the selected radio button
     */
    private String createQuerierEnabledValue() {
        // Falls back to "0" if none of the three buttons is selected.
        String value = "0";
        if (querierDisableRadioButton.isSelected()) {
            value = "0";
        } else if (querierV1V2RadioButton.isSelected()) {
            value = "1";
        } else if (querierV3RadioButton.isSelected()) {
            value = "2";
        }
        return value;
    }

    private MXSTUDIO_METADATA createIGMPQueryIntervalMetadata() {
        // Passes the raw field text without trimming or range checks; BeforeExec performs the
        // validation.
        return new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", jTxtFieldInterval.getText());
    }

    private MXSTUDIO_METADATA createIGMPSnoopingEnabledMetadata() {
        String strEnabled;
        if (jChkBoxIGMPEnabled.isSelected()) {
            strEnabled = "1";
        } else {
            strEnabled = "0";
        }
        return new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", strEnabled);
    }

    private MXSTUDIO_METADATA createMulticastFastForwardigMetadata() {
        String value;
        if (multicastFastForwardingCheckBox.isSelected()) {
            value = "1";
        } else {
            value = "0";
        }

        return new MXSTUDIO_METADATA("NET.MULTICAST.FASTFORWARDING.ENABLE", "Multicast fast forwarding", value);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Built with the two-argument constructor, so no default value is given here. The other
        // two default to "1" and to "125", matching the initial field text and the value
        // cleanDataItems restores.
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.MULTICAST.FASTFORWARDING.ENABLE", "Multicast fast forwarding");

        MXSTUDIO_METADATA IGMPSNOOPINGENABLED = new MXSTUDIO_METADATA("NET.IGMP.ENABLED", "IGMP SNOOPING ENABLED", "1");
        MXSTUDIO_METADATA IGMPQUERYINTERVAL = new MXSTUDIO_METADATA("NET.IGMP.QUERYINTERVAL", "IGMP SNOOPING QUERY INTERVAL", "125");
        Vector<MXSTUDIO_METADATA> list = new Vector<MXSTUDIO_METADATA>();
        list.add(metadata);
        list.add(IGMPSNOOPINGENABLED);
        list.add(IGMPQUERYINTERVAL);
        return list;
    }

    /**
     * Integer.parseInt does not trim, so "abc", "" and " 125" all show the not-numeric dialog.
     * "700" or "19" show the range dialog, while 20 and 600 pass because the bounds are inclusive.
     * Each failure has already informed the user before false is returned.
     */
    private boolean isQueryIntervalValid(String interval) {
        int value = 0;
        try {
            value = Integer.parseInt(interval);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.NOTNUMBERIC"));
            return false;
        }
        if (value > 600 || value < 20) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.IGMPQUERYINTERVAL.MESSAGEINTERVAL"));
            return false;
        }
        return true;
    }

    @Override
    public boolean BeforeExec() {
        // The field text is checked even when the IGMP checkbox is cleared and the field is
        // disabled.
        if (!isQueryIntervalValid(jTxtFieldInterval.getText())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Returns true for every menu item.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // If the IGMP box was selected, clearing it fires its ItemListener and disableUI runs.
        // enableCheckBox is cleared first, so no querier state is re-enabled in between.
        multicastFastForwardingCheckBox.setSelected(false);
        querierV1V2RadioButton.setSelected(true);
        enableCheckBox.setSelected(false);
        jChkBoxIGMPEnabled.setSelected(false);
        jTxtFieldInterval.setText("125");
    }
}
