/*
 * Lets the user import configuration files onto several devices at once, with one file per device
 * taken from a chosen folder. setSelectedDevices must run first, because it builds the device
 * table that browsing, remapping, copying and importing all read. Choosing a folder lists its
 * plain files. A naming rule made from one or two device fields, in the form
 * "<prefix>[_<postfix>].ini", then fills each row's filename cell when such a file exists, and
 * clicking a row replaces that cell with a name from a FileNameClicker. onImport hands the devices
 * and this panel to a progress dialog, and execOperation joins the folder with a device's mapped
 * filename and passes that path to config_import on the device's command handler.
 */
package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.DeviceTableModel;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * Its state is shared by several handlers: the device table, the device vector, the folder's file
 * list and the folder text field. Each of these can remap the filename column.
 */
public class MultipleModelConfigImportPanel extends javax.swing.JPanel implements ConfigImportPanelInterface, EXECUTE_OPERATION_INTERFACE
{

	/**
	 * Builds a new table on every call, so filename cells from an earlier table are lost. That is
	 * why column width, renderer and mouse listener are set again on each new table. Rows are
	 * added in vector order.
	 */
	@Override
	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> v )
	{
		devVector=v;
		deviceTable = new DeviceSortedTable();
		deviceTable.setModel( new MultipleModelConfigImportDeviceTableModel(deviceTable));
		deviceTable.getColumnModel().getColumn(COL_FILENAME).setPreferredWidth(200);

		createFileNameCellRenderer();

		deviceTable.addMouseListener(new FileNameMouseListener());

		// Filling the viewport lets clicks below the last row reach the table's listener, where
		// rowAtPoint then returns -1.
		deviceTable.setFillsViewportHeight(true);
		deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		deviceTable.setRowSelectionAllowed( false );

		// The table exists only from here on, so the scroll pane stays empty until devices are
		// supplied.
		DevicesScrollPane.setViewportView(deviceTable);

		for (int i = 0; i < devVector.size(); i++)
		{
			MXSTUDIO_DEVICE dev = devVector.elementAt( i );
			((DeviceTableModel)deviceTable.getModel()).addRow( dev );
		}
	}

	/**
	 * Lets a click on a row set that row's filename cell.
	 */
	class FileNameMouseListener implements MouseListener
	{
		@Override
		public void mouseClicked( MouseEvent e )
		{
			int row = deviceTable.rowAtPoint( e.getPoint() );
			// A click on empty table space below the rows lands here and changes nothing.
			if (row == -1)
				return;

			// Only the row is checked, so a click in any column replaces that row's filename cell.
			mouseClickedAtRow( e, row );

			e.consume();
		}

		void mouseClickedAtRow( MouseEvent e, int row ) throws HeadlessException
		{
			// The clicker gets the folder currently in the text field. Its result overwrites the
			// cell until the next mapFileToDevice run overwrites it again.
			FileNameClicker clicker = new FileNameClicker(ConfigurationFileTextField.getText());
			clicker.onFileNameColumnClicked();
			deviceTable.setValueAt( clicker.getFileName(), row, COL_FILENAME);
		}

		@Override
		public void mousePressed( MouseEvent e )
		{
		}

		@Override
		public void mouseReleased( MouseEvent arg0 )
		{
		}

		@Override
		public void mouseEntered( MouseEvent arg0 )
		{
		}

		@Override
		public void mouseExited( MouseEvent arg0 )
		{
		}
	}

	/**
	 * Creates new form MultipleModelConfigImportPanel
	 */
	public MultipleModelConfigImportPanel( JDialog parent )
	{
		// The labels and buttons only exist after initComponents, so the localized texts below
		// must be set after it.
		initComponents();
		// Kept so onImport can hide the owning dialog while the progress dialog blocks and then
		// dispose it.
		this.parentDialog = parent;
		// Replaces the hard-coded English texts set in initComponents.
		ConfigurationFileLabel.setText( mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.MULTI.FOLDER" ) );
		BrowseButton.setText( mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.MULTI.BROWSE" ) );
		FilenameLabel.setText( mainFrameResourceBundle.getString( "DIALOG.CONFIG_EXPORT.MULTI.MAPPINGBY" ) );
		tablePanel.setName(mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.DEVICETABLE.PANEL.NAME" ));
	}

	/**
	 * Stays null until setSelectedDevices runs. Browse, onCopy and execOperation all dereference
	 * it.
	 */
	private DeviceSortedTable	deviceTable;
	private JDialog				parentDialog;
	/**
	 * Passed as the last argument of every config_import call.
	 */
	private static final int CONFIG_IMPORT_TIMEOUT = 150;

	/**
	 * These strings must equal the combo box items exactly, because getDeviceDataByTag switches on
	 * the selected item's text.
	 */
	private static final String FILENAME_PREFIX_TAG_IP = "$IP";
	private static final String FILENAME_PREFIX_TAG_MAC = "$MAC";
	private static final String FILENAME_PREFIX_TAG_NAME = "$Name";
	private static final String FILENAME_PREFIX_TAG_LOCATION = "$Location";

	/**
	 * Both combo boxes offer all six tags, and getDeviceDataByTag accepts any of them in either
	 * position.
	 */
	private static final String FILENAME_POSTFIX_TAG_SERIAL = "$Serial";
	private static final String FILENAME_POSTFIX_TAG_MODEL = "$Model";

	/**
	 * Names of the plain files in the last chosen folder. It is null until the first browse, so
	 * remapping does nothing before that.
	 */
	private List<String> fileList;

	/**
	 * Index of the filename column. It is used both in the column model and in the table model.
	 */
	private static final int COL_FILENAME = 6;

	/**
	 * Instance field initializers run before the constructor body, so initComponents can already
	 * read this bundle for the table border title.
	 */
	private final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	/**
	 * Static, so the last browse location is shared by every instance of this panel.
	 */
	private static String FolderPath = "";
	private Vector<MXSTUDIO_DEVICE> devVector = null;

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		TopPanel = new javax.swing.JPanel();
		ConfigurationFileLabel = new javax.swing.JLabel();
		ConfigurationFileTextField = new javax.swing.JTextField();
		BrowseButton = new javax.swing.JButton();
		FilenamePostComboBox = new javax.swing.JComboBox<String>();
		underlineLabel = new javax.swing.JLabel();
		dotiniLabel = new javax.swing.JLabel();
		FilenamePreComboBox = new javax.swing.JComboBox<String>();
		FilenameLabel = new javax.swing.JLabel();
		FilenamePostfixCheckBox = new javax.swing.JCheckBox();
		tablePanel = new javax.swing.JPanel();
		DevicesScrollPane = new javax.swing.JScrollPane();

		setPreferredSize( new java.awt.Dimension( 559, 418 ) );

		TopPanel.setBorder( javax.swing.BorderFactory.createEtchedBorder() );

		ConfigurationFileLabel.setText( "Configuration File:" );

		BrowseButton.setText( "Browse..." );
		BrowseButton.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt )
			{
				BrowseButtonActionPerformed( evt );
			}
		} );

		// Starts disabled to match the unchecked postfix checkbox. Its selection still defaults to
		// the first item.
		FilenamePostComboBox.setModel( new javax.swing.DefaultComboBoxModel<String>( new String[] { "$IP", "$MAC", "$Name", "$Location", "$Serial", "$Model" } ) );
		FilenamePostComboBox.setEnabled( false );
		FilenamePostComboBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				FilenamePostComboBoxItemStateChanged( evt );
			}
		} );

		underlineLabel.setText( "_" );

		dotiniLabel.setText( ".ini" );

		FilenamePreComboBox.setModel( new javax.swing.DefaultComboBoxModel<String>( new String[] { "$IP", "$MAC", "$Name", "$Location", "$Serial", "$Model" } ) );
		FilenamePreComboBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				FilenamePreComboBoxItemStateChanged( evt );
			}
		} );

		FilenameLabel.setText( "Filename:" );

		// The item listener only enables or disables the postfix combo box. The action listener
		// below remaps rows for the new checkbox state.
		FilenamePostfixCheckBox.addItemListener( new java.awt.event.ItemListener()
		{
			public void itemStateChanged( java.awt.event.ItemEvent evt )
			{
				FilenamePostfixCheckBoxItemStateChanged( evt );
			}
		} );
		FilenamePostfixCheckBox.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt )
			{
				FilenamePostfixCheckBoxActionPerformed( evt );
			}
		} );

		javax.swing.GroupLayout TopPanelLayout = new javax.swing.GroupLayout( TopPanel );
		TopPanel.setLayout( TopPanelLayout );
		TopPanelLayout.setHorizontalGroup(
			TopPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup( TopPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup( TopPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
						.addGroup( TopPanelLayout.createSequentialGroup()
							.addComponent( ConfigurationFileLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE )
							.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
							.addComponent( ConfigurationFileTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE )
							.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
							.addComponent( BrowseButton, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE ) )
						.addGroup( TopPanelLayout.createSequentialGroup()
							.addComponent( FilenameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE )
							.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
							.addComponent( FilenamePreComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE )
							.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
							.addComponent( underlineLabel )
							.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
							.addGroup( TopPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
								.addComponent( FilenamePostfixCheckBox )
								.addGroup( TopPanelLayout.createSequentialGroup()
									.addComponent( FilenamePostComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE )
									.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
									.addComponent( dotiniLabel ) ) )
							.addGap( 0, 132, Short.MAX_VALUE ) ) )
					.addContainerGap() ) );
		TopPanelLayout.setVerticalGroup(
			TopPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup( TopPanelLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup( TopPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.BASELINE )
						.addComponent( ConfigurationFileLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE )
						.addComponent( ConfigurationFileTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE )
						.addComponent( BrowseButton ) )
					.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.UNRELATED )
					.addComponent( FilenamePostfixCheckBox )
					.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
					.addGroup( TopPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
						.addComponent( FilenamePostComboBox, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE )
						.addComponent( FilenamePreComboBox, javax.swing.GroupLayout.Alignment.TRAILING )
						.addComponent( FilenameLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
						.addComponent( underlineLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE )
						.addComponent( dotiniLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE ) )
					.addContainerGap() ) );

		tablePanel.setBorder( javax.swing.BorderFactory.createTitledBorder( mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.DEVICETABLE.PANEL.NAME") ) );

		javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout( tablePanel );
		tablePanel.setLayout( tablePanelLayout );
		tablePanelLayout.setHorizontalGroup(
			tablePanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup( tablePanelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent( DevicesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE )
					.addContainerGap() ) );
		tablePanelLayout.setVerticalGroup(
			tablePanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup( tablePanelLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent( DevicesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE )
					.addContainerGap() ) );

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout( this );
		this.setLayout( layout );
		layout.setHorizontalGroup(
			layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup( layout.createSequentialGroup()
					.addContainerGap()
					.addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
						.addComponent( TopPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
						.addComponent( tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
					.addContainerGap() ) );
		layout.setVerticalGroup(
			layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup( javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addComponent( TopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE )
					.addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
					.addComponent( tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
					.addContainerGap() ) );
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Lets the user pick a folder. Folders only can be chosen, because the import joins the chosen
	 * folder with each row's filename.
	 */
	private void BrowseButtonActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_BrowseButtonActionPerformed
	{//GEN-HEADEREND:event_BrowseButtonActionPerformed
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		fc.setCurrentDirectory( new File( FolderPath ) );
		int ret = fc.showOpenDialog( null );
		if (ret == JFileChooser.APPROVE_OPTION)
		{
			// FolderPath is static, so every instance of this panel reopens the chooser at the
			// parent of the last folder chosen, or at that folder when it is a root. The chosen
			// folder itself goes into the text field.
			FolderPath = fc.getSelectedFile().getParent();
			if (FolderPath == null)
				FolderPath = fc.getSelectedFile().getAbsolutePath();
			// The text must be set before the renderer is rebuilt, because the renderer takes the
			// folder text when it is created.
			ConfigurationFileTextField.setText( fc.getSelectedFile().getAbsolutePath() );
			createFileNameCellRenderer();
			// Scans the folder once per browse. Later rule changes remap against this same list
			// without rescanning.
			fileList = getFilenamesInFolder(fc.getSelectedFile());
			mapFileToDevice(fileList);
		}
	}//GEN-LAST:event_BrowseButtonActionPerformed

	private void FilenamePostfixCheckBoxItemStateChanged( java.awt.event.ItemEvent evt )//GEN-FIRST:event_FilenamePostfixCheckBoxItemStateChanged
	{//GEN-HEADEREND:event_FilenamePostfixCheckBoxItemStateChanged		
		// SELECTED is reported when the box gets checked and DESELECTED when it is unchecked, so
		// the postfix combo box follows the checkbox.
		if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
		{
			FilenamePostComboBox.setEnabled( true );
		}
		else
		{
			FilenamePostComboBox.setEnabled( false );
		}
	}//GEN-LAST:event_FilenamePostfixCheckBoxItemStateChanged

	private void FilenamePostfixCheckBoxActionPerformed( java.awt.event.ActionEvent evt )//GEN-FIRST:event_FilenamePostfixCheckBoxActionPerformed
	{//GEN-HEADEREND:event_FilenamePostfixCheckBoxActionPerformed
		// createTargetFilename reads the checkbox state, so toggling it remaps every row with or
		// without the postfix.
		mapFileToDevice(fileList);
	}//GEN-LAST:event_FilenamePostfixCheckBoxActionPerformed

	private void FilenamePreComboBoxItemStateChanged( java.awt.event.ItemEvent evt )//GEN-FIRST:event_FilenamePreComboBoxItemStateChanged
	{//GEN-HEADEREND:event_FilenamePreComboBoxItemStateChanged
		// JComboBox sends an item event for the old item's deselection and another for the new
		// item's selection. Every row is remapped on both, with the same final result.
		mapFileToDevice(fileList);
	}//GEN-LAST:event_FilenamePreComboBoxItemStateChanged

	private void FilenamePostComboBoxItemStateChanged( java.awt.event.ItemEvent evt )//GEN-FIRST:event_FilenamePostComboBoxItemStateChanged
	{//GEN-HEADEREND:event_FilenamePostComboBoxItemStateChanged
		mapFileToDevice(fileList);
	}//GEN-LAST:event_FilenamePostComboBoxItemStateChanged

	@Override
	public void onImport()
	{
		// if user didn't select files yet, show prompt to user.
		if (ConfigurationFileTextField.getText().isEmpty())
		{
			// Returns without closing the owning dialog, so the user can still browse.
			JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.FILEMISS" ), mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.INFORMATION" ), JOptionPane.INFORMATION_MESSAGE );
			return;
		}

		if (devVector != null)
		{

			// Get some of the command handlers to collect them and let it clean up resource in the end of the config
			// import.
			Set<MXSTUDIO_COMMAND_HANDLER> usedHandlers = new HashSet<>();
			for (MXSTUDIO_DEVICE dev : devVector)
				usedHandlers.add( dev.getCommandHandler() );

			ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog( mainFrame.getInstance(), true );
			execProgressDialog.setExecutionTargetDevices( devVector );
			execProgressDialog.setExecuteOperator( this );
			execProgressDialog.setTitle( mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.TITLE" ) );
			execProgressDialog.SetClosingDialogHint( mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.IMPORTFINISH" ) );
			execProgressDialog.setLocationRelativeTo( null );
			// When exec returns false, nothing is shown or notified and the owning dialog is only
			// disposed.
			if( execProgressDialog.exec() )
			{
				// Hides the owning dialog first, so only the progress dialog is on screen while it
				// blocks.
				parentDialog.setVisible( false );
				execProgressDialog.setVisible( true ); // block
				
				// notify command handler that all setting has finished.
				for( MXSTUDIO_COMMAND_HANDLER handler: usedHandlers )
					handler.onAllSettingFinished();					
			}
			// Runs on both branches, so after any import attempt that reaches this point the
			// owning dialog is gone.
			parentDialog.dispose();
		}
		else
		{
			// Reached when setSelectedDevices was never called or was given null.
			JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.MULTI.PROGRESS.ERROR.DEVICEINFOMISS" ), mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.MULTI.PROGRESS.ERROR.TITLE" ), JOptionPane.ERROR_MESSAGE );
		}
	}

	@Override
	public void onCopy()
	{
		// Copies the device table, including the filename column, through the shared table copy
		// helper.
		JTableCopyAndExport.copy_Info_Table( false, deviceTable );
	}

	/**
	 * The renderer keeps the folder text it was given. It must be rebuilt whenever that text
	 * changes, as Browse does.
	 */
	void createFileNameCellRenderer()
	{
		FileNameCellRenderer renderer = new FileNameCellRenderer(ConfigurationFileTextField.getText());
		deviceTable.getColumnModel().getColumn(COL_FILENAME).setCellRenderer( renderer);
	}
	
	// For multiple model config import
	@Override
	public int execOperation( MXSTUDIO_DEVICE pdevice, EXECUTE_PROGRESS_INTERFACE execprogress )
	{
		// Remains -1 when the device has no command handler. In that case no progress is reported
		// for it.
		int ret = -1;

		// do config import
		MXSTUDIO_COMMAND_HANDLER cmdHandler = pdevice.getCommandHandler();
		if (cmdHandler != null)
		{
			// Reports progress 0 before the import starts.
			execprogress.showExecProgress( pdevice, 0, 0, mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.MULTI.START" ) );

			// The progress thread runs next to the blocking import call and is stopped once the
			// call returns.
			ProgressThread pThread = new ProgressThread( pdevice, execprogress );
			new Thread( pThread ).start();

			String filename = getFileOfDevice( pdevice );
			// The full path joins the folder in the text field and the mapped filename with the
			// platform's separator. For folder "D:\cfg" and file "10.0.0.5.ini" the path is
			// "D:\cfg\10.0.0.5.ini". The folder comes from the text field, not from FolderPath,
			// which holds the parent.
			String filePath = ConfigurationFileTextField.getText() + File.separator + filename;
			// A row with no mapped file holds "" (or the device has no row) and yields -1 without
			// calling the handler.
			if (filename == null || filename.equals( "" ))
			{
				ret = -1;
			}
			else
			{

			int dll_ret = cmdHandler.config_import( pdevice.ip, pdevice.mac, pdevice.username, pdevice.getPassword(), filePath, CONFIG_IMPORT_TIMEOUT );
			// Maps the handler's result to this method's codes: 1 gives 0, -2 gives 3, and any
			// other value gives -1. For example, a handler returning -2 makes this method return
			// 3.
			if (dll_ret == 1)
				ret = 0;
			else if (dll_ret == -2)
				ret = 3; // wrong aware password
			else
				ret = -1;
			}

			// Stopped before the final report, so the 100 % message is not followed by further
			// updates from the thread.
			pThread.terminate();
			execprogress.showExecProgress( pdevice, 0, 100, mainFrameResourceBundle.getString( "DIALOG.CONFIG_IMPORT.MULTI.FINISH" ) );
		}

		return ret;
	}

	/**
	 * Returns the filename cell of the device's row, "" when the rule found no file, or null when
	 * the device has no row.
	 */
	private String getFileOfDevice( MXSTUDIO_DEVICE dev )
	{
		// find device at which row.
		int index = deviceTable.getRowOfDevice( dev );
		if (index == -1)
			return null;

		// return this device's selected filename.
		return (String)deviceTable.getModel().getValueAt( index, COL_FILENAME );
	}

	/**
	 * Recomputes every row from the current rule. It overwrites any name picked by clicking,
	 * whether or not a matching file is found.
	 */
	private void mapFileToDevice( List<String> fileList )
	{
		if (fileList == null)
			return;

		for (int i = 0; i < deviceTable.getRowCount(); i++)
		{
			MXSTUDIO_DEVICE dev = deviceTable.getDeviceAtRow( i );

			String filename = createTargetFilename( dev );

			// Matching uses String.equals, so it is exact and case-sensitive. A folder holding
			// "10.0.0.5.INI" does not match "10.0.0.5.ini".
			if (fileList.contains( filename ))
			{
				deviceTable.getModel().setValueAt( filename, i, COL_FILENAME );
			}
			else
				deviceTable.getModel().setValueAt( "", i, COL_FILENAME );
		}
	}

	private String createTargetFilename( MXSTUDIO_DEVICE dev )
	{
		// create target filename.
		String prefix = getFileNamePrefixRule();
		String postfix = getFileNamePostfixRule();

		StringBuilder filenameBuilder = new StringBuilder(getDeviceDataByTag(dev, prefix));
		// The postfix tag is read even when unused, but only applied while the checkbox is
		// selected.
		if (isFilenameHasPostfix())
		{
			filenameBuilder.append( "_" ).append( getDeviceDataByTag(dev, postfix) );
		}
		filenameBuilder.append( ".ini" );

		return filenameBuilder.toString();
	}

	boolean isFilenameHasPostfix()
	{
		return FilenamePostfixCheckBox.isSelected();
	}

	/**
	 * Gets filename prefix rule tag.
	 *
	 * @return the filename prefix.
	 */
	private String getFileNamePrefixRule()
	{
		// The combo boxes are not editable, so the selected item is always one of the six tags
		// listed in initComponents.
		return (String)FilenamePreComboBox.getSelectedItem();
	}

	/**
	 * Gets filename postfix rule tag.
	 *
	 * @return the filename postfix.
	 */
	private String getFileNamePostfixRule()
	{
		return (String)FilenamePostComboBox.getSelectedItem();
	}
	
	/**
	 * Gets selected device data depend on the tag.
	 *
	 * @param dev
	 *          the Moxa device.
	 * @param tag
	 *          the tag.
	 * @return data depends on the tag.
	 */
	private String getDeviceDataByTag( MXSTUDIO_DEVICE dev, String tag )
	{
		if ( dev == null || tag == null )
			throw new NullPointerException();

		// Each tag picks one public field of the device, and the field's value is returned as it
		// stands.
		switch ( tag)
		{
			case FILENAME_PREFIX_TAG_IP:
				return dev.ip;
			case FILENAME_PREFIX_TAG_MAC:
				return dev.mac;
			case FILENAME_PREFIX_TAG_NAME:
				return dev.name;
			case FILENAME_PREFIX_TAG_LOCATION:
				return dev.location;
			case FILENAME_POSTFIX_TAG_SERIAL:
				return dev.serial;
			case FILENAME_POSTFIX_TAG_MODEL:
				return dev.model;
		}

		// Not reached through the combo boxes, whose items all match a case above.
		throw new IllegalArgumentException();
	}
	
	private List<String> getFilenamesInFolder( final File folder )
	{
		if( folder.isDirectory() )
		{
			final List<String> fileList = new Vector<>();
			
			final File[] files = folder.listFiles();
			// Keeps only plain files directly in the folder, as bare names. Subfolders and their
			// contents are left out.
			for (final File f : files)
				if( f.isFile() )
					fileList.add( f.getName() );
			
			return fileList;
		}

		// A path that is not a directory gives an empty list, so mapFileToDevice then clears every
		// row's filename.
		return new ArrayList<>();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton BrowseButton;
	private javax.swing.JLabel ConfigurationFileLabel;
	private javax.swing.JTextField ConfigurationFileTextField;
	private javax.swing.JScrollPane DevicesScrollPane;
	private javax.swing.JLabel FilenameLabel;
	private javax.swing.JComboBox<String> FilenamePostComboBox;
	private javax.swing.JCheckBox FilenamePostfixCheckBox;
	private javax.swing.JComboBox<String> FilenamePreComboBox;
	private javax.swing.JPanel TopPanel;
	private javax.swing.JLabel dotiniLabel;
	private javax.swing.JPanel tablePanel;
	private javax.swing.JLabel underlineLabel;
	// End of variables declaration//GEN-END:variables
}
