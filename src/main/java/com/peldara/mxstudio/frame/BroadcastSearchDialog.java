/*
 * Runs a broadcast search for devices, one device-type handler at a time, and shows each handler's
 * progress in a table row. The caller first calls initSearchExecuteTable, then
 * setExecutionTargetDevices, which adds one row per non-null handler and fills three maps linking
 * handlers, row indices and per-type enabled flags. Clicking Search may ask for network adapters,
 * then runs executeSearchOperation on a background thread. That method starts each enabled
 * handler's search on its own thread, joins it, and reports start, stop and finish through
 * showSearchExecProgress. The Stop button sets a flag that is checked between handlers, and
 * closing the dialog resets the shared progress timer.
 */
package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.dialog.bcastsearch.NetworkAdapterSelectorDialog;
import com.peldara.mxstudio.frame.table.search.ExcuteSearchProgressTableModel;
import com.peldara.mxstudio.frame.table.search.ExecSearchProgressTable;
import com.peldara.mxstudio.frame.table.search.IndetermineProgressBarCellRenderer;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.TableCellListener;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.net.InterfaceAddress;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

public class BroadcastSearchDialog extends javax.swing.JDialog {

    private ExecSearchProgressTable execSearchTalbe;
    private Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector;
    /**
     * Row index of each handler's table row, used to find the row when progress is reported for
     * that handler.
     */
    private Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer> cmdHandlerIndexHashtable;
    /**
     * Reverse of the handler-to-row map, used when a checkbox edit reports only a row number.
     */
    private Hashtable<Integer, MXSTUDIO_COMMAND_HANDLER> rowTocmdHandlerHashtable;
    /**
     * Whether each handler takes part in a search, keyed by the handler's supported device type
     * name rather than by the handler itself.
     */
    private Hashtable<String, Boolean> cmdHandlerSearchEnabledtable;
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Search timeout passed to every handler's search call, set by initSearchExecuteTable.
     */
    private int broadcasttimeout = 0;
    /**
     * Set by the Stop button and cleared when a new search starts; the search loop reads it only
     * after the current handler's search has returned.
     */
    private Boolean cancelSeach = false;
    /**
     * Shared timer on which indeterminate-progress update tasks are scheduled; it is replaced with
     * a fresh daemon timer when the window closes.
     */
    private Timer updateTableProgresstimer;
    private updateIndetermineProgressBarTask updateProgressTask;
    /**
     * True when the user chose specific adapters, so handlers search only the addresses in ias
     * instead of every interface.
     */
    private Boolean partialNetworkInterfaces = false;
    /**
     * Guards the repaint done at the start of executeSearchOperation; it is true only while a
     * search run is in progress.
     */
    private Boolean ShowProgressPosition = false;
    private InterfaceAddress[] ias;

