/*
 * Swing settings panel for up to three syslog destinations, each a server text field paired with a
 * port field that starts at 514. The constructors build the widgets through initComponents and
 * then localize and hide the red validation label. onLoadSettings asks the device's command
 * handler for six tagged values and copies them into the fields, while getConfigurationData reads
 * the fields back out under the same six tags. BeforeExec and
 * validatePanelSettingForSecurityWizard both rely on validateInput's result code, and
 * onValidationFailed and onValidationSucceeded show and hide the label. The tags in
 * createInformationOverviewMetadata, getConfigurationData and the onLoadSettings switch must stay
 * identical, or loaded values land nowhere.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class SyslogSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * Instance field initializers run before either constructor body, so the bundle is ready for
     * the title lookup and for every label text set in initComponents.
     */
    private ResourceBundle interfaceResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    
    /**
     * Takes its title from the caller and passes it to the superclass as well; the panel id is the
     * same as in the no-argument constructor.
     */
    public SyslogSettingPanel(String s) {
        super(s);
        this.id = "PANEL.COMMON.SYSLOG";
        this.title = s;
        
        // Must come before the next two lines, because validationMessageLabel is only created
        // inside initComponents and would still be null here otherwise.
        initComponents();   
        // Replaces the hard-coded English placeholder set in initComponents with the localized
        // text; the label stays hidden until onValidationFailed.
        validationMessageLabel.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    /**
     * Uses the implicit superclass constructor and takes the title from the resource bundle
     * instead of a parameter.
     */
    public SyslogSettingPanel() {
        this.id = "PANEL.COMMON.SYSLOG";
     
        
        title = interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.TITLE");        
        initComponents();
        validationMessageLabel.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);

    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {

        return createInformationOverviewMetadata();
    }

    /**
     * Builds six empty-valued entries in slot order (server 1, port 1, server 2 and so on). The
     * same list serves as the panel's metadata definitions and as the request list that
     * onLoadSettings hands to the device.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<>();
        MXSTUDIO_METADATA subMeta ;
        
        //No.1
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER1","Syslog Server 1",0);
        metadata.add(subMeta);
        
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT1","Server Port 1",0);
        metadata.add(subMeta);
        
        //No.2
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER2","Syslog Server 2",0);
        metadata.add(subMeta);
        
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT2","Server Port 2",0);
        metadata.add(subMeta);
        
        //No.3
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER3","Syslog Server 3",0);
        metadata.add(subMeta);
        
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT3","Server Port 3",0);
        metadata.add(subMeta);
        
        return metadata;
    }

    /**
     * Snapshots the raw text of all six fields without trimming or validating, so a blank server
     * is sent as an empty string; checking happens only in BeforeExec and the wizard validation.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata;
        MXSTUDIO_METADATA subMeta;
        metadata = new Vector<>();        
        
        //No.1
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER1", "Syslog Server 1", SyslogServer1TextField.getText());
        metadata.add(subMeta);

        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT1", "Server Port 1", SyslogPort1TextField.getText());
        metadata.add(subMeta);

        //No.2
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER2", "Syslog Server 2", SyslogServer2TextField.getText());
        metadata.add(subMeta);

        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT2", "Server Port 2", SyslogPort2TextField.getText());
        metadata.add(subMeta);
        
        //No.3
        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVER3", "Syslog Server 3", SyslogServer3TextField.getText());
        metadata.add(subMeta);

        subMeta = new MXSTUDIO_METADATA("COMMON.SYSLOG.SERVERPORT3", "Server Port 3", SyslogPort3TextField.getText());
        metadata.add(subMeta);

        return metadata;
    }

    /**
     * A positive code from validateInput passes. Each known negative code shows its own localized
     * error dialog, and any non-positive code returns false.
     */
    @Override
    public boolean BeforeExec() {
        
        int ret   = validateInput();
        
        if (ret > 0) { //OK
            return true;
        } else {
            
            if (ret == -1) {
                JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SERVEREMPTY"), 
                                                    interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.ERROR"), 
                                                    JOptionPane.ERROR_MESSAGE);
            } else if (ret == -2) {
                JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.IPCONFLICT"), 
                                                    interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.ERROR"), 
                                                    JOptionPane.ERROR_MESSAGE);
            } else if (ret == -3) {
                JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.INVALIDPORTMESSAGE"), 
                                                    interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.ERROR"), 
                                                    JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
    }

    private int validateInput() throws HeadlessException {
        //check if any two syslog servers are the same
        if ((SyslogServer1TextField.getText().length() !=0 && SyslogServer2TextField.getText().length() !=0
            && SyslogServer1TextField.getText().equals(SyslogServer2TextField.getText())) 
            || (SyslogServer1TextField.getText().length() != 0 && SyslogServer3TextField.getText().length() !=0
            && SyslogServer1TextField.getText().equals(SyslogServer3TextField.getText())) 
            || (SyslogServer2TextField.getText().length() != 0 && SyslogServer3TextField.getText().length() !=0
            && SyslogServer2TextField.getText().equals(SyslogServer3TextField.getText()))) {
            return -2;
        }
        
        // A blank port is skipped rather than rejected, so a slot may be left with no port at all.
        if(SyslogPort1TextField.getText().length() != 0 && !isPortNoValid(SyslogPort1TextField.getText())){
            return -3;
        } 
        
        if(SyslogPort2TextField.getText().length() != 0 && !isPortNoValid(SyslogPort2TextField.getText())){
            return -3;
        }
        
        if(SyslogPort3TextField.getText().length() != 0 && !isPortNoValid(SyslogPort3TextField.getText())){
            return -3;
        }
        return 1;        
    }

    /**
     * Every menu item is reported as enabled, whatever its id.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Restores the same state initComponents creates: blank servers and each port set back to 514.
     */
    @Override
    public void cleanDataItems() {
        SyslogServer1TextField.setText("");
        SyslogServer2TextField.setText("");
        SyslogServer3TextField.setText("");
        SyslogPort1TextField.setText("514");
        SyslogPort2TextField.setText("514");
        SyslogPort3TextField.setText("514");        
    }
    
    /**
     * Integer.parseInt does not trim, so "" and " 514" throw NumberFormatException and return
     * false, as does a value too large for an int, such as "99999999999". A leading plus sign is
     * accepted, so "+514" passes. The parsed value must lie between 1 and 65535: "0" and "65536"
     * fail, while "514" passes.
     */
    private boolean isPortNoValid(String PortNo){
        
        int value = 0;
        try{
            value = Integer.parseInt(PortNo);
        }catch(NumberFormatException ex){
            return false;
        }

        if(value >=1 && value <= 65535){            
            return true;
        }else{
            return false;
        }
        
    }
    
    private boolean inputIPisValid(String text) {
        if (text.equals("")) {
            return true;
        } else if (!Pattern.matches(IP_REGEX, text)) {
            return false;
        }

        return true;
    }
    
    /**
     * Creates every widget field of the panel; all of them stay null until this runs. Here the
     * port fields get their 514 default and each server and port field gets its key handler.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        SyslogServer1Label = new JLabel();
        SyslogServer1TextField = new JTextField();
        SyslogPort1Label = new JLabel();
        SyslogPort1TextField = new JTextField();
        SyslogPortDescr1Label = new JLabel();
        SyslogServer2Label = new JLabel();
        SyslogPort2Label = new JLabel();
        SyslogServer2TextField = new JTextField();
        SyslogPort2TextField = new JTextField();
        SyslogPortDescrLabel = new JLabel();
        SyslogServer3Label = new JLabel();
        SyslogPort3Label = new JLabel();
        SyslogServer3TextField = new JTextField();
        SyslogPort3TextField = new JTextField();
        SyslogPortDescr3Label = new JLabel();
        validationMessageLabel = new JLabel();

        // Style 0 is Font.PLAIN; every widget in the panel gets this same 12-point Dialog font.
        SyslogServer1Label.setFont(new Font("Dialog", 0, 12));
        SyslogServer1Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER") + " 1:");

        SyslogServer1TextField.setFont(new Font("Dialog", 0, 12));
        // The handler runs on key release, when the typed character is already in the field's
        // text, so the length check sees the new content.
        SyslogServer1TextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                SyslogServer1TextFieldKeyReleased(evt);
            }
        });

        SyslogPort1Label.setFont(new Font("Dialog", 0, 12));
        SyslogPort1Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogPort1TextField.setFont(new Font("Dialog", 0, 12));
        SyslogPort1TextField.setText("514");
        SyslogPort1TextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                SyslogPort1TextFieldKeyReleased(evt);
            }
        });

        SyslogPortDescr1Label.setFont(new Font("Dialog", 0, 12));
        SyslogPortDescr1Label.setText("(1 ~ 65535)");

        SyslogServer2Label.setFont(new Font("Dialog", 0, 12));
        SyslogServer2Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER") + " 2:");

        SyslogPort2Label.setFont(new Font("Dialog", 0, 12));
        SyslogPort2Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogServer2TextField.setFont(new Font("Dialog", 0, 12));
        SyslogServer2TextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                SyslogServer2TextFieldKeyReleased(evt);
            }
        });

        SyslogPort2TextField.setFont(new Font("Dialog", 0, 12));
        SyslogPort2TextField.setText("514");
        SyslogPort2TextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                SyslogPort2TextFieldKeyReleased(evt);
            }
        });

        SyslogPortDescrLabel.setFont(new Font("Dialog", 0, 12));
        SyslogPortDescrLabel.setText("(1 ~ 65535)");

        SyslogServer3Label.setFont(new Font("Dialog", 0, 12));
        SyslogServer3Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER") + " 3:");

        SyslogPort3Label.setFont(new Font("Dialog", 0, 12));
        SyslogPort3Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogServer3TextField.setFont(new Font("Dialog", 0, 12));
        SyslogServer3TextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                SyslogServer3TextFieldKeyReleased(evt);
            }
        });

        SyslogPort3TextField.setFont(new Font("Dialog", 0, 12));
        SyslogPort3TextField.setText("514");
        SyslogPort3TextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                SyslogPort3TextFieldKeyReleased(evt);
            }
        });

        SyslogPortDescr3Label.setFont(new Font("Dialog", 0, 12));
        SyslogPortDescr3Label.setText("(1 ~ 65535)");
        
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        // Placeholder text only: both constructors overwrite it from the resource bundle right
        // after initComponents returns.
        validationMessageLabel.setText("At least one Syslog server and port must be set.");

        // Horizontally, the layout puts a 30-pixel left margin before a label column 97 pixels
        // wide. Next comes an unrelated-size gap, then a column of fields. Each port field is
        // followed by its "(1 ~ 65535)" label, and a 133-pixel gap closes the row. The validation
        // label spans that area on its own row.
        GroupLayout layout =  new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)                    
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationMessageLabel)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    )
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(SyslogServer3Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                            .addComponent(SyslogServer2Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                            .addComponent(SyslogPort3Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                            .addComponent(SyslogPort2Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                            .addComponent(SyslogPort1Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                            .addComponent(SyslogServer1Label, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                        )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(SyslogServer3TextField, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(SyslogPort3TextField, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(SyslogPortDescr3Label))
                            .addComponent(SyslogServer2TextField)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(SyslogPort2TextField, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(SyslogPortDescrLabel))
                            .addComponent(SyslogServer1TextField, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(SyslogPort1TextField, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(SyslogPortDescr1Label))
                        )
                        
                        .addGap(133, 133, 133)
                    )
                )
            )
        );
        // Rows from the top, after a 30-pixel gap, are: server 1, port 1, server 2, port 2, server
        // 3, port 3. An 18-pixel gap follows before the validation label, and the remaining space
        // is absorbed at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SyslogServer1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(SyslogPort1Label, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(SyslogPort1TextField, GroupLayout.Alignment.LEADING)
                    .addComponent(SyslogPortDescr1Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SyslogServer2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SyslogPort2Label, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogPort2TextField)
                    .addComponent(SyslogPortDescrLabel)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SyslogServer3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SyslogServer3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SyslogPort3Label)
                    .addComponent(SyslogPort3TextField)
                    .addComponent(SyslogPortDescr3Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )                
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(172, Short.MAX_VALUE))
        );
        // GroupLayout gives the linked components the largest preferred height among them, so the
        // port fields, server fields and first server label come out the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {SyslogPort1TextField, SyslogPort2TextField, SyslogPort3TextField, SyslogServer1Label, SyslogServer1TextField, SyslogServer2TextField, SyslogServer3TextField});

    }

    /**
     * Caps the server text at 30 UTF-8 bytes, not 30 characters, so multi-byte characters lower
     * the number of characters allowed. For example, 31 ASCII characters make 31 bytes and trigger
     * a cut at the index returned by stringClipper.getCharIndex for a 30-byte limit. Any exception
     * is printed to standard output and leaves the text as it was.
     */
    private void SyslogServer1TextFieldKeyReleased(KeyEvent evt) {
        try {
            if (SyslogServer1TextField.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                SyslogServer1TextField.setText(SyslogServer1TextField.getText().substring(0, stringClipper.getCharIndex(SyslogServer1TextField.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte limit as the server 1 handler, applied to the second server field.
     */
    private void SyslogServer2TextFieldKeyReleased(KeyEvent evt) {
        try {
            if (SyslogServer2TextField.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                SyslogServer2TextField.setText(SyslogServer2TextField.getText().substring(0, stringClipper.getCharIndex(SyslogServer2TextField.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte limit as the server 1 handler, applied to the third server field.
     */
    private void SyslogServer3TextFieldKeyReleased(KeyEvent evt) {
        try {
            if (SyslogServer3TextField.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                SyslogServer3TextField.setText(SyslogServer3TextField.getText().substring(0, stringClipper.getCharIndex(SyslogServer3TextField.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Runs on every key release and leaves the text as typed. It only shows a dialog while the
     * field is non-blank and invalid. For example, typing a letter pops the dialog at once, and
     * typing "70000" pops it on the fifth key. Clearing the field shows nothing, because blank
     * ports are allowed.
     */
    private void SyslogPort1TextFieldKeyReleased(KeyEvent evt) {
    
        if (!isPortNoValid(SyslogPort1TextField.getText()) && (SyslogPort1TextField.getText().length() != 0)) {                
        JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.INVALIDPORTMESSAGE"));            
        }
 
    }

    /**
     * Same check and dialog as the port 1 handler, for the second port field.
     */
    private void SyslogPort2TextFieldKeyReleased(KeyEvent evt) {
        
        if (!isPortNoValid(SyslogPort2TextField.getText()) && (SyslogPort2TextField.getText().length() != 0)) {                
        JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.INVALIDPORTMESSAGE"));            
        }
    }

    /**
     * Same check and dialog as the port 1 handler, for the third port field.
     */
    private void SyslogPort3TextFieldKeyReleased(KeyEvent evt) {
                
        if (!isPortNoValid(SyslogPort3TextField.getText()) && (SyslogPort3TextField.getText().length() != 0)) {                
        JOptionPane.showMessageDialog(this, interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.INVALIDPORTMESSAGE"));            
        }
    }

    /**
     * Widget fields are assigned only in initComponents; every method that reads them assumes that
     * call has already run.
     */
    private javax.swing.JLabel SyslogPort1Label;
    private javax.swing.JTextField SyslogPort1TextField;
    private javax.swing.JLabel SyslogPort2Label;
    private javax.swing.JTextField SyslogPort2TextField;
    private javax.swing.JLabel SyslogPort3Label;
    private javax.swing.JTextField SyslogPort3TextField;
    /**
     * The range labels are SyslogPortDescr1Label for row 1, SyslogPortDescrLabel (no digit) for
     * row 2 and SyslogPortDescr3Label for row 3.
     */
    private javax.swing.JLabel SyslogPortDescr1Label;
    private javax.swing.JLabel SyslogPortDescr3Label;
    private javax.swing.JLabel SyslogPortDescrLabel;
    private javax.swing.JLabel SyslogServer1Label;
    private javax.swing.JTextField SyslogServer1TextField;
    private javax.swing.JLabel SyslogServer2Label;
    private javax.swing.JTextField SyslogServer2TextField;
    private javax.swing.JLabel SyslogServer3Label;
    private javax.swing.JTextField SyslogServer3TextField;
    /**
     * Red message label, hidden after construction; only onValidationFailed and
     * onValidationSucceeded change its visibility.
     */
    private JLabel validationMessageLabel;

    /**
     * Leaves all fields unchanged for any security profile.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        //Do nothing
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        if (SyslogServer1TextField.getText().isEmpty() && SyslogServer2TextField.getText().isEmpty() && SyslogServer3TextField.getText().isEmpty()) {
            return false;
        }
        int ret = validateInput();
        if (ret > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests each of the six tags from the device in slot order and copies each returned value
     * into its field. The values must be Strings, or the casts throw ClassCastException. The first
     * failed retrieval returns false at once, and fields already filled keep their new values. A
     * tag not listed in the switch is ignored.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {        
                Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // The value is read back from meta after this call, so the handler must store what it
            // retrieved into the same metadata object.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {

                switch (meta.getTag()) {
                    case "COMMON.SYSLOG.SERVER1":
                        SyslogServer1TextField.setText((String)meta.getValue());
                        break;                                                                                                        
                    case "COMMON.SYSLOG.SERVERPORT1":
                        SyslogPort1TextField.setText((String)meta.getValue());
                        break;
                    case "COMMON.SYSLOG.SERVER2":
                        SyslogServer2TextField.setText((String)meta.getValue());
                        break;                                                                                                        
                    case "COMMON.SYSLOG.SERVERPORT2":
                        SyslogPort2TextField.setText((String)meta.getValue());
                        break;
                    case "COMMON.SYSLOG.SERVER3":
                        SyslogServer3TextField.setText((String)meta.getValue());
                        break;                                                                                                        
                    case "COMMON.SYSLOG.SERVERPORT3":
                        SyslogPort3TextField.setText((String)meta.getValue());
                        break;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the localized message visible; the profile is not used.
     */
    @Override
    public void onValidationFailed(SecurityProfile profile) {
        validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the message again; the profile is not used.
     */
    @Override
    public void onValidationSucceeded(SecurityProfile profile) {
        validationMessageLabel.setVisible(false);
    }
}
