/*
 * Holds one process-wide login state and three fixed accounts. The accounts' passwords and a table
 * of access levels per handle are loaded from an encrypted password file the first time
 * getInstance runs. Login sets the current access level in static fields. The password setters and
 * save are gated on that level, and valid compares a requested level against it. Levels are
 * compared in PrivilegeDefinitions declaration order: ADMIN has ordinal 0 and NONE ordinal 3, so a
 * smaller ordinal means more privilege.
 */
package com.peldara.mxstudio.platform.privilege;

import com.peldara.mxstudio.platform.datafolder.ApplicationRepositoryLocation;
import com.peldara.mxstudio.platform.tool.EncryptionHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Provides access control function for user account definitions
 * 
 */
public class UserPrivilegeManager
{

    private final static String PWDFILE = ApplicationRepositoryLocation.getFileName(ApplicationRepositoryLocation.PWDFILE_LOC);
    private final static String ADMIN_PASSWORD_PROPERTY = "Admin_Password";
    private final static String SUPERVISOR_PASSWORD_PROPERTY = "Supervisor_Password";
    private final static String OPERATOR_PASSWORD_PROPERTY = "Operator_Password";
    /**
     * Built-in passwords used until the file supplies encrypted replacements.
     */
    private static String ADMIN_PWD = "moxa";
    private static String SUPERVISOR_PWD = "root";
    private static String OPERATOR_PWD = "";
    private static String ADMIN_ID = "Admin";
    private static String SUPERVISOR_ID = "Supervisor";
    private static String OPERATOR_ID = "Operator";
    /**
     * Login state is static, so one successful Login applies to every caller of the singleton.
     */
    private static String loginID;
    private static PrivilegeDefinitions access_level = PrivilegeDefinitions.ACCESS_LEVEL_NONE;
    /**
     * Maps a handle id to an access level; it is filled from every file key that is not one of the
     * three password keys.
     */
    private static Hashtable<String, PrivilegeDefinitions> privilegeTable = new Hashtable<String, PrivilegeDefinitions>();
    
    private static UserPrivilegeManager _instance = null;

    /**
     * Resets the login state to none before loading; a missing file leaves the built-in passwords
     * and an empty privilege table.
     */
    private UserPrivilegeManager()
    {
        Properties passwordFileProperties = new Properties();

        access_level = PrivilegeDefinitions.ACCESS_LEVEL_NONE;
        loginID = "";
        try
        {
            FileInputStream in = new FileInputStream(PWDFILE);
            try
            {
                passwordFileProperties.load(in);
            }
            finally
            {
                // Closing in finally releases the stream even when load throws.
                in.close();
            }
            Set<String> keys = passwordFileProperties.stringPropertyNames();
            for (String key : keys)
            {
                if (key.equals(ADMIN_PASSWORD_PROPERTY))
                {
                    String tv = passwordFileProperties.getProperty(key);
                    // Passwords are stored encrypted in the file and decrypted here once; only
                    // memory holds the decrypted text.
                    ADMIN_PWD = new EncryptionHelper().decrypt(tv);
                }
                else if (key.equals(SUPERVISOR_PASSWORD_PROPERTY))
                {
                    String tv = passwordFileProperties.getProperty(key);
                    SUPERVISOR_PWD = new EncryptionHelper().decrypt(tv);
                }
                else if (key.equals(OPERATOR_PASSWORD_PROPERTY))
                {
                    String tv = passwordFileProperties.getProperty(key);
                    OPERATOR_PWD = new EncryptionHelper().decrypt(tv);
                }
                else
                {
                    String tv = passwordFileProperties.getProperty(key);
                    try
                    {
                        // valueOf needs the exact constant name, for example
                        // "ACCESS_LEVEL_OPERATOR"; any other value throws
                        // IllegalArgumentException, is printed and skipped, and that handle gets
                        // no entry.
                        PrivilegeDefinitions tmp= PrivilegeDefinitions.valueOf(tv);
                        privilegeTable.put(key, tmp);
                    }
                    catch(java.lang.IllegalArgumentException ll)
                    {
                        System.out.println("UserPrivilegeManager, incorrect item:"+tv);
                    }
                }
            }

        }
        catch (IOException e)
        {
            System.out.println("PWD File Not Found.");
        }
    }

    /**
     * Synchronized lazy creation, so the file is read only once.
     */
    public static synchronized UserPrivilegeManager getInstance()
    {
        if (_instance == null)
            _instance = new UserPrivilegeManager();
        return _instance;
    }

    public boolean setAdminPassword(String oldPassword, String newPassword)
    {
        boolean ret = false;
        // Only an admin session may change the admin password, and the old password must match
        // exactly; a supervisor, for example, gets false.
        if (access_level.equals(PrivilegeDefinitions.ACCESS_LEVEL_ADMIN))
        {
            if (oldPassword.equals(ADMIN_PWD))
            {
                ADMIN_PWD = new String(newPassword);
                ret=true;
            }
        }
        return ret;
    }

