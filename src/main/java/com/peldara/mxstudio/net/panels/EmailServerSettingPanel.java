/*
 * A Swing settings panel that collects a mail server name or IP, an SMTP port and four email
 * addresses, and hands them to the configuration framework as string metadata. Each constructor
 * sets the fixed panel id and a title, builds the widgets with English placeholder labels, and
 * then overwrites those labels with localized text. Key-release handlers cut the server and
 * address fields down to at most 30 UTF-8 bytes; the port field's handler does nothing. BeforeExec
 * is the only validation step and accepts an integer port from 1 to 65535. The definition and data
 * methods use the same six keys in different orders, and cleanDataItems resets every field,
 * putting 25 in the port.
 */
package com.peldara.mxstudio.net.panels;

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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class EmailServerSettingPanel extends MXSTUDIO_SETTING_PANEL {

    private static final String PANEL_ID_NET_EMAILSERVER_SETTING = "PANEL.NET.EMAILSERVER";
    /**
     * The field initializer runs before either constructor body, so the no-argument constructor
     * can read its title from this bundle.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private JTextField jTxtField1stIP; // 1st Email Address
    private JTextField jTxtField2ndIP; // 2nd Email Address
    private JTextField jTxtField3rdIP; // 3rd Email Address
    private JTextField jTxtField4thIP; // 4th Email Address
    private JTextField jTxtFieldPort;  // Mail Server Port
    private JTextField jTxtFieldServerIP; // Mail Server
    private JLabel jlblEmailServer;
    private JLabel jlblFirstIP;
    private JLabel jlblFourthIP;
    private JLabel jlblPort;
    private JLabel jlblSecIP;
    private JLabel jlblThirdIP;

    /* Creates new form EmailServerSettingPanel */
    public EmailServerSettingPanel(String title) {
        // Sets the title both through the superclass and directly. initComponents must run before
        // initEmailServerSettingPanel, because the labels that method writes are null until
        // initComponents creates them.
        super(title);
        this.id = PANEL_ID_NET_EMAILSERVER_SETTING;
        this.title = title;
        initComponents();
        initEmailServerSettingPanel();
    }

    /**
     * The no-argument form takes its title from the bundle's email-setup key.
     */
    public EmailServerSettingPanel() {
        this.id = PANEL_ID_NET_EMAILSERVER_SETTING;
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.EMAILSETUP.TITLE");
        initComponents();
        initEmailServerSettingPanel();
    }

    /**
     * Replaces the English placeholder label texts from initComponents with localized strings.
     * Field contents are left unchanged.
     */
    private void initEmailServerSettingPanel() {
        jlblEmailServer.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.MAILSERVER"));
        jlblPort.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SMPTPORT"));
        jlblFirstIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.FIRSTADDR"));
        jlblSecIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.SECONDADDR"));
        jlblThirdIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.THIRDADDR"));
        jlblFourthIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.FOURTHADDR"));
    }

    /**
     * Declares all six keys with empty-string defaults, English display names and the port listed
     * last. getConfigurationData emits the same keys with the port second.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        final Vector<MXSTUDIO_METADATA> vector = new Vector();
        MXSTUDIO_METADATA EmailServer = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.EMAILSERVER",
                "EMAIL SERVER", "");
        vector.add(EmailServer);
        MXSTUDIO_METADATA FirstEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.FIRSTEMAILADDR",
                "First Email Address", "");
        vector.add(FirstEmailAddr);
        MXSTUDIO_METADATA SecondEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.SECONDEMAILADDR",
                "Second Email Address", "");
        vector.add(SecondEmailAddr);
        MXSTUDIO_METADATA ThirdEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.THIRDEMAILADDR",
                "Third Email Address", "");
        vector.add(ThirdEmailAddr);
        MXSTUDIO_METADATA FouthEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.FOURTHEMAILADDR",
                "Fourth Email Address", "");
        vector.add(FouthEmailAddr);
        MXSTUDIO_METADATA ServerPort = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.SMTPPORT",
                "Mail Server Port", "");
        vector.add(ServerPort);
        return vector;
    }

    /**
     * Copies each field's current text as-is, without trimming or parsing. Empty fields become
     * empty strings, and the port is reported as text rather than as a number.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        final Vector<MXSTUDIO_METADATA> vector = new Vector();
        MXSTUDIO_METADATA EmailServer = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.EMAILSERVER",
                "EMAIL SERVER", jTxtFieldServerIP.getText());
        vector.add(EmailServer);
        MXSTUDIO_METADATA ServerPort = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.SMTPPORT",
                "Mail Server Port", jTxtFieldPort.getText());
        vector.add(ServerPort);
        MXSTUDIO_METADATA FirstEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.FIRSTEMAILADDR",
                "First Email Address", jTxtField1stIP.getText());
        vector.add(FirstEmailAddr);
        MXSTUDIO_METADATA SecondEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.SECONDEMAILADDR",
                "Second Email Address", jTxtField2ndIP.getText());
        vector.add(SecondEmailAddr);
        MXSTUDIO_METADATA ThirdEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.THIRDEMAILADDR",
                "Third Email Address", jTxtField3rdIP.getText());
        vector.add(ThirdEmailAddr);
        MXSTUDIO_METADATA FouthEmailAddr = new MXSTUDIO_METADATA(
                "NET.EMAILWARNING.FOURTHEMAILADDR",
                "Fourth Email Address", jTxtField4thIP.getText());
        vector.add(FouthEmailAddr);
        return vector;
    }

    /**
     * Only the port is checked. When isPortInvaild returns true it has already shown the error
     * dialog, so this method just returns false.
     */
    @Override
    public boolean BeforeExec() {
        if (isPortInvaild(jTxtFieldPort.getText())) {
            return false;
        }
        return true;
    }

    /**
     * Blanks every field except the port, which gets "25". A freshly cleared panel therefore
     * passes BeforeExec.
     */
    @Override
    public void cleanDataItems() {
        jTxtFieldServerIP.setText("");
        jTxtFieldPort.setText("25");
        jTxtField1stIP.setText("");
        jTxtField2ndIP.setText("");
        jTxtField3rdIP.setText("");
        jTxtField4thIP.setText("");
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    // check if port is a valid number(1~65535)
    private boolean isPortInvaild(String value) {
        // The result is inverted: true means invalid. For example, "abc", "" and " 25" all make
        // parseInt throw, because parseInt does not trim. "0" and "70000" parse but fail the range
        // check. "25" and "+25" return false.
        int ivalue = 0;
        try {
            ivalue = Integer.parseInt(value);
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTFORMATERROR"));
            return true;
        }

        // Out-of-range and non-numeric input show the same localized message.
        if (ivalue < 1 || ivalue > 65535) {
            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTFORMATERROR"));
            return true;
        }
        return false;
    }

    /**
     * Creates the six labels and six fields, gives the labels English placeholder texts, uses a
     * 12-point plain Dialog font throughout, and attaches a key-release listener to every field.
     */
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

        jlblEmailServer.setFont(new Font("Dialog", 0, 12));  
        jlblEmailServer.setText("Mail Server IP / Name");

        jlblPort.setFont(new Font("Dialog", 0, 12));  
        jlblPort.setText("SMTP Port");

        jlblFirstIP.setFont(new Font("Dialog", 0, 12));  
        jlblFirstIP.setText("1st Email Address");

        jlblSecIP.setFont(new Font("Dialog", 0, 12));  
        jlblSecIP.setText("2nd Email Address");

        jlblThirdIP.setFont(new Font("Dialog", 0, 12));  
        jlblThirdIP.setText("3rd Email Address");

        jlblFourthIP.setFont(new Font("Dialog", 0, 12));  
        jlblFourthIP.setText("4th Email Address");

        jTxtFieldServerIP.setFont(new Font("Dialog", 0, 12));  
        // Each anonymous listener forwards to a private handler, so the trimming rules live in the
        // handler methods below.
        jTxtFieldServerIP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTxtFieldServerIPKeyReleased(evt);
            }
        });

        jTxtFieldPort.setFont(new Font("Dialog", 0, 12));  
        jTxtFieldPort.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTxtFieldPortKeyReleased(evt);
            }
        });

        jTxtField1stIP.setFont(new Font("Dialog", 0, 12));  
        jTxtField1stIP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTxtField1stIPKeyReleased(evt);
            }
        });

        jTxtField2ndIP.setFont(new Font("Dialog", 0, 12));  
        jTxtField2ndIP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTxtField2ndIPKeyReleased(evt);
            }
        });

        jTxtField3rdIP.setFont(new Font("Dialog", 0, 12));  
        jTxtField3rdIP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTxtField3rdIPKeyReleased(evt);
            }
        });

        jTxtField4thIP.setFont(new Font("Dialog", 0, 12));  
        jTxtField4thIP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                jTxtField4thIPKeyReleased(evt);
            }
        });

        // Labels sit in one column at a 48-pixel indent, with the fields in a second column 18
        // pixels to the right. That field group is created non-resizable, with a preferred width
        // of 159 for the linked fields.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jlblEmailServer)
                .addComponent(jlblPort)
                .addComponent(jlblFirstIP)
                .addComponent(jlblSecIP)
                .addComponent(jlblThirdIP)
                .addComponent(jlblFourthIP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jTxtField4thIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField3rdIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField2ndIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtField1stIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtFieldServerIP, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addComponent(jTxtFieldPort))
                .addContainerGap(242, Short.MAX_VALUE))
                );
        // Links the width of the server field and the four address fields. The port field is left
        // out of the link.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]
                {
                    jTxtField1stIP, jTxtField2ndIP, jTxtField3rdIP, jTxtField4thIP, jTxtFieldServerIP
                });
        // Each label is vertically centred on its field. Rows are 18 pixels apart, with a wider
        // 40-pixel gap between the port row and the first address row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtFieldServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblEmailServer))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jTxtFieldPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jlblPort))
                .addGap(40, 40, 40)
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
                .addContainerGap(226, Short.MAX_VALUE))
                );
        // Gives the five linked fields the same height; the port field again is not included.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]
                {
                    jTxtField1stIP, jTxtField2ndIP, jTxtField3rdIP, jTxtField4thIP, jTxtFieldServerIP
                });
    }

    /**
     * On each key release, if the text is longer than 30 bytes in UTF-8 it is cut at the index
     * returned by stringClipper.getCharIndex(text, 30). For example, 31 ASCII characters (31
     * bytes) are trimmed, while ten 3-byte characters (30 bytes) are kept. Any exception is
     * printed and swallowed, leaving the text unchanged.
     */
    private void jTxtFieldServerIPKeyReleased(KeyEvent evt) {
        try {
            if (jTxtFieldServerIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtFieldServerIP.setText(jTxtFieldServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtFieldServerIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Does nothing, so the port has no length limit while typing and is checked only in
     * BeforeExec.
     */
    private void jTxtFieldPortKeyReleased(KeyEvent evt) {
    }

    /**
     * Applies the same 30-byte UTF-8 limit as the server field, to the first address.
     */
    private void jTxtField1stIPKeyReleased(KeyEvent evt) {
        try {
            if (jTxtField1stIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField1stIP.setText(jTxtField1stIP.getText().substring(0, stringClipper.getCharIndex(jTxtField1stIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Applies the same 30-byte limit to the second address.
     */
    private void jTxtField2ndIPKeyReleased(KeyEvent evt) {
        try {
            if (jTxtField2ndIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField2ndIP.setText(jTxtField2ndIP.getText().substring(0, stringClipper.getCharIndex(jTxtField2ndIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Applies the same 30-byte limit to the third address.
     */
    private void jTxtField3rdIPKeyReleased(KeyEvent evt) {
        try {
            if (jTxtField3rdIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField3rdIP.setText(jTxtField3rdIP.getText().substring(0, stringClipper.getCharIndex(jTxtField3rdIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Applies the same 30-byte limit to the fourth address.
     */
    private void jTxtField4thIPKeyReleased(KeyEvent evt) {
        try {
            if (jTxtField4thIP.getText().getBytes(Charset.forName("UTF-8")).length > 30) {
                jTxtField4thIP.setText(jTxtField4thIP.getText().substring(0, stringClipper.getCharIndex(jTxtField4thIP.getText(), 30)));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

}
