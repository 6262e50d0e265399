/*
 * Turns the public IPsec tunnel fields, which a caller fills in beforehand, into an ordered list
 * of CLI command strings. Callers set the fields and then call getCliCommands, which first asks
 * isFull whether every required string is present and returns an empty Vector if not. The sequence
 * names the tunnel and sets L2TP, the gateway, the startup mode, the networks and the identity. It
 * then writes a phase1 block for key exchange and a phase2 block for data exchange, each closed by
 * "exit", adds the dead peer detection lines, writes a third "exit" and finally enables or
 * disables the tunnel by name. Integer fields pick keywords through the private code constants,
 * and a code with no matching case adds no line for that setting.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec;

import java.util.Vector;

/**
 * Keeps all state in its public fields, and each getCliCommands call builds a new Vector from
 * their current values, so one instance can be edited and asked again.
 */
public class VPNIPSecSetting_CLI {

	// IPSec tunnel setting
	private static final String IPSEC_SETTING = "ipsec ";
	//support L2TP over IPSec
	private static final String IPSEC_L2TP_ENABLED = "l2tp";
	/**
	 * The L2TP flag also decides whether the network and identity lines are written, and whether
	 * isFull requires the remote network and mask.
	 */
	private static final String IPSEC_L2TP_DISABLED = "no l2tp";	
	private static final String ENABLED = "enable";
	private static final String DISABLED = "disable";	
	//gateway setting 
	private static final String IPSEC_REMOTEGATEWAY = "remote-gateway ";
	//startup mode setting
	private static final String IPSEC_STARTUPMODE = "startup-mode ";
	/**
	 * start or wait is chosen by ipsec_startup_mode only for site-to-site; site-to-any always gets
	 * wait.
	 */
	private static final String STARTUP = "start";
	private static final String WAIT = "wait";
	//network address setting
	private static final String LOCAL_NETWORK_SETTING = "local-network ";
	/**
	 * Network commands take the address and then the mask, separated by one space.
	 */
	private static final String REMOTE_NETWORK_SETTING = "remote-network ";
	//identity setting
	private static final String IDENTITY_TYPE = "identity ";
	/**
	 * The address, fqdn and key-id keywords end in a space because the local and remote ids
	 * follow; auto is written with no ids.
	 */
	private static final String IDENTITY_TYPE_ADDRESS = "address ";
	private static final String IDENTITY_TYPE_FQDN = "fqdn ";
	private static final String IDENTITY_TYPE_KEYID = "key-id ";
	private static final String IDENTITY_TYPE_AUTO = "auto";
	
	//key exchange
	private static final String KEY_EXCHANGE = "phase1";
	//key exchange - IKE mode
	private static final String IKE_MODE = "ike-mode ";
	private static final String MAIN = "main";
	private static final String AGGRESSIVE = "aggressive";
	//key exchange - pre-shared key
	private static final String AUTHMODE = "auth-mode psk ";
	//key exchange - encryption algorithm
	private static final String ENCRYPTION_ALGORITHM = "encryption ";
	private static final String DES = "des";
	private static final String THREEDES = "3des";
	private static final String AES128 = "aes128";
	private static final String AES192 = "aes192";
	private static final String AES256 = "aes256";
	/**
	 * Used only by the phase2 encryption switch; the phase1 switch has no case for code 5, so that
	 * code writes no phase1 encryption line.
	 */
	private static final String NO = "no";
	//key exchange - hash algorithm
	private static final String HASH_ALGORITHM = "hash ";
	private static final String ANY = "any";
	private static final String MD5 = "md5";
	private static final String SHA1 = "sha1";
	private static final String SHA256 = "sha256";	
	//key exchange - DH group
	private static final String DHGROUP = "dh-group ";
	/**
	 * These bit-size strings are the values written in both the dh-group and the pfs lines.
	 */
	private static final String DHGROUP_TYPE1 = "768";
	private static final String DHGROUP_TYPE2 = "1024";
	private static final String DHGROUP_TYPE3 = "1536";
	private static final String DHGROUP_TYPE4 = "2048";
	//key exchange - negotiation times
	private static final String NEGOTIATION_TIMES = "negotiation-time ";
	//ike life time
	private static final String IKE_LIFE_TIME = "life-time ";	
	//rekey expire time
	private static final String REKEY_TIME = "rekey-time ";
	//rekey fuzz percent
	private static final String REKEY_FUZZ_PERCENT = "rekey-fuzz-percent ";

	
	
