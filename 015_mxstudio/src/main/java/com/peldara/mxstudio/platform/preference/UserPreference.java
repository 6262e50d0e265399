/*
 * Keeps user preferences (language detection mode, language, Telnet timeout and username, and
 * per-name on/off flags) in static fields of a lazily created singleton, loaded from a properties
 * file when getInstance first builds it. Getters and setters change only memory, and
 * saveUserPreference rebuilds the whole file from those values. The per-name flags pass through
 * the instance table, which getBroadcastSearchEnabledTable fills from the file and
 * setBroadcastSearchEnabledTable can replace. getDeviceTypeIsEnabled instead reads the file
 * directly on each call.
 */
package com.peldara.mxstudio.platform.preference;

import com.peldara.mxstudio.platform.datafolder.ApplicationRepositoryLocation;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UserPreference {

    private static UserPreference _instance = null;
    private static final String PREFERENCE_FILE;
    private static final String LANGUAGE_DETECTION_PROPERTY;
    private static final String LANGUAGE_TYPE_PROPERTY;
    private static final String TELNET_TIMEOUT;
    private static final String TELNET_USERNAME;
    /**
     * Defaults come from the static block and the constructor replaces them with file values;
     * being static, every caller sees the same setting.
     */
    private static LanguageSettingDefinitions iLanguageSetting;
    private static LanguageType iLocaleSetting;
    /**
     * Never read from the file nor changed by any method here, so getTelnetPort always returns 23.
     */
    private static int telnet_Port = 23;
    /**
     * Kept in milliseconds; stays 5000 when the file has no TELNET_TIMEOUT key or its value is not
     * an integer.
     */
    private static int telnet_Timeout = 5*1000;//ms
    private static String telnet_username = "admin";
    
    
    /**
     * Maps each name to its enabled flag; created lazily and returned live, not copied, by
     * getBroadcastSearchEnabledTable.
     */
    Hashtable<String, Boolean> cmdhandlerSearchEnableHashtable;

    /**
     * Names whose flags saveUserPreference writes; set only by getBroadcastSearchEnabledTable, so
     * until that runs no flags are saved.
     */
    Vector<String> SUBSupportList;

    /**
     * Reads the file on every call: "1" gives true and any other value false, while a missing key
     * or unreadable file gives true.
     */
    public Boolean getDeviceTypeIsEnabled(String DeviceTypeName) {
        Properties ml = new Properties();

        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {

            ml.load(in);
            Set<String> names = ml.stringPropertyNames();
          
            for (String t : names) {
                if (t.equals(DeviceTypeName)) {
                    String value = ml.getProperty(t);
                    if(value != null)
                        if (value.equals("1")) {
                            return true;
                        } else {
                            return false;
                        }
                }
            }
        } catch (IOException ex) {
            System.out.println("PREFERENCE File Not Found.");
        }
        return true;
    }

    /**
     * Copies namelist as the list of names to save, then sets a flag for each listed name found in
     * the file, "1" as true and anything else as false. Names absent from the file keep any
     * earlier entry in the table.
     */
    public Hashtable<String, Boolean> getBroadcastSearchEnabledTable(Vector<String> namelist) {
        SUBSupportList = (Vector<String>) namelist.clone();
        if (cmdhandlerSearchEnableHashtable == null) {
            cmdhandlerSearchEnableHashtable = new Hashtable<String, Boolean>();
        }

        Properties ml = new Properties();

        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {

            ml.load(in);
            Set<String> names = ml.stringPropertyNames();
            
            for (String t : names) {
                for (String name : SUBSupportList ) {
                    if (t.equals(name)) {
                        String value = ml.getProperty(t);
                        if(value != null){
                            if (value.equals("1")) {
                                cmdhandlerSearchEnableHashtable.put(name, Boolean.TRUE);
                            } else {
                                cmdhandlerSearchEnableHashtable.put(name, Boolean.FALSE);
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

    public void setBroadcastSearchEnabledTable(Hashtable<String, Boolean> settingEnableTable) {
        // Stores a copy, so later edits to the caller's table do not reach the saved flags; the
        // names saved are still those from the last getBroadcastSearchEnabledTable call.
        cmdhandlerSearchEnableHashtable = (Hashtable<String, Boolean>) settingEnableTable.clone();
    }
    
        /* <MARK Telnet>*/
    public String getTelnetUsername(){
        return telnet_username;
    }
    public void setTelnetUsername( String aTelnet_username ){
        telnet_username = aTelnet_username;
    }
    /* </MARK> */

    static {
        // Path of the preferences file that every method here reads or writes.
        PREFERENCE_FILE = ApplicationRepositoryLocation.getFileName(1);
        
        iLanguageSetting = LanguageSettingDefinitions.MANUAL_SETTING;
        iLocaleSetting = LanguageType.ENGLISH;
        LANGUAGE_DETECTION_PROPERTY = new String("LANG_DETECTION");
        LANGUAGE_TYPE_PROPERTY = new String("LANG_TYPE");
        TELNET_TIMEOUT = new String("TELNET_TIMEOUT");
        TELNET_USERNAME = new String("TELNET_USERNAME");
    }

    /**
     * Runs once via getInstance; copies matching keys into the static fields and keeps the
     * defaults for keys missing from the file or for a file that cannot be opened.
     */
    private UserPreference() {
        System.out.println(iLanguageSetting);
        Properties ml = new Properties();

        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE)) {

            ml.load(in);
            Set<String> names = ml.stringPropertyNames();
            for (String t : names) {

                if (t.equals(LANGUAGE_DETECTION_PROPERTY)) {
                    String value = ml.getProperty(t);
                    if(value != null)
                        iLanguageSetting = LanguageSettingDefinitions.getEnum(value);
                }
                if (t.equals(LANGUAGE_TYPE_PROPERTY)) {
                    String value = ml.getProperty(t);
                    if(value != null)
                        iLocaleSetting = LanguageType.getEnum(value);
                }
                if (t.equals(TELNET_TIMEOUT)) {
                    String value = ml.getProperty(t);
                    if(value != null) {
                        try {
                            // A parse failure is ignored, leaving the previous timeout.
                            telnet_Timeout = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                if (t.equals(TELNET_USERNAME)) {
                    String value = ml.getProperty(t);
                    if(value != null)
                        telnet_username = value;
                }
            }

        } catch (IOException ex) {

            System.out.println("PREFERENCE File Not Found.");
        }
    }

    /**
     * Synchronized so concurrent first calls build and load only one instance.
     */
    public static synchronized UserPreference getInstance() {
        if (_instance == null) {
            _instance = new UserPreference();
        }
        return _instance;
    }

    public boolean saveUserPreference() {
        boolean ret = false;

        Properties preferenceFileProperties = new Properties();

        preferenceFileProperties.setProperty(LANGUAGE_DETECTION_PROPERTY, getLanguageSetting().toString());
        // Converts the Locale from getLocaleSetting back to a LanguageType to get its text.
        preferenceFileProperties.setProperty(LANGUAGE_TYPE_PROPERTY, LanguageType.getEnum(getLocaleSetting()).toString());

        preferenceFileProperties.setProperty(TELNET_TIMEOUT, Integer.toString(telnet_Timeout));
        preferenceFileProperties.setProperty(TELNET_USERNAME, telnet_username);
        
        if (cmdhandlerSearchEnableHashtable != null) {
            if (SUBSupportList != null) {
                for (int i = 0; i < SUBSupportList.size(); i++) {
                    // Names with no entry in the table are skipped.
                    if (cmdhandlerSearchEnableHashtable.get(SUBSupportList.get(i)) == null) {
                        continue;
                    }
                    if (cmdhandlerSearchEnableHashtable.get(SUBSupportList.get(i)).booleanValue()) {
                        preferenceFileProperties.setProperty(SUBSupportList.get(i), "1");
                    } else {
                        preferenceFileProperties.setProperty(SUBSupportList.get(i), "0");
                    }
                }
            }
        }

        // FileWriter truncates the file, so any key not set above, such as a flag for a name
        // outside SUBSupportList, is dropped. Returns true on success and false if writing fails.
        try (FileWriter writer = new FileWriter(PREFERENCE_FILE)) {
            preferenceFileProperties.store(writer, null);
            return true;
        } catch (IOException ex) {
            Logger.getLogger(UserPreference.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    public LanguageSettingDefinitions getLanguageSetting() {
        return iLanguageSetting;
    }

    public void setLanguageSetting(LanguageSettingDefinitions d) {
        iLanguageSetting = d;
    }
    public Locale getLocaleSetting() {
        return iLocaleSetting.getLocale();
    }

    public void setLocalSetting(LanguageType l) {
        iLocaleSetting = l;
    }

    public int getTelnetPort() {
        return telnet_Port;
    }
    public void setTelentTimeout(int timeout){
        telnet_Timeout = timeout;
    }
    public int getTelnetTimeout() {
        return telnet_Timeout;
    }
    
}
