/*
 * Builds a Swing form for the mail server, SMTP port, login, sender address, SSL/TLS choice, auth
 * method and four recipient addresses, and exchanges its contents with the settings framework as
 * MXSTUDIO_METADATA items. Each constructor first builds the widgets in initComponents, then fills
 * the labels and the auth combo box from the net resource bundle, so most hard-coded texts in
 * initComponents are replaced at once. getMetadataDefinitions lists the items,
 * getConfigurationData reads the current widget values under the same keys, cleanDataItems resets
 * every input widget, and BeforeExec gates execution on the port check. Key-release handlers clip
 * the server, address, username and password fields to a UTF-8 byte budget as the user types.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Settings panel for the email server used by secure email warnings. It reads and writes eleven
 * NET.SECURE.EMAILWARNING.* items and refuses to proceed while the SMTP port text is not a whole
 * number from 0 to 65535.
 */
public class SecureEmailServerSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Localized text source for the panel; both constructors load it before anything else because
     * initEmailServerSettingPanel and isPortInvaild look up strings in it, and the no-argument
     * constructor also takes its title from it.
     */
    private ResourceBundle mainFrameResourceBundle;

    
    /**
     * Passes the caller's title to the superclass constructor and also assigns it to the inherited
     * title field; the id is a fixed string, so both constructors give every instance the same
     * panel id whatever its title.
     */
    public SecureEmailServerSettingPanel(String title) {
        super(title);
        mainFrameResourceBundle = ResourceBundleSelector
                .getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.id = "PANEL.NET.SECURE.EMAILSERVER";
        this.title = title;
        // initComponents must come first: it creates the labels and the combo box that the next
        // call writes into, and swapping the two calls would throw a NullPointerException.
        initComponents();
        initEmailServerSettingPanel();
    }

    /**
     * Uses the superclass no-argument constructor and takes the title from a bundle key instead of
     * a parameter; apart from that it repeats the titled constructor's steps in the same order.
     */
    public SecureEmailServerSettingPanel() {
        mainFrameResourceBundle = ResourceBundleSelector
                .getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        this.id = "PANEL.NET.SECURE.EMAILSERVER";
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SECURE.EMAILWARNING.EMAILSETUP.TITLE");
        initComponents();
        initEmailServerSettingPanel();
    }

    /**
     * init the text of the labels and the items of the auth method combo box.
     */
    private void initEmailServerSettingPanel() {
        // set texts
        jlblEmailServer.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.MAILSERVER"));
        // Only labels listed here get localized text; jlblSMTPSSLTLS is not among them, so it
        // keeps the English text set in initComponents.
        jlblPort.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTPORT"));
        jlblFirstIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.FIRSTADDR"));
        jlblSecIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SECONDADDR"));
        jlblThirdIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.THIRDADDR"));
        jlblFourthIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.FOURTHADDR"));
        jlblAuthMethod.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMTPAUTHMETHOD"));
        jlblSMTPSenderAddr.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SENDERMAIL"));
        jlblSMTPPassword.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTPASSWORD"));
        jlblSMTPUsername.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTACCOUNT"));
        // Items are added in a fixed order, so index 0 is the PLAIN entry, 1 LOGIN and 2 CRAM;
        // getConfigurationData saves the selected index rather than the text, so reordering these
        // lines changes what stored values mean. Adding the first item to the empty default model
        // also selects it.
        jcboxAuthMethod.addItem(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMTPAUTHMETHOD.PLAIN"));
        jcboxAuthMethod.addItem(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMTPAUTHMETHOD.LOGIN"));
        jcboxAuthMethod.addItem(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMTPAUTHMETHOD.CRAM"));
    }


    /**
     * Declares the eleven items by key and display name; the first six pass an explicit empty
     * value, the last five use the two-argument constructor and carry no value argument. Every key
     * here appears verbatim in getConfigurationData.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA EmailServer = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.EMAILSERVER", "EMAIL SERVER", "");
        data.add(EmailServer);
        MXSTUDIO_METADATA FirstEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.FIRSTEMAILADDR", "First Email Address", "");
        data.add(FirstEmailAddr);
        MXSTUDIO_METADATA SecondEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SECONDEMAILADDR", "Second Email Address", "");
        data.add(SecondEmailAddr);
        MXSTUDIO_METADATA ThirdEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.THIRDEMAILADDR", "Third Email Address", "");
        data.add(ThirdEmailAddr);
        MXSTUDIO_METADATA FouthEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.FOURTHEMAILADDR", "Fourth Email Address", "");
        data.add(FouthEmailAddr);
        MXSTUDIO_METADATA ServerPort = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPPORT", "Mail Server Port", "");
        data.add(ServerPort);
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPUSER", "Username"));
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPPASSWORD", "Password"));
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPSENDERADDR", "Sender Address"));
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPSSLTLS", "Use SSL/TLS"));
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPAUTHMETHOD", "Auth Method"));
        
        return data;
    }


    /**
     * Builds a fresh vector from the widgets on every call; text fields contribute their raw,
     * untrimmed strings, the checkbox becomes a Boolean and the auth method an Integer index. The
     * port comes second here but sixth in getMetadataDefinitions; keys and labels are otherwise
     * identical.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA EmailServer = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.EMAILSERVER", "EMAIL SERVER", jTxtFieldServerIP.getText());
        data.add(EmailServer);
        MXSTUDIO_METADATA ServerPort = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPPORT", "Mail Server Port", jTxtFieldPort.getText());
        data.add(ServerPort);
        MXSTUDIO_METADATA FirstEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.FIRSTEMAILADDR", "First Email Address", jTxtField1stIP.getText());
        data.add(FirstEmailAddr);
        MXSTUDIO_METADATA SecondEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SECONDEMAILADDR", "Second Email Address", jTxtField2ndIP.getText());
        data.add(SecondEmailAddr);
        MXSTUDIO_METADATA ThirdEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.THIRDEMAILADDR", "Third Email Address", jTxtField3rdIP.getText());
        data.add(ThirdEmailAddr);
        MXSTUDIO_METADATA FouthEmailAddr = new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.FOURTHEMAILADDR", "Fourth Email Address", jTxtField4thIP.getText());
        data.add(FouthEmailAddr);
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPUSER", "Username", jTxtFieldUsername.getText()));
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPPASSWORD", "Password", jTxtFieldPassword.getText()));
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPSENDERADDR", "Sender Address", jTxtFieldSenderAddr.getText()));
        // After cleanDataItems the checkbox is cleared, so a reset panel reports Boolean.FALSE
        // here.
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPSSLTLS", "Use SSL/TLS", Boolean.valueOf(jchkBoxUseSslTls.isSelected())));
        // Saves the index, not the label: 0 after cleanDataItems, and -1 only if the combo box
        // held no items.
        data.add(new MXSTUDIO_METADATA("NET.SECURE.EMAILWARNING.SMTPAUTHMETHOD", "Auth Method", Integer.valueOf(jcboxAuthMethod.getSelectedIndex())));
        
        return data;
    }

    /**
     * Returns false to stop the action when isPortInvaild rejects the port, and that method has
     * already shown the error dialog, so nothing else needs reporting. Only the port is checked:
     * "587" gives true, "70000" gives false.
     */
    @Override
    public boolean BeforeExec() { 	
        if(isPortInvaild(jTxtFieldPort.getText())){
            return false;
        }
        return true;
    }
    /**
     * Resets each input to empty or unselected, except the port, which becomes "25" so a freshly
     * cleared panel passes BeforeExec. These setText calls fire no key events, so the clipping
     * handlers do not run on them.
     */
    @Override
    public void cleanDataItems() {
        jTxtFieldServerIP.setText("");
        jTxtFieldPort.setText("25"); // default port of SMTP service
        jTxtField1stIP.setText("");
        jTxtField2ndIP.setText("");
        jTxtField3rdIP.setText("");
        jTxtField4thIP.setText("");
        // Index 0 is the first item added in initEmailServerSettingPanel; the list must be
        // non-empty here, since setSelectedIndex throws IllegalArgumentException for an index
        // outside the items.
        jcboxAuthMethod.setSelectedIndex(0);
        jchkBoxUseSslTls.setSelected(false); 
        jTxtFieldSenderAddr.setText("");
        jTxtFieldUsername.setText("");
        jTxtFieldPassword.setText("");
    }

    /**
     * Enables every menu item whatever itemID is passed, null included.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }
    
    /**
     * Returns true when the port text is unusable, and shows the format-error dialog before
     * returning. Empty text, "25 " with a trailing space, and "80a" all fail to parse. "+25"
     * parses to 25. Values from 0 to 65535 pass, so 0 and 65535 are both accepted.
     */
    private boolean isPortInvaild(String value){
        int ivalue = 0;
        
        try{
            // parseInt also throws for numbers beyond the int range, so "99999999999" lands in the
            // catch below, whereas "-5" parses and is rejected by the range check.
            ivalue = Integer.parseInt(value);
        }catch(NumberFormatException ex){
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTFORMATERROR"));
            return true;
        }
        
        // Shows the same bundle message as a parse failure, for text such as "70000" or "-1" that
        // parses but lies outside the port range.
        if (ivalue < 0 || ivalue > 65535) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTFORMATERROR"));
            return true;
        }
        
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All widgets are created before any is configured, since the listeners and the
        // GroupLayout built below refer to each of them.
        jlblEmailServer = new javax.swing.JLabel();
        jlblPort = new javax.swing.JLabel();
        jlblFirstIP = new javax.swing.JLabel();
        jlblSecIP = new javax.swing.JLabel();
        jlblThirdIP = new javax.swing.JLabel();
        jlblFourthIP = new javax.swing.JLabel();
        jTxtFieldServerIP = new javax.swing.JTextField();
        jTxtFieldPort = new javax.swing.JTextField();
        jTxtField1stIP = new javax.swing.JTextField();
        jTxtField2ndIP = new javax.swing.JTextField();
        jTxtField3rdIP = new javax.swing.JTextField();
        jTxtField4thIP = new javax.swing.JTextField();
        jlblSMTPUsername = new javax.swing.JLabel();
        jlblSMTPPassword = new javax.swing.JLabel();
        jlblSMTPSenderAddr = new javax.swing.JLabel();
        jTxtFieldSenderAddr = new javax.swing.JTextField();
        jTxtFieldUsername = new javax.swing.JTextField();
        jTxtFieldPassword = new javax.swing.JTextField();
        jlblSMTPSSLTLS = new javax.swing.JLabel();
        jchkBoxUseSslTls = new javax.swing.JCheckBox();
        jlblAuthMethod = new javax.swing.JLabel();
        jcboxAuthMethod = new javax.swing.JComboBox();

        // Font style 0 is plain, size 12; the English texts set in this method last only until
        // initEmailServerSettingPanel overwrites them.
        jlblEmailServer.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblEmailServer.setText("Mail Server IP / Name");

        jlblPort.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblPort.setText("SMTP Port");

        jlblFirstIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblFirstIP.setText("1st Email Address");

        jlblSecIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblSecIP.setText("2nd Email Address");

        jlblThirdIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblThirdIP.setText("3rd Email Address");

        jlblFourthIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblFourthIP.setText("4th Email Address");

        jTxtFieldServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Each listener forwards keyReleased to a private handler; checking on release means the
        // field text already holds the character just typed.
        jTxtFieldServerIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldServerIPKeyReleased(evt);
            }
        });

        jTxtFieldPort.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldPort.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldPortKeyReleased(evt);
            }
        });

        jTxtField1stIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField1stIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField1stIPKeyReleased(evt);
            }
        });

        jTxtField2ndIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField2ndIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField2ndIPKeyReleased(evt);
            }
        });

        jTxtField3rdIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField3rdIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField3rdIPKeyReleased(evt);
            }
        });

        jTxtField4thIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField4thIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtField4thIPKeyReleased(evt);
            }
        });

        // These three labels, like the SSL/TLS and auth method labels below, keep the default
        // label font instead of Dialog 12.
        jlblSMTPUsername.setText("Username");

        jlblSMTPPassword.setText("Password");

        jlblSMTPSenderAddr.setText("Sender Address");

        jTxtFieldSenderAddr.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldSenderAddr.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldSenderAddrKeyReleased(evt);
            }
        });

        jTxtFieldUsername.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldUsername.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldUsernameKeyReleased(evt);
            }
        });

        jTxtFieldPassword.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtFieldPasswordKeyReleased(evt);
            }
        });

        jlblSMTPSSLTLS.setText("Use SSL/TLS");

        jlblAuthMethod.setText("\t SMTP Server Auth Method");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a 48-pixel left gap, one left-aligned column of all eleven labels, an
        // 18-pixel gap, one column of all eleven inputs, then a trailing gap preferring 229 pixels
        // that may grow. The input column is non-resizable, so extra width goes to that trailing
        // gap while the stretchable fields fill the column's width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblThirdIP)
                    .addComponent(jlblEmailServer)
                    .addComponent(jlblSMTPSSLTLS)
                    .addComponent(jlblFourthIP)
                    .addComponent(jlblFirstIP)
                    .addComponent(jlblSMTPUsername)
                    .addComponent(jlblSecIP)
                    .addComponent(jlblSMTPPassword)
                    .addComponent(jlblSMTPSenderAddr)
                    .addComponent(jlblPort)
                    .addComponent(jlblAuthMethod))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jTxtField4thIP, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jchkBoxUseSslTls)
                    .addComponent(jTxtField3rdIP, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jTxtField1stIP, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jTxtField2ndIP, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jTxtFieldPassword)
                    .addComponent(jTxtFieldUsername)
                    .addComponent(jTxtFieldPort)
                    .addComponent(jTxtFieldServerIP, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                    .addComponent(jTxtFieldSenderAddr)
                    .addComponent(jcboxAuthMethod, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(229, Short.MAX_VALUE))
        );

        // Gives the server field and the four address fields one common width, so they line up
        // whatever text they hold.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jTxtField1stIP, jTxtField2ndIP, jTxtField3rdIP, jTxtField4thIP, jTxtFieldServerIP});

        // Vertically the rows run server, port, username, password, sender address, SSL/TLS, auth
        // method, then the four addresses, with a 36-pixel top gap, 18 pixels between rows and 48
        // at the bottom. Each axis is laid out on its own, so the label order in the horizontal
        // column does not affect this row order. Field rows with a linked field align on CENTER,
        // the others on BASELINE.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtFieldServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblEmailServer))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtFieldPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblPort))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblSMTPUsername)
                    .addComponent(jTxtFieldUsername, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblSMTPPassword)
                    .addComponent(jTxtFieldPassword, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblSMTPSenderAddr)
                    .addComponent(jTxtFieldSenderAddr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblSMTPSSLTLS)
                    .addComponent(jchkBoxUseSslTls))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblAuthMethod)
                    .addComponent(jcboxAuthMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtField1stIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblFirstIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtField2ndIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblSecIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtField3rdIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblThirdIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtField4thIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblFourthIP))
                .addGap(48, 48, 48))
        );

        // Also gives the same five linked fields one common height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jTxtField1stIP, jTxtField2ndIP, jTxtField3rdIP, jTxtField4thIP, jTxtFieldServerIP});

    }

    /**
     * Runs after each key release. Example: 31 ASCII characters are 31 UTF-8 bytes, over the
     * limit, so the text is cut to the prefix ending at the index stringClipper.getCharIndex
     * returns for 30; ten characters that take three bytes each make exactly 30 and are kept. Any
     * exception, from the charset lookup to the substring, is printed to standard output and the
     * text stays as it was.
     */
    private void jTxtFieldServerIPKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            // clip the text so that its UTF-8 form stays within 30 bytes
            if (jTxtFieldServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtFieldServerIP.setText(jTxtFieldServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtFieldServerIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte rule as the server field, for the first recipient address, saved under
     * FIRSTEMAILADDR.
     */
    private void jTxtField1stIPKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            if (jTxtField1stIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField1stIP.setText(jTxtField1stIP.getText().substring(0, stringClipper.getCharIndex(jTxtField1stIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte rule, for the second recipient address.
     */
    private void jTxtField2ndIPKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            if (jTxtField2ndIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField2ndIP.setText(jTxtField2ndIP.getText().substring(0, stringClipper.getCharIndex(jTxtField2ndIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte rule, for the third recipient address.
     */
    private void jTxtField3rdIPKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            if (jTxtField3rdIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField3rdIP.setText(jTxtField3rdIP.getText().substring(0, stringClipper.getCharIndex(jTxtField3rdIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 30-byte rule, for the fourth recipient address.
     */
    private void jTxtField4thIPKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            if (jTxtField4thIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField4thIP.setText(jTxtField4thIP.getText().substring(0, stringClipper.getCharIndex(jTxtField4thIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    private void jTxtFieldPortKeyReleased(java.awt.event.KeyEvent evt) {
    }
    private void jTxtFieldSenderAddrKeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    /**
     * Username and password use a 45-byte limit instead of 30: 46 ASCII characters are clipped,
     * while 15 characters of three bytes each, 45 bytes in all, are kept.
     */
    private void jTxtFieldUsernameKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            if (jTxtFieldUsername.getText().getBytes(Charset.forName("UTF-8")).length > 45) {
                jTxtFieldUsername.setText(jTxtFieldUsername.getText().substring(0, stringClipper.getCharIndex(jTxtFieldUsername.getText(), 45)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Same 45-byte rule for the password field; the text is read fresh for the check and for the
     * cut, so each reads what is in the field right now.
     */
    private void jTxtFieldPasswordKeyReleased(java.awt.event.KeyEvent evt) {
        try {
            if (jTxtFieldPassword.getText().getBytes(Charset.forName("UTF-8")).length > 45) {
                jTxtFieldPassword.setText(jTxtFieldPassword.getText().substring(0, stringClipper.getCharIndex(jTxtFieldPassword.getText(), 45)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * The four recipient address fields, each clipped to 30 UTF-8 bytes and saved under
     * FIRSTEMAILADDR through FOURTHEMAILADDR.
     */
    private javax.swing.JTextField jTxtField1stIP;
    private javax.swing.JTextField jTxtField2ndIP;
    private javax.swing.JTextField jTxtField3rdIP;
    private javax.swing.JTextField jTxtField4thIP;
    private javax.swing.JTextField jTxtFieldPassword;
    /**
     * Holds the port as free text; only BeforeExec, through isPortInvaild, checks that it is a
     * number in range.
     */
    private javax.swing.JTextField jTxtFieldPort;
    private javax.swing.JTextField jTxtFieldSenderAddr;
    private javax.swing.JTextField jTxtFieldServerIP;
    private javax.swing.JTextField jTxtFieldUsername;
    /**
     * Raw-typed combo box holding the three localized auth names; its selected index is what
     * getConfigurationData saves.
     */
    private javax.swing.JComboBox jcboxAuthMethod;
    /**
     * Saved as a Boolean under SMTPSSLTLS and cleared by cleanDataItems.
     */
    private javax.swing.JCheckBox jchkBoxUseSslTls;
    private javax.swing.JLabel jlblAuthMethod;
    private javax.swing.JLabel jlblEmailServer;
    private javax.swing.JLabel jlblFirstIP;
    private javax.swing.JLabel jlblFourthIP;
    private javax.swing.JLabel jlblPort;
    private javax.swing.JLabel jlblSMTPPassword;
    private javax.swing.JLabel jlblSMTPSSLTLS;
    private javax.swing.JLabel jlblSMTPSenderAddr;
    private javax.swing.JLabel jlblSMTPUsername;
    private javax.swing.JLabel jlblSecIP;
    private javax.swing.JLabel jlblThirdIP;

}
