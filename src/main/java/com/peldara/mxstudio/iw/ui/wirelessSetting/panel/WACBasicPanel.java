/*
 * Builds a Swing form for WAC settings in which each row ties a column-0 selection check box, a
 * column-1 label and a column-2 value widget, and registers each row with the inherited group
 * registry under a metadata key. Construction runs initComponents to create, size and place every
 * widget, then init, which registers the groups, runs the first refreshUI and writes default
 * values. After that, two controls drive what is shown: the inter-WAC value check box shows or
 * hides the rows nested in interAcPanel, and the mode combo box decides whether the primary or the
 * backup address row is visible. Saving first compares the two address texts, then checks the
 * displayed groups, and copies values to the save map only when both steps pass.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.verifyers.IpAddressVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.MacAddressVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.TextRangeVerifyer;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Multi-configuration panel for the WAC basic settings. Each row pairs a selection check box, a
 * label and a value. The rows shown depend on the inter-WAC box and the WAC mode, and on save the
 * primary and backup addresses must differ before the groups are checked and stored.
 */
public final class WACBasicPanel extends MXSTUDIO_IW_SETTING_PANEL {

    /**
     * Display list for the WAC mode combo box. The DefaultComboBoxModel built from it in
     * initComponents selects its first item, so a new panel starts at index 0, and checkWACmode
     * turns the selected index into the choice of address row.
     */
    private static Vector<ComboItem> wacModeVector;
    private static Vector<ComboItem> interWACVector;
    /**
     * Choice list for the crypto combo box. cleanDataItems leaves that combo box alone, so after
     * construction it stays on the model's first item, Enable, until it is changed.
     */
    private static Vector<ComboItem> cryptoVector;
    /**
     * Choice list for the bond option combo box. DISABLE is listed first, so the box opens on
     * Disable.
     */
    private static Vector<ComboItem> bondOptionVector;
    /**
     * AWT labels used only as invisible fillers that carry GridBagLayout weight: AlignmentLabel
     * sits in the main grid, AlignmentLabel1 inside interAcPanel and AlignmentLabel2 inside
     * selectAllPanel.
     */
    private Label AlignmentLabel;
    private Label AlignmentLabel1;
    private Label AlignmentLabel2;
    /**
     * Selection box of the backup address row. Like every check box placed directly in column 0 of
     * the main grid, it is passed as the last argument of its row's ComponentGroup.
     */
    private JCheckBox backupWACAddrCheckBox;
    private JLabel backupWACAddrLable;
    /**
     * Backup address text. checkWACmode finds the backup row's group through this field, and
     * onSaveActionTrigger compares its text with the primary field's text.
     */
    private JTextField backupWACAddrText;
    /**
     * Widgets of the priority 1 client broadcast threshold row: the selection box, the label, and
     * the panel that holds the text field, a spacer and the range hint.
     */
    private JCheckBox boardcastThreshold1CheckBox;
    private JLabel boardcastThreshold1Label;
    private JPanel boardcastThreshold1Panel;
    /**
     * The same three widgets for the priority 2 client broadcast threshold row.
     */
    private JCheckBox boardcastThreshold2CheckBox;
    private JLabel boardcastThreshold2Label;
    private JPanel boardcastThreshold2Panel;
    /**
     * Bond option row. The combo box lists bondOptionVector, and its action handler is empty, so
     * picking an item triggers no refresh.
     */
    private JCheckBox bondOptionCheckBox;
    private JComboBox bondOptionComboBox;
    private JLabel bondOptionLabel;
    /**
     * Priority 1 and priority 2 client broadcast threshold values. Each is limited to 4 characters
     * and verified against -100 to -35.
     */
    private JTextField broadcastThreshold1Text;
    private JTextField broadcastThreshold2Text;
    /**
     * Crypto enable row. The combo box lists cryptoVector, and the row is stored through the
     * two-argument storeComponentGroup.
     */
    private JCheckBox cryptoCheckBox;
    private JComboBox cryptoComboBox;
    private JLabel cryptoLable;
    /**
     * Nested grid placed in row 2 of the main grid. The rows inside it are registered as their own
     * groups in createComponentVector, independently of the panel itself.
     */
    private JPanel interAcPanel;
    /**
     * Value component of the inter-WAC row. Its selection state is what checkInterWAC reads, and
     * initComponents starts it ticked.
     */
    private JCheckBox interWACCheckBox;
    /**
     * Column-0 selection box of the inter-WAC row, passed last to that row's ComponentGroup.
     * checkInterWAC does not read it.
     */
    private JCheckBox interWACenableEnableCheckBox;
    private JLabel interWACenableLabel;
    /**
     * Hint labels beside the numeric fields: jLabel5, jLabel11, jLabel12 and jLabel13 show -100 to
     * -35 dBm, jLabel6 and jLabel10 show 0 to 30 dB, jLabel7, jLabel9 and jLabel14 show / 70, and
     * jLabel8 shows * 50 ms. Each is added as a check-event target of its row's group.
     */
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Spacers between each numeric field and its hint: jPanel3, jPanel4, jPanel5, jPanel6,
     * jPanel7, jPanel9, jPanel11, jPanel15, jPanel17 and jPanel18, one per numeric row. Each has a
     * GroupLayout whose gaps give a preferred size of 10 by 21.
     */
    private JPanel jPanel11;
    private JPanel jPanel15;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel9;
    private JSeparator jSeparator1;
    /**
     * Monitor AP threshold row. Its panel holds monitorAPText, the jPanel18 spacer and the
     * jLabel14 hint.
     */
    private JCheckBox monitorAPCheckBox;
    private JLabel monitorAPLabel;
    private JPanel monitorAPPanel;
    private JTextField monitorAPText;
    /**
     * Primary address row. checkWACmode and onSaveActionTrigger both find this row's group through
     * primaryWACAddrText.
     */
    private JCheckBox primaryWACAddrCheckBox;
    private JLabel primaryWACAddrLable;
    private JTextField primaryWACAddrText;
    /**
     * Priority 1 roaming difference row, verified against 0 to 30 and hinted by jLabel6.
     */
    private JCheckBox roamingDiff1CheckBox;
    private JLabel roamingDiff1Label;
    private JPanel roamingDiff1Panel;
    private JTextField roamingDiff1Text;
    /**
     * Priority 2 roaming difference row, with the same 0 to 30 range and hinted by jLabel10.
     */
    private JCheckBox roamingDiff2CheckBox;
    private JLabel roamingDiff2Label;
    private JPanel roamingDiff2Panel;
    private JTextField roamingDiff2Text;
    /**
     * Roaming domain row. Its text field is held to the prefix enforced in
     * roamingDomainTextKeyReleased and is checked by a MacAddressVerifyer.
     */
    private JCheckBox roamingDomainCheckBox;
    private JLabel roamingDomainLable;
    private JTextField roamingDomainText;
    /**
     * Roaming stable interval row, verified against 3 to 10 and hinted by jLabel8.
     */
    private JCheckBox roamingIntervalCheckBox;
    private JLabel roamingIntervalLabel;
    private JPanel roamingIntervalPanel;
    private JTextField roamingIntervalText;
    /**
     * Priority 1 roaming link quality row, verified against 0 to 70 and hinted by jLabel7.
     */
    private JCheckBox roamingLinkQuality1CheckBox;
    private JLabel roamingLinkQuality1Label;
    private JPanel roamingLinkQuality1Panel;
    private JTextField roamingLinkQuality1Text;
    /**
     * Priority 2 roaming link quality row, with the same 0 to 70 range and hinted by jLabel9.
     */
    private JCheckBox roamingLinkQuality2CheckBox;
    private JLabel roamingLinkQuality2Label;
    private JPanel roamingLinkQuality2Panel;
    private JTextField roamingLinkQuality2Text;
    /**
     * Priority 1 roaming threshold row, verified against -100 to -35 and hinted by jLabel5.
     */
    private JCheckBox roamingThreshold1CheckBox;
    private JLabel roamingThreshold1Label;
    private JPanel roamingThreshold1Panel;
    private JTextField roamingThreshold1Text;
    /**
     * Priority 2 roaming threshold row, with the same -100 to -35 range and hinted by jLabel11.
     */
    private JCheckBox roamingThreshold2CheckBox;
    private JLabel roamingThreshold2Label;
    private JPanel roamingThreshold2Panel;
    private JTextField roamingThreshold2Text;
    /**
     * Row 0 holder for the select-all box and its label. createComponentVector passes the panel
     * and the box to setSelectedAllCheckBox before it stores any row group.
     */
    private JPanel selectAllPanel;
    private JCheckBox selectedAllCheckBox;
    private JLabel selectedAllLabel;
    /**
     * WAC group ID row inside interAcPanel. The field starts disabled and gets its default text
     * from cleanDataItems.
     */
    private JCheckBox wacGroupIDCheckBox;
    private JLabel wacGroupIDLabel;
    private JTextField wacGroupIDText;
    /**
     * WAC mode row. The combo box is both the value component of a stored group and the control
     * whose action events re-run refreshUI.
     */
    private JCheckBox wacModeCheckBox;
    private JComboBox wacModeComboBox;
    private JLabel wacModeLabel;
    /**
     * WAC group multicast address row inside interAcPanel. Its field is limited to 15 characters.
     */
    private JCheckBox wacMultiAddrCheckBox;
    private JLabel wacMultiAddrLabel;
    private JTextField wacMultiAddrText;
    /**
     * Passphrase row inside interAcPanel. The JPasswordField masks what is typed, and the field
     * starts disabled.
     */
    private JCheckBox wacPSKCheckBox;
    private JLabel wacPSKLabel;
    private JPasswordField wacPSKText;


