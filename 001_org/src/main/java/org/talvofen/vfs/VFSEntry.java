/*
 * Covers one file or directory: where it lives, its access flags and its lifecycle operations.
 */
package org.talvofen.vfs;

import java.net.URI;

public interface VFSEntry {
	public URI toURI ();
	public VFSDirectory getParent ();
	public VirtualFileSystem getFileSystem ();

	public String getPath ();
	public String getName ();
	public void renameTo (VFSEntry entry);
	public boolean isWriteable ();
	public boolean isReadable ();
	public boolean exists ();
	public boolean isHidden ();
	public void create ();
	public void delete ();

	public long size ();
}
