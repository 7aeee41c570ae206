/*
 * Demo frame whose single button opens a JPopupMenu with a label as its title and five items that
 * have no listeners.
 */
package org.talvofen.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopupMenuTest
{
	public static void main(String[] args)
	{
		final JFrame frm = new JFrame("Test");
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		final JPopupMenu menu = new JPopupMenu();
		menu.add(new JLabel("Title"));
		menu.add(new JMenuItem("Test"));
		menu.add(new JMenuItem("Test 2"));
		menu.add(new JMenuItem("Test 3"));
		menu.add(new JMenuItem("Test 4"));
		menu.add(new JMenuItem("Test 5"));
		
		final JButton btn = new JButton("Show Popupmenu");
		btn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Coordinates are relative to the button, so the menu opens at its top-left
				// corner.
				menu.show(btn, 0, 0);
			}
		});
		frm.getContentPane().add(btn);
		
		frm.pack();
		frm.setVisible(true);
	}
}
