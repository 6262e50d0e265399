/*
 * Drives a telnet session to a device console. It connects, recognises whether the device offers a
 * CLI login, a menu login or a busy console, logs in, then sends a list of commands one by one and
 * hands each cleaned response to a callback. All reading goes through readUntil, which consumes
 * the stream char by char until one of the given patterns appears and leaves the raw text in
 * cmdResponse for the caller that sent the command. sendCommand is the public entry: it runs
 * ConnectAndSend, runs it again with an added login-mode command when only the menu login
 * succeeded, and always disconnects. The fields in and out exist only after connectToServer, so it
 * must run before any read or write.
 */
package com.peldara.mxstudio.net.cmd.cli;

import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * @description
 * send a batch of command to designated device, and retrieve the response data set.
 *
 */
public class CLIAgent   
{
    /**
     * Created in the constructor but connected only in connectToServer; sendCommand may connect it
     * twice and disconnects it at the end.
     */
    protected TelnetClient telnet;
    /**
     * Set by connectToServer from the telnet streams and null before that, so write, writeln and
     * readUntil need a connected session.
     */
    protected InputStream in;
    protected PrintStream out;
    /**
     * Set by stop() and tested before each command in ConnectAndSend, so a running batch ends
     * after the command in progress.
     */
    protected boolean stopFlag;
    
    /**
     * Matched at the end of the buffer by readUntil, as is PROMPT_EXTEND, and lines equal to
     * either trimmed form are dropped from responses in ConnectAndSend; buffers ending "Int# " or
     * "Trk# " are refused in readUntil although they also end with "# ".
     */
    protected String PROMPT = "# ";         
    protected String PROMPT_EXTEND = ")# ";
    /**
     * Accepted as an end of output in writeACommand, so a command that asks for reload
     * confirmation returns instead of waiting for the read timeout.
     */
    protected String FACTORYDEFAULTPROMPT = "Proceed with reload";        
    /**
     * Patterns 0 to 3 of parseLoginMode are this, CLIMODE_STRING, CONSOLE_IS_USED and
     * CONSOLE_IS_USED_TP3, in that order; the index found picks the login path in loginProcess.
     */
    protected static final String MENUMODE_STRING = "Console terminal type (1: ansi/vt100, 2: vt52) : 1";
    protected static final String CLIMODE_STRING =  "login as: ";
    protected static final String PASSWORD_STRING = "password: ";
    protected static final String LOGIN_FAILED_STRING = "Authentication failed";
    protected static final String CONSOLE_IS_USED = "Console is used!";
    protected static final String MENU_LOGIN_BADPASSWORD = "Error Password ! Any key to input again.";
    protected static final String MENU_LOGIN_SUCCESS = "and then press Enter to select. -";
    /**
     * Paging marker. readUntil answers it with an empty line only while one of its given patterns
     * ends with '-', as when writeACommand passes MORESTRING itself.
     */
    protected static final String MORESTRING = "--More--";
    protected static final String DEFAULT_PASSWORD_HINT = "----+";
    /**
     * When readUntil accepts a buffer ending with this, it reads 46 more chars and checks whether
     * they end with strAdmin to set whichMenuMode.
     */
    protected static final String MENU_MODE_WITH_NOADMIN = "Account  :";
    protected static final String strAdmin = "admin";
    /**
     * Same text as DEFAULT_PASSWORD_HINT; used as pattern 2 when reading the result of a CLI
     * password.
     */
    private static final String AGAINST_PASSWORD_POLICY_STRING = "----+";
	private static final String CONSOLE_IS_USED_TP3 = "all in used!";
    
    protected static final byte[] key_s = {19};					//key ctrl-s
    protected static final byte[] key_down = { 0x1B, 0x5B, 0x42};//key down
    protected static final byte[] key_enter = {0x0D,0x0A};		//key enter
    /**
     * Internal results of loginProcess: CLI_LOGIN_OK and MENU_LOGIN_MODE select a branch in
     * ConnectAndSend, and any other value, CLI_LOGIN_FAILED and -1 included, ends there as
     * LOGIN_FAIL.
     */
    protected static final int CLI_LOGIN_OK = 0;
    protected static final int CLI_LOGIN_FAILED = 2;
    protected static final int MENU_LOGIN_MODE = 1;
    protected static final int UNKNOW_LOGIN_MODE = -1;

