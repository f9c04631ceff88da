/*
 * Shows the seller sign-in form, prefilled from the "config" shared preferences, and posts the
 * typed account and password as a Gson body to the login endpoint when the button is tapped. On
 * success it stores the login details and saves a User carrying the request's access token when
 * one is present. It moves to HomePageActivity only if the returned name matches the typed
 * account. On failure it reads the error body's error field to pick a message, and for an unknown
 * account it clears stored login data and reopens this screen.
 */
package com.solbevex.seller.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solbevex.seller.bean.ErrorModel;
import com.solbevex.seller.bean.User;
import com.solbevex.seller.server.request.bean.LoginData;
import com.solbevex.seller.server.response.bean.LoginDataResponse;
import com.solbevex.seller.util.UserInfoUtil;
import com.zennoren.framework.volleyFramework.BaseVolley;
import com.zennoren.tuolsframework.absActivity.SubBaseActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import java.io.UnsupportedEncodingException;

/**
 * T is used only as the type argument of the request builder.
 */
public class LoginActivity<T> extends SubBaseActivity {
	@InjectView(R.id.login_account_edit)
	EditText loginAccountEdit;

	@InjectView(R.id.login_pwd_edit)
	EditText loginPwdEdit;

	@InjectView(R.id.login_btn)
	Button loginBt;

	/**
	 * User read from storage in onCreate; onFailed deletes stored login data only when this is
	 * non-null.
	 */
	private User currentUser;

	private String m_sLoginUrl = "https://203.0.113.10/api/v1/businessman/login.json";

	boolean m_bIsReallyName = false;

	@Override
	public String setTitle() {
		return getResources().getString(R.string.login_title);
	}

	@Override
	public int getMyLayoutResource() {
		return R.layout.login_act;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser = UserFileDeal.getUser(getContext());
		initListener();
		// Missing keys fall back to empty strings, so on a first launch both fields start blank.
		SharedPreferences sharedPre = getSharedPreferences("config", MODE_PRIVATE);
		if (sharedPre != null) {
			String username = sharedPre.getString("username", "");
			String password = sharedPre.getString("password", "");
			loginAccountEdit.setText(username);
			loginPwdEdit.setText(password);
		}
	}

	private void initListener() {
		addClickListener(loginBt);
	}

	@Override
	public void onMyClick(View v) {
		// Only login_btn is handled; this is the only place PushLoginDataToServer is called.
		switch (v.getId()) {
			case R.id.login_btn:
				PushLoginDataToServer();
				break;
		}
	}

	/**
	 * Returns null, not an empty string, when the field was not injected; an empty field gives "".
	 */
	private String getAccountEditInfo() {
		String accountText = null;
		if (loginAccountEdit != null) {
			accountText = loginAccountEdit.getText().toString();
		}
		return accountText;
	}

	private String getPwdEditInfo() {
		String pwdText = null;
		if (loginPwdEdit != null) {
			pwdText = loginPwdEdit.getText().toString();
		}
		return pwdText;
	}

