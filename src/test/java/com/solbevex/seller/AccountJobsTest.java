/*
 * Drives account flows end to end against the local server through StandInTest's helpers. It
 * covers the splash's automatic re-sign-in, the sign-in screen and its error messages, and the
 * home page's unread-order badge and hand-offs. It also covers the screens reached from the other
 * page: hotline, sign-out, password change, feedback, forum and join-us. Tests that change
 * server.data() do so before signing in, so the screens load the altered data. Checks cover both
 * the app's stored login and the server's JSON afterward.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solbevex.seller.editgetcheap.addImge.ActivityManager;
import com.solbevex.seller.ui.AboutUsActivity;
import com.solbevex.seller.ui.BbsActivity;
import com.solbevex.seller.ui.FeedBackActivity;
import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.LoginActivity;
import com.solbevex.seller.ui.ModifyPwdActivity;
import com.solbevex.seller.ui.OtherActivity;
import com.solbevex.seller.ui.R;
import com.solbevex.seller.ui.SplashActivity;
import com.solbevex.seller.ui.StatesActivity;
import com.solbevex.seller.util.UserInfoUtil;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends StandInTest {

	/**
	 * Saves the given name with password shop123, or with null keeps whatever login is already
	 * stored. It then opens the splash and returns the screen it starts after exactly three
	 * seconds of looper time.
	 */
	private Activity startFrom(String username) {
		if (username != null)
			UserInfoUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), username, "shop123");
		SplashActivity splash = open(SplashActivity.class, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		// Nothing may start by 2.9 s, yet next() must find a screen after 0.1 s more, which pins
		// the delay at 3 s from both sides.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return next(splash);
	}

	@Test
	public void startSignsInAgainWithTheSavedLoginAfterThreeSeconds() {
		Activity home = startFrom("shop01");
		assertEquals(HomePageActivity.class, home.getClass());
		// The hand-off extras busy and washBusy are checked as strings, not ints.
		assertEquals("0", home.getIntent().getStringExtra("busy"));
		assertEquals("1", home.getIntent().getStringExtra("washBusy"));
		assertNotNull(UserFileDeal.getUser(home).getToken().getValue());
	}

	@Test
	public void startOpensSignInWithoutAWorkingSavedLoginAndNothingOnceLeft() {
		// A splash destroyed before its delay ends must start nothing, even once the full 3 s have
		// passed.
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
		// Having no stored login and having a stored name the server rejects both lead to sign-in.
		assertEquals(LoginActivity.class, startFrom(null).getClass());
		assertEquals(LoginActivity.class, startFrom("nobody").getClass());
	}

	@Test
	public void signInSavesTheUserWithTheTokenAndOpensTheHomePage() {
		HomePageActivity home = signIn();
		assertNotNull(UserFileDeal.getUser(home).getToken().getValue());
		// Sign-in keeps the credentials in the config shared preferences under username and
		// password.
		assertEquals("shop01", home.getSharedPreferences("config", 0).getString("username", null));
		assertEquals("shop123", home.getSharedPreferences("config", 0).getString("password", null));
		assertEquals("shop01", home.getIntent().getStringExtra("name"));
	}

	@Test
	public void signInErrorsGetTheirMessagesAndAnUnknownNameSignsOut() {
		HomePageActivity home = signIn();
		LoginActivity<?> login = open(LoginActivity.class, null);
		// Opening sign-in again pre-fills the stored account name.
		assertEquals("shop01", ((TextView) login.findViewById(R.id.login_account_edit)).getText().toString());
		// A wrong password only shows a toast: the stored user stays and no screen starts.
		type(login, R.id.login_pwd_edit, "wrong");
		click(login, R.id.login_btn);
		waitFor(() -> "密码输入错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(UserFileDeal.isExists(home));
		assertNull(shadowOf(login).getNextStartedActivity());

		// An unknown name acts as a sign-out: the stored user and saved username are cleared, and
		// sign-in restarts itself and finishes.
		type(login, R.id.login_account_edit, "nobody");
		click(login, R.id.login_btn);
		waitFor(() -> "账户不存在!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserFileDeal.isExists(home));
		assertNull(home.getSharedPreferences("config", 0).getString("username", null));
		assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void signInShowsANetworkErrorForAnErrorAnswerWithAnEmptyOrNonJsonBody() {
		// Uses a one-element array so the handler lambda reads whatever body the loop sets for
		// each round.
		String[] body = {"<html>502 Bad Gateway</html>"};
		server.answerWith(ex -> {
			// A length of -1 declares no body; otherwise it uses the string length, which equals
			// the byte count here because the body is ASCII.
			ex.sendResponseHeaders(502, body[0].isEmpty() ? -1 : body[0].length());
			ex.getResponseBody().write(body[0].getBytes());
			ex.close();
		});
		LoginActivity<?> login = open(LoginActivity.class, null);
		type(login, R.id.login_account_edit, "shop01");
		// A 502 with HTML and a 502 with no body must both show the network error. Resetting the
		// toasts first stops the second wait from passing on the first toast.
		for (String answer : new String[]{body[0], ""}) {
			body[0] = answer;
			ShadowToast.reset();
			click(login, R.id.login_btn);
			waitFor(() -> "网络错误!".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	@Test
	public void homePageShowsTheUnreadOrderBadgeAndHandsOnItsValues() {
		// Counts the unread orders in the seeded data before sign-in; the badge must show this
		// number.
		long unread = server.data().getAsJsonArray("orders").asList().stream()
				.filter(o -> !o.getAsJsonObject().get("read").getAsBoolean()).count();
		HomePageActivity home = signIn();
		// The home page registers itself in ActivityManager under its simple name.
		assertSame(home, ActivityManager.getActivity("HomePageActivity"));
		View orderTv = home.findViewById(R.id.home_order_tv);
		// The badge arrives by wrapping the order entry in a new parent. The wait therefore ends
		// once the order entry's parent is no longer the one it shares with the verify entry.
		waitFor(() -> orderTv.getParent() != home.findViewById(R.id.home_verify_tv).getParent());
		// The badge is the wrapper's second child.
		TextView badge = (TextView) ((ViewGroup) orderTv.getParent()).getChildAt(1);
		assertEquals(10, badge.getTag());
		assertEquals(String.valueOf(unread), badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		click(home, R.id.home_states_tv);
		Activity states = next(home);
		assertEquals(StatesActivity.class, states.getClass());
		// The first states click passes clickCount 0xABCD and the second passes 0.
		assertEquals(0xABCD, states.getIntent().getIntExtra("clickCount", -1));
		assertEquals("0", states.getIntent().getStringExtra("busy"));
		assertEquals("1", states.getIntent().getStringExtra("washBusy"));
		click(home, R.id.home_states_tv);
		assertEquals(0, next(home).getIntent().getIntExtra("clickCount", -1));

		click(home, R.id.home_other_tv);
		assertEquals("shop01", next(home).getIntent().getStringExtra("name"));
	}

	@Test
	public void homePageShowsNoBadgeWithoutUnreadOrders() {
		for (JsonElement o : server.data().getAsJsonArray("orders"))
			o.getAsJsonObject().addProperty("read", true);
		HomePageActivity home = signIn();
		settle();
		View orderTv = home.findViewById(R.id.home_order_tv);
		// With no unread orders the entry is never wrapped and keeps the verify entry's parent.
		assertSame(home.findViewById(R.id.home_verify_tv).getParent(), orderTv.getParent());
	}

	/**
	 * Opens the other page from home and checks its type; home stays open beneath it.
	 */
	private Activity other(HomePageActivity home) {
		click(home, R.id.home_other_tv);
		Activity other = next(home);
		assertEquals(OtherActivity.class, other.getClass());
		return other;
	}

	/**
	 * Signs in, opens the other page, clicks the given item and returns the screen that click
	 * starts.
	 */
	private Activity fromOther(int item) {
		Activity other = other(signIn());
		click(other, item);
		return next(other);
	}

	@Test
	public void otherShowsTheNameDialsTheHotlineAndSignsOut() {
		HomePageActivity home = signIn();
		Activity other = other(home);
		assertEquals("shop01", ((TextView) other.findViewById(R.id.other_name_tv)).getText().toString());

		// The hotline row starts a dial intent instead of placing the call.
		click(other, R.id.service_lyt);
		Intent dial = shadowOf(other).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());

		// Cancelling the sign-out dialog closes it and keeps the stored user.
		click(other, R.id.other_exit_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tip_dialog_cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(UserFileDeal.isExists(other));

		// A second tap builds a new dialog rather than showing the first one again.
		click(other, R.id.other_exit_btn);
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		// Confirming clears the user and saved username, starts sign-in, finishes both other and
		// home, and drops home from ActivityManager.
		again.findViewById(R.id.tip_dialog_sure_btn).performClick();
		assertFalse(UserFileDeal.isExists(other));
		assertNull(other.getSharedPreferences("config", 0).getString("username", null));
		assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
		assertTrue(home.isFinishing());
		assertNull(ActivityManager.getActivity("HomePageActivity"));
	}

	@Test
	public void changedPasswordWorksAtTheNextSignIn() {
		Activity modify = fromOther(R.id.modify_password_lyt);
		assertEquals(ModifyPwdActivity.class, modify.getClass());
		// A confirmation that differs from the new password is rejected in the app with a toast.
		// After settling, the server still holds shop123.
		type(modify, R.id.modify_pwd_edit, "new456");
		type(modify, R.id.modify_pwd_confim_edit, "new457");
		click(modify, R.id.modify_pwd_confim_btn);
		assertEquals("您输入的密码格式不正确。", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals("shop123", server.data().getAsJsonObject("account").get("password").getAsString());

		type(modify, R.id.modify_pwd_confim_edit, "new456");
		click(modify, R.id.modify_pwd_confim_btn);
		waitFor(modify::isFinishing);
		assertEquals("密码修改成功。", ShadowToast.getTextOfLatestToast());
		// The splash re-signs in with the stored login, so the new password was stored locally
		// too; a fresh sign-in with new456 must also succeed.
		assertEquals(HomePageActivity.class, startFrom(null).getClass());
		signIn("shop01", "new456");
	}

	@Test
	public void feedbackReachesTheServer() {
		Activity feedback = fromOther(R.id.opinion_lyt);
		assertEquals(FeedBackActivity.class, feedback.getClass());
		type(feedback, R.id.opinion_edit, "请增加夜间营业");
		click(feedback, R.id.opinion_confim_btn);
		waitFor(feedback::isFinishing);
		assertEquals("提交反馈成功，感谢您的支持。", ShadowToast.getTextOfLatestToast());
		// The newest feedback is the last element of the server's feedbacks array.
		JsonElement last = server.data().getAsJsonArray("feedbacks").asList().get(server.data().getAsJsonArray("feedbacks").size() - 1);
		assertEquals("请增加夜间营业", last.getAsJsonObject().get("description").getAsString());
	}

	@Test
	public void forumLoadsItsPageKeepsLinksInTheViewAndBackLeavesIt() {
		Activity bbs = fromOther(R.id.bbs_lyt);
		assertEquals(BbsActivity.class, bbs.getClass());
		WebView web = bbs.findViewById(R.id.bbs_webView);
		assertEquals("http://tieba.baidu.com/f?ie=utf-8&kw=%E9%A9%BD%E9%A9%AC", shadowOf(web).getLastLoadedUrl());
		// Returning true while the same view loads the link keeps forum links inside the app.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://tieba.baidu.com/p/1"));
		assertEquals("http://tieba.baidu.com/p/1", shadowOf(web).getLastLoadedUrl());
		// Two history entries make the first back press step back in the page and the second
		// finish the screen.
		shadowOf(web).pushEntryToHistory("http://tieba.baidu.com/f?ie=utf-8&kw=%E9%A9%BD%E9%A9%AC");
		shadowOf(web).pushEntryToHistory("http://tieba.baidu.com/p/1");
		for (boolean leaves : new boolean[]{false, true}) {
			bbs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			bbs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals(leaves, bbs.isFinishing());
		}
	}

	@Test
	public void joinUsShowsTheServersNameAndPhone() {
		// Changes the phone on the server before opening, so the number shown can only come from
		// the reply.
		server.data().getAsJsonObject("joinus").addProperty("phone", "4008005678");
		Activity about = fromOther(R.id.aboutus_lyt);
		assertEquals(AboutUsActivity.class, about.getClass());
		assertEquals("加入我们", ((TextView) about.findViewById(R.id.top_title_tv)).getText().toString());
		TextView phone = about.findViewById(R.id.joinus_phone_tv);
		waitFor(() -> "4008005678".equals(phone.getText().toString()));
		assertEquals(server.data().getAsJsonObject("joinus").get("name").getAsString(),
				((TextView) about.findViewById(R.id.joinus_name_tv)).getText().toString());
	}
}
