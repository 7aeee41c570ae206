/*
 * Adds listing, lookup and creation of children to an entry.
 */
package org.talvofen.vfs;

public interface VFSDirectory extends VFSEntry {
	public VFSEntry[] getChildren ();
	public VFSEntry getChild (String name);
	public VFSFile createFile (String name);
	public VFSDirectory createDirectory (String name);
	public void mkdirs ();
}
