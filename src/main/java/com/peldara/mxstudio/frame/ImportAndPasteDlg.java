/*
 * A dialog that runs a unicast device search against an imported list of IP addresses, one device
 * type at a time, and then unlocks each found device with the credentials imported for its IP.
 * setIPList fills the sorted IP list and the per-IP credential table, and
 * setExecutionTargetDevices adds one table row per command handler, keeping handler-to-row maps
 * and a per-type enabled flag. initialSearchDeviceTypeTable must create the progress table before
 * either of those or a search runs, because all of them use it. Search starts a background thread
 * that searches each enabled handler in turn and drives the row progress display through
 * showSearchExecProgress. When it ends, it lists every IP no known device matched. Stop sets a
 * flag that this thread checks between device types.
 */
package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.table.search.ExcuteSearchProgressTableModel;
import com.peldara.mxstudio.frame.table.search.ExecSearchProgressTable;
import com.peldara.mxstudio.frame.table.search.IndetermineProgressBarCellRenderer;
import com.peldara.mxstudio.interoperate.DeviceInformationExchange;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ScrollableMessageDialobox;
import com.peldara.mxstudio.tool.TableCellListener;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

/**
 * Lives through one import-and-search session; its per-row maps only grow as handlers are added.
 */
public class ImportAndPasteDlg extends javax.swing.JDialog {
	
	/**
	 * Main window singleton, used to clear and refresh the device tree, read the found devices and
	 * switch the search mode.
	 */
	private static mainFrame frame = mainFrame.getInstance();
	private static CommandManager cmdManager = CommandManager.getInstance();	
	/**
	 * Imported devices keyed by IP string, used after a search to look up the username and
	 * password for a found device's IP.
	 */
	private Hashtable<String, DeviceInformationExchange> IPHashTable; 
	private ResourceBundle mainFrameResourceBundle;
	private ExecSearchProgressTable execSearchTalbe;
	private Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector;
	/**
	 * Handler to table row, used by showSearchExecProgress to find the row to update; handlers are
	 * compared here by their own equals and hashCode.
	 */
	private Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer> cmdHandlerIndexHashtable;
	/**
	 * Row to handler, the reverse map, used when a checkbox edit reports only its row number.
	 */
	private Hashtable<Integer, MXSTUDIO_COMMAND_HANDLER> rowTocmdHandlerHashtable;
	/**
	 * Enabled flag per supported device type name, so two handlers reporting the same type name
	 * share one flag.
	 */
	private Hashtable<String, Boolean> cmdHandlerSearchEnabledtable;
	/**
	 * Per-row progress animation task, created when progress 1 is reported and removed when
	 * progress 2 is reported.
	 */
	private Hashtable<Integer, updateIndetermineProgressBarTask> updateProgressTasktable;
	private Hashtable<Integer, Timer> updateTableProgresstimertable;
	/**
	 * Set by Stop and read by the search thread only after a handler's search has finished, then
	 * reset once the cancel message has been shown.
	 */
	private Boolean cancelSeach = false;
	long delayTime = 500; 
	/**
	 * initComponents replaces this model with a fresh one and builds the IP list on the
	 * replacement, so only that second instance is ever filled.
	 */
	private javax.swing.DefaultListModel IPStringModel = new DefaultListModel();
	/**
	 * True while the table has already been repainted for the current search, so the repaint at
	 * search start happens once per run.
	 */
	private Boolean ShowProgressPosition = false;
	
    public ImportAndPasteDlg(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must run after initComponents, since it sets texts and states on the components created
        // there.
        initialize();
    }
    
