/*
 * Holds firewall rules for several devices in a Swing table and turns one device's rows into a
 * metadata list of FirewallPolicy objects. An edit to an IP or port bound goes through setValueAt,
 * which rebuilds the matching read-only summary column before it stores the bound. getValueAt
 * rewrites several columns on read: the device becomes its IP, the rule index is computed per
 * device, MAC rules get blank IP summaries, the MAC is made readable and severity can be forced to
 * "Disable". toMetadata copies those read views into each policy. Editability depends on a flag
 * set by setEditable and on each row's service and protocol values.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy;

import com.peldara.mxstudio.ieg.cmd.tool.MacAddressTool;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Swing table of firewall rules for several devices. Column 0 stores the MXSTUDIO_DEVICE. The
 * Source/Destination IP and Port columns are display summaries that setValueAt keeps in step with
 * their start and end columns.
 */
public class FirewallPolicyTableModel extends DefaultTableModel
{
    /**
     * The "All" text is the summary for both an IP range and a port range whose start and end are
     * both at their zero value.
     */
    private static final String IP_ALL = "All";
    /**
     * The zero IP and zero port mean "no bound": setValueAt turns an empty entry into them, and
     * the summary builders treat them as unset.
     */
    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";
    private static final String EMPTY_IP_ADDRESS = "";
    private static final String DEFAULT_PORT = "0";
    private static final String EMPTY_PORT = "";
    /**
     * Compared with the Service column to decide whether the IP bound columns or the MAC column
     * may be edited, and whether getValueAt blanks the IP summaries.
     */
    private static final String SERVICE_IP_STRING = "IP Filter";
    private static final String SERVICE_MAC_STRING = "MAC Filter";
    /**
     * Shown as the severity whenever no log target is checked. Storing it through setValueAt
     * leaves the log flags as they are.
     */
    private static final String DEFAULT_SEVERITY = "Disable";

    /**
     * canModifyPortColumn compares the Protocol column with the All and ICMP strings, and a row
     * with either protocol cannot edit its port bounds.
     */
    private static final String PROFILE_ALL_STRING = "All";
    private static final String PROFILE_TCP_STRING = "TCP";
    private static final String PROFILE_UDP_STRING = "UDP";
    private static final String PROFILE_ICMP_STRING = "ICMP";


    public static final String TABLE_COLUMN_TARGET_DEVICE = "Target Device";
    public static final String TABLE_COLUMN_ENABLE = "Enable";
    public static final String TABLE_COLUMN_INDEX = "Index";
    public static final String TABLE_COLUMN_INPUT = "Input";
    public static final String TABLE_COLUMN_OUTPUT = "Output";
    public static final String TABLE_COLUMN_PROTOCOL = "Protocol";
    public static final String TABLE_COLUMN_SERVICE = "Service";
    public static final String TABLE_COLUMN_SOURCEIP = "Source IP";
    public static final String TABLE_COLUMN_SOURCEIP_START = "Source IP Start";
    public static final String TABLE_COLUMN_SOURCEIP_END = "Source IP End";
    public static final String TABLE_COLUMN_SOURCEPORT = "Source Port";
    public static final String TABLE_COLUMN_SOURCEPORT_START = "Source Port Start";
    public static final String TABLE_COLUMN_SOURCEPORT_END = "Source Port End";        
    public static final String TABLE_COLUMN_DESTIP = "Destination IP";
    public static final String TABLE_COLUMN_DESTIP_START = "Destination IP Start";
    public static final String TABLE_COLUMN_DESTIP_END = "Destination IP End";    
    public static final String TABLE_COLUMN_DESTPORT = "Destination Port";
    public static final String TABLE_COLUMN_DESTPORT_START = "Destination Port Start";
    public static final String TABLE_COLUMN_DESTPORT_END = "Destination Port End";
    public static final String TABLE_COLUMN_MACADDRESS = "Mac Address";
    public static final String TABLE_COLUMN_ACTION = "Action";
    public static final String TABLE_COLUMN_SEVERITY = "Log Severity";
    public static final String TABLE_COLUMN_LOG_FLASH = "Flash";
    public static final String TABLE_COLUMN_LOG_SYSLOG = "Syslog";
    public static final String TABLE_COLUMN_LOG_TRAP = "Trap";

