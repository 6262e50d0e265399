/*
 * Lists the port speed and duplex settings. toString gives each setting's display label, such as
 * "100M Half" for SPEED_100M_HALF, and getOptions gives every setting as a selectable choice.
 */
package com.peldara.mxstudio.platform.data.port;

public enum PORT_SPEED {
	AUTO,
	SPEED_1G_FULL,
	SPEED_100M_FULL,
	SPEED_100M_HALF,
	SPEED_10M_FULL,
	SPEED_10M_HALF;

	private final static String	AUTO_STRING				= "Auto";
	private final static String	SPEED_1G_FULL_STRING	= "1G Full";
	private final static String	SPEED_100M_FULL_STRING	= "100M Full";
	private final static String	SPEED_100M_HALF_STRING	= "100M Half";
	private final static String	SPEED_10M_FULL_STRING	= "10M Full";
	private final static String	SPEED_10M_HALF_STRING	= "10M Half";

	@Override
	public String toString() {
		switch (this) {
			case AUTO:
				return AUTO_STRING;
			case SPEED_1G_FULL:
				return SPEED_1G_FULL_STRING;
			case SPEED_100M_FULL:
				return SPEED_100M_FULL_STRING;
			case SPEED_100M_HALF:
				return SPEED_100M_HALF_STRING;
			case SPEED_10M_FULL:
				return SPEED_10M_FULL_STRING;
			case SPEED_10M_HALF:
				return SPEED_10M_HALF_STRING;
			default:
				return "";
		}
	}

	public static PORT_SPEED[] getOptions() {
		// Builds a new array on each call with all six values in declaration order, AUTO first.
		return new PORT_SPEED[] { AUTO, SPEED_1G_FULL, SPEED_100M_FULL, SPEED_100M_HALF, SPEED_10M_FULL, SPEED_10M_HALF };
	}
}
