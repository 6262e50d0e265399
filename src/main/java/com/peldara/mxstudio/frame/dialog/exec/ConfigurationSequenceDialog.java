/*
 * Shows a modal, reusable dialog where the user orders the devices that one configuration run will
 * apply to, either by hand with four move buttons or by asking a topology-based order generator
 * for a suggestion. A caller gets the single instance from getInstance and passes its target
 * vector to setExecutionTargetDevices, which must run before any button handler because it creates
 * the sequence table, the MAC lookup and the target reference those handlers use. The Get button
 * feeds every device the main frame knows into the generator and waits on a modal status dialog.
 * It then redisplays the selected devices in the suggested order and records the full order in the
 * main frame's stored list. Confirm writes the table's row order back into the caller's own
 * vector, while Cancel, Exit and closing the window set the static isNotExecute flag instead.
 */
package com.peldara.mxstudio.frame.dialog.exec;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.table.device.ConfigurationSequenceTable;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.VerticalScollbarPositionListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * One instance serves every run: the frame, menus, buttons and listeners built in the constructor
 * persist, while the tables, the MAC lookup and the target reference are replaced on each
 * setExecutionTargetDevices call.
 */
public class ConfigurationSequenceDialog extends javax.swing.JDialog {

    /**
     * One row per target device, rebuilt as a new JTable on each setExecutionTargetDevices call
     * and placed in jSequenceScrollPane; its row order is what Confirm writes back.
     */
    private JTable deviceConfigurationSequenceTable;
    /**
     * Read-only one-column table of row numbers shown left of the sequence table; it is filled
     * once per target set and is not renumbered when sequence rows move, so row k always reads k.
     */
    private JTable DeviceIndexTable;

    /**
     * Model of the index table, recreated per target set with a single localized ORDER column.
     */
    DefaultTableModel DeviceIndexTablemodel;

    /**
     * A fresh wait dialog is created on every suggestion request and registered as the generator's
     * status callback.
     */
    private static SuggestionListWaitDialog executeSuggestionListStatus_Dialog;

    /**
     * Selected devices keyed by MAC; every rebuild of the sequence table and the Confirm handler
     * map MACs back to devices through it, and a MAC not found here is skipped. If two selected
     * devices share a MAC, the later one wins.
     */
    private Hashtable<String, MXSTUDIO_DEVICE> selectedDevIndexHashtable;
    /**
     * The caller's own vector, held by reference: updateDeviceConfigurationSequence and Confirm
     * clear and refill it, so the caller sees the new order in the same object it passed in.
     */
    private Vector<MXSTUDIO_DEVICE> selectedVector;
    /**
     * Scratch list that Confirm rebuilds from the table rows before deciding whether to copy them
     * into selectedVector.
     */
    private Vector<MXSTUDIO_DEVICE> sortedVector;

    private ResourceBundle mainFrameResourceBundle = null;

    private static mainFrame mainFrameInstance;

    /**
     * The single instance, created lazily by getInstance.
     */
    public static ConfigurationSequenceDialog _instance;

    /**
     * Set to true by Cancel, the Exit menu item and closing the window; Confirm leaves it as it
     * is, and nothing in this class sets it back to false.
     */
    public static boolean isNotExecute = false;