    /**
     * Each index must match the position at which the constructor adds the column. getValueAt,
     * setValueAt, isCellEditable and fillFirewallPolicy switch on these numbers, and rowOfDevice
     * and parseFirewallPolicyOfRow use 0 directly for the device column.
     */
    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
    public static final int TABLE_COLUMN_ENABLE_INDEX = 1;
    public static final int TABLE_COLUMN_INDEX_INDEX = 2;
    public static final int TABLE_COLUMN_INPUT_INDEX = 3;
    public static final int TABLE_COLUMN_OUTPUT_INDEX = 4;
    public static final int TABLE_COLUMN_PROTOCOL_INDEX = 5;
    public static final int TABLE_COLUMN_SERVICE_INDEX = 6;
    public static final int TABLE_COLUMN_SOURCEIP_INDEX = 7;
    public static final int TABLE_COLUMN_SOURCEIP_START_INDEX = 8;
    public static final int TABLE_COLUMN_SOURCEIP_END_INDEX = 9;
    public static final int TABLE_COLUMN_SOURCEPORT_INDEX = 10;
    public static final int TABLE_COLUMN_SOURCEPORT_START_INDEX = 11;
    public static final int TABLE_COLUMN_SOURCEPORT_END_INDEX = 12;
    public static final int TABLE_COLUMN_DESTIP_INDEX = 13;
    public static final int TABLE_COLUMN_DESTIP_START_INDEX = 14;
    public static final int TABLE_COLUMN_DESTIP_END_INDEX = 15;
    public static final int TABLE_COLUMN_DESTPORT_INDEX = 16;
    public static final int TABLE_COLUMN_DESTPORT_START_INDEX = 17;
    public static final int TABLE_COLUMN_DESTPORT_END_INDEX = 18;
    public static final int TABLE_COLUMN_MACADDRESS_INDEX = 19;
    public static final int TABLE_COLUMN_ACTION_INDEX = 20;
    public static final int TABLE_COLUMN_SEVERITY_INDEX = 21;
    public static final int TABLE_COLUMN_LOG_FLASH_INDEX = 22;
    public static final int TABLE_COLUMN_LOG_SYSLOG_INDEX = 23;
    public static final int TABLE_COLUMN_LOG_TRAP_INDEX = 24;


    /**
     * Read by isCellEditable and the three row checks. It is false by default, so a new table is
     * read-only until setEditable(true) is called.
     */
    private boolean isEditable = false;

    /**
     * Columns must be added in the same order as the *_INDEX constants, because every lookup goes
     * by those numbers and addDefaultRow lists its values in this order.
     */
    public FirewallPolicyTableModel()
    {
        addColumn(TABLE_COLUMN_TARGET_DEVICE);
        addColumn(TABLE_COLUMN_ENABLE);
        addColumn(TABLE_COLUMN_INDEX);
        addColumn(TABLE_COLUMN_INPUT);
        addColumn(TABLE_COLUMN_OUTPUT);
        addColumn(TABLE_COLUMN_PROTOCOL);
        addColumn(TABLE_COLUMN_SERVICE);
        addColumn(TABLE_COLUMN_SOURCEIP);
        addColumn(TABLE_COLUMN_SOURCEIP_START);
        addColumn(TABLE_COLUMN_SOURCEIP_END);
        addColumn(TABLE_COLUMN_SOURCEPORT);
        addColumn(TABLE_COLUMN_SOURCEPORT_START);
        addColumn(TABLE_COLUMN_SOURCEPORT_END);
        addColumn(TABLE_COLUMN_DESTIP);
        addColumn(TABLE_COLUMN_DESTIP_START);
        addColumn(TABLE_COLUMN_DESTIP_END);
        addColumn(TABLE_COLUMN_DESTPORT);
        addColumn(TABLE_COLUMN_DESTPORT_START);
        addColumn(TABLE_COLUMN_DESTPORT_END);
        addColumn(TABLE_COLUMN_MACADDRESS);
        addColumn(TABLE_COLUMN_ACTION);
        addColumn(TABLE_COLUMN_SEVERITY);
        addColumn(TABLE_COLUMN_LOG_FLASH);
        addColumn(TABLE_COLUMN_LOG_SYSLOG);
        addColumn(TABLE_COLUMN_LOG_TRAP);
    }


