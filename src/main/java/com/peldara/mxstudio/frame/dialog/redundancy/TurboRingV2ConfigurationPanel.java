/*
 * Builds and drives a Swing panel that configures two redundant rings and a ring coupling on a set
 * of target devices. setTargetDevices stores the device list and fills the two master combos.
 * onLoadSettingFromDevice reads one device's values into shared static metadata objects and from
 * there into the controls. activeConfiguration validates the port fields, turns the selected
 * groups into a metadata list and opens a progress dialog with this panel as its operator.
 * execOperation sends that list through the device's command handler and relays progress through
 * exec_status_callback. The checkbox listeners and group methods enable the port picker buttons
 * only when consistentModel is true.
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
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class TurboRingV2ConfigurationPanel extends MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL {
    
    /**
     * The target devices handed to setTargetDevices, held by reference and null until then. The
     * list feeds the master combos, the port picker dialogs and the execution dialog, and
     * activeConfiguration calls isEmpty on it without a null check.
     */
    private Vector<MXSTUDIO_DEVICE> vector = null;
    /**
     * Settings list that activeConfiguration builds after validation and execOperation passes to
     * activeRedundancy. It stays null until the first activation passes validation, and each later
     * activation replaces it with a new Vector.
     */
    private Vector<MXSTUDIO_METADATA> metaVector = null;
    /**
     * Progress sink for the execOperation call in flight; exec_status_callback ignores updates
     * while it is null. execOperation sets it only when the device has a command handler, and
     * clears it on its normal exit.
     */
    private EXECUTE_PROGRESS_INTERFACE exeProgress = null;
    
    /**
     * Loaded once per class. Label, tooltip, title and message texts come from this bundle by key,
     * and getString throws MissingResourceException for an absent key.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    
    /**
     * COLOR_DISABLE_RING is used for every inactive group, coupling included.
     */
    private static final Color COLOR_ENABLE_RING = new Color(0, 160, 160);
    private static final Color COLOR_DISABLE_RING = new Color(224, 223, 227);
    /**
     * Applied only to the coupling checkbox while its group is enabled. It matches the grey that
     * initComponents gives that checkbox at the start, just as COLOR_ENABLE_RING matches the
     * rings' initial teal.
     */
    private static final Color COLOR_ENABLE_COUPLING = new Color(153, 153, 153);
    
    /**
     * These strings serve as both the coupling combo items and the switch keys in isValueValid and
     * the mode listener. Their insertion order in the constructor fixes the mode number sent to
     * the device.
     */
    private static final String COUPLING_MODE_DUAL_HOMING = "Dual Homing";
    /**
     * Added before the primary mode, so backup sits at index 1 and primary at index 2;
     * parseCouplingMode selects by these same indexes.
     */
    private static final String COUPLING_MODE_RING_COUPLING_BACKUP = "Ring Coupling (backup)";
    private static final String COUPLING_MODE_RING_COUPLING_PRIMARY = "Ring Coupling (primary)";
    
    /**
     * These are static, so every instance shares them. onLoadSettingFromDevice fills these objects
     * and reads their values back, and a later load overwrites the earlier values.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING1ENABLE = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING1ENABLE", "Ring 1 Enable", null);
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING1MASTER = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING1MASTER", "Ring 1 Master", null);
    /**
     * After a load its value is cast to MetadataValue, and its "Port" entry supplies both ring 1
     * port fields; ring 2 uses its own tag the same way.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING1PORT = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING1PORT", "Ring 1 Port", null);
    /**
     * The two broken tags appear only in getMetadataVector; onLoadSettingFromDevice neither
     * fetches nor reads them.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING1BROKEN = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING1BROKEN", "Ring 1 Broken", null);
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING2ENABLE = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING2ENABLE", "Ring 2 Enable", null);
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING2MASTER = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING2MASTER", "Ring 2 Master", null);
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING2PORT = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING2PORT", "Ring 2 Port", null);
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING2BROKEN = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.RING2BROKEN", "Ring 2 Broken", null);
    /**
     * After a load its value must be a non-null String, because setRingCoupling casts it and calls
     * equals on it directly.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_COUPLINGENABLE = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGENABLE", "Coupling Enable", null);
    /**
     * Its String value goes to parseCouplingMode, which matches device texts such as "Coupling
     * Primary" rather than the combo labels.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_COUPLINGMODE = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGMODE", "Coupling Mode", null);
    /**
     * Unlike the ring port tags, a non-null value here must carry a "Port" array, because
     * setRingCoupling indexes it without checking the array.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_COUPLINGPORT = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGPORT", "Coupling Port", null);
    
    /**
     * The load path reads the master from these settings tags, not from the status master tags
     * above.
     */
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING1MASTER_SETTING = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.TURBORINGV2.RING1.MASTER", "Ring 1 Master", null);
    private static final MXSTUDIO_METADATA mdata_TURBORINGV2_RING2MASTER_SETTING = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.TURBORINGV2.RING2.MASTER", "Ring 2 Master", null);
    
    /**
     * Controls switched as one unit by setRing1CompoenentsEnabled. The enable checkbox is not in
     * the list, so it stays usable to turn the group back on. The constructor builds the lists,
     * and the group methods return early while they are null.
     */
    private LinkedList<JComponent> Ring1CompList = null;
    private LinkedList<JComponent> Ring2CompList = null;
    private LinkedList<JComponent> RingCouplingCompList = null;
    /**
     * This initial empty model is never attached to a combo. setTargetDevices builds a fresh model
     * and sets it on ComboBox_Ring1Master on each call, and ring 2 works the same way.
     */
    private DefaultComboBoxModel<String> Ring1MasterComboBoxModel = new DefaultComboBoxModel<>();
    private DefaultComboBoxModel<String> Ring2MasterComboBoxModel = new DefaultComboBoxModel<>();
    /**
     * The constructor replaces this with a three-item model and attaches it to the coupling mode
     * combo.
     */
    private DefaultComboBoxModel<String> RingCouplingComboBoxModel = new DefaultComboBoxModel<>();
    /**
     * False until setTargetDevices runs. While it is false, the port picker buttons are never
     * enabled.
     */
    private boolean consistentModel = false;    

    /**
     * Creates new form TurboRingV2ConfigurationPanel
     */
    public TurboRingV2ConfigurationPanel() {
        // initComponents must run first because it creates every control that the lists below
        // refer to.
        initComponents();
        
        // init component groups for ring 1, ring 2 and ring coupling
        Ring1CompList = new LinkedList<JComponent>();
        Ring2CompList = new LinkedList<JComponent>();
        RingCouplingCompList = new LinkedList<JComponent>();
        
        // add components which need to be enabled/disabled in group ring 1
        Ring1CompList.add(Label_Ring1Master);
        Ring1CompList.add(ComboBox_Ring1Master);
        Ring1CompList.add(Label_Ring1RedundantPort1);
        Ring1CompList.add(TextField_Ring1RedundantPort1);
        Ring1CompList.add(Label_Ring1RedundantPort2);
        Ring1CompList.add(TextField_Ring1RedundantPort2);
        // The two port picker buttons for ring 1. They are the only members of this list whose
        // enabling also depends on consistentModel.
        Ring1CompList.add(jButton1);
        Ring1CompList.add(jButton4);
        
        // add components which need to be enabled/disabled in group ring 2
        Ring2CompList.add(Label_Ring2Master);
        Ring2CompList.add(ComboBox_Ring2Master);
        Ring2CompList.add(Label_Ring2RedundantPort1);
        Ring2CompList.add(TextField_Ring2RedundantPort1);
        Ring2CompList.add(Label_Ring2RedundantPort2);
        Ring2CompList.add(TextField_Ring2RedundantPort2);
        // Ring 2's pickers: jButton2 opens on the port 1 field and jButton5 on the port 2 field.
        Ring2CompList.add(jButton2);
        Ring2CompList.add(jButton5);
        
        // add components which need to be enabled/disabled in group ring coupling
        RingCouplingCompList.add(Label_RingCouplingMode);
        RingCouplingCompList.add(ComboBox_RingCouplingMode);
        RingCouplingCompList.add(Label_RingCouplingPort1);
        RingCouplingCompList.add(TextField_RingCouplingPort1);
        RingCouplingCompList.add(Label_RingCouplingPort2);
        RingCouplingCompList.add(TextField_RingCouplingPort2);
        // Coupling pickers: jButton3 targets the primary field and jButton6 the backup field,
        // which the mode listener hides outside Dual Homing.
        RingCouplingCompList.add(jButton3);
        RingCouplingCompList.add(jButton6);
        
        // add items to ring coupling models
        RingCouplingComboBoxModel = new DefaultComboBoxModel<>();
        // DefaultComboBoxModel selects the first element added to an empty model, so Dual Homing
        // is already the selected item before setModel runs.
        RingCouplingComboBoxModel.addElement(COUPLING_MODE_DUAL_HOMING);
        RingCouplingComboBoxModel.addElement(COUPLING_MODE_RING_COUPLING_BACKUP);
        RingCouplingComboBoxModel.addElement(COUPLING_MODE_RING_COUPLING_PRIMARY);
        // The item listener registered in initComponents is already attached when this model is
        // set. Later selection changes, here and in parseCouplingMode, therefore reach
        // ComboBox_RingCouplingModeItemStateChanged.
        ComboBox_RingCouplingMode.setModel(RingCouplingComboBoxModel);
        // Starts in Dual Homing, the one mode in which activeConfiguration accepts coupling with
        // both rings off.
        ComboBox_RingCouplingMode.setSelectedIndex(0);
        
        // Fires the ring 1 item listener. consistentModel is still false at this point, so the
        // ring 1 port buttons stay disabled until setTargetDevices.
        CheckBox_EnableRing1.setSelected(true);
        
        // set text for enable ring 1
        CheckBox_EnableRing1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.ENABLERING1"));
        // set text for enable ring 2
        CheckBox_EnableRing2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.ENABLERING2"));
        // set text for enable ring coupling
        CheckBox_EnableRingCoupling.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.ENABLECOUPLING"));
        // set text for master
        Label_Ring1Master.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.MASTER"));
        // Both rings share one master label key, and likewise one key for each redundant port
        // label.
        Label_Ring2Master.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.MASTER"));
        // set text for coupling mode
        Label_RingCouplingMode.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.COUPLINGMODE"));
        // set text for redundant ports
        Label_Ring1RedundantPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.REDUNDANT1"));
        Label_Ring1RedundantPort2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.REDUNDANT2"));
        Label_Ring2RedundantPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.REDUNDANT1"));
        Label_Ring2RedundantPort2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.REDUNDANT2"));
        // set text for coupling port
        Label_RingCouplingPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.PRIMARY"));
        // The primary label set just above is overwritten with a mode-specific key each time the
        // mode listener runs. This backup label keeps its text and is only shown or hidden.
        Label_RingCouplingPort2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.BACKUP"));
    }
    
    /**
     * Lists the status metadata in a fixed order. Only the three port entries are passed true.
     */
    protected static Vector<MULTIROWS_MXSTUDIO_METADATA> getMetadataVector() {
        // Builds a new Vector on each call but wraps the same static metadata objects, so the
        // values they hold are whatever the most recent load left in them.
        Vector<MULTIROWS_MXSTUDIO_METADATA> mVector = new Vector<MULTIROWS_MXSTUDIO_METADATA>();
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING1ENABLE, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING1MASTER, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING1PORT, true));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING1BROKEN, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING2ENABLE, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING2MASTER, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING2PORT, true));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_RING2BROKEN, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_COUPLINGENABLE, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_COUPLINGMODE, false));
        mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBORINGV2_COUPLINGPORT, true));
        return mVector;
    }

    /**
     * Resets the panel for a new device set. consistentModel comes from CheckModel; when it is
     * false, all six port picker buttons are disabled and stay disabled through later checkbox
     * toggles. Ring 1 starts enabled, and ring 2 and coupling start disabled.
     */
    @Override
    protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> vector) {
        // Keeps a reference to the caller's Vector. The master combos are built from it here,
        // while the port pickers and the execution dialog receive it when they open.
        this.vector = vector;
        // Assigned before the three group calls below, which read it to decide whether the port
        // buttons may be enabled.
        this.consistentModel = ConfigureCommRedundancyDialog.CheckModel(vector);
        // These calls change the group controls and checkbox colours but not the checkbox
        // selections themselves.
        this.setRing1CompoenentsEnabled(true);
        this.setRing2CompoenentsEnabled(false);
        this.setRingCouplingCompoenentsEnabled(false);
        if (!consistentModel) {
            jButton1.setEnabled(false);
            jButton2.setEnabled(false);
            jButton3.setEnabled(false);
            jButton4.setEnabled(false);
            jButton5.setEnabled(false);
            jButton6.setEnabled(false);
        }
        
        // init combo box for ring 1 master
        Ring1MasterComboBoxModel = new DefaultComboBoxModel<>();
        // Index 0 is "Auto". setMaster selects it for a stored master of 0, and
        // activeConfiguration sends this literal string when it stays selected.
        Ring1MasterComboBoxModel.addElement("Auto");
        for (MXSTUDIO_DEVICE dev: this.vector) {
            // Null entries are skipped, so combo positions after index 0 do not follow vector
            // positions: [A, null, B] gives Auto, A.ip, B.ip. A duplicate IP is added twice.
            if (dev == null) {
                continue;
            }
            Ring1MasterComboBoxModel.addElement(dev.ip);
        }
        ComboBox_Ring1Master.setModel(Ring1MasterComboBoxModel);
        // Each new device list resets the ring 1 master to Auto.
        ComboBox_Ring1Master.setSelectedIndex(0);
        
        // Each combo gets its own model because a DefaultComboBoxModel also holds the selection; a
        // single shared model would force both masters to the same choice.
        Ring2MasterComboBoxModel = new DefaultComboBoxModel<>();
        Ring2MasterComboBoxModel.addElement("Auto");
        for (MXSTUDIO_DEVICE dev: this.vector) {
            if (dev == null) {
                continue;
            }
            Ring2MasterComboBoxModel.addElement(dev.ip);
        }
        ComboBox_Ring2Master.setModel(Ring2MasterComboBoxModel);
        ComboBox_Ring2Master.setSelectedIndex(0);
    }
    
    /**
     * Forwards progress only while exeProgress is set; otherwise the call is dropped.
     */
    public void exec_status_callback(MXSTUDIO_DEVICE dev, int status, int progress, String description) {        
        // Calls that arrive while no execOperation run has set exeProgress are ignored rather than
        // failing.
        if (this.exeProgress == null) {
            return;
        }
        
        this.exeProgress.showExecProgress(dev, status, progress, description);
    }
    
    /**
     * Return codes are 0 when activeRedundancy returns 1, and 3 when it returns -2. Any other
     * result, or a device with no command handler, gives -1.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        // Stays -1 when the device has no command handler, and such a device gets neither progress
        // message.
        int ret = -1;
        
        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
        if (cmdHandler != null) {
            // Kept for the duration of the call so exec_status_callback can forward progress.
            this.exeProgress = exeProgress;
            // Progress is reported against the original dev, even though the handler receives the
            // clone.
            exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.ACTIVE"));
            
            // The handler gets a copy of the device. If cloning is not supported, the original is
            // passed instead.
            MXSTUDIO_DEVICE cloned;
            try {
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            } catch (CloneNotSupportedException ex) {
                cloned = dev;
            }
            // Sends the list from the latest activeConfiguration, which is null if no activation
            // has yet passed validation. The panel itself goes in as the last argument.
            int cret = cmdHandler.activeRedundancy(3, cloned, metaVector, this);
            if (cret == 1) {
                ret = 0;
            }
            else if (cret == -2) {
                // Returns at once, without the finished progress message.
                return 3;
            }
            else {
                ret = -1;
            }
            
            // Sent both on success and in the -1 case, so reaching 100 percent does not by itself
            // mean that the settings were applied.
            exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.ACTIVE.FINISHED"));
        }
        
        // Cleared so that later callbacks are dropped. The -2 path returns before it reaches this
        // line.
        this.exeProgress = null;
        return ret;
    }
    /**
     * check if ring1, ring2 and coupling ports are identical
     * @return boolean valid or not
     */
    private boolean isValueValid() {
        // Groups that are not checked keep these initial values. A ring's variables are compared
        // only while its checkbox is selected.
        String RdntRing1Port1 = "";
        String RdntRing1Port2 = "";
        String RdntRing2Port1 = "";
        String RdntRing2Port2 = "";
        String CouplingPort1 = "";
        String CouplingPort2 = "";
        String s_mode;
        if (this.CheckBox_EnableRing1.isSelected()) {
            // Each port text is reduced with TurboRingConfigurationPanel.portKey before
            // comparison, so the checks run on its keys rather than on the raw field text.
            RdntRing1Port1 = TurboRingConfigurationPanel.portKey(this.TextField_Ring1RedundantPort1.getText());
            RdntRing1Port2 = TurboRingConfigurationPanel.portKey(this.TextField_Ring1RedundantPort2.getText());
            // A ring's two ports must differ. Equal keys fail at once, without looking at the
            // other groups.
            if (RdntRing1Port1.equals(RdntRing1Port2)) {
                return false;
            }
        }
        
        if (this.CheckBox_EnableRing2.isSelected()) {
            RdntRing2Port1 = TurboRingConfigurationPanel.portKey(this.TextField_Ring2RedundantPort1.getText());
            RdntRing2Port2 = TurboRingConfigurationPanel.portKey(this.TextField_Ring2RedundantPort2.getText());
            if (RdntRing2Port1.equals(RdntRing2Port2)) {
                return false;
            }
            
            // Ring 2 is checked against ring 1 only when ring 1 is also selected. With both rings
            // on, the four keys must be pairwise distinct; for example, ring 2 port 2 having the
            // same key as ring 1 port 2 returns false here.
            if (this.CheckBox_EnableRing1.isSelected()) {
                if (RdntRing2Port1.equals(RdntRing1Port1) ||
                    RdntRing2Port1.equals(RdntRing1Port2)
                   ) {
                    return false;
                }
                if (RdntRing2Port2.equals(RdntRing1Port1) ||
                    RdntRing2Port2.equals(RdntRing1Port2)
                   ) {
                    return false;
                }
            }
        }
        if (this.CheckBox_EnableRingCoupling.isSelected()) {
            // The combo always has a selection because the constructor fills its model.
            s_mode = this.ComboBox_RingCouplingMode.getSelectedItem().toString();
            
            // The cases use the same constants as the combo items. A mode that matched none would
            // leave both coupling variables at their initial values, but the model holds only
            // these three.
            switch(s_mode) {
                case COUPLING_MODE_DUAL_HOMING: // dual homing
                    CouplingPort1 = TurboRingConfigurationPanel.portKey(this.TextField_RingCouplingPort1.getText());
                    CouplingPort2 = TurboRingConfigurationPanel.portKey(this.TextField_RingCouplingPort2.getText());
                    if (CouplingPort1.equals(CouplingPort2)) {
                        return false;
                    }
                    break;
                // In either ring coupling mode only the primary field is read. CouplingPort2 keeps
                // its initial value, and the hidden backup field is not consulted.
                case COUPLING_MODE_RING_COUPLING_BACKUP: // ring coupling
                case COUPLING_MODE_RING_COUPLING_PRIMARY:
                    CouplingPort1 = TurboRingConfigurationPanel.portKey(this.TextField_RingCouplingPort1.getText());
                    break;
            }
            
            // Coupling ports are checked against each selected ring in turn, so a coupling port
            // that reuses a port of any enabled ring fails validation.
            if (this.CheckBox_EnableRing1.isSelected()) {
                if (CouplingPort1.equals(RdntRing1Port1) ||
                        CouplingPort1.equals(RdntRing1Port2)
                   ) {
                    return false;
                }
                
                if (CouplingPort2.equals(RdntRing1Port1) ||
                    CouplingPort2.equals(RdntRing1Port2)
                   ) {
                    return false;
                }
            }
            
            if (this.CheckBox_EnableRing2.isSelected()) {
                if (CouplingPort1.equals(RdntRing2Port1) ||
                    CouplingPort1.equals(RdntRing2Port2)
                   ) {
                    return false;
                }
                
                if (CouplingPort2.equals(RdntRing2Port1) ||
                        CouplingPort2.equals(RdntRing2Port2)
                   ) {
                    return false;
                }
            }
        }
        
        // Reached only when no enabled group repeats a key within itself or shares one with
        // another enabled group.
        return true;
    }
    
    /**
     * Validates in three steps, and each failing step shows an information box and returns false:
     * an empty device list, the ring rule, then isValueValid. After that it rebuilds metaVector
     * from the selected groups and runs the execution dialog.
     */
    @Override
    protected boolean activeConfiguration() {
        // setTargetDevices must have run first, because vector is used here without a null check.
        if (this.vector.isEmpty()) {
            JOptionPane.showMessageDialog(TurboRingV2ConfigurationPanel.this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        // At least one ring must be enabled. The only exception is coupling alone in Dual Homing
        // mode. For example, both rings off with coupling in Ring Coupling (primary) mode shows
        // the message and returns false.
        if (!this.CheckBox_EnableRing1.isSelected() &&
            !this.CheckBox_EnableRing2.isSelected()
                ) {
            // Compares the selected item with the literal "Dual Homing", which has the same text
            // as COUPLING_MODE_DUAL_HOMING. Renaming only that constant would make this check
            // reject every coupling-only setup.
            if ((!this.CheckBox_EnableRingCoupling.isSelected() || !this.ComboBox_RingCouplingMode.getSelectedItem().equals("Dual Homing"))) {
                JOptionPane.showMessageDialog(
                        TurboRingV2ConfigurationPanel.this,
                        mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.MUSTONERING"),
                        mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                        JOptionPane.INFORMATION_MESSAGE
                );
                return false;
            }
        }
        // Port conflicts are checked only after the ring rule, so a setup that breaks both reports
        // only the ring message.
        if (!this.isValueValid()) {
            JOptionPane.showMessageDialog(
                TurboRingV2ConfigurationPanel.this,
                mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.PORTINVALID"),
                mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                JOptionPane.INFORMATION_MESSAGE
            );
            return false;
        }
        
        // A fresh list is built on each activation, and execOperation passes this same list for
        // every target device, so all devices get the same settings. A disabled group adds no
        // entries at all rather than a disabled flag.
        this.metaVector = new Vector<>();
        if (this.CheckBox_EnableRing1.isSelected()) {
            MXSTUDIO_METADATA mdata;
             // set ring1 enabled
            mdata = new MXSTUDIO_METADATA();
            // The write tags start with REDUNDANCY.TURBORINGV2 and differ from the STATUS and
            // SETTINGS tags used when loading.
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING1ENABLE");
            // Always true here, since this block runs only when the box is selected.
            mdata.setValue(this.CheckBox_EnableRing1.isSelected());
            this.metaVector.add(mdata);
            // set ring1 master
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING1MASTER");
            // Sends the combo item itself, either the string "Auto" or a device IP.
            mdata.setValue(this.ComboBox_Ring1Master.getSelectedItem());
            this.metaVector.add(mdata);
            // set ring1 redundant port 1
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING1RDNTPORT1");
            // Port fields are sent as typed text, not in the portKey form used in validation.
            mdata.setValue(this.TextField_Ring1RedundantPort1.getText());
            this.metaVector.add(mdata);
            // set ring1 redundant port 2
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING1RDNTPORT2");
            mdata.setValue(this.TextField_Ring1RedundantPort2.getText());
            this.metaVector.add(mdata);
        }
        if (this.CheckBox_EnableRing2.isSelected()) {
            MXSTUDIO_METADATA mdata;
             // set ring2 enabled
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING2ENABLE");
            // As for ring 1, this block runs only when the checkbox is selected, so the value is
            // always true.
            mdata.setValue(this.CheckBox_EnableRing2.isSelected());
            this.metaVector.add(mdata);
            // set ring2 master
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING2MASTER");
            mdata.setValue(this.ComboBox_Ring2Master.getSelectedItem());
            this.metaVector.add(mdata);
            // set ring2 redundant port 1
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING2RDNTPORT1");
            mdata.setValue(this.TextField_Ring2RedundantPort1.getText());
            this.metaVector.add(mdata);
            // set ring2 redundant port 2
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.RING2RDNTPORT2");
            mdata.setValue(this.TextField_Ring2RedundantPort2.getText());
            this.metaVector.add(mdata);
        }
        if (this.CheckBox_EnableRingCoupling.isSelected()) {
            MXSTUDIO_METADATA mdata;
             // set coupling enabled
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.COUPLINGENABLE");
            mdata.setValue(this.CheckBox_EnableRingCoupling.isSelected());
            this.metaVector.add(mdata);
            // set coupling mode
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.COUPLINGMODE");
            // The mode is sent as the combo index plus one, so it depends on the item order set in
            // the constructor. Dual Homing (index 0) is sent as "1", Ring Coupling (backup) as "2"
            // and Ring Coupling (primary) as "3".
            String Coupling_Mode = String.valueOf(this.ComboBox_RingCouplingMode.getSelectedIndex() + 1);
            mdata.setValue(Coupling_Mode);
            this.metaVector.add(mdata);
            // set coupling port 1
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.COUPLINGPORT1");
            mdata.setValue(this.TextField_RingCouplingPort1.getText());
            this.metaVector.add(mdata);
            // set coupling port 2 (only used in dual homing mode)
            
            String CouplingPort2_Value = "";
            // Coupling port 2 is always sent. It carries the backup field's text only in Dual
            // Homing ("1"). In both ring coupling modes it is sent as an empty string, even if the
            // hidden field still holds a value.
            if (Coupling_Mode.equals("1")) {
                CouplingPort2_Value = this.TextField_RingCouplingPort2.getText();
            }
            mdata = new MXSTUDIO_METADATA();
            mdata.setTag("REDUNDANCY.TURBORINGV2.COUPLINGPORT2");
            mdata.setValue(CouplingPort2_Value);
            this.metaVector.add(mdata);
            
        }
        // This panel is passed to the dialog as the operator. The dialog is shown only when exec()
        // returns true, and setVisible blocks while it is modal.
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
        execProgressDialog.setExecutionTargetDevices(this.vector);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setExecutionMode(0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.EXECDIALOG"));
        // A null reference component centres the dialog on the screen.
        execProgressDialog.setLocationRelativeTo(null);
        if (execProgressDialog.exec()) {
            execProgressDialog.setModal(true);
            execProgressDialog.setVisible(true);
        }
        
        // Returns true once the settings have passed validation, whatever the per-device results.
        return true;
    }
    
    /**
     * Builds the three group panels with GroupLayout. The texts and colours here are placeholders.
     * The constructor replaces the texts from the resource bundle, and the set*CompoenentsEnabled
     * methods recolour the checkboxes.
     */
    private void initComponents() {

        // Every control is created before any is configured, so the listeners and layouts below
        // can refer to any of them.
        jPanel1 = new JPanel();
        CheckBox_EnableRing1 = new JCheckBox();
        Label_Ring1Master = new JLabel();
        ComboBox_Ring1Master = new JComboBox<>();
        Label_Ring1RedundantPort1 = new JLabel();
        TextField_Ring1RedundantPort1 = new JTextField();
        TextField_Ring1RedundantPort2 = new JTextField();
        Label_Ring1RedundantPort2 = new JLabel();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jPanel2 = new JPanel();
        CheckBox_EnableRing2 = new JCheckBox();
        Label_Ring2Master = new JLabel();
        ComboBox_Ring2Master = new JComboBox<>();
        Label_Ring2RedundantPort1 = new JLabel();
        TextField_Ring2RedundantPort1 = new JTextField();
        TextField_Ring2RedundantPort2 = new JTextField();
        Label_Ring2RedundantPort2 = new JLabel();
        jButton2 = new JButton();
        jButton5 = new JButton();
        jPanel3 = new JPanel();
        CheckBox_EnableRingCoupling = new JCheckBox();
        Label_RingCouplingMode = new JLabel();
        ComboBox_RingCouplingMode = new JComboBox<>();
        Label_RingCouplingPort1 = new JLabel();
        TextField_RingCouplingPort1 = new JTextField();
        TextField_RingCouplingPort2 = new JTextField();
        Label_RingCouplingPort2 = new JLabel();
        jButton3 = new JButton();
        jButton6 = new JButton();

        CheckBox_EnableRing1.setBackground(new Color(0, 160, 160));
        // Font style 0 is Font.PLAIN; the same plain 12-point Dialog font is used for every
        // control in the panel.
        CheckBox_EnableRing1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        CheckBox_EnableRing1.setForeground(new Color(255, 255, 255));
        CheckBox_EnableRing1.setText("Enable Ring 1");
        // Registered before the constructor builds the component lists; the null checks in the
        // group methods cover any event that fires in that window.
        CheckBox_EnableRing1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                CheckBox_EnableRing1ItemStateChanged(evt);
            }
        });

        Label_Ring1Master.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Ring1Master.setText("Master");
        // An opaque label paints its own background, which a plain JLabel does not.
        Label_Ring1Master.setOpaque(true);

        ComboBox_Ring1Master.setFont(new Font("Dialog", 0, 12)); // NOI18N

        Label_Ring1RedundantPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Ring1RedundantPort1.setText("Redundant Port 1");
        Label_Ring1RedundantPort1.setOpaque(true);

        TextField_Ring1RedundantPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_Ring1RedundantPort1.setHorizontalAlignment(SwingConstants.CENTER);
        // These initial port texts are the same defaults that the key and focus handlers restore.
        TextField_Ring1RedundantPort1.setText("1");
        // Focus loss refills an empty field, and key release screens the text after each
        // keystroke; both handlers use the same default for a field.
        TextField_Ring1RedundantPort1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_Ring1RedundantPort1FocusLost(evt);
            }
        });
        TextField_Ring1RedundantPort1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_Ring1RedundantPort1KeyReleased(evt);
            }
        });

        TextField_Ring1RedundantPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_Ring1RedundantPort2.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_Ring1RedundantPort2.setText("2");
        TextField_Ring1RedundantPort2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_Ring1RedundantPort2FocusLost(evt);
            }
        });
        TextField_Ring1RedundantPort2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_Ring1RedundantPort2KeyReleased(evt);
            }
        });

        Label_Ring1RedundantPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Ring1RedundantPort2.setText("Redundant Port 2");
        Label_Ring1RedundantPort2.setOpaque(true);

        // The picker tooltip uses a TURBORING key rather than a TURBORINGV2 one; all six buttons
        // share it.
        jButton1.setText("...");
        jButton1.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton4.setText("...");
        jButton4.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        // Ring 1 panel: the checkbox on top, then the master, port 1 and port 2 rows. The port
        // fields are fixed at 110 pixels, with their picker button to the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(Label_Ring1RedundantPort1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_Ring1RedundantPort2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(TextField_Ring1RedundantPort2, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jButton4))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(TextField_Ring1RedundantPort1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jButton1))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(Label_Ring1Master, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(32, 32, 32)
                        .addComponent(ComboBox_Ring1Master, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                    .addComponent(CheckBox_EnableRing1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(CheckBox_EnableRing1)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Label_Ring1Master)
                    .addComponent(ComboBox_Ring1Master, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(Label_Ring1RedundantPort1)
                    .addComponent(TextField_Ring1RedundantPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(Label_Ring1RedundantPort2)
                    .addComponent(TextField_Ring1RedundantPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton4))
                .addContainerGap(30, Short.MAX_VALUE))
        );

        // Gives each label and its field the same height so the rows line up.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {ComboBox_Ring1Master, Label_Ring1Master});

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_Ring1RedundantPort1, TextField_Ring1RedundantPort1});

        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_Ring1RedundantPort2, TextField_Ring1RedundantPort2});

        CheckBox_EnableRing2.setBackground(new Color(0, 160, 160));
        CheckBox_EnableRing2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        CheckBox_EnableRing2.setForeground(new Color(255, 255, 255));
        CheckBox_EnableRing2.setText("Enable Ring 2");
        CheckBox_EnableRing2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                CheckBox_EnableRing2ItemStateChanged(evt);
            }
        });

        Label_Ring2Master.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Ring2Master.setText("Master");
        Label_Ring2Master.setOpaque(true);

        ComboBox_Ring2Master.setFont(new Font("Dialog", 0, 12)); // NOI18N

        Label_Ring2RedundantPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Ring2RedundantPort1.setText("Redundant Port 1");
        Label_Ring2RedundantPort1.setOpaque(true);

        TextField_Ring2RedundantPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_Ring2RedundantPort1.setHorizontalAlignment(SwingConstants.CENTER);
        // Ring 2 defaults continue from ring 1's, with ports 3 and 4.
        TextField_Ring2RedundantPort1.setText("3");
        TextField_Ring2RedundantPort1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_Ring2RedundantPort1FocusLost(evt);
            }
        });
        TextField_Ring2RedundantPort1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_Ring2RedundantPort1KeyReleased(evt);
            }
        });

        TextField_Ring2RedundantPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_Ring2RedundantPort2.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_Ring2RedundantPort2.setText("4");
        TextField_Ring2RedundantPort2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_Ring2RedundantPort2FocusLost(evt);
            }
        });
        TextField_Ring2RedundantPort2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_Ring2RedundantPort2KeyReleased(evt);
            }
        });

        Label_Ring2RedundantPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_Ring2RedundantPort2.setText("Redundant Port 2");
        Label_Ring2RedundantPort2.setOpaque(true);

        jButton2.setText("...");
        jButton2.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton5.setText("...");
        jButton5.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        // Same arrangement as ring 1, except that the master combo is 136 pixels wide instead of
        // 138 and the checkbox has a fixed width of 267.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(Label_Ring2RedundantPort1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(Label_Ring2RedundantPort2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(TextField_Ring2RedundantPort1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jButton2))
                            .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(TextField_Ring2RedundantPort2, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jButton5))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(Label_Ring2Master, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(32, 32, 32)
                        .addComponent(ComboBox_Ring2Master, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
                    .addComponent(CheckBox_EnableRing2, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(CheckBox_EnableRing2)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Label_Ring2Master)
                    .addComponent(ComboBox_Ring2Master, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(Label_Ring2RedundantPort1)
                    .addComponent(TextField_Ring2RedundantPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(Label_Ring2RedundantPort2)
                    .addComponent(TextField_Ring2RedundantPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton5))
                .addContainerGap(30, Short.MAX_VALUE))
        );

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {ComboBox_Ring2Master, Label_Ring2Master});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_Ring2RedundantPort1, TextField_Ring2RedundantPort1});

        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {Label_Ring2RedundantPort2, TextField_Ring2RedundantPort2});

        // Grey start, equal to COLOR_ENABLE_COUPLING.
        CheckBox_EnableRingCoupling.setBackground(new Color(153, 153, 153));
        CheckBox_EnableRingCoupling.setFont(new Font("Dialog", 0, 12)); // NOI18N
        CheckBox_EnableRingCoupling.setForeground(new Color(255, 255, 255));
        CheckBox_EnableRingCoupling.setText("Enable Ring Coupling");
        CheckBox_EnableRingCoupling.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                CheckBox_EnableRingCouplingItemStateChanged(evt);
            }
        });

        Label_RingCouplingMode.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_RingCouplingMode.setText("Coupling Mode");
        Label_RingCouplingMode.setOpaque(true);

        ComboBox_RingCouplingMode.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Registered before the constructor installs the three-mode model, so each later selection
        // change reaches the mode handler.
        ComboBox_RingCouplingMode.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ComboBox_RingCouplingModeItemStateChanged(evt);
            }
        });

        Label_RingCouplingPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_RingCouplingPort1.setText("Primary Port");
        Label_RingCouplingPort1.setOpaque(true);

        TextField_RingCouplingPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_RingCouplingPort1.setHorizontalAlignment(SwingConstants.CENTER);
        // Coupling defaults are 5 and 6, so the starting texts differ from both rings' defaults.
        TextField_RingCouplingPort1.setText("5");
        TextField_RingCouplingPort1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_RingCouplingPort1FocusLost(evt);
            }
        });
        TextField_RingCouplingPort1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_RingCouplingPort1KeyReleased(evt);
            }
        });

        TextField_RingCouplingPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_RingCouplingPort2.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_RingCouplingPort2.setText("6");
        TextField_RingCouplingPort2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_RingCouplingPort2FocusLost(evt);
            }
        });
        TextField_RingCouplingPort2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_RingCouplingPort2KeyReleased(evt);
            }
        });

        Label_RingCouplingPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        Label_RingCouplingPort2.setText("Backup Port");
        Label_RingCouplingPort2.setOpaque(true);

        jButton3.setText("...");
        jButton3.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton6.setText("...");
        jButton6.setToolTipText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORING.SELECTPORT"));
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // Coupling panel: the mode and primary labels share one column, with trailing gaps of 18
        // and 25, while the backup label sits outside it at a fixed 76 pixels. The port 2 row is
        // aligned by baseline, where the other rows use center.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(Label_RingCouplingMode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(18, 18, 18))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(Label_RingCouplingPort1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(25, 25, 25)))
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(TextField_RingCouplingPort2, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(TextField_RingCouplingPort1, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jButton3)
                                    .addComponent(jButton6)))
                            .addComponent(ComboBox_RingCouplingMode, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(Label_RingCouplingPort2, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                    .addComponent(CheckBox_EnableRingCoupling, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(311, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(CheckBox_EnableRingCoupling)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Label_RingCouplingMode)
                    .addComponent(ComboBox_RingCouplingMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(Label_RingCouplingPort1)
                    .addComponent(TextField_RingCouplingPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(Label_RingCouplingPort2)
                    .addComponent(TextField_RingCouplingPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout: the two ring panels sit side by side below a 48-pixel top gap and a
        // 28-pixel left gap, and the coupling panel runs below them across the full width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 10, Short.MAX_VALUE)))
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(119, Short.MAX_VALUE))
        );
    }

    /**
     * Runs on every key release. Non-empty text that is not a positive int is replaced with the
     * default at once. For example "0", "-3", "abc" and "99999999999" (out of int range, so
     * parseInt fails) all become the default. Empty text is left alone so the user can clear the
     * field while typing; focus loss fills it later.
     */
    private void TextFieldKeyReleasedProcess(JTextField textfield, String defaultValue) {
        if (!textfield.getText().isEmpty()) {
            try {
                // parseInt does not trim, so " 3" fails and reverts to the default.
                int port_index = Integer.parseInt(textfield.getText());
                // Zero and negatives parse but still revert, while "07" parses as 7 and is kept as
                // typed.
                if (port_index <= 0) {
                    textfield.setText(defaultValue);
                }
            } catch (java.lang.Exception ce) {
                textfield.setText(defaultValue);
            }
        }
    }
    
    /**
     * Restores the default only for an empty field. Any other text has already been screened on
     * key release and is kept.
     */
    private void TextFieldFocusLostProcess(JTextField textfield, String defaultValue) {
        if (textfield.getText().isEmpty()) {
            textfield.setText(defaultValue);
        }
    }
    
    /**
     * The defaults match the initial texts: ring 1 uses 1 and 2, ring 2 uses 3 and 4, and coupling
     * uses 5 and 6.
     */
    private void TextField_Ring1RedundantPort1FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(this.TextField_Ring1RedundantPort1, "1");
    }

    /**
     * Each key handler passes the same default as the matching focus handler, so a rejected
     * keystroke and an emptied field both end at the same text.
     */
    private void TextField_Ring1RedundantPort1KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(this.TextField_Ring1RedundantPort1, "1");
    }

    private void TextField_Ring1RedundantPort2FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(this.TextField_Ring1RedundantPort2, "2");
    }

    private void TextField_Ring1RedundantPort2KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(this.TextField_Ring1RedundantPort2, "2");
    }

    private void TextField_Ring2RedundantPort1FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(this.TextField_Ring2RedundantPort1, "3");
    }

    private void TextField_Ring2RedundantPort1KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(this.TextField_Ring2RedundantPort1, "3");
    }

    private void TextField_Ring2RedundantPort2FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(this.TextField_Ring2RedundantPort2, "4");
    }

    private void TextField_Ring2RedundantPort2KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(this.TextField_Ring2RedundantPort2, "4");
    }

    /**
     * Keeps at most two of the three groups active. Selecting ring 1 while ring 2 is selected
     * disables the coupling checkbox; while coupling is selected, it disables ring 2. Clearing
     * ring 1 re-enables both other checkboxes. The port picker buttons follow the checkbox only
     * when the target devices share a model.
     */
    private void CheckBox_EnableRing1ItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            this.setRing1CompoenentsEnabled(true);
            // Ring 2 takes precedence: when both other groups are selected, only the coupling
            // checkbox is locked.
            if (this.CheckBox_EnableRing2.isSelected()) {
                this.CheckBox_EnableRingCoupling.setEnabled(false);
            }
            else if (this.CheckBox_EnableRingCoupling.isSelected()) {
                this.CheckBox_EnableRing2.setEnabled(false);
            }
            
            if (this.consistentModel) {
                jButton1.setEnabled(true);
                jButton4.setEnabled(true);
            }
        } else {
            this.setRing1CompoenentsEnabled(false);
            // With ring 1 off, at most the two remaining groups can be active, so both of their
            // checkboxes are released.
            this.CheckBox_EnableRing2.setEnabled(true);
            this.CheckBox_EnableRingCoupling.setEnabled(true);
            jButton1.setEnabled(false);
            jButton4.setEnabled(false);
        }
    }

    /**
     * Same rule as for ring 1. For example, rings 1 and 2 both checked leaves the coupling
     * checkbox disabled until one of them is cleared.
     */
    private void CheckBox_EnableRing2ItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            this.setRing2CompoenentsEnabled(true);
            if (this.CheckBox_EnableRing1.isSelected()) {
                this.CheckBox_EnableRingCoupling.setEnabled(false);
            }
            else if (this.CheckBox_EnableRingCoupling.isSelected()) {
                this.CheckBox_EnableRing1.setEnabled(false);
            }
            
         if (this.consistentModel) {
            jButton2.setEnabled(true);
            jButton5.setEnabled(true);
         }  
        } else {
            this.setRing2CompoenentsEnabled(false);
            this.CheckBox_EnableRing1.setEnabled(true);
            this.CheckBox_EnableRingCoupling.setEnabled(true);
            jButton2.setEnabled(false);
            jButton5.setEnabled(false);
        }
    }

    /**
     * Same rule from the coupling side. Coupling plus one ring disables the checkbox of the other
     * ring.
     */
    private void CheckBox_EnableRingCouplingItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            this.setRingCouplingCompoenentsEnabled(true);
            // Ring 1 takes precedence here: when both rings are selected, only the ring 2 checkbox
            // is locked.
            if (this.CheckBox_EnableRing1.isSelected()) {
                this.CheckBox_EnableRing2.setEnabled(false);
            }
            else if (this.CheckBox_EnableRing2.isSelected()) {
                this.CheckBox_EnableRing1.setEnabled(false);
            }
            
            if (this.consistentModel) {
                jButton3.setEnabled(true);
                jButton6.setEnabled(true);
            }
        } else {
            this.setRingCouplingCompoenentsEnabled(false);
            this.CheckBox_EnableRing1.setEnabled(true);
            this.CheckBox_EnableRing2.setEnabled(true);
            jButton3.setEnabled(false);
            jButton6.setEnabled(false);
        }
    }

    private void TextField_RingCouplingPort1FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(this.TextField_RingCouplingPort1, "5");
    }

    private void TextField_RingCouplingPort1KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(this.TextField_RingCouplingPort1, "5");
    }

    private void TextField_RingCouplingPort2FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(this.TextField_RingCouplingPort2, "6");
    }

    private void TextField_RingCouplingPort2KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(this.TextField_RingCouplingPort2, "6");
    }

    /**
     * Only SELECTED events are handled, since a selection change also fires a DESELECTED event for
     * the old item. Dual Homing shows the backup port row. Both ring coupling modes hide it and
     * relabel port 1.
     */
    private void ComboBox_RingCouplingModeItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            String s_mode = this.ComboBox_RingCouplingMode.getSelectedItem().toString();
            switch(s_mode) {
                case COUPLING_MODE_DUAL_HOMING: // dual homing
                    // The primary label takes its text from a key for each mode, replacing the
                    // PRIMARY text that the constructor set.
                    this.Label_RingCouplingPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.COUPLING_MODE_DUAL_HOMING"));
                    // Showing or hiding the row leaves the backup field's text alone;
                    // activeConfiguration decides from the mode whether to send it.
                    this.Label_RingCouplingPort2.setVisible(true);
                    this.TextField_RingCouplingPort2.setVisible(true);
                    this.jButton6.setVisible(true);
                    break;
                case COUPLING_MODE_RING_COUPLING_BACKUP: // ring coupling backup
                    this.Label_RingCouplingPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.COUPLING_MODE_RING_COUPLING_BACKUP"));
                    this.Label_RingCouplingPort2.setVisible(false);
                    this.TextField_RingCouplingPort2.setVisible(false);
                    this.jButton6.setVisible(false);
                    break;
                case COUPLING_MODE_RING_COUPLING_PRIMARY: // ring coupling primary
                    this.Label_RingCouplingPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBORINGV2.COUPLING_MODE_RING_COUPLING_PRIMARY"));
                    this.Label_RingCouplingPort2.setVisible(false);
                    this.TextField_RingCouplingPort2.setVisible(false);
                    this.jButton6.setVisible(false);
                    break;
            }
        } 
    }

    /**
     * Opens a modal port picker over the target devices for ring 1 redundant port 1. jButton4 does
     * the same for port 2, jButton2 and jButton5 for ring 2, and jButton3 and jButton6 for
     * coupling. A failed dialog construction is logged and nothing else happens.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        try {
            // The owner is null, and the dialog gets the whole target list and the field for this
            // button. Nothing is read back here after the modal dialog closes.
            PortPickerDialog dialog = new PortPickerDialog(null, true, this.vector, this.TextField_Ring1RedundantPort1);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            // Logged at SEVERE with a null message; no dialog opens and the panel is left as it
            // was.
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        try {
            // Target is the ring 2 port 1 field.
            PortPickerDialog dialog = new PortPickerDialog(null, true, this.vector, this.TextField_Ring2RedundantPort1);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        try {
            // Target is the coupling primary field.
            PortPickerDialog dialog = new PortPickerDialog(null, true, this.vector, this.TextField_RingCouplingPort1);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        try {
            // Target is the ring 1 port 2 field.
            PortPickerDialog dialog = new PortPickerDialog(null, true, this.vector, this.TextField_Ring1RedundantPort2);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton5ActionPerformed(ActionEvent evt) {
        try {
            // Target is the ring 2 port 2 field.
            PortPickerDialog dialog = new PortPickerDialog(null, true, this.vector, this.TextField_Ring2RedundantPort2);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        try {
            // Target is the coupling backup field, which the mode listener hides together with
            // this button outside Dual Homing.
            PortPickerDialog dialog = new PortPickerDialog(null, true, this.vector, this.TextField_RingCouplingPort2);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(TurboRingV2ConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Buttons are told apart from other controls by attempting a cast. A ClassCastException marks
     * a non-button, which simply follows enabled. Buttons stay disabled whenever consistentModel
     * is false, whatever enabled says. The checkbox colour then mirrors the group state.
     */
    private void setRing1CompoenentsEnabled(boolean enabled) {
        // Returns quietly if called before the constructor has built the component lists.
        if (this.Ring1CompList == null) {
            return;
        }
        
        for (JComponent comp: this.Ring1CompList) {
            try {
                JButton b = (JButton) comp;
                if (!this.consistentModel) {
                    comp.setEnabled(false);
                }
                else {
                    comp.setEnabled(enabled);
                }
            }
            catch (ClassCastException e) {
                comp.setEnabled(enabled);
            }
        }
        // Colours follow the enabled argument rather than the checkbox's own selection.
        if (enabled) {
            this.CheckBox_EnableRing1.setBackground(COLOR_ENABLE_RING);
            this.CheckBox_EnableRing1.setForeground(Color.WHITE);
        }
        else {
            this.CheckBox_EnableRing1.setBackground(COLOR_DISABLE_RING);
            this.CheckBox_EnableRing1.setForeground(Color.BLACK);
        }
    }

    /**
     * Mirrors setRing1CompoenentsEnabled for the ring 2 list and checkbox.
     */
    private void setRing2CompoenentsEnabled(boolean enabled) {
        if (this.Ring2CompList == null) {
            return;
        }
        
        for (JComponent comp: this.Ring2CompList) {
            try {
                JButton b = (JButton) comp;
                if (!this.consistentModel) {
                    comp.setEnabled(false);
                }
                else {
                    comp.setEnabled(enabled);
                }
            }
            catch (ClassCastException e) {
                comp.setEnabled(enabled);
            }
        }
        if (enabled) {
            this.CheckBox_EnableRing2.setBackground(COLOR_ENABLE_RING);
            this.CheckBox_EnableRing2.setForeground(Color.WHITE);
        }
        else {
            this.CheckBox_EnableRing2.setBackground(COLOR_DISABLE_RING);
            this.CheckBox_EnableRing2.setForeground(Color.BLACK);
        }
    }

    /**
     * Same pattern for the coupling list. Only the enabled colour differs: COLOR_ENABLE_COUPLING
     * instead of the ring teal.
     */
    private void setRingCouplingCompoenentsEnabled(boolean enabled) {
        if (this.RingCouplingCompList == null) {
            return;
        }
        
        for (JComponent comp: this.RingCouplingCompList) {
            try {
                JButton b = (JButton) comp;
                if (!this.consistentModel) {
                    comp.setEnabled(false);
                }
                else {
                    comp.setEnabled(enabled);
                }
            }
            catch (ClassCastException e) {
                comp.setEnabled(enabled);
            }
        }
        if (enabled) {
            this.CheckBox_EnableRingCoupling.setBackground(COLOR_ENABLE_COUPLING);
            this.CheckBox_EnableRingCoupling.setForeground(Color.WHITE);
        }
        else {
            this.CheckBox_EnableRingCoupling.setBackground(COLOR_DISABLE_RING);
            this.CheckBox_EnableRingCoupling.setForeground(Color.BLACK);
        }
    }

    /**
     * Fills the panel from one device and returns true, or returns false when any of the nine
     * fetches fails. dev must have a command handler, since getCommandHandler is dereferenced for
     * each fetch.
     */
    @Override
    protected boolean onLoadSettingFromDevice(MXSTUDIO_DEVICE dev) {
        // Every value must be fetched before any control is touched. The && chain stops at the
        // first failed retrieval and returns false with the panel unchanged. The values are then
        // read back from the shared static metadata objects that retrieveDataValue has filled.
        if (dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_RING1MASTER_SETTING) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_RING2MASTER_SETTING) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_RING1PORT) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_RING2PORT) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_RING1ENABLE) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_RING2ENABLE) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_COUPLINGENABLE) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_COUPLINGMODE) &&
            dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBORINGV2_COUPLINGPORT)) {
            // The ring checkboxes are set before the coupling checkbox. Each setSelected fires the
            // item listeners only when the state actually changes. Those listeners enable the
            // groups and apply the rule that at most two of the three groups are active.
            setMaster(dev);
            // An exception from setMaster, such as NumberFormatException on non-numeric master
            // text, leaves this method without a return value and skips the steps below.
            setRingEnable(dev);
            // Port texts are written after the enable state, and setText works on disabled fields,
            // so ports are loaded for unchecked rings too.
            setRingPorts();
            // Runs last, so the coupling listener sees the ring checkboxes already in their loaded
            // state when it decides which ring checkbox to lock.
            setRingCoupling(dev);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * A stored master value of 0 means "Auto" (index 0). Any other number selects the IP of the
     * device being loaded, not some other peer. If that IP is not in the list, setSelectedItem on
     * a non-editable combo leaves the selection unchanged. A non-numeric value throws
     * NumberFormatException.
     */
    private void setMaster(MXSTUDIO_DEVICE dev) throws NumberFormatException {
        // A null value skips this ring and leaves its master selection as it was. A non-String
        // value fails the cast.
        if (mdata_TURBORINGV2_RING1MASTER_SETTING.getValue() != null) {
            if (Integer.parseInt((String)mdata_TURBORINGV2_RING1MASTER_SETTING.getValue()) == 0) {
                this.ComboBox_Ring1Master.setSelectedIndex(0);
            } else {
                this.ComboBox_Ring1Master.setSelectedItem(dev.ip);
            }
        }

        if (mdata_TURBORINGV2_RING2MASTER_SETTING.getValue() != null) {
            if (Integer.parseInt((String)mdata_TURBORINGV2_RING2MASTER_SETTING.getValue()) == 0) {
                this.ComboBox_Ring2Master.setSelectedIndex(0);
            } else {
                this.ComboBox_Ring2Master.setSelectedItem(dev.ip);
            }
        }
    }

    /**
     * Expects each "Port" value to be an array of at least two Strings; index 0 fills port 1 and
     * index 1 fills port 2. A null value or a missing array leaves the fields as they are.
     */
    private void setRingPorts() {
        // The value must be a MetadataValue or null; any other type fails the cast.
        MetadataValue portData = (MetadataValue) mdata_TURBORINGV2_RING1PORT.getValue();
        Object[] port;
        if (portData != null) {
            port = portData.getMetaValue("Port");
            if (port != null) {
                this.TextField_Ring1RedundantPort1.setText((String) port[0]);
                this.TextField_Ring1RedundantPort2.setText((String) port[1]);
            }
        }
        // The same local is reused for ring 2, and each ring is skipped on its own when its data
        // or its array is null.
        portData = (MetadataValue) mdata_TURBORINGV2_RING2PORT.getValue();
        if (portData != null) {
            port = portData.getMetaValue("Port");
            if (port != null) {
                this.TextField_Ring2RedundantPort1.setText((String) port[0]);
                this.TextField_Ring2RedundantPort2.setText((String) port[1]);
            }
        }
    }

    /**
     * Only the exact text "Disable" clears the box. Any other non-null text selects it, and null
     * leaves it untouched.
     */
    private void setRingEnable(MXSTUDIO_DEVICE dev) {
        // Matching is exact and case-sensitive, so "disable" or "Disabled" selects the box.
        if (mdata_TURBORINGV2_RING1ENABLE.getValue() != null) {
            if (((String) mdata_TURBORINGV2_RING1ENABLE.getValue()).equals("Disable")) {
                this.CheckBox_EnableRing1.setSelected(false);
            } else {
                this.CheckBox_EnableRing1.setSelected(true);
            }
        }

        if (mdata_TURBORINGV2_RING2ENABLE.getValue() != null) {
            if (((String) mdata_TURBORINGV2_RING2ENABLE.getValue()).equals("Disable")) {
                this.CheckBox_EnableRing2.setSelected(false);
            } else {
                this.CheckBox_EnableRing2.setSelected(true);
            }
        }
    }

    /**
     * Unlike the ring flags, the coupling flag is tested against "Enable", and any other text
     * clears the box. The enable and mode values are cast without a null check, so they must be
     * present.
     */
    private void setRingCoupling(MXSTUDIO_DEVICE dev) {
        // For example, "Disable" and "enable" both clear the box here.
        if (((String) mdata_TURBORINGV2_COUPLINGENABLE.getValue()).equals("Enable")) {
            this.CheckBox_EnableRingCoupling.setSelected(true);
        }
        else {
            this.CheckBox_EnableRingCoupling.setSelected(false);
        }
        String couplingMode = (String) mdata_TURBORINGV2_COUPLINGMODE.getValue();
        // Runs after the checkbox is set. A changed index fires the mode listener, which adjusts
        // the backup row whether or not coupling is enabled.
        parseCouplingMode(couplingMode);
        // Uses the same two-element port layout as setRingPorts.
        if (mdata_TURBORINGV2_COUPLINGPORT.getValue() != null) {
            Object[] port = ((MetadataValue) mdata_TURBORINGV2_COUPLINGPORT.getValue()).getMetaValue("Port");
            // The backup field is filled in every mode, even when the mode listener has hidden it.
            this.TextField_RingCouplingPort1.setText((String) port[0]);
            this.TextField_RingCouplingPort2.setText((String) port[1]);
        }
    }

    /**
     * Maps the mode text read from the device to a combo index. The device strings differ from the
     * combo labels and from their order: "Coupling Primary" selects index 2 and "Coupling Backup"
     * selects index 1. Any other text leaves the current selection unchanged. A null mode throws
     * NullPointerException, because a switch on a null String does.
     */
    private void parseCouplingMode(String couplingMode) {
        switch(couplingMode) {
            // Same text as the combo's Dual Homing item, unlike the two device strings below.
            case "Dual Homing":
                this.ComboBox_RingCouplingMode.setSelectedIndex(0);
                break;
            case "Coupling Primary":
                this.ComboBox_RingCouplingMode.setSelectedIndex(2);
                break;
            case "Coupling Backup":
                this.ComboBox_RingCouplingMode.setSelectedIndex(1);
                break;
            default:
        }

    }

    /**
     * The control fields below are created in initComponents; the ring 1, ring 2 and coupling
     * controls live in jPanel1, jPanel2 and jPanel3 respectively.
     */
    private JCheckBox CheckBox_EnableRing1;
    private JCheckBox CheckBox_EnableRing2;
    private JCheckBox CheckBox_EnableRingCoupling;
    private JComboBox<String> ComboBox_Ring1Master;
    private JComboBox<String> ComboBox_Ring2Master;
    private JComboBox<String> ComboBox_RingCouplingMode;
    private JLabel Label_Ring1Master;
    private JLabel Label_Ring1RedundantPort1;
    private JLabel Label_Ring1RedundantPort2;
    private JLabel Label_Ring2Master;
    private JLabel Label_Ring2RedundantPort1;
    private JLabel Label_Ring2RedundantPort2;
    private JLabel Label_RingCouplingMode;
    private JLabel Label_RingCouplingPort1;
    private JLabel Label_RingCouplingPort2;
    /**
     * Only key release screens these fields. Text written by a load or by the constructor's
     * defaults is not checked until the user types in the field.
     */
    private JTextField TextField_Ring1RedundantPort1;
    private JTextField TextField_Ring1RedundantPort2;
    private JTextField TextField_Ring2RedundantPort1;
    private JTextField TextField_Ring2RedundantPort2;
    private JTextField TextField_RingCouplingPort1;
    private JTextField TextField_RingCouplingPort2;
    /**
     * Port pickers: 1 and 4 for ring 1, 2 and 5 for ring 2, and 3 and 6 for coupling, each bound
     * to one text field by its handler.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    
}
