/*
 * Holds one port's VLAN settings (mode, PVID, tagged and untagged lists, bridge-group flag),
 * checks them, and turns them into that port's interface CLI commands. Each list setter keeps the
 * comma-separated text and also a vector of trimmed tokens. isAllVLANValid and hasManagementVID
 * read the vectors, while command output reads the texts with spaces removed. The lists count as
 * empty for those checks until their setters run. Modes are int codes, mapped to and from display
 * names.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_etbn;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

import javax.swing.JOptionPane;

public class EDR_PORT_VLAN_DATA {
	
	/**
	 * Codes accepted by setMode(int); any other value is stored as access. The strings are the
	 * names setMode(String) accepts and getModeString returns.
	 */
	public static final int PORT_VLAN_MODE_ACCESS = 0;
	public static final int PORT_VLAN_MODE_TRUNK = 1;
	public static final int PORT_VLAN_MODE_HYBRID = 2;
	public static final String PORT_VLAN_MODE_ACCESS_STRING="Access";
	public static final String PORT_VLAN_MODE_TRUNK_STRING="Trunk";
	public static final String PORT_VLAN_MODE_HYBRID_STRING="Hybrid";

	
	private String portIndex;
	private String portDescr;
	private int mode;
	private int PVID;
	private String TaggedVLANText;
	private String UnTaggedVLANText;
	/**
	 * Both vectors start empty, matching the empty texts, and are rebuilt by setTaggedVLANText and
	 * setUnTaggedVLANText.
	 */
	private Vector<String> TaggedVLANVector = new Vector<String>();
	private Vector<String> UnTaggedVLANVector = new Vector<String>();
	private boolean bridgeGroup;
	
	/**
	 * A new port is in access mode with PVID 1, no lists and no bridge group, so it passes
	 * isAllVLANValid and yields an access vlan 1 block.
	 */
	public EDR_PORT_VLAN_DATA(String portIndex, String portDescr) {
		this.portIndex = portIndex;
		this.portDescr = portDescr;
		this.mode = PORT_VLAN_MODE_ACCESS;
		this.PVID = 1;
		this.TaggedVLANText = "";
		this.UnTaggedVLANText = "";
		this.bridgeGroup = false;
	}
	
	/**
	 * Same defaults as the other constructor, with the index stored as decimal text, e.g. 3
	 * becomes "3".
	 */
	public EDR_PORT_VLAN_DATA(int portIndex, String portDescr) {
		this.portIndex = String.valueOf(portIndex);
		this.portDescr = portDescr;
		this.mode = PORT_VLAN_MODE_ACCESS;
		this.PVID = 1;
		this.TaggedVLANText = "";
		this.UnTaggedVLANText = "";
	}
	
	public String getPortIndex() {
		return this.portIndex;
	}
	
	public String getPortDescr() {
		return this.portDescr;
	}
	
	public void setMode(int mode) {
		// Unknown codes fall back to access, e.g. setMode(5) leaves mode 0.
		if ((mode == PORT_VLAN_MODE_ACCESS) || (mode == PORT_VLAN_MODE_TRUNK) || (mode == PORT_VLAN_MODE_HYBRID)) {
			this.mode = mode;
		} else {
			this.mode = PORT_VLAN_MODE_ACCESS;
		}
	}
	
	public void setMode(String mode) {
		// Matching is exact and case-sensitive, so "trunk" gives access; a null argument throws
		// NullPointerException from the string switch.
		switch (mode) {
			case PORT_VLAN_MODE_ACCESS_STRING:
			{setMode(PORT_VLAN_MODE_ACCESS);break;}
			case PORT_VLAN_MODE_TRUNK_STRING:
			{setMode(PORT_VLAN_MODE_TRUNK);break;}
			case PORT_VLAN_MODE_HYBRID_STRING:
			{setMode(PORT_VLAN_MODE_HYBRID);break;}
			default:
			{setMode(PORT_VLAN_MODE_ACCESS);break;}
		}
	}
	
	public int getMode() {
		return this.mode;
	}
	
	public String getModeString() {
		switch (mode) {
			case PORT_VLAN_MODE_ACCESS:
			return PORT_VLAN_MODE_ACCESS_STRING;
			case PORT_VLAN_MODE_TRUNK:
			return PORT_VLAN_MODE_TRUNK_STRING;
			case PORT_VLAN_MODE_HYBRID:
			return PORT_VLAN_MODE_HYBRID_STRING;
			default:
			return PORT_VLAN_MODE_ACCESS_STRING;
		}
	}
	
	public void setPVID(int PVID) {
		this.PVID = PVID;
	}
	
	public int getPVID() {
		return this.PVID;
	}
	
	/**
	 * Rebuilds the vector from scratch, so no earlier entry lingers. Tokens are trimmed but not
	 * checked: "10, 20" gives ["10","20"], while "" or "10,,20" yield empty tokens, which the
	 * readers skip.
	 */
	public void setTaggedVLANText(String TaggedVLANText) {
		this.TaggedVLANText = TaggedVLANText;
		TaggedVLANVector = new Vector<String>();
		String[] vlans = this.TaggedVLANText.split(",");
		for (int index = 0; index < vlans.length; index++) {
			TaggedVLANVector.add(vlans[index].trim());
		}
	}
	
	/**
	 * Spaces are removed so the list forms one CLI argument, e.g. "10, 20" returns "10,20".
	 */
	public String getTaggedVLANText() {
		return TaggedVLANText.replaceAll(" ", "");		// remove space character
	}
	
	public void setUnTaggedVLANText(String UnTaggedVLANText) {
		this.UnTaggedVLANText = UnTaggedVLANText;
		UnTaggedVLANVector = new Vector<String>();
		String[] vlans = this.UnTaggedVLANText.split(",");
		for (int index = 0; index < vlans.length; index++) {
			UnTaggedVLANVector.add(vlans[index].trim());
		}
	}
	
	public String getUnTaggedVLANText() {
		return UnTaggedVLANText.replaceAll(" ", "");	// remove space character
	}
	
	/**
	 * Lists not yet set by the text setters are empty. PVID and every non-empty
	 * listed VID must lie in 1..4094. Returns false at the first bad value. The dialog is shown
	 * only for a bad list entry and only when showWarning is true.
	 */
	public boolean isAllVLANValid(boolean showWarning) {
		if (PVID < 1 || PVID > 4094) {
			return false;
		}
		for (int index = 0; index < TaggedVLANVector.size(); index++) {
			String vid_str = TaggedVLANVector.elementAt(index).toString();
			if (vid_str.isEmpty()) {
				continue;
			}
			// A token that is not a plain decimal int, such as "10-20", fails the same way as an
			// out-of-range value such as "0" or "4095".
			try {
				int vid = Integer.parseInt(vid_str);
				if (vid >= 1 && vid <= 4094) {
					continue;	// OK
				} else {
					if (showWarning) {
						JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr +") " 
								+"Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
					}
					return false;
				}
			} catch (Exception e) {
				if (showWarning) {
					JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr +") " 
							+"Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
				}
				return false;
			}
		}
		// Untagged entries are checked only once every tagged entry passes, so a bad tagged entry
		// is reported first.
		for (int index = 0; index < UnTaggedVLANVector.size(); index++) {
			String vid_str = UnTaggedVLANVector.elementAt(index).toString();
			if (vid_str.isEmpty()) {
				continue;
			}
			try {
				int vid = Integer.parseInt(vid_str);
				if (vid >= 1 && vid <= 4094) {
					continue;	// OK
				} else {
					if (showWarning) {
						JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr +") " 
								+"Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
					}
					return false;
				}
			} catch (Exception e) {
				if (showWarning) {
					JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr +") " 
							+"Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
				}
				return false;
			}
		}
		return true;
	}
	
	// Check if the port is a member of the given management VID.
	public boolean hasManagementVID(int m_vid) {
		// The PVID counts as membership too. List entries are matched as text against the decimal
		// form of m_vid, so an entry "020" does not match 20.
		if (this.PVID == m_vid) {
			return true;
		}
		String m_vid_str = String.valueOf(m_vid);
		for (int index = 0; index < TaggedVLANVector.size(); index++) {
			String vid_str = TaggedVLANVector.elementAt(index).toString();
			if (vid_str.isEmpty()) {
				continue;
			}
			if (vid_str.equals(m_vid_str)) {
				return true;
			}
		}
		for (int index = 0; index < UnTaggedVLANVector.size(); index++) {
			String vid_str = UnTaggedVLANVector.elementAt(index).toString();
			if (vid_str.isEmpty()) {
				continue;
			}
			if (vid_str.equals(m_vid_str)) {
				return true;
			}
		}
		return false;
	}
	
	public Vector<String> toCliString_TagBaseVlanActivate() {
        return null;
    }
	
	// Interface config
	public Vector<String> toCliString_TagBaseVlanSetting(MXSTUDIO_DEVICE dev) {
		Vector<String> cliCommands = new Vector<String>();
		cliCommands.add("interface " + CmdProcessor_etbn.translatePortIndexToCliStylePortName(dev, portIndex));
		switch (mode) {
		case EDR_PORT_VLAN_DATA.PORT_VLAN_MODE_ACCESS:
			// Access mode uses only the PVID; both lists are ignored.
			cliCommands.add("switchport access vlan " + PVID);
			break;
		case EDR_PORT_VLAN_DATA.PORT_VLAN_MODE_TRUNK:
			// Trunk mode ignores the untagged list; an empty tagged text adds no line instead of a
			// bare add command.
			cliCommands.add("switchport trunk native vlan " + PVID);
			if (!this.getTaggedVLANText().equals("")) {
				cliCommands.add("switchport trunk fixed vlan add " + this.getTaggedVLANText());
			}
			break;
		case EDR_PORT_VLAN_DATA.PORT_VLAN_MODE_HYBRID:
			cliCommands.add("switchport hybrid native vlan " + PVID);
			if (!this.getTaggedVLANText().equals("")) {
				cliCommands.add("switchport hybrid fixed vlan add " + this.getTaggedVLANText() + " tag");
			}
			if (!this.getUnTaggedVLANText().equals("")) {
				cliCommands.add("switchport hybrid fixed vlan add " + this.getUnTaggedVLANText() + " untag");
			}
			break;
		default:
			break;
		}
		if (bridgeGroup) {
			cliCommands.add("bridge group");
		}
		cliCommands.add("exit");
		return cliCommands;
	}
	
	public boolean isBridgeGroup() {
		return bridgeGroup;
	}
	
	public void setBridgeGroup(boolean bridgeGroup) {
		this.bridgeGroup = bridgeGroup;
	}
}
