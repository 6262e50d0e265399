/*
 * Holds the program's settings in one shared instance. The instance loads key/value pairs from a
 * config file in the working directory, or from a debug template when run from an IDE path. It
 * also loads saved check box states from a file under the user's application data folder, plus a
 * resource bundle. Static helpers go through getInstance and fall back to a caller's default when
 * a key is missing or unreadable. Loading the class creates the data folder and two empty files,
 * then the static block builds the instance to work out the debug bit mask. Changes made in memory
 * persist only when storeConfig or storeCheckBoxConfig rewrites the whole file.
 */
package com.peldara.mxstudio.iw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

public class ConfigManager {
    public static final int      CMD_EXEC_TIMEOUT                    = 3000;

    public static final int      GET_DEVICE_LIST_DELAY               = 5000;
    public static final int      GET_DEVICE_LIST_PERIOD              = 2000;

    public static final int      UPDATE_DB_DELAY                     = 30000;
    public static final int      UPDATE_DB_PERIOD                    = 3600000;

    public static final int      GET_ASSOC_LIST_DELAY                = 10000;
    public static final int      GET_ASSOC_LIST_PERIOD               = 20000;

    public static final String DEFAULT_PASSWORD_KEY = "DEFAULT_PASSWORD";
    public static final String SEND_DISCOVER_INTERVAL_KEY = "SEND_DISCOVER_INTERVAL"; 
    public static final String CMD_EXEC_TIMEOUT_KEY = "CMD_EXEC_TIMEOUT"; 
    public static final String GET_DEVICE_LIST_DELAY_KEY = "GET_DEVICE_LIST_DELAY"; 
    public static final String GET_DEVICE_LIST_PERIOD_KEY = "GET_DEVICE_LIST_PERIOD"; 
    public static final String UPDATE_DB_DELAY_KEY = "UPDATE_DB_DELAY"; 
    public static final String UPDATE_DB_PERIOD_KEY = "UPDATE_DB_PERIOD";
    public static final String GET_ASSOC_LIST_DELAY_KEY = "GET_ASSOC_LIST_DELAY";
    public static final String GET_ASSOC_LIST_PERIOD_KEY = "GET_ASSOC_LIST_PERIOD";
    
    public static final String ENABLE_SUSPEND_KEY = "ENABLE_SUSPEND";
    public static final String SUSPEND_START_HR_KEY = "SUSPEND_START_HR";
    public static final String SUSPEND_START_MIN_KEY = "SUSPEND_START_MIN";
    public static final String SUSPEND_END_HR_KEY = "SUSPEND_END_HR";
    public static final String SUSPEND_END_MIN_KEY = "SUSPEND_END_MIN";


    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile ConfigManager instance  = null;
    private static final String  CONFIG_PROPERTIES_FILE = "config.properties";
    private static final String  CONFIG_PROPERTIES_FILE_DEBUG = "config_debug_template.properties";
    private static final String  RESOURCE_BUNDLE = "com/peldara/mxstudio/iw/rc/systemConfig"; 
    /**
     * Built from the APPDATA environment variable with backslash separators, so the folder and
     * both data files follow Windows path rules.
     */
    public static final String TEMP_FILE_PATH = System.getenv( "APPDATA" ) + "\\moxa\\mxconfig\\IW"; 
    public static final String IW_ENVIRONMENT_FILE = TEMP_FILE_PATH + "\\iw_env.dat";
    public static final String IW_CHECK_BOX_FILE = TEMP_FILE_PATH + "\\iw_check.dat";
    /**
     * Runs at class load, creating the folder and an empty file if absent. Each flag records
     * whether that worked. These fields must stay above the static block, because the constructor
     * it triggers reads temp_check_box_file_exisit.
     */
    public static boolean temp_environment_file_exisit = createFileIfNotExisit(IW_ENVIRONMENT_FILE);
    public static boolean temp_check_box_file_exisit = createFileIfNotExisit(IW_CHECK_BOX_FILE);

    /**
     * Saved check box states; it becomes null if the file read fails, and the check box methods
     * below handle that case.
     */
    private Properties           checkBoxProps = new Properties();
    
