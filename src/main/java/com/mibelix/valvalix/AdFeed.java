/*
 * Posts form-encoded pairs to a URL and turns the JSON array in the reply into a list of its raw
 * elements.
 */
package com.mibelix.valvalix;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class AdFeed {

	public static String adxbar =  ConnectionUtils.httpScheme + "adsi";

	/**
	 * Returns null, not an empty list, when sending, reading or parsing fails, so callers must
	 * check for null. An empty JSON array gives an empty list.
	 */
	public static ArrayList<Object> feed(String url,ArrayList<NameValuePair> dataList) {
		
		ArrayList<Object> adList = null;
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(dataList, "UTF-8"));
			String result = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
			adList = new ArrayList<Object>();
			JSONArray ja = new JSONArray(result);
			for (int j = 0; j < ja.length(); j++) {
				adList.add(ja.get(j));
			}
		} catch (Exception e) {
			adList = null;
		}

		return adList;
	}
}
