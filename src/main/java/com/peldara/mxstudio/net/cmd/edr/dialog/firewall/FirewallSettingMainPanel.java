/*
 * Two-step panel that sends firewall settings to a group of selected devices: a policy page where
 * rules are edited, then a summary page that gets applied. ifAllDevicesSupportThisFunction must
 * run first. It runs a port consistency check, keeps the device list and interface names, builds
 * the policy panel and shows step 1. The cancel-button handler validates the policy page and
 * switches to the summary, which is filled from the policy panel's retrieved data; the registered
 * previous-button task switches back. On apply, the summary is validated and a progress dialog is
 * started with this panel as its operation, and execOperation hands each device it receives to the
 * summary panel.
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

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class FirewallSettingMainPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE {

    /**
     * Source of the step label and button texts used by both steps.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    private Vector<MXSTUDIO_DEVICE> devlist;
    private MultipleSettingsPanelUIListener uiListener;
    /**
     * Created in ifAllDevicesSupportThisFunction with a rule limit and null before that call.
     */
    private FirewallSettingsPanel policyPanel;
    /**
     * Created eagerly; initializeStep2 recreates it only if it has become null.
     */
    private FirewallSettingsPanel summaryPanel = new FirewallSummaryPanel();
    /**
     * The page currently shown. Loading, validation and both button handlers route through it, so
     * it stays null until step 1 is first shown.
     */
    private FirewallSettingsPanel activePanel;
    /**
     * Port names from the consistency check, passed to both the policy page and the summary page.
     */
    private Vector<String> interfaceNames;

    /**
     * 0 means no page has been shown yet, and both button handlers return false in that state.
     */
    private int step = 0;
    private static final int STEP_SET_FIREWALL_POLICY = 1;
    private static final int STEP_CHECK_FIREWALL_SUMMARY = 2;

    public FirewallSettingMainPanel(MultipleSettingsPanelUIListener uiListener) {
        initComponents();
        initialize(uiListener);
    }

    private void initialize(MultipleSettingsPanelUIListener uiListener) {
        this.uiListener = uiListener;
    }

    private void initializeStep1(){
        // In step 1 the cancel button carries the NEXT label because onCancelButtonClicked is what
        // advances to the summary. The previous button is hidden because there is no earlier page.
        step = STEP_SET_FIREWALL_POLICY;
        stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.STEP.FIRST"));
        uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CANCEL"));
        uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
        uiListener.showPreviousButton(false);

        // The same policyPanel instance is reused when returning from step 2, so rules entered
        // before stay on the page.
        activePanel = policyPanel;
        ((FirewallPolicyPanel)policyPanel).setInterfaceNames(interfaceNames);
        mainScrollPane.setViewportView(activePanel);
    }

    private void initializeStep2(){
        step = STEP_CHECK_FIREWALL_SUMMARY;
        stepLabel.setText(netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.STEP.SECOND"));
        uiListener.changeActiveButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY"));
        uiListener.changeCancelButtonDescription(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
        uiListener.showPreviousButton(true);
        // A new PreviousButtonTask is registered each time step 2 is entered.
        uiListener.registerPreviousButtonTask(new PreviousButtonTask());

        if(summaryPanel == null){ summaryPanel = new FirewallSummaryPanel(); }
        summaryPanel.setDeviceList(devlist);
        activePanel = summaryPanel;
        // The summary is filled from policyPanel.retrieveData() at the moment of switching, so it
        // reflects the policy page that onCancelButtonClicked just validated.
        summaryPanel.setParameter(policyPanel.retrieveData());
        ((FirewallSummaryPanel)summaryPanel).setInterfaceNames(interfaceNames);
        mainScrollPane.setViewportView(summaryPanel);
    }

    class PreviousButtonTask implements Callable<Boolean>{
        @Override
        public Boolean call() throws Exception {
            // Ends any edit in progress on the summary page before leaving it, then rebuilds the
            // step 1 labels and view and returns true.
            summaryPanel.endEditing();
            initializeStep1();
            return true;
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel2 = new javax.swing.JPanel();
        stepLabel = new javax.swing.JLabel();
        mainScrollPane = new javax.swing.JScrollPane();

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        stepLabel.setText("jLabel1");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stepLabel)
                .addContainerGap(630, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stepLabel)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Stacks the etched header holding stepLabel above the scroll pane whose viewport the step
        // methods swap between pages.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mainScrollPane))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mainScrollPane, GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * @return Vector<MXSTUDIO_METADATA> list of metadata for Information Overview Table
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        // Builds 21 key and label pairs, one for each firewall field listed in the overview table.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.LOG.ENABLE", "Log Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.MALFORMED.PACKETS", "Drop Malformed Packets"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.ENABLE", "Policy Enable"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.FROM", "Interface From"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.TO", "Interface To"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.PROTOCOL", "Protocol"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SERVICE", "Service"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.ACTION", "Action"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEIP.START", "Source IP Start"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEIP.END", "Source IP End"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEPORT.START", "Source Port Start"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SOURCEPORT.END", "Source Port End"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTIP.START", "Dest IP Start"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTIP.END", "Dest IP End"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTPORT.START", "Dest Port Start"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.DESTPORT.END", "Dest Port End"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.MAC", "MAC Address"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.SEVERITY", "Severity"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.LOG.FLASH", "Flash"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.LOG.SYSLOG", "Syslog"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.POLICY.LOG.TRAP", "Trap"));

        return vector;
    }


    /**
     * @param devlist selected device list
     * @return It should be true if all devices have the ability to support this function ; otherwise it should be false.
     */
    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {

        // check port consistency
        CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new FirewallConsistencyCheck();
        // Runs the consistency check over the selected devices and shows the dialog; configuration
        // goes ahead only if canStartConfigure reports true afterwards.
        CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(null, true, consistencyCheck);
        checkDlg.setSelectedDevices(devlist);
        checkDlg.setLocationRelativeTo(null);
        checkDlg.exec();
        checkDlg.setVisible(true);
        if (!checkDlg.canStartConfigure()) {
            // When refused, the check dialog's static data is cleared before returning false, as
            // it also is below when no port list comes back.
            checkDlg.cleanStaticData();
            return false;
        }
        Vector<String> interfaceNames = checkDlg.getPortVector();

        // If the Interface is null
        if (interfaceNames == null) {
            JOptionPane.showMessageDialog(null, "No port information", "Information", JOptionPane.INFORMATION_MESSAGE);
            checkDlg.cleanStaticData();
            return false;
        }

        // The fields are set only after both checks pass, so a refused check leaves earlier state
        // as it was.
        this.interfaceNames = interfaceNames;
        this.devlist = devlist;
        
        // Only the first device's model sets the limit. A list starting with "edr-g903" (in any
        // case) gets 512 rules, and any other list gets 256.
        int maxRuleCount = 256;
        if(devlist.get(0).model.equalsIgnoreCase("edr-g903")) {
            maxRuleCount = 512;
        }
        
        // Built anew on each call, so each run starts with a fresh policy page bounded by
        // maxRuleCount.
        policyPanel = new FirewallPolicyPanel(maxRuleCount);
        initializeStep1();
        return true;
    }

    /**
     * Import data from device to panel
     *
     * @param dev selected device
     * @return It should be true if it has successfully imported all data of the device to the screen.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Delegates to the active page, so settings load into the policy or the summary page
        // depending on the current step.
        return activePanel.onLoadSettings(dev);
    }

    /**
     * If the active button has been pressed, it will called this method.
     *
     * @param devlist selected devices
     * @return false if the summary inputs are invalid or the step is unknown.
     */
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        // In step 1 the active button returns true at once, without validation. In step 2 it
        // validates the summary and, only if that passes, starts the progress dialog with this
        // panel as the operation, a title from the bundle and 30000L.
        switch(step){
            case STEP_SET_FIREWALL_POLICY:{
                return true;
            }
            case STEP_CHECK_FIREWALL_SUMMARY:{
                if(activePanel.validateUserInputs()){
                    ExecuteProgressDialogFactory.getInstance().showExecuteProgressDialog(devlist, this, netResourceBundle.getString("DIALOG.EDR.FIREWALL.VIEW.TITLE"),
                            30000L);
                    return true;
                }
                return false;
            }
            default:{
                return false;
            }
        }
    }

    /**
     * On the policy step, checks the users' input and moves on to the summary step.
     *
     * @return true only on the summary step
     */
    public boolean onCancelButtonClicked() {
        // Returns false in step 1 whether or not validation passes; a valid policy page only
        // switches the view to step 2.
        switch(step){
            case STEP_SET_FIREWALL_POLICY:{
                if(activePanel.validateUserInputs()){
                    initializeStep2();
                }
                return false;
            }
            case STEP_CHECK_FIREWALL_SUMMARY:{
                return true;
            }
            default:{
                return false;
            }
        }
    }

    /**
     * Set a group of device settings to device through the summary panel.
     *
     * @param dev     device prepared to set up
     * @param program task progress
     * @return the result of the summary panel's operation
     */
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE program) {
        // Uses summaryPanel directly rather than activePanel, so it applies the summary page's
        // data whichever page is showing.
        return summaryPanel.execOperation(dev, program);
    }

    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane mainScrollPane;
    private javax.swing.JLabel stepLabel;
}
