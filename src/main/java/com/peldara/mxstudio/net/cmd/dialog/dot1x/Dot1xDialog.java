/*
 * Builds a Swing dialog that configures a set of devices: the left pane lists the chosen devices
 * and the right pane shows one settings panel at a time, picked by a row of radio buttons that
 * highlight the current choice. Callers construct it, then call setSelectedDevices, and
 * setAvailablePorts when ports are known, before showing it. The constructor creates the panels
 * and loads the localized text first. The Active button, View Status and loading settings from the
 * selected device all go to whichever Dot1xPanel activePanel holds at that moment. The Display
 * combo box rebuilds the device table to show a different attribute of each device.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DialogDeviceTableMouseListener;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.HighlightRadioButton;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Implements DIALOG_DEVICETABLE_LOADSETTING through onLoadSettings, and initDevTable hands this
 * dialog to the table's mouse listener along with the table and the device list.
 */
public class Dot1xDialog extends javax.swing.JDialog implements DIALOG_DEVICETABLE_LOADSETTING {
    // Variables declaration - do not modify
    private javax.swing.JSplitPane MainSplitPane;
    private javax.swing.JPanel RedunancyTopPanel;
    private javax.swing.JPanel RedundancyPanel;
    private HighlightRadioButton dot1xButton;
    private HighlightRadioButton dot1xAuthButton;
    private HighlightRadioButton userDBButton;
    private HighlightRadioButton radiusServerButton;
    private javax.swing.JScrollPane dot1xScrollPane;
    private javax.swing.JPanel DevicesPanel;
    private javax.swing.JScrollPane DevicesScrollPane;
    private javax.swing.JComboBox<String> DevicesInfoComboBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton loadFromButton;
    private javax.swing.JButton ActiveButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JMenuBar MenuBar;
    private javax.swing.JMenu Menu_File;
    private javax.swing.JMenuItem jMenuItem_Exit;
    private javax.swing.JMenu Menu_View;
    private javax.swing.JMenuItem MenuItem_ViewStatus;
    // End of variables declaration
    private static final Color COLOR_UNHIGHLIGHT_BACK = new Color(192, 192, 192);
    private static final Color COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;
    private static final Color COLOR_HIGHLIGHT_BACK = new Color(0, 90, 180);
    private static final Color COLOR_HIGHLIGHT_FRONT = Color.WHITE;
    /**
     * Assigned in initText and read later by the table builders and by the load-failure message,
     * so initText must run before either.
     */
    private ResourceBundle netResourceBundle;

    /**
     * Stays null until setSelectedDevices calls initDevTable, which replaces both the table and
     * its model.
     */
    private JTable devTable = null;
    private DefaultTableModel devTableModel = null;
    /**
     * The devices passed to setSelectedDevices. The same Vector is shared with the table's mouse
     * listener, the three settings panels and the status dialog.
     */
    Vector<MXSTUDIO_DEVICE> devlist;
    /**
     * Only stored here; setAvailablePorts also forwards the list to dot1xSettingPanel.
     */
    private List<PORT_INFO_DATA> availablePorts;
    /**
     * The panel shown in dot1xScrollPane. Active, View Status and load-settings actions all act on
     * it, so every tab switch that changes the view must also reassign it.
     */
    private Dot1xPanel activePanel;
    
    /**
     * One panel per tab, built once in initPanels and reused on each switch. Because the same
     * object is shown again, whatever it holds survives switching away and back.
     */
    private Dot1xPanel dot1xSettingPanel;
    private Dot1xPanel dot1xAuthPanel;
    private Dot1xPanel userDBPanel;
    private Dot1xPanel radiusServerPanel;

