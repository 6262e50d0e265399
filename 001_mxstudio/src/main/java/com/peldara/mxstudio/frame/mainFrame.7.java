package com.peldara.mxstudio.frame;
import com.peldara.mxstudio.frame.account.AccountDialog;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.datastucture.DeviceHashtable;
import com.peldara.mxstudio.frame.dialog.about.aboutDlg;
import com.peldara.mxstudio.frame.dialog.find.FindDialog;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.MainDeviceTableModel;
import com.peldara.mxstudio.frame.table.device.MainFrameDeviceTableSelectionListener;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.interoperate.DeviceInformationExchange;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.tool.EncryptionHelper;
import com.peldara.mxstudio.platform.tool.JTableCopyAndExport;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.xml.bind.DatatypeConverter;

public class mainFrame extends javax.swing.JFrame implements BCAST_SEARCH_CALLBACK_INTERFACE, UNICAST_SEARCH_CALLBACK_INTERFACE,
     MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {

    private static mainFrame _instance = null;
    private static CommandManager cmdManager = null;
    private int count = 0;
    private Vector<MXconfigDeviceTreeNode> g_selectedNodes;
    private DeviceHashtable devHashtable;
    private DeviceSortedTable deviceTable;
    private MainFrameDeviceTableSelectionListener dashboardSelectionListener;
    private ResourceBundle mainFrameResourceBundle;
    private static ConfigurationOrderGenerator SequenceGenerator=null;


    private JLabel CountLabel;
    private JTextArea DeviceInfoTextArea;
    private JButton SaveProfileButton;
    private JMenuItem jMenuItemCloseProfile;
    private JMenuItem jMenuItemSaveProfile;
    private JMenuItem jMenuItem_ExportDeviceInformation;
    private JMenuItem jMenuItem_ExportUnlockFile;


    private void MenuBroadcastSearchButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Thread cmdThread = new Thread(new Runnable() {

            public void run() {
                switchToSearchMode(true,false);
                cmdManager.search(8000);
                switchToSearchMode(false,false);
            }
        });
        cmdThread.start();
    }

    public void enableSaveAndCloseMenu()
    {
        if(devHashtable.size()>0)
        {
            SaveProfileButton.setEnabled(true);
            jMenuItemSaveProfile.setEnabled(true);
            jMenuItemCloseProfile.setEnabled(true);
        }
    }
    private void MenuIPSearchButtonActionPerformed(java.awt.event.ActionEvent evt) {
        IPRangeSearchDialog searchDlg = new IPRangeSearchDialog(this, true);
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = cmdManager.elements();
        MXSTUDIO_COMMAND_HANDLER cmdHandler;
        while (e.hasMoreElements()) {
            cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdvector.add(cmdHandler);
            }
        }
        //Initial Command Vector of Ipsearchdialog to enumulate search process.
        searchDlg.initialTable();
        searchDlg.setExecutionTargetDevices(cmdvector);
        searchDlg.setLocationRelativeTo(null);
        searchDlg.setVisible(true);
        enableSaveAndCloseMenu();
    }
    private void MenuExitButtonActionPerformed(java.awt.event.ActionEvent evt) {

        int ret = JOptionPane.showConfirmDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.CLOSE.MESSAGE"), mainFrameResourceBundle.getString("MAIN_FRAME.CLOSE.TITLE"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (ret == JOptionPane.OK_OPTION) {
            if(SequenceGenerator != null )
            {
                SequenceGenerator.stopLLDPAgent();
            }

            System.exit(0);
        }
    }

    private void jMenuItem_exitActionPerformed(java.awt.event.ActionEvent evt) {
        if(SequenceGenerator != null )
        {
            SequenceGenerator.stopLLDPAgent();
        }

        System.exit(0);
    }

    private void jMenuItem_preferenceActionPerformed(java.awt.event.ActionEvent evt) {
        PreferenceDlg pD = new PreferenceDlg(null, true);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        pD.setLocation((screenSize.width - pD.getWidth()) / 2, (screenSize.height - pD.getHeight()) / 2);
        pD.setVisible(true);
    }

    private void jMenuItem_copyActionPerformed(java.awt.event.ActionEvent evt) {
        List<MXSTUDIO_DEVICE> selectItems = getSelectedDevicesList();

        Iterator itr = selectItems.iterator();
        StringBuffer selection = new StringBuffer();
        boolean flag = false;
        while (itr.hasNext()) {
            MXSTUDIO_DEVICE item = (MXSTUDIO_DEVICE) itr.next();
            if (!flag) {
                selection.append(deviceTable.getColumnName(2)).append("\t").append(deviceTable.getColumnName(7)).append("\t").append(deviceTable.getColumnName(3)).append("\t").append(deviceTable.getColumnName(1)).append("\t").append(deviceTable.getColumnName(5)).append("\t").append(deviceTable.getColumnName(6)).append("\t").append(deviceTable.getColumnName(4)).append("\n");
                flag = true;
            }

            selection.append(item.ip).append("\t").append(item.location).append("\t").append(item.mac).append("\t").append(item.model).append("\t").append(item.firmwareVersion.trim()).append("\t").append(item.name).append("\t").append(item.serial).append("\n");
        }
        JTableCopyAndExport.copy_Table(selection);
    }
    public void remove_Device(List<MXSTUDIO_DEVICE> selectItems)
    {

        boolean isNotInAllGroup = true;
        Iterator itr = selectItems.iterator();
        while (itr.hasNext()) {
            isNotInAllGroup = true;
            MXSTUDIO_DEVICE item = (MXSTUDIO_DEVICE) itr.next();
            if (checkifSelectedNodeInAllGroup(item.mac)) {
                synchronized (devHashtable) {
                    devHashtable.remove(item);
                }
                count--;
                deleteDeviceNodeInAllGroup(item.mac);
                isNotInAllGroup = false;
                dashboardSelectionListener.enableUpdateDeviceInformation(false);
                ((MainDeviceTableModel) deviceTable.getModel()).deleteRow(item);
                dashboardSelectionListener.enableUpdateDeviceInformation(true);
            }
            if (isNotInAllGroup) {
                MXconfigDeviceTreeNode snode = getSelectedTreeNode(item.mac);
                if (snode != null) {
                    deleteDeviceFromTree(snode);
                }
                dashboardSelectionListener.enableUpdateDeviceInformation(false);
                ((MainDeviceTableModel) deviceTable.getModel()).deleteRow(item);
                dashboardSelectionListener.enableUpdateDeviceInformation(true);
            }

        }
        CountLabel.setText(mainFrameResourceBundle.getString("MAIN_FRAME.TOTALCOUNT") + count);
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                refreshaccessiableController();
            }
        });
        deviceTable.clearSelection();
        g_selectedNodes.clear();
        DeviceInfoTextArea.setText("");
    }

    private void jMenuItem_deleteActionPerformed(java.awt.event.ActionEvent evt) {
        remove_Device(getSelectedDevicesList());
    }

    private void jMenuItem_selectallActionPerformed(java.awt.event.ActionEvent evt) {
        deviceTable.selectAll();
    }

    private void jMenuItem_deselectallActionPerformed(java.awt.event.ActionEvent evt) {
        deviceTable.clearSelection();

    }

    private void jMenuItem_findActionPerformed(java.awt.event.ActionEvent evt) {
        FindDialog iFindDialog = new FindDialog(this, true);
        iFindDialog.setLocationRelativeTo(null);
        dashboardSelectionListener.enableUpdateDeviceInformation(false);
        iFindDialog.setVisible(true);
        dashboardSelectionListener.enableUpdateDeviceInformation(true);
        if (getSelectedDeviceCount() == 1) {
            MXSTUDIO_DEVICE dev = getLastSelectedDev();
            showDeviceInformation(dev);
        }

    }

    private void jMenuItem_ExportUnlockFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);

        int returnVal = fc.showSaveDialog(this);


        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                Properties properties = new Properties();

                Enumeration keys = devHashtable.keys();
                while (keys.hasMoreElements())
                {
                    Object aKey = keys.nextElement();
                    MXSTUDIO_DEVICE dev = devHashtable.get(aKey);
                    if ( dev == null  ||
                         dev.getPassword() == null ||
                         dev.getPassword().length() == 0 ||
                         dev.getLockStatus() != 0)
                        continue;

                    EncryptionHelper eH;
                    eH = new EncryptionHelper();
                    properties.setProperty(dev.ip,eH.encrypt(dev.username)+","+eH.encrypt(dev.getPassword()));
                }
                properties.store(fos, null);
                fos.close();

                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.SUCCESS"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASSWORD.SAVE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    private void jMenu_FileMenuSelected(javax.swing.event.MenuEvent evt)
    {
        if( devHashtable.size() == 0 )
        {
            jMenuItem_ExportUnlockFile.setEnabled(false);
            jMenuItem_ExportDeviceInformation.setEnabled(false);
        }
        else
        {
            if( deviceTable.getSelectedRowCount() == 0 ) {
                jMenuItem_ExportUnlockFile.setEnabled(false);
                jMenuItem_ExportDeviceInformation.setEnabled(false);
            }
            else
            {
                jMenuItem_ExportUnlockFile.setEnabled(true);
                jMenuItem_ExportDeviceInformation.setEnabled(true);
            }
        }
    }


    private void MenuUnlockButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_UNLOCK(v);
        clearTableSelection();
    }

    private void MenuConfigureNetworkButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_NETWORK(v);
        clearTableSelection();
    }

    private void MenuConfigureRedundancyButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_REDUNDANCY(v);
        clearTableSelection();
    }

    private void MenuConfigureOthersButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_OTHERS(v);
        clearTableSelection();
    }

    private void MenuUpgradeFirmwareButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_FIRMWARE_UPGRADE(v);
        clearTableSelection();
    }

    private void MenuExportConfigurationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURATION_EXPORT(v);
        clearTableSelection();
    }

    private void MenuImportConfigurationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURATION_IMPORT(v);
        clearTableSelection();
    }

    private void MenuWebConsoleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONSOLE_WEB(v);
        clearTableSelection();
    }

    private void MenuTelnetConsoleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONSOLE_TELNET(v);
        clearTableSelection();
    }

    private void Menu8021QVlanButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURE_8021QVLAN(v);
        clearTableSelection();
    }

    private void MenuCopyConfigurationButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_CONFIGURATION_COPY(v, this.getDevicesVector());
        clearTableSelection();
    }

    private void MenuCLIConfigureButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vector<MXSTUDIO_DEVICE> v = getSelectedDevicesVectorWithSortedIP();
        MenuActionListener.show_EXEC_CLI_RESULT(v);
    }

    private void MenuHelpButtonActionPerformed(java.awt.event.ActionEvent evt) {
        showHelp();
    }

    private void jMenuItem_aboutActionPerformed(java.awt.event.ActionEvent evt) {

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        aboutDlg aD = new aboutDlg(this, true);
        aD.setLocation((screenSize.width - aD.getWidth()) / 2, (screenSize.height - aD.getHeight()) / 2);
        aD.setVisible(true);
        return;
    }

    private static JHelp helpViewer = null;
    private boolean isHelpOpened = false;

    public void showHelp() {
        // show help here

        if (isHelpOpened) {
            return;
        }


        try {
            ClassLoader cl = mainFrame.class.getClassLoader();
            URL url = HelpSet.findHelpSet(cl, "help.hs");

            HelpSet helpSet = new HelpSet(cl, url);
            helpViewer = new JHelp(helpSet);
            helpViewer.setCurrentID("How to use Moxa MXconfig");

        } catch (Exception e) {
            System.err.println("API Help Set not found");
            return;
        }


        JFrame frame = new JFrame();
        frame.setSize((int) (this.getWidth() / 1.2), (int) (this.getHeight() / 1.2));
        Toolkit toolkit = Toolkit.getDefaultToolkit ();
        Dimension screenSize = toolkit.getScreenSize();
        frame.setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.HELP.TITLE"));
        frame.setLocation((screenSize.width-frame.getWidth())/2, (screenSize.height-frame.getHeight())/2);
        frame.getContentPane().add(helpViewer);

        frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        Image icon = Toolkit.getDefaultToolkit().getImage(((Object) this).getClass().getResource("/com/peldara/mxstudio/frame/images/MXConfig.png"));
        frame.setIconImage(icon);

        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                isHelpOpened = false;
            }
        });

        isHelpOpened = true;
        frame.setVisible(true);
    }

    private void jMenuItem_helpActionPerformed(java.awt.event.ActionEvent evt) {
        showHelp();
    }

    private void jMenuItem_accountActionPerformed(java.awt.event.ActionEvent evt) {
        AccountDialog accountDlg = new AccountDialog(this, true);
        accountDlg.setLocationRelativeTo(null);
        accountDlg.setVisible(true);
    }

    private void devicePanelStateChanged(javax.swing.event.ChangeEvent evt) {
        if (getLastSelectedDev() != null) {
            showDeviceInformation(getLastSelectedDev());
        }
    }

    private void jMenuItem_pasteDeviceInformationActionPerformed(java.awt.event.ActionEvent evt) {
        paste_device_list();
    }
    public void paste_device_list()
    {

        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = cmdManager.elements();
        MXSTUDIO_COMMAND_HANDLER cmdHandler;
        while (e.hasMoreElements()) {
            cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null)
            {
                cmdvector.add(cmdHandler);
            }
        }

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        new DeviceInformationExchange();
        Transferable contents = clipboard.getContents(null);
        boolean hasTransferableText = contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if (hasTransferableText) {
            try {
                String result = (String) contents.getTransferData(DataFlavor.stringFlavor);

                EncryptionHelper eH = new EncryptionHelper();
                String decString = eH.decrypt(result);
                byte[] buffer = DatatypeConverter.parseBase64Binary(decString);
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(buffer));
                Object o = ois.readObject();
                ois.close();

                if (o instanceof DeviceInformationExchange[]) {


                    DeviceInformationExchange[] tmparray = (DeviceInformationExchange[]) o;
                    Vector<DeviceInformationExchange> array = new Vector<DeviceInformationExchange >();
                    array.addAll(Arrays.asList(tmparray));
                    if((array.size() + DeviceHashtable.getInstance().size() <= 256))
                    {
                        ImportAndPasteDlg searchDlg = new ImportAndPasteDlg(this, true);                        
                        searchDlg.initialSearchDeviceTypeTable();
                        searchDlg.setExecutionTargetDevices(cmdvector);
                        searchDlg.setLocationRelativeTo(null);
                        searchDlg.setIPList(array);
                        searchDlg.setVisible(true);
                    }
                    else
                    {

                        JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFO.EXCEEDMAXIMUM.TITLE"), JOptionPane.WARNING_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception ex) {

                JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
                System.out.println(ex);
                ex.printStackTrace();
            }
        } else {
            JOptionPane.showMessageDialog(_instance, mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED"), mainFrameResourceBundle.getString("MAIN_FRAME.MAINMENU.PASTE.DEVICEINFO.FAILED.TITLE"), JOptionPane.WARNING_MESSAGE);
        }
    }
}
