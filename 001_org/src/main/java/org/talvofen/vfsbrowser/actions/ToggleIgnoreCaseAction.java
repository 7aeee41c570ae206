/*
 * Toggle action, selected at first, that asks the view to switch case-insensitive ordering on or
 * off.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class ToggleIgnoreCaseAction extends AbstractVFSToggleAction {
	
	public ToggleIgnoreCaseAction() {
		super("vfsbrowser.ignoreCase");
		setSelected(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.toggleIgnoreCase();
	}
}
