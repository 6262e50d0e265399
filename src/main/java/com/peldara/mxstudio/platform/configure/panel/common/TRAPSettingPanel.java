/*
 * Edits a device's trap settings in a Swing panel: two server address fields, two community
 * strings, a Trap/Inform mode choice, and Inform retry and timeout counts. onLoadSettings pulls
 * each tag listed by createInformationOverviewMetadata from the device's command handler into the
 * widgets, and getConfigurationData turns the widgets back into tagged MXSTUDIO_METADATA entries.
 * Key-release handlers trim or clamp text as it is typed. validateInput backs both BeforeExec,
 * which shows a warning dialog, and the security wizard check, which also requires at least one
 * server with a community. The retry and timeout fields are enabled and read only while Inform
 * (combo index 1) is selected.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.HeadlessException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class TRAPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{

    /**
     * Identifier assigned to the inherited id field by both constructors.
     */
    private static final String PANEL_ID_COMMON_TRAP = "PANEL.COMMON.TRAP";
    /**
     * Limit measured in UTF-8 bytes, not characters, applied by the key-release handlers to both
     * community fields and both server fields; 30 ASCII characters fit, but a character that
     * encodes to three bytes counts three toward it.
     */
    private static final int COMMUNITYSTRINGLENLIMIT = 30;

    /**
     * Source of every localized label, title, validation message and warning dialog text in this
     * panel.
     */
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Result codes of validateInput: callers test for a value above zero, so any further success
     * code must stay positive and any failure code must be zero or below.
     */
    private static final int TRAP_SETTING_INVALID_TIMEOUT = -2;
    private static final int TRAP_SETTING_INVALID_RETRY_VALUE = -1;
    private static final int TRAP_SETTING_INPUT_OK = 1;

    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * Creates a new trap setting panel with the given title.
     */
    public TRAPSettingPanel(String title)
    {
        super(title);
        id = PANEL_ID_COMMON_TRAP;
        this.title = title;
        // Must be loaded before the validation message is read from it below.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        initComponents();
        // Replaces the English placeholder set in initComponents with the localized message; the
        // label stays hidden until onValidationFailed shows it.
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    public TRAPSettingPanel()
    {
        id = PANEL_ID_COMMON_TRAP;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // Unlike the titled constructor, this one takes its title from the bundle, so the bundle
        // has to be loaded on the line before.
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TITLE");
        initComponents();
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    /**
     * Overwrites the hard-coded English field labels from initComponents with localized text; the
     * two bold section headings keep the text set there.
     */
    public void initialPanel()
    {
        jlbl1stTrapServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STSERVERNAME"));
        jlblTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STCOMMUNITY"));
        jlbl2ndTrapIServerIP.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDSERVERNAME"));
        jlbl2ndTrapCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDTCOMMUNITY"));

        jlblTrapRetry.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.RETRY"));
        jlblTimeout.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TIMEOUT"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        return createInformationOverviewMetadata();
    }

    /**
     * Lists the seven tags this panel handles, with defaults of mode "0", 3 retries and a 10
     * second timeout that match the field texts set by initComponents and cleanDataItems.
     * onLoadSettings walks this same list in order, which keeps the mode tag ahead of the retry
     * and timeout tags.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA firstTrapServerIP=new MXSTUDIO_METADATA("COMMON.TRAP.1ST_SERVER","1st Trap Server","");
        vector.add(firstTrapServerIP);
        
        MXSTUDIO_METADATA firstTrapCommunity=new MXSTUDIO_METADATA("COMMON.TRAP.1ST_TRAPCOMMUNITY","1st Trap Community","");
        vector.add(firstTrapCommunity);
        
        MXSTUDIO_METADATA secondTrapServerIP=new MXSTUDIO_METADATA("COMMON.TRAP.2ND_SERVER","2nd Trap Server","");
        vector.add(secondTrapServerIP);

        MXSTUDIO_METADATA secondTrapCommunity = new MXSTUDIO_METADATA("COMMON.TRAP.2ND_TRAPCOMMUNITY", "2nd Trap Community", "");
        vector.add(secondTrapCommunity);

        MXSTUDIO_METADATA TrapMode = new MXSTUDIO_METADATA("COMMON.TRAP.MODE", "Trap Mode", "0");
        vector.add(TrapMode);

        MXSTUDIO_METADATA InformRetries = new MXSTUDIO_METADATA("COMMON.TRAP.INFORM_RETRIES", "Trap Inform Retries", "3");
        vector.add(InformRetries);

        MXSTUDIO_METADATA InformTimeout = new MXSTUDIO_METADATA("COMMON.TRAP.INFORM_TIMEOUT", "Trap Inform Timeout", "10");
        vector.add(InformTimeout);

        return vector;

    }

    /**
     * Builds the tagged values to write from the current widget contents, with the server and
     * community text taken as typed.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA firstTrapServerIP=new MXSTUDIO_METADATA("COMMON.TRAP.1ST_SERVER","1st Trap Server",jTxtField1stTrapServerIP.getText());
        vector.add(firstTrapServerIP);
        
        MXSTUDIO_METADATA firstTrapCommunity=new MXSTUDIO_METADATA("COMMON.TRAP.1ST_TRAPCOMMUNITY","1st Trap Community",jTxt1ndTrapCommunity.getText());
        vector.add(firstTrapCommunity);

        MXSTUDIO_METADATA secondTrapServerIP = new MXSTUDIO_METADATA("COMMON.TRAP.2ND_SERVER", "2nd Trap Server", jTxtField2ndTrapServerIP.getText());
        vector.add(secondTrapServerIP);

        MXSTUDIO_METADATA secondTrapCommunity = new MXSTUDIO_METADATA("COMMON.TRAP.2ND_TRAPCOMMUNITY", "2nd Trap Community", jTxt2ndTrapCommunity.getText());
        vector.add(secondTrapCommunity);
        
        // Mode is stored as the combo index, "0" for Trap and "1" for Inform, which onLoadSettings
        // turns back into a selection.
        MXSTUDIO_METADATA TrapMode = new MXSTUDIO_METADATA("COMMON.TRAP.MODE", "Trap Mode", Integer.toString(jcmbTrapMode.getSelectedIndex()));
        vector.add(TrapMode);
        // Retries and timeout are included only in Inform mode, so a Trap-mode result has five
        // entries and a valid Inform-mode result has seven.
        if(jcmbTrapMode.getSelectedIndex() ==1)
        {
           MXSTUDIO_METADATA InformRetries = new MXSTUDIO_METADATA("COMMON.TRAP.INFORM_RETRIES", "Trap Inform Retries", jTxtFieldRetry.getText());
           // An empty or non-numeric retry or timeout discards everything gathered so far and
           // returns an empty vector rather than a partial one. Only parseability is checked here;
           // range limits belong to validateInput, so a timeout of "500" passes this method but
           // not BeforeExec.
           if(jTxtFieldRetry.getText().isEmpty())
           {
               vector.clear();
               return vector;
           }
           else if(!isNumbericString(jTxtFieldRetry.getText()))
           {
               vector.clear();
               return vector;
           }
           vector.add(InformRetries);

           MXSTUDIO_METADATA InformTimeout = new MXSTUDIO_METADATA("COMMON.TRAP.INFORM_TIMEOUT", "Trap Inform Timeout", jTxtFieldTimeout.getText());
           if(jTxtFieldTimeout.getText().isEmpty())
           {
               vector.clear();
               return vector;
           }
           else if(!isNumbericString(jTxtFieldTimeout.getText()))
           {
               vector.clear();
               return vector;
           }
           vector.add(InformTimeout);
        }
        
        return vector;
    }

    /**
     * Runs validateInput and returns true only for a positive result. On failure it shows one
     * localized warning dialog; because validateInput checks retries first, a panel where both
     * values are out of range reports only the retry problem until that one is corrected.
     */
    @Override
    public boolean BeforeExec()
    {
    	int ret = validateInput();
        if ( ret > 0 )
        {
            return true;
        }
        //Retry Warning
        else if(ret==TRAP_SETTING_INVALID_RETRY_VALUE)
        {
           JOptionPane.showMessageDialog(this, mainFrameResourceBundle. getString("PANEL.MULTICONFIG.TRAPSERVER.RETRYVALUEWARNING"));
        }
        else if(ret==TRAP_SETTING_INVALID_TIMEOUT)
        {
           JOptionPane.showMessageDialog(this, mainFrameResourceBundle. getString("PANEL.MULTICONFIG.TRAPSERVER.TIMEOUTVALUEWARNING"));
        }
        return false;
    }

	/**
	 * Checks ranges only in Inform mode, retries 1 to 99 first and then timeout 1 to 300,
	 * returning the first failing code; in Trap mode it returns TRAP_SETTING_INPUT_OK whatever the
	 * fields hold. For example Inform with retries "0" gives -1, and retries "5" with timeout ""
	 * gives -2.
	 */
	private int validateInput() throws HeadlessException 
	{
		if(jcmbTrapMode.getSelectedIndex()==1)
		{
		    if(!isRetryValueVaild(jTxtFieldRetry.getText()))
		    {
		        return TRAP_SETTING_INVALID_RETRY_VALUE;
		    }
		    if (!isTimeoutVaild(jTxtFieldTimeout.getText()))
		    {
		        return TRAP_SETTING_INVALID_TIMEOUT;
		    }
		}	   		   
		return TRAP_SETTING_INPUT_OK;
	}

    /**
     * Restores the defaults, except that the community fields end up empty rather than the
     * "public" initComponents puts in them. Retry and timeout are disabled explicitly because
     * setSelectedIndex(0) fires no item event when index 0 is already selected, so the mode
     * listener would not run in that case.
     */
    @Override
    public void cleanDataItems()
    {
        jTxtField1stTrapServerIP.setText("");
        jTxt1ndTrapCommunity.setText("");
        jTxtField2ndTrapServerIP.setText("");
        jTxt2ndTrapCommunity.setText("");
        jTxtFieldRetry.setText("3");
        jTxtFieldTimeout.setText("10");
        jcmbTrapMode.setSelectedIndex(0);
        jTxtFieldRetry.setEnabled(false);
        jTxtFieldTimeout.setEnabled(false);
    }

    /**
     * Every item ID is reported as enabled.
     */
    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    /**
     * Empty text counts as valid; otherwise the whole string must match IP_REGEX, so a host name
     * fails. A failure is also printed to standard output.
     */
    private boolean isIPVaild(String text)
    {
        if (!text.equals(""))
        {
            if (!Pattern.matches(IP_REGEX, text))
            {
                System.out.println("Invalid IP Format:" + text + "\n");
                return false;
            }
        }
        return true;
    }

    /**
     * Creates and lays out the widgets and wires each text field's key release and the combo's
     * item change to the handlers below. Retry and timeout start disabled to match the initial
     * Trap selection, holding the same "3" and "10" defaults that cleanDataItems restores.
     */
    private void initComponents()
    {
        jlbl1stTrapServerIP = new javax.swing.JLabel();
        jlblTrapCommunity = new javax.swing.JLabel();
        jlbl2ndTrapIServerIP = new javax.swing.JLabel();
        jlbl2ndTrapCommunity = new javax.swing.JLabel();
        jTxtField1stTrapServerIP = new javax.swing.JTextField();
        jTxt1ndTrapCommunity = new javax.swing.JTextField();
        jTxtField2ndTrapServerIP = new javax.swing.JTextField();
        jTxt2ndTrapCommunity = new javax.swing.JTextField();
        jlblTrapSetting = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jlblTrapRetry = new javax.swing.JLabel();
        jcmbTrapMode = new javax.swing.JComboBox();
        jTxtFieldRetry = new javax.swing.JTextField();
        jlblTimeout = new javax.swing.JLabel();
        jTxtFieldTimeout = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        validationMessageLabel = new javax.swing.JLabel();

        // Font style 0 is plain; the two section headings further down use style 1, bold.
        jlbl1stTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl1stTrapServerIP.setText("1st Trap Server IP / Name");

        jlblTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTrapCommunity.setText("1st Trap Community");

        jlbl2ndTrapIServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl2ndTrapIServerIP.setText("2nd Trap Server IP / Name");

        jlbl2ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlbl2ndTrapCommunity.setText("2nd Trap Community");

        jTxtField1stTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField1stTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTxtField1stTrapServerIPKeyReleased(evt);
            }
        });
        
        
        jTxt1ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxt1ndTrapCommunity.setText("public");
        jTxt1ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTxt1ndTrapCommunityKeyReleased(evt);
            }
        });
        jTxtField2ndTrapServerIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtField2ndTrapServerIP.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTxtField2ndTrapServerIPKeyReleased(evt);
            }
        });
        
        jTxt2ndTrapCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxt2ndTrapCommunity.setText("public");
        jTxt2ndTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTxt2ndTrapCommunityKeyReleased(evt);
            }
        });

        jlblTrapSetting.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        jlblTrapSetting.setText("Trap Setting");

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        jLabel1.setText("Trap Mode");

        jlblTrapRetry.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTrapRetry.setText("Retries(1~99)");

        jcmbTrapMode.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Item order fixes the mode encoding: index 0 is Trap and index 1 is Inform, as relied on
        // by getConfigurationData, validateInput, onLoadSettings and the mode listener.
        jcmbTrapMode.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Trap", "Inform" }));
        jcmbTrapMode.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                jcmbTrapModeItemStateChanged(evt);
            }
        });

        jTxtFieldRetry.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldRetry.setText("3");
        jTxtFieldRetry.setEnabled(false);
        jTxtFieldRetry.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTxtFieldRetryKeyReleased(evt);
            }
        });

        jlblTimeout.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTimeout.setText("Timeout(1~300s)");

        jTxtFieldTimeout.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTxtFieldTimeout.setText("10");
        jTxtFieldTimeout.setEnabled(false);
        jTxtFieldTimeout.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTxtFieldTimeoutKeyReleased(evt);
            }
        });

        // Red text, kept hidden by the constructors until validation fails.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("At least one trap server and community must be set");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jlblTrapSetting)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 268, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 282, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(validationMessageLabel)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(72, 72, 72)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jlbl1stTrapServerIP)
                            .addComponent(jlblTrapCommunity)
                            .addComponent(jlbl2ndTrapIServerIP)
                            .addComponent(jlbl2ndTrapCommunity)
                            .addComponent(jlblTimeout)
                            .addComponent(jlblTrapRetry))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jTxtField2ndTrapServerIP)
                            .addComponent(jTxtField1stTrapServerIP)
                            .addComponent(jTxt1ndTrapCommunity)
                            .addComponent(jcmbTrapMode, 0, 200, Short.MAX_VALUE)
                            .addComponent(jTxt2ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtFieldTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtFieldRetry, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(112, Short.MAX_VALUE))
        );
        
        // Gives the four text fields and the mode combo one shared width, and the retry and
        // timeout fields another, so the columns line up; the vertical linkSize calls after the
        // vertical group do the same for heights.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, 
        		new java.awt.Component[] {jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP, jcmbTrapMode});
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jTxtFieldRetry, jTxtFieldTimeout});
        
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jlblTrapSetting)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxtField1stTrapServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl1stTrapServerIP))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jTxt1ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblTrapCommunity))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlbl2ndTrapIServerIP)
                    .addComponent(jTxtField2ndTrapServerIP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlbl2ndTrapCommunity)
                    .addComponent(jTxt2ndTrapCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jcmbTrapMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblTrapRetry)
                    .addComponent(jTxtFieldRetry, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblTimeout)
                    .addComponent(jTxtFieldTimeout, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30)
                .addComponent(validationMessageLabel)
                .addContainerGap(118, Short.MAX_VALUE))
        );
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP, jcmbTrapMode});
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jTxtFieldRetry, jTxtFieldTimeout});
               
    }

    /**
     * After each key release, text over 30 UTF-8 bytes is cut back to the prefix ending at the
     * index stringClipper.getCharIndex returns for that limit. getBytes with a charset name
     * declares the checked UnsupportedEncodingException, hence the catch, which only prints it.
     */
    private void jTxt1ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt)
    {
        try
        {
            if (jTxt1ndTrapCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT)
            {
                jTxt1ndTrapCommunity.setText(jTxt1ndTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jTxt1ndTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }

        } catch (UnsupportedEncodingException UEE)
        {
            System.out.println(UEE);
        }
    }

    /**
     * Accepts 1 through 99 inclusive; empty, non-numeric and out-of-range text all give false, so
     * "" and "100" fail while "99" passes.
     */
    private boolean isRetryValueVaild(String value)
    {
        try
        {
            int retries = Integer.parseInt(value);
            if (retries > 99 || retries < 1)
                return false;
            else return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Same pattern as the retry check with a range of 1 through 300; the local named retries holds
     * the timeout value.
     */
    private boolean isTimeoutVaild(String value)
    {
        try
        {
            int retries = Integer.parseInt(value);
            if (retries > 300 || retries < 1)
                return false;
            else return true;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * parseInt accepts an optional sign, so "-5" counts as numeric here, while blanks, decimals
     * and values beyond the int range fail. Each failure prints a stack trace.
     */
    private boolean isNumbericString(String checkString)
    {
        try
        {
            Integer.parseInt(checkString);
            return true;
        } catch (NumberFormatException ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Clamps while typing: "150" becomes "99", "0" or "-4" becomes "1", and unparseable text such
     * as "3a" resets to the default "3". Empty text is left alone so the user can clear the field
     * and retype; an empty value is still rejected later by getConfigurationData and
     * validateInput.
     */
    private void jTxtFieldRetryKeyReleased(java.awt.event.KeyEvent evt)
    {
        if(!jTxtFieldRetry.getText().isEmpty())
        {
            try
            {
                int retry=Integer.parseInt(jTxtFieldRetry.getText());
                if(retry>99)
                {
                    jTxtFieldRetry.setText("99");
                }
                else if(retry<1)
                {
                    jTxtFieldRetry.setText("1");
                }
            }
            catch(Exception e)
            {
                jTxtFieldRetry.setText("3");
            }
          
        }
    }

    /**
     * Reads the current index rather than the event's select or deselect state, so both events
     * fired by a single change leave the fields in the same state.
     */
    private void jcmbTrapModeItemStateChanged(java.awt.event.ItemEvent evt)
    {
        if(jcmbTrapMode.getSelectedIndex()==0)
        {
            jTxtFieldRetry.setEnabled(false);
            jTxtFieldTimeout.setEnabled(false);
        }
        else if(jcmbTrapMode.getSelectedIndex()==1)
        {
            jTxtFieldRetry.setEnabled(true);
            jTxtFieldTimeout.setEnabled(true);
        }
    }

    /**
     * Same clamping as the retry field with a range of 1 to 300 and a reset value of "10"; for
     * example "301" becomes "300" and "x" becomes "10".
     */
    private void jTxtFieldTimeoutKeyReleased(java.awt.event.KeyEvent evt)
    {
        if(!jTxtFieldTimeout.getText().isEmpty())
        {
            try
            {
                int retry=Integer.parseInt(jTxtFieldTimeout.getText());
                if(retry>300)
                {
                    jTxtFieldTimeout.setText("300");
                }
                else if(retry<1)
                {
                    jTxtFieldTimeout.setText("1");
                }
            }
            catch(Exception e)
            {
                jTxtFieldTimeout.setText("10");
            }
        }
    }

    /**
     * Applies the same 30-byte limit as the community fields; Charset.forName declares no checked
     * exception, and the broad catch prints any runtime exception instead of letting it escape the
     * key event.
     */
    private void jTxtField1stTrapServerIPKeyReleased(java.awt.event.KeyEvent evt)
    {
       try
       {
           if (jTxtField1stTrapServerIP.getText().getBytes(Charset.forName("UTF-8")).length > COMMUNITYSTRINGLENLIMIT)
           {
               jTxtField1stTrapServerIP.setText(jTxtField1stTrapServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField1stTrapServerIP.getText(), COMMUNITYSTRINGLENLIMIT)));
           }
       }
       catch(Exception e)
       {
           System.out.println(e);
       }
    }
    
    /**
     * Same byte trimming for the second server field.
     */
    private void jTxtField2ndTrapServerIPKeyReleased(java.awt.event.KeyEvent evt)
    {
       try
       {

           if (jTxtField2ndTrapServerIP.getText().getBytes(Charset.forName("UTF-8")).length > COMMUNITYSTRINGLENLIMIT)
           {
               jTxtField2ndTrapServerIP.setText(jTxtField2ndTrapServerIP.getText().substring(0, stringClipper.getCharIndex(jTxtField2ndTrapServerIP.getText(), COMMUNITYSTRINGLENLIMIT)));
           }
       }
       catch(Exception e)
       {
           System.out.println(e);
       }
    }

    /**
     * Same byte trimming for the second community field, using the Charset form like the server
     * handlers.
     */
    private void jTxt2ndTrapCommunityKeyReleased(java.awt.event.KeyEvent evt)
    {
       try
       {

           if (jTxt2ndTrapCommunity.getText().getBytes(Charset.forName("UTF-8")).length > COMMUNITYSTRINGLENLIMIT)
           {
               jTxt2ndTrapCommunity.setText(jTxt2ndTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jTxt2ndTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
           }
       }
       catch(Exception e)
       {
           System.out.println(e);
       }
    }
    
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
	}
    
    @Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {

    	if(jTxtField1stTrapServerIP.getText().isEmpty() && jTxtField2ndTrapServerIP.getText().isEmpty())
    	{
    		return false;
    	}
    	
    	if(!jTxtField1stTrapServerIP.getText().isEmpty() && jTxt1ndTrapCommunity.getText().isEmpty())
    	{
    		return false;
    	}
    	
    	if(!jTxtField2ndTrapServerIP.getText().isEmpty() && jTxt2ndTrapCommunity.getText().isEmpty() )
    	{
    		return false;
    	}
    	
    	int ret = validateInput();
        if ( ret > 0 )
        {
            return true;
        }
		
		return false;
	}    

	/**
	 * Asks the device's command handler for each tag in createInformationOverviewMetadata order
	 * and copies the returned value into its widget. The first tag the handler fails to retrieve
	 * stops the loop and returns false, leaving widgets filled before it already updated. Because
	 * the mode tag comes before retries and timeout, selecting the combo index fires the mode
	 * listener and enables or disables those fields before their text is set.
	 */
	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) 
	{
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata)
        {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta))
            {
                switch (meta.getTag())
                {
                    case "COMMON.TRAP.1ST_SERVER":
                        jTxtField1stTrapServerIP.setText((String) meta.getValue());
                        break;
                    case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
                        jTxt1ndTrapCommunity.setText((String) meta.getValue());
                        break;
                    case "COMMON.TRAP.2ND_SERVER":
                        jTxtField2ndTrapServerIP.setText((String) meta.getValue());
                        break;
                    case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
                        jTxt2ndTrapCommunity.setText((String) meta.getValue());
                        break;
                   case "COMMON.TRAP.MODE":
                        // The value is parsed and used directly as the combo index, matching the
                        // "0" or "1" that getConfigurationData writes.
                        jcmbTrapMode.setSelectedIndex(Integer.parseInt(meta.getValue().toString()));
                        break;
                        case "COMMON.TRAP.INFORM_RETRIES":
                        jTxtFieldRetry.setText((String) meta.getValue());
                        break;
                        case "COMMON.TRAP.INFORM_TIMEOUT":
                        jTxtFieldTimeout.setText((String) meta.getValue());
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
    public void onValidationFailed(SecurityProfile profile)
    {
        // Shows the red message prepared in the constructor; onValidationSucceeded hides it again.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile profile)
    {
        validationMessageLabel.setVisible(false);
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    /**
     * Holds the first community string; its name uses 1nd where the matching label and server
     * fields use 1st.
     */
    private javax.swing.JTextField jTxt1ndTrapCommunity;
    private javax.swing.JTextField jTxt2ndTrapCommunity;
    private javax.swing.JTextField jTxtField1stTrapServerIP;
    private javax.swing.JTextField jTxtField2ndTrapServerIP;
    /**
     * Enabled only while Inform is selected, and read by validateInput and getConfigurationData
     * only in that mode.
     */
    private javax.swing.JTextField jTxtFieldRetry;
    private javax.swing.JTextField jTxtFieldTimeout;
    /**
     * Raw JComboBox whose selected index encodes the trap mode.
     */
    private javax.swing.JComboBox jcmbTrapMode;
    private javax.swing.JLabel jlbl1stTrapServerIP;
    private javax.swing.JLabel jlbl2ndTrapCommunity;
    private javax.swing.JLabel jlbl2ndTrapIServerIP;
    private javax.swing.JLabel jlblTimeout;
    private javax.swing.JLabel jlblTrapCommunity;
    private javax.swing.JLabel jlblTrapRetry;
    private javax.swing.JLabel jlblTrapSetting;
    private javax.swing.JLabel validationMessageLabel;
    // End of variables declaration
}
