/*
 * Lets the user pick a destination INI file and export the configuration of one selected device to
 * it. The constructor builds the form and then replaces its default English texts with
 * resource-bundle strings. The caller then passes the device through setSelectedDevice, which also
 * appends the device IP to the title. Browse fills the path field from a save chooser and
 * remembers the chosen folder in a static field shared by every instance of this dialog. Export
 * checks the path, then the device, then its command handler, calls config_export and reports the
 * outcome in a message box.
 */
package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.dialog.filefilter.INIFileFilter;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

// configuration export dialog
public class ConfigurationExportDialog extends javax.swing.JDialog {
	/**
	 * Static, so the folder approved in one export dialog becomes the starting folder of the next
	 * one opened in the same run; it changes only when the chooser is approved.
	 */
	private static String FolderPath = "";  // save folder path
	/**
	 * Stays null until setSelectedDevice is called. The proposed file name and the export both
	 * check it, and export shows a missing-device error while it is null.
	 */
	private MXSTUDIO_DEVICE dev = null;     // current selected device
    private ResourceBundle mainFrameResourceBundle = null;
    
    /** Creates new form ConfigurationExportDialog. */
    public ConfigurationExportDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The bundle is loaded after initComponents because initComponentsText writes into the
        // components that method creates; the hard-coded texts set there are overwritten here.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        initComponentsText();
        this.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.TITLE"));
        // The parent frame's icon is read directly, so parent must not be null.
        this.setIconImage(parent.getIconImage());
    }

    /** Init components' text from the resource bundle. */
    private void initComponentsText() {
        // The colon is appended in code rather than stored in the bundle string.
        SaveToLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.FILE") + ":");
    	BrowseButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.BROWSE"));
    	CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.CANCEL"));
    	ExportButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.EXPORT"));
    }
    
    /** Set current selected device. */
    public void setSelectedDevice(Vector<MXSTUDIO_DEVICE> devices)
    {
    	// Only the first device of the vector is used and the rest are ignored; an empty vector
    	// makes firstElement throw NoSuchElementException.
    	dev = devices.firstElement();
    	// The title is rebuilt from the bundle string rather than appended to the current title,
    	// so repeated calls never stack several IP suffixes.
    	this.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.TITLE") + " - " + dev.ip);
    }
    
    /** Set current selected device. */
    public void setSelectedDevice(MXSTUDIO_DEVICE device)
    {
    	dev = device;
    	this.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.TITLE") + " - " + dev.ip);
    }
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        SaveToTextField = new javax.swing.JTextField();
        SaveToLabel = new javax.swing.JLabel();
        BrowseButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        ExportButton = new javax.swing.JButton();

        // Closing the window disposes the dialog, the same as the Cancel button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        SaveToLabel.setText("Save To:");

        BrowseButton.setText("Browse...");
        BrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BrowseButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        ExportButton.setText("Export");
        ExportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ExportButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(SaveToLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 137, Short.MAX_VALUE)
                        .addComponent(ExportButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addComponent(SaveToTextField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(BrowseButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(CancelButton, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Cancel and Export are given the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {CancelButton, ExportButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(SaveToTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(SaveToLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(BrowseButton, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ExportButton)
                    .addComponent(CancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Browse, both action buttons and the text field share one height, overriding the smaller
        // preferred heights given to Browse above.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {BrowseButton, CancelButton, ExportButton, SaveToTextField});

        pack();
    }

    /** Open a file chooser. */
    private void BrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	JFileChooser fc = new JFileChooser();
    	// Starts in the folder of the last approved selection made from any export dialog.
    	fc.setCurrentDirectory(new File(FolderPath));
        fc.setFileFilter(new INIFileFilter());
        
        // When the field is empty and a device is known, the chooser proposes a file named after
        // the device IP with an .ini extension. Otherwise the path already in the field is
        // preselected, so browsing again starts from it.
        if(SaveToTextField.getText().isEmpty())
        {
	        if(dev != null)
	        {
	        	fc.setSelectedFile(new File(dev.ip + ".ini"));
	        }
        }
        else
        {
        	fc.setSelectedFile(new File(SaveToTextField.getText()));
        }
        
        // showSaveDialog blocks until the user closes the chooser; any outcome other than approval
        // leaves the field and the remembered folder unchanged.
        int ret = fc.showSaveDialog(null);
        
        // if user select a file
        if(ret == JFileChooser.APPROVE_OPTION){
        	// get save folder path
        	FolderPath = fc.getSelectedFile().getParent();
        	// The field holds the absolute path, and Export passes that text on unchanged.
        	SaveToTextField.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    /** Close this dialog. */
    private void CancelButtonActionPerformed(ActionEvent evt) {
    	this.dispose();
    }

    /** Export configuration to a file. */
    private void ExportButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	// if user does not select a file
    	if(SaveToTextField.getText().isEmpty())
    	{
			JOptionPane.showMessageDialog(this, 
								mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.FILEMISS"),
								mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), 
								JOptionPane.INFORMATION_MESSAGE);
    		// Returning here keeps the dialog open so the user can still choose a file.
    		return;
    	}

        if(dev != null)
        {
        	// Each device supplies its own command handler. If the handler is null, an error is
        	// shown and no export is attempted.
        	MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
        	if(cmdHandler != null)
        	{
        		// The device's IP, MAC, user name and password are passed along with the text of
        		// the path field. The call runs on the event thread inside this handler and
        		// returns an int; only 1 is treated as success.
        		int result = cmdHandler.config_export(dev.ip, dev.mac, dev.username, 
        												dev.getPassword(), SaveToTextField.getText(), 5);
        		if(result == 1)
        		{
        			// The dialog is hidden before the result box appears, so only the message is
        			// on screen; on success the dialog is then disposed.
        			this.setVisible(false);
        			JOptionPane.showMessageDialog(this, 
        										mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.IMPORTFINISH"),
        										mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), 
							                    JOptionPane.INFORMATION_MESSAGE);
		            this.dispose();
        		}
        		else
        		{
        			this.setVisible(false);
        			JOptionPane.showMessageDialog(this, 
        											mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.EXPORTFAIL"),
        											mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), 
													JOptionPane.INFORMATION_MESSAGE);
        			// After a failure the dialog is shown again with its path intact, so the user
        			// can change the path and retry.
        			this.setVisible(true);
        		}
        	}
        	else
        	{
	         	JOptionPane.showMessageDialog(this, 
	         									mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.NOCMDHANDLER"),
	         									mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), 
							                    JOptionPane.ERROR_MESSAGE);
        	}
        }
        else
        {
         	JOptionPane.showMessageDialog(this, 
         									mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.NODEVICEINFO"),
         									mainFrameResourceBundle.getString("DIALOG.CONFIG_EXPORT.INFORMATION"), 
						                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private javax.swing.JButton BrowseButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton ExportButton;
    private javax.swing.JLabel SaveToLabel;
    private javax.swing.JTextField SaveToTextField;

}
