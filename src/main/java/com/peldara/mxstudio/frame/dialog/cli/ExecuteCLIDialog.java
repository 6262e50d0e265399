/*
 * Lets the user type CLI commands once and run them on a group of network devices, showing all
 * output in one shared result area while also keeping a separate copy for each device.
 * setTargetDevice fills lookup tables keyed by IP and by each displayable field, then builds a
 * one-column device table whose content follows the combo box. Execute passes the device vector to
 * an ExecuteProgressDialog with this object set as its operator; execOperation runs the commands
 * for one device per call. Test runs the commands directly on the selected rows. CliProcessor
 * returns output through showExecResult, and the SSH checkbox changes the shared UserPreference
 * CLI type until the window closes, when the value read at construction is written back.
 */
package com.peldara.mxstudio.frame.dialog.cli;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.ExtensionFileFilter;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The three interfaces are the dialog's three entry points: showExecResult receives command
 * output, execOperation runs one device, and exec_status_callback relays progress.
 */
public class ExecuteCLIDialog extends javax.swing.JDialog implements Execute_Result_interface, EXECUTE_OPERATION_INTERFACE, PANEL_EXEC_STATUS_CALLBACK {

    /**
     * Devices given by setTargetDevice; null until then, and initializeSelectedDeviceTable returns
     * early while it is null. Execute hands this same vector to the progress dialog.
     */
    Vector<MXSTUDIO_DEVICE> selectedDev;
    /**
     * Replaced by a new JTable on every initializeSelectedDeviceTable call, so any selection on
     * the previous instance is lost when the combo box changes.
     */
    private JTable SelectedDevicesTable;
    /**
     * Non-null only while execOperation is running; exec_status_callback drops updates whenever it
     * is null.
     */
    private EXECUTE_PROGRESS_INTERFACE exeProgress = null;
    /**
     * Output collected per device IP. setTargetDevice creates the keys, and
     * clearnSeletedDevHastable blanks the values before each run without removing any key.
     */
    private Hashtable<String, String> selectedDevExecuteResultHashtable;
    /**
     * Device by IP, used by Test to turn a selected row back into a device.
     */
    private Hashtable<String, MXSTUDIO_DEVICE> selectedDevHashtable;
    /**
     * Reverse lookups from each displayable field to IP, read by displayedValueToIP. When two
     * devices share a value, the later device in the vector overwrites the entry, so that value
     * maps to the last device's IP.
     */
    private Hashtable<String, String> macToIPMappingTable;
    private Hashtable<String, String> ModelToIPMappingTable;
    private Hashtable<String, String> NameToIPMappingTable;
    private Hashtable<String, String> LocationToIPMappingTable;
    private Hashtable<String, String> SerialToIPMappingTable;
    private ResourceBundle mainFrameResourceBundle;
    /**
     * These match the combo box item order set in initComponents and are compared with
     * getSelectedIndex. TABLE_DISPLAY_IP also serves as the column index, which works because the
     * table always has a single column, whatever field it shows.
     */
    private static final int TABLE_DISPLAY_IP = 0;
    private static final int TABLE_DISPLAY_MAC = 1;
    private static final int TABLE_DISPLAY_MODEL = 2;
    private static final int TABLE_DISPLAY_NAME = 3;
    private static final int TABLE_DISPLAY_LOCATION = 4;
    private static final int TABLE_DISPLAY_SERIAL = 5;
    /**
     * Commands from the last Execute or Test click, one per line of the command area.
     * execOperation reads this field, so Execute sets it before the progress dialog starts.
     */
    private String[] cmdArray;
    private int telnet_port = 0;
    /**
     * Passed to executeCLICmd as the timeout. Read at start-up and again after each SSH checkbox
     * change.
     */
    private int telnet_timeout = 0;
    private CliProcessor cli_processor;
    /**
     * IP of the first selected row, set by the row listener. It can be null when the displayed
     * value has no entry in the matching lookup table.
     */
    private String selectedSingleIP = "";
    /**
     * A field initialiser runs before the constructor body, so this captures the preference before
     * the checkbox can change it. formWindowClosed writes it back, so an SSH choice made here does
     * not outlive the dialog.
     */
    private final boolean origCLIType = UserPreference.getInstance().isSecureCLI();

