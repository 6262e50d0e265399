/*
 * Edits a device's list of NAT rules in a Swing panel. A form on top picks a mode (1-1, N-1 or
 * Port Forward) and shows only that mode's fields. A table below holds one rule per row, with Add,
 * Delete, Modify and drag-to-reorder. onLoadSettings reads the interface types and nine per-column
 * value arrays from the device, turns device codes into display text and fills the table model,
 * and retrieveData hands that model back as one metadata item. Add and Modify check the form and
 * write it into model columns by fixed index, and selecting a row copies those columns back into
 * the form through the selection listener. The mode combo, the interface combo, the selected row
 * and the hard-coded column indices are state that all these paths share.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.NATPolicyTableModel;
import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.PolicyTableIpRenderer;
import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.IPRange;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragSource;
import java.net.InetAddress;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.activation.ActivationDataFlavor;
import javax.activation.DataHandler;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Overrides the NATSettingsPanel methods retrieveData, validateUserInputs, onLoadSettings and
 * onInformationOverview. Model column indices 1, 2 and 4 to 11 are written as literals throughout,
 * so they must keep matching the column order of NATPolicyTableModel.
 */
public class NATPolicyPanel extends NATSettingsPanel {
    /**
     * Bundle chosen by ResourceBundleSelector, used for runtime error messages and the reorder
     * hint. The labels built in initComponents come from a fixed en_US bundle instead.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 36;
    /**
     * Interface-type value that onLoadSettings counts. A device reporting more than one entry
     * equal to it fails to load.
     */
    private static final String INTERFACE_LAN = "1";
    /**
     * Empty marker written into cleared or placeholder cells. Besides IP cells, it also goes into
     * protocol and port cells.
     */
    private static final String EMPTY_IP_ADDRESS = "";
    /**
     * Values the device reports for an unset address or port. The fill methods below show them as
     * empty cells.
     */
    private static final String DEFAULT_IP = "0.0.0.0";
    private static final String DEFAULT_PORT = "0";
    /**
     * Mode codes as read from the device, mapped by fillNatModeValueToTable to the strings below.
     * Any other code is shown as 1-1.
     */
    private static final int PROFILE_ONE_TO_ONE_MODE = 1;
    private static final int PROFILE_N_TO_ONE_MODE = 2;
    private static final int PROFILE_PORT_FORWARD_MODE = 3;
    /**
     * These must equal the modeComboBox items word for word, because every mode decision compares
     * the selected item with equals.
     */
    private static final String ONE_TO_ONE_MODE_STRING = "1-1";
    private static final String N_TO_ONE_MODE_STRING = "N-1";
    private static final String PORT_FORWARD_MODE_STRING = "Port Forward";
    /**
     * Protocol codes from the device. Codes other than these three become an empty cell.
     */
    private static final int PROFILE_TCP = 1;
    private static final int PROFILE_UDP = 2;
    private static final int PROFILE_TCP_AND_UDP = 3;
    /**
     * These must match the protocolComboBox items, so that setSelectedItem in the selection
     * listener finds the converted text.
     */
    private static final String TCP_STRING = "TCP";
    private static final String UDP_STRING = "UDP";
    private static final String TCP_AND_UDP_STRING = "TCP & UDP";
    /**
     * Exact interface names kept in N-1 and Port Forward modes, together with any name that starts
     * with one of them followed by a dot.
     */
    private static final String WAN_STRING = "WAN";
    private static final String WAN1_STRING = "WAN1";
    private static final String WAN2_STRING = "WAN2";

    /**
     * Row limit enforced by Add. The constructor replaces this default with its argument.
     */
    private int maxRuleCount = 127 ;
    /**
     * Names offered in the interface combo. It is null until setInterfaceNames runs, and while it
     * is null the show methods leave the combo untouched.
     */
    Vector<String> interfaceNames ;
    /**
     * A single instance, so initTable can remove it before adding it and repeated calls never
     * register it twice.
     */
    private final NATPolicyTableSelectionListener selectionListener = new NATPolicyTableSelectionListener();
    // Variables declaration - do not modify                     
    private javax.swing.JButton addButton;
    private javax.swing.JPanel bottomPanel;
    private javax.swing.JScrollPane bottomScrollPane;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel enableLabel;
    private javax.swing.JLabel hintReorderLabel;
    private javax.swing.JLabel hostIPLabel;
    private javax.swing.JTextField hostIPTextField;
    private javax.swing.JComboBox interfaceComboBox;
    private javax.swing.JLabel interfaceIPLabel;
    private javax.swing.JTextField interfaceIPTextField;
    private javax.swing.JLabel interfaceLabel;
    private javax.swing.JTextField lanIPRangeFromTextField;
    private javax.swing.JLabel lanIPRangeLabel;
    private javax.swing.JLabel lanIPRangeTildeLabel;
    private javax.swing.JTextField lanIPRangeToTextField;
    private javax.swing.JLabel localIPLabel;
    private javax.swing.JTextField localIPTextField;
    private javax.swing.JLabel localPortLabel;
    private javax.swing.JTextField localPortTextField;
    private javax.swing.JComboBox modeComboBox;
    private javax.swing.JButton modifyButton;
    private javax.swing.JLabel natListLabel;
    private javax.swing.JLabel natModeLabel;
    private javax.swing.JCheckBox policyEnableCheckbox;
    private javax.swing.JTable policyTable;
    private javax.swing.JComboBox protocolComboBox;
    private javax.swing.JLabel protocolLabel;
    private javax.swing.JPanel topPanel;
    private javax.swing.JLabel wanPortLabel;
    private javax.swing.JTextField wanPortTextField;
    // End of variables declaration  

