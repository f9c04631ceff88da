/*
 * Startup screen that initialises JPush, waits three seconds, then either logs in again with
 * credentials saved in the "config" preferences or opens LoginActivity. Auto-login posts the saved
 * name and password. On success it can store a User whose token header is built from the request
 * token, and it opens HomePageActivity with the name and busy fields. On failure it opens
 * LoginActivity. onDestroy removes the pending delayed task so leaving early skips that step.
 */
package com.solbevex.seller.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.request.bean.LoginData;
import com.solbevex.seller.server.response.bean.LoginDataResponse;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

/**
 * 启动界面
 */
public class SplashActivity extends InstrumentedActivity {
	
	private String m_sLoginUrl = "https://203.0.113.10/api/v1/businessman/login.json";
	private String username = null;
	private String password = null;
	/**
	 * Holds the delayed login check; onDestroy clears it.
	 */
	private Handler handler = new Handler();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(getApplicationContext());
		
		// After 3000 ms the saved credentials decide between auto-login and the login screen.
		handler.postDelayed(new Runnable() {
			public void run() {
				SharedPreferences sharedPre =  getSharedPreferences("config",	 MODE_PRIVATE);
				if(sharedPre!=null){
					username = sharedPre.getString("username", "");
					password = sharedPre.getString("password", "");
				}
												
				// The "" default means nothing was saved, so the user goes to LoginActivity; a
				// saved name with an empty password is still posted.
				if(username!=null&&!username.equals("")){
					PushLoginDataToServer();
				}else{
					Intent intent = new Intent(SplashActivity.this,	LoginActivity.class);
					startActivity(intent);
					finish();
				}

			}
		}, 3000);
	}
	
	private void PushLoginDataToServer() {
		LoginData loginData = new LoginData();
		loginData.setName(username);
		loginData.setPassword(password);
		BaseVolley baseVolley = new BaseVolley.Builder<LoginDataResponse>(this)
		.setUrl(m_sLoginUrl)
		.setMethod(Request.Method.POST)
		.setRequest(loginData)
		.setRequestType(BaseVolley.RequestType.Gson)
		.setResponseType(BaseVolley.ResponseType.Gson)
		.setResponseCls(LoginDataResponse.class)
		.setResponseCallBack(new BaseVolley.ResponseCallBack<LoginDataResponse>() {
			public void onSuccess(Request request, LoginDataResponse loginDataResponse) {
				// A user record is saved only when the request carries a non-empty token, stored
				// under the header name access-token for later requests.
				if (!TextUtils.isEmpty(request.getToken())) {
//					注意到用户的登录信息是由很多种数据组成，例如token等，当用户正常进行登录时，才会执行该代码。
					BaseVolley.Token token = new BaseVolley.Token();
					token.setName("access-token");
					token.setValue(request.getToken());
					User currentUser = new User();
					currentUser.setNickname(loginDataResponse.getName());
					currentUser.setPhone(loginDataResponse.getPhone());
					currentUser.setToken(token);
					UserFileDeal.saveUser(SplashActivity.this.getBaseContext(), currentUser);
				}
				// Navigation happens only when the returned name equals the saved one, e.g. saved
				// abc and returned abc opens the home screen; on a mismatch neither screen is
				// opened and the splash stays up.
				if(username.equals(loginDataResponse.getName())){
					String name = loginDataResponse.getName();
					String busy = loginDataResponse.getBusy();
					String washBusy = loginDataResponse.getWash_busy();
					Intent intent =  new Intent();
					intent.setClass(SplashActivity.this, HomePageActivity.class);
					Bundle bundle = new Bundle();
					// Keys the next screen reads back from the extras.
					bundle.putString("name", name);
					bundle.putString("busy", busy);
					bundle.putString("washBusy", washBusy);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					finish();
				}
			}

			// Any failure sends the user to LoginActivity; the saved credentials are left in
			// place.
			public void onFailed(VolleyError error) {
				error.printStackTrace();
				Intent intent = new Intent(SplashActivity.this,	LoginActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onLoading() {
			}
		}).build();
		baseVolley.doVolley();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes all pending tasks, including the delayed login check if the splash closes within
		// the three seconds.
		handler.removeCallbacksAndMessages(null);
	}
}
