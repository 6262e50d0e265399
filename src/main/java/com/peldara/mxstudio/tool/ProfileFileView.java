/*
 * Gives directories whose absolute path contains ".profile" a custom chooser icon, including
 * folders nested inside such a directory; all other entries keep the default icon.
 */
package com.peldara.mxstudio.tool;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

public class ProfileFileView extends FileView {
	
	/*
	 * Profile folders get their own icon.
	 */	 
	public Icon getIcon(File f) {
		if(f.isDirectory() ){
			if(f.getAbsolutePath().contains(".profile")){
				return new ImageIcon( getClass().getResource("/com/peldara/mxstudio/frame/NewProfile.png"));
			}else{
				return super.getIcon(f);
			}
		}
		return super.getIcon(f);

	}
}
