/*
 * Lets the user load a text file of device IPs with optional passwords, choose which device
 * command handlers take part, and run a unicast search over those IPs. The file is parsed into
 * DeviceInformationExchange entries, which setIPList keeps in IPHashTable by IP and shows, sorted,
 * in the IP list; setExecutionTargetDevices adds one table row per handler and records its search
 * flag, which cell edits then update. Search starts a worker thread that runs each enabled handler
 * in turn, drives the row progress through showSearchExecProgress, unlocks found devices with the
 * listed passwords and finally lists the IPs no device answered for. initialSearchDeviceTypeTable
 * must run before setExecutionTargetDevices and before any mode switch, since it alone creates the
 * table those methods use. The hashtables and the cancelSeach flag are shared between the Swing
 * event thread and the search threads.
 */
package com.peldara.mxstudio.frame.dialog.ipsearch;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.updateIndetermineProgressBarTask;
import com.peldara.mxstudio.frame.table.search.ExcuteSearchProgressTableModel;
import com.peldara.mxstudio.frame.table.search.ExecSearchProgressTable;
import com.peldara.mxstudio.frame.table.search.IndetermineProgressBarCellRenderer;
import com.peldara.mxstudio.interoperate.DeviceInformationExchange;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ScrollableMessageDialobox;
import com.peldara.mxstudio.tool.FileFilter;
import com.peldara.mxstudio.tool.TableCellListener;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

/**
 * Holds the row, handler and progress bookkeeping for one search session; the main frame it
 * reports to is shared by all instances through the static field below.
 */
public class LoadIPListDlg extends JDialog{
    /**
     * The application's main frame singleton, fetched once at class load; the search clears its
     * tree, switches its search mode, reads its device vector and pushes device updates to it.
     */
    private static mainFrame frame = mainFrame.getInstance(); //store root
    
    static LinkedList<Thread> waitList;
    /**
     * Maps each listed IP to its entry, so a later entry with the same IP replaces an earlier one;
     * the search thread reads the password from here for each found device, and the Load button
     * clears it before reading a new file.
     */
    private Hashtable<String, DeviceInformationExchange> IPHashTable;
    private ResourceBundle mainFrameResourceBundle;
    private ExecSearchProgressTable execSearchTalbe;
    /**
     * The handlers passed to setExecutionTargetDevices, in table-row order; the search walks this
     * vector twice, once to search and once to reset every row.
     */
    private Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector;
    
    /**
     * Handler to table row, filled together with rowTocmdHandlerHashtable so each is the inverse
     * of the other; showSearchExecProgress ignores handlers missing here.
     */
    private Hashtable<MXSTUDIO_COMMAND_HANDLER,Integer> cmdHandlerIndexHashtable;
    private Hashtable<Integer,MXSTUDIO_COMMAND_HANDLER> rowTocmdHandlerHashtable;
    /**
     * Search flag per supported device type name, not per handler, so handlers sharing a type name
     * share one flag and the last row added or edited wins.
     */
    private Hashtable<String,Boolean> cmdHandlerSearchEnabledtable;
    /**
     * Live progress task and its timer for each row, added when progress code 1 starts and removed
     * when code 2 stops it.
     */
    private Hashtable<Integer,updateIndetermineProgressBarTask> updateProgressTasktable;
    private Hashtable<Integer,Timer> updateTableProgresstimertable;
    /**
     * Set by Stop and read by the outer search thread only between handlers, so a running
     * search_unicast call is not interrupted; reset to false after the cancel message.
     */
    private Boolean cancelSeach = false;
    /**
     * Absolute path of the file chosen with Load; empty until a file is approved in the chooser.
     */
    private String LoadIPListFileName = "";
    /**
     * This initial model is replaced in initComponents before jListIP is built; the list displays
     * the replacement, so every clear and addElement on this field shows up in the list.
     */
    private DefaultListModel IPStringModel = new DefaultListModel();
    /**
     * True while a search runs: set when Search starts and cleared when the search thread ends.
     */
    private Boolean ShowProgressPosition = false;
    /**
     * Byte order mark that the UTF-8 reader leaves at the start of the text; it is stripped so the
     * first IP validates.
     */
    private static final String UTF8_BOM = "\uFEFF";
    
