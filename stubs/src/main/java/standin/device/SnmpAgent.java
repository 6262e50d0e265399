/*
 * Device stand-in (stubs/): SNMP agent of the simulated devices.
 */
package standin.device;

class SnmpAgent {
	static DeviceStandIn.Listener open(DeviceStandIn s, Device d, String ip) throws Exception {
		return () -> { };
	}
}
