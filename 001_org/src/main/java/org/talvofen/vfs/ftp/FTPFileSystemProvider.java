package org.talvofen.vfs.ftp;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.talvofen.vfs.FileSystemProvider;
import org.talvofen.vfs.VirtualFileSystem;

public class FTPFileSystemProvider implements FileSystemProvider {
	private static FTPFileSystemProvider INSTANCE;

	public static FTPFileSystemProvider getInstance() {
		if (INSTANCE == null)
			INSTANCE = new FTPFileSystemProvider();
		return INSTANCE;
	}

	private List<FTPFileSystem> cache = new ArrayList<FTPFileSystem>();

	/**
	 * The URI must carry user info. It is split at the first colon, so "bob:pw" gives user "bob"
	 * and password "pw". Without a colon, the password is empty. Without a port, 21 is used.
	 */
	public VirtualFileSystem getFileSystem(URI uri) throws IOException {
		String username = uri.getUserInfo();
		String password = "";
		int splitIndex = -1;
		if ((splitIndex = username.indexOf(':')) > -1) {
			password = username.substring(splitIndex + 1);
			username = username.substring(0, splitIndex);
		}
		int port = uri.getPort() == -1 ? FTP.DEFAULT_PORT : uri.getPort();
		// A cached connection is reused only when host, port, user and password all match.
		for (int i = 0; i < cache.size(); i++) {
			FTPFileSystem fileSystem = cache.get(i);
			if (fileSystem.getHost().equals(uri.getHost())
					&& fileSystem.getPort() == port
					&& fileSystem.getUser().equals(username)
					&& fileSystem.getPassword().equals(password))
				return fileSystem;
		}
		FTPFileSystem fileSystem = new FTPFileSystem(uri.getHost(), port, username,
				password);
		cache.add(fileSystem);
		return fileSystem;
	}

	/**
	 * Called from FTPFileSystem.close.
	 */
	public void remove(FTPFileSystem fs) {
		cache.remove(fs);
	}
}
