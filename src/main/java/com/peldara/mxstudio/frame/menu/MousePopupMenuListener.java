/*
 * Shows the device context menu on the platform's popup gesture. Before showing it, it hides each
 * entry that some selected device rejects and each separator left with nothing visible above it.
 * DevicePopupMenuGenerator builds the menu once in the constructor, and each opening recomputes
 * visibility on those same components. On a release that is not a popup trigger, the selection is
 * handed to mainFrame to mirror table selection onto the tree, and nothing happens while no device
 * is selected.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class MousePopupMenuListener extends MouseAdapter 
{  
  /**
   * Built once and reused, so showPopup changes visibility in place rather than rebuilding.
   */
  private final JPopupMenu popupMenu;
  private final DevicePopupMenuGenerator popUpmenuGenerator;
  
  public MousePopupMenuListener()
  {
    super();
    
    popUpmenuGenerator = new DevicePopupMenuGenerator();
    popupMenu = popUpmenuGenerator.getDevicePopupMenu();
  }
  
  // Some platforms signal the popup trigger on the press rather than the release.
  public void mousePressed(MouseEvent e)
  {
    if (e.isPopupTrigger())
      mouseReleased(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    // This guard also covers showPopup, so its device loops run on a non-empty selection.
    if (mainFrame.getInstance().getSelectedDevicesList().size() == 0)  // No Device Selected
      return;

    showPopup(e);

    // A plain click mirrors the table selection onto the tree, and a null vector skips the
    // mirroring.
    if (!e.isPopupTrigger()) {
      Vector<MXSTUDIO_DEVICE> selectedDevices = mainFrame.getInstance().getSelectedDevicesVector();

      if (selectedDevices == null)
        return;

      mainFrame.getInstance().mappingTableSelectionToTree(selectedDevices);
    }
  }

  private void showPopup(MouseEvent e)
  {
    int space = 0;

    if (e.isPopupTrigger()) 
    {
      // Example: item A shown and item B hidden, then a separator: space is 1, so the separator is
      // shown. Next, C is hidden, then another separator: space is 0, so that separator is hidden.
      // Entries after the last separator affect no separator.
      for (int i = 0, len = popupMenu.getComponentCount(); i < len; i++) 
      {
        // This test comes before the JMenuItem test, and the else-if keeps a matching item out of
        // the branches below.
        if (popupMenu.getComponent(i) instanceof MXSTUDIO_MENUITEM) 
        {
          MXSTUDIO_MENUITEM menuitem = ((MXSTUDIO_MENUITEM) popupMenu.getComponent(i));
          for (MXSTUDIO_DEVICE dev : mainFrame.getInstance().getSelectedDevicesList()) 
          {
            // One device without support hides the item for the whole selection. space grows by
            // one only when the item stays visible.
            if (!dev.getCommandHandler().isSettingPanelSupported(null, dev, new Vector<MXSTUDIO_METADATA>(Arrays.asList(menuitem.getMetadataDefinition())))) 
            {
              menuitem.setVisible(false);
              break;
            }
            else 
            {
              menuitem.setVisible(true);
            }
          }
          if (menuitem.isVisible())
            space++;
        }
        else if (popupMenu.getComponent(i) instanceof JMenuItem) 
        {
          JMenuItem menuitem = ((JMenuItem) popupMenu.getComponent(i));

          // The connectivity entry is found by its visible text, compared with the localized
          // MenuID caption. Other plain JMenuItems keep their visibility and always add one to
          // space.
          if (menuitem.getText().equals(MenuID.CONNECTIVITY_TEST)) 
          {
            boolean isSupported = true;

            for (MXSTUDIO_DEVICE dev : mainFrame.getInstance().getSelectedDevicesList()) 
            {
              // The entry is hidden when any selected device reports a protocol collection that is
              // null or empty.
              if (dev.getCommandHandler().getDeviceProtocol(dev) == null ||
                  dev.getCommandHandler().getDeviceProtocol(dev).size() == 0) 
              {
                isSupported = false;
                menuitem.setVisible(false);
                break;
              }
            }
            if (isSupported)
            {
              menuitem.setVisible(true);
              space++;
            }
          }
          else
            space++;
        }
        else if (popupMenu.getComponent(i) instanceof JSeparator) 
        {
          // hide a separator that has no visible item before it
          popupMenu.getComponent(i).setVisible(space != 0);
          space = 0;
        }
      }

      popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }
}
