/*
 * Provides a Swing panel for editing port VLAN settings that are applied to several devices at
 * once. It has three parts: a main table with one row per port, a one-row quick table whose values
 * can be copied onto listed ports, and a management VLAN ID field. ifAllDevicesSupportThisFunction
 * must succeed first, because it stores the port list from the consistency check and builds both
 * tables; until then the table fields are null. onLoadSettings reads VLAN metadata from a device
 * and writes it into the matching rows by port index. onActiveButtonClicked validates the table
 * and hands this panel to a progress dialog, and execOperation turns the table into an ordered
 * metadata list sent through the device's command handler.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Implements both the multi-device settings callbacks and the per-device apply operation, so one
 * instance holds the table state that is sent to every device.
 */
public class EDR_VlanMainPanel extends JPanel implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE {
    /**
     * Supplies the localized texts for the error and information dialogs shown by validation, the
     * quick copy and the apply step.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * Header colours: the first pair is applied to the quick table, the second pair to the main
     * configuration table.
     */
    private static final Color QUICKVLAN_COLOR_FOREGROUND = Color.WHITE;
    private static final Color QUICKVLAN_COLOR_BACKGROUND = new Color(0,90,180);
    private static final Color CONFIGVLAN_COLOR_FOREGROUND = Color.WHITE;
    private static final Color CONFIGVLAN_COLOR_BACKGROUND = new Color(0,160, 160);
    /**
     * Value the device reports in the bridge group metadata for a port that is a member; any other
     * value is read as not a member.
     */
    private static final String BRIDGE_GROUP_SNMP_VALUE = "2";

    /**
     * Main table shown in the upper pane, with one row for each non-null entry of availablePorts.
     */
    private EDRVlanTable vlanTable;
    /**
     * One-row template table in the lower pane; its description column is hidden from view, so
     * each view column index is one less than the model index.
     */
    private EDRVlanTable vlanQuickTable;
    /**
     * Model behind vlanTable with columns 0 port index, 1 description, 2 mode text, 3 PVID, 4
     * tagged VLAN list, 5 untagged VLAN list and 6 bridge group flag; every read and write below
     * uses these indices.
     */
    private EDRVlanTableModel vlanTableModel;
    /**
     * Ports from the consistency check; onLoadSettings pairs the device's per-port arrays with
     * this list by position, and entries may be null.
     */
    private Vector<PORT_INFO_DATA> availablePorts;
    /**
     * Filled by getPortData with one entry per table row, keyed by port index, so a repeated index
     * keeps only the last entry.
     */
    private Hashtable<String, EDR_PORT_VLAN_DATA> portHashtable; // Hashtable String -> EDR_PORT_VLAN_DATA

    /**
     * Shared metadata objects: onLoadSettings fills their values from each device, and
     * createInformationOverviewMetadata returns these same instances.
     */
    MXSTUDIO_METADATA managedVidMetadata = new MXSTUDIO_METADATA("VLAN.MANAGEMENT.VID", "Managed VLAN ID");
    MXSTUDIO_METADATA portTypeMetadata = new MXSTUDIO_METADATA("VLAN.PORT.TYPE", "Type");
    MXSTUDIO_METADATA pvidMetadata = new MXSTUDIO_METADATA("VLAN.PORT.VID", "PVID");
    MXSTUDIO_METADATA taggedVlanMetadata = new MXSTUDIO_METADATA("VLAN.PORT.FIXEDVID", "Fixed Vlan (Tagged)");
    MXSTUDIO_METADATA untaggedVlanMetadata = new MXSTUDIO_METADATA("VLAN.PORT.UNTAGGEDVID", "Fixed Vlan (Untagged)");
    /**
     * Requested and read during onLoadSettings, but not part of the overview list.
     */
    MXSTUDIO_METADATA bridgeGroupMetadata = new MXSTUDIO_METADATA("NET.EDR.INTERFACE.PORT.TYPE", "Bridge Group");

