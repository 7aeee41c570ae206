package org.talvofen.qagent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ErrorPoster {

	private static URL url;

	/**
	 * Title, message, level and Java version go out as request headers of a POST with no body. The
	 * connection is opened and then closed straight away.
	 */
	public static void post(Error error) throws IOException {
		// The URL is built on the first call and kept for later calls. If it is malformed, the
		// error is printed and nothing is sent.
		if (url == null)
			try {
				url = new URL("http://errors.example/qagent");
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return;
			}
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setRequestMethod("POST");
		con.addRequestProperty("title", error.getTitle());
		con.addRequestProperty("message", error.getMessage());
		con.addRequestProperty("level", error.getLevel().toString());
		con.addRequestProperty("java-version", System.getProperty("java.version"));
		con.connect();
		con.disconnect();
	}

}