    /**
     * The device, index and summary columns are never editable. Nothing else is editable until
     * setEditable(true).
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
        switch (col)
        {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_INDEX_INDEX:
            case TABLE_COLUMN_SERVICE_INDEX:
            case TABLE_COLUMN_SOURCEIP_INDEX:
            case TABLE_COLUMN_SOURCEPORT_INDEX:
            case TABLE_COLUMN_DESTIP_INDEX:
            case TABLE_COLUMN_DESTPORT_INDEX:
                return false;
            // IP bounds apply only to "IP Filter" rows.
            case TABLE_COLUMN_SOURCEIP_START_INDEX:
            case TABLE_COLUMN_SOURCEIP_END_INDEX:
            case TABLE_COLUMN_DESTIP_START_INDEX:
            case TABLE_COLUMN_DESTIP_END_INDEX:
                return canModifyIpAddressColumn(row);
            // Ports are locked when the protocol is "All" or "ICMP".
            case TABLE_COLUMN_SOURCEPORT_START_INDEX:
            case TABLE_COLUMN_SOURCEPORT_END_INDEX:
            case TABLE_COLUMN_DESTPORT_START_INDEX:
            case TABLE_COLUMN_DESTPORT_END_INDEX:
                return canModifyPortColumn(row);
            // The MAC applies only to "MAC Filter" rows.
            case TABLE_COLUMN_MACADDRESS_INDEX:
                return canModifyMacAddressColumn(row);
            case TABLE_COLUMN_SEVERITY_INDEX:
                return isEditable;
            default:
                return isEditable;
        }
    }

    /**
     * Reads the Protocol cell through getValueAt, so that cell must be non-null or equals throws.
     * Example: with editing on, protocol "TCP" gives true and "ICMP" gives false. With editing
     * off, every protocol gives false.
     */
    private boolean canModifyPortColumn(int row)
    {
        if (isEditable&&
                ((this.getValueAt(row,TABLE_COLUMN_PROTOCOL_INDEX).equals(PROFILE_ALL_STRING))||
                (this.getValueAt(row,TABLE_COLUMN_PROTOCOL_INDEX).equals(PROFILE_ICMP_STRING))))
        {
            return false;
        }
        else
            return isEditable;
    }

    /**
     * Example: with editing on, service "IP Filter" gives true and "MAC Filter" gives false. The
     * Service cell must be non-null.
     */
    private boolean canModifyIpAddressColumn(int row)
    {
        if (isEditable&&this.getValueAt(row,TABLE_COLUMN_SERVICE_INDEX).equals(SERVICE_IP_STRING))
            return true;
        else
            return false;
    }

    /**
     * Works the same way as canModifyIpAddressColumn but checks for "MAC Filter". A row's service
     * can match only one of the two strings, so a row can edit its IP bounds or its MAC, never
     * both.
     */
    private boolean canModifyMacAddressColumn(int row)
    {
        if (isEditable&&this.getValueAt(row,TABLE_COLUMN_SERVICE_INDEX).equals(SERVICE_MAC_STRING))
            return true;
        else
            return false;
    }


