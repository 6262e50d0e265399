/*
 * Shows three DNS server text fields, fills them from a device, checks what the user typed, and
 * hands the values back as metadata. onLoadSettings builds the three DNS queries, has the device's
 * command handler fill each one, then copies every non-null value into its matching field through
 * parseMetadata. validateUserInputs accepts each field when it is blank or passes IPCheckTool, and
 * retrieveData reads whatever text the fields hold at the time it is called. The three text fields
 * are the only state these methods share.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

public class DnsSettingsPanel extends InterfaceSettingsPanel{
    
    /**
     * Loaded once per panel and used only for the two strings in the invalid-input error dialog.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        
    /**
     * parseMetadata compares getName() against these constants, so they must equal the names of
     * the metadata built in createInformationOverviewMetadata, or a loaded value never reaches its
     * field.
     */
    private final static String DNS1_STRING = "DNS1";
    private final static String DNS2_STRING = "DNS2";
    private final static String DNS3_STRING = "DNS3";

    /*Display the setting for dns*/
    private javax.swing.JTextField dnsServer1Textfield;
    private javax.swing.JTextField dnsServer2Textfield;
    private javax.swing.JTextField dnsServer3Textfield;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
        
    /**
     * Creates new form DnsSettingsPanel
     */
    public DnsSettingsPanel() {
        // Must run before any other method, since every other method reads the text fields this
        // creates.
        initComponents();
    }
    

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        dnsServer1Textfield = new javax.swing.JTextField();
        jLabel18 = new javax.swing.JLabel();
        dnsServer2Textfield = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        dnsServer3Textfield = new javax.swing.JTextField();

        // Style 1 is Font.BOLD, so the "DNS" heading shows as bold 14 point text.
        jLabel16.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel16.setForeground(new java.awt.Color(0, 135, 135));
        jLabel16.setText("DNS");

        jLabel17.setText("Server 1");

        jLabel18.setText("Server 2");

        jLabel19.setText("Server 3");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Lays the three servers out as columns side by side, each with its label above a 126 px
        // text field and 18 px between columns.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                    addComponent(jLabel16).
                    addGroup(layout.createSequentialGroup().
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                            addComponent(dnsServer1Textfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE).
                            addComponent(jLabel17)).
                        addGap(18, 18, 18).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                            addComponent(dnsServer2Textfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE).
                            addComponent(jLabel18)).
                        addGap(18, 18, 18).
                        addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                            addComponent(dnsServer3Textfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE).
                            addComponent(jLabel19)))).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The TRAILING group lines up the bottoms of the three columns. Column 1 is taller because
        // it also holds the heading, so aligning the bottoms keeps all three text fields on one
        // row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().
                addContainerGap().
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
                    addGroup(layout.createSequentialGroup().
                        addComponent(jLabel16).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(jLabel17).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(dnsServer1Textfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                    addGroup(layout.createSequentialGroup().
                        addComponent(jLabel18).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(dnsServer2Textfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                    addGroup(layout.createSequentialGroup().
                        addComponent(jLabel19).
                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                        addComponent(dnsServer3Textfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).
                addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
 
    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        // The dev argument is not used, because the values come straight from the text fields.
        Vector<MXSTUDIO_METADATA> metadataVector = new Vector<>();
        
        // The keys here match the ones in createInformationOverviewMetadata, so saved values are
        // read back into the same fields.
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1","", dnsServer1Textfield.getText()));
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2","", dnsServer2Textfield.getText()));
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3","", dnsServer3Textfield.getText()));
        
        return metadataVector;
    }

    @Override
    public boolean validateUserInputs() {
        // All three fields are checked before deciding, so a single dialog covers any number of
        // bad entries.
        boolean result = true;
        
        if(!validateDNSServer(dnsServer1Textfield.getText())){
            result = false;
        }
        
        if(!validateDNSServer(dnsServer2Textfield.getText())){
            result = false;
        }
        
        if(!validateDNSServer(dnsServer3Textfield.getText())){
            result = false;
        }
        
        if(!result){
            JOptionPane.showMessageDialog(this, "WAN: "+ netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
             return false;
        }
        
        return true;
    }

    /**
     * Validates IP address and returns true for it is valid.
     */
    private boolean validateDNSServer(String serverIP) {
        // A blank field means no server and counts as valid, and only non-empty text goes through
        // IPCheckTool.
        if(!serverIP.equals("") && !IPCheckTool.validate(serverIP))
            return false;
        
        return true;
    }

    
     @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        
        //Retrieve all data and update it to UI
        Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();
        
        for(MXSTUDIO_METADATA metadata:vector){
            // The first pass fetches every value from the device, and only after that does the
            // second pass update the UI.
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
        }
        for(MXSTUDIO_METADATA metadata:vector){
            // A null value leaves that field's current text as it is, rather than clearing it.
            if(metadata.getValue()!=null){
                parseMetadata(metadata, dev);    
            }
        }
        
        // Always returns true, whatever the device returned.
        return true;
    }

    /**
     * Builds a new vector on each call, so changes a caller makes to it do not affect later loads
     * or overviews.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1","DNS1"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2","DNS2"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3","DNS3"));
        return vector;
    }
    
    
    private void parseMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev)
            throws NumberFormatException {

        // A name that matches none of the cases changes nothing.
        switch (metadata.getName()) {
            case DNS1_STRING:
                dnsServer1Textfield.setText(metadata.getValue().toString());
                break;
            case DNS2_STRING:
                dnsServer2Textfield.setText(metadata.getValue().toString());
                break;
            case DNS3_STRING:
                dnsServer3Textfield.setText(metadata.getValue().toString());
                break;
        }
    }


    @Override
    public void endEditing() {
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Gives the same three DNS keys used for loading, with no values set.
        return createInformationOverviewMetadata();
    }

}
