package com.peldara.mxstudio.platform.datafolder;

import java.io.File;

public class ApplicationRepositoryLocation {
	
	
	private final static String FOLDERLOCATION ;
	public final static int PREFERENCE_FILE_LOC = 1;
	public final static int PWDFILE_LOC = 2;
	
	private static String dataFolder = null;
	private static final String PREFERENCE_FILE ;
	private static final String PWDFILE_FILE ;
	static{
		// ALLUSERSPROFILE wins; PROGRAMDATA is read only when ALLUSERSPROFILE is unset, and the
		// user's home folder only when neither is set (systems other than Windows).
		if(System.getenv("ALLUSERSPROFILE") != null){
			dataFolder = System.getenv("ALLUSERSPROFILE");
		}
		else if(System.getenv("PROGRAMDATA") != null)
		{
			dataFolder = System.getenv("PROGRAMDATA");
		}
		else
		{
			dataFolder = System.getProperty("user.home");
		}
		 // All three paths sit in one folder under the data root.
		 FOLDERLOCATION = dataFolder+File.separator+"MOXA"+File.separator+"MXconfig";
		 PREFERENCE_FILE = FOLDERLOCATION+File.separator+"PREFERENCE.properties";
		 PWDFILE_FILE = FOLDERLOCATION+File.separator+"Privilege.properties";
	
	}	
	
	/**
	 * Returns false only when the folder was missing and mkdirs failed. A folder that already
	 * exists counts as success.
	 */
	public static boolean createApplicationReposirotyFolder (){
		File files = new File(FOLDERLOCATION);
		if (!files.exists()) {
			if (files.mkdirs()) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Any Loc other than the two constants returns null.
	 */
	public static String getFileName(int Loc){
		String FileLocation = null;
		switch (Loc){
		case PREFERENCE_FILE_LOC:
			FileLocation = PREFERENCE_FILE;
			break;
		case PWDFILE_LOC:
			FileLocation = PWDFILE_FILE;
		default:
			break;
		}
		return FileLocation;
	}
	
	public static String getMXconfigFolder(){
		return FOLDERLOCATION;
	}
}
