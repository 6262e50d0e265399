/*
 * Builds a Swing settings panel for 802.1X/EAP with a primary and a secondary RADIUS server, each
 * given an IP address, a port and a shared key, laid out as a grid of per-row check boxes, labels
 * and input fields. Both constructors run the same sequence: initComponents creates and places
 * every widget, then init tags the panel, sets its privilege, wraps each row into a
 * ComponentGroup, refreshes and resets the fields. The EAP Enable check box drives the rest:
 * clicking it calls refreshUI, and the implementRefreshUI override shows or hides every other
 * stored group to match the box's state. Input limits are enforced per field by length-limited
 * documents and input verifiers, and cleanDataItems puts the text fields back to their defaults.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.verifyers.IpAddressVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.NumberLenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.TextRangeVerifyer;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class WACSecuritySettingPanel extends MXSTUDIO_IW_SETTING_PANEL 
{

    /**
     * Passes the given title to the base class and also stores it in the inherited title field.
     * initComponents must come before init, because init builds component groups from the widgets
     * that initComponents creates and would otherwise meet null fields.
     */
    public WACSecuritySettingPanel(String title) 
    {
        super(title);
        this.title = title;
        initComponents();
        init();
    }
    /**
     * Takes the title from the inherited resource bundle instead of from a caller; everything
     * after that matches the other constructor, including the initComponents-then-init order.
     */
    public WACSecuritySettingPanel() 
    {
        this.title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.WAC_SECURITY.TITLE");
        initComponents();
        init();
    }
    
    /**
     * createComponentVector must run before refreshUI, since the EAP handling walks the stored
     * groups to find the EAP one. cleanDataItems runs last, so the panel starts with blank
     * addresses and keys and with 1812 in both port fields.
     */
    private void init()
    {
        // Identifier prefix shared by the IW.WAC_SECURITY configuration keys given to each
        // component group in createComponentVector.
        this.id = "IW.WAC_SECURITY";        
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        createComponentVector();
        refreshUI();
        cleanDataItems();
    }

    /**
     * Hook from the base panel; it passes true so the EAP state is applied to the other groups
     * rather than only read.
     */
    @Override
    protected void implementRefreshUI() 
    {
        checkEAPenable(true);
    }
    /**
     * Reads the EAP Enable box and returns true when it is selected. When refresh is true it also
     * applies that state to every displayed group: with the box ticked each group gets
     * triggerShowEffect, otherwise triggerHideEffect. With refresh false the method only reports
     * the state and touches no group.
     */
    private boolean checkEAPenable(boolean refresh)
    {
        boolean isEnableEAP = eapCheckBox.isSelected();
        if(refresh)
        {
            // All groups except the EAP switch itself follow the EAP state
            ComponentGroup eapCheckComp = getComponentGroupViaValueComponment(this.eapCheckBox);
            // The EAP group is located by its value component and compared with equals, so it must
            // already have been stored by createComponentVector for the skip to work.
            for(ComponentGroup comp : displayComponentGroupVector)
            {
                if(comp.equals(eapCheckComp))
                {
                    continue;
                }
                // For example, unticking Enable hides all six RADIUS rows, and ticking it again
                // shows them.
                if(isEnableEAP)
                {
                    comp.triggerShowEffect();
                }
                else
                {
                    comp.triggerHideEffect();
                }
            }
        }
        return isEnableEAP;
    }
    /**
     * Registers the select-all sub-panel and its box first, then stores seven ComponentGroups, one
     * per row. Each ties a value component to its configuration key, a display name, its label and
     * its column-0 check box. The EAP row passes an MXSTUDIO_METADATA with a fixed display name
     * and the value ENABLE, while the six RADIUS rows pass plain key strings with names taken from
     * the resource bundle. Storing the EAP group here is what lets checkEAPenable find and skip
     * it.
     */
    public void createComponentVector()
    {
        setSelectedAllCheckBox(selectAllPanel, selectedAllCheckBox);
        this.storeComponentGroup(new ComponentGroup(this, eapCheckBox, new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_eapEnable", "802.1X/ EAP", "ENABLE"), eapLable, eapEnableCheckBox));
        this.storeComponentGroup(new ComponentGroup(this, primaryRADIPText, "IW.WAC_SECURITY.iw_ACsecure_ipv4FirstAuthSrv", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_FIRST_AUTH_SRV"), primaryRADIPLable, primaryRADIPEnableCheckBox));
        this.storeComponentGroup(new ComponentGroup(this, primaryRADPortText, "IW.WAC_SECURITY.iw_ACsecure_firstAuthPort", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_FIRST_AUTH_PORT"), primaryRADPortLable, primaryRADPortEnableCheckBox));
        this.storeComponentGroup(new ComponentGroup(this, primaryRADKeyText, "IW.WAC_SECURITY.iw_ACsecure_firstAuthSecreat", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_FIRST_AUTH_KEY"), primaryRADKeyLable, primaryRADKeyEnableCheckBox));
        this.storeComponentGroup(new ComponentGroup(this, secondaryRADIPText, "IW.WAC_SECURITY.iw_ACsecure_ipv4SecondaryAuthSrv", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_SECOND_AUTH_SRV"), secondaryRADIPLable, secondaryRADIPEnableCheckBox));
        this.storeComponentGroup(new ComponentGroup(this, secondaryRADPortText, "IW.WAC_SECURITY.iw_ACsecure_secondAuthPort", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_SECOND_AUTH_PORT"), secondaryRADPortLable, secondaryRADPortEnableCheckBox));
        this.storeComponentGroup(new ComponentGroup(this, secondaryRADKeyText, "IW.WAC_SECURITY.iw_ACsecure_secondAuthSecreat", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.SECURITY_SECOND_AUTH_KEY"), secondaryRADKeyLable, secondaryRADKeyEnableCheckBox));
    }
    
    /**
     * Blanks both server IPs and both shared keys and puts both ports back to 1812, the standard
     * RADIUS authentication port and the same text initComponents sets. The EAP Enable box and the
     * per-row check boxes are left untouched.
     */
    @Override
    public void cleanDataItems() 
    {
        this.primaryRADIPText.setText("");
        this.primaryRADPortText.setText("1812");
        this.primaryRADKeyText.setText("");
        this.secondaryRADIPText.setText("");
        this.secondaryRADPortText.setText("1812");
        this.secondaryRADKeyText.setText("");
    }
    
    /**
     * Creates every widget, then places them on a GridBagLayout whose rows are fixed by gridy, not
     * by the order of the add calls. Row 0 holds the select-all sub-panel, row 1 EAP, rows 2 to 4
     * the primary server's IP, port and key, rows 5 to 7 the secondary server's, and row 8 an
     * invisible filler. Column 0 holds the 21 by 25 per-row check boxes, column 1 the 200 by 25
     * labels and column 2 the editors.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        eapLable = new JLabel();
        primaryRADPortLable = new JLabel();
        primaryRADIPLable = new JLabel();
        primaryRADKeyLable = new JLabel();
        secondaryRADKeyLable = new JLabel();
        secondaryRADPortLable = new JLabel();
        secondaryRADIPLable = new JLabel();
        eapCheckBox = new JCheckBox();
        eapEnableCheckBox = new JCheckBox();
        primaryRADIPEnableCheckBox = new JCheckBox();
        primaryRADPortEnableCheckBox = new JCheckBox();
        secondaryRADIPEnableCheckBox = new JCheckBox();
        primaryRADKeyEnableCheckBox = new JCheckBox();
        secondaryRADPortEnableCheckBox = new JCheckBox();
        secondaryRADKeyEnableCheckBox = new JCheckBox();
        primaryRADIPText = new JTextField();
        primaryRADKeyText = new JPasswordField();
        primaryRADPortText = new JTextField();
        secondaryRADIPText = new JTextField();
        secondaryRADPortText = new JTextField();
        secondaryRADKeyText = new JPasswordField();
        AlignmentLabel = new Label();
        selectAllPanel = new JPanel();
        selectedAllLabel = new JLabel();
        selectedAllCheckBox = new JCheckBox();
        AlignmentLabel2 = new Label();

        setLayout(new GridBagLayout());

        eapLable.setText("802.1X/ EAP");
        eapLable.setMaximumSize(new Dimension(200, 25));
        eapLable.setMinimumSize(new Dimension(200, 25));
        eapLable.setPreferredSize(new Dimension(200, 25));
        // A fresh GridBagConstraints for each component resets every field to its default, so only
        // the values set in that block apply to that component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(eapLable, gridBagConstraints);

        primaryRADPortLable.setText("Primary RADIUS server port");
        primaryRADPortLable.setMaximumSize(new Dimension(200, 25));
        primaryRADPortLable.setMinimumSize(new Dimension(200, 25));
        primaryRADPortLable.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryRADPortLable, gridBagConstraints);

        primaryRADIPLable.setText("Primary RADIUS server IP");
        primaryRADIPLable.setMaximumSize(new Dimension(200, 25));
        primaryRADIPLable.setMinimumSize(new Dimension(200, 25));
        primaryRADIPLable.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryRADIPLable, gridBagConstraints);

        primaryRADKeyLable.setText("Primary RADIUS shared key");
        primaryRADKeyLable.setMaximumSize(new Dimension(200, 25));
        primaryRADKeyLable.setMinimumSize(new Dimension(200, 25));
        primaryRADKeyLable.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryRADKeyLable, gridBagConstraints);

        secondaryRADKeyLable.setText("Secondary RADIUS shared key");
        secondaryRADKeyLable.setMaximumSize(new Dimension(200, 25));
        secondaryRADKeyLable.setMinimumSize(new Dimension(200, 25));
        secondaryRADKeyLable.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(secondaryRADKeyLable, gridBagConstraints);

        secondaryRADPortLable.setText("Secondary RADIUS server port");
        secondaryRADPortLable.setMaximumSize(new Dimension(200, 25));
        secondaryRADPortLable.setMinimumSize(new Dimension(200, 25));
        secondaryRADPortLable.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(secondaryRADPortLable, gridBagConstraints);

        secondaryRADIPLable.setText("Secondary RADIUS server IP");
        secondaryRADIPLable.setMaximumSize(new Dimension(200, 25));
        secondaryRADIPLable.setMinimumSize(new Dimension(200, 25));
        secondaryRADIPLable.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(secondaryRADIPLable, gridBagConstraints);

        // Starts ticked, so checkEAPenable reports EAP as enabled until the user clears it. Each
        // click is routed to eapCheckBoxActionPerformed.
        eapCheckBox.setSelected(true);
        eapCheckBox.setText("Enable");
        eapCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eapCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 6, 10, 49);
        add(eapCheckBox, gridBagConstraints);
        
        // Column-0 box of the EAP row, distinct from eapCheckBox: this one is the last argument of
        // the EAP ComponentGroup, while eapCheckBox carries the row's value.
        eapEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        eapEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        eapEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(eapEnableCheckBox, gridBagConstraints);

        primaryRADIPEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        primaryRADIPEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        primaryRADIPEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(primaryRADIPEnableCheckBox, gridBagConstraints);

        primaryRADPortEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        primaryRADPortEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        primaryRADPortEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(primaryRADPortEnableCheckBox, gridBagConstraints);

        secondaryRADIPEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        secondaryRADIPEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        secondaryRADIPEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(secondaryRADIPEnableCheckBox, gridBagConstraints);

        primaryRADKeyEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        primaryRADKeyEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        primaryRADKeyEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(primaryRADKeyEnableCheckBox, gridBagConstraints);

        secondaryRADPortEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        secondaryRADPortEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        secondaryRADPortEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(secondaryRADPortEnableCheckBox, gridBagConstraints);

        secondaryRADKeyEnableCheckBox.setMaximumSize(new Dimension(21, 25));
        secondaryRADKeyEnableCheckBox.setMinimumSize(new Dimension(21, 25));
        secondaryRADKeyEnableCheckBox.setPreferredSize(new Dimension(21, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(secondaryRADKeyEnableCheckBox, gridBagConstraints);


        // 15 characters is the length of the longest dotted IPv4 address, 255.255.255.255. Swing
        // consults the input verifier before it lets focus leave the field.
        primaryRADIPText.setDocument(new LenghtLimitedDoc(15));
        primaryRADIPText.setToolTipText("");
        primaryRADIPText.setInputVerifier(new IpAddressVerifyer(true));
        primaryRADIPText.setMaximumSize(new Dimension(200, 21));
        primaryRADIPText.setMinimumSize(new Dimension(200, 21));
        primaryRADIPText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryRADIPText, gridBagConstraints);

        // The document caps a shared key at 128 characters, and JPasswordField masks the typed
        // text.
        primaryRADKeyText.setDocument(new LenghtLimitedDoc(128));
        primaryRADKeyText.setInputVerifier(new TextLengthVerifyer(1, true));
        primaryRADKeyText.setMaximumSize(new Dimension(200, 21));
        primaryRADKeyText.setMinimumSize(new Dimension(200, 21));
        primaryRADKeyText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryRADKeyText, gridBagConstraints);

        // The document caps the text at 6 characters, so a value such as 70000 still fits. It is
        // the range verifier, with bounds 1 and 65535 (the span of port numbers), that judges it.
        // The initial 1812 matches the value that cleanDataItems restores.
        primaryRADPortText.setDocument(new NumberLenghtLimitedDoc(6));
        primaryRADPortText.setText("1812");
        primaryRADPortText.setToolTipText("");
        primaryRADPortText.setInputVerifier(new TextRangeVerifyer(1,65535));
        primaryRADPortText.setMaximumSize(new Dimension(100, 21));
        primaryRADPortText.setMinimumSize(new Dimension(100, 21));
        primaryRADPortText.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryRADPortText, gridBagConstraints);

        // Same 15-character cap and IP verifier as the primary IP field.
        secondaryRADIPText.setDocument(new LenghtLimitedDoc(15));
        secondaryRADIPText.setToolTipText("");
        secondaryRADIPText.setInputVerifier(new IpAddressVerifyer(true));
        secondaryRADIPText.setMaximumSize(new Dimension(200, 21));
        secondaryRADIPText.setMinimumSize(new Dimension(200, 21));
        secondaryRADIPText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(secondaryRADIPText, gridBagConstraints);

        // Same 6-character document, 1 to 65535 range verifier and 1812 default as the primary
        // port field.
        secondaryRADPortText.setDocument(new NumberLenghtLimitedDoc(6));
        secondaryRADPortText.setText("1812");
        secondaryRADPortText.setToolTipText("");
        secondaryRADPortText.setInputVerifier(new TextRangeVerifyer(1,65535));
        secondaryRADPortText.setMaximumSize(new Dimension(100, 21));
        secondaryRADPortText.setMinimumSize(new Dimension(100, 21));
        secondaryRADPortText.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(secondaryRADPortText, gridBagConstraints);

        // Same 128-character cap and verifier as the primary shared key.
        secondaryRADKeyText.setDocument(new LenghtLimitedDoc(128));
        secondaryRADKeyText.setInputVerifier(new TextLengthVerifyer(1, true));
        secondaryRADKeyText.setMaximumSize(new Dimension(200, 21));
        secondaryRADKeyText.setMinimumSize(new Dimension(200, 21));
        secondaryRADKeyText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(secondaryRADKeyText, gridBagConstraints);

        // Invisible filler: it is disabled, coloured like the control background and sized 1 by 1.
        // It sits in row 8, spans the remaining columns and rows and has weights of 1.0, so it
        // takes the spare width and height. Because of that, the rows above keep their sizes and
        // stay against the top-left instead of being centred in the panel.
        AlignmentLabel.setAlignment(1);
        AlignmentLabel.setBackground(SystemColor.control);
        AlignmentLabel.setEnabled(false);
        AlignmentLabel.setForeground(SystemColor.control);
        AlignmentLabel.setMaximumSize(new Dimension(1, 1));
        AlignmentLabel.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(AlignmentLabel, gridBagConstraints);

        // A 133 by 45 sub-panel with its own GridBagLayout, holding the select-all box in column 0
        // and its label in column 1. createComponentVector hands the panel and the box to
        // setSelectedAllCheckBox.
        selectAllPanel.setMaximumSize(new Dimension(133, 45));
        selectAllPanel.setMinimumSize(new Dimension(133, 45));
        selectAllPanel.setName("");
        selectAllPanel.setPreferredSize(new Dimension(133, 45));
        selectAllPanel.setLayout(new GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

        // Clicks go to selectedAllCheckBoxActionPerformed, which passes the box on to the
        // inherited select-all handling.
        selectedAllCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectedAllCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        selectAllPanel.add(selectedAllCheckBox, gridBagConstraints);

        // Second invisible filler with weights of 1.0, doing inside the sub-panel what
        // AlignmentLabel does in the main grid.
        AlignmentLabel2.setAlignment(1);
        AlignmentLabel2.setBackground(SystemColor.control);
        AlignmentLabel2.setEnabled(false);
        AlignmentLabel2.setForeground(SystemColor.control);
        AlignmentLabel2.setMaximumSize(new Dimension(1, 1));
        AlignmentLabel2.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel2.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        selectAllPanel.add(AlignmentLabel2, gridBagConstraints);

        // The sub-panel takes row 0 of the main grid, spans all three columns and is stretched
        // horizontally across them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(selectAllPanel, gridBagConstraints);
    }

    /**
     * Calls the inherited refreshUI on every click of the EAP box. The panel's implementRefreshUI
     * override is where the EAP state is applied to the other rows.
     */
    private void eapCheckBoxActionPerformed(ActionEvent evt) {
        this.refreshUI();
    }

    /**
     * The event source is the select-all box, since this handler is registered only on it; the box
     * is cast to JComponent for the inherited selectedAllActionPerformed.
     */
    private void selectedAllCheckBoxActionPerformed(ActionEvent evt) {
        selectedAllActionPerformed(((JComponent)evt.getSource()));
    }

    private ButtonGroup buttonGroup1;
    private Label AlignmentLabel;
    private Label AlignmentLabel2;
    /**
     * Value component of the EAP row; its selected state decides whether the RADIUS rows are shown
     * or hidden.
     */
    private JCheckBox eapCheckBox;
    /**
     * Column-0 check box of the EAP row, passed as the last ComponentGroup argument.
     */
    private JCheckBox eapEnableCheckBox;
    private JLabel eapLable;
    /**
     * Each field ending in EnableCheckBox is the column-0 check box of its row and the last
     * argument of that row's ComponentGroup. Each field ending in Text is that row's value
     * component.
     */
    private JCheckBox primaryRADIPEnableCheckBox;
    private JLabel primaryRADIPLable;
    private JTextField primaryRADIPText;
    private JCheckBox primaryRADKeyEnableCheckBox;
    private JLabel primaryRADKeyLable;
    /**
     * Password fields hold the shared keys, each limited to 128 characters by its document.
     */
    private JPasswordField primaryRADKeyText;
    private JCheckBox primaryRADPortEnableCheckBox;
    private JLabel primaryRADPortLable;
    private JTextField primaryRADPortText;
    private JCheckBox secondaryRADIPEnableCheckBox;
    private JLabel secondaryRADIPLable;
    private JTextField secondaryRADIPText;
    private JCheckBox secondaryRADKeyEnableCheckBox;
    private JLabel secondaryRADKeyLable;
    private JPasswordField secondaryRADKeyText;
    private JCheckBox secondaryRADPortEnableCheckBox;
    private JLabel secondaryRADPortLable;
    private JTextField secondaryRADPortText;
    private JPanel selectAllPanel;
    private JCheckBox selectedAllCheckBox;
    private JLabel selectedAllLabel;
}
