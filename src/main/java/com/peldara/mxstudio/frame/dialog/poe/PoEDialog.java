/*
 * Shows a Swing dialog for setting up PoE on a list of devices. The left side is a one-column
 * table of the devices with a chooser for which field to show. The right side shows either a
 * port-setting panel or a warning-setting panel, picked by two radio buttons. After construction
 * the caller must call setSelectedDevices. It fills the table, checks that every device reports
 * PoE ports, works out a PoE version with CheckPoEType and passes that version to both panels. The
 * Active button and loading from a device both act on currentPanel, which the radio-button
 * listeners set, so devlist, currentPanel and poeVersion are shared across all handlers.
 */
package com.peldara.mxstudio.frame.dialog.poe;

import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DialogDeviceTableMouseListener;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class PoEDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE, DIALOG_DEVICETABLE_LOADSETTING{
	  /**
	   * Result codes of CheckPoEType, kept in poeVersion and passed to both panels; NONE covers a
	   * missing, empty or mixed-model device list.
	   */
	  public final static int POE_VERSION_NONE = -1;
	  public final static int POE_VERSION_LEGACY = 0;
	  public final static int POE_VERSION_OLDUI = 1;
	  public final static int POE_VERSION_NEWUI = 2;
	  /**
	   * Set only by setSelectedDevices. Table rows are added in this order, and
	   * loadFromButtonActionPerformed uses a row number as an index into this list.
	   */
	  Vector<MXSTUDIO_DEVICE> devlist;
	  
	  /**
	   * Unselected radio buttons get a grey background with black text; the selected one gets a
	   * blue background with white text.
	   */
	  private static final Color  COLOR_UNHIGHLIGHT_BACK = new Color(192, 192, 192);
	  private static final Color  COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;
	  private static final Color  COLOR_HIGHLIGHT_BACK = new Color(0, 90, 180);
	  private static final Color  COLOR_HIGHLIGHT_FRONT =Color.WHITE;
	  private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
	      .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	  /**
	   * The order of these six labels fixes the combo indexes 0 to 5 that
	   * DevicesInfoComboBoxItemStateChanged maps to ip, mac, serial, name, location and model.
	   */
	  private static final String DEVICE_INFO_SHOW_IP = mainFrameResourceBundle.getString("DIALOG.POESETTING.IPADDRESS");
	  private static final String DEVICE_INFO_SHOW_MAC = mainFrameResourceBundle.getString("DIALOG.POESETTING.MACADDRESS");
	  private static final String DEVICE_INFO_SHOW_SERIAL = mainFrameResourceBundle.getString("DIALOG.POESETTING.SERIAL");
	  private static final String DEVICE_INFO_SHOW_NAME = mainFrameResourceBundle.getString("DIALOG.POESETTING.NAME");
	  private static final String DEVICE_INFO_SHOW_LOCATION = mainFrameResourceBundle.getString("DIALOG.POESETTING.LOCATION");
	  private static final String DEVICE_INFO_SHOW_MODEL = mainFrameResourceBundle.getString("DIALOG.POESETTING.MODEL");
	  
	  /**
	   * Both stay null until setSelectedDevices calls initDevTable; the combo handler replaces
	   * devTableModel each time a new field is chosen.
	   */
	  private JTable devTable = null;
	  private DefaultTableModel devTableModel = null;
	  private PoEPortSettingPanel portSettingPanel;
	  private PoEWarningSettingPanel warningSettingPanel;
	  /**
	   * Set by the radio-button item listeners; the Active button and onLoadSettings both call
	   * through it.
	   */
	  MXSTUDIO_POE_CONFIGURE_PANEL currentPanel;
	  /**
	   * Starts as POE_VERSION_NONE and is overwritten by setSelectedDevices; the warning tab reads
	   * it to decide whether Active stays enabled.
	   */
	  int poeVersion = -1;

  public PoEDialog(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    // initComponents must run first, because every widget set up below is created there and has
    // its listeners attached there.
    initComponents();  
    // Replaces the five-item English placeholder model from initComponents with six localized
    // labels, adding the model field.
    DevicesInfoComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { DEVICE_INFO_SHOW_IP, DEVICE_INFO_SHOW_MAC, DEVICE_INFO_SHOW_SERIAL, DEVICE_INFO_SHOW_NAME, DEVICE_INFO_SHOW_LOCATION, DEVICE_INFO_SHOW_MODEL })); 
    setTitle(mainFrameResourceBundle.getString("DIALOG.POESETTING.TITLE"));
    RadioButton_PoEPortSetting.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.POEPORTSETTING.TITLE"));
    RadioButton_PoEWarningSetting.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.POEWARNINGSETTING.TITLE"));
    ActiveButton.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.ACTIVE"));
    CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.CANCEL"));
    jLabel1.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.DISPLAY"));
    Menu_File.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.MENU.FILE"));
    Menu_View.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.MENU.VIEW"));
    MenuItem_ViewStatus.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.MENU.OVERVIEW")); 
    jMenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.POESETTING.MENU.EXIT")); 
    ResourceBundle platformResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    loadFromButton.setText(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));
    
    // Both panels must exist before the setSelected call below, because that call fires the port
    // listener, which puts portSettingPanel in the viewport and makes it currentPanel.
    portSettingPanel = new PoEPortSettingPanel();
    warningSettingPanel = new PoEWarningSettingPanel();
    // The buttons are not in a ButtonGroup; mutual exclusion comes from the Highlight and
    // UnHighlight helpers.
    RadioButton_PoEPortSetting.setSelected(true);
    HighlightRadioButton(RadioButton_PoEPortSetting);
   	UnHighlightRadioButton(RadioButton_PoEWarningSetting);
  }

  private void HighlightButton(javax.swing.JButton button)
  {
	  button.setBackground(COLOR_HIGHLIGHT_BACK);
	  button.setForeground(COLOR_HIGHLIGHT_FRONT);
  }
  
  private void UnHighlightButton(javax.swing.JButton button)
  {
	  button.setBackground(COLOR_UNHIGHLIGHT_BACK);
	  button.setForeground(COLOR_UNHIGHLIGHT_FRONT);
  }
  
  /**
   * Disabling the selected button stops it from being clicked off, so one tab always stays
   * selected.
   */
  private void HighlightRadioButton(javax.swing.JRadioButton button)
  {
	  button.setBackground(COLOR_HIGHLIGHT_BACK);
	  button.setForeground(COLOR_HIGHLIGHT_FRONT);
	  button.setEnabled(false);
  }
  
  /**
   * Clearing the selection lets the next click on this button produce a SELECTED item event, and
   * enabling it makes that click possible.
   */
  private void UnHighlightRadioButton(javax.swing.JRadioButton button)
  {
	  button.setSelected(false);
	  button.setEnabled(true);
	  button.setBackground(COLOR_UNHIGHLIGHT_BACK);
	  button.setForeground(COLOR_UNHIGHLIGHT_FRONT);
  }
  
  /**
   * Builds a new table each time it is called and makes it the view of DevicesScrollPane.
   * Overriding isCellEditable makes every cell read-only. devlist must already be set, because the
   * mouse listener is given it along with this dialog.
   */
  private void initDevTable()
  {
  	devTable = new JTable() {
  		public boolean isCellEditable(int rowIndex, int vColIndex) {
          return false;
      }
  	};
		devTable.addMouseListener(new DialogDeviceTableMouseListener(devTable, this, devlist));
		devTable.setShowHorizontalLines(true);
		devTable.setShowVerticalLines(false);
		devTable.setFocusable(true);
		devTable.setRowSelectionAllowed(true);

		// Single selection keeps getSelectedRow meaningful for the load button.
		devTable.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

	  	devTable.getTableHeader().setReorderingAllowed(false);
    devTable.getTableHeader().setResizingAllowed(false);
    
    // One column only; its rows are filled later by setSelectedDevices or by the combo handler.
    devTableModel = new DefaultTableModel();
    devTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.POESETTING.SELECTEDDEVICE"));
    devTable.setModel(devTableModel);
    DevicesScrollPane.setViewportView(devTable);
  }
  
  /**
   * Decides the PoE version for the whole list, and the first device that settles a case decides
   * it. Every device must share the first device's model, or the result is NONE. Per device, an
   * output-mode value that is not a MetadataValue gives NONE, zero keys gives LEGACY, and a null
   * exceed-budget value gives NEWUI. If every device gets past all three checks, the result is
   * OLDUI. For example, with two devices of the same model where only the second returns null for
   * exceed-budget, the second pass of the loop returns NEWUI.
   */
  private static int CheckPoEType(Vector<MXSTUDIO_DEVICE> devlist)
  {
	  if(devlist == null || devlist.size() == 0)
		  return POE_VERSION_NONE;
	  
	  // Every device, including the first, is compared with this model name; any difference ends
	  // the check with NONE.
	  String prevModelName = devlist.elementAt(0).model;
	  for(MXSTUDIO_DEVICE dev : devlist)
	  {
		  if(!dev.model.equals(prevModelName))
			  return POE_VERSION_NONE;
	  }
	  for(MXSTUDIO_DEVICE dev : devlist)
	  {
		  MXSTUDIO_METADATA meta = new MXSTUDIO_METADATA(POE_PORT_OUTPUTMODE, "Output mode");
		  // The command handler's retrieveDataValue is called with the device and meta, and the
		  // result is then read back through meta.getValue().
		  dev.getCommandHandler().retrieveDataValue(dev, meta);
		  if(!(meta.getValue() instanceof MetadataValue))
			  return POE_VERSION_NONE;
		  if(((MetadataValue) meta.getValue()).getNumberOfKeys() == 0)
		  {
			  return POE_VERSION_LEGACY;
		  }
		  // Checked only after output mode showed keys, so a LEGACY result never depends on this
		  // value.
		  meta = new MXSTUDIO_METADATA(POE_EVENT_TYPE_EXCEEDBUDGET, "Snmp Warning");
		  dev.getCommandHandler().retrieveDataValue(dev, meta);
		  if(meta.getValue() == null)
		  {
			  return POE_VERSION_NEWUI;
		  }
	  }
	  return POE_VERSION_OLDUI;
  }
  
  /**
   * Returns true only when the list is non-empty and every device's port-index query returns a
   * MetadataValue with at least one key. The value is cast without an instanceof check, so any
   * other type throws ClassCastException up to setSelectedDevices.
   */
  private static boolean deviceHasPoE(Vector<MXSTUDIO_DEVICE> devlist)
  {
	  if(devlist == null || devlist.size() == 0)
		  return false;
	  for(MXSTUDIO_DEVICE dev : devlist)
	  {
		  MXSTUDIO_METADATA md = new MXSTUDIO_METADATA(POE_PORT_INDEX, "Port Index");
		  dev.getCommandHandler().retrieveDataValue(dev, md);
		  if(((MetadataValue) md.getValue()).getNumberOfKeys() == 0)
		  {
			  return false;
		  }
	  }
	  return true;
  }

  /**
   * Creates every widget, attaches the listeners that route events to the handler methods below,
   * and lays out the whole dialog with GroupLayout. The English texts set here are replaced by
   * localized ones in the constructor.
   */
  private void initComponents()
  {
  	  MainSplitPane = new JSplitPane();
      RedundancyPanel = new JPanel();
      RedunancyTopPanel = new JPanel();
      RadioButton_PoEPortSetting = new JRadioButton();
      RadioButton_PoEWarningSetting = new JRadioButton();
      PoESettingScrollPane = new JScrollPane();
      DevicesPanel = new JPanel();
      DevicesScrollPane = new JScrollPane();
      DevicesInfoComboBox = new JComboBox<String>();
      jLabel1 = new JLabel();
      loadFromButton = new javax.swing.JButton();
      jSeparator1 = new JSeparator();
      CancelButton = new JButton();
      ActiveButton = new JButton();
      MenuBar = new JMenuBar();
      Menu_File = new JMenu();
      jMenuItem_Exit = new JMenuItem();
      Menu_View = new JMenu();
      MenuItem_ViewStatus = new JMenuItem();

      // Closing the window disposes the dialog, as Exit and Cancel do.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

      // The divider starts 200 pixels from the left, which leaves that width for the device panel.
      MainSplitPane.setDividerLocation(200);
      MainSplitPane.setDividerSize(6);
      MainSplitPane.setOneTouchExpandable(true);

      RedunancyTopPanel.setBorder(BorderFactory.createEtchedBorder());

      RadioButton_PoEPortSetting.setText("PoE Port Setting");
      // This listener sees both SELECTED and DESELECTED events; the handler acts only on SELECTED.
      RadioButton_PoEPortSetting.addItemListener(new java.awt.event.ItemListener() {
          public void itemStateChanged(java.awt.event.ItemEvent evt) {
              RadioButton_PoEPortSettingItemStateChanged(evt);
          }
      });

      RadioButton_PoEWarningSetting.setText("PoE Warning Setting");
      RadioButton_PoEWarningSetting.addItemListener(new java.awt.event.ItemListener() {
          public void itemStateChanged(java.awt.event.ItemEvent evt) {
              RadioButton_PoEWarningSettingItemStateChanged(evt);
          }
      });

      GroupLayout RedunancyTopPanelLayout = new GroupLayout(RedunancyTopPanel);
      RedunancyTopPanel.setLayout(RedunancyTopPanelLayout);
      RedunancyTopPanelLayout.setHorizontalGroup(
          RedunancyTopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(RedunancyTopPanelLayout.createSequentialGroup()
              .addGap(18, 18, 18)
              .addComponent(RadioButton_PoEPortSetting, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
              .addGap(18, 18, 18)
              .addComponent(RadioButton_PoEWarningSetting, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
              .addContainerGap(322, Short.MAX_VALUE))
      );
      RedunancyTopPanelLayout.setVerticalGroup(
          RedunancyTopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, RedunancyTopPanelLayout.createSequentialGroup()
              .addContainerGap(17, Short.MAX_VALUE)
              .addGroup(RedunancyTopPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(RadioButton_PoEPortSetting)
                  .addComponent(RadioButton_PoEWarningSetting))
              .addContainerGap()
          )
      );

      // Stacks the radio-button strip above the settings scroll pane with no gap; only the scroll
      // pane grows vertically.
      GroupLayout RedundancyPanelLayout = new GroupLayout(RedundancyPanel);
      RedundancyPanel.setLayout(RedundancyPanelLayout);
      RedundancyPanelLayout.setHorizontalGroup(
          RedundancyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(RedunancyTopPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(PoESettingScrollPane)
      );
      RedundancyPanelLayout.setVerticalGroup(
          RedundancyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(RedundancyPanelLayout.createSequentialGroup()
              .addComponent(RedunancyTopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 0, 0)
              .addComponent(PoESettingScrollPane, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
          )
      );

      MainSplitPane.setRightComponent(RedundancyPanel);

      DevicesInfoComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
      DevicesInfoComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "IP Address", "MAC Address", "Serial Number", "Name", "Location" }));
      // Each change of selection rebuilds the device table to show the chosen field.
      DevicesInfoComboBox.addItemListener(new ItemListener(){
    	  public void itemStateChanged(ItemEvent evt)
    	  {
    		  DevicesInfoComboBoxItemStateChanged(evt);
    	  }
      });
      DevicesInfoComboBox.addActionListener(new ActionListener()
      {
    	  public void actionPerformed(ActionEvent evt)
    	  {
    		  DevicesInfoComboBoxActionPerformed(evt);
    	  }
      });

      jLabel1.setText("Display");
      loadFromButton.setText("jButton1");
      loadFromButton.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
              loadFromButtonActionPerformed(evt);
          }
      });
      // Puts the label and combo in a top row, the device table filling the middle, and the load
      // button full width at the bottom.
      GroupLayout DevicesPanelLayout = new GroupLayout(DevicesPanel);
      DevicesPanel.setLayout(DevicesPanelLayout);
      DevicesPanelLayout.setHorizontalGroup(
          DevicesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(DevicesPanelLayout.createSequentialGroup()
              .addContainerGap()
              .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
              .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          )
          .addComponent(DevicesScrollPane, GroupLayout.Alignment.TRAILING)
          .addComponent(loadFromButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      DevicesPanelLayout.setVerticalGroup(
          DevicesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, DevicesPanelLayout.createSequentialGroup()
              .addContainerGap()
              .addGroup(DevicesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel1))
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
              .addComponent(DevicesScrollPane, GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(loadFromButton))
      );

      MainSplitPane.setLeftComponent(DevicesPanel);

      CancelButton.setText("Cancel");
      CancelButton.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
              CancelButtonActionPerformed(evt);
          }
      });

      ActiveButton.setText("Active");
      ActiveButton.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
              ActiveButtonActionPerformed(evt);
          }
      });

      // The width of 9 has no effect once the menu bar spans the frame; the 20 sets its height.
      MenuBar.setPreferredSize(new java.awt.Dimension(9, 20));

      Menu_File.setText("File");

      jMenuItem_Exit.setText("Exit");
      jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
              jMenuItem_ExitActionPerformed(evt);
          }
      });
      Menu_File.add(jMenuItem_Exit);

      MenuBar.add(Menu_File);

      Menu_View.setText("View");

      MenuItem_ViewStatus.setText("View Status");
      MenuItem_ViewStatus.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent evt) {
              MenuItem_ViewStatusActionPerformed(evt);
          }
      });
      Menu_View.add(MenuItem_ViewStatus);

      MenuBar.add(Menu_View);

      setJMenuBar(MenuBar);

      // Places the split pane on top, then a separator, then Active and Cancel right-aligned at
      // 120 pixels each, with a shared baseline.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(MainSplitPane)
                  .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                      .addGap(0, 0, Short.MAX_VALUE)
                      .addComponent(ActiveButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                      .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                  )
                  .addComponent(jSeparator1))
              .addContainerGap()
          )
      );
      layout.setVerticalGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
              .addContainerGap()
              .addComponent(MainSplitPane)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
              .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(CancelButton)
                  .addComponent(ActiveButton))
              .addContainerGap()
          )
      );

      // Sizes the dialog to the preferred sizes set by the layouts above.
      pack();
  }

  private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {
    dispose();
  }
  
  /**
   * Opens an overview dialog for all selected devices over six PoE keys: port, power, output mode
   * and the three warning types. The dialog is shown only when its initialize returns true, and
   * its exec runs before it is made visible.
   */
  private void MenuItem_ViewStatusActionPerformed(java.awt.event.ActionEvent evt){
	  Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
	  InformationOverviewDialog infoDialog = new InformationOverviewDialog(this, true);
	  infoDialog.setTargetDevices(devlist);
	  v.add(new MXSTUDIO_METADATA(POE_PORT_INDEX, "Port", 0));
	  v.add(new MXSTUDIO_METADATA(POE_PORT_POWER, "Power", 0));
	  v.add(new MXSTUDIO_METADATA(POE_PORT_OUTPUTMODE, "Output Mode", 0));
	  v.add(new MXSTUDIO_METADATA(POE_WARNING_TYPE_SNMP, "SNMP Trap", 0));
	  v.add(new MXSTUDIO_METADATA(POE_WARNING_TYPE_RELAY, "Relay", 0));
	  v.add(new MXSTUDIO_METADATA(POE_WARNING_TYPE_EMAIL, "Email", 0));
	  infoDialog.setTargetMetadatas(v);
	  
	  if(infoDialog.initialize())
	  {
		  infoDialog.exec();
		  // A null argument centres the overview dialog on the screen.
		  infoDialog.setLocationRelativeTo(null);
		  infoDialog.setVisible(true);
	  }
  }
  
  /**
   * Acts only on SELECTED, so each change of choice rebuilds the table once and not again for the
   * DESELECTED event. It builds a fresh one-column model with one row per non-null device, holding
   * the field picked by the combo index. For example, index 1 fills rows with dev.mac and index 5
   * with dev.model; any other index falls back to dev.ip.
   */
  private void DevicesInfoComboBoxItemStateChanged(ItemEvent evt)
  {
	  if(evt.getStateChange() == evt.SELECTED)
	  {
		  String title = DevicesInfoComboBox.getSelectedItem().toString();
		  if (title != null) {
			  devTableModel = new DefaultTableModel();
			  devTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.POESETTING.SELECTEDDEVICE"));
			  int s_index = DevicesInfoComboBox.getSelectedIndex();
			  if(s_index >= 0)
			  {
				  for (int i = 0; i < devlist.size(); i++) {
					  MXSTUDIO_DEVICE dev = devlist.elementAt(i);
					  if (dev == null)
						  continue;
				      
				      switch (s_index)
				      {
				      	case 0:
				      		devTableModel.addRow(new Object[]{dev.ip});
				      		break;
				      	case 1:
				      		devTableModel.addRow(new Object[]{dev.mac});
				      		break;
				      	case 2:
				      		devTableModel.addRow(new Object[]{dev.serial});
				      		break;
				      	case 3:
				      		devTableModel.addRow(new Object[]{dev.name});
				      		break;
				      	case 4:
				      		devTableModel.addRow(new Object[]{dev.location});
				      		break;
				      	case 5:
				      		devTableModel.addRow(new Object[]{dev.model});
				      		break;
				      	default:
				      		devTableModel.addRow(new Object[]{dev.ip});
				      		break;
				      }
				  }
			  }
			  // Swapping in the new model drops the old rows and selection, which is why row 0 is
			  // selected again afterwards.
			  devTable.setModel(devTableModel);
	      }
		  // Keeps a row selected so the load button still has a device to read from.
		  devTable.setRowSelectionInterval(0, 0);
	  }
  }
  
  private void CancelButtonActionPerformed(ActionEvent evt)
  {
	  dispose();
  }
  
  /**
   * Sends the active-configuration request to whichever panel is showing.
   */
  private void ActiveButtonActionPerformed(ActionEvent evt)
  {
	  currentPanel.activeConfiguration();
  }
  
  /**
   * Selecting the port tab always re-enables Active, undoing the disable that the warning tab may
   * have applied.
   */
  private void RadioButton_PoEPortSettingItemStateChanged(ItemEvent evt)
  {
	  if(evt.getStateChange() == evt.SELECTED)
	  {
		  HighlightRadioButton(RadioButton_PoEPortSetting);
		  PoESettingScrollPane.setViewportView(portSettingPanel);
		  currentPanel = portSettingPanel;
		  UnHighlightRadioButton(RadioButton_PoEWarningSetting);
		  ActiveButton.setEnabled(true);
	  }
  }
  
  /**
   * Shows the warning panel and deselects the port button. Active is disabled unless poeVersion is
   * OLDUI, so a NEWUI value of 2, for example, leaves it greyed out until the port tab is chosen
   * again.
   */
  private void RadioButton_PoEWarningSettingItemStateChanged(ItemEvent evt)
  {
	  if(evt.getStateChange() == evt.SELECTED)
	  {
		  HighlightRadioButton(RadioButton_PoEWarningSetting);
		  PoESettingScrollPane.setViewportView(warningSettingPanel);
		  currentPanel = warningSettingPanel;
		  UnHighlightRadioButton(RadioButton_PoEPortSetting);
		  /*
		   * only OldUI warning panel active button can be used
		   */
		  if(poeVersion != POE_VERSION_OLDUI)
			  ActiveButton.setEnabled(false);
	  }
  }
  
  /**
   * Loads settings from the device in the selected table row into the current panel. The row index
   * is used directly as a devlist index. A ClassCastException ends the load with an error message,
   * and the completion dialog is then skipped.
   */
  private void loadFromButtonActionPerformed(ActionEvent evt){
	  try
	  {
		  int row = devTable.getSelectedRow();
		  if(row < 0)
			  return;
		  MXSTUDIO_DEVICE dev = devlist.elementAt(row);
		  // onLoadSettings forwards to currentPanel, so the settings go to whichever tab is
		  // showing.
		  onLoadSettings(dev);
		  JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"), mainFrameResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.TITLE"), JOptionPane.INFORMATION_MESSAGE);
	  }
	  catch(ClassCastException cce)
	  {
		  // The exception's own text is shown as the message body.
		  JOptionPane.showMessageDialog(this, cce.toString(), mainFrameResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.TITLE"), JOptionPane.ERROR_MESSAGE);
	  }
  }
  
  private void DevicesInfoComboBoxActionPerformed(ActionEvent evt)
  {
	  
  }
  
  /**
   * Part of EXECUTE_OPERATION_INTERFACE; it returns 0 and does not use dev or exeProgress.
   */
  public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
  {
	  return 0;
  }
  
  /**
   * The steps must run in this order. devlist is stored before initDevTable because the table's
   * mouse listener captures it. IP rows are added to match combo index 0, and the PoE check
   * follows. Returns false only when deviceHasPoE rejects the list, after showing an error, and by
   * then the table is already filled.
   */
  public boolean setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist)
  {
	  this.devlist = devlist;
	  initDevTable();
	  
	  if (devTableModel != null) {
		  for (int i = 0; i < devlist.size(); i++) {
			  MXSTUDIO_DEVICE dev = devlist.elementAt(i);
			  if (dev == null)
				  continue;
			  devTableModel.addRow(new Object[]{dev.ip});
		  }
	  }
	  
	  /*
	   * Check PoE Feature
	   */
	  if(!deviceHasPoE(devlist))
	  {
		  JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.POESETTING.NOPOEFEATURE"), mainFrameResourceBundle.getString("DIALOG.POESETTING.NOPOEFEATURE.TITLE"), JOptionPane.ERROR_MESSAGE);
		  return false;
	  }
	  
	  // Both panels get the device list before the version-dependent setup calls, which come right
	  // after CheckPoEType sets poeVersion.
	  portSettingPanel.setTargetDevices(devlist);
	  warningSettingPanel.setTargetDevices(devlist);
	  poeVersion = CheckPoEType(devlist);
	  portSettingPanel.initRows(poeVersion);
	  warningSettingPanel.setNewMib(poeVersion);
	  // Starts with the first device selected, as the combo handler does after each rebuild.
	  devTable.setRowSelectionInterval(0, 0);
	  return true;
  }

  /**
   * Forwards to whichever panel is showing; the dialog is also handed to
   * DialogDeviceTableMouseListener as a DIALOG_DEVICETABLE_LOADSETTING.
   */
  public void onLoadSettings(MXSTUDIO_DEVICE m)
  {
	  currentPanel.onLoadSettings(m);
  }

  private javax.swing.JButton ActiveButton;
  private javax.swing.JButton CancelButton;
  private javax.swing.JComboBox<String> DevicesInfoComboBox;
  private javax.swing.JPanel DevicesPanel;
  private javax.swing.JScrollPane DevicesScrollPane;
  private javax.swing.JSplitPane MainSplitPane;
  private javax.swing.JMenuBar MenuBar;
  private javax.swing.JMenuItem MenuItem_ViewStatus;
  private javax.swing.JMenu Menu_File;
  private javax.swing.JMenu Menu_View;
  private javax.swing.JScrollPane PoESettingScrollPane;
  private javax.swing.JRadioButton RadioButton_PoEPortSetting;
  private javax.swing.JRadioButton RadioButton_PoEWarningSetting;
  private javax.swing.JPanel RedunancyTopPanel;
  private javax.swing.JPanel RedundancyPanel;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JMenuItem jMenuItem_Exit;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JButton loadFromButton;
  
	/**
	 * Metadata keys passed to MXSTUDIO_METADATA. PORT_INDEX gates deviceHasPoE, and OUTPUTMODE is
	 * the first check in CheckPoEType.
	 */
	public static final String POE_PORT_INDEX 					= "NET.POE.PORT.INDEX";
	public static final String POE_PORT_POWER 					= "NET.POE.PORT.POWER";
	public static final String POE_PORT_OUTPUTMODE 				= "NET.POE.PORT.OUTPUTMODE";
	
	/**
	 * The three warning-type keys are listed in the status overview opened from the View menu.
	 */
	public static final String POE_WARNING_TYPE_SNMP 			= "NET.POE.WARNING.TYPE.SNMP";
	public static final String POE_WARNING_TYPE_RELAY			= "NET.POE.WARNING.TYPE.RELAY";
	public static final String POE_WARNING_TYPE_EMAIL			= "NET.POE.WARNING.TYPE.EMAIL";
	
	public static final String POE_EVENT_TYPE_POWERON			= "NET.POE.EVENT.TYPE.POWERON";
	public static final String POE_EVENT_TYPE_POWEROFF			= "NET.POE.EVENT.TYPE.POWEROFF";
	public static final String POE_EVENT_TYPE_SHORTCIRCUIT		= "NET.POE.EVENT.TYPE.SHORTCIRCUIT";
	public static final String POE_EVENT_TYPE_PDFAILCHECK		= "NET.POE.EVENT.TYPE.PDFAILCHECK";
	public static final String POE_EVENT_TYPE_EXCEEDTHRESHOLD	= "NET.POE.EVENT.TYPE.EXCEEDTHRESHOLD";
	/**
	 * In CheckPoEType, a null value for this key marks a device as NEWUI.
	 */
	public static final String POE_EVENT_TYPE_EXCEEDBUDGET		= "NET.POE.EVENT.TYPE.EXCEEDBUDGET";
	public static final String POE_EVENT_TYPE_FETFAILED			= "NET.POE.EVENT.TYPE.FETFAILED";
	public static final String POE_EVENT_TYPE_PSEOVERTEMP		= "NET.POE.EVENT.TYPE.PSEOVERTEMP";
	public static final String POE_EVENT_TYPE_VEEUNDERLOCKOUT	= "NET.POE.EVENT.TYPE.VEEUNDERLOCKOUT";
	
	public static final String POE_SYSTEM_POWER					= "NET.POE.SYSTEM.POWER";
	
	public static final String PANEL_ID_NET_POE_SETTING_PORT	= "PANEL.NET.POE.PORT";
	public static final String PANEL_ID_NET_POE_SETTING_WARNING	= "PANEL.NET.POE.WARNING";
  
}
