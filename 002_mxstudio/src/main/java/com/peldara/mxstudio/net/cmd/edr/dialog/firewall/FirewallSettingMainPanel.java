/*
 * Runs a two-step firewall settings wizard over a set of devices: first a policy-editing step,
 * then a summary step that applies the result. ifAllDevicesSupportThisFunction runs a port
 * consistency check, keeps the reported interface names and the device list, and enters step one.
 * onCancelButtonClicked validates the policy panel and moves to step two, where the summary panel
 * receives the policy data. onActiveButtonClicked validates again and starts a progress dialog
 * whose per-device work reaches the summary panel through execOperation. The step field and
 * activePanel are read by every handler and are set only by the two step initializers.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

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

/**
 * The host listener owns the wizard buttons. This panel only relabels them and answers their
 * clicks, and the step field decides what each click means.
 */
public class FirewallSettingMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE {

    /**
     * Supplies the step captions, button labels and progress title, all looked up by keys under
     * DIALOG.EDR.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private Vector<MXSTUDIO_DEVICE> devlist;
    private MultipleSettingsPanelUIListener uiListener;

    private FirewallSettingsPanel policyPanel = new FirewallPolicyPanel();
    private FirewallSettingsPanel summaryPanel = new FirewallSummaryPanel();
    /**
     * The panel shown in the scroll pane and the target of load, validate and click calls. It
     * stays null until step one is entered.
     */
    private FirewallSettingsPanel activePanel;

    /**
     * Port names returned by the consistency check. They are handed to the step panel each time
     * its step is entered.
     */
    private Vector<String> interfaceNames;

    /**
     * Holds 0 until step one starts. In that state both click handlers fall to their default
     * branch and return false.
     */
    private int step = 0;
    private final static int STEP_SET_FIREWALL_POLICY = 1;
    private final static int STEP_CHECK_FIREWALL_SUMMARY = 2;

    public FirewallSettingMainPanel(MultipleSettingsPanelUIListener uiListener) {
        initComponents();
        initialize(uiListener);
    }

    private void initialize(MultipleSettingsPanelUIListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Enters the policy step. The active button gets the CANCEL text and the cancel button gets
     * the NEXT text, which matches the handlers below, where moving forward happens in
     * onCancelButtonClicked. Previous is hidden because no earlier step exists.
     */
    private void initializeStep1() {
        step = STEP_SET_FIREWALL_POLICY;
        stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.STEP.FIRST"));
        uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
        uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
        uiListener.showPreviousButton(false);

        // policyPanel is assigned only once, so returning from step two shows the same instance
        // with its earlier edits.
        activePanel = policyPanel;
        // update network interface
        ((FirewallPolicyPanel) policyPanel).setInterfaceNames(interfaceNames);
        mainScrollPane.setViewportView(activePanel);
    }

    /**
     * Enters the summary step, relabels the buttons to apply and close, and registers a new
     * PreviousButtonTask on every entry.
     */
    private void initializeStep2() {
        step = STEP_CHECK_FIREWALL_SUMMARY;

        stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.STEP.SECOND"));
        uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
        uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
        uiListener.showPreviousButton(true);
        uiListener.registerPreviousButtonTask(new PreviousButtonTask());

        if (summaryPanel == null) {
            summaryPanel = new FirewallSummaryPanel();
        }
        // The device list is set first, then the data retrieved from the policy panel. The summary
        // therefore reflects the policy as it stood when the step was left.
        summaryPanel.setDeviceList(devlist);
        activePanel = summaryPanel;
        activePanel.setParameter(policyPanel.retrieveData());

        // update network interface
            ((FirewallSummaryPanel) summaryPanel).setInterfaceNames(interfaceNames);

        mainScrollPane.setViewportView(summaryPanel);
    }

    /**
     * Handles Previous in step two. It ends editing in the summary panel before swapping back to
     * the policy step, and it always returns true.
     */
    class PreviousButtonTask implements Callable<Boolean> {

        @Override
        public Boolean call() throws Exception {
            summaryPanel.endEditing();
            initializeStep1();
            return true;
        }

    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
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
                .addComponent(mainScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds key and display-label pairs in a fixed order: the global log and malformed-packet
     * flags, then the per-policy fields (interfaces, protocol, service, action, source and
     * destination IP and port ranges, MAC address, severity and log targets). A new Vector is made
     * on each call.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.LOG.ENABLE", "Log Enable"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.MALFORMED.PACKETS", "Drop Malformed Packets"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.ENABLE", "Policy Enable"));

        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.FROM", "Interface From"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.TO", "Interface To"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.PROTOCOL", "Protocol"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SERVICE", "Service"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.ACTION", "Action"));

        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEIP.START", "Source IP Start"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEIP.END", "Source IP End"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEPORT.START", "Source Port Start"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEPORT.END", "Source Port End"));

        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTIP.START", "Dest IP Start"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTIP.END", "Dest IP End"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTPORT.START", "Dest Port Start"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTPORT.END", "Dest Port End"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.MAC", "MAC Address"));

        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SEVERITY", "Severity"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.LOG.FLASH", "Flash"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.LOG.SYSLOG", "Syslog"));
        metadata.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.LOG.TRAP", "Trap"));
        return metadata;
    }

