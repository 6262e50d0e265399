/*
 * Represents an inclusive IPv4 address range, kept both as the given strings and as unsigned
 * 32-bit numbers packed into longs. The constructor resolves both ends and converts them with
 * ipToLong. Validity and containment checks compare those numbers, while enumeration resolves the
 * strings again and rebuilds each dotted address. toString and unmarshallingIPRange share the
 * "start;end" text form, so a range can be written out and read back.
 */
package com.peldara.mxstudio.tool;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Vector;

public class IPRange implements Serializable{
	String startIP;
	String endIP;
	long longStart;
	long longEnd;
    private static final String IP_SEPERATOR = ";";
	
	public IPRange(String startIP, String endIP){
		try {
			this.startIP = startIP;
			this.endIP = endIP;
			longStart = ipToLong(Inet4Address.getByName(startIP));
			longEnd = ipToLong(Inet4Address.getByName(endIP));
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
			// On a resolution failure longEnd becomes -1, which is below any converted start
			// (never negative) and below the default 0, so isRangeValid then reports false.
			longEnd = -1;
		}
	}
	
	public boolean isRangeValid(){
		if(longStart<=longEnd)
			return true;
		else
			return false;		
	}

	public String getStartIP(){
		return startIP;
	}
	
	public String getEndIP(){
		return endIP;
	}	
	public static long ipToLong(InetAddress ip) {
		byte[] octets = ip.getAddress();
		long result = 0;
		for (byte octet : octets) {
			result <<= 8;
			// Masking with 0xff is needed because Java bytes are signed: 192 is stored as -64 and
			// would otherwise spread sign bits over the result.
			result |= octet & 0xff;
		}
		return result;
	}

	public boolean isIPWithinRange(String ip) {
		try {
			InetAddress targetAddr = Inet4Address.getByName(ip);
			long longTarget = ipToLong(targetAddr);
 
			if (longTarget < longStart || longTarget > longEnd) {
				return false;
			}
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	public Vector<String> enumerateIP(){
		
		Vector<String> ips = new Vector<String>();
		try {
			long startIPLong = ipToLong(InetAddress.getByName(startIP));
			long endIPLong = ipToLong(InetAddress.getByName(endIP));
			// Both ends are included. If either end fails to resolve, the returned list is empty.
			for(long i=startIPLong ;i<=endIPLong ;i++){
				byte[] iPbyte = new byte[4];  
				 // Splits the number back into four octets, reversing ipToLong, so 3232235786
				 // yields 192, 168, 1 and 10.
				 iPbyte[0] = (byte) ((i & 0xFF000000) >> 24);         
				 iPbyte[1] = (byte) ((i & 0x00FF0000) >> 16);  
				 iPbyte[2] = (byte) ((i & 0x0000FF00) >> 8);
				 iPbyte[3] = (byte) ((i & 0x000000FF) );
				 InetAddress addr = InetAddress.getByAddress(iPbyte);
				ips.add(addr.getHostAddress());
			}
		} catch (UnknownHostException ex) {
			ex.printStackTrace();
		}

		return ips;
	}
	
	@Override
	public int hashCode() {
		// Built from the same two strings that equals compares, so equal ranges always hash alike.
		return (startIP + endIP).hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final IPRange other = (IPRange) obj;
		if (!Objects.equals(this.startIP, other.startIP)) {
			return false;
		}
		if (!Objects.equals(this.endIP, other.endIP)) {
			return false;
		}
		return true;
	}
    
    @Override
	public String toString() {
        return startIP + IP_SEPERATOR + endIP;
    }
    
    /**
     *
     * Unmarshall IPRange from a string
     *
     * @param ipRangeString String representation of IPRange
     */
    public static IPRange unmarshallingIPRange(String ipRangeString) throws UnknownHostException {
        String[] tokens = ipRangeString.split(";");
        if(tokens.length != 2){
            return null;
        }
        IPRange range =  new IPRange(tokens[0], tokens[1]);
        if(!range.isRangeValid()){
        	throw new UnknownHostException();
        }
        
        return range; 
    }
	
	


}
