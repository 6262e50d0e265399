package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Copies the configuration of one source device to other devices of the same model, in two
 * steps: the target devices are chosen on ConfigurationCopyDeviceSelectionPanel, then
 * ConfigurationCopyIPReconfigurationPanel may assign them new IP addresses. Copy exports the
 * source's configuration once and imports it into every target through ExecuteProgressDialog.
 */
public class ConfigurationCopyDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{
	/**
	 * The file the source configuration is exported to (see doExportConfig).
	 */
	private static final String TMP_CONFIG_FILE = "tmp.ini";

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	/** The device whose configuration is copied; the IP page reads its command handler. */
	MXSTUDIO_DEVICE source = null;

	private ConfigurationCopyDeviceSelectionPanel selectionPanel = null;
	private ConfigurationCopyIPReconfigurationPanel ipPanel = null;
	private ConfigurationCopyPanel currentPanel = null;
	private Vector<MXSTUDIO_DEVICE> targets = null;

	public ConfigurationCopyDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.TITLE"));
	}

	/**
	 * Shows the first page, listing the devices of devlist that can receive source's configuration.
	 */
	public void setSelectedDevice(MXSTUDIO_DEVICE source, Vector<MXSTUDIO_DEVICE> devlist)
	{
		this.source = source;
		setTitle(mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.TITLE") + " - " + source.ip);
		selectionPanel = new ConfigurationCopyDeviceSelectionPanel(source, devlist);
		showPanel(selectionPanel);
	}

	private void showPanel(ConfigurationCopyPanel panel)
	{
		if (currentPanel != null)
			getContentPane().remove(currentPanel);
		currentPanel = panel;
		getContentPane().add(panel, BorderLayout.CENTER);
		boolean firstPage = (panel == selectionPanel);
		jbuttonBack.setEnabled(!firstPage);
		jbuttonNext.setEnabled(true);
		jbuttonNext.setText(mainFrameResourceBundle.getString(firstPage ? "DIALOG.COPYCONFIGURATION.NEXT" : "DIALOG.COPYCONFIGURATION.COPY"));
		pack();
		repaint();
	}

	private void initComponents()
	{
		jbuttonBack = new JButton(mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.BACK"));
		jbuttonNext = new JButton(mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.NEXT"));
		jbuttonCancel = new JButton(mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.CANCEL"));
		jbuttonBack.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showPanel(selectionPanel);
			}
		});
		jbuttonNext.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jbuttonNextActionPerformed();
			}
		});
		jbuttonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(jbuttonBack);
		buttonPanel.add(jbuttonNext);
		buttonPanel.add(jbuttonCancel);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private void jbuttonNextActionPerformed()
	{
		if (currentPanel == selectionPanel)
		{
			// The selection panel reuses its result vector, so the targets are copied.
			targets = new Vector<MXSTUDIO_DEVICE>(selectionPanel.getSelectedDevices());
			if (targets.isEmpty())
			{
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.NOTARGET"));
				return;
			}
			ipPanel = new ConfigurationCopyIPReconfigurationPanel(this);
			ipPanel.setDeviceTable(targets);
			showPanel(ipPanel);
			return;
		}

		// Copy: export the source configuration once, then import it into every target.
		if (!ipPanel.doExportConfig(source))
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.EXPORTFAIL"));
			return;
		}
		ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
		execProgressDialog.setExecutionTargetDevices(ipPanel.getSelectedDevices());
		execProgressDialog.setExecuteOperator(this);
		execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.TITLE"));
		execProgressDialog.setLocationRelativeTo(null);
		if (execProgressDialog.exec())
		{
			setVisible(false);
			execProgressDialog.setVisible(true);
		}
		ipPanel.deleteTmpConfig();
		dispose();
	}

	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
	{
		exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.TITLE"));
		if (ipPanel.doConfiguration(dev, TMP_CONFIG_FILE, dev))
		{
			exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.FINISH"));
			return 0;
		}
		exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.FAIL"));
		return -1;
	}

	private JButton jbuttonBack;
	private JButton jbuttonCancel;
	JButton jbuttonNext;
}
