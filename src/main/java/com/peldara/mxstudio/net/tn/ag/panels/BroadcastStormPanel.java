/*
 * Edits broadcast storm protection with three checkboxes: the protection switch and whether
 * multicast and unknown packets are included, each mapped to its own metadata tag. onLoadSettings
 * fetches each tag through the device's command handler and ticks a box when its value equals "1".
 * getConfigurationData reports the three selection states as booleans under the same tags. When
 * built with a device array, the panel scans the models; if any matches one of three listed
 * prefixes, it shows a red warning and sets hasPTG7828, which makes wizard validation fail.
 */
package com.peldara.mxstudio.net.tn.ag.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public class BroadcastStormPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{
    /**
     * Bundle that supplies the title and every visible text on this panel.
     */
    private ResourceBundle netFrameResourceBundle;
    /**
     * Set only by the device-array constructor and never cleared, so one matching device fails
     * wizard validation for the panel's whole lifetime; the no-argument constructor leaves it
     * false.
     */
    private boolean hasPTG7828 = false;

    public BroadcastStormPanel()
    {
        netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        // initComponents has to come first because the following setText and setVisible calls act
        // on components it creates; the placeholder texts it sets are replaced here.
        initComponents();
        id = "PANEL.NET.TN.AG.BROADCAST.STORM";
        this.title = netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.TITLE");
        this.enableBsProtectionCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.ENABLEPROTECTION"));
        // The wizard warning starts hidden, while the other warning label is never hidden in this
        // class and stays visible.
        this.securityWizardWarningLabel.setVisible(false);
        this.multicastCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.INCLUDE.MULTICAST"));
        this.unknownCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.INCLUDE.UNICAST"));

        this.securityWizardWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828.SECURITY.WIZARD"));
        this.noBroadcastStormWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828"));
    }

    /**
     * Repeats the no-argument setup, then checks the given devices.
     */
    public BroadcastStormPanel(MXSTUDIO_DEVICE[] devices){
        netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        initComponents();
        id = "PANEL.NET.TN.AG.BROADCAST.STORM";
        this.title = netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.TITLE");
        this.enableBsProtectionCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.ENABLEPROTECTION"));
        this.securityWizardWarningLabel.setVisible(false);
        this.multicastCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.INCLUDE.MULTICAST"));
        this.unknownCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.INCLUDE.UNICAST"));

        this.securityWizardWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828.SECURITY.WIZARD"));
        this.noBroadcastStormWarningLabel.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.PTG7828"));

        // The array and each device's model must be non-null, since the loop and startsWith
        // dereference them; every device is checked with no early exit.
        for(MXSTUDIO_DEVICE device : devices){
            // Matching is by case-sensitive prefix, so any model string that merely begins with
            // one of the three values counts as a match.
            if(device.model.startsWith("PT-G7828") || device.model.startsWith("PT-G7728") || device.model.startsWith("TN-5510A")){
                this.securityWizardWarningLabel.setVisible(true);
                hasPTG7828 = true;
            }
        }
    }

    private void initComponents()
    {
        this.enableBsProtectionCheckBox = new JCheckBox();
        this.noBroadcastStormWarningLabel = new JLabel();
        this.securityWizardWarningLabel = new JLabel();
        multicastCheckBox = new JCheckBox();
        unknownCheckBox = new JCheckBox();

        enableBsProtectionCheckBox.setText("Enable Broadcast Storm Protection");
        enableBsProtectionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableBsProtectionCheckBoxActionPerformed(evt);
            }
        });

        noBroadcastStormWarningLabel.setText("<html>PT-G7728 does not support Broadcast Storm Protection. <br>To protect from DoS, please configure the Rate Limiting in the devices' web page.</html>");

        // Pure red (255, 0, 0) marks the wizard warning.
        securityWizardWarningLabel.setForeground(new java.awt.Color(255, 0, 0));
        securityWizardWarningLabel.setText("Please skip this settings or the configuration would fail");

        multicastCheckBox.setText("jCheckBox1");

        unknownCheckBox.setText("jCheckBox2");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Every component sits in one left-aligned column, 30 pixels from the left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(multicastCheckBox)
                    .addComponent(unknownCheckBox)
                    .addComponent(enableBsProtectionCheckBox)
                    .addComponent(noBroadcastStormWarningLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(securityWizardWarningLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From the top, the order is the protection box, the two include boxes, the permanent
        // warning, and then the wizard warning.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(enableBsProtectionCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(multicastCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(unknownCheckBox)
                .addGap(6, 6, 6)
                .addComponent(noBroadcastStormWarningLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(securityWizardWarningLabel)
                .addContainerGap(140, Short.MAX_VALUE))
        );
    }

    private void enableBsProtectionCheckBoxActionPerformed(ActionEvent evt) {
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        // The values are Boolean selection states, while onLoadSettings reads device values by
        // comparing them with the string "1".
        metadata.add(new MXSTUDIO_METADATA("NET.TN.AG.BROADCAST.STORM.PROTECTION",
                                                                       "Enable Broadcast Storm Protection",
                                                                       this.enableBsProtectionCheckBox.isSelected()));
        
        metadata.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.MULTICAST",
                                                                       "Include Multicast Packets",
                                                                       this.multicastCheckBox.isSelected()));
        
        metadata.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.UNICAST",
                                                                       "Include Unknown Packets",
                                                                       this.unknownCheckBox.isSelected()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Definitions carry only a tag and a label. onLoadSettings walks them in this order, and the
     * tags must stay identical to those in getConfigurationData and the load switch.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.TN.AG.BROADCAST.STORM.PROTECTION", "Enable Broadcast Storm Protection"));
        metadata.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.MULTICAST", "Include Multicast Packets"));
        metadata.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.UNICAST", "Include Unknown Packets"));
        return metadata;
    }

    @Override
    public boolean BeforeExec()
    {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    @Override
    public void cleanDataItems()
    {
        // Unticks all three boxes but does not re-enable the protection box after
        // setUiSecurityWizardDefault has disabled it.
        this.enableBsProtectionCheckBox.setSelected(false);
        this.multicastCheckBox.setSelected(false);
        this.unknownCheckBox.setSelected(false);
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata)
        {
            // A failed retrieval is skipped and leaves that box as it was; the method returns true
            // in every case.
            boolean isSuccess =  dev.getCommandHandler().retrieveDataValue(dev, meta);
            if(isSuccess)
            {
                switch (meta.getTag())
                {
                    case "NET.TN.AG.BROADCAST.STORM.PROTECTION":
                        // Only a value equal to the string "1" ticks the box; "0", any other text,
                        // or a non-String value such as Boolean.TRUE unticks it.
                        if(meta.getValue().equals("1"))
                        {
                            this.enableBsProtectionCheckBox.setSelected(true);
                        }
                        else
                        {
                            this.enableBsProtectionCheckBox.setSelected(false);
                        }
                        break;
                    case "NET.BROADCAST.STORM.MULTICAST":
                        if(meta.getValue().equals("1"))
                        {
                            this.multicastCheckBox.setSelected(true);
                        }
                        else
                        {
                            this.multicastCheckBox.setSelected(false);
                        }
                        break;
                    case "NET.BROADCAST.STORM.UNICAST":
                        if(meta.getValue().equals("1"))
                        {
                            this.unknownCheckBox.setSelected(true);
                        }
                        else
                        {
                            this.unknownCheckBox.setSelected(false);
                        }
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
        // Locks the protection box in the ticked state, and nothing in this class enables it
        // again; the two include boxes stay editable.
        enableBsProtectionCheckBox.setEnabled(false);
        enableBsProtectionCheckBox.setSelected(true);
        multicastCheckBox.setSelected(true);
        unknownCheckBox.setSelected(true);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        // Fails whenever a listed model was among the constructor's devices, regardless of the
        // checkbox states or the profile; otherwise it always passes.
        if(hasPTG7828){
            return false;
        }
        return true;
    }

    //Variables declare - DO NOT MODIFY
    private JCheckBox enableBsProtectionCheckBox;
    private JCheckBox multicastCheckBox;
    private JLabel noBroadcastStormWarningLabel;
    private JLabel securityWizardWarningLabel;
    private JCheckBox unknownCheckBox;
    //End of variables declare

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        //do nothing
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        //do nothing
    }

}