    /**
     * Button captions and the title are taken from the mainframe resource bundle, replacing the
     * fixed English text set in initComponents.
     */
    public BroadcastSearchDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cmdHandlerSearchEnabledtable = new Hashtable<String, Boolean>();
        cmdHandlerIndexHashtable = new Hashtable<MXSTUDIO_COMMAND_HANDLER, Integer>();
        rowTocmdHandlerHashtable = new Hashtable<Integer, MXSTUDIO_COMMAND_HANDLER>();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        updateTableProgresstimer = new Timer();
        jbtnSearch.setText(mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.SEARCHBUTTON"));
        jbtnStop.setText(mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.STOPBUTTON"));
        jbtnClose.setText(mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.CLOSEBUTTON"));
        setTitle(mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.TITLE"));
    }

    /**
     * Must run before setExecutionTargetDevices, which reads the row count of the table created
     * here. It also registers a cell listener that keeps the enabled map in step with the
     * checkboxes.
     */
    public void initSearchExecuteTable(int timeout) {
        broadcasttimeout = timeout;
        execSearchTalbe = new ExecSearchProgressTable();
        jScrollPaneBroadcastSearch.setViewportView(execSearchTalbe);
        execSearchTalbe.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        switchNormalMode();
        execSearchTalbe.initialize();
        jlblHelper.setText(mainFrameResourceBundle.getString("PREFERENCE.BROADCASTSEARCH.HELP"));
        // Runs after a cell edit. If the new value is a Boolean, it reads the stored value back
        // from the model, finds the handler for that row, and records the flag under that
        // handler's device type name, so the next search skips unchecked types.
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                TableCellListener tcl = (TableCellListener) e.getSource();
                if (tcl != null) {
                    if (tcl.getNewValue() instanceof Boolean) {
                        Boolean value = (Boolean) ((ExcuteSearchProgressTableModel) execSearchTalbe.getModel()).getValueAt(tcl.getRow(), tcl.getColumn());
                        if (value != null) {
                            if (rowTocmdHandlerHashtable.get(tcl.getRow()) != null) {
                                cmdHandlerSearchEnabledtable.put(rowTocmdHandlerHashtable.get(tcl.getRow()).getSupportedDeviceTypeName(), value);
                            }
                        }
                    }
                }
            }
        };
        new TableCellListener(execSearchTalbe, action);
    }

    private void switchSearchMode() {
        jbtnStop.setEnabled(true);
        jbtnSearch.setEnabled(false);
        jbtnClose.setEnabled(false);
    }

    private void switchNormalMode() {
        jbtnStop.setEnabled(false);
        jbtnSearch.setEnabled(true);
        jbtnClose.setEnabled(true);
        mainFrame.getInstance().refreshDeviceGroupTree();
    }

    /**
     * The row index is the table's row count before the row is added. For handlers [A, null, B] on
     * an empty table, A gets row 0 and B gets row 1, because null entries add no row.
     */
    public void setExecutionTargetDevices(Vector<MXSTUDIO_COMMAND_HANDLER> v) {
        String comhandlerPackageName = "";
        cmdvector = v;
        if (cmdvector != null) {
            UserPreference pref = UserPreference.getInstance();
            for (int i = 0; i < cmdvector.size(); i++) {
                MXSTUDIO_COMMAND_HANDLER cmdhandler = cmdvector.elementAt(i);
                if (cmdhandler != null) {
                    comhandlerPackageName = cmdhandler.getCmdHandlerPackageName();
                    Integer rowIndex = Integer.valueOf(execSearchTalbe.getRowCount());
                    // The initial checkbox state is looked up in the user preferences by package
                    // name, but it is stored in the enabled map under the supported device type
                    // name.
                    Boolean enabledSearch = pref.getDeviceTypeIsEnabled(comhandlerPackageName);
                    ((ExcuteSearchProgressTableModel) execSearchTalbe.getModel()).addRow(cmdhandler, enabledSearch);
                    cmdHandlerSearchEnabledtable.put(cmdhandler.getSupportedDeviceTypeName(), enabledSearch);
                    cmdHandlerIndexHashtable.put(cmdhandler, rowIndex);
                    rowTocmdHandlerHashtable.put(rowIndex, cmdhandler);
                }
            }
        }
    }

    /**
     * The progress value is a phase code. 1 starts the indeterminate bar and schedules an update
     * task for the row 100 ms later. 2 stops and cancels that task. 3 switches the renderer back
     * to determinate. Any other value only changes the text. In every case the description goes
     * into column 3 of the handler's row, and handlers without a row are ignored.
     */
    public void showSearchExecProgress(final MXSTUDIO_COMMAND_HANDLER cmdHandler, int progress, Boolean isAnimated, String description) {
        if (cmdHandler == null) {
            return;
        }
        Integer rowIndex = cmdHandlerIndexHashtable.get(cmdHandler);
        if (rowIndex != null) {
            if (progress == 1) {                
                IndetermineProgressBarCellRenderer progressCellRender = execSearchTalbe.getProgressBarCellRenderer();
                if (progressCellRender != null) {
                    progressCellRender.setIndeterminate(true);
                }
                updateProgressTask = new updateIndetermineProgressBarTask(execSearchTalbe, rowIndex);
                updateTableProgresstimer.schedule(updateProgressTask, 100);                
            } else if (progress == 2) {
                // Refers to the most recently started task. Because executeSearchOperation joins
                // each search thread before starting the next, this is the task started in phase 1
                // for the same handler.
                updateProgressTask.stopUpdateProgressBar();
                updateProgressTask.cancel();
            } else if (progress == 3) {
                IndetermineProgressBarCellRenderer progressCellRender = execSearchTalbe.getProgressBarCellRenderer();
                if (progressCellRender != null) {
                    progressCellRender.setIndeterminate(false);
                }
            }
            execSearchTalbe.setValueAt(description, rowIndex, 3);
        }
    }

    /**
     * Copies the timeout once so every handler in this run uses the same value. Handlers run one
     * after another, and Stop takes effect only after the current handler's search has returned.
     * The method always returns true.
     */
    public boolean executeSearchOperation() {
        final int staticTimeout = broadcasttimeout;
        //update table ui to show the search progress, the value of #ShowProgressPosition is true in the start of search execution
        if (!ShowProgressPosition) {
            execSearchTalbe.repaint();
            execSearchTalbe.validate();
            ShowProgressPosition = true;
        }
        for (int i = 0; i < cmdvector.size(); i++) {
            final MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);
            // Only handlers whose type is checked are searched. The flag is read from the enabled
            // map by device type name.
            if (cmdHandler != null && cmdHandlerSearchEnabledtable.get(cmdHandler.getSupportedDeviceTypeName())) {
                // Each search runs on its own thread but is joined right away, so the searches
                // stay sequential and the phase 2 call for one handler comes before the phase 1
                // call for the next.
                Thread searchThread = new Thread() {
                    public void run() {
                        showSearchExecProgress(cmdHandler, 1, true, mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.SEARCH"));
                        // When adapters were chosen in the selector dialog, the search uses the
                        // overload that takes those interface addresses; otherwise it uses the
                        // timeout-only overload.
                        if (partialNetworkInterfaces) {
                            cmdHandler.search(ias, staticTimeout);
                        } else {
                            cmdHandler.search(staticTimeout);
                        }
                        showSearchExecProgress(cmdHandler, 2, false, mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.FINISH"));
                    }
                };
                try {
                    searchThread.start();
                    searchThread.join();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                if (cancelSeach) {
                    break;
                }
            }
        }
        // Phase 3 is applied to every non-null handler, searched or not, so every row ends with
        // the determinate renderer and the finish text.
        for (int i = 0; i < cmdvector.size(); i++) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);
            if (cmdHandler != null) {
                showSearchExecProgress(cmdHandler, 3, false, mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.FINISH"));
            }
        }
        execSearchTalbe.repaint();
        execSearchTalbe.validate();
        //table ui repaint ends. change the value of #ShowProgressPosition to false 
        ShowProgressPosition = false;
        // The cancel notice is shown only after all rows have been reset, and it is centred on the
        // screen because no parent is passed.
        if (cancelSeach) {
            JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.CANCEL"), mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
        }
        return true;
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The texts set below are defaults; the constructor and initSearchExecuteTable replace
        // them with bundle strings.
        jScrollPane1 = new javax.swing.JScrollPane();
        jlblHelper = new javax.swing.JLabel();
        jScrollPaneBroadcastSearch = new javax.swing.JScrollPane();
        jbtnSearch = new javax.swing.JButton();
        jbtnStop = new javax.swing.JButton();
        jbtnClose = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();

        // With DISPOSE_ON_CLOSE, both the title-bar close and dispose() lead to windowClosed,
        // which runs formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlblHelper.setText("Please select which kind of device you want to search");

        jbtnSearch.setFont(new java.awt.Font("Dialog", 0, 12));
        jbtnSearch.setText("Search");
        jbtnSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnSearchActionPerformed(evt);
            }
        });