    /**
     * Creates new form ExecuteCLIDialog
     */
    public ExecuteCLIDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The components must exist before initialCLIDialog sets their texts.
        initComponents();
        // The bundle is loaded first because initialCLIDialog reads every label and title from it.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        this.initialCLIDialog();
        // Test stays disabled until the row listener sees a selected row.
        jbtnTest.setEnabled(false);
    }

    /**
     * Sets localised texts, creates the empty lookup tables and reads timing preferences. The
     * tables must exist before setTargetDevice fills them.
     */
    private void initialCLIDialog() {
        setTitle(mainFrameResourceBundle.getString("DIALOG.CLI.TITLE"));
        jTextAreaExecResult.setEditable(false);
        selectedDevExecuteResultHashtable = new Hashtable();
        selectedDevHashtable = new Hashtable();
        macToIPMappingTable = new Hashtable();
        ModelToIPMappingTable = new Hashtable();
        NameToIPMappingTable = new Hashtable();
        LocationToIPMappingTable = new Hashtable();
        SerialToIPMappingTable = new Hashtable();
        jlblExecHelper.setText(mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTEHELPER"));
        jlblExeResultHelper.setText(mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTERESULTHELPER"));
        telnet_port = UserPreference.getInstance().getCLIPort();
        telnet_timeout = UserPreference.getInstance().getTelnetTimeout();
        CLIFileMenu.setText(mainFrameResourceBundle.getString("DIALOG.CLI.FILE"));
        jMenuExport.setText(mainFrameResourceBundle.getString("DIALOG.CLI.EXPORT"));
        jMenuItemExit.setText(mainFrameResourceBundle.getString("DIALOG.CLI.EXIT"));
        CLIEditMenu.setText(mainFrameResourceBundle.getString("DIALOG.CLI.EDIT"));
        jMenuCopy.setText(mainFrameResourceBundle.getString("DIALOG.CLI.COPY"));
        jBtnExecute.setText(mainFrameResourceBundle.getString("DIALOG.CLI.EXCUTE"));
        jbtnCancel.setText(mainFrameResourceBundle.getString("DIALOG.CLI.CANCEL"));
        jbtnTest.setText(mainFrameResourceBundle.getString("DIALOG.CLI.TEST"));
        jChkBoxSSH.setText(mainFrameResourceBundle.getString("DIALOG.CLI.CLITYPE"));
        // The checkbox starts from the captured preference, so it shows the type in effect when
        // the dialog opened.
        jChkBoxSSH.setSelected(origCLIType);
        // Each run handler returns early if this is null.
        cli_processor = CliProcessor.getInstance();
    }

    /**
     * Keeps the result area and the Test button in step with the table selection. A new instance
     * is attached to each table built by initializeSelectedDeviceTable.
     */
    private class DeviceRowSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent lse) {

            ListSelectionModel lsm = (ListSelectionModel) lse.getSource();

            if (lsm == null) {
                return;
            }

            // Skips the intermediate events of a drag-select and acts once, on the final
            // selection.
            if (!lse.getValueIsAdjusting()) {

                // getSelectedRow is -1 when nothing is selected. With several rows selected it
                // gives the lowest one, so only that device's result is shown.
                if (SelectedDevicesTable.getSelectedRow() >= 0) {
                    // Both the row index and getValueAt use view order, so sorting by the column
                    // header does not misalign the lookup.
                    selectedSingleIP = displayedValueToIP((String) SelectedDevicesTable.getValueAt(SelectedDevicesTable.getSelectedRow(), TABLE_DISPLAY_IP));
                    if (selectedDevExecuteResultHashtable.size() > 0) {
                        String cliresult = selectedDevExecuteResultHashtable.get(selectedSingleIP);
                        // Only a non-empty stored result replaces the area. Selecting a device
                        // that has no output yet leaves the current text in place.
                        if (cliresult != null && cliresult.length() > 0) {
                            jTextAreaExecResult.setText("");
                            jTextAreaExecResult.append(cliresult);
                        }
                    }
                    jbtnTest.setEnabled(true);
                } else {
                    jbtnTest.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void showExecResult(String devIP, int status, String description) {

        jTextAreaExecResult.append(description);
        // Moving the caret to the end keeps the newest output in view as it arrives.
        jTextAreaExecResult.setCaretPosition(jTextAreaExecResult.getText().length());
        // Stores per-device text only after setTargetDevice has added entries. Before that, output
        // is shown but not kept.
        if (selectedDevExecuteResultHashtable.size() > 0) {
            String cliResult = selectedDevExecuteResultHashtable.get(devIP);
            cliResult += description;
            this.selectedDevExecuteResultHashtable.put(devIP, cliResult);
        }
    }

    /**
     * Every field used here becomes a Hashtable key or value, and Hashtable rejects null with a
     * NullPointerException. Each device therefore needs a non-null ip, mac, model, name, location
     * and serial. A second call adds to the tables without removing entries left by the previous
     * vector.
     */
    public void setTargetDevice(Vector<MXSTUDIO_DEVICE> v) {
        selectedDev = v;
        for (MXSTUDIO_DEVICE dev : selectedDev) {
            selectedDevExecuteResultHashtable.put(dev.ip, "");
            selectedDevHashtable.put(dev.ip, dev);
            macToIPMappingTable.put(dev.mac, dev.ip);
            ModelToIPMappingTable.put(dev.model, dev.ip);
            NameToIPMappingTable.put(dev.name, dev.ip);
            LocationToIPMappingTable.put(dev.location, dev.ip);
            SerialToIPMappingTable.put(dev.serial, dev.ip);
        }
        // The table is built only here and on combo changes, because it needs selectedDev.
        this.initializeSelectedDeviceTable();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSeparator3 = new javax.swing.JSeparator();
        jMenu1 = new javax.swing.JMenu();
        DevicejScrollPane = new javax.swing.JScrollPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaCliCmd = new javax.swing.JTextArea();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextAreaExecResult = new javax.swing.JTextArea();
        ButtomPanel = new javax.swing.JPanel();
        jBtnExecute = new javax.swing.JButton();
        jbtnCancel = new javax.swing.JButton();
        jbtnTest = new javax.swing.JButton();
        jSeparator5 = new javax.swing.JSeparator();
        SelectedDisplayComboBox = new javax.swing.JComboBox<>();
        jlblExecHelper = new javax.swing.JLabel();
        jlblExeResultHelper = new javax.swing.JLabel();
        jChkBoxSSH = new javax.swing.JCheckBox();
        jMenuBar1 = new javax.swing.JMenuBar();
        CLIFileMenu = new javax.swing.JMenu();
        jMenuExport = new javax.swing.JMenuItem();
        jMenuItemExit = new javax.swing.JMenuItem();
        CLIEditMenu = new javax.swing.JMenu();
        jMenuCopy = new javax.swing.JMenuItem();

        jMenu1.setText("jMenu1");

        // Closing disposes the dialog, which fires windowClosed and so formWindowClosed. Cancel
        // and Exit reach the same path through dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jTextAreaCliCmd.setColumns(20);
        jTextAreaCliCmd.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jTextAreaCliCmd.setRows(5);
        jScrollPane2.setViewportView(jTextAreaCliCmd);

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        jTextAreaExecResult.setColumns(20);
        jTextAreaExecResult.setFont(new java.awt.Font("Dialog", 0, 13)); // NOI18N
        jTextAreaExecResult.setRows(5);
        jScrollPane3.setViewportView(jTextAreaExecResult);

        ButtomPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        jBtnExecute.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jBtnExecute.setText("Execute");
        jBtnExecute.setPreferredSize(new java.awt.Dimension(49, 27));
        jBtnExecute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnExecuteActionPerformed(evt);
            }
        });

        jbtnCancel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jbtnCancel.setText("Cancel");
        jbtnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelActionPerformed(evt);
            }
        });

        jbtnTest.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jbtnTest.setText("Test");
        jbtnTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnTestActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout ButtomPanelLayout = new javax.swing.GroupLayout(ButtomPanel);
        ButtomPanel.setLayout(ButtomPanelLayout);
        ButtomPanelLayout.setHorizontalGroup(
            ButtomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ButtomPanelLayout.createSequentialGroup()
                .addContainerGap(456, Short.MAX_VALUE)
                .addComponent(jbtnTest)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnExecute, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbtnCancel)
                .addContainerGap())
            .addGroup(ButtomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSeparator5, javax.swing.GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE))
        );

        // Gives the three buttons the width of the widest one; the later vertical linkSize does
        // the same for height.
        ButtomPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jBtnExecute, jbtnCancel, jbtnTest});

        ButtomPanelLayout.setVerticalGroup(
            ButtomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ButtomPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(ButtomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jBtnExecute, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnCancel)
                    .addComponent(jbtnTest))
                .addContainerGap())
            .addGroup(ButtomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(ButtomPanelLayout.createSequentialGroup()
                    .addComponent(jSeparator5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 45, Short.MAX_VALUE)))
        );

        ButtomPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jBtnExecute, jbtnCancel, jbtnTest});

        SelectedDisplayComboBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // The item order IP, MAC, Model, Name, Location, Serial gives indices 0 to 5, matching the
        // TABLE_DISPLAY_* constants.
        SelectedDisplayComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "IP", "MAC", "Model", "Name", "Location", "Serial" }));
        // Every item event rebuilds the table. A JComboBox fires one deselect and one select event
        // per change, so the table is built for each.
        SelectedDisplayComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                SelectedDisplayComboBoxItemStateChanged(evt);
            }
        });

        jlblExecHelper.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblExecHelper.setText("jLabel1");

        jlblExeResultHelper.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblExeResultHelper.setText("jLabel1");

        jChkBoxSSH.setForeground(new java.awt.Color(0, 135, 135));
        jChkBoxSSH.setText("jCheckBox1");
        // The handler writes the shared preference right away, not when a run starts.
        jChkBoxSSH.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jChkBoxSSHActionPerformed(evt);
            }
        });

        CLIFileMenu.setText("File");
        CLIFileMenu.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuExport.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuExport.setText("Export");
        jMenuExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuExportActionPerformed(evt);
            }
        });
        CLIFileMenu.add(jMenuExport);

        jMenuItemExit.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuItemExit.setText("jMenuItem1");
        jMenuItemExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemExitActionPerformed(evt);
            }
        });
        CLIFileMenu.add(jMenuItemExit);

        jMenuBar1.add(CLIFileMenu);

        CLIEditMenu.setText("Edit");
        CLIEditMenu.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jMenuCopy.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jMenuCopy.setText("jMenuItem1");
        jMenuCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuCopyActionPerformed(evt);
            }
        });
        CLIEditMenu.add(jMenuCopy);

        jMenuBar1.add(CLIEditMenu);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(DevicejScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                    .addComponent(SelectedDisplayComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 2, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE)
                    .addComponent(jScrollPane3)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jlblExecHelper)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jChkBoxSSH))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jlblExeResultHelper)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator2, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(ButtomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {DevicejScrollPane, SelectedDisplayComboBox});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(3, 3, 3)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jlblExecHelper)
                            .addComponent(jChkBoxSSH))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jlblExeResultHelper)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(SelectedDisplayComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(DevicejScrollPane))
                    .addComponent(jSeparator1))
                .addGap(14, 14, 14)
                .addComponent(ButtomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8))
        );

        // Sizes the dialog to the preferred sizes set by the layout above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jBtnExecuteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jBtnExecuteActionPerformed
    {//GEN-HEADEREND:event_jBtnExecuteActionPerformed
        // With no processor the click does nothing: no progress dialog, and the result area is not
        // cleared.
        if (cli_processor == null) {
            return;
        }
        // Blanks each device's stored result, so showExecResult starts collecting from empty for
        // this run.
        this.clearnSeletedDevHastable();
	jTextAreaExecResult.setText("");
        // "show a\nshow b" gives two commands. A trailing newline adds no empty command, because
        // String.split drops trailing empty strings. A blank line in the middle does produce an
        // empty command.
        cmdArray = jTextAreaCliCmd.getText().split("\n");
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(),true);
        execProgressDialog.setExecutionTargetDevices(selectedDev);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setExecutionMode(0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTERESULT"));
        // A null argument centres the progress dialog on the screen.
        execProgressDialog.setLocationRelativeTo(null);
        // The dialog is shown only when exec returns true; otherwise the handler ends here.
        if (execProgressDialog.exec()) {
            execProgressDialog.setModal(true);
            execProgressDialog.setVisible(true);
        }
    }//GEN-LAST:event_jBtnExecuteActionPerformed

    private void SelectedDisplayComboBoxItemStateChanged(java.awt.event.ItemEvent evt)//GEN-FIRST:event_SelectedDisplayComboBoxItemStateChanged
    {//GEN-HEADEREND:event_SelectedDisplayComboBoxItemStateChanged
        // The new table replaces the old one, so the current selection is lost and the Test button
        // keeps its last state until the next selection event.
        this.initializeSelectedDeviceTable();
    }//GEN-LAST:event_SelectedDisplayComboBoxItemStateChanged

    private void jbtnCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jbtnCancelActionPerformed
    {//GEN-HEADEREND:event_jbtnCancelActionPerformed
        // dispose fires windowClosed, which restores the CLI type preference.
        dispose();
    }//GEN-LAST:event_jbtnCancelActionPerformed

    /**
     * Setting a new value for an existing key neither adds nor removes entries, so the enumeration
     * walks the same set of keys to the end.
     */
    private void clearnSeletedDevHastable(){
        Enumeration keys = selectedDevExecuteResultHashtable.keys();
        while(keys.hasMoreElements()){
            String aKey = (String)keys.nextElement();
            selectedDevExecuteResultHashtable.put(aKey, "");
        }
    }
    
    private void jbtnTestActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jbtnTestActionPerformed
    {//GEN-HEADEREND:event_jbtnTestActionPerformed

        if (cli_processor == null) {
            return;
        }
        // Same preparation as Execute: blank the stored results, clear the area and split the
        // commands by line.
        this.clearnSeletedDevHastable();
	jTextAreaExecResult.setText("");
        cmdArray = jTextAreaCliCmd.getText().split("\n");
        // Runs on every selected row, not only the one whose result the listener shows.
        for (int i : SelectedDevicesTable.getSelectedRows()) {
            // The cell holds the displayed field, not necessarily an IP. displayedValueToIP maps it
            // back to a device through the table that matches the current combo box choice.
            String selectedIndex = (String) SelectedDevicesTable.getValueAt(i, TABLE_DISPLAY_IP);
            MXSTUDIO_DEVICE dev = null;
            // Empty cells are skipped. dev stays null when the value maps to no IP in the current
            // lookup table, and that row is skipped too.
            if (selectedIndex.length() > 0) {
                dev = selectedDevHashtable.get(displayedValueToIP(selectedIndex));
                if (dev != null) {
                    String CLITYPE = null; 
                    MXSTUDIO_METADATA r_metadata = new MXSTUDIO_METADATA();
                    r_metadata = new MXSTUDIO_METADATA("NET.MENUITEM.CLITYPE", "CLI Type");
                    // CLITYPE stays null when the value cannot be retrieved, and null is what
                    // executeCLICmd receives. Unlike execOperation, the reported type is used here
                    // without the SSH checkbox override.
                    if(dev.getCommandHandler().retrieveDataValue(dev, r_metadata , false)){
                        CLITYPE = new String((String)r_metadata.getValue());
                    }                    
                    // The header naming the IP separates each device's block in the shared area.
                    jTextAreaExecResult.append("\n-------------------- " + dev.ip + " --------------------" + "\n");
                    // Runs directly inside the handler, one device after another. The finish or
                    // fail line is chosen from the boolean it returns.
                    if (cli_processor.executeCLICmd(dev.ip, telnet_timeout, dev.username, dev.getPassword(), cmdArray, CLITYPE, this)) {
                        jTextAreaExecResult.append("\n" + mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTEFINISH"));
                    } else {
                        jTextAreaExecResult.append("\n" + mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTEFAIL"));
                    }
                    jTextAreaExecResult.append("\n----------------------------------------------------------\n");
                }
            }
        }

    }//GEN-LAST:event_jbtnTestActionPerformed

    private void jMenuCopyActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuCopyActionPerformed
    {//GEN-HEADEREND:event_jMenuCopyActionPerformed
        // Splits the result area into lines and rejoins each line with a "\n". For example,
        // "a\nb\n\n" becomes "a\nb\n", because split drops trailing empty lines. An empty area
        // splits to one empty string, so the clipboard receives a single newline.
        String[] copyResult = jTextAreaExecResult.getText().split("\n");
        Clipboard clipboard = getToolkit().getSystemClipboard();
        StringBuffer selection = new StringBuffer();
        if (copyResult.length > 0) {
            for (int i = 0; i < copyResult.length; i++) {
                selection.append(copyResult[i]).append("\n");
            }
        }
        StringSelection data = new StringSelection(selection.toString());
        // StringSelection acts both as the content and as the ClipboardOwner that is told when
        // another program replaces it.
        clipboard.setContents(data, data);
    }//GEN-LAST:event_jMenuCopyActionPerformed

    private void jMenuItemExitActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuItemExitActionPerformed
    {//GEN-HEADEREND:event_jMenuItemExitActionPerformed
        // Same close path as Cancel, ending in formWindowClosed.
        dispose();
    }//GEN-LAST:event_jMenuItemExitActionPerformed

    private void jMenuExportActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMenuExportActionPerformed
    {//GEN-HEADEREND:event_jMenuExportActionPerformed
        // Each line is written followed by "\r\n". For example, "a\nb" is saved as "a\r\nb\r\n".
        String[] ExportResult = jTextAreaExecResult.getText().split("\n");

        JFileChooser filechooser = new JFileChooser(new File("c:\\"));

        filechooser.setFileFilter(new ExtensionFileFilter("TXT", new String[]{"TXT"}));
        // Offers a default file name; the user can pick any other.
        filechooser.setSelectedFile(new File("CLI_ExecuteResult.txt"));

        int returnVal = filechooser.showSaveDialog(this);
        // Cancelling or closing the chooser writes nothing.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = filechooser.getSelectedFile();

            // FileOutputStream replaces the contents of an existing file. The try-with-resources
            // block closes the stream even when a write fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // UTF-8 byte order mark
                byte[] bom = {(byte)0xef, (byte)0xbb, (byte)0xbf};
                // Written straight to the byte stream before the writer wraps it, so the mark
                // comes first in the file, ahead of any encoded text.
                fos.write(bom);
                
                // "UTF8" is the Java charset name for UTF-8, matching the mark just written.
                Writer out = new BufferedWriter(new OutputStreamWriter(fos, "UTF8"));
                for (int i = 0; i < ExportResult.length; i++) {
                    out.write(ExportResult[i] + "\r\n");
                }
                // Closing flushes the buffered text to the file. The success message appears only
                // if every write and the close succeeded, because an IOException jumps to the
                // catch block.
                out.close();
	JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CLI.EXPORTSUCCESS"),mainFrameResourceBundle.getString("DIALOG.CLI.INFORMATION"),JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
		// The exception goes to standard output, and the user sees only the localised failure
		// message.
		System.out.println(e.toString());
		JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.CLI.EXPORTFAIL"),mainFrameResourceBundle.getString("DIALOG.CLI.ERROR"),JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_jMenuExportActionPerformed

    private void jChkBoxSSHActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jChkBoxSSHActionPerformed
    {//GEN-HEADEREND:event_jChkBoxSSHActionPerformed
        // Writes the shared preference at once, so any other code reading it sees the new type
        // while this dialog is open.
        if (jChkBoxSSH.isSelected()) {
            UserPreference.getInstance().setCLIType(true);
        } else {
            UserPreference.getInstance().setCLIType(false);
        }
        // Re-read after the type changes, so later runs use the values the preference now reports.
        telnet_port = UserPreference.getInstance().getCLIPort();
        telnet_timeout = UserPreference.getInstance().getTelnetTimeout();
    }//GEN-LAST:event_jChkBoxSSHActionPerformed

    private void formWindowClosed(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosed
    {//GEN-HEADEREND:event_formWindowClosed
        // Restores the type captured when the dialog was created, whatever the checkbox shows now.
        UserPreference.getInstance().setCLIType(origCLIType);
    }//GEN-LAST:event_formWindowClosed

    private void initializeSelectedDeviceTable() {

        if (selectedDev == null) {
            return;
        }

        // Cells are read-only, so a displayed value cannot be edited into one that
        // displayedValueToIP cannot find in the lookup tables.
        SelectedDevicesTable = new JTable() {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        // Clicking the header sorts the rows. Readers use view indices throughout, so the sorted
        // order is safe to read with getValueAt.
        SelectedDevicesTable.setAutoCreateRowSorter(true);

        DefaultTableModel tableModel = new DefaultTableModel();

        // One column, named after the chosen field. An index outside 0 to 5 adds no column.
        switch (SelectedDisplayComboBox.getSelectedIndex()) {
            case TABLE_DISPLAY_IP:
                tableModel.addColumn("IP");
                break;
            case TABLE_DISPLAY_MAC:
                tableModel.addColumn("MAC");
                break;
            case TABLE_DISPLAY_MODEL:
                tableModel.addColumn("Model");
                break;
            case TABLE_DISPLAY_NAME:
                tableModel.addColumn("Name");
                break;
            case TABLE_DISPLAY_LOCATION:
                tableModel.addColumn("Location");
                break;
            case TABLE_DISPLAY_SERIAL:
                tableModel.addColumn("Serial");
                break;
            default:
                break;
        }

        for (int i = 0; i < selectedDev.size(); i++) {
            MXSTUDIO_DEVICE dev = selectedDev.get(i);
            // Null devices are skipped, so the table can have fewer rows than the vector has
            // entries.
            if (dev != null) {
                switch (SelectedDisplayComboBox.getSelectedIndex()) {
                    case TABLE_DISPLAY_IP:
                        tableModel.addRow(new Object[]{dev.ip});
                        break;
                    case TABLE_DISPLAY_MAC:
                        tableModel.addRow(new Object[]{dev.mac});
                        break;
                    case TABLE_DISPLAY_MODEL:
                        tableModel.addRow(new Object[]{dev.model});
                        break;
                    case TABLE_DISPLAY_NAME:
                        tableModel.addRow(new Object[]{dev.name});
                        break;
                    case TABLE_DISPLAY_LOCATION:
                        tableModel.addRow(new Object[]{dev.location});
                        break;
                    case TABLE_DISPLAY_SERIAL:
                        tableModel.addRow(new Object[]{dev.serial});
                        break;
                    default:
                        break;
                }
            }
        }
        SelectedDevicesTable.setModel(tableModel);
        // The listener must be attached to each new table, because the previous table and its
        // selection model are discarded.
        SelectedDevicesTable.getSelectionModel().addListSelectionListener(new DeviceRowSelectionListener());
        // Swaps the new table into the scroll pane, then repaints so the change shows at once.
        DevicejScrollPane.setViewportView(SelectedDevicesTable);
        DevicejScrollPane.repaint();
    }

    /**
     * Maps a value of the device table, which shows the field the combo box has chosen, back to
     * the device's IP. The combo box index still matches the table contents, because changing the
     * combo rebuilds the table.
     */
    private String displayedValueToIP(String value) {
        // The IP choice, and any index outside the five listed here, returns the value unchanged.
        // For example, with Name chosen, a cell "switch-a" returns
        // NameToIPMappingTable.get("switch-a"), or null if no device has that name.
        switch (SelectedDisplayComboBox.getSelectedIndex()) {
            case TABLE_DISPLAY_MAC:
                return macToIPMappingTable.get(value);
            case TABLE_DISPLAY_MODEL:
                return ModelToIPMappingTable.get(value);
            case TABLE_DISPLAY_NAME:
                return NameToIPMappingTable.get(value);
            case TABLE_DISPLAY_LOCATION:
                return LocationToIPMappingTable.get(value);
            case TABLE_DISPLAY_SERIAL:
                return SerialToIPMappingTable.get(value);
            default:
                return value;
        }
    }

    @Override
    public void exec_status_callback(MXSTUDIO_DEVICE dev, int status, int progress, String description) {
        if(exeProgress == null){
            return;
        }
        exeProgress.showExecProgress(dev, status, progress, description);
    }
    
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        int ret = -1;
        if (cli_processor != null) {
            String CLITYPE = null; 
            MXSTUDIO_METADATA r_metadata = new MXSTUDIO_METADATA();
            r_metadata = new MXSTUDIO_METADATA("NET.MENUITEM.CLITYPE", "CLI Type");
            if(dev.getCommandHandler().retrieveDataValue(dev, r_metadata , false)){
                // Values other than the two EDS strings pass unchanged. For example, a reported
                // "EDS SSH" with the checkbox clear is sent as "EDS CLITYPE".
                CLITYPE = new String((String)r_metadata.getValue());
                // EDS devices follow the SSH checkbox instead of their reported CLI type
                if(CLITYPE.equals("EDS CLITYPE") && jChkBoxSSH.isSelected()){
                    CLITYPE = "EDS SSH";
                }else if(CLITYPE.equals("EDS SSH") && !jChkBoxSSH.isSelected()){
                    CLITYPE = "EDS CLITYPE";
                }
            }
            // Stored so that exec_status_callback can relay progress to the same object during
            // executeCLICmd.
            this.exeProgress = exeProgress;
            // The run is reported at 0 percent before the command starts, and at 100 percent
            // afterwards.
            exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTING")+"...");
            jTextAreaExecResult.append("\n-------------------- " + dev.ip + " --------------------" + "\n");
            // The same cmdArray and telnet_timeout as the Test path, set earlier by the Execute
            // handler and the preferences.
            if (cli_processor.executeCLICmd(dev.ip, telnet_timeout, dev.username, dev.getPassword(), cmdArray, CLITYPE, this)) {
                ret = 1;
            } else {
                ret = -1;
            }
            jTextAreaExecResult.append("\n----------------------------------------------------------\n");
            // Reported as finished at 100 whether or not executeCLICmd succeeded; only the return
            // value carries the outcome.
            exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.CLI.EXECUTEFINISH"));
        }
        // Cleared so that callbacks arriving after this device's run are dropped.
        this.exeProgress = null;
        return ret;   
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenu CLIEditMenu;
    private javax.swing.JMenu CLIFileMenu;
    private javax.swing.JPanel ButtomPanel;
    private javax.swing.JScrollPane DevicejScrollPane;
    private javax.swing.JComboBox SelectedDisplayComboBox;
    private javax.swing.JButton jBtnExecute;
    private javax.swing.JCheckBox jChkBoxSSH;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuCopy;
    private javax.swing.JMenuItem jMenuExport;
    private javax.swing.JMenuItem jMenuItemExit;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator5;
    /**
     * Holds the commands, one per line, read by Execute and Test.
     */
    private javax.swing.JTextArea jTextAreaCliCmd;
    /**
     * Read-only result area shared by all devices, cleared at the start of each Execute or Test
     * run.
     */
    private javax.swing.JTextArea jTextAreaExecResult;
    private javax.swing.JButton jbtnCancel;
    private javax.swing.JButton jbtnTest;
    private javax.swing.JLabel jlblExeResultHelper;
    private javax.swing.JLabel jlblExecHelper;
    // End of variables declaration//GEN-END:variables
}
