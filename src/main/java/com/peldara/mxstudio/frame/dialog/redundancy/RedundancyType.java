package com.peldara.mxstudio.frame.dialog.redundancy;

/**
 * Integer codes for the active redundancy protocol. -1 is an unrecognised protocol on a redundancy
 * device, and 0 is no protocol.
 */
public class RedundancyType {

	/**
	 * Unknown means the protocol is not known to us, but this device is redundancy type
	 */
	public static final int ACTIVED_PROTOCOL_UNKNOWN = -1;
	/**
	 * None means no redundancy protocol
	 */
	public final static int ACTIVED_PROTOCOL_NONE = 0;
	/**
	 * RSTP stands for Rapid Spanning Tree Protocol
	 */
	public final static int ACTIVED_PROTOCOL_RSTP = 1;
	/**
	 * TurboRing stands for Turbo Ring for V1
	 */
	public final static int ACTIVED_PROTOCOL_TURBORING = 2;
	/**
	 * TurboRingV2 stands for Turbo Ring for V2
	 */
	public final static int ACTIVED_PROTOCOL_TURBORINGV2 = 3;
	/**
	 * TurboChain stands for Turbo Chain
	 */
	public final static int ACTIVED_PROTOCOL_TURBOCHAIN = 4;

	public final static int ACTIVED_PROTOCOL_MSTP = 5;

}
