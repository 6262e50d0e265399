/*
 * Shows two text fields for a first and a second time server address or name, and maps them to the
 * tags NET.IEX.NTP.1STNTPSERVER and NET.IEX.NTP.2STNTPSERVER. onLoadSettings fills the fields by
 * asking the device's command handler for each tag from createInformationOverviewMetadata.
 * getConfigurationData reads the fields back into metadata with the same tags and labels. Key
 * listeners cut a field down whenever its text passes 30 UTF-8 bytes. For the security wizard, the
 * panel passes validation only if at least one field holds text.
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

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class IEXNTPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE{

    /**
     * Language bundle that supplies the localized label texts in initialPanel; both constructors
     * set it before initComponents and initialPanel run.
     */
    private ResourceBundle mainFrameResourceBundle;
    public IEXNTPSettingPanel(String title)
    {
        super(title);
        mainFrameResourceBundle
                = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // Both constructors set the same id string, so either form identifies as the same panel;
        // id and title are inherited fields.
        id = "PANEL.IEX.NTP";
        this.title = title;
        // initComponents must run before initialPanel because it creates the labels that
        // initialPanel relabels; the English label texts set there are replaced right after.
        initComponents();
        initialPanel();
    }
    public IEXNTPSettingPanel()
    {
        mainFrameResourceBundle
                = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        id = "PANEL.IEX.NTP";
        // Without an argument, the title comes from the platform bundle instead of from the
        // caller.
        title = mainFrameResourceBundle.getString("COMMON.PANEL.NTP.TITLE");
        initComponents();
        initialPanel();
    }

    /**
     * Overwrites the built-in English label texts with the bundle's localized ones; calling it
     * before initComponents would dereference null labels.
     */
    public void initialPanel()
    {
        this.jlbl1stTimeServer.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.1STSERVER"));
        this.jlbl2ndTimeServer.setText(mainFrameResourceBundle.getString("COMMON.PANEL.NTP.2NDSERVER"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds the two tag definitions with empty values. onLoadSettings walks this list in order,
     * so the first server is fetched before the second. These tags must match the switch cases in
     * onLoadSettings and the tags in getConfigurationData.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> metadatas = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA("NET.IEX.NTP.1STNTPSERVER","1st NTP Server","");
        metadatas.add(NTPSERVER1);

        MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA("NET.IEX.NTP.2STNTPSERVER","2nd NTP Server","");
        metadatas.add(NTPSERVER2);

        return metadatas;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> datas = new Vector<MXSTUDIO_METADATA>();


        // The text is passed exactly as typed, including an empty string when the field is blank.
        MXSTUDIO_METADATA NTPSERVER1 = new MXSTUDIO_METADATA("NET.IEX.NTP.1STNTPSERVER",
                                                                                "1st NTP Server",
                                                                                this.jTxtField1stServerIP.getText());
        datas.add(NTPSERVER1);

        MXSTUDIO_METADATA NTPSERVER2 = new MXSTUDIO_METADATA("NET.IEX.NTP.2STNTPSERVER",
                                                                                "2nd NTP Server",
                                                                                this.jTxtField2ndServerIP.getText());
        datas.add(NTPSERVER2);

        return datas;
    }

    @Override
    public boolean BeforeExec()
    {
    return true;
    }

    @Override
    public void cleanDataItems() {
       // Blanks both fields, so validatePanelSettingForSecurityWizard returns false until one of
       // them is filled again.
       jTxtField1stServerIP.setText("");
       jTxtField2ndServerIP.setText("");
    }

    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    // Variables declare - DO NOT MODIFY
    private JTextField jTxtField1stServerIP;
    private JTextField jTxtField2ndServerIP;
    private JLabel jlbl1stTimeServer;
    private JLabel jlbl2ndTimeServer;
    // End of variables declare

    private void initComponents()
    {
        jlbl1stTimeServer = new JLabel();
        jlbl2ndTimeServer = new JLabel();
        jTxtField1stServerIP = new JTextField();
        jTxtField2ndServerIP = new JTextField();

        // Style 0 is Font.PLAIN, so all four components use plain 12-point Dialog.
        jlbl1stTimeServer.setFont(new Font("Dialog", 0, 12));
        jlbl1stTimeServer.setText("1st Time Server IP / Name");

        jlbl2ndTimeServer.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTimeServer.setText("2nd Time Server IP / Name");

        jTxtField1stServerIP.setFont(new Font("Dialog", 0, 12));
        // Enter presses in the first field go to an empty handler; the second field has no action
        // listener.
        jTxtField1stServerIP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTxtField1stServerIPActionPerformed(evt);
            }
        });
        // Clipping runs on key release, so it sees the text after the keystroke has already been
        // inserted.
        jTxtField1stServerIP.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtField1stServerIPKeyReleased(evt);
            }
        });

        jTxtField2ndServerIP.setFont(new Font("Dialog", 0, 12));
        jTxtField2ndServerIP.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtField2ndServerIPKeyReleased(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The labels share a trailing-aligned column, so they line up on their right edge at the
        // gap before the fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jlbl1stTimeServer)
                    .addComponent(jlbl2ndTimeServer))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jTxtField1stServerIP)
                    .addComponent(jTxtField2ndServerIP, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE))
                .addContainerGap(174, Short.MAX_VALUE))
        );
        // Linking gives both fields one width, so the first field follows the 165-pixel preferred
        // width set on the second; the labels get one shared width as well.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jTxtField1stServerIP, jTxtField2ndServerIP});
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jlbl1stTimeServer, jlbl2ndTimeServer});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl1stTimeServer)
                    .addComponent(jTxtField1stServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTxtField2ndServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl2ndTimeServer))
                .addContainerGap(426, Short.MAX_VALUE))
        );
        // Keeps both text fields at the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jTxtField1stServerIP, jTxtField2ndServerIP});
    }

    private void jTxtField1stServerIPActionPerformed(ActionEvent evt) {
    }

    private void jTxtField1stServerIPKeyReleased(KeyEvent evt) {
        // Clip the text to at most 30 UTF-8 bytes
        try
        {
            // Example: 31 ASCII characters encode to 31 bytes and get clipped, while ten
            // characters of three bytes each encode to exactly 30 and are kept.
            if (jTxtField1stServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30)
            {
                // The cut index comes from stringClipper.getCharIndex for the 30-byte limit. An
                // exception thrown before setText leaves the field unchanged and is only printed
                // to standard output.
                jTxtField1stServerIP.setText(jTxtField1stServerIP.getText().substring(0,stringClipper.getCharIndex(jTxtField1stServerIP.getText(),30)));
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }

    private void jTxtField2ndServerIPKeyReleased(KeyEvent evt) {
        // Clip the text to at most 30 UTF-8 bytes
        try
        {
            if (jTxtField2ndServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30)
            {
                // Applies the same clipping to the second field's own text.
                jTxtField2ndServerIP.setText(jTxtField2ndServerIP.getText().substring(0,stringClipper.getCharIndex(jTxtField2ndServerIP.getText(),30)));
            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
        //do nothing
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        // Fails only when both fields are empty, so an empty first field with a filled second one
        // still passes; the profile argument is not consulted.
        if(jTxtField1stServerIP.getText().isEmpty() && jTxtField2ndServerIP.getText().isEmpty()){
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadatas = createInformationOverviewMetadata();
        boolean success = true;
        for(MXSTUDIO_METADATA meta : metadatas)
        {
            // success is overwritten on each pass. The first failed retrieval returns false at
            // once, so fields loaded before it keep their new text and fields after it keep their
            // old text.
            success = dev.getCommandHandler().retrieveDataValue(dev, meta);
            if(success)
            {
                switch(meta.getTag())
                {
                case "NET.IEX.NTP.1STNTPSERVER":
                    // The value is cast to String, so retrieveDataValue has to store a String for
                    // these tags.
                    this.jTxtField1stServerIP.setText((String)meta.getValue());
                    break;
                case "NET.IEX.NTP.2STNTPSERVER":
                    this.jTxtField2ndServerIP.setText((String)meta.getValue());
                    break;
                default:
                    break;
                }
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        //do nothing
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        //do nothing
    }
}
