package com.jidesoft.tree;

import javax.swing.JTree;

/**
 * Stand-in for the JIDE tree utilities (not served by any registry): expands or collapses every
 * row of a tree.
 */
public class TreeUtils {

	public static void expandAll(JTree tree, boolean expand) {
		if (expand) {
			// Expanding a row adds its children as rows below it, so the row count grows.
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
		} else {
			for (int row = tree.getRowCount() - 1; row >= 0; row--) {
				tree.collapseRow(row);
			}
		}
	}
}
