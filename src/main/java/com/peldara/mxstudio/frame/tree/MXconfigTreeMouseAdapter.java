/*
 * Handles mouse clicks on the device group tree: a popup trigger opens one of three menus built
 * once in the constructor, and any other release updates the main frame's selected group and
 * device table. A device node gets the shared device menu, a group node gets the modify and delete
 * menu, and empty space gets the create group and auto grouping menu. Before the group menu is
 * shown, both of its listeners receive the clicked node's group ID. The inner listener picks an
 * action by comparing the event's action command, case-insensitively, with the localized menu
 * texts.
 */
package com.peldara.mxstudio.frame.tree;

import com.peldara.mxstudio.frame.CreateGroupDlg;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.menu.DevicePopupMenuGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MXconfigTreeMouseAdapter extends MouseAdapter{
	
	private JTree DeviceGroupTree;
	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle(
			"com.peldara.mxstudio.frame.language.mainframe");
	private mainFrame frame;
	
	DevicePopupMenuGenerator DevicePopupMenu;
	/**
	 * The shared device menu; getGDeviceTreeNodePopupMenu rewrites its items' visibility on each
	 * display.
	 */
	JPopupMenu popupMenu;
	JPopupMenu RootpupMenu;
	JMenuItem AddGroupItem;
	JMenuItem AutoGroupingItem;
	JPopupMenu GroupTreePopupMenu;
	JMenuItem ModifyGroupItem;
	JMenuItem DeleteGroupItem;
	/**
	 * Kept as fields so getGroupTreeNodePopupMenu can set the clicked group's ID on them before
	 * the menu appears.
	 */
	GroupTreeNodePopupMenuActionListener modify_GroupListener;
	GroupTreeNodePopupMenuActionListener delete_GroupListener;
	
	public MXconfigTreeMouseAdapter(JTree mouseEventTree)
	{
		DeviceGroupTree = mouseEventTree;
		frame=mainFrame.getInstance();
		DevicePopupMenu=new DevicePopupMenuGenerator();
        popupMenu = DevicePopupMenu.getDevicePopupMenu();
        // Root Popup menu
        RootpupMenu = new JPopupMenu();
        AddGroupItem = new JMenuItem(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.CREATEGROUP"));
        AddGroupItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        AutoGroupingItem = new JMenuItem(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.AUTOGROUPING"));
        AutoGroupingItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        RootpupMenu.add(AddGroupItem);
        RootpupMenu.add(AutoGroupingItem);
        // These listeners never receive a group ID; their actions do not use one.
        AddGroupItem.addActionListener(new GroupTreeNodePopupMenuActionListener());
        AutoGroupingItem.addActionListener(new GroupTreeNodePopupMenuActionListener());
        // GroupTree Popup menu
        GroupTreePopupMenu  = new JPopupMenu();
        ModifyGroupItem = new JMenuItem(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.MODLIFYGROUP"));
        ModifyGroupItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        DeleteGroupItem = new JMenuItem(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.DELETEGROUP"));
        DeleteGroupItem.setFont(new Font("Dialog", Font.PLAIN, 12));
        modify_GroupListener = new GroupTreeNodePopupMenuActionListener();
        delete_GroupListener = new GroupTreeNodePopupMenuActionListener();
        ModifyGroupItem.addActionListener(modify_GroupListener);
        DeleteGroupItem.addActionListener(delete_GroupListener);
        GroupTreePopupMenu.add(ModifyGroupItem);
        GroupTreePopupMenu.add(DeleteGroupItem);
	}
	
	private JPopupMenu getRootNodePopupMenu(){
		return RootpupMenu;
	}
	
	/**
	 * Both group listeners get the ID before the menu is returned, so modify and delete act on the
	 * node that was right-clicked.
	 */
	private JPopupMenu getGroupTreeNodePopupMenu(String groupid){
		if(modify_GroupListener!=null)
		{modify_GroupListener.setGroupID(groupid);}
		if(delete_GroupListener!=null)
		{delete_GroupListener.setGroupID(groupid);}
		return GroupTreePopupMenu;
	}
	
	/**
	 * Hides any metadata-backed item that at least one selected device does not support, then
	 * hides each separator that follows no counted item since the previous separator.
	 */
	private JPopupMenu getGDeviceTreeNodePopupMenu(){
		int space = 0;
		// show only the menu items supported by all selected devices
		if (this.popupMenu!=null){
 			for(int i=0;i<this.popupMenu.getComponentCount();i++){
 				if (this.popupMenu.getComponent(i) instanceof MXSTUDIO_MENUITEM){
 					MXSTUDIO_MENUITEM menuitem = null;
 					menuitem = (MXSTUDIO_MENUITEM)this.popupMenu.getComponent(i);
 					// One unsupporting device hides the item and stops the loop; with no selected
 					// devices the item keeps the visibility it had last time and adds nothing to
 					// the count.
 					for(MXSTUDIO_DEVICE dev:mainFrame.getInstance().getSelectedDevicesList()){
 						if (!dev.getCommandHandler().isSettingPanelSupported(null, 
		                             dev, new Vector<> (Arrays.asList(menuitem.getMetadataDefinition()))) ){
 							menuitem.setVisible(false);
 							break;
 						}else{
 							menuitem.setVisible(true);
 							space ++;
 						}
 					}
 				}else if (this.popupMenu.getComponent(i) instanceof JMenuItem){
 					space ++;
 				}else if (this.popupMenu.getComponent(i) instanceof JSeparator){
 					// For example, if the items since the last separator were all hidden, space is
 					// still 0 and this separator is hidden; the count then restarts for the next
 					// section.
 					this.popupMenu.getComponent(i).setVisible(space != 0);
 					space = 0;
 				}
 			}
 		}
		
		return this.popupMenu;
	}
	
	// Some platforms signal the popup trigger on the press rather than the release.
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger())
			mouseReleased(e);
	}

	/**
	 * A popup trigger picks a menu from the node under the cursor; any other release makes the
	 * clicked group, or the device's parent group, current in the main frame.
	 */
	public void mouseReleased(MouseEvent e) {
		TreePath path = DeviceGroupTree.getPathForLocation(e.getX(), e.getY());
		
		if (e.isPopupTrigger()) {
			if(path!= null){
				 Object TreeNode = path.getLastPathComponent();
				 if(TreeNode instanceof MXconfigDeviceTreeNode){
					 // when path is device listItem, shome device menu
					 this.getGDeviceTreeNodePopupMenu().show(e.getComponent(),e.getX(), e.getY());
					 frame.refreshaccessiableController();
				 }else if(TreeNode instanceof MXconfigGroupTreeNode){
					 
					 // Modify is disabled when several groups are selected and enabled when
					 // exactly one is; with none selected it keeps its previous state.
					 if(frame.getSelectedGroupidListCount() > 1){
						 //  muti select group 
						 ModifyGroupItem.setEnabled(false);
					 }else if(frame.getSelectedGroupidListCount() == 1){ 
						 ModifyGroupItem.setEnabled(true);
					 }
					 
					 // show group node menu
					 MXconfigGroupTreeNode groupnode = (MXconfigGroupTreeNode) TreeNode;
					 if (groupnode!=null){
						 this.getGroupTreeNodePopupMenu(groupnode.getGroupID()).show(e.getComponent(),e.getX(), e.getY());
					 }
				 }
			}else{
				// when no path is selected, show menu for all root node
				this.getRootNodePopupMenu().show(e.getComponent(), e.getX(), e.getY());
			}
		}
		else
		{
			if(path!= null){
				 Object TreeNode = path.getLastPathComponent();
				 if(TreeNode!= null){
					 if(TreeNode instanceof MXconfigGroupTreeNode){
						 
							MXconfigGroupTreeNode groupnode = (MXconfigGroupTreeNode) TreeNode;
							// The clicked group becomes current; the selected ID list is then
							// cleared and rebuilt from every group node in the tree's selection.
							frame.refreshDeviceTableUI(groupnode.getGroupID());
							frame.setSelectedGroupID(groupnode.getGroupID());
							frame.clearSelectedGroupID();
							TreeSelectionModel selectedTreeModel = DeviceGroupTree.getSelectionModel();
							TreePath[] selectedPath = selectedTreeModel.getSelectionPaths();
							
							// Device nodes in a mixed selection are skipped, so only group IDs are
							// added.
							if (selectedPath!=null && selectedPath.length>=1){
								
								for (int i=0;i<selectedPath.length;i++){
									if (selectedPath[i].getLastPathComponent() instanceof MXconfigGroupTreeNode){
										MXconfigGroupTreeNode selectedNode = (MXconfigGroupTreeNode) selectedPath[i].getLastPathComponent();
										frame.addSelectedGroupID(selectedNode.getGroupID());
									}
								}
							}
						}
					 
					else if(TreeNode instanceof MXconfigDeviceTreeNode){
						MXconfigDeviceTreeNode devicenode=(MXconfigDeviceTreeNode)TreeNode;
						// A device node's parent is cast to a group node; the clicked group's
						// table is shown and the tree selection is mapped onto its rows.
						MXconfigGroupTreeNode groupnode = (MXconfigGroupTreeNode) devicenode.getParent();
						frame.refreshDeviceTableUI(groupnode.getGroupID());
						frame.setSelectedGroupID(groupnode.getGroupID());
					  	frame.mappingTreeSelectionToTable();
					}
				 }
			}
		}
	}
	/**
	 * One class serves all four menu items; the action is chosen by text, and only the modify
	 * action reads the group ID.
	 */
	class GroupTreeNodePopupMenuActionListener implements ActionListener{
		private ResourceBundle mainFrameResourceBundle;
		private String groupID="";
		
		GroupTreeNodePopupMenuActionListener() {
			mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle(
					"com.peldara.mxstudio.frame.language.mainframe");
		}
		public void setGroupID(String groupid) {
			this.groupID = groupid;
		}
		
		/**
		 * A JMenuItem's action command defaults to its text, which is why comparing it with the
		 * same bundle strings identifies the item.
		 */
		public void actionPerformed(ActionEvent e){
			// action of menu event. add group
			if (e.getActionCommand().equalsIgnoreCase(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.CREATEGROUP"))){
				 CreateGroupDlg createGroupDialog = new CreateGroupDlg(frame, true,false);
				 createGroupDialog.setAlwaysOnTop(true);
				 createGroupDialog.setResizable(false);
				 createGroupDialog.setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.CREATEGROUP"));
				 createGroupDialog.setLocationRelativeTo(null);
				 createGroupDialog.setVisible(true);
			}
			// modify group description 
			else if (e.getActionCommand().equalsIgnoreCase(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.MODLIFYGROUP"))){
				
				MXconfigGroupTreeNode groupnode = frame.getDeviceGroupTable().get(this.groupID);
				if(groupnode == null){
					return;
				}
				// A group whose ID is "0" opens no modify dialog.
				if(groupnode.getGroupID().equals("0")) {
					return;
				}
				CreateGroupDlg createGroupDialog = new CreateGroupDlg(frame, true,true);
				createGroupDialog.setAlwaysOnTop(true);
				createGroupDialog.setResizable(false);
				createGroupDialog.setGroupDescription(groupnode.getGroupID() ,groupnode.getName() , groupnode.getDescription());
				createGroupDialog.setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.MODLIFYGROUP"));
				createGroupDialog.setLocationRelativeTo(null);
				createGroupDialog.setVisible(true);
			 
			}
			// remove Group from DeviceTree
			else if(e.getActionCommand().equalsIgnoreCase(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.DELETEGROUP"))){
				// Deletion acts on the main frame's selected groups rather than on the stored
				// group ID.
				frame.deleteGroupsFromTree();
			}
			// Auto Grouping by SBU 
			else if(e.getActionCommand().equalsIgnoreCase(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.AUTOGROUPING"))){
				// Grouping is delegated entirely to the main frame.
				frame.autoGroupingBySBUProduct();
			}
				 
		}
	}
}
