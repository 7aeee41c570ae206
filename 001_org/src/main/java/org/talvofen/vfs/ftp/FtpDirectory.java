/*
 * Wraps a directory on an FTP server, whose full path is its parent path plus its name. Each
 * operation reaches the server through the file system's client, which reconnects on demand.
 * Listings become FtpDirectory or FtpFile entries according to the server's directory flag. Create
 * requests go through FTPFileSystem, so listeners hear only of entries the server actually made.
 */
package org.talvofen.vfs.ftp;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPFile;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;

/**
 * Virtual Ftp directory
 */
public class FtpDirectory extends FtpEntry implements VFSDirectory {
	/**
	 * Constructs a dummy directory
	 */
	public FtpDirectory(String fileName, String path, FTPFileSystem fileSystem) {
		super(fileName, path, fileSystem);
	}

	/**
	 * Constructs an FtpDirectory with an FTPFile instance
	 */
	public FtpDirectory(FTPFile file, String path, FTPFileSystem fileSystem) {
		super(file, path, fileSystem);
	}

	/**
	 * A failed listing is printed and gives an empty array, so an error looks the same as an empty
	 * folder.
	 */
	public VFSEntry[] getChildren() {
		try {
			return fileToEntry(fileSystem.getClient().listFiles(getFullPath()),
					getFullPath(), fileSystem);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new VFSEntry[0];
	}

	public VFSEntry getChild(String name) {
		return fileSystem.getEntry(getFullPath() + "/" + name);
	}

	public VFSFile createFile(String name) {
		return getFileSystem().createFile(getFullPath() + "/" + name);
	}

	public VFSDirectory createDirectory(String name) {
		return getFileSystem().createDirectory(getFullPath() + "/" + name);
	}

	/**
	 * A refused or failed make is ignored, and no event fires here, unlike createDirectory.
	 */
	public void mkdirs() {
		try {
			fileSystem.getClient().makeDirectory(getFullPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the directory with all it holds, as the local file system does.
	 */
	public void delete() {
		// Children are removed first so the directory is empty when the remove is sent. The
		// deleted event fires only if the server reports success.
		for (VFSEntry child : getChildren())
			child.delete();
		try {
			if (fileSystem.getClient().removeDirectory(getFullPath()))
				((FTPFileSystem)getFileSystem()).fireEntryDeleted(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static VFSEntry[] fileToEntry(FTPFile[] files, String path,
			FTPFileSystem fileSystem) {
		VFSEntry[] entries = new VFSEntry[files.length];
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				entries[i] = new FtpDirectory(files[i], path, fileSystem);
			} else {
				entries[i] = new FtpFile(files[i], path, fileSystem);
			}
		}
		return entries;
	}
}