    /**
     * Public results of sendCommand. LOGIN_MENU is the 0 that onMenuMode returns after a
     * successful menu login, which makes sendCommand reconnect and send again.
     */
    public static final int LOGIN_FAIL = -1;
    public static final int LOGIN_MENU = 0;
    public static final int CLI_ERROR = 1;
    public static final int CLI_OK = 2;
    public static final int CLI_STOP = 3;
    public static final int CLI_COMPLETE = 4;
    
    /**
     * Copied from the constructor arguments; ServerAddr is also passed to every callback to name
     * the device.
     */
    protected String ServerAddr = null;
    protected int PortNo;
    protected int ConnectTimeout;
    protected String User = null;
    protected String Password = null;
/**
 * cmdResponse is previous command's response message, initially empty for first command.
 */
    protected String cmdResponse = "";
    /**
     * Receives one filtered response per command from ConnectAndSend; cleared by stop().
     */
    protected CLI_RESPONSE_MESSAGE_INTERFACE cli_response_callback = null;
    /**
     * Receives raw text with status 0 for each parsed segment or for the text at stream end, and
     * -1 when the session drops, when a timeout hits while the login mode is still unknown, or
     * when the connection is refused.
     */
    protected Execute_Result_interface Execute_Results_callback;

    
    protected int whichMenuMode = -1;   //-1: unknown, 1: menu login needs account, 0: admin account already shown
  
    /**
     * Throttle for ConnectAndSend: after 8192 response chars or 5 commands since the last pause,
     * it sleeps 100 ms and resets both counters.
     */
    protected  final static int SLEEP_LENGTH = 1024*8;
    protected  final static int SLEEP_COMMAND = 5;
    
   
    /**
     * Only prepares the client; the connection is made later. new String on a null server, user or
     * password throws NullPointerException here, and "VT100" is the terminal type the telnet
     * client reports to the device.
     */
    CLIAgent(String server, int port, int timeout, String user, String password) 
    {
    	PROMPT = "# ";
        PROMPT_EXTEND = ")# ";
    	
        ServerAddr = new String(server);
        PortNo = port;
        User = new String( user );
        Password = new String( password );
        ConnectTimeout = timeout;
        telnet = new TelnetClient("VT100");
        stopFlag = false;
    }        

    /**
     * Sends value plus the platform line separator and flushes. PrintStream reports I/O errors
     * through checkError rather than by throwing, so the catch mainly covers runtime exceptions
     * such as out still being null.
     */
    protected boolean writeln(String value) 
    {
        boolean ret = false;
        try {
            out.println(value);
            out.flush();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }      
        return ret;
    }

