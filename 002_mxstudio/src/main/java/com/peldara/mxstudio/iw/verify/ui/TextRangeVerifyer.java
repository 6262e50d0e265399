/*
 * A Swing InputVerifier that accepts text only if it parses as an int within the inclusive range
 * startRange to endRange. Empty input and failed checks each show their own error dialog, and
 * focus is not requested back.
 */
package com.peldara.mxstudio.iw.verify.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class TextRangeVerifyer extends InputVerifier {
	
private int startRange = 1;
private int endRange = 1;
    
    public TextRangeVerifyer(int start,int end) {
       	startRange = start;
        endRange = end;
    }
    
    
    @Override
    public boolean verify (JComponent input) {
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
	        
	        // Non-text components keep the empty text, so they always fail here.
	        if(text.length() == 0)
	        {
	        	JOptionPane.showMessageDialog (null, "Input data can not be empty!!", "Error", JOptionPane.ERROR_MESSAGE);
	            return false;
	        }

	        try
	        {
	        	// Both ends are inclusive: range 1 to 14 accepts "1" and "14" but rejects "0" and
	        	// "15". Spaces around the number make parseInt throw.
	        	if( ( Integer.parseInt(text) >= startRange ) && ( Integer.parseInt(text) <= endRange ) )
	        	{
	        		return true;
	        	}
	        }
	        catch(NumberFormatException e)
	        {
	        	// non-numeric input is reported as out of range
	        }
	        
	        JOptionPane.showMessageDialog (null, "Input invalid range!!", "Error", JOptionPane.ERROR_MESSAGE);
	    return false;
   }


}
