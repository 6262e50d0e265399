/*
 * Holds one VLAN id and three port bitmaps (access, trunk, hybrid) and renders each bitmap as a
 * list of 1-based port numbers. The three toString_ methods decode the same way. Each byte is read
 * from its high bit down, with bit 7 of byte i meaning port i*8+1, and every set bit adds "n," to
 * the text. A newline is inserted after the high nibble and after the low nibble of a byte once at
 * least eight ports have been written since the last break, but never after the last byte.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

public class VLANJoined
{
	/**
	 * Kept as the text it was given; nothing here parses it.
	 */
	private String VID;// contained VLAN ID
	// this byte array contains the Ethernet ports' information which is joined to the same VLAN;
	// each bit marks one port: the highest bit of byte 0 is Ethernet port #1,
	// the lowest bit of byte 0 is port #8, the highest bit of byte 1 is port #9, and so on;
	private byte[] joinedAccessPorts;
	/**
	 * Decoded with the same bit layout as joinedAccessPorts.
	 */
	private byte[] joinedTrunkPorts;
	private byte[] joinedHybridPorts;

	public VLANJoined(String VID)
	{
		super();
		this.VID = VID;
	}
	
	/**
	 * Example: bytes {0xFF, 0x80} give "1,2,3,4,5,6,7,8,\n9,". The first byte fills eight ports,
	 * so the break comes after its low nibble, and the trailing comma stays. An empty array gives
	 * an empty string, and a null one throws NullPointerException.
	 */
	protected String toString_joinedAccessPorts()
	{
		String portString = "";
		int number_Ports = 0;
		
		for (int i = 0; i < this.getJoinedAccessPorts().length; i++)
		{
			byte data = this.getJoinedAccessPorts()[i];
			
			// The byte is promoted to int before masking, so the top-bit test still works: 0x80
			// becomes -128, and -128 & 0x80 is 128, which is positive.
			if ((data & (1 << 7)) > 0)
			{
				portString += String.valueOf((i * 8) + 1) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 6)) > 0)
			{
				portString += String.valueOf((i * 8) + 2) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 5)) > 0)
			{
				portString += String.valueOf((i * 8) + 3) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 4)) > 0)
			{
				portString += String.valueOf((i * 8) + 4) + ",";
				number_Ports ++;
			}
			
			// This mid-byte check lets a break fall between nibbles: with bytes {0x0F, 0xF0, ...}
			// the count reaches eight at port 12, so the newline lands inside byte 1. Since a
			// nibble adds up to four ports, the count can pass eight before it is checked.
			if(number_Ports >= 8 && i < this.getJoinedAccessPorts().length - 1)
			{
				portString += "\n";
				number_Ports = 0;
			}
			
			if ((data & (1 << 3)) > 0)
			{
				portString += String.valueOf((i * 8) + 5) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 2)) > 0)
			{
				portString += String.valueOf((i * 8) + 6) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 1)) > 0)
			{
				portString += String.valueOf((i * 8) + 7) + ",";
				number_Ports ++;
			}
			
			if ((data & ((byte)0x01)) > 0)
			{
				portString += String.valueOf((i * 8) + 8) + ",";
				number_Ports ++;
			}
			
			if(number_Ports >= 8 && i < this.getJoinedAccessPorts().length - 1)
			{
				portString += "\n";
				number_Ports = 0;
			}
		}
		
		portString += "";
		
		return portString;
	}
	
	/**
	 * Same decoding as the access-port list, applied to the trunk bitmap; a null trunk array
	 * throws NullPointerException.
	 */
	protected String toString_joinedTrunkPorts()
	{
		int number_Ports = 0;
		String portString = "";
		
		for (int i = 0; i < this.getJoinedTrunkPorts().length; i++)
		{
			byte data = this.getJoinedTrunkPorts()[i];
			
			if ((data & (1 << 7)) > 0)
			{
				portString += String.valueOf((i * 8) + 1) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 6)) > 0)
			{
				portString += String.valueOf((i * 8) + 2) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 5)) > 0)
			{
				portString += String.valueOf((i * 8) + 3) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 4)) > 0)
			{
				portString += String.valueOf((i * 8) + 4) + ",";
				number_Ports ++;
			}
			
			if(number_Ports >= 8 && i < this.getJoinedTrunkPorts().length - 1)
			{
				portString += "\n";
				number_Ports = 0;
			}
			
			if ((data & (1 << 3)) > 0)
			{
				portString += String.valueOf((i * 8) + 5) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 2)) > 0)
			{
				portString += String.valueOf((i * 8) + 6) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 1)) > 0)
			{
				portString += String.valueOf((i * 8) + 7) + ",";
				number_Ports ++;
			}
			
			if ((data & ((byte)0x01)) > 0)
			{
				portString += String.valueOf((i * 8) + 8) + ",";
				number_Ports ++;
			}
			
			if(number_Ports >= 8 && i < this.getJoinedTrunkPorts().length - 1)
			{
				portString += "\n";
				number_Ports = 0;
			}
		}
		
		return portString;
	}
	
	/**
	 * Same decoding again, for the hybrid bitmap; a null hybrid array throws NullPointerException.
	 */
	protected String toString_joinedHybridPorts()
	{
		int number_Ports = 0;
		String portString = "";
		
		for (int i = 0; i < this.getJoinedHybridPorts().length; i++)
		{
			byte data = this.getJoinedHybridPorts()[i];
			
			if ((data & (1 << 7)) > 0)
			{
				portString += String.valueOf((i * 8) + 1) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 6)) > 0)
			{
				portString += String.valueOf((i * 8) + 2) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 5)) > 0)
			{
				portString += String.valueOf((i * 8) + 3) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 4)) > 0)
			{
				portString += String.valueOf((i * 8) + 4) + ",";
				number_Ports ++;
			}

			if(number_Ports >= 8 && i < this.getJoinedHybridPorts().length - 1)
			{
				portString += "\n";
				number_Ports = 0;
			}

			if ((data & (1 << 3)) > 0)
			{
				portString += String.valueOf((i * 8) + 5) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 2)) > 0)
			{
				portString += String.valueOf((i * 8) + 6) + ",";
				number_Ports ++;
			}
			
			if ((data & (1 << 1)) > 0)
			{
				portString += String.valueOf((i * 8) + 7) + ",";
				number_Ports ++;
			}
			
			if ((data & ((byte)0x01)) > 0)
			{
				portString += String.valueOf((i * 8) + 8) + ",";
				number_Ports ++;
			}
			
			if(number_Ports >= 8 && i < this.getJoinedHybridPorts().length - 1)
			{
				portString += "\n";
				number_Ports = 0;
			}
		}
		
		return portString;
	}

	public String getVID()
	{
		return VID;
	}

	public void setVID(String string)
	{
		VID = string;
	}

	public byte[] getJoinedAccessPorts()
	{
		return joinedAccessPorts;
	}

	public void setJoinedAccessPorts(byte[] joinedAccessPorts)
	{
		this.joinedAccessPorts = joinedAccessPorts;
	}

	public byte[] getJoinedTrunkPorts()
	{
		return joinedTrunkPorts;
	}

	public void setJoinedTrunkPorts(byte[] joinedTrunkPorts)
	{
		this.joinedTrunkPorts = joinedTrunkPorts;
	}

	public byte[] getJoinedHybridPorts()
	{
		return joinedHybridPorts;
	}

	public void setJoinedHybridPorts(byte[] joinedHybridPorts)
	{
		this.joinedHybridPorts = joinedHybridPorts;
	}
}
