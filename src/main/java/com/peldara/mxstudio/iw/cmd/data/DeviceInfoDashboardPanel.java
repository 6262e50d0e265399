package com.peldara.mxstudio.iw.cmd.data;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows one read-only table tab per dashboard form, listing the name and value pairs of the form's
 * first entry set.
 */
public class DeviceInfoDashboardPanel extends javax.swing.JPanel {

    private final MOXA_IW_INFO_DASHBOARD DASHBOARD_XML_ROOT;

    /**
     * Creates new form DeviceInfoDashboardPanel
     */
    public DeviceInfoDashboardPanel(MOXA_IW_INFO_DASHBOARD tmp) {
        initComponents();
        // Must be set before createTab, which reads it and fills the pane built by initComponents.
        DASHBOARD_XML_ROOT = tmp;
        createTab();
    }

    private void createTab() {
        // Clears earlier tabs so a rebuild does not duplicate them.
        jTabbedPane1.removeAll();
        for (MOXA_IW_INFO_DASHBOARD page : DASHBOARD_XML_ROOT.SubItems) {
            for (MOXA_IW_INFO_DASHBOARD form : page.SubItems) {
                // Forms without entry sets get no tab.
                if (form.SubItems.size() <= 0) {
                    continue;
                }

                int entryCount = 0;

                DefaultTableModel tableModel = new DefaultTableModel();
                tableModel.setColumnCount(2);
                tableModel.setRowCount(form.SubItems.get(0).SubItems.size());
                // Only the first entry set is shown; later sets of the same form are not read.
                for (MOXA_IW_INFO_DASHBOARD entry : form.SubItems.get(0).SubItems) {
                    // "Signal Strength" is not shown, so the table loses one row
                    if (entry.Name.equalsIgnoreCase("Signal Strength")) {
                        tableModel.setRowCount(form.SubItems.get(0).SubItems.size() - 1);
                        continue;
                    }

                    tableModel.setValueAt(entry.Name, entryCount, 0);
                    tableModel.setValueAt(entry.Value, entryCount, 1);
                    entryCount++;
                }

                JTable table = new JTable(tableModel);
                // Disabled so the cells cannot be edited.
                table.setEnabled(false);
                this.jTabbedPane1.addTab(form.Name, table);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTabbedPane1 = new javax.swing.JTabbedPane();

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 757, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
        );
    }

    private javax.swing.JTabbedPane jTabbedPane1;
}
