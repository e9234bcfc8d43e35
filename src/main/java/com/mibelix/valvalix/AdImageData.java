/*
 * Holds one image URL for an ad; every setter, whatever its suffix, writes the same single field,
 * so the last call wins and getAdImageUrl returns that value.
 */
package com.mibelix.valvalix;

public class AdImageData {
	
	private String adImageUrl;


	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	/**
	 * Has the same effect as setAdImageUrl, so callers that set several variants overwrite one
	 * another rather than storing separate URLs.
	 */
	public void setAdImageUrlAds(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	public void setAdImageUrlAdsBigbanner(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	
	public void setAdImageUrlAdsiPhone(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	
	public void setAdImageUrlAdsConstruct2(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	public void setAdImageUrlCoronaSdk(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	
	public void setAdImageUrlWindowsPhone(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	public void setAdImageUrlLua(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	public void setAdImageUrlUnity3d(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}
	
}
