/*
 * Toggle action that, when fired, resolves the user interface from the event and calls its
 * toggleShowHidden.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class ToggleShowHiddenAction extends AbstractVFSToggleAction {

	public ToggleShowHiddenAction() {
		super("vfsbrowser.toggleShowHidden");
	}

	public void actionPerformed(ActionEvent e) {
		// The interface comes from each event, so one action instance can serve any interface that
		// fires it.
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.toggleShowHidden();
	}
}
