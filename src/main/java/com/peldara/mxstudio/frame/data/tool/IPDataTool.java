package com.peldara.mxstudio.frame.data.tool;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class IPDataTool {
    public static long IPv4StrinToLong(String ip) throws UnknownHostException {
        // Null or empty input returns 0 without any lookup.
        if (ip == null || ip.isEmpty()) {
            return 0L;
        }
        InetAddress ipAddress = InetAddress.getByName(ip);
        byte[] ipBytes = ipAddress.getAddress();
        // treat the address bytes as unsigned
        BigInteger bInt = new BigInteger(1, ipBytes);
        
        return bInt.longValue();
    }

    
}
