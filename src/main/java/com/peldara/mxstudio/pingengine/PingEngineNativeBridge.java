/*
 * Loads the native ping library, picking the x64 build when os.arch contains x64 or amd64. It
 * exposes the ping, echo-receive and ARP-table calls through one lazily created instance.
 */
package com.peldara.mxstudio.pingengine;

public class PingEngineNativeBridge {
	private static PingEngineNativeBridge _instance = null;
	
	static {
		System.out.println("load Ping Engine DLL");
		// This runs once, when the class is first initialised; if the library cannot be found,
		// System.loadLibrary throws UnsatisfiedLinkError.
		if (System.getProperty("os.arch").contains("x64")
				|| System.getProperty("os.arch").contains("amd64")) {
			System.loadLibrary("PingEngineDLLx64");
		} else {
			System.loadLibrary("PingEngineDLL");
		}
	}
	public native void pingIPAddress( String ipAddress, int times);

	public native boolean recvEcho(int[] ipAddress, int timeout);

	public native int getARPTable(byte[] buffer);

	private PingEngineNativeBridge() {
	}

	public static PingEngineNativeBridge getInstance() {
		if (_instance == null) {
			_instance = new PingEngineNativeBridge();
		}
		return _instance;
	}
}
