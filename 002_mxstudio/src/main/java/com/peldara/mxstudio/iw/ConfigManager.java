/*
 * Holds the tool's settings: timer and timeout constants, config-file key names, feature flags and
 * debug bits as static fields. It also keeps one lazily built instance that loads
 * config.properties from the working directory, a check-box state file under APPDATA and a
 * resource bundle. Loading the class creates the temp folder and two empty .dat files as a side
 * effect of static initialization. Callers read through getConfig and its typed wrappers and
 * change values in memory with the setters. storeConfig or storeCheckBoxConfig then rewrites the
 * whole matching file.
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

	public static final int CMD_EXEC_TIMEOUT = 3000; // ms

	/* delay and period for get device list timer */
	public static final int GET_DEVICE_LIST_DELAY = 5000; // ms
	public static final int GET_DEVICE_LIST_PERIOD = 2000; // ms

	/* delay and period for update db timer */
	public static final int UPDATE_DB_DELAY = 30000; // ms
	/**
	 * 3600000 ms is one hour and 30000 ms is thirty seconds.
	 */
	public static final int UPDATE_DB_PERIOD = 3600000; // ms

	/* delay and period for get associate list timer */
	public static final int GET_ASSOC_LIST_DELAY = 10000; // ms
	public static final int GET_ASSOC_LIST_PERIOD = 20000; // ms

	/* keys of config file */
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
	 * volatile makes the double-checked locking in getInstance publish a fully constructed object
	 * to other threads.
	 */
	private static volatile ConfigManager instance = null;

	/**
	 * A relative name, resolved against the process working directory rather than the temp folder.
	 */
	private static final String CONFIG_PROPERTIES_FILE = "config.properties";
	private static final String RESOURCE_BUNDLE = "com/peldara/mxstudio/iw/rc/systemConfig";

	/* temp file path */
	public static final String TEMP_FILE_PATH = System.getenv("APPDATA") + "\\moxa\\mxconfig\\IW";
	/**
	 * Backslashes make this a Windows path. If APPDATA is unset, concatenation turns the prefix
	 * into the literal text "null".
	 */
	public static final String IW_ENVIRONMENT_FILE = TEMP_FILE_PATH + "\\iw_env.dat";
	public static final String IW_CHECK_BOX_FILE = TEMP_FILE_PATH + "\\iw_check.dat";

	/*
	 * check environment file
	 */
	public static boolean temp_environment_file_exisit = createFileIfNotExisit(IW_ENVIRONMENT_FILE);
	/**
	 * Static initializers run in textual order, so these calls must stay below TEMP_FILE_PATH.
	 * Above it they would see a null path.
	 */
	public static boolean temp_check_box_file_exisit = createFileIfNotExisit(IW_CHECK_BOX_FILE);
	/**
	 * Instance field initializers run before the constructor body, so this object exists when
	 * loadProperties fills it.
	 */
	private Properties checkBoxProps = new Properties();

	public static boolean ENABLE_SYNC_DEVICE_INFO = true;
	public static boolean ENABLE_SYNC_DEVICE_SERV_INFO = true;
	public static boolean ENABLE_SYNC_FORWARD_INFO = true;
	public static boolean ENABLE_SAVE_LABEL = false;

	public static String IW_PROPERTY_YES = "yes";
	public static String IW_PROPERTY_NO = "no";

	public static String IW_PROPERTY_IS_DEVELOP = "com.peldara.iw.isDevelop";
	public static String IW_PROPERTY_IS_DEVELOP_MAIN = "com.peldara.iw.isDevelop.main";
	public static String IW_PROPERTY_IS_LOGIN_USER_NAME = "com.peldara.iw.loginWithUserName";
	public static String IW_PROPERTY_IS_REBOOT_AFTER_UPGRADE = "com.peldara.iw.isRebootAfterUpgrade";
	public static String IW_PROPERTY_IS_REBOOT_AFTER_CONFIG = "com.peldara.iw.isRebootAfterConfig";
	public static String IW_PROPERTY_IS_REBOOT_AFTER_IMPORT = "com.peldara.iw.isRebootAfterImport";
	public static String IW_PROPERTY_IS_ENABLE_CONFIG_CHECKBOX = "com.peldara.iw.isEnableConfigCheckBox";
	public static String IW_PROPERTY_IS_SEARCH_TIMEOUT = "com.peldara.iw.isConfigSearchTimeout";
	public static String IW_PROPERTY_SEARCH_TIMEOUT = "com.peldara.iw.searchTimeOut";
	public static String IW_PROPERTY_IS_SECURITY_WIZARD = "com.peldara.iw.isSecurityWizard";
	
	/* 
	 * used for debug
	 * 1.Config process debug.
	 * 
	 */
	public static int DEBUG_CONFIG_PROCESS_BASED = 0x01;
	/**
	 * DEBUG_CONFIG_PROCESS is 0x01 << 1 = 0x02, which is also the current level.
	 */
	public static int DEBUG_CONFIG_PROCESS = DEBUG_CONFIG_PROCESS_BASED << 1;
	public static int CURRENT_DEBUG_LEVEL = DEBUG_CONFIG_PROCESS;
	
	/**
	 * True when any bit of debugLevel is set in CURRENT_DEBUG_LEVEL. With the level at 0x02,
	 * DEBUG_CONFIG_PROCESS passes and DEBUG_CONFIG_PROCESS_BASED (0x01 & 0x02 = 0) does not.
	 */
	public static boolean isEnableConfigLevel(int debugLevel){
		if( (CURRENT_DEBUG_LEVEL & debugLevel) > 0 ){
			return true;
		}else{
			return false;
		}
		
	}

	public static int DEBUG_MODE = 0;

	/**
	 * Makes sure the shared temp folder exists before touching filePath. Returns true if the file
	 * already exists or was just created. Returns false if the folder can't be made or
	 * createNewFile throws.
	 */
	private static boolean createFileIfNotExisit(String filePath) {
		File tmp_filePath = new File(TEMP_FILE_PATH);

		if (!tmp_filePath.exists()) {
			if (tmp_filePath.mkdirs() == false) {
				System.out.println("[IW]Can not create dir:" + TEMP_FILE_PATH);
				return false;
			}
		}

		File targetFile = new File(filePath);

		if (targetFile.exists()) {
			return true;
		}

		try {
			targetFile.createNewFile();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("[IW]create file failed:" + filePath);
			return false;
		}
	}

	private boolean isEnableCheckBox = false;
	private Properties props = null;
	ResourceBundle systemBundle;

	private ConfigManager() {
		loadProperties();
	}

	/**
	 * Double-checked locking: the unsynchronized null test skips the lock once the instance
	 * exists, and the second test inside the lock stops two threads from both constructing.
	 */
	public static ConfigManager getInstance() {
		if (instance == null) {
			synchronized (ConfigManager.class) {
				if (instance == null) {
					instance = new ConfigManager();
				}
			}
		}
		return instance;
	}

	private boolean isDualRF(String modelName) {
		return true;
	}
	
	/**
	 * A missing config.properties leaves props empty and an unreadable one leaves props null.
	 * getConfig then always returns its default.
	 */
	private void loadProperties() {

		props = new Properties();

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(CONFIG_PROPERTIES_FILE);
			props.load(fis);
		} catch (FileNotFoundException e) {
			props = new Properties();
		} catch (IOException e) {
			props = null;
		} finally {
			closeQuietly(fis);
		}

		// The check-box file is read only if the static step created or found it; otherwise
		// checkBoxProps stays empty. A read failure sets it to null.
		if (temp_check_box_file_exisit) {
			try {
				fis = new FileInputStream(IW_CHECK_BOX_FILE);
				checkBoxProps.load(fis);
			} catch (FileNotFoundException e) {
				checkBoxProps = null;
				e.printStackTrace();
			} catch (IOException e) {
				checkBoxProps = null;
				e.printStackTrace();
			} finally {
				closeQuietly(fis);
			}
		}

		// getBundle throws MissingResourceException if the bundle can't be found, which escapes
		// the constructor and getInstance.
		systemBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);

	}

	private static void closeQuietly(FileInputStream fis) {
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Overwrites filePath with every entry of props_in. Open, write and close errors are printed,
	 * not thrown. The close is still attempted after a write failure.
	 */
	public void storeProperties(Properties props_in, String filePath) {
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
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the in-memory props and fetches systemBundle again. It does not reread props from
	 * disk.
	 */
	public void storeConfig() {
		storeProperties(props, CONFIG_PROPERTIES_FILE);
		systemBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	}


	public static boolean getConfigBool(String key, String defaultValue) {
		// Only the exact, case-sensitive value "yes" is true. The default is a string, so
		// getConfigBool(key, "no") is false when the key is absent.
		return getInstance().getConfig(key, defaultValue).equals(IW_PROPERTY_YES);
	}

	public String getConfig(String key, String defaultValue) {
		if (props == null) {
			System.out.println("[AWK][wirelessCmd]getConfig is null: key=" + key);
			return defaultValue;
		}

		String retValue = props.getProperty(key);

		if (retValue == null) {
			return defaultValue;
		}

		// An empty value present in the file is returned as is, not replaced by the default.
		return retValue;
	}
	
	public String getSystemConfig(String key) {
		
		// getString throws MissingResourceException for an unknown key.
		return systemBundle.getString(key);
	}

	public String getConfig2String(String key) {
		// Returns null for an absent key, with no default.
		return props.getProperty(key);
	}

	/**
	 * Any failure, such as a missing key or a value like "abc", prints the trace and yields
	 * defaultValue. The return in finally always hands back retValue.
	 */
	public static int getConfig2Int(String key, int defaultValue) {
		int retValue = 0;
		try {
			retValue = getInstance().getConfig2Int(key);
		} catch (Exception e) {
			e.printStackTrace();
			retValue = defaultValue;
		} finally {
			return retValue;
		}
	}

	private int getConfig2Int(String key) throws Exception {
		String configString = props.getProperty(key);

		if (configString == null) {
			throw new Exception("Unknown Property");
		}

		// The value must parse as a decimal int, so "3000" gives 3000.
		return Integer.valueOf(configString);
	}

	public void setConfig2Memory(String key, String value) {
		// The change lives only in memory until storeConfig runs.
		props.setProperty(key, value);
	}

	public void setConfig2File(String key, String value) {
		setConfig2Memory(key, value);
		storeConfig();
	}

	/*
	 * check box functions
	 */
	public boolean isCheckBoxConfigChecked(String key) {
		// A key never stored counts as checked. Only the exact value "checked" is true, so the
		// "no" written by setCheckConfig2File reads as false.
		String value = checkBoxProps.getProperty(key);
		if (value == null) {
			return true;
		}
		return value.equals("checked");
	}

	public void storeCheckBoxConfig() {
		storeProperties(checkBoxProps, IW_CHECK_BOX_FILE);
	}

	/**
	 * Stores "checked" or "no", logs any exception from setting it, and then writes the check-box
	 * file whether or not the set succeeded.
	 */
	public void setCheckConfig2File(String key, boolean checked) {
		try {
			if (checkBoxProps == null) {
				int a = 10;
			}
			if (checked) {
				checkBoxProps.setProperty(key, "checked");
			} else {
				checkBoxProps.setProperty(key, "no");
			}
		} catch (Exception e) {

			System.out.println("[exception] key=" + key + ", msg: " + e.toString());
		}
		storeCheckBoxConfig();
	}

	public void setCehckConfig2Memory(String key, String value) {
		// Stores the raw value, which isCheckBoxConfigChecked treats as true only if it equals
		// "checked". Nothing is written until storeCheckBoxConfig.
		checkBoxProps.setProperty(key, value);
	}

	/**
	 * An in-memory flag only; this class neither loads nor saves it.
	 */
	public boolean isEnableCheckBox() {
		return isEnableCheckBox;
	}

	public void setEnableCheckBox(boolean isEnableCheckBox) {
		this.isEnableCheckBox = isEnableCheckBox;
	}

}
