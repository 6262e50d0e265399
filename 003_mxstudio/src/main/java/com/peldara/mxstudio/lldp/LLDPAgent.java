/*
 * Wraps a native LLDP library behind a lazily created singleton. The static block loads the
 * library build that matches the JVM architecture and records any load failure, after which
 * getInstance returns null. Otherwise getInstance creates the instance and calls the native
 * initialize once. runAgent runs the native startAgent on a new thread and keeps its return value
 * for getAgentCreateStatus, while a private callback receives a UTF-8 XML byte array, parses it
 * and refills the MAC list that getInterfaceMACList returns.
 */
package com.peldara.mxstudio.lldp;

import com.peldara.mxstudio.platform.suggestionlist.data.xml.BasicXMLParser;
import com.peldara.mxstudio.platform.suggestionlist.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class LLDPAgent implements Runnable {

    /**
     * Null until getInstance succeeds, and set back to null when initialize fails, so a later call
     * tries again.
     */
    private static LLDPAgent _instance = null;

    int interval = 30000;
    /**
     * Written by the agent thread when startAgent returns and read from other threads, hence
     * volatile; it reads 1 until then.
     */
    private volatile int retstatus = 1;
    /**
     * Set only when the library fails to load; getInstance then returns null on every call.
     */
    public static boolean loadWinpcapFaile = false;

    /**
     * Load the native library implementing the native methods, matching the JVM architecture
     */
    static {
        try {
            // Either marker in os.arch selects the 64-bit library name, and any other value falls
            // back to the plain name.
            if (System.getProperty("os.arch").contains("x64") ||
                System.getProperty("os.arch").contains("amd64")) {
                System.loadLibrary("LLDPAgent_x64");
            }
            else {
                System.loadLibrary("LLDPAgent");
            }
        } catch (UnsatisfiedLinkError ex) {
            System.err.println("Cannot load LLDPAgent library:\n " + ex.toString());
            loadWinpcapFaile = true;
        }
    }

    private String[] TagArray = new String[]{"LocalInterface", "MAC"};
    /**
     * Cleared and refilled by each callback; getInterfaceMACList hands out this same object, so
     * callers see later refills.
     */
    private Vector<String> InterfaceMAC = new Vector();

    public native int initialize();

    public native int startAgent(int interval);

    public native int stopAgent();

    public native int getLocalInterface();

    public static LLDPAgent getInstance() {
        if(loadWinpcapFaile)
        {
            return null;
        }
        // initialize runs only when the instance is first created. A negative result is logged,
        // and the instance is not kept; null is returned.
        if (_instance == null) {
            _instance = new LLDPAgent();
            if (_instance.initialize() < 0) {
                System.out.println("initialize fail");
                _instance = null;
            }
        }
        return _instance;
    }

    @Override
    public void run() {
        retstatus = startAgent(interval);
    }

    public void runAgent() {
        Thread thread = new Thread(this);
        thread.start();
    }

    public int getAgentCreateStatus() {
        return retstatus;
    }

    public int getJNIInterfaceList() {
        int ret;
        ret = getLocalInterface();
        return ret;
    }

    public Vector<String> getInterfaceMACList() {
        return InterfaceMAC;
    }

    /**
     * Decodes b as UTF-8 and parses it for the tags in TagArray. Any exception is printed and
     * leaves the result null, which returns false, as an empty result also does. Otherwise each
     * MAC value is appended in parse order, duplicates included, and LocalInterface items are
     * skipped.
     */
    private boolean parseByteArray(byte[] b) {
        InterfaceMAC.clear();
        Vector<XMLItem> XMLParseResult = null;
        try {
            String str = new String(b, "UTF-8");
            StringReader sr = new StringReader(str);
            InputSource Source = new InputSource(sr);
            BasicXMLParser CoreParser = new BasicXMLParser(TagArray, Source);
            XMLParseResult = CoreParser.doParse();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (XMLParseResult == null) {
            return false;
        }
        if (XMLParseResult.isEmpty() == true) {
            return false;
        }
        for (int i = 0; i < XMLParseResult.size(); i++) {
            XMLItem item = XMLParseResult.elementAt(i);
            switch (item.getTagName()) {
                case "MAC":
                    InterfaceMAC.add(item.getValue());
                    break;
                case "LocalInterface":
                    break;
            }
        }
        return true;
    }

    //call back from the native library
    private void getlocalinterface_callback(byte[] b) {
        // Null or empty input is logged and returns without touching the current list.
        if (b == null) {
            System.err.println("bcast_search_callback: null byte[] b");
            return;
        }
        if (b.length <= 0) {
            System.err.println("bcast_search_callback: empty byte[] b");
            return;
        }
        InterfaceMAC.clear();
        try {
            String str = new String(b, "UTF-8");
            // The boolean result is ignored; on a parse failure the list stays empty because it
            // was just cleared.
            parseByteArray(b);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
