/*
 * Holds one NAT rule as public string fields, which a caller fills in, and turns it into device
 * CLI lines. getCliCommands first calls isFull, and it emits nothing unless the fields that the
 * chosen mode needs are present. When they are, it emits one rule line for the mode and then one
 * enable or disable line for the same index. The isRouter flag only inserts the keyword "lan"
 * after "inside". Only null counts as missing, so an empty string passes every check.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy;

import java.util.Vector;

public class NATPolicy
{
    public boolean enable;
    public String index;
    public String natMode;
    public String natInterface;
    public String protocol;
    public String sourceIp;
    public String sourceIpStart;
    public String sourceIpEnd;
    public String sourcePort;
    public String destIp;
    public String destPort;

    private static final String ONE_TO_ONE_MODE_STRING = "1-1";
    private static final String N_TO_ONE_MODE_STRING = "N-1";
    private static final String PORT_FORWARD_MODE_STRING = "Port Forward";

    /**
     * Needs index in every mode, plus the fields each mode's rule line reads. A natMode matching
     * none of the three strings skips the detail checks, so such a policy with a non-null index
     * returns true.
     */
    private boolean isFull()
    {
        // 1. Common Check
        if (index == null) return false;
        // 2. Detail Check
        if (natMode.equals(ONE_TO_ONE_MODE_STRING)) // 1-1 Mode
        {
            if (natInterface == null) return false;
            if (sourceIpStart == null) return false;
            if (destIp == null) return false;
        }
        else if (natMode.equals(N_TO_ONE_MODE_STRING)) // N-1 Mode
        {
            if (natInterface == null) return false;
            if (sourceIpStart == null) return false;
            if (sourceIpEnd == null) return false;
        }
        else if (natMode.equals(PORT_FORWARD_MODE_STRING)) // Port Forward Mode
        {
            if (natInterface == null) return false;
            if (protocol == null) return false;
            if (sourceIpStart == null) return false;
            if (sourcePort == null) return false;
            if (destPort == null) return false;
        }
        return true;
    }

    public Vector<String> getCliCommands(boolean isRouter)
    {
        Vector<String> cmdVector = new Vector<String>();
        if (isFull())
        {
            if (natMode.equals(ONE_TO_ONE_MODE_STRING)) // 1-1 Mode
            {
                if(isRouter)
                {
                    cmdVector.add("ip nat static inside lan "+sourceIpStart+" outside "+natInterface+" "+destIp+" "+index);
                }else{
                    cmdVector.add("ip nat static inside "+sourceIpStart+" outside "+natInterface+" "+destIp+" "+index);
                }

            }
            else if (natMode.equals(N_TO_ONE_MODE_STRING)) // N-1 Mode
            {
                if(isRouter)
                {
                    cmdVector.add("ip nat dynamic inside lan "+sourceIpStart+" "+sourceIpEnd+" outside "+natInterface+" "+index);
                }else{
                    cmdVector.add("ip nat dynamic inside "+sourceIpStart+" "+sourceIpEnd+" outside "+natInterface+" "+index);
                }
            }
            else if (natMode.equals(PORT_FORWARD_MODE_STRING)) // Port Forward Mode
            {
                if(isRouter) {
                    cmdVector.add("ip nat static " + protocol + " inside lan " + sourceIpStart + " " + sourcePort + " outside " + natInterface + " " + destPort + " " + index );
                }else{
                    cmdVector.add("ip nat static " + protocol + " inside " + sourceIpStart + " " + sourcePort + " outside " + natInterface + " " + destPort + " " + index );
                }
            }
            // The state line always follows the rule line and uses the same index, e.g. "ip nat 2
            // enable".
            if (enable)
                cmdVector.add("ip nat "+index+" enable");
            else
                cmdVector.add("ip nat "+index+" disable");
        }
        return cmdVector;
    }
}
