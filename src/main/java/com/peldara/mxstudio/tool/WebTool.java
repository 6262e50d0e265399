package com.peldara.mxstudio.tool;

import com.peldara.mxstudio.platform.tool.IPCheckTool;

import java.io.IOException;

public class WebTool {
    public static boolean openHttpByIE( String devip ){
        // A null IP, or one that IPCheckTool rejects, returns false before any process starts.
        if( devip == null){
            return false;
        }if( !IPCheckTool.validate(devip) ){
            return false;
        }else{
            ProcessBuilder pb = new ProcessBuilder( "cmd", "/c", "start", "iexplore.exe", "-nohome", "http://"+devip);
            try{
                pb.start();
                // True means only that the command started, not that the page loaded.
                return true;
            }catch( IOException ex ){
                return false;
            }
        }
    }
}
