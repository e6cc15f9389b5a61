/*
 * A Robolectric test that asks the package manager for the app's launch intent and builds that
 * activity through its full startup. It then drains the main looper so posted work runs, draws the
 * decor view into an ARGB bitmap and saves it as a PNG.
 */
package de.calbetor.photoblender;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way a launcher does (the manifest's MAIN/LAUNCHER intent)
 * and writes a picture of its window to target/start.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("de.calbetor.photoblender");
		// The launch component's class name is loaded by reflection, so the test follows whichever
		// activity the manifest marks as the launcher.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		// Idling the main looper runs the messages posted during setup, such as layout passes,
		// before the window is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		android.view.View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. A view that was never laid out would
		// have zero size, and createBitmap rejects zero dimensions.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File out = new File("target/start.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Started " + type.getName() + "; window written to " + out.getAbsolutePath());
	}
}
