/*
 * Provides the plain HTTP scheme prefix that other classes use to build request URLs, a
 * connectivity check, and the dp size of an activity's display.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

public class ConnectionUtils {

	public static String httpScheme = "http://";

	/**
	 * Returns true only when an active network exists and reports itself connected; otherwise it
	 * logs and returns false.
	 */
	public boolean isOnline(Activity activity) {

		ConnectivityManager cm = (ConnectivityManager)
				activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		Log.i("AdGet", "There is no internet connection");
		return false;
	}

	public static String resolutionOfScreen(Activity activity) {

		DisplayMetrics metrics = new DisplayMetrics();
		// Measures the activity's default display, unlike AdUtils.GetSizeBanner, which reads
		// system-wide metrics; the result has the form 360X640.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float screenWidth = metrics.widthPixels / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
		float screenHeight = metrics.heightPixels / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
		return String.valueOf((int)screenWidth)+"X"+String.valueOf((int)screenHeight);

	}

}
