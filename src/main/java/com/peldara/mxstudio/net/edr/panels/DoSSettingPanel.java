/*
 * Builds a Swing settings panel of eleven detection checkboxes, three of which each gate a
 * packets-per-second limit field, and turns its state into keyed metadata. Construction lays out
 * the widgets, sets the panel id and title, then attaches listeners that enable a limit field only
 * while its checkbox is ticked. BeforeExec checks that the three limits lie in 1 to 4000.
 * getConfigurationData reads all fourteen values under the same keys that getMetadataDefinitions
 * labels. cleanDataItems puts the checkboxes and limit fields back to their starting state.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DoSSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Creates new form DoSSettingPanel
     */
    public DoSSettingPanel() {
        // The widgets must exist before initialize attaches listeners to them, or initialize would
        // dereference null fields.
        initComponents();
        this.id = "PANEL.NET.EDR.DOS.SETTING";
        // netResourceBundle is set by an instance field initializer, which Java runs before the
        // constructor body, so the bundle is ready here.
        this.title = netResourceBundle.getString("PANEL.MULTICONFIG.EDR.DOSSETTING.TITLE");
        initialize();
    }

    /**
     * Same setup as the no-argument constructor, except the caller supplies the title instead of
     * it being looked up in the resource bundle.
     */
    public DoSSettingPanel(String title) {
        initComponents();
        this.id = "PANEL.NET.EDR.DOS.SETTING";
        this.title = title;
        initialize();
    }

    /**
     * Builds the form's components and lays them out.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        nullScanCheckbox = new javax.swing.JCheckBox();
        xmasScanCheckBox = new javax.swing.JCheckBox();
        nmapXmasScanCheckBox = new javax.swing.JCheckBox();
        synFinScanCheckbox = new javax.swing.JCheckBox();
        finScanCheckBox = new javax.swing.JCheckBox();
        nmapIDCheckBox = new javax.swing.JCheckBox();
        synRstScanCheckBox = new javax.swing.JCheckBox();
        newWithoutSynScanCheckBox = new javax.swing.JCheckBox();
        icmpDeathCheckbox = new javax.swing.JCheckBox();
        synFloodCheckbox = new javax.swing.JCheckBox();
        arpFloodCheckbox = new javax.swing.JCheckBox();
        // Labels pair with fields by their place in the layout, not by their number:
        // jLabel1/jLabel2 frame the ICMP field, jLabel4/jLabel3 the SYN field, and jLabel6/jLabel5
        // the ARP field.
        jLabel1 = new javax.swing.JLabel();
        icmpDeathTextfield = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        synFloodTextfield = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        arpFloodTextfield = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();

        nullScanCheckbox.setText("Null Scan");

        xmasScanCheckBox.setText("Xmas Scan");

        nmapXmasScanCheckBox.setText("NMAP-Xmas Scan");

        synFinScanCheckbox.setText("SYN/FIN Scan");

        finScanCheckBox.setText("FIN Scan");

        nmapIDCheckBox.setText("NMAP-ID Scan");

        synRstScanCheckBox.setText("SYN/RST Scan");

        newWithoutSynScanCheckBox.setText("NEW-Without-SYN Scan");

        icmpDeathCheckbox.setText("ICMP-Death");

        synFloodCheckbox.setText("SYN-Flood");

        arpFloodCheckbox.setText("ARP-Flood");

        jLabel1.setText("Limit:");

        // Each limit field starts at the default and disabled, matching its unticked checkbox;
        // CheckBoxListener only reacts to later changes, so these two starting states must agree.
        icmpDeathTextfield.setText(DEFAULT_LIMIT);
        icmpDeathTextfield.setEnabled(false);

        jLabel2.setText("(pkt/s)");

        jLabel3.setText("(pkt/s)");

        synFloodTextfield.setText(DEFAULT_LIMIT);
        synFloodTextfield.setEnabled(false);

        jLabel4.setText("Limit:");

        jLabel5.setText("(pkt/s)");

        arpFloodTextfield.setText(DEFAULT_LIMIT);
        arpFloodTextfield.setEnabled(false);

        jLabel6.setText("Limit:");

        // GroupLayout needs every component in both a horizontal and a vertical group, and adding
        // a component to a group also makes it a child of this panel, which cleanDataItems relies
        // on.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally there is a 30 px margin, then one leading-aligned column of all checkboxes,
        // an 18 px gap, and a column of three label/field/unit rows with each field fixed at 50 px
        // wide; the trailing container gap can grow without limit.
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(30, 30, 30)
                        .addGroup(
                                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(nmapXmasScanCheckBox)
                                        .addComponent(finScanCheckBox).addComponent(synFinScanCheckbox).addComponent(synRstScanCheckBox)
                                        .addComponent(nmapIDCheckBox).addComponent(newWithoutSynScanCheckBox).addComponent(icmpDeathCheckbox)
                                        .addComponent(synFloodCheckbox).addComponent(arpFloodCheckbox).addComponent(xmasScanCheckBox)
                                        .addComponent(nullScanCheckbox)).addGap(18, 18, 18)
                        .addGroup(
                                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                layout.createSequentialGroup().addComponent(jLabel6)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(arpFloodTextfield, javax.swing.GroupLayout.PREFERRED_SIZE, 50,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel5))
                                        .addGroup(
                                                layout.createSequentialGroup()
                                                        .addComponent(jLabel4)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(synFloodTextfield, javax.swing.GroupLayout.PREFERRED_SIZE, 50,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3))
                                        .addGroup(
                                                layout.createSequentialGroup()
                                                        .addComponent(jLabel1)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(icmpDeathTextfield, javax.swing.GroupLayout.PREFERRED_SIZE, 50,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel2)))
                        .addContainerGap(220, Short.MAX_VALUE)));
        // Vertically the eight scan checkboxes stack with unrelated-size gaps. Each gated checkbox
        // then shares a baseline-aligned row with its limit label, field and unit, which is what
        // places each limit field beside its checkbox.
        layout.setVerticalGroup(layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                        layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(nullScanCheckbox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(xmasScanCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(nmapXmasScanCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(synFinScanCheckbox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(finScanCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(nmapIDCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(synRstScanCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(newWithoutSynScanCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(icmpDeathCheckbox)
                                                .addComponent(jLabel1)
                                                .addComponent(icmpDeathTextfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel2))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(synFloodCheckbox)
                                                .addComponent(jLabel4)
                                                .addComponent(synFloodTextfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel3))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(
                                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(arpFloodCheckbox)
                                                .addComponent(jLabel6)
                                                .addComponent(arpFloodTextfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                        javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel5))
                                .addContainerGap(144, Short.MAX_VALUE)));
    }

    /**
     * Builds one entry per setting, fourteen in all, with checkbox states as booleans and limits
     * as ints. Limits are read even when their field is disabled, so an unticked flood still
     * reports its last text. Integer.parseInt throws NumberFormatException on empty or non-numeric
     * text, and no range check happens here; BeforeExec is the method that tests the same three
     * fields.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> dataVector = new Vector<MXSTUDIO_METADATA>();
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NULL.SCAN", "", nullScanCheckbox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ARP.FLOOD.LIMIT", "", Integer.parseInt(arpFloodTextfield.getText())));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ARP.FLOOD", "", arpFloodCheckbox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.FIN.SCAN", "", finScanCheckBox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ICMPDEATH.LIMIT", "", Integer.parseInt(icmpDeathTextfield.getText())));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ICMPDEATH", "", icmpDeathCheckbox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NEWWITHOUTSYN.SCAN", "", newWithoutSynScanCheckBox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NMAP_ID.SCAN", "", nmapIDCheckBox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NMAP.XMAS.SCAN", "", nmapXmasScanCheckBox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYNFIN.SCAN", "", synFinScanCheckbox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYNRST.SCAN", "", synRstScanCheckBox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYN.FLOOD.LIMIT", "", Integer.parseInt(synFloodTextfield.getText())));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYN.FLOOD", "", synFloodCheckbox.isSelected()));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.XMAS.SCAN", "", xmasScanCheckBox.isSelected()));
        return dataVector;
    }

    /**
     * Lists the same fourteen keys in the same order as getConfigurationData, each paired with a
     * display label and no value, so keep both lists in step when adding a key.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> dataVector = new Vector<MXSTUDIO_METADATA>();
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NULL.SCAN", "Null Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ARP.FLOOD.LIMIT", "ARP Flood Packet Limit"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ARP.FLOOD", "ARP Flood"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.FIN.SCAN", "Fin Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ICMPDEATH.LIMIT", "ICMP Death Packet Limit"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.ICMPDEATH", "ICMP Death"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NEWWITHOUTSYN.SCAN", "New Without Syn Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NMAP_ID.SCAN", "NMap ID Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.NMAP.XMAS.SCAN", "NMap XMas Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYNFIN.SCAN", "Syn/Fin Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYNRST.SCAN", "Syn/Rst Scan"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYN.FLOOD.LIMIT", "Syn Flood Packet Limit"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.SYN.FLOOD", "Syn Flood"));
        dataVector.add(new MXSTUDIO_METADATA("NET.EDR.DOS.XMAS.SCAN", "XMas Scan"));
        return dataVector;
    }

    /**
     * Returns true only when all three limit fields parse and lie in 1 to 4000. The && chain
     * short-circuits left to right, ICMP then ARP then SYN. With ICMP at "0" it returns false
     * without parsing the others, so an unparsable ARP field shows no dialog in that case. With
     * ICMP at "100" and ARP at "abc", the parse fails and the error dialog appears.
     */
    public boolean BeforeExec() {
        // check limit value is valid or not (1-4000)
        // No return boolean relative error message unless it's an exception!
        try {
            if (this.isPacketLimitValid(icmpDeathTextfield.getText()) && this.isPacketLimitValid(arpFloodTextfield.getText())
                    && this.isPacketLimitValid(synFloodTextfield.getText())) {
                return true;
            }
        } catch (NumberFormatException err) {
            // getString throws MissingResourceException if either the message key or the title key
            // is absent from netResourceBundle.
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.DOS.LIMIT.INVALID"), netResourceBundle.getString("PANEL.MULTICONFIG.DOS.LIMIT.INVALID.TITLE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Reached when every field parses but at least one lies outside the range; no message is
        // shown.
        return false;
    }

    /**
     * Bounds are inclusive: "1" and "4000" pass, while "0" and "4001" fail. Integer.parseInt does
     * not trim, so " 5" or an empty field throws NumberFormatException to the caller rather than
     * returning false.
     */
    public boolean isPacketLimitValid(String packetLimit) throws NumberFormatException {
        int limit = Integer.parseInt(packetLimit);
        if (limit < 1 || limit > 4000) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean enableMenuItem(String strMenuItem) {
        // Allows every menu item, whatever its name or the panel's state.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // getComponents returns only direct children, and the widgets qualify because GroupLayout
        // added them to this panel. Unticking a checkbox that was ticked fires a DESELECTED event,
        // so CheckBoxListener disables its field and restores the constructed state. Labels are
        // left as they are.
        for (Component comp : this.getComponents()) {
            if (comp instanceof JCheckBox) {
                ((JCheckBox) comp).setSelected(false);
            }
            // Every text field here is a limit field, so each one gets DEFAULT_LIMIT.
            if (comp instanceof JTextField) {
                ((JTextField) comp).setText(DEFAULT_LIMIT);
            }
        }
    }

    /**
     * Wires only the three checkboxes that own a limit field; the scan checkboxes get no listener.
     */
    private void initialize() {
        arpFloodCheckbox.addItemListener(new CheckBoxListener(arpFloodTextfield));
        synFloodCheckbox.addItemListener(new CheckBoxListener(synFloodTextfield));
        icmpDeathCheckbox.addItemListener(new CheckBoxListener(icmpDeathTextfield));
    }

    /**
     * Inner class that keeps one checkbox's limit field enabled exactly while that checkbox is
     * ticked, holding a reference to the field it controls.
     */
    class CheckBoxListener implements ItemListener {
        JTextField correspondingTextField = null;

        public CheckBoxListener(JTextField directedTextField) {
            correspondingTextField = directedTextField;
        }

        public void itemStateChanged(ItemEvent e) {
            // Any other state change, which for a checkbox means DESELECTED, disables the field.
            // Its text is kept, so getConfigurationData still reads it.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                correspondingTextField.setEnabled(true);
            } else {
                correspondingTextField.setEnabled(false);
            }
        }
    }

    // Variables declaration
    private javax.swing.JCheckBox arpFloodCheckbox;
    private javax.swing.JTextField arpFloodTextfield;
    private javax.swing.JCheckBox finScanCheckBox;
    private javax.swing.JCheckBox icmpDeathCheckbox;
    private javax.swing.JTextField icmpDeathTextfield;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JCheckBox newWithoutSynScanCheckBox;
    private javax.swing.JCheckBox nmapIDCheckBox;
    private javax.swing.JCheckBox nmapXmasScanCheckBox;
    private javax.swing.JCheckBox nullScanCheckbox;
    private javax.swing.JCheckBox synFinScanCheckbox;
    private javax.swing.JCheckBox synFloodCheckbox;
    private javax.swing.JTextField synFloodTextfield;
    private javax.swing.JCheckBox synRstScanCheckBox;
    private javax.swing.JCheckBox xmasScanCheckBox;
    // End of variables declaration

    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    private static final boolean DEFAULT_SCAN = false;
    /**
     * Start and reset text for the three limit fields. It equals the upper bound
     * isPacketLimitValid accepts, so an untouched field passes validation.
     */
    private static final String DEFAULT_LIMIT = "4000";
}
