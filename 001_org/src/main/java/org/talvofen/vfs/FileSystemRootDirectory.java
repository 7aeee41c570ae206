/*
 * Serves as the fixed top directory of a file system. It holds a fixed array of children and sends
 * lookups and creation calls to the owning file system. It has no parent and no URI. Its path is
 * "/" and its name is "root". Rename, delete, create and mkdirs do nothing.
 */
package org.talvofen.vfs;

import java.net.URI;

public class FileSystemRootDirectory implements VFSDirectory {

	private VFSEntry[] files;
	private VirtualFileSystem fileSystem;

	public FileSystemRootDirectory (VFSEntry[] files, VirtualFileSystem fileSystem) {
		this.files = files;
		this.fileSystem = fileSystem;
	}

	@Override
	public VFSEntry[] getChildren() {
		return files;
	}
	
	public VFSEntry getChild (String name) {
		// The name is resolved by the whole file system, not searched among the stored children.
		return fileSystem.getEntry(name);
	}

	@Override
	public VFSFile createFile(String name) {
		return fileSystem.createFile(name);
	}

	@Override
	public VFSDirectory createDirectory(String name) {
		return fileSystem.createDirectory(name);
	}

	@Override
	public void mkdirs() {
		// does nothing
	}

	@Override
	public URI toURI() {
		return null;
	}

	@Override
	public VFSDirectory getParent() {
		return null;
	}

	@Override
	public VirtualFileSystem getFileSystem() {
		return fileSystem;
	}

	@Override
	public String getPath() {
		return "/";
	}

	@Override
	public String getName() {
		return "root";
	}

	@Override
	public void renameTo(VFSEntry entry) {
		// does nothing
	}

	@Override
	public boolean isWriteable() {
		return true;
	}

	@Override
	public boolean isReadable() {
		return true;
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public boolean isHidden() {
		return false; 
	}

	@Override
	public void create() {
		// does nothing by default
	}

	@Override
	public void delete() {
		// does nothing by default
	}

	@Override
	public long size() {
		return 0;
	}
	
	/**
	 * Each getRoot call builds a new root; roots of one file system are equal.
	 */
	@Override
	public boolean equals (Object o) {
		return o instanceof FileSystemRootDirectory && ((FileSystemRootDirectory) o).fileSystem == fileSystem;
	}

	@Override
	public int hashCode () {
		// Hashes on the file system, matching equals, which compares only that file system.
		return fileSystem.hashCode ();
	}

	@Override
	public String toString () {
		return getPath ();
	}

}