	//data exchange
	private static final String DATA_EXCHANGE = "phase2";
	//data exchange - perfect forward secrecy (PFS)
	private static final String PERFECT_FORWARD_SECRECY_ENABLED = "pfs ";
	private static final String PERFECT_FORWARD_SECRECY_DISABLED = "no pfs";
	//data exchange - SA life time
	private static final String SA_LIFE_TIME = "life-time ";
	//dead peer detection action
	private static final String DEAD_PEER_DETECTION_ACTION = "dpd-action ";
	private static final String ACTION_HOLD = "hold";
	private static final String ACTION_CLEAR = "clear";
	private static final String ACTION_DISABLE = "disable";	
	/**
	 * Has no code of its own: it is written when the clear code is chosen on a site-to-site
	 * tunnel.
	 */
	private static final String ACTION_RESTART = "restart";
	//dead peer detection retry interval
	private static final String DEAD_PEER_DETECTION_RETRY_INTERVAL = "dpd-delay ";
	//dead peer detection confidence interval
	private static final String DEAD_PEER_DETECTION_CONFINDENCE_INTERVAL = "dpd-timeout ";	

	
	//Define some static value
	private static final int SITE_TO_SITE 						= 0;
	private static final int SITE_TO_ANY 						= 1;
	private static final int STARTUPINITIAL 					= 0;
	private static final int WAITFORINITIAL 					= 1;
	
	private static final int IKE_MODE_MAIN 						= 0;
	private static final int IKE_MODE_AGGRESSIVE 				= 1;

	private static final int ENCRYPTION_ALGORITHM_DES 			= 0;
	private static final int ENCRYPTION_ALGORITHM_THREEDES 		= 1;
	private static final int ENCRYPTION_ALGORITHM_AES128 		= 2;
	private static final int ENCRYPTION_ALGORITHM_AES192 		= 3;
	private static final int ENCRYPTION_ALGORITHM_AES256 		= 4;
	private static final int ENCRYPTION_ALGORITHM_NO			= 5;
	
	private static final int HASH_ALGORITHM_ANY		 			= 0;
	private static final int HASH_ALGORITHM_MD5 				= 1;
	private static final int HASH_ALGORITHM_SHA1 				= 2;
	private static final int HASH_ALGORITHM_SHA256 				= 3;
	
	private static final int DEAD_PEER_DECTECTION_ACTION_HOLD 		= 0;
	private static final int DEAD_PEER_DECTECTION_ACTION_CLEAR 		= 1;
	private static final int DEAD_PEER_DECTECTION_ACTION_DISABLE 	= 2;

	
	private static final int TUNNEL_IDENTITY_TYPE_IPADDRESS				= 0;
	private static final int TUNNEL_IDENTITY_TYPE_FQDN 					= 1;
	private static final int TUNNEL_IDENTITY_TYPE_KEYID 					= 2;
	private static final int TUNNEL_IDENTITY_TYPE_AUTO 					= 3;
	
	/**
	 * Bit sizes accepted next to the indexes 0 to 3 in the dh-group and PFS switches, so 2 and
	 * 1536 give the same line.
	 */
	private static final int DH1 = 768;
	private static final int DH2 = 1024;
	private static final int DH5 = 1536;
	private static final int DH14 = 2048;
	
	public boolean ipsec_tunnel_enabled = false;
	public boolean ipsec_l2tp_enabled = false;
	public int ipsec_connection_type = SITE_TO_SITE;
	public int ipsec_startup_mode = STARTUPINITIAL;
	public int ipsec_ikemode = IKE_MODE_MAIN; 
	public int ipsec_key_excahnge_encryption_mode = ENCRYPTION_ALGORITHM_DES;
	public int ipsec_key_excahnge_hash_mode = HASH_ALGORITHM_ANY;
	/**
	 * The default 0 is written as the 768 group once a hash other than any is chosen.
	 */
	public int ipsec_dhgroup = 0;
	public boolean ipsec_pfs_enabled = false;
	public int ipsec_data_excahnge_encryption_mode = ENCRYPTION_ALGORITHM_DES;
	public int ipsec_data_excahnge_hash_mode = HASH_ALGORITHM_ANY;
	public int ipsec_dead_peer_dectection_action = DEAD_PEER_DECTECTION_ACTION_HOLD;
	/**
	 * Read only when L2TP is disabled, since identity lines are written only then.
	 */
	public int ipsec_tunnel_identity_type = TUNNEL_IDENTITY_TYPE_IPADDRESS;	
	/**
	 * Read only when ipsec_pfs_enabled is true, with the same index-or-bits mapping as
	 * ipsec_dhgroup.
	 */
	public int ipsec_pfs_group_type = 0;

