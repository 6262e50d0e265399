/*
 * Lets the user choose a head device, a tail device and port pairs for a chained redundancy setup
 * across a set of target devices, then applies that setup to each device. setTargetDevices fills
 * both role combo boxes with a none entry followed by the device IPs. It also runs a model check
 * that decides whether the port picker buttons may open. activeConfiguration validates the fields,
 * packs eight tagged values into metaVector and opens a modal progress dialog with this panel as
 * its operator. execOperation sends metaVector to one device through its command handler and
 * relays status through exec_status_callback, while onLoadSettingFromDevice reads a device's role
 * and port pair back into the matching fields.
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
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class TurboChainConfigurationPanel extends MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL
{
    /**
     * Loaded once per class; it supplies every user-facing text here, including ROLE_NONE, so it
     * must be ready before any instance is built.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    
	/**
	 * Devices being configured; null until setTargetDevices runs, so activeConfiguration and the
	 * picker buttons need that call first. Null entries are skipped when the combos are filled but
	 * stay in the vector passed to the dialogs.
	 */
	private Vector<MXSTUDIO_DEVICE> vector = null;
	/**
	 * Built anew by each activeConfiguration call and read by execOperation for every device, so
	 * all devices receive the same eight values.
	 */
	private Vector<MXSTUDIO_METADATA> metaVector = null;
	/**
	 * Progress sink for the device execOperation is handling; non-null only during that call, so
	 * exec_status_callback drops any update that arrives outside it.
	 */
	private EXECUTE_PROGRESS_INTERFACE exeProgress = null;
	
	/**
	 * Static, so shared by every instance: onLoadSettingFromDevice reads the role back from this
	 * object after retrieveDataValue, and getPortRole reads it again, so it holds whatever the
	 * last load left.
	 */
	private static final MXSTUDIO_METADATA mdata_TURBOCHAIN_ROLE =  new MXSTUDIO_METADATA(
			"REDUNDANCY.STATUS.TURBOCHAIN.ROLE", "Role", null);
	/**
	 * Also static and shared; after a load its value is read as a MetadataValue whose "Port" entry
	 * holds the role's port pair.
	 */
	private static final MXSTUDIO_METADATA mdata_TURBOCHAIN_PORT =  new MXSTUDIO_METADATA(
			"REDUNDANCY.STATUS.TURBOCHAIN.PORT", "Turbo Chain Port", null);
	
	/**
	 * First entry of both combos, meaning no device takes that role; every role check compares the
	 * selection with it through equals.
	 */
	private static final String ROLE_NONE = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.NONE");
	
	/**
	 * Both models are replaced, not cleared, on each setTargetDevices call.
	 */
	private DefaultComboBoxModel<String> HeadComboBoxModel = new DefaultComboBoxModel<String>();
	private DefaultComboBoxModel<String> TailComboBoxModel = new DefaultComboBoxModel<String>();
	
	/**
	 * Result of the model check, false until setTargetDevices runs; the combo listeners read it,
	 * so the head and tail picker buttons open only when it is true.
	 */
	private boolean consistentModel = false;
	
	/** Creates new form TurboChainConfigurationPanel */
	public TurboChainConfigurationPanel() 
	{
		// Must run first: every label, field and button used below is created there.
		initComponents();
                
                // Overwrites the placeholder texts set in initComponents with localized ones.
                Label_Head.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.LABEL_HEAD"));
                Label_Tail.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.LABEL_TAIL"));
                Label_Member.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.LABEL_MEMBER"));
                Label_HeadPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.HEAD_PORT"));
                Label_HeadMemberPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.MEMBER_PORT"));
                Label_TailPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.TAIL_PORT"));
                Label_TailMemberPort.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.MEMBER_PORT"));
                Label_MemberPort1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.MEMBER_PORT1"));
                Label_MemberPort2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.MEMBER_PORT2"));
                
                // Both combos start on their first entry, meaning no device, so the head and tail
                // port inputs and their four picker buttons start disabled until a listener
                // enables them.
                Label_HeadMemberPort.setEnabled(false);
                Label_HeadPort.setEnabled(false);
                TextField_HeadMemberPort.setEnabled(false);
                TextField_HeadPort.setEnabled(false);
                
                Label_TailMemberPort.setEnabled(false);
                Label_TailPort.setEnabled(false);
                TextField_TailMemberPort.setEnabled(false);
                TextField_TailPort.setEnabled(false);
                
                jButton1.setEnabled(false);
                jButton2.setEnabled(false);
                jButton4.setEnabled(false);
                jButton5.setEnabled(false);
	}
	
	/**
	 * Lists the two status items this panel reads from a device, role then port, wrapping the same
	 * static metadata objects that onLoadSettingFromDevice later reads; the role entry is flagged
	 * false and the port entry true.
	 */
	protected static Vector<MULTIROWS_MXSTUDIO_METADATA> getMetadataVector()
	{
		Vector<MULTIROWS_MXSTUDIO_METADATA> mVector = new Vector<MULTIROWS_MXSTUDIO_METADATA>();
		
		// metadata for redundancy configuration 
		mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBOCHAIN_ROLE, false));
		mVector.add(new MULTIROWS_MXSTUDIO_METADATA(mdata_TURBOCHAIN_PORT, true));
		
		return mVector;
	}
	
	// ==================================================================================================================================
	// overrides of MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL
	@Override
	protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> vector) 
	{
		// Kept for the picker dialogs, the validity check in activeConfiguration and the progress
		// dialog.
		this.vector = vector;
		// A fresh model on each call, so devices from an earlier call never linger; ROLE_NONE goes
		// in first, so index 0 always means no head.
		HeadComboBoxModel = new DefaultComboBoxModel<String>();
		HeadComboBoxModel.addElement(ROLE_NONE);
		
		// The whole vector is checked, and the result is kept in a field because the combo
		// listeners read it later.
		consistentModel = ConfigureCommRedundancyDialog.CheckModel(vector);
		// Disables all six port pickers. A true result enables the member port pickers here; the
		// combo listeners enable the others when a head or tail is chosen.
		if (!consistentModel)
		{
			jButton1.setEnabled(false);
			jButton2.setEnabled(false);
			jButton3.setEnabled(false);
			jButton4.setEnabled(false);
			jButton5.setEnabled(false);
			jButton6.setEnabled(false);
		}
		else
		{
			jButton3.setEnabled(true);
			jButton6.setEnabled(true);
		}
		
		// Each non-null device adds its ip; with three devices, one of them null, the head combo
		// ends up holding ROLE_NONE plus two IPs.
		for (MXSTUDIO_DEVICE dev: this.vector)
		{
			if (dev == null)
				continue;
			
			HeadComboBoxModel.addElement(dev.ip);
		}
		ComboBox_Head.setModel(HeadComboBoxModel);
		// Index 0 is ROLE_NONE, so every new device list starts with no head chosen.
		ComboBox_Head.setSelectedIndex(0);
		
		// Built from the same devices as the head list, so one device can be picked for both
		// roles; isValueValid rejects that pairing.
		TailComboBoxModel = new DefaultComboBoxModel<String>();
		TailComboBoxModel.addElement(ROLE_NONE);
		for (MXSTUDIO_DEVICE dev: this.vector)
		{
			if (dev == null)
				continue;
			
			TailComboBoxModel.addElement(dev.ip);
		}
		ComboBox_Tail.setModel(TailComboBoxModel);
		ComboBox_Tail.setSelectedIndex(0);
	}
	
	/**
	 * Passed to activeRedundancy as the status callback; it relays status only while execOperation
	 * has set a sink and ignores calls at other times.
	 */
	public void exec_status_callback(MXSTUDIO_DEVICE dev, int status, int progress, String description) 
	{
		if (exeProgress == null)
			return;
		
		exeProgress.showExecProgress(dev, status, progress, description);
	}

	/**
	 * Runs one device's share of the activation and returns 0 on success, 3 or -1 otherwise,
	 * reporting start and finish through the sink given.
	 */
	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) 
	{
		// Stays -1 when the device has no command handler.
		int ret = -1;
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
		// Without a handler it returns -1 at once, with no progress shown and the sink cleared.
		if (cmdHandler == null)
		{
			this.exeProgress = null;
			return ret;
		}
		
		// Stored so that exec_status_callback can relay the progress the handler reports during
		// activeRedundancy.
		this.exeProgress = exeProgress;
		exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE"));
		
		MXSTUDIO_DEVICE cloned = null;
		// The command works on a copy when the device can be cloned and falls back to the device
		// itself on CloneNotSupportedException; progress messages still name the original dev.
		try { cloned = (MXSTUDIO_DEVICE)dev.clone(); } 
		catch (CloneNotSupportedException ex) { cloned = dev; }
		
		
		// Sends the metaVector built by activeConfiguration with this panel as the callback.
		// Worked mapping: cret 1 gives ret 0, cret -2 gives ret 3, and any other value, such as 0
		// or -1, gives -1.
		int cret = cmdHandler.activeRedundancy(4, cloned, metaVector, this);
		
		// map the command result to the execution result
		if (cret == 1)
			ret = 0;
		else if (cret == -2)
			ret = 3;
		else
			ret = -1;
		
		
		// Reported as 100 percent finished whatever ret is, so a failure shows only in the
		// returned code.
		exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE.FINISHED"));
		// Cleared so that later callbacks for this device are dropped.
		this.exeProgress = null;
		return ret;
	}

	/**
	 * Checks the fields before sending. It shows one message and returns false at the first
	 * conflict. Ports are compared by their integer value, so "01" and "1" count as the same port. A
	 * role's port pair is checked only when a device is chosen for that role. The member port pair
	 * is always checked.
	 */
	private boolean isValueValid()
    {
        // After setTargetDevices each combo holds at least ROLE_NONE, so a selection exists to
        // call toString on.
        String HeadIP = ComboBox_Head.getSelectedItem().toString();
        String TailIP = ComboBox_Tail.getSelectedItem().toString();
        if(!HeadIP.equals(ROLE_NONE))
        {
            // Picking the same ip for head and tail stops here with HEADTAILCONFLICT.
            if (HeadIP.equals(TailIP))
            {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.HEADTAILCONFLICT"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            // Only the normalized keys are compared; activeConfiguration still sends the raw text.
            // Head port "1" with head member port "1" fails here.
            String HeadPort = TurboRingConfigurationPanel.portKey(TextField_HeadPort.getText());
            String HeadMemberPort = TurboRingConfigurationPanel.portKey(TextField_HeadMemberPort.getText());
            if (HeadPort.equals(HeadMemberPort))
            {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.HEADMEMBERPORTCONFLICT"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        if(!TailIP.equals(ROLE_NONE))
        {
            if (TailIP.equals(HeadIP))
            {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.HEADTAILCONFLICT"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            // Tail pair, checked the same way: tail port "2" with tail member port "2" fails with
            // TAILMEMBERPORTCONFLICT.
            String TailPort = TurboRingConfigurationPanel.portKey(TextField_TailPort.getText());
            String TailMemberPort = TurboRingConfigurationPanel.portKey(TextField_TailMemberPort.getText());
            if (TailPort.equals(TailMemberPort))
            {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.TAILMEMBERPORTCONFLICT"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        
        // Checked even when head and tail are both ROLE_NONE; the defaults "1" and "2" pass.
        String MemberPort1 = TurboRingConfigurationPanel.portKey(TextField_MemberPort1.getText());
        String MemberPort2 = TurboRingConfigurationPanel.portKey(TextField_MemberPort2.getText());
        if (MemberPort1.equals(MemberPort2))
        {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.MEMBERPORTSCONFLICT"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        // Reached only after every check that applies has passed, with no message shown.
        return true;
    }
	
	/**
	 * Validates the fields, builds metaVector and runs the progress dialog; returns false only
	 * when the device list is empty or a check fails.
	 */
	@Override
	protected boolean activeConfiguration() 
	{
		// Assumes setTargetDevices has already run; an empty device list shows NODEVICES and
		// stops.
		if (vector.isEmpty()) 
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"), mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		
		// isValueValid has already shown its own message, so nothing more is shown here.
		if (!isValueValid())
			return false;
		
		// All eight values are sent every time, port texts included, even for a role set to
		// ROLE_NONE, whose HEAD or TAIL value is then the ROLE_NONE text itself.
		metaVector = new Vector<MXSTUDIO_METADATA>();
		MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.HEAD");
		// The selected combo item, either a device ip string or ROLE_NONE.
		mdata.setValue(ComboBox_Head.getSelectedItem());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.HEADPORT");
		// Raw text as typed, not the portKey form compared in isValueValid, so "01" goes out as
		// "01".
		mdata.setValue(TextField_HeadPort.getText());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.HEADMEMBERPORT");
		mdata.setValue(TextField_HeadMemberPort.getText());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.TAIL");
		mdata.setValue(ComboBox_Tail.getSelectedItem());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.TAILPORT");
		mdata.setValue(TextField_TailPort.getText());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.TAILMEMBERPORT");
		mdata.setValue(TextField_TailMemberPort.getText());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.MEMBERPORT1");
		mdata.setValue(TextField_MemberPort1.getText());
		metaVector.add(mdata);
		
		mdata = new MXSTUDIO_METADATA();
		mdata.setTag("REDUNDANCY.TURBOCHAIN.MEMBERPORT2");
		mdata.setValue(TextField_MemberPort2.getText());
		metaVector.add(mdata);
		
		// Modal over the main frame. This panel is registered as the operator with the device
		// vector as targets, and execOperation is the per-device step it offers, reading the
		// metaVector filled above.
		ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
		execProgressDialog.setExecutionTargetDevices(vector);
		execProgressDialog.setExecuteOperator(this);
		execProgressDialog.setExecutionMode(0);
		execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.EXECDIALOG"));
		execProgressDialog.setLocationRelativeTo(null);
		// Shown only when exec returns true; setVisible on a modal dialog blocks until the dialog
		// closes.
		if (execProgressDialog.exec()) 
		{
			execProgressDialog.setModal(true);
			execProgressDialog.setVisible(true);
		}
		
		// Returns true once validation has passed, whether or not the dialog appeared or the
		// devices succeeded.
		return true;
	}
        
    /**
     * Runs on every key release: any non-empty text that is not a positive int is replaced by
     * defaultValue at once. "0", "-3", "abc" and "3000000000", which overflows int and makes
     * parseInt throw, all become the default, while "12" stays. Empty text is left alone, so the
     * user can clear a field while typing.
     */
    private void TextFieldKeyReleasedProcess(JTextField textfield, String defaultValue)
    {
        if (!textfield.getText().isEmpty())
        {
            try
            {
                int port_index = Integer.parseInt(textfield.getText());
                if (port_index <= 0)
                    textfield.setText(defaultValue);
            }
            catch (Exception e)
            {
                textfield.setText(defaultValue);
            }
        }
    }
    
    /**
     * Together with the key handler, a field that was emptied gets its default back once focus
     * leaves it.
     */
    private void TextFieldFocusLostProcess(JTextField textfield, String defaultValue)
    {
        if (textfield.getText().isEmpty())
            textfield.setText(defaultValue);
    }
        
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() 
    {

        // Every component is created before any property or listener is set, because the listeners
        // and the layout below refer to one another.
        Label_Head = new JLabel();
        ComboBox_Head = new JComboBox<String>();
        Label_HeadPort = new JLabel();
        TextField_HeadPort = new JTextField();
        Label_HeadMemberPort = new JLabel();
        TextField_HeadMemberPort = new JTextField();
        Label_Tail = new JLabel();
        ComboBox_Tail = new JComboBox<String>();
        Label_TailPort = new JLabel();
        Label_TailMemberPort = new JLabel();
        TextField_TailPort = new JTextField();
        TextField_TailMemberPort = new JTextField();
        Label_Member = new JLabel();
        TextField_MemberPort1 = new JTextField();
        TextField_MemberPort2 = new JTextField();
        Label_MemberPort1 = new JLabel();
        Label_MemberPort2 = new JLabel();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jButton2 = new JButton();
        jButton5 = new JButton();
        jButton3 = new JButton();
        jButton6 = new JButton();

        // A JLabel is transparent by default, so setOpaque(true) below is what makes this teal
        // background paint.
        Label_Head.setBackground(new Color(0, 160, 160));
        // Style 0 is Font.PLAIN.
        Label_Head.setFont(new Font("Dialog", 0, 14)); // NOI18N
        Label_Head.setForeground(new Color(255, 255, 255));
        Label_Head.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text; the constructor overwrites it with localized text.
        Label_Head.setText("Head");
        Label_Head.setOpaque(true);

        // One-entry starting model; setTargetDevices swaps in a new model with ROLE_NONE and the
        // device IPs.
        ComboBox_Head.setModel(new DefaultComboBoxModel<String>(new String[] { "None" }));
        // Enables or disables the head port inputs whenever the head selection changes.
        ComboBox_Head.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ComboBox_HeadItemStateChanged(evt);
            }
        });

        Label_HeadPort.setText("Head Port");

        TextField_HeadPort.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_HeadPort.setHorizontalAlignment(SwingConstants.CENTER);
        // Head port defaults to 1 and head member port to 2, the same values the key and focus
        // handlers restore, so the pair starts distinct.
        TextField_HeadPort.setText("1");
        // Restores the default when the field is left empty.
        TextField_HeadPort.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_HeadPortFocusLost(evt);
            }
        });
        // Resets text that is not a positive integer as each key is released.
        TextField_HeadPort.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_HeadPortKeyReleased(evt);
            }
        });

        Label_HeadMemberPort.setText("Member Port");

        TextField_HeadMemberPort.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_HeadMemberPort.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_HeadMemberPort.setText("2");
        TextField_HeadMemberPort.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_HeadMemberPortFocusLost(evt);
            }
        });
        TextField_HeadMemberPort.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_HeadMemberPortKeyReleased(evt);
            }
        });

        Label_Tail.setBackground(new Color(0, 160, 160));
        Label_Tail.setFont(new Font("Dialog", 0, 14)); // NOI18N
        Label_Tail.setForeground(new Color(255, 255, 255));
        Label_Tail.setHorizontalAlignment(SwingConstants.CENTER);
        Label_Tail.setText("Tail");
        Label_Tail.setOpaque(true);

        ComboBox_Tail.setModel(new DefaultComboBoxModel<String>(new String[] { "None" }));
        ComboBox_Tail.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ComboBox_TailItemStateChanged(evt);
            }
        });

        Label_TailPort.setText("Tail Port");

        Label_TailMemberPort.setText("Member Port");

        TextField_TailPort.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_TailPort.setHorizontalAlignment(SwingConstants.CENTER);
        // Tail defaults mirror the head defaults: port 1, member port 2.
        TextField_TailPort.setText("1");
        TextField_TailPort.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_TailPortFocusLost(evt);
            }
        });
        TextField_TailPort.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_TailPortKeyReleased(evt);
            }
        });

        TextField_TailMemberPort.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_TailMemberPort.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_TailMemberPort.setText("2");
        TextField_TailMemberPort.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_TailMemberPortFocusLost(evt);
            }
        });
        TextField_TailMemberPort.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_TailMemberPortKeyReleased(evt);
            }
        });

        Label_Member.setBackground(new Color(153, 153, 153));
        Label_Member.setFont(new Font("Dialog", 0, 14)); // NOI18N
        Label_Member.setForeground(new Color(255, 255, 255));
        Label_Member.setHorizontalAlignment(SwingConstants.CENTER);
        Label_Member.setText("Member");
        Label_Member.setOpaque(true);

        TextField_MemberPort1.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_MemberPort1.setHorizontalAlignment(SwingConstants.CENTER);
        // Member port 1 defaults to 1 and member port 2 to 2, so the pair checked in isValueValid
        // passes as it stands.
        TextField_MemberPort1.setText("1");
        TextField_MemberPort1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_MemberPort1FocusLost(evt);
            }
        });
        TextField_MemberPort1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_MemberPort1KeyReleased(evt);
            }
        });

        TextField_MemberPort2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        TextField_MemberPort2.setHorizontalAlignment(SwingConstants.CENTER);
        TextField_MemberPort2.setText("2");
        TextField_MemberPort2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                TextField_MemberPort2FocusLost(evt);
            }
        });
        TextField_MemberPort2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                TextField_MemberPort2KeyReleased(evt);
            }
        });

        Label_MemberPort1.setText("Member Port 1");

        Label_MemberPort2.setText("Member Port 2");

        // Six picker buttons, all labelled "..." and sharing one tooltip; each opens a port picker
        // tied to one text field.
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

        // In addComponent, -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE, so an entry
        // written (-2, 80, -2) is fixed at 80 pixels wide.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the head and tail columns sit side by side 37 pixels apart, each column's
        // labels and fields followed by its two picker buttons, with the member block below them
        // on the left.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(Label_HeadMemberPort, -2, 80, -2)
                                            .addComponent(Label_HeadPort, -2, 80, -2))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(TextField_HeadMemberPort, -2, 90, -2)
                                            .addComponent(TextField_HeadPort, -2, 90, -2)))
                                    .addComponent(ComboBox_Head, 0, -1, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jButton4)
                                    .addComponent(jButton1)))
                            .addComponent(Label_Head, -1, -1, Short.MAX_VALUE))
                        .addGap(37, 37, 37)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(Label_TailMemberPort, -2, 80, -2)
                                            .addComponent(Label_TailPort, -2, 80, -2))
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(TextField_TailMemberPort, -2, 90, -2)
                                            .addComponent(TextField_TailPort, -2, 90, -2)))
                                    .addComponent(ComboBox_Tail, -2, 188, -2))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jButton2)
                                    .addComponent(jButton5)))
                            .addComponent(Label_Tail, -2, 239, -2)))
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(Label_Member, Alignment.LEADING, -1, -1, Short.MAX_VALUE)
                        .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(Label_MemberPort2, -2, 80, -2)
                                .addComponent(Label_MemberPort1, -2, 80, -2))
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(TextField_MemberPort2, -2, 90, -2)
                                .addComponent(TextField_MemberPort1, -2, 90, -2))
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jButton3)
                                .addComponent(jButton6)))))
                .addContainerGap(57, Short.MAX_VALUE))
        );
        // Vertically the head and tail columns start 48 pixels down and run in parallel; the
        // member block starts 44 pixels below the taller of the two.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Label_Tail, -2, 27, -2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(ComboBox_Tail, -2, -1, -2)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(Label_TailPort)
                            .addComponent(TextField_TailPort, -2, -1, -2)
                            .addComponent(jButton2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(Label_TailMemberPort)
                            .addComponent(TextField_TailMemberPort, -2, -1, -2)
                            .addComponent(jButton5)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Label_Head, -2, 27, -2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(ComboBox_Head, -2, -1, -2)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(Label_HeadPort)
                                    .addComponent(TextField_HeadPort, -2, -1, -2))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(Label_HeadMemberPort)
                                    .addComponent(TextField_HeadMemberPort, -2, -1, -2)
                                    .addComponent(jButton4)))
                            .addComponent(jButton1))))
                .addGap(44, 44, 44)
                .addComponent(Label_Member, -2, 27, -2)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jButton3)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(Label_MemberPort1)
                            .addComponent(TextField_MemberPort1, -2, -1, -2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(Label_MemberPort2)
                            .addComponent(TextField_MemberPort2, -2, -1, -2)
                            .addComponent(jButton6)))))
        );
    }

    /**
     * Head handlers pass defaults 1 and 2, which must match the initial texts set in
     * initComponents.
     */
    private void TextField_HeadPortFocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(TextField_HeadPort, "1");
    }

    private void TextField_HeadMemberPortFocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(TextField_HeadMemberPort, "2");
    }

    private void TextField_HeadPortKeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(TextField_HeadPort, "1");
    }

    private void TextField_HeadMemberPortKeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(TextField_HeadMemberPort, "2");
    }

    /**
     * Tail port handlers use default 1, like the head port.
     */
    private void TextField_TailPortFocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(TextField_TailPort, "1");
    }

    private void TextField_TailPortKeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(TextField_TailPort, "1");
    }

    /**
     * Tail member port handlers use default 2.
     */
    private void TextField_TailMemberPortFocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(TextField_TailMemberPort, "2");
    }

    private void TextField_TailMemberPortKeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(TextField_TailMemberPort, "2");
    }

    /**
     * Member port 1 handlers use default 1 and member port 2 handlers use default 2.
     */
    private void TextField_MemberPort1FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(TextField_MemberPort1, "1");
    }

    private void TextField_MemberPort1KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(TextField_MemberPort1, "1");
    }

    private void TextField_MemberPort2FocusLost(FocusEvent evt) {
        TextFieldFocusLostProcess(TextField_MemberPort2, "2");
    }

    private void TextField_MemberPort2KeyReleased(KeyEvent evt) {
        TextFieldKeyReleasedProcess(TextField_MemberPort2, "2");
    }

    /**
     * Acts only on SELECTED, so the DESELECTED event of the same change does nothing. ROLE_NONE
     * disables the head inputs and buttons 1 and 4. A device enables the inputs, but enables the
     * buttons only when consistentModel is true. Field texts are kept either way.
     */
    private void ComboBox_HeadItemStateChanged(ItemEvent evt) {
        if(evt.getStateChange() == ItemEvent.SELECTED)
        {
            // During a SELECTED event getSelectedItem is non-null.
            if(ComboBox_Head.getSelectedItem().equals(ROLE_NONE))
            {
                Label_HeadMemberPort.setEnabled(false);
                Label_HeadPort.setEnabled(false);
                TextField_HeadMemberPort.setEnabled(false);
                TextField_HeadPort.setEnabled(false);
                jButton1.setEnabled(false);
                jButton4.setEnabled(false);
            }
            else
            {
                Label_HeadMemberPort.setEnabled(true);
                Label_HeadPort.setEnabled(true);
                TextField_HeadMemberPort.setEnabled(true);
                TextField_HeadPort.setEnabled(true);
                if (consistentModel)
                {
                    jButton1.setEnabled(true);
                    jButton4.setEnabled(true);
                }
            }
        }
    }

    /**
     * Tail counterpart of the head listener, acting on the tail inputs and buttons 2 and 5.
     */
    private void ComboBox_TailItemStateChanged(ItemEvent evt) {
        if(evt.getStateChange() == ItemEvent.SELECTED)
        {
            if(ComboBox_Tail.getSelectedItem().equals(ROLE_NONE))
            {
                Label_TailMemberPort.setEnabled(false);
                Label_TailPort.setEnabled(false);
                TextField_TailMemberPort.setEnabled(false);
                TextField_TailPort.setEnabled(false);
                jButton2.setEnabled(false);
                jButton5.setEnabled(false);
            }
            else
            {
                Label_TailMemberPort.setEnabled(true);
                Label_TailPort.setEnabled(true);
                TextField_TailMemberPort.setEnabled(true);
                TextField_TailPort.setEnabled(true);
                if (consistentModel)
                {
                    jButton2.setEnabled(true);
                    jButton5.setEnabled(true);
                }
            }
        }
    }

    /**
     * Opens a modal port picker over the whole device vector for the head port field, placed
     * relative to this panel. An IOException from the constructor is only logged at SEVERE, and
     * the user sees no message.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        try
        {
            PortPickerDialog dialog = new PortPickerDialog(null, true, vector, TextField_HeadPort);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex)
        {
            Logger.getLogger(TurboChainConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow for the head member port field.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        try
        {
            PortPickerDialog dialog = new PortPickerDialog(null, true, vector, TextField_HeadMemberPort);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex)
        {
            Logger.getLogger(TurboChainConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow for the tail port field.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        try
        {
            PortPickerDialog dialog = new PortPickerDialog(null, true, vector, TextField_TailPort);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex)
        {
            Logger.getLogger(TurboChainConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow for the tail member port field.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
        try
        {
            PortPickerDialog dialog = new PortPickerDialog(null, true, vector, TextField_TailMemberPort);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex)
        {
            Logger.getLogger(TurboChainConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow for member port 1.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        try
        {
            PortPickerDialog dialog = new PortPickerDialog(null, true, vector, TextField_MemberPort1);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex)
        {
            Logger.getLogger(TurboChainConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow for member port 2.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        try
        {
            PortPickerDialog dialog = new PortPickerDialog(null, true, vector, TextField_MemberPort2);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
        } catch (IOException ex)
        {
            Logger.getLogger(TurboChainConfigurationPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    // ==================================================================================================================================
	// loading settings from a device
	@Override
	protected boolean onLoadSettingFromDevice(MXSTUDIO_DEVICE dev) 
	{
		// Both reads must succeed, role first and then port; if either fails the method returns
		// false and leaves the fields untouched. The values are then read back from the shared
		// static metadata objects.
		if (dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBOCHAIN_ROLE) && dev.getCommandHandler().retrieveDataValue(dev, mdata_TURBOCHAIN_PORT))
		{
			// Both reads succeeded but no port value came back, so it returns false.
			if (mdata_TURBOCHAIN_PORT.getValue() == null)
				return false;
                        // The cast assumes the port value is a MetadataValue; its "Port" entry is
                        // the role's pair.
                        MetadataValue portData = (MetadataValue) mdata_TURBOCHAIN_PORT.getValue();
			Object port[] = portData.getMetaValue("Port");
			// A null pair leaves every field untouched but still returns true.
			if (port != null) {
				// getPortRole never returns null, so the string switch cannot throw; any other
				// role text, "" included, matches no case and changes nothing.
				String role = getPortRole(dev);
				switch (role)
				{
					// Member: both combos go back to ROLE_NONE, and port[0] and port[1] fill
					// member ports 1 and 2. Every case needs at least two String entries in port.
					case "Member":
                                                ComboBox_Head.setSelectedIndex(0);
                                                ComboBox_Tail.setSelectedIndex(0);
                                                TextField_MemberPort1.setText((String) port[0]);
						TextField_MemberPort2.setText((String) port[1]);
						break;
					// Head: selecting dev.ip lets the head listener enable the head inputs; the
					// tail goes to ROLE_NONE, and port[0] and port[1] fill the head port and head
					// member port.
					case "Head":
                                                ComboBox_Head.setSelectedItem(dev.ip);
                                                ComboBox_Tail.setSelectedIndex(0);
						TextField_HeadPort.setText((String) port[0]);
						TextField_HeadMemberPort.setText((String) port[1]);
						break;
					// Tail mirrors the head case, with the head set to ROLE_NONE.
					case "Tail":
                                                ComboBox_Head.setSelectedIndex(0);
                                                ComboBox_Tail.setSelectedItem(dev.ip);
						TextField_TailPort.setText((String) port[0]);
						TextField_TailMemberPort.setText((String) port[1]);
						break;
				}
			}
			// True once both reads succeeded and a port value was present, whether or not a case
			// matched.
			return true;
		}
		
		return false;
	}
	
	/**
	 * Takes the role from the shared static role metadata; returns "" when no value is set, so the
	 * switch in onLoadSettingFromDevice never receives null, which would throw.
	 */
	private String getPortRole(MXSTUDIO_DEVICE dev) throws NumberFormatException
	{
		// The cast assumes the stored role value is a String.
		if (mdata_TURBOCHAIN_ROLE.getValue() != null)
			return (String)mdata_TURBOCHAIN_ROLE.getValue();
		
		return "";
	}
    
    // Variables declaration
    private JComboBox<String> ComboBox_Head;
    private JComboBox<String> ComboBox_Tail;
    private JLabel Label_Head;
    private JLabel Label_HeadMemberPort;
    private JLabel Label_HeadPort;
    private JLabel Label_Member;
    private JLabel Label_MemberPort1;
    private JLabel Label_MemberPort2;
    private JLabel Label_Tail;
    private JLabel Label_TailMemberPort;
    private JLabel Label_TailPort;
    /**
     * Port fields hold port numbers as text; the key and focus handlers reset them to their
     * defaults when they are not positive integers or are left empty.
     */
    private JTextField TextField_HeadMemberPort;
    private JTextField TextField_HeadPort;
    private JTextField TextField_MemberPort1;
    private JTextField TextField_MemberPort2;
    private JTextField TextField_TailMemberPort;
    private JTextField TextField_TailPort;
    /**
     * Picker buttons: jButton1 serves the head port and jButton4 the head member port, jButton2
     * and jButton5 the tail port and tail member port, and jButton3 and jButton6 member ports 1
     * and 2.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
}
