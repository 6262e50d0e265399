/*
 * Turns raw MIB values into display text. It first tries the per-tag lookup table from
 * MIB_DESC_CONVERTION, then shortens interface speeds to K/M/G, and otherwise returns the value
 * unchanged.
 */
package com.peldara.mxstudio.net.cmd.metadata;

import java.util.Hashtable;

public class MIB_DESC_CONVERTER {

    static MIB_DESC_CONVERTER _instance = null;

    private MIB_DESC_CONVERTER() {
    }

    public static MIB_DESC_CONVERTER getInstance() {
        if (_instance != null) {
            return _instance;
        }
        return new MIB_DESC_CONVERTER();
    }
    
    public String convert(String tag, String value)
    {
        Hashtable<String, String> tagTable = null;
        // A null value always becomes the empty string, whatever the tag.
        if (value == null)        
            return "";
        // A tag with a lookup table takes priority over the speed rule. Values missing from that
        // table pass through unchanged.
        if ( (tagTable = MIB_DESC_CONVERTION.getInstance().mibDescTable.get(tag)) != null ) {
            String converted_value = MIB_DESC_CONVERTION.getInstance().mibDescTable.get(tag).get(value);
            if (converted_value == null)
                return value;  
            else   
                return converted_value;
        }
        else if (tag.equals("INTERFACETABLE.SPEED"))
        {
            try {
                // Only exact multiples are shortened. For example, 10000000 is below 1e9 and
                // divisible by 1e6, giving "10M". 1500000 matches no branch and stays as it is,
                // and 999 is returned unchanged.
                long tmpValue = Long.parseLong(value);
                if (tmpValue < 1000)
                    return value;
                else if (tmpValue < 1000000 && tmpValue % 1000 == 0 )
                    return tmpValue / 1000 + "K";
                else if (tmpValue < 1000000000 && tmpValue % 1000000 == 0 )
                    return tmpValue / 1000000 + "M";
                else if (tmpValue < 1000000000000L && tmpValue % 1000000000 == 0 )
                    return tmpValue / 1000000000 + "G";
                else 
                    return value;
            }
            catch(Exception e) {
                // Non-numeric or out-of-range text is returned as it was given.
                return value;
            }
        }
        else
            return value;
    }
        
}
