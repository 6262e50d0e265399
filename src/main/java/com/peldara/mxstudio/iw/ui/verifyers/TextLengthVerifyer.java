/*
 * Checks that a text or password field's length lies within minLength and an optional maxLength.
 * Empty text may be let through by canEmpty. defaultValueString builds a text long enough to pass
 * the minimum.
 */
package com.peldara.mxstudio.iw.ui.verifyers;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class TextLengthVerifyer extends IW_VerifyMsgInterface
{
    private boolean canEmpty = false;
    private int minLength = 1;
    /**
     * -1 means there is no upper limit; only the constructors that take maxLength change it.
     */
    private int maxLength = -1;
    private String componmentName = "";

    public TextLengthVerifyer(int minLength, boolean canEmpty)
    {
        super();
        this.minLength = minLength;
        this.canEmpty = canEmpty;
    }

    public TextLengthVerifyer(int minLength, String componmentName)
    {
        super();
        this.minLength = minLength;
        this.componmentName = componmentName;
    }

    public TextLengthVerifyer(int minLength, int maxLength)
    {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public TextLengthVerifyer(int minLength, int maxLength, boolean canEmpty)
    {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.canEmpty = canEmpty;
    }

    public TextLengthVerifyer(int minLength)
    {
        super();
        this.minLength = minLength;
    }

    public boolean verifySelf(JComponent input, boolean dlgShow)
    {
        String text = "";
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

        // If canEmpty is false, empty text goes on to the length checks. With the default
        // minLength of 1, that fails.
        if (text.length() == 0)
        {
            if (canEmpty)
            {
                return true;
            }
        }

        String messageGrater = "Text length must greater than %s!!";
        if (componmentName.length() > 0)
        {
            messageGrater = "[%s]Text length must greater than %s!!";
            messageGrater = String.format(messageGrater, componmentName, minLength);
        }
        else
        {
            messageGrater = String.format(messageGrater, minLength);
        }

        String messageless = "Text length must less than %s!!";
        if (componmentName.length() > 0)
        {
            messageless = "[%s]Text length must less than %s!!";
            messageless = String.format(messageless, componmentName, maxLength);
        }
        else
        {
            messageless = String.format(messageless, maxLength);
        }

        // The maximum is checked before the minimum, so text that breaks the upper limit reports
        // only that message.
        errorMsg = "";
        if ((maxLength == -1) || (text.length() <= maxLength))
        {

        }
        else
        {
            errorMsg = messageless;
            if (dlgShow)
            {
                showErrorMsg(messageless);
            }
            return false;
        }

        // The minimum is inclusive even though the message says "greater than". With minLength 8,
        // "abcdefg" (7) fails and "abcdefgh" (8) passes.
        if (text.length() < minLength)
        {
            errorMsg += messageGrater;
            if (dlgShow)
            {
                showErrorMsg(messageGrater);
            }
            return false;
        }

        return true;
    }

    public int getMinLength()
    {
        return minLength;
    }

    public void setMinLength(int min)
    {
        minLength = min;
    }

    public String getComponmentName()
    {
        return componmentName;
    }

    public void setComponmentName(String componmentName)
    {
        this.componmentName = componmentName;
    }

    @Override
    public String defaultValueString()
    {
        // Appends 1, 2, 3, … to "0" until the length reaches minLength. For example, minLength 4
        // gives "0123", and minLength 0 or 1 gives "0". Once i reaches 10, two digits are added at
        // a time, so minLength 11 gives "012345678910" with 12 characters.
        String str = "0";
        for (int i = 1; i < minLength; i++)
        {
            str += String.valueOf(i);
            if (str.length() >= minLength)
            {
                break;
            }
            if (maxLength == -1)
                ;
        }
        return str;
    }
}
