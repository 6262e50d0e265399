/*
 * Shows an about dialog with three tabs: a localized description, a read-only table of each
 * registered command handler's name and version, and a tree of the series each handler supports.
 * The constructor first builds the layout in initComponents, then overwrites the default labels
 * with strings from the mainframe resource bundle. It then builds the table and tree from the
 * CommandManager singleton and swaps them into the scroll panes. Table and tree are filled once at
 * construction, so handlers registered later appear only in a newly created dialog. The Export
 * item writes all three tabs to a chosen text file; OK and Exit dispose the dialog.
 */
package com.peldara.mxstudio.frame.dialog.about;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class aboutDlg extends javax.swing.JDialog {

    /**
     * Created in initComponentTable rather than initComponents; Export reads its rows through
     * TableModel_Components, so the model set on this table must stay that field.
     */
    private JTable Table_Components;
    private DefaultTableModel TableModel_Components;

    /**
     * Built in initSupportedSeriesTree; Export walks the rows this tree currently shows, so its
     * expansion state decides what gets written.
     */
    private JTree Tree_SupportSeries;
    private DefaultTreeModel Tree_SupportSeriesTreeModel;
    /**
     * Field initializers run before the constructor body, so the bundle is ready for every lookup;
     * getString throws MissingResourceException for a key the bundle lacks.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    private JMenuBar MenuBar_About;
    private JMenuItem MenuItem_Exit;
    private JMenuItem MenuItem_Export;
    private JMenu Menu_File;
    private JPanel PanelAbout;
    private JPanel Panel_Bottom;
    private JPanel Panel_Components;
    private JPanel Panel_SupportedSeries;
    private JScrollPane ScrollPane_AboutVersion;
    private JScrollPane ScrollPane_Components;
    private JScrollPane ScrollPane_SupportedSeries;
    private javax.swing.JPopupMenu.Separator Separator_MenuFile1;
    private JTabbedPane TabbedPane_Main;
    private javax.swing.JTextArea descTextArea;
    private JButton jButton_OK;
    private javax.swing.JLabel jLabel_TitleImage;
    /**
     * Placeholder table that initComponents puts into ScrollPane_Components; the constructor
     * replaces it in that viewport with Table_Components.
     */
    private javax.swing.JTable jTable1;

    /**
     * Creates new form aboutDlg
     */
    public aboutDlg(java.awt.Frame parent, boolean modal) {
        // initComponents must run before any of the following lines, because it creates Menu_File,
        // TabbedPane_Main and the other widgets they call; before it those fields are null.
        super(parent, modal);
        initComponents();
        Menu_File.setText(mainFrameResourceBundle.getString("DIALOG.ABOUT.MENU.FILE"));
        MenuItem_Export.setText(mainFrameResourceBundle.getString("DIALOG.ABOUT.MENU.EXPORT"));
        MenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.ABOUT.MENU.EXIT"));

        // Indices 0, 1 and 2 match the order of the addTab calls in initComponents: About,
        // Components, Supported Series.
        TabbedPane_Main.setTitleAt(0, mainFrameResourceBundle.getString("DIALOG.ABOUT.TABBED.ABOUT"));
        TabbedPane_Main.setTitleAt(1, mainFrameResourceBundle.getString("DIALOG.ABOUT.TABBED.COMPONENTS"));
        TabbedPane_Main.setTitleAt(2, mainFrameResourceBundle.getString("DIALOG.ABOUT.TABBED.SUPPORTED"));

        initComponentTable();
        // setViewportView swaps the freshly built table in place of jTable1; the tree likewise
        // fills the pane that initComponents left empty.
        ScrollPane_Components.setViewportView(Table_Components);
        initSupportedSeriesTree();
        ScrollPane_SupportedSeries.setViewportView(Tree_SupportSeries);

        // The dialog's own background replaces the fixed grey set in initComponents, so the text
        // area blends with the window on any look and feel.
        Color BackGroundColor = getBackground();
        setTitle(mainFrameResourceBundle.getString("DIALOG.ABOUT.TITLE"));
        jButton_OK.setText(mainFrameResourceBundle.getString("DIALOG.ABOUT.OK"));
        descTextArea.setBackground(BackGroundColor);
        descTextArea.setLineWrap(true);
        descTextArea.setWrapStyleWord(true);
        // Replaces the default text from initComponents; this localized text is also what Export
        // writes under "About:".
        descTextArea.setText(mainFrameResourceBundle.getString("DIALOG.ABOUT.CONTENT"));
    }

    /**
     * Builds a two-column table with one row per non-null handler, in the order
     * CommandManager.elements() yields them.
     */
    private void initComponentTable() {
        // Table for Registered Components
        Table_Components = new JTable();
        // Overriding isCellEditable to return false makes every cell read-only, whatever row or
        // column is clicked.
        TableModel_Components = new DefaultTableModel() {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        TableModel_Components.addColumn(mainFrameResourceBundle.getString("DIALOG.ABOUT.COMPONENTS.NAME"));
        TableModel_Components.addColumn(mainFrameResourceBundle.getString("DIALOG.ABOUT.COMPONENTS.VERSION"));

        Table_Components.setModel(TableModel_Components);
        // Column moves are blocked so the view keeps the name column first and the version column
        // second.
        Table_Components.getTableHeader().setReorderingAllowed(false);

        CommandManager cmdManager = CommandManager.getInstance();
        // The raw Enumeration yields Object, so each element is cast; an element that is not a
        // MXSTUDIO_COMMAND_HANDLER would throw ClassCastException, while null elements are
        // skipped.
        for (Enumeration enumCMD = cmdManager.elements(); enumCMD.hasMoreElements();) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) enumCMD.nextElement();
            if (cmdHandler != null) {
                TableModel_Components.addRow(new Object[]{cmdHandler.getName(), cmdHandler.getVersion()});
            }
        }
    }

    /**
     * Builds a tree with an unlocalized "Components" root, one child per handler and one
     * grandchild per supported series. A handler whose getSupportedSeries returns null gets no
     * node, while an empty array gives a childless node that the tree treats as a leaf. For
     * example, handler A returning {"X", "Y"} yields Components > A > X, Y.
     */
    private void initSupportedSeriesTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Components");
        Tree_SupportSeriesTreeModel = new DefaultTreeModel(root);
        Tree_SupportSeries = new JTree(Tree_SupportSeriesTreeModel);
        Tree_SupportSeries.setEditable(false);

        // add Components to jTree
        CommandManager cmdManager = CommandManager.getInstance();
        for (Enumeration enumCMD = cmdManager.elements(); enumCMD.hasMoreElements();) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) enumCMD.nextElement();

            if (cmdHandler != null) {
                // get the series supported by this component
                String[] supportedInfo = cmdHandler.getSupportedSeries();

                if (supportedInfo != null) {
                    DefaultMutableTreeNode comp = new DefaultMutableTreeNode(cmdHandler.getName());
                    for (int i = 0; i < supportedInfo.length; i++) {
                        comp.add(new DefaultMutableTreeNode(supportedInfo[i]));
                    }
                    root.add(comp);
                }
            }
        }

        // getRowCount is re-read each pass, so rows revealed by an expansion are reached too.
        // Example: root, A with two series, B with one; there are 3 rows at first, expanding A
        // gives 5 (root, A, X, Y, B), expanding B gives 6, and the loop ends there.
        for (int i = 0; i < Tree_SupportSeries.getRowCount(); i++) {
            Tree_SupportSeries.expandRow(i);
        }
        Tree_SupportSeries.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        TabbedPane_Main = new javax.swing.JTabbedPane();
        PanelAbout = new javax.swing.JPanel();
        jLabel_TitleImage = new javax.swing.JLabel();
        ScrollPane_AboutVersion = new javax.swing.JScrollPane();
        descTextArea = new javax.swing.JTextArea();
        Panel_Components = new javax.swing.JPanel();
        ScrollPane_Components = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        Panel_SupportedSeries = new javax.swing.JPanel();
        ScrollPane_SupportedSeries = new javax.swing.JScrollPane();
        Panel_Bottom = new javax.swing.JPanel();
        jButton_OK = new javax.swing.JButton();
        MenuBar_About = new javax.swing.JMenuBar();
        Menu_File = new javax.swing.JMenu();
        MenuItem_Export = new javax.swing.JMenuItem();
        Separator_MenuFile1 = new javax.swing.JPopupMenu.Separator();
        MenuItem_Exit = new javax.swing.JMenuItem();

        // Closing the window disposes it, the same as OK and Exit; the dialog also stays above
        // other windows and has a fixed size.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        setAlwaysOnTop(true);
        setResizable(false);

        ScrollPane_AboutVersion.setBorder(null);

        // The text area is made read-only and unfocusable so it reads as a label inside its
        // borderless scroll pane.
        descTextArea.setEditable(false);
        descTextArea.setBackground(new java.awt.Color(240, 240, 240));
        descTextArea.setColumns(20);
        descTextArea.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        descTextArea.setLineWrap(true);
        descTextArea.setRows(3);
        descTextArea.setText("MXconfig V0.1\n\nCopyright (c) 2012-2013 Example Corp. All Rights Reserved.");
        descTextArea.setAutoscrolls(false);
        descTextArea.setBorder(null);
        descTextArea.setFocusable(false);
        descTextArea.setOpaque(false);
        descTextArea.setRequestFocusEnabled(false);
        ScrollPane_AboutVersion.setViewportView(descTextArea);

        javax.swing.GroupLayout PanelAboutLayout = new javax.swing.GroupLayout(PanelAbout);
        PanelAbout.setLayout(PanelAboutLayout);
        // Horizontally, the description pane stretches between container gaps, while the title
        // image is held at 447 pixels and pushed to the right edge by a flexible gap.
        PanelAboutLayout.setHorizontalGroup(
            PanelAboutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PanelAboutLayout.createSequentialGroup()
                .addGroup(PanelAboutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PanelAboutLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(ScrollPane_AboutVersion)
                        )
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PanelAboutLayout.createSequentialGroup()
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel_TitleImage, javax.swing.GroupLayout.PREFERRED_SIZE, 447, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, the image (136 pixels) and the description (67 pixels) are fixed in height,
        // and only the closing gap, from 0 to unbounded, absorbs extra space.
        PanelAboutLayout.setVerticalGroup(
            PanelAboutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PanelAboutLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(jLabel_TitleImage, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ScrollPane_AboutVersion, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 7, Short.MAX_VALUE))
        );

        TabbedPane_Main.addTab("About", PanelAbout);

        // Four empty rows under "Name" and "Version" are only placeholder content for the table
        // the constructor replaces.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Name", "Version"
            }
        ));
        ScrollPane_Components.setViewportView(jTable1);

        javax.swing.GroupLayout Panel_ComponentsLayout = new javax.swing.GroupLayout(Panel_Components);
        Panel_Components.setLayout(Panel_ComponentsLayout);
        // Both list panels use the same scheme: the scroll pane prefers 439 by 200 pixels and may
        // grow without bound inside the container gaps.
        Panel_ComponentsLayout.setHorizontalGroup(
            Panel_ComponentsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_ComponentsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ScrollPane_Components, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                .addContainerGap())
        );
        Panel_ComponentsLayout.setVerticalGroup(
            Panel_ComponentsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_ComponentsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ScrollPane_Components, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addContainerGap())
        );

        TabbedPane_Main.addTab("Components", Panel_Components);

        javax.swing.GroupLayout Panel_SupportedSeriesLayout = new javax.swing.GroupLayout(Panel_SupportedSeries);
        Panel_SupportedSeries.setLayout(Panel_SupportedSeriesLayout);
        Panel_SupportedSeriesLayout.setHorizontalGroup(
            Panel_SupportedSeriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_SupportedSeriesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ScrollPane_SupportedSeries, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                .addContainerGap())
        );
        Panel_SupportedSeriesLayout.setVerticalGroup(
            Panel_SupportedSeriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_SupportedSeriesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ScrollPane_SupportedSeries, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addContainerGap())
        );

        TabbedPane_Main.addTab("Supported Series", Panel_SupportedSeries);

        jButton_OK.setText("OK");
        // Each listener only forwards to a named handler method lower in the class.
        jButton_OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_OKActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout Panel_BottomLayout = new javax.swing.GroupLayout(Panel_Bottom);
        Panel_Bottom.setLayout(Panel_BottomLayout);
        // The OK button is held at 102 pixels wide and kept at the right by a leading gap of at
        // least 372 pixels that grows with the width.
        Panel_BottomLayout.setHorizontalGroup(
            Panel_BottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, Panel_BottomLayout.createSequentialGroup()
                .addContainerGap(372, Short.MAX_VALUE)
                .addComponent(jButton_OK, javax.swing.GroupLayout.PREFERRED_SIZE, 102, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        Panel_BottomLayout.setVerticalGroup(
            Panel_BottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(Panel_BottomLayout.createSequentialGroup()
                .addComponent(jButton_OK)
                .addGap(0, 9, Short.MAX_VALUE))
        );

        Menu_File.setText("File");

        MenuItem_Export.setText("Export");
        MenuItem_Export.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuItem_ExportActionPerformed(evt);
            }
        });
        Menu_File.add(MenuItem_Export);
        // The separator sits between Export and Exit in the File menu.
        Menu_File.add(Separator_MenuFile1);

        MenuItem_Exit.setText("Exit");
        MenuItem_Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MenuItem_ExitActionPerformed(evt);
            }
        });
        Menu_File.add(MenuItem_Exit);

        MenuBar_About.add(Menu_File);

        setJMenuBar(MenuBar_About);

        // The tabbed pane spans the width inside container gaps; the bottom panel spans the full
        // width below it, kept at its preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(Panel_Bottom, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(TabbedPane_Main, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(TabbedPane_Main)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(Panel_Bottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the dialog from the preferred sizes set above.
        pack();
    }

    /**
     * OK and the File > Exit item both dispose the dialog, matching the close operation.
     */
    private void jButton_OKActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void MenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Asks for a target file, suggesting MXConfig_About.txt; on cancel or error from the chooser
     * nothing is written. The file gets three sections, About, Components and Supported Series,
     * each with a heading followed by a blank line, and CRLF line endings.
     */
    private void MenuItem_ExportActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();

        fc.setSelectedFile(new File("MXConfig_About.txt"));

        int returnVal = fc.showSaveDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);

                // String.getBytes with no argument encodes in the platform's default charset.
                fos.write("About:\r\n\r\n".getBytes());
                fos.write(descTextArea.getText().getBytes());
                fos.write("\r\n\r\n".getBytes());

                fos.write("Components:\r\n\r\n".getBytes());
                // Each table row becomes name, colon, tab, version; a row ("A", "1.0") is written
                // as "A:\t1.0" and then CRLF.
                for (int i = 0; i < TableModel_Components.getRowCount(); i++) {
                    fos.write(TableModel_Components.getValueAt(i, 0).toString().getBytes());
                    fos.write(":\t".getBytes());
                    fos.write(TableModel_Components.getValueAt(i, 1).toString().getBytes());
                    fos.write("\r\n".getBytes());
                }
                fos.write("\r\n\r\n".getBytes());

                fos.write("Supported Series:\r\n\r\n".getBytes());
                // Only rows the tree shows are counted, so children of collapsed nodes are
                // skipped. Non-leaf nodes, including the "Components" root, get a trailing colon,
                // and a handler with an empty series array is a leaf, so it gets none. For the
                // earlier example, the lines are "Components:", "A:", "X", "Y".
                for (int i = 0; i < Tree_SupportSeries.getRowCount(); i++) {
                    TreeNode node = (TreeNode) Tree_SupportSeries.getPathForRow(i).getLastPathComponent();
                    if (node.isLeaf()) {
                        fos.write(node.toString().getBytes());
                    } else {
                        fos.write(node.toString().getBytes());
                        fos.write(":".getBytes());
                    }
                    fos.write("\r\n".getBytes());
                }
                fos.write("\r\n".getBytes());

                // On success the stream is closed before the confirmation message, so the file is
                // complete when the user sees it.
                fos.close();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.ABOUT.EXPORT.SUCCESS"), mainFrameResourceBundle.getString("DIALOG.ABOUT.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.ABOUT.EXPORT.FAIL"), mainFrameResourceBundle.getString("DIALOG.ABOUT.WARNING"), JOptionPane.WARNING_MESSAGE);
            } finally {
                // Closes the stream when an exception left it open; fos stays null if the
                // FileOutputStream constructor itself failed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
