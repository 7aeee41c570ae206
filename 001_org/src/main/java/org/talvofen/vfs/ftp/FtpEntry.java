package org.talvofen.vfs.ftp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

import org.apache.commons.net.ftp.FTPFile;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VirtualFileSystem;

/**
 * An entry either wraps a listed FTPFile or has only a name. With no FTPFile it reports exists()
 * false, not readable, not writeable, and size 0.
 */
public class FtpEntry implements VFSEntry {
	protected FTPFileSystem fileSystem;

	protected FTPFile file;

	private String path;

	protected String fileName;

	/**
	 * Constructs an ftp entry
	 */
	public FtpEntry(String fileName, String path, FTPFileSystem fileSystem) {
		// The name is set after delegating, since the FTPFile constructor leaves fileName unset.
		this((FTPFile) null, path, fileSystem);
		this.fileName = fileName;
	}

	/**
	 * Constructs an ftp entry
	 */
	public FtpEntry(FTPFile file, String path, FTPFileSystem fileSystem) {
		this.file = file;
		// The path must be non-empty. It is always stored with a trailing slash so that
		// getFullPath can simply concatenate: "/docs" and "a.txt" give "/docs/a.txt".
		if (path.charAt(path.length() - 1) != '/') {
			path = path + '/';
		}
		this.path = path;
		this.fileSystem = fileSystem;
	}

	public URI toURI() {
		return fileSystem.toURI(this);
	}

	public VFSDirectory getParent() {
		// getEntry strips the trailing slash before splitting the path.
		return (VFSDirectory) fileSystem.getEntry(path);
	}

	public VirtualFileSystem getFileSystem() {
		return fileSystem;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		if (file == null)
			return fileName;
		return file.getName();
	}

	public FTPFile getFile() {
		return file;
	}

	public String getFullPath() {
		return getPath() + getName();
	}

	/**
	 * Targets that are not FtpEntry are ignored silently. Once the server has renamed the entry,
	 * the deleted event fires and then the created event, both carrying this entry with its old
	 * name; a refused rename fires neither.
	 */
	public void renameTo(VFSEntry entry) {
		if (!(entry instanceof FtpEntry))
			return;
		try {
			if (fileSystem.getClient().rename(getFullPath(),
					((FtpEntry) entry).getFullPath())) {
				((FTPFileSystem)getFileSystem()).fireEntryDeleted(this);
				((FTPFileSystem)getFileSystem()).fireEntryCreated(this);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isWriteable() {
		if (file == null)
			return false;
		return file.hasPermission(FTPFile.USER_ACCESS,
				FTPFile.WRITE_PERMISSION);
	}

	public boolean isReadable() {
		if (file == null)
			return false;
		return file.hasPermission(FTPFile.USER_ACCESS,
				FTPFile.READ_PERMISSION);
	}

	public boolean exists() {
		return file != null;
	}

	public boolean isHidden() {
		// A leading dot marks the entry hidden; an empty name throws.
		return getName().charAt(0) == '.';
	}

	/**
	 * Creates an empty file
	 */
	public void create() {
		try {
			// Closing an empty store stream creates a zero-length file before listeners are told.
			// A refused upload opens no stream.
			OutputStream out = fileSystem.getClient().storeFileStream(getFullPath());
			if (out == null)
				throw new IOException(fileSystem.getClient().getReplyString());
			out.close();
			fileSystem.completePendingCommand();
			((FTPFileSystem)getFileSystem()).fireEntryCreated(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void delete() {
		try {
			if (fileSystem.getClient().deleteFile(getFullPath()))
				((FTPFileSystem)getFileSystem()).fireEntryDeleted(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public long size() {
		return file == null ? 0 : file.getSize();
	}

	/**
	 * Entries are equal when they name the same path on the same connection.
	 */
	public boolean equals(Object o) {
		return o instanceof FtpEntry && ((FtpEntry) o).fileSystem == fileSystem
				&& ((FtpEntry) o).getFullPath().equals(getFullPath());
	}

	public int hashCode() {
		return getFullPath().hashCode();
	}

	public String toString() {
		return getFullPath();
	}
}
