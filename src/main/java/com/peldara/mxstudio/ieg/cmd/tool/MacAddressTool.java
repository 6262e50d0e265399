/*
 * Checks and formats MAC address strings: it recognises the bare twelve-hex-digit form, accepts
 * six pairs separated by colons or dashes, and colon-separates the bare form, returning any other
 * input, null included, unchanged.
 */
package com.peldara.mxstudio.ieg.cmd.tool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacAddressTool
{

    public static boolean isRawMacAddress(String mac)
    {
        if(mac != null)
        {
            Pattern p = Pattern.compile("^([a-f0-9A-F]{2}){6}$");
            Matcher m = p.matcher(mac);
            return m.find();

        }

        return false;
    }

    public static boolean validate(String mac)
    {
        if(mac != null)
        {
            Pattern p = Pattern.compile("^([a-f0-9A-F]{2}[:-]?){5}([a-f0-9A-F]{2})$");
            Matcher m = p.matcher(mac);
            return m.find();
        }

        return false;
    }

    public static String toHumanReadableMac(String rawMacAddress)
    {
        if(isRawMacAddress(rawMacAddress))
        {
            StringBuilder sb = new StringBuilder(rawMacAddress);
            // Each offset counts the colons already inserted, so 001122334455 becomes
            // 00:11:22:33:44:55.
            sb = sb.insert(2,":").insert(5,":").insert(8,":").insert(11,":").insert(14,":");
            return sb.toString();
        }
        else
        {

            return rawMacAddress;
        }
    }

}