    /** Creates new form LoadIPListDlg */
    public LoadIPListDlg(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents builds all widgets with default English texts; the bundle lookups below
        // overwrite them, so this call must come first.
        initComponents();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        
        // The row and progress tables start empty; execSearchTalbe itself is not created here but
        // in initialSearchDeviceTypeTable.
        cmdHandlerSearchEnabledtable = new Hashtable();
        cmdHandlerIndexHashtable = new Hashtable();
        rowTocmdHandlerHashtable = new Hashtable();
        updateTableProgresstimertable = new Hashtable();
        updateProgressTasktable = new Hashtable();
        
        // Pressing Enter in the dialog triggers Search, which only acts while Search is enabled.
        this.getRootPane().setDefaultButton(SearchButton);
        
        this.setTitle(mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.TITLE"));
        jLabelIpList.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.DEVICELIST")); 
        SearchButton.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.SEARCH"));
        CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.CANCEL"));
        jbtnStop.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.STOPBUTTON"));
        jLabel4.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.TIMEOUT"));
        jLabel5.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.MS"));
        jLabel6.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.RETRY"));
        jlblHelper.setText(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.HELP"));
        jBtnLoadIPFromList.setText(mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.LOAD"));
       
        // Search stays disabled until a list with at least one IP is loaded; Stop only matters
        // while a search runs.
        SearchButton.setEnabled(false);
        jbtnStop.setEnabled(false);
        CancelButton.setEnabled(true);
    }
    
    /**
     * Locks every input while the worker thread searches, leaving only Stop active;
     * execSearchTalbe must already exist, so initialSearchDeviceTypeTable has to run first.
     */
    public void changedSearchingMode(){
        SearchButton.setEnabled(false);
        jBtnLoadIPFromList.setEnabled(false);
        jbtnStop.setEnabled(true);
        CancelButton.setEnabled(false);
        TimeoutTextField.setEnabled(false);
        RetryTextField.setEnabled(false);
        execSearchTalbe.setEnabled(false);
    }
    
    /**
     * Restores the inputs after a search; Search is re-enabled unconditionally, which holds up
     * because a search is only started while the list is non-empty.
     */
    public void changedNormalMode(){
        SearchButton.setEnabled(true);
        jBtnLoadIPFromList.setEnabled(true);
        jbtnStop.setEnabled(false);
        CancelButton.setEnabled(true);
        TimeoutTextField.setEnabled(true);
        RetryTextField.setEnabled(true);
        execSearchTalbe.setEnabled(true);
    }
    
    // Each line holds an IP, optionally followed by a password
    private boolean loadIPListFromFile(){
        // Entries are collected here and passed to setIPList only after every line validates, so
        // one bad line discards the whole file.
        Vector<DeviceInformationExchange> array = new Vector();
        try {
            File file = new File(LoadIPListFileName);
            // A missing file shows the not-found warning and returns false without touching the
            // list.
            if(!file.exists()){
                JOptionPane.showMessageDialog(this, 
                        mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.FILENOTFIND"), 
                        mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.ERROR"), 
                        JOptionPane.WARNING_MESSAGE);
                
                return false;
            }
            FileInputStream fis = new FileInputStream(LoadIPListFileName);
            // Reads the file as UTF-8 whatever the platform default charset is.
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null){
               // Checked on every line, though a mark normally appears only before the first.
               if (line.startsWith(UTF8_BOM)) {
                    line = line.substring(1);
                }
               String ip = null;
               // Splits on single spaces: for "A secret word" the IP is "A" and the tokens
               // "secret" and "word" are rejoined into "secret word". Two spaces in a row give an
               // empty token, so the rejoin keeps the double space; trailing spaces are dropped by
               // split, and a blank line yields an empty IP.
               String[] tokens = line.split(" ");
               ip = tokens[0];
               // Lines holding only an IP get an empty password, never null.
               String password = "";
               if(tokens.length>1){
                   for(int i=1;i<tokens.length;i++){
                       password += (tokens[i]);
                       if(i!=(tokens.length-1)){
                           password += " ";
                       }
                   }
               }
               // The first line whose IP fails validation aborts the load with a format warning;
               // the good lines before it are dropped too.
               if(!IPCheckTool.validate(ip)){
                   JOptionPane.showMessageDialog(this, 
                        mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.FILEFORMATEXCEPTION"), 
                        mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.ERROR"), 
                        JOptionPane.WARNING_MESSAGE);
                   reader.close();
                   return false;
               }
               
               DeviceInformationExchange deviceinfo = new DeviceInformationExchange();
               deviceinfo.ip = new String(ip);
               deviceinfo.password = new String(password);
               // Skips entries already collected, as judged by DeviceInformationExchange.equals;
               // setIPList later also collapses entries sharing an IP.
               if(array.contains(deviceinfo)){
                   continue;
               }
               array.add(deviceinfo);
            }
            reader.close();
        } catch (IOException ex) {
            // Any read error, including one while opening, reports the same not-found message and
            // returns false.
            JOptionPane.showMessageDialog(this, 
                    mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.FILENOTFIND"), 
                    mainFrameResourceBundle.getString("DIALOG.IPSEARCH.LOADFROMLIST.ERROR"), 
                    JOptionPane.WARNING_MESSAGE);
            ex.printStackTrace();
            return false;
        }
        
        // Only reached when every line validated. An empty file also gets here, and setIPList then
        // rejects the empty vector and keeps Search off.
        this.setIPList(array);
        return true;
    }
    
    /**
     * Builds IPHashTable keyed by IP, then appends the IPs in sorted order to the visible list
     * model without clearing it, so callers clear IPStringModel first, as the Load handler does.
     */
    public void setIPList(Vector<DeviceInformationExchange> IPlist){
        // A null or empty input leaves IPHashTable and the model as they were and only resets the
        // buttons to the idle state.
        if (IPlist == null){
            SearchButton.setEnabled(false);
            jbtnStop.setEnabled(false);
            CancelButton.setEnabled(true);
            return;
        }
        if (IPlist.size() == 0){
            SearchButton.setEnabled(false);
            jbtnStop.setEnabled(false);
            CancelButton.setEnabled(true);
            return;
        }
        Hashtable IPSet = new Hashtable();
        for (int i = 0; i < IPlist.size(); i++){
            // put overwrites, so of two entries with IP "A" the one later in the vector stays;
            // this is the map the search later reads passwords from.
            IPSet.put(IPlist.elementAt(i).ip, IPlist.elementAt(i));
        }
        IPHashTable = IPSet;
        // Hashtable enumeration order is unspecified, hence the sort that follows before display.
        Enumeration<String> keys = IPSet.keys();
        Vector<DeviceInformationExchange> sortedVector = new Vector<DeviceInformationExchange>();
        while(keys.hasMoreElements()){
            String aKey = keys.nextElement();
            DeviceInformationExchange tmpItem = (DeviceInformationExchange)IPSet.get(aKey);
            if (tmpItem != null)
                sortedVector.add(tmpItem);
        }
        //sort entries by their natural order
        Collections.sort(sortedVector);
        
        // Only the IP strings are shown; passwords stay in IPHashTable.
        for(int i = 0; i < sortedVector.size(); i++){
            IPStringModel.addElement(sortedVector.elementAt(i).ip);
        }
        SearchButton.setEnabled(true);
    }
    
    /**
     * Adds one table row per non-null handler, in vector order, and records the row index both
     * ways plus the handler's initial search flag. Must follow initialSearchDeviceTypeTable; a
     * second call appends the rows again.
     */
    public void setExecutionTargetDevices(Vector<MXSTUDIO_COMMAND_HANDLER> v) {
        String SupportListModel = "";
        cmdvector = v;
        if (cmdvector != null)
        {
            UserPreference pref = UserPreference.getInstance();
            for (int i = 0; i < cmdvector.size(); i++)
            {
                MXSTUDIO_COMMAND_HANDLER cmdhandler = cmdvector.elementAt(i);
                if (cmdhandler != null)
                {
                    // The package name serves only as the preference key; the flag table below is
                    // keyed by getSupportedDeviceTypeName instead.
                    SupportListModel = cmdhandler.getCmdHandlerPackageName();
                    // Read before addRow, so it is the index the new row gets: with two rows
                    // present, the next handler gets row 2.
                    Integer rowIndex = new Integer(execSearchTalbe.getRowCount());
                    // The saved preference decides whether the row starts ticked; null handlers
                    // are skipped and get no row.
                    Boolean enabledSearch = pref.getDeviceTypeIsEnabled(SupportListModel);
                    ((ExcuteSearchProgressTableModel)execSearchTalbe.getModel()).addRow(cmdhandler,enabledSearch);
                    cmdHandlerSearchEnabledtable.put(cmdhandler.getSupportedDeviceTypeName(), enabledSearch);
                    cmdHandlerIndexHashtable.put(cmdhandler, rowIndex);
                    rowTocmdHandlerHashtable.put(rowIndex, cmdhandler);
                }
            }
        }
        
    }
    
    /**
     * Creates the handler table inside the upper scroll pane and installs a TableCellListener that
     * copies each edited tick box back into cmdHandlerSearchEnabledtable, so a change in the table
     * takes effect on the next Search.
     */
    public void initialSearchDeviceTypeTable() {
        execSearchTalbe = new ExecSearchProgressTable();
        jScrollPaneSelectDeviceType.setViewportView(execSearchTalbe);
        JTableHeader header = execSearchTalbe.getTableHeader();
        header.setFont(new Font("Dialog", Font.PLAIN, 12));
        execSearchTalbe.initialize();
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TableCellListener tcl = (TableCellListener) e.getSource();
                // Only Boolean edits, the search tick box, are mirrored; edits in other columns
                // are ignored.
                if (tcl.getNewValue() instanceof Boolean) {
                    // The value is read back from the model after the edit and stored under the
                    // type name of that row's handler, found through rowTocmdHandlerHashtable,
                    // which setExecutionTargetDevices must have filled.
                    Boolean value = (Boolean) ((ExcuteSearchProgressTableModel) execSearchTalbe.getModel()).getValueAt(tcl.getRow(),
                            tcl.getColumn());
                    cmdHandlerSearchEnabledtable.put(rowTocmdHandlerHashtable.get(tcl.getRow()).getSupportedDeviceTypeName(), value);
                }
            }
        };
        
        new TableCellListener(execSearchTalbe, action);
    }
    
