/*
 * Holds one NAT rule as public string fields and turns it into device CLI commands: a rule line
 * shaped by natMode, then an enable or disable line for the same index. isFull requires the fields
 * each mode needs, so an incomplete rule yields an empty vector.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy;

import java.util.Vector;

public class NATPolicy {
	private static final String PORT_FORWARD_MODE_STRING = "Port Forward";
	private static final String N_TO_ONE_MODE_STRING = "N-1";
	private static final String ONE_TO_ONE_MODE_STRING = "1-1";
	public boolean enable;
	public String index;
	public String natMode;
	public String natInterface;
	public String protocol;
	public String sourceIp;
	public String sourceIpStart;
	public String sourceIpEnd;
	public String sourcePort;
	public String destIp;
	public String destPort;
	
	/**
	 * Index is needed in every mode. 1-1 also needs interface, source start and destination IP;
	 * N-1 needs interface and the source range; Port Forward needs interface, protocol, source
	 * start, source port and destination port. Any other mode needs only index.
	 */
	private boolean isFull() {
		if (index == null)
			return false;
		
		if (natMode.equals(ONE_TO_ONE_MODE_STRING)) {
			if (natInterface == null)
				return false;
			if (sourceIpStart == null)
				return false;
			if (destIp == null)
				return false;
		} else if (natMode.equals(N_TO_ONE_MODE_STRING)) {
			if (natInterface == null)
				return false;
			if (sourceIpStart == null)
				return false;
			if (sourceIpEnd == null)
				return false;
		} else if (natMode.equals(PORT_FORWARD_MODE_STRING)) {
			if (natInterface == null)
				return false;
			if (protocol == null)
				return false;
			if (sourceIpStart == null)
				return false;
			if (sourcePort == null)
				return false;
			if (destPort == null)
				return false;
		}
		
		return true;
	}
	
	public Vector<String> getCliCommands() {
		Vector<String> cliCommands = new Vector<String>();
		if (isFull()) {
			if (natMode.equals(ONE_TO_ONE_MODE_STRING)) {
				cliCommands.add("ip nat static inside "+sourceIpStart+" outside "+natInterface.toLowerCase()+" "+destIp+" "+index);
			} else if (natMode.equals(N_TO_ONE_MODE_STRING)) {
				cliCommands.add("ip nat dynamic inside "+sourceIpStart+" "+sourceIpEnd+" outside "+natInterface.toLowerCase()+
						" "+index);
			} else if (natMode.equals(PORT_FORWARD_MODE_STRING)) {
				// ip nat static <protocol> inside <inside local ip> <inside local port> outside <interface id> <outside local port> <index>
				cliCommands.add("ip nat static "+protocol+" inside "+sourceIpStart+" "+sourcePort+" outside "+natInterface.toLowerCase()+" "+destPort+" "+index);
			}
			
			// Added for every full rule, including one whose mode matched none of the branches
			// above.
			if (enable) {
				cliCommands.add("ip nat "+index+" enable");
			} else {
				cliCommands.add("ip nat "+index+" disable");
			}
		}
		
		return cliCommands;
	}
        
}
