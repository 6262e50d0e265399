/*
 * Fetches a device's user list over the CLI and turns the reply text into a MetadataValue with
 * parallel Username, Authority and Active columns. getCliResponse builds a CLI agent from the
 * device's CLI type, IP, credentials and the port stored in user preferences, collects replies
 * through a callback, sends "show users", and hands back the first reply or an empty string.
 * parseCliResponse takes that text and reads one row per indented line after the last dash.
 */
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

    public String getCliResponse(MXSTUDIO_DEVICE dev) {
        CLIAgent cliAgent = SimpleCLIAgentFactory.getInstance().getAgent(CmdProcessor.getInstance(dev).get_CLI_type(dev), dev.ip, UserPreference.getInstance()
                .getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)), 10000, dev.username, dev.getPassword());
        
        // Final so the anonymous callback can add to it; replies arrive only through this
        // callback, not through the return value of sendCommand.
        final Vector<String> cliResponses = new Vector<String>();
        cliAgent.setCommandResponseCallback(new CLI_RESPONSE_MESSAGE_INTERFACE() {

            @Override
            public void CLI_response_callback(String devIP, String Command, String response) {
                cliResponses.add(response);
            }
        });
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("show users");
        int ret = cliAgent.sendCommand(cliCommands);
        
        if (ret == 2 || ret == 4) {
            // Results 2 and 4 are treated as success, and only the first collected reply is used;
            // any other result gives an empty string.
            return cliResponses.elementAt(0);
        } else {
            return "";
        }
    }
    
    public MetadataValue parseCliResponse(String response) {
        int lastDashIndex = response.lastIndexOf("-");
        // Skips the last dash and the character after it. Math.min keeps the index in range: for
        // "ab-" the dash is at 2, 2+2=4 is clamped to 3, giving "". With no dash at all, -1+2=1
        // drops only the first character.
        String valueString = response.substring(Math.min(lastDashIndex+2, response.length()));
        // Rows are taken to be separated by a newline followed by four spaces.
        String[] tokens = valueString.split("\n    ");
        MetadataValue metaValue = new MetadataValue();
        metaValue.createMetaValue("Username", true);
        metaValue.createMetaValue("Authority", true);
        metaValue.createMetaValue("Active", true);
        
        for(String token: tokens) {
            // Tokens without a space, or with none before it (such as an indented blank line), are
            // skipped, because no username can be cut from them.
            int endOfUsernameIndex = token.indexOf(" ");
            if(endOfUsernameIndex <= 0)
                continue;
            
            // Example token "alice user yes": username "alice", remainder "user yes", authority
            // "User", active "yes".
            String username = token.substring(0, endOfUsernameIndex);
            metaValue.insertMetaValue("Username", username);
            
            String usernameTrimmed = token.substring(endOfUsernameIndex).trim();
            // A row with no Active field ends with its authority.
            int endOfAuthorityIndex = usernameTrimmed.indexOf(" ");
            if(endOfAuthorityIndex < 0)
                endOfAuthorityIndex = usernameTrimmed.length();
            // An empty remainder inserts no Authority value, while Username and Active still get
            // one for this row.
            if(endOfAuthorityIndex > 0) {
                String authority = usernameTrimmed.substring(0, endOfAuthorityIndex);
                metaValue.insertMetaValue("Authority", Character.toUpperCase(authority.charAt(0)) + authority.substring(1));
            }
            
            String authorityTrimmed = endOfAuthorityIndex >= 0 ? usernameTrimmed.substring(endOfAuthorityIndex).trim() : "";
            // Cuts at "\r\n" so any text after the row, such as a prompt, stays out of the Active
            // value.
            int endOfActive = authorityTrimmed.indexOf("\r\n");
            if(endOfActive != -1)
                authorityTrimmed = authorityTrimmed.substring(0, endOfActive);
            metaValue.insertMetaValue("Active", authorityTrimmed);
        }
        
        return metaValue;
    }
    
}
