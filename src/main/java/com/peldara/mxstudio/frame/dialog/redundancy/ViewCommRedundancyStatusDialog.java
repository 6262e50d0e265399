/*
 * Shows, for a list of network devices, which redundancy protocol each device has active and that
 * protocol's status values, in a device table beside four tabbed protocol tables. Callers must use
 * it in order: construct it, call setTargetDevices, call initialize to build the tables, then call
 * exec, which starts a worker thread running run(); setVisible refuses to act until initialize has
 * succeeded. For each non-null device, run() reads the active protocol through the device's
 * command handler, writes the protocol's name into the device table and queries the matching
 * protocol's metadata items. Every non-null device adds one row to each of the four protocol
 * tables, filled in the matching table and empty in the others, so row i of every table stays
 * level with row i of the device table. The four metadata vectors define both the table columns
 * and the values fetched, and table changes are posted to the event thread.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.MXProgressBar;
import com.peldara.mxstudio.platform.ui.components.VerticalScollbarPositionListener;
import com.peldara.mxstudio.platform.tool.SwingTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements Runnable so exec() can hand the dialog itself to a new thread; the fields below hold
 * the tables and models that initialize() creates and run() fills.
 */
public class ViewCommRedundancyStatusDialog extends JDialog implements Runnable {

    /**
     * Target devices from setTargetDevices; null entries are allowed and get no row in any table.
     */
    private Vector<MXSTUDIO_DEVICE> devVector = null;
    /**
     * Set only at the end of a successful initialize(); setVisible checks it.
     */
    private boolean already_initialized = false;
    private JTable devTable = null;
    private DefaultTableModel devTableModel = null;
    private ViewCommRedundancyTable RSTPTable = null;
    private DefaultTableModel RSTPTableModel = null;
    private ViewCommRedundancyTable TurboRingTable = null;
    private DefaultTableModel TurboRingTableModel = null;
    private ViewCommRedundancyTable TurboRingV2Table = null;
    private DefaultTableModel TurboRingV2TableModel = null;
    private ViewCommRedundancyTable TurboChainTable = null;
    private DefaultTableModel TurboChainTableModel = null;
    /**
     * Column definitions of the four protocol tables. Element i names column i of its table and is
     * also the item fetched into column i, so the model, the renderer setup and the retrieval
     * loops all rely on the same order.
     */
    private Vector<MULTIROWS_MXSTUDIO_METADATA> mdataVectorRSTP = null;
    private Vector<MULTIROWS_MXSTUDIO_METADATA> mdataVectorTurboRing = null;
    private Vector<MULTIROWS_MXSTUDIO_METADATA> mdataVectorTurboRingV2 = null;
    private Vector<MULTIROWS_MXSTUDIO_METADATA> mdataVectorTurboChain = null;
    /**
     * Rebuilt at the start of each run(); holds the parsed protocol code of each device whose
     * protocol read succeeded, in device order, so devices with no handler or a failed read leave
     * no entry.
     */
    private Vector<Integer> activeProtocols = null;
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Each instance of this dialog has its own metadata object. Its value is read
     * right after each retrieval, before the next device overwrites it.
     */
    private final MXSTUDIO_METADATA mdata_ActivedProtocol = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.ACTIVED.PROTOCOL", "Actived Protocol", null);

    /**
     * initComponents must run first: the border and menu texts set below go onto widgets it
     * creates.
     */
    public ViewCommRedundancyStatusDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initMetadataVector();

        //set default border
        Border lineBorder = BorderFactory.createTitledBorder("");
        // Wraps an empty-titled border in a titled border carrying the localized progress caption,
        // replacing the border initComponents set on the same panel.
        TitledBorder newBorder = BorderFactory.createTitledBorder(lineBorder,
                mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.PROGRESS"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12));
        Panel_Progress.setBorder(newBorder);

        setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.TITLE"));
        // Replaces the placeholder texts given in initComponents with localized labels.
        jMenuItem_Copy.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.MENU.COPY"));
        jMenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.MENU.EXIT"));
        jMenuItem_Export.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.MENU.EXPORT"));
    }

    /**
     * Must be called before initialize(). A second call prints a warning but still replaces the
     * vector; tables already built from the old vector are not rebuilt.
     */
    public void setTargetDevices(Vector<MXSTUDIO_DEVICE> devVector) {
        if (this.devVector != null) {
            System.err.println("WARNING: You are trying to replace devVector...");
        }
        this.devVector = devVector;
    }

    /**
     * Each protocol's column list comes from the static getMetadataVector of its configuration
     * panel class.
     */
    private void initMetadataVector() {
        mdataVectorRSTP = RSTPConfigurationPanel.getMetadataVector();
        mdataVectorTurboRing = TurboRingConfigurationPanel.getMetadataVector();
        mdataVectorTurboRingV2 = TurboRingV2ConfigurationPanel.getMetadataVector();
        mdataVectorTurboChain = TurboChainConfigurationPanel.getMetadataVector();
    }