    /**
     * Replaces the English default texts from initComponents with localized strings and makes
     * Search the default button, so Enter starts a search.
     */
    private void initialize(){
    	mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    	cmdHandlerSearchEnabledtable =  new Hashtable<String, Boolean>();
    	cmdHandlerIndexHashtable = new Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer>();
    	rowTocmdHandlerHashtable = new Hashtable<Integer, MXSTUDIO_COMMAND_HANDLER>();
    	updateTableProgresstimertable = new Hashtable<Integer, Timer>();
    	updateProgressTasktable = new Hashtable<Integer, updateIndetermineProgressBarTask>();
    	getRootPane().setDefaultButton(SearchButton);
    	setTitle(mainFrameResourceBundle.getString("DIALOG.IMPORTANDPASTE.TITLE"));
    	jLabelIpList.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.DEVICELIST"));
    	SearchButton.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.SEARCH"));
    	CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.CANCEL"));
    	jbtnStop.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.STOPBUTTON"));
    	jLabel4.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.TIMEOUT"));
		jLabel5.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.MS"));
		jLabel6.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.RETRY"));
		jlblHelper.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.HELP"));
		// Search stays disabled until setIPList receives a non-empty list.
		SearchButton.setEnabled(false);
		jbtnStop.setEnabled(false);
		CancelButton.setEnabled(true);
    }

    
   
    /**
     * Locks every input while a search runs, leaving Stop as the only enabled button; Cancel is
     * disabled so the dialog cannot be dismissed from it mid-search.
     */
    public void changedSearchingMode(){    
    	SearchButton.setEnabled(false);
    	jbtnStop.setEnabled(true);
    	CancelButton.setEnabled(false);
    	TimeoutTextField.setEnabled(false);
    	RetryTextField.setEnabled(false);
    	execSearchTalbe.setEnabled(false);
    }
    
    /**
     * Re-enables Search unconditionally, even if no IP list was ever set.
     */
    public void changedNormalMode(){
    	SearchButton.setEnabled(true);
    	jbtnStop.setEnabled(false);
    	CancelButton.setEnabled(true);
    	TimeoutTextField.setEnabled(true);
    	RetryTextField.setEnabled(true);
    	execSearchTalbe.setEnabled(true);
    }
    
    /**
     * A null or empty list leaves Search disabled and the list untouched.
     */
    public void setIPList(Vector<DeviceInformationExchange> IPlist){
    	if(IPlist == null) {
    		SearchButton.setEnabled(false);
    		jbtnStop.setEnabled(false);
    		CancelButton.setEnabled(true);
    		return;
    	}
    	if(IPlist.size() == 0){
    		SearchButton.setEnabled(false);
    		jbtnStop.setEnabled(false);
    		CancelButton.setEnabled(true);
    		return;
    	}  	  
    	
    	Hashtable<String, DeviceInformationExchange> IPSet = new Hashtable<String, DeviceInformationExchange>();
    	for(int i=0; i < IPlist.size(); i++){
    		IPSet.put(IPlist.elementAt(i).ip, IPlist.elementAt(i));
    	}
    	IPHashTable = IPSet;
    	// Hashtable enumeration order is unspecified, hence the explicit sort by the entries'
    	// natural ordering afterwards.
    	Enumeration keys = IPSet.keys();
    	Vector<DeviceInformationExchange> sortedVector = new Vector<DeviceInformationExchange>();
    	while(keys.hasMoreElements()){
    		String aKey = (String)keys.nextElement();
    		DeviceInformationExchange tmpItem = IPSet.get(aKey);
    		if(tmpItem != null)
    			sortedVector.add(tmpItem);
    	} 
    	Collections.sort(sortedVector);
    	for(int i=0; i < sortedVector.size(); i++){
    		// Appends to the existing model rather than replacing it, so a second call adds its
    		// IPs after the first call's.
    		IPStringModel.addElement(sortedVector.elementAt(i).ip);
    	}   	
    	SearchButton.setEnabled(true);		
    }
    
