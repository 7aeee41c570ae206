/*
 * Variant of ExtractZipHereAction that asks for the target directory. It suggests the selected
 * file's full path without its extension and creates that directory through the file system before
 * unpacking.
 */
package org.talvofen.vfsbrowser.actions;

import javax.swing.JOptionPane;

import org.talvofen.SimpleEdit;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSUtils;
import org.talvofen.vfsbrowser.VFSUserInterface;

public class ExtractZipToAction extends ExtractZipHereAction {
	
	public ExtractZipToAction() {
		super("vfsbrowser.extractzip.to");
	}
	
	protected VFSDirectory getDirectory(VFSUserInterface userInterface) {
		String name = JOptionPane.showInputDialog(SimpleEdit
				.getString("vfsbrowser.extractzip.to.direction"), VFSUtils
				.getFilenameWithoutExtension(VFSUtils.getFullPath(userInterface.getSelectedFile())));
		if (name != null) {
			return userInterface.getCurrentDirectory().getFileSystem().createDirectory(name);
		} else {
			return null;
		}
	}
}
