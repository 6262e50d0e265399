/*
 * Shows a Swing dialog that searches the main window's device list for a typed string and passes
 * each match's mac to the main frame as a selected device. The constructor builds the widgets in
 * initComponents and then replaces their placeholder texts with strings from the resource bundle.
 * Pressing Find clears the main frame's table selection, then checks six text fields of each
 * device in one of four ways chosen by the two check boxes. Cancel or closing the window disposes
 * the dialog.
 */
package com.peldara.mxstudio.frame.dialog.find;

import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class FindDialog extends javax.swing.JDialog {

    /**
     * Field initializers run right after super(), so the bundle is ready before the constructor
     * body reads the caption and label keys from it.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /** Creates new form FindDialog */
    public FindDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must come before the setText calls below, because initComponents is what creates the
        // label, buttons and check boxes they use.
        initComponents();
        this.setTitle(mainFrameResourceBundle.getString("DIALOG.FIND.CAPTION"));

        // Overwrites the placeholder texts such as "jLabel1" that initComponents put on the
        // widgets, so the displayed wording comes only from the bundle.
        jLabel_FindWhat.setText(mainFrameResourceBundle.getString("DIALOG.FIND.FINDWHAT"));
        jCheckBox_WholeWord.setText(mainFrameResourceBundle.getString("DIALOG.FIND.WHOLEWORD"));
        jCheckBox_MatchCase.setText(mainFrameResourceBundle.getString("DIALOG.FIND.MATCHCASE"));
        jButton_Find.setText(mainFrameResourceBundle.getString("DIALOG.FIND.FINDNEXT"));
        jButton_Cancel.setText(mainFrameResourceBundle.getString("DIALOG.FIND.CANCEL"));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel_FindWhat = new javax.swing.JLabel();
        jTextField_Text = new javax.swing.JTextField();
        jButton_Find = new javax.swing.JButton();
        jButton_Cancel = new javax.swing.JButton();
        jCheckBox_WholeWord = new javax.swing.JCheckBox();
        jCheckBox_MatchCase = new javax.swing.JCheckBox();

        // Closing the window has the same effect as Cancel: the dialog is disposed rather than
        // hidden.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel_FindWhat.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel_FindWhat.setText("jLabel1");

        jTextField_Text.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N

        jButton_Find.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jButton_Find.setText("jButton1");
        jButton_Find.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_FindActionPerformed(evt);
            }
        });

        jButton_Cancel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jButton_Cancel.setText("jButton2");
        jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_CancelActionPerformed(evt);
            }
        });

        jCheckBox_WholeWord.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jCheckBox_WholeWord.setText("jCheckBox1");

        jCheckBox_MatchCase.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jCheckBox_MatchCase.setText("jCheckBox2");

        // Horizontally the layout has three columns: the label at a fixed 66 pixels, then the text
        // field at 187 pixels above the stacked check boxes, then the two buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel_FindWhat, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTextField_Text, GroupLayout.PREFERRED_SIZE, 187, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 13, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBox_MatchCase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jCheckBox_WholeWord, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jButton_Cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButton_Find))
                .addContainerGap())
        );

        // Makes Find and Cancel the same width, the wider of the two, whatever length their
        // translated texts have.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButton_Cancel, jButton_Find});

        // Vertically, the label, text field and Find sit on one shared baseline, then an 8 pixel
        // gap, then the two check boxes stacked beside Cancel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel_FindWhat)
                    .addComponent(jTextField_Text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton_Find))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCheckBox_WholeWord)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCheckBox_MatchCase))
                    .addComponent(jButton_Cancel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the label and text field one shared height, and the next call does the same for
        // the buttons, so the rows line up.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel_FindWhat, jTextField_Text});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButton_Cancel, jButton_Find});

        // Sizes the dialog to the preferred sizes worked out by the layout, so the caller does not
        // need to set a size.
        pack();
    }

    private void jButton_CancelActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void jButton_FindActionPerformed(java.awt.event.ActionEvent evt) {
        mainFrame iFrame = mainFrame.getInstance();
        // The selection is cleared before the empty-text check, so pressing Find with an empty box
        // just deselects everything and returns.
        iFrame.clearTableSelection_for_FIND_function();
        String Target = jTextField_Text.getText();
        if (Target.equals("")) return;

        Vector<MXSTUDIO_DEVICE> iVector = mainFrame.getInstance().getDevicesVector();
        // Devices are visited in vector order, and each device whose fields match is passed to
        // addSelectedDevice once, since the OR chain stops at the first field that matches.
        for(int i=0;i<iVector.size();i++)
        {
            MXSTUDIO_DEVICE dev = iVector.elementAt(i);
            // "Whole word" here means the whole field must equal the target, not a word inside it:
            // the target "Lab" does not match the name "Lab A" in this branch but does match it in
            // the else branch.
            if(jCheckBox_WholeWord.isSelected())
            {
                if(jCheckBox_MatchCase.isSelected())
                {
                    // Both boxes ticked: exact, case-sensitive equality against ip, location, mac,
                    // model, name and serial.
                    if(dev.ip.equals(Target) || dev.location.equals(Target) ||
                       dev.mac.equals(Target) || dev.model.equals(Target) ||
                       dev.name.equals(Target)|| dev.serial.equals(Target))
                    {
                        iFrame.addSelectedDevice(dev.mac);
                    }
                }else{
                    // Whole word without match case: the whole field must equal the target,
                    // ignoring case, so "ab" matches a name of "AB".
                    if(dev.ip.equalsIgnoreCase(Target) || dev.location.equalsIgnoreCase(Target) ||
                       dev.mac.equalsIgnoreCase(Target) || dev.model.equalsIgnoreCase(Target) ||
                       dev.name.equalsIgnoreCase(Target)|| dev.serial.equalsIgnoreCase(Target))
                    {
                        iFrame.addSelectedDevice(dev.mac);
                    }
                }
            }else{
                if(jCheckBox_MatchCase.isSelected())
                {
                    // Match case without whole word: a plain substring test, so "AB" matches
                    // "xABy" but not "xaby".
                    if(dev.ip.contains(Target) || dev.location.contains(Target) ||
                       dev.mac.contains(Target) || dev.model.contains(Target) ||
                       dev.name.contains(Target)|| dev.serial.contains(Target))
                    {
                        iFrame.addSelectedDevice(dev.mac);
                    }
                }else{
                    // Neither box ticked: both the field and the target are lowercased with the
                    // default locale before the substring test, so "ab" matches "xABy". The target
                    // is lowercased again for each field.
                    if(dev.ip.toLowerCase().contains(Target.toLowerCase()) ||
                       dev.location.toLowerCase().contains(Target.toLowerCase()) ||
                       dev.mac.toLowerCase().contains(Target.toLowerCase()) ||
                       dev.model.toLowerCase().contains(Target.toLowerCase()) ||
                       dev.name.toLowerCase().contains(Target.toLowerCase())||
                       dev.serial.toLowerCase().contains(Target.toLowerCase()))
                    {
                        iFrame.addSelectedDevice(dev.mac);
                    }
                }
            }
        }
    }

    /**
     * All six widget fields are assigned only in initComponents and stay null until the
     * constructor has called it.
     */
    private javax.swing.JButton jButton_Cancel;
    private javax.swing.JButton jButton_Find;
    private javax.swing.JCheckBox jCheckBox_MatchCase;
    private javax.swing.JCheckBox jCheckBox_WholeWord;
    private javax.swing.JLabel jLabel_FindWhat;
    private javax.swing.JTextField jTextField_Text;

}
