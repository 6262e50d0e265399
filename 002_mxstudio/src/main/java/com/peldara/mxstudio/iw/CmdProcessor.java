/*
 * Builds one-line XML entry strings from a section, an item and a value, given either separately
 * or packed in one key. The key form splits on underscores and then delegates to the
 * three-argument form. That form formats the entry, logs it to standard output and returns it.
 */
package com.peldara.mxstudio.iw;

public class CmdProcessor {

	/**
	 * A format template with three %s slots, filled in the order section, item, value.
	 */
	private static final String ENTRY_XML = "< Entry Section=\"%s\" Item=\"%s\" Value=\"%s\"  />";

	public static String createConfigXmlString(String key, String valueString) {
		if (!key.contains("_")) {
			return null;
		}

		// The first part is the section and all later parts are rejoined with '_' as the item, so
		// "wlan_ssid_name" gives section "wlan" and item "ssid_name". String.split drops trailing
		// empty strings, so "abc_" yields one part and returns null. "_x" yields an empty section.
		String[] sectionItem = key.split("_");

		if (sectionItem.length < 2) {
			return null;
		}

		/*
		 * for item which includes '_'
		 */
		StringBuffer itemStrBuf = new StringBuffer();
		itemStrBuf.append(sectionItem[1].trim());
		for (int i = 2; i < sectionItem.length; i++) {
			itemStrBuf.append("_").append(sectionItem[i].trim());
		}
		return createConfigXmlString(sectionItem[0].trim(), itemStrBuf.toString().trim(), valueString.trim());
	}

	/**
	 * The platform line separator is appended, so consecutive entries land on separate lines when
	 * joined.
	 */
	public static String createConfigXmlString(String sectionString, String itemString, String valueString) {
		String entryString = ENTRY_XML;
		entryString = String.format(entryString, sectionString, itemString, valueString);
		entryString += System.getProperty("line.separator");
		System.out.println("AWKconfig.CmdProcessor: section=" + sectionString + "," + " item=" + itemString + ","
				+ "value=" + valueString);
		System.out.println("AWKconfig.CmdProcessor: entryString=" + entryString);
		return entryString;
	}


}
