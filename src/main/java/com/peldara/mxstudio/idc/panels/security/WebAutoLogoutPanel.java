/*
 * Edits one web auto logout interval as text and exchanges it with the configuration framework as
 * a single metadata entry tagged IDC.WEB.AUTO.LOGOUT. onLoadSettings fills the text field from a
 * device through its command handler, and getConfigurationData reads the field back out.
 * BeforeExec and the security wizard check validate that same text through checkQueryInterval.
 * BeforeExec reports problems in message dialogs, while the red validation label is shown or
 * hidden only by the wizard's failure and success callbacks. Both constructors call initComponents
 * first because every later line uses the components it creates.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class WebAutoLogoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
    /**
     * Shared by all instances and loaded once when the class initializes; every title, label and
     * dialog text below is looked up from it by key, and getString throws MissingResourceException
     * for an absent key.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");


    public WebAutoLogoutPanel() {
        initComponents();


        this.id = "PANEL_ID_IDC_NPORT_AUTO_LOGUT";
        this.title = mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.TITLE");


        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MIN"));
        // Replaces the hard-coded text from initComponents with the localized message and keeps
        // the label hidden until onValidationFailed runs.
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.WEBAUTOLOGOUT.VALIDATION.MESSAGE"));
    }

    /**
     * Passes the title to the superclass constructor and, unlike the no-argument constructor, does
     * not assign this.title from the bundle.
     */
    public WebAutoLogoutPanel(String title) {
        super(title);
        initComponents();


        this.id = "PANEL_ID_IDC_NPORT_AUTO_LOGUT";


        jlblIGMPInterval.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"));
        jlblSecond.setText(mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MIN"));
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.WEBAUTOLOGOUT.VALIDATION.MESSAGE"));

    }


    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();


        // The value is the raw field text, not a parsed number; no validation happens here, only
        // in BeforeExec and the wizard check.
        vector.add(new MXSTUDIO_METADATA("IDC.WEB.AUTO.LOGOUT", mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"), jTxtFieldInterval.getText()));
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Serves both as the metadata description and, in onLoadSettings, as the list of entries
     * queried from the device; the "10" is the entry value of this template, not the field text.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("IDC.WEB.AUTO.LOGOUT", mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL"), "10"));
        return vector;
    }

    @Override
    public boolean BeforeExec() {
        // For example "abc" gives -1 and the not-numeric dialog, "1500" or "-5" give -2 and the
        // range dialog, and "0" or "1440" give 1 so execution proceeds.
        int ret = checkQueryInterval(jTxtFieldInterval.getText());
        // checkQueryInterval returns only 1, -1 or -2, so ret is never 0 here and every false
        // return comes with one of the two dialogs.
        if (ret <= 0) {
            if (ret == -1) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.INTERVAL.NOTNUMBERIC"));
            } else if (ret == -2) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.AUTO.LOGOUT.MESSAGEINTERVAL"));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every menu item is enabled whatever its name.
     */
    @Override
    public boolean enableMenuItem(String menuItem) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Resets the field to the same text initComponents puts there.
        jTxtFieldInterval.setText("5");
    }

    /** Returns 1 if the interval is within 0..1440, -1 if not a number, -2 if out of range. */
    private int checkQueryInterval(String interval) {
        int value = 0;
        try {
            // parseInt rejects empty text, surrounding spaces and numbers outside the int range,
            // so "" or " 5" return -1.
            value = Integer.parseInt(interval);
        } catch (NumberFormatException ex) {
            return -1;
        }
        // Both bounds are inclusive: 0 and 1440 pass, 1441 returns -2.
        if (value <= 1440 && value >= 0) {
            return 1;
        }
        return -2;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
  private void initComponents() {

    jlblIGMPInterval = new javax.swing.JLabel();
    jTxtFieldInterval = new javax.swing.JTextField();
    jlblSecond = new javax.swing.JLabel();
    this.validationMessageLabel = new javax.swing.JLabel();

    // Style 0 is Font.PLAIN at 12 points; the other components use the same font.
    jlblIGMPInterval.setFont(new java.awt.Font("Dialog", 0, 12));
    jlblIGMPInterval.setText("Web Auto Logout");

    jTxtFieldInterval.setFont(new java.awt.Font("Dialog", 0, 12));
    jTxtFieldInterval.setText("5");

    jlblSecond.setFont(new java.awt.Font("Dialog", 0, 12));
    jlblSecond.setText("Min.");

    this.validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
    this.validationMessageLabel.setText("Web Auto Logout must be between 0 ~ 1440 minutes.");

    // Places the caption, a 74-pixel-wide field and the unit label in one row indented 48 pixels,
    // with the validation label under them; the large trailing container gaps keep the content at
    // the top left.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(48, 48, 48)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.validationMessageLabel)
          .addGroup(layout.createSequentialGroup()
            .addComponent(jlblIGMPInterval)
            .addGap(18, 18, 18)
            .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jlblSecond)))
        .addContainerGap(290, Short.MAX_VALUE))
    );
    // The row sits 36 pixels from the top with its three components centered on each other, and
    // the validation label follows 18 pixels below.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(36, 36, 36)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
          .addComponent(jlblSecond)
          .addComponent(jTxtFieldInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jlblIGMPInterval))
        .addGap(18, 18, 18)
        .addComponent(this.validationMessageLabel)
        .addContainerGap(427, Short.MAX_VALUE))
    );
  }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata;


        metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // Each template entry is passed to retrieveDataValue, and on a true result the value
            // is read from that same entry object.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "IDC.WEB.AUTO.LOGOUT":
                        // Returns on the first matched entry; with a one-entry template, false
                        // means the device query failed and the field keeps its previous text.
                        jTxtFieldInterval.setText(meta.getValue().toString());
                        return true;
                }
            }
        }


        return false;
    }

    /**
     * Left empty, so applying a wizard profile does not change the interval field.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * The || short-circuits, so Integer.parseInt only sees text that checkQueryInterval already
     * parsed and cannot throw here; accepted values run from 1 to 1440.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // Stricter than BeforeExec: besides the 0..1440 check, an interval that parses to 0 is refused here,
        // so the wizard needs a nonzero interval.
        if (!(checkQueryInterval(jTxtFieldInterval.getText()) > 0) || Integer.parseInt(jTxtFieldInterval.getText()) == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only this callback and onValidationSucceeded toggle the label, so its visibility reflects
     * the last wizard validation, not BeforeExec.
     */
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }


  // Variables declaration
  private javax.swing.JTextField jTxtFieldInterval;
  private javax.swing.JLabel jlblIGMPInterval;
  private javax.swing.JLabel jlblSecond;
    private javax.swing.JLabel validationMessageLabel;
    // End of variables declaration
}
