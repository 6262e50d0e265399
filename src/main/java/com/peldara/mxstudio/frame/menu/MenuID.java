/*
 * Holds the localized captions of the device menu commands as string constants, read once from the
 * mainframe resource bundle when the class is first initialized. The fields are static finals
 * filled in the static block, so a later change of bundle or language does not update them.
 * MousePopupMenuListener compares CONNECTIVITY_TEST with a menu item's text, so that item is
 * recognized only when its text equals this looked-up caption.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

/**
 * Each constant holds translated text, not the bundle key, so two constants whose keys map to
 * equal text compare equal.
 */
public class MenuID
{
  public final static String CONFIGURE_NETWORK;
  public final static String CONFIGURE_REDUNDANCY;
  public final static String CONFIGURE_8021QVLAN;
  public final static String CONFIGURE_OTHERS;
  public final static String CLI_CONFIGURE;
  public final static String FIRMWARE_UPGRADE;
  public final static String CONFIGURATION_EXPORT;
  public final static String CONFIGURATION_IMPORT;
  public final static String CONFIGURATION_COPY;
  public final static String UNLOCK;
  public final static String CONSOLE_WEB;
  public final static String CONSOLE_TELNET;
  public final static String REFRESH;
  public final static String CONNECTIVITY_TEST;
  public final static String REBOOT;
  public final static String HELP;
  public final static String FACTORYDEFAULT;
  public final static String LOCATOR;
  public final static String CHANGEGROUP;
  public final static String REMOVEDEVICE;
  public final static String POE;
  public final static String PORT;
  public final static String QRCODE;
  public final static String SECURITYWIZARD;
  public final static String USERMANAGEMENT;
  
  /**
   * ResourceBundle.getString throws MissingResourceException for an absent key. Thrown here, it
   * aborts class initialization, and every later use of MenuID then fails with
   * NoClassDefFoundError.
   */
  static 
  {
    // Whatever bundle ResourceBundleSelector returns at first use of MenuID fixes every caption
    // for the rest of the run.
    ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    
    CONFIGURE_NETWORK = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURE_NETWORK");
    CONFIGURE_REDUNDANCY = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURE_REDUNDANCY");
    CONFIGURE_8021QVLAN = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURE_8021QVLAN");
    CONFIGURE_OTHERS = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURE_OTHERS");
    CLI_CONFIGURE = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CLI_CONFIGURE");
    FIRMWARE_UPGRADE = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.FIRMWARE_UPGRADE");
    CONFIGURATION_EXPORT = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURATION_EXPORT");
    CONFIGURATION_IMPORT = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURATION_IMPORT");
    CONFIGURATION_COPY = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONFIGURATION_COPY");
    UNLOCK = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.UNLOCK");
    CONSOLE_WEB = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONSOLE_WEB");
    CONSOLE_TELNET = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONSOLE_TELNET");
    REFRESH = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.REFRESH");
    CONNECTIVITY_TEST = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.CONNECTIVITY_TEST");
    REBOOT = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.REBOOT");
    // HELP reuses the help title key and PORT reuses the port settings dialog title key, so
    // editing either of those texts also changes these captions.
    HELP = mainFrameResourceBundle.getString("MAIN_FRAME.HELP.TITLE");
    FACTORYDEFAULT = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.FACTORYDEFAULT");
    LOCATOR = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.LOCATOR");
    // CHANGEGROUP, REMOVEDEVICE and POE read MAIN_FRAME.TREENODE.POPUPMENU keys rather than
    // MAIN_FRAME.POPUPMENU ones.
    CHANGEGROUP = mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.CHANGEGROUP");
    REMOVEDEVICE = mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.REMOVEDEVICE");
    POE = mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.POESETTING");
    PORT = mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TITLE");
    QRCODE = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.QRCODE_GENREATE");
    SECURITYWIZARD = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.SECURITYWIZARD");
    USERMANAGEMENT = mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.USERMANAGEMENT");
  }
}
