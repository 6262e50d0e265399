package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.profile.ProfileDeviceInformation;
import com.peldara.mxstudio.frame.profile.ProfileInformation;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.interoperate.DeviceInformationExchange;
import com.peldara.mxstudio.library.snmp.SnmpSettingManager;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.EncryptionHelper;
import com.peldara.mxstudio.tool.FileFilter;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.bind.DatatypeConverter;

public class mainFrame extends javax.swing.JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE, MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {

    private static mainFrame _instance = null;
    private static CommandManager cmdManager = null;
    private ProfileInformation profileData;
    private DeviceHashtable devHashtable;

    private DeviceSortedTable deviceTable;
    private ResourceBundle mainFrameResourceBundle;
    private String CurrentProfileName = "";

    private javax.swing.JButton SaveProfileButton;
    private javax.swing.JMenuItem jMenuItemCloseProfile;
    private javax.swing.JMenuItem jMenuItemSaveProfile;
    private javax.swing.JMenuItem jMenuItem_copy;
    private javax.swing.JMenuItem jMenuItem_copyDeviceInformation;
    private javax.swing.JMenuItem jMenuItem_delete;
    private javax.swing.JMenuItem jMenuItem_deselectall;
    private javax.swing.JMenuItem jMenuItem_find;
    private javax.swing.JMenuItem jMenuItem_selectall;

