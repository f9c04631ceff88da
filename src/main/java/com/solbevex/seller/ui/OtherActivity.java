/*
 * Screen showing the logged-in name, with entries for changing the password, the forum, about us,
 * feedback, dialing the service number and logging out. onCreate loads the stored user, registers
 * six clickable views with the base class's addClickListener and shows the "name" extra. onMyClick
 * then dispatches each click by view id. Logout goes through a confirmation dialog that deletes
 * the stored user and login data, opens LoginActivity, and closes both this screen and the
 * HomePageActivity entry held by ActivityManager.
 */
package com.solbevex.seller.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.solbevex.seller.bean.User;
import com.solbevex.seller.editgetcheap.addImge.ActivityManager;
import com.solbevex.seller.util.UserInfoUtil;
import com.zennoren.tuolsframework.absActivity.SubActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

/**
 * 
 * 其他界面，包含了修改密码、论坛反馈、意见反馈 、关于我们、客服热线以及退出登录等
 */
public class OtherActivity extends SubActivity {

	@InjectView(R.id.other_name_tv)
	TextView otherNameTv;
	@InjectView(R.id.modify_password_tv)
	TextView modifyPwdTv;
	@InjectView(R.id.service_phone_number_tv)
	TextView phoneNumber;
	@InjectView(R.id.other_exit_btn)
	Button otherExitBtn;
	@InjectView(R.id.opinion_lyt)
	LinearLayout opinionLyt;
	@InjectView(R.id.bbs_lyt)
	LinearLayout bbsLyt;
	@InjectView(R.id.opinion_tv)
	TextView opinionTv;
	@InjectView(R.id.aboutus_lyt)
	LinearLayout aboutusLyt;
	@InjectView(R.id.service_lyt)
	LinearLayout serviceLyt;
	@InjectView(R.id.aboutus_tv)
	TextView aboutusTv;
	@InjectView(R.id.modify_password_lyt)
	LinearLayout modifyPasswordLyt;
	@InjectView(R.id.service_tv)
	TextView serviceTv;
	@InjectView(R.id.bbs_tv)
	TextView bbsTv;
	/**
	 * Display name taken from the starting intent in onCreate.
	 */
	private String name;
	/**
	 * Snapshot of the stored user taken once in onCreate; the logout handler only deletes data
	 * when it was non-null.
	 */
	private User currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser = UserFileDeal.getUser(getContext());
		// 为当前后面动态添加了某些点击效果
		initListener();
		// The starting intent must carry extras; getExtras returns null when there are none, and
		// this line then throws.
		name = getIntent().getExtras().getString("name");
		otherNameTv.setText(name);
	}

	@Override
	public String setTitle() {
		return "其他";
	}

	@Override
	public int getMyLayoutResource() {
		return R.layout.other_act;
	}

	/**
	 * Only these six views reach onMyClick; the text views inside the rows get no listener of
	 * their own.
	 */
	private void initListener() {
		addClickListener(modifyPasswordLyt);
		addClickListener(bbsLyt);
		addClickListener(aboutusLyt);
		addClickListener(serviceLyt);
		addClickListener(opinionLyt);
		addClickListener(otherExitBtn);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.modify_password_lyt:
			// 当点击修改密码时进入修改密码界面
			directTo(ModifyPwdActivity.class);
			break;
		case R.id.bbs_lyt:
			// 当点击论坛反馈时或进入论坛界面
			directTo(BbsActivity.class);
			break;
		case R.id.aboutus_lyt:
			// 当点击关于我们时进入关于我们界面
			directTo(AboutUsActivity.class);
			break;
		case R.id.service_lyt:
			// Dials whatever text phoneNumber shows, e.g. a text of 12345 becomes the URI
			// tel:12345; ACTION_DIAL opens the dialer with the number filled in but does not place
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneNumber.getText().toString()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.opinion_lyt:
			directTo(FeedBackActivity.class);
			break;
		case R.id.other_exit_btn:
			// 提示退出登录
			exitApp();
			break;
		default:
			break;
		}
	}

	/**
	 * 利用对话框的形式提示用户是否退出登录
	 */
	private void exitApp() {
		// show() runs first so the dialog's own layout is installed before setContentView replaces
		// it; the buttons and message are then looked up in that replaced layout.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.tip_dialog_diy);

		Button sureBtn = (Button) window.findViewById(R.id.tip_dialog_sure_btn);
		Button cancelBtn = (Button) window
				.findViewById(R.id.tip_dialog_cancel_btn);

		TextView msgTv = (TextView) window.findViewById(R.id.tip_msg);
		msgTv.setText("亲爱的用户您好，您正在进行退出登录操作，您确定要退出登录吗？");
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Deletion runs only if a user was found at onCreate time; with no stored user the
				// code goes straight to the existence check.
				if (currentUser != null) {
					UserFileDeal.deleteUser(getContext());
					UserInfoUtil.cleanLoginData(getContext());
				}
				// Navigation happens only when no user file remains; if one still exists, the
				// dialog stays open and nothing else changes.
				if (!UserFileDeal.isExists(getContext())) {
					directTo(LoginActivity.class);
					dlg.dismiss();
					finish();
					// Finishes the home screen looked up by its simple class name, then drops it
					// from the registry so later lookups no longer return it.
					ActivityManager.getActivity(HomePageActivity.class
							.getSimpleName()).finish();
					ActivityManager.removeActivity(HomePageActivity.class
							.getSimpleName());
				}
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Closes the dialog only; no stored data is touched.
				dlg.cancel();
			}
		});
	}
}
