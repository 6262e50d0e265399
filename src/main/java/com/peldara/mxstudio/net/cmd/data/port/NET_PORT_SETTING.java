/*
 * Converts port settings to the integer codes sent over SNMP: flow control DISABLE/ENABLE becomes
 * 0/1, MDI mode AUTO/MDI/MDIX becomes 1/2/3 with 0 for anything else, and a boolean becomes 0/1.
 */
package com.peldara.mxstudio.net.cmd.data.port;

import com.peldara.mxstudio.platform.data.port.PORT_FLOWCTRL;
import com.peldara.mxstudio.platform.data.port.PORT_MDI;

public class NET_PORT_SETTING {

	/**
	 * A null argument makes the enum switch throw NullPointerException; any constant not listed
	 * returns the initial 0.
	 */
	public static Integer flowCtrlToSnmpValue(PORT_FLOWCTRL flowCtrl) {
		Integer flowCtrlInt = 0;

		switch (flowCtrl) {
		case DISABLE:
			flowCtrlInt = 0;
			break;
		case ENABLE:
			flowCtrlInt = 1;
			break;
		}
		return flowCtrlInt;
	}

	public static Integer mdiToSnmpValue(PORT_MDI mdi) {
		Integer mdiInt = 0;

		switch (mdi) {
		case AUTO:
			mdiInt = 1;
			break;
		case MDI:
			mdiInt = 2;
			break;
		case MDIX:
			mdiInt = 3;
			break;
		default:
			mdiInt = 0;
			break;
		}

		return mdiInt;
	}

	public static Integer enableToSnmpValue(boolean enable) {
		Integer enableInt = 0;
		if (enable) {
			enableInt = 1;
		}
		return enableInt;
	}
}
