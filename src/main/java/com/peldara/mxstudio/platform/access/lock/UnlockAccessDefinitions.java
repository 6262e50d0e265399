package com.peldara.mxstudio.platform.access.lock;

/**
 * switchToAccessMode compares a component's level by identity with the level passed in.
 */
public enum UnlockAccessDefinitions {
	/**
	 * Access from the Component is accepted regardless of the lock level.
	 */

	ACCESS_DONTCARE_UNLOCK,
	ACCESS_BEFORE_UNLOCK,
	ACCESS_AFTER_UNLOCK,
	ACCESS_NONE
}
