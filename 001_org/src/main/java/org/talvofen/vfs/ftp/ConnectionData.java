package org.talvofen.vfs.ftp;

/**
 * Where and as whom an FTPFileSystem connects: server, port, user name and password.
 */
public class ConnectionData {

	private String server;

	private int port;

	private String username;

	private String password;

	public ConnectionData(String server, int port, String username,
			String password) {
		this.server = server;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public String getServer() {
		return server;
	}

	public int getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
