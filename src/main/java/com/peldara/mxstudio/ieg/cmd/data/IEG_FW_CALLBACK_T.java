/*
 * Decodes a firmware-callback payload of UTF-8 XML bytes into four public fields: a MAC string,
 * integer status and progress, and a description. parseByteArray hands the decoded text and
 * TagArray to BasicXMLParser, then walks the returned items in order and copies each value into
 * the field named by its tag. The method returns false when decoding or parsing threw, or when no
 * items came back, and in that case no field is touched.
 */
package com.peldara.mxstudio.ieg.cmd.data;

import com.peldara.mxstudio.ieg.xml.BasicXMLParser;
import com.peldara.mxstudio.ieg.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class IEG_FW_CALLBACK_T
{
	public String MAC;
	public int status;
	public int progress;
	public String description;
	
	private static final String XML_TAG_MACADDRESS = "mac";
    private static final String XML_TAG_STATUS = "status";
    private static final String XML_TAG_PROGRESS = "progress";
    private static final String XML_TAG_DESCRIPTION = "descr";
    /**
     * Tag names handed to the parser; the switch below matches the same constants, so a tag added
     * here is only stored once it also gets a case there.
     */
    private String[] TagArray =
    {
    		XML_TAG_MACADDRESS,
    		XML_TAG_STATUS,
    		XML_TAG_PROGRESS,
    		XML_TAG_DESCRIPTION
    };

    public boolean parseByteArray(byte[] data)
    {
        Vector<XMLItem> XMLParseResult = null;

        StringReader strReader = null;
        InputSource XMLSource = null;
        BasicXMLParser CoreParser = null;

        try
        {
            // Any exception from decoding or parsing is printed and leaves XMLParseResult null,
            // which the check below turns into a false return.
            String str = new String(data, "UTF-8");
            System.err.println(str);
            strReader = new StringReader(str);

            XMLSource = new InputSource(strReader);
            CoreParser = new BasicXMLParser(this.TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Both failure checks run before the loop, so on false the object keeps whatever values it
        // held before the call.
        if (XMLParseResult == null)
        {
            return false;
        }
        if (XMLParseResult.isEmpty())
        {
            return false;
        }

        XMLItem item = null;
        for (int i = 0; i < XMLParseResult.size(); i++)
        {
            item = XMLParseResult.elementAt(i);

            // Items are applied in list order, so if a tag appears twice the later value wins;
            // tags without a case are skipped.
            switch (item.getTagName())
            {
                case XML_TAG_MACADDRESS:
                    this.MAC = item.getValue();
                    break;
                case XML_TAG_STATUS:
                    try
                    {
                        // Integer.parseInt throws NumberFormatException for a null value as well
                        // as for text such as "done", so either case stores 0; the same holds for
                        // progress below.
                        this.status = Integer.parseInt(item.getValue());
                    }
                    catch(NumberFormatException NFE)
                    {
                        this.status = 0;
                    }
                    break;
                case XML_TAG_PROGRESS:
                    try
                    {
                        this.progress = Integer.parseInt(item.getValue());
                    }
                    catch(NumberFormatException NFE)
                    {
                        this.progress = 0;
                    }
                    break;
                case XML_TAG_DESCRIPTION:
                    this.description = item.getValue();
                    break;
                default:
                    break;
            }
        } // for

        // True only means the parser returned at least one item, even if none of them matched
        // these four tags.
        return true;
    }
}
