/*
 * Static helpers over the virtual file system. They rename entries, test ancestry, choose icons by
 * extension, and split file names. They also copy directory trees, write DOM documents as XML,
 * pack a directory into a zip or jar written next to it, and unpack a zip into a directory. After
 * each stream on an entry is closed, its file system's completePendingCommand is called before the
 * next stream is opened.
 */
package org.talvofen.vfs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.Icon;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.talvofen.SimpleEdit;
import org.talvofen.util.Filter;
import org.w3c.dom.Document;

public class VFSUtils {

	public static String getFullPath (VFSEntry entry) {
		// Joins path and name with no separator, so path "/docs/" and name "a.txt" give
		// "/docs/a.txt".
		return entry.getPath ()+entry.getName();
	}
	
	public static void renameTo (VFSEntry entry, String name) {
		// The new name is resolved through the whole file system, while relativeRenameTo resolves
		// it among the siblings in the parent directory.
		entry.renameTo (entry.getFileSystem ().getEntry(name));
	}
	
	public static void relativeRenameTo (VFSEntry entry, String name) {
		entry.renameTo(entry.getParent().getChild(name));
	}

	/**
	 * Recursive copy; file contents pass through byte for byte, and every non-file is treated as a
	 * directory.
	 */
	public static void copy (VFSDirectory from, VFSDirectory to) throws IOException {
		VFSEntry[] entries = from.getChildren();
		for (int i = 0; i < entries.length; ++i) {
			VFSEntry entry = entries [i];
			if (entry instanceof VFSFile) {
				copy ((VFSFile)entry, to.createFile (entry.getName ()));
			} else {
				VFSDirectory dir = to.createDirectory(entry.getName ());
				copy ((VFSDirectory)entry, dir);
			}
		}
	}
	
	/**
	 * Copies the bytes of a file. They are read whole before the target is opened, since one FTP
	 * connection carries one transfer at a time.
	 */
	public static void copy (VFSFile from, VFSFile to) throws IOException {
		InputStream in = from.getInputStream ();
		byte[] data = IOUtils.toByteArray (in);
		in.close ();
		// The source transfer is finished before the target stream is opened.
		from.getFileSystem ().completePendingCommand ();
		OutputStream out = to.getOuputStream ();
		out.write (data);
		out.close ();
		to.getFileSystem ().completePendingCommand ();
	}
	
	public static boolean isChildOf (VFSFile file, VFSDirectory dir) {
		// fail immediately if two file systems differ
		if (file.getFileSystem() != dir.getFileSystem ()) {
			return false;
		}
		
		VFSEntry tempDir = file;

		// Walks the parent chain until it reaches null and compares each ancestor with equals. The
		// file itself is never compared, so a file is never its own parent.
		while ((tempDir = tempDir.getParent()) != null) {
			if (tempDir.equals(dir)) return true;
		}
		
		return false;
	}
	
	public static Icon getIcon (VFSEntry entry) {
		// Extensions are compared case-sensitively, so "INDEX.HTML" yields "HTML" and falls
		// through to the unknown icon.
		String ext = getFileExtension (entry.getName ());
		if (ext.equals ("html") || ext.equals("xhtml") || ext.equals("xml")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/html.png");
		} else if (ext.equals("c")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_c.png");
		} else if (ext.equals("cpp")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_cpp.png");
		} else if (ext.equals("css")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_css.png");
		} else if (ext.equals("h")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_h.png");
		} else if (ext.equals("java") || ext.equals("bsh")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_java.png");
		} else if (ext.equals("php") || ext.equals("php4") || ext.equals("php5") || ext.equals("php3") || ext.equals("phps")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_php.png");
		} else if (ext.equals("pl")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_pl.png");
		} else if (ext.equals("py")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/source_py.png");
		} else if (ext.equals("tar") || ext.equals("zip")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/tar.png");
		} else if (ext.equals("txt")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/txt.png");
		} else if (ext.equals("tex")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/tex.png");
		} else if (ext.equals("sh")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/shellscript.png");
		} else if (ext.equals("make")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/make.png");
		} else if (ext.equals("log")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/log.png");
		} else if (ext.equals("ps")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/postscript.png");
		} else if (ext.equals("pdf")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/pdf.png");
		} else if (ext.equals("deb")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/deb.png");
		} else if (ext.equals("jar")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/java_jar.png");
		} else if (ext.equals("gz")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/tgz.png");
		}
		// Only files with no matched extension get here; the whole name is compared ignoring case.
		if (entry.getName ().equalsIgnoreCase("readme")) {
			return SimpleEdit.getIcon ("/16x16/mimetypes/readme.png");
		}
		return SimpleEdit.getIcon ("/16x16/mimetypes/unknown.png");
	}

