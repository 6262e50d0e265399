/*
 * Builds a settings panel where the user picks which events send an email warning: eight
 * system-event check boxes, plus a table with one row per port and a link-on and a link-off flag
 * in each row. Both constructors run the same steps in order: create the widgets, relabel them
 * from the resource bundle, build the table, then add the rows WAN 1, WAN 2 and LAN 1. The later
 * code reads and writes those rows by the fixed indexes 0, 1 and 2. getConfigurationData turns the
 * check boxes and table flags into metadata entries valued "1" or "0", and cleanDataItems sets
 * every flag back to false.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class EmailWarningEventsSettingPanel extends MXSTUDIO_SETTING_PANEL
{

    private static final String PANEL_ID_NET_EDR_EMAIL_WARNING_SETTING = "PANEL.NET.EDR.EMAILWARNINGSETTING";
    /**
     * Static fields start in the order they are written, so this bundle must stay above the
     * column-title constants that read from it; placed below them, it would still be null when
     * they start, and class setup would fail.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * Built in initEmailPortWarningTable, not initComponents, and placed into the scroll pane only
     * at the end of each constructor.
     */
    private JTable EmailPortWarningTable;
    /**
     * Holds the per-port flags; column 0 is the port label, and columns 1 and 2 are the Boolean
     * link-on and link-off flags.
     */
    private DefaultTableModel EmailPortWarningTableModel;
    private static final String TABLE_COLUMN_PORT_INDEX = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.PORTINDEX");
    private static final String TABLE_COLUMN_LINK_ON = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.LINKON");
    private static final String TABLE_COLUMN_LINK_OFF = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.EMAILWARNING.LINKOFF");
    private JScrollPane jScrollPaneEmailWaring;
    private JCheckBox jchkBoxAuthFailed;
    private JCheckBox jchkBoxColdStart;
    private JCheckBox jchkBoxConfigChange;
    private JCheckBox jchkBoxDiOff;
    private JCheckBox jchkBoxDiOn;
    private JCheckBox jchkBoxPowerOffOn;
    private JCheckBox jchkBoxPowerOnOff;
    private JCheckBox jchkBoxWarmStart;
    private JLabel jlblPortEvnets;
    private JLabel jlblSysEvnet;

    /**
     * Same as the no-argument constructor, except that the title comes from the caller and is also
     * passed to the superclass constructor.
     */
    public EmailWarningEventsSettingPanel(String title)
    {
        super(title);
        this.id = PANEL_ID_NET_EDR_EMAIL_WARNING_SETTING;
        this.title = title;
        // The order matters: initComponents creates the check boxes that
        // initEmailWarningSettingPanel relabels, and the table model must exist before addNewRow,
        // which adds nothing while the model is null.
        initComponents();
        initEmailWarningSettingPanel();
        initEmailPortWarningTable();
        // Row order sets the meaning of the indexes used in getConfigurationData and
        // cleanDataItems: row 0 is WAN 1, row 1 is WAN 2, row 2 is LAN 1.
        addNewRow("WAN 1");
        addNewRow("WAN 2");
        addNewRow("LAN 1");
        // The scroll pane was made in initComponents with no view; the table exists only now, so
        // it is attached here.
        jScrollPaneEmailWaring.setViewportView(EmailPortWarningTable);
    }

    /**
     * Relies on the superclass no-argument constructor and then sets a fixed English title in
     * place of a bundle lookup.
     */
    public EmailWarningEventsSettingPanel()
    {
        this.id = PANEL_ID_NET_EDR_EMAIL_WARNING_SETTING;
        this.title = "Email Warning Event Setting";
        initComponents();
        initEmailWarningSettingPanel();
        initEmailPortWarningTable();

        addNewRow("WAN 1");
        addNewRow("WAN 2");
        addNewRow("LAN 1");

        jScrollPaneEmailWaring.setViewportView(EmailPortWarningTable);
    }

    /**
     * Runs after initComponents, so these bundle texts replace the literal texts set there,
     * including those of the two digital-input boxes.
     */
    private void initEmailWarningSettingPanel()
    {
        jchkBoxColdStart.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.COLDSTART"));
        jchkBoxWarmStart.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.WARMSTART"));
        jchkBoxPowerOnOff.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.POWERONOFF"));
        jchkBoxPowerOffOn.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.POWEROFFON"));
        jchkBoxConfigChange.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.CONFIGCHANGE"));
        jchkBoxAuthFailed.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.AUTHFAIL"));
        jchkBoxDiOff.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.DIOFF"));
        jchkBoxDiOn.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.EMAILWARNING.DION"));
    }

    private void initEmailPortWarningTable()
    {
        // Per column, Strings for the port label and Booleans for the two flags, so JTable can
        // choose a type-based renderer or editor for columns with none set; the array has three
        // entries to match the three model columns.
        EmailPortWarningTable = new JTable()
        {
            Class[] types = new Class[]
            {
                String.class, Boolean.class, Boolean.class
            };


            @Override
            public Class getColumnClass(int columnIndex)
            {
                return types[columnIndex];
            }
        };

        // setModel builds the table's column model from the model's columns, so getColumn(1) and
        // getColumn(2) below work only after this line.
        EmailPortWarningTableModel = new EmailPortWarningTableModel();
        EmailPortWarningTable.setModel(EmailPortWarningTableModel);

        EmailPortWarningTable.setRowHeight(20);
        // Multiple interval selection lets the user select several port rows at once, including
        // rows that are not next to each other.
        EmailPortWarningTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        EmailPortWarningTable.getSelectionModel().addListSelectionListener(new EmailWarningTableListSelectionlistener());
        // Column 1 is the link-on flag and column 2 the link-off flag, in the order the model
        // constructor adds them; both get the same check-box renderer and editor.
        TableColumn LinkOnColumn = EmailPortWarningTable.getColumnModel().getColumn(1);
        LinkOnColumn.setCellRenderer(new CheckBoxRenderer());
        LinkOnColumn.setCellEditor(new CheckBoxCellEditor());

        TableColumn LinkOffColumn = EmailPortWarningTable.getColumnModel().getColumn(2);
        LinkOffColumn.setCellRenderer(new CheckBoxRenderer());
        LinkOffColumn.setCellEditor(new CheckBoxCellEditor());


        // table header's color setting
        JTableHeader tHeader = EmailPortWarningTable.getTableHeader();
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        // With column resizing off, the user cannot drag header edges to change column widths.
        tHeader.setResizingAllowed(false);


        // centering the first column by default
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        // Only the port-label column gets this renderer; columns 1 and 2 keep the check-box
        // renderers set above.
        EmailPortWarningTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
    }

    /**
     * rowIndex is the port label shown in column 0, not a number; each new row starts with both
     * flags false, so getConfigurationData reports "0" for a port until it is checked.
     */
    private void addNewRow(String rowIndex)
    {
        // Guards against a call before initEmailPortWarningTable has built the model; such a call
        // adds no row and gives no error.
        if (EmailPortWarningTableModel == null)
        {
            return;
        }
        EmailPortWarningTableModel.addRow(new Object[]
                {
                    rowIndex, false,false
                });
    }

    /**
     * Fixes the column order: 0 is the port label, 1 is link on, 2 is link off.
     */
    private class EmailPortWarningTableModel extends DefaultTableModel 
    {

        public EmailPortWarningTableModel()
        {
            addColumn(TABLE_COLUMN_PORT_INDEX);
            addColumn(TABLE_COLUMN_LINK_ON);
            addColumn(TABLE_COLUMN_LINK_OFF);
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {
            // Forwards to DefaultTableModel unchanged, so each call stores the value and notifies
            // the table.
            super.setValueAt(aValue,rowIndex,columnIndex);
        }
    }

    private class EmailWarningTableListSelectionlistener implements ListSelectionListener
    {

        public void valueChanged(ListSelectionEvent lse)
        {
        }
    }

    /**
     * Lists only the eight system-event keys, each with default "0". The per-port keys from
     * getConfigurationData have no entries here.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.COLDSTART_ENABLED","Cold Start Enabled","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.WARMSTART_ENABLED","Warm Start Enabled","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWERON2OFF_ENABLED","Power on to off","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWEROFF2ON_ENABLED","Power off to on","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.DIOFF","DI (Off)","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.DION","DI (On)","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.CONFIGCHANGE_ENABLED","Configuration changed","0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.AUTHFAIL_ENABLED","Auth Failed","0"));
        return vector;
    }

    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // Each check box becomes "1" when selected and "0" otherwise; for example, a checked
        // Switch Cold Start yields COLDSTART_ENABLED = "1".
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.COLDSTART_ENABLED","Cold Start Enabled",jchkBoxColdStart.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.WARMSTART_ENABLED","Warm Start Enabled",jchkBoxWarmStart.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWERON2OFF_ENABLED","Power on to off",jchkBoxPowerOnOff.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.POWEROFF2ON_ENABLED","Power off to on",jchkBoxPowerOffOn.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.CONFIGCHANGE_ENABLED","Configuration changed",jchkBoxConfigChange.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EMAILWARNING.AUTHFAIL_ENABLED","Auth Failed",jchkBoxAuthFailed.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.DIOFF","DI Off",jchkBoxDiOff.isSelected()?"1":"0"));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.DION","DI On",jchkBoxDiOn.isSelected()?"1":"0"));
        // Reads the flags by fixed row and column, so it needs the three rows added in the
        // constructor order. The description field holds the 1-based port number: row 0 (WAN 1)
        // gives "1", row 2 (LAN 1) gives "3". Unboxing the cast Boolean means each cell must hold
        // a Boolean.
        boolean Enabled = (Boolean) EmailPortWarningTableModel.getValueAt(0, 1);
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PORT.WAN1.LINKON", Integer.toString(1), Enabled?"1":"0"));
        Enabled = (Boolean) EmailPortWarningTableModel.getValueAt(0, 2);
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PORT.WAN1.LINKOFF", Integer.toString(1), Enabled?"1":"0"));
        Enabled = (Boolean) EmailPortWarningTableModel.getValueAt(1, 1);
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PORT.WAN2.LINKON", Integer.toString(2), Enabled?"1":"0"));
        Enabled = (Boolean) EmailPortWarningTableModel.getValueAt(1, 2);
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PORT.WAN2.LINKOFF", Integer.toString(2), Enabled?"1":"0"));
        Enabled = (Boolean) EmailPortWarningTableModel.getValueAt(2, 1);
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PORT.LAN1.LINKON", Integer.toString(3), Enabled?"1":"0"));
        Enabled = (Boolean) EmailPortWarningTableModel.getValueAt(2, 2);
        vector.add(new MXSTUDIO_METADATA("NET.EDR.EMAILWARNING.PORT.LAN1.LINKOFF", Integer.toString(3), Enabled?"1":"0"));
        return vector;
    }

    /**
     * Commits a cell edit still in progress, so the model holds the value the user sees before
     * anything reads it; otherwise a flag still being edited could be missing from
     * getConfigurationData. Always returns true.
     */
    public boolean BeforeExec()
    {
        // set the data no matter if is valid or not.
        if(EmailPortWarningTable.isEditing())
        {
            EmailPortWarningTable.getCellEditor().stopCellEditing();
        }
        return true;
    }

    /**
     * Sets all eight check boxes and all six port flags to false. Like getConfigurationData, it
     * assumes rows 0 to 2 exist; DefaultTableModel throws on a missing row.
     */
    public void cleanDataItems()
    {
        jchkBoxColdStart.setSelected(false);
        jchkBoxWarmStart.setSelected(false);
        jchkBoxPowerOnOff.setSelected(false);
        jchkBoxPowerOffOn.setSelected(false);
        jchkBoxConfigChange.setSelected(false);
        jchkBoxAuthFailed.setSelected(false);
        jchkBoxDiOff.setSelected(false);
        jchkBoxDiOn.setSelected(false);
        EmailPortWarningTableModel.setValueAt(false,0,1);
        EmailPortWarningTableModel.setValueAt(false,0,2);
        EmailPortWarningTableModel.setValueAt(false,1,1);
        EmailPortWarningTableModel.setValueAt(false,1,2);
        EmailPortWarningTableModel.setValueAt(false,2,1);
        EmailPortWarningTableModel.setValueAt(false,2,2);

    }

    /**
     * Returns true for every item ID; the argument is not checked.
     */
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        // Only creates the widgets here; the table is built later and attached to this scroll pane
        // by the constructors.
        jScrollPaneEmailWaring = new JScrollPane();
        jlblSysEvnet = new JLabel();
        jlblPortEvnets = new JLabel();
        jchkBoxColdStart = new JCheckBox();
        jchkBoxConfigChange = new JCheckBox();
        jchkBoxWarmStart = new JCheckBox();
        jchkBoxAuthFailed = new JCheckBox();
        jchkBoxPowerOnOff = new JCheckBox();
        jchkBoxPowerOffOn = new JCheckBox();
        jchkBoxDiOff = new JCheckBox();
        jchkBoxDiOn = new JCheckBox();

        jScrollPaneEmailWaring.setFont(new Font("Dialog", 0, 12));

        jlblSysEvnet.setFont(new Font("Dialog", 0, 14));
        jlblSysEvnet.setText("System Events");

        jlblPortEvnets.setFont(new Font("Dialog", 0, 14));
        jlblPortEvnets.setText("Port Events");

        // All check-box fonts are "Dialog", plain (style 0), size 12. The texts set here are
        // replaced afterwards by bundle texts in initEmailWarningSettingPanel.
        jchkBoxColdStart.setFont(new Font("Dialog", 0, 12));
        jchkBoxColdStart.setText("Switch Cold Start");

        jchkBoxConfigChange.setFont(new Font("Dialog", 0, 12));
        jchkBoxConfigChange.setText("Config. Change");

        jchkBoxWarmStart.setFont(new Font("Dialog", 0, 12));
        jchkBoxWarmStart.setText("Switch Warm Start");

        jchkBoxAuthFailed.setFont(new Font("Dialog", 0, 12));
        jchkBoxAuthFailed.setText("Auth. Failure");

        jchkBoxPowerOnOff.setFont(new Font("Dialog", 0, 12));
        jchkBoxPowerOnOff.setText("Power Transition (On->Off)");

        jchkBoxPowerOffOn.setFont(new Font("Dialog", 0, 12));
        jchkBoxPowerOffOn.setText("Power Transition (Off->On)");

        jchkBoxDiOff.setFont(new Font("Dialog", 0, 12));
        jchkBoxDiOff.setText("jCheckBox1");

        jchkBoxDiOn.setFont(new Font("Dialog", 0, 12));
        jchkBoxDiOn.setText("jCheckBox2");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the check boxes form four columns of two: ColdStart/ConfigChange,
        // WarmStart/AuthFailed, PowerOnOff/DiOff, PowerOffOn/DiOn. Below them the scroll pane has
        // a fixed preferred width of 579. GroupLayout needs every component in both the horizontal
        // and the vertical group, or layout fails.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jlblSysEvnet)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jlblPortEvnets)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jchkBoxColdStart)
                                    .addComponent(jchkBoxConfigChange))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jchkBoxWarmStart)
                                    .addComponent(jchkBoxAuthFailed))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jchkBoxPowerOnOff)
                                    .addComponent(jchkBoxDiOff))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jchkBoxDiOn)
                                    .addComponent(jchkBoxPowerOffOn))))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPaneEmailWaring, GroupLayout.PREFERRED_SIZE, 579, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        // Vertically, the same boxes form two rows. The first row holds ColdStart, WarmStart,
        // PowerOnOff and PowerOffOn, and the second holds ConfigChange, AuthFailed, DiOff and
        // DiOn, which makes a four-by-two grid with the horizontal groups. The table area has a
        // fixed preferred height of 346.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlblSysEvnet)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jchkBoxColdStart)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jchkBoxConfigChange))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jchkBoxWarmStart)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jchkBoxAuthFailed)
                            .addComponent(jchkBoxDiOff)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jchkBoxPowerOnOff)
                            .addComponent(jchkBoxPowerOffOn))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jchkBoxDiOn)))
                .addGap(6, 6, 6)
                .addComponent(jlblPortEvnets)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jScrollPaneEmailWaring, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(46, Short.MAX_VALUE))
        );
    }
}
