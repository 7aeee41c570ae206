/*
 * Moves the view to the user's home directory when the current file system is local, or to the
 * root of any other file system. The file system is taken from the current directory.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import org.talvofen.vfs.VirtualFileSystem;
import org.talvofen.vfs.file.LocalFileSystem;
import org.talvofen.vfsbrowser.VFSUserInterface;

public class GotoHomeAction extends AbstractVFSAction {
	
	public GotoHomeAction() {
		super("vfsbrowser.home");
		setIcon("/16x16/actions/gohome.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		VirtualFileSystem fileSystem = userInterface.getCurrentDirectory().getFileSystem();
		
		if (fileSystem instanceof LocalFileSystem) {
			userInterface.browse(fileSystem.getEntry(System.getProperty("user.home")));
		} else {
			userInterface.browse(fileSystem.getRoot());
		}
	}
}
