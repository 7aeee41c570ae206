/*
 * Toggle action, unselected at first, that asks the view to reverse its sort order; its flag
 * follows the button.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class ReverseOrderAction extends AbstractVFSToggleAction {
	
	public ReverseOrderAction() {
		super("vfsbrowser.reverseOrder");
		setSelected(false);
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.toggleReverseOrder();
	}
}
