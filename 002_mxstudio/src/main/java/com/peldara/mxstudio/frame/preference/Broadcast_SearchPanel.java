/*
 * Builds a preference panel with one checkbox per model string supplied by CommandManager and
 * stores which boxes are ticked in UserPreference, as a table keyed by the matching package name.
 * The constructor first builds a scroll pane around an inner panel, then fills that panel with a
 * help label and the checkboxes using GroupLayout. SUBSupportlist and SBUPackageNameList are read
 * as parallel lists: the string at index i labels checkbox i, and the name at index i becomes that
 * checkbox's name. cleanUpItems applies the stored table to the boxes, and DoPreferenceUpdate
 * writes every box's state back and saves.
 */
package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Broadcast_SearchPanel extends PreferencePanel {

    /**
     * Holds the checkboxes in the same order as SUBSupportlist, so checkbox i pairs with package
     * name i.
     */
    private Vector<JCheckBox> SUBDeviceCheckBoxlist;
    private Vector<String> SUBSupportlist;
    /**
     * Parallel to SUBSupportlist; each entry becomes a checkbox name and the key in the stored
     * preference table.
     */
    Vector<String> SBUPackageNameList;
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Filled from preferences on the first getLastSettings call; while it is non-empty, later
     * calls do not reload it.
     */
    private Hashtable<String, Boolean> searchEnabledTable;
    // Variables declaration - do not modify
    private JScrollPane jSearchItemConfigScrollPane;
    private JPanel jSearchItemPanel;

    // End of variables declaration

    public Broadcast_SearchPanel() {
        // initComponents must run first, because InitialPanel installs its layout on
        // jSearchItemPanel, which initComponents creates.
        initComponents();
         InitialPanel();
    }

    @Override
    public String getPanelTitle() {
        return mainFrameResourceBundle.getString("PREFERENCE.BROADCASTSEARCH.TITLE");
    }

    private void InitialPanel() {
        SUBDeviceCheckBoxlist = new Vector<>();
        CommandManager cmdManager = CommandManager.getInstance();
        SUBSupportlist = cmdManager.getCmdHandlerSupportModel();
        SBUPackageNameList = cmdManager.getCmdHandlerPackageName();
        GroupLayout BroadcastSearchConfigPanelLayout = new GroupLayout(jSearchItemPanel);
        jSearchItemPanel.setLayout(BroadcastSearchConfigPanelLayout);

        // The non-resizable parallel group puts the help label and every checkbox in one
        // left-aligned column.
        GroupLayout.Group CheckBoxGroupLayout = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false);

        JLabel lblSetupHelper = new JLabel(mainFrameResourceBundle.getString("PREFERENCE.BROADCASTSEARCH.HELP"));
        CheckBoxGroupLayout.addComponent(lblSetupHelper, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        int i = 0;
        String checkBoxString = "";
        // Checkboxes are built only when both lists have the same length; otherwise the panel
        // shows only the help label, and DoPreferenceUpdate stores an empty table.
        if (SBUPackageNameList.size() == SUBSupportlist.size()) {
            for (String supportlist : SUBSupportlist) {
                checkBoxString = supportlist;
                // long model lists are wrapped onto two lines
                if (supportlist.length() < 65) {
                    checkBoxString = supportlist;
                } else {
                    // Strings of 65 characters or more are split at index 65, so a 70-character
                    // string becomes its first 65 characters, an HTML line break, then its last 5.
                    checkBoxString = "<html>" + supportlist.substring(0, 65) + "<br>" + supportlist.substring(65, supportlist.length()) + "</html>";
                }
                // Every box starts ticked; stored values are applied later by getLastSettings.
                SUBDeviceCheckBoxlist.add(new JCheckBox(checkBoxString, true));
                // The name carries the package name that DoPreferenceUpdate uses as the table key.
                SUBDeviceCheckBoxlist.lastElement().setName(SBUPackageNameList.get(i));
                // i counts the boxes added so far, so get(i) is the box just created.
                CheckBoxGroupLayout.addComponent(SUBDeviceCheckBoxlist.get(i), GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                i++;
            }
        }

        // Horizontal layout: container gap, the label and checkbox column, a fixed 18-pixel gap,
        // then container gap.
        BroadcastSearchConfigPanelLayout.setHorizontalGroup(
                BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(BroadcastSearchConfigPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(CheckBoxGroupLayout)
                        .addGap(18, 18, 18)
                        .addContainerGap())
        );

        GroupLayout.Group MainVerticalGroup = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup SubVerticalGroup = BroadcastSearchConfigPanelLayout.createSequentialGroup();
        SubVerticalGroup
                .addContainerGap();

        // Vertical layout runs top to bottom: container gap, help label, an 18-pixel gap, one row
        // per checkbox in list order, then a trailing gap that can stretch to fill.
        GroupLayout.Group titleContenGroup = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        titleContenGroup.addComponent(lblSetupHelper);

        SubVerticalGroup.addGroup(titleContenGroup);
        SubVerticalGroup.addGap(18, 18, 18);

        for (int ii = 0; ii < SUBDeviceCheckBoxlist.size(); ii++) {

            GroupLayout.Group checkBoxGroup = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
            checkBoxGroup.addComponent(SUBDeviceCheckBoxlist.get(ii));
            SubVerticalGroup.addGroup(checkBoxGroup);

        }

        SubVerticalGroup.addContainerGap(18, Short.MAX_VALUE);
        MainVerticalGroup.addGroup(SubVerticalGroup);

        BroadcastSearchConfigPanelLayout.setVerticalGroup(MainVerticalGroup
        );
        // Refreshes the panel after the components have been added.
        updateUI();
    }

    /**
     * Applies stored enabled flags to the checkboxes, but only while searchEnabledTable has not
     * yet been loaded.
     */
    private boolean getLastSettings() {
        boolean result = false;
        UserPreference pref = UserPreference.getInstance();
        if (searchEnabledTable == null || searchEnabledTable.size() <= 0) {

            searchEnabledTable = pref.getBroadcastSearchEnabledTable(SBUPackageNameList);

            for (int i = 0; i < SUBDeviceCheckBoxlist.size(); i++) {
                // The name check confirms that box i still belongs to package i; a package missing
                // from the table gives null and leaves its box unchanged.
                if (SUBDeviceCheckBoxlist.get(i).getName().equals(SBUPackageNameList.get(i))){
                         Boolean enabled = searchEnabledTable.get(SBUPackageNameList.get(i));
                         if(enabled != null){
                            if(enabled){
                                 SUBDeviceCheckBoxlist.get(i).setSelected(true);
                            }
                            else{
                                SUBDeviceCheckBoxlist.get(i).setSelected(false);
                            }
                         }
                }
            }
            result = true;
        }else{
            result = true;
        }
        return result;

    }

    @Override
    public boolean DoPreferenceUpdate() {
        UserPreference pref = UserPreference.getInstance();
        // Builds a fresh table from every checkbox, keyed by checkbox name, so unticked boxes are
        // stored as false rather than left out.
        Hashtable<String, Boolean> settingtable = new Hashtable<>();
        for (int i = 0; i < SUBDeviceCheckBoxlist.size(); i++) {
            settingtable.put(SUBDeviceCheckBoxlist.get(i).getName(), SUBDeviceCheckBoxlist.get(i).isSelected());
        }
        pref.setBroadcastSearchEnabledTable(settingtable);
        pref.saveUserPreference();
        return true;
    }

    @Override
    public void cleanUpItems() {
        // getLastSettings returns true on both of its paths, so the stored settings are applied
        // only through that call.
        if (this.getLastSettings()) {
            System.out.println("get setting successfully");
        }else{
               for (int i = 0; i < SUBDeviceCheckBoxlist.size(); i++) {
                    SUBDeviceCheckBoxlist.get(i).setSelected(true);
               }
        }
        updateUI();
    }

    @Override
    public PrivilegeDefinitions getPreferencePrivilege() {
        return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
    }

    @Override
    public void disableUIComponent() {}

    @Override
    public void enableUIComponent() {}

    private void initComponents() {

        jSearchItemConfigScrollPane = new JScrollPane();
        jSearchItemPanel = new JPanel();

        setPreferredSize(new Dimension(410, 300));

        // jSearchItemPanel is the scrolled view, and the scroll pane fills the whole preference
        // panel in both directions.
        jSearchItemConfigScrollPane.setViewportView(jSearchItemPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSearchItemConfigScrollPane)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jSearchItemConfigScrollPane)
        );
    }

}
