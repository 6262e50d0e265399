package com.peldara.mxstudio.iw.test;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;

import javax.swing.JDialog;

/**
 * The information overview dialog for the wireless self test: each device's values are read inside
 * the wireless handler's test process.
 */
public class Test_InformationOverviewDialog extends InformationOverviewDialog implements Interface_TestGetSetConfig {

	public Test_InformationOverviewDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	@Override
	protected void enterDevice(MXSTUDIO_COMMAND_HANDLER cmdHandler) {
		// Casting a null handler is allowed in Java. A handler of another type throws
		// ClassCastException here, before the null check. enter/leaveTestProcess bracket
		// every non-null device, even one without a handler.
		WirelessCmd wcmd = (WirelessCmd) cmdHandler;
		WirelessCmd.enterTestProcess();
	}

	@Override
	protected void leaveDevice() {
		WirelessCmd.leaveTestProcess();
	}
}
