/*
 * Derives a fixed set of capability flags for one wireless device from its model name, from remote
 * protocol checks and from the firmware version of the MOXA_IW_DEVICE_T it wraps. The constructor
 * computes every flag once. Most flags come from substring matches of the uppercased model name
 * against the static token lists, and a few come from checkRemoteProtocolVersion. Two final steps
 * then derive the RF count and the AeroMag flags from values set earlier. After construction the
 * class only reports these results through getters; its private setters run only from the
 * constructor.
 */
package com.peldara.mxstudio.iw.ui;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;

public class IWDeviceProp {
    
    /**
     * Matched by enum name as a substring of the model name; NOT_DEFINE is both the first constant
     * and the result when nothing matches.
     */
    public enum COUNTRY_CODE{
        NOT_DEFINE,
        US,
        EU,
        JP,
        CN,
        KR,
        ANZ,
    };

    private final MOXA_IW_DEVICE_T iwDev;
    private String modelName = "";
    private COUNTRY_CODE countryCode = COUNTRY_CODE.NOT_DEFINE;
    private boolean isSupportFull80211A = false;
    private boolean nMode = false;
    private boolean acMode = false;
    private boolean isDualRF = false;
    private boolean isHighPower = false;
    private boolean isOnlyClientMode = false;
    private boolean isOnlyAPMode = false;
    private boolean isNewPlatform = false;
    private boolean isUseBoardSectionName = false;
    private boolean isRCSeries = false;
    private boolean isWAC = false;
    private boolean isSupportIWSetting = false;
    private boolean isMoreChannelWidth = false;
    private boolean isSupportMainAntennaConfig = false;
    /**
     * Defaults to true; the constructor replaces it with a protocol check only for RC-series
     * models.
     */
    private boolean isSupportNewClientBaseRoaming = true;
    private boolean isSupportSecurityWizard = false;
    private boolean isSupportSecurityL2 = false;
    private boolean isSupportIndoorOutdoor = false;
    /**
     * Stays "NOT_SPECIFIED" unless the device supports indoor/outdoor and the protocol checks pick
     * one of the other two entries.
     */
    private String indoorOutdoorType = INDOOR_OUTDOOR_TYPE[0];

    private int rfQuantity = 1;

    /**
     * Entries in these lists are uppercase substrings tested against the uppercased model name, so
     * any token anywhere in the name counts as a match.
     */
    public static String[] NEW_PLATFORM_TYPE_MODEL = { "3131A", "4131A", "1131A", "213", "323", "115", "1137" };
    /**
     * Each entry is "model&minimumVersion&role"; setSupportAeroMag splits on '&' and reads all
     * three fields. These strings are never passed to checkSupportList.
     */
    public static String[] SUPPORT_AEROMAG_MODEL = { "3131A&1.4&server", "1137C&1.0&client", "4131A&1.6&server" };
    public static String[] SUPPORT_DUAL_RF_MODE_MODEL = {"5222", "5232", "6222" , "6232", "6226", "323"};
    public static String[] SUPPORT_IW_SETTING_MODEL = { "1131A", "1137C", "3131A", "4131A", "TAP-213", "TAP-323", "WAC" };
    public static String[] SUPPORT_HIGH_POWER_DEFAULT_TOKEN = { "TAP" };
    public static String[] SUPPORT_FULL_11A_MODEL = { "3121", "4121" };
    public static String[] SUPPORT_SECURITY_MODEL = { "1137C", "3131A", "4131A" };
    public static String[] SUPPORT_AC_MODE_MODEL = { "115" };
    public static String[] USE_BOARD_SECTION_ITEM_MODEL = { "3121-M12", "4121-M12", "3121-RTG", "4121-RTG" };
    /**
     * This list and NOT_SUPPORT_MAIN_ANTENNEA_CONFIG are used negated, so a match turns the
     * feature off.
     */
    public static String[] NOT_SUPPORT_N_MODE_MODEL = { "3121", "4121" , "5222", "6222" };
    public static String[] NOT_SUPPORT_MAIN_ANTENNEA_CONFIG = {"TAP-6226"};
    public static String[] ONLY_SUPPORT_CLIENT_MODE_MODEL = {"1137C"};
    public static String[] ONLY_SUPPORT_AP_MODE_MODEL = {"323"};
    public static String[] MODEL_TOKEN_WAC = { "WAC-" };
    public static String[] MODEL_TOKEN_RC_SERIEL = { "TAP", "RTG", "M12", "RCC", "WAC", "WM" };
    public static String[] INDOOR_OUTDOOR_TYPE = {
            "NOT_SPECIFIED",
            "INDOOR",
            "OUTDOOR",
    };
    
