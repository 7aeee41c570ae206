/*
 * Forwards to the "copy" entry in the view's own action map, re-sent with the view as the source.
 * The view must be a JComponent with that key bound.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class CopyAction extends AbstractVFSAction {
	
	public CopyAction() {
		super("vfsbrowser.copy");
		setIcon("/16x16/actions/editcopy.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		((JComponent) userInterface).getActionMap().get("copy").actionPerformed(
				new ActionEvent(userInterface, e.getID(), e.getActionCommand()));
	}
}
