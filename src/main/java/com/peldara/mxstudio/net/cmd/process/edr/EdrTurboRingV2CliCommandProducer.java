/*
 * Builds Turbo Ring V2 commands. It first removes both rings and the coupling, then walks the
 * metadata, writing master lines as it meets them and filling two ring holders and one coupling
 * holder with ports and modes. After the loop each holder adds its own line, so ring and coupling
 * lines always follow any master lines. The redundancy block is then closed, and the redundancy
 * mode line comes last.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class EdrTurboRingV2CliCommandProducer implements CliCommandProducerInterface {

    /**
     * Holds one ring's state. It starts disabled with empty port names, so a ring enabled without
     * port tags yields a command with blank port fields.
     */
    class TurboRingV2 {
        public boolean isEnabled;
        public String port1;
        public String port2;
        public String ringId;

        public TurboRingV2(String ringId) {
            this.isEnabled = false;
            this.port1 = "";
            this.port2 = "";
            this.ringId = ringId;

        }

        Vector<String> toCliCommands() {
            Vector<String> cliCommands = new Vector<String> ();
            // Enabled ring 1 with ports A and B gives "turbo-ring-v2 1 primary A secondary B"; a
            // disabled ring 1 gives "no turbo-ring-v2 1".
            if (this.isEnabled)
                cliCommands.add ("turbo-ring-v2 " + this.ringId + " primary " + this.port1 + " secondary " +this.port2);
            else
                cliCommands.add ("no turbo-ring-v2 " + this.ringId);
            return cliCommands;
        }
    }

    /**
     * Holds coupling state; the mode defaults to dual-homing, which is kept when the mode tag is
     * absent or carries an unlisted code.
     */
    class Coupling {

        public boolean isCouplingEnabled;
        public String couplingMode;
        public String primaryPort;
        public String backupPort;

        Coupling ()
        {
            this.isCouplingEnabled = false;
            this.couplingMode = "dual-homing";
            this.primaryPort = "";
            this.backupPort = "";

        }

        Vector<String> toCliCommands ()
        {
            Vector<String> cliCommands = new Vector<> ();
            if (!this.isCouplingEnabled)
                cliCommands.add ("no turbo-ring-v2 coupling");
            else {
                // Dual-homing names both ports; primary and backup modes each name only the
                // primary port. A mode outside these three cases adds no line.
                switch (this.couplingMode){
                    case "dual-homing":
                        cliCommands.add ("turbo-ring-v2 coupling " + this.couplingMode + " primary " + this.primaryPort + " backup " + this.backupPort);
                        break;
                    case "primary":
                        cliCommands.add ("turbo-ring-v2 coupling " + this.couplingMode + " " + this.primaryPort);
                        break;
                    case "backup":
                        cliCommands.add ("turbo-ring-v2 coupling "  + this.couplingMode + " " + this.primaryPort);
                        break;
                }
            }
            return cliCommands;
        }
    }

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        TurboRingV2 ring1 = new TurboRingV2("1");
        TurboRingV2 ring2 = new TurboRingV2("2");
        Coupling coupling = new Coupling ();

        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");
        cliCommands.add("redundancy");
        // Both rings and the coupling are removed up front, before any tag is read; the holders'
        // lines after the loop then set or remove them again.
        cliCommands.add("no turbo-ring-v2 1");
        cliCommands.add("no turbo-ring-v2 2");
        cliCommands.add("no turbo-ring-v2 coupling");
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                // The presence of an enable tag is enough; its value is not read.
                case "REDUNDANCY.TURBORINGV2.RING1ENABLE":
                    ring1.isEnabled = true;
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1MASTER":
                    // The master line is written only when the tag's value equals this device's
                    // ip, so the same metadata yields it only on the matching device.
                    if (metadata.getValue().equals(dev.ip)) {
                        cliCommands.add("turbo-ring-v2 1 master");
                    }
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT1":
                    // Port indexes are turned into CLI port names with the "interface" argument
                    // before being stored.
                    ring1.port1 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()), "interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT2":
                    ring1.port2 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()), "interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2ENABLE":
                    ring2.isEnabled = true;
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2MASTER":
                    if (metadata.getValue().equals(dev.ip)) {
                        cliCommands.add("turbo-ring-v2 2 master");
                    }
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT1":
                    ring2.port1 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()), "interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT2":
                    ring2.port2 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()), "interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGENABLE":
                    coupling.isCouplingEnabled = true;
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGMODE":
                    // Mode codes: "1" is dual-homing, "2" backup, "3" primary; other codes leave
                    // the current mode.
                    switch (metadata.getValue().toString()) {
                        case "1":
                            coupling.couplingMode = "dual-homing";
                            break;
                        case "2":
                            coupling.couplingMode = "backup";
                            break;
                        case "3":
                            coupling.couplingMode = "primary";
                            break;
                    }
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT1":
                    coupling.primaryPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()), "interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT2":
                    coupling.backupPort= CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()), "interface");
                    break;
            }
        }

        cliCommands.addAll(ring1.toCliCommands());
        cliCommands.addAll(ring2.toCliCommands());
        cliCommands.addAll(coupling.toCliCommands());
        // Closes the redundancy block before the mode line is written.
        cliCommands.add("exit");
        cliCommands.add("redundancy mode turbo-ring-v2");

        return cliCommands;
    }
}