    /**
     * Adds one table row per non-null handler and stores its enabled flag; a null vector returns
     * before any row is added.
     */
    public void setExecutionTargetDevices(Vector<MXSTUDIO_COMMAND_HANDLER> v){
    	String supportedDeviceTypeName="";
    	cmdvector = v;
    	if(cmdvector == null ) return ;
    	UserPreference pref = UserPreference.getInstance();
    	for(int i=0; i< cmdvector.size(); i++){
    		MXSTUDIO_COMMAND_HANDLER cmdhandler = cmdvector.elementAt(i);
    		if(cmdhandler==null) continue;  		 
    		supportedDeviceTypeName = cmdhandler.getSupportedDeviceTypeName();
    		// Read before addRow, so it is the index the new row will get; null handlers are
    		// skipped, so for [h0, null, h2] h0 gets row 0 and h2 gets row 1.
    		Integer rowIndex = Integer.valueOf(execSearchTalbe.getRowCount());  		
    		// The initial enabled state comes from the user preference stored under the handler's
    		// package name, not its type name.
    		Boolean enabledSearch = pref.getDeviceTypeIsEnabled(cmdhandler.getCmdHandlerPackageName());
    		((ExcuteSearchProgressTableModel)execSearchTalbe.getModel()).addRow(cmdhandler, enabledSearch);
    		cmdHandlerSearchEnabledtable.put(cmdhandler.getSupportedDeviceTypeName(),enabledSearch);
    		cmdHandlerIndexHashtable.put(cmdhandler, rowIndex);      		
    		rowTocmdHandlerHashtable.put(rowIndex, cmdhandler);     
    	} 
    }
    
