/*
 * Drains a child process's standard error, so it is meant to run on its own thread as a Runnable.
 * Each line is printed to standard output with an "Err: " prefix. In telnet mode, the first line
 * also shows a localized information dialog and then sets the flag that ends reading. Other modes
 * read until the stream ends. The resource bundle is looked up in the constructor, so it is ready
 * before run starts.
 */
package com.peldara.mxstudio.tool;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

public class ExecErrHandler  implements Runnable{
    private Process proc;
    private int mode;
    private ResourceBundle mainFrameResourceBundle;
    public static final int EXEC_TELNET_MSG = 1;
    
    public ExecErrHandler( Process p, int mode ) {

        proc = p;
        this.mode = mode;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    }

    public  void run(){
                if( proc != null)
                {
                    String line = null;
                    InputStream stderr = proc.getErrorStream();
                    InputStreamReader err = new InputStreamReader( stderr );
                    BufferedReader obr = new BufferedReader( err );
                    try{
                            boolean stop = false;
                            // The stop flag is tested only after readLine returns, so after the
                            // dialog the loop still waits for one more line or for the end of the
                            // stream.
                            while ( ( line = obr.readLine() ) != null && !stop) {

                                switch(mode){
                                case EXEC_TELNET_MSG:
                                    System.out.println( "Err: " + line );
                                    // Ten newline arguments fill the bundle's format string, so
                                    // the line breaks in the message come from these arguments.
                                    String message = String.format( mainFrameResourceBundle.getString( "TELNET.ERRORMESSAGE" ), "\n", "\n", "\n", "\n", "\n", "\n", "\n", "\n", "\n", "\n"  );
                                    // The dialog is modal and blocks this reader thread until the
                                    // user dismisses it.
                                    JOptionPane.showMessageDialog(null , message , "Information", JOptionPane.INFORMATION_MESSAGE);
                                    stop = true;
                                	break;
                                default:
                                	System.out.println( "Err: " + line );
                                	break;
                    		}
                            }
                    
                    }catch(Exception e){ 
                    	e.printStackTrace(); 

                    }
                }
    }
}
