package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Security wizard panel that switches the management services (HTTP, HTTPS, Telnet, SSH and the
 * vendor service) on or off for all interfaces, the Ethernet side and the WLAN side. The WLAN row
 * stands for all vapCount VAPs of the device.
 */
public class ManagementInterfacePanel extends MXSTUDIO_SETTING_PANEL implements
		MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	private ResourceBundle iwResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

	private static final int HTTP = 0;
	private static final int TELNET = 2;

	/**
	 * One row per interface (all, Ethernet, WLAN), one column per service (HTTP, HTTPS, Telnet,
	 * SSH, vendor service); the check boxes use the same layout.
	 */
	private static final String[][] TAGS = {
			{ METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ALL_HTTP, METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ALL_HTTPS,
					METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ALL_TELNET, METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ALL_SSH,
					METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ALL_MOXA_SERVICE },
			{ METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_HTTP, METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_HTTPS,
					METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_TELNET, METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_SSH,
					METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_MOXA_SERVICE },
			{ METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_WAN_HTTP, METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_WAN_HTTPS,
					METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_WAN_TELNET, METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_WAN_SSH,
					METADATA_IW.IW_MANAGEMENT_INTERFACE_ENABLE_WAN_MOXA_SERVICE } };
	private static final String[] SERVICE_KEYS = { "HTTP", "HTTPS", "TELNET", "SSH", "VENDORSERVICE" };
	private static final String[] INTERFACE_KEYS = { "ALL", "ETHERNET", "WLAN" };

	private final int vapCount;
	private final JCheckBox[][] checkBoxes = new JCheckBox[TAGS.length][SERVICE_KEYS.length];
	private final JLabel validationMessageLabel = new JLabel();

	public ManagementInterfacePanel(int vapCount) {
		this.vapCount = vapCount;
		this.id = "PANEL.IW.ENCRYPT.CONSOLE.SETTING";
		this.title = iwResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");
		initComponents();
		cleanDataItems();
		validationMessageLabel.setVisible(false);
	}

	private void initComponents() {
		JPanel grid = new JPanel(new GridLayout(TAGS.length + 1, SERVICE_KEYS.length + 1, 10, 6));
		grid.add(new JLabel());
		for (String service : SERVICE_KEYS) {
			grid.add(new JLabel(iwResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE." + service), SwingConstants.CENTER));
		}
		for (int row = 0; row < TAGS.length; row++) {
			String rowText = iwResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE." + INTERFACE_KEYS[row]);
			if (row == TAGS.length - 1) {
				rowText = String.format(rowText, vapCount);
			}
			grid.add(new JLabel(rowText));
			for (int col = 0; col < SERVICE_KEYS.length; col++) {
				checkBoxes[row][col] = new JCheckBox();
				checkBoxes[row][col].setHorizontalAlignment(SwingConstants.CENTER);
				grid.add(checkBoxes[row][col]);
			}
		}
		validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
		validationMessageLabel.setText(iwResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(30, 40, 30, 40));
		add(grid, BorderLayout.NORTH);
		add(validationMessageLabel, BorderLayout.SOUTH);
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		Vector<MXSTUDIO_METADATA> return_items = new Vector<MXSTUDIO_METADATA>();
		for (int row = 0; row < TAGS.length; row++) {
			for (int col = 0; col < SERVICE_KEYS.length; col++) {
				return_items.add(new MXSTUDIO_METADATA(TAGS[row][col], INTERFACE_KEYS[row] + " " + SERVICE_KEYS[col],
						checkBoxes[row][col].isSelected() ? METADATA_IW.IW_EANBLE_KEY : METADATA_IW.IW_DISABLE_KEY));
			}
		}
		return return_items;
	}

	@Override
	public boolean enableMenuItem(String menuName) {
		return true;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		return createInformationOverviewMetadata();
	}

	public static Vector<MXSTUDIO_METADATA> getMetadata() {
		return createInformationOverviewMetadata();
	}

	private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> return_items = new Vector<MXSTUDIO_METADATA>();
		for (int row = 0; row < TAGS.length; row++) {
			for (int col = 0; col < SERVICE_KEYS.length; col++) {
				return_items.add(new MXSTUDIO_METADATA(TAGS[row][col], INTERFACE_KEYS[row] + " " + SERVICE_KEYS[col]));
			}
		}
		return return_items;
	}

	@Override
	public boolean BeforeExec() {
		return true;
	}

	/**
	 * Every service starts enabled, the device default.
	 */
	@Override
	public void cleanDataItems() {
		for (JCheckBox[] row : checkBoxes) {
			for (JCheckBox box : row) {
				box.setEnabled(true);
				box.setSelected(true);
			}
		}
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

		this.cleanDataItems();
		for (int row = 0; row < TAGS.length; row++) {
			for (int col = 0; col < SERVICE_KEYS.length; col++) {
				MXSTUDIO_METADATA meta = new MXSTUDIO_METADATA(TAGS[row][col], INTERFACE_KEYS[row] + " " + SERVICE_KEYS[col]);
				String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(meta.getTag());
				ConfigValueData config = device.getReadConfigRet(sectionItem);
				// A missing or expired item reloads every item of this panel in one call.
				if (config == null || config.isConfigExpire()) {
					if (wirelessCmdHandler.loadSectionItem(dev, ManagementInterfacePanel.getMetadata()) == -1) {
						return false;
					}
					config = device.getReadConfigRet(sectionItem);
				}
				if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
					checkBoxes[row][col].setSelected(METADATA_IW.IW_EANBLE_KEY.equals(config.getValue()));
				}
			}
		}
		return true;
	}

	/**
	 * The wizard's profiles allow no plain-text management: HTTP and Telnet are switched off and
	 * locked on every interface.
	 */
	@Override
	public void setUiSecurityWizardDefault(SecurityProfile sp) {
		for (JCheckBox[] row : checkBoxes) {
			row[HTTP].setSelected(false);
			row[HTTP].setEnabled(false);
			row[TELNET].setSelected(false);
			row[TELNET].setEnabled(false);
		}
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
		for (JCheckBox[] row : checkBoxes) {
			if (row[HTTP].isSelected() || row[TELNET].isSelected()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onValidationFailed(SecurityProfile sp) {
		validationMessageLabel.setVisible(true);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
	}
}
