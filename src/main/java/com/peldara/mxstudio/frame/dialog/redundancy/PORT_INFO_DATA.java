package com.peldara.mxstudio.frame.dialog.redundancy;

/**
 * Interface index and description of a device port.
 */
public class PORT_INFO_DATA {

    /**
     * Set by PortChooserDialog from the last OID arc, always below 129.
     */
    public int if_index;
    public String if_descr;
}
