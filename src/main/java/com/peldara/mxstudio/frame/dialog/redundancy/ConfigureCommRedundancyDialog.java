/*
 * Shows a dialog that configures communication redundancy for a group of selected devices. A table
 * on the left lists those devices, showing one field chosen from a combo box. On the right is one
 * of four protocol configuration panels, picked by radio buttons. `setSelectedDevices` has to run
 * after construction: it builds the table and stores the device vector that the table, every
 * panel, the status dialog and the load action all share. The Active button gives the visible
 * panel its `activeConfiguration` call, and loading reads a device's active protocol, switches to
 * the matching panel and lets that panel read its settings.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DialogDeviceTableMouseListener;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Keeps the device list, the visible protocol panel and the four radio buttons in step. The
 * buttons are not in a button group, so the item handlers enforce that only one is selected at a
 * time.
 */
@SuppressWarnings("serial")
public class ConfigureCommRedundancyDialog extends javax.swing.JDialog implements DIALOG_DEVICETABLE_LOADSETTING 
{
	/**
	 * The greyed back and black front colours for protocol radio buttons that are not selected.
	 */
	private final static Color COLOR_UNHIGHLIGHT_BACK = new Color(0xC0,0xC0,0xC0);
	private final static Color COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;
	/**
	 * The blue back and white front colours for the selected protocol radio button.
	 */
	private final static Color COLOR_HIGHLIGHT_BACK = new Color(0x00,0x5A,0xB4);
	private final static Color COLOR_HIGHLIGHT_FRONT = Color.WHITE;
	
	/**
	 * Loaded once when the class is initialised; it supplies the column labels below and every
	 * message shown by `onLoadSettings`.
	 */
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	
	/**
	 * The order of these six labels in the constructor's combo model sets the index that
	 * `DevicesInfoComboBoxItemStateChanged` switches on: 0 IP, 1 MAC, 2 serial, 3 name, 4
	 * location, 5 model.
	 */
	private static final String DEVICE_INFO_SHOW_IP = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.IPADDRESS");
	private static final String DEVICE_INFO_SHOW_MAC = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.MACADDRESS");
	private static final String DEVICE_INFO_SHOW_SERIAL = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.SERIAL");
	private static final String DEVICE_INFO_SHOW_NAME = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.NAME");
	private static final String DEVICE_INFO_SHOW_LOCATION = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.LOCATION");
	private static final String DEVICE_INFO_SHOW_MODEL = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.MODEL");
	
    /** Creates new form ConfigureCommRedundancyDialog */
    public ConfigureCommRedundancyDialog(Frame parent, boolean modal) 
    {
        // The parent frame must be non-null, because its icon image is copied at the end of the
        // constructor.
        super(parent, modal);
        initComponents();
        
        // Replaces the five untranslated entries set in `initComponents` with six translated ones,
        // adding the model entry as index 5.
        DevicesInfoComboBox.setModel(new DefaultComboBoxModel<String>( new String[] {
        		DEVICE_INFO_SHOW_IP,
        		DEVICE_INFO_SHOW_MAC,
        		DEVICE_INFO_SHOW_SERIAL,
        		DEVICE_INFO_SHOW_NAME,
        		DEVICE_INFO_SHOW_LOCATION,
        		DEVICE_INFO_SHOW_MODEL} ));
        
        // Initialize Panels 
        RSTP_Panel = new RSTPConfigurationPanel();
        // The other protocol panels are built here as well; each is created once and reused
        // whenever its radio button is selected again.
        TurboRing_Panel = new TurboRingConfigurationPanel();
        TurboRingV2_Panel = new TurboRingV2ConfigurationPanel();
        TurboChain_Panel = new TurboChainConfigurationPanel();

        // Activate Panel
        RadioButton_RSTP.setSelected(true);
        // Selecting RSTP just above fires the RSTP item listener, which shows `RSTP_Panel` and
        // greys the other buttons; that is why all four panels must exist first. This call then
        // finds the button already selected and fires no second event.
        onActivateRSTP();
        
        // Translate
        ResourceBundle platformResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        // The translated texts below overwrite the literal texts set in `initComponents`.
        RadioButton_RSTP.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PROTOCOL.RSTP"));
        RadioButton_TurboRing.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PROTOCOL.TURBORING"));
        RadioButton_TurboRingV2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PROTOCOL.TURBORINGV2"));
        RadioButton_TurboChain.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PROTOCOL.TURBOCHAIN"));
        ActiveButton.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.ACTIVE"));
        CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.CANCEL"));
        setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.TITLE"));
        loadFromButton.setText(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));
        MenuItem_ViewStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.MENU.OVERVIEW"));
        Menu_View.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.MENU.VIEW"));
        Menu_File.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.MENU.FILE"));
        jMenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.MENU.EXIT"));
        
