/*
 * Lets the user assign sequential static IP addresses to a chosen set of devices and push those
 * settings to each device. setSelectedDevices must run first: it builds the device table and fixes
 * the device count that Generate uses to fill a parallel single-column table of addresses, where
 * row i belongs to the device in row i. The arrow buttons reorder only the device rows, so moving
 * a device changes which address it receives. The two selection listeners keep the same row
 * highlighted in both tables. Configure turns the row pairs into a MAC-to-IP Hashtable and hands
 * the matching devices to a progress dialog with this dialog as its operator; execOperation then
 * retrieves, edits and writes back the network setting of one device.
 */
package com.peldara.mxstudio.frame.dialog.network;

import com.jidesoft.field.IPTextField;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.device.DeviceConfigureNetworkTableModel;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.VerticalScollbarPositionListener;
import com.peldara.mxstudio.tool.IPLongTool;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class PreIPConfigDialog extends JDialog implements EXECUTE_OPERATION_INTERFACE
{

    /**
     * Single read-only column of generated addresses. Row i is the address for the device shown in
     * row i of deviceTable, so both tables must keep the same row count and order.
     */
    private JTable assignIPTable;
    /**
     * Built only in setSelectedDevices and null until then, so the move buttons, Configure and the
     * assign-IP selection listener all rely on that call having been made first.
     */
    private JTable deviceTable;
    /**
     * Number of devices passed to setSelectedDevices; generateStaticAssignedIP creates exactly
     * this many address rows.
     */
    int devCount = 0;
    /**
     * Equal to Integer.MAX_VALUE, so an accepted increment lies in the range 0 to
     * Integer.MAX_VALUE - 1.
     */
    private static final int INCREMENT_CONTRAINT = 0x7fffffff;

    private ResourceBundle mainFrameResourceBundle = null;
    /**
     * MAC to assigned IP, rebuilt on each Configure press and read by execOperation. It stays null
     * until Configure has run.
     */
    private Hashtable<String, String> macAssignedIPHashtable = null;
    /**
     * Set when the progress dialog's exec call returns false.
     */
    boolean bCancelFlag = false;

	/**
     * Creates new form PreIPConfigDialog
     */
    public PreIPConfigDialog(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();

        // The bundle must be loaded before any of the setText calls below, which all read their
        // captions from it.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe"); //$NON-NLS-1$

        // The table's cells cannot be edited, so addresses change only by pressing Generate again.
        assignIPTable = new JTable()
        {
            Font customFont = new Font("Dialog", Font.PLAIN, 12);

            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex)
            {
                return false;
            }

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
                // Lets the renderer build the component as usual, then forces the table font onto
                // every cell.
                Component c = super.prepareRenderer(renderer, row, column);
                c.setFont(customFont);
                return c;
            }
        };

        assignIPTable.setShowHorizontalLines(true);
        assignIPTable.setShowVerticalLines(false);
        // Mirrors a row picked here onto the device table. That table does not exist yet, but
        // nothing can be selected until Generate has added rows.
        assignIPTable.getSelectionModel().addListSelectionListener(new AssignIPRowSelectionListener());
        assignIPTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Starts as an empty one-column model; generateStaticAssignedIP swaps in a new filled
        // model each time.
        DefaultTableModel model = new DefaultTableModel();
        model.addColumn("IP Address");

        assignIPTable.setModel(model);
        assignIPTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        AssignIPScrollPane.setViewportView(assignIPTable);

        // The IP pane never shows its own vertical bar (see initComponents). Its bar is handed to
        // a listener on the device pane's bar, so both lists are driven from the device pane.
        DevicesScrollPane.getVerticalScrollBar().addAdjustmentListener(new VerticalScollbarPositionListener(AssignIPScrollPane.getVerticalScrollBar()));

        //
        //Mapping dialog
        //
        this.jlblPreSetupHelper.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.PRESETUPIP.HELPER")); //$NON-NLS-1$

        //Set IP Address
        this.StartIPLabel.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.SEQUENTIALIP")); //$NON-NLS-1$

        //Increment
        this.jlblIncrement.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INCREMENT")); //$NON-NLS-1$

        //Generate
        this.jbtnGenerate.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.GENERATE")); //$NON-NLS-1$

        //Configure
        this.jbtnConfigure.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURE")); //$NON-NLS-1$

        //Cancel
        this.jbtnCancel.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CANCEL")); //$NON-NLS-1$

        // The placeholder captions set in initComponents are overwritten here with localized text.
        this.startFromLabel.setText(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.STARTIPADDRESS")); //$NON-NLS-1$

        //Dialog Title
        this.setTitle(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.TITLE")); //$NON-NLS-1$

        // Configure stays off until a Generate run succeeds, so there are always address rows to
        // pair with the devices.
        this.jbtnConfigure.setEnabled(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Generated form setup: it creates the widgets, wires each button to its handler method
        // and lays them out with GroupLayout.
        AssignIPScrollPane = new JScrollPane();
        DevicesScrollPane = new JScrollPane();
        DeviceRowGoBottomButton = new JButton();
        DeviceRowGoDownButton = new JButton();
        DeviceRowGoUpButton = new JButton();
        DeviceRowGoTopButton = new JButton();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        StartIPLabel = new JLabel();
        StartIPTextField = new IPTextField();
        jbtnGenerate = new JButton();
        jlblIncrement = new JLabel();
        IncrementTextField = new JTextField();
        jbtnConfigure = new JButton();
        jbtnCancel = new JButton();
        jlblPreSetupHelper = new JLabel();
        startFromLabel = new JLabel();

        // Closing the window releases it just as the Cancel button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The IP list has no vertical bar of its own. Its position follows the device pane through
        // the listener added in the constructor.
        AssignIPScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        AssignIPScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        DeviceRowGoBottomButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoBottomButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_bottom.png"))); // NOI18N
        // All four move buttons start disabled. DeviceRowSelectionListener enables them once a
        // device row is selected.
        DeviceRowGoBottomButton.setEnabled(false);
        DeviceRowGoBottomButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                DeviceRowGoBottomButtonActionPerformed(evt);
            }
        });

        DeviceRowGoDownButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoDownButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_down.png"))); // NOI18N
        DeviceRowGoDownButton.setEnabled(false);
        DeviceRowGoDownButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                DeviceRowGoDownButtonActionPerformed(evt);
            }
        });

        DeviceRowGoUpButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoUpButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_up.png"))); // NOI18N
        DeviceRowGoUpButton.setEnabled(false);
        DeviceRowGoUpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                DeviceRowGoUpButtonActionPerformed(evt);
            }
        });

        DeviceRowGoTopButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
        DeviceRowGoTopButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_top.png"))); // NOI18N
        DeviceRowGoTopButton.setEnabled(false);
        DeviceRowGoTopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                DeviceRowGoTopButtonActionPerformed(evt);
            }
        });

        StartIPLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Placeholder caption; the constructor replaces it with text from the resource bundle.
        StartIPLabel.setText("Started IP Address");

        StartIPTextField.setFont(new Font("Dialog", 0, 12)); // NOI18N

        jbtnGenerate.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jbtnGenerate.setText("Generate");
        jbtnGenerate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnGenerateActionPerformed(evt);
            }
        });

        jlblIncrement.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblIncrement.setText("Increment");

        IncrementTextField.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Default step of 1 gives consecutive addresses from the start address.
        IncrementTextField.setText("1");

        jbtnConfigure.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jbtnConfigure.setText("Configure");
        jbtnConfigure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnConfigureActionPerformed(evt);
            }
        });

        jbtnCancel.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jbtnCancel.setText("Cancel");
        jbtnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnCancelActionPerformed(evt);
            }
        });

        // Placeholder text that the constructor replaces with the localized helper message.
        jlblPreSetupHelper.setText("jLabel1");

        startFromLabel.setText("Start from");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Top to bottom: helper label, then the 126-wide IP pane beside the 585-wide device pane
        // and the column of 32-wide move buttons, then the start address and increment inputs with
        // Generate, then Configure and Cancel aligned to the right.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jSeparator1).addComponent(jSeparator2).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(6, 6, 6).addComponent(AssignIPScrollPane, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(StartIPLabel))).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(DevicesScrollPane, GroupLayout.PREFERRED_SIZE, 585, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, 10, Short.MAX_VALUE).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(DeviceRowGoTopButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addComponent(DeviceRowGoUpButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addComponent(DeviceRowGoDownButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addComponent(DeviceRowGoBottomButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))).addGroup(layout.createSequentialGroup().addComponent(startFromLabel).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(StartIPTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jlblIncrement).addGap(18, 18, 18).addComponent(IncrementTextField, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jbtnGenerate).addGap(0, 0, Short.MAX_VALUE)))).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(jbtnConfigure).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jbtnCancel))).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jlblPreSetupHelper).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        
        // Gives Configure and Cancel the same width regardless of their translated captions.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jbtnCancel, jbtnConfigure});
        
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jlblPreSetupHelper).addPreferredGap(ComponentPlacement.RELATED, 74, Short.MAX_VALUE).addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(AssignIPScrollPane, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE).addComponent(DevicesScrollPane))).addGroup(layout.createSequentialGroup().addGap(173, 173, 173).addComponent(DeviceRowGoTopButton).addPreferredGap(ComponentPlacement.RELATED).addComponent(DeviceRowGoUpButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(DeviceRowGoDownButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(DeviceRowGoBottomButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))).addGap(11, 11, 11).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(StartIPLabel).addComponent(startFromLabel)).addComponent(jlblIncrement).addComponent(jbtnGenerate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(IncrementTextField).addComponent(StartIPTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(10, 10, 10).addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jbtnCancel).addComponent(jbtnConfigure)).addContainerGap()));
        // The same pairing for height keeps the two buttons visually equal.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jbtnCancel, jbtnConfigure});
        
        // Sizes the dialog to the preferred layout. setSelectedDevices later reads that preferred
        // width.
        pack();
    }// </editor-fold>//GEN-END:initComponents

