package com.peldara.mxstudio.platform.data.port;

public enum PORT_FLOWCTRL {
	NA,
	ENABLE,
	DISABLE;

	private final static String	FLOWCTRL_NA_STRING		= "na";
	private final static String	FLOWCTRL_ENABLE_STRING	= "Enable";
	private final static String	FLOWCTRL_DISABLE_STRING	= "Disable";

	@Override
	public String toString() {
		// NA, and any constant added without a case, shows as "na".
		switch (this) {
			case ENABLE:
				return FLOWCTRL_ENABLE_STRING;
			case DISABLE:
				return FLOWCTRL_DISABLE_STRING;
			default:
				return FLOWCTRL_NA_STRING;
		}
	}

	/**
	 * NA is left out so it is never offered as a choice; each call returns a new array.
	 */
	public static PORT_FLOWCTRL[] getOptions() {
		return new PORT_FLOWCTRL[] { ENABLE, DISABLE };
	}
}
