/*
 * Pushes a list of CLI commands to a device by writing them to a temporary .ini file and importing
 * that file as a partial configuration through the device's command handler.
 * sendCommandsThroughPartialConfig drives the steps: writeCliCommandToFile builds the file, and
 * partialConfigImport picks the handler and runs the import. The file is deleted afterwards,
 * whether or not the import ran.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandTranslator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PartialConfig  {
    
    public PartialConfig() {
        
    }
    
    public int sendCommandsThroughPartialConfig(MXSTUDIO_DEVICE dev, Vector<String> cliCommands) {
        PrintWriter pw = null;
        int ret = -1;
        // Named after the device MAC and resolved relative to the working directory.
        File tmpConfig = new File("partialConfig_" + dev.mac + ".ini");
        try {
            pw = writeCliCommandToFile(cliCommands, pw, tmpConfig, dev);
            // Closed before the import so that everything written reaches the file; the second
            // close in the finally block then has no further effect.
            pw.close();
            ret = partialConfigImport(dev, tmpConfig);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(CmdProcessor_edr.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (pw != null) {
                pw.close();
            }
            // Runs on every path, including when opening the file failed and the method returns
            // -1.
            tmpConfig.delete();
        }
        
        return ret;
    }
    
    private int partialConfigImport(MXSTUDIO_DEVICE dev, File tmpConfig) {
        MOXA_IEI_DEVICE_T iei_dev = IEIDeviceHashTable.getInstance().get(dev.mac);
        int dll_ret = MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).partial_config_import(dev.ip, dev.mac, dev.model, iei_dev.host, dev.username, dev.getPassword(), tmpConfig.getAbsolutePath(), 180);
        // A native result of 0 becomes 1 and anything else becomes -1, so the caller gets 1 for
        // success and -1 otherwise; the import timeout is fixed at 180.
        return (dll_ret == 0) ? 1 : -1;
    }
    
    private PrintWriter writeCliCommandToFile(Vector<String> cliCommands, PrintWriter pw, File tmpConfig, MXSTUDIO_DEVICE dev) throws FileNotFoundException {
        pw = new PrintWriter(new FileOutputStream(tmpConfig));
        Vector<String> partialConfigStyleCommands = cliCommands;
        // Models starting with "EDR-" have their commands rewritten by CliCommandTranslator;
        // commands for other models are written as given.
        if (dev.model.startsWith("EDR-")) {
            partialConfigStyleCommands = new CliCommandTranslator().toPartialConfigStyle(cliCommands);
        }
        pw.println("!---------- " + dev.model + " ----------");
        for (String command : partialConfigStyleCommands) {
            // Empty strings are skipped, so they add no blank lines to the file.
            if (!command.equals("")) {
                pw.println(command);
            }
        }
        return pw;
    }
}
