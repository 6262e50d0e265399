/*
 * Holds one port's VLAN settings as edited in a dialog: its mode, PVID, tagged, untagged and
 * forbidden VLAN lists, and a bridge-group flag. Each list setter keeps the raw comma-separated
 * text and also splits it into a Vector of trimmed entries. The validation and management-VID
 * checks read those Vectors, while the CLI builder reads the text with spaces stripped.
 * toCliString_TagBaseVlanSetting emits whatever text is stored without checking it, so
 * isAllVLANValid is a separate step. The mode is held to one of three constants, and any unknown
 * value falls back to Access.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_etbn;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

import javax.swing.JOptionPane;

public class EDR_PORT_VLAN_DATA {
    /**
     * Numeric modes map one-to-one to the display strings below, and setMode and getModeString
     * convert between the two forms.
     */
    public static final int PORT_VLAN_MODE_ACCESS = 0;
    public static final int PORT_VLAN_MODE_TRUNK = 1;
    public static final int PORT_VLAN_MODE_HYBRID= 2;
    public static final String PORT_VLAN_MODE_ACCESS_STRING = "Access";
    public static final String PORT_VLAN_MODE_TRUNK_STRING = "Trunk";
    public static final String PORT_VLAN_MODE_HYBRID_STRING = "Hybrid";
    
    
    private String portIndex;
    private String portDescr;
    private int mode;
    private int PVID;
    
    private String TaggedVLANText;
    private String UnTaggedVLANText;
    /**
     * Starts empty so that, if no forbidden list is ever set, the getter returns an empty string
     * and the CLI builder emits only the remove line. The Vector form stays null until the setter
     * runs.
     */
    private String ForbiddenVLANText = "";
    
    /**
     * The tagged and untagged Vectors start empty and are replaced, not cleared, by their setters.
     */
    private Vector<String> TaggedVLANVector = new Vector<String>();
    private Vector<String> UnTaggedVLANVector = new Vector<String>();
    private Vector<String> ForbiddenVLANVector;
    
    private boolean bridgeGroup;
    
    public EDR_PORT_VLAN_DATA(String portIndex, String portDescr) {
        this.portIndex = portIndex;
        this.portDescr = portDescr;
        // A new port defaults to Access mode with PVID 1 and empty tagged and untagged text, which
        // passes isAllVLANValid.
        this.mode = PORT_VLAN_MODE_ACCESS;
        this.PVID = 1;
        this.TaggedVLANText = "";
        this.UnTaggedVLANText = "";
        
        this.bridgeGroup = false;
    }
    
    /**
     * Uses the same defaults as the String constructor, and bridgeGroup keeps Java's default of
     * false.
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
        // Any value other than the three constants, such as 7 or -1, falls back to Access instead
        // of being stored.
        if ((mode == PORT_VLAN_MODE_ACCESS) ||
            (mode == PORT_VLAN_MODE_TRUNK) ||
            (mode == PORT_VLAN_MODE_HYBRID)) {
            this.mode = mode;
        } else {
            this.mode = PORT_VLAN_MODE_ACCESS;
        }
    }
    
    public void setMode(String modeString) {
        // Matching is exact and case-sensitive, so "trunk" becomes Access. A null string throws
        // NullPointerException from the switch.
        switch (modeString) {
            case PORT_VLAN_MODE_ACCESS_STRING:
                setMode(PORT_VLAN_MODE_ACCESS);
                break;
            case PORT_VLAN_MODE_TRUNK_STRING:
                setMode(PORT_VLAN_MODE_TRUNK);
                break;
            case PORT_VLAN_MODE_HYBRID_STRING:
                setMode(PORT_VLAN_MODE_HYBRID);
                break;
            default:
                setMode(PORT_VLAN_MODE_ACCESS);
                break;
        }
    }
    
    public int getMode() {
        return this.mode;
    }
    
    public String getModeString() {
        switch (this.mode) {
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
    
    /**
     * There is no range check here, so an out-of-range PVID is caught later by isAllVLANValid.
     */
    public void setPVID(int PVID) {
        this.PVID = PVID;
    }
    
    public int getPVID() {
        return this.PVID;
    }
    
    public void setForbiddenVLANText(String ForbiddenVLANText) {
        this.ForbiddenVLANText = ForbiddenVLANText;
        this.ForbiddenVLANVector = new Vector<String>();
        
        // Splitting "5, 6" yields the trimmed entries "5" and "6". An empty string yields one
        // empty entry, which the validators and hasManagementVID skip, and a null argument throws
        // NullPointerException here.
        String[] vlans = this.ForbiddenVLANText.split(",");
        for (int index = 0; index < vlans.length; index++) {
            this.ForbiddenVLANVector.add(vlans[index].trim());
        }
    }
    
    public String getForbiddenVLANText() {
        // Only space characters are removed, so text stored as "10, 20" is returned as "10,20",
        // the form placed in CLI commands.
        return this.ForbiddenVLANText.replaceAll(" ", "");
    }
    
    public void setTaggedVLANText(String TaggedVLANText) {
        this.TaggedVLANText = TaggedVLANText;
        this.TaggedVLANVector = new Vector<String>();
        
        // Parsed the same way as the forbidden list, so "10, 20 ,30" becomes "10", "20" and "30".
        // A range such as "10-20" is kept as one entry and later fails validation.
        String[] vlans = this.TaggedVLANText.split(",");
        for (int index = 0; index < vlans.length; index++) {
            this.TaggedVLANVector.add(vlans[index].trim());
        }
    }
    
    public String getTaggedVLANText() {
        return this.TaggedVLANText.replaceAll(" ", "");
    }
    
    public void setUnTaggedVLANText(String UnTaggedVLANText) {
        this.UnTaggedVLANText = UnTaggedVLANText;
        this.UnTaggedVLANVector = new Vector<String>();
        
        // Parsed the same way; only Hybrid mode sends this list to the device.
        String[] vlans = this.UnTaggedVLANText.split(",");
        for (int index = 0; index < vlans.length; index++) {
            this.UnTaggedVLANVector.add(vlans[index].trim());
        }
    }
    
    public String getUnTaggedVLANText() {
        return this.UnTaggedVLANText.replaceAll(" ", "");
    }
    
    /**
     * 1-4094 is the usable 802.1Q VLAN ID range. Tagged and untagged lists not yet set are empty.
     * The first bad entry ends the check, and a dialog is shown only when showWarning is set.
     */
    public boolean isAllVLANValid(boolean showWarning) {
        // The PVID is checked first, so an invalid PVID is the only message shown even when the
        // lists are also bad.
        if (this.PVID < 1 || this.PVID > 4094) {
            if (showWarning) {
                JOptionPane.showMessageDialog(null, "Port " + this.portIndex +" ("+this.portDescr+") "+ "Invalid PVID: " + this.PVID, "Information", JOptionPane.INFORMATION_MESSAGE);
            }
            return false;
        }
        
        // Tagged and untagged lists are checked in every mode, even though Access mode does not
        // send them.
        if (!isVLANListValid(this.TaggedVLANVector, showWarning)
                || !isVLANListValid(this.UnTaggedVLANVector, showWarning)) {
            return false;
        }
        
        // The forbidden list is checked only for Trunk and Hybrid ports, the modes that send it,
        // and only once its setter has created the Vector.
        if (this.mode != PORT_VLAN_MODE_ACCESS && this.ForbiddenVLANVector != null
                && !isVLANListValid(this.ForbiddenVLANVector, showWarning)) {
            return false;
        }
        
        return true;
    }
    
    private boolean isVLANListValid(Vector<String> vlans, boolean showWarning) {
        for (int index = 0; index < vlans.size(); index++) {
            String vid_str = vlans.elementAt(index).toString();
            // Empty entries, from empty text or doubled commas, are skipped rather than rejected.
            if (!vid_str.isEmpty()) {
                try {
                    int vid = Integer.parseInt(vid_str);
                    if (vid < 1 || vid > 4094) {
                        if (showWarning) {
                            JOptionPane.showMessageDialog(null, "Port " + this.portIndex +" ("+this.portDescr+") "+ "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
                        }
                        return false;
                    }
                } catch (Exception e) {
                    if (showWarning) {
                        JOptionPane.showMessageDialog(null, "Port " + this.portIndex +" ("+this.portDescr+") "+ "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
                    }
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Reports whether the given VLAN reaches this port as its PVID or through its tagged or
     * untagged list. The forbidden list is not consulted.
     */
    public boolean hasManagementVID(int m_vid) {
        if (this.PVID == m_vid) {
            return true;
        }
        
        String m_vid_str = String.valueOf(m_vid);
        
        for (int index = 0; index < this.TaggedVLANVector.size(); index++) {
            String vid_str = this.TaggedVLANVector.elementAt(index).toString();
            // Comparison is by string, so an entry "010" does not match 10.
            if (!vid_str.isEmpty() && vid_str.equals(m_vid_str)) {
                return true;
            }
        }
        
        for (int index = 0; index < this.UnTaggedVLANVector.size(); index++) {
            String vid_str = this.UnTaggedVLANVector.elementAt(index).toString();
            if (!vid_str.isEmpty() && vid_str.equals(m_vid_str)) {
                return true;
            }
        }
        
        return false;
    }
    
    public Vector<String> toCliString_TagBaseVlanActivate() {
        return null;
    }
    
    public Vector<String> toCliString_TagBaseVlanSetting(MXSTUDIO_DEVICE dev) {
        Vector<String> cliCommands = new Vector<String>();

        // Each batch starts by entering the port's interface, with the name translated from the
        // stored index via CmdProcessor_etbn, and ends with exit.
        cliCommands.add("interface " + CmdProcessor_etbn.translatePortIndexToCliStylePortName(dev, this.portIndex));
        switch (this.mode) {
            case PORT_VLAN_MODE_ACCESS:
                // Access mode sends only the PVID, and the tagged, untagged and forbidden lists
                // are ignored.
                cliCommands.add("switchport access vlan " + String.valueOf(this.PVID));
                break;
            case PORT_VLAN_MODE_TRUNK:
                cliCommands.add("switchport trunk native vlan " + String.valueOf(this.PVID));
                // Removing the whole 1-4094 range before adding makes the stored list replace the
                // device's list instead of merging with it. With empty text only the remove is
                // sent, which leaves no fixed VLANs.
                cliCommands.add("switchport trunk fixed vlan remove 1-4094");
                if (!getTaggedVLANText().equals(""))
                    cliCommands.add("switchport trunk fixed vlan add " + getTaggedVLANText());
                cliCommands.add("switchport trunk forbidden vlan remove 1-4094");
                if (!getForbiddenVLANText().equals(""))
                    cliCommands.add("switchport trunk forbidden vlan add " + getForbiddenVLANText());
                break;
            case PORT_VLAN_MODE_HYBRID:
                cliCommands.add("switchport hybrid native vlan " + String.valueOf(this.PVID));
                // Hybrid clears and re-adds tagged and untagged memberships separately. For
                // example, tagged "10,20" and untagged "30" give add lines ending in "tag" and
                // "untag".
                cliCommands.add("switchport hybrid fixed vlan remove 1-4094 tag");
                if (!getTaggedVLANText().equals(""))
                    cliCommands.add("switchport hybrid fixed vlan add " + getTaggedVLANText() + " tag");
                cliCommands.add("switchport hybrid fixed vlan remove 1-4094 untag");
                if (!getUnTaggedVLANText().equals(""))
                    cliCommands.add("switchport hybrid fixed vlan add " + getUnTaggedVLANText() + " untag");
                cliCommands.add("switchport hybrid forbidden vlan remove 1-4094");
                if (!getForbiddenVLANText().equals(""))
                    cliCommands.add("switchport hybrid forbidden vlan add " + getForbiddenVLANText());
                break;
        }
        
        // The bridge group line is added in any mode, just before exit.
        if (this.bridgeGroup) {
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
