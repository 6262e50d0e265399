package com.peldara.mxstudio.platform.suggestionlist.data;

import java.util.Vector;

/**
 * The class contains redundancy data, including STP, Turbo-Ring v1, Turbo-Ring v2 data
 *
 */
public class Redundancy_info {

	/**
	 * redundancy protocol
	 */
	public int activeProtocolOfRedundancy;
	/**
	 * spanningTreeInfo array, indicate port state and if spanning tree enables
	 * if the port is spanning tree participant
	 */
	public Vector<spanningTreeInfo> spanningTreeInformation;
	/**
	 * turboRingV1Info array
	 */
	public Vector<turboRingV1Info> turboRingV1;
	/**
	 * indicate ring1 if enables
	 */
	public int ringEnableRing1;
	/**
	 * indicate local device if has ring first port
	 */
	public int rdnt1stPortRing1;
	/**
	 * the status value of ring first port
	 */
	public int rdnt1stPortStatusRing1;
	/**
	 * indicate local device if has ring second port
	 */
	public int rdnt2ndPortRing1;
	/**
	 * the status value of ring second port
	 */
	public int rdnt2ndPortStatusRing1;
	/**
	 * indicate ring2 if enables
	 */
	public int ringEnableRing2;
	/**
	 * indicate local device if has ring 2's first port
	 */
	public int rdnt1stPortRing2;
	/**
	 * the status value of ring 2's first port
	 */
	public int rdnt1stPortStatusRing2;
	/**
	 * indicate local device if has ring 2's second port
	 */
	public int rdnt2ndPortRing2;
	/**
	 * the status value of ring 2's second port
	 */
	public int rdnt2ndPortStatusRing2;
	/**
	 * the value indicate if Ring v2 Coupling fuction enables
	 */
	public int RingV2CouplingEnable;
	/**
	 * indicate local device if has port connecting to the first master device
	 */
	public int RingV2Coupling1stPort;
	/**
	 * indicate local device if has port connecting to the second master device
	 */
	public int RingV2Coupling2ndPort;
	/**
	 * the status value of local device's port connecting to the first master device
	 */
	public int RingV2Coupling1stPortStatus;
	/**
	 * the status value of local device's port connecting to the second master device
	 */
	public int RingV2Coupling2ndPortStatus;
	/**
	 * indicate local device if has coupling port
	 */
	public int RingV1CouplingPort;
	/**
	 * the status value indicate if TurboRing V1 coupling function enable in local device
	 */
	public int RingV1CouplingEnable;
	/**
	 * indicate local device if Turbo Ring v1 "coupling port" is "coupling control port"
	 */
	public int RingV1ControlPort;
	/**
	 * indicate local device's coupling port status
	 */
	public int RingV1CouplingPortStatus;
	/**
	 * indicates local device control port status
	 */
	public int RingV1ControlPortStatus;
	/**
	 * the value indicates Turbo Chain port 1
	 */
	public int turboChainPort1;
	/**
	 * the value indicates Turbo Chain port 2
	 */
	public int turboChainPort2;
	/**
	 * the status value of Turbo Chain port 1
	 */
	public int turboChainPort1Status;
	/**
	 * the status value of Turbo Chain port 2
	 */
	public int turboChainPort2Status;
	
}
