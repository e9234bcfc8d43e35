/*
 * Checks the herb search flow in three parts: the search screen's validation and the intent it
 * starts, banban_web's list cut from the search page, and banban_websub's herb page. StubServer
 * builds these pages from stubs/herbs.tsv. Screens are opened directly with the extras they read
 * (tSearch, url), so each step is tested on its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvalix.asdherb.Banban_herbActivity;
import com.valvalix.asdherb.R;
import com.valvalix.asdherb.banban_web;
import com.valvalix.asdherb.banban_websub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The search screen, the results screen and the herb page, against the herb-site stand-in. */
public class HerbSearchTest extends AppTestBase {

	/**
	 * This matches the link that StubServer's search rows give the herb with pid 1: the site, then
	 * main.php?action=viewpage&pid= and the id.
	 */
	private static final String HERB_1 = "http://www.phargarden.com/main.php?action=viewpage&pid=1";

	/**
	 * Returns the intent the search button started, or null when it started none.
	 */
	private Intent search(String term) {
		Banban_herbActivity activity = Robolectric.buildActivity(Banban_herbActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.txtSearch)).setText(term);
		activity.findViewById(R.id.cmdSearch).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private Activity open(Class<? extends Activity> screen, String extra, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value);
		// setup() takes the screen through create, start and resume before the test looks at it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Assumes the screen's content holds a TextView as its first child; otherwise the cast fails.
	 */
	private String message(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void searchOpensTheResultsWithTheTerm() {
		Intent intent = search("ไข้");
		assertEquals(banban_web.class.getName(), intent.getComponent().getClassName());
		// The term reaches banban_web unchanged as the tSearch extra.
		assertEquals("ไข้", intent.getStringExtra("tSearch"));
	}

	@Test
	public void blankTermAlertsAndOpensNothing() {
		// A term of only spaces counts as blank, so no intent starts and an alert shows instead.
		assertNull(search("   "));
		assertEquals("กรุณากรอกอาการป่วย", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void clearEmptiesTheField() {
		Banban_herbActivity activity = Robolectric.buildActivity(Banban_herbActivity.class).setup().get();
		EditText txtSearch = activity.findViewById(R.id.txtSearch);
		txtSearch.setText("ไข้");
		((ViewGroup) txtSearch.getParent()).getChildAt(2).performClick();
		assertEquals("", txtSearch.getText().toString());
	}

	@Test
	public void resultsListTheHerbsOfASharedSymptomAndOpenTheTappedOne() {
		Activity activity = open(banban_web.class, "tSearch", "ไข้");
		ListView list = activity.findViewById(R.id.listView1);
		// The list holds the names in the order of the search page's rows, one row for each herb
		// whose symptom column contains the term.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("ฟ้าทะลายโจร", list.getAdapter().getItem(0));
		assertEquals("บอระเพ็ด", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(banban_websub.class.getName(), intent.getComponent().getClassName());
		// Tapping a row passes that row's link to banban_websub as the url extra.
		assertEquals(HERB_1, intent.getStringExtra("url"));
	}

	@Test
	public void resultsWithoutAResultSectionOrTermShowAMessage() {
		// No herb lists this symptom, so StubServer sends its no-result page. An empty term gets a
		// different message.
		assertEquals("ไม่มีสมุนไพรตามอาการ", message(open(banban_web.class, "tSearch", "ปวดฟัน")));
		assertEquals("กรุณาเลือกใหม่", message(open(banban_web.class, "tSearch", "")));
	}

	@Test
	public void herbPageShowsOtherNamesPropertiesAndImage() {
		Activity activity = open(banban_websub.class, "url", HERB_1);
		assertEquals("ชื่ออื่นๆ : น้ำลายพังพอน หญ้ากันงู ฟ้าสะท้าน",
				((TextView) activity.findViewById(R.id.lblShow1)).getText().toString());
		ListView list = activity.findViewById(R.id.listView1);
		assertEquals("สรรพคุณ : แก้ไข้ แก้เจ็บคอ, ใบแห้ง 10 กรัมต้มดื่ม", list.getAdapter().getItem(0));
		ImageView image = activity.findViewById(R.id.imageView1);
		assertNotNull(image.getDrawable());
		// StubServer draws every herb image 160 by 120, and at the default density the drawable
		// keeps that width.
		assertEquals(160, image.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void herbPageWithoutTheMarkerOrWithItOnceShowsTheUrl() {
		for (String pid : new String[] {"99", "4"}) {
			String url = "http://www.phargarden.com/main.php?action=viewpage&pid=" + pid;
			// pid 99 matches no herb, so StubServer sends its no-result page. In both cases the
			// screen falls back to showing the URL it was given.
			assertEquals(url, message(open(banban_websub.class, "url", url)));
		}
	}

	@Test
	public void herbPageWithoutAnImageShowsTheRest() {
		Activity activity = open(banban_websub.class, "url", "http://www.phargarden.com/main.php?action=viewpage&pid=5");
		ListView list = activity.findViewById(R.id.listView1);
		assertEquals("สรรพคุณ : ขับลม แก้ท้องอืด", list.getAdapter().getItem(0));
		// StubServer writes an img tag only for rows with more than five columns. Without it the
		// properties still list and the image view stays empty.
		assertNull(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable());
	}
}
