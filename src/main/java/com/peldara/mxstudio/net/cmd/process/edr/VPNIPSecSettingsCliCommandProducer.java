/*
 * Translates VPN IPsec metadata into CLI lines inside a configure and exit block, in the same
 * order as the metadata list. Six global flags each map to one fixed line, chosen between an
 * enabled form and a "no" form. A name list produces one topple line per IPsec connection name.
 * The IPsec table adds each connection's own command list unchanged.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec.VPNIPSecSetting_CLI;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class VPNIPSecSettingsCliCommandProducer implements CliCommandProducerInterface {

    /**
     * Each flag has an enabled constant and a disabled constant, and the disabled one is the
     * enabled text prefixed with "no ".
     */
    private final static String IPSEC_GLOBAL_ENABLED =	"ipsec all-connect";
    private final static String IPSEC_GLOBAL_DISABLED=	"no ipsec all-connect";
    private final static String IPSEC_NATT_ENABLED =	"ipsec nat-t";
    private final static String IPSEC_NATT_DISABLED =	"no ipsec nat-t";
    private final static String IPSEC_LOG_ENABLED =	"logging ipsec";
    private final static String IPSEC_LOG_DISABLED =	"no logging ipsec";
    private final static String IPSEC_LOG_FLASH_ENABLED =	"logging ipsec flash";
    private final static String IPSEC_LOG_FLASH_DISABLED = "no logging ipsec flash";
    private final static String IPSEC_LOG_SYSLOG_ENABLED =	"logging ipsec syslog";
    private final static String IPSEC_LOG_SYSLOG_DISABLED =	"no logging ipsec syslog";
    private final static String IPSEC_LOG_TRAP_ENABLED =	"logging ipsec trap";
    private final static String IPSEC_LOG_TRAP_DISABLED =	"no logging ipsec trap";

    /**
     * The connection name completes this prefix, so "tunnel1" gives "topple ipsec_tunnel1".
     */
    private final static String IPSEC_TOPPLE_IPSEC_NAME = "topple ipsec_";

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {

        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");

        for(MXSTUDIO_METADATA metadata : metadataList){
            // Lines follow list order, so placing the topple-name tag before the table tag puts
            // the topple lines ahead of the connection commands.
            switch (metadata.getTag()){
                case "NET.EDR.VPN.GLOBAL.ENABLE":
                    cliCommands.add(createGlocalVPNIPSec_ConnectionEanbleCommand(metadata));
                    break;
                case "NET.EDR.VPN.GLOBAL.IPSECNATT":
                    cliCommands.add(createGlocalVPN_NATTEanbleCommand(metadata));
                    break;
                case "NET.EDR.VPN.LOG.ENABLE":
                    cliCommands.add(createVPNGlobalLogEnableCommand(metadata));
                    break;
                case "NET.EDR.VPN.FLASH.LOG.ENABLE":
                    cliCommands.add(createVPNFlashLogEnableCommand(metadata));
                    break;
                case "NET.EDR.VPN.SYSLOG.LOG.ENABLE":
                    cliCommands.add(createVPNSyslogLogEnableCommand(metadata));
                    break;
                case "NET.EDR.VPN.TRAP.LOG.ENABLE":
                    cliCommands.add(createVPNTrapLogEnableCommand(metadata));
                    break;
                case "NET.EDR.VPN.TOPPLE.VPN.NAME":
                    createTopple_VPN_ipSec_Command(cliCommands, metadata);
                    break;
                case "NET.EDR.VPN.IPSEC.TABLEALL":
                    // This cast is unchecked: a value that is not a Vector fails here with
                    // ClassCastException, while wrong element types fail only when the loop reads
                    // them.
                    Vector<VPNIPSecSetting_CLI> ipSecTable = (Vector<VPNIPSecSetting_CLI>)metadata.getValue();
                    for ( VPNIPSecSetting_CLI ipSec_CLI : ipSecTable){
                        cliCommands.addAll(ipSec_CLI.getCliCommands());
                    }
                    break;
                default:
                    break;
            }
        }

        cliCommands.add("exit");

        return cliCommands;
    }

    private String createGlocalVPNIPSec_ConnectionEanbleCommand(MXSTUDIO_METADATA metadata){
        // equals(true) compares with Boolean.TRUE, so only a Boolean true selects the enabled
        // form. The string "true" or any other value picks the disabled form, and a null value
        // throws NullPointerException. The five methods below follow the same rule.
        if (metadata.getValue().equals(true)){
            return IPSEC_GLOBAL_ENABLED;
        }
        return IPSEC_GLOBAL_DISABLED;
    }

    private String createGlocalVPN_NATTEanbleCommand(MXSTUDIO_METADATA metadata){
        if (metadata.getValue().equals(true)){
            return IPSEC_NATT_ENABLED;
        }
        return IPSEC_NATT_DISABLED;
    }

    private String createVPNGlobalLogEnableCommand(MXSTUDIO_METADATA metadata){
        if (metadata.getValue().equals(true)){
            return IPSEC_LOG_ENABLED;
        }
        return IPSEC_LOG_DISABLED;
    }

    private String createVPNFlashLogEnableCommand(MXSTUDIO_METADATA metadata){
        if (metadata.getValue().equals(true)){
            return IPSEC_LOG_FLASH_ENABLED;
        }
        return IPSEC_LOG_FLASH_DISABLED;
    }

    private String createVPNSyslogLogEnableCommand(MXSTUDIO_METADATA metadata){
        if (metadata.getValue().equals(true)){
            return IPSEC_LOG_SYSLOG_ENABLED;
        }
        return IPSEC_LOG_SYSLOG_DISABLED;
    }

    private String createVPNTrapLogEnableCommand(MXSTUDIO_METADATA metadata){
        if (metadata.getValue().equals(true)){
            return IPSEC_LOG_TRAP_ENABLED;
        }
        return IPSEC_LOG_TRAP_DISABLED;
    }

    private void createTopple_VPN_ipSec_Command(Vector<String> cliCommands, MXSTUDIO_METADATA metadata){
        // An empty list adds no lines.
        Vector<String> delete_name = (Vector<String>)metadata.getValue();
        for (String del_name : delete_name){
            cliCommands.add(IPSEC_TOPPLE_IPSEC_NAME + del_name);
        }
    }

}
