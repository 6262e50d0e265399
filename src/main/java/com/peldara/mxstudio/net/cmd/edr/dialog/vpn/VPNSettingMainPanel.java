/*
 * Runs a three-step wizard that sets VPN options on a group of selected devices: global VPN
 * settings first, then IPSec tunnels, then a summary from which the settings are applied. The host
 * dialog drives it through MultipleSettingsPanelInterface, and ifAllDevicesSupportThisFunction
 * must succeed first, since it stores the device list, builds the IPSec panel and enters step one.
 * The host's cancel button moves the wizard forward, and its previous button moves it back through
 * PreviousButtonTask. The step field and activePanel record where the wizard stands and which
 * panel validates. Each forward move feeds the earlier panels' data into the next panel, and Apply
 * passes this object to a progress dialog whose execOperation calls are delegated to the summary
 * panel.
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

import java.awt.Dimension;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class VPNSettingMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE
{

    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private Vector<MXSTUDIO_DEVICE> devlist;
    private MultipleSettingsPanelUIListener uiListener;
    private VPNGlobalSettingPanel vpnGlobalPanel = new VPNGlobalSettingPanel();
    private VPNSettingSummaryPanel summaryPanel = new VPNSettingSummaryPanel();
    /**
     * Created only in ifAllDevicesSupportThisFunction, because its rule limit depends on the
     * device model. It stays null until then, so onLoadSettings and the step methods must not run
     * before that call succeeds.
     */
    private ipSecSettingPanel ipSecPanel;
    /**
     * Panel shown in the current step; its validateUserInputs gates forward moves, the move back
     * from IPSec, and Apply.
     */
    private VPNSettingsPanel activePanel;
    private Vector<String> interfaceNames;
    /**
     * Stays 0 until ifAllDevicesSupportThisFunction enters step one. With 0 no switch case
     * matches, so both button handlers return false and PreviousButtonTask only ends summary
     * editing.
     */
    private int step = 0;
    private static final int STEP_SET_VPN_GLOBAL = 1;
    private static final int STEP_SET_VPN_IPSEC = 2;
    private static final int STEP_CHECK_VPN_SUMMARY = 3;
    private JPanel jPanel2;
    private JScrollPane mainScrollPane;
    private JLabel stepLabel;

public VPNSettingMainPanel(MultipleSettingsPanelUIListener uiListener)
  {
    initComponents();
    initialize(uiListener);
  }

private void initialize(MultipleSettingsPanelUIListener uiListener) {
    this.uiListener = uiListener;
}

/**
 * In step one the host's active button is captioned Cancel and its cancel button Next, which is
 * why onCancelButtonClicked drives forward. There is no earlier step, so the previous button is
 * hidden.
 */
private void initializeStep1() {
        step = STEP_SET_VPN_GLOBAL;
        stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.STEP.FIRST"));
        uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
        uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
        uiListener.showPreviousButton(false);
        activePanel = vpnGlobalPanel;
        mainScrollPane.setViewportView(vpnGlobalPanel);
}

private void initializeStep2() {
    step = STEP_SET_VPN_IPSEC;
    stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.STEP.SECOND"));
    uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
    uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
    uiListener.showPreviousButton(true);
    // A fresh previous-button task is registered every time this step is entered.
    uiListener.registerPreviousButtonTask(new PreviousButtonTask());
    activePanel = ipSecPanel;
    // Global settings are pushed into the IPSec panel on every entry, so edits made after going
    // back to step one reach it.
    activePanel.setParameter(vpnGlobalPanel.retrieveData());
    mainScrollPane.setViewportView(ipSecPanel);
}

/**
 * In the final step the active button becomes Apply and the cancel button becomes Close.
 */
