/*
 * Holds the fixed text used by the VPN wizard: labels that the main panel pairs with metadata keys
 * in its overview list, and option strings grouped by setting. Every member is a public static
 * final String set from a literal, so it is a compile-time constant copied into the classes that
 * read it, and changing a value needs those classes rebuilt.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

public class VPNSettingConstants
{
	/**
	 * Apart from the target device and topple labels, this group supplies the labels of the first
	 * six overview entries: the global switch, NAT-T and the four log switches.
	 */
	public static final String NET_EDR_VPN_TARGET_DEVICE      = "Target Device";
        public static final String NET_EDR_VPN_GLOBAL_ENABLE      = "All IPSec Connection";
        public static final String NET_EDR_VPN_IPSECNAT_ENABLE    = "IPSec NAT-T Enable";
        public static final String NET_EDR_VPN_LOG_ENABLE         = "VPN Event Log Enable";
	public static final String NET_EDR_VPN_FLASH_LOG_ENABLE   = "VPN Flash Enable";
	public static final String NET_EDR_VPN_SYSLOG_LOG_ENABLE  = "VPN Syslog Enable";
	public static final String NET_EDR_VPN_TRAP_LOG_ENABLE    = "VPN Trap log Enable";
	public static final String NET_EDR_VPN_TOPPLE_IPSEC_NAME  = "VPN Topple ipSec name";
        /**
         * Tunnel labels; the main panel passes each value unchanged as the second argument to
         * MXSTUDIO_METADATA, so the text, spacing included, is the value it receives.
         */
        public static final String METADATA_TUNNEL_ENABLE       = "Tunnel Enable";
	public static final String METADATA_TUNNEL_NAME         = "Tunnel Name";
        public static final String METADATA_IPSEC_L2TP          = "IPSec L2TP Enabled";
        public static final String METADATA_TUNNEL_CONNECTIONTYPE = "Connection Type";
        public static final String METADATA_TUNNEL_REMOTEVPNGATEWAY = " Remote VPN Gateway";
        public static final String METADATA_TUNNEL_STARTUPMODE  = "Tunnel Startup Mode";


        /**
         * Labels for the local and remote network, netmask and ID, followed by the ID type; the
         * overview list uses them in this order.
         */
        public static final String METADATA_TUNNEL_LOCALNETWORK = "Local Network";
        public static final String METADATA__TUNNEL_LOCALNETWORK_NETMASK = "Local Network Netmask";
        public static final String METADATA__TUNNEL_LOCALNETWORK_ID = "Local Network ID";
        public static final String METADATA__TUNNEL_REMOTENETWORK = "Remote Network";
        public static final String METADATA__TUNNEL_REMOTENETWORK_NETMASK = "Remote Network Netmask";
        public static final String METADATA__TUNNEL_REMOTENETWORK_ID = "Remote Network ID";
        public static final String METADATA__TUNNEL_IDTYPE = "Network ID Type";

	/**
	 * Key exchange labels in overview order. AUTHENTICATIONMODE_VALUE is not among the labels that
	 * the main panel's list uses.
	 */
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_IKEMODE = "IKE Mode";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_AUTHENTICATIONMODE = "Authentication Mode";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_AUTHENTICATIONMODE_VALUE = "Preshared Key";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_ENCRYPTION_ALGORITHM = "Key Exchange Encryption Algorithm";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_HASH_ALGORITHM = "Key Exchange Hash Algorithm";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_DH_GROUP = "DH Group";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_NEGOTIATION_TIMES = "Negotiation Times";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_IKE_LIFE_TIME = "IKE Life Time";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_REKEY_EXPIRE_TIME = "Rekey Expire Time";
	public static final String METADATA__TUNNEL_KEY_EXCHANGE_REKEY_FUZZ_PERCENT = "Rekey Fuzz Percent";

	/**
	 * Data exchange labels for PFS, its group type, the SA life time and the two algorithms.
	 */
	public static final String METADATA__TUNNEL_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY = "Perfect Forward Secrecy Enable";
	public static final String METADATA__TUNNEL_DATA_EXCHANGE_PFS_GROUP_TYPE = "Perfect Forward Secrecy Group Type";
	public static final String METADATA__TUNNEL_DATA_EXCHANGE_SA_LIFE_TIME = "SA Life Time";
	public static final String METADATA__TUNNEL_DATA_EXCHANGE_ENCRYPTION_ALGORITHM = "Data Exchange Encryption Algorithm";
	public static final String METADATA__TUNNEL_DATA_EXCHANGE_HASH_ALGORITHM = "Data Exchange Hash Algorithm";

	/**
	 * Labels for the last three overview entries: the dead peer detection action, the retry
	 * interval and the interval as named here.
	 */
	public static final String METADATA__TUNNEL_DEAD_PEER_DETECTION_ACTION = "Action";
	public static final String METADATA__TUNNEL_DEAD_PEER_DETECTION_RETRY_INTERVAL = "Retry Interval";
	public static final String METADATA__TUNNEL_DEAD_PEER_DETECTION_CONFINDENCE_INTERVAL = "Confindence Interval";


	public static final String METADATA_IPSEC_TABLE = "IPSec Table All";

        // combobbox

        	public static final String UI_COMBOBBOX_VPN_CONNECTION_TYPE1 = "Site to Site";
		public static final String UI_COMBOBBOX_VPN_CONNECTION_TYPE2 = "Site to Site(Any)";


	/**
	 * The two tunnel startup choices.
	 */
	public static final String UI_COMBOBBOX_VPN_STARTUPMODE1 = "Start in initial";
	public static final String UI_COMBOBBOX_VPN_STARTUPMODE2 = "Wait for connecting";

        /**
         * IKE mode has two options, while authentication mode below has only one.
         */
        public static final String UI_COMBOBBOX_VPN_IKE_MODE1       = "Main";
        public static final String UI_COMBOBBOX_VPN_IKE_MODE2       = "Aggressive";

	public static final String UI_COMBOBBOX_VPN_AUTH_MODE1      = "Pre-shared Key";

	public static final String UI_COMBOBBOX_VPN_ENCRYPT_MODE1    = "DES";
	public static final String UI_COMBOBBOX_VPN_ENCRYPT_MODE2    = "3DES";
	public static final String UI_COMBOBBOX_VPN_ENCRYPT_MODE3    = "AES-128";
	public static final String UI_COMBOBBOX_VPN_ENCRYPT_MODE4    = "AES-192";
	public static final String UI_COMBOBBOX_VPN_ENCRYPT_MODE5    = "AES-256";

	/**
	 * The hash options start with Any, followed by MD5, SHA1 and SHA256.
	 */
	public static final String UI_COMBOBBOX_VPN_HASALGORITHM_MODE1    = "Any";
	public static final String UI_COMBOBBOX_VPN_HASALGORITHM_MODE2    = "MD5";
	public static final String UI_COMBOBBOX_VPN_HASALGORITHM_MODE3    = "SHA1";
	public static final String UI_COMBOBBOX_VPN_HASALGORITHM_MODE4    = "SHA256";

	/**
	 * Each DH label gives the group number with its modulus size in bits, from group 1 at 768 up
	 * to group 14 at 2048.
	 */
	public static final String UI_COMBOBBOX_VPN_DHGROUP_MODE1    = "DH 1(modp768)";
	public static final String UI_COMBOBBOX_VPN_DHGROUP_MODE2    = "DH 2(modp1024)";
	public static final String UI_COMBOBBOX_VPN_DHGROUP_MODE3    = "DH 5(modp1536)";
	public static final String UI_COMBOBBOX_VPN_DHGROUP_MODE4    = "DH 14(modp2048)";

	/**
	 * The four dead peer detection actions.
	 */
	public static final String UI_COMBOBBOX_VPN_DEADPEERDETECTION_ACTION_MODE1    = "Hold";
	public static final String UI_COMBOBBOX_VPN_DEADPEERDETECTION_ACTION_MODE2    = "Restart";
	public static final String UI_COMBOBBOX_VPN_DEADPEERDETECTION_ACTION_MODE3    = "Disable";
	public static final String UI_COMBOBBOX_VPN_DEADPEERDETECTION_ACTION_MODE4    = "Clean";


	/**
	 * The four identity types, the last of which is an automatic choice.
	 */
	public static final String UI_COMBOBBOX_VPN_TUNNEL_IDENTITY_IDTYPE1    = "IP Address";
	public static final String UI_COMBOBBOX_VPN_TUNNEL_IDENTITY_IDTYPE2    = "FQDN";
	public static final String UI_COMBOBBOX_VPN_TUNNEL_IDENTITY_IDTYPE3    = "Key ID";
        public static final String UI_COMBOBBOX_VPN_TUNNEL_IDENTITY_IDTYPE4    = "Auto(with Cisco)";

}
