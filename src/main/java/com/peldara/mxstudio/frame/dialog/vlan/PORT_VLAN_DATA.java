package com.peldara.mxstudio.frame.dialog.vlan;

import java.net.URLEncoder;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Holds one port's 802.1Q VLAN settings, checks them and builds the CGI form text sent for the
 * port. Each VLAN text and its vector are kept in step only through the three setters.
 */
public class PORT_VLAN_DATA {
	
	/** PORT mode constants define**/
	protected static final int PORT_VLAN_MODE_ACCESS = 0;
	protected static final int PORT_VLAN_MODE_TRUNK = 1;
	protected static final int PORT_VLAN_MODE_HYBRID = 2;  
	
	/** portIndex: the port index number (1, 2, ...)**/ 
	private String portIndex;
	/** portDescr: the port description String**/ 
	private String portDescr;
	/** mode: the port mode (Access, Trunk, or Hybrid)**/ 
	private int mode; 
	/** PVID: the port PVID number value**/ 
	private int PVID;
	/** TaggedVLANText: the port allowed Tagged VID text, separate by ","**/ 
	private String TaggedVLANText;
	/** UnTaggedVLANText: the port allowed UnTagged VID text, separate by ","**/ 
	private String UnTaggedVLANText;
	/** ForbiddenVLANText: the port forbidden VID text, separate by ","**/ 
	private String ForbiddenVLANText;
	
	/**
	 * Parsed entries of the texts above. They are null until the matching setter runs.
	 */
	private Vector <String> TaggedVLANVector;
	private Vector <String> UnTaggedVLANVector;
	private Vector <String> ForbiddenVLANVector;
	
	/**Constructor, it will
	 * Init with port index: portIndex
	 * Init with port description: portDescr
	 * Init the port mode to Access
	 * Init the port PVID to 1
	 * Init the port allowed VLAN text to empty String
	 * 
	**/
	public PORT_VLAN_DATA(String portIndex, String portDescr) {
		this.portIndex = portIndex;
		this.portDescr = portDescr;
		
		this.mode = PORT_VLAN_MODE_ACCESS;
		
		this.PVID = 1;
		// The vectors stay null here. Call the three VLAN text setters before isAllVLANValid or
		// hasManagementVID.
		this.TaggedVLANText = "";
		this.UnTaggedVLANText = "";
		this.ForbiddenVLANText = "";
	} 
	
	/**Constructor, it will
	 * Init with port index: portIndex
	 * Init with port description: portDescr
	 * Init the port mode to Access
	 * Init the port PVID to 1
	 * Init the port allowed VLAN text to empty String
	 * 
	**/
	public PORT_VLAN_DATA(int portIndex, String portDescr) {
		this.portIndex = String.valueOf(portIndex);
		this.portDescr = portDescr;
		
		this.mode = PORT_VLAN_MODE_ACCESS;
		
		this.PVID = 1;
		this.TaggedVLANText = "";
		this.UnTaggedVLANText = "";
		this.ForbiddenVLANText = "";
	} 

	/**getPortIndex
	 *@return: the port index text**/
	protected String getPortIndex()
	{
		return this.portIndex;
	}
	
	/**getPortDescr()
	 *@return: the port description text**/
	protected String getPortDescr()
	{
		return this.portDescr;
	}
	
	/**setMode
	 *@param mode: the mode to set,
	 * 1. If the mode value is acceptable
	 * 2.Else, the mode will be Access**/
	protected void setMode(int mode)
	{
		if(mode == PORT_VLAN_MODE_ACCESS || mode == PORT_VLAN_MODE_TRUNK || mode == PORT_VLAN_MODE_HYBRID) //check: acceptable
			this.mode = mode;
		else this.mode = PORT_VLAN_MODE_ACCESS; //check: not acceptable, set to Access
	}
	
