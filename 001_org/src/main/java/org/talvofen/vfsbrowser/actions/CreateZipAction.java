/*
 * Builds a zip archive from the selected directory under a name the user types. If the selection
 * is not a directory, or the prompt is cancelled, it does nothing.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.talvofen.SimpleEdit;
import org.talvofen.qagent.ErrorList;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSUtils;
import org.talvofen.vfsbrowser.VFSUserInterface;

public class CreateZipAction extends AbstractVFSAction {
	
	public CreateZipAction() {
		super("vfsbrowser.createzip");
		setIcon("/16x16/apps/package.png");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		VFSEntry entry = userInterface.getSelectedFile();
		
		if (entry instanceof VFSDirectory) {
			String name = JOptionPane.showInputDialog(SimpleEdit
					.getString("vfsbrowser.createzip.filename"), "");
			
			if (name != null) {
				try {
					VFSUtils.createZipFile(name, (VFSDirectory) entry);
				} catch (IOException e1) {
					// I/O failures are added to the shared ErrorList rather than shown in a
					// dialog.
					ErrorList.add(e1);
				}
			}
		}
	}
}
