package com.peldara.mxstudio.frame.dialog.filefilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for configuration files (*.ini). Folders stay visible so the user can browse.
 */
public class INIFileFilter extends FileFilter
{
	@Override
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".ini");
	}

	@Override
	public String getDescription()
	{
		return "Configuration File (*.ini)";
	}
}
