/*
 * Loads the transmit-rate value for the device's RF type and channel width into the component
 * group. The tag first gets the WLAN section name. Then "txRate#" is replaced by the rate item
 * name with its width suffix, and the panel's section-item lookup turns the tag into the key read
 * from the device.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;

public class TxRateSetValueHandler extends ComponentSetValueHandler {

    public TxRateSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex) {
        super(rfIndex);
    }

    @Override
    public boolean doSetValue(MOXA_IW_DEVICE_T iwDev) {

        if (iwDev == null) {
            return false;
        }

        // Only the emptiness of this name matters: it confirms the device's RF type matched an
        // entry before the rate name is built.
        String rfTypeConfigName = getChannelConfigNameByRfType(iwDev);

        if (rfTypeConfigName.isEmpty()) {
            return false;
        }

        String tag = this.componentGrp.getMetadataTag();

        String wlanSectionName = getWlanSectionName();
        tag = tag.replace("wlanDevWIFI#", wlanSectionName);

        // When no entry in the current RF type map matches, this is empty and the placeholder is
        // simply removed.
        String rftypeName = getRfTypeItemNameWithSuffix(iwDev);
        tag = tag.replace("txRate#", rftypeName);

        // Resolved through MXSTUDIO_IW_SETTING_PANEL rather than the wireless command handler used
        // by the other handlers.
        String section_item = MXSTUDIO_IW_SETTING_PANEL.getSectionItemString(tag);

        if (section_item != null && !section_item.isEmpty()) {

            String configValue = iwDev.getReadConfigValue(section_item);

            return this.componentGrp.setComponmentValue(configValue);
        }

        return false;

    }

    @Override
    public boolean doSetCurrentValue(MOXA_IW_DEVICE_T iwDev) {
        // Always throws, so this handler supports only doSetValue.
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