	/**setMode
	 *@param modeString: the mode to set,
	 * 1. If the mode value is acceptable
	 * 2.Else, the mode will be Access**/
	protected void setMode(String modeString)
	{
		// Names must match exactly, including case. A null modeString throws NullPointerException
		// from the switch.
		switch(modeString)
		{
		case "Access": setMode(PORT_VLAN_MODE_ACCESS); break;
		case "Trunk": setMode(PORT_VLAN_MODE_TRUNK); break;
		case "Hybrid": setMode(PORT_VLAN_MODE_HYBRID); break;
		default: setMode(PORT_VLAN_MODE_ACCESS); break;
		}
	}
	
	/**getMode
	 *@return: the port mode Integer value**/
	protected int getMode()
	{
		return this.mode;
	}
	
	/**getModeString
	 *@return: the port mode String text**/
	protected String getModeString()
	{
		switch(mode)
		{
		case PORT_VLAN_MODE_ACCESS: return "Access";
		case PORT_VLAN_MODE_TRUNK: return "Trunk";
		case PORT_VLAN_MODE_HYBRID: return "Hybrid";
		default: return "Access";
		}
	}
	
	/**setPVID
	 *@param PVID: the PVID value to set**/
	protected void setPVID(int PVID)
	{
		// There is no range check here. isAllVLANValid enforces 1..4094.
		this.PVID = PVID;
	}
	
	/**getPVID
	 *@return: the PVID Integer value**/
	protected int getPVID()
	{
		return this.PVID;
	}
	
	/**setTaggedVLANText
	 * Set the mode's Tagged VID text to TaggedVLANText, and update the TaggedVLANVector**/
	protected void setTaggedVLANText(String TaggedVLANText)
	{
		this.TaggedVLANText = TaggedVLANText;
		
		TaggedVLANVector = new Vector<String>();
		// "10, 20" gives entries "10" and "20". "" gives one empty entry, and "10," drops the
		// trailing empty part. The checks skip empty entries.
		String[] vlans = this.TaggedVLANText.split(",");
		for(int index = 0; index < vlans.length; index ++){
			TaggedVLANVector.add(vlans[index].trim());
		}
	}
	
	/**getTaggedVLANText
	 *@return: the mode's Tagged VID text**/
	protected String getTaggedVLANText()
	{
		return this.TaggedVLANText;
	}
	
	/**setUnTaggedVLANText
	 * Set the mode's UnTagged VID text to UnTaggedVLANText, and update the UnTaggedVLANVector**/
	protected void setUnTaggedVLANText(String UnTaggedVLANText)
	{
		this.UnTaggedVLANText = UnTaggedVLANText;
		
		UnTaggedVLANVector = new Vector<String>();
		String[] vlans = this.UnTaggedVLANText.split(",");
		for(int index = 0; index < vlans.length; index ++){
			UnTaggedVLANVector.add(vlans[index].trim());
		}
	}
	
	/**getUnTaggedVLANText
	 *@return: the mode's UnTagged VID text**/
	protected String getUnTaggedVLANText()
	{
		return this.UnTaggedVLANText;
	}
	
	/**setForbiddenVLANText
	 * Set the mode's forbidden VID text to ForbiddenVLANText, and update the ForbiddenVLANVector**/
	protected void setForbiddenVLANText(String ForbiddenVLANText)
	{		
		this.ForbiddenVLANText = ForbiddenVLANText;
		
		ForbiddenVLANVector = new Vector<String>();
		String[] vlans = this.ForbiddenVLANText.split(",");
		for(int index = 0; index < vlans.length; index ++){
			ForbiddenVLANVector.add(vlans[index].trim());
		}
	}
	
	/**getForbiddenVLANText
	 *@return: the mode's forbidden VID text**/
	protected String getForbiddenVLANText()
	{
		return this.ForbiddenVLANText;
	}
	
