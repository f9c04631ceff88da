package com.solbevex.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.LoginActivity;
import com.solbevex.seller.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the stand-in server, which the JVM's HTTP(S) proxy settings point at;
 * each test also checks that no API call went over plain HTTP. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start(0);
		server.pointHere();
	}

	@After
	public void stopServer() {
		try {
			assertEquals("API calls over plain HTTP", Collections.emptyList(), server.plainCalls());
		} finally {
			server.stop();
		}
	}

	/** Runs the main looper, where answers arrive, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Lets the screen's requests come back. */
	protected static void settle() {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen that the given one started, opened with its intent. */
	protected static Activity next(Activity from) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		try {
			return open(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
	}

	/** Signs in as a user does and returns the home page it opens. */
	protected HomePageActivity signIn(String name, String password) {
		LoginActivity<?> login = open(LoginActivity.class, null);
		type(login, R.id.login_account_edit, name);
		type(login, R.id.login_pwd_edit, password);
		click(login, R.id.login_btn);
		Activity home = next(login);
		assertEquals(HomePageActivity.class, home.getClass());
		return (HomePageActivity) home;
	}

	protected HomePageActivity signIn() {
		return signIn("shop01", "shop123");
	}
}
