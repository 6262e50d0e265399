package com.peldara.mxstudio.iw;

import org.apache.commons.lang3.StringEscapeUtils;

public class CmdProcessor {
    private static final String ENTRY_XML_SPITE_TOKEN     = "\"";
    /* AWK Entry string */
    public static final String  ENTRY_XML                 = "<Entry Section=" + ENTRY_XML_SPITE_TOKEN + "%s" + ENTRY_XML_SPITE_TOKEN + " Item=" + ENTRY_XML_SPITE_TOKEN + "%s" + ENTRY_XML_SPITE_TOKEN
                                                                  + " Value=" + ENTRY_XML_SPITE_TOKEN + "%s" + ENTRY_XML_SPITE_TOKEN + "/>";

    /**
     * The three "%s" placeholders take 6 characters, so this is the fixed text length: 42 - 6 =
     * 36. A formatted entry is 36 plus the lengths of the escaped section, item and value.
     */
    public static final int     ENTRY_XML_LENGTH          = ENTRY_XML.length() - 6;

    /**
     * Splits at the first underscore and keeps later ones in the item, so "wlan_OP_mode" gives
     * section "wlan" and item "OP_mode". Returns null with no underscore, or when split drops
     * trailing empties, as for "wlan_".
     */
    public static String createConfigXmlString( String section_item_string, String valueString) {
        if(!section_item_string.contains( "_" )) {
            return null;
        }
        String[] sectionItem = section_item_string.split( "_" );
        if(sectionItem.length < 2) {
            return null;
        }
        StringBuffer itemStrBuf = new StringBuffer();
        itemStrBuf.append( sectionItem[1].trim() );
        for(int i = 2; i < sectionItem.length; i++) {
            itemStrBuf.append( "_" );
            itemStrBuf.append( sectionItem[i].trim() );
        }
        
        return createConfigXmlString(sectionItem[0].trim(), itemStrBuf.toString().trim(), valueString.trim());
    }
    /**
     * create configuation xml string for awk to parsing.
     * 
     * @param sectionString section string
     * @param itemString item string
     * @param valueString value string
     * @return configuration xml string
     */
    public static String createConfigXmlString( String sectionString, String itemString, String valueString ) {
        String entryString = ENTRY_XML;
        entryString = String.format( entryString, StringEscapeUtils.escapeXml10( sectionString ), StringEscapeUtils.escapeXml10( itemString ), StringEscapeUtils.escapeXml10( valueString ) );
        // Each entry ends with the platform line separator, so entries can be concatenated one per
        // line.
        entryString += System.getProperty( "line.separator" );
        System.out.println( "AWK.java.createConfigXmlString: entryString=" + entryString );
        return entryString;
    }
    
}