    // Variables declaration - do not modify
    private JButton Button_RuleQuickCopyTo;
    private JLabel Label_ManagementVLAN;
    private JLabel Label_ManagementVLANHint;
    private JLabel Label_QuickAdd;
    private JLabel Label_QuickCopyToHint;
    private JLabel Label_QuickCopyToHint1;
    private JPanel Panel_VLANConfig;
    private JPanel Panel_VLANQuick;
    private JScrollPane ScrollPane_VLANConfig;
    private JScrollPane ScrollPane_VLANRuleQuick;
    private JTextField TextField_ManagementVLAN;
    private JTextField TextField_RuleQuickCopyTo;
    private JSplitPane jSplitPane1;
    private JTable jTable;
    // End of variables declaration

	public EDR_VlanMainPanel() {
		// Builds only the empty layout; the two VLAN tables need the port list and are created
		// later by ifAllDevicesSupportThisFunction.
		initComponents();

        portHashtable = new Hashtable<String, EDR_PORT_VLAN_DATA>();
	}

    private void initializeDeviceRelatedData() {
        // Both tables are rebuilt from scratch, so a second successful device check discards any
        // edits made earlier.
        initVlanTable();
        init_QuickVLANTable();
    }

    private void initVlanTable() {
        vlanTableModel  = new EDRVlanTableModel();
        vlanTable = new EDRVlanTable(vlanTableModel);
        vlanTable.init_Tablecolumns();
        vlanTable.setHeaderColor(CONFIGVLAN_COLOR_FOREGROUND , CONFIGVLAN_COLOR_BACKGROUND);
        initVlanTableRows();
        // Standard JTable client property: an edit in progress is committed when the table loses
        // focus, so clicking a button or field elsewhere keeps the typed value.
        vlanTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        ScrollPane_VLANConfig.setViewportView(vlanTable);
    }

    /**
     * Builds the one-row template table whose values the copy button reads.
     */
    private void init_QuickVLANTable() {
        EDRVlanTableModel vlanQuickTableModel = new EDRVlanTableModel();
        vlanQuickTable = new QuickEDRVlanTable(vlanQuickTableModel);
        vlanQuickTable.init_Tablecolumns();
        vlanQuickTable.setHeaderColor(QUICKVLAN_COLOR_FOREGROUND , QUICKVLAN_COLOR_BACKGROUND);

        // The template row starts from a blank EDR_PORT_VLAN_DATA, so its mode, PVID and VLAN
        // texts are that class's defaults; the bridge group cell starts false.
        EDR_PORT_VLAN_DATA portVlan = new EDR_PORT_VLAN_DATA("","");
        vlanQuickTableModel.addRow(new Object[]{portVlan.getPortIndex(),
                                               "",
                                               portVlan.getModeString(),
                                               Integer.valueOf(portVlan.getPVID()),
                                               portVlan.getTaggedVLANText(),
                                               portVlan.getUnTaggedVLANText(),
                                                  Boolean.valueOf(false)});
        // Removing the column only hides it from the view; the model keeps seven columns, which is
        // why the copy handler subtracts one from each model index when reading this table.
        vlanQuickTable.removeColumn(vlanQuickTable.getColumnModel().getColumn(1));
        // Swaps the template table in for the initial jTable built by initComponents.
        ScrollPane_VLANRuleQuick.setViewportView(vlanQuickTable);

    }

    private void initVlanTableRows() {
        // getPortData also fills portHashtable, and it needs availablePorts to be set before this
        // runs.
        Vector<EDR_PORT_VLAN_DATA> vector = getPortData();
        for (EDR_PORT_VLAN_DATA portVlanData : vector) {
            createDummyVlanTableRow(portVlanData);
        }
    }

    private void createDummyVlanTableRow(EDR_PORT_VLAN_DATA portVlanData) {
        // Row layout follows vlanTableModel's column order; the PVID is boxed as an Integer, which
        // CopyVLANToPort and validateVlanIdString later read back as text.
        vlanTableModel.addRow(new Object[]{portVlanData.getPortIndex(),
                                           portVlanData.getPortDescr(),
                                           portVlanData.getModeString(),
                                           Integer.valueOf(portVlanData.getPVID()),
                                           portVlanData.getTaggedVLANText(),
                                           portVlanData.getUnTaggedVLANText(),
                                           Boolean.valueOf(portVlanData.isBridgeGroup())});
    }

