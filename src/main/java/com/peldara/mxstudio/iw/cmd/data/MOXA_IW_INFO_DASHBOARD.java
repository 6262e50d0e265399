/*
 * A name/value tree node for dashboard data; a new node is typed ROOT and has no children.
 */
package com.peldara.mxstudio.iw.cmd.data;

import java.util.ArrayList;
import java.util.List;

public class MOXA_IW_INFO_DASHBOARD {

	public String Type = "ROOT";
	public String Name = "";
	public String Value = "";
	public List<MOXA_IW_INFO_DASHBOARD> SubItems = new ArrayList<MOXA_IW_INFO_DASHBOARD>();
}
