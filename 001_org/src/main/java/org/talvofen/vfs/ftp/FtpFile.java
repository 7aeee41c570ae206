/*
 * Reads and writes a file on an FTP server as text or as byte streams. Each transfer opens a data
 * stream on the shared client. After that stream is closed, completePendingCommand must be called
 * to read the transfer's reply before the client can send another command. getContent and
 * setContent do this themselves, but callers of the raw stream methods must do it.
 */
package org.talvofen.vfs.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.net.ftp.FTPFile;
import org.talvofen.vfs.VFSFile;

/**
 * Virtual ftp file
 */
public class FtpFile extends FtpEntry implements VFSFile {
	/**
	 * Constructs a normal file
	 */
	public FtpFile(FTPFile file, String path, FTPFileSystem fileSystem) {
		super(file, path, fileSystem);
	}

	/**
	 * Constructs a dummy file
	 */
	public FtpFile(String fileName, String path, FTPFileSystem fileSystem) {
		super(fileName, path, fileSystem);
	}

	/**
	 * Any read failure is printed and yields null. The pending command is finished only if a
	 * stream was opened.
	 */
	public String getContent(String encoding) {
		String result = null;
		InputStream is = null;
		try {
			Reader in = new InputStreamReader(is = getInputStream(), encoding);
			result = IOUtils.toString(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				getFileSystem().completePendingCommand();
			}
		}
		return result;
	}

	/**
	 * completePendingCommand follows only an opened stream, keeping the command connection in step
	 * after the upload. A failed upload is thrown as an UncheckedIOException.
	 */
	public void setContent(String content, final String encoding) {
		OutputStream os = null;
		try {
			Writer out = new OutputStreamWriter(os = getOuputStream(),
					encoding);
			out.write(content);
			out.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				getFileSystem().completePendingCommand();
			}
		}
	}

	public InputStream getInputStream() throws IOException {
		InputStream in = null;
		// Up to five tries, 100 ms apart, so about half a second in all before giving up. A null
		// stream means the server refused the transfer.
		for (int i = 0; i < 5; i++) {
			in = fileSystem.getClient().retrieveFileStream(getFullPath());
			if (in != null)
				return in;
			try {
				Thread.currentThread().sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		throw new IOException("Could not establish connection");
	}

	public OutputStream getOuputStream() throws IOException {
		OutputStream out = null;
		// Uses the same five retries as getInputStream. The store command creates the file or
		// replaces its content.
		for (int i = 0; i < 5; i++) {
			out = fileSystem.getClient().storeFileStream(getFullPath());
			if (out != null)
				return out;
			try {
				Thread.currentThread().sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		throw new IOException("Could not establish connection");
	}
}
