package org.talvofen.vfs.file;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.apache.commons.io.FileUtils;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VirtualFileSystem;

/**
 * Entry of the local file system over a java.io.File. Two entries are equal when they name the
 * same absolute file.
 */
public abstract class LocalEntry implements VFSEntry {
	private File file;

	public LocalEntry(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public URI toURI() {
		return file.toURI();
	}

	/**
	 * Null for a file system root such as "/".
	 */
	public VFSDirectory getParent() {
		File parent = file.getAbsoluteFile().getParentFile();
		return parent == null ? null : new LocalDirectory(parent);
	}

	public VirtualFileSystem getFileSystem() {
		return LocalFileSystem.getInstance();
	}

	/**
	 * The parent directory with a trailing separator, e.g. "/docs/" for "/docs/a.txt"; a root
	 * gives its own path.
	 */
	public String getPath() {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent == null)
			return file.getAbsolutePath();
		String path = parent.getPath();
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	public String getName() {
		return file.getName();
	}

	/**
	 * Targets that are not LocalEntry are ignored.
	 */
	public void renameTo(VFSEntry entry) {
		if (!(entry instanceof LocalEntry))
			return;
		if (file.renameTo(((LocalEntry) entry).getFile())) {
			LocalFileSystem.getInstance().fireEntryDeleted(this);
			LocalFileSystem.getInstance().fireEntryCreated(entry);
		}
	}

	public boolean isWriteable() {
		return file.canWrite();
	}

	public boolean isReadable() {
		return file.canRead();
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean isHidden() {
		return file.isHidden();
	}

	/**
	 * Creates an empty file, and its missing parent directories. Failures are printed.
	 */
	public void create() {
		try {
			file.getAbsoluteFile().getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the file, or the directory with all its contents, and tells the listeners.
	 */
	public void delete() {
		if (FileUtils.deleteQuietly(file)) {
			LocalFileSystem.getInstance().fireEntryDeleted(this);
		}
	}

	public long size() {
		return file.length();
	}

	public boolean equals(Object o) {
		return o instanceof LocalEntry
				&& file.getAbsoluteFile().equals(((LocalEntry) o).getFile().getAbsoluteFile());
	}

	public int hashCode() {
		return file.getAbsoluteFile().hashCode();
	}

	/**
	 * The absolute path, as LocalFileSystem.getEntry reads it back.
	 */
	public String toString() {
		return file.getAbsolutePath();
	}
}
