/*
 * Shows a modal-capable dialog for setting up several wireless devices at once: a table of the
 * chosen devices on the left, and on the right a content panel that does the real configuration
 * work. The expected call order is construct, setContentPanel, then setSelectedDevices. Every
 * button and menu handler delegates to the content panel, so the panel must be set before any of
 * them runs. The devlist vector is shared state: each handler turns the selected table row back
 * into a device by indexing devlist. The panel can also call back through the listener methods to
 * rename or show buttons, and static flags on WirelessCmd decide the save-button wording and
 * whether the self-test buttons appear.
 */
package com.peldara.mxstudio.iw.ui;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.interfaces.WirelessMultipleSettingsPanelInterface;
import com.peldara.mxstudio.iw.test.Test_InformationOverviewDialog;
import com.peldara.mxstudio.iw.test.Test_LogForm;
import com.peldara.mxstudio.iw.test.Test_WirelessSettingPanel;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.platform.configure.information.AbstractInformationOverviewDialog;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelUIListener;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DialogDeviceTableMouseListener;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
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
import javax.swing.table.DefaultTableModel;

/**
 * The dialog acts as three things. It is the load-setting target handed to the device table's
 * mouse listener. It is the UI listener through which the content panel relabels buttons. It also
 * forwards multi-configuration calls to that panel.
 */
public class WirelessMultipleSettingsDialog extends JDialog implements DIALOG_DEVICETABLE_LOADSETTING, MultipleSettingsPanelUIListener, MultiConfigurationProcess {

    /**
     * The platform bundle supplies the shared dialog texts and the table header. The iw bundle
     * supplies the wireless-specific button labels and questions.
     */
    ResourceBundle platformResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    private final ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * The selected devices. Handlers use the selected table row directly as an index into this
     * vector.
     */
    protected Vector<MXSTUDIO_DEVICE> devlist = null;
    protected JTable devTable = null;
    protected DefaultTableModel devTableModel = null;

    /**
     * Used only as a template: its runtime class is instantiated again by reflection each time the
     * overview opens, and this instance itself is never shown.
     */
    private AbstractInformationOverviewDialog customInformationDialog;
    /**
     * Set by setContentPanel and called by the save, cancel, apply, load and overview handlers
     * with no null check.
     */
    WirelessMultipleSettingsPanelInterface contentPanel;

    /**
     * Stored by registerPreviousButtonTask; no code in this class calls it.
     */
    private Callable<Boolean> previousButtonTask;

    public WirelessMultipleSettingsDialog(Frame parent, boolean modal, String title)
    {
        super(parent, modal);
        
        // The buttons and menus are created here, so this must run before any of the setText and
        // setVisible calls below.
        initComponents();

        //set dialog title
        setTitle(title);

        try
        {
            // If the image is missing, getResource returns null, the ImageIcon construction fails,
            // and the catch below prints the trace; the dialog keeps its default icon.
            Image titleImage = new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/frame/images/MXConfig.png")).getImage();
            setIconImage(titleImage);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Overwrites the placeholder label set in initComponents with localized text.
        CancelButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.BUTTON.CANCEL"));

        /* Check if NOT reboot after config */
        if(WirelessCmd.isRebootAfterConfig)
        {
            // The same static flag picks the matching confirmation question in
            // saveAndRebootButtonActionPerformed, so the label and the question always agree.
            saveAndRebootButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.BUTTON.SAVE_AND_REBOOT"));
        }
        else
        {
            saveAndRebootButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.BUTTON.SAVE_NOT_REBOOT"));
        }

        loadFromButton.setText(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));

        // Both self-test buttons follow one flag, so they are shown or hidden together.
        if(WirelessCmd.isEnableWirelessSelfTest)
        {
            setSelfTestBtn.setVisible(true);
            selfTestBtn.setVisible(true);
        }
        else
        {
            setSelfTestBtn.setVisible(false);
            selfTestBtn.setVisible(false);
        }
    }

    /**
     * Set specific OverviewDialog
     * @param dialog
     */
    public void setInformationOverviewDialog(AbstractInformationOverviewDialog dialog)
    {
        // Only the class of this dialog is used later; see initInformationOverviewDialog.
        customInformationDialog = dialog;
    }