    public static boolean ENABLE_SYNC_DEVICE_INFO = true;
    public static boolean ENABLE_SYNC_DEVICE_SERV_INFO = true;
    public static boolean ENABLE_SYNC_FORWARD_INFO = true;
    public static boolean ENABLE_SAVE_LABEL = false;
    /**
     * True when the working directory path contains "MXStudioUI". It chooses the debug template
     * over config.properties for both loading and storing.
     */
    public static boolean IS_IN_IDE_PATH = System.getProperty( "user.dir" ).contains( "MXStudioUI");
    public static String IW_PROPERTY_YES = "yes";
    public static String IW_PROPERTY_NO = "no";


    public static String IW_PROPERTY_IS_DEVELOP = "com.peldara.iw.isDevelop";
    public static String IW_PROPERTY_IS_SEND_CONFIG_SET = "com.peldara.iw.send.config.set";
    public static String IW_PROPERTY_IS_SIMU_DEVICE = "com.peldara.iw.isSimuDevices";
    public static String IW_PROPERTY_IS_DEVELOP_MAIN = "com.peldara.iw.isDevelop.main";
    public static String IW_PROPERTY_IS_AUTO_UPGRADAE_MAIN = "com.peldara.iw.autoExecUpgradeFirmware";
    public static String IW_PROPERTY_CUSTOM_VERSION_NUM = "com.peldara.iw.custom.main.version";
    public static String IW_PROPERTY_IS_LOGIN_USER_NAME = "com.peldara.iw.loginWithUserName";
    public static String IW_PROPERTY_IS_REBOOT_AFTER_UPGRADE = "com.peldara.iw.isRebootAfterUpgrade";
    public static String IW_PROPERTY_IS_REBOOT_AFTER_CONFIG = "com.peldara.iw.isRebootAfterConfig";
    public static String IW_PROPERTY_IS_DO_RECOVER_AFTER_CONFIG = "com.peldara.iw.isDoConfigFailRecover";
    public static String IW_PROPERTY_IS_REBOOT_AFTER_IMPORT = "com.peldara.iw.isRebootAfterImport";
    public static String IW_PROPERTY_IS_ENABLE_CONFIG_CHECKBOX = "com.peldara.iw.isEnableConfigCheckBox";
    public static String IW_PROPERTY_IS_SEARCH_TIMEOUT = "com.peldara.iw.isConfigSearchTimeout";
    public static String IW_PROPERTY_SEARCH_TIMEOUT = "com.peldara.iw.searchTimeOut";
    public static String IW_PROPERTY_IS_SECURITY_WIZARD = "com.peldara.iw.isSecurityWizard";
    public static String IW_PROPERTY_IS_SUPPORT_AEROMAG_ENABLE = "com.peldara.iw.aeroMag.isSupported";
    public static String IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG = "com.peldara.iw.aeroMag.isfake.config";
    public static String IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG_KEY = "com.peldara.iw.aeroMag.fake.config.key";
    public static String IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG_VALUE = "com.peldara.iw.aeroMag.fake.config.value";
    
    public static String IW_PROPERTY_IS_LOAD_CHECKBOX_STATUS = "com.peldara.iw.isLoadCheckBoxStatus";
    public static String ENABLE_WIRELESS_SELF_TEST = "com.peldara.iw.isEnableWifiSelfTest";
    public static String WIRELESS_SELF_TEST_IGNORE_FAIL_DIALOG = "com.peldara.iw.isSelfTestIgnoreShowDialog";
    public static String CUSTOM_SUPPORT_WIRELESS_SETTING_MODEL = "com.peldara.iw.supportWirelessSetting";
        
    public static String IW_PROPERTY_DEBUG_PTINT_FLAG  = "com.peldara.iw.debugPrintFlag";
    
    /**
     * Each level is one bit: 1, 2, 4, 8 and 16. Several can be combined in CURRENT_DEBUG_LEVEL and
     * tested with isEnableConfigLevel.
     */
    public static int DEBUG_CONFIG_PROCESS_BASED = 1;
    public static int DEBUG_CONFIG_PROCESS =  DEBUG_CONFIG_PROCESS_BASED<<1;
    public static int DEBUG_AEROMAG_CONFIG_PROCESS =  DEBUG_CONFIG_PROCESS_BASED<<2;
    public static int DEBUG_IGNORE_CONFIG_EXCEPTION =  DEBUG_CONFIG_PROCESS_BASED <<3;
    public static int DEBUG_IGNORE_CONFIG_WITH_EAP_USER =  DEBUG_CONFIG_PROCESS_BASED <<4;
    
