/*
 * Builds firewall commands inside the "topple firewall" block. Two on/off settings map to a
 * command or its "no" form, and the policy-table tag contributes every command of each policy in
 * list order. One "exit" closes the block.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy.FirewallPolicy;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class FirewallSettingCliCommandProducer implements CliCommandProducerInterface {

	@Override
	public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList)
	{
		Vector<String> cliCommands = new Vector<String> ();
		cliCommands.add ("configure");
		cliCommands.add ("topple firewall");
		for (MXSTUDIO_METADATA metadata : metadataList)
		{
			switch (metadata.getTag())
			{
			case "NET.EDR.FIREWALL.MALFORMED.PACKETS":
				cliCommands.add (createMalformedPacketsCommand (metadata));
				break;
			case "NET.EDR.FIREWALL.LOG.ENABLE":
				cliCommands.add (createFirewallLoggingCommand (metadata));
				break;
			case "NET.EDR.FIREWALL.POLICY.TABLE.ALL":
				@SuppressWarnings("unchecked")
				Vector<FirewallPolicy> policies = ((Vector<FirewallPolicy>) metadata.getValue());
				for (FirewallPolicy policy : policies)
				{
					cliCommands.addAll (policy.getCliCommands());
				}
				break;
			}
		}
		cliCommands.add ("exit");
		return cliCommands;
	}
	
	private String createMalformedPacketsCommand (MXSTUDIO_METADATA metadata)
	{
		// Only a Boolean true enables. False, a string such as "true", or any other type gives the
		// "no" form, and a null value throws NullPointerException.
		if(metadata.getValue().equals (true))
		{
			return "firewall malformed";
		}
		else
		{
			return "no firewall malformed";
		}
	}

	private String createFirewallLoggingCommand (MXSTUDIO_METADATA metadata)
	{
		if(metadata.getValue().equals (true))
		{
			return "logging firewall";
		}
		else
		{
			return "no logging firewall";
		}
	}
}
