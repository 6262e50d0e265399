/*
 * Lets the user pick a firmware file and upgrade one selected device with it. The caller sets the
 * target with setSelectedDevice, and Browse fills the path field while remembering the chosen
 * folder in a static field shared by every instance. Upgrade checks the path and device, then
 * hands this dialog to a new ExecuteProgressDialog as the operation for a one-device list.
 * execOperation, the operation entry point, registers this dialog as the firmware status callback
 * and runs the upgrade with the typed path. While it runs, status events pass through exeProgress
 * to the progress display, and exeProgress is non-null only for the duration of that call.
 */
package com.peldara.mxstudio.frame.dialog.firmware;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.dialog.filefilter.ROMFileFilter;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FirmwareUpgradeDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE, FIRMWARE_EXEC_STATUS_CALLBACK {

	/**
	 * Static, so every dialog opened later starts its file chooser in the folder chosen last; it
	 * starts with no folder recorded.
	 */
	private static String FolderPath = "";
	/**
	 * Target device; it stays null until setSelectedDevice is called, and Upgrade then shows an
	 * error instead of running.
	 */
	private MXSTUDIO_DEVICE dev = null;
        /**
         * Holds the progress sink only while execOperation runs; firmware_upgrade_callback drops
         * any status that arrives while it is null.
         */
        private EXECUTE_PROGRESS_INTERFACE exeProgress = null;

	/**
	 * Loaded in the constructor before initComponentsText; every localized title, label and
	 * message below is looked up from it.
	 */
	private ResourceBundle mainFrameResourceBundle = null;

    /**
     * The order matters: initComponents creates the widgets, the bundle must be loaded next, and
     * only then can initComponentsText relabel them.
     */
    public FirmwareUpgradeDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		initComponentsText();
		this.setTitle(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.TITLE"));
		this.setIconImage(parent.getIconImage());
    }

	/**
	 * Replaces the default English texts set by initComponents with localized ones, and appends a
	 * colon to the file label.
	 */
	private void initComponentsText() {
		FileLabel.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.FILE") + ":");
		BrowseButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.BROWSE"));
		CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.CANCEL"));
		UpgradeButton.setText(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.UPGRADE"));
	}

	/**
	 * Only the first device of the vector is used; an empty vector makes firstElement throw
	 * NoSuchElementException before the title is changed.
	 */
	public void setSelectedDevice(Vector<MXSTUDIO_DEVICE> gDevices) {
		dev = gDevices.firstElement();
		FirmwareUpgradeDialog.this.setTitle(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.TITLE") + " - " + dev.ip);
	}

	public void setSelectedDevice(MXSTUDIO_DEVICE gDevice) {
		dev = gDevice;
		FirmwareUpgradeDialog.this.setTitle(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.TITLE") + " - " + dev.ip);
	}

        /**
         * Progress is always reported against the field dev, whatever dev_mac says.
         */
        public void firmware_upgrade_callback(String dev_mac, int status, int system_reboot_time, String msg) {
            if (exeProgress != null) {
                exeProgress.showExecProgress(dev, status, system_reboot_time, msg);
            }
        }

        /**
         * Return mapping: handler result 1 gives 0, -2 gives 3, and any other result gives -1;
         * with no command handler the call also returns -1 without touching the progress display.
         * The parameter dev hides the field, but the callback still reports against the field.
         */
        public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE progress) {
            int ret = -1;
            // Set before the callback is registered, so status events raised during
            // firmware_upgrade find a progress sink.
            exeProgress = progress;
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
            if (cmdHandler != null) {
                progress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.UPGRADE"));
                // Registered only for the span of firmware_upgrade and unregistered right after,
                // so the handler forwards events to this dialog only during this upgrade.
                cmdHandler.register_fw_upgrade_callback(this);
                // The path is read from the text field at execution time, not when Upgrade was
                // pressed.
                String filePath = FileTextField.getText();
                int retValue = cmdHandler.firmware_upgrade(dev.ip, dev.mac, dev.username, dev.getPassword(), filePath, 120);
                // Example: a handler result of -2 takes the second branch and execOperation
                // returns 3.
                if (retValue == 1) {
                    ret = 0;
                } else if (retValue == -2) {
                    ret = 3;
                } else {
                    ret = -1;
                }
                cmdHandler.unregister_fw_upgrade_callback(this);
                // Final report after the call; 100 goes in the position the callback fills with
                // system_reboot_time.
                progress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.FINISH"));
            }
                // Cleared even when no handler was found, so any late status event is ignored.
                exeProgress = null;
                return ret;
        }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        FileTextField = new javax.swing.JTextField();
        FileLabel = new javax.swing.JLabel();
        BrowseButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        UpgradeButton = new javax.swing.JButton();

        // Closing the window disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        FileTextField.setFont(new java.awt.Font("Dialog", 0, 12));

        FileLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        FileLabel.setText("File:");

        BrowseButton.setFont(new java.awt.Font("Dialog", 0, 12));
        BrowseButton.setText("Browse...");
        BrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BrowseButtonActionPerformed(evt);
            }
        });

        CancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        UpgradeButton.setFont(new java.awt.Font("Dialog", 0, 12));
        UpgradeButton.setText("Upgrade");
        UpgradeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpgradeButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 163, Short.MAX_VALUE)
                        .addComponent(UpgradeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(FileLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(FileTextField)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(CancelButton, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(BrowseButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Gives Cancel and Upgrade the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {CancelButton, UpgradeButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(FileTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(FileLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(BrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(UpgradeButton)
                    .addComponent(CancelButton))
                .addContainerGap())
        );

        // Gives the label, text field and all three buttons the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {BrowseButton, CancelButton, FileLabel, FileTextField, UpgradeButton});

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The chooser opens in the last folder used and applies ROMFileFilter; only an approved choice
     * updates the shared folder and the path field, so cancelling leaves both as they were.
     */
    private void BrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BrowseButtonActionPerformed
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new File(FolderPath));
		fc.setFileFilter(new ROMFileFilter());

		int ret = fc.showOpenDialog(null);

		if (ret == JFileChooser.APPROVE_OPTION) {
			// Stores the parent folder, not the file, so the next chooser opens beside the chosen
			// file.
			FolderPath = fc.getSelectedFile().getParent();
			FileTextField.setText(fc.getSelectedFile().getAbsolutePath());
		}
    }//GEN-LAST:event_BrowseButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        this.dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void UpgradeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UpgradeButtonActionPerformed
		// Only an empty field is rejected; a blank or wrong path passes this check and reaches the
		// upgrade.
		if (FileTextField.getText().isEmpty()) {
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.FILEMISS"), mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
		} else {
                    if (dev != null) {
                        // The progress dialog is owned by the main frame, not by this dialog,
                        // which is disposed afterwards.
                        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);

				// The progress dialog takes a list of devices, so the single target is wrapped in
				// a one-element vector.
				Vector<MXSTUDIO_DEVICE> devVector = new Vector<MXSTUDIO_DEVICE>();

				devVector.add(dev);

				execProgressDialog.setExecutionTargetDevices(devVector);
				execProgressDialog.setExecuteOperator(this);
				execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.TITLE") + ": " + dev.ip);
				execProgressDialog.setLocationRelativeTo(null);
				// The operation is started before the progress dialog is shown; this dialog is
				// hidden first and disposed only after setVisible on the progress dialog returns.
				execProgressDialog.exec();
				this.setVisible(false);
				execProgressDialog.setVisible(true);
				this.dispose();
                    } else {
				// Reached when Upgrade is pressed before any setSelectedDevice call.
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.NODEVICEINFO"), mainFrameResourceBundle.getString("DIALOG.FIRMWAREUPGRADE.ERROR"), JOptionPane.ERROR_MESSAGE);
                    }
		}
    }//GEN-LAST:event_UpgradeButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BrowseButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JLabel FileLabel;
    /**
     * Holds the firmware path, which Upgrade checks for emptiness and execOperation passes to the
     * command handler.
     */
    private javax.swing.JTextField FileTextField;
    private javax.swing.JButton UpgradeButton;
    // End of variables declaration//GEN-END:variables
}
