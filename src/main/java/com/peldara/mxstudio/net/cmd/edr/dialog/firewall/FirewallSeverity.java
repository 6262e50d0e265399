/*
 * Holds the display labels for syslog severity levels 0 to 7 plus a Disable choice, and maps a
 * label back to its level number.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

public class FirewallSeverity {

    public final static String SEVERITY_DISABLE_STRING = "Disable";
    public final static String SEVERITY_EMERGENCY_STRING = "<0> Emergency";
    public final static String SEVERITY_ALERT_STRING = "<1> Alert";
    public final static String SEVERITY_CRITICAL_STRING = "<2> Critical";
    public final static String SEVERITY_ERROR_STRING = "<3> Error";
    public final static String SEVERITY_WARNING_STRING = "<4> Warning";
    public final static String SEVERITY_NOTICE_STRING = "<5> Notice";
    public final static String SEVERITY_INFORMATIONAL_STRING = "<6> Informational";
    public final static String SEVERITY_DEBUG_STRING = "<7> Debug";

    /**
     * Ordered so that each label's array index equals its level, which is the value
     * getSeverityIndex returns. Disable is not in the array.
     */
    public final static String[] severityStrings = {
        SEVERITY_EMERGENCY_STRING, SEVERITY_ALERT_STRING, SEVERITY_CRITICAL_STRING,
        SEVERITY_ERROR_STRING, SEVERITY_WARNING_STRING, SEVERITY_NOTICE_STRING,
        SEVERITY_INFORMATIONAL_STRING, SEVERITY_DEBUG_STRING
    };

    /**
     * Matches by exact string equality. For example, "<4> Warning" gives 4, but "Warning" alone
     * falls to the default and gives -1, as Disable does. A null argument makes the string switch
     * throw NullPointerException.
     */
    public static int getSeverityIndex(String severityString) {
        switch (severityString) {
            case SEVERITY_EMERGENCY_STRING:
                return 0;
            case SEVERITY_ALERT_STRING:
                return 1;
            case SEVERITY_CRITICAL_STRING:
                return 2;
            case SEVERITY_ERROR_STRING:
                return 3;
            case SEVERITY_WARNING_STRING:
                return 4;
            case SEVERITY_NOTICE_STRING:
                return 5;
            case SEVERITY_INFORMATIONAL_STRING:
                return 6;
            case SEVERITY_DEBUG_STRING:
                return 7;
            case SEVERITY_DISABLE_STRING:
            default:
                return -1;
        }
    }

}