    /**
     * Read-only table used for the device list and all four protocol tables: no editing, no
     * selection highlight, and a fixed 12-point plain font on every rendered cell.
     */
    class ViewCommRedundancyTable extends JTable {

        Font customFont = new Font("Dialog", Font.PLAIN, 12);

        ViewCommRedundancyTable() {
            // Header dragging is disabled, so the view column order stays equal to the model
            // order, which setColumnCellRenderer's index-based lookup assumes.
            getTableHeader().setReorderingAllowed(false);
            setRowSelectionAllowed(false);
        }

        public boolean isCellEditable(int rowIndex, int vColIndex) {
            return false;
        }

        /**
         * Because this always returns false, no cell is ever drawn as selected.
         */
        public boolean isCellSelected(int rowIndex, int vColIndex) {
            return false;
        }

        /**
         * Sets the font on the component the renderer hands back, so every cell uses customFont
         * whatever the renderer's own font.
         */
        public Component prepareRenderer(TableCellRenderer renderer,
                int row, int column) {
            Component c = super.prepareRenderer(renderer, row, column);
            c.setFont(customFont);
            return c;
        }

        /**
         * Gives each named column a preferred width of 120 pixels and turns auto-resize off, so a
         * wide protocol table scrolls horizontally instead of squeezing its columns.
         */
        public void resizeColumns(Vector<MULTIROWS_MXSTUDIO_METADATA> v) {

            setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            for (int i = 0; i < v.size(); i++) {
                MULTIROWS_MXSTUDIO_METADATA m_mdata = v.elementAt(i);

                if (m_mdata != null) {
                    // Columns are found by header text, which is the metadata name added by
                    // ViewCommRedundancyTableModel; a name with no matching column makes
                    // JTable.getColumn throw IllegalArgumentException.
                    TableColumn coulumn = getColumn(m_mdata.getMXSTUDIO_METADATA().getName());
                    coulumn.setPreferredWidth(120);
                }
            }

            // Widens the preferred viewport to at least the table's own preferred width while
            // keeping the current preferred height.
            Dimension size = getPreferredScrollableViewportSize();
            setPreferredScrollableViewportSize(
                    new Dimension(Math.max(getPreferredSize().width,
                    size.width), size.height));
        }

        /**
         * Installs ViewCommRedundancyTableCellRenderer on every column whose metadata is flagged
         * multi-row. Column index i is taken to match vector element i, because the model adds its
         * columns in vector order.
         */
        public void setColumnCellRenderer(Vector<MULTIROWS_MXSTUDIO_METADATA> v) {
            for (int index = 0; index < v.size(); index++) {
                MULTIROWS_MXSTUDIO_METADATA m_mdata = v.elementAt(index);

                if (m_mdata.isMultiRows()) {
                    TableColumn tc = getColumnModel().getColumn(index);
                    tc.setCellRenderer(new ViewCommRedundancyTableCellRenderer());
                }
            }
        }
    }

    /**
     * Model whose columns are one protocol's metadata names, in vector order; rows are appended
     * later by run().
     */
    private class ViewCommRedundancyTableModel extends DefaultTableModel {

        ViewCommRedundancyTableModel(Vector<MULTIROWS_MXSTUDIO_METADATA> v) {
            for (MULTIROWS_MXSTUDIO_METADATA m_mdata : v) {
                if (v == null) {
                    continue;
                }
                addColumn(m_mdata.getMXSTUDIO_METADATA().getName());
            }
        }
    }

