/*
 * Declares a test contract made of an initial method and a next-step method that returns a
 * boolean.
 */
package com.peldara.mxstudio.iw.test;

public interface TEST_PROCESS_COMPONENT_IF {
	public void Test_initial();
	public boolean Test_doNext();	
}
