/*
 * Shows one of two network settings subpanels in a scroll pane, chosen by a pair of highlighted
 * radio buttons, and passes each settings operation on to the subpanels. setParameters decides
 * from positional arguments which buttons are visible and then selects one. The item listener of
 * the selected button puts its subpanel in the viewport and records it as activePanel. Device
 * lists and loading reach both subpanels, while validation, data retrieval and end of editing
 * reach only those whose button is visible.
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

public class RouterNetworkSettingsMainPanel extends InterfaceSettingsPanel {

    private final static Color COLOR_UNHIGHLIGHT_BACK = new Color(192, 192, 192);
    private final static Color COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;

    private final static Color COLOR_HIGHLIGHT_BACK = new Color(0, 90, 180);
    private final static Color COLOR_HIGHLIGHT_FRONT = Color.WHITE;

    /**
     * Each subpanel is built once and kept, so switching buttons only swaps the viewport and
     * leaves what was entered in the hidden subpanel intact.
     */
    private NetworkSettingsPanel wanPanel = new RouterWanSettingsPanel(1);
    private NetworkSettingsPanel wanPanel2 = new RouterWan2DMZSettingsPanel(2);

    /**
     * Assigned only by the two item listeners, so it stays null until a button first becomes
     * selected.
     */
    private NetworkSettingsPanel activePanel;

    private JScrollPane interfaceSettingsScrollPane;
    private HighlightRadioButton wanButton;
    private HighlightRadioButton wanButton2;

    public RouterNetworkSettingsMainPanel() {
        initComponents();
    }

    private void initComponents() {
        wanButton = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);

        interfaceSettingsScrollPane = new JScrollPane();
        
        wanButton2 = new HighlightRadioButton(COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT, COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        // The group keeps selection exclusive: selecting one button deselects the other, which
        // fires a DESELECTED event on it.
        ButtonGroup interfaceButtonGroup = new ButtonGroup();
        interfaceButtonGroup.add(wanButton);
        interfaceButtonGroup.add(wanButton2);

        wanButton.setText("WAN 1");
        wanButton.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                wanButtonItemStateChanged(evt);
            }
        });

        // With both scroll bars disabled, the pane only hosts whichever subpanel is swapped in,
        // and any part larger than the pane is clipped.
        interfaceSettingsScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        interfaceSettingsScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        wanButton2.setText("WAN 2");
        wanButton2.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                wanButton2ItemStateChanged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both buttons are fixed at 140 pixels with an 18 pixel gap, and the trailing gap (minimum
        // 0, preferred 252) absorbs any extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(interfaceSettingsScrollPane)
                .addGroup(layout.createSequentialGroup()
                .addComponent(wanButton, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(wanButton2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 252, Short.MAX_VALUE)))
                .addContainerGap())
                );
        // The buttons share one baseline row, and below it the scroll pane prefers 455 pixels and
        // grows with the panel's height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(wanButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(wanButton2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(interfaceSettingsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                .addContainerGap())
                );
    }

    private void wanButtonItemStateChanged(ItemEvent evt) {
        // Only SELECTED is acted on, so the DESELECTED event the group fires on the other button
        // does not swap the view a second time.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            wanButton.HighlightRadioButton();
            wanButton2.UnHighlightRadioButton();
            interfaceSettingsScrollPane.setViewportView(wanPanel);
            activePanel = wanPanel;
        }
    }

    private void wanButton2ItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            wanButton2.HighlightRadioButton();
            wanButton.UnHighlightRadioButton();
            interfaceSettingsScrollPane.setViewportView(wanPanel2);
            activePanel = wanPanel2;
        }
    }

    @Override
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        super.setDeviceList(devlist);
        // Forwarded to both subpanels whatever their visibility, so a subpanel that becomes
        // visible later already has the list.
        wanPanel.setDeviceList(devlist);
        wanPanel2.setDeviceList(devlist);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();

        // Visibility, not selection, decides which subpanels contribute; WAN 1 entries come before
        // WAN 2 entries, and with both buttons hidden the vector is empty.
        if (wanButton.isVisible()) {
            data.addAll(wanPanel.retrieveData(dev));
        }

        if (wanButton2.isVisible()) {
            data.addAll(wanPanel2.retrieveData(dev));
        }

        return data;
    }

    @Override
    public void setParameters(Object... parameter) {
        hideOrShowInterfaceButtons(parameter);
        showSettingPanelBasedOnVisibleButtons();
    }

    private void hideOrShowInterfaceButtons(Object[] parameter) {
        // Index 1 must hold a non-null Boolean and index 4 a non-null Integer; a shorter array,
        // null or another type throws on the cast or unboxing.
        hideOrShowInterfaceButton(wanButton, (Boolean) parameter[1]);

        // Only the value 2 shows WAN 2; for example 1 or 3 hides it.
        if (((Integer) parameter[4]) == 2) {
            hideOrShowInterfaceButton(wanButton2, true);
        } else {
            hideOrShowInterfaceButton(wanButton2, false);
        }
    }

    private void hideOrShowInterfaceButton(JRadioButton button, boolean isVisible) {
        button.setVisible(isVisible);
    }

    /**
     * WAN 2 is selected when WAN 1 is hidden and WAN 2 is shown; otherwise WAN 1 is selected.
     * Selecting fires the item listener, which sets the viewport and activePanel. If that button
     * is already selected, Swing fires no event and the current view stays as it is.
     */
    private void showSettingPanelBasedOnVisibleButtons() {
        // With both buttons hidden, the else branch still selects WAN 1, so its subpanel is shown
        // although its button is not.
        if (!wanButton.isVisible() && wanButton2.isVisible()) {
            wanButton2.setSelected(true);
        } else {
            wanButton.setSelected(true);
        }
    }

    @Override
    public boolean validateUserInputs() {

        // Validation stops at the first visible subpanel that fails, so WAN 2 is not checked when
        // WAN 1 fails; hidden subpanels are never checked.
        if (wanButton.isVisible()) {
            if (!wanPanel.validateUserInputs()) {
                return false;
            }
        }

        if (wanButton2.isVisible()) {
            if (!wanPanel2.validateUserInputs()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Both subpanels load whatever their visibility, their results are ignored, and this
        // method returns true in every case.
        wanPanel.onLoadSettings(dev);
        wanPanel2.onLoadSettings(dev);
        return true;
    }

    @Override
    public void endEditing() {
        // Only subpanels whose button is visible get onEndEditing.
        if (wanButton.isVisible()) {
            wanPanel.onEndEditing();
        }

        if (wanButton2.isVisible()) {
            wanPanel2.onEndEditing();
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Delegates to the subpanel last selected, which needs a prior selection because
        // activePanel is null until then.
        return activePanel.onInformationOverview();
    }
}
