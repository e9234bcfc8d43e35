/*
 * Narrows ClickTask to the interstitial. Only the URL changes, and its static parts are read when
 * the task runs in the background.
 */
package com.mibelix.valvalix;

/**
 * Reports a tap on the interstitial to the ad server, with the app key and the province code.
 */
public class AdClickTask extends ClickTask {

	@Override
	protected String clickUrl() {
		// The pieces are joined with no separator, so every '&' and '=' after key= must come from
		// the values themselves.
		return ImageDownloader.sUrlClickb + "?key=" + InterstitialAdView.sessionKey + AdSettings.sIDIn
				+ ValvaLix.locationParam + UserDao.loc;
	}
}
