package com.peldara.mxstudio.frame.dialog.filefilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for firmware files (*.rom). Folders stay visible so the user can browse.
 */
public class ROMFileFilter extends FileFilter
{
	@Override
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".rom");
	}

	@Override
	public String getDescription()
	{
		return "Firmware File (*.rom)";
	}
}
