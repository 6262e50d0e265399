package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.frame.preference.optiontree.OptionTreeNode;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Preference dialog: a tree of the preference pages on the left and the selected page on the
 * right. OK applies the shown page and closes, Apply applies it and stays, Cancel restores the
 * shown page and closes.
 */
public class PreferenceDlg extends JDialog {

	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private Vector<PreferencePanel> panels = new Vector<PreferencePanel>();
	private PreferencePanel currentPanel;
	private JTree optionTree;
	private JPanel pagePanel;

	public PreferenceDlg(Frame parent, boolean modal) {
		super(parent, modal);
		panels.add(new Broadcast_SearchPanel());
		panels.add(new CLIPanel());
		panels.add(new LanguagePanel());
		panels.add(new ManagementInterfacePanel());
		panels.add(new PasswordPanel());
		panels.add(new SNMPConfigurationPanel());
		initComponents();
	}

	private void initComponents() {
		setTitle(mainFrameResourceBundle.getString("PREFERENCE.TITLE"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(mainFrameResourceBundle.getString("PREFERENCE.TITLE"));
		pagePanel = new JPanel(new CardLayout());
		for (PreferencePanel panel : panels) {
			root.add(new OptionTreeNode(panel.getPanelTitle(), panel));
			pagePanel.add(panel, panel.getPanelTitle());
			// A page the logged-in user may not use is shown read-only.
			if (UserPrivilegeManager.getInstance().valid(panel.getPreferencePrivilege())) {
				panel.enableUIComponent();
			} else {
				panel.disableUIComponent();
			}
		}
		optionTree = new JTree(root);
		optionTree.setRootVisible(false);
		optionTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		optionTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				Object node = optionTree.getLastSelectedPathComponent();
				if (node instanceof OptionTreeNode) {
					showPanel(((OptionTreeNode) node).getHandlePanel());
				}
			}
		});
		JScrollPane treeScrollPane = new JScrollPane(optionTree);
		treeScrollPane.setPreferredSize(new Dimension(180, 400));

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPane, pagePanel);

		JButton okButton = new JButton(mainFrameResourceBundle.getString("PREFERENCE.BUTTON.OK"));
		okButton.addActionListener(evt -> {
			if (currentPanel.DoPreferenceUpdate()) {
				dispose();
			}
		});
		JButton applyButton = new JButton(mainFrameResourceBundle.getString("PREFERENCE.BUTTON.APPLY"));
		applyButton.addActionListener(evt -> currentPanel.DoPreferenceUpdate());
		JButton cancelButton = new JButton(mainFrameResourceBundle.getString("PREFERENCE.BUTTON.CANCEL"));
		cancelButton.addActionListener(evt -> {
			currentPanel.cleanUpItems();
			dispose();
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(applyButton);
		buttonPanel.add(cancelButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		optionTree.setSelectionRow(0);
		pack();
	}

	private void showPanel(PreferencePanel panel) {
		// A page shows its stored settings when it is shown, so unapplied edits of a page left are dropped.
		if (currentPanel != panel) {
			panel.cleanUpItems();
		}
		currentPanel = panel;
		((CardLayout) pagePanel.getLayout()).show(pagePanel, panel.getPanelTitle());
	}
}
