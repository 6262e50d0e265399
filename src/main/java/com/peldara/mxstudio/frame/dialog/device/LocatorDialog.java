/*
 * Lets the user start or stop a locate operation on the selected devices for a number of seconds
 * typed into a field, which defaults to 30. Start and Stop each record the chosen action in
 * isStart. Each then hands devlist to an ExecuteProgressDialog with this dialog as operator, and
 * this dialog remains open afterwards. execOperation reads isStart and the field's text for each
 * device, sends one two-integer item under DIALOG.COMMON.LOCATOR and turns the handler result into
 * 0, 3 or -1. Key releases in the field enable Start only for whole numbers from 1 to 180.
 */
package com.peldara.mxstudio.frame.dialog.device;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class LocatorDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{

    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Configuration id passed to activeConfiguration for every device, for both starting and
     * stopping.
     */
    private static final String id = "DIALOG.COMMON.LOCATOR";
    /**
     * Written by the Start and Stop handlers just before exec() and read by execOperation for each
     * device. It is true at construction.
     */
    private boolean isStart = true;
    /**
     * Devices targeted by Start and Stop. It is null until setSelectedDevices assigns the caller's
     * vector.
     */
    Vector<MXSTUDIO_DEVICE> devlist = null;

    public LocatorDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        initComponents();
    }

    /**
     * Only stores the list; unlike FactoryDefaultDialog, no table is built from it.
     */
    public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devlist)
    {
        this.devlist = devlist;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        jSeparator1 = new javax.swing.JSeparator();
        jbuttonStop = new javax.swing.JButton();
        jbuttonClose = new javax.swing.JButton();
        jbuttonStart = new javax.swing.JButton();
        titleLabel = new javax.swing.JLabel();
        timeField = new javax.swing.JTextField();
        secLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(mainFrameResourceBundle.getString("DIALOG.LOCATOR.OK"));
        setResizable(false);

        jbuttonStop.setFont(new java.awt.Font("Dialog", 0, 12));
        jbuttonStop.setText(mainFrameResourceBundle.getString("DIALOG.LOCATOR.BUTTON.STOP"));
        jbuttonStop.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jbuttonStopActionPerformed(evt);
            }
        });

        jbuttonClose.setFont(new java.awt.Font("Dialog", 0, 12));
        jbuttonClose.setText(mainFrameResourceBundle.getString("DIALOG.LOCATOR.BUTTON.CLOSE"));
        jbuttonClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jbuttonCloseActionPerformed(evt);
            }
        });

        jbuttonStart.setFont(new java.awt.Font("Dialog", 0, 12));
        jbuttonStart.setText(mainFrameResourceBundle.getString("DIALOG.LOCATOR.BUTTON.START"));
        jbuttonStart.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jbuttonStartActionPerformed(evt);
            }
        });

        titleLabel.setText(mainFrameResourceBundle.getString("DIALOG.LOCATOR.LABEL1"));

        // Start begins enabled with this default of 30, since timeFieldKeyReleased checks the
        // value only after a key has been released in the field.
        timeField.setText("30");
        timeField.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                timeFieldKeyReleased(evt);
            }
        });

        secLabel.setText(mainFrameResourceBundle.getString("DIALOG.LOCATOR.LABEL2"));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The three buttons are 120 wide and right-aligned by a flexible gap. The seconds field is
        // 125 wide, between its two labels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jSeparator1, GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(jbuttonStart, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jbuttonStop, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jbuttonClose, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(titleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(timeField, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(secLabel).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(titleLabel).addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(secLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jbuttonStop, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(jbuttonClose, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addComponent(jbuttonStart, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        pack();
    }

    /**
     * Same flow as Start, but with isStart false. doLocate still reads the seconds text, but text
     * that does not parse does not stop the command from being sent.
     */
    private void jbuttonStopActionPerformed(java.awt.event.ActionEvent evt)
    {
        isStart = false;
        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true, false);

        execProgressDialog.setExecutionTargetDevices(devlist);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.LOCATOR.OK"));
        execProgressDialog.setLocationRelativeTo(null);

        // The progress dialog is shown only when exec() returns true. In either case this dialog
        // stays visible, so Start, Stop or Close can follow.
        if (execProgressDialog.exec())
        {
            execProgressDialog.setVisible(true);
        }
    }

    private void jbuttonCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }

    /**
     * isStart must be set before exec(), because execOperation reads this field rather than
     * receiving the action as a parameter.
     */
    private void jbuttonStartActionPerformed(java.awt.event.ActionEvent evt)
    {
        isStart = true;

        ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true, false);

        execProgressDialog.setExecutionTargetDevices(devlist);
        execProgressDialog.setExecuteOperator(this);
        execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.LOCATOR.OK"));
        execProgressDialog.setLocationRelativeTo(null);

        if (execProgressDialog.exec())
        {
            execProgressDialog.setVisible(true);
        }
    }

    /**
     * Re-validates on every key release. For example, 45 enables Start, while 0, 200, 12.5 or an
     * empty field disable it. Stop and Close are never disabled here.
     */
    private void timeFieldKeyReleased(java.awt.event.KeyEvent evt)
    {
        try
        {
            int sec = Integer.parseInt(timeField.getText());
            if (sec < 1 || sec > 180)
            {
                jbuttonStart.setEnabled(false);
            } else
            {
                jbuttonStart.setEnabled(true);
            }
        } catch (NumberFormatException ex)
        {
            jbuttonStart.setEnabled(false);
        }
    }

    /**
     * Components created in initComponents. The three buttons are public, so code holding the
     * dialog can reach them directly.
     */
    private javax.swing.JSeparator jSeparator1;
    public javax.swing.JButton jbuttonClose;
    public javax.swing.JButton jbuttonStart;
    public javax.swing.JButton jbuttonStop;
    private javax.swing.JLabel secLabel;
    private javax.swing.JTextField timeField;
    private javax.swing.JLabel titleLabel;

    /**
     * Builds a two-element value where index 0 is 1 to start or 0 to stop, and index 1 is the
     * seconds from the field, e.g. {1, 30}. When starting, text that does not parse returns -1
     * before activeConfiguration is called; when stopping, index 1 is left at 0. Otherwise the
     * raw handler result is returned.
     */
    private int doLocate(MXSTUDIO_DEVICE dev, boolean isStart)
    {
        int[] locateValue = new int[2];
        if (isStart)
        {
            locateValue[0] = 1;
        } else
        {
            locateValue[0] = 0;
        }
        try
        {
            locateValue[1] = Integer.parseInt(timeField.getText());
        } catch (NumberFormatException ex)
        {
            if (isStart)
            {
                return -1;
            }
        }
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

        // The whole int array is the item's value, e.g. {0, 30} to stop when the field holds 30,
        // or {1, 5} to start for five seconds.
        v.add(new MXSTUDIO_METADATA("COMMON.LOCTE", "Locate Device", locateValue));

        // A clone goes to the handler, falling back to dev itself if cloning is refused. The
        // handler is always taken from dev.
        MXSTUDIO_DEVICE cloned;
        try
        {
            cloned = (MXSTUDIO_DEVICE) dev.clone();
        } catch (CloneNotSupportedException ex)
        {
            cloned = dev;
        }
        return dev.getCommandHandler().activeConfiguration(id, cloned, v, null);
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
    {
        // Example: a handler result of 1 gives 0, and -2 gives 3. The -1 that doLocate returns for
        // unparseable start text gives -1, like any other value.
        int cret = doLocate(dev, isStart);
        if (cret == 1)
        {
            return 0;
        } else if (cret == -2)
        {
            return 3;
        } else
        {
            return -1;
        }
    }
}