	/**isAllVLANValid
	 *@return: true if the PVID and every VID are within 1..4094, else false**/
	protected boolean isAllVLANValid(boolean showWarning)
	{
		//check the PVID
		if(PVID < 1 || PVID > 4094)
		{
			// An out-of-range PVID returns false with no dialog, whatever showWarning is.
			return false;
		}
		
		// Checking stops at the first bad entry, so at most one dialog is shown per call.
		for(int index = 0; index < TaggedVLANVector.size(); index ++){
			String vid_str = TaggedVLANVector.elementAt(index).toString();
			
			if(vid_str.isEmpty()) continue; //empty input text, check next
			
			int vid;
			try{
				// Text such as "1-5" or "99999999999" fails to parse and is handled by the catch
				// below.
				vid = Integer.parseInt(vid_str);
				
				// 0 and 4095 are reserved by IEEE 802.1Q, so the valid range is 1..4094.
				if(vid < 1 || vid > 4094) {
					if(showWarning) JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr + ") " + 
				      "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
					return false; //VID number out of range
				}
				
			} catch (Exception e)
			{
				if(showWarning) JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr + ") " + 
					      "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
				return false; //input is not a valid Integer text;
			}
		}
		
		for(int index = 0; index < UnTaggedVLANVector.size(); index ++){
			String vid_str = UnTaggedVLANVector.elementAt(index).toString();
			
			if(vid_str.isEmpty()) continue; //empty input text, check next
			
			int vid;
			try{
				vid = Integer.parseInt(vid_str);
				
				if(vid < 1 || vid > 4094) {
					if(showWarning) JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr + ") " + 
				      "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
					return false; //VID number out of range
				}
			} catch (Exception e)
			{
				if(showWarning) JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr + ") " + 
					      "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
				return false; //input is not a valid Integer text;
			}
		}
		
		for(int index = 0; index < ForbiddenVLANVector.size(); index ++){
			String vid_str = ForbiddenVLANVector.elementAt(index).toString();
			
			if(vid_str.isEmpty()) continue; //empty input text, check next
			
			int vid;
			try{
				vid = Integer.parseInt(vid_str);
				
				if(vid < 1 || vid > 4094) {
					if(showWarning) JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr + ") " + 
				      "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
					return false; //VID number out of range
				}
			} catch (Exception e)
			{
				if(showWarning) JOptionPane.showMessageDialog(null, "Port " + portIndex + " (" + portDescr + ") " + 
					      "Invalid VLAN ID: " + vid_str, "Information", JOptionPane.INFORMATION_MESSAGE);
				return false; //input is not a valid Integer text;
			}
		}
		return true;
	}
	
	/**hasManagementVID
	 * Check if the port data has the management VID
	 *@param m_vid: the management VID value
	 *@return: true, if the port data contains management VID
	 *           false, if the port data has no management VID
	 * **/
	public boolean hasManagementVID(int m_vid)
	{
		// The PVID is compared as a number but entries are compared as text, so an entry "010"
		// does not match 10.
		if(PVID == m_vid) return true;
		
		String m_vid_str = String.valueOf(m_vid);
		//check TaggedVLANVector
		for(int index = 0; index < TaggedVLANVector.size(); index ++){
			String vid_str = TaggedVLANVector.elementAt(index).toString();
			
			if(vid_str.isEmpty()) continue; //empty input text, check next
			
			if(vid_str.equals(m_vid_str)) return true;
		}
		
		//check UnTaggedVLANVector
		for(int index = 0; index < UnTaggedVLANVector.size(); index ++){
			String vid_str = UnTaggedVLANVector.elementAt(index).toString();
			// Any non-empty untagged entry counts as a match, whatever its number.
			if(vid_str.isEmpty()) continue; //empty input text, check next
			
			return true; //Untagged VLAN exist, always credit!
		}
		
		return false; //no management VID found
	}
	
