/*
 * Pushes CLI commands to a device by writing them into a temporary config file, importing that
 * file as a partial configuration through the handler chosen for the device, and deleting the file
 * afterwards. The caller gets 1 on success, -2 on a native timeout, and -1 for any other failure,
 * including failure to create the file.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor_etbn;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandTranslator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PartialConfig {
    public int sendCommandsThroughPartialConfig(MXSTUDIO_DEVICE dev, Vector<String> cliCommands) {
        PrintWriter pw = null;
        int ret = -1;
        // This is a relative path, so the file is created in the process's working directory and
        // named after the device MAC.
        File tmpConfig = new File("partialConfig_" + dev.mac + ".ini");
        try {
            pw = writeCliCommandToFile(cliCommands, pw, tmpConfig, dev);
            
            // The writer is closed before the import so that the native side reads a fully flushed
            // file; the later close in finally has no further effect.
            pw.close();
            ret = partialConfigImport(dev, tmpConfig);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(CmdProcessor_etbn.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (pw != null) {
                pw.close();
            }

            // The temporary file is deleted whether the import succeeded or not.
            tmpConfig.delete();
        }
        
        return ret;
    }

    private int partialConfigImport(MXSTUDIO_DEVICE dev, File tmpConfig) {
        MOXA_IEI_DEVICE_T iei_dev = IEIDeviceHashTable.getInstance().get(dev.mac);
        int dll_ret;
        // The handler is picked using the device's entry, looked up by MAC, and the import is
        // given a fixed 180 timeout.
        dll_ret = MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).partial_config_import(dev.ip, dev.mac, dev.model, iei_dev.host, dev.username, dev.getPassword(), tmpConfig.getAbsolutePath(), 180);
        if (dll_ret == NetCmd.DLL_SUCCESS)
            return 1;
        else if (dll_ret == NetCmd.DLL_TIMEOUT)
            return -2;
        return -1;
    }

    private PrintWriter writeCliCommandToFile(Vector<String> cliCommands, PrintWriter pw, File tmpConfig, MXSTUDIO_DEVICE dev) throws FileNotFoundException {
        pw = new PrintWriter(new FileOutputStream(tmpConfig));
        
        // generate temp config file
        Vector<String> partialConfigStyleCommands = cliCommands;
        
        // For EDR- models the commands are translated into partial-config style first; other
        // models use them as given.
        if (dev.model.startsWith("EDR-")) {
            partialConfigStyleCommands = new CliCommandTranslator().toPartialConfigStyle(cliCommands);
        }
        
        String [] modelSplit = dev.model.split("-");
        // The header line is skipped only for EDS- models whose firmware version contains "6.2"
        // and whose second dash-separated model part contains E. For example, "EDS-408A" still
        // gets the header "!---------- EDS-408A ----------". The startsWith check runs first, so
        // modelSplit[1] is read only for EDS- models.
        if(!(dev.model.startsWith("EDS-") && dev.firmwareVersion.contains("6.2") && modelSplit[1].contains("E")))
            pw.println("!---------- " + dev.model + " ----------");
        for (String command : partialConfigStyleCommands) {
            // Empty commands are left out of the file.
            if (!command.equals(""))
                pw.println(command);
        }
        
        return pw;
    }
}
