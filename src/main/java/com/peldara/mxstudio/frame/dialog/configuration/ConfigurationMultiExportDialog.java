package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Exports the configuration of several devices into one folder. Each device's file is named by
 * the chosen rule ($IP, $MAC, ... as in the multiple import panel) plus ".ini"; the exports run
 * through ExecuteProgressDialog, one row per device.
 */
public class ConfigurationMultiExportDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{
	/**
	 * Passed to config_export as its timeout argument, as for the multiple import.
	 */
	private static final int CONFIG_EXPORT_TIMEOUT = 150;

	private static String FolderPath = "";

	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private Vector<MXSTUDIO_DEVICE> devVector = null;

	public ConfigurationMultiExportDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.TITLE"));
	}

	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devices)
	{
		devVector = devices;
	}

	private void initComponents()
	{
		FolderLabel = new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.MULTI.FOLDER"));
		FolderTextField = new JTextField(30);
		BrowseButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.BROWSE"));
		FilenameLabel = new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.MULTI.MAPPINGBY"));
		FilenameComboBox = new JComboBox<String>(new String[] { "$IP", "$MAC", "$Name", "$Location", "$Serial", "$Model" });
		ExportButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.EXPORT"));
		CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.CANCEL"));

		BrowseButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				BrowseButtonActionPerformed();
			}
		});
		ExportButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ExportButtonActionPerformed();
			}
		});
		CancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JPanel folderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		folderPanel.add(FolderLabel);
		folderPanel.add(FolderTextField);
		folderPanel.add(BrowseButton);
		JPanel filenamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		filenamePanel.add(FilenameLabel);
		filenamePanel.add(FilenameComboBox);
		filenamePanel.add(new JLabel(".ini"));
		JPanel topPanel = new JPanel(new GridLayout(2, 1));
		topPanel.add(folderPanel);
		topPanel.add(filenamePanel);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(ExportButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(topPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private void BrowseButtonActionPerformed()
	{
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fc.setCurrentDirectory(new File(FolderPath));
		if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			FolderPath = fc.getSelectedFile().getParent();
			FolderTextField.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	private void ExportButtonActionPerformed()
	{
		if (FolderTextField.getText().isEmpty())
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.FILEMISS"), mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (devVector == null)
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.NODEVICEINFO"), mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
		execProgressDialog.setExecutionTargetDevices(devVector);
		execProgressDialog.setExecuteOperator(this);
		execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.TITLE"));
		execProgressDialog.SetClosingDialogHint(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.IMPORTFINISH"));
		execProgressDialog.setLocationRelativeTo(null);
		if (execProgressDialog.exec())
		{
			setVisible(false);
			execProgressDialog.setVisible(true);
		}
		dispose();
	}

	/**
	 * The file name of a device by the chosen rule, e.g. "10.0.0.5.ini" for $IP.
	 */
	String getFileNameOfDevice(MXSTUDIO_DEVICE dev)
	{
		String data;
		switch ((String) FilenameComboBox.getSelectedItem())
		{
			case "$MAC":
				data = dev.mac;
				break;
			case "$Name":
				data = dev.name;
				break;
			case "$Location":
				data = dev.location;
				break;
			case "$Serial":
				data = dev.serial;
				break;
			case "$Model":
				data = dev.model;
				break;
			default:
				data = dev.ip;
				break;
		}
		return data + ".ini";
	}

	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE execprogress)
	{
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
		if (cmdHandler == null)
			return -1;

		execprogress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.TITLE"));
		String filePath = new File(FolderTextField.getText(), getFileNameOfDevice(dev)).getPath();
		int ret = cmdHandler.config_export(dev.ip, dev.mac, dev.username, dev.getPassword(), filePath, CONFIG_EXPORT_TIMEOUT);
		if (ret == 1)
		{
			execprogress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.IMPORTFINISH"));
			return 0;
		}
		execprogress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.EXPORTFAIL"));
		return (ret == -2) ? 3 : -1;
	}

	private JButton BrowseButton;
	private JButton CancelButton;
	private JButton ExportButton;
	JComboBox<String> FilenameComboBox;
	private JLabel FilenameLabel;
	private JLabel FolderLabel;
	JTextField FolderTextField;
}