    /**
     * Sets up the device type table and tracks which device types are enabled for searching.
     */
    void initialSearchDeviceTypeTable() {
    	// Replaces any earlier table in the scroll pane; the handler rows and maps are added later
    	// by setExecutionTargetDevices.
    	execSearchTalbe = new ExecSearchProgressTable();
    	jScrollPaneSelectDeviceType.setViewportView(execSearchTalbe);
    	execSearchTalbe.getTableHeader().setFont(new java.awt.Font("Dialog", 0, 12));
    	execSearchTalbe.initialize();
    	
    	// Runs on cell edits reported by the TableCellListener, which passes itself as the event
    	// source, as the cast below shows.
    	Action action = new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                TableCellListener tcl = (TableCellListener)e.getSource();
                	// Only Boolean edits, meaning the enable checkbox, change a flag; edits to any
                	// other column are ignored.
                	if(tcl.getNewValue() instanceof Boolean){
                		// Reads the value back from the model at the edited row and column instead
                		// of using the reported new value.
                		Boolean value = (Boolean)((ExcuteSearchProgressTableModel)execSearchTalbe.getModel()).getValueAt(tcl.getRow(), tcl.getColumn());
                		cmdHandlerSearchEnabledtable.put(rowTocmdHandlerHashtable.get(tcl.getRow()).getSupportedDeviceTypeName(), value);
                	}
            }
        };

        // Kept in no field; it is created only so it can bind the action to the table.
        new TableCellListener(execSearchTalbe, action);
    }
    

	/**
     * The method which is for showing search and execution progress.
     * @param cmdHandler the command handler whose row is updated
     * @param progress 1 starts the progress animation, 2 stops its update timer, 3 ends the indeterminate state
     * @param isAnimated whether the progress should animate
     * @param description display the description of operation.
     */
    public void showSearchExecProgress(MXSTUDIO_COMMAND_HANDLER cmdHandler, int progress, Boolean isAnimated, String description){
    	// Null handlers and handlers without a row are ignored, so a handler never registered
    	// through setExecutionTargetDevices updates nothing.
    	if(cmdHandler == null) return;
    	Integer rowIndex = cmdHandlerIndexHashtable.get(cmdHandler);

		if(rowIndex == null) return;
    	if (progress == 1) {			
			// The renderer is shared by the whole table, so this indeterminate flag applies to
			// every row, not just this one.
			IndetermineProgressBarCellRenderer progressCellRender= execSearchTalbe.getProgressBarCellRenderer();
			if(progressCellRender != null)
				progressCellRender.setIndeterminate(true);
			updateProgressTasktable.put(rowIndex, new updateIndetermineProgressBarTask(execSearchTalbe, rowIndex));
			updateTableProgresstimertable.put(rowIndex, new Timer());
			// Timer.schedule with a single delay runs the task once, 100 ms from now; each row
			// gets its own Timer thread.
			updateTableProgresstimertable.get(rowIndex).schedule(updateProgressTasktable.get(rowIndex), 100);
		}
		else if ( progress == 2 ) {
			// stop and discard the progress update task and its timer
			updateProgressTasktable.get(rowIndex).stopUpdateProgressBar();
			updateTableProgresstimertable.get(rowIndex).cancel();
			updateProgressTasktable.remove(rowIndex);
			updateTableProgresstimertable.remove(rowIndex);
		}
    	
    	// Sent for every handler after the whole run, which clears the shared indeterminate flag
    	// once all rows are done.
    	if(progress == 3){
    		IndetermineProgressBarCellRenderer progressCellRender= execSearchTalbe.getProgressBarCellRenderer();
    		if(progressCellRender!=null)
    			progressCellRender.setIndeterminate(false);   	
    	}
		// Every call, whatever the progress code, writes the description into column 3 of the
		// handler's row.
		execSearchTalbe.setValueAt(description,rowIndex.intValue(),3);		    			    

    }

    
    /**
     * Builds the widgets and their GroupLayout; the label and button texts set here are
     * placeholders that initialize overwrites.
     */
    private void initComponents() {

        jlblHelper = new javax.swing.JLabel();       
        jScrollPaneSelectDeviceType = new javax.swing.JScrollPane();
        BottomPanel = new javax.swing.JPanel();
        SearchButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jbtnStop = new javax.swing.JButton();
        jLabelIpList = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // The list is bound to this new model, which replaces the one from the field initializer.
        IPStringModel = new javax.swing.DefaultListModel();
        jListIP = new javax.swing.JList(IPStringModel);
        jSeparator2 = new javax.swing.JSeparator();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        TimeoutTextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        RetryTextField = new javax.swing.JTextField();

        // Closing the window disposes the dialog, the same effect as the Cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jlblHelper.setText("Please select which kind of device you want to search");   
        SearchButton.setText("Search");
        SearchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SearchButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        jbtnStop.setText("Stop");
        jbtnStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnStopActionPerformed(evt);
            }
        });

        GroupLayout BottomPanelLayout = new GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(SearchButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jbtnStop, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
        );
        // Gives Search, Stop and Cancel one common width, the widest of their preferred sizes.
        BottomPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {CancelButton, SearchButton, jbtnStop});
        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(CancelButton)
                    .addComponent(SearchButton)
                    .addComponent(jbtnStop))
                .addContainerGap())
        );


        jLabelIpList.setText("Input IP List");
        jScrollPane1.setViewportView(jListIP);

        jLabel4.setText("Timeout");

        TimeoutTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default timeout of 500 ms, parsed as an int when Search is pressed.
        TimeoutTextField.setText("500");

        jLabel5.setText("ms");

        jLabel6.setText("Retry");

        RetryTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default retry count of 3, also parsed when Search is pressed.
        RetryTextField.setText("3");
        RetryTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RetryTextFieldActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(TimeoutTextField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel5)
                .addGap(37, 37, 37)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(RetryTextField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jLabel4, jLabel6});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(TimeoutTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(RetryTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // From top to bottom: help label, device-type table at 124 px, timeout and retry row, IP
        // list label with separator, the stretchable IP list, then the button panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(BottomPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPaneSelectDeviceType)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jlblHelper)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabelIpList)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 440, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblHelper)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPaneSelectDeviceType, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addGap(2,2,2)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelIpList, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(BottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    private void SearchButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	// Both fields are parsed before anything changes, so non-integer text throws
    	// NumberFormatException here and the dialog stays in normal mode.
    	int timeout = Integer.parseInt(TimeoutTextField.getText());
    	int retry = Integer.parseInt(RetryTextField.getText());
    	if(!ShowProgressPosition){
    		execSearchTalbe.repaint();
    		execSearchTalbe.validate();
    		ShowProgressPosition = true;
    	}    		
      	
    	// Clears the main window's device tree and puts it into search mode before the worker
    	// thread starts.
    	frame.clearAllChildrenNode();
    	frame.switchToSearchMode(true, false);
    	changedSearchingMode();    	
    	
    	// Runs the whole search off the event thread; handlers are processed in cmdvector order,
    	// one at a time.
    	Thread executeSearchThread = new Thread(){
    		public void run(){	
    			for(int i=0; i<cmdvector.size(); i++){
    				final MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);   				
    				
    				// The flag is looked up by the handler's type name, so a checkbox change made
    				// before Search is pressed applies here.
    				if(cmdHandler!= null && cmdHandlerSearchEnabledtable.get(cmdHandler.getSupportedDeviceTypeName())){  				
    					
    					Thread searchThread = new Thread(){
    						public void run(){
    							showSearchExecProgress(cmdHandler,1,true,mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.SEARCH"));  						
    			
    							// Takes a fresh copy of the IP list for each handler; an empty
    							// list skips the search call, but the finish report and the unlock
    							// pass still run.
    							int listLength = jListIP.getModel().getSize();
    							String[] IPList = null;
    							if(listLength != 0){
    								IPList = new String[listLength];
    								for(int i=0; i<listLength; i++){
    									String IP = (String)jListIP.getModel().getElementAt(i);
    									IPList[i] = new String(IP);
    								}
    							
    								// Passes the retry count before the timeout, the reverse of
    								// the order in which the fields were read.
    								cmdHandler.search_unicast(IPList, retry, timeout);
    							}
    							showSearchExecProgress(cmdHandler,2, false, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.FINISH"));  						
    			
    							// Only devices created by this handler, compared by reference, and
    							// whose IP is in the imported table are unlocked.
    							Vector<MXSTUDIO_DEVICE> tmpVector = frame.getDevicesVector();   				  						

    							for ( int i = 0; i < tmpVector.size(); i++ ) {
    								MXSTUDIO_DEVICE tmpDevice = tmpVector.elementAt(i);
    								if ( tmpDevice.getCommandHandler() == cmdHandler ) {
    									if(IPHashTable.get(tmpDevice.ip) != null){
    										String username = IPHashTable.get(tmpDevice.ip).username;
    										// A missing imported username falls back to the one
    										// the device already has.
    										if(username==null){
    											username=tmpDevice.username;
    										}  										
    										String pwd = IPHashTable.get(tmpDevice.ip).password;
    										// A missing imported password is tried as an empty
    										// string; a failed unlock either way marks the device
    										// locked, and on success the status is left to unLock.
    										if(pwd == null){
    											if(!tmpDevice.unLock(username, "")){
    												tmpDevice.setLockStatus(MXSTUDIO_DEVICE.LOCK_STATUS_LOCKED);
    											}
    										}
    										else
    										{
    											if(!tmpDevice.unLock(username, pwd)){
    												tmpDevice.setLockStatus(MXSTUDIO_DEVICE.LOCK_STATUS_LOCKED);
    											}
    										}
    										// Refreshes the display of every matched device,
    										// whether or not its unlock succeeded.
    										frame.updateDeviceData(tmpDevice); // Update data display.
    									}
    									
    								}
    							}  						

    						}
    					};
    					try{
    						searchThread.start();
							// Joining at once means handler searches never overlap; the separate
							// thread gives no parallelism, and an exception is printed and the
							// loop goes on.
							searchThread.join();
    					}catch(Exception ex){
    						ex.printStackTrace();
    					}
    					// Checked only after a handler finished, so Stop lets the current device
    					// type complete and skips the remaining ones.
    					if(cancelSeach) {
    						break;
    					}
    				}					
    							
    			}
    	
    			// after execution, stop the repaint of animation of progress bar.
    			
    			if(cancelSeach){
    				// The message dialog blocks this worker thread until it is dismissed; the flag
    				// is then reset so the next search starts uncancelled.
    				JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.CANCEL"),mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);   				
    				cancelSeach=false;
    			}
    			
    			// Reports finish for every non-null handler, including disabled and skipped ones,
    			// so each row ends with the finish text.
    			for(int i = 0; i < cmdvector.size(); i++){	
    				MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);
    				if(cmdHandler != null)
    					showSearchExecProgress(cmdHandler, 3, false, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.FINISH"));      				
    			}
    			
    			execSearchTalbe.repaint();
        		execSearchTalbe.validate();
        		// Reset so the next search repaints the table again at its start.
        		ShowProgressPosition = false; 			
    			
    			
    			int listLength = jListIP.getModel().getSize();
				String[] IPList = null;
				if(listLength != 0){
					IPList = new String[listLength];
					for(int i=0; i<listLength; i++){
						String IP = (String)jListIP.getModel().getElementAt(i);
						IPList[i] = new String(IP);
					}
				}
				
				Vector<MXSTUDIO_DEVICE> tmpVector = frame.getDevicesVector();
				Vector<String> lostIPList = new Vector<String>();
				
				if(IPList != null){
					for(int i=0; i<IPList.length; i++){
						String tmpIP = IPList[i];
						boolean foundIP = false;
						for(int j = 0; j < tmpVector.size(); j++){
							MXSTUDIO_DEVICE tmpDevice = tmpVector.elementAt(j);  							
							if ( tmpDevice.ip.equals(tmpIP) ) {
								foundIP = true;
								break;
							}
						}
						if(!foundIP)
							lostIPList.add(tmpIP);
					}
					if(lostIPList.size() != 0) {
						// A modal report of the lost IPs, shown only when at least one IP was not
						// found.
						ScrollableMessageDialobox ld = new ScrollableMessageDialobox(frame, true);
						ld.setTitle(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.LOSTIPLISTDLG.TITLE"));
						ld.setIcon(2, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.LOSTIPLISTDLG.MESSAGE"));
						ld.setContent(lostIPList,mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.LOSTIPLISTDLG.HEADER"));
						ld.pack();
						ld.setLocationRelativeTo(null);
						ld.setVisible(true);

					}
				}

    			// Restores the main window and this dialog to normal mode, whether the run was
    			// cancelled or completed.
    			frame.switchToSearchMode(false, false);
    			changedNormalMode();
    			frame.enableSaveAndCloseMenu();
    		}
    	};
    	
    	try{
    		// Returns at once, so the button handler finishes while the worker thread runs.
    		executeSearchThread.start();
    		// Don't join here, otherwise the main frame can't repaint.
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	    		
    }

    private void RetryTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Disposes the dialog; Cancel is disabled during a search, so this runs only while no search
     * is active.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
       this.dispose();
    }

    private void jbtnStopActionPerformed(java.awt.event.ActionEvent evt) {
    	// Only sets the flag; the running handler's search is not interrupted, and the flag is
    	// read once that search returns.
    	cancelSeach = true;
    }


    private javax.swing.JPanel BottomPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JTextField RetryTextField;
    private javax.swing.JButton SearchButton;
    private javax.swing.JTextField TimeoutTextField;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelIpList;
    /**
     * Holds the IP strings that the search threads read directly from its model.
     */
    private javax.swing.JList jListIP;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its viewport receives the progress table created in initialSearchDeviceTypeTable.
     */
    private javax.swing.JScrollPane jScrollPaneSelectDeviceType;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JButton jbtnStop;
    private javax.swing.JLabel jlblHelper;

}