    /**
     * Overwritten by the static block below, so the literal here is never the value seen after
     * class load.
     */
    public static int CURRENT_DEBUG_LEVEL = 0x0000;
    public static int DEFAULT_DEBUG_LEVEL = 0x0000;
    
    static{
        // This is the first getInstance call, so every static field the constructor reads must be
        // declared above. Development mode sets all eight low bits. Otherwise the mask is parsed
        // as a decimal int, for example "6" enables 2 and 4, and a missing or non-numeric value
        // gives 0.
        boolean debug = getConfigBool(IW_PROPERTY_IS_DEVELOP, IW_PROPERTY_NO);
        if(debug){
            CURRENT_DEBUG_LEVEL = 0xFF;
        }else{
            CURRENT_DEBUG_LEVEL = getConfig2Int(IW_PROPERTY_DEBUG_PTINT_FLAG,DEFAULT_DEBUG_LEVEL);
        }
    }
    
    public static int DEBUG_MODE = 0;
    
    public static boolean isEnableConfigLevel(int level){
        // Any shared bit counts. With mask 6, level 4 gives 6 & 4 = 4, so true, while level 8
        // gives 0, so false. Level 0 is always false.
        if( (CURRENT_DEBUG_LEVEL & level )> 0){
            return true;
        }
        
        return false;
    }
    
    /**
     * Makes the whole folder tree first, then the file. It returns true if the file already exists
     * or was created, and false if the folder cannot be made or creation throws.
     */
    private static boolean createFileIfNotExisit(String filePath){
        File tmp_filePath = new File(TEMP_FILE_PATH);
        if(!tmp_filePath.exists()){
            if(!tmp_filePath.mkdirs()){
                System.out.println("[IW]Can not create dir:"+TEMP_FILE_PATH);
                return false;
            }
        }
        File targetFile = new File(filePath);
        if(targetFile.exists()){
            return true;
        }
        try {
            targetFile.createNewFile();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("[IW]create file failed:" + filePath);
        }
        return false;
    }
    
    
    
    
    
 
    private boolean              isEnableCheckBox  = false;

    private Properties           props             = null;
    ResourceBundle systemBundle  ;
    
    
    /**
     * Private so getInstance is the only way to build one; all file reading happens here, once.
     */
    private ConfigManager() {
        loadProperties();
    }
    