    /**
     * Boolean columns render and edit as check boxes in a JTable. Every other known column is
     * text.
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_INDEX_INDEX:
            case TABLE_COLUMN_INPUT_INDEX:
            case TABLE_COLUMN_OUTPUT_INDEX:
            case TABLE_COLUMN_PROTOCOL_INDEX:
            case TABLE_COLUMN_SERVICE_INDEX:
            case TABLE_COLUMN_SOURCEIP_INDEX:
            case TABLE_COLUMN_SOURCEIP_START_INDEX:
            case TABLE_COLUMN_SOURCEIP_END_INDEX:
            case TABLE_COLUMN_SOURCEPORT_INDEX:
            case TABLE_COLUMN_SOURCEPORT_START_INDEX:
            case TABLE_COLUMN_SOURCEPORT_END_INDEX:
            case TABLE_COLUMN_DESTIP_INDEX:
            case TABLE_COLUMN_DESTIP_START_INDEX:
            case TABLE_COLUMN_DESTIP_END_INDEX:
            case TABLE_COLUMN_DESTPORT_INDEX:
            case TABLE_COLUMN_DESTPORT_START_INDEX:
            case TABLE_COLUMN_DESTPORT_END_INDEX:
            case TABLE_COLUMN_MACADDRESS_INDEX:
            case TABLE_COLUMN_ACTION_INDEX:
            case TABLE_COLUMN_SEVERITY_INDEX:
                return String.class;
            case TABLE_COLUMN_ENABLE_INDEX:
            case TABLE_COLUMN_LOG_FLASH_INDEX:
            case TABLE_COLUMN_LOG_SYSLOG_INDEX:
            case TABLE_COLUMN_LOG_TRAP_INDEX:
                return Boolean.class;
            default:
                // Only a column index past the last column reaches this branch.
                return Object.class;
        }
    }


    @Override
    public Object getValueAt(int row, int col)
    {
        switch (col)
        {
            // The device object is shown as its IP, and rowOfDevice compares rows by this string.
            // A row with no device yields null.
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
                // The stored cell must hold a MXSTUDIO_DEVICE or null, because anything else makes
                // this cast throw ClassCastException.
                MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) super.getValueAt(row, col);
                if (dev!=null)
                    return dev.ip;
                // With no device, control falls to the shared return at the end, which returns the
                // stored null.
                break;
            // The index is derived, not stored: it is the 1-based position of the row among rows
            // of the same device. Example: devices A, B, A in rows 0 to 2 give 1, 1, 2. A row with
            // no device gets row + 1.
            case TABLE_COLUMN_INDEX_INDEX:
                // The recursive read of column 0 returns the IP string or null, which is what
                // rowOfDevice expects. Autoboxing makes the result an Integer, which
                // fillFirewallPolicy turns into text.
                return rowOfDevice((String)getValueAt(row, TABLE_COLUMN_TARGET_DEVICE_INDEX), row) + 1;
            // MAC Filter rows show blank IP summaries, whatever is stored.
            case TABLE_COLUMN_SOURCEIP_INDEX:
            case TABLE_COLUMN_DESTIP_INDEX:
                // Reads the Service column through getValueAt, which has no special case for it,
                // so the stored service string is compared directly. A null service throws here.
                if (this.getValueAt(row, TABLE_COLUMN_SERVICE_INDEX).equals(SERVICE_MAC_STRING))
                    return "";
                break;
            case TABLE_COLUMN_MACADDRESS_INDEX:
                // The MAC is converted on every read. The stored string keeps the form it was set
                // with, and only the displayed and exported value goes through
                // MacAddressTool.toHumanReadableMac.
                String macString = (String)super.getValueAt(row, col);
                if (macString!=null)
                    return MacAddressTool.toHumanReadableMac(macString);
            // Severity reads "Disable" whenever no log target is checked, regardless of the stored
            // value. fillFirewallPolicy reads through this too.
            case TABLE_COLUMN_SEVERITY_INDEX:
                if (!loggerExisting(row))
                    return DEFAULT_SEVERITY;
                break;
            default:
                break;
        }
        return super.getValueAt(row, col);
    }

    /**
     * True if any of flash, syslog or trap is not false.
     */
    private boolean loggerExisting(int row)
    {
        // Each flag is compared with an autoboxed false. A null flag cell throws
        // NullPointerException on equals, so every row needs Boolean values in the three log
        // columns, as addDefaultRow provides.
        if (this.getValueAt(row,TABLE_COLUMN_LOG_FLASH_INDEX).equals(false))
            if (this.getValueAt(row,TABLE_COLUMN_LOG_SYSLOG_INDEX).equals(false))
                if (this.getValueAt(row,TABLE_COLUMN_LOG_TRAP_INDEX).equals(false))
                    return false;
        return true;
    }


