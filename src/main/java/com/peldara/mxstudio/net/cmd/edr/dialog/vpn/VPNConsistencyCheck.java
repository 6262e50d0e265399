/*
 * Checks on a background thread whether a template device and a list of other devices are fit for
 * VPN settings, reporting each row's progress to registered UI listeners. run checks the
 * template's firmware, reads and sorts its interface names into the static templatePortVector,
 * then checks the firmware and model name of each other non-null listed device. Success sets the
 * static startConfigure flag and calls onJobDone; every failure calls onJobSuspended. Listeners
 * must be registered before run, since each is notified once and then removed. The two static
 * fields are shared by all instances until cleanStaticData or the setters reset them.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vpn;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_UI_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Collections;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class VPNConsistencyCheck implements Runnable, CHECKPORT_CONSISTENCY_THREAD {
	
	private static final String INTERFACE_NAME = "Interface Name";
	private ResourceBundle mainFrameResourceBundle = null;
	private MXSTUDIO_DEVICE templateDevice;
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	private Vector<MXSTUDIO_DEVICE> vector;
	/**
	 * Static, so the last run's results are shared by all instances; each constructor resets
	 * startConfigure but not templatePortVector.
	 */
	static Vector<String> templatePortVector;
	static boolean startConfigure = false;
    private Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE> listenerList;
	
	public VPNConsistencyCheck(){
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		templateDevice = null;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		vector = new Vector<MXSTUDIO_DEVICE>();
		startConfigure = false;
	}
	
	public VPNConsistencyCheck(MXSTUDIO_DEVICE templateDevice, Vector<MXSTUDIO_DEVICE> devlist) {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
		this.templateDevice = templateDevice;
		listenerList = new Vector<CHECKPORT_CONSISTENCY_UI_INTERFACE>();
		this.vector = devlist;
		startConfigure = false;
	}
	
	/**
	 * Returns 0 if the model text contains "VPN" or "G90", else -1; only the non-template devices
	 * are checked this way.
	 */
	private int hasValidModelName(MXSTUDIO_DEVICE dev) {
		if (!dev.model.contains("VPN") && !dev.model.contains("G90")) {
			return -1;
		}
		return 0;
	}
	
	/**
	 * Returns 0 for a supported version, -1 for a null device or an unsupported version, and -2
	 * when the value cannot be read. Only the unsupported-version and failed-retrieval cases show
	 * a dialog here; callers mark the row.
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {
		if (dev == null) {
			return -1;		// no exist
		}
		
		MXSTUDIO_METADATA firmwareMetadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION",
                "Firmware Version");
		if (dev.getCommandHandler().retrieveDataValue(dev, firmwareMetadata)) {
			String FirmwareVersion = (String)firmwareMetadata.getValue();
			if (FirmwareVersion == null) {
				return -2;	// cannot get data
			}
			
			// matches() must cover the whole string, hence the trailing .*. "V3.8", "V3.12",
			// "V4.0" and "V10.2" pass; "V3.7", "V3.1" (the second branch needs two digits) and
			// "V2.9" fail.
			if (FirmwareVersion.matches("V3.([8-9]|[1-9][0-9]).*")
				|| FirmwareVersion.matches("V[4-9].*")
				|| FirmwareVersion.matches("V[1-9][0-9].*")) {
				return 0;		// valid firmware version
			} else {
				JOptionPane.showMessageDialog(null,
						String.format("%s %s %s",
								mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT" + ".FIRMWAREVERSION"),
								FirmwareVersion,
								mainFrameResourceBundle.getString("DIALOG.EDR.CHECKCONSISTENT" + ".FIRMWAREVERSION.ERROR")),
						mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
						JOptionPane.INFORMATION_MESSAGE);
				return -1;
			}
		} else {
			JOptionPane.showMessageDialog(null,
					mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT"
							+ ".FIRMWAREVERSION.CANNOT.RETRIEVE"),
					mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
					JOptionPane.INFORMATION_MESSAGE);
			return -2;
		}
	}
	
	/**
	 * Stores the template's names in the static templatePortVector. False means no template or no
	 * readable list; an empty list still returns true.
	 */
	private boolean canGetAllInterfacesOfTemplateDevice() {
		if (this.templateDevice == null) {
			return false;
		}
		templatePortVector = this.getAllInterfacesOfTemplateDevice(this.templateDevice);
		if (templatePortVector == null) {
			return false;
		}
		return true;
	}
	
	private Vector<String> getAllInterfacesOfTemplateDevice(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA portData = this.getAllInterfaces(dev);
		// The boolean from retrieveDataValue is ignored; any value other than a MetadataValue,
		// null included, gives null here.
		if (portData.getValue() instanceof MetadataValue) {
			return setInterfaceName(dev,(MetadataValue)portData.getValue());
		}
		return null;
	}
	
	private Vector<String> setInterfaceName(MXSTUDIO_DEVICE dev, MetadataValue portValue) {
		Object[] interfaceNameArray = portValue.getMetaValue(VPNConsistencyCheck.INTERFACE_NAME);
		if (interfaceNameArray == null) {
			return null;
		}
		Vector<String> nameVector = new Vector<String>();
		for (int i = 0; i < interfaceNameArray.length; i++) {
			// Each name must be a String, else the cast throws ClassCastException.
			nameVector.add((String) interfaceNameArray[i]);
		}

		// Plain string order applies, so "eth10" sorts before "eth2".
		Collections.sort(nameVector);
		return nameVector;
	}
	
	private MXSTUDIO_METADATA getAllInterfaces(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA portData = new MXSTUDIO_METADATA("NET.EDR.ALL.INTERFACES",
            VPNConsistencyCheck.INTERFACE_NAME);
		dev.getCommandHandler().retrieveDataValue(dev, portData);
		return portData;
	}
	
	private void setProgress(int index, int progress) {
		synchronized (listenerList) {  
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {  
                ui.onSetProgress(index, progress);  
            }  
        }  
	}
	
	private void setDescription(int index, String description) {
		synchronized (listenerList) {  
            for (CHECKPORT_CONSISTENCY_UI_INTERFACE ui : listenerList) {  
                ui.onSetDescription(index, description);  
            }  
        }  
	}
	
	/**
	 * Each listener is told once and removed through the iterator, which avoids
	 * ConcurrentModificationException, under the same lock that registerListener takes;
	 * jobSuspended works the same way.
	 */
	private void jobDone() {
		synchronized (listenerList) {  
			Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
			while (iter.hasNext()) {
			    iter.next().onJobDone();
			    iter.remove();
			}
        }  
	}
	
	private void jobSuspended() {
		synchronized (listenerList) {  
            Iterator<CHECKPORT_CONSISTENCY_UI_INTERFACE> iter = listenerList.iterator();
            while (iter.hasNext()) {
                iter.next().onJobSuspended(null, null);
                iter.remove();
            }
        }  
	}
	
	private boolean compareAnotherDevices() {
		if (templatePortVector.isEmpty()) {
			return false;
		}
		// Starts at 1 because run uses index 0 as the template's row. Null entries are skipped.
		// Firmware is checked before the model, and the first failing device stops the check with
		// its row marked.
		for (int i = 1; i < vector.size(); i++) {
			MXSTUDIO_DEVICE dev = vector.elementAt(i);
			if (dev == null) {
				continue;		// no exist
			}
			int ret = 0;
			if ((ret = this.hasValidFirmwareVersion(dev)) != 0) {
				if (ret == -1) {
					showInvalidFirmwareVersionMsg(i);
				} else if (ret == -2) {
					showCannotRetrieveFirmwareVersionMsg(i);
				}
				return false;
			}
			if ((ret = this.hasValidModelName(dev)) != 0) {
				showInvaildVPNModelNameMsg(i);
				return false;
			}
		}
		// run sets the flag and calls jobDone again afterwards; that second call finds the
		// listener list already emptied.
		startConfigure = true;
		jobDone();
		return true;
	}
	
	public boolean canStartConfigure() {
		return startConfigure;
	}
	
	public Vector getPortVector() {
		return templatePortVector;
	}
	
	public static void cleanStaticData() {
		startConfigure = false;
		templatePortVector = null;
	}

	@Override
	public void run() {
		int ret = 0;
		// A null template also lands here as -1 and is shown as an invalid-firmware row.
		if ((ret = this.hasValidFirmwareVersion(templateDevice)) != 0) {
			if (ret == -1) {
				showInvalidFirmwareVersionMsg(0);
			} else if (ret == -2) {
				showCannotRetrieveFirmwareVersionMsg(0);
			}
			jobSuspended();
			return;
		}
		if (!canGetAllInterfacesOfTemplateDevice()) {
			setProgress(0, 100);
			setDescription(0, mainFrameResourceBundle.getString("DIALOG.FIREWALL.CHECKCONSISTENT.PORT.UNABLE"));
			jobSuspended();
			JOptionPane.showMessageDialog(null,
					mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.NOTSUPPORTED"),
					mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		setProgress(0, 100);
		setDescription(0, mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.TEMPLATE.READY"));	
		if (templatePortVector.isEmpty()) {
			jobSuspended();
			JOptionPane.showMessageDialog(null,
					mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.PORT.NO"),
					mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
					JOptionPane.ERROR_MESSAGE);
			// Empties the caller's own list, since the constructor and setDeviceList keep the
			// reference passed in.
			this.vector.clear();
			return;
		}
		// With only the template listed, no other device is checked.
		if (vector.size() > 1) {
			if (!compareAnotherDevices()) {
				jobSuspended();
				JOptionPane.showMessageDialog(null,
						mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.RESULT.ERRORMSG"),
						mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.ERROR"),
						JOptionPane.ERROR_MESSAGE);
				this.vector.clear();
				return;
			}
		}
		startConfigure = true;
		jobDone();
	}
	
	private void showInvalidFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index,
				mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"));
	}
	
	private void showInvaildVPNModelNameMsg(int index) {
		setProgress(index, 100);
		setDescription(index,
				mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.VPNMODEL.INCONSISTENCY"));
	}
	
	private void showCannotRetrieveFirmwareVersionMsg(int index) {
		setProgress(index, 100);
		setDescription(index,
				mainFrameResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT"
						+ ".RETRIEVE"));
	}

	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE checkportUI) {
		synchronized (listenerList) {  
            if (!listenerList.contains(checkportUI)) {  
            	listenerList.add(checkportUI);  
            }  
        }  
	}
	
	public void setTemplateDevice(MXSTUDIO_DEVICE m) {
		this.templateDevice = m;
	}
	
	public void setDeviceList(Vector<MXSTUDIO_DEVICE> vector) {
		this.vector = vector;
	}
	
	public void setStartConfigure(boolean configure) {
		startConfigure = configure;
	}
	
	/**
	 * Clears only the port list; startConfigure keeps its value, unlike with cleanStaticData.
	 */
	public void clearPortVector() {
		templatePortVector = null;
	}
}