private void DeviceRowGoBottomButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_DeviceRowGoBottomButtonActionPerformed
{//GEN-HEADEREND:event_DeviceRowGoBottomButtonActionPerformed
    // Moves the selected device to the last row. The IP rows stay put, so the device takes over
    // the last address.
    int rowIndex = this.deviceTable.getSelectedRow();
    // No selection (-1) or a row that is already last leaves nothing to do.
    if (rowIndex < 0 || rowIndex >= this.deviceTable.getRowCount() - 1)
    {
        return;
    }
    // The cast requires the device table's model to be a DefaultTableModel, since moveRow comes
    // from that class.
    DefaultTableModel model = (DefaultTableModel) this.deviceTable.getModel();
    if (model != null)
    {
        model.moveRow(rowIndex, rowIndex, this.deviceTable.getRowCount() - 1);
        // Selects the moved row and the matching IP row, so both tables keep highlighting the same
        // index.
        this.deviceTable.getSelectionModel().setLeadSelectionIndex(this.deviceTable.getRowCount() - 1);
        this.assignIPTable.getSelectionModel().setLeadSelectionIndex(this.deviceTable.getRowCount() - 1);
    }
}//GEN-LAST:event_DeviceRowGoBottomButtonActionPerformed

private void DeviceRowGoDownButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_DeviceRowGoDownButtonActionPerformed
{//GEN-HEADEREND:event_DeviceRowGoDownButtonActionPerformed
    // Swaps the selected device with the one below it. For example, with rows A,B,C and B
    // selected, the rows become A,C,B and the selection follows B to index 2.
    int rowIndex = this.deviceTable.getSelectedRow();
    // Refuses when nothing is selected or the last row is selected, because there is no row below
    // to swap with.
    if (rowIndex < 0 || rowIndex >= this.deviceTable.getRowCount() - 1)
    {
        return;
    }
    DefaultTableModel model = (DefaultTableModel) this.deviceTable.getModel();


    if (model != null)
    {
        model.moveRow(rowIndex, rowIndex, rowIndex + 1);
        // Keeps the selection on the moved device and the IP row it now pairs with.
        this.deviceTable.getSelectionModel().setLeadSelectionIndex(rowIndex + 1);
        this.assignIPTable.getSelectionModel().setLeadSelectionIndex(rowIndex + 1);
    }
}//GEN-LAST:event_DeviceRowGoDownButtonActionPerformed

