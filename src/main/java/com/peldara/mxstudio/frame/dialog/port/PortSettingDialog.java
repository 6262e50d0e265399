/*
 * A Swing dialog that edits per-port settings for a group of selected devices and then writes
 * those settings to each device. A caller passes the devices to setSelectedDevices, which runs a
 * port consistency check and, if it passes, takes a template port list from it. That method then
 * lists the devices and builds one port-table row per template port, with defaults plus MDI and
 * media type read from the first device. The user edits the rows or loads them from one device,
 * then Active hands the devices to a progress dialog that calls execOperation once per device. The
 * state shared across these steps is vector, templateDevicePortVector, portSettingTableModel and
 * closeAfterExec, and setSelectedDevices must run before the dialog is shown because devTable is
 * created there.
 */
package com.peldara.mxstudio.frame.dialog.port;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.data.port.PORT_FLOWCTRL;
import com.peldara.mxstudio.platform.data.port.PORT_MDI;
import com.peldara.mxstudio.platform.data.port.PORT_SPEED;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DialogDeviceTableMouseListener;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog is passed as this both to ExecuteProgressDialog, which calls back execOperation, and
 * to DialogDeviceTableMouseListener, so it serves as the operator for both.
 */
@SuppressWarnings("serial")
public class PortSettingDialog extends JDialog implements EXECUTE_OPERATION_INTERFACE, DIALOG_DEVICETABLE_LOADSETTING {