    /**
     * Only rows above this one count, so removing or moving rows renumbers the ones below.
     */
    private int rowOfDevice(String deviceIP, int row)
    {
        // A null IP comes from a row with no device. Returning row makes the displayed index row +
        // 1.
        if (deviceIP==null)
            return row;
        int policyRow = 0;
        // Each comparison reads column 0 through getValueAt, so rows match by IP string, not by
        // device object, and two devices with the same IP share one numbering. This loop runs on
        // every read of an index cell, so reading the whole index column costs work that grows
        // with the square of the row count.
        for (int i=0; i<row; i++)
        {
            if (deviceIP.equals(getValueAt(i, 0)))
                policyRow++;
        }
        return policyRow;
    }


    @Override
    public void setValueAt(Object obj, int row, int col)
    {
        // For each bound column, the summary is rebuilt first. At that point the other bound is
        // still read from its stored cell, and obj is the new value that the final
        // super.setValueAt stores afterwards. obj must be non-null in these branches, since equals
        // is called on it.
        switch (col)
        {
            case TABLE_COLUMN_SOURCEIP_START_INDEX:
                if (obj.equals(EMPTY_IP_ADDRESS))
                    obj = DEFAULT_IP_ADDRESS;
                parseSourceIPStart(obj,row);
                break;
            case TABLE_COLUMN_SOURCEIP_END_INDEX:
                if (obj.equals(EMPTY_IP_ADDRESS))
                    obj = DEFAULT_IP_ADDRESS;
                parseSourceIPEnd(obj,row);
                break;
            case TABLE_COLUMN_SOURCEPORT_START_INDEX:
                // An emptied port entry becomes "0", the value the port summary builders read as
                // unset.
                if (obj.equals(EMPTY_PORT))
                    obj = DEFAULT_PORT;
                parseSourcePortStart(obj,row);
                break;
            case TABLE_COLUMN_SOURCEPORT_END_INDEX:
                if (obj.equals(EMPTY_PORT))
                    obj = DEFAULT_PORT;
                parseSourcePortEnd(obj,row);
                break;
            case TABLE_COLUMN_DESTIP_START_INDEX:
                if (obj.equals(EMPTY_IP_ADDRESS))
                    obj = DEFAULT_IP_ADDRESS;
                parseDestIPStart(obj,row);
                break;
            case TABLE_COLUMN_DESTIP_END_INDEX:
                if (obj.equals(EMPTY_IP_ADDRESS))
                    obj = DEFAULT_IP_ADDRESS;
                parseDestIPEnd(obj,row);
                break;
            case TABLE_COLUMN_DESTPORT_START_INDEX:
                if (obj.equals(EMPTY_PORT))
                    obj = DEFAULT_PORT;
                parseDestPortStart(obj,row);
                break;
            case TABLE_COLUMN_DESTPORT_END_INDEX:
                if (obj.equals(EMPTY_PORT))
                    obj = DEFAULT_PORT;
                parseDestPortEnd(obj,row);
                break;
            // Any real severity switches on all three log targets. Choosing "Disable" leaves them
            // as they are.
            case TABLE_COLUMN_SEVERITY_INDEX:
                // The three recursive calls reach the default branch and store true directly,
                // firing a cell update for each, before the severity itself is stored below.
                // Example: picking a severity on a row with all flags off turns all three on, and
                // getValueAt then returns the stored severity instead of "Disable".
                if (!obj.equals(DEFAULT_SEVERITY))
                {
                    setValueAt(true,row,TABLE_COLUMN_LOG_FLASH_INDEX);
                    setValueAt(true,row,TABLE_COLUMN_LOG_SYSLOG_INDEX);
                    setValueAt(true,row,TABLE_COLUMN_LOG_TRAP_INDEX);
                }
                break;
            default:
                break;
        }
        // Every write ends here, including the summary values the parse helpers write, because the
        // summary columns take the default branch. DefaultTableModel stores the value and fires a
        // cell update for that row and column.
        super.setValueAt(obj,row,col);
    }

