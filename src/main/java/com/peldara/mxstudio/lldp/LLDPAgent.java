package com.peldara.mxstudio.lldp;

import com.peldara.mxstudio.platform.suggestionlist.data.xml.BasicXMLParser;
import com.peldara.mxstudio.platform.suggestionlist.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class LLDPAgent implements Runnable {

    private static LLDPAgent _instance = null;
    public native int initialize();
    public native int startAgent(int sec);          // start send/recv with the given interval
    public native int stopAgent();
    public native int getLocalInterface();

    int interval = 30000;          // interval passed to startAgent
    private volatile int retstatus = 1;     // status returned by startAgent
    public static boolean loadWinpcapFaile = false;
    private String[] TagArray = {"LocalInterface","MAC"};
    private Vector<String> InterfaceMAC = new Vector<String>();
    static {
        try {
            if(System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64")){
                System.loadLibrary("LLDPAgent_x64");
            } else {
                System.loadLibrary("LLDPAgent");
            }
        } catch (UnsatisfiedLinkError ex) {
            System.err.println("Cannot load LLDPAgent library:\n " + ex.toString());
            loadWinpcapFaile = true;
        }
    }

    /*
     * return singletone of LLDPAgent
     */
    public static LLDPAgent getInstance() {
        // Null when the native library failed to load, so callers must check for it.
        if (loadWinpcapFaile) {
            return null;
        }
        
        if (_instance == null) {
            _instance = new LLDPAgent();    //create new object, singletone
            // A failed initialize is logged and the instance is not cached; null is returned.
            if (_instance.initialize() < 0) {
                System.out.println("initialize fail");
                _instance = null;
            }            
        }
        return _instance;
    }
    /*
     * run the native agent and store its return status
     */
    @Override
    public void run() {
        // Blocks until the native agent returns; retstatus reads 1 until then.
        retstatus = startAgent(interval);
    }
    /*
     * start the agent on a new thread
     */
    public void runAgent() {
        Thread thread = new Thread(this);
        thread.start();        
    }
    /*
     * returns the status returned by startAgent
     */
    public int getAgentCreateStatus() {
        return retstatus;
    }
    
    /*
     * return result of the native local interface query
     */
    public int getJNIInterfaceList() {
        return getLocalInterface();
    }
    
    /*
     * return current InterfaceMAC
     */
    public Vector<String> getInterfaceMACList() {
        // Returns the live vector, not a copy, so callers see it cleared and refilled by each
        // later callback.
        return InterfaceMAC;
    }
    
    /*
     * parse LLDP callback (XML format)
     */
    private boolean parseByteArray(byte[] data) {
            /* init */
        InterfaceMAC.clear();
        
        Vector<XMLItem> XMLParseResult = null;
        try {
            /* start parse packet */
            String str = new String(data, "UTF-8");
            System.err.println(str);
            StringReader strReader = new StringReader(str);
            InputSource XMLSource = new InputSource(strReader);
            BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (XMLParseResult == null) {
            return false;
        }
        if (XMLParseResult.isEmpty()) {
            return false;
        }
        
        XMLItem item;
        /* parse match tag item */
        for (int i = 0; i < XMLParseResult.size(); i++) {
            item = XMLParseResult.elementAt(i);
            // Only MAC items are kept; LocalInterface items are parsed but dropped.
            switch (item.getTagName()) {
              
                case "MAC":
                    InterfaceMAC.add(item.getValue());
                    break;
            }
        }
        return true;
    }
    
    /*
     * Receive JNI Callback, store current LocalInterface information
     */
    private void getlocalinterface_callback(byte[] b) {                
        // Called only by the native agent, which finds it by this name and byte[] signature.
        if (b == null) {
            System.err.println("bcast_search_callback: null byte[] b");
            return;
        }
        if (b.length <= 0) {
            System.err.println("bcast_search_callback: empty byte[] b");
            return;
        }
        // If parsing fails, the list stays empty rather than keeping the previous MACs.
        InterfaceMAC.clear();
        try {
            String str = new String(b, "UTF-8");
            // The bytes are decoded again inside; str only feeds the log line, and the parse
            // result is ignored.
            parseByteArray(b);           
            System.out.println("MAC=" + str);                       
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
