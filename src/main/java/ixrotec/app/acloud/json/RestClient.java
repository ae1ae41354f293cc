package ixrotec.app.acloud.json;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request to the web service and keeps the reply body for getResponse.
 */
public class RestClient {

	public enum RequestMethod {
		/**
		 * Only GET exists. name() yields the HTTP method string.
		 */
		GET
	}

	private String url;
	/**
	 * Null until an Execute succeeds. A failing Execute leaves the previous reply in place.
	 */
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public String getResponse() {
		return response;
	}

	/**
	 * A reply with an error status throws, so the caller gets no body to parse.
	 */
	public void Execute(RequestMethod method) throws Exception {
		// Only spaces are escaped here, unlike CommonFunctions.send, which also escapes "|".
		HttpURLConnection connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
		try {
			connection.setRequestMethod(method.name());
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			// getResponseCode sends the request. A status of 400 or above throws before the body
			// is read.
			if (connection.getResponseCode() >= 400)
				throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1;)
				body.write(buffer, 0, read);
			// The body is decoded as UTF-8, whatever charset the server declares.
			response = body.toString("UTF-8");
		} finally {
			// The connection is disconnected whether the request succeeded or threw.
			connection.disconnect();
		}
	}
}
