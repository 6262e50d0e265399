/*
 * A Swing panel for one page of interface settings that lets the user configure a DHCP server
 * address range and an N-1 NAT address range. onLoadSettings asks the device's command handler for
 * seven values, parses them into two ServiceData lists, picks the entry whose range lies in the
 * device's own subnet, and fills the checkboxes and fields from it. validateUserInputs checks the
 * IP format of each enabled range, and retrieveData turns the controls back into metadata, but
 * only while the configure box is selected. Each service checkbox enables its two fields, and
 * clearing it disables and empties them.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.IPRange;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ServiceConfigurationPanel extends InterfaceSettingsPanel
{
   /**
    * These names are the labels sent with each request and the keys that parseDHCPMetadata and
    * parseNATMetadata switch on. The parse methods also pass the same text as literals to
    * getMetaValue, so a changed value must be changed there too.
    */
   private final static String DHCP_GLOBAL_ENABLE_STRING = "DHCP Global Enable";
   private final static String DHCP_ENABLE_STRING = "DHCP Enable";
   private final static String DHCP_START_IP_STRING = "DHCP Start IP";
   private final static String DHCP_END_IP_STRING = "DHCP End IP";
   
   private final static String NAT_ENABLE_STRING = "NAT Enable";
   private final static String NAT_START_IP_STRING = "NAT Start IP";
   private final static String NAT_END_IP_STRING = "NAT End IP";

   /**
    * Loaded per panel instance; getString throws MissingResourceException for any key the bundle
    * lacks, which the constructor and the error dialogs rely on not happening.
    */
   private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

   /**
    * Starts true and is overwritten by each setParameters call.
    */
   private boolean hasWan = true;

   /**
    * initComponents must run first because every later step touches the components it creates.
    */
   public ServiceConfigurationPanel()
   {
      initComponents();
      // Runs both gating handlers once by hand so the empty IP fields start disabled to match the
      // unselected boxes; the handlers ignore their event, so null is accepted.
      dhcpCheckBoxStateChanged(null);
      natCheckBoxStateChanged(null);
      enableServiceConfigCheckbox.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.SERVICE.ENABLE.CONFIGURE"));
      // The box starts unselected, so this change fires its item listener, which shows the inputs
      // and repaints.
      enableServiceConfigCheckbox.setSelected(true);
   }

   /**
    * Callers can use this to tell whether retrieveData will return any entries.
    */
   public boolean isServiceConfigEnabled()
   {
      return enableServiceConfigCheckbox.isSelected();
   }

   /** Clears the DHCP and NAT checkboxes and IP range fields. */
   private void initUserInputs()
   {
      // Deselecting a box that was selected also fires its change listener, which empties its
      // fields; the explicit clears below cover boxes that were already unselected.
      dhcpCheckBox.setSelected(false);
      natCheckBox.setSelected(false);
      dhcpEndIPTextfield.setText("");
      dhcpStartIPTextfield.setText("");
      natEndIPTextfield.setText("");
      natStartIPTextfield.setText("");
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">
   private void initComponents()
   {

      // Creates the eleven components held in the fields at the end of the class.
      dhcpCheckBox = new JCheckBox();
      dhcpStartIPTextfield = new JTextField();
      jLabel1 = new JLabel();
      jLabel2 = new JLabel();
      dhcpEndIPTextfield = new JTextField();
      natStartIPTextfield = new JTextField();
      jLabel3 = new JLabel();
      natCheckBox = new JCheckBox();
      jLabel4 = new JLabel();
      natEndIPTextfield = new JTextField();
      enableServiceConfigCheckbox = new JCheckBox();

      dhcpCheckBox.setText(" Enable DHCP Server");
      // A ChangeListener on a button fires on any model change, such as rollover, press or arm,
      // not only on selection. The handler therefore reads isSelected each time instead of the
      // event.
      dhcpCheckBox.addChangeListener(new ChangeListener()
      {
         public void stateChanged(ChangeEvent evt)
         {
            dhcpCheckBoxStateChanged(evt);
         }
      });
      dhcpCheckBox.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent evt)
         {
            dhcpCheckBoxActionPerformed(evt);
         }
      });

      jLabel1.setText("IP Range");

      jLabel2.setText("~");

      jLabel3.setText("IP Range");

      natCheckBox.setText("Enable N-1 NAT");
      natCheckBox.addChangeListener(new ChangeListener()
      {
         public void stateChanged(ChangeEvent evt)
         {
            natCheckBoxStateChanged(evt);
         }
      });

      jLabel4.setText("~");

      enableServiceConfigCheckbox.setText("Configure DHCP & NAT");
      // An ItemListener fires only when the selection really changes, so setting the same state
      // again does nothing.
      enableServiceConfigCheckbox.addItemListener(new ItemListener()
      {
         public void itemStateChanged(ItemEvent evt)
         {
            enableServiceConfigCheckboxItemStateChanged(evt);
         }
      });

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // All rows share one leading-aligned column, indented 30 pixels, and each IP field has a
      // fixed width of 120. The on-screen order of the rows comes from the vertical group below,
      // not from the order here.
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(enableServiceConfigCheckbox)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(jLabel3)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(natStartIPTextfield, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jLabel4)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(natEndIPTextfield, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
               .addComponent(natCheckBox)
               .addGroup(layout.createSequentialGroup()
                  .addComponent(jLabel1)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(dhcpStartIPTextfield, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(jLabel2)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(dhcpEndIPTextfield, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
               .addComponent(dhcpCheckBox))
            .addContainerGap(216, Short.MAX_VALUE))
      );
      // Rows from top to bottom: the configure box, the DHCP box, the DHCP range, the NAT box, the
      // NAT range.
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addComponent(enableServiceConfigCheckbox)
            .addGap(18, 18, 18)
            .addComponent(dhcpCheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(dhcpStartIPTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel1)
               .addComponent(jLabel2)
               .addComponent(dhcpEndIPTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addComponent(natCheckBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(natStartIPTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(jLabel3)
               .addComponent(jLabel4)
               .addComponent(natEndIPTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(297, Short.MAX_VALUE))
      );
   }// </editor-fold>

   private void dhcpCheckBoxStateChanged(ChangeEvent evt)
   {// GEN-FIRST:event_dhcpCheckBoxStateChanged
      // Selecting the box only enables the fields and leaves their text alone. Clearing it also
      // erases the range, so a later retrieveData sends empty strings for it.
      if (dhcpCheckBox.isSelected())
      {
         dhcpEndIPTextfield.setEnabled(true);
         dhcpStartIPTextfield.setEnabled(true);
      }
      else
      {
         dhcpEndIPTextfield.setEnabled(false);
         dhcpStartIPTextfield.setEnabled(false);
         dhcpEndIPTextfield.setText("");
         dhcpStartIPTextfield.setText("");
      }
   }// GEN-LAST:event_dhcpCheckBoxStateChanged

   private void natCheckBoxStateChanged(ChangeEvent evt)
   {// GEN-FIRST:event_natCheckBoxStateChanged
      // Works like the DHCP handler: clearing the box disables and empties both NAT range fields.
      if (natCheckBox.isSelected())
      {
         natEndIPTextfield.setEnabled(true);
         natStartIPTextfield.setEnabled(true);
      }
      else
      {
         natEndIPTextfield.setEnabled(false);
         natStartIPTextfield.setEnabled(false);
         natEndIPTextfield.setText("");
         natStartIPTextfield.setText("");
      }
   }// GEN-LAST:event_natCheckBoxStateChanged

   private void enableServiceConfigCheckboxItemStateChanged(ItemEvent evt)
   {// GEN-FIRST:event_enableServiceConfigCheckboxItemStateChanged
      // Hiding keeps the checkbox states and field text; retrieveData and validateUserInputs
      // simply skip them while this box is off.
      if (enableServiceConfigCheckbox.isSelected())
      {
         showUserInputs();
      }
      else
      {
         hideUserInputs();
      }
      // GroupLayout by default leaves no space for invisible components, so revalidate is needed
      // to reflow the panel once visibility changes.
      repaint();
      revalidate();
   }// GEN-LAST:event_enableServiceConfigCheckboxItemStateChanged

   private void dhcpCheckBoxActionPerformed(ActionEvent evt)
   {// GEN-FIRST:event_dhcpCheckBoxActionPerformed
   }// GEN-LAST:event_dhcpCheckBoxActionPerformed

   /**
    * Shows the ten inputs: two service boxes, four IP fields and four labels. The configure box
    * itself always stays visible.
    */
   private void showUserInputs()
   {
      dhcpCheckBox.setVisible(true);
      natCheckBox.setVisible(true);
      dhcpStartIPTextfield.setVisible(true);
      dhcpEndIPTextfield.setVisible(true);
      natStartIPTextfield.setVisible(true);
      natEndIPTextfield.setVisible(true);
      jLabel1.setVisible(true);
      jLabel2.setVisible(true);
      jLabel3.setVisible(true);
      jLabel4.setVisible(true);
   }

   /**
    * The reverse of showUserInputs, for the same ten components.
    */
   private void hideUserInputs()
   {
      dhcpCheckBox.setVisible(false);
      natCheckBox.setVisible(false);
      dhcpStartIPTextfield.setVisible(false);
      dhcpEndIPTextfield.setVisible(false);
      natStartIPTextfield.setVisible(false);
      natEndIPTextfield.setVisible(false);
      jLabel1.setVisible(false);
      jLabel2.setVisible(false);
      jLabel3.setVisible(false);
      jLabel4.setVisible(false);
   }

   @Override
   public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev)
   {
      // Returns an empty vector when the configure box is off; the device argument is not used.
      Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
      if (enableServiceConfigCheckbox.isSelected())
      {
         // The enable flags are passed as Boolean values and the IPs as the raw field text, empty
         // when the matching box was cleared through its listener.
         vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.ENABLE", "",
               dhcpCheckBox.isSelected()));
         vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.START.IP", "", dhcpStartIPTextfield.getText()));
         vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.END.IP", "", dhcpEndIPTextfield.getText()));
         vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.ENABLE", "",
               natCheckBox.isSelected()));
         vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.START.IP", "", natStartIPTextfield.getText()));
         vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.END.IP", "", natEndIPTextfield.getText()));
      }
      return vector;
   }

   @Override
   public boolean validateUserInputs()
   {
      // Nothing is checked while the configure box is off. Otherwise the DHCP and NAT checkboxes
      // decide what is checked here.
      if (!enableServiceConfigCheckbox.isSelected() || areIPFormatsValid())
         return true;
      else
         return false;
   }

   /**
    * Checks DHCP before NAT and stops at the first failure, so at most one modal error dialog
    * appears and NAT is left unchecked if DHCP fails. A service whose box is clear is not checked
    * at all.
    */
   private boolean areIPFormatsValid()
   {
      if (dhcpCheckBox.isSelected())
      {
         // Both ends must pass IPCheckTool.validate; the end address is tested first.
         if (!IPCheckTool.validate(dhcpEndIPTextfield.getText()) 
               || !IPCheckTool.validate(dhcpStartIPTextfield.getText()))
         {
            JOptionPane.showMessageDialog(this, "DHCP: " +
                  netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"), 
            netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), 
            JOptionPane.ERROR_MESSAGE);
            return false;
         }
      }
      // Reached only when DHCP passed or was off.
      if (natCheckBox.isSelected())
      {
         if (!IPCheckTool.validate(natEndIPTextfield.getText()) 
               || !IPCheckTool.validate(natStartIPTextfield.getText()))
         {
            JOptionPane.showMessageDialog(this, "NAT: " +
                  netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"), 
            netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), 
            JOptionPane.ERROR_MESSAGE);
            return false;
         }
      }
      return true;
   }

   private String netmask = "255.255.255.0";
   /**
    * Filled by onLoadSettings and read by the fill methods; each holds one entry per interface
    * reported by the device.
    */
   private ServiceData dhcpData = new ServiceData();
   private ServiceData natData = new ServiceData();
   /**
    * Set false only by setDHCPGlobalEnable when the device reports "0", and reset to true at the
    * start of each load.
    */
   private boolean dhcpGlobalEnabled = true;

   @Override
   public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
   {
      // Fresh containers and a reset flag keep a second load from appending to the lists of the
      // first, which would shift every index.
      dhcpData = new ServiceData();
      natData = new ServiceData();
      dhcpGlobalEnabled = true;
      initUserInputs();
      // Every value is fetched from the device before any is parsed, so the global DHCP flag is
      // known before fillDHCPData reads it.
      Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();
      for (MXSTUDIO_METADATA metadata : vector)
      {
         dev.getCommandHandler().retrieveDataValue(dev, metadata);
      }
      // The device's MAC must be present in the hash table; its subnet mask is used to pick which
      // interface entry the form shows.
      String netmask = IEIDeviceHashTable.getInstance().get(dev.mac).netmask;
      for (MXSTUDIO_METADATA metadata : vector)
      {
         if (metadata.getValue() != null)
         {
            // Each entry goes through both parsers; each switch ignores the names it does not
            // handle, so every entry is handled by at most one branch.
            parseDHCPMetadata(metadata, dev);
            parseNATMetadata(metadata, dev);
         }
      }
      // A service with no enable values leaves its box clear and its fields empty from
      // initUserInputs.
      if (dhcpData.enabled.size() > 0)
      {
         int mgmtLanIndex = findRepresentativeServiceSetting(dev,
               netmask, dhcpData);
         fillDHCPData(mgmtLanIndex);
      }
      if (natData.enabled.size() > 0)
      {
         int mgmtLanIndex = findRepresentativeServiceSetting(dev,
               netmask, natData);
         fillNATData(mgmtLanIndex);
      }
      return true;
   }

   @Override
   public Vector<MXSTUDIO_METADATA> onInformationOverview()
   {
      // Gives a new list of the seven requests, with no values retrieved.
      return createInformationOverviewMetadata();
   }

   private void fillNATData(int mgmtLanIndex)
   {
      // Only ever selects the box; an entry reported as disabled leaves the clear state from
      // initUserInputs in place.
      if (natData.enabled.get(mgmtLanIndex))
      {
         setNATEnable(natData.enabled.get(mgmtLanIndex));
      }
      // The text is written after any selection change, so the change listener does not erase it.
      // It is also written when the box stays clear, so the disabled fields still show the
      // device's range.
      natStartIPTextfield.setText(natData.startIP.get(mgmtLanIndex));
      natEndIPTextfield.setText(natData.endIP.get(mgmtLanIndex));
   }

   private void fillDHCPData(int mgmtLanIndex)
   {
      // A global DHCP value of "0" keeps the box clear even when this entry is enabled.
      if (dhcpGlobalEnabled && dhcpData.enabled.get(mgmtLanIndex))
      {
         setDHCPEnable(dhcpData.enabled.get(mgmtLanIndex));
      }
      // Reads the same index in all three lists, so startIP and endIP must have at least as many
      // entries as enabled, or get throws.
      dhcpStartIPTextfield.setText(dhcpData.startIP.get(mgmtLanIndex));
      dhcpEndIPTextfield.setText(dhcpData.endIP.get(mgmtLanIndex));
   }

   /**
    * Returns the index of the first service setting whose IP range lies within the
    * subnet of the device's IP and the given netmask, or 0 if none does.
    */
   private int findRepresentativeServiceSetting(MXSTUDIO_DEVICE dev, String subnetMask, ServiceData serviceData)
   {
      int mgmtLanIndex = 0;
      // The loop is bounded by the enabled list, so each startIP and endIP list needs at least
      // that many entries. For example, if entries 0 and 1 fall outside the device's subnet and
      // entry 2 falls inside, the result is 2; with no match it stays 0, the first entry.
      for (int i = 0; i < serviceData.enabled.size(); i++)
      {
         IPRange range = new IPRange(serviceData.startIP.get(i), serviceData.endIP.get(i));
         // Built from the device's IP and mask, so it is the same on each pass through the loop.
         IPRange lanRange = new IPRange(dev.ip, subnetMask);
         if (lanRange.isOtherRangeWithinRange(range))
         {
            mgmtLanIndex = i;
            break;
         }
      }
      return mgmtLanIndex;
   }

   @Override
   public void endEditing()
   {
   }

   private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
   {
      // Seven requests in a fixed order; only DHCP has a global enable, NAT has none.
      Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
      vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.GLOBAL.ENABLE", DHCP_GLOBAL_ENABLE_STRING));
      vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.ENABLE", DHCP_ENABLE_STRING));
      vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.START.IP", DHCP_START_IP_STRING));
      vector.add(new MXSTUDIO_METADATA("NET.EDR.DHCP.END.IP", DHCP_END_IP_STRING));
      vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.ENABLE", NAT_ENABLE_STRING));
      vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.START.IP", NAT_START_IP_STRING));
      vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.END.IP", NAT_END_IP_STRING));
      return vector;
   }

   private void parseNATMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev)
   {
      // Switching on a String calls getName().equals, so a null name throws NullPointerException.
      switch (metadata.getName())
      {
         case NAT_ENABLE_STRING:
            parseNATEnable(metadata, natData);
            break;
         case NAT_START_IP_STRING:
            parseNATStartIP(metadata, natData);
            break;
         case NAT_END_IP_STRING:
            parseNATEndIP(metadata, natData);
            break;
         default:
            break;
      }
   }

   private void parseDHCPMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev)
   {
      switch (metadata.getName())
      {
         case DHCP_ENABLE_STRING:
            parseDHCPEnable(metadata, dhcpData);
            break;
         case DHCP_GLOBAL_ENABLE_STRING:
            setDHCPGlobalEnable(metadata);
            break;
         case DHCP_START_IP_STRING:
            parseDHCPStartIP(metadata, dhcpData);
            break;
         case DHCP_END_IP_STRING:
            parseDHCPEndIP(metadata, dhcpData);
            break;
         default:
            break;
      }
   }

   private void parseNATEnable(MXSTUDIO_METADATA metadata, ServiceData natData)
   {
      // The value is assumed to be a MetadataValue; any other type throws ClassCastException.
      MetadataValue array = (MetadataValue) metadata.getValue();
      Object[] objs = array.getMetaValue("NAT Enable");
      if (objs != null)
      {
         // One flag is appended per interface in the order the device reports them, which gives
         // index i in each list the same interface.
         for (Object obj : objs)
         {
            // Only an object equal to the String "1" counts as enabled; "0", any other text and a
            // non-String value all give false.
            if (obj.equals("1"))
            {
               natData.enabled.add(true);
            }
            else
            {
               natData.enabled.add(false);
            }
         }
      }
   }

   private void parseNATStartIP(MXSTUDIO_METADATA metadata, ServiceData natData)
   {
      MetadataValue array = (MetadataValue) metadata.getValue();
      Object[] objs = array.getMetaValue("NAT Start IP");
      if (objs != null)
      {
         for (Object obj : objs)
         {
            // Each value is stored through toString, with no check of its format at this point.
            natData.startIP.add(obj.toString());
         }
      }
   }

   private void parseNATEndIP(MXSTUDIO_METADATA metadata, ServiceData natData)
   {
      MetadataValue array = (MetadataValue) metadata.getValue();
      Object[] objs = array.getMetaValue("NAT End IP");
      if (objs != null)
      {
         for (Object obj : objs)
         {
            // Appended in the same order as the enable flags so the three lists stay
            // index-aligned.
            natData.endIP.add(obj.toString());
         }
      }
   }

   private void parseDHCPEnable(MXSTUDIO_METADATA metadata, ServiceData dhcpData)
   {
      MetadataValue array = (MetadataValue) metadata.getValue();
      Object[] objs = array.getMetaValue("DHCP Enable");
      if (objs != null)
      {
         for (Object obj : objs)
         {
            // Same rule as NAT: only the String "1" gives true.
            if (obj.equals("1"))
            {
               dhcpData.enabled.add(true);
            }
            else
            {
               dhcpData.enabled.add(false);
            }
         }
      }
   }

   private void parseDHCPStartIP(MXSTUDIO_METADATA metadata, ServiceData dhcpData)
   {
      MetadataValue array = (MetadataValue) metadata.getValue();
      Object[] objs = array.getMetaValue("DHCP Start IP");
      if (objs != null)
      {
         for (Object obj : objs)
         {
            // Stored as text through toString; the format is checked only when the user saves with
            // DHCP selected.
            dhcpData.startIP.add(obj.toString());
         }
      }
   }

   private void parseDHCPEndIP(MXSTUDIO_METADATA metadata, ServiceData dhcpData)
   {
      MetadataValue array = (MetadataValue) metadata.getValue();
      Object[] objs = array.getMetaValue("DHCP End IP");
      if (objs != null)
      {
         for (Object obj : objs)
         {
            // Appended in device order to keep index alignment with dhcpData.enabled and startIP.
            dhcpData.endIP.add(obj.toString());
         }
      }
   }

   private void setNATEnable(boolean value)
   {
      // Fires the NAT change listener, which enables the range fields before fillNATData writes
      // them.
      natCheckBox.setSelected(value);
   }

   private void setDHCPGlobalEnable(MXSTUDIO_METADATA metadata)
   {
      // This value is compared as a plain string, not read as a MetadataValue. It only ever clears
      // the box, and keeps fillDHCPData from selecting it again.
      if (metadata.getValue().equals("0"))
      {
         dhcpGlobalEnabled = false;
         dhcpCheckBox.setSelected(false);
      }
   }

   private void setDHCPEnable(boolean value)
   {
      // Selecting the box fires its change listener, which enables both DHCP range fields.
      dhcpCheckBox.setSelected(value);
   }

   /**
    * parameter[1] tells whether the device has a WAN interface; NAT is only
    * available when it does.
    */
   @Override
   public void setParameters(Object... parameter)
   {
      // The parameters must hold at least two entries with a Boolean at index 1; a shorter array
      // throws ArrayIndexOutOfBoundsException and a null there throws NullPointerException on
      // unboxing.
      hasWan = (Boolean) parameter[1];
      if (!hasWan)
      {
         natCheckBox.setEnabled(false);
         // Clearing NAT also fires its listener, which disables and empties the NAT range, so
         // retrieveData then reports NAT as off with empty addresses.
         natCheckBox.setSelected(false);
      }
      else
      {
         // Only enables the box again; it stays clear until the user or a load selects it.
         natCheckBox.setEnabled(true);
      }
   }

   /**
    * Three parallel lists in which index i of each describes the same interface; the parse methods
    * keep them aligned only when the device returns the same count for each value.
    */
   class ServiceData
   {
      public Vector<Boolean> enabled = new Vector<Boolean>();
      public Vector<String> startIP = new Vector<String>();
      public Vector<String> endIP = new Vector<String>();
   }

// Variables declaration - do not modify//GEN-BEGIN:variables
   private JCheckBox dhcpCheckBox;
   private JTextField dhcpEndIPTextfield;
   private JTextField dhcpStartIPTextfield;
   private JCheckBox enableServiceConfigCheckbox;
   private JLabel jLabel1;
   private JLabel jLabel2;
   private JLabel jLabel3;
   private JLabel jLabel4;
   private JCheckBox natCheckBox;
   private JTextField natEndIPTextfield;
   private JTextField natStartIPTextfield;
// End of variables declaration//GEN-END:variables
}
