/*
 * Builds a preference page of checkboxes, one for each device model that the CommandManager
 * reports, and saves which models broadcast search is enabled for. The constructor creates the
 * scroll pane and inner panel first, then InitialPanel replaces the inner panel's placeholder
 * layout with a help label above the checkboxes, all checked by default. Each checkbox's component
 * name holds the package name at the same index, and that name is the key shared with
 * UserPreference. cleanUpItems restores the saved states through getLastSettings, and
 * DoPreferenceUpdate writes the current states back and saves them.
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
     * Index-aligned with packageNameList; each checkbox's name is the package name at its index.
     */
    private Vector<JCheckBox> deviceCheckBoxList;
    private Vector<String> supportedModelList;
    
    Vector<String> packageNameList;
    
    private ResourceBundle mainFrameResourceBundle;
    
    /**
     * Package name to enabled flag from UserPreference; once it holds any entry, getLastSettings
     * returns without reloading it or touching the checkboxes.
     */
    private Hashtable <String,Boolean> searchEnabledTable;
    
    /**
     * Creates new form Broadcast_SearchPanel
     */
    public Broadcast_SearchPanel() {
        // Loaded before InitialPanel, which reads the help text from this bundle.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
            
        // Must run before InitialPanel, which installs its layout on the jSearchItemPanel created
        // here.
        initComponents();
        
        InitialPanel();
    }
    
	@Override
	public String getPanelTitle() {
		return mainFrameResourceBundle.getString("PREFERENCE.BROADCASTSEARCH.TITLE");
	}
	
	
	
    /**
     * Reads the model and package name lists from the CommandManager singleton, creates one
     * selected checkbox per model, and lays them out in a single column under the help label.
     */
    private void InitialPanel(){
        String checkBoxString = "";
        deviceCheckBoxList = new Vector<JCheckBox> ();
        CommandManager cmdManager = CommandManager.getInstance();
        supportedModelList = cmdManager.getCmdHandlerSupportModel();
        packageNameList = cmdManager.getCmdHandlerPackageName();
        // create a new layout panel
        GroupLayout BroadcastSearchConfigPanelLayout = new GroupLayout(jSearchItemPanel);
        jSearchItemPanel.setLayout(BroadcastSearchConfigPanelLayout);
        
        GroupLayout.Group CheckBoxGroupLayout = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        
        JLabel lblSetupHelper=new JLabel(mainFrameResourceBundle.getString("PREFERENCE.BROADCASTSEARCH.HELP"));
        CheckBoxGroupLayout.addComponent(lblSetupHelper,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        int i=0;
        // Combine checkboz contain name to layout 
        if (packageNameList.size() == supportedModelList.size()) {
            for (String ProductName : supportedModelList) {
            	checkBoxString = ProductName;
                // A name of 65 or more characters is split at character 65 into two HTML lines: an
                // 80-character name becomes the first 65 characters, a break, then the last 15.
                if(ProductName.length()<65)
                {
                	checkBoxString = ProductName;
                }
                else
                {
                	checkBoxString = "<html>"+ProductName.substring(0, 65)+"<br>"+ProductName.substring(65, ProductName.length())+"</html>";
                }
                deviceCheckBoxList.add(new JCheckBox(checkBoxString,true));
                // This name becomes the key that DoPreferenceUpdate writes and getLastSettings
                // matches against.
                deviceCheckBoxList.lastElement().setName(packageNameList.get(i));
                CheckBoxGroupLayout.addComponent(deviceCheckBoxList.get(i), GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                i++;
            }
        }

        // One parallel column holds the label and every checkbox, stretched to the same width
        // between the container gaps.
        BroadcastSearchConfigPanelLayout.setHorizontalGroup(
        		BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(BroadcastSearchConfigPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(CheckBoxGroupLayout)
                    .addGap(18, 18, 18)
                    .addContainerGap())
                );
        // Vertically the label comes first, then an 18-pixel gap, then each checkbox in list
        // order.
        GroupLayout.Group MainVerticalGroup = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup SubVerticalGroup = BroadcastSearchConfigPanelLayout.createSequentialGroup();
        SubVerticalGroup.addContainerGap();
      
        GroupLayout.Group titleContenGroup = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        titleContenGroup.addComponent(lblSetupHelper);

        SubVerticalGroup.addGroup(titleContenGroup);
        SubVerticalGroup.addGap(18, 18, 18);
        
        for(int ii=0;ii<deviceCheckBoxList.size();ii++){
            GroupLayout.Group checkBoxGroup = BroadcastSearchConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
            checkBoxGroup.addComponent(deviceCheckBoxList.get(ii));
            SubVerticalGroup.addGroup(checkBoxGroup);
        }
        // The trailing gap can grow without limit, so extra height collects below the last
        // checkbox.
        SubVerticalGroup.addContainerGap(18, Short.MAX_VALUE);
        MainVerticalGroup.addGroup(SubVerticalGroup);
        BroadcastSearchConfigPanelLayout.setVerticalGroup(MainVerticalGroup);
                
        updateUI();
    }
    
    /**
     * Loads the saved table once and applies each stored flag to its checkbox; the result is true
     * on every path.
     */
    private boolean getLastSettings()
    {
    	UserPreference pref=UserPreference.getInstance();
    	
    	if(searchEnabledTable!=null && searchEnabledTable.size()>0)
    	{
    		return true;
    	}
    	
    	this.searchEnabledTable=pref.getBroadcastSearchEnabledTable(packageNameList);
    	
    	for(int i=0;i<deviceCheckBoxList.size();i++){
            // Only a checkbox whose name still equals the package name at its index is updated.
            if(deviceCheckBoxList.get(i).getName().equals(packageNameList.get(i))){
                Boolean b = searchEnabledTable.get(packageNameList.get(i));
                // A package missing from the saved table keeps its current state, which is checked
                // when freshly built.
                if(b!= null){
                    if(b){
                        deviceCheckBoxList.get(i).setSelected(true);
                    }else{
                    	deviceCheckBoxList.get(i).setSelected(false);
                    }
                }
            }
        }
        
    	return true;
    }

    /**
     * Stores each checkbox's name and selected state as a new table, then saves the whole user
     * preference; the return value is always true.
     */
    @Override
    public boolean DoPreferenceUpdate() {
    	UserPreference pref=UserPreference.getInstance();
    	Hashtable<String,Boolean> settingtable=new Hashtable<String, Boolean>();
    	
    	for(int i=0; i<this.deviceCheckBoxList.size(); i++){
    		settingtable.put(deviceCheckBoxList.get(i).getName(), deviceCheckBoxList.get(i).isSelected());
    	}
    	
    	pref.setBroadcastSearchEnabledTable(settingtable);
    	
    	pref.saveUserPreference();
        return true;
    }

    /**
     * Restores the checkbox states from the saved preferences, then repaints the panel.
     */
    @Override
    public void cleanUpItems() {
    	
    	if(getLastSettings())
    	{
    		System.out.println("get setting successfully");
    	}
    	else
    	{
	        for(int i=0;i<deviceCheckBoxList.size();i++){
	        	deviceCheckBoxList.get(i).setSelected(true);
	        }
    	}
        
        updateUI();
    }

    /**
     * This page requires operator access level.
     */
    @Override
    public PrivilegeDefinitions getPreferencePrivilege() {
    	return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
    }

    @Override
    public void disableUIComponent() {
        //DO NOTHING
    }

    @Override
    public void enableUIComponent() {
        //DO NOTHING
    }
    
    
    
    
    // Variables declaration
    private JScrollPane jSearchItemConfigScrollPane;
    private JPanel jSearchItemPanel;
    // End of variables declaration
    
    private void initComponents() {
    	
        //make item configuration scrollable.
        jSearchItemConfigScrollPane = new JScrollPane();
        jSearchItemPanel = new JPanel();
    

        // The inner panel's 367 by 298 placeholder gaps below fit inside this 369 by 300 preferred
        // size; InitialPanel later replaces those gaps with its own layout.
        setPreferredSize(new Dimension(369, 300));

        GroupLayout jSearchItemPanelLayout = new GroupLayout(jSearchItemPanel);
        jSearchItemPanel.setLayout(jSearchItemPanelLayout);
        jSearchItemPanelLayout.setHorizontalGroup(
            jSearchItemPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 367, Short.MAX_VALUE)
        );
        jSearchItemPanelLayout.setVerticalGroup(
            jSearchItemPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 298, Short.MAX_VALUE)
        );

        // The inner panel sits in the scroll pane, so a long model list scrolls rather than
        // growing the page.
        jSearchItemConfigScrollPane.setViewportView(jSearchItemPanel);
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jSearchItemConfigScrollPane, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSearchItemConfigScrollPane)
        );
    }
}
