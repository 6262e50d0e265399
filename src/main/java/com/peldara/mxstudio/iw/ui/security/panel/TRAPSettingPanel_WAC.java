/*
 * Provides a Swing settings panel for three trap destinations, each made of a version choice (V1
 * or V2), a server field and a community field. createInformationOverviewMetadata defines nine
 * tags: three per destination, in first-to-third order. getConfigurationData reports the widget
 * values under those tags, and onLoadSettings fills the widgets from the device's cached
 * configuration through WirelessCmd. For the security wizard,
 * validatePanelSettingForSecurityWizard checks the server and community fields. onValidationFailed
 * and onValidationSucceeded then show or hide a red message label. The widget fields are the only
 * state shared between these methods, and they exist only after initComponents has run in a
 * constructor.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Every method below reads the widget fields, which stay null until a constructor has finished
 * initComponents, so no other method may run before construction completes.
 */
public class TRAPSettingPanel_WAC extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE{

	/**
	 * Platform language bundle, loaded once per instance and used for the title, the validation
	 * message and the relabelling in initialPanel.
	 */
	private ResourceBundle mainFrameResourceBundle;
	/**
	 * Maximum number of characters kept in any of the six text fields; checkInputLength trims to
	 * this count after each key release.
	 */
	private static final int INPUT_LENGTH = 39;
			
	public TRAPSettingPanel_WAC(String panelTitle) {
		super(panelTitle);
		id = "PANEL.IW.TRAP.SETTING";
        this.title = panelTitle;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");        
        initComponents();        
        // initComponents gives this label an English default text; this line replaces it with
        // bundle text, so it must follow initComponents, which creates the label.
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
	}
	
