/*
 * Reads and writes device settings over SNMP by turning metadata tags into OIDs. Each tag lookup
 * first queries the device's sysObjectID and accepts it only under the 1.3.6.1.4.1.8691. prefix.
 * When it equals NRACK_OID.modelID, the lookup appends that class's sub-OID; any other ID yields
 * no OID. Reads fetch one value with a chosen retry schedule. Writes collect every tag into one
 * Snmp request, add a save-config variable, and send them as a single SET.
 */
package com.peldara.mxstudio.ibg.io.processes;

import com.peldara.mxstudio.ibg.io.snmp.Abstract_OID;
import com.peldara.mxstudio.ibg.io.snmp.NRACK_OID;
import com.peldara.mxstudio.ibg.io.snmp.Snmp;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

// inheritable base class
public class SnmpProcessor {

    private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";

    /**
     * Written by retrieveSysObjectID and then read by getOidFromTag's switch, so the retrieve call
     * must come first on each lookup.
     */
    private String sysObjectID;
    /**
     * Retry schedules handed to Snmp.setRetryIntervals; the one-entry array serves quick single
     * reads and the two-entry array serves the general get and set paths.
     */
    final int[] Retry_Interval_1 = {1000};
    final int[] Retry_Interval_1_3 = {1000, 3000};

    /**
     * call SNMP to get sysObjectId
     * @return sysObjectID, or null if it is missing or not under the supported enterprise prefix
     */
    private synchronized String retrieveSysObjectID(String IP) {
        Snmp request = new Snmp(IP);
        sysObjectID = request.getStringResponse(oid_sysObjectID, Retry_Interval_1_3);

        // The prefix "1.3.6.1.4.1.8691." is 17 characters, so the length test rejects an ID that
        // is exactly the prefix with nothing after it.
        if (sysObjectID == null) {
            return sysObjectID;
        } else {
            // Accept only IDs under the supported enterprise prefix
            if (sysObjectID.length() > 17 && ((sysObjectID.substring(0, 17).equals("1.3.6.1.4.1.8691."))))
                return sysObjectID;
            else
                return null;
        }
    }

    // map tag based on different models
    private String getOidFromTag(String IP, String tag) {
        // Every tag lookup sends a fresh GET for sysObjectID; setSettings with 3 tags therefore
        // issues 4 GETs (one per tag plus SAVE_CONFIG) before its SET.
        if (retrieveSysObjectID(IP) == null) {
            return null;
        }

        //call specific OID map based on ID
        if (tag == null)
            return null;

        switch (sysObjectID) {
            //through system ID , figure out which tag and oid to use
            case NRACK_OID.modelID:
                Abstract_OID model_oid = new NRACK_OID();
                String sub_OID = model_oid.GetOID(tag);
                if(sub_OID == null)
                    return null;
                // The model ID and sub-OID are concatenated with no separator added, so the
                // sub-OID string must carry its own leading dot if one is needed.
                return sysObjectID + sub_OID;
            default:
                return null;
        }
    }

    /**
     * setSettings
     *
     * @param dev
     * @param md_vector
     * @return integer 正數表示成功
     */
    private int setSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> md_vector, int[] retry_interval) {
        Snmp request = new Snmp(dev.ip);
        for (int i = 0; i < md_vector.size(); i++) {
            MXSTUDIO_METADATA md = md_vector.elementAt(i);
            // The first tag without an OID returns -1 at once, and nothing collected so far is
            // sent.
            String OID = getOidFromTag(dev.ip, md.getTag());
            if (OID == null)
                return -1;
            switch (md.getTag()) {
                // Factory default and reboot always send integer "1", whatever value the metadata
                // holds.
                case "COMMON.FACTORYDEFAULT":
                    request.addSetInteger(OID + ".0", "1");
                    break;
                case "COMMON.REBOOTDEVICE":
                    request.addSetInteger(OID + ".0", "1");
                    break;
                default:
                    // String values go through addSetVariable (UTF-8 bytes); any other value is
                    // sent as an integer from its String.valueOf form.
                    if (md.getValue() instanceof String)
                        request.addSetVariable(OID + ".0", (String) md.getValue());
                    else
                        request.addSetInteger(OID + ".0", String.valueOf(md.getValue()));
                    break;
            }
        }

        //Force to save misc. general settings
        String saveOID = getOidFromTag(dev.ip, "SAVE_CONFIG");
        // With no SAVE_CONFIG OID the batch is never sent. PackAndSendSET also returns false for
        // an empty buffer, so an empty md_vector yields -1.
        if (saveOID != null && request.PackAndSendSET(saveOID + ".0", retry_interval)) {
            return 1;
        } else {
            return -1;
        }
    }

    public int setGeneralData(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> md_vector) {
        return setSettings(dev, md_vector, Retry_Interval_1_3);
    }

    /**
     * @param IP
     * @param tag
     * @return SNMP get response
     */
    private String getStringSettings(String IP, String tag, int[] retry_interval) {
        return getStringSettings(IP, tag, retry_interval, 0);
    }

    /**
     * @param IP
     * @param tag
     * @param index
     * @return SNMP get response
     */
    private String getStringSettings(String IP, String tag, int[] retry_interval, int index) {
        Snmp request = new Snmp(IP);
        String OID = getOidFromTag(IP, tag);
        if (OID == null)
            return null;
        // Index 0 selects the scalar instance ".0"; for example, index 3 turns OID "X" into "X.3".
        if(index!=0){
            OID = OID+"."+String.valueOf(index);
        }else
            OID = OID+".0";
        return request.getStringResponse(OID, retry_interval);
    }

    private byte[] getByteSettings(String IP, String tag, int[] retry_interval) {
        Snmp request = new Snmp(IP);
        // Unlike getStringSettings, no instance suffix is appended, so the OID is requested
        // exactly as mapped.
        String OID = getOidFromTag(IP, tag);
        if (OID == null)
            return null;
        else
            return request.getByteResponse(OID, retry_interval);
    }

    // support interfaces on dlg
    public boolean getGeneralData(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA MetaData) {
        // On success the response string replaces the metadata's value; on null the metadata is
        // left unchanged.
        String response = getStringSettings(dev.ip, MetaData.getTag(), Retry_Interval_1_3);
        if (response != null) {
            MetaData.setValue(response);
            return true;
        } else
            return false;
    }

    public boolean getSystemTime(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA MetaData) {
        // Always reports failure without contacting the device.
        return false;
    }

    public String retGeneralString(MXSTUDIO_DEVICE dev, String Metadata) {
        // Uses the single-entry schedule and index 0, so the read targets OID + ".0".
        String response = getStringSettings(dev.ip, Metadata, Retry_Interval_1);
        if (response != null)
            return response;
        else
            return null;
    }
}
