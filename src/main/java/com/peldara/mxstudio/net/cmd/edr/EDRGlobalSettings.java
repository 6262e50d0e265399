package com.peldara.mxstudio.net.cmd.edr;

/**
 * Global settings for EDR.
 *
 */
public class EDRGlobalSettings {

	/**
 	* <p>
 	* Global CLI timeout.
 	*
	*/
	public final static long cliGlobalTimeout = 30000;

	/**
 	* <p>
 	* Global CLI fail timeout.
 	* This failtimeout is greater than the {@link #cliGlobalTimeout}
 	*
	*/
	public final static long cliGlobalFailTimeout = 40000;

}