	/**toCGIString_TagBaseVlanActivate
	 *@return: the port data's CGI text, spaces removed from the VLAN sets**/
	public String toCGIString_TagBaseVlanActivate()
	{
		String cgiString = "";
		
		int CGI_PortIndex;
		try{
			// Port "3" becomes CGI index 2. A non-numeric portIndex returns null.
			CGI_PortIndex = Integer.parseInt(portIndex) - 1; //the CGI index string begins from 0
		} catch (Exception e)
		{
			return null;
		}
		
		// For a Trunk port "3" with PVID 5 and tagged "10, 20", the result is
		// vlan_port_type_select2=1&vlan_port2_vid=5&joined_vlan2=10%2C20&forbiden_vlan2=
		cgiString = "vlan_port_type_select" +  CGI_PortIndex + "=" + this.mode ;//port 1, mode; port 2, mode ...
		
		cgiString += "&" + "vlan_port" + CGI_PortIndex + "_vid=" + this.PVID; //add PVID
		switch(this.mode)
		{
		case PORT_VLAN_MODE_ACCESS: break; //no need to add any string for Access mode
		case PORT_VLAN_MODE_TRUNK: 
		{
			// Once either set is non-empty, both fields are sent, even if one of them is empty.
			if(!TaggedVLANText.isEmpty() || !ForbiddenVLANText.isEmpty()) //add tagged & forbidden VLAN set, only when any of the two VLAN sets exist
			{
				try {
					// Spaces are removed before encoding, and commas encode to %2C.
					cgiString += "&" + "joined_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(TaggedVLANText.replaceAll(" ", ""), "UTF-8"); //add joined VLAN set and encode it
					cgiString += "&" + "forbiden_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(ForbiddenVLANText.replaceAll(" ", ""), "UTF-8"); //add forbidden VLAN set and encode it
				} catch (Exception e)
				{
					return null;
				}
			}
			
			break;
		}
		case PORT_VLAN_MODE_HYBRID:
		{
			//add tagged & untagged VLAN set & forbidden VLAN set, only when any of the VLAN sets exist
			if(!TaggedVLANText.isEmpty() || !ForbiddenVLANText.isEmpty() || !UnTaggedVLANText.isEmpty()) 
			{
				try {
					// All three fields are sent together once any one set is non-empty.
					cgiString += "&" + "joined_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(TaggedVLANText.replaceAll(" ", ""), "UTF-8"); //add joined VLAN set and encode it
					cgiString += "&" + "fix_untagged_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(UnTaggedVLANText.replaceAll(" ", ""), "UTF-8"); //add untagged VLAN set and encode it
					cgiString += "&" + "forbiden_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(ForbiddenVLANText.replaceAll(" ", ""), "UTF-8"); //add forbidden VLAN set and encode it
				} catch (Exception e)
				{
					return null;
				}
			}
			
			break;
		}
		default: return null; //no acceptable mode, unknown error!
		}
		
		return cgiString;
	}
	
	/**toCGIString_TagBaseVlanSetting
	 *@return: the port data's CGI text**/
	public String toCGIString_TagBaseVlanSetting()
	{
		// Unlike the Activate variant, the VLAN sets are always sent, even when empty. Spaces are
		// kept, so "10, 20" encodes as 10%2C+20.
		String cgiString = "";
		
		int CGI_PortIndex;
		try{
			CGI_PortIndex = Integer.parseInt(portIndex) - 1; //the CGI index string begins from 0
		} catch (Exception e)
		{
			return null;
		}
		
		cgiString = "vlan_port_type_select" +  CGI_PortIndex + "=" + this.mode ;//port 1, mode; port 2, mode ...
		
		cgiString += "&" + "vlan_port" + CGI_PortIndex + "_vid=" + this.PVID; //add PVID
		switch(this.mode)
		{
		case PORT_VLAN_MODE_ACCESS: break; //no need to add any string for Access mode
		case PORT_VLAN_MODE_TRUNK: 
		{
			try {
				cgiString += "&" + "joined_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(TaggedVLANText, "UTF-8"); //add joined VLAN set and encode it
				cgiString += "&" + "forbiden_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(ForbiddenVLANText, "UTF-8"); //add forbidden VLAN set and encode it
			} catch (Exception e)
			{
				return null;
			}
			
			break;
		}
		case PORT_VLAN_MODE_HYBRID:
		{
			try {
				cgiString += "&" + "joined_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(TaggedVLANText, "UTF-8"); //add joined VLAN set and encode it
				cgiString += "&" + "fix_untagged_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(UnTaggedVLANText, "UTF-8"); //add untagged VLAN set and encode it
				cgiString += "&" + "forbiden_vlan" + CGI_PortIndex + "=" + URLEncoder.encode(ForbiddenVLANText, "UTF-8"); //add forbidden VLAN set and encode it
			} catch (Exception e)
			{
				return null;
			}
			
			break;
		}
		default: return null; //no acceptable mode, unknown error!
		}
		
		return cgiString;
	}
}