	/**
	 * These strings are pasted into the commands exactly as given; a null in any required one
	 * stops all output through isFull.
	 */
	public String ipsec_tunnel_name;
	public String ipsec_remotegateway;
	public String ipsec_localnetwork;
	public String ipsec_localnetwork_submask;
	public String ipsec_localnetwork_id = "";
	public String ipsec_remotenetwork;
	public String ipsec_remotenetwork_submask;
	/**
	 * Defaults to empty and isFull checks only the local id, so the remote id is never required.
	 */
	public String ipsec_remotenetwork_id = "";
	public String ipsec_presharedKey;
	public String ipsec_Negotiation_Times;
	public String ipsec_IKE_Life_Time;
	public String ipsec_Rekey_Expire_Time;
	public String ipsec_Rekey_Fuzz_Percent;
	public String ipsec_SA_Life_Time;
	public String ipsec_RetryInterval;
	public String ipsec_Confindence_Interval;	
	
	
	
	
	/**
	 * Returns false at the first required field that is null. The local network and mask are
	 * always required, but the remote network and mask only when L2TP is off, since only then are
	 * the network lines written.
	 */
	private boolean isFull()
	{

		if(ipsec_tunnel_name	== null) return false;
		if(ipsec_remotegateway	== null) return false;
		if(ipsec_localnetwork	== null) return false;
		if(ipsec_localnetwork_submask	== null) return false;
		if(ipsec_localnetwork_id	== null) return false;
		if(ipsec_presharedKey	== null) return false;
		if(ipsec_Negotiation_Times	== null) return false;
		if(!ipsec_l2tp_enabled && (ipsec_remotenetwork == null || ipsec_remotenetwork_submask == null)) return false;
		if(ipsec_IKE_Life_Time	== null) return false;
		if(ipsec_Rekey_Expire_Time	== null) return false;
		if(ipsec_Rekey_Fuzz_Percent	== null) return false;
		if(ipsec_SA_Life_Time	== null) return false;
		if(ipsec_RetryInterval	== null) return false;
		if(ipsec_Confindence_Interval	== null) return false;
		
		return true;
	}
	
