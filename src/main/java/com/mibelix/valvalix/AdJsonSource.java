/*
 * Builds the ad request and returns the server's answer. It first refreshes the location codes,
 * then hands the app key, screen size and province code to AdFeed.feed with UserDao.baseUrl, and
 * wraps the resulting list in a JSONArray.
 */
package com.mibelix.valvalix;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class AdJsonSource {

	/**
	 * Asks the ad server for the ads of this app, screen size and province. Runs off the UI thread;
	 * gives null when the server has no ad or cannot be reached.
	 */
	public static JSONArray getData(Activity activity) {
		// This must run before the pairs are built, because it sets the UserDao.loc that is read
		// two lines below.
		new AdSettings().updateLocation(activity);
		ArrayList<NameValuePair> dataList = new ArrayList<NameValuePair>();
		dataList.add(new BasicNameValuePair("key", AppKeyReader.appKey(activity)));
		dataList.add(new BasicNameValuePair("size", ConnectionUtils.resolutionOfScreen(activity)));
		dataList.add(new BasicNameValuePair("location", UserDao.loc));
		ArrayList<Object> ads = AdFeed.feed(UserDao.baseUrl, dataList);
		// A null list and an empty list both give null, so callers need only one check.
		if (ads == null || ads.isEmpty()) {
			return null;
		}
		return new JSONArray(ads);
	}
}