    /**
     *  Set the selected devices to table.
     * @param devlist
     */
    public boolean setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist)
    {
        // Assigned before initDevTable because the table's mouse listener is built with this
        // vector.
        this.devlist = devlist;

        // Replaces devTable and devTableModel with fresh objects, so repeated calls do not pile up
        // rows from earlier lists.
        initDevTable();

        if(devTableModel!=null)
        {
            // The first view shows IP addresses, matching index 0 of the display combo box. Null
            // devices get no row.
            for(int i=0; i<this.devlist.size(); i++)
            {
                MXSTUDIO_DEVICE dev = devlist.elementAt(i);

                if(dev!=null)
                {
                    devTableModel.addRow(new Object[]{dev.ip});
                }
            }

            // Preselects the first row so that the load and self-test handlers find a selected row
            // without a user click.
            devTable.setRowSelectionInterval(0, 0);
        }
        // The result is true on every path that returns normally.
        return true;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the whole GroupLayout form. The dialog constructor calls it once, before any
        // label or visibility change.
        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane();
        MainSplitPane = new JSplitPane();
        DevicesPanel = new JPanel();
        DevicesScrollPane = new JScrollPane();
        DevicesInfoComboBox = new JComboBox<>();
        jLabel1 = new JLabel();
        loadFromButton = new JButton();
        contentContainer = new JPanel();
        jSeparator1 = new JSeparator();
        saveAndRebootButton = new JButton();
        CancelButton = new JButton();
        applyButton = new JButton();
        selfTestBtn = new JButton();
        setSelfTestBtn = new JButton();
        MenuBar = new JMenuBar();
        Menu_File = new JMenu();
        jMenuItem_Exit = new JMenuItem();
        Menu_View = new JMenu();
        MenuItem_ViewStatus = new JMenuItem();

        jScrollPane1.setViewportView(jEditorPane1);

        // Closing the window disposes the dialog directly; unlike the Cancel button, the content
        // panel is not asked first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        // Gives the device list a starting width of 200 pixels; one-touch arrows let the user
        // collapse either side.
        MainSplitPane.setDividerLocation(200);
        MainSplitPane.setDividerSize(6);
        MainSplitPane.setOneTouchExpandable(true);

        DevicesInfoComboBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The order of these entries is the index order used by the switch in
        // DevicesInfoComboBoxItemStateChanged: 0 IP, 1 MAC, 2 serial, 3 name, 4 location.
        DevicesInfoComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "IP Address", "MAC Address", "Serial Number", "Name", "Location" }));
        DevicesInfoComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                DevicesInfoComboBoxItemStateChanged(evt);
            }
        });

        jLabel1.setText("Display");

        // Placeholder text; the constructor replaces it with the localized load-setting label.
        loadFromButton.setText("jButton1");
        loadFromButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadFromButtonActionPerformed(evt);
            }
        });

        GroupLayout DevicesPanelLayout = new GroupLayout(DevicesPanel);
        DevicesPanel.setLayout(DevicesPanelLayout);
        // The label and combo box sit in one row above the scrolling device table, and the load
        // button stretches across the full panel width below it.
        DevicesPanelLayout.setHorizontalGroup(DevicesPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(DevicesScrollPane, Alignment.TRAILING)
            .addGroup(DevicesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(loadFromButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        DevicesPanelLayout.setVerticalGroup(DevicesPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, DevicesPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(DevicesPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(DevicesInfoComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(DevicesScrollPane, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(loadFromButton))
        );

        MainSplitPane.setLeftComponent(DevicesPanel);

        GroupLayout contentContainerLayout = new GroupLayout(contentContainer);
        contentContainer.setLayout(contentContainerLayout);
        // The content container holds only an empty gap of 684 by 565 until setContentPanel swaps
        // this layout for a BorderLayout.
        contentContainerLayout.setHorizontalGroup(contentContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 684, Short.MAX_VALUE)
        );
        contentContainerLayout.setVerticalGroup(contentContainerLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 565, Short.MAX_VALUE)
        );

        MainSplitPane.setRightComponent(contentContainer);

        // Placeholder label; the constructor replaces it according to the reboot flag.
        saveAndRebootButton.setText("Save & Reboot");
        saveAndRebootButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveAndRebootButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        applyButton.setText("Apply");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        // The two test buttons keep these fixed English labels; only their visibility changes in
        // the constructor.
        selfTestBtn.setText("TEST GET CONFIG");
        selfTestBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selfTestBtnActionPerformed(evt);
            }
        });

        setSelfTestBtn.setText("TEST SET CONFIG");
        setSelfTestBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setSelfTestBtnActionPerformed(evt);
            }
        });

        // Fixes the menu bar height at 20 pixels; the width of 9 is widened by the layout.
        MenuBar.setPreferredSize(new Dimension(9, 20));

        Menu_File.setText("File");

        jMenuItem_Exit.setText("Exit");
        jMenuItem_Exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem_ExitActionPerformed(evt);
            }
        });
        Menu_File.add(jMenuItem_Exit);

        MenuBar.add(Menu_File);

        Menu_View.setText("View");

        MenuItem_ViewStatus.setText("View Status");
        MenuItem_ViewStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItem_ViewStatusActionPerformed(evt);
            }
        });
        Menu_View.add(MenuItem_ViewStatus);

        MenuBar.add(Menu_View);

        setJMenuBar(MenuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The leading gap of zero up to Short.MAX_VALUE pushes the button row to the right edge,
        // under the split pane.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(MainSplitPane)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(setSelfTestBtn, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(selfTestBtn, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(applyButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(saveAndRebootButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator1))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MainSplitPane)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveAndRebootButton)
                    .addComponent(CancelButton)
                    .addComponent(applyButton)
                    .addComponent(selfTestBtn)
                    .addComponent(setSelfTestBtn))
                .addGap(6, 6, 6))
        );

        // Sizes the dialog to its preferred layout; setContentPanel calls pack again once the real
        // panel is added.
        pack();
    }

    private void jMenuItem_ExitActionPerformed(ActionEvent evt) {
       // Closes without consulting the content panel, unlike CancelButtonActionPerformed.
       dispose();
    }

    protected void  initDevTable()
    {
        // A new table is created on each call, overriding isCellEditable so the device column is
        // read-only.
        devTable = new JTable(){

            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };

        //Mouse listener on the device table
        devTable.addMouseListener(new DialogDeviceTableMouseListener(devTable, this, devlist));

        devTable.setShowHorizontalLines(true);
        devTable.setShowVerticalLines(false);

        devTable.setRowSelectionAllowed(true);

        //Set title for the table
        devTableModel = new DefaultTableModel();
        // Fresh model with one localized column; rows are added by the caller.
        devTableModel.addColumn(platformResourceBundle.getString("DIALOG.MULTIPLESETTING.SELECTEDDEVICE"));

        devTable.setModel(devTableModel);
        devTable.setFocusable(true);

        // Single selection keeps each user selection mapped to exactly one device in devlist.
        devTable.getSelectionModel().setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

        DevicesScrollPane.setViewportView(devTable);

        // Resets the button state for a new device list: load visible, and the apply button hidden
        // until the panel calls showPreviousButton.
        loadFromButton.setVisible(true);
        applyButton.setVisible(false);
    }

    /**
     * Builds an overview dialog for all selected devices and fills it with metadata from the
     * content panel. Null metadata ends the method silently. An empty vector shows a not-supported
     * error. Otherwise the dialog is initialized, executed and shown.
     */
    public void showConfigOverviewDialog()
    {
        //Instance Overview dialog
        AbstractInformationOverviewDialog dialog = initInformationOverviewDialog();
        // Devices are set before the metadata and before initialize, which sees both.
        dialog.setTargetDevices(devlist);

        //Create metadata
        Vector<MXSTUDIO_METADATA> ioMetadata = createInformationOverviewMetadata();

        // Null and empty are handled differently: null returns with no message, while an empty
        // vector reports that the overview is not supported.
        if(ioMetadata==null)
        {
            return;
        }

        if(ioMetadata.size()==0)
        {
            JOptionPane.showMessageDialog(this, platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.NOTSUPPORTED"), platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.NOTSUPPORTED.ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        //Set metadata
        dialog.setTargetMetadatas(ioMetadata);

        //Initialize the dialog such as GUI component
        if(dialog.initialize())
        {
            // exec runs before the dialog is made visible and placed over this one.
            dialog.exec();

            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        }
    }

    private void MenuItem_ViewStatusActionPerformed(ActionEvent evt) {
        showConfigOverviewDialog();
    }

    /**
     * Initialize the specific InformationOverviewDialog
     * @return AbstractInformationOverviewDialog
     */
    private AbstractInformationOverviewDialog initInformationOverviewDialog()
    {
        // Returns a new instance of the custom dialog's class when one was registered, otherwise
        // the stock InformationOverviewDialog.
        Object dialog = null;

        try
        {
            if(customInformationDialog!=null)
            {
                // Reflection needs a constructor declared with exactly the parameter types JDialog
                // and boolean; it is called with this dialog and true.
                dialog = customInformationDialog.getClass().getDeclaredConstructor(JDialog.class, boolean.class).newInstance(this, true);
            }

            //Use default InformationOverviewDialog
            if(dialog==null)
            {
                dialog = new InformationOverviewDialog(this, true);
            }

        }
        catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            // On a reflection failure dialog is still null, the default dialog below is not built, and
            // null is returned.
            Logger.getLogger(WirelessMultipleSettingsDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        return (AbstractInformationOverviewDialog)dialog;
    }

    /**
     * Pure delegation, used by both the overview and the self-test handlers.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        return contentPanel.createInformationOverviewMetadata();
    }

    public void setContentPanel(JPanel contentPanel) {
        // The cast throws ClassCastException for any panel that does not implement
        // WirelessMultipleSettingsPanelInterface, before anything is added to the GUI.
        WirelessMultipleSettingsPanelInterface multipleSettingsPanel = (WirelessMultipleSettingsPanelInterface)contentPanel;
        this.contentPanel = multipleSettingsPanel;

        //Add to GUI
        contentContainer.setLayout(new BorderLayout());
        contentContainer.add(contentPanel, BorderLayout.CENTER);
        // Re-packs so the dialog grows or shrinks to the panel's preferred size.
        pack();
    }

    private void DevicesInfoComboBoxItemStateChanged(ItemEvent evt) {
        // The value 1 is ItemEvent.SELECTED. A combo change fires a deselect event for the old
        // item and a select event for the new one, and only the second one rebuilds the table.
        if(evt.getStateChange()==1)
        {
            String title = DevicesInfoComboBox.getSelectedItem().toString();
            if(title!=null)
            {
                // A new model is built from devlist for the chosen attribute; for example, picking
                // "MAC Address" gives index 1 and a row of dev.mac for each non-null device.
                devTableModel = new DefaultTableModel();
                devTableModel.addColumn("Selected Devices");

                int s_index = DevicesInfoComboBox.getSelectedIndex();
                if(s_index>=0)
                {
                    for(int i=0; i<this.devlist.size(); i++)
                    {
                        MXSTUDIO_DEVICE dev = this.devlist.elementAt(i);

                        if(dev!=null)
                        {
                            switch(s_index)
                            {
                                case 0:
                                    devTableModel.addRow(new Object[]{dev.ip});
                                break;
                                case 1:
                                    devTableModel.addRow(new Object[]{dev.mac});
                                break;
                                case 2:
                                    devTableModel.addRow(new Object[]{dev.serial});
                                break;
                                case 3:
                                    devTableModel.addRow(new Object[]{dev.name});
                                break;
                                case 4:
                                    devTableModel.addRow(new Object[]{dev.location});
                                break;
                                case 5:
                                    devTableModel.addRow(new Object[]{dev.model});
                                break;
                                default:
                                    devTableModel.addRow(new Object[]{dev.ip});
                                break;
                            }
                        }
                    }
                }

                // Swapping the model keeps the same JTable, so the mouse listener added in
                // initDevTable stays attached. The swap clears the selection, which is why row 0
                // is selected again right after.
                devTable.setModel(devTableModel);
            }
            devTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Loads settings from the device in the selected row; with no selection, getSelectedRow gives
     * -1 and nothing happens.
     */
    private void loadFromButtonActionPerformed(ActionEvent evt) {
        try
        {
            int row = devTable.getSelectedRow();
            if (row < 0)
            {
                return;
            }

            MXSTUDIO_DEVICE dev = this.devlist.elementAt(row);

            onLoadSettings(dev);
        }
        catch(ClassCastException e)
        {

        }
    }
    
    /**
     * Used to load configurations from target device.
     */
    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        // Stays -1 unless the panel implements MultiConfigurationProcess, and only a result of 1
        // counts as success below.
        int ret = -1;
        // Records the device on the shared wireless command handler before loading, so that later
        // commands can find the device most recently loaded from.
        UiResource.getInstance().getWirelssCmdHandler().setLatestLoadConfigDevice(dev);

        //2. Load from device
        if(contentPanel instanceof MultiConfigurationProcess)
        {
            // The panel reads the device's configuration and returns a status code.
            ret = ((MultiConfigurationProcess)contentPanel).loadDeviceConfigProperties(dev);
        }

        //execute...
        if(contentPanel instanceof MXSTUDIO_SETTING_PANEL)
        {
            ((MXSTUDIO_SETTING_PANEL)contentPanel).onLoadSettings(dev);
        }

        //4. Finished
        if(ret==1)
        {
            JOptionPane.showMessageDialog(this, platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"), platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.TITLE"), JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(this, platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FAILED"), platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Asks for confirmation and lets the content panel validate before the configuration is sent
     * to every selected device.
     */
    private void saveAndRebootButtonActionPerformed(ActionEvent evt) {

        String[] options = {iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.YES_BUTTON"), iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.NO_BUTTON")};

        /* Check if NOT reboot after config */
        String questionStr = "";
        if(WirelessCmd.isRebootAfterConfig)
        {
            questionStr = iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.APPLY_TO_DEVICE");
        }
        else
        {
            questionStr = iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.APPLY_TO_DEVICE_NO_REBOOT");
        }


        // The No button is the default. A result of 0 means the first option, Yes; No gives 1, and
        // closing the window gives JOptionPane.CLOSED_OPTION (-1), so both end the method.
        int ret = JOptionPane.showOptionDialog(this,
                questionStr,
                iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.TITLE"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[1]);

        if(ret!=0)
        {
            return;
        }
            
        //Now, call the onActiveButtonClicked MultiSettings...
        if(contentPanel.onActiveButtonClicked(devlist))
        {
            // The content panel is cast to EXECUTE_OPERATION_INTERFACE, so the panel is expected
            // to implement it as well. The progress dialog runs that operation across the whole
            // devlist.
            ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devlist, (EXECUTE_OPERATION_INTERFACE)contentPanel, iwResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"));
        }
    }

    private void CancelButtonActionPerformed(ActionEvent evt) {

        // The panel decides whether the dialog may close, so it can keep the dialog open, for
        // example while work is pending.
        if(contentPanel.onCancelButtonClicked())
        {
            dispose();
        }
    }

    /**
     * The button the listener interface calls "previous" is this apply button; it is hidden by
     * initDevTable until the panel shows it.
     */
    private void applyButtonActionPerformed(ActionEvent evt) {

        contentPanel.onApplyActionTrigger(devlist);
    }

    private void formWindowOpened(WindowEvent evt) {
    }

    /**
     * Mirrors showConfigOverviewDialog but always uses the test overview dialog, with no
     * custom-class lookup.
     */
    private void selfTestBtnActionPerformed(ActionEvent evt) {

        // The button is disabled on entry and enabled again on every path out of this method,
        // including the early returns.
        selfTestBtn.setEnabled(false);

        //Instance Overview dialog
        Test_InformationOverviewDialog dialog = new Test_InformationOverviewDialog(this, true);
        dialog.setTargetDevices(devlist);

        //Create metadata
        Vector<MXSTUDIO_METADATA> ioMetadata = createInformationOverviewMetadata();

        if(ioMetadata==null)
        {
            selfTestBtn.setEnabled(true);
            return;
        }

        if(ioMetadata.size()==0)
        {
            JOptionPane.showMessageDialog(this, platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.NOTSUPPORTED"), platformResourceBundle.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.NOTSUPPORTED.ERROR"), JOptionPane.ERROR_MESSAGE);
            selfTestBtn.setEnabled(true);
            return;
        }

        //Set metadata
        dialog.setTargetMetadatas(ioMetadata);

        //Initialize the dialog such as GUI component
        if(dialog.initialize())
        {
            // exec runs before the dialog is shown, the same order as in showConfigOverviewDialog.
            dialog.exec();

            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        }

        selfTestBtn.setEnabled(true);
    }

    /**
     * After a Yes confirmation, runs the UI self-test against the single device in the selected
     * row, writing its progress to a new log form.
     */
    private void setSelfTestBtnActionPerformed(ActionEvent evt) {

        String[] options = {iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.YES_BUTTON"), iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.NO_BUTTON")};

        // A fixed English question, unlike the localized questions in the save handler.
        String questionStr = "Do you want to do UI self test??";

        int ret = JOptionPane.showOptionDialog(this,
                questionStr,
                iwResourceBundle.getString("PANEL.MULTICONFIG.QUESTION.TITLE"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE,
                null,
                options,
                options[1]);

        if(ret!=0)
        {
            return;
        }

        // The selected row is used directly as the devlist index.
        int row = devTable.getSelectedRow();
        MXSTUDIO_DEVICE dev = this.devlist.elementAt(row);

        Test_LogForm testLogForm = new Test_LogForm();
        // The test gets a one-element vector, so only the selected device is configured, not the
        // whole list.
        Vector<MXSTUDIO_DEVICE> devListConfig = new Vector<MXSTUDIO_DEVICE>();
        devListConfig.add(dev);
        // The content panel is cast to MXSTUDIO_IW_SETTING_PANEL, so the self-test works only with
        // panels of that type.
        Test_WirelessSettingPanel testWireless = new Test_WirelessSettingPanel((MXSTUDIO_IW_SETTING_PANEL)contentPanel, devListConfig, testLogForm);
        // The test is started before the log form is shown.
        testWireless.start();

        testLogForm.setVisible(true);
    }

    @Override
    public void changeActiveButtonDescription(String description) {
        // Lets the content panel rename the save button, overriding the label chosen from the
        // reboot flag.
        saveAndRebootButton.setText(description);
    }

    @Override
    public void changeCancelButtonDescription(String description) {
        CancelButton.setText(description);
    }

    @Override
    public void changePreviousButtonDescription(String description) {
        // The "previous" button of the listener interface is applyButton; its label, visibility
        // and the task below all refer to it.
        this.applyButton.setText(description);
    }

    @Override
    public void showPreviousButton(boolean isVisible) {
        this.applyButton.setVisible(isVisible);
    }

    @Override
    public void registerPreviousButtonTask(Callable<Boolean> previousButtonTask) {
        this.previousButtonTask = previousButtonTask;
    }

    @Override
    public void enableLoadSettingButton(boolean enable) {
    }

    /**
     * Shows or hides the "load settings" button, for content panels that read nothing from the
     * devices.
     */
    public void setLoadButton(boolean isVisible) {
        loadFromButton.setVisible(isVisible);
    }

    /**
     * Forwards to the content panel and throws UnsupportedOperationException when the panel does
     * not implement MultiConfigurationProcess.
     */
    public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev)
    {
        //2. Load from device
        if(contentPanel instanceof MultiConfigurationProcess)
        {
            return ((MultiConfigurationProcess)contentPanel).loadDeviceConfigProperties(dev);
        }
        else
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    @Override
    public boolean addXmlConfig2QueryVector(Vector<String> configVector) {
        return false;
    }

    /**
     * These components are created in initComponents and stay in place for the life of the dialog;
     * only labels, visibility and the table model change.
     */
    private JButton CancelButton;
    private JComboBox<String> DevicesInfoComboBox;
    private JPanel DevicesPanel;
    private JScrollPane DevicesScrollPane;
    private JSplitPane MainSplitPane;
    private JMenuBar MenuBar;
    private JMenuItem MenuItem_ViewStatus;
    private JMenu Menu_File;
    private JMenu Menu_View;
    private JButton applyButton;
    private JPanel contentContainer;
    private JEditorPane jEditorPane1;
    private JLabel jLabel1;
    private JMenuItem jMenuItem_Exit;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JButton loadFromButton;
    private JButton saveAndRebootButton;
    private JButton selfTestBtn;
    private JButton setSelfTestBtn;
}
