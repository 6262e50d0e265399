package com.peldara.mxstudio.net.cmd.process.tp3;

import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.CLI_RESPONSE_MESSAGE_INTERFACE;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.util.Vector;

public class UserManagementUsernameHandler {
	/**
	 * Runs "show users" over the device's CLI type and the port set for that type. It returns the
	 * first response text, or "" for any result code other than 2 or 4.
	 */
	public String getCliResponse(MXSTUDIO_DEVICE dev) {
		CLIAgent cliAgent = SimpleCLIAgentFactory.getInstance().getAgent(
				CmdProcessor.getInstance(dev).get_CLI_type(dev), dev.ip,
				UserPreference.getInstance().getCLIPort(
						CmdProcessor.getInstance(dev).get_CLI_type(dev)),
				10000, dev.username, dev.getPassword());

		// Vector's methods are synchronized, so the callback can add to it from whatever thread
		// the agent uses.
		final Vector<String> cliResponses = new Vector<String>();

		cliAgent.setCommandResponseCallback(new CLI_RESPONSE_MESSAGE_INTERFACE() {
			@Override
			public void CLI_response_callback(String devIP, String Command,
					String response) {
				cliResponses.add(response);
			}
		});

		Vector<String> cliCommands = new Vector<String>();
		cliCommands.add("show users");

		int ret = cliAgent.sendCommand(cliCommands);

		// Only result codes 2 and 4 carry a response to read
		if (ret == 2 || ret == 4) {
			// Only one command is sent, so the first collected response is its output.
			return cliResponses.elementAt(0);
		}

		return "";
	}

	/**
	 * Builds three parallel columns (Username, Authority, Active) from the rows after the last
	 * "----" run. A complete row adds one value to each column at the same position.
	 */
	public MetadataValue parseCliResponse(String response) {
		String valueString;
		int lastDashIndex = response.lastIndexOf("----");
		// Skips the four dashes plus one more character. For example, dashes starting at index 20
		// put the first row at index 25.
		valueString = response.substring(Math.min(lastDashIndex + 5, response.length()));

		// Rows are split on a newline followed by four spaces of indentation.
		String[] tokens = valueString.split("\n    ");

		MetadataValue metaValue = new MetadataValue();
		metaValue.createMetaValue("Username", true);
		metaValue.createMetaValue("Authority", true);
		metaValue.createMetaValue("Active", true);

		for (String token : tokens) {
			int endOfUsernameIndex = token.indexOf(" ");
			// A token with no space, or with none before it (such as an indented blank line), adds
			// nothing to any column.
			if (endOfUsernameIndex > 0) {
				String username = token.substring(0, endOfUsernameIndex);
				metaValue.insertMetaValue("Username", username);

				// Remove username row data
				String usernameTrimmed = token.substring(endOfUsernameIndex)
						.trim();

				// A row with no Active field ends with its authority.
				int endOfAuthorityIndex = usernameTrimmed.indexOf(" ");
				if (endOfAuthorityIndex < 0)
					endOfAuthorityIndex = usernameTrimmed.length();
				if (endOfAuthorityIndex > 0) {
					String authority = usernameTrimmed.substring(0,
							endOfAuthorityIndex);
					// Only the first letter is upper-cased, so "admin" becomes "Admin".
					metaValue.insertMetaValue("Authority",
							Character.toUpperCase(authority.charAt(0))
									+ authority.substring(1));
				}

				// Remove authority row data
				String authorityTrimmed = endOfAuthorityIndex >= 0 ? usernameTrimmed.substring(
						endOfAuthorityIndex).trim() : "";

				// Active is the rest of the row up to the first line separator (the one the CLI
				// agent joins the answer's lines with), and anything after it is dropped.
				int endOfActive = authorityTrimmed.indexOf(System.getProperty("line.separator"));
				if (endOfActive != -1){
					authorityTrimmed = authorityTrimmed.substring(0, endOfActive);
				}
				metaValue.insertMetaValue("Active", authorityTrimmed);
			}
		}

		return metaValue;
	}
}
