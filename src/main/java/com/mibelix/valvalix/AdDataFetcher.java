/*
 * A background task that loads a JSON array from AdJsonSource and reads fields from its first
 * object. It stores click URLs, IDs, a category and an inner image name in static AdSettings
 * fields. It returns an AdImageData holding AdServerConfig.sUrlAds plus a banner file name chosen
 * by screen size and orientation. A null array or a parse failure yields null. onPostExecute then
 * calls the listener's failure or success method on the UI thread without a null check, so the
 * listener must be set before execute.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONException;

public class AdDataFetcher extends AsyncTask<Object, Void, Object> {
	
	DataDownloadListener dataDownloadListener;
	Activity activity;
	AdImageData mAdObject = new AdImageData();
	public AdDataFetcher(Activity activity) {
		this.activity = activity;
	}

	public void setDataDownloadListener(DataDownloadListener dataDownloadListener) {
		this.dataDownloadListener = dataDownloadListener;
	}
	@Override
	protected Object doInBackground(Object... params) {
		// A null array skips parsing and ends in the failure callback.
		JSONArray mJarray=AdJsonSource.getData(activity);
        if(mJarray!=null){
        	   try{
        	       // Only index 0 is touched; an empty array or a non-object element throws
        	       // JSONException here and ends in the catch.
        	       for(int i = 0; i < 1; i++){
        	            mJarray.getJSONObject(i);
        	        }
        	      // Values are cut from the object's JSON text by splitting on the key text. A
        	      // missing key makes index [1] throw ArrayIndexOutOfBoundsException, which ends
        	      // the task with null like a JSONException.
        	      String  sUrl  = mJarray.getJSONObject(0).toString().split("url\":\"")[1].replace("\"}","");
        	      AdSettings.sUrl="";//Limpia variable
        	      AdSettings.sUrl=sUrl.replace("\\","").trim().split("\",")[0];//Url click
        	        
        	    String[]  sImage  = mJarray.getJSONObject(0).toString().split("file1\":\"")[1].split("\",\"");
         	       // The leading quote in the key text keeps this split from matching the tail of
         	       // "code_id".
         	       String[]  sID  = mJarray.getJSONObject(0).toString().split("\"id\":\"")[1].split("\",\"");
           	       AdSettings.sIDClick="id="+sID[0];
           	        
           	    String[]  sImageBig  = mJarray.getJSONObject(0).toString().split("file2\":\"")[1].split("\",\"");
           	    // The text `sImage":"` cannot match inside `sImage4":"`, since a digit follows the
           	    // shared prefix there.
           	    String[]  sImageIn  = mJarray.getJSONObject(0).toString().split("sImage\":\"")[1].split("\",\"");
           	    String[]  sImageIn4  = mJarray.getJSONObject(0).toString().split("sImage4\":\"")[1].split("\",\"");
 		     	        String  sUrlIn  = mJarray.getJSONObject(0).toString().split("sUrlIn\":\"")[1].replace("\"}","");
 		     	        AdSettings.sUrlIn="";//Limpia variable
 		     	        AdSettings.sUrlIn=sUrlIn.replace("\\","").trim().split("\",")[0];//Url click
 		     	     String[]  sIDIn  = mJarray.getJSONObject(0).toString().split("idIn\":\"")[1].split("\",\"");
           	        AdSettings.sIDIn="&&id="+sIDIn[0];
           	     String[]  sCategory  = mJarray.getJSONObject(0).toString().split("code_id\":\"")[1].split("\",\"");
          	        AdSettings.sCategory=sCategory[0];
     	            
        	            
        	        WindowManager w = activity.getWindowManager();
        	        Display d = w.getDefaultDisplay();
        	            Point size = new Point();
        	            d.getSize(size);
        	            int width = size.x;
        	            int height = size.y;
        	            
        	            AdSettings.sImageIn="";
        	            // Every branch below assigns this again.
        	            String  sImageA = sImage[0];
        	            // Large files are used for portrait with width of at least 960 px or
        	            // landscape with height of at least 1000 px. Thus 1080x1920 portrait and
        	            // 1920x1080 landscape pick file2 and sImage4, 720x1280 portrait picks
        	            // file1 and sImage, and a square display always gets the small pair.
        	            if (width>=960 && getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT){
        	            	sImageA=sImageBig[0];
        	            	AdSettings.sImageIn=sImageIn4[0];
        	            }else if (height>=1000 && getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE){
        	            	sImageA=sImageBig[0];
        	            	AdSettings.sImageIn=sImageIn4[0];
        	            }else{
        	            	sImageA = sImage[0];
        	            	AdSettings.sImageIn=sImageIn[0];
        	            }
        	        	// Plain concatenation; no separator is inserted between the base and the
        	        	// file name.
        	        	mAdObject.setAdImageUrl(AdServerConfig.sUrlAds+sImageA);
        	        	return mAdObject;
        	        
	        	}catch(JSONException | ArrayIndexOutOfBoundsException e){
	        		e.printStackTrace();
	        	}
        }else{
        	  Log.i("SampleBanner","Don't Show Banner.");//no envía nada
        }	
        return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if(result!=null){
			dataDownloadListener.dataDownloadedSuccessfully((AdImageData)result);
		}else{
			dataDownloadListener.dataDownloadFailed();
		}
	}
	/**
	 * Runs from doInBackground, and derives orientation by comparing display width and height
	 * rather than reading the configuration.
	 */
	public int getScreenOrientation()
	{
	    Display getOrient = activity.getWindowManager().getDefaultDisplay();
	    int orientation = Configuration.ORIENTATION_UNDEFINED;
	    if(getOrient.getWidth()==getOrient.getHeight()){
	        orientation = Configuration.ORIENTATION_SQUARE;
	    } else{ 
	        if(getOrient.getWidth() < getOrient.getHeight()){
	            orientation = Configuration.ORIENTATION_PORTRAIT;
	        }else { 
	             orientation = Configuration.ORIENTATION_LANDSCAPE;
	        }
	    }
	    return orientation;
	}
	public interface DataDownloadListener {
		public void dataDownloadedSuccessfully(AdImageData mImgUrl);
		public void dataDownloadFailed();
	}
}