    /**
     * Like writeln but with no line end; the menu login uses it for single keys.
     */
    protected boolean write(String value) 
    {
        boolean ret = false;
        try 
        {
            out.print(value);
            out.flush();
            ret = true;
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return ret;
    }

   
    /**
     * Reads one char at a time until the buffer ends with one of the patterns, then returns that
     * pattern's position in the argument list. A pattern is checked only when the newest char
     * equals its last char. If the stream ends, the session drops or a read fails, the result is
     * -1.
     */
    protected int readUntil(String... patterns) 
    {
        StringBuffer sb = new StringBuffer();
        this.cmdResponse = ""; //initial to void, as if readUntil() inner occur, this variant would give value too.
        try 
        {
        	// read() returns -1 at stream end, which the char cast turns into 0xFFFF, the stop
        	// value of the loop.
        	char ch = (char) in.read();
            while (ch != 0xFFFF)
            {
                sb.append(ch);
                int index = 0;
                for (String pat : patterns) 
                {
                    // The full endsWith checks run only when the newest char could close this
                    // pattern.
                    char lastChar = pat.charAt(pat.length() - 1);
                    if (ch == lastChar) 
                    {
                        // When the buffer ends with --More--, an empty line is sent and the loop
                        // moves on instead of returning, so paged output gathers in one buffer.
                        if (sb.toString().endsWith(MORESTRING)) 
                        {
                            Thread.sleep(20);
                            writeln("");
                            Thread.sleep(20);
                            continue;
                        } 
                        else
                        {
                            // Example: with PROMPT "# ", a buffer ending "Int# " ends with the
                            // pattern but is refused, so reading goes on.
                            if ( sb.toString().endsWith( pat ) &&
                                !sb.toString().endsWith("Int# ") && !sb.toString().endsWith("Trk# ") ) 
                            {

                                // parse_control splits the buffer into lines and text between
                                // escape sequences, and each piece goes to the result callback;
                                // cmdResponse still gets the whole raw buffer with escapes
                                // included.
                                Vector<String> tmp = parse_control(sb.toString());
                                for (int i = 0; i<tmp.size(); i++) 
                                {
                                    if (Execute_Results_callback != null) 
                                    {
                                        Execute_Results_callback.showExecResult(ServerAddr, 0, tmp.elementAt(i));
                                    }
                                    cmdResponse = sb.toString();
                                }
                                if (sb.toString().endsWith(MENU_MODE_WITH_NOADMIN)) 
                                {
                                    whichMenuMode = MENU_LOGIN_MODE;
                                    // The 46 chars after the account label are read without
                                    // checks; if they end with "admin", whichMenuMode becomes 0,
                                    // otherwise it stays MENU_LOGIN_MODE.
                                    for( int ii=0;ii<46;ii++)
                                    {
                                        ch = (char) in.read();
                                        sb.append( ch ); //flush an 46 byte hint.
                                    }
                                    if( sb.toString().endsWith(strAdmin) )
                                    {
                                        whichMenuMode = 0; //means admin exist now, no need to login as admin;
                                        return index;
                                    }
                                }
                                return index;
                            }
                        }
                    }
                    index++;
                }

                // Tested after each char that closed no pattern; a dropped session reports the
                // text so far with status -1.
                if (!isSessionStarted()) 
                {
                    System.err.println("Connection stopped.");
                    if (Execute_Results_callback != null) 
                    {
                        Execute_Results_callback.showExecResult(ServerAddr, -1, sb.toString());
                    }
                    cmdResponse = sb.toString();
                    return -1;
                }
                ch = (char) in.read();
            }
            // Reached only at stream end: the unsplit buffer is reported with status 0 and the
            // result is still -1.
            if (Execute_Results_callback != null) 
            {
                Execute_Results_callback.showExecResult(ServerAddr, 0, sb.toString());
            }
            cmdResponse = sb.toString();
        } 
        catch (Exception e) 
        {
            // A timeout is reported only while the login mode is unknown; later timeouts and all
            // other errors just print a stack trace, and every error path returns -1.
            if( whichMenuMode == UNKNOW_LOGIN_MODE )
            {
                if ( e instanceof SocketTimeoutException )
                {
                    if (Execute_Results_callback != null) 
                    {
                        Execute_Results_callback.showExecResult(ServerAddr, -1, "\nSocket timeout");
                    }
                    cmdResponse = sb.toString();
                }
                else
                {
                    e.printStackTrace();
                }
            }
            else
            {
                e.printStackTrace();
            }
        }

        return -1;
    }

    protected boolean isSessionStarted() 
    {
        return telnet.isAvailable() && telnet.isConnected();
    }

    
    /**
     * Reads the first screen and maps the pattern found: 0 (menu) gives MENU_LOGIN_MODE, 1 (login
     * as:) runs the CLI login, and a busy console or no match gives LOGIN_FAIL.
     */
    protected int loginProcess() 
    {
        int ret = -1;
        int login_mode = parseLoginMode();       
        switch (login_mode) {
            case 0:
            	ret = MENU_LOGIN_MODE;
                break;
            case 1:
        		ret = onLoginModeConsole(ret);
        		break;
            default:
                ret = LOGIN_FAIL;
         }
        return ret;
    }        

	/**
	 * Takes -1 and returns it unchanged if sending the user, finding the password prompt or
	 * sending the password fails; otherwise returns CLI_LOGIN_OK or CLI_LOGIN_FAILED.
	 */
	protected int onLoginModeConsole(int ret) 
	{
		if (writeln(User) && readUntil(PASSWORD_STRING) == 0
		            &&  writeln(Password)) 
		{	
			
			try
			{
				// Short pause before reading the login result; an interrupt is printed and
				// ignored.
				Thread.sleep(50);
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		   
		    switch (readUntil(PROMPT, LOGIN_FAILED_STRING, AGAINST_PASSWORD_POLICY_STRING)) 
		    {
		        case 0 ://Login OK
		            ret = CLI_LOGIN_OK;
		    		break;   
		        case 2 ://To hide the message about "Using a weak password is against password policy".
		        	    Vector<String> commands = new Vector<String>();
		                commands.add("");
		                // An empty command is sent and read up to the next prompt, so the warning
		                // text is consumed and does not end up in the first real command's
		                // response.
		                writeACommand(commands, 0);
		        		ret = CLI_LOGIN_OK;
		        		break;
		        default:
		        	ret = CLI_LOGIN_FAILED;
		     }
		}
		return ret;
	}

	
	
	/**
	 * @return  -1: no known prompt found;
	 *             0: menu mode
	 *             1: CLI mode
	 *             2, 3: console in use
	 */
	protected int parseLoginMode()
	{  
	    return readUntil(MENUMODE_STRING,CLIAgent.CLIMODE_STRING,CONSOLE_IS_USED,CONSOLE_IS_USED_TP3);
	}
	


	/**
	 * Takes effect between commands, since ConnectAndSend tests stopFlag before each one; clearing
	 * the callback keeps later responses from being delivered.
	 */
	public void stop() 
	{
        this.stopFlag = true;
        this.cli_response_callback=null;
	}
	
        
    /**
     * Returns CLI_COMPLETE, CLI_STOP, CLI_ERROR, LOGIN_FAIL or the onMenuMode result, which is 0
     * on menu success. The connection is left open for sendCommand to close.
     */
    private int ConnectAndSend(Vector<String> cmd) 
    {
    	int ret = CLI_OK,recCounter = 0,cmdCounter = 0;
        String commandResp;
        Vector<String> cmdBuff = new Vector<String>();
                   
        // Commands are copied so the loop works on its own list; a null list sends nothing after
        // login and still ends as CLI_COMPLETE.
        if( cmd != null )
        {
            for( int i=0;i<cmd.size();i++)
            {
                cmdBuff.add( new String(cmd.elementAt(i)));
            }
        }
        
        try 
        {
            connectToServer();   
            switch( loginProcess())
            {
                case CLI_LOGIN_OK:
                // Hook that subclasses can override to prepare the session; false ends the run
                // with CLI_ERROR.
                if(beforeWriteCommands())
                {     
                    for (int i = 0; i < cmdBuff.size(); i++) 
                    {
                        // Tested only here, so stop() does not interrupt a command already waiting
                        // for its prompt.
                        if (stopFlag) 
                        {
                            ret = CLI_STOP;
                            break;
                        }
                        if (writeACommand(cmdBuff, i)) 
                        {
                            Thread.sleep( 50 );
                        } 
                        else 
                        {
                            // A failed write or read returns at once and skips the remaining
                            // commands.
                            return CLI_ERROR;
                        }
                        
                       //cmdResponse is the raw output returned by the device for the command
                       String[] tmp = this.cmdResponse.split("\r\n");
                       // Each CRLF line of the raw text is dropped if, trimmed, it ends with
                       // "^Parse error", equals a prompt or equals the command echo. Example: for
                       // "show clock", the lines "show clock", "abc" and "#" leave only "abc" plus
                       // a line separator.
                       commandResp = "";
                       for(int j=0;j<tmp.length;j++)
                       {
                           if( tmp[j] != null )
                           {
                               String TrimedTmp = tmp[j].trim();
                               if( !TrimedTmp.endsWith("^Parse error") && 
                                   !TrimedTmp.equals(PROMPT.trim() )&&
                                   !TrimedTmp.equals(PROMPT_EXTEND.trim())&&
                                   !TrimedTmp.equals( cmdBuff.elementAt(i)) )
                               {
                                   commandResp += tmp[j]+System.getProperty("line.separator");
                               }
                           }
                       }
                        cmdCounter++;
                        recCounter += commandResp.length();
                        // The field is read once into a local, so a stop() from another thread
                        // between the null test and the call cannot leave it null at the call.
                        CLI_RESPONSE_MESSAGE_INTERFACE responseCallback = cli_response_callback;
                        if (responseCallback != null) 
                        {
                            responseCallback.CLI_response_callback(ServerAddr, cmdBuff.elementAt(i), commandResp);
                        }
                        
                       // Example: five short commands reach SLEEP_COMMAND and cause a 100 ms pause
                       // even though their text is far below 8192 chars.
                       if(recCounter >= SLEEP_LENGTH|| cmdCounter >= SLEEP_COMMAND)
                       {
                       	Thread.sleep( 100 );
                       	recCounter = 0;
                       	cmdCounter = 0;
                       }
                    }
                    // ret is still CLI_OK here unless stop ended the loop, so a full pass gives
                    // CLI_COMPLETE.
                    if (ret != CLI_STOP)
                        ret = CLI_COMPLETE; 
                }
                else
                {
                    return CLI_ERROR;
                }       
                break;
                case MENU_LOGIN_MODE:
                	// The menu login result is returned as is; 0 means success and makes
                	// sendCommand run again.
                	ret = onMenuMode();
                	if(ret==0)
                		Thread.sleep(100);
                break;
                default :
                	ret = LOGIN_FAIL;  //-1
            }//end switch
         } 
        catch (Exception ex) 
        {
            // Only a refused connection is reported to the callback; every exception ends as
            // CLI_ERROR.
            if (ex instanceof ConnectException) 
            {
                if (this.Execute_Results_callback != null) 
                {
                    Execute_Results_callback.showExecResult(this.ServerAddr, -1, "Device connected failed");
                }
            } 
            else 
            {
                ex.printStackTrace();
            }
            ret = CLI_ERROR;
        }
        return ret;
    }
    
    
    protected boolean beforeWriteCommands()
    {
    	return true;
    }
    
   /**
    * Sends command i and waits for a prompt, the reload question or the paging marker, leaving the
    * response in cmdResponse; false if the write fails or readUntil returns -1.
    */
   protected boolean writeACommand(Vector<String> cmdBuff, int i) 
   {
       if(writeln(cmdBuff.elementAt(i)))
       {
           if (readUntil(PROMPT, PROMPT_EXTEND, FACTORYDEFAULTPROMPT, MORESTRING) < 0) 
           {
               return false;
           } 
           else
        	   return true;

       } else
       {
           return false;
       }
   }
   
   /**
    * Enter brings up the account screen and readUntil sets whichMenuMode from it. In mode 1 the
    * user name and password are typed; in mode 0 the name is not typed and the down key is sent
    * before the password. Returns 0 on success, LOGIN_FAIL on a bad password and CLI_ERROR
    * otherwise.
    */
   protected int onMenuMode()
   {  
	   if(write(new String(key_enter)))
	   {
		   if(readUntil(MENU_MODE_WITH_NOADMIN) != 0)
			   return CLI_ERROR;
	   }
	   else 
		   return CLI_ERROR;
		   
	   if(whichMenuMode == MENU_LOGIN_MODE)
       {  
    	   if(write(new String(User)))// admin
		   {
			   if(write(new String(key_enter)))
			   {
				   if(writeln(Password))
	   		       {
						int type = readUntil(MENU_LOGIN_BADPASSWORD,DEFAULT_PASSWORD_HINT,MENU_LOGIN_SUCCESS);
						//type :0 (bad password)  1(need changed default password) 2(success)
						if(type == 0)
							return LOGIN_FAIL;
						else if(type < 0 || type == 1 && !write(new String(key_enter)))
							return CLI_ERROR; 
					 }
	   		       else 
	   		    	   return CLI_ERROR;
			   }
			   else 
				   return CLI_ERROR;
        }
        
        else
            return CLI_ERROR;
        
        // After the password is accepted, Enter and then ctrl-S are sent; a failed write of either
        // gives CLI_ERROR.
        if(!write(new String(key_enter)))
        	return CLI_ERROR;
        if(!write(new String(key_s)))
        	return CLI_ERROR;
       }
       
      else if(whichMenuMode == 0)
      {
    	  if(!write(new String(key_down)))
    		  return CLI_ERROR;
    	  if(writeln(Password))
    	  {
    			int type = readUntil(MENU_LOGIN_BADPASSWORD,DEFAULT_PASSWORD_HINT,MENU_LOGIN_SUCCESS);
				//type :0 (bad password)  1(need changed default password) 2(success)
				if(type == 0)
					return LOGIN_FAIL;
				else if(type < 0 || type == 1 && !write(new String(key_enter)))
					return CLI_ERROR;
    	  }else
    		  return CLI_ERROR;
    			  
          if(!write(new String(key_enter)))
    		 return CLI_ERROR;
    	  
    	 if(!write(new String(key_s)))
    		 return CLI_ERROR;
      }   

      return 0;//login OK and need not execute system call   
   }

    /**
     * The connect timeout is applied to connect, and the same value then becomes the read timeout,
     * so a silent device makes readUntil end with SocketTimeoutException. Nagle is turned off so
     * single keys go out at once.
     */
    protected void connectToServer() throws IOException, SocketException,
            InterruptedException, JSchException {
        telnet.setDefaultTimeout(ConnectTimeout);
        telnet.connect(ServerAddr, PortNo);
        Thread.sleep(50);
        telnet.setTcpNoDelay(true);
        telnet.setKeepAlive(false);
        telnet.setSoTimeout(ConnectTimeout);
        in = telnet.getInputStream();
        out = new PrintStream(telnet.getOutputStream());
    }
    
   /**
    * When the first run returns 0, it disconnects, appends "login mode menu" to the caller's
    * vector unless it already holds a login mode command, and runs again. It always waits one
    * second and disconnects before returning.
    */
   public int sendCommand( Vector<String> cmd ) 
    {
       int ret = CLI_OK;
       if( (ret = ConnectAndSend(cmd))== 0 )
       {
           disconnect();
           if( !cmd.contains("login mode menu") && !cmd.contains("login mode cli") )
           {
                cmd.add( "login mode menu" );
           }
           ret = ConnectAndSend( cmd );
       }
        try {
            // Waits one second before closing.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(CLIAgent.class.getName()).log(Level.SEVERE, null, ex);
        }
        disconnect();
       return ret;
    }
    
   /**
    * Errors are printed, not thrown, so callers can disconnect without handling failures.
    */
   public void disconnect() 
   {
       try
       {
           telnet.disconnect(); 
       }
       catch( Exception e )
       {
           e.printStackTrace();
       }
   }

    public void setshowResultCallBack(Execute_Result_interface showResult) 
    {
        this.Execute_Results_callback = showResult;
    }
    
    public void setCommandResponseCallback( CLI_RESPONSE_MESSAGE_INTERFACE ref )
    {
        cli_response_callback = ref;
    }
  
    //manual test entry point
    public static void main(String[] args) 
    {  
        // Runs one batch against a single device and prints the result code.
        CLIAgent telnet = new CLIAgent("192.168.127.187",23,10000,"admin","<password>");
        Vector<String> cmd = new Vector<String>();
        cmd.add("terminal length0");
        // Lines starting with "##--" are sent to the device like any other command.
        cmd.add("##--VLAN");
        cmd.add("show vlan config");
        cmd.add("show vlan");
        cmd.add("show gvrp");
        cmd.add("##--REDUNDANCY");
        cmd.add("show redundancy spanning-tree");
        cmd.add("show redundancy turbo-chain");
        cmd.add("show redundancy turbo-ring-v1");
        cmd.add("show redundancy turbo-ring-v2");
        cmd.add("show redundancy mst configuration");
        cmd.add("show redundancy mst cist");
        cmd.add("show redundancy mode");
        cmd.add("##--CONFIG");
        cmd.add("show running-config");
        cmd.add("show startup-config");
        cmd.add("##--L3");
        cmd.add("show ip route");
        cmd.add("show ip vrrp");
        cmd.add("show ip rip");
        cmd.add("show ip ospf");
        cmd.add("show ip mroute");
        cmd.add("show ip dvmrp");
        cmd.add("show ip pim-sm");
        cmd.add("show ip pim-sm routing");
        cmd.add("show ip pim-sm neighbor");
        cmd.add("show ip pim-sm rp");
        cmd.add("show ip pim-sm bsr");
        cmd.add("##--DHCP");
        cmd.add("show ip dhcp-relay");
        cmd.add("##--MULTI-CAST");
        cmd.add("show ip igmp");
        cmd.add("show gmrp");
        cmd.add("show mcast-filter");
        cmd.add("##--SNMP");
        cmd.add("show snmp");
        cmd.add("##--SYSTEM");
        cmd.add("show version");
        cmd.add("show system");
        cmd.add("show ip auto-assign");
        cmd.add("show storm-control");
        cmd.add("show clock");
        // The terminal length is set to 100 for the MAC table and back to 0 after it.
        cmd.add("terminal length 100");
        cmd.add("show mac-address-table");
        cmd.add("terminal length 0");
        cmd.add("show lldp");
        cmd.add("show lldp entry");
        cmd.add("show port");
        cmd.add("show garp");
        cmd.add("show ptp settings");
        cmd.add("show ptp status");
        cmd.add("show ptp port");
        cmd.add("show qos");
        cmd.add("##--INTERFACE");
        cmd.add("show interfaces counters");
        cmd.add("show interfaces ethernet");
        cmd.add("show interface trunk");
        cmd.add("show interfaces mgmt");
        cmd.add("show interfaces vlan");
        cmd.add("##--SECURITY");
        cmd.add("show dot1x");
        cmd.add("show port-security");
        cmd.add("show auth mode");
        cmd.add("show acl summary");
        cmd.add("##--EVENT");
        cmd.add("show logging event-log");
        System.out.println("RET="+telnet.sendCommand(cmd));
   }

    /**
     * Splits the text into lines, drops '\r', and also ends a segment at each complete escape
     * sequence. For example "a\r\nb" ESC "[0mc" gives "a\n", "b", "c". For an unknown escape, only
     * the ESC is dropped and the chars after it stay in the text.
     */
    private Vector<String> parse_control(String vt100String)
    {

    // The trailing segment is always added, so the result has at least one entry, possibly empty.
    Vector<String> ret = new Vector<String>();
    StringBuffer sb = new StringBuffer();

    char[] vt100char = new char[vt100String.length()];
    vt100String.getChars(0,vt100String.length(),vt100char,0);
    for(int i=0;i<vt100String.length();i++)
    {
        char b = vt100char[i];
        // Carriage returns are skipped, so CRLF line ends become a single "\n" on each line.
        if(b == '\r')
        {
        
        }
        else if(b == '\n')
        {
            ret.add(sb.toString() + "\n");
            sb.setLength( 0 );
        }
        else
        {
            if(b == 033) //escape
            {
                // For a recognised sequence, i jumps to its last char and the text before it
                // becomes its own segment; on -1 only the ESC is skipped.
                int endPos = parse_esc(vt100char, i);
                if(endPos != -1)
                {
                    i = endPos;
                    ret.add( sb.toString() );
                    sb.setLength( 0 );
                }
            }
            else
            {
                sb.append(b);
            }
        }
    }
    ret.add(sb.toString() );
    return ret;
    }
    
    // Parse escape sequence. "index" points to the ESC char.
    // The escape sequence may be nesting, introduced by serial console problem.
    // Return the index of the last char of the escape sequence, or -1.
    private int parse_esc(char[] vt100char, int index)
    {

    int ret = -1;
    // Moves to the char after ESC; a char must follow ESC in the array.
    index ++;
    char b = vt100char[index];
    switch(b)
    {
    // ESC ESC recurses, so the end index of the inner sequence is returned.
    case 033:  /* Nesting escape */
        ret = parse_esc(vt100char, index);
        break;
    case '[':  /* CSI */
        ret = parse_csi(vt100char, index);
        break;
        case '(': /* Alternate character set. */
        case ')': /* Alternate character set. */
            // These take one more designator char; for example, ESC ( B ends at the B.
            ret = index + 1;
            break;
    case '=':
        case '>':
        case '7':  /* Save cursor */
        case '8':  /* Restore cursor */
        case 'M': /* Reverse line feed */
            // Single-char sequences end at that char.
            ret = index;
            break;
    default:
        // -1 makes parse_control drop only the ESC.
        System.out.println("Unknown control sequence: ESC " + b);
    }
    return ret;
    }
    
    // Parse each type CSI code. Escape sequence handlers
    // are empty except for debugging.
    // Return the position of the last char of escape sequence, or -1 if it is incomplete.
    private int parse_csi(char[] vt100char, int index)
    {

    // Holds up to 256 numeric parameters; an omitted one is stored as -1.
    int[] argv = new int[256];
    int arg = -1;
    int argc = 0;
    while (true) 
    {
        index ++;
        if(index >= vt100char.length)
        {
            // Running off the end means the sequence is incomplete in the buffer; -1 makes
            // parse_control drop only the ESC.
            return -1;
        }
        char b = vt100char[index];
        // Example: for ESC [ 1 2 ; 5 H, digits build 12, ';' stores argv[0]=12, and 5 is stored as
        // argv[1] when H ends the loop, giving argc 2.
        if ('0' <= b && b <= '9')
        {
            if (arg == -1)
            {
                arg = 0;
            }
            else
            {
                arg *= 10;
            }
            arg += (b - '0');
        } 
        else 
            if (b == ';') 
            {
                argv[argc]= arg;
                argc++;
                arg = -1;
            } 
            else 
                if (b == '?' || b == '!' || b == '\"' || b == '\'')
                {
        }
        else
        {
            // Any other char is the final byte and ends the sequence.
            argv[argc]= arg;
            argc++;
            break; 
        }
    }   /* end while */

    char ch = vt100char[index];
    // The final byte only selects a debug print or nothing; the segments parse_control builds are
    // the same for all of them.
    switch(ch)
    {
    case 'm':
        System.out.println("Character Attributes (SGR)");
        break;
    case 'H':
        break;
    case 'l':
        System.out.println("reset mode");
        break;
    case 'h':
        System.out.println("set mode");
        break;
    case 'A':
        break;
    case 'B':
        break;
    case 'C':
        break;
    case 'D':
        break;
    case 's':  /* save cursor */
        System.out.println("save cursor");
        break;
    case 'u':  /* restore cursor */
        System.out.println("restore cursor");
        break;
    case 'J':
        break;
    case 'K':
        break;
    case 'P':
    case '@' :
        break;
    case 'd':
        System.out.print("line position absolute (VPA)");
        break;
    case 'r':
        // Example: ESC [ 1 ; 24 r prints "1, 24"; with a single parameter, argv[1] keeps its
        // initial 0.
        System.out.println("Set scroll margin: " + argv[0] + ", " + argv[1]);
        break;
    case 'L':
    case 'M':
        break;
    default:
        System.out.println("Unknown control sequence: ESC [ " + ch);
    }
    // Index of the final byte, so parse_control resumes after it.
    return index;
    }
    
    
}
