package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec.VPNIPsecTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Second step of the VPN wizard: the IPSec tunnels, edited in the table (Add appends a default
 * tunnel, Delete removes the selected one). Loading a device's settings fills the table with its
 * tunnels and remembers their names, which the summary step removes ("topple") before it writes
 * the tunnels of the table.
 */
public class ipSecSettingPanel extends VPNSettingsPanel
{
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /** Tag per model column 1..31, in column order. */
    private static final String[] COLUMN_TAGS = {
        "NET.EDR.VPN.IPSEC.TUNNEL.ENABLE",
        "NET.EDR.VPN.IPSEC.SETTINGNAME",
        "NET.EDR.VPN.IPSEC.L2TPTUNNEL.ENABLE",
        "NET.EDR.VPN.IPSEC.TUNNEL.CONNECTIONTYPE",
        "NET.EDR.VPN.IPSEC.TUNNEL.REMOTEVPNGATEWAY",
        "NET.EDR.VPN.IPSEC.TUNNEL.STARTUPMODE",
        "NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK",
        "NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.NETMASK",
        "NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.ID",
        "NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK",
        "NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.NETMASK",
        "NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.ID",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKEMODE",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.AUTHENTICATIONMODE",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.AUTHENTICATIONMODE.VALUE",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.ENCRYPTIONALGORITHM",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.HASHALGORITHM",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.DHGROUP",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.NEGOTIATIONTIMES",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKELIFETIME",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYEXPIRETIME",
        "NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYFUZZPERCENT",
        "NET.EDR.VPN.IPSEC.DATAEXCHANGE.PERFECTFORWARDSECRECY",
        "NET.EDR.VPN.IPSEC.DATAEXCHANGE.SALIFETIME",
        "NET.EDR.VPN.IPSEC.DATAEXCHANGE.ENCRYPTIONALGORITHM",
        "NET.EDR.VPN.IPSEC.DATAEXCHANGE.EXCHANGEHASHALGORITHM",
        "NET.EDR.VPN.IPSEC.DEADPEERDETECTION.ACTION",
        "NET.EDR.VPN.IPSEC.DEADPEERDETECTION.RETRYINTERVAL",
        "NET.EDR.VPN.IPSEC.DEADPEERDETECTION.CONFINDENCEINTERVAL",
        "NET.EDR.VPN.IPSEC.TUNNEL.IDTYPE",
        "NET.EDR.VPN.IPSEC.PFS.GROUPTYPE",
    };

    private int maxRuleCount;
    private JTable ipSecTable;
    private VPNIPsecTableModel model;
    private Vector<String> toppleNames = new Vector<String>();

