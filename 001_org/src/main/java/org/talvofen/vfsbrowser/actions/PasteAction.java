package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class PasteAction extends AbstractVFSAction {
	
	public PasteAction() {
		super("vfsbrowser.paste");
		setIcon("/16x16/actions/editpaste.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		// Forwards to the component's own "paste" action, with the browser rather than the menu
		// item as the event source.
		VFSUserInterface userInterface = getUserInterface(e);
		((JComponent) userInterface).getActionMap().get("paste").actionPerformed(
				new ActionEvent(userInterface, e.getID(), e.getActionCommand()));
	}
}
