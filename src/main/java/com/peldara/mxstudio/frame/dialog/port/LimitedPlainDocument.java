package com.peldara.mxstudio.frame.dialog.port;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain text document that refuses input beyond maxLength characters.
 */
class LimitedPlainDocument extends PlainDocument {
	private int maxLength;

	public LimitedPlainDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		if (getLength() + str.length() > maxLength)
			return;
		super.insertString(offs, str, a);
	}
}