    public ipSecSettingPanel(int maxRuleCount)
    {
        this.maxRuleCount = maxRuleCount;
        JButton addButton = new JButton(netResourceBundle.getString("DIALOG.EDR.VPN.PANEL.ADD"));
        JButton deleteButton = new JButton(netResourceBundle.getString("DIALOG.EDR.VPN.PANEL.DELETE"));
        addButton.addActionListener(evt -> addTunnel());
        deleteButton.addActionListener(evt -> deleteTunnel());
        ipSecTable = new JTable();
        initTable();
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(addButton);
        buttons.add(deleteButton);
        setLayout(new BorderLayout());
        add(new JScrollPane(ipSecTable), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    private void initTable()
    {
        model = new VPNIPsecTableModel();
        model.setEditable(true);
        ipSecTable.setModel(model);
        ipSecTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        ipSecTable.removeColumn(ipSecTable.getColumn(VPNIPsecTableModel.TABLE_COLUMN_TARGET_DEVICE));
        ipSecTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < ipSecTable.getColumnCount(); i++)
        {
            ipSecTable.getColumnModel().getColumn(i).setPreferredWidth(120);
        }
    }

    private void addTunnel()
    {
        if (model.getRowCount() >= maxRuleCount)
        {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.VPN.ADD.ROW.TOOMANYRULES").replace("100", String.valueOf(maxRuleCount)),
                    netResourceBundle.getString("DIALOG.EDR.VPN.ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The name column can't be edited, so the new tunnel is named as the device's tunnels are:
        // "tunnel" and the first number no other row uses.
        Vector<Object> names = new Vector<Object>();
        for (int row = 0; row < model.getRowCount(); row++)
        {
            names.add(model.getValueAt(row, VPNIPsecTableModel.TABLE_COLUMN_IPSEC_TUNNEL_NAME_INDEX));
        }
        int number = 1;
        while (names.contains("tunnel" + number))
        {
            number++;
        }
        model.addDefaultRow();
        model.setValueAt("tunnel" + number, model.getRowCount() - 1, VPNIPsecTableModel.TABLE_COLUMN_IPSEC_TUNNEL_NAME_INDEX);
    }

    private void deleteTunnel()
    {
        int row = ipSecTable.getSelectedRow();
        if (row == -1)
        {
            return;
        }
        endEditing();
        model.removeRow(row);
    }

    @Override
    public void endEditing()
    {
        if (ipSecTable.isEditing())
        {
            ipSecTable.getCellEditor().stopCellEditing();
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData()
    {
        endEditing();
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TOPPLE.VPN.NAME", VPNSettingConstants.NET_EDR_VPN_TOPPLE_IPSEC_NAME, toppleNames));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TABLEALL", "IPSec Table", model));
        return vector;
    }

    /**
     * Every tunnel needs a name, used once only, and the count must fit the device.
     */
    @Override
    public boolean validateUserInputs()
    {
        endEditing();
        Vector<String> names = new Vector<String>();
        for (int row = 0; row < model.getRowCount(); row++)
        {
            String name = String.valueOf(model.getValueAt(row, VPNIPsecTableModel.TABLE_COLUMN_IPSEC_TUNNEL_NAME_INDEX)).trim();
            if (name.isEmpty() || names.contains(name))
            {
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.VPN.INVALID.TUNNEL.NAME"),
                        netResourceBundle.getString("DIALOG.EDR.VPN.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            names.add(name);
        }
        return model.getRowCount() <= maxRuleCount;
    }

    /**
     * Replaces the table with the device's tunnels (one array per column) and keeps their names
     * as the ones to remove first. False when a column can't be read; the table is then empty.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        initTable();
        Vector<String> loadedNames = new Vector<String>();
        for (int i = 0; i < COLUMN_TAGS.length; i++)
        {
            int col = i + 1;
            String name = model.getColumnName(col);
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA(COLUMN_TAGS[i], name);
            if (!dev.getCommandHandler().retrieveDataValue(dev, metadata) || metadata.getValue() == null)
            {
                initTable();
                return false;
            }
            Object[] data = ((MetadataValue) metadata.getValue()).getMetaValue(name);
            if (data == null)
            {
                continue;
            }
            while (model.getRowCount() < data.length)
            {
                model.addDefaultRow();
            }
            for (int row = 0; row < data.length; row++)
            {
                String value = String.valueOf(data[row]);
                Class<?> type = model.getColumnClass(col);
                if (type == Boolean.class)
                {
                    model.setValueAt(Boolean.valueOf(value.equals("1")), row, col);
                }
                else if (type == Integer.class)
                {
                    model.setValueAt(Integer.valueOf(value), row, col);
                }
                else
                {
                    model.setValueAt(value, row, col);
                }
                if (col == VPNIPsecTableModel.TABLE_COLUMN_IPSEC_TUNNEL_NAME_INDEX)
                {
                    loadedNames.add(value);
                }
            }
        }
        toppleNames = loadedNames;
        return true;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < COLUMN_TAGS.length; i++)
        {
            vector.add(new MXSTUDIO_METADATA(COLUMN_TAGS[i], model.getColumnName(i + 1)));
        }
        return vector;
    }
}
