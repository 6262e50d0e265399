/*
 * Defines a user-built security profile with a fixed tag and a localized name. Its items live in
 * the inherited value field as a SecurityItem array. Adding and removing copy that array into a
 * list, match items by tag, and write a new array back.
 */
package com.peldara.mxstudio.frame.dialog.security.profile;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

public class CustomProfile extends SecurityProfile
{
	public static final String TAG = "CUSTOM.PROFILE";
	
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	
	public CustomProfile()
	{
		super(TAG, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.CUSTOM"), new SecurityItem[0]);
	}
	
	public CustomProfile(SecurityItem[] securityItems)
	{
		super(TAG, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.CUSTOM"), securityItems);
	}
	
	public void addSecurityItem(SecurityItem item)
	{
		// Arrays.asList returns a fixed-size list, so copying into a LinkedList is what makes add
		// possible.
		List<SecurityItem> items = new LinkedList<SecurityItem>(Arrays.asList((SecurityItem[])value));
		
		boolean isExisting = false;
		// Items are matched by tag, so an item whose tag already exists is neither added nor
		// replaced.
		for (int i = 0; i < items.size(); i++)
		{
			if ( items.get(i).getTag().equals(item.getTag()) )
			{
				isExisting = true;
				break;
			}
		}
		
		if ( !isExisting )
		{
			items.add(item);
		}
		
		value = items.toArray(new SecurityItem[0]);
	}

	public boolean removeSecurityItem(SecurityItem sItem)
	{
		LinkedList<SecurityItem> items = new LinkedList<SecurityItem>(Arrays.asList((SecurityItem[]) value));
		for (SecurityItem item : items)
		{
			if ( item.getTag().equals(sItem.getTag()) )
			{
				items.remove(item);
				value = items.toArray(new SecurityItem[0]);
				// Returning right after remove stops the loop from iterating the list it just
				// changed.
				return true;
			}
		}
		
		return false;
	}
}
