/*
 * Swing settings panel that collects an old password, a new password and a retyped copy, checks
 * the new one against length and character rules, and passes the old and new passwords on as
 * metadata. initComponents builds the labels and fields and wires key listeners that cap each
 * field at PASSWORDLIMIT characters. The new-password listener also re-runs inputStringFormatCheck
 * and shows or hides the red validation label as the user types. validateInput chains the length
 * test, inputStringFormatCheck and the retype match, returning the first failing message or an
 * empty string. BeforeExec and validatePanelSettingForSecurityWizard both call it, and the wizard
 * path also refuses the default password and, on success, clears the shared static
 * IOCmd.security_boot_flag.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.ibg.io.cmd.IOCmd;
import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.HeadlessException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PasswordSettingPanel_ioThinx4510 extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE{
	/**
	 * Upper bound on characters per field: validateInput rejects longer new passwords, and the key
	 * listeners truncate any field that grows past it.
	 */
	private final static int PASSWORDLIMIT=16;
	/**
	 * Lower bound used by validateInput; inputStringFormatCheck repeats the same bound as the
	 * literal 4.
	 */
	private final static int PASSWORDMIN=4;
	private ResourceBundle mainFrameResourceBundle;
    /**
     * Set in the field declaration, so it is ready before either constructor body runs and before
     * initComponents or the validators read strings from it.
     */
    private ResourceBundle ibgResourceBundle = ResourceBundleSelector.getResourceBundle(
    			"com.peldara.mxstudio.ibg.io.frame.language.io");
	/**
	 * Any occurrence of one of these substrings makes inputStringFormatCheck reject the new
	 * password, so the required symbol must be one outside this list, for example '!' or '#'.
	 */
	private final static String SPECIAL_CHARACTER_LIST[]={".", " ", "(", ")","[","]","{","}","/","\\","'","\"","@",";",":" };

    public PasswordSettingPanel_ioThinx4510(String title) {
    	super(title);
    	// Must be assigned before initComponents, which reads the label texts from this bundle.
    	mainFrameResourceBundle= ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    	id="PANEL_ID_IBG_IO_SET_PASSWORD_IOTHINX4510";
        this.title=title;
        
        initComponents();
        // Replaces the English hint texts that initComponents sets with localized ones; the
        // no-argument constructor keeps the English texts.
        jLabelMessage1.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.CHANGEPASSWORD.MESSAGE_1"));
        jLabelMessage2.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.CHANGEPASSWORD.MESSAGE_2"));
        validationMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.NOT_IN_RANGE"));
        // The label starts visible with the range warning and stays so until a key release in the
        // new-password field passes inputStringFormatCheck.
        validationMessageLabel.setVisible(true);
    }
    
    public PasswordSettingPanel_ioThinx4510() {
    	mainFrameResourceBundle= ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    	id="PANEL_ID_IBG_IO_SET_PASSWORD_IOTHINX4510";
        // No title is passed to this constructor, so it is read from the platform bundle.
        title=mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.TITILE");
        initComponents();
        validationMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.NOT_IN_RANGE"));
        validationMessageLabel.setVisible(true);
    }
    
	@Override
	public java.util.Vector<MXSTUDIO_METADATA> getMetadataDefinitions() 
	{
		// Declares the two keys, new then old, that getConfigurationData later fills with values;
		// the retyped copy is never exported.
		java.util.Vector<MXSTUDIO_METADATA> res=new Vector<MXSTUDIO_METADATA>();
		MXSTUDIO_METADATA NewPasswrodData = new MXSTUDIO_METADATA("IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510","NewPassword");
		res.add(NewPasswrodData);
		MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA("IBG_PASSWORD_OLD_PASSWORD_IOTHINX4510","OldPassword");
		res.add(OldPasswrodData);
		return res;
	}
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
    	Vector<MXSTUDIO_METADATA> mdata=new Vector<MXSTUDIO_METADATA>();

 		// Values are read from the fields at call time; the keys must match those in
 		// getMetadataDefinitions.
 		MXSTUDIO_METADATA NewPasswordData = new MXSTUDIO_METADATA("IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510","NewPassword",new String(NewPasswordField.getPassword()));
		mdata.add(NewPasswordData);
		MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA("IBG_PASSWORD_OLD_PASSWORD_IOTHINX4510","OldPassword",new String(OldPasswordField.getPassword()));
		mdata.add(OldPasswrodData);
		
        return mdata;
    }

	@Override
	public boolean BeforeExec() {
		// An empty result means every check passed; otherwise the first failing message is shown
		// in a modal dialog and returning false blocks execution.
		String result=validateInput();
		
		if(result.equals("")) 
			return true;
		else{
            JOptionPane.showMessageDialog(this,result);
			return false;
		}
	}

	private String validateInput() throws HeadlessException {
		String newPass=new String(NewPasswordField.getPassword());
		String ConfimPass=new String(RetypePasswordField.getPassword());
		String result="";
        // For example, a 3-character or a 17-character new password returns the length warning
        // here, before any format check runs.
        if(newPass.length()<PASSWORDMIN || newPass.length()>PASSWORDLIMIT){
			return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.CHANGEPASSWORD.WARN_PASSWORD_LENGTH");
		}
		
		// Only after the format checks pass is the retyped copy compared, so a weak password that
		// also mismatches reports the format problem first.
		result = inputStringFormatCheck();
		
		System.out.println("validateInput "+result);
		if(!result.equals("")){
			return result;
		}
		
		if(!newPass.equals(ConfimPass)){
			return mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.PASSWORDMISMATCH");
		}
		return "";
	}
	
	@Override
	public PrivilegeDefinitions getAccessPrivilege() {
		return PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
	}

	@Override
	public void cleanDataItems() {
		// Empties all three fields, including the retyped copy that getConfigurationData does not
		// export.
		NewPasswordField.setText("");
		RetypePasswordField.setText("");
		OldPasswordField.setText("");
	}

	public boolean enableMenuItem(String itemID) 
	{
		// Only the overview item is disabled; every other ID, including unknown ones, returns
		// true.
		if(itemID.equals("MENUITEM.OVERVIEW")) return false;
		return true;
	}
    
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
    	// Reads nothing from the device and always reports success.
    	return true;
    }

    private void initComponents() {
         NewPasswordLabel = new JLabel();
        NewPasswordField = new JPasswordField();
        RetypePasswordLabel = new JLabel();
        RetypePasswordField = new JPasswordField();
        jlblOldPassword = new JLabel();
        OldPasswordField = new JPasswordField();
        validationMessageLabel = new JLabel();
        jLabelMessage1 = new JLabel();
        jLabelMessage2 = new JLabel();

        NewPasswordLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        NewPasswordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.NEWPASSWORD"));
        
        // Key-released events are used so the handler sees the field text after the keystroke has
        // been applied.
        NewPasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                NewPasswordFieldKeyReleased(evt);
            }
        });

        RetypePasswordLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        RetypePasswordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.ConfirmPASSWORD"));
        
        RetypePasswordField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                RetypePasswordFieldFocusLost(evt);
            }
        });
        RetypePasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                RetypePasswordFieldKeyReleased(evt);
            }
        });

        jlblOldPassword.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblOldPassword.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.OLDPASSWORD"));

        OldPasswordField.setFont(new java.awt.Font("Dialog", 0, 12));
        OldPasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                OldPasswordFieldKeyReleased(evt);
            }
        });
        
        // Red warning text; the literal set on the next line is replaced by both constructors.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("Default password must be changed");
        GroupLayout myLayout = new GroupLayout(this);
        this.setLayout(myLayout);
        // English fallback hints, replaced from the bundle only by the titled constructor.
        jLabelMessage1.setText("Must be 4-16 characters. Letters, numbers, and symbols are allowed.");
        jLabelMessage2.setText("Must include at least one number and one symbol.");
        // Horizontal layout: a 45-pixel left gap, then one column holding the hints, the warning
        // and a two-column grid of labels and fields.
        myLayout.setHorizontalGroup(
        	myLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        	.addGroup(myLayout.createSequentialGroup()
                .addGap(45, 45, 45)
                .addGroup(myLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                	.addComponent(jLabelMessage2)
                	.addComponent(validationMessageLabel)
	                .addGroup(myLayout.createSequentialGroup()
	                	.addGroup(myLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
	                        .addComponent(RetypePasswordLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
	                        .addComponent(NewPasswordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                        .addComponent(jlblOldPassword, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	                    .addGap(18, 18, 18)
	                    .addGroup(myLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                        .addComponent(NewPasswordField)
	                        .addComponent(OldPasswordField)
	                        .addComponent(RetypePasswordField)))
                	.addComponent(jLabelMessage1, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE))
                .addContainerGap(51, Short.MAX_VALUE))
        );

        // Vertical order: the old, new and retype rows aligned on their baselines, then the two
        // hints and finally the warning label.
        myLayout.setVerticalGroup(
            myLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(myLayout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(myLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblOldPassword)
                    .addComponent(OldPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(myLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(NewPasswordLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(NewPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(myLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(RetypePasswordLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(RetypePasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addComponent(jLabelMessage1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelMessage2)
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(120, Short.MAX_VALUE)
            )
        );

        // Forces the three password fields to the same height.
        myLayout.linkSize(SwingConstants.VERTICAL, new java.awt.Component[] {NewPasswordField, OldPasswordField, RetypePasswordField});
    }

    private void NewPasswordFieldKeyReleased(java.awt.event.KeyEvent evt) {
    	String result="";
    	// Example: pasting 20 characters shows the dialog and keeps the first 16. setText raises
    	// no key event, so the format check waits for the next key release.
    	if(NewPasswordField.getPassword().length>PASSWORDLIMIT)
    	{
            JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
    		NewPasswordField.setText(new String(NewPasswordField.getPassword(), 0, PASSWORDLIMIT));
    		return;
    	}else{
    		// Gives live feedback by showing the first format problem or hiding the label once the
    		// new password passes; the retype match is not checked here.
    		result = inputStringFormatCheck();
    	
	    	if(!result.equals("")){
	    		validationMessageLabel.setVisible(true);
	    		validationMessageLabel.setText(result);
	    		return;
	    	}
    	
    		validationMessageLabel.setVisible(false);
    	}
    }
    private void OldPasswordFieldKeyReleased(java.awt.event.KeyEvent evt) {
    	// Same truncation to PASSWORDLIMIT as the new-password field, but no format check.
    	if(OldPasswordField.getPassword().length>PASSWORDLIMIT)
    	{
            JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
    		OldPasswordField.setText(new String(OldPasswordField.getPassword(), 0, PASSWORDLIMIT));
    		return;
    	}
    }
    
    private void RetypePasswordFieldKeyReleased(java.awt.event.KeyEvent evt) {
    	// Same truncation to PASSWORDLIMIT for the retyped copy; its match with the new password
    	// is only checked in validateInput.
    	if(RetypePasswordField.getPassword().length>PASSWORDLIMIT)
    	{
            JOptionPane.showMessageDialog(this,mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
    		RetypePasswordField.setText(new String(RetypePasswordField.getPassword(), 0, PASSWORDLIMIT));
    		return;
    	}
    }

    private void RetypePasswordFieldFocusLost(java.awt.event.FocusEvent evt) {
    }
    
    private String inputStringFormatCheck(){
    	String newPassword = new String(NewPasswordField.getPassword());
	    
    	// Guards the loops below: an empty password never reaches them, and with at least 4
    	// characters each loop's last-index exit is reachable.
    	if(newPassword.length()<4)
	    {
	    	return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.NOT_IN_RANGE");
	    }
	    
	    // The first listed substring found decides the result; for example, "ab1 c!" fails on the
	    // space.
	    for(int i=0;i<SPECIAL_CHARACTER_LIST.length;i++){
	    	if(newPassword.contains(SPECIAL_CHARACTER_LIST[i])){
	    		return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.SPECIAL_CHARACTERS");
	    	}
	    }
	    
    	// must contain at least one digit
    	for(int i=0;i<newPassword.length();i++)
    	{
    		// Breaks at the first character that NumberChecker.isInteger accepts, and reaching the
    		// last index without one returns the warning; for example, "abcd!" fails, while
    		// "ab1d!" breaks at index 2.
    		if(NumberChecker.isInteger(""+newPassword.charAt(i)))
    			break;
    		else if (i==newPassword.length()-1)
    			return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
    	}
    	
    	// must contain at least one character that is neither a letter nor a digit
    	for(int i=0;i<newPassword.length();i++)
    	{
    		// Breaks at the first character that is neither a letter nor accepted by isInteger;
    		// for example, "abc12" never breaks and fails at index 4, while "abc1!" breaks at '!'.
    		if(! (Character.isLetter(newPassword.charAt(i)) || NumberChecker.isInteger(""+newPassword.charAt(i))))
    			break;
    		else if (i==newPassword.length()-1)
    			return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
    	}
	    
	    // An empty string signals success to every caller.
	    return "";
    }

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile sp) {
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
		// Shares validateInput with BeforeExec but writes the message into the label instead of a
		// dialog; onValidationFailed then makes the label visible.
		String result = validateInput();
		String newpass=new String(NewPasswordField.getPassword());
	    validationMessageLabel.setText(result);
	    if(result.equals(""))
		{
	    	// the default password is not accepted
	    	if((NewPasswordField.getPassword().length != 0) && !newpass.equals("moxa")){
	    		// Shared static state in IOCmd; this panel clears it only when validation
	    		// succeeds.
	    		IOCmd.security_boot_flag=false;
		       return true;
	    	}
	       else{
	    	   // Overwrites the empty result text with the wizard's validation message before
	    	   // failing.
	    	   validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.VALIDATION.MESSAGE"));
	    	   return false;
	       }
	    }else
	    	return false;

	}

	@Override
	public void onValidationFailed(SecurityProfile sp) {
		// Changes visibility only; the text was set by validatePanelSettingForSecurityWizard.
		validationMessageLabel.setVisible(true);
		
	}

	@Override
	public void onValidationSucceeded(SecurityProfile sp) {
		// Hides the label after the wizard accepts the panel.
		validationMessageLabel.setVisible(false);
		
	}

    /**
     * All components are created by initComponents and stay null until it runs, so each
     * constructor calls it before touching any label or field.
     */
    private JLabel NewPasswordLabel;
    private JPasswordField NewPasswordField;
    private JLabel RetypePasswordLabel;
    private JPasswordField RetypePasswordField;
    private JLabel jlblOldPassword;
    private JPasswordField OldPasswordField;
    private JLabel validationMessageLabel;

    private JLabel jLabelMessage1;
    private JLabel jLabelMessage2;

}