        jbtnStop.setFont(new java.awt.Font("Dialog", 0, 12));
        jbtnStop.setText("Stop");
        jbtnStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnStopActionPerformed(evt);
            }
        });

        jbtnClose.setFont(new java.awt.Font("Dialog", 0, 12));
        jbtnClose.setText("Close");
        jbtnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbtnSearch)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnStop)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnClose))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPaneBroadcastSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 543, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jlblHelper))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addComponent(jSeparator1)
        );

        // Gives Search, Stop and Close the same width; the vertical link further down gives them
        // the same height.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jbtnClose, jbtnSearch, jbtnStop});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblHelper)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPaneBroadcastSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 222, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnSearch)
                    .addComponent(jbtnStop)
                    .addComponent(jbtnClose))
                .addGap(8, 8, 8))
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jbtnClose, jbtnSearch, jbtnStop});

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the adapter selector only if every enabled handler can search by network interface.
     * One enabled handler without that support makes the whole run search all interfaces.
     * Cancelling the selector returns before any state changes.
     */
    private void jbtnSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnSearchActionPerformed
        boolean supportSearchByNetworkInterfaces = true;
        for (int i = 0; i < cmdvector.size(); i++) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);
            if (cmdHandler != null && cmdHandlerSearchEnabledtable.get(cmdHandler.getSupportedDeviceTypeName()) && !cmdHandler.supportSearchByNetworkInterfaces()) {
                supportSearchByNetworkInterfaces = false;
                break;
            }
        }
        partialNetworkInterfaces = false;
        if(supportSearchByNetworkInterfaces){
            NetworkAdapterSelectorDialog dialog = new NetworkAdapterSelectorDialog(null, true);
            dialog.setLocationRelativeTo(null);
            dialog.setModal(true);
            dialog.setVisible(true);
            if (!dialog.getOKCancelOptions()) {
                return;
            }
            ias = dialog.getSelectedNetworkInterfaces();
            partialNetworkInterfaces = true;
        }
        // The order here matters: the stale cancel flag is cleared, the tree is emptied for new
        // results, and the buttons are switched before the worker starts, so Stop is live during
        // the run.
        cancelSeach = false;
        mainFrame.getInstance().clearAllChildrenNode();
        switchSearchMode();
        // The search runs off the Swing event thread, which keeps that thread free to repaint
        // progress and to handle the Stop button. When the run ends, normal mode returns and the
        // tree is sorted.
        Thread executeSearchThread = new Thread() {
            public void run() {
                executeSearchOperation();
                switchNormalMode();
                mainFrame.getInstance().sortAllTreeAfterSearch();
            }
        };
        executeSearchThread.start();
    }//GEN-LAST:event_jbtnSearchActionPerformed

    /**
     * dispose() fires windowClosed, so formWindowClosed also runs and calls enableSaveAndCloseMenu
     * as well.
     */
    private void jbtnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnCloseActionPerformed
        dispose();
        mainFrame.getInstance().enableSaveAndCloseMenu();
    }//GEN-LAST:event_jbtnCloseActionPerformed

    /**
     * Only requests a stop; the running handler finishes first. Disabling the button keeps it from
     * being pressed again until the next run turns it back on.
     */
    private void jbtnStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnStopActionPerformed
        cancelSeach = true;
        jbtnStop.setEnabled(false);
    }//GEN-LAST:event_jbtnStopActionPerformed

    /**
     * Cancelling the timer drops any pending progress tasks and ends its thread. A cancelled Timer
     * refuses new schedules, so a new daemon timer replaces it; this keeps a later phase 1 call on
     * this instance from failing.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        updateTableProgresstimer.cancel();
        updateTableProgresstimer = new Timer(true);
        mainFrame.getInstance().enableSaveAndCloseMenu();
    }//GEN-LAST:event_formWindowClosed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus if it is installed; otherwise the default look and feel stays in place,
            // and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(BroadcastSearchDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BroadcastSearchDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BroadcastSearchDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BroadcastSearchDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A throwaway JFrame serves as the owner, since a modal dialog needs a parent
                // frame here.
                BroadcastSearchDialog dialog = new BroadcastSearchDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPaneBroadcastSearch;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton jbtnClose;
    private javax.swing.JButton jbtnSearch;
    private javax.swing.JButton jbtnStop;
    private javax.swing.JLabel jlblHelper;
    // End of variables declaration//GEN-END:variables
}