private void DeviceRowGoUpButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_DeviceRowGoUpButtonActionPerformed
{//GEN-HEADEREND:event_DeviceRowGoUpButtonActionPerformed
    // Swaps the selected device with the row above it.
    int rowIndex = this.deviceTable.getSelectedRow();
    // One test covers both no selection (-1) and the first row, which has nothing above it.
    if (rowIndex <= 0)
    {
        return;
    }
    DefaultTableModel model = (DefaultTableModel) this.deviceTable.getModel();

    if (model != null)
    {
        model.moveRow(rowIndex, rowIndex, rowIndex - 1);
        this.deviceTable.getSelectionModel().setLeadSelectionIndex(rowIndex - 1);
        this.assignIPTable.getSelectionModel().setLeadSelectionIndex(rowIndex - 1);
    }
}//GEN-LAST:event_DeviceRowGoUpButtonActionPerformed

/**
 * Moves the selected device to row 0 so that it receives the first generated address.
 */
private void DeviceRowGoTopButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_DeviceRowGoTopButtonActionPerformed
{//GEN-HEADEREND:event_DeviceRowGoTopButtonActionPerformed
    int rowIndex = this.deviceTable.getSelectedRow();
    // Row 0 is not rejected. moveRow(0, 0, 0) simply leaves the order unchanged.
    if (rowIndex < 0)
    {
        return;
    }
    DefaultTableModel model = (DefaultTableModel) this.deviceTable.getModel();


    if (model != null)
    {
        model.moveRow(rowIndex, rowIndex, 0);
        this.deviceTable.getSelectionModel().setLeadSelectionIndex(0);
        this.assignIPTable.getSelectionModel().setLeadSelectionIndex(0);
    }
}//GEN-LAST:event_DeviceRowGoTopButtonActionPerformed

