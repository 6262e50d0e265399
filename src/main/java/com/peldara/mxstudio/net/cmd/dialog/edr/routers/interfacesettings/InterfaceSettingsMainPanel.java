/*
 * A four-step dialog panel that edits router interface settings: WAN network settings, then DNS,
 * then services, and finally a summary that applies the changes. ifAllDevicesSupportThisFunction
 * must succeed first. It runs a port consistency check, records the devices and the WAN count, and
 * opens step 1. The integer step decides what each dialog button does. The cancel button moves
 * forward after validating the current panel. The active button moves back, or on the summary step
 * starts the execution progress dialog, which calls execOperation for each device. The three
 * configuration panels are built once and reused, so values entered on one step remain when the
 * user goes back.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.ConsistencyCheck;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.DnsSettingsPanel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.INTERFACE_PORT_DATA;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.InterfaceSettingsPanel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.RouterConfigurationSummaryPanel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.ServiceConfigurationPanel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.RouterNetworkSettingsMainPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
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

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InterfaceSettingsMainPanel extends javax.swing.JPanel implements
		MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE {
	/**
	 * Supplies the localized texts for the step label and the button captions.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	private Vector<MXSTUDIO_DEVICE> devlist;
	/**
	 * Created once with this panel and kept across step changes, so edits are kept when the user
	 * moves between steps.
	 */
	private InterfaceSettingsPanel networkSettingsPanel = new RouterNetworkSettingsMainPanel();
	private InterfaceSettingsPanel serviceSettingsPanel = new ServiceConfigurationPanel();
	/**
	 * Stays null until step 4 is first reached, and execOperation relies on it.
	 */
	private InterfaceSettingsPanel summaryPanel;
	/**
	 * Stays null until initializeStep1 runs, so createInformationOverviewMetadata needs a step to
	 * have been opened.
	 */
	private InterfaceSettingsPanel activePanel;
	private InterfaceSettingsPanel dnsPanel = new DnsSettingsPanel();
	private Vector<INTERFACE_PORT_DATA> portVector;

	/**
	 * Starts at 0, which matches no case, so both button handlers return false until step 1 is
	 * opened.
	 */
	private int step = 0;
	private static final int STEP_CONFIGURE_WAN_LAN_BRIDGE = 1;
	private static final int STEP_CONFIGURE_DNS = 2;
	private static final int STEP_CONFIGURE_SERVICES = 3;
	private static final int STEP_CONFIGURATION_SUMMARY = 4;

	/**
	 * Set to 2 only when a port is described "WAN2". Nothing in this class sets it back to 1.
	 */
	private int numberOfWans = 1;

	private MultipleSettingsPanelUIListener uiListener;

	private JPanel jPanel2;
	private JScrollPane mainScrollPane;
	private JLabel stepLabel;

	/**
	 * The listener must be non-null, because every initializeStep method calls it.
	 */
	public InterfaceSettingsMainPanel(MultipleSettingsPanelUIListener uiListener) {
		initComponents();
		initialize(uiListener);
		portVector = new Vector<INTERFACE_PORT_DATA>();
	}

	private void initialize(MultipleSettingsPanelUIListener uiListener) {
		this.uiListener = uiListener;
	}

	/**
	 * The button roles are swapped here: the active button is labelled Cancel and the cancel
	 * button is labelled Next. onActiveButtonClicked and onCancelButtonClicked follow this
	 * mapping.
	 */
	private void initializeStep1() {
		uiListener
				.changeActiveButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
		uiListener
				.changeCancelButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		step = STEP_CONFIGURE_WAN_LAN_BRIDGE;
		stepLabel
				.setText(netResourceBundle
						.getString("DIALOG.EDR.ROUTERS.INTERFACESETTINGS.STEP.FIRST"));
		setPortTypeToInterfaceSettingPanel(networkSettingsPanel);
		this.activePanel = networkSettingsPanel;
		mainScrollPane.setViewportView(networkSettingsPanel);
	}

	/**
	 * The previous button is hidden here because the active button already serves as Prev on this
	 * step.
	 */
	private void initializeStep2() {
		step = STEP_CONFIGURE_DNS;
		stepLabel
				.setText(netResourceBundle
						.getString("DIALOG.EDR.ROUTERS.INTERFACESETTINGS.STEP.SECOND"));
		uiListener
				.changeActiveButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.PREV"));
		uiListener
				.changeCancelButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		uiListener.showPreviousButton(false);
		activePanel = dnsPanel;
		setPortTypeToInterfaceSettingPanel(activePanel);
		mainScrollPane.setViewportView(activePanel);
	}

	/**
	 * LAN and bridge are always reported as absent and WAN as present. Only the service flag,
	 * taken from the service panel, and numberOfWans vary.
	 */
	private void setPortTypeToInterfaceSettingPanel(InterfaceSettingsPanel panel) {
		boolean hasLan = false;
		boolean hasWan = true;
		boolean hasBridge = false;
		boolean hasService = true;
		if (serviceSettingsPanel != null)
			hasService = ((ServiceConfigurationPanel) serviceSettingsPanel)
					.isServiceConfigEnabled();

		panel.setParameters(hasLan, hasWan, hasBridge, hasService,
				numberOfWans);
	}

	/**
	 * Registered only on the summary step. It stops editing in the summary and returns to the
	 * services step.
	 */
	class PreviousButtonTask implements Callable<Boolean> {
		public Boolean call() throws Exception {
			summaryPanel.endEditing();
			initializeStep3();
			return true;
		}
	}

	private void initializeStep3() {
		step = STEP_CONFIGURE_SERVICES;
		stepLabel
				.setText(netResourceBundle
						.getString("DIALOG.EDR.ROUTERS.INTERFACESETTINGS.STEP.THIRD"));

		uiListener
				.changeActiveButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.PREV"));

		uiListener
				.changeCancelButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));

		uiListener.showPreviousButton(false);

		this.activePanel = serviceSettingsPanel;
		setPortTypeToInterfaceSettingPanel(activePanel);
		mainScrollPane.setViewportView(serviceSettingsPanel);
	}

	/**
	 * Only this step shows the previous button. The active button becomes Apply and the cancel
	 * button becomes Close.
	 */
	private void initializeStep4() {
		step = STEP_CONFIGURATION_SUMMARY;
		stepLabel
				.setText(netResourceBundle
						.getString("DIALOG.EDR.ROUTERS.INTERFACESETTINGS.STEP.FOURTH"));

		uiListener
				.changeActiveButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));

		uiListener
				.changeCancelButtonDescription(netResourceBundle
						.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
		uiListener.showPreviousButton(true);
		uiListener.registerPreviousButtonTask(new PreviousButtonTask());
		// Built only on the first visit, using the device list stored by
		// ifAllDevicesSupportThisFunction. Later visits reuse the same summary.
		if (summaryPanel == null) {
			summaryPanel = new RouterConfigurationSummaryPanel(
					getAllConfigurationPanels(), numberOfWans);
			summaryPanel.setDeviceList(devlist);
		}
		setPortTypeToInterfaceSettingPanel(summaryPanel);
		activePanel = summaryPanel;
		mainScrollPane.setViewportView(summaryPanel);
	}

	/**
	 * Holds the network, DNS and service panels in step order. This list is handed to the summary
	 * panel.
	 */
	private Vector<InterfaceSettingsPanel> getAllConfigurationPanels() {
		Vector<InterfaceSettingsPanel> panelList = new Vector<InterfaceSettingsPanel>();
		panelList.add(networkSettingsPanel);
		panelList.add(dnsPanel);
		panelList.add(serviceSettingsPanel);
		return panelList;
	}

	/**
	 * Called by the progress dialog for each device. It needs summaryPanel, which exists only once
	 * step 4 has been shown.
	 */
	public int execOperation(MXSTUDIO_DEVICE m, EXECUTE_PROGRESS_INTERFACE e) {
		return summaryPanel.execOperation(m, e);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jPanel2 = new javax.swing.JPanel();
		stepLabel = new javax.swing.JLabel();
		mainScrollPane = new javax.swing.JScrollPane();

		jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		// Placeholder text; each initializeStep method replaces it with the step title.
		stepLabel.setText("jLabel1");

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(
				jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(stepLabel)
										.addContainerGap(391, Short.MAX_VALUE)));
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(stepLabel)
										.addContainerGap(14, Short.MAX_VALUE)));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(

						javax.swing.GroupLayout.Alignment.LEADING).addComponent(
								jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(mainScrollPane))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jPanel2,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(mainScrollPane,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										511, Short.MAX_VALUE).addContainerGap()));
	}

	/**
	 * Delegates to whichever panel is currently shown.
	 */
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		return this.activePanel.onInformationOverview();
	}

	/**
	 * Opens a modal consistency-check dialog for the selected devices. If configuring is refused,
	 * or no port data comes back, the dialog's static data is cleaned and false is returned.
	 * Otherwise the devices are stored and given to the network panel, the ports are recorded, and
	 * step 1 is opened before returning true.
	 */
	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {

		CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
		CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(
				null, true, consistencyCheck);
		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		checkDlg.exec();
		checkDlg.setVisible(true);

		if (!checkDlg.canStartConfigure()) {
			checkDlg.cleanStaticData();
		} else {
			Vector<PORT_INFO_DATA> vector = checkDlg.getPortVector();
			if (vector == null) {
				JOptionPane.showMessageDialog(null,
						"Cannot retrieve vlan information", "Information",
						JOptionPane.INFORMATION_MESSAGE);
				checkDlg.cleanStaticData();
			} else {
				this.devlist = devlist;
				networkSettingsPanel.setDeviceList(devlist);
				// Null entries are skipped. Each call appends to portVector rather than replacing
				// it.
				for (PORT_INFO_DATA portInfo : vector) {
					if (portInfo != null) {

						INTERFACE_PORT_DATA interfacePortData = new INTERFACE_PORT_DATA(
								portInfo);
						portVector.add(interfacePortData);
						if (portInfo.if_descr.equals("WAN2"))
							numberOfWans = 2;
					}
				}

				this.initializeStep1();
				return true;
			}
		}
		return false;

	}

	/*
	 * Loads the settings of the device into every configuration panel.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE m) {
		// Resets the wizard to step 1 first. It then loads the network, DNS and service panels in
		// that order and stops at the first failure. The summary panel is not loaded here.
		this.initializeStep1();
		if (!networkSettingsPanel.onLoadSettings(m))
			return false;
		if (!dnsPanel.onLoadSettings(m))
			return false;
		if (!serviceSettingsPanel.onLoadSettings(m))
			return false;
		return true;
	}

	/*
	 * The active button acts as "Previous" on the DNS and service steps and
	 * applies the settings on the summary step. Inputs of the summary are
	 * checked first; when they are wrong, return false without switching
	 * panel.
	 */
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> vector) {
		// Returns true only on step 1, or on the summary step once validation passes and the
		// progress dialog has been shown. Going back from steps 2 and 3 returns false.
		switch (step) {

		case STEP_CONFIGURE_WAN_LAN_BRIDGE:
			return true;
		// Switch from CONFIGURE_DNS to CONFIGURE_WAN_LAN_BRIDGE
		case STEP_CONFIGURE_DNS:
			dnsPanel.endEditing();
			initializeStep1();
			break;
		// Switch from CONFIGURE_SERVICES to CONFIGURE_DNS
		case STEP_CONFIGURE_SERVICES:
			serviceSettingsPanel.endEditing();
			initializeStep2();
			break;
		case STEP_CONFIGURATION_SUMMARY:
			summaryPanel.endEditing();
			// When validation fails, control leaves the switch and the method returns false, so
			// the summary stays on screen.
			if (summaryPanel.validateUserInputs()) {
				ExecuteProgressDialogFactory.getInstance()
						.showExecuteProgressDialog(
								vector,
								this,
								netResourceBundle
										.getString("DIALOG.EDR.VLAN.VIEW.TITLE"),
								30000L);
				return true;
			}

		}
		return false;
	}

	/*
	 * Cancel button as "next" button except step 4.
	 */
	public boolean onCancelButtonClicked() {
		// Returns false on every step except the summary, even after advancing. The wizard only
		// moves forward when the current panel's validateUserInputs passes.
		switch (step) {
		case STEP_CONFIGURE_WAN_LAN_BRIDGE:
			networkSettingsPanel.endEditing();
			if (networkSettingsPanel.validateUserInputs()) {
				initializeStep2();
			}
			break;
		case STEP_CONFIGURE_DNS:
			dnsPanel.endEditing();
			if (dnsPanel.validateUserInputs())
				initializeStep3();
			break;
		case STEP_CONFIGURE_SERVICES:
			serviceSettingsPanel.endEditing();
			if (serviceSettingsPanel.validateUserInputs())
				initializeStep4();
			break;
		case STEP_CONFIGURATION_SUMMARY:
			// The summary panel has no "next" button. Indicate that closing
			// dialog is legal.
			return true;

		}
		return false;
	}

}
