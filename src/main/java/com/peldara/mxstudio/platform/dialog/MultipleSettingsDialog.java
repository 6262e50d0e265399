/*
 * Implements a Swing dialog for applying settings to several devices at once: a table on the left
 * lists the chosen devices, and the right side hosts a pluggable content panel that does the
 * settings work. Callers hand over devices with setSelectedDevices and the panel with
 * setContentPanel. The panel must implement MultipleSettingsPanelInterface, because the Active,
 * Cancel, load and status actions are passed on to it. The panel talks back through the listener
 * methods to relabel buttons, show Previous, register its task and enable the load button. Loading
 * settings from one device runs through a SwingWorker, guarded by the isLoading flag.
 */
package com.peldara.mxstudio.platform.dialog;

import com.peldara.mxstudio.platform.configure.information.AbstractInformationOverviewDialog;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DialogDeviceTableMouseListener;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Implements DIALOG_DEVICETABLE_LOADSETTING so the device table's mouse listener can trigger
 * onLoadSettings, and MultipleSettingsPanelUIListener so the hosted panel can adjust the bottom
 * buttons.
 */
public class MultipleSettingsDialog extends JDialog implements DIALOG_DEVICETABLE_LOADSETTING, MultipleSettingsPanelUIListener {
    
    /**
     * Every user-visible label and message below is looked up by key in this bundle, which is
     * resolved once per dialog instance.
     */
    ResourceBundle platformResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");

    /**
     * Stays null until setSelectedDevices runs; table rows, status targets and the Active action
     * are all driven from this vector.
     */
    protected Vector<MXSTUDIO_DEVICE> devlist = null;
    /**
     * Both table and model are rebuilt by initDevTable, and the model is replaced again each time
     * the display combo changes.
     */
    protected JTable devTable = null;
    protected DefaultTableModel devTableModel = null;
    /**
     * Only the runtime class of this dialog is used; a fresh instance of it is built each time
     * status is viewed.
     */
    private AbstractInformationOverviewDialog customInformationDialog;
    /**
     * Set only by setContentPanel; every delegated action dereferences it, so a panel must be
     * installed before the buttons or menu are used.
     */
    MultipleSettingsPanelInterface contentPanel;
    /**
     * Supplied by the content panel through registerPreviousButtonTask and run by the Previous
     * button; its Boolean result is not read.
     */
    private Callable<Boolean> previousButtonTask;
    /**
     * When true, onLoadSettings shows neither the success nor the failure message.
     */
    private boolean isLoadSettingsMessageHidden  = false;
    /**
     * The owner frame passed to the constructor, kept beside the JDialog parent set by super.
     */
    private Frame parentFrame;
    /**
     * True from the moment a load worker is created until its done() runs; while set, further
     * clicks on the load button are ignored.
     */
    private boolean isLoading = false;
    
    /**
     * initComponents must run first so the buttons and menus exist before their generated English
     * labels are replaced by localized text.
     */
    public MultipleSettingsDialog(Frame parent, boolean modal, String title) {
        super(parent, modal);
        initComponents();
        setTitle(title);
        parentFrame = parent;
        
        Image titleImage = new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/frame/images/MXConfig.png")).getImage();
        this.setIconImage(titleImage);
        
        // Language support
        PreviousButton.setVisible(false);
        // Previous stays hidden until the content panel calls showPreviousButton; the texts set
        // here override the placeholders from initComponents.
        PreviousButton.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.PREVIOUS"));
        ActiveButton.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"));
        CancelButton.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.CANCEL"));
        loadFromButton.setText(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));
        displayLabel.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.DISPLAY"));
        Menu_File.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.MENU.FILE"));
        Menu_View.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.MENU.VIEW"));
        jMenuItem_Exit.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.MENU.EXIT"));
        MenuItem_ViewStatus.setText(platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.MENU.STATUS"));
    }
    
    /**
     * Stores a prototype; initInformationOverviewDialog calls its class's (JDialog, boolean)
     * constructor to make a new dialog each time View Status is chosen.
     */
    public void setInformationOverviewDialog(AbstractInformationOverviewDialog dialog){
        customInformationDialog = dialog;
    }
    
