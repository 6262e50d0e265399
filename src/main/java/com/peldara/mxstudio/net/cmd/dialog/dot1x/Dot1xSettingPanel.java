/*
 * Swing panel for editing a device's dot1x settings: a user-database choice, a re-authentication
 * on/off choice, a re-authentication period field and a per-port enable table. onLoadSettings
 * fills these widgets from one device through its command handler and a ConsistencyCheck port
 * query. activeConfiguration hands the device list and this panel to the progress dialog, and
 * execOperation turns the current widget state into metadata for a device's command handler and
 * maps its result to a status code. The constructor must call initComponents first, because the
 * other init steps use the widgets it creates.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class Dot1xSettingPanel extends Dot1xPanel {

    /**
     * Supplies every label and combo item text shown by this panel, and the progress dialog title.
     */
    private static ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * Bounds handed to isIntegerInRange when the period field loses focus.
     */
    private static final int REAUTH_PERIOD_MIN = 60;
    private static final int REAUTH_PERIOD_MAX = 65535;
    /**
     * Initial period text, also written back whenever the field's content is rejected.
     */
    private static final String DEFAULT_REAUTH_PERIOD_STRING = "3600";

    /**
     * Column 0 holds the port index as a String and column 1 a Boolean enable flag, as filled by
     * setAvailablePorts and read by createMetadata.
     */
    JTable portTable;
    private JComboBox dbComboBox;
    private JLabel dbLabel;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JComboBox reAuthComboBox;
    private JLabel reAuthEnableLabel;
    private JTextField reAuthTextField;
    private JLabel reAuthTimeLabel;

    public Dot1xSettingPanel() {
        initComponents();
        initText();
        initTable();
        initOptions();
    }

    private void initComponents() {

        dbLabel = new JLabel();
        reAuthEnableLabel = new JLabel();
        reAuthTimeLabel = new JLabel();
        jSeparator1 = new JSeparator();
        dbComboBox = new JComboBox<String>();
        reAuthComboBox = new JComboBox<String>();
        reAuthTextField = new JTextField();
        jScrollPane2 = new JScrollPane();

        // Placeholder texts, replaced by initText from the resource bundle.
        dbLabel.setText("jLabel1");

        reAuthEnableLabel.setText("jLabel2");

        reAuthTimeLabel.setText("jLabel3");

        reAuthTextField.setText(DEFAULT_REAUTH_PERIOD_STRING);
        // Only the integer format is checked per keystroke, so any key that leaves non-integer
        // text discards the whole entry and restores the default.
        reAuthTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                reAuthTextFieldKeyReleased(evt);
            }
        });
        reAuthTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                reAuthTextFieldFocusLost(evt);
            }
        });

        // Labels form a right-aligned column with the combos and field beside them, while the
        // separator and table span the full width below; the table's scroll pane is the only
        // component that grows vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(30, 30, 30)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(reAuthTimeLabel)
                                                        .addComponent(reAuthEnableLabel)
                                                        .addComponent(dbLabel))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(dbComboBox, 0, GroupLayout.DEFAULT_SIZE, 32767)
                                                        .addComponent(reAuthComboBox, 0, 140, 32767)
                                                        .addComponent(reAuthTextField))
                                                .addGap(0, 367, 32767))
                                        .addGroup(layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jSeparator1))))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(dbLabel)
                                        .addComponent(dbComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(reAuthEnableLabel)
                                        .addComponent(reAuthComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(reAuthTimeLabel)
                                        .addComponent(reAuthTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 256, 32767)
                                .addContainerGap())
        );
    }

    private void reAuthTextFieldKeyReleased(KeyEvent evt) {
        if (!NumberChecker.isInteger(reAuthTextField.getText())) {
            reAuthTextField.setText(DEFAULT_REAUTH_PERIOD_STRING);
        }
    }

    // The range is checked when the field is left, so that a period can be typed digit by digit.
    private void reAuthTextFieldFocusLost(FocusEvent evt) {
        // The || short-circuits, so Integer.valueOf only runs on text that isInteger accepted;
        // text that passes the format check but that isIntegerInRange rejects against 60 and
        // 65535, such as 30, is replaced with 3600.
        String text = reAuthTextField.getText();
        if (!NumberChecker.isInteger(text)
                || !NumberChecker.isIntegerInRange(Integer.valueOf(text), REAUTH_PERIOD_MIN, REAUTH_PERIOD_MAX)) {
            reAuthTextField.setText(DEFAULT_REAUTH_PERIOD_STRING);
        }
    }

    /**
     * The model is set before column 0 is fetched, because the column that gets the centered
     * renderer comes from that model.
     */
    private void initTable() {
        portTable = new Dot1xPortTable();
        initTableModel();
        initTableHeader(portTable.getTableHeader());
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        // Centers the port index column; the header renderer is centered separately in
        // initTableHeader.
        TableColumn portColumn = portTable.getColumnModel().getColumn(0);
        portColumn.setCellRenderer(centerRenderer);
        jScrollPane2.setViewportView(portTable);
    }

    private void initTableModel() {
        Dot1xPortTableModel model = new Dot1xPortTableModel();
        portTable.setModel(model);
    }

    private void initTableHeader(JTableHeader tHeader) {
        tHeader.setOpaque(false);
        DefaultTableCellRenderer headerRenderer = (DefaultTableCellRenderer) tHeader.getDefaultRenderer();
        headerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));

        // Users cannot drag column borders to change widths.
        tHeader.setResizingAllowed(false);
    }

    private void initText() {
        dbLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.DBOPTION"));
        reAuthEnableLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.ENABLEREAUTH"));
        reAuthTimeLabel.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.REAUTHTIME"));
    }

    /**
     * Item order fixes the values sent to the device: getDBType sends the database index plus one
     * (first item 1, third item 3), and the re-auth index is sent as is (0 disable, 1 enable).
     * Re-authentication starts enabled.
     */
    private void initOptions() {
        dbComboBox.addItem(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.DBOPTION.LOCAL"));
        dbComboBox.addItem(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.DBOPTION.RADIUS"));
        dbComboBox.addItem(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.DBOPTION.BOTH"));

        reAuthComboBox.addItem(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.ENABLEREAUTH.DISABLE"));
        reAuthComboBox.addItem(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.ENABLEREAUTH.ENABLE"));
        reAuthComboBox.setSelectedIndex(1);
    }

    @Override
    protected boolean activeConfiguration() {
        // Returns true right after the dialog call, whatever the per-device results.
        ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devlist, this,
                netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE"));
        return true;
    }

    /**
     * Builds three scalar entries, then one entry per table row in row order. The period is sent
     * as the field's current text.
     */
    private Vector<MXSTUDIO_METADATA> createMetadata() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA dbType = new MXSTUDIO_METADATA("NET.DOT1X.DATABASE.TYPE", "DB Type",
                String.valueOf(getDBType()));
        metadataList.add(dbType);
        MXSTUDIO_METADATA reauthEnable = new MXSTUDIO_METADATA("NET.DOT1X.REAUTH.ENABLED", "ReAuth Enable",
                String.valueOf(reAuthComboBox.getSelectedIndex()));
        metadataList.add(reauthEnable);
        MXSTUDIO_METADATA reauthPeriod = new MXSTUDIO_METADATA("NET.DOT1X.REAUTH.PERIOD", "ReAuth Period",
                reAuthTextField.getText());
        metadataList.add(reauthPeriod);
        for (int i = 0; i < portTable.getRowCount(); i++) {
            // Reverses the String.valueOf(if_index) done in setAvailablePorts.
            int portIndex = Integer.parseInt((String) portTable.getValueAt(i, 0));
            MXSTUDIO_METADATA portEnable = createPortEnableMetadata(i, portIndex);
            metadataList.add(portEnable);
        }
        return metadataList;
    }

    /**
     * The port index takes the second argument, where the scalar entries carry a display name. A
     * Boolean true in column 1 gives "1", and any other value gives "0".
     */
    private MXSTUDIO_METADATA createPortEnableMetadata(int row, int portIndex) {
        MXSTUDIO_METADATA portEnable = null;
        if (portTable.getValueAt(row, 1).equals(true)) {
            portEnable = new MXSTUDIO_METADATA(
                    "NET.DOT1X.PORT.ENABLE",
                    String.valueOf(portIndex),
                    "1");
        } else {
            portEnable = new MXSTUDIO_METADATA(
                    "NET.DOT1X.PORT.ENABLE",
                    String.valueOf(portIndex),
                    "0");
        }
        return portEnable;
    }

    private int getDBType() {
        // Index 0..2 becomes 1..3; loadSingleData subtracts 1 to reverse this.
        return dbComboBox.getSelectedIndex() + 1;
    }

    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        // Metadata is rebuilt from the widgets on every call, so each device receives the values
        // shown at the moment its call runs.
        Vector<MXSTUDIO_METADATA> metadataList = createMetadata();
        int ret = dev.getCommandHandler().activeConfiguration("NET.MENUITEM.DOT1X.DOT1XSETTINGS", dev, metadataList, null);
        // maps the command handler result to the execute log result code
        switch (ret) {
            case -2:
                return 3;
            case -1:
                return -1;
            case 0:
                return 2;
            case 1:
                return 0;
            default:
                return -1;
        }
    }

    @Override
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
        // Only delegates to the superclass.
        super.setDeviceList(devlist);
    }

    @Override
    public void setAvailablePorts(List<PORT_INFO_DATA> availablePorts) {
        // Clears first so repeated loads do not append duplicate rows. Null entries are skipped,
        // and if_descr equal to "1" marks a port as enabled; any other text leaves it disabled.
        clearTableRows();
        for (PORT_INFO_DATA portInfo : availablePorts) {
            if (portInfo != null) {
                String enable = portInfo.if_descr;
                Dot1xPortTableModel model = (Dot1xPortTableModel) portTable.getModel();
                if (enable.equals("1")) {
                    model.addRow(String.valueOf(portInfo.if_index), true);
                } else {
                    model.addRow(String.valueOf(portInfo.if_index), false);
                }
            }
        }
    }

    /**
     * Removes rows from the last one backwards so the remaining indices stay valid while deleting.
     * Requires the table model to be a DefaultTableModel.
     */
    void clearTableRows() {
        for (int i = portTable.getRowCount() - 1; i >= 0; i--) {
            ((DefaultTableModel) portTable.getModel()).removeRow(i);
        }
    }

    @Override
    protected boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // The && short-circuits, so the port table is not loaded when the scalar values cannot be
        // retrieved.
        if (loadSingleData(dev) && loadPortTable(dev)) {
            return true;
        }
        return false;
    }

    /**
     * All three values are retrieved before any widget changes, so a failed retrieval leaves the
     * widgets untouched. A returned database type of 1..3 selects index 0..2, the re-auth value is
     * used directly as the combo index, and the period text is shown without a range check.
     * Non-integer text raises NumberFormatException.
     */
    boolean loadSingleData(MXSTUDIO_DEVICE dev) throws NumberFormatException {
        MXSTUDIO_METADATA dbTypeMeta = new MXSTUDIO_METADATA("NET.DOT1X.DATABASE.TYPE", "Database Type");
        MXSTUDIO_METADATA reAuthMeta = new MXSTUDIO_METADATA("NET.DOT1X.REAUTH.ENABLED", "ReAuth Enabled");
        MXSTUDIO_METADATA reAuthPeriodMeta = new MXSTUDIO_METADATA("NET.DOT1X.REAUTH.PERIOD", "ReAuth Period");
        if (dev.getCommandHandler().retrieveDataValue(dev, dbTypeMeta)
                && dev.getCommandHandler().retrieveDataValue(dev, reAuthMeta)
                && dev.getCommandHandler().retrieveDataValue(dev, reAuthPeriodMeta)) {

            dbComboBox.setSelectedIndex(Integer.valueOf((String) dbTypeMeta.getValue()) - 1);
            reAuthComboBox.setSelectedIndex(Integer.valueOf((String) reAuthMeta.getValue()));
            reAuthTextField.setText((String) reAuthPeriodMeta.getValue());
            return true;
        }
        return false;
    }

    /**
     * When the port query returns null, the method returns false and the table keeps its previous
     * rows.
     */
    boolean loadPortTable(MXSTUDIO_DEVICE dev) {
        ConsistencyCheck check = new ConsistencyCheck(dev, null);
        Vector<PORT_INFO_DATA> portData = check.getPortInfoOfDevice(dev);
        if (portData != null) {
            setAvailablePorts(portData);
            return true;
        }
        return false;
    }

    @Override
    protected Vector<MXSTUDIO_METADATA> getPanelMetadata() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA dbTypeMeta = new MXSTUDIO_METADATA("NET.DOT1X.DATABASE.TYPE", "Database Type");
        metadataList.add(dbTypeMeta);
        MXSTUDIO_METADATA reAuthMeta = new MXSTUDIO_METADATA("NET.DOT1X.REAUTH.ENABLED", "ReAuth Enabled");
        metadataList.add(reAuthMeta);
        MXSTUDIO_METADATA reAuthPeriodMeta = new MXSTUDIO_METADATA("NET.DOT1X.REAUTH.PERIOD", "ReAuth Period");
        metadataList.add(reAuthPeriodMeta);
        return metadataList;
    }
}
