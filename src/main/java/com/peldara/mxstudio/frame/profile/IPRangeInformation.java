/*
 * Serializable record of an IP range, held as two address strings, plus an active flag.
 */
package com.peldara.mxstudio.frame.profile;

import java.io.Serializable;

public class IPRangeInformation implements Serializable {

	public String From_IPAddr;
	public String To_IPAddr;
	public boolean isActived;
	
}
