/*
 * Loads a device's VLAN membership in four command-handler reads, in order: the VLAN id list, then
 * the access, trunk and hybrid port bitmaps. Each bitmap list is parsed into its own VLANJoined
 * objects, paired with the ids by position. QueryVLANTable then merges element i of the trunk and
 * hybrid lists into element i of the access list and adds the result to the device status. Any
 * failed read or length mismatch returns false before anything is added.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.util.List;
import java.util.Vector;

public class VLANQuery
{
	public boolean QueryVLANTable(DEVICE_VLAN_STATUS devVLAN, View8021QVLANDialog view8021QVLANDialog)
	{
		MXSTUDIO_DEVICE dev = devVLAN.getDev();

		// Every later step needs this id list to name its VLANJoined objects, so it is read first,
		// and a failed read stops the whole query.
		List<String> existingVlans = queryVid(dev);
		if (existingVlans == null)
		{
			return false;
		}
		
		List<VLANJoined> accessPortData = queryAccessPortData(dev, existingVlans);
		if(accessPortData == null)
		{
			return false;
		}
		

		List<VLANJoined> trunkPortData = queryTrunkPortData(dev, existingVlans);
		if (trunkPortData == null)
		{
			return false;
		}
		
		List<VLANJoined> hybridPortData = queryHybridPortData(dev, existingVlans);
		if (hybridPortData == null)
		{
			return false;
		}
		
		// Merging is by position, so all three lists must have one entry per VLAN id; the trunk
		// and hybrid arrays become shared with the merged objects rather than copied.
		if (existingVlans.size() == accessPortData.size() && existingVlans.size() == trunkPortData.size()
				&& existingVlans.size() == hybridPortData.size())
		{
			for (int i = 0; i < existingVlans.size(); i++)
			{
				accessPortData.get(i).setJoinedTrunkPorts(trunkPortData.get(i).getJoinedTrunkPorts());
				accessPortData.get(i).setJoinedHybridPorts(hybridPortData.get(i).getJoinedHybridPorts());
				devVLAN.addVLANJoined(accessPortData.get(i));
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	/**
	 * Flattens the values of every non-null key, in key order, into one list; each value must be a
	 * String or the cast throws ClassCastException. Returns null when the device read fails.
	 */
	private List<String> queryVid(MXSTUDIO_DEVICE dev)
	{
		MXSTUDIO_METADATA accessPortMetadata = new MXSTUDIO_METADATA("VLAN.JOINED.VLAN.ID", "");
		if (dev.getCommandHandler().retrieveDataValue(dev, accessPortMetadata))
		{
			MetadataValue vidData = (MetadataValue) accessPortMetadata.getValue();
			List<String> existingVlans = new Vector<String>();
			for (Object key : vidData.getMetaKeys())
			{
				if (key != null)
				{
					for (Object vlan : vidData.getMetaValue(key.toString()))
					{
						existingVlans.add((String) vlan);
					}
				}
			}
			return existingVlans;
		}
		
		return null;
	}

	private List<VLANJoined> queryAccessPortData(MXSTUDIO_DEVICE dev, List<String> existingVlans)
	{
		MXSTUDIO_METADATA accessPortMetadata = new MXSTUDIO_METADATA("VLAN.JOINED.ACCESS.PORT", "");
		if (dev.getCommandHandler().retrieveDataValue(dev, accessPortMetadata))
		{
			MetadataValue accessPortData = (MetadataValue) accessPortMetadata.getValue();
			return parseVlanJoinedAccessPortData(accessPortData, existingVlans);
		}
		
		return null;
	}

	/**
	 * The i-th value under a key is named with the i-th VLAN id. The index restarts for each key,
	 * and a value beyond the end of the id list throws IndexOutOfBoundsException. Each value must
	 * be a byte[] bitmap.
	 */
	private List<VLANJoined> parseVlanJoinedAccessPortData(MetadataValue accessPortData, List<String> existingVlans)
	{
		List<VLANJoined> vlanJoinedList = new Vector<VLANJoined>();

		for (Object key : accessPortData.getMetaKeys())
		{
			Object[] allJoinedPortData = accessPortData.getMetaValue(key.toString());
			for (int i=0; i< allJoinedPortData.length; i++)
			{
				Object value = allJoinedPortData[i];
				VLANJoined vlanJoined = new VLANJoined(existingVlans.get(i));
				vlanJoined.setJoinedAccessPorts((byte[]) value);
				vlanJoinedList.add(vlanJoined);
			}
		}
		return vlanJoinedList;
	}

	private List<VLANJoined> queryTrunkPortData(MXSTUDIO_DEVICE dev, List<String> existingVlans)
	{
		MXSTUDIO_METADATA trunkPortMetadata = new MXSTUDIO_METADATA("VLAN.JOINED.TRUNK.PORT", "");
		if (dev.getCommandHandler().retrieveDataValue(dev, trunkPortMetadata))
		{
			MetadataValue trunkPortData = (MetadataValue) trunkPortMetadata.getValue();
			return parseVlanJoinedTrunkPortData(trunkPortData, existingVlans);
		}
		return null;
	}

	/**
	 * Same pairing as for access ports, filling only the trunk bitmap; the other two bitmaps stay
	 * null.
	 */
	private List<VLANJoined> parseVlanJoinedTrunkPortData(MetadataValue trunkPortData, List<String> existingVlans)
	{
		List<VLANJoined> vlanJoinedList = new Vector<VLANJoined>();

		for (Object key : trunkPortData.getMetaKeys())
		{
			Object[] allJoinedPortData = trunkPortData.getMetaValue(key.toString());
			for (int i=0; i< allJoinedPortData.length; i++)
			{
				Object value = allJoinedPortData[i];
				VLANJoined vlanJoined = new VLANJoined(existingVlans.get(i));
				vlanJoined.setJoinedTrunkPorts((byte[]) value);
				vlanJoinedList.add(vlanJoined);
			}
		}

		return vlanJoinedList;
	}
	
	private List<VLANJoined> queryHybridPortData(MXSTUDIO_DEVICE dev, List<String> existingVlans)
	{
		MXSTUDIO_METADATA hybridPortMetadata = new MXSTUDIO_METADATA("VLAN.JOINED.HYBRID.PORT", "");
		if (dev.getCommandHandler().retrieveDataValue(dev, hybridPortMetadata))
		{
			MetadataValue trunkPortData = (MetadataValue) hybridPortMetadata.getValue();
			return parseVlanJoinedHybridPortData(trunkPortData, existingVlans);
		}
		return null;
	}
	

	/**
	 * Same pairing again, filling only the hybrid bitmap.
	 */
	private List<VLANJoined> parseVlanJoinedHybridPortData(MetadataValue hybridPortData, List<String> existingVlans)
	{
		List<VLANJoined> vlanJoinedList = new Vector<VLANJoined>();

		for (Object key : hybridPortData.getMetaKeys())
		{
			Object[] allJoinedPortData = hybridPortData.getMetaValue(key.toString());
			for (int i=0; i< allJoinedPortData.length; i++)
			{
				Object value = allJoinedPortData[i];
				VLANJoined vlanJoined = new VLANJoined(existingVlans.get(i));
				vlanJoined.setJoinedHybridPorts((byte[]) value);
				vlanJoinedList.add(vlanJoined);
			}
		}

		return vlanJoinedList;
	}
}
