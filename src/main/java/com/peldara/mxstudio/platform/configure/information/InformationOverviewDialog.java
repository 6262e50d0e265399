package com.peldara.mxstudio.platform.configure.information;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPDataTool;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.MXProgressBar;
import com.peldara.mxstudio.platform.ui.components.VerticalScollbarPositionListener;
import com.peldara.mxstudio.platform.tool.SwingTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog that reads every target metadata from every target device on a background thread. It
 * shows the results in two side-by-side tables: the left one holds the IP plus one chosen device
 * field, and the right one holds a column per displayed metadata. initialize() must succeed before
 * the dialog can be shown.
 */
public class InformationOverviewDialog extends AbstractInformationOverviewDialog implements Runnable {

	private boolean already_initialized = false;

	/**
	 * Constants
	 */
	private static final int TABLE_DISPLAY_MAC = 0;
	/**
	 * These values are stored under the "DisplayTendency" preference and select the second device
	 * column. 0 (MAC) is also the fallback for any unknown value.
	 */
	private static final int TABLE_DISPLAY_MODEL = 1;
	private static final int TABLE_DISPLAY_NAME = 2;
	private static final int TABLE_DISPLAY_LOCATION = 3;
	private static final int TABLE_DISPLAY_SERIAL = 4;

	/**
	 * Properties
	 */
	private JTable devTable = null;
	private DefaultTableModel devTableModel = null;
	private JTable infoTable = null;
	private DefaultTableModel infoTableModel = null;

	private Preferences prefs = null;
	private int displayTendency;
	private boolean cellRendered = false;

	/**
	 * Per-row heights grown by ProcessRowHeight during run(). It is null until the first run, and
	 * its length is the device count at that run.
	 */
	private int[] rowHeights;

	private ResourceBundle platformResourceBundle = null;

