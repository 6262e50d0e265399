/*
 * Swing dialog that follows a consistency check over several devices, run by a
 * CHECKPORT_CONSISTENCY_THREAD object. The caller constructs it, then calls setSelectedDevices.
 * That fills one table row per non-null device and gives the thread object the template device,
 * the list and this dialog as listener. The caller then calls exec, which runs that object on a
 * new Thread. As the registered listener, the dialog takes updates through its on* methods, which
 * write progress and status into table rows by row index and end with either hiding the dialog or
 * relabelling the button to Close. Results are then read through canStartConfigure and
 * getPortVector, which only delegate to the thread object.
 */
package com.peldara.mxstudio.platform.dialog;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ProgressBarCellRenderer;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class CheckConsistencyDialog extends JDialog implements
		CHECKPORT_CONSISTENCY_UI_INTERFACE {

	/**
	 * Loaded from the platform language bundle; every visible caption and status text is looked up
	 * here by a DIALOG.CHECKCONSISTENT key.
	 */
	private ResourceBundle mainFrameResourceBundle = null;
	private Vector<MXSTUDIO_DEVICE> vector;

	private DefaultTableModel DevicesTableModel;

	private JTable DevicesTable;
	/**
	 * Static, so one flag is shared by all instances: each constructor sets it true, and Cancel or
	 * onJobDone set it false.
	 */
	private static boolean isOpening = false;
	/**
	 * Set by Cancel so that a later onJobSuspended does not pop up its error message box.
	 */
	private Boolean suppressDialog = false;

	/**
	 * Taken only from element 0 of the device vector; it stays null if that element is null.
	 */
	private MXSTUDIO_DEVICE templateDevice;
	CHECKPORT_CONSISTENCY_THREAD consistencyCheck;

	/**
	 * initComponents must come first because it creates the labels, button and scroll pane that
	 * the next lines and init_Table use. No devices are shown yet; setSelectedDevices adds them.
	 */
	public CheckConsistencyDialog(Frame parent, boolean modal,
			CHECKPORT_CONSISTENCY_THREAD consistencyCheck) {
		super(parent, modal);
		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
		Image titleImage = new ImageIcon(this.getClass().getResource(
				"/com/peldara/mxstudio/frame/images/MXConfig.png")).getImage();
		this.setIconImage(titleImage);
		initComponents();
		Label_TemplateDevice.setText(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.TEMPLATEDEVICE"));
		Label_Model.setText(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.MODEL"));
		Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.CANCEL"));
		init_Table();
		setTitle(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.TITLE"));
		this.consistencyCheck = consistencyCheck;
		isOpening = true;
	}

	/**
	 * Rows are appended, not replaced, so a second call adds to the existing rows. Element 0 is
	 * the template: its ip and model replace the placeholder label texts and its row starts with
	 * the get-template status, while each later device starts with the waiting status, all at
	 * progress 0. A null element adds no row, so for [A, null, B], B is row 1 but vector index 2.
	 * This must run before exec so the thread object has its template, list and listener.
	 */
	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
		if (DevicesTableModel != null) {
			for (int index = 0; index < this.vector.size(); index++) {
				MXSTUDIO_DEVICE dev = vector.elementAt(index);
				if (dev != null) {
					if (index == 0) {
						templateDevice = dev;
						Label_TemplateDeviceIP.setText(templateDevice.ip);
						Label_ModelValue.setText(templateDevice.model);
						DevicesTableModel.addRow(new Object[] { dev.ip,
								Integer.valueOf(0), mainFrameResourceBundle
										.getString("DIALOG.CHECKCONSISTENT.GETTEMPLATE") });
					} else {
						DevicesTableModel.addRow(new Object[] { dev.ip,
								Integer.valueOf(0), mainFrameResourceBundle
										.getString("DIALOG.CHECKCONSISTENT.WAITCHECK") });
					}
				}
			}
			consistencyCheck.setTemplateDevice(templateDevice);
			consistencyCheck.setDeviceList(vector);
			consistencyCheck.registerListener(this);
		}
	}

	/**
	 * Cells are read-only, and column reordering is off so that view columns 1 and 2, which
	 * setProgress and setMessage write to, stay the progress and status columns. The device and
	 * progress columns are pinned at 120 px.
	 */
	private void init_Table() {
		DevicesTableModel = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.DEVICE"));
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.PROGRESS"));
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.STATUS"));
		
		DevicesTable = new JTable(DevicesTableModel);
		DevicesTable.getTableHeader().setReorderingAllowed(false);
		TableColumn deviceInfoColumn = DevicesTable.getColumnModel().getColumn(0);
		deviceInfoColumn.setPreferredWidth(120);
		deviceInfoColumn.setMinWidth(120);
		deviceInfoColumn.setMaxWidth(120);			
		TableColumn progressColumn = DevicesTable.getColumnModel().getColumn(1);
		progressColumn.setCellRenderer(new ProgressBarCellRenderer());
		progressColumn.setPreferredWidth(120);
		progressColumn.setMinWidth(120);
		progressColumn.setMaxWidth(120);
		ScrollPane_Devices.setViewportView(DevicesTable);
	}

	/**
	 * Both fields are built by init_Table in the constructor. The check runs on a new Thread and
	 * this returns at once; the wait cursor stays until onJobDone or onJobSuspended puts back the
	 * default.
	 */
	public void exec() {
		if ((DevicesTable != null) && (DevicesTableModel != null)) {

			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			new Thread(consistencyCheck).start();

		} else {
			Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.CLOSE"));
		}
	}

	public boolean canStartConfigure() {
		return consistencyCheck.canStartConfigure();

	}

	public Vector getPortVector() {
		return consistencyCheck.getPortVector();
	}

	/**
	 * Resets the thread object's start-configure flag to false and empties its port vector.
	 */
	public void cleanStaticData() {
		consistencyCheck.setStartConfigure(false);
		consistencyCheck.clearPortVector();
	}

	/**
	 * JTable.setValueAt takes view indices; column 1 is drawn by ProgressBarCellRenderer, and the
	 * int is autoboxed to Integer like the initial 0.
	 */
	private void setProgress(int index, int progress) {
		DevicesTable.setValueAt(progress, index, 1);
	}

	private void setMessage(int index, String message) {
		DevicesTable.setValueAt(message, index, 2);
	}

	/**
	 * Called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Components are created here before any layout code refers to them.
		Panel_Bottom = new javax.swing.JPanel();
		Button_CancelClose = new javax.swing.JButton();
		Separator = new javax.swing.JSeparator();
		ScrollPane_Devices = new javax.swing.JScrollPane();
		Label_TemplateDevice = new javax.swing.JLabel();
		Label_TemplateDeviceIP = new javax.swing.JLabel();
		Label_Model = new javax.swing.JLabel();
		Label_ModelValue = new javax.swing.JLabel();

		// Closing through the window frame disposes the dialog but, unlike Cancel, leaves
		// isOpening and suppressDialog unchanged.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		Button_CancelClose.setText("Cancel");
		Button_CancelClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Button_CancelCloseActionPerformed(evt);
			}
		});

		// A flexible container gap pushes the 120 px button to the right edge, with a fixed 10 px
		// gap under it.
		GroupLayout Panel_BottomLayout = new GroupLayout(Panel_Bottom);
		Panel_Bottom.setLayout(Panel_BottomLayout);
		Panel_BottomLayout.setHorizontalGroup(Panel_BottomLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						GroupLayout.Alignment.TRAILING,
						Panel_BottomLayout
								.createSequentialGroup()
								.addContainerGap(
										javax.swing.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addComponent(
										Button_CancelClose,
										GroupLayout.PREFERRED_SIZE, 120,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));
		Panel_BottomLayout.setVerticalGroup(Panel_BottomLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						Panel_BottomLayout.createSequentialGroup().addComponent(
								Button_CancelClose).addGap(10, 10, 10)));

		Label_TemplateDevice.setText("Template Device:");

		// These two values show only until setSelectedDevices writes the template's ip and model;
		// the two caption texts are replaced by bundle strings in the constructor.
		Label_TemplateDeviceIP.setText("192.168.127.21");

		Label_Model.setText("Model");

		Label_ModelValue.setText("EDS-408A");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The caption labels share one column, with the template caption preferring 110 px. The
		// value labels are fixed at 200 px, and a trailing gap of 0 to 164 px takes up extra
		// width.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
						Panel_Bottom, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(Separator).addGroup(
						layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(ScrollPane_Devices)
												.addGroup(
														layout
																.createSequentialGroup()
																.addGroup(
																		layout
																				.createParallelGroup(
																						GroupLayout.Alignment.TRAILING,
																						false)
																				.addComponent(
																						Label_Model,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(
																						Label_TemplateDevice,
																						GroupLayout.Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						110,
																						Short.MAX_VALUE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout
																				.createParallelGroup(
																						GroupLayout.Alignment.LEADING)
																				.addComponent(
																						Label_TemplateDeviceIP,
																						GroupLayout.PREFERRED_SIZE,
																						200,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						Label_ModelValue,
																						GroupLayout.PREFERRED_SIZE,
																						200,
																						GroupLayout.PREFERRED_SIZE))
																.addGap(0, 164,
																		Short.MAX_VALUE)))
								.addContainerGap()));
		// Each caption sits on the same baseline as its value. The table's scroll pane prefers 221
		// px and takes extra height, the separator is fixed at 6 px, and the button panel follows
		// with no gap.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																Label_TemplateDevice)
														.addComponent(
																Label_TemplateDeviceIP))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																Label_Model)
														.addComponent(
																Label_ModelValue))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(ScrollPane_Devices,
												GroupLayout.DEFAULT_SIZE, 221,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(Separator,
												GroupLayout.PREFERRED_SIZE, 6,
												GroupLayout.PREFERRED_SIZE)
										.addGap(0, 0, 0).addComponent(
												Panel_Bottom,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));

		pack();
	}

	
	/**
	 * Disposes the dialog and suppresses any later error box. The running thread object is not
	 * told to stop here.
	 */
	private void Button_CancelCloseActionPerformed(ActionEvent evt) {
		dispose();
		isOpening = false;
		suppressDialog = true;
	}

	private JButton Button_CancelClose;
	private JLabel Label_Model;
	private JLabel Label_ModelValue;
	private JLabel Label_TemplateDevice;
	private JLabel Label_TemplateDeviceIP;
	private JPanel Panel_Bottom;
	private JScrollPane ScrollPane_Devices;
	private JSeparator Separator;

	public void onSetProgress(int index, int progress) {
		setProgress(index, progress);
	}

	public void onSetDescription(int index, String decription) {
		setMessage(index, decription);
	}


	/**
	 * Puts the cursor back and hides the dialog without disposing it. For a modal dialog this
	 * returns control to the code that showed it, while the thread object's results can still be
	 * read.
	 */
	public void onJobDone() {
		setCursor(Cursor.getDefaultCursor());
		setVisible(false);
		isOpening = false;
	}

	/**
	 * The dialog stays open with its button relabelled to Close. The error box uses the caller's
	 * description and title and is skipped after Cancel.
	 */
	public void onJobSuspended(String description, String title) {
		setCursor(Cursor.getDefaultCursor());
		Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.CHECKCONSISTENT.CLOSE"));
		if (!suppressDialog)
		{
			JOptionPane.showMessageDialog(this, description, title,
					JOptionPane.ERROR_MESSAGE);
		}
	}

}