        // The Icon Image
        setIconImage(parent.getIconImage());

    }
    
    /**
     * Hides the RSTP choice only. It does not change which panel is shown, so calling it after
     * construction leaves the RSTP panel visible until another protocol is selected.
     */
    public void disableRSTP() {
    	RadioButton_RSTP.setVisible(false);
    }
    
    /**
     * Hides the Turbo Ring choice only; a hidden button can still be selected in code by
     * `onLoadSettings`.
     */
    public void disableTurboRing() {
    	RadioButton_TurboRing.setVisible(false);
    }
    
    /**
     * Hides the Turbo Ring V2 choice only; the panel stays built and can still be shown through
     * `onLoadSettings`.
     */
    public void disableTurboRingV2() {
    	RadioButton_TurboRingV2.setVisible(false);
    }
    
    /**
     * Hides the Turbo Chain choice only; the panel stays built and can still be shown through
     * `onLoadSettings`.
     */
    public void disableTurboChain() {
    	RadioButton_TurboChain.setVisible(false);
    }

    /**
     * Puts the panel in the right-hand scroll pane and records it as `currentPanel`.
     * `onLoadSettings` uses that field, while the Active button reads the viewport directly; both
     * refer to the same panel.
     */
    private void activatePanel(MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL panel) {
    	
    	RedundancyConfigurationScrollPane.setViewportView(panel);
    	currentPanel = panel;
    	
    }
    
    /**
     * Builds a fresh table with one column each time it is called and places it in the left scroll
     * pane, replacing any earlier table and model.
     */
    private void initDevTable(){
    	devTable = new JTable(){
            // Cells are read-only; the table is only for choosing a device.
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };
        // The listener receives the same vector object that is stored in this dialog, so it must
        // be built after `vector` is assigned.
        devTable.addMouseListener(new DialogDeviceTableMouseListener(devTable, this,vector));
        devTable.setShowHorizontalLines(true);
        devTable.setShowVerticalLines(false);
        // Row selection is switched back on further down; the final state is single-row selection.
        devTable.setRowSelectionAllowed(false);
        devTableModel = new DefaultTableModel(); 
        devTableModel.addColumn("Selected Devices");

        devTable.setModel(devTableModel);
        devTable.setFocusable(true);
        devTable.setRowSelectionAllowed(true);
        devTable.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        DevicesScrollPane.setViewportView(devTable);
    }
    /**
     * Returns true only when the vector holds at least one device and every device's model equals
     * the first one's. For example, models A, A give true; A, B give false; null or empty gives
     * false. Each element and its model must be non-null, because both are dereferenced.
     */
    public static boolean CheckModel(Vector<MXSTUDIO_DEVICE> vector){
    	if (vector == null || vector.size() == 0)
			return false;
    	String model = vector.elementAt(0).model;
    	for(MXSTUDIO_DEVICE dev : vector){
    		if(!dev.model.equals(model)){
    			return false;
    		}
    		
    	}
    	return true;
    }
    /**
     * Must be called before the dialog is used, since the combo handler, the load button and the
     * status view all read `vector` and `devTable`. It needs at least one non-null device, because
     * the final row-0 selection throws `IllegalArgumentException` on an empty table.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> vector)
    {
    	// This vector object is shared with the table listener and every protocol panel rather
    	// than copied here.
    	this.vector = vector;
    	initDevTable();
    	if(devTableModel != null){
	    	// Skips null entries, so table rows line up only with the non-null devices, in vector
	    	// order. `loadFromButtonActionPerformed` depends on this mapping.
	    	for(int i=0; i<this.vector.size(); ++i){
	    		MXSTUDIO_DEVICE dev = vector.elementAt(i);
	    		if(dev != null){
	    			devTableModel.addRow(new Object[]{dev.ip});
	    		}
	    	}
    	}


        	// Pass the selected devices to every protocol panel
    	RSTP_Panel.setTargetDevices(vector);
        // Every panel, not just the visible one, gets the devices, so switching protocols needs no
        // further set-up.
        TurboRing_Panel.setTargetDevices(vector);
    	TurboRingV2_Panel.setTargetDevices(vector);
    	TurboChain_Panel.setTargetDevices(vector);
    	// Starts with the first device selected, so the load button has a target without a click.
    	devTable.setRowSelectionInterval(0, 0);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings({ "unchecked" })
    private void initComponents() {

        // Builds and lays out every component. The constructor later changes the combo box entries
        // and all visible texts.
        MainSplitPane = new javax.swing.JSplitPane();
        RedundancyPanel = new javax.swing.JPanel();
        RedunancyTopPanel = new javax.swing.JPanel();
        RadioButton_RSTP = new javax.swing.JRadioButton();
        RadioButton_TurboRing = new javax.swing.JRadioButton();
        RadioButton_TurboRingV2 = new javax.swing.JRadioButton();
        RadioButton_TurboChain = new javax.swing.JRadioButton();
        RedundancyConfigurationScrollPane = new javax.swing.JScrollPane();
        DevicesPanel = new javax.swing.JPanel();
        DevicesScrollPane = new javax.swing.JScrollPane();
        DevicesInfoComboBox = new javax.swing.JComboBox<String>();
        jLabel1 = new javax.swing.JLabel();
        loadFromButton = new javax.swing.JButton();
        BottomPanel = new javax.swing.JPanel();
        CancelButton = new javax.swing.JButton();
        ActiveButton = new javax.swing.JButton();
        BottomSeparator = new javax.swing.JSeparator();
        MenuBar = new javax.swing.JMenuBar();
        Menu_File = new javax.swing.JMenu();
        jMenuItem_Exit = new javax.swing.JMenuItem();
        Menu_View = new javax.swing.JMenu();
        MenuItem_ViewStatus = new javax.swing.JMenuItem();

        // Closing the window disposes the dialog, as Cancel and Exit do.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Gives the device list on the left a starting width of 200 pixels; one-touch arrows let
        // the user collapse either side.
        MainSplitPane.setDividerLocation(200);
        MainSplitPane.setDividerSize(6);
        MainSplitPane.setOneTouchExpandable(true);

        RedunancyTopPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        RadioButton_RSTP.setText("RSTP");
        // Each radio listener reacts only to SELECTED events. The DESELECTED events caused by
        // `UnHighlightRadioButton` clearing the other buttons are ignored.
        RadioButton_RSTP.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                RadioButton_RSTPItemStateChanged(evt);
            }
        });

        RadioButton_TurboRing.setText("Turbo Ring");
        RadioButton_TurboRing.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                RadioButton_TurboRingItemStateChanged(evt);
            }
        });

        RadioButton_TurboRingV2.setText("Turbo Ring V2");
        RadioButton_TurboRingV2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                RadioButton_TurboRingV2ItemStateChanged(evt);
            }
        });

        RadioButton_TurboChain.setText("Turbo Chain");
        RadioButton_TurboChain.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                RadioButton_TurboChainItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout RedunancyTopPanelLayout = new javax.swing.GroupLayout(RedunancyTopPanel);
        RedunancyTopPanel.setLayout(RedunancyTopPanelLayout);
        RedunancyTopPanelLayout.setHorizontalGroup(
            RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(RedunancyTopPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(RadioButton_RSTP, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(RadioButton_TurboRing, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(RadioButton_TurboRingV2, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(RadioButton_TurboChain, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(28, Short.MAX_VALUE))
        );
        RedunancyTopPanelLayout.setVerticalGroup(
            RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, RedunancyTopPanelLayout.createSequentialGroup()
                .addContainerGap(17, Short.MAX_VALUE)
                .addGroup(RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(RadioButton_RSTP)
                    .addComponent(RadioButton_TurboRing)
                    .addComponent(RadioButton_TurboRingV2)
                    .addComponent(RadioButton_TurboChain))
                .addContainerGap())
        );

        javax.swing.GroupLayout RedundancyPanelLayout = new javax.swing.GroupLayout(RedundancyPanel);
        RedundancyPanel.setLayout(RedundancyPanelLayout);
        RedundancyPanelLayout.setHorizontalGroup(
            RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(RedunancyTopPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(RedundancyConfigurationScrollPane)
        );
        RedundancyPanelLayout.setVerticalGroup(
            RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(RedundancyPanelLayout.createSequentialGroup()
                .addComponent(RedunancyTopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(RedundancyConfigurationScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE))
        );

        MainSplitPane.setRightComponent(RedundancyPanel);

        DevicesInfoComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
        // This five-entry list is replaced in the constructor by the translated six-entry list.
        DevicesInfoComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>( new String[] {  "IP Address", "MAC Address", "Serial Number", "Name", "Location", } ));
        // Changing the displayed field rebuilds the table model with values taken from the shared
        // vector.
        DevicesInfoComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                DevicesInfoComboBoxItemStateChanged(evt);
            }
        });

        jLabel1.setText("Display");
        
        // This text is replaced in the constructor by the translated load-setting label.
        loadFromButton.setText("jButton1");
        loadFromButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	loadFromButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout DevicesPanelLayout = new javax.swing.GroupLayout(DevicesPanel);
        DevicesPanel.setLayout(DevicesPanelLayout);
        DevicesPanelLayout.setHorizontalGroup(
            DevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(loadFromButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(DevicesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(DevicesInfoComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(DevicesScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        DevicesPanelLayout.setVerticalGroup(
            DevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, DevicesPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(DevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(DevicesInfoComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(DevicesScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 456, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loadFromButton, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        MainSplitPane.setLeftComponent(DevicesPanel);

        BottomPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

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

        javax.swing.GroupLayout BottomPanelLayout = new javax.swing.GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ActiveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(CancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ActiveButton)
                    .addComponent(CancelButton))
                .addContainerGap())
        );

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

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The split pane fills the width, with a separator and the Active and Cancel bar below it
        // at fixed heights.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(MainSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 871, Short.MAX_VALUE)
            .addComponent(BottomSeparator)
            .addComponent(BottomPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(MainSplitPane, javax.swing.GroupLayout.PREFERRED_SIZE, 541, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BottomSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 6, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(BottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * Closes without applying anything; the panels keep no state after the dialog is disposed.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
    	dispose();
    }                                            

    private void HighlightButton(JButton button) {
    	button.setBackground(COLOR_HIGHLIGHT_BACK);
    	button.setForeground(COLOR_HIGHLIGHT_FRONT);
    }
    
    private void UnHighlightButton(JButton button) {
    	button.setBackground(COLOR_UNHIGHLIGHT_BACK);
    	button.setForeground(COLOR_UNHIGHLIGHT_FRONT);
    }

    /**
     * Disables the button as well as colouring it, so clicking the selected protocol again cannot
     * deselect it and leave no panel chosen.
     */
    private void HighlightRadioButton(JRadioButton button) {
    	button.setBackground(COLOR_HIGHLIGHT_BACK);
    	button.setForeground(COLOR_HIGHLIGHT_FRONT);
    	button.setEnabled(false);
    }
    
    /**
     * Clears the selection and re-enables the button. Because these buttons are not grouped, this
     * is what makes them exclusive.
     */
    private void UnHighlightRadioButton(JRadioButton button) {
    	button.setSelected(false);
    	button.setEnabled(true);
    	button.setBackground(COLOR_UNHIGHLIGHT_BACK);
    	button.setForeground(COLOR_UNHIGHLIGHT_FRONT);
    }
    
    /**
     * Only a SELECTED event rebuilds the table, so the DESELECTED event for the previous entry
     * does nothing. The method expects `setSelectedDevices` to have run, because it reads `vector`
     * and `devTable`.
     */
    private void DevicesInfoComboBoxItemStateChanged(java.awt.event.ItemEvent evt) 
    {
    	if( evt.getStateChange() == java.awt.event.ItemEvent.SELECTED ) 
    	{ 
    		String title = DevicesInfoComboBox.getSelectedItem().toString();
    		if(title != null)
    		{
    			// A new model is built rather than clearing the old one, and it replaces the old
    			// one only after it is filled.
    			devTableModel = new DefaultTableModel(); 
    	        devTableModel.addColumn("Selected Devices");

    			int s_index = DevicesInfoComboBox.getSelectedIndex();
    			if(s_index >= 0)
    			{
    				// Adds one row per non-null device in vector order, matching the layout from
    				// `setSelectedDevices`. For example, with devices [A, null, B] and index 2
    				// chosen, the table shows A's serial and then B's.
    				for(int i=0; i<vector.size(); ++i)
    				{
    					MXSTUDIO_DEVICE dev = vector.elementAt(i);
    					if(dev != null){
    						switch(s_index)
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
    							// Not reached with the six entries the constructor sets; any other
    							// index falls back to the IP address.
    							default:
 									devTableModel.addRow(new Object[]{dev.ip});

    								break;
    						}
    					}
    				}
    			}
    			
   				devTable.setModel(devTableModel);
    		}
    		// Re-selects the first row after every rebuild, so the load target resets to the first
    		// non-null device.
    		devTable.setRowSelectionInterval(0, 0);
    	}
    }                                                   

    /**
     * Applies the settings of whichever panel is showing. The dialog is hidden while the panel
     * works, then disposed if it reports success. It is shown again on failure or on any
     * exception, including a failed cast of the view.
     */
    private void ActiveButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
    	Component comp = RedundancyConfigurationScrollPane.getViewport().getView();
    	
    	if(comp == null)
    		return;
    	
    	try
    	{
    		MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL r_panel = (MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL) comp;
    		
    		setVisible(false);
    		boolean success = r_panel.activeConfiguration();
    		if(success)
    			dispose();
    		else
    			setVisible(true);
    	}
    	catch(Exception e)
    	{
    		// Show the dialog again so the user can retry or cancel.
    		setVisible(true);
    	}
    	
    }                                            

    private void MenuItem_ViewStatusActionPerformed(java.awt.event.ActionEvent evt) {                                                    

    	// Opens a non-modal status dialog owned by this one and gives it the same device vector.
    	ViewCommRedundancyStatusDialog viewStatusDialog = new ViewCommRedundancyStatusDialog(this, false);
    	viewStatusDialog.setTargetDevices(vector);
    	
    	// The status dialog is shown only if `initialize` succeeds; `exec` runs before it is
    	// centred on screen and made visible.
    	boolean success = viewStatusDialog.initialize();
    	if(success)
    	{
    		viewStatusDialog.exec();
    		viewStatusDialog.setLocationRelativeTo(null);
    		viewStatusDialog.setVisible(true);
    	}
    }                                                   

    private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {                                               
    	dispose();
    }                                              

    /**
     * Shows the RSTP panel and makes the other three buttons unselected, enabled and grey. The
     * three handlers below follow the same pattern for their own protocol.
     */
    private void RadioButton_RSTPItemStateChanged(java.awt.event.ItemEvent evt) {                                                  
    	if( evt.getStateChange() == java.awt.event.ItemEvent.SELECTED ) 
    	{ 
    		HighlightRadioButton(RadioButton_RSTP);
    		activatePanel(RSTP_Panel);
    		UnHighlightRadioButton(RadioButton_TurboRing);
    		UnHighlightRadioButton(RadioButton_TurboRingV2);
    		UnHighlightRadioButton(RadioButton_TurboChain);
    		
    	}
    }                                                 

    /**
     * Selecting the button in code fires the item listener, which swaps the panel; nothing happens
     * if RSTP is already selected.
     */
    private void onActivateRSTP() {
    	RadioButton_RSTP.setSelected(true);
    }
    
    /**
     * Shows the Turbo Ring panel and returns the RSTP, Turbo Ring V2 and Turbo Chain buttons to
     * their unselected state.
     */
    private void RadioButton_TurboRingItemStateChanged(java.awt.event.ItemEvent evt) {                                                       
    	if( evt.getStateChange() == java.awt.event.ItemEvent.SELECTED ) 
    	{ 
    		HighlightRadioButton(RadioButton_TurboRing);
    		activatePanel(TurboRing_Panel);
    		UnHighlightRadioButton(RadioButton_RSTP);
    		UnHighlightRadioButton(RadioButton_TurboRingV2);
    		UnHighlightRadioButton(RadioButton_TurboChain);    		
    	}
    }                                                      

    /**
     * Switching through `setSelected` lets `onLoadSettings` reuse the same path as a user click.
     */
    private void onActivateTurboRing() {
    	RadioButton_TurboRing.setSelected(true);
    }

    /**
     * Shows the Turbo Ring V2 panel and returns the RSTP, Turbo Ring and Turbo Chain buttons to
     * their unselected state.
     */
    private void RadioButton_TurboRingV2ItemStateChanged(java.awt.event.ItemEvent evt) {                                                         
    	if( evt.getStateChange() == java.awt.event.ItemEvent.SELECTED ) 
    	{ 
    		HighlightRadioButton(RadioButton_TurboRingV2);
    		activatePanel(TurboRingV2_Panel);
    		UnHighlightRadioButton(RadioButton_RSTP);
    		UnHighlightRadioButton(RadioButton_TurboRing);
    		UnHighlightRadioButton(RadioButton_TurboChain);
    	}
    }                                                        
    
    private void onActivateTurboRingV2() {
    	RadioButton_TurboRingV2.setSelected(true);
    }

    /**
     * Shows the Turbo Chain panel and returns the RSTP, Turbo Ring and Turbo Ring V2 buttons to
     * their unselected state.
     */
    private void RadioButton_TurboChainItemStateChanged(java.awt.event.ItemEvent evt) {                                                        
    	if( evt.getStateChange() == java.awt.event.ItemEvent.SELECTED ) 
    	{ 
    		HighlightRadioButton(RadioButton_TurboChain);
    		activatePanel(TurboChain_Panel);
    		UnHighlightRadioButton(RadioButton_RSTP);
    		UnHighlightRadioButton(RadioButton_TurboRing);
    		UnHighlightRadioButton(RadioButton_TurboRingV2);
    	}
    }

    private void onActivateTurboChain() {
    	RadioButton_TurboChain.setSelected(true);
    }
    
    /**
     * The selected table row is matched to the non-null element of vector at the same position,
     * since the table has one row per non-null element, in the same order.
     */
    private void loadFromButtonActionPerformed(ActionEvent evt)
    {
      try{
      // The row is -1 when nothing is selected; no counter value then matches, so `dev` stays null
      // and the method returns.
      int row = devTable.getSelectedRow();
      MXSTUDIO_DEVICE dev = null;
      // Only non-null elements advance `r`, because the null check short-circuits before `r++`.
      // For example, with [A, null, B] and row 1: A gives r 0, which is not 1; the null is
      // skipped; B gives r 1, which matches, so B is chosen.
      for(int i=0, r=0; i<vector.size() && dev == null; ++i){
      	if(vector.elementAt(i) != null && r++ == row)
      		dev = vector.elementAt(i);
      }
      if(dev == null)
      	return;
      onLoadSettings(dev);
      }
      catch(ClassCastException e){
      	return ;
      }
    }
    
    /**
     * Implements the load-setting callback. It first reads the device's active protocol, then
     * switches to that protocol's panel, then lets the panel read its own settings. Each outcome
     * is reported in a message box.
     */
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {

    	// BEGIN --------- Detect Protocol ----------------------------------------------------------------------
		// Add Protocol MetaData
		MXSTUDIO_METADATA mdata_ActivedProtocol = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.ACTIVED.PROTOCOL", "Actived Protocol", null);

		// The device's own command handler fills the metadata value. If that read fails, no panel
		// is switched.
		if(! dev.getCommandHandler().retrieveDataValue(dev, mdata_ActivedProtocol))
		{
			JOptionPane.showMessageDialog(this, ConfigureCommRedundancyDialog.mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"), ConfigureCommRedundancyDialog.mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		else
		{
			// Get Actived Protocol
			int activedProtocol = Integer.parseInt(mdata_ActivedProtocol.getValue().toString());

			// 1 = RSTP, 2 = Turbo Ring, 3 = Turbo Ring V2, 4 = Turbo Chain
			switch(activedProtocol)
			{
			case RedundancyType.ACTIVED_PROTOCOL_RSTP:
				// Each `onActivate` call selects a radio button, and its item listener updates
				// `currentPanel` before the panel load below runs.
				onActivateRSTP();
				break;
			case RedundancyType.ACTIVED_PROTOCOL_TURBORING:
				onActivateTurboRing();
				break;
			case RedundancyType.ACTIVED_PROTOCOL_TURBORINGV2:
				onActivateTurboRingV2();
				break;
			case RedundancyType.ACTIVED_PROTOCOL_TURBOCHAIN:
				onActivateTurboChain();
				break;
			};
			
			// Runs on the panel chosen by the switch, or on the panel already shown when the
			// protocol number matched no case.
			boolean success = currentPanel.onLoadSettingFromDevice(dev);
			if(! success)
			{
				JOptionPane.showMessageDialog(this, ConfigureCommRedundancyDialog.mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"), ConfigureCommRedundancyDialog.mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			else
			{
				JOptionPane.showMessageDialog(this, ConfigureCommRedundancyDialog.mainFrameResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"), ConfigureCommRedundancyDialog.mainFrameResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}

    	// END --------- Detect Protocol ------------------------------------------------------------------------
    }

    
    // Variables declaration
    private javax.swing.JButton ActiveButton;
    private javax.swing.JPanel BottomPanel;
    private javax.swing.JSeparator BottomSeparator;
    private javax.swing.JButton CancelButton;
    private javax.swing.JComboBox<String> DevicesInfoComboBox;
    private javax.swing.JPanel DevicesPanel;
    private javax.swing.JScrollPane DevicesScrollPane;
    private javax.swing.JSplitPane MainSplitPane;
    private javax.swing.JMenuBar MenuBar;
    private javax.swing.JMenuItem MenuItem_ViewStatus;
    private javax.swing.JMenu Menu_File;
    private javax.swing.JMenu Menu_View;
    private javax.swing.JRadioButton RadioButton_RSTP;
    private javax.swing.JRadioButton RadioButton_TurboChain;
    private javax.swing.JRadioButton RadioButton_TurboRing;
    private javax.swing.JRadioButton RadioButton_TurboRingV2;
    private javax.swing.JPanel RedunancyTopPanel;
    private javax.swing.JScrollPane RedundancyConfigurationScrollPane;
    private javax.swing.JPanel RedundancyPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuItem jMenuItem_Exit;
    private javax.swing.JButton loadFromButton;
    // End of variables declaration          
    
    // User Defined
    private MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL RSTP_Panel;
    private MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL TurboRing_Panel;
    private MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL TurboRingV2_Panel;
    private MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL TurboChain_Panel;
    private MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL currentPanel;
    
	/**
	 * Holds the devices passed to `setSelectedDevices`, shared by the table, the panels, the
	 * status dialog and the load action; it is null until that call.
	 */
	private Vector<MXSTUDIO_DEVICE> vector = null;
	/**
	 * Rebuilt by each `setSelectedDevices` call; its model is replaced whenever the displayed
	 * field changes.
	 */
	private JTable devTable = null;
	private DefaultTableModel devTableModel = null;
	
	/**
	 * The RSTP panel must implement `RSTPUIInterface`; otherwise this cast throws
	 * `ClassCastException`.
	 */
	public void disableRstpAutoEdge() {
		((RSTPUIInterface)RSTP_Panel).disableAutoEdge();
	}
}
