/*
 * A plain mutable bean that adds an id and a link URL to AdImageData. Both fields stay null until
 * their setters run.
 */
package com.mibelix.valvalix;

/**
 * One interstitial ad: the image URL it inherits, its id and the URL its tap opens.
 */
public class AdObject extends AdImageData {

	private String adId;
	private String adLinkUrl;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdLinkUrl() {
		return adLinkUrl;
	}

	public void setAdLinkUrl(String adLinkUrl) {
		this.adLinkUrl = adLinkUrl;
	}
}
