/*
 * Reads the value stored under the valvalix_key meta-data entry of the calling app's manifest.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppKeyReader {
	
	/*
	 * 
	 * The application key should be provided in the androidManifest file
	 */
	public static String appKey(Activity activity) {
	    // Starts empty, so a missing package or an absent meta-data bundle, both caught and logged
	    // below, yields an empty string. A bundle without the key makes getString return null
	    // instead.
	    String myApiKey = "";
	    try {
	        ApplicationInfo ai = activity.getPackageManager()
	            .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
	        myApiKey = ai.metaData.getString("valvalix_key");
	    } catch (PackageManager.NameNotFoundException e) {
	    	Log.e("ValvaLix", "Failed to load meta-data, NameNotFound: " + e.getMessage());
	    } catch (NullPointerException e) {
	    	Log.e("ValvaLix", "Failed to load meta-data, NullPointer: " + e.getMessage());
	    }
	    return myApiKey;
	}

}
