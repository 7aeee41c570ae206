/*
 * Asks for a name and creates a file in the view's current directory. It then fires an application
 * event asking for the new file to be opened, with the view as the event source.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.talvofen.SimpleEdit;
import org.talvofen.event.FileOpeningRequestEvent;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfsbrowser.VFSUserInterface;

public class CreateFileAction extends AbstractVFSAction {
	
	public CreateFileAction() {
		super("vfsbrowser.create.file");
		setIcon("/16x16/actions/filenew.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		VFSDirectory dir = userInterface.getCurrentDirectory();
		String result = JOptionPane.showInputDialog(SimpleEdit.getMainFrame(),
				SimpleEdit.getString("vfsbrowser.createfile"));
		
		// Cancelling gives null and stops here. A name that is already taken shows an error dialog
		// and creates nothing.
		if (result != null) {
			// Does the file already exist?
			if (dir.getChild(result).exists()) {
				// The message and title come from the vfsbrowser.createdir.failure keys, the same
				// keys CreateDirectoryAction uses.
				JOptionPane.showMessageDialog(SimpleEdit.getMainFrame(), SimpleEdit
						.getString("vfsbrowser.createdir.failure"), SimpleEdit
						.getString("vfsbrowser.createdir.failure.title"), JOptionPane.ERROR_MESSAGE);
			} else {
				// create the new file
				VFSFile file = dir.createFile(result);
				// try to open the file directly
				SimpleEdit.fireApplicationEvent(new FileOpeningRequestEvent(userInterface, file));
			}
		}
	}
}