	public static String getFileExtension (String filename) {
		int end = filename.lastIndexOf('.');
		// With no dot, lastIndexOf gives -1 and the whole name comes back, so "Makefile" gives
		// "Makefile". "a.tar.gz" gives "gz".
		return filename.substring(end+1);
	}
	
	public static String getFilenameWithoutExtension  (String filename) {
		int end = filename.lastIndexOf('.');
		if (end < 0)
			return filename;
		// Cuts at the last dot: "a.b.c" gives "a.b", and ".bashrc" gives an empty string.
		return filename.substring(0,end);
	}

	public static File toFile (VFSFile file) {
		// Treats the entry's path as a local directory and its name as a file in it.
		return new File (new File (file.getPath()), file.getName());
	}

	public static void save (VFSFile file, Document doc) throws TransformerException, IOException {
	    Source source = new DOMSource(doc);
	    OutputStream out;
	    // The stream is kept in out so the finally block can close it.
	    Result result = new StreamResult(out = file.getOuputStream());
	    Transformer xformer = TransformerFactory.newInstance().newTransformer();
	    try {
	        xformer.transform(source, result);
	    } finally {
	        out.close ();
	        // Runs even when the transform fails, so the stream is closed and the pending command
	        // completed.
	        file.getFileSystem ().completePendingCommand ();
	    }
	}
	
	public static void save (File file, Document doc) throws TransformerException {
	    Source source = new DOMSource(doc);
	    Result result = new StreamResult(file);
	    Transformer xformer = TransformerFactory.newInstance().newTransformer();
	    xformer.transform(source, result);
	}

	public static void createZipFile (ZipOutputStream os, VFSDirectory dir) throws IOException {
		createZipFile (os, dir, null);
	}

	public static void createZipFile (ZipOutputStream os, VFSDirectory dir, Filter filter) throws IOException {
		createZipFile (os, dir.getChildren(), dir.getName (), filter);
	}	

	public static void createZipFile (ZipOutputStream os, VFSEntry[] entries) throws IOException {
		createZipFile (os, entries, "");
	}
	
	public static void createZipFile (ZipOutputStream os, VFSEntry[] entries, String prefix) throws IOException {
		createZipFile (os, entries, prefix, null);
	}
	
	public static void createZipFile (ZipOutputStream os, VFSEntry[] entries, String prefix, Filter filter) throws IOException {
		// Ensures a trailing slash, so prefix "src" and file "a.txt" make the entry "src/a.txt".
		// An empty prefix stays empty.
		if (prefix.length () > 0 && prefix.charAt (prefix.length()-1) != '/')
			prefix = prefix + '/';
		for (int i = 0; i < entries.length; ++i) {
			VFSEntry entry = entries[i];
			// The filter also sees directories, and a rejected directory skips its whole subtree.
			if (filter != null && !filter.accept (entry)) {
				continue;
			}
			if (entry instanceof VFSFile) {
				// first create the zip entry
				ZipEntry zipEntry = new ZipEntry (prefix+entry.getName());
				os.putNextEntry (zipEntry);
				
				// then write the files contents
				InputStream in = ((VFSFile)entry).getInputStream();
				byte[] buf = new byte[1024];  
				int len;  
				try {
					// Copies in 1024-byte chunks until read returns 0 or -1.
					while ((len = in.read (buf)) > 0) {
						os.write (buf, 0, len);  
					}
				} finally {
					in.close();
					// Runs even when reading fails, so the source stream is closed and its
					// transfer completed before the next entry.
					entry.getFileSystem ().completePendingCommand ();
				}
			} else {
				// Subdirectories only extend the prefix; the recursive call adds the slash. No
				// directory entries are written, so an empty directory leaves nothing in the
				// archive.
				createZipFile (os, ((VFSDirectory) entry).getChildren (), prefix + entry.getName (), filter);
			}
		}
	}

