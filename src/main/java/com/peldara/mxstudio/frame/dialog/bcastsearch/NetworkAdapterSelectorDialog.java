/*
 * Lets the user choose which local IPv4 addresses may be used, and remembers the choice in the
 * user preference. The constructor lists each non-loopback IPv4 address of every network interface
 * as a table row. Each row is ticked according to the saved enable table, and new addresses are
 * added as enabled. A table model listener keeps OK enabled only while some row is ticked. On OK,
 * ticked rows are matched back to interface addresses by IP text, the enable table is saved, and
 * getSelectedNetworkInterfaces returns the matches; getOKCancelOptions tells which button closed
 * the dialog.
 */
package com.peldara.mxstudio.frame.dialog.bcastsearch;

import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.apache.commons.net.util.SubnetUtils;

public class NetworkAdapterSelectorDialog extends JDialog {

	private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");	
	/**
	 * Looked up once when the class loads, from the mainframe resource bundle chosen by
	 * ResourceBundleSelector.
	 */
	private static final String NETWORK_ADAPTER_SELECTOR_TITLE = mainFrameResourceBundle.getString("DIALOG.NETWORKADAPTERSELECTOR.TITLE");

	/**
	 * Holds every interface found at construction, including ones with no IPv4 address;
	 * okButtonActionPerformed walks this list again to map rows back to InterfaceAddress objects.
	 */
	List<NetworkInterface> nis;
	/**
	 * Filled only by OK, so it stays empty after Cancel.
	 */
	List<InterfaceAddress> selectedIAs = new ArrayList<InterfaceAddress>();
	NetworkAdapterTableModel tm;
	/**
	 * Maps an IPv4 address string to whether it is enabled; it comes from the user preference and
	 * is written back on OK.
	 */
	Hashtable<String, Boolean> enableTable;
	/**
	 * Starts true; OK sets it true and Cancel sets it false.
	 */
	boolean okCancel = true;
	
    public NetworkAdapterSelectorDialog(java.awt.Frame parent, boolean modal){
        super(parent, modal);
    	UserPreference pref = UserPreference.getInstance();
    	setTitle(NETWORK_ADAPTER_SELECTOR_TITLE);
        try { 
        	// Must run first: it creates networkAdapterTable and okButton, which the following
        	// lines use.
        	initComponents();
        	nis = new ArrayList<NetworkInterface>();
        	tm = new NetworkAdapterTableModel();

        	Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        	// Once tm is installed, the columns, editability and types the table shows are those
        	// of NetworkAdapterTableModel.
        	networkAdapterTable.setModel(tm);
        	// The listener is added before any rows, so each addRow below fires it and the OK
        	// button state follows the rows as they arrive. If every row is disabled, OK ends up
        	// disabled; with no rows at all the listener never fires.
        	networkAdapterTable.getModel().addTableModelListener(new NetworkAdapterTableModelListener(networkAdapterTable, okButton));
        	networkAdapterTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        	// Set the first visible column to 60 pixels wide
        	networkAdapterTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        	// Set the second visible column to 200 pixels wide
        	networkAdapterTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        	enableTable = pref.getNetworkInterfaceEnableHashtable();
        	
        	while(interfaces.hasMoreElements()){
        		NetworkInterface nif = interfaces.nextElement();
        		nis.add(nif);
        		for(InterfaceAddress ia : nif.getInterfaceAddresses()){
        			// Only IPv4, non-loopback addresses get a row; an interface with two such
        			// addresses gives two rows with the same adapter name.
        			if(ia.getAddress() instanceof Inet4Address && !ia.getAddress().isLoopbackAddress()){
        				String adapterName = nif.getDisplayName();
        				boolean enable = true;
                    	// The saved choice is keyed by the address text. An address seen before
                    	// keeps its setting, while a new one defaults to enabled and is recorded
                    	// in enableTable as true.
                    	if(enableTable.containsKey(ia.getAddress().getHostAddress())) {
                    		if(!enableTable.get(ia.getAddress().getHostAddress())) enable = false;
                    	}
                    	else{
                    		enableTable.put(ia.getAddress().getHostAddress(), true);
                    	}
        				SubnetUtils util = new SubnetUtils(ia.getAddress().getHostAddress()+"/"+ia.getNetworkPrefixLength());
        				tm.addRow(new Object[]{enable, adapterName, ia.getAddress().getHostAddress(), util.getInfo().getNetmask()});
        			}
        		}
        	}
        } 
        catch (Exception ex) {
        	// Any failure, such as reading the interfaces or parsing a subnet, is only logged.
        	// Rows added before it stay in the table, and the dialog still opens.
        	Logger.getLogger(NetworkAdapterSelectorDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public InterfaceAddress[] getSelectedNetworkInterfaces(){
    	// Returns the addresses gathered by OK; the array is empty after Cancel or before either
    	// button is pressed.
    	return selectedIAs.toArray(new InterfaceAddress[0]);
    }

    private void initComponents() {

        jSeparator1 = new javax.swing.JSeparator();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        networkAdapterTable = new javax.swing.JTable();

        // Closing the window only disposes it and leaves okCancel at its current value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        networkAdapterTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Enable", "Network Adapters", "IP Address", "Netmask"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Boolean.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                true, false, true, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(networkAdapterTable);
        if (networkAdapterTable.getColumnModel().getColumnCount() > 0) {
            networkAdapterTable.getColumnModel().getColumn(0).setResizable(false);
            networkAdapterTable.getColumnModel().getColumn(1).setResizable(false);
            networkAdapterTable.getColumnModel().getColumn(2).setResizable(false);
            networkAdapterTable.getColumnModel().getColumn(3).setResizable(false);
        }

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSeparator1)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 603, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 188, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        pack();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // For each interface address, scans the rows for one with the same IP text and stops at
        // the first match. A ticked match stores true and adds the address to selectedIAs, while
        // an unticked match stores false. Addresses with no row, such as IPv6 or loopback ones,
        // are left out of both.
        for(NetworkInterface nif : nis){
        	for(InterfaceAddress ia : nif.getInterfaceAddresses()){
        		String address = ia.getAddress().getHostAddress();
        		for(int i=0;i<networkAdapterTable.getRowCount();i++){
        			if(networkAdapterTable.getModel().getValueAt(i, 0).equals(true)){
        				String displayAddress = (String)networkAdapterTable.getModel().getValueAt(i, 2);
        				if(address.equals(displayAddress)){
        					// set the preference information of the network interface
        					enableTable.put(address, true);
        					selectedIAs.add(ia);
        					break;
        				}
        			}
        			else{
        				String displayAddress = (String)networkAdapterTable.getModel().getValueAt(i, 2);
        				if(address.equals(displayAddress)) {
        					// set the preference information of the network interface
        					enableTable.put(address, false);
        					break;
        				}
        			}
        		}
        	}
        }
        // saveUserPreference is called only here, so the enable table is stored only when the user
        // presses OK.
        UserPreference pref = UserPreference.getInstance();
        // set the new network interface enable/disable table information
        pref.setNetworkInterfaceEnabledTable(enableTable);
        // save the user preference
        pref.saveUserPreference();
        okCancel = true;
        dispose();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	okCancel = false;
    	dispose();
    }

    public boolean getOKCancelOptions(){
    	return okCancel;
    }
    
    private javax.swing.JButton cancelButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTable networkAdapterTable;
    private javax.swing.JButton okButton;
}
