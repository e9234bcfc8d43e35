/*
 * Holds shared path and name constants. The storage paths are built once, when the class loads, by
 * joining the external storage root, a fixed package subfolder and file names, so APP_PATH,
 * DATABASE_NAME_PATH and BLURRED_IMG_PATH all lie under one folder.
 */
package com.mibelix.valvalix;

import android.os.Environment;

/*
 * 
 * Program wide constants.
 * 
 */
public class AdConstants {
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String PACKAGE_NAME = "com.google.admob";
	public static final String PACKAGE_PATH = "/Android/data/" + PACKAGE_NAME;
	public static final String APP_PATH = SDCARD_PATH + PACKAGE_PATH;
	public static final String DB_NAME = "Account.db";
	/**
	 * Repeats the APP_PATH concatenation instead of reusing it, which gives the same string.
	 */
	public static final String DATABASE_NAME_PATH = SDCARD_PATH + PACKAGE_PATH + "/" + DB_NAME;
	public static final String BLURRED_IMG_PATH = APP_PATH + "/blurred_bg";
	public static final String DEFAULT_PREF = "Google";
    public static final String DEFAULT_DataBigO = "DataBigO";
	public static final String DEFAULT_Bumq = "Bumq";
	public static final String DEFAULT_Optimize = "Optimize";
	public static final String DEFAULT_Facebook = "Facebook";
	public static final String DEFAULT_Snook = "Snook";
	public static final String DEFAULT_Lazada = "Lazada";

}
