/*
 * Builds the Turbo Ring settings form for a group of target devices: a master chooser, two
 * redundant port fields, a ring-coupling checkbox and coupling and control port fields, each port
 * field with a picker button. setTargetDevices must run before the rest, because it stores the
 * device list that the master choices, the pickers and activeConfiguration all read.
 * activeConfiguration validates the ports, packs the form into metaVector and opens an
 * ExecuteProgressDialog with this panel as operator. execOperation then hands metaVector to a
 * device's command handler and relays progress while the exeProgress field is set.
 * onLoadSettingFromDevice goes the other way, retrieving values into the shared static metadata
 * objects and copying them into the form.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

// Turbo Ring configuration panel

public class TurboRingConfigurationPanel extends MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL {    
 
    /**
     * Source of every visible caption, hint, tooltip and message box text. It is static, so it is
     * already loaded when initComponents reads tooltips from it during construction.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    
    /**
     * Status metadata objects are static, so every instance of the panel shares them. The load
     * path reads their values after retrieving them, and getMetadataVector wraps them for the
     * caller.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORING_MASTER = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.MASTER","Master",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_PORT = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.PORT","Turbo Ring Port",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_COUPLING_ENABLE = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.COUPLINGENABLE","Coupling Enabled",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_COUPLING_PORTINDEX = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.COUPLING.PORTINDEX","Coupling Port",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_COUPLING_PORTSTATUS = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.COUPLING.PORTSTATUS","Coupling Port Status",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_CONTROL_PORTINDEX = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.CONTROL.PORTINDEX","Control Port",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_CONTROL_PORTSTATUS = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.CONTROL.PORTSTATUS","Control Port Status",null);
    private static final MXSTUDIO_METADATA mdata_TURBORING_BROKEN = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORING.BROKEN","Broken State",null);
     
    
    /**
     * A separate settings tag for the master. onLoadSettingFromDevice retrieves and reads this one
     * rather than the status master above.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORING_MASTER_SETTING = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.TURBORING.MASTER","Master",null);
    
    /**
     * Target devices from the last setTargetDevices call. They feed the master choices, the port
     * pickers and the progress dialog. They stay null until that call, so activeConfiguration and
     * the pickers depend on it having run.
     */
    private Vector<MXSTUDIO_DEVICE> vector = null;
    /**
     * Rebuilt by every successful activeConfiguration and read by execOperation. It therefore
     * holds the form values captured at the moment the user confirmed.
     */
    private Vector<MXSTUDIO_METADATA> metaVector = null;
    /**
     * Non-null only while execOperation is running. Outside that window, exec_status_callback
     * drops any report.
     */
    private EXECUTE_PROGRESS_INTERFACE exeProgress = null;
    /**
     * Replaced with a fresh model on each setTargetDevices call, so addresses from an earlier
     * device set never linger in the combo.
     */
    private DefaultComboBoxModel<String> MasterComboBoxModel = new DefaultComboBoxModel<>();
    /**
     * Result of the model consistency check from the last setTargetDevices call. It is what
     * decides the enabled state of the four picker buttons.
     */
    private boolean consistentModel = false;
    // Variables declaration - do not modify                     
    private JCheckBox CheckBox_EnableRingCoupling;
    private JComboBox<String> ComboBox_Master;
    private JLabel Label_ControlPort;
    private JLabel Label_CouplingPort;
    private JLabel Label_HintCoupling;
    private JLabel Label_HintMaster;
    private JLabel Label_HintRedundantPort;
    private JLabel Label_Master;
    private JLabel Label_RedundantPort1;
    private JLabel Label_RedundantPort2;
    private JTextField TextField_ControlPort;
    private JTextField TextField_CouplingPort;
    private JTextField TextField_RedundantPort1;
    private JTextField TextField_RedundantPort2;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    // End of variables declaration                   
        
    
    public TurboRingConfigurationPanel() {
        // Must come first: every component field is null until initComponents creates it, and the
        // setText calls below would fail without it.
        initComponents();
        
        // The localized captions overwrite the English placeholder texts assigned in
        // initComponents. The hints get the same treatment as the labels.
        Label_Master.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.MASTER"));
        Label_RedundantPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.REDUNDANTPORT1"));
        Label_RedundantPort2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.REDUNDANTPORT2"));
        CheckBox_EnableRingCoupling.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.ENABLERINGCOUPLING"));
        Label_CouplingPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.COUPLINGPORT"));
        Label_ControlPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.CONTROLPORT"));
        Label_HintMaster.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.MASTERHINT"));
        Label_HintRedundantPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.RDNTPORTHINT"));
        Label_HintCoupling.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.COUPLINGPORTHINT"));
    }    
    
    
    /**
     * Returns a fresh list on each call, wrapping the eight static status metadata objects in a
     * fixed order. Only the Turbo Ring port entry is built with true as the second argument; all
     * others get false. The settings master tag is not part of this list.
     */
    protected static Vector<MULTIROWS_MXSTUDIO_METADATA> getMetadataVector() {
       
        Vector<MULTIROWS_MXSTUDIO_METADATA> mVector = new Vector<MULTIROWS_MXSTUDIO_METADATA>();
           
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_MASTER,false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_PORT,true));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_COUPLING_ENABLE,false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_COUPLING_PORTINDEX,false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_COUPLING_PORTSTATUS,false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_CONTROL_PORTINDEX,false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_CONTROL_PORTSTATUS,false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORING_BROKEN,false));
        
        return mVector;
    }
    
    
    /**
     * Rebuilds the master choices as "Auto" followed by one IP per non-null device. For example,
     * the devices [A, null, B] give "Auto", A.ip, B.ip, with "Auto" selected. The model is
     * replaced on each call rather than added to.
     */
    @Override
    protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> vector) {
        
        this.vector = vector;
        // When the targets are not a consistent model, the four port picker buttons are disabled.
        // A later call with a consistent set turns them back on.
        consistentModel = ConfigureCommRedundancyDialog.CheckModel(vector);
        
        if (!consistentModel){
         jButton1.setEnabled(false);
         jButton2.setEnabled(false);
         jButton3.setEnabled(false);
         jButton4.setEnabled(false);
        } else {
         jButton1.setEnabled(true);
         jButton2.setEnabled(true);
         jButton3.setEnabled(true);
         jButton4.setEnabled(true);
        }
        
        MasterComboBoxModel = new DefaultComboBoxModel<String>();
        MasterComboBoxModel.addElement("Auto");
        // Null entries are skipped, so the combo can hold fewer entries than the vector has plus
        // one. activeConfiguration and the pickers still receive the vector as it is, nulls
        // included.
        for(MXSTUDIO_DEVICE dev:this.vector) {
            if(dev==null)
                continue;
            
            MasterComboBoxModel.addElement(dev.ip);
        }
        
        ComboBox_Master.setModel(MasterComboBoxModel);
        // Index 0 is always "Auto", so a new device set resets the master choice to automatic
        // until a device load overrides it.
        ComboBox_Master.setSelectedIndex(0);
    }
        
    
    /**
     * Forwards a status report to the progress interface of the run in progress. It has an effect
     * only between the assignment and the clearing of exeProgress inside execOperation; at any
     * other time it returns silently.
     */
    public void exec_status_callback(MXSTUDIO_DEVICE dev,int status,int progress,String description) {
        
        if(exeProgress==null)
            return;
        
        exeProgress.showExecProgress(dev,status,progress,description);
    }
    
    
    /**
     * Runs the configuration for one device with the metaVector built by activeConfiguration, so
     * that method must have run first. The handler result is mapped to this method's return: 1
     * becomes 0 and -2 becomes 3, while any other value, or a device without a command handler,
     * becomes -1.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev,
                             EXECUTE_PROGRESS_INTERFACE    exeProgress) {
       
        int ret=-1;
        
        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
        if(cmdHandler!=null) {
            
            // Storing the interface here is what lets exec_status_callback relay reports during
            // the handler call. The panel itself is passed as the last argument to
            // activeRedundancy.
            this.exeProgress = exeProgress;

            // Reports progress 0 with the start message before the handler is invoked. The finish
            // message at progress 100 follows once the call returns.
            exeProgress.showExecProgress(dev,
                                        0,
                                        0,
                                        mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.ACTIVE"));
            
            // The handler gets a clone of the device when cloning succeeds. When clone throws
            // CloneNotSupportedException, it gets the original device object instead.
            MXSTUDIO_DEVICE cloned;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch(CloneNotSupportedException ex) {
                cloned = dev;
            }
            
            int cret = cmdHandler.activeRedundancy(2, 
                                                   cloned,
                                                   metaVector,
                                                   this);
            // Example: a handler result of -2 is returned as 3. A result of 0 or 5 both fall to
            // the else branch and return -1.
            if (cret==1)
                ret = 0;
            else if (cret==-2)
                ret = 3;
            else
                ret = -1;
            
            // Sent whatever the handler returned, so the bar reaches 100 even when the result maps
            // to -1 or 3.
            exeProgress.showExecProgress(dev,
                                        0,
                                        100,
                                        mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.ACTIVE.FINISHED"));
        }
        
        // Cleared on both paths, including when there is no handler, so a late callback after the
        // run cannot reach a finished progress dialog.
        this.exeProgress = null;
        
        return ret;
    }
    
    
   /**
    * Normalises the four field texts through portKey before comparing. Non-numeric text is not
    * rejected; it is compared exactly as typed. For example, ports 1, 2, 3, 1 fail because the
    * control port equals redundant port 1, while 1, 2, 3, 4 pass.
    */
   private boolean isValueValid() {
        // check that all port indexes are different

        String RdntPort1 = portKey(TextField_RedundantPort1.getText());
        String RdntPort2 = portKey(TextField_RedundantPort2.getText());
        String CouplingPort = portKey(TextField_CouplingPort.getText());
        String ControlPort = portKey(TextField_ControlPort.getText());
        
        // Port numbers are compared by their integer value, so "07", "+7" and "7" count as the
        // same port. All six pairs must differ, and the coupling and control ports
        // are checked even when ring coupling is unchecked. With the defaults 1, 2, 3 and 4 the
        // check passes.
        if (!RdntPort1.equals(RdntPort2) && !RdntPort1.equals(CouplingPort) && !RdntPort1.equals(ControlPort) && !RdntPort2.equals(CouplingPort)
                && !RdntPort2.equals(ControlPort) && !CouplingPort.equals(ControlPort))
            return true;
        else
            return false;
    }
    
    /**
     * Turns text into a comparison key. Text that parses as an int becomes its decimal form, so
     * "007" and "+7" both become "7". Anything that fails to parse, including "", "abc" or
     * "99999999999" (past the int range), is returned unchanged.
     */
    static String portKey(String text) {
        try {
            return String.valueOf(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }
    
    
    /**
     * Returns false and shows an information box when there are no targets or the ports clash, and
     * no tags are built in either case. Otherwise it returns true once the dialog step is reached,
     * whether or not exec() returned true.
     */
    @Override
    protected boolean activeConfiguration() {

        // Relies on setTargetDevices having stored a non-null vector. A vector whose only entries
        // are null is not empty and passes this check.
        if(vector.isEmpty()) {
           
            JOptionPane.showMessageDialog(this,
                                          mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"),
                                          mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                                          JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        if(!isValueValid()) {
            
            JOptionPane.showMessageDialog(this,
                                          mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.PORTINVALID"),
                                          mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                                          JOptionPane.INFORMATION_MESSAGE);            
            
            return false;
        }
        
        // A fresh vector on each call, so a run never carries tags from an earlier confirmation.
        metaVector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA mdata;

        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.TURBORING.MASTER");
        // The value is the combo's selected object: either the string "Auto" or one of the device
        // IP entries added in setTargetDevices.
        mdata.setValue(ComboBox_Master.getSelectedItem());
        metaVector.add(mdata);
        
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.TURBORING.RDNTPORT1");
        // Port fields are sent as their raw text, not the portKey form, so "07" goes out as "07"
        // even though validation treated it as 7.
        mdata.setValue(TextField_RedundantPort1.getText());
        metaVector.add(mdata);  
        
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.TURBORING.RDNTPORT2");
        mdata.setValue(TextField_RedundantPort2.getText());
        metaVector.add(mdata);         
        
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.TURBORING.COUPLING.ENABLE");
        // Stored as the Boolean from isSelected. The port values, by contrast, are stored as
        // Strings.
        mdata.setValue(CheckBox_EnableRingCoupling.isSelected());
        metaVector.add(mdata);
        
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.TURBORING.COUPLINGPORT");
        // The coupling and control ports are added even when coupling is unchecked, so the handler
        // always receives all six tags.
        mdata.setValue(TextField_CouplingPort.getText());
        metaVector.add(mdata);     
        
        
        mdata = new MXSTUDIO_METADATA();
        mdata.setTag("REDUNDANCY.TURBORING.CONTROLPORT");
        mdata.setValue(TextField_ControlPort.getText());
        metaVector.add(mdata);       
        
        // 從這執行
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(),true);
        // The dialog gets the full target vector plus this panel as its operator. This panel
        // provides execOperation and exec_status_callback for that role.
        execProgressDialog.setExecutionTargetDevices(vector);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setExecutionMode(0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.TITLE"));
        execProgressDialog.setLocationRelativeTo(null);
        // The dialog is shown only when exec() returns true. It is created modal, so setVisible
        // blocks until the dialog closes.
        if (execProgressDialog.exec()){
        execProgressDialog.setModal(true);    
        execProgressDialog.setVisible(true);
        }
        
        return true;
    }    
    
                         
    /**
     * Creates, styles and wires the components and lays them out with a GroupLayout. The initial
     * port texts 1 to 4 are the same defaults the key and focus handlers restore for each field.
     * The English captions set here are replaced by the constructor.
     */
    private void initComponents() {

        Label_Master = new JLabel();
        ComboBox_Master = new JComboBox<String>();
        Label_RedundantPort1 = new JLabel();
        TextField_RedundantPort1 = new JTextField();
        Label_RedundantPort2 = new JLabel();
        TextField_RedundantPort2 = new JTextField();
        Label_HintMaster = new JLabel();
        Label_HintRedundantPort = new JLabel();
        Label_CouplingPort = new JLabel();
        Label_ControlPort = new JLabel();
        TextField_CouplingPort = new JTextField();
        TextField_ControlPort = new JTextField();
        Label_HintCoupling = new JLabel();
        CheckBox_EnableRingCoupling = new JCheckBox();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();

        Label_Master.setBackground(new Color(0, 160, 160));
        Label_Master.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Master.setForeground(new Color(255, 255, 255));
        Label_Master.setHorizontalAlignment(SwingConstants.CENTER);
        Label_Master.setText("Master");
        Label_Master.setOpaque(true);

        Label_RedundantPort1.setBackground(new Color(0, 160, 160));
        Label_RedundantPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_RedundantPort1.setForeground(new Color(255, 255, 255));
        Label_RedundantPort1.setHorizontalAlignment(SwingConstants.CENTER);
        Label_RedundantPort1.setText("Redundant Port 1");
        Label_RedundantPort1.setOpaque(true);

        TextField_RedundantPort1.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_RedundantPort1.setText("1");
        // Each port field gets two listeners. The key listener resets bad entries as the user
        // types, and the focus listener refills a field that was left empty.
        TextField_RedundantPort1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                TextField_RedundantPort1FocusLost(evt);
            }
        });
        TextField_RedundantPort1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TextField_RedundantPort1KeyReleased(evt);
            }
        });

        Label_RedundantPort2.setBackground(new Color(0, 160, 160));
        Label_RedundantPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_RedundantPort2.setForeground(new Color(255, 255, 255));
        Label_RedundantPort2.setHorizontalAlignment(SwingConstants.CENTER);
        Label_RedundantPort2.setText("Redundant Port 2");
        Label_RedundantPort2.setOpaque(true);

        TextField_RedundantPort2.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_RedundantPort2.setText("2");
        TextField_RedundantPort2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                TextField_RedundantPort2FocusLost(evt);
            }
        });
        TextField_RedundantPort2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TextField_RedundantPort2KeyReleased(evt);
            }
        });

        Label_HintMaster.setText("*Hint: Assign a specific device to be \"Master\" or leave in \"Auto\" to let protocol decided.");

        Label_HintRedundantPort.setText("*Hint: Click to modify port index of redudant ports");

        Label_CouplingPort.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_CouplingPort.setHorizontalAlignment(SwingConstants.CENTER);
        Label_CouplingPort.setText("Coupling Port");
        Label_CouplingPort.setOpaque(true);

        Label_ControlPort.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_ControlPort.setHorizontalAlignment(SwingConstants.CENTER);
        Label_ControlPort.setText("Control Port");
        Label_ControlPort.setOpaque(true);

        TextField_CouplingPort.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_CouplingPort.setText("3");
        TextField_CouplingPort.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                TextField_CouplingPortFocusLost(evt);
            }
        });
        TextField_CouplingPort.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TextField_CouplingPortKeyReleased(evt);
            }
        });

        TextField_ControlPort.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_ControlPort.setText("4");
        TextField_ControlPort.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                TextField_ControlPortFocusLost(evt);
            }
        });
        TextField_ControlPort.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                TextField_ControlPortKeyReleased(evt);
            }
        });

        Label_HintCoupling.setText("*Hint: Please make sure the port index are different with redundant ports.");

        CheckBox_EnableRingCoupling.setFont(new Font("Dialog", 0, 12)); // NOI18N
        CheckBox_EnableRingCoupling.setText("Enable Ring Coupling");
        // Recolours the checkbox on each state change. Calling setSelected while loading from a
        // device triggers this as well, whenever the state actually changes.
        CheckBox_EnableRingCoupling.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                CheckBox_EnableRingCouplingItemStateChanged(evt);
            }
        });

        // The four "..." buttons each open a port picker for the field in their row.
        // setTargetDevices enables or disables all of them together.
        jButton1.setText("...");
        jButton1.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("...");
        jButton2.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("...");
        jButton3.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("...");
        jButton4.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // The layout has a master row on top, the two redundant ports with their pickers below it,
        // then the coupling checkbox and its two port rows, each section followed by its hint
        // label.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Label_HintCoupling, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Label_HintRedundantPort, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(Label_RedundantPort1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(Label_RedundantPort2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(TextField_RedundantPort1, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                            .addComponent(TextField_RedundantPort2))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jButton2))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(jButton1))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Label_Master, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(ComboBox_Master, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addComponent(Label_HintMaster, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(CheckBox_EnableRingCoupling, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_CouplingPort, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(Label_ControlPort, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(TextField_ControlPort, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                            .addComponent(TextField_CouplingPort))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jButton3)
                            .addComponent(jButton4))))
                .addContainerGap(72, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ComboBox_Master, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Label_Master, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Label_HintMaster)
                .addGap(51, 51, 51)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Label_RedundantPort1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(Label_RedundantPort2))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(TextField_RedundantPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(TextField_RedundantPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton2))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(Label_HintRedundantPort, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addGap(38, 38, 38)
                .addComponent(CheckBox_EnableRingCoupling)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(Label_CouplingPort)
                    .addComponent(TextField_CouplingPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(Label_ControlPort)
                    .addComponent(TextField_ControlPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Label_HintCoupling, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(98, Short.MAX_VALUE))
        );

        // Gives each caption and its field the same height, so the coloured labels line up with
        // the text boxes.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_RedundantPort1, TextField_RedundantPort1});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_RedundantPort2, TextField_RedundantPort2});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_CouplingPort, TextField_CouplingPort});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_ControlPort, TextField_ControlPort});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {ComboBox_Master, Label_Master});

    }                       


    
    /**
     * Runs after every key release. Empty text is left alone so the user can clear a field and
     * retype. Any text that is not a positive int is replaced by the default at once. For example,
     * typing "-" or "0" resets a redundant port 1 field to "1", and "99999999999" overflows int
     * and also resets.
     */
    private void TextFieldKeyReleasedProcess(JTextField textfield,String defaultValue) {
        
        if(!textfield.getText().isEmpty()){
            
            try{                
                int port_index = Integer.parseInt(textfield.getText());
                
                if(port_index<=0) {
                    textfield.setText(defaultValue);
                }
                
            } catch(Exception e) {                
                textfield.setText(defaultValue);
            }
        }
    }
    
    /**
     * Covers the case the key handler skips: a field left empty when focus moves away gets its
     * default back. Non-empty text is not checked here.
     */
    private void TextFieldFocusLostProcess(JTextField textfield,String defaultValue) {
    
        if(textfield.getText().isEmpty())
            textfield.setText(defaultValue);
    }    

    /**
     * Each field's handlers pass the same default as its initial text: "1" and "2" for the
     * redundant ports, "3" for coupling and "4" for control.
     */
    private void TextField_RedundantPort1KeyReleased(KeyEvent evt) {                                                    
        
        TextFieldKeyReleasedProcess(TextField_RedundantPort1,"1");
    }                                                   

    private void TextField_RedundantPort2KeyReleased(KeyEvent evt) {                                                    
    
        TextFieldKeyReleasedProcess(TextField_RedundantPort2,"2");
    }                                                   

    private void TextField_RedundantPort1FocusLost(FocusEvent evt) {                                                   
        
        TextFieldFocusLostProcess(TextField_RedundantPort1,"1");
    }                                                  

    private void TextField_RedundantPort2FocusLost(FocusEvent evt) {                                                   
    
        TextFieldFocusLostProcess(TextField_RedundantPort2,"2");
    }                                                  

    private void TextField_CouplingPortFocusLost(FocusEvent evt) {                                                 
        
        TextFieldFocusLostProcess(TextField_CouplingPort,"3");        
    }                                                

    private void TextField_CouplingPortKeyReleased(KeyEvent evt) {                                                   
    
        TextFieldKeyReleasedProcess(TextField_CouplingPort,"3");
    }                                                  

    private void TextField_ControlPortFocusLost(FocusEvent evt) {                                                
    
        TextFieldFocusLostProcess(TextField_ControlPort,"4");        
    }                                               

    private void TextField_ControlPortKeyReleased(KeyEvent evt) {                                                  
    
        TextFieldKeyReleasedProcess(TextField_ControlPort,"4");        
    }                                                 

    /**
     * Selected gives a grey background with white text, and deselected gives a light background
     * with black text. Other state changes leave the colours as they are.
     */
    private void CheckBox_EnableRingCouplingItemStateChanged(ItemEvent evt) {                                                             
        
        if (evt.getStateChange() == ItemEvent.SELECTED){
            CheckBox_EnableRingCoupling.setBackground(new Color(153, 153, 153));
            CheckBox_EnableRingCoupling.setForeground(Color.WHITE);
                }
        else if (evt.getStateChange() == ItemEvent.DESELECTED){
            CheckBox_EnableRingCoupling.setBackground(new Color(224, 223, 227));
            CheckBox_EnableRingCoupling.setForeground(Color.BLACK);
        }
    }                                                            

    /**
     * Opens a modal picker with no owner frame, giving it the target devices and the redundant
     * port 1 field. setVisible blocks until the picker closes. An IOException from the picker's
     * constructor is only logged, leaving the field unchanged.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        try {
            PortPickerDialog dialog = new PortPickerDialog(null,true,vector,TextField_RedundantPort1);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            
        } catch (IOException ex) {
            Logger.getLogger(TurboRingConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                        

    /**
     * Same as the redundant port 1 picker, but it targets the redundant port 2 field.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        try {
            PortPickerDialog dialog = new PortPickerDialog(null,true,vector,TextField_RedundantPort2);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            
        } catch (IOException ex) {
            Logger.getLogger(TurboRingConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                        

    /**
     * Same picker flow, but it targets the coupling port field.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {                                         
        try {
            PortPickerDialog dialog = new PortPickerDialog(null,true,vector,TextField_CouplingPort);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            
        } catch (IOException ex) {
            Logger.getLogger(TurboRingConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                        

    /**
     * Same picker flow, but it targets the control port field.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {                                         
        try {
            PortPickerDialog dialog = new PortPickerDialog(null,true,vector,TextField_ControlPort);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            
        } catch (IOException ex) {
            Logger.getLogger(TurboRingConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }                                        
    
    /**
     * Retrieves five values in order: master setting, ports, coupling enable, coupling port and
     * control port. The && stops at the first retrieval that returns false; then the form is left
     * untouched and false is returned. Only when all five succeed are master, coupling and ring
     * ports copied into the form, in that order.
     */
    @Override
    protected boolean onLoadSettingFromDevice(MXSTUDIO_DEVICE dev) {
        
        if(dev.getCommandHandler().retrieveDataValue(dev,mdata_TURBORING_MASTER_SETTING) &&
                dev.getCommandHandler().retrieveDataValue(dev,mdata_TURBORING_PORT) && 
                dev.getCommandHandler().retrieveDataValue(dev,mdata_TURBORING_COUPLING_ENABLE) &&
                dev.getCommandHandler().retrieveDataValue(dev,mdata_TURBORING_COUPLING_PORTINDEX) &&
                dev.getCommandHandler().retrieveDataValue(dev,mdata_TURBORING_CONTROL_PORTINDEX)){
            
            setMaster(dev);
            setRingCoupling();
            setRingPorts();
            return true;
        }
        
        return false;
    }

    /**
     * A master value of "0" selects "Auto". Any other number selects this device's IP. If that IP
     * is not among the combo entries, the non-editable combo keeps its current selection. A null
     * value leaves the combo unchanged.
     */
    private void setMaster(MXSTUDIO_DEVICE dev) throws NumberFormatException {
        if (mdata_TURBORING_MASTER_SETTING.getValue() != null)
            if (Integer.parseInt((String) mdata_TURBORING_MASTER_SETTING.getValue()) == 0)
                ComboBox_Master.setSelectedIndex(0);
            else
                ComboBox_Master.setSelectedItem(dev.ip);
    }

    /**
     * Takes only the first two entries of the "Port" array from the retrieved value, as redundant
     * ports 1 and 2. The array is expected to hold at least two strings.
     */
    private void setRingPorts() {
        MetadataValue portData = (MetadataValue) mdata_TURBORING_PORT.getValue();
        if (portData != null) {
            Object[] port = portData.getMetaValue("Port");
            TextField_RedundantPort1.setText((String) port[0]);
            TextField_RedundantPort2.setText((String) port[1]);
        }
    }

    /**
     * The checkbox is ticked only for the value "1" or "Enable"; any other string unticks it. Each
     * port field is overwritten only when its retrieved value is non-null, so a missing value
     * keeps what the field already showed.
     */
    private void setRingCoupling() {
        if (!((String) mdata_TURBORING_COUPLING_ENABLE.getValue()).equals("1") && !((String) mdata_TURBORING_COUPLING_ENABLE.getValue()).equals("Enable"))
            CheckBox_EnableRingCoupling.setSelected(false);
        else
            CheckBox_EnableRingCoupling.setSelected(true);
        if (mdata_TURBORING_COUPLING_PORTINDEX.getValue() != null)
            TextField_CouplingPort.setText((String) mdata_TURBORING_COUPLING_PORTINDEX.getValue());
        if (mdata_TURBORING_CONTROL_PORTINDEX.getValue() != null)
            TextField_ControlPort.setText((String) mdata_TURBORING_CONTROL_PORTINDEX.getValue());
    }    
}
