package com.peldara.mxstudio.interoperate;

import com.peldara.mxstudio.platform.tool.IPRange;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * One device's address, login and SNMP settings as they are exported, imported, copied and
 * pasted between windows (serialised as an array). Lists of them sort by IP address.
 */
public class DeviceInformationExchange implements Serializable, Comparable<DeviceInformationExchange> {

    private static final long serialVersionUID = 1L;

    public String ip;
    public String username;
    public String password;

    public int snmp_version;
    public String snmp_read_community;
    public String snmp_write_community;
    public String snmp_username;
    public int snmp_authentication_type;
    public String snmp_authentication_password;
    public int snmp_privacy_type;
    public String snmp_privacy_password;
    public int snmp_port;

    public DeviceInformationExchange() {
    }

    @Override
    public int compareTo(DeviceInformationExchange o) {
        return Long.compare(ipValue(ip), ipValue(o.ip));
    }

    private static long ipValue(String ip) {
        try {
            return IPRange.ipToLong(InetAddress.getByName(ip));
        } catch (UnknownHostException e) {
            return 0;
        }
    }

    /**
     * Two entries are the same device when they have the same IP address.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof DeviceInformationExchange) && ip != null && ip.equals(((DeviceInformationExchange) o).ip);
    }

    @Override
    public int hashCode() {
        return ip == null ? 0 : ip.hashCode();
    }
}
