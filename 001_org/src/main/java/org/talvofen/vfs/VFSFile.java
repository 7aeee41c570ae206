/*
 * Adds text content in a named encoding and raw byte streams to an entry.
 */
package org.talvofen.vfs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface VFSFile extends VFSEntry {
	public String getContent (String encoding);
	public void setContent (String content, String encoding);
	public InputStream getInputStream () throws IOException;
	public OutputStream getOuputStream () throws IOException;
}
