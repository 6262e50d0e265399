/*
 * Keeps one shared table that maps panel IDs to setting panels, built once on the first
 * getInstance call. It reads class names from the keys of Panel.properties and creates each class
 * by reflection. It then adds the setting panels supplied by each command handler in
 * CommandManager. Only panels whose access privilege passes UserPrivilegeManager.valid are stored,
 * and the overridden put keeps the first panel stored under an ID.
 */
package com.peldara.mxstudio.frame.panel.manager;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * SettingPanel Management for read panel library files
 */
public class SettingPanelManager extends Hashtable<Object, MXSTUDIO_SETTING_PANEL> {
	/**
	 * Created lazily by getInstance and never replaced afterwards.
	 */
	private static SettingPanelManager _instance = null;
	/**
	 * A relative path, so FileInputStream resolves it against the process working directory.
	 */
	private final static String panelLibraryFile = "Panel.properties";
	
	private SettingPanelManager() {
		super();
		this.initPanelModules();
	}

	/**
	 * synchronized, so concurrent first calls still build only one instance.
	 */
	public synchronized final static SettingPanelManager getInstance() {
		if( _instance == null ) {
			_instance = new SettingPanelManager();
		}
		
		return _instance;
	}
	
    @Override
    public MXSTUDIO_SETTING_PANEL put( Object key, MXSTUDIO_SETTING_PANEL panel ) {
        // When an ID is already present, the existing panel stays, an error is printed, and that
        // existing panel is returned instead of being replaced.
        if( this.containsKey(key) ) {
            System.err.println( "Panel ID conflict: " + panel.getID() + " " + panel.getName() );
            return this.get(key);
        }
        else {
            super.put(key, panel);
            return null;
        }
    }
	
	private void initPanelModules() {
		Vector<String> vClassName = new Vector<String>();
		
		Properties panelLibraryFileProperties = new Properties();
		try {
			try (FileInputStream panelLibraryInput = new FileInputStream(panelLibraryFile)) {
				panelLibraryFileProperties.load(panelLibraryInput);
			}
			
			// Only the property names are used and their values are ignored; the iteration order
			// of this set is unspecified.
			Set<String> stringPropertyNames = panelLibraryFileProperties.stringPropertyNames();
			for (String propertyName : stringPropertyNames) {
                vClassName.add(propertyName);  
            }  
		} catch (IOException e) {
			// Any IOException leaves the class list empty, but panels from the command handlers
			// are still loaded below.
			System.out.println("Panel Library File Not Found.");
		}

		for (int i = 0; i < vClassName.size(); i++) {
			try {
				System.out.println(vClassName.elementAt(i));
				Class<?> cls = Class.forName(vClassName.elementAt(i));
				// newInstance needs an accessible no-argument constructor; the failures caught
				// below skip just that class, and the loop goes on.
				Object obj = cls.newInstance();

				if (obj instanceof MXSTUDIO_SETTING_PANEL) {

					MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
					// The privilege is initialised before valid() checks it; panels from command
					// handlers below do not go through this call.
					s_panel.initialAccessPrivilege();
					s_panel.setSettingItem(new SettingItem(s_panel.getTitle(), s_panel));
					if (UserPrivilegeManager.getInstance().valid(s_panel.getAccessPrivilege()))
                                        {
						this.put(s_panel.getID(), s_panel);
                                        }
				} else {
					System.err.println("Incorrect object: " + obj.toString());
				}
			} catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		// Handler panels are added after the file panels, so on an ID clash put keeps the panel
		// from the file.
		CommandManager cmdManager = CommandManager.getInstance();
		if( cmdManager != null ) {
			Enumeration enumCmdHandler = cmdManager.elements();
			while( enumCmdHandler.hasMoreElements() ) {
				MXSTUDIO_COMMAND_HANDLER
				    cmdHandler = (MXSTUDIO_COMMAND_HANDLER) enumCmdHandler.nextElement();
				if( cmdHandler != null ) {
					Vector<MXSTUDIO_SETTING_PANEL> vector_panel = cmdHandler.getSettingPanels();
					
					if( vector_panel != null ) {
						for( int index=0; index<vector_panel.size(); index++ ) {
							MXSTUDIO_SETTING_PANEL s_panel = vector_panel.elementAt(index);
							// Null entries in a handler's panel list are skipped.
							if( s_panel != null ) {
								s_panel.setSettingItem( new SettingItem(s_panel.getTitle(), s_panel) );
								if( UserPrivilegeManager.getInstance().valid(s_panel.getAccessPrivilege()) ) {
									System.out.println("LOAD SBU PANEL: " + s_panel.getID());
									this.put(s_panel.getID(), s_panel);
								}
							}
						}
					}
				}
			}
		}
	}
}
