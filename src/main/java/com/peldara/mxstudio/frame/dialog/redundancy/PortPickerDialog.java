/*
 * Lists the ports of one device in a table so the user can pick one, then writes that port's
 * interface index into a text component the caller passed in. The constructor builds the widgets
 * and records the devices by IP. It then queries the first device over SNMP with repeated get-next
 * requests on the interface description column, collecting one PORT_INFO_DATA per port into
 * portVector. initPortTable turns portVector into table rows in the same order, so a selected row
 * position maps straight back to its portVector entry when OK is pressed. If no port can be read,
 * the constructor disposes the dialog and throws IOException.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import net.percederberg.mibble.browser.SnmpResponse;

public class PortPickerDialog extends JDialog {

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	/**
	 * Ports in the order the SNMP walk returned them; table row i shows element i, and the OK
	 * handler relies on that match.
	 */
	Vector<PORT_INFO_DATA> portVector = new Vector<PORT_INFO_DATA>();
	/**
	 * Keyed by description. A repeated description overwrites the earlier entry.
	 */
	Hashtable<String, PORT_INFO_DATA> portHashtable = new Hashtable<String, PORT_INFO_DATA>();
	/**
	 * Devices keyed by IP address; a repeated IP keeps only the last device given.
	 */
	Hashtable<String, MXSTUDIO_DEVICE> deviceTable = new Hashtable<String, MXSTUDIO_DEVICE>();
	/**
	 * Receives the chosen port's index as decimal text when OK is pressed; Cancel and closing the
	 * window leave it untouched.
	 */
	JTextComponent relatedComponent;

	/**
	 * Creates new form PortPickerDialog
	 * 
	 * @param parent
	 * @param modal
	 * @param devices
	 * @param relatedComponent
	 *            The TextComponent to fill data with selected port index.
	 * @throws IOException
	 *             when port index is not available from the selected device
	 */
	public PortPickerDialog(java.awt.Frame parent, boolean modal, Vector<MXSTUDIO_DEVICE> devices, JTextComponent relatedComponent)
			throws IOException {
		super(parent, modal);
		// Must run first, because the label text below and initPortTable both use the widgets it
		// creates.
		initComponents();

		this.relatedComponent = relatedComponent;
		this.setTitle(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.TITLE"));
		jLabel1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.DEVICE"));

		initDeviceList(devices);

		// Only the first device is queried, so devices must not be empty: elementAt(0) throws on
		// an empty vector. The whole SNMP walk runs here, before the constructor returns.
		if (!initPortTable(devices.elementAt(0))) {
			// initPortTable has already shown the no-port-info message; the window is released
			// before the caller receives the IOException.
			dispose();
			throw new IOException("Cannot retrieve port info.");
		}

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        portTable = new JTable();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Closing the window behaves like Cancel: the dialog is disposed and no index is written.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("jLabel1");

        // Placeholder model with four empty rows and no columns; initPortTable replaces it once
        // ports are read.
        portTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        portTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(portTable);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
        );

        jLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel2.setText("jLabel2");

        jButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButton1.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.OK"));
        // jButton1 is the OK button, since its text comes from the OK key; jButton2 is Cancel.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setFont(new Font("Dialog", Font.PLAIN, 12));
        jButton2.setText(mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.CANCEL"));
        jButton2.setToolTipText("");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator1)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

	private void jButton1ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
		int rowIndex = portTable.getSelectedRow();
		// Does nothing without a selected row. initPortTable selects the first row, and the table
		// allows only one selection.
		if (rowIndex < 0) {
			return;
		}
		String portDescr = (String) portTable.getValueAt(rowIndex, 0).toString();
		// The port is found by its row position, which follows portVector order.
		int portIndex = portVector.elementAt(portTable.convertRowIndexToModel(rowIndex)).if_index;

		// Example: a port read from OID 1.3.6.1.2.1.2.2.1.2.5 has if_index 5, so the component's
		// text becomes "5".
		relatedComponent.setText(String.valueOf(portIndex));
		dispose();
	}// GEN-LAST:event_jButton1ActionPerformed

	private void jButton2ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton2ActionPerformed
		dispose();
	}// GEN-LAST:event_jButton2ActionPerformed

	/**
	 * Store device info into deviceTable.
	 * 
	 * @param devices
	 *            List of devices.
	 */
	private void initDeviceList(Vector<MXSTUDIO_DEVICE> devices) {
		// Fills deviceTable, so each device can be looked up by its IP string.
		for (MXSTUDIO_DEVICE dev : devices) {
			deviceTable.put(dev.ip, dev);
		}
	}

	/**
	 * Initialize portTable with data contains on port info which retrieved
	 * from device.
	 * 
	 * @param dev
	 *            The device to retrieve port info and make table data from.
	 * @return True if retrieves port info successfully.
	 */
	private boolean initPortTable(MXSTUDIO_DEVICE dev) {
		// Clearing both collections first stops a repeated call from appending to the previous
		// device's ports.
		portTable.removeAll();
		portHashtable.clear();
		portVector.removeAllElements();

		// An empty walk counts as failure here, even though getPortInfoOfDevice returns true for
		// it.
		if (getPortInfoOfDevice(dev) && !portVector.isEmpty()) {
			// A fresh read-only model with a single description column replaces the placeholder
			// from initComponents.
			DefaultTableModel model = new PortPickerTableModel();

			for (PORT_INFO_DATA d : portVector) {
				model.addRow(new Object[] {
					d.if_descr
				});
			}

			portTable.setModel(model);

			jLabel2.setText(dev.ip);

			// Preselecting row 0 lets OK work without a click; the non-empty check above
			// guarantees that row exists.
			portTable.setRowSelectionInterval(0, 0);
			return true;
		} else {
			// The message box blocks until dismissed, and only then is false returned to the
			// constructor.
			JOptionPane.showMessageDialog(PortPickerDialog.this,
					mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.NOPORTINFO"));
			return false;
		}
	}

	/**
	 * Retrieves port info from the device and store into portVector and
	 * portHashtable.
	 * 
	 * @param device
	 *            The device contains the port info which to be queried.
	 * @return True if retrieves port info finish successfully.
	 */
	private boolean getPortInfoOfDevice(MXSTUDIO_DEVICE device) {
		// A null device fails at once, before any SNMP work.
		if (device == null) {
			return false;
		}

		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		// Column OID of the standard interfaces table's ifDescr; each instance OID under it ends
		// with the interface index.
		String ifDescr = "1.3.6.1.2.1.2.2.1.2";
		final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
		String requestOID = ifDescr;
		int progress = 10;
		SnmpOperation operation;
		SnmpResponse response;
		PORT_INFO_DATA portInfo;

		try {
			while (true) {
				// A new get operation is created for each step of the walk. A null one returns
				// false even if ports were already collected.
				operation = snmpPDUGenerator.createGetOperation(device.ip);

				if (operation == null) {
					return false;
				}

				// Get-next from the previous response's OID walks the column one row at a time;
				// the first request uses the column OID itself.
				response = operation.sync_getNext_response(requestOID);

				// A missing or failed response ends the walk, keeping what was collected so far
				if (response == null || response.errorIndex != 0) {
					return true;
				}

				// A response OID outside the column means the walk has passed the last interface,
				// which ends it normally with true.
				if (response.getOid(0).startsWith(ifDescr)) {
					portInfo = new PORT_INFO_DATA();
					String[] oids = response.getOid(0).split("\\.");
					// The index is the last dotted component: for example, ...2.2.1.2.12 yields
					// 12. A non-numeric last part throws, and the catch returns false.
					portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
					// An index of 129 or above ends the walk with true, leaving that port and any
					// after it out of the list.
					if (portInfo.if_index < 129) {
						portInfo.if_descr = response.getValue(0);
						portHashtable.put(portInfo.if_descr, portInfo);
						portVector.add(portInfo);
					} else {
						break;
					}

					// The next request continues from the OID just received.
					requestOID = response.getOid(0);
					progress++;
				} else {
					break;
				}
			}

		} catch (Exception e) {
			// Any exception in the walk returns false, so initPortTable reports no port info even
			// if some ports were already collected.
			return false;
		}

		return true;
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButton1;
	private JButton jButton2;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JSeparator jSeparator1;
	private JTable portTable;
	// End of variables declaration//GEN-END:variables

}
