package com.peldara.mxstudio.platform.data.tool;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 *  Converting IP Address to long
 */
public abstract class IPDataTool {

    /**
     * Converting the IPv4 String to long value. If cannot convert to IP then it will throw the UnknownHostException.
     * @param ip - IPv4 String.
     * @return the address as an unsigned numeric value.
     */
    public static long IPv4StrinToLong(String ip) throws UnknownHostException {
        if (ip == null || ip.isEmpty()) {
            return 0L;
        }

        // Host names are resolved too, so this may do a DNS lookup.
        InetAddress ipAddress = InetAddress.getByName(ip);
        byte[] ipBytes = ipAddress.getAddress();
        BigInteger bInt = new BigInteger(1, ipBytes);

        return bInt.longValue();
    }
}
