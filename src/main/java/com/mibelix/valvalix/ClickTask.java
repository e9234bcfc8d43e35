/*
 * Sends one GET, by default, to the URL from clickUrl() on a background thread and ignores the
 * answer. Subclasses override only clickUrl().
 */
package com.mibelix.valvalix;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports a tap on the banner to the ad server.
 */
public class ClickTask extends AsyncTask<String, Void, Void> {

	protected String clickUrl() {
		return ImageDownloader.sUrlClick + "?" + AdSettings.sIDClick;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(clickUrl()).openConnection();
			// Asking for the response code is what actually sends the request; its value is not
			// used.
			con.getResponseCode();
			con.disconnect();
		} catch (IOException e) {
			// A failed report is only printed; the task still ends normally with null.
			e.printStackTrace();
		}
		return null;
	}
}
