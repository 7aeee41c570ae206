/*
 * Action that asks the view behind the event to open the selected entry; the view decides what
 * opening means.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class BrowseSelectedAction extends AbstractVFSAction {
	
	public BrowseSelectedAction() {
		super("vfsbrowser.browse.selected");
		setIcon("/16x16/actions/button_ok.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		userInterface.browseSelectedFile();
	}
}
