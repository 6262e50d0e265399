package com.peldara.mxstudio.platform.dialog;

import java.util.concurrent.Callable;

/**
 * Lets a settings panel drive the buttons of the dialog that holds it.
 */
public interface MultipleSettingsPanelUIListener {

	public void changeActiveButtonDescription(String description);

	public void changeCancelButtonDescription(String description);

	public void changePreviousButtonDescription(String description);

	public void showPreviousButton(boolean isVisible);

	/**
	 * The task runs when Previous is clicked. Null makes Previous do nothing.
	 */
	public void registerPreviousButtonTask(Callable<Boolean> previousButtonTask);

	public void enableLoadSettingButton(boolean enable);
}
