/*
 * Static registry that maps URI schemes to providers. It resolves a URI first to a file system and
 * then to an entry in it. An unknown scheme raises an IOException.
 */
package org.talvofen.vfs;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class FileSystem {

	private static Map<String, FileSystemProvider> systems = new HashMap<String, FileSystemProvider>();

	public static void registerFileSystem (String scheme, FileSystemProvider provider) {
		// A second registration for the same scheme replaces the first.
		systems.put (scheme, provider);
	}

	public static VirtualFileSystem getFileSystem (String uri) throws IOException, URISyntaxException {
		return getFileSystem (new URI (uri));
	}

	public static VirtualFileSystem getFileSystem (URI uri) throws IOException {
		if (systems.containsKey (uri.getScheme ())) {
			return systems.get (uri.getScheme ()).getFileSystem (uri);
		}
		
		throw new IOException ("No filesystem found for scheme "+uri.getScheme());
	}
	
	public static VFSEntry getEntry (String uri) throws IOException, URISyntaxException {
		return getEntry (new URI (uri));
	}
	
	public static VFSEntry getEntry (URI uri) throws IOException {
		VirtualFileSystem fs = getFileSystem (uri);
		// Only the URI's path is used to find the entry inside the chosen file system.
		return fs.getEntry(uri.getPath());
	}
}
