/*
 * Lets the user copy a configuration file onto a list of target devices, optionally giving each
 * target a new IP address. setDeviceTable fills a read-only table of targets and decides whether
 * the new-IP checkbox may be used. Ticking the box reveals a hidden first column, and Generate
 * fills it with addresses counted up from a start address, storing each under the device's MAC in
 * ipTable. doConfiguration builds a per-device file through getCopyList, imports it with send,
 * deletes it, and then applies the chosen IP through afterCopy.
 */
package com.peldara.mxstudio.frame.dialog.configuration;

import com.jidesoft.field.IPTextField;
import com.peldara.mxstudio.platform.configure.copy.MXSTUDIO_CONFIG_COPY;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.IPLongTool;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ConfigurationCopyIPReconfigurationPanel extends ConfigurationCopyPanel {

	public static ConfigurationCopyIPReconfigurationPanel _instance=null;

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private static final String TABLE_COLUMN_ASSIGNNEWIP = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.ASSIGNIP");

	private static final String TABLE_COLUMN_MACADDR = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.MACADDR");

	private static final String TABLE_COLUMN_MODEL = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.MODEL");

	private static final String TABLE_COLUMN_SERIAL = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.SERIAL");

	private static final String TABLE_COLUMN_IP = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.IP");

	private static final String TABLE_COLUMN_NAME = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.NAME");

	private static final String TABLE_COLUMN_LOCATION = mainFrameResourceBundle
			.getString("DIALOG.COPYCONFIGURATION.LOCATION");


	/**
	 * Targets from the last setDeviceTable call. DeviceTableModel adds one row per entry in this
	 * order, so row index equals list index.
	 */
	Vector<MXSTUDIO_DEVICE> devlist = new Vector<MXSTUDIO_DEVICE>();
	Vector<String> iplist = new Vector<String>();
	/**
	 * Maps a MAC (table column 1) to its generated IP. Every Generate replaces it with a fresh
	 * table, so getCopyList and doConfiguration see only the latest run.
	 */
	Hashtable<String,String> ipTable = new Hashtable<String,String>();
	/**
	 * Owning dialog. Generate and the checkbox toggle its jbuttonNext, and in setDeviceTable its
	 * source device decides whether new IPs may be assigned at all.
	 */
	ConfigurationCopyDialog parent = null;
	/**
	 * The model's column 0 (new IP) as a view column. setDeviceTable takes it out of the view, and
	 * ticking the checkbox puts it back at the front; its data stays in the model throughout.
	 */
	TableColumn tc = null;

	/**
	 * Number of rows that generateStaticAssignedIP fills; setDeviceTable sets it to the list size.
	 */
	private int devCount = 0;

	/**
	 * Exclusive upper bound for the increment. Integer.parseInt already fails on larger numbers,
	 * so the only value this bound itself rejects is Integer.MAX_VALUE.
	 */
	private final static int INCREMENT_CONTRAINT = Integer.MAX_VALUE;

	/**
	 * True only after a successful Generate while the checkbox is ticked. Unticking the box and
	 * setDeviceTable both reset it.
	 */
	private boolean isIPGenerated = false; 

	/** Creates new form ConfigurationCopyIPReconfigurationPanel */
	public ConfigurationCopyIPReconfigurationPanel(ConfigurationCopyDialog parent) {
		super();
		initComponents();
		// Selection is off because getSelectedDevices returns every listed device, not a chosen
		// subset.
		this.deviceTable.setRowSelectionAllowed(false);
		this.jChkBoxNewIP.setText(mainFrameResourceBundle
				.getString("DIALOG.COPYCONFIGURATION.ASSIGNIPLABEL"));
		this.StartIPLabel.setText(mainFrameResourceBundle
				.getString("DIALOG.COPYCONFIGURATION.STARTIPADDR"));
		this.IncreamentLabel.setText(mainFrameResourceBundle
				.getString("DIALOG.COPYCONFIGURATION.INCREMENT"));
		this.GenerateButton.setText(mainFrameResourceBundle
				.getString("DIALOG.COPYCONFIGURATION.GENERATE"));
		this.isIPGenerated = false;
		this.parent =  parent;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		this.jScrollPane1 = new JScrollPane();
		this.deviceTable = new JTable();
		this.jPanel2 = new JPanel();
		this.IncreamentLabel = new JLabel();
		this.IncrementTextField = new JTextField();
		this.StartIPLabel = new JLabel();
		this.GenerateButton = new JButton();
		this.StartIPTextField2 = new IPTextField();
		this.jChkBoxNewIP = new JCheckBox();

		this.setPreferredSize(new Dimension(729, 538));

		this.deviceTable.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		// Placeholder model only; initDeviceTable replaces it with a DeviceTableModel.
		this.deviceTable.setModel(new DefaultTableModel(new Object[][] {
				{ null, null, null, null }, { null, null, null, null },
				{ null, null, null, null }, { null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		this.jScrollPane1.setViewportView(this.deviceTable);

		this.jPanel2.setBorder(BorderFactory.createEtchedBorder());

		this.IncreamentLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		this.IncreamentLabel.setText("Increment");

		this.IncrementTextField.setText("1");
		this.IncrementTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				ConfigurationCopyIPReconfigurationPanel.this
						.IncrementTextFieldKeyReleased(evt);
			}
		});

		this.StartIPLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		this.StartIPLabel.setText("Started IP Address");

		this.GenerateButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		this.GenerateButton.setText("Generate");
		// Stays disabled until StartIPTextField2StateChanged sees all four address segments filled
		// in.
		this.GenerateButton.setEnabled(false);
		this.GenerateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ConfigurationCopyIPReconfigurationPanel.this
						.GenerateButtonActionPerformed(evt);
			}
		});

		this.StartIPTextField2.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				ConfigurationCopyIPReconfigurationPanel.this
						.StartIPTextField2StateChanged(evt);
			}
		});

		this.jChkBoxNewIP.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		this.jChkBoxNewIP.setText("Assign New IP");
		this.jChkBoxNewIP.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ConfigurationCopyIPReconfigurationPanel.this
						.jChkBoxNewIPActionPerformed(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
		this.jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(this.jChkBoxNewIP)
										.addGap(18, 18, 18)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.StartIPTextField2,
																GroupLayout.PREFERRED_SIZE,
																180,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.StartIPLabel))
										.addGap(18, 18, 18)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.IncreamentLabel)
														.addGroup(
																jPanel2Layout
																		.createSequentialGroup()
																		.addComponent(
																				this.IncrementTextField,
																				GroupLayout.PREFERRED_SIZE,
																				70,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(18,
																				18,
																				18)
																		.addComponent(
																				this.GenerateButton)))
										.addContainerGap(227, Short.MAX_VALUE)));  
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.StartIPLabel)
														.addComponent(
																this.IncreamentLabel))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.StartIPTextField2,
																GroupLayout.PREFERRED_SIZE,
																25,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.IncrementTextField,
																GroupLayout.PREFERRED_SIZE,
																25,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.GenerateButton,
																GroupLayout.PREFERRED_SIZE,
																25,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.jChkBoxNewIP))
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 729,
						Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(this.jPanel2,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(this.jScrollPane1,
										GroupLayout.DEFAULT_SIZE, 459,
										Short.MAX_VALUE)));
	}
	// </editor-fold>

	private void StartIPTextField2StateChanged(ChangeEvent evt) {
		boolean enable = true;
		// Generate is enabled only when no segment is null or empty. If getRawText itself returns
		// null, the loop is skipped and the button is enabled.
		String[] rawText = this.StartIPTextField2.getRawText();
		if (rawText != null) {
			for (int index = 0; index < rawText.length; index++) {
				if (rawText[index] == null || rawText[index].isEmpty()) {
					enable = false;
					break;
				}
			}
		}

		this.GenerateButton.setEnabled(enable);
	}

	private void IncrementTextFieldKeyReleased(KeyEvent evt) {
		String input = this.IncrementTextField.getText();

		try {
			int number = Integer.parseInt(input);
			// Any text that is not a whole number from 0 up to Integer.MAX_VALUE - 1 is reset to
			// 1: "-3", "abc" and an empty field all become "1". An increment of 0 is accepted,
			// which gives every device the same address.
			if (number < 0 || number >= INCREMENT_CONTRAINT) {
				this.IncrementTextField.setText("1");
			}
		} catch (Exception e) {
			this.IncrementTextField.setText("1");
		}
	}

	private void GenerateButtonActionPerformed(ActionEvent evt) {
		// Generating has no effect while the new-IP option is off.
		if (!this.jChkBoxNewIP.isSelected())
			return;
		boolean generated = this.generateStaticAssignedIP();
		// Set only when generation succeeded; jChkBoxNewIPActionPerformed reads this flag.
		this.isIPGenerated = generated;
		this.parent.jbuttonNext.setEnabled(generated);
	}

	private void jChkBoxNewIPActionPerformed(ActionEvent evt) {
		// Ticking the box blocks Next until Generate succeeds and enables the address inputs.
		// Ticking it when an IP was already generated changes nothing.
		if (this.jChkBoxNewIP.isSelected() && !this.isIPGenerated) {
			this.parent.jbuttonNext.setEnabled(false);
			this.StartIPLabel.setEnabled(true);
			this.StartIPTextField2.setEnabled(true);
			this.IncrementTextField.setEnabled(true);
			// addColumn appends the column at view index 6, behind the six visible columns, and
			// moveColumn brings it to the front. Only the view changes, so the code still writes
			// into model column 0.
			this.deviceTable.getColumnModel().addColumn(this.tc);
			this.deviceTable.getColumnModel().moveColumn(6, 0);
		} else if (!this.jChkBoxNewIP.isSelected()) {
			// Unticking discards the generated state and lets Next proceed using the devices'
			// current IPs.
			this.isIPGenerated = false;
			this.parent.jbuttonNext.setEnabled(true);
			this.StartIPLabel.setEnabled(false);
			this.StartIPTextField2.setEnabled(false);
			this.IncrementTextField.setEnabled(false);
			this.deviceTable.getColumnModel().removeColumn(this.tc);
		}
	}

	private boolean generateStaticAssignedIP() {
		// Starts from an empty map so that MACs from an earlier run or device list cannot supply
		// stale addresses.
		ipTable = new Hashtable<String,String>();
		
		boolean InvalidIncrementNumber = false;
		String Increment =  this.IncrementTextField.getText();
		int IncrementNumber = 1;
		
		try{
			IncrementNumber = Integer.parseInt(Increment);
			// Repeats the key-listener check here because the field may be read without a key
			// having been released.
			if(IncrementNumber < 0 || IncrementNumber >= INCREMENT_CONTRAINT) 
				InvalidIncrementNumber = true;
		}
		catch(Exception e){
			InvalidIncrementNumber = true;
		}
		
		if(InvalidIncrementNumber)
			return false;
		String[] startIPText = this.StartIPTextField2.getRawText();

		if (startIPText != null) {
			DeviceTableModel model = (DeviceTableModel) this.deviceTable.getModel();
			long startIPLong = 0;

			try {
				// A start address that IPLongTool cannot convert makes the run fail quietly, with
				// no dialog.
				startIPLong = IPLongTool.ipToLong(startIPText);
			}
			catch(Exception e) {
				return false;
			}

			// The address advances as a long by the increment on each row. With increment 2 and
			// three devices, rows 0, 1 and 2 receive start, start+2 and start+4.
			for (int count = 0; count < this.devCount; count++){
				String IPString=IPLongTool.longToIP(startIPLong);
				// When longToIP returns null, the run stops with a message. Rows filled and MACs
				// stored before that point are kept.
				if(IPString==null) {
					JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INVALIDINCREMENTNUMBER"),
							mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
					return false;
				}
				model.setValueAt(IPString, count,0); 
				// The key is the MAC read back from column 1 of the same row, which is the lookup
				// key used later by getCopyList and doConfiguration.
				this.ipTable.put(model.getValueAt(count, 1).toString(), IPString);
				startIPLong += IncrementNumber;
			}

			this.deviceTable.setModel(model);
			return true;
		}

		return false;
	}

	@Override
	public Vector<MXSTUDIO_DEVICE> getSelectedDevices() {
		return this.devlist;
	}

	private void initDeviceTable(){
		// The table's rows live in its model, which the next line replaces, so old rows disappear
		// with it.
		this.deviceTable.removeAll();
		this.deviceTable.setModel(new DeviceTableModel());
		// Must run right after the model is installed, while the column model still holds every
		// model column with column 0 at the front.
		tc = this.deviceTable.getColumnModel().getColumn(0);
		this.deviceTable.getTableHeader().setFont(new Font("Dialog",Font.PLAIN,12));

	}

	public boolean doExportConfig(MXSTUDIO_DEVICE dev){
		// A return value of 1 counts as success; the configuration is written to tmp.ini in the
		// working directory.
		if (dev.getCommandHandler().config_export(dev.ip, dev.mac,dev.username,dev.getPassword(),"tmp.ini", 150) == 1) {
			// A device whose configuration cannot be modified disables and clears the new-IP
			// option.
			if (!dev.getCommandHandler().isDeviceConfigModifiable(dev))  {
				this.jChkBoxNewIP.setEnabled(false);
				this.jChkBoxNewIP.setSelected(false);
			}
			return true;
		}
		else{
			return false;
		}
	}

	public boolean doConfiguration(MXSTUDIO_DEVICE target, String filePath, MXSTUDIO_DEVICE dev) {
		// Builds the import list for target, while dev supplies the MAC and IP used after the
		// copy. A null list means preparation failed and nothing is sent.
		Vector<TargetFilePath> targetFilePath = getCopyList(target, filePath);
		if (targetFilePath == null) {
			return false;
		}

		if (send(targetFilePath))  {
			try {
				// Files are removed only after every import has succeeded. If send fails, they are
				// left on disk.
				for (TargetFilePath path:targetFilePath) {
					File f = new File(path.path);
					f.delete();
				}
			}
			catch (Exception e){
				// By this point the import has already succeeded, so true is returned, but
				// afterCopy is skipped.
				System.out.println("Delete fail");
				return true;
			}

			String ip = dev.ip;
			if (this.jChkBoxNewIP.isSelected()) {
				// Looks up the generated address by MAC and falls back to the device's current IP
				// when the MAC has no entry.
				ip = this.ipTable.get(dev.mac);

				if(ip == null)
					ip = dev.ip; // if assign new IP for some reasons, we fail to get ip from ipTable. 
			}
			MXSTUDIO_CONFIG_COPY cc = dev.getCommandHandler();
			// afterCopy runs only for modifiable devices; for the others the copied file is the
			// whole job.
			if (cc.isDeviceConfigModifiable(dev))
				cc.afterCopy(dev, ip);
			return true;
		}
		return false;
	}

	private Vector<TargetFilePath> getCopyList(MXSTUDIO_DEVICE d, String filePath)  {
		Vector <TargetFilePath> targetFilePath = new Vector<TargetFilePath>();
		String fp = null;

		String ip=d.ip;
		// Without new IPs, a non-modifiable device gets the configuration copied as-is to
		// "<mac>.ini" in the working directory. A modifiable one gets a file produced by
		// beforeCopy using its current IP.
		if(!this.jChkBoxNewIP.isSelected()) {
			try {
				MXSTUDIO_CONFIG_COPY cc = d.getCommandHandler();			
				if (!cc.isDeviceConfigModifiable(d)) {
					Files.copy(Paths.get(filePath), Paths.get(d.mac + ".ini"), StandardCopyOption.REPLACE_EXISTING);
					targetFilePath.add(new TargetFilePath(d, d.mac + ".ini"));
					return targetFilePath;
				}
				String[] file_out = new String[1];

				// beforeCopy reports the file it wrote through file_out[0], and only a return
				// value of 1 counts as success.
				if(cc.beforeCopy(d,d.ip,file_out,filePath)==1) {
					targetFilePath.add(new TargetFilePath(d,file_out[0]));
					return targetFilePath;
				}
				return null;
			}
			catch (IOException ex) {
				return null;
			}
			catch (ClassCastException ex) {
				return null;
			}
		}		
		else {
			// With new IPs, the generated address is passed to beforeCopy, or the current IP when
			// the MAC is not in ipTable.
			ip = this.ipTable.get(d.mac);
			if(ip == null) ip = d.ip;
			// instanceof also rejects a null handler. Non-modifiable devices are refused here
			// instead of being copied as-is.
			if (!(d.getCommandHandler() instanceof MXSTUDIO_CONFIG_COPY) )
				return null;
			String[] file_out = new String[1];
			MXSTUDIO_CONFIG_COPY cc=d.getCommandHandler();

			if (!cc.isDeviceConfigModifiable(d)) {
				return null;
			}
			if(cc.beforeCopy(d,ip,file_out,filePath)!=1) {
				return null;
			}

			targetFilePath.add(new TargetFilePath(d,file_out[0]));
			return targetFilePath;
		}
	}

	private boolean send(Vector<TargetFilePath>targetFilePath) {
		for(TargetFilePath path:targetFilePath) {
			// Imports files in order using each device's stored credentials and stops at the first
			// result other than 1.
			if( path.dev.getCommandHandler().config_import(path.dev.ip, path.dev.mac,path.dev.username,path.dev.getPassword(),path.path, 150)!=1) return false;
		}

		return true;
	}

	public boolean deleteTmpConfig() {
		File f = new File("tmp.ini");
		// Returns false when tmp.ini does not exist or cannot be removed.
		if(f.delete()) {
			return true;
		}
		else return false;
	}

	@Override
	void setDeviceTable(Vector<MXSTUDIO_DEVICE> devlist) {
		this.devlist = devlist;
		initDeviceTable();
		// Restores the panel to its initial state for each new device list: option off, address
		// inputs disabled, start IP blank, increment 1.
		this.jChkBoxNewIP.setSelected(false);
		this.jChkBoxNewIP.setEnabled(true);
		this.StartIPTextField2.setRawText(new String[]{"","","",""});
		this.IncrementTextField.setText("1");
		this.IncrementTextField.setEnabled(false);
		this.StartIPTextField2.setEnabled(false);
		this.StartIPLabel.setEnabled(false);
		// Hides the new-IP column until the checkbox is ticked.
		this.deviceTable.getColumnModel().removeColumn(tc);
		this.isIPGenerated = false;
		// Replaces the count that the DeviceTableModel constructor accumulated during
		// initDeviceTable.
		this.devCount = devlist.size();
		// The option is usable only if the source and every target are modifiable and every
		// target's handler is a MXSTUDIO_CONFIG_COPY. Any single failing device disables it.
		if (!this.parent.source.getCommandHandler().isDeviceConfigModifiable(this.parent.source)) {
			this.jChkBoxNewIP.setEnabled(false);
		}
		else {
			MXSTUDIO_CONFIG_COPY cc = null;
			for (MXSTUDIO_DEVICE d:devlist) {
				if (!(d.getCommandHandler() instanceof MXSTUDIO_CONFIG_COPY) ) {
					this.jChkBoxNewIP.setEnabled(false);
				}
				else {
					cc = d.getCommandHandler();
					if (!cc.isDeviceConfigModifiable(d)) {
						this.jChkBoxNewIP.setEnabled(false);
					}
				}
			}
		}
	}

	@Override
	public JTable getDeviceTable() {
		return this.deviceTable;
	}

	// Variables declaration
	private JButton GenerateButton;
	private JLabel IncreamentLabel;
	private JTextField IncrementTextField;
	private JLabel StartIPLabel;
	private IPTextField StartIPTextField2;
	private JTable deviceTable;
	private JCheckBox jChkBoxNewIP;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;

	// End of variables declaration

	@SuppressWarnings("serial")
	private class DeviceTableModel extends DefaultTableModel {
		/**
		 * The column order fixes the indexes used elsewhere: 0 holds the new IP, 1 the MAC used as
		 * the ipTable key.
		 */
		public DeviceTableModel() {
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_ASSIGNNEWIP);
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_MACADDR);
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_MODEL);
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_SERIAL);
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_IP);
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_NAME);
			addColumn(ConfigurationCopyIPReconfigurationPanel.TABLE_COLUMN_LOCATION);
			for (MXSTUDIO_DEVICE d:ConfigurationCopyIPReconfigurationPanel.this.devlist) {
				// Column 0 starts empty and is filled only by generateStaticAssignedIP.
				addRow(new Object[] { "",d.mac,d.model,d.serial,d.ip,d.name,d.location});
				ConfigurationCopyIPReconfigurationPanel.this.devCount++;
			}
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	}

	/**
	 * Pairs a device with the file to import into it; doConfiguration deletes the file once send
	 * succeeds.
	 */
	private class TargetFilePath {
		public MXSTUDIO_DEVICE dev;
		public String path;

		public TargetFilePath(MXSTUDIO_DEVICE dev,String path) {
			this.dev = dev;
			this.path = path;
		}
	}

}
