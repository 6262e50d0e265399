package com.peldara.mxstudio.frame.dialog.poe;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.BooleanParser;

import java.awt.GridLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * PoE warning settings: which warning types (SNMP trap, relay, e-mail) are used and which PoE
 * events raise a warning. Each choice is one metadata item with "1" (on) or "0" (off), sent with
 * panel id PANEL.NET.POE.WARNING. The exceed-budget event exists only on devices of the old PoE
 * MIB (POE_VERSION_OLDUI); setNewMib hides it for the others.
 */
@SuppressWarnings("serial")
public class PoEWarningSettingPanel extends MXSTUDIO_POE_CONFIGURE_PANEL {

    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
                                                                       .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    private static final String[] WARNING_TYPE_TAGS = { PoEDialog.POE_WARNING_TYPE_SNMP, PoEDialog.POE_WARNING_TYPE_RELAY,
                                                        PoEDialog.POE_WARNING_TYPE_EMAIL };

    private static final String[] EVENT_TYPE_TAGS = { PoEDialog.POE_EVENT_TYPE_POWERON, PoEDialog.POE_EVENT_TYPE_POWEROFF,
                                                      PoEDialog.POE_EVENT_TYPE_SHORTCIRCUIT, PoEDialog.POE_EVENT_TYPE_PDFAILCHECK,
                                                      PoEDialog.POE_EVENT_TYPE_EXCEEDTHRESHOLD, PoEDialog.POE_EVENT_TYPE_EXCEEDBUDGET,
                                                      PoEDialog.POE_EVENT_TYPE_FETFAILED, PoEDialog.POE_EVENT_TYPE_PSEOVERTEMP,
                                                      PoEDialog.POE_EVENT_TYPE_VEEUNDERLOCKOUT };

    private Vector<MXSTUDIO_DEVICE>     devlist           = new Vector<MXSTUDIO_DEVICE>();
    private Vector<MXSTUDIO_METADATA>   metaVector        = null;
    private EXECUTE_PROGRESS_INTERFACE  exeProgress       = null;
    int                                 poeVersion        = PoEDialog.POE_VERSION_NONE;

    /** One check box per tag, in the order of WARNING_TYPE_TAGS followed by EVENT_TYPE_TAGS. */
    JCheckBox[]                         checkBoxes;

    public PoEWarningSettingPanel() {
        initComponents();
    }

    private void initComponents() {
        checkBoxes = new JCheckBox[WARNING_TYPE_TAGS.length + EVENT_TYPE_TAGS.length];
        JPanel typePanel = new JPanel(new GridLayout(0, 1));
        typePanel.setBorder(BorderFactory.createTitledBorder(mainFrameResourceBundle.getString("DIALOG.POESETTING.WARNINGSETTING.TYPE")));
        JPanel eventPanel = new JPanel(new GridLayout(0, 1));
        eventPanel.setBorder(BorderFactory.createTitledBorder(mainFrameResourceBundle.getString("DIALOG.POESETTING.WARNINGSETTING.EVENT")));
        for (int i = 0; i < checkBoxes.length; i++) {
            String tag = getTag(i);
            checkBoxes[i] = new JCheckBox(mainFrameResourceBundle.getString("DIALOG.POESETTING.WARNINGSETTING." + tag.substring("NET.POE.".length())));
            if (i < WARNING_TYPE_TAGS.length)
                typePanel.add(checkBoxes[i]);
            else
                eventPanel.add(checkBoxes[i]);
        }
        setLayout(new GridLayout(1, 2));
        add(typePanel);
        add(eventPanel);
    }

    private static String getTag(int index) {
        if (index < WARNING_TYPE_TAGS.length)
            return WARNING_TYPE_TAGS[index];
        return EVENT_TYPE_TAGS[index - WARNING_TYPE_TAGS.length];
    }

    private boolean isTagUsed(String tag) {
        return poeVersion == PoEDialog.POE_VERSION_OLDUI || !tag.equals(PoEDialog.POE_EVENT_TYPE_EXCEEDBUDGET);
    }

    @Override
    protected void setTargetDevices(Vector<MXSTUDIO_DEVICE> v) {
        devlist = v;
    }

    /**
     * @param poeVersion the PoE variant found by PoEDialog for the selected devices
     */
    public void setNewMib(int poeVersion) {
        this.poeVersion = poeVersion;
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setVisible(isTagUsed(getTag(i)));
        }
    }

    @Override
    protected boolean activeConfiguration() {
        if (devlist.isEmpty()) {
            JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.NODEVICES"),
                                          mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.INFORMATION"),
                                          JOptionPane.INFORMATION_MESSAGE);
            return false;
        }

        metaVector = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < checkBoxes.length; i++) {
            String tag = getTag(i);
            if (!isTagUsed(tag))
                continue;
            metaVector.add(new MXSTUDIO_METADATA(tag, checkBoxes[i].getText(), checkBoxes[i].isSelected() ? "1" : "0"));
        }

        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog( mainFrame.getInstance(), true);
        execProgressDialog.setExecutionTargetDevices( devlist);
        execProgressDialog.setExecuteOperator( this);
        execProgressDialog.setExecutionMode( 0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.POESETTING.POEWARNINGSETTING.TITLE"));
        execProgressDialog.setLocationRelativeTo(null);
        if( execProgressDialog.exec()) {
            execProgressDialog.setModal(true);
            execProgressDialog.setVisible(true);
        }
        return true;
    }

    public void exec_status_callback( MXSTUDIO_DEVICE dev, int status, int progress, String description) {
        if( exeProgress == null)
            return;
        exeProgress.showExecProgress( dev, status, progress, description);
    }

    @Override
    public int execOperation( MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
        int ret = -1;
        MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
        if( cmdHandler != null){
            this.exeProgress = exeProgress;
            exeProgress.showExecProgress( dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE"));
            MXSTUDIO_DEVICE cloned;
            try{
                cloned = (MXSTUDIO_DEVICE) dev.clone();
            }catch( CloneNotSupportedException ex){
                cloned = dev;
            }

            int cret = cmdHandler.activeConfiguration( PoEDialog.PANEL_ID_NET_POE_SETTING_WARNING, cloned, metaVector, this);
            if( cret == 1){
                ret = 0;
            }else if( cret == -2){
                ret = 3;
            }
            exeProgress.showExecProgress( dev, 0, 100,
                                         mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PANEL.TURBOCHAIN.ACTIVE.FINISHED"));
        }
        this.exeProgress = null;
        return ret;
    }

    @Override
    public void onLoadSettings( MXSTUDIO_DEVICE dev) {
        for (int i = 0; i < checkBoxes.length; i++) {
            String tag = getTag(i);
            if (!isTagUsed(tag))
                continue;
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA(tag, checkBoxes[i].getText());
            if (!dev.getCommandHandler().retrieveDataValue(dev, metadata) || metadata.getValue() == null) {
                JOptionPane.showMessageDialog( this, mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL"),
                                              mainFrameResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            checkBoxes[i].setSelected(BooleanParser.translateIntegerStringToBoolean(metadata.getValue().toString()));
        }
    }
}