    /**
     * Builds all five tables and wires their scroll bars; returns false and builds nothing if
     * setTargetDevices has not been called. Must run before exec(), since run() writes into the
     * models created here.
     */
    public boolean initialize() {

        if (devVector == null) {
            System.err.println("Error: You should set target device vector first (setTargetDevices)...");
            return false;
        }

        // The device table is filled now, with the protocol-name column left blank until run()
        // sets it, whereas the protocol tables start empty and gain one row per device as run()
        // proceeds.
        devTable = new ViewCommRedundancyTable();
        devTableModel = new DefaultTableModel();
        devTableModel.addColumn("IP");
        devTableModel.addColumn("Activated Protocol");

        // Null devices get no row here, so run() counts device rows apart from their position in
        // devVector.
        for (int i = 0; i < devVector.size(); i++) {
            MXSTUDIO_DEVICE dev = devVector.elementAt(i);

            if (dev != null) {
                devTableModel.addRow(new Object[]{dev.ip, ""});
            }
        }
        devTable.setModel(devTableModel);
        devTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        ScrollPane_Devices.setViewportView(devTable);

        // Each protocol table is built the same way: a model from its metadata vector, the header
        // font, 120-pixel columns and multi-row renderers, then the table goes into its tab's
        // scroll pane. resizeColumns and setColumnCellRenderer need the model already set, because
        // they look the columns up in it.
        RSTPTable = new ViewCommRedundancyTable();
        RSTPTableModel = new ViewCommRedundancyTableModel(mdataVectorRSTP);
        RSTPTable.setModel(RSTPTableModel);
        RSTPTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        RSTPTable.resizeColumns(mdataVectorRSTP);
        RSTPTable.setColumnCellRenderer(mdataVectorRSTP);
        ScrollPane_RSTP.setViewportView(RSTPTable);

        TurboRingTable = new ViewCommRedundancyTable();
        TurboRingTableModel = new ViewCommRedundancyTableModel(mdataVectorTurboRing);
        TurboRingTable.setModel(TurboRingTableModel);
        TurboRingTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        TurboRingTable.resizeColumns(mdataVectorTurboRing);
        TurboRingTable.setColumnCellRenderer(mdataVectorTurboRing);
        ScrollPane_TurboRing.setViewportView(TurboRingTable);

        TurboRingV2Table = new ViewCommRedundancyTable();
        TurboRingV2TableModel = new ViewCommRedundancyTableModel(mdataVectorTurboRingV2);
        TurboRingV2Table.setModel(TurboRingV2TableModel);
        TurboRingV2Table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        TurboRingV2Table.resizeColumns(mdataVectorTurboRingV2);
        TurboRingV2Table.setColumnCellRenderer(mdataVectorTurboRingV2);
        ScrollPane_TurboRingV2.setViewportView(TurboRingV2Table);

        TurboChainTable = new ViewCommRedundancyTable();
        TurboChainTableModel = new ViewCommRedundancyTableModel(mdataVectorTurboChain);
        TurboChainTable.setModel(TurboChainTableModel);
        TurboChainTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        TurboChainTable.resizeColumns(mdataVectorTurboChain);
        TurboChainTable.setColumnCellRenderer(mdataVectorTurboChain);
        ScrollPane_TurboChain.setViewportView(TurboChainTable);

        // keep the device list scrolled in step with the protocol tables
        ScrollPane_RSTP.getVerticalScrollBar().addAdjustmentListener(new VerticalScollbarPositionListener(ScrollPane_Devices.getVerticalScrollBar()));
        ScrollPane_TurboRing.getVerticalScrollBar().addAdjustmentListener(new VerticalScollbarPositionListener(ScrollPane_Devices.getVerticalScrollBar()));
        ScrollPane_TurboRingV2.getVerticalScrollBar().addAdjustmentListener(new VerticalScollbarPositionListener(ScrollPane_Devices.getVerticalScrollBar()));
        ScrollPane_TurboChain.getVerticalScrollBar().addAdjustmentListener(new VerticalScollbarPositionListener(ScrollPane_Devices.getVerticalScrollBar()));

        // Reached only after every table was built, so setVisible can now show the dialog.
        already_initialized = true;
        return true;
    }

    /**
     * Each call starts a new thread that runs run() once; call it only after initialize(), whose
     * tables run() fills.
     */
    public void exec() {
        (new Thread(this)).start();
    }

    /**
     * Called from the worker thread; the write is posted to the event thread and sets column 1,
     * the protocol name, of the given device-table row, which counts only non-null devices.
     */
    private void setDeviceStatus(final String status, final int row) {
        SwingTools.runOnEventThread(new Runnable() {

            public void run() {
                devTable.setValueAt(status, row, 1);
            }
        });
    }

    /**
     * Grows the given row so the tallest multi-line value fits, at 16 pixels per line. A value
     * with 3 lines makes the row 48 pixels unless it is already taller; single-line values and
     * cells that are not MetadataValue leave the height alone, and a row never shrinks here.
     */
    private void ProcessRowHeight(JTable table, Object[] valObj, int row) {

        for (int i = 0; i < valObj.length; i++) {
            if (valObj[i] instanceof MetadataValue) {
                MetadataValue metaValue = (MetadataValue) valObj[i];
                int n_rows = metaValue.getNumberOfRowInValues();

                if (n_rows > 1) {
                    if (table.getRowHeight(row) < 16 * n_rows) {
                        table.setRowHeight(row, 16 * n_rows);
                    }
                }
            }
        }
    }