    /**
     * Must be assigned before setSupportAeroMag runs at the end of the constructor, which splits
     * the firmware string on it.
     */
    private final String VERSION_TKN_BUILD;
    

    /**
     * dev, dev.modelname and dev.firmwareVersion must be non-null. The constructor calls
     * toUpperCase on modelname, and on firmwareVersion outside any try block, so a null in either
     * throws out of construction.
     */
    public IWDeviceProp(MOXA_IW_DEVICE_T dev) {
        VERSION_TKN_BUILD = "BUILD";
        iwDev = dev;
        modelName = dev.modelname.toUpperCase();
        countryCode = checkSupportList(COUNTRY_CODE.values());
        isSupportIWSetting = checkSupportList(SUPPORT_IW_SETTING_MODEL);
        isNewPlatform = checkSupportList(NEW_PLATFORM_TYPE_MODEL);
        isOnlyClientMode = checkSupportList(ONLY_SUPPORT_CLIENT_MODE_MODEL);
        isOnlyAPMode = checkSupportList(ONLY_SUPPORT_AP_MODE_MODEL);
        isUseBoardSectionName = checkSupportList(USE_BOARD_SECTION_ITEM_MODEL);
        isHighPower = checkSupportList(SUPPORT_HIGH_POWER_DEFAULT_TOKEN);
        isSupportFull80211A = checkSupportList(SUPPORT_FULL_11A_MODEL);
        nMode = !checkSupportList(NOT_SUPPORT_N_MODE_MODEL);
        acMode = checkSupportList(SUPPORT_AC_MODE_MODEL);
        isDualRF = checkSupportList(SUPPORT_DUAL_RF_MODE_MODEL);
        isWAC = checkSupportList(MODEL_TOKEN_WAC);
        isRCSeries = checkSupportList(MODEL_TOKEN_RC_SERIEL);
        // Uses the same list as isRCSeries, so the two flags are always equal.
        isMoreChannelWidth = checkSupportList(MODEL_TOKEN_RC_SERIEL);
        isSupportMainAntennaConfig = !checkSupportList(NOT_SUPPORT_MAIN_ANTENNEA_CONFIG);
        if (isRCSeries) {
            isSupportNewClientBaseRoaming = iwDev.checkRemoteProtocolVersion(128);
        }
        isSupportSecurityWizard = iwDev.checkRemoteProtocolVersion(8);
        isSupportSecurityL2 = iwDev.checkRemoteProtocolVersion(256);
        isSupportIndoorOutdoor = iwDev.checkSupportIndoorOutdoor();
        // A device that supports the feature gets INDOOR when check 1024 passes and check 512
        // fails, and OUTDOOR when both pass. When check 1024 fails, the type stays NOT_SPECIFIED.
        if(isSupportIndoorOutdoor){
        	if (iwDev.checkRemoteProtocolVersion(1024) &&
        			!iwDev.checkRemoteProtocolVersion(512)) {

        		indoorOutdoorType = INDOOR_OUTDOOR_TYPE[1];

        	}

        	if (iwDev.checkRemoteProtocolVersion(1024) && 
        			iwDev.checkRemoteProtocolVersion(512)) {
        		
        		indoorOutdoorType = INDOOR_OUTDOOR_TYPE[2];
        		
        	}
        }
        
        
        // Both must run last: setRfQuantity reads isWAC and isDualRF, and setSupportAeroMag needs
        // VERSION_TKN_BUILD.
        setRfQuantity();
        setSupportAeroMag();
    }

    public boolean isSupportNewClientBaseRoaming() {
        return isSupportNewClientBaseRoaming;
    }

    /**
     * Returns true on the first token found inside the uppercased name; an empty list gives false.
     */
    public boolean checkSupportList(String modelName, String[] Checklist) {
        for (String tkn : Checklist) {
            if (modelName.toUpperCase().contains(tkn)) {
                return true;
            }
        }
        return false;
    }

    public COUNTRY_CODE getCountryCode() {
        return countryCode;
    }

    public boolean checkSupportList(String[] Checklist) {
        return checkSupportList(modelName, Checklist);
    }

    /**
     * Checks constants in declaration order and returns the first whose name appears in the model
     * name.
     */
    public COUNTRY_CODE checkSupportList(COUNTRY_CODE[] Checklist) {
        for (COUNTRY_CODE tkn : Checklist) {
            if (modelName.toUpperCase().contains(tkn.name())) {
                return tkn;
            }
        }
        return COUNTRY_CODE.NOT_DEFINE;
    }
    