    /**
     * Creates new form NATPolicyPanel
     */
    public NATPolicyPanel(int maxRowCount) {
        // initComponents must run first because it creates every widget. initTable then replaces
        // the placeholder model and the drop mode set there.
        initComponents();
        initTable();
        // Starts in 1-1, matching the combo's first item. interfaceNames is still null at this
        // point, so the interface combo stays empty until setInterfaceNames is called.
        showOneToOneMode(true);
        showNToOneMode(false);
        showPortForwardMode(false);
        this.maxRuleCount = maxRowCount;

        // Replaces the hint text that initComponents took from the en_US bundle with the text from
        // the selected language.
        hintReorderLabel.setText(netResourceBundle.getString("DIALOG.EDR.NAT.HINT.REORDER"));
    }

    /**
     * Stores the list and fills the combo with every name, not the WAN-filtered set, whatever mode
     * is showing. A null list is stored but leaves the combo as it was.
     */
    public void setInterfaceNames(Vector<String> interfaceNames) {
        this.interfaceNames = interfaceNames;
        if (interfaceNames != null) {
            resetInterfaceComboBox();
            for (String name : interfaceNames) {
                interfaceComboBox.addItem(name);
            }
        }
    }

    private void resetInterfaceComboBox() {
        interfaceComboBox.removeAllItems();
    }

    /**
     * Installs a fresh NATPolicyTableModel, which drops all rows, and reapplies the view settings.
     * onLoadSettings calls it to clear the table before loading and again when a load fails.
     */
    private void initTable() {
        DefaultTableModel model = new NATPolicyTableModel();

        policyTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);

