/*
 * Reads metadata as START/END blocks, each describing one account to add or modify (NEWUSER) or
 * delete (DELETEUSER). START makes a new current record, the field tags fill it, and END queues
 * it; field tags must come after a START or the null current record throws. After the loop each
 * queued record that passes isValid adds its commands, in queue order.
 */
package com.peldara.mxstudio.net.cmd.process.tp3;

import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class UserManagementCliCommandProducer implements CliCommandProducerInterface {

    class AccountData {

        /**
         * True for NEWUSER blocks, false for DELETEUSER blocks.
         */
        boolean addOrModify;
        boolean isActive;
        /**
         * Stays 0 unless an "Admin" or "User" authority tag sets it, and 0 fails isValid for
         * add/modify records.
         */
        int authority;
        String username;
        String password;

        public AccountData(boolean addOrDelete) {
            this.addOrModify = addOrDelete;
        }

        /**
         * Add/modify needs authority 1 or 2 and a non-empty username and password; delete needs
         * only a non-empty username, which must be non-null here.
         */
        public boolean isValid() {
            if (addOrModify) {
                if (authority < 1 || authority > 2 || username == null || password == null || username.isEmpty() || password.isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (username.isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public Vector<String> toCliCommands() {
            Vector<String> commands = new Vector<String>();
            if (addOrModify) { //add / modify
                if (isActive) { //active
                    // Example: alice, password pw, authority 1 gives "username alice password pw
                    // privilege 1".
                    commands.add("username " + username + " password " + password + " privilege " + authority);

                } else { //inactive
                    commands.add("username " + username + " password " + password + " privilege " + authority);
                    // An inactive account gets the same command again with privilege 3 right after
                    // the first one.
                    commands.add("username " + username + " password " + password + " privilege " + 3);
                }
            } else { //delete
                commands.add("no username " + username);
            }
            return commands;
        }
    }

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
        Vector<String> commands = new Vector<String>();
        AccountData accountData = null;
        Vector<AccountData> accounts = new Vector<AccountData>();

        for (MXSTUDIO_METADATA metadata : vector) {
            switch (metadata.getTag()) {
                case "NET.USERMANAGEMENT.NEWUSER.START":
                    // Replaces the current record; one without an END is never queued.
                    accountData = new AccountData(true);
                    break;
                case "NET.USERMANAGEMENT.NEWUSER.END":
                    // Adds the current object itself, so an END before any START queues null, and
                    // a repeated END queues the same record twice.
                    accounts.add(accountData);
                    break;
                case "NET.USERMANAGEMENT.DELETEUSER.START":
                    accountData = new AccountData(false);
                    break;
                case "NET.USERMANAGEMENT.DELETEUSER.END":
                    accounts.add(accountData);
                    break;
                case "NET.USERMANAGEMENT.ACTIVE":
                    // The value must be a Boolean; another type throws ClassCastException.
                    accountData.isActive = (Boolean) metadata.getValue();
                    break;
                case "NET.USERMANAGEMENT.AUTHORITY":
                    // privilege levels: 1 = admin, 2 = user
                    if (metadata.getValue().toString().equals("Admin")) {
                        accountData.authority = 1;
                    } else if (metadata.getValue().toString().equals("User")) {
                        accountData.authority = 2;
                    }
                    break;
                case "NET.USERMANAGEMENT.USERNAME":
                    accountData.username = (String) metadata.getValue();
                    break;
                case "NET.USERMANAGEMENT.PASSWORD":
                    accountData.password = (String) metadata.getValue();
                    break;
            }
        }

        // Records that fail isValid are skipped without any command or error.
        for (AccountData data : accounts) {
            if (data.isValid()) {
                commands.addAll(data.toCliCommands());
            }
        }
        return commands;
    }
}
