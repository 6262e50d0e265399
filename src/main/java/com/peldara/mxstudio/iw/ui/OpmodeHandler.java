/*
 * Answers three questions about operation modes. Which modes a model supports is found by
 * substring lookup in a model-to-array map, with a default list when nothing matches. Which mode
 * the peer device should run is found in a pairing map. Display data is built per call, and static
 * lists group the mode constants by role. Both instance maps are filled once in the constructor
 * and are only read afterward.
 */
package com.peldara.mxstudio.iw.ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpmodeHandler {
    
    public enum AWK_OPMODE_TYPE{
        AP,
        CLIENT,
        MASTER,
        SLAVE,
        CLIENT_ROUTER,
        REDUNDANT_AP, //for 5222; 6222
        REDUNDANT_CLIENT, //for 5222; 6222
        SNIFFER,
    };
    
    /**
     * Returned for any model name that contains none of the mapping keys.
     */
    private final AWK_OPMODE_TYPE[] DEFAULT_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.CLIENT_ROUTER,
        AWK_OPMODE_TYPE.MASTER,
        AWK_OPMODE_TYPE.SLAVE,
        AWK_OPMODE_TYPE.SNIFFER,
    };
    
    private final AWK_OPMODE_TYPE[] AWK1121_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.CLIENT_ROUTER,
        AWK_OPMODE_TYPE.SNIFFER,
    };
    
    private final AWK_OPMODE_TYPE[] AWK1131A_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.SNIFFER,
    };
    
    private final AWK_OPMODE_TYPE[] AWK1137C_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.CLIENT_ROUTER,
        AWK_OPMODE_TYPE.SLAVE,
        AWK_OPMODE_TYPE.SNIFFER,
    };
    
    private final AWK_OPMODE_TYPE[] AWK3131A_RTG_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.CLIENT_ROUTER,
        AWK_OPMODE_TYPE.SNIFFER,
    };
    
    private final AWK_OPMODE_TYPE[] BASIC_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.MASTER,
        AWK_OPMODE_TYPE.SLAVE,
    };
    
    private final AWK_OPMODE_TYPE[] DUALRF_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.REDUNDANT_AP,
        AWK_OPMODE_TYPE.REDUNDANT_CLIENT,
    };

    
    private final AWK_OPMODE_TYPE[] TAP323_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
    };
    
    private final AWK_OPMODE_TYPE[] TAP213_OP_MODE = new AWK_OPMODE_TYPE[]{
        AWK_OPMODE_TYPE.AP,
        AWK_OPMODE_TYPE.CLIENT,
        AWK_OPMODE_TYPE.SNIFFER,
    };
    
    /**
     * Keys are substrings matched case-sensitively against a model name; several keys can share
     * one array instance.
     */
    private Map<String, AWK_OPMODE_TYPE[] > MODEL_OPMODE_MAPPING = new HashMap<>();
    
    /**
     * Maps each mode to the mode its counterpart device should use; after initialization every
     * AWK_OPMODE_TYPE constant has an entry.
     */
    private HashMap<AWK_OPMODE_TYPE, AWK_OPMODE_TYPE> PAIRS_OPMODE_TYPE_MAP = new HashMap<>();
    
    public OpmodeHandler() {
        initOPmodeMapping();
        initPairOPmodeMapping();
    }
    
    private void initOPmodeMapping(){
        
        MODEL_OPMODE_MAPPING = new HashMap<>();
        MODEL_OPMODE_MAPPING.put("1121", AWK1121_OP_MODE);
        MODEL_OPMODE_MAPPING.put("1131A", AWK1131A_OP_MODE);
        MODEL_OPMODE_MAPPING.put("1137C", AWK1137C_OP_MODE);
        
        MODEL_OPMODE_MAPPING.put("3121", BASIC_OP_MODE);
        MODEL_OPMODE_MAPPING.put("4121", BASIC_OP_MODE);
        MODEL_OPMODE_MAPPING.put("5222", DUALRF_OP_MODE);
        MODEL_OPMODE_MAPPING.put("6222", DUALRF_OP_MODE);
        MODEL_OPMODE_MAPPING.put("3131A-M12", AWK3131A_RTG_OP_MODE);
        MODEL_OPMODE_MAPPING.put("3131A-RTG", AWK3131A_RTG_OP_MODE);
        MODEL_OPMODE_MAPPING.put("TAP-213", TAP213_OP_MODE);
        MODEL_OPMODE_MAPPING.put("TAP-323", TAP323_OP_MODE);
        
    }
    
    /**
     * Order matters. CLIENT↔AP is set first, and CLIENT_ROUTER→AP is added without the reverse
     * entry, so AP still maps back to CLIENT. With reverse mapping, AP would map to CLIENT_ROUTER.
     * The remaining modes map to themselves.
     */
    private void initPairOPmodeMapping(){ 
       PAIRS_OPMODE_TYPE_MAP = new HashMap<>();
       SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.CLIENT, AWK_OPMODE_TYPE.AP);
       SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.SLAVE, AWK_OPMODE_TYPE.MASTER);
       SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.CLIENT_ROUTER, AWK_OPMODE_TYPE.AP, false);
       SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.REDUNDANT_AP, AWK_OPMODE_TYPE.REDUNDANT_AP);
       SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.REDUNDANT_CLIENT, AWK_OPMODE_TYPE.REDUNDANT_CLIENT);
       SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.SNIFFER, AWK_OPMODE_TYPE.SNIFFER);
    }
    
    public Map<String , AWK_OPMODE_TYPE[]> getModelMap(){
        return MODEL_OPMODE_MAPPING;
    } 
    
    /**
     * Builds a new EnumMap on each call. Only AP, CLIENT, MASTER, SLAVE and SNIFFER get entries,
     * so get returns null for CLIENT_ROUTER and the two redundant modes. AP and MASTER are flagged
     * as AP-group.
     */
    public EnumMap<AWK_OPMODE_TYPE, OpmodeData> getOPmap(){
        EnumMap<AWK_OPMODE_TYPE , OpmodeData> AWK_OPMODE_STR_MAP = new EnumMap<>(AWK_OPMODE_TYPE.class);
            
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.AP, new OpmodeData("AP", "AP", true));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.CLIENT, new OpmodeData("CLIENT", "Client"));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.MASTER, new OpmodeData("MASTER", "Master",true));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SLAVE, new OpmodeData("SLAVE", "Slave"));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SNIFFER, new OpmodeData("SNIFFER", "Sniffer"));
        
        return AWK_OPMODE_STR_MAP;
    }
    
    /**
     * With reverseMapping false only type1→type2 is stored. A later put for the same key replaces
     * the earlier value.
     */
    private void SET_PAIRS_OPMODE(AWK_OPMODE_TYPE type1, AWK_OPMODE_TYPE type2, boolean reverseMapping) {
        PAIRS_OPMODE_TYPE_MAP.put(type1, type2);
        if (!reverseMapping) {
            return;
        }
        PAIRS_OPMODE_TYPE_MAP.put(type2, type1);
    }
    
    private void SET_PAIRS_OPMODE(AWK_OPMODE_TYPE type1, AWK_OPMODE_TYPE type2) {
        SET_PAIRS_OPMODE(type1, type2, true);
    }
    
    /**
     * Returns null only for a null argument, since every constant is mapped.
     */
    public AWK_OPMODE_TYPE getPairOPmode(AWK_OPMODE_TYPE type) {
        return PAIRS_OPMODE_TYPE_MAP.get(type);
    }
    
    /**
     * Each key found in modelname overwrites the result, so if more than one key matches, the
     * winner depends on HashMap iteration order. The returned array is the shared field, so
     * changing its elements changes later results.
     */
    public AWK_OPMODE_TYPE[] getOPmodeByModelname(String modelname) {
        AWK_OPMODE_TYPE[] opmodeArray = DEFAULT_OP_MODE;
        for(Map.Entry<String, OpmodeHandler.AWK_OPMODE_TYPE[]> entry : MODEL_OPMODE_MAPPING.entrySet()){
                if(modelname.contains(entry.getKey())){
                    opmodeArray = entry.getValue();
                }
            }
      return opmodeArray;
    }
    
    /**
     * These public lists are mutable and typed as List<Object>, so contains checks work with any
     * object, but only the listed enum constants match.
     */
    public static final List<Object> CLIENT_OP_MODE_LIST = new ArrayList<Object>();
    static{
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.CLIENT);
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.CLIENT_ROUTER);
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SLAVE);
        CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.REDUNDANT_CLIENT);
    }
    
    public static final List<Object> AP_OP_MODE_LIST = new ArrayList<Object>();
    static{
        AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.AP);
        AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.MASTER);
        AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.REDUNDANT_AP);
    }
    
    /**
     * AP, MASTER, SLAVE and SNIFFER are grouped here, while CLIENT, CLIENT_ROUTER and the two
     * redundant modes are not.
     */
    public static final List<Object> NOT_SUPPORT_ROAMING_OP_MODE_LIST = new ArrayList<Object>();
    static{
        NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.AP);
        NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.MASTER);
        NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SLAVE);
        NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SNIFFER);
    }
    
    /**
     * Holds model-name strings, not AWK_OPMODE_TYPE constants, unlike the other lists.
     */
    public static final List<Object> NOT_SUPPORT_RFINDEX_LIST = new ArrayList<Object>();
    static{
        NOT_SUPPORT_RFINDEX_LIST.add("TAP-323");
    }
}
