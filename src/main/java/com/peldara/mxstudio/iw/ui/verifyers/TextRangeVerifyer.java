/*
 * Checks that a visible, enabled text or password field holds a whole number within the inclusive
 * range startRange to endRange. Empty text and text that is not a number fail with a message. The
 * message is shown in a dialog only when the caller asks for one.
 */
package com.peldara.mxstudio.iw.ui.verifyers;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class TextRangeVerifyer extends IW_VerifyMsgInterface
{
    private int startRange = 1;
    private int endRange = 1;

    public TextRangeVerifyer(int start, int end)
    {
        super();
        startRange = start;
        endRange = end;
    }

    public boolean verifySelf(JComponent input, boolean canvanceError)
    {
        String text = "";
        boolean ret = true;
        // A hidden or disabled field passes without its text being read, and errorMsg is left
        // unchanged.
        if (input.isVisible() && input.isEnabled())
        {
            if (input instanceof JTextField)
            {
                JTextField field = (JTextField) input;
                text = field.getText();
            }
            else if (input instanceof JPasswordField)
            {
                JPasswordField field = (JPasswordField) input;
                text = new String(field.getPassword());
            }

            if (text.length() == 0)
            {
                errorMsg = "Input data can not be empty!!";
                ret = false;
            }
            else
            {
                try
                {
                    // Both bounds are inclusive. With range 1 to 10, "1" and "10" pass, while "0"
                    // and "11" fail. Text such as "5a" cannot be parsed, so it lands in the catch
                    // and gets the same message.
                    if ((Integer.parseInt(text) < startRange) || (Integer.parseInt(text) > endRange))
                    {
                        errorMsg = "Invalid Range!!";
                        ret = false;
                    }
                }
                catch (Exception e)
                {
                    errorMsg = "Invalid Range!!";
                    ret = false;
                }
            }

            if (!ret && canvanceError)
            {
                showErrorMsg(errorMsg);
            }

            return ret;
        }
        else
        {
            return ret;
        }
    }

    @Override
    public String defaultValueString()
    {
        // The start of the range always passes the check, so it serves as the default.
        return String.valueOf(startRange);
    }
}
