package com.peldara.mxstudio.tool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Properties whose keys() enumerates the keys in sorted order, so the entries are read in a fixed
 * order.
 */
public class SortedProperties extends Properties {

	@Override
	public synchronized Enumeration<Object> keys() {
		List<String> names = new ArrayList<String>();
		for (Object key : keySet()) {
			names.add(key.toString());
		}
		Collections.sort(names);
		return Collections.enumeration(new ArrayList<Object>(names));
	}
}
