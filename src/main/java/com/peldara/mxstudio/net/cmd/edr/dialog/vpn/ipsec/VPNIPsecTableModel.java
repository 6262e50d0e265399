/*
 * Backs a Swing table in which each row is one IPsec tunnel setting aimed at a target device, with
 * 32 columns whose positions come from the order of the addColumn calls and must match the index
 * constants. New rows start from addDefaultRow, only a few text cells can be edited in the table,
 * and getColumnClass decides how each column is rendered. toMetadata walks every row, keeps those
 * whose first cell equals the device's ip, and turns each into a VPNIPSecSetting_CLI through
 * fillVPNIPecTable. Those casts rely on every cell holding the Boolean, Integer or String object
 * its column expects.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Extends DefaultTableModel, so rows live in its Vector of row Vectors and addRow and setValueAt
 * fire the usual table events; this class only adds the column layout, the defaults, the
 * per-column editing and type rules, and the conversion of rows into settings.
 */
public class VPNIPsecTableModel extends DefaultTableModel
{
    // Column name
    public static final String TABLE_COLUMN_TARGET_DEVICE                                           ="Target Device";

    public static final String TABLE_COLUMN_IPSEC_TUNNEL_ENABLE                                     ="Tunnel Enable";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_NAME                                       ="Tunnel Name";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_L2TP_ENABLE                                ="IPSec L2TP Enabled";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_VPN_CONNECTION_TYPE                        ="Connection Type";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_VPN_GATEWAY                         =" Remote VPN Gateway";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_STARTUP_MODE                               ="Tunnel Startup Mode";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK                              ="Local Network";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_NETMASK                      ="Local Network Netmask";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_ID                           ="Local Network ID";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK                             ="Remote Network";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_NETMASK                     ="Remote Network Netmask";
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_ID                          ="Remote Network ID";

    // Key Exchange
    public static final String TABLE_COLUMN_IPSEC_KEY_EXCHANGE_IKEMODE                              ="IKE Mode";
    public static final String TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE                   ="Authentication Mode";
    public static final String TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE_VALUE             ="Preshared Key";
    public static final String TABLE_COLUMN_IPSEC_KEY_EXCHANGE_ENCRYPTION_ALGORITHM                 ="Key Exchange Encryption Algorithm";
    public static final String TABLE_COLUMN_IPSEC_KEY_EXCHANGE_HASH_ALGORITHM                       ="Key Exchange Hash Algorithm";
    public static final String TABLE_COLUMN_IPSEC__KEY_EXCHANGE_DH_GROUP                            ="DH Group";
    public static final String TABLE_COLUMN_IPSEC__KEY_EXCHANGE_NEGOTIATION_TIMES                   ="Negotiation Times";
    public static final String TABLE_COLUMN_IPSEC__KEY_EXCHANGE_IKE_LIFE_TIME                       ="IKE Life Time";
    public static final String TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_EXPIRE_TIME                   ="Rekey Expire Time";
    public static final String TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_FUZZ_PERCENT                  ="Rekey Fuzz Percent";

    // Data Exchange
    public static final String TABLE_COLUMN_IPSEC_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY             ="Perfect Forward Secrecy Enable";
    public static final String TABLE_COLUMN_IPSEC_DATA_EXCHANGE_SA_LIFE_TIME                        ="SA Life Time";
    public static final String TABLE_COLUMN_IPSEC_DATA_EXCHANGE_ENCRYPTION_ALGORITHM                ="Data Exchange Encryption Algorithm";
    public static final String TABLE_COLUMN_IPSEC_DATA_EXCHANGE_HASH_ALGORITHM                      ="Data Exchange Hash Algorithm";

    // Dead Peer Detection
    public static final String TABLE_COLUMN_IPSEC_DEAD_PEER_DETECTION_ACTION                        ="Action";
    public static final String TABLE_COLUMN_IPSEC_DEAD_PEER_RETRY_INTERVAL                          ="Retry Interval";
    public static final String TABLE_COLUMN_IPSEC_DEAD_PEER_CONFINDENCE_INTERVAL                    ="Confindence Interval";

    // Identity
    public static final String TABLE_COLUMN_IPSEC_TUNNEL_IDTYPE                                     ="Network ID Type";

