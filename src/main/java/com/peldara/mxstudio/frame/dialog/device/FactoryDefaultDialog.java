/*
 * Shows the selected devices in a read-only six-column table and, on OK, sends one configuration
 * item to each of them through an ExecuteProgressDialog. The constructor's id, keys, tag and
 * tagName choose the configuration, the bundle texts and the item. The public constructor gives
 * the factory-default case, and the protected one lets the same flow send another item.
 * setSelectedDevices supplies the list that both the table and the OK action read, so it has to be
 * called before OK is pressed. The progress dialog receives this object as its operator, and
 * execOperation turns each device's command-handler result into 0, 3 or -1.
 */
package com.peldara.mxstudio.frame.dialog.device;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class FactoryDefaultDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{

    /**
     * Shared by all instances. Every lookup below joins keys with a suffix, e.g.
     * DIALOG.FACTORYDEFAULT.MACADDR for the default dialog, and ResourceBundle.getString throws
     * MissingResourceException when such a key is absent.
     */
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Configuration id passed as the first argument of activeConfiguration for every device, e.g.
     * DIALOG.COMMON.FACTORYDEFAULT from the public constructor.
     */
    private final String id;
    /** Prefix of the dialog's texts in the mainframe bundle. */
    private final String keys;
    /** Tag and name of the single item sent to each device. */
    private final String tag;
    private final String tagName;

    /**
     * Column headers, read once in the constructor from keys plus a suffix and later added by
     * DeviceTableModel in this order.
     */
    private final String TABLE_COLUMN_MACADDR;
    private final String TABLE_COLUMN_MODEL;
    private final String TABLE_COLUMN_SERIAL;
    private final String TABLE_COLUMN_IP;
    private final String TABLE_COLUMN_NAME;
    private final String TABLE_COLUMN_LOCATION;

    /**
     * Set to true by doFactoryDefault when the handler returns 1 or -2; no code in this class sets
     * it back to false.
     */
    private boolean needResearch = false;
    
    /**
     * Devices shown in the table and targeted by OK. It is null until setSelectedDevices assigns
     * the caller's vector, which is held by reference rather than copied.
     */
    Vector<MXSTUDIO_DEVICE> devlist = null;

    public FactoryDefaultDialog(Frame parent, boolean modal)
    {
        // Fills in the factory-default values: configuration id, text prefix, item tag and item
        // name.
        this(parent, modal, "DIALOG.COMMON.FACTORYDEFAULT", "DIALOG.FACTORYDEFAULT", "COMMON.FACTORYDEFAULT", "Factory Default");
    }

    /**
     * The same dialog for another single-item operation: its configuration id, the prefix of its
     * texts, and the tag and name of the item it sends.
     */
    protected FactoryDefaultDialog(Frame parent, boolean modal, String id, String keys, String tag, String tagName)
    {
        super(parent, modal);
        this.id = id;
        // Must be assigned before initComponents runs, because initComponents builds the title
        // from keys + ".OK". With the field still null, the lookup would be for the key null.OK.
        this.keys = keys;
        this.tag = tag;
        this.tagName = tagName;
        TABLE_COLUMN_MACADDR = mainFrameResourceBundle.getString(keys + ".MACADDR");
        TABLE_COLUMN_MODEL = mainFrameResourceBundle.getString(keys + ".MODEL");
        TABLE_COLUMN_SERIAL = mainFrameResourceBundle.getString(keys + ".SERIAL");
        TABLE_COLUMN_IP = mainFrameResourceBundle.getString(keys + ".IP");
        TABLE_COLUMN_NAME = mainFrameResourceBundle.getString(keys + ".NAME");
        TABLE_COLUMN_LOCATION = mainFrameResourceBundle.getString(keys + ".LOCATION");
        initComponents();

        // These texts are set here, after initComponents has created the menus and label and given
        // them placeholders such as jMenuItem1 and jLabel1.
        jMenu_File.setText(mainFrameResourceBundle.getString(keys + ".FILE"));
        jMenuItem_Export.setText(mainFrameResourceBundle.getString(keys + ".EXPORT"));
        jMenuItem_Exit.setText(mainFrameResourceBundle.getString(keys + ".EXIT"));

        jMenu_Edit.setText(mainFrameResourceBundle.getString(keys + ".EDIT"));
        jMenuItem_Copy.setText(mainFrameResourceBundle.getString(keys + ".COPY"));

        jLabel1.setText(mainFrameResourceBundle.getString(keys + ".HINT"));
    }

    /**
     * Replaces the placeholder four-by-four model from initComponents with one row per device in
     * devlist. devlist must be non-null here, since DeviceTableModel iterates it. Afterwards cells
     * cannot be edited, rows cannot be selected and the table takes no keyboard focus.
     */
    void initDeviceTable()
    {

        deviceTable.removeAll();
        deviceTable.setModel(new DeviceTableModel(devlist));
        deviceTable.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
        deviceTable.setFocusable(false);
        deviceTable.setRowSelectionAllowed(false);
    }

    /**
     * Stores the list and rebuilds the table at once, so a later call with another list replaces
     * the displayed rows.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist)
    {
        this.devlist = devlist;
        initDeviceTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        jScrollPane1 = new javax.swing.JScrollPane();
        deviceTable = new javax.swing.JTable();
        jSeparator1 = new javax.swing.JSeparator();
        jbuttonOK = new javax.swing.JButton();
        jbuttonCancel = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu_File = new javax.swing.JMenu();
        jMenuItem_Export = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuItem_Exit = new javax.swing.JMenuItem();
        jMenu_Edit = new javax.swing.JMenu();
        jMenuItem_Copy = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title uses the same keys + ".OK" text that jbuttonOKActionPerformed later gives the
        // progress dialog.
        setTitle(mainFrameResourceBundle.getString(keys + ".OK"));

        deviceTable.setFont(new java.awt.Font("Dialog", 0, 12));
        // Placeholder model that stays visible only until initDeviceTable installs the device
        // model.
        deviceTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]
                {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String []
                {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(deviceTable);

        jbuttonOK.setFont(new java.awt.Font("Dialog", 0, 12));
        jbuttonOK.setText("OK");
        jbuttonOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jbuttonOKActionPerformed(evt);
            }
        });

        jbuttonCancel.setFont(new java.awt.Font("Dialog", 0, 12));
        jbuttonCancel.setText("Cancel");
        jbuttonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jbuttonCancelActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText("jLabel1");

        jMenu_File.setText("File");

        jMenuItem_Export.setText("jMenuItem1");
        jMenuItem_Export.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem_ExportActionPerformed(evt);
            }
        });
        jMenu_File.add(jMenuItem_Export);
        jMenu_File.add(jSeparator4);

        jMenuItem_Exit.setText("Exit");
        jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem_ExitActionPerformed(evt);
            }
        });
        jMenu_File.add(jMenuItem_Exit);

        jMenuBar1.add(jMenu_File);

        jMenu_Edit.setText("Edit");

        jMenuItem_Copy.setText("Copy");
        jMenuItem_Copy.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem_CopyActionPerformed(evt);
            }
        });
        jMenu_Edit.add(jMenuItem_Copy);

        jMenuBar1.add(jMenu_Edit);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Table, separator and hint label span the full width. The OK and Cancel buttons are 120
        // wide and pushed to the right by a gap that prefers 692 pixels but may shrink to 0.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jSeparator1).addComponent(jScrollPane1).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 692, Short.MAX_VALUE).addComponent(jbuttonOK, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jbuttonCancel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(jLabel1).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        // The table's scroll pane is fixed at 400 high and the buttons at 25. The flexible gap
        // above the separator absorbs any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jbuttonOK, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(jbuttonCancel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        pack();
    }

    private void jMenuItem_ExportActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The helper's result picks the message: 1 shows the success text, -1 the failure text,
        // and any other value shows nothing.
        int ret = JTableCopyAndExport.export_Info_Table(this, deviceTable);

        if (ret == 1)
        {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString(keys + ".EXPORTSUCCESS"), mainFrameResourceBundle.getString(keys + ".INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
        } else if (ret == -1)
        {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString(keys + ".EXPORTFAIL"), mainFrameResourceBundle.getString(keys + ".ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }

    private void jMenuItem_CopyActionPerformed(java.awt.event.ActionEvent evt)
    {

        JTableCopyAndExport.copy_Info_Table(false, deviceTable);
    }

    private void jbuttonOKActionPerformed(java.awt.event.ActionEvent evt)
    {
        boolean ret = false;

        // The progress dialog gets the same device list and this dialog as operator, whose
        // execOperation handles one device per call.
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);

        execProgressDialog.setExecutionTargetDevices(devlist);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString(keys + ".OK"));
        execProgressDialog.setLocationRelativeTo(null);

        // Only when exec() returns true is this dialog hidden and the progress dialog shown,
        // followed by the POPUP message and dispose. A false result leaves this dialog open with
        // no message.
        if (execProgressDialog.exec())
        {
            this.setVisible(false);
            execProgressDialog.setVisible(true);
            ret = true;
        }

        if (ret)
        {
            // Reached only after the progress dialog was shown. The message does not depend on the
            // per-device results, and this dialog is released afterwards.
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString(keys + ".POPUP"), mainFrameResourceBundle.getString(keys + ".INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            dispose();
        }
    }

    private void jbuttonCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }

    /**
     * Sends the single item (COMMON.FACTORYDEFAULT here) with an empty value. The command handler is taken
     * from the original device but is handed a clone. If cloning is refused, the device itself is
     * passed instead. A handler result of 1 becomes 0, -2 becomes 3, and anything else becomes -1.
     */
    private int doFactoryDefault(MXSTUDIO_DEVICE dev)
    {
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

        v.add(new MXSTUDIO_METADATA(tag, tagName, ""));

        MXSTUDIO_DEVICE cloned;
        try
        {
            cloned = (MXSTUDIO_DEVICE) dev.clone();
        } catch (CloneNotSupportedException ex)
        {
            cloned = dev;
        }
        int cret = dev.getCommandHandler().activeConfiguration(id, cloned, v, null);

        // Example: a handler result of 1 sets needResearch and returns 0, which execOperation
        // passes on unchanged. A result such as 0 or -3 matches neither branch and ends at -1.
        if (cret == 1)
        {
            needResearch = true;
            return 0;
        } else if (cret == -2)
        {
            needResearch = true;
            return 3;
        }

        return -1;
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
    {
        // doFactoryDefault can only return 0, 3 or -1, so these branches hand back its value
        // unchanged. The caller sees 0 for a handler result of 1, 3 for -2, and -1 for any other
        // result.
        int ret = doFactoryDefault(dev);

        if (ret == 0)
        {
            return 0;
        } else if (ret == 3)
        {
            return 3;
        } else
        {
            return -1;
        }


    }

    /**
     * Components created in initComponents. The OK and Cancel buttons are public, so code holding
     * the dialog can reach them directly.
     */
    private javax.swing.JTable deviceTable;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem_Copy;
    private javax.swing.JMenuItem jMenuItem_Exit;
    private javax.swing.JMenuItem jMenuItem_Export;
    private javax.swing.JMenu jMenu_Edit;
    private javax.swing.JMenu jMenu_File;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    public javax.swing.JButton jbuttonCancel;
    public javax.swing.JButton jbuttonOK;

    /**
     * As an inner class it reads the outer dialog's header strings. Columns are added before rows
     * so that each six-value row lines up as MAC, model, serial, IP, name and location; for
     * example, three devices give three rows.
     */
    private class DeviceTableModel extends DefaultTableModel
    {

        public DeviceTableModel(Vector<MXSTUDIO_DEVICE> devlist)
        {
            addColumn(TABLE_COLUMN_MACADDR);
            addColumn(TABLE_COLUMN_MODEL);
            addColumn(TABLE_COLUMN_SERIAL);
            addColumn(TABLE_COLUMN_IP);
            addColumn(TABLE_COLUMN_NAME);
            addColumn(TABLE_COLUMN_LOCATION);

            for (MXSTUDIO_DEVICE d : devlist)
            {
                addRow(new Object[]
                        {
                            d.mac, d.model, d.serial, d.ip, d.name, d.location
                        });
            }
        }

        /**
         * DefaultTableModel would allow editing. Returning false for every cell keeps the device
         * values from being changed in the table.
         */
        @Override
        public boolean isCellEditable(int row, int column)
        {
            //all cells false
            return false;
        }
    }
}
