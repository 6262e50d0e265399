/*
 * A Swing dialog that pushes one chosen setting page to a group of devices at once.
 * setSelectedDevices supplies the device list: it fills a one-column table, gives each device's
 * command handler a clone of that device through initConfig, and builds a name-sorted tree holding
 * only the setting items of panels that every handler accepts. Selecting a tree node puts that
 * item's panel in the right-hand pane. Apply runs the panel's BeforeExec check and then opens a
 * progress dialog with this object as its operator; execOperation sends the panel's configuration
 * data to one device through its handler and maps the handler's integer result to an execution
 * status. Every way of closing ends in dispose, which lets each handler gathered during the last
 * table build be told that the multiple-setting session is over.
 */
package com.peldara.mxstudio.frame.configure;

import com.peldara.mxstudio.frame.configure.settingtree.SettingItemMouseListener;
import com.peldara.mxstudio.frame.configure.settingtree.SettingItemTreeCellRenderer;
import com.peldara.mxstudio.frame.configure.settingtree.SettingItemTreeNode;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.panel.manager.SettingPanelManager;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.configure.information.InformationOverviewDialog;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

@SuppressWarnings("serial")
public class ConfigureDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{

	/**
	 * Devices being configured; null until setSelectedDevices is called, and null or empty keeps
	 * Apply disabled.
	 */
	private Vector<MXSTUDIO_DEVICE> vector = null;
	private SettingPanelManager panelManager = null;
	private ResourceBundle mainFrameResourceBundle;
	/**
	 * Distinct handlers of the listed devices, rebuilt on every table build, so it reflects only
	 * the most recent build; the set keeps a handler shared by several devices from being notified
	 * more than once at close.
	 */
	private Set<MXSTUDIO_COMMAND_HANDLER> usedHandlers = new HashSet<MXSTUDIO_COMMAND_HANDLER>();

	/**
	 * Shared result handler, told only about successful activeConfiguration calls.
	 */
	private ConfigureResultUpdateHandler configResultUpdateHandler;

	/**
	 * Chooses which branch execOperation takes: true makes it call finishConfig instead of pushing
	 * panel data.
	 */
	private boolean isClosing = false;

	/**
	 * Counts Apply presses whose progress dialog actually ran, meaning Execute returned true.
	 */
	private int apply_counter = 0;

	/**
	 * The TABLE_DISPLAY values are indexes into SelectedDisplayComboBox and follow its item order
	 * IP, MAC, Model, Name, Location, Serial; reordering the combo items without changing these
	 * shows the wrong device field.
	 */
	private static final int TABLE_DISPLAY_IP = 0;
	private static final int TABLE_DISPLAY_MAC = 1;
	private static final int TABLE_DISPLAY_MODEL = 2;
	private static final int TABLE_DISPLAY_NAME = 3;
	private static final int TABLE_DISPLAY_LOCATION = 4;
	private static final int TABLE_DISPLAY_SERIAL = 5;

