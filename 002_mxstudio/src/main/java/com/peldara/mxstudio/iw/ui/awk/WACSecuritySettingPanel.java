/*
 * Builds a Swing settings panel for 802.1X/EAP and for a primary and a secondary RADIUS server,
 * each with an IP, a port and a shared key, and binds every input to a metadata key through a
 * ComponentGroup. Construction runs in a fixed order: initComponents creates and configures the
 * widgets, createComponentVector registers them, and init calls the inherited refreshUI. The
 * overridden implementRefreshUI turns the six RADIUS inputs on or off from the EAP checkbox, and
 * the checkbox listener calls refreshUI again on every click. BeforeExec validates the registered
 * groups only while EAP is selected, and getConfigurationData pushes widget values into the
 * inherited save map before returning metaVector.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.verify.ui.IpAddressVerifyer;
import com.peldara.mxstudio.iw.verify.ui.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.verify.ui.NumberLenghtLimitedDoc;
import com.peldara.mxstudio.iw.verify.ui.TextLengthVerifyer;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Uses fields inherited from MXSTUDIO_IW_SETTING_PANEL: id, title, PanelPrivilege, settingItem,
 * metaHashMap, metaVector and displayComponentGroupVector are read or written here but not
 * declared here.
 */
public class WACSecuritySettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

    /**
     * Field initializers run before either constructor body, so the bundle is already loaded when
     * the no-arg constructor reads its title key from it.
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    
    /**
     * Holds the result of the last validated BeforeExec run; it starts true and keeps its old
     * value when EAP is off, because BeforeExec then returns before assigning it.
     */
    public boolean checkOK = true;
    
    /**
     * Creates new form WACSecuritySettingPanel
     */
    public WACSecuritySettingPanel(String moduleTitle) {
        // The caller's title goes to the superclass constructor and is also stored in the title
        // field.
        super(moduleTitle);
        this.id = "IW.WAC_SECURITY";
        this.title = moduleTitle;
        // Only the admin access level is assigned to this panel.
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;

        // initComponents must come first because every ComponentGroup built in
        // createComponentVector takes the widget references, which are still null until this call;
        // init runs last because the refresh reads eapCheckBox.
        initComponents();
        createComponentVector();
        init();
    }

    /**
     * Relies on the superclass no-arg constructor and takes its title from the resource bundle
     * instead of a caller argument.
     */
    public WACSecuritySettingPanel() {
        
        this.id = "IW.WAC_SECURITY";
        // ResourceBundle.getString throws MissingResourceException if the key is absent from the
        // loaded bundle.
        this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.WAC_SECURITY.TITLE");
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;

        
        initComponents();
        // Both constructors call createComponentVector, so every panel registers its fields
        // as component groups before the first refresh.
        createComponentVector();
        init();
    }

    private void init() {
        // eapCheckBox is selected when initComponents finishes, so this first refresh enables the
        // RADIUS inputs that initComponents created disabled.
        refreshUI();
    }

    @Override
    protected void implementRefreshUI() {
        // One flag drives all six inputs; the labels and the companion checkboxes of each row are
        // left as they are.
        boolean enable = eapCheckBox.isSelected();

        primaryRADIPText.setEnabled(enable);
        primaryRADPortText.setEnabled(enable);
        
        primaryRADKeyText.setEnabled(enable);
        
        secondaryRADIPText.setEnabled(enable);
        secondaryRADPortText.setEnabled(enable);
        secondaryRADKeyText.setEnabled(enable);
    }

    /**
     * Stores the reference as given, with no null check.
     */
    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    /**
     * Registers seven groups. Each group ties one input, a metadata entry (key, name, default
     * value), its label and its companion checkbox together. Only the EAP group has a non-empty
     * default ("ENABLE").
     */
    private void createComponentVector() {
        storeComponentGroup(new ComponentGroup(this, eapCheckBox,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_eapEnable", "EapEanble", "ENABLE"),
                eapLable, eapEnableCheckBox));

        storeComponentGroup(new ComponentGroup(this, primaryRADIPText,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_ipv4FirstAuthSrv", "FirstAuthSrv", ""),
                primaryRADIPLable, primaryRADIPCheckBox));

        storeComponentGroup(new ComponentGroup(this, primaryRADPortText,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_firstAuthPort", "FirstAuthSrv", ""),
                primaryRADPortLable, primaryRADPortCheckBox));

        storeComponentGroup(new ComponentGroup(this, primaryRADKeyText,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_firstAuthSecreat", "FirstAuthSrv", ""),
                primaryRADKeyLable, primaryRADKeyCheckBox));

        storeComponentGroup(new ComponentGroup(this, secondaryRADIPText,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_ipv4SecondaryAuthSrv", "FirstAuthSrv", ""),
                secondaryRADIPLable, secondaryRADIPCheckBox));

        storeComponentGroup(new ComponentGroup(this, secondaryRADPortText,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_secondAuthPort", "FirstAuthSrv", ""),
                secondaryRADPortLable, secondaryRADPortCheckBox));

        storeComponentGroup(new ComponentGroup(this, secondaryRADKeyText,
                new MXSTUDIO_METADATA("IW.WAC_SECURITY.iw_ACsecure_secondAuthSecreat", "FirstAuthSrv", ""),
                secondaryRADKeyLable, secondaryRADKeyCheckBox));

    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // A new vector is built on every call, so callers never share it. It is empty, never null,
        // when the map holds no entries.
        Vector<MXSTUDIO_METADATA> metadataVector = new Vector<MXSTUDIO_METADATA>();

        // Entries are copied in the map's iteration order. Null values are skipped, so the result
        // can be shorter than the map.
        for (Map.Entry<String, MXSTUDIO_METADATA> e : metaHashMap.entrySet()) {
            MXSTUDIO_METADATA meta = e.getValue();
            if (meta == null) continue;
            metadataVector.add(meta);
        }
        return metadataVector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Must run before the return so metaVector reflects what is currently typed in the
        // widgets. Callers get the panel's own inherited vector object.
        saveUiValue2SaveMap();
        return metaVector;
    }

    @Override
    public boolean BeforeExec() {
        
        // RADIUS fields are only validated while 802.1X/EAP is enabled
    	if(!eapCheckBox.isSelected()) return true;
        // Validation is delegated to UiResource over every group in displayComponentGroupVector.
        // The outcome is both cached in checkOK and returned.
        checkOK = UiResource.doCheckComponmentGroupVector(displayComponentGroupVector);
        return checkOK;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Every menu item id, known or not, is reported as enabled.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Restores the same texts initComponents sets: empty IPs and keys, and "1812" in both port
        // fields. The EAP checkbox and the enabled state are not changed.
        primaryRADIPText.setText("");
        primaryRADPortText.setText("1812");
        
        primaryRADKeyText.setText("");
        
        secondaryRADIPText.setText("");
        secondaryRADPortText.setText("1812");
        
        secondaryRADKeyText.setText("");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        // All widgets are created before any is configured, so the layout code further down can
        // reference each of them.
        primaryRADPortText = new javax.swing.JTextField();
        eapLable = new javax.swing.JLabel();
        primaryRADPortLable = new javax.swing.JLabel();
        radSettingsLabel = new javax.swing.JLabel();
        primaryRADIPLable = new javax.swing.JLabel();
        primaryRADIPText = new javax.swing.JTextField();
        primaryRADKeyLable = new javax.swing.JLabel();
        secondaryRADKeyLable = new javax.swing.JLabel();
        secondaryRADPortLable = new javax.swing.JLabel();
        secondaryRADPortText = new javax.swing.JTextField();
        secondaryRADIPLable = new javax.swing.JLabel();
        secondaryRADIPText = new javax.swing.JTextField();
        eapCheckBox = new javax.swing.JCheckBox();
        secondaryRADKeyText = new javax.swing.JPasswordField();
        primaryRADKeyText = new javax.swing.JPasswordField();
        eapEnableCheckBox = new javax.swing.JCheckBox();
        primaryRADIPCheckBox = new javax.swing.JCheckBox();
        primaryRADPortCheckBox = new javax.swing.JCheckBox();
        secondaryRADIPCheckBox = new javax.swing.JCheckBox();
        primaryRADKeyCheckBox = new javax.swing.JCheckBox();
        secondaryRADPortCheckBox = new javax.swing.JCheckBox();
        secondaryRADKeyCheckBox = new javax.swing.JCheckBox();

        // The document is replaced before setText. JTextComponent.setDocument discards the text
        // held by the old model, so "1812" would be lost if the order were swapped. The new
        // document's limit (6) then applies to the default value as well.
        primaryRADPortText.setDocument(new NumberLenghtLimitedDoc(6));
        primaryRADPortText.setText("1812");
        primaryRADPortText.setToolTipText("");
        // Starts disabled; init turns it on, because the EAP checkbox starts selected.
        primaryRADPortText.setEnabled(false);
        // The Swing input verifier is consulted when focus tries to leave the field.
        primaryRADPortText.setInputVerifier(new TextLengthVerifyer(1));
        primaryRADPortText.setMaximumSize(new java.awt.Dimension(40, 21));
        primaryRADPortText.setMinimumSize(new java.awt.Dimension(40, 21));
        primaryRADPortText.setName(""); // NOI18N
        primaryRADPortText.setPreferredSize(new java.awt.Dimension(40, 21));

        // Label texts are fixed English strings; the resource bundle is only used for the panel
        // title.
        eapLable.setText("802.1X/ EAP");
        eapLable.setMaximumSize(new java.awt.Dimension(200, 25));
        eapLable.setMinimumSize(new java.awt.Dimension(200, 25));
        eapLable.setPreferredSize(new java.awt.Dimension(200, 25));

        primaryRADPortLable.setText("Primary RADIUS server port");
        primaryRADPortLable.setMaximumSize(new java.awt.Dimension(200, 25));
        primaryRADPortLable.setMinimumSize(new java.awt.Dimension(200, 25));
        primaryRADPortLable.setPreferredSize(new java.awt.Dimension(200, 25));

        // Style 1 is Font.BOLD and 14 is the point size, giving the section heading a larger bold
        // face.
        radSettingsLabel.setFont(new java.awt.Font("\ufffd\u5541\u6566\ufffd\ue398\ufffd", 1, 14)); // NOI18N
        radSettingsLabel.setText("RADIUS proxy settings");
        radSettingsLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        primaryRADIPLable.setText("Primary RADIUS server IP");
        primaryRADIPLable.setMaximumSize(new java.awt.Dimension(200, 25));
        primaryRADIPLable.setMinimumSize(new java.awt.Dimension(200, 25));
        primaryRADIPLable.setPreferredSize(new java.awt.Dimension(200, 25));

        primaryRADIPText.setDocument(new LenghtLimitedDoc(15));
        primaryRADIPText.setToolTipText("");
        primaryRADIPText.setEnabled(false);
        // The same verifier type is used on the secondary IP field further down, but with true as
        // its argument.
        primaryRADIPText.setInputVerifier(new IpAddressVerifyer(false));

        primaryRADKeyLable.setText("Primary RADIUS shared key");
        primaryRADKeyLable.setMaximumSize(new java.awt.Dimension(200, 25));
        primaryRADKeyLable.setMinimumSize(new java.awt.Dimension(200, 25));
        primaryRADKeyLable.setPreferredSize(new java.awt.Dimension(200, 25));

        secondaryRADKeyLable.setText("Secondary RADIUS shared key");
        secondaryRADKeyLable.setMaximumSize(new java.awt.Dimension(200, 25));
        secondaryRADKeyLable.setMinimumSize(new java.awt.Dimension(200, 25));
        secondaryRADKeyLable.setPreferredSize(new java.awt.Dimension(200, 25));

        secondaryRADPortLable.setText("Secondary RADIUS server port");
        secondaryRADPortLable.setMaximumSize(new java.awt.Dimension(200, 25));
        secondaryRADPortLable.setMinimumSize(new java.awt.Dimension(200, 25));
        secondaryRADPortLable.setPreferredSize(new java.awt.Dimension(200, 25));

        // Same ordering as the primary port: the document is set first, then the default text, so
        // "1812" survives.
        secondaryRADPortText.setDocument(new NumberLenghtLimitedDoc(6));
        secondaryRADPortText.setText("1812");
        secondaryRADPortText.setToolTipText("");
        secondaryRADPortText.setEnabled(false);
        // The verifier here is built with 0, while the primary port verifier uses 1.
        secondaryRADPortText.setInputVerifier(new TextLengthVerifyer(0));
        secondaryRADPortText.setMaximumSize(new java.awt.Dimension(40, 21));
        secondaryRADPortText.setMinimumSize(new java.awt.Dimension(40, 21));
        secondaryRADPortText.setName(""); // NOI18N
        secondaryRADPortText.setPreferredSize(new java.awt.Dimension(40, 21));

        secondaryRADIPLable.setText("Secondary RADIUS server IP");
        secondaryRADIPLable.setMaximumSize(new java.awt.Dimension(200, 25));
        secondaryRADIPLable.setMinimumSize(new java.awt.Dimension(200, 25));
        secondaryRADIPLable.setPreferredSize(new java.awt.Dimension(200, 25));

        secondaryRADIPText.setDocument(new LenghtLimitedDoc(15));
        secondaryRADIPText.setToolTipText("");
        secondaryRADIPText.setEnabled(false);
        // Built with true, unlike the primary IP verifier, which is built with false.
        secondaryRADIPText.setInputVerifier(new IpAddressVerifyer(true));

        // Selected at startup, so after init both constructors leave the RADIUS inputs enabled and
        // BeforeExec validates them.
        eapCheckBox.setSelected(true);
        // Every click, in either direction, calls refreshUI, so the enabled state of the six
        // inputs always follows the checkbox.
        eapCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eapCheckBoxActionPerformed(evt);
            }
        });

        // Shared keys are capped at 64 characters. JPasswordField masks what is typed.
        secondaryRADKeyText.setDocument(new LenghtLimitedDoc(64));
        secondaryRADKeyText.setEnabled(false);
        secondaryRADKeyText.setInputVerifier(new TextLengthVerifyer(0));
        // In the horizontal layout below, this field is pinned to 250 pixels wide, since its
        // minimum and maximum there are both PREFERRED_SIZE.
        secondaryRADKeyText.setMaximumSize(new java.awt.Dimension(300, 21));

        // Same 64-character cap as the secondary key, but this field gets a different verifier
        // argument.
        primaryRADKeyText.setDocument(new LenghtLimitedDoc(64));
        primaryRADKeyText.setEnabled(false);
        primaryRADKeyText.setInputVerifier(new TextLengthVerifyer(1));
        primaryRADKeyText.setMaximumSize(new java.awt.Dimension(100, 21));

        // Companion checkboxes are fixed at 21x25, matching the 25-pixel label height so each row
        // lines up.
        eapEnableCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        eapEnableCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        eapEnableCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        primaryRADIPCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        primaryRADIPCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        primaryRADIPCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        primaryRADPortCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        primaryRADPortCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        primaryRADPortCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        secondaryRADIPCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        secondaryRADIPCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        secondaryRADIPCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        primaryRADKeyCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        primaryRADKeyCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        primaryRADKeyCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        secondaryRADPortCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        secondaryRADPortCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        secondaryRADPortCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        secondaryRADKeyCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
        secondaryRADKeyCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
        secondaryRADKeyCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

        // The panel lays itself out with a GroupLayout; every widget must be added to both the
        // horizontal and the vertical group.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there are three columns: the companion checkboxes, a 6-pixel gap, then the
        // labels and the inputs under the heading. Passing PREFERRED_SIZE as both minimum and
        // maximum pins each input to its listed width: keys 250, IPs 160, ports 60, the EAP box
        // 21. -1 is GroupLayout.DEFAULT_SIZE, and the trailing container gap can grow to
        // Short.MAX_VALUE to absorb extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(secondaryRADIPCheckBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADPortCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADIPCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eapEnableCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADKeyCheckBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADPortCheckBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADKeyCheckBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(radSettingsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 218, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(eapLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(primaryRADKeyLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(primaryRADPortLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(primaryRADIPLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(secondaryRADIPLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(secondaryRADPortLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(secondaryRADKeyLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(secondaryRADKeyText, javax.swing.GroupLayout.PREFERRED_SIZE, 250, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(primaryRADKeyText, javax.swing.GroupLayout.PREFERRED_SIZE, 250, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(eapCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(primaryRADIPText, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(secondaryRADIPText, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(primaryRADPortText, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(secondaryRADPortText, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        // Vertically there is a 10-pixel gap, the 25-pixel heading, another 10 pixels, the EAP
        // row, then six RADIUS rows each preceded by a 20-pixel gap. IP and port rows are CENTER
        // aligned and key rows BASELINE aligned. The bottom gap prefers 20 pixels and may stretch
        // to Short.MAX_VALUE.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(radSettingsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(eapEnableCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(eapCheckBox)
                    .addComponent(eapLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(primaryRADIPLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADIPText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADIPCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(primaryRADPortLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADPortText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADPortCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(primaryRADKeyLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADKeyText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryRADKeyCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(secondaryRADIPLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADIPText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADIPCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(secondaryRADPortText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADPortLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADPortCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(secondaryRADKeyLable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADKeyText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(secondaryRADKeyCheckBox, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(20, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Wired to eapCheckBox in initComponents; it re-runs the inherited refresh so the inputs
     * follow the new checkbox state.
     */
    private void eapCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_eapCheckBoxActionPerformed
        refreshUI();
    }//GEN-LAST:event_eapCheckBoxActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * This is the checkbox that controls the enabled state and BeforeExec. eapEnableCheckBox below
     * is only the companion box registered with the EAP group.
     */
    private javax.swing.JCheckBox eapCheckBox;
    private javax.swing.JCheckBox eapEnableCheckBox;
    private javax.swing.JLabel eapLable;
    private javax.swing.JCheckBox primaryRADIPCheckBox;
    private javax.swing.JLabel primaryRADIPLable;
    private javax.swing.JTextField primaryRADIPText;
    private javax.swing.JCheckBox primaryRADKeyCheckBox;
    private javax.swing.JLabel primaryRADKeyLable;
    private javax.swing.JPasswordField primaryRADKeyText;
    private javax.swing.JCheckBox primaryRADPortCheckBox;
    private javax.swing.JLabel primaryRADPortLable;
    private javax.swing.JTextField primaryRADPortText;
    private javax.swing.JLabel radSettingsLabel;
    private javax.swing.JCheckBox secondaryRADIPCheckBox;
    private javax.swing.JLabel secondaryRADIPLable;
    private javax.swing.JTextField secondaryRADIPText;
    private javax.swing.JCheckBox secondaryRADKeyCheckBox;
    private javax.swing.JLabel secondaryRADKeyLable;
    private javax.swing.JPasswordField secondaryRADKeyText;
    private javax.swing.JCheckBox secondaryRADPortCheckBox;
    private javax.swing.JLabel secondaryRADPortLable;
    private javax.swing.JTextField secondaryRADPortText;
    // End of variables declaration//GEN-END:variables

	@Override
	public boolean onCancelButtonClicked() {
		// Always returns false, whatever state the panel is in.
		return false;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		// Returns null rather than an empty vector, so a caller iterating the result must check
		// for null first.
		return null;
	}

	public boolean ifAllDevicesSupportThisFunction(
			Vector<MXSTUDIO_DEVICE> devlist) {
		// Returns false for any list, including an empty one. It carries no @Override, unlike its
		// neighbours.
		return false;
	}

	@Override
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) 
	{
		// Returns false for any device list and touches no widget.
		return false;
	}

	@Override
	public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		// Any call throws UnsupportedOperationException, whatever list is passed; no device is
		// applied to here.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		// Throws UnsupportedOperationException on every call, so saving to devices cannot go
		// through this method.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		// Throws UnsupportedOperationException on every call, including with an empty list.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> list) {
		// Throws UnsupportedOperationException for any list, so the panel keeps no device list of
		// its own.
		throw new UnsupportedOperationException("Not supported yet.");
	}
	

}