private void initializeStep3() {
        step = STEP_CHECK_VPN_SUMMARY;
        stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.STEP.THIRD"));
        uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
        uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
        uiListener.showPreviousButton(true);
        uiListener.registerPreviousButtonTask(new PreviousButtonTask());
        if (summaryPanel == null) {
            summaryPanel = new VPNSettingSummaryPanel();
        }
        // The summary gets the device list, then both earlier panels' data through the same
        // setParameter, global data first and IPSec data second.
        summaryPanel.setDeviceList(devlist);
        activePanel = summaryPanel;
        summaryPanel.setParameter(vpnGlobalPanel.retrieveData());
        summaryPanel.setParameter(ipSecPanel.retrieveData());
        mainScrollPane.setViewportView(summaryPanel);
}

    /**
     * Handles the host's previous button, which is only shown in steps two and three.
     */
    class PreviousButtonTask implements Callable<Boolean> {
        public Boolean call() throws Exception {
            // Summary editing is ended before any step change, whatever the current step is.
            summaryPanel.endEditing();
            switch (step) {
                case STEP_SET_VPN_IPSEC:
                    // Going back from IPSec to global still requires valid IPSec inputs; if they
                    // fail, the wizard stays on step two.
                    if (activePanel.validateUserInputs()) {
                        initializeStep1();
                    }
                    break;
                case STEP_CHECK_VPN_SUMMARY:
                    // From the summary the wizard returns to IPSec without validation, and
                    // initializeStep2 re-sends the global data to the IPSec panel.
                    initializeStep2();
                    break;
            }
            // Returns true whether or not the step changed.
            return true;
        }
    }

  /**
   * Builds a bordered header holding the step caption above a scroll pane whose view each step
   * swaps in.
   */
  private void initComponents()
  {

    this.jPanel2 = new JPanel();

    this.stepLabel = new JLabel();

    this.mainScrollPane = new JScrollPane();

    this.jPanel2.setBorder(BorderFactory.createEtchedBorder());

    // Placeholder text; every initializeStep method replaces it with a localized caption.
    this.stepLabel.setText("jLabel1");

    GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
    this.jPanel2.setLayout(jPanel2Layout);
    // In these GroupLayout calls, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE, and 32767 is
    // Short.MAX_VALUE, which lets a gap or component stretch.
    jPanel2Layout.setHorizontalGroup( jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(this.stepLabel).addContainerGap(622, 32767)));

    jPanel2Layout.setVerticalGroup( jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(this.stepLabel).addContainerGap(14, 32767)));

    this.mainScrollPane.setPreferredSize(new Dimension(800, 600));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanel2, -1, -1, 32767).addComponent(this.mainScrollPane, -1, 671, 32767)).addContainerGap()));

    // The header keeps its preferred height, while the scroll pane, starting from 528, takes the
    // remaining vertical space.
    layout.setVerticalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.jPanel2, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.mainScrollPane, -1, 528, 32767).addContainerGap()));
  }

    /**
     * Pairs each VPN setting key with a display label, grouped as global and log settings, tunnel,
     * key exchange, data exchange and dead peer detection. A new vector is built on every call.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {        
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.ENABLE","All IPSec Connection"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.IPSECNATT","IPSec NAT-T Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.LOG.ENABLE","VPN Event Log Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.FLASH.LOG.ENABLE","VPN Flash Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.SYSLOG.LOG.ENABLE","VPN Syslog Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TRAP.LOG.ENABLE","VPN Trap log Enable"));
        
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.SETTINGNAME","Tunnel Name"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.ENABLE","Tunnel Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.L2TPTUNNEL.ENABLE","IPSec L2TP Enabled"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTEVPNGATEWAY"," Remote VPN Gateway"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.STARTUPMODE","Tunnel Startup Mode"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK","Local Network"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.NETMASK","Local Network Netmask"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.ID","Local Network ID"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK","Remote Network"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.NETMASK","Remote Network Netmask"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.ID","Remote Network ID"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.TUNNEL.IDTYPE","Network ID Type"));

        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKEMODE","IKE Mode"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.AUTHENTICATIONMODE","Authentication Mode"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.ENCRYPTIONALGORITHM","Key Exchange Encryption Algorithm"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.HASHALGORITHM","Key Exchange Hash Algorithm"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.DHGROUP","DH Group"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.NEGOTIATIONTIMES","Negotiation Times"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKELIFETIME","IKE Life Time"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYEXPIRETIME","Rekey Expire Time"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYFUZZPERCENT","Rekey Fuzz Percent"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.PERFECTFORWARDSECRECY","Perfect Forward Secrecy Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.PFS.GROUPTYPE","Perfect Forward Secrecy Group Type"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.SALIFETIME","SA Life Time"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.ENCRYPTIONALGORITHM","Data Exchange Encryption Algorithm"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DATAEXCHANGE.EXCHANGEHASHALGORITHM","Data Exchange Hash Algorithm"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DEADPEERDETECTION.ACTION","Action"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DEADPEERDETECTION.RETRYINTERVAL","Retry Interval"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.IPSEC.DEADPEERDETECTION.CONFINDENCEINTERVAL","Confindence Interval"));

        return vector;
    }

    /**
     * Runs the VPN consistency check dialog on the selected devices and, only if configuration may
     * start, prepares the wizard and enters step one.
     */
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist)
      {
        CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new VPNConsistencyCheck();
        CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);

        checkDlg.setSelectedDevices(devlist);
        checkDlg.setLocationRelativeTo(null);
        checkDlg.exec();
        checkDlg.setVisible(true);
        // A refusal cleans the check dialog's static data and returns false, leaving devlist,
        // ipSecPanel and step unchanged.
        if (!checkDlg.canStartConfigure()) {
            checkDlg.cleanStaticData();
            return false;
        }
        this.devlist = devlist;
          // the number of IPSec rules depends on the model of the first device
          int maxRuleCount = 10;
          
        // Only the first device's model is read, matched ignoring case: edr-g903 gives 100 rules,
        // edr-g902 gives 50, and any other model keeps 10. An empty list throws here.
        if (devlist.get(0).model.equalsIgnoreCase("edr-g903")) {
            maxRuleCount = 100;}
          else if (devlist.get(0).model.equalsIgnoreCase("edr-g902")) {
            maxRuleCount = 50;
          }
          // Each passing check replaces any earlier IPSec panel and restarts the wizard at step
          // one.
          ipSecPanel = new ipSecSettingPanel(maxRuleCount);
          initializeStep1();
          return true;
        }

    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // The && short-circuits: if the global panel fails to load, the IPSec panel is not loaded
        // and false is returned.
        if (vpnGlobalPanel.onLoadSettings(dev) && ipSecPanel.onLoadSettings(dev)) {
            return true;
        }
        return false;
    }

    /**
     * Handles the host's active button, captioned Cancel in steps one and two and Apply in step
     * three.
     */
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        switch (step) {
            // In steps one and two the button returns true and takes no other action.
            case STEP_SET_VPN_GLOBAL:
                return true;
            case STEP_SET_VPN_IPSEC:
                return true;
            case STEP_CHECK_VPN_SUMMARY:
                // Apply runs only when the summary inputs validate. This panel is passed as the
                // operation, with 30000 for both long arguments.
                if (activePanel.validateUserInputs()) {
                    ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devlist, this,
                            netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.TITLE"),
                            30000L, 30000L);
                    return true;
                }
                // Invalid summary inputs return false, and nothing is applied.
                return false;
        }
        return false;
    }

    /**
     * Drives forward navigation; a step advances only when its inputs validate. On the summary
     * step the button reads Close and returns true so the dialog closes; otherwise false.
     */
    public boolean onCancelButtonClicked() {
        // A failed validation keeps the current step and reaches the final return false, as does
        // step 0, which matches no case.
        switch (step) {
            case STEP_SET_VPN_GLOBAL:
                if (activePanel.validateUserInputs()) {
                    initializeStep2();
                }
                break;
            case STEP_SET_VPN_IPSEC:
                if (activePanel.validateUserInputs()) {
                    initializeStep3();
                }
                break;
            case STEP_CHECK_VPN_SUMMARY:
                return true;
        }
        return false;
    }


  /**
   * Per-device apply called through EXECUTE_OPERATION_INTERFACE. It uses the summary panel, which
   * already holds the device list and both panels' data from initializeStep3, and returns its
   * result unchanged.
   */
  public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e)
  {
    return this.summaryPanel.execOperation(dev, e);
  }
}
