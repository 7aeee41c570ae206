/*
 * Serves the local disk as a virtual file system. Paths are resolved to java.io.File, with a
 * leading tilde standing for the user's home, and wrapped as LocalDirectory or LocalFile. Creation
 * makes the entry on disk first and then tells listeners. A single lazily built instance also acts
 * as the provider and hands itself back for any URI.
 */
package org.talvofen.vfs.file;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.swing.filechooser.FileSystemView;

import org.talvofen.vfs.AbstractFileSystem;
import org.talvofen.vfs.FileSystemProvider;
import org.talvofen.vfs.FileSystemRootDirectory;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VirtualFileSystem;

/**
 * Represents a local file tree
 */
public class LocalFileSystem extends AbstractFileSystem implements
		FileSystemProvider {
	private static LocalFileSystem INSTANCE;

	public static LocalFileSystem getInstance() {
		if (INSTANCE == null)
			INSTANCE = new LocalFileSystem();
		return INSTANCE;
	}

	public static final FileSystemView SYSTEM_VIEW = FileSystemView
			.getFileSystemView();

	/**
	 * The root is a synthetic directory whose children are the platform roots reported by Swing's
	 * FileSystemView.
	 */
	public VFSDirectory getRoot() {
		// return the filesystem roots
		return new FileSystemRootDirectory(LocalDirectory
				.fileToEntry(SYSTEM_VIEW.getRoots()), this);
	}

	public VFSFile createFile(String name) {
		VFSFile file = new LocalFile(getFilePath(name));
		file.create();
		fireEntryCreated(file);
		return file;
	}

	public VFSDirectory createDirectory(String name) {
		VFSDirectory dir = new LocalDirectory(getFilePath(name));
		dir.mkdirs();
		fireEntryCreated(dir);
		return dir;
	}

	public VFSEntry getEntry(String name) {
		File file = getFilePath(name);
		if (file.isDirectory()) {
			return new LocalDirectory(file);
		} else {
			return new LocalFile(file);
		}
	}

	public String getSystemDisplayName(VFSEntry entry) {
		return SYSTEM_VIEW.getSystemDisplayName(((LocalEntry) entry).getFile());
	}

	public VirtualFileSystem getFileSystem(URI uri) throws IOException {
		return this;
	}

	/**
	 * For example, "~" gives the home folder, "~/docs" gives home plus "/docs", and "/tmp" is used
	 * as is. An empty path throws from charAt(0).
	 */
	protected static File getFilePath(String path) {
		if (path.charAt(0) == '~') {
			if (path.length() == 1)
				return new File(System.getProperty("user.home"));
			else
				return new File(System.getProperty("user.home"), path
						.substring(1));
		} else
			return new File(path);
	}

}
