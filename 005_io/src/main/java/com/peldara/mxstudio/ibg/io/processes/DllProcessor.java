/*
 * Bridges Java to a native JNI library, which the static initializer loads once per class by
 * picking IOJni_x64 or IOJni_x86 from os.arch. Most members are native declarations. The Java
 * wrappers setPassword, getLocation and getSN turn metadata or native status codes into Java
 * results. The private callbacks forward byte payloads to the IOCmd given at construction, and
 * getLocation and getSN read the location and sn fields after their native call returns; only
 * getLocation_callback and getSN_callback assign those fields.
 */
package com.peldara.mxstudio.ibg.io.processes;

import com.peldara.mxstudio.ibg.io.cmd.IOCmd;
import com.peldara.mxstudio.ibg.io.datas.MOXA_IBG_DEVICE_T;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

// inheritable base class
public class DllProcessor {
	static {
		// Any os.arch value without "x64" or "amd64" falls to the x86 library, so an unlisted
		// 64-bit name such as "aarch64" also tries IOJni_x86.
		if (System.getProperty("os.arch").contains("x64")
				|| System.getProperty("os.arch").contains("amd64")) {
			System.out.println("try to load x64_library");
			System.loadLibrary("IOJni_x64");
		} else {
			System.out.println("try to load x86_library");
			System.loadLibrary("IOJni_x86");
		}
	}

	/**
	 * Stays null with the no-argument constructor, and then every callback only prints to stderr.
	 */
	private IOCmd iocmd;
	/**
	 * Assigned only by getLocation_callback and never reset, so getLocation copies whatever value
	 * the last callback left.
	 */
	String location;
	String sn;

	public DllProcessor() {
		super();
	}

	public DllProcessor(IOCmd iocmd){
		super();
		this.iocmd = iocmd;
	}

	public native int dll_initialize();

	public native void dll_finished();

	public native int dll_search_device(int idevsearchmode);

	native public int dll_unicast_search(String search_ip, String search_mac,
			int search_netif, int searchmode);
	native public int dll_unicast_search_by_list(String[] ip_list, int search_netif, int searchmode);
	native public String dll_device_get_info(String ip, String mac,
			String str_path, int infotype);

	/**
	 * With an IOCmd present the payload is passed on unchanged; otherwise it is dropped after a
	 * stderr message.
	 */
	private void firmware_upgrade_callback(final byte[] xml_data) {
		if (iocmd != null) {
			iocmd.firmware_upgrade_callback(xml_data);
		} else {
			System.err.println("Don't support callback!");
		}
	}

	private void execute_result_callback(final byte[] result_data) {
		if (iocmd != null) {
			iocmd.execute_result_callback(result_data);
		} else {
			System.err.println("Don't support callback!");
		}
	}

	private void search_callback(final byte[] xml_data, boolean broadcast) {
		if (iocmd != null) {
			System.out.println("support search_callback!");
			iocmd.search_callback(xml_data, broadcast);
		} else {
			System.err.println("Don't support callback!");
		}
	}

	// IBG dll
	public native int dll_config_export(String ip, String mac,
			String str_path, String str_file, String str_psw, String username, int int_encrypt);

	public native int dll_config_import(String ip, String mac,
			String str_path, String str_file, String str_psw, String username, String str_usb_file, int int_encrypt);

	public native int dll_copy_config(String src_ip, String src_mac, String str_path,
			String file_name, String psw, int dst_netif, String username_src, String str_ip, String str_mac,
			String username_dst, String str_password_dst,String str_usb_file, int int_encrypt);

	public native int dll_firmware_upgrade(String ip, String mac,
			String str_path, String str_file, String username, String str_psw, int int_encrypt);

	public native int dll_modify_network(String ip, String mac,
			String username, String psw, String new_ip, int new_mask_bitcount,
			String new_netmask, String new_gateway, String new_dns1,
			String new_dns2, String new_hostname, int netif);

	public native int dll_verify_password(String ip, String mac,
			String username, String psw, String enc_auth);

	public native int dll_set_arp_route_table(String mac, String ipconfig);

	public native int dll_delete_arp_table(String mac);

	public native boolean dll_ping_multiple_times(String ip, int times,
			int count);

	public native MXSTUDIO_NETWORK_SETTING dll_get_network_config(String ip,
			String mac, String username, String injson);
	public native int dll_get_location(String str_ip_addr, String str_mac_addr,
			String username, String cmd) ;
	public native int dll_get_sn(String str_ip_addr, String str_mac_addr,
			String username, String cmd);

	native public void dll_cleardevice();

	native public int dll_device_locate(String str_ip, String str_mac,
			String str_cmd, String injson, boolean b_enable);
	native public int dll_change_password(String str_ip, String str_mac,
			String str_cmd, String injson, String new_pwd);
	native public int dll_saveAndRestart(String str_ip, String str_mac, String str_cmd, String injson);

	/**
	 * A later duplicate of a tag overwrites an earlier one, and a tag that never appears leaves
	 * its password null when it is passed to the native call.
	 */
	public int setPassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> md_vector){
		String new_passwd = null, old_passwd = null;
		for(int i=0;i<md_vector.size();i++){
			MXSTUDIO_METADATA info = md_vector.elementAt(i);
			switch (info.getTag()) {
			case "IBG_PASSWORD_OLD_PASSWORD":
				old_passwd = (String)info.getValue();
				break;
			case "COMMON.PASSWORD.NEW_PASSWORD":
				new_passwd = (String)info.getValue();
				break;
			}
		}
		int ret = this.dll_change_password(dev.ip, dev.mac, dev.username, old_passwd, new_passwd);
		// Native 0 maps to 1 and any other status to -1, so callers see only success or failure,
		// never the native code.
		if(ret == 0)
			return 1;
		else
			return -1;
	}

	/**
	 * Copies location into ibg_dev only when the native status is 0; on failure ibg_dev is left
	 * untouched.
	 */
	public boolean getLocation(String ip, String mac, String username, String cmd, MOXA_IBG_DEVICE_T ibg_dev){
		int re = dll_get_location(ip,mac,username,cmd);
		if(re != 0)
			return false;
		ibg_dev.location = this.location;
		return true;
	}

	/**
	 * new String(byte[]) decodes with the platform default charset.
	 */
	private void getLocation_callback(byte[] byte_location) {
		location = new String(byte_location);
	}

	/**
	 * Same pattern as getLocation: status 0 copies the sn field into ibg_dev.serial, and any other
	 * status returns false without changing ibg_dev.
	 */
	public boolean getSN(String ip, String mac, String username, String cmd, MOXA_IBG_DEVICE_T ibg_dev){
		System.out.println("getSN");
		int re = dll_get_sn(ip,mac,username,cmd);
		if(re != 0)
			return false;
		System.out.println("getSN OK");
		ibg_dev.serial = this.sn;
		return true;
	}

	private void getSN_callback(byte[] byte_sn) {
		sn = new String(byte_sn);
	}

}
