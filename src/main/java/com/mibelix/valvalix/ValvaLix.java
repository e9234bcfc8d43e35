/*
 * Shows an ad dialog in chained stages. loadAd builds the dialog and starts the ad-data download.
 * The success callback copies the data and starts an image download. The image callback sizes the
 * layout, sets the image and shows the dialog. Both failure callbacks are empty, so if either
 * download fails no dialog appears.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

public class ValvaLix{
	
	private final Activity activity;
	private Dialog dialog;
	private AdObject mAdObject = new AdObject();
	private ImageButton imgAd;
	private Button clsButton;
	/**
	 * Becomes true only once the ad image has arrived; show() checks it, so an earlier call only
	 * logs.
	 */
	public boolean showingAds = false;
	public static String sat = "upload/file/";
	public static String locationParam = "&&location=";


	public ValvaLix(final Activity context){
		this.activity = context;
		// The field is static, so every InterstitialAdView shares the key, and the most recently
		// created ValvaLix sets it.
		InterstitialAdView.sessionKey = AppKeyReader.appKey(context);
	}

	/**
	 * Creates a fresh dialog and views on each call. Window features are requested here because
	 * they must come before loadDesign sets the content view.
	 */
	public void loadAd() {
		this.dialog = new Dialog(this.activity);	
		imgAd = new ImageButton(this.activity);
		clsButton = new Button(this.activity);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
	    this.dialog.getWindow().setFlags (WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		AdDownloadTask mAdGetter = new AdDownloadTask(this.activity);
		mAdGetter.setDataDownloadListener(new AdDownloadTask.DataDownloadListener() {  
			
			@Override
			public void dataDownloadedSuccessfully(AdObject data) {		
				
				mAdObject.setAdId(data.getAdId());			
				mAdObject.setAdImageUrl(data.getAdImageUrl());
				mAdObject.setAdLinkUrl(data.getAdLinkUrl());
				initalize(dialog);
			}
			
			@Override
			public void dataDownloadFailed() {

			}
		});
		mAdGetter.execute();	
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		clsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	private void initalize(final Dialog dialog) {
		fetchImgFromUrl(mAdObject.getAdImageUrl());
	
		imgAd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	
				// With no connection the click does nothing and the dialog stays open.
				if(new ConnectionUtils().isOnline(activity)){
				

				Intent i1 = new Intent(Intent.ACTION_VIEW);
				// Opens the URL held in AdSettings.sUrlIn, not the link URL copied into mAdObject.
				i1.setData(Uri.parse(AdSettings.sUrlIn));
				activity.startActivity(i1);
				
				AdClickTask job = new AdClickTask();
				job.execute(new String[]{ "", "" });
				
				dialog.dismiss();
				
				}
			}
		});
		
		
		
	}

	private void loadDesign(int interWidth, int interHeight) {

		InterstitialAdView mView = new InterstitialAdView(imgAd, clsButton, activity, interWidth, interHeight);
		this.dialog.setContentView(mView.getView());
		this.dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT; 	
	}

	private void fetchImgFromUrl(String url){

		ImageDownloader mImgFetcher = new ImageDownloader(activity, url);
		mImgFetcher.setImageDownloadListener(new ImageDownloader.ImageDownloadListener() {
			@Override
			public void imageDownloadedSuccessfully(BitmapDrawable data) {
				// Sizes the layout from the bitmap's pixel width and height before the image is
				// applied and the dialog shown.
				loadDesign(data.getBitmap().getWidth(), data.getBitmap().getHeight());
				imgAd.setBackgroundDrawable(data);
				showingAds = true;
				show();
			}

			@Override
			public void imageDownloadFailed() {

			}
		});
		mImgFetcher.execute();
	}
	public void show(){
		if(showingAds) {
			dialog.show();
		} else {
			Log.i("ValvaLix", "Ad not loaded banner .");
		}
	}

	
}
