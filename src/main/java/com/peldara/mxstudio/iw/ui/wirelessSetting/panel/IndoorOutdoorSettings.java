/*
 * Builds a Swing form with a single indoor/outdoor choice and sends that choice to devices as one
 * configuration metadata item. The constructor lays out the widgets, replaces their placeholder
 * texts with localized strings, and fills the combo box with two ComboItems keyed "Indoor" and
 * "Outdoor". getConfigurationData turns the current selection into metadata, and
 * onApplyActionTrigger and execOperation send it through the shared WirelessCmd handler from
 * UiResource. onActiveButtonClicked clears the stored configuration in both the handler and
 * UiResource before it rebuilds the configuration list for the chosen devices.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class IndoorOutdoorSettings extends MXSTUDIO_IW_SETTING_PANEL implements EXECUTE_OPERATION_INTERFACE, MultiConfigurationProcess {

    JPanel emptyPanel = null;
    /**
     * Holds the two ComboItems built in the constructor, and the combo box reads its entries from
     * this model.
     */
    private DefaultComboBoxModel IN_OUT_DOOR_COMBO_MODEL;
    private JLabel IndoorOutdooLabel;
    private JComboBox IndoorOutdoorComboBox;
    private JScrollPane NonUsePanel;
    private ButtonGroup buttonGroup1;
    private JLabel warnMesgLabel;

    /** Creates new form IndoorOutdoorSettings */
    public IndoorOutdoorSettings() {
        // The widgets must exist before the setText calls below, so initComponents runs first; the
        // texts it sets are only placeholders that these localized strings overwrite.
        initComponents();

        UiResource.getInstance().resetDefault();
        IndoorOutdooLabel.setText(languageResourceBundle.getString("PANEL.MULTICONFIG.IW.IN_OUT_DOOR_SET"));
        warnMesgLabel.setText(languageResourceBundle.getString("PANEL.MULTICONFIG.IW.IN_OUT_DOOR_WARN"));
        // Each ComboItem pairs a fixed key with a localized label; getConfigurationData sends the
        // key, not the label, so a device gets the same value in every language.
        Vector<ComboItem> inOutdoorItemVec = new Vector<ComboItem>();
        inOutdoorItemVec.addElement(new ComboItem("Indoor", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.INDOOR")));
        inOutdoorItemVec.addElement(new ComboItem("Outdoor", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.OUTDOOR")));
        // DefaultComboBoxModel built from a non-empty Vector selects its first element, so
        // "Indoor" is selected until the user changes it, and getSelectedItem is not null when the
        // configuration is read.
        IN_OUT_DOOR_COMBO_MODEL = new DefaultComboBoxModel(inOutdoorItemVec);
        IndoorOutdoorComboBox.setModel(IN_OUT_DOOR_COMBO_MODEL);

    }

    /**
     * Places the widgets with GridBagLayout: the label at column 0 row 0, the combo box beside it
     * at column 1 row 0, the warning under the combo box at column 1 row 1, and the scroll pane at
     * row 3 across both columns.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        IndoorOutdoorComboBox = new JComboBox<>();
        NonUsePanel = new JScrollPane();
        IndoorOutdooLabel = new JLabel();
        warnMesgLabel = new JLabel();

        setToolTipText("");

        setMaximumSize(new Dimension(9999, 9999));
        setMinimumSize(new Dimension(930, 700));
        setOpaque(false);
        setPreferredSize(new Dimension(930, 700));
        setLayout(new GridBagLayout());

        IndoorOutdoorComboBox.setToolTipText("");
        IndoorOutdoorComboBox.setMaximumSize(new Dimension(100, 21));
        IndoorOutdoorComboBox.setMinimumSize(new Dimension(100, 21));
        IndoorOutdoorComboBox.setPreferredSize(new Dimension(100, 21));
        IndoorOutdoorComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                IndoorOutdoorComboBoxActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(30, 20, 10, 10);
        add(IndoorOutdoorComboBox, gridBagConstraints);

        NonUsePanel.setBorder(BorderFactory.createTitledBorder(""));
        NonUsePanel.setMaximumSize(new Dimension(900, 700));
        NonUsePanel.setMinimumSize(new Dimension(900, 700));
        NonUsePanel.setPreferredSize(new Dimension(900, 700));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Only the scroll pane has nonzero weights, so it takes all the extra space when the panel
        // grows past its preferred 930 by 700 size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 20, 10, 10);
        add(NonUsePanel, gridBagConstraints);

        IndoorOutdooLabel.setText("Indoor/Outdoor Setting");
        IndoorOutdooLabel.setMaximumSize(new Dimension(221, 18));
        IndoorOutdooLabel.setMinimumSize(new Dimension(221, 18));
        IndoorOutdooLabel.setPreferredSize(new Dimension(221, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(30, 20, 10, 10);
        add(IndoorOutdooLabel, gridBagConstraints);

        warnMesgLabel.setText("Warnning message: The selected channel will be changed accordingly.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 20, 10, 10);
        add(warnMesgLabel, gridBagConstraints);
    }

    /**
     * Changing the selection does nothing here; the value is read only when getConfigurationData
     * runs during apply or execOperation.
     */
    private void IndoorOutdoorComboBoxActionPerformed(ActionEvent evt) {
    }

    @Override
    public boolean BeforeExec() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void cleanDataItems() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean enableMenuItem(String menuID) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // The cast holds because the model contains only ComboItems; if "Outdoor" is selected, the
        // key is "Outdoor" and the metadata item carries the value "Outdoor" under the id
        // IW.INDOOR_OUTDOOR_SETTING.
        ComboItem select = (ComboItem) IndoorOutdoorComboBox.getSelectedItem();
        MXSTUDIO_METADATA indoorOutdoordData = new MXSTUDIO_METADATA("IW.INDOOR_OUTDOOR_SETTING", "Indoor Outdoor setting", select.getKey().toString());
        vector.add(indoorOutdoordData);
        return vector;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void implementRefreshUI() {
    }

    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        EXECUTE_PROGRESS_INTERFACE exeProgress = null;
        int ret
                = 0;
        WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        for (MXSTUDIO_DEVICE dev : devlist) {
            // getConfigurationData runs again for each device, so each call reads the selection as
            // it is at that moment.
            ret = cmdHandler.activeConfigWithCallback("PANELL.MULTICONFIG.IW.INDOOR_OUTDOOR_SETTING.ID", dev, getConfigurationData(), exeProgress);

            if (ret != 1) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        return true;
    }

    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        return new Vector<MXSTUDIO_METADATA>();
    }

    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * The order matters: both stored configuration sets are cleared before the save step, and
     * initConfigList then rebuilds the handler's list for devlist, so no entries from an earlier
     * selection remain.
     */
    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {

        WirelessCmd wirelssCmd = UiResource.getInstance().getWirelssCmdHandler();
        wirelssCmd.clearConfigSettings();
        UiResource.getInstance().clearConfigSet();
        boolean ret = onSaveActionTrigger(devlist);

        wirelssCmd.initConfigList(devlist);

        return ret;
    }

    @Override
    public boolean onCancelButtonClicked() {
        return true;
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        int ret = 0;

        ret = cmdHandler.activeConfigWithCallback("PANELL.MULTICONFIG.IW.INDOOR_OUTDOOR_SETTING.ID", dev, getConfigurationData(), exeProgress);
        return ret;
    }

    @Override
    public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void initComboModel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createComponentVector() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