    // PFS
    public static final String TABLE_COLUMN_IPSEC_PFS_GROUPTYPE                                     ="Perfect Forward Secrecy Group Type";

    // Index
    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX                                        =0;

    /**
     * Each index must equal the position of its addColumn call in the constructor, counting the
     * target device as 0. The switches in isCellEditable, getColumnClass and fillVPNIPecTable go
     * by these numbers, so inserting a column means shifting every later index and the default row
     * in step.
     */
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_ENABLE_INDEX                                  =1;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_NAME_INDEX                                    =2;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_L2TP_ENABLE_INDEX                             =3;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_VPN_CONNECTION_TYPE_INDEX                     =4;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_VPN_GATEWAY_INDEX                      =5;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_STARTUP_MODE_INDEX                            =6;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_INDEX                           =7;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_NETMASK_INDEX                   =8;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_ID_INDEX                        =9;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_INDEX                          =10;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_NETMASK_INDEX                  =11;
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_ID_INDEX                       =12;

    // Key Exchange
    public static final int TABLE_COLUMN_IPSEC_KEY_EXCHANGE_IKEMODE_INDEX                           =13;
    public static final int TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE_INDEX                =14;
    public static final int TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE_VALUE_INDEX          =15;
    public static final int TABLE_COLUMN_IPSEC_KEY_EXCHANGE_ENCRYPTION_ALGORITHM_INDEX              =16;
    public static final int TABLE_COLUMN_IPSEC_KEY_EXCHANGE_HASH_ALGORITHM_INDEX                    =17;
    public static final int TABLE_COLUMN_IPSEC__KEY_EXCHANGE_DH_GROUP_INDEX                         =18;
    public static final int TABLE_COLUMN_IPSEC__KEY_EXCHANGE_NEGOTIATION_TIMES_INDEX                =19;
    public static final int TABLE_COLUMN_IPSEC__KEY_EXCHANGE_IKE_LIFE_TIME_INDEX                    =20;
    public static final int TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_EXPIRE_TIME_INDEX                =21;
    public static final int TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_FUZZ_PERCENT_INDEX               =22;

    // Data Exchange
    public static final int TABLE_COLUMN_IPSEC_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY_INDEX         =23;
    public static final int TABLE_COLUMN_IPSEC_DATA_EXCHANGE_SA_LIFE_TIME_INDEX                     =24;
    public static final int TABLE_COLUMN_IPSEC_DATA_EXCHANGE_ENCRYPTION_ALGORITHM_INDEX             =25;
    public static final int TABLE_COLUMN_IPSEC_DATA_EXCHANGE_HASH_ALGORITHM_INDEX                   =26;

    // Dead Peer Detection
    public static final int TABLE_COLUMN_IPSEC_DEAD_PEER_DETECTION_ACTION_INDEX                    =27;
    public static final int TABLE_COLUMN_IPSEC_DEAD_PEER_RETRY_INTERVAL_INDEX                      =28;
    public static final int TABLE_COLUMN_IPSEC_DEAD_PEER_CONFINDENCE_INTERVAL_INDEX                =29;

    // Identity
    public static final int TABLE_COLUMN_IPSEC_TUNNEL_IDTYPE_INDEX                                 =30;

    // PFS
    public static final int TABLE_COLUMN_IPSEC_PFS_GROUPTYPE_INDEX                                  =31;

    private boolean isEditable = false;

    /**
     * Default cell values for addDefaultRow. Times and intervals are kept as Strings because
     * getColumnClass gives those columns String.class. The int defaults are boxed to Integer when
     * the row array is built.
     */
    public static final String DEFAULT_TARGET_IP                                        ="0.0.0.0";
    public static final int DEFAULT_IPSEC_VPN_CONNECTION_TYPE                           =0;
    public static final String DEFAULT_REMOTE_VPN_GATEWAY                               ="192.168.127.253";
    public static final int DEFAULT_STARTUP_MODE                                        =0;
    public static final String DEFAULT_NETWORK                                          ="0.0.0.0";
    public static final String DEFAULT_NETMASK                                          ="255.255.255.0";