    private JPanel BottomPanel;
    private JButton DeviceRowGoBottomButton;
    private JButton DeviceRowGoDownButton;
    private JButton DeviceRowGoTopButton;
    private JButton DeviceRowGoUpButton;
    private JButton jBtnGetSequence;
    private JScrollPane jDeviceIndexScrollPane;
    private JMenuItem jExportMenuItem;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem_Copy;
    private javax.swing.JMenuItem jMenuItem_Exit;
    private javax.swing.JMenu jMenu_Edit;
    private javax.swing.JMenu jMenu_File;
    private JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JScrollPane jSequenceScrollPane;
    private javax.swing.JButton jbtnCancel;
    private javax.swing.JButton jbtnConfirm;
    private javax.swing.JLabel jlblHelper;
    /**
     * Creates new form ConfigurationSequenceDialog
     */
    public ConfigurationSequenceDialog(java.awt.Frame parent, boolean modal) {
        // Built with modal true through getInstance, so making the dialog visible blocks the
        // caller until it is disposed.
        super(parent, modal);
        // Must run first: every setText below targets a component that initComponents creates.
        initComponents();

        // Loaded here so it is ready for setExecutionTargetDevices, which reads the ORDER header
        // text from it.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

        jBtnGetSequence.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.GET"));
        jbtnConfirm.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.BUTTON_OK"));
        setTitle(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.GET"));
        jMenu_File.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.FILE"));
        jExportMenuItem.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.EXPORT"));
        jMenuItem_Exit.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.EXIT"));
        jMenu_Edit.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.EDIT"));
        jMenuItem_Copy.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.COPY"));
        jbtnCancel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.BUTTON_Cancel"));
        jlblHelper.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.HELPER"));

        // Created once for the life of the dialog; Confirm clears and refills it each time.
        sortedVector = new Vector<MXSTUDIO_DEVICE>();

        // Registered once here, as this one dialog is reused for every run.
        this.addWindowListener(new WindowAdapter() {
            // Closing from the title bar counts as cancelling the run.
            public void windowClosing(WindowEvent e) {
                isNotExecute = true;
            }
        });
        // The listener sits on the sequence pane's vertical scroll bar and is given the index
        // pane's scroll bar, tying the row numbers' scrolling to the device rows' scrolling.
        jSequenceScrollPane.getVerticalScrollBar().addAdjustmentListener(
                new VerticalScollbarPositionListener(jDeviceIndexScrollPane.getVerticalScrollBar()));

        mainFrameInstance = mainFrame.getInstance();

        // Generator availability is checked when the instance is built and again when targets are set.
        if (mainFrame.getInstance().canUseSequenceGenerator()) {
            jBtnGetSequence.setEnabled(true);
        } else {
            jBtnGetSequence.setEnabled(false);
        }
    }

    /**
     * Builds the dialog on first use with the main frame as parent; synchronized so two first
     * calls cannot create two instances.
     */
    public static synchronized ConfigurationSequenceDialog getInstance() {
        if (_instance == null) {
            mainFrameInstance = mainFrame.getInstance();
            _instance = new ConfigurationSequenceDialog(mainFrameInstance, true);
        }
        return _instance;
    }

    private class DeviceRowSelectionListener implements ListSelectionListener {

        /**
         * Once a selection settles on a row, enables the four move buttons, which initComponents
         * leaves disabled, and sets the index table's lead to the same row index so both tables
         * point at the same position.
         */
        public void valueChanged(ListSelectionEvent lse) {
            ListSelectionModel lsm = (ListSelectionModel) lse.getSource();

            if (lsm == null) {
                return;
            }

            // Ignoring adjusting events means a mouse drag fires this once, for the row where it
            // ends.
            if (!lse.getValueIsAdjusting()) {
                if (deviceConfigurationSequenceTable.getSelectedRow() >= 0) {
                    DeviceRowGoTopButton.setEnabled(true);
                    DeviceRowGoUpButton.setEnabled(true);
                    DeviceRowGoDownButton.setEnabled(true);
                    DeviceRowGoBottomButton.setEnabled(true);

                    DeviceIndexTable.getSelectionModel().setLeadSelectionIndex(deviceConfigurationSequenceTable.getSelectedRow());
                }
            }

        }
    }

    private class DeviceIndexSelectionListener implements ListSelectionListener {

        /**
         * Reapplies the index table's own selected row as its lead once the selection settles; it
         * does not touch the sequence table, so picking a number leaves the device selection
         * unchanged.
         */
        public void valueChanged(ListSelectionEvent lse) {
            ListSelectionModel lsm = (ListSelectionModel) lse.getSource();

            if (lsm == null) {
                return;
            }

            if (!lse.getValueIsAdjusting()) {
                if (DeviceIndexTable.getSelectedRow() >= 0) {
                    DeviceIndexTable.getSelectionModel().setLeadSelectionIndex(DeviceIndexTable.getSelectedRow());
                }
            }
        }
    }

    /**
     * Example: targets A, B and C give sequence rows A, B, C, index rows 1, 2, 3, and a lookup of
     * three MACs; the generator button is then enabled only if the main frame allows generation
     * and none of A, B, C has an IP conflict.
     */
    public void setExecutionTargetDevices(Vector<MXSTUDIO_DEVICE> v) {

        selectedVector = v;

        deviceConfigurationSequenceTable = new JTable();
        deviceConfigurationSequenceTable.setRowHeight(20);

        selectedDevIndexHashtable = new Hashtable<String, MXSTUDIO_DEVICE>();

        // The move handlers cast this model to DefaultTableModel and Confirm reads each row's MAC
        // from column 2, so both rely on ConfigurationSequenceTable.
        deviceConfigurationSequenceTable = new JTable();
        deviceConfigurationSequenceTable.setModel(new ConfigurationSequenceTable());

        deviceConfigurationSequenceTable.setShowHorizontalLines(true);
        deviceConfigurationSequenceTable.setShowVerticalLines(false);
        deviceConfigurationSequenceTable.setAutoCreateRowSorter(false);
        deviceConfigurationSequenceTable.getTableHeader().setReorderingAllowed(false);
        // Single selection keeps every move handler acting on exactly one row.
        deviceConfigurationSequenceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Each column starts from a preferred width of 120 with resizing off; switching to
        // resize-all afterwards lets those widths be stretched or shrunk together to fill the
        // view.
        deviceConfigurationSequenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        for (int i = 0; i < deviceConfigurationSequenceTable.getColumnCount(); i++) {
            TableColumn coulumn = deviceConfigurationSequenceTable.getColumn(deviceConfigurationSequenceTable.getColumnName(i));
            coulumn.setPreferredWidth(120);
        }

        deviceConfigurationSequenceTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // The viewport is at least as wide as the dialog's packed preferred width and keeps the
        // table's own preferred height; for example a table wanting 480 in a dialog preferring 720
        // gets 720.
        Dimension size = deviceConfigurationSequenceTable.getPreferredScrollableViewportSize();
        deviceConfigurationSequenceTable.setPreferredScrollableViewportSize(
                new Dimension(
                        Math.max(this.getPreferredSize().width, size.width),
                        size.height));

        // Registered on each new table, since every call replaces the table and with it its
        // selection model.
        deviceConfigurationSequenceTable.getSelectionModel().addListSelectionListener(new DeviceRowSelectionListener());
        jSequenceScrollPane.setViewportView(deviceConfigurationSequenceTable);

        // Anonymous subclass so no row number can be edited.
        DeviceIndexTable = new JTable() {
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };
        DeviceIndexTable.setShowHorizontalLines(true);
        DeviceIndexTable.setShowVerticalLines(false);
        DeviceIndexTable.getSelectionModel().addListSelectionListener(new DeviceIndexSelectionListener());
        DeviceIndexTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // A new model per call so numbers from an earlier target set do not carry over.
        DeviceIndexTablemodel = new DefaultTableModel();
        DeviceIndexTablemodel.addColumn(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.ORDER"));
        DeviceIndexTable.setModel(DeviceIndexTablemodel);

        jDeviceIndexScrollPane.setViewportView(DeviceIndexTable);

        if (deviceConfigurationSequenceTable != null) {

            int iIndex = 1;
            jBtnGetSequence.setEnabled(mainFrame.getInstance().canUseSequenceGenerator());
            for (MXSTUDIO_DEVICE dev : v) {

                // One IP conflict among the targets disables sequence generation. The button is
                // reset above each time targets are set.
                if (jBtnGetSequence.isEnabled() && mainFrameInstance.getDeviceHashTable().isIPConflict(dev)) {
                    jBtnGetSequence.setEnabled(false);
                }

                ((ConfigurationSequenceTable) deviceConfigurationSequenceTable.getModel()).addRow(dev);

                // MAC is the key because the generator output and the stored order both name
                // devices by MAC.
                selectedDevIndexHashtable.put(dev.mac, dev);

                // Numbering starts at 1: three targets give the rows "1", "2" and "3".
                String deviceIndex = Integer.toString(iIndex);
                DeviceIndexTablemodel.addRow(new Object[]{deviceIndex});

                iIndex++;

            }

        }

        // A stored order is restored only when it is non-empty and has the same count as this
        // selection. It must also name only selected devices, so no selected device is dropped
        // when the table is rebuilt.
        if (mainFrameInstance.getAlreadySortedSequenceList() != null
                && mainFrameInstance.getAlreadySortedSequenceList().size() > 0
                && mainFrameInstance.getAlreadySortedSequenceList().size() == v.size()
                && namesOnlySelected(mainFrameInstance.getAlreadySortedSequenceList())) {
            // Rebuilds the table in stored order and reorders the caller's vector at once, before
            // Confirm; for example a selection A, B, C with stored order C, A, B gives rows C, A,
            // B. The index rows stay 1 to 3 because the counts match.
            updateDeviceConfigurationSequence(mainFrameInstance.getAlreadySortedSequenceList());
        }
    }

    /**
     * Returns false at the first null entry or at the first MAC outside the current selection; an
     * empty list returns true, which is why the caller also checks the size.
     */
    private boolean namesOnlySelected(Vector<MXSTUDIO_DEVICE> list) {
        for (MXSTUDIO_DEVICE d : list) {
            if (d == null || !selectedDevIndexHashtable.containsKey(d.mac)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        BottomPanel = new JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        jbtnConfirm = new javax.swing.JButton();
        jbtnCancel = new javax.swing.JButton();
        jPanel1 = new JPanel();
        jSequenceScrollPane = new javax.swing.JScrollPane();
        DeviceRowGoTopButton = new JButton();
        DeviceRowGoUpButton = new JButton();
        DeviceRowGoDownButton = new JButton();
        DeviceRowGoBottomButton = new JButton();
        jlblHelper = new javax.swing.JLabel();
        jBtnGetSequence = new JButton();
        jDeviceIndexScrollPane = new JScrollPane();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu_File = new javax.swing.JMenu();
        jExportMenuItem = new JMenuItem();
        jMenuItem_Exit = new javax.swing.JMenuItem();
        jMenu_Edit = new javax.swing.JMenu();
        jMenuItem_Copy = new javax.swing.JMenuItem();

        // Closing only disposes the window; the constructor's window listener records it as a
        // cancel, and the disposed dialog can be shown again for the next run.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        BottomPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        jbtnConfirm.setFont(new java.awt.Font("Dialog", 0, 12));
        // Placeholder English text; the constructor replaces this and the other labels with
        // localized strings.
        jbtnConfirm.setText("OK");
        jbtnConfirm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnConfirmActionPerformed(evt);
            }
        });

        jbtnCancel.setFont(new java.awt.Font("Dialog", 0, 12));
        jbtnCancel.setText("Cancel");
        jbtnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelActionPerformed(evt);
            }
        });

        GroupLayout BottomPanelLayout = new GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
                BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jSeparator1)
                        .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                                .addContainerGap(-1, Short.MAX_VALUE)
                                .addComponent(jbtnConfirm, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jbtnCancel)
                                .addContainerGap())
        );

        // Both buttons take the larger of their preferred widths, so Cancel is at least the 92
        // given to OK.
        BottomPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jbtnCancel, jbtnConfirm});

        BottomPanelLayout.setVerticalGroup(
                BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(BottomPanelLayout.createSequentialGroup()
                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, -1, Short.MAX_VALUE)
                                .addGroup(BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jbtnConfirm)
                                        .addComponent(jbtnCancel)))
        );

        // Same pairing for height, so the two buttons line up on the baseline.
        BottomPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{jbtnCancel, jbtnConfirm});

        DeviceRowGoTopButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_top.png"))); // NOI18N
        // Disabled until the first row selection; the sequence table's selection listener enables
        // all four move buttons.
        DeviceRowGoTopButton.setEnabled(false);
        DeviceRowGoTopButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoTopButtonActionPerformed(evt);
            }
        });

        DeviceRowGoUpButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_up.png"))); // NOI18N
        DeviceRowGoUpButton.setEnabled(false);
        DeviceRowGoUpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoUpButtonActionPerformed(evt);
            }
        });

        DeviceRowGoDownButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_down.png"))); // NOI18N
        DeviceRowGoDownButton.setEnabled(false);
        DeviceRowGoDownButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoDownButtonActionPerformed(evt);
            }
        });

        DeviceRowGoBottomButton.setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/dialog/network/images/row_go_bottom.png"))); // NOI18N
        DeviceRowGoBottomButton.setEnabled(false);
        DeviceRowGoBottomButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeviceRowGoBottomButtonActionPerformed(evt);
            }
        });

        jlblHelper.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblHelper.setText("Please do device configuration sequence ");

        jBtnGetSequence.setFont(new java.awt.Font("Dialog", 0, 12));
        jBtnGetSequence.setText("Get Device Sequence List");
        jBtnGetSequence.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnGetSequenceActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The index pane is fixed at 79 wide beside the stretching sequence pane, followed by the
        // four move buttons in a 32-wide column.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(14, 14, 14)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jDeviceIndexScrollPane, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jSequenceScrollPane, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(DeviceRowGoTopButton, -2, 32, -2)
                                                        .addComponent(DeviceRowGoUpButton, -2, 32, -2)
                                                        .addComponent(DeviceRowGoDownButton, -2, 32, -2)
                                                        .addComponent(DeviceRowGoBottomButton, -2, 32, -2))
                                                .addGap(12, 12, 12))
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jlblHelper, javax.swing.GroupLayout.DEFAULT_SIZE, 557, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jBtnGetSequence)
                                                .addContainerGap())))
                        .addComponent(jSeparator2)
        );
        // The move buttons start 120 below the separator, and the two scroll panes share a
        // parallel group so they stay the same height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jlblHelper, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jBtnGetSequence))
                                .addGap(11, 11, 11)
                                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(120, 120, 120)
                                                .addComponent(DeviceRowGoTopButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(DeviceRowGoUpButton, -2, 35, -2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(DeviceRowGoDownButton, -2, 35, -2)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(DeviceRowGoBottomButton, -2, 35, -2)
                                                .addGap(186, 186, 186))
                                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jDeviceIndexScrollPane, GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jSequenceScrollPane, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE))
                                                .addContainerGap())))
        );

        jMenu_File.setText("File");
        jMenu_File.setFont(new java.awt.Font("Dialog", 0, 12));

        jExportMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
        jExportMenuItem.setText("Export");
        jExportMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jExportMenuItemActionPerformed(evt);
            }
        });
        jMenu_File.add(jExportMenuItem);

        jMenuItem_Exit.setFont(new java.awt.Font("Dialog", 0, 12));
        jMenuItem_Exit.setText("Exit");
        jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ExitActionPerformed(evt);
            }
        });
        jMenu_File.add(jMenuItem_Exit);

        jMenuBar1.add(jMenu_File);

        jMenu_Edit.setText("Edit");

        jMenuItem_Copy.setFont(new java.awt.Font("Dialog", 0, 12));
        // Placeholder replaced by the localized COPY text in the constructor.
        jMenuItem_Copy.setText("jMenuItem1");
        jMenuItem_Copy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_CopyActionPerformed(evt);
            }
        });
        jMenu_Edit.add(jMenuItem_Copy);

        jMenuBar1.add(jMenu_Edit);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(BottomPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(0, 0, 0)
                                .addComponent(BottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        // Packing fixes the preferred size that setExecutionTargetDevices later uses as the
        // minimum viewport width.
        pack();
    }

    /**
     * Converts one device into the generator's input record carrying its IP, MAC and model; does
     * nothing when no generator instance is available.
     */
    public void putDeviceDataToSuggestionLibrary(MXSTUDIO_DEVICE dev) {
        if (ConfigurationOrderGenerator.getInstance() != null) {
            DeviceData idevice = new DeviceData();
            idevice.IPAddr = dev.ip;
            idevice.MACAddr = dev.mac;
            idevice.ModelName = dev.model;
            ConfigurationOrderGenerator.getInstance().putDeviceToConfigure(idevice);
        }
    }

    public void getSuggestionList() {

        // A new modal wait dialog per request, parented to the main frame and centered on screen.
        executeSuggestionListStatus_Dialog = new SuggestionListWaitDialog(mainFrameInstance, true);
        executeSuggestionListStatus_Dialog.setLocationRelativeTo(null);

        // Registered before the analysis starts, so status from this run goes to this request's
        // dialog.
        ConfigurationOrderGenerator.getInstance().setStatusCallback(executeSuggestionListStatus_Dialog);

        ConfigurationOrderGenerator.getInstance().doAnalyzeTopology();

        // Because the wait dialog is modal, this call blocks until it is closed, so the suggestion
        // list below is read only afterwards.
        executeSuggestionListStatus_Dialog.setVisible(true);

        // Each entry's value is a DeviceData; the keys are not used.
        Map.Entry[] sequenceList = ConfigurationOrderGenerator.getInstance().getSuggestionConfigurationList();

        showDeviceConfigurationSequence(sequenceList);

    }

    /**
     * Clears and refills both the sequence table and the caller's vector in the order given,
     * mapping each MAC through the selection lookup; entries outside the selection are skipped, so
     * the result can be shorter than the input. The index table is left unchanged.
     */
    public void updateDeviceConfigurationSequence(Vector<MXSTUDIO_DEVICE> sequencelist) {

        deviceConfigurationSequenceTable.clearSelection();
        selectedVector.clear();
        ((ConfigurationSequenceTable) deviceConfigurationSequenceTable.getModel()).removeAllRow();

        for (int i = 0; i < sequencelist.size(); i++) {
            String dev_mac = sequencelist.get(i).mac;

            MXSTUDIO_DEVICE dev = selectedDevIndexHashtable.get(dev_mac);

            if (dev != null) {
                ((ConfigurationSequenceTable) deviceConfigurationSequenceTable.getModel()).addRow(dev);
                selectedVector.add(dev);
            }
        }

    }

    /**
     * Shows the generator's order restricted to the selected devices, while appending every listed
     * device the main frame knows to the stored order, selected or not. For example generator
     * order D, A, C with selection A, C gives rows A, C and appends D, A, C to the stored list.
     * The caller's vector is not touched here; Confirm carries the order over.
     */
    public void showDeviceConfigurationSequence(Map.Entry[] sequencelist) {
        deviceConfigurationSequenceTable.clearSelection();
        ((ConfigurationSequenceTable) deviceConfigurationSequenceTable.getModel()).removeAllRow();

        for (int i = 0; i < sequencelist.length; i++) {
            String dev_mac = ((DeviceData) sequencelist[i].getValue()).MACAddr;

            MXSTUDIO_DEVICE dev = selectedDevIndexHashtable.get(dev_mac);

            if (dev != null) {
                ((ConfigurationSequenceTable) deviceConfigurationSequenceTable.getModel()).addRow(dev);
            }

            // When reached from the Get handler, that handler has just emptied this list, so it is
            // rebuilt here in suggested order.
            if (mainFrameInstance.getAlreadySortedSequenceList() != null) {
                MXSTUDIO_DEVICE dev_all = mainFrameInstance.getSpecificDevice(dev_mac);

                if (dev_all != null) {
                    mainFrameInstance.getAlreadySortedSequenceList().add(dev_all);
                }
            }

        }

    }

    /**
     * Feeds every device in the main frame's table, not just the selected targets, into a freshly
     * cleared generator, so the suggestion covers all known devices.
     */
    private void jBtnGetSequenceActionPerformed(ActionEvent evt) {
        int SequencedeviceCout = 0;

        Enumeration keys = mainFrameInstance.getDeviceHashTable().keys();

        ConfigurationOrderGenerator.getInstance().clearConfigurationSequenceData();
        // Emptied here so showDeviceConfigurationSequence appends into an empty list rather than
        // after an older order.
        mainFrameInstance.getAlreadySortedSequenceList().clear();

        while (keys.hasMoreElements()) {
            Object aKey = keys.nextElement();

            // Keys are treated as strings; a key with no device behind it is neither fed in nor
            // counted.
            MXSTUDIO_DEVICE dev = mainFrameInstance.getSpecificDevice((String) aKey);

            if (dev != null) {
                putDeviceDataToSuggestionLibrary(dev);
                SequencedeviceCout++;
            }
        }

        // With no device fed in, the generator is not run and the table stays as it was.
        if (SequencedeviceCout > 0) {
            getSuggestionList();
        }

    }

    /**
     * Reads each row's MAC from column 2, maps it back to the selected device and builds the new
     * order, then closes the dialog.
     */
    private void jbtnConfirmActionPerformed(ActionEvent evt) {
        sortedVector.clear();
        for (int index = 0; index < deviceConfigurationSequenceTable.getRowCount(); index++) {
            String mac = deviceConfigurationSequenceTable.getValueAt(index, 2).toString();

            MXSTUDIO_DEVICE dev = selectedDevIndexHashtable.get(mac);

            if (dev != null) {
                sortedVector.add(dev);
            }

        }

        // Copies only when every target is still present; with 3 targets but a suggestion showing
        // 2 rows, the sizes 3 and 2 differ and the caller's vector keeps its previous order.
        if (selectedVector.size() == sortedVector.size()) {
            selectedVector.clear();

            for (MXSTUDIO_DEVICE dev : sortedVector) {
                if (dev != null) {
                    selectedVector.add(dev);
                }
            }
        }

        // isNotExecute is left as it is, which is how a confirmed run differs from a cancelled
        // one.
        dispose();
    }

    /**
     * Same outcome as Cancel: the run is marked as not to execute.
     */
    private void jMenuItem_ExitActionPerformed(ActionEvent evt) {
        isNotExecute = true;
        dispose();
    }

    /**
     * Hands both tables to the shared helper, index table first, as the Export item does.
     */
    private void jMenuItem_CopyActionPerformed(ActionEvent evt) {
        JTableCopyAndExport.copy_Info_and_Device_Table(false, DeviceIndexTable, deviceConfigurationSequenceTable);
    }

    private void DeviceRowGoDownButtonActionPerformed(ActionEvent evt) {
        int rowIndex = deviceConfigurationSequenceTable.getSelectedRow();

        // Returns with no selection or on the last row; with 5 rows, row 4 cannot move down.
        if (rowIndex < 0 || rowIndex >= deviceConfigurationSequenceTable.getRowCount() - 1) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) deviceConfigurationSequenceTable.getModel();
        if (model != null) {
            // moveRow(i, i, i+1) swaps the row with the one below; selecting row 1 of 5 moves it
            // to 2, and the lead is set to 2 where the row now sits.
            model.moveRow(rowIndex, rowIndex, rowIndex + 1);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(rowIndex + 1);
        }
    }

    private void DeviceRowGoUpButtonActionPerformed(ActionEvent evt) {
        int rowIndex = deviceConfigurationSequenceTable.getSelectedRow();
        // Row 0 and no selection both return, since there is nothing above.
        if (rowIndex <= 0) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) deviceConfigurationSequenceTable.getModel();
        if (model != null) {
            // For row 3, moveRow(3, 3, 2) swaps it with row 2 and the lead follows to 2.
            model.moveRow(rowIndex, rowIndex, rowIndex - 1);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(rowIndex - 1);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(rowIndex - 1);
        }
    }

    /**
     * Row 0 passes the guard, and moveRow(0, 0, 0) then leaves the order unchanged.
     */
    private void DeviceRowGoTopButtonActionPerformed(ActionEvent evt) {
        int rowIndex = deviceConfigurationSequenceTable.getSelectedRow();
        if (rowIndex < 0) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) deviceConfigurationSequenceTable.getModel();
        if (model != null) {
            // Selecting row 3 of 5 makes it row 0, and former rows 0 to 2 each shift down one.
            model.moveRow(rowIndex, rowIndex, 0);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(0);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(0);
        }
    }

    private void DeviceRowGoBottomButtonActionPerformed(ActionEvent evt) {
        int rowIndex = deviceConfigurationSequenceTable.getSelectedRow();
        // Same guard as moving down: a row already last stays put.
        if (rowIndex < 0 || rowIndex >= deviceConfigurationSequenceTable.getRowCount() - 1) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) deviceConfigurationSequenceTable.getModel();
        if (model != null) {
            // With 5 rows and row 1 selected, moveRow(1, 1, 4) puts it last and former rows 2 to 4
            // each shift up one.
            model.moveRow(rowIndex, rowIndex, deviceConfigurationSequenceTable.getRowCount() - 1);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(deviceConfigurationSequenceTable.getRowCount() - 1);
            deviceConfigurationSequenceTable.getSelectionModel().setLeadSelectionIndex(deviceConfigurationSequenceTable.getRowCount() - 1);
        }
    }

    /**
     * Marks the run as not to execute and leaves the caller's vector in whatever order it last
     * had.
     */
    private void jbtnCancelActionPerformed(ActionEvent evt) {
        isNotExecute = true;
        dispose();
    }

    private void jExportMenuItemActionPerformed(ActionEvent evt) {
        // A result of 1 shows a success message and -1 an error message; any other value shows
        // nothing.
        int ret = JTableCopyAndExport.export_Info_and_Device_Table(this, DeviceIndexTable, deviceConfigurationSequenceTable);

        if (ret == 1) {
            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.EXPORTSUCCESS"),
                    mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.INFORMATION"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else if (ret == -1) {

            JOptionPane.showMessageDialog(this,
                    mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.EXPORTFAIL"),
                    mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

}
