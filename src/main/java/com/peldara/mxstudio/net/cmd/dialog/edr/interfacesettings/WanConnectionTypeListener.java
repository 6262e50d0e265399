package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

/**
 * The listener interface for receiving WAN connection type changes.
 */
public interface WanConnectionTypeListener
{

   /**
    * Called with the new WAN connection type and a change code.
    */
   void onWanConnectionTypeChanged(String connectionType, int change);
}