    public static final int DEFAULT_KEY_EXCHANGE_IKEMODE                                =0;
    public static final int DEFAULT_KEY_EXCHANGE_AUTHENTICATIONMODE                     =0;
    public static final int DEFAULT_KEY_EXCHANGE_ENCRYPTION_ALGORITHM                   =0;
    public static final int DEFAULT_KEY_EXCHANGE_HASH_ALGORITHM                         =0;
    public static final int DEFAULT_KEY_EXCHANGE_DH_GROUP                               =0;
    /**
     * Kept as text, for example "99999", so fillVPNIPecTable can cast the cell to String without
     * any conversion.
     */
    public static final String DEFAULT_KEY_EXCHANGE_NEGOTIATION_TIMES                   ="99999";
    public static final String DEFAULT_KEY_EXCHANGE_IKE_LIFE_TIME                       ="99999";
    public static final String DEFAULT_KEY_EXCHANGE_REKEY_EXPIRE_TIME                   ="999";
    public static final String DEFAULT_KEY_EXCHANGE_REKEY_FUZZ_PERCENT                  ="0";

    /**
     * Boxed to Boolean.FALSE in the default row, which matches the Boolean class getColumnClass
     * reports for this column, so a JTable shows it as an unchecked box.
     */
    public static final boolean DEFAULT_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY           =false;
    public static final String DEFAULT_DATA_EXCHANGE_SA_LIFE_TIME                       ="480";
    public static final int DEFAULT_DATA_EXCHANGE_ENCRYPTION_ALGORITHM                  =0;
    public static final int DEFAULT_DATA_EXCHANGE_HASH_ALGORITHM                        =0;

    public static final int DEFAULT__DEAD_PEER_DETECTION_ACTION                         =0;
    public static final String DEFAULT_DEAD_PEER_RETRY_INTERVAL                         ="30";
    public static final String DEFAULT_DEAD_PEER_CONFINDENCE_INTERVAL                   ="120";

    public static final int DEFAULT_IDENTITY_IDTYPE                                     =1;

    public static final int DEFAULT_PFS_GROUPTYPE                                       =0;