    /**
     * Adds an all-null row to each of the four protocol tables, keeping them level with the device
     * table for a device that has no protocol data to show; a null device adds nothing.
     */
    private void ProcessNoneStatus(MXSTUDIO_DEVICE dev) {
        if (dev == null) {
            return;
        }

        SwingTools.runOnEventThread(new Runnable() {

            public void run() {
                // One null cell per metadata column, so each empty row spans the table's full
                // width.
                RSTPTableModel.addRow(new Object[mdataVectorRSTP.size()]);
                TurboRingTableModel.addRow(new Object[mdataVectorTurboRing.size()]);
                TurboRingV2TableModel.addRow(new Object[mdataVectorTurboRingV2.size()]);
                TurboChainTableModel.addRow(new Object[mdataVectorTurboChain.size()]);
            }
        });
    }

    /**
     * Queries each RSTP metadata item for the device and appends the results as one row of the
     * RSTP table, plus empty rows in the other three tables. run() checks the device and its
     * handler before calling, so in that path the early returns do not skip any rows.
     */
    private void ProcessRSTPStatus(MXSTUDIO_DEVICE dev, JProgressBar StatusProgressBar) {

        if (dev == null) {
            return;
        }

        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

        if (cmdHandler == null) {
            return;
        }

        // total is the item count used as the progress divisor; with an empty vector the loop is
        // skipped and a zero-length row is still appended.
        int total = mdataVectorRSTP.size();

        Object[] valObj = new Object[mdataVectorRSTP.size()];

        for (int col = 0; col < mdataVectorRSTP.size(); col++) {
            MULTIROWS_MXSTUDIO_METADATA m_mdata = mdataVectorRSTP.elementAt(col);
            if (m_mdata == null) {
                continue;
            }

            // A fresh clone of the device is handed to each retrieval; if the device does not
            // support cloning, the original is passed instead.
            MXSTUDIO_DEVICE cloned = null;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            // The value is read from the metadata object right after a successful retrieval; a
            // failed item leaves its cell null.
            if (cmdHandler.retrieveDataValue(cloned, m_mdata.getMXSTUDIO_METADATA())) {
                valObj[col] = m_mdata.getMXSTUDIO_METADATA().getValue();
            }

            // Progress uses the item index: with 5 items it reads 0, 20, 40, 60 and 80, so it
            // never reaches 100 here, and run() sets the per-device value afterwards.
            int progress = (int) ((col / (double) total) * 100.0);
            StatusProgressBar.setValue(progress);
        }

        // The row is built on the worker thread and handed to the event thread in one task, so all
        // four tables gain their rows together.
        final Object[] rowObj = valObj;
        SwingTools.runOnEventThread(new Runnable() {

            public void run() {
                RSTPTableModel.addRow(rowObj);
                ProcessRowHeight(RSTPTable, rowObj, RSTPTable.getRowCount() - 1);
                // The device-table row is grown as well, using the RSTP table's last row index;
                // the two indexes match because every table gains one row per device in the same
                // order.
                ProcessRowHeight(devTable, rowObj, RSTPTable.getRowCount() - 1);

                // Empty rows keep the other three tables level with the device table.
                TurboRingTableModel.addRow(new Object[mdataVectorTurboRing.size()]);
                TurboRingV2TableModel.addRow(new Object[mdataVectorTurboRingV2.size()]);
                TurboChainTableModel.addRow(new Object[mdataVectorTurboChain.size()]);
            }
        });
    }

    /**
     * Same steps as ProcessRSTPStatus for the Turbo Ring items. Only the Turbo Ring table's row
     * height is adjusted here; the device table copies heights when a protocol tab is selected.
     */
    private void ProcessTurboRingStatus(MXSTUDIO_DEVICE dev, JProgressBar StatusProgressBar) {

        if (dev == null) {
            return;
        }

        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

        if (cmdHandler == null) {
            return;
        }

        int total = mdataVectorTurboRing.size();

        Object[] valObj = new Object[mdataVectorTurboRing.size()];

        for (int col = 0; col < mdataVectorTurboRing.size(); col++) {
            MULTIROWS_MXSTUDIO_METADATA m_mdata = mdataVectorTurboRing.elementAt(col);
            if (m_mdata == null) {
                continue;
            }

            MXSTUDIO_DEVICE cloned = null;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            if (cmdHandler.retrieveDataValue(cloned, m_mdata.getMXSTUDIO_METADATA())) {
                valObj[col] = m_mdata.getMXSTUDIO_METADATA().getValue();
            }

            int progress = (int) ((col / (double) total) * 100.0);
            StatusProgressBar.setValue(progress);
        }

        final Object[] rowObj = valObj;
        SwingTools.runOnEventThread(new Runnable() {

            public void run() {
                TurboRingTableModel.addRow(rowObj);
                ProcessRowHeight(TurboRingTable, rowObj, TurboRingTable.getRowCount() - 1);

                RSTPTableModel.addRow(new Object[mdataVectorRSTP.size()]);
                TurboRingV2TableModel.addRow(new Object[mdataVectorTurboRingV2.size()]);
                TurboChainTableModel.addRow(new Object[mdataVectorTurboChain.size()]);
            }
        });
    }

