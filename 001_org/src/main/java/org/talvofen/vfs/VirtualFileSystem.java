package org.talvofen.vfs;

import javax.swing.Icon;

/**
 * A tree of files and directories (local disk, FTP server, ...). Names passed to getEntry,
 * createFile and createDirectory are paths as the file system reads them.
 */
public interface VirtualFileSystem {

	public VFSDirectory getRoot ();

	public VFSEntry getEntry (String name);

	public VFSFile createFile (String name);

	public VFSDirectory createDirectory (String name);

	/**
	 * Ends the connection to the file system, if it has one.
	 */
	public void close ();

	/**
	 * To be called after a stream of an entry is closed, before the next command.
	 */
	public void completePendingCommand ();

	public Icon getSystemIcon (VFSEntry entry);

	public String getSystemDisplayName (VFSEntry entry);

	public void addVFSListener (VFSListener l);

	public void removeVFSListener (VFSListener l);
}
