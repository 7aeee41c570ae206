package org.talvofen.qagent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ErrorPoster {

	private static URL url;

	/**
	 * Title, message, level and Java version go out as request headers of a POST with no body;
	 * line breaks in title and message become spaces, as a header holds none. The request is sent by
	 * reading the response, and an error status throws an IOException.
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
		con.addRequestProperty("title", error.getTitle().replaceAll("[\r\n]+", " "));
		con.addRequestProperty("message", error.getMessage().replaceAll("[\r\n]+", " "));
		con.addRequestProperty("level", error.getLevel().toString());
		con.addRequestProperty("java-version", System.getProperty("java.version"));
		con.getInputStream().close();
		con.disconnect();
	}

}