    /**
     * Creates one EDR_PORT_VLAN_DATA per non-null port and registers it in portHashtable by its
     * index.
     */
    private Vector<EDR_PORT_VLAN_DATA> getPortData() {
        Vector<EDR_PORT_VLAN_DATA> vector = new Vector<EDR_PORT_VLAN_DATA>();
        // Null ports are skipped, so the table can have fewer rows than availablePorts has
        // entries.
        for(int i=0; i<availablePorts.size();i++ ) {
            PORT_INFO_DATA portInfo = availablePorts.elementAt(i);
            if (portInfo != null ) {
                EDR_PORT_VLAN_DATA portVlan = new EDR_PORT_VLAN_DATA(portInfo.if_index, portInfo.if_descr);
                portHashtable.put(portVlan.getPortIndex(), portVlan);
                vector.add(portVlan);
            }
        }
        return vector;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jSplitPane1 = new JSplitPane();
        Panel_VLANQuick = new JPanel();
        ScrollPane_VLANRuleQuick = new JScrollPane();
        jTable = new JTable();
        Button_RuleQuickCopyTo = new JButton();
        TextField_RuleQuickCopyTo = new JTextField();
        Label_QuickCopyToHint = new JLabel();
        Label_QuickCopyToHint1 = new JLabel();
        Label_QuickAdd = new JLabel();
        Panel_VLANConfig = new JPanel();
        Label_ManagementVLAN = new JLabel();
        TextField_ManagementVLAN = new JTextField();
        Label_ManagementVLANHint = new JLabel();
        ScrollPane_VLANConfig = new JScrollPane();

        // The split is vertical: the configuration panel is the top component and the quick add
        // panel is the bottom one. A resize weight of 1.0 gives all extra height to the top pane,
        // and the divider starts 370 pixels down.
        jSplitPane1.setDividerLocation(370);
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setResizeWeight(1.0);
        ScrollPane_VLANRuleQuick.setBorder(null);
        // Initial table with one empty row; init_QuickVLANTable later replaces it in the viewport,
        // so it is only visible before the device check.
        jTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null}
            },
            new String [] {
                "Port", "Type", "PVID", "Fixed VLAN (tagged)", "Fixed VLAN (Untagged)", "Bridge Group"
            }
        ) {
            Class[] types = new Class [] {
                Object.class, Object.class, Object.class, Object.class, Object.class, Boolean.class
            };

            // Declaring Boolean for the last column makes JTable render that column as a checkbox.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jTable.getTableHeader().setReorderingAllowed(false);
        ScrollPane_VLANRuleQuick.setViewportView(jTable);

        Button_RuleQuickCopyTo.setText("Copy To Port");
        Button_RuleQuickCopyTo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_RuleQuickCopyToActionPerformed(evt);
            }
        });

        Label_QuickCopyToHint.setText("* Hint: Use comma and port-port format to assign which ports you would like to copy to");

        Label_QuickCopyToHint1.setText("* Ex: 1,2,10,13,20,24 means the configuration will be copy to port 1,2,10,13,20,24");

        // Style 1 is Font.BOLD.
        Label_QuickAdd.setFont(new Font("Dialog", 1, 11));
        Label_QuickAdd.setText("Quick Add Panel");

        GroupLayout Panel_VLANQuickLayout = new GroupLayout(Panel_VLANQuick);
        Panel_VLANQuick.setLayout(Panel_VLANQuickLayout);
        Panel_VLANQuickLayout.setHorizontalGroup(
            Panel_VLANQuickLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_VLANQuickLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(Panel_VLANQuickLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ScrollPane_VLANRuleQuick)
                    .addComponent(Label_QuickCopyToHint, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Label_QuickCopyToHint1, GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
                    .addGroup(Panel_VLANQuickLayout.createSequentialGroup()
                        .addComponent(Button_RuleQuickCopyTo, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(TextField_RuleQuickCopyTo, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(Label_QuickAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        Panel_VLANQuickLayout.setVerticalGroup(
            Panel_VLANQuickLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, Panel_VLANQuickLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Label_QuickAdd)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ScrollPane_VLANRuleQuick, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(Panel_VLANQuickLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Button_RuleQuickCopyTo)
                    .addComponent(TextField_RuleQuickCopyTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Label_QuickCopyToHint)
                .addGap(0, 0, 0)
                .addComponent(Label_QuickCopyToHint1)
                .addContainerGap())
        );
        jSplitPane1.setBottomComponent(Panel_VLANQuick);

        Label_ManagementVLAN.setText("Management VLAN ID");

        // Shown until setDeviceManagementVID reads a value from a device.
        TextField_ManagementVLAN.setText("1");

        Label_ManagementVLANHint.setText("(1 ~ 4094)");

        GroupLayout Panel_VLANConfigLayout = new GroupLayout(Panel_VLANConfig);
        Panel_VLANConfig.setLayout(Panel_VLANConfigLayout);
        Panel_VLANConfigLayout.setHorizontalGroup(
            Panel_VLANConfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_VLANConfigLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(Panel_VLANConfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ScrollPane_VLANConfig)
                    .addGroup(Panel_VLANConfigLayout.createSequentialGroup()
                        .addComponent(Label_ManagementVLAN, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(TextField_ManagementVLAN, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Label_ManagementVLANHint)
                        .addGap(0, 362, Short.MAX_VALUE)))
                .addContainerGap())
        );
        Panel_VLANConfigLayout.setVerticalGroup(
            Panel_VLANConfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(Panel_VLANConfigLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(Panel_VLANConfigLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Label_ManagementVLAN, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(TextField_ManagementVLAN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Label_ManagementVLANHint))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ScrollPane_VLANConfig, GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
                .addContainerGap())
        );
        // For a vertical split, setLeftComponent sets the top pane.
        jSplitPane1.setLeftComponent(Panel_VLANConfig);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Copies the single quick row onto every port named in the copy-to field. Accepted entries are
     * single indices and inclusive ranges; for example "1, 3-5" updates ports 1, 3, 4 and 5. Each
     * name is matched against the main table's index text, so a name with no matching row is
     * silently ignored.
     */
    private void Button_RuleQuickCopyToActionPerformed(ActionEvent evt) {
	final String portText = TextField_RuleQuickCopyTo.getText();
        if ( portText.isEmpty()) {
            return ; // no target ports given, ignore this
        }
        // Stops any open cell editor first, so values still being typed into either table are
        // committed to the models before they are read or overwritten.
        if (vlanQuickTable.isEditing()) {
            vlanQuickTable.getCellEditor().stopCellEditing();
        }

        if (vlanTable.isEditing()) {
            vlanTable.getCellEditor().stopCellEditing();
        }

        // Only the quick row's values are copied; the blank port index and description of this
        // object are never written to the table.
        EDR_PORT_VLAN_DATA portVlan = new EDR_PORT_VLAN_DATA("","");
        // Reads through the view, where the hidden description column shifts each model column one
        // place left: 2-1 is the mode, 3-1 the PVID, 4-1 and 5-1 the VLAN lists, and 6-1 the
        // bridge group flag.
        portVlan.setMode(vlanQuickTable.getValueAt(0,2-1).toString() );
        try {
            // If the PVID does not parse as an integer, the whole copy stops with no message and
            // no port changed.
            int pvid = Integer.parseInt(vlanQuickTable.getValueAt(0, 3-1).toString());
            portVlan.setPVID(pvid);
        }
        catch(Exception e) {
            return;
        }
        portVlan.setTaggedVLANText(vlanQuickTable.getValueAt(0,4-1).toString());
        portVlan.setUnTaggedVLANText(vlanQuickTable.getValueAt(0,5-1).toString());
        // The template row was created with a Boolean in this column, which is why the cast holds.
        portVlan.setBridgeGroup((Boolean) vlanQuickTable.getValueAt(0, 6-1));

        String[] ports = portText.split(",");
        for (int index = 0; index < ports.length; index++) {
            String port = ports[index];
            port = port.trim(); // remove blanks
            // A range needs one to three digits on each side and no inner spaces; "3 - 5" fails
            // this test and is then treated as a single port name that matches no row.
            if (port.matches("[0-9]{1,3}-[0-9]{1,3}")) {
                String[] range_input = port.split("-");
                int port1 = Integer.parseInt(range_input[0]);
                int port2 = Integer.parseInt(range_input[1]);
                // A reversed range such as 9-4 shows a message and is skipped, and later entries
                // in the list are still processed.
                if (port1>port2) {
                    JOptionPane.showMessageDialog(this,netResourceBundle.getString("DIALOG.EDR.VLAN.CONFIGURE.QUICK.INVALIDRANGE"),netResourceBundle.getString("DIALOG.EDR.VLAN.CONFIGURE.INFORMATION") ,JOptionPane.INFORMATION_MESSAGE);
                    continue;
                }
                for (int portIndex=port1; portIndex<= port2; portIndex++) {
                    CopyVLANToPort(portVlan, String.valueOf(portIndex));
                }
            } else {
                // Non-range text is passed as it is, so "01" does not match the row for port 1,
                // and a non-number simply matches nothing.
                CopyVLANToPort(portVlan, port);
            }
        }

    }

    /**
     * Writes the given VLAN settings into the first main-table row whose column 0 text equals
     * t_PortIndex; both the quick copy and onLoadSettings use it. A null source or an empty table
     * makes it do nothing.
     */
    private void CopyVLANToPort(EDR_PORT_VLAN_DATA portVlan, String t_PortIndex) {
        if (portVlan == null)
            return ;
        if (vlanTableModel.getRowCount() == 0)
            return;
        for (int index=0; index < vlanTableModel.getRowCount(); index++){
            String portIndex  = vlanTableModel.getValueAt(index, 0).toString();
            if (!portIndex.equals(t_PortIndex))
                continue;

            // Bridge group, mode and both VLAN lists are always overwritten; only the PVID depends
            // on the flag below.
            vlanTableModel.setValueAt(portVlan.isBridgeGroup(),index, 6);
            vlanTableModel.setValueAt(portVlan.getModeString(), index, 2);
            if (!portVlan.isBridgeGroup()) {	// do not set PVID for bridge group
                vlanTableModel.setValueAt(portVlan.getPVID(), index, 3);
            }
            vlanTableModel.setValueAt(portVlan.getTaggedVLANText(), index, 4);
            vlanTableModel.setValueAt(portVlan.getUnTaggedVLANText(), index, 5);
            // Stops at the first match, so when two rows share an index only the earlier row is
            // updated.
            break;
        }
    }
    //
    // MultipleSettingsPanelInterface
    //
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        // Returns the shared metadata instances in a fixed order: management VID, type, PVID, then
        // the tagged and untagged lists; the bridge group metadata is left out.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(managedVidMetadata);
        vector.add(portTypeMetadata);
        vector.add(pvidMetadata);
        vector.add(taggedVlanMetadata);
        vector.add(untaggedVlanMetadata);
        return vector;
    }

	// Implement MultipleSettingsPanelInterface methods
	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
		// Runs the EDR port consistency check over the selected devices in a dialog, and the
		// dialog's answer decides whether configuration may start.
		CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new EDRConsistencyCheck();
		CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);
		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		// exec is called before the dialog is shown, and its outcome is read after setVisible
		// returns.
		checkDlg.exec();
		checkDlg.setVisible(true);
		// On either failure path the dialog's static data is cleared before returning false, and
		// the tables are not built.
		if (!checkDlg.canStartConfigure())
		{
			checkDlg.cleanStaticData();
			return false;
		}
		Vector<PORT_INFO_DATA> vector = checkDlg.getPortVector();
        if (vector == null)
        {
            JOptionPane.showMessageDialog(null, "No port information", "Information", JOptionPane.INFORMATION_MESSAGE);
            checkDlg.cleanStaticData();
            return false;
        }
        // The port list must be stored before initializeDeviceRelatedData, which builds the table
        // rows from it.
        this.availablePorts = vector;
        initializeDeviceRelatedData();
        return true;
	}

	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Short-circuits: if the port VLAN data cannot be read, the management VID is not loaded
        // and the text field keeps its previous value.
        if (setDeviceVLANStatus(dev) && setDeviceManagementVID(dev))
            return true;
        return false;
	}

	private boolean setDeviceVLANStatus(MXSTUDIO_DEVICE dev) {

        // Return values are ignored here; success is judged instead by whether each per-port array
        // comes back non-null. The management VID fetched here is fetched again by
        // setDeviceManagementVID, whose result is the one checked.
        dev.getCommandHandler().retrieveDataValue(dev,managedVidMetadata);
        dev.getCommandHandler().retrieveDataValue(dev,portTypeMetadata);
        dev.getCommandHandler().retrieveDataValue(dev,pvidMetadata);
        dev.getCommandHandler().retrieveDataValue(dev,taggedVlanMetadata);
        dev.getCommandHandler().retrieveDataValue(dev,untaggedVlanMetadata);
        dev.getCommandHandler().retrieveDataValue(dev,bridgeGroupMetadata);

        Object[] vlanType = getVLANData(dev,portTypeMetadata);
        Object[] vid  = getVLANData(dev,pvidMetadata);
        Object[] fixedVID = getVLANData(dev,taggedVlanMetadata);
        Object[] untaggdVID = getVLANData(dev,untaggedVlanMetadata);
        Object[] bgVID = getVLANData(dev,bridgeGroupMetadata);

        // Any missing array fails the whole load and leaves the table untouched.
        if (allVLANDataAreRetrieved(vlanType, vid, fixedVID, bgVID, untaggdVID)) {
            // Position i pairs the i-th non-null value of each array with availablePorts.get(i).
            // The row is then found by that port's if_index, so the order of the table rows does
            // not matter.
            for(int i=0; i<vid.length;i++) {
                try {
                    EDR_PORT_VLAN_DATA portVlanData = createPortVlanData(i,vlanType,vid,fixedVID,bgVID,untaggdVID);
                    if (portVlanData != null) {
                        this.CopyVLANToPort(portVlanData, String.valueOf(availablePorts.get(i).if_index));
                    }
                }
                catch(NumberFormatException e) {
                    // skip ports with malformed values
                }
            }
            // Reports success even when some ports were skipped because of bad numbers.
            return true;
        } else {
            return false;
        }
    }

    private static boolean allVLANDataAreRetrieved(Object[] vlanType, Object[] vid, Object[] fixedVID, Object[] bgVID, Object[] untaggdVID) {
        return  vlanType != null &&
                vid != null &&
                fixedVID != null &&
                bgVID != null &&
                untaggdVID != null;
    }

    /**
     * Builds one port's settings from the i-th element of each array, or returns null for a null
     * port so the caller skips it. A mode or PVID that is not a decimal string throws
     * NumberFormatException, which the caller catches to skip only this port.
     */
    private EDR_PORT_VLAN_DATA createPortVlanData(int i, Object[] vlanType, Object[] vid, Object[] fixedVID, Object[] bgVID, Object[] untaggdVID) throws NumberFormatException {
        if (availablePorts.get(i) != null) {
            EDR_PORT_VLAN_DATA portVlanData = new EDR_PORT_VLAN_DATA(availablePorts.get(i).if_index,availablePorts.get(i).if_descr);
            portVlanData.setMode(Integer.parseInt((String)vlanType[i]));
            portVlanData.setPVID(Integer.valueOf((String)vid[i]));
            portVlanData.setTaggedVLANText((String)fixedVID[i]);
            // For example, a bridge group value of "2" marks the port as a member, while any other
            // string, such as "1", does not.
            if (bgVID[i].equals(BRIDGE_GROUP_SNMP_VALUE)) {
            	portVlanData.setBridgeGroup(true);
			}
            else {
            	portVlanData.setBridgeGroup(false);
			}
            portVlanData.setUnTaggedVLANText((String)untaggdVID[i]);
            return portVlanData;
        }
        return null;
    }

    /**
     * Collects the non-null values stored in the given metadata, or returns null if it holds none.
     */
    private Object[] getVLANData(MXSTUDIO_DEVICE dev ,MXSTUDIO_METADATA metadata) {
        // Receives the entries in their original order, with the nulls removed.
        List<Object> nonNullObjArray = new Vector<Object>();
        Object[] objArray = null;
        if (metadata.getValue() != null) {
            // Values are looked up in the MetadataValue by the metadata's own name.
            objArray = ((MetadataValue)metadata.getValue()).getMetaValue(metadata.getName());

            if (objArray != null) {
                for(Object obj : objArray) {
                    if (obj != null) {
                        nonNullObjArray.add(obj);
                    }
                }
            }
        }
        // A null value or a null array gives null, which allVLANDataAreRetrieved treats as a
        // failure; an array holding only nulls gives an empty array instead. For example, ["1",
        // null, "3"] becomes ["1", "3"].
        return objArray != null ? nonNullObjArray.toArray(new Object[0]) : null;
    }

    private boolean setDeviceManagementVID(MXSTUDIO_DEVICE dev) {
        // A failed retrieval fails onLoadSettings. A successful one with no value leaves the field
        // as it was, which is either the default 1 or the ID of the last device loaded.
        if (!dev.getCommandHandler().retrieveDataValue(dev,managedVidMetadata))
            return false;

        if (managedVidMetadata.getValue() != null) {
            // Cast to String, so the field shows the device's text as returned.
            TextField_ManagementVLAN.setText((String)managedVidMetadata.getValue());
        }
        return true;
    }


    /**
     * Only validate fixed vlan and VID container fields.
     * Validation rules:
     * 1) Must not contain characters other than number comma delimiter
     * 2) 0 < value <= 4094
     */
    private boolean validateInputs() {
        // Rows are checked in table order: tagged list, then untagged list, then PVID. The first
        // failure shows one error dialog and stops, so a later error appears only after the first
        // one is corrected.
        for (int i=0; i<vlanTableModel.getRowCount();i++) {
            if (!validateFixedVlan(vlanTableModel.getValueAt(i, 4).toString())) {
                JOptionPane.showMessageDialog(Panel_VLANConfig,
                                              netResourceBundle.getString("DIALOG.EDR.VLAN.INVALID.VLAN.STRING"),
                                              netResourceBundle.getString("DIALOG.EDR.VLAN.INVALID.VLAN.ERROR"),JOptionPane.ERROR_MESSAGE);
                return false;
            }

            if (!validateFixedVlan(vlanTableModel.getValueAt(i, 5).toString())) {
                JOptionPane.showMessageDialog(Panel_VLANConfig,
                                              netResourceBundle.getString("DIALOG.EDR.VLAN.INVALID.VLAN.STRING"),
                                              netResourceBundle.getString("DIALOG.EDR.VLAN.INVALID.VLAN.ERROR"),JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // The PVID is checked on every row, including bridge group rows, whose PVID
            // createActiveMetadataList still sends.
            if (!validateVlanIdString(vlanTableModel.getValueAt(i, 3).toString())) {
                JOptionPane.showMessageDialog(Panel_VLANConfig,
                                              netResourceBundle.getString("DIALOG.EDR.VLAN.INVALID.VLAN.ID"),
                                              netResourceBundle.getString("DIALOG.EDR.VLAN.INVALID.VLAN.ERROR"),JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Validation rules:
     * - Allow empty value
     * - Otherwise every comma-separated entry must be a valid VLAN ID
     */
    private boolean validateFixedVlan(String vlanString) {
        if (vlanString == null) return false;
        if (vlanString.isEmpty()) return true;
        String splitToken = ",";
        // Each piece is trimmed, so "10, 20" passes, while "10,,20" fails on the empty middle
        // piece and a range such as 5-7 fails to parse. String.split drops trailing empty pieces,
        // so "10," is accepted as just 10.
        String[] vids = vlanString.split(splitToken);
        try {
            for (int i=0; i<vids.length;i++) {
                int vid = Integer.parseInt(vids[i].trim());
                if (!isVlanValid(vid)) {
                    return false;
                }
            }
            return true;
        }
        catch(NumberFormatException ex) {
            return false;
        }
    }

    private static boolean isVlanValid(int vid) {
        // Accepts 1 through 4094 inclusive; 0 and 4095 are rejected.
        return vid > 0 && vid <= 4094;
    }

    /**
     * Unlike validateFixedVlan this does not trim, so " 5" fails; an empty string fails too.
     */
    private boolean validateVlanIdString(String vlanIdString) {
        try {
            int vid = Integer.parseInt(vlanIdString);
            if (isVlanValid(vid)) {
                return true;
            }
            return false;
        } catch(NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Apply entry point: on invalid input the error dialog has already been shown and false is
     * returned. Otherwise this panel is passed as the operation to the progress dialog for the
     * selected devices, with a 30 second limit.
     */
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> vector) {
        if (validateInputs()) {
            final long MAX_EXECUTE_TIMEOUT = 30 * 1000L; // 30 sec
            ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(vector,
                                                          this,
                                                          netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.TITLE"),
                                                          MAX_EXECUTE_TIMEOUT);
            return true;
        }
        return false;
    }

    /**
     * Builds the ordered list sent to a device: the management VID once, then for each row the
     * index, the bridge group flag, the type and both VLAN lists for non-members only, the PVID,
     * and an empty END.TAG entry that closes the row. For example, two rows where one is a bridge
     * group member give 1 + 7 + 4 = 12 entries.
     */
    private Vector<MXSTUDIO_METADATA> createActiveMetadataList() {
        Vector<MXSTUDIO_METADATA> metadataVector = new Vector<MXSTUDIO_METADATA>();

        metadataVector.add(new MXSTUDIO_METADATA("VLAN.MANAGEMENT.VID", "", TextField_ManagementVLAN.getText()));

        for (int i=0; i<vlanTableModel.getRowCount(); i++ ) {
            metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.INDEX", "", vlanTableModel.getValueAt(i, 0)));
            metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.BRIDGE.GROUP", "", vlanTableModel.getValueAt(i, 6)));
            // The cast relies on column 6 holding Boolean values, which the row builders and
            // CopyVLANToPort write.
            if (!((Boolean) vlanTableModel.getValueAt(i, 6)).booleanValue()) {
                metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.TYPE", "", vlanTableModel.getValueAt(i, 2)));
                metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.FIXEDVID", "", vlanTableModel.getValueAt(i, 4)));
                metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.UNTAGGEDVID", "", vlanTableModel.getValueAt(i, 5)));
            }
            metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.VID", "", vlanTableModel.getValueAt(i, 3)));
            metadataVector.add(new MXSTUDIO_METADATA("VLAN.PORT.END.TAG", "", ""));
        }
        return metadataVector;
    }

    /**
     * Nothing is changed before apply, so there is nothing to roll back and cancelling is always
     * allowed.
     */
    public boolean onCancelButtonClicked() {
        return true;
    }

    /**
     * Rebuilds the metadata list from the current table contents on each call and sends it under
     * the VLAN menu item through the device's command handler.
     */
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e) {
        Vector<MXSTUDIO_METADATA> metadataList = createActiveMetadataList();
        int ret = dev.getCommandHandler().activeConfiguration("NET.EDR.MENUITEM.VLAN", dev, metadataList, null);

        // map the command handler result to a progress status
        switch (ret) {
            // Mapping: -2 becomes 3, 1 becomes 0, 0 becomes 2, and -1 or any unlisted code becomes
            // -1.
            case -2: {
                return 3;
            }
            case -1:
            {
                return -1;
            }
            case 0:
            {
                return 2;
            }
            case 1:
            {
                return 0;
            }

            default : {
                return -1;
            }
        }
    }

    //
    // End Implementing of MultipleSettingsPanelInterface methods
    //
}
