/*
 * Toolbar action that asks the view behind the event to move up to the parent of its current
 * directory.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class BrowseParentAction extends AbstractVFSAction {
	
	public BrowseParentAction() {
		super("vfsbrowser.browse.parent");
		setIcon("/16x16/actions/up.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.browseParentDir();
	}
}