    /**
     * Same steps as ProcessTurboRingStatus, filling the Turbo Ring V2 table and adding empty rows
     * to the other three.
     */
    private void ProcessTurboRingV2Status(MXSTUDIO_DEVICE dev, JProgressBar StatusProgressBar) {

        if (dev == null) {
            return;
        }

        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

        if (cmdHandler == null) {
            return;
        }

        int total = mdataVectorTurboRingV2.size();

        Object[] valObj = new Object[mdataVectorTurboRingV2.size()];

        for (int col = 0; col < mdataVectorTurboRingV2.size(); col++) {
            MULTIROWS_MXSTUDIO_METADATA m_mdata = mdataVectorTurboRingV2.elementAt(col);
            if (m_mdata == null) {
                continue;
            }

            MXSTUDIO_DEVICE cloned = null;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            if (cmdHandler.retrieveDataValue(cloned, m_mdata.getMXSTUDIO_METADATA())) {
                valObj[col] = m_mdata.getMXSTUDIO_METADATA().getValue();
            }

            int progress = (int) ((col / (double) total) * 100.0);
            StatusProgressBar.setValue(progress);
        }

        final Object[] rowObj = valObj;
        SwingTools.runOnEventThread(new Runnable() {

            public void run() {
                TurboRingV2TableModel.addRow(rowObj);
                ProcessRowHeight(TurboRingV2Table, rowObj, TurboRingV2Table.getRowCount() - 1);

                RSTPTableModel.addRow(new Object[mdataVectorRSTP.size()]);
                TurboRingTableModel.addRow(new Object[mdataVectorTurboRing.size()]);
                TurboChainTableModel.addRow(new Object[mdataVectorTurboChain.size()]);
            }
        });
    }

    /**
     * Same steps for Turbo Chain, with empty rows added to the RSTP table and both Turbo Ring
     * tables.
     */
    private void ProcessTurboChainStatus(MXSTUDIO_DEVICE dev, JProgressBar StatusProgressBar) {
        if (dev == null) {
            return;
        }

        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

        if (cmdHandler == null) {
            return;
        }

        int total = mdataVectorTurboChain.size();

        Object[] valObj = new Object[mdataVectorTurboChain.size()];

        for (int col = 0; col < mdataVectorTurboChain.size(); col++) {
            MULTIROWS_MXSTUDIO_METADATA m_mdata = mdataVectorTurboChain.elementAt(col);
            if (m_mdata == null) {
                continue;
            }

            MXSTUDIO_DEVICE cloned = null;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            if (cmdHandler.retrieveDataValue(cloned, m_mdata.getMXSTUDIO_METADATA())) {
                valObj[col] = m_mdata.getMXSTUDIO_METADATA().getValue();
            }

            int progress = (int) ((col / (double) total) * 100.0);
            StatusProgressBar.setValue(progress);
        }

        final Object[] rowObj = valObj;
        SwingTools.runOnEventThread(new Runnable() {

            public void run() {
                TurboChainTableModel.addRow(rowObj);
                ProcessRowHeight(TurboChainTable, rowObj, TurboChainTable.getRowCount() - 1);

                RSTPTableModel.addRow(new Object[mdataVectorRSTP.size()]);
                TurboRingTableModel.addRow(new Object[mdataVectorTurboRing.size()]);
                TurboRingV2TableModel.addRow(new Object[mdataVectorTurboRingV2.size()]);
            }
        });
    }