        // Row dragging is handled by TableRowTransferHandler. INSERT_ROWS overrides the
        // ON_OR_INSERT_ROWS set in initComponents, so drops land in the gaps between rows.
        policyTable.setDragEnabled(true);
        policyTable.setDropMode(DropMode.INSERT_ROWS);
        policyTable.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        policyTable.setTransferHandler(new TableRowTransferHandler(policyTable));
        policyTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(policyTable.getTableHeader()));
        // JTable.setModel keeps the same selection model, so without this removal each call to
        // initTable would add another copy of the listener.
        policyTable.getSelectionModel().removeListSelectionListener(selectionListener);
        policyTable.getSelectionModel().addListSelectionListener(selectionListener);
        policyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Setting the model rebuilds the view columns from it, which is why the removals below are
        // repeated on every call.
        policyTable.setModel(model);
        policyTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        
        // removeColumn hides these columns in the view only. The model keeps them, and the code
        // below still reads and writes them by model index. getColumn throws
        // IllegalArgumentException if a name is missing from the model.
        policyTable.removeColumn(policyTable.getColumn("Target Device"));
        policyTable.removeColumn(policyTable.getColumn("NAT Mode"));
        policyTable.removeColumn(policyTable.getColumn("Source IP Start"));
        policyTable.removeColumn(policyTable.getColumn("Source IP End"));

        policyTable.getColumn("Source IP(Host IP)").setCellRenderer(new PolicyTableIpRenderer());
        // The loop counts view columns after the four removals, so position 6 is the seventh
        // visible column. That column gets 180 px preferred and maximum width with a 100 px
        // minimum; every other column gets 120 and 80. With auto-resize off, these widths hold and
        // the scroll pane scrolls sideways.
        for(int i=0;i<policyTable.getColumnCount();i++) {
            if(i==6) {
                policyTable.getColumn(policyTable.getColumnName(i)).setPreferredWidth(180);
                policyTable.getColumn(policyTable.getColumnName(i)).setMaxWidth(180);
                policyTable.getColumn(policyTable.getColumnName(i)).setMinWidth(100);
            } else {
                policyTable.getColumn(policyTable.getColumnName(i)).setPreferredWidth(120);
                policyTable.getColumn(policyTable.getColumnName(i)).setMaxWidth(120);
                policyTable.getColumn(policyTable.getColumnName(i)).setMinWidth(80);
            }
        }
    }

    /**
     * Shows or hides the Host IP and Interface IP fields. When shown, the interface combo is
     * refilled with every known name.
     */
    private void showOneToOneMode(boolean visible) {
        hostIPLabel.setVisible(visible);
        hostIPTextField.setVisible(visible);
        interfaceIPLabel.setVisible(visible);
        interfaceIPTextField.setVisible(visible);

        // Refilling removes all items, and DefaultComboBoxModel selects the first item added
        // afterwards. As a result, the previous interface choice is replaced by the first name in
        // the list.
        if (visible && interfaceNames != null) {
            resetInterfaceComboBox();
            for (String name : interfaceNames) {
                interfaceComboBox.addItem(name);
            }
        }
    }

    /**
     * Shows or hides the LAN range fields. When shown, the interface combo keeps only WAN names.
     */
    private void showNToOneMode(boolean visible) {
        lanIPRangeLabel.setVisible(visible);
        lanIPRangeFromTextField.setVisible(visible);
        lanIPRangeTildeLabel.setVisible(visible);
        lanIPRangeToTextField.setVisible(visible);

        if (visible && interfaceNames != null) {
            resetInterfaceComboBox();
            for (String name : interfaceNames) {
                // Matches WAN, WAN1 or WAN2 exactly or followed by a dot. WAN1.10 passes, while
                // WAN3 and WAN10 do not.
                if (name.equals(WAN_STRING) || name.equals(WAN1_STRING) || name.equals(WAN2_STRING)
                        || name.startsWith("WAN.") || name.startsWith("WAN1.") || name.startsWith("WAN2.")) {
                    interfaceComboBox.addItem(name);
                }
            }
        }
    }

    /**
     * Shows or hides the protocol, WAN port, local IP and local port fields. When shown, it
     * applies the same WAN-only filter as N-1.
     */
    private void showPortForwardMode(boolean visible) {
        protocolLabel.setVisible(visible);
        protocolComboBox.setVisible(visible);
        wanPortLabel.setVisible(visible);
        wanPortTextField.setVisible(visible);
        localIPLabel.setVisible(visible);
        localIPTextField.setVisible(visible);
        localPortLabel.setVisible(visible);
        localPortTextField.setVisible(visible);

        if (visible && interfaceNames != null) {
            resetInterfaceComboBox();
            for (String name : interfaceNames) {
                if (name.equals(WAN_STRING) || name.equals(WAN1_STRING) || name.equals(WAN2_STRING)
                        || name.startsWith("WAN.") || name.startsWith("WAN1.") || name.startsWith("WAN2.")) {
                    interfaceComboBox.addItem(name);
                }
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // topPanel holds the mode form, and bottomPanel holds the list title, the three buttons,
        // the hint and the scrolled table.
        topPanel = new javax.swing.JPanel();
        enableLabel = new javax.swing.JLabel();
        policyEnableCheckbox = new javax.swing.JCheckBox();
        natModeLabel = new javax.swing.JLabel();
        modeComboBox = new javax.swing.JComboBox<>();
        hostIPLabel = new javax.swing.JLabel();
        hostIPTextField = new javax.swing.JTextField();
        interfaceLabel = new javax.swing.JLabel();
        interfaceComboBox = new javax.swing.JComboBox<>();
        interfaceIPLabel = new javax.swing.JLabel();
        interfaceIPTextField = new javax.swing.JTextField();
        lanIPRangeLabel = new javax.swing.JLabel();
        lanIPRangeFromTextField = new javax.swing.JTextField();
        lanIPRangeTildeLabel = new javax.swing.JLabel();
        lanIPRangeToTextField = new javax.swing.JTextField();
        protocolLabel = new javax.swing.JLabel();
        protocolComboBox = new javax.swing.JComboBox<>();
        wanPortLabel = new javax.swing.JLabel();
        wanPortTextField = new javax.swing.JTextField();
        localIPLabel = new javax.swing.JLabel();
        localIPTextField = new javax.swing.JTextField();
        localPortLabel = new javax.swing.JLabel();
        localPortTextField = new javax.swing.JTextField();
        bottomPanel = new javax.swing.JPanel();
        natListLabel = new javax.swing.JLabel();
        addButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        modifyButton = new javax.swing.JButton();
        hintReorderLabel = new javax.swing.JLabel();
        bottomScrollPane = new javax.swing.JScrollPane();
        policyTable = new javax.swing.JTable();

        // Labels here always come from the en_US bundle. Only the hint label is later switched to
        // the selected language.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/peldara/mxstudio/net/frame/language/net_en_US"); // NOI18N
        enableLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.ENABLE")); // NOI18N

        natModeLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.NAT.MODE")); // NOI18N

        // These items must stay identical to the mode string constants, since mode checks use
        // equals on the selected item.
        modeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {"1-1", "N-1","Port Forward" }));
        modeComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                modeComboBoxItemStateChanged(evt);
            }
        });

        hostIPLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.HOST.IP")); // NOI18N

        interfaceLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.INTERFACE")); // NOI18N

        interfaceIPLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.INTERFACE.IP")); // NOI18N

        lanIPRangeLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.LAN.IP.RANGE")); // NOI18N

        lanIPRangeTildeLabel.setText("~");

        protocolLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.PROTOCOL")); // NOI18N

        // Kept identical to the protocol string constants so that converted cell values select an
        // item.
        protocolComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "TCP", "UDP" ,"TCP & UDP" }));

        wanPortLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.WAN.PORT")); // NOI18N
        wanPortLabel.setToolTipText("");

        localIPLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.LOCAL.IP")); // NOI18N

        localPortLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.LOCAL.PORT")); // NOI18N

        // GroupLayout leaves out invisible components by default, so only the rows of the mode
        // being shown take up space in the form.
        javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addComponent(enableLabel)
                        .addGap(52, 52, 52)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(policyEnableCheckbox)
                            .addGroup(topPanelLayout.createSequentialGroup()
                                .addComponent(modeComboBox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(29, 29, 29))))
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(natModeLabel)
                            .addGroup(topPanelLayout.createSequentialGroup()
                                .addComponent(interfaceLabel)
                                .addGap(43, 43, 43)
                                .addComponent(interfaceComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(29, 29, 29)))
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(localIPLabel)
                    .addComponent(lanIPRangeLabel)
                    .addComponent(localPortLabel)
                    .addComponent(protocolLabel)
                    .addComponent(wanPortLabel)
                    .addComponent(interfaceIPLabel)
                    .addComponent(hostIPLabel))
                .addGap(10, 10, 10)
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hostIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(wanPortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(localIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(lanIPRangeFromTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(localPortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(protocolComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lanIPRangeTildeLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lanIPRangeToTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(interfaceIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(policyEnableCheckbox)
                    .addComponent(enableLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(natModeLabel)
                            .addComponent(modeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(interfaceLabel)
                            .addComponent(interfaceComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(hostIPLabel)
                            .addComponent(hostIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(interfaceIPLabel)
                            .addComponent(interfaceIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(lanIPRangeFromTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(lanIPRangeLabel)
                            .addComponent(lanIPRangeTildeLabel)
                            .addComponent(lanIPRangeToTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(protocolComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(protocolLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(wanPortLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(wanPortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(localIPLabel)
                            .addComponent(localIPTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(localPortLabel)
                            .addComponent(localPortTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5))))
        );

        // Gives the ten input widgets one shared height.
        topPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {hostIPTextField, interfaceComboBox, interfaceIPTextField, lanIPRangeFromTextField, lanIPRangeToTextField, localIPTextField, localPortTextField, modeComboBox, protocolComboBox, wanPortTextField});

        natListLabel.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        natListLabel.setForeground(new java.awt.Color(0, 135, 135));
        natListLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.NAT.LIST")); // NOI18N

        addButton.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.ADD")); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        deleteButton.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.DELETE")); // NOI18N
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        modifyButton.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.MODIFY")); // NOI18N
        modifyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modifyButtonActionPerformed(evt);
            }
        });

        hintReorderLabel.setFont(new java.awt.Font("Dialog", 1, 12)); // NOI18N
        hintReorderLabel.setForeground(new java.awt.Color(0, 135, 135));
        hintReorderLabel.setText(bundle.getString("DIALOG.EDR.NAT.PANEL.HINT")); // NOI18N

        // Placeholder model with four empty rows and no columns. initTable replaces it before the
        // panel is used.
        policyTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // Keeps the fixed column widths from initTable instead of stretching the columns to the
        // viewport.
        policyTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        policyTable.setDragEnabled(true);
        // Overridden to INSERT_ROWS when initTable runs after this method.
        policyTable.setDropMode(javax.swing.DropMode.ON_OR_INSERT_ROWS);
        bottomScrollPane.setViewportView(policyTable);

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(natListLabel)
                        .addGap(46, 46, 46)
                        .addComponent(addButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(modifyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(hintReorderLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addComponent(bottomScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
                .addGap(10, 10, 10))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(natListLabel)
                    .addComponent(addButton)
                    .addComponent(deleteButton)
                    .addComponent(modifyButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hintReorderLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The panel stacks topPanel at its preferred height and gives the remaining height to
        // bottomPanel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(topPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>                

    /**
     * Reads the combo's current item rather than the event, so the deselect and select events of
     * one change both apply the same mode. Only the mode being shown refills the interface combo,
     * so the order of the three calls in each branch does not matter.
     */
    private void modeComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {                                              
        if (modeComboBox.getSelectedItem().equals(ONE_TO_ONE_MODE_STRING)) {
            showOneToOneMode(true);
            showNToOneMode(false);
            showPortForwardMode(false);
        } else if (modeComboBox.getSelectedItem().equals(N_TO_ONE_MODE_STRING)) {
            showOneToOneMode(false);
            showNToOneMode(true);
            showPortForwardMode(false);
        } else if (modeComboBox.getSelectedItem().equals(PORT_FORWARD_MODE_STRING)) {
            showOneToOneMode(false);
            showNToOneMode(false);
            showPortForwardMode(true);
        }
    }                                             

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {                                          
        int row = policyTable.getRowCount();
        // The count is checked before appending, so an add is refused once maxRuleCount rows
        // exist. The message text carries the literal "128", which is replaced by maxRuleCount.
        if (row >= maxRuleCount) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.NAT.ADD.ROW.TOOMANYRULES").replace("128", String.valueOf(maxRuleCount)), netResourceBundle.getString("DIALOG.EDR.NAT.ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        ((NATPolicyTableModel) policyTable.getModel()).addDefaultRow();

        // setUserInputsToRow writes enable, mode and interface before any check runs. Removing the
        // appended row on failure therefore leaves the table exactly as it was before Add.
        if (!setUserInputsToRow(row)) {
            ((NATPolicyTableModel) policyTable.getModel()).removeRow(row);
        }
    }                                         

    /**
     * Does nothing if the table is empty or no row is selected. Otherwise it removes the selected
     * row; the form keeps its text.
     */
    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (policyTable.getRowCount() == 0 || policyTable.getSelectedRow() == -1) {
            return;
        }
        ((DefaultTableModel) policyTable.getModel()).removeRow(policyTable.getSelectedRow());
    }                                               

    /**
     * Applies the same checks as Add, but a failed check is not undone: cells written before the
     * failing check keep their new values in the selected row.
     */
    private void modifyButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        int row = policyTable.getSelectedRow();
        if (row == -1) {
            return;
        }
        setUserInputsToRow(row);
    }                                            

    /**
     * Writes the common columns 1 (enable), 2 (mode) and 4 (interface), then the columns of the
     * chosen mode. It returns false at the first failed check, which has already shown its own
     * dialog, and true otherwise. A mode string matching none of the branches writes only the
     * common columns.
     */
    private boolean setUserInputsToRow(int row) {
        
        NATPolicyTableModel model = (NATPolicyTableModel) policyTable.getModel();
        model.setValueAt(policyEnableCheckbox.isSelected(), row, 1);
        model.setValueAt(modeComboBox.getSelectedItem(), row, 2);
        model.setValueAt(interfaceComboBox.getSelectedItem(), row, 4);

        if (modeComboBox.getSelectedItem().equals(ONE_TO_ONE_MODE_STRING)) {
            if (!setOneToOneIPUserInputsToTable(row)) {
                return false;
            }

            // Clearing protocol and both ports keeps a row modified from Port Forward to 1-1 from
            // carrying those values.
            clearProtocol(row);
            clearSourcePort(row);
            clearDestPort(row);
        } else if (modeComboBox.getSelectedItem().equals(N_TO_ONE_MODE_STRING)) {
            if (!setNToOneIPUserInputsToTable(row)) {
                return false;
            }

            // The range check runs only after both ends are written. On failure, Add drops the
            // row, while Modify leaves the new addresses in it.
            if (!checkNToOneLanIPRange()) {
                return false;
            }

            clearProtocol(row);
            clearSourcePort(row);
            clearDestPort(row);
        } else if (modeComboBox.getSelectedItem().equals(PORT_FORWARD_MODE_STRING)) {
            if (!setPortForwardIPUserInputsToTable(row)) {
                return false;
            }

            // The WAN port goes to column 11 and the local port to column 9. The protocol is
            // written last, only after both ports pass.
            if (!setPortIfValidate(wanPortTextField.getText(), row, 11)) {
                return false;
            }

            if (!setPortIfValidate(localPortTextField.getText(), row, 9)) {
                return false;
            }

            fillStringValueToTable(protocolComboBox.getSelectedItem(), row, 5);
        }

        return true;
    }

    /**
     * The host IP goes into both column 6 and column 7, so the Source IP Start column matches it.
     * The interface IP goes into column 10.
     */
    private boolean setOneToOneIPUserInputsToTable(int row) {
        if (!setIpIfvalidate(hostIPTextField.getText(), row, 6)) {
            return false;
        }

        if (!setIpIfvalidate(hostIPTextField.getText(), row, 7)) {
            return false;
        }

        if (!setIpIfvalidate(interfaceIPTextField.getText(), row, 10)) {
            return false;
        }

        return true;
    }

    /**
     * The range ends go into columns 7 and 8, and column 10 is set to the empty marker.
     */
    private boolean setNToOneIPUserInputsToTable(int row) {
        if (!setIpIfvalidate(lanIPRangeFromTextField.getText(), row, 7)) {
            return false;
        }

        if (!setIpIfvalidate(lanIPRangeToTextField.getText(), row, 8)) {
            return false;
        }

        fillStringValueToTable("", row, 10);

        return true;
    }

    /**
     * The local IP fills columns 6 and 7, the same pair that 1-1 uses for the host IP.
     */
    private boolean setPortForwardIPUserInputsToTable(int row) {
        if (!setIpIfvalidate(localIPTextField.getText(), row, 6)) {
            return false;
        }

        if (!setIpIfvalidate(localIPTextField.getText(), row, 7)) {
            return false;
        }

        return true;
    }


    /**
     * IPRange decides whether the two ends form a valid range. A HeadlessException, which
     * JOptionPane throws when no display is available, yields false without a message.
     */
    private boolean checkNToOneLanIPRange() {
        try {
            String lanIPRangeFrom = lanIPRangeFromTextField.getText();
            String lanIPRangeTo = lanIPRangeToTextField.getText();
            IPRange ipRange = new IPRange(lanIPRangeFrom, lanIPRangeTo);
            if (ipRange.isRangeValid()) {
                return true;
            } else {
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.NAT.INVALID.LAN.IP.RANGE"), netResourceBundle.getString("DIALOG.EDR.NAT.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (HeadlessException e) {
            return false;
        }
    }

    /**
     * Convert a IPv4 address from InetAddress to long.
     *
     * @param ip An IPv4 address represented by
     * {@link java.net.InetAddress}
     * @return The decimal representation of the IPv4 address.
     */
    public static long ipToLong(InetAddress ip) {
        byte[] octets = ip.getAddress();
        long result = 0;
        for (byte octet : octets) {
            result <<= 8;
            // The mask undoes sign extension. Byte 192 is held as -64, and without the mask the OR
            // would set every upper bit of the long.
            result |= octet & 0xff;
        }
        return result;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData() {
        // Passes the table model object itself under one tag, so all columns, including the hidden
        // ones, travel together.
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.TABLE.ALL","Policy Table",policyTable.getModel()));
        return vector;
    }

    @Override
    public boolean validateUserInputs() {
        // Returns true unconditionally. The field checks in this class run when Add or Modify is
        // pressed.
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Reads the interface types first. When that read succeeds, a null list or more than one
        // LAN entry stops the load with false; when the read itself fails, the check is skipped
        // and loading continues.
        MXSTUDIO_METADATA interfaceListMetadata = new MXSTUDIO_METADATA("NET.EDR.ALL.INTERFACE.TYPES", "Interfaces");
        if (dev.getCommandHandler().retrieveDataValue(dev, interfaceListMetadata)) {
            boolean hasLan = false;
            Object[] interfaces = ((MetadataValue) interfaceListMetadata.getValue()).getMetaValue("Interfaces");
            if (interfaces == null) {
                return false;
            }
            for (Object interfaceType: interfaces) {
                // Only entries equal to INTERFACE_LAN count. The first match sets hasLan, and a
                // second match shows the unsupported-interfaces dialog.
                if (interfaceType.equals(INTERFACE_LAN)) {
                    if (hasLan) {
                        JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.NAT.UNSUPPORTED.INTERFACES"), netResourceBundle.getString("DIALOG.EDR.NAT.ERROR"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    } else {
                        hasLan = true;
                    }
                }
            }
        }

        // Replaces the model so that rows from an earlier load cannot mix with the new ones.
        initTable();

        // Fetches the nine per-column arrays in the order createInformationOverviewMetadata lists
        // them. The first one that comes back without a value empties the table again and returns
        // false, so no partial load stays on screen. A NumberFormatException from parseSnmpData is
        // not caught here and passes to the caller.
        Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA metadata : vector) {
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
            if (metadata.getValue() != null) {
                parseSnmpData(metadata);
            } else {
                initTable();
                return false;
            }
        }
        return true;
    }

    private void parseSnmpData(MXSTUDIO_METADATA metadata) throws NumberFormatException {
        // Maps each tag to its metaValue key and model column. The key must equal the second
        // argument given for that tag in createInformationOverviewMetadata. Tags not listed are
        // ignored.
        switch (metadata.getTag()) {
            case "NET.EDR.NAT.POLICY.ENABLE":; setPolicyTable(metadata,"Enable",1);break;
            case "NET.EDR.NAT.POLICY.MODE":; setPolicyTable(metadata,"NAT Mode",2);break;
            case "NET.EDR.NAT.POLICY.INTERFACE":; setPolicyTable(metadata,"Interface",4);break;
            case "NET.EDR.NAT.POLICY.PROTOCOL":; setPolicyTable(metadata,"Protocol",5);break;
            case "NET.EDR.NAT.POLICY.SOURCEIP.START":; setPolicyTable(metadata,"Source IP Start",7);break;
            case "NET.EDR.NAT.POLICY.SOURCEIP.END":; setPolicyTable(metadata,"Source IP End",8);break;
            case "NET.EDR.NAT.POLICY.SOURCEPORT":; setPolicyTable(metadata,"Source Port",9);break;
            case "NET.EDR.NAT.POLICY.DESTIP":; setPolicyTable(metadata,"Destination IP(Interface IP)",10);break;
            case "NET.EDR.NAT.POLICY.DESTPORT":; setPolicyTable(metadata,"Destination Port",11);break;
        }
    }

    /**
     * Grows the table to the array length but never shrinks it, then writes element i into row i.
     * A Boolean column goes through fillBooleanValueToTable; otherwise the model's name for the
     * column picks the converter, and names not in the switch store the raw value.
     */
    private void setPolicyTable(MXSTUDIO_METADATA metadata, String metaValueKey, int insertingColumn) {
        MetadataValue metadataValue = (MetadataValue) metadata.getValue();
        Object[] data = metadataValue.getMetaValue(metaValueKey);

        if(data != null) {
            // The arrays may differ in length. The longest one sets the row count, and shorter
            // arrays leave the later rows with whatever addDefaultRow put there.
            if(data.length > policyTable.getModel().getRowCount()) {
                createDefaultPolicyTableRow(data);
            }
            for(int i = 0; i < data.length; i++) {
                if(policyTable.getModel().getColumnClass(insertingColumn).equals(Boolean.class)) {
                    fillBooleanValueToTable(data[i],i,insertingColumn);
                } else {
                    switch (policyTable.getModel().getColumnName(insertingColumn)) {
                        case "NAT Mode":; fillNatModeValueToTable(data[i],i,insertingColumn);break;
                        case "Protocol":; fillProtocolValueToTable(data[i],i,insertingColumn);break;
                        case "Source IP Start":; fillIPValueToTable(data[i],i,insertingColumn);break;
                        case "Source IP End":; fillIPValueToTable(data[i],i,insertingColumn);break;
                        case "Source Port":; fillPortValueToTable(data[i],i,insertingColumn);break;
                        case "Destination IP(Interface IP)":; fillIPValueToTable(data[i],i,insertingColumn);break;
                        case "Destination Port":; fillPortValueToTable(data[i],i,insertingColumn);break;
                        default:; fillStringValueToTable(data[i],i,insertingColumn);break;
                    }
                }
            }
        }
    }

    private void createDefaultPolicyTableRow(Object[] data) {
        // Appends the shortfall. For 5 values and 3 existing rows, it adds 2 default rows.
        int lackRows = data.length - policyTable.getModel().getRowCount();
        for(int i = 0; i < lackRows; i++) {
            ((NATPolicyTableModel) policyTable.getModel()).addDefaultRow();
        }
    }

    private void fillStringValueToTable(Object data, int row, int insertingColumn) {
        policyTable.getModel().setValueAt(data, row, insertingColumn);
    }

    private void fillIPValueToTable(Object data, int row, int insertingColumn) {
        if(data.equals(DEFAULT_IP)) {
            policyTable.getModel().setValueAt(EMPTY_IP_ADDRESS, row, insertingColumn);
        } else {
            policyTable.getModel().setValueAt(data, row, insertingColumn);
        }
    }

    private void fillPortValueToTable(Object data, int row, int insertingColumn) {
        // A port of 0 is shown as an empty cell; every other value is stored as given.
        if(data.equals(DEFAULT_PORT)) {
            policyTable.getModel().setValueAt(EMPTY_IP_ADDRESS, row, insertingColumn);
        } else {
            policyTable.getModel().setValueAt(data, row, insertingColumn);
        }
    }

    private void fillBooleanValueToTable(Object data, int row, int insertingColumn) {
        // Only a value equal to the String 0 gives false. Any other value, such as 1 or 2, gives
        // true.
        if(data.equals("0")) {
            policyTable.getModel().setValueAt(false, row, insertingColumn);
        } else {
            policyTable.getModel().setValueAt(true, row, insertingColumn);
        }
    }

    private void fillNatModeValueToTable(Object data, int row, int insertingColumn) {
        // parseInt throws NumberFormatException for non-numeric text, which reaches onLoadSettings
        // uncaught. For example, 2 becomes N-1, and 9 falls to the default 1-1.
        int profileIndex = Integer.parseInt(data.toString());
        switch (profileIndex) {
            case PROFILE_ONE_TO_ONE_MODE:; policyTable.getModel().setValueAt(ONE_TO_ONE_MODE_STRING, row, insertingColumn);break;
            case PROFILE_N_TO_ONE_MODE:; policyTable.getModel().setValueAt(N_TO_ONE_MODE_STRING, row, insertingColumn);break;
            case PROFILE_PORT_FORWARD_MODE:; policyTable.getModel().setValueAt(PORT_FORWARD_MODE_STRING, row, insertingColumn);break;
            default:; policyTable.getModel().setValueAt(ONE_TO_ONE_MODE_STRING, row, insertingColumn);break;
        }
    }

    private void fillProtocolValueToTable(Object data, int row, int insertingColumn) {
        // Parsed the same way as the mode. For example, 3 becomes TCP & UDP, and an unknown code
        // becomes an empty cell.
        int profileIndex = Integer.parseInt(data.toString());
        switch (profileIndex) {
            case PROFILE_TCP:; policyTable.getModel().setValueAt(TCP_STRING, row, insertingColumn);break;
            case PROFILE_UDP:; policyTable.getModel().setValueAt(UDP_STRING, row, insertingColumn);break;
            case PROFILE_TCP_AND_UDP:; policyTable.getModel().setValueAt(TCP_AND_UDP_STRING, row, insertingColumn);break;
            default:; policyTable.getModel().setValueAt(EMPTY_IP_ADDRESS, row, insertingColumn);break;
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Hands callers the same nine tag and key pairs that onLoadSettings fetches.
        return createInformationOverviewMetadata();
    }

    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        // Each second argument is also the key setPolicyTable reads from the returned value.
        // Renaming one here requires the matching case in parseSnmpData to change with it.
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.ENABLE","Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.MODE","NAT Mode"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.INTERFACE","Interface"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.PROTOCOL","Protocol"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.SOURCEIP.START","Source IP Start"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.SOURCEIP.END","Source IP End"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.SOURCEPORT","Source Port"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.DESTIP","Destination IP(Interface IP)"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.DESTPORT","Destination Port"));
        return vector;
    }

    /**
     * Copies the selected row back into the form, so Modify starts from the row's current values.
     */
    class NATPolicyTableSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent e)
        {
            // Ignores the intermediate events of a drag-selection and acts only on the final one.
            if ( e.getValueIsAdjusting() )
                return;

            int selectedRow = policyTable.getSelectedRow();

            // A cleared selection gives -1, which leaves the form as it is.
            if ( selectedRow < 0 )
                return;

            // Columns are read in ascending order, so the mode in column 2 is known before columns
            // 6 and 7 decide which field they fill. Until column 2 is read, 1-1 is assumed.
            String natMode = ONE_TO_ONE_MODE_STRING;
            for (int column = 0; column < policyTable.getModel().getColumnCount(); column++) {
                Object value = policyTable.getModel().getValueAt(selectedRow, column);
                // A null cell leaves its field with whatever text it already had. Columns 0 and 3
                // have no case and never touch the form.
                if (value != null) {
                    switch (column) {
                    case 1:
                        // The enable cell must hold a Boolean, which is what setUserInputsToRow
                        // and fillBooleanValueToTable store.
                        policyEnableCheckbox.setSelected((Boolean) (value));
                        break;

                    case 2:
                        String selectedMode = value.toString();
                        // Changing the mode fires modeComboBoxItemStateChanged, which refills the
                        // interface combo; that is why the interface is set afterwards, at column
                        // 4. A stored interface missing from the refilled list leaves the combo's
                        // selection unchanged.
                        modeComboBox.setSelectedItem(value);
                        natMode = selectedMode;
                        break;

                    case 4:
                        interfaceComboBox.setSelectedItem(value);
                        break;

                    case 5:
                        protocolComboBox.setSelectedItem(value);
                        break;

                    case 6:
                        // In N-1 mode, column 6 is skipped. Column 7 then fills one IP field and
                        // clears the other two, overwriting what column 6 wrote.
                        if (natMode.equals(ONE_TO_ONE_MODE_STRING)) {
                            hostIPTextField.setText(value.toString());
                        } else if (natMode.equals(PORT_FORWARD_MODE_STRING)) {
                            localIPTextField.setText(value.toString());
                        }
                        break;

                    case 7:
                        if (natMode.equals(ONE_TO_ONE_MODE_STRING)) {
                            hostIPTextField.setText(value.toString());
                            lanIPRangeFromTextField.setText(EMPTY_IP_ADDRESS);
                            localIPTextField.setText(EMPTY_IP_ADDRESS);
                        } else if (natMode.equals(N_TO_ONE_MODE_STRING)) {
                            lanIPRangeFromTextField.setText(value.toString());
                            hostIPTextField.setText(EMPTY_IP_ADDRESS);
                            localIPTextField.setText(EMPTY_IP_ADDRESS);
                        } else {
                            localIPTextField.setText(value.toString());
                            lanIPRangeFromTextField.setText(EMPTY_IP_ADDRESS);
                            hostIPTextField.setText(EMPTY_IP_ADDRESS);
                        }
                        break;

                    case 8:
                        // Columns 8 to 11 fill their fields whatever the mode, including fields
                        // that are currently hidden.
                        lanIPRangeToTextField.setText(value.toString());
                        break;

                    case 9:
                        localPortTextField.setText(value.toString());
                        break;

                    case 10:
                        interfaceIPTextField.setText(value.toString());
                        break;

                    case 11:
                        wanPortTextField.setText(value.toString());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Writes the empty marker into protocol (5). The two methods below do the same for source port
     * (9) and destination port (11).
     */
    private void clearProtocol(int row) {
        fillStringValueToTable(EMPTY_IP_ADDRESS, row, 5);
    }

    private void clearSourcePort(int row) {
        fillStringValueToTable(EMPTY_IP_ADDRESS, row, 9);
    }

    private void clearDestPort(int row) {
        fillStringValueToTable(EMPTY_IP_ADDRESS, row, 11);
    }

    private boolean setIpIfvalidate(String ip, int row, int targetColumn) throws HeadlessException {
        if(IPCheckTool.validate(ip) && !ip.equals(DEFAULT_IP) && !ip.startsWith("0.") && !ip.endsWith(".0") && !ip.endsWith(".255")) {
            fillStringValueToTable(ip, row, targetColumn);
            return true;
        } else {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.NAT.INVALID.IPFORMAT"), netResourceBundle.getString("DIALOG.EDR.NAT.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    private boolean setPortIfValidate(String port, int row, int targetColumn) throws HeadlessException {
        try {
            // parseInt runs first, so empty or non-numeric text lands in the catch block and shows
            // the same dialog as a number out of range. For example, 8080 is written, while 0 and
            // 70000 are refused.
            if(!NumberChecker.isIntegerInRange(Integer.parseInt(port), 1, 65535) || port.equals("")) {
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.NAT.INVALID.PORTFORMAT"), netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            } else {
                fillStringValueToTable(port, row, targetColumn);
                return true;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.NAT.INVALID.PORTFORMAT"), netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Moves one row within this table by dragging. The payload is only the source row index, and
     * it never leaves this JVM.
     */
    class TableRowTransferHandler extends TransferHandler {

        /**
         * A JVM-local flavor carrying an Integer. canImport accepts nothing else, so drops from
         * other components are refused.
         */
        private final DataFlavor localObjectFlavor
                = new ActivationDataFlavor(Integer.class, "application/x-java-jvm-local-objectref", "Integer Row Index");

        private JTable table = null;

        public TableRowTransferHandler(JTable table) {
            this.table = table;
        }

        @Override
        protected Transferable createTransferable(JComponent c) {
            assert (c == table);
            // Wraps the selected row as an Integer. It is -1 when nothing is selected, and
            // importData then does nothing.
            return new DataHandler(Integer.valueOf(table.getSelectedRow()), localObjectFlavor.getMimeType());
        }

        @Override
        public boolean canImport(TransferHandler.TransferSupport info) {
            // Draws the drop line and sets the move or no-drop cursor each time Swing asks whether
            // a drop is allowed.
            info.setShowDropLocation(true);
            boolean b = info.getComponent() == table
                    && info.isDrop()
                    && info.isDataFlavorSupported(localObjectFlavor);
            table.setCursor(b ? DragSource.DefaultMoveDrop : DragSource.DefaultMoveNoDrop);
            return b;
        }

        @Override
        public int getSourceActions(JComponent c) {
            // Both actions are offered, but importData always moves the row within the model.
            return COPY_OR_MOVE;
        }

        @Override
        public boolean importData(TransferHandler.TransferSupport info) {

            JTable target = (JTable) info.getComponent();
            JTable.DropLocation dl = (JTable.DropLocation) info.getDropLocation();

            // The insertion point is the drop gap, lowered by one when the row moves down. Dragging
            // row 0 of four rows to the gap before row 3 gives index 2, and moveRow then places it
            // after the old rows 1 and 2. A drop at the top gap gives 0.
            int index = dl.getRow();
            // Clamps the gap to the row count, which is the gap after the last row.
            int max = table.getModel().getRowCount();
            if (index > max) {
                index = max;
            }
            // The hand cursor comes back here whether or not the move below succeeds.
            table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

            try {
                Integer rowFrom = (Integer) info.getTransferable().getTransferData(localObjectFlavor);
                if (index > rowFrom) {
                    index--;
                }
                // Nothing moves when no row was dragged, when the row would land where it already
                // is, or when the index is negative.
                if (rowFrom != -1 && rowFrom != index && !(index < 0)) {

                    ((DefaultTableModel) table.getModel()).moveRow(rowFrom, rowFrom, index);
                    return true;
                }
            } catch (Exception e) {
                // A failure reading the payload, such as UnsupportedFlavorException or
                // IOException, is printed, and the drop reports false.
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void exportDone(JComponent c, Transferable t, int act) {
            // Restores the hand cursor after a move. Other actions keep whatever cursor canImport
            // last set.
            if ((act == MOVE)) {
                table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        }
    }
}
