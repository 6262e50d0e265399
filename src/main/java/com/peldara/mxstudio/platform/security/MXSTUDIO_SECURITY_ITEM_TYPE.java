/*
 * Defines two constants, GENERAL and COMMUNICATION_PROTOCOLS, for typing security items.
 */
package com.peldara.mxstudio.platform.security;

public enum MXSTUDIO_SECURITY_ITEM_TYPE {

    GENERAL, COMMUNICATION_PROTOCOLS
}
