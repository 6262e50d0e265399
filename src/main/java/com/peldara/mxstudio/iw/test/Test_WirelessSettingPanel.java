/*
 * Runs a wireless-settings self-test on a background thread. run first applies the panel's
 * settings to the whole device list, then runs the panel's self-test once per device, with a start
 * and end line written to stderr. execOperation runs the same self-test for a single device after
 * storing that device and its progress sink. The panel is cast to EXECUTE_OPERATION_INTERFACE, so
 * a panel that does not implement it causes a ClassCastException.
 */
package com.peldara.mxstudio.iw.test;

import com.peldara.mxstudio.iw.ui.WirelessMultipleSettingsDialog;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;

import java.util.Vector;

public class Test_WirelessSettingPanel extends Thread implements EXECUTE_OPERATION_INTERFACE {

    WirelessMultipleSettingsDialog testPanel;
    MXSTUDIO_IW_SETTING_PANEL contentPanel = null;
    Vector<MXSTUDIO_DEVICE> devlist = null;
    MXSTUDIO_DEVICE currentDev = null;
    EXECUTE_PROGRESS_INTERFACE exeProgress = null;
    
    public Test_WirelessSettingPanel(MXSTUDIO_IW_SETTING_PANEL panel,Vector<MXSTUDIO_DEVICE> list,EXECUTE_PROGRESS_INTERFACE testLogForm)
    {
        contentPanel = panel;
        devlist = list;
        exeProgress = testLogForm;
        
    }

    @Override
    public void run()
    {
        // Settings are applied to every device before any test starts, so each per-device test
        // runs against the new configuration.
        contentPanel.onApplyActionTrigger(devlist);
        
        for(MXSTUDIO_DEVICE dev:devlist)
        {
            System.err.println("[SELF_TEST][SET][CONFIG]"+dev.mac+"TEST START");
            contentPanel.Test_doSelfTest(dev, (EXECUTE_OPERATION_INTERFACE)contentPanel, exeProgress);
            System.err.println("[SELF_TEST][SET][CONFIG]"+dev.mac+"TEST END");
        }
               
    }
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        
        currentDev = dev;
        this.exeProgress = exeProgress;
        
        contentPanel.Test_doSelfTest(currentDev, (EXECUTE_OPERATION_INTERFACE)contentPanel, exeProgress);
        
        // Returns 1 no matter what the self-test did.
        return 1;
    }
    
}
