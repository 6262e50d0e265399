/*
 * Fills the same security-wizard slot as the editable auto-logout panel, under the same panel id,
 * but only shows a fixed notice. It declares no metadata and returns no configuration data, so
 * nothing is read from or written to the device, and each check, load and validation hook reports
 * success without doing anything.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;

public class WebAutoLogoutPanel_Default extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    public WebAutoLogoutPanel_Default() {
        initComponents();
        this.id = "PANEL.IW.AUTOLOGOUT.SETTING";
        this.title = mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.TITLE");
    }

    /**
     * Unlike the no-argument constructor, this one takes its title from the superclass argument
     * instead of the bundle.
     */
    public WebAutoLogoutPanel_Default(String title) {
        super(title);
        initComponents();
        this.id = "PANEL.IW.AUTOLOGOUT.SETTING";
    }


    /**
     * An empty list means this panel submits no setting.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        return new Vector<MXSTUDIO_METADATA>();
    }


    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * Empty, so getMetadataDefinitions and getMetadata give callers no tags to load or check.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();

        return data;
    }


    /**
     * There is no input to validate, so this never blocks execution.
     */
    public boolean BeforeExec() {
        return true;
    }

    public boolean enableMenuItem(String itemID) {
        return true;
    }

    public void cleanDataItems() {
    }

    /**
     * Builds only one label, with no input field and no validation message, which is why the
     * validation hooks below have nothing to show or hide.
     */
    private void initComponents() {
        jlblIGMPInterval = new JLabel();

        jlblIGMPInterval.setFont(new Font("Dialog", 0, 12));
        jlblIGMPInterval.setText("The model enable auto log out .");

        // The label sits 24 pixels in and 23 down, with flexible gaps of at least 244 and 127
        // pixels taking up the remaining space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(jlblIGMPInterval)
                                .addContainerGap(244, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addComponent(jlblIGMPInterval)
                                .addContainerGap(127, Short.MAX_VALUE))
        );
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * Always passes; the failure and success hooks below are empty.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        return true;
    }

    public void onValidationFailed(SecurityProfile sp) {
    }

    public void onValidationSucceeded(SecurityProfile sp) {
    }

    private JLabel jlblIGMPInterval;
}
