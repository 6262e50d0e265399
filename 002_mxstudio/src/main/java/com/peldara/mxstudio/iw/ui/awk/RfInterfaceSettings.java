/*
 * A Swing panel for configuring wireless settings on one or more devices. It offers an RF1/RF2
 * selector over a scroll pane that shows the chosen WirelessSettings sub-panel, plus an AeroMag
 * enable checkbox. RF1's panel is always built; RF2's is built only when UiResource reports a
 * dual-RF model. A typical run goes through onActiveButtonClicked, which clears the shared
 * WirelessCmd state and saves the sub-panels, then execOperation once per device, which sends
 * either the AeroMag setting or the RF configurations. The cancel flags are shared between
 * onCancelButtonClicked and the per-device loops.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Implements the per-device execution callback (execOperation) and the multi-configuration
 * lifecycle of loading, saving, applying and cancelling on the same panel.
 */
public class RfInterfaceSettings extends MXSTUDIO_IW_SETTING_PANEL implements EXECUTE_OPERATION_INTERFACE,
		MultiConfigurationProcess {

	/**
	 * Built in the constructor and dereferenced without a null check by the save, load and
	 * overview methods, so it must exist before any of them run.
	 */
	WirelessSettings wirelessRF1Panel = null;
	/**
	 * Stays null on single-RF models. Every use is guarded by isDualRF() or a null check, and on
	 * those models the selector that could show it is disabled.
	 */
	WirelessSettings wirelessRF2Panel = null;

	/**
	 * Creates new form RfInterfaceSettings
	 */
	public RfInterfaceSettings(Vector<MXSTUDIO_DEVICE> list) {
		// Must run first, since the lines below use RFPanel, the AeroMag widgets and
		// interfaceComboBox, which stay null until it creates them.
		initComponents();
		// Stores the list in the UiResource singleton, where other panels and the command handler
		// share it.
		setOperationDeviceList(list);

		// ===<< Inital Wireless RF1 panel
		wirelessRF1Panel =
				new WirelessSettings("Wireless Settings RF1", "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID");
		wirelessRF1Panel.initialAccessPrivilege();

		// RF1 is shown first to match the selector's default index 0, whose first item is "RF1".
		RFPanel.setViewportView(wirelessRF1Panel);
		RFPanel.repaint();
		// ===>> End to Inital Wireless RF1 panel

		if (!UiResource.getInstance().isSupportAeroMag()) {
			// Hiding the row also stops execOperation from taking the AeroMag branch, because that
			// branch requires the checkbox to be visible.
			setAeroMagVisable(false);
		}

		if (!UiResource.getInstance().isDualRF()) {
			// Gray-out the select button
			interfaceComboBox.setEnabled(false);
		} else {
			// ===<< Inital Wireless RF2 panel
			wirelessRF2Panel =
					new WirelessSettings("Wireless Settings RF2", "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID");
			wirelessRF2Panel.initialAccessPrivilege();
			// ===>> End to Inital Wireless RF2 panel
		}
	}

	/**
	 * Changes visibility and enabled state together, so a hidden row also cannot be toggled.
	 */
	private void setAeroMagVisable(boolean visable) {
		this.AeroMagCheckBox.setVisible(visable);
		this.AeroMagLabel.setVisible(visable);
		this.AeroMagCheckBox.setEnabled(visable);
		this.AeroMagLabel.setEnabled(visable);
	}

	/**
	 * Builds the widgets and a GroupLayout with a 20 px margin. The selector row sits above the
	 * AeroMag row, with labels at 96 px and the selector at 110 px, and the scroll pane below them
	 * takes the remaining space, preferring a height of 512.
	 */
	private void initComponents() {

		interfaceComboBox = new JComboBox<String>();
		opModeLabel1 = new JLabel();
		RFPanel = new JScrollPane();
		AeroMagLabel = new JLabel();
		AeroMagCheckBox = new JCheckBox();

		this.setToolTipText("");
		this.setPreferredSize(new java.awt.Dimension(800, 600));

		// Item order matters: interfaceComboBoxActionPerformed maps index 0 to RF1 and any other
		// index to RF2.
		interfaceComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "RF1", "RF2" }));
		interfaceComboBox.setToolTipText("");
		interfaceComboBox.setMinimumSize(new java.awt.Dimension(800, 600));
		interfaceComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				interfaceComboBoxActionPerformed(evt);
			}
		});

		opModeLabel1.setText("RF Interface");
		AeroMagLabel.setText("AeroMag");
		AeroMagCheckBox.setText("Enable");
		AeroMagCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				AeroMagCheckBoxActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(20, 20, 20)
								.addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(RFPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 760,
														Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
																				.addComponent(opModeLabel1,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						96,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addComponent(AeroMagLabel,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						96,
																						javax.swing.GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING,
																				false)
																				.addComponent(interfaceComboBox,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						110,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						AeroMagCheckBox,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)))).addGap(
								20,
								20,
								20)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(20, 20, 20)
								.addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(opModeLabel1)
												.addComponent(interfaceComboBox,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(AeroMagLabel)
												.addComponent(AeroMagCheckBox))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(RFPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
								.addGap(20, 20, 20)));
	}

	/**
	 * Swaps the whole sub-panel in the viewport instead of copying values, so each panel keeps its
	 * own edits while the other is shown.
	 */
	private void interfaceComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
		if (interfaceComboBox.getSelectedIndex() == 0) {
			this.RFPanel.setViewportView(wirelessRF1Panel);
		} else {
			this.RFPanel.setViewportView(wirelessRF2Panel);
		}
	}

	/**
	 * Goes through isEnableAeroMag so the selector state and sub-panel visibility follow the
	 * checkbox.
	 */
	private void AeroMagCheckBoxActionPerformed(ActionEvent evt) {
		isEnableAeroMag(AeroMagCheckBox.isSelected());
	}

	/**
	 * Enabling disables the selector; disabling enables it again only on dual-RF models. Both RF panels are hidden while AeroMag is on.
	 */
	private void isEnableAeroMag(boolean enable) {

		if (enable) {
			interfaceComboBox.setEnabled(false);
		} else {
			interfaceComboBox.setEnabled(UiResource.getInstance().isDualRF());
		}

		// Keeps the checkbox in step when this method is called while loading a device rather than
		// from a click.
		AeroMagCheckBox.setSelected(enable);

		if (wirelessRF1Panel != null) {
			wirelessRF1Panel.setVisible(!enable);
		}

		if (wirelessRF2Panel != null) {
			wirelessRF2Panel.setVisible(!enable);
		}
	}

	public boolean BeforeExec() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void cleanDataItems() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public boolean enableMenuItem(String name) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	protected void implementRefreshUI() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * cancelConfigProcess is set by onCancelButtonClicked. isCanceledProcess is set once a loop
	 * actually observes that request.
	 */
	boolean cancelConfigProcess = false;
	boolean isCanceledProcess = false;

	private void initalConfigCancelProcess() {
		cancelConfigProcess = false;
		isCanceledProcess = false;
	}

	private void setConfigCancelProcessFlag() {
		cancelConfigProcess = true;
	}

	/**
	 * Returns the cancel request and, when it is set, also sets isCanceledProcess to record that
	 * it was seen.
	 */
	private boolean isConfigCancelProecss() {
		if (cancelConfigProcess == true) {
			isCanceledProcess = true;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Activates only the RF1 configuration on each device in list order. It stops at the first
	 * cancel or the first result other than 1. For example, with three devices where the second
	 * returns 0, it returns false and never touches the third.
	 */
	public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		cancelConfigProcess = false;
		isCanceledProcess = false;

		int ret = 0;
		WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();

		// ==<<Active Wireless RF1
		for (MXSTUDIO_DEVICE dev : devlist) {

			if (isConfigCancelProecss()) {
				return false;
			}

			ret =
					cmdHandler.activeConfiguration("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID", dev,
							null, null);

			if (ret != 1) {
				return false;
			}
		}
		// ==>>End to Active Wireless RF1

		return true;
	}

	/**
	 * Saves RF1, then RF2 on dual-RF models; RF2 is skipped when RF1's save fails, and the result
	 * of the last save that ran is returned.
	 */
	public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		// Save Wireless RF1
		boolean ret = false;
		ret = wirelessRF1Panel.onSaveActionTrigger(devlist);

		if (!UiResource.getInstance().isDualRF()) {
			return ret;
		}
		if (ret == false) {
			return false;
		}

		// Save Wireless RF2
		ret = wirelessRF2Panel.onSaveActionTrigger(devlist);

		return ret;
	}

	public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Builds the tag with an empty value, used as a template when reading the AeroMag setting from
	 * a device.
	 */
	private Vector<MXSTUDIO_METADATA> getAeroMagMetadata() {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

		metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_SETTING_ENABLE, "AeroMag Enable", ""));

		return metadata;
	}

	/**
	 * Builds the same tag carrying a value to send, such as "AP" or "DISABLE" from execOperation.
	 */
	private Vector<MXSTUDIO_METADATA> getAeroMagMetadata(String value) {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

		metadata.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_SETTING_ENABLE, "AeroMag Enable", value));

		return metadata;
	}

	/**
	 * Order is the AeroMag entry, then RF1, then RF2 (dual-RF only). Null or empty sub-results are
	 * skipped.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> metaVec = new Vector<MXSTUDIO_METADATA>();

		Vector<MXSTUDIO_METADATA> subMetaVec = null;
		subMetaVec = getAeroMagMetadata();
		if (subMetaVec != null && subMetaVec.size() > 0) {
			metaVec.addAll(subMetaVec);
		}
		subMetaVec = wirelessRF1Panel.createInformationOverviewMetadata();
		if (subMetaVec != null && subMetaVec.size() > 0) {
			metaVec.addAll(subMetaVec);
		}

		if (UiResource.getInstance().isDualRF()) {
			subMetaVec = wirelessRF2Panel.createInformationOverviewMetadata();
			if (subMetaVec != null && subMetaVec.size() > 0) {
				metaVec.addAll(subMetaVec);
			}
		}
		return metaVec;
	}

	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
		return false;
	}

	/**
	 * Clears the handler's config settings, the UiResource config set and the saved UIs before
	 * saving, so data from an earlier run does not mix into this one. The cancel flags are also
	 * reset.
	 */
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
		boolean ret = false;

		initalConfigCancelProcess();
		WirelessCmd wirelssCmd = UiResource.getInstance().getWirelssCmdHandler();
		wirelssCmd.clearConfigSettings();// clear all configuration
		UiResource.getInstance().clearConfigSet();

		wirelssCmd.clearAllSavedUIs();// clear all saved UI

		// save ui panel data from source ui panel
		ret = this.onSaveActionTrigger(devlist);

		// Runs even when the save failed, so the config list always reflects devlist before the
		// result is returned.
		wirelssCmd.initConfigList(devlist);
		if (ret == false) {
			return false;
		}
		return ret;
	}

	/**
	 * Only sets the flag. Running work stops at its next check: between devices in
	 * onApplyActionTrigger, or before RF2 in execOperation.
	 */
	public boolean onCancelButtonClicked() {
		setConfigCancelProcessFlag();

		return true;
	}

	public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> list) {
		UiResource.getInstance().setOperationDeviceList(list);
	}

	/**
	 * With AeroMag on, only the AeroMag setting is sent and the RF panels are skipped. Models
	 * matching neither "3131A" nor "1131C" get no call and return 0. With AeroMag off, the result
	 * of the disable call is ignored. With dual RF, RF2's result is returned only when RF1
	 * succeeded.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {

		WirelessCmd cmdHandler = UiResource.getInstance().getWirelssCmdHandler();

		int ret = 0;

		// Both conditions are needed: on models where the row was hidden, a checkbox left selected
		// does not trigger AeroMag.
		if (this.AeroMagCheckBox.isVisible() && this.AeroMagCheckBox.isSelected()) {
			if (dev.model.contains("3131A")) {// AeroMag AP mode
				ret =
						cmdHandler.activeConfiguration(
								"PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID", dev,
								this.getAeroMagMetadata("AP"), null);
			} else if (dev.model.contains("1131C")) {// AeroMag Client mode
				ret =
						cmdHandler.activeConfiguration(
								"PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID", dev,
								this.getAeroMagMetadata("Clinet"), null);

			}
		} else {
			// disable
			cmdHandler.activeConfiguration("PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID", dev,
					this.getAeroMagMetadata("DISABLE"), null);

			// ==<<Config RF1
			ret =
					cmdHandler.activeConfiguration("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID", dev,
							null, null);
			// ==>>Config RF1

			if (UiResource.getInstance().isDualRF()) {

				// Cancel is checked only between RF1 and RF2, so RF1 has already been sent when
				// this returns 0.
				if (isConfigCancelProecss()) {
					return 0;
				}

				// ==<<Config RF2
				int rf2Ret =
						cmdHandler.activeConfiguration("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID",
								dev, null, null);
				// Only a successful RF1 lets RF2's result through. RF1=1 with RF2=0 gives 0; RF1=0
				// stays 0 whatever RF2 returns.
				if (ret == 1) {
					ret = rf2Ret;
				}
				// ==>>Config RF2
			}
		}

		return ret;
	}

	@Override
	public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev) {
		// AeroMag state is loaded first; it sets the checkbox, selector and sub-panel visibility
		// before the RF values are read.
		loadAreoMagConfig(dev);

		// Load RF1 Configuration Set
		int ret = wirelessRF1Panel.loadDeviceConfigProperties(dev);

		// Load RF2 Configuration Set
		if (UiResource.getInstance().isDualRF()) {
			// On dual-RF models RF1's result is overwritten, so only RF2's result is returned. For
			// example, RF1=0 and RF2=1 returns 1.
			ret = wirelessRF2Panel.loadDeviceConfigProperties(dev);
		}

		return ret;
	}

	/**
	 * For each AeroMag tag, reads the cached config from the handler's device record, loading that
	 * section from the device if it is absent. A failed device read hides and switches off
	 * AeroMag. Otherwise a value of "disable" in any case, or an empty value, turns it off, and
	 * any other value turns it on.
	 */
	private void loadAreoMagConfig(MXSTUDIO_DEVICE dev) {
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();

		MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

		Vector<MXSTUDIO_METADATA> metadata = getAeroMagMetadata();

		for (MXSTUDIO_METADATA meta : metadata) {

			String tagName = meta.getTag();

			String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
			ConfigValueData config = device.getDeviceConfig(sectionItem);
			if (config == null) {
				// The section is loaded with a fresh template rather than the list being iterated,
				// then re-read from the device record.
				wirelessCmdHandler.loadSectionItem(dev, this.getAeroMagMetadata());
				config = device.getDeviceConfig(sectionItem);
			}

			boolean deviceProperties = dev.getCommandHandler().retrieveDataValue(dev, meta);

			if (!deviceProperties) {
				setAeroMagVisable(false);
				isEnableAeroMag(false);
			} else {
				if (meta.getTag().equals(METADATA_IW.AEROMAG_SETTING_ENABLE)) {
					if (config.getValue().toLowerCase().equals("disable") || config.getValue().isEmpty()) {
						isEnableAeroMag(false);
					} else {
						isEnableAeroMag(true);
					}
				}
			}

		}

	}

	/**
	 * Returns true in every case; the results of the sub-panel loads are not checked.
	 */
	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		wirelessRF1Panel.onLoadSettings(dev);

		if (!UiResource.getInstance().isDualRF()) {
			return true;
		}

		wirelessRF2Panel.onLoadSettings(dev);

		return true;
	}

	// Variables declaration - do not modify
	private javax.swing.JCheckBox AeroMagCheckBox;
	private javax.swing.JLabel AeroMagLabel;
	private javax.swing.JScrollPane RFPanel;
	/**
	 * Declared raw, although initComponents gives it a String model.
	 */
	private javax.swing.JComboBox interfaceComboBox;
	private javax.swing.JLabel opModeLabel1;
	// End of variables declaration
}
