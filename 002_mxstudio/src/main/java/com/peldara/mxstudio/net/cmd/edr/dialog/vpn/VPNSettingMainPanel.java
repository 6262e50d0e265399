/*
 * Runs a three-step VPN settings wizard inside a multi-settings dialog: global VPN options, then
 * IPSec tunnel options, then a summary that applies the result to the selected devices.
 * ifAllDevicesSupportThisFunction must run first, since it stores the device list and opens step
 * 1. After that the host dialog drives navigation through onCancelButtonClicked to go forward, a
 * registered PreviousButtonTask to go back and onActiveButtonClicked to apply. The step field and
 * activePanel are shared by all of these, and each initializeStep method sets both together. Each
 * forward move copies data onward: the global panel's data goes into the IPSec panel, and both
 * panels' data go into the summary panel, which performs the per-device write through
 * execOperation.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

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

public class VPNSettingMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface,EXECUTE_OPERATION_INTERFACE
{
	/**
	 * Step titles, button labels and the progress dialog title are all read from this bundle.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

	/**
	 * Devices accepted by the consistency check; it stays null until
	 * ifAllDevicesSupportThisFunction succeeds and is handed to the summary panel in step 3.
	 */
	private Vector<MXSTUDIO_DEVICE> devlist;

	/**
	 * Host dialog callbacks used to relabel the buttons, show or hide Previous and register the
	 * back-navigation task.
	 */
	private MultipleSettingsPanelUIListener uiListener;

	/**
	 * The three step panels are created once with the wizard and reused, so values entered in a
	 * step survive moving back and forward.
	 */
	private VPNGlobalSettingPanel  vpnGlobalPanel = new VPNGlobalSettingPanel();

	private VPNSettingSummaryPanel summaryPanel   = new VPNSettingSummaryPanel();
	
        private ipSecSettingPanel ipSecPanel     = new ipSecSettingPanel();

    	
	
	
	
	
	/**
	 * Panel of the current step; its validateUserInputs gates forward moves, going back from step
	 * 2 and applying in step 3.
	 */
	private VPNSettingsPanel activePanel;

	private Vector<String> interfaceNames;

	/**
	 * Current step; it is 0 until initializeStep1 runs, so before that both button handlers match
	 * no case and return false.
	 */
	private int step = 0;

	/**
	 * Step numbers 1 to 3, matched by the switch statements in the button handlers and in
	 * PreviousButtonTask.
	 */
	private static final int STEP_SET_VPN_GLOBAL = 1;

	

        private static final int STEP_SET_VPN_IPSEC = 2;
	
	private static final int STEP_CHECK_VPN_SUMMARY = 3;
	
	/** Creates new form VPNSettingMainPanel */
	public VPNSettingMainPanel(MultipleSettingsPanelUIListener uiListener)
	{
		// Builds only the Swing layout; no step is shown until ifAllDevicesSupportThisFunction
		// calls initializeStep1.
		initComponents();


		initialize(uiListener);
	}

	private void initialize(MultipleSettingsPanelUIListener uiListener)
	{

		this.uiListener = uiListener;
	}


	/**
	 * Step 1 shows the global panel. In steps 1 and 2 the active button gets the CANCEL text and
	 * the cancel button gets the NEXT text, which matches onCancelButtonClicked being the handler
	 * that moves forward. Previous is hidden because nothing comes before this step.
	 */
	private void initializeStep1()
	{
		step = STEP_SET_VPN_GLOBAL;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.STEP.FIRST"));

		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
		uiListener.showPreviousButton(false);

		
		activePanel = vpnGlobalPanel;
		mainScrollPane.setViewportView(vpnGlobalPanel);
	}

	

	/**
	 * Step 2 shows the IPSec panel and registers a fresh PreviousButtonTask. It is reached going
	 * forward from step 1 and going back from step 3, and in both cases the IPSec panel is given
	 * the global panel's current data first.
	 */
	private void initializeStep2()
	{
		step = STEP_SET_VPN_IPSEC;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.STEP.SECOND"));

		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));

		uiListener.showPreviousButton(true);
		uiListener.registerPreviousButtonTask(new PreviousButtonTask());




		activePanel = ipSecPanel;
                // The IPSec panel gets the global settings each time it is shown, so edits made in
                // step 1 after going back reach it.
                activePanel.setParameter(vpnGlobalPanel.retrieveData()); 
		mainScrollPane.setViewportView(ipSecPanel);
	}
	/**
	 * Step 3 relabels the buttons to APPLY and CLOSE, then hands the summary panel the device list
	 * and the data of both earlier panels.
	 */
	private void initializeStep3()
	{
		step = STEP_CHECK_VPN_SUMMARY;
		stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.STEP.THIRD"));

		uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
		uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));

		uiListener.showPreviousButton(true);
		uiListener.registerPreviousButtonTask(new PreviousButtonTask());

		if (summaryPanel == null)
			summaryPanel = new VPNSettingSummaryPanel();

		// devlist was stored by ifAllDevicesSupportThisFunction, which runs before this step can
		// be reached.
		summaryPanel.setDeviceList(devlist);

		activePanel = summaryPanel;
		// Two setParameter calls pass the global data first and the IPSec data second, so the
		// summary panel receives both sets.
		summaryPanel.setParameter(vpnGlobalPanel.retrieveData());
                summaryPanel.setParameter(ipSecPanel.retrieveData());


		mainScrollPane.setViewportView(summaryPanel);
	}

	/**
	 * Back-navigation callback registered with the host dialog. It ends summary editing first
	 * whatever the step, then leaves step 2 for step 1 only if the IPSec inputs validate, while
	 * step 3 returns to step 2 without validation. It returns true in every case, including when
	 * failed validation keeps the wizard on step 2.
	 */
	class PreviousButtonTask implements Callable<Boolean>
	{
		@Override
		public Boolean call() throws Exception
		{

			summaryPanel.endEditing();

			switch (step)
			{
				case STEP_SET_VPN_IPSEC:
					if (activePanel.validateUserInputs())
					{
						initializeStep1();
					}
					break;
				case STEP_CHECK_VPN_SUMMARY:
					initializeStep2();
					break;
			}

			return true;
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    @SuppressWarnings("unchecked")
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
                .addContainerGap(622, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stepLabel)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        mainScrollPane.setPreferredSize(new java.awt.Dimension(800, 600));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 671, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 528, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JLabel stepLabel;
    // End of variables declaration//GEN-END:variables


            public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
	{
		// Builds 35 key and label pairs in display order: six global and logging switches, five
		// tunnel identity and startup items, six local and remote network items, the ID type, nine
		// key exchange items, five data exchange items and three dead peer detection items. The
		// first argument is a dotted key and the second a label from VPNSettingConstants.
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

                vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.ENABLE",VPNSettingConstants.NET_EDR_VPN_GLOBAL_ENABLE));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.IPSECNATT",VPNSettingConstants.NET_EDR_VPN_IPSECNAT_ENABLE));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.LOG.ENABLE",VPNSettingConstants.NET_EDR_VPN_LOG_ENABLE));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.FLASH.LOG.ENABLE",VPNSettingConstants.NET_EDR_VPN_FLASH_LOG_ENABLE));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.SYSLOG.LOG.ENABLE",VPNSettingConstants.NET_EDR_VPN_SYSLOG_LOG_ENABLE));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TRAP.LOG.ENABLE",VPNSettingConstants.NET_EDR_VPN_TRAP_LOG_ENABLE));


		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.SETTINGNAME",VPNSettingConstants.METADATA_TUNNEL_NAME));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.ENABLE",VPNSettingConstants.METADATA_TUNNEL_ENABLE));
                
                vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.L2TPTUNNEL.ENABLE",VPNSettingConstants.METADATA_IPSEC_L2TP));
                vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTEVPNGATEWAY",VPNSettingConstants.METADATA_TUNNEL_REMOTEVPNGATEWAY));
                
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.STARTUPMODE",VPNSettingConstants.METADATA_TUNNEL_STARTUPMODE));

		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK",VPNSettingConstants.METADATA_TUNNEL_LOCALNETWORK));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.NETMASK",VPNSettingConstants.METADATA__TUNNEL_LOCALNETWORK_NETMASK));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.ID",VPNSettingConstants.METADATA__TUNNEL_LOCALNETWORK_ID));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK",VPNSettingConstants.METADATA__TUNNEL_REMOTENETWORK));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.NETMASK",VPNSettingConstants.METADATA__TUNNEL_REMOTENETWORK_NETMASK));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.ID",VPNSettingConstants.METADATA__TUNNEL_REMOTENETWORK_ID));


		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.IDTYPE",VPNSettingConstants.METADATA__TUNNEL_IDTYPE));

		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKEMODE",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_IKEMODE));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.AUTHENTICATIONMODE",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_AUTHENTICATIONMODE));

		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.ENCRYPTIONALGORITHM",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_ENCRYPTION_ALGORITHM));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.HASHALGORITHM",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_HASH_ALGORITHM));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.DHGROUP",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_DH_GROUP));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.NEGOTIATIONTIMES",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_NEGOTIATION_TIMES));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKELIFETIME",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_IKE_LIFE_TIME));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYEXPIRETIME",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_REKEY_EXPIRE_TIME));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYFUZZPERCENT",VPNSettingConstants.METADATA__TUNNEL_KEY_EXCHANGE_REKEY_FUZZ_PERCENT));


		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.PERFECTFORWARDSECRECY",VPNSettingConstants.METADATA__TUNNEL_DATA_EXCHANGE_PERFECT_FORWARD_SECRECY));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.PFS.GROUPTYPE",VPNSettingConstants.METADATA__TUNNEL_DATA_EXCHANGE_PFS_GROUP_TYPE));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.SALIFETIME",VPNSettingConstants.METADATA__TUNNEL_DATA_EXCHANGE_SA_LIFE_TIME));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.ENCRYPTIONALGORITHM",VPNSettingConstants.METADATA__TUNNEL_DATA_EXCHANGE_ENCRYPTION_ALGORITHM));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.EXCHANGEHASHALGORITHM",VPNSettingConstants.METADATA__TUNNEL_DATA_EXCHANGE_HASH_ALGORITHM));



		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DEADPEERDETECTION.ACTION",VPNSettingConstants.METADATA__TUNNEL_DEAD_PEER_DETECTION_ACTION));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DEADPEERDETECTION.RETRYINTERVAL",VPNSettingConstants.METADATA__TUNNEL_DEAD_PEER_DETECTION_RETRY_INTERVAL));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DEADPEERDETECTION.CONFINDENCEINTERVAL",VPNSettingConstants.METADATA__TUNNEL_DEAD_PEER_DETECTION_CONFINDENCE_INTERVAL));



		return vector;
	}

	/**
	 * Runs the VPN consistency check over the chosen devices in a CheckPortConsistencyDialog,
	 * which is executed and then shown. If the dialog reports that configuration can't start, its
	 * static data is cleared and false is returned with the wizard not started; otherwise the
	 * device list is kept and step 1 opens.
	 */
	@Override
	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist)
	{
		CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new VPNConsistencyCheck();
		CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);
		checkDlg.setSelectedDevices(devlist);
		checkDlg.setLocationRelativeTo(null);
		checkDlg.exec();
		checkDlg.setVisible(true);
		if (!checkDlg.canStartConfigure())
		{
			checkDlg.cleanStaticData();
			return false;
		}

		// This must happen before any move to step 3, which passes devlist to the summary panel.
		this.devlist = devlist;
		initializeStep1();
		return true;
	}

	/**
	 * Loads a device's settings into the global panel, then into the IPSec panel. The first
	 * failure returns false, so the IPSec panel is not loaded when the global panel fails.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
	{
	
		if (!vpnGlobalPanel.onLoadSettings(dev))
			return false;

		if (!ipSecPanel.onLoadSettings(dev))
			return false;

		

		return true;
	}

	/**
	 * In steps 1 and 2 this button carries the CANCEL text and returns true with no other work. In
	 * step 3 (APPLY) the summary inputs are validated. On success a progress dialog runs over
	 * devlist with two values of 30 * 1000 = 30000, and true is returned; on failure the result is
	 * false.
	 */
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist)
	{
		switch (step)
		{
			case STEP_SET_VPN_GLOBAL:
				
				return true;

			
			case STEP_SET_VPN_IPSEC:
				
				return true;

			case STEP_CHECK_VPN_SUMMARY:
				if (activePanel.validateUserInputs())
				{
					// This panel is passed as the EXECUTE_OPERATION_INTERFACE, so execOperation
					// below, which forwards to the summary panel, is the operation handed to the
					// dialog.
					ExecuteProgressDialogFactory.getInstance().
									showExecuteProgressDialog(devlist, this, netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.TITLE"), 30 * 1000, 30 * 1000);

					return true;
				}
				else
				{
					return false;
				}

				
		}
		return false;
	}

	

	/**
	 * Under the Next label, steps 1 and 2 move forward only when their inputs validate. Under the
	 * Close label, the summary returns true so the dialog closes; otherwise the result is false.
	 */
	public boolean onCancelButtonClicked()
	{
		switch (step)
		{
			case STEP_SET_VPN_GLOBAL:
				// A failed validation leaves the step and panel unchanged and falls through to
				// return false.
				if (activePanel.validateUserInputs())
				{
					initializeStep2();
				}
				break;
			case STEP_SET_VPN_IPSEC:
				if (activePanel.validateUserInputs())
				{
					initializeStep3();
				}
				break;
			case STEP_CHECK_VPN_SUMMARY:
				// No validation is needed here; the Close button closes the dialog.
				return true;

		}

		return false;
	}

	/**
	 * Forwards to the summary panel, which has held both earlier panels' data since step 3; dev
	 * and e pass through unchanged and its int result is returned as is.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e)
	{

		return summaryPanel.execOperation(dev, e);
	}
}