    /**
     * Creates new form Dot1xDialog
     */
    public Dot1xDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Order matters: initComponents creates the buttons and scroll pane that initPanels and
        // initText use, initText loads netResourceBundle for later table code, and
        // onDot1xButtonSelected needs dot1xSettingPanel from initPanels.
        initComponents();
        initPanels();
        initText();
        onDot1xButtonSelected();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        MainSplitPane = new javax.swing.JSplitPane();
        RedundancyPanel = new javax.swing.JPanel();
        RedunancyTopPanel = new javax.swing.JPanel();
        dot1xButton = new HighlightRadioButton(
                COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT,
                COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        dot1xAuthButton = new HighlightRadioButton(
                COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT,
                COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        userDBButton = new HighlightRadioButton(
                COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT,
                COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        radiusServerButton = new HighlightRadioButton(
                COLOR_HIGHLIGHT_BACK, COLOR_HIGHLIGHT_FRONT,
                COLOR_UNHIGHLIGHT_BACK, COLOR_UNHIGHLIGHT_FRONT);
        dot1xScrollPane = new javax.swing.JScrollPane();
        DevicesPanel = new javax.swing.JPanel();
        DevicesScrollPane = new javax.swing.JScrollPane();
        DevicesInfoComboBox = new javax.swing.JComboBox<String>();
        jLabel1 = new javax.swing.JLabel();
        loadFromButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        ActiveButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        MenuBar = new javax.swing.JMenuBar();
        Menu_File = new javax.swing.JMenu();
        jMenuItem_Exit = new javax.swing.JMenuItem();
        Menu_View = new javax.swing.JMenu();
        MenuItem_ViewStatus = new javax.swing.JMenuItem();

        // Closing the window disposes the dialog, the same as the Cancel button and the Exit menu
        // item.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The left device pane starts 200 pixels wide, and one-touch arrows on the 6-pixel divider
        // can collapse either side.
        MainSplitPane.setDividerLocation(200);
        MainSplitPane.setDividerSize(6);
        MainSplitPane.setOneTouchExpandable(true);

        RedunancyTopPanel.setBorder(BorderFactory.createEtchedBorder());

        // The group keeps at most one tab selected. Picking a new tab fires DESELECTED on the old
        // one and SELECTED on the new, and each handler acts only on SELECTED.
        javax.swing.ButtonGroup tabButtonGroup = new javax.swing.ButtonGroup();
        tabButtonGroup.add(dot1xButton);
        tabButtonGroup.add(dot1xAuthButton);
        tabButtonGroup.add(userDBButton);
        tabButtonGroup.add(radiusServerButton);

        // These labels are placeholders that initText replaces with localized strings.
        dot1xButton.setText("802.1x Settings");
        dot1xButton.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                dot1xButtonItemStateChanged(evt);
            }
        });