    /**
     * Keeps the vector, rebuilds the table, adds one row per non-null device showing its IP
     * (matching the combo's first entry), then selects row 0. For three devices where one is null,
     * the table gets two rows. Always returns true.
     */
    public boolean setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist) 
    {
        this.devlist=devlist;

        initDevTable();
        if(devTableModel!=null) 
        {
            for(int i=0; i<this.devlist.size(); i++) 
            {
         	MXSTUDIO_DEVICE dev=devlist.elementAt(i);
                if(dev!=null)
                	devTableModel.addRow(new Object[] {dev.ip});
            }
            // Preselecting the first row lets the load button act on a device without the user
            // clicking the table first.
            devTable.setRowSelectionInterval(0, 0);
        }
        return true;
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Every component is created here before any of them is configured or laid out below.
        MainSplitPane = new JSplitPane();
        DevicesPanel = new JPanel();
        DevicesScrollPane = new JScrollPane();
        DevicesInfoComboBox = new JComboBox<String>();
        displayLabel = new JLabel();
        loadFromButton = new JButton();
        contentContainer = new JPanel();
        jSeparator1 = new JSeparator();
        ActiveButton = new JButton();
        CancelButton = new JButton();
        PreviousButton = new JButton();
        MenuBar = new JMenuBar();
        Menu_File = new JMenu();
        jMenuItem_Exit = new JMenuItem();
        Menu_View = new JMenu();
        MenuItem_ViewStatus = new JMenuItem();

        // Closing the window disposes it directly, without asking the content panel as Cancel
        // does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // A 200-pixel divider gives the device list its starting width; one-touch arrows let the
        // user collapse either side.
        MainSplitPane.setDividerLocation(200);
        MainSplitPane.setDividerSize(6);
        MainSplitPane.setOneTouchExpandable(true);

        DevicesInfoComboBox.setFont(new Font("Dialog", 0, 12));
        // The order of these five labels is the index that DevicesInfoComboBoxItemStateChanged
        // switches on: 0 IP, 1 MAC, 2 serial, 3 name, 4 location.
        DevicesInfoComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {
                "IP Address", "MAC Address", "Serial Number", "Name", "Location"}));
        // Item listeners fire on both deselection and selection of an entry; the handler acts only
        // on SELECTED.
        DevicesInfoComboBox.addItemListener(new ItemListener() {
            @Override
						public void itemStateChanged(ItemEvent evt) {
                DevicesInfoComboBoxItemStateChanged(evt);
            }
        });

        displayLabel.setText("Display");

        // Placeholder text, replaced by a localized string in the constructor.
        loadFromButton.setText("jButton1");
        loadFromButton.addActionListener(new ActionListener() {
            @Override
						public void actionPerformed(ActionEvent evt) {
                loadFromButtonActionPerformed(evt);
            }
        });

        GroupLayout DevicesPanelLayout = new GroupLayout(DevicesPanel);
        DevicesPanel.setLayout(DevicesPanelLayout);
        DevicesPanelLayout.setHorizontalGroup(
            DevicesPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(DevicesScrollPane, Alignment.TRAILING)
            .addGroup(DevicesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(displayLabel, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(loadFromButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        DevicesPanelLayout.setVerticalGroup(
            DevicesPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, DevicesPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(DevicesPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(displayLabel))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(DevicesScrollPane, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(loadFromButton))
        );

        MainSplitPane.setLeftComponent(DevicesPanel);

        // The 684 by 565 gaps only give the empty right side a size; setContentPanel swaps this
        // layout for a BorderLayout.
        GroupLayout contentContainerLayout = new GroupLayout(contentContainer);
        contentContainer.setLayout(contentContainerLayout);
        contentContainerLayout.setHorizontalGroup(
            contentContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 684, Short.MAX_VALUE)
        );
        contentContainerLayout.setVerticalGroup(
            contentContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 565, Short.MAX_VALUE)
        );

        MainSplitPane.setRightComponent(contentContainer);

        ActiveButton.setText("Active");
        ActiveButton.addActionListener(new ActionListener() {
            @Override
						public void actionPerformed(ActionEvent evt) {
                ActiveButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new ActionListener() {
            @Override
						public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        PreviousButton.setText("Previous");
        PreviousButton.addActionListener(new ActionListener() {
            @Override
						public void actionPerformed(ActionEvent evt) {
                PreviousButtonActionPerformed(evt);
            }
        });

        

        // A preferred height of 20 fixes the menu bar's height; the width of 9 is widened by the
        // frame's layout.
        MenuBar.setPreferredSize(new Dimension(9, 20));

        Menu_File.setText("File");

        jMenuItem_Exit.setText("Exit");
        jMenuItem_Exit.addActionListener(new ActionListener() {
            @Override
						public void actionPerformed(ActionEvent evt) {
                jMenuItem_ExitActionPerformed(evt);
            }
        });
        Menu_File.add(jMenuItem_Exit);

        MenuBar.add(Menu_File);

        Menu_View.setText("View");

        MenuItem_ViewStatus.setText("View Status");
        MenuItem_ViewStatus.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                MenuItem_ViewStatusActionPerformed(evt);
            }
        });
        Menu_View.add(MenuItem_ViewStatus);

        MenuBar.add(Menu_View);

        setJMenuBar(MenuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The three bottom buttons are 120 pixels wide and pushed right by a stretchable gap, with
        // Previous leftmost, then Active, then Cancel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(MainSplitPane)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(PreviousButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(ActiveButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator1))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MainSplitPane)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(ActiveButton)
                    .addComponent(CancelButton)
                    .addComponent(PreviousButton))
                .addGap(6, 6, 6))
        );

        // Sizes the dialog to its preferred layout; setContentPanel packs again once the real
        // panel is added.
        pack();
    }

    /**
     * Exit disposes without consulting the content panel, unlike Cancel, which needs
     * onCancelButtonClicked to return true.
     */
    private void jMenuItem_ExitActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Builds a new read-only, single-selection table with one localized column and installs it in
     * the scroll pane, discarding any previous table and model.
     */
    protected void initDevTable() 
    {
        devTable = new JTable()
        {
            @Override
            public boolean isCellEditable(final int rowIndex,final int vColIndex) 
            {
                return false;
            }
        };
        // The listener receives this dialog as the load-setting target and the devlist reference
        // held at this moment.
        devTable.addMouseListener(new DialogDeviceTableMouseListener(devTable,this,devlist));
        devTable.setShowHorizontalLines( true );
        devTable.setShowVerticalLines(false);
	devTable.setRowSelectionAllowed(true);
        devTableModel=new DefaultTableModel();
        devTableModel.addColumn(platformResourceBundle.getString("DIALOG.MULTIPLESETTING.SELECTEDDEVICE"));
        devTable.setModel(devTableModel);
        devTable.setFocusable(true);
        // Single selection matches the load action, which reads one selected row.
        devTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);    	
        DevicesScrollPane.setViewportView(devTable);
    }
    
    /**
     * Builds the overview dialog, hands it the devices, then asks the content panel for metadata.
     * A null or empty result shows an error and nothing else. Otherwise the dialog gets the
     * metadata and is executed and shown only if initialize returns true.
     */
    private void MenuItem_ViewStatusActionPerformed(ActionEvent evt) {
        
        AbstractInformationOverviewDialog dialog = initInformationOverviewDialog();
        dialog.setTargetDevices(devlist); //Set information dialog dev list
        
        Vector<MXSTUDIO_METADATA> ioMetadata = createInformationOverviewMetadata();
        if(ioMetadata == null || ioMetadata.size() == 0){
            JOptionPane.showMessageDialog(this,
                    platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.NOTSUPPORTED"),
                    platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.NOTSUPPORTED.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }else{
            dialog.setTargetMetadatas(ioMetadata);
            if (dialog.initialize()) {        
                dialog.exec();
                // Positioned against this dialog after exec and just before it becomes visible.
                dialog.setLocationRelativeTo(this);
                dialog.setVisible(true);
            }
        }
    }
    
    /**
     * With a custom prototype set, its class must declare a constructor taking (JDialog, boolean);
     * it is called with this dialog as owner and true for modal. Without a prototype the default
     * InformationOverviewDialog is built. Reflection exceptions are logged at SEVERE.
     */
    private AbstractInformationOverviewDialog initInformationOverviewDialog(){
        
        AbstractInformationOverviewDialog dialog = null;
        try {
            if(customInformationDialog != null)
                dialog = (AbstractInformationOverviewDialog) customInformationDialog.getClass().getDeclaredConstructor(JDialog.class, boolean.class).newInstance(this, true);
            
            if(dialog == null)
                dialog = new InformationOverviewDialog(this, true);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return dialog;
    }
    
    /**
     * Passed straight to the content panel; the status handler treats a null and an empty vector
     * alike.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata(){
        return contentPanel.createInformationOverviewMetadata();
    }

    /**
     * The cast throws ClassCastException for a JPanel that does not implement
     * MultipleSettingsPanelInterface, before anything is added. BorderLayout CENTER makes the
     * panel fill the right side, and pack resizes the dialog to fit it.
     */
    public void setContentPanel(JPanel contentPanel) {
        MultipleSettingsPanelInterface multipleSettingsPanel = (MultipleSettingsPanelInterface)contentPanel;
        this.contentPanel = multipleSettingsPanel;
        contentContainer.setLayout(new BorderLayout());
        contentContainer.add(contentPanel, BorderLayout.CENTER);
        this.pack();
    }
    
    
    /**
     * Rebuilds the model each time a display entry becomes selected. Choosing "Serial Number"
     * gives index 2, so each non-null device adds its serial as a row. devlist must already be
     * set.
     */
    private void DevicesInfoComboBoxItemStateChanged(ItemEvent evt) {
        if( evt.getStateChange()==ItemEvent.SELECTED) {

            String title = DevicesInfoComboBox.getSelectedItem().toString();
            if(title != null) {
                // A new model is built rather than clearing the old one; installing it drops the
                // table's selection, so row 0 is reselected afterwards.
                devTableModel = new DefaultTableModel();
                devTableModel.addColumn("Selected Devices");

                int s_index=DevicesInfoComboBox.getSelectedIndex();
                if(s_index>=0) {
                    for(int i=0; i<devlist.size(); i++) {
		      MXSTUDIO_DEVICE dev=devlist.elementAt(i);

                      if(dev!=null) {
		        switch (s_index) {
                            case 0:
                              devTableModel.addRow(new Object[] {dev.ip});
                              break;
                            case 1:
                              devTableModel.addRow(new Object[] {dev.mac});
                              break;
                            case 2:
                              devTableModel.addRow(new Object[] {dev.serial});
                              break;
                            case 3:
                              devTableModel.addRow(new Object[] {dev.name});
                              break;
                            case 4:
                              devTableModel.addRow(new Object[] {dev.location});
                              break;
                            case 5:
                              devTableModel.addRow(new Object[] {dev.model});
                              break;
                            default:
                              devTableModel.addRow(new Object[] {dev.ip});
                              break;
                        }
                      }
                    }
                }
                devTable.setModel(devTableModel);
            }
            // Restores a selection so the load button keeps working after the display column
            // changes.
            devTable.setRowSelectionInterval(0, 0);
        }

    }
    
    /**
     * Loads settings from the selected device off the event thread. Clicks during a load, or with
     * no row selected, do nothing.
     */
    private void loadFromButtonActionPerformed(ActionEvent evt) {
        
        if (isLoading) {
            // deny user to load settings until last action is completed
            return;
        }
        
        try {
            // getSelectedRow returns -1 when no row is selected, which ends the handler quietly.
            int row = devTable.getSelectedRow();  
            if (row < 0) {
                return;
            }
            // The table row index is used directly as the index into devlist.
            final MXSTUDIO_DEVICE dev = devlist.elementAt(row);
            // Set before the worker starts, so a second click arriving in the meantime hits the
            // guard above.
            isLoading = true;
            
            // Use SwingWorker to handle all operations in background
            new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws Exception {
                    // publish with no values still schedules process on the event thread, which
                    // switches to the wait cursor while onLoadSettings runs here.
                    publish();
                    onLoadSettings(dev);
                    return null;
                }
                
                @Override
                protected void process(List<Void> chunks) {
                    //set mouse cursor to indicate user that the application is busy
                    MultipleSettingsDialog.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
                
                @Override
                protected void done() {
                    // done runs on the event thread once doInBackground returns or throws, so the
                    // flag and cursor are reset either way.
                    isLoading = false;
                    MultipleSettingsDialog.this.setCursor(Cursor.getDefaultCursor());
                }
            }.execute();
        } catch(ClassCastException e) {
            
        } 
    }

    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {
        if(contentPanel.onLoadSettings(dev)) {
            if (!isLoadSettingsMessageHidden) {
                JOptionPane.showMessageDialog(this,
                    platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"),
                    platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.TITLE"),
                    JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            if (!isLoadSettingsMessageHidden) {
                JOptionPane.showMessageDialog(this,
                        platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FAILED"),
                        platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // Suppresses the result messages shown after loading settings into the UI
    public void hideOnLoadSettingsMessage(boolean hidden) {
        // Takes effect for the next onLoadSettings call; the default of false shows the messages.
        isLoadSettingsMessageHidden = hidden;
    }
    
    /**
     * The whole device vector goes to the panel; the dialog closes only when the panel returns
     * true, and false leaves it open.
     */
    private void ActiveButtonActionPerformed(ActionEvent evt) {
        if(contentPanel.onActiveButtonClicked(devlist)){
            this.dispose();
        }
    }

    /**
     * The panel decides whether cancelling is allowed; only a true result disposes the dialog.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {
        if(contentPanel.onCancelButtonClicked()){
            this.dispose();
        }
    }

    /**
     * With no task registered the button does nothing; an exception thrown by the task is logged
     * at SEVERE and the dialog stays as it is.
     */
    private void PreviousButtonActionPerformed(ActionEvent evt) {
        if(previousButtonTask != null){
            try {
                previousButtonTask.call();
            } catch (Exception ex) {
                Logger.getLogger(MultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * This and the next two callbacks let the content panel relabel the bottom buttons, overriding
     * the localized defaults set in the constructor.
     */
    @Override
    public void changeActiveButtonDescription(String description) {
        ActiveButton.setText(description);
    }

    @Override
    public void changeCancelButtonDescription(String description) {
       CancelButton.setText(description);
    }

    @Override
    public void changePreviousButtonDescription(String description) {
        PreviousButton.setText(description);
    }

    /**
     * Lets the panel reveal Previous, which the constructor hides.
     */
    @Override
    public void showPreviousButton(boolean isVisible) {
        PreviousButton.setVisible(isVisible);
    }

    @Override
    public void registerPreviousButtonTask(Callable<Boolean> previousButtonTask) {
        this.previousButtonTask = previousButtonTask;
    }  

    @Override
    public void enableLoadSettingButton(boolean enable) {
        // Enabling or disabling here does not affect the isLoading guard, which still applies when
        // the button is enabled.
        loadFromButton.setEnabled(enable);
    }
    
    // Variables declaration - do not modify                     
    private JButton ActiveButton;
    private JButton CancelButton;
    /**
     * Holds the five display choices whose selected index picks the device field shown in the
     * table.
     */
    private JComboBox<String> DevicesInfoComboBox;
    private JPanel DevicesPanel;
    private JScrollPane DevicesScrollPane;
    private JSplitPane MainSplitPane;
    private JMenuBar MenuBar;
    private JMenuItem MenuItem_ViewStatus;
    private JMenu Menu_File;
    private JMenu Menu_View;
    private JButton PreviousButton;
    private JPanel contentContainer;
    private JLabel displayLabel;
    private JMenuItem jMenuItem_Exit;
    private JSeparator jSeparator1;
    private JButton loadFromButton;
    // End of variables declaration   
    // </editor-fold>
}
