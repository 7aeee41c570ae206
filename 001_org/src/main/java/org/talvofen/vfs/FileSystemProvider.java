/*
 * Creates or finds the file system that serves a given URI.
 */
package org.talvofen.vfs;

import java.io.IOException;
import java.net.URI;

public interface FileSystemProvider {

	public VirtualFileSystem getFileSystem (URI uri) throws IOException;
}