	/**
	 * The components must exist before their text is set, so initComponents runs first; the
	 * localized strings then replace the English defaults it assigns.
	 */
	public ConfigureDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		configResultUpdateHandler = ConfigureResultUpdateHandler.getInstance();
		initComponents();
		// Single selection means getLastSelectedPathComponent always refers to the one item being
		// shown.
		SettingItemTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		jMenu1.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.FILE"));
		InformationMenu.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.VIEW"));
		OverviewMenuItem.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.OVERVIEW"));
		SettingItemsLabel.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.SETTINGITEMS"));
		CancelButton.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.CANCELBUTTON"));
		ApplyButton.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.APPLYBUTTON"));
		Label_Display.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.LABEL.DISPLAY"));
		setTitle(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.TITLE"));
		jMenuItem_Exit.setText(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.EXIT"));

		// Makes Enter in the dialog trigger Apply.
		getRootPane().setDefaultButton(ApplyButton);

		panelManager = SettingPanelManager.getInstance();

		// add mouse event
		SettingItemTree.addMouseListener(new SettingItemMouseListener(this));
		// add tree selection listener
		SettingItemTree.addTreeSelectionListener(new TreeSelectionListener()
		{

			public void valueChanged(TreeSelectionEvent e)
			{
				// Returns null when the selection is cleared, which also happens when
				// initializeSettingItems installs a new tree model.
				Object node = SettingItemTree.getLastSelectedPathComponent();

				if (node == null)   //no one node is selected
					return;
				// Only nodes wrapping a SettingItem change the right-hand pane; any other node
				// type is ignored.
				if (node instanceof SettingItemTreeNode)
				{
					SettingItemTreeNode TreeNode = (SettingItemTreeNode) node;
					showSelectedSettingItem(TreeNode.getSettingItem());
				}
			}
		});
		//Cell renderer
		SettingItemTree.setCellRenderer(new SettingItemTreeCellRenderer());

	}

	// change IP list
	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> vector)
	{
		// The table is built before the tree, so each handler's initConfig runs before it is asked
		// isSettingPanelSupported for the same devices.
		this.vector = vector;
		initializeSelectedDeviceTable();
		initializeSettingItems();

		// Apply is enabled only for a non-null, non-empty list; a null list leaves the table
		// unchanged because initializeSelectedDeviceTable returns at once.
		if (vector == null)
		{
			ApplyButton.setEnabled(false);
			return;
		}
		if (vector.isEmpty())
		{
			ApplyButton.setEnabled(false);
		} else
		{
			ApplyButton.setEnabled(true);
		}
	}

