/*
 * Records, for each security wizard item, a tag string and the set of integer model types it
 * supports. Each nested class answers IsSupport by checking membership in a list built from its
 * array. The arrays hold only 0, 1 and 2, so any other model type makes every IsSupport return
 * false. Each TAG matches a case in SecurityItemTagPanelTable, which turns the tag into its
 * setting panel.
 */
package com.peldara.mxstudio.idc.cmd.security;

import java.util.Arrays;
import java.util.List;

public class SECURITY_WIZARD_METADATA {
    /**
     * Plain accessible-IP item, for model type 0 only; types 1 and 2 use the NP5000A item below
     * instead.
     */
    public static class SECURITY_ITEM_IDC_ACCESSIBLEIP {
      public static final String TAG = "SECURITY.ITEM.IDC.ACCESSIBLEIP";

      private static final Integer[] Support_ModelType_Array= {0};

      /**
       * Arrays.asList wraps the array as a fixed-size list, so contains compares boxed Integer
       * values with equals.
       */
      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      /**
       * The int argument is autoboxed before the lookup, e.g. IsSupport(0) is true here and
       * IsSupport(1) is false.
       */
      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * Covers types 1 and 2, the only variant item supported by more than one model type.
     */
    public static class SECURITY_ITEM_IDC_ACCESSIBLEIP_NP5000A {
      public static final String TAG = "SECURITY.ITEM.IDC.ACCESSIBLEIP5000A";

      private static final Integer[] Support_ModelType_Array= {1, 2};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * Password policy, account lockout, system notification and auto logout all share types 0 and
     * 1, so none of them is offered for type 2.
     */
    public static class SECURITY_ITEM_IDC_PASSWORDPOLICY {
      public static final String TAG = "SECURITY.ITEM.IDC.PASSWORDPOLICY";

      private static final Integer[] Support_ModelType_Array= {0, 1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_ACCOUNTLOCKOUT {
      public static final String TAG = "SECURITY.ITEM.IDC.ACCOUNTLOCKOUT";

      private static final Integer[] Support_ModelType_Array= {0, 1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * Log management splits by type: 0 uses this item, 1 uses the LEVEL1 item, and type 2 gets
     * neither.
     */
    public static class SECURITY_ITEM_IDC_LOGMANAGEMENT {
      public static final String TAG = "SECURITY.ITEM.IDC.LOGMANAGEMENT";

      private static final Integer[] Support_ModelType_Array= {0};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_LOGMANAGEMENT_LEVEL1 {
      public static final String TAG = "SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1";

      private static final Integer[] Support_ModelType_Array= {1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_SYSTEMNOTIFICATION {
      public static final String TAG = "SECURITY.ITEM.IDC.SYSTEMNOTIFICATION";

      private static final Integer[] Support_ModelType_Array= {0, 1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_AUTO_LOGOUT {
      public static final String TAG = "SECURITY.ITEM.IDC.AUTO.LOGOUT";

      private static final Integer[] Support_ModelType_Array= {0, 1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * The only item supported by all three model types.
     */
    public static class SECURITY_ITEM_IDC_PASSWORD {
      public static final String TAG = "SECURITY.ITEM.IDC.CONFIG.PASSWORD";

      private static final Integer[] Support_ModelType_Array= {0, 1, 2};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * High secure mode is offered for type 0 only, with no variant for types 1 or 2.
     */
    public static class SECURITY_ITEM_IDC_HIGH_SECURE {
      public static final String TAG = "SECURITY.ITEM.IDC.HIGH.SECURE";

      private static final Integer[] Support_ModelType_Array= {0};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * The three secure-console items split the types one each, 0 here, 2 for NP5000 and 1 for
     * NP5000A, so exactly one of them is supported for each of the three types.
     */
    public static class SECURITY_ITEM_IDC_SECURE_CONSOLE {
      public static final String TAG = "SECURITY.ITEM.IDC.SECURE.CONSOLE";

      private static final Integer[] Support_ModelType_Array= {0};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_SECURE_CONSOLE_NP5000 {
      public static final String TAG = "SECURITY.ITEM.IDC.SECURE.CONSOLE5000";

      private static final Integer[] Support_ModelType_Array= {2};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_SECURE_CONSOLE_NP5000A {
      public static final String TAG = "SECURITY.ITEM.IDC.SECURE.CONSOLE5000A";

      private static final Integer[] Support_ModelType_Array= {1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    /**
     * The SNMP agent items follow the same one-per-type split: 0 here, 2 for NP5000, 1 for
     * NP5000A.
     */
    public static class SECURITY_ITEM_IDC_SNMP_AGENT {
      public static final String TAG = "SECURITY.ITEM.IDC.SNMP.AGENT";

      private static final Integer[] Support_ModelType_Array= {0};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_SNMP_AGENT_NP5000 {
      public static final String TAG = "SECURITY.ITEM.IDC.SNMP.AGENT.NP5000";

      private static final Integer[] Support_ModelType_Array= {2};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }

    public static class SECURITY_ITEM_IDC_SNMP_AGENT_NP5000A {
      public static final String TAG = "SECURITY.ITEM.IDC.SNMP.AGENT.NP5000A";

      private static final Integer[] Support_ModelType_Array= {1};

      private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

      public static boolean IsSupport(int modetype)
      {
        return Support_ModelType_List.contains(modetype);
      }
    }
}
