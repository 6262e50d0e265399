/*
 * Drives a four-step wizard that configures device interfaces: choosing port types, network
 * settings for LAN, WAN and bridge ports, service settings, and a summary that applies the result.
 * The host dialog first calls ifAllDevicesSupportThisFunction, which runs a port consistency
 * check, fills portVector and enters step 1. After that, the host's two buttons are routed through
 * onActiveButtonClicked and onCancelButtonClicked, which switch on step to move backward or
 * forward. Each forward move ends editing on the current panel and advances only if its inputs
 * validate. The summary panel is built lazily from the three configuration panels and carries out
 * the apply through execOperation.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.NetworkSettingsMainPanel;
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

import javax.swing.JOptionPane;

public class InterfaceSettingsMainPanel extends javax.swing.JPanel 
implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE{
	
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	private Vector<MXSTUDIO_DEVICE> devlist;
	private InterfaceSettingsPanel portTypePanel = new PortTypePanel();
	private InterfaceSettingsPanel networkSettingsPanel = new NetworkSettingsMainPanel();
	private InterfaceSettingsPanel serviceSettingsPanel = new ServiceConfigurationPanel();
	/**
	 * Created on the first entry to step 4 and reused afterwards, so it stays null until then.
	 */
	private InterfaceSettingsPanel summaryPanel;
	/**
	 * Panel currently shown in the scroll pane; createInformationOverviewMetadata reads from it,
	 * and it is null until a step has been entered.
	 */
	private InterfaceSettingsPanel activePanel;
	/**
	 * Ports reported by the consistency check, wrapped as INTERFACE_PORT_DATA; handed to the port
	 * type panel on every entry to step 1.
	 */
	private Vector<INTERFACE_PORT_DATA> portVector;
	
	//The step that current panel located
	private int step = 0;
	/**
	 * Steps run from 1 to 4. Step stays 0 until step 1 is first entered, and in that state neither
	 * button handler matches a case, so both return false.
	 */
	private static final int STEP_CHOOSE_PORT_TYPE = 1;
	private static final int STEP_CONFIGURE_WAN_LAN_BRIDGE = 2;
	private static final int STEP_CONFIGURE_SERVICES = 3;
	private static final int STEP_CONFIGURATION_SUMMARY = 4;
	
	/**
	 * Host dialog callbacks used to relabel, show and hide its buttons and to register the
	 * previous button's task.
	 */
	private MultipleSettingsPanelUIListener uiListener;
	
	
	public InterfaceSettingsMainPanel(MultipleSettingsPanelUIListener uiListener)
	{
		initComponents();
		initialize(uiListener);
		portVector = new Vector<INTERFACE_PORT_DATA>();
	}
	
	private void initialize(MultipleSettingsPanelUIListener uiListener)
	{
		this.uiListener = uiListener;
	}
	
	/**
	 * Here the host's active button is labelled as cancel and its cancel button as next. The later
	 * steps keep this pairing, with active meaning previous or apply and cancel meaning next or
	 * close.
	 */
	private void initializeStep1()
	{
		step = STEP_CHOOSE_PORT_TYPE;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.FIRST"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		
		portTypePanel.setParameters(portVector);
		activePanel = portTypePanel;
		mainScrollPane.setViewportView(portTypePanel);		
	}
	
	private void initializeStep2()
	{
		step = STEP_CONFIGURE_WAN_LAN_BRIDGE;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.SECOND"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.PREV"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		
		setPortTypeToInterfaceSettingPanel(networkSettingsPanel);
		
		activePanel = networkSettingsPanel;
		mainScrollPane.setViewportView(networkSettingsPanel);
		
	}
	
	/**
	 * Reads the port list from the first metadata entry returned by the port type panel and
	 * records whether any port is marked LAN, WAN or Bridge; other descriptions are ignored. The
	 * three flags and the service panel's enabled state go, in that order, to the given panel's
	 * setParameters. For example, ports LAN, LAN, WAN give hasLan and hasWan true and hasBridge
	 * false.
	 */
	private void setPortTypeToInterfaceSettingPanel(InterfaceSettingsPanel panel)
	{
		Vector<MXSTUDIO_METADATA> portTypeVector = portTypePanel.retrieveData(null);
		boolean hasLan = false;
		boolean hasWan = false;
		boolean hasBridge = false;
		
		Vector<INTERFACE_PORT_DATA> portTypes = (Vector<INTERFACE_PORT_DATA>)portTypeVector.get(0).getValue();
		for(INTERFACE_PORT_DATA portInfo : portTypes)
		{
			switch(portInfo.if_descr)
			{
			case PortType.PORT_TYPE_LAN:
				hasLan = true;
				break;
			case PortType.PORT_TYPE_WAN:
				hasWan = true;
				break;
			case PortType.PORT_TYPE_BRIDGE:
				hasBridge = true;
				break;
			}
		}
		
		// Defaults to true when there is no service panel to ask.
		boolean hasService = true;
		if (serviceSettingsPanel != null)
			hasService = ((ServiceConfigurationPanel)serviceSettingsPanel).isServiceConfigEnabled();
		
		panel.setParameters(hasLan, hasWan, hasBridge,hasService );
	}
	
	private void initializeStep3()
	{
		step = STEP_CONFIGURE_SERVICES;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.THIRD"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.PREV"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		// Step 3 hides the extra previous button and step 4 shows it again, so returning from the
		// summary to this step hides it.
		uiListener.showPreviousButton(false);
		activePanel = serviceSettingsPanel;
		
		setPortTypeToInterfaceSettingPanel(activePanel);
		
		mainScrollPane.setViewportView(serviceSettingsPanel);
	}
	
	private void initializeStep4()
	{
		step = STEP_CONFIGURATION_SUMMARY;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.FOURTH"));
		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
		uiListener.showPreviousButton(true);
		// Clicking the previous button runs PreviousButtonTask, which goes back to step 3.
		uiListener.registerPreviousButtonTask(new PreviousButtonTask());
		// Built once from the three configuration panels so it can summarize and apply them; later
		// visits reuse it and only refresh its port-type flags below.
		if (summaryPanel == null)
		{
			summaryPanel = new ConfigurationSummaryPanel(getAllConfigurationPanels());
			summaryPanel.setDeviceList(devlist);
		}
		setPortTypeToInterfaceSettingPanel(summaryPanel);
		activePanel = summaryPanel;
		mainScrollPane.setViewportView(summaryPanel);
	}
	
	private Vector<InterfaceSettingsPanel> getAllConfigurationPanels()
	{
		Vector<InterfaceSettingsPanel> panelList = new Vector<InterfaceSettingsPanel>();
		panelList.add(portTypePanel);
		panelList.add(networkSettingsPanel);
		panelList.add(serviceSettingsPanel);
		return panelList;
	}
	
	
	/**
	 * Delegates the apply to the summary panel. summaryPanel exists only after step 4 has been
	 * entered, and step 4 is the only step that starts the progress dialog that leads here.
	 */
	public int execOperation(MXSTUDIO_DEVICE m, EXECUTE_PROGRESS_INTERFACE e) 
	{
		return summaryPanel.execOperation(m, e);
	}
	
	/**
	 * Previous button click listener. When previous button is clicked, editing in the summary panel is finished,
	 * and then go to service configuration step. 
	 */
	class PreviousButtonTask implements Callable<Boolean>
	{

		@Override
		public Boolean call() throws Exception {
			summaryPanel.endEditing();
			initializeStep3();			
			return true;
		}
		
	}

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        stepLabel = new javax.swing.JLabel();
        mainScrollPane = new javax.swing.JScrollPane();

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        stepLabel.setText("jLabel1");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stepLabel)
                .addContainerGap(391, Short.MAX_VALUE))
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
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    
	
	/**
	 * Returns whatever the currently shown panel reports, so the overview follows the wizard step.
	 */
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		
		return activePanel.onInformationOverview();
	}
	

	
	/**
	 * Runs the port consistency dialog for the selected devices. It continues only if the dialog
	 * allows configuring and yields a port list. In that case it stores devlist, passes it to the
	 * network panel, converts each port entry into portVector and opens step 1. Both refusal paths
	 * call cleanStaticData before returning false.
	 */
	@Override
	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) 
	{
		CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();

		CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null,true, consistencyCheck);

		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		// exec is called before setVisible, so the check starts before the dialog is shown.
		checkDlg.exec();
		checkDlg.setVisible(true);
		
		if (!checkDlg.canStartConfigure()) 
		{
			checkDlg.cleanStaticData();
			return false;
		}
		Vector<PORT_INFO_DATA> vector = checkDlg.getPortVector();
		if (vector==null)
		{
			JOptionPane.showMessageDialog(null, "Cannot retrieve vlan information", "Information", JOptionPane.INFORMATION_MESSAGE);
			checkDlg.cleanStaticData();
			return false;
		}

		this.devlist = devlist;
		networkSettingsPanel.setDeviceList(this.devlist);

		// Null entries are skipped; every other entry is appended to portVector.
		for (PORT_INFO_DATA portInfo:vector)
			if (portInfo!=null)
			{
				INTERFACE_PORT_DATA interfacePortData = new INTERFACE_PORT_DATA(portInfo);
				portVector.add(interfacePortData);
			}
		
		initializeStep1();
		return true;
	}

	/**
	 * Returns the view to step 1. It then loads the device's settings into the port type, network
	 * and service panels in that order and stops at the first one that fails. The summary panel is
	 * not loaded here.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE m) 
	{
		
		//Reset view to step 1
		initializeStep1();
		
		if(!portTypePanel.onLoadSettings(m))
			return false;
		if(!networkSettingsPanel.onLoadSettings(m))
			return false;
		if(!serviceSettingsPanel.onLoadSettings(m))
			return false;
		
		return true;
	}

	/**
	 * Returns true only when the host should close: on cancel in step 1, or in step 4 once the
	 * summary inputs validate and the progress dialog has been started. A backward move or a
	 * failed validation returns false, so the dialog stays open.
	 */
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> vector)
	{
		switch(step)
		{
		//Active button acts as cancel in step one
		case STEP_CHOOSE_PORT_TYPE:
			return true;
		//Go back to step 1
		case STEP_CONFIGURE_WAN_LAN_BRIDGE:
			networkSettingsPanel.endEditing();
			initializeStep1();
			break;
		//Go back to step 2
		case STEP_CONFIGURE_SERVICES:
			serviceSettingsPanel.endEditing();
			initializeStep2();
			break;
		//The user chooses to apply the configuration
		case STEP_CONFIGURATION_SUMMARY:
			summaryPanel.endEditing();
			if (summaryPanel.validateUserInputs())
			{
				// This panel is passed as the operation, so the progress dialog reaches
				// execOperation, which delegates to the summary panel; the last argument is 30000.
				ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(vector, this,
						netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.TITLE"), 30 * 1000);
					return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Moves forward one step after ending editing on the current panel and validating it; if
	 * validation fails, the step stays the same. Returns true only in step 4, where this button
	 * closes the dialog.
	 */
	public boolean onCancelButtonClicked() 
	{
		switch(step)
		{
		//Next to step 2
		case STEP_CHOOSE_PORT_TYPE:
			portTypePanel.endEditing();
			if (portTypePanel.validateUserInputs())
				initializeStep2();
			break;
		//Next to step 3
		case STEP_CONFIGURE_WAN_LAN_BRIDGE:
			networkSettingsPanel.endEditing();
			if (networkSettingsPanel.validateUserInputs())
				initializeStep3();
			break;
		//Next to step 4
		case STEP_CONFIGURE_SERVICES:
			serviceSettingsPanel.endEditing();
			if (serviceSettingsPanel.validateUserInputs())
				initializeStep4();
			break;
		//Close configuration dialog
		case STEP_CONFIGURATION_SUMMARY:
			return true;
		}
		return false;
	}
	
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JLabel stepLabel;
    // End of variables declaration//GEN-END:variables

}
