/*
 * Tests BaseVolley's builder and CommonApplication's request queue against the test server. Calls
 * records what a request's callbacks deliver, and done() turns true once a success or a failure
 * arrives. waitFor polls done() while answers come in on the main looper. The tests cover the
 * login token and the access-token header, request and response types, the position argument,
 * cancelling queued requests, and a connection that fails with no answer.
 */
package com.zennoren.framework.volleyFramework;

import com.google.gson.JsonParser;
import com.solbevex.seller.StandInTest;
import com.solbevex.seller.server.request.bean.LoginData;
import com.solbevex.seller.server.response.bean.LoginDataResponse;
import com.solbevex.seller.util.Constant;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.zennoren.tuolsframework.app.CommonApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class BaseVolleyTest extends StandInTest {

	/**
	 * Keeps only the latest success or failure and counts onLoading calls. Since done() checks for
	 * a non-null response, a success that delivers null would not count as done.
	 */
	static class Calls implements BaseVolley.ResponseCallBack<Object> {
		final List<Integer> positions = new ArrayList<>();
		int loading;
		Request request;
		Object response;
		VolleyError error;

		public void onLoading() {
			loading++;
		}

		public void onSuccess(Request request, Object response) {
			this.request = request;
			this.response = response;
		}

		public void onFailed(VolleyError error) {
			this.error = error;
		}

		boolean done() {
			return response != null || error != null;
		}
	}

	/**
	 * Records the position passed to each callback, then hands on to the plain callback. After a
	 * loading call and one result, positions therefore holds that position twice.
	 */
	static class PositionCalls extends Calls implements BaseVolley.ResopnsePositionCallBack<Object> {
		public void onLoading(int position) {
			positions.add(position);
			onLoading();
		}

		public void onSuccess(Request request, int position, Object response) {
			positions.add(position);
			onSuccess(request, response);
		}

		public void onFailed(VolleyError error, int position) {
			positions.add(position);
			onFailed(error);
		}
	}

	private static BaseVolley.Builder to(String url) {
		return new BaseVolley.Builder(RuntimeEnvironment.getApplication()).setUrl(url);
	}

	private static BaseVolley.Builder raw(String url) {
		// With ResponseType.Null, the tests get the answer body back as a String.
		return to(url).setResponseType(BaseVolley.ResponseType.Null);
	}

	private static <C extends Calls> C send(BaseVolley.Builder builder, C calls) {
		builder.setResponseCallBack(calls).build().doVolley();
		return calls;
	}

	private static LoginData shop01() {
		LoginData login = new LoginData();
		login.setName("shop01");
		login.setPassword("shop123");
		return login;
	}

	private static String body(VolleyError error) {
		return new String(error.networkResponse.data, StandardCharsets.UTF_8);
	}

	@Test
	public void gsonLoginBringsTheTokenBackAndOnlyTheTokenOpensOtherCalls() throws Exception {
		// The server puts the new token in the access-token answer header. The test reads it back
		// through the delivered request's getToken.
		Calls login = send(to(Constant.loginUrl).setMethod(Request.Method.POST).setRequest(shop01()).setCookie("sid=7")
				.setRequestType(BaseVolley.RequestType.Gson).setResponseType(BaseVolley.ResponseType.Gson)
				.setResponseCls(LoginDataResponse.class), new Calls());
		waitFor(login::done);
		assertEquals("shop01", ((LoginDataResponse) login.response).getName());
		assertFalse(login.request.getToken().isEmpty());
		assertEquals("sid=7", login.request.getHeaders().get("Cookie"));

		// The header name must be "access-token", because the server accepts only a token sent
		// under that header.
		BaseVolley.Token token = new BaseVolley.Token();
		token.setName("access-token");
		token.setValue(login.request.getToken());
		Calls count = send(raw(Constant.unreadOrderNumUrl).setToken(token), new Calls());
		Calls refused = send(raw(Constant.unreadOrderNumUrl), new Calls());
		// No callback is given here, so its success is seen only through the password the server
		// now stores.
		raw(Constant.modifyPwdUrl).setMethod(Request.Method.PUT).setToken(token).setRequestType(BaseVolley.RequestType.Gson)
				.setRequest(Collections.singletonMap("password", "shop456")).build().doVolley();
		waitFor(() -> count.done() && refused.done()
				&& "shop456".equals(server.data().getAsJsonObject("account").get("password").getAsString()));
		// With no read filter the server counts every order, and the seed holds three.
		assertEquals("{\"count\":\"3\"}", count.response);
		assertEquals(401, refused.error.networkResponse.statusCode);
		assertEquals("{\"error\":\"invalid token\"}", body(refused.error));
	}

	@Test
	public void builderDefaultsToGetWithoutBodyAndPositionReachesEveryCallback() {
		// No request type is set, so the LoginData is not sent as a body. The server finds no name
		// and answers 404 "not exist", which is the failure checked below.
		PositionCalls post = send(raw(Constant.loginUrl).setMethod(Request.Method.POST).setRequest(shop01()).setPosition(4), new PositionCalls());
		PositionCalls get = send(raw(Constant.joinUsUrl).setPosition(7), new PositionCalls());
		waitFor(() -> post.done() && get.done());
		assertEquals("{\"error\":\"not exist\"}", body(post.error));
		assertEquals(server.data().get("joinus"), JsonParser.parseString((String) get.response));
		assertEquals(Arrays.asList(4, 4), post.positions);
		assertEquals(Arrays.asList(7, 7), get.positions);
	}

	@Test
	public void stringAndJsonAnswersAndStringBodiesAreSentAndAFailureWithoutCallbackIsBorne() {
		// This call carries no token and has no callback. It gets a 401, and the test passes only
		// if that failure is delivered without throwing.
		to(Constant.unreadOrderNumUrl).setResponseType(BaseVolley.ResponseType.Gson).build().doVolley();
		Calls string = send(to(Constant.joinUsUrl), new Calls());
		Calls json = send(to(Constant.joinUsUrl).setResponseType(BaseVolley.ResponseType.Json), new Calls());
		// RequestType.String sends the given text as the body as it stands. Here that is LoginData
		// written by the same Gson that GsonRequest uses.
		Calls posted = send(raw(Constant.loginUrl).setMethod(Request.Method.POST)
				.setRequestType(BaseVolley.RequestType.String).setRequest(GsonRequest.mGson.toJson(shop01())), new Calls());
		waitFor(() -> string.done() && json.done() && posted.done());
		// Gives the callback-less failure from above time to be delivered before the test ends.
		settle();
		assertEquals(server.data().get("joinus"), JsonParser.parseString((String) string.response));
		assertEquals(string.response, json.response);
		assertEquals("shop01", JsonParser.parseString((String) posted.response).getAsJsonObject().get("name").getAsString());
	}

	@Test
	public void secureBaseAddressKeepsItsScheme() {
		BaseApi api = new BaseApi("https://shop.example/api/");
		api.setUrl("login.json");
		assertEquals("https://shop.example/api/login.json", api.getUrl());
	}

	@Test
	public void cancelledRequestsDeliverNothingAndAnUnreachableServerFailsWithoutAnswer() throws IOException {
		// This request has no tag, so the filter below cancels it. The tagged one is cancelled by
		// its tag, and either one being delivered fails the test.
		Calls filtered = send(raw(Constant.joinUsUrl), new Calls());
		GsonRequest<Object> tagged = new GsonRequest<>(Request.Method.GET, Constant.joinUsUrl, Object.class,
				response -> fail("delivered"), error -> fail("delivered"));
		tagged.setTag("joinus");
		CommonApplication.getRequestQueue().add(tagged);
		CommonApplication.cancelByRequestFilter(request -> request.getTag() == null);
		CommonApplication.cancelByTag("joinus");
		Calls kept = send(raw(Constant.joinUsUrl), new Calls());
		waitFor(kept::done);
		// The later request has finished by now, so the filtered one has had every chance to
		// answer; it must still show nothing.
		settle();
		assertFalse(filtered.done());

		// Binding and closing a socket yields a port with nothing listening. Pointing the HTTPS
		// proxy there makes the connection itself fail, so the error carries no networkResponse.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		Calls unreachable = send(raw(Constant.joinUsUrl), new Calls());
		waitFor(unreachable::done);
		assertNull(unreachable.error.networkResponse);
	}
}