    private void jMenuItem_copyDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_copyDeviceInformationActionPerformed
        List<MXSTUDIO_DEVICE> selectItems = getSelectedDevicesList();
        Iterator itr = selectItems.iterator();
        MXSTUDIO_DEVICE item;
        int i = 0;
        SnmpSettingManager snmpSettingManager = SnmpSettingManager.getInstance();
        if (selectItems.size() == 0) {
            return;
        }
        DeviceInformationExchange[] array = new DeviceInformationExchange[selectItems.size()];
        while (itr.hasNext()) {
            item = (MXSTUDIO_DEVICE) itr.next();
            array[i] = new DeviceInformationExchange();
            array[i].ip = new String(item.ip);
            array[i].username = item.username;
            array[i].password = new String(item.getPassword());
            if (snmpSettingManager != null) {
                array[i].snmp_authentication_password = new String(snmpSettingManager.getSNMPSetting().snmp_authentication_password);
                array[i].snmp_authentication_type = snmpSettingManager.getSNMPSetting().snmp_authentication_type;
                array[i].snmp_port = snmpSettingManager.getSNMPSetting().snmp_port;
                array[i].snmp_privacy_password = new String(snmpSettingManager.getSNMPSetting().snmp_privacy_password);
                array[i].snmp_privacy_type = snmpSettingManager.getSNMPSetting().snmp_privacy_type;
                array[i].snmp_read_community = new String(snmpSettingManager.getSNMPSetting().snmp_read_community);
                array[i].snmp_username = new String(snmpSettingManager.getSNMPSetting().snmp_username);
                array[i].snmp_version = snmpSettingManager.getSNMPSetting().snmp_version;
                array[i].snmp_write_community = (snmpSettingManager.getSNMPSetting().snmp_write_community);
            } else {
                array[i].snmp_authentication_password = "";
                array[i].snmp_authentication_type = 0;
                array[i].snmp_port = 161;
                array[i].snmp_privacy_password = "";
                array[i].snmp_privacy_type = 0;
                array[i].snmp_read_community = "public";
                array[i].snmp_username = "admin";
                array[i].snmp_version = 1;
                array[i].snmp_write_community = "private";
            }
            i++;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(array);
            oos.close();
            String content;
            content = DatatypeConverter.printBase64Binary(baos.toByteArray());
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            StringSelection data = new StringSelection(new EncryptionHelper().encrypt(content));
            clipboard.setContents(data, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItem_copyDeviceInformationActionPerformed

    private void jMenu_EditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenu_EditActionPerformed
    }//GEN-LAST:event_jMenu_EditActionPerformed

    private void jMenu_EditMenuSelected(javax.swing.event.MenuEvent evt) {//GEN-FIRST:event_jMenu_EditMenuSelected
        if (devHashtable.size() == 0) {
            jMenuItem_copyDeviceInformation.setEnabled(false);
            jMenuItem_copy.setEnabled(false);
            jMenuItem_delete.setEnabled(false);
            jMenuItem_selectall.setEnabled(false);
            jMenuItem_deselectall.setEnabled(false);
            jMenuItem_find.setEnabled(false);
        } else {
            if (deviceTable.getSelectedRowCount() == 0) {
                jMenuItem_copyDeviceInformation.setEnabled(false);
                jMenuItem_copy.setEnabled(false);
                jMenuItem_delete.setEnabled(false);
            } else {
                jMenuItem_copyDeviceInformation.setEnabled(true);
                jMenuItem_copy.setEnabled(true);
                jMenuItem_delete.setEnabled(true);
            }
            jMenuItem_selectall.setEnabled(true);
            jMenuItem_deselectall.setEnabled(true);
            jMenuItem_find.setEnabled(true);
        }
    }//GEN-LAST:event_jMenu_EditMenuSelected

    private void jMenuItem_ImportDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_ImportDeviceInformationActionPerformed
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = cmdManager.elements();
        MXSTUDIO_COMMAND_HANDLER cmdHandler;
        while (e.hasMoreElements()) {
            cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdvector.add(cmdHandler);
            }
        }
        StringBuffer sb = new StringBuffer();
        FileReader fr;
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.OPEN_DIALOG);
        int returnVal = fc.showOpenDialog(this);
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            if (fc.getSelectedFile().length() >= 2048000) { // reject files of 2048000 bytes or more
                JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);

                return;
            }
            fr = new FileReader(fc.getSelectedFile().getAbsolutePath());
            BufferedReader br = new BufferedReader(fr);
            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                sb.append(sCurrentLine);
            }
            br.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            String result;
            result = sb.toString();
            String decString = new EncryptionHelper().decrypt(result);
            byte[] buffer = DatatypeConverter.parseBase64Binary(decString);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(buffer));
            Object o = ois.readObject();
            ois.close();
            if (o instanceof DeviceInformationExchange[]) {
                DeviceInformationExchange[] tmparray = (DeviceInformationExchange[]) (DeviceInformationExchange[]) o;
                Vector<DeviceInformationExchange> array = new Vector<>();
                array.addAll(Arrays.asList(tmparray));
                if ((array.size() + DeviceHashtable.getInstance().size()) > 256) {
                    JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM"),
                            mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM.TITLE"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
                ImportAndPasteDlg searchDlg = new ImportAndPasteDlg(this, true);
                searchDlg.initialSearchDeviceTypeTable();
                searchDlg.setExecutionTargetDevices(cmdvector);
                searchDlg.setLocationRelativeTo(null);
                searchDlg.setIPList(array);
                searchDlg.setVisible(true);
            } else {
                JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
            }
        } catch (IOException | ClassNotFoundException | NullPointerException ex) {
            JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
            System.out.println(ex);
            ex.printStackTrace();
        }
    }//GEN-LAST:event_jMenuItem_ImportDeviceInformationActionPerformed

    private void jMenuItem_ExportDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem_ExportDeviceInformationActionPerformed
        List<MXSTUDIO_DEVICE> selectItems = getSelectedDevicesList();
        Iterator itr = selectItems.iterator();
        MXSTUDIO_DEVICE item;
        FileOutputStream fos;
        SnmpSettingManager snmpSettingManager = SnmpSettingManager.getInstance();
        if (selectItems.size() == 0) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.FAILED"),
                    mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        int returnVal = fc.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            try {
                fos = new FileOutputStream(file);
                int i = 0;
                DeviceInformationExchange[] array = new DeviceInformationExchange[selectItems.size()];
                while (itr.hasNext()) {
                    item = (MXSTUDIO_DEVICE) itr.next();
                    array[i] = new DeviceInformationExchange();
                    array[i].ip = new String(item.ip);
                    array[i].username = item.username;
                    array[i].password = new String(item.getPassword());
                    if (snmpSettingManager != null) {
                        array[i].snmp_authentication_password = new String(snmpSettingManager.getSNMPSetting().snmp_authentication_password);
                        array[i].snmp_authentication_type = snmpSettingManager.getSNMPSetting().snmp_authentication_type;
                        array[i].snmp_port = snmpSettingManager.getSNMPSetting().snmp_port;
                        array[i].snmp_privacy_password = new String(snmpSettingManager.getSNMPSetting().snmp_privacy_password);
                        array[i].snmp_privacy_type = snmpSettingManager.getSNMPSetting().snmp_privacy_type;
                        array[i].snmp_read_community = new String(snmpSettingManager.getSNMPSetting().snmp_read_community);
                        array[i].snmp_username = new String(snmpSettingManager.getSNMPSetting().snmp_username);
                        array[i].snmp_version = snmpSettingManager.getSNMPSetting().snmp_version;
                        array[i].snmp_write_community = snmpSettingManager.getSNMPSetting().snmp_write_community;
                    } else {
                        array[i].snmp_authentication_password = "";
                        array[i].snmp_authentication_type = 0;
                        array[i].snmp_port = 161;
                        array[i].snmp_privacy_password = "";
                        array[i].snmp_privacy_type = 0;
                        array[i].snmp_read_community = "public";
                        array[i].snmp_username = "admin";
                        array[i].snmp_version = 1;
                        array[i].snmp_write_community = "private";
                    }
                    i++;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(array);
                oos.close();

                String content = DatatypeConverter.printBase64Binary(baos.toByteArray());
                String EncryptContent = new EncryptionHelper().encrypt(content);
                byte[] contentInBytes = EncryptContent.getBytes();
                fos.write(contentInBytes);
                fos.flush();
                fos.close();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.SUCCESS"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.FAILED"),
                        mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFO.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
            }
        }
    }//GEN-LAST:event_jMenuItem_ExportDeviceInformationActionPerformed

    private void NewMXconfigProfile() {
        if (CurrentProfileName.length() > 0) {
            int result = JOptionPane.showConfirmDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.NEWPROFILE.CLOSEANDSAVEMESSAGE"), mainFrameResourceBundle.getString("MAIN_FRAME.NEWPFOFILE.TITLE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (result != JOptionPane.OK_OPTION) {
                return;
            }

            resetToDefault();
            setTreeToDefault();

            CurrentProfileName = "";
            setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
            SaveProfileButton.setEnabled(false);
            jMenuItemSaveProfile.setEnabled(false);
            jMenuItemCloseProfile.setEnabled(false);
        }

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileFilter(".MXC"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        fileChooser.setDialogTitle(mainFrameResourceBundle.getString("MAIN_FRAME.NEWPFOFILE.TITLE"));
        fileChooser.setApproveButtonToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.NEWPROFILE.HINT"));

        if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            if (fileChooser.getSelectedFile().getAbsolutePath().contains(".MXC")) {
                CurrentProfileName = fileChooser.getSelectedFile().getAbsolutePath();
            } else {
                CurrentProfileName = fileChooser.getSelectedFile().getAbsolutePath() + ".MXC";
            }
            setTitle(fileChooser.getSelectedFile().getName() + " - MXconfig");
            SaveProfileButton.setEnabled(true);
            jMenuItemSaveProfile.setEnabled(true);
            jMenuItemCloseProfile.setEnabled(true);
        }
    }

    private void NewProfileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NewProfileButtonActionPerformed
        NewMXconfigProfile();
    }//GEN-LAST:event_NewProfileButtonActionPerformed

    private void OpenProfile() {
        if (CurrentProfileName.length() > 0) {
            int result = JOptionPane.showConfirmDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.NEWPROFILE.CLOSEANDSAVEMESSAGE"), mainFrameResourceBundle.getString("MAIN_FRAME.NEWPFOFILE.TITLE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (result != JOptionPane.OK_OPTION) {
                return;
            }

            resetToDefault();
            setTreeToDefault();

            CurrentProfileName = "";
            setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
            SaveProfileButton.setEnabled(false);
            jMenuItemSaveProfile.setEnabled(false);
        }

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileFilter(".MXC"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        fileChooser.setApproveButtonToolTipText(mainFrameResourceBundle.getString("MAIN_FRAME.OPENPFOFILE.HINT"));

        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            CurrentProfileName = fileChooser.getSelectedFile().getAbsolutePath();
            File f = new File(CurrentProfileName);
            if (f.exists()) {
                // Clear the current devices and tree
                resetToDefault();
                setTreeToDefault();
                setTitle(fileChooser.getSelectedFile().getName() + " - " + mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
                if (f != null) {
                    try {

                        // Free old information
                        if (profileData != null) {
                            profileData.devSerializablelist.clear();
                            profileData = null;
                        }

                        FileInputStream fis = new FileInputStream(CurrentProfileName);
                        ObjectInputStream ois = new ObjectInputStream(fis);
                        profileData = (ProfileInformation) ois.readObject();
                        ois.close();
                        fis.close();
                        if (profileData != null) {
                            Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<>();
                            Enumeration e = cmdManager.elements();
                            MXSTUDIO_COMMAND_HANDLER cmdHandler;
                            while (e.hasMoreElements()) {
                                cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
                                if (cmdHandler != null) {
                                    for (ProfileDeviceInformation devInfor : profileData.devSerializablelist) {
                                        if (devInfor.CmdHandlerPackageName.equals(cmdHandler.getCmdHandlerPackageName())) {
                                            System.out.println("devInfor.CmdHandlerPackageName = " + devInfor.CmdHandlerPackageName);
                                            cmdvector.add(cmdHandler);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (cmdvector.size() > 0) {
                                LoadProfileDlg loadingProfileDlg = new LoadProfileDlg(this, true);
                                loadingProfileDlg.setExecutionTargetcmdHanders(cmdvector);
                                loadingProfileDlg.setLocationRelativeTo(null);
                                loadingProfileDlg.setIPList(profileData.devSerializablelist);
                                loadingProfileDlg.setTitle(fileChooser.getSelectedFile().getName() + " -" + mainFrameResourceBundle.getString("MAIN_FRAME.OPENPFOFILE.LOAD"));
                                loadingProfileDlg.loadAndSearchProfileDevice();
                                loadingProfileDlg.setVisible(true);
                            } else {
                                System.out.println("No Command Handler is exist");
                            }
                        } else {
                            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.OPENERROR"), mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"), JOptionPane.WARNING_MESSAGE);
                        }
                    } catch (Exception ex) {
                        resetToDefault();
                        setTreeToDefault();
                        CurrentProfileName = "";
                        setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TITLE"));
                        SaveProfileButton.setEnabled(false);
                        jMenuItemSaveProfile.setEnabled(false);
                        JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.OPENERROR"), mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            } else {
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.OPEN.FILENOTEXIST"), mainFrameResourceBundle.getString("MAIN_FRAME.PROFILE.WARNING"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private void OpenProfileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OpenProfileButtonActionPerformed
        OpenProfile();
    }//GEN-LAST:event_OpenProfileButtonActionPerformed

}
