/*
 * Toggle action, selected at first, that asks the view to switch whether directories are listed
 * before files.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class ToggleDirectoriesFirstAction extends AbstractVFSToggleAction {
	
	public ToggleDirectoriesFirstAction() {
		super("vfsbrowser.directoriesFirst");
		setSelected(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.toggleDirectoriesFirst();
	}
}
