package com.peldara.mxstudio.iw.ui.verifyers;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that refuses any insert which would make the text longer than maxLength.
 */
public class LenghtLimitedDoc extends PlainDocument
{
    private int maxLength;

    public LenghtLimitedDoc(int maxLength)
    {
        this.maxLength = maxLength;
    }

    /**
     * The checked text is the one the insert would leave, so subclasses test the whole result.
     */
    protected boolean accept(String resultText)
    {
        return resultText.length() <= maxLength;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        if (str == null)
        {
            return;
        }
        String current = getText(0, getLength());
        String result = current.substring(0, offs) + str + current.substring(offs);
        if (accept(result))
        {
            super.insertString(offs, str, a);
        }
    }
}
