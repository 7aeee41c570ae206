/*
 * Reads and writes a local file's text through commons-io and opens raw byte streams on the file.
 * The caller owns the returned streams and must close them.
 */
package org.talvofen.vfs.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.apache.commons.io.FileUtils;
import org.talvofen.vfs.VFSFile;

public class LocalFile extends LocalEntry implements VFSFile {
	public LocalFile(final File file) {
		super(file);
	}

	/**
	 * Any read failure, such as a missing file or a bad encoding name, is printed and yields null
	 * instead of an exception, unlike setContent.
	 */
	public String getContent(final String encoding) {
		try {
			return FileUtils.readFileToString(getFile(), encoding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Write failures are thrown as an UncheckedIOException, so the caller knows the content was not
	 * stored.
	 */
	public void setContent(final String content, final String encoding) {
		try {
			FileUtils.writeStringToFile(getFile(), content, encoding);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public InputStream getInputStream() throws IOException {
		return new FileInputStream(getFile());
	}

	public OutputStream getOuputStream() throws IOException {
		return new FileOutputStream(getFile());
	}
}
