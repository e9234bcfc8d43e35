/*
 * Builds the ad image URL on a background thread from AdServerConfig.sUrlAds and
 * AdSettings.sImageIn, stores it in an AdObject, and hands that object to the registered listener
 * on the UI thread.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.os.AsyncTask;

public class AdDownloadTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Built once when the class loads, so a later change to ConnectionUtils.httpScheme is not
	 * reflected in nn.
	 */
	public static String nn = ConnectionUtils.httpScheme+"ads.example/";
	public static String phpSuffix = ".php";	
	DataDownloadListener dataDownloadListener;
	Activity activity;
	AdObject mAdObject = new AdObject();
	public interface DataDownloadListener{    
	    public void dataDownloadedSuccessfully(AdObject mAdObject);
	    public void dataDownloadFailed();
	}
	
	public AdDownloadTask(Activity mActivity){
		this.activity = mActivity;
	}
	
	public void setDataDownloadListener(DataDownloadListener dataDownloadListener){
	    this.dataDownloadListener=dataDownloadListener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String image = AdServerConfig.sUrlAds+AdSettings.sImageIn;
		mAdObject.setAdImageUrl(image.replace("\"}", ""));
		return mAdObject;
	}

	@Override
	protected void onPostExecute(Object result) {
		 // doInBackground always returns the non-null mAdObject, so this takes the success branch;
		 // setDataDownloadListener must have been called before execute, because the listener is
		 // used here without a null check.
		 if(result != null){
		     dataDownloadListener.dataDownloadedSuccessfully((AdObject) result);
		 }else{
		     dataDownloadListener.dataDownloadFailed();
		 }
	}

}
