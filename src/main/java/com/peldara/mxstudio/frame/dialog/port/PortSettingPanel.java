/*
 * Shows a table of per-port settings for a group of selected devices and writes the edited enable
 * flags and descriptions back to each device. Before use, ifAllDevicesSupportThisFunction runs a
 * port consistency dialog. When that succeeds, it stores the returned port list in
 * templateDevicePortVector and fills one table row per port, reading MDI and media type from the
 * first device in the list. onActiveButtonClicked commits any open cell edit and runs a modal
 * progress dialog with this panel as its operator. execOperation turns the table into tagged
 * metadata and applies it, retrying once with SC-type ports left out of the enable settings. Table
 * row i and templateDevicePortVector element i describe the same port, because rows are added in
 * that vector's order.
 */
package com.peldara.mxstudio.frame.dialog.port;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.data.port.PORT_FLOWCTRL;
import com.peldara.mxstudio.platform.data.port.PORT_MDI;
import com.peldara.mxstudio.platform.data.port.PORT_SPEED;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.HeadlessException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class PortSettingPanel extends javax.swing.JPanel implements MultipleSettingsPanelInterface, EXECUTE_OPERATION_INTERFACE {

    /**
     * Shared by all instances; supplies the localized column titles, the hint text and the
     * progress dialog title.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Created once in the constructor and placed in portScrollPane; onActiveButtonClicked checks
     * it for an open cell edit.
     */
    private PortSettingTable portSettingTable;
    /**
     * Read by column index: 0 port name, 1 enable flag, 2 media type, 3 description, the same
     * order as the addRow arguments.
     */
    private PortSettingTableModel portSettingTableModel;
    /**
     * Cleared by execOperation after any failed apply attempt; onActiveButtonClicked sets it to
     * true at the start of each apply and returns it after the progress dialog closes.
     */
    private boolean closeAfterExec = true;
    /**
     * Null until checkPortConsistency stores the port list from the consistency dialog; both
     * metadata builders index it alongside the table rows, so that check must have succeeded
     * first.
     */
    Vector<PORT_INFO_DATA> templateDevicePortVector;

    public PortSettingPanel() {
        initComponents();
        hintLabel.setText(mainFrameResourceBundle.getString("DIALOG.PORTSETTING.HINT1"));
        // Hidden, so the layout gives no room to its 46-pixel gap.
        topPanel.setVisible(false);
        // The model has to exist before initPortTable, which attaches it to the new table.
        portSettingTableModel = new PortSettingTableModel();
        initPortTable();
    }

    /**
     * setModel must come before initUI, because initUI finds its columns by the model's column
     * names.
     */
    private void initPortTable() {
        portSettingTable = new PortSettingTable();
        portSettingTable.setModel(portSettingTableModel);
        portSettingTable.initUI();
        portScrollPane.setViewportView(portSettingTable);
    }

    /**
     * Appends one row per port, in vector order, with enable true, an empty description, AUTO
     * speed and flow control ENABLE as defaults; only MDI and media type come from the template
     * device.
     */
    public void initPortSettingTable(Vector<PORT_INFO_DATA> templateDevicePortVector, MXSTUDIO_DEVICE templateDevice) {
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.MDI",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MDI"));
        
        // The boolean result is ignored; both parse helpers handle a null value by returning AUTO
        // and an empty string.
        templateDevice.getCommandHandler().retrieveDataValue(templateDevice, metadata);
        MXSTUDIO_METADATA mediaTypeMetadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.MEDIATYPE",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MEDIATYPE"));

        templateDevice.getCommandHandler().retrieveDataValue(templateDevice, mediaTypeMetadata);

        // Port position, passed to both helpers as the array index to read.
        int i = 0;
        for (PORT_INFO_DATA portInfo : templateDevicePortVector) {
            PORT_MDI mdi = parsePortMDIValue(metadata, i);
            mdi = mdiWorkAround(portInfo, mdi);
            String mediaType = parsePortMediaType(mediaTypeMetadata, i);
            portSettingTableModel.addRow(portInfo.if_descr, true, mediaType, "",
                    PORT_SPEED.AUTO, PORT_FLOWCTRL.ENABLE, mdi);
            i++;
        }
    }

    /**
     * Each key visited reads element i of that key's array and then advances i by one, and the
     * string from the last key is returned. With a single key and i = 3, the result is element 3
     * of that key's array; with a null value, it is the empty string.
     */
    private String parsePortMediaType(MXSTUDIO_METADATA mediaTypeMetadata, int i) {
        MetadataValue metaValue = (MetadataValue) mediaTypeMetadata.getValue();
        String mediaType = "";
        if (metaValue != null) {
            for (Object key : metaValue.getMetaKeys()) {
                mediaType = (String) metaValue.getMetaValue((String) key)[i++];
            }
        }
        return mediaType;
    }

    /**
     * A trunk port always gets NA, whatever the device reported; any other port keeps the parsed
     * value.
     */
    private PORT_MDI mdiWorkAround(PORT_INFO_DATA portInfo, PORT_MDI mdi) {
        PORT_MDI newMdi = mdi;
        if (PortChecker.isTrunkPort(portInfo.if_descr)) {
            newMdi = PORT_MDI.NA;
        }
        return newMdi;
    }

    /**
     * Starts from AUTO and switches to NA if any visited element equals "na", using the same
     * per-key index advance as parsePortMediaType; any other text, or a null value, leaves AUTO.
     */
    private PORT_MDI parsePortMDIValue(MXSTUDIO_METADATA metadata, int i) {
        //parse MXSTUDIO_METADATA value
        MetadataValue metaValue = (MetadataValue) metadata.getValue();
        PORT_MDI mdi = PORT_MDI.AUTO;
        if (metaValue != null) {
            for (Object key : metaValue.getMetaKeys()) {
                if (metaValue.getMetaValue((String) key)[i++].equals("na")) {
                    mdi = PORT_MDI.NA;
                }
            }
        }
        return mdi;
    }

    /**
     * Tag order here is the order onLoadSettings retrieves and applies the values, starting with
     * the port index.
     */
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        // Entries carry only a tag and a localized column title; onLoadSettings passes each one to
        // retrieveDataValue and then to the table model.
        Vector<MXSTUDIO_METADATA> targetMetadata = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.PORTINDEX",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.PORT"));
        targetMetadata.add(metadata);
        metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.ENABLE",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.ENABLE"));
        targetMetadata.add(metadata);
        metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.MEDIATYPE",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MEDIATYPE"));
        targetMetadata.add(metadata);
        metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.DESCRIPTION",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.DESCRIPTION"));
        targetMetadata.add(metadata);
        metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.SPEED",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.SPEED"));
        targetMetadata.add(metadata);
        metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.FLOWCTRL",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.FLOWCTRL"));
        targetMetadata.add(metadata);
        metadata = new MXSTUDIO_METADATA("COMMON.PORTSETTING.MDI",
                mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TABLE.COLUMN.MDI"));
        targetMetadata.add(metadata);

        return targetMetadata;
    }

    /**
     * Loads the port settings of the given device into the table.
     * @param dev
     * @return false if any value could not be retrieved
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Stops at the first tag the device does not return, but tags before it are already
        // written to the table. For example, if SPEED fails, index, enable, media type and
        // description have been loaded and the method still returns false.
        Vector<MXSTUDIO_METADATA> targetMetadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA m : targetMetadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, m)) {
                portSettingTableModel.setPortTableByMetadata(m);
            } else {
                return false;
            }
        }

        return true;
    }

    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        // Commits a cell still being edited, so the last typed value is in the model when
        // execOperation builds the metadata.
        if (portSettingTable.isEditing()) {
            portSettingTable.getCellEditor().stopCellEditing();
        }
        // Reset for every run, since execOperation only ever sets it to false.
        closeAfterExec = true;
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
        execProgressDialog.setExecutionTargetDevices(devlist);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setExecutionMode(0);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.TITLE"));
        execProgressDialog.setLocationRelativeTo(null);
        // When exec returns false, the dialog is disposed without being shown and the method
        // returns false.
        if (execProgressDialog.exec()) {
            //open setting progress dialog
            execProgressDialog.setModal(true);
            // The dialog was created modal, so setVisible returns only when it closes, and
            // closeAfterExec is read after that.
            execProgressDialog.setVisible(true);
            // True only if no execOperation call cleared the flag since the reset above; a failed
            // first attempt makes this false even when the retry then succeeds.
            if (closeAfterExec) {
                return true;
            } else {
                return false;
            }
        } else {
            //do not need to setup;
            execProgressDialog.dispose();
        }
        return false;
    }

    public boolean onCancelButtonClicked() {
        // Cancelling is never blocked.
        return true;
    }

    /**
     * Applies the port settings to the given device, retrying once without the SC-type ports.
     * @param dev
     * @param e
     * @return  0 done, 3 access denied, -1 error
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e) {
        //create metaData
        Vector<MXSTUDIO_METADATA> metaVector = createMetadataForSettings();

        // At most two attempts: the first with all rows, the second with SC-type ports left out of
        // the ENABLE entries.
        for (int i = 0; i < 2; i++) {
            int ret = dev.getCommandHandler().activeConfiguration("COMMON.PORTSETTING.ID", dev, metaVector, null);
            // activeConfiguration result 1 maps to 0 and -2 maps to 3; any other value counts as a
            // failure.
            if (ret == 1) {
                //success
                return 0;
            } else if (ret == -2) {
                return 3;
            } else {
                //other error
                closeAfterExec = false;
                // Because the flag was just cleared, a first-attempt failure followed by a
                // successful retry returns 0 here, but onActiveButtonClicked still returns false.
                // On the second pass, the vector is also rebuilt before -1 is returned.
                metaVector = createMetadataForSettingsWithoutSCPorts();
                if (i == 1) {
                    return -1;
                }
            }
        }
        // No path reaches this, since the second pass returns in every branch; Java still requires
        // a return after the loop.
        return -1;
    }

    /**
     * create metaData for activeConfiguration to set
     */
    private Vector<MXSTUDIO_METADATA> createMetadataForSettings() {
        Vector<MXSTUDIO_METADATA> metaVector = new Vector<MXSTUDIO_METADATA>();
        // Row i is read together with templateDevicePortVector element i, and every entry for that
        // row is named by the element's if_index.
        for (int i = 0; i < templateDevicePortVector.size(); i++) {
            int ifindex = templateDevicePortVector.get(i).if_index;
            // Rows whose media type is exactly this text are skipped entirely; the match here is
            // case-sensitive, unlike in createMetadataForSettingsWithoutSCPorts.
            if (!portSettingTableModel.getValueAt(i, 2).equals("No Interface Module Installed")) {
                // Every included row gets a PORTINDEX entry carrying the port name from column 0.
                metaVector.add(createSetMetadata("COMMON.PORTSETTING.PORTINDEX", ifindex, portSettingTableModel.getValueAt(i, 0)));

                // Trunk ports get no ENABLE entry.
                if (!PortChecker.isTrunkPort(templateDevicePortVector.get(i).if_descr)) {
                    metaVector.add(createSetMetadata("COMMON.PORTSETTING.ENABLE", ifindex, portSettingTableModel.getValueAt(i, 1)));
                }
                // A description is sent only for rows whose enable column is Boolean true; speed,
                // flow control and MDI are never sent. Example: an enabled non-trunk port with
                // if_index 4 and description uplink yields three entries named "4": PORTINDEX,
                // ENABLE and DESCRIPTION.
                if (portSettingTableModel.getValueAt(i, 1).equals(true)) {
                    metaVector.add(createSetMetadata("COMMON.PORTSETTING.DESCRIPTION", ifindex, portSettingTableModel.getValueAt(i, 3)));
                }
            }
        }
        return metaVector;
    }

    /**
     * The name holds the decimal interface index (index 12 becomes "12"), so all entries for one
     * port share a name and differ only by tag.
     */
    private MXSTUDIO_METADATA createSetMetadata(String tag, int index, Object value) {
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA();
        mdata.setTag(tag);
        mdata.setName(String.valueOf(index));
        mdata.setValue(value);
        return mdata;
    }

    private Vector<MXSTUDIO_METADATA> createMetadataForSettingsWithoutSCPorts() {
        Vector<MXSTUDIO_METADATA> metaVector = new Vector<MXSTUDIO_METADATA>();
        for (int i = 0; i < templateDevicePortVector.size(); i++) {
            int ifindex = templateDevicePortVector.get(i).if_index;
            // Unlike the first builder, this media type test ignores case and calls toString on
            // the cell value.
            if (!portSettingTableModel.getValueAt(i, 2).toString().equalsIgnoreCase("No Interface Module Installed".toUpperCase())) {
                metaVector.add(createSetMetadata("COMMON.PORTSETTING.PORTINDEX", ifindex, portSettingTableModel.getValueAt(i, 0)));
                // SC-type ports are dropped from ENABLE here as well as trunk ports, so the retry
                // never sends their enable flag.
                if (!PortChecker.isTrunkPort(templateDevicePortVector.get(i).if_descr) && !PortChecker.isSCTypePort(templateDevicePortVector.get(i).if_descr)) {
                    metaVector.add(createSetMetadata("COMMON.PORTSETTING.ENABLE", ifindex, portSettingTableModel.getValueAt(i, 1)));
                }
                if (portSettingTableModel.getValueAt(i, 1).equals(true)) {
                    metaVector.add(createSetMetadata("COMMON.PORTSETTING.DESCRIPTION", ifindex, portSettingTableModel.getValueAt(i, 3)));
                }
            }
        }
        return metaVector;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: RedundancyPanel fills this panel and stacks topPanel, then jPanel1
        // holding portScrollPane, then hintLabel.
        RedundancyPanel = new javax.swing.JPanel();
        topPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        // Starts empty; initPortTable later puts the table into its viewport.
        portScrollPane = new javax.swing.JScrollPane();
        hintLabel = new javax.swing.JLabel();

        topPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 46, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(portScrollPane)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(portScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 451, Short.MAX_VALUE)
        );

        // Placeholder, replaced by the localized hint in the constructor.
        hintLabel.setText("jLabel2");

        javax.swing.GroupLayout RedundancyPanelLayout = new javax.swing.GroupLayout(RedundancyPanel);
        RedundancyPanel.setLayout(RedundancyPanelLayout);
        RedundancyPanelLayout.setHorizontalGroup(
            RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(topPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(RedundancyPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(RedundancyPanelLayout.createSequentialGroup()
                        .addComponent(hintLabel)
                        .addGap(0, 598, Short.MAX_VALUE)))
                .addContainerGap())
        );
        RedundancyPanelLayout.setVerticalGroup(
            RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(RedundancyPanelLayout.createSequentialGroup()
                .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(hintLabel)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 653, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(RedundancyPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 542, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(RedundancyPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel RedundancyPanel;
    private javax.swing.JLabel hintLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane portScrollPane;
    private javax.swing.JPanel topPanel;
    // End of variables declaration//GEN-END:variables

    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        // A true result also means the table has been filled: the dialog allowed configuring, port
        // data came back and the rows were added.
        if(checkPortConsistency(devlist))
            return true;
        return false;
    }

    private boolean checkPortConsistency(Vector<MXSTUDIO_DEVICE> devlist) throws HeadlessException {
        CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
        CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(mainFrame.getInstance(), true, consistencyCheck);
                checkDlg.setSelectedDevices(devlist);
                checkDlg.setLocationRelativeTo(null);
                // exec is called before the dialog is shown; the dialog is modal, so setVisible
                // returns only when it closes, and its results are read after that.
                checkDlg.exec();
                checkDlg.setVisible(true);


                // Both failure paths call cleanStaticData before returning false; the success path
                // does not call it.
                if(!checkDlg.canStartConfigure()){
                    checkDlg.cleanStaticData();
                    return false;
                }
                templateDevicePortVector = checkDlg.getPortVector();
                if (templateDevicePortVector == null) {
                    JOptionPane.showMessageDialog(mainFrame.getInstance(), "No port information", "Information", JOptionPane.INFORMATION_MESSAGE);
                    checkDlg.cleanStaticData();
                    return false;
                }
                // The first selected device is the template for MDI and media type, so devlist
                // must not be empty here or get(0) throws.
                initPortSettingTable(templateDevicePortVector, devlist.get(0));
                return true;
    }
}