	/**
	 * The resource bundle is loaded before initComponents() because initComponents() already reads
	 * it for the status border. The localized texts below overwrite the English defaults that
	 * initComponents() sets.
	 */
	public InformationOverviewDialog(JDialog parent, boolean modal) {
		super(parent, modal);

		prefs = Preferences.userNodeForPackage(this.getClass());

		platformResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
		initComponents();

		Border lineBorder = BorderFactory.createTitledBorder("");
		Border newBorder = BorderFactory.createTitledBorder(lineBorder,
				platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.PROGRESS"), TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 12));
		StatusPanel.setBorder(newBorder);
		jMenu_File.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.FILE"));
		jMenuItem_Export.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.EXPORT"));
		jMenuItem_Exit.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.EXIT"));
		jMenu_Edit.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.EDIT"));
		jMenuItem_Copy.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.COPY"));
		jMenu_View.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.VIEW"));
		CloseButton.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.CLOSE"));
		setTitle(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.TITLE"));
	}

	/**
	 * Requires setTargetDevices and setTargetMetadatas to have been called first. On false,
	 * already_initialized stays false, so setVisible refuses to show the dialog.
	 */
	public boolean initialize() {
		if (devVector == null) {
			System.err.println("Error: You should set target device vector first (setTargetDevices)...");
			return false;
		}
		if (metaVector == null) {
			System.err.println("Error: You should set target metadata vector first (setTargetMetadatas)...");
			return false;
		}

		// devTable must exist before the radio item below is selected, because that selection
		// fires the item listener, which builds and installs the device table model.
		devTable = new JTable() {
			java.awt.Font customFont = new java.awt.Font("Dialog", 0, 12);

			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}

			@Override
			public String getToolTipText(MouseEvent e) {
				java.awt.Point p = e.getPoint();
				int row = rowAtPoint(p);
				int column = columnAtPoint(p);
				Object value = getValueAt(row, column);
				return value == null ? null : value.toString();
			}

			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component c = super.prepareRenderer(renderer, row, column);
				c.setFont(customFont);

				return c;
			}
		};
		devTable.getTableHeader().setReorderingAllowed(false);
		devTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		devTable.setRowSelectionAllowed(false);

		JTableHeader header = devTable.getTableHeader();
		java.awt.Font tableHeaderFont = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
		header.setFont(tableHeaderFont);

		// Selecting the item is what fills the device table. The items start unselected, so this
		// setSelected(true) changes state and fires SELECTED. A stored value outside 0..4 or a
		// preferences read error falls back to IP + MAC.
		if (prefs != null) {
			try {
				displayTendency = prefs.getInt("DisplayTendency", 0);
				switch (displayTendency) {
				case TABLE_DISPLAY_MAC:
					jRadioButtonMenuItem_IPAndMAC.setSelected(true);
					break;
				case TABLE_DISPLAY_MODEL:
					jRadioButtonMenuItem_IPAndModel.setSelected(true);
					break;
				case TABLE_DISPLAY_NAME:
					jRadioButtonMenuItem_IPAndName.setSelected(true);
					break;
				case TABLE_DISPLAY_LOCATION:
					jRadioButtonMenuItem_IPAndLocation.setSelected(true);
					break;
				case TABLE_DISPLAY_SERIAL:
					jRadioButtonMenuItem_IPAndSerial.setSelected(true);
					break;
				default:
					jRadioButtonMenuItem_IPAndMAC.setSelected(true);
					break;
				}
			} catch (Exception e) {
				jRadioButtonMenuItem_IPAndMAC.setSelected(true);
			}
		} else {
			jRadioButtonMenuItem_IPAndMAC.setSelected(true);
		}
		DeviceScrollPane.setViewportView(devTable);

		infoTable = new JTable() {
			java.awt.Font customFont = new java.awt.Font("Dialog", 0, 12);

			@Override
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}

			@Override
			public String getToolTipText(MouseEvent e) {
				java.awt.Point p = e.getPoint();
				int row = rowAtPoint(p);
				int column = columnAtPoint(p);
				Object value = getValueAt(row, column);
				if (value == null) {
					return null;
				} else {
					// MetadataValue cells get no tooltip; their content is drawn by
					// OverviewTableCellRenderer.
					if (value instanceof MetadataValue) {
						return null;
					} else {
						return value == null ? null : value.toString();
					}
				}
			}

			// Every cell without the error marker is painted green, including text that never
			// carried the success marker. The text with its marker removed is shown in the cell,
			// and the model keeps its value.
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component c = super.prepareRenderer(renderer, row, column);

				c.setFont(customFont);

				// Strip the result markers and color the cell by result
				Object cell = getValueAt(row, column);
				String value = cell == null ? "" : cell.toString();
				if (value.contains("!!ERROR!!")) {
					value = value.replace("!!ERROR!!", "");
					c.setBackground(Color.RED);
				} else {
					value = value.replace("!!SUCCESS!!", "");
					c.setBackground(Color.GREEN);
				}
				if (!(cell instanceof MetadataValue) && c instanceof javax.swing.JLabel) {
					((javax.swing.JLabel) c).setText(value);
				}

				return c;

			}
		};
		infoTable.getTableHeader().setReorderingAllowed(false);
		infoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		infoTable.setRowSelectionAllowed(false);

		header = infoTable.getTableHeader();
		tableHeaderFont = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
		header.setFont(tableHeaderFont);

		// Set header of table model
		infoTableModel = new DefaultTableModel();

		int max_height = 20;
		int add_height = 20;
		// Metadata named "NO DISPLAY" gets no column. Null entries are skipped as well.
		for (int i = 0; i < metaVector.size(); i++) {
			MXSTUDIO_METADATA metadata = metaVector.elementAt(i);
			int thisHeight = 0;
			if (metadata != null) {
				if (metadata.getName().equals("NO DISPLAY")) {
					continue;
				}
				// Remove <html> tags from the column name
				String str = StringUtils.replace(metadata.getName(), "<br>", " ");
				str = StringUtils.replace(str, "<html>", "");
				str = StringUtils.replace(str, "</html>", "");
				infoTableModel.addColumn(str);

			}
		}
		infoTable.setModel(infoTableModel);
		// With auto-resize off, the 120-pixel preferred widths hold, and the always-shown
		// horizontal bar scrolls the extra width.
		infoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		for (int i = 0; i < metaVector.size(); i++) {
			MXSTUDIO_METADATA metadata = metaVector.elementAt(i);
			if (metadata != null) {
				if (metadata.getName().equals("NO DISPLAY")) {
					continue;
				}
				// Remove <html> tags from the column name
				String str = StringUtils.replace(metadata.getName(), "<br>", " ");
				str = StringUtils.replace(str, "<html>", "");
				str = StringUtils.replace(str, "</html>", "");
				TableColumn coulumn = infoTable.getColumn(str);
				coulumn.setPreferredWidth(120);
				coulumn.setMaxWidth(500);
			}
		}
		Dimension size = infoTable.getPreferredScrollableViewportSize();
		// The viewport is at least as wide as the dialog's preferred width.
		infoTable.setPreferredScrollableViewportSize(new Dimension(Math.max(getPreferredSize().width, size.width),
				size.height));
		DataScrollPane.setViewportView(infoTable);
		// The device pane never shows its own vertical bar. The listener is given that bar
		// together with the data pane's one, so the two tables scroll as one.
		DataScrollPane.getVerticalScrollBar().addAdjustmentListener(
				new VerticalScollbarPositionListener(DeviceScrollPane.getVerticalScrollBar()));

		this.already_initialized = true;
		return true;
	}

	/**
	 * Rebuilds the left table for the chosen second column. It does nothing when devVector is
	 * null. Null devices get no row.
	 */
	private void initializeSelectedDeviceTableModel(int display) {
		if (devVector == null) {
			return;
		}

		devTableModel = new DefaultTableModel();
		devTableModel.addColumn("IP");
		switch (display) {
		case TABLE_DISPLAY_MAC:
			devTableModel.addColumn("MAC");
			break;
		case TABLE_DISPLAY_MODEL:
			devTableModel.addColumn("Model");
			break;
		case TABLE_DISPLAY_NAME:
			devTableModel.addColumn("Name");
			break;
		case TABLE_DISPLAY_LOCATION:
			devTableModel.addColumn("Location");
			break;
		case TABLE_DISPLAY_SERIAL:
			devTableModel.addColumn("Serial");
			break;
		default:
			devTableModel.addColumn("MAC");
			break;
		}

		/**
		 * Sort the devices by IP address
		 */
		Collections.sort(devVector, new Comparator<MXSTUDIO_DEVICE>() {

			@Override
			public int compare(MXSTUDIO_DEVICE dev1, MXSTUDIO_DEVICE dev2) {

				long comparedKey1 = 0;
				long comparedKey2 = 0;
				try {
					comparedKey1 = IPDataTool.IPv4StrinToLong(dev1.ip);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					comparedKey2 = IPDataTool.IPv4StrinToLong(dev2.ip);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The result is returned as 1/-1/0 rather than as a difference, because a long
				// difference cannot be narrowed to int without losing sign or magnitude.
				return comparedKey1 > comparedKey2 ? 1 : (comparedKey1 < comparedKey2 ? -1 : 0);
			}

		});
		for (int i = 0; i < devVector.size(); i++) {

			MXSTUDIO_DEVICE dev = devVector.get(i);

			if (dev != null) {
				switch (display) {
				case TABLE_DISPLAY_MAC:
					devTableModel.addRow(new Object[] { dev.ip, dev.mac });
					break;
				case TABLE_DISPLAY_MODEL:
					devTableModel.addRow(new Object[] { dev.ip, dev.model });
					break;
				case TABLE_DISPLAY_NAME:
					devTableModel.addRow(new Object[] { dev.ip, dev.name });
					break;
				case TABLE_DISPLAY_LOCATION:
					devTableModel.addRow(new Object[] { dev.ip, dev.location });
					break;
				case TABLE_DISPLAY_SERIAL:
					devTableModel.addRow(new Object[] { dev.ip, dev.serial });
					break;
				default:
					devTableModel.addRow(new Object[] { dev.ip, dev.mac });
					break;
				}
				// The one-argument setRowHeight applies to every row, so the last positive stored
				// height decides the height of all rows.
				if (rowHeights != null) {
					if (rowHeights[i] > 0) {
						devTable.setRowHeight(rowHeights[i]);
					}
				}

			}
		}

		devTable.setModel(devTableModel);

		DefaultTableCellRenderer topRenderer = new DefaultTableCellRenderer();

		topRenderer.setVerticalAlignment(SwingConstants.TOP);

		devTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// The widths are 110 + 170 = 280, which matches the fixed 280-pixel width of
		// DeviceScrollPane in the layout.
		TableColumn column1 = devTable.getColumn(devTable.getColumnName(0));
		column1.setCellRenderer(topRenderer);
		column1.setPreferredWidth(110);

		TableColumn column2 = devTable.getColumn(devTable.getColumnName(1));
		column2.setPreferredWidth(170);
		column2.setCellRenderer(topRenderer);
	}

	/**
	 * Grows a row to fit the tallest multi-line MetadataValue in valObj, and never shrinks it. The
	 * height is (font size + 4) per line, so a 12-point font with 3 lines gives 16 * 3 = 48. The
	 * result is also recorded in rowHeights[row], so row must be below the device count used in
	 * run().
	 */
	private void ProcessRowHeight(JTable table, Object[] valObj, int row) {
		int fontSize = table.getFont().getSize();
		for (int i = 0; i < valObj.length; i++) {
			if (valObj[i] instanceof MetadataValue) {
				MetadataValue metaValue = (MetadataValue) valObj[i];
				int n_rows = metaValue.getNumberOfRowInValues();
				if (n_rows > 1) {
					if (table.getRowHeight(row) < (fontSize + 4) * n_rows) {
						table.setRowHeight(row, (fontSize + 4) * n_rows);
						rowHeights[row] = (fontSize + 4) * n_rows;
					}
				}
			}
		}
	}

	/**
	 * Each call starts a separate thread running run(). Rows are appended to whatever
	 * infoTableModel already holds.
	 */
	public void exec() {
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public void run() {
		final java.util.List<Object> devices = new java.util.ArrayList<Object>();
		SwingTools.runOnEventThread(new Runnable() {
			public void run() {
				devices.addAll(devVector);
			}
		});
		int num_of_metadata = metaVector.size();
		int total_data = num_of_metadata * devices.size();
		int counter = 0;

		SwingTools.runOnEventThread(new Runnable() {
			public void run() {
				TargetDeviceLabel.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.INIT"));
				RetrieveStatusProgressBar.setValue(0);
				RetrieveStatusProgressBar.setVisible(true);
				rowHeights = new int[devices.size()];
			}
		});
		for (int row = 0; row < devices.size(); row++) {
			final MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) devices.get(row);
			if (dev != null) {
				SwingTools.runOnEventThread(new Runnable() {
					public void run() {
						TargetDeviceLabel.setText(dev.ip);
						// The bar is reset for each device, but counter is not. With 2 devices and 3
						// metadata, total_data is 6: the first device ends at 50 before being forced to
						// 100, and the second climbs 66, 83, 100.
						RetrieveStatusProgressBar.setValue(0);
					}
				});

				MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
				enterDevice(cmdHandler);
				if (cmdHandler != null) {
					// Slots are indexed by displayed column, so null and "NO DISPLAY" metadata get
					// no slot. A slot stays null for a failed clone.
					final Object[] valueObjs = new Object[num_of_metadata];
					int shownCol = 0;
					for (int col = 0; col < metaVector.size(); col++) {
						MXSTUDIO_METADATA metadata = metaVector.elementAt(col);
						if (metadata != null) {
							boolean shown = !metadata.getName().equals("NO DISPLAY");
							try {

								// A fresh metadata object is passed on each read, and the result
								// is taken from it, not from the entry in metaVector. The device
								// is cloned for the same reason.
								MXSTUDIO_METADATA r_metadata = new MXSTUDIO_METADATA(metadata.getTag(),
										metadata.getName(), Integer.valueOf(0));
								MXSTUDIO_DEVICE cloned = (MXSTUDIO_DEVICE) dev.clone();
								if (cmdHandler.retrieveDataValue(cloned, r_metadata, true)) {
									Object obj = r_metadata.getValue();
									if (shown && obj instanceof MetadataValue && !cellRendered) {
										final int rendererCol = shownCol;
										SwingTools.runOnEventThread(new Runnable() {
											public void run() {
												TableColumn tc = infoTable.getColumnModel().getColumn(rendererCol);
												tc.setCellRenderer(new OverviewTableCellRenderer());
											}
										});
									}
									if (shown) {
										valueObjs[shownCol] = obj;
									}
								} else if (shown) {
									valueObjs[shownCol] = platformResourceBundle
											.getString("DIALOG.INFORMATION_OVERVIEW.NOTAVAILABLE");
								}
							} catch (CloneNotSupportedException ex) {
								System.out.println("dev.clone() failed.");
							}
							if (shown) {
								shownCol++;
							}
						}

						// Null metadata still counts toward progress, so the bar reaches
						// total_data only after every slot has been visited.
						counter++;
						double progress = (double) counter / total_data;
						// The cast truncates, for example 5/6 gives 83.
						final int percent = (int) (progress * 100);
						SwingTools.runOnEventThread(new Runnable() {
							public void run() {
								RetrieveStatusProgressBar.setValue(percent);
							}
						});

					}
					SwingTools.runOnEventThread(new Runnable() {
						public void run() {
							RetrieveStatusProgressBar.setValue(100);
							infoTableModel.addRow(valueObjs);
							// The new row is the last one, so its index is the row count minus 1. The same
							// index is applied to devTable, which relies on both tables listing the same
							// non-null devices in the same order.
							ProcessRowHeight(infoTable, valueObjs, infoTable.getRowCount() - 1);
							ProcessRowHeight(devTable, valueObjs, infoTable.getRowCount() - 1);
						}
					});
				}
				leaveDevice();
			}

		}

		SwingTools.runOnEventThread(new Runnable() {
			public void run() {
				TargetDeviceLabel.setText(platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.FINISHED"));
			}
		});
	}

	/** Called before the values of each device are read; a subclass may bracket them. */
	protected void enterDevice(MXSTUDIO_COMMAND_HANDLER cmdHandler) {
	}

	/** Called after the values of each device are read. */
	protected void leaveDevice() {
	}

	@Override
	public void setVisible(boolean a) {
		if (!already_initialized) {
			JOptionPane.showMessageDialog(this,
					platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.DIALOGNOTINITIAL"),
					platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		super.setVisible(a);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		TopPanel = new javax.swing.JPanel();
		jPanel_Progress = new javax.swing.JPanel();
		StatusPanel = new javax.swing.JPanel();
		TargetDeviceLabel = new javax.swing.JLabel();
		RetrieveStatusProgressBar = new MXProgressBar();
		CloseButton = new javax.swing.JButton();
		jPanel_Main = new javax.swing.JPanel();
		DeviceScrollPane = new javax.swing.JScrollPane();
		DataScrollPane = new javax.swing.JScrollPane();
		jMenuBar1 = new javax.swing.JMenuBar();
		jMenu_File = new javax.swing.JMenu();
		jMenuItem_Export = new javax.swing.JMenuItem();
		jSeparator2 = new javax.swing.JPopupMenu.Separator();
		jMenuItem_Exit = new javax.swing.JMenuItem();
		jMenu_Edit = new javax.swing.JMenu();
		jMenuItem_Copy = new javax.swing.JMenuItem();
		jMenu_View = new javax.swing.JMenu();
		jRadioButtonMenuItem_IPAndMAC = new javax.swing.JRadioButtonMenuItem();
		jRadioButtonMenuItem_IPAndModel = new javax.swing.JRadioButtonMenuItem();
		jRadioButtonMenuItem_IPAndName = new javax.swing.JRadioButtonMenuItem();
		jRadioButtonMenuItem_IPAndLocation = new javax.swing.JRadioButtonMenuItem();
		jRadioButtonMenuItem_IPAndSerial = new javax.swing.JRadioButtonMenuItem();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		javax.swing.GroupLayout TopPanelLayout = new javax.swing.GroupLayout(TopPanel);
		TopPanel.setLayout(TopPanelLayout);
		TopPanelLayout.setHorizontalGroup(TopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 880, Short.MAX_VALUE));
		TopPanelLayout.setVerticalGroup(TopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 12, Short.MAX_VALUE));

		jPanel_Progress.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

		// This border is replaced in the constructor by one with a 12-point Dialog font.
		StatusPanel.setBorder(BorderFactory.createTitledBorder(platformResourceBundle
				.getString("DIALOG.INFORMATION_OVERVIEW.PROGRESS")));
		StatusPanel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

		TargetDeviceLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		TargetDeviceLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		TargetDeviceLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

		RetrieveStatusProgressBar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		RetrieveStatusProgressBar.setStringPainted(true);

		javax.swing.GroupLayout StatusPanelLayout = new javax.swing.GroupLayout(StatusPanel);
		StatusPanel.setLayout(StatusPanelLayout);
		StatusPanelLayout.setHorizontalGroup(StatusPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				StatusPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(TargetDeviceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 140,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(RetrieveStatusProgressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 690,
								Short.MAX_VALUE).addContainerGap()));
		StatusPanelLayout.setVerticalGroup(StatusPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						StatusPanelLayout
								.createSequentialGroup()
								.addGroup(
										StatusPanelLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(RetrieveStatusProgressBar,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(TargetDeviceLabel, javax.swing.GroupLayout.PREFERRED_SIZE,
														21, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addGap(0, 0, Short.MAX_VALUE)));

		StatusPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {
				RetrieveStatusProgressBar, TargetDeviceLabel });

		CloseButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		CloseButton.setText("Close");
		CloseButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				CloseButtonActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout jPanel_ProgressLayout = new javax.swing.GroupLayout(jPanel_Progress);
		jPanel_Progress.setLayout(jPanel_ProgressLayout);
		jPanel_ProgressLayout.setHorizontalGroup(jPanel_ProgressLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						jPanel_ProgressLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										jPanel_ProgressLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(StatusPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGroup(
														javax.swing.GroupLayout.Alignment.TRAILING,
														jPanel_ProgressLayout
																.createSequentialGroup()
																.addGap(0, 0, Short.MAX_VALUE)
																.addComponent(CloseButton,
																		javax.swing.GroupLayout.PREFERRED_SIZE, 120,
																		javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));
		jPanel_ProgressLayout.setVerticalGroup(jPanel_ProgressLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						jPanel_ProgressLayout
								.createSequentialGroup()
								.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(StatusPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(CloseButton).addGap(8, 8, 8)));

		DeviceScrollPane.setBorder(null);
		DeviceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		DeviceScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		DataScrollPane.setBorder(null);
		DataScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		javax.swing.GroupLayout jPanel_MainLayout = new javax.swing.GroupLayout(jPanel_Main);
		jPanel_Main.setLayout(jPanel_MainLayout);
		jPanel_MainLayout.setHorizontalGroup(jPanel_MainLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel_MainLayout
						.createSequentialGroup()
						.addComponent(DeviceScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 280,
								javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)
						.addComponent(DataScrollPane)));
		jPanel_MainLayout.setVerticalGroup(jPanel_MainLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				jPanel_MainLayout
						.createSequentialGroup()
						.addGap(0, 0, 0)
						.addGroup(
								jPanel_MainLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(DataScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 461,
												Short.MAX_VALUE).addComponent(DeviceScrollPane))));

		jMenu_File.setText("File");
		jMenu_File.setFont(new java.awt.Font("Dialog", 0, 12));

		jMenuItem_Export.setFont(new java.awt.Font("Dialog", 0, 12));
		jMenuItem_Export.setText("Export");
		jMenuItem_Export.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuItem_ExportActionPerformed(evt);
			}
		});
		jMenu_File.add(jMenuItem_Export);

		jMenu_File.add(jSeparator2);

		jMenuItem_Exit.setFont(new java.awt.Font("Dialog", 0, 12));
		jMenuItem_Exit.setText("Exit");
		jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {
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
		jMenuItem_Copy.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jMenuItem_CopyActionPerformed(evt);
			}
		});
		jMenu_Edit.add(jMenuItem_Copy);

		jMenuBar1.add(jMenu_Edit);

		jMenu_View.setText("View");
		jMenu_View.setFont(new java.awt.Font("Dialog", 0, 12));

		jRadioButtonMenuItem_IPAndMAC.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonMenuItem_IPAndMAC.setText("IP + MAC");
		jRadioButtonMenuItem_IPAndMAC.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioButtonMenuItem_IPAndMACItemStateChanged(evt);
			}
		});
		jMenu_View.add(jRadioButtonMenuItem_IPAndMAC);

		jRadioButtonMenuItem_IPAndModel.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonMenuItem_IPAndModel.setText("IP + Model");
		jRadioButtonMenuItem_IPAndModel.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioButtonMenuItem_IPAndModelItemStateChanged(evt);
			}
		});
		jMenu_View.add(jRadioButtonMenuItem_IPAndModel);

		jRadioButtonMenuItem_IPAndName.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonMenuItem_IPAndName.setText("IP + Name");
		jRadioButtonMenuItem_IPAndName.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioButtonMenuItem_IPAndNameItemStateChanged(evt);
			}
		});
		jMenu_View.add(jRadioButtonMenuItem_IPAndName);

		jRadioButtonMenuItem_IPAndLocation.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonMenuItem_IPAndLocation.setText("IP + Location");
		jRadioButtonMenuItem_IPAndLocation.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioButtonMenuItem_IPAndLocationItemStateChanged(evt);
			}
		});
		jMenu_View.add(jRadioButtonMenuItem_IPAndLocation);

		jRadioButtonMenuItem_IPAndSerial.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButtonMenuItem_IPAndSerial.setText("IP + Serial");
		jRadioButtonMenuItem_IPAndSerial.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				jRadioButtonMenuItem_IPAndSerialItemStateChanged(evt);
			}
		});
		jMenu_View.add(jRadioButtonMenuItem_IPAndSerial);

		jMenuBar1.add(jMenu_View);

		setJMenuBar(jMenuBar1);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(TopPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.addComponent(jPanel_Progress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
				.addComponent(jPanel_Main, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(TopPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, 0)
						.addComponent(jPanel_Main, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGap(0, 0, 0)
						.addComponent(jPanel_Progress, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));

		pack();
	}

	private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt) {
		this.dispose();
	}

	/**
	 * The radio items are not in a ButtonGroup, so each handler clears the others itself. The
	 * DESELECTED events that this fires are ignored by the state check. The choice is stored so
	 * the next initialize() restores it.
	 */
	private void jRadioButtonMenuItem_IPAndMACItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jRadioButtonMenuItem_IPAndModel.setSelected(false);
			jRadioButtonMenuItem_IPAndName.setSelected(false);
			jRadioButtonMenuItem_IPAndLocation.setSelected(false);
			jRadioButtonMenuItem_IPAndSerial.setSelected(false);

			initializeSelectedDeviceTableModel(TABLE_DISPLAY_MAC);
			prefs.putInt("DisplayTendency", TABLE_DISPLAY_MAC);

		}
	}

	private void jRadioButtonMenuItem_IPAndModelItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jRadioButtonMenuItem_IPAndMAC.setSelected(false);
			jRadioButtonMenuItem_IPAndName.setSelected(false);
			jRadioButtonMenuItem_IPAndLocation.setSelected(false);
			jRadioButtonMenuItem_IPAndSerial.setSelected(false);

			initializeSelectedDeviceTableModel(TABLE_DISPLAY_MODEL);
			prefs.putInt("DisplayTendency", TABLE_DISPLAY_MODEL);
		}
	}

	private void jRadioButtonMenuItem_IPAndNameItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jRadioButtonMenuItem_IPAndMAC.setSelected(false);
			jRadioButtonMenuItem_IPAndModel.setSelected(false);
			jRadioButtonMenuItem_IPAndLocation.setSelected(false);
			jRadioButtonMenuItem_IPAndSerial.setSelected(false);

			initializeSelectedDeviceTableModel(TABLE_DISPLAY_NAME);
			prefs.putInt("DisplayTendency", TABLE_DISPLAY_NAME);
		}
	}

	private void jRadioButtonMenuItem_IPAndLocationItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jRadioButtonMenuItem_IPAndMAC.setSelected(false);
			jRadioButtonMenuItem_IPAndModel.setSelected(false);
			jRadioButtonMenuItem_IPAndName.setSelected(false);
			jRadioButtonMenuItem_IPAndSerial.setSelected(false);

			initializeSelectedDeviceTableModel(TABLE_DISPLAY_LOCATION);
			prefs.putInt("DisplayTendency", TABLE_DISPLAY_LOCATION);
		}
	}

	private void jRadioButtonMenuItem_IPAndSerialItemStateChanged(java.awt.event.ItemEvent evt) {
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			jRadioButtonMenuItem_IPAndMAC.setSelected(false);
			jRadioButtonMenuItem_IPAndModel.setSelected(false);
			jRadioButtonMenuItem_IPAndName.setSelected(false);
			jRadioButtonMenuItem_IPAndLocation.setSelected(false);
			initializeSelectedDeviceTableModel(TABLE_DISPLAY_SERIAL);
			prefs.putInt("DisplayTendency", TABLE_DISPLAY_SERIAL);
		}
	}

	private void jMenuItem_ExportActionPerformed(java.awt.event.ActionEvent evt) {
		// A return of 1 shows success, and -1 shows failure. Any other value shows nothing.
		int ret = JTableCopyAndExport.export_Info_and_Device_Table(this, devTable, infoTable);
		if (ret == 1) {
			JOptionPane.showMessageDialog(this,
					platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.EXPORTSUCCESS"),
					platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
		} else if (ret == -1) {
			JOptionPane.showMessageDialog(this,
					platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.EXPORTFAIL"),
					platformResourceBundle.getString("DIALOG.INFORMATION_OVERVIEW.ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void jMenuItem_CopyActionPerformed(java.awt.event.ActionEvent evt) {
		JTableCopyAndExport.copy_Info_and_Device_Table(false, devTable, infoTable);
	}

	private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {

		this.dispose();
	}

	// Form components
	private javax.swing.JButton CloseButton;
	private javax.swing.JScrollPane DataScrollPane;
	private javax.swing.JScrollPane DeviceScrollPane;
	private javax.swing.JProgressBar RetrieveStatusProgressBar;
	private javax.swing.JPanel StatusPanel;
	private javax.swing.JLabel TargetDeviceLabel;
	private javax.swing.JPanel TopPanel;
	private javax.swing.JMenuBar jMenuBar1;
	private javax.swing.JMenuItem jMenuItem_Copy;
	private javax.swing.JMenuItem jMenuItem_Exit;
	private javax.swing.JMenuItem jMenuItem_Export;
	private javax.swing.JMenu jMenu_Edit;
	private javax.swing.JMenu jMenu_File;
	private javax.swing.JMenu jMenu_View;
	private javax.swing.JPanel jPanel_Main;
	private javax.swing.JPanel jPanel_Progress;
	private javax.swing.JRadioButtonMenuItem jRadioButtonMenuItem_IPAndLocation;
	private javax.swing.JRadioButtonMenuItem jRadioButtonMenuItem_IPAndMAC;
	private javax.swing.JRadioButtonMenuItem jRadioButtonMenuItem_IPAndModel;
	private javax.swing.JRadioButtonMenuItem jRadioButtonMenuItem_IPAndName;
	private javax.swing.JRadioButtonMenuItem jRadioButtonMenuItem_IPAndSerial;
	private javax.swing.JPopupMenu.Separator jSeparator2;
}
