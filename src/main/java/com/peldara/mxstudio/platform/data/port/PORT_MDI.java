/*
 * Lists port MDI modes. toString gives each mode's display label, and getOptions gives the choices
 * a user can select, which leave out NA.
 */
package com.peldara.mxstudio.platform.data.port;

public enum PORT_MDI {
	NA,
	AUTO,
	MDI,
	MDIX;

	private final static String	MDI_NA_STRING	= "na";
	private final static String	MDI_AUTO_STRING	= "Auto";
	private final static String	MDI_STRING		= "MDI";
	private final static String	MDIX_STRING		= "MDIX";

	@Override
	public String toString() {
		switch (this) {
			case AUTO:
				return MDI_AUTO_STRING;
			case MDI:
				return MDI_STRING;
			case MDIX:
				return MDIX_STRING;
			default:
				// Only NA reaches this branch and gets the label "na".
				return MDI_NA_STRING;
		}
	}

	public static PORT_MDI[] getOptions() {
		return new PORT_MDI[] { AUTO, MDI, MDIX };
	}
}
