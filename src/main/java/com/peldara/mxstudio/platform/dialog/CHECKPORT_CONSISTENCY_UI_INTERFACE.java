/*
 * Callbacks through which the port consistency job reports progress, description text, completion
 * and suspension.
 */
package com.peldara.mxstudio.platform.dialog;

public interface CHECKPORT_CONSISTENCY_UI_INTERFACE {
	public void onSetProgress(int progress, int total);

	public void onSetDescription(int progress, String desc);

	public void onJobDone();

	public void onJobSuspended(String title, String msg);

}
