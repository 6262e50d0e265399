package com.peldara.mxstudio.frame.configure.settingtree;

import com.peldara.mxstudio.frame.configure.ConfigureDialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Shows the clicked setting item in the dialog. A click on the node that is already selected fires
 * no selection event, so the click itself brings the item's panel back.
 */
public class SettingItemMouseListener extends MouseAdapter {
	private ConfigureDialog dialog;

	public SettingItemMouseListener(ConfigureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		JTree tree = (JTree) e.getSource();
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null)
			return;
		Object node = path.getLastPathComponent();
		if (node instanceof SettingItemTreeNode) {
			dialog.showSelectedSettingItem(((SettingItemTreeNode) node).getSettingItem());
		}
	}
}
