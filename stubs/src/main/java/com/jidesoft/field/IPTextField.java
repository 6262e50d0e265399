package com.jidesoft.field;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Stand-in for the JIDE IPv4 address field (not served by any registry): a text field that takes
 * digits and dots only, gives the address as its four fields (getRawText/setRawText) and tells
 * ChangeListeners about every edit.
 */
public class IPTextField extends JTextField {

	public IPTextField() {
		super(15);
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
				if (accepts(text)) {
					super.insertString(fb, offset, text, attr);
				}
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
				if (accepts(text)) {
					super.replace(fb, offset, length, text, attrs);
				}
			}
		});
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				fireStateChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				fireStateChanged();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				fireStateChanged();
			}
		});
	}

	private static boolean accepts(String text) {
		return text == null || text.matches("[0-9.]*");
	}

	/**
	 * The four fields of the address; missing fields are "".
	 */
	public String[] getRawText() {
		String[] raw = { "", "", "", "" };
		String[] parts = getText().split("\\.", -1);
		for (int i = 0; i < parts.length && i < raw.length; i++) {
			raw[i] = parts[i];
		}
		return raw;
	}

	/**
	 * Shows the fields joined by dots; all-empty fields leave the field empty.
	 */
	public void setRawText(String[] raw) {
		boolean empty = true;
		for (String part : raw) {
			if (part != null && part.length() > 0) {
				empty = false;
			}
		}
		setText(empty ? "" : String.join(".", raw));
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	protected void fireStateChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
			listener.stateChanged(event);
		}
	}
}
