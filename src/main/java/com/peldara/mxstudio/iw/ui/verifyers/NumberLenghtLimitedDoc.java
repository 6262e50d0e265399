package com.peldara.mxstudio.iw.ui.verifyers;

/**
 * Length-limited document that takes digits only.
 */
public class NumberLenghtLimitedDoc extends LenghtLimitedDoc
{
    public NumberLenghtLimitedDoc(int maxLength)
    {
        super(maxLength);
    }

    @Override
    protected boolean accept(String resultText)
    {
        return super.accept(resultText) && resultText.matches("[0-9]*");
    }
}
