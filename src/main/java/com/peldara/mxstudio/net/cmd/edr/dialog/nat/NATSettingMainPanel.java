/*
 * Drives a two-step NAT setup wizard for a list of devices. ifAllDevicesSupportThisFunction runs a
 * port consistency check, stores the port names and devices, builds the policy panel and shows
 * step one. In step one the cancel-button handler validates the policy input and moves to the
 * summary step, whose previous-button task returns to step one. In step two the active button
 * validates and hands this panel, as the operation, to a progress dialog, and execOperation
 * delegates device work to the summary panel. The step field decides what each button handler
 * does.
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

import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;

public class NATSettingMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE {
	
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	
	/**
	 * Devices selected for configuration; set only after the consistency check succeeds, then
	 * given to the summary panel in step two.
	 */
	private Vector<MXSTUDIO_DEVICE> devlist;
	
	private MultipleSettingsPanelUIListener uiListener;
	
	/**
	 * Created in ifAllDevicesSupportThisFunction with a per-model rule limit and null until then,
	 * so neither step method may run before that call.
	 */
	private NATSettingsPanel policyPanel;
	
	private NATSettingsPanel summaryPanel = new NATSummaryPanel();
	
	/**
	 * Panel currently in the scroll pane; onLoadSettings and the input validation go to it, so it
	 * stays null until step one has been entered.
	 */
	private NATSettingsPanel activePanel;
	
	private Vector<String> interfaceNames;

	
	/**
	 * Stays 0 until the wizard starts; in that state both button handlers fall to their default
	 * case and return false.
	 */
	private int step = 0;
	private static final int STEP_SET_NAT_POLICY = 1;
	private static final int STEP_CHECK_NAT_SUMMARY = 2;
	
	
	public NATSettingMainPanel(MultipleSettingsPanelUIListener uiListener) {
		initComponents();
		initialize(uiListener);
	}
	
	private void initialize(MultipleSettingsPanelUIListener uiListener) {
		this.uiListener = uiListener;
	}
	
	
	/**
	 * Shows the policy panel. The active button gets the CANCEL text and the cancel button the
	 * NEXT text, which matches onCancelButtonClicked advancing from this step. The previous button
	 * is hidden because no earlier step exists.
	 */
	private void initializeStep1() {
		step = STEP_SET_NAT_POLICY;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.STEP.FIRST"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		uiListener.showPreviousButton(false);
		
		activePanel = policyPanel;
		((NATPolicyPanel)policyPanel).setInterfaceNames(interfaceNames);
		mainScrollPane.setViewportView(activePanel);
	}
	
	/**
	 * Builds the summary from the policy panel's current data. retrieveData is read each time this
	 * step is entered, so edits made after going back to step one are picked up.
	 */
	private void initializeStep2() {
		step = STEP_CHECK_NAT_SUMMARY;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.STEP.SECOND"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
		uiListener.showPreviousButton(true);
		// Registers the task that the previous button runs to go back to step one.
		uiListener.registerPreviousButtonTask(new PreviousButtonTask());
		
		if (summaryPanel == null)
			summaryPanel = new NATSummaryPanel();

		summaryPanel.setDeviceList(devlist);
		activePanel = summaryPanel;
		summaryPanel.setParameter(policyPanel.retrieveData());
		((NATSummaryPanel)summaryPanel).setInterfaceNames(interfaceNames);
		mainScrollPane.setViewportView(summaryPanel);
	}
	
	class PreviousButtonTask implements Callable<Boolean> {

		@Override
		public Boolean call() throws Exception {
			// Ends editing in the summary table before the view is switched back to the policy
			// panel.
			summaryPanel.endEditing();
			initializeStep1();
			return true;
		}
		
	}
	
	
	// This method is called from within the constructor to
	// initialize the form.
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
	
	
	// Variables declaration
	private javax.swing.JPanel jPanel2;
	private javax.swing.JScrollPane mainScrollPane;
	private javax.swing.JLabel stepLabel;
	// End of variables declaration

	@Override
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		// Nine key and display-label pairs, one for each field of a NAT policy.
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

	@Override
	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
		CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new NATConsistencyCheck();
		CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);
		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		// The checks below read the dialog's outcome once it has been run and shown.
		checkDlg.exec();
		checkDlg.setVisible(true);
		
		if (!checkDlg.canStartConfigure()) {
			checkDlg.cleanStaticData();
			return false;
		}
		
		// Port names found by the check. A null vector ends the wizard after an information
		// message.
		Vector<String> interfaceNames = checkDlg.getPortVector();
		if (interfaceNames == null) {
			JOptionPane.showMessageDialog(null, 
					netResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.NO.PORT"), 
					netResourceBundle.getString("DIALOG.NAT.CHECKCONSISTENT.INFORMATION"), 
					JOptionPane.INFORMATION_MESSAGE);
			checkDlg.cleanStaticData();
			return false;
		}
		
		this.interfaceNames = interfaceNames;
		this.devlist = devlist;
		// The rule limit comes from the first device only: a model equal to edr-g903 in any letter
		// case, such as EDR-G903, gives 349, and any other model gives 127.
		int maxRuleCount = 127;
		if (devlist.get(0).model.equalsIgnoreCase("edr-g903"))
			maxRuleCount = 349;
		policyPanel = new NATPolicyPanel(maxRuleCount);
		initializeStep1();
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		return activePanel.onLoadSettings(dev);
	}

	@Override
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> vector) {
		// In step one the active button only returns true. In step two it applies the summary only
		// when its inputs validate, otherwise it returns false and nothing is sent.
		switch (step) {
			case STEP_SET_NAT_POLICY:
				return true;
			case STEP_CHECK_NAT_SUMMARY:
				if (activePanel.validateUserInputs()) {
					// Passes this panel as the operation, so execOperation below does the
					// per-device work; the last argument is 30 * 1000L = 30000.
					ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(vector, 
							this, 
							netResourceBundle.getString("DIALOG.EDR.NAT.VIEW.TITLE"), 
							30 * 1000L);
					return true;
				} else
					return false;
			default:
				return false;
		}
	}

	@Override
	public boolean onCancelButtonClicked() {
		// In step one this handler acts as Next: it advances only when the policy input validates
		// and returns false either way. In step two it returns true.
		switch (step) {
			case STEP_SET_NAT_POLICY:
				if (activePanel.validateUserInputs()) {
					initializeStep2();
				}
				break;
			case STEP_CHECK_NAT_SUMMARY:
				return true;
			default:
				break;
		}
		
		return false;
	}

	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e) {
		// Delegates to the summary panel, which holds the parameters set when step two was
		// entered.
		return summaryPanel.execOperation(dev, e);
	}

}
