package com.peldara.mxstudio.frame.dialog.exec;

import com.peldara.mxstudio.platform.suggestionlist.Execute_Progress_interface;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Modal wait dialog shown while ConfigurationOrderGenerator analyses the topology. The generator
 * reports each step through showExecProgress; at 100 the dialog closes, which lets the caller read
 * the suggestion list.
 */
public class SuggestionListWaitDialog extends javax.swing.JDialog implements Execute_Progress_interface
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	public SuggestionListWaitDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SEQUENCELIST.INFORMATION"));
	}

	private void initComponents()
	{
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		contextLabel = new JLabel(" ");
		contextLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contextLabel, BorderLayout.NORTH);
		getContentPane().add(progressBar, BorderLayout.CENTER);
		setSize(400, 110);
	}

	/**
	 * ConfigurationOrderGenerator passes its step (10, 50, 100) in the second argument.
	 */
	@Override
	public void showExecProgress(final int percent, final int status, final String context)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				progressBar.setValue(status);
				contextLabel.setText(context);
			}
		});
		// The close is queued behind the caller's setVisible(true), so a quick analysis still ends
		// the modal wait.
		if (status >= 100)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					dispose();
				}
			});
		}
	}

	private JLabel contextLabel;
	private JProgressBar progressBar;
}
