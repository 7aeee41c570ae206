/*
 * Demo frame with one button that asks for a name through DefaultDialogPanel's input dialog and
 * then shows a message built from the answer. A null result is handled as the user declining to
 * enter a name.
 */
package org.talvofen.test;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.talvofen.util.DefaultDialogPanel;

public class GlassPaneDialogTest
{
	public static void main(String[] args)
	{
		final JFrame frm = new JFrame("Test");
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JButton btn = new JButton("Hello World");
		btn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				String name = DefaultDialogPanel.showInputDialog(frm, "Name:");
				// A null return leads to the refusal message; an empty string still counts as an
				// entered name.
				if (name != null)
					DefaultDialogPanel.showMessageDialog(frm, String.format("You entered '%s' as name", name));
				else
					DefaultDialogPanel.showMessageDialog(frm, "Ok, so you don't want to tell me your name?");
			}
		});
		frm.add(btn, BorderLayout.PAGE_END);
		
		frm.setSize(500, 500);
		frm.setVisible(true);
	}
}
