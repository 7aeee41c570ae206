/*
 * Renames the selected entry to a name the user types, with the entry's full path filled in as the
 * default. With no selection, or when the prompt is cancelled, it does nothing.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.talvofen.SimpleEdit;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSUtils;
import org.talvofen.vfsbrowser.VFSUserInterface;

public class RenameAction extends AbstractVFSAction {
	
	public RenameAction() {
		super("vfsbrowser.rename");
	}
	
	public void actionPerformed(ActionEvent e) {
		VFSUserInterface userInterface = getUserInterface(e);
		VFSEntry entry = userInterface.getSelectedFile();
		if (entry == null)
			return;
		String name = JOptionPane.showInputDialog(SimpleEdit.getString("vfsbrowser.rename"), VFSUtils
				.getFullPath(entry));
		if (name != null) {
			// The typed text is passed to VFSUtils.renameTo unchanged.
			VFSUtils.renameTo(entry, name);
		}
	}
}
