/*
 * Checks that a text field holds a colon-separated MAC address of six two-digit hex pairs, such as
 * 00:1A:2B:3C:4D:5E. Empty text is accepted unless canNull is false.
 */
package com.peldara.mxstudio.iw.ui.verifyers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MacAddressVerifyer extends IW_VerifyMsgInterface
{
    /**
     * Upper or lower case hex is allowed, and colon is the only separator; 00-1A-2B-3C-4D-5E
     * fails.
     */
    Pattern pat = Pattern.compile("^([0-9A-Fa-f]{2}[:]){5}([0-9A-Fa-f]{2})$");
    private boolean canNull = true;

    public MacAddressVerifyer(boolean canNull)
    {
        this.canNull = canNull;
    }

    public MacAddressVerifyer()
    {}

    @Override
    public boolean verifySelf(JComponent input, boolean canvanceError)
    {
        boolean pass = true;
        JTextField field = (JTextField) input;
        // When canNull is false, empty text goes on to the pattern, which fails it.
        if (field.getText().length() == 0)
        {
            if (canNull)
            {
                return pass;
            }
        }
        Matcher m = pat.matcher(field.getText());
        pass = m.matches();
        if (!pass)
        {
            errorMsg = "Invalid MAC address format!!";
            if (canvanceError)
            {
                showErrorMsg(errorMsg);
            }
            // Focus is asked back to the field even when no dialog is shown.
            input.requestFocusInWindow();
        }
        return pass;
    }

    public boolean isCanNull()
    {
        return canNull;
    }

    public void setCanNull(boolean canNull)
    {
        this.canNull = canNull;
    }

    @Override
    public String defaultValueString()
    {
        // This value matches the pattern, so it passes when set as the field's text.
        return "FF:90:E8:00:00:00";
    }
}
