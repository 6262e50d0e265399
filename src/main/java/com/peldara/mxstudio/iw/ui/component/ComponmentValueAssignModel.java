/*
 * Contract for assigning a string value, reporting success as a boolean.
 */
package com.peldara.mxstudio.iw.ui.component;

public interface ComponmentValueAssignModel {
	public boolean assignValue(String str);
}
