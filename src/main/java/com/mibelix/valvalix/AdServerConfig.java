/*
 * sUrlAds is joined once, when the class initializes; later changes to its parts don't reach it.
 */
package com.mibelix.valvalix;

public class AdServerConfig {

	/**
	 * Base URL of the ad images; the file names that AdDataFetcher reads are appended to it.
	 */
	public static String sUrlAds = AdDownloadTask.nn + ValvaLix.sat;
}