    static {
        // Item order matters here: checkWACmode reads index 0 of this list as primary mode. The
        // lists are static, so every instance of the panel builds its combo models from the same
        // vectors.
        wacModeVector = new Vector<>();
        // Index 0 carries DISABLE and index 1 carries ENABLE, while the mode row's metadata key
        // ends in backACEnable. Swapping these two lines changes which string sits at index 0 as
        // well as which address row each mode shows.
        wacModeVector.addElement(new ComboItem("DISABLE", "Primary WAC"));
        wacModeVector.addElement(new ComboItem("ENABLE", "Backup WAC"));
        interWACVector = new Vector<>();
        interWACVector.addElement(new ComboItem("ENABLE","Enable"));
        interWACVector.addElement(new ComboItem("DISABLE","Disable"));
        cryptoVector = new Vector<>();
        // Enable is listed first here, the reverse of wacModeVector and bondOptionVector, which
        // both start with DISABLE.
        cryptoVector.addElement(new ComboItem("ENABLE","Enable"));
        cryptoVector.addElement(new ComboItem("DISABLE","Disable"));
        bondOptionVector = new Vector<>();
        bondOptionVector.addElement(new ComboItem("DISABLE", "Disable"));
        bondOptionVector.addElement(new ComboItem("ActiveBackup", "Active backup"));
    }

    /**
     * Takes the title from the caller and passes it to the superclass as well.
     */
    public WACBasicPanel(String title) {
        super(title);
        // The inherited title field is assigned after super returns, so it holds the caller's
        // value whatever the superclass constructor did with the argument.
        this.title = title;
        // initComponents must run before init, because createComponentVector wraps the widgets it
        // creates and those fields are null until then.
        initComponents();
        init();
    }

    public WACBasicPanel() {
        // The title comes from the panel's language bundle; the superclass is built with its
        // no-argument constructor.
        this.title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.WAC_BASIC.TITLE");
        // Same order as the titled constructor: widgets first, then groups, refresh and defaults.
        // Only the source of the title and the superclass constructor that runs differ.
        initComponents();
        init();
    }

    /**
     * Sets the panel id and access level, registers every row as a component group, applies the
     * first visibility refresh, then loads defaults. Both constructors call it after
     * initComponents.
     */
    public void init() {
        // Most metadata keys in createComponentVector start with this id followed by a dot. The
        // inter-WAC key uses a WIRELESS_BASIC prefix instead.
        this.id = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID";
        // Only the admin access level is granted this panel.
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        // Groups must be stored before refreshUI, since checkWACmode looks groups up by their
        // value component.
        createComponentVector();
        // init ui
        refreshUI();
        // Runs last so its defaults replace the design-time texts from initComponents. For
        // example, roamingThreshold1Text goes from "-75" to "-35".
        cleanDataItems();
        
    }

