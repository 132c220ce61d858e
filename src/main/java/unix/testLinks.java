package unix;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class testLinks {

	//true when the URL answers with any HTTP status, false when it can't be reached
	public boolean linkExists(String url) {
		try {
			httpResponseCodeViaGet(url);
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	/**
	 * Uses HttpURLConnection's default timeouts. A malformed URL throws MalformedURLException, an
	 * IOException, so linkExists returns false for it.
	 */
	public int httpResponseCodeViaGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("GET");
		int statusCode = connection.getResponseCode();
		connection.disconnect();
		return statusCode;
	}
}
