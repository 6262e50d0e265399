package com.peldara.mxstudio.iw.cmd.data;

import com.peldara.mxstudio.iw.cmd.data.xml.BasicXMLParser;
import com.peldara.mxstudio.iw.cmd.data.xml.XMLItem;
import com.peldara.mxstudio.iw.cmd.data.xml.XMLProperty;

import org.apache.commons.lang3.StringEscapeUtils;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;

/**
 * Turns a device's config reply XML into read or write ConfigValueData entries on that device.
 */
public class IW_DEVICE_CONFIG_GENERATOR {

    public static String[] TagArray = {"Entry"};

    public static enum CONFIG_TYPE {
        READ_CONFIG, WRITE_CONFIG
    }

    /**
     * Returns false only when parsing fails or finds no Entry. Entries that are skipped or carry
     * an error still give true.
     */
    public static boolean parseRet(MOXA_IW_DEVICE_T awkDevice, String str, CONFIG_TYPE type) {

        // Wraps a bare list of Entry elements in one root so the parser gets a single document
        // element.
        if (!str.contains("<ConfigGroup>")) {
            str = "<ConfigGroup>" + str + "</ConfigGroup>";
        }

        Vector<XMLItem> XMLParseResult = null;
        try {
            StringReader strReader = new StringReader(str);
            InputSource XMLSource = new InputSource(strReader);
            BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        };

        if (XMLParseResult == null) {
            return false;
        }

        if (XMLParseResult.isEmpty()) {
            return false;
        }

        for (int i = 0; i < XMLParseResult.size(); i++) {
            XMLItem item = XMLParseResult.elementAt(i);
            Vector<XMLProperty> configProperties = item.getProperties();

            String sectionName = "";
            String itemName = "";
            String value = "";
            String errorStr = "";
            String sectionItem = "";

            for (int j = 0; j < configProperties.size(); j++) {
                XMLProperty property = configProperties.elementAt(j);
                switch (property.propertyName) {
                    case "Section":
                        sectionName = property.propertyValue;
                        break;
                    case "Item":
                        itemName = property.propertyValue;
                        break;
                    case "Value":
                        value = StringEscapeUtils.unescapeXml(property.propertyValue);
                        break;
                    case "Error":
                        errorStr = StringEscapeUtils.unescapeXml(property.propertyValue);
                        break;
                    default:
                        break;
                }
            }

            // Entries without a Section or Item are skipped. The key joins them with an
            // underscore: Section "Wlan" and Item "SSID" give "Wlan_SSID".
            if (sectionName.isEmpty() || itemName.isEmpty()) {
                continue;
            }
            sectionItem = sectionName + "_" + itemName;

            if (sectionItem.isEmpty()) {
                System.err.println("Device mac: " + awkDevice.mac + " empty section item!!");
                continue;
            }

            ConfigValueData config = null;
            String typeStr = "";
            // Any type other than READ_CONFIG is stored as a write entry.
            if (type == CONFIG_TYPE.READ_CONFIG) {
                config = awkDevice.newReadConfigValueData(sectionItem);
                typeStr = "Read";
            } else {
                config = awkDevice.newWriteConfigValueData(sectionItem);
                typeStr = "Write";
            }

            // The value is stored and the expiry reset even when the entry reports an error.
            config.setConfigValue(value);

            if (!errorStr.isEmpty()) {
                System.err.println("Device mac: " + awkDevice.mac + "[Failed][Config][" + typeStr + "]: section=" + sectionName + ", item=" + itemName + ",value=" + value + ",err=" + errorStr);
            } else {
                System.out.println("Device mac: " + awkDevice.mac + "[Success][Config][receive]: section=" + sectionName + ", item=" + itemName + ",value=" + value);
            }

            // Always overwritten, so an entry without an error clears any earlier error.
            config.setError(errorStr);
        }

        System.out.println("Device mac: " + awkDevice.mac + "XMLParseResult.size=" + String.valueOf(XMLParseResult.size()));
        return true;
    }

    /**
     * UTF-8 is a standard charset, so the catch is not expected to run; if it did, an empty string
     * would be parsed.
     */
    public static boolean parseByteArray(MOXA_IW_DEVICE_T awkDevice, byte[] b) {
        String xml = "";
        try {
            xml = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(IW_DEVICE_CONFIG_GENERATOR.class.getName()).log(Level.SEVERE, null, ex);
        }

        return awkDevice.parseReadXMLRet(xml.toString());
    }
}
