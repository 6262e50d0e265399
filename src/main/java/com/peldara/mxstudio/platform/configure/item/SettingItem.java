/*
 * Pairs a display name with a settings panel: toString returns only the name, the getters and
 * setters replace either part, and cleanDataItems passes the call straight to the panel.
 */
package com.peldara.mxstudio.platform.configure.item;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;

public class SettingItem {
    protected String name;
    protected MXSTUDIO_SETTING_PANEL panel;

    public SettingItem(String name, MXSTUDIO_SETTING_PANEL panel) {
        this.name = name;
        this.panel = panel;
    }

    public void setName(String n) {
        name = n;
    }

    public String getName() {
        return name;
    }

    public void setPnael(MXSTUDIO_SETTING_PANEL p) {
        panel = p;
    }

    public MXSTUDIO_SETTING_PANEL getPnael() {
        return panel;
    }

    /**
     * Throws NullPointerException if the panel was constructed or set as null.
     */
    public void cleanDataItems() {
        panel.cleanDataItems();
    }

    @Override
    public String toString() {
        return name;
    }
}
