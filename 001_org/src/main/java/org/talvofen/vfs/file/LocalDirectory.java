/*
 * Wraps a local folder as a VFS directory. Children are listed from disk, and each one becomes a
 * LocalDirectory or a LocalFile depending on whether it is a directory at that moment. Creating a
 * child is handed to the entry's file system along with the child's path.
 */
package org.talvofen.vfs.file;

import java.io.File;

import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;

public class LocalDirectory extends LocalEntry implements VFSDirectory {
	public LocalDirectory(File file) {
		super(file);
	}

	public VFSEntry[] getChildren() {
		File[] files = getFile().listFiles();
		// a missing folder lists as empty
		return fileToEntry(files == null ? new File[0] : files);
	}

	/**
	 * The child does not have to exist. A missing name is not a directory, so it comes back as a
	 * LocalFile.
	 */
	public VFSEntry getChild(String name) {
		File f = new File(getFile(), name);
		if (f.isDirectory()) {
			return new LocalDirectory(f);
		} else {
			return new LocalFile(f);
		}
	}

	public VFSFile createFile(String name) {
		return getFileSystem().createFile(new File(getFile(), name).toString());
	}

	public VFSDirectory createDirectory(String name) {
		return getFileSystem().createDirectory(
				new File(getFile(), name).toString());
	}

	public void mkdirs() {
		getFile().mkdirs();
	}

	public static VFSEntry[] fileToEntry(File[] files) {
		VFSEntry[] entries = new VFSEntry[files.length];
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				entries[i] = new LocalDirectory(files[i]);
			} else {
				entries[i] = new LocalFile(files[i]);
			}
		}
		return entries;
	}
}
