/*
 * Pairs one metadata item with a multi-rows flag; both are set only in the constructor and are
 * read back through the two getters.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

class MULTIROWS_MXSTUDIO_METADATA {

    private MXSTUDIO_METADATA mdata = null;
    private boolean multiRows = false;

    public MULTIROWS_MXSTUDIO_METADATA(MXSTUDIO_METADATA mdata, boolean multiRows) {
        this.mdata = mdata;
        this.multiRows = multiRows;
    }

    public boolean isMultiRows() {
        return multiRows;
    }

    public MXSTUDIO_METADATA getMXSTUDIO_METADATA() {
        return mdata;
    }
}
