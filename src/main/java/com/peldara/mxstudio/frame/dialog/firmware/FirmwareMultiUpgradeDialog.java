/*
 * A Swing dialog that lets the user pick a firmware ROM file and upgrade a list of devices, either
 * one after another or all at once. setSelectedDevices must run after the constructor, because it
 * fills a table inside DevicesScrollPane and may disable SimultaneousRadioButton, and both are
 * built by initComponents. The Upgrade button gives the device list, the chosen mode and this
 * dialog to ExecuteProgressDialog. The dialog serves as the EXECUTE_OPERATION_INTERFACE operator,
 * and its execOperation upgrades one device. During an upgrade, a per-device
 * FirmwareMultiUpgradeCallback forwards handler reports to the progress sink stored in the shared
 * exeProgress field.
 */
package com.peldara.mxstudio.frame.dialog.firmware;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.dialog.filefilter.ROMFileFilter;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.DeviceTableModel;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class FirmwareMultiUpgradeDialog extends JDialog implements EXECUTE_OPERATION_INTERFACE{
	/**
	 * Static, so the last folder a ROM was chosen from is remembered across every instance of this
	 * dialog. It changes only when the file chooser is approved.
	 */
	private static String FolderPath = "";
	
	/**
	 * Stays null until setSelectedDevices is called. While it is null, Upgrade shows an error
	 * message instead of starting anything.
	 */
	private Vector<MXSTUDIO_DEVICE> devVector = null;
	private DeviceSortedTable deviceTable;
	/**
	 * Set on each execOperation call and read by FirmwareMultiUpgradeCallback. It is null before
	 * the first call, and while it is null, callback reports are dropped.
	 */
	private EXECUTE_PROGRESS_INTERFACE exeProgress = null;
	private ResourceBundle mainFrameResourceBundle = null;

    /**
     * The resource bundle is loaded before initComponents because every label, button and menu
     * text built there is looked up from it.
     */
    public FirmwareMultiUpgradeDialog(Frame parent, boolean modal) {
        super(parent, modal);
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        initComponents();
        setTitle(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.UPGRADEFIRMWARE"));
    }
    
    /**
     * Each call builds a new, non-selectable, non-focusable table and replaces the scroll pane's
     * view with it. The simultaneous option is disabled as soon as a second device with an IP
     * already seen appears. For example, IPs A, B, A disable it on the third device, and all three
     * rows are still added. Nothing here enables the option again.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devices)
    {
    	devVector = devices;
    	deviceTable = new DeviceSortedTable();
		deviceTable.setModel(new DeviceTableModel(deviceTable));
		deviceTable.setFillsViewportHeight(true);
		deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		DevicesScrollPane.setViewportView(deviceTable);
		deviceTable.setFocusable(false);
		deviceTable.setRowSelectionAllowed(false);
		
		// devices sharing an IP cannot be upgraded simultaneously
		HashSet<String> dev_set = new HashSet<String>();
		for(int i = 0; i < devVector.size(); i++)
		{
			MXSTUDIO_DEVICE dev = devVector.elementAt(i);
			// HashSet.add returns false when the IP string is already in the set, and that is the
			// duplicate test.
			if(!dev_set.add(dev.ip))
				SimultaneousRadioButton.setEnabled(false);
			
    		((DeviceTableModel)deviceTable.getModel()).addRow(dev);
		}
    }

    /**
     * Builds the top panel (file field, Browse, mode radio buttons), the device scroll pane, the
     * bottom button bar and the File/Edit/View menus, then lays them out with GroupLayout. No
     * component is shown until the caller makes the dialog visible.
     */
    private void initComponents() {
        TopPanel = new JPanel();
        FirmwareFileLabel = new JLabel();
        FirmwareFileTextField = new JTextField();
        BrowseButton = new JButton();
        ConsecutiveRadioButton = new JRadioButton();
        SimultaneousRadioButton = new JRadioButton();
        DevicesScrollPane = new JScrollPane();
        BottomPanel = new JPanel();
        UpgradeButton = new JButton();
        CancelButton = new JButton();
        jSeparator1 = new JSeparator();
        jMenuBar1 = new JMenuBar();
        jMenu_File = new JMenu();
        jMenuItem_Exit = new JMenuItem();
        jMenu_Edit = new JMenu();
        jMenuItem_Copy = new JMenuItem();
        jMenu_View = new JMenu();
        jMenuItem_Overview = new JMenuItem();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        //======== TopPanel ========
        {

            //---- FirmwareFileLabel ----
            FirmwareFileLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            FirmwareFileLabel.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.FIRMWAREFILE"));

            //---- FirmwareFileTextField ----
            FirmwareFileTextField.setFont(new Font("Dialog", Font.PLAIN, 12));

            //---- BrowseButton ----
            BrowseButton.setFont(new Font("Dialog", Font.PLAIN, 12));
            BrowseButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.BROWSE"));
            BrowseButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    BrowseButtonActionPerformed(evt);
                }
            });

            //---- ConsecutiveRadioButton ----
            ConsecutiveRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
            // Consecutive is the default mode. The two radio buttons are not in a ButtonGroup, so
            // only the item listeners below keep them exclusive.
            ConsecutiveRadioButton.setSelected(true);
            ConsecutiveRadioButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.CONSECUTIVE"));
            ConsecutiveRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt)
                {
                    ConsecutiveRadioButtonItemStateChanged(evt);
                }
            });

            //---- SimultaneousRadioButton ----
            SimultaneousRadioButton.setFont(new Font("Dialog", Font.PLAIN, 12));
            SimultaneousRadioButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.SIMULTANEOUS"));
            SimultaneousRadioButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent evt)
                {
                    SimultaneousRadioButtonItemStateChanged(evt);
                }
            });

            // In the horizontal layout, the label and Browse button have fixed widths and the text
            // field takes the spare width between them. The radio-button row lets the simultaneous
            // button stretch.
            GroupLayout TopPanelLayout = new GroupLayout(TopPanel);
            TopPanel.setLayout(TopPanelLayout);
            TopPanelLayout.setHorizontalGroup(
                TopPanelLayout.createParallelGroup()
                    .addGroup(TopPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(TopPanelLayout.createParallelGroup()
                            .addGroup(TopPanelLayout.createSequentialGroup()
                                .addComponent(FirmwareFileLabel, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(FirmwareFileTextField)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(BrowseButton, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                            .addGroup(TopPanelLayout.createSequentialGroup()
                                .addComponent(ConsecutiveRadioButton, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(SimultaneousRadioButton, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)))
                        .addContainerGap())
            );
            TopPanelLayout.setVerticalGroup(
                TopPanelLayout.createParallelGroup()
                    .addGroup(TopPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(TopPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(FirmwareFileLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .addComponent(FirmwareFileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(BrowseButton, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(TopPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(ConsecutiveRadioButton)
                            .addComponent(SimultaneousRadioButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            // Forces the label, text field and Browse button to one shared height, overriding the
            // sizes given in the vertical group.
            TopPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {BrowseButton, FirmwareFileLabel, FirmwareFileTextField});
        }

        //---- UpgradeButton ----
        UpgradeButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        UpgradeButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.UPGRADE"));
        UpgradeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                UpgradeButtonActionPerformed(evt);
            }
        });

        //---- CancelButton ----
        CancelButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.CANCEL"));
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                CancelButtonActionPerformed(evt);
            }
        });

        GroupLayout BottomPanelLayout = new GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup()
                .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(UpgradeButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        // Upgrade and Cancel get the same width here and the same height below, so they look like
        // a matched pair.
        BottomPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {CancelButton, UpgradeButton});
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup()
                .addGroup(BottomPanelLayout.createSequentialGroup()
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(CancelButton)
                        .addComponent(UpgradeButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        BottomPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {CancelButton, UpgradeButton});

        //======== jMenu_File ========
        {
            jMenu_File.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.MENU.FILE"));
            jMenu_File.setFont(new Font("Dialog", Font.PLAIN, 12));

            //---- jMenuItem_Exit ----
            jMenuItem_Exit.setFont(new Font("Dialog", Font.PLAIN, 12));
            jMenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.MENU.EXIT"));
            // Exit reuses the Cancel handler, so choosing it just disposes the dialog.
            jMenuItem_Exit.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    CancelButtonActionPerformed(evt);
                }
            });
            jMenu_File.add(jMenuItem_Exit);
        }
        jMenuBar1.add(jMenu_File);

        //======== jMenu_Edit ========
        {
            jMenu_Edit.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.MENU.EDIT"));
            jMenu_Edit.setFont(new Font("Dialog", Font.PLAIN, 12));

            //---- jMenuItem_Copy ----
            jMenuItem_Copy.setFont(new Font("Dialog", Font.PLAIN, 12));
            jMenuItem_Copy.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.MENU.COPY"));
            jMenuItem_Copy.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    jMenuItem_CopyActionPerformed(evt);
                }
            });
            jMenu_Edit.add(jMenuItem_Copy);
        }
        jMenuBar1.add(jMenu_Edit);

        //======== jMenu_View ========
        {
            jMenu_View.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.MENU.VIEW"));
            jMenu_View.setFont(new Font("Dialog", Font.PLAIN, 12));

            //---- jMenuItem_Overview ----
            jMenuItem_Overview.setFont(new Font("Dialog", Font.PLAIN, 12));
            jMenuItem_Overview.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.MENU.OVERVIEW"));
            jMenuItem_Overview.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    jMenuItem_OverviewActionPerformed(evt);
                }
            });
            jMenu_View.add(jMenuItem_Overview);
        }
        jMenuBar1.add(jMenu_View);
        // The menu bar is attached before the content-pane layout is set and pack() runs, so
        // pack() accounts for its height.
        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(TopPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(DevicesScrollPane)
                .addComponent(BottomPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Only the device scroll pane can grow vertically. The top and bottom panels stay at their
        // preferred heights when the dialog is resized.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(TopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(DevicesScrollPane, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(BottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0))
        );
        // Sizes the window to the preferred sizes computed above. The device table is added later,
        // so it does not affect this size.
        pack();
    }

    private JPanel TopPanel;
    private JLabel FirmwareFileLabel;
    private JTextField FirmwareFileTextField;
    private JButton BrowseButton;
    private JRadioButton ConsecutiveRadioButton;
    private JRadioButton SimultaneousRadioButton;
    private JScrollPane DevicesScrollPane;
    private JPanel BottomPanel;
    private JButton UpgradeButton;
    private JButton CancelButton;
    private JSeparator jSeparator1;
    private JMenuBar jMenuBar1;
    private JMenu jMenu_File;
    private JMenuItem jMenuItem_Exit;
    private JMenu jMenu_Edit;
    private JMenuItem jMenuItem_Copy;
    private JMenu jMenu_View;
    private JMenuItem jMenuItem_Overview;
    // End of variables declaration

	private void BrowseButtonActionPerformed(ActionEvent evt) {
		// The chooser opens in the remembered folder and filters with ROMFileFilter. If the user
		// cancels, both the text field and FolderPath are left unchanged.
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new File(FolderPath));
		fc.setFileFilter(new ROMFileFilter());			
		int ret = fc.showOpenDialog(null);
		if(ret == JFileChooser.APPROVE_OPTION)
		{
			// Stores the parent folder so the next Browse, in this or any later instance, opens
			// there.
			FolderPath = fc.getSelectedFile().getParent();
			FirmwareFileTextField.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}
	
	/**
	 * Lists the metadata the Overview dialog should fetch for each device. Here that is one entry,
	 * the firmware version, keyed "COMMON.FIRMWAREVERSION".
	 */
	private Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
	{
		Vector<MXSTUDIO_METADATA> mdataVector = new Vector<MXSTUDIO_METADATA>();
		// Firmware version
		MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version", "");
		mdataVector.add(mdata);
		
		return mdataVector;
	}
	
	//use to provide the behaviors when processing firmware_upgrade_callback for executing commands to some device
	private class FirmwareMultiUpgradeCallback implements FIRMWARE_EXEC_STATUS_CALLBACK
	{
		private MXSTUDIO_DEVICE dev = null;
		
		public FirmwareMultiUpgradeCallback(){}
		
		public void setHandledDevice(MXSTUDIO_DEVICE dev)
		{
			this.dev = dev;
		}
		
		/**
		 * dev must be set through setHandledDevice before the handler can call this; execOperation
		 * does so before registering. The status, progress and description are passed on
		 * unchanged.
		 */
		public void firmware_upgrade_callback(String dev_mac, int status, int progress, String description) 
		{
			if(dev.mac.equals(dev_mac) && exeProgress != null)
				exeProgress.showExecProgress(dev, status, progress, description);
		}
	}
	
	/**
	 * Upgrades one device and returns a status code. It returns -1 when the device has no command
	 * handler, 0 when the handler returns 1, 3 when it returns -2, and -1 for any other handler
	 * result. The firmware path is read from the text field at call time, not when Upgrade was
	 * pressed. Progress is reported at 0 before the upgrade and at 100 with the "finished" text
	 * afterwards, whatever the outcome.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
	{
		int ret = -1;
		// Overwritten on every call. The callback reads this shared field rather than the
		// parameter it was given.
		this.exeProgress = exeProgress;
		
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
		if(cmdHandler != null)
		{
			exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.UPGRADE"));
			FirmwareMultiUpgradeCallback firmMultiUpgrade = new FirmwareMultiUpgradeCallback();
			firmMultiUpgrade.setHandledDevice(dev);
	    
			// Registered before firmware_upgrade so progress reports sent during the upgrade reach
			// this device's row.
			cmdHandler.register_fw_upgrade_callback(firmMultiUpgrade);
			String filePath = FirmwareFileTextField.getText();
			
			// timeout of 120 seconds
			int retValue = cmdHandler.firmware_upgrade(dev.ip, dev.mac, dev.username, dev.getPassword(), filePath, 120);
			// map the handler result to an execution status
			if(retValue == 1)
				ret = 0;
			else if(retValue == -2)
				ret = 3;
			else
				ret = -1;
				
			// Unregistered after the call returns, so a later upgrade on the same handler does not
			// also drive this callback.
			cmdHandler.unregister_fw_upgrade_callback(firmMultiUpgrade);
			exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.FINISHED"));
		}
		
		return ret;
	}
	
	/**
	 * An empty path aborts with an information message. A path made only of spaces passes this
	 * check. After ExecuteProgressDialog is set up, this dialog is disposed whether or not exec()
	 * succeeds. The progress dialog is shown only when exec() returns true.
	 */
	private void UpgradeButtonActionPerformed(ActionEvent evt) {
		if (FirmwareFileTextField.getText().isEmpty()) {
			JOptionPane.showMessageDialog(this,
					mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.SELECTPATH"),
					mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		if(devVector != null)
		{
			// The progress dialog is owned by the main frame rather than by this dialog, so it can
			// stay open after this dialog is disposed.
			ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
			execProgressDialog.setExecutionTargetDevices(devVector);
			execProgressDialog.setExecuteOperator(this);
			// 0 = consecutive, 1 = simultaneous
			if(ConsecutiveRadioButton.isSelected())
				execProgressDialog.setExecutionMode(0);
			else if(SimultaneousRadioButton.isSelected())
				execProgressDialog.setExecutionMode(1);
			
			execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.UPGRADEFIRMWARE"));
			execProgressDialog.setLocationRelativeTo(null);
	        // This dialog is hidden before the modal progress dialog is shown, so only the
	        // progress window is on screen while it runs.
	        if (execProgressDialog.exec())
	        {
	        	this.setVisible(false);
	    		execProgressDialog.setVisible(true);
	        }
	        this.dispose();
		}
		else
		{
			JOptionPane.showMessageDialog(this,
					mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.ERRORMSG"),
					mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.ERROR"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	private void CancelButtonActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	/**
	 * Selecting Consecutive clears Simultaneous. Deselection events are ignored so the two
	 * listeners do not trigger each other in a loop.
	 */
	private void ConsecutiveRadioButtonItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			SimultaneousRadioButton.setSelected(false);
	}
	
	/**
	 * Mirrors the Consecutive handler: selecting Simultaneous clears Consecutive.
	 */
	private void SimultaneousRadioButtonItemStateChanged(ItemEvent evt) {
		if(evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			ConsecutiveRadioButton.setSelected(false);
	}
	
	/**
	 * Copies the device table's contents through JTableCopyAndExport. deviceTable is null until
	 * setSelectedDevices has run.
	 */
	private void jMenuItem_CopyActionPerformed(ActionEvent evt) {
		JTableCopyAndExport.copy_Info_Table(false, deviceTable);
	}
	
	/**
	 * Opens a modal overview of the selected devices showing the metadata from
	 * getMetadataDefinitions. If initialize() returns false, nothing is shown.
	 */
	private void jMenuItem_OverviewActionPerformed(ActionEvent evt) {
		InformationOverviewDialog infoDialog = new InformationOverviewDialog(this, true);
		infoDialog.setTargetDevices(devVector);
		infoDialog.setTargetMetadatas(getMetadataDefinitions());
		boolean success = infoDialog.initialize();
		if(success)
		{
			// exec() runs before the dialog is made visible. Because the overview is modal,
			// setVisible blocks until the user closes it.
			infoDialog.exec();
			
			infoDialog.setLocationRelativeTo(null);
			infoDialog.setVisible(true);
		}
	}
}