    /**
     * Example: start 80 and end 90 show "80~90". End 0 shows the start alone, or "All" when the
     * start is 0 too.
     */
    private void parseDestPortEnd(Object obj, int row)
    {
        // The start comes from the stored cell and obj is the new end, not yet stored. The cast
        // expects the port cells to hold strings, as addDefaultRow stores them.
        String startPort = (String)getValueAt(row, TABLE_COLUMN_DESTPORT_START_INDEX);
        if (!obj.equals(DEFAULT_PORT))
            setValueAt(startPort+"~"+obj,row,TABLE_COLUMN_DESTPORT_INDEX);
        else
        {
            if (!startPort.equals(DEFAULT_PORT))
                setValueAt(startPort,row,TABLE_COLUMN_DESTPORT_INDEX);
            else
                setValueAt(IP_ALL,row,TABLE_COLUMN_DESTPORT_INDEX);
        }
    }

    /**
     * Example: start 80 with end 90 shows "80 ~ 90". With end 0 it shows just "80".
     */
    private void parseDestPortStart(Object obj, int row)
    {
        // When the new start is 0, the summary shows the stored end alone, or "All" when that end
        // is 0 too. Example: new start 0 with stored end 443 gives "443".
        if (!obj.equals(DEFAULT_PORT))
        {
            String endPort = (String)getValueAt(row, TABLE_COLUMN_DESTPORT_END_INDEX);
            if (!endPort.equals(DEFAULT_PORT))
                setValueAt(obj+" ~ "+endPort,row,TABLE_COLUMN_DESTPORT_INDEX);
            else
                setValueAt(obj,row,TABLE_COLUMN_DESTPORT_INDEX);
        }
        else
            setValueAt(getValueAt(row, TABLE_COLUMN_DESTPORT_END_INDEX).equals(DEFAULT_PORT) ? IP_ALL : getValueAt(row, TABLE_COLUMN_DESTPORT_END_INDEX), row, TABLE_COLUMN_DESTPORT_INDEX);
    }

    /**
     * Same display rules as the destination port end.
     */
    private void parseSourcePortEnd(Object obj, int row)
    {
        // Example: stored start 1024 with new end 0 gives "1024", and stored start 0 with new end
        // 0 gives "All".
        String startPort = (String)getValueAt(row, TABLE_COLUMN_SOURCEPORT_START_INDEX);
        if (!obj.equals(DEFAULT_PORT))
        {
            setValueAt(startPort+"~"+obj,row,TABLE_COLUMN_SOURCEPORT_INDEX);
        }
        else
        {
            if (!startPort.equals(DEFAULT_PORT))
                setValueAt(startPort,row,TABLE_COLUMN_SOURCEPORT_INDEX);
            else
                setValueAt(IP_ALL,row,TABLE_COLUMN_SOURCEPORT_INDEX);
        }
    }

    private void parseSourcePortStart(Object obj, int row)
    {
        // Uses the same display rules as the destination port start. Example: new start 20 with
        // stored end 21 gives "20 ~ 21", and new start 0 with stored end 0 gives "All".
        if (!obj.equals(DEFAULT_PORT))
        {
            String endPort = (String)getValueAt(row, TABLE_COLUMN_SOURCEPORT_END_INDEX);
            if (!endPort.equals(DEFAULT_PORT))
                setValueAt(obj+" ~ "+endPort,row,TABLE_COLUMN_SOURCEPORT_INDEX);
            else
                setValueAt(obj,row,TABLE_COLUMN_SOURCEPORT_INDEX);
        }
        else
            setValueAt(getValueAt(row, TABLE_COLUMN_SOURCEPORT_END_INDEX).equals(DEFAULT_PORT) ? IP_ALL : getValueAt(row, TABLE_COLUMN_SOURCEPORT_END_INDEX), row, TABLE_COLUMN_SOURCEPORT_INDEX);
    }

