/*
 * Device stand-in (stubs/): Telnet and SSH CLI of the simulated devices.
 */
package standin.device;

class CliServer {
	static DeviceStandIn.Listener openTelnet(DeviceStandIn s, Device d, String ip) throws Exception {
		return () -> { };
	}
	static DeviceStandIn.Listener openSsh(DeviceStandIn s, Device d, String ip) throws Exception {
		return () -> { };
	}
}
