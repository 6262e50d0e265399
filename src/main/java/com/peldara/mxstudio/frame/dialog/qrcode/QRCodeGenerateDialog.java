package com.peldara.mxstudio.frame.dialog.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows a QR code with the information of each selected device (one device at a time, picked by
 * IP) and saves it as a PNG image.
 */
public class QRCodeGenerateDialog extends javax.swing.JDialog
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	/** Width and height of the QR code image in pixels. */
	private static final int QRCODE_SIZE = 250;

	private Vector<MXSTUDIO_DEVICE> devlist = new Vector<MXSTUDIO_DEVICE>();
	private BufferedImage currentImage = null;

	public QRCodeGenerateDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.QRCODE.TITLE"));
	}

	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devices)
	{
		devlist = devices;
		DeviceComboBox.removeAllItems();
		for (MXSTUDIO_DEVICE dev : devlist)
			DeviceComboBox.addItem(dev.ip);
		if (!devlist.isEmpty())
			showQRCode(devlist.elementAt(0));
	}

	/**
	 * The text held by a device's QR code: one "name: value" line per device field.
	 */
	static String getDeviceText(MXSTUDIO_DEVICE dev)
	{
		return "Model: " + dev.model + "\n"
				+ "IP: " + dev.ip + "\n"
				+ "MAC: " + dev.mac + "\n"
				+ "Serial: " + dev.serial + "\n"
				+ "Name: " + dev.name + "\n"
				+ "Location: " + dev.location + "\n"
				+ "Firmware: " + dev.firmwareVersion;
	}

	static BufferedImage generateQRCode(String text) throws WriterException
	{
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++)
		{
			for (int y = 0; y < matrix.getHeight(); y++)
			{
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		return image;
	}

	private void showQRCode(MXSTUDIO_DEVICE dev)
	{
		try
		{
			currentImage = generateQRCode(getDeviceText(dev));
			QRCodeLabel.setIcon(new ImageIcon(currentImage));
		}
		catch (WriterException e)
		{
			currentImage = null;
			QRCodeLabel.setIcon(null);
		}
		pack();
	}

	private void initComponents()
	{
		DeviceComboBox = new JComboBox<String>();
		QRCodeLabel = new JLabel();
		QRCodeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		SaveButton = new JButton(mainFrameResourceBundle.getString("DIALOG.QRCODE.SAVE"));
		CloseButton = new JButton(mainFrameResourceBundle.getString("DIALOG.QRCODE.CLOSE"));

		DeviceComboBox.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				int index = DeviceComboBox.getSelectedIndex();
				if (index >= 0 && index < devlist.size())
					showQRCode(devlist.elementAt(index));
			}
		});
		SaveButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				SaveButtonActionPerformed();
			}
		});
		CloseButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JPanel devicePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		devicePanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.QRCODE.DEVICE")));
		devicePanel.add(DeviceComboBox);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(SaveButton);
		buttonPanel.add(CloseButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(devicePanel, BorderLayout.NORTH);
		getContentPane().add(QRCodeLabel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private void SaveButtonActionPerformed()
	{
		if (currentImage == null)
			return;
		JFileChooser fc = new JFileChooser();
		fc.setSelectedFile(new File(DeviceComboBox.getSelectedItem() + ".png"));
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			try
			{
				ImageIO.write(currentImage, "png", fc.getSelectedFile());
			}
			catch (IOException e)
			{
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.QRCODE.SAVEFAIL"), mainFrameResourceBundle.getString("DIALOG.QRCODE.TITLE"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private JButton CloseButton;
	JComboBox<String> DeviceComboBox;
	JLabel QRCodeLabel;
	private JButton SaveButton;
}
