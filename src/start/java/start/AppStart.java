/*
 * Starts the app once under Robolectric against a local server, then renders whichever screen the
 * splash hands off to. The server must be running and pointed at before the splash is built, so
 * the splash's first requests reach it. The finally block stops the server whether a next screen
 * appeared, none did, or a step threw.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solbevex.seller.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: the stand-in server on 127.0.0.1, the JVM's HTTP(S) proxy pointed at it, then
 * SplashActivity under Robolectric, the app's host. Prints the screen the splash leads to and saves
 * a picture of it as target/start-screen.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Reads the port from the standin.port system property, or uses 0 when it is unset.
		StandInServer server = StandInServer.start(Integer.getInteger("standin.port", 0));
		server.pointHere();
		try {
			Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// Moves the paused main looper's clock three seconds ahead so the splash's delayed
			// work runs.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = null;
			// Polls up to 100 times, 50 ms apart (about 5 s), idling the looper each round. The
			// hand-off can wait on replies that land on other threads, so one idle call is not
			// enough.
			for (int i = 0; i < 100 && next == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(splash).getNextStartedActivity();
			}
			if (next == null) {
				System.out.println("The app stayed on " + splash.getClass().getSimpleName());
				return;
			}
			// Builds the announced screen from the intent's class name and passes the intent along
			// so its extras arrive.
			Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Twenty 50 ms rounds give the new screen about a second for its own replies before it
			// is drawn.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			View decor = screen.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			// Measures and lays out the decor view at exactly 480x800 so it fills the bitmap of
			// the same size.
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);
			decor.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("The app reached " + screen.getClass().getSimpleName() + "; picture: " + png.getPath());
		} finally {
			server.stop();
		}
	}
}
