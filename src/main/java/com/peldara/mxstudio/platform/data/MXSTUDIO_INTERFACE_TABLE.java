/*
 * Holds an interface table as five parallel string lists, one per column, where the same index
 * across all five lists describes one interface.
 */
package com.peldara.mxstudio.platform.data;

import java.util.Vector;

public class MXSTUDIO_INTERFACE_TABLE
{
    public Vector<String> Interface;
    public Vector<String> InterfaceDesc;
    public Vector<String> operStatus;
    public Vector<String> speed;
    public Vector<String> duplex;
    public MXSTUDIO_INTERFACE_TABLE()
    {
        Interface = new Vector<String>();
        InterfaceDesc = new Vector<String>();
        operStatus = new Vector<String>();
        speed = new Vector<String>();
        duplex = new Vector<String>();
    }
}
