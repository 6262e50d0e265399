/*
 * Swing dialog for the 802.1Q VLAN port-consistency check. It shows one table row per selected
 * device and runs a CHECKPORT_CONSISTENCY_THREAD object on a new Thread. The caller constructs it,
 * calls setSelectedDevices to fill the rows and register the template, the list and this dialog as
 * listener, then calls exec. Through the on* methods the dialog writes progress and status into
 * rows by index, hides itself when the job is done, or relabels its button to Close when the job
 * is suspended. canStartConfigure, getPortVector and cleanStaticData pass straight through to the
 * thread object.
 */
package com.peldara.mxstudio.platform.dialog;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ProgressBarCellRenderer;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class CheckPortConsistencyDialog extends JDialog implements
		CHECKPORT_CONSISTENCY_UI_INTERFACE {

	/**
	 * Uses the main-frame language bundle; every caption and status comes from a
	 * DIALOG.8021QVLAN.CHECKCONSISTENT key.
	 */
	private ResourceBundle mainFrameResourceBundle = null;
	private Vector<MXSTUDIO_DEVICE> vector;

	private DefaultTableModel DevicesTableModel;

	private JTable DevicesTable;
	/**
	 * Static and shared by all instances of this class: set true in each constructor, false on
	 * Cancel or onJobDone.
	 */
	private static boolean isOpening = false;

	/**
	 * Filled only from element 0 of the selected devices; null if that element is null.
	 */
	private MXSTUDIO_DEVICE templateDevice;
	CHECKPORT_CONSISTENCY_THREAD consistencyCheck;

	/**
	 * initComponents creates the components that the next calls relabel and that init_Table fills.
	 * Devices are added later by setSelectedDevices.
	 */
	public CheckPortConsistencyDialog(Frame parent, boolean modal,
			CHECKPORT_CONSISTENCY_THREAD consistencyCheck) {
		super(parent, modal);
		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		Image titleImage = new ImageIcon(this.getClass().getResource(
				"/com/peldara/mxstudio/frame/images/MXConfig.png")).getImage();
		this.setIconImage(titleImage);
		initComponents();
		Label_TemplateDevice.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TEMPLATEDEVICE"));
		Label_Model.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.MODEL"));
		Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CANCEL"));
		init_Table();
		setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TITLE"));
		this.consistencyCheck = consistencyCheck;
		isOpening = true;
	}

	/**
	 * Each call appends rows without clearing old ones. The first element is the template: its ip
	 * and model fill the value labels and its status reads get-template, while later devices read
	 * waiting-to-check, all at progress 0. Null elements get no row, so table row numbers shift
	 * below each null, e.g. [A, null, B] puts B in row 1. exec needs this call first, since the
	 * thread object gets its template, list and listener here.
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
										.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.GETTEMPLATE") });
					} else {
						DevicesTableModel.addRow(new Object[] { dev.ip,
								Integer.valueOf(0), mainFrameResourceBundle
										.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.WAITCHECK") });
					}
				}
			}
			consistencyCheck.setTemplateDevice(templateDevice);
			consistencyCheck.setDeviceList(vector);
			consistencyCheck.registerListener(this);
		}
	}

	/**
	 * Read-only cells and fixed column order keep view columns 1 and 2 as progress and status for
	 * setProgress and setMessage. The device and progress columns are fixed at 120 px.
	 */
	private void init_Table() {
		DevicesTableModel = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.DEVICE"));
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PROGRESS"));
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.STATUS"));
		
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
	 * init_Table has already built both in the constructor. The check starts on its own Thread and
	 * this method returns immediately; no wait cursor is set here.
	 */
	public void exec() {
		if ((DevicesTable != null) && (DevicesTableModel != null)) {

			new Thread(consistencyCheck).start();

		} else {
			Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
		}
	}

	public boolean canStartConfigure() {
		return consistencyCheck.canStartConfigure();

	}

	public Vector getPortVector() {
		return consistencyCheck.getPortVector();
	}

	/**
	 * Sets the thread object's start-configure flag back to false and clears its port vector.
	 */
	public void cleanStaticData() {
		consistencyCheck.setStartConfigure(false);
		consistencyCheck.clearPortVector();
	}

	/**
	 * Row index is a table row; column 1 holds an Integer drawn by ProgressBarCellRenderer.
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

		// Every component used later by the constructor and init_Table is created here.
		Panel_Bottom = new javax.swing.JPanel();
		Button_CancelClose = new javax.swing.JButton();
		Separator = new javax.swing.JSeparator();
		ScrollPane_Devices = new javax.swing.JScrollPane();
		Label_TemplateDevice = new javax.swing.JLabel();
		Label_TemplateDeviceIP = new javax.swing.JLabel();
		Label_Model = new javax.swing.JLabel();
		Label_ModelValue = new javax.swing.JLabel();

		// The window close box disposes the dialog without resetting isOpening, which Cancel does.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		Button_CancelClose.setText("Cancel");
		Button_CancelClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Button_CancelCloseActionPerformed(evt);
			}
		});

		// The Cancel/Close button is 120 px wide, right-aligned by a stretchable gap, and has 10
		// px below it.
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

		// These IP and model values appear only until setSelectedDevices sets the template
		// device's values.
		Label_TemplateDeviceIP.setText("192.168.127.21");

		Label_Model.setText("Model");

		Label_ModelValue.setText("EDS-408A");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The caption column prefers 110 px for the template caption, the value labels stay at 200
		// px, and a gap of 0 to 164 px absorbs any extra width.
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
		// Captions and values share baselines. The table's scroll pane prefers 221 px and grows,
		// and the 6 px separator sits directly above the button panel.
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
	 * Disposes the window and clears isOpening; the thread object is not stopped here.
	 */
	private void Button_CancelCloseActionPerformed(ActionEvent evt) {
		dispose();
		isOpening = false;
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
	 * Hides without disposing, so a modal caller's setVisible(true) returns and the results stay
	 * readable through the delegating methods.
	 */
	public void onJobDone() {
		setVisible(false);
		isOpening = false;
	}

	/**
	 * Only relabels the button to Close; no message box is shown and the dialog stays open.
	 */
	public void onJobSuspended(String description, String title) {
		Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
	}

}
