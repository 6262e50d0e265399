/*
 * Pairs an IPv4 string with its numeric value, recomputed whenever the string is set, so IPString
 * lists sort by address instead of text; null, empty or failing input stores 0.
 */
package com.peldara.mxstudio.platform.data.tool;

/**
 * Stores an IPv4 String together with its numeric value for ordering.
 */
public class IPString implements Comparable<IPString> {

    private String ip;
    private long ipLong;

    public IPString() {
        ip = "";
        ipLong = 0;
    }

    public IPString(String ip) {
        this.ip = ip;
        try {
            ipLong = IPDataTool.IPv4StrinToLong(ip);
        } catch (Exception e) {
            e.printStackTrace();
            ipLong = 0;
        }
    }

    public void setIP(String ip) {
        this.ip = ip;
        try {
            ipLong = IPDataTool.IPv4StrinToLong(ip);
        } catch (Exception e) {
            e.printStackTrace();
            ipLong = 0;
        }
    }

    public String getIP() {
        return ip;
    }

    public long getIPLong() {
        return ipLong;
    }

    @Override
    public int compareTo(IPString obj) {
        return Long.valueOf(ipLong).compareTo(obj.getIPLong());
    }

    @Override
    public String toString() {
        return ip;
    }
}
