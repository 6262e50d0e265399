package com.peldara.mxstudio.pollingengine;

import java.util.Vector;

/**
 * One unit of polling work: a list of OIDs either read directly or walked together.
 */
public class pollingItem {

    public boolean directReadOID;
    Vector<String> itemList;

    /**
     * Copies each OID string into a new list, so later changes to ItemList do not reach this item.
     */
    public pollingItem(boolean directReadOID, Vector<String> ItemList) {
        this.directReadOID = directReadOID;
        this.itemList = new Vector<String>();
        for (int i = 0; i < ItemList.size(); i++) {
            itemList.add(new String(ItemList.elementAt(i)));
        }
    }

    public pollingItem(pollingItem tmp) {
        this.directReadOID = tmp.directReadOID;
        this.itemList = new Vector<String>();
        for (int i = 0; i < tmp.itemList.size(); i++) {
            itemList.add(new String(tmp.itemList.elementAt(i)));
        }
    }
}
