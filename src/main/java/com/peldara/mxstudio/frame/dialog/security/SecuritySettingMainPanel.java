/*
 * Shows a split view for the Security Wizard: on the left, a list of security items, each marked
 * with a gray, green or red light; on the right, the setting panel for the selected item, with an
 * Ignore check box for optional items. setParameters supplies the profile and the item list, and
 * onInitialize then asks the wizard for one panel per item and fills the list, after which list
 * selection swaps the shown panel. A global AWT listener re-validates the shown panel on mouse and
 * key input, so the lights follow edits. onNext validates every non-ignored panel, then opens the
 * progress dialog with this panel as the operation. execOperation pushes each non-ignored panel's
 * configuration to a device, either as one combined bundle or item by item. The ignored set and
 * the item-to-panel map are shared by the renderer, validation, loading and applying.
 */
package com.peldara.mxstudio.frame.dialog.security;

import com.peldara.mxstudio.frame.configure.ConfigureResultUpdateHandler;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_ACTIVE_CONFIG;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_ITEM_TYPE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

/**
 * <b>SecuritySettingMainPanel</b> holds all the setting panels for
 * various security items, and these
 * setting panels will be displayed when user selects the corresponding
 * security items list. This panel is for the <b>Security Wizard</b> only.
 * 
 */
