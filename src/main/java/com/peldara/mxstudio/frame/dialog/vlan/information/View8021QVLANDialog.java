/*
 * Shows the 802.1Q VLAN settings of one template device and checks a list of other devices against
 * it. A caller passes the selected devices to setSelectedVector, which makes the first element the
 * template, fills the template labels and builds the compared-device table. Showing the dialog
 * then starts one background thread running run. That thread queries the template's VLAN table,
 * fills the VLAN table model, then queries each compared device in turn and records whether its
 * VLAN table matches, handing every widget update to the event thread. The Copy and Export menu
 * items read the labels and both tables back to build tab-separated clipboard text or a CSV file.
 */
package com.peldara.mxstudio.frame.dialog.vlan.information;

import com.peldara.mxstudio.frame.dialog.vlan.VLANQuery;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.ExtensionFileFilter;
import com.peldara.mxstudio.platform.tool.SwingTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Implements Runnable so that the dialog itself is the body of the query thread started in
 * setVisible. Because run reads the fields that setSelectedVector fills, that call must come
 * before the dialog is first shown.
 */
public class View8021QVLANDialog extends JDialog implements Runnable {

	/**
	 * Element 0 of the selected vector. It stays null when the vector is empty, and run then stops
	 * early.
	 */
	private MXSTUDIO_DEVICE templateDev = null;
	/**
	 * The whole selection as passed in, with the template included; init_DevTable leaves the
	 * template out of the compared-device rows.
	 */
	private Vector<MXSTUDIO_DEVICE> vector = null;
	/**
	 * VLAN rows of the template device. The table is created once in init_ViewVLANTable and filled
	 * only by run.
	 */
	private View8021QVLANTable vlanTable;
	/**
	 * Model behind vlanTable. run adds one row per joined VLAN to this same instance, so it must
	 * not be replaced after construction.
	 */
	private View8021QVLANTableModel vlanTableModel; 
	/**
	 * Compared-device table. A new instance is built on each call to init_DevTable.
	 */
	private JTable devTable; 
	/**
	 * Each row holds one DEVICE_VLAN_STATUS object in both cells. The overridden getValueAt turns
	 * that object into the IP text or the status text shown in each column.
	 */
	private DefaultTableModel devTableModel; 
	/**
	 * VLAN state of the template. run queries it first and then uses it as the reference in
	 * isVLANConsistent for every compared device.
	 */
	private DEVICE_VLAN_STATUS templateDevVLAN = null;
	/**
	 * Set on the first setVisible(true), so that showing the dialog again never starts a second
	 * query thread.
	 */
	private boolean queryStarted = false;
	/**
	 * Compared devices in table order. The same objects sit in devTableModel, so setting a status
	 * and repainting is enough to refresh a row; run walks this vector.
	 */
	private Vector<DEVICE_VLAN_STATUS> devVLANVector = null;	
	/**
	 * Localized strings for every caption, menu, status text and message used in this dialog.
	 */
	private ResourceBundle mainFrameResourceBundle = null;
	
