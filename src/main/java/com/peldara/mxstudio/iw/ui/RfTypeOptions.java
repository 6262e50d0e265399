/*
 * Bundles the 5G, N-mode and AC-mode flags that RfReferenceData copies into its own fields.
 */
package com.peldara.mxstudio.iw.ui;

class RfTypeOptions {

    public boolean isNmode = false;
    public boolean isACmode = false;
    public boolean is5G = false;

    RfTypeOptions(boolean is5G, boolean isNmode, boolean isACmode) {
        this.is5G = is5G;
        this.isNmode = isNmode;
        this.isACmode = isACmode;
    }

}
