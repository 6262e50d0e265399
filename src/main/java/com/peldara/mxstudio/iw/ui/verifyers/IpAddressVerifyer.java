package com.peldara.mxstudio.iw.ui.verifyers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Checks for a dotted IPv4 address, four numbers from 0 to 255.
 */
public class IpAddressVerifyer extends IW_VerifyMsgInterface
{
    Pattern pat = Pattern.compile("^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$");
    private boolean canNull = true;

    public IpAddressVerifyer(boolean canNull)
    {
        this.canNull = canNull;
    }

    @Override
    public boolean verifySelf(JComponent input, boolean canvanceError)
    {
        boolean pass = true;
        JTextField field = (JTextField) input;
        // Empty text passes only when canNull is set.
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
            errorMsg = "Invalid IP address format!!";
            if (canvanceError)
            {
                showErrorMsg(errorMsg);
            }
            input.requestFocusInWindow();
        }
        return pass;
    }

    @Override
    public String defaultValueString()
    {
        return "127.0.0.1";
    }
}