    /**
     * Each stored group ties a value component to its metadata key, display name, label and
     * selection check box. The lookups in checkWACmode and onSaveActionTrigger depend on the
     * primary and backup address groups stored here.
     */
    public void createComponentVector() {
        // The select-all pair is handed over before any row is stored.
        // selectedAllCheckBoxActionPerformed later forwards clicks on this box to the inherited
        // selectedAllActionPerformed.
        setSelectedAllCheckBox(selectAllPanel, selectedAllCheckBox);
        // interWACCheckBox is this group's value component. checkInterWAC reads the same box to
        // show or hide the children of interAcPanel.
        storeComponentGroup(new ComponentGroup(this, interWACCheckBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_ACsettings_interACEnable", interWACenableLabel, interWACenableEnableCheckBox));
        // This call and the inter-WAC call pass a bare key string, while the other rows pass an
        // MXSTUDIO_METADATA built from a key, a display name and a default.
        storeComponentGroup(new ComponentGroup(this, wacGroupIDText, "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_wacGID", wacGroupIDLabel, wacGroupIDCheckBox));
        // The passphrase and multicast rows both give an empty default argument.
        storeComponentGroup(new ComponentGroup(this, wacPSKText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_wacPSK", "WAC passphrase", ""), wacPSKLabel, wacPSKCheckBox));
        storeComponentGroup(new ComponentGroup(this, wacMultiAddrText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_ipv4Mc", "WAC group multicast IP", ""), wacMultiAddrLabel, wacMultiAddrCheckBox));
        // The third metadata argument for the mode row equals the display text of wacModeVector
        // index 0.
        storeComponentGroup(new ComponentGroup(this, wacModeComboBox, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_backACEnable", "WAC mode", "Primary WAC"), wacModeLabel, wacModeCheckBox));
        // Both address rows live in the main grid rather than in interAcPanel, so checkInterWAC
        // leaves them alone and only checkWACmode picks which one is shown.
        storeComponentGroup(new ComponentGroup(this, primaryWACAddrText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_ipv4Addr", "Primary WAC IP address", ""), primaryWACAddrLable, primaryWACAddrCheckBox));
        // The backup row's group is the second lookup target in checkWACmode; its value field is
        // the one compared against the primary field on save.
        storeComponentGroup(new ComponentGroup(this, backupWACAddrText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_ipv4AddrBack", "Backup WAC IP address", ""), backupWACAddrLable, backupWACAddrCheckBox));
        // This is the only call that uses the two-argument storeComponentGroup, with false first.
        // The same not-support flag string is applied to five rows: crypto, both client broadcast
        // thresholds, monitor AP and bond option.
        storeComponentGroup(false , new ComponentGroup(this, cryptoComboBox, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_cryptoEnable", "Crypto enable", ""), cryptoLable, cryptoCheckBox)
            .applyNotSupportFlag("WAC-1001"));
        // Roaming domain row, registered without check-event targets, since its field has no hint
        // label.
        storeComponentGroup(new ComponentGroup(this, roamingDomainText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain", "Roaming domain", ""), roamingDomainLable, roamingDomainCheckBox));
        // The range hint label is registered to follow this row's check events together with the
        // value field.
        storeComponentGroup(new ComponentGroup(this, roamingThreshold1Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamThresholdW", "Priority 1 Roaming threshold", ""), roamingThreshold1Label, roamingThreshold1CheckBox)
            .addListenCheckEventToEnableTarget(jLabel5));
        // This group for the row's panel is created but not passed to storeComponentGroup. Only
        // the text-field group above is stored for this row.
        new ComponentGroup(this, roamingThreshold1Panel, roamingThreshold1Label, roamingThreshold1CheckBox);
        // Both the panel around the field and its range hint are registered as targets of this
        // row's check events.
        storeComponentGroup(new ComponentGroup(this, broadcastThreshold1Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_staBcastThresholdW", "Priority 1 client broadcast threshold", ""), boardcastThreshold1Label, boardcastThreshold1CheckBox)
                .addListenCheckEventToEnableTarget(boardcastThreshold1Panel).addListenCheckEventToEnableTarget(jLabel12).applyNotSupportFlag("WAC-1001"));
        // Each numeric roaming row follows one pattern: the text-field group is stored with its
        // hint label added as a check-event target, then a second group is built around the row's
        // panel with the same label and selection box.
        storeComponentGroup(new ComponentGroup(this, roamingDiff1Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamDifferenceW", "Priority 1 Roaming difference", ""), roamingDiff1Label, roamingDiff1CheckBox)
                .addListenCheckEventToEnableTarget(jLabel6));
        // Same unstored panel group form as the one built for roamingThreshold1Panel, here for the
        // priority 1 difference row.
        new ComponentGroup(this, roamingDiff1Panel, roamingDiff1Label, roamingDiff1CheckBox);
        // Link quality follows the same pattern, with jLabel7 as the check-event target.
        storeComponentGroup(new ComponentGroup(this, roamingLinkQuality1Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamlinkQualityW", "Priority 1 Roaming link quality", ""), roamingLinkQuality1Label, roamingLinkQuality1CheckBox)
                .addListenCheckEventToEnableTarget(jLabel7));
        new ComponentGroup(this, roamingLinkQuality1Panel, roamingLinkQuality1Label,roamingLinkQuality1CheckBox);
        // As for priority 1, both the wrapping panel and the hint label follow the row's check
        // events, and the not-support flag is applied. No separate panel group is built for either
        // broadcast row.
        storeComponentGroup(new ComponentGroup(this, broadcastThreshold2Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_staBcastThreshold", "Priority 2 client broadcast threshold", ""), boardcastThreshold2Label, boardcastThreshold2CheckBox)
                .addListenCheckEventToEnableTarget(boardcastThreshold2Panel).addListenCheckEventToEnableTarget(jLabel13).applyNotSupportFlag("WAC-1001"));
        // Priority 2 roaming threshold, paired with jLabel11 and followed by its panel group.
        storeComponentGroup(new ComponentGroup(this, roamingThreshold2Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamThreshold", "Priority 2 Roaming threshold", ""), roamingThreshold2Label, roamingThreshold2CheckBox)
                .addListenCheckEventToEnableTarget(jLabel11));
        new ComponentGroup(this, roamingThreshold2Panel,roamingThreshold2Label, roamingThreshold2CheckBox);
        // Priority 2 difference, paired with jLabel10 and followed by its panel group.
        storeComponentGroup(new ComponentGroup(this, roamingDiff2Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamDifference", "Priority 2 Roaming difference", ""), roamingDiff2Label, roamingDiff2CheckBox)
                .addListenCheckEventToEnableTarget(jLabel10));
        new ComponentGroup(this, roamingDiff2Panel, roamingDiff2Label, roamingDiff2CheckBox);
        // Priority 2 link quality, paired with jLabel9 and followed by its panel group.
        storeComponentGroup(new ComponentGroup(this, roamingLinkQuality2Text, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamlinkQuality", "Priority 2 Roaming link quality", ""), roamingLinkQuality2Label, roamingLinkQuality2CheckBox)
                .addListenCheckEventToEnableTarget(jLabel9));
        new ComponentGroup(this, roamingLinkQuality2Panel, roamingLinkQuality2Label, roamingLinkQuality2CheckBox);
        // Interval row. jLabel8 carries the unit hint that follows this row's check events.
        storeComponentGroup(new ComponentGroup(this, roamingIntervalText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamCount", "Roaming stable interval", ""), roamingIntervalLabel, roamingIntervalCheckBox)
                .addListenCheckEventToEnableTarget(jLabel8));
        new ComponentGroup(this, roamingIntervalPanel, roamingIntervalLabel, roamingIntervalCheckBox);
        // Monitor AP follows the broadcast-row form: the panel and the hint are targets, the flag
        // is applied, and no separate panel group is built.
        storeComponentGroup(new ComponentGroup(this, monitorAPText, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_monitorThreshold", "Monitor AP threshold", ""), monitorAPLabel, monitorAPCheckBox)
                .addListenCheckEventToEnableTarget(monitorAPPanel).addListenCheckEventToEnableTarget(jLabel14).applyNotSupportFlag("WAC-1001"));
        // Last stored row. The bond combo box has no check-event targets.
        storeComponentGroup(new ComponentGroup(this, bondOptionComboBox, new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_board_bondEnable", "Bond option", ""), bondOptionLabel, bondOptionCheckBox)
            .applyNotSupportFlag("WAC-1001"));
    }


    /**
     * Overrides the superclass refresh hook. refreshUI is called from init and from the mode and
     * inter-WAC action handlers.
     */
    @Override
    protected void implementRefreshUI() {

        // The inter-WAC rows are refreshed before the address rows; the two steps work on
        // different components.
        checkInterWAC();
        checkWACmode();

    }

    /**
     * Reads only interWACCheckBox, so ticking interWACenableEnableCheckBox, the row's selection
     * box, does not change the nested rows.
     */
    private void checkInterWAC() {
        // interAcPanel holds the group ID, passphrase and multicast rows, and their children are
        // shown only while interWACCheckBox is ticked. Hidden children take no space in its
        // GridBagLayout.
        setAllChildComponentsVisible(interAcPanel, interWACCheckBox.isSelected());
    }

    private void checkWACmode() {
        // getSelectedIndex returns -1 when nothing is selected. That value fails the index-0 test
        // below and takes the else branch, which shows the primary row.
        int selectIndex = wacModeComboBox.getSelectedIndex();
        // Both lookups depend on the groups stored by createComponentVector, so init must store
        // them before its first refreshUI.
        ComponentGroup primaryWACComp = getComponentGroupViaValueComponment(primaryWACAddrText);
        ComponentGroup backupWACComp = getComponentGroupViaValueComponment(backupWACAddrText);
        // Index 0 is the first entry of wacModeVector, "Primary WAC". In that mode the primary
        // address row is hidden and the backup address row is shown; any other index does the
        // reverse. Reordering wacModeVector swaps which row each mode shows.
        if (selectIndex == 0) {
            // A new panel's model starts at index 0, so the refresh in init takes this branch: the
            // primary group gets the hide effect and the backup group the show effect.
            primaryWACComp.triggerHideEffect();
            backupWACComp.triggerShowEffect();
        } else {
            // Index 1, Backup WAC, lands here and shows the primary row instead.
            primaryWACComp.triggerShowEffect();
            backupWACComp.triggerHideEffect();
        }
    }



    /**
     * Resets only these text fields. Combo boxes, check boxes, the passphrase, the multicast
     * address and the primary address keep their current content.
     */
    @Override
    public void cleanDataItems() {
        // setText works on a disabled field, because disabling blocks typing and not programmatic
        // changes. The group ID gets a fixed non-empty default.
        wacGroupIDText.setText("MOXA");
        // Reset to the exact prefix that roamingDomainTextKeyReleased enforces.
        roamingDomainText.setText("FF:90:E8:");
        // Left blank. If the primary address is also blank while its row is shown, the equality
        // check in onSaveActionTrigger blocks the save.
        backupWACAddrText.setText("");
        // 3 is the lowest value the interval verifier accepts. Read as 50 ms steps, that is 150
        // ms.
        roamingIntervalText.setText("3");
        // -35 is the upper end of the -100 to -35 dBm range that the threshold verifiers accept.
        broadcastThreshold1Text.setText("-35");
        roamingThreshold1Text.setText("-35");
        // 0 is the lower end of the 0 to 30 dB range.
        roamingDiff1Text.setText("0");
        // 20 lies inside the 0 to 70 range checked for link quality.
        roamingLinkQuality1Text.setText("20");
        // Priority 2 fields get the same defaults as priority 1: -35 for both thresholds, 0 for
        // the difference and 20 for link quality.
        broadcastThreshold2Text.setText("-35");
        roamingThreshold2Text.setText("-35");
        roamingDiff2Text.setText("0");
        roamingLinkQuality2Text.setText("20");
        // 10 lies inside the 0 to 70 range checked for the monitor AP threshold.
        monitorAPText.setText("10");
    }
 

    /**
     * Creates every widget, sets its sizes, documents, verifiers and listeners, and adds it to the
     * main grid or to one of the nested panels. It must finish before init runs, and it leaves the
     * final text defaults to cleanDataItems.
     */
    private void initComponents() {

        // Every field is assigned before any is configured, so the setup below can refer to any
        // widget, including listeners that reach other fields.
        jSeparator1 = new JSeparator();
        cryptoComboBox = new JComboBox<>();
        interWACenableLabel = new JLabel();
        cryptoLable = new JLabel();
        backupWACAddrLable = new JLabel();
        roamingDomainLable = new JLabel();
        wacModeLabel = new JLabel();
        wacModeComboBox = new JComboBox<>();
        roamingThreshold1Label = new JLabel();
        roamingDiff1Label = new JLabel();
        roamingLinkQuality1Label = new JLabel();
        roamingIntervalLabel = new JLabel();
        bondOptionLabel = new JLabel();
        bondOptionComboBox = new JComboBox<>();
        roamingThreshold2Label = new JLabel();
        roamingDiff2Label = new JLabel();
        roamingLinkQuality2Label = new JLabel();
        interWACenableEnableCheckBox = new JCheckBox();
        wacModeCheckBox = new JCheckBox();
        backupWACAddrCheckBox = new JCheckBox();
        cryptoCheckBox = new JCheckBox();
        roamingDomainCheckBox = new JCheckBox();
        roamingThreshold1CheckBox = new JCheckBox();
        roamingDiff1CheckBox = new JCheckBox();
        roamingLinkQuality1CheckBox = new JCheckBox();
        roamingThreshold2CheckBox = new JCheckBox();
        roamingDiff2CheckBox = new JCheckBox();
        roamingLinkQuality2CheckBox = new JCheckBox();
        roamingIntervalCheckBox = new JCheckBox();
        bondOptionCheckBox = new JCheckBox();
        roamingThreshold1Panel = new JPanel();
        roamingThreshold1Text = new JTextField();
        jPanel3 = new JPanel();
        jLabel5 = new JLabel();
        roamingDiff1Panel = new JPanel();
        roamingDiff1Text = new JTextField();
        jPanel5 = new JPanel();
        jLabel6 = new JLabel();
        roamingLinkQuality1Panel = new JPanel();
        roamingLinkQuality1Text = new JTextField();
        jPanel7 = new JPanel();
        jLabel7 = new JLabel();
        roamingIntervalPanel = new JPanel();
        roamingIntervalText = new JTextField();
        jPanel9 = new JPanel();
        jLabel8 = new JLabel();
        roamingDiff2Panel = new JPanel();
        roamingDiff2Text = new JTextField();
        jPanel11 = new JPanel();
        jLabel10 = new JLabel();
        roamingThreshold2Panel = new JPanel();
        roamingThreshold2Text = new JTextField();
        jPanel15 = new JPanel();
        jLabel11 = new JLabel();
        roamingLinkQuality2Panel = new JPanel();
        roamingLinkQuality2Text = new JTextField();
        jPanel17 = new JPanel();
        jLabel9 = new JLabel();
        interAcPanel = new JPanel();
        wacGroupIDCheckBox = new JCheckBox();
        wacPSKCheckBox = new JCheckBox();
        wacMultiAddrCheckBox = new JCheckBox();
        wacMultiAddrText = new JTextField();
        wacMultiAddrLabel = new JLabel();
        wacPSKText = new JPasswordField();
        wacPSKLabel = new JLabel();
        wacGroupIDText = new JTextField();
        wacGroupIDLabel = new JLabel();
        AlignmentLabel1 = new Label();
        boardcastThreshold1CheckBox = new JCheckBox();
        boardcastThreshold1Label = new JLabel();
        boardcastThreshold1Panel = new JPanel();
        broadcastThreshold1Text = new JTextField();
        jPanel4 = new JPanel();
        jLabel12 = new JLabel();
        boardcastThreshold2Label = new JLabel();
        boardcastThreshold2Panel = new JPanel();
        broadcastThreshold2Text = new JTextField();
        jPanel6 = new JPanel();
        jLabel13 = new JLabel();
        boardcastThreshold2CheckBox = new JCheckBox();
        monitorAPCheckBox = new JCheckBox();
        monitorAPLabel = new JLabel();
        monitorAPPanel = new JPanel();
        monitorAPText = new JTextField();
        jPanel18 = new JPanel();
        jLabel14 = new JLabel();
        roamingDomainText = new JTextField();
        backupWACAddrText = new JTextField();
        primaryWACAddrLable = new JLabel();
        primaryWACAddrCheckBox = new JCheckBox();
        primaryWACAddrText = new JTextField();
        interWACCheckBox = new JCheckBox();
        AlignmentLabel = new Label();
        selectAllPanel = new JPanel();
        selectedAllLabel = new JLabel();
        selectedAllCheckBox = new JCheckBox();
        AlignmentLabel2 = new Label();
        // One constraints variable is reused. Each placement assigns a new GridBagConstraints, and
        // GridBagLayout keeps its own copy on add, so later edits to the variable do not move
        // widgets already placed.
        GridBagConstraints gridBagConstraints;

        setAutoscrolls(true);
        // The large maximum lets an enclosing container stretch the panel. The filler in row 19
        // takes up the extra space.
        setMaximumSize(new Dimension(9999, 9999));
        // Minimum and preferred sizes are both 592 by 900, so a container that respects the
        // minimum will not shrink the panel below that.
        setMinimumSize(new Dimension(592, 900));
        setPreferredSize(new Dimension(592, 900));
        // Mouse clicks on the panel's empty area do not move focus to the panel.
        setRequestFocusEnabled(false);
        // Main grid: column 0 holds the check boxes, column 1 the labels and column 2 the values.
        // Rows run 0 select-all, 1 inter WAC, 2 interAcPanel, 3 mode, 4 primary, 5 backup, 6
        // crypto, 7 roaming domain, 8 to 11 priority 1, 12 to 15 priority 2, 16 interval, 17
        // monitor AP, 18 bond, and 19 a filler.
        setLayout(new GridBagLayout());

        cryptoComboBox.setModel(new DefaultComboBoxModel<>(cryptoVector));
        // Equal minimum, preferred and maximum sizes fix the combo box at 100 by 21. GridBagLayout
        // sizes from preferred and minimum, so without a fill setting it does not widen the box.
        cryptoComboBox.setMaximumSize(new Dimension(100, 21));
        cryptoComboBox.setMinimumSize(new Dimension(100, 21));
        cryptoComboBox.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Value cells use a right inset of 2 and label cells a right inset of 50, so each label is
        // followed by a gap of 50 plus 10, or 60 pixels, before its value cell's content.
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(cryptoComboBox, gridBagConstraints);

        // Labels are fixed at 220 by 25. With left and right insets of 10 and 50, column 1 is at
        // least 280 pixels wide, and with top and bottom insets of 10 each row is at least 45
        // pixels tall.
        interWACenableLabel.setText("Inter WAC enable");
        interWACenableLabel.setMaximumSize(new Dimension(220, 25));
        interWACenableLabel.setMinimumSize(new Dimension(220, 25));
        interWACenableLabel.setName(""); // NOI18N
        interWACenableLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(interWACenableLabel, gridBagConstraints);

        cryptoLable.setText("Crypto enable");
        cryptoLable.setMaximumSize(new Dimension(220, 25));
        cryptoLable.setMinimumSize(new Dimension(220, 25));
        cryptoLable.setName(""); // NOI18N
        cryptoLable.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(cryptoLable, gridBagConstraints);

        backupWACAddrLable.setText("Backup WAC IP address");
        backupWACAddrLable.setMaximumSize(new Dimension(220, 25));
        backupWACAddrLable.setMinimumSize(new Dimension(220, 25));
        backupWACAddrLable.setName(""); // NOI18N
        backupWACAddrLable.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(backupWACAddrLable, gridBagConstraints);

        roamingDomainLable.setText("Roaming domain");
        roamingDomainLable.setMaximumSize(new Dimension(220, 25));
        roamingDomainLable.setMinimumSize(new Dimension(220, 25));
        roamingDomainLable.setName(""); // NOI18N
        roamingDomainLable.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingDomainLable, gridBagConstraints);

        wacModeLabel.setText("WAC mode");
        wacModeLabel.setMaximumSize(new Dimension(220, 25));
        wacModeLabel.setMinimumSize(new Dimension(220, 25));
        wacModeLabel.setName(""); // NOI18N
        wacModeLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(wacModeLabel, gridBagConstraints);

        // Installing the model selects index 0, Primary WAC, which is what the first checkWACmode
        // sees.
        wacModeComboBox.setModel(new DefaultComboBoxModel<>(wacModeVector));
        wacModeComboBox.setMaximumSize(new Dimension(100, 21));
        wacModeComboBox.setMinimumSize(new Dimension(100, 21));
        wacModeComboBox.setPreferredSize(new Dimension(100, 21));
        // The listener is attached after setModel, so installing the model cannot reach refreshUI
        // while initComponents is still running and no groups are stored yet.
        wacModeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                wacModeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(wacModeComboBox, gridBagConstraints);

        roamingThreshold1Label.setText("Priority 1 roaming threshold");
        roamingThreshold1Label.setToolTipText("");
        roamingThreshold1Label.setMaximumSize(new Dimension(220, 25));
        roamingThreshold1Label.setMinimumSize(new Dimension(220, 25));
        roamingThreshold1Label.setName(""); // NOI18N
        roamingThreshold1Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingThreshold1Label, gridBagConstraints);

        roamingDiff1Label.setText("Priority 1 roaming difference");
        roamingDiff1Label.setMaximumSize(new Dimension(220, 25));
        roamingDiff1Label.setMinimumSize(new Dimension(220, 25));
        roamingDiff1Label.setName(""); // NOI18N
        roamingDiff1Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingDiff1Label, gridBagConstraints);

        roamingLinkQuality1Label.setText("Priority 1 roaming link quality");
        roamingLinkQuality1Label.setMaximumSize(new Dimension(220, 25));
        roamingLinkQuality1Label.setMinimumSize(new Dimension(220, 25));
        roamingLinkQuality1Label.setName(""); // NOI18N
        roamingLinkQuality1Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingLinkQuality1Label, gridBagConstraints);

        roamingIntervalLabel.setText("Roaming stable interval");
        roamingIntervalLabel.setMaximumSize(new Dimension(220, 25));
        roamingIntervalLabel.setMinimumSize(new Dimension(220, 25));
        roamingIntervalLabel.setName(""); // NOI18N
        roamingIntervalLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingIntervalLabel, gridBagConstraints);

        bondOptionLabel.setText("Bond option");
        bondOptionLabel.setMaximumSize(new Dimension(220, 25));
        bondOptionLabel.setMinimumSize(new Dimension(220, 25));
        bondOptionLabel.setName(""); // NOI18N
        bondOptionLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(bondOptionLabel, gridBagConstraints);

        bondOptionComboBox.setModel(new DefaultComboBoxModel<>(bondOptionVector));
        bondOptionComboBox.setMaximumSize(new Dimension(100, 21));
        bondOptionComboBox.setMinimumSize(new Dimension(100, 21));
        bondOptionComboBox.setName(""); // NOI18N
        bondOptionComboBox.setPreferredSize(new Dimension(100, 21));
        // The handler reached from here is empty, so picking a bond option changes nothing else on
        // the panel.
        bondOptionComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bondOptionComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(bondOptionComboBox, gridBagConstraints);

        roamingThreshold2Label.setText("Priority 2 roaming threshold");
        roamingThreshold2Label.setMaximumSize(new Dimension(220, 25));
        roamingThreshold2Label.setMinimumSize(new Dimension(220, 25));
        roamingThreshold2Label.setName(""); // NOI18N
        roamingThreshold2Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingThreshold2Label, gridBagConstraints);

        roamingDiff2Label.setText("Priority 2 roaming difference");
        roamingDiff2Label.setMaximumSize(new Dimension(220, 25));
        roamingDiff2Label.setMinimumSize(new Dimension(220, 25));
        roamingDiff2Label.setName(""); // NOI18N
        roamingDiff2Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingDiff2Label, gridBagConstraints);

        roamingLinkQuality2Label.setText("Priority 2 roaming link quality");
        roamingLinkQuality2Label.setMaximumSize(new Dimension(220, 25));
        roamingLinkQuality2Label.setMinimumSize(new Dimension(220, 25));
        roamingLinkQuality2Label.setName(""); // NOI18N
        roamingLinkQuality2Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingLinkQuality2Label, gridBagConstraints);

        // Column-0 selection boxes are added without text; the meaning of each comes from the
        // label in column 1 of the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(interWACenableEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(wacModeCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(backupWACAddrCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(cryptoCheckBox, gridBagConstraints);

        roamingDomainCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roamingDomainCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDomainCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingThreshold1CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDiff1CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingLinkQuality1CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingThreshold2CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDiff2CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingLinkQuality2CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingIntervalCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(bondOptionCheckBox, gridBagConstraints);

    
        roamingThreshold1Panel.setCursor(
            new Cursor(Cursor.DEFAULT_CURSOR)
        );
        roamingThreshold1Panel.setMaximumSize(new Dimension(220, 21));
        roamingThreshold1Panel.setMinimumSize(new Dimension(220, 21));
        roamingThreshold1Panel.setName("");
        roamingThreshold1Panel.setPreferredSize(new Dimension(220, 21));
        // BoxLayout on LINE_AXIS lays the field, spacer and hint left to right and honours the
        // maximum sizes set on each of them.
        roamingThreshold1Panel.setLayout(new BoxLayout(roamingThreshold1Panel, BoxLayout.LINE_AXIS));

        // A limit of 4 characters fits "-100", the longest value in the -100 to -35 range.
        roamingThreshold1Text.setDocument(new LenghtLimitedDoc(4));
        // This design-time text is replaced by cleanDataItems during construction.
        roamingThreshold1Text.setText("-75");
        roamingThreshold1Text.setToolTipText("");
        // As an InputVerifier, the range check runs when focus is about to leave the field.
        roamingThreshold1Text.setInputVerifier(new TextRangeVerifyer(-100, -35));
        roamingThreshold1Text.setMaximumSize(new Dimension(100, 21));
        roamingThreshold1Text.setMinimumSize(new Dimension(100, 21));
        roamingThreshold1Text.setPreferredSize(new Dimension(100, 21));
        // Pressing Enter in the field fires an action event, and the handler it reaches is empty.
        roamingThreshold1Text.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                roamingThreshold1TextActionPerformed(evt);
            }
        });
        roamingThreshold1Panel.add(roamingThreshold1Text);

        // Empty 10 by 21 spacer that separates the value field from its hint label in the row's
        // box layout.
        jPanel3.setMaximumSize(new Dimension(10, 21));
        jPanel3.setMinimumSize(new Dimension(10, 21));
        jPanel3.setPreferredSize(new Dimension(10, 21));

        // The gap has a preferred size of 10 by 21 and no content.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );

        roamingThreshold1Panel.add(jPanel3);

        // The hint text must match the verifier range on roamingThreshold1Text; change both
        // together.
        jLabel5.setText("(-100 to -35 dBm)");
        jLabel5.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel5.setMaximumSize(new Dimension(120, 18));
        jLabel5.setMinimumSize(new Dimension(120, 18));
        jLabel5.setPreferredSize(new Dimension(120, 18));

        roamingThreshold1Panel.add(jLabel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingThreshold1Panel, gridBagConstraints);

        roamingDiff1Panel.setMaximumSize(new Dimension(200, 21));
        roamingDiff1Panel.setMinimumSize(new Dimension(200, 21));
        roamingDiff1Panel.setPreferredSize(new Dimension(200, 21));
        roamingDiff1Panel.setLayout(new BoxLayout(roamingDiff1Panel, BoxLayout.LINE_AXIS));

        // Two characters fit "30", the highest value in 0 to 30.
        roamingDiff1Text.setDocument(new LenghtLimitedDoc(2));
        roamingDiff1Text.setInputVerifier(new TextRangeVerifyer(0, 30));
        roamingDiff1Text.setMaximumSize(new Dimension(100, 21));
        roamingDiff1Text.setMinimumSize(new Dimension(100, 21));
        roamingDiff1Text.setPreferredSize(new Dimension(100, 21));
        roamingDiff1Panel.add(roamingDiff1Text);

        // jPanel5 gets no preferred size of its own; its GroupLayout gaps of 10 and 21 give it
        // that preferred size.
        jPanel5.setMaximumSize(new Dimension(10, 21));
        jPanel5.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        roamingDiff1Panel.add(jPanel5);

        // Must match the 0 to 30 verifier range on roamingDiff1Text.
        jLabel6.setText("(0 to 30 dB)");
        jLabel6.setMaximumSize(new Dimension(100, 28));
        roamingDiff1Panel.add(jLabel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDiff1Panel, gridBagConstraints);

        // The link quality panel is 160 wide, narrower than the 220 of the threshold panels, since
        // its hint is the short "/ 70".
        roamingLinkQuality1Panel.setMaximumSize(new Dimension(160, 21));
        roamingLinkQuality1Panel.setMinimumSize(new Dimension(160, 21));
        roamingLinkQuality1Panel.setPreferredSize(new Dimension(160, 21));
        roamingLinkQuality1Panel.setLayout(new BoxLayout(roamingLinkQuality1Panel, BoxLayout.LINE_AXIS));

        // Two characters fit "70", the highest value in 0 to 70.
        roamingLinkQuality1Text.setDocument(new LenghtLimitedDoc(2));
        roamingLinkQuality1Text.setInputVerifier(new TextRangeVerifyer(0, 70));
        roamingLinkQuality1Text.setMaximumSize(new Dimension(100, 21));
        roamingLinkQuality1Text.setMinimumSize(new Dimension(100, 21));
        roamingLinkQuality1Text.setPreferredSize(new Dimension(100, 21));
        roamingLinkQuality1Panel.add(roamingLinkQuality1Text);

        jPanel7.setMaximumSize(new Dimension(10, 21));
        jPanel7.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        roamingLinkQuality1Panel.add(jPanel7);

        // The "/ 70" hint matches the upper bound of the 0 to 70 verifier.
        jLabel7.setText("/ 70");
        roamingLinkQuality1Panel.add(jLabel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingLinkQuality1Panel, gridBagConstraints);

        roamingIntervalPanel.setMaximumSize(new Dimension(160, 21));
        roamingIntervalPanel.setMinimumSize(new Dimension(160, 21));
        roamingIntervalPanel.setPreferredSize(new Dimension(160, 21));
        roamingIntervalPanel.setLayout(new BoxLayout(roamingIntervalPanel, BoxLayout.LINE_AXIS));

        // Three characters leave room for 10, the two-digit top of the 3 to 10 range.
        roamingIntervalText.setDocument(new LenghtLimitedDoc(3));
        // The hint "* 50 ms" reads the value as a count of 50 ms steps, so the accepted 3 to 10
        // spans 150 to 500 ms.
        roamingIntervalText.setInputVerifier(new TextRangeVerifyer(3, 10));
        roamingIntervalText.setMaximumSize(new Dimension(100, 21));
        roamingIntervalText.setMinimumSize(new Dimension(100, 21));
        roamingIntervalText.setPreferredSize(new Dimension(100, 21));
        roamingIntervalPanel.add(roamingIntervalText);

        jPanel9.setMaximumSize(new Dimension(10, 21));
        jPanel9.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        roamingIntervalPanel.add(jPanel9);

        jLabel8.setText("* 50 ms");
        roamingIntervalPanel.add(jLabel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingIntervalPanel, gridBagConstraints);

        roamingDiff2Panel.setMaximumSize(new Dimension(200, 21));
        roamingDiff2Panel.setMinimumSize(new Dimension(200, 21));
        roamingDiff2Panel.setPreferredSize(new Dimension(200, 21));
        roamingDiff2Panel.setLayout(new BoxLayout(roamingDiff2Panel, BoxLayout.LINE_AXIS));

        // Must match the 0 to 30 hint on jLabel10.
        roamingDiff2Text.setInputVerifier(new TextRangeVerifyer(0, 30));
        roamingDiff2Text.setMaximumSize(new Dimension(100, 21));
        roamingDiff2Text.setMinimumSize(new Dimension(100, 21));
        roamingDiff2Text.setPreferredSize(new Dimension(100, 21));
        roamingDiff2Panel.add(roamingDiff2Text);

        jPanel11.setMaximumSize(new Dimension(10, 21));
        jPanel11.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        roamingDiff2Panel.add(jPanel11);

        jLabel10.setText("(0 to 30 dB)");
        roamingDiff2Panel.add(jLabel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDiff2Panel, gridBagConstraints);

        roamingThreshold2Panel.setMaximumSize(new Dimension(220, 21));
        roamingThreshold2Panel.setMinimumSize(new Dimension(220, 21));
        roamingThreshold2Panel.setPreferredSize(new Dimension(220, 21));
        roamingThreshold2Panel.setLayout(new BoxLayout(roamingThreshold2Panel, BoxLayout.LINE_AXIS));

        // Four characters fit -100, as on the priority 1 field.
        roamingThreshold2Text.setDocument(new LenghtLimitedDoc(4));
        // Same -100 to -35 range as priority 1. jLabel11 repeats it as text.
        roamingThreshold2Text.setInputVerifier(new TextRangeVerifyer(-100, -35));
        roamingThreshold2Text.setMaximumSize(new Dimension(100, 21));
        roamingThreshold2Text.setMinimumSize(new Dimension(100, 21));
        roamingThreshold2Text.setPreferredSize(new Dimension(100, 21));
        roamingThreshold2Panel.add(roamingThreshold2Text);

        jPanel15.setMaximumSize(new Dimension(10, 21));
        jPanel15.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        roamingThreshold2Panel.add(jPanel15);

        jLabel11.setText("(-100 to -35 dBm)");
        jLabel11.setMaximumSize(new Dimension(120, 18));
        jLabel11.setMinimumSize(new Dimension(120, 18));
        jLabel11.setPreferredSize(new Dimension(120, 18));
        roamingThreshold2Panel.add(jLabel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingThreshold2Panel, gridBagConstraints);

        roamingLinkQuality2Panel.setMaximumSize(new Dimension(160, 21));
        roamingLinkQuality2Panel.setMinimumSize(new Dimension(160, 21));
        roamingLinkQuality2Panel.setPreferredSize(new Dimension(160, 21));
        roamingLinkQuality2Panel.setLayout(new BoxLayout(roamingLinkQuality2Panel, BoxLayout.LINE_AXIS));

        // Two characters fit 70, the top of the 0 to 70 range.
        roamingLinkQuality2Text.setDocument(new LenghtLimitedDoc(2));
        roamingLinkQuality2Text.setInputVerifier(new TextRangeVerifyer(0, 70));
        roamingLinkQuality2Text.setMaximumSize(new Dimension(100, 21));
        roamingLinkQuality2Text.setMinimumSize(new Dimension(100, 21));
        roamingLinkQuality2Text.setPreferredSize(new Dimension(100, 21));
        roamingLinkQuality2Panel.add(roamingLinkQuality2Text);

        jPanel17.setMaximumSize(new Dimension(10, 21));
        jPanel17.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel17Layout = new GroupLayout(jPanel17);
        jPanel17.setLayout(jPanel17Layout);
        jPanel17Layout.setHorizontalGroup(
            jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel17Layout.setVerticalGroup(
            jPanel17Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        roamingLinkQuality2Panel.add(jPanel17);

        jLabel9.setText("/ 70");
        roamingLinkQuality2Panel.add(jLabel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingLinkQuality2Panel, gridBagConstraints);

        // The inner grid's rows are 0 for group ID, 1 for passphrase and 2 for the multicast
        // address.
        interAcPanel.setLayout(new GridBagLayout());

        wacGroupIDCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                wacGroupIDCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        interAcPanel.add(wacGroupIDCheckBox, gridBagConstraints);

        wacPSKCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                wacPSKCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        interAcPanel.add(wacPSKCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        interAcPanel.add(wacMultiAddrCheckBox, gridBagConstraints);

        // 15 characters fit the longest dotted IPv4 text: four three-digit parts plus three dots,
        // 4 times 3 plus 3.
        wacMultiAddrText.setDocument(new LenghtLimitedDoc(15));
        // This field starts disabled, as do the passphrase, group ID, roaming domain and both
        // address fields; the numeric fields are left enabled.
        wacMultiAddrText.setEnabled(false);
        wacMultiAddrText.setInputVerifier(new IpAddressVerifyer(true));
        wacMultiAddrText.setMaximumSize(new Dimension(200, 21));
        wacMultiAddrText.setMinimumSize(new Dimension(200, 21));
        wacMultiAddrText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        interAcPanel.add(wacMultiAddrText, gridBagConstraints);

        wacMultiAddrLabel.setText("WAC group multicast IP");
        wacMultiAddrLabel.setMaximumSize(new Dimension(220, 25));
        wacMultiAddrLabel.setMinimumSize(new Dimension(220, 25));
        wacMultiAddrLabel.setName(""); // NOI18N
        wacMultiAddrLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        interAcPanel.add(wacMultiAddrLabel, gridBagConstraints);

        // Typing is capped at 64 characters, while the verifier accepts lengths from 8 to 63.
        wacPSKText.setDocument(new LenghtLimitedDoc(64));
        wacPSKText.setEnabled(false);
        wacPSKText.setInputVerifier(new TextLengthVerifyer(8, 63, false));
        wacPSKText.setMaximumSize(new Dimension(200, 21));
        wacPSKText.setMinimumSize(new Dimension(200, 21));
        wacPSKText.setName(""); // NOI18N
        wacPSKText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        interAcPanel.add(wacPSKText, gridBagConstraints);

        wacPSKLabel.setText("WAC passphrase");
        wacPSKLabel.setMaximumSize(new Dimension(220, 25));
        wacPSKLabel.setMinimumSize(new Dimension(220, 25));
        wacPSKLabel.setName(""); // NOI18N
        wacPSKLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        interAcPanel.add(wacPSKLabel, gridBagConstraints);

        // Group ID typing is capped at 32 characters.
        wacGroupIDText.setDocument(new LenghtLimitedDoc(32));
        wacGroupIDText.setEnabled(false);
        // With no popup menu of its own and inheritsPopupMenu set, the field shows its parent's
        // popup menu.
        wacGroupIDText.setInheritsPopupMenu(true);
        wacGroupIDText.setInputVerifier(new TextLengthVerifyer(1, false));
        wacGroupIDText.setMaximumSize(new Dimension(200, 21));
        wacGroupIDText.setMinimumSize(new Dimension(200, 21));
        wacGroupIDText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        interAcPanel.add(wacGroupIDText, gridBagConstraints);

        wacGroupIDLabel.setText("WAC group ID");
        wacGroupIDLabel.setMaximumSize(new Dimension(220, 25));
        wacGroupIDLabel.setMinimumSize(new Dimension(220, 25));
        wacGroupIDLabel.setName(""); // NOI18N
        wacGroupIDLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        interAcPanel.add(wacGroupIDLabel, gridBagConstraints);

        AlignmentLabel1.setAlignment(java.awt.Label.CENTER);
        // Same matching system colours as AlignmentLabel, so this filler shows nothing either.
        AlignmentLabel1.setBackground(SystemColor.control);
        AlignmentLabel1.setEnabled(false);
        AlignmentLabel1.setForeground(SystemColor.control);
        AlignmentLabel1.setMaximumSize(new Dimension(4, 22));
        AlignmentLabel1.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel1.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Same weighted-filler arrangement inside interAcPanel, keeping its three rows packed to
        // the top left.
        interAcPanel.add(AlignmentLabel1, gridBagConstraints);

        // No insets are set on this cell, so the nested rows' own insets supply the spacing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // interAcPanel occupies row 2 and spans all three columns of the main grid. Its inner grid
        // repeats the check box, label and value column order.
        add(interAcPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(boardcastThreshold1CheckBox, gridBagConstraints);

        boardcastThreshold1Label.setText("Priority 1 client broadcast threshold");
        boardcastThreshold1Label.setToolTipText("");
        boardcastThreshold1Label.setMaximumSize(new Dimension(220, 25));
        boardcastThreshold1Label.setMinimumSize(new Dimension(220, 25));
        boardcastThreshold1Label.setName(""); // NOI18N
        boardcastThreshold1Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(boardcastThreshold1Label, gridBagConstraints);

        boardcastThreshold1Panel.setCursor(
            new Cursor(Cursor.DEFAULT_CURSOR)
        );
        // This panel has no size limits, so BoxLayout derives its preferred size from its
        // children: 100 for the field plus 10 for the spacer plus 120 for the hint gives 230 wide,
        // and the tallest child gives 21 high.
        boardcastThreshold1Panel.setLayout(new BoxLayout(boardcastThreshold1Panel, BoxLayout.LINE_AXIS));

        // Same 4-character limit and -100 to -35 range as the roaming thresholds.
        broadcastThreshold1Text.setDocument(new LenghtLimitedDoc(4));
        // Replaced by "-35" in cleanDataItems during construction.
        broadcastThreshold1Text.setText("-75");
        broadcastThreshold1Text.setToolTipText("");
        broadcastThreshold1Text.setInputVerifier(new TextRangeVerifyer(-100, -35));
        broadcastThreshold1Text.setMaximumSize(new Dimension(100, 21));
        broadcastThreshold1Text.setMinimumSize(new Dimension(100, 21));
        broadcastThreshold1Text.setPreferredSize(new Dimension(100, 21));
        broadcastThreshold1Text.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                broadcastThreshold1TextActionPerformed(evt);
            }
        });
        boardcastThreshold1Panel.add(broadcastThreshold1Text);

        jPanel4.setMaximumSize(new Dimension(10, 21));
        jPanel4.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        boardcastThreshold1Panel.add(jPanel4);

        jLabel12.setText("(-100 to -35 dBm)");
        jLabel12.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel12.setMaximumSize(new Dimension(120, 18));
        jLabel12.setMinimumSize(new Dimension(120, 18));
        jLabel12.setPreferredSize(new Dimension(120, 18));
        boardcastThreshold1Panel.add(jLabel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(boardcastThreshold1Panel, gridBagConstraints);

        boardcastThreshold2Label.setText("Priority 2 client broadcast threshold");
        boardcastThreshold2Label.setToolTipText("");
        boardcastThreshold2Label.setMaximumSize(new Dimension(220, 25));
        boardcastThreshold2Label.setMinimumSize(new Dimension(220, 25));
        boardcastThreshold2Label.setName(""); // NOI18N
        boardcastThreshold2Label.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(boardcastThreshold2Label, gridBagConstraints);

        boardcastThreshold2Panel.setCursor(
            new Cursor(Cursor.DEFAULT_CURSOR)
        );
        // Same unconstrained sizing as boardcastThreshold1Panel, so it also prefers 230 by 21.
        boardcastThreshold2Panel.setLayout(new BoxLayout(boardcastThreshold2Panel, BoxLayout.LINE_AXIS));

        broadcastThreshold2Text.setDocument(new LenghtLimitedDoc(4));
        broadcastThreshold2Text.setInputVerifier(new TextRangeVerifyer(-100, -35));
        broadcastThreshold2Text.setMaximumSize(new Dimension(100, 21));
        broadcastThreshold2Text.setMinimumSize(new Dimension(100, 21));
        broadcastThreshold2Text.setPreferredSize(new Dimension(100, 21));
        boardcastThreshold2Panel.add(broadcastThreshold2Text);

        jPanel6.setMaximumSize(new Dimension(10, 21));
        jPanel6.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        boardcastThreshold2Panel.add(jPanel6);

        jLabel13.setText("(-100 to -35 dBm)");
        jLabel13.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel13.setMaximumSize(new Dimension(120, 18));
        jLabel13.setMinimumSize(new Dimension(120, 18));
        jLabel13.setPreferredSize(new Dimension(120, 18));
        boardcastThreshold2Panel.add(jLabel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(boardcastThreshold2Panel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(boardcastThreshold2CheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(monitorAPCheckBox, gridBagConstraints);

        monitorAPLabel.setText("Monitor AP threshold");
        monitorAPLabel.setMaximumSize(new Dimension(220, 25));
        monitorAPLabel.setMinimumSize(new Dimension(220, 25));
        monitorAPLabel.setName(""); // NOI18N
        monitorAPLabel.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(monitorAPLabel, gridBagConstraints);

        // Fixed at 160 by 21, the same as the link quality panels, since its hint is also "/ 70".
        monitorAPPanel.setMaximumSize(new Dimension(160, 21));
        monitorAPPanel.setMinimumSize(new Dimension(160, 21));
        monitorAPPanel.setPreferredSize(new Dimension(160, 21));
        monitorAPPanel.setLayout(new BoxLayout(monitorAPPanel, BoxLayout.LINE_AXIS));

        monitorAPText.setDocument(new LenghtLimitedDoc(2));
        // The range 0 to 70 matches the "/ 70" hint on jLabel14. The 2-character document fits
        // "70".
        monitorAPText.setInputVerifier(new TextRangeVerifyer(0, 70));
        monitorAPText.setMaximumSize(new Dimension(100, 21));
        monitorAPText.setMinimumSize(new Dimension(100, 21));
        monitorAPText.setPreferredSize(new Dimension(100, 21));
        monitorAPPanel.add(monitorAPText);

        jPanel18.setMaximumSize(new Dimension(10, 21));
        jPanel18.setMinimumSize(new Dimension(10, 21));
        GroupLayout jPanel18Layout = new GroupLayout(jPanel18);
        jPanel18.setLayout(jPanel18Layout);
        jPanel18Layout.setHorizontalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );
        jPanel18Layout.setVerticalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        monitorAPPanel.add(jPanel18);

        jLabel14.setText("/ 70");
        monitorAPPanel.add(jLabel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(monitorAPPanel, gridBagConstraints);

        // 32 characters, of which the fixed prefix FF:90:E8: takes 9, leave 23 for the rest of the
        // domain text.
        roamingDomainText.setDocument(new LenghtLimitedDoc(32));
        roamingDomainText.setEnabled(false);
        roamingDomainText.setInheritsPopupMenu(true);
        // The key listener below also requires the text to start with the prefix "FF:90:E8:".
        roamingDomainText.setInputVerifier(new MacAddressVerifyer(true));
        roamingDomainText.setMaximumSize(new Dimension(200, 21));
        roamingDomainText.setMinimumSize(new Dimension(200, 21));
        roamingDomainText.setPreferredSize(new Dimension(200, 21));
        // keyReleased runs after the key's edit is in the document, so the handler sees the
        // changed text.
        roamingDomainText.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                roamingDomainTextKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        // In a row whose height comes from the 25-pixel label plus 20 pixels of insets, 45 in all,
        // the 21-pixel field with its own 20 pixels of insets fills 41, and NORTHWEST leaves the 4
        // spare pixels below it instead of splitting them 2 and 2.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDomainText, gridBagConstraints);

        // The field is capped at 32 characters and starts disabled, like the primary address
        // field.
        backupWACAddrText.setDocument(new LenghtLimitedDoc(32));
        backupWACAddrText.setEnabled(false);
        backupWACAddrText.setInheritsPopupMenu(true);
        // The verifier is constructed the same way as the ones on the primary address and
        // multicast fields.
        backupWACAddrText.setInputVerifier(new IpAddressVerifyer(true));
        backupWACAddrText.setMaximumSize(new Dimension(200, 21));
        backupWACAddrText.setMinimumSize(new Dimension(200, 21));
        backupWACAddrText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        // Anchored the same way as the roaming domain field.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(backupWACAddrText, gridBagConstraints);

        primaryWACAddrLable.setText("Primary WAC IP address");
        primaryWACAddrLable.setMaximumSize(new Dimension(220, 25));
        primaryWACAddrLable.setMinimumSize(new Dimension(220, 25));
        primaryWACAddrLable.setName(""); // NOI18N
        primaryWACAddrLable.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryWACAddrLable, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(primaryWACAddrCheckBox, gridBagConstraints);

        primaryWACAddrText.setDocument(new LenghtLimitedDoc(32));
        primaryWACAddrText.setEnabled(false);
        primaryWACAddrText.setInheritsPopupMenu(true);
        primaryWACAddrText.setInputVerifier(new IpAddressVerifyer(true));
        primaryWACAddrText.setMaximumSize(new Dimension(200, 21));
        primaryWACAddrText.setMinimumSize(new Dimension(200, 21));
        primaryWACAddrText.setPreferredSize(new Dimension(200, 21));
        primaryWACAddrText.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                primaryWACAddrTextKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(primaryWACAddrText, gridBagConstraints);

        // The box starts ticked, so the first refreshUI in init shows the inter-WAC rows.
        interWACCheckBox.setSelected(true);
        // This check box shows its own Enable text, unlike the column-0 selection boxes.
        interWACCheckBox.setText("Enable");
        interWACCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                interWACCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Insets here are 6 on the left and 49 on the right, instead of the 10 and 2 used by the
        // other value cells.
        gridBagConstraints.insets = new Insets(10, 6, 10, 49);
        add(interWACCheckBox, gridBagConstraints);

        // Foreground and background use the same system colour, so the filler label shows nothing.
        AlignmentLabel.setAlignment(java.awt.Label.CENTER);
        AlignmentLabel.setBackground(SystemColor.control);
        AlignmentLabel.setEnabled(false);
        AlignmentLabel.setForeground(SystemColor.control);
        AlignmentLabel.setMaximumSize(new Dimension(4, 22));
        AlignmentLabel.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel.setName(""); // NOI18N
        // Only this filler carries weight, so GridBagLayout gives it all the extra space, and the
        // real rows stay packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 19 is the first row after the bond option row, the last one with content.
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(AlignmentLabel, gridBagConstraints);

        // Fixed at 133 by 45 through equal minimum, preferred and maximum sizes, though the
        // HORIZONTAL fill on its cell can still stretch it wider.
        selectAllPanel.setMaximumSize(new Dimension(133, 45));
        selectAllPanel.setMinimumSize(new Dimension(133, 45));
        selectAllPanel.setName("");
        selectAllPanel.setPreferredSize(new Dimension(133, 45));
        selectAllPanel.setLayout(new GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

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

        AlignmentLabel2.setAlignment(java.awt.Label.CENTER);
        AlignmentLabel2.setBackground(SystemColor.control);
        AlignmentLabel2.setEnabled(false);
        AlignmentLabel2.setForeground(SystemColor.control);
        AlignmentLabel2.setMaximumSize(new Dimension(1, 1));
        AlignmentLabel2.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel2.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        // With weights of 1, this filler takes the spare width when selectAllPanel is stretched,
        // keeping the box and label at the left.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        selectAllPanel.add(AlignmentLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // The select-all panel spans the three columns of row 0 and stretches horizontally.
        add(selectAllPanel, gridBagConstraints);
    }

    /**
     * JComboBox also fires this event when code changes the selection, so setting the mode
     * programmatically re-runs refreshUI too.
     */
    private void wacModeComboBoxActionPerformed(ActionEvent evt) {
        // Any selection change re-runs the whole refresh, which re-evaluates both the inter-WAC
        // rows and the primary/backup rows.
        refreshUI();
    }

    private void wacGroupIDCheckBoxActionPerformed(ActionEvent evt) {
    }

    private void roamingDomainCheckBoxActionPerformed(ActionEvent evt) {
    }

    private void bondOptionComboBoxActionPerformed(ActionEvent evt) {
    }

    /**
     * A JCheckBox fires its action event on user clicks, but setSelected from code does not fire
     * it, so code that changes interWACCheckBox must call refreshUI itself.
     */
    private void interWACCheckBoxActionPerformed(ActionEvent evt) {
        // Re-runs the refresh so the inter-WAC rows follow the box's new state.
        refreshUI();
    }

    private void selectedAllCheckBoxActionPerformed(ActionEvent evt) {
        // The source is always selectedAllCheckBox, the only component this listener is attached
        // to.
        selectedAllActionPerformed((JComponent) evt.getSource());
    }

    /**
     * Runs on every key release, so deletions and keyboard pastes are checked. A paste from a
     * popup menu fires no key event and is not caught here.
     */
    private void roamingDomainTextKeyReleased(KeyEvent evt) {
        // An empty field, for example after selecting everything and deleting it, has indexOf -1
        // and is refilled with the prefix.
        String domain = roamingDomainText.getText();
        // The text is reset to the bare prefix whenever it does not start with it, which also
        // covers indexOf returning -1. Anything typed after a damaged prefix is thrown away with
        // it. For example, "FF:90:E7:01" becomes "FF:90:E8:" on the next key release, while
        // "FF:90:E8:01" is left as typed.
        if (domain.indexOf("FF:90:E8:") != 0) {
            roamingDomainText.setText("FF:90:E8:");
        }
    }
  
    private void broadcastThreshold1TextActionPerformed(ActionEvent evt) {
    }

    private void roamingThreshold1TextActionPerformed(ActionEvent evt) {
    }

    private void primaryWACAddrTextKeyReleased(KeyEvent evt) {
    }

    private void wacPSKCheckBoxActionPerformed(ActionEvent evt) {
    }

    /**
     * Save hook for this panel. It first rejects equal primary and backup WAC addresses with an
     * error dialog, then validates the displayed groups, and stores values only if both steps
     * pass.
     */
    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        ComponentGroup primaryWACAddrGrp = getComponentGroupViaValueComponment(primaryWACAddrText);
        // The check runs only when the primary row's group reports itself visible and enabled. It
        // compares the two texts with exact string equality, so two empty fields also count as
        // equal and block the save.
        if (primaryWACAddrGrp.isVisible() && primaryWACAddrGrp.isEnabled() && primaryWACAddrText.getText().equals(backupWACAddrText.getText())){
            //primary ip must <> backup
            JOptionPane.showMessageDialog(null, "Primary WAC Address = Backup WAC Address.",
                    "Error",
                    JOptionPane.ERROR_MESSAGE
            );
            // Returning here skips the group checks and saveUiValue2SaveMap, so nothing from this
            // panel reaches the save map.
            return false;
        }

        // Values are copied to the save map only when every displayed group passes its check. On
        // any failure the map is left as it was and false goes back to the caller.
        boolean ret = UiResource.doCheckComponmentGroupVectorForSend(displayComponentGroupVector);
        if (ret) {
            saveUiValue2SaveMap();
        }
        // The returned value is the group-check result, so true means both the address rule and
        // the group checks passed and the values were stored.
        return ret;
    }


}
