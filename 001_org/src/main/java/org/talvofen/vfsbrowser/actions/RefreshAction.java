/*
 * Action that asks the view behind the event to reload its listing.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class RefreshAction extends AbstractVFSAction {
	
	public RefreshAction() {
		super("vfsbrowser.refresh");
		setIcon("/16x16/actions/reload.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.refresh();
	}
}