    /**
     * Builds the 32 columns with no rows. DefaultTableModel numbers columns in the order they are
     * added, so swapping two of these calls would make the switches read and cast the wrong cells.
     */
    public VPNIPsecTableModel()
    {
        // Column 0 holds the device IP text that parseVPNIPSecTableOfRow compares with dev.ip.
        addColumn(TABLE_COLUMN_TARGET_DEVICE);

        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_ENABLE);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_NAME);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_L2TP_ENABLE);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_VPN_CONNECTION_TYPE);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_VPN_GATEWAY);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_STARTUP_MODE);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_NETMASK);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_ID);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_NETMASK);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_ID);

        addColumn(TABLE_COLUMN_IPSEC_KEY_EXCHANGE_IKEMODE);
        addColumn(TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE);
        addColumn(TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE_VALUE);
        addColumn(TABLE_COLUMN_IPSEC_KEY_EXCHANGE_ENCRYPTION_ALGORITHM);
        addColumn(TABLE_COLUMN_IPSEC_KEY_EXCHANGE_HASH_ALGORITHM);
        addColumn(TABLE_COLUMN_IPSEC__KEY_EXCHANGE_DH_GROUP);
        addColumn(TABLE_COLUMN_IPSEC__KEY_EXCHANGE_NEGOTIATION_TIMES);
        addColumn(TABLE_COLUMN_IPSEC__KEY_EXCHANGE_IKE_LIFE_TIME);
        addColumn(TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_EXPIRE_TIME);
        addColumn(TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_FUZZ_PERCENT);

        addColumn(TABLE_COLUMN_IPSEC_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY);
        addColumn(TABLE_COLUMN_IPSEC_DATA_EXCHANGE_SA_LIFE_TIME);
        addColumn(TABLE_COLUMN_IPSEC_DATA_EXCHANGE_ENCRYPTION_ALGORITHM);
        addColumn(TABLE_COLUMN_IPSEC_DATA_EXCHANGE_HASH_ALGORITHM);

        addColumn(TABLE_COLUMN_IPSEC_DEAD_PEER_DETECTION_ACTION);
        addColumn(TABLE_COLUMN_IPSEC_DEAD_PEER_RETRY_INTERVAL);
        addColumn(TABLE_COLUMN_IPSEC_DEAD_PEER_CONFINDENCE_INTERVAL);
        addColumn(TABLE_COLUMN_IPSEC_TUNNEL_IDTYPE);
        // This is the last column, index 31, so getColumnCount returns 32 and fillVPNIPecTable
        // visits indexes 0 through 31.
        addColumn(TABLE_COLUMN_IPSEC_PFS_GROUPTYPE);


    }

    /**
     * Appends one row of defaults at the end of the table. DefaultTableModel.addRow turns the
     * array into a row Vector and fires a row-insertion event, so an attached JTable repaints.
     */
    public void addDefaultRow()
    {
        // Array positions follow column indexes 0 to 31: target IP, tunnel enabled true, empty
        // name, L2TP false, then the tunnel, key exchange, data exchange, dead peer detection,
        // identity and PFS values. An entry left out would shift every later value one column left
        // and leave the last cell null. The tunnel name, both network IDs and the preshared key
        // start as empty strings.
        Object[] row = {
                DEFAULT_TARGET_IP,
                true,
                "",
                false,
                DEFAULT_IPSEC_VPN_CONNECTION_TYPE,
                DEFAULT_REMOTE_VPN_GATEWAY,
                DEFAULT_STARTUP_MODE,
                DEFAULT_NETWORK,
                DEFAULT_NETMASK,
                "",
                DEFAULT_NETWORK,
                DEFAULT_NETMASK,
                "",
                DEFAULT_KEY_EXCHANGE_IKEMODE,
                DEFAULT_KEY_EXCHANGE_AUTHENTICATIONMODE,
                "",
                DEFAULT_KEY_EXCHANGE_ENCRYPTION_ALGORITHM,
                DEFAULT_KEY_EXCHANGE_HASH_ALGORITHM,
                DEFAULT_KEY_EXCHANGE_DH_GROUP,
                DEFAULT_KEY_EXCHANGE_NEGOTIATION_TIMES,
                DEFAULT_KEY_EXCHANGE_IKE_LIFE_TIME,
                DEFAULT_KEY_EXCHANGE_REKEY_EXPIRE_TIME,
                DEFAULT_KEY_EXCHANGE_REKEY_FUZZ_PERCENT,
                DEFAULT_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY,
                DEFAULT_DATA_EXCHANGE_SA_LIFE_TIME,
                DEFAULT_DATA_EXCHANGE_ENCRYPTION_ALGORITHM,
                DEFAULT_DATA_EXCHANGE_HASH_ALGORITHM,
                DEFAULT__DEAD_PEER_DETECTION_ACTION,
                DEFAULT_DEAD_PEER_RETRY_INTERVAL,
                DEFAULT_DEAD_PEER_CONFINDENCE_INTERVAL,
                DEFAULT_IDENTITY_IDTYPE,
                DEFAULT_PFS_GROUPTYPE
            };
        addRow(row);
    }
    /**
     * Only eight text columns are editable: the remote gateway, the local and remote network,
     * netmask and ID cells, and the preshared key. The row argument plays no part, so every row
     * follows the same rule and no Boolean or Integer column can be edited in the table.
     */
    public boolean isCellEditable(int row, int col)
    {
        switch(col)
        {
            case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_VPN_GATEWAY_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_NETMASK_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_ID_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_NETMASK_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_ID_INDEX:
            case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE_VALUE_INDEX:
                return true;
            // Every other column, including the target device, the tunnel name and the checkbox
            // columns, reports false, so those values change only through setValueAt calls or rows
            // added in code.
            default:
                return false;
        }
    }


    /**
     * Tells JTable which default renderer and editor to use: Boolean columns show as check boxes,
     * Integer columns as right-aligned numbers, and the rest as plain text.
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        switch(columnIndex)
        {
            // These three flag columns hold Boolean objects, which fillVPNIPecTable casts back
            // with (Boolean).
            case TABLE_COLUMN_IPSEC_TUNNEL_ENABLE_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_L2TP_ENABLE_INDEX:
            case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY_INDEX:
                return Boolean.class;

            // Code columns whose cells hold Integer values. The numbers are assigned as they are
            // to the setting's fields, with no lookup or range check here.
            case TABLE_COLUMN_IPSEC_TUNNEL_VPN_CONNECTION_TYPE_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_STARTUP_MODE_INDEX:
            case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_IKEMODE_INDEX:
            case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_ENCRYPTION_ALGORITHM_INDEX:
            case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_HASH_ALGORITHM_INDEX:
            case TABLE_COLUMN_IPSEC__KEY_EXCHANGE_DH_GROUP_INDEX:
            case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_ENCRYPTION_ALGORITHM_INDEX:
            case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_HASH_ALGORITHM_INDEX:
            case TABLE_COLUMN_IPSEC_DEAD_PEER_DETECTION_ACTION_INDEX:
            case TABLE_COLUMN_IPSEC_PFS_GROUPTYPE_INDEX:
            case TABLE_COLUMN_IPSEC_TUNNEL_IDTYPE_INDEX:
                return Integer.class;

            // Covers the target device, the name, address, netmask, ID and key cells, and the time
            // and interval columns, which stay text, so edits to them arrive as Strings.
            default:
                return String.class;
        }
    }


    /**
     * Delegates to DefaultTableModel. fillVPNIPecTable and parseVPNIPSecTableOfRow read every cell
     * through this method, so a change here changes how rows become settings. A row or column
     * outside the table raises ArrayIndexOutOfBoundsException from the underlying Vector.
     */
    @Override
    public Object getValueAt(int row, int col)
    {
        return super.getValueAt(row, col);
    }

    public void setEditable(boolean isEditable)
    {
        this.isEditable = isEditable;
    }

    /**
     * Copies one row into a new VPNIPSecSetting_CLI by visiting every column index and assigning
     * that cell to the field for its column. Indexes with no case, such as the target device
     * column, fall to the default branch and leave the setting's own initial value.
     */
    private VPNIPSecSetting_CLI fillVPNIPecTable(int row)
    {
        VPNIPSecSetting_CLI IPSecSettingTable = new VPNIPSecSetting_CLI();
        // The bound comes from getColumnCount, which is 32 with the constructor as it stands. The
        // switch, not the loop order, decides which field receives each cell.
        for (int column = 0; column < getColumnCount(); column++)
        {
            switch (column)
            {
                case TABLE_COLUMN_IPSEC_TUNNEL_ENABLE_INDEX:
                    // Each cast must match the object stored in the cell. A String in an Integer
                    // column, for instance, throws ClassCastException, and nothing here catches
                    // it, so the whole toMetadata call fails.
                    IPSecSettingTable.ipsec_tunnel_enabled = (Boolean) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_NAME_INDEX:
                    IPSecSettingTable.ipsec_tunnel_name = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_L2TP_ENABLE_INDEX:
                    IPSecSettingTable.ipsec_l2tp_enabled =(Boolean) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_VPN_CONNECTION_TYPE_INDEX:
                    IPSecSettingTable.ipsec_connection_type = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_VPN_GATEWAY_INDEX:
                    IPSecSettingTable.ipsec_remotegateway = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_STARTUP_MODE_INDEX:
                    IPSecSettingTable.ipsec_startup_mode = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_INDEX:
                    IPSecSettingTable.ipsec_localnetwork = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_NETMASK_INDEX:
                    IPSecSettingTable.ipsec_localnetwork_submask = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_ID_INDEX:
                    IPSecSettingTable.ipsec_localnetwork_id = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_INDEX:
                    IPSecSettingTable.ipsec_remotenetwork = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_NETMASK_INDEX:
                    IPSecSettingTable.ipsec_remotenetwork_submask = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_REMOTE_NETWORK_ID_INDEX:
                    IPSecSettingTable.ipsec_remotenetwork_id = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_IKEMODE_INDEX:

                    IPSecSettingTable.ipsec_ikemode = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_AUTHENTICATIONMODE_VALUE_INDEX:
                    IPSecSettingTable.ipsec_presharedKey =(String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_ENCRYPTION_ALGORITHM_INDEX:
                    IPSecSettingTable.ipsec_key_excahnge_encryption_mode = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_KEY_EXCHANGE_HASH_ALGORITHM_INDEX:
                    IPSecSettingTable.ipsec_key_excahnge_hash_mode = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC__KEY_EXCHANGE_DH_GROUP_INDEX:
                    IPSecSettingTable.ipsec_dhgroup = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC__KEY_EXCHANGE_NEGOTIATION_TIMES_INDEX:
                    IPSecSettingTable.ipsec_Negotiation_Times = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC__KEY_EXCHANGE_IKE_LIFE_TIME_INDEX:
                    IPSecSettingTable.ipsec_IKE_Life_Time = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_EXPIRE_TIME_INDEX:
                    IPSecSettingTable.ipsec_Rekey_Expire_Time = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC__KEY_EXCHANGE_REKEY_FUZZ_PERCENT_INDEX:
                    IPSecSettingTable.ipsec_Rekey_Fuzz_Percent = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY_INDEX:
                    IPSecSettingTable.ipsec_pfs_enabled = (Boolean) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_SA_LIFE_TIME_INDEX:
                    IPSecSettingTable.ipsec_SA_Life_Time = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_ENCRYPTION_ALGORITHM_INDEX:
                    IPSecSettingTable.ipsec_data_excahnge_encryption_mode = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DATA_EXCHANGE_HASH_ALGORITHM_INDEX:
                    IPSecSettingTable.ipsec_data_excahnge_hash_mode = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DEAD_PEER_DETECTION_ACTION_INDEX:
                    IPSecSettingTable.ipsec_dead_peer_dectection_action = (Integer) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DEAD_PEER_RETRY_INTERVAL_INDEX:
                    IPSecSettingTable.ipsec_RetryInterval = (String) getValueAt(row, column);
                    break;
                case TABLE_COLUMN_IPSEC_DEAD_PEER_CONFINDENCE_INTERVAL_INDEX:
                    IPSecSettingTable.ipsec_Confindence_Interval = (String) getValueAt(row, column);
                    break;
                // Cases need not follow column order. Index 31 is handled before index 30 here
                // with the same result, because each case writes a different field.
                case TABLE_COLUMN_IPSEC_PFS_GROUPTYPE_INDEX:
                    IPSecSettingTable.ipsec_pfs_group_type = (Integer)getValueAt(row,column);
                    break;
                case TABLE_COLUMN_IPSEC_TUNNEL_IDTYPE_INDEX:
                    IPSecSettingTable.ipsec_tunnel_identity_type = (Integer)getValueAt(row,column);
                    break;
                default:
                    break;
            }
        }
        // A new object is built on each call, so settings made from different rows share no state.
        return IPSecSettingTable;
    }

    /**
     * Returns the setting built from a single row, or null when the row's target device is not
     * dev, so a device is sent only its own rows.
     */
    private VPNIPSecSetting_CLI parseVPNIPSecTableOfRow (int row,MXSTUDIO_DEVICE dev)
    {
        if (!dev.ip.equals(getValueAt(row, TABLE_COLUMN_TARGET_DEVICE_INDEX)))
        {
            return null;
        }
        return fillVPNIPecTable(row);
    }

    /**
     * Builds one setting per table row of dev, in row order, and wraps them under the metadata key
     * shown. An empty table yields an empty vector rather than null.
     */
    public MXSTUDIO_METADATA toMetadata(MXSTUDIO_DEVICE dev)
    {
        // Vector keeps insertion order, so the settings appear in the same order as their rows.
        Vector<VPNIPSecSetting_CLI> deviceIPSecCLI = new Vector<VPNIPSecSetting_CLI>();
        // Each row is checked once. With three rows where rows 0 and 2 target dev, the vector ends
        // up holding two settings, from row 0 and then row 2.
        for(int row=0;row < this.getRowCount();row++)
        {
            VPNIPSecSetting_CLI IPSec_CLI = parseVPNIPSecTableOfRow(row,dev);
            // Only non-null settings are added, so rows of other devices are left out.
            if(IPSec_CLI != null)
                deviceIPSecCLI.add(IPSec_CLI);
        }
        // The key and description are the same literals for every device; only the vector's
        // contents depend on dev.
        return new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TABLEALL", "Device IPSec CLI command", deviceIPSecCLI);
    }
}
