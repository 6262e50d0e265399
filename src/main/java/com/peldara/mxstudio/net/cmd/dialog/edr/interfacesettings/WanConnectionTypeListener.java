package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

/**
 * The listener interface for receiving WAN connection type changes.
 */
public interface WanConnectionTypeListener
{

   /**
    * Called with the new WAN connection type and the index of the WAN whose type changed.
    */
   void onWanConnectionTypeChanged(String connectionType, int wanIndex);
}
