/*
 * Lets the user pick an INI file and import it as the configuration of one selected device. The
 * constructor builds the form and replaces its default texts with resource-bundle strings. The
 * caller then supplies the device through setSelectedDevice, which also appends the device IP to
 * the title. Browse fills the path field from an open chooser and records the chosen folder in a
 * static field shared by every instance of this dialog. Import checks the path, then the device,
 * then its command handler, shows a wait cursor while config_import runs, and reports the outcome
 * in a message box.
 */
package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.dialog.filefilter.INIFileFilter;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

// configuration import dialog
public class ConfigurationImportDialog extends javax.swing.JDialog {
	/**
	 * Static, so the folder approved in one import dialog becomes the starting folder of the next
	 * one opened in the same run. It is separate from the field of the same name in the export
	 * dialog.
	 */
	private static String FolderPath = "";     // folder of the last selected file
    /**
     * Stays null until setSelectedDevice is called; the import reports a missing-device message
     * while it is null.
     */
    private MXSTUDIO_DEVICE dev = null;        // current selected device
    private ResourceBundle mainFrameResourceBundle = null;
    
    /** Creates new form ConfigurationImportDialog. */
    public ConfigurationImportDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Loaded after initComponents because initComponentsText writes into the components
        // created there, replacing their hard-coded English texts.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        initComponentsText();
        this.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.TITLE"));
        // The parent frame's icon is read directly, so parent must not be null.
        this.setIconImage(parent.getIconImage());
    }
    
    /** Init components' text from the resource bundle. */
    private void initComponentsText() {
    	FileLabel.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.FILE") + ":");
    	BrowseButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.BROWSE"));
    	CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.CANCEL"));
    	ImportButton.setText(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.IMPORT"));
    }
    
    /** Set current selected device. */
    public void setSelectedDevice(Vector<MXSTUDIO_DEVICE> devices)
    {
    	// Only the first device of the vector is used; an empty vector makes firstElement throw
    	// NoSuchElementException.
    	dev = devices.firstElement();
    	// The title is rebuilt from the bundle string each time, so repeated calls replace the IP
    	// suffix instead of stacking it.
    	this.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.TITLE") + " - " + dev.ip);
    }
    
    /** Set current selected device. */
    public void setSelectedDevice(MXSTUDIO_DEVICE device)
    {
    	dev = device;
    	this.setTitle(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.TITLE") + " - " + dev.ip);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        FileTextField = new javax.swing.JTextField();
        FileLabel = new javax.swing.JLabel();
        BrowseButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        ImportButton = new javax.swing.JButton();

        // Closing the window disposes the dialog, the same as the Cancel button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        FileLabel.setText("File:");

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

        ImportButton.setText("Import");
        ImportButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ImportButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(FileLabel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(FileTextField, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE))
                    .addComponent(ImportButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(CancelButton, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addComponent(BrowseButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(FileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(FileLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(BrowseButton, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ImportButton)
                    .addComponent(CancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All five components, including the label, are forced to one shared height, overriding
        // the preferred heights given to the label and Browse above.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {BrowseButton, CancelButton, FileLabel, FileTextField, ImportButton});

        pack();
    }

    /** Open a file chooser. */
    private void BrowseButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	// While FolderPath still holds its initial value, null is passed, so the chooser opens in
    	// its default directory. After an approved selection it opens in that file's folder.
    	JFileChooser fc = new JFileChooser("".equals(FolderPath) ? null : FolderPath);
        fc.setFileFilter(new INIFileFilter());
        // A path already in the field is preselected. Unlike the export dialog, no file name is
        // proposed when the field is empty.
        if(!FileTextField.getText().isEmpty())
        {
        	fc.setSelectedFile(new File(FileTextField.getText()));
        }
        // showOpenDialog blocks until the user closes the chooser; only approval changes the field
        // and the remembered folder.
        int ret = fc.showOpenDialog(null);
        
        // if user select a file
        if(ret == JFileChooser.APPROVE_OPTION){
        	// remember the selected file's folder
        	FolderPath = fc.getSelectedFile().getParent();
 	        // The absolute path stored here is the exact text later handed to config_import.
 	        FileTextField.setText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    /** Close this dialog. */
    private void CancelButtonActionPerformed(ActionEvent evt) {
    	this.dispose();
    }

    /** Import configuration. */
    private void ImportButtonActionPerformed(ActionEvent evt) {
    	// if user does not select the file
    	if(FileTextField.getText().isEmpty())
    	{
			JOptionPane.showMessageDialog(this, 
     									mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.FILEMISS"),
     									mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.INFORMATION"), 
		                                JOptionPane.INFORMATION_MESSAGE);
    		// Returning keeps the dialog open so the user can choose a file.
    		return;
    	}
    	
    	if(dev != null)
    	{
         	// Each device supplies its own command handler. If the handler is null, a message is
         	// shown and nothing is imported.
         	MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
         	if(cmdHandler != null)
         	{         		
         		// The wait cursor is set before config_import, which runs on the event thread
         		// inside this handler and blocks the dialog until it returns.
         		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         		
         		// The device's IP, MAC, user name and password are passed along with the path from
         		// the field. Only a returned 1 counts as success; any other value takes the
         		// failure branch.
         		int result = cmdHandler.config_import(dev.ip, dev.mac, 
         												dev.username, dev.getPassword(), 
         												FileTextField.getText(), 150);
         		
         		if(result == 1)
         		{
         			// The dialog is hidden before the result box appears, so only the message is
         			// on screen; on success it is disposed afterwards.
         			this.setVisible(false);
					JOptionPane.showMessageDialog(this, 
												mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.IMPORTFINISH"),
												mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.INFORMATION"), 
				                                JOptionPane.INFORMATION_MESSAGE);
		            this.dispose();
         		}
         		else
         		{
         			this.setVisible(false);
         			JOptionPane.showMessageDialog(this, 
         											mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.IMPORTFAIL"),
         											mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.INFORMATION"), 
							                        JOptionPane.INFORMATION_MESSAGE);
         			// The cursor is restored before the dialog reappears, so the re-shown dialog
         			// does not keep the wait cursor while the user edits the path and retries.
         			this.setCursor(Cursor.getDefaultCursor());
         			this.setVisible(true);
         		}
                // Runs after both branches, so the cursor is reset even on success, after the
                // dialog has already been disposed.
                this.setCursor(Cursor.getDefaultCursor());
         	}
         	else
         	{
	         	// Unlike the export dialog, a missing handler is reported as an information
	         	// message rather than an error.
	         	JOptionPane.showMessageDialog(this, 
	         									mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.NOCMDHANDLER"),
	         									mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.INFORMATION"), 
							                    JOptionPane.INFORMATION_MESSAGE);
         	}
    	}
    	else
    	{
         	JOptionPane.showMessageDialog(this, 
         									mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.NODEVICEINFO"),
         									mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.INFORMATION"), 
						                    JOptionPane.INFORMATION_MESSAGE);
    	}
    }

    private javax.swing.JButton BrowseButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JLabel FileLabel;
    private javax.swing.JTextField FileTextField;
    private javax.swing.JButton ImportButton;

}