	/**
	 * Loaded once for the class and used for the title, the hint, column titles, metadata names
	 * and error messages.
	 */
	private static final ResourceBundle mainFrameResourceBundle = 
			ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	
	/**
	 * The selected devices, stored by setSelectedDevices. loadFromButtonActionPerformed treats the
	 * selected device-table row index as an index into this vector.
	 */
	private Vector<MXSTUDIO_DEVICE> vector = null;
	/**
	 * Stays null until initDevTable runs from setSelectedDevices, so the display combo and the
	 * load button depend on that call having happened.
	 */
	private JTable devTable = null;
	private DefaultTableModel devTableModel = null;
	private PortSettingTable portSettingTable;
	/**
	 * Created at field initialisation so initPortTable can bind it. Rows are added by
	 * initPortSettingTable and read by column index when settings are built.
	 */
	private PortSettingTableModel portSettingTableModel = new PortSettingTableModel();
	/**
	 * Filled by checkPortConsistency. Element i describes the port shown in row i of
	 * portSettingTableModel, and its if_index addresses that port on the device.
	 */
	Vector<PORT_INFO_DATA> templateDevicePortVector;
	/**
	 * Starts true and is set to false by execOperation when a device reports a result other than
	 * success or -2. It decides whether the dialog closes or reappears after Active.
	 */
	private boolean closeAfterExec = true;
	

private JButton ActiveButton;
private JButton CancelButton;
private JComboBox<String> DevicesInfoComboBox;
private JPanel DevicesPanel;
private JScrollPane DevicesScrollPane;
private JSplitPane MainSplitPane;
private JMenuBar MenuBar;
private JMenuItem MenuItem_ViewStatus;
private JMenu Menu_File;
private JMenu Menu_View;
private JPanel RedundancyPanel;
private JLabel hintLabel;
private JLabel jLabel1;
private JMenuItem jMenuItem_Exit;
private JPanel jPanel1;
private JSeparator jSeparator1;
private JButton loadFromButton;
private JScrollPane portScrollPane;
private JPanel topPanel;

	
	/**
	 * initComponents must run first, because the following lines set text on components it creates
	 * and initPortTable needs portScrollPane.
	 */
	public PortSettingDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TITLE"));
		ResourceBundle platformResourceBundle = 
				ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
		loadFromButton.setText(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));
		hintLabel.setText(mainFrameResourceBundle.getString("DIALOG.PORTSETTING.HINT1"));
		// The top panel is hidden here, and nothing else in this class shows it again.
		topPanel.setVisible(false);
		initPortTable();
	}


	/**
	 * The port table is built here rather than in initComponents. It is bound to the shared model
	 * and placed in the scroll pane that initComponents already created.
	 */
	private void initPortTable() {
		portSettingTable = new PortSettingTable();
		portSettingTable.setModel(portSettingTableModel);
		portSettingTable.initUI();
		portScrollPane.setViewportView(portSettingTable);
	}
	
	/**
	 * Builds the layout. The left split side holds the display combo, the device list scroll pane
	 * and the load button. The right side holds the port table and the hint label, with Active and
	 * Cancel below and File and View menus above. Placeholder texts are replaced by the
	 * constructor.
	 */
	private void initComponents() {		
		MainSplitPane = new JSplitPane();
		RedundancyPanel = new JPanel();
		topPanel = new JPanel();
		jPanel1 = new JPanel();
		portScrollPane = new JScrollPane();
		hintLabel = new JLabel();
		DevicesPanel = new JPanel();
		DevicesScrollPane = new JScrollPane();
		DevicesInfoComboBox = new JComboBox<String>();
		jLabel1 = new JLabel();
		loadFromButton = new JButton();
		ActiveButton = new JButton();
		CancelButton = new JButton();
		jSeparator1 = new JSeparator();
		MenuBar = new JMenuBar();
		Menu_File = new JMenu();
		jMenuItem_Exit = new JMenuItem();
		Menu_View = new JMenu();
		MenuItem_ViewStatus = new JMenuItem();

		// Closing the window disposes the dialog without applying anything, the same as Cancel or
		// Exit.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The 200-pixel divider sets the initial width of the device list, and one-touch arrows
		// let the user collapse either side.
		MainSplitPane.setDividerLocation(200);
		MainSplitPane.setDividerSize(6);
		MainSplitPane.setOneTouchExpandable(true);

		topPanel.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout topPanelLayout = new GroupLayout(topPanel);
		topPanel.setLayout(topPanelLayout);
		topPanelLayout.setHorizontalGroup(
			topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 649, Short.MAX_VALUE)
		);
		topPanelLayout.setVerticalGroup(
			topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 46, Short.MAX_VALUE)
		);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(portScrollPane)
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(portScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
		);

		// This placeholder is overwritten by the constructor with the localized hint.
		hintLabel.setText("jLabel2");

		GroupLayout RedundancyPanelLayout = new GroupLayout(RedundancyPanel);
		RedundancyPanel.setLayout(RedundancyPanelLayout);
		RedundancyPanelLayout.setHorizontalGroup(
			RedundancyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(RedundancyPanelLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(RedundancyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(RedundancyPanelLayout.createSequentialGroup()
			.addComponent(hintLabel)
			.addGap(0, 0, Short.MAX_VALUE)))
			.addContainerGap())
		);
		RedundancyPanelLayout.setVerticalGroup(
			RedundancyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(RedundancyPanelLayout.createSequentialGroup()
			.addComponent(topPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(hintLabel)
			.addContainerGap())
		);

		MainSplitPane.setRightComponent(RedundancyPanel);

		DevicesInfoComboBox.setFont(new Font("Dialog", 0, 12));
		// The item order matters: DevicesInfoComboBoxItemStateChanged switches on the selected
		// index, 0 IP, 1 MAC, 2 serial, 3 name, 4 location.
		DevicesInfoComboBox.setModel(new DefaultComboBoxModel<String>(
			new String[] { "IP Address", "MAC Address", "Serial Number", "Name", "Location" }));
		DevicesInfoComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				DevicesInfoComboBoxItemStateChanged(evt);
			}
		});

		jLabel1.setText("Display");

		// This placeholder is replaced in the constructor with the localized load-setting text.
		loadFromButton.setText("jButton1");
		loadFromButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				loadFromButtonActionPerformed(evt);
			}
		});

		GroupLayout DevicesPanelLayout = new GroupLayout(DevicesPanel);
		DevicesPanel.setLayout(DevicesPanelLayout);
		DevicesPanelLayout.setHorizontalGroup(
			DevicesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(DevicesScrollPane, GroupLayout.Alignment.TRAILING)
			.addGroup(DevicesPanelLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addComponent(loadFromButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		DevicesPanelLayout.setVerticalGroup(
			DevicesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, DevicesPanelLayout.createSequentialGroup()
			.addGap(19, 19, 19)
			.addGroup(DevicesPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addComponent(jLabel1))
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(DevicesScrollPane, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(loadFromButton))
		);

		MainSplitPane.setLeftComponent(DevicesPanel);

		ActiveButton.setText("Active");
		ActiveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ActiveButtonActionPerformed(evt);
			}
		});

		CancelButton.setText("Cancel");
		CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CancelButtonActionPerformed(evt);
			}
		});

		// Fixes the menu bar's preferred height at 20 pixels; the width of 9 is stretched by the
		// frame.
		MenuBar.setPreferredSize(new Dimension(9, 20));

		Menu_File.setText("File");

		jMenuItem_Exit.setText("Exit");
		jMenuItem_Exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuItem_ExitActionPerformed(evt);
			}
		});
		Menu_File.add(jMenuItem_Exit);

		MenuBar.add(Menu_File);

		Menu_View.setText("View");

		MenuItem_ViewStatus.setText("View Status");
		MenuItem_ViewStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				MenuItem_ViewStatusActionPerformed(evt);
			}
		});
		Menu_View.add(MenuItem_ViewStatus);

		MenuBar.add(Menu_View);

		setJMenuBar(MenuBar);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
			.addComponent(ActiveButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
			.addComponent(MainSplitPane, GroupLayout.Alignment.TRAILING)
			.addComponent(jSeparator1))
			.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(MainSplitPane)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(ActiveButton)
			.addComponent(CancelButton))
			.addContainerGap())
		);

		// Sizes the dialog to the preferred sizes of the groups built above.
		pack();
	}
	
	

	/**
	 * Rebuilds the device list to show the attribute chosen in the combo. For example, choosing
	 * "Serial Number" gives index 2, so each non-null device adds a row holding dev.serial. A
	 * fresh model is built rather than editing the old one, so the header becomes the literal
	 * "Selected Devices".
	 */
	private void DevicesInfoComboBoxItemStateChanged(ItemEvent evt) {
		// Changing the selection fires one event for the old item and one for the new. Only
		// SELECTED rebuilds, so the work happens once per change.
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			String title = DevicesInfoComboBox.getSelectedItem().toString();
			if (title != null)
			{
				devTableModel = new DefaultTableModel();
				devTableModel.addColumn("Selected Devices");

				int s_index = DevicesInfoComboBox.getSelectedIndex();
				if (s_index >= 0)
				{
					for(int i = 0; i < vector.size(); ++i)
					{ MXSTUDIO_DEVICE dev = vector.elementAt(i);
						// Null devices are skipped, so the list can have fewer rows than vector.
						if(dev != null)
						{
						switch(s_index)
							{
							case 0: devTableModel.addRow(new Object [] {dev.ip}); break;
							case 1: devTableModel.addRow(new Object [] {dev.mac}); break;
							case 2: devTableModel.addRow(new Object [] {dev.serial}); break;
							case 3: devTableModel.addRow(new Object [] {dev.name}); break;
							case 4: devTableModel.addRow(new Object [] {dev.location}); break;
							case 5: devTableModel.addRow(new Object [] {dev.model}); break;
							default: devTableModel.addRow(new Object [] {dev.ip}); break;
							}
						}
					}
				}
				// Replacing the model clears the selection, which is why row 0 is selected again
				// next.
				devTable.setModel(devTableModel);
			}
			devTable.setRowSelectionInterval(0,0);
		}
	}

	/**
	 * Exit closes the dialog without applying any settings.
	 */
	private void jMenuItem_ExitActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	/**
	 * Opens an overview of the same devices for the seven port fields. exec is called before
	 * setVisible because setVisible on a modal dialog blocks until it closes. Nothing is shown if
	 * initialize returns false.
	 */
	private void MenuItem_ViewStatusActionPerformed(ActionEvent evt) {
		InformationOverviewDialog dialog	= new InformationOverviewDialog(this, true);
		dialog.setTargetDevices(vector);
		dialog.setTargetMetadatas(createTargetMetadata());
		if(dialog.initialize()){
			dialog.exec();
			dialog.setLocationRelativeTo(this);
			dialog.setVisible(true);
		}
	}

	/**
	 * Pairs each port-field tag with its localized column title. The order here is the order in
	 * which onLoadSettings reads the fields, and loading stops at the first one that fails.
	 */
	private Vector<MXSTUDIO_METADATA> createTargetMetadata() {
		Vector<MXSTUDIO_METADATA> targetMetadata = new Vector<>();
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.PORTINDEX",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.PORT")));
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.ENABLE",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.ENABLE")));
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.MEDIATYPE",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MEDIATYPE")));
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.DESCRIPTION",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.DESCRIPTION")));
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.SPEED",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.SPEED")));
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.FLOWCTRL",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.FLOWCTRL")));
		targetMetadata.add(new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.MDI",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MDI")));
		return targetMetadata;
	}
	
	/**
	 * Any cell still being edited is committed first, so the last typed value is in the model
	 * before execOperation reads it.
	 */
	private void ActiveButtonActionPerformed(ActionEvent evt) {
		if (portSettingTable.isEditing())
			portSettingTable.getCellEditor().stopCellEditing();
		ExecuteProgressDialog execProgressDialog = 
				new ExecuteProgressDialog(mainFrame.getInstance(), true);
		execProgressDialog.setExecutionTargetDevices(vector);
		execProgressDialog.setExecuteOperator(this);
		execProgressDialog.setExecutionMode(0);
		execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.TITLE"));
		execProgressDialog.setLocationRelativeTo(null);
		
		// This dialog is hidden while progress runs. If exec returns false, the progress dialog is
		// discarded and this one reappears unchanged.
		setVisible(false);
		if(execProgressDialog.exec()) {
			execProgressDialog.setModal(true);
			execProgressDialog.setVisible(true);
			// closeAfterExec is false once any device has failed, so the dialog comes back for
			// corrections instead of closing.
			if (closeAfterExec) {
				dispose();
			} else {
				setVisible(true);
			}
		} else {
			execProgressDialog.dispose();
			setVisible(true);
		}
	}
	
	/**
	 * Builds one value to write. The port is identified by the interface index as a decimal
	 * string, so ifindex 5 gives the name "5".
	 */
	private MXSTUDIO_METADATA createSetMetadata(String tag, int index, Object value) {
		MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA();
		mdata.setTag(tag);
		mdata.setName(String.valueOf(index));
		mdata.setValue(value);
		return mdata;
	}
	
	private void CancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}


	/**
	 * Fills the port table from the device in the selected row. With no selection, getSelectedRow
	 * returns -1 and nothing happens.
	 */
	private void loadFromButtonActionPerformed(ActionEvent evt) {
		try {
			int row = devTable.getSelectedRow();
			if (row < 0)
				return;
			MXSTUDIO_DEVICE dev = vector.elementAt(row);
			onLoadSettings(dev);
		}
		catch(ClassCastException e) {}
	}

	/**
	 * Stores the devices and runs the consistency check. On success it builds the device list from
	 * IP addresses, selects the first row and fills the port table from the template, then returns
	 * true. On failure it disposes the dialog and returns false, so the caller should not show it.
	 */
	public boolean setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist) {
		vector = devlist;
		
		if (checkPortConsistency(devlist)) {
			initDevTable();
	
			if(devTableModel != null) {
				for(int i = 0; i < vector.size(); ++i) { 
					MXSTUDIO_DEVICE dev = devlist.elementAt(i);
					if (dev != null)
						devTableModel.addRow(new Object [] {dev.ip});
				}
				// Selecting the first row lets Load work without a click.
				devTable.setRowSelectionInterval( 0, 0 );
			}
			initPortSettingTable(templateDevicePortVector);
			return true;
		}
		else {
			dispose();
			return false;
		}
	}
	
	/**
	 * Shows a modal consistency dialog over the devices, and setVisible blocks until it closes. If
	 * canStartConfigure is false, or no port list comes back, cleanStaticData is called and false
	 * is returned. In the second case the user is also told there is no port information.
	 */
	private boolean checkPortConsistency(Vector<MXSTUDIO_DEVICE> devlist) throws HeadlessException {
		CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
		CheckPortConsistencyDialog checkDlg = 
				new CheckPortConsistencyDialog(mainFrame.getInstance(), true, consistencyCheck);
		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		checkDlg.exec();
		checkDlg.setVisible(true);
		if (!checkDlg.canStartConfigure()) {
			checkDlg.cleanStaticData();
			return false;
		}
		templateDevicePortVector = checkDlg.getPortVector();
		if (templateDevicePortVector == null) {
			JOptionPane.showMessageDialog(
					mainFrame.getInstance(), "No port information", "Information", JOptionPane.INFORMATION_MESSAGE);
			checkDlg.cleanStaticData();
			return false;
		}
		return true;
	}

	/**
	 * Reads MDI and media type once from the first device and applies them to every row by
	 * position. The other columns get fixed defaults: enabled, empty description, AUTO speed, flow
	 * control enabled. A template of three ports gives three rows, with i running from 0 to 2, so
	 * vector must not be empty.
	 */
	private void initPortSettingTable(
			Vector<PORT_INFO_DATA> templateDevicePortVector) {
		
		MXSTUDIO_METADATA mdiMetadata = new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.MDI",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MDI"));
		vector.get(0).getCommandHandler().retrieveDataValue(vector.get(0), mdiMetadata);
		MXSTUDIO_METADATA mediaTypeMetadata = new MXSTUDIO_METADATA(
				"COMMON.PORTSETTING.MEDIATYPE",
				mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MEDIATYPE"));
		vector.get(0).getCommandHandler().retrieveDataValue(vector.get(0), mediaTypeMetadata);
		int i = 0;
		for (PORT_INFO_DATA portInfo : templateDevicePortVector) {
			PORT_MDI mdi = parsePortMDIValue(mdiMetadata, i);
			// Trunk ports always get NA, whatever the device reported.
			mdi = mdiWorkAround(portInfo, mdi);
			String mediaType = parsePortMediaType(mediaTypeMetadata, i);
			// The argument order defines the columns read later: 0 description of the interface, 1
			// enable, 2 media type, 3 description text.
			portSettingTableModel.addRow(
					portInfo.if_descr, true, mediaType, "", 
					PORT_SPEED.AUTO, PORT_FLOWCTRL.ENABLE, mdi);
			++i;
		}
	}

	/**
	 * Returns "" when the device supplied no value. With a single meta key, the result is entry i
	 * of that key's array.
	 */
	private String parsePortMediaType(MXSTUDIO_METADATA mediaTypeMetadata, int i) {
		MetadataValue metaValue = (MetadataValue)mediaTypeMetadata.getValue();
		String mediaType = "";
		if (metaValue != null) {
			for (Object key : metaValue.getMetaKeys())
				mediaType = (String)metaValue.getMetaValue((String)key)[i++];
		}
		return mediaType;
	}

	/**
	 * Overrides the device-reported MDI for trunk ports, as judged by PortChecker from the
	 * interface description.
	 */
	private PORT_MDI mdiWorkAround(PORT_INFO_DATA portInfo, PORT_MDI mdi) {
		PORT_MDI newMdi = mdi;
		if (PortChecker.isTrunkPort(portInfo.if_descr))
			newMdi = PORT_MDI.NA;
		return newMdi;
	}

	/**
	 * Defaults to AUTO and switches to NA when the examined entry is "na". With a single meta key,
	 * it examines entry i.
	 */
	private PORT_MDI parsePortMDIValue(MXSTUDIO_METADATA mdiMetadata, int i) {
		MetadataValue metaValue = (MetadataValue)mdiMetadata.getValue();
		PORT_MDI mdi = PORT_MDI.AUTO;
		for (Object key : metaValue.getMetaKeys())
			if (metaValue.getMetaValue((String)key)[i++].equals("na"))
				mdi = PORT_MDI.NA;
		return mdi;
	}

	/**
	 * Builds a read-only, single-selection device list whose mouse listener receives this dialog
	 * and the current vector. Its header comes from the resource bundle, unlike the one set by the
	 * display combo.
	 */
	private void initDevTable() {
		devTable = new JTable()
		{
		    @Override 
		    public boolean isCellEditable(int rowIndex, int vColIndex) 
		    {
		        return false;
		    }
		};
		devTable.addMouseListener(new DialogDeviceTableMouseListener(devTable, this, vector));
		devTable.setShowHorizontalLines(true);
		devTable.setShowVerticalLines(false);
		devTable.setRowSelectionAllowed(true);

		devTableModel = new DefaultTableModel();
		devTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.POESETTING.SELECTEDDEVICE"));
		devTable.setModel(devTableModel);
		devTable.setFocusable(true);
		devTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		DevicesScrollPane.setViewportView(devTable);
	}
	

	/**
	 * Runs once per device from the progress dialog. A handler result of 1 maps to 0 and -2 maps
	 * to 3. Any other result clears closeAfterExec and leads to a second attempt, and if that also
	 * fails the method returns -1. For example, 0 then 1 returns 0, while 0 then 0 returns -1.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e) {
		Vector<MXSTUDIO_METADATA> metaVector = createMetadataForSettings();
		// On failure, retry once without enabling SC-type ports
		for (int i = 0 ; i < 2 ; ++i) {
			int ret = dev.getCommandHandler().activeConfiguration(
					"COMMON.PORTSETTING.ID", dev, metaVector, null);
			if (ret == 1) {
				return 0;
			}
			else if (ret == -2) {
				return 3;
			}
			else {
				closeAfterExec = false;
			}
			// The rebuilt list differs only in leaving out ENABLE entries for ports PortChecker
			// marks as SC-type.
			metaVector = createMetadataForSettingsWithoutSCPorts();
			if (i == 1)
				return -1;
		}
		return -1;
	}

	/**
	 * Builds the values to write from the table, one group per template port, skipping rows whose
	 * media type is exactly "No Interface Module Installed". A row always sends PORTINDEX (column
	 * 0) and sends ENABLE (column 1) unless it is a trunk port. It sends DESCRIPTION (column 3)
	 * only when enabled, so an enabled non-trunk port with ifindex 5 yields three entries named
	 * "5".
	 */
	private Vector<MXSTUDIO_METADATA> createMetadataForSettings() {
		Vector<MXSTUDIO_METADATA> metaVector = new Vector<>();
		for (int i = 0 ; i < templateDevicePortVector.size() ; ++i) {
			int ifindex = templateDevicePortVector.get(i).if_index;
			if (!portSettingTableModel.getValueAt(i, 2).equals("No Interface Module Installed")) {
				metaVector.add(
					createSetMetadata("COMMON.PORTSETTING.PORTINDEX", ifindex, portSettingTableModel.getValueAt(i, 0)));
				if (!PortChecker.isTrunkPort(templateDevicePortVector.get(i).if_descr)) {
					metaVector.add(
						createSetMetadata("COMMON.PORTSETTING.ENABLE", ifindex, portSettingTableModel.getValueAt(i, 1)));
				}
				if (portSettingTableModel.getValueAt(i, 1).equals(true)) {
					metaVector.add(
							createSetMetadata("COMMON.PORTSETTING.DESCRIPTION", ifindex, portSettingTableModel.getValueAt(i, 3)));
				}
			}
		}
		return metaVector;
	}
	
	private Vector<MXSTUDIO_METADATA> createMetadataForSettingsWithoutSCPorts() {
		Vector<MXSTUDIO_METADATA> metaVector = new Vector<>();
		for (int i = 0 ; i < templateDevicePortVector.size() ; ++i) {
			int ifindex = templateDevicePortVector.get(i).if_index;
			// Here the media-type match ignores case, so the same text in any letter case also
			// skips the row.
			if (!portSettingTableModel.getValueAt(i, 2).toString().equalsIgnoreCase("No Interface Module Installed".toUpperCase())) {
				metaVector.add(
					createSetMetadata("COMMON.PORTSETTING.PORTINDEX", ifindex, portSettingTableModel.getValueAt(i, 0)));
				if (!PortChecker.isTrunkPort(templateDevicePortVector.get(i).if_descr) && 
						!PortChecker.isSCTypePort(templateDevicePortVector.get(i).if_descr)) {
					metaVector.add(
						createSetMetadata("COMMON.PORTSETTING.ENABLE", ifindex, portSettingTableModel.getValueAt(i, 1)));
				}
				if (portSettingTableModel.getValueAt(i, 1).equals(true)) {
					metaVector.add(
							createSetMetadata("COMMON.PORTSETTING.DESCRIPTION", ifindex, portSettingTableModel.getValueAt(i, 3)));
				}
			}
		}
		return metaVector;
	}

	/**
	 * Reads each of the seven fields from dev and writes it into the port table. On the first
	 * failed read it shows an error and returns, and any fields already applied stay in the table.
	 */
	public void onLoadSettings(MXSTUDIO_DEVICE dev) {
		Vector<MXSTUDIO_METADATA> targetMetadata = createTargetMetadata();
		for (MXSTUDIO_METADATA m : targetMetadata) {
			if (dev.getCommandHandler().retrieveDataValue(dev, m)) {
				portSettingTableModel.setPortTableByMetadata(m);
			}
			else {
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"), 
						mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
	}

}
