/*
 * Swing settings panel for time-server options: a checkbox, two server name/IP fields, a
 * query-period field and a three-choice protocol combo box. The constructors build the controls in
 * initComponents, then initialPanel replaces three captions with resource-bundle text.
 * getMetadataDefinitions lists five keyed entries, and getConfigurationData reads the controls
 * into entries with the same keys in the same order. Key-release handlers clip the two server
 * fields to a 30-byte UTF-8 limit, and the security-wizard hooks force the checkbox on and require
 * at least one server before validation passes.
 */
package com.peldara.mxstudio.net.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class EDS_3_X_NTPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Platform bundle that supplies the title for the no-argument constructor and the three
     * captions set in initialPanel.
     */
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Holds the same three labels, in the same order, as the combo box model built in
     * initComponents.
     */
    private String[] TimeProtocolOptionArray = {"Disable","SNTP Client", "NTP Client"};


    // Variables declaration - do not modify
    private JComboBox<String> jComboBoxTimeProtocol;
    private JTextField jTxtField1stServerIP;
    private JTextField jTxtField2ndServerIP;
    private JTextField jTxtFieldTimeServerQueryPeriod;
    private JCheckBox jchkBoxNTPEnabled;
    private JLabel jlbl1ndTimeProtocol;
    private JLabel jlbl1ndTimeQueryPeriod;
    private JLabel jlbl1ndTimeServerQueryPeriodSecs;
    private JLabel jlbl1stTimeServer;
    private JLabel jlbl2ndTimeServer;
    // End of variables declaration

    public EDS_3_X_NTPSettingPanel(String title) {
        super(title);
        // The bundle must be loaded before initialPanel runs, because initialPanel reads its
        // captions from it.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // Panel identifier; both constructors assign the same value.
        id = "PANEL.EDS.NTP";
        this.title = title;
        // initComponents must run before initialPanel, since initialPanel calls setText on
        // controls that exist only after initComponents has created them.
        initComponents();
        initialPanel();
    }

    public EDS_3_X_NTPSettingPanel() {
        // This constructor relies on the superclass no-argument constructor and takes its title
        // from the bundle key COMMON.PANEL.NTP.TITLE instead of a caller argument.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        id = "PANEL.EDS.NTP";
        title = mainFrameResourceBundle.getString("COMMON.PANEL.NTP.TITLE");
        initComponents();
        initialPanel();
    }

    /**
     * Replaces the hard-coded English captions of the checkbox and both server labels with
     * localized text; the query-period, secs and protocol labels keep the text set in
     * initComponents. ResourceBundle.getString throws MissingResourceException if a key is absent.
     */
    public void initialPanel()
    {

        jchkBoxNTPEnabled.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.ENABLE"));
        jlbl1stTimeServer.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.1STSERVER"));
        jlbl2ndTimeServer.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.2NDSERVER"));

    }


    /**
     * Returns a new vector on every call, built by createInformationOverviewMetadata.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }


    /**
     * Five entries whose keys must match those written by getConfigurationData one for one; the
     * enable entry carries "1" and the other four an empty string.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata(){

        Vector<MXSTUDIO_METADATA> metadata= new Vector<MXSTUDIO_METADATA>();


        MXSTUDIO_METADATA NTPENABLED = new MXSTUDIO_METADATA("NET.EDS.NTP.ENABLE", "NTP Enabled","1");
        metadata.add(NTPENABLED);

        MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA("NET.EDS.NTP.1STNTPSERVER", "1st NTP Server","");
        metadata.add(NTPSERVER1);

        MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA("NET.EDS.NTP.2STNTPSERVER", "2nd NTP Server","");
        metadata.add(NTPSERVER2);

        MXSTUDIO_METADATA TIMEQUERYPERIOD = new MXSTUDIO_METADATA("NET.EDS.NTP.TIMEPSERVERQUERYPERIOD", "Time Query Period","");
        metadata.add(TIMEQUERYPERIOD);

        MXSTUDIO_METADATA TIMEPROTOCOL = new MXSTUDIO_METADATA("NET.EDS.NTP.TIMEPROROCOL", "Time Protocol","");
        metadata.add(TIMEPROTOCOL);

        return metadata;
    }


    /**
     * Reads the current control state into five entries with the same keys and order as
     * getMetadataDefinitions, so a key renamed in one method must be renamed in the other.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        Vector<MXSTUDIO_METADATA> ntpMetadataVector= new Vector<MXSTUDIO_METADATA>();
        // This starting value is overwritten by both branches below.
        String ntpEnable ="1";

        // A ticked checkbox maps to "1" and an unticked one to "0".
        if(jchkBoxNTPEnabled.isSelected())
            ntpEnable="1";
        else
            ntpEnable="0";

        MXSTUDIO_METADATA NTPENABLED = new MXSTUDIO_METADATA("NET.EDS.NTP.ENABLE", "NTP Enabled",ntpEnable);
        ntpMetadataVector.add(NTPENABLED);

        // The server and period fields are passed as raw text, which is empty when the user typed
        // nothing.
        MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA("NET.EDS.NTP.1STNTPSERVER", "1st NTP Server",jTxtField1stServerIP.getText());
        ntpMetadataVector.add(NTPSERVER1);

        MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA("NET.EDS.NTP.2STNTPSERVER", "2nd NTP Server",jTxtField2ndServerIP.getText());
        ntpMetadataVector.add(NTPSERVER2);

        MXSTUDIO_METADATA TIMEQUERYPERIOD = new MXSTUDIO_METADATA("NET.EDS.NTP.TIMEPSERVERQUERYPERIOD", "Time Query Period",jTxtFieldTimeServerQueryPeriod.getText());
        ntpMetadataVector.add(TIMEQUERYPERIOD);

        // Stored as an Integer index, not a label: 0 is Disable, 1 SNTP Client and 2 NTP Client,
        // following the model order; choosing NTP Client yields 2.
        MXSTUDIO_METADATA TIMEPROTOCOL = new MXSTUDIO_METADATA("NET.EDS.NTP.TIMEPROROCOL", "Time Protocol",Integer.valueOf(jComboBoxTimeProtocol.getSelectedIndex()));
        ntpMetadataVector.add(TIMEPROTOCOL);

        return ntpMetadataVector;
    }


    /**
     * Returns true for every state, so nothing in this panel blocks execution.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Unticks the checkbox and empties both server fields; the query period and the protocol
     * selection keep their values.
     */
    @Override
    public void cleanDataItems() {
        jchkBoxNTPEnabled.setSelected(false);
        jTxtField1stServerIP.setText("");
        jTxtField2ndServerIP.setText("");


    }

    /**
     * Returns true for every itemID.
     */
    @Override
    public boolean enableMenuItem(String itemID) {

      return true;
    }

    /**
     * Creates every control, sets hard-coded English captions and the plain 12-point Dialog font,
     * attaches listeners, and lays the controls out with GroupLayout in two columns: captions on
     * the left, inputs on the right.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jlbl1stTimeServer = new JLabel();
        jchkBoxNTPEnabled = new JCheckBox();
        jlbl2ndTimeServer = new JLabel();
        jTxtField1stServerIP = new JTextField();
        jTxtField2ndServerIP = new JTextField();
        jlbl1ndTimeQueryPeriod = new JLabel();
        jTxtFieldTimeServerQueryPeriod = new JTextField();
        jlbl1ndTimeServerQueryPeriodSecs = new JLabel();
        jlbl1ndTimeProtocol = new JLabel();
        jComboBoxTimeProtocol = new JComboBox<String>();

        jlbl1stTimeServer.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlbl1stTimeServer.setText("1st Time Server IP / Name");

        jchkBoxNTPEnabled.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jchkBoxNTPEnabled.setText("Enable NTP/SNTP Server");

        jlbl2ndTimeServer.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlbl2ndTimeServer.setText("2nd Time Server IP / Name");

        jTxtField1stServerIP.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Pressing Enter in the first server field reaches a handler with an empty body.
        jTxtField1stServerIP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTxtField1stServerIPActionPerformed(evt);
            }
        });
        // Both server fields get a key-release listener that enforces the 30-byte limit.
        jTxtField1stServerIP.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtField1stServerIPKeyReleased(evt);
            }
        });

        jTxtField2ndServerIP.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jTxtField2ndServerIP.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtField2ndServerIPKeyReleased(evt);
            }
        });

        jlbl1ndTimeQueryPeriod.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlbl1ndTimeQueryPeriod.setText("Time Server Query Period");

        jTxtFieldTimeServerQueryPeriod.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Its handler has an empty body, so the period field accepts text of any kind and length.
        jTxtFieldTimeServerQueryPeriod.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtFieldTimeServerQueryPeriodKeyReleased(evt);
            }
        });

        jlbl1ndTimeServerQueryPeriodSecs.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlbl1ndTimeServerQueryPeriodSecs.setText("secs");

        jlbl1ndTimeProtocol.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlbl1ndTimeProtocol.setText("Time Protocol");

        // The item order fixes the index that getConfigurationData stores.
        jComboBoxTimeProtocol.setModel(new DefaultComboBoxModel<String>(new String[]{"Disable", "SNTP Client", "NTP Client"}));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontal axis: a 48-pixel left gap, the checkbox on its own row, then a captions
        // column and an inputs column; the second server field prefers 165 pixels and can stretch,
        // and the period field is fixed at 50 pixels with the secs label after it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(48, 48, 48)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jchkBoxNTPEnabled)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                                .addComponent(jlbl1stTimeServer)
                                                                .addComponent(jlbl2ndTimeServer)
                                                                .addComponent(jlbl1ndTimeQueryPeriod, GroupLayout.Alignment.LEADING))
                                                        .addComponent(jlbl1ndTimeProtocol, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jTxtField1stServerIP)
                                                        .addComponent(jTxtField2ndServerIP, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jTxtFieldTimeServerQueryPeriod, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(jlbl1ndTimeServerQueryPeriodSecs))
                                                        .addComponent(jComboBoxTimeProtocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(174, Short.MAX_VALUE))
        );
        // Keeps both server fields at one width and both server captions at one width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jTxtField1stServerIP, jTxtField2ndServerIP});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jlbl1stTimeServer, jlbl2ndTimeServer});
        // Vertical axis: a 36-pixel top gap, the checkbox, an 18-pixel gap, then four
        // baseline-aligned rows for the two servers, the period and the protocol.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(36, 36, 36)
                                .addComponent(jchkBoxNTPEnabled)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jlbl1stTimeServer)
                                        .addComponent(jTxtField1stServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jTxtField2ndServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlbl2ndTimeServer))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jlbl1ndTimeQueryPeriod)
                                        .addComponent(jTxtFieldTimeServerQueryPeriod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlbl1ndTimeServerQueryPeriodSecs))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jlbl1ndTimeProtocol)
                                        .addComponent(jComboBoxTimeProtocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(325, Short.MAX_VALUE))
        );
        // Gives both server fields the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jTxtField1stServerIP, jTxtField2ndServerIP});
    }//GEN-END:initComponents

    private void jTxtField1stServerIPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTxtField1stServerIPActionPerformed
    }//GEN-LAST:event_jTxtField1stServerIPActionPerformed

    /**
     * Runs after each key release, so text changed without a key event is not clipped. Text longer
     * than 30 UTF-8 bytes is cut to the character index that stringClipper.getCharIndex returns
     * for 30. Any exception is printed to standard output, and the text is left as it was.
     */
    private void jTxtField1stServerIPKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTxtField1stServerIPKeyReleased
        try {
            // Counting bytes rather than characters means multi-byte text reaches the limit
            // sooner: 32 ASCII characters (32 bytes) are clipped, while 10 characters of three
            // bytes each (30 bytes) are kept.
            if (jTxtField1stServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField1stServerIP.setText(jTxtField1stServerIP.getText().substring(0,
                        stringClipper.getCharIndex(jTxtField1stServerIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }//GEN-LAST:event_jTxtField1stServerIPKeyReleased

    /**
     * Applies the same 30-byte UTF-8 clipping as the first server field, here to the second.
     */
    private void jTxtField2ndServerIPKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTxtField2ndServerIPKeyReleased
        try {
            if (jTxtField2ndServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField2ndServerIP.setText(jTxtField2ndServerIP.getText().substring(0,
                        stringClipper.getCharIndex(jTxtField2ndServerIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }//GEN-LAST:event_jTxtField2ndServerIPKeyReleased

    private void jTxtFieldTimeServerQueryPeriodKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTxtFieldTimeServerQueryPeriodKeyReleased
    }//GEN-LAST:event_jTxtFieldTimeServerQueryPeriodKeyReleased

    /**
     * Ignores the profile argument; ticks the checkbox and disables it so the user cannot untick
     * it, and nothing in this class calls setEnabled(true) on it again.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        jchkBoxNTPEnabled.setSelected(true);
        jchkBoxNTPEnabled.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        if (jchkBoxNTPEnabled.isSelected() && (!jTxtField1stServerIP.getText().isEmpty() || !jTxtField2ndServerIP.getText().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Takes no action after validation passes or fails.
     */
    @Override
    public void onValidationSucceeded(SecurityProfile profile) {

    }

    @Override
    public void onValidationFailed(SecurityProfile profile) {

    }

    /**
     * Returns true without reading the device.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }



}
