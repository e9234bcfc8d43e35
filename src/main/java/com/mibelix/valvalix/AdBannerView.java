/*
 * A layout that, outside the layout editor, starts a two-step background load as soon as it is
 * built. AdDataFetcher first yields an image URL, then ImageDownloader fetches that bitmap, and
 * only then is an ImageButton sized from it and added to this layout. A tap on the button, when
 * ConnectionUtils reports the device online, opens AdSettings.sUrl, which the fetcher stored, and
 * runs a ClickTask. Each constructor casts its context to Activity, so one of another kind fails
 * at once.
 */
package com.mibelix.valvalix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class AdBannerView extends LinearLayout{
	
	private Activity activity;
	private final AdImageData mAdObject;
	private ImageButton mBannerButton;
	private AdBannerView bannerView;
	/**
	 * Public and mutable; ImageDownloader reads it once, when that class is initialized, to build
	 * its click URLs.
	 */
	public static String adsPathPrefix="samplebanner.";
	
	public AdBannerView(Context context) {
		super(context);
		mAdObject = new AdImageData();
		// In the editor preview the cast and the network tasks are skipped, so the layout stays
		// empty.
		if (!isInEditMode()) {
			activity = (Activity) getContext();
			bannerView = this;
			initialize();
			requestForAd();
		}
	}
	
	@TargetApi(11)
	public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mAdObject = new AdImageData();
		if (!isInEditMode()) {
			activity = (Activity) getContext();
			bannerView = this;
			initialize();
			requestForAd();
		}
	}
	
	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAdObject = new AdImageData();
		if (!isInEditMode()) {
			activity = (Activity) getContext();
			bannerView = this;
			initialize();
			requestForAd();
		}
	}
	
	private void initialize() {
		mBannerButton = new ImageButton(activity);
	}
	/**
	 * Each construction runs this once, so each banner makes one data request and at most one
	 * image request.
	 */
	private void requestForAd() {

		AdDataFetcher mAdGetter = new AdDataFetcher(activity);
		mAdGetter.setDataDownloadListener(new AdDataFetcher.DataDownloadListener() {
			@Override
			public void dataDownloadedSuccessfully(AdImageData data) {
				// Only the URL is copied into this view's own AdImageData; the fetched object is
				// dropped.
				mAdObject.setAdImageUrl(data.getAdImageUrl());
				fetchImgFromUrl(mAdObject.getAdImageUrl());
				mBannerButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ConnectionUtils mConnectionUtils = new ConnectionUtils();
						if (mConnectionUtils.isOnline(activity)) {
		                    Intent i1 = new Intent(Intent.ACTION_VIEW);
		                    // Read at tap time, so the URL comes from whatever the latest fetch
		                    // wrote into the static field.
		                    i1.setData(Uri.parse(AdSettings.sUrl));
		                    activity.startActivity(i1);
		     			  	ClickTask clickTask = new ClickTask();
		     				clickTask.execute("", "");
						}
					}
				});
			}
			// On failure nothing is added and nothing retries, so the banner stays empty.
			@Override
			public void dataDownloadFailed() {
			}
		});
		mAdGetter.execute();
	}
	
	private void fetchImgFromUrl(final String url) {
		ImageDownloader mImgFetcher = new ImageDownloader(activity, url);
		mImgFetcher.setImageDownloadListener(new ImageDownloader.ImageDownloadListener() {
			@Override
			public void imageDownloadedSuccessfully(BitmapDrawable data) {
				bannerView.setId(1234568);
				bannerView.setGravity(Gravity.CENTER);
				mBannerButton.setBackgroundDrawable(data);
				// The bitmap's pixel size is treated as dp; a 320x50 bitmap on a density-2.0
				// display yields a 640x100 pixel button.
				LinearLayout.LayoutParams  imgParams = new LinearLayout.LayoutParams(
						dpToPx(data.getBitmap().getWidth()),
						dpToPx(data.getBitmap().getHeight()));
				mBannerButton.setLayoutParams(imgParams);
				bannerView.addView(mBannerButton);
			}
			@Override
			public void imageDownloadFailed() {
			}
		});
		mImgFetcher.execute();
	}
	
	/**
	 * applyDimension multiplies by the display density and the cast truncates, so 33 dp at density
	 * 1.5 gives 49.5, then 49.
	 */
	private int dpToPx(int dp) {
	    Resources r = activity.getResources();
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
}