    private void parseDestIPEnd(Object obj, int row)
    {
        String startIP = (String)getValueAt(row, TABLE_COLUMN_DESTIP_START_INDEX);
        if (!obj.equals(DEFAULT_IP_ADDRESS))
        {
            if (!startIP.equals(DEFAULT_IP_ADDRESS))
                setValueAt(startIP+" ~ "+obj,row,TABLE_COLUMN_DESTIP_INDEX);
        }
        else
        {
            if (!startIP.equals(DEFAULT_IP_ADDRESS))
                setValueAt(startIP,row,TABLE_COLUMN_DESTIP_INDEX);
            else
                setValueAt(IP_ALL,row,TABLE_COLUMN_DESTIP_INDEX);
        }
    }

    private void parseDestIPStart(Object obj, int row)
    {
        if (!obj.equals(DEFAULT_IP_ADDRESS))
        {
            String endIP = (String)getValueAt(row, TABLE_COLUMN_DESTIP_END_INDEX);
            if (!endIP.equals(DEFAULT_IP_ADDRESS))
                setValueAt(obj+" ~ "+endIP,row,TABLE_COLUMN_DESTIP_INDEX);
            else
                setValueAt(obj,row,TABLE_COLUMN_DESTIP_INDEX);
        }
        else
            setValueAt(IP_ALL,row,TABLE_COLUMN_DESTIP_INDEX);
    }

    /**
     * Same display rules as the destination IP end.
     */
    private void parseSourceIPEnd(Object obj, int row)
    {
        String startIP = (String)getValueAt(row, TABLE_COLUMN_SOURCEIP_START_INDEX);
        if (!obj.equals(DEFAULT_IP_ADDRESS))
        {
            if (!startIP.equals(DEFAULT_IP_ADDRESS))
                setValueAt(startIP+" ~ "+obj,row,TABLE_COLUMN_SOURCEIP_INDEX);
        }
        else
        {
            if (!startIP.equals(DEFAULT_IP_ADDRESS))
                setValueAt(startIP,row,TABLE_COLUMN_SOURCEIP_INDEX);
            else
                setValueAt(IP_ALL,row,TABLE_COLUMN_SOURCEIP_INDEX);
        }
    }

    private void parseSourceIPStart(Object obj, int row)
    {
        // Uses the same display rules as the destination IP start. The end value is read from the
        // stored cell, which this edit does not change.
        if (!obj.equals(DEFAULT_IP_ADDRESS))
        {
            String endIP = (String)getValueAt(row, TABLE_COLUMN_SOURCEIP_END_INDEX);
            if (!getValueAt(row, TABLE_COLUMN_SOURCEIP_END_INDEX).equals(DEFAULT_IP_ADDRESS))
                setValueAt(obj+" ~ "+endIP,row,TABLE_COLUMN_SOURCEIP_INDEX);
            else
                setValueAt(obj,row,TABLE_COLUMN_SOURCEIP_INDEX);
        }
        else
            setValueAt(IP_ALL,row,TABLE_COLUMN_SOURCEIP_INDEX);
    }


    /**
     * Values follow column order. With no device yet, toMetadata skips the row, and the stored 0
     * index is replaced on display by the computed one. Zero IPs and ports mean "all", and
     * severity "Disable" matches all log targets off.
     */
    public void addDefaultRow()
    {
        // The defaults already agree with the editability rules: protocol "All" locks the port
        // bounds and service "IP Filter" opens the IP bounds in isCellEditable. Each summary
        // already reads "All" to match its zero bounds, so no setValueAt call is needed to keep
        // them in step.
        this.addRow(
                new Object[] {
                        null,
                        false,
                        0,
                        "ALL",
                        "ALL",
                        "All",
                        "IP Filter",
                        "All",
                        "0.0.0.0",
                        "0.0.0.0",
                        "All",
                        "0",
                        "0",
                        "All",
                        "0.0.0.0",
                        "0.0.0.0",
                        "All",
                        "0",
                        "0",
                        "",
                        "Accept",
                        "Disable",
                        false,
                        false,
                        false
                });
    }

    public void setEditable(boolean isEditable)
    {
        // Only the flag changes here. The next isCellEditable call sees the new value, and no
        // table event is fired.
        this.isEditable = isEditable;
    }