	/**
	 * Replaces the device table with a fresh read-only, sortable table whose single column shows
	 * the field picked in the combo box, and hands each device to its handler's initConfig.
	 * Because the combo box listener calls this again, changing the display field also calls
	 * initConfig again and rebuilds usedHandlers.
	 */
	private void initializeSelectedDeviceTable()
	{
		if (vector == null)
		{
			return;
		}
		SelectedDevicesTable = new JTable()
		{

			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		SelectedDevicesTable.setAutoCreateRowSorter(true);
		DefaultTableModel tableModel = new DefaultTableModel();

		tableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.LABEL.SELECTEDDEVICES"));

		// Reset here so that handlers of devices from an earlier list are not notified at close.
		usedHandlers = new HashSet<MXSTUDIO_COMMAND_HANDLER>();

		for (int i = 0; i < vector.size(); i++)
		{
			MXSTUDIO_DEVICE dev = vector.get(i);
			// Null entries get no row and no handler call, so the table can have fewer rows than
			// the vector has entries.
			if (dev == null)
			{
				continue;

			}
			// Example: with "MAC" selected the index is 1, so each row holds dev.mac; an index
			// matching no case adds no row but still reaches the handler code below.
			switch (SelectedDisplayComboBox.getSelectedIndex())
			{
				case TABLE_DISPLAY_IP:

					tableModel.addRow(new Object[]
					{
						dev.ip
					});
					break;
				case TABLE_DISPLAY_MAC:
					tableModel.addRow(new Object[]
					{
						dev.mac
					});
					break;
				case TABLE_DISPLAY_MODEL:
					tableModel.addRow(new Object[]
					{
						dev.model
					});
					break;
				case TABLE_DISPLAY_NAME:
					tableModel.addRow(new Object[]
					{
						dev.name
					});
					break;
				case TABLE_DISPLAY_LOCATION:
					tableModel.addRow(new Object[]
					{
						dev.location
					});
					break;
				case TABLE_DISPLAY_SERIAL:
					tableModel.addRow(new Object[]
					{
						dev.serial
					});
					break;
			}

			// The handler receives a copy; if the device refuses cloning, the original object is
			// passed instead and any change the handler makes lands on it.
			MXSTUDIO_DEVICE cloned;
			try
			{
				cloned = (MXSTUDIO_DEVICE) dev.clone();
			} catch (CloneNotSupportedException ex)
			{
				cloned = dev;
			}

			MXSTUDIO_COMMAND_HANDLER handler = dev.getCommandHandler();
			if (handler != null)
			{
				// Devices without a handler are shown in the table but never initialized or
				// notified at close.
				handler.initConfig(cloned);

				usedHandlers.add(handler);
			}
		}
		// The table was created anew, so it has to be put back into the scroll pane or the old one
		// stays visible.
		SelectedDevicesTable.setModel(tableModel);

		SelectedDevicesScrollPane.setViewportView(SelectedDevicesTable);

		SelectedDevicesScrollPane.repaint();
	}

	/**
	 * Rebuilds the setting-item tree from the panel manager's panels. A panel is kept only if
	 * every listed device that has a handler reports it as supported; checking stops at the first
	 * device that rejects it. With a null or empty device list, or when no device has a handler,
	 * every non-null panel is kept.
	 */
	private void initializeSettingItems()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("ROOT");
		DefaultTreeModel SettingItemTreeModel = new DefaultTreeModel(root);

		Vector<SettingItem> settingItemVector = new Vector<SettingItem>();
		DefaultListModel<SettingItem> listModel = new DefaultListModel<SettingItem>();

		Enumeration enumPanels = panelManager.elements();

		while (enumPanels.hasMoreElements())
		{
			MXSTUDIO_SETTING_PANEL panel = (MXSTUDIO_SETTING_PANEL) enumPanels.nextElement();
			if (panel == null)
			{
				continue;
			}
			// Starts true so that a panel with no device to test it against is accepted.
			boolean isSupportedPanel = true;

			for (int i = 0; vector != null && i < vector.size(); i++)
			{
				MXSTUDIO_DEVICE dev = vector.get(i);
				if (dev == null)
				{
					continue;
				}
				MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();
				if (cmdHandler == null)
				{
					continue;
				}
				// A fresh copy of the panel's metadata list per call, so whatever a handler does
				// to the list it is given does not change the list the panel returned.
				Vector<MXSTUDIO_METADATA> tmp_vector = new Vector<MXSTUDIO_METADATA>(panel.getMetadataDefinitions());
				isSupportedPanel = cmdHandler.isSettingPanelSupported(panel.getID(), dev, tmp_vector);
				if (!isSupportedPanel)
				{
					System.err.println(cmdHandler.toString() + " dev: " + dev.mac + "(" + dev.model + ") don't support " + panel.getName());
					break;
				}
			}
			if (isSupportedPanel)
			{
				// Items that are null never reach the tree.
				if (panel.getSettingItem() != null)
				{
					settingItemVector.add(panel.getSettingItem());
				}
				listModel.addElement(panel.getSettingItem());
			}
		}

		// Sorted by name with String.compareTo, which is case-sensitive: "Zone" sorts before
		// "alarm" because uppercase letters have lower codes.
		Collections.sort(settingItemVector, new Comparator<SettingItem>()
		{
			public int compare(SettingItem sItem1, SettingItem sItem2)
			{
				return sItem1.getName().compareTo(sItem2.getName());
			}
		});
		for (int i = 0; i < settingItemVector.size(); i++)
		{
			SettingItem sItem = settingItemVector.get(i);
			if (sItem == null)
			{
				continue;
			}
			SettingItemTreeNode treeNode = new SettingItemTreeNode(sItem);
			root.add(treeNode);
		}

		// Installing a new model clears the tree selection, though the right-hand pane still shows
		// the previous panel until another node is chosen.
		SettingItemTree.setModel(SettingItemTreeModel);

	}

	/**
	 * Shows the item's panel in the right-hand pane and its title in the banner. cleanDataItems is
	 * called first so the panel's data items are reset each time it is selected. The Overview menu
	 * entry follows whatever the panel reports for "MENUITEM.OVERVIEW".
	 */
	public void showSelectedSettingItem(SettingItem sItem)
	{
		if (sItem != null)
		{
			sItem.cleanDataItems();
			SettingScrollPane.setViewportView(sItem.getPnael());
			SettingPanelLabel.setText(sItem.getPnael().getTitle());

			if (sItem.getPnael() != null)
			{
				OverviewMenuItem.setEnabled(sItem.getPnael().enableMenuItem("MENUITEM.OVERVIEW"));
			}
		}
	}

