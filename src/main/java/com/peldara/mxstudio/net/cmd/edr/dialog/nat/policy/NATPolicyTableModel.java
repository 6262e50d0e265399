/*
 * Backs a Swing table in which each row is one NAT policy of some device. Column 0 stores a device
 * object but shows its IP. The Index column is not read from storage: it is computed as the row's
 * position among rows of the same device. Which cells can be edited depends on the row's NAT mode
 * and on a global editable flag. Writing a start or end source IP rebuilds the combined Source IP
 * cell. toMetadata then turns the rows of one device into NATPolicy objects.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class NATPolicyTableModel extends DefaultTableModel {

    /**
     * Stored in new rows only; getValueAt overrides the Index column, so this value is never read
     * back.
     */
    private static final String DEFAULT_INDEX = "0";
    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";
    private static final String EMPTY_IP_ADDRESS = "";
    private static final String EMPTY_PORT = "";

    public static final String ONE_TO_ONE_MODE_STRING = "1-1";
    public static final String N_TO_ONE_MODE_STRING = "N-1";
    public static final String PORT_FORWARD_MODE_STRING = "Port Forward";

    private static final String TCP_STRING = "TCP";
    private static final String UDP_STRING = "UDP";
    private static final String TCP_AND_UDP_STRING = "TCP & UDP";

    // Table Column Setting
    public static final String TABLE_COLUMN_TARGET_DEVICE = "Target Device";
    public static final String TABLE_COLUMN_ENABLE = "Enable";
    public static final String TABLE_COLUMN_NAT_MODE = "NAT Mode";
    public static final String TABLE_COLUMN_INDEX = "Index";
    public static final String TABLE_COLUMN_INTERFACE = "Interface";
    public static final String TABLE_COLUMN_PROTOCOL = "Protocol";
    public static final String TABLE_COLUMN_SOURCEIP = "Source IP(Host IP)";
    public static final String TABLE_COLUMN_SOURCEIP_START = "Source IP Start";
    public static final String TABLE_COLUMN_SOURCEIP_END = "Source IP End";
    public static final String TABLE_COLUMN_SOURCEPORT = "Source Port";
    public static final String TABLE_COLUMN_DESTIP = "Destination IP(Interface IP)";
    public static final String TABLE_COLUMN_DESTPORT = "Destination Port";

    /**
     * These positions must match the addColumn order in the constructor, because every switch
     * below uses them to pick columns.
     */
    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
    public static final int TABLE_COLUMN_ENABLE_INDEX = 1;
    public static final int TABLE_COLUMN_NAT_MODE_INDEX = 2;
    public static final int TABLE_COLUMN_INDEX_INDEX = 3;
    public static final int TABLE_COLUMN_INTERFACE_INDEX = 4;
    public static final int TABLE_COLUMN_PROTOCOL_INDEX = 5;
    public static final int TABLE_COLUMN_SOURCEIP_INDEX = 6;
    public static final int TABLE_COLUMN_SOURCEIP_START_INDEX = 7;
    public static final int TABLE_COLUMN_SOURCEIP_END_INDEX = 8;
    public static final int TABLE_COLUMN_SOURCEPORT_INDEX = 9;
    public static final int TABLE_COLUMN_DESTIP_INDEX = 10;
    public static final int TABLE_COLUMN_DESTPORT_INDEX = 11;

    /**
     * Decides only the mode-dependent cells in the default branch of isCellEditable; the Enable
     * column stays editable whatever it holds.
     */
    private boolean isEditable = false;

    public NATPolicyTableModel()
    {
        super();
        addColumn(TABLE_COLUMN_TARGET_DEVICE);
        addColumn(TABLE_COLUMN_ENABLE);
        addColumn(TABLE_COLUMN_NAT_MODE);
        addColumn(TABLE_COLUMN_INDEX);
        addColumn(TABLE_COLUMN_INTERFACE);
        addColumn(TABLE_COLUMN_PROTOCOL);
        addColumn(TABLE_COLUMN_SOURCEIP);
        addColumn(TABLE_COLUMN_SOURCEIP_START);
        addColumn(TABLE_COLUMN_SOURCEIP_END);
        addColumn(TABLE_COLUMN_SOURCEPORT);
        addColumn(TABLE_COLUMN_DESTIP);
        addColumn(TABLE_COLUMN_DESTPORT);
    }

    /**
     * Device, mode and index cells are never editable, and Enable always is. Any other column is
     * first locked if the row's mode does not use it, and otherwise falls through to isEditable.
     * For example, in an N-1 row the Source IP End column is not in the N-1 list, so it returns
     * isEditable, while Interface returns false.
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
        String natMode = (String) getValueAt(row, TABLE_COLUMN_NAT_MODE_INDEX);
        switch (col)
        {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_NAT_MODE_INDEX:
            case TABLE_COLUMN_INDEX_INDEX:
                return false;

            case TABLE_COLUMN_ENABLE_INDEX:
                return true;

            default:
            {
                if(natMode.equals(ONE_TO_ONE_MODE_STRING))
                    switch(col)
                    {
                        case TABLE_COLUMN_PROTOCOL_INDEX:
                        case TABLE_COLUMN_SOURCEIP_INDEX:
                        case TABLE_COLUMN_SOURCEIP_END_INDEX:
                        case TABLE_COLUMN_SOURCEPORT_INDEX:
                        case TABLE_COLUMN_DESTPORT_INDEX:
                            return false;
                    }
                else if(natMode.equals(N_TO_ONE_MODE_STRING))
                    switch(col)
                    {
                        case TABLE_COLUMN_INTERFACE_INDEX:
                        case TABLE_COLUMN_PROTOCOL_INDEX:
                        case TABLE_COLUMN_SOURCEIP_INDEX:
                        case TABLE_COLUMN_SOURCEPORT_INDEX:
                        case TABLE_COLUMN_DESTIP_INDEX:
                        case TABLE_COLUMN_DESTPORT_INDEX:
                            return false;
                    }
                else if(natMode.equals(PORT_FORWARD_MODE_STRING))
                    switch(col)
                    {
                        case TABLE_COLUMN_INTERFACE_INDEX:
                        case TABLE_COLUMN_SOURCEIP_INDEX:
                        case TABLE_COLUMN_SOURCEIP_END_INDEX:
                        case TABLE_COLUMN_DESTIP_INDEX:
                            return false;
                    }
                return isEditable;
            }
        }

    }

    /**
     * Boolean makes JTable draw Enable as a check box. NAT mode, Interface and the combined Source
     * IP column report Object.
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_INDEX_INDEX:
            case TABLE_COLUMN_PROTOCOL_INDEX:
            case TABLE_COLUMN_SOURCEIP_START_INDEX:
            case TABLE_COLUMN_SOURCEIP_END_INDEX:
            case TABLE_COLUMN_SOURCEPORT_INDEX:
            case TABLE_COLUMN_DESTIP_INDEX:
            case TABLE_COLUMN_DESTPORT_INDEX:
                return String.class;
            case TABLE_COLUMN_ENABLE_INDEX:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * The device cell holds an MXSTUDIO_DEVICE and is shown as its ip; a null device falls through
     * to super and yields null.
     */
    @Override
    public Object getValueAt(int row, int col)
    {
        switch (col)
        {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
                MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) super.getValueAt(row, col);
                if(dev != null)
                return dev.ip;
                break;
            case TABLE_COLUMN_INDEX_INDEX:
                // Index is one more than the number of earlier rows with the same device IP. With
                // devices A, B, A in rows 0 to 2, row 2 shows 2. A row with no device gets its row
                // number plus one.
                return rowOfDevice((String) getValueAt(row, TABLE_COLUMN_TARGET_DEVICE_INDEX), row) + 1;
        }
        return super.getValueAt(row, col);
    }

    /**
     * Counts rows above row whose displayed device IP equals deviceIP. Rows without a device
     * return null here and never match.
     */
    private int rowOfDevice(String deviceIP, int row)
    {
        if (deviceIP == null) return row;
        int i = 0;
        int rt = 0;
        for (i = 0; i < row; i++)
        {
            {
                if (deviceIP.equals(getValueAt(i, TABLE_COLUMN_TARGET_DEVICE_INDEX))) rt++;
            }
        }
        return rt;
    }

    /**
     * The combined Source IP cell is updated before the new value is stored. This means each parse
     * method still reads the other end's stored value. Writing that combined column goes through
     * this method again but matches no case, so it does not recurse further.
     */
    @Override
    public void setValueAt(Object obj, int row, int col)
    {
        switch (col)
        {
            case TABLE_COLUMN_SOURCEIP_START_INDEX:
                parseSourceIPStart(obj, row);
                break;
            case TABLE_COLUMN_SOURCEIP_END_INDEX:
                parseSourceIPEnd(obj, row);
                break;
        }
        super.setValueAt(obj, row, col);
    }

    private void parseSourceIPStart(Object obj, int row)
    {
        // If the Start IP is a valid IP
        if (!obj.equals(DEFAULT_IP_ADDRESS))
        {
            String endIP = (String) getValueAt(row, TABLE_COLUMN_SOURCEIP_END_INDEX);
            if (!getValueAt(row, TABLE_COLUMN_SOURCEIP_END_INDEX).equals(EMPTY_IP_ADDRESS))
                // If the END IP is a valid IP, the format of source ip must be "start ~ end"
                setValueAt(obj + " ~ " + endIP, row, TABLE_COLUMN_SOURCEIP_INDEX);
            else
                // If the End IP is not a valid IP, the format is "start"
                setValueAt(obj, row, TABLE_COLUMN_SOURCEIP_INDEX);
        }
    }

    private void parseSourceIPEnd(Object obj, int row)
    {
        String startIP = (String) getValueAt(row, TABLE_COLUMN_SOURCEIP_START_INDEX);
        // If the end ip is a valid IP, and the startIP is a valid IP, the format is "start ~ end"
        if (!obj.equals(EMPTY_IP_ADDRESS) && !obj.equals(DEFAULT_IP_ADDRESS))
        {
            if (!startIP.equals(EMPTY_IP_ADDRESS) && !startIP.equals(DEFAULT_IP_ADDRESS))
            {
                setValueAt(startIP + " ~ " + obj, row, TABLE_COLUMN_SOURCEIP_INDEX);
            }
        }
        // If the End IP is not a valid IP, the format is "start"
        else if (!startIP.equals(EMPTY_IP_ADDRESS) && !startIP.equals(DEFAULT_IP_ADDRESS))
        {
            setValueAt(startIP, row, TABLE_COLUMN_SOURCEIP_INDEX);
        }
    }

    /**
     * New rows start with no device, Enable unchecked, 1-1 mode and empty strings in every other
     * column, including protocol and ports. Because the device is null, toMetadata skips the row
     * until a device is set.
     */
    public void addDefaultRow()
    {
        addRow(new Object[]{null, false, ONE_TO_ONE_MODE_STRING, DEFAULT_INDEX, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS, EMPTY_IP_ADDRESS});
    }

    public void setEditable(boolean isEditable)
    {
        this.isEditable = isEditable;
    }

    /**
     * Rows without a device are dropped. Rows of another device still come back as a NATPolicy
     * with every field unset and are added; their index is null, so getCliCommands emits nothing
     * for them.
     */
    public MXSTUDIO_METADATA toMetadata(MXSTUDIO_DEVICE dev)
    {
        Vector<NATPolicy> devicePolicies = new Vector<NATPolicy>();
        // Fill devicePolicies
        for (int i = 0; i < getRowCount(); i++)
        {
            NATPolicy policy = parseNATPolicyOfRow(i, dev);
            if (policy != null) devicePolicies.add(policy);
        }
        return new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.TABLE.ALL", "Device NAT Policy", devicePolicies);

    }

    private NATPolicy parseNATPolicyOfRow(int row, MXSTUDIO_DEVICE dev)
    {
        Object rowDeviceObject = super.getValueAt(row, TABLE_COLUMN_TARGET_DEVICE_INDEX);
        if (rowDeviceObject == null) return null;
        MXSTUDIO_DEVICE rowDevice = (MXSTUDIO_DEVICE) rowDeviceObject;
        return fillNATPolicy(rowDevice, dev, row);
    }

    /**
     * Reads every column through the overridden getValueAt, so the index is the per-device
     * position and not the stored value. When rowDevice does not equal dev, no field is assigned.
     */
    private NATPolicy fillNATPolicy(MXSTUDIO_DEVICE rowDevice, MXSTUDIO_DEVICE dev, int row)
    {
        NATPolicy policy = new NATPolicy();
        for (int j = 0; j < getColumnCount(); j++)
        {
            if (rowDevice.equals(dev))
            {
                switch (j)
                {
                    case TABLE_COLUMN_INTERFACE_INDEX:
                        policy.natInterface = (String) getValueAt(row, j);
                        break;
                    case TABLE_COLUMN_NAT_MODE_INDEX:
                        policy.natMode = String.valueOf(getValueAt(row, j));
                        break;
                    case TABLE_COLUMN_ENABLE_INDEX:
                        policy.enable = (Boolean) (getValueAt(row, j));
                        break;
                    // getValueAt returns an Integer here, so String.valueOf gives e.g. "1" for a
                    // device's first row.
                    case TABLE_COLUMN_INDEX_INDEX:
                        policy.index = String.valueOf(getValueAt(row, j));
                        break;
                    // "TCP" becomes "tcp" and "UDP" becomes "udp". Anything else, including "TCP &
                    // UDP" and the empty default, becomes "all".
                    case TABLE_COLUMN_PROTOCOL_INDEX:
                        if (getValueAt(row, j).equals(TCP_STRING))
                            policy.protocol = "tcp";
                        else if (getValueAt(row, j).equals(UDP_STRING))
                            policy.protocol = "udp";
                        else
                            policy.protocol = "all";
                        break;
                    case TABLE_COLUMN_SOURCEIP_INDEX:
                        policy.sourceIp = (String) getValueAt(row, j);
                        break;
                    case TABLE_COLUMN_SOURCEIP_START_INDEX:
                        policy.sourceIpStart = (String) getValueAt(row, j);
                        break;
                    case TABLE_COLUMN_SOURCEIP_END_INDEX:
                        policy.sourceIpEnd = (String) getValueAt(row, j);
                        break;
                    case TABLE_COLUMN_SOURCEPORT_INDEX:
                        policy.sourcePort = (String) getValueAt(row, j);
                        break;
                    case TABLE_COLUMN_DESTIP_INDEX:
                        policy.destIp = (String) getValueAt(row, j);
                        break;
                    case TABLE_COLUMN_DESTPORT_INDEX:
                        policy.destPort = (String) getValueAt(row, j);
                        break;

                }
            }
        }
        return policy;
    }

}
