/*
 * Maps the two language-setting modes to and from their stored string names, and lists those names
 * in declaration order.
 */
package com.peldara.mxstudio.platform.preference;

import java.util.ArrayList;
import java.util.Vector;

public enum LanguageSettingDefinitions {

    AUTO_DETECTION,
    MANUAL_SETTING;

    /**
     * Chooses by ordinal, so only ordinal 0 gives AUTO_DETECTION and every other constant gives
     * MANUAL_SETTING; reordering the constants changes the result.
     */
    public String getString() {
        switch (this.ordinal()) {
            case 0:
                return "AUTO_DETECTION";
            default:
                return "MANUAL_SETTING";
        }
    }

    /**
     * Matching is case-insensitive; null or any text other than AUTO_DETECTION, such as "auto",
     * falls back to MANUAL_SETTING.
     */
    public static LanguageSettingDefinitions getEnum(String t) {
        if (null == t || !t.equalsIgnoreCase("AUTO_DETECTION")) {
            return LanguageSettingDefinitions.MANUAL_SETTING;
        }
        return LanguageSettingDefinitions.AUTO_DETECTION;
    }

    public static Vector<String> getLanguageSettingDefinitionList() {
        Vector<String> tmp = new Vector<String>();
        for (String curr : GetStringList()) {
            tmp.add(curr);
        }
        return tmp;
    }

    private static ArrayList<String> GetStringList() {
        ArrayList<String> StringList = new ArrayList<String>();
        StringList.add(LanguageSettingDefinitions.AUTO_DETECTION.getString());
        StringList.add(LanguageSettingDefinitions.MANUAL_SETTING.getString());
        return StringList;
    }
}
