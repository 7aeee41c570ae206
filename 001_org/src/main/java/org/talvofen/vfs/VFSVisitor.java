package org.talvofen.vfs;

/**
 * Visits the entries of a file system; visit(VFSEntry) hands on to the method of the entry's kind.
 */
public interface VFSVisitor {
	public void visit (VFSEntry entry);
	public void visit (VFSDirectory dir);
	public void visit (VFSFile file);
}
