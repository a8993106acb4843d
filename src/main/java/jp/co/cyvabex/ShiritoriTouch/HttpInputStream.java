/*
 * Opens a URL's stream off the main thread; the result is the open stream, for the caller to
 * close, or null if opening throws IOException.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * URLの内容を別スレッドで開く. 読めない時はnull.
 */
public class HttpInputStream extends AsyncTask<Void, Void, InputStream> {
	private final String url;

	public HttpInputStream(String url) {
		this.url = url;
	}

	@Override
	protected InputStream doInBackground(Void... params) {
		try {
			// A malformed URL throws MalformedURLException, which is an IOException, so it also
			// gives null.
			return new URL(url).openStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
