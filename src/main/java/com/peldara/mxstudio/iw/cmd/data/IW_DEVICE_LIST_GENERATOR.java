package com.peldara.mxstudio.iw.cmd.data;

import com.peldara.mxstudio.iw.cmd.data.xml.BasicXMLParser;
import com.peldara.mxstudio.iw.cmd.data.xml.XMLItem;
import com.peldara.mxstudio.iw.cmd.data.xml.XMLProperty;

import org.apache.commons.lang3.StringEscapeUtils;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;

/**
 * Parses either a device list from bytes into the shared table, or a dashboard XML string into a
 * Page/Form/EntrySet/Entry tree.
 */
public class IW_DEVICE_LIST_GENERATOR {

    private String[] TagArray = {
        "device"
    };

    private String[] DashboardTagArray = {
        "Page",
        "Form",
        "EntrySet",
        "Entry"
    };

    private String XMLsource = "";
    private Hashtable<String, MOXA_IW_DEVICE_T> iwDeviceHashTable = null;
    private MOXA_IW_INFO_DASHBOARD DASHBOARD_XML_ROOT = new MOXA_IW_INFO_DASHBOARD();
    /**
     * Stays null until parserData handles at least one item.
     */
    private Hashtable<String, String> dsahboardHashtable = null;
    private MOXA_IW_INFO_DASHBOARD currentForm = null;

    public Hashtable<String, String> getDashboardHashtable() {
        return this.dsahboardHashtable;
    }

    public MOXA_IW_INFO_DASHBOARD getDashboardRoot() {
        return DASHBOARD_XML_ROOT;
    }

    /**
     * parseByteArray needs the table from this constructor; the String constructor leaves it null.
     */
    public IW_DEVICE_LIST_GENERATOR(Hashtable<String, MOXA_IW_DEVICE_T> table) {
        iwDeviceHashTable = table;
    }

    public IW_DEVICE_LIST_GENERATOR(String xml) {
        this.XMLsource = xml;
    }

    public boolean parserXML() {
        if (this.XMLsource.length() <= 0) {
            return false;
        }

        Vector<XMLItem> XMLParseResult = null;
        try {
            StringReader strReader = new StringReader(XMLsource);
            InputSource XMLSource = new InputSource(strReader);
            BasicXMLParser CoreParser = new BasicXMLParser(DashboardTagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        } catch (Exception e) {
            e.printStackTrace();
        };

        if (XMLParseResult == null) {
            return false;
        }

        if (XMLParseResult.isEmpty()) {
            return false;
        }

        // The parser returns items flat, in document order. parserData nests them again one call
        // per item, so stack depth grows with the item count.
        return parserData(XMLParseResult, DASHBOARD_XML_ROOT, null);
    }

    // Consumes the flat item list recursively, building the Page/Form/EntrySet/Entry tree
    private boolean parserData(Vector<XMLItem> XMLParseResult, MOXA_IW_INFO_DASHBOARD Parent, MOXA_IW_INFO_DASHBOARD Child) {

        if (XMLParseResult == null) {
            return false;
        }

        if (XMLParseResult.size() == 0) {
            // An empty list is success and ends the recursion.
            return true;
        }

        XMLItem item = XMLParseResult.firstElement();
        if (item == null) {
            return false;
        }

        if (dsahboardHashtable == null) {
            dsahboardHashtable = new Hashtable<>();
        }

        MOXA_IW_INFO_DASHBOARD subNode = new MOXA_IW_INFO_DASHBOARD();
        subNode.Type = item.getTagName();
        Vector<XMLProperty> deviceProperties = item.getProperties();
        // The first property is used as the name; an Entry also needs a second property for its
        // value.
        subNode.Name = deviceProperties.elementAt(0).propertyValue;
        // Each call consumes the head item, so the next call sees the following one.
        XMLParseResult.remove(item);
        // A Page hangs under the root and becomes the new parent, with no current form.
        if ("Page".equals(item.getTagName())) {
            Parent.SubItems.add(subNode);
            parserData(XMLParseResult, subNode, null);
        } else if ("Form".equals(item.getTagName())) {
            // A Form hangs under the current page and becomes Child for the entry sets that
            // follow.
            Parent.SubItems.add(subNode);
            currentForm = subNode;
            parserData(XMLParseResult, Parent, subNode);
        } else if ("EntrySet".equals(item.getTagName())) {
            // An EntrySet or Entry needs a Form before it in the same Page; otherwise Child is
            // null here.
            if ("EntrySet".equals(Child.Type)) {
                currentForm.SubItems.add(subNode);
                parserData(XMLParseResult, Parent, subNode);
            } else {
                Child.SubItems.add(subNode);
                parserData(XMLParseResult, Parent, subNode);
            }

        } else {
            subNode.Value = StringEscapeUtils.unescapeXml(deviceProperties.elementAt(1).propertyValue);
            if ("Entry".equals(subNode.Type)) {
                // Only Entry tags go into the lookup table, and a repeated name keeps the last
                // value.
                dsahboardHashtable.put(subNode.Name, subNode.Value);
            }

            Child.SubItems.add(subNode);
            parserData(XMLParseResult, Parent, Child);
        }

        return true;
    }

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
        };

        if (XMLParseResult == null) {
            return false;
        }

        if (XMLParseResult.isEmpty()) {
            return false;
        }

        for (int i = 0; i < XMLParseResult.size(); i++) {
            XMLItem item = XMLParseResult.elementAt(i);
            Vector<XMLProperty> deviceProperties = item.getProperties();
            // Each property of a device element is applied by name onto a new device.
            MOXA_IW_DEVICE_T awkDevice = new MOXA_IW_DEVICE_T();
            {
                for (int j = 0; j < deviceProperties.size(); j++) {
                    XMLProperty property = deviceProperties.elementAt(j);
                    awkDevice.setProperties(property.propertyName, StringEscapeUtils.unescapeXml(property.propertyValue));
                }
            }

            // The first device seen for a MAC is kept; later ones with the same MAC are dropped.
            if (!iwDeviceHashTable.containsKey(awkDevice.mac)) {
                iwDeviceHashTable.put(awkDevice.mac, awkDevice);
            }
        }

        return true;
    }

}
