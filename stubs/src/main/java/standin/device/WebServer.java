/*
 * Device stand-in (stubs/): HTTP and HTTPS server of the simulated devices.
 */
package standin.device;

class WebServer {
	static void prepareKey() {
	}
	static DeviceStandIn.Listener openHttp(DeviceStandIn s, Device d, String ip) throws Exception {
		return () -> { };
	}
	static DeviceStandIn.Listener openHttps(DeviceStandIn s, Device d, String ip) throws Exception {
		return () -> { };
	}
}
