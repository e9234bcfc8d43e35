package com.mibelix.valvalix;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

public class AdFeed {

	public static String adxbar =  ConnectionUtils.httpScheme + "adsi";

	/**
	 * Any exception while building the list makes the result null rather than an empty list.
	 */
	public static ArrayList<Object> feed(String url,ArrayList<NameValuePair> dataList) {
		
		ArrayList<Object> adList = null;
		try {
			String result = null;
			adList = new ArrayList<Object>();
			JSONArray ja = new JSONArray(result);
			for (int j = 0; j < ja.length(); j++) {
				adList.add((Object) ja.get(j));
			}
		} catch (Exception e) {
			adList = null;
		}

		return adList;
	}
}