        dot1xAuthButton.setText("802.1x Auth");
        dot1xAuthButton.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                dot1xAuthButtonItemStateChanged(evt);
            }
        });

        userDBButton.setText("Local User DB");
        userDBButton.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                userDBButtonItemStateChanged(evt);
            }
        });

        radiusServerButton.setText("Radius Server");
        radiusServerButton.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                radiusServerButtonItemStateChanged(evt);
            }
        });

        // Lays the four tab buttons in one row, each fixed at 140 pixels wide, with spare width
        // taken by the trailing gap.
        javax.swing.GroupLayout RedunancyTopPanelLayout = new javax.swing.GroupLayout(RedunancyTopPanel);
        RedunancyTopPanel.setLayout(RedunancyTopPanelLayout);
        RedunancyTopPanelLayout.setHorizontalGroup(
                RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(RedunancyTopPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dot1xButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(dot1xAuthButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(userDBButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(radiusServerButton, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(78, Short.MAX_VALUE))
        );
        RedunancyTopPanelLayout.setVerticalGroup(
                RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, RedunancyTopPanelLayout.createSequentialGroup()
                .addContainerGap(17, Short.MAX_VALUE)
                .addGroup(RedunancyTopPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(dot1xButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(dot1xAuthButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(userDBButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(radiusServerButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout RedundancyPanelLayout = new javax.swing.GroupLayout(RedundancyPanel);
        RedundancyPanel.setLayout(RedundancyPanelLayout);
        RedundancyPanelLayout.setHorizontalGroup(
                RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(RedunancyTopPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(dot1xScrollPane)
        );
        // The tab row keeps its preferred height and the scroll pane sits directly below it with
        // no gap, stretching to fill the rest.
        RedundancyPanelLayout.setVerticalGroup(
                RedundancyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(RedundancyPanelLayout.createSequentialGroup()
                .addComponent(RedunancyTopPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(dot1xScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE))
        );

        MainSplitPane.setRightComponent(RedundancyPanel);

        DevicesInfoComboBox.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        // The item order fixes the indices that DevicesInfoComboBoxItemStateChanged maps to device
        // fields (0 ip, 1 mac, 2 serial, 3 name, 4 location). Reordering these items means
        // changing that switch too.
        DevicesInfoComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"IP Address", "MAC Address", "Serial Number", "Name", "Location"}));
        DevicesInfoComboBox.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                DevicesInfoComboBoxItemStateChanged(evt);
            }
        });

        jLabel1.setText("Display");

        // Placeholder text, replaced by the localized load-setting label in initText.
        loadFromButton.setText("jButton1");
        loadFromButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadFromButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout DevicesPanelLayout = new javax.swing.GroupLayout(DevicesPanel);
        DevicesPanel.setLayout(DevicesPanelLayout);
        DevicesPanelLayout.setHorizontalGroup(
                DevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(DevicesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(DevicesInfoComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(DevicesScrollPane, javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(loadFromButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        DevicesPanelLayout.setVerticalGroup(
                DevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, DevicesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(DevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(DevicesInfoComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(DevicesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loadFromButton))
        );

        // The device list panel forms the left side of the split, beside the tab panel on the
        // right.
        MainSplitPane.setLeftComponent(DevicesPanel);

        ActiveButton.setText("Active");
        ActiveButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ActiveButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        // Only the preferred height of 20 pixels matters here, since the frame stretches the menu
        // bar across the dialog width.
        MenuBar.setPreferredSize(new java.awt.Dimension(9, 20));

        Menu_File.setText("File");

        jMenuItem_Exit.setText("Exit");
        jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem_ExitActionPerformed(evt);
            }
        });
        Menu_File.add(jMenuItem_Exit);

        MenuBar.add(Menu_File);

        Menu_View.setText("View");

        MenuItem_ViewStatus.setText("View Status");
        MenuItem_ViewStatus.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuItem_ViewStatusActionPerformed(evt);
            }
        });
        Menu_View.add(MenuItem_ViewStatus);

        MenuBar.add(Menu_View);

        setJMenuBar(MenuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Right-aligns Active and Cancel, each 120 pixels wide, under a separator. The split pane
        // spans the full width above them.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSeparator1)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 655, Short.MAX_VALUE)
                .addComponent(ActiveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(CancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MainSplitPane)
                .addContainerGap())));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(528, Short.MAX_VALUE)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(CancelButton)
                .addComponent(ActiveButton))
                .addContainerGap())
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MainSplitPane)
                .addGap(45, 45, 45))));

        // Sizes the dialog from the layouts' preferred sizes, so it opens at the size the groups
        // above ask for.
        pack();
    }// </editor-fold>

    /**
     * Rebuilds the device table to show the attribute chosen in the combo box. It reads devlist
     * and devTable, so it expects setSelectedDevices to have run first.
     */
    private void DevicesInfoComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_DevicesInfoComboBoxItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            String title = this.DevicesInfoComboBox.getSelectedItem().toString();
            if (title != null) {
                // A fresh model replaces the old one, so earlier rows never mix with the new
                // column.
                devTableModel = new DefaultTableModel();
                devTableModel.addColumn(netResourceBundle.getString("DIALOG.DOT1XSETTING.SELECTEDDEVICE"));
                int s_index = DevicesInfoComboBox.getSelectedIndex();
                if (s_index >= 0) {
                    // Adds one row per non-null device in devlist order. For example, choosing
                    // "MAC Address" (index 1) for three devices, one of them null, gives two rows
                    // of dev.mac values.
                    for (int i = 0; i < devlist.size(); i++) {
                        MXSTUDIO_DEVICE dev = devlist.elementAt(i);
                        if (dev != null) {
                            switch (s_index) {
                                case 0:
                                    devTableModel.addRow(new Object[]{dev.ip});
                                    break;
                                case 1:
                                    devTableModel.addRow(new Object[]{dev.mac});
                                    break;
                                case 2:
                                    devTableModel.addRow(new Object[]{dev.serial});
                                    break;
                                case 3:
                                    devTableModel.addRow(new Object[]{dev.name});
                                    break;
                                case 4:
                                    devTableModel.addRow(new Object[]{dev.location});
                                    break;
                                case 5:
                                    devTableModel.addRow(new Object[]{dev.model});
                                    break;
                                default:
                                    devTableModel.addRow(new Object[]{dev.ip});
                                    break;
                            }
                        }
                    }
                }
                devTable.setModel(devTableModel);
            }
            // Selects the first row again after a rebuild, so the table must hold at least one
            // row.
            devTable.setRowSelectionInterval(0, 0);
        }
    }//GEN-LAST:event_DevicesInfoComboBoxItemStateChanged

    private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_ExitActionPerformed
        dispose();
    }//GEN-LAST:event_jMenuItem_ExitActionPerformed

    private void MenuItem_ViewStatusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MenuItem_ViewStatusActionPerformed
        onViewStatusButtonPressed();
    }//GEN-LAST:event_MenuItem_ViewStatusActionPerformed

    /**
     * Opens a modal overview of the selected devices, limited to the metadata the current panel
     * reports. The dialog is shown only when initialize returns true.
     */
    private void onViewStatusButtonPressed() {
        if (activePanel != null) {
            Vector<MXSTUDIO_METADATA> v = activePanel.getPanelMetadata();
            InformationOverviewDialog infoDialog = new InformationOverviewDialog(this, true);
            infoDialog.setTargetDevices(devlist);
            infoDialog.setTargetMetadatas(v);
            if(infoDialog.initialize()){
                infoDialog.exec();
                // Passing null centres the dialog on the screen. setVisible then blocks until the
                // modal dialog is closed.
                infoDialog.setLocationRelativeTo(null);
                infoDialog.setVisible(true);
            }
        }
    }

    /**
     * The constructor sets activePanel, and later tab changes only replace it with another
     * constructed panel, so it is non-null here.
     */
    private void ActiveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ActiveButtonActionPerformed
        activePanel.activeConfiguration();
    }//GEN-LAST:event_ActiveButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void dot1xButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_dot1xButtonItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            onDot1xButtonSelected();
        }
    }//GEN-LAST:event_dot1xButtonItemStateChanged

    /**
     * Called both from the constructor and from the button's listener, so the settings panel is
     * shown before any click. It changes the highlight and the view but not the button group's
     * selection.
     */
    private void onDot1xButtonSelected(){
        dot1xButton.HighlightRadioButton();
        dot1xAuthButton.UnHighlightRadioButton();
        userDBButton.UnHighlightRadioButton();
        radiusServerButton.UnHighlightRadioButton();
        activePanel = dot1xSettingPanel;
        dot1xScrollPane.setViewportView(activePanel);
    }

    private void dot1xAuthButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_dot1xAuthButtonItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            dot1xButton.UnHighlightRadioButton();
            dot1xAuthButton.HighlightRadioButton();
            userDBButton.UnHighlightRadioButton();
            radiusServerButton.UnHighlightRadioButton();
        }
    }//GEN-LAST:event_dot1xAuthButtonItemStateChanged

    /**
     * Switches highlighting to the user database tab and puts userDBPanel in both activePanel and
     * the scroll pane, keeping the two in step.
     */
    private void userDBButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_userDBButtonItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            dot1xButton.UnHighlightRadioButton();
            dot1xAuthButton.UnHighlightRadioButton();
            userDBButton.HighlightRadioButton();
            radiusServerButton.UnHighlightRadioButton();
            activePanel = userDBPanel;
            dot1xScrollPane.setViewportView(userDBPanel);
        }
    }//GEN-LAST:event_userDBButtonItemStateChanged

    /**
     * Same pattern as the user database tab, for radiusServerPanel.
     */
    private void radiusServerButtonItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_radiusServerButtonItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            dot1xButton.UnHighlightRadioButton();
            dot1xAuthButton.UnHighlightRadioButton();
            userDBButton.UnHighlightRadioButton();
            radiusServerButton.HighlightRadioButton();
            activePanel = radiusServerPanel;
            dot1xScrollPane.setViewportView(radiusServerPanel);
        }
    }//GEN-LAST:event_radiusServerButtonItemStateChanged

    /**
     * Loads settings into the active panel from the device in the selected table row. It does
     * nothing when no row is selected, since getSelectedRow gives -1.
     */
    private void loadFromButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadFromButtonActionPerformed
        try {
            int row = devTable.getSelectedRow();
            if (row < 0)
                return;
            // Rows were added in devlist order, one per non-null device, and the row number is
            // used directly as the devlist index.
            MXSTUDIO_DEVICE dev = devlist.elementAt(row);
            onLoadSettings(dev);
        } catch (ClassCastException e) {
        }
    }//GEN-LAST:event_loadFromButtonActionPerformed

    /**
     * Only dot1xSettingPanel receives the port list; the other panels are not given it.
     */
    public void setAvailablePorts(List<PORT_INFO_DATA> portlist) {
        availablePorts = portlist;
        dot1xSettingPanel.setAvailablePorts(portlist);
    }

    /**
     * Stores the devices, builds a fresh one-column table showing each non-null device's IP, and
     * shares the list with the three constructed panels. It always returns true.
     */
    public boolean setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist) {
        this.devlist = devlist;
        // devlist is assigned before initDevTable because the table's mouse listener receives the
        // list when it is created.
        initDevTable();
        if (devTableModel != null) {
            for (int i = 0; i < this.devlist.size(); i++) {
                MXSTUDIO_DEVICE dev = devlist.elementAt(i);
                if (dev != null){
                    devTableModel.addRow(new Object[]{dev.ip});
                }
            }
        }
        dot1xSettingPanel.setDeviceList(devlist);
        userDBPanel.setDeviceList(devlist);
        radiusServerPanel.setDeviceList(devlist);
        // Requires at least one non-null device, since it selects row 0 of the table just filled.
        devTable.setRowSelectionInterval(0, 0);
        return true;
    }

    /**
     * Creates a new read-only, single-selection table with one localized column and makes it the
     * view of DevicesScrollPane. Each call drops the previous table and its listener.
     */
    private void initDevTable() {
        // Overriding isCellEditable to return false stops double-clicks from opening an editor on
        // device cells.
        devTable = new JTable() {
            @Override
            public boolean isCellEditable(int rowIndex, int vColIndex) {
                return false;
            }
        };
        // This listener holds the devlist reference passed here, so a later setSelectedDevices
        // must rebuild the table for it to see a new list.
        devTable.addMouseListener(new DialogDeviceTableMouseListener(devTable, this, devlist));
        devTable.setShowHorizontalLines(true);
        devTable.setShowVerticalLines(false);
        devTableModel = new DefaultTableModel();
        devTableModel.addColumn(netResourceBundle.getString("DIALOG.DOT1XSETTING.SELECTEDDEVICE"));
        devTable.setModel(devTableModel);
        devTable.setFocusable(true);
        devTable.setRowSelectionAllowed(true);
        // Single selection keeps the load action tied to exactly one device row.
        devTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DevicesScrollPane.setViewportView(devTable);
    }

    /**
     * Loads the language bundles and replaces the placeholder texts set in initComponents.
     * netResourceBundle must be assigned here before any table is built.
     */
    private void initText() {
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        setTitle(netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE"));
        dot1xButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.DOT1XSETTINGS"));
        dot1xAuthButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.DOT1XAUTH"));
        userDBButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.USERDB"));
        radiusServerButton.setText(netResourceBundle.getString("DIALOG.DOT1XSETTING.BUTTON.RADIUSSERVER"));
        // The load button's label comes from the platform bundle rather than the network one, so
        // it matches the shared device-list menu wording.
        ResourceBundle platformResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        loadFromButton.setText(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));
    }
    
    /**
     * Creates the three reused tab panels that the tab handlers swap in, and hides the auth tab,
     * so only three choices appear in the tab row.
     */
    private void initPanels(){
        dot1xSettingPanel = new Dot1xSettingPanel();
        userDBPanel = new UserDBPanel();
        radiusServerPanel = new RadiusServerSettingPanel();
        dot1xAuthButton.setVisible(false);
    }

    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Delegates to the panel in view. On a false result, it shows a localized error dialog
        // owned by this dialog and makes no other change.
        if (!activePanel.onLoadSettings(dev)){    
            JOptionPane.showMessageDialog(this, 
                    netResourceBundle.getString("LOADFROMDEVICE.FAIL"), 
                    netResourceBundle.getString("LOADFROMDEVICE.FAIL.TITLE"), 
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        
    }
}