	public static void createZipFile (String name, VFSDirectory dir) throws IOException {
		createZipFile (name, dir, null);
	}
	
	public static void createZipFile (String name, VFSDirectory dir, Filter filter) throws IOException {
		createZipFile (name, dir, filter, Deflater.DEFAULT_COMPRESSION);
	}

	public static void createZipFile (String name, VFSDirectory dir, Filter filter, int level) throws IOException {
		// A null manifest makes createJarFile write a plain zip stream.
		createJarFile (name, dir, filter, level, null);
	}
	
	public static void createJarFile (String name, VFSDirectory dir, Manifest manifest) throws IOException {
		createJarFile (name, dir, null, Deflater.DEFAULT_COMPRESSION, manifest);
	}
	
	public static void createJarFile (String name, VFSDirectory dir, Filter filter, Manifest manifest) throws IOException {
		createJarFile (name, dir, filter, Deflater.DEFAULT_COMPRESSION, manifest);
	}

	public static void createJarFile (String name, VFSDirectory dir, Filter filter, int level, Manifest manifest) throws IOException {
		VFSEntry[] entries = dir.getChildren ();
		// The archive is created in dir's parent, so dir must have a parent. Entries are prefixed
		// with dir's name, so dir "src" holding "a.txt" gives "src/a.txt".
		OutputStream vfsOut = dir.getParent ().createFile (name).getOuputStream ();
		ZipOutputStream os = null;
		if (manifest == null)
			os = new ZipOutputStream (vfsOut);
		else
			os = new JarOutputStream (vfsOut, manifest);
		os.setLevel(level);
		createZipFile (os, entries, dir.getName(), filter);
		// Closing the zip stream writes the archive's central directory before the underlying file
		// stream is closed.
		os.close ();
		vfsOut.close();
	}

	
	
	public static void unpackZip (VFSFile zipFile, VFSDirectory dir) throws IOException {
		unpackZip (zipFile, dir, null);
	}
	
	public static void unpackZip (VFSFile zipFile, VFSDirectory dir, Filter filter) throws IOException {
		ZipInputStream in = new ZipInputStream (zipFile.getInputStream ());
		ZipEntry entry;
		while ((entry = in.getNextEntry ()) != null) {
			// Here the filter receives a ZipEntry, not a VFS entry.
			if (filter != null && !filter.accept (entry)) {
				continue;
			}
			// Only relative names are accepted. The whole input stream is closed before the
			// exception, and entries already written stay in place.
			if (!isRelativeEntryName (entry.getName ())) {
				in.close ();
				throw new IOException ("Invalid zip entry name: " + entry.getName ());
			}
			if (entry.isDirectory ()) {
				// Each entry name is passed whole, slashes included, to dir's create methods.
				dir.createDirectory (entry.getName ());
			} else {
				VFSFile file = dir.createFile (entry.getName ());
				OutputStream out = file.getOuputStream ();

				byte[] buf = new byte[1024];  
				int len;  
				// ZipInputStream.available returns 1 until the current entry is exhausted and 0
				// after that, so the loop stops at the entry's end.
				while (in.available () == 1 && (len = in.read (buf)) != -1) {
					out.write (buf, 0, len);  
				}
				out.close ();
				// Each extracted file's transfer is completed before the next entry is read.
				file.getFileSystem ().completePendingCommand ();
			}
		}
		in.close ();
	}

	private static boolean isRelativeEntryName (String name) {
		// Rejects names that start with a slash or backslash or that contain a colon, such as
		// "/etc/x" or "C:x".
		if (name.startsWith ("/") || name.startsWith ("\\") || name.indexOf (':') >= 0) {
			return false;
		}
		// Splits on both slash kinds, so "a/../b" and "a\..\b" are rejected because of their ".."
		// part.
		for (String part : name.split ("[/\\\\]")) {
			if (part.equals ("..")) {
				return false;
			}
		}
		return true;
	}
}