    public boolean isSupportIndoorOutdoor(){
    	return isSupportIndoorOutdoor;
    }
    
    public String getIndoorOutdoorType(){
    	return indoorOutdoorType;
    }

    public boolean isSupportMainAntennaConfig() {
        return isSupportMainAntennaConfig;
    }

    public boolean isSupportIWSetting() {
        return isSupportIWSetting;
    }

    public boolean isBoardOpmodeSectionName() {
        return isUseBoardSectionName;
    }

    public boolean isRCSeries(){
        return isRCSeries;
    }
    
    public boolean isMoreChannelWidth(){
        return isMoreChannelWidth;
    }

    public boolean isWAC(){
        return isWAC;
    }
    
    public boolean isNewPlatform(){
        return isNewPlatform;
    }
    
    /**
     * WAC is tested first, so a model that matches both the WAC and the dual-RF lists gets 0 and
     * not 2.
     */
    private void setRfQuantity(){
        if (isWAC) {
            rfQuantity = 0;
        } else if (isDualRF){
            rfQuantity = 2;
        } else {
            rfQuantity = 1;
        }
    }

    public boolean isSupportNmodeFunction() {
        return nMode;
    }

    public boolean isSupportACmodeFunction() {
        return acMode;
    }

    public boolean isSupportFull80211a() {
        return isSupportFull80211A;
    }

    /**
     * Both flags are reset to false first, so any early return or parse failure leaves the device
     * unsupported.
     */
    private void setSupportAeroMag() {
        String deviceModelName = iwDev.modelname;
        isSupportAeroMag = false;
        isAeroMagCleint = false;
        // Sits outside the try, so a null firmware version throws instead of being caught below.
        String fwVerStrUp = iwDev.firmwareVersion.toUpperCase();

        try {
            float deviceFwVersion = 0;

            // For example "1.4 Build 123" becomes "1.4 BUILD 123", and the part before BUILD
            // parses as 1.4. Without BUILD, "V1.6" has its V replaced by a space and parses as
            // 1.6.
            if (fwVerStrUp.contains(VERSION_TKN_BUILD)) {
                String[] versionStr = fwVerStrUp.split(VERSION_TKN_BUILD);
                deviceFwVersion = Float.valueOf(versionStr[0].trim());
            } else {
                deviceFwVersion = Float.valueOf(fwVerStrUp.toUpperCase().replace('V', ' ').trim());
            }

            for (String tknModel : SUPPORT_AEROMAG_MODEL) {
                String[] tknArr = tknModel.split("&");
                String model = tknArr[0].toUpperCase();
                Float supportVersion = Float.valueOf(tknArr[1].trim());

                // Tested against the raw, case-sensitive model name on the first pass of the loop,
                // so an RTG model returns before any entry is compared.
                if (deviceModelName.contains("RTG")) {
                    return;
                }

                // An entry whose model matches but whose version test fails does not return, so
                // later entries are still tried.
                if (deviceModelName.toUpperCase().contains(model.toUpperCase())) {
                    if (String.valueOf(deviceFwVersion).length() > String.valueOf(supportVersion).length()) {
                        isSupportAeroMag = true; // a longer version string counts as supported
                    } else if (deviceFwVersion >= supportVersion) {
                        isSupportAeroMag = true;
                    }

                    if (isSupportAeroMag) {
                        // Only the third field equal to exactly "client" marks a client; "server"
                        // leaves isAeroMagCleint false.
                        if (tknArr[2].equals("client")) {
                            isAeroMagCleint = true;
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Field initializers run before the constructor body whatever their position in the class, so
     * setSupportAeroMag's results are not overwritten.
     */
    private boolean isSupportAeroMag = false;
    private boolean isAeroMagCleint = false;

    public boolean isSupportAeroMag() {
        return isSupportAeroMag;
    }

    public boolean isAeroMagCleint() {
        return isAeroMagCleint;
    }

    public boolean isSupportSecurityWizard() {
        return isSupportSecurityWizard;
    }

    public boolean isSupportSecurityL2() {
        return isSupportSecurityL2;
    }

    public boolean isOnlyClientMode() {
        return isOnlyClientMode;
    }

    public boolean isOnlyAPMode() {
        return isOnlyAPMode;
    }

    public boolean isDualRF(){
        return isDualRF;
    }
    
    public int getCurrentRfQuantity(){
        return rfQuantity;
    }
    
    public String getModelName(){
        return modelName;
    }
    
    public MOXA_IW_DEVICE_T getiwDev(){
        return iwDev;
    }
}
