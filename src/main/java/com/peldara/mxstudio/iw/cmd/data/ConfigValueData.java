package com.peldara.mxstudio.iw.cmd.data;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

public class ConfigValueData {

    /**
     * Expiry window in milliseconds; isConfigExpire compares elapsed time against this shared
     * value.
     */
    public static long CONFIG_EXPIRE_TIME = 1000 * 10; //default 10sec.
    public String section_item = "";
    private String value = "";
    private String ConfigErrorStr = "";
    private MOXA_IW_DEVICE_T parentDevice = null;

    public void setParentDevice(MOXA_IW_DEVICE_T dev) {
        this.parentDevice = dev;
    }

    public MOXA_IW_DEVICE_T getParentDevice() {
        return this.parentDevice;
    }

    public String getError() {
        return ConfigErrorStr;
    }

    public void setError(String err) {
        ConfigErrorStr = err;
    }

    public String getValue() {
        return this.value;
    }

    private void setValue(String value) {
        if (metadata != null) {
            metadata.setValue(value);
        }
        this.value = value;
    }

    public MXSTUDIO_METADATA metadata = null;
    /**
     * Starts at creation time, so a new entry counts as fresh for one expiry window.
     */
    public long lastUpdateTime = System.currentTimeMillis();

    public ConfigValueData(MXSTUDIO_METADATA meta, String section_item) {
        metadata = meta;
        this.section_item = section_item;
    }

    /**
     * True only when strictly more than CONFIG_EXPIRE_TIME has passed. For example, with an update
     * at 1000 ms, a check at 11001 is expired and a check at 11000 is not.
     */
    public boolean isConfigExpire() {
        if ((System.currentTimeMillis() - lastUpdateTime) > ConfigValueData.CONFIG_EXPIRE_TIME) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when there is no metadata, but the local value and timestamp are still
     * updated.
     */
    public boolean setConfigValue(String value) {
        this.resetExpireTime();
        setValue(value);

        if (this.metadata == null) {
            return false;
        }
        this.metadata.setValue(value);
        return true;
    }

    public void resetExpireTime() {
        lastUpdateTime = System.currentTimeMillis();
    }
}
