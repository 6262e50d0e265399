package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigTreeMouseAdapter;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class mainFrame extends JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE, MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {

	private Hashtable<String, MXconfigGroupTreeNode> deviceGroupTable;
    private Hashtable<String, MXconfigDeviceTreeNode> deviceNodeTable;
    private Hashtable<String, ProfileDeviceInformation> IPToDeviceProfileTable;
    private String selected_GroupID;

 	private Vector<String> selected_GroupsID;

    private MXconfigGroupTreeNode AllDeviceNode;
    private DefaultMutableTreeNode RootNode;
    private Vector<MXconfigDeviceTreeNode> g_selectedNodes;
    private MXconfigTreeMouseAdapter mainFrameTreeMouseAdapter ;

    private DeviceHashtable devHashtable;

	private DeviceSortedTable deviceTable;

	private int groupIDCount=0;

	private JTextArea DeviceInfoTextArea;

	private JTree jDeviceGroupTree;

    void InitializeDeviceGroupTree()
	{
        jDeviceGroupTree.setModel(createDeviceGroupTreeModel());
        jDeviceGroupTree.setCellRenderer(new DefaultTreeCellRenderer() {
				@Override
				public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

					JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

                    ImageIcon TreeIcon = null;
                    ImageIcon GroupClose = null;
                    this.setTextSelectionColor( Color.white);
                    this.setTextNonSelectionColor(Color.BLACK);
					if (value instanceof MXconfigGroupTreeNode)
					{
						MXconfigGroupTreeNode   SettingGroupNode = (MXconfigGroupTreeNode   )value;
                        TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/Group17x15.gif"));
                        GroupClose = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/GroupClose.gif"));

                        this.setClosedIcon(GroupClose);
                        this.setOpenIcon(TreeIcon);
                        // A group with no children would otherwise be drawn with the leaf icon.
                        // Forcing the open icon keeps empty groups looking like groups.
                        if ( SettingGroupNode.getChildCount() == 0 )
                            this.setIcon(TreeIcon);
				        Dimension iD = label.getPreferredSize();
		                // Text width plus 20 pixels leaves room for the icon beside the text. For
		                // example, a 60-pixel name gets an 80-pixel label.
		                iD.width = label.getFontMetrics(label.getFont()).stringWidth(SettingGroupNode.toString()) + 20;
                        label.setPreferredSize(iD);

					}
					else if (value instanceof MXconfigDeviceTreeNode)
					{
						MXconfigDeviceTreeNode targetNode = (MXconfigDeviceTreeNode)value;

				         MXSTUDIO_DEVICE dev = getSpecificDevice(targetNode.getDevice_MAC());

				    	if ( dev != null)
				        {
				            // The label text was already taken from the node by the super call
				            // above, so a changed IP shows on a later repaint, not this one.
				            targetNode.setUserObject( dev.ip) ;
           					// The unreachable check runs first, so a device that is both
           					// unreachable and in conflict shows red.
           					if ( devHashtable.isDevICMPUnreachable(dev))
           					{
                        		TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/RedLight.png"));
           					}
			 	        	else if (devHashtable.isIPConflict(dev) )
				            {
                        		TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/GreenLight.png"));

							}
				            else
							{

                        		TreeIcon = new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/images/GreenLight.png"));

							}
                            if ( TreeIcon != null)
                            {
                                this.setIcon(TreeIcon);
                            }
				        }
				        Dimension iD = label.getPreferredSize();
		                iD.width = label.getFontMetrics(label.getFont()).stringWidth(targetNode.toString()) + 20;
                        label.setPreferredSize(iD);

					}

					// The super call returns this renderer, so label and this are the same
					// component.
					return this;
				}
			});


        // With the root hidden, ALL and the user groups appear as top-level entries.
        jDeviceGroupTree.setRootVisible(false);

        mainFrameTreeMouseAdapter =  new MXconfigTreeMouseAdapter(jDeviceGroupTree);
        jDeviceGroupTree.addMouseListener(mainFrameTreeMouseAdapter);

        jDeviceGroupTree.addKeyListener( new KeyListener() {

                    public void keyTyped(KeyEvent e) {
                         }

                    public void keyPressed(KeyEvent e) {
                         }

                    public void keyReleased(KeyEvent e)
                    {
                        // Shift+Up/Down extends the tree selection; mirror it into the device table
                        if ( ( e.getKeyCode() == KeyEvent.VK_DOWN  ||  e.getKeyCode() == KeyEvent.VK_UP)
                                && (e.getModifiers()&InputEvent.SHIFT_MASK) > 0
                            )
                        {
                            mainFrame.getInstance().mappingTreeSelectionToTable();
                        }
                    }
         });

        jDeviceGroupTree.addTreeSelectionListener(new TreeSelectionListener() {

              public void valueChanged(TreeSelectionEvent e) {


                  TreePath[] selectedPaths  = jDeviceGroupTree.getSelectionPaths();

                  // Rebuilt on every selection change. It holds only device nodes, never group
                  // nodes, and no duplicates. With nothing selected the paths are null and the
                  // list stays empty.
                  g_selectedNodes.clear();

                  if ( selectedPaths != null )
                  {
                      for ( int i = 0 ; i < selectedPaths.length ; i++)
                      {
                          if ( selectedPaths[i].getLastPathComponent() instanceof MXconfigDeviceTreeNode)
                            {
                                MXconfigDeviceTreeNode    selectedNode = (MXconfigDeviceTreeNode)selectedPaths[i].getLastPathComponent();
                                if (! g_selectedNodes.contains(selectedNode))
                                    g_selectedNodes.add(selectedNode);


                            }


                      }
                  }

              }
          });
    }


    public void mappingTreeSelectionToTable()
    {
        TreeSelectionModel    selectedTreeModel  = jDeviceGroupTree.getSelectionModel();
        TreePath[] selectedPath  = selectedTreeModel.getSelectionPaths();
        if ( selectedPath != null)
        {
            if ( selectedPath.length > 1 )
            {
                // The flag is true only while the rows are being added and is reset afterwards.
                // The table selection is cleared first so that only the tree's devices end up
                // selected.
                setTreeMultiSelectFlag(true);
                clearTableSelection_for_FIND_function();

                for (int i = 0 ; i < selectedPath.length ; i++)
                {
                    if ( selectedPath[i].getLastPathComponent() instanceof MXconfigDeviceTreeNode)
                    {

                        MXconfigDeviceTreeNode    selectedNode = (MXconfigDeviceTreeNode)selectedPath[i].getLastPathComponent();
                        setSelectedRows(selectedNode.getDevice_MAC());
                    }
                }
                setTreeMultiSelectFlag(false);
            }
            else if ( selectedPath.length == 1 && selectedPath[0].getLastPathComponent() instanceof MXconfigDeviceTreeNode)
            {
                        MXconfigDeviceTreeNode    StartselectedNode = (MXconfigDeviceTreeNode)selectedPath[0].getLastPathComponent();
                setSelectedRow(StartselectedNode.getDevice_MAC());

            }

        }

    }

    /**
     * For each device, the whole ALL subtree is scanned. Every node with a matching MAC is
     * returned, so the result can be longer than the input.
     */
    public Vector<MXconfigDeviceTreeNode > getSelectedNodesfromDeviceTable(Vector<MXSTUDIO_DEVICE> selectedDevices)
	{
	    Vector<MXconfigDeviceTreeNode> selectedTreeNodes = new Vector<MXconfigDeviceTreeNode> ();
	    for (MXSTUDIO_DEVICE dev : selectedDevices)
	    {
            Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
			while (eE.hasMoreElements())
			{
				Object element = eE.nextElement();
	            if (element instanceof MXconfigDeviceTreeNode )
	            {
	                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
	                if ( searchNode.getDevice_MAC().equals(dev.mac))
		                selectedTreeNodes.add(searchNode);
	            }
			}


		}
		return 	selectedTreeNodes;
	}



    /**
     * Collects the nodes for MAC that lie in the currently selected group only. ALL is checked
     * separately because it is never stored in deviceGroupTable.
     */
    public Vector<MXconfigDeviceTreeNode > getSelectedGroupNode(String MAC)
	{
	    Vector<MXconfigDeviceTreeNode> selectedNodes = new Vector<MXconfigDeviceTreeNode> ();

        if ( AllDeviceNode.getGroupID().equals(selected_GroupID))
        {
            Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
    		while (eE.hasMoreElements())
    		{
    			Object element = eE.nextElement();
    	        if (element instanceof MXconfigDeviceTreeNode )
    	        {
    	            MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
    	            if ( searchNode.getDevice_MAC().equals(MAC))
    	                selectedNodes.add(searchNode);
    	        }
    		}
		}

	      Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = (MXconfigGroupTreeNode ) deviceGroupTable.get(aKey);
               if (checkgroupNode.getGroupID().equals(selected_GroupID))
               {
                       Enumeration e = checkgroupNode.breadthFirstEnumeration();
        			while (e.hasMoreElements())
        			{
        				Object element = e.nextElement();
        	            if (element instanceof MXconfigDeviceTreeNode )
        	            {
        	                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
        	                if ( searchNode.getDevice_MAC().equals(MAC))
        	                    selectedNodes.add(searchNode);
        	            }
        			}
                }
           }
		return 	selectedNodes;
	}


    /**
     * Returns every node for MAC under ALL and under every group, and prints each device node it
     * visits.
     */
    public Vector<MXconfigDeviceTreeNode > searchNode( String MAC)
	{
	    Vector<MXconfigDeviceTreeNode> selectedNodes = new Vector<MXconfigDeviceTreeNode> ();
            Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
    		while (eE.hasMoreElements())
    		{
    			Object element = eE.nextElement();
    	        if (element instanceof MXconfigDeviceTreeNode )
    	        {
    	            MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
                    System.out.println("IP=" +searchNode.get_IP() +" MAC="+ searchNode.getDevice_MAC());
    	            if ( searchNode.getDevice_MAC().equals(MAC))
    	                selectedNodes.add(searchNode);
    	        }
    		}

	      Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = (MXconfigGroupTreeNode ) deviceGroupTable.get(aKey);

                       Enumeration e = checkgroupNode.breadthFirstEnumeration();
        			   while (e.hasMoreElements())
        			   {
			       				Object element = e.nextElement();
        	            if (element instanceof MXconfigDeviceTreeNode )
        	            {
         	                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
                            System.out.println("IP=" +searchNode.get_IP() +" MAC="+ searchNode.getDevice_MAC());
         	                if ( searchNode.getDevice_MAC().equals(MAC))
         	                    selectedNodes.add(searchNode);
        	            }
        			   }
           }
		return 	selectedNodes;
	}

	public int getSelectedDeviceCount()
	{
		return deviceTable.getSelectedRowCount();
	}

    public void mappingTableSelectionToTree(Vector<MXSTUDIO_DEVICE> selectedDevices)
    {
          boolean Multi_Selected = false;
          // Once true, Multi_Selected stays true for the rest of the call. Paths are then added
          // instead of replacing the selection.
          if ( selectedDevices.size() > 1)
          {
                Multi_Selected = true;
          }
          jDeviceGroupTree.clearSelection();


            for (MXSTUDIO_DEVICE dev: selectedDevices)
            {
                    // Only nodes inside the currently selected group are selected in the tree.
                    Vector<MXconfigDeviceTreeNode> selectedNodeslist = getSelectedGroupNode(dev.mac);
                    if ( selectedNodeslist.size() > 1 )
                        Multi_Selected = true;

                    for (MXconfigDeviceTreeNode selectedNode : selectedNodeslist)
                    {

                        TreePath    SelectedPath = new TreePath(selectedNode.getPath());

                          if ( Multi_Selected )
                                        jDeviceGroupTree.addSelectionPath(SelectedPath);
                            else
                                jDeviceGroupTree.setSelectionPath(SelectedPath);

                    }
            }

    }


    private TreeModel createDeviceGroupTreeModel() {

        RootNode = new DefaultMutableTreeNode("root");
        DefaultTreeModel DeviceGroupTreeModel = new DefaultTreeModel(RootNode);

        AllDeviceNode = new MXconfigGroupTreeNode(true , "ALL");
        // ALL takes the counter's current value without incrementing it. With the counter at 0 it
        // gets "0", and generated group ids start at "1".
        AllDeviceNode.initialize(Integer.toString(groupIDCount));
        RootNode.add(AllDeviceNode);

        // A new tree starts with ALL as the selected group, so getSelectedGroupNode searches ALL
        // until another group is chosen.
        selected_GroupID=   AllDeviceNode.getGroupID();


       return DeviceGroupTreeModel;
    }

    public void setDeviceProfileMappingTalbe(Hashtable<String,ProfileDeviceInformation> mappingTable)
    {
        // Hashtable.clone is shallow. Later puts into the caller's table do not show here, but the
        // ProfileDeviceInformation objects are shared.
        IPToDeviceProfileTable = (Hashtable<String , ProfileDeviceInformation>)mappingTable.clone();
    }


	public boolean modifyDeviceGroup(String grouid ,String orignalName ,  String GroupName, String GroupDescription)
	{

        // The conflict check runs only when the name changes, so saving a group under its own name
        // is not reported as a clash with itself.
        if ( ! orignalName.equals(GroupName) )
        {
            boolean isConflict = checkGroupNameConflict(GroupName);
            if (isConflict)
            {
                return false;
            }
        }


        // An unknown id changes no node, yet the method still refreshes the tree and returns true.
        MXconfigGroupTreeNode   modifyGroupNode = deviceGroupTable.get(grouid);
        if ( modifyGroupNode != null )
        {
            modifyGroupNode.setName(GroupName);
            modifyGroupNode.setDescription(GroupDescription);
            modifyGroupNode.setUserObject(GroupName);

        }
        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        if ( DeviceGroupTreeModel != null)
        {

            // Tells the tree the row changed, so the renderer re-measures the label for the new
            // name.
            DeviceGroupTreeModel.nodeChanged(modifyGroupNode);

        }

        refreshDeviceGroupTree();
		return true;
	}



    public boolean checkifSelectedNodeInAllGroup(String dev_mac)
    {


        for( MXconfigDeviceTreeNode selectedNode : g_selectedNodes)
	    {

            // True only when a selected node for the MAC sits directly under ALL. The same device
            // selected inside another group does not count.
            if (selectedNode.getDevice_MAC().equals(dev_mac) && selectedNode.getParent().equals(AllDeviceNode))
                return true;


        }


        return false;
    }

    /**
     * Returns the first match in breadth-first order under ALL, or null when no node has this MAC.
     */
    public MXconfigDeviceTreeNode   getDeviceTreeNode(String mac)
    {

        Enumeration eE = AllDeviceNode.breadthFirstEnumeration();
		while (eE.hasMoreElements())
		{
			Object element = eE.nextElement();
            if (element instanceof MXconfigDeviceTreeNode )
            {
                MXconfigDeviceTreeNode  searchNode = (MXconfigDeviceTreeNode)element;
                if ( searchNode.getDevice_MAC().equals(mac))
	                return searchNode;
            }
		}

		return null;

    }

    /**
     * Searches only the current tree selection. Returns null when the device is not selected.
     */
    public MXconfigDeviceTreeNode getSelectedTreeNode(String mac)
    {
        for( MXconfigDeviceTreeNode selectedNode : g_selectedNodes)
	    {
	        if ( selectedNode.getDevice_MAC().equals(mac))
	            return selectedNode;
	    }
	    return null;
    }

	public void deleteDeviceNodeInAllGroup(String device_MAC)
	{


	    // Removes every node for the MAC from ALL and from all groups. Each group the node lists
	    // also drops the MAC.
	    Vector<MXconfigDeviceTreeNode> selectedNodes = searchNode(device_MAC);

        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        if ( DeviceGroupTreeModel != null)
        {
            for( MXconfigDeviceTreeNode removeNode : selectedNodes)
    	    {
                Vector<String> groupid_list = removeNode.getgroupIDlist();

                // Iterate over a copy because the loop removes entries from groupid_list itself,
                // and removing from a Vector while iterating it directly would throw
                // ConcurrentModificationException. The loop stops once the list is empty.
                for (String groupid : new Vector<String>(groupid_list))
                {
                 	MXconfigGroupTreeNode   belongGroup = deviceGroupTable.get(groupid) ;
                	belongGroup.removeDevice(device_MAC);
                	groupid_list.remove(groupid);
                    if (groupid_list.size() == 0)
                        break;

                }
                DeviceGroupTreeModel.removeNodeFromParent(removeNode);

    	    }
        }

	}



	/**
	 * Precondition: the node's parent is a group node whose id is registered in deviceGroupTable.
	 */
	public void deleteDeviceFromTree(MXconfigDeviceTreeNode selectedNode)
	{
            DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();

            MXconfigGroupTreeNode   parentnode   = (MXconfigGroupTreeNode)selectedNode.getParent();
            MXconfigGroupTreeNode   belongGroup = deviceGroupTable.get(parentnode.getGroupID());

            belongGroup.removeDevice(selectedNode.getDevice_MAC());
            Vector<String> grouplist = selectedNode.getgroupIDlist();
        	grouplist.remove(parentnode.getGroupID());
            DeviceGroupTreeModel.removeNodeFromParent(selectedNode);

	}

	public void clearSelectedGroupID()
	{
		selected_GroupsID.clear();
	}

    public void deleteGroupsFromTree()
    {
            DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
            for( String groupid: selected_GroupsID)
            {
            	if ( DeviceGroupTreeModel != null)
            	{

	            		MXconfigGroupTreeNode   GroupNode = deviceGroupTable.get(groupid);
	            		if ( GroupNode != null)
	            		{
	            			// The member devices are unlinked while GroupNode is still at hand,
	            			// and before its table entry goes.
	            			deletegroup_FromDeviceGroupList(groupid ,  GroupNode.getDeviceList() );
	                		DeviceGroupTreeModel.removeNodeFromParent(GroupNode);
	                    	refreshDeviceGroupTree();
	    	                deviceGroupTable.remove(groupid);

	    	                // Each group deletion clears the detail text, the table selection, its
	    	                // sort keys and its rows.
	    	                DeviceInfoTextArea.setText("");
							deviceTable.clearSelection();
			                deviceTable.getRowSorter().setSortKeys(null);
			                deviceTable.clear();

	                	}

            	}
            }
    }


	/**
	 * Drops groupid from each member's group list and removes that device from deviceNodeTable.
	 * MACs with no entry there are skipped.
	 */
	private void deletegroup_FromDeviceGroupList(String groupid ,  Vector<String> devicelist )
	{
        MXconfigDeviceTreeNode devNode;
        Vector<String> grouplist;
        for ( String mac : devicelist)
        {
        	devNode = deviceNodeTable.get(mac);
            if ( devNode != null)
            {
               	grouplist = devNode.getgroupIDlist();
            	grouplist.remove(groupid);
        		deviceNodeTable.remove(mac);
            }
        }
	}


   /**
    * Unlike the single-argument overload, a name match here also records ProductName on the
    * existing group before reporting the conflict. A duplicate add therefore attaches the item to
    * the group that already has that name.
    */
   private boolean checkGroupNameConflict(String groupName ,String ProductName)
    {
           Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = (MXconfigGroupTreeNode ) deviceGroupTable.get(aKey);
               if (checkgroupNode.getName().equals(groupName))
               {
            		checkgroupNode.addProductString(ProductName);
            		return true;
               }
           }

        return false;
    }

    /**
     * Exact, case-sensitive match against every registered group. ALL is not registered, so its
     * name is never reported as a conflict.
     */
    private boolean checkGroupNameConflict(String groupName)
    {
           Enumeration groupnodeE = deviceGroupTable.keys();
           while (groupnodeE.hasMoreElements())
           {
               Object aKey = groupnodeE.nextElement();
               MXconfigGroupTreeNode   checkgroupNode = (MXconfigGroupTreeNode ) deviceGroupTable.get(aKey);
               if (checkgroupNode.getName().equals(groupName))
               {
            		return true;
               }
           }

        return false;
    }




   public boolean addDeviceGroupToTree(String grouid ,String GroupName , String GroupDescription , String ItemName)
   {
        boolean isConflict = checkGroupNameConflict(GroupName, ItemName);
        if (isConflict)
        {
            return false;
        }

        // An empty id takes the next number from the pre-incremented counter: with the counter at
        // 3 the new id is "4". A supplied id still advances the counter, so later generated ids
        // stay above the number of groups added.
        if ( grouid.length() == 0 )//new add
        	grouid = Integer.toString(++groupIDCount);
        else
        	groupIDCount++;

        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        MXconfigGroupTreeNode GroupNode = new MXconfigGroupTreeNode(true,GroupName);
        GroupNode.initialize(grouid);
        GroupNode.setDescription(GroupDescription);
        GroupNode.addProductString(ItemName);
        if ( DeviceGroupTreeModel != null)
        {
            // Inserting through the model fires the insert event the JTree needs. Appending at
            // RootNode's child count puts the new group last. The table entry is added only when
            // the node was inserted, so deviceGroupTable and the tree stay in step.
            DeviceGroupTreeModel.insertNodeInto(GroupNode, RootNode, RootNode.getChildCount());
            deviceGroupTable.put(grouid, GroupNode);
        }

	    return true;
   }


   public boolean addDeviceGroupToTree(String grouid ,String GroupName , String GroupDescription )
   {
        boolean isConflict = checkGroupNameConflict(GroupName);
        if (isConflict)
        {
            return false;
        }

        if ( grouid.length() == 0 )//new add
        	grouid = Integer.toString(++groupIDCount);
        else
        	groupIDCount++;

        DefaultTreeModel DeviceGroupTreeModel  = (DefaultTreeModel) jDeviceGroupTree.getModel();
        MXconfigGroupTreeNode GroupNode = new MXconfigGroupTreeNode(true,GroupName);
        GroupNode.initialize(grouid);
        GroupNode.setDescription(GroupDescription);
        if ( DeviceGroupTreeModel != null)
        {
            DeviceGroupTreeModel.insertNodeInto(GroupNode, RootNode, RootNode.getChildCount());
            deviceGroupTable.put(grouid, GroupNode);
        }
        return true;
   }

}
