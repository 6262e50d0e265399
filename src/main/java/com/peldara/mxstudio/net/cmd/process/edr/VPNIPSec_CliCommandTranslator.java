/*
 * Replaces the inherited incremental-command patterns with regexes matching lines starting with
 * ipsec, phase1 or phase2.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

public class VPNIPSec_CliCommandTranslator extends CliCommandTranslator {
    public VPNIPSec_CliCommandTranslator(){
        super();
        incrementalCommands.clear();
        incrementalCommands.add("^(ipsec).*");
        incrementalCommands.add("^(phase1|phase2).*");

    }

}
