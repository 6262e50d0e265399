/*
 * Lets the user tick ports of a device and copies their interface indexes into another table. The
 * constructor walks the first device's ifDescr column over SNMP with GETNEXT, fills portVector in
 * walk order, and builds one checkbox row per port in that same order. On OK, ticked row numbers
 * are mapped back through portVector to if_index values. The related table is emptied, and for
 * each chosen port the registered listener is asked for a new row before the index is written into
 * column 0 of that row. Cancel, like closing the window, disposes the dialog without touching the
 * related table.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.io.IOException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.percederberg.mibble.browser.SnmpResponse;

public class PortChooserDialog extends javax.swing.JDialog {

    private final static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Ports in SNMP walk order; row i of portTable and element i here describe the same port,
     * which the OK handler relies on.
     */
    Vector<PORT_INFO_DATA> portVector = new Vector<>();
    /**
     * Keyed by description, so when several ports share a description only the last one stays
     * here, while portVector keeps all of them.
     */
    Hashtable<String, PORT_INFO_DATA> portHashtable = new Hashtable<>();
    /**
     * Devices keyed by IP address; a repeated IP keeps the device added last.
     */
    Hashtable<String, MXSTUDIO_DEVICE> deviceTable = new Hashtable<>();
    /**
     * Caller's table that receives the chosen indexes; its model must be a DefaultTableModel,
     * because the OK handler casts it.
     */
    JTable relatedComponent;
    Vector<PortChooserListener> listeners;

    /**
     * Creates new form PortChooserDialog
     */
    public PortChooserDialog(java.awt.Frame parent, boolean modal,
            Vector<MXSTUDIO_DEVICE> devices,
            JTable relatedComponent,
            PortChooserListener container) throws IOException {
        super(parent, modal);
        // Components must exist before the labels and the port table are filled below.
        initComponents();
        this.relatedComponent = relatedComponent;
        this.setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.TITLE"));
        jLabel1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.DEVICE"));
        initDeviceList(devices);
        // Only the first device is queried, and an empty devices vector makes elementAt(0) throw.
        // When the walk fails, initPortTable has already shown a message and the constructor
        // aborts with IOException.
        if (!initPortTable(devices.elementAt(0))) {
            throw new IOException("Cannot retrieve port info.");
        }
        // Listeners are set up only after the port table succeeds, so a failed construction
        // registers none.
        listeners = new Vector<>();
        listeners.add(container);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        portTable = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("jLabel1");

        // Placeholder model with four empty rows and no columns; initPortTable replaces it during
        // construction.
        portTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        // Single selection affects only row highlighting; which ports are chosen is decided by the
        // checkbox column.
        portTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(portTable);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("jLabel2");

        jButton1.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.OK"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.CANCEL"));
        jButton2.setToolTipText("");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator1)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>                        

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<Integer> selectedIndex = new Vector<>();
        // Collects the row numbers whose checkbox in column 0 is ticked; every row starts as
        // Boolean false, so the cast has a value to read.
        for (int i = 0; i < portTable.getRowCount(); i++) {
            if ((Boolean) portTable.getValueAt(i, 0)) {
                selectedIndex.add(i);
            }
        }

        DefaultTableModel model = (DefaultTableModel) relatedComponent.getModel();

        /**
         * Clean relatedComponent
         */
        int rows = model.getRowCount();
        // Removing from the last row down keeps the remaining indexes valid; the related table
        // ends up empty even when nothing is ticked.
        for (int i = rows - 1; i >= 0; i--) {
            model.removeRow(i);
        }

        int row = 0;
        // row counts chosen ports, not table rows: ticking rows 1 and 3 writes their indexes into
        // related rows 0 and 1.
        for (int i : selectedIndex) {
            String portDescr = portTable.getValueAt(i, 1).toString();
            // Rows were added in portVector order, so the row index selects the matching port.
            int portIndex = portVector.elementAt(i).if_index;
            // Each listener is expected to append a row to relatedComponent, since setValueAt
            // below writes into row number row and that row must exist. With the single listener
            // added by the constructor, one row is requested per chosen port.
            for (PortChooserListener listener : listeners) {
                listener.NewRowNeeded();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException ex) {
                }
            }
            // The Integer if_index goes into column 0, not the description read above.
            relatedComponent.setValueAt(portIndex, row, 0);
            row++;
        }
        this.dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Closes without touching relatedComponent, so its earlier rows stay.
        this.dispose();
    }

    private void initDeviceList(Vector<MXSTUDIO_DEVICE> devices) {
        for (MXSTUDIO_DEVICE dev : devices) {
            deviceTable.put(dev.ip, dev);
        }
    }

    private boolean initPortTable(MXSTUDIO_DEVICE dev) {
        portTable.removeAll();
        // Both port collections are emptied so that a repeated call starts fresh instead of
        // appending.
        portHashtable.clear();
        portVector.removeAllElements();
        // A walk that ends normally with zero ports still counts as success and gives an empty
        // table, hence the row-count check before selecting row 0.
        if (getPortInfoOfDevice(dev)) {
            DefaultTableModel model = new PortChooserTableModel();
            for (PORT_INFO_DATA d : portVector) {
                // Rows follow portVector order with the checkbox unticked, which keeps the row
                // index and the vector index aligned.
                model.addRow(new Object[]{false, d.if_descr});
            }
            portTable.setModel(model);
            // Column 0 holds only the checkbox, so its width is kept between 35 and 50 pixels.
            TableColumn portColumn = portTable.getColumnModel().getColumn(0);
            portColumn.setMaxWidth(50);
            portColumn.setPreferredWidth(50);
            portColumn.setMinWidth(35);
            jLabel2.setText(dev.ip);
            if (model.getRowCount() > 0) {
                portTable.setRowSelectionInterval(0, 0);
            }
            return true;
        } else {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.NOPORTINFO"));
            return false;
        }
    }

    /**
     * Walks with repeated GETNEXT requests, each starting from the previous reply's OID, and
     * appends one PORT_INFO_DATA per reply. Returns true when the walk stops normally, and false
     * for a null device, a missing SNMP operation or any exception; ports found before an
     * exception stay in the collections.
     */
    private boolean getPortInfoOfDevice(MXSTUDIO_DEVICE device) {
        if (device == null) {
            return false;
        }
        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();

        // Standard IF-MIB ifDescr column; each instance OID ends with the interface index.
        String ifDescr = "1.3.6.1.2.1.2.2.1.2";
        String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
        String requestOID = ifDescr;
        int progress = 10;

        try {
            // walk the ifDescr column until it ends or an index of 129 or above is reached
            while (true) {
                // A new operation is created for every step of the walk.
                SnmpOperation operation = snmpPDUGenerator.createGetOperation(device.ip);
                if (operation == null) {
                    return false;
                }
                SnmpResponse response = operation.sync_getNext_response(requestOID);
                // A missing reply, an SNMP error or an OID outside ifDescr ends the walk as a
                // success with whatever has been collected.
                if (response == null) {
                    return true;
                }
                if (response.errorIndex != 0) {
                    return true;
                }
                if (!response.getOid(0).startsWith(ifDescr)) {
                    return true;
                }
                PORT_INFO_DATA portInfo = new PORT_INFO_DATA();
                // Example: the reply OID 1.3.6.1.2.1.2.2.1.2.5 splits on dots into parts ending in
                // "5", which gives if_index 5; a non-numeric last part throws, and the method
                // returns false.
                String[] oids = response.getOid(0).split("\\.");
                portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
                // The first index of 129 or above stops the walk, and because GETNEXT returns OIDs
                // in increasing order, any higher indexes are never reached.
                if (portInfo.if_index < 129) {
                    portInfo.if_descr = response.getValue(0);
                    portHashtable.put(portInfo.if_descr, portInfo);
                    portVector.add(portInfo);
                    // Continuing from this reply's OID makes the next GETNEXT return the following
                    // interface.
                    requestOID = response.getOid(0);
                    progress++;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    /**
     * Replaced in initPortTable by a PortChooserTableModel, with the Boolean checkbox in column 0
     * and the description in column 1.
     */
    private javax.swing.JTable portTable;
    // End of variables declaration                   
}
