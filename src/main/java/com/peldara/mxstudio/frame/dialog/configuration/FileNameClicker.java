package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.dialog.filefilter.INIFileFilter;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Lets the user pick the configuration file of one device by hand. The chooser opens in the chosen
 * folder; only the name of the picked file is kept, because the import joins it to that folder.
 */
class FileNameClicker
{
	private String folder;
	private String fileName = "";

	public FileNameClicker(String folder)
	{
		this.folder = folder;
	}

	public void onFileNameColumnClicked()
	{
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new File(folder));
		fc.setFileFilter(new INIFileFilter());
		if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			fileName = fc.getSelectedFile().getName();
		}
	}

	/**
	 * The picked file name, or "" when the chooser was cancelled.
	 */
	public String getFileName()
	{
		return fileName;
	}
}
