/*
 * Called once per chosen port, before the dialog writes into the next row.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

interface PortChooserListener {

    public void NewRowNeeded();
}
