/*
 * Length checks for the PPPoE fields: username and password need 1 to 64 characters, hostname at
 * least one with no upper limit. Example: a 65-character username fails; null input throws
 * NullPointerException.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan;

public class PPPOEValidator {
    
    public static boolean validateUsername(String username) {
        if ((username.length() > 64) || (username.isEmpty())) {
            return false;
        }
        return true;
    }

    public static boolean validatePassword(String password) {
        if ((password.length() > 64) || (password.isEmpty())) {
            return false;
        }
        return true;
    }

    public static boolean validateHostname(String hostname) {
        if (hostname.isEmpty()) {
            return false;
        }
        return true;
    }
    
}