public class SecuritySettingMainPanel extends SecurityWizardPanel implements
        EXECUTE_OPERATION_INTERFACE {

    /**
     * The resource bundle for current locale.
     */
    private ResourceBundle mainFrameResourceBundle = null;

    /**
     * The security profile.
     * 
     * @see SecurityProfile
     */
    private SecurityProfile securityProfile;

    /**
     * All security items that will be displayed in JLIst in this panel.
     * 
     * @see #settingItemList
     */
    private SecurityItem[] securityItems;

    /**
     * The selected security item.
     * 
     */
    private SecurityItem selectedSecurityItem;

    /**
     * The reference of the current security wizard.
     */
    private MXSTUDIO_SECURITY_WIZARD_INTERFACE securityWizard;

    /**
     * A key-added dictionary which stores security items and their security
     * panels.
     */
    private HashMap<SecurityItem, MXSTUDIO_SETTING_PANEL> panelDictionary;

    /**
     * The ignored security items.
     * 
     * @see #ignoreCheckBox
     */
    private Set<SecurityItem> ignoredItems = new HashSet<SecurityItem>();

    /**
     * The input listener registered by the latest initialization.
     */
    private AWTEventListener inputListener;
    /**
     * Default cell row height for security item list.
     */
    private final static int DEFAULT_CELL_ROW_HEIGHT = 32;

    /**
     * Constructor
     */
    public SecuritySettingMainPanel(MXSTUDIO_SECURITY_WIZARD_INTERFACE securityWizard) {
        // initComponents must run first, because it creates the check box, labels and list that
        // the following lines configure.
        initComponents();

        // The bundle supplies every user-visible string, including the error and hint dialogs in
        // onNext, execOperation and onLoadSettings_2; the English texts set in initComponents are
        // replaced by it.
        this.mainFrameResourceBundle = ResourceBundleSelector
                .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

        ignoreCheckBox.setText(
                mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.IGNORE.CHECKBOX"));
        SettingItemsLabel.setText(
                mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.SETTING.ITEM"));
        this.securityWizard = securityWizard;
        // A LinkedHashMap keeps items in insertion order, so validation and loading walk the
        // panels in list order; onInitialize replaces this map with a fresh one.
        panelDictionary = new LinkedHashMap<SecurityItem, MXSTUDIO_SETTING_PANEL>();

        // The list allows a single selection, so getSelectedValue is the one chosen item; it is
        // null when the selection is cleared, and then the shown panel and the title stay as they
        // were.
        settingItemList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {

                SecurityItem node = (SecurityItem) settingItemList.getSelectedValue();

                if (node == null)
                    return;

                // The right side is swapped first, then titled with the item's name.
                showSelectedSettingItem(node);

                settingPanelLabel.setText(node.getName());
            }
        });

        // The renderer draws each item's status light and, as a side effect, runs that panel's
        // validation on every repaint.
        settingItemList.setCellRenderer(new SettingItemListRenderer());
    }

    /*
     * Public Methods
     */
    /**
     * Show the selected setting item panel and update the ignore check box
     * for the selected setting item.
     */
    public void showSelectedSettingItem(SecurityItem securityItem) {

        // An item with no panel in the map leaves the previous panel on screen and leaves
        // selectedSecurityItem unchanged, so the Ignore box action and the input listener keep
        // acting on the earlier item.
        MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(securityItem);

        if (panel != null) {
            settingPanel.setViewportView(panel);
            selectedSecurityItem = securityItem;
        }

        // Only optional items can be ignored, and for mandatory ones the box is disabled and
        // cleared. The tick state is read back from ignoredItems, so switching items restores each
        // item's own choice.
        if (securityItem.isOptional()) {

            ignoreCheckBox.setEnabled(true);

            if (ignoredItems.contains(securityItem)) {
                ignoreCheckBox.setSelected(true);
            } else {
                ignoreCheckBox.setSelected(false);
            }

        } else {
            ignoreCheckBox.setEnabled(false);
            ignoreCheckBox.setSelected(false);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Builds a split pane. The left side is a titled list of items. The right side is a banner
        // with the Ignore box and the item title, over a layered pane holding the scroll pane that
        // shows the current setting panel.
        jSplitPane1 = new JSplitPane();
        SettingItemBannerPanel = new javax.swing.JPanel();
        SettingItemsLabel = new javax.swing.JLabel();
        jScrollPane1 = new JScrollPane();
        settingItemList = new JList();
        SettingBannerPanel = new javax.swing.JPanel();
        settingPanelLabel = new javax.swing.JLabel();
        ignoreCheckBox = new javax.swing.JCheckBox();
        jLayeredPane1 = new javax.swing.JLayeredPane();
        settingPanel = new javax.swing.JScrollPane();

        // A preferred size of 800 by 594 with the divider at 250 pixels gives the list a little
        // under a third of the width.
        setPreferredSize(new java.awt.Dimension(800, 594));
        jSplitPane1.setDividerLocation(250);
        SettingItemBannerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        SettingItemsLabel.setFont(new java.awt.Font("Dialog", 0, 14)); // NOI18N
        SettingItemsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        SettingItemsLabel.setText("Setting Items");

        settingItemList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // This height is later replaced by DEFAULT_CELL_ROW_HEIGHT (32) in onInitialize.
        settingItemList.setFixedCellHeight(20);
        jScrollPane1.setViewportView(settingItemList);

        GroupLayout SettingItemBannerPanelLayout = new GroupLayout(SettingItemBannerPanel);
        SettingItemBannerPanel.setLayout(SettingItemBannerPanelLayout);
        SettingItemBannerPanelLayout
                .setHorizontalGroup(SettingItemBannerPanelLayout
                        .createParallelGroup(
                                GroupLayout.Alignment.LEADING)
                        .addComponent(SettingItemsLabel,
                                GroupLayout.DEFAULT_SIZE, 245,
                                Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE,
                                0, Short.MAX_VALUE));
        SettingItemBannerPanelLayout
                .setVerticalGroup(SettingItemBannerPanelLayout
                        .createParallelGroup(
                                GroupLayout.Alignment.LEADING).addGroup(SettingItemBannerPanelLayout
                                        .createSequentialGroup()
                                        .addComponent(SettingItemsLabel,
                                                GroupLayout.PREFERRED_SIZE, 36,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE,
                                                532,
                                                Short.MAX_VALUE)));
        jSplitPane1.setLeftComponent(SettingItemBannerPanel);

        SettingBannerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        settingPanelLabel.setFont(new java.awt.Font("Dialog", 0, 14)); // NOI18N
        settingPanelLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder title; the selection listener replaces it with the selected item's name.
        settingPanelLabel.setText("System");

        ignoreCheckBox.setText("Ignore");
        // Ticks and unticks go to ignoreCheckBoxActionPerformed, which acts on
        // selectedSecurityItem rather than on the list's current value.
        ignoreCheckBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ignoreCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout jLayeredPane1Layout = new GroupLayout(jLayeredPane1);
        jLayeredPane1.setLayout(jLayeredPane1Layout);
        jLayeredPane1Layout
                .setHorizontalGroup(jLayeredPane1Layout
                        .createParallelGroup(
                                GroupLayout.Alignment.LEADING)
                        .addComponent(settingPanel)
                );
        jLayeredPane1Layout
                .setVerticalGroup(jLayeredPane1Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(settingPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                                526, Short.MAX_VALUE));
        jLayeredPane1.setLayer(settingPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);
        GroupLayout SettingBannerPanelLayout = new GroupLayout(SettingBannerPanel);
        SettingBannerPanel.setLayout(SettingBannerPanelLayout);
        SettingBannerPanelLayout
                .setHorizontalGroup(SettingBannerPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, SettingBannerPanelLayout
                                .createSequentialGroup().addContainerGap()
                                .addComponent(ignoreCheckBox).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.RELATED, 69, Short.MAX_VALUE)
                                .addComponent(settingPanelLabel, GroupLayout.PREFERRED_SIZE, 254,
                                        GroupLayout.PREFERRED_SIZE)
                                .addGap(134, 134, 134))
                        .addComponent(jLayeredPane1, GroupLayout.Alignment.TRAILING));
        SettingBannerPanelLayout
                .setVerticalGroup(SettingBannerPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(SettingBannerPanelLayout.createSequentialGroup()
                                .addGroup(SettingBannerPanelLayout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(settingPanelLabel, GroupLayout.PREFERRED_SIZE,
                                                36, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ignoreCheckBox))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLayeredPane1)));

        jSplitPane1.setRightComponent(SettingBannerPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup().addContainerGap()
                                .addComponent(jSplitPane1).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE,
                                580, Short.MAX_VALUE)
                        .addContainerGap()));
    }

    /**
     * Ignore the selected secure item
     */
    private void ignoreCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

        // Acts on the item last shown by showSelectedSettingItem.
        MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(selectedSecurityItem);

        // Ticking records the item as ignored and disables every nested component of its panel, so
        // it cannot be edited while onNext and execOperation skip it.
        if (ignoreCheckBox.isSelected()) {
            ignoredItems.add(selectedSecurityItem);
            disableComponentsInPanel(panel);
        } else {
            // Unticking enables every nested component, then lets the panel reapply its wizard
            // defaults for the profile, which may change the state of its own components again.
            ignoredItems.remove(selectedSecurityItem);
            enableComponents(panel, true);
            setUiToSecurityWizardDefault(panel);
        }

        // The repaint makes the renderer redraw the item with either the gray light or its
        // validation light.
        settingItemList.repaint();
        settingItemList.validate();
    }

    /**
     * Only panels that implement the wizard interface get defaults, and other panels are left as
     * they are. It is called after a panel is created, after a successful device load and after
     * un-ignoring.
     */
    private void setUiToSecurityWizardDefault(MXSTUDIO_SETTING_PANEL panel) {
        if (panel instanceof MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) {
            MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE swSettingPanel = (MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) panel;
            swSettingPanel.setUiSecurityWizardDefault(this.securityProfile);
        }
    }

    private void disableComponentsInPanel(MXSTUDIO_SETTING_PANEL panel) {

        enableComponents(panel, false);

    }

    /**
     * Recurses through the whole component tree under the container, so nested panels and their
     * children all get the same enabled state; the container itself is not changed.
     */
    public void enableComponents(Container container, boolean enable) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            component.setEnabled(enable);

            if (component instanceof Container) {
                enableComponents((Container) component, enable);
            }
        }
    }

    /*
     * Override Methods
     */
    /**
     * Override. It will validate data before the execution of <b>next</b>
     * operation is called.
     */
    @Override
    protected boolean onNext(MXSTUDIO_DEVICE[] devices, SecurityWizardPanel nextPanel) {
        // Set when any non-ignored item is of the communication-protocols type, whether or not its
        // values differ from the device.
        boolean hasChangedCommunicationProtocol = false;

        // If there is data in non-ignored setting item panel is invalid,
        // it will not start the <b>Execute Operation Dialog</b> and present
        // to users the invalid data and corresponding setting items.
        Set<SecurityItem> securityItems = panelDictionary.keySet();

        List<SecurityItem> invalidItems = new ArrayList<SecurityItem>();
        Iterator<SecurityItem> iter = securityItems.iterator();
        while (iter.hasNext()) {
            SecurityItem item = iter.next();
            // Ignored items are neither validated nor counted toward the protocol flag.
            if (!ignoredItems.contains(item)) {

                if (item.getSecurityItemType() == MXSTUDIO_SECURITY_ITEM_TYPE.COMMUNICATION_PROTOCOLS) {
                    hasChangedCommunicationProtocol = true;
                }

                MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(item);
                if (panel instanceof MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) {
                    MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE swSettingPanel = (MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) panel;
                    // Only panels implementing the wizard interface are checked. Because of &&,
                    // BeforeExec runs only on panels whose wizard validation passed, and an item
                    // is listed as invalid if either check fails.
                    if (!(swSettingPanel.validatePanelSettingForSecurityWizard(securityProfile)
                            && panel.BeforeExec())) {
                        invalidItems.add(item);
                    }
                }
            }
        }

        // Any invalid item stops the step here, with one message listing all invalid names, and
        // the wizard stays on this step.
        if (invalidItems.size() > 0) {
            JOptionPane.showMessageDialog(this, createInvalidContentString(invalidItems),
                    mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.APPLY.ERROR.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // If every setting item is ignored
        if (securityItems.size() == ignoredItems.size()) {
            // Reached when the number of ignored items equals the number of panels, for example 3
            // items with all 3 ignored; nothing would be applied, so the step is refused.
            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle
                            .getString("DIALOG.SECURITYWIZARD.APPLY.EMPTY.SELECTIONS"),
                    mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.APPLY.ERROR.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The device array is wrapped in a Vector, and this panel is passed as the
        // EXECUTE_OPERATION_INTERFACE, whose execOperation applies the settings to one device per
        // call. A true result moves the wizard forward, while false keeps it on this step.
        if (ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(
                new Vector<MXSTUDIO_DEVICE>(Arrays.asList(devices)), this, "Security Wizard")) {

            // Offer to open the preferences when communication protocols
            // have been changed.
            if (hasChangedCommunicationProtocol) {

                // The question is asked only after a successful apply.
                int confirm = JOptionPane.showConfirmDialog(this,
                        mainFrameResourceBundle
                                .getString("DIALOG.SECURITYWIZARD.CHANGE.PREFERENCE"),
                        mainFrameResourceBundle
                                .getString("DIALOG.SECURITYWIZARD.CHANGE.PREFERENCE.TITLE"),
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

                // With OK_CANCEL_OPTION the OK button returns OK_OPTION, which has the same value
                // as YES_OPTION, so this test matches OK.
                if (confirm == JOptionPane.YES_OPTION) {

                    // The dialog is centred on the screen by hand: a 600-pixel-wide dialog on a
                    // 1920-pixel-wide screen goes to x = (1920 - 600) / 2 = 660.
                    PreferenceDlg preferenceDialog = new PreferenceDlg(null, true);
                    Toolkit toolkit = Toolkit.getDefaultToolkit();
                    Dimension screenSize = toolkit.getScreenSize();
                    preferenceDialog.setLocation(
                            (screenSize.width - preferenceDialog.getWidth()) / 2,
                            (screenSize.height - preferenceDialog.getHeight()) / 2);

                    preferenceDialog.setVisible(true);
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Create a message string for warning users which setting item has invalid
     * data
     * 
     * @see #onNext(com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE[],
     *      SecurityWizardPanel)
     */
    private String createInvalidContentString(List<SecurityItem> invalidItems) {

        // Builds the localized header, then a blank line, then one tab-indented, asterisk-marked
        // line per item in map order, for example "\t*Name1" followed by "\t*Name2".
        StringBuilder sb = new StringBuilder(
                mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.APPLY.ERROR.INVALID"));
        sb.append("\n\n");

        for (int i = 0; i < invalidItems.size(); ++i) {
            sb.append("\t*").append(invalidItems.get(i).getName()).append("\n");
        }

        return sb.toString();
    }

    /**
     * Clear security items which ignored by users.
     */
    @Override
    protected void onPrevious() {

        // Forgetting the ignores means that coming back to this step starts with every item
        // active; showSelectedSettingItem resets the check box on the next selection.
        ignoredItems.clear();
    }

    /**
     * Nothing is done when cancel button clicks.
     */
    @Override
    protected void onCancel() {

    }

    /**
     * Override. Set the parameters for this security setting panel. The
     * parameters must consist of <b>SecurityProfile object</b> and a
     * <b>security item List</b>.
     */
    @Override
    protected void setParameters(Object... params) {

        // params[0] must be the SecurityProfile and params[1] a List of SecurityItem. The list is
        // copied into an array whose order becomes the display and apply order, and onInitialize
        // iterates this array, so it has to be set first.
        securityProfile = (SecurityProfile) params[0];
        securityItems = ((List<SecurityItem>) params[1]).toArray(new SecurityItem[0]);
    }

    /**
     * Override. Create security setting panels for the controlled security items.
     */
    @Override
    protected void onInitialize() {

        // A fresh model and a fresh map drop the panels from any earlier initialization, so each
        // initialization asks the wizard for new panels.
        settingItemList.setModel(new DefaultListModel());

        // 32-pixel rows replace the 20 pixels set in initComponents.
        settingItemList.setFixedCellHeight(DEFAULT_CELL_ROW_HEIGHT);

        panelDictionary = new LinkedHashMap<SecurityItem, MXSTUDIO_SETTING_PANEL>();

        for (SecurityItem securityItem : securityItems) {

            // Create security panels
            MXSTUDIO_SETTING_PANEL panel = securityWizard.getSecurityPanel(securityItem);
            // Each new panel gets the wizard defaults for the profile before it is added to the
            // map and the list.
            setUiToSecurityWizardDefault(panel);
            panelDictionary.put(securityItem, panel);
            ((DefaultListModel) settingItemList.getModel()).addElement(securityItem);
        }

        // Selecting the first row fires the selection listener, which shows that panel and sets
        // selectedSecurityItem. On an empty list, JList ignores the out-of-range index and nothing
        // is shown.
        settingItemList.setSelectedIndex(0);

        // Re-validate the shown setting panel on mouse and key input inside it
        Toolkit.getDefaultToolkit().removeAWTEventListener(inputListener);
        // The removal just above keeps repeated initializations from stacking listeners, and
        // Toolkit does nothing when asked to remove null on the first run. The new listener is
        // global and sees every mouse and key event in the application, so it acts only on events
        // from components inside the currently shown panel.
        inputListener = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent e) {
                // isDescendingFrom is also true when the source is the shown panel itself.
                if (e.getSource() instanceof Component) {
                    boolean ret = SwingUtilities.isDescendingFrom((Component) (e.getSource()),
                            panelDictionary.get(selectedSecurityItem));

                    if (ret) {
                        // A mouse event counts only when isLeftMouseButton is true for it. Every
                        // key event counts, and the key mask delivers pressed, released and typed
                        // events, so one keystroke can revalidate up to three times.
                        if (e instanceof MouseEvent) {
                            if (SwingUtilities.isLeftMouseButton((MouseEvent) e)) {
                                handleMouseEvents(e);
                            }
                        } else if (e instanceof KeyEvent) {
                            handleKeyboardEvents();
                        }
                    }
                }
            }

            private void handleKeyboardEvents() {
                handleInputUpdate();
            }

            private void handleMouseEvents(AWTEvent e) {
                MouseEvent mEvent = (MouseEvent) e;
                if (SwingUtilities.isLeftMouseButton(mEvent)) {
                    handleInputUpdate();
                }
            }

            // Runs the shown panel's wizard validation and then repaints the list; the renderer
            // validates again while drawing, which updates the item's light.
            private void handleInputUpdate() {
                if (panelDictionary
                        .get(selectedSecurityItem) instanceof MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) {
                    MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE securityPanel = (MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) panelDictionary
                            .get(selectedSecurityItem);
                    securityPanel.validatePanelSettingForSecurityWizard(securityProfile);
                    settingItemList.repaint();
                    settingItemList.validate();
                }
            }

        };
        // Registers for mouse and key events only; removeNotify unregisters it.
        Toolkit.getDefaultToolkit().addAWTEventListener(inputListener,
                AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);

    }

    /**
     * The input listener is released when the panel leaves the screen (Previous or the dialog's
     * close); onInitialize registers it again.
     */
    @Override
    public void removeNotify() {
        // Toolkit holds the global listener, which refers to this panel's map and list, so it is
        // dropped here when the panel leaves its parent.
        Toolkit.getDefaultToolkit().removeAWTEventListener(inputListener);
        super.removeNotify();
    }

    /**
     * <p>
     * This method is used by the <b>Executing operation dialog</b> to start
     * executing the active configuration operation for all settings
     * of the selected security items.
     * </p>
     * Note that settings of the ignored security items will not be
     * activated.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE device, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        // -1 is the failure value, and it is also what the method returns when no item is applied.
        int ret = -1;
        int finishedCount = 0;

        // The combined path is taken only when the device's wizard interface supports apply-once
        // and asks for it; otherwise control falls through to the item-by-item loop.
        if (device.getCommandHandler()
                .getSecurityWizardInterface() instanceof MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE) {

            MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE securityWizard = (MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE) device
                    .getCommandHandler().getSecurityWizardInterface();

            if (securityWizard.shouldApplyAllConfigurationAtOnce()) {

                // Maps each non-ignored panel's ID to its configuration data. Hashtable rejects
                // null keys and values with a NullPointerException, and when two panels share an
                // ID only the later data is kept.
                Dictionary<String, Vector> allConfigurations = new Hashtable<>();

                for (int i = 0; i < this.securityItems.length; ++i) {

                    if (!ignoredItems.contains(this.securityItems[i])) {
                        MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(this.securityItems[i]);
                        allConfigurations.put(panel.getID(), panel.getConfigurationData());
                    }
                }

                // All the data travels as one metadata entry inside a one-element vector.
                MXSTUDIO_METADATA allConfigurationMetadata = new MXSTUDIO_METADATA(
                        "ALL.CONFIGURATION.DATA", "", allConfigurations);

                Vector<MXSTUDIO_METADATA> metadataVector = new Vector<MXSTUDIO_METADATA>();
                metadataVector.add(allConfigurationMetadata);

                int cret = 0;

                // Command handlers of the active-config type receive exeProgress; other handlers
                // are called through activeConfiguration with null in its place.
                if (device.getCommandHandler() instanceof MXSTUDIO_COMMAND_ACTIVE_CONFIG) {
                    cret = ((MXSTUDIO_COMMAND_ACTIVE_CONFIG) device.getCommandHandler())
                            .activeConfigWithCallback("ALL.SECURITY.WIZARD.CONFIGURATION.DATA",
                                    device, metadataVector, exeProgress);
                } else {
                    cret = device.getCommandHandler().activeConfiguration(
                            "ALL.SECURITY.WIZARD.CONFIGURATION.DATA", device, metadataVector, null);
                }

                // Codes 0 and 3 both count as success here and are passed to the result handler
                // together with the same metadata that was sent.
                ret = handleActiveConfigurationResult(cret);
                if (ret != -1)
                ConfigureResultUpdateHandler.getInstance().handleConfigureSuccessResult(device,
                        metadataVector);

                // On failure the bar is set to 100 with the failure text. On success the method
                // waits one second before returning, and an interrupt during that wait is only
                // logged.
                if (ret == -1) {

                    exeProgress.showExecProgress(device, 0, 100, mainFrameResourceBundle
                            .getString("DIALOG.SECURITYWIZARD.APPLY.FAILED"));
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(SecuritySettingMainPanel.class.getName()).log(Level.SEVERE,
                                null, ex);
                    }
                }

                return ret;
            }
        }

        // Do one by one security settings update
        for (int i = 0; i < this.securityItems.length; ++i) {

            // Ignored items are skipped without advancing finishedCount, but the divisor is the
            // full array length. For example, with 4 items and the first one ignored, the three
            // applied items show 0, 25 and 50 percent before each update.
            if (!ignoredItems.contains(this.securityItems[i])) {
                MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(this.securityItems[i]);

                exeProgress.showExecProgress(device, 0,
                        (int) (100.0F * ((float) (finishedCount++) / this.securityItems.length)),
                        mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.APPLY.UPDATING")
                                + " " + panel.getTitle());

                // Each item is applied under its panel's own ID, with no callback.
                int cret = device.getCommandHandler().activeConfiguration(panel.getID(), device,
                        panel.getConfigurationData(), null);

                // ret is overwritten for each item, so after the loop it holds the last applied
                // item's result, 0 or 3.
                ret = handleActiveConfigurationResult(cret);
                if (ret != -1)
                ConfigureResultUpdateHandler.getInstance().handleConfigureSuccessResult(device,
                        panel.getConfigurationData());

                // The first failure shows an error dialog over the panel, fills the bar with the
                // failure text and returns; the items after it are not sent.
                if (ret == -1) {

                    JOptionPane.showMessageDialog(panel,
                            mainFrameResourceBundle
                                    .getString("DIALOG.SECURITYWIZARD.FAILED.TO.UPDATE")
                                    + panel.getTitle(),
                            mainFrameResourceBundle
                                    .getString("DIALOG.SECURITYWIZARD.FAILED.TO.UPDATE.TITLE"),
                            JOptionPane.ERROR_MESSAGE);

                    exeProgress.showExecProgress(device, 0, 100,
                            mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.FAILED.TO.UPDATE")
                                    + panel.getTitle());

                    return ret;
                }
            }
        }

        return ret;
    }

    /**
     * Map a command result to an execution result: 1 gives 0, -2 gives 3,
     * anything else gives -1.
     */
    private int handleActiveConfigurationResult(int cret) {

        int ret;
        if (cret == 1) {
            ret = 0;
        } else if (cret == -2) {

            ret = 3;
        } else {

            ret = -1;
        }
        return ret;
    }

    /**
     * Override Load all settings from Device
     */
    @Override
    protected boolean onLoadSettings_2(MXSTUDIO_DEVICE dev) {
        // Loads every panel from the device, ignored ones included, and keeps going after a
        // failure so that every panel is tried.
        Set<SecurityItem> keys = panelDictionary.keySet();
        boolean ret = true;
        Iterator<SecurityItem> iter = keys.iterator();
        while (iter.hasNext()) {

            MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(iter.next());
            // Only panels that loaded get the wizard defaults reapplied on top of the loaded
            // values.
            if (panel.onLoadSettings(dev)) {
                setUiToSecurityWizardDefault(panel);
            } else {
                ret = false;
            }
        }

        // The hint appears only when every panel loaded; the result is false if any one of them
        // failed.
        if (ret) {
            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.HINT"),
                    mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.HINT.TITLE"),
                    JOptionPane.INFORMATION_MESSAGE);
        }

        // The repaint revalidates each item through the renderer, so the lights reflect the loaded
        // values.
        settingItemList.repaint();
        settingItemList.validate();
        return ret;
    }

    /*
     * Override. Get the selected panel's metatdata for the InformationOverView
     * tab.
     */
    @Override
    protected Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {

        // With no selection the key is null, the LinkedHashMap returns null for it, and an empty
        // vector is returned.
        SecurityItem node = (SecurityItem) settingItemList.getSelectedValue();
        MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(node);
        if (panel != null) {
            return panel.getMetadataDefinitions();
        }

        return new Vector<MXSTUDIO_METADATA>();
    }

    /**
     * Draws each item by name with a status light. Ignored items get gray text and a gray light;
     * other items get green or red from the panel's wizard validation; panels without the wizard
     * interface keep whatever icon the default renderer set.
     */
    class SettingItemListRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            // The superclass call sets the colors and the selection look, and the text and icon
            // are then overwritten.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            if (value instanceof SecurityItem) {

                SecurityItem item = (SecurityItem) value;
                setText(item.getName());

                MXSTUDIO_SETTING_PANEL panel = panelDictionary.get(item);

                // Ignored items are not validated, so their panels receive neither callback.
                if (ignoredItems.contains(value)) {
                    setForeground(Color.GRAY);
                    setIcon(new ImageIcon(getClass().getResource(
                            "/com/peldara/mxstudio/frame/dialog/security/images/GrayLight.png")));

                } else if (panel instanceof MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) {

                    MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE securityPanel = (MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) panel;

                    // Validation and the success or failure callback run on every paint of this
                    // cell, so repaints after input, ignore changes and loading all re-run them.
                    // The light image is loaded from the classpath on each paint.
                    if (securityPanel
                            .validatePanelSettingForSecurityWizard(securityProfile)) {
                        setIcon(new ImageIcon(getClass().getResource(
                                "/com/peldara/mxstudio/frame/dialog/security/images/GreenLight.png")));
                        securityPanel.onValidationSucceeded(securityProfile);
                    } else {
                        setIcon(new ImageIcon(getClass().getResource(
                                "/com/peldara/mxstudio/frame/dialog/security/images/RedLight.png")));
                        securityPanel.onValidationFailed(securityProfile);
                    }
                }
            }

            return this;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel SettingBannerPanel;
    private javax.swing.JPanel SettingItemBannerPanel;
    private javax.swing.JLabel SettingItemsLabel;
    /**
     * Enabled only for optional items; its tick mirrors whether the selected item is in
     * ignoredItems.
     */
    private javax.swing.JCheckBox ignoreCheckBox;
    private javax.swing.JLayeredPane jLayeredPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    /**
     * Single-selection list of SecurityItem values, whose model onInitialize rebuilds.
     */
    private javax.swing.JList settingItemList;
    /**
     * Scroll pane whose viewport holds the setting panel of the selected item.
     */
    private javax.swing.JScrollPane settingPanel;
    private javax.swing.JLabel settingPanelLabel;
    // End of variables declaration//GEN-END:variables
}
