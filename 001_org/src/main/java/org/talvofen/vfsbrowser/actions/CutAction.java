package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class CutAction extends AbstractVFSAction {
	
	public CutAction() {
		super("vfsbrowser.cut");
		setIcon("/16x16/actions/editcut.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		// Forwards to the component's own "cut" action, with the browser rather than the menu item
		// as the event source.
		VFSUserInterface userInterface = getUserInterface(e);
		((JComponent) userInterface).getActionMap().get("cut").actionPerformed(
				new ActionEvent(userInterface, e.getID(), e.getActionCommand()));
	}
}
