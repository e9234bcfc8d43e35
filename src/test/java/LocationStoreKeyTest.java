/*
 * Checks three pieces against Robolectric's shadows. AdSettings.updateLocation turns a last known
 * position into UserDao.loc and AdSettings.region. UserDao inserts, updates and queries accounts.
 * AppKeyReader reads the app key from the manifest. Positions are planted through the
 * LocationManager shadow.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mibelix.valvalix.AdSettings;
import com.mibelix.valvalix.AppKeyReader;
import com.mibelix.valvalix.UserBean;
import com.mibelix.valvalix.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Location codes, the account store and the app key. */
@RunWith(RobolectricTestRunner.class)
public class LocationStoreKeyTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh Activity with no
	 * location set.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private void locate(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// This sets what getLastKnownLocation returns for that provider.
		shadowOf(manager).setLastKnownLocation(provider, location);
	}

	private void assertCodes(String loc, String region) {
		// Recomputes both codes from the current position, then checks the two static results.
		new AdSettings().updateLocation(activity);
		assertEquals(loc, UserDao.loc);
		assertEquals(region, AdSettings.region);
	}

	@Test
	public void positionGivesProvinceAndRegionCodes() {
		locate(LocationManager.GPS_PROVIDER, 18.79, 98.99);
		assertCodes("259", "0");
		locate(LocationManager.GPS_PROVIDER, 16.44, 102.83);
		assertCodes("251", "1");
		locate(LocationManager.GPS_PROVIDER, 7.89, 98.40);
		assertCodes("286", "5");
		locate(LocationManager.GPS_PROVIDER, 15.25, 104.84);
		// This position gives no province code (0) but still gets region 1, so a region does not
		// need a province.
		assertCodes("0", "1");
	}

	@Test
	public void networkPositionStandsInForGps() {
		locate(LocationManager.NETWORK_PROVIDER, 18.79, 98.99);
		// With no GPS position, the network position gives the same codes as GPS did.
		assertCodes("259", "0");
	}

	@Test
	public void noPositionResetsLocAndKeepsRegion() {
		// Non-default values are set first, so both the reset to 0 and the kept region can be
		// seen.
		UserDao.loc = "259";
		AdSettings.region = "3";
		assertCodes("0", "3");
	}

	private UserBean user(String username, String password, int remembered) {
		UserBean user = new UserBean();
		user.username = username;
		user.password = password;
		user.isPasswordRemembered = remembered;
		return user;
	}

	@Test
	public void accountStoreInsertsUpdatesAndQueriesUsers() {
		UserDao dao = new UserDao();
		dao.insert(user("somchai", "one", 1));
		dao.insert(user("malee", "two", 0));
		// update finds the row by username and rewrites both the password and the remembered flag.
		dao.update(user("malee", "three", 1));
		UserBean somchai = dao.query("somchai");
		UserBean malee = dao.query("malee");
		assertEquals("one", somchai.password);
		assertEquals(1, somchai.isPasswordRemembered);
		assertEquals("three", malee.password);
		assertEquals(1, malee.isPasswordRemembered);
		// A name that was never inserted gives null, not an empty bean.
		assertNull(dao.query("nobody"));
	}

	@Test
	public void appKeyComesFromTheManifest() {
		// The click-report tests expect this same key in their queries.
		assertEquals("asdherb", AppKeyReader.appKey(activity));
	}
}
