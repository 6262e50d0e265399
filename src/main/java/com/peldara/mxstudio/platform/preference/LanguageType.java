/*
 * Maps the three supported UI languages to and from their string names and Java Locales,
 * defaulting to ENGLISH wherever input is not recognised, and lists the names in declaration
 * order.
 */
package com.peldara.mxstudio.platform.preference;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public enum LanguageType {

    /* this is enum of language type */
    ENGLISH,
    SIMPLIFIED_CHINESE,
    TRADITIONAL_CHINESE;

    /**
     * Chooses by ordinal: 1 and 2 give the Chinese names, and any other ordinal gives ENGLISH.
     */
    public String getString() {
        switch (this.ordinal()) {
            case 1:
                return "SIMPLIFIED_CHINESE";
            case 2:
                return "TRADITIONAL_CHINESE";
            default:
                return "ENGLISH";
        }
    }

    /**
     * Case-insensitive match on the two Chinese names; null or anything else returns ENGLISH.
     */
    public static LanguageType getEnum(String t) {
        if (t != null && t.equalsIgnoreCase("SIMPLIFIED_CHINESE")) {
            return LanguageType.SIMPLIFIED_CHINESE;
        }
        if (t != null && t.equalsIgnoreCase("TRADITIONAL_CHINESE")) {
            return LanguageType.TRADITIONAL_CHINESE;
        }
        return LanguageType.ENGLISH;


    }

    /**
     * Uses exact Locale equality with zh_TW and zh_CN, so a language-only Locale such as zh, or
     * one like zh_HK, maps to ENGLISH.
     */
    public static LanguageType getEnum(Locale l) {
        if (l != null && l.equals(Locale.TRADITIONAL_CHINESE)) {
            return LanguageType.TRADITIONAL_CHINESE;
        }
        if (l != null && l.equals(Locale.SIMPLIFIED_CHINESE)) {
            return LanguageType.SIMPLIFIED_CHINESE;
        }
        return LanguageType.ENGLISH;


    }

    /**
     * Returns a new Locale on each call. The zh_CN and zh_TW values equal the constants tested in
     * getEnum(Locale), and en_US falls to its default, so getEnum(getLocale()) gives back the same
     * constant.
     */
    public Locale getLocale() {
        switch (this) {
            case SIMPLIFIED_CHINESE:
                return new Locale("zh", "CN");
            case TRADITIONAL_CHINESE:
                return new Locale("zh", "TW");
            default:
                return new Locale("en", "US");
        }
    }

    public static Vector<String> getLanguageTypeList() {
        Vector<String> tmp = new Vector<String>();
        for (String curr : GetStringList()) {
            tmp.add(curr);
        }
        return tmp;
    }

    private static ArrayList<String> GetStringList() {
        ArrayList<String> StringList = new ArrayList<String>();
        StringList.add(LanguageType.ENGLISH.getString());
        StringList.add(LanguageType.SIMPLIFIED_CHINESE.getString());
        StringList.add(LanguageType.TRADITIONAL_CHINESE.getString());
        return StringList;
    }
}
