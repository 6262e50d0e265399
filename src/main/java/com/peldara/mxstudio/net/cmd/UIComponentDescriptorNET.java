/*
 * Declares one public constant string, MENUDOT1X_ID, and no other members.
 */
package com.peldara.mxstudio.net.cmd;

public class UIComponentDescriptorNET {
	public static final String MENUDOT1X_ID = "MENUDOT1X.ID";
}
