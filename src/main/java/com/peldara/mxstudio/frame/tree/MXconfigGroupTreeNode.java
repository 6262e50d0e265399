/*
 * A tree node for a device group that holds its name, description, group ID, a list of member MACs
 * without duplicates and a list of product-name fragments. initialize sets the ID after
 * construction, and the ID is empty until then. insert keeps the children sorted through their
 * compareTo, which for MXconfigDeviceTreeNode means IP order.
 */
package com.peldara.mxstudio.frame.tree;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

/**
 * @Comment: This Class will define a Tree Node structure  
 */

public class MXconfigGroupTreeNode extends DefaultMutableTreeNode
{
    private String GroupName;
    private String GroupDescription = "";
    private Vector <String> devicelist;
    private Vector <String> productlist;

    private String groupid = "";

    /**
     * The name is also the user object, and setName later changes only the field, so toString,
     * which uses the user object, still shows the constructor name.
     */
    public MXconfigGroupTreeNode( boolean allowsChildren, String strName )
    {
        super(strName, allowsChildren);
        this.GroupName = strName;
        this.devicelist = new Vector <String>();
        this.productlist = new Vector <String>();
    }

    public void initialize( String group_id )
    {
        this.groupid = group_id;
    }

    public void addProductString( String ProductName )
    {
        try
        {
            // Duplicates are kept here, unlike in addDeviceToGroup.
            productlist.add(ProductName);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public boolean checkIfProudctTypeInThisGroup( String checkString )
    {
        // Matches by substring: a checkString of "ABC-100" matches a stored "ABC", and a stored
        // empty string matches any input; a null checkString throws NullPointerException.
        for (String compareString : productlist)
        {
            if (checkString.contains(compareString))
            {
                return true;
            }
        }
        return false;
    }

    public String getGroupID()
    {
        return this.groupid;
    }

    public void setDescription( String description )
    {
        this.GroupDescription = description;
    }

    public String getDescription()
    {
        return this.GroupDescription;
    }

    public String getName()
    {
        return this.GroupName;
    }

    public void setName( String name )
    {
        this.GroupName = name;
    }

    /**
     * Returns the live vector, so changes made by callers change this group.
     */
    public Vector <String> getDeviceList()
    {
        return devicelist;
    }

    public void addDeviceToGroup( String MAC )
    {
        // A linear, case-sensitive scan: a MAC already present is ignored, but the same address in
        // different case is added again.
        for (String devMAC : devicelist)
        {
            if (devMAC.equals(MAC))
            {
                return;
            }
        }

        this.devicelist.add(MAC);
    }

    public void removeDevice( String MAC )
    {
        // Vector.remove drops the first equal entry and does nothing if the MAC is absent.
        this.devicelist.remove(MAC);
    }

    public void clearDeviceList()
    {
        this.devicelist.clear();
    }

    @Override
    public void insert( MutableTreeNode newChild, int childIndex )
    {
        // Sorting after each insert discards the requested childIndex position; Collections.sort
        // throws ClassCastException if a child is not Comparable.
        super.insert(newChild, childIndex);
        // children are expected to be Comparable device nodes
        Collections.sort((Vector) children);
    }
}
