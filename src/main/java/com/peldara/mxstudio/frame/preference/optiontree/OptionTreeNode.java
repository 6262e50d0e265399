/*
 * A tree node that carries a label and the PreferencePanel for that option; toString returns the
 * label, so a JTree shows it as the node text.
 */
package com.peldara.mxstudio.frame.preference.optiontree;

import com.peldara.mxstudio.frame.preference.PreferencePanel;

import javax.swing.tree.DefaultMutableTreeNode;

public class OptionTreeNode extends DefaultMutableTreeNode {
	private String Display;
	private PreferencePanel HandlePanel;

	public OptionTreeNode(String Display, PreferencePanel HandlePanel) {
		super(Display);
		this.Display = Display;
		this.HandlePanel = HandlePanel;
	}
	public PreferencePanel getHandlePanel()
	{
		return this.HandlePanel;
	}
	public String toString()
	{
		return Display;
	}
}
