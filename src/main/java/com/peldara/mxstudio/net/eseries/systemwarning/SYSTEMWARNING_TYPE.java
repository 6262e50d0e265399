/*
 * Provides the display labels for the system warning events and a matching integer index for each.
 * The labels are read once, when the class initializes, from a shared language bundle, so they
 * hold whatever text the bundle returned by ResourceBundleSelector had at that moment. Each INDEX
 * constant numbers its label by declaration position, from 1 to 39 with no gaps, so code can
 * identify an event by a locale-independent int while showing the label text.
 */
package com.peldara.mxstudio.net.eseries.systemwarning;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

public class SYSTEMWARNING_TYPE
{
	/**
	 * Must stay above the label fields: static initializers run in textual order, so moving it
	 * below them would make each getString call fail on a null bundle. The bundle is fetched once
	 * and kept for the life of the class.
	 */
	private static final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	
    /**
     * getString throws MissingResourceException for an absent key; thrown here it aborts class
     * initialization, and later uses of the class fail with NoClassDefFoundError.
     */
    public static final String COLDSTART = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.COLDSTART");
    public static final String WARMSTART = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.WARMSTART");
    public static final String CONFIGCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.CONFIGCHANGED");
    /**
     * Power entries cover power 1 and power 2 with an off-to-on and an on-to-off change, ordered 1
     * off-on, 2 off-on, 1 on-off, 2 on-off at indices 4 to 7.
     */
    public static final String POWER1OFFON = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.POWER1OFFON");
    public static final String POWER2OFFON = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.POWER2OFFON");
    public static final String POWER1ONOFF = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.POWER1ONOFF");
    public static final String POWER2ONOFF = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.POWER2ONOFF");
    public static final String POWERACDCCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.POWERACDCCHANGED");
    /**
     * Authentication events: general failure, super user password change, and TACACS and RADIUS
     * failures, at indices 9 to 12.
     */
    public static final String AUTHFAIL = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.AUTHFAIL");
    public static final String SUPERUSERCHANGEPW = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.SUPERUSERCHANGEPW");
    public static final String TACACSFAIL = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.TACACSFAIL");
    public static final String RADIUSFAIL = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.RADIUSFAIL");
    /**
     * Topology and redundancy events occupy indices 13 to 18, from TOPOLOGYCHANGED through
     * TURBORINGBREAK.
     */
    public static final String TOPOLOGYCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.TOPOLOGYCHANHGED");
    public static final String COUPLINGCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.COUPLINGCHANGED");
    public static final String MASTERCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.MASTERCHANGED");
    public static final String RSTPROOTCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.RSTPROOTCHANGED");
    public static final String RSTPTOPOCHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.RSTPTOPOCHANGED");
    public static final String TURBORINGBREAK = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.TURBORINGBREAK");
    /**
     * Digital input entries are ordered DI1ON, DI2ON, DI1OFF, DI2OFF rather than grouped by input,
     * and indices 19 to 22 keep that order.
     */
    public static final String DI1ON = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.DI1ON");
    public static final String DI2ON = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.DI2ON");
    public static final String DI1OFF = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.DI1OFF");
    public static final String DI2OFF = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.DI2OFF");
    /**
     * Leading underscore because a Java identifier cannot start with a digit; its index constant
     * needs none since it starts with INDEX_.
     */
    public static final String _8021XAUTHFAIL = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.8021XAUTHFAIL");
    public static final String POESTATUS = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.POESTATUS");
    /**
     * The four CF entries pair configuration and firmware with loaded and saved, at indices 25 to
     * 28.
     */
    public static final String CFCONFIGLOADED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.CFCONFIGLOADED");
    public static final String CFCONFIGSAVED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.CFCONFIGSAVED");
    public static final String CFFIRMWARELOADED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.CFFIRMWARELOADED");
    public static final String CFFIRMWARESAVED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.CFFIRMWARESAVED");
    public static final String PORTMODULEINSERTED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.PORTMODULEINSERTED");
    public static final String PORTMODULEREMOVED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.PORTMODULEREMOVED");
    public static final String ABCSTATUS = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.ABCSTATUS");
    public static final String ABC02STATUS = netResourceBundle.getString("PPANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.ABC02STATUS");
    public static final String WEBLOGIN = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.WEBLOGIN");
    /**
     * The rate limit pair lists on first, then off, matching indices 34 and 35.
     */
    public static final String RATELIMITON = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.RATELIMITON");
    public static final String RATELIMITOFF = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.RATELIMITOFF");
    public static final String LOOPING = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.LOOPING");
    public static final String INTERFACECHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.INTERFACECHANGED");
    public static final String DUALIMAGEFAIL = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.DUALIMAGEFAIL");
    public static final String LLDPTABLECHANGED = netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.EVENT.LLDPTABLECHANGED");
    
    /**
     * Compile-time constants: reading one is inlined by the compiler and does not initialize the
     * class, so it does not touch the bundle, unlike reading a label.
     */
    public static final int INDEX_COLDSTART = 1;
    public static final int INDEX_WARMSTART = 2;
    public static final int INDEX_CONFIGCHANGED = 3;
    public static final int INDEX_POWER1OFFON = 4;
    public static final int INDEX_POWER2OFFON = 5;
    public static final int INDEX_POWER1ONOFF = 6;
    public static final int INDEX_POWER2ONOFF = 7;
    public static final int INDEX_POWERACDCCHANGED = 8;
    public static final int INDEX_AUTHFAIL = 9;
    public static final int INDEX_SUPERUSERCHANGEPW = 10;
    public static final int INDEX_TACACSFAIL = 11;
    public static final int INDEX_RADIUSFAIL = 12;
    public static final int INDEX_TOPOLOGYCHANGED = 13;
    public static final int INDEX_COUPLINGCHANGED = 14;
    public static final int INDEX_MASTERCHANGED = 15;
    public static final int INDEX_RSTPROOTCHANGED = 16;
    public static final int INDEX_RSTPTOPOCHANGED = 17;
    public static final int INDEX_TURBORINGBREAK = 18;
    /**
     * Example: DI1ON is the 19th label declared, so its index is 19; a zero-based array of the
     * labels in declaration order would hold it at position 18.
     */
    public static final int INDEX_DI1ON = 19;
    public static final int INDEX_DI2ON = 20;
    public static final int INDEX_DI1OFF = 21;
    public static final int INDEX_DI2OFF = 22;
    public static final int INDEX_8021XAUTHFAIL = 23;
    public static final int INDEX_POESTATUS = 24;
    public static final int INDEX_CFCONFIGLOADED = 25;
    public static final int INDEX_CFCONFIGSAVED = 26;
    public static final int INDEX_CFFIRMWARELOADED = 27;
    public static final int INDEX_CFFIRMWARESAVED = 28;
    public static final int INDEX_PORTMODULEINSERTED = 29;
    public static final int INDEX_PORTMODULEREMOVED = 30;
    public static final int INDEX_ABCSTATUS = 31;
    public static final int INDEX_ABC02STATUS = 32;
    public static final int INDEX_WEBLOGIN = 33;
    public static final int INDEX_RATELIMITON = 34;
    public static final int INDEX_RATELIMITOFF = 35;
    public static final int INDEX_LOOPING = 36;
    public static final int INDEX_INTERFACECHANGED = 37;
    public static final int INDEX_DUALIMAGEFAIL = 38;
    /**
     * The highest index, 39, equals the number of labels because numbering starts at 1 and skips
     * none; an event added after this one keeps that scheme only with both a new label and index
     * 40.
     */
    public static final int INDEX_LLDPTABLECHANGED = 39;
}
