/*
 * Lists ports for a consistency check by asking the device's command handler for the port-type
 * metadata. Failed retrieval returns null, while a missing value returns an empty vector, so a
 * caller can tell failure from no ports. Otherwise it emits one PORT_INFO_DATA for each non-null
 * entry of every key's array. Only if_index is set.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import com.peldara.mxstudio.net.cmd.dialog.dot1x.ConsistencyCheck;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.util.Vector;

public class EDRConsistencyCheck extends ConsistencyCheck
{

    @Override
    protected Vector<PORT_INFO_DATA> getPortInfoOfDevice(MXSTUDIO_DEVICE dev)
    {
        Vector<PORT_INFO_DATA> portDataVector = new Vector<PORT_INFO_DATA>();
        PORT_INFO_DATA portData;
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("VLAN.PORT.TYPE", "Port Type");
        // retrieveDataValue fills metadata in place; its value is read only after it reports
        // success.
        if (!dev.getCommandHandler().retrieveDataValue(dev, metadata))
            return null;
        MetadataValue portTypeMetadataValue = (MetadataValue) metadata.getValue();
        if (portTypeMetadataValue == null)
            return portDataVector;
        int i;
        Object[] portTypes;
        for (Object key : portTypeMetadataValue.getMetaKeys())
        {
            if (portTypeMetadataValue.getMetaValue(key.toString()) != null)
            {
                portTypes = portTypeMetadataValue.getMetaValue(key.toString());
                for (i = 0; i < portTypes.length; i++)
                {
                    if (portTypes[i] == null)
                        continue;
                    portData = new PORT_INFO_DATA();
                    // if_index is the array position. An array [x, null, y] gives ports 0 and 2,
                    // and the same index can appear once per key.
                    portData.if_index = i;
                    portDataVector.add(portData);
                }
            }
        }
        return portDataVector;
    }
}
