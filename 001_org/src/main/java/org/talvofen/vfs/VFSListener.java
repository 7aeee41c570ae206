package org.talvofen.vfs;

import java.util.EventListener;

/**
 * Told by a file system when one of its entries is created or deleted.
 */
public interface VFSListener extends EventListener {
	public void entryCreated (VFSEntry entry);
	public void entryDeleted (VFSEntry entry);
}