    public boolean setSupervisorPassword(String oldPassword, String newPassword)
    {
        boolean ret = false;
        // compareTo <= 0 admits the supervisor level and the levels declared before it, that is,
        // admin and supervisor.
        if (access_level.compareTo(PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR) <= 0)
        {
            if (oldPassword.equals(SUPERVISOR_PWD))
            {
                SUPERVISOR_PWD = new String(newPassword);
                ret = true;
            }
        }
        return ret;
    }

    public boolean setOperatorPassword(String oldPassword, String newPassword) 
    {
        boolean ret = false;
        // Admits admin, supervisor and operator; only ACCESS_LEVEL_NONE is refused.
        if (access_level.compareTo(PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR) <= 0) 
        {
            if (oldPassword.equals(OPERATOR_PWD)) 
            {
                OPERATOR_PWD = new String(newPassword);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Writes nothing unless a user is logged in. Otherwise it rebuilds the whole file from memory,
     * with the three passwords re-encrypted plus every privilegeTable entry, and overwrites
     * PWDFILE.
     */
    public boolean save()
    {
        Enumeration keys = privilegeTable.keys();
        boolean ret = false;
        Properties passwordFileProperties = new Properties();
        if (!access_level.equals(PrivilegeDefinitions.ACCESS_LEVEL_NONE))
        {
            try
            {
                passwordFileProperties.setProperty(ADMIN_PASSWORD_PROPERTY, new EncryptionHelper().encrypt(ADMIN_PWD));
                passwordFileProperties.setProperty(SUPERVISOR_PASSWORD_PROPERTY, new EncryptionHelper().encrypt(SUPERVISOR_PWD));
                passwordFileProperties.setProperty(OPERATOR_PASSWORD_PROPERTY, new EncryptionHelper().encrypt(OPERATOR_PWD));
                while (keys.hasMoreElements()) 
                {
                    String handleId = (String) keys.nextElement();
                    PrivilegeDefinitions p = privilegeTable.get(handleId);
                    passwordFileProperties.setProperty(handleId, p.toString());
                }
                FileOutputStream out = new FileOutputStream(PWDFILE);
                try
                {
                    passwordFileProperties.store(out, null);
                }
                finally
                {
                    out.close();
                }
                // ret becomes true only after store and close have finished; an IOException is
                // printed and false is returned.
                ret = true;
            }
            catch (IOException e)
            {
                System.out.println(e.toString());
            }
        }
        return ret;

    }

    /**
     * The Id is matched case-insensitively and the password exactly. The three checks run in turn,
     * and because the IDs differ, at most one can match. A failed attempt leaves the previous
     * access_level and loginID unchanged.
     */
    public boolean Login(String Id, String Password)
    {
        boolean ret = false;  
        if(Id.equalsIgnoreCase(ADMIN_ID) && Password.equals(ADMIN_PWD))
        {
            access_level = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
            ret = true;
            // loginID keeps the Id as typed, for example "admin" rather than "Admin".
            loginID = Id;
        }
        if(Id.equalsIgnoreCase(SUPERVISOR_ID) && Password.equals(SUPERVISOR_PWD))
        {
            access_level = PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR;
            ret = true;
            loginID = Id;
        }
        if(Id.equalsIgnoreCase(OPERATOR_ID) && Password.equals(OPERATOR_PWD))
        {
            access_level = PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
            ret = true;
            loginID = Id;
        }
        return ret;
    }

    public boolean valid(PrivilegeDefinitions requestAccessLevel)
    {

        // True when the requested level is at or after the current level in declaration order. For
        // example, logged in as supervisor (ordinal 1), valid(OPERATOR, 2) is true and
        // valid(ADMIN, 0) is false; with no login (NONE, 3), only valid(NONE) is true.
        if (requestAccessLevel.compareTo(access_level) >= 0)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    public Vector<String> getAccountList()
    {
        // Builds a new vector on each call holding the three fixed ids in admin, supervisor,
        // operator order.
        Vector<String> tmp = new Vector<String>();
        tmp.add(ADMIN_ID);
        tmp.add(SUPERVISOR_ID);
        tmp.add(OPERATOR_ID);
        return tmp;
    }

    public PrivilegeDefinitions getAccessLevel()
    {
        return access_level;
    }

    public  PrivilegeDefinitions getFunctionPrivilege(String handleId, PrivilegeDefinitions defaultPrivilege)
    {
        PrivilegeDefinitions ret = null;

        // Returns the stored level, or defaultPrivilege when the handle has no entry; a null
        // handleId makes Hashtable throw NullPointerException.
        ret = privilegeTable.get(handleId);
        if (ret == null)
        {
            return defaultPrivilege;
        }
        else
        {
            return ret;
        }
    }

    public void setFunctionPrivilege(String handleId, PrivilegeDefinitions Privilege)
    {
        // Changes memory only until save; Hashtable rejects a null key or value with
        // NullPointerException.
        privilegeTable.put(handleId, Privilege);

    }
}
