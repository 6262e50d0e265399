/*
 * Declares a package-private interface with no members, so it adds no behavior.
 */
package com.peldara.mxstudio.iw.test;

interface Interface_TestGetSetConfig {
	
}
