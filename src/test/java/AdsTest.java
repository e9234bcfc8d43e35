/*
 * Drives the banner and the interstitial end to end. Each test builds Banban_herbActivity or a
 * bare Activity, runs the queued AsyncTasks with runTasks(), and then inspects the views and
 * dialogs they created, the intents they started and StubServer.clicks. Screen qualifiers in
 * @Config decide which ad images are chosen. Tests that change UserDao.baseUrl or StubServer.ad
 * put them back in a finally block, so later tests see the defaults.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.mibelix.valvalix.AdBannerView;
import com.mibelix.valvalix.AdSettings;
import com.mibelix.valvalix.AdUtils;
import com.mibelix.valvalix.UserDao;
import com.mibelix.valvalix.ValvaLix;
import com.valvalix.asdherb.Banban_herbActivity;
import com.valvalix.asdherb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/** The banner and the interstitial, against the ad-server stand-in. */
public class AdsTest extends AppTestBase {

	private Activity activity;

	/**
	 * Returns the fourth child of the search field's parent, which is where the layout places the
	 * banner. The index must follow any change to that layout.
	 */
	private AdBannerView startAndLoadBanner() {
		activity = Robolectric.buildActivity(Banban_herbActivity.class).setup().get();
		// The ad loads in tasks held by the paused executor, so without this the banner would
		// still be empty.
		runTasks();
		return (AdBannerView) ((ViewGroup) activity.findViewById(R.id.txtSearch).getParent()).getChildAt(3);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void bannerShowsTheSmallImageInDpAndATapOpensAndReportsTheAd() {
		AdBannerView banner = startAndLoadBanner();
		assertEquals(1, banner.getChildCount());
		// banner_320x50.png is 320 by 50 pixels. At xhdpi (density 2) these are taken as dp,
		// giving 640 by 100.
		assertEquals(640, banner.getChildAt(0).getLayoutParams().width);
		assertEquals(100, banner.getChildAt(0).getLayoutParams().height);
		banner.getChildAt(0).performClick();
		// The started intent carries the ad's url field as its data.
		assertEquals("http://shop.example/herbs", shadowOf(activity).getNextStartedActivity().getDataString());
		// The click report is sent from a queued task, so the task must run before the log is
		// checked.
		runTasks();
		// id=7 is the id field of StubServer.ad.
		assertTrue(StubServer.clicks.contains("/ads/bannerkit_click.php?id=7"));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-xhdpi")
	public void wideEnoughPortraitScreensTakeTheBigImages() {
		// A 480dp-wide portrait screen gets file2, banner_728x90.png, so the width is 728 × 2 =
		// 1456 at xhdpi; the interstitial likewise takes sImage4.
		assertEquals(1456, startAndLoadBanner().getChildAt(0).getLayoutParams().width);
		assertEquals("inter_600x500.png", AdSettings.sImageIn);
		// The size string is the screen's dp width and height joined by X, not its pixel count
		// (960 by 1600 here).
		assertEquals("480X800", new AdUtils().GetSizeBanner());
	}

	@Test
	@Config(qualifiers = "w1000dp-h500dp-land-xhdpi")
	public void tallEnoughLandscapeScreensTakeTheBigImages() {
		// This gives the same 1456 as the portrait case, so a 1000 by 500dp landscape screen also
		// takes banner_728x90.png.
		assertEquals(1456, startAndLoadBanner().getChildAt(0).getLayoutParams().width);
	}

	@Test
	public void noAdOrAnAdWithoutAFieldLeavesTheBannerEmpty() {
		String baseUrl = UserDao.baseUrl;
		String ad = StubServer.ad;
		// StubServer answers this path with 404, so no ad list arrives and no image view is added.
		UserDao.baseUrl = "http://adsi.example/none";
		try {
			assertEquals(0, startAndLoadBanner().getChildCount());
			// The base URL is restored before the second case, so only the ad text differs there.
			UserDao.baseUrl = baseUrl;
			// Removing idIn leaves an ad record without a field, and the banner must then stay
			// empty as well.
			StubServer.ad = ad.replace("\"idIn\":\"8\",", "");
			assertEquals(0, startAndLoadBanner().getChildCount());
		} finally {
			UserDao.baseUrl = baseUrl;
			StubServer.ad = ad;
		}
	}

	@Test
	public void aTapWhileOfflineOpensNothing() {
		AdBannerView banner = startAndLoadBanner();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tap must start nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		banner.getChildAt(0).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void interstitialShowsItsImageAndATapOpensReportsAndCloses() {
		startAndLoadBanner();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// 123456 is the id the interstitial gives its image view.
		assertEquals(270, dialog.findViewById(123456).getLayoutParams().width);
		dialog.findViewById(123456).performClick();
		assertEquals("http://shop.example/sale", shadowOf(activity).getNextStartedActivity().getDataString());
		runTasks();
		// The query holds the manifest key, the ad's idIn and the province code. The code is 0
		// here because no position was set.
		assertTrue(StubServer.clicks.contains("/ads/interstitial_click.php?key=asdherb&&id=8&&location=0"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void anInterstitialWhoseImageFailsIsNotShown() {
		// Undecodable bytes now yield no bitmap instead of a placeholder, so the failure path
		// actually runs.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// A bare Activity has no banner, so only the interstitial loads.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// missing.gif gets a 404 from StubServer. notAnImage.php is logged as a click and answered
		// with the text OK, which is no image.
		for (String image : new String[] {"missing.gif", "notAnImage.php"}) {
			AdSettings.sImageIn = image;
			new ValvaLix(activity).loadAd();
			runTasks();
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void closeButtonClosesTheInterstitial() {
		startAndLoadBanner();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 1234569 is the id of the close button view.
		dialog.findViewById(1234569).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showOnlyLogsBeforeTheAdHasLoaded() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ValvaLix interstitial = new ValvaLix(activity);
		interstitial.loadAd();
		// The ad has not loaded yet, so show() opens no dialog.
		interstitial.show();
		assertNull(ShadowDialog.getLatestDialog());
		runTasks();
		// The dialog that loading opened by itself is dismissed, so the last check can only pass
		// if show() displays one again.
		ShadowDialog.getLatestDialog().dismiss();
		interstitial.show();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
