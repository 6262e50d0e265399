/*
 * Holds an inclusive IPv4 range as two address strings plus their unsigned 32-bit values in longs,
 * so a membership test is two numeric comparisons. toString and unmarshallingIPRange round-trip a
 * range as text, with a semicolon between the two ends. isOtherRangeWithinRange tests containment
 * by expanding the other range with enumerateIP and checking each address.
 */
package com.peldara.mxstudio.platform.tool;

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
    private static final String IP_SEPERATOR=";";
    public IPRange (String startIP, String endIP) {
        try {
            this.startIP=startIP;
            this.endIP=endIP;
            longStart=ipToLong(Inet4Address.getByName(startIP));
            longEnd=ipToLong(Inet4Address.getByName(endIP));
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
            // On a lookup failure the end is set below the start, so isRangeValid reports false;
            // if the start failed, longStart is still 0 and longEnd becomes -1.
            longEnd=longStart-1;
        }
    }
    public boolean isRangeValid(){
        if (longStart<=longEnd){
            return true;
        }
        else{
            return false;
        }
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
            result |= octet & 0xff;
        }
        return result;
    }
    public boolean isIPWithinRange(String ip){
        try {
            InetAddress targetAddr=Inet4Address.getByName(ip);
            long longTarget = ipToLong(targetAddr);
            if ((longTarget < longStart) || (longTarget > longEnd)) {
                return false;
            } else {
                return true;
            }
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
            return false;
        }
    }
    /**
     * Resolves both ends again rather than using the stored numbers, then splits each number back
     * into four bytes, the reverse of ipToLong. The result is empty when the start is above the
     * end or a lookup fails, and otherwise holds one entry per address, so large ranges give large
     * vectors.
     */
    public Vector<String> enumerateIP(){
        Vector<String> ips=new Vector<String>();
        try {
            long startIPLong=ipToLong(InetAddress.getByName(startIP));
            long endIPLong=ipToLong(InetAddress.getByName(endIP));
            for (long i=startIPLong;i<=endIPLong;i++){
                byte [] iPbyte=new byte[4];
                iPbyte[0]=(byte)((i&0xff000000)>>24);
                iPbyte[1]=(byte)((i&0x00ff0000)>>16);
                iPbyte[2]=(byte)((i&0x0000ff00)>>8);
                iPbyte[3]=(byte)((i&0x000000ff));
                InetAddress addr=InetAddress.getByAddress(iPbyte);
                ips.add(addr.getHostAddress());
            }
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
        
        return ips;
    }
    @Override public int hashCode(){
        return (this.startIP+this.endIP).hashCode();
    }
    @Override public boolean equals(Object obj) {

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
    @Override public String toString(){
        return (startIP+IP_SEPERATOR+endIP);
    }
    public static IPRange unmarshallingIPRange(String ipRangeString) throws UnknownHostException{
        String[] tokens=ipRangeString.split(IP_SEPERATOR);
        if (tokens.length!=2){
            return null;
        }
        else{
            IPRange range=new IPRange(tokens[0],tokens[1]);
            if (!range.isRangeValid()){
                throw new UnknownHostException();
            }
            else{
                return range;
            }
        }
         
    }
    public boolean isOtherRangeWithinRange(IPRange otherRange){
        Vector<String> ips=otherRange.enumerateIP();
        for (String ip : ips){
            if (!isIPWithinRange(ip)){
                return false;
            }
        }
        return true;
    }
}
