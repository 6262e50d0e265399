/*
 * Holds a forwarding table as two parallel lists, where entry i of port goes with entry i of mac.
 * sort reorders both lists together by numeric port value.
 */
package com.peldara.mxstudio.platform.data;

import java.util.Vector;

public class MXSTUDIO_FORWARDING_TABLE
{
    public Vector<String> port;
    public Vector<String> mac;

    public MXSTUDIO_FORWARDING_TABLE()
    {
        port = new Vector<String>();
        mac = new Vector<String>();
    }

    public void sort()
    {
        try
        {
            int pLen = port.size();
            for (int k = 0; k < pLen; k ++)
            {
                // Parses every port first, so a non-numeric port aborts before any swap and leaves
                // the table unsorted but intact.
                Integer.valueOf(port.get(k));
            }
            for (int i = 0; i < pLen; i ++)
            {
                for (int j = i + 1; j < pLen; j ++)
                {
                    // Exchange sort that compares ports as integers, so "10" lands after "9". mac
                    // must hold at least as many entries as port.
                    if (Integer.valueOf(port.get(i)) > Integer.valueOf(port.get(j)))
                    {
                        String tmp = port.get(i);
                        port.setElementAt(port.get(j), i);
                        port.setElementAt(tmp, j);

                        tmp = mac.get(i);
                        mac.setElementAt(mac.get(j), i);
                        mac.setElementAt(tmp, j);
                    }
                }
            }
        }
        catch (ClassCastException e)
        {
        }
        catch (NumberFormatException e)
        {
        }
    }
}