	/**
	 * Returns an empty Vector rather than throwing when isFull fails, so an empty result means the
	 * settings are incomplete.
	 */
	public Vector<String> getCliCommands()
	{
		Vector<String> cliCommands = new Vector<String>();
		
		if(isFull()){

			// Names the tunnel first; the commands that follow apply to it until the closing
			// exits.
			cliCommands.add(IPSEC_SETTING + ipsec_tunnel_name);
			if(ipsec_l2tp_enabled)
			{
				cliCommands.add(IPSEC_L2TP_ENABLED);
			}
			else
			{
				cliCommands.add(IPSEC_L2TP_DISABLED);
			}

			
			if(ipsec_connection_type == SITE_TO_SITE) 
			{
				cliCommands.add(IPSEC_REMOTEGATEWAY + ipsec_remotegateway);
				
				if(ipsec_startup_mode == STARTUPINITIAL)
					cliCommands.add(IPSEC_STARTUPMODE + STARTUP);
				else if(ipsec_startup_mode == WAITFORINITIAL)
					cliCommands.add(IPSEC_STARTUPMODE + WAIT);
			} 
			else if (ipsec_connection_type == SITE_TO_ANY)
			{
				cliCommands.add(IPSEC_STARTUPMODE + WAIT);
			}
			
			
			// Under L2TP the local network, remote network and identity lines are all left out.
			if(!ipsec_l2tp_enabled)
			{
				cliCommands.add(LOCAL_NETWORK_SETTING + ipsec_localnetwork + " " + ipsec_localnetwork_submask);			
				cliCommands.add(REMOTE_NETWORK_SETTING + ipsec_remotenetwork + " " + ipsec_remotenetwork_submask);
		
				
				// A type outside 0 to 3 writes no identity line.
				switch(ipsec_tunnel_identity_type)
				{
					case TUNNEL_IDENTITY_TYPE_IPADDRESS:
						cliCommands.add(IDENTITY_TYPE + IDENTITY_TYPE_ADDRESS + 
								ipsec_localnetwork_id + " " + ipsec_remotenetwork_id);						
						break;
					case TUNNEL_IDENTITY_TYPE_FQDN:
						cliCommands.add(IDENTITY_TYPE + IDENTITY_TYPE_FQDN + 
								ipsec_localnetwork_id + " " + ipsec_remotenetwork_id);						
						break;
					case TUNNEL_IDENTITY_TYPE_KEYID:
						cliCommands.add(IDENTITY_TYPE + IDENTITY_TYPE_KEYID + 
								ipsec_localnetwork_id + " " + ipsec_remotenetwork_id);						
						break;
					case TUNNEL_IDENTITY_TYPE_AUTO:
						cliCommands.add(IDENTITY_TYPE + IDENTITY_TYPE_AUTO);						
						break;
				}
			}

			
			// Opens the key-exchange block, which the first "exit" below closes.
			cliCommands.add(KEY_EXCHANGE);
			
			if(ipsec_ikemode == IKE_MODE_MAIN)
			{
				cliCommands.add(IKE_MODE + MAIN);
			}
			else if(ipsec_ikemode == IKE_MODE_AGGRESSIVE)
			{
				cliCommands.add(IKE_MODE + AGGRESSIVE);
			}
			
			// isFull already rejects a null key, so only an empty key reaches here and skips the
			// auth-mode line.
			if(ipsec_presharedKey!=null && ipsec_presharedKey.length()>0)
			{
				cliCommands.add(AUTHMODE + ipsec_presharedKey);
			}

			// Handles codes 0 to 4 only; any other value writes no phase1 encryption line.
			switch (ipsec_key_excahnge_encryption_mode) {
				case ENCRYPTION_ALGORITHM_DES:
					cliCommands.add(ENCRYPTION_ALGORITHM + DES);
					break;
				case ENCRYPTION_ALGORITHM_THREEDES:
					cliCommands.add(ENCRYPTION_ALGORITHM + THREEDES);
					break;
				case ENCRYPTION_ALGORITHM_AES128:
					cliCommands.add(ENCRYPTION_ALGORITHM + AES128);
					break;
				case ENCRYPTION_ALGORITHM_AES192:
					cliCommands.add(ENCRYPTION_ALGORITHM + AES192);
					break;
				case ENCRYPTION_ALGORITHM_AES256:
					cliCommands.add(ENCRYPTION_ALGORITHM + AES256);
					break;
			}
	
			
			switch (ipsec_key_excahnge_hash_mode) {
				case HASH_ALGORITHM_ANY:
					cliCommands.add(HASH_ALGORITHM + ANY);
					break;
				case HASH_ALGORITHM_MD5:
					cliCommands.add(HASH_ALGORITHM + MD5);
					break;
				case HASH_ALGORITHM_SHA1:
					cliCommands.add(HASH_ALGORITHM + SHA1);
					break;
				case HASH_ALGORITHM_SHA256:
					cliCommands.add(HASH_ALGORITHM + SHA256);
					break;
			}
			
			// DH group accepts either an index (0-3) or the group size in bits
			switch (ipsec_key_excahnge_hash_mode) {
				case HASH_ALGORITHM_MD5:
				case HASH_ALGORITHM_SHA1:
				case HASH_ALGORITHM_SHA256:
					// Reached only for md5, sha1 or sha256, so a hash of any writes no dh-group
					// line. For example, sha1 with ipsec_dhgroup 2 or 1536 writes "dh-group 1536",
					// while a value such as 4 writes nothing.
					switch (ipsec_dhgroup) {
					case 0:
					case DH1:
						cliCommands.add(DHGROUP + DHGROUP_TYPE1);
						break;
					case 1:					
					case DH2:
						cliCommands.add(DHGROUP + DHGROUP_TYPE2);
						break;
					case 2:
					case DH5:
						cliCommands.add(DHGROUP + DHGROUP_TYPE3);
						break;
					case 3:
					case DH14:
						cliCommands.add(DHGROUP + DHGROUP_TYPE4);
						break;
					}		
			
				// Ends the outer switch; HASH_ALGORITHM_ANY matches no case there and falls
				// through to here with nothing added.
				break;
			}
			
			// These four values are inserted as given, with no range or format checks.
			cliCommands.add(NEGOTIATION_TIMES + ipsec_Negotiation_Times);
			cliCommands.add(IKE_LIFE_TIME + ipsec_IKE_Life_Time);
			cliCommands.add(REKEY_TIME + ipsec_Rekey_Expire_Time);
			cliCommands.add(REKEY_FUZZ_PERCENT + ipsec_Rekey_Fuzz_Percent);
			// Closes phase1 before phase2 is opened; the order of the blocks follows these two
			// exits.
			cliCommands.add("exit");
			
			cliCommands.add(DATA_EXCHANGE);

			// With PFS on, group type 3 or 2048 writes "pfs 2048". A type outside the mapped
			// values writes neither a pfs line nor "no pfs".
			if(ipsec_pfs_enabled) 
			{
				switch (ipsec_pfs_group_type) {
				case 0:
				case DH1:
					cliCommands.add(PERFECT_FORWARD_SECRECY_ENABLED + DHGROUP_TYPE1);
					break;
				case 1:					
				case DH2:
					cliCommands.add(PERFECT_FORWARD_SECRECY_ENABLED + DHGROUP_TYPE2);
					break;
				case 2:
				case DH5:
					cliCommands.add(PERFECT_FORWARD_SECRECY_ENABLED + DHGROUP_TYPE3);
					break;
				case 3:
				case DH14:
					cliCommands.add(PERFECT_FORWARD_SECRECY_ENABLED + DHGROUP_TYPE4);
					break;
				}				
			} 
			 
			else 
			{
				cliCommands.add(PERFECT_FORWARD_SECRECY_DISABLED);
			}
			
			cliCommands.add(SA_LIFE_TIME + ipsec_SA_Life_Time);
			
			// Unlike phase1, this switch also accepts code 5 and writes "encryption no".
			switch (ipsec_data_excahnge_encryption_mode) {
			case ENCRYPTION_ALGORITHM_DES:
				cliCommands.add(ENCRYPTION_ALGORITHM + DES);
				break;
			case ENCRYPTION_ALGORITHM_THREEDES:
				cliCommands.add(ENCRYPTION_ALGORITHM + THREEDES);
				break;
			case ENCRYPTION_ALGORITHM_AES128:
				cliCommands.add(ENCRYPTION_ALGORITHM + AES128);
				break;
			case ENCRYPTION_ALGORITHM_AES192:
				cliCommands.add(ENCRYPTION_ALGORITHM + AES192);
				break;
			case ENCRYPTION_ALGORITHM_AES256:
				cliCommands.add(ENCRYPTION_ALGORITHM + AES256);
				break;
			case ENCRYPTION_ALGORITHM_NO:
				cliCommands.add(ENCRYPTION_ALGORITHM + NO);
				break;
			}	
			
			switch (ipsec_data_excahnge_hash_mode) {
			case HASH_ALGORITHM_ANY:
				cliCommands.add(HASH_ALGORITHM + ANY);
				break;
			case HASH_ALGORITHM_MD5:
				cliCommands.add(HASH_ALGORITHM + MD5);
				break;
			case HASH_ALGORITHM_SHA1:
				cliCommands.add(HASH_ALGORITHM + SHA1);
				break;
			case HASH_ALGORITHM_SHA256:
				cliCommands.add(HASH_ALGORITHM + SHA256);
				break;
			}
			
			// Closes phase2, so the dead peer detection lines below are written outside both phase
			// blocks.
			cliCommands.add("exit");
			
		
			// Clear becomes "dpd-action clear" for site-to-any and "dpd-action restart" otherwise.
			// Any code outside 0 to 2 writes no action line, but the delay and timeout lines are
			// still added.
			switch (ipsec_dead_peer_dectection_action) {
				case DEAD_PEER_DECTECTION_ACTION_HOLD:
					cliCommands.add(DEAD_PEER_DETECTION_ACTION + ACTION_HOLD);
					break;
				case DEAD_PEER_DECTECTION_ACTION_CLEAR:
					if(ipsec_connection_type == SITE_TO_ANY)
						cliCommands.add(DEAD_PEER_DETECTION_ACTION + ACTION_CLEAR);
					else
						cliCommands.add(DEAD_PEER_DETECTION_ACTION + ACTION_RESTART);
					break;
				case DEAD_PEER_DECTECTION_ACTION_DISABLE:
					cliCommands.add(DEAD_PEER_DETECTION_ACTION + ACTION_DISABLE);
					break;
			}
			cliCommands.add(DEAD_PEER_DETECTION_RETRY_INTERVAL + ipsec_RetryInterval);
			cliCommands.add(DEAD_PEER_DETECTION_CONFINDENCE_INTERVAL + ipsec_Confindence_Interval);
			
			
			// Leaves the tunnel context, so the final enable or disable command is given with the
			// tunnel name.
			cliCommands.add("exit");
			
				
			// For a tunnel named t1 with the flag set, this writes "ipsec t1 enable"; otherwise it
			// writes "ipsec t1 disable".
			if(ipsec_tunnel_enabled)
			{
				cliCommands.add(IPSEC_SETTING + ipsec_tunnel_name + " " 
					+ ENABLED);
			}
			else
			{
				cliCommands.add(IPSEC_SETTING + ipsec_tunnel_name + " " 
					+ DISABLED);
			}
			
		}
		
		return cliCommands; 
	}
}
