/*
 * Renders the main screen after its ad tasks have run and saves the whole window as
 * target/start.png. Native graphics mode makes the drawing produce real pixels. The test asserts
 * nothing.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valvalix.asdherb.Banban_herbActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Starts the program in its host: mvn -q test -Dtest=Start writes target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

	@Test
	public void start() throws Exception {
		Banban_herbActivity activity = Robolectric.buildActivity(Banban_herbActivity.class).setup().get();
		runTasks();
		View window = activity.getWindow().getDecorView();
		// After setup() the decor view is already laid out, so the bitmap matches the window size.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
