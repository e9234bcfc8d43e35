/*
 * Builds an interstitial ad layout in code. The ad image sits inside a bordered frame centred in a
 * wrap-content RelativeLayout, and a small close button is placed to the right of the frame,
 * pulled left so that it overlaps the border. Each call to getView runs the whole build. The width
 * and height are in dp and may first be shrunk to 90% to fit the screen. The close button's image
 * is fetched asynchronously and is applied only when the download succeeds.
 */
package com.mibelix.valvalix;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class InterstitialAdView {
	private View intersitialView;
	private Button clsButton;
	private ImageButton imgAd;
	private Activity activity;
	private int width;
	private int height;

	public InterstitialAdView(ImageButton imgAd, Button clsButton, Activity activity, int width, int height) {
		this.clsButton = clsButton;
		this.imgAd = imgAd;
		this.activity = activity;
		this.width = width;
		this.height = height;
	}

	/**
	 * The size check must run before any dpToPx(width) call, because it may rewrite width and
	 * height.
	 */
	private void initialize() {
		checkImageSizeForCurrentPhone();
		RelativeLayout rlbr = new RelativeLayout(activity);
		// The ids let RelativeLayout rules refer to these views; the close button is anchored by
		// the frame's id.
		imgAd.setId(123456);
		rlbr.setId(123457);
		clsButton.setId(1234569);
		// The frame is 4 dp larger than the image in each direction, so the 2 dp image margins
		// leave a 2 dp band on every side. For example, a 300x250 ad gets a 304x254 dp frame.
		RelativeLayout.LayoutParams rlpbr = new RelativeLayout.LayoutParams(dpToPx(width + 4),
				dpToPx(height + 4));
		rlpbr.setMargins(dpToPx(0), dpToPx(10), 0, 0);
		rlpbr.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlbr.setLayoutParams(rlpbr);
		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(dpToPx(width), dpToPx(height));
		imgParams.setMargins(dpToPx(2), dpToPx(2), 0, 0);
		imgAd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		RelativeLayout.LayoutParams clsParams = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20));

		clsParams.addRule(RelativeLayout.RIGHT_OF, rlbr.getId());
		// A 12 dp negative left margin on the 20 dp button makes it overlap the frame's right edge
		// by 12 dp.
		clsParams.setMargins(dpToPx(-12), 0, 0, 0);
		clsButton.setLayoutParams(clsParams);

		imgAd.setLayoutParams(imgParams);

		clsButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		RelativeLayout rl = new RelativeLayout(activity);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rl.setId(1234568);
		ImageDownloader mImgFetcher = new ImageDownloader(activity, "http://bannerkit.example/ads/clsimg.png");
		mImgFetcher.setImageDownloadListener(new ImageDownloader.ImageDownloadListener() {
			@Override
			public void imageDownloadedSuccessfully(BitmapDrawable data) {
				clsButton.setBackgroundDrawable(data);
			}

			// On failure the button keeps the transparent background set earlier.
			@Override
			public void imageDownloadFailed() {
			}
		});
		mImgFetcher.execute();

		RectShape rect = new RectShape();
		ShapeDrawable rectShapeDrawable = new ShapeDrawable(rect);

		Paint paint = rectShapeDrawable.getPaint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#9FA0A1"));
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the frame's bounds, so about 2 dp of the 4 dp line shows
		// inside, in the band left around the image.
		paint.setStrokeWidth(dpToPx(4));
		rlbr.setBackgroundDrawable(rectShapeDrawable);

		rlbr.addView(imgAd);
		rl.addView(rlbr);
		rl.addView(clsButton);
		rl.setLayoutParams(rlp);
		intersitialView = rl;
	}

	/**
	 * Each call rebuilds every view and runs the size check again on the width and height as they
	 * now stand.
	 */
	public View getView() {
		initialize();
		return intersitialView;
	}

	/**
	 * Scales by the display density and truncates; for example, 20 dp at density 2.0 gives 40 px.
	 */
	private int dpToPx(int dp) {
		Resources r = activity.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}

	// Shrinks the ad to 90% when it comes within 50 units of the screen size.
	private void checkImageSizeForCurrentPhone() {
		// Expects a string in the form widthXheight; the numbers are compared with the dp sizes as
		// they are. For example, a screen width of 320 against an ad width of 300 leaves 20, which
		// is under 50, so the ad becomes 270 wide and 250 high becomes 225, using integer
		// division.
		String[] temp = ConnectionUtils.resolutionOfScreen(activity).split("X");
		int phoneWidth = Integer.valueOf(temp[0]);
		int phoneHeight = Integer.valueOf(temp[1]);
		if ((phoneWidth - width) < 50 || (phoneHeight - height) < 50) {
			width = width * 90 / 100;
			height = height * 90 / 100;
		}
	}

	public static String sessionKey = "";
}
