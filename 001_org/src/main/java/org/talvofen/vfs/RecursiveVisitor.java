/*
 * Visits every child of a directory, and through the base class descends into subdirectories.
 */
package org.talvofen.vfs;

public abstract class RecursiveVisitor extends AbstractVFSVisitor {

	@Override
	public void visit (VFSDirectory dir) {
		for (VFSEntry entry : dir.getChildren()) {
			visit (entry);
		}
	}
}