	public TRAPSettingPanel_WAC() {

        // No explicit super call here, so the superclass no-argument constructor runs, and the
        // title comes from the platform bundle instead of from the caller.
        id = "PANEL.IW.TRAP.SETTING";
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.TITLE");
        initComponents();
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
	}

	
	/**
	 * Replaces the hard-coded English captions of the first two destinations' server and community
	 * labels with bundle text. The three version labels and the third destination's server and
	 * community labels keep the English text set in initComponents.
	 */
	public void initialPanel() {
        jlbl1stTrapServerIP      .setText( mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STSERVERNAME"));
        jlblTrapCommunity        .setText( mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.1STCOMMUNITY"));
        jlbl2ndTrapIServerIP     .setText( mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDSERVERNAME"));
        jlbl2ndTrapCommunity     .setText( mainFrameResourceBundle.getString("PANEL.MULTICONFIG.TRAPSERVER.2NDTCOMMUNITY"));		
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {

		// Builds a new vector on every call, so each caller gets its own list of nine entries.
		return createInformationOverviewMetadata();
	}

	
	public static Vector<MXSTUDIO_METADATA> getMetadata() {	   
	    // Static so that onLoadSettings can pass the full tag list to loadSectionItem without
	    // needing a panel instance.
	    return createInformationOverviewMetadata();	    
	}
	
	/**
	 * Defines the panel's nine tags in a fixed order: version, server and community for the first
	 * destination, then the second, then the third. onLoadSettings walks this order, and
	 * getConfigurationData reports in the same order.
	 */
	private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
	   {
	        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
			String metatag;
	        MXSTUDIO_METADATA md;
	        
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer";
			// Version entries default to V1, which matches index 0 of each version combo box;
			// server and community entries default to empty.
			md = new MXSTUDIO_METADATA(metatag, "1st Trap Version", "V1");
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv";
			md = new MXSTUDIO_METADATA(metatag, "1st Trap Server", "");
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity";
			md = new MXSTUDIO_METADATA(metatag, "1st Trap Community", "");
			v.add(md);

			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer";
			md = new MXSTUDIO_METADATA(metatag, "2nd Trap Version", "V1");
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv";
			md = new MXSTUDIO_METADATA(metatag, "2nd Trap Server", "");
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity";
			md = new MXSTUDIO_METADATA(metatag, "2nd Trap Community", "");
			v.add(md);

			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapVer";
			md = new MXSTUDIO_METADATA(metatag, "3rd Trap Version", "V1");
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapSrv"; 
			md = new MXSTUDIO_METADATA(metatag, "3rd Trap Server", "");
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapCommunity";
			md = new MXSTUDIO_METADATA(metatag, "3rd Trap Community", "");			
			v.add(md);			
			return v;
	    }

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {

			// Reports the current widget values under the same nine tags and in the same order as
			// createInformationOverviewMetadata, so the two lists line up entry by entry. A tag
			// renamed in one place must also be renamed in the other and in the switch of
			// onLoadSettings.
			Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
			MXSTUDIO_METADATA md;
			String metatag;
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer";
			// Each version combo model holds only the strings V1 and V2, so the selected item can
			// be cast to String.
			md = new MXSTUDIO_METADATA(metatag, "1st Trap version", (String) jComboBox1stVer.getSelectedItem());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv";
			md = new MXSTUDIO_METADATA(metatag, "1st Trap Server", jTxtField1stTrapServerIP.getText());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity";
			md = new MXSTUDIO_METADATA(metatag, "1st Trap Community", jTxt1ndTrapCommunity.getText());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer";
			md = new MXSTUDIO_METADATA(metatag, "2nd Trap version", (String) jComboBox2ndVer.getSelectedItem());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv";
			md = new MXSTUDIO_METADATA(metatag, "2nd Trap Server", jTxtField2ndTrapServerIP.getText());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity";
			md = new MXSTUDIO_METADATA(metatag, "2nd Trap Community", jTxt2ndTrapCommunity.getText());
			v.add(md);

			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapVer";
			md = new MXSTUDIO_METADATA(metatag, "3rd Trap Version", (String) jComboBox3ndVer.getSelectedItem());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapSrv";
			md = new MXSTUDIO_METADATA(metatag, "3rd Trap Server", jTxtField3ndTrapServerIP.getText());
			v.add(md);
			
			metatag = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapCommunity";
			md = new MXSTUDIO_METADATA(metatag, "3rd Trap Community", jTxt3ndTrapCommunity.getText());
			v.add(md);			
		
			return v;
		}

	@Override
	public boolean BeforeExec() {
		// Performs no pre-execution check; every call reports success.
		return true;
	}

	@Override
	public void cleanDataItems() {
		
		// Index 0 selects V1. The community fields are emptied here rather than reset to the
		// public text that initComponents gives them. Because all server fields are also emptied,
		// validatePanelSettingForSecurityWizard returns false until at least one server is entered
		// together with its community.
		jComboBox1stVer.setSelectedIndex(0);
		jTxtField1stTrapServerIP.setText("");
		jTxt1ndTrapCommunity.setText("");
		
		jComboBox2ndVer.setSelectedIndex(0);
		jTxtField2ndTrapServerIP.setText("");
		jTxt2ndTrapCommunity.setText("");
		
		jComboBox3ndVer.setSelectedIndex(0);
		jTxtField3ndTrapServerIP.setText("");
		jTxt3ndTrapCommunity.setText("");
	}

	@Override
	public boolean enableMenuItem(String menuItem) {
		// Enables every menu item, whatever its name.
		return true;
	}
	
	/**
	 * Creates all widgets, sets their default texts and combo models, attaches key listeners, and
	 * lays them out with a GroupLayout on the panel itself. It must run before anything reads the
	 * widget fields.
	 */
	private void initComponents() {
		
		jlbl1stTrapServerIP1 = new JLabel();
        jlbl1stTrapServerIP = new JLabel();
        jlblTrapCommunity = new JLabel();
        jlbl2ndTrapIServerIP1 = new JLabel();
        jlbl2ndTrapIServerIP = new JLabel();
        jlbl2ndTrapCommunity = new JLabel();
        jTxtField1stTrapServerIP = new JTextField();
        jTxt1ndTrapCommunity = new JTextField();
        jTxtField2ndTrapServerIP = new JTextField();
        jTxt2ndTrapCommunity = new JTextField();
        jSeparator2 = new JSeparator();
        validationMessageLabel = new JLabel();
        jComboBox1stVer = new JComboBox<String>();
        jComboBox2ndVer = new JComboBox<String>();
        jlbl3ndTrapCommunity = new JLabel();
        jlbl3ndTrapIServerIP1 = new JLabel();
        jTxtField3ndTrapServerIP = new JTextField();
        jTxt3ndTrapCommunity = new JTextField();
        jSeparator3 = new JSeparator();
        jlbl3ndTrapIServerIP = new JLabel();
        jComboBox3ndVer = new JComboBox<String>();
        
        // Style 0 is the plain style, so all captions use plain 12-point Dialog.
        jlbl1stTrapServerIP1.setFont(new java.awt.Font("Dialog", 0, 12));
        jlbl1stTrapServerIP1.setText("1st Trap Version");
        

        jlbl1stTrapServerIP.setFont(new Font("Dialog", 0, 12));
        jlbl1stTrapServerIP.setText("1st Trap Server IP / Name");

        jlblTrapCommunity.setFont(new Font("Dialog", 0, 12));
        jlblTrapCommunity.setText("1st Trap Community");
        
        jlbl2ndTrapIServerIP1.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTrapIServerIP1.setText("2nd Trap Version");
        
        jlbl2ndTrapIServerIP.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTrapIServerIP.setText("2nd Trap Server IP / Name");

        jlbl2ndTrapCommunity.setFont(new Font("Dialog", 0, 12));
        jlbl2ndTrapCommunity.setText("2nd Trap Community");
        
        jTxtField1stTrapServerIP.setAutoscrolls(false);
        jTxtField1stTrapServerIP.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent evt) {
        		jTxtField1stTrapServerIPActionPerformed(evt);
        	}
        });
        // Each text field forwards key releases to a handler that passes that same field to
        // checkInputLength, so typed text is cut back to INPUT_LENGTH after each keystroke.
        jTxtField1stTrapServerIP.addKeyListener(new KeyAdapter() {
        	@Override
        	public void keyReleased(KeyEvent evt) {
        		jTxtField1stTrapServerIPKeyReleased(evt);
        	}
        });

        // Each community field starts with the text public. onLoadSettings replaces it with the
        // device value, and cleanDataItems empties it.
        jTxt1ndTrapCommunity.setText("public");
        jTxt1ndTrapCommunity.addKeyListener(new KeyAdapter() {
        	@Override
        	public void keyReleased(KeyEvent evt) {
        		jTxt1ndTrapCommunityKeyReleased(evt);
        	}
        });
       
        jTxtField2ndTrapServerIP.addKeyListener(new KeyAdapter() {
        	@Override
        	public void keyReleased(KeyEvent evt) {
        		jTxtField2ndTrapServerIPKeyReleased(evt);
        	}
        });

        jTxt2ndTrapCommunity.setText("public");
        jTxt2ndTrapCommunity.addKeyListener(new KeyAdapter() {
        	@Override
        	public void keyReleased(KeyEvent evt) {
        		jTxt2ndTrapCommunityKeyReleased(evt);
        	}
        });
        
        // The message is shown in red. Both constructors replace this English text with bundle
        // text and hide the label until onValidationFailed shows it.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one trap server and community must be set");
        
        // Item order matters: onLoadSettings and cleanDataItems select entries by index, where 0
        // means V1 and 1 means V2.
        jComboBox1stVer.setModel(new DefaultComboBoxModel<String>(new String[] {"V1", "V2" }));
        jComboBox2ndVer.setModel(new DefaultComboBoxModel<String>(new String[] {"V1", "V2" }));
        
        jlbl3ndTrapCommunity.setFont(new Font("Dialog", 0, 12));
        jlbl3ndTrapCommunity.setText("3rd Trap Community");
        
        jlbl3ndTrapIServerIP1.setFont(new Font("Dialog", 0, 12));
        jlbl3ndTrapIServerIP1.setText("3rd Trap Version");
        
        jTxtField3ndTrapServerIP.addKeyListener(new KeyAdapter() {
        	@Override
        	public void keyReleased(KeyEvent evt) {
        		jTxtField3ndTrapServerIPKeyReleased(evt);
        	}
        });
        
        jTxt3ndTrapCommunity.setText("public");
        jTxt3ndTrapCommunity.addKeyListener(new KeyAdapter() {
        	@Override
        	public void keyReleased(KeyEvent evt) {
        		jTxt3ndTrapCommunityKeyReleased(evt);
        	}
        });
        
        
        jlbl3ndTrapIServerIP.setFont(new Font("Dialog", 0, 12));
        jlbl3ndTrapIServerIP.setText("3rd Trap Server IP / Name");
        
        jComboBox3ndVer.setModel(new DefaultComboBoxModel<String>(new String[] {"V1", "V2" }));
        
         // The horizontal group indents everything by 70 pixels and builds two columns, labels and
         // inputs, with an 18- or 22-pixel gap between them. Version combos are fixed at 200
         // pixels wide. Listing the third destination first here does not change the vertical
         // order, which is set separately below.
         GroupLayout jTrapPanelLayout = new GroupLayout(this);
         this.setLayout(jTrapPanelLayout);
         jTrapPanelLayout.setHorizontalGroup(
        		 jTrapPanelLayout.createParallelGroup(Alignment.LEADING)
        		 .addGroup(jTrapPanelLayout.createSequentialGroup()
        			 .addGap(70)
        			 	 .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jTrapPanelLayout.createSequentialGroup()
                                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING)
                                		.addComponent(jlbl3ndTrapIServerIP1)
                                    	.addComponent(jlbl3ndTrapIServerIP)
                                    	.addComponent(jlbl3ndTrapCommunity))
                                    .addGap(18)
                                    .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                    	.addComponent(jTxtField3ndTrapServerIP)
                                    	.addComponent(jTxt3ndTrapCommunity)
                                    	.addComponent(jComboBox3ndVer, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                .addGroup(jTrapPanelLayout.createSequentialGroup()
                                    .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING)
                                    	.addComponent(jlbl1stTrapServerIP)
                                    	.addComponent(jlblTrapCommunity)
                                    	.addComponent(jlbl1stTrapServerIP1))
                                    .addGap(22)
                                    .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(jTxtField1stTrapServerIP)
                                        .addComponent(jTxt1ndTrapCommunity)
                                        .addComponent(jComboBox1stVer, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                                )
                                .addGroup(jTrapPanelLayout.createSequentialGroup()
                                    .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING)
                                    	.addComponent(jlbl2ndTrapIServerIP1)
                                    	.addComponent(jlbl2ndTrapIServerIP)
                                    	.addComponent(jlbl2ndTrapCommunity))
                                    .addGap(18)
                                    .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(jTxtField2ndTrapServerIP)
                                        .addComponent(jTxt2ndTrapCommunity, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                                        .addComponent(jComboBox2ndVer, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(jSeparator2)
                                .addComponent(validationMessageLabel)))
                .addContainerGap(69, Short.MAX_VALUE))
        );
        // Forces the first and second destinations' server and community fields to share one
        // width. The third destination's fields are sized only by their own group.
        jTrapPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP});

		// Rows run from top to bottom after a 40-pixel top gap: the first destination's version,
		// server and community rows, an 18-pixel gap and a 15-pixel separator, then the second
		// destination, another separator, the third destination, and finally the validation label.
		jTrapPanelLayout.setVerticalGroup(
            jTrapPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jTrapPanelLayout.createSequentialGroup()
                .addGap(40)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                	.addComponent(jComboBox1stVer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                	.addComponent(jlbl1stTrapServerIP1)
                )
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTxtField1stTrapServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl1stTrapServerIP))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTxt1ndTrapCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblTrapCommunity))
                .addGap(18)
				.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                	.addComponent(jComboBox2ndVer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                	.addComponent(jlbl2ndTrapIServerIP1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTxtField2ndTrapServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl2ndTrapIServerIP))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.CENTER)
                	.addComponent(jlbl2ndTrapCommunity)
                    .addComponent(jTxt2ndTrapCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18)
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                	.addComponent(jComboBox3ndVer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                	.addComponent(jlbl3ndTrapIServerIP1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.BASELINE)
                	.addComponent(jTxtField3ndTrapServerIP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                	.addComponent(jlbl3ndTrapIServerIP))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jTrapPanelLayout.createParallelGroup(Alignment.CENTER)
                	.addComponent(jlbl3ndTrapCommunity)
                    .addComponent(jTxt3ndTrapCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18)
                .addComponent(validationMessageLabel)
                .addContainerGap(70, Short.MAX_VALUE))
        );
        // Gives the same four linked fields one shared height as well.
        jTrapPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] { jTxt1ndTrapCommunity, jTxt2ndTrapCommunity, jTxtField1stTrapServerIP, jTxtField2ndTrapServerIP });
       
	}

	private void jTxt1ndTrapCommunityKeyReleased(KeyEvent evt) {
		checkInputLength(jTxt1ndTrapCommunity);
	}

	
	private void jTxtField1stTrapServerIPKeyReleased(KeyEvent evt) {
		checkInputLength(jTxtField1stTrapServerIP);
	}
	
	private void jTxtField2ndTrapServerIPKeyReleased(KeyEvent evt) {
        checkInputLength(jTxtField2ndTrapServerIP);
    }
	
	private void jTxt2ndTrapCommunityKeyReleased(KeyEvent evt) {
		checkInputLength(jTxt2ndTrapCommunity);
	}
	
	/**
	 * Trims the field to its first INPUT_LENGTH characters. A 45-character paste becomes 39
	 * characters on the next key release. At exactly 39 characters the same text is set again, and
	 * below 39 nothing changes.
	 */
	private void checkInputLength(JTextField community) {
		if (community.getText().length() >= INPUT_LENGTH) {
			String temp = community.getText();
			temp = temp.substring(0, INPUT_LENGTH);
			community.setText(temp);
		}
	}	


	private void jTxtField1stTrapServerIPActionPerformed(ActionEvent evt) {

	}

	private void jTxtField3ndTrapServerIPKeyReleased(KeyEvent evt) {
		checkInputLength(jTxtField3ndTrapServerIP);
	}
	
	private void jTxt3ndTrapCommunityKeyReleased(KeyEvent evt) {
		checkInputLength(jTxt3ndTrapCommunity); 		
	}

    private javax.swing.JLabel jlbl1stTrapServerIP;
    
    private javax.swing.JTextField jTxtField1stTrapServerIP;
    /**
     * Community field for the first destination, read by getConfigurationData and
     * validatePanelSettingForSecurityWizard.
     */
    private javax.swing.JTextField jTxt1ndTrapCommunity;
    
    private javax.swing.JTextField jTxtField2ndTrapServerIP;
    private javax.swing.JTextField jTxt2ndTrapCommunity;
    
    private javax.swing.JTextField jTxtField3ndTrapServerIP;
    private javax.swing.JTextField jTxt3ndTrapCommunity;
    /**
     * Server caption label for the third destination; initialPanel does not relabel it.
     */
    private javax.swing.JLabel jlbl3ndTrapIServerIP;
	private javax.swing.JLabel jlblTrapCommunity;
	private javax.swing.JLabel jlbl2ndTrapIServerIP;
	private javax.swing.JLabel jlbl2ndTrapCommunity;
	private javax.swing.JLabel jlbl3ndTrapCommunity;

	/**
	 * The labels whose names end in 1 carry each destination's version caption, not a second
	 * server caption.
	 */
	private javax.swing.JLabel jlbl3ndTrapIServerIP1;
    private javax.swing.JLabel jlbl1stTrapServerIP1;
    private javax.swing.JLabel jlbl2ndTrapIServerIP1;
    /**
     * Red message label, hidden except after a failed wizard validation.
     */
    private javax.swing.JLabel validationMessageLabel;
    /**
     * Version selectors for the three destinations; index 0 is V1 and index 1 is V2.
     */
    private javax.swing.JComboBox<String> jComboBox1stVer;
    private javax.swing.JComboBox<String> jComboBox2ndVer;
    private javax.swing.JComboBox<String> jComboBox3ndVer;
    /**
     * jSeparator2 lies between the first and second destinations, and jSeparator3 between the
     * second and third.
     */
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;

	
	@Override
	public void setUiSecurityWizardDefault(SecurityProfile newProfile) {
		
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile newProfile) {
		// Fails when all three server fields are empty; a community filled in without its server
		// does not count. isEmpty is used, so a field holding only spaces counts as filled.
		if (jTxtField1stTrapServerIP.getText().isEmpty() && jTxtField2ndTrapServerIP.getText().isEmpty() && jTxtField3ndTrapServerIP.getText().isEmpty()) {
			return false;

		} 
		// Each filled server needs its own community. For example, a filled first server with an
		// empty first community fails even when the second destination is complete. The version
		// combos and the profile argument are not checked.
		if (!jTxtField1stTrapServerIP.getText().isEmpty() && jTxt1ndTrapCommunity.getText().isEmpty()) {
			return false;
		}
		if (!jTxtField2ndTrapServerIP.getText().isEmpty() && jTxt2ndTrapCommunity.getText().isEmpty()) {
			return false;
		}
		if (!jTxtField3ndTrapServerIP.getText().isEmpty() && jTxt3ndTrapCommunity.getText().isEmpty()) {
			return false;
		} 
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

		// Reads the cached device configuration through WirelessCmd and copies each of the nine
		// values into its widget. Any failed reload or failed retrieval returns false immediately.
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T iwMoxaDevice = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
		// The tags are walked in builder order, so the widgets are filled from the first
		// destination to the third.
		Vector<MXSTUDIO_METADATA> metaVector = createInformationOverviewMetadata();

		String sectionItem ,tagName;
		ConfigValueData readConfig ;
		String value="";
		int index=0;

		for (MXSTUDIO_METADATA meta : metaVector) {
			// index is reset on each pass so that a V2 read for an earlier version entry does not
			// carry over to the next one.
			index=0;
			tagName=meta.getTag();
		   // Maps the panel tag to the device's section item name, which keys the cached read
		   // results.
		   sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
			readConfig	= iwMoxaDevice.getReadConfigRet(sectionItem);

			// A missing or expired cache entry triggers a reload of all nine tags at once through
			// getMetadata. Tags processed after the first reload therefore usually find fresh
			// entries, and a reload result of -1 aborts the whole load.
			if(readConfig==null || readConfig.isConfigExpire()){
				if(wirelessCmdHandler.loadSectionItem(dev, getMetadata())==-1)
				return false;

				readConfig = iwMoxaDevice.getReadConfigRet(sectionItem);// re-read after reloading the section items

			}

            // retrieveDataValue must succeed for every tag. The first failure returns false,
            // leaving widgets for earlier tags already updated and those for later tags unchanged.
            if(dev.getCommandHandler().retrieveDataValue(dev,meta)) {
				switch (meta.getTag()) {

					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer":
						value = readConfig.getValue();
						// Example: a device value of V2 selects index 1; V1 or any other text
						// leaves index 0, which is V1.
						if(value.equals("V2")){ index=1;}
						jComboBox1stVer.setSelectedIndex(index); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv":
						// Loaded server and community text is copied as is and is not cut to
						// INPUT_LENGTH, because checkInputLength runs only on key release.
						jTxtField1stTrapServerIP.setText(readConfig.getValue()); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity":
						jTxt1ndTrapCommunity.setText(readConfig.getValue()); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer":
						value = readConfig.getValue();
						if(value.equals("V2")){ index=1;}
						jComboBox2ndVer.setSelectedIndex(index); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv":
						jTxtField2ndTrapServerIP.setText(readConfig.getValue()); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity":
						jTxt2ndTrapCommunity.setText(readConfig.getValue()); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapVer":
						value = readConfig.getValue();
						if(value.equals("V2")){ index=1;}
						jComboBox3ndVer.setSelectedIndex(index); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapSrv":
						jTxtField3ndTrapServerIP.setText(readConfig.getValue()); break;
					case "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapCommunity":
						jTxt3ndTrapCommunity.setText(readConfig.getValue()); break;
				}

			}else{
				return false;
			}
		}

		// Reached only after all nine tags were read and shown.
		return true;
    }

	@Override
	public void onValidationFailed(SecurityProfile newProfile) {
		// Shows the message text set in the constructor; the profile argument is not read.
		validationMessageLabel.setVisible(true);

	}

	@Override
	public void onValidationSucceeded(SecurityProfile newProfile) {
		// Hides the message again, so the label reflects only the latest validation result.
		validationMessageLabel.setVisible(false);

	}
}
