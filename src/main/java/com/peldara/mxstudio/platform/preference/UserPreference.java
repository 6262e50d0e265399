/*
 * Loads and saves user settings kept as Java properties in one preference file: language, CLI
 * ports and type, telnet timeout and username, HTTP and HTTPS ports, per-device-type search flags
 * and per-network-interface flags. getInstance builds the single instance, whose constructor reads
 * the scalar settings into static fields; the getters and setters then read and change those
 * fields in memory only. The device and interface flag tables are instance fields, filled by
 * rereading the file on each getter call. saveUserPreference writes everything currently held back
 * over the file in one pass.
 */
package com.peldara.mxstudio.platform.preference;

import com.peldara.mxstudio.platform.datafolder.ApplicationRepositoryLocation;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UserPreference {

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain an instance.
     */
    private static UserPreference _instance = null;
    /**
     * Resolved once when the class loads; every read and the save use this same path.
     */
    private static final String PREFERENCE_FILE = ApplicationRepositoryLocation.getFileName(ApplicationRepositoryLocation.PREFERENCE_FILE_LOC);
    private static final String LANGUAGE_DETECTION_PROPERTY = "LANG_DETECTION";
    private static final String LANGUAGE_TYPE_PROPERTY = "LANG_TYPE";
    private static final String TELNET_TIMEOUT = "TELNET_TIMEOUT";
    private static final String TELNET_USERNAME = "TELNET_USERNAME";
    private static final String TELNET_PORT = "TELNET_PORT";
    private static final String SSH_PORT = "SSH_PORT";
    private static final String CLI_TYPE = "CLI_TYPE";
    private static final String HTTP_PORT = "HTTP_PORT";
    private static final String HTTPS_PORT = "HTTPS_PORT";
    private static LanguageSettingDefinitions iLanguageSetting = LanguageSettingDefinitions.MANUAL_SETTING; // 預設語言設定為手動設定
    private static LanguageType iLocaleSetting = LanguageType.ENGLISH;// 預設語言為英文
    /**
     * These defaults hold when the file is unreadable or lacks a key. Being static, values read or
     * set through the instance are shared by the whole class.
     */
    private static int telnet_Port = 23;
    private static int telnet_Timeout = 10000;
    private static String telnet_username = "admin";
    private static int ssh_port = 22;
    /**
     * Chooses the port that getCLIPort() and setCLIPort use: true picks ssh_port, false picks
     * telnet_Port.
     */
    private static boolean secureCLI = false;
    private static int http_port = 80;
    private static int https_port = 443;
    /**
     * Flags per device type name. Created on the first getBroadcastSearchEnabledTable call and
     * kept afterwards, so entries from earlier calls remain.
     */
    Hashtable<String, Boolean> cmdhandlerSearchEnableHashtable;
    /**
     * Flags per interface. The getter fills it with keys without the "NI/" prefix;
     * setNetworkInterfaceEnabledTable stores keys with the prefix.
     */
    Hashtable<String, Boolean> networkInterfaceEnableHashtable;
    /**
     * Copy of the names last passed to getBroadcastSearchEnabledTable; saveUserPreference writes
     * device flags only for these names.
     */
    Vector<String> SUBSupportList;

    /**
     * Rereads the file on each call and scans every key for an exact match with DeviceTypeName.
     * Only the value "1" gives true; any other value, such as "0" or "true", gives false. A name
     * absent from the file, a null name, or an unreadable file gives true, so device types count
     * as enabled by default.
     */
    public Boolean getDeviceTypeIsEnabled(String DeviceTypeName) {
        Properties pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {
            pProperties.load(in);
            Set<String> stringPropertyNames = pProperties.stringPropertyNames();
            Iterator<String> iterator = stringPropertyNames.iterator();
            while (iterator.hasNext()) {
                String propertyName = iterator.next();
                if (propertyName.equals(DeviceTypeName)) {
                    String propertyValue = pProperties.getProperty(propertyName);
                    if (propertyValue != null) {
                        if (propertyValue.equals("1")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

            }
        } catch (IOException ex) {

            // Any IOException, not only a missing file, lands here and falls through to the
            // default of true.
            System.out.println("PREFERENCE File Not Found.");
        }
        return true;
    }

    /**
     * Copies namelist into SUBSupportList. Then, for each file key equal to one of those names, it
     * stores true for "1" and false for any other value. Names missing from the file get no entry,
     * and entries left by earlier calls or by setBroadcastSearchEnabledTable are kept unless
     * overwritten. The live field is returned, so edits the caller makes to it are what
     * saveUserPreference writes.
     */
    public Hashtable<String, Boolean> getBroadcastSearchEnabledTable(Vector<String> namelist) {
        // The copy is a new Vector, so later adds or removes on namelist do not change the saved
        // name list.
        SUBSupportList = (Vector<String>) namelist.clone();
        if (cmdhandlerSearchEnableHashtable == null) {
            cmdhandlerSearchEnableHashtable = new Hashtable();
        }
        Properties pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {
            pProperties.load(in);
            Set<String> stringPropertyNames = pProperties.stringPropertyNames();
            Iterator<String> iterator = stringPropertyNames.iterator();
            while (iterator.hasNext()) {
                String propertyName = iterator.next();
                // Each key is compared with every name; a name listed twice just stores the same
                // entry twice.
                for (String deviceTypeName : SUBSupportList) {
                    if (propertyName.equals(deviceTypeName)) {
                        String propertyValue = pProperties.getProperty(propertyName);
                        if (propertyValue != null) {
                            if (propertyValue.equals("1")) {
                                cmdhandlerSearchEnableHashtable.put(deviceTypeName, true);
                            } else {
                                cmdhandlerSearchEnableHashtable.put(deviceTypeName, false);
                            }
                        }
                    }
                }
            }
        } catch (IOException ex) {

            System.out.println("PREFERENCE File Not Found.");
        }
        return cmdhandlerSearchEnableHashtable;
    }

    /**
     * Builds a fresh table on each call from file keys starting with "NI/", replacing whatever
     * setNetworkInterfaceEnabledTable stored. replace strips every occurrence of "NI/", not only
     * the leading one, so "NI/eth0" becomes "eth0". "1" maps to true and any other value to false;
     * an unreadable file leaves the table empty.
     */
    public Hashtable<String, Boolean> getNetworkInterfaceEnableHashtable() {
        networkInterfaceEnableHashtable = new Hashtable();
        Properties pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {
            pProperties.load(in);
            Set<String> stringPropertyNames = pProperties.stringPropertyNames();
            Iterator<String> iterator = stringPropertyNames.iterator();
            while (iterator.hasNext()) {
                String propertyName = iterator.next();
                if (propertyName.startsWith("NI/")) {
                    String propertyValue = pProperties.getProperty(propertyName);
                    if (propertyValue != null) {
                        if (propertyValue.equals("1")) {
                            networkInterfaceEnableHashtable.put(propertyName.replace("NI/", ""), true);
                        } else {
                            networkInterfaceEnableHashtable.put(propertyName.replace("NI/", ""), false);
                        }
                    }
                }

            }
        } catch (IOException ex) {
            System.out.println("PREFERENCE File Not Found.");
        }
        return networkInterfaceEnableHashtable;
    }

    /**
     * Replaces the interface table with a new one whose keys gain the "NI/" prefix, so "eth0" is
     * stored as "NI/eth0" and "NI/eth0" as "NI/NI/eth0". Nothing reaches the file until
     * saveUserPreference runs.
     */
    public void setNetworkInterfaceEnabledTable(Hashtable<String, Boolean> settingEnableTable) {
        Hashtable<String, Boolean> table = new Hashtable<String, Boolean>();
        Enumeration<String> keys = settingEnableTable.keys();

        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            Object value = settingEnableTable.get(key);
            key = "NI/" + key;
            table.put(key, (Boolean) value);
        }
        networkInterfaceEnableHashtable = table;
    }

    /**
     * Replaces the device table with a shallow copy but leaves SUBSupportList as it is, so only
     * keys among the names from the last getBroadcastSearchEnabledTable call are saved.
     */
    public void setBroadcastSearchEnabledTable(Hashtable<String, Boolean> settingEnableTable) {
        cmdhandlerSearchEnableHashtable =
                (Hashtable<String, Boolean>) settingEnableTable.clone();
    }

    // 開啟Preference檔案，取出"語言設定"的資料
    private UserPreference() {
        // Runs once, through getInstance, and copies each recognised key into the static fields;
        // keys absent from the file leave the defaults in place. This print happens before the
        // file is read, so it shows the default language setting.
        System.out.println(UserPreference.iLanguageSetting);
        Properties pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {
            pProperties.load(in);
            Set<String> stringPropertyNames = pProperties.stringPropertyNames();
            Iterator<String> iterator = stringPropertyNames.iterator();
            // Each key is tested against every known name; at most one branch matches, and
            // unrecognised keys are ignored.
            while (iterator.hasNext()) {
                String propertyName = iterator.next();
                if (propertyName.equals(LANGUAGE_DETECTION_PROPERTY)) {
                    String propertyValue = pProperties.getProperty(propertyName);
                    if (propertyValue != null) {
                        iLanguageSetting = LanguageSettingDefinitions.getEnum(propertyValue);
                    }
                }
                if (propertyName.equals(LANGUAGE_TYPE_PROPERTY)) {
                    String propertyValue = pProperties.getProperty(propertyName);
                    if (propertyValue != null) {
                        iLocaleSetting = LanguageType.getEnum(propertyValue);
                    }
                }
                if (propertyName.equals(TELNET_TIMEOUT)) {
                    String propertyValue = pProperties.getProperty(propertyName);
                    if (propertyValue != null) {
                        // A non-numeric timeout is ignored and keeps the previous value.
                        try {
                            telnet_Timeout = Integer.parseInt(propertyValue);
                        } catch (NumberFormatException ex) {
                        }
                    }
                }
                if (propertyName.equals(TELNET_USERNAME)) {
                    String propertyValue = pProperties.getProperty(propertyName);
                    if (propertyValue != null) {
                        telnet_username = propertyValue;
                    }
                }
                // A non-numeric port is caught by the general catch and the previous value is
                // kept, so "abc" leaves telnet_Port at 23. The SSH port below works the same way.
                if (propertyName.equals(TELNET_PORT)) {
                    String propertyValue;
                    try {
                        propertyValue = pProperties.getProperty(propertyName);
                        if (propertyValue != null) {
                            UserPreference.telnet_Port = Integer.valueOf(propertyValue);
                        }
                    } catch (Exception ex) {
                    }
                }
                if (propertyName.equals(SSH_PORT)) {
                    String propertyValue;
                    try {
                        propertyValue = pProperties.getProperty(propertyName);
                        if (propertyValue != null) {
                            UserPreference.ssh_port = Integer.valueOf(propertyValue);
                        }
                    } catch (Exception ex) {
                    }
                }
                // Only the exact text "false" turns secure CLI off; any other value, such as
                // "FALSE" or "no", turns it on.
                if (propertyName.equals(CLI_TYPE)) {
                    String propertyValue;
                    try {
                        propertyValue = pProperties.getProperty(propertyName);
                        if (propertyValue != null) {
                            if (propertyValue.equals("false")) {
                                secureCLI = false;
                            } else {
                                secureCLI = true;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                // A non-numeric HTTP or HTTPS port resets to 80 or 443 instead of keeping the
                // current value.
                if (propertyName.equals(HTTP_PORT)) {
                    String propertyValue;
                    try {
                        propertyValue = pProperties.getProperty(propertyName);
                        if (propertyValue != null) {
                            UserPreference.http_port = Integer.valueOf(propertyValue);
                        }
                    } catch (Exception ex) {
                        UserPreference.http_port = 80;
                    }
                }
                if (propertyName.equals(HTTPS_PORT)) {
                    String propertyValue;
                    try {
                        propertyValue = pProperties.getProperty(propertyName);
                        if (propertyValue != null) {
                            UserPreference.https_port = Integer.valueOf(propertyValue);
                        }
                    } catch (Exception ex) {
                        UserPreference.https_port = 443;
                    }
                }
            }
        } catch (IOException ex) {
            System.out.println("PREFERENCE File Not Found.");
        }
    }

    /**
     * Being synchronized makes the null check and the creation one step, so concurrent first calls
     * build one instance and read the file once.
     */
    public static synchronized UserPreference getInstance() {
        if (_instance == null) {
            _instance = new UserPreference();
        }
        return _instance;
    }

    // 將 user preference 儲存到 preference file 中
    public boolean saveUserPreference() {
        // Builds a fresh Properties from what is held in memory and overwrites the whole file, so
        // any key not rebuilt here is dropped, such as a device name outside SUBSupportList. ret
        // is never changed, so a write failure returns false, while success returns true from
        // inside the try.
        boolean ret = false;
        Properties preferenceFileProperties = new Properties();
        preferenceFileProperties.setProperty(LANGUAGE_DETECTION_PROPERTY, getLanguageSetting().toString());
        preferenceFileProperties.setProperty(LANGUAGE_TYPE_PROPERTY, LanguageType.getEnum(getLocaleSetting()).toString());
        preferenceFileProperties.setProperty(TELNET_TIMEOUT, Integer.toString(UserPreference.telnet_Timeout));
        preferenceFileProperties.setProperty(TELNET_USERNAME, UserPreference.telnet_username);
        preferenceFileProperties.setProperty(TELNET_PORT, Integer.toString(UserPreference.telnet_Port));
        preferenceFileProperties.setProperty(SSH_PORT, Integer.toString(UserPreference.ssh_port));
        // Written as "true" or "false"; when the file is read back, only "false" selects telnet.
        preferenceFileProperties.setProperty(CLI_TYPE, Boolean.toString(UserPreference.secureCLI));
        preferenceFileProperties.setProperty(HTTP_PORT, Integer.toString(UserPreference.http_port));
        preferenceFileProperties.setProperty(HTTPS_PORT, Integer.toString(UserPreference.https_port));
        // Device keys are written only for names from the last getBroadcastSearchEnabledTable
        // call. Names with no entry in the table are skipped.
        if (cmdhandlerSearchEnableHashtable != null && SUBSupportList != null) {
            for (int i = 0; i < SUBSupportList.size(); i++) {
                if (cmdhandlerSearchEnableHashtable.get(SUBSupportList.get(i)) != null) {
                    if (cmdhandlerSearchEnableHashtable.get(SUBSupportList.get(i))) {
                        preferenceFileProperties.setProperty(SUBSupportList.get(i), "1");
                    } else {
                        preferenceFileProperties.setProperty(SUBSupportList.get(i), "0");
                    }
                }
            }
        }
        if (networkInterfaceEnableHashtable != null) {
            Enumeration<String> keys = networkInterfaceEnableHashtable.keys();

            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                // Keys are written with the "NI/" prefix, added when missing, as for unprefixed
                // keys from the getter.
                String name = key.startsWith("NI/") ? key : "NI/" + key;
                if (networkInterfaceEnableHashtable.get(key)) {
                    preferenceFileProperties.setProperty(name, "1");
                } else {
                    preferenceFileProperties.setProperty(name, "0");
                }
            }
        }
        // FileWriter truncates the file before writing. store always writes a date comment line,
        // and passing null adds no other header.
        try (FileWriter writer = new FileWriter(PREFERENCE_FILE)) {
            preferenceFileProperties.store(writer, null);
            return true;
        } catch (IOException ex) {
            Logger.getLogger(UserPreference.class.getName()).log(Level.SEVERE, null, ex);
            return ret;
        }
    }

    // 取得語言設定
    public LanguageSettingDefinitions getLanguageSetting() {
        return iLanguageSetting;
    }

    // 設定語言
    public void setLanguageSetting(LanguageSettingDefinitions d) {
        iLanguageSetting = d;
    }

    // 取得Locale參數
    public Locale getLocaleSetting() {
        // iLocaleSetting defaults to ENGLISH, so this returns that Locale when no LANG_TYPE key
        // was read.
        return iLocaleSetting.getLocale();
    }

    // 設定Locale參數
    public void setLocalSetting(LanguageType l) {
        iLocaleSetting = l;
    }

    /**
     * With the defaults, this returns 22 when secureCLI is true and 23 otherwise.
     */
    public int getCLIPort() {
        if (secureCLI) {
            return ssh_port;
        } else {
            return telnet_Port;
        }
    }

    /**
     * Only the exact texts "EDR SSH" and "EDS SSH" select ssh_port; any other text selects
     * telnet_Port whatever secureCLI holds. cliType must not be null, because equals is called on
     * it.
     */
    public int getCLIPort(String cliType) {
        if (cliType.equals("EDR SSH")) {
            return ssh_port;
        } else if (cliType.equals("EDS SSH")) {
            return ssh_port;
        } else {
            return telnet_Port;
        }
    }

    /**
     * Writes the port that secureCLI currently selects, so call setCLIType first when changing
     * both. With secureCLI false, setCLIPort(2222) changes telnet_Port.
     */
    public void setCLIPort(int port) {
        if (secureCLI) {
            ssh_port = port;
        } else {
            telnet_Port = port;
        }
    }

    /**
     * Stored with no range check and kept only in memory until saveUserPreference writes it as a
     * plain integer.
     */
    public void setTelentTimeout(int timeout) {
        UserPreference.telnet_Timeout = timeout;
    }

    public int getTelnetTimeout() {
        return UserPreference.telnet_Timeout;
    }

    /**
     * Changes which port getCLIPort() and setCLIPort use from the next call on.
     */
    public void setCLIType(boolean secure) {
        UserPreference.secureCLI = secure;
    }

    public boolean isSecureCLI() {
        return UserPreference.secureCLI;
    }

    /**
     * Like the other port setters, this stores any int without a range check; the value reaches
     * the file only through saveUserPreference.
     */
    public void setTelnetPort(int port) {
        UserPreference.telnet_Port = port;
    }

    public int getTelnetPort() {
        return UserPreference.telnet_Port;
    }

    /**
     * Changes only ssh_port, whatever secureCLI holds, unlike setCLIPort.
     */
    public void setSSHPort(int port) {
        UserPreference.ssh_port = port;
    }

    public int getSSHPort() {
        return UserPreference.ssh_port;
    }

    /**
     * A value stored here survives reload unless the saved text fails to parse, in which case the
     * constructor falls back to 80.
     */
    public void setHTTPPort(int port) {
        UserPreference.http_port = port;
    }

    public int getHTTPPort() {
        return UserPreference.http_port;
    }

    /**
     * A value stored here survives reload unless the saved text fails to parse, in which case the
     * constructor falls back to 443.
     */
    public void setHTTPSPort(int port) {
        UserPreference.https_port = port;
    }

    public int getHTTPSPort() {
        return UserPreference.https_port;
    }
}
