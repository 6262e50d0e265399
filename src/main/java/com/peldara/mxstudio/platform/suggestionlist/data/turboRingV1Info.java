package com.peldara.mxstudio.platform.suggestionlist.data;

/**
 * A class that defines Turbo Ring v1 Port Information 
 *
 */
public class turboRingV1Info {
	/**
	 * There is no constructor, so both values default to 0 until assigned.
	 */
	public int RingPortNumber;
	public int RingPortStatus;
}