    /**
     * Builds the policy list for one device. Rows with no device are skipped. Rows of other
     * devices still add a FirewallPolicy with no fields set, whose getCliCommands returns an empty
     * list.
     */
    public MXSTUDIO_METADATA toMetadata(MXSTUDIO_DEVICE dev)
    {
        // Rows are visited in table order, so the list order matches the displayed order and the
        // computed per-device indexes.
        Vector<FirewallPolicy> devicePolicies = new Vector<FirewallPolicy>();

        for (int row = 0; row < getRowCount(); row++)
        {
            FirewallPolicy policy = parseFirewallPolicyOfRow(row, dev);
            if (policy!=null)
                devicePolicies.add(policy);
        }

        // Each call builds a new list and a new metadata object from the rows as they stand at
        // that moment.
        return new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.TABLE.ALL","Device Firewall Policy", devicePolicies);
    }

    private FirewallPolicy parseFirewallPolicyOfRow(int row, MXSTUDIO_DEVICE dev)
    {
        // super.getValueAt returns the device object itself, where getValueAt would return its IP
        // string.
        Object rowDeviceObject = super.getValueAt(row, 0);
        if (rowDeviceObject==null)
            return null;

        // The cast assumes column 0 holds a MXSTUDIO_DEVICE, the same assumption getValueAt makes.
        MXSTUDIO_DEVICE rowDevice = (MXSTUDIO_DEVICE)rowDeviceObject;
        return fillFirewallPolicy(rowDevice,dev,row);
    }


    /**
     * Values are read through getValueAt. The policy therefore gets the computed per-device index,
     * a non-null MAC as MacAddressTool.toHumanReadableMac returns it, and "Disable" severity when
     * no log target is checked. Summary and log columns are not copied.
     */
    private FirewallPolicy fillFirewallPolicy(MXSTUDIO_DEVICE rowDevice, MXSTUDIO_DEVICE dev, int row)
    {
        FirewallPolicy policy = new FirewallPolicy();
        for (int column = 0; column < getColumnCount(); column++)
        {
            // Matching here uses MXSTUDIO_DEVICE.equals on the device objects, while rowOfDevice
            // matches rows by IP string.
            if (rowDevice.equals(dev))
            {
                switch (column)
                {
                    case TABLE_COLUMN_ENABLE_INDEX:
                        // The cast needs a Boolean in the Enable column. addDefaultRow stores
                        // false, and getColumnClass declares Boolean, so a JTable check box editor
                        // writes Boolean values.
                        policy.enable = (Boolean) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_INDEX_INDEX:
                        // String.valueOf turns the Integer from getValueAt into text. Example: the
                        // second rule of a device gives "2".
                        policy.index = String.valueOf(getValueAt(row, column));
                        break;
                    case TABLE_COLUMN_INPUT_INDEX:
                        policy.interfaceFrom = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_OUTPUT_INDEX:
                        policy.interfaceTo = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_PROTOCOL_INDEX:
                        policy.protocol = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_SERVICE_INDEX:
                        policy.service = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_SOURCEIP_START_INDEX:
                        // The start and end bounds are copied as stored. A zero IP or zero port
                        // reaches the policy as it is, not as the "All" text of the summary.
                        policy.sourceIpStart = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_SOURCEIP_END_INDEX:
                        policy.sourceIpEnd = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_SOURCEPORT_START_INDEX:
                        policy.sourcePortStart = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_SOURCEPORT_END_INDEX:
                        policy.sourcePortEnd = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_DESTIP_START_INDEX:
                        policy.destIpStart = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_DESTIP_END_INDEX:
                        policy.destIpEnd = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_DESTPORT_START_INDEX:
                        policy.destPortStart = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_DESTPORT_END_INDEX:
                        policy.destPortEnd = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_MACADDRESS_INDEX:
                        policy.macAddress = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_ACTION_INDEX:
                        policy.action = (String) getValueAt(row, column);
                        break;
                    case TABLE_COLUMN_SEVERITY_INDEX:
                        policy.severity = (String) getValueAt(row, column);
                        break;
                }
            }
        }

        return policy;
    }
}
