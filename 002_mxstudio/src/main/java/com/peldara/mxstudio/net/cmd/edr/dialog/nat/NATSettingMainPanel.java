/*
 * Two-step NAT settings wizard panel for several devices. Before it is shown,
 * ifAllDevicesSupportThisFunction runs the NAT consistency check in a dialog and keeps the
 * template's interface names. Step 1 shows the policy panel with those names; advancing validates
 * it, and step 2 shows the summary panel filled with the policy data, device list and names.
 * Applying from step 2 opens a progress dialog with this panel as the operation, and execOperation
 * delegates to the summary panel. The step field selects how the shared button callbacks behave.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelUIListener;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.ExecuteProgressDialogFactory;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;

public class NATSettingMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface,EXECUTE_OPERATION_INTERFACE{
		
	private java.util.ResourceBundle netResourceBundle =  ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	private Vector<MXSTUDIO_DEVICE> devlist;
    private MultipleSettingsPanelUIListener uiListener;
    /**
     * Both panels are built in the constructor; activePanel points at whichever one is shown and
     * receives the load and validation calls.
     */
    private NATSettingsPanel policyPanel,summaryPanel;
    private NATSettingsPanel activePanel;
    /**
     * Template interface names from the consistency check, passed to both step panels.
     */
    private Vector<String> interfaceNames;
    
    
    public NATSettingMainPanel(MultipleSettingsPanelUIListener uiListener) {
		policyPanel = new NATPolicyPanel();
		summaryPanel = new NATSummaryPanel();
        initComponents();
        initialize(uiListener);
    }
    

    /**
     * Stays 0 until initializeStep1 runs; with 0, both button handlers match no case and return
     * false.
     */
    private int step = 0;
    private static final int STEP_SET_NAT_POLICY = 1;
    private static final int STEP_CHECK_NAT_SUMMARY = 2;
    
    private void initialize(MultipleSettingsPanelUIListener uiListener) {    	
        this.uiListener = uiListener;
    }
    
    /**
     * Hides Previous and shows the policy panel with the stored names; in this step the
     * cancel-button callback is the one that advances, so its label comes from the NEXT key.
     */
    private void initializeStep1() {
		step = 1;
		// change description
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.STEP.FIRST"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		
		// hide previous button
		uiListener.showPreviousButton(false);
		// set active panel
		activePanel = policyPanel;
		((NATPolicyPanel) policyPanel).setInterfaceNames(interfaceNames);
		
		mainScrollPane.setViewportView(activePanel);
	}
		
	/**
	 * Registers a Previous task and fills the summary with the device list, the policy panel's
	 * current data and the interface names; because the policy data is read on each entry, changes
	 * made in step 1 reach the summary.
	 */
	private void initializeStep2() {
		step = 2;
		// change description
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.STEP.SECOND"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
		
		// show previous button
		uiListener.showPreviousButton(true);
		// add task to previous button
		uiListener.registerPreviousButtonTask(new PreviousButtonTask());
		if (summaryPanel == null) {
			summaryPanel = new NATSummaryPanel();
		}
		summaryPanel.setDeviceList(devlist);
		// set active panel
		activePanel = summaryPanel;
		summaryPanel.setParameter(policyPanel.retrieveData());
		((NATSummaryPanel)summaryPanel).setInterfaceNames(interfaceNames);
		mainScrollPane.setViewportView(summaryPanel);
	}
	
	/**
	 * Ends editing in the summary panel before switching the view back to step 1.
	 */
	class PreviousButtonTask implements Callable<Boolean> {
		
		public Boolean call() throws Exception {
			summaryPanel.endEditing();
			initializeStep1();
			return true;
		}

	}
    
	
	
    /**
     * Places the step label in an etched box above the scroll pane that holds the active step
     * panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        stepLabel = new javax.swing.JLabel();
        mainScrollPane = new javax.swing.JScrollPane();

        setPreferredSize(new java.awt.Dimension(500, 550));

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        stepLabel.setText("jLabel1");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stepLabel)
                .addContainerGap(630, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stepLabel)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mainScrollPane))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    
    /**
     * Lists the nine NAT policy metadata keys, each with its display label.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata(){
    	Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.ENABLE", "Enable"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.MODE", "NAT Mode"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.INTERFACE", "Interface"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.PROTOCOL", "Protocol"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.SOURCEIP.START", "Source IP Start"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.SOURCEIP.END", "Source IP End"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.SOURCEPORT", "Source Port"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.DESTIP", "Destination IP(Interface IP)"));
    	vector.add(new MXSTUDIO_METADATA("NET.EDR.NAT.POLICY.DESTPORT", "Destination Port"));
    	return vector;
    }
     
    
    
    /**
     * Runs the consistency check in a dialog and reads its outcome after setVisible returns. On
     * failure, or when no interface list was produced, the shared static check data is cleared and
     * false is returned. On success the names and devices are stored and step 1 starts.
     */
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist){
    	CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new NATConsistencyCheck();
		CheckPortConsistencyDialog checkDlg =
			new CheckPortConsistencyDialog(null, true, consistencyCheck);
		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		checkDlg.exec();
		checkDlg.setVisible(true);
			
		if (!checkDlg.canStartConfigure()) {
			checkDlg.cleanStaticData();
			return false;
		}
		
		Vector<String> interfaceNames = checkDlg.getPortVector();
		if (interfaceNames != null) {
            this.interfaceNames = interfaceNames;
            this.devlist = devlist;
            initializeStep1();
			return true;
		}
		else {
			JOptionPane.showMessageDialog(null,netResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.NO.PORT")
    		        ,netResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.INFORMATION"),JOptionPane.INFORMATION_MESSAGE);
    		checkDlg.cleanStaticData();
			return false;
		}
    }


	/**
	 * Delegates to whichever step panel is active; activePanel is null until initializeStep1 has
	 * run.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

		return activePanel.onLoadSettings(dev);
	}
	
	/**
	 * In step 1 this returns true and does nothing else; in step 2 it starts the progress run only
	 * if the summary input validates, and otherwise returns false.
	 */
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> vector){
		switch (step) {
		case STEP_SET_NAT_POLICY:
			
			return true;
		case STEP_CHECK_NAT_SUMMARY:
			if (activePanel.validateUserInputs()) {
				ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(vector, this,
						netResourceBundle.getString("DIALOG.EDR.NAT.VIEW.TITLE"), 30000L);
				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}
	
	
	/**
	 * In step 1 this advances to step 2 when the policy input validates, returning false either
	 * way; in step 2 it returns true.
	 */
	public boolean onCancelButtonClicked() {
		switch (step) {
		case STEP_SET_NAT_POLICY:
				if (activePanel.validateUserInputs()) {
					initializeStep2();
				}
			return false;
		case STEP_CHECK_NAT_SUMMARY:
			return true;
		}
		return false;
	}

   
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JLabel stepLabel;


	/**
	 * The per-device work is done by the summary panel, which holds the policy data given to it on
	 * entering step 2.
	 */
	@Override
	public int execOperation(MXSTUDIO_DEVICE dev,
			EXECUTE_PROGRESS_INTERFACE e) {
		return summaryPanel.execOperation(dev, e);
	}
    
}
