/*
 * Port information that adds a VLAN id. Both constructors set vlan_id to 1, and the copying
 * constructor takes only the description and index from the given port.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;

public class INTERFACE_PORT_DATA extends PORT_INFO_DATA{
    
    public int vlan_id;
    
    public INTERFACE_PORT_DATA(){
        vlan_id = 1;
    }
    
    public INTERFACE_PORT_DATA(PORT_INFO_DATA portInfo){
        this.if_descr = portInfo.if_descr;
        this.if_index = portInfo.if_index;
        vlan_id = 1;
    }
    
}
