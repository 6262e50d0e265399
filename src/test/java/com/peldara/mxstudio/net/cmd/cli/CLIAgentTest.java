package com.peldara.mxstudio.net.cmd.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import standin.device.DeviceStandIn;

class CLIAgentTest {

	/** A CLI script runs on a switch over Telnet and over SSH, and each command's answer comes back. */
	@Test
	void scriptRunsOverTelnetAndSsh() throws Exception {
		DeviceStandIn standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		String ip = System.getProperty("net.test.switch", "127.0.0.2");
		try {
			for (String[] type : new String[][] { { "EDS CLITYPE", "23" }, { "EDS SSH", "22" } }) {
				CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(type[0], ip, Integer.parseInt(type[1]), 10000, "admin", "");
				Vector<String> answers = new Vector<String>();
				agent.setCommandResponseCallback((host, cmd, resp) -> answers.add(resp));
				assertEquals(CLIAgent.CLI_COMPLETE, agent.sendCommand(new Vector<String>(List.of("show running-config"))), type[0]);
				assertTrue(answers.get(0).contains("EDS-508A"), type[0]);
			}
		} finally {
			standIn.stop();
		}
	}

	/** Stop is pressed while a script runs: the run reports that it was stopped. */
	@Test
	void stopDuringScriptReportsStop() throws Exception {
		DeviceStandIn standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		String ip = System.getProperty("net.test.switch", "127.0.0.2");
		try {
			CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent("EDS CLITYPE", ip, 23, 10000, "admin", "");
			agent.setCommandResponseCallback((host, cmd, resp) -> agent.stop());
			assertEquals(CLIAgent.CLI_STOP, agent.sendCommand(new Vector<String>(List.of("show running-config", "show running-config"))));
		} finally {
			standIn.stop();
		}
	}
}
