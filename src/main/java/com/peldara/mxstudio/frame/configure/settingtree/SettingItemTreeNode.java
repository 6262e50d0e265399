/*
 * Wraps a setting item as a Swing tree node, keeping the item for later lookup and using its name
 * both as the user object and as the displayed label.
 */
package com.peldara.mxstudio.frame.configure.settingtree;

import com.peldara.mxstudio.platform.configure.item.SettingItem;

import javax.swing.tree.DefaultMutableTreeNode;

public class SettingItemTreeNode extends DefaultMutableTreeNode {
	private SettingItem sItem=null;

	public SettingItemTreeNode(SettingItem sItem) {
		super(sItem.getName());
		this.sItem=sItem;
	}

	public SettingItem getSettingItem(){
		return sItem;
	}
	
	@Override
	public String toString(){
		return sItem.getName();
	}
}