    // progress: 1 starts the row's progress animation, 2 stops it, 3 turns off the indeterminate renderer
    public void showSearchExecProgress(MXSTUDIO_COMMAND_HANDLER cmdHandler, int progress, Boolean isAnimated, String description) {
        if (cmdHandler == null) return;
        // Handlers without a row are ignored; for known ones column 3 receives the description
        // whatever the progress code is.
        Integer rowIndex = cmdHandlerIndexHashtable.get(cmdHandler);
        if (rowIndex != null) {
            if (progress == 1){
                // The renderer is fetched from the table without a row, so switching it to
                // indeterminate is not limited to this row.
                IndetermineProgressBarCellRenderer progressCellRender = (IndetermineProgressBarCellRenderer) execSearchTalbe.getProgressBarCellRenderer();
                if (progressCellRender != null)
                    progressCellRender.setIndeterminate(true);
                // Each start makes a fresh task and timer for the row; schedule with a single
                // delay runs the task once, 100 ms later, on the timer's own thread.
                updateProgressTasktable.put(rowIndex, new updateIndetermineProgressBarTask(execSearchTalbe, rowIndex));
                updateTableProgresstimertable.put(rowIndex, new Timer());
                updateTableProgresstimertable.get(rowIndex).schedule(updateProgressTasktable.get(rowIndex), 100);                
            } else if (progress == 2) {
                // Assumes code 1 ran for this row; the task is told to stop, its timer cancelled,
                // and both entries removed so the next start begins clean.
                updateProgressTasktable.get(rowIndex).stopUpdateProgressBar();
                updateTableProgresstimertable.get(rowIndex).cancel();
                updateProgressTasktable.remove(rowIndex);
                updateTableProgresstimertable.remove(rowIndex);
            } else if (progress == 3) {
                IndetermineProgressBarCellRenderer progressCellRender = (IndetermineProgressBarCellRenderer) execSearchTalbe.getProgressBarCellRenderer();
                if (progressCellRender != null)
                    progressCellRender.setIndeterminate(false);
            }  
            // Column 3 holds the status text, such as the search or finish message.
            execSearchTalbe.setValueAt(description, rowIndex, 3);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblHelper = new javax.swing.JLabel();
        jScrollPaneSelectDeviceType = new javax.swing.JScrollPane();
        BottomPanel = new javax.swing.JPanel();
        SearchButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jbtnStop = new javax.swing.JButton();
        jBtnLoadIPFromList = new javax.swing.JButton();
        jLabelIpList = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Replaces the field's initial model; jListIP is bound to this one on the next line.
        IPStringModel = new javax.swing.DefaultListModel();
        jListIP = new javax.swing.JList(IPStringModel);
        jSeparator2 = new javax.swing.JSeparator();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        TimeoutTextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        RetryTextField = new javax.swing.JTextField();

        // Closing the window disposes the dialog, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jlblHelper.setText("Please select which kind of device you want to search");

        SearchButton.setText("Search");
        SearchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SearchButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        jbtnStop.setText("Stop");
        jbtnStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnStopActionPerformed(evt);
            }
        });

        jBtnLoadIPFromList.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jBtnLoadIPFromList.setText("Load");
        jBtnLoadIPFromList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnLoadIPFromListActionPerformed(evt);
            }
        });

        GroupLayout BottomPanelLayout = new GroupLayout(BottomPanel);
        BottomPanel.setLayout(BottomPanelLayout);
        BottomPanelLayout.setHorizontalGroup(
            BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jBtnLoadIPFromList)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(SearchButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jbtnStop, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(CancelButton, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
        );

        // The four buttons are given one common width, and below one common height.
        BottomPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {CancelButton, SearchButton, jBtnLoadIPFromList, jbtnStop});

        BottomPanelLayout.setVerticalGroup(
            BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(BottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jBtnLoadIPFromList)
                    .addComponent(SearchButton)
                    .addComponent(jbtnStop)
                    .addComponent(CancelButton))
                .addContainerGap())
        );

        BottomPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {CancelButton, SearchButton, jBtnLoadIPFromList, jbtnStop});

        jLabelIpList.setText("Input IP List");

        jScrollPane1.setViewportView(jListIP);

        jLabel4.setText("Timeout");

        TimeoutTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Default timeout of 500 ms and, below, 3 retries; both are parsed as integers when Search
        // is clicked.
        TimeoutTextField.setText("500");

        jLabel5.setText("ms");

        jLabel6.setText("Retry");

        RetryTextField.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        RetryTextField.setText("3");
        // The Retry field's action hooks an empty handler, so pressing Enter there does nothing
        // beyond the default button.
        RetryTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RetryTextFieldActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(TimeoutTextField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel5)
                .addGap(37, 37, 37)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(RetryTextField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel4, jLabel6});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(TimeoutTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addComponent(RetryTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(BottomPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPaneSelectDeviceType)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jlblHelper)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabelIpList)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 440, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblHelper)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPaneSelectDeviceType, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelIpList, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(BottomPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // pack sizes the dialog to this layout once; resizing is disabled above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void SearchButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SearchButtonActionPerformed
        // Both fields are parsed on the event thread before any mode change; a non-integer entry
        // throws NumberFormatException and nothing starts.
        int timeout = Integer.parseInt(TimeoutTextField.getText());
        int retry = Integer.parseInt(RetryTextField.getText());
        // The flag is false whenever no search runs, so in practice the table is repainted and
        // revalidated at each search start.
        if (!ShowProgressPosition){
            execSearchTalbe.repaint();
            execSearchTalbe.validate();
            ShowProgressPosition = true;
        }
        
        // Clears the frame's tree and switches it to search mode before the dialog locks its own
        // inputs.
        frame.clearAllChildrenNode();
        frame.switchToSearchMode(true, false);
        changedSearchingMode();
        
        Thread executeSearchThread;
        // Runs the whole search off the event thread so the dialog stays responsive to Stop.
        executeSearchThread = new Thread(){
            public void run(){
                // Handlers are visited in table order; disabled ones are skipped without any
                // status change.
                for (int i = 0; i < cmdvector.size(); i++){
                    final MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);
                    if (cmdHandler != null){
                        // Unboxes the flag for the handler's type name; setExecutionTargetDevices
                        // stores one for every non-null handler.
                        if (cmdHandlerSearchEnabledtable.get(cmdHandler.getSupportedDeviceTypeName())){
                            Thread searchThread = new Thread(){
                                public void run(){
                                    showSearchExecProgress(cmdHandler, 1, true, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.SEARCH"));
                                    // The list is copied into a fresh array for each handler; with
                                    // an empty list search_unicast is not called and the row goes
                                    // straight to finished.
                                    int listLength = jListIP.getModel().getSize();
                                    String[]IPList = null;
                                    if (listLength != 0){
                                        IPList = new String[listLength];
                                        for (int i = 0; i < listLength; i++){
                                            String IP = (String)jListIP.getModel().getElementAt(i);
                                            IPList[i] = new String(IP);
                                        }
                                        // retry and timeout are assigned once on the event thread,
                                        // so this inner thread can capture them.
                                        cmdHandler.search_unicast(IPList, retry, timeout);
                                    }
                                    // Stops the row's animation and shows the finish text,
                                    // whatever search_unicast found.
                                    showSearchExecProgress(cmdHandler, 2, false, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.FINISH"));
                                    // unlock the found devices with the passwords from the list
                                    Vector<MXSTUDIO_DEVICE> tmpVector = frame.getDevicesVector();
                                    for (int i = 0; i < tmpVector.size(); i++) {
                                        MXSTUDIO_DEVICE tmpDevice = tmpVector.elementAt(i);
                                        // Only devices whose handler is this very handler object,
                                        // compared by reference, and whose IP is in IPHashTable
                                        // are unlocked; other devices in the frame are left alone.
                                        if (tmpDevice.getCommandHandler() == cmdHandler) {
                                            if (IPHashTable.get(tmpDevice.ip) != null) {
                                                String pwd = IPHashTable.get(tmpDevice.ip).password;
                                                // A null password falls back to an empty one;
                                                // entries loaded from a file always carry a string,
                                                // possibly empty.
                                                if (pwd == null){
                                                    if (!tmpDevice.unLock(tmpDevice.username, "")) {
                                                        // When unlocking fails the device's lock status is
                                                        // set to 1; either way the frame is handed the
                                                        // device to refresh.
                                                        tmpDevice.setLockStatus(1);
                                                    }
                                                }else if(!tmpDevice.unLock(tmpDevice.username, pwd)){
                                                    tmpDevice.setLockStatus(1);
                                                }
                                                frame.updateDeviceData(tmpDevice);
                                            }
                                        }
                                    }
                                }
                            };  
                            // join makes the outer thread wait, so handlers search strictly one
                            // after another, never in parallel.
                            try {
                                searchThread.start();
                                searchThread.join();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Stop is honoured only here, after the current handler finished; the
                            // remaining handlers are not searched.
                            if (cancelSeach){
                                break;
                            }
                        }
                    }
                }
                // Shown from the worker thread; the flag is cleared so the next Search starts
                // uncancelled.
                if ( cancelSeach){
                    JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.CANCEL"), mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.INFORMATION"), JOptionPane.INFORMATION_MESSAGE );
                    cancelSeach = false;
                }
                // Every non-null handler row, searched or not, gets code 3, which turns off the
                // indeterminate renderer and sets the finish text.
                for (int i = 0; i < cmdvector.size(); i++){
                    final MXSTUDIO_COMMAND_HANDLER cmdHandler = cmdvector.elementAt(i);
                    if (cmdHandler != null){
                        showSearchExecProgress(cmdHandler, 3, false, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.EXECOPERATION.FINISH"));
                    }
                }
                execSearchTalbe.repaint();
                execSearchTalbe.validate();
                ShowProgressPosition = false;
                
                // collect the listed IPs that no device answered for
                int listLength = jListIP.getModel().getSize();
                String[]IPList = null;
                if (listLength != 0){
                    IPList = new String[listLength];
                    for (int i = 0; i < listLength; i++){
                        String IP = (String)jListIP.getModel().getElementAt(i);
                        IPList[i] = new String(IP);
                    }
                }
                Vector<MXSTUDIO_DEVICE> tmpVector = frame.getDevicesVector();
                Vector<String> lostIPList = new Vector<String>();
                if (IPList != null){
                    for (int i = 0; i < IPList.length; i++){
                        String tmpIP = IPList[i];
                        Boolean foundIP = false;
                        
                        // Linear scan of all frame devices by exact string match, from any
                        // handler; for listed IPs A and B with only A among the devices,
                        // lostIPList ends as [B].
                        for (int j = 0; j < tmpVector.size(); j++){
                            MXSTUDIO_DEVICE tmpDevice = tmpVector.elementAt(j);
                            if (tmpDevice.ip.equals(tmpIP)){
                                foundIP = true;
                                break;
                            }
                        }
                        if (!foundIP){
                            lostIPList.add(tmpIP);
                        }
                    }
                }
                
                // The lost IPs appear in a modal dialog; this thread waits there until it closes,
                // and only then restores the normal mode.
                if (lostIPList.size() != 0){
                    ScrollableMessageDialobox ld = new ScrollableMessageDialobox(frame,true);
                    ld.setTitle(mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.LOSTIPLISTDLG.TITLE"));
                    ld.setIcon(2, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.LOSTIPLISTDLG.MESSAGE"));
                    ld.setContent(lostIPList, mainFrameResourceBundle.getString("DIALOG.IMPORTAMDPASTE.LOSTIPLISTDLG.HEADER"));
                    ld.pack();
                    ld.setLocationRelativeTo(null);
                    ld.setVisible(true); 
                }
                
                // Leaves search mode in the frame and in the dialog, then enables the frame's save
                // and close menu entries.
                frame.switchToSearchMode(false, false);
                changedNormalMode();
                frame.enableSaveAndCloseMenu();
            }
        };
        // start returns at once, so the click handler ends while the search continues on its own
        // thread.
        try {
            executeSearchThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_SearchButtonActionPerformed

    /**
     * Cancel is disabled during a search, so it can only close an idle dialog.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void jbtnStopActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnStopActionPerformed
        // Only raises the flag; the outer search thread checks it after the running handler
        // finishes.
        cancelSeach = true;
    }//GEN-LAST:event_jbtnStopActionPerformed

    private void RetryTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RetryTextFieldActionPerformed
    }//GEN-LAST:event_RetryTextFieldActionPerformed

    /**
     * Picks a .txt file, clears the previous IPs from both the map and the list, then loads;
     * Search ends up enabled only when the load succeeded and left at least one IP in the list.
     */
    private void jBtnLoadIPFromListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtnLoadIPFromListActionPerformed
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileFilter(".txt"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        int result = fileChooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {
            LoadIPListFileName = fileChooser.getSelectedFile().getAbsolutePath();
        }
        else{
            // Dismissing the chooser keeps the current list and file name untouched.
            return;
        }
        // Clearing before the load means a failed load leaves an empty list rather than the old
        // one.
        if(IPHashTable!=null){
            IPHashTable.clear();
        }
        
        if(IPStringModel!=null){
            IPStringModel.clear();
        }
        try{
            boolean result1 = loadIPListFromFile();
            if(!result1){
                SearchButton.setEnabled(false);
            }
            else{
                SearchButton.setEnabled(IPStringModel.getSize() > 0);
            }
        }
        catch (Exception Ex) {
            // A runtime error while parsing also leaves Search disabled.
            SearchButton.setEnabled(false);
            Ex.printStackTrace();
        }
    }//GEN-LAST:event_jBtnLoadIPFromListActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel BottomPanel;
    private JButton CancelButton;
    private JTextField RetryTextField;
    private JButton SearchButton;
    private JTextField TimeoutTextField;
    private JButton jBtnLoadIPFromList;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabelIpList;
    /**
     * Displays IPStringModel; the search threads build their IP arrays from this list's model.
     */
    private JList jListIP;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPaneSelectDeviceType;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JButton jbtnStop;
    private JLabel jlblHelper;
    // End of variables declaration//GEN-END:variables

}