    /**
     * initComponents must run first because it creates every label, panel and menu that the
     * following lines relabel. The texts it sets are only defaults that are replaced here with
     * bundle strings.
     */
    public View8021QVLANDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        
        initComponents();
        this.Panel_TemplateDevice.setBorder(BorderFactory.createTitledBorder(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.TEMPLATEDEVICE")));
        this.ScrollPane_ComparedDevices.setBorder(BorderFactory.createTitledBorder(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.COMPAREDDEVICE")));
        this.Panel_VLANTable.setBorder(BorderFactory.createTitledBorder(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.VLANTABLE")));
        Label_IP.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.IP")+":");
        Label_Model.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.MODEL")+":");
        Label_Name.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.NAME")+":");
        Label_Location.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.LOCATION")+":");
        Label_VLANMode.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.VLANMODE")+":");
        Label_ManagementVLAN.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.MGMTVLAN")+":");
        Button_Close.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.BUTTON"));
        
        Menu_File.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.MENU.FILE"));
        MenuItem_Export.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.MENU.EXPORT"));        
        MenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.MENU.EXIT"));
        Menu_edit.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.MENU.EDIT"));
        MenuItem_Copy.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.MENU.COPY"));
        
        // Only the VLAN table can be built here. The device table needs the selection, so it waits
        // for setSelectedVector.
        this.init_ViewVLANTable();
        
        this.setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TITLE"));
    }
    
    /**
     * The model is created before the table so the table is bound to it from the start. The
     * table's own column setup runs before the table is placed in the scroll pane.
     */
    private void init_ViewVLANTable(){
        this.vlanTableModel = new View8021QVLANTableModel();
        this.vlanTable = new View8021QVLANTable(this.vlanTableModel);
        this.vlanTable.init_Tablecolumns();
        this.ScrollPane_VLANTable.setViewportView(this.vlanTable);
    }
    
    /**
     * Set a vector of selected devices, which will be the devices to query their VLAN table information
     * at the same time.
     * @param vector the selected devices; ignored if null
     */
    public void setSelectedVector(Vector<MXSTUDIO_DEVICE> vector){
        // A null argument leaves all earlier state untouched. An empty vector is stored but leaves
        // templateDev null, so run later reports missing information and queries nothing.
        if(vector == null) return;
        this.vector = vector;                
        //declare and initial the object of the first element of the selected vector, due to the first device is template device
        if(!this.vector.isEmpty()){
            this.templateDev = this.vector.elementAt(0); 
            // A new status object is made on each call, so calling again replaces the template
            // whose VLAN table run will query.
            this.templateDevVLAN = new DEVICE_VLAN_STATUS(this.templateDev);
            this.init_TemplateDevInfo();
        }               
        // Runs even for an empty vector, which gives a device table with its two headers and no
        // rows.
        this.init_DevTable();
    }
    
    /**
     * When templateDev is null, the value labels keep the single-space text from initComponents.
     */
    private void init_TemplateDevInfo(){
        if(this.templateDev == null) return;
        this.Label_IPValue.setText(this.templateDev.ip);
        this.Label_ModelValue.setText(this.templateDev.model);
        this.Label_NameValue.setText(this.templateDev.name);
        this.Label_LocationValue.setText(this.templateDev.location);
    }
    
    /**
     * Builds a new model and a new JTable, replacing whatever the compared-devices scroll pane
     * showed before. Without a stored vector it does nothing.
     */
    private void init_DevTable(){
        if(this.vector == null) return;       
        this.devTableModel = new DefaultTableModel(){
        	@Override
        	public void addRow(Object[] rowValues){
        		for (int index=0; index< rowValues.length; index++){
        			if (!(rowValues[index] instanceof DEVICE_VLAN_STATUS)){
        				System.err.println("Wrong Object Type: DEVICE_VLAN_STATUS required");
        				return;
        			}
        		}
        		super.addRow(rowValues);
        	}
        	
        	@Override
        	public Object getValueAt(int row, int col){        	    
        	    DEVICE_VLAN_STATUS devVLAN = null;
        	    if(col<0){
        	        devVLAN = (DEVICE_VLAN_STATUS)super.getValueAt(row, 0);
        	    }else{
        	        devVLAN= (DEVICE_VLAN_STATUS)super.getValueAt(row,col);
        	    }  
        	    // An empty cell yields an empty string rather than null, so the renderer and the
        	    // Copy and Export code never see null text from this model.
        	    if (devVLAN == null){
                    return "";
                }
                // Any column other than -1, 0 and 1 gives an empty string.
                switch(col){
                    case -1:
                        return devVLAN;
                    case 0:
                        return devVLAN.getDev().ip;
                    case 1:
                        // -1 unknown, 0 querying, 1 consistent, 2 inconsistent
                        switch(devVLAN.getCompared_status()){
                            case -1:
                                return mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.STATUS.UNKNOWN");                                
                            case 0:
                                return mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.STATUS.QUERY");
                            case 1:
                                return mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.STATUS.CONSISTENT");    
                            case 2:
                                return mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.STATUS.INCONSISTENT");                                
                            default:
                                return "";
                        }
                    default:
                        return "";
                }
            }
        };
        // Both columns are added before any row, so each two-element row array fills both cells.
        this.devTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.TABLE.DEVICE"));
        this.devTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.TABLE.VLANTABLE"));        
        this.devVLANVector = new Vector<DEVICE_VLAN_STATUS>();
        for(int index = 0; index < this.vector.size(); index++) {
            // The template device is not listed among the compared devices.
            MXSTUDIO_DEVICE dev = this.vector.elementAt(index);
            // Null entries are skipped. Because equals is used, every entry equal to the template
            // is dropped, not only index 0. Other duplicates each get their own row and are
            // queried separately in run.
            if (dev != null && ! dev.equals(this.templateDev)) {
                DEVICE_VLAN_STATUS devVLAN = new DEVICE_VLAN_STATUS(dev);
                this.devVLANVector.add(devVLAN);
                // The same object goes into both cells; getValueAt decides per column what to
                // show.
                this.devTableModel.addRow(new Object[]{devVLAN, devVLAN});
            }
        }        
        this.devTable = new JTable(this.devTableModel);
        // Every column gets the status renderer, so a whole row shares one background colour.
        for (int i = 0; i < devTable.getColumnCount(); i++){
        	this.devTable.getColumnModel().getColumn(i).setCellRenderer(new DeviceVLANStatusCellRenderer());
        }
        this.ScrollPane_ComparedDevices.setViewportView(this.devTable);
    }
    
    
    /**
     * A cell renderer for DEVICE_VLAN_STATUS object in the device table
     *
     */
    private class DeviceVLANStatusCellRenderer extends DefaultTableCellRenderer {
        /**
         * Lets the base renderer build the label with its text, then replaces its colours. It asks
         * the table for column -1. JTable passes negative column indexes to the model unconverted,
         * so the model returns the row's status object.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            Component comp = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,col);
            
            Object obj = table.getValueAt(row, -1);
            // If the model does not return a status object for column -1, the cell keeps the base
            // renderer's colours.
            if (obj == null) return comp;
            if (!(obj instanceof DEVICE_VLAN_STATUS)) return comp;
            
            DEVICE_VLAN_STATUS devVLAN = (DEVICE_VLAN_STATUS)obj;
            // The foreground is forced to black and the background is set from the status on every
            // call, so this colour replaces the selection highlight. Querying is green, consistent
            // is white, inconsistent is yellow, and unknown or any other value is light grey.
            comp.setForeground(Color.BLACK);
            switch(devVLAN.getCompared_status()){
                case -1:
                    comp.setBackground(Color.LIGHT_GRAY);
                    break;
                case 0:
                    comp.setBackground(Color.GREEN);
                    break;
                case 1:
                    comp.setBackground(Color.WHITE);
                    break;
                case 2:
                    comp.setBackground(Color.YELLOW);
                    break; 
                default:
                    comp.setBackground(Color.LIGHT_GRAY);
            }
            
            
            return comp;
        }
    }
         
    /**
     * The thread is started before super.setVisible because, for a modal dialog, that call blocks
     * until the dialog closes, which would hold back the query until then. Hiding the dialog does
     * not stop a running query.
     */
    @Override
    public void setVisible(boolean visible){
        if(visible && !this.queryStarted){
            this.queryStarted = true;
            (new Thread(this)).start();
        }
        super.setVisible(visible);
    }
    
    /**
     * Runs on the thread started in setVisible, off the event thread, so every change to labels,
     * models or the device table goes through SwingTools.runOnEventThread. Values used inside
     * those Runnables are first copied to final locals, as anonymous classes require.
     */
    public void run() { 
        // One of these is null when setSelectedVector was never called or received an empty
        // vector. In that case the method only prints a message, and the row-height update at the
        // end is skipped as well.
        if( (this.templateDevVLAN == null) || (this.devVLANVector == null) || (this.vlanTableModel == null)){
            System.err.println("Miss necessary information!");
            return;
        }
        // QueryVLANTable fills the passed status object and returns whether it succeeded. The
        // management VID and the joined VLANs are read from the object only after it returns true.
        if(vlanQuery.QueryVLANTable(this.templateDevVLAN, this)){
            // Read on this thread and captured in a final local, so the label update later runs on
            // the event thread with a fixed value.
            final String managementVID = this.templateDevVLAN.getManagementVID();
            SwingTools.runOnEventThread(new Runnable(){
                public void run(){
                    Label_ManagementVLANValue.setText(managementVID);
                }
            });
            // A successful query that leaves the joined-VLAN vector null is treated as a display
            // error, and then no compared device is queried.
            if(this.templateDevVLAN.getVlanJoinedVector() != null){
                Vector<VLANJoined> vlanJoinedVector = this.templateDevVLAN.getVlanJoinedVector();
                for(int index = 0; index < vlanJoinedVector.size(); index++){
                    VLANJoined vlanJoined = vlanJoinedVector.elementAt(index);
                    if (vlanJoined != null){
                        // The first cell is the element's position plus one, not a count of rows
                        // added. If element 1 is null, the rows shown are numbered 1, 3, 4 and so
                        // on.
                        final Object[] rowData = new Object[]{
                                index + 1, 
                                vlanJoined.getVID(),
                                vlanJoined.toString_joinedAccessPorts(),
                                vlanJoined.toString_joinedTrunkPorts(),
                                vlanJoined.toString_joinedHybridPorts()
                                };
                        SwingTools.runOnEventThread(new Runnable(){
                            public void run(){
                                vlanTableModel.addRow(rowData);
                            }
                        });
                    }                                           
                }
                // Compared devices are queried one after another on this thread, so the total time
                // grows with the number of devices. Each device is marked 0 (querying) before its
                // query and gets its final status after it.
                for(int index = 0; index < this.devVLANVector.size(); index++){
                    final DEVICE_VLAN_STATUS devVLAN = this.devVLANVector.elementAt(index);
                    SwingTools.runOnEventThread(new Runnable(){
                        public void run(){
                            devVLAN.setCompared_status(0);
                            devTable.repaint();
                        }
                    });
                    int status;
                    // A failed query gives -1 (unknown). Otherwise the template compares its VLAN
                    // table with the device's, giving 1 when consistent and 2 when not.
                    if(this.vlanQuery.QueryVLANTable(devVLAN, this)){
                        if(this.templateDevVLAN.isVLANConsistent(devVLAN)) status = 1;
                        else status = 2;
                    }else status = -1;
                    // status is assigned in several branches and cannot be captured by the
                    // anonymous Runnable, so its value is copied here.
                    final int comparedStatus = status;
                    SwingTools.runOnEventThread(new Runnable(){
                        public void run(){
                            devVLAN.setCompared_status(comparedStatus);
                            devTable.repaint();
                        }
                    });
                }
            }
            else {
            	// Reached when the template query succeeded but returned no joined-VLAN vector.
            	// The VLAN table stays empty, but the management VLAN label has already been
            	// updated.
            	JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.VLAN.DISPLAY.ERROR"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                
            }
        }
        //Failed to query VLAN Table of the template device
        else{
        	// Reached when the template query fails. No table is filled, and the compared devices
        	// are never queried.
        	JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.VLAN.GET.ERROR"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
        } 
        // Row heights are recalculated on the event thread on both the success and failure paths,
        // after all VLAN rows have been handed over.
        SwingTools.runOnEventThread(new Runnable(){
            public void run(){
                UpdateRowHeight();
            }
        });
    }  
    
    /**
     * Pixel height allowed for one text line in a VLAN table row.
     */
    private static final int DEFAULT_ROWHEIGHT = 20;
    /**
     * Gives each VLAN row enough height for its tallest cell by splitting each cell's text on
     * newlines. For a cell "a\nb\nc" the split gives 3 parts, newline is 2, and the height is (2 +
     * 1) * 20 = 60. A trailing newline adds nothing because split drops trailing empty strings, so
     * "a\n" still counts as one line. Rows are only made taller, never shorter.
     */
    private void UpdateRowHeight(){
        // A ClassCastException from any cell ends the whole pass quietly, leaving that row and all
        // later rows at their current heights.
        try{
            for(int row = 0; row < this.vlanTable.getRowCount(); row++){               
                //Set the row height        
                int newline, rowHeight=DEFAULT_ROWHEIGHT;                
               for(int column = 0; column < vlanTable.getColumnCount(); column++){               
                   vlanTable.prepareRenderer(vlanTable.getCellRenderer(row, column), row, column);
                   newline = vlanTable.getValueAt(row, column).toString().split("\n").length - 1;
                   rowHeight = (newline + 1) * DEFAULT_ROWHEIGHT;
                   if(rowHeight > vlanTable.getRowHeight(row))
                       vlanTable.setRowHeight(row, rowHeight);
               }
            }
        }catch(ClassCastException e){
        }
    }  

    /**
     * Creates and lays out every widget with GroupLayout, connects the Close button and the three
     * menu items to their handlers, and packs the dialog. Label_VLANModeValue keeps the fixed text
     * set here. Label_ManagementVLANValue keeps its text until run replaces it after a successful
     * template query.
     */
    private void initComponents() {

        Panel_Devices = new JPanel();
        Panel_TemplateDevice = new JPanel();
        Label_IP = new JLabel();
        Label_IPValue = new JLabel();
        Label_Model = new JLabel();
        Label_ModelValue = new JLabel();
        Label_Name = new JLabel();
        Label_NameValue = new JLabel();
        Label_Location = new JLabel();
        Label_LocationValue = new JLabel();
        ScrollPane_ComparedDevices = new JScrollPane();
        Panel_VLANTable = new JPanel();
        Label_VLANMode = new JLabel();
        Label_VLANModeValue = new JLabel();
        Label_ManagementVLAN = new JLabel();
        Label_ManagementVLANValue = new JLabel();
        ScrollPane_VLANTable = new JScrollPane();
        Panel_Bottom = new JPanel();
        Button_Close = new JButton();
        Separator = new JSeparator();
        MenuBar = new JMenuBar();
        Menu_File = new JMenu();
        MenuItem_Export = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        MenuItem_Exit = new JMenuItem();
        Menu_edit = new JMenu();
        MenuItem_Copy = new JMenuItem();

        // Closing from the window frame disposes the dialog, as Close and Exit do. Disposing does
        // not stop a query thread that is still running.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        Panel_TemplateDevice.setBorder(BorderFactory.createTitledBorder("Template Device"));

        // Font style 1 is bold and 0 is plain: captions are bold and values plain, all at 11
        // points.
        Label_IP.setFont(new Font("Dialog", 1, 11));
        Label_IP.setText("IP Address:");

        Label_IPValue.setFont(new Font("Dialog", 0, 11));
        // A single space gives the empty value label the height of one text line, which an empty
        // string would not, so the layout does not shift when setSelectedVector fills it.
        Label_IPValue.setText(" ");

        Label_Model.setFont(new Font("Dialog", 1, 11));
        Label_Model.setText("Model:");

        Label_ModelValue.setFont(new Font("Dialog", 0, 11));
        Label_ModelValue.setText(" ");

        Label_Name.setFont(new Font("Dialog", 1, 11));
        Label_Name.setText("Name:");

        Label_NameValue.setFont(new Font("Dialog", 0, 11));
        Label_NameValue.setText(" ");
        // The layout also holds the name and location values to 210 pixels, so long text is cut
        // off on screen. Copy and Export still read the full text from the labels.
        Label_NameValue.setMaximumSize(new Dimension(210, 17));
        Label_NameValue.setPreferredSize(new Dimension(210, 17));

        Label_Location.setFont(new Font("Dialog", 1, 11));
        Label_Location.setText("Location:");

        Label_LocationValue.setFont(new Font("Dialog", 0, 11));
        Label_LocationValue.setText(" ");

        GroupLayout Panel_TemplateDeviceLayout = new GroupLayout(Panel_TemplateDevice);
        Panel_TemplateDevice.setLayout(Panel_TemplateDeviceLayout);
        Panel_TemplateDeviceLayout.setHorizontalGroup(
            Panel_TemplateDeviceLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_TemplateDeviceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_TemplateDeviceLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(Label_Name, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Panel_TemplateDeviceLayout.createSequentialGroup()
                        .addGroup(Panel_TemplateDeviceLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(Label_Model, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_IP, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(Panel_TemplateDeviceLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(Label_IPValue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(Panel_TemplateDeviceLayout.createSequentialGroup()
                                .addComponent(Label_ModelValue, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addComponent(Label_Location, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Panel_TemplateDeviceLayout.createSequentialGroup()
                        .addGroup(Panel_TemplateDeviceLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(Label_LocationValue, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Label_NameValue, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        Panel_TemplateDeviceLayout.setVerticalGroup(
            Panel_TemplateDeviceLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_TemplateDeviceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_TemplateDeviceLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Label_IP)
                    .addComponent(Label_IPValue))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(Panel_TemplateDeviceLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Label_Model)
                    .addComponent(Label_ModelValue))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(Label_Name)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(Label_NameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(Label_Location)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(Label_LocationValue)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        ScrollPane_ComparedDevices.setBorder(BorderFactory.createTitledBorder("Compared Devices"));

        // Lays out the template panel above the compared-device list. The list is fixed at 250
        // pixels wide and takes any extra height.
        GroupLayout Panel_DevicesLayout = new GroupLayout(Panel_Devices);
        Panel_Devices.setLayout(Panel_DevicesLayout);
        Panel_DevicesLayout.setHorizontalGroup(
            Panel_DevicesLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_DevicesLayout.createSequentialGroup()
                .addComponent(ScrollPane_ComparedDevices, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(Panel_TemplateDevice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        Panel_DevicesLayout.setVerticalGroup(
            Panel_DevicesLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_DevicesLayout.createSequentialGroup()
                .addComponent(Panel_TemplateDevice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ScrollPane_ComparedDevices, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE))
        );

        Panel_VLANTable.setBorder(BorderFactory.createTitledBorder("VLAN Table of Template Device"));

        Label_VLANMode.setFont(new Font("Dialog", 1, 12));
        Label_VLANMode.setText("VLAN Mode:");

        Label_VLANModeValue.setText("802.1Q VLAN");

        Label_ManagementVLAN.setFont(new Font("Dialog", 1, 12));
        Label_ManagementVLAN.setText("Management VLAN:");

        // Placeholder shown until run sets the template's management VID. It stays "1" when the
        // template query fails.
        Label_ManagementVLANValue.setText("1");

        // Places the VLAN mode and management VLAN rows above the VLAN table scroll pane, which
        // takes the remaining space.
        GroupLayout Panel_VLANTableLayout = new GroupLayout(Panel_VLANTable);
        Panel_VLANTable.setLayout(Panel_VLANTableLayout);
        Panel_VLANTableLayout.setHorizontalGroup(
            Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_VLANTableLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Panel_VLANTableLayout.createSequentialGroup()
                        .addComponent(ScrollPane_VLANTable)
                        .addContainerGap())
                    .addGroup(Panel_VLANTableLayout.createSequentialGroup()
                        .addGroup(Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(Label_ManagementVLAN, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                            .addComponent(Label_VLANMode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(Label_VLANModeValue, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addComponent(Label_ManagementVLANValue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(286, 288, Short.MAX_VALUE))))
        );
        Panel_VLANTableLayout.setVerticalGroup(
            Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_VLANTableLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(Label_VLANMode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Label_VLANModeValue, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(Panel_VLANTableLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(Label_ManagementVLAN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Label_ManagementVLANValue, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(ScrollPane_VLANTable)
                .addContainerGap())
        );

        Button_Close.setText("Close");
        // Close only disposes the dialog; any query in progress keeps running on its own thread.
        Button_Close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Button_CloseActionPerformed(evt);
            }
        });

        // Keeps the 120-pixel Close button at the right edge with a 16-pixel margin.
        GroupLayout Panel_BottomLayout = new GroupLayout(Panel_Bottom);
        Panel_Bottom.setLayout(Panel_BottomLayout);
        Panel_BottomLayout.setHorizontalGroup(
            Panel_BottomLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, Panel_BottomLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(Button_Close, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16))
        );
        Panel_BottomLayout.setVerticalGroup(
            Panel_BottomLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Panel_BottomLayout.createSequentialGroup()
                .addComponent(Button_Close)
                .addGap(0, 10, Short.MAX_VALUE))
        );

        Menu_File.setText("File");

        MenuItem_Export.setText("Export");
        // Export, Exit and Copy are each wired to the handler methods further down in the class.
        MenuItem_Export.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItem_ExportActionPerformed(evt);
            }
        });
        Menu_File.add(MenuItem_Export);
        Menu_File.add(jSeparator1);

        MenuItem_Exit.setText("Exit");
        MenuItem_Exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItem_ExitActionPerformed(evt);
            }
        });
        Menu_File.add(MenuItem_Exit);

        MenuBar.add(Menu_File);

        Menu_edit.setText("Edit");

        MenuItem_Copy.setText("Copy");
        MenuItem_Copy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItem_CopyActionPerformed(evt);
            }
        });
        Menu_edit.add(MenuItem_Copy);

        MenuBar.add(Menu_edit);

        setJMenuBar(MenuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The device panel sits on the left at its preferred width and the VLAN panel takes the
        // rest. The separator and the bottom button bar span the full width below both.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Panel_Devices, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(Panel_VLANTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(Panel_Bottom, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(Separator)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(Panel_Devices, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(Panel_VLANTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(Separator, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(Panel_Bottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Packing happens before the constructor applies bundle texts and before any table rows
        // exist, so the first size is based on the default texts set in this method.
        pack();
    }

    private void Button_CloseActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Builds tab-separated text from the template labels, the compared devices with their status
     * text, the VLAN mode and management VLAN, and every VLAN row. It then puts this text on the
     * system clipboard and shows a confirmation. Any exception, such as a missing bundle key or an
     * unavailable clipboard, is printed and no message is shown.
     */
    private void MenuItem_CopyActionPerformed(ActionEvent evt) {
        try{            
            Clipboard clipboard = this.getToolkit().getSystemClipboard(); 
            StringBuilder copyStr = new StringBuilder();
            copyStr.append(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.TEMPLATEDEVICE")).append("\n");
            copyStr.append(this.Label_IP.getText()).append("\t").append(this.Label_IPValue.getText()).append("\n");
            copyStr.append(this.Label_Model.getText()).append("\t").append(this.Label_ModelValue.getText()).append("\n");
            copyStr.append(this.Label_Name.getText()).append("\t").append(this.Label_NameValue.getText()).append("\n");
            copyStr.append(this.Label_Location.getText()).append("\t").append(this.Label_LocationValue.getText()).append("\n");
            copyStr.append("\n");
            copyStr.append(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.COMPAREDDEVICE")).append("\n");
            // Uses the device model's text columns, so each line reads IP, tab, localized status
            // text.
            for(int i = 0; i< this.devTable.getRowCount(); i++){
                copyStr.append(this.devTable.getValueAt(i, 0)).append("\t").append(this.devTable.getValueAt(i, 1)).append("\n");
            }
            copyStr.append("\n\n");
            copyStr.append(this.Label_VLANMode.getText()).append("\t").append(this.Label_VLANModeValue.getText()).append("\n");
            copyStr.append(this.Label_ManagementVLAN.getText()).append("\t").append(this.Label_ManagementVLANValue.getText()).append("\n\n");
            copyStr.append(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.DEVICE.TABLE.VLANTABLE")).append("\n");
            // Column headings come from the constants of View8021QVLANTableModel. The heading line
            // and each VLAN line end with a tab before the newline.
            copyStr.append(View8021QVLANTableModel.COLUMN_INDEX).append("\t")
                    .append(View8021QVLANTableModel.COLUMN_VID).append("\t")
                    .append(View8021QVLANTableModel.COLUMN_JOINED_ACCESS_PORT).append("\t")
                    .append(View8021QVLANTableModel.COLUMN_JOINED_TRUNK_PORT).append("\t")
                    .append(View8021QVLANTableModel.COLUMN_JOINED_HYBRID_PORT).append("\t")
                    .append("\n");
            // CR and LF are removed from the three port columns so each VLAN row stays on one
            // clipboard line.
            for(int i = 0; i<this.vlanTable.getRowCount(); i++){                
                copyStr.append(this.vlanTable.getValueAt(i, 0)).append("\t")
                        .append(this.vlanTable.getValueAt(i, 1)).append("\t")
                        .append(this.vlanTable.getValueAt(i, 2).toString().replaceAll("\n", "").replaceAll("\r", "")).append("\t")
                        .append(this.vlanTable.getValueAt(i, 3).toString().replaceAll("\n", "").replaceAll("\r", "")).append("\t")
                        .append(this.vlanTable.getValueAt(i, 4).toString().replaceAll("\n", "").replaceAll("\r", "")).append("\t")
                        .append("\n");
            }
            StringSelection data = new StringSelection(copyStr.toString());
            // The selection is also passed as its own clipboard owner.
            clipboard.setContents(data,data);             
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.COPY.SUCCESS"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps any value in double quotes and doubles every quote inside it, so commas and quotes
     * stay inside one CSV field. For example, the text ab"c becomes "ab""c". A null value becomes
     * the quoted text null through String.valueOf.
     */
    private static String csvQuote(Object value){
        return "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
    }

    private void MenuItem_ExitActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Asks for a target file with a suggested .csv name. On approval, writes a CSV file with the
     * same sections as Copy, but separated by commas and using fixed English section headings.
     * Cancelling the chooser writes nothing.
     */
    private void MenuItem_ExportActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File("802.1Q VLAN Table.csv"));
        fc.setFileFilter(new ExtensionFileFilter("csv", new String[] {"csv"}));
        int returnVal = fc.showSaveDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION){
            File file = fc.getSelectedFile();
            FileOutputStream fos = null;
            try {                
                fos = new FileOutputStream(file);
                // These three bytes are written straight to the file stream before the writer
                // wraps it, so they come ahead of all text. The writer then encodes the rest as
                // UTF-8.
                final byte[] bom = {(byte)0xef,(byte)0xbb,(byte)0xbf};              
                fos.write(bom);
                Writer out = new BufferedWriter(new OutputStreamWriter(fos, "UTF8")); 
                StringBuilder copyStr = new StringBuilder();
                copyStr.append("Template Device:\n");
                copyStr.append(this.Label_IP.getText()).append(",").append(this.Label_IPValue.getText()).append("\n");
                copyStr.append(this.Label_Model.getText()).append(",").append(this.Label_ModelValue.getText()).append("\n");
                // Only the name, location and status text go through csvQuote. The IP, model and
                // label captions are written as they are.
                copyStr.append(this.Label_Name.getText()).append(",").append(csvQuote(this.Label_NameValue.getText())).append("\n");
                copyStr.append(this.Label_Location.getText()).append(",").append(csvQuote(this.Label_LocationValue.getText())).append("\n");
                copyStr.append("\n");
                copyStr.append("Compared Device:\n");
                for(int i = 0; i< this.devTable.getRowCount(); i++){
                    copyStr.append(this.devTable.getValueAt(i, 0)).append(",").append(csvQuote(this.devTable.getValueAt(i, 1))).append("\n");
                }
                copyStr.append("\n\n");
                copyStr.append(this.Label_VLANMode.getText()).append(",").append(this.Label_VLANModeValue.getText()).append("\n");
                copyStr.append(this.Label_ManagementVLAN.getText()).append(",").append(this.Label_ManagementVLANValue.getText()).append("\n\n");
                copyStr.append("VLAN Table:\n");
                copyStr.append(View8021QVLANTableModel.COLUMN_INDEX).append(",")
                        .append(View8021QVLANTableModel.COLUMN_VID).append(",")
                        .append(View8021QVLANTableModel.COLUMN_JOINED_ACCESS_PORT).append(",")
                        .append(View8021QVLANTableModel.COLUMN_JOINED_TRUNK_PORT).append(",")
                        .append(View8021QVLANTableModel.COLUMN_JOINED_HYBRID_PORT).append(",")
                        .append("\n");
                for(int i = 0; i<this.vlanTable.getRowCount(); i++){                
                    // The three port columns are wrapped in quotes, so commas and any line breaks
                    // inside them stay within a single field.
                    copyStr.append(this.vlanTable.getValueAt(i, 0)).append(",")
                            .append(this.vlanTable.getValueAt(i, 1)).append(",")
                            .append("\"").append(this.vlanTable.getValueAt(i, 2)).append("\"").append(",")
                            .append("\"").append(this.vlanTable.getValueAt(i, 3)).append("\"").append(",")
                            .append("\"").append(this.vlanTable.getValueAt(i, 4)).append("\"").append(",")
                            .append("\n");
                }
                out.write(copyStr.toString());               
                // Closing the writer flushes its buffer. The success message appears only if every
                // write and the close succeeded.
                out.close();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.EXPORT.SUCCESS"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.EXPORT.FAIL"), mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } finally {
                // Also closes the file stream when an exception prevented the writer from being
                // closed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }    
    /**
     * One query object is shared by the template query and every compared-device query, all made
     * in sequence on the run thread.
     */
    private VLANQuery vlanQuery = new VLANQuery();
    /**
     * The widgets from here on are created in initComponents and must not be used before it runs.
     */
    private JButton Button_Close;
    private JLabel Label_IP;
    private JLabel Label_IPValue;
    private JLabel Label_Location;
    private JLabel Label_LocationValue;
    private JLabel Label_ManagementVLAN;
    private JLabel Label_ManagementVLANValue;
    private JLabel Label_Model;
    private JLabel Label_ModelValue;
    private JLabel Label_Name;
    private JLabel Label_NameValue;
    private JLabel Label_VLANMode;
    private JLabel Label_VLANModeValue;
    private JMenuBar MenuBar;
    private JMenuItem MenuItem_Copy;
    private JMenuItem MenuItem_Exit;
    private JMenuItem MenuItem_Export;
    private JMenu Menu_File;
    private JMenu Menu_edit;
    private JPanel Panel_Bottom;
    private JPanel Panel_Devices;
    private JPanel Panel_TemplateDevice;
    private JPanel Panel_VLANTable;
    private JScrollPane ScrollPane_ComparedDevices;
    private JScrollPane ScrollPane_VLANTable;
    private JSeparator Separator;
    private JPopupMenu.Separator jSeparator1;
}
