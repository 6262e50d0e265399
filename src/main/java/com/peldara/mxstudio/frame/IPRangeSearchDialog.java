/*
 * Runs a unicast device search over user-defined IP ranges, one command handler at a time, and
 * shows each handler's progress in its own table row. After construction, initialTable must run to
 * build both tables and load saved ranges from the main frame's profile. Then
 * setExecutionTargetDevices adds one progress row per non-null handler and records the
 * handler-to-row maps and per-package enabled flags. The Search button starts a background thread
 * that runs search_unicast for every enabled handler on each active range in turn, reporting
 * through showSearchExecProgress and stopping early once Stop sets cancelSeach. When that thread
 * ends it restores the buttons and calls switchToSearchMode(false, false) on the main frame;
 * ranges are written back to the profile when the dialog is disposed.
 */
package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.ipsearch.AddNetworkRangeDlg;
import com.peldara.mxstudio.frame.profile.IPRangeInformation;
import com.peldara.mxstudio.frame.table.search.ExcuteSearchProgressTableModel;
import com.peldara.mxstudio.frame.table.search.ExecSearchProgressTable;
import com.peldara.mxstudio.frame.table.search.IndetermineProgressBarCellRenderer;
import com.peldara.mxstudio.frame.table.search.MultiSearchRangeTable;
import com.peldara.mxstudio.frame.table.search.MultiSearchRangeTableModel;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.ICMPTool;
import com.peldara.mxstudio.tool.TableCellListener;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class IPRangeSearchDialog extends JDialog
{
	/**
	 * Singletons fetched once when the class loads; frame supplies the saved ranges, tree
	 * clearing, tree sorting and search-mode switching.
	 */
	private static mainFrame frame = mainFrame.getInstance();
	private static ICMPTool icmpTool = ICMPTool.getInstance();
	private static CommandManager cmdManager = CommandManager.getInstance();
	/**
	 * Static, so every instance shares it; it is recreated by setExecutionTargetDevices and
	 * cleared on each Search click, so a search needs setExecutionTargetDevices to have run with a
	 * non-null vector first.
	 */
	static LinkedList<Thread> waitList;
	
	private ResourceBundle mainFrameResourceBundle;
	private ExecSearchProgressTable execSearchTalbe;
	private MultiSearchRangeTable multiNetworkRangeTable;
	/**
	 * Handlers in the order given to setExecutionTargetDevices; the search thread walks them in
	 * this order and skips null entries.
	 */
	private Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector;
	/**
	 * Handler to progress-table row; the next map is its inverse, and both are filled together, so
	 * row N maps back to the handler it was created for.
	 */
	private Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer>  cmdHandlerIndexHashtable; 
	private Hashtable<Integer,MXSTUDIO_COMMAND_HANDLER>   rowTocmdHandlerHashtable; 
	/**
	 * Keyed by package name, not by handler, so handlers sharing a package name share one flag; a
	 * check-box edit in the progress table overwrites it.
	 */
	private Hashtable<String,Boolean>   cmdHandlerSearchEnabledtable;
	/**
	 * Per-row animation task and its Timer, held from a progress code 1 until code 2 for that row;
	 * a present entry blocks a second animation for the same row.
	 */
	private Hashtable<Integer, updateIndetermineProgressBarTask> updateProgressTasktable;
	private Hashtable<Integer, Timer>   updateTableProgresstimertable;
	/**
	 * Set by Stop on the event thread and polled by the search thread after each range and each
	 * handler; the search thread resets it after showing the cancel message.
	 */
	private Boolean cancelSeach = false;
	/**
	 * True from a Search click until the search thread finishes; while true, formWindowClosing
	 * does not switch the close operation to dispose.
	 */
	private Boolean ShowProgressPosition = false;

	public IPRangeSearchDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		// Components are built before the resource bundle is loaded, so initComponents sets
		// English placeholder texts that the lines below replace.
		initComponents();

		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle(
				"com.peldara.mxstudio.frame.language.mainframe");
		cmdHandlerSearchEnabledtable = new  Hashtable<String,Boolean>();
		cmdHandlerIndexHashtable = new  Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer>();
		rowTocmdHandlerHashtable = new Hashtable<Integer,MXSTUDIO_COMMAND_HANDLER>();
		updateTableProgresstimertable = new Hashtable<Integer, Timer>();
		updateProgressTasktable = new Hashtable<Integer, updateIndetermineProgressBarTask>();
		// Pressing Enter triggers Search whenever that button is enabled.
		getRootPane().setDefaultButton(SearchButton);
		setTitle(mainFrameResourceBundle.getString("IPRANGESEARCH.SEARCHRANGE"));
		SearchButton.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.SEARCH"));
		CancelButton.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.CLOSE"));
		jbtnStop.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.STOP"));
		jBtnAddNetwork.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.ADD"));
		jBtnModifyNetwork.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.MODIFY"));
		jBtnModifyNetwork.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.MODIFY"));
		jBtnRemoveNetwork.setText(mainFrameResourceBundle.getString("IPRANGESEARCH.REMOVE"));

		// Search stays off until the range table has a row (see initialTable and the Add handler);
		// Stop is only enabled during a search.
		SearchButton.setEnabled(false);
		jbtnStop.setEnabled(false);
		
		// Replaces the DISPOSE_ON_CLOSE set in initComponents. Window listeners run before JDialog
		// applies its close operation, so when formWindowClosing switches back to dispose, that
		// same close disposes the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	
	/**
	 * Called on the Search click before the search thread starts. Only Stop stays usable, and the
	 * tables are disabled so ranges and enabled flags are not edited by the user while the thread
	 * reads them.
	 */
	public void changedSearchingMode()
	{
		SearchButton.setEnabled(false);
		jbtnStop.setEnabled(true);
		CancelButton.setEnabled(false);
		jBtnAddNetwork.setEnabled(false);
		jBtnModifyNetwork.setEnabled(false);
		jBtnRemoveNetwork.setEnabled(false);
		execSearchTalbe.setEnabled(false);
		multiNetworkRangeTable.setEnabled(false);
	}
	
	/**
	 * Called from the search thread when it finishes. Clearing the two tables drops the per-row
	 * animation entries, so the next search's code 1 creates fresh ones.
	 */
	public void changedNormalMode()
	{
		SearchButton.setEnabled(true);
		jbtnStop.setEnabled(false);
		CancelButton.setEnabled(true);
		jBtnAddNetwork.setEnabled(true);
		jBtnModifyNetwork.setEnabled(true);
		jBtnRemoveNetwork.setEnabled(true);
		execSearchTalbe.setEnabled(true);
		multiNetworkRangeTable.setEnabled(true);
		updateProgressTasktable.clear();
		updateTableProgresstimertable.clear();
	}

	/**
	 * Needs initialTable to have run, because rows are added to execSearchTalbe. Each non-null
	 * handler gets the row count before its addRow as its index, so with [A, null, B] on an empty
	 * table A gets row 0 and B row 1. A null vector leaves waitList as it was.
	 */
	public void setExecutionTargetDevices(Vector<MXSTUDIO_COMMAND_HANDLER> v)
	{
		String packageName = "";

		cmdvector = v; 
		if(cmdvector != null)
		{
			UserPreference pref = UserPreference.getInstance();
			for(int i=0; i<cmdvector.size(); i++)
			{
				MXSTUDIO_COMMAND_HANDLER cmdhandler = cmdvector.elementAt(i);
				if(cmdhandler != null)
				{
					packageName =  cmdhandler.getCmdHandlerPackageName();
					// Read before addRow, so it is the index the new row receives.
					Integer rowIndex = Integer.valueOf(execSearchTalbe.getRowCount());
					Boolean enabledSearch = pref.getDeviceTypeIsEnabled(packageName);
					((ExcuteSearchProgressTableModel)execSearchTalbe.getModel())
					                   .addRow(cmdhandler,enabledSearch);
					// Hashtable rejects null keys and values, so the package name and the
					// preference flag must both be non-null here.
					cmdHandlerSearchEnabledtable.put(cmdhandler.getCmdHandlerPackageName(),enabledSearch);
					cmdHandlerIndexHashtable.put(cmdhandler,rowIndex);
					rowTocmdHandlerHashtable.put(rowIndex,cmdhandler);					
				}
			}
			waitList = new LinkedList<Thread>();
		}
	}

	/**
	 * Must run after the constructor, since it needs the resource bundle, and before
	 * setExecutionTargetDevices, showSearchExecProgress or either mode switch, all of which use
	 * the tables it creates.
	 */
	void initialTable()
	{
		execSearchTalbe = new ExecSearchProgressTable();
		jScrollPaneSelectDeviceType.setViewportView(execSearchTalbe);
		execSearchTalbe.getTableHeader().setFont(new java.awt.Font("Dialog", 0, 12));
		execSearchTalbe.initialize();
		jlblHelper.setText(mainFrameResourceBundle.getString("PREFERENCE.BROADCASTSEARCH.HELP"));

		// Keeps the enabled map in step with check-box edits: the value is reread from the model
		// at the edited cell and stored under the package name of the handler mapped to that row.
		Action action = new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				TableCellListener tcl = (TableCellListener)e.getSource();
				if(tcl.getNewValue() instanceof Boolean)
				{
					Boolean value = (Boolean)((ExcuteSearchProgressTableModel)execSearchTalbe.getModel()).getValueAt(tcl.getRow(),tcl.getColumn());
					cmdHandlerSearchEnabledtable.put(rowTocmdHandlerHashtable.get(tcl.getRow()).getCmdHandlerPackageName(),value);
				}
			}
		};  

		new TableCellListener(execSearchTalbe, action);

		multiNetworkRangeTable = new MultiSearchRangeTable();
		jScrollPaneMultiRange.setViewportView(multiNetworkRangeTable);
		multiNetworkRangeTable.getTableHeader().setFont(new java.awt.Font("Dialog", 0, 12));
		multiNetworkRangeTable.initialize();

		// Saves ranges whenever the dialog is disposed, including after Cancel, which already
		// saves once before calling dispose.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e) 
			{
				saveIPRangeSettingToProfile();
			}
		});
		
		// Saved profile ranges seed the range table; Search is enabled only if at least one row
		// results.
		Vector<IPRangeInformation>ProfileIPRangeV = frame.getProfileIPRange();
		MultiSearchRangeTableModel RangeTableModel=(MultiSearchRangeTableModel) multiNetworkRangeTable.getModel();
		if(ProfileIPRangeV != null)
		{
			for(IPRangeInformation ipRange:ProfileIPRangeV)
			{ 		
				if(RangeTableModel != null)
				{
					RangeTableModel.addRow(ipRange.isActived, ipRange.From_IPAddr, ipRange.To_IPAddr);
				}
			}

		}
		if(RangeTableModel != null &&  RangeTableModel.getRowCount() > 0)
		{
			SearchButton.setEnabled(true);
		}
	}

	/**
	 * Only the search thread calls it, and the same thread clears the task and timer tables in
	 * changedNormalMode. It takes no lock on the dialog, which the event thread also locks.
	 * Handlers without a row are ignored.
	 */
	public void showSearchExecProgress(MXSTUDIO_COMMAND_HANDLER cmdHandler,int progress , Boolean isAnimated ,String description)
	{
		if(cmdHandler == null)
		{
			return;
		}
		Integer rowIndex = cmdHandlerIndexHashtable.get(cmdHandler);
		if(rowIndex != null)
		{
			// Code 1 starts a row's animation: the renderer is made indeterminate and a new Timer
			// runs the update task once, 100 ms later. A repeated code 1 for a row that already
			// has a task only updates the description.
			if(progress == 1)
			{
				if(updateProgressTasktable.get( rowIndex) == null)
				{
					IndetermineProgressBarCellRenderer progressCellRender = execSearchTalbe.getProgressBarCellRenderer();
					if(progressCellRender != null)
					{
						// The renderer is fetched without a row, so indeterminate mode is set for
						// the whole table, not just this row.
						progressCellRender.setIndeterminate(true);
					}
					updateProgressTasktable.put( rowIndex, new updateIndetermineProgressBarTask(execSearchTalbe, rowIndex));
					updateTableProgresstimertable.put( rowIndex, new Timer());
					updateTableProgresstimertable.get( rowIndex).schedule( updateProgressTasktable.get( rowIndex),100);
				}

			}else if(progress == 2)
			{
				// Code 2 stops that row's task, cancels its timer and drops both entries; it needs
				// an earlier code 1 for the same row, or these lookups return null.
				updateProgressTasktable.get(rowIndex).stopUpdateProgressBar();
				updateTableProgresstimertable.get(rowIndex).cancel();
				updateProgressTasktable.remove(rowIndex);
				updateTableProgresstimertable.remove(rowIndex);
			}else if(progress == 3)
			{
				// Code 3 is sent for every handler after the search and turns indeterminate mode
				// off on the table-wide renderer.
				IndetermineProgressBarCellRenderer progressCellRender = execSearchTalbe.getProgressBarCellRenderer();
				if(progressCellRender != null)
				{
					progressCellRender.setIndeterminate(false);
				}
			}
			// Every code, including values other than 1 to 3, writes the description into column 3
			// of the row.
			execSearchTalbe.setValueAt(description,rowIndex,3);
		}
	}

	private void initComponents() {
		jSeparator2 = new JSeparator();
		jlblHelper = new JLabel();
		jScrollPaneSelectDeviceType = new JScrollPane();
		jScrollPaneMultiRange = new JScrollPane();
		jBtnAddNetwork = new JButton();
		jBtnModifyNetwork = new JButton();
		jBtnRemoveNetwork = new JButton();
		jSeparator3 = new JSeparator();
		SearchButton = new JButton();
		jbtnStop = new JButton();
		CancelButton = new JButton();

		// The constructor replaces this with DO_NOTHING_ON_CLOSE.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		// Sends each close attempt to formWindowClosing, which decides whether this close
		// disposes.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Placeholder; initialTable replaces it with a localized help text.
		jlblHelper.setText("Please select which kind of device you want to search");

		jBtnAddNetwork.setFont(new java.awt.Font("Dialog", 0, 12));
		jBtnAddNetwork.setText("Add Network");
		jBtnAddNetwork.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnAddNetworkActionPerformed(evt);
			}
		});

		jBtnModifyNetwork.setFont(new java.awt.Font("Dialog", 0, 12));
		jBtnModifyNetwork.setText("Modify Network");
		jBtnModifyNetwork.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnModifyNetworkActionPerformed(evt);
			}
		});

		jBtnRemoveNetwork.setFont(new java.awt.Font("Dialog", 0, 12));
		jBtnRemoveNetwork.setText("Remove Network");
		jBtnRemoveNetwork.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jBtnRemoveNetworkActionPerformed(evt);
			}
		});

		SearchButton.setText("Search");
		SearchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SearchButtonActionPerformed(evt);
			}
		});

		jbtnStop.setText("Stop");
		jbtnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jbtnStopActionPerformed(evt);
			}
		});

		CancelButton.setText("Cancel");
		CancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				CancelButtonActionPerformed(evt);
			}
		});

		// Horizontally, the help label, both scroll panes and the separators span the width; the
		// buttons form three columns, each with a range button above Search, Stop or Cancel.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jSeparator2)
				.addComponent(jSeparator3)
				.addGroup(layout.createSequentialGroup()
						.addGap(10, 10, 10)
						.addComponent(jlblHelper)
						.addGap(271, 271, 271))
						.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(SearchButton, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
														.addComponent(jBtnAddNetwork, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(jbtnStop, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
																.addComponent(jBtnModifyNetwork, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
																		.addComponent(jBtnRemoveNetwork)))
																		.addGroup(layout.createSequentialGroup()
																				.addGap(10, 10, 10)
																				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(jScrollPaneMultiRange)
																						.addComponent(jScrollPaneSelectDeviceType))))
																						.addContainerGap())
				);

		// Makes the three range buttons, and separately the three action buttons, equal in width;
		// the vertical linkSize calls below do the same for height.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jBtnAddNetwork, jBtnModifyNetwork, jBtnRemoveNetwork});

		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {CancelButton, SearchButton, jbtnStop});

		// Top to bottom: help label, device-type table at 214 px, separator, range table at 226
		// px, range buttons, a second separator, then the action buttons aligned on their
		// baseline.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jlblHelper)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jScrollPaneSelectDeviceType, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jScrollPaneMultiRange, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(jBtnAddNetwork)
								.addComponent(jBtnModifyNetwork)
								.addComponent(jBtnRemoveNetwork))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(SearchButton)
										.addComponent(jbtnStop)
										.addComponent(CancelButton))
										.addContainerGap())
				);

		layout.linkSize(SwingConstants.VERTICAL, new Component[] {jBtnAddNetwork, jBtnModifyNetwork, jBtnRemoveNetwork});

		layout.linkSize(SwingConstants.VERTICAL, new Component[] {CancelButton, SearchButton, jbtnStop});

		// Sizes the dialog to the layout's preferred sizes; setResizable(false) keeps that size.
		pack();
	}

	/**
	 * Only raises the flag; the search thread sees it after the current search_unicast call
	 * returns, so stopping can lag by one whole range.
	 */
	private void jbtnStopActionPerformed(ActionEvent evt) {
		cancelSeach = true;
		jbtnStop.setEnabled(false);
	}


	/**
	 * Copies every row (column 0 active flag, 1 start address, 2 end address) to the profile
	 * through addIPRangeToProfile, one call per row.
	 */
	public void saveIPRangeSettingToProfile()
	{
		MultiSearchRangeTableModel RangeTableModel=(MultiSearchRangeTableModel) multiNetworkRangeTable.getModel();
		if(RangeTableModel != null)
		{
			for(int ii=0;ii<RangeTableModel.getRowCount();ii++)
			{		
				boolean bIsActive = (Boolean)RangeTableModel.getValueAt(ii,0);
				String FromIP = (String) RangeTableModel.getValueAt(ii,1);
				String ToIP = (String) RangeTableModel.getValueAt(ii,2);
				mainFrame.getInstance().addIPRangeToProfile(bIsActive, FromIP, ToIP);
			}
		}
	}


	/**
	 * Saves, then disposes; the windowClosed listener from initialTable saves again on dispose.
	 */
	private void CancelButtonActionPerformed(ActionEvent evt) {
		saveIPRangeSettingToProfile();
		dispose();
	}

	/**
	 * Runs on the event thread: it prepares the main frame and this dialog, then hands the long
	 * work to executeSearchThread so the event thread stays free to handle Stop.
	 */
	private void SearchButtonActionPerformed(ActionEvent evt) 
	{
		final MultiSearchRangeTableModel RangeTableModel=(MultiSearchRangeTableModel) multiNetworkRangeTable.getModel();
		waitList.clear();
		// When the two-argument clear returns anything but 1, the no-argument clearAllChildrenNode
		// is called as well.
		if(frame.clearAllChildrenNode(RangeTableModel,cmdHandlerSearchEnabledtable) != 1)
		{
			frame.clearAllChildrenNode();
		}
		frame.switchToSearchMode(true,false);
		changedSearchingMode();
		// On the first click of a search, the table is repainted and revalidated once, and the
		// search is marked as running for formWindowClosing.
		if(!ShowProgressPosition)			
		{
			execSearchTalbe.repaint();
			execSearchTalbe.validate();
			ShowProgressPosition=true;
		}


		Thread executeSearchThread = new Thread()
		{
			public void run()
			{
				// Handlers run one after another, and for each handler every active range row is
				// searched in table order; the range table is read live, not copied.
				if(RangeTableModel != null)
				{
					for(int i=0;i<cmdvector.size();i++)
					{
						MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);

						if(cmdHandler != null)
						{
							// Disabled handlers are skipped before code 1, so they never get code
							// 2. Unboxing needs an entry for the package name;
							// setExecutionTargetDevices creates one per non-null handler.
							if(!cmdHandlerSearchEnabledtable.get(cmdHandler.getCmdHandlerPackageName()))
							{
								continue;
							}
							showSearchExecProgress(cmdHandler,1,true,mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.SEARCH"));

							for(int ii=0;ii<RangeTableModel.getRowCount();ii++)
							{
								int RangeIndex = ii;
								boolean bIsActive = (Boolean)RangeTableModel.getValueAt(RangeIndex,0);
								if(bIsActive)
								{
									String FromIP = (String) RangeTableModel.getValueAt(RangeIndex,1);
									String ToIP = (String) RangeTableModel.getValueAt(RangeIndex,2);
									// Each active range gets 2 retries with a 2000 ms timeout,
									// passed to search_unicast.
									int timeout=2000;// 2sec
									int retry=2;
									// Started and joined at once, so ranges are searched strictly
									// in sequence and this thread blocks until each is done; an
									// exception thrown inside searchThread does not reach the
									// catch below.
									Thread searchThread = new Thread()
									{
										public void run()
										{
											cmdHandler.search_unicast(FromIP,ToIP, retry,timeout);
										}
									};
									try
									{
										searchThread.start();
										searchThread.join();
									}
									catch(Exception ex)
									{
										ex.printStackTrace();
									}


									// Checked only after a range completes; breaking here still
									// sends code 2 for this handler, and the check after it then
									// ends the handler loop.
									if(cancelSeach)
									{
										break;
									}
								}
							}
							showSearchExecProgress(cmdHandler,2,false, mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.FINISH"));
						}
						if(cancelSeach)
						{
							break;
						}
					}

					// The cancel message is shown from this background thread and blocks it until
					// dismissed, so the restore steps below wait for the user.
					if(cancelSeach)
					{
						JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.IPSEARCH.EXECOPERATION.CANCEL"),
								mainFrameResourceBundle.getString("DIALOG.IPSEARCH.INFORMATION"),JOptionPane.INFORMATION_MESSAGE);
						cancelSeach = false;
					}
					// Restores the buttons and drops the animation entries before the tree is
					// sorted and search mode is switched off.
					changedNormalMode();
					mainFrame.getInstance().sortAllTreeAfterSearch();	
					frame.switchToSearchMode(false,false);

					// Code 3 goes to every non-null handler, enabled or not, so every row gets the
					// finish text and indeterminate mode is turned off.
					for(int i=0;i<cmdvector.size();i++)
					{
						MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);

						if(cmdHandler != null)
						{
							showSearchExecProgress(cmdHandler,3,false, mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.FINISH"));
						}
					}
					execSearchTalbe.repaint();
					execSearchTalbe.validate();
					// Clearing this lets formWindowClosing dispose on the next close, and makes
					// the next Search repaint the table again.
					ShowProgressPosition=false;			
				}
			}
		};

		try
		{
			executeSearchThread.start();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}

	private void jBtnAddNetworkActionPerformed(ActionEvent evt)
	{
		// Opens the range dialog on the range model with its flag false; the Search check below
		// runs once setVisible returns.
		AddNetworkRangeDlg AddRangeDlg = new AddNetworkRangeDlg(mainFrame.getInstance(), true);
		AddRangeDlg.initialUI((MultiSearchRangeTableModel)multiNetworkRangeTable.getModel() , false);
		AddRangeDlg.setLocationRelativeTo(null);
		AddRangeDlg.setVisible(true);
		MultiSearchRangeTableModel RangeTableModel=(MultiSearchRangeTableModel) multiNetworkRangeTable.getModel();
		if(RangeTableModel != null &&  RangeTableModel.getRowCount() > 0)
		{
			SearchButton.setEnabled(true);
		}

	}

	/**
	 * Does nothing without a selected row. The row's active flag and addresses go to the range
	 * dialog together with the row index, with the flag set to true and the range model passed
	 * along.
	 */
	private void jBtnModifyNetworkActionPerformed(ActionEvent evt) 
	{
		int selectedRow = multiNetworkRangeTable.getSelectedRow();
		MultiSearchRangeTableModel RangeTableModel = (MultiSearchRangeTableModel)multiNetworkRangeTable.getModel();
		if(RangeTableModel != null && RangeTableModel.getRowCount() > 0)
		{			
			if(selectedRow >= 0 )
			{
				boolean bIsActive = (Boolean)RangeTableModel.getValueAt(selectedRow,0);
				String FromIP = (String) RangeTableModel.getValueAt(selectedRow,1);
				String ToIP = (String) RangeTableModel.getValueAt(selectedRow,2);
				AddNetworkRangeDlg AddRangeDlg = new AddNetworkRangeDlg(mainFrame.getInstance(), true);
				AddRangeDlg.initialUI((MultiSearchRangeTableModel)multiNetworkRangeTable.getModel() , true);
				AddRangeDlg.setSearchRangeData(selectedRow,bIsActive,FromIP,ToIP);
				AddRangeDlg.setLocationRelativeTo(null);
				AddRangeDlg.setVisible(true);
			}
		}
	}

	/**
	 * Removes the selected range from the profile by its start and end addresses, then removes the
	 * row from the table; nothing happens without a selection.
	 */
	private void jBtnRemoveNetworkActionPerformed(ActionEvent evt) {
		int selectedRow = multiNetworkRangeTable.getSelectedRow();
		MultiSearchRangeTableModel RangeTableModel = (MultiSearchRangeTableModel)multiNetworkRangeTable.getModel();
		if(RangeTableModel != null && RangeTableModel.getRowCount() > 0)
		{			
			if(selectedRow >= 0 )
			{
				String FromIP = (String) RangeTableModel.getValueAt(selectedRow,1);
				String ToIP = (String) RangeTableModel.getValueAt(selectedRow,2);
				mainFrame.getInstance().removeIPRangeFromProfile(FromIP,ToIP);
				RangeTableModel.removeRow(selectedRow);
			}
		}
	}


	/**
	 * While a search runs, the close operation stays do-nothing and the click is ignored;
	 * otherwise the dialog is disposed, which fires windowClosed and saves the ranges.
	 */
	private void formWindowClosing(WindowEvent evt) {
		if(!ShowProgressPosition)
		{
			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
	}


	private javax.swing.JButton CancelButton;
	private javax.swing.JButton SearchButton;
	private javax.swing.JButton jBtnAddNetwork;
	private javax.swing.JButton jBtnModifyNetwork;
	private javax.swing.JButton jBtnRemoveNetwork;
	private javax.swing.JScrollPane jScrollPaneMultiRange;
	private javax.swing.JScrollPane jScrollPaneSelectDeviceType;
	private javax.swing.JSeparator jSeparator2;
	private javax.swing.JSeparator jSeparator3;
	private javax.swing.JLabel jlblHelper;
	private javax.swing.JButton jbtnStop;

}
