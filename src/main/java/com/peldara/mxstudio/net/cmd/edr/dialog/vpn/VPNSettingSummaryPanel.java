/*
 * Builds a per-device IPsec rule table from a shared rule table, lets the user edit the rows,
 * checks them and pushes them to a device. setParameter stores the global flags and the source
 * table model, all passed in as tagged metadata. The Generate Rules button rebuilds the table with
 * a fresh model, hides the detail columns, and copies every source row once for each device in
 * devlist, with that device's IP in column 0. validateUserInputs rejects the page until rules have
 * been generated, then checks the name, IP and network ID columns row by row. execOperation sends
 * the stored flags and the table rows, as metadata, to one device's command handler.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec.VPNIPsecTableModel;
import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class VPNSettingSummaryPanel extends VPNSettingsPanel
{
    /**
     * Supplies the localized title, the button label and every error message text shown during
     * validation.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * prepareRenderer paints cells the model reports as read-only in this gray and editable cells
     * in the look-and-feel text field background.
     */
    private static final Color DEFAULT_INEDITABLE_TABLECELL_COLOR = Color.lightGray;
    private static final Color DEFAULT_EDITABLE_TABLECELL_COLOR = UIManager.getColor("TextField.background");
    /**
     * Applied in clearTables each time the table is rebuilt, because that method replaces the
     * model and header.
     */
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 36;
    
    /**
     * Source rule table received under tag NET.EDR.VPN.IPSEC.TABLEALL. generateRules copies its
     * rows and adds nothing while it is null.
     */
    private VPNIPsecTableModel globalTableModel;
    
    /**
     * Each flag is filled by setParameter from its matching tag and sent back unchanged under the
     * same tag by execOperation. A tag that never arrives leaves its flag false.
     */
    private boolean ipSecGlobalEnable;
    private boolean ipSecNATTEnable;
    private boolean ipSecLogEnable;
    private boolean ipSecFlashLogEnable;
    private boolean ipSecSyslogLogEnable;
    private boolean ipSecTrapLogEnable;
    /**
     * Starts as an empty vector, so execOperation sends an empty list if setParameter never
     * supplied one.
     */
    private Vector<String> ipSec_ToppleName = new Vector<String>();
    
    /**
     * Becomes true after the first Generate Rules click and stays true. Before that, the
     * placeholder table has four rows, so validation reaches the no-rules check and shows that
     * message.
     */
    private boolean rulesGenerated = false;


    public VPNSettingSummaryPanel()
    {
        // Must run first because it creates the label and button whose texts are localized next.
        initComponents();
        lanLabel.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.SUMMARY.TITLE"));
        generateRulesButton.setText(netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.GENERATERULES"));
    }

    private void initComponents()
    {
        lanLabel = new JLabel();
        generateRulesButton = new JButton();
        jScrollPane1 = new JScrollPane();
        VPNTable = new JTable()
        {
            // Colors each cell only by the model's editability. The foreground is black in both
            // branches.
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                Object value = getValueAt(row, column);
                if (!isCellEditable(row, column)) {
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }else { 
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR); 
                    c.setForeground(Color.BLACK); 
                }
                return c;
            }
        };

        lanLabel.setFont(new Font("Dialog", 0, 18));
        lanLabel.setForeground(new Color(0, 135, 135));
        lanLabel.setText("VPN Setting Summary");

        generateRulesButton.setText("Generate Rules");
        generateRulesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                generateRulesButtonActionPerformed(evt);
            }
        });


        // Placeholder with four empty rows and no columns. generateRules and execOperation cast
        // the current model to VPNIPsecTableModel, so clearTables must have replaced this model
        // first.
        VPNTable.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] {}));
        jScrollPane1.setViewportView(VPNTable);

        // The horizontal layout puts a 30 px left gap before a column holding the scroll pane (660
        // px preferred, stretchable), the label and the button. The vertical layout stacks the
        // button, an 18 px gap, the title and then the scroll pane, which takes any extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lanLabel).addComponent(generateRulesButton)
                                 ).addGap(0, 0, Short.MAX_VALUE))).addContainerGap())              
                );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(30, 30, 30).addComponent(generateRulesButton).addGap(18, 18, 18).addComponent(lanLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE).addContainerGap()) );

    }

    private void generateRulesButtonActionPerformed(ActionEvent evt)
    {
        // Starting from a new empty model means a second click replaces the rows instead of
        // duplicating them. Any edits made to the earlier rows are discarded.
        this.clearTables();
        this.generateRules();
        this.rulesGenerated = true;
    }

    /**
     * Installs a new empty VPNIPsecTableModel with the styled header, single-row selection and
     * commit-on-focus-loss editing, then hides the detail columns from the view.
     */
    private void clearTables()
    {
        VPNIPsecTableModel newtableModel = new VPNIPsecTableModel();
        VPNTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
        VPNTable.setTableHeader((new DefaultTableHeaderSettings()).createDefaultInterfaceTableHeader(VPNTable.getTableHeader()));
        VPNTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        VPNTable.setModel(newtableModel);
        // Ends an in-progress cell edit when the table loses focus, so a value typed just before
        // pressing another button still reaches the model.
        VPNTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // hide the detail columns; only the summary columns stay visible
        VPNTable.removeColumn(VPNTable.getColumn("Tunnel Enable"));
        // removeColumn drops columns from the view only, so the model keeps every column. That is
        // why validateVPNOfRow's model indices and toMetadata still cover the hidden fields.
        // getColumn throws IllegalArgumentException if a name does not match a header exactly.
        VPNTable.removeColumn(VPNTable.getColumn("IPSec L2TP Enabled"));
        VPNTable.removeColumn(VPNTable.getColumn("Connection Type"));
        VPNTable.removeColumn(VPNTable.getColumn("Tunnel Startup Mode"));
        VPNTable.removeColumn(VPNTable.getColumn("IKE Mode"));
        VPNTable.removeColumn(VPNTable.getColumn("Authentication Mode"));
        VPNTable.removeColumn(VPNTable.getColumn("Key Exchange Encryption Algorithm"));
        VPNTable.removeColumn(VPNTable.getColumn("Key Exchange Hash Algorithm"));
        VPNTable.removeColumn(VPNTable.getColumn("DH Group"));
        VPNTable.removeColumn(VPNTable.getColumn("Negotiation Times"));
        VPNTable.removeColumn(VPNTable.getColumn("IKE Life Time"));
        VPNTable.removeColumn(VPNTable.getColumn("Rekey Expire Time"));
        VPNTable.removeColumn(VPNTable.getColumn("Rekey Fuzz Percent"));
        VPNTable.removeColumn(VPNTable.getColumn("Perfect Forward Secrecy Enable"));
        VPNTable.removeColumn(VPNTable.getColumn("SA Life Time"));
        VPNTable.removeColumn(VPNTable.getColumn("Data Exchange Encryption Algorithm"));
        VPNTable.removeColumn(VPNTable.getColumn("Data Exchange Hash Algorithm"));
        VPNTable.removeColumn(VPNTable.getColumn("Action"));
        VPNTable.removeColumn(VPNTable.getColumn("Retry Interval"));
        VPNTable.removeColumn(VPNTable.getColumn("Confindence Interval"));
        VPNTable.removeColumn(VPNTable.getColumn("Network ID Type"));
        VPNTable.removeColumn(VPNTable.getColumn("Perfect Forward Secrecy Group Type"));
        // With auto-resize off, each remaining view column gets a fixed 145 px and the table
        // scrolls horizontally. getColumnName(i) uses view indices, so only the visible columns
        // are sized.
        VPNTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < VPNTable.getColumnCount(); i++)
        {
            VPNTable.getColumn(VPNTable.getColumnName(i)).setPreferredWidth(145);
        }
        newtableModel.setEditable(true);
    }

    private void generateRules()
    {
        // The cast relies on clearTables having just installed a VPNIPsecTableModel.
        VPNIPsecTableModel model = ((VPNIPsecTableModel) VPNTable.getModel());
        // With no device list or no source table, the table stays empty. The caller still sets
        // rulesGenerated, so validation then passes with zero rows.
        if ((this.devlist == null) || (this.globalTableModel == null))
        {
            return;
        }
        // copy every global rule for each device, with the device IP in the first column
        for (MXSTUDIO_DEVICE dev : this.devlist)
        {
            // Rows are grouped by device: 2 devices and 3 source rows give 6 rows, with the first
            // device's three rows first.
            for (int i = 0; i < this.globalTableModel.getRowCount(); i++)
            {
                // Copies the row vector so that adding or replacing cells here leaves the source
                // model's row alone. The copy is shallow, so the cell objects are shared.
                model.addRow(new Vector<Object>((Vector<Object>) this.globalTableModel.getDataVector().elementAt(i)));
                // Overwrites column 0 of the row just appended, which is always the last row.
                model.setValueAt(dev.ip, model.getRowCount() -1, 0);  
            }
        }
    }

    public Vector<MXSTUDIO_METADATA> retrieveData()
    {
        // This page contributes no data here. Its settings leave through execOperation.
        return new Vector<MXSTUDIO_METADATA>();
    }

    public boolean validateUserInputs()
    {
        // Stops at the first failing row, which has already shown its own error dialog. An empty
        // table returns true.
        for (int i = 0; i < VPNTable.getRowCount(); i++)
        {
            if (!VPNSettingSummaryPanel.this.validateVPNOfRow(i))
                return false;
        }
        return true;
    }


    /**
     * Checks one row by model column index. Column 2 must not parse as an integer and may have at
     * most 16 characters, so "1234" fails and "tunnelA" passes. Columns 5, 7, 8, 10 and 11 must
     * pass IPCheckTool. Columns 9 and 12 may have at most 60 characters. All other columns go
     * unchecked, and every checked cell is cast to String.
     */
    private boolean validateVPNOfRow(int row){
        String value = "";
        // Sits inside the per-row check, but the first row returns false, so the caller shows this
        // dialog once.
        if(!this.rulesGenerated) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.INVALID.NORULES"), this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSec.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        for (int column = 0; column < VPNTable.getModel().getColumnCount(); column++){
            switch(column){
                case 2: // tunnel name
              value = (String) VPNTable.getModel().getValueAt(row, column);
              if(NumberChecker.isInteger(value) || value.length() > 16){
                  JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.TUNNELNAME.INVALID"), this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSec.ERROR"), JOptionPane.ERROR_MESSAGE);
                  return false;
              }
                    break;
                case 5: // IP address columns
                case 7:
                case 8:
                case 10:
                case 11:
                    String ip = (String) VPNTable.getModel().getValueAt(row, column);
                    if(!IPCheckTool.validate(ip)){
                        JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.INVALID.IPFORMAT"), this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSec.ERROR"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                    break;
                case 9: // network ID columns
                case 12:
              value = (String) VPNTable.getModel().getValueAt(row, column);
              if(value.length() > 60){
                  JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSEC.NETWORKID.INVALID"), this.netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.IPSec.ERROR"), JOptionPane.ERROR_MESSAGE);
                  return false;
              }
                    break;
                default:
                    break;
            }

        }
        return true;
  }

    
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        // Nothing is loaded from a device for this page, so it always reports success.
        return true;
    }

    public Vector<MXSTUDIO_METADATA> onInformationOverview()
    {
        return new Vector<MXSTUDIO_METADATA>();

    }

    /**
     * Accepts only a Vector of metadata and ignores any other argument. Unknown tags are skipped,
     * and a repeated tag keeps its last value. Each value is cast to the field's type, so a
     * mismatched value throws ClassCastException.
     */
    public void setParameter(Object obj)
    {
        if (obj instanceof Vector<?>)
        {
            @SuppressWarnings("unchecked")
            Vector<MXSTUDIO_METADATA> vector = (Vector<MXSTUDIO_METADATA>) obj;
            for (MXSTUDIO_METADATA metadata : vector)
            {
                switch (metadata.getTag())
                {
                    case "NET.EDR.VPN.GLOBAL.ENABLE":   
                        this.ipSecGlobalEnable = (Boolean) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.GLOBAL.IPSECNATT":
                        this.ipSecNATTEnable = (Boolean) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.LOG.ENABLE":
                        this.ipSecLogEnable = (Boolean) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.FLASH.LOG.ENABLE":
                        this.ipSecFlashLogEnable = (Boolean) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.SYSLOG.LOG.ENABLE":
                        this.ipSecSyslogLogEnable = (Boolean) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.TRAP.LOG.ENABLE":
                        this.ipSecTrapLogEnable = (Boolean) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.TOPPLE.VPN.NAME":
                        this.ipSec_ToppleName = (Vector<String>) metadata.getValue();
                        break;
                    case "NET.EDR.VPN.IPSEC.TABLEALL":
                        // Stores a reference to the caller's model. Its rows are read later, when
                        // Generate Rules is clicked.
                        this.globalTableModel = (VPNIPsecTableModel) metadata.getValue();
                        break;
                    
                        
                }
            }
        }
    }

    /**
     * Sends the seven stored flag and name entries plus this table's metadata for dev under
     * NET.EDR.VPN.SETTINGS, and returns the command handler's result. The same table is passed for
     * every device, with dev handed to toMetadata.
     */
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e)
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.ENABLE", "", this.ipSecGlobalEnable));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.GLOBAL.IPSECNATT", "", this.ipSecNATTEnable));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.LOG.ENABLE", "", this.ipSecLogEnable));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.FLASH.LOG.ENABLE", "", this.ipSecFlashLogEnable));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.SYSLOG.LOG.ENABLE", "", this.ipSecSyslogLogEnable));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TRAP.LOG.ENABLE", "", this.ipSecTrapLogEnable));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.VPN.TOPPLE.VPN.NAME", "", this.ipSec_ToppleName));
        // Requires Generate Rules to have run, because before that the placeholder model is not a
        // VPNIPsecTableModel.
        vector.add(((VPNIPsecTableModel) VPNTable.getModel()).toMetadata(dev));
        return dev.getCommandHandler().activeConfiguration("NET.EDR.VPN.SETTINGS", dev, vector, null);
    }

    // Variables declaration
    private JButton generateRulesButton;
    private JScrollPane jScrollPane1;
    private JTable VPNTable;
    private JLabel lanLabel;
}
