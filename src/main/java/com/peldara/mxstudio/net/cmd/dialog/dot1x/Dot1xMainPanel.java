/*
 * Builds the tabbed 802.1x settings panel shown inside a MultipleSettingsDialog. A row of
 * highlight radio buttons picks which of three Dot1xPanel instances fills the scroll pane, and
 * that choice is kept in activePanel. Before configuring, ifAllDevicesSupportThisFunction runs a
 * port consistency check on the chosen devices and hands the resulting port and device lists to
 * the panels. The load, activate and overview-metadata callbacks are forwarded to whichever panel
 * is active, so the tab selected at that moment decides what is read or written. The constructor
 * selects the first tab, so activePanel is set before any callback arrives.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.HighlightRadioButton;

import java.awt.Color;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Dot1xMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface {

    private ResourceBundle netResourceBundle;
    /**
     * Panel currently shown in the scroll pane and the target of every forwarded callback; only
     * the settings, user DB and Radius handlers change it.
     */
    private Dot1xPanel activePanel;
    /**
     * The three panels are created once and reused, so values entered on one tab are kept when
     * switching to another tab and back.
     */
    private Dot1xPanel dot1xSettingPanel = new Dot1xSettingPanel();
    private Dot1xPanel userDBPanel = new UserDBPanel();
    private Dot1xPanel radiusServerPanel = new RadiusServerSettingPanel();
    /**
     * Port list from the last successful consistency check; assigned only in
     * ifAllDevicesSupportThisFunction.
     */
    private List<PORT_INFO_DATA> availablePorts;
    /**
     * Colour pair for a tab that is not selected: light grey background with black text.
     */
    private static final Color COLOR_UNHIGHLIGHT_BACK = new Color(192, 192, 192);
    private static final Color COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;
    /**
     * Colour pair for the selected tab: blue background with white text.
     */
    private static final Color COLOR_HIGHLIGHT_BACK = new Color(0, 90, 180);
    private static final Color COLOR_HIGHLIGHT_FRONT = Color.WHITE;
    /**
     * Host dialog, used to tell it whether to hide its on-load-settings message for the current
     * tab.
     */
    private MultipleSettingsDialog dialog;

    /**
     * Creates new form Dot1xMainPanel
     */
    public Dot1xMainPanel(MultipleSettingsDialog dialog) {

        // Must run before initText, which sets texts on the buttons created here; the literal
        // texts given in initComponents are then replaced by the bundle strings.
        initComponents();
        initText();
        // The auth tab stays in the button group but is never shown.
        dot1xAuthButton.setVisible(false);
        // The dialog must be stored before onDot1xButtonSelected runs, because that method calls
        // dialog.hideOnLoadSettingsMessage and would throw a NullPointerException on a null field.
        this.dialog = dialog;

        // Called directly instead of selecting the button, so activePanel and the view are set
        // even though no radio button in the group is selected yet.
        onDot1xButtonSelected();
    }

    private void initText() {
        // A key missing from the bundle makes getString throw MissingResourceException and the
        // constructor fails.
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        dot1xButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.DOT1XSETTINGS"));
        dot1xAuthButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.DOT1XAUTH"));
        userDBButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.USERDB"));
        radiusServerButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.RADIUSSERVER"));
    }

    /**
     * Lays out the tab button row in an etched top panel above the scroll pane that shows the
     * active Dot1xPanel.
     */
    private void initComponents() {

        RedunancyTopPanel = new javax.swing.JPanel();
        dot1xButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK,
                COLOR_UNHIGHLIGHT_FRONT);
        dot1xAuthButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK,
                COLOR_UNHIGHLIGHT_FRONT);
        userDBButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK,
                COLOR_UNHIGHLIGHT_FRONT);
        radiusServerButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT,
                COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        dot1xScrollPane = new javax.swing.JScrollPane();

        RedunancyTopPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // The group keeps the four tabs mutually exclusive: selecting one deselects the previous
        // one, which fires a DESELECTED event that the handlers ignore.
        javax.swing.ButtonGroup tabButtonGroup = new javax.swing.ButtonGroup();
        tabButtonGroup.add(dot1xButton);
        tabButtonGroup.add(dot1xAuthButton);
        tabButtonGroup.add(userDBButton);
        tabButtonGroup.add(radiusServerButton);

        dot1xButton.setText("802.1x Settings");
        // Item listeners fire for both selection and deselection, so each handler checks the state
        // change itself.
        dot1xButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                dot1xButtonItemStateChanged(evt);
            }
        });

        dot1xAuthButton.setText("802.1x Auth");
        dot1xAuthButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                dot1xAuthButtonItemStateChanged(evt);
            }
        });

        userDBButton.setText("Local User DB");
        userDBButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                userDBButtonItemStateChanged(evt);
            }
        });

        radiusServerButton.setText("Radius Server");
        radiusServerButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                radiusServerButtonItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout RedunancyTopPanelLayout = new javax.swing.GroupLayout(RedunancyTopPanel);
        RedunancyTopPanel.setLayout(RedunancyTopPanelLayout);
        // Each button is fixed at 140 pixels wide with 18-pixel gaps around the auth tab; the
        // trailing container gap absorbs any extra width.
        RedunancyTopPanelLayout.setHorizontalGroup(
                RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(RedunancyTopPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(dot1xButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(dot1xAuthButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(userDBButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(radiusServerButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140,
                                        javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The top gap prefers 17 pixels and can grow without limit, which keeps the button row,
        // aligned on the text baseline, at the bottom of the top panel.
        RedunancyTopPanelLayout.setVerticalGroup(
                RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, RedunancyTopPanelLayout
                                .createSequentialGroup()
                                .addContainerGap(17, Short.MAX_VALUE)
                                .addGroup(RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(dot1xButton, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(dot1xAuthButton, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(userDBButton, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(radiusServerButton, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(RedunancyTopPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dot1xScrollPane));
        // The top panel keeps its preferred height, while the scroll pane prefers 430 pixels and
        // takes any extra vertical space.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(RedunancyTopPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dot1xScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)));
    }

    private void dot1xButtonItemStateChanged(java.awt.event.ItemEvent evt) {
        // Only the SELECTED event switches tabs; the DESELECTED event sent to the previous tab is
        // dropped.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            onDot1xButtonSelected();
        }
    }

    /**
     * Shared by the constructor and the settings tab handler: highlights only the settings tab,
     * passes false for the on-load message and shows the settings panel.
     */
    private void onDot1xButtonSelected() {
        dot1xButton.HighlightRadioButton();
        dot1xAuthButton.UnHighlightRadioButton();
        userDBButton.UnHighlightRadioButton();
        radiusServerButton.UnHighlightRadioButton();
        dialog.hideOnLoadSettingsMessage(false);
        activePanel = dot1xSettingPanel;
        // Replaces the scroll pane content with the same panel instance each time, so no panel is
        // rebuilt on a switch.
        dot1xScrollPane.setViewportView(activePanel);
    }

    private void dot1xAuthButtonItemStateChanged(java.awt.event.ItemEvent evt) {
        // Updates only the highlighting and the on-load message flag; activePanel and the scroll
        // pane view stay as they were.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            dialog.hideOnLoadSettingsMessage(false);
            dot1xButton.UnHighlightRadioButton();
            dot1xAuthButton.HighlightRadioButton();
            userDBButton.UnHighlightRadioButton();
            radiusServerButton.UnHighlightRadioButton();
        }
    }

    private void userDBButtonItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            dot1xButton.UnHighlightRadioButton();
            dot1xAuthButton.UnHighlightRadioButton();
            userDBButton.HighlightRadioButton();
            radiusServerButton.UnHighlightRadioButton();
            // The user DB tab is the only one that passes true here; the other tabs pass false.
            dialog.hideOnLoadSettingsMessage(true);
            activePanel = userDBPanel;
            dot1xScrollPane.setViewportView(activePanel);
        }

    }

    private void radiusServerButtonItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            dot1xButton.UnHighlightRadioButton();
            dot1xAuthButton.UnHighlightRadioButton();
            userDBButton.UnHighlightRadioButton();
            radiusServerButton.HighlightRadioButton();
            dialog.hideOnLoadSettingsMessage(false);
            activePanel = radiusServerPanel;
            dot1xScrollPane.setViewportView(activePanel);
        }
    }

    private javax.swing.JPanel RedunancyTopPanel;
    private com.peldara.mxstudio.platform.ui.components.HighlightRadioButton dot1xAuthButton;
    private com.peldara.mxstudio.platform.ui.components.HighlightRadioButton dot1xButton;
    private javax.swing.JScrollPane dot1xScrollPane;
    private com.peldara.mxstudio.platform.ui.components.HighlightRadioButton radiusServerButton;
    private com.peldara.mxstudio.platform.ui.components.HighlightRadioButton userDBButton;

    /**
     * Taken from whichever panel is active, so the overview reflects the tab selected when the
     * dialog asks for it.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        return activePanel.getPanelMetadata();
    }

    /**
     * Runs the port consistency check for the selected devices and returns false, after clearing
     * the check dialog's static data, when configuring may not start or no port vector is
     * available.
     */
    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
        CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);
        checkDlg.setSelectedDevices(devlist);
        checkDlg.setLocationRelativeTo(null);
        // exec runs before setVisible, and canStartConfigure is read only after setVisible
        // returns.
        checkDlg.exec();

        checkDlg.setVisible(true);
        if (!checkDlg.canStartConfigure()) {
            checkDlg.cleanStaticData();
            return false;
        }

        Vector<PORT_INFO_DATA> vector = checkDlg.getPortVector();
        if (vector == null) {
            JOptionPane.showMessageDialog(null, "No port information", "Information",
                    JOptionPane.INFORMATION_MESSAGE);
            checkDlg.cleanStaticData();
            return false;
        }

        // On success the port list goes only to the settings panel, while all three panels receive
        // the device list, so any tab can be activated afterwards.
        availablePorts = vector;

        dot1xSettingPanel.setAvailablePorts(vector);
        dot1xSettingPanel.setDeviceList(devlist);
        userDBPanel.setDeviceList(devlist);
        radiusServerPanel.setDeviceList(devlist);
        return true;
    }

    /**
     * Loads one device's settings into whichever panel is active, and returns that panel's result.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE m) {
        return activePanel.onLoadSettings(m);
    }

    /**
     * The active panel applies its configuration using the device list it received earlier; the
     * result is false on every call.
     */
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> vector) {
        activePanel.activeConfiguration();
        return false;
    }

    /**
     * Returns true without touching any panel state.
     */
    public boolean onCancelButtonClicked() {
        return true;
    }
}
