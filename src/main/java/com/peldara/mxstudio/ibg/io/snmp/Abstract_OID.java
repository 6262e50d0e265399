package com.peldara.mxstudio.ibg.io.snmp;

/**
* Abstract class to be inherited by model-based OID classes
*/
public abstract class Abstract_OID {
    /**
     * Returns the model's sub-OID for a tag, or null when it is unmapped.
     */
    public abstract String GetOID(String oid);
}
