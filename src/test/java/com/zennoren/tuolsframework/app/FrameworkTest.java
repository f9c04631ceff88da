/*
 * Checks pieces of the app framework in Robolectric. These are: typed text kept across an activity
 * being recreated, saving and deleting the user and base files, the application's first-start
 * flag, redirects and activity stack, a fragment replaced after state is saved, and a bitmap
 * turned into a JPEG data URI. Two small activity subclasses supply the hosts these checks need.
 */
package com.zennoren.tuolsframework.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.solbevex.seller.bean.User;
import com.solbevex.seller.ui.LoginActivity;
import com.solbevex.seller.ui.R;
import com.zennoren.framework.commonUtils.basicUtils.BaseFileDeal;
import com.zennoren.framework.commonUtils.uiUtils.FragmentTools;
import com.zennoren.framework.commonUtils.urlUtils.ImageBaseTools;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.AbsListViewBaseActivity;
import com.zennoren.tuolsframework.absActivity.BaseActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

	/**
	 * Gives replaceFragment a container: a FrameLayout with id 1 as the whole content view.
	 */
	public static class Host extends BaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(1);
			setContentView(frame);
		}
	}

	/**
	 * A minimal list screen. Its layout is modify_pwd_lyt, which holds the modify_pwd_edit field
	 * the recreate test types into. findViews fills listView with a new ListView, because the
	 * layout id it returns is 0.
	 */
	public static class ListHost extends AbsListViewBaseActivity {
		public String setTitle() {
			return "";
		}

		public int getMyLayoutResource() {
			return R.layout.modify_pwd_lyt;
		}

		public void onMyClick(View v) {
		}

		public int getLayoutId() {
			return 0;
		}

		public void findViews() {
			listView = new ListView(this);
		}
	}

	@Test
	public void listScreenGetsItsTypedTextBackWhenRecreated() {
		ActivityController<ListHost> controller = Robolectric.buildActivity(ListHost.class).setup();
		((EditText) controller.get().findViewById(R.id.modify_pwd_edit)).setText("new1");
		// Recreating destroys the activity and builds a new one from its saved state, so the new
		// instance's field is checked.
		controller.recreate();
		assertEquals("new1", ((EditText) controller.get().findViewById(R.id.modify_pwd_edit)).getText().toString());
	}

	@Test
	public void savedUserComesBackUntilDeletedAndAFolderGoesWithItsFiles() {
		Context context = RuntimeEnvironment.getApplication();
		BaseVolley.Token token = new BaseVolley.Token();
		token.setName("access-token");
		token.setValue("t1");
		User user = new User();
		user.setToken(token);
		UserFileDeal.saveUser(context, user);
		assertEquals("t1", UserFileDeal.getUser(context).getToken().getValue());
		UserFileDeal.deleteUser(context);
		assertFalse(UserFileDeal.isExists(context));
		assertNull(UserFileDeal.getUser(context));

		// The name holds a folder part. Deleting "acache" below must remove that folder together
		// with the file inside it.
		BaseFileDeal.saveBaseFile(context, "acache/service_config", "on");
		assertEquals("on", BaseFileDeal.getBaseFile(context, "acache/service_config"));
		BaseFileDeal.deleteBaseFile(context, "acache");
		assertFalse(BaseFileDeal.isFileExists(context, "acache"));
	}

	@Test
	public void applicationStartsFirstOnceRedirectsAndFinishesItsStack() {
		CommonApplication app = CommonApplication.getInstance();
		// The flag is true only on the first call in a run and false afterwards.
		assertTrue(app.firstStartAPP());
		assertFalse(app.firstStartAPP());

		Bundle extras = new Bundle();
		extras.putString("name", "shop01");
		app.redirectTo(LoginActivity.class, extras);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("shop01", started.getStringExtra("name"));

		Activity first = Robolectric.buildActivity(Activity.class).create().get();
		Activity second = Robolectric.buildActivity(Activity.class).create().get();
		// Both activities go on the application's stack, and finishAllStack must finish each one.
		app.addActivityToStick(first);
		app.addActivityToStick(second);
		app.finishAllStack();
		assertTrue(first.isFinishing() && second.isFinishing());
	}

	@Test
	public void fragmentReplacedAfterTheStateIsSavedStillLands() {
		ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
		Host host = controller.get();
		FragmentManager fm = host.getSupportFragmentManager();
		FragmentTools.replaceFragment(host, fm, 1, new Fragment(), "first");
		fm.executePendingTransactions();
		// Once state is saved, a plain commit() in the support library throws
		// IllegalStateException. The test expects replaceFragment to put the second fragment in
		// place anyway.
		controller.pause().stop().saveInstanceState(new Bundle());
		Fragment second = new Fragment();
		FragmentTools.replaceFragment(host, fm, 1, second, "second");
		fm.executePendingTransactions();
		assertSame(second, fm.findFragmentByTag("second"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imageUriCarriesTheBitmapAsJpeg() {
		String uri = ImageBaseTools.getImageUriCode(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888));
		assertTrue(uri.startsWith("data:image/jpg;base64,"));
		// The MIME decoder accepts line breaks inside the Base64 text.
		byte[] jpeg = Base64.getMimeDecoder().decode(uri.substring(uri.indexOf(',') + 1));
		// A JPEG stream begins with the byte 0xFF.
		assertEquals((byte) 0xFF, jpeg[0]);
		Bitmap back = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(6, back.getWidth());
		assertEquals(4, back.getHeight());
	}
}
