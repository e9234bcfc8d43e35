/*
 * A background task that downloads one image from the URL given at construction, but only while
 * ConnectionUtils reports the device online. It decodes the image into a BitmapDrawable with the
 * activity's resources. onPostExecute passes the drawable to the listener's success method on the
 * UI thread, or calls its failure method when the result is null. The listener is used without a
 * null check, so it must be set before execute.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloader extends AsyncTask<Object, Void, Object> {

	private String url;
	
	private Activity activity;
	ImageDownloadListener imageDownloadListener;
	/**
	 * Both strings are built once, at class initialization, so later changes to
	 * AdBannerView.adsPathPrefix do not reach them.
	 */
	public static String sUrlClick=ConnectionUtils.httpScheme+AdBannerView.adsPathPrefix+"example/ads/"+UserDao.appTag+"php";
	public static String sUrlClickb=ConnectionUtils.httpScheme+AdBannerView.adsPathPrefix+"example/ads/"+AdPathsSecondary.appTag+"php";

	public ImageDownloader(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	public void setImageDownloadListener(ImageDownloadListener imageDownloadListener) {
		this.imageDownloadListener = imageDownloadListener;
	}
	@Override
	protected Object doInBackground(Object... params) {
		ConnectionUtils mConnectionUtils = new ConnectionUtils();
		BitmapDrawable d = null;
		// When offline no connection is tried and the result stays null, which leads to the
		// failure callback.
		if (mConnectionUtils.isOnline(activity)) {
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(url)
						.openConnection();
				con.connect();
				InputStream is = con.getInputStream();
				Bitmap bmp = BitmapFactory.decodeStream(is);
				is.close();
				con.disconnect();
				if (bmp != null)
					d = new BitmapDrawable(activity.getResources(), bmp);

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Also null after a malformed URL or an I/O error, since both are only logged, and when
		// the body is no image.
		return d;
	}
	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			imageDownloadListener.imageDownloadedSuccessfully((BitmapDrawable)result);
		} else {
			imageDownloadListener.imageDownloadFailed();
		}
	}
	public interface ImageDownloadListener {
		public void imageDownloadedSuccessfully(BitmapDrawable mBitmap);
		public void imageDownloadFailed();
	}
}