	/**
	 * Builds the LoginData body and sends it as a POST, with the reply parsed into
	 * LoginDataResponse. The two texts are captured as finals so the callbacks save and compare
	 * exactly what was sent, not what the fields hold when the reply arrives.
	 */
	private void PushLoginDataToServer() {
		final String accountText = getAccountEditInfo();
		final String pwdText = getPwdEditInfo();

		LoginData loginData = new LoginData();
		loginData.setName(accountText);
		loginData.setPassword(pwdText);

		BaseVolley baseVolley = new BaseVolley.Builder<T>(this)
				.setUrl(m_sLoginUrl)
				.setMethod(Request.Method.POST)
				.setRequest(loginData)
				.setRequestType(BaseVolley.RequestType.Gson)
				.setResponseType(BaseVolley.ResponseType.Gson)
				.setResponseCls(LoginDataResponse.class)
				.setResponseCallBack(new BaseVolley.ResponseCallBack<LoginDataResponse>() {
					@Override
					public void onLoading() {

					}

					//用户的登录信息
					@Override
					public void onSuccess(Request request, LoginDataResponse loginDataResponse) {
						// Runs before the token check, so the typed credentials are stored on
						// every successful reply, even one without a token.
						UserInfoUtil.saveLoginInfo(getContext(), accountText, pwdText);
						// The token is read from the request object, not the response body; an
						// empty or null token leaves any previously stored user unchanged.
						if (!TextUtils.isEmpty(request.getToken())) {
							BaseVolley.Token token = new BaseVolley.Token();
							token.setName("access-token");
							token.setValue(request.getToken());
							// This local shadows the activity field, which keeps the value read in
							// onCreate.
							User currentUser = new User();
							currentUser.setNickname(loginDataResponse.getName());
							currentUser.setPhone(loginDataResponse.getPhone());
							currentUser.setToken(token);
							UserFileDeal.saveUser(getContext(), currentUser);
						}

						// Navigation needs an exact, case-sensitive match between the server's
						// name and the typed account; otherwise the activity stays open with no
						// message.
						if(accountText.equals(loginDataResponse.getName())){
							String name = loginDataResponse.getName();
							String busy = loginDataResponse.getBusy();
							String washBusy = loginDataResponse.getWash_busy();
							// The home page receives the name and the two busy values under the
							// keys "name", "busy" and "washBusy".
							Bundle bundle = new Bundle();
							bundle.putString("name",name);
							bundle.putString("busy",busy);
							bundle.putString("washBusy",washBusy);
							directTo(HomePageActivity.class,bundle);
							// Closing the login screen keeps Back on the home page from returning
							// to it.
							finish();
						}

					}

					@Override
					public void onFailed(VolleyError error) {
                        // With no response body, such as when no reply arrived, only the generic
                        // network-error toast is shown.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String errorValue = new String(error.networkResponse.data, "utf-8");
                                Gson gson = new Gson();
                                // fromJson returns null for an empty body, and the null checks
                                // below send that case to the generic toast.
                                ErrorModel errorModel = gson.fromJson(errorValue,ErrorModel.class);
                                // The error strings are matched exactly, so any other server
                                // message falls through to the network-error toast.
                                if(errorModel != null && TextUtils.equals(errorModel.getError(),"password error")){   //密码错误
                                    Toast.makeText(getContext(),"密码输入错误!",Toast.LENGTH_SHORT).show();
                                }else if(errorModel != null && TextUtils.equals(errorModel.getError(),"not exist")){  //账户不存在
                                    Toast.makeText(getContext(),"账户不存在!",Toast.LENGTH_SHORT).show();

                                        /* 删除用户文件，至此，需要重新登录 */
                                    if (currentUser != null) {
                                        // This refers to the activity field loaded in onCreate,
                                        // not the local User created in onSuccess.
                                        UserFileDeal.deleteUser(getContext());
                                        UserInfoUtil.cleanLoginData(getContext());
                                    }
                                    // Restarting the activity runs onCreate again, so the form is
                                    // prefilled from whatever remains in the preferences.
                                    if (!UserFileDeal.isExists(getContext())) {
                                        directTo(LoginActivity.class);
                                        finish();
                                    }
                                }else{
                                    Toast.makeText(getContext(),"网络错误!",Toast.LENGTH_SHORT).show();
                                }
                            } catch (UnsupportedEncodingException e) {
                                // An encoding failure is only logged, and the user sees no toast.
                                e.printStackTrace();
                            } catch (JsonSyntaxException e) {
                                // A body that is not valid JSON also gets the generic
                                // network-error toast.
                                Toast.makeText(getContext(),"网络错误!",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(),"网络错误!",Toast.LENGTH_SHORT).show();
                        }


					}


				}).build();
		// Sends the request; results arrive only through the callbacks above.
		baseVolley.doVolley();
	}

}
