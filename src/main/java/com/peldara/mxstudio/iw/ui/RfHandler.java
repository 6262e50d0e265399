/*
 * Builds two lookup tables, each mapping a radio mode to its config strings, display label,
 * channel list, transmit-rate list and channel-width list, and answers queries against whichever
 * table fits the connected device. The constructor uses UiResource.releaseType to choose the 5 GHz
 * channel set and the table builder, then fills both tables. The tables hold references to the
 * channel arrays, so those arrays must be set before the builders run. getCurrentRftypeMap reads
 * the device properties again on every call, so every query method follows the current device.
 */
package com.peldara.mxstudio.iw.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/*
 * for each rf type, maintain the mapping data:
 *     - rftype string for the config
 *     - rftype list view
 *     - tx rate list
 *     - channel list
 *     - 5G
 *     - N
 *
 * development consideration:
 *     - RfHandler:
 *         simply have all RF, Channel, TxRate information in this file
 */
public class RfHandler
{
    /**
     * Selects which table builder getRF_TYPE_STR_MAP runs: AWK rows or TAP rows.
     */
    public enum RF_TYPE_BY_MODEL
    {
        AWK, TAP
    };

    /**
     * Single placeholder entry that getDefualtChannel hands out when no real channel list applies.
     */
    private final String[] CHANNEL_DEFAULT_NA_LIST = {"N/A"};
    public static final String[] CHANNEL_24G_ALL_LIST = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};
    public static final String[] CHANNEL_5G_U_NII_1 = {"36", "40", "44", "48"};
    public static final String[] CHANNEL_5G_U_NII_2 = {"52", "56", "60", "64"};
    public static final String[] CHANNEL_5G_U_NII_2e = {"100", "104", "108", "112", "116", "120", "124", "128", "132", "136", "140", "144"};
    public static final String[] CHANNEL_5G_U_NII_2_WEATHER_RADER = {"120", "124", "128"};
    public static final String[] CHANNEL_5G_U_NII_3 = {"149", "153", "157", "161", "165"};

    public static final String[] CHANNEL_5G_DFS_NOT_PASS = {"144"};

    /**
     * Of these bounds, the constructor's KA_CV branch uses the tail pair as an inclusive loop
     * range: 170 through 209 yields 40 channel strings.
     */
    public static final int CHANNEL_5G_FRONT_START_VALUE       = 36;
    public static final int CHANNEL_5G_FRONT_END_VALUE         = 64;
    public static final int CHANNEL_5G_MID_1_START_VALUE       = 100;
    public static final int CHANNEL_5G_MID_1_END_VALUE         = 140;
    public static final int CHANNEL_5G_MID_2_START_VALUE       = 147;
    public static final int CHANNEL_5G_MID_2_END_VALUE         = 167;
    public static final int CHANNEL_5G_TAIL_START_VALUE        = 170;
    public static final int CHANNEL_5G_TAIL_END_VALUE          = 209;

    /**
     * Every rate list starts with "Auto". Mixed modes offer only "Auto", while single-standard
     * modes also list fixed rates or MCS indexes.
     */
    private final String[] TX_RATE_MIXED = {"Auto"};
    private final String[] TX_RATE_A = {"Auto", "54", "48", "36", "24", "18", "12", "9", "6"};
    private final String[] TX_RATE_B = {"Auto", "11", "5.5", "2", "1"};
    private final String[] TX_RATE_N_MCS = {"Auto", "MCS15", "MCS14", "MCS13", "MCS12", "MCS11", "MCS10", "MCS9", "MCS8", "MCS7", "MCS6", "MCS5", "MCS4", "MCS3", "MCS2", "MCS1", "MCS0"};

    private final String[] CHANNEL_WIDTH_NONE = {};
    private final String[] CHANNEL_WIDTH_DEFAULT = {"20MHz", "20/40MHz"};
    private final String[] CHANNEL_WIDTH_20MHZ = {"20MHz"};

    /**
     * Width sets used only by the TAP table. They add 5 and 10 MHz below the usual 20 MHz, and the
     * N variant also adds 20/40MHz.
     */
    private final String[] CHANNEL_WIDTH_NANO = {"5MHz", "10MHz", "20MHz"};
    private final String[] CHANNEL_WIDTH_NANO_WITH_N = {"5MHz", "10MHz", "20MHz", "20/40MHz"};

    private final String[] CHANNEL_24G_LIST;

    /**
     * Assigned once in the constructor from either the tail range or the U-NII groups, before
     * either table is built.
     */
    private String[] CHANNEL_5G_LIST;

    /**
     * Despite its name, this holds the TAP rows when the release is KA_CV, because the constructor
     * builds it from modelType.
     */
    private final EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> AWK_RF_TYPE_STR_MAP;
    private final EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> TAP_RF_TYPE_STR_MAP;

    public RfHandler()
    {
        // Collects the 5 GHz channels for this release; it is converted to an array once the
        // switch ends.
        List<String> tempChannal = new ArrayList();
        RF_TYPE_BY_MODEL modelType = RF_TYPE_BY_MODEL.AWK;

        switch (UiResource.releaseType)
        {
            // KA_CV replaces the U-NII channels with the numeric tail range and switches the
            // default table to TAP rows. It also sets the shared static UiResource.isSupportRTG
            // flag as a side effect of construction.
            case KA_CV:
                for (int i = CHANNEL_5G_TAIL_START_VALUE; i <= CHANNEL_5G_TAIL_END_VALUE; i++)
                    tempChannal.add(Integer.toString(i));

                modelType = RF_TYPE_BY_MODEL.TAP;
                UiResource.isSupportRTG = true;
                break;

            default:
                // Every other release concatenates the U-NII groups in ascending order: 4 + 4 + 12
                // + 5 = 25 channels, from 36 to 165.
                Collections.addAll(tempChannal, CHANNEL_5G_U_NII_1);
                Collections.addAll(tempChannal, CHANNEL_5G_U_NII_2);
                Collections.addAll(tempChannal, CHANNEL_5G_U_NII_2e);
                Collections.addAll(tempChannal, CHANNEL_5G_U_NII_3);
                break;
        }

        // Both channel arrays must be assigned before the table builders below, which capture
        // them. Building a table earlier would store null channel lists in every row.
        CHANNEL_24G_LIST = CHANNEL_24G_ALL_LIST;
        CHANNEL_5G_LIST = tempChannal.toArray(new String[0]);

        AWK_RF_TYPE_STR_MAP = getRF_TYPE_STR_MAP(modelType);
        // The TAP table is always built, whatever the release, so RC-series devices get TAP rows
        // in every release.
        TAP_RF_TYPE_STR_MAP = getRF_TYPE_STR_MAP(RF_TYPE_BY_MODEL.TAP);
    }

    private EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> getRF_TYPE_STR_MAP(RF_TYPE_BY_MODEL type)
    {
        EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> mapRFTable = new EnumMap(UiResource.AWK_RF_TYPE.class);

        // Both enum constants are handled, so the result is always one of the two builders' maps
        // and never the empty map created above.
        switch (type)
        {
            case AWK:
                mapRFTable = initAWK_RF_TYPE();
                break;

            case TAP:
                mapRFTable = initTAP_RF_TYPE();
                break;
        }

        return mapRFTable;
    }

    private EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> initAWK_RF_TYPE()
    {
        // Fills nine modes: three 2.4 GHz legacy modes, three 2.4 GHz N modes and three 5 GHz
        // modes. In these rows the ninth argument is true exactly where the width list is
        // non-empty, which here means the N modes only.
        EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> RF_TYPE_STR_MAP = new EnumMap(UiResource.AWK_RF_TYPE.class);

        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.B, new RfReferenceData(false, false, "B-MODE", "B (2.4GHz)", "b", "txRateB", CHANNEL_24G_LIST, TX_RATE_B, false, CHANNEL_WIDTH_NONE));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.G, new RfReferenceData(false, false, "G-MODE", "G (2.4GHz)", "g", "txRateG", CHANNEL_24G_LIST, TX_RATE_A, false, CHANNEL_WIDTH_NONE));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.B_G_Mixed, new RfReferenceData(false, false, "BGMixed", "B/G Mixed (2.4GHz)", "bg", "txRateBG", CHANNEL_24G_LIST, TX_RATE_MIXED, false, CHANNEL_WIDTH_NONE));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.G_N_Mixed, new RfReferenceData(false, true, "GNMixed", "G/N Mixed (2.4GHz)", "n24GHz", "txRateN", CHANNEL_24G_LIST, TX_RATE_MIXED, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.B_G_N_Mixed, new RfReferenceData(false, true, "BGNMixed", "B/G/N Mixed (2.4GHz)", "n24GHz", "txRateN", CHANNEL_24G_LIST, TX_RATE_MIXED, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.N_MODE_24G, new RfReferenceData(false, true, "N-MODE-24G", "N Only (2.4GHz)", "n24GHz", "txRateN", CHANNEL_24G_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.A, new RfReferenceData(true, false, "A-MODE", "A (5GHz)", "a", "txRateA", CHANNEL_5G_LIST, TX_RATE_A, false, CHANNEL_WIDTH_NONE));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.A_N_Mixed, new RfReferenceData(true, true, "ANMixed", "A/N Mixed (5GHz)", "n5GHz", "txRateN", CHANNEL_5G_LIST, TX_RATE_MIXED, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.N_MODE_5G, new RfReferenceData(true, true, "N-MODE-5G", "N Only (5GHz)", "n5GHz", "txRateN", CHANNEL_5G_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH_DEFAULT));

        return RF_TYPE_STR_MAP;
    }

    private EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> initTAP_RF_TYPE()
    {
        // Same nine modes and strings as the AWK table. The differences are that G and A also get
        // a width list (20MHz and the nano set), and the 5 GHz N modes use the nano widths with
        // 20/40MHz.
        EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> RF_TYPE_STR_MAP = new EnumMap(UiResource.AWK_RF_TYPE.class);

        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.B, new RfReferenceData(false, false, "B-MODE", "B (2.4GHz)", "b", "txRateB", CHANNEL_24G_LIST, TX_RATE_B, false, CHANNEL_WIDTH_NONE));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.G, new RfReferenceData(false, false, "G-MODE", "G (2.4GHz)", "g", "txRateG", CHANNEL_24G_LIST, TX_RATE_A, true, CHANNEL_WIDTH_20MHZ));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.B_G_Mixed, new RfReferenceData(false, false, "BGMixed", "B/G Mixed (2.4GHz)", "bg", "txRateBG", CHANNEL_24G_LIST, TX_RATE_MIXED, false, CHANNEL_WIDTH_NONE));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.G_N_Mixed, new RfReferenceData(false, true, "GNMixed", "G/N Mixed (2.4GHz)", "n24GHz", "txRateN", CHANNEL_24G_LIST, TX_RATE_MIXED, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.B_G_N_Mixed, new RfReferenceData(false, true, "BGNMixed", "B/G/N Mixed (2.4GHz)", "n24GHz", "txRateN", CHANNEL_24G_LIST, TX_RATE_MIXED, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.N_MODE_24G, new RfReferenceData(false, true, "N-MODE-24G", "N Only (2.4GHz)", "n24GHz", "txRateN", CHANNEL_24G_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH_DEFAULT));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.A, new RfReferenceData(true, false, "A-MODE", "A (5GHz)", "a", "txRateA", CHANNEL_5G_LIST, TX_RATE_A, true, CHANNEL_WIDTH_NANO));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.A_N_Mixed, new RfReferenceData(true, true, "ANMixed", "A/N Mixed (5GHz)", "n5GHz", "txRateN", CHANNEL_5G_LIST, TX_RATE_MIXED, true, CHANNEL_WIDTH_NANO_WITH_N));
        RF_TYPE_STR_MAP.put(UiResource.AWK_RF_TYPE.N_MODE_5G, new RfReferenceData(true, true, "N-MODE-5G", "N Only (5GHz)", "n5GHz", "txRateN", CHANNEL_5G_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH_NANO_WITH_N));

        return RF_TYPE_STR_MAP;
    }

    public EnumMap<UiResource.AWK_RF_TYPE, RfReferenceData> getCurrentRftypeMap()
    {
        // Looked up on each call rather than cached, so a change of connected device immediately
        // switches the table that every query uses.
        IWDeviceProp deviceProp = UiResource.getInstance().getDeviceProp();

        if (deviceProp.isRCSeries())
        {
            return TAP_RF_TYPE_STR_MAP;
        }
        else
        {
            return AWK_RF_TYPE_STR_MAP;
        }
    }

    public List<String> getDefualtChannel()
    {
        // Copies the placeholder into a new ArrayList each call, so callers can add or remove
        // entries without touching the shared array.
        return new ArrayList(Arrays.asList(CHANNEL_DEFAULT_NA_LIST));
    }

    public boolean isNmode(UiResource.AWK_RF_TYPE rftype)
    {
        // rftype must be one of the nine keys the builders put. For any other key, get returns
        // null and the field access throws NullPointerException. The same holds for is5G and
        // isACmode.
        return getCurrentRftypeMap().get(rftype).isNmode;
    }

    public boolean is5G(UiResource.AWK_RF_TYPE rftype)
    {
        return getCurrentRftypeMap().get(rftype).is5G;
    }

    public boolean isACmode(UiResource.AWK_RF_TYPE rftype)
    {
        return getCurrentRftypeMap().get(rftype).isACmode;
    }

    public UiResource.AWK_RF_TYPE getRfTypeByViewString(String rfTypeValue)
    {
        // Scans the entries in enum declaration order and returns the first whose display label
        // equals the argument. With the shown builders each label appears once, so the match is
        // unique.
        for (Map.Entry<UiResource.AWK_RF_TYPE, RfReferenceData> rfTypeEntry : getCurrentRftypeMap().entrySet())
        {
            if (rfTypeEntry.getValue().rfTypeViewString.equals(rfTypeValue))
            {
                return rfTypeEntry.getKey();
            }
        }

        // default return A mode
        return UiResource.AWK_RF_TYPE.A;
    }
}
