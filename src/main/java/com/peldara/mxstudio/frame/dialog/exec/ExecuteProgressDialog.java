package com.peldara.mxstudio.frame.dialog.exec;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.exec.ExecProgressTable;
import com.peldara.mxstudio.frame.table.exec.ExecProgressTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTOR_INTERFACE;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.DummyProgressDialog;

import java.awt.Frame;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The Class ExecuteProgressDialog.
 */
public class ExecuteProgressDialog extends javax.swing.JDialog implements
		Runnable, EXECUTE_PROGRESS_INTERFACE, EXECUTOR_INTERFACE {
	
	/** The vector. */
	private Vector<MXSTUDIO_DEVICE> vector = null;
	
	/** The dev index hashtable. */
	private Hashtable<MXSTUDIO_DEVICE, Integer> devIndexHashtable = null;
	
	/** The exec table. */
	private ExecProgressTable execTable;
	
	/** The exec operator. */
	private EXECUTE_OPERATION_INTERFACE execOperator = null;
	
	/** The mode. */
	// 0: one at a time; 1: simultaneously
	private int mode = 0;
	
	/** The exec count. */
	private static volatile int execCount = 0;
	
	/** The Constant execMAXCount. */
	private static final int execMAXCount = 6;
	
	/** The Constant execLockObj. */
	private static final Object execLockObj = new Object();
	
	/** The main frame resource bundle. */
	private ResourceBundle mainFrameResourceBundle;
	
	/** The sequence dialog. */
	private ConfigurationSequenceDialog sequenceDialog;
	
	/** The progress dialog. */
	private DummyProgressDialog progressDialog = new DummyProgressDialog(null,
			true);
	
	/** The Stop process. */
	private volatile boolean StopProcess = false;
	
	/** The closing dialog hint. */
	private String closingDialogHint = "";
	
	/** The need order. */
	private boolean needOrder = true;
	
	/** The global timeout in milli second. */
	private long globalTimeoutInMilliSecond = 0L;
	/**
	 * Starts true and is cleared only by results 0, 1 or 3, never by 2 (NOOP). If every device
	 * returns 2, or no device runs at all, it stays true.
	 */
	private boolean allFailed = true;
	
	/** The global fail timeout in milli second. */
	private long globalFailTimeoutInMilliSecond = 0L;
	/**
	 * Set only when a device's result falls outside the handled codes, which lands in the FAIL
	 * branch.
	 */
	private boolean anyFailed = false;

	/**
	 * Instantiates a new ExecuteProgressDialog.
	 * 
	 * @param parent
	 *            parent frame of dialog the dialog parent
	 * @param modal
	 *            set dialog modal or not. True=Modal False=Modeless
	 */
	public ExecuteProgressDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initialize();
	}

	private void initialize() {
		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		// This must run before the setText calls below, because it creates the components they
		// change.
		initComponents();
		// get table into controller
		execTable = new ExecProgressTable();
		// add scroll pane
		ExecuteProgressScrollPane.setViewportView(execTable);
		// set font for table header
		execTable.getTableHeader().setFont(new java.awt.Font("Dialog", 0, 12));
		// localize component's label
		CloseButton.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.CLOSE"));
		StopButton.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.STOP"));
		StopButton.setEnabled(true);
		jMenu_File.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.FILE"));
		jMenuItem_Export.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.EXPORT"));
		jMenuItem_Exit.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.EXIT"));
		jMenu_Edit.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.EDIT"));
		jMenuItem_Copy.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.COPY"));
		jLabel1.setText(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.TIMEOUT.DETAIL"));
		// initial configuration sequence dialog.
		sequenceDialog = new ConfigurationSequenceDialog(
				mainFrame.getInstance(), true);
		// Each new dialog starts with Stop not yet requested.
		StopProcess = false;
	}

	/**
	 * Instantiates a new ExecuteProgressDialog.
	 * 
	 * @param parent
	 *            parent frame of dialog the dialog parent
	 * @param modal
	 *            set dialog modal or not. True=Modal False=Modeless
	 * @param order
	 *            sequence of execution
	 */
	public ExecuteProgressDialog(Frame parent, boolean modal, boolean order) {
		super(parent, modal);
		initialize();
		// set order of execution
		needOrder = order;
	}

	/**
	 * Sets the execution mode.
	 * 
	 * @param mode
	 *            the new execution mode
	 */
	public void setExecutionMode(int mode) {
		// Any value other than 0 (one at a time) or 1 (simultaneous) is logged and falls back to
		// 0.
		if (mode != 0
				&& mode != 1) {
			System.err.println("ExecuteProgressDialog: Unknown execution mode");
			this.mode = 0;
			return;
		}
		this.mode = mode;
	}

	/**
	 * Sets the execution target devices.
	 * 
	 * @param v
	 *            the new execution target devices
	 */
	public void setExecutionTargetDevices(Vector<MXSTUDIO_DEVICE> v) {
		vector = v;
		if (vector != null) {
			devIndexHashtable = new Hashtable<MXSTUDIO_DEVICE, Integer>();
			for (int i = 0; i < vector.size(); i++) {
				MXSTUDIO_DEVICE dev = vector.elementAt(i);
				if (dev != null) {
					// The row count before addRow is the index of the row this device lands in.
					// Null entries get no row.
					Integer rowIndex = new Integer(execTable.getRowCount());
					((ExecProgressTableModel) execTable.getModel())
							.addRow(dev);
					// A device equal to an earlier one adds a second row, and its key then maps to
					// the later row.
					devIndexHashtable.put(dev, rowIndex);
				}
			}
		}
	}

	/**
	 * Sets the global timeout.
	 * 
	 * @param millis
	 *            the new global timeout
	 */
	public void setGlobalTimeout(long millis) {
		// Zero or a negative value turns off the post-run wait for the success case.
		globalTimeoutInMilliSecond = millis;
	}
	
	/**
	 * Sets the global fail timeout.
	 *
	 * @param millis the new global fail timeout
	 */
	public void setGlobalFailTimeout(long millis) {
		// Zero or a negative value turns off the post-run wait when a device has failed.
		globalFailTimeoutInMilliSecond = millis;
	}

	/**
	 * Sets the execute operator.
	 * 
	 * @param o
	 *            the new execute operator
	 */
	public void setExecuteOperator(EXECUTE_OPERATION_INTERFACE o) {
		execOperator = o;
	}

	/**
	 * Sets the closing dialog hint.
	 *
	 * @param hint the new closing dialog hint
	 */
	public void SetClosingDialogHint(String hint) {
		// A null hint is ignored and the previous hint kept. An empty hint means Close shows no
		// message.
		if (hint != null)
			closingDialogHint = hint;
	}

	/**
	 * Show exec progress.
	 * 
	 * @param dev
	 *            Operating dev
	 * @param status
	 *            current execution status
	 * @param progress
	 *            percentage of being finished
	 * @param description
	 *            current description
	 */
	public synchronized void showExecProgress(MXSTUDIO_DEVICE dev, int status,
			int progress, String description) {
		if (dev == null)
			return;
		// Devices that were never given a row are ignored. Column 3 holds progress and column 4
		// the description.
		Integer rowIndex = devIndexHashtable.get(dev);
		if (rowIndex != null) {
			System.out.println("dev.ip: " + dev.ip + "  dev.mac: " + dev.mac
					+ "  rowIndex: " + rowIndex.intValue());
			execTable.setValueAt(progress, rowIndex.intValue(), 3);
			execTable
					.setValueAt(description, rowIndex.intValue(), 4);
		}
	}

	/**
	 * Exec.
	 * 
	 * @return false if the user cancelled the execution, otherwise true
	 */
	public boolean exec() {
		// The sequence dialog is shown only when ordering is wanted and there are at least two
		// devices.
		if (sequenceDialog != null && vector != null && vector.size() > 1 && needOrder) {
			// 設定執行順序
			sequenceDialog.setExecutionTargetDevices(vector);
			// 畫面集中在中央
			sequenceDialog.setLocationRelativeTo(null);
			// 顯示
			sequenceDialog.setVisible(true);
			// The flag is static, so it is reset before returning to keep the next sequence dialog
			// from starting in the cancelled state.
			if (ConfigurationSequenceDialog.isNotExecute) {
				ConfigurationSequenceDialog.isNotExecute = false;
				// Returning false here means no worker thread was started.
				return false;
			}
			// 清除原本table資訊
			while (execTable.getModel().getRowCount() > 0) {
				((ExecProgressTableModel) execTable.getModel()).removeRow(0);
			}
			devIndexHashtable.clear();
			// 利用更新後vector取得devices IP基本資訊
			if (vector != null) {
				devIndexHashtable = new Hashtable<MXSTUDIO_DEVICE, Integer>();
				for (int i = 0; i < vector.size(); i++) {
					MXSTUDIO_DEVICE dev = vector.elementAt(i);
					if (dev != null) {
						Integer rowIndex = new Integer(execTable.getRowCount());
						((ExecProgressTableModel) execTable.getModel())
								.addRow(dev);
						devIndexHashtable.put(dev, rowIndex);
					}
				}
			}
		}

		// Work runs on its own thread, so exec() returns at once; true means only that execution
		// was started.
		new Thread(this).start();
		return true;
	}

	/**
	 * Execute operation consecutively.
	 */
	private void executeOperationConsecutively() {
		int row = -1;
		for (int i = 0; i < vector.size(); i++) {
			// Stop is checked only between devices, so a device already executing runs to
			// completion.
			if (StopProcess)
				break;
			MXSTUDIO_DEVICE dev = vector.elementAt(i);
			if (dev != null) {
				row++;
				// The result codes map to resource keys: 0 SUCCESS, 1 FINISH, 2 NOOP, 3 TIMEOUT,
				// anything else FAIL.
				int result = execOperator.execOperation(dev, this);
				if (result == 0) {
					// Progress is forced to 100 for every result, whatever the operator last
					// reported.
					execTable.setValueAt(100, row, 3);
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.SUCCESS"),
									row, 4);
					allFailed = false;
				} else if (result == 1) {
					execTable.setValueAt(100, row, 3);
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.FINISH"),
									row, 4);
					allFailed = false;
				} else if (result == 2) {
					execTable.setValueAt(100, row, 3);
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.NOOP"),
									row, 4);
				} else if (result == 3) {
					execTable.setValueAt(100, row, 3);
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.TIMEOUT"),
									row, 4);
					allFailed = false;
				} else {
					execTable.setValueAt(100, row, 3);
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.FAIL"),
									row, 4);
					anyFailed = true;
				}
			}
		}
	}
	
	/**
	 * Gets the execute result(pass or failed).
	 *
	 * @return true, if no device failed and not all of them failed
	 */
	public boolean getExecuteResult(){
		// Passes only when at least one device cleared allFailed and none set anyFailed. Results
		// {0,2} pass, {2,2} fail, and {0,5} fail.
		if (anyFailed || allFailed){
			return false;
		}
		
		return true;
	}

	// execute device operation in a simultaneous way
	private class SimultanoeousExecutionThread extends Thread {
		
		/** The dev. */
		private MXSTUDIO_DEVICE dev = null;
		
		/** The row index. */
		private int rowIndex = -1;
		
		/** The exec progress interface. */
		private EXECUTE_PROGRESS_INTERFACE execProgressInterface = null;

		/**
		 * Instantiates a new simultanoeous execution thread.
		 *
		 * @param dev the dev
		 * @param index the index
		 * @param execProgressInterface the exec progress interface
		 */
		public SimultanoeousExecutionThread(MXSTUDIO_DEVICE dev, int index,
				EXECUTE_PROGRESS_INTERFACE execProgressInterface) {
			this.dev = dev;
			this.rowIndex = index;
			this.execProgressInterface = execProgressInterface;
		}

		/**
		 * the run method.
		 */
		public void run() {
			if (dev != null) {
				int result = execOperator.execOperation(dev,
						execProgressInterface);

				if (result == 0) {
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.SUCCESS"),
									rowIndex, 4);
					allFailed = false;
				} else if (result == 1) {
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.FINISH"),
									rowIndex, 4);
					allFailed = false;
				} else if (result == 2) {
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.NOOP"),
									rowIndex, 4);
				} else if (result == 3) {
					execTable.setValueAt(100, rowIndex, 3);
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.TIMEOUT"),
									rowIndex, 4);
					allFailed = false;
				} else {
					execTable
							.setValueAt(
									mainFrameResourceBundle
											.getString("DIALOG.EXECPROGRESS.FAIL"),
									rowIndex, 4);
					anyFailed = true;
				}
				// 執行緒數量遞減
				synchronized (execLockObj) {
					// Only threads built with a non-null device reach this point, and those are
					// the only ones counted up before start.
					execCount--;
				}
			}
		}
	}

	/**
	 * prevent the number of devices being executed simultaneously becomes too
	 * big.
	 *
	 * @return true, if successful
	 */
	private boolean nowYouCanExecute() {
		// This loop is the throttle, and the method always returns true once it exits. execCount
		// is static, so the limit of 6 counts threads from every dialog in the JVM. With 8
		// devices, the first 6 start and the 7th waits, re-checking every 3000 ms until one thread
		// finishes.
		while (execCount >= execMAXCount) {
			try {
				Thread.sleep(3000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * execute operation simultaneously.
	 */
	private void executeOperationSimultaneously() {
		LinkedList<Thread> waitList = new LinkedList<Thread>();
		int row = -1;
		// Stop only prevents further threads from starting; threads already started are still
		// joined below.
		for (int i = 0; i < vector.size(); i++) {
			// 點選 STOP 則停止執行
			if (StopProcess)
				break;
			// 執行
			MXSTUDIO_DEVICE dev = vector.elementAt(i);
			// A null device neither waits for a free slot nor gets a thread.
			if (dev != null && nowYouCanExecute()) {
				row++;
				SimultanoeousExecutionThread simExecThread = new SimultanoeousExecutionThread(
						dev, row, this);
				waitList.add(simExecThread);
				// 執行緒數量遞增
				synchronized (execLockObj) {
					// The count is raised before start(), so the thread's own decrement can never
					// run ahead of this increment.
					execCount++;
				}
				// 逐一執行
				simExecThread.start();
			}
		}
		// Joining every started thread means run() sees final allFailed and anyFailed values
		// before choosing how to finish.
		if (waitList.size() > 0) {
			for (int i = 0; i < waitList.size(); i++) {
				Thread t = waitList.get(i);
				if (t != null) {
					try {
						t.join();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * the main thread.
	 */
	public void run() {
		if (vector == null) {
			System.err.println("NULL Device Vector");
			return;
		}
		if (execOperator == null) {
			System.err.println("NULL Execution Operator");
			return;
		}
		if (mode == 0) {
			executeOperationConsecutively();
		} else if (mode == 1) {
			executeOperationSimultaneously();
		}
		
		// The wait and progress dialog appear only for a positive timeout. Here that requires at
		// least one device to have cleared allFailed; on the next branch, at least one device must
		// have failed.
		if (globalTimeoutInMilliSecond > 0 && !allFailed) {
				startProgressBar();
				waitUntilDeviceDone(progressDialog);
		} else if(globalFailTimeoutInMilliSecond > 0 && anyFailed){
				startProgressBar();
				waitUntilDeviceDone(progressDialog);
		} else {
			// Otherwise, Stop is disabled and the finished message is shown straight away.
			CloseButton.setEnabled(true);
			StopButton.setEnabled(false);
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle
					.getString("DIALOG.EXECPROGRESS.OPERATIONFINISHED"),
					mainFrameResourceBundle
							.getString("DIALOG.EXECPROGRESS.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Wait until device done.
	 *
	 * @param progressDialog  the progress dialog
	 */
	private void waitUntilDeviceDone(final DummyProgressDialog progressDialog) {
		new Thread() {
			@Override
			public void run() {
				try {
					// An interrupt only ends the wait early; the dialog is still closed and the
					// finished message still shown.
					Thread.sleep(globalTimeoutInMilliSecond > 0 && !allFailed
							? globalTimeoutInMilliSecond
							: globalFailTimeoutInMilliSecond);
				} catch (InterruptedException e) {
				}
				stopProgressBar(progressDialog);
				CloseButton.setEnabled(true);
				StopButton.setEnabled(false);
				// A null parent centres the message on the screen rather than over this dialog.
				JOptionPane
						.showMessageDialog(
								null,
								mainFrameResourceBundle
										.getString("DIALOG.EXECPROGRESS.OPERATIONFINISHED"),
								mainFrameResourceBundle
										.getString("DIALOG.EXECPROGRESS.INFORMATION"),
								JOptionPane.INFORMATION_MESSAGE);
			}
		}.start();
	}

	/**
	 * Start progress bar.
	 *
	 * @return the dummy progress dialog
	 */
	private DummyProgressDialog startProgressBar() {
		// A new modal dialog is built on each call and replaces the field, so stopProgressBar must
		// receive this instance.
		progressDialog = new DummyProgressDialog(
				mainFrame.getInstance(), true);
		progressDialog.setTitle(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.WAITUNTIL.TITLE"));
		progressDialog.setDescription(mainFrameResourceBundle
				.getString("DIALOG.EXECPROGRESS.WAITUNTIL"));
		progressDialog.setLocationRelativeTo(this);

		// A modal dialog's setVisible(true) blocks its caller until the dialog is hidden. Posting
		// it to the event thread lets run() go on to start the wait thread that later hides it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressDialog.setVisible(true);
			}
		});
		return progressDialog;
	}

	/**
	 * Stop progress bar.
	 *
	 * @param progressDialog the progress dialog
	 */
	private void stopProgressBar(final DummyProgressDialog progressDialog) {
		// This hides the given instance; because the dialog is modal, hiding it releases its
		// event-thread setVisible call.
		progressDialog.setVisible(false);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {// GEN-BEGIN:initComponents
		BottomPanel = new javax.swing.JPanel();
		CloseButton = new javax.swing.JButton();
		StopButton = new javax.swing.JButton();
		jSeparator1 = new javax.swing.JSeparator();
		jLabel1 = new javax.swing.JLabel();
		ExecuteProgressScrollPane = new javax.swing.JScrollPane();
		jMenuBar1 = new javax.swing.JMenuBar();
		jMenu_File = new javax.swing.JMenu();
		jMenuItem_Export = new javax.swing.JMenuItem();
		jSeparator2 = new javax.swing.JPopupMenu.Separator();
		jMenuItem_Exit = new javax.swing.JMenuItem();
		jMenu_Edit = new javax.swing.JMenu();
		jMenuItem_Copy = new javax.swing.JMenuItem();

		// The dialog is disposed rather than hidden when closed from the window frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		BottomPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1,
				1, 1));

		CloseButton.setFont(new java.awt.Font("Dialog", 0, 12));
		CloseButton.setText("Close");
		// Close starts disabled. In this class it is enabled only where run() finishes, or by the
		// wait thread.
		CloseButton.setEnabled(false);
		CloseButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				CloseButtonActionPerformed(evt);
			}
		});

		StopButton.setFont(new java.awt.Font("Dialog", 0, 12));
		StopButton.setText("Stop");
		StopButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				StopButtonActionPerformed(evt);
			}
		});

		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setText("jLabel1");

		javax.swing.GroupLayout BottomPanelLayout = new javax.swing.GroupLayout(
				BottomPanel);
		BottomPanel.setLayout(BottomPanelLayout);
		BottomPanelLayout
				.setHorizontalGroup(BottomPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								BottomPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(jLabel1)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												32767)
										.addComponent(StopButton,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												110,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(CloseButton,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												110,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
						.addGroup(
								BottomPanelLayout
										.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(
												jSeparator1,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												704, Short.MAX_VALUE)));

		// Gives Close and Stop the same width.
		BottomPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
				new java.awt.Component[] { CloseButton, StopButton });

		BottomPanelLayout
				.setVerticalGroup(BottomPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								BottomPanelLayout
										.createSequentialGroup()
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												32767)
										.addGroup(
												BottomPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																CloseButton)
														.addComponent(
																StopButton)
														.addComponent(jLabel1))
										.addContainerGap())
						.addGroup(
								BottomPanelLayout
										.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(
												BottomPanelLayout
														.createSequentialGroup()
														.addComponent(
																jSeparator1,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addGap(0, 43,
																Short.MAX_VALUE))));

		// Gives Close and Stop the same height.
		BottomPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL,
				new java.awt.Component[] { CloseButton, StopButton });

		jMenu_File.setText("File");
		jMenu_File.setFont(new java.awt.Font("Dialog", 0, 12));

		jMenuItem_Export.setFont(new java.awt.Font("Dialog", 0, 12));
		jMenuItem_Export.setText("Export");
		jMenuItem_Export
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jMenuItem_ExportActionPerformed(evt);
					}
				});

		jMenu_File.add(jMenuItem_Export);

		jMenu_File.add(jSeparator2);

		jMenuItem_Exit.setFont(new java.awt.Font("Dialog", 0, 12));
		jMenuItem_Exit.setText("Exit");
		jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuItem_ExitActionPerformed(evt);
			}
		});

		jMenu_File.add(jMenuItem_Exit);

		jMenuBar1.add(jMenu_File);

		jMenu_Edit.setText("Edit");
		jMenu_Edit.setFont(new java.awt.Font("Dialog", 0, 12));

		jMenuItem_Copy.setFont(new java.awt.Font("Dialog", 0, 12));
		jMenuItem_Copy.setText("Copy");
		jMenuItem_Copy
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						jMenuItem_CopyActionPerformed(evt);
					}
				});

		jMenu_Edit.add(jMenuItem_Copy);

		jMenuBar1.add(jMenu_Edit);

		setJMenuBar(jMenuBar1);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(ExecuteProgressScrollPane,
						javax.swing.GroupLayout.Alignment.TRAILING,
						javax.swing.GroupLayout.DEFAULT_SIZE, 706,
						Short.MAX_VALUE)
				.addComponent(BottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addComponent(ExecuteProgressScrollPane,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										303, Short.MAX_VALUE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(BottomPanel,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)));
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Close button action performed.
	 *
	 * @param evt the evt
	 */
	private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_CloseButtonActionPerformed
		if (!closingDialogHint.equals("")) {
			JOptionPane.showMessageDialog(this, closingDialogHint);
		}
		this.dispose();
	}// GEN-LAST:event_CloseButtonActionPerformed

	/**
	 * Stop button action performed.
	 *
	 * @param evt the evt
	 */
	private void StopButtonActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_StopButtonActionPerformed
		// This only sets the flag; the worker loops read it before each device.
		StopProcess = true;
	}// GEN-LAST:event_StopButtonActionPerformed

	/**
	 * J menu item_ exit action performed.
	 *
	 * @param evt the evt
	 */
	private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jMenuItem_ExitActionPerformed
		this.dispose();
	}// GEN-LAST:event_jMenuItem_ExitActionPerformed

	/**
	 * J menu item_ copy action performed.
	 *
	 * @param evt the evt
	 */
	private void jMenuItem_CopyActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jMenuItem_CopyActionPerformed
		Clipboard clipboard = this.getToolkit().getSystemClipboard();
		StringBuffer selection = new StringBuffer();
		int totalRows = execTable.getRowCount();
		for (int i = 0; i < totalRows; i++) {
			if (i == 0) {
				// The header line is written only together with the first row, so an empty table
				// copies an empty string.
				selection.append(execTable.getColumnName(0)).append("\t");
				selection.append(execTable.getColumnName(1)).append("\t");
				selection.append(execTable.getColumnName(2)).append("\t");
				// Column 3 (progress) is left out of both the header and the rows.
				selection.append(execTable.getColumnName(4)).append("\n");
			}
			selection.append(execTable.getValueAt(i, 0)).append("\t");
			selection.append(execTable.getValueAt(i, 1)).append("\t");
			selection.append(execTable.getValueAt(i, 2)).append("\t");
			selection.append(execTable.getValueAt(i, 4)).append("\n");

		}
		StringSelection data = new StringSelection(selection.toString());
		// The selection is passed as its own clipboard owner.
		clipboard.setContents(data, data);
	}// GEN-LAST:event_jMenuItem_CopyActionPerformed

	/**
	 * J menu item_ export action performed.
	 *
	 * @param evt the evt
	 */
	private void jMenuItem_ExportActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jMenuItem_ExportActionPerformed
		int ret = JTableCopyAndExport.export_Info_Table(this, execTable);
		// Only 1 and -1 produce a message; any other return value shows nothing.
		if (ret == 1)
			JOptionPane.showMessageDialog(
					this,
					mainFrameResourceBundle
							.getString("DIALOG.EXECPROGRESS.EXPORTSUCCESS"),
					mainFrameResourceBundle
							.getString("DIALOG.EXECPROGRESS.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
		else if (ret == -1)
			JOptionPane.showMessageDialog(this,
					mainFrameResourceBundle
							.getString("DIALOG.EXECPROGRESS.EXPORTFAIL"),
					mainFrameResourceBundle
							.getString("DIALOG.EXECPROGRESS.ERROR"),
					JOptionPane.ERROR_MESSAGE);
	}// GEN-LAST:event_jMenuItem_ExportActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	/** The bottom panel. */
	private javax.swing.JPanel BottomPanel;
	
	/** The close button. */
	private javax.swing.JButton CloseButton;
	
	/** The execute progress scroll pane. */
	private javax.swing.JScrollPane ExecuteProgressScrollPane;
	
	/** The stop button. */
	private javax.swing.JButton StopButton;
	
	/** The j label1. */
	private javax.swing.JLabel jLabel1;
	
	/** The j menu bar1. */
	private javax.swing.JMenuBar jMenuBar1;
	
	/** The j menu item_ copy. */
	private javax.swing.JMenuItem jMenuItem_Copy;
	
	/** The j menu item_ exit. */
	private javax.swing.JMenuItem jMenuItem_Exit;
	
	/** The j menu item_ export. */
	private javax.swing.JMenuItem jMenuItem_Export;
	
	/** The j menu_ edit. */
	private javax.swing.JMenu jMenu_Edit;
	
	/** The j menu_ file. */
	private javax.swing.JMenu jMenu_File;
	
	/** The j separator1. */
	private javax.swing.JSeparator jSeparator1;
	
	/** The j separator2. */
	private javax.swing.JPopupMenu.Separator jSeparator2;
	// End of variables declaration//GEN-END:variables

}
