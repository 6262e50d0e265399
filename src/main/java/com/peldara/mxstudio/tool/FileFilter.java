/*
 * A Swing file-chooser filter that accepts every directory, so the user can still navigate, and
 * any file whose name ends with the given suffix. The match is case-sensitive, and the suffix also
 * serves as the description.
 */
package com.peldara.mxstudio.tool;

import java.io.File;

public class FileFilter extends javax.swing.filechooser.FileFilter{
	String FileExtendName = "";
	public FileFilter( String extendName ){
		FileExtendName = extendName;
	}
	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) 
        {
            return true;
        } 
        else 
        {
            if ( file.getName().endsWith( this.FileExtendName ) )
            {
                return true;
            }
        }
		return false;
	}

	@Override
	public String getDescription() {	
		return FileExtendName;
	}
}
