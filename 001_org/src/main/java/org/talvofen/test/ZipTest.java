/*
 * Walks a local directory with a RecursiveVisitor and prints the path of each file it visits.
 */
package org.talvofen.test;

import java.io.IOException;

import org.talvofen.vfs.RecursiveVisitor;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSVisitor;
import org.talvofen.vfs.file.LocalFileSystem;

public class ZipTest
{
	
	public static void main(String[] args) throws IOException
	{
		VFSEntry entry = LocalFileSystem.getInstance().getEntry("/home/user/tests");
		VFSVisitor visitor = new RecursiveVisitor()
		{
			// Only file visits are overridden, so no directory paths are printed.
			public void visit(VFSFile file)
			{
				System.out.println(file.getPath());
			}
		};
		visitor.visit(entry);
	}
}
