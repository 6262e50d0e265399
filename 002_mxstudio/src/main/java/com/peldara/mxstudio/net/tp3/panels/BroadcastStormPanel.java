/*
 * Shows one checkbox for broadcast storm protection and maps it to a single device setting tag.
 * onLoadSettings fills the checkbox from the device value, getConfigurationData turns its state
 * back into one metadata entry under the same tag, and cleanDataItems clears it. In the security
 * wizard the box is forced on and locked, both validation checks return true, and the failure and
 * success callbacks do nothing.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;

public class BroadcastStormPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Initialised before the constructor body runs, so the constructor can already look up the
     * translated title and checkbox text.
     */
    private ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * initComponents must run first because it creates the checkbox, whose English text is then
     * replaced by the bundle string. id and title are assigned here without a local declaration,
     * so they belong to MXSTUDIO_SETTING_PANEL.
     */
    public BroadcastStormPanel() {
        initComponents();
        id = "PANEL.NET.BROADCAST.STORM.SETTING";
        title = netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.TITLE");
        enableBsProtectionCheckBox.setText(netFrameResourceBundle.getString("PANEL.BROADCAST.STORM.ENABLEPROTECTION"));
    }

    private void initComponents() {

        enableBsProtectionCheckBox = new JCheckBox();

        enableBsProtectionCheckBox.setText("Enable Broadcast Storm Protection");
        // Clicking changes no other component; the checkbox state is read only when
        // getConfigurationData or a wizard hook runs.
        enableBsProtectionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableBsProtectionCheckBoxActionPerformed(evt);
            }
        });

        // One row: a fixed 30 pixel gap on the left and top, then the checkbox. The trailing
        // container gaps (183 wide, 247 tall preferred) may stretch up to Short.MAX_VALUE, so
        // extra space goes to the right and bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(enableBsProtectionCheckBox)
                                .addContainerGap(183, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(enableBsProtectionCheckBox)
                                .addContainerGap(247, Short.MAX_VALUE))
        );
    }

    private void enableBsProtectionCheckBoxActionPerformed(ActionEvent evt) {

    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // One entry, carrying the checkbox state as a boolean under the same tag that
        // onLoadSettings reads.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.PROTECTION", "Enable Broadcast Storm Protection", enableBsProtectionCheckBox.isSelected()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Tags without values; onLoadSettings asks the device for each one, and getMetadataDefinitions
     * exposes the same list.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.BROADCAST.STORM.PROTECTION", "Enable Broadcast Storm Protection"));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String name) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Resets to unchecked, the same selection a new JCheckBox starts with.
        enableBsProtectionCheckBox.setSelected(false);
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // A tag the device cannot return is skipped, and the checkbox keeps its current state;
            // the method reports true either way.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "NET.BROADCAST.STORM.PROTECTION":
                        // The retrieved value is compared with the string "1": a device value of
                        // "1" selects the box, and "0" or any other value clears it.
                        if (meta.getValue().equals("1")) {
                            enableBsProtectionCheckBox.setSelected(true);
                        } else {
                            enableBsProtectionCheckBox.setSelected(false);
                        }
                        break;
                }
            }
        }
        return true;
    }

    private javax.swing.JCheckBox enableBsProtectionCheckBox;

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // The box is turned on and disabled, so the user cannot switch protection off while the
        // wizard shows this panel, and getConfigurationData then reports it as selected.
        enableBsProtectionCheckBox.setEnabled(false);
        enableBsProtectionCheckBox.setSelected(true);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {

    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {

    }

}
