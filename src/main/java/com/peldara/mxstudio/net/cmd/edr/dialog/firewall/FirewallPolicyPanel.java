package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy.FirewallPolicyTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ComboBoxEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * First step of the firewall wizard: the global log and malformed-packet switches and the policy
 * list, edited in the table (Add appends a default policy, Delete removes the selected one). The
 * device's own settings can be loaded into it. retrieveData hands the switches and the whole
 * table model to the summary step.
 */
public class FirewallPolicyPanel extends FirewallSettingsPanel {

    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    private int maxRuleCount;
    private Vector<String> interfaceNames = new Vector<String>();
    private JCheckBox logEnableCheckBox;
    private JCheckBox malformedCheckBox;
    private JTable policyTable;
    private FirewallPolicyTableModel model;

    public FirewallPolicyPanel(int maxRuleCount) {
        this.maxRuleCount = maxRuleCount;
        initComponents();
    }

    public void setInterfaceNames(Vector<String> interfaceNames) {
        this.interfaceNames = interfaceNames;
        Vector<Object> names = new Vector<Object>();
        names.add("ALL");
        names.addAll(interfaceNames);
        policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_INPUT).setCellEditor(new ComboBoxEditor(names.toArray()));
        policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_OUTPUT).setCellEditor(new ComboBoxEditor(names.toArray()));
    }

    private void initComponents() {
        logEnableCheckBox = new JCheckBox(netResourceBundle.getString("DIALOG.EDR.FIREWALL.PANEL.LOG.ENABLE"));
        malformedCheckBox = new JCheckBox(netResourceBundle.getString("DIALOG.EDR.FIREWALL.PANEL.MALFORMED.PACKETS"));
        JButton addButton = new JButton(netResourceBundle.getString("DIALOG.EDR.FIREWALL.PANEL.ADD"));
        JButton deleteButton = new JButton(netResourceBundle.getString("DIALOG.EDR.FIREWALL.PANEL.DELETE"));
        addButton.addActionListener(evt -> addPolicy());
        deleteButton.addActionListener(evt -> deletePolicy());

        policyTable = new JTable();
        initTable();

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(logEnableCheckBox);
        top.add(malformedCheckBox);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(addButton);
        buttons.add(deleteButton);

        setLayout(new BorderLayout());
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(policyTable), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /**
     * A fresh model; the target device column and the computed summaries stay in the model but are
     * removed from the view, so the start and end values are edited directly.
     */
    private void initTable() {
        model = new FirewallPolicyTableModel();
        model.setEditable(true);
        policyTable.setModel(model);
        policyTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        policyTable.removeColumn(policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_TARGET_DEVICE));
        policyTable.removeColumn(policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_SOURCEIP));
        policyTable.removeColumn(policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_SOURCEPORT));
        policyTable.removeColumn(policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_DESTIP));
        policyTable.removeColumn(policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_DESTPORT));
        policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_PROTOCOL).setCellEditor(new ComboBoxEditor(new Object[] { "All", "TCP", "UDP", "ICMP" }));
        policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_SERVICE).setCellEditor(new ComboBoxEditor(new Object[] { "IP Filter", "MAC Filter" }));
        policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_ACTION).setCellEditor(new ComboBoxEditor(new Object[] { "Accept", "Drop" }));
        Vector<Object> severities = new Vector<Object>();
        severities.add(FirewallSeverity.SEVERITY_DISABLE_STRING);
        for (String s : FirewallSeverity.severityStrings) {
            severities.add(s);
        }
        policyTable.getColumn(FirewallPolicyTableModel.TABLE_COLUMN_SEVERITY).setCellEditor(new ComboBoxEditor(severities.toArray()));
        for (int i = 0; i < policyTable.getColumnCount(); i++) {
            policyTable.getColumnModel().getColumn(i).setPreferredWidth(110);
        }
        policyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    private void addPolicy() {
        if (model.getRowCount() >= maxRuleCount) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.FIREWALL.ADD.ROW.TOOMANYRULES").replace("256", String.valueOf(maxRuleCount)),
                    netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        model.addDefaultRow();
    }

    private void deletePolicy() {
        int row = policyTable.getSelectedRow();
        if (row == -1) {
            return;
        }
        endEditing();
        model.removeRow(row);
    }

    @Override
    public void endEditing() {
        if (policyTable.isEditing()) {
            policyTable.getCellEditor().stopCellEditing();
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData() {
        endEditing();
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.LOG.ENABLE", "Log Enable", Boolean.valueOf(logEnableCheckBox.isSelected())));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.MALFORMED.PACKETS", "Drop Malformed Packets", Boolean.valueOf(malformedCheckBox.isSelected())));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.TABLE.ALL", "Policy Table", model));
        return vector;
    }

    /**
     * The rows are checked on the summary step; here only the rule count of the model is.
     */
    @Override
    public boolean validateUserInputs() {
        endEditing();
        if (model.getRowCount() > maxRuleCount) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.FIREWALL.ADD.ROW.TOOMANYRULES").replace("256", String.valueOf(maxRuleCount)),
                    netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Reads the switches and the policy table (one array per column) of the device and replaces
     * the table with them. False when a read fails; the table is then left empty.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA logEnable = new MXSTUDIO_METADATA("NET.EDR.FIREWALL.LOG.ENABLE", "Log Enable");
        MXSTUDIO_METADATA malformed = new MXSTUDIO_METADATA("NET.EDR.FIREWALL.MALFORMED.PACKETS", "Drop Malformed Packets");
        if (!dev.getCommandHandler().retrieveDataValue(dev, logEnable) || !dev.getCommandHandler().retrieveDataValue(dev, malformed)) {
            return false;
        }
        logEnableCheckBox.setSelected("1".equals(String.valueOf(logEnable.getValue())));
        malformedCheckBox.setSelected("1".equals(String.valueOf(malformed.getValue())));

        initTable();
        setInterfaceNames(interfaceNames);
        for (String[] column : POLICY_COLUMNS) {
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA(column[0], column[1]);
            if (!dev.getCommandHandler().retrieveDataValue(dev, metadata) || metadata.getValue() == null) {
                initTable();
                setInterfaceNames(interfaceNames);
                return false;
            }
            Object[] data = ((MetadataValue) metadata.getValue()).getMetaValue(column[1]);
            if (data == null) {
                continue;
            }
            while (model.getRowCount() < data.length) {
                model.addDefaultRow();
            }
            int col = Integer.parseInt(column[2]);
            for (int row = 0; row < data.length; row++) {
                model.setValueAt(toCellValue(column[0], String.valueOf(data[row])), row, col);
            }
        }
        return true;
    }

    /** Tag, value name, model column. The service comes first, since the IP columns depend on it. */
    private static final String[][] POLICY_COLUMNS = {
        { "NET.EDR.FIREWALL.POLICY.ENABLE", FirewallConstants.POLICY_ENABLE_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_ENABLE_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.SERVICE", FirewallConstants.POLICY_SERVICE_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_SERVICE_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.FROM", FirewallConstants.INTERFACE_FROM_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_INPUT_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.TO", FirewallConstants.INTERFACE_TO_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_OUTPUT_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.PROTOCOL", FirewallConstants.POLICY_PROTOCOL_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_PROTOCOL_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.ACTION", FirewallConstants.POLICY_ACTION_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_ACTION_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.SOURCEIP.START", FirewallConstants.POLICY_SOURCEIP_START_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_SOURCEIP_START_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.SOURCEIP.END", FirewallConstants.POLICY_SOURCEIP_END_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_SOURCEIP_END_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.SOURCEPORT.START", FirewallConstants.POLICY_SOURCEPORT_START_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_SOURCEPORT_START_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.SOURCEPORT.END", FirewallConstants.POLICY_SOURCEPORT_END_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_SOURCEPORT_END_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.DESTIP.START", FirewallConstants.POLICY_DESTIP_START_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_DESTIP_START_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.DESTIP.END", FirewallConstants.POLICY_DESTIP_END_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_DESTIP_END_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.DESTPORT.START", FirewallConstants.POLICY_DESTPORT_START_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_DESTPORT_START_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.DESTPORT.END", FirewallConstants.POLICY_DESTPORT_END_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_DESTPORT_END_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.MAC", FirewallConstants.POLICY_MAC_ADDRESS_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_MACADDRESS_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.LOG.FLASH", FirewallConstants.POLICY_LOG_FLASH_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_LOG_FLASH_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.LOG.SYSLOG", FirewallConstants.POLICY_LOG_SYSLOG_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_LOG_SYSLOG_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.LOG.TRAP", FirewallConstants.POLICY_LOG_TRAP_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_LOG_TRAP_INDEX) },
        { "NET.EDR.FIREWALL.POLICY.SEVERITY", FirewallConstants.POLICY_SEVERITY_STRING, String.valueOf(FirewallPolicyTableModel.TABLE_COLUMN_SEVERITY_INDEX) },
    };

    /**
     * Device codes to the strings of the table: 0/1 switches become Booleans, protocol 1-4, service
     * 1-2, action 0-1 and severity 0-7 become their names; the rest is kept as read.
     */
    private Object toCellValue(String tag, String value) {
        switch (tag) {
            case "NET.EDR.FIREWALL.POLICY.ENABLE":
            case "NET.EDR.FIREWALL.POLICY.LOG.FLASH":
            case "NET.EDR.FIREWALL.POLICY.LOG.SYSLOG":
            case "NET.EDR.FIREWALL.POLICY.LOG.TRAP":
                return Boolean.valueOf(value.equals("1"));
            case "NET.EDR.FIREWALL.POLICY.PROTOCOL":
                switch (value) {
                    case "2": return "TCP";
                    case "3": return "UDP";
                    case "4": return "ICMP";
                    default: return "All";
                }
            case "NET.EDR.FIREWALL.POLICY.SERVICE":
                return value.equals("2") ? "MAC Filter" : "IP Filter";
            case "NET.EDR.FIREWALL.POLICY.ACTION":
                return value.equals("1") ? "Drop" : "Accept";
            case "NET.EDR.FIREWALL.POLICY.SEVERITY":
                try {
                    return FirewallSeverity.severityStrings[Integer.parseInt(value)];
                } catch (RuntimeException e) {
                    return FirewallSeverity.SEVERITY_DISABLE_STRING;
                }
            default:
                return value;
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.LOG.ENABLE", "Log Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.MALFORMED.PACKETS", "Drop Malformed Packets"));
        for (String[] column : POLICY_COLUMNS) {
            vector.add(new MXSTUDIO_METADATA(column[0], column[1]));
        }
        return vector;
    }
}
