package com.peldara.mxstudio.frame.dialog.network;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.dialog.exec.SuggestionListWaitDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.device.DeviceConfigureNetworkTableModel;
import com.peldara.mxstudio.interoperate.DeviceInformationExchange;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ScrollableMessageDialobox;
import com.peldara.mxstudio.platform.ui.components.VerticalScollbarPositionListener;
import com.peldara.mxstudio.tool.FileFilter;
import com.peldara.mxstudio.tool.IPLongTool;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.CellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Implements EXECUTE_OPERATION_INTERFACE, so the dialog itself is the per-device operator handed
 * to ExecuteProgressDialog. setSelectedDevices must run before the dialog is shown, because
 * deviceTable is only created there and the IP-row listener, the move buttons and Configure all
 * read it.
 */
public class ConfigureMultiNetworkDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{
	/**
	 * Holds the devices passed in. setSelectedDevices and resortDevicesTable sort it in place, and
	 * AssignOldIP reads it in order. Its order, not the device table's order after manual moves or
	 * a link-sequence sort, decides which current IP lands on which row.
	 */
	private Vector<MXSTUDIO_DEVICE> devVector = null;
	/**
	 * One-column, always-editable table of addresses; row i is the IP for device row i when
	 * Configure is pressed. Many methods replace its model wholesale. The edit-check listener
	 * still works after each swap because it is attached to the table's editor, not to the model.
	 */
	private javax.swing.JTable assignIPTable;
	/**
	 * Read-only device table, created in setSelectedDevices. Column 0 must hold the MAC, because
	 * Configure, the copy command, the pre-setup step and AssignPreSetupIP all read the MAC from
	 * there by row.
	 */
	private javax.swing.JTable deviceTable;
	/**
	 * Taken once from devVector in setSelectedDevices. The DHCP and Bootp handlers use it to size
	 * their placeholder IP table, so it stays equal to devVector's size even when a link-sequence
	 * sort shows fewer rows.
	 */
	private int devCount = 0;
	
	/**
	 * Upper bound for the increment. Because it equals Integer.MAX_VALUE, the >= test rejects only
	 * that one value; anything larger already fails inside Integer.parseInt and is handled as
	 * non-numeric.
	 */
	private static final int INCREMENT_CONTRAINT = Integer.MAX_VALUE;
	/**
	 * Passed to the sorter's setDescending. For the link-sequence order, true keeps the suggestion
	 * list as returned and false reverses it. The Descending button flips it and swaps the button
	 * label between the two resource texts.
	 */
	private boolean deviceOrderDescending = true;
	/**
	 * Set when the static IP table was filled by Generate or by Browse. EnableConfigure reads it
	 * to decide whether Configure may be enabled while the IP box is ticked, and every toggle of
	 * that box clears it.
	 */
	private boolean isIPGenerated = false;
	/**
	 * MAC-to-IP text map, rebuilt on each Configure press and read by execOperation in static
	 * mode. It stays null until the first Configure, and execOperation fails a static device while
	 * it is null.
	 */
	private Hashtable<String, String> macAssignedIPHashtable = null;
	private ResourceBundle mainFrameResourceBundle = null;
	/**
	 * Static, so each new instance overwrites it in its constructor with mainFrame.getInstance().
	 */
	private static mainFrame mainFrameInstance;
	/**
	 * Wait dialog shown during the link-sequence analysis; sortDeviceByRange also registers it as
	 * the generator's status callback.
	 */
	private static SuggestionListWaitDialog executeSuggestionListStatus_Dialog;
	/**
	 * Maps MAC to device for the devices passed in. showDeviceRangeSequence uses it to keep only
	 * these devices when the suggestion list covers every known device. AssignPreSetupIP puts the
	 * updated device objects back into it.
	 */
	private Hashtable<String, MXSTUDIO_DEVICE> deviceMACMappingTable;
	/**
	 * Absolute path of the last file approved in the chooser. loadIPListFile sets it and
	 * parseIPListFile reads it, so the two must run in that order.
	 */
	private String LoadIPListFileName = "";
	/**
	 * Set when the main frame's device table flags any selected device as conflicting. While it is
	 * set, choosing link sequence first asks for pre-setup IPs. It is cleared only after a
	 * pre-setup sort has run.
	 */
	private boolean bIPConflict = false;
	
	/** Creates new form ConfigureMultiNetworkDialog */
    public ConfigureMultiNetworkDialog(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
        // initComponents must come first, because every statement below touches the generated
        // component fields.
        initComponents();
        
        // Check the resource 
        mainFrameResourceBundle= ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        // Stored in the static field that AssignPreSetupIP, the link-sequence code and
        // removeEmptyIPDevices use.
        mainFrameInstance = mainFrame.getInstance();
        
        // Defaults for the optional overrides. The fields stay disabled until their check box is
        // ticked, and execOperation copies only the ticked ones into the network setting.
        NetmaskIPTextField.setText("255.255.255.0");
        GatewayIPTextField.setText("0.0.0.0");
        DNS1IPTextField.setText("0.0.0.0");
        DNS2IPTextField.setText("0.0.0.0");
		
        // Setup assign IP table 
        // Set the table properties
		assignIPTable = new javax.swing.JTable()
		{
			Font customFont = new Font("Dialog",Font.PLAIN,12);
			
			// Every cell is editable, so the arrow-key actions below can open an editor on any row
			// without a further check.
			public boolean isCellEditable(int rowIndex, int vColIndex) 
			{
                return true;
            }
			
            // Forces the same 12-point plain Dialog font on every rendered cell whatever the
            // renderer chose, so the IP rows match the device rows, which use the same override.
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) 
            {
                Component c = super.prepareRenderer(renderer, row, column);
               
                // apply the custom font
                c.setFont(customFont);

                return c;
            }
		};
		
		// The IP table is built here rather than in initComponents. It must exist before
		// StaticRadioButton is selected further down, because that selection fires the static
		// handler, which replaces this table's model.
		assignIPTable.setShowHorizontalLines(true); 
		assignIPTable.setShowVerticalLines(false); 
		// Mirrors the chosen IP row into the device table; see AssignIPRowSelectionListener.
		assignIPTable.getSelectionModel().addListSelectionListener(new AssignIPRowSelectionListener());
		assignIPTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Placeholder one-column model. AssignOldIP, Generate, the file loader and the mode
		// handlers all replace it later.
		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("IP Address");
		assignIPTable.setModel(model); 
		
		assignIPTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,12));
		
		// Captured so the anonymous listener can parent its warning dialog on this dialog.
		ConfigureMultiNetworkDialog selfDlg = this;
		// Runs after each committed or cancelled edit. A malformed static IP only triggers a
		// warning and the value is not rejected, so the bad text stays in the cell until
		// ConfigureButtonActionPerformed validates it and refuses to proceed.
		final CellEditorListener ChangeNotification = new CellEditorListener() 
		{
			@Override
			public void editingCanceled(ChangeEvent e) 
			{
			    System.out.println("The user canceled editing.");
			}

			@Override
			public void editingStopped(ChangeEvent e) 
			{
				String Settingip = ((CellEditor)e.getSource()).getCellEditorValue().toString();
				// In DHCP and Bootp mode the cells only hold a placeholder word, so nothing is
				// validated.
				if (DHCPRadioButton.isSelected() || BootpRadioButton.isSelected())
					System.out.println("Don't check ip vaild");
				else if (! IPCheckTool.validate(Settingip))
				{
					// alert if the IP is invalid
					JOptionPane.showMessageDialog(selfDlg , mainFrameResourceBundle.getString("DIALOG.IPSEARCH.NETWORK.LINKSEQ.IPCONFLICT.IPERROR"),
					    mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"),
				    JOptionPane.WARNING_MESSAGE);
				}
			}
		};
		// JTable has no default editor registered for String, so this lookup walks up to the
		// Object editor, which is the one DefaultTableModel's Object-typed column uses. Because
		// editors belong to the table, the listener keeps working after later model swaps.
		assignIPTable.getDefaultEditor(String.class).addCellEditorListener(ChangeNotification);

		// UP moves one row up and opens the editor there. The pre-decrement turns row 0 into -1,
		// which fails the range check and leaves the selection unchanged; with no selection the
		// column is -1 and nothing happens either.
		Action handleUP = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				int row = assignIPTable.getSelectedRow();
				int col = assignIPTable.getSelectedColumn();
				if (--row >= 0 && row < assignIPTable.getRowCount() && col >= 0 && col < assignIPTable.getColumnCount() ) 
				{
				    assignIPTable.changeSelection(row, col, false, false);
				    assignIPTable.editCellAt(row, col);
				    assignIPTable.getEditorComponent().requestFocusInWindow();
				}
			}
		};

		// DOWN works like UP one row lower. On the last row, row+1 equals the row count, so the
		// check fails and the table stays put.
		Action handleDown = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				int row = assignIPTable.getSelectedRow();
				int col = assignIPTable.getSelectedColumn();
				if (++row >= 0 && row < assignIPTable.getRowCount() && col >= 0 && col < assignIPTable.getColumnCount() ) 
				{
				    assignIPTable.changeSelection(row, col, false, false);
				    assignIPTable.editCellAt(row, col);
				    assignIPTable.getEditorComponent().requestFocusInWindow();
				}
			}
		};

		// Reopens the editor on the current cell without moving, so a finished edit can be resumed
		// in place.
		Action handleLeftOrRight = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				int row = assignIPTable.getSelectedRow();
				int col = assignIPTable.getSelectedColumn();
				if ( row >= 0 && row < assignIPTable.getRowCount() && col >= 0 && col < assignIPTable.getColumnCount() ) 
				{
						assignIPTable.editCellAt(row, col);							
						assignIPTable.getEditorComponent().requestFocusInWindow();	
				}
			}
		};		

		// key bindings for the arrow and enter keys in the IP table
		assignIPTable.getInputMap().put(KeyStroke.getKeyStroke("UP"), "handleUP");
		assignIPTable.getActionMap().put("handleUP", handleUP);
		
		assignIPTable.getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "handleDown");
		assignIPTable.getActionMap().put("handleDown", handleDown);
		
		assignIPTable.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "handleLeftOrRight");
		// LEFT uses the name handleLeftOrRight. The later puts for that same name replace
		// handleDown with handleLeftOrRight, so LEFT, RIGHT and ENTER all end up running
		// handleLeftOrRight.
		assignIPTable.getActionMap().put("handleLeftOrRight", handleDown);
		
		assignIPTable.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "handleLeftOrRight");
		assignIPTable.getActionMap().put("handleLeftOrRight", handleLeftOrRight);	
		
		assignIPTable.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "handleLeftOrRight");
		assignIPTable.getActionMap().put("handleLeftOrRight", handleLeftOrRight);			
			
		// The IP pane shows no vertical bar of its own; the listener added next drives its
		// vertical position from DevicesScrollPane.
		AssignIPScrollPane.setViewportView(assignIPTable);
		// sync the scroll bar
		DevicesScrollPane.getVerticalScrollBar().addAdjustmentListener (new VerticalScollbarPositionListener(AssignIPScrollPane.getVerticalScrollBar()));
		
		// Check the default radio button
		StaticRadioButton.setSelected(true);
		// Only the two static IP sources are grouped here. Static, DHCP and Bootp are kept
		// mutually exclusive by their own item handlers, which unselect the other two.
		ButtonGroup ipButtonGroup = new ButtonGroup();
		ipButtonGroup.add(sequentialRadioButton);
		ipButtonGroup.add(importIPRadioButton);
		
		// Init the UI label text 
        initComponentsText();
        // Set title 
        setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.TITLE"));
        // Set menu text 
        jMenu_File.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.FILE"));
        // Menu texts come from the same bundle as the form labels; a key missing from the bundle
        // makes getString throw.
        jMenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.EXIT"));
        jMenu_Edit.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.EDIT"));
        jMenuItem_Copy.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.COPY"));
        jMenu_View.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.VIEW"));
        jMenuItem_Overview.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.OVERVIEW"));
        jMenuItemLoadIPListFromFile.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.MENUTITLE"));
        
        // Hidden until a pre-setup mapping has been made for the link-sequence sort.
        jlblSortByLSQHelp.setVisible(false);
        // This setting is overridden right away. The call below recomputes Configure from the
        // check boxes, and with none ticked Configure ends up disabled.
        ConfigureButton.setEnabled(true);		
		// setSelected does not fire ActionListeners, so the IP-box handler is called by hand to
		// put the static controls into their unticked state. Its event argument is never read, so
		// null is fine.
		changeIP_ChkBoxActionPerformed(null);
    }
    /**
     * Replaces the designer's fixed English texts with strings from the resource bundle; each
     * missing key makes getString throw a MissingResourceException.
     */
    private void initComponentsText()
    {
        ConfigureButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURE"));
        CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CANCEL"));
        NumberOfDevicesLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.NUMBEROFDEVICES")+":");
        StaticRadioButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.STATIC"));
        DHCPRadioButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DHCP"));
        BootpRadioButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.BOOTP"));
        sequentialIPLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SEQUENTIALIP"));
        IncreamentLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INCREMENT"));
        GenerateButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.GENERATE"));
        NetmaskCheckBox.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.NETMASK"));
        GatewayCheckBox.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.GATEWAY"));
        DNS1CheckBox.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DNS1"));
        DNS2CheckBox.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DNS2"));
        AssignDescrLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.ASSIGNEDIP"));
        DescendingButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DESCENDING"));
        startFromLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.STARTIPADDRESS"));
        ipListLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.IPLIST"));
    }
    /**
     * Enables the four row-move buttons once a device row is chosen and mirrors that row into the
     * IP table. No code here disables the buttons again, so each move handler checks the row
     * bounds itself.
     */
    private class DeviceRowSelectionListener implements ListSelectionListener 
	{
        public void valueChanged(ListSelectionEvent lse) 
        {
            ListSelectionModel lsm = (ListSelectionModel)lse.getSource();
            if(lsm == null) 
        	{
            	return;
            }
        
            // getValueIsAdjusting filters out the intermediate events of a mouse drag, so the sync
            // runs once for each final selection.
            if (!lse.getValueIsAdjusting() && deviceTable.getSelectedRow() >= 0)
            {
            	DeviceRowGoTopButton.setEnabled(true);
            	DeviceRowGoUpButton.setEnabled(true);
            	DeviceRowGoDownButton.setEnabled(true);
            	DeviceRowGoBottomButton.setEnabled(true);
            	// make the assign ip table follow 
            	assignIPTable.getSelectionModel().setLeadSelectionIndex(deviceTable.getSelectedRow());
            }
        }
    }
	/**
	 * Counterpart of DeviceRowSelectionListener: it keeps the device table on the row whose IP is
	 * being selected. deviceTable must already exist, which holds once setSelectedDevices has run.
	 */
	private class AssignIPRowSelectionListener implements ListSelectionListener
	{
	    public void valueChanged(ListSelectionEvent lse)
	    {
	        ListSelectionModel lsm = (ListSelectionModel)lse.getSource();
	        if(lsm == null)
	        {
	            return;
	        }

	        if (!lse.getValueIsAdjusting() && assignIPTable.getSelectedRow() >= 0)
	        {
	            // make the device table follow
	            deviceTable.getSelectionModel().setLeadSelectionIndex(assignIPTable.getSelectedRow());
	        }
	    }
	}
    
    /**
     * Main entry after construction. It stores the devices, records their MACs and any conflict,
     * installs the sorter items, builds the device table, sorts and fills it, and then puts the
     * current IPs into the IP table. Each call builds a new deviceTable and attaches a new row
     * listener to it.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> v)
    {
    	mainFrame frame = mainFrame.getInstance();
    	devVector = v;
    	devCount = devVector.size();
    
    	// Created on first use and never cleared, so a second call adds to the MACs already
    	// stored.
    	if (deviceMACMappingTable == null)
    		deviceMACMappingTable = new Hashtable<String, MXSTUDIO_DEVICE>();
    	
    	for (MXSTUDIO_DEVICE dev : devVector)
    	{
    		deviceMACMappingTable.put(dev.mac, dev);
    		// A single conflicting device is enough to make a link-sequence sort ask for pre-setup
    		// IPs.
    		if(frame.getDeviceHashTable().isIPConflict(dev)){
    			bIPConflict = true;
    		}
    	}
    	    	 
    	// Setup menu item of sortCombox; index 6 is sort by link sequence
		SortConditionComboBox.setModel(new DefaultComboBoxModel<OrderOfDeviceSorter>(new OrderOfDeviceSorter[]{ new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_MAC), 
        new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_MODEL), 
        new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_SERIAL),
        new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_IP), 
        new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_NAME),
        new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_LOCATION),
        new OrderOfDeviceSorter(OrderOfDeviceSorter.SORT_BY_RANGE)
       }));
    	// Shows devCount, the number of devices passed in; a later link-sequence sort does not
    	// update it.
    	NumberOfDeviceValueLabel.setText(String.valueOf(devCount));
    	 
    	// A new table is built for each device set. Its cells are never editable, and its renderer
    	// forces the same font as the IP table so the paired rows look alike.
    	deviceTable = new javax.swing.JTable()
    	{
    			Font customFont = new Font("Dialog",Font.PLAIN,12);
		
			    public boolean isCellEditable(int rowIndex, int vColIndex) 
			    {
                    return false;
                }

                @Override
                public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
                {
                    Component c = super.prepareRenderer(renderer, row, column);
                    
    				// apply the custom font
    				c.setFont(customFont);
                    
                    return c;
                }
		 };

		// The model must extend DefaultTableModel, because the row-move handlers cast it to one
		// and call moveRow.
		deviceTable.setModel(new DeviceConfigureNetworkTableModel());
    	deviceTable.setShowHorizontalLines(true); 
	    deviceTable.setShowVerticalLines(false); //setup Grid
    	// There is no row sorter, so view and model indices stay equal. The index pairing with the
    	// IP table and the by-row MAC lookups depend on this.
    	deviceTable.setAutoCreateRowSorter(false);
    	deviceTable.getTableHeader().setReorderingAllowed(false);
    	deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
    	deviceTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,12));    	   
        // no auto-resize, so long values are shown in full
    	deviceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    	// With auto-resize off, each column keeps its 120-pixel width and long values scroll
    	// horizontally instead of being squeezed.
    	for (int i_col=0;i_col<deviceTable.getColumnCount();i_col++){
  		    javax.swing.table.TableColumn coulumn = deviceTable.getColumn(deviceTable.getColumnName(i_col));
  			coulumn.setPreferredWidth(120);  				  
	    }
        
	    // keep the column header text visible
        Dimension size = deviceTable.getPreferredScrollableViewportSize();
	    // Makes the viewport at least as wide as the dialog's preferred width, so the scroll pane
	    // does not narrow below the column headers.
	    deviceTable.setPreferredScrollableViewportSize(new Dimension(Math.max(getPreferredSize().width,size.width),size.height));
		deviceTable.getSelectionModel().addListSelectionListener(new DeviceRowSelectionListener());

		DevicesScrollPane.setViewportView(deviceTable);	
    	
        // Only sort devVector when the sort condition is not on sort by link sequence
        if(SortConditionComboBox.getSelectedIndex()!=OrderOfDeviceSorter.SORT_BY_RANGE)
        {
            // The selected index is compared with SORT_BY_RANGE, so the item order in the combo
            // model above must match the SORT_BY_* values. A new DefaultComboBoxModel selects its
            // first item, so this first sort uses the MAC sorter.
            OrderOfDeviceSorter sorter = ((OrderOfDeviceSorter) SortConditionComboBox.getSelectedItem());
            if(sorter!=null)
            {
                // Sorts devVector in place; the rows below are added in this sorted order.
                Collections.sort(devVector, sorter);
            }
        }        
		// fill the table after sorting
		for (int i = 0; i < devVector.size(); i++)
		{
			// Each device is added as a whole object; the model decides which fields go into which
			// columns.
			MXSTUDIO_DEVICE dev = devVector.get(i);
			((DeviceConfigureNetworkTableModel)deviceTable.getModel()).addRow(dev);
		}
		
		// Starts with each device's current IP on its row, so the row counts match and Configure
		// can run with unchanged addresses.
		AssignOldIP(); 

    }
    
    
      
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        BottomPanel = new javax.swing.JPanel();
        CancelButton = new javax.swing.JButton();
        ConfigureButton = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        jlblSortByLSQHelp = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        MainSplitPane = new javax.swing.JSplitPane();
        NetworkConfigurationPanel = new javax.swing.JPanel();
        NumberOfDevicesLabel = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        NumberOfDeviceValueLabel = new javax.swing.JLabel();
        StaticRadioButton = new javax.swing.JRadioButton();
        DHCPRadioButton = new javax.swing.JRadioButton();
        BootpRadioButton = new javax.swing.JRadioButton();
        StaticNetworkSettingPanel = new javax.swing.JPanel();
        sequentialIPLabel = new javax.swing.JLabel();
        StartIPTextField = new com.jidesoft.field.IPTextField();
        setIncrementTextField = new javax.swing.JTextField();
        GenerateButton = new javax.swing.JButton();
        IncreamentLabel = new javax.swing.JLabel();
        NetmaskCheckBox = new javax.swing.JCheckBox();
        NetmaskIPTextField = new com.jidesoft.field.IPTextField();
        GatewayCheckBox = new javax.swing.JCheckBox();
        GatewayIPTextField = new com.jidesoft.field.IPTextField();
        DNS1CheckBox = new javax.swing.JCheckBox();
        DNS1IPTextField = new com.jidesoft.field.IPTextField();
        DNS2CheckBox = new javax.swing.JCheckBox();
        DNS2IPTextField = new com.jidesoft.field.IPTextField();
        jSeparator3 = new javax.swing.JSeparator();
        changeIP_ChkBox = new javax.swing.JCheckBox();
        jSeparator5 = new javax.swing.JSeparator();
        ipListLabel = new javax.swing.JLabel();
        fileTextField = new javax.swing.JTextField();
        browseFileButton = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        sequentialRadioButton = new javax.swing.JRadioButton();
        importIPRadioButton = new javax.swing.JRadioButton();
        startFromLabel = new javax.swing.JLabel();
        DeviceAssignPanel = new javax.swing.JPanel();
        AssignDescrLabel = new javax.swing.JLabel();
        AssignIPScrollPane = new javax.swing.JScrollPane();
        DevicesScrollPane = new javax.swing.JScrollPane();
        DeviceRowGoTopButton = new javax.swing.JButton();
        DeviceRowGoUpButton = new javax.swing.JButton();
        DeviceRowGoDownButton = new javax.swing.JButton();
        DeviceRowGoBottomButton = new javax.swing.JButton();
        SortConditionComboBox = new javax.swing.JComboBox<>();
        DescendingButton = new javax.swing.JButton();
        MainMenuBar = new javax.swing.JMenuBar();
        jMenu_File = new javax.swing.JMenu();
        jMenuItemLoadIPListFromFile = new javax.swing.JMenuItem();
        jMenuItem_Exit = new javax.swing.JMenuItem();
        jMenu_Edit = new javax.swing.JMenu();
        jMenuItem_Copy = new javax.swing.JMenuItem();
        jMenu_View = new javax.swing.JMenu();
        jMenuItem_Overview = new javax.swing.JMenuItem();

        // Closing the window disposes the dialog, just as Cancel and Exit do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        CancelButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        ConfigureButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        ConfigureButton.setText("Configure");
        ConfigureButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ConfigureButtonActionPerformed(evt);
            }
        });

        jlblSortByLSQHelp.setText("jLabel1");

        // Bottom strip: the link-sequence help label on the left, with Configure and Cancel at a
        // fixed 120 pixels wide on the right.
        javax.swing.GroupLayout BottomPanelLayout = new javax.swing.GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(BottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblSortByLSQHelp)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(ConfigureButton, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(CancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18))
            .addComponent(jSeparator4, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(BottomPanelLayout.createSequentialGroup()
                .addComponent(jSeparator4, javax.swing.GroupLayout.PREFERRED_SIZE, 5, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(BottomPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                        .addGroup(BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(CancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(ConfigureButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(BottomPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jlblSortByLSQHelp)
                            .addComponent(jLabel1))))
                .addContainerGap())
        );

        // The left panel starts 300 pixels wide. A resize weight of 0.6875 gives that share of any
        // extra width to the left side and the rest to the tables.
        MainSplitPane.setDividerLocation(300);
        MainSplitPane.setDividerSize(7);
        MainSplitPane.setResizeWeight(0.6875);
        MainSplitPane.setOneTouchExpandable(true);

        NumberOfDevicesLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        NumberOfDevicesLabel.setText("Number of Devices:");

        NumberOfDeviceValueLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        NumberOfDeviceValueLabel.setText("0");

        StaticRadioButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        StaticRadioButton.setText("Static");
        StaticRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                StaticRadioButtonItemStateChanged(evt);
            }
        });

        DHCPRadioButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DHCPRadioButton.setText("DHCP");
        DHCPRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                DHCPRadioButtonItemStateChanged(evt);
            }
        });

        BootpRadioButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        BootpRadioButton.setText("Bootp");
        BootpRadioButton.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                BootpRadioButtonItemStateChanged(evt);
            }
        });
        BootpRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BootpRadioButtonActionPerformed(evt);
            }
        });

        sequentialIPLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        sequentialIPLabel.setText("Assign sequential IP");

        StartIPTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        StartIPTextField.setRawText(new String[] {"", "", ""});
        StartIPTextField.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                StartIPTextFieldStateChanged(evt);
            }
        });

        setIncrementTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        setIncrementTextField.setText("1");
        setIncrementTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                setIncrementTextFieldKeyReleased(evt);
            }
        });

        GenerateButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        GenerateButton.setText("Generate");
        // Starts disabled; StartIPTextFieldStateChanged and onSequentialIPRadioButtonSelected are
        // what enable it.
        GenerateButton.setEnabled(false);
        GenerateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GenerateButtonActionPerformed(evt);
            }
        });

        IncreamentLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        IncreamentLabel.setText("Increment");

        NetmaskCheckBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        NetmaskCheckBox.setText("Netmask");
        NetmaskCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                NetmaskCheckBoxItemStateChanged(evt);
            }
        });

        // The override fields start disabled, and their check-box handlers enable them.
        NetmaskIPTextField.setEnabled(false);
        NetmaskIPTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        NetmaskIPTextField.setRawText(new String[] {"", "", ""});

        GatewayCheckBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        GatewayCheckBox.setText("Gateway");
        GatewayCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                GatewayCheckBoxItemStateChanged(evt);
            }
        });

        GatewayIPTextField.setEnabled(false);
        GatewayIPTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        DNS1CheckBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DNS1CheckBox.setText("DNS 1");
        DNS1CheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                DNS1CheckBoxItemStateChanged(evt);
            }
        });

        DNS1IPTextField.setEnabled(false);
        DNS1IPTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        DNS2CheckBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DNS2CheckBox.setText("DNS 2");
        DNS2CheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                DNS2CheckBoxItemStateChanged(evt);
            }
        });

        DNS2IPTextField.setEnabled(false);
        DNS2IPTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        changeIP_ChkBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        changeIP_ChkBox.setText("IP");
        // This is an ActionListener, not an ItemListener, so setSelected calls made by code on
        // this box never reach the handler; that is why other methods apply its effects directly.
        changeIP_ChkBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeIP_ChkBoxActionPerformed(evt);
            }
        });

        ipListLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        ipListLabel.setText("Assign IP List");

        fileTextField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        fileTextField.setEnabled(false);
        fileTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileTextFieldActionPerformed(evt);
            }
        });
        fileTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fileTextFieldKeyReleased(evt);
            }
        });

        browseFileButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        browseFileButton.setText("Browse");
        browseFileButton.setEnabled(false);
        browseFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseFileButtonActionPerformed(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("File");

        sequentialRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sequentialRadioButtonActionPerformed(evt);
            }
        });

        importIPRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importIPRadioButtonActionPerformed(evt);
            }
        });

        startFromLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        startFromLabel.setText("Start from");

        // Static panel, top to bottom: the IP box, the sequential source with start address and
        // increment, the file source with its Browse button, then the four override boxes, each
        // with its field.
        javax.swing.GroupLayout StaticNetworkSettingPanelLayout = new javax.swing.GroupLayout(StaticNetworkSettingPanel);
        StaticNetworkSettingPanel.setLayout(StaticNetworkSettingPanelLayout);
        StaticNetworkSettingPanelLayout.setHorizontalGroup(
            StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator3, javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(jSeparator5, javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(browseFileButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(DNS1IPTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(DNS1CheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(NetmaskIPTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(GatewayIPTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(NetmaskCheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(GatewayCheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(DNS2IPTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(DNS2CheckBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(changeIP_ChkBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, StaticNetworkSettingPanelLayout.createSequentialGroup()
                                .addGap(23, 23, 23)
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fileTextField))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, StaticNetworkSettingPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(IncreamentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(setIncrementTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, -1, Short.MAX_VALUE)
                                .addComponent(GenerateButton))))
                    .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                                .addComponent(importIPRadioButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(ipListLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                                .addComponent(sequentialRadioButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                                        .addComponent(sequentialIPLabel)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                    .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                                        .addComponent(startFromLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(StartIPTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))))
                .addContainerGap())
        );
        StaticNetworkSettingPanelLayout.setVerticalGroup(
            StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(StaticNetworkSettingPanelLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(jSeparator5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(changeIP_ChkBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(sequentialIPLabel)
                    .addComponent(sequentialRadioButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(StartIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(startFromLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(setIncrementTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(GenerateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(IncreamentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(ipListLabel)
                    .addComponent(importIPRadioButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(StaticNetworkSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fileTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(browseFileButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(NetmaskCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(NetmaskIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(GatewayCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(GatewayIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(DNS1CheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(DNS1IPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(DNS2CheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(DNS2IPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout NetworkConfigurationPanelLayout = new javax.swing.GroupLayout(NetworkConfigurationPanel);
        NetworkConfigurationPanel.setLayout(NetworkConfigurationPanelLayout);
        NetworkConfigurationPanelLayout.setHorizontalGroup(
            NetworkConfigurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(StaticNetworkSettingPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(NetworkConfigurationPanelLayout.createSequentialGroup()
                .addGroup(NetworkConfigurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(NetworkConfigurationPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(NumberOfDevicesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(NumberOfDeviceValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(NetworkConfigurationPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(StaticRadioButton)
                        .addGap(18, 18, 18)
                        .addComponent(DHCPRadioButton)
                        .addGap(18, 18, 18)
                        .addComponent(BootpRadioButton)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        NetworkConfigurationPanelLayout.setVerticalGroup(
            NetworkConfigurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(NetworkConfigurationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(NetworkConfigurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(NumberOfDeviceValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(NumberOfDevicesLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(NetworkConfigurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(StaticRadioButton)
                    .addComponent(DHCPRadioButton)
                    .addComponent(BootpRadioButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(StaticNetworkSettingPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        MainSplitPane.setLeftComponent(NetworkConfigurationPanel);

        AssignDescrLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        AssignDescrLabel.setText("Assigned IP");

        // The IP pane never shows a vertical bar; its position follows DevicesScrollPane through
        // the listener added in the constructor.
        AssignIPScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        AssignIPScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        DeviceRowGoTopButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoTopButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_top.png"))); // NOI18N
        DeviceRowGoTopButton.setEnabled(false);
        DeviceRowGoTopButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoTopButtonActionPerformed(evt);
            }
        });

        DeviceRowGoUpButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoUpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_up.png"))); // NOI18N
        DeviceRowGoUpButton.setEnabled(false);
        DeviceRowGoUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoUpButtonActionPerformed(evt);
            }
        });

        DeviceRowGoDownButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoDownButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_down.png"))); // NOI18N
        DeviceRowGoDownButton.setEnabled(false);
        DeviceRowGoDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoDownButtonActionPerformed(evt);
            }
        });

        DeviceRowGoBottomButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoBottomButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_bottom.png"))); // NOI18N
        DeviceRowGoBottomButton.setEnabled(false);
        DeviceRowGoBottomButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoBottomButtonActionPerformed(evt);
            }
        });

        SortConditionComboBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // Placeholder strings only. setSelectedDevices replaces this model with
        // OrderOfDeviceSorter items, and the sort handlers cast the selected item to that type.
        SortConditionComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Sort by MAC", "Sort by Model", "Sort by Serial", "Sort by IP", "Sort by Name", "Sort by Location" }));
        SortConditionComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                SortConditionComboBoxItemStateChanged(evt);
            }
        });

        DescendingButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        DescendingButton.setText("Descending");
        DescendingButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DescendingButtonActionPerformed(evt);
            }
        });

        // Right side: the IP column sits directly left of the device table with no gap between
        // them, the four move buttons sit on the right, and the sort controls are above.
        javax.swing.GroupLayout DeviceAssignPanelLayout = new javax.swing.GroupLayout(DeviceAssignPanel);
        DeviceAssignPanel.setLayout(DeviceAssignPanelLayout);
        DeviceAssignPanelLayout.setHorizontalGroup(
            DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(DeviceAssignPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(AssignDescrLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(AssignIPScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(DeviceAssignPanelLayout.createSequentialGroup()
                        .addComponent(DevicesScrollPane)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(DeviceRowGoTopButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(DeviceRowGoUpButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(DeviceRowGoDownButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(DeviceRowGoBottomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(DeviceAssignPanelLayout.createSequentialGroup()
                        .addComponent(SortConditionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DescendingButton)
                        .addGap(0, 457, Short.MAX_VALUE)))
                .addContainerGap())
        );
        DeviceAssignPanelLayout.setVerticalGroup(
            DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(DeviceAssignPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(AssignDescrLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(SortConditionComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(DescendingButton))
                .addGroup(DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(DeviceAssignPanelLayout.createSequentialGroup()
                        .addGap(42, 42, 42)
                        .addComponent(DeviceRowGoTopButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DeviceRowGoUpButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DeviceRowGoDownButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DeviceRowGoBottomButton, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(DeviceAssignPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(DeviceAssignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(DevicesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
                            .addComponent(AssignIPScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE))))
                .addContainerGap())
        );

        MainSplitPane.setRightComponent(DeviceAssignPanel);

        MainMenuBar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenu_File.setText("File");
        jMenu_File.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuItemLoadIPListFromFile.setText("Load IP list from file");
        jMenuItemLoadIPListFromFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemLoadIPListFromFileActionPerformed(evt);
            }
        });
        jMenu_File.add(jMenuItemLoadIPListFromFile);

        jMenuItem_Exit.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_Exit.setText("Exit");
        jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ExitActionPerformed(evt);
            }
        });
        jMenu_File.add(jMenuItem_Exit);

        MainMenuBar.add(jMenu_File);

        jMenu_Edit.setText("Edit");
        jMenu_Edit.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuItem_Copy.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_Copy.setText("Copy");
        jMenuItem_Copy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_CopyActionPerformed(evt);
            }
        });
        jMenu_Edit.add(jMenuItem_Copy);

        MainMenuBar.add(jMenu_Edit);

        jMenu_View.setText("View");
        jMenu_View.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuItem_Overview.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItem_Overview.setText("Overview");
        jMenuItem_Overview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_OverviewActionPerformed(evt);
            }
        });
        jMenu_View.add(jMenuItem_Overview);

        MainMenuBar.add(jMenu_View);

        setJMenuBar(MainMenuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(MainSplitPane)
            .addComponent(BottomPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(MainSplitPane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog to the layout's preferred sizes; the link-sequence handlers later set a
        // larger preferred size and call pack again.
        pack();
    }

	/**
	 * Closes without sending anything to any device.
	 */
	private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) 				
    {                                        																		
    	dispose();
    }                                       													
    /**
     * Fills the IP table with devCount addresses, counting up from the start address by the
     * increment. It returns false, and the previous IP model stays in place, when the increment is
     * bad, the start address cannot be converted, or longToIP cannot produce an address.
     */
    private boolean generateStaticAssignedIP() 
	{
		boolean InvalidIncrementNumber = false;
		String Increment = setIncrementTextField.getText();
		int IncrementNumber = 1;
		try
		{
		    IncrementNumber = Integer.parseInt(Increment);
			// Zero is accepted and gives every device the same address; negative values are
			// refused.
			if (IncrementNumber < 0 || IncrementNumber >= INCREMENT_CONTRAINT)
				InvalidIncrementNumber = true;
				
		}
		catch (Exception e)
		{
		    InvalidIncrementNumber =true;
		}
	
		if (InvalidIncrementNumber)
			return false;
		
		// getRawText returns the field's segments; a null result makes the method return false at
		// the end.
		String[] startIPText = StartIPTextField.getRawText();
		
		if (startIPText != null)
		{
			String IPString;
			// The rows go into a new model that is installed only after every address has
			// succeeded, so a failure partway through never leaves a half-filled table.
			DefaultTableModel model = new DefaultTableModel();
			model.addColumn("IP Address");
			
			long startIPLong = 0;
			try
			{
				// Any exception from the conversion ends generation silently with false;
				// GenerateButtonActionPerformed then disables Configure.
				startIPLong = IPLongTool.ipToLong(startIPText);
			}
			catch(Exception e)
			{
				return false;
			}
			
			// Row k gets start plus k times the increment. With increment 5 and three devices, a
			// last octet of 10 gives 10, 15 and 20.
			for (int count=0; count<devCount; count++)
			{
				IPString = IPLongTool.longToIP(startIPLong);
				// A null from longToIP is reported with the invalid-increment message and stops
				// the whole generation.
				if (IPString == null)
				{
					JOptionPane.showMessageDialog(this, 
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INVALIDINCREMENTNUMBER"), 
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), 
						JOptionPane.INFORMATION_MESSAGE);
					
					return false;
				}
				
				model.addRow(new Object[] {IPString});
				// The addition is done in long arithmetic, so a large increment cannot wrap the
				// way an int would.
				startIPLong += IncrementNumber;
			}
			
			assignIPTable.setModel(model);
						
			return true;
		}
		
		return false;
	}

	/**
	 * Pre-setup step of link-sequence sorting. It empties the IP table, then writes each row's
	 * pre-setup IP into column 3 of the device table and into the main frame's device object.
	 * Because the IP table is now empty, Configure's row-count check fails until new IPs are
	 * generated or loaded.
	 */
	private void AssignPreSetupIP(Hashtable<String,String> macToIPMappingTable) 
	{
		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("IP Address");
		assignIPTable.setModel(model);
	
		if(macToIPMappingTable != null)
		{
			String mac, PreIP;
			for (int index=0; index < deviceTable.getRowCount(); index++)
			{
				// Rows are matched by the MAC in column 0. A MAC with no entry in the mapping gets
				// null in both places.
				mac = deviceTable.getValueAt(index, 0).toString();

				PreIP = macToIPMappingTable.get(mac);
				
				deviceTable.setValueAt(PreIP, index, 3);
				
				// Each row's MAC must resolve through getSpecificDevice. The object comes from the
				// main frame rather than devVector and is stored back under its MAC, so later
				// lookups in deviceMACMappingTable return the updated object.
				MXSTUDIO_DEVICE dev = mainFrameInstance.getSpecificDevice(mac);
				
				dev.ip = PreIP;

				deviceMACMappingTable.put(dev.mac, dev);
			}
			
		}
		
	}

	/**
	 * Fills the IP table with current IPs, one row per device in devVector order. While devVector
	 * is still null, as during construction, the table ends up empty with just its column.
	 */
	private void AssignOldIP() 
	{
		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("IP Address");
		
		if(devVector != null)
		{
			String IPString;
			for(MXSTUDIO_DEVICE dev : devVector)
			{
				IPString = dev.ip;
				model.addRow(new Object[] {IPString});
			}
		}
		
		assignIPTable.setModel(model);
	} 

	/**
	 * Empties the IP table but keeps its single column, so editing and the row-count checks see
	 * zero rows.
	 */
	private void CleanIP() 
	{
		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("IP Address");
		
		assignIPTable.setModel(model);
	}

	/**
	 * Devices whose IP came back empty after a successful write. execOperation adds to it, and
	 * ConfigureButtonActionPerformed lists and removes those devices after the progress dialog
	 * closes. Being a set, it keeps a given device object only once.
	 */
	Set<MXSTUDIO_DEVICE> removed = new HashSet<MXSTUDIO_DEVICE>();
	
	/**
	 * Per-device work for the progress dialog: up to five attempts to read the device's network
	 * setting, then a write of the changed setting. It returns 0 on success and -1 for each
	 * failure it reports through exeProgress.
	 */
	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) 
	{
		if (dev == null)
			return -1;
			
		int ret = 0;
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
		
		new HashSet<MXSTUDIO_DEVICE>();
		 
		// Read attempts. A failed read sleeps (i+1) seconds and then one more second, so five
		// failures wait 2+3+4+5+6 = 20 seconds before -1 is returned.
		for (int i=0;i<5;i++)
		{
			// Without a command handler nothing can be sent, so the device fails at once instead
			// of retrying.
			if(cmdHandler == null)
			{
				exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.NOCMDHANDLER"));
				ret = -1;
				break;
			}
			
			// modify the network settings.
			exeProgress.showExecProgress(dev, 0, 30, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.RETRIEVESETTING"));
			// The read is given a clone when the device supports cloning, and the device itself
			// otherwise.
			MXSTUDIO_DEVICE cloned;
			try
            {
				cloned = (MXSTUDIO_DEVICE) dev.clone();
			}
            catch (CloneNotSupportedException ex)
            {
            	cloned = dev;
			}
			// A null setting counts as a failed read and takes the back-off branch below.
			MXSTUDIO_NETWORK_SETTING network_setting = cmdHandler.retrieveNetworkSetting(cloned);
			
			// AutoIPFlag is set to 1 for DHCP, 2 for Bootp and 0 for static. In the two automatic
			// modes the address field is sent back as it was read.
			if(network_setting != null)
			{
				// check the auto ip button and modify the network setting 
				if (DHCPRadioButton.isSelected())
				{
					network_setting.AutoIPFlag = 1;
				}
				else if (BootpRadioButton.isSelected())
				{
					network_setting.AutoIPFlag = 2;
				}
				else
				{
					network_setting.AutoIPFlag = 0;
					
					// Static mode needs the map built by ConfigureButtonActionPerformed; without
					// it the device fails with the missing-mapping message.
					if (macAssignedIPHashtable == null)
					{
						exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.MISSMAPPING"));
						ret = -1;
						return ret;
					}
					
					String assignedIP = macAssignedIPHashtable.get(dev.mac);
					
					// A device with no map entry keeps the address and settings that were read,
					// and only the flag is forced to static. The netmask, gateway and DNS are
					// overwritten only when their boxes are ticked.
					if (assignedIP != null)
					{
						network_setting.IPAddress = assignedIP;
						if (NetmaskCheckBox.isSelected())
							network_setting.Netmask = NetmaskIPTextField.getText();
						if (GatewayCheckBox.isSelected())
							network_setting.Gateway = GatewayIPTextField.getText();
						if (DNS1CheckBox.isSelected())
							network_setting.DNS1 = DNS1IPTextField.getText();
						if (DNS2CheckBox.isSelected())
							network_setting.DNS2 = DNS2IPTextField.getText();
					}
				}
				
				if (ret != -1)
				{
					exeProgress.showExecProgress(dev, 0, 75, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.MODIFYNETWORK"));
					
					// Shows the wait cursor for the duration of the blocking write.
					this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
					
					// The device is reached by its current IP, MAC and credentials, and the new
					// values travel in network_setting.
					ret = cmdHandler.modify_network(dev.ip, dev.mac, dev.username, dev.getPassword(), network_setting, 60);
					// The cursor is reset straight after the call, before the result is checked,
					// so failures do not leave it busy.
					this.setCursor(Cursor.getDefaultCursor());
					
					// Any result other than 1 is a failed write; this device ends with -1, without
					// retrying the write.
					if (ret != 1)
					{
						exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGUREFAIL"));
						ret = -1;
						return ret;
					}
					
					// modify IP in the device.
					String oldIP = new String(dev.ip);
					
					// The previous address was saved just above, so it can be restored if the
					// written setting carries none.
					dev.ip = network_setting.IPAddress;
					
					// With a non-empty new address, the main frame gets the updated device and 0
					// is returned.
					if(dev.ip != null && !dev.ip.equals(""))
					{
						mainFrame frame = mainFrame.getInstance();
						frame.updateDeviceData(dev);
						
						exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURESUCCESS"));
						ret = 0;
						return ret;
					}
					
					// keep the old IP and mark the device for removal
					dev.ip = oldIP;
					// The device keeps its old IP so it can be listed by that address before it is
					// removed from the main frame.
					removed.add(dev);
				}
			}
			else
			{
				// The read failed. The wait grows with each attempt, from 1 second up to 5
				// seconds.
				try
				{
    		        Thread.sleep((i + 1) * 1000);
				}
				catch (InterruptedException ex)
				{ 
					// An interrupt jumps to the last attempt, so the failure is reported and the
					// loop ends.
					i = 4;
				}
				
				// The fifth failed read, or an interrupt, reports the retrieve failure and sets
				// -1.
				if (i == 4)
				{
					// failed 5 times
					exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.RETRIEVESETTINGFAIL"));
					ret = -1;
				}
			}
			
			// A one-second pause after each pass that did not return early.
			try 
			{
	            Thread.sleep(1000);
			}
	        catch (Exception e)
	        {
			}
		} 
		
		return ret;
	}
	
    /**
     * First any open cell edit is stopped, because a value still being typed is not yet in the
     * model. Then the method checks that both tables have the same row count, validates static
     * IPs, builds macAssignedIPHashtable by row index and runs the progress dialog with this
     * dialog as operator. If any check fails, the dialog stays open and nothing is sent.
     */
    private void ConfigureButtonActionPerformed(java.awt.event.ActionEvent evt)
    {                                                
    	// Check the assigned IP table and the device table to generate the InputTable
    	if (assignIPTable.isEditing())
    		assignIPTable.getCellEditor().stopCellEditing();
    		
    	// Row i of one table is paired with row i of the other, so unequal counts cannot be
    	// mapped. This happens after a link-sequence sort drops rows or after a pre-setup step
    	// empties the IP table.
    	if (deviceTable.getRowCount() != assignIPTable.getRowCount())
    	{
    		JOptionPane.showMessageDialog(this, 
    				mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INCORRECTMAPPINGNUMBER"),
    				mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"),
    				JOptionPane.INFORMATION_MESSAGE);
    		
    		return;
    	}
    	
    	// A new map is made on each press, so entries from an earlier attempt never carry over.
    	macAssignedIPHashtable = new Hashtable<String,String>();
    	String assignedIP, mac;
    	
		mainFrame frame = mainFrame.getInstance();
    	Vector<MXSTUDIO_DEVICE> execDevVector = new Vector<MXSTUDIO_DEVICE>();
    	
    	//check the string if it's on IP format
    	for (int index=0; index < deviceTable.getRowCount(); index++)
    	{
    		// In DHCP and Bootp mode the cell holds the placeholder word. It still goes into the
    		// map, but execOperation does not read the map in those modes.
    		assignedIP = assignIPTable.getValueAt(index, 0).toString();
    		
    		if (DHCPRadioButton.isSelected() || BootpRadioButton.isSelected())
    		{
    			System.out.println("Don't check ip vaild");
    		}
    		else if(! IPCheckTool.validate(assignedIP))
    		{
    			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.IPSEARCH.NETWORK.LINKSEQ.IPCONFLICT.IPERROR"),
					    mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"),
				    JOptionPane.WARNING_MESSAGE);
    			return;
    		}
    		
    		mac = deviceTable.getValueAt(index, 0).toString();
    		
    		// The map is keyed by MAC, so two rows with the same MAC leave only the later IP.
    		macAssignedIPHashtable.put(mac, assignedIP);
    		
    		// Devices the main frame does not know are left out of the run but keep their map
    		// entry.
    		MXSTUDIO_DEVICE dev = frame.getSpecificDevice(mac);
    		if (dev != null)
				execDevVector.add(dev);
    		
    	}
    	
    	// The progress dialog is parented on the main frame because this dialog is hidden while it
    	// runs.
    	ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
    	
		// Setup devices 
		execProgressDialog.setExecutionTargetDevices(execDevVector);
		
		// Set executor
		execProgressDialog.setExecuteOperator(this);
	    execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.TITLE"));
	    execProgressDialog.setLocationRelativeTo(null);
	    
		// exec() is checked before anything is shown. When it returns false, this dialog stays
		// open and nothing further happens here.
		if (execProgressDialog.exec())
    	{
			// show progress dialog 
    		setVisible(false);
    		// The lines below read removed, so they rely on setVisible returning only after the
    		// run has finished.
    		execProgressDialog.setVisible(true);		// lock the ui 

            // Show lost IP devices
            if (removed.size() > 0){
                // Collects the addresses shown in the lost-device list.
                List<String> lostIPList= new ArrayList<String>();
                // The IPs listed are the old ones, because execOperation restores them before
                // adding a device to removed.
                List<MXSTUDIO_DEVICE> lostDeviceList = new ArrayList<MXSTUDIO_DEVICE>(removed);
                for(int i = 0; i < lostDeviceList.size(); i++){
                    lostIPList.add(lostDeviceList.get(i).ip);
                }
                removeEmptyIPDevices(lostIPList);
            }
                
            // Update ip conflict state
    		frame.getDeviceHashTable().refreshIPConflictState();
            // After the main frame recomputes its conflict state, it is redrawn and its group tree
            // rebuilt, and then this dialog is disposed.
            frame.repaint();
			frame.refreshDeviceGroupTree();
			dispose();
    	}
		
    }                                               

    /**
     * Shows the old IPs of devices that ended without an address, then removes those devices from
     * the main frame. The list argument is only displayed; the removal itself uses the removed
     * set.
     */
    private void removeEmptyIPDevices(List<String> li)
    {
    	ScrollableMessageDialobox ld= new ScrollableMessageDialobox(mainFrameInstance, true);

		ld.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOSTIPLISTDLG.TITLE"));
		ld.setIcon(0, 
				mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOSTIPLISTDLG.MESSAGE"));
		ld.setContent(li, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOSTIPLISTDLG.HEADER"));
		ld.pack();
		ld.setLocationRelativeTo(null);		
		ld.setVisible(true);	
		// A new list is built from the set for the removal call.
		mainFrame.getInstance().remove_Device(new ArrayList<MXSTUDIO_DEVICE>(removed));
    }

    /**
     * Moves the selected device row to the top. Only the device table moves: the IP rows stay
     * where they are, so this device is now paired with the first IP. devVector is not reordered
     * either.
     */
    private void DeviceRowGoTopButtonActionPerformed(java.awt.event.ActionEvent evt)
    {                                                        										
    	int rowIndex = deviceTable.getSelectedRow();              

    	if (rowIndex < 0)
    		return;
    		
    	DefaultTableModel model = (DefaultTableModel) deviceTable.getModel();
		if(model != null) 
		{
			// moveRow(start, end, to) moves rows start to end so that start lands at to. Selecting
			// row 3 makes it row 0, and rows 0 to 2 shift down one.
			model.moveRow(rowIndex, rowIndex, 0);

			// Both tables' selections follow the moved row to its new position.
			deviceTable.getSelectionModel().setLeadSelectionIndex(0);
			assignIPTable.getSelectionModel().setLeadSelectionIndex(0);
        }
    }                                                       
    
    /**
     * Swaps the selected row with the row above it, pairing the device with the previous IP.
     */
    private void DeviceRowGoUpButtonActionPerformed(java.awt.event.ActionEvent evt)                                                  
    {                                                           													
    	int rowIndex = deviceTable.getSelectedRow();
    	// Row 0 and no selection (-1) both return here through the single <= 0 test.
    	if (rowIndex <=0)
    		return;
    	
    	DefaultTableModel model = (DefaultTableModel) deviceTable.getModel();
		if(model != null) 
		{
			model.moveRow(rowIndex, rowIndex, rowIndex-1);

	    	deviceTable.getSelectionModel().setLeadSelectionIndex(rowIndex-1);
	    	assignIPTable.getSelectionModel().setLeadSelectionIndex(rowIndex-1);
        }
    }                                                 

    /**
     * Swaps the selected row with the row below; the last row and no selection return early.
     */
    private void DeviceRowGoDownButtonActionPerformed(java.awt.event.ActionEvent evt)                                                    
    {                                                             
    	int rowIndex = deviceTable.getSelectedRow();
    	if (rowIndex <0 || rowIndex >= deviceTable.getRowCount()-1)
    		return;
    		
    	DefaultTableModel model = (DefaultTableModel) deviceTable.getModel();
		if(model != null) 
		{
			model.moveRow(rowIndex, rowIndex, rowIndex+1);
			
			deviceTable.getSelectionModel().setLeadSelectionIndex(rowIndex+1);
	    	assignIPTable.getSelectionModel().setLeadSelectionIndex(rowIndex+1);
			
        }
        
    }  
    
    /**
     * Moves the selected row to the end. With 5 rows and row 1 selected, moveRow(1, 1, 4) puts it
     * at row 4 and rows 2 to 4 shift up one. The last row returns early because it is already at
     * the end.
     */
    private void DeviceRowGoBottomButtonActionPerformed(java.awt.event.ActionEvent evt)                                                       
    {             
    	int rowIndex = deviceTable.getSelectedRow();
    	if (rowIndex <0 || rowIndex >= deviceTable.getRowCount()-1)
    		return;
    		
    	DefaultTableModel model = (DefaultTableModel) deviceTable.getModel();
		if(model != null) 
		{
			model.moveRow(rowIndex, rowIndex, deviceTable.getRowCount()-1);

			deviceTable.getSelectionModel().setLeadSelectionIndex(deviceTable.getRowCount()-1);
	    	assignIPTable.getSelectionModel().setLeadSelectionIndex(deviceTable.getRowCount()-1);
	    	
        }
    }
    /**
     * Re-sorts devVector in place with the selected sorter and rebuilds the device table from it.
     * Manual moves and any link-sequence order are discarded. Except when static mode shows current
     * IPs, the IP table is not rebuilt, so the addresses stay in their rows while the devices
     * reorder under them.
     */
    private void resortDevicesTable()
    {
		// The selected item is cast to OrderOfDeviceSorter, which holds once setSelectedDevices
		// has replaced the placeholder strings.
		OrderOfDeviceSorter sorter = ((OrderOfDeviceSorter) SortConditionComboBox.getSelectedItem());
		// The direction is applied before sorting, so the current Descending state decides the
		// order.
		sorter.setDescending(deviceOrderDescending);
		if (sorter != null)
		    Collections.sort(devVector, sorter);
		    
		// Refresh device table
		DeviceConfigureNetworkTableModel model = new DeviceConfigureNetworkTableModel();
		// Rows go into a new model in devVector's new order, which drops any order made by hand or
		// by link sequence.
		for (int i = 0; i < devVector.size(); i++)
		{
			MXSTUDIO_DEVICE dev = devVector.get(i);
			model.addRow(dev);
		}
		
		// A new model rebuilds the table's columns, which is why their widths are set again below.
		deviceTable.setModel(model);
		
		// With the IP box unticked in static mode the rows show current IPs, so they follow the new order.
		if (StaticRadioButton.isSelected() && !changeIP_ChkBox.isSelected())
			AssignOldIP();
		
		// Same column setup as in setSelectedDevices: no auto-resize and 120 pixels per column.
		deviceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i_col=0;i_col<deviceTable.getColumnCount();i_col++){
  		    javax.swing.table.TableColumn coulumn = deviceTable.getColumn(deviceTable.getColumnName(i_col));
  			coulumn.setPreferredWidth(120);  				  
	   }
    }
    
    /**
     * Runs the link-sequence analysis. It feeds every device the main frame knows, not only the
     * selected ones, into ConfigurationOrderGenerator, shows the wait dialog, then shows the
     * suggested order. With no known device nothing is analysed and the table stays as it was.
     */
    private void sortDeviceByRange()
    {
    	int SequencedeviceCout = 0;
        Enumeration keys;
		keys = mainFrameInstance.getDeviceHashTable().keys();
		Object aKey = null;
        ConfigurationOrderGenerator.getInstance().clearConfigurationSequenceData();
        
        // The cached sequence from a previous run is emptied so only the new result is kept; the
        // generator was reset on the line above for the same reason.
        if(mainFrameInstance.getAlreadySortedSequenceList() != null)
    	{
        	// clear the old values, so it can refresh to latest
        	mainFrameInstance.getAlreadySortedSequenceList().clear();
    	}
        
    	// Walks every key of the main frame's device table, and each key is looked up as a MAC
    	// string.
    	while (keys.hasMoreElements()) 
    	{
    		aKey = keys.nextElement();
    		MXSTUDIO_DEVICE dev = mainFrameInstance.getSpecificDevice((String)aKey);	
            if (dev != null)
            {
            	// Only the IP, MAC and model name of each device go into the analysis.
            	if(ConfigurationOrderGenerator.getInstance() != null)
        		{
            		DeviceData idevice = new DeviceData();
            		idevice.IPAddr = dev.ip;
            		idevice.MACAddr = dev.mac;
            		idevice.ModelName= dev.model;
            		ConfigurationOrderGenerator.getInstance().putDeviceToConfigure(idevice);
                }
            	// Counts devices actually found; the analysis runs only when this count is above
            	// zero.
            	SequencedeviceCout += 1;
            }
    	}
    	
    	// check devices and start to sort.
    	if(SequencedeviceCout > 0 )
        {
        	// Entries whose values are DeviceData, in suggested order.
        	Map.Entry[] sequenceList = null;

        	// start suggestion list.
		    executeSuggestionListStatus_Dialog = new SuggestionListWaitDialog(mainFrameInstance, true);
		    // The wait dialog is created for each run and centred on the screen.
		    executeSuggestionListStatus_Dialog.setLocationRelativeTo(null);
		    // The wait dialog becomes the generator's status callback before the analysis starts.
		    ConfigurationOrderGenerator.getInstance().setStatusCallback(executeSuggestionListStatus_Dialog);
		    ConfigurationOrderGenerator.getInstance().doAnalyzeTopology();
		    executeSuggestionListStatus_Dialog.setVisible(true);

            // The suggestion list is read only after the wait dialog's setVisible has returned.
            sequenceList = ConfigurationOrderGenerator.getInstance().getSuggestionConfigurationList();
        	
	    	showDeviceRangeSequence(sequenceList);
        }
    }
    
    /**
     * Rebuilds the device table from the suggestion list, keeping only devices passed to
     * setSelectedDevices, and caches every listed device in the main frame's already-sorted list.
     * The IP table is not touched, so its rows may no longer match the device rows in count or
     * pairing.
     */
    private void showDeviceRangeSequence(Map.Entry[] sequencelist)
	{
    	int seqNO = 0;
    	
		// Refresh device table
		DeviceConfigureNetworkTableModel model = new DeviceConfigureNetworkTableModel();
		
		// The selection is cleared and the old model emptied before the new model is installed.
		deviceTable.clearSelection();
		((DeviceConfigureNetworkTableModel)deviceTable.getModel()).removeAllRow();

		for(int i=0; i< sequencelist.length; i++)
		{
			// True reads the list as given; false reads it backwards, so with 3 entries, i = 0, 1,
			// 2 reads entries 2, 1, 0.
			if(deviceOrderDescending)
				seqNO = i;
			else
				seqNO = sequencelist.length-(i+1);
			
			// Each entry's value is a DeviceData, and its MAC is the key into the selected
			// devices.
			String dev_mac = ((DeviceData)sequencelist[seqNO].getValue()).MACAddr;
			MXSTUDIO_DEVICE dev = null;
			dev = deviceMACMappingTable.get(dev_mac);
			
			// Devices outside the selection get no row here but are still cached below.
			if(dev!=null)
			{
				model.addRow(dev);
			}
			
			// The cache holds the main frame's own device objects for every listed MAC, selected
			// or not.
			if(mainFrameInstance.getAlreadySortedSequenceList() != null)
			{
				// cache the already sort result in MainFrame
				MXSTUDIO_DEVICE dev_all = mainFrameInstance.getSpecificDevice(dev_mac);
				
				if(dev_all != null)
					mainFrameInstance.getAlreadySortedSequenceList().add(dev_all);
			}
		}
		
		// Same column setup as elsewhere: the new model rebuilds the columns, so widths are set
		// again.
		deviceTable.setModel(model);
		
		deviceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i_col=0;i_col<deviceTable.getColumnCount();i_col++)
		{
  		    javax.swing.table.TableColumn coulumn = deviceTable.getColumn(deviceTable.getColumnName(i_col));
  			coulumn.setPreferredWidth(120);  				  
	    }
	}
    
    /**
     * Handles a new sort choice. Link sequence may first need pre-setup IPs; any other choice
     * re-sorts devVector and rebuilds the table.
     */
    private void SortConditionComboBoxItemStateChanged(java.awt.event.ItemEvent evt)                                                      
    {    
        // Only the SELECTED half of the DESELECTED/SELECTED pair acts, so each change sorts once.
        if(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            if(SortConditionComboBox.getSelectedIndex()==OrderOfDeviceSorter.SORT_BY_RANGE) // Sort by link sequence
            {
            	//
            	// which means user need it to do pre-ip config
            	// then execute sort by link sequence.
            	//
            	boolean bCancel = false;
            	Hashtable<String,String> macToIPMappingTable = null;
            	
            	// When there is a conflict: warn, then open PreIPConfigDialog for the devices now
            	// listed. Its MAC-to-IP map and its cancel flag are read after its setVisible
            	// returns.
            	if(bIPConflict)
            	{
            		JOptionPane.showMessageDialog(this,
		            		mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LINKSEQ.IPCONFLICT.MESSAGE"),
		            		mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"),
		            		JOptionPane.WARNING_MESSAGE);
            		
            		Vector<MXSTUDIO_DEVICE> execDevVector = new Vector<MXSTUDIO_DEVICE>();
            		
            		for (int index=0; index < deviceTable.getRowCount(); index++)
                	{
            			String mac = deviceTable.getValueAt(index, 0).toString();
            			MXSTUDIO_DEVICE dev = mainFrame.getInstance().getSpecificDevice(mac);
            			if (dev != null)
            				execDevVector.add(dev);
                	}
            		
            		// The devices handed over are the main frame's objects for the MACs in the
            		// rows, in row order.
            		PreIPConfigDialog preIPConfigDlg= new PreIPConfigDialog(mainFrame.getInstance(), true);
            		preIPConfigDlg.setSelectedDevices(execDevVector);
            		preIPConfigDlg.setLocationRelativeTo(null);
        			preIPConfigDlg.setVisible(true);
        			// The cancel flag is read before the map, and both decide below whether to
        			// sort.
        			bCancel = preIPConfigDlg.bCancelFlag;

        			macToIPMappingTable = preIPConfigDlg.getMACMappingIPTable();
        			
        			// we should show the instruction label 
    				// and correct the size due to the label will bigger than origanal size
    				if(macToIPMappingTable != null)
    				{
    					// Shows the step-by-step help and enlarges the dialog to 1088 by 700
    					// pixels so the longer label fits.
    					jlblSortByLSQHelp.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LINKSEQ.HELPER"));
    					jlblSortByLSQHelp.setVisible(true);
    					setPreferredSize(new Dimension(1088,700));
    					pack();
    				}
            	}
            	
            	// The conflict is cleared only after a pre-setup that was not cancelled. Otherwise
            	// nothing is sorted, and choosing link sequence again asks for pre-setup IPs
            	// again.
            	if(bIPConflict)
            	{
	            	if(macToIPMappingTable != null && !bCancel)
	            	{
	        			AssignPreSetupIP(macToIPMappingTable);
	            	
	            		sortDeviceByRange();
	            		bIPConflict = false;
	            	}
            	}
            	else
            	{
            		// No conflict: the analysis uses the addresses the devices already have.
            		sortDeviceByRange();
            	}
            	
            	// Refreshes the helper text whenever the label is on screen.
            	if (jlblSortByLSQHelp.isVisible())
            		jlblSortByLSQHelp.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LINKSEQ.HELPER"));            		
            }
            else
            {
                // Any field sort also re-fills current IPs when static mode has the IP box
                // unticked; see resortDevicesTable.
                resortDevicesTable();
            }
        }
    }                                                     

    /**
     * Flips the sort direction and relabels the button with the opposite word, then re-applies the
     * current sort in the new direction. For link sequence, the pre-setup steps are repeated while
     * a conflict is still flagged.
     */
    private void DescendingButtonActionPerformed(java.awt.event.ActionEvent evt)                                                 
    {                                                        															
    	if (deviceOrderDescending)
    	{
    		deviceOrderDescending = false;
    		DescendingButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.ASCENDING"));
    	}
    	else
    	{
    		deviceOrderDescending = true;
    		DescendingButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DESCENDING"));
    	}
    	
        // Same link-sequence path as the combo handler.
        if(SortConditionComboBox.getSelectedIndex()==OrderOfDeviceSorter.SORT_BY_RANGE) 
        {
        	Hashtable<String,String> macToIPMappingTable = null;
        	
        	if(bIPConflict)
        	{
        		JOptionPane.showMessageDialog(this,
	            		mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LINKSEQ.IPCONFLICT.MESSAGE"),
	            		mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"),
	            		JOptionPane.WARNING_MESSAGE);
        		
        		
        		Vector<MXSTUDIO_DEVICE> execDevVector = new Vector<MXSTUDIO_DEVICE>();
        		
        		for (int index=0; index < deviceTable.getRowCount(); index++)
            	{
        			String mac = deviceTable.getValueAt(index, 0).toString();
        			MXSTUDIO_DEVICE dev = mainFrame.getInstance().getSpecificDevice(mac);
        			if (dev != null)
        				execDevVector.add(dev);
            	}
        		
        		PreIPConfigDialog preIPConfigDlg= new PreIPConfigDialog(mainFrame.getInstance(), true);
        		preIPConfigDlg.setSelectedDevices(execDevVector);
        		
        		preIPConfigDlg.setLocationRelativeTo(null);
    			preIPConfigDlg.setVisible(true);
    			
    			macToIPMappingTable = preIPConfigDlg.getMACMappingIPTable();
    			
    			// we should show the instruction label 
				// and correct the size due to the label will bigger than origanal size
				if(macToIPMappingTable != null)
				{
					jlblSortByLSQHelp.setText(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LINKSEQ.HELPER"));
					jlblSortByLSQHelp.setVisible(true);
					setPreferredSize(new Dimension(1088,700));
					pack();
				}
        	}
        	
        	if(bIPConflict)
        	{
            	// Only a non-null map is required on this path; the dialog's cancel flag is not
            	// read.
            	if(macToIPMappingTable != null)
            	{
        			AssignPreSetupIP(macToIPMappingTable);
        		
            		sortDeviceByRange();

            		bIPConflict = false;
	        	}
            }
            else
            {
        		// No conflict: a plain re-analysis, whose suggestion list is then read in the new
        		// direction.
        		sortDeviceByRange();
            }
        	
        	// Replaces the helper text with a fixed English HTML list of the three steps, with the
        	// third in bold.
        	if (jlblSortByLSQHelp.isVisible())
        		jlblSortByLSQHelp.setText("<html>Please follow the steps to setup devices\u2019 IP addresses by link sequence:<BR>1.Configure pre-setup IP address<BR>2.Sort by link sequence<BR><B>3.Configure IP address</B><BR>");
        }
        else
        {
        	// For a field sort, the sorter gets the new direction before it re-sorts devVector.
        	resortDevicesTable();
        }
    }                                                

    /**
     * Opens InformationOverviewDialog on all the devices passed in, limited to seven network
     * fields. The dialog is only run and shown when initialize succeeds.
     */
    private void jMenuItem_OverviewActionPerformed(java.awt.event.ActionEvent evt)     
    {                                                        												
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		InformationOverviewDialog infoDialog = new InformationOverviewDialog(this, true);
		infoDialog.setTargetDevices(devVector);

		// set ip
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.IP", "IP", 0));
		// set mac
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.MAC", "MAC", 0));
		// set subnet mask
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.MASK", "Mask", 0));
		// set gateway
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.GATEWAY", "Gateway", 0));
		// set dns 1
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.DNS1", "DNS1", 0));
		// set dns 2
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.DNS2", "DNS2", 0));
		// set auto ip
		v.add(new MXSTUDIO_METADATA("COMMON.DEVICE.ENABLEAUTOIP", "AUTOIP", 0));
		infoDialog.setTargetMetadatas(v);
		
		
        if (infoDialog.initialize())
		{
			// exec runs before the dialog is positioned and shown.
			infoDialog.exec();
			infoDialog.setLocationRelativeTo(null);
			infoDialog.setVisible(true);
		}
    }                                                       

    private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt)        
    {                                                        												
    	dispose();
    }                                                       

    /**
     * Copies a tab-separated table: a header row, then for each device its assigned IP followed by
     * device columns 0, 1, 2 and 4; column 3 is left out. A device row beyond the IP table's
     * length gets N/A for its IP.
     */
    private void jMenuItem_CopyActionPerformed(java.awt.event.ActionEvent evt)        
    {                                                        	
	    StringBuffer selection = new StringBuffer();

        for (int i=0;i<deviceTable.getRowCount();i++)
        {
		    // The header is written inside the loop on the first row, so with no device rows the
		    // buffer handed on is empty.
		    if(i==0)
		    {
				selection.append(assignIPTable.getColumnName(0)).append("\t");
				selection.append(deviceTable.getColumnName(0)).append("\t");
				selection.append(deviceTable.getColumnName(1)).append("\t");
				selection.append(deviceTable.getColumnName(2)).append("\t");
				selection.append(deviceTable.getColumnName(4)).append("\n");
			}
			// After a link-sequence sort or a pre-setup step the IP table can be shorter than the
			// device table, and this guard covers that case.
			if(i>=assignIPTable.getRowCount())
			{
			    selection.append("N/A").append("\t");
			}
			else
			{
			    selection.append(assignIPTable.getValueAt(i,0)).append("\t");
			}
			selection.append(deviceTable.getValueAt(i,0)).append("\t");
			selection.append(deviceTable.getValueAt(i,1)).append("\t");
			selection.append(deviceTable.getValueAt(i,2)).append("\t");
			selection.append(deviceTable.getValueAt(i,4)).append("\n");
		}
	
		// The whole buffer is handed over at once; copy_Table does the clipboard work.
		JTableCopyAndExport.copy_Table(selection);
	
			
    }                                      
    /**
     * Each override box enables or disables its address field and then re-evaluates Configure,
     * because ticking any override is enough on its own to justify a run.
     */
    private void DNS2CheckBoxItemStateChanged(java.awt.event.ItemEvent evt)                                             
    {                                                     
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            DNS2IPTextField.setEnabled(true);
        }
        else if (evt.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
        {
            DNS2IPTextField.setEnabled(false);
        }
        
        // refresh the configure button state
        EnableConfigure();
    }                                         

    /**
     * Same pattern for DNS 1.
     */
    private void DNS1CheckBoxItemStateChanged(java.awt.event.ItemEvent evt)        
    {                                                     
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            DNS1IPTextField.setEnabled(true);
        }
        else if (evt.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
        {
            DNS1IPTextField.setEnabled(false);
        }
        
        // refresh the configure button state
        EnableConfigure();
    }                                        

    /**
     * Same pattern for the gateway.
     */
    private void GatewayCheckBoxItemStateChanged(java.awt.event.ItemEvent evt)          
    {                                                      
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            GatewayIPTextField.setEnabled(true);
        }
        else if (evt.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
        {
            GatewayIPTextField.setEnabled(false);
        }
        
        // refresh the configure button state
        EnableConfigure();
    }                                         

    /**
     * Same pattern for the netmask.
     */
    private void NetmaskCheckBoxItemStateChanged(java.awt.event.ItemEvent evt)         
    {                                                     
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            NetmaskIPTextField.setEnabled(true);
        }
        else if (evt.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
        {
            NetmaskIPTextField.setEnabled(false);
        }
        
        // refresh the configure button state
        EnableConfigure();
    }                                         

    /**
     * Empty; the Bootp work is done in the item handler below.
     */
    private void BootpRadioButtonActionPerformed(java.awt.event.ActionEvent evt)          
    {                                                     
    }                                         

    /**
     * Bootp chosen. The three mode buttons are not grouped, so the other two are unselected here,
     * and their handlers ignore the DESELECTED events this fires. The handler hides the static
     * settings, fills the IP table with one Bootp placeholder per device so Configure's row-count
     * check passes, and enables Configure because no address is needed.
     */
    private void BootpRadioButtonItemStateChanged(java.awt.event.ItemEvent evt)           
    {                                                     
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
			// Unselecting by code fires the other buttons' item handlers with DESELECTED, which
			// they ignore.
			StaticRadioButton.setSelected(false);
			DHCPRadioButton.setSelected(false);
			// Disable "Load IP list from file" if DHCP or BOOTP is selected
			jMenuItemLoadIPListFromFile.setEnabled(false);
			StaticNetworkSettingPanel.setVisible(false);
			
			// The placeholder rows number devCount, not the rows currently shown, so after a
			// link-sequence sort that dropped rows the counts can still differ.
			DefaultTableModel model = new DefaultTableModel();
			model.addColumn("IP Address");
			
			for (int count=0; count<devCount; count++)
				model.addRow(new String[] {"Bootp"});
			
			assignIPTable.setModel(model);
			// Enabled directly, because EnableConfigure's rules only cover static mode.
			ConfigureButton.setEnabled(true);
        }
    }                                         

    /**
     * Mirror of the Bootp handler, with DHCP placeholders.
     */
    private void DHCPRadioButtonItemStateChanged(java.awt.event.ItemEvent evt)        
    {                                                     
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
			StaticRadioButton.setSelected(false);
			BootpRadioButton.setSelected(false);
			// Disable "Load IP list from file" if DHCP or BOOTP is selected
			jMenuItemLoadIPListFromFile.setEnabled(false);
			StaticNetworkSettingPanel.setVisible(false);
			
			DefaultTableModel model = new DefaultTableModel();
			model.addColumn("IP Address");
			
			for (int count=0; count<devCount; count++)
				model.addRow(new String[] {"DHCP"});
			
			assignIPTable.setModel(model);
			ConfigureButton.setEnabled(true);
        }
    }                                         

    /**
     * Static chosen. The handler unselects the other modes, re-enables list loading, shows the
     * static panel and unticks the IP box.
     */
    private void StaticRadioButtonItemStateChanged(java.awt.event.ItemEvent evt)      
    {                                                     
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
        	DHCPRadioButton.setSelected(false);
			BootpRadioButton.setSelected(false);
			// Enable "Load IP list from file" for static IP
			jMenuItemLoadIPListFromFile.setEnabled(true);
			
			// setSelected does not fire this box's ActionListener, so the unticked state is
			// applied by the direct call below.
			changeIP_ChkBox.setSelected(false);
			StaticNetworkSettingPanel.setVisible(true);
			// Restores current IPs and recomputes Configure from the override boxes.
			onChengeIP_ChkBoxIsUnselected();
        }
    }                                          
    
    /**
     * Empties the current IP model in place by removing row 0 until none are left. This relies on
     * the model being a DefaultTableModel, which every model set on this table is.
     */
    private void removeassignIPTable(){
    	
    	DefaultTableModel model = (DefaultTableModel) assignIPTable.getModel();
		
	    while (model.getRowCount()>0)
	    {
	         model.removeRow(0);
	    }
    }

    /**
     * Menu route to load a list. Unlike Browse, it does not update fileTextField or isIPGenerated.
     */
    private void jMenuItemLoadIPListFromFileActionPerformed(
			java.awt.event.ActionEvent evt) {
		loadIPListFile();
	}

	/**
	 * Asks for a .txt file, stores its path, empties the IP table and parses the file into it. It
	 * returns the path on success. It returns null on cancel, on a parse failure or on an
	 * exception, and the last two also disable Configure.
	 */
	private String loadIPListFile() throws HeadlessException {
		JFileChooser fileChooser = new JFileChooser();
		// Only files matching the .txt filter are offered, and directories cannot be chosen.
		fileChooser.setFileFilter(new FileFilter(".txt"));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			LoadIPListFileName = fileChooser.getSelectedFile().getAbsolutePath();
			
			// clean old table
			if(assignIPTable != null){
				// The table is emptied before parsing, so after a failed parse it stays empty and
				// Configure's row-count check fails too.
				removeassignIPTable();
			}
			try
			{
				// parseIPListFile shows its own message before returning false, so only the button
				// state changes here.
				if (!parseIPListFile()){
					ConfigureButton.setEnabled(false);
					return null;
				}
				ConfigureButton.setEnabled(true);
			} 
			catch (Exception Ex)
			{
				// Any exception escaping the parser is reported as a file format error.
				JOptionPane.showMessageDialog(this, 
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.FILEFORMATERROR"),
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.ERROR"), 
						JOptionPane.WARNING_MESSAGE);
				ConfigureButton.setEnabled(false);
				return null;
			}
			
			// Returns the path that was just parsed, for Browse to display.
			return LoadIPListFileName;
		}
		return null;
	}
	
	
    /**
     * Generates only while the IP box is ticked. The result sets isIPGenerated and Configure
     * together.
     */
    private void GenerateButtonActionPerformed(java.awt.event.ActionEvent evt)      
    {                                                     
        if (changeIP_ChkBox.isSelected())
        {
        	if (generateStaticAssignedIP())
        	{
        		isIPGenerated = true;
        		ConfigureButton.setEnabled(true);
        	}
        	else
        	{
        		isIPGenerated = false;
        		ConfigureButton.setEnabled(false);
        	}
        }
    }                                          

    /**
     * Runs after every key release. A negative number, MAX_VALUE or non-numeric text is reset to
     * 1, so typing -3 becomes 1 as soon as the minus key is released. An empty field is left alone
     * so the user can retype.
     */
    private void setIncrementTextFieldKeyReleased(java.awt.event.KeyEvent evt)      
    {                                                     
        String input = setIncrementTextField.getText();
		try
		{
		    int number = Integer.parseInt(input);
			if (number < 0 || number >= INCREMENT_CONTRAINT)
			{
				setIncrementTextField.setText("1");
			}
		}

		catch(Exception e)
		{
			// Non-numeric input, such as a lone minus sign, is replaced at once; only the empty
			// string is allowed to stay.
			if (!input.equals(""))
				setIncrementTextField.setText("1");
		}
    }                                         

    /**
     * Enables Generate only when every raw segment of the start address is filled and the IP box
     * is ticked with the sequential source selected.
     */
    private void StartIPTextFieldStateChanged(javax.swing.event.ChangeEvent evt)       
    {                                                     
		// if it is not empty => Enable generate button
		boolean enable = true;
		String[] rawText = StartIPTextField.getRawText();
		
		 
		// A null raw text skips the loop and leaves enable true.
		if (rawText != null)
		{
			for (int index = 0; index<rawText.length; index++)
			{
				if (rawText[index] == null || rawText[index].isEmpty())
				{
					enable = false;
					break;
				}
			}
		}

		// Outside the sequential source, Generate stays disabled whatever the field holds.
		if (changeIP_ChkBox.isSelected() && sequentialRadioButton.isSelected())
			GenerateButton.setEnabled(enable);
		else 
			GenerateButton.setEnabled(false);
    }                                          

    /**
     * Empty; the field is disabled, and only Browse fills it.
     */
    private void fileTextFieldKeyReleased(java.awt.event.KeyEvent evt)          
    {                                                     
    }                                         

    /**
     * Loads and parses a file. On success it shows the path and marks the IPs as generated, so
     * EnableConfigure keeps Configure enabled.
     */
    private void browseFileButtonActionPerformed(java.awt.event.ActionEvent evt)           
    {                                                     
    String filepath =loadIPListFile();
    	
        
        if (filepath !=null){
            fileTextField.setText(filepath);
        	isIPGenerated = true;
        }
    }                                          

    /**
     * Empty; the field is only written by code.
     */
    private void fileTextFieldActionPerformed(java.awt.event.ActionEvent evt)           
    {                                                     
    }                                          

    /**
     * Any toggle drops the generated flag, because the IP table is refilled either way: it is
     * cleared when the box is ticked and restored to current IPs when it is unticked.
     */
    private void changeIP_ChkBoxActionPerformed(java.awt.event.ActionEvent evt)        
    {                                                     
        isIPGenerated = false;
        if (changeIP_ChkBox.isSelected())
        {
            onChangeIP_ChkBoxIsSelected();
            // original IP text field will not clear from UI, so do it explicitly
            clearFileTextField();            
        }
        else
        {
        	onChengeIP_ChkBoxIsUnselected();
        }      
    }                                         

	 /**
	  * Clears the file path shown next to Browse.
	  */
	 private void clearFileTextField(){
	     fileTextField.setText("");	 
	 }
		 
	 /**
	  * With the IP box unticked no new addresses are sent, so the source choices and their fields
	  * are disabled and current IPs are restored.
	  */
	 private void onChengeIP_ChkBoxIsUnselected(){

		sequentialRadioButton.setEnabled(false);
		importIPRadioButton.setEnabled(false);
		GenerateButton.setEnabled(false);
		AssignOldIP();
	
		// With no override ticked the run would change nothing, so Configure is disabled.
		if (NetmaskCheckBox.isSelected() || GatewayCheckBox.isSelected() || DNS1CheckBox.isSelected() || DNS2CheckBox.isSelected())
			ConfigureButton.setEnabled(true);
		else
			ConfigureButton.setEnabled(false);
		setIncrementTextField.setEnabled(false);
		StartIPTextField.setEnabled(false);
		clearFileTextField();
	 }
	 
	 /**
	  * With the IP box ticked, both sources are enabled, sequential is selected and the IP table
	  * is emptied.
	  */
	 private void onChangeIP_ChkBoxIsSelected(){
	        sequentialRadioButton.setEnabled(true);
	        importIPRadioButton.setEnabled(true);
	        sequentialRadioButton.setSelected(true);
	        
	        CleanIP();
	        
	        // Sequential was selected just above, so the sequential branch is the one that runs
	        // here.
	        if (sequentialRadioButton.isSelected()) 
	    	{
	    		onSequentialIPRadioButtonSelected();	    				    		    	
	    	}
	    	else if(importIPRadioButton.isSelected())
	    	{
	    		onImportIPRadioButtonSelected();
	    		     		
	    	}		     
	 }
	 /**
	  * Import source. Configure waits for a successful Browse, and the sequential inputs are
	  * disabled and reset to an increment of 1 and an empty start address.
	  */
	 private void onImportIPRadioButtonSelected(){
		 GenerateButton.setEnabled(false);	 
	     ConfigureButton.setEnabled(false);
	     browseFileButton.setEnabled(true);
	     setIncrementTextField.setEnabled(false);
	     StartIPTextField.setEnabled(false);
	     setIncrementTextField.setText("1");
	     clearIPTextField();
	 }
	 
	 /**
	  * Writes four empty segments into the JIDE IP field.
	  */
	 private void clearIPTextField(){
	     StartIPTextField.setRawText(new String[]{"" ,"" , "" ,""});       
	 }
	 
	 /**
	  * Sequential source. Configure waits for a successful Generate; the file field is cleared,
	  * and the inputs are enabled and reset.
	  */
	 private void onSequentialIPRadioButtonSelected(){
		 GenerateButton.setEnabled(true);
		 ConfigureButton.setEnabled(false);
		 browseFileButton.setEnabled(false);
		 clearFileTextField();
		 setIncrementTextField.setEnabled(true);
		 StartIPTextField.setEnabled(true);
		 setIncrementTextField.setText("1");
		 clearIPTextField();
	 }
		 
    /**
     * Runs on user clicks; the guard means a click while the IP box is unticked changes nothing.
     */
    private void sequentialRadioButtonActionPerformed(java.awt.event.ActionEvent evt)      
    {                                                     
        if (changeIP_ChkBox.isSelected() && sequentialRadioButton.isSelected())
		{
		    onSequentialIPRadioButtonSelected();
		}
                                      
    }                                          

    /**
     * Same guard as the sequential handler, for the import source.
     */
    private void importIPRadioButtonActionPerformed(java.awt.event.ActionEvent evt)      
    {                                         
        if (changeIP_ChkBox.isSelected() && importIPRadioButton.isSelected())
		{
		    onImportIPRadioButtonSelected();
		}
	
    }                                         

    /**
     * Reads the stored file line by line as UTF-8, validates each leading IP and skips repeats. If
     * the number of distinct entries equals the device row count, it installs the IPs in file
     * order as the IP table. After showing a message, it returns false for a missing file, a bad
     * IP, a read error or a count mismatch.
     */
    private boolean parseIPListFile()
    {
        Vector<DeviceInformationExchange> array = new Vector<DeviceInformationExchange>();
        int line_count = 0;
    	try
		{
			File file = new File(LoadIPListFileName);
			// A missing file is reported as not found rather than as a read error.
			if (!file.exists())
			{
				JOptionPane.showMessageDialog(this, 
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.FILENOTFIND"),
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.ERROR"), 
						JOptionPane.WARNING_MESSAGE);
				
				return false;
			}
			    
		    FileInputStream fis = new FileInputStream(LoadIPListFileName);
		    // Decoded as UTF-8 whatever the platform default is.
		    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
		    BufferedReader reader = new BufferedReader(isr);
		    String line;

		    // each line: an IP, optionally followed by a password
		    while ((line = reader.readLine()) != null)
		    {   
				String ip = null;
				String password;
				
				// The line is split on single spaces. The first token is the IP and the rest,
				// rejoined with single spaces, is the password, so the line x ab cd gives IP x and
				// password ab cd. A leading space makes the IP empty, and trailing spaces
				// disappear because split drops trailing empty tokens.
				String[] tokens = line.split(" ");
				ip = tokens[0];
				password = "";
				
				if (tokens.length >1 )
				{
					for (int i=1;i<tokens.length ;i++ )
					{
						password += tokens[i];
						if ( i != (tokens.length - 1 ) )
							password += " ";
					}
				}
				
				// Counted before validation and including repeats, so the error message names the
				// 1-based line in the file.
				line_count++;
				if (! IPCheckTool.validate(ip))
				{					
					String ErrorMessage = String.format(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.IPFORMATEXCEPTION"), line_count);
					JOptionPane.showMessageDialog(this, 
							ErrorMessage,
							mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.ERROR"), 
							JOptionPane.WARNING_MESSAGE);
					
					// The reader is closed before the early return.
					reader.close();
					return false;
				}
				else
				{
					DeviceInformationExchange deviceinfo = new DeviceInformationExchange();
					deviceinfo.ip = new String(ip);
					deviceinfo.password = new String(password);
					
					// Entries equal under DeviceInformationExchange.equals to one already read are
					// skipped and do not count toward the device total.
					if (array.contains(deviceinfo))
					{
						continue;
					}
					else
					{
						array.add(deviceinfo);
					}
				}
	        }
		    
			// Closed on the normal path after the last line.
			reader.close();
		} 
        catch(IOException ex)
		{
			// Read errors get the same format-error message that loadIPListFile uses for other
			// exceptions.
			JOptionPane.showMessageDialog(this, 
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.FILEFORMATERROR"),
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.ERROR"), 
					JOptionPane.WARNING_MESSAGE);	
			ex.printStackTrace();
			return false;
		}

    	// The counts must match exactly: 4 device rows with 5 distinct lines is refused, and so is
    	// 4 rows with 3 lines.
    	if (deviceTable.getRowCount() != array.size())
    	{
    		JOptionPane.showMessageDialog(this, 
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.DEVICELISTSIZENOTMATCH"),
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.LOADFROMLIST.ERROR"), 
					JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	
    	DefaultTableModel model = new DefaultTableModel();
		model.addColumn("IP Address");
    	
    	// Only the IPs reach the table, in file order, and row i pairs with device row i as
    	// currently shown.
    	for (DeviceInformationExchange devInfo : array)
    	{	
    		String IPString;
    		IPString = devInfo.ip;
    		model.addRow(new Object[] {IPString});
    	}

		assignIPTable.setModel(model);
    	
    	return true;
    }

	/**
	 * Configure rule for static mode. With the IP box ticked, Configure is enabled only after a
	 * Generate or Browse succeeded; otherwise it is enabled when at least one override box is
	 * ticked.
	 */
	private void EnableConfigure() {
		if(changeIP_ChkBox.isSelected()){
			if(isIPGenerated)
	                ConfigureButton.setEnabled(true);
			else
				ConfigureButton.setEnabled(false);
		}
		else if (NetmaskCheckBox.isSelected() || GatewayCheckBox.isSelected() || DNS1CheckBox.isSelected() || DNS2CheckBox.isSelected())
			ConfigureButton.setEnabled(true);
		else
			ConfigureButton.setEnabled(false);
	}
    // Variables declaration - do not modify                     
    private javax.swing.JLabel AssignDescrLabel;
    /**
     * Its vertical scroll bar is never shown; the device pane drives its position.
     */
    private javax.swing.JScrollPane AssignIPScrollPane;
    private javax.swing.JRadioButton BootpRadioButton;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton ConfigureButton;
    private javax.swing.JRadioButton DHCPRadioButton;
    private javax.swing.JCheckBox DNS1CheckBox;
    private com.jidesoft.field.IPTextField DNS1IPTextField;
    private javax.swing.JCheckBox DNS2CheckBox;
    private com.jidesoft.field.IPTextField DNS2IPTextField;
    private javax.swing.JButton DescendingButton;
    private javax.swing.JPanel DeviceAssignPanel;
    private javax.swing.JButton DeviceRowGoBottomButton;
    private javax.swing.JButton DeviceRowGoDownButton;
    private javax.swing.JButton DeviceRowGoTopButton;
    private javax.swing.JButton DeviceRowGoUpButton;
    private javax.swing.JScrollPane DevicesScrollPane;
    private javax.swing.JCheckBox GatewayCheckBox;
    private com.jidesoft.field.IPTextField GatewayIPTextField;
    private javax.swing.JButton GenerateButton;
    private javax.swing.JLabel IncreamentLabel;
    private javax.swing.JMenuBar MainMenuBar;
    private javax.swing.JSplitPane MainSplitPane;
    private javax.swing.JCheckBox NetmaskCheckBox;
    private com.jidesoft.field.IPTextField NetmaskIPTextField;
    private javax.swing.JPanel NetworkConfigurationPanel;
    private javax.swing.JLabel NumberOfDeviceValueLabel;
    private javax.swing.JLabel NumberOfDevicesLabel;
    /**
     * Typed to OrderOfDeviceSorter, although initComponents first fills it with plain strings
     * until setSelectedDevices replaces the model.
     */
    private javax.swing.JComboBox<OrderOfDeviceSorter> SortConditionComboBox;
    private com.jidesoft.field.IPTextField StartIPTextField;
    private javax.swing.JPanel StaticNetworkSettingPanel;
    private javax.swing.JRadioButton StaticRadioButton;
    private javax.swing.JButton browseFileButton;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JCheckBox changeIP_ChkBox;
    private javax.swing.JTextField fileTextField;
    private javax.swing.JRadioButton importIPRadioButton;
    private javax.swing.JLabel ipListLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JMenuItem jMenuItemLoadIPListFromFile;
    private javax.swing.JMenuItem jMenuItem_Copy;
    private javax.swing.JMenuItem jMenuItem_Exit;
    private javax.swing.JMenuItem jMenuItem_Overview;
    private javax.swing.JMenu jMenu_Edit;
    private javax.swing.JMenu jMenu_File;
    private javax.swing.JMenu jMenu_View;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JLabel jlblSortByLSQHelp;
    private javax.swing.JLabel sequentialIPLabel;
    private javax.swing.JRadioButton sequentialRadioButton;
    private javax.swing.JTextField setIncrementTextField;
    private javax.swing.JLabel startFromLabel;
    // End of variables declaration                   
	
}