	/**
	 * Returns the panel currently in the right-hand pane, which is what showSelectedSettingItem
	 * put there. When the pane is empty, the user is told with a message box and null is returned;
	 * a view that is not a setting panel is only logged and also gives null. Apply, Overview and
	 * execOperation all return early or do nothing on null.
	 */
	private MXSTUDIO_SETTING_PANEL getViewPanel()
	{
		Component comp = SettingScrollPane.getViewport().getView();

		if (comp == null)
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.VIEW.OVERVIEW.ERRORMESSAGE"));
			System.err.println("ActiveButtonActionPerformed miss Instance of Setting Panel");
			return null;
		}
		if (comp instanceof MXSTUDIO_SETTING_PANEL)
		{
			return ((MXSTUDIO_SETTING_PANEL) comp);
		} else
		{
			System.err.println("ActiveButtonActionPerformed Incorrect Panel Instance" + comp.toString());
			return null;
		}
	}

	/**
	 * Builds and lays out every component; the texts set here are defaults that the constructor
	 * overwrites with localized strings.
	 */
	private void initComponents()
	{

		BottomPanel = new javax.swing.JPanel();
		CancelButton = new javax.swing.JButton();
		ApplyButton = new javax.swing.JButton();
		jSeparator1 = new javax.swing.JSeparator();
		DeviceConfigureSplitPane = new javax.swing.JSplitPane();
		ConfigurePanelSplitPane = new javax.swing.JSplitPane();
		MainSettingPanel = new javax.swing.JPanel();
		SettingBannerPanel = new javax.swing.JPanel();
		SettingPanelLabel = new javax.swing.JLabel();
		SettingScrollPane = new javax.swing.JScrollPane();
		MainSettingItemPanel = new javax.swing.JPanel();
		SettingItemBannerPanel = new javax.swing.JPanel();
		SettingItemsLabel = new javax.swing.JLabel();
		SettingItemScrollPane = new javax.swing.JScrollPane();
		SettingItemTree = new javax.swing.JTree();
		MainSelectedDevicesPanel = new javax.swing.JPanel();
		SelectedDevicesBannerPanel = new javax.swing.JPanel();
		SelectedDisplayComboBox = new javax.swing.JComboBox<String>();
		Label_Display = new javax.swing.JLabel();
		SelectedDevicesScrollPane = new javax.swing.JScrollPane();
		SelectedDevicesTable = new javax.swing.JTable();
		ConfigureMenuBar = new javax.swing.JMenuBar();
		jMenu1 = new javax.swing.JMenu();
		jMenuItem_Exit = new javax.swing.JMenuItem();
		InformationMenu = new javax.swing.JMenu();
		OverviewMenuItem = new javax.swing.JMenuItem();

		// Dispose-on-close makes the window-closed event fire, which formWindowClosed needs in
		// order to notify the handlers.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosed(java.awt.event.WindowEvent evt)
			{
				formWindowClosed(evt);
			}
		});

		BottomPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

		CancelButton.setFont(new java.awt.Font("Dialog", 0, 12));
		CancelButton.setText("Cancel");
		CancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				CancelButtonActionPerformed(evt);
			}
		});

		ApplyButton.setFont(new java.awt.Font("Dialog", 0, 12));
		ApplyButton.setText("Apply");
		ApplyButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ApplyButtonActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout BottomPanelLayout = new javax.swing.GroupLayout(BottomPanel);
		BottomPanel.setLayout(BottomPanelLayout);
		BottomPanelLayout.setHorizontalGroup(
				BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, BottomPanelLayout.createSequentialGroup()
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(ApplyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(CancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 115, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
				.addComponent(jSeparator1)
				);

		// Apply and Cancel are kept at the same width, and below the same height, whatever their
		// localized texts are.
		BottomPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[]
		{
			ApplyButton, CancelButton
		});

		BottomPanelLayout.setVerticalGroup(
				BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(BottomPanelLayout.createSequentialGroup()
				.addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(BottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(CancelButton)
				.addComponent(ApplyButton))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		BottomPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]
		{
			ApplyButton, CancelButton
		});

		// Divider positions in pixels: the device list starts 200 wide and the setting-item tree
		// 260 wide.
		DeviceConfigureSplitPane.setDividerLocation(200);
		DeviceConfigureSplitPane.setOneTouchExpandable(true);

		ConfigurePanelSplitPane.setDividerLocation(260);

		SettingBannerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		SettingPanelLabel.setFont(new java.awt.Font("Dialog", 0, 14));
		SettingPanelLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		SettingPanelLabel.setText("System");

		javax.swing.GroupLayout SettingBannerPanelLayout = new javax.swing.GroupLayout(SettingBannerPanel);
		SettingBannerPanel.setLayout(SettingBannerPanelLayout);
		SettingBannerPanelLayout.setHorizontalGroup(
				SettingBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(SettingPanelLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
				);
		SettingBannerPanelLayout.setVerticalGroup(
				SettingBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(SettingBannerPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(SettingPanelLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
				);

		javax.swing.GroupLayout MainSettingPanelLayout = new javax.swing.GroupLayout(MainSettingPanel);
		MainSettingPanel.setLayout(MainSettingPanelLayout);
		MainSettingPanelLayout.setHorizontalGroup(
				MainSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(SettingBannerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(SettingScrollPane)
				);
		MainSettingPanelLayout.setVerticalGroup(
				MainSettingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(MainSettingPanelLayout.createSequentialGroup()
				.addComponent(SettingBannerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(SettingScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
				.addGap(0, 0, 0))
				);

		ConfigurePanelSplitPane.setRightComponent(MainSettingPanel);

		SettingItemBannerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		SettingItemsLabel.setFont(new java.awt.Font("Dialog", 0, 14));
		SettingItemsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		SettingItemsLabel.setText("Setting Items");

		javax.swing.GroupLayout SettingItemBannerPanelLayout = new javax.swing.GroupLayout(SettingItemBannerPanel);
		SettingItemBannerPanel.setLayout(SettingItemBannerPanelLayout);
		SettingItemBannerPanelLayout.setHorizontalGroup(
				SettingItemBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(SettingItemsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		SettingItemBannerPanelLayout.setVerticalGroup(
				SettingItemBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(SettingItemBannerPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(SettingItemsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
				);

		SettingItemTree.setFont(new java.awt.Font("Dialog", 0, 12));
		// A placeholder model with a hidden root; initializeSettingItems replaces it once devices
		// are set.
		SettingItemTree.setModel(new javax.swing.tree.DefaultTreeModel(
				new javax.swing.tree.DefaultMutableTreeNode("root")
				));
		SettingItemTree.setRootVisible(false);
		SettingItemTree.setRowHeight(24);
		SettingItemScrollPane.setViewportView(SettingItemTree);

		javax.swing.GroupLayout MainSettingItemPanelLayout = new javax.swing.GroupLayout(MainSettingItemPanel);
		MainSettingItemPanel.setLayout(MainSettingItemPanelLayout);
		MainSettingItemPanelLayout.setHorizontalGroup(
				MainSettingItemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(SettingItemBannerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(SettingItemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
				);
		MainSettingItemPanelLayout.setVerticalGroup(
				MainSettingItemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(MainSettingItemPanelLayout.createSequentialGroup()
				.addComponent(SettingItemBannerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(SettingItemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE))
				);

		ConfigurePanelSplitPane.setLeftComponent(MainSettingItemPanel);

		DeviceConfigureSplitPane.setRightComponent(ConfigurePanelSplitPane);

		SelectedDevicesBannerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		SelectedDisplayComboBox.setFont(new java.awt.Font("Dialog", 0, 12));
		// Item order must match the TABLE_DISPLAY index constants.
		SelectedDisplayComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
				{
					"IP", "MAC", "Model", "Name", "Location", "Serial"
				}));
		// ItemListener fires for both deselection and selection;
		// SelectedDisplayComboBoxItemStateChanged acts only on selection, so one change rebuilds
		// the table once.
		SelectedDisplayComboBox.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				SelectedDisplayComboBoxItemStateChanged(evt);
			}
		});

		Label_Display.setText("Display");

		javax.swing.GroupLayout SelectedDevicesBannerPanelLayout = new javax.swing.GroupLayout(SelectedDevicesBannerPanel);
		SelectedDevicesBannerPanel.setLayout(SelectedDevicesBannerPanelLayout);
		SelectedDevicesBannerPanelLayout.setHorizontalGroup(
				SelectedDevicesBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, SelectedDevicesBannerPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(Label_Display, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(SelectedDisplayComboBox, 0, 130, Short.MAX_VALUE)
				.addContainerGap())
				);
		SelectedDevicesBannerPanelLayout.setVerticalGroup(
				SelectedDevicesBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, SelectedDevicesBannerPanelLayout.createSequentialGroup()
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(SelectedDevicesBannerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(SelectedDisplayComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(Label_Display))
				.addContainerGap())
				);

		SelectedDevicesScrollPane.setFont(new java.awt.Font("Dialog", 0, 12));

		SelectedDevicesTable.setAutoCreateRowSorter(true);
		SelectedDevicesTable.setFont(new java.awt.Font("Dialog", 0, 12));
		// Placeholder rows shown until initializeSelectedDeviceTable swaps in a new table.
		SelectedDevicesTable.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][]
				{
					{null},
					{null},
					{null},
					{null}
				},
				new String[]
				{
					"IP Address"
				}
		));
		SelectedDevicesScrollPane.setViewportView(SelectedDevicesTable);

		javax.swing.GroupLayout MainSelectedDevicesPanelLayout = new javax.swing.GroupLayout(MainSelectedDevicesPanel);
		MainSelectedDevicesPanel.setLayout(MainSelectedDevicesPanelLayout);
		MainSelectedDevicesPanelLayout.setHorizontalGroup(
				MainSelectedDevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(SelectedDevicesBannerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(SelectedDevicesScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
				);
		MainSelectedDevicesPanelLayout.setVerticalGroup(
				MainSelectedDevicesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(MainSelectedDevicesPanelLayout.createSequentialGroup()
				.addComponent(SelectedDevicesBannerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(SelectedDevicesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 544, Short.MAX_VALUE))
				);

		DeviceConfigureSplitPane.setLeftComponent(MainSelectedDevicesPanel);

		jMenu1.setText("File");
		jMenu1.setFont(new java.awt.Font("Dialog", 0, 12));

		jMenuItem_Exit.setText("Exit");
		jMenuItem_Exit.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jMenuItem_ExitActionPerformed(evt);
			}
		});
		jMenu1.add(jMenuItem_Exit);

		ConfigureMenuBar.add(jMenu1);

		InformationMenu.setText("View");
		InformationMenu.setFont(new java.awt.Font("Dialog", 0, 12));

		OverviewMenuItem.setFont(new java.awt.Font("Dialog", 0, 12));
		OverviewMenuItem.setText("Overview");
		OverviewMenuItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				OverviewMenuItemActionPerformed(evt);
			}
		});
		InformationMenu.add(OverviewMenuItem);

		ConfigureMenuBar.add(InformationMenu);

		setJMenuBar(ConfigureMenuBar);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(DeviceConfigureSplitPane)
				.addComponent(BottomPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(DeviceConfigureSplitPane)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(BottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				);

		pack();
	}

	/**
	 * Disposing triggers formWindowClosed, so Cancel also ends the session for the handlers.
	 */
	private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		this.dispose();
	}

	private void SelectedDisplayComboBoxItemStateChanged(java.awt.event.ItemEvent evt)
	{
		if (evt.getStateChange() == ItemEvent.SELECTED)
		{
			initializeSelectedDeviceTable();
		}
	}

	/**
	 * Runs the configuration step for one device and returns one of the interface's status codes.
	 * When the panel or the device's handler is missing, nothing is sent and no progress is shown,
	 * yet the initial SUCCESS value is returned. Progress is reported as 0 at start and 100 at
	 * finish with localized messages.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
	{
		int ret = EXECUTE_OPERATION_SUCCESS;
		MXSTUDIO_SETTING_PANEL s_panel = getViewPanel();
		MXSTUDIO_COMMAND_HANDLER cmdHandler = dev.getCommandHandler();

		// Closing branch: only finishConfig is called, and it needs no setting panel. Mapping: 1
		// gives SUCCESS, -1 gives FAIL, any other value gives NOOP; for example 0 or 2 both become
		// NOOP.
		if (isClosing)
		{
			if (cmdHandler != null)
			{
				exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.EXECOPERATION.UPDATE"));
				MXSTUDIO_DEVICE cloned;
				try
				{
					cloned = (MXSTUDIO_DEVICE) dev.clone();
				} catch (CloneNotSupportedException ex)
				{
					cloned = dev;
				}
				int cret = cmdHandler.finishConfig(cloned);
				if (cret == 1)
				{
					ret = EXECUTE_OPERATION_SUCCESS;
				} else if (cret == -1)
				{
					ret = EXECUTE_OPERATION_FAIL;
				} else
				{
					ret = EXECUTE_OPERATION_NOOP;
				}
				exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.EXECOPERATION.FINISHED"));
			}
		} else
		{
			if (s_panel != null && cmdHandler != null)
			{
				exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.EXECOPERATION.UPDATE"));

				// meta_v is the panel's current data; the handler gets a copy of the list, while
				// the result handler below gets the panel's own list.
				Vector<MXSTUDIO_METADATA> meta_v = s_panel.getConfigurationData();
				MXSTUDIO_DEVICE cloned;
				try
				{
					cloned = (MXSTUDIO_DEVICE) dev.clone();
				} catch (CloneNotSupportedException ex)
				{
					cloned = dev;
				}
				Vector<MXSTUDIO_METADATA> tmp_vector = new Vector<MXSTUDIO_METADATA>(meta_v);

				// Mapping: 1 gives SUCCESS, -2 gives TIMEOUT, 0 gives NOOP, anything else gives
				// FAIL; for example -1 or 5 both become FAIL, unlike the closing branch, where -1
				// is the only failure.
				int cret = cmdHandler.activeConfiguration(s_panel.getID(), cloned, tmp_vector, null);
				if (cret == 1)
				{
					ret = EXECUTE_OPERATION_SUCCESS;
					// Only a success is passed on, with the original device rather than the clone.
					configResultUpdateHandler.handleConfigureSuccessResult(dev, meta_v);
				} else if (cret == -2)
				{
					ret = EXECUTE_OPERATION_TIMEOUT;
				} else if (cret == 0)
				{
					ret = EXECUTE_OPERATION_NOOP;
				} else
				{
					ret = EXECUTE_OPERATION_FAIL;
				}
				exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.EXECOPERATION.FINISHED"));
			}
		}
		return ret;
	}

	/**
	 * Opens a modal progress dialog owned by the main frame, targeting the current device list
	 * with this dialog as operator. It is shown only when its exec call returns true; being modal,
	 * setVisible blocks until it is closed, and true is returned after that. If exec returns
	 * false, nothing is shown and false is returned.
	 */
	private boolean Execute()
	{
		ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);

		execProgressDialog.setExecutionTargetDevices(vector);
		execProgressDialog.setExecuteOperator(this);
		execProgressDialog.setExecutionMode(0);

		execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.MULTICONFIG.EXECOPERATION.UPDATESETTINGS"));
		// A null reference component centers the progress dialog on the screen.
		execProgressDialog.setLocationRelativeTo(null);
		if (execProgressDialog.exec())
		{
			execProgressDialog.setModal(true);
			execProgressDialog.setVisible(true);
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Returns true as soon as one device's model starts with "EDR"; the search stops at the first
	 * match. Requires a non-null vector and non-null devices and models, as any null here throws
	 * NullPointerException.
	 */
	private boolean anyEDRDevices() {
	    boolean containsEDRDevices = false;
	    for (MXSTUDIO_DEVICE dev : vector) {
	        if (dev.model.startsWith("EDR")) {
	            containsEDRDevices = true;
	            break;
	        }
	    }
	    return containsEDRDevices;
	}
	
	/**
	 * Apply goes ahead only if a setting panel is shown and its BeforeExec returns true; a false
	 * return leaves the dialog unchanged so the user can correct the input. The counter moves only
	 * when the progress dialog was really shown.
	 */
	private void ApplyButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		MXSTUDIO_SETTING_PANEL s_panel = getViewPanel();
		if (s_panel != null)
		{
			if (!s_panel.BeforeExec())
			{
				return;
			}
			if (s_panel != null && vector != null)
			{
				if (Execute())
				{
					apply_counter += 1;
				}
			}
		}
	}

	/**
	 * Opens a modal overview of the listed devices for the shown panel's metadata definitions; if
	 * initialize reports failure, no dialog appears.
	 */
	private void OverviewMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	{
		MXSTUDIO_SETTING_PANEL s_panel = getViewPanel();
		if (s_panel != null)
		{
			InformationOverviewDialog infoDialog = new InformationOverviewDialog(this, true);
			infoDialog.setTargetDevices(vector);
			infoDialog.setTargetMetadatas(s_panel.getMetadataDefinitions());

			boolean success = infoDialog.initialize();

			if (success)
			{
				infoDialog.exec();
				infoDialog.setLocationRelativeTo(null);
				infoDialog.setVisible(true);
			}
		}

	}

	private void jMenuItem_ExitActionPerformed(java.awt.event.ActionEvent evt)
	{
		dispose();
	}

	/**
	 * Reached after dispose from Cancel, Exit or the window's close control. Each distinct handler
	 * from the last table build gets onMultipleSettingFinished once; handlers of devices that had
	 * none are not in the set.
	 */
	private void formWindowClosed(java.awt.event.WindowEvent evt)
	{
		for (MXSTUDIO_COMMAND_HANDLER handler : usedHandlers)
		{
			handler.onMultipleSettingFinished();
		}
	}

	private javax.swing.JButton ApplyButton;
	private javax.swing.JPanel BottomPanel;
	private javax.swing.JButton CancelButton;
	private javax.swing.JMenuBar ConfigureMenuBar;
	private javax.swing.JSplitPane ConfigurePanelSplitPane;
	private javax.swing.JSplitPane DeviceConfigureSplitPane;
	private javax.swing.JMenu InformationMenu;
	private javax.swing.JLabel Label_Display;
	private javax.swing.JPanel MainSelectedDevicesPanel;
	private javax.swing.JPanel MainSettingItemPanel;
	private javax.swing.JPanel MainSettingPanel;
	private javax.swing.JMenuItem OverviewMenuItem;
	private javax.swing.JPanel SelectedDevicesBannerPanel;
	private javax.swing.JScrollPane SelectedDevicesScrollPane;
	private javax.swing.JTable SelectedDevicesTable;
	private javax.swing.JComboBox SelectedDisplayComboBox;
	private javax.swing.JPanel SettingBannerPanel;
	private javax.swing.JPanel SettingItemBannerPanel;
	private javax.swing.JScrollPane SettingItemScrollPane;
	private javax.swing.JTree SettingItemTree;
	private javax.swing.JLabel SettingItemsLabel;
	private javax.swing.JLabel SettingPanelLabel;
	private javax.swing.JScrollPane SettingScrollPane;
	private javax.swing.JMenu jMenu1;
	private javax.swing.JMenuItem jMenuItem_Exit;
	private javax.swing.JSeparator jSeparator1;
}