    /**
     * Checks the selected devices through CheckPortConsistencyDialog, using
     * FirewallConsistencyCheck. It returns false after cleanStaticData when the dialog says
     * configuration cannot start, or when the dialog returns no port vector; in the second case a
     * message is also shown. On success it keeps the port names and devices and enters step one.
     */
    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new FirewallConsistencyCheck();
        CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);
        checkDlg.setSelectedDevices(devlist);
        checkDlg.setLocationRelativeTo(null);
        checkDlg.exec();
        checkDlg.setVisible(true);

        if (!checkDlg.canStartConfigure()) {
            checkDlg.cleanStaticData();
            return false;
        }
        Vector<String> interfaceNames = checkDlg.getPortVector();
        if (interfaceNames == null) {
            JOptionPane.showMessageDialog(null, "No port information", "Information", JOptionPane.INFORMATION_MESSAGE);
            checkDlg.cleanStaticData();
            return false;
        }
        // The names must be stored before initializeStep1 runs, because that method passes them to
        // the policy panel.
        this.interfaceNames = interfaceNames;

        this.devlist = devlist;

        initializeStep1();

        return true;
    }

    /**
     * Delegates to whichever step panel is active. activePanel is set only after
     * ifAllDevicesSupportThisFunction succeeds, so that call must come first.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return activePanel.onLoadSettings(dev);
    }

    /**
     * In the policy step the click is accepted and nothing else happens. In the summary step,
     * invalid input returns false. Otherwise a progress dialog starts for the given devices, with
     * this panel as the operation handler, and the method returns true. Any other step returns
     * false.
     */
    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devices) {
        switch (step) {
            case STEP_SET_FIREWALL_POLICY:
                break;
            case STEP_CHECK_FIREWALL_SUMMARY:
                if (activePanel.validateUserInputs()) {
                    ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devices, this, netResourceBundle.getString("DIALOG.EDR.FIREWALL.VIEW.TITLE"), 30000);
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * In the policy step, valid input advances to the summary step and invalid input leaves the
     * step unchanged; either way the method returns false. Only the summary step returns true.
     */
    @Override
    public boolean onCancelButtonClicked() {
        switch (step) {
            case STEP_SET_FIREWALL_POLICY:
                if (activePanel.validateUserInputs()) {
                    initializeStep2();
                }
                break;
            case STEP_CHECK_FIREWALL_SUMMARY:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Forwards to the summary panel in every step. That panel holds the parameters set in
     * initializeStep2.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE progress) {
        return summaryPanel.execOperation(dev, progress);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JLabel stepLabel;
    // End of variables declaration//GEN-END:variables

}