    /**
     * Runs on the thread started by exec(). Null devices are skipped and add no table rows.
     * Devices with no command handler get empty protocol rows.
     */
    public void run() {

        // devCount includes null entries, so the progress figures below scale with position in
        // devVector, not with the number of rows.
        int devCount = devVector.size();
        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.STARTRETRIEVE"));
        ProgressBar.setValue(0);

        activeProtocols = new Vector<Integer>();
        // row follows the device table, which has rows only for non-null devices, while index
        // follows devVector. For example, with devVector [A, null, B], B sits at index 2 but row
        // 1.
        int row = 0;
        for (int index = 0; index < devVector.size(); index++) {
            MXSTUDIO_DEVICE dev = devVector.elementAt(index);

            if (dev == null) {
                continue;
            }

            MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

            // A device without a command handler keeps a blank protocol name and gets empty rows
            // in every protocol table.
            if (cmdHandler == null) {
                ProcessNoneStatus(dev);
                row++;
                continue;
            }

            // The status label and the progress bar are updated from this worker thread.
            Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.CHACKACTIVE") + ": " + dev.ip);

            double prog = 0;

            // Progress before the protocol read is (2 * index - 1) / (2 * devCount): for the
            // device at index 2 of 4 it is (3 / 8) * 100 = 37.5, shown as 37.
            prog = ((index * 2 - 1) / (double) (devCount * 2)) * 100;
            ProgressBar.setValue((int) prog);

            // The active-protocol read also gets a clone of the device, or the device itself when
            // cloning is unsupported.
            MXSTUDIO_DEVICE cloned = null;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }

            // A failed read marks the device "Not Available" and adds empty protocol rows; no
            // entry goes into activeProtocols.
            if (!cmdHandler.retrieveDataValue(cloned, mdata_ActivedProtocol)) {
                setDeviceStatus("Not Available", row);
                ProcessNoneStatus(dev);
            } else {
                int activedProtocol = 0;
                try {
                    // The value is parsed from its string form. A non-numeric or null value lands
                    // in the catch and is replaced by RedundancyType.ACTIVED_PROTOCOL_UNKNOWN,
                    // which then goes through the switch like any other code.
                    activedProtocol = Integer.parseInt(mdata_ActivedProtocol.getValue().toString());
                } catch (Exception e) {
                    System.err.println("mdata_ActivedProtocol incorrect: " + mdata_ActivedProtocol.getValue());
                    activedProtocol = RedundancyType.ACTIVED_PROTOCOL_UNKNOWN;
                }
                activeProtocols.add(activedProtocol);

                switch (activedProtocol) {
                    // Each case writes the protocol name into the device row. Only RSTP, Turbo
                    // Ring, Turbo Ring V2 and Turbo Chain have a tab and fetch further data; None,
                    // MSTP and other codes get empty rows.
                    case RedundancyType.ACTIVED_PROTOCOL_NONE: //None Protocol
                        setDeviceStatus("None", row);
                        ProcessNoneStatus(dev);
                        break;
                    case RedundancyType.ACTIVED_PROTOCOL_RSTP: //RSTP
                        setDeviceStatus("RSTP", row);
                        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.CHECKRSTP") + ": " + dev.ip);
                        // Only the RSTP path sets a fixed 10 before fetching; ProcessRSTPStatus
                        // then overwrites it with its per-item progress, starting at 0.
                        ProgressBar.setValue(10);
                        ProcessRSTPStatus(dev, ProgressBar);
                        break;
                    case RedundancyType.ACTIVED_PROTOCOL_TURBORING: //Turbo Ring
                        setDeviceStatus("Turbo Ring", row);
                        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.CHECKTURBORING") + ": " + dev.ip);
                        ProcessTurboRingStatus(dev, ProgressBar);
                        break;
                    case RedundancyType.ACTIVED_PROTOCOL_TURBORINGV2: //Turbo Ring Version 2
                        setDeviceStatus("Turbo Ring V2", row);
                        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.CHECKTURBORINGV2") + ": " + dev.ip);
                        ProcessTurboRingV2Status(dev, ProgressBar);
                        break;
                    case RedundancyType.ACTIVED_PROTOCOL_TURBOCHAIN: //Turbo Chain
                        setDeviceStatus("Turbo Chain", row);
                        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.CHECKTURBOCHAIN") + ": " + dev.ip);
                        ProcessTurboChainStatus(dev, ProgressBar);
                        break;
                    case RedundancyType.ACTIVED_PROTOCOL_MSTP: //MSTP
                        setDeviceStatus("MSTP", row);
                        ProcessNoneStatus(dev);
                        break;
                    default: //Unknown protocol
                        setDeviceStatus("Unknown", row);
                        ProcessNoneStatus(dev);
                        break;
                }
            }

            Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.FINISHED") + ": " + dev.ip);
            // Progress after a device uses index rather than index + 1: the device at index 2 of 4
            // ends at 50, and the value 100 is set only after the loop.
            prog = (index / (double) devCount) * 100;
            ProgressBar.setValue((int) prog);
            row++;
        }

