/*
 * Offers three helpers: copying one stream into another, checking for an active connection, and
 * reporting the screen size in density-independent pixels as a WIDTHXHEIGHT string.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public class AdUtils {
	/**
	 * Copies in 1024-byte chunks until read returns -1. Any exception stops the copy silently, and
	 * neither stream is closed here.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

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
	public String GetSizeBanner() { 
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

		// Dividing pixels by densityDpi/160 converts them to dp; for example, 1080 pixels at 480
		// dpi gives 1080/3 = 360, and the casts below drop any fraction.
		float screenWidth = metrics.widthPixels / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
		float screenHeight = metrics.heightPixels / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
		return String.valueOf((int)screenWidth)+"X"+String.valueOf((int)screenHeight);
	}
	
}
