package org.talvofen.vfs.ftp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.talvofen.SimpleEdit;
import org.talvofen.vfs.AbstractFileSystem;
import org.talvofen.vfs.FileSystemRootDirectory;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.VFSFile;

/**
 * Represents an FTP file tree
 */
public class FTPFileSystem extends AbstractFileSystem {

	private FTPClient client;

	private String host;

	private int port;

	private String user;

	private String password;

	public FTPFileSystem(ConnectionData data) throws IOException {
		this(data.getServer(), data.getPort(), data.getUsername(), data.getPassword());
	}

	public FTPFileSystem(String host, int port, String user, String password)
			throws IOException {
		client = new FTPClient();
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;

		// FTP traffic is mirrored as raw text (not bundle keys) into the status bar of the main
		// frame, when there is one. The argument of the PASS command is masked, so "PASS secret"
		// is shown as "PASS *****".
		client.addProtocolCommandListener(new ProtocolCommandListener() {

			public void protocolCommandSent(ProtocolCommandEvent event) {
				if (SimpleEdit.getMainFrame() == null)
					return;
				if (event.getCommand().equals("PASS")) {
					SimpleEdit.getMainFrame().getProgressItem().setProgressStatus(event.getMessage().replaceAll(
							"^PASS(.*)$", "PASS *****"));
				} else {
					SimpleEdit.getMainFrame().getProgressItem().setProgressStatus(event.getMessage());
				}
			}

			public void protocolReplyReceived(ProtocolCommandEvent event) {
				if (SimpleEdit.getMainFrame() != null)
					SimpleEdit.getMainFrame().getProgressItem().setStatus(event.getMessage());
			}
		});
		// The constructor connects and logs in immediately, so a failed connection or login
		// surfaces as an IOException here.
		reconnect();
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getPassword() {
		return password;
	}

	public String getUser() {
		return user;
	}

	/**
	 * Does nothing while already connected. Login is attempted only after a 2xx reply to the
	 * connect.
	 */
	public void reconnect() throws IOException {
		if (!client.isConnected()) {
			client.connect(host, port);
			// A refused connection or login is disconnected, so the next call connects and logs in
			// again.
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
				client.disconnect();
				throw new IOException("Could not establish connection");
			} else if (!client.login(user, password)) {
				client.disconnect();
				throw new IOException("Login failed");
			} else {
				// Binary type keeps file bytes unaltered by line-ending conversion.
				client.setFileType(FTPClient.BINARY_FILE_TYPE);
				client.enterLocalPassiveMode();
			}
		}
	}

	/**
	 * Reconnect failures are printed, and the client is returned anyway, possibly still
	 * disconnected.
	 */
	public FTPClient getClient() {
		try {
			reconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return client;
	}

	/**
	 * Close connection
	 */
	public void close() {
		// After logout and disconnect, this instance is dropped from the provider cache, so a
		// later lookup with the same credentials opens a new connection.
		try {
			try {
				client.logout();
			} finally {
				client.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		FTPFileSystemProvider.getInstance().remove(this);
	}

	/**
	 * The root lists "/" each time its children are asked for, so it shows entries created or
	 * deleted since; a failed listing yields an empty array.
	 */
	public VFSDirectory getRoot() {
		return new FileSystemRootDirectory(null, this) {
			public VFSEntry[] getChildren() {
				try {
					return FtpDirectory.fileToEntry(getClient().listFiles("/"), "/",
							FTPFileSystem.this);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return new VFSEntry[0];
			}
		};
	}

	public VFSFile createFile(String name) {
		boolean made = false;
		try {
			// Opening a store stream and closing it at once leaves a zero-length file; the
			// transfer's reply is read before the next command. A refused upload opens no stream.
			OutputStream out = getClient().storeFileStream(name);
			if (out == null)
				throw new IOException(client.getReplyString());
			out.close();
			made = client.completePendingCommand();
		} catch (IOException e) {
			e.printStackTrace();
		}
		VFSFile file = (VFSFile) getEntry(name);
		// Only a file the server made is announced.
		if (made)
			fireEntryCreated(file);
		return file;
	}

	/**
	 * Only a directory the server made is announced. A refused name that is not a directory comes
	 * back as a name-only FtpDirectory whose exists() is false.
	 */
	public VFSDirectory createDirectory(String name) {
		boolean made = false;
		try {
			made = getClient().makeDirectory(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		VFSEntry entry = getEntry(name);
		VFSDirectory dir = entry instanceof VFSDirectory ? (VFSDirectory) entry
				: new FtpDirectory(entry.getName(), entry.getPath(), this);
		if (made)
			fireEntryCreated(dir);
		return dir;
	}

	/**
	 * "/" is the root. Any other name is split into parent and last segment. The parent is listed
	 * and searched for an exact name match. If there is no match, the result is a name-only
	 * FtpFile whose exists() is false.
	 */
	public VFSEntry getEntry(String name) {
		if ("/".equals(name)) {
			return getRoot();
		} else {
			String[] pathName = getPathName(name);
			FTPFile file = null;
			try {
				FTPFile[] files = getClient().listFiles(pathName[0]);
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().equals(pathName[1])) {
						file = files[i];
						break;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (file == null) {
				return new FtpFile(pathName[1], pathName[0], this);
			} else if (file.isDirectory()) {
				return new FtpDirectory(file, pathName[0], this);
			} else {
				return new FtpFile(file, pathName[0], this);
			}
		}
	}

	/**
	 * The name must be non-empty. A trailing slash is dropped first. Examples: "/a/b/" gives
	 * {"/a/", "b"}, "/b" gives {"/", "b"}, and "b" gives {"/", "b"}.
	 */
	public static String[] getPathName(String name) {
		if (name.charAt(name.length() - 1) == '/') {
			name = name.substring(0, name.length() - 1);
		}
		int seperatorIndex = name.lastIndexOf('/');
		String[] result = new String[2];
		if (seperatorIndex == -1) {
			result[0] = "/";
			result[1] = name;
		} else {
			result[0] = name.substring(0, seperatorIndex + 1);
			result[1] = name.substring(seperatorIndex + 1);
		}
		return result;
	}

	/**
	 * Call this after closing a transfer stream. It reads the transfer's final reply before the
	 * next command is sent.
	 */
	public void completePendingCommand() {
		try {
			client.completePendingCommand();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the uri of an entry
	 */
	public URI toURI(FtpEntry entry) {
		// User and password go into the user info, where FTPFileSystemProvider reads them.
		try {
			return new URI("ftp", getUser() + ":" + getPassword(), getHost(),
					getPort(), entry.getFullPath(), null, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}
}