private void jbtnGenerateActionPerformed(ActionEvent evt)//GEN-FIRST:event_jbtnGenerateActionPerformed
{//GEN-HEADEREND:event_jbtnGenerateActionPerformed
	// The boolean result is ignored. Failures are shown to the user inside the method.
	this.generateStaticAssignedIP();
}//GEN-LAST:event_jbtnGenerateActionPerformed

/**
 * Returns the map built by the last Configure press itself, not a copy, or null if Configure has
 * not run.
 */
public Hashtable<String, String> getMACMappingIPTable()
{
    return this.macAssignedIPHashtable;
}

private void jbtnConfigureActionPerformed(ActionEvent evt)//GEN-FIRST:event_jbtnConfigureActionPerformed
{//GEN-HEADEREND:event_jbtnConfigureActionPerformed
    //Devices in selected Order
    this.macAssignedIPHashtable = new Hashtable<String, String>();
    // Holds only devices the main frame can resolve by MAC. A MAC with no known device still gets
    // a map entry but is not executed.
    Vector<MXSTUDIO_DEVICE> execDevVector = new Vector<MXSTUDIO_DEVICE>();
    // Walks the device rows and reads the IP row with the same index. Generate creates devCount
    // rows, matching the rows added in setSelectedDevices.
    for (int index = 0; index < this.deviceTable.getRowCount(); index++)
    {
        //Validate IP format
        String assignedIP = this.assignIPTable.getValueAt(index, 0).toString();
        // A single bad address stops the whole run before anything is sent. The partly filled map
        // is left in the field.
        if (!IPCheckTool.validate(assignedIP))
        {
            //Display Information
            JOptionPane.showMessageDialog(this, this.mainFrameResourceBundle.getString("DIALOG.IPSEARCH.NETWORK.LINKSEQ.IPCONFLICT.IPERROR"), this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        // Column 0 of the device model is read as the MAC. Column reordering is turned off in
        // setSelectedDevices, so view column 0 stays that column.
        String mac = this.deviceTable.getValueAt(index, 0).toString();
        // A repeated MAC overwrites its earlier entry, so the later row's address wins.
        this.macAssignedIPHashtable.put(mac, assignedIP);
        MXSTUDIO_DEVICE dev = mainFrame.getInstance().getSpecificDevice(mac);
        if (dev != null)
        {
            execDevVector.add(dev);
        }
    }
    ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
    execProgressDialog.setExecutionTargetDevices(execDevVector);
    // The progress dialog is given this dialog as its operator, so per-device work goes through
    // execOperation.
    execProgressDialog.setExecuteOperator(this);
    execProgressDialog.setTitle(this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.TITLE")); //$NON-NLS-1$
    execProgressDialog.setLocationRelativeTo(null);

    //Execute operation
    if (execProgressDialog.exec())
    {
        // This dialog is hidden before the modal progress dialog is shown. Because that dialog is
        // modal, the refresh below runs only after it closes.
        this.setVisible(false);
        execProgressDialog.setVisible(true);
        // Device addresses may have changed, so the main frame's IP conflict state and display are
        // refreshed.
        mainFrame.getInstance().getDeviceHashTable().refreshIPConflictState();
        mainFrame.getInstance().repaint();
        this.dispose();
    }
    else
    {
        // Records that exec returned false; the dialog is then disposed without showing progress.
        this.bCancelFlag = true;
    }
    this.dispose();
}//GEN-LAST:event_jbtnConfigureActionPerformed

private void jbtnCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_jbtnCancelActionPerformed
{//GEN-HEADEREND:event_jbtnCancelActionPerformed
	// Closes without building the MAC map, so getMACMappingIPTable keeps returning whatever the
	// last Configure produced.
	this.dispose();

}//GEN-LAST:event_jbtnCancelActionPerformed

/**
 * Per-device step: returns 0 on success and -1 on failure. Only a failed retrieval of the network
 * setting is retried, up to 5 passes. A failed write or a missing command handler ends the call at
 * once.
 */
@Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
    {
        if (dev == null)
        {
            return -1;
        }
        int ret = 0;

        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

        // Each pass with a null setting waits 1000*(i+1) ms plus a further 1000 ms at the end of
        // the pass. Five failed passes therefore wait (1+2+3+4+5)+5 = 20 seconds in total.
        for (int i = 0; i < 5; i++)
        {
            if (cmdHandler == null)
            {
                exeProgress.showExecProgress(dev, 0, 100, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.NOCMDHANDLER")); //$NON-NLS-1$
                ret = -1;
                break;
            }
            //Retrieve network setting information
            exeProgress.showExecProgress(dev, 0, 30, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.RETRIEVESETTING")); //$NON-NLS-1$
            MXSTUDIO_DEVICE cloned = null;
            try
            {
                // The setting is read using a clone of the device. If cloning is refused, the
                // device itself is used.
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            }
            catch (CloneNotSupportedException ex)
            {
                cloned = dev;
            }
            MXSTUDIO_NETWORK_SETTING network_setting = cmdHandler.retrieveNetworkSetting(cloned);

            if (network_setting != null)
            {
                //Disable automatic IP assignment
                network_setting.AutoIPFlag = 0;

                //Get Assigned IP
                if (this.macAssignedIPHashtable == null)
                {
                    // Happens when execOperation runs before Configure has built the map.
                    exeProgress.showExecProgress(dev, 0, 100, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.MISSMAPPING")); //$NON-NLS-1$
                    ret = -1;
                    return ret;
                }

                String assignedIP = this.macAssignedIPHashtable.get(dev.mac);
                // A device with no entry in the map keeps the address it reported and is still
                // written back.
                if (assignedIP != null)
                {
                    network_setting.IPAddress = assignedIP;
                }
                //Modify Network Setting
                if (ret != -1)
                {
                    //Set network setting
                    exeProgress.showExecProgress(dev, 0, 75, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.MODIFYNETWORK")); //$NON-NLS-1$
                    // Shows a busy cursor on this dialog while the blocking write is in progress.
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    ret = cmdHandler.modify_network(dev.ip, dev.mac, dev.username, dev.getPassword(), network_setting, 60); //Connection timeout of 60 seconds

                    this.setCursor(Cursor.getDefaultCursor());
                    // A return of 1 from modify_network is treated as success and mapped to this
                    // method's 0.
                    if (ret == 1)
                    {
                        // The device's stored address is updated to the new one, so the main frame
                        // tracks the device under its new IP.
                        dev.ip = network_setting.IPAddress;
                        mainFrame frame = mainFrame.getInstance();
                        frame.updateDeviceData(dev);
                        exeProgress.showExecProgress(dev, 0, 100, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURESUCCESS")); //$NON-NLS-1$
                        ret = 0;
                        return ret;
                    }
                    else
                    {
                        // A failed write returns immediately, with no retry.
                        exeProgress.showExecProgress(dev, 0, 100, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.CONFIGUREFAIL")); //$NON-NLS-1$
                        ret = -1;
                        return ret;
                    }

                }
            }
            else
            {
                //Failed to retrieve network setting    
                try
                {
                    // Back-off grows with the attempt number: 1 s, 2 s, 3 s and so on.
                    Thread.sleep(1000 * (i + 1));
                }
                catch (InterruptedException ex)
                {
                    // An interrupt jumps to the last attempt, so the failure message is shown and
                    // the loop ends after this pass.
                    i = 4;
                }

                // Only the fifth consecutive null retrieval reports failure. Earlier passes retry
                // silently.
                if (i == 4)
                {
                    exeProgress.showExecProgress(dev, 0, 100, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.RETRIEVESETTINGFAIL")); //$NON-NLS-1$
                    ret = -1;
                }
            }

            try
            {
                // Fixed extra pause between passes. Only the null-setting path reaches it, since
                // the success and failure paths both return earlier.
                Thread.sleep(1000);
            }
            catch (Exception e)
            {
            }
        }

        return ret;
    }

    /**
     * Copies the IP table's selection onto the device table, so picking an address highlights its
     * device.
     */
    private class AssignIPRowSelectionListener implements javax.swing.event.ListSelectionListener
    {

        @Override
        public void valueChanged(ListSelectionEvent lse)
        {
            javax.swing.ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
            if (lsm == null)
            {
                return;
            }
            // Intermediate events fired while a selection is still changing are skipped; only the
            // final one is acted on.
            if (!lse.getValueIsAdjusting())
            {
                //Check whether a row is selected
                if (assignIPTable.getSelectedRow() >= 0)
                {
                    deviceTable.getSelectionModel().setLeadSelectionIndex(assignIPTable.getSelectedRow());
                }
            }
        }
    }

    /**
     * Enables the move buttons on the first device selection and mirrors the row onto the IP
     * table.
     */
    private class DeviceRowSelectionListener implements javax.swing.event.ListSelectionListener
    {

        @Override
        public void valueChanged(ListSelectionEvent lse)
        {
            javax.swing.ListSelectionModel lsm = (ListSelectionModel) lse.getSource();
            if (lsm == null)
            {
                return;
            }
            if (!lse.getValueIsAdjusting())
            {
                //Check whether a row is selected
                if (deviceTable.getSelectedRow() >= 0)
                {
                    // The buttons are never turned off again in this code. Each handler checks the
                    // selected row itself.
                    DeviceRowGoTopButton.setEnabled(true);
                    DeviceRowGoUpButton.setEnabled(true);
                    DeviceRowGoDownButton.setEnabled(true);
                    DeviceRowGoBottomButton.setEnabled(true);

                    assignIPTable.getSelectionModel().setLeadSelectionIndex(deviceTable.getSelectedRow());
                }
            }
        }
    }

    /**
     * Builds a new device table from v, in the order given, and records its size as the row count
     * that Generate uses. v must not be null.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> v)
    {
    	// A later Generate creates exactly this many addresses.
    	this.devCount = v.size();
        this.deviceTable = new JTable()
        {
            Font customFont = new Font("Dialog", Font.PLAIN, 12);

            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex)
            {
                return false;
            }

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
                Component c = super.prepareRenderer(renderer, row, column);
                c.setFont(customFont);
                return c;
            }
        };
        // Each call replaces any earlier table and model, so devices are never appended to a
        // previous list.
        this.deviceTable.setModel(new DeviceConfigureNetworkTableModel());
        this.deviceTable.setShowHorizontalLines(true);
        this.deviceTable.setShowVerticalLines(false);
        // No sorter, so view rows equal model rows. moveRow and the index pairing with the IP
        // table depend on that.
        this.deviceTable.setAutoCreateRowSorter(false);
        // Keeps the MAC in view column 0, where jbtnConfigureActionPerformed reads it.
        this.deviceTable.getTableHeader().setReorderingAllowed(false);
        this.deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.deviceTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        // With auto-resize off, each column keeps its 120-pixel width and the pane scrolls
        // sideways, since the IP pane's horizontal bar is always shown.
        this.deviceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < this.deviceTable.getColumnCount(); i++)
        {

            TableColumn coulumn = this.deviceTable.getColumn(this.deviceTable.getColumnName(i));
            coulumn.setPreferredWidth(120);
        }

        Dimension size = this.deviceTable.getPreferredScrollableViewportSize();
        // The viewport is made at least as wide as the packed dialog, but the table's own
        // preferred height is kept.
        this.deviceTable.setPreferredScrollableViewportSize(new Dimension(Math.max(this.getPreferredSize().width, size.width), size.height));
        // Added to the new table's selection model; the constructor cannot do this because the
        // table does not exist then.
        this.deviceTable.getSelectionModel().addListSelectionListener(new DeviceRowSelectionListener());

        this.DevicesScrollPane.setViewportView(deviceTable);

        for (int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_DEVICE dev = v.get(i);
            ((DeviceConfigureNetworkTableModel) this.deviceTable.getModel()).addRow(dev);
        }
    }

    /**
     * Fills the IP table with devCount addresses starting at the typed address, stepping by the
     * increment. For example, with increment 2 and three devices the rows are longToIP(start),
     * longToIP(start+2) and longToIP(start+4). Returns true and enables Configure only when every
     * row is produced.
     */
    private boolean generateStaticAssignedIP()
    {
    	// Set when the increment text fails to parse or lies outside 0 to Integer.MAX_VALUE - 1.
    	boolean InvalidIncrementNumber = false;
        //Check Increment number
        String Increment = IncrementTextField.getText();
        int IncrementNumber = 1;
        try
        {
            // Non-numeric or empty input throws here and is caught below as invalid.
            IncrementNumber = Integer.parseInt(Increment);
            // Zero is accepted, and then every device receives the start address.
            if (IncrementNumber < 0 || IncrementNumber >= PreIPConfigDialog.INCREMENT_CONTRAINT)
            {
                InvalidIncrementNumber = true;
            }
        }
        catch (Exception e)
        {
            InvalidIncrementNumber = true;
        }
        if (InvalidIncrementNumber)
        {
            JOptionPane.showMessageDialog(this, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INVALIDINCREMENTNUMBER"), this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
            return false;
        }

        //Check IP
        String[] startIPText = this.StartIPTextField.getRawText();
        if (startIPText != null)
        {
            // A new model is filled and swapped in only after all rows succeed, so a failure
            // leaves the previous list in place.
            DefaultTableModel model = new DefaultTableModel();
            model.addColumn("IP Address");

            long startIPLong = 0;
            try
            {
                // If the parts cannot be converted, the method returns false without any message.
                startIPLong = IPLongTool.ipToLong(startIPText);
            }
            catch (Exception e)
            {
                return false;
            }
            for (int count = 0; count < this.devCount; count++)
            {
                String IPString = IPLongTool.longToIP(startIPLong);
                // A null from longToIP ends the run with the increment message. The earlier list
                // and the Configure button state are left as they were.
                if (IPString == null)
                {
                    JOptionPane.showMessageDialog(this, this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INVALIDINCREMENTNUMBER"), this.mainFrameResourceBundle.getString("DIALOG.CONFIGURE_NETWORK.INFORMATION"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
                    return false;
                }
                model.addRow(new Object[]
                        {
                            IPString
                        });
                // The value is a long, so adding even the largest allowed increment cannot
                // overflow the int range. Whether the result is still an address is left to
                // longToIP.
                startIPLong += IncrementNumber;
            }
            // Installing a new model keeps the IP table's selection listener, which is attached to
            // the table's selection model rather than to the data model.
            this.assignIPTable.setModel(model);

            // Configure can be pressed only after at least one successful Generate.
            this.jbtnConfigure.setEnabled(true);
            return true;
        }
        else
        {
            return false;
        }
    }
 
    // <editor-fold defaultstate="collapsed" desc="Variables Declaration">//GEN-BEGIN:variables
    private JScrollPane AssignIPScrollPane;
    private JButton DeviceRowGoBottomButton;
    private JButton DeviceRowGoDownButton;
    private JButton DeviceRowGoTopButton;
    private JButton DeviceRowGoUpButton;
    private JScrollPane DevicesScrollPane;
    /**
     * Parsed as the address step by generateStaticAssignedIP. It starts at "1".
     */
    private JTextField IncrementTextField;
    private JLabel StartIPLabel;
    /**
     * Source of the start address, read in parts through getRawText.
     */
    private IPTextField StartIPTextField;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JButton jbtnCancel;
    private JButton jbtnConfigure;
    private JButton jbtnGenerate;
    private JLabel jlblIncrement;
    private JLabel jlblPreSetupHelper;
    private JLabel startFromLabel;
    // End of variables declaration//GEN-END:variables

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try
        {
            // Looks for the Nimbus look and feel and keeps the default one if it is not installed.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {                  //$NON-NLS-1$
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            // Look-and-feel errors are only logged, and the dialog still opens with the default
            // look.
            java.util.logging.Logger.getLogger(PreIPConfigDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            java.util.logging.Logger.getLogger(PreIPConfigDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            java.util.logging.Logger.getLogger(PreIPConfigDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        catch (javax.swing.UnsupportedLookAndFeelException ex)
        {
            java.util.logging.Logger.getLogger(PreIPConfigDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable()
        {

            public void run()
            {
                // Stand-alone launch with a blank parent frame. setSelectedDevices is not called,
                // so no devices are loaded.
                PreIPConfigDialog dialog = new PreIPConfigDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter()
                {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e)
                    {
                        // Closing the window ends the JVM, since no other window exists in this
                        // launch.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }


}