    public static ConfigManager getInstance() {
        if (null == instance) {
            synchronized (ConfigManager.class) {
                if (null == instance) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private boolean isDualRF(String modelName){
        return true;
        
    }
    /**
     * The file names are relative, so they resolve against the working directory. If the file is
     * missing, props stays empty; if it is unreadable, props becomes null. getConfig then returns
     * defaults.
     */
    private void loadProperties() {
        props = new Properties();
        
        FileInputStream fis = null;
        try {
            if(IS_IN_IDE_PATH){
                fis = new FileInputStream( CONFIG_PROPERTIES_FILE_DEBUG );
            }else{
                fis = new FileInputStream( CONFIG_PROPERTIES_FILE );
            }
            props.load( fis );
        } catch (FileNotFoundException e) {
            props = new Properties();
        } catch (IOException e) {
            props = null;
        } finally {
            closeQuietly(fis);
        }
        // Read only when the file exists or was created at class load. On a read failure
        // checkBoxProps becomes null, which isCheckBoxConfigChecked treats as every box checked.
        if(temp_check_box_file_exisit) {
            try {
                fis = new FileInputStream( IW_CHECK_BOX_FILE );
                checkBoxProps.load( fis );
            } catch(FileNotFoundException e) {
                checkBoxProps = null;
                e.printStackTrace();
            } catch(IOException e) {
                checkBoxProps = null;
                e.printStackTrace();
            } finally {
                closeQuietly(fis);
            }
        }
        
        // getBundle throws MissingResourceException if the bundle is absent, which would make
        // construction fail.
        systemBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
        

    }

    private static void closeQuietly(FileInputStream fis){
        if(fis != null){
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for null props, for example after an unreadable config file. It replaces the
     * whole file with every entry, and errors are only printed. Close runs in its own try so a
     * failed store still releases the stream.
     */
    public void storeProperties(Properties props_in,String filePath){
        if(props_in == null){
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            props_in.store(out, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if(out != null){
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes to the same relative file loadProperties chose, so it depends on the working
     * directory staying the same.
     */
    public void storeConfig(){
        if(IS_IN_IDE_PATH){
            storeProperties(props,CONFIG_PROPERTIES_FILE_DEBUG);
        }else{
            storeProperties(props,CONFIG_PROPERTIES_FILE);
        }
        systemBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
    }

    
    public static boolean getConfigBool( String key, String defaultValue ) {
        // Matches "yes" exactly and case-sensitively, so "YES" or "true" read as false.
        // defaultValue must not be null when the key may be missing, since the result is
        // dereferenced.
        return getInstance().getConfig( key,defaultValue ).equals( IW_PROPERTY_YES);
    }
    
    public static String getConfigString( String key, String defaultValue ) {
        return getInstance().getConfig( key,defaultValue );
    }
    
    public String getConfig( String key,String defaultValue ) {

        // props is null only after an unreadable config file; every lookup then logs and returns
        // the default.
        if (null == props ) {
            System.out.println("[AWK][wirelessCmd]getConfig is null: key="+key);
            return defaultValue;
        }
        
        String retValue = props.getProperty( key );
        if(retValue == null){
            return defaultValue;
        }
        return retValue;
    }
    
    public String getSystemConfig( String key ) {
        // ResourceBundle.getString throws MissingResourceException for an unknown key, and there
        // is no default here.
        return systemBundle.getString( key );
    }
    
    
 
    public String getConfig2String(String key ) {    
        // Returns null for a missing key rather than a default.
        return props.getProperty( key );
    }
    
    /**
     * Any failure falls back to defaultValue: a missing key, text such as "2s" that
     * Integer.parseInt rejects, or a null props. For example, "2000" returns 2000.
     */
    public static int getConfig2Int(String key,int defaultValue ) {    
        int retValue = 0;
        try {
            retValue = getInstance().getConfig2Int( key );
        } catch (Exception e) {
            e.printStackTrace();
            retValue = defaultValue;
        }finally {
            return retValue;
        }
    }
    
    private int getConfig2Int(String key ) throws Exception{
        String configString = props.getProperty( key );
        if(configString == null){
            throw new Exception( "Unknown Property" );
        }
        return Integer.parseInt( configString );
    }


    
    public void setConfig2Memory(String key, String value) {
        // Changes only the in-memory copy; nothing reaches disk until storeConfig runs.
        props.setProperty( key, value );
    }
    
    /**
     * Saves the whole property set, not just this key, so any other in-memory changes are written
     * too.
     */
    public void setConfig2File(String key, String value){

        setConfig2Memory( key, value );
        storeConfig();
    }

    /**
     * Missing states default to checked. Only the exact value "checked" counts as checked, so the
     * stored "no" or any other text reads as unchecked.
     */
    public boolean isCheckBoxConfigChecked(String key ){
        if (checkBoxProps == null) {
            return true;
        }
        String value = checkBoxProps.getProperty( key );
        if(value == null){
            return true;
        }
        return value.equals("checked");
    }
    
    public void storeCheckBoxConfig(){
        storeProperties(checkBoxProps,IW_CHECK_BOX_FILE);
    }

    public void setCheckConfig2File( String key, boolean checked ) {
        try {
            // Replaces a set lost to a failed read, so the next write creates the file anew with
            // only the keys set since then.
            if(checkBoxProps == null) {
                checkBoxProps = new Properties();
            }
            if(checked) {
                checkBoxProps.setProperty( key, "checked" );
            } else {
                checkBoxProps.setProperty( key, "no" );
            }
        } catch(Exception e) {
            System.out.println("[exception] key="+key+", msg: "+e.toString());
        }
        
        storeCheckBoxConfig();
    }
    
    
    public void setCehckConfig2Memory(String key, String value) {
        // Stores the raw value; only "checked" will later read back as checked.
        checkBoxProps.setProperty( key, value );
    }

    /**
     * In-memory flag only, false for each new instance and never written to either file.
     */
    public boolean isEnableCheckBox() {
        return isEnableCheckBox;
    }

    public void setEnableCheckBox( boolean isEnableCheckBox ) {
        this.isEnableCheckBox = isEnableCheckBox;
    }


    
}
