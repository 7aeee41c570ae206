package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfsbrowser.VFSUserInterface;

public class DeleteFileAction extends AbstractVFSAction {
	
	public DeleteFileAction() {
		super("vfsbrowser.delete.file");
		setIcon("/16x16/actions/editdelete.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		// Deletes only the single selected entry, with no confirmation; with none it does nothing.
		if (userInterface.getSelectedFile() != null)
			userInterface.getSelectedFile().delete();
	}
}
