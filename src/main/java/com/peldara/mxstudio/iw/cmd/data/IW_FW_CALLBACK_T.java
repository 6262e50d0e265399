package com.peldara.mxstudio.iw.cmd.data;

import com.peldara.mxstudio.iw.cmd.data.xml.BasicXMLParser;
import com.peldara.mxstudio.iw.cmd.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

/**
 * Firmware progress report. Fields keep their previous values when a tag is absent or parsing
 * fails.
 */
public class IW_FW_CALLBACK_T {

    public String MAC;
    public int status;
    public int progress;
    public String description;

    //Private tags
    private static final String XML_TAG_MACADDRESS = "mac";
    private static final String XML_TAG_STATUS = "status";
    private static final String XML_TAG_PROGRESS = "progress";
    private static final String XML_TAG_DESCRIPTION = "descr";

    private String[] TagArray = {
        XML_TAG_MACADDRESS,
        XML_TAG_STATUS,
        XML_TAG_PROGRESS,
        XML_TAG_DESCRIPTION
    };

    public boolean parseByteArray(byte[] b) {
        Vector<XMLItem> XMLParseResult = null;
        try {
            String str = new String(b, "UTF-8");
            System.err.println(str);
            StringReader strReader = new StringReader(str);
            InputSource XMLSource = new InputSource(strReader);
            BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure returns false and leaves every field unchanged.
            return false;
        };

        if (XMLParseResult == null) {
            return false;
        }

        if (XMLParseResult.isEmpty()) {
            return false;
        }

        // Tags are handled in document order, so a repeated tag overwrites the earlier value.
        for (int i = 0; i < XMLParseResult.size(); i++) {
            XMLItem item = XMLParseResult.elementAt(i);

            switch (item.getTagName()) {
                case XML_TAG_MACADDRESS:
                    MAC = item.getValue();
                    break;
                case XML_TAG_STATUS:
                    try {
                        status = Integer.parseInt(item.getValue());
                    } catch (NumberFormatException NFE) {
                        // A non-numeric status becomes 0, as does a non-numeric progress below.
                        status = 0;
                    }
                    break;
                case XML_TAG_PROGRESS:
                    try {
                        progress = Integer.parseInt(item.getValue());
                    } catch (NumberFormatException NFE) {
                        progress = 0;
                    }

                    break;
                case XML_TAG_DESCRIPTION:
                    description = item.getValue();
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
