/*
 * A Swing settings panel that collects SMTP mail server settings and up to four recipient
 * addresses, and hands them to the platform as MXSTUDIO_METADATA entries. Both constructors build
 * the widgets in initComponents, then relabel them from a resource bundle, and that order is
 * required. getMetadataDefinitions declares nine keys with empty values. getConfigurationData
 * reads the current text fields into the same nine keys. BeforeExec validates the fields before
 * use and returns false on the first bad value, and cleanDataItems resets every field, leaving the
 * port at "25" so an emptied panel still validates.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Settings page for the mail server and recipients. It shares the inherited id and title fields
 * with MXSTUDIO_SETTING_PANEL and adds no state beyond its widgets and the resource bundle.
 */
public class EmailServerSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Panel identifier assigned to the inherited id field by both constructors, so both forms of
     * construction register under the same id.
     */
    private final static String PANEL_ID_NET_EDR_EMAILSERVER_SETTING = "PANEL.NET.EDR.EMAILSERVER";
    /**
     * Loaded in each constructor before any label is set. It supplies the label texts and the port
     * error message, so it must be non-null before initEmailServerSettingPanel or isPortInvaild
     * runs.
     */
    private ResourceBundle mainFrameResourceBundle;

    private static final String IP_REGEX
            = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * Takes the caller's title and stores it in the inherited title field after super(title)
     * returns.
     */
    public EmailServerSettingPanel(String title) {
        super(title);
        id = PANEL_ID_NET_EDR_EMAILSERVER_SETTING;
        this.title = title;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

        // initComponents creates the JLabel objects that initEmailServerSettingPanel then
        // dereferences. Swapping these two calls would throw NullPointerException.
        initComponents();

        initEmailServerSettingPanel();
    }

    /**
     * Same setup as the titled constructor, but with a fixed English title.
     */
    public EmailServerSettingPanel() {
        super();
        id = PANEL_ID_NET_EDR_EMAILSERVER_SETTING;
        title = "EMAIL Server Setting(EDR)";
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

        initComponents();
        initEmailServerSettingPanel();
    }

    /**
     * Overwrites the English default texts set in initComponents with localized strings.
     * ResourceBundle.getString throws MissingResourceException if a key is absent, so every key
     * here must exist in the bundle.
     */
    private void initEmailServerSettingPanel() {
        jlblEmailServer.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.MAILSERVER"));
        jlblPort.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTPORT"));
        jlblAccount.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTACCOUNT"));
        jlblPassword.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTPASSWORD"));
        jlblSender.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SENDERMAIL"));
        jlblFirstIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.FIRSTADDR"));
        jlblSecIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SECONDADDR"));
        jlblThirdIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.THIRDADDR"));
        jlblFourthIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.FOURTHADDR"));
    }

    /**
     * Declares the nine configuration keys with empty default values. The keys must match
     * getConfigurationData exactly, so that stored values map back onto the same fields. Server,
     * account, password and sender keys carry the NET.EDR. prefix, while the port and the four
     * recipients use NET. alone. The list order differs from getConfigurationData, with recipients
     * before the port here.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA EmailServer = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.EMAILSERVER", "EMAIL SERVER", "");
        vector.add(EmailServer);
        MXSTUDIO_METADATA FirstEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.FIRSTEMAILADDR", "First Email Address", "");
        vector.add(FirstEmailAddr);
        MXSTUDIO_METADATA SecondEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.SECONDEMAILADDR", "Second Email Address", "");
        vector.add(SecondEmailAddr);
        MXSTUDIO_METADATA ThirdEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.THIRDEMAILADDR", "Third Email Address", "");
        vector.add(ThirdEmailAddr);
        MXSTUDIO_METADATA FouthEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.FOURTHEMAILADDR", "Fourth Email Address", "");
        vector.add(FouthEmailAddr);
        MXSTUDIO_METADATA ServerPort = new MXSTUDIO_METADATA("NET.EMAILWARNING.SMTPPORT", "Mail Server Port", "");
        vector.add(ServerPort);
        MXSTUDIO_METADATA account = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.ACCOUNT", "Account", "");
        vector.add(account);
        MXSTUDIO_METADATA password = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PASSWORD", "Password", "");
        vector.add(password);
        MXSTUDIO_METADATA sender = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.SENDERADDR", "Sender Email", "");
        vector.add(sender);
        return vector;
    }

    /**
     * Snapshots the current text of all nine fields, unvalidated, under the keys declared in
     * getMetadataDefinitions. Callers that need checked values must run BeforeExec first.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA EmailServer = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.EMAILSERVER", "EMAIL SERVER", jTxtFieldServerIP.getText());
        vector.add(EmailServer);
        MXSTUDIO_METADATA ServerPort = new MXSTUDIO_METADATA("NET.EMAILWARNING.SMTPPORT", "Mail Server Port", jTxtFieldPort.getText());
        vector.add(ServerPort);
        MXSTUDIO_METADATA account = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.ACCOUNT", "Account", jTxtFieldServerAccount.getText());
        vector.add(account);
        MXSTUDIO_METADATA password = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PASSWORD", "Password", jTxtFieldServerPassword.getText());
        vector.add(password);
        MXSTUDIO_METADATA sender = new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.SENDERADDR", "Sendermail", jTxtFieldServerSenderEMail.getText());
        vector.add(sender);
        MXSTUDIO_METADATA FirstEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.FIRSTEMAILADDR", "First Email Address", jTxtField1stIP.getText());
        vector.add(FirstEmailAddr);
        MXSTUDIO_METADATA SecondEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.SECONDEMAILADDR", "Second Email Address", jTxtField2ndIP.getText());
        vector.add(SecondEmailAddr);
        MXSTUDIO_METADATA ThirdEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.THIRDEMAILADDR", "Third Email Address", jTxtField3rdIP.getText());
        vector.add(ThirdEmailAddr);
        MXSTUDIO_METADATA FouthEmailAddr = new MXSTUDIO_METADATA("NET.EMAILWARNING.FOURTHEMAILADDR", "Fourth Email Address", jTxtField4thIP.getText());
        vector.add(FouthEmailAddr);
        return vector;
    }

    public boolean BeforeExec() {
        // Non-empty fields: server must be an IPv4 address, sender must contain '@',
        // recipients must be an IPv4 address or contain '@'.
        if (!(jTxtFieldServerIP.getText().equals("") || Pattern.matches(IP_REGEX, jTxtFieldServerIP.getText()))
                || !(jTxtFieldServerSenderEMail.getText().equals("") || (jTxtFieldServerSenderEMail.getText().contains("@")))
                || !((jTxtField1stIP.getText().equals("") || Pattern.matches(IP_REGEX, jTxtField1stIP.getText())) || (jTxtField1stIP.getText().contains("@")))
                || !((jTxtField2ndIP.getText().equals("") || Pattern.matches(IP_REGEX, jTxtField2ndIP.getText())) || (jTxtField2ndIP.getText().contains("@")))
                || !((jTxtField3rdIP.getText().equals("") || Pattern.matches(IP_REGEX, jTxtField3rdIP.getText())) || (jTxtField3rdIP.getText().contains("@")))
                || !((jTxtField4thIP.getText().equals("") || Pattern.matches(IP_REGEX, jTxtField4thIP.getText())) || (jTxtField4thIP.getText().contains("@")))) {

            // Address failures return here silently. Only the port check below shows a dialog.
            return false;
        }
        // Reached only when every address rule passes, so a bad address hides any port error
        // dialog.
        if (isPortInvaild(jTxtFieldPort.getText())) {
            return false;
        }

        return true;
    }

    /**
     * Empty strings satisfy every address rule in BeforeExec, and "25" satisfies the port range. A
     * freshly cleaned panel therefore validates as true.
     */
    public void cleanDataItems() {
        jTxtFieldServerIP.setText("");
        jTxtFieldPort.setText("25");
        jTxtFieldServerAccount.setText("");
        jTxtFieldServerPassword.setText("");
        jTxtFieldServerSenderEMail.setText("");
        jTxtField1stIP.setText("");
        jTxtField2ndIP.setText("");
        jTxtField3rdIP.setText("");
        jTxtField4thIP.setText("");

    }

    /**
     * Ignores itemID and allows every menu item.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * The result is inverted relative to the name's sense: true means the port is rejected, and a
     * dialog is shown in that case. "8080" returns false. "0", "70000" and "-1" each show the
     * dialog and return true.
     */
    private boolean isPortInvaild(String value) {
        int ivalue = 0;
        try {
            // Integer.parseInt rejects an empty string, surrounding spaces such as " 25", and
            // values beyond the int range, and all of these land in the catch.
            ivalue = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTFORMATERROR"));
            return true;
        }
        // The accepted range is 1 to 65535 inclusive. Negative numbers parse but are rejected
        // here, with the same dialog.
        if (ivalue >= 1 && ivalue <= 65535) {
            return false;
        }
        // Same message as the parse failure, so the user cannot tell a non-number from an
        // out-of-range number.
        JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTFORMATERROR"));
        return true;
    }

    /**
     * Creates and lays out every label and text field. The label texts set here are placeholders
     * that initEmailServerSettingPanel replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jlblEmailServer = new JLabel();
        jlblPort = new JLabel();
        jlblFirstIP = new JLabel();
        jlblSecIP = new JLabel();
        jlblThirdIP = new JLabel();
        jlblFourthIP = new JLabel();
        jTxtFieldServerIP = new JTextField();
        jTxtFieldPort = new JTextField();
        jTxtField1stIP = new JTextField();
        jTxtField2ndIP = new JTextField();
        jTxtField3rdIP = new JTextField();
        jTxtField4thIP = new JTextField();
        jlblAccount = new JLabel();
        jlblPassword = new JLabel();
        jlblSender = new JLabel();
        jTxtFieldServerAccount = new JTextField();
        jTxtFieldServerPassword = new JTextField();
        jTxtFieldServerSenderEMail = new JTextField();

        // Font style 0 is Font.PLAIN, and every label and field uses plain Dialog at 12 points.
        jlblEmailServer.setFont(new Font("Dialog", 0, 12));
        jlblEmailServer.setText("Mail Server IP / Name");

        jlblPort.setFont(new Font("Dialog", 0, 12));
        jlblPort.setText("SMPT Port");

        jlblFirstIP.setFont(new Font("Dialog", 0, 12));
        jlblFirstIP.setText("1st Email Address");

        jlblSecIP.setFont(new Font("Dialog", 0, 12));
        jlblSecIP.setText("2nd Email Address");

        jlblThirdIP.setFont(new Font("Dialog", 0, 12));
        jlblThirdIP.setText("3rd Email Address");

        jlblFourthIP.setFont(new Font("Dialog", 0, 12));
        jlblFourthIP.setText("4th Email Address");

        jTxtFieldServerIP.setFont(new Font("Dialog", 0, 12));

        jTxtFieldPort.setFont(new Font("Dialog", 0, 12));

        jTxtField1stIP.setFont(new Font("Dialog", 0, 12));

        jTxtField2ndIP.setFont(new Font("Dialog", 0, 12));

        jTxtField3rdIP.setFont(new Font("Dialog", 0, 12));

        jTxtField4thIP.setFont(new Font("Dialog", 0, 12));

        jlblAccount.setFont(new Font("Dialog", 0, 12));
        jlblAccount.setText("SMPT Account");

        jlblPassword.setFont(new Font("Dialog", 0, 12));
        jlblPassword.setText("SMPT Password");

        jlblSender.setFont(new Font("Dialog", 0, 12));
        jlblSender.setText("Sender Email Address");

        jTxtFieldServerAccount.setFont(new Font("Dialog", 0, 12));

        jTxtFieldServerPassword.setFont(new Font("Dialog", 0, 12));

        jTxtFieldServerSenderEMail.setFont(new Font("Dialog", 0, 12));

        // Horizontal layout has a 132-pixel left gap, a label column, a 67-pixel gap, then a field
        // column. That field group is created non-resizable (false), so the fields share one
        // column width, with 109 or more pixels trailing.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(132, 132, 132)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jlblEmailServer)
                .addComponent(jlblPort)
                .addComponent(jlblFirstIP)
                .addComponent(jlblSecIP)
                .addComponent(jlblThirdIP)
                .addComponent(jlblFourthIP)
                .addComponent(jlblSender)
                .addComponent(jlblPassword)
                .addComponent(jlblAccount))
                .addGap(67, 67, 67)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jTxtFieldServerAccount, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtFieldServerPassword, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtFieldServerSenderEMail, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField4thIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField3rdIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField2ndIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField1stIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtFieldServerIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtFieldPort))
                .addContainerGap(109, Short.MAX_VALUE))
        );

        // Forces the server field and the four recipient fields to one shared width. The port
        // field is left out, so it keeps its own size.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jTxtField1stIP, jTxtField2ndIP, jTxtField3rdIP, jTxtField4thIP, jTxtFieldServerIP});

        // Rows run top to bottom: server, port, account, password, sender, then recipients one to
        // four, each 18 pixels apart after a 27-pixel top gap. The account, password and sender
        // rows align on text baseline, and the other rows centre their label and field.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtFieldServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblEmailServer))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtFieldPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblPort))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jlblAccount)
                .addComponent(jTxtFieldServerAccount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jlblPassword)
                .addComponent(jTxtFieldServerPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jlblSender)
                .addComponent(jTxtFieldServerSenderEMail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtField1stIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblFirstIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtField2ndIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblSecIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtField3rdIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblThirdIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtField4thIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblFourthIP))
                .addContainerGap(131, Short.MAX_VALUE))
        );

        // Gives the same five linked fields one common height, matching the horizontal link above.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{jTxtField1stIP, jTxtField2ndIP, jTxtField3rdIP, jTxtField4thIP, jTxtFieldServerIP});

    }

    /**
     * The four recipient fields accept either an IPv4 address or any text containing '@', per
     * BeforeExec.
     */
    private JTextField jTxtField1stIP;
    private JTextField jTxtField2ndIP;
    private JTextField jTxtField3rdIP;
    private JTextField jTxtField4thIP;
    private JTextField jTxtFieldPort;
    private JTextField jTxtFieldServerAccount;
    private JTextField jTxtFieldServerIP;
    private JTextField jTxtFieldServerPassword;
    private JTextField jTxtFieldServerSenderEMail;
    private JLabel jlblAccount;
    private JLabel jlblEmailServer;
    private JLabel jlblFirstIP;
    private JLabel jlblFourthIP;
    private JLabel jlblPassword;
    private JLabel jlblPort;
    private JLabel jlblSecIP;
    private JLabel jlblSender;
    private JLabel jlblThirdIP;
}
