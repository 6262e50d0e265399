/*
 * Background check that each selected device answers with its stored account before a security
 * configuration starts. run tests the template device first, then each further list entry, in the
 * order account unlock, CLI port, web port, reporting progress and a result text per index to the
 * registered listeners. The first failing device stops the run and sends listeners a suspension
 * message; full success sets the static startConfigure flag, which every constructor resets, and
 * sends job done. Listeners are dropped from the list once notified of done or suspension.
 */
package com.peldara.mxstudio.iw.cmd.security;

import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.tool.PortTestTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD{
	private static final String PORT_DESCRIPTION = "Port Description";
	private ResourceBundle mainFrameResourceBundle = null;
	private MXSTUDIO_DEVICE templateDevice;
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	private Vector<MXSTUDIO_DEVICE> vector;
	
	/**
	 * Static, so one result is shared by all instances; setStartConfigure and cleanStaticData
	 * write this same field.
	 */
	static boolean startConfigure = false;
	
	@Override
	public void clearPortVector() {
	}
	
	/**
	 * No port list is kept, so this returns null.
	 */
	@Override
	public Vector<Object> getPortVector() {
		return null;
	}
	
	public ConsistencyCheck(){
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		// run needs a template device, so with this constructor setTemplateDevice must be called
		// first.
		templateDevice = null;	
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = new Vector<MXSTUDIO_DEVICE>();
		startConfigure = false;
	}
	
	public ConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist){
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		// The caller's Vector is stored, not copied, so the clear after a failed run empties that
		// same list.
		vector = devlist;	
		startConfigure = false;
	}
	
	private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;
	private void setProgress(int index, int progress) {
		synchronized(listenerList){
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
				ui.onSetProgress(index, progress);
			}
		}
	}
	
	private void setDescription(int index, String description) {
		synchronized(listenerList){
			for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {
				ui.onSetDescription(index, description);
			}
		}
	}
	
	private void jobDone() {		
		synchronized(listenerList){
			// Each listener is removed right after onJobDone, so it hears the end of a run once.
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
			while(iter.hasNext()){
				iter.next().onJobDone();
				iter.remove();
			}
		}
	}
	
	private void jobSuspended() {		
		synchronized(listenerList){
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
			while(iter.hasNext()){
				iter.next().onJobSuspended(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG"), mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.TITLE"));
				iter.remove();
			}
		}
	}
	
	private boolean compareAnotherDevices(){
		// Starts at 1 because entry 0 is taken to be the template that run has already tested;
		// null entries are skipped.
		for (int index = 1; index<vector.size(); index++){	
			MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE)vector.elementAt(index);
			if (dev != null){
				if (testCommunicationProtocols(index,dev)==false){
					return false;
				}
			}
		}
		// Listeners are notified and removed here, so the jobDone that run calls afterwards
		// reaches none of them.
		jobDone();
		return true;
	}
	
	/**
	 * Checks run in order and stop at the first failure, whose message names the failed step;
	 * progress is set to 100 in every case because the device is finished either way.
	 */
	private boolean testCommunicationProtocols(int index, MXSTUDIO_DEVICE device){
		if (testUsernamePassword(device)==false){
			setProgress(index, 100);	
			setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.ACCOUNT"));					
			return false;
		}		
		else if (testCliConnection(device)==false){
			setProgress(index, 100);	
			setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.CLI"));			
			return false;
		}
		else if (testWebConnection(device)==false){
			setProgress(index, 100);	
			setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.ERRORMSG.WEB"));
			return false;
		}else{
			setProgress(index, 100);	
			setDescription(index, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.CHECKCONSISTENT.RESULT.SUCCEEDED"));			
			
			return true;
		}
	}

	
	public boolean canStartConfigure() {
		return startConfigure;
	}
	
	public static void cleanStaticData(){
		startConfigure = false;
	}

	@Override
	public void run() {
		if (testCommunicationProtocols(0, templateDevice) == false){ // First device		
			jobSuspended();
			return;
		}		
		else if (vector.size() > 1){			
			if (compareAnotherDevices()==false){
				jobSuspended();
				vector.clear();
				return;
			}			
		}
		
		startConfigure = true;
		jobDone();
	}

	@Override
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
		// All list access locks listenerList, so registering cannot interleave with a notification
		// loop; a listener already present is not added twice.
		synchronized(listenerList){
			if (!listenerList.contains(checkportUI)){
				listenerList.add(checkportUI);
			}
		}
	}
	
	public void setTemplateDevice(MXSTUDIO_DEVICE m){
		this.templateDevice = m;
	}
	
	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector){
		this.vector = vector;
	}
	
	public void setStartConfigure(boolean bln){
		this.startConfigure = bln;
	}
	
	private boolean testUsernamePassword(MXSTUDIO_DEVICE templateDevice){
		return templateDevice.unLock(templateDevice.username, templateDevice.getPassword());
	}
	
	private boolean testCliConnection(MXSTUDIO_DEVICE templateDevice){
		// Series 1 devices are probed only on the protocol the user preference selects, telnet or
		// SSH; other series pass if either port 23 or port 22 answers.
		if (DeviceUtils.getDeviceSeries(templateDevice) == 1){
			boolean cliType = UserPreference.getInstance().isSecureCLI();
			if(cliType == false){
				return PortTestTool.getInstance().testTelnetConnection(templateDevice.ip);
			}else{
				return PortTestTool.getInstance().testSSHConnection(templateDevice.ip);
			}
		}else{
			return PortTestTool.getInstance().testOtherProtocolConnection(templateDevice.ip, 23) || 
					PortTestTool.getInstance().testOtherProtocolConnection(templateDevice.ip, 22);
		}
	}
	
	private boolean testWebConnection(MXSTUDIO_DEVICE templateDevice){
		// Passes if either HTTP or HTTPS answers; HTTPS is tried only when HTTP fails.
		return PortTestTool.getInstance().testHttpConnection(templateDevice.ip) || 
				PortTestTool.getInstance().testHttpsConnection(templateDevice.ip);
	}
}
