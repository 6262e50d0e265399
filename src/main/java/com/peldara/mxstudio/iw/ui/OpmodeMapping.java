/*
 * Builds per-instance lookup tables for wireless operation modes: display references for some
 * modes, a map from each mode to its counterpart, mode arrays keyed by model name, and client-side
 * and AP-side groups. GET_PAIRS_OPMODE_VALUE_OBJECT chains two lookups, going from a mode to its
 * paired mode and then to that mode's display reference. The constructor fills the pair map with
 * SET_PAIRS_OPMODE calls in order, so a later put for the same key overwrites an earlier one.
 */
package com.peldara.mxstudio.iw.ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpmodeMapping {

    public static enum AWK_OPMODE_TYPE {
        AP,
        CLIENT,
        MASTER,
        SLAVE,
        CLIENT_ROUTER,
        REDUNDANT_AP,
        REDUNDANT_CLIENT,
        SNIFFER
    }
    /**
     * Only AP, CLIENT, MASTER, SLAVE and SNIFFER get references, so looking up CLIENT_ROUTER,
     * REDUNDANT_AP or REDUNDANT_CLIENT here gives null.
     */
    public EnumMap<AWK_OPMODE_TYPE, OpModeReference> AWK_OPMODE_STR_MAP = new EnumMap<>(AWK_OPMODE_TYPE.class);
    public HashMap<AWK_OPMODE_TYPE, AWK_OPMODE_TYPE> PAIRS_OPMODE_TYPE_MAP;

    public AWK_OPMODE_TYPE[] DEFAULT_OP_MODE;
    public AWK_OPMODE_TYPE[] AWK1131A_OP_MODE;
    public AWK_OPMODE_TYPE[] AWK1137C_OP_MODE;

    public Map<String, AWK_OPMODE_TYPE[]> MODEL_OPMODE_MAPPING;

    public final List<Object> CLIENT_OP_MODE_LIST;
    public final List<Object> AP_OP_MODE_LIST;

    public OpmodeMapping(){
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.AP, new OpModeReference("AP", "AP", true));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.CLIENT, new OpModeReference("CLIENT", "Client"));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.MASTER, new OpModeReference("MASTER", "Master", true));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SLAVE, new OpModeReference("SLAVE", "Slave"));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SNIFFER, new OpModeReference("SNIFFER", "Sniffer"));

        PAIRS_OPMODE_TYPE_MAP = new HashMap<>();
        
        // Both of these pairs are written in both directions: CLIENT and AP map to each other, as
        // do SLAVE and MASTER.
        SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.CLIENT, AWK_OPMODE_TYPE.AP);
        SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.SLAVE, AWK_OPMODE_TYPE.MASTER);
        // One-way on purpose: a reverse entry would overwrite AP's pairing from CLIENT to
        // CLIENT_ROUTER.
        SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.CLIENT_ROUTER, AWK_OPMODE_TYPE.AP, false);
        // Self-pairs make a mode its own counterpart, and the reverse put simply rewrites the same
        // entry.
        SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.REDUNDANT_AP, AWK_OPMODE_TYPE.REDUNDANT_AP);
        SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.REDUNDANT_CLIENT, AWK_OPMODE_TYPE.REDUNDANT_CLIENT);
        SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.SNIFFER, AWK_OPMODE_TYPE.SNIFFER);

        // default opMode
        DEFAULT_OP_MODE = new AWK_OPMODE_TYPE[]{
            AWK_OPMODE_TYPE.AP,
            AWK_OPMODE_TYPE.CLIENT,
            AWK_OPMODE_TYPE.CLIENT_ROUTER,
            AWK_OPMODE_TYPE.MASTER,
            AWK_OPMODE_TYPE.SLAVE,
            AWK_OPMODE_TYPE.SNIFFER
        };

        AWK1131A_OP_MODE = new AWK_OPMODE_TYPE[]{
            AWK_OPMODE_TYPE.AP,
            AWK_OPMODE_TYPE.CLIENT,
            AWK_OPMODE_TYPE.SNIFFER
        };
        AWK1137C_OP_MODE = new AWK_OPMODE_TYPE[]{
            AWK_OPMODE_TYPE.CLIENT,
            AWK_OPMODE_TYPE.CLIENT_ROUTER,
            AWK_OPMODE_TYPE.SLAVE,
            AWK_OPMODE_TYPE.SNIFFER
        };
        
        // Only these two model names are keys, so get returns null for any other name;
        // DEFAULT_OP_MODE is not reachable through this map.
        MODEL_OPMODE_MAPPING = new HashMap<>();
        MODEL_OPMODE_MAPPING.put("1131A",AWK1131A_OP_MODE);
        MODEL_OPMODE_MAPPING.put("1137C",AWK1137C_OP_MODE);
        
        // Both group lists hold AWK_OPMODE_TYPE constants but are typed as List<Object>.
        CLIENT_OP_MODE_LIST = new ArrayList<>();
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.CLIENT);
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.CLIENT_ROUTER);
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SLAVE);
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.REDUNDANT_CLIENT);
        
        AP_OP_MODE_LIST = new ArrayList<>();
        AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.AP);
        AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.MASTER);
        AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.REDUNDANT_AP);
    }

    /**
     * Always maps type1 to type2; the type2-to-type1 entry is added only when reverseMapping is
     * true.
     */
    public void SET_PAIRS_OPMODE(AWK_OPMODE_TYPE type1,AWK_OPMODE_TYPE type2,boolean reverseMapping)
    {
        PAIRS_OPMODE_TYPE_MAP.put(type1, type2);
        if(!reverseMapping)
            return ;
        PAIRS_OPMODE_TYPE_MAP.put(type2, type1);
    }

    public void SET_PAIRS_OPMODE(AWK_OPMODE_TYPE type1,AWK_OPMODE_TYPE type2)
    {
        SET_PAIRS_OPMODE(type1,type2,true);
    }


    
    /**
     * For example, CLIENT maps to AP and returns the "AP" reference, MASTER maps to SLAVE and
     * returns "Slave", and REDUNDANT_AP maps to itself but has no reference, so it returns null. A
     * type with no pair also yields null, because EnumMap.get(null) returns null.
     */
    public OpModeReference GET_PAIRS_OPMODE_VALUE_OBJECT(AWK_OPMODE_TYPE type)
    {
        AWK_OPMODE_TYPE opmodeType = PAIRS_OPMODE_TYPE_MAP.get(type);
        return AWK_OPMODE_STR_MAP.get(opmodeType);
    }

}
