/*
 * Gives every subclass test a running StubServer and routes each AsyncTask to a paused executor.
 * Background work therefore waits until a test calls runTasks(), which makes ordering
 * deterministic.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the stand-ins and runs the app's AsyncTasks on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * JUnit builds a new instance for each test method, so each test gets an empty executor.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void startStandIns() throws Exception {
		StubServer.start();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Runs every task, and those that their results start, to the end. */
	protected void runTasks() {
		// onPostExecute runs on the main looper and may start new tasks. Repeating until the
		// executor has nothing queued runs those too.
		do {
			executor.runAll();
			shadowOf(getMainLooper()).idle();
		} while (executor.hasQueuedTasks());
	}
}
