package com.peldara.mxstudio.frame.dialog.network;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Network settings of one device: the device's current settings are read with
 * retrieveNetworkSetting when the device is set, and Configure writes the edited settings back
 * with modify_network. With DHCP or BOOTP the address fields are not used.
 */
public class ConfigureNetworkDialog extends javax.swing.JDialog
{
	/**
	 * Passed to modify_network as its timeout in seconds, as by the multiple-device dialog.
	 */
	private static final int MODIFY_NETWORK_TIMEOUT = 60;

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private MXSTUDIO_DEVICE dev = null;

	public ConfigureNetworkDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.TITLE"));
	}

	/**
	 * Takes the first device and loads its current network settings into the fields.
	 *
	 * @return false, after telling the user, when the device cannot be configured (an IP conflict
	 *         or no command handler) or its settings cannot be read; the dialog is then not shown
	 */
	public boolean setSelectedDevice(Vector<MXSTUDIO_DEVICE> devices)
	{
		dev = devices.firstElement();
		setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.TITLE") + " - " + dev.ip);

		if (mainFrame.getInstance().getDeviceHashTable().isIPConflict(dev))
		{
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.IPCONFLICT"),
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
		if (cmdHandler == null)
		{
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.NOCMDHANDLER"),
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		MXSTUDIO_DEVICE cloned;
		try
		{
			cloned = (MXSTUDIO_DEVICE) dev.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			cloned = dev;
		}
		MXSTUDIO_NETWORK_SETTING setting = cmdHandler.retrieveNetworkSetting(cloned);
		if (setting == null)
		{
			JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.RETRIEVESETTINGFAIL"),
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		switch (setting.AutoIPFlag)
		{
			case MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_DHCP:
				DHCPRadioButton.setSelected(true);
				break;
			case MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_BOOTP:
				BootpRadioButton.setSelected(true);
				break;
			default:
				StaticRadioButton.setSelected(true);
				break;
		}
		IPTextField.setText(setting.IPAddress);
		NetmaskTextField.setText(setting.Netmask);
		GatewayTextField.setText(setting.Gateway);
		DNS1TextField.setText(setting.DNS1);
		DNS2TextField.setText(setting.DNS2);
		updateFieldState();
		return true;
	}

	private void initComponents()
	{
		StaticRadioButton = new JRadioButton(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.STATIC"), true);
		DHCPRadioButton = new JRadioButton(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DHCP"));
		BootpRadioButton = new JRadioButton(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.BOOTP"));
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(StaticRadioButton);
		modeGroup.add(DHCPRadioButton);
		modeGroup.add(BootpRadioButton);
		java.awt.event.ActionListener modeListener = new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				updateFieldState();
			}
		};
		StaticRadioButton.addActionListener(modeListener);
		DHCPRadioButton.addActionListener(modeListener);
		BootpRadioButton.addActionListener(modeListener);

		IPTextField = new JTextField(15);
		NetmaskTextField = new JTextField(15);
		GatewayTextField = new JTextField(15);
		DNS1TextField = new JTextField(15);
		DNS2TextField = new JTextField(15);

		ConfigureButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURE"));
		CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CANCEL"));
		ConfigureButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ConfigureButtonActionPerformed();
			}
		});
		CancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JPanel modePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		modePanel.add(StaticRadioButton);
		modePanel.add(DHCPRadioButton);
		modePanel.add(BootpRadioButton);

		JPanel fieldPanel = new JPanel(new GridLayout(5, 2, 5, 5));
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.ASSIGNEDIP")));
		fieldPanel.add(IPTextField);
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.NETMASK")));
		fieldPanel.add(NetmaskTextField);
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.GATEWAY")));
		fieldPanel.add(GatewayTextField);
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DNS1")));
		fieldPanel.add(DNS1TextField);
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.DNS2")));
		fieldPanel.add(DNS2TextField);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(ConfigureButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(modePanel, BorderLayout.NORTH);
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private void updateFieldState()
	{
		boolean isStatic = StaticRadioButton.isSelected();
		IPTextField.setEnabled(isStatic);
		NetmaskTextField.setEnabled(isStatic);
		GatewayTextField.setEnabled(isStatic);
		DNS1TextField.setEnabled(isStatic);
		DNS2TextField.setEnabled(isStatic);
	}

	/**
	 * The settings of the fields; null, after telling the user, when a static address field holds
	 * an invalid address. IP and netmask are required, gateway and DNS servers may stay empty.
	 */
	MXSTUDIO_NETWORK_SETTING getInputSetting()
	{
		MXSTUDIO_NETWORK_SETTING setting = new MXSTUDIO_NETWORK_SETTING();
		if (DHCPRadioButton.isSelected())
			setting.AutoIPFlag = MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_DHCP;
		else if (BootpRadioButton.isSelected())
			setting.AutoIPFlag = MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_BOOTP;
		else
			setting.AutoIPFlag = MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_STATIC;
		setting.IPAddress = IPTextField.getText().trim();
		setting.Netmask = NetmaskTextField.getText().trim();
		setting.Gateway = GatewayTextField.getText().trim();
		setting.DNS1 = DNS1TextField.getText().trim();
		setting.DNS2 = DNS2TextField.getText().trim();

		if (setting.AutoIPFlag == MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_STATIC)
		{
			if (!IPCheckTool.validate(setting.IPAddress) || !IPCheckTool.validate(setting.Netmask)
					|| (!setting.Gateway.isEmpty() && !IPCheckTool.validate(setting.Gateway))
					|| (!setting.DNS1.isEmpty() && !IPCheckTool.validate(setting.DNS1))
					|| (!setting.DNS2.isEmpty() && !IPCheckTool.validate(setting.DNS2)))
			{
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INVALIDIP"),
						mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
				return null;
			}
		}
		return setting;
	}

	private void ConfigureButtonActionPerformed()
	{
		MXSTUDIO_NETWORK_SETTING setting = getInputSetting();
		if (setting == null)
			return;

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The request is addressed by the device's current IP and MAC. Only a return of 1 counts as
		// success.
		int ret = dev.getCommandHandler().modify_network(dev.ip, dev.mac, dev.username, dev.getPassword(), setting, MODIFY_NETWORK_TIMEOUT);
		setCursor(Cursor.getDefaultCursor());

		if (ret != 1)
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGUREFAIL"),
					mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// A static address is known at once; with DHCP or BOOTP the device keeps its entry until it
		// is searched again.
		if (setting.AutoIPFlag == MXSTUDIO_NETWORK_SETTING.AUTOIP_MODE_STATIC)
		{
			dev.ip = setting.IPAddress;
		}
		mainFrame.getInstance().updateDeviceData(dev);

		setVisible(false);
		JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURESUCCESS"),
				mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
		dispose();
	}

	private JRadioButton BootpRadioButton;
	private JButton CancelButton;
	JButton ConfigureButton;
	JTextField DNS1TextField;
	JTextField DNS2TextField;
	JRadioButton DHCPRadioButton;
	JTextField GatewayTextField;
	JTextField IPTextField;
	JTextField NetmaskTextField;
	JRadioButton StaticRadioButton;
}
