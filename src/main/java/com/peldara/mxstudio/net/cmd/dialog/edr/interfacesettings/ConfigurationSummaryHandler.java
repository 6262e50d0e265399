/*
 * Coordinates per-section summary handlers (port type, LAN, one per WAN, bridge, service) for the
 * interface settings dialog across a list of devices. retrieveAllData reads each panel's metadata
 * for every device, offers each item to all handlers, then has the enabled handlers fill their
 * table models. execOperation gathers the enabled handlers' metadata for one device and sends it
 * as a single NET.EDR.INTERFACE configuration. The hasX flags decide which sections take part in
 * filling and sending, while retrieval always feeds all handlers; setSettingPanels and
 * setDeviceList must be called before retrieveAllData.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.BridgeSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.LanSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.PortTypeSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.ServiceSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.SummaryHandlerInterface;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary.WanSummaryHandler;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.BridgeSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.LanSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.ServiceConfigurationTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.WanSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings.summary.RouterWanSummaryHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class ConfigurationSummaryHandler {

	private SummaryHandlerInterface portTypeSummaryHandler;
	/**
	 * Indexed by WAN number: slot 0 stays null and slots 1..wan_amt hold handlers, so every loop
	 * over it skips nulls.
	 */
	private SummaryHandlerInterface[] wanSummaryHandlers;
	private SummaryHandlerInterface lanSummaryHandler;
	private SummaryHandlerInterface bridgeSummaryHandler;
	private SummaryHandlerInterface serviceSummaryHandler;

	private boolean hasLan;
	private boolean hasWan;
	private boolean hasBridge;
	private boolean hasService;

	private Vector<MXSTUDIO_DEVICE> devlist;
	private Vector<InterfaceSettingsPanel> settingPanels;

	ConfigurationSummaryHandler(int wan_amt, int dmz_wan_idx, int primary_wan_idx, boolean ipv6_supported) {
		portTypeSummaryHandler = new PortTypeSummaryHandler();
		lanSummaryHandler = new LanSummaryHandler();
		bridgeSummaryHandler = new BridgeSummaryHandler();
		serviceSummaryHandler = new ServiceSummaryHandler();

		hasLan = true;
		hasWan = true;
		hasBridge = true;
		hasService = true;

		// Example: wan_amt 2, primary_wan_idx 1, dmz_wan_idx 2 gives [null,
		// RouterWanSummaryHandler(1, not DMZ), WanSummaryHandler(2, DMZ)]. If primary_wan_idx lies
		// outside 1..wan_amt, every slot gets a WanSummaryHandler.
		wanSummaryHandlers = new SummaryHandlerInterface[wan_amt + 1];

		for (int i = 1; i < wan_amt + 1; i++) {
			SummaryHandlerInterface handler;
			if (i != primary_wan_idx) {
				handler = new WanSummaryHandler(i, (dmz_wan_idx == i), ipv6_supported);
			} else {
				handler = new RouterWanSummaryHandler(i, (dmz_wan_idx == i), ipv6_supported);
			}
			wanSummaryHandlers[i] = handler;
		}
	}

	/**
	 * Returns the int result of activeConfiguration; metadata is gathered in the order LAN, WANs
	 * by ascending index, bridge, service, then port type.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev)
	{
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

		if (hasLan)
			vector.addAll(lanSummaryHandler.getMetadataVector(dev));

		if (hasWan) {
			for (SummaryHandlerInterface h : wanSummaryHandlers)
				if (h != null)
					vector.addAll(h.getMetadataVector(dev));
		}

		if (hasBridge)
			vector.addAll(bridgeSummaryHandler.getMetadataVector(dev));

		if (hasService)
			vector.addAll(serviceSummaryHandler.getMetadataVector(dev));

		vector.addAll(portTypeSummaryHandler.getMetadataVector(dev));	// port type needs to be set finally
		return dev.getCommandHandler().activeConfiguration("NET.EDR.INTERFACE", dev, vector, null);
	}

	private void fillSummaryData() {
		for (MXSTUDIO_DEVICE dev : devlist)
			fillSummaryOfDevice(dev);
	}

	private void fillSummaryOfDevice(MXSTUDIO_DEVICE dev) {
		// Port type is filled for every device whatever the flags say.
		portTypeSummaryHandler.fillDataOfDevice(dev);

		if (hasLan)
			lanSummaryHandler.fillDataOfDevice(dev);

		if (hasBridge) {
			bridgeSummaryHandler.fillDataOfDevice(dev);
			((BridgeSummaryHandler) bridgeSummaryHandler).setCanModifyIPMask(hasLan);
		}

		if (hasWan) {
			for (SummaryHandlerInterface h : wanSummaryHandlers)
				if (h != null)
					h.fillDataOfDevice(dev);
		}

		if (hasService)
			serviceSummaryHandler.fillDataOfDevice(dev);
	}

	/**
	 * Panels are all read before any filling, so the handlers hold every retrieved item for every
	 * device when fillDataOfDevice runs. A null panel list or device list throws
	 * NullPointerException.
	 */
	public void retrieveAllData() {
		for (InterfaceSettingsPanel panel : settingPanels)
			retrievePanelData(panel);
		fillSummaryData();
	}

	private void retrievePanelData(InterfaceSettingsPanel panel) {
		for (MXSTUDIO_DEVICE dev : devlist)
			retrieveDeviceData(panel, dev);
	}

	private void retrieveDeviceData(InterfaceSettingsPanel panel,
			MXSTUDIO_DEVICE dev) {
		Vector<MXSTUDIO_METADATA> vector = panel.retrieveData(dev);
		// Each metadata item is passed to every handler, regardless of the hasX flags.
		for (MXSTUDIO_METADATA mData : vector) {
			portTypeSummaryHandler.retrieveConfiguration(dev, mData);
			lanSummaryHandler.retrieveConfiguration(dev, mData);
			bridgeSummaryHandler.retrieveConfiguration(dev, mData);
			for (SummaryHandlerInterface h : wanSummaryHandlers)
				if (h != null)
					h.retrieveConfiguration(dev, mData);
			serviceSummaryHandler.retrieveConfiguration(dev, mData);
		}
	}

	public WanSettingsTableModel getWanSettingsTableModel(int idx) {
		// Valid idx is 1..wan_amt; idx 0 holds null and throws NullPointerException, and larger
		// values throw ArrayIndexOutOfBoundsException.
		return (WanSettingsTableModel) wanSummaryHandlers[idx].getTableModel();
	}

	public LanSettingsTableModel getLanSettingsTableModel() {
		return (LanSettingsTableModel) lanSummaryHandler.getTableModel();
	}

	public BridgeSettingsTableModel getBridgeSettingsTableModel() {
		return (BridgeSettingsTableModel) bridgeSummaryHandler.getTableModel();
	}

	public ServiceConfigurationTableModel getServiceTableModel() {
		return (ServiceConfigurationTableModel) serviceSummaryHandler.getTableModel();
	}

	public void setHasLan(boolean b) {
		hasLan = b;
	}

	public void setHasWan(boolean b) {
		hasWan = b;
	}

	public void setHasBridge(boolean b) {
		hasBridge = b;
	}

	public void registerWanConnectionTypeListener(WanConnectionTypeListener l) {
		for (SummaryHandlerInterface h : wanSummaryHandlers)
			if (h != null)
				((WanSummaryHandler) h).registerWanConnectionTypeListener(l);
	}

	public void clearTableModels() {
		for (SummaryHandlerInterface h : wanSummaryHandlers)
			if (h != null)
				h.clearTableModel();
		// The port type handler's table model is not cleared here.
		lanSummaryHandler.clearTableModel();
		bridgeSummaryHandler.clearTableModel();
		serviceSummaryHandler.clearTableModel();
	}

	public void setSettingPanels(Vector<InterfaceSettingsPanel> panels) {
		settingPanels = panels;
	}
	
	void setDeviceList(Vector<MXSTUDIO_DEVICE> list) {
		devlist = list;
	}

	public void setHasService(boolean b) {
		hasService = b;
	}
}
