package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

/**
 * Moves a device's progress row forward once a second while a blocking call (the configuration
 * import) runs, stopping short of 100 until terminate() is called.
 */
class ProgressThread implements Runnable
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private MXSTUDIO_DEVICE dev;
	private EXECUTE_PROGRESS_INTERFACE execprogress;
	private volatile boolean running = true;

	public ProgressThread(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE execprogress)
	{
		this.dev = dev;
		this.execprogress = execprogress;
	}

	@Override
	public void run()
	{
		int progress = 0;
		while (running)
		{
			if (progress < 90)
				progress += 5;
			execprogress.showExecProgress(dev, 0, progress, mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.MULTI.START"));
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	public void terminate()
	{
		running = false;
	}
}
