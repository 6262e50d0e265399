package com.peldara.mxstudio.platform.tool;

/**
 * Checks IPv4 addresses typed by the user.
 */
public class IPCheckTool {

    /**
     * True when ip is a dotted-decimal IPv4 address: four decimal fields of 0..255, nothing else.
     */
    public static boolean validate(String ip) {
        if (ip == null) {
            return false;
        }
        String[] fields = ip.split("\\.", -1);
        if (fields.length != 4) {
            return false;
        }
        for (String field : fields) {
            if (field.length() == 0 || field.length() > 3) {
                return false;
            }
            for (int i = 0; i < field.length(); i++) {
                if (!Character.isDigit(field.charAt(i)) || field.charAt(i) > '9') {
                    return false;
                }
            }
            if (Integer.parseInt(field) > 255) {
                return false;
            }
        }
        return true;
    }
}