        // Also reached when devVector is empty, which shows the finished text at 100 percent.
        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.ALLFINISHED"));
        ProgressBar.setValue(100);
    }

    /**
     * Any call, whether showing or hiding, made before initialize() has succeeded only pops up a
     * message and leaves the dialog as it is.
     */
    @Override
    public void setVisible(boolean v) {

        if (!already_initialized) {
            javax.swing.JOptionPane.showMessageDialog(this, "Dialog is not initilization", "Information", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        super.setVisible(v);
    }

    /**
     * Creates and lays out the widgets: a device tab on the left, the four protocol tabs on the
     * right, a progress panel and a Close button below, plus File (Export, Exit) and Edit (Copy)
     * menus. No tables exist yet; initialize() puts them into the scroll panes.
     */
    private void initComponents() {

        TabbedPane_Redundancy = new JTabbedPane();
        ScrollPane_RSTP = new JScrollPane();
        ScrollPane_TurboRing = new JScrollPane();
        ScrollPane_TurboRingV2 = new JScrollPane();
        ScrollPane_TurboChain = new JScrollPane();
        Panel_Bottom = new JPanel();
        Panel_Progress = new JPanel();
        Label_ProgressStatus = new JLabel();
        ProgressBar = new MXProgressBar();
        Button_Close = new JButton();
        TabbedPane_Devices = new JTabbedPane();
        ScrollPane_Devices = new JScrollPane();
        MenuBar = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem_Export = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jMenuItem_Exit = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem_Copy = new JMenuItem();

        // Closing the window disposes it, the same as the Close button and the Exit item.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        TabbedPane_Redundancy.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        TabbedPane_Redundancy.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The listener is added before the tabs, so adding the first tab below already fires it
        // while every viewport is still empty; TabbedPane_RedundancyStateChanged skips the height
        // copy when the view is null.
        TabbedPane_Redundancy.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                TabbedPane_RedundancyStateChanged(evt);
            }
        });

        ScrollPane_RSTP.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Each protocol pane, like the device pane, always shows a horizontal bar, so both sides
        // lose the same height to it in the layout, where they share one height.
        ScrollPane_RSTP.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        TabbedPane_Redundancy.addTab("RSTP", ScrollPane_RSTP);

        ScrollPane_TurboRing.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ScrollPane_TurboRing.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        TabbedPane_Redundancy.addTab("Turbo Ring", ScrollPane_TurboRing);

        ScrollPane_TurboRingV2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ScrollPane_TurboRingV2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        TabbedPane_Redundancy.addTab("Turbo Ring V2", ScrollPane_TurboRingV2);

        ScrollPane_TurboChain.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ScrollPane_TurboChain.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        TabbedPane_Redundancy.addTab("Turbo Chain", ScrollPane_TurboChain);

        // Initial border; the constructor later replaces it with a nested titled border carrying
        // the same caption.
        Panel_Progress.setBorder(BorderFactory.createTitledBorder(null, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.PROGRESS"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 12)));
        Panel_Progress.setFont(new Font("Dialog", Font.PLAIN, 12));

        Label_ProgressStatus.setFont(new Font("Dialog", Font.PLAIN, 12));
        Label_ProgressStatus.setHorizontalAlignment(SwingConstants.CENTER);
        Label_ProgressStatus.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.STATUS"));

        ProgressBar.setFont(new Font("Dialog", Font.PLAIN, 12));
        ProgressBar.setStringPainted(true);

        GroupLayout Panel_ProgressLayout = new GroupLayout(Panel_Progress);
        Panel_Progress.setLayout(Panel_ProgressLayout);
        Panel_ProgressLayout.setHorizontalGroup(
                Panel_ProgressLayout.createParallelGroup(Alignment.LEADING).addGroup(Panel_ProgressLayout.createSequentialGroup().addComponent(Label_ProgressStatus, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(ProgressBar, GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE).addContainerGap()));
        Panel_ProgressLayout.setVerticalGroup(
                Panel_ProgressLayout.createParallelGroup(Alignment.LEADING).addGroup(Panel_ProgressLayout.createSequentialGroup().addGroup(Panel_ProgressLayout.createParallelGroup(Alignment.CENTER).addComponent(Label_ProgressStatus, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addComponent(ProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        Panel_ProgressLayout.linkSize(SwingConstants.VERTICAL, new Component[]{Label_ProgressStatus, ProgressBar});

        Button_Close.setFont(new Font("Dialog", Font.PLAIN, 12));
        Button_Close.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.CLOSE"));
        Button_Close.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                Button_CloseActionPerformed(evt);
            }
        });

        GroupLayout Panel_BottomLayout = new GroupLayout(Panel_Bottom);
        Panel_Bottom.setLayout(Panel_BottomLayout);
        Panel_BottomLayout.setHorizontalGroup(
                Panel_BottomLayout.createParallelGroup(Alignment.LEADING).addComponent(Panel_Progress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(Button_Close, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE));
        Panel_BottomLayout.setVerticalGroup(
                Panel_BottomLayout.createParallelGroup(Alignment.LEADING).addGroup(Panel_BottomLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(Panel_Progress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(Button_Close)));

        TabbedPane_Devices.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        TabbedPane_Devices.setFont(new Font("Dialog", Font.PLAIN, 12));

        ScrollPane_Devices.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ScrollPane_Devices.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The device list has no vertical bar of its own; it scrolls only when its bar value is
        // set by the protocol panes' listeners or on a tab change.
        ScrollPane_Devices.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        TabbedPane_Devices.addTab(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.DEVICE"), ScrollPane_Devices);

        jMenu1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.MENU.FILE"));
        jMenu1.setFont(new Font("Dialog", Font.PLAIN, 12));

        jMenuItem_Export.setText("jMenuItem1");
        jMenuItem_Export.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem_ExportActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuItem_Export);
        jMenu1.add(jSeparator1);

        jMenuItem_Exit.setText("jMenuItem2");
        jMenuItem_Exit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem_ExitActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuItem_Exit);

        MenuBar.add(jMenu1);

        jMenu2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.MENU.EDIT"));
        jMenu2.setFont(new Font("Dialog", Font.PLAIN, 12));

        jMenuItem_Copy.setText("jMenuItem3");
        jMenuItem_Copy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem_CopyActionPerformed(evt);
            }
        });

        jMenu2.add(jMenuItem_Copy);

        MenuBar.add(jMenu2);

        setJMenuBar(MenuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(Panel_Bottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(TabbedPane_Devices, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(TabbedPane_Redundancy, GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(TabbedPane_Redundancy, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE).addComponent(TabbedPane_Devices, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED).addComponent(Panel_Bottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(8, 8, 8)));

        // Sizes the dialog from the preferred sizes above, before any table exists.
        pack();
    }

    private void Button_CloseActionPerformed(ActionEvent evt) {
        dispose();
    }
    private javax.swing.JButton Button_Close;
    private javax.swing.JLabel Label_ProgressStatus;
    private javax.swing.JMenuBar MenuBar;
    private javax.swing.JPanel Panel_Bottom;
    private javax.swing.JPanel Panel_Progress;
    private javax.swing.JProgressBar ProgressBar;
    private javax.swing.JScrollPane ScrollPane_Devices;
    private javax.swing.JScrollPane ScrollPane_RSTP;
    private javax.swing.JScrollPane ScrollPane_TurboChain;
    private javax.swing.JScrollPane ScrollPane_TurboRing;
    private javax.swing.JScrollPane ScrollPane_TurboRingV2;
    private javax.swing.JTabbedPane TabbedPane_Devices;
    private javax.swing.JTabbedPane TabbedPane_Redundancy;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuItem jMenuItem_Copy;
    private javax.swing.JMenuItem jMenuItem_Exit;
    private javax.swing.JMenuItem jMenuItem_Export;
    private javax.swing.JPopupMenu.Separator jSeparator1;

    /**
     * Brings the device list in line with the newly selected protocol tab: the tab's scroll
     * position is copied in a later event-queue task, and the selected table's row heights are
     * copied to the device table for rows both tables have. Exceptions in either step are printed,
     * not thrown.
     */
    private void TabbedPane_RedundancyStateChanged(ChangeEvent evt) {

        JScrollPane s_pane = null;
        try {
            s_pane = (JScrollPane) TabbedPane_Redundancy.getSelectedComponent();
            final JScrollPane inner_s_pane = s_pane;

            // Deferred to a later event-queue task, so the selected pane's scroll value is read
            // after the current change event has been handled.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    ScrollPane_Devices.getVerticalScrollBar().setValue(inner_s_pane.getVerticalScrollBar().getValue());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (s_pane == null) {
            return;
        }

        // Row heights flow from the protocol table to the device table; for example, a Turbo Ring
        // row grown to 48 pixels makes the matching device row 48 pixels. Rows beyond the device
        // table's count are skipped.
        try {
            JTable table = (JTable) s_pane.getViewport().getView();

            if (table != null) {
                for (int i = 0; i < table.getRowCount(); i++) {
                    if (i < devTable.getRowCount()) {
                        devTable.setRowHeight(i, table.getRowHeight(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Exports the device table together with whichever protocol table is on the selected tab. A
     * return of 1 shows a success message, -1 shows an error, and any other value shows nothing.
     */
    private void jMenuItem_ExportActionPerformed(java.awt.event.ActionEvent evt) {
        JScrollPane s_pane = (JScrollPane) TabbedPane_Redundancy.getSelectedComponent();
        int ret = JTableCopyAndExport.export_Info_and_Device_Table(this, devTable, (JTable) s_pane.getViewport().getView());

        if (ret == 1) {
            javax.swing.JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.EXPORTSUCCESS"),
                    mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.INFORMATION"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } else if (ret == -1) {
            javax.swing.JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.EXPORTFAIL"),
                    mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.VIEWSTATUS.ERROR"), javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Copies the device table together with the selected tab's protocol table through the same
     * helper class used for export.
     */
    private void jMenuItem_CopyActionPerformed(java.awt.event.ActionEvent evt) {
        JScrollPane s_pane = (JScrollPane) TabbedPane_Redundancy.getSelectedComponent();
        JTableCopyAndExport.copy_Info_and_Device_Table(false, devTable, (JTable) s_pane.getViewport().getView());
    }
}
