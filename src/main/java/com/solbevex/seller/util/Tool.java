/*
 * Gathers activity helpers that check connectivity, strip the title bar, ask before closing a
 * screen and attach a count badge. Unlike BadgeViewTool, the badge made here is not kept, so it
 * cannot be hidden or tagged later.
 */
package com.solbevex.seller.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.view.BadgeView;

public class Tool {
	/**
	 * 返回false，网络不可用，需要提示用户设置
	 * 返回true，网络可用
	 */
	public boolean checkNetWork(Activity context){
		ConnectivityManager manager =
		 (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so the null test comes first;
		// a network that exists but is still connecting also yields false.
		return null != info && info.isConnected();
	}
	public static void eraseTitleBar(Activity activity){
		// requestWindowFeature must run before the activity sets its content view, otherwise
		// Android throws.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	}
	/**
	 * 弹出提示对话框，确定键finish当前Activity，取消键关闭对话框
	 */
	public static void showDialog(final String tipMsg, final Activity activity){
		if (activity!=null) {
			final AlertDialog dlg = new AlertDialog.Builder(activity).create();
			// The dialog is shown before its window content is replaced, because content set
			// before show would be overwritten by the default layout; the buttons are then looked
			// up in the custom layout.
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView( 
					R.layout.tip_dialog_diy);
			Button sureBtn = (Button) window.findViewById(R.id.tip_dialog_sure_btn);
			Button cancelBtn = (Button) window.findViewById(R.id.tip_dialog_cancel_btn);
			TextView tipMsgTv = (TextView) window.findViewById(R.id.tip_msg);
			tipMsgTv.setText(tipMsg);
			sureBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
			cancelBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			});
		}
	}
	public static void setBadgeView(Context context,String number,View view,int visibility){
		BadgeView bv = new BadgeView(context, view);  
		bv.setText(number);
		bv.setBadgePosition(2);  
		bv.setBadgeBackgroundColor(Color.RED);
		bv.setTextColor(Color.WHITE);
		bv.setBadgeMargin(5);
		bv.setTextSize(12);
		// toggle shows the badge, and the following setVisibility overrides that with the caller's
		// value, so passing GONE creates the badge hidden.
		bv.toggle(); 
		// One of View.VISIBLE, INVISIBLE or GONE.
		bv.setVisibility(visibility);
	}
}
