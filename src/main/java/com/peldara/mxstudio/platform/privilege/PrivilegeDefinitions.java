package com.peldara.mxstudio.platform.privilege;

/**
 * Provides the definitions of available access levels
 *
 */
public enum PrivilegeDefinitions
{
    //it is used to define super user access level
    ACCESS_LEVEL_ADMIN,

    //it is used to define supervisor access level
    ACCESS_LEVEL_SUPERVISOR,

    //it is used to define operator access level
    ACCESS_LEVEL_OPERATOR,
    /**
     * Keep this constant last: ordinal order ranks privilege, with ADMIN highest and NONE lowest.
     */
    ACCESS_LEVEL_NONE
}
