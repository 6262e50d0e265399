package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Imports configuration files into several devices at once. The devices, the folder and the
 * file-to-device mapping are handled by the import panel (MultipleModelConfigImportPanel); Import
 * runs its onImport, which closes this dialog when the import has started.
 */
public class ConfigurationMultiImportDialog extends javax.swing.JDialog
{
	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private ConfigImportPanelInterface importPanel;

	public ConfigurationMultiImportDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.TITLE"));
	}

	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devices)
	{
		importPanel.setSelectedDevices(devices);
	}

	private void initComponents()
	{
		MultipleModelConfigImportPanel panel = new MultipleModelConfigImportPanel(this);
		importPanel = panel;

		ImportButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.IMPORT"));
		CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.CANCEL"));
		ImportButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				importPanel.onImport();
			}
		});
		CancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JMenuBar menuBar = new JMenuBar();
		JMenu editMenu = new JMenu(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.EDIT"));
		JMenuItem copyMenuItem = new JMenuItem(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.COPY"));
		copyMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				importPanel.onCopy();
			}
		});
		editMenu.add(copyMenuItem);
		menuBar.add(editMenu);
		setJMenuBar(menuBar);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(ImportButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private JButton CancelButton;
	private JButton ImportButton;
}
