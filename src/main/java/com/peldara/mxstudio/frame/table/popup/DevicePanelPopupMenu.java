/*
 * A popup menu with a single localized Refresh item. Its action asks the mainFrame singleton to
 * redisplay data for the last selected device, choosing forwarding or interface data by the
 * runtime type of the table given at construction.
 */
package com.peldara.mxstudio.frame.table.popup;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.forwarding.ForwardingTable;
import com.peldara.mxstudio.frame.table.iftable.InterfaceTable;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class DevicePanelPopupMenu extends JPopupMenu
{
    /**
     * Loaded once when the class loads; a missing key makes getString throw
     * MissingResourceException when the menu is built.
     */
    private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    JMenuItem refreshItem = new JMenuItem(
            mainFrameResourceBundle.getString("TABLE.JPOPUPMENU.MENUITEM.REFRESH"));

    /**
     * The table is captured when the menu is built, so the menu serves that one table only.
     */
    public DevicePanelPopupMenu(final JTable table)
    {
        refreshItem.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                // ForwardingTable is tested first; a table of any other type makes Refresh do
                // nothing.
                if (table instanceof ForwardingTable)
                    mainFrame.getInstance().displayDeviceForwardingInformation(
                            mainFrame.getInstance().getLastSelectedDev());
                else if (table instanceof InterfaceTable)
                {
                    mainFrame.getInstance().displayDeviceInterfaceInformation(
                            mainFrame.getInstance().getLastSelectedDev());
                }
            }

        });
        this.add(refreshItem);
    }
}
