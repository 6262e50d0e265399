/*
 * Wraps a native ICMP library. The static block loads the 64-bit or 32-bit build, and the lazily
 * created singleton initializes the native side once. The public methods forward to native
 * functions. Unicast search results arrive as a byte array through ip_search_callback, which
 * builds a device and passes it to each listener registered beforehand. Listeners must therefore
 * be registered before ip_search_device is called.
 */
package com.peldara.mxstudio.tool;

import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ByteTools;

import java.util.Arrays;
import java.util.LinkedList;

public class ICMPTool {
	
	static 
	{		
		System.out.println( "ICMPTool os.arch: " + System.getProperty( "os.arch" ) );
		// An os.arch containing "x64" or "amd64" selects icmp_toolx64, while a value such as "x86"
		// selects icmp_tool; System.loadLibrary maps the name to the platform file name, such as
		// icmp_tool.dll on Windows.
		if ( System.getProperty( "os.arch" ).contains( "x64" ) || 
				System.getProperty( "os.arch" ).contains( "amd64" ) )
		{
			System.loadLibrary( "icmp_toolx64" );
		}
		else
		{
			System.loadLibrary( "icmp_tool" );
		}
	}
	
	private native int dll_initialize();
	private native int dll_ip_search_device( String FromIP, String ToIP, int timeout, int retry );	
	private native int dll_ping_multiple_times( String ip, String mac, int alive_times, int max_times );
	private native int dll_ping_device( String ip, int alive_times, int max_times, int timeout, int retry );
	
	private static ICMPTool _instance = null;
	
	private LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE> unicast_search_callback_list;
	
	private ICMPTool()
	{
		int ret = dll_initialize();
		unicast_search_callback_list = new LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE>();
	}
	
	/**
	 * Synchronized so that concurrent first calls create a single instance and dll_initialize runs
	 * only once.
	 */
	public static synchronized ICMPTool getInstance()
	{
		if ( _instance == null )
			_instance = new ICMPTool();
		
		return _instance;
	}
	
	public void register_unicast_search_callback( UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface )
	{
		this.unicast_search_callback_list.add( callback_interface );
	}
	
	public void unrsgister_unicast_search_callback( UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface )
	{
		this.unicast_search_callback_list.remove( callback_interface );
	}
	
	
	private void ip_search_callback( byte[] b )
	{
		// Null or empty input is reported on standard error and produces no device.
		if ( b == null )
		{
			System.err.println( "ip_search_callback: null byte[] b" );
			return;
		}
		
		if ( b.length <= 0 )
		{
			System.err.println( "ip_search_callback: empty byte[] b" );
			return;			
		}
		
		byte[] ip_byte = ByteTools.removeEndByte( b );				
		
		// The remaining bytes are decoded using the platform default charset.
		String ip = new String( ip_byte );
		
		// One device object, marked as a unicast search result, is passed to every registered callback.
		MXSTUDIO_DEVICE dev = new MXSTUDIO_DEVICE();
		dev.src = MXSTUDIO_DEVICE.SRC_UCASTSEARCH;
		dev.ip = ip;
		
		// An index loop over a LinkedList makes each get(i) walk the list; every listener receives
		// the same device object, so a change made by one listener is seen by the listeners after
		// it.
		for ( int i=0; i<this.unicast_search_callback_list.size(); i++ )
		{
			UNICAST_SEARCH_CALLBACK_INTERFACE callback = 
				this.unicast_search_callback_list.get( i );
			
			byte[] buffer = Arrays.copyOf( b, b.length );
			callback.handle_unicast_search_result( dev );
		}		
	}

	
	public void ip_search_device( String FromIP, String ToIP, int timeout, int retry )
	{
		// The return code is not examined; found devices reach listeners through the callback.
		int ret = this.dll_ip_search_device( FromIP , ToIP, timeout, retry );
	}
	
	
	public boolean ping_multiple_times( String ip, String mac, int alive_times, int max_times )
	{
		int ret = this.dll_ping_multiple_times( ip, mac,
				alive_times, max_times );
		
		// Only a native result of exactly 1 counts as success; any other code, such as 0 or -1,
		// gives false.
		if ( ret == 1 )
			return true;
		
		return false;
	}
	
	
}
