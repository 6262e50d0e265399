/*
 * Shows one of three network settings panels (WAN, LAN or bridge) inside a scroll pane, chosen by
 * three grouped highlight radio buttons. setParameters decides which buttons are visible and then
 * selects the first visible one in WAN, LAN, bridge order. That selection's item event highlights
 * the chosen button, swaps the scroll pane's view and records the panel as activePanel. Device
 * lists and load calls go to all three panels, while data retrieval, validation and end-of-editing
 * reach only panels whose button is visible. The information overview comes from activePanel
 * alone, so a button must have been selected before it is asked for.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.InterfaceSettingsPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.ui.components.HighlightRadioButton;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class NetworkSettingsMainPanel extends InterfaceSettingsPanel {
	//Highlight Color
	private static final Color COLOR_UNHIGHLIGHT_BACK = new Color(192, 192, 192);
    private static final Color COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;
    private static final Color COLOR_HIGHLIGHT_BACK = new Color(0, 90, 180);
    private static final Color COLOR_HIGHLIGHT_FRONT = Color.WHITE;
    
    /**
     * Each child panel is created once, here; of the three, only bridgePanel is ever reassigned,
     * in hideOrShowInterfaceButtons.
     */
    private NetworkSettingsPanel wanPanel = new WanSettingsPanel();
    private NetworkSettingsPanel lanPanel = new LanSettingsPanel();
    private NetworkSettingsPanel bridgePanel = new BridgeSettingsPanel();
    /**
     * Panel currently shown in the scroll pane; it is assigned only by the SELECTED branches of
     * the three item handlers and is null until one of them runs.
     */
    private NetworkSettingsPanel activePanel;
    
    private HighlightRadioButton bridgeButton;
    private JScrollPane interfaceSettingsScrollPane;
    private HighlightRadioButton lanButton;
    private HighlightRadioButton wanButton;

    
    public NetworkSettingsMainPanel() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        wanButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        lanButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        bridgeButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        interfaceSettingsScrollPane = new JScrollPane();
        // The group makes selection exclusive, so selecting one button fires DESELECTED on the
        // previous one and SELECTED on the new one; the handlers act only on SELECTED.
        ButtonGroup interfaceButtonGroup = new ButtonGroup();
        interfaceButtonGroup.add(wanButton);
        interfaceButtonGroup.add(lanButton);
        interfaceButtonGroup.add(bridgeButton);

        wanButton.setText("WAN");
        // An ItemListener is called for both selection and deselection, which is why each handler
        // checks the state change before doing anything.
        wanButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                wanButtonItemStateChanged(evt);
            }
        });

        lanButton.setText("LAN");
        lanButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                lanButtonItemStateChanged(evt);
            }
        });


        bridgeButton.setText("Bridge");
        bridgeButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                bridgeButtonItemStateChanged(evt);
            }
        });


        // Both scroll bars are switched off, so a child panel larger than the viewport is clipped
        // rather than scrolled.
        interfaceSettingsScrollPane.setHorizontalScrollBarPolicy(
            javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        interfaceSettingsScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the buttons sit in one row at a fixed 140 pixels each with 18-pixel gaps,
        // and a trailing gap from 0 to unbounded absorbs spare width; the scroll pane spans the
        // full column width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(interfaceSettingsScrollPane)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(wanButton, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(lanButton, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(bridgeButton, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 94, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the button row comes first, aligned on text baselines, then an unrelated gap,
        // then the scroll pane at 455 pixels preferred height, free to grow without limit.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wanButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lanButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bridgeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(interfaceSettingsScrollPane, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

        private void wanButtonItemStateChanged(ItemEvent evt) {
            // The DESELECTED event of the button losing selection is ignored, because the newly
            // selected button's handler resets all three highlights itself.
            if(evt.getStateChange() == ItemEvent.SELECTED){
                wanButton.HighlightRadioButton();
                lanButton.UnHighlightRadioButton();
                bridgeButton.UnHighlightRadioButton();
                // Replacing the viewport view keeps the panel objects alive, so field contents
                // survive switching between buttons.
                interfaceSettingsScrollPane.setViewportView(wanPanel);
                activePanel = wanPanel;
            }
        }

        /**
         * Same steps as the WAN handler, with LAN highlighted and its panel made the view and
         * activePanel.
         */
        private void lanButtonItemStateChanged(ItemEvent evt) {
            if(evt.getStateChange() == ItemEvent.SELECTED){
                wanButton.UnHighlightRadioButton();
                lanButton.HighlightRadioButton();
                bridgeButton.UnHighlightRadioButton();
                interfaceSettingsScrollPane.setViewportView(lanPanel);
                activePanel = lanPanel;
                }
        }

        /**
         * Same steps again, with the bridge button highlighted and bridgePanel shown and recorded.
         */
        private void bridgeButtonItemStateChanged(ItemEvent evt) {
            if(evt.getStateChange() == ItemEvent.SELECTED){
                    wanButton.UnHighlightRadioButton();
                    lanButton.UnHighlightRadioButton();
                    bridgeButton.HighlightRadioButton();
                    interfaceSettingsScrollPane.setViewportView( bridgePanel);
                    activePanel = bridgePanel;
            }
        }

        @Override
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        // The list is stored by the superclass and passed to every child panel, whatever the
        // visibility of its button.
        super.setDeviceList(devlist);
        wanPanel.setDeviceList(devlist);
        lanPanel.setDeviceList(devlist);
        bridgePanel.setDeviceList(devlist);
    }

        @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {

        // Results are concatenated in WAN, LAN, bridge order, and a hidden button's panel adds
        // nothing; with all three hidden the Vector comes back empty.
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();

        if (wanButton.isVisible()) {
            data.addAll(wanPanel.retrieveData(dev));
        }

        if (lanButton.isVisible()) {
            data.addAll(lanPanel.retrieveData(dev));
        }

        if (bridgeButton.isVisible()) {
            data.addAll(bridgePanel.retrieveData(dev));
        }

        return data;
    }

    @Override
    public void setParameters(Object... parameter) {
        // Visibility has to be set before selecting, because the selection step picks the first
        // button that is visible.
        hideOrShowInterfaceButtons(parameter);
        showSettingPanelBasedOnVisibleButtons();
    }

    /**
     * parameter must hold at least three Boolean values in LAN, WAN, bridge order, unlike the
     * WAN-first order used elsewhere; too few entries throw ArrayIndexOutOfBoundsException, a
     * non-Boolean ClassCastException and a null NullPointerException on unboxing.
     */
    private void hideOrShowInterfaceButtons(Object[] parameter) {
        hideOrShowInterfaceButton(lanButton, (Boolean)parameter[0]);
        hideOrShowInterfaceButton(wanButton, (Boolean)parameter[1]);
        hideOrShowInterfaceButton(bridgeButton, (Boolean)parameter[2]);
        // With LAN visible a fresh BridgeSettingsPanel replaces the previous one, discarding its
        // contents; the cast that follows holds because bridgePanel is only ever assigned that
        // type.
        if (lanButton.isVisible()) {
            bridgePanel = new BridgeSettingsPanel();
        }
        ((BridgeSettingsPanel)bridgePanel).enableIPMaskModification(lanButton.isVisible());
    }

    private void hideOrShowInterfaceButton(JRadioButton button, boolean isVisible) {
        button.setVisible(isVisible);
    }

    /**
     * Example: parameters (true, false, true) hide WAN and show LAN and bridge, so LAN is
     * selected. With none visible nothing is selected and the old view and activePanel stay.
     * Selecting an already selected button fires no item event, so the view is not refreshed then.
     */
    private void showSettingPanelBasedOnVisibleButtons() {
        if (wanButton.isVisible()) {
            wanButton.setSelected(true);
        }
        else if (lanButton.isVisible()) {
            lanButton.setSelected(true);
        }
        else if (bridgeButton.isVisible()) {
            bridgeButton.setSelected(true);
        }
    }

    @Override
    public boolean validateUserInputs() {
        // Stops at the first visible panel that fails, in WAN, LAN, bridge order, so later panels
        // are not validated at all; hidden panels are never checked.
        if (wanButton.isVisible() && !wanPanel.validateUserInputs()) {
            return false;
        }
        if (lanButton.isVisible() && !lanPanel.validateUserInputs()) {
            return false;
        }
        if (bridgeButton.isVisible() && !bridgePanel.validateUserInputs()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Every child loads regardless of visibility, and the method returns true whatever the
        // children do.
        wanPanel.onLoadSettings(dev);
        lanPanel.onLoadSettings(dev);
        bridgePanel.onLoadSettings(dev);
        return true;
    }

    @Override
    public void endEditing() {
        // Only panels whose button is visible are told editing has ended, in WAN, LAN, bridge
        // order.
        if (wanButton.isVisible()) {
            wanPanel.onEndEditing();
        }
        if (lanButton.isVisible()) {
            lanPanel.onEndEditing();
        }
        if (bridgeButton.isVisible()) {
            bridgePanel.onEndEditing();
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Only the panel last selected is summarised; the other panels, visible or not, contribute
        // nothing.
        return activePanel.onInformationOverview();
    }
}
