/*
 * A Swing InputVerifier that rejects text shorter than minLength. On failure it shows a modal
 * error dialog and asks for focus back, so the user stays in the field. The message is rebuilt on
 * each verify call, so changes made through the setters apply on the next check.
 */
package com.peldara.mxstudio.iw.verify.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class TextLengthVerifyer extends InputVerifier {
	
    private int minLength = 1;
    /**
     * When empty, the message has no bracketed name prefix.
     */
    private String componmentName = "";
    
    public TextLengthVerifyer(int minLength , String componmentName) {
    	 this.minLength = minLength;
    	 this.componmentName = componmentName;
    }
    
    public TextLengthVerifyer(int minLength) {
   	 this.minLength = minLength;
   	 
   	}
    
    
    @Override
    public boolean verify (JComponent input) {
	        // Components other than text or password fields keep this empty text, so they fail
	        // whenever minLength is above zero.
	        String text = "";
	        if (input instanceof JTextField) {
	        	JTextField field = (JTextField)input;
	            text = field.getText();
	        }
	        else if (input instanceof JPasswordField)
	        {
	        	JPasswordField field =(JPasswordField)input;
	        	text = new String(field.getPassword());
	        }
	        
	       	String message = "Text length must greater than %s!!";
        	if(componmentName.length() > 0)
        	{
        		// With name "Port" and minLength 3, this gives "[Port]Text length must greater
        		// than 3!!".
        		message = "[%s]Text length must greater than %s!!";
        		message = String.format(message, componmentName,minLength);
        	}
        	else
        	{
        		message = String.format(message, minLength);
        	}
        	
	        // A length equal to minLength passes; minLength 3 accepts "abc" and rejects "ab".
	        if (text.length()<minLength) {
	            JOptionPane.showMessageDialog (null, message, "Error", JOptionPane.ERROR_MESSAGE);
	            input.requestFocusInWindow();
	            return false;
	        }
	        
	    return true;
   }

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public String getComponmentName() {
		return componmentName;
	}

	public void setComponmentName(String componmentName) {
		this.componmentName = componmentName;
	}

}
