/*
 * Orders MXSTUDIO_DEVICE records by one key chosen when the sorter is built: MAC, model, serial,
 * IP, name or location. Each key except IP is compared with String.compareTo; IP compares the long
 * values returned by IPDataTool.IPv4StrinToLong. The sign is flipped while descending is true.
 * toString gives a localized label for the same key from a shared mainframe bundle.
 */
package com.peldara.mxstudio.frame.dialog.network;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPDataTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Comparator;
import java.util.ResourceBundle;

public class OrderOfDeviceSorter implements Comparator<MXSTUDIO_DEVICE>{
    public static final int SORT_BY_MAC = 0;
    public static final int SORT_BY_MODEL = 1;
    public static final int SORT_BY_SERIAL = 2;
    public static final int SORT_BY_IP = 3;
    public static final int SORT_BY_NAME = 4;
    public static final int SORT_BY_LOCATION = 5;
    public static final int SORT_BY_RANGE = 6;
    /**
     * Holds one of the SORT_BY_ constants and cannot change after construction, since nothing else
     * assigns it.
     */
    private int type;
    /**
     * Loaded once when the class initializes and shared by every instance; only toString reads it.
     */
    private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Starts as true, so a new sorter puts larger keys first until setDescending(false) is called.
     */
    private boolean descending = true;

    /**
     * Being protected, only classes in this package or subclasses can build a sorter.
     */
    protected OrderOfDeviceSorter(int type){
        this.type  = type;
    }

    public void setDescending(boolean b){
        descending = b;
    }

    @Override
    public int compare(MXSTUDIO_DEVICE dev1, MXSTUDIO_DEVICE dev2) {
        int compared;
        switch(type){
            case SORT_BY_MAC:
                // The chosen field must be non-null on both devices, because compareTo is called
                // on the first device's field and receives the second device's field as its
                // argument.
                compared = dev1.mac.compareTo(dev2.mac);
                break;
            case SORT_BY_MODEL:
                compared = dev1.model.compareTo(dev2.model);
                break;
            case SORT_BY_SERIAL:
                compared = dev1.serial.compareTo(dev2.serial);
                break;
            case SORT_BY_IP:
                // An address that fails to convert only prints a stack trace and keeps key 0, so
                // it ranks below any positive key.
                long comparedKey1 = 0;
                long comparedKey2 = 0;
                try {
                    comparedKey1 = IPDataTool.IPv4StrinToLong(dev1.ip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    comparedKey2 = IPDataTool.IPv4StrinToLong(dev2.ip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses a three-way branch instead of subtraction, because a long difference cast
                // to int can lose its sign; a difference of 2^32, for example, truncates to 0.
                compared = (comparedKey1>comparedKey2)?1:(comparedKey1<comparedKey2)?-1:0;
                break;
            case SORT_BY_NAME:
                compared = dev1.name.compareTo(dev2.name);
                break;
            case SORT_BY_LOCATION:
                compared = dev1.location.compareTo(dev2.location);
                break;
            // SORT_BY_RANGE and any unknown type end here and report every pair as equal, so the
            // descending flip is skipped.
            default:
                return 0;
        }
        // With names "A" and "B", compareTo gives -1; with descending true this returns 1, so "B"
        // sorts ahead of "A".
        if(descending)
            return (-1*compared);
        else
            return compared;
    }

    public String toString() {
        switch(type){
            case SORT_BY_MAC:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYMAC");
            case SORT_BY_MODEL:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYMODEL");
            case SORT_BY_SERIAL:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYSERIAL");
            case SORT_BY_IP:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYIP");
            case SORT_BY_NAME:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYNAME");
            case SORT_BY_LOCATION:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYLOCATION");
            case SORT_BY_RANGE:
                return mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SORTBYRANGE");
            default:
                return "Unknown";
        }
    }
}
