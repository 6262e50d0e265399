/*
 * Runs a batch of CLI commands on one device over Telnet or SSH, using an agent from
 * SimpleCLIAgentFactory and passing its output to a callback supplied by the caller. getInstance
 * lazily creates one shared processor. executeCLICmd picks the port from the connection type, puts
 * "terminal length 0" ahead of the caller's commands, sends them all, and turns the agent's result
 * code into a boolean.
 */
package com.peldara.mxstudio.frame.dialog.cli;

import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.util.Vector;

public class CliProcessor 
{
	private static CliProcessor _instance = null;
	private int ret;
	
	Execute_Result_interface cliResultCallback;
	String[] CmdArray;
	public static synchronized CliProcessor getInstance()
	{
		if(_instance == null)
		{
			_instance = new CliProcessor();
		}
		return _instance;
	}
	
	public boolean executeCLICmd(String IP, int clitimeout, String username, String ipassword, String[] cliCmd, String CLITYPE, Execute_Result_interface resultCallBack)
	{
		CLIAgent agent = null;
		SimpleCLIAgentFactory agentFactory = SimpleCLIAgentFactory.getInstance();
		// An unknown CLITYPE returns false before any agent is made; the two CLITYPE entries use
		// the Telnet port from UserPreference and the two SSH entries use the SSH port.
		switch(CLITYPE)
		{
		case "EDR CLITYPE":
			agent = agentFactory.getAgent(CLITYPE, IP, UserPreference.getInstance().getTelnetPort(), clitimeout, username, ipassword);
			break;
		case "EDR SSH":
			agent = agentFactory.getAgent(CLITYPE, IP, UserPreference.getInstance().getSSHPort(), clitimeout, username, ipassword);
			break;
		case "EDS CLITYPE":
			agent = agentFactory.getAgent(CLITYPE, IP, UserPreference.getInstance().getTelnetPort(), clitimeout, username, ipassword);
			break;
		case "EDS SSH":
			agent = agentFactory.getAgent(CLITYPE, IP, UserPreference.getInstance().getSSHPort(), clitimeout, username, ipassword);
			break;
		default:
			return false;
		}
		
		// The callback is set before sending, so output produced while the commands run can reach
		// the caller.
		agent.setshowResultCallBack(resultCallBack);
		Vector<String> cmd = new Vector <String>();
		
		// This line always goes first; the caller's commands follow in array order, so an empty
		// cliCmd still sends one command.
		cmd.add("terminal length 0");
		for(int i=0 ; i<cliCmd.length ; i++)
			cmd.add(cliCmd[i]);

		int ret = agent.sendCommand(cmd);
		
		// result codes 2 and 4 count as a completed run
		if(ret == 2 || ret == 4)
			return true;
	
		// Any other code, such as 0 or 3, counts as a failed run.
		return false;
	}
}
