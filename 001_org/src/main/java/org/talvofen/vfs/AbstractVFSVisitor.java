/*
 * Sends an entry to the directory overload, and any entry that is not a directory to the file
 * overload.
 */
package org.talvofen.vfs;

public abstract class AbstractVFSVisitor implements VFSVisitor {

	@Override
	public void visit (VFSEntry entry) {
		if (entry instanceof VFSDirectory)
			visit ((VFSDirectory)entry);
		else
			visit ((VFSFile)entry);
	}
}
